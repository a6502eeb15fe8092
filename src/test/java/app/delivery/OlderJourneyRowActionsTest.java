/*
 * Runs the older journey's row actions against the test server. Each test starts from a fresh
 * log-in, with the driver on duty and the load on the van. A test reaches a row through tap, which
 * opens the Journey tab unless a journey is already shown, waits for the three orders, and clicks
 * a button on the matching row; the collect button opens a dialog read through ShadowDialog.
 * Results are checked on the server's live order objects. The offline tests turn the network off,
 * expect the saved-locally toast, then run the order sync. After each test, an order form left
 * open is closed.
 */
package app.delivery;

import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.fragments.JourneyPlanFragment;
import com.bellevan.app.fragments.OrdersFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.CreateOrderFragment2;
import app.order.CustomerMapFragment;
import backend.BackendServer;

/** The older journey's row actions not run by OlderJourneyTest: notify, route, collect with a signature, return then skip, a delivery and a skip made offline and sent by the order sync, edit, new order. */
@RunWith(RobolectricTestRunner.class)
public class OlderJourneyRowActionsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Driver.logIn();
        Driver.onDutyWithTheLoad(main);
    }

    /** An order form left open stays on the app's event bus and would take the next test's picked items: the driver leaves it. */
    @After
    public void leaveTheOrderForm() {
        // Backs out of the order form if it is shown, then idles so the form's teardown runs
        // before the next test starts.
        if (shown(main) instanceof CreateOrderFragment2) main.onBackPressed();
        Driving.idle();
    }

    /**
     * Returns the server's live object for the order, so changes the app makes later show up on
     * it.
     */
    private JsonObject order(long id) {
        return BackendServer.state().byId("orders", id);
    }

    /** Order 9001, made open, then its row's collect button tapped (the collect dialog shows). */
    private JsonObject collectOpenOrder9001() {
        JsonObject o = order(9001);
        // The status is changed on the server before tap opens the journey, so the list it loads
        // shows the order as open.
        o.add("status", JsonParser.parseString("{\"id\": 1, \"name\": \"Open\"}"));
        tap("9001", R.id.btn_row_collect);
        return o;
    }

    /** Opens the older journey and taps the row action button of the order. */
    private void tap(String number, int button) {
        Fragment container = shown(main);
        // Reuses a journey that is already shown, so a second tap in the same test does not reopen
        // the tab.
        if (!(container instanceof JourneyPlanFragment)) container = Driver.journeyTab(main);
        Fragment c = container;
        RecyclerView[] list = new RecyclerView[1];
        // The orders child is looked up on each pass, because it may be added after the tab shows;
        // the wait needs exactly three rows.
        assertTrue(runUntil(() -> {
            Fragment child = c.getChildFragmentManager().findFragmentById(R.id.fragment_container_frame);
            list[0] = child instanceof OrdersFragment && child.getView() != null ? child.getView().findViewById(R.id.orders_list) : null;
            return rows(list[0]) == 3;
        }));
        // Taps the button on every row whose number ends with the given text; the loop bound of
        // three matches the row count the wait required.
        for (int i = 0; i < 3; i++) {
            if (((TextView) row(list[0], i).findViewById(R.id.txt_row_order_number)).getText().toString().endsWith(number)) {
                row(list[0], i).findViewById(button).performClick();
            }
        }
    }

    @Test
    public void notifyTellsTheServerAndRouteOpensTheCustomersMap() {
        tap("9001", R.id.btn_row_notify);
        // Lets the notify call reach the server before its timestamp field is checked.
        Driving.settle();
        assertTrue(order(9001).has("customer_notified_at"));

        tap("9001", R.id.btn_row_route);
        assertTrue(runUntil(() -> shown(main) instanceof CustomerMapFragment));
    }

    @Test
    public void anOpenOrderIsCollectedWithTheCustomersSignature() {
        JsonObject o = order(9002);
        o.add("status", JsonParser.parseString("{\"id\": 1, \"name\": \"Open\"}"));
        // These flags are set on the server's copy before the tap, together with the open status.
        o.addProperty("is_redeliver", 1);
        o.addProperty("is_p2p", 1);
        tap("9002", R.id.btn_row_collect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Collect", ((TextView) dialog.findViewById(R.id.txt_final_order)).getText().toString());
        SignaturePad pad = dialog.findViewById(R.id.signature_pad);
        pad.layout(0, 0, 400, 200); // the test's window has no size
        // Three touch events sharing one down time draw a single stroke down and to the right
        // across the pad.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 220, 160, 0));
        ((TextView) dialog.findViewById(R.id.et_received_amount)).setText("22.05");
        dialog.findViewById(R.id.cvFinalOrder).performClick();

        // After the collect, the test expects status id 9 and a signature sent as an SVG string.
        assertTrue(runUntil(() -> o.getAsJsonObject("status").get("id").getAsInt() == 9));
        assertTrue(o.get("signatureString").getAsString().contains("<svg"));
    }

    @Test
    public void itemsAreReturnedAtTheDoorThenTheOrderIsSkipped() {
        JsonObject o = collectOpenOrder9001();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cvReturnItem).performClick();
        // two of the six bottles go back
        RecyclerView items = dialog.findViewById(R.id.co_order_list);
        // Row 1 of the dialog's item list is edited; two taps on the picker's third child return
        // two bottles, so the server's first item must then be at four.
        row(items, 1).findViewById(R.id.ll_edit).performClick();
        Dialog returning = ShadowDialog.getLatestDialog();
        RQuantityView picker = returning.findViewById(R.id.item_quantity);
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        returning.findViewById(R.id.cvEditOrder).performClick();
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        // The final button saves the return; settle lets it reach the server before is_returned
        // and the quantity are read.
        Driving.settle();
        assertTrue(o.has("is_returned"));
        JsonElement bottles = o.getAsJsonArray("order_items").get(0);
        assertEquals(4, bottles.getAsJsonObject().get("quantity").getAsInt());

        // now the skip card shows: a reason turns the button into Skip
        Spinner reasons = dialog.findViewById(R.id.sp_skip_spinner);
        // Reason position 2 is picked; the server must then hold skip reason id 2 and status id
        // 10.
        reasons.setSelection(2);
        runUntil(() -> ((TextView) dialog.findViewById(R.id.txt_final_order)).getText().toString().equals("Skip"));
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        assertTrue(runUntil(() -> o.getAsJsonObject("status").get("id").getAsInt() == 10));
        assertEquals(2, o.getAsJsonObject("skip_reason").get("id").getAsInt());
    }

    @Test
    public void anOrderDeliveredOfflineIsSentByTheOrderSync() {
        JsonObject o = collectOpenOrder9001();
        // Goes offline only after the dialog is open, so that only the delivery itself happens
        // without a network.
        Driving.online(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_received_amount)).setText("61");
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        assertEquals(main.getString(R.string.order_saved_locally), ShadowToast.getTextOfLatestToast());
        // The server still shows status 1, because the delivery was only saved on the device.
        assertEquals(1, o.getAsJsonObject("status").get("id").getAsInt());

        Driving.online(true);
        // Runs the order sync with the network back on; it must report success and send the saved
        // delivery with the amount 61.
        assertTrue(Driving.syncOrders(main));
        assertEquals(3, o.getAsJsonObject("status").get("id").getAsInt());
        assertEquals(61, o.get("received_payment").getAsDouble(), 0.001);
    }

    @Test
    public void anOrderSkippedOfflineIsSentAsSkippedByTheOrderSync() {
        JsonObject o = collectOpenOrder9001();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the skip card shows once the return at the door is done
        dialog.findViewById(R.id.cvReturnItem).performClick();
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        Driving.settle();
        // Goes offline only after the return has settled, so only the skip is kept for the sync.
        Driving.online(false);
        Spinner reasons = dialog.findViewById(R.id.sp_skip_spinner);
        reasons.setSelection(2);
        runUntil(() -> ((TextView) dialog.findViewById(R.id.txt_final_order)).getText().toString().equals("Skip"));
        dialog.findViewById(R.id.cvFinalOrder).performClick();
        assertEquals(main.getString(R.string.order_saved_locally), ShadowToast.getTextOfLatestToast());

        Driving.online(true);
        assertTrue(Driving.syncOrders(main));
        assertEquals(10, o.getAsJsonObject("status").get("id").getAsInt());
        assertEquals(2, o.getAsJsonObject("skip_reason").get("id").getAsInt());
    }

    @Test
    public void editOpensTheOrderInTheOrderForm() {
        tap("9001", R.id.btn_row_edit);
        // Edit opens the order form filled in from order 9001, with its customer name and a total
        // of 61.00.
        assertTrue(runUntil(() -> shown(main) instanceof CreateOrderFragment2 && shown(main).getView() != null));
        assertEquals("Al Noor Clinic", ((TextView) shown(main).getView().findViewById(R.id.txt_customer_name)).getText().toString());
        assertEquals("61.00", ((TextView) shown(main).getView().findViewById(R.id.txt_order_total)).getText().toString());
    }

    @Test
    public void newOrderOpensAnEmptyOrderForm() {
        Fragment container = Driver.journeyTab(main);
        Fragment[] list = new Fragment[1];
        assertTrue(runUntil(() -> (list[0] = container.getChildFragmentManager().findFragmentById(R.id.fragment_container_frame)) instanceof OrdersFragment
                && list[0].getView() != null));
        list[0].getView().findViewById(R.id.cvNewOrder).performClick();
        assertTrue(runUntil(() -> shown(main) instanceof CreateOrderFragment2 && shown(main).getView() != null));
        // A new order form has no customer yet, which its placeholder text shows.
        assertEquals("Select customer", ((TextView) shown(main).getView().findViewById(R.id.txt_customer_name)).getText().toString());
    }
}
