/*
 * Drives the customer list, a customer's card and the closure screen under Robolectric, then
 * checks the backend's JSON state and the local database. Each test logs in to a dashboard from
 * setUp, and openHistory walks to customer 103's closure screen, waiting until its outstanding
 * total reads 240.50, so every test starts from that balance. The tests then type amounts, tap pay
 * or deactivate, and poll with runUntil, because the screen's server calls and database writes
 * finish after the click returns.
 */
package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.fragments.CustomersFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.DatabaseManager;
import backend.BackendServer;

/** A customer's card, and its closure screen: history, a payment, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class CustomerClosureTest {
    /**
     * The dashboard activity, set again for each test, which openHistory and the shown lookups
     * read.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before the login in dashboard(), so the login and every later screen read backend
        // state set up for this test.
        freshServer();
        main = dashboard();
    }

    /** Bluewave Trading (customer 103) owes 240.5: its card, then its history. */
    private View openHistory() {
        // Goes the way a driver does: the Customer tile opens the list, a search narrows it, and
        // row 0 opens the card.
        tapTile(main, "Customer");
        View list = shown(main, CustomersFragment.class).getView();
        // The list search needs at least three letters; this query is longer, so row 0 is customer
        // 103.
        type(list, R.id.cu_search_customer, "Bluewave");
        row(list.findViewById(R.id.customers_list), 0).performClick();
        View card = shown(main, CustomerDetailFragment.class).getView();
        assertEquals("ID: 103", text(card, R.id.customer_id));
        assertEquals("Priya Nair", text(card, R.id.contact_person));
        card.findViewById(R.id.ll_history).performClick();
        View history = shown(main, CustomerClosureFragment.class).getView();
        // The total comes from an asynchronous load, so it is polled; contains() lets the label
        // carry text around the figure.
        assertTrue(runUntil(() -> text(history, R.id.tv_total_outstanding).contains("240.50")));
        return history;
    }

    /**
     * Looks up customer 103's backend record on every call, so a runUntil lambda that calls it
     * sees later changes.
     */
    private JsonObject server103() {
        return BackendServer.state().byId("customers", 103);
    }

    @Test
    public void aPaymentLowersTheBalanceAndTheAccountStaysOpen() {
        View history = openHistory();
        type(history, R.id.et_payment_received, "40.5");
        history.findViewById(R.id.btn_pay).performClick();
        // 240.5 minus the typed 40.5 gives 200.0, compared with == so the app's stored result must
        // come out exact.
        assertTrue(runUntil(() -> server103().get("balance").getAsDouble() == 200.0));
        // The local database copy is polled on its own, since it can update after the backend
        // does.
        assertTrue(runUntil(() -> new DatabaseManager().getCustomerById(103).getBalance() == 200.0));
        // is_approved stays 1, so a payment alone leaves the account open.
        assertEquals(1, new DatabaseManager().getCustomerById(103).getIs_approved());
    }

    @Test
    public void closingTheAccountSettlesTheBalanceAndDeactivatesTheCustomer() {
        View history = openHistory();
        // Typing the whole 240.5 meets the closure rule that the next test shows being refused for
        // a smaller amount.
        type(history, R.id.et_payment_received, "240.5");
        history.findViewById(R.id.btn_customer_deactivate).performClick();
        // Waits only for the is_deactivated key to appear; once it does, the balance must already
        // read zero.
        assertTrue(runUntil(() -> server103().has("is_deactivated")));
        assertEquals(0.0, server103().get("balance").getAsDouble(), 0.001);
        // Locally the deactivation shows as is_approved dropping to 0.
        assertTrue(runUntil(() -> new DatabaseManager().getCustomerById(103).getIs_approved() == 0));
    }

    @Test
    public void closingNeedsTheWholeBalanceAndAChequeNeedsItsNumber() {
        View history = openHistory();
        // 100 is below the 240.5 owed, so closing is refused with the toast below and nothing is
        // sent.
        type(history, R.id.et_payment_received, "100");
        history.findViewById(R.id.btn_customer_deactivate).performClick();
        // Idles the main looper so the posted toast exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Outstanding amount must be settled completely", ShadowToast.getTextOfLatestToast());

        ((Spinner) history.findViewById(R.id.sp_payment_categary)).setSelection(1); // cheque
        // Lets the spinner's selection listener run before paying, so the cheque rules are in
        // force.
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A cheque payment with an empty cheque-number field puts an error on that field.
        assertNotNull(((EditText) history.findViewById(R.id.et_check_no)).getError());
        // Read at once after the clicks: neither the refused closure nor the refused cheque
        // payment changed the 240.5.
        assertEquals(240.5, server103().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aCustomerPickedInTheSearchBoxIsTheOneWhoPays() {
        View history = openHistory();
        // The closure screen has its own customer search, apart from the list screen's, and
        // picking a name switches the screen to that customer.
        AutoCompleteTextView search = history.findViewById(R.id.co_search_customer);
        search.setText("Al Noor"); // customer 101 owes nothing
        ListAdapter found = search.getAdapter();
        // Suggestions fill in asynchronously, so the adapter count is polled before any row is
        // used.
        assertTrue(runUntil(() -> found.getCount() > 0));
        // getView with a fresh parent builds the first suggestion's row; clicking it picks that
        // customer, whose total then reads " 0.00" with a leading space.
        found.getView(0, null, new FrameLayout(main)).performClick();
        assertTrue(runUntil(() -> text(history, R.id.tv_total_outstanding).startsWith(" 0.00")));

        // A paid-out amount of 10 for a customer owing 0 raises the backend balance to 10.0.
        type(history, R.id.et_paid_out, "10");
        history.findViewById(R.id.btn_pay).performClick();
        assertTrue(runUntil(() -> BackendServer.state().byId("customers", 101).get("balance").getAsDouble() == 10.0));
        // Customer 103 still owes 240.5, so the amount went to the picked customer and not to the
        // one whose history was opened.
        assertEquals(240.5, server103().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aReturnFromTheHistoryIsSentWithTheVansPosition() {
        // Location is switched on before the screen opens, so the fix given below can reach the
        // return.
        Driving.locationOn();
        // Bluewave's order 9003 was delivered today, so its history lists it with its items
        JsonObject order = BackendServer.state().byId("orders", 9003);
        // The order is edited before openHistory so the history loads it as delivered, with status
        // id 3.
        order.add("status", JsonParser.parseString("{\"id\": 3, \"name\": \"Delivered\"}"));
        JsonObject on = new JsonObject();
        // The date uses the dd-MM-yyyy HH:mm:ss pattern and the current time, so the order counts
        // as delivered today.
        on.addProperty("date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        order.add("delivered_on", on);
        View history = openHistory();
        // The fix sits at customer 103's own coordinates, the same pin the maps test checks.
        Driving.fix(25.1857, 55.2654, 5); // the van at Bluewave's office
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView orders = history.findViewById(R.id.cd_order_list);
        // Waits for at least two rows and uses the one at index 1, which carries the order's edit
        // control.
        assertTrue(runUntil(() -> Driving.rows(orders) > 1));
        row(orders, 1).findViewById(R.id.ll_edit).performClick();
        Dialog returning = ShadowDialog.getLatestDialog();
        ((RQuantityView) returning.findViewById(R.id.item_quantity)).getChildAt(2).performClick();
        // Confirms the return after the third child of the quantity view was clicked.
        returning.findViewById(R.id.cvEditOrder).performClick();
        // is_returned appears on the backend's order once the return is sent.
        assertTrue(runUntil(() -> order.has("is_returned")));
        // The latitude is stored as a string, so it is parsed and compared with the fix's 25.1857
        // to within 1e-3.
        assertEquals(25.1857, Double.parseDouble(order.get("return_latitude").getAsString()), 1e-3);
    }
}
