/*
 * Exercises the journey screen after Journeys.onDuty, against a server state reset before each
 * test. The list child and the map fragment's strip both show the driver's three open orders, and
 * selecting an order on the map opens its sheet. A signed cash delivery moves the order to status
 * 3 and shows a toast, the printed invoice carries the collected amount and invoice number, and On
 * my way stamps the order on the server. Tests that edit server data do it before open(), because
 * onDuty loads what the server holds at that moment.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Delivering on the journey: the day's orders in the list and on the map, the map's order sheet, a cash delivery, its invoice, On my way; against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JourneyDeliveryTest {
    /**
     * Set by open(); each test calls it only after any server edits.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Journeys.freshServer();
    }

    private void open() {
        main = Journeys.onDuty();
    }

    @Test
    public void theDaysOrdersShowInTheListAndOnTheMap() {
        open();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        OrderDetailFragment map = Journeys.map(main);
        RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
        // The wait is on the list's rows; the strip's count is read right after it.
        Driving.runUntil(() -> Driving.rows(rows) == 3);
        // the driver's three open orders of today; 9004 is nobody's yet
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(3, strip.getAdapter().getItemCount());
    }

    @Test
    public void anOrderOpensInTheMapSheet() {
        open();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9002);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.bottom_sheet).getVisibility());
        assertTrue(((TextView) map.getView().findViewById(R.id.txt_order_number)).getText().toString().contains("9002"));
    }

    @Test
    public void cashDeliveryWithSignatureReachesTheServer() {
        // Set before open() so the phone loads the customer with this value.
        backend.BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        open();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        View sheet = map.getView();
        // The received-amount field is pre-filled with the order's amount, 64.05.
        assertEquals("64.05", ((EditText) sheet.findViewById(R.id.et_received_amount)).getText().toString());
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        sheet.findViewById(R.id.btn_proceed).performClick();
        // The result of the wait is not asserted; the assertEquals below does the checking.
        Driving.runUntil(() -> Journeys.status(9001) == 3);
        assertEquals(3, Journeys.status(9001));
        // The toast is read only after one has appeared.
        Driving.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInvoicePrintedAfterTheDeliveryShowsWhatWasCollected() {
        backend.BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        // The terminal printer is set up before going on duty, and its output is read back from
        // StandInDeviceService.printed.
        Driving.terminalPrinter();
        open();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        View sheet = map.getView();
        Journeys.sign(sheet.findViewById(R.id.signature_pad));
        sheet.findViewById(R.id.btn_proceed).performClick();
        // The invoice can be printed only after the delivery has completed.
        Driving.waitFor(() -> "Order Completed".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.cvPrintInvoice).performClick();
        // The first String among the printed items is taken as the receipt.
        String receipt = (String) StandInDeviceService.printed.stream().filter(p -> p instanceof String).findFirst().get();
        // (?s) lets .* match across line breaks, and " *" allows any number of spaces before
        // 64.05AED.
        assertTrue(receipt, receipt.matches("(?s).*Collected Amount: *64.05AED.*"));
        assertTrue(receipt, receipt.contains("INV-9001"));
    }

    @Test
    public void onMyWayIsSentToTheServer() {
        open();
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9002);
        // A location fix is given before On my way is sent.
        Journeys.fix(25.12, 55.21);
        map.getView().findViewById(R.id.cvOnMyWay).performClick();
        Driving.runUntil(() -> Journeys.serverOrder(9002).has("customer_notified_at"));
        assertTrue(Journeys.serverOrder(9002).has("customer_notified_at"));
    }
}
