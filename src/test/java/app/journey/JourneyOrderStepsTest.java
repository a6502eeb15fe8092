/*
 * Walks through single order steps on the map's order sheet. Each test resets the server and edits
 * the orders or company it needs; open() then goes on duty and fetches the map fragment. The test
 * selects an order, reads the sheet's action label and presses it. Accept shows a dialog that
 * lists an already accepted order running late, and only the dialog's confirm sends the accept.
 * Arrive then pickup, a bid, OTP verify, a scan result and a skip with a reason are each checked
 * by polling the server's order record for the field or status that step writes.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The steps an order takes on the map's order sheet besides its delivery: accept, arrive and pickup, a bid, the OTP check, a scan at the door, a skip. */
@RunWith(RobolectricTestRunner.class)
public class JourneyOrderStepsTest {
    /**
     * Both are set by open() and stay null until a test calls it, so server edits come first.
     */
    private MainActivity main;
    private OrderDetailFragment map;

    @Before
    public void setUp() {
        Journeys.freshServer();
    }

    private void open() {
        main = Journeys.onDuty();
        map = Journeys.map(main);
    }

    @Test
    public void acceptShowsTheLateOrderAndWaitsForConfirm() {
        // The company's is_accepted flag is set to 1 before going on duty.
        BackendServer.state().company().addProperty("is_accepted", 1);
        JsonObject running = Journeys.serverOrder(9002);
        // 9002 was accepted 45 minutes ago with a 30-minute duration, so it is 15 minutes past its
        // time and shows in the late list.
        running.addProperty("is_accepted_fullfilment_order", 1);
        running.addProperty("accept_order_duration", "30");
        running.addProperty("accept_fulfillment_order_date", Journeys.minutesAgo(45));
        open();
        Journeys.selectOnMap(map, 9001);
        // An unaccepted 9001 offers Accept as the sheet's action.
        assertEquals("Accept", Journeys.action(map).getText().toString());
        Journeys.action(map).performClick();
        Journeys.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView late = dialog.findViewById(R.id.co_order_list);
        assertEquals(2, late.getAdapter().getItemCount()); // header and the running order 9002
        dialog.findViewById(R.id.cvAcceptOrder).performClick();
        Journeys.idle();
        // After cvAcceptOrder but before cvConfirm, 9001 must not be accepted on the server; a
        // missing field counts as 0.
        assertEquals(0, Journeys.serverOrder(9001).has("is_accepted_fullfilment_order") ? Journeys.serverOrder(9001).get("is_accepted_fullfilment_order").getAsInt() : 0);
        dialog.findViewById(R.id.cvConfirm).performClick();
        // Only the confirm button makes the accept reach the server.
        Driving.runUntil(() -> Journeys.serverOrder(9001).has("is_accepted_fullfilment_order"));
        assertEquals(1, Journeys.serverOrder(9001).get("is_accepted_fullfilment_order").getAsInt());
    }

    @Test
    public void arriveThenPickupAreSentToTheServer() {
        BackendServer.state().company().addProperty("is_accepted", 1);
        // 9002 was accepted 5 minutes ago and is_p2p is set, and with these the sheet offers
        // Arrive.
        Journeys.serverOrder(9002).addProperty("is_accepted_fullfilment_order", 1);
        Journeys.serverOrder(9002).addProperty("accept_fulfillment_order_date", Journeys.minutesAgo(5));
        Journeys.serverOrder(9002).addProperty("is_p2p", 1);
        open();
        // A location fix is given before arriving.
        Journeys.fix(25.12, 55.21);
        Journeys.selectOnMap(map, 9002);
        assertEquals("Arrive", Journeys.action(map).getText().toString());
        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.serverOrder(9002).has("is_order_arrived"));
        // The label changes to Pickup only after the arrive has been answered, so both changes are
        // waited for.
        Driving.runUntil(() -> "Pickup".equals(Journeys.action(map).getText().toString()));
        assertEquals("Pickup", Journeys.action(map).getText().toString());
        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.serverOrder(9002).has("is_order_pickup"));
        assertEquals(1, Journeys.serverOrder(9002).get("is_order_pickup").getAsInt());
    }

    @Test
    public void bidForAnOpenOrder() {
        JsonObject open = Journeys.serverOrder(9001);
        // is_bid is set together with an empty deliver_by object, and the sheet then offers PLACE
        // BID.
        open.addProperty("is_bid", 1);
        open.add("deliver_by", new JsonObject());
        open();
        Journeys.selectOnMap(map, 9001);
        assertEquals("PLACE BID", Journeys.action(map).getText().toString());
        ((EditText) map.getView().findViewById(R.id.et_received_bid_amount)).setText("40");
        ((Spinner) map.getView().findViewById(R.id.sp_arrive_spinner)).setSelection(1);
        // The bid amount of 40 and spinner entry 1 are filled in before the bid is sent.
        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.serverOrder(9001).has("bid"));
        assertTrue(Journeys.serverOrder(9001).has("bid"));
    }

    @Test
    public void otpCheckOpensTheDeliverySteps() {
        // OTP is enabled with 4321, the same code typed below.
        Journeys.serverOrder(9002).addProperty("isOtpEnabled", 1);
        Journeys.serverOrder(9002).addProperty("otp", "4321");
        open();
        Journeys.selectOnMap(map, 9002);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.ll_otp).getVisibility());
        ((EditText) map.getView().findViewById(R.id.et_otp)).setText("4321");
        map.getView().findViewById(R.id.btn_otp_verify).performClick();
        Driving.runUntil(() -> Journeys.serverOrder(9002).has("otp_verified_at"));
        // After the server stamps otp_verified_at, idling lets the sheet update before ll_deliver
        // is checked.
        Journeys.idle();
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.ll_deliver).getVisibility());
    }

    @Test
    public void scanOfThePackageAtTheCustomerIsVerified() {
        open();
        Journeys.fix(25.12, 55.21);
        Journeys.selectOnMap(map, 9001);
        map.getView().findViewById(R.id.cvScan).performClick();
        // cvScan starts an activity, and its result is handed back as RESULT_OK with scanned_data
        // SC-9001.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertNotNull(scan);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanned_data", "SC-9001"));
        Driving.runUntil(() -> Journeys.serverOrder(9001).has("is_order_pickup"));
        // scan_state AtCustomerSite together with is_order_pickup 1 shows the scan was counted at
        // the customer.
        assertEquals("AtCustomerSite", Journeys.serverOrder(9001).getAsJsonObject("scan_state").get("name").getAsString());
        assertEquals(1, Journeys.serverOrder(9001).get("is_order_pickup").getAsInt());
    }

    @Test
    public void skipWithAReason() {
        open();
        Journeys.selectOnMap(map, 9002);
        map.getView().findViewById(R.id.cvSkipOption).performClick();
        Journeys.idle();
        ((Spinner) map.getView().findViewById(R.id.sp_skip_spinner)).setSelection(1);
        Journeys.idle();
        Journeys.action(map).performClick();
        Driving.runUntil(() -> Journeys.status(9002) == 10);
        // A skipped order's status reads 10 on the server.
        assertEquals(10, Journeys.status(9002));
    }
}
