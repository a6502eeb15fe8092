package app.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderFormFragmentTest {

    @After
    public void close() {
        OrderScreens.close();
    }

    static void courierCompany() {
        BackendServer.state().company().addProperty("isCourier", 1);
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The courier form with the receiver picked and the pickup and delivery at the receiver's home. */
    static View formWithAddresses(OrderFormFragment form) {
        View v = form.getView();
        AutoCompleteTextView search = v.findViewById(R.id.deliver_mobile_no);
        search.setText("Al Noor");
        ListAdapter customers = search.getAdapter();
        Driving.waitFor(() -> customers.getCount() > 0);
        customers.getView(0, null, new FrameLayout(form.getContext())).performClick();
        Driving.idle();
        v.findViewById(R.id.cvPHomeLocation).performClick();
        v.findViewById(R.id.cvHomeLocation).performClick();
        Driving.idle();
        Driving.row(v.findViewById(R.id.rv_vehicle_list), 0).performClick();
        return v;
    }

    /**
     * Taps category i of the courier form and waits for its unit task: it queues behind the
     * distance lookups the addresses started (one AsyncTask queue), so their replies, which rebind
     * the product list and reset its counts, are in before the products are tapped.
     */
    static void pickCategory(View v, int i) {
        Driving.row(v.findViewById(R.id.rv_category_list), i).performClick();
        Driving.waitFor(() -> v.findViewById(R.id.rv_product_list).getVisibility() == View.VISIBLE);
    }

    /**
     * Asks for the quote (pickup in zone 1, delivery in zone 2: the zone price is the delivery
     * charge) and sends the order; returns the order the server got.
     */
    private static JsonObject quotedAndSent(MainActivity main, OrderFormFragment form) {
        View v = form.getView();
        v.findViewById(R.id.cvQuote).performClick();
        Driving.waitFor(() -> text(v, R.id.txt_destination_price).contains("25.0"));
        v.findViewById(R.id.cvSubmit).performClick();
        Driving.waitFor(() -> Driving.shown(main) != form);
        return CreateOrderFragment2Test.lastOrder();
    }

    @Test
    public void aCourierOrderIsQuotedAndRequested() {
        MainActivity main = OrderScreens.logIn(OrderFormFragmentTest::courierCompany);
        OrderFormFragment form = (OrderFormFragment) OrderScreens.openTile(main, 2);
        View v = formWithAddresses(form);
        pickCategory(v, 0);
        RecyclerView products = v.findViewById(R.id.rv_product_list);
        Driving.row(products, 0).findViewById(R.id.image_add).performClick();
        Driving.idle();
        JsonObject order = quotedAndSent(main, form);
        assertEquals("101 1 R 25.0", order.get("customer_id").getAsLong() + " " + order.getAsJsonArray("order_items").size()
                + " " + order.get("payee").getAsString() + " " + order.get("destination_charges").getAsString());
    }

    @Test
    public void aCourierOrderOfABidCategoryIsPlacedForBids() {
        MainActivity main = OrderScreens.logIn(() -> {
            courierCompany();
            BackendServer.state().byId("categories", 2).addProperty("is_bid", 1);
        });
        OrderFormFragment form = (OrderFormFragment) OrderScreens.openTile(main, 2);
        View v = formWithAddresses(form);
        pickCategory(v, 1);
        Driving.row(v.findViewById(R.id.rv_product_list), 0).performClick();
        Driving.idle();
        JsonObject order = quotedAndSent(main, form);
        assertEquals("14 1", order.getAsJsonArray("order_items").get(0).getAsJsonObject().getAsJsonObject("item").get("id").getAsLong()
                + " " + order.get("placed_for_bids").getAsString());
    }

    /**
     * The courier product picker (with no order lines yet) at the seed's first category and brand,
     * filtered to the unit Case: its products 12 and 13 and the further Case products the server
     * was given, one row each. Returns the product list.
     */
    static RecyclerView courierCaseProducts(MainActivity main) {
        SelectCourierProductFragment picker = SelectCourierProductFragment.newInstance(101, 2, false, new java.util.ArrayList<>());
        main.showFragment(picker, true, true);
        Driving.idle();
        View v = picker.getView();
        Driving.row(v.findViewById(R.id.rv_category_list), 0).performClick();
        Driving.idle();
        Driving.row(v.findViewById(R.id.rv_brand_list), 0).performClick();
        Driving.idle();
        ((android.widget.Spinner) v.findViewById(R.id.sp_weight_spinner)).setSelection(1);
        Driving.idle();
        return v.findViewById(R.id.rv_product_list);
    }

    @Test
    public void theQuantityOfACourierProductStaysWithItsRowWhenTheListIsShownAgain() {
        MainActivity main = OrderScreens.logIn(() -> {
            courierCompany();
            // four more Case products of the first category and brand: six rows under Case
            com.google.gson.JsonArray products = BackendServer.state().list("products");
            for (int id = 15; id <= 18; id++) {
                JsonObject product = products.get(2).getAsJsonObject().deepCopy();
                product.addProperty("id", id);
                product.addProperty("name", "Case " + id);
                products.add(product);
            }
        });
        RecyclerView products = courierCaseProducts(main);
        Driving.row(products, 0).findViewById(R.id.image_add).performClick();
        Driving.row(products, 0).findViewById(R.id.image_add).performClick();
        // the unit Bottle and back to Case: the six rows are bound again, mostly to other holders
        android.widget.Spinner units = main.findViewById(R.id.sp_weight_spinner);
        units.setSelection(0);
        Driving.idle();
        units.setSelection(1);
        Driving.idle();
        View row = Driving.row(products, 0);
        assertEquals("1.5 L Case (6) 2", text(row, R.id.tv_product_name) + " " + text(row, R.id.text_quantity));
        row.findViewById(R.id.image_add).performClick();
        assertEquals("3 items", text(main.findViewById(R.id.sv_product), R.id.tvItemCount));
    }

    @Test
    public void onlyTheCourierProductLastCountedShowsItsQuantity() {
        MainActivity main = OrderScreens.logIn(OrderFormFragmentTest::courierCompany);
        RecyclerView products = courierCaseProducts(main);
        Driving.row(products, 0).findViewById(R.id.image_add).performClick();
        Driving.row(products, 1).findViewById(R.id.image_add).performClick();
        View first = Driving.row(products, 0);
        assertEquals("1.5 L Case (6) 0 " + View.GONE, text(first, R.id.tv_product_name) + " " + text(first, R.id.text_quantity)
                + " " + first.findViewById(R.id.layout_bottom).getVisibility());
    }
}
