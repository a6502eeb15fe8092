/*
 * Checks that a card payment which does not come back paid leaves an order open, on three paths:
 * the map sheet's card option, the list's order-detail sheet, and a multi-order submission with a
 * saved card token. onDutyWithACardGateway resets the server, turns on cards for the company with
 * a single gateway entry, gives customer 101 an AvlAssetCustQty and optionally a payment token,
 * and only then goes on duty so the phone loads this setup. The tests capture the activity started
 * for a result, run it or back out of it, hand the result to MainActivity and then read the
 * server's order status, expecting 1, still open.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.eldeno.EldeNoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Delivering for a card: the card gateway's stand-in answers unpaid, so the order stays open. */
@RunWith(RobolectricTestRunner.class)
public class JourneyCardTest {

    /** The driver on duty for a company that takes cards through its one gateway. */
    private static MainActivity onDutyWithACardGateway() {
        // Same setup with no token saved for the customer.
        return onDutyWithACardGateway(null);
    }

    /** The same, customer 101's card saved at the gateway under token (when not null) without its password. */
    private static MainActivity onDutyWithACardGateway(String token) {
        // The reset runs first so the edits below apply to the fresh state.
        Journeys.freshServer();
        // the company takes cards through its one gateway (PayTabs' EldeNo); eldeno.base.url is not set, so it answers unpaid
        JsonObject company = BackendServer.state().company();
        // Cards are enabled, and the gateways array gets one object holding the gateway name,
        // profile id and server key.
        company.addProperty("is_credit_card_enabled", 1);
        JsonObject gateway = new JsonObject();
        gateway.addProperty("gateway", "EldeNo");
        gateway.addProperty("profile_id", "P-1");
        gateway.addProperty("mobile_sdk_server_key", "SK-1");
        JsonArray gateways = new JsonArray();
        gateways.add(gateway);
        company.add("gateways", gateways);
        // Customer 101 gets an AvlAssetCustQty of 6, as in the cash delivery tests.
        BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        // The token is stored only when one is given.
        if (token != null) BackendServer.state().byId("customers", 101).addProperty("payment_token", token);
        // Going on duty last makes the phone load the company and customer as edited.
        return Journeys.onDuty();
    }

    @Test
    public void aCardThatIsNotPaidLeavesTheOrderOpen() {
        MainActivity main = onDutyWithACardGateway();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        View sheet = map.getView();
        // Card is chosen and the pad is signed before the action is pressed.
        sheet.findViewById(R.id.card_payment_card).performClick();
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        Journeys.action(map).performClick();
        Journeys.idle();

        // The delivery does not complete directly; it must start the card activity for a result.
        ShadowActivity.IntentForResult toCard = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the card screen opens", toCard);
        assertEquals(EldeNoActivity.class.getName(), toCard.intent.getComponent().getClassName());
        // The amount handed to the card screen is 64.05, the same amount the cash sheet pre-fills
        // for 9001.
        assertEquals(64.05, toCard.intent.getDoubleExtra("order_amount", 0), 0.001);
        // The card activity is built from the exact intent the app sent, so it sees the same
        // extras.
        EldeNoActivity card = Robolectric.buildActivity(EldeNoActivity.class, toCard.intent).setup().get();
        card.findViewById(R.id.pay).performClick();
        // Pay is pressed, and the test waits until the card activity finishes itself.
        Driving.runUntil(card::isFinishing);
        Intent answer = shadowOf(card).getResultIntent();
        // The default is true, so the check fails both when result is missing and when it reports
        // paid.
        assertFalse(answer.getBooleanExtra("result", true));
        // RESULT_OK carrying result false: the card screen closed normally but reports no payment.
        shadowOf(main).receiveResult(toCard.intent, Activity.RESULT_OK, answer);
        Journeys.idle();

        // not delivered: the server still has it open, and so does the phone
        assertEquals(1, Journeys.status(9001));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void backingOutOfTheCardScreenFromTheListLeavesTheOrderOpen() {
        MainActivity main = onDutyWithACardGateway();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        Driving.runUntil(() -> Driving.rows(list.getView().findViewById(R.id.rv_orders_list)) == 3);
        // onOrderAction is called directly with action 1, the menu's Details item, instead of
        // opening the menu.
        list.onOrderAction(Journeys.phoneOrder(main, 9001), null, 1); // the row's menu: Details
        Journeys.idle();
        // The detail sheet is the first OrderDetailFragment2 among the activity's fragments.
        View sheet = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderDetailFragment2).findFirst().get().getView();
        sheet.findViewById(R.id.cvCardRegistered).performClick();
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        sheet.findViewById(R.id.btn_proceed).performClick();
        Journeys.idle();

        ShadowActivity.IntentForResult toCard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EldeNoActivity.class.getName(), toCard.intent.getComponent().getClassName());
        // RESULT_CANCELED with no data intent, which the app must handle with the order left as it
        // was.
        shadowOf(main).receiveResult(toCard.intent, Activity.RESULT_CANCELED, null); // the driver backs out
        Journeys.idle();

        assertEquals(1, Journeys.status(9001));
        // The sheet stays on screen, so the driver can try again.
        assertTrue(sheet.isShown());
    }

    @Test
    public void severalOrdersSentForASavedCardWithoutAStoredPasswordReachTheServer() {
        MainActivity main = onDutyWithACardGateway("TOK-1");
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        View sheet = map.getView();
        sheet.findViewById(R.id.card_payment_card).performClick();
        // With card chosen, EldeNo and then multi-order mode are selected before more orders are
        // picked.
        sheet.findViewById(R.id.cvEldeno).performClick();
        sheet.findViewById(R.id.cvMultiOrders).performClick();
        Journeys.idle();
        // 9002 and 9003 join 9001 by selecting them on the map.
        Journeys.selectOnMap(map, 9002);
        Journeys.selectOnMap(map, 9003);
        View panel = sheet.findViewById(R.id.multiple_order_layout);
        // The multi-order signature section is expanded before its pad is signed.
        panel.findViewById(R.id.cvMultiSignatureExpandable).performClick();
        Journeys.idle();
        Journeys.sign(panel.findViewById(R.id.multi_signature_pad));
        panel.findViewById(R.id.btn_multi_proceed).performClick();

        // the request reaches the server, which answers that the card is not paid and leaves both open
        assertTrue(Driving.runUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && "The online payment could not be verified.".equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage()))));
        assertEquals(1, Journeys.status(9002));
        assertEquals(1, Journeys.status(9003));
    }
}
