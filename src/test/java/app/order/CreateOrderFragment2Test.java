package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.base.ui.views.QuantityView;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapters.ProductAdapter2;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderFragment2Test {

    /**
     * Runs after each test, whatever its outcome.
     */
    @After
    public void close() {
        OrderScreens.close();
    }

    @Test
    public void anOrderForACustomerWithADiscountedProductIsPlaced() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        pickCustomer(form, "Al Noor");

        SelectProductFragment picker = openPicker(main, form);
        Driving.row(picker.getView().findViewById(R.id.rv_category_list), 0).performClick();
        Driving.idle();
        // the 5 gallon bottle, 10 of them with the bulk offer (0.50 off each)
        ((QuantityView) picker.getView().findViewById(R.id.sp_quantity)).setQuantity(10);
        // The discount icon opens the offer list as a fragment of its own in place of the picker.
        picker.getView().findViewById(R.id.discount_icon).performClick();
        Driving.idle();
        DiscountSelectFragment discounts = (DiscountSelectFragment) Driving.shown(main);
        RecyclerView offers = discounts.getView().findViewById(R.id.recyclerView);
        // Waits until the first offer row is bound before tapping Apply on it.
        Driving.waitFor(() -> Driving.row(offers, 0) != null);
        Driving.row(offers, 0).findViewById(R.id.btn_apply_promotion).performClick();
        // Applying returns to the same picker instance; the view check waits until the picker is
        // laid out again.
        Driving.waitFor(() -> Driving.shown(main) == picker && picker.getView() != null);
        // back on the picker, which starts again from the categories
        addProduct(main, form, picker, 0, 10);
        // the payment type, picked by its name
        android.widget.Spinner payment = form.getView().findViewById(R.id.sp_payment_type);
        // The entry is matched by its label, not its position. There is no break, so the last
        // matching entry wins, and with no match the spinner keeps its selection.
        for (int i = 0; i < payment.getCount(); i++) {
            if ("Cheque".equals(payment.getItemAtPosition(i))) {
                payment.setSelection(i);
            }
        }
        submit(main, form);
        JsonObject order = lastOrder();
        assertEquals("101 2", order.get("customer_id").getAsLong() + " " + order.get("payment_term_id").getAsLong());
        JsonObject item = order.getAsJsonArray("order_items").get(0).getAsJsonObject();
        // Ten bottles at 0.50 off each give the expected discounted amount: 10 × 0.50 = 5.0.
        assertEquals("10 70.0 5.0", item.get("quantity").getAsLong() + " " + item.get("total_amount").getAsDouble()
                + " " + item.get("discounted_amount").getAsDouble());
    }

    @Test
    public void anOrderPlacedOfflineIsKeptAndSyncedLater() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        // The server's order count before going offline; the offline order must not add to it.
        int before = BackendServer.state().list("orders").size();
        Driving.online(false);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        pickCustomer(form, "Fatima");
        addProduct(main, form, openPicker(main, form), 1, 3);
        submit(main, form);

        // The order is kept among the phone's unsynced orders and read here as the first in
        // ascending order.
        com.bellevan.app.models.Order kept = main.databaseManager.getUnsyncedOrders(io.realm.Sort.ASCENDING).get(0);
        assertEquals(104, kept.getCustomer().getId());
        assertEquals(before, BackendServer.state().list("orders").size());

        Driving.online(true);
        // Syncs with a listener that ignores its callbacks; the wait below judges the outcome from
        // the server.
        new app.sync.OrderSync(main.restClient, main.databaseManager, new app.listeners.OnSyncModuleListener() {
            @Override
            public void onSyncModuleType(com.bellevan.app.models.enums.SyncModuleType type) {
            }

            @Override
            public void onNoNetwork() {
            }
        }).execute();
        // The items check keeps the assertions below from reading an order that has no items yet.
        Driving.waitFor(() -> BackendServer.state().list("orders").size() > before && lastOrder().getAsJsonArray("order_items").size() > 0);
        assertEquals(104, lastOrder().get("customer_id").getAsLong());
        JsonObject item = lastOrder().getAsJsonArray("order_items").get(0).getAsJsonObject();
        assertEquals(3, item.get("quantity").getAsLong());
    }

    @Test
    public void anOrderIsEditedAndThenDeleted() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        com.bellevan.app.models.Order[] created = new com.bellevan.app.models.Order[1];
        // Creates an order straight through the REST client; the callback stores the returned
        // order, which the wait below polls for.
        main.restClient.createOrder(true, 501, 102, "Marina Crown", 25.08, 55.14, "", "", (order, ok, message) -> created[0] = order);
        Driving.waitFor(() -> created[0] != null);
        // The editing screen takes the phone's local mId, so the server id is mapped to it through
        // the phone's copy of the order.
        long mId = main.databaseManager.getOrderById(created[0].getId()).getmId();

        CreateOrderFragment2 form = CreateOrderFragment2.newInstanceForEditing(mId);
        main.showFragment(form, true, true);
        Driving.idle();
        addProduct(main, form, openPicker(main, form), 0, 2);
        submit(main, form);
        // Read by server id because the edit must reach the server, where the first item now has
        // quantity 2.
        JsonObject edited = BackendServer.state().byId("orders", created[0].getId());
        assertEquals(2, edited.getAsJsonArray("order_items").get(0).getAsJsonObject().get("quantity").getAsLong());

        // A fresh instance for the same order, opened to reach its delete button.
        CreateOrderFragment2 again = CreateOrderFragment2.newInstanceForEditing(mId);
        main.showFragment(again, true, true);
        Driving.idle();
        again.getView().findViewById(R.id.cvDeleteOrder).performClick();
        // the phone drops its copy on the server's reply, after the server deleted it
        Driving.waitFor(() -> main.databaseManager.getOrderById(created[0].getId()) == null);
        assertEquals(null, BackendServer.state().byId("orders", created[0].getId()));
    }

    @Test
    public void aProductFoundByNameOpensThePickerAtItAndIsAdded() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        pickCustomer(form, "Al Noor");
        Driving.type(form.getView(), R.id.edt_product_search, "500 ml");
        // Searching by name opens the picker directly, with the matching product marked by
        // ProductAdapter2.selectedPosition.
        form.getView().findViewById(R.id.cvSearchProduct).performClick();
        Driving.idle();
        SelectProductFragment picker = (SelectProductFragment) Driving.shown(main);
        RecyclerView products = picker.getView().findViewById(R.id.rv_product_list);
        // Waits for the product list to be on screen before reading its selected row.
        Driving.waitFor(() -> products.isShown());
        // the product found is the one selected, with the form's quantity (1, as it is not on the order yet)
        View found = Driving.row(products, ProductAdapter2.selectedPosition);
        assertEquals("500 ml Case (24) 1.0", CustomerFlows.text(found, R.id.tv_product_name) + " "
                + ((QuantityView) picker.getView().findViewById(R.id.sp_quantity)).getQuantity());
        // takeProduct skips the category tap, so the row found by the search is the one given the
        // quantity.
        takeProduct(main, form, picker, ProductAdapter2.selectedPosition, 3);
        View item = Driving.row(form.getView().findViewById(R.id.rv_order_items), 1);
        assertEquals("500 ml Case (24) 3", CustomerFlows.text(item, R.id.oi_product_name) + " " + CustomerFlows.text(item, R.id.oi_qty));
    }

    @Test
    public void aCustomersSpecialPriceIsThePriceOfTheProductPicked() {
        MainActivity main = OrderScreens.logIn(() -> BackendServer.state().byId("customers", 101)
                .add("special_prices", com.google.gson.JsonParser.parseString("[{\"id\": 11, \"price\": 6.5}]")));
        OrderScreens.acceptLoadout(main);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        pickCustomer(form, "Al Noor");
        addProduct(main, form, openPicker(main, form), 0, 2);
        View item = Driving.row(form.getView().findViewById(R.id.rv_order_items), 1);
        // With the special price in place, the line for product 11, the 5 Gallon Bottle, reads
        // 6.5.
        assertEquals("5 Gallon Bottle 6.5", CustomerFlows.text(item, R.id.oi_product_name) + " " + CustomerFlows.text(item, R.id.oi_price));
    }

    /** Opens the product picker from the order form. */
    static SelectProductFragment openPicker(MainActivity main, CreateOrderFragment2 form) {
        form.getView().findViewById(R.id.cvAddProducts).performClick();
        Driving.idle();
        return (SelectProductFragment) Driving.shown(main);
    }

    /** On the picker's first category, sets the quantity of the product in this row and takes it to the form. */
    static void addProduct(MainActivity main, CreateOrderFragment2 form, SelectProductFragment picker, int row, int quantity) {
        Driving.row(picker.getView().findViewById(R.id.rv_category_list), 0).performClick();
        Driving.idle();
        takeProduct(main, form, picker, row, quantity);
    }

    /** Sets the quantity of the product in this row of the picker's list and takes it to the form. */
    static void takeProduct(MainActivity main, CreateOrderFragment2 form, SelectProductFragment picker, int row, int quantity) {
        RecyclerView products = picker.getView().findViewById(R.id.rv_product_list);
        ((PQuantityView) Driving.row(products, row).findViewById(R.id.product_quantity)).updateQuantity(quantity, true);
        picker.getView().findViewById(R.id.cvSubmit).performClick();
        // Submitting returns to the same form instance; waiting for its view keeps the caller from
        // reading a form that is not laid out yet.
        Driving.waitFor(() -> Driving.shown(main) == form && form.getView() != null);
    }

    /** Submits the order form and waits for it to close. */
    private static void submit(MainActivity main, CreateOrderFragment2 form) {
        form.getView().findViewById(R.id.cvSubmit).performClick();
        // The wait ends once any other fragment is shown; a form that stays open keeps it going.
        Driving.waitFor(() -> Driving.shown(main) != form);
    }

    /**
     * Types the name, waits for the suggestions to load and clicks the view the adapter builds for
     * the first one. The pick reaches the form through that row's own click handling, not through
     * the drop-down.
     */
    static void pickCustomer(CreateOrderFragment2 form, String name) {
        AutoCompleteTextView search = form.getView().findViewById(R.id.co_search_customer);
        search.setText(name);
        ListAdapter customers = search.getAdapter();
        Driving.waitFor(() -> customers.getCount() > 0);
        customers.getView(0, null, new FrameLayout(form.getContext())).performClick();
        Driving.idle();
    }

    static JsonObject lastOrder() {
        // The newest order is the last element; with an empty list the get throws.
        com.google.gson.JsonArray orders = BackendServer.state().list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
