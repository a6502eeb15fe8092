/*
 * Checks, under Robolectric, the rules the journey screens compute: each sort comparator's order
 * on a three-order day, the amount to collect that the list and map pages must agree on, and how
 * COD limits, cash in hand and security amount reach the phone's preferences after the journey is
 * left. Small builders make bare Order and OrderItem models, and reflection reaches the pages'
 * amount methods and their company field by name. The amount and limit tests start from a fresh
 * server state and work on the pages the Journeys helpers open.
 */
package app.journey;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.location.AppPrefs;
import app.receipt.AreaComparator;
import app.receipt.AvailableQtyComparator;
import app.receipt.DistanceComparator;
import app.receipt.OrderAmountComparator;
import app.receipt.PaymentTermComparator;
import backend.BackendServer;
import io.realm.RealmList;

/** The rules the journey's screens rest on: sort orders, amounts to collect, COD limits (offline: JourneyTest). */
@RunWith(RobolectricTestRunner.class)
public class JourneyRulesTest {

    /**
     * Builds a bare Order with only the fields the comparators read: the sorting amount, the
     * payment term id stored as text, the locality, the distance and the match quantity. The id
     * lets each result be compared as a plain list of ids.
     */
    private static Order order(long id, double amount, int paymentTerm, String area, double distance, int match) {
        Order o = new Order();
        o.setId(id);
        o.setOrder_amount_sorting(amount);
        o.setPayment_term_id(String.valueOf(paymentTerm));
        o.setLocality(area);
        o.setOrder_distance(distance);
        o.setMatchQuantity(match);
        return o;
    }

    private static List<Long> ids(List<Order> orders) {
        List<Long> out = new ArrayList<>();
        for (Order o : orders) out.add(o.getId());
        return out;
    }

    /**
     * Sorts a copy so the fixture list keeps its original order for every assertion, then
     * optionally reverses it. Reversing an ascending sort gives the descending one, so one
     * comparator serves two codes: amount for 0 and 3, distance for 4 and 5.
     */
    private static List<Long> sorted(List<Order> orders, java.util.Comparator<? super Order> by, boolean reversed) {
        List<Order> copy = new ArrayList<>(orders);
        Collections.sort(copy, by);
        if (reversed) Collections.reverse(copy);
        return ids(copy);
    }

    // ---- sort orders: the codes 0..6 both screens share (amount, payment term, available qty, amount, far, close, area)

    @Test
    public void sortOrders() {
        // Order 1 has amount 10, term 2, Barsha, distance 5, match 0; order 2 has 30, term 1, al
        // quoz, 20, match 2; order 3 has 20, term 3, Marina, 1, match 1. Each field has distinct
        // values, so each expected order is unique: amounts ascending 10, 20, 30 give 1, 3, 2, and
        // reversed give 2, 3, 1.
        List<Order> day = Arrays.asList(order(1, 10, 2, "Barsha", 5, 0), order(2, 30, 1, "al quoz", 20, 2), order(3, 20, 3, "Marina", 1, 1));
        assertEquals("0: largest amount first", Arrays.asList(2L, 3L, 1L), sorted(day, new OrderAmountComparator(), true));
        assertEquals("1: payment term, highest id first", Arrays.asList(3L, 1L, 2L), sorted(day, new PaymentTermComparator(), true));
        // Not reversed yet most-first, because the comparator itself sorts match 2, 1, 0 (orders
        // 2, 3, 1) in descending order. Distance likewise sorts 20, 5, 1 descending, so its
        // reverse is closest first.
        assertEquals("2: most items the van can cover first", Arrays.asList(2L, 3L, 1L), sorted(day, new AvailableQtyComparator(), false));
        assertEquals("3: smallest amount first", Arrays.asList(1L, 3L, 2L), sorted(day, new OrderAmountComparator(), false));
        assertEquals("4: farthest first", Arrays.asList(2L, 1L, 3L), sorted(day, new DistanceComparator(), false));
        assertEquals("5: closest first", Arrays.asList(3L, 1L, 2L), sorted(day, new DistanceComparator(), true));
        // Unreversed, the area order is al quoz, Barsha, Marina (2, 1, 3). Only a case-insensitive
        // compare gives that, since a case-sensitive one puts both capitalised names before al
        // quoz.
        assertEquals("6: area, case aside, Z to A", Arrays.asList(3L, 1L, 2L), sorted(day, new AreaComparator(), true));
    }

    // ---- amounts: what the list shows and the map's sheet asks for

    private static OrderItem item(double afterTax, String destinationCharges) {
        OrderItem i = new OrderItem();
        i.setAfterTax(afterTax);
        // The final price equals the after-tax value, so whichever one the amount code reads, the
        // two items total 30.50.
        i.setFinalPrice(afterTax);
        i.setDestination_charges(destinationCharges);
        return i;
    }

    /**
     * A courier order with two items: 20 with destination charges "5", and 10.50 with none. Payee,
     * redelivery count, payment amount and COD come from the caller, with the text "null" for an
     * absent COD and decimal commas as a phone writes them.
     */
    private static Order courier(String payee, int redeliver, String paymentAmount, String cod) {
        Order o = new Order();
        RealmList<OrderItem> items = new RealmList<>();
        items.add(item(20, "5"));
        items.add(item(10.5, null));
        o.setOrderItems(items);
        o.setPayee(payee);
        o.setIs_redeliver(redeliver);
        o.setPayment_amount(paymentAmount);
        o.setTo_be_received_cod(cod);
        return o;
    }

    /**
     * Calls the named method with a single Order argument through Robolectric's reflection helper,
     * so each page's method is reached by name alone.
     */
    private static Object call(Object target, String method, Order o) {
        return ReflectionHelpers.callInstanceMethod(target, method, ReflectionHelpers.ClassParameter.from(Order.class, o));
    }

    /** The amount to collect, as the list (computeOrderAmount) and the map (getOrderAmount) work it out; they must agree. */
    private static String amount(JourneyPlanFragment2 list, OrderDetailFragment map, Order o) {
        String inList = (String) call(list, "computeOrderAmount", o);
        // Both pages must return the identical string, formatting included, before the value
        // itself is checked.
        assertEquals("list and map agree", inList, call(map, "getOrderAmount", o));
        return inList;
    }

    @Test
    public void amounts() {
        // Both amount methods are instance methods that read their page's company, so the real
        // list and map pages of an opened journey are needed.
        Journeys.freshServer();
        MainActivity main = Journeys.singlePoint();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        OrderDetailFragment map = Journeys.map(main);
        // a water company collects the order's total after tax (9001: 44.10 + 19.95)
        assertEquals("64.05", amount(list, map, Journeys.phoneOrder(main, 9001)));

        // A Company parsed from nothing but its type name, Courier. It is put into both pages'
        // company field so both apply the courier rules to the orders below.
        Company courier = new Gson().fromJson("{\"company_type\":{\"company_type_name\":\"Courier\"}}", Company.class);
        ReflectionHelpers.setField(list, "company", courier);
        ReflectionHelpers.setField(map, "company", courier);
        // items 20 + 10.50 after tax, destination charges 5 (the first item's)
        assertEquals("sender pays: items, what the sender pays, charges", "48.00", amount(list, map, courier("S", 0, "12,5", "null")));
        // With the sender paying 12,5 above: 20 + 10.50 + 12.50 + 5 = 48.00. Here the payment is
        // empty, so only 30.50 + 5 = 35.50 remains.
        assertEquals("sender pays nothing extra", "35.50", amount(list, map, courier("S", 0, "", "null")));
        // The receiver's COD "20,00" is read with its comma as a decimal point: 30.50 + 20.00 + 5
        // = 55.50.
        assertEquals("receiver pays on delivery: items, cash on delivery, charges", "55.50", amount(list, map, courier("R", 0, "", "20,00")));
        // A receiver's first redelivery gives the bare string 0, with no decimals, whatever the
        // COD says.
        assertEquals("receiver, first redelivery: nothing", "0", amount(list, map, courier("R", 1, "", "20")));
        // At redelivery 2, even a sender order returns only the COD, 12,50 reformatted as 12.50,
        // without items or charges.
        assertEquals("second redelivery: the COD as written", "12.50", amount(list, map, courier("S", 2, "", "12,50")));
        // A null payee falls back to items plus charges, 35.50, the same as a sender who pays
        // nothing extra.
        assertEquals("no payee: items and charges", "35.50", amount(list, map, courier(null, 0, "", "null")));
    }

    // ---- COD limits: leaving the journey brings the driver's limits and cash in hand from the server

    private static String pref(Context c, String key) {
        return new AppPrefs(c).getStringPref(c, key);
    }

    @Test
    public void codLimits() {
        Journeys.freshServer();
        BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        MainActivity main = Journeys.onDuty();
        // Going on duty already stores the driver's limits as text in the preferences: 1500 soft
        // and 3000 hard.
        assertEquals("1500", pref(main, "cod_soft_limit"));
        assertEquals("3000", pref(main, "cod_hard_limit"));
        OrderDetailFragment map = Journeys.map(main);
        Journeys.selectOnMap(map, 9001);
        Journeys.sign(map.getView().findViewById(R.id.signature_pad));
        Journeys.action(map).performClick();
        // Status 3 on the server is what a completed delivery of 9001 reaches.
        Driving.runUntil(() -> Journeys.status(9001) == 3);
        // the app has had the server's answer (it toasts the completed order) before the journey is left
        Driving.runUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("omplete"));

        // leaving the journey: cash in hand is now the delivery's 64.05
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Selecting the dashboard tab leaves the journey, and that is when limits and cash in hand
        // are fetched.
        navigation.setSelectedItemId(R.id.nav_dashboard);
        // Polls the preference until the server's answer lands, so the assertions after it do not
        // race the request.
        Driving.runUntil(() -> "64.05".equals(pref(main, "cod_balance")));
        assertEquals("64.05", pref(main, "cod_balance"));
        assertEquals("2000", pref(main, "driver_security"));

        // a driver without a soft limit on the server keeps the limits the phone has
        BackendServer.state().byId("drivers", 7).addProperty("cod_soft_limit", "");
        BackendServer.state().byId("drivers", 7).addProperty("cod_hard_limit", "9999");
        BackendServer.state().byId("drivers", 7).addProperty("remaining_security_amount", "1800");
        Journeys.singlePoint(main);
        navigation.setSelectedItemId(R.id.nav_dashboard);
        // Security moving to 1800 proves the second answer was applied. The hard limit staying at
        // 3000 rather than 9999 proves the phone's limits were kept.
        Driving.runUntil(() -> "1800".equals(pref(main, "driver_security")));
        assertEquals("1800", pref(main, "driver_security"));
        assertEquals("3000", pref(main, "cod_hard_limit"));
    }
}
