package app.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.HomeItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as the driver reaches the order screens: the server stand-in running, the seed driver
 * logged in through the log-in screen, and the dashboard's tiles.
 */
final class OrderScreens {
    private static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    private OrderScreens() {
    }

    /** Closes the main screen of the last log-in (its screens let go of what they hold). */
    static void close() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** Starts the server stand-in afresh and logs the seed driver in; returns the main screen. */
    static MainActivity logIn() {
        return logIn(() -> {
        });
    }

    /** The same, with the server's data changed first (by serverSetup). */
    static MainActivity logIn(Runnable serverSetup) {
        Driving.freshServer();
        serverSetup.run();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.CALL_PHONE");
        mainScreen = Robolectric.buildActivity(MainActivity.class, Driving.logIn()).setup();
        Driving.idle();
        return mainScreen.get();
    }

    /**
     * The main screen as the system builds it anew from its saved state, after a turn of the phone;
     * between runs once the old one is gone (e.g. what the death of the app's process undoes).
     */
    static MainActivity recreate(Runnable between) {
        android.os.Bundle state = new android.os.Bundle();
        mainScreen.pause().stop().saveInstanceState(state).destroy();
        between.run();
        mainScreen = Robolectric.buildActivity(MainActivity.class, mainScreen.getIntent()).setup(state);
        Driving.idle();
        return mainScreen.get();
    }

    /** Accepts the seed driver's loadout (all its products, coupon books and assets), as the loadout screen does. */
    static void acceptLoadout(MainActivity main) {
        com.bellevan.app.models.dto.LoadoutDTO dto = new com.bellevan.app.models.dto.LoadoutDTO();
        dto.setLoadOutId(501);
        dto.setItems("[{\"productId\":11,\"quantity\":40,\"accepted\":1},{\"productId\":12,\"quantity\":10,\"accepted\":1},"
                + "{\"productId\":13,\"quantity\":12,\"accepted\":1},{\"productId\":14,\"quantity\":2,\"accepted\":1},"
                + "{\"productId\":71,\"quantity\":3,\"accepted\":1},{\"productId\":81,\"quantity\":2,\"accepted\":1}]");
        boolean[] done = {false};
        main.restClient.acceptLoadout(dto, (loadout, ok, message) -> done[0] = ok);
        Driving.waitFor(() -> done[0]);
    }

    /** Taps a dashboard tile (HomeItem id) and returns the screen it shows. */
    static Fragment openTile(MainActivity main, long tile) {
        HomeListFragment home = (HomeListFragment) main.getSupportFragmentManager().findFragmentByTag("HomeListFragment");
        home.onItemClick(new HomeItem(tile, ""), 0);
        Driving.idle();
        return Driving.shown(main);
    }
}
