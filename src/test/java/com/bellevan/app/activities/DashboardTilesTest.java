/*
 * Logs in, then taps each dashboard tile by adapter position and records the simple class name of
 * the screen shown in the main container. It pops back to the dashboard after each tap. A
 * LinkedHashMap keeps the tiles in order, so one string comparison checks both the mapping and the
 * order.
 */
package com.bellevan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.DatabaseManager;
import app.receipt.ReceiptUtil;

/** The dashboard's tiles, each tapped in turn: the screen it opens (orders and coupons wait for an accepted loadout). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {

    @Test
    public void eachTileOpensItsScreen() {
        Driving.freshServer();
        // The app's static store handle outlives an earlier test's application, so it is replaced
        // before logging in.
        ReceiptUtil.dao = new DatabaseManager();
        MainActivity main = Driving.dashboard();
        RecyclerView tiles = main.findViewById(R.id.home_list);
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Only rows that are laid out have view holders, so each tile is scrolled into view
            // and the looper runs before it is looked up.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) tile.findViewById(R.id.home_name)).getText().toString();
            tile.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = Driving.shown(main);
            opened.put(name, shown.getClass().getSimpleName());
            main.getSupportFragmentManager().popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
            // Looked up again after popping back, since the dashboard's list may be a new view by
            // then.
            tiles = main.findViewById(R.id.home_list);
        }
        // Orders and Redeem both land on HomeListFragment.
        assertEquals("{Single Point=JourneyFragment, Multi Point=TripsFragment, Customer=CustomersFragment,"
                + " Orders=HomeListFragment, Assets=AssetsFragment, Request=SubmitRequestFragment, Load Out=LoadoutFragment,"
                + " Redeem=HomeListFragment, Workflow=WorkFlowFragment, Bulk Scan=BulkScanFragment,"
                + " Multi PickUp=MultiplePickupFragment, Earning=WalletFragment, Sync status=SyncStatusFragment,"
                + " Day End=DayEndFragment2}", opened.toString());
        // Only the latest toast is kept, so this checks that the last message shown during the
        // walk was the loadout prompt.
        assertEquals("Please Accept loadout to continue", ShadowToast.getTextOfLatestToast());
    }
}
