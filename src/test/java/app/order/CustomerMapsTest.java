/*
 * Checks the map of all customers and the route to one customer by reading the marker-to-customer
 * map each map screen keeps. setUp switches location on, logs in and opens the customer list, so
 * each test starts there. Expected markers come from the local database's approved customers due
 * today, then a location fix near customer 101 and a distance filter narrow them. Tapping a
 * marker's info window must open that customer's card.
 */
package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.models.Customer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The all-customers map and the route to one customer: markers stand on the customers' coordinates. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMapsTest {
    /**
     * The dashboard activity from setUp, used to find the shown fragment.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        freshServer();
        // Location is on before login, so later fixes reach the map screens.
        Driving.locationOn();
        main = dashboard();
        tapTile(main, "Customer");
    }

    /** The driver at Al Noor Clinic (customer 101). */
    private void driverAtAlBarsha() {
        // Places the driver at customer 101's coordinates with an accuracy of 5.
        Driving.fix(25.1136, 55.2001, 5);
        // Idles the main looper so the fix is delivered before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The markers a map screen drew for customers, as it keeps them for its info windows. */
    private static Map<Marker, Customer> customerMarkers(Fragment screen) {
        // Reads the private markerCustomers field by reflection, so the test sees the same map the
        // info-window handler uses; renaming that field makes this read fail.
        return ReflectionHelpers.getField(screen, "markerCustomers");
    }

    @Test
    public void theMapOfAllCustomersMarksTodaysCustomersAndThoseNearby() {
        shown(main, CustomersFragment.class).getView().findViewById(R.id.ll_customer_map).performClick();
        CustomersMapFragment map = shown(main, CustomersMapFragment.class);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 up to Saturday as 7, and this maps it to the delivery-day
        // scheme where 1 is Monday: Monday (2) gives "1", Sunday (1) gives "7".
        String today = String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
        Set<Long> expected = new HashSet<>();
        for (Customer c : new app.data.DatabaseManager().getCustomers()) {
            // contains() works on the comma list as a string; for example "3,7," matches today
            // "7". A single digit can't match part of another day here.
            if (c.getIs_approved() == 1 && c.getCustomerDays().contains(today)) expected.add(c.getId());
        }
        // Polls until the set of marked customers equals the expected set exactly, with nothing
        // extra and nothing missing.
        assertTrue(runUntil(() -> ids(customerMarkers(map)).equals(expected)));
        for (Map.Entry<Marker, Customer> e : customerMarkers(map).entrySet()) {
            // Each marker stands on its customer's stored coordinates to within 1e-9.
            assertEquals(e.getValue().getLatitude(), e.getKey().getPosition().latitude, 1e-9);
            assertEquals(e.getValue().getLongitude(), e.getKey().getPosition().longitude, 1e-9);
        }

        driverAtAlBarsha();
        ((Spinner) map.getView().findViewById(R.id.distance_filter)).setSelection(0); // within 1 km
        // Idles so the 1 km filter is applied before the markers are read again.
        shadowOf(Looper.getMainLooper()).idle();
        Set<Long> nearby = ids(customerMarkers(map));
        // Id -1 is dropped because the driver's position is also kept in this map.
        nearby.remove(-1L); // the driver's own marker
        assertEquals(Set.of(101L), nearby);

        Marker clinic = null;
        // Picks the marker of customer 101; if it were missing, null would reach
        // onInfoWindowClick.
        for (Map.Entry<Marker, Customer> e : customerMarkers(map).entrySet()) if (e.getValue().getId() == 101) clinic = e.getKey();
        // Calling the handler directly stands for tapping the info window, which opens that
        // customer's card.
        map.onInfoWindowClick(clinic);
        assertEquals("Al Noor Clinic", text(shown(main, CustomerDetailFragment.class).getView(), R.id.customer_name));
    }

    /**
     * Collects customer ids from the markers; duplicate ids collapse into one.
     */
    private static Set<Long> ids(Map<Marker, Customer> markers) {
        Set<Long> ids = new HashSet<>();
        for (Customer c : markers.values()) ids.add(c.getId());
        return ids;
    }

    @Test
    public void theRouteToACustomerEndsAtTheCustomersPin() {
        View list = shown(main, CustomersFragment.class).getView();
        type(list, R.id.cu_search_customer, "Bluewave");
        // Taps the row's map-pin icon rather than the row itself, which opens the route screen
        // instead of the card.
        row(list.findViewById(R.id.customers_list), 0).findViewById(R.id.mapPinImage).performClick();
        CustomerMapFragment route = shown(main, CustomerMapFragment.class);
        // The fix comes after the route screen shows, and only then are markers polled.
        driverAtAlBarsha();
        assertTrue(runUntil(() -> !customerMarkers(route).isEmpty()));
        // Takes the first marker the map returns and expects it on customer 103's pin to within
        // 1e-6.
        Marker end = customerMarkers(route).keySet().iterator().next();
        assertEquals(25.1857, end.getPosition().latitude, 1e-6);
        assertEquals(55.2654, end.getPosition().longitude, 1e-6);
        route.onInfoWindowClick(end);
        assertEquals("Bluewave Trading LLC", text(shown(main, CustomerDetailFragment.class).getView(), R.id.customer_name));
    }
}
