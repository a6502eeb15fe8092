/*
 * Runs the multi-pickup flow for order 9003 from acceptance to delivery against the test server,
 * each test starting from a fresh log-in. The driver goes on duty with the load, accepts the one
 * order, taps the store marker on the map and picks up its one item, which the server must record
 * as picked up. The delivery then goes through the trip's multi-pickup view: the action button is
 * stepped to Deliver, an amount and a signature are given, and the server's order status must
 * reach id 3.
 */
package app.delivery;

import static app.delivery.Driver.open;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.journey.JourneyPlanFragment;
import app.order.MultiplePickupFragment;
import backend.BackendServer;

/** Multi-pickup: accept the order, the stores on the map, pick up a store's items, then deliver. */
@RunWith(RobolectricTestRunner.class)
public class MultiPickupTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Driver.logIn();
    }

    /**
     * Returns the first marker whose tag equals tag, or null when none does; equals is called on
     * the argument, so markers without a tag are simply passed over.
     */
    private static Marker tagged(GoogleMap map, Object tag) {
        for (Marker m : Driver.markers(map)) {
            if (tag.equals(m.getTag())) return m;
        }
        return null;
    }

    @Test
    public void aStoresItemsArePickedUpThenTheOrderIsDelivered() {
        Driver.onDutyWithTheLoad(main);
        open(main, MultiplePickupFragment.newInstance());
        RecyclerView orders = main.findViewById(R.id.orders_list);
        assertTrue(runUntil(() -> rows(orders) == 1));
        row(orders, 0).findViewById(R.id.cvAccept).performClick();

        // every order accepted: the multi-pickup map opens with the order's store
        assertTrue(runUntil(() -> shown(main) instanceof JourneyPlanFragment && shown(main).getView() != null));
        JourneyPlanFragment map = (JourneyPlanFragment) shown(main);
        // The map arrives after the view, so the test waits for the fragment's googleMap field to
        // be set before it reads any markers.
        assertTrue(runUntil(() -> ReflectionHelpers.getField(map, "googleMap") != null));
        GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
        assertTrue(runUntil(() -> tagged(googleMap, "Store") != null));

        // Tapping the store marker fills the store's item list in the same view, and that list is
        // read straight away without a wait.
        Driver.tap(googleMap, tagged(googleMap, "Store"));
        RecyclerView items = map.getView().findViewById(R.id.store_item_list);
        assertEquals(1, rows(items));
        row(items, 0).findViewById(R.id.cvPickup).performClick();
        // Lets the pickup call finish before the server's copy of the order is read.
        Driving.settle();
        // This is the server's own JSON object, so the wait at the end sees the delivery's change
        // on it.
        JsonObject order = BackendServer.state().byId("orders", 9003);
        assertEquals(1, order.get("is_order_pickup").getAsInt());

        // then deliver: the trip's plan, its multi-pickup view (menu), the order tapped in the orders strip
        open(main, TripsFragment.newInstance());
        Fragment plan = Driver.tripOrders(main);
        shadowOf(main).clickMenuItem(R.id.action_multi_pickup);
        JourneyPlanFragment pickup = (JourneyPlanFragment) plan.getChildFragmentManager().findFragmentByTag("multi_pickup_fragment");
        RecyclerView strip = pickup.getView().findViewById(R.id.rv_orders_list);
        assertTrue(runUntil(() -> rows(strip) > 0));
        View card = null;
        // Stops at the first card whose order id contains 9003; if none does, card stays null and
        // the click below throws.
        for (int i = 0; i < rows(strip) && card == null; i++) {
            if (((TextView) row(strip, i).findViewById(R.id.txt_order_id)).getText().toString().contains("9003")) {
                card = row(strip, i).findViewById(R.id.cvMain);
            }
        }
        card.performClick();
        Button action = pickup.getView().findViewById(R.id.btn_proceed);
        // At most four taps, each one waiting for the label to change, bring the order to Deliver;
        // the assert after the loop checks that it got there.
        for (int step = 0; step < 4 && !action.getText().toString().equals("Deliver"); step++) {
            String before = action.getText().toString();
            action.performClick();
            runUntil(() -> !action.getText().toString().equals(before));
        }
        assertEquals("Deliver", action.getText().toString());
        ((EditText) pickup.getView().findViewById(R.id.et_received_amount)).setText("126");
        SignaturePad pad = pickup.getView().findViewById(R.id.signature_pad);
        ((SignaturePad.OnSignedListener) ReflectionHelpers.getField(pad, "mOnSignedListener")).onSigned();
        action.performClick();
        // The delivery is checked on the server itself: the order's status id must become 3.
        assertTrue(runUntil(() -> order.getAsJsonObject("status").get("id").getAsInt() == 3));
    }
}
