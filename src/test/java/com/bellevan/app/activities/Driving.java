package com.bellevan.app.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.TestBaseApplication;
import com.bellevan.app.models.enums.SyncModuleType;
import com.bellevan.app.services.SyncDataService;
import com.lvrenyang.io.BTPrinting;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.listeners.OnSyncModuleListener;
import app.sync.OrderSync;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests do as the driver, in every package: run the app until something shows, log in. */
public final class Driving {
    private Driving() {
    }

    /** The server stand-in, seeded afresh. */
    public static void freshServer() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The device on a connected Wi-Fi network, or with no network at all. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper (and the server's answers posted to it) until cond holds, up to 20 s. */
    public static boolean runUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return true;
    }

    /** The same, failing the test when cond never holds; then runs what is due on the main looper. */
    public static void waitFor(BooleanSupplier cond) {
        if (!runUntil(cond)) throw new AssertionError("timed out; last message: " + ShadowToast.getTextOfLatestToast());
        idle();
    }

    /** Runs the main looper until the app has taken every server answer, as a driver waits out the "please wait". */
    public static void settle() {
        waitFor(() -> TestBaseApplication.calls() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that a opens, waiting for it. */
    public static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void type(Activity a, int field, String text) {
        type(a.getWindow().getDecorView(), field, text);
    }

    public static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    /** Logs the seed driver in through the log-in screen (and its PIN step); returns MainActivity's intent. */
    public static Intent logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "sampleco_driver");
        type(login, R.id.password, "van-2468");
        login.findViewById(R.id.email_sign_in_button).performClick();
        runUntil(() -> login.findViewById(R.id.etPin).isShown());
        type(login, R.id.etPin, "1357");
        login.findViewById(R.id.email_sign_in_button).performClick();
        return nextStarted(login);
    }

    public static MainActivity dashboard() {
        return dashboard(logIn());
    }

    /** MainActivity as the log-in's intent opens it, once its dashboard shows. */
    public static MainActivity dashboard(Intent shell) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shell).setup().get();
        runUntil(() -> main.findViewById(R.id.home_list) != null);
        return main;
    }

    /** The screen MainActivity shows. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The rows of a list (none while it has no adapter). */
    public static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position of a list, laid out first (the test's window has no size); null when there is none. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The terminal's built-in printer (the device stand-in) bound when the app asks for it, nothing printed yet. */
    public static void terminalPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName terminal = new ComponentName(app.getPackageName(), StandInDeviceService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(terminal);
        shadowOf(app.getPackageManager()).addIntentFilterForService(terminal, new IntentFilter("topwise_cloudpos_device_service"));
        shadowOf(app).setComponentNameAndServiceForBindService(terminal, new StandInDeviceService());
        StandInDeviceService.printed.clear();
    }

    /** Bluetooth on, with one paired receipt printer (the printer stand-in), nothing written to it yet. */
    public static BluetoothDevice pairedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, 0x0680)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BTPrinting.written.clear();
        return device;
    }

    /** Taps the dashboard tile with this name. */
    public static void tapTile(MainActivity main, String name) {
        RecyclerView tiles = main.findViewById(R.id.home_list);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = tiles.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.home_name)).getText().toString())) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Runs the service the intent starts, as the system would. */
    public static <T extends Service> T start(Class<T> type, Intent intent) {
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Location on and allowed for the app, as on a driver's phone. */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the sync service the app started, with location on and allowed: the sync takes the device's position first. */
    public static void runSync(Intent sync) {
        locationOn();
        start(SyncDataService.class, sync);
        fix(25.2, 55.27, 5);
    }

    /** A GPS fix at lat, lng, accurate to accuracy metres, as the device reports it now. */
    public static void fix(double lat, double lng, float accuracy) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(accuracy);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
    }

    /** What the death of the process does to a screen's class: its static fields start again from null. */
    public static void processDies(Class<?> screen) {
        for (Field field : screen.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
    }

    /** Runs the order sync to its end, as SyncDataService does once the phone is back online; false when it doesn't finish. */
    public static boolean syncOrders(MainActivity main) {
        SyncModuleType[] done = {null};
        new OrderSync(main.restClient, main.databaseManager, new OnSyncModuleListener() {
            @Override
            public void onSyncModuleType(SyncModuleType type) {
                done[0] = type;
            }

            @Override
            public void onNoNetwork() {
            }
        }).execute();
        return runUntil(() -> done[0] == SyncModuleType.Orders);
    }
}
