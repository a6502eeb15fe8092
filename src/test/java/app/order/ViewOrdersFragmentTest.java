/*
 * Opens the day-end screen from a logged-in dashboard and shows the list of delivered orders. The
 * second test also rebuilds the activity after a simulated process death. Both tests first mark
 * server order 9001 as delivered on load-out 501 by editing the server's stored JSON. That one
 * order is what the list should hold.
 */
package app.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ViewOrdersFragmentTest {

    /**
     * Releases whatever OrderScreens opened, after each test.
     */
    @After
    public void close() {
        OrderScreens.close();
    }

    @Test
    public void theDayEndListsTheDeliveredOrdersAndOneOpens() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        // The status object and load-out id are written into the server's own order record, so the
        // app reads the order as delivered when it next fetches it.
        JsonObject delivered = BackendServer.state().byId("orders", 9001);
        JsonObject status = new JsonObject();
        status.addProperty("id", 3);
        status.addProperty("name", "Delivered");
        delivered.add("status", status);
        delivered.addProperty("load_out_id", 501);

        androidx.fragment.app.Fragment dayEnd = OrderScreens.openTile(main, 4);
        View viewOrders = dayEnd.getView().findViewById(R.id.cvViewOrders);
        // The click is retried on each poll until ViewOrdersFragment is shown, so a tap that lands
        // before the screen is ready is simply repeated.
        Driving.waitFor(() -> {
            viewOrders.performClick();
            Driving.idle();
            return Driving.shown(main) instanceof ViewOrdersFragment;
        });
        RecyclerView list = Driving.shown(main).getView().findViewById(R.id.offload_list);
        // Exactly one row is listed: the order marked delivered above.
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping a row's arrow opens that order in CreateOrderFragment2.
        Driving.row(list, 0).findViewById(R.id.arrow_icon).performClick();
        Driving.idle();
        assertEquals(CreateOrderFragment2.class, Driving.shown(main).getClass());
    }

    /** The app's process dies while the list is shown; the system rebuilds the screen from what it saved. */
    @Test
    public void theDeliveredOrdersAreListedAgainAfterTheProcessIsRestored() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        JsonObject status = new JsonObject();
        status.addProperty("id", 3);
        status.addProperty("name", "Delivered");
        BackendServer.state().byId("orders", 9001).add("status", status);
        BackendServer.state().byId("orders", 9001).addProperty("load_out_id", 501);

        View viewOrders = OrderScreens.openTile(main, 4).getView().findViewById(R.id.cvViewOrders);
        Driving.waitFor(() -> {
            viewOrders.performClick();
            Driving.idle();
            return Driving.shown(main) instanceof ViewOrdersFragment;
        });
        // The process death is simulated while ViewOrdersFragment is on top. The restored activity
        // must rebuild that screen and refill the list with the same single order.
        MainActivity restored = OrderScreens.recreate(() -> Driving.processDies(ViewOrdersFragment.class));
        RecyclerView list = Driving.shown(restored).getView().findViewById(R.id.offload_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
