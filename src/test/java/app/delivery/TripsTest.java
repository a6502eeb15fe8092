/*
 * Covers the trips screen and what hangs off a trip: its stops list, the journey plan whose child
 * fragments hold the order list (tag list_fragment) and the map (tag map_fragment), the list's
 * sort buttons, the order of stored trips when offline, and the stops adapter's row binding. Each
 * test starts from a logged-in MainActivity, opens TripsFragment through Driver.open and reaches
 * deeper screens by row clicks or Driver.tripOrders. Waiting is done by polling runUntil on row
 * counts, on the shown fragment or on reflected fields. Private state, such as the map and the
 * company, is read or changed with ReflectionHelpers. One test saves instance state, tears the
 * activity down and rebuilds it from that Bundle, then checks that the stops screen comes back.
 */
package app.delivery;

import static app.delivery.Driver.open;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.TripOrder;
import com.google.android.gms.maps.GoogleMap;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapters.TripStopsAdapter;
import backend.BackendServer;

/** The day's trips (the dashboard's "Multi Point"), a trip's stops, its order list and its map. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * The logged-in activity from setUp; a new one is made for each test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = Driver.logIn();
    }

    /** Opens the plan's map tab and waits for its map. */
    private static JourneyPlanFragment3 mapTab(JourneyPlanFragment plan) {
        // The map fragment is fetched by tag before its tab is clicked, so it must already exist
        // in the plan's child manager; the wait is on its private map field becoming non-null.
        JourneyPlanFragment3 map = (JourneyPlanFragment3) plan.getChildFragmentManager().findFragmentByTag("map_fragment");
        plan.getView().findViewById(R.id.cv_tab_map).performClick();
        assertTrue(runUntil(() -> ReflectionHelpers.getField(map, "map") != null));
        return map;
    }

    @Test
    public void aTripOpensItsStopsItsListAndItsMap() {
        open(main, TripsFragment.newInstance());
        RecyclerView trips = main.findViewById(R.id.rv_trips_list);
        // The server data here holds one trip, 501.
        assertTrue(runUntil(() -> rows(trips) == 1));
        assertEquals("Trip # 501", ((TextView) row(trips, 0).findViewById(R.id.trip_name)).getText().toString());

        // Tapping the trip's card shows its stops screen, which should list three stops.
        row(trips, 0).findViewById(R.id.cvTripStop).performClick();
        assertTrue(runUntil(() -> shown(main) instanceof TripStopsFragment && shown(main).getView() != null));
        assertEquals(3, rows(shown(main).getView().findViewById(R.id.rv_stops_list)));

        // Back returns to the trip list, and from there Driver.tripOrders opens the plan.
        main.onBackPressed();
        assertTrue(runUntil(() -> shown(main) instanceof TripsFragment));
        JourneyPlanFragment plan = Driver.tripOrders(main);

        // Fetched by tag before its tab is clicked, like the map fragment in mapTab.
        JourneyPlanFragment2 list = (JourneyPlanFragment2) plan.getChildFragmentManager().findFragmentByTag("list_fragment");
        plan.getView().findViewById(R.id.cv_tab_list).performClick();
        assertTrue(runUntil(() -> rows(list.getView().findViewById(R.id.rv_orders_list)) == 3));

        // mapTab waits for the map to exist before its markers are counted.
        GoogleMap googleMap = ReflectionHelpers.getField(mapTab(plan), "map");
        assertTrue(runUntil(() -> Driver.markers(googleMap).size() >= 3));
    }

    /** The trip's orders on the journey's list tab, once its three orders are listed. */
    private JourneyPlanFragment2 tripList() {
        // Repeats the middle steps of the first test; callers rely on three rows already being
        // present.
        open(main, TripsFragment.newInstance());
        JourneyPlanFragment plan = Driver.tripOrders(main);
        JourneyPlanFragment2 list = (JourneyPlanFragment2) plan.getChildFragmentManager().findFragmentByTag("list_fragment");
        plan.getView().findViewById(R.id.cv_tab_list).performClick();
        assertTrue(runUntil(() -> rows(list.getView().findViewById(R.id.rv_orders_list)) == 3));
        return list;
    }

    /** The process dies while a trip's stops show; the system rebuilds the screen from what it saved. */
    @Test
    public void aTripsStopsAreListedAgainAfterTheProcessIsRestored() {
        open(main, TripsFragment.newInstance());
        RecyclerView trips = main.findViewById(R.id.rv_trips_list);
        assertTrue(runUntil(() -> rows(trips) == 1));
        row(trips, 0).findViewById(R.id.cvTripStop).performClick();
        assertTrue(runUntil(() -> shown(main) instanceof TripStopsFragment && shown(main).getView() != null));

        // Follows the order the system uses when it kills a backgrounded app: pause, stop, save
        // state into the Bundle, destroy.
        Bundle state = new Bundle();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnSaveInstanceState(main, state);
        system.callActivityOnDestroy(main);
        Driving.processDies(TripStopsFragment.class);
        // A new activity is built from the same intent and set up with the saved Bundle, as on a
        // restore.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertTrue(runUntil(() -> shown(restored) instanceof TripStopsFragment && shown(restored).getView() != null));
        // The restored stops screen must again list all three stops.
        assertEquals(3, rows(shown(restored).getView().findViewById(R.id.rv_stops_list)));
    }

    @Test
    public void theOrderAmountSortReadsAmountsWrittenWithADecimalComma() {
        JourneyPlanFragment2 list = tripList();
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        // a courier company's amounts are written in the phone's number format: 126,00 on a German phone
        Company company = ReflectionHelpers.getField(list, "company");
        ReflectionHelpers.setField(company.getCompany_type(), "company_type_name", "Courier");
        Locale phone = Locale.getDefault();
        // The default locale is switched only around the click and restored in finally, so a
        // failure cannot leave later tests running with German number formats.
        Locale.setDefault(Locale.GERMANY);
        try {
            list.getView().findViewById(R.id.btn_order_qty_sort).performClick();
            Driving.settle();
        } finally {
            Locale.setDefault(phone);
        }
        // Passing means the sort finished without throwing on amounts like 126,00 and still shows
        // all three rows.
        assertEquals(3, rows(rows));
    }

    @Test
    public void theTripListMeasuresItsDistancesFromTheVan() {
        JourneyPlanFragment2 list = tripList();
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        // A fix for the van is fed in and settled before sorting, so the distances have a starting
        // point.
        Driving.fix(25.1857, 55.2654, 5); // the van in Business Bay
        Driving.settle();
        // btn_close_sort sorts by distance, and the first row's amount field then shows that
        // distance.
        list.getView().findViewById(R.id.btn_close_sort).performClick();
        Driving.settle();
        // the closest order is within 100 km (1000 units of 100 m), not the 6,000 km from (0, 0)
        String closest = ((TextView) row(rows, 0).findViewById(R.id.txt_order_amount)).getText().toString().trim();
        // Double.parseDouble needs a dot-decimal number; the text read is also the failure
        // message.
        assertTrue(closest, Double.parseDouble(closest) < 1000);
    }

    @Test
    public void theStoredTripsComeNewestFirst() {
        // Moving 9003 to load 502 splits the orders into two trips, 501 and 502.
        BackendServer.state().byId("orders", 9003).addProperty("load_out_id", 502); // a second trip
        open(main, TripsFragment.newInstance());
        // Both trips must load once while online before the network is turned off.
        assertTrue(runUntil(() -> rows(main.findViewById(R.id.rv_trips_list)) == 2));

        // With the network off, syncTrips has to answer from the trips it stored.
        Driving.online(false);
        List<Long> given = new ArrayList<>();
        // The callback collects trip ids in the order it is given them.
        main.restClient.syncTrips((trips, ok, message) -> trips.forEach(t -> given.add(t.getId())), null);
        // Newest first: 502 comes before 501.
        assertEquals(Arrays.asList(502L, 501L), given);
    }

    @Test
    public void theHeatMapShowsTheAutoAssignedOrders() {
        open(main, TripsFragment.newInstance());
        JourneyPlanFragment3 map = mapTab(Driver.tripOrders(main));
        GoogleMap googleMap = ReflectionHelpers.getField(map, "map");
        assertTrue(runUntil(() -> Driver.markers(googleMap).size() >= 3));
        Driving.settle(); // the map's own refresh clears overlays: the driver turns the heat map on once it has loaded

        map.getView().findViewById(R.id.cvHeatMap).performClick();
        // tileOverlays is read from the map object by reflection; exactly one overlay means the
        // heat map was added once.
        assertTrue(runUntil(() -> ((List<?>) ReflectionHelpers.getField(googleMap, "tileOverlays")).size() == 1));
    }

    /** A stop's row, reused after a stop without a customer, shows this stop's customer. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aStopAfterOneWithoutACustomerShowsItsCustomer() {
        Customer clinic = new Customer();
        clinic.setName("Al Noor Clinic");
        TripOrder bare = new TripOrder(), visited = new TripOrder();
        visited.setCustomer(clinic);
        // The same list feeds every bind, position 0 with no customer and position 1 with one.
        RecyclerView.Adapter stops = new TripStopsAdapter(Arrays.asList(bare, visited), main, null, null, null);
        // A FrameLayout serves as the parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder row = stops.onCreateViewHolder(new FrameLayout(main), 0);
        // The same holder is bound first to the stop without a customer and then to the one with a
        // customer, so the second bind has to undo any hiding done by the first.
        stops.onBindViewHolder(row, 0);
        stops.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.txt_customer).getVisibility());
    }
}
