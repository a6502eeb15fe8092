/*
 * Drives the log-in flow under Robolectric against BackendServer, with each test starting from the
 * server state Driving.freshServer sets up. The splash screen hands off to LoginActivity, and
 * logIn builds that activity, types a name and password and taps sign-in. Each test then reads the
 * outcome from the activity started next, the alert dialog shown, a field's error text or the
 * stored token. The PIN test expects the seeded driver's record to ask for a PIN, while the
 * dashboard test turns that step off in the server data before logging in.
 */
package com.bellevan.app.activities;

import static com.bellevan.app.activities.Driving.nextStarted;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.receipt.PreferenceStore;
import backend.BackendServer;

/** The start: splash, log-in with its checks, and the PIN step, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    /**
     * Set by logIn so a test can inspect the activity it drove; null until logIn runs.
     */
    private LoginActivity login;

    /**
     * Runs before every test, so server edits one test makes, such as pin_enabled, are made on the
     * state Driving.freshServer gives it.
     */
    @Before
    public void setUp() {
        Driving.freshServer();
    }

    /**
     * Builds and fully sets up a new LoginActivity, fills both fields and clicks sign-in. The
     * local field checks report at once, but server answers arrive later, so callers wait for them
     * with runUntil or nextStarted.
     */
    private void logIn(String name, String password) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, name);
        type(login, R.id.password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void splashOpensLogInWhenNobodyIsLoggedIn() {
        // Grants these permissions beforehand, so the splash runs as if the user had already
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so the splash's delayed work runs and it
        // can start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash must also have finished itself rather than staying under the log-in screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rightPasswordOpensTheDashboard() {
        // Turns the PIN step off for the seeded driver in the server's drivers table, so a right
        // password leads straight to MainActivity.
        BackendServer.state().find("drivers", "login_name", "sampleco_driver").addProperty("pin_enabled", 0);
        logIn("sampleco_driver", "van-2468");
        // After the next activity, the token stored under user_token_pref must be set.
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PreferenceStore.getString("user_token_pref"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("sampleco_driver", "wrong-pass");
        // Waits for a dialog that is not a ProgressDialog: ProgressDialog is an AlertDialog
        // subclass, so the spinner shown while the request runs would otherwise match first.
        assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the server's bad-credentials text as it was sent.
        assertEquals("These credentials do not match our records.", shadowOf(dialog).getMessage().toString());
        // No next activity: a failed log-in stays on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordShowsTheFieldsError() {
        // An empty password is caught before any request, so the error is already on the password
        // field when the click returns.
        logIn("sampleco_driver", "");
        assertEquals(login.getString(R.string.error_field_required),
                ((EditText) login.findViewById(R.id.password)).getError().toString());
    }

    @Test
    public void loginNameWithoutTheCompanyPrefixShowsItsError() {
        // A name lacking the prefix the seeded name has fails the local check, and the error lands
        // on the email field.
        logIn("driver", "van-2468");
        assertEquals(login.getString(R.string.error_field_aurel),
                ((EditText) login.findViewById(R.id.email)).getError().toString());
    }

    @Test
    public void pinStepAsksForThePinTheServerSent() {
        // No pin_enabled edit here, so the seeded driver's record decides that the PIN step
        // follows.
        logIn("sampleco_driver", "van-2468");
        View pin = login.findViewById(R.id.etPin);
        // The PIN field only shows after the server accepts the password, so the test waits for
        // it.
        assertTrue(runUntil(pin::isShown));
        // A wrong PIN is rejected with invalid_pin_code on the PIN field, checked straight after
        // the click.
        type(login, R.id.etPin, "0000");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(login.getString(R.string.invalid_pin_code), ((EditText) pin).getError().toString());
        // 1357 is the PIN accepted for the seeded driver; the same sign-in button submits the PIN
        // step.
        type(login, R.id.etPin, "1357");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
