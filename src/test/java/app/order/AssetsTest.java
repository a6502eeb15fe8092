package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.settle;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.TestBaseApplication;
import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.models.AssetsSerialNo;
import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Consumer;

import app.adapters.UsedSerialsAdapter;
import backend.BackendServer;

/** A customer's assets: issue a cooler by its serial, see it in the history, print the slip, take it back by its bar code. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        freshServer();
        main = dashboard();
        OrderScreens.acceptLoadout(main); // two coolers on the van
        PrinterDialogFragment.printerConnector = new CAPrinterConnector(); // no printer connected yet (another test's stays)
    }

    /** Al Noor Clinic's card, then its assets. */
    private View openAssets() {
        tapTile(main, "Customer");
        View list = shown(main, CustomersFragment.class).getView();
        type(list, R.id.cu_search_customer, "Al Noor");
        row(list.findViewById(R.id.customers_list), 0).performClick();
        shown(main, CustomerDetailFragment.class).getView().findViewById(R.id.ll_assets).performClick();
        View form = shown(main, AssetsFragment.class).getView();
        assertTrue(runUntil(() -> form.findViewById(R.id.ll_customer_layout).getVisibility() == View.VISIBLE));
        return form;
    }

    /** Taps the asset count's "+". */
    private static void plusOne(View form) {
        ((ViewGroup) form.findViewById(R.id.qv_item_count)).getChildAt(2).performClick();
    }

    private JsonArray heldSerials() {
        JsonObject c = BackendServer.state().byId("customers", 101);
        return c.has("serials") ? c.getAsJsonArray("serials") : new JsonArray();
    }

    /** One cooler, the first serial on the van, to the customer. */
    private View issueCooler() {
        View form = openAssets();
        row(form.findViewById(R.id.rv_asset_type_list), 1).performClick(); // the water cooler
        plusOne(form);
        Spinner serials = form.findViewById(R.id.sp_asset_serial_no);
        assertEquals("WC-1001", serials.getSelectedItem().toString());
        form.findViewById(R.id.cvAddSerial).performClick();
        type(form, R.id.et_received_amount, "250");
        form.findViewById(R.id.cvSaveAsset).performClick();
        settle(); // the driver waits out the "please wait" before printing or going back
        assertEquals(1, heldSerials().size());
        return form;
    }

    @Test
    public void aCoolerIsIssuedByItsSerialShowsInTheHistoryAndPrintsASlip() {
        View form = issueCooler();
        assertEquals("WC-1001", heldSerials().get(0).getAsJsonObject().get("serialNo").getAsString());
        assertEquals(1, BackendServer.state().byId("assets", 81).get("inStock").getAsLong());

        form.findViewById(R.id.cvPrintAsset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragmentManager().findFragmentByTag("dialog") instanceof PrinterDialogFragment);

        main.onBackPressed();
        View again = shown(main, CustomerDetailFragment.class).getView();
        again.findViewById(R.id.ll_assets).performClick();
        View history = shown(main, AssetsFragment.class).getView();
        RecyclerView held = history.findViewById(R.id.rv_asset_history_list);
        assertTrue(runUntil(() -> rows(held) == 2));
        assertEquals("Water cooler", text(row(held, 1), R.id.tv_summary));
    }

    /** The assets screen opened again after the cooler was issued, its serial listed as held. */
    private View againWithTheIssuedCooler() {
        issueCooler();
        main.onBackPressed();
        shown(main, CustomerDetailFragment.class).getView().findViewById(R.id.ll_assets).performClick();
        View form = shown(main, AssetsFragment.class).getView();
        RecyclerView held = form.findViewById(R.id.rv_used_serial_list);
        assertTrue(runUntil(() -> rows(held) == 2));
        return form;
    }

    /** The issued cooler taken back by its asset bar code, Retrieve picked by the given step. */
    private void retrieveTheCooler(Consumer<View> pickRetrieve) {
        View form = againWithTheIssuedCooler();
        RecyclerView held = form.findViewById(R.id.rv_used_serial_list);
        type(form, R.id.edt_barcode, "AS-COOLER"); // the cooler by its asset bar code
        form.findViewById(R.id.cvAddTxt).performClick();
        pickRetrieve.accept(form);
        shadowOf(Looper.getMainLooper()).idle();
        plusOne(form);
        row(held, 1).findViewById(R.id.cb_select).performClick(); // WC-1001 comes back
        form.findViewById(R.id.cvSaveAsset).performClick();
        assertTrue(runUntil(() -> heldSerials().size() == 0));
        assertEquals(2, BackendServer.state().byId("assets", 81).get("inStock").getAsLong());
    }

    @Test
    public void aReturnedCoolerLeavesTheCustomerAndGoesBackOnTheVan() {
        retrieveTheCooler(form -> ((Spinner) form.findViewById(R.id.sp_asset_transaction_type)).setSelection(2)); // Retrieve
    }

    /** Retrieve picked with its radio button, the spinner beside it left on Issue, takes the cooler back. */
    @Test
    public void aCoolerRetrievedByItsRadioButtonIsTakenBack() {
        retrieveTheCooler(form -> form.findViewById(R.id.rbRetrieve).performClick());
    }

    /** One cooler with the first serial on the van added (the amount field is blanked for that). */
    private View coolerWithItsSerial() {
        View form = openAssets();
        row(form.findViewById(R.id.rv_asset_type_list), 1).performClick(); // the water cooler
        plusOne(form);
        form.findViewById(R.id.cvAddSerial).performClick();
        return form;
    }

    /** The cooler's serial, once added, prices the totals (its amount field is blanked for that). */
    @Test
    public void anAddedSerialPricesTheTotals() {
        View form = coolerWithItsSerial();
        assertEquals("SubTotal: 250.0", text(form, R.id.subtotal_amount));
        assertEquals("Amnt W VAT: 262.5", text(form, R.id.amount_with_tax_tv));
    }

    /** A lone decimal point in the amount field, then another cooler sale kind picked: the totals read it as 0. */
    @Test
    public void aPartlyTypedAmountLeftWhileTheSaleKindChangesCountsAsZero() {
        View form = coolerWithItsSerial();
        type(form, R.id.et_received_amount, ".");
        ((Spinner) form.findViewById(R.id.sp_asset_cooler_sale)).setSelection(2); // Sold
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SubTotal: 0.0", text(form, R.id.subtotal_amount));
    }

    /** The server refuses the cooler (none left in stock) after the driver has turned the device, which made the screen anew. */
    @Test
    public void aRefusalThatComesAfterTheScreenIsMadeAnewIsTakenWithoutACrash() {
        View form = coolerWithItsSerial();
        BackendServer.state().byId("assets", 81).addProperty("inStock", 0); // the office moved both coolers meanwhile
        form.findViewById(R.id.cvSaveAsset).performClick();
        main.recreate();
        settle();
        assertEquals(0, heldSerials().size());
    }

    /** The save's connection drops before the server answers: the driver is told and taken back, not left waiting. */
    @Test
    public void aSaveWhoseConnectionDropsIsReportedAndTheScreenLeft() throws ReflectiveOperationException {
        View form = coolerWithItsSerial();
        synchronized (BackendServer.state()) { // the server answers nothing meanwhile
            form.findViewById(R.id.cvSaveAsset).performClick();
            TestBaseApplication.dispatcher("authClientBuilder").cancelAll(); // the connection drops
            assertTrue(runUntil(() -> Driving.shown(main) instanceof CustomerDetailFragment));
        }
    }

    /** A held serial's row, reused for another serial, shows that serial's own check. */
    @Test
    public void aReusedSerialRowShowsOnlyItsOwnSerialsCheck() {
        UsedSerialsAdapter adapter = new UsedSerialsAdapter(null, Arrays.asList(new AssetsSerialNo(), new AssetsSerialNo()), (serial, at, checked) -> { });
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 2);
        CheckBox box = row.itemView.findViewById(R.id.cb_select);
        adapter.onBindViewHolder(row, 1);
        box.performClick(); // the first serial comes back
        adapter.onBindViewHolder(row, 2);
        assertFalse(box.isChecked());
        adapter.onBindViewHolder(row, 1);
        assertTrue(box.isChecked());
    }

    /** Another customer, picked in the search box after Al Noor, is offered none of Al Noor's coolers to take back. */
    @Test
    public void aSecondCustomerPickedHoldsNoneOfTheFirstCustomersSerials() {
        View form = againWithTheIssuedCooler();
        AutoCompleteTextView search = form.findViewById(R.id.co_search_customer);
        search.setText("Bluewave"); // customer 103 holds no cooler
        ListAdapter found = search.getAdapter();
        assertTrue(runUntil(() -> found.getCount() > 0));
        found.getView(0, null, new FrameLayout(main)).performClick();
        settle();
        assertEquals("Bluewave Trading LLC", text(form, R.id.em_customer_name));
        assertEquals(1, rows(form.findViewById(R.id.rv_used_serial_list))); // the heading alone
        assertEquals(1, rows(form.findViewById(R.id.rv_coolers_serial_list)));
    }
}
