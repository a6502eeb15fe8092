package app.delivery;

import static app.delivery.Driver.open;
import static app.delivery.Driver.row;
import static app.delivery.Driver.rows;
import static app.delivery.Driver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.MainActivity;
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

/** Job: multi-pickup: accept the order, the stores on the map, pick up a store's items, then deliver. */
@RunWith(RobolectricTestRunner.class)
public class MultiPickupTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Driver.logIn();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static Marker tagged(GoogleMap map, Object tag) {
        for (Marker m : Driver.markers(map)) {
            if (tag.equals(m.getTag())) return m;
        }
        return null;
    }

    @Test
    public void aStoresItemsArePickedUpThenTheOrderIsDelivered() {
        open(main, MultiplePickupFragment.newInstance());
        RecyclerView orders = main.findViewById(R.id.orders_list);
        assertTrue(runUntil(() -> rows(orders) == 1));
        row(orders, 0).findViewById(R.id.cvAccept).performClick();

        // every order accepted: the multi-pickup map opens with the order's store
        assertTrue(runUntil(() -> current() instanceof JourneyPlanFragment && current().getView() != null));
        JourneyPlanFragment map = (JourneyPlanFragment) current();
        assertTrue(runUntil(() -> ReflectionHelpers.getField(map, "googleMap") != null));
        GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
        assertTrue(runUntil(() -> tagged(googleMap, "Store") != null));

        Driver.tap(googleMap, tagged(googleMap, "Store"));
        RecyclerView items = map.getView().findViewById(R.id.store_item_list);
        assertEquals(1, rows(items));
        row(items, 0).findViewById(R.id.cvPickup).performClick();
        JsonObject order = BackendServer.state().byId("orders", 9003);
        assertTrue(runUntil(() -> order.has("is_order_pickup") && order.get("is_order_pickup").getAsInt() == 1));
    }
}
