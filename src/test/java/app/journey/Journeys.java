package app.journey;

import static com.bellevan.app.activities.Driving.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import java.time.Duration;

import app.location.AppPrefs;
import backend.BackendServer;

/** What the journey tests do as the driver: log in, open the journey from the dashboard, wait for the screens. */
final class Journeys {
    private Journeys() {
    }

    /** The server stand-in, seeded afresh, and what the driver allowed when the app asked. */
    static void freshServer() {
        Driving.freshServer();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper 300 ms ahead (what the screens post and animate). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Logs in and opens the journey from the dashboard's Single Point tile. */
    static MainActivity singlePoint() {
        MainActivity main = Driving.dashboard();
        singlePoint(main);
        return main;
    }

    /** On the dashboard, taps the Single Point tile and waits for the journey. */
    static void singlePoint(MainActivity main) {
        RecyclerView tiles = main.findViewById(R.id.home_list);
        runUntil(() -> tiles.getChildCount() > 0);
        Driving.tapTile(main, "Single Point");
        runUntil(() -> journey(main) != null && journey(main).isResumed());
    }

    /** The journey with the driver on duty and today's load on the phone. */
    static MainActivity onDuty() {
        MainActivity main = singlePoint();
        new AppPrefs(main).saveDriverStatus(main, true);
        todaysLoad(main);
        return main;
    }

    static JourneyFragment journey(MainActivity main) {
        Fragment f = Driving.shown(main);
        return f instanceof JourneyFragment ? (JourneyFragment) f : null;
    }

    /** The map page of the journey, with its order strip filled. */
    static OrderDetailFragment map(MainActivity main) {
        OrderDetailFragment map = child(main, "map_fragment");
        RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
        runUntil(() -> Driving.rows(strip) > 0 && strip.getChildCount() > 0);
        return map;
    }

    /** Taps the tile of order id in the map's order strip; the order sheet then shows it. */
    static void selectOnMap(OrderDetailFragment map, long id) {
        RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
        for (int i = 0; i < Driving.rows(strip); i++) {
            View tile = Driving.row(strip, i);
            if (((TextView) tile.findViewById(R.id.txt_order_id)).getText().toString().contains(String.valueOf(id))) {
                tile.findViewById(R.id.cvMain).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("order " + id + " is not in the map's strip");
    }

    /** Draws a stroke on a signature pad, as a finger would. */
    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 20, 0));
        idle();
    }

    /**
     * Today's load on the phone, accepted this morning: the loadout as the loadout screen syncs it, and
     * the van's stock (what the loadout screen leaves on the phone) its quantities.
     */
    static void todaysLoad(MainActivity main) {
        boolean[] done = {false};
        main.restClient.syncLoadouts(null, (ok, message) -> done[0] = true);
        runUntil(() -> done[0]);
        for (com.bellevan.app.models.LoadoutItem item : main.databaseManager.getLatestLoadout().getItems()) {
            for (com.bellevan.app.models.Product product : main.databaseManager.getProducts()) {
                if (product.getId() == item.getProduct().getId()) {
                    product.setInStock(item.getQuantity());
                    main.databaseManager.saveProduct(product);
                }
            }
        }
    }

    /** A GPS fix of the van at lat, lng, as the platform reports it. */
    static void fix(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Driving.fix(lat, lng, 5);
        idle();
    }

    /** A time n minutes ago in the app's date form (dd-MM-yyyy HH:mm:ss). */
    static String minutesAgo(int n) {
        return new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - n * 60000L));
    }

    /** The button of the order sheet that moves the order on (Accept, Arrive, Pickup, Deliver, ...). */
    static TextView action(OrderDetailFragment map) {
        return map.getView().findViewById(R.id.btn_proceed);
    }

    /** An order as the server stand-in keeps it. */
    static JsonObject serverOrder(long id) {
        return BackendServer.state().byId("orders", id);
    }

    /** An order as the phone keeps it (null when it has none). */
    static com.bellevan.app.models.Order phoneOrder(MainActivity main, long id) {
        for (com.bellevan.app.models.Order o : main.databaseManager.getOrders()) if (o.getId() == id) return o;
        return null;
    }

    /** The status id the server stand-in keeps for an order (1 open, 3 delivered, 10 skipped). */
    static long status(long id) {
        return serverOrder(id).getAsJsonObject("status").get("id").getAsLong();
    }

    static <T extends Fragment> T child(MainActivity main, String tag) {
        @SuppressWarnings("unchecked") T t = (T) journey(main).getChildFragmentManager().findFragmentByTag(tag);
        return t;
    }
}
