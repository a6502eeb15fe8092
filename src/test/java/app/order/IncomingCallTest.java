/*
 * Checks that a ringing phone-state broadcast carrying a seeded customer's number leads the app to
 * start IncomingCallActivity, and that this screen shows that customer's name and ID. The steps
 * run in order: reset the server, log in so the customers are loaded, send the broadcast, drain
 * the main looper, then build the recorded intent into a real activity and read its views.
 */
package app.order;

import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bellevan.app.activities.IncomingCallActivity;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A known customer's call opens the caller screen. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @Test
    public void aKnownCustomerRingingOpensTheCallerScreen() {
        freshServer();
        logIn(); // the customers come down with the log-in
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+971 50 333 4455"));
        // The broadcast is only handled when the main looper runs. Without draining it first,
        // getNextStartedActivity would find no intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records the started intent. Building the activity from that same intent
        // hands its extras to the screen, which reads them to fill in the caller's name and ID.
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, opened).setup().get();
        assertEquals("Khalid Al Mansoori", text(screen.getWindow().getDecorView(), R.id.tv_caller_name));
        assertEquals("ID: 102", text(screen.getWindow().getDecorView(), R.id.tv_caller_id));
    }
}
