/*
 * Drives the older journey screen under Robolectric against the in-process backend state. setUp
 * logs in and goes on duty with a load, and each test then edits the server's order records before
 * opening the journey tab, so the phone loads the edited data. child, list and number walk down
 * from the shown container to its inner fragment, then to its order RecyclerView, then to one
 * row's order-number text; when a different screen is shown they return null instead of failing a
 * cast. act taps one order's row button and checks the server flag that step sets. The first test
 * chains accept, pickup, arrive and deliver and then opens the orders map; the second checks that
 * an odd accept date on another order does not block accepting.
 */
package app.delivery;

import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.JourneyPlanFragment;
import com.bellevan.app.fragments.OrdersFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonParser;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** The older journey container: its order list, sorting, the rows' actions (accept, pickup, arrive, deliver) and its orders map. */
@RunWith(RobolectricTestRunner.class)
public class OlderJourneyTest {
    /**
     * The activity from setUp, shared by the helpers; JUnit builds a new test instance, and so a
     * new activity, for each test method.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Logging in comes first because going on duty needs the activity it returns.
        main = Driver.logIn();
        Driver.onDutyWithTheLoad(main);
    }

    /**
     * The inner screen lives in the container's child fragment manager under
     * fragment_container_frame; any other container yields null.
     */
    private Fragment child() {
        Fragment container = shown(main);
        return container instanceof JourneyPlanFragment ? container.getChildFragmentManager().findFragmentById(R.id.fragment_container_frame) : null;
    }

    private RecyclerView list() {
        // child() is looked up afresh on each of its three calls; null whenever the orders
        // fragment or its view is not there yet.
        return child() instanceof OrdersFragment && child().getView() != null ? child().getView().findViewById(R.id.orders_list) : null;
    }

    private String number(int i) {
        // Reads row i's order number, e.g. "Order # 9001"; callers match with endsWith, so the
        // prefix does not matter.
        return ((TextView) row(list(), i).findViewById(R.id.txt_row_order_number)).getText().toString();
    }

    /** Taps a row's action button for the order; once the app has the server's answer, the server has the field at 1. */
    private void act(String order, int button, String field) {
        // Waits for all three orders, since the loop below reads rows 0 to 2 and would fail on a
        // shorter list.
        assertTrue(runUntil(() -> rows(list()) == 3));
        for (int i = 0; i < 3; i++) {
            // Matches by order number rather than position because sorting can move rows; the
            // button of every matching row is clicked.
            if (number(i).endsWith(order)) row(list(), i).findViewById(button).performClick();
        }
        // Lets the request and its answer finish before the server record is read.
        Driving.settle();
        // Looks the order up in the server's orders collection; the step's field must now read 1.
        assertEquals(1, BackendServer.state().byId("orders", Long.parseLong(order)).get(field).getAsInt());
    }

    @Test
    public void theOrderListIsSortedItsRowsTakeAnOrderToDeliveryAndTheMapShowsIt() {
        // Delivery windows chosen so that time order (9003 at 08:00, 9001 at 10:00, 9002 at 11:00)
        // differs from stop order, which puts 9001 first.
        String[][] slots = {{"9001", "10:00"}, {"9002", "11:00"}, {"9003", "08:00"}};
        for (String[] slot : slots) {
            // Written before the journey tab opens, so the phone loads these times.
            BackendServer.state().byId("orders", Long.parseLong(slot[0])).addProperty("delivery_time_from", slot[1]);
        }
        Driver.journeyTab(main);
        assertTrue(runUntil(() -> rows(list()) == 3));
        assertEquals("Order # 9001", number(0));
        // the list comes in stop order; "Order Qty" sorts it by delivery time
        main.findViewById(R.id.btn_order_qty_sort).performClick();
        // 9003's 08:00 window is the earliest, so it moves to the top.
        assertEquals("Order # 9003", number(0));

        // Each step relies on the one before it on the server: accept, then pickup, then arrived,
        // each checked through act.
        act("9001", R.id.btn_row_accept, "is_accepted_fullfilment_order");
        act("9001", R.id.btn_row_pickup, "is_order_pickup");
        act("9001", R.id.btn_row_arrived, "is_order_arrived");
        // Deliver opens a dialog instead of answering at once, so it is clicked here rather than
        // through act.
        for (int i = 0; i < 3; i++) {
            if (number(i).endsWith("9001")) row(list(), i).findViewById(R.id.btn_row_deliver).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_received_amount)).setText("61");
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        Driving.settle();
        // The delivered order's status id reads 3 on the server, the same value the journey
        // delivery tests wait for.
        assertEquals(3, BackendServer.state().byId("orders", 9001).getAsJsonObject("status").get("id").getAsInt());

        // the orders map: the open orders and the delivered one as markers
        main.findViewById(R.id.ll_map).performClick();
        // The map is a JourneyPlanFragment from app.order, a different class; its private
        // googleMap field is read by reflection and must be set before markers can be counted.
        assertTrue(runUntil(() -> child() instanceof app.order.JourneyPlanFragment && ReflectionHelpers.getField(child(), "googleMap") != null));
        GoogleMap map = ReflectionHelpers.getField(child(), "googleMap");
        // Feeds the app a location fix before markers are counted.
        Driving.fix(25.1972, 55.2744, 5);
        // Only a lower bound is checked, so additional markers do not fail the test.
        assertTrue(runUntil(() -> Driver.markers(map).size() >= 3));
    }

    @Test
    public void anAcceptedOrderWithoutAnAcceptDateStillLetsTheDriverAcceptTheNext() {
        // 9002 is marked accepted, but its accept date is set to the empty string.
        BackendServer.state().byId("orders", 9002).addProperty("is_accepted_fullfilment_order", 1);
        BackendServer.state().byId("orders", 9002).addProperty("accept_fulfillment_order_date", "");
        // 9001 gets an area object with an id and a name, parsed from JSON.
        BackendServer.state().byId("orders", 9001).add("area", JsonParser.parseString("{\"id\": 1, \"name\": \"Marina\"}"));
        Driver.journeyTab(main);
        assertTrue(runUntil(() -> rows(list()) == 3));
        for (int i = 0; i < 3; i++) {
            if (number(i).endsWith("9001")) row(list(), i).findViewById(R.id.btn_row_accept).performClick();
        }
        // Accepting opens a dialog, and the accept goes through from its cvAcceptOrder button.
        ShadowDialog.getLatestDialog().findViewById(R.id.cvAcceptOrder).performClick();
        Driving.settle();
        assertEquals(1, BackendServer.state().byId("orders", 9001).get("is_accepted_fullfilment_order").getAsInt());
    }
}
