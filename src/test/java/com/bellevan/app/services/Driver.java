package com.bellevan.app.services;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bellevan.app.activities.Driving;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.location.AppPrefs;

/** What the sync tests do as the driver: log in against the server stand-in, go on duty, move. */
public final class Driver {
    private Driver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The seed driver logs in on the log-in screen (with its PIN step), which downloads the
     * reference data; then goes on duty, with location allowed. Returns the intent of the screen
     * the log-in opens.
     */
    public static Intent logIn() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent main = Driving.logIn();
        new AppPrefs(app()).saveDriverStatus(app(), true);
        return main;
    }

    /** A fresh GPS fix at the given place, accurate to 5 m. */
    public static void moveTo(double lat, double lng) {
        moveTo(lat, lng, 5);
    }

    public static void moveTo(double lat, double lng, float accuracy) {
        // the location service asks for a fix every logTime (30 s for the seed driver)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Driving.fix(lat, lng, accuracy);
    }
}
