package com.bellevan.app.activities;

import static com.bellevan.app.activities.Driving.nextStarted;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Sign-up and forgot password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept after signUp returns so that tests can ask for the screen's next activity or read a
     * field's error.
     */
    private SignupActivity signup;

    @Before
    public void setUp() {
        // Reseeding keeps a driver registered by an earlier test from making this test's sign-up
        // clash or its lookups pass.
        Driving.freshServer();
    }

    private void signUp(String mobile) {
        // The default login is one the seed lacks, so finding it afterwards shows that the sign-up
        // stored it.
        signUp("sampleco_newdriver", mobile);
    }

    private void signUp(String login, String mobile) {
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.login_name, login);
        type(signup, R.id.driver_name, "Ravi Kumar");
        type(signup, R.id.saleperson_name, "Ravi");
        type(signup, R.id.mobile_number, mobile);
        type(signup, R.id.et_email, "ravi@sampleco.example");
        type(signup, R.id.password, "truck-1357");
        type(signup, R.id.confirm_password, "truck-1357");
        // The answer comes back later, on the main looper, so callers wait for its effect instead
        // of checking at once.
        signup.findViewById(R.id.email_sign_up_button).performClick();
    }

    private static ForgotPassActivity forgotPassword(String login) {
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        type(forgot, R.id.login_name, login);
        type(forgot, R.id.password, "new-pass-99");
        type(forgot, R.id.confirm_password, "new-pass-99");
        forgot.findViewById(R.id.cvForgotPassword).performClick();
        return forgot;
    }

    @Test
    public void signUpRegistersTheDriverAndReturnsToLogIn() {
        signUp("971509876543");
        assertEquals(LoginActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        assertNotNull(BackendServer.state().find("drivers", "login_name", "sampleco_newdriver"));
    }

    @Test
    public void aTakenLoginNameOrAnUnknownOneGetsTheServersMessage() {
        signUp("sampleco_driver", "971509876543");
        // The toast text is the server's message for the taken login, and waitFor runs the looper
        // until that answer arrives.
        Driving.waitFor(() -> "The login name has already been taken.".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen in the same test; its toast replaces the latest one, so this wait sees
        // only the forgot-password answer.
        forgotPassword("nobody_here");
        Driving.waitFor(() -> "No driver has this login name.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mobileNumberOutsideTheUaeIsRefused() {
        // "0509876543" lacks the 971 country prefix, so the screen puts the hint error on the
        // field itself.
        signUp("0509876543");
        assertEquals("Please add country code first. See Hint",
                ((EditText) signup.findViewById(R.id.mobile_number)).getError().toString());
        assertNull(BackendServer.state().find("drivers", "login_name", "sampleco_newdriver"));
    }

    @Test
    public void forgotPasswordSetsTheNewPassword() {
        ForgotPassActivity forgot = forgotPassword("sampleco_driver");
        assertEquals(LoginActivity.class.getName(), nextStarted(forgot).getComponent().getClassName());
        // The server stores the password exactly as typed, so the plain text compares directly.
        assertEquals("new-pass-99",
                BackendServer.state().find("drivers", "login_name", "sampleco_driver").get("password").getAsString());
    }
}
