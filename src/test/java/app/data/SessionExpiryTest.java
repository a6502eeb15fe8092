/*
 * Logs the seed driver in against a fresh server, then expires every session on the server before
 * the main screen is built, so the screen's first server call meets the expired session. The test
 * waits for the error alert, checks that it shows the server's text, and taps OK. It then expects
 * the log-in screen to be started, the main screen to be finishing, and the stored user token to
 * be gone.
 */
package app.data;

import static com.bellevan.app.activities.Driving.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.LoginActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.services.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.receipt.PreferenceStore;
import backend.BackendServer;

/** A 401 from the server ends the session: its message is shown, and OK returns to log-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredSessionShowsTheServersMessageAndReturnsToLogIn() {
        Driving.freshServer();
        Intent shell = Driver.logIn();
        // Expiring after log-in but before the activity is built leaves the app holding a token
        // that the server no longer accepts.
        BackendServer.state().expireSessions();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shell).setup().get();

        // A ProgressDialog is also an AlertDialog, so the wait skips it; otherwise a loading
        // spinner shown first would be read as the error.
        assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unauthenticated.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that the tap's start of the next activity and its finish take
        // effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(PreferenceStore.getString("user_token_pref"));
    }
}
