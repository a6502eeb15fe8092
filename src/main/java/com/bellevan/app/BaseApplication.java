/*
 * Sets up the app's shared services at process start: the security provider, the Square and
 * Paystack payment clients, the Realm database, preferences and connectivity monitoring. onCreate
 * runs these steps in order, and preferences must be set up before startSync reads the user token
 * from them. Once connectivity is restored, onConnectionChanged schedules startSync, which starts
 * SyncDataService only when the app is in the foreground. The public static fields hold state the
 * rest of the app reads and writes through this class, such as the current order, offline products
 * and a string map.
 */
package com.bellevan.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ProductOffline;
import com.bellevan.app.services.SyncDataService;
import com.bellevan.app.square.ChargeCall;
import com.bellevan.app.square.ChargeDialogController;

import androidx.multidex.MultiDex;

import payment.GooglePayAvailability;
import co.paystack.android.PaystackSdk;
import receipt.CustomerNavigator;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class BaseApplication extends Application
        implements NetworkState.NetworkListener {

    /**
     * Assigned in onCreate and null until then, so getInstance returns null if called earlier.
     */
    public static BaseApplication instance;
    public static boolean initialized;
    public static Order currentOrder;

    public static List<ProductOffline> offlineProducts = new ArrayList<>();
    public static HashMap<String, String> valueMap = new HashMap<String, String>();

    public static boolean active = false;
    // Square
    public static ChargeCall.ChargeCallFactory apiFactory;

    /**
     * Builds a new controller on each call from the shared apiFactory, which stays null until
     * onCreate has created it.
     */
    public static ChargeDialogController newPresenter(Activity activity) {
        BaseApplication application = (BaseApplication) activity.getApplication();
        return new ChargeDialogController(apiFactory);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public void startSync() {

        String userToken = PreferenceStore.getString("user_token_pref");

        if (NetworkState.getInstance().isConnected()) {

            // Sync runs only when connected, the stored user token is non-empty and the driver
            // has not set sync to manual.
            if (!(userToken == null || userToken.equalsIgnoreCase("")) && !PreferenceStore.getBoolean("sync_manual")) {

                Log.i("startSyncProcess", "in Foreground : " + CustomerNavigator.getInstance().isForeground());

                // Any Throwable from the foreground check or from startService is discarded, so a
                // failed start shows up only as no sync taking place.
                try {
                    if (CustomerNavigator.getInstance().isForeground()) {
                        startService(new Intent(this, SyncDataService.class));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public void updateSecurityProvider() {

        try {
            // Asks Google Play services to update the platform security provider. If that throws,
            // the error is logged and startup goes on without the update.
            ProviderInstaller.installIfNeeded(this);
        } catch (Throwable e) {
            e.printStackTrace();

            Log.e("SecurityException",
                    "Google Play Services not available.");
        }
    }

    @Override
    public void onCreate() {

        MultiDex.install(this);

        updateSecurityProvider();

        super.onCreate();

        CustomerNavigator.init(this);

        instance = this;

        // On API 24 and above this installs a VM policy from an empty builder, which enables no
        // detections and no penalties.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        Retrofit retrofit = GooglePayAvailability.getRetrofit();

        apiFactory = new ChargeCall.ChargeCallFactory(retrofit);

        PaystackSdk.initialize(getApplicationContext());

        Realm.init(this);

        // The database file is named after the package at schema version 1. When the stored schema
        // does not match, Realm deletes the file instead of migrating it, so existing local data
        // is lost.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(getPackageName() + ".realm")
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);

        // The preferences file is named after the package. This has to happen before anything,
        // including startSync, reads values through PreferenceStore.
        new PreferenceStore(this)
                .setPrefsName(getApplicationContext()
                        .getPackageName())
                .apply();

        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

        // Each connectivity broadcast makes NetworkState check the connection again. The line
        // after that registers this application as its listener, so changes reach
        // onConnectionChanged.
        this.registerReceiver(new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                NetworkState.getInstance().checkConnection();
            }
        }, filter);

        NetworkState.getInstance().register(this);
    }

    @Override
    public synchronized void onConnectionChanged(boolean isConnected) {
        if (isConnected) {

            // The Handler is bound to the calling thread's Looper, and startSync runs there 50 ms
            // later. Only a change to connected schedules a sync; a disconnect does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSync();
                }
            }, 50);
        }
    }
}
