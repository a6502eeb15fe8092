/*
 * Uploads stored location logs one at a time, but only when more than five are queued. execute
 * checks the count, and sendLocation takes the first log and starts an address lookup.
 * onAddressResolved2 then posts that log with the resolved address, and onResult deletes it and
 * loops back to sendLocation.
 */
package app.sync;

import android.util.Log;

import com.google.maps.model.LatLng;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.enums.SyncModuleType;

import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.listeners.OnSyncModuleListener;
import app.location.AddressLookup;
import app.receipt.NetworkState;
import callbacks.AsyncSyncTask;

public class LocationSync extends SyncTask implements AsyncSyncTask, ResultCallback<Object>, AddressLookup.AddressListener {
    /**
     * Log being uploaded; it is set from the database before each lookup and cleared after a
     * successful upload.
     */
    LocationsLog lastLocation = null;

    public LocationSync(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        super(api, database, callback);
    }

    private void sendLocation() {
        if (NetworkState.getInstance().isConnected()) {
            lastLocation = database.getFirstLocationLog();
            if (lastLocation != null)
                new AddressLookup(this).resolve(new LatLng(lastLocation.getLat(), lastLocation.getLng()));
            else
                callback.onSyncModuleType(SyncModuleType.LocationLog);

        } else
            callback.onNoNetwork();
    }

    @Override
    public void onAddressResolved2(String address) {
        if (lastLocation != null) {
            // Drops the placeholder road name, so an address of just "Unnamed Road" becomes empty
            // after trim. A lookup that gave nothing sends an empty address.
            address = address == null ? "" : address.replace("Unnamed Road", "");
            api.logDeliveryLocation(lastLocation.getTimestamp(), lastLocation.getLat(), lastLocation.getLng(), address.trim(),
                    lastLocation.getDatetime(), lastLocation.getBattery_status(), lastLocation.isIsgpsEnable(), lastLocation.isIsdataEnable(), lastLocation.getIsDriverStatus(), lastLocation.getBearing(), this);

            Log.d("LogLocation", "-------------------Offline LogResult : " + lastLocation.toString());
        }
    }

    @Override
    public void onResult(Object result, boolean isSuccess, String message) {
        if (isSuccess) {
            // The result is used as the key of the uploaded log. Deleting it before sendLocation
            // lets getFirstLocationLog return the next log instead of the same one.
            database.deleteLocationLog((String) result);
            lastLocation = null;
            sendLocation();
        } else
            callback.onSyncModuleType(SyncModuleType.LocationLog);
    }

    @Override
    public void execute() {
        // Uploads start only above five logs: with exactly 5 stored, the module reports done
        // without sending anything.
        if (database != null && database.countLocationLogs() > 5)
            sendLocation();
        else
            callback.onSyncModuleType(SyncModuleType.LocationLog);
    }
}
