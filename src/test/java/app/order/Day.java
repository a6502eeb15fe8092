package app.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bellevan.app.activities.LoginActivity;
import com.bellevan.app.activities.MainActivity;
import com.milenow.aurel.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the driver's-day tests do as the driver: log in, open a screen as the app opens it. */
final class Day {
    private Day() {
    }

    /** Runs the main looper (and the server's answers posted to it) until cond holds, up to 10 s. */
    static boolean runUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return true;
    }

    static void type(android.app.Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** A fresh server, the seed driver logged in, the dashboard shown. */
    static MainActivity logIn() {
        BackendServer.start();
        BackendServer.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "sampleco_driver");
        type(login, R.id.password, "van-2468");
        login.findViewById(R.id.email_sign_in_button).performClick();
        runUntil(() -> login.findViewById(R.id.etPin).isShown());
        type(login, R.id.etPin, "1357");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        runUntil(() -> main.findViewById(R.id.home_list) != null);
        return main;
    }

    /** Shows f the way the dashboard and the menu do, and waits for its views. */
    static <F extends Fragment> F open(MainActivity main, F f) {
        main.showFragment(f, true, true);
        runUntil(() -> f.getView() != null);
        return f;
    }
}
