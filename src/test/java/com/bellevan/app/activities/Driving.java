package com.bellevan.app.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.milenow.aurel.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests of the start do as the driver: run the app until something shows, log in. */
final class Driving {
    private Driving() {
    }

    /** The server stand-in, seeded afresh. */
    static void freshServer() {
        BackendServer.start();
        BackendServer.reset();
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

    /** The next activity that a opens, waiting for it. */
    static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** Logs the seed driver in through the log-in screen (and its PIN step); returns MainActivity's intent. */
    static Intent logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "sampleco_driver");
        type(login, R.id.password, "van-2468");
        login.findViewById(R.id.email_sign_in_button).performClick();
        runUntil(() -> login.findViewById(R.id.etPin).isShown());
        type(login, R.id.etPin, "1357");
        login.findViewById(R.id.email_sign_in_button).performClick();
        return nextStarted(login);
    }

    static MainActivity dashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        runUntil(() -> main.findViewById(R.id.home_list) != null);
        return main;
    }
}
