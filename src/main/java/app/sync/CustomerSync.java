/*
 * Uploads a given list of customers one at a time, consuming it from the front. Each customer is
 * stamped with the supplied location and saved on the server. Its locally stored attachments are
 * then uploaded, and the customer is saved locally with its synced flag before the next one
 * starts. The list is changed in place, so the caller's list ends empty after a full run.
 */
package app.sync;

import android.location.Location;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.UploadCustomerAttachmentResponse;
import com.bellevan.app.models.dto.AttachmentDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.listeners.OnSyncModuleListener;
import app.receipt.NetworkState;
import callbacks.AsyncSyncTask;

import java.io.File;
import java.util.List;

public class CustomerSync extends SyncTask implements AsyncSyncTask {
    List<Customer> customers;
    Location location;
    long pendingCount = 0;

    public CustomerSync(RestClient api, List<Customer> customers, OnSyncModuleListener callback, Location location, DatabaseManager database) {
        super(api, database, callback);
        this.customers = customers;
        this.location = location;
        pendingCount = customers.size();
    }

    private void finishSync() {
        // Subtracts the customers not yet processed, leaving the number handled. With 4 customers
        // and the network lost after 1, pendingCount becomes 4 - 3 = 1.
        pendingCount -= customers.size();
        if (customers.isEmpty())
            new SyncedModule(SyncModuleType.Customer.toString()).save(database);
    }

    private void uploadAttachments(final Customer customer, String refId) {
        // Attachments are looked up by the module name and the "mId_id" they were stored under,
        // that of the customer as it was sent (a new customer had no server id yet). With none,
        // there is nothing to upload.
        final List<AttachmentDTO> attachments = database.getAttachments(SyncModuleType.Customer.toString(), refId);
        if (attachments.isEmpty()) {
            customer.setSynced(true);
            database.saveCustomer(customer);
            syncNextCustomer();
            return;
        }
        api.uploadCustomerAttachments(customer, attachments, new ResultCallback<ApiResponse<UploadCustomerAttachmentResponse>>() {
            @Override
            public void onResult(ApiResponse<UploadCustomerAttachmentResponse> result, boolean isSuccessful, String message) {
                // Attachment records and their local files are removed only after a successful
                // upload; on failure they stay for a later run.
                if (isSuccessful) {
                    for (AttachmentDTO dto : attachments) {
                        database.deleteAttachment(dto);
                        File file = new File(dto.getLocalPath());
                        if (file.exists())
                            file.delete();
                    }
                }
                // The customer is saved either way, with synced true only when its attachments
                // went up.
                customer.setSynced(isSuccessful);
                database.saveCustomer(customer);
                syncNextCustomer();
            }
        });
    }

    private void syncNextCustomer() {
        if (NetworkState.getInstance().isConnected()) {
            if (customers.size() > 0) {
                Customer customer = customers.get(0);
                // location must be non-null; its coordinates are stored as text on the customer
                // before upload.
                customer.setLatitude("" + location.getLatitude());
                customer.setLongitude("" + location.getLongitude());
                api.saveCustomer(customers.get(0), new ResultCallback<Customer>() {
                    @Override
                    public void onResult(Customer result, boolean isSuccessful, String message) {
                        if (isSuccessful) {
                            new SyncLogger(SyncModuleType.Customer.toString(), true, result.getId(), false, "Customer synced successfully.").save(database);
                            Customer sent = customers.remove(0);
                            uploadAttachments(result, sent.getmId() + "_" + sent.getId());
                        } else {
                            // A rejected customer is logged by its local mId and removed from this
                            // run's list, so one failure doesn't block the rest.
                            new SyncLogger(SyncModuleType.Customer.toString(), false, customers.get(0).getmId(), true, message).save(database);
                            customers.remove(0);
                            syncNextCustomer();
                        }
                    }
                }, false, null);
            } else {
                finishSync();
                callback.onSyncModuleType(SyncModuleType.Customer);
            }
        } else {
            finishSync();
            callback.onNoNetwork();
        }
    }

    @Override
    public void execute() {
        syncNextCustomer();
    }
}
