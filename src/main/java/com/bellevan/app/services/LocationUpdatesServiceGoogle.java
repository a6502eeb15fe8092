/*
 * Foreground service that receives fused location fixes, filters them and forwards the chosen
 * position to location processing. onCreate prepares the client, callback, request and per-outcome
 * lists; onStartCommand goes foreground, subscribes for updates and logs GPS state. Each fix
 * passes through onNewLocation, where acceptLocation sorts it into a stale, invalid, low-accuracy,
 * outlier or accepted list and a LocationFilter supplies a smoothed estimate. The estimate is used
 * when the fix is accepted, otherwise the raw fix; on Android O and above it goes straight to
 * OrderNotifier, while older versions broadcast it within this package. When GPS turns back on
 * after being off, a server sync may be started.
 */
package com.bellevan.app.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.data.DatabaseManager;
import app.location.AppConstants;
import app.location.AppPrefs;
import app.receipt.NetworkState;
import receipt.CustomerNavigator;
import app.receipt.LocationFilter;
import app.receipt.PreferenceStore;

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
import com.bellevan.app.models.events.LocationUpdatedOnServer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.tracking.OrderNotifier;

public class LocationUpdatesServiceGoogle extends Service {

    private static final String TAG = LocationUpdatesServiceGoogle.class.getSimpleName();
    protected AppPrefs prefs;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private Handler handler;
    private NotificationManager notificationManager;

    /**
     * These are bounded diagnostic lists, one per acceptLocation outcome. trimLocationLists keeps
     * each of them from growing without limit.
     */
    ArrayList<Location> acceptedLocations;
    ArrayList<Location> lowAccuracyLocations;
    ArrayList<Location> outlierLocations;
    ArrayList<Location> invalidLocations;
    ArrayList<Location> staleLocations;
    protected Location currentLocation;
    private Location latestLocation;
    protected Location filteredLocation;
    /**
     * Offset subtracted from a fix's elapsed-realtime milliseconds to give the time value fed to
     * the filter.
     */
    long baseTime;
    /**
     * Speed of the last accepted fix, used as the filter's variance input. A value of 0 means no
     * fix has been accepted yet.
     */
    float speed = 0;
    LocationFilter filter;

    /**
     * Writes a log row only while GPS is off, using the last coordinates stored in prefs rather
     * than a fresh fix. The static AppConstants.gpsOffFlag remembers the off state across calls,
     * so the first call that sees GPS on again clears it and schedules one sync.
     */
    private void saveLocationLog(){
        boolean isGpsEnable = isGpsEnabled(this);
        boolean isConnected = NetworkState.getInstance().isConnected();
        boolean isDriverStatus = false;

        if (prefs != null){
            isDriverStatus = prefs.isDriverStatus(this);
        }
        if (!isGpsEnable){
            AppConstants.gpsOffFlag = 1;
            double lat = prefs.getLatitude();
            double lng = prefs.getLongitude();
            int battery = MainActivity.batteryLevel;
            // The GPS, connectivity and driver-status flags are stored as 1 or 0.
            new LocationsLog(lat,lng,battery,
                    isGpsEnable ? 1 : 0,
                    isConnected ? 1 : 0,
                    isDriverStatus ? 1 : 0, "0.0", "").save(new DatabaseManager());
        }
        else{
            // GPS came back on after being off: trigger a sync
            if (AppConstants.gpsOffFlag == 1){
                AppConstants.gpsOffFlag = 0;
                scheduleSync();
            }
        }
    }
    private void scheduleSync() {
        // The no-argument Handler posts to the calling thread's looper, so startSyncIfNeeded runs
        // on that thread about 50 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSyncIfNeeded();
            }
        }, 50);
    }

    /**
     * Without a stored user, the service stops itself and the request keeps only its defaults.
     * Otherwise the user's log time is passed to both setInterval and setFastestInterval, along
     * with the high-accuracy priority to setPriority.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        User user = PreferenceStore.getObject("user_pref", User.class);
        if(user == null){
            stopSelf();
            return;
        }
        locationRequest.setInterval(user.getLogTime());
        locationRequest.setFastestInterval(user.getLogTime());
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
    /**
     * Checks run in a fixed order and each rejected fix lands in exactly one list. Older than 5000
     * ms is stale, accuracy of 0 or below is invalid, and accuracy above 10 is low accuracy. Only
     * after those checks is the fix run through the filter, so the filter sees only recent,
     * precise fixes.
     */
    private boolean acceptLocation(Location location) {
        if (locationAgeMillis(location) > 5000) {
            staleLocations.add(location);
            return false;
        }

        // Reject locations without a valid accuracy estimate.
        if (location.getAccuracy() <= 0) {
            invalidLocations.add(location);
            return false;
        }

        if (location.getAccuracy() > 10) {
            lowAccuracyLocations.add(location);

            return false;
        }

        // Try to filter out spurious locations (by discarding locations that are too different
        // from the current pathway).
        long elapsedMillis = location.getElapsedRealtimeNanos()/1000000;
        long locationTime = elapsedMillis - baseTime;

        // Use the last speed as the variance, or 3 when the speed is 0.
        float variance = this.speed == 0 ? 3f : this.speed;

        // Feed the location into the filter and read back its estimated position.
        filter.process(location.getLatitude(), location.getLongitude(), location.getAccuracy(), locationTime, variance);
        // The filter's output, not the raw fix, becomes the predicted position that the raw fix is
        // then measured against.
        double newLat = filter.getLatitude();
        double newLng = filter.getLongitude();
        Location predictedLocation = new Location("");
        predictedLocation.setLatitude(newLat);
        predictedLocation.setLongitude(newLng);

        // Discard the location if it is more than 60 m away from the estimate; reset the
        // filter after more than 3 consecutive rejections.
        float distMeters = predictedLocation.distanceTo(location);
        if (distMeters > 60) {
            filter.rejectCount++;
            // Example: four outliers in a row push rejectCount to 4, which exceeds 3. A fresh
            // LocationFilter(3f) then replaces the old one, so the next fix starts a new track.
            if (filter.rejectCount > 3) {
                filter = new LocationFilter(3f);
            }
            outlierLocations.add(location);
            return false;
        }

        // An accepted fix ends the rejection streak, and its speed becomes the variance input for
        // the next fix.
        filter.rejectCount = 0;
        // The smoothed estimate, not the raw fix, is what onNewLocation passes on.
        filteredLocation = predictedLocation;
        this.speed = location.getSpeed();

        acceptedLocations.add(location);
        return true;
    }
    /**
     * The listener runs when the task completes, so latestLocation can still be null for a while
     * after onCreate. A failure only logs.
     */
    private void requestLastLocation() {
        try {
            fusedClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                latestLocation = task.getResult();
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
     * Returns the age of this Location in milliseconds.
     */
    @SuppressLint("NewApi")
    private long locationAgeMillis(Location newLocation) {
        // Below API 21 the age is measured on the wall clock against getTime(); otherwise both
        // sides use elapsed realtime. Example: now at 10,000 ms elapsed and a fix stamped 4,000 ms
        // gives an age of 6000 ms, which acceptLocation treats as stale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return System.currentTimeMillis() - newLocation.getTime();
        }
        return (SystemClock.elapsedRealtimeNanos() / 1000000) - (newLocation.getElapsedRealtimeNanos() / 1000000);
    }
    /**
     * Builds the foreground notification with the current date and time in its text. Its id,
     * 12345678, is shared with startForeground, so notify replaces it in place.
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("com.testapp.www.mytestapp.started_from_notification", true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentText("Location Updating")
                .setContentTitle("Syncing : " + DateFormat.getDateTimeInstance().format(new Date()))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.app_logo_1)
                .setTicker("Location Updating")
                .setWhen(System.currentTimeMillis());


        if (isOreoOrAbove()) {
            // The channel id passed here matches the one onCreate registers on Android O and
            // above.
            builder.setChannelId("channel_01");
        }

        return builder.build();
    }

    private boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
    private void onNewLocation(Location lastLocation) {
        // latestLocation keeps the raw fix, so it is the fallback when acceptLocation rejects the
        // fix.
        latestLocation = lastLocation;
        currentLocation = lastLocation;

        // Update notification content if running as a foreground service.
        if (isServiceInForeground(this)) {
            notificationManager.notify(12345678, buildNotification());
        }
        // The lists are trimmed before the new fix is added to one of them.
        trimLocationLists();
        boolean isAccepted = acceptLocation(lastLocation);

        if (isAccepted) currentLocation = filteredLocation;
        else currentLocation = latestLocation;
        // From Android O the fix is processed in-process. Older versions send a broadcast
        // restricted to this package, carrying the fix under the location extra that
        // LocationReceiverNew reads.
        if (isOreoOrAbove()) {
            new OrderNotifier(this, currentLocation);
        } else {
            Intent locationBroadCast = new Intent();
            locationBroadCast.setAction("com.bellevan.CUSTOM_INTENT_LOCATION");
            locationBroadCast.setPackage(getPackageName());
            locationBroadCast.putExtra("location", currentLocation);
            sendBroadcast(locationBroadCast);
        }

    }
    /**
     * Each list is trimmed only after it exceeds 40 entries. For the first three lists the loop
     * starts at index 1, so the oldest entry is always kept; for the last two it starts at index
     * 30.
     */
    private void trimLocationLists(){
        if (acceptedLocations.size() > 40) {
            for (int i = 1; i < acceptedLocations.size() - 10; ) {
                acceptedLocations.remove(i);
            }
        }

        if (staleLocations.size() > 40) {
            for (int i = 1; i < staleLocations.size() - 10; ) {
                staleLocations.remove(i);
            }
        }

        if (invalidLocations.size() > 40) {
            for (int i = 1; i < invalidLocations.size() - 10; ) {
                invalidLocations.remove(i);
            }
        }

        if (lowAccuracyLocations.size() > 40) {
            for (int i = 30; i < lowAccuracyLocations.size() - 10; ) {
                lowAccuracyLocations.remove(i);
            }
        }

        if (outlierLocations.size() > 40) {
            for (int i = 30; i < outlierLocations.size() - 10; ) {
                outlierLocations.remove(i);
            }
        }
    }
     /**
      * Checks only the GPS provider, so a network-only location setting counts as off.
      */
     public boolean isGpsEnabled(Context context) {
         LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
         return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
     }

    /**
     * Must run after createLocationRequest. Callbacks are delivered on the calling thread's
     * looper, which is the main thread when this is called from onStartCommand.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        try {
            fusedClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.myLooper());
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
        acceptedLocations = new ArrayList<>();
        invalidLocations = new ArrayList<>();
        staleLocations = new ArrayList<>();
        lowAccuracyLocations = new ArrayList<>();
        outlierLocations = new ArrayList<>();
        filter = new LocationFilter(3f);
        // The request is built before anything can ask for updates, and the last known fix is
        // fetched early to seed latestLocation.
        createLocationRequest();
        requestLastLocation();

        prefs = new AppPrefs(this);
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The channel is created with no sound, under the same id that buildNotification uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.milenow.aurel.R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
    @Override
    public void onDestroy() {
        // Stops location updates, clears pending work, quits the background handler thread and
        // drops the EventBus subscription taken in onStartCommand.
        fusedClient.removeLocationUpdates(locationCallback);
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");
        try {
            // Going foreground first means the notification exists before location work starts.
            // Any exception in these steps is logged, and the service still returns START_STICKY.
            startForeground(12345678, buildNotification());

            requestLocationUpdates();
            saveLocationLog();
            // EventBus rejects registering the same subscriber twice, and onStartCommand can run
            // many times for one service instance.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception ex)
        {
            Log.e(TAG, "Lost location permission. Could not request updates. " + ex);

        }
        // Sticky means the service will restart itself after it has been killed (only if return value of onstartcommand is start_sticky)
        return START_STICKY;
    }
    /**
     * Scans all running services for this class name and reports whether that entry is marked
     * foreground.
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
    /**
     * Starts SyncDataService only when the device is online, a non-empty token is stored, manual
     * sync is off and CustomerNavigator reports the app in the foreground. Otherwise it returns
     * silently.
     */
    public void startSyncIfNeeded() {
        String token = PreferenceStore.getString("user_token_pref");
        if (!NetworkState.getInstance().isConnected() || token == null || token.equalsIgnoreCase("")
                || PreferenceStore.getBoolean("sync_manual")) return;
        Log.i("startSyncProcess", "in Foreground : " + CustomerNavigator.getInstance().isForeground());

        if (CustomerNavigator.getInstance().isForeground()) {
            startService(new Intent(this, SyncDataService.class));
        }
    }
    @Subscribe
    public void onLocationUpdate(LocationUpdatedOnServer update) {
    }
}
