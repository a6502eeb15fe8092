/*
 * Opens the dashboard as the logged-in driver and moves to the Sync status screen, with the local
 * database holding two synced modules and one failed SubmitRequest log entry. One test checks that
 * the manual-sync switch reveals Sync now, stores sync_manual and starts SyncDataService. The
 * other opens the SubmitRequest row's log, reads the failed entry and clears it. In setUp the rows
 * and log are saved before MainActivity is built, so the screens find them when first shown.
 */
package com.bellevan.app.fragments;

import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.services.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import com.bellevan.app.services.Driver;
import com.bellevan.app.services.SyncDataService;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.DatabaseManager;
import app.receipt.PreferenceStore;

/** The sync status screen (modules, manual sync, Sync now) and a module's sync log, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SyncScreensTest {
    private MainActivity main;
    /**
     * Kept so the log test can check the database after Clear.
     */
    private DatabaseManager db;

    @Before
    public void setUp() {
        Driving.freshServer();
        Intent shell = Driver.logIn();
        db = new DatabaseManager();
        // Emptied first so the list counts exactly the two modules saved next, which the row count
        // of 2 relies on.
        db.clearSyncedModules();
        new SyncedModule(SyncModuleType.SubmitRequest.toString()).save(db);
        new SyncedModule(SyncModuleType.Pre_Requisite.toString()).save(db);
        // The one SubmitRequest log entry, whose message the log screen later shows under the
        // Failed status.
        new SyncLogger(SyncModuleType.SubmitRequest.toString(), false, 0, true, "Unknown request type 0.").save(db);
        main = Robolectric.buildActivity(MainActivity.class, shell).setup().get();
        // Tapping the tile posts work to the main looper; Driving.idle runs it so the Sync status
        // screen is shown before each test.
        Driving.tapTile(main, "Sync status");
        Driving.idle();
    }

    @Test
    public void manualSyncShowsSyncNowWhichStartsTheSync() {
        View syncNow = main.findViewById(R.id.syncNowButton);
        // Sync now stays hidden while manual sync is off.
        assertEquals(View.GONE, syncNow.getVisibility());
        // Clicks the row holding the switch rather than the Switch itself; the row must toggle it.
        main.findViewById(R.id.manualSyncToggleView).performClick();
        assertTrue(((Switch) main.findViewById(R.id.manualSyncToggle)).isChecked());
        assertTrue(PreferenceStore.getBoolean("sync_manual"));
        assertEquals(View.VISIBLE, syncNow.getVisibility());

        while (shadowOf(app()).getNextStartedService() != null) ;
        // The started-services queue was emptied just before, so the service read after this click
        // is the one Sync now starts.
        syncNow.performClick();
        assertEquals(SyncDataService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void moduleRowOpensItsLogWhichClearEmpties() {
        RecyclerView modules = main.findViewById(R.id.sync_list);
        // Two rows, one for each module saved in setUp.
        assertEquals(2, modules.getAdapter().getItemCount());
        // Row 0 is SubmitRequest, the first module saved.
        View requests = modules.getChildAt(0);
        assertEquals("SubmitRequest", ((TextView) requests.findViewById(R.id.type)).getText().toString());
        requests.findViewById(R.id.parent).performClick();
        // Runs the click's pending main-looper work so the log screen is shown.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView log = main.findViewById(R.id.sync_log_list);
        // One row, the single entry saved in setUp.
        assertEquals(1, log.getChildCount());
        assertEquals("Failed", ((TextView) log.getChildAt(0).findViewById(R.id.statusText)).getText().toString());
        assertEquals("Unknown request type 0.", ((TextView) log.getChildAt(0).findViewById(R.id.syncMessage)).getText().toString());
        main.findViewById(R.id.btnClearLog).performClick();
        // Clearing returns to the module list; the test waits for it, then checks no logs are left
        // for that module in the database.
        assertTrue(runUntil(() -> main.findViewById(R.id.sync_list) != null));
        assertTrue(db.getLogsByModule(SyncModuleType.SubmitRequest).isEmpty());
    }
}
