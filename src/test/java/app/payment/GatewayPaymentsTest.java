/*
 * Tests the card-payment screen and the PayPal verifier against a local HTTP server that answers
 * for both gateways. setUp stores one company with both gateway configurations and starts the
 * server on a free loopback port. It then points both clients at that server through system
 * properties, which tearDown clears. The paid flag switches every handler from a declined or
 * created answer to a paid or approved one. The PayTabs handler also keeps the last form body for
 * checks.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.app.Application;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.eldeno.EldeNoActivity;
import com.bellevan.app.models.Company;
import com.milenow.aurel.R;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.data.DatabaseManager;
import io.realm.Realm;

/**
 * Paying by card through PayTabs (EldeNo) and PayPal. A gateway here answers unpaid; the test
 * switches it to paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayPaymentsTest {
    private HttpServer gateway;
    /**
     * Read on the server's handler threads and written by the test thread, hence volatile.
     */
    private volatile boolean paid;
    /**
     * Stays empty until the first PayTabs request arrives.
     */
    private volatile String lastForm = "";

    @Before
    public void setUp() throws IOException {
        // The store must be initialised before replaceCompanies writes to it.
        Realm.init(RuntimeEnvironment.getApplication());
        // The EldeNo profile P-1 and server key SK-1 stored here are what the payment form later
        // carries.
        new DatabaseManager().replaceCompanies(Collections.singletonList(new Gson().fromJson(
                "{\"gateways\":[{\"gateway\":\"EldeNo\",\"profile_id\":\"P-1\",\"mobile_sdk_server_key\":\"SK-1\"},"
                        + "{\"gateway\":\"PayPal\",\"public_key\":\"client\",\"private_key\":\"secret\"}]}", Company.class)));
        // Port 0 asks the system for a free port; the real port is read back when building the
        // base URL.
        gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/paytabs", exchange -> {
            // Reads exactly Content-Length bytes of the form body; a request without that header
            // makes parseInt throw inside the handler.
            lastForm = new String(exchange.getRequestBody().readNBytes(Integer.parseInt(exchange.getRequestHeaders().getFirst("Content-Length"))), StandardCharsets.UTF_8);
            answer(exchange, paid ? "{\"response_code\":\"100\",\"transaction_id\":\"T-55\"}"
                    : "{\"response_code\":\"4003\",\"result\":\"declined\"}");
        });
        // The token endpoint always grants, so only the payment lookup decides the outcome.
        gateway.createContext("/v1/oauth2/token", exchange -> answer(exchange, "{\"access_token\":\"AT\"}"));
        // Unpaid, the payment stays in state "created"; paid, it is approved with one sale whose
        // id is SALE-7.
        gateway.createContext("/v1/payments/payment/PAY-1", exchange -> answer(exchange, paid
                ? "{\"state\":\"approved\",\"transactions\":[{\"related_resources\":[{\"sale\":{\"id\":\"SALE-7\"}}]}]}"
                : "{\"state\":\"created\"}"));
        gateway.start();
        String base = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/";
        System.setProperty("eldeno.base.url", base + "paytabs");
        System.setProperty("paypal.base.url", base);
    }

    @After
    public void tearDown() {
        gateway.stop(0);
        System.clearProperty("eldeno.base.url");
        System.clearProperty("paypal.base.url");
    }

    @Test
    public void payTabsCardPaymentScreenAnswersUnpaidThenPaid() throws Exception {
        // With paid still false, the screen still finishes with RESULT_OK but reports result false
        // and toasts the gateway's result text.
        assertFalse(payOnEldeNoScreen().getBooleanExtra("result", true));
        assertEquals("declined", ShadowToast.getTextOfLatestToast());
        paid = true;
        Intent result = payOnEldeNoScreen();

        assertTrue(result.getBooleanExtra("result", false));
        assertEquals("T-55", result.getStringExtra("trans_ref"));
        // The form starts with the merchant id and server key, then carries order 4711 as the cart
        // id and 8.4 as the amount.
        assertTrue(lastForm.startsWith("merchant_id=P-1&secret_key=SK-1&"));
        assertTrue(lastForm.contains("&cart_id=4711&cart_amount=8.4&"));
    }

    /** Opens the card payment screen as the wallet and order forms do (request 4001) and taps pay. */
    private static Intent payOnEldeNoScreen() {
        // The order id, keys and amount go in as extras, which is how they reach the form body the
        // server records.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EldeNoActivity.class)
                .putExtra("Orderid", 4711L).putExtra("profile_id", "P-1").putExtra("server_key", "SK-1")
                .putExtra("client_key", "CK-1").putExtra("order_amount", 8.4);
        EldeNoActivity activity = Robolectric.buildActivity(EldeNoActivity.class, start).setup().get();
        activity.findViewById(R.id.pay).performClick();
        // Waits until the activity finishes itself after the gateway replies.
        Driving.runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void payPalPaymentGivesItsSaleOnlyOnceApproved() {
        // verify looks up the payment by id and returns null while it is not approved, or the sale
        // id once it is.
        PaymentVerifier verifier = new PaymentVerifier(RuntimeEnvironment.getApplication(), false);
        assertNull(verifier.verify("PAY-1"));
        paid = true;
        assertEquals("SALE-7", verifier.verify("PAY-1"));
    }

    /**
     * Sends a 200 with the exact body length, then closes the body stream, which completes the
     * exchange.
     */
    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
