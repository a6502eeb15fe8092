/*
 * Logs the seeded driver in before each test; sync() then starts SyncDataService directly, moves
 * the driver once and waits until the service stops itself. Tests fill the local database first
 * (offline requests, stored positions, an order) and compare it and BackendServer's lists with
 * what they were. They cover a full upload and download, the limits that hold stored positions
 * back, an order that cannot go up yet, and whether a network reconnect starts a sync with and
 * without manual sync.
 */
package com.bellevan.app.services;

import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.services.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.dto.ProductRequestDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.receipt.PreferenceStore;
import backend.BackendServer;

/** Background sync: what is kept offline goes up, the reference data comes down, the service stops. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataServiceTest {
    private DatabaseManager db;
    /**
     * The intent the log-in opens, reused to build MainActivity in the reconnect test.
     */
    private Intent main;

    @Before
    public void setUp() {
        Driving.freshServer();
        main = Driver.logIn();
        db = new DatabaseManager();
    }

    /**
     * Starts the service directly, as Robolectric only records startService, gives it one position
     * update and waits for stopSelf; the assertion fails if the service never stops itself.
     */
    private SyncDataService sync() {
        SyncDataService service = Driving.start(SyncDataService.class, new Intent(app(), SyncDataService.class));
        Driver.moveTo(25.2, 55.27);
        assertTrue(runUntil(() -> shadowOf(service).isStoppedBySelf()));
        return service;
    }

    @Test
    public void syncUploadsKeptRequestsAndFixesDownloadsReferenceDataAndStops() {
        // A kept request of type 5 with one product line; the server's request count must grow by
        // exactly one once it goes up.
        ProductRequestDTO request = new ProductRequestDTO("[{\"productId\":11,\"quantity\":2}]");
        request.setRequestType(5);
        db.saveSubmitRequestOffline(new SubmitRequestOffline(request));
        // Six stored positions, latitudes 25.200 to 25.205 in steps of 0.001, with distinct
        // timestamps 1000 to 1005.
        for (int i = 0; i < 6; i++) {
            LocationsLog log = new LocationsLog(25.2 + i / 1000.0, 55.27, 80, 1, 0, 1, "0.0", "");
            log.setTimestamp(String.valueOf(1000 + i));
            log.save(db);
        }

        // Emptied so a non-empty companies table afterwards shows the reference data came down.
        db.clearCompanies();
        // Counted before the sync, since the seeded server already holds requests.
        int requests = BackendServer.state().list("requests").size();

        sync();

        assertEquals(requests + 1, BackendServer.state().list("requests").size());
        assertEquals(0, db.countSubmitRequestsOffline());
        // The SubmitRequest module gets a log entry marked synced.
        assertTrue(db.getLogsByModule(SyncModuleType.SubmitRequest).get(0).isSynced());
        // All six positions are sent and none stay local, unlike the five-position test where all
        // are held back.
        assertEquals(6, BackendServer.state().list("location_logs").size());
        assertEquals(0, db.countLocationLogs());
        assertFalse(db.getCompanies().isEmpty());
        assertTrue(PreferenceStore.getString("last_sync_requested_at").length() > 0);
    }

    /**
     * Stores count positions at one latitude, timestamps from 1000 upward.
     */
    private void keepFixes(int count, double lat) {
        for (int i = 0; i < count; i++) {
            LocationsLog log = new LocationsLog(lat, 55.27, 80, 1, 0, 1, "0.0", "");
            log.setTimestamp(String.valueOf(1000 + i));
            log.save(db);
        }
    }

    @Test
    public void fiveKeptFixesWaitForMore() {
        // Five stored positions are not sent: none reach the server and all five stay, whereas six
        // in the first test all went up.
        keepFixes(5, 25.2);
        sync();
        assertEquals(0, BackendServer.state().list("location_logs").size());
        assertEquals(5, db.countLocationLogs());
    }

    @Test
    public void keptFixMoreThan3kmFromTheLastSentOneWaitsForALaterSync() {
        // Last sent position 25.2, 55.27; the stored ones at 25.3 are 0.1° of latitude north,
        // about 11 km, beyond the 3 km limit.
        new AppPrefs(app()).saveLocation(app(), 25.2, 55.27);
        keepFixes(6, 25.3);
        sync();
        assertEquals(0, BackendServer.state().list("location_logs").size());
        assertEquals(6, db.countLocationLogs());
        // location_log is set to 1 when positions are held back this way.
        assertEquals(1, PreferenceStore.getInt("location_log", 0));
    }

    @Test
    public void orderWaitingForItsCustomerDoesNotStopTheSync() {
        // An unsynced order with id -1 and an empty Customer, which the sync must leave in place
        // without stopping.
        Order order = new Order();
        order.setId(-1);
        order.setCustomer(new Customer());
        order.setSynced(false);
        db.saveOrder(order);
        sync();
        assertEquals(1, db.countUnsyncedOrders());
        // No Orders log entry either, so the order was passed over rather than sent and logged.
        assertTrue(db.getLogsByModule(SyncModuleType.Orders).isEmpty());
    }

    /** The network drops and comes back while the app is in front: whether that starts a sync. */
    private boolean reconnectStartsSync() {
        while (shadowOf(app()).getNextStartedService() != null) ;
        // A lost connection is broadcast and handled before the regained one, so the receiver sees
        // a real change.
        Driving.online(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Driving.online(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A short idle so any service start posted from the broadcast has run before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        boolean sync = false;
        // Reads the whole queue; any SyncDataService among the started services counts.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            sync |= started.getComponent().getClassName().equals(SyncDataService.class.getName());
        }
        return sync;
    }

    @Test
    public void reconnectStartsTheSyncUnlessSyncIsManual() throws Exception {
        // the foreground tracker is set up once per process; each test has a new application
        java.lang.reflect.Field tracker = receipt.CustomerNavigator.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        receipt.CustomerNavigator.init(app());
        // Built after init so the tracker sees MainActivity come to the front.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(reconnectStartsSync());
        // With sync_manual set, the same drop and return must start no sync.
        PreferenceStore.putBoolean("sync_manual", true);
        assertFalse(reconnectStartsSync());
    }
}
