/*
 * Walks the driver's tasks through the screens reached by numbered dashboard tiles and the side
 * menu, then checks the backend's JSON lists and the local database. Each test logs in through
 * OrderScreens.logIn, some with a lambda that edits backend records first so the app loads the
 * change. Taps run the click and then Driving.idle, while waitFor polls for work that ends after
 * the click. Offline cases switch the network with Driving.online and, for sync, run the started
 * service by hand. tearDown closes the screens after every test.
 */
package app.order;

import static app.order.OrderScreens.openTile;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.receipt.NetworkState;
import backend.BackendServer;

/** One test per task of the driver's day, through the screens as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriversDayTest {
    /**
     * The activity logIn returns, which the tap and type helpers act on.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so screens left open don't reach the next test.
        OrderScreens.close();
    }

    /**
     * Looks up a backend record by list name and id on every call.
     */
    private static JsonObject server(String list, long id) {
        return BackendServer.state().byId(list, id);
    }

    private static JsonObject lastRequest() {
        // Takes the last entry of the backend's requests list, the most recently sent one; an
        // empty list throws.
        return BackendServer.state().list("requests").get(BackendServer.state().list("requests").size() - 1).getAsJsonObject();
    }

    /**
     * Types into a field found anywhere on the activity.
     */
    private void type(int field, String text) {
        Driving.type(main, field, text);
    }

    private void tap(int id) {
        // Idles after the click so posted work finishes before the next step.
        main.findViewById(id).performClick();
        Driving.idle();
    }

    /** Opens the menu from the dashboard and taps one of its cards. */
    private void menu(int card) {
        // The menu button must be tapped first, since the cards only show once the menu is open.
        tap(R.id.img_menu);
        tap(card);
    }

    /** The seed driver's first order delivered today, for the day's lists. */
    private static void deliveredToday() {
        JsonObject order = server("orders", 9001);
        // Sets order 9001 to Delivered (status id 3), which then counts in the day's lists.
        order.add("status", com.google.gson.JsonParser.parseString("{\"id\": 3, \"name\": \"Delivered\"}"));
        JsonObject on = new JsonObject();
        // delivered_on holds today's date as a dd-MM-yyyy HH:mm:ss string.
        on.addProperty("date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
        // The timestamp is in seconds, from milliseconds divided by 1000.
        on.addProperty("timestamp", System.currentTimeMillis() / 1000);
        order.add("delivered_on", on);
    }

    @Test
    public void aRequestIsSentOnlyWithItsFieldsFilledAndWaitsForApproval() {
        main = OrderScreens.logIn();
        // Counts requests beforehand, so the test checks for added entries instead of a fixed
        // size.
        int before = BackendServer.state().list("requests").size();
        openTile(main, 9);
        tap(R.id.btn_fuel_layout);
        // Submitting with the fields empty sends nothing, as the next check shows.
        tap(R.id.cvFuelSubmit);
        assertEquals(before, BackendServer.state().list("requests").size());
        type(R.id.txt_fuel_amount, "120");
        type(R.id.txt_fuel_grade, "Super");
        type(R.id.txt_fuel_liter, "40");
        tap(R.id.cvFuelSubmit);
        // Exactly one request is added once all three fields are filled.
        waitFor(() -> BackendServer.state().list("requests").size() == before + 1);
        assertEquals("Fuel", lastRequest().getAsJsonObject("requestType").get("name").getAsString());
        // back on the dashboard (once the app takes the server's answer), it waits among the workflow's pending requests
        waitFor(() -> Driving.shown(main) instanceof HomeListFragment);
        // Tile 7 is the workflow screen, whose incoming tab lists pending requests.
        View workflow = openTile(main, 7).getView();
        tap(R.id.cvWoIncoming);
        RecyclerView pending = workflow.findViewById(R.id.wo_list);
        // The fuel request is the only pending row.
        waitFor(() -> rows(pending) == 1);
    }

    @Test
    public void productAndDiscountRequestsOfferTheServersBrandsAndDiscounts() {
        main = OrderScreens.logIn();
        View requests = openTile(main, 9).getView();
        tap(R.id.btn_discount_layout);
        android.widget.Spinner discounts = requests.findViewById(R.id.sp_discount_type);
        // The discount spinner holds the backend's discount objects; the one at position 1 is
        // checked by name.
        assertEquals("Bulk 5G offer", ((com.bellevan.app.models.DiscountDynamic) discounts.getItemAtPosition(1)).getName());
        tap(R.id.btn_product_layout);
        tap(R.id.cvAddProduct);
        // the picker opens on the first category with its brand's products
        assertTrue(Driving.shown(main) instanceof RequestProductFragment);
        // The picker lists three products for the first category's brand.
        assertEquals(3, rows(Driving.shown(main).getView().findViewById(R.id.rv_product_list)));
    }

    @Test
    public void anAllowanceOfALonePointIsRefusedAndNotSent() {
        main = OrderScreens.logIn();
        int before = BackendServer.state().list("requests").size();
        openTile(main, 9);
        tap(R.id.btn_dallowance_layout);
        // A lone "." is refused with an error on the amount field, and the request count stays the
        // same.
        type(R.id.txt_dallowance_amount, ".");
        type(R.id.txt_dallowance_reason, "Lunch");
        tap(R.id.cvDallowanceSubmit);
        assertTrue(((EditText) main.findViewById(R.id.txt_dallowance_amount)).getError() != null);
        assertEquals(before, BackendServer.state().list("requests").size());
    }

    @Test
    public void anOfflineRequestIsKeptAndSyncedOnceOnline() {
        main = OrderScreens.logIn();
        openTile(main, 9);
        // Goes offline after the tile opens, so only the submit meets the missing network.
        Driving.online(false);
        tap(R.id.btn_dallowance_layout);
        type(R.id.txt_dallowance_amount, "12.5");
        type(R.id.txt_dallowance_reason, "Lunch");
        tap(R.id.cvDallowanceSubmit);
        DatabaseManager store = new DatabaseManager();
        // The offline submit is stored locally as one pending request.
        assertEquals(1, store.countSubmitRequestsOffline());

        Driving.online(true);
        // Back online, a connection check starts the sync service; Robolectric only records a
        // started service, so the test runs it itself.
        NetworkState.getInstance().checkConnection();
        Driving.idle();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Driving.runSync(sync);
        // The local pending count falls to 0 once the sync has sent the request.
        waitFor(() -> store.countSubmitRequestsOffline() == 0);
        assertEquals("Daily Allowance", lastRequest().getAsJsonObject("requestType").get("name").getAsString());
    }

    @Test
    public void theLoadoutIsAcceptedWhole() {
        main = OrderScreens.logIn();
        // Tile 6 shows the loadout's products.
        RecyclerView list = openTile(main, 6).getView().findViewById(R.id.catalogList);
        waitFor(() -> rows(list) > 0);
        tap(R.id.btn_accept_all);
        // Accepting sets is_accepted to 1 on loadout 501.
        waitFor(() -> server("loadouts", 501).get("is_accepted").getAsInt() == 1);
        waitFor(() -> Driving.shown(main) instanceof HomeListFragment); // the app has taken the answer
        // The accepted loadout's id is stored locally.
        assertEquals(501, new DatabaseManager().getLatestLoadoutId());
    }

    @Test
    public void theLoadoutIsRejectedWhole() {
        main = OrderScreens.logIn();
        RecyclerView list = openTile(main, 6).getView().findViewById(R.id.catalogList);
        waitFor(() -> rows(list) > 0);
        tap(R.id.btn_reject_all);
        // Rejecting sets is_accepted to 2.
        waitFor(() -> server("loadouts", 501).get("is_accepted").getAsInt() == 2);
        waitFor(() -> Driving.shown(main) instanceof HomeListFragment); // the app has taken the answer
    }

    @Test
    public void theLoadoutCountsItsAssets() {
        main = OrderScreens.logIn();
        RecyclerView list = openTile(main, 6).getView().findViewById(R.id.catalogList);
        waitFor(() -> rows(list) > 0);
        // Assets come after products, so the last row is checked.
        View cooler = row(list, rows(list) - 1); // assets come last: two water coolers
        assertEquals("Water cooler", ((TextView) cooler.findViewById(R.id.cat_product_name)).getText().toString());
        // The count shows as "2.0", a decimal.
        assertEquals("2.0", ((TextView) cooler.findViewById(R.id.cat_left_label)).getText().toString());
    }

    @Test
    public void aLoadoutAcceptedWithoutANetworkLeavesTheVansStock() {
        main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main); // 40 of product 11 on the van
        RecyclerView list = openTile(main, 6).getView().findViewById(R.id.catalogList);
        waitFor(() -> rows(list) > 0);
        // Goes offline before accepting again, after acceptLoadout already put stock on the van.
        Driving.online(false);
        tap(R.id.btn_accept_all);
        long stock = new DatabaseManager().getProducts().stream().filter(p -> p.getId() == 11).findFirst().get().getInStock();
        // The van's stock of product 11 stays at 40 after the offline accept.
        assertEquals(40, stock);
    }

    @Test
    public void dayEndOfAWaterCompanySumsUpTheLoadout() {
        main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        View dayEnd = openTile(main, 4).getView();
        // With the seed company the day-end tile opens DayEndFragment2, showing loadout 501.
        assertTrue(Driving.shown(main) instanceof DayEndFragment2);
        assertEquals("501", ((TextView) dayEnd.findViewById(R.id.tv_id_loadout)).getText().toString());
        RecyclerView products = dayEnd.findViewById(R.id.productRecyclerView);
        waitFor(() -> rows(products) > 0);
    }

    @Test
    public void dayEndOfAnyOtherCompanyListsTheDaysOrders() {
        main = OrderScreens.logIn(() -> {
            // Changing the company type name before login sends the same tile to DayEndFragment
            // instead.
            BackendServer.state().company().getAsJsonObject("company_type").addProperty("company_type_name", "Distribution");
            deliveredToday();
        });
        View dayEnd = openTile(main, 4).getView();
        assertTrue(Driving.shown(main) instanceof DayEndFragment);
        // cvSearch loads the day's orders.
        tap(R.id.cvSearch);
        RecyclerView list = dayEnd.findViewById(R.id.orders_list);
        // Only the delivered order is listed.
        waitFor(() -> rows(list) == 1);
        // the driver's three orders are due today, one of them delivered
        assertEquals("3 1", ((TextView) dayEnd.findViewById(R.id.txt_count_open)).getText() + " "
                + ((TextView) dayEnd.findViewById(R.id.txt_count_deliver)).getText());
    }

    @Test
    public void dayEndShowsWhatAnOrderWithoutItemsReceived() {
        main = OrderScreens.logIn(() -> {
            BackendServer.state().company().getAsJsonObject("company_type").addProperty("company_type_name", "Distribution");
            deliveredToday();
            // Order 9001 gets no items and a payment amount of "12.5", which its row shows as
            // 12.50.
            server("orders", 9001).add("order_items", new com.google.gson.JsonArray());
            server("orders", 9001).addProperty("payment_amount", "12.5");
        });
        View dayEnd = openTile(main, 4).getView();
        tap(R.id.cvSearch);
        RecyclerView list = dayEnd.findViewById(R.id.orders_list);
        waitFor(() -> rows(list) == 1);
        TextView received = row(list, 0).findViewById(R.id.customer_amount);
        // The row's text is the failure message, so a mismatch shows what was rendered.
        assertTrue(received.getText().toString(), received.getText().toString().contains("12.50"));
    }

    @Test
    public void theWalletShowsEarningsAndTakesASecurityDeposit() {
        // Delivers an order before login, so the wallet has earnings to total.
        main = OrderScreens.logIn(DriversDayTest::deliveredToday);
        View wallet = openTile(main, 13).getView();
        tap(R.id.cvSearch);
        TextView total = wallet.findViewById(R.id.tv_total_outstanding);
        // The wallet total is polled until it shows 8.00.
        waitFor(() -> total.getText().toString().contains("8.00"));

        tap(R.id.cvCash);
        type(R.id.et_received_amount, "500");
        tap(R.id.cvButtonProceed);
        JsonObject driver = BackendServer.state().find("drivers", "login_name", "sampleco_driver");
        // A 500 cash deposit leaves the driver's remaining security amount at 1500.
        waitFor(() -> driver.get("remaining_security_amount").getAsDouble() == 1500);
    }

    @Test
    public void shiftsPenaltiesDutyAndTheEndOfAShift() {
        main = OrderScreens.logIn();
        // The penalties card lists one penalty.
        menu(R.id.ll_mNine);
        assertEquals(1, rows(Driving.shown(main).getView().findViewById(R.id.penalty_list)));
        // Goes back to the open menu, so the next tap needs no menu button.
        main.onBackPressed();
        tap(R.id.ll_mTen);
        RecyclerView list = Driving.shown(main).getView().findViewById(R.id.shifts_list);
        waitFor(() -> rows(list) == 1);

        AppPrefs prefs = new AppPrefs(main);
        // Reads the stored duty status first, since toggling must flip whatever value is stored.
        boolean onDuty = prefs.isDriverStatus(main);
        tap(R.id.cvAvailable);
        assertEquals(!onDuty, prefs.isDriverStatus(main));

        // The cancel icon opens a dialog whose cvShiftExt control ends the shift; the backend then
        // marks the shift Ended.
        row(list, 0).findViewById(R.id.img_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvShiftExt).performClick();
        JsonObject shift = BackendServer.state().find("drivers", "login_name", "sampleco_driver").getAsJsonArray("shifts").get(0).getAsJsonObject();
        waitFor(() -> "Ended".equals(shift.get("status").getAsString()));
    }

    @Test
    public void todaysShiftLosesTheOnDutyColourWhenTheDriverGoesOffDuty() {
        main = OrderScreens.logIn(() -> {
            JsonObject driver = new JsonObject();
            driver.addProperty("name", "Sam Driver");
            // Adds a driver name to the first shift before login, for the shift row.
            BackendServer.state().find("drivers", "login_name", "sampleco_driver").getAsJsonArray("shifts").get(0).getAsJsonObject().add("driver", driver);
        });
        menu(R.id.ll_mTen);
        RecyclerView list = Driving.shown(main).getView().findViewById(R.id.shifts_list);
        waitFor(() -> rows(list) == 1);
        // Makes sure the driver is on duty first, since prefs may hold either value.
        if (!new AppPrefs(main).isDriverStatus(main)) {
            tap(R.id.cvAvailable);
        }
        // On duty, today's shift shows the rate_five colour.
        assertEquals(main.getResources().getColor(R.color.rate_five), statusColour(row(list, 0)));
        tap(R.id.cvAvailable); // off duty
        // Off duty, the status has no colour.
        assertEquals(android.graphics.Color.TRANSPARENT, statusColour(row(list, 0)));
    }

    private static int statusColour(View row) {
        android.graphics.drawable.Drawable background = row.findViewById(R.id.img_status).getBackground();
        // A background that isn't a ColorDrawable, or none at all, counts as transparent.
        return background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor() : android.graphics.Color.TRANSPARENT;
    }

    @Test
    public void ratingListsTheDriversRatingsAndAComplaintOpensItsSheet() {
        main = OrderScreens.logIn();
        // The ratings card lists one rating.
        menu(R.id.ll_mEleven);
        RecyclerView ratings = Driving.shown(main).getView().findViewById(R.id.rating_list);
        waitFor(() -> rows(ratings) == 1);

        main.onBackPressed();
        tap(R.id.ll_mTwelve);
        // A complaint row opens a dialog.
        row(Driving.shown(main).getView().findViewById(R.id.complaint_list), 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aChatMessageIsKeptAndNotifiesTheOffice() {
        main = OrderScreens.logIn();
        menu(R.id.ll_mFourteen);
        type(R.id.ed_chat_message, "Running late at the depot");
        tap(R.id.cvChatSend);
        // Sending a message adds one office notification and one message view.
        waitFor(() -> BackendServer.state().list("chat_notifications").size() == 1);
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.ll_chat_messages)).getChildCount());
    }

    @Test
    public void theMessageBoxClearsWhatIsSentAndTellsItsOrderWhenLeft() {
        main = OrderScreens.logIn();
        // The flag is an array because the anonymous callback can only change captured state, not
        // reassign a local.
        boolean[] told = {false};
        // Shows the chat for order "9001" with a callback, with no tile involved.
        main.showFragment(ChatFragment2.newInstance("9001", new app.listeners.ActionCallback() {
            @Override
            public void onActionCompleted() {
                told[0] = true;
            }
        }), true, true);
        Driving.idle();
        // Focuses the field as a driver would before typing in it.
        shadowOf(main).setCurrentFocus(main.findViewById(R.id.ed_message)); // the driver types in the field
        type(R.id.ed_message, "At the gate");
        tap(R.id.btn_send);
        // The field is cleared after sending.
        assertEquals("", ((EditText) main.findViewById(R.id.ed_message)).getText().toString());
        main.onBackPressed();
        // Leaving with back calls the callback.
        assertTrue(told[0]);
    }

    @Test
    public void anOutgoingRowReboundToAnAssetNotApprovedOffersNoApproval() {
        main = OrderScreens.logIn();
        java.util.List<com.bellevan.app.models.SubmitRequest> requests = new java.util.ArrayList<>();
        for (String type : new String[]{"Approved", "Delivered"}) {
            // Deep copies of request 3001 get their issued-asset type set without touching the
            // backend record.
            JsonObject request = server("requests", 3001).deepCopy();
            request.getAsJsonObject("requestIssuedAsset").addProperty("type", type);
            requests.add(new com.google.gson.Gson().fromJson(request, com.bellevan.app.models.SubmitRequest.class));
        }
        app.adapters.OutgoingRequestAdapter adapter = new app.adapters.OutgoingRequestAdapter(main, requests, null, null, "", null);
        app.adapters.OutgoingRequestAdapter.OutgoingRequestViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(main), 0);
        // Binds both rows into one holder, the approved one and then the delivered one.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After rebinding to the asset that isn't approved, the approve control is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.cvApproved).getVisibility());
    }

    @Test
    public void anApprovedIssuedAssetIsDelivered() {
        main = OrderScreens.logIn();
        View workflow = openTile(main, 7).getView();
        // The outgoing tab lists the approved issued asset.
        tap(R.id.cvWoOutgoing);
        RecyclerView list = workflow.findViewById(R.id.wo_list);
        waitFor(() -> rows(list) == 1);
        // Approving sets the asset's status to Delivered, and the row then leaves the list.
        row(list, 0).findViewById(R.id.cvApproved).performClick();
        JsonObject issued = server("requests", 3001).getAsJsonObject("requestIssuedAsset");
        waitFor(() -> "Delivered".equals(issued.get("status").getAsString()));
        waitFor(() -> rows(list) == 0);
    }
}
