/*
 * Uploads unsynced asset transactions one per request, recursing after each success until the
 * database has none left. It then marks the asset module synced and reports it. A failed upload is
 * logged and ends the run, while a lost network makes it report onNoNetwork instead.
 */
package app.sync;

import com.bellevan.app.models.Asset;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.listeners.OnSyncModuleListener;
import app.receipt.NetworkState;
import callbacks.AsyncSyncTask;

import java.util.List;

public class AssetSync extends SyncTask implements AsyncSyncTask {

    public AssetSync(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        super(api, database, callback);
    }

    private void syncAssets() {
        // Read before the network check; the callback below captures this same asset.
        final AssetDTO asset = database.getUnsyncedAsset();
        if (!NetworkState.getInstance().isConnected())
            callback.onNoNetwork();
        else {
            if (asset != null) {
                api.saveAsset(asset, new ResultCallback<List<Asset>>() {
                    @Override
                    public void onResult(List<Asset> result, boolean isSuccessful, String message) {
                        // Success is judged by a non-null result, not by isSuccessful.
                        if (result != null) {
                            // Stock is deducted only for Issue, Replace or Agreement transactions
                            // on Stand, Plastic Dispenser or Cup Holder assets. For example, a
                            // Replace of a Cup Holder deducts its count, while any other pairing
                            // leaves stock unchanged.
                            if ((asset.getTransactionTypeText().equalsIgnoreCase("Issue") || asset.getTransactionTypeText().equalsIgnoreCase("Replace") || asset.getTransactionTypeText().equalsIgnoreCase("Agreement")) &&
                                    (asset.getAssetTypeText().equalsIgnoreCase("Stand") || asset.getAssetTypeText().equalsIgnoreCase("Plastic Dispenser") || asset.getAssetTypeText().equalsIgnoreCase("Cup Holder")))
                                database.deductAssetStock(asset.getAssetTypeText(), asset.getCount());
                            new SyncLogger(SyncModuleType.Asset.toString(), true, 0, false, "Asset Transaction for customer:" + asset.getCustomer_id() + " synced Successfully").save(database);
                            // Deleting before recursing makes getUnsyncedAsset return the next
                            // pending asset rather than this one again.
                            database.deleteAsset(asset);

                            syncAssets();
                        } else {
                            new SyncLogger(SyncModuleType.Asset.toString(), false, 0, false, message).save(database);
                            callback.onSyncModuleType(SyncModuleType.Asset);
                        }
                    }
                });

            } else {
                new SyncedModule(SyncModuleType.Asset.toString()).save(database);
                callback.onSyncModuleType(SyncModuleType.Asset);
            }
        }
    }

    @Override
    public void execute() {
        syncAssets();
    }
}
