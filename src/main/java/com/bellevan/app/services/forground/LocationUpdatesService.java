package com.bellevan.app.services.forground;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.User;
import com.bellevan.app.services.SyncDataService;

import app.tracking.OrderNotifier;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.location.AppConstants;
import receipt.CustomerNavigator;
import app.receipt.LocationFilter;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Location service that filters raw fused fixes and broadcasts the chosen position. While updates
 * are requested and no client is bound, it runs in the foreground with a notification.
 */
public class LocationUpdatesService extends Service {

    private static final String TAG = LocationUpdatesService.class.getSimpleName();

    private final IBinder binder = new LocalBinder();
    /**
     * Set by a configuration change and cleared on bind or rebind. onUnbind reads it so that an
     * unbind caused only by a configuration change does not start the foreground service.
     */
    private boolean changingConfiguration = false;
    private NotificationManager notificationManager;

    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private Handler handler;
    private Location latestLocation;

    /**
     * acceptLocation adds each fix to exactly one of these lists, chosen by the check that decided
     * it. trimLocationLists keeps them bounded.
     */
    private ArrayList<Location> acceptedLocations;
    private ArrayList<Location> invalidLocations;
    private ArrayList<Location> oldLocations;
    private ArrayList<Location> lowAccuracyLocations;
    private ArrayList<Location> rejectedLocations;
    private LocationFilter kalmanFilter;

    /**
     * Speed of the last accepted fix. While it is zero the filter is given a default speed of 3.0
     * instead.
     */
    private float lastSpeed = 0.0f;
    /**
     * Milliseconds on the elapsed-realtime clock, subtracted from each fix time in acceptLocation.
     */
    private long lastFixTime;
    /**
     * filteredLocation holds the filter output of the last accepted fix. currentLocation is the
     * value that gets broadcast.
     */
    protected Location filteredLocation, currentLocation;
    protected AppPrefs prefs;

    @Override
    public IBinder onBind(Intent intent) {
        // A client has bound to this service, so it stops being a foreground service.
        Log.i(TAG, "in onBind()");
        stopForeground(true);
        changingConfiguration = false;
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changingConfiguration = true;
    }

    /**
     * Removes location updates. A {@link SecurityException} is only logged.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            // The state flag is cleared only after this call returns. A SecurityException sets it
            // back to true, so updates still count as requested.
            fusedLocationClient.removeLocationUpdates(locationCallback);
            LocationUpdatesState.setRequestingUpdates(this, false);
            stopSelf();
        } catch (SecurityException unlikely) {
            LocationUpdatesState.setRequestingUpdates(this, true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    @Override
    public void onCreate() {

        // The lists, the filter and the client must exist before createLocationRequest and
        // requestLastLocation run.
        this.acceptedLocations = new ArrayList();
        this.invalidLocations = new ArrayList();
        this.oldLocations = new ArrayList();
        this.lowAccuracyLocations = new ArrayList();
        this.rejectedLocations = new ArrayList();
        // The same argument is used when the filter is rebuilt after repeated rejections.
        kalmanFilter = new LocationFilter(3);
        prefs = new AppPrefs(this);
        fusedLocationClient =    LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // createLocationRequest may call stopSelf when no user is stored. onCreate still goes on
        // to set up the handler and the channel.
        createLocationRequest();
        requestLastLocation();

        // Background looper for this service's handler and its location updates. onDestroy removes
        // the updates, clears its pending callbacks and messages and quits it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, handlerThread.getLooper());
            LocationUpdatesState.setRequestingUpdates(this, true);
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }


        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.milenow.aurel.R.string.app_name);
            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("no sound");
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            // Set the Notification Channel for the Notification Manager.
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quitSafely();
    }


    public class LocalBinder extends Binder {
    }

    /**
     * Checks whether this service is currently running in the foreground.
     */
    public boolean isServiceForeground(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningServiceInfo service:manager.getRunningServices(Integer.MAX_VALUE)){
            // Matches on this class's name, so only this service's foreground flag is checked.
            if(getClass().getName().equals(service.service.getClassName())){
                if(service.foreground)
                {
                    return true;
                }

            }
        }
        return false;
    }



    /**
     * Sets the location request parameters.
     */
    private void createLocationRequest() {
        // The request is created before the user check, so it exists unconfigured even when the
        // service stops early.
        locationRequest = new LocationRequest();

        User user;
        user = PreferenceStore.getObject("user_pref", User.class);
        if (user == null) {
            stopSelf();
            return;
        }
        // Both setters get the stored user's log time.
        locationRequest.setInterval(user.getLogTime());
        locationRequest.setFastestInterval(user.getLogTime());
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    /**
     * Accepts or rejects a location based on the age of the fix, its accuracy and its distance
     * from the position predicted by the Kalman filter.
     *
     * @param newLocation A possible new location to add to the route.
     * @return boolean indicating whether the location was accepted
     */
    private boolean acceptLocation(Location newLocation) {

        // Checks run in this order, and each rejection records the fix in its own list: age over
        // 5000 ms, accuracy of 0 or below, accuracy over 10, then distance from the filter output
        // over 60 m.
        long age = getLocationAge(newLocation);

        // Do not continue if the fix is older than five seconds
        if (age > 5 * 1000) {
            Log.d(TAG, "Location is old");
            oldLocations.add(newLocation);
            return false;
        }

        // Check if the accuracy is zero or less
        if (newLocation.getAccuracy() <= 0) {
            Log.d(TAG, "Latitude and longitude values are invalid.");
            invalidLocations.add(newLocation);
            return false;
        }

        // Check if the accuracy of the new location is good enough
        if (newLocation.getAccuracy() > 10) {
            Log.d(TAG, "Accuracy is too low.");
            lowAccuracyLocations.add(newLocation);
            return false;
        }

        // Milliseconds between this fix and lastFixTime. For example, a fix at 120000000000 ns
        // with lastFixTime 118000 gives 120000 - 118000 = 2000.
        long locationTime = (newLocation.getElapsedRealtimeNanos() / 1000000) - lastFixTime;
        float predictSpeed = 3.0f;
        // A zero last speed, meaning none yet or standing still, falls back to 3.0.
        if(this.lastSpeed != 0.0f){
            predictSpeed = lastSpeed;
        }
        kalmanFilter.process(newLocation.getLatitude(),newLocation.getLongitude(),newLocation.getAccuracy(),locationTime,predictSpeed);
        double lat = kalmanFilter.getLatitude();
        double lon = kalmanFilter.getLongitude();
        Location predictedLocation = new Location("");//provider name is unecessary
        predictedLocation.setLatitude(lat);
        predictedLocation.setLongitude(lon);
        float predictedDeltaInMeters =  predictedLocation.distanceTo(newLocation);

        if(predictedDeltaInMeters >60){
            Log.d(TAG, "Kalman Filter detects mal GPS, we should probably remove this from track");
            // The fourth consecutive rejection replaces the filter with a fresh one. Any accepted
            // fix resets the count to 0.
            kalmanFilter.rejectCount++; //reset Kalman Filter if it keeps giving unprecise locations
            if(kalmanFilter.rejectCount>3){
                kalmanFilter = new LocationFilter(3);
            }
            rejectedLocations.add(newLocation);
            return false;
        }
        else
        {
            kalmanFilter.rejectCount=0;
        }
        // filteredLocation is updated only for accepted fixes.
        filteredLocation= predictedLocation;

        Log.d(TAG, "Location quality is good enough.");
        // The raw speed may be 0 when the fix carries none, and the next call then uses 3.0.
        lastSpeed = newLocation.getSpeed();
        acceptedLocations.add(newLocation);
        return true;
    }

    private void requestLastLocation() {
        try {
            // Fetch the last known location.
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // latestLocation is overwritten only when both checks pass. Otherwise
                            // a warning is logged and the previous value stays.
                            if (task.isSuccessful() && task.getResult() != null) {
                                latestLocation  = task.getResult();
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
     * Gets the age of a location.
     *
     * @param newLocation A location.
     * @return A long int representing the age of the point in milliseconds.
     */
    @SuppressLint("NewApi")
    private long getLocationAge(Location newLocation) {
        long locationAge;
        // From API 17, both times use the elapsed-realtime clock, so wall-clock changes do not
        // skew the age. For example, now 50000 ms and fix at 47000 ms gives 3000 ms, which is
        // under the 5000 ms limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long currentTimeInMilli = SystemClock.elapsedRealtimeNanos() / 1000000;
            long locationTimeInMilli = newLocation.getElapsedRealtimeNanos() / 1000000;
            locationAge = currentTimeInMilli - locationTimeInMilli;
        } else {
            locationAge = System.currentTimeMillis() - newLocation.getTime();
        }
        return locationAge;
    }

    /* Builds the notification shown while the service runs in the foreground. */
    private Notification buildNotification() {

        Intent launchAppIntent = new Intent(this, LocationUpdatesService.class);
        String text = "Syncing : " + DateFormat.getDateTimeInstance().format(new Date());

        // onStartCommand reads this same extra key to decide whether to remove location updates.
        launchAppIntent.putExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.started_from_notification", true);
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, launchAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentText("Location Updating").setContentTitle(text).setOngoing(true).setPriority(Notification.PRIORITY_HIGH).setSmallIcon(R.mipmap.app_logo_1).setTicker("Location Updating")
                .setWhen(System.currentTimeMillis()).setContentIntent(stopPendingIntent);


        // Set the Channel ID for Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel created in onCreate.
            builder.setChannelId( "channel_01"); // Channel ID
        }

        return builder.build();
    }

    private boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private void onNewLocation(Location location) {
        Log.i(TAG, "New location: " + location);
        this.latestLocation = location;
        Log.d("NewLUpdate", "------------- onLocation Update runing : ");


        // Trim lists to maintain memory usage
        trimLocationLists();

        // Determine whether this location is going to be "accepted" or "rejected"
        if (acceptLocation(location)) {
            currentLocation = filteredLocation;
        }
        else if (currentLocation != null) {
            // Rejected: use the latest raw fix if the current location has at least seven
            // decimal places in both coordinates, otherwise fall back to the filtered location
            String latString = Double.toString(Math.abs(currentLocation.getLatitude()));
            String longString = Double.toString(Math.abs(currentLocation.getLongitude()));
            int latDigits = latString.indexOf('.');
            int longDigits = longString.indexOf('.');
            // For example, "24.1234567" has the dot at index 2 and length 10, so 10 - 2 - 1 = 7
            // places. Double.toString drops trailing zeros, so 24.10 counts as 1 place.
            int latDecimalPlaces = latString.length() - latDigits - 1;
            int longDecimalPlaces = longString.length() - longDigits - 1;
            if (latDecimalPlaces >= 7 && longDecimalPlaces >= 7){
                // latestLocation is the raw fix just received, set at the top of this method.
                currentLocation = latestLocation;
            }
            else if (filteredLocation != null){
                currentLocation = filteredLocation;
            }
        }

        // currentLocation can still be null here if no fix has been accepted yet, and both paths
        // pass it on as is.
        if (isAndroidOreoOrLater()) {
            new OrderNotifier(this,currentLocation);
        }
        else
        {
            Intent intent = new Intent();
            intent.setAction("com.bellevan.CUSTOM_INTENT_LOCATION");
            intent.putExtra("location", currentLocation);
            sendBroadcast(intent);
        }

        // Refreshed only in the foreground, using the startForeground id so it replaces that
        // notification.
        if(isServiceForeground(this) ) {
            notificationManager.notify(12345678, buildNotification());
        }



    }


    /**
     * Acts only on lists over 40 entries. The accepted, old and invalid lists start removing at
     * index 1, while the low-accuracy and rejected lists start at 30.
     */
    private void trimLocationLists() {
        if (acceptedLocations.size() >40) {
            for (int i = 1; i< acceptedLocations.size() -10; i++) {
                acceptedLocations.remove(i);
            }
        }

        // Now the old locations
        if (oldLocations.size() >40) {
            for (int i = 1; i< oldLocations.size()-10; i++) {
                oldLocations.remove(i);
            }
        }

        // Now the invalid Locations
        if (invalidLocations.size() >40) {
            for (int i = 1; i< invalidLocations.size() -10; i++) {
                invalidLocations.remove(i);
            }
        }

        // Now the low accuracy Locations
        if (lowAccuracyLocations.size() >40) {
            for (int i = 30; i< lowAccuracyLocations.size()-10; i++) {
                lowAccuracyLocations.remove(i);
            }
        }

        // Now the rejected Locations
        if (rejectedLocations.size() >40) {
            for (int i = 30; i< rejectedLocations.size()-10; i++) {
                rejectedLocations.remove(i);
            }
        }
    }





    // Checks whether the GPS provider is enabled
    public boolean isGpsEnabled(Context c) {
        LocationManager locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void logLocationState() {

        // Log the device state while GPS is off; start a sync once it is back on.
        boolean isGPSEnabled = isGpsEnabled(this);
        boolean isNetworkEnabled = NetworkState.getInstance().isConnected();

        boolean isDriverStatus = false;
        if(prefs != null) {
            isDriverStatus = prefs.isDriverStatus(this);
        }
        if (!isGPSEnabled) {

            // The flag records that GPS was seen off. The next call with GPS on clears it and
            // schedules a single sync.
            AppConstants.gpsOffFlag = 1;
            double lat = prefs.getLatitude();
            double lng = prefs.getLongitude();

            // Logs the last saved coordinates with 0/1 flags for GPS, network and driver status.
            // The GPS flag is always 0 on this branch.
            new LocationsLog(lat, lng, MainActivity.batteryLevel, isGPSEnabled ? 1 : 0, isNetworkEnabled ? 1 : 0, isDriverStatus ? 1 : 0, "0.0", ""
            ).save(new DatabaseManager());
        } else {
            if (AppConstants.gpsOffFlag == 1) {
                AppConstants.gpsOffFlag = 0;
                scheduleSyncProcess();
            }
        }

    }


    private void scheduleSyncProcess() {
        // new Handler() uses the calling thread's looper. onStartCommand runs on the main thread,
        // so the sync starts there 50 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSyncProcess();
            }
        }, 50L);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "Service started");
        boolean startedFromNotification = intent.getBooleanExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.started_from_notification",
                false);

        // Stop location updates when started with the notification extra.
        if (startedFromNotification) {
            // removeLocationUpdates already calls stopSelf on success. This call also covers the
            // SecurityException path.
            removeLocationUpdates();
            stopSelf();
        }

        // Runs for every start command, including one that stops the service.
        logLocationState();

        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        // A client has bound again, so the service stops being a foreground service.
        Log.i(TAG, "in onRebind()");
        stopForeground(true);
        changingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "Last client unbound from service");

        // Nothing is done if the unbind comes from a configuration change. Otherwise, while
        // location updates are requested, this service becomes a foreground service.
        if (!changingConfiguration && LocationUpdatesState.isRequestingUpdates(this)) {
            Log.i(TAG, "Starting foreground service");
            // Same id, 12345678, as the refresh in onNewLocation.
            startForeground(12345678, buildNotification());

        }
        return true; // Ensures onRebind() is called when a client re-binds.
    }

    public void startSyncProcess() {
        String token = PreferenceStore.getString("user_token_pref");
        // Needs a connection, a non-empty token and sync_manual off. Even then, SyncDataService
        // starts only when CustomerNavigator reports the app in the foreground.
        if (NetworkState.getInstance().isConnected() && token != null && !token.equalsIgnoreCase("") && !PreferenceStore.getBoolean("sync_manual")) {
            Log.i("startSyncProcess","in Foreground : "+CustomerNavigator.getInstance().isForeground());
            if(CustomerNavigator.getInstance().isForeground()) {
                startService(new Intent(this, SyncDataService.class));
            }
        }

    }

}
