package com.bellevan.app.services;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.bellevan.app.activities.LoginActivity;
import com.milenow.aurel.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.location.AppPrefs;
import backend.BackendServer;

/** What the sync tests do as the driver: log in against the server stand-in, go on duty, move. */
public final class Driver {
    private Driver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in, seeded afresh. */
    public static void freshServer() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Runs the main looper (and the server's answers posted to it) until cond holds, up to 10 s. */
    public static boolean runUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return true;
    }

    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    /**
     * The seed driver logs in on the log-in screen (with its PIN step), which downloads the
     * reference data; then goes on duty, with location allowed. Returns the intent of the screen
     * the log-in opens.
     */
    public static Intent logIn() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "sampleco_driver");
        type(login, R.id.password, "van-2468");
        login.findViewById(R.id.email_sign_in_button).performClick();
        runUntil(() -> login.findViewById(R.id.etPin).isShown());
        type(login, R.id.etPin, "1357");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent[] main = new Intent[1];
        runUntil(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null);
        new AppPrefs(app()).saveDriverStatus(app(), true);
        return main[0];
    }

    /** Runs the service the intent starts, as the system would. */
    public static <T extends Service> T start(Class<T> type, Intent intent) {
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** A fresh GPS fix at the given place, accurate to 5 m. */
    public static void moveTo(double lat, double lng) {
        moveTo(lat, lng, 5);
    }

    public static void moveTo(double lat, double lng, float accuracy) {
        // the location service asks for a fix every logTime (30 s for the seed driver)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
