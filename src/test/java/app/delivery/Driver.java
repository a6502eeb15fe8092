package app.delivery;

import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.milenow.aurel.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.location.AppPrefs;
import app.order.HomeListFragment;
import app.order.LoadoutFragment;
import backend.BackendServer;

/** What the trips tests do as the driver: log in, open a screen as the app opens it, wait, tap. */
public final class Driver {
    private Driver() {
    }

    /** Location on, a fresh server, the seed driver logged in, the dashboard shown. */
    static MainActivity logIn() {
        return logIn(() -> { });
    }

    /** The same, with the fresh server's data changed by seed before the driver logs in. */
    static MainActivity logIn(Runnable seed) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Driving.freshServer();
        seed.run();
        return Driving.dashboard();
    }

    /** The day's load, accepted earlier on the server, brought onto the van by the load-out screen; the driver on duty. */
    static void onDutyWithTheLoad(MainActivity main) {
        new AppPrefs(main).saveDriverStatus(main, true);
        BackendServer.state().byId("loadouts", 501).addProperty("is_accepted", 1);
        open(main, LoadoutFragment.newInstance(1));
        if (!runUntil(() -> main.databaseManager.getAcceptedLoad() != null)) throw new AssertionError("no accepted load");
    }

    /** Shows f the way the dashboard and the screens do, and waits for its views. */
    static <F extends Fragment> F open(MainActivity main, F f) {
        main.showFragment(f, true, true);
        runUntil(() -> f.getView() != null);
        return f;
    }

    /** Back on the dashboard, taps the bottom navigation's Journey tab; returns the older journey once it shows. */
    static com.bellevan.app.fragments.JourneyPlanFragment journeyTab(MainActivity main) {
        if (!(shown(main) instanceof HomeListFragment)) main.onBackPressed();
        assertTrue(runUntil(() -> main.findViewById(R.id.navigation).isShown()));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_journey);
        assertTrue(runUntil(() -> shown(main) instanceof com.bellevan.app.fragments.JourneyPlanFragment && shown(main).getView() != null));
        return (com.bellevan.app.fragments.JourneyPlanFragment) shown(main);
    }

    /** On the day's trips, taps the orders of its one trip; returns the trip's plan once it shows. */
    static JourneyPlanFragment tripOrders(MainActivity main) {
        RecyclerView trips = main.findViewById(R.id.rv_trips_list);
        assertTrue(runUntil(() -> rows(trips) == 1));
        row(trips, 0).findViewById(R.id.cvTripOrders).performClick();
        assertTrue(runUntil(() -> shown(main) instanceof JourneyPlanFragment && shown(main).getView() != null));
        return (JourneyPlanFragment) shown(main);
    }

    /** The markers on the map of a screen (the map stand-in keeps them; it draws none). */
    public static List<Marker> markers(GoogleMap map) {
        return ReflectionHelpers.getField(map, "markers");
    }

    /** What the map does when the driver taps a marker. */
    public static boolean tap(GoogleMap map, Marker marker) {
        GoogleMap.OnMarkerClickListener listener = ReflectionHelpers.getField(map, "onMarkerClickListener");
        return listener.onMarkerClick(marker);
    }
}
