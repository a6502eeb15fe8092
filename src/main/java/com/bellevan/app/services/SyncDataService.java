/*
 * Foreground service that takes one location fix and then pushes local data to the server as a
 * chain of sync tasks. onStartCommand goes foreground, requests location, and creates the
 * database, rest client and pre-requisite task. With no location logs and no unsynced data, it
 * marks modules as synced and runs only the pre-requisite task. Otherwise the first fix stops
 * updates and starts customer sync, and each task reports back through onSyncModuleType, which
 * launches the next stage: customers, assets, location logs, submit requests, orders, then
 * pre-requisites. Reaching the end, or showing any error notification, records the sync time and
 * stops the service.
 */
package com.bellevan.app.services;

import app.sync.AssetSync;
import app.sync.CustomerSync;
import app.sync.LocationSync;
import app.sync.OrderSync;
import app.sync.PreRequisiteSync;
import app.sync.SubmitRequestSync;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.data.DatabaseManager;
import app.data.RestClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.User;
import com.bellevan.app.models.enums.SyncModuleType;

import app.location.DateFormatter;
import app.receipt.PreferenceStore;

import app.listeners.OnSyncModuleListener;

import java.util.Date;
import java.util.List;

public class SyncDataService extends Service implements OnSyncModuleListener {

    private static final String TAG = SyncDataService.class.getSimpleName();
    /**
     * Error codes for showSyncError. Any code without its own case, such as errorUnknown, gets the
     * generic message.
     */
    private final int errorLocationOff = 2;
    private final int errorConnectionSuspended = 3;
    private final int errorConnectionFailed = 4;
    private final int errorPermissionDenied = 5;
    private final int errorPlayServices = 6;
    private final int errorNoInternet = 7;
    private final int errorUnknown = 8;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private Handler handler;
    private NotificationManager notificationManager;
    private Location location;
    private DatabaseManager database;
    private RestClient restClient;
    /**
     * PreRequisiteSync task created on each start command. It runs as the final stage in both the
     * full chain and the short path.
     */
    private PreRequisiteSync preRequisiteSync;

    /**
     * Unlike LocationUpdatesServiceGoogle, no user log time is passed here; only the high-accuracy
     * priority is set.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Only ends the sync when there is no stored user, no configs, or a sync status of 0.
     * Otherwise it picks a message, and showErrorNotification also ends the sync.
     */
    private void showSyncError(int errorCode) {
        User user = PreferenceStore.getObject("user_pref", User.class);
        if (user == null || user.getConfigs() == null || user.getConfigs().getSyncStatus() == 0) {
            finishSync();
            return;
        }
        String error;
        switch (errorCode) {
            case errorLocationOff:
                error = "Turn your location on for sync.";
                break;
            case errorConnectionSuspended:
                error = "Connection to google api client suspended.";
                break;
            case errorConnectionFailed:
                error = "Connection to google api client failed.";
                break;
            case errorPermissionDenied:
                error = "Location permission is denied";
                break;
            case errorPlayServices:
                error = "Update Play services";
                break;
            case errorNoInternet:
                error = "Connection error. Internet not available";
                break;
            default:
                error = "Error in Syncing data!";
        }
        showErrorNotification(error);
    }

    /**
     * Fills location once the task completes. onNewLocation later overwrites it with the fresh fix
     * before any sync uses it.
     */
    private void requestLastLocation() {
        try {
            fusedClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                location = task.getResult();
                            } else {
                                Log.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission." + unlikely);
        }
    }

    /**
     * Uses the same id, 12345678, as startForeground, so notify in onNewLocation updates the
     * foreground notification in place.
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("com.testapp.www.mytestapp.started_from_notification", true);
        NotificationCompat.Builder builder = new  NotificationCompat.Builder(this)
                .setContentText("Updating data to server.")
                .setContentTitle("Syncing data")
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.app_logo_1)
                .setTicker("Updating data to server.")
                .setWhen(System.currentTimeMillis());

        // channel_01 matches the channel that onCreate registers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("channel_01");
        }
        return builder.build();
    }

    /**
     * Any result other than ConnectionResult.SUCCESS is passed to isUserResolvableError and reported as false.
     * requestLocationUpdates turns that into the errorPlayServices notification.
     */
    private boolean checkGooglePlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(BaseApplication.getInstance());
        if (resultCode != ConnectionResult.SUCCESS) {
            googleApiAvailability.isUserResolvableError(resultCode);
            return false;
        }
        return true;
    }

    /**
     * Updates are removed first so only the first fix drives a sync, and later callbacks cannot
     * start customer sync again.
     */
    private void onNewLocation(Location lastLocation) {
        removeLocationUpdates();
        location = lastLocation;
        // Update notification content if running as a foreground service.
        if (isServiceInForeground(this)) {
            notificationManager.notify(12345678, buildNotification());
        }
        syncCustomers();
    }

    /**
     * finishSync runs first, so the service stops and its foreground notification is removed. The
     * error uses a separate id, 87654321, on channel_02, so it is not removed along with the
     * foreground notification.
     */
    private void showErrorNotification(String msg) {
        finishSync();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SyncDataService.this, "channel_02");
        builder.setContentTitle("Sync Error");
        builder.setContentInfo(msg);
        builder.setSmallIcon(R.mipmap.app_logo_1);
        notificationManager.notify(87654321, builder.build());
    }

    /**
     * With no unsynced customers, the customer stage is reported done at once, so the chain moves
     * straight on to asset sync.
     */
    private void syncCustomers() {
        List<Customer> unSyncedCustomers = database.getUnsyncedCustomers();
        if (unSyncedCustomers.size() > 0) {
            // Only customer sync receives the location fix.
            CustomerSync customerSync = new CustomerSync(restClient, unSyncedCustomers, this, location, database);
            customerSync.execute();
        } else {
            onSyncModuleType(SyncModuleType.Customer);
        }

    }

    @Override
    public void onNoNetwork() {
        showSyncError(errorNoInternet);
    }

    /**
     * Each finished stage launches the next task with this service as its listener, so a stage
     * starts only after the previous one reports its type. Example: a LocationLog report starts
     * SubmitRequestSync, an Orders report runs preRequisiteSync, and a Pre_Requisite report ends the
     * sync. Any other type is ignored.
     */
    @Override
    public void onSyncModuleType(SyncModuleType type) {
        if (type == SyncModuleType.Customer) {
            new AssetSync(restClient, database, this).execute();
        } else if (type == SyncModuleType.Asset) {
            new LocationSync(restClient, database, this).execute();
        } else if (type == SyncModuleType.LocationLog) {
            new SubmitRequestSync(restClient, database, this).execute();
        } else if (type == SyncModuleType.SubmitRequest) {
            new OrderSync(restClient, database, this).execute();
        } else if (type == SyncModuleType.Orders) {
            preRequisiteSync.execute();
        } else if (type == SyncModuleType.Pre_Requisite) {
            finishSync();
        }
    }

    /**
     * Records when this sync ended under last_sync_requested_at, the key PackageReplacedReceiver
     * clears. It then leaves the foreground and stops the service; any exception is only printed.
     */
    private void finishSync() {
        try {
            PreferenceStore.putString("last_sync_requested_at", DateFormatter.formatDate(new Date(), "MMM dd, yyyy hh:mm a"));
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            fusedClient.removeLocationUpdates(locationCallback);
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    /**
     * Checks run in order: Play services, then GPS, then fine or coarse permission. The first
     * failure shows its error, which also ends the sync, and returns before any updates are
     * requested.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        if (!checkGooglePlayServices()) {
            showSyncError(errorPlayServices);
            return;
        } else {
            LocationManager lm = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGpsEnabled) {
                showSyncError(errorLocationOff);
                return;
            }
            boolean fineLocation = (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            boolean coarseLocation = (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            // Either permission is enough; the request is refused only when both are missing.
            if (!fineLocation && !coarseLocation) {
                showSyncError(errorPermissionDenied);
                return;
            }
        }
        try {
            // The callback is delivered on the calling thread's looper, which is the main thread
            // from onStartCommand. So it cannot run before onStartCommand has created the database
            // and rest client.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        // The request and callback must exist before onStartCommand calls requestLocationUpdates.
        createLocationRequest();
        requestLastLocation();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Registers the silent channel_01 used by buildNotification on Android O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.milenow.aurel.R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        // Clears pending work on the handler thread, and the location updates if no fix came, so
        // a late fix cannot start the chain on a stopped service.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        removeLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");
        // From Android Q the foreground start also declares the location service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(12345678, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(12345678, buildNotification());
        }
        requestLocationUpdates();

        // These are built on every start command, replacing any left from an earlier start.
        database = new DatabaseManager();
        restClient = new RestClient(this, database);
        preRequisiteSync = new PreRequisiteSync(restClient, database, this);
        // Short path: with nothing local to upload, the customer, asset, submit-request and orders
        // modules are saved as synced and only the pre-requisite task runs.
        if (!database.hasLocationLogs() && !database.hasUnsyncedData()) {
            Log.d("Sync", "No data to be synced");

            new SyncedModule(SyncModuleType.SubmitRequest.toString()).save(database);
            new SyncedModule(SyncModuleType.Asset.toString()).save(database);
            new SyncedModule(SyncModuleType.Customer.toString()).save(database);
            new SyncedModule(SyncModuleType.Orders.toString()).save(database);
            // No fix is needed, so none may start the full chain as well.
            removeLocationUpdates();
            preRequisiteSync.execute();
            return START_STICKY;
        }

        // Sticky means the service will restart itself after it has been killed (only if
        // return value of onstartcommand is start_sticky)
        return START_STICKY;
    }

    /**
     * Scans running services for this class name and checks that entry's foreground flag.
     */
    public boolean isServiceInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }
}
