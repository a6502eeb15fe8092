/*
 * Drives the multiple-pickup screen, opened from dashboard tile 12, and checks two things. The
 * first order row lists its store and product, and tapping Accept sets is_multi_accepted on server
 * order 9003. This also holds when the activity is destroyed and rebuilt from saved state while
 * the accept request is still waiting for its answer.
 */
package app.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MultiplePickupFragmentTest {

    @After
    public void close() {
        // Destroys the main screen of the log-in after each test, so the next test starts with a
        // fresh activity.
        OrderScreens.close();
    }

    @Test
    public void aMultiPickupOrderShowsItsStoresAndIsAccepted() {
        MainActivity main = OrderScreens.logIn();
        MultiplePickupFragment pickup = (MultiplePickupFragment) OrderScreens.openTile(main, 12);
        RecyclerView orders = pickup.getView().findViewById(R.id.orders_list);
        // The list fills in only after the server's answer arrives. Reading row 0 any earlier
        // could return null.
        Driving.waitFor(() -> Driving.row(orders, 0) != null);

        View order = Driving.row(orders, 0);
        View store = Driving.row(order.findViewById(R.id.store_items), 0);
        assertEquals("SampleCo Depot Al Quoz", ((TextView) store.findViewById(R.id.txt_store_one)).getText().toString());
        assertEquals("500 ml Case (24)", ((TextView) store.findViewById(R.id.txt_product_name)).getText().toString());

        order.findViewById(R.id.cvAccept).performClick();
        // Checks the server's copy of the order, not the screen, to confirm the accept request
        // arrived.
        Driving.waitFor(() -> BackendServer.state().byId("orders", 9003).has("is_multi_accepted"));
        // the app takes the answer and reloads its list (else that answer lands in the next test)
        Driving.waitFor(() -> Driving.shown(main) instanceof app.journey.JourneyPlanFragment);
    }

    /** The phone is turned while the start request is on its way: its answer finds the old screen gone. */
    @Test
    public void anOrderStartedJustBeforeTheScreenIsRebuiltIsAcceptedWithoutACrash() {
        MainActivity main = OrderScreens.logIn();
        MultiplePickupFragment pickup = (MultiplePickupFragment) OrderScreens.openTile(main, 12);
        RecyclerView orders = pickup.getView().findViewById(R.id.orders_list);
        Driving.waitFor(() -> Driving.row(orders, 0) != null);

        synchronized (BackendServer.state()) { // the server answers once the screen is rebuilt
            Driving.row(orders, 0).findViewById(R.id.cvAccept).performClick();
            // Nothing happens between destroying and rebuilding the screen. Only the saved Bundle
            // carries the open picker over to the new activity.
            main = OrderScreens.recreate(() -> {
            });
        }
        // The reply, held back until the synchronized block ended, is delivered here to the
        // rebuilt screen.
        Driving.settle();
        assertEquals(true, BackendServer.state().byId("orders", 9003).has("is_multi_accepted"));
        // Unlike the first test, the rebuilt activity is still expected to show the picker rather
        // than the journey plan.
        assertEquals(MultiplePickupFragment.class, Driving.shown(main).getClass());
    }
}
