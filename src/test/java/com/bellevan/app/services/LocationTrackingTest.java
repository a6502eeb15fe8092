/*
 * Logs in, builds MainActivity so it starts the location service, then runs that service directly
 * and keeps BackendServer's location_logs list. Each test moves the driver with Driver.moveTo and
 * waits until the expected number of entries reach the server or the local database. The tests
 * cover a sent position and the stored last position, a position kept locally while offline, and
 * smoothing of accurate readings while a 50 m reading is sent unchanged.
 */
package com.bellevan.app.services;

import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.services.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.DatabaseManager;
import app.receipt.PreferenceStore;
import backend.BackendServer;

/** Location tracking while the driver is logged in: each fix goes to the server, or is kept offline. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {
    /**
     * Read live: its size grows as requests arrive, which is what runUntil polls.
     */
    private JsonArray logs;

    @Before
    public void setUp() {
        Driving.freshServer();
        Robolectric.buildActivity(MainActivity.class, Driver.logIn()).setup(); // the shell starts the tracking
        Intent started;
        // Skips other started services until the location one; if it was never started,
        // getNextStartedService returns null and the loop fails with a NullPointerException.
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(LocationUpdatesServiceGoogle.class.getName()));
        // Robolectric only records started services, so the service is created and started here
        // with the same intent.
        Driving.start(LocationUpdatesServiceGoogle.class, started);
        logs = BackendServer.state().list("location_logs");
    }

    @Test
    public void fixGoesToTheServerAndBecomesTheLastPosition() {
        Driver.moveTo(25.2048, 55.2708);
        assertTrue(runUntil(() -> logs.size() == 1));
        JsonObject log = logs.get(0).getAsJsonObject();
        assertEquals(25.2048, Double.parseDouble(log.get("latitude").getAsString()), 1e-6);
        // Status 1 goes with the on-duty state Driver.logIn saved.
        assertEquals("1", log.get("driver_status").getAsString());
        // The last latitude is stored as the raw bits of a double in a long preference, hence
        // longBitsToDouble.
        assertEquals(25.2048, Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0)), 1e-6);
        assertTrue(PreferenceStore.getString("location_bg_address", "").length() > 0);
    }

    @Test
    public void fixWithoutNetworkIsKeptOffline() {
        Driving.online(false);
        Driver.moveTo(25.2048, 55.2708);
        // the dashboard keeps it too; kept by the second, the two copies are one record or two
        assertTrue(runUntil(() -> new DatabaseManager().countLocationLogs() >= 1));
        // After Driving.settle, the first stored record must carry the latitude moved to, and the
        // server list must stay empty.
        Driving.settle();
        assertEquals(25.2048, new DatabaseManager().getFirstLocationLog().getLat(), 1e-6);
        assertEquals(0, logs.size());
    }

    private double sentLatitude(int index) {
        return Double.parseDouble(logs.get(index).getAsJsonObject().get("latitude").getAsString());
    }

    @Test
    public void accurateFixesAreSmoothedOthersSentAsTheyAre() {
        Driver.moveTo(25.2000, 55.27);
        assertTrue(runUntil(() -> logs.size() == 1));
        Driver.moveTo(25.2002, 55.27);
        assertTrue(runUntil(() -> logs.size() == 2));
        // Two accurate readings 0.0002° apart: the second one sent lies strictly between them, so
        // it was blended with the first rather than sent as read.
        assertTrue(sentLatitude(1) > 25.2000 && sentLatitude(1) < 25.2002);
        // Accuracy 50 m instead of the default 5 m: this reading must be sent exactly as given, to
        // within 1e-9.
        Driver.moveTo(25.2004, 55.27, 50);
        assertTrue(runUntil(() -> logs.size() == 3));
        assertEquals(25.2004, sentLatitude(2), 1e-9);
    }
}
