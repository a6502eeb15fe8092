/*
 * Uploads requests that were saved offline, one at a time, and reports the module as synced once
 * the queue is drained. execute() loads the queue and clears earlier logs for this module, then
 * syncNext() sends the request at index. Each API callback passes through onRequestSynced(), which
 * logs the outcome and calls syncNext() again, so requests go out in order with at most one in
 * flight. A request that succeeds is deleted from local storage, and one that fails stays there,
 * so the next execute() reloads it. If connectivity is lost, the chain stops and the listener's
 * onNoNetwork() is called instead of the completion callback.
 */
package app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.DailyAllowanceRequestDTO;
import com.bellevan.app.models.dto.DiscountRequestDTO;
import com.bellevan.app.models.dto.FuelRequestDTO;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.dto.MaintenanceRequestDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.data.DatabaseManager;
import app.data.RestClient;
import app.callback.ResultCallback;
import app.listeners.OnSyncModuleListener;
import app.receipt.NetworkState;
import callbacks.AsyncSyncTask;

import java.util.List;

public class SubmitRequestSync extends SyncTask implements AsyncSyncTask {

    private Gson gson;
    /**
     * pendingRequests and index are shared across the callback chain. execute() must set both
     * before syncNext() runs.
     */
    private List<SubmitRequestOffline> pendingRequests;
    private int index;

    public SubmitRequestSync(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        super(api, database, callback);
        this.gson = new Gson();
    }

    /**
     * Success and failure both continue with the next request, so one failure does not stop the
     * queue. Only a success removes the stored record.
     */
    private void onRequestSynced(final SubmitRequestOffline offline, boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            database.deleteSubmitRequestOffline(offline);
            new SyncLogger(SyncModuleType.SubmitRequest.toString(), true,0,true,SubmitRequestOffline.getRequestName(offline.getType())+" synced successfully.").save(database);
            syncNext();
        } else {
            new SyncLogger(SyncModuleType.SubmitRequest.toString(), false,0,true,errorMessage).save(database);
            syncNext();
        }
    }

    private void syncNext() {
        // Connectivity is checked before every request, so a disconnect partway through stops the
        // upload at the next step.
        if (NetworkState.getInstance().isConnected()) {
            if (index < pendingRequests.size()) {
                final SubmitRequestOffline offline = pendingRequests.get(index);
                // The index moves forward before the asynchronous call, so the callback's
                // syncNext() picks up the following request, not this one again.
                index++;

                // The stored type code picks the DTO class that the saved JSON is read into, and
                // the API call that receives it.
                switch (offline.getType()) {
                    case 1:
                        LeaveRequestDTO leaveRequestDTO = gson.fromJson(offline.getData(), LeaveRequestDTO.class);
                        api.submitLeaveRequest(leaveRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Leave Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 2:
                        DiscountRequestDTO discountRequestDTO = gson.fromJson(offline.getData(), DiscountRequestDTO.class);
                        api.submitDiscountRequest(discountRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Discount Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 3:
                        MaintenanceRequestDTO maintenanceRequestDTO = gson.fromJson(offline.getData(), MaintenanceRequestDTO.class);
                        api.submitMaintenanceRequest(maintenanceRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Maintenance Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 4:
                        FuelRequestDTO fuelRequestDTO = gson.fromJson(offline.getData(), FuelRequestDTO.class);
                        api.submitFuelRequest(fuelRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Fuel Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 5:
                        ProductRequestDTO productRequestDTO = gson.fromJson(offline.getData(), ProductRequestDTO.class);
                        api.submitProductRequest(productRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Product Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 6:
                        DailyAllowanceRequestDTO allowanceRequestDTO = gson.fromJson(offline.getData(), DailyAllowanceRequestDTO.class);
                        api.submitAllowanceRequest(allowanceRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                Log.d("Synced","Daily Allowance Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    // Codes 20 and 21 go to the same product endpoint as code 5. Only these two
                    // also lower local stock after a successful upload.
                    case 20:
                        ProductRequestDTO freeRequestDTO = gson.fromJson(offline.getData(), ProductRequestDTO.class);
                        api.submitProductRequest(freeRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                if (isSuccess && offline.getOrderItems() != null && offline.getOrderItems().size() > 0) {
                                    List<Product> productList = database.getProducts();
                                    // Each order item lowers the stock of the first local product
                                    // with the same id by its quantity. For example, stock 10 and
                                    // quantity 3 saves 7. Items with no matching local product are
                                    // ignored.
                                    for( int i =0 ; i < offline.getOrderItems().size(); i++) {
                                        for (int j =0 ; j < productList.size(); j++) {
                                            if (offline.getOrderItems().get(i).getProduct().getId() == productList.get(j).getId()) {
                                                Product p = productList.get(j);
                                                p.setInStock(p.getInStock() - offline.getOrderItems().get(i).getQuantity());
                                                database.saveProduct(p);
                                                break;
                                            }
                                        }
                                    }
                                }
                                Log.d("Synced","Free Product Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;

                    case 21:
                        ProductRequestDTO damageRequestDTO = gson.fromJson(offline.getData(), ProductRequestDTO.class);
                        api.submitProductRequest(damageRequestDTO, new ResultCallback<SubmitRequest>() {
                            @Override
                            public void onResult(SubmitRequest result, boolean isSuccess, String errorMessage) {
                                if (isSuccess && offline.getOrderItems() != null && offline.getOrderItems().size() > 0) {
                                    List<Product> productList = database.getProducts();
                                    for (int i = 0; i < offline.getOrderItems().size(); i++) {
                                        for (int j = 0; j < productList.size(); j++) {
                                            if (offline.getOrderItems().get(i).getProduct().getId() == productList.get(j).getId()) {
                                                Product p = productList.get(j);
                                                p.setInStock(p.getInStock() - offline.getOrderItems().get(i).getQuantity());
                                                database.saveProduct(p);
                                                break;
                                            }
                                        }
                                    }
                                }
                                Log.d("Synced", "Damage Product Request");
                                onRequestSynced(offline, isSuccess, errorMessage);
                            }
                        });
                        break;
                }


            } else {
                // This branch runs once index passes the last queued request, including at once
                // when the queue is empty. Only here is the module recorded as synced and the
                // listener told it is finished.
                SyncModuleType syncModuleType = SyncModuleType.SubmitRequest;

                new SyncedModule(syncModuleType.toString())
                        .save(database);

                callback.onSyncModuleType(syncModuleType);
            }

        }else{
            callback.onNoNetwork();
        }
    }

    @Override
    public void execute() {
        pendingRequests = database.getUnsyncedSubmitRequests();
        // Logs are cleared before uploading, so the logs left for this module describe only the
        // current run.
        database.clearLogs(SyncModuleType.SubmitRequest);
        index = 0;
        syncNext();
    }
}
