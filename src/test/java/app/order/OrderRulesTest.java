/*
 * Checks the order rules through the real screens. Discount offers are handed to the product
 * pickers as sticky EventBus events, and the resulting order totals or discount fields are read
 * back. Courier line subtotals add the product's tax, and submit and quote refuse incomplete
 * orders with a toast. Each test logs in afresh through OrderScreens. The CreateOrderFragment2
 * tests accept the loadout before opening tile 2, and close tears the activity down after each
 * test.
 */
package app.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.DiscountDynamic;
import com.google.gson.Gson;
import com.milenow.aurel.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the order screens rest on: discounts, totals with tax, and what an order must have. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @After
    public void close() {
        // Without this, the activity from one test would still be alive when the next test logs
        // in.
        OrderScreens.close();
    }

    /** The order total after a discount of the policy, on quantity 5 gallon bottles (7.00 each). */
    private static String totalWith(MainActivity main, CreateOrderFragment2 form, String policy, double amount, int max, int quantity) {
        // Opens a new picker on the same form for every call, so each discount case picks its
        // category, quantity and offer on its own.
        SelectProductFragment picker = CreateOrderFragment2Test.openPicker(main, form);
        Driving.row(picker.getView().findViewById(R.id.rv_category_list), 0).performClick();
        Driving.idle();
        ((QuantityView) picker.getView().findViewById(R.id.sp_quantity)).setQuantity(quantity);
        picker.getView().findViewById(R.id.discount_icon).performClick();
        Driving.idle();
        // what the discount list hands back for the offer picked
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"id\":41,\"discountPolicy\":{\"id\":" + policy + "},\"discountAmount\":"
                + amount + ",\"min_quantity\":10,\"max_quantity\":" + max + "}", DiscountDynamic.class));
        // postSticky keeps the offer on the bus, so it is still there for the picker after the
        // discount list is left with Back.
        main.onBackPressed();
        Driving.idle();
        CreateOrderFragment2Test.addProduct(main, form, picker, 0, quantity);
        return ((TextView) form.getView().findViewById(R.id.txt_order_total)).getText().toString();
    }

    @Test
    public void discountsByPolicyQuantityAndLimits() {
        // The 7.00 bottle price and the 10 minimum behind every expected total come from the seed
        // data and the offer JSON in totalWith.
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        CreateOrderFragment2Test.pickCustomer(form, "Al Noor");
        // 0.50 off each of 10 bottles
        assertEquals("65.00", totalWith(main, form, "2", 0.5, 100, 10));
        // 20 percent of 70.00
        assertEquals("56.00", totalWith(main, form, "1", 20, 100, 10));
        // one bottle free
        assertEquals("63.00", totalWith(main, form, "3", 0, 100, 10));
        // below the minimum of 10: no discount
        assertEquals("28.00", totalWith(main, form, "2", 0.5, 100, 4));
        // only the first 12 of 20 bottles count: 0.50 x 12 off 140.00
        assertEquals("134.00", totalWith(main, form, "2", 0.5, 12, 20));
    }

    @Test
    public void courierPickerCountsOnlyTheMaximumTowardAFixedDiscount() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        // Opens the courier picker directly, with no form behind it, so the discount can be read
        // from the picker's own field.
        main.showFragment(SelectCourierProductFragment.newInstance(0, 40, true, new java.util.ArrayList<>()), true, true);
        Driving.idle();
        SelectCourierProductFragment picker = (SelectCourierProductFragment) Driving.shown(main);
        Driving.row(picker.getView().findViewById(R.id.rv_category_list), 0).performClick();
        Driving.idle();
        ((QuantityView) picker.getView().findViewById(R.id.sp_quantity)).setQuantity(20);
        picker.getView().findViewById(R.id.discount_icon).performClick();
        Driving.idle();
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"id\":41,\"discountPolicy\":{\"id\":2},\"discountAmount\":0.5,"
                + "\"min_quantity\":10,\"max_quantity\":12}", DiscountDynamic.class));
        main.onBackPressed();
        QuantityView discount = picker.getView().findViewById(R.id.sp_discount);
        // the 20 bottles asked for come back with the offer: only the first 12 count, 0.50 x 12
        Driving.waitFor(() -> discount.getQuantity() != 0);
        // 0.5 per bottle times the 12-bottle maximum gives 6.0. The 8 bottles above the maximum
        // add nothing.
        assertEquals(6.0, discount.getQuantity(), 1e-9);
    }

    @Test
    public void courierItemTotalsCarryTheirTax() {
        MainActivity main = OrderScreens.logIn(OrderFormFragmentTest::courierCompany);
        OrderFormFragment form = (OrderFormFragment) OrderScreens.openTile(main, 2);
        View v = OrderFormFragmentTest.formWithAddresses(form);
        OrderFormFragmentTest.pickCategory(v, 0);
        for (int i = 0; i < 2; i++) {
            Driving.row(v.findViewById(R.id.rv_product_list), 0).findViewById(R.id.image_add).performClick();
            // Each tap is processed before the next one, so both taps count. The subtotal shows 2
            // x 7.00.
            Driving.idle();
        }
        // 2 x 7.00 and the product's tax rate (0.35 percent) of it
        Driving.waitFor(() -> OrderFormFragmentTest.text(v, R.id.txtOrderItemSubtotal).startsWith("14.0"));
        // 14.00 plus 0.35 percent of 14.00 (0.049) gives 14.049. The startsWith wait only makes
        // sure the second tap has been counted.
        assertEquals(14.049, Double.parseDouble(OrderFormFragmentTest.text(v, R.id.txtOrderItemSubtotal)), 1e-9);
    }

    @Test
    public void anOrderNeedsACustomerAndItems() {
        MainActivity main = OrderScreens.logIn();
        OrderScreens.acceptLoadout(main);
        CreateOrderFragment2 form = (CreateOrderFragment2) OrderScreens.openTile(main, 2);
        form.getView().findViewById(R.id.cvSubmit).performClick();
        // Submit checks the customer first. With neither a customer nor items, only the customer
        // message appears.
        assertEquals("Please select customer", ShadowToast.getTextOfLatestToast());
        CreateOrderFragment2Test.pickCustomer(form, "Al Noor");
        form.getView().findViewById(R.id.cvSubmit).performClick();
        // With a customer picked but no line added, the items check is the one that fails.
        assertEquals("Please select items to place order", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourierQuoteNeedsItemsAndAReceiver() {
        MainActivity main = OrderScreens.logIn(OrderFormFragmentTest::courierCompany);
        OrderFormFragment courier = (OrderFormFragment) OrderScreens.openTile(main, 2);
        View v = OrderFormFragmentTest.formWithAddresses(courier);
        v.findViewById(R.id.cvQuote).performClick();
        assertEquals("Please add items to get quote.", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.edName)).setText("");
        // formWithAddresses filled in the receiver, so the first quote failed on items. Once the
        // name is cleared, the name message wins even though items are still missing, so the
        // receiver name is checked before the items.
        v.findViewById(R.id.cvQuote).performClick();
        assertEquals("Please enter 'Receiver name'.", ShadowToast.getTextOfLatestToast());
    }
}
