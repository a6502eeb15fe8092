/*
 * Tests the Google Pay and card charge paths, with SquarePaidSwitch deciding whether a token
 * counts as paid. attachedController builds a ChargeDialogController on a fresh activity, and
 * waitForDialogText pumps the main looper until a showing dialog holds the expected text. A charge
 * server is a local HttpServer on a free loopback port whose address goes into square.charge.host.
 * tearDown stops it and resets the switch and the property, so each test begins unpaid with no
 * charge server.
 */
package com.bellevan.app.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import payment.GooglePayAvailability;
import sqip.CardEntryActivityCommand;
import sqip.InAppPaymentsSdk;
import sqip.SquarePaidSwitch;

/** Paying through Square by Google Pay or card; the stand-in answers unpaid unless a test sets it to paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquarePaymentTest {
    /**
     * Null unless a test starts one; tearDown stops it.
     */
    private HttpServer chargeServer;

    @After
    public void tearDown() {
        // The switch and the system property outlive a single test, so both are reset after every
        // one.
        SquarePaidSwitch.setPaid(false);
        System.clearProperty("square.charge.host");
        if (chargeServer != null) {
            chargeServer.stop(0);
        }
    }

    @Test
    public void anUnpaidGooglePayTokenShowsTheNetworkFailure() throws Exception {
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-app");
        ChargeDialogController controller = attachedController();

        // With the switch left unpaid, the check ends in the network-failure dialog.
        controller.checkOrderStatus("google-pay-token");

        assertTrue(waitForDialogText("The payment server could not be reached."));
    }

    @Test
    public void aPaidTokenIsChargedOnTheChargeServer() throws Exception {
        InAppPaymentsSdk.setSquareApplicationId("sq0idp-app");
        SquarePaidSwitch.setPaid(true);
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        chargeServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chargeServer.createContext("/chargeForCookie", exchange -> {
            // Status 200 with length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        chargeServer.start();
        // Points the charge call at the local server; it ends with / as Retrofit requires of base
        // URLs.
        System.setProperty("square.charge.host", "http://127.0.0.1:" + chargeServer.getAddress().getPort() + "/");
        ChargeDialogController controller = attachedController();

        controller.checkOrderStatus("google-pay-token");

        assertTrue(waitForDialogText("The card was charged."));
    }

    @Test
    public void aSquareCardNonceGoesToTheAppWithoutAChargeServerAndIsRefusedByOne() throws Exception {
        String[] handedOn = new String[1];
        ChargeHandler handler = new ChargeHandler(new ChargeCall.ChargeCallFactory(GooglePayAvailability.getRetrofit()),
                RuntimeEnvironment.getApplication().getResources(), token -> handedOn[0] = token);
        // With no charge server set, the nonce is handed to the callback and the card screen is
        // told to finish.
        assertTrue(handler.handleEnteredCardInBackground(SquarePaidSwitch.enteredCard("cnon:1"))
                instanceof CardEntryActivityCommand.Finish);
        assertEquals("cnon:1", handedOn[0]);

        // Now a charge server that refuses with status 400 and a JSON message.
        chargeServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chargeServer.createContext("/chargeForCookie", exchange -> {
            byte[] body = "{\"message\":\"Card declined\"}".getBytes();
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        chargeServer.start();
        System.setProperty("square.charge.host", "http://127.0.0.1:" + chargeServer.getAddress().getPort() + "/");
        // A new handler whose callback would overwrite handedOn, so an unchanged cnon:1 shows this
        // nonce never reached it.
        handler = new ChargeHandler(new ChargeCall.ChargeCallFactory(GooglePayAvailability.getRetrofit()),
                RuntimeEnvironment.getApplication().getResources(), token -> handedOn[0] = "charged elsewhere");
        CardEntryActivityCommand refused = handler.handleEnteredCardInBackground(SquarePaidSwitch.enteredCard("cnon:2"));

        // The server's message becomes the refused command's errorMessage, read by reflection.
        assertEquals("Card declined", ReflectionHelpers.getField(refused, "errorMessage"));
        assertEquals("cnon:1", handedOn[0]);
    }

    private static ChargeDialogController attachedController() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built with the same Retrofit the Google Pay check uses.
        ChargeDialogController controller = new ChargeDialogController(
                new ChargeCall.ChargeCallFactory(GooglePayAvailability.getRetrofit()));
        // The token callback does nothing; the tests read results from the dialogs.
        controller.attach(activity, token -> { });
        return controller;
    }

    private static boolean waitForDialogText(String text) throws InterruptedException {
        // Up to 300 rounds of idle plus a 10 ms sleep, about 3 s, so replies from the HTTP thread
        // have time to arrive.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is searched, and only while it is showing.
            if (dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
