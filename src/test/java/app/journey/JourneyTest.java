/*
 * Drives the journey's list and map pages under Robolectric beyond a single delivery, checking
 * both what the screens show and what reaches the backend's state. setUp resets the server before
 * each test, then open() puts the driver on duty and stores the activity and its map page in the
 * two fields the tests use. Any server change a test needs is therefore made before it calls
 * open(). Helpers pick an item from a list row's popup menu, find a strip tile by order id, and
 * read map markers and polylines by reflection; the tests then click views, wait for server status
 * or preference changes, and assert.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Order;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.delivery.Driver;
import backend.BackendServer;

/** The journey's list and map beyond a single delivery: the list's order menu, the route and navigation, returns at the door, several orders at once, an offline delivery. */
@RunWith(RobolectricTestRunner.class)
public class JourneyTest {
    /**
     * Set by open(), and null until a test calls it.
     */
    private MainActivity main;
    private OrderDetailFragment map;

    /**
     * Resetting the server before each test stops orders, drivers and company settings changed by
     * one test from reaching the next.
     */
    @Before
    public void setUp() {
        Journeys.freshServer();
    }

    private void open() {
        main = Journeys.onDuty();
        map = Journeys.map(main);
    }

    /** Picks item from the menu of the list page's first row; the order dialog it opens. */
    private Fragment fromTheListsMenu(int item) {
        return fromTheListsMenu(item, null);
    }

    /** The same from the row that shows order id (the first row when id is null). */
    private Fragment fromTheListsMenu(int item, String id) {
        // Switches to the list tab so its rows are laid out, then waits for at least one row
        // before reading children.
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        main.findViewById(R.id.cv_tab_list).performClick();
        Journeys.idle();
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        Driving.runUntil(() -> rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        // Searches only the rows currently attached for one whose order number contains id. If
        // several match, the last one wins; if none matches, the first row stays chosen.
        for (int i = 0; id != null && i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_number)).getText().toString().contains(id)) row = rows.getChildAt(i);
        }
        row.findViewById(R.id.down_arrow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric's popup shadow hands over the click listener, so the menu item fires without
        // the popup being shown.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Journeys.idle();
        // Both Details and Maps are looked up under the tag order_dialog, so the caller casts the
        // result to the dialog type it expects.
        return main.getSupportFragmentManager().findFragmentByTag("order_dialog");
    }

    @Test
    public void theListOpensAnOrderInItsDialog() {
        open();
        DialogFragment dialog = (DialogFragment) fromTheListsMenu(R.id.action_details);
        assertNotNull(dialog);
        TextView number = dialog.getView().findViewById(R.id.txt_order_number);
        // The check is "contains 900", which accepts any of the 900x orders, since which order
        // comes first depends on the list's sort.
        assertTrue(number.getText().toString().contains("900"));
    }

    @Test
    public void theSheetAndTheDialogShowTheOrdersAddressAndContact() {
        open();
        Journeys.selectOnMap(map, 9003);
        // The map sheet's texts for 9003 are read first, and the dialog must then show the same
        // address and phone.
        assertEquals("Office 1102, Tamani Arts, Business Bay, Dubai", ((TextView) map.getView().findViewById(R.id.txt_address)).getText().toString());
        assertEquals("971524445566", ((TextView) map.getView().findViewById(R.id.receiver_phone_view)).getText().toString());
        View dialog = fromTheListsMenu(R.id.action_details, "9003").getView();
        // the dialog writes them into the same rows, under Address and Contact
        View address = dialog.findViewById(R.id.txt_order_address), contact = dialog.findViewById(R.id.txt_customer_phone);
        assertEquals("Office 1102, Tamani Arts, Business Bay, Dubai", ((TextView) address).getText().toString());
        assertEquals("971524445566", ((TextView) contact).getText().toString());
        // Sharing parents checks layout placement: the dialog's address and contact views sit in
        // the same rows as its views carrying the sheet's ids.
        assertEquals(dialog.findViewById(R.id.txt_address).getParent(), address.getParent());
        assertEquals(dialog.findViewById(R.id.receiver_phone_view).getParent(), contact.getParent());
    }

    @Test
    public void theListShowsAnOrderOnItsMap() {
        open();
        OrderMapDialog dialog = (OrderMapDialog) fromTheListsMenu(R.id.action_maps);
        assertNotNull(dialog);
        // the pickup and the drop-off pinned on its map
        assertEquals(2, mapList(dialog, "googleMap", "markers").size());
    }

    /** The markers or polylines (list) drawn on the map stand-in that holder keeps in mapField. */
    private static <T> java.util.List<T> mapList(Object holder, String mapField, String list) {
        // Reads the field mapField from holder, then that object's field named list, both by
        // reflection; the element type is whatever the caller expects.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(holder, mapField), list);
    }

    @Test
    public void theRouteRunsFromTheVanThroughTheOrdersWithEachLegsDistance() {
        // a driver who draws routes (and has the Single Point tile), for a company that shows the customer's details before the pickup
        com.google.gson.JsonObject configs = new com.google.gson.JsonObject();
        configs.addProperty("is_draw_route", 1);
        configs.addProperty("journeyPlan", 1);
        configs.add("modulesIndexs", new com.google.gson.JsonArray());
        configs.getAsJsonArray("modulesIndexs").add(com.bellevan.app.models.enums.ModuleNames.JourneyPlan.ordinal());
        BackendServer.state().byId("drivers", 7).getAsJsonObject("user").add("configs", configs);
        BackendServer.state().company().addProperty("is_customer_detail_until_driver_pickup_allowed", 1);
        open();
        // the map's refresh, as the container's does: its answer clears the map, so it is in before the van's fix
        Journeys.serverOrder(9003).addProperty("tracking_no", "SC-9003-R");
        map.handleAction(100);
        // The new tracking number on the phone's copy of 9003 shows the refresh was applied; only
        // after that is the van's position set.
        Driving.waitFor(() -> "SC-9003-R".equals(Journeys.phoneOrder(main, 9003).getTracking_no()));
        Journeys.fix(25.2, 55.3);
        java.util.List<com.google.android.gms.maps.model.Marker> markers = mapList(map, "map", "markers");
        Driving.runUntil(() -> !mapList(map, "map", "polylines").isEmpty());
        assertFalse("the route is drawn", mapList(map, "map", "polylines").isEmpty());
        boolean legWithDistance = false;
        for (com.google.android.gms.maps.model.Marker m : markers) {
            // A title counts as a leg's distance when it contains a digit and ends in km or m,
            // such as 1.2 km or 850 m.
            if (m.getTitle() != null && m.getTitle().matches(".*\\d.*(km|m)")) legWithDistance = true;
        }
        assertTrue("a leg's marker gives its distance", legWithDistance);
    }

    @Test
    public void navigationGoesFromTheVanToTheOrder() {
        // Installing the Maps package gives the navigation click an app to open.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        open();
        Journeys.fix(25.2, 55.3);
        Journeys.selectOnMap(map, 9001);
        map.getView().findViewById(R.id.cvNavigation).performClick();
        Intent navigation = shadowOf(main).getNextStartedActivity();
        // saddr is the van's position, 25.2,55.3, exactly as set; daddr is order 9001's stored
        // location.
        assertEquals("http://maps.google.com/maps?saddr=25.2,55.3&daddr=25.1136,55.2001", navigation.getData().toString());
    }

    @Test
    public void itemsGoBackAtTheDoor() {
        open();
        Journeys.fix(25.2, 55.3);
        Journeys.selectOnMap(map, 9001);
        map.getView().findViewById(R.id.cvReturnMode).performClick();
        Journeys.idle();
        RecyclerView items = map.getView().findViewById(R.id.co_order_list);
        // Waits for more than one child because the item to edit is the second row, index 1.
        Driving.runUntil(() -> items.getChildCount() > 1);
        items.getChildAt(1).findViewById(R.id.ll_edit).performClick();
        Journeys.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup quantity = dialog.findViewById(R.id.item_quantity);
        quantity.getChildAt(2).performClick(); // + : two bottles go back
        quantity.getChildAt(2).performClick();
        dialog.findViewById(R.id.cvEditOrder).performClick();
        Journeys.idle();
        // After the edit, the action button reads Complete Return, and pressing it sends the
        // return.
        assertEquals("Complete Return", Journeys.action(map).getText().toString());
        Journeys.action(map).performClick();
        // The server order gaining is_returned shows the return was saved; only then is the first
        // item's quantity there checked, which must be 4.
        Driving.runUntil(() -> Journeys.serverOrder(9001).has("is_returned"));
        assertEquals(4, Journeys.serverOrder(9001).getAsJsonArray("order_items").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void severalOrdersAreDeliveredAtOnce() {
        open();
        // Multi-order mode is turned on before the two taps, so both orders are in the selection
        // and its bottom panel must be visible.
        map.getView().findViewById(R.id.cvMultiOrders).performClick();
        Journeys.idle();
        Journeys.selectOnMap(map, 9002);
        Journeys.selectOnMap(map, 9003);
        View panel = map.getView().findViewById(R.id.multiple_order_layout);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.multi_bottom_panel).getVisibility());
        panel.findViewById(R.id.cvMultiSignatureExpandable).performClick();
        Journeys.idle();
        Journeys.sign(panel.findViewById(R.id.multi_signature_pad));
        panel.findViewById(R.id.btn_multi_proceed).performClick();
        // Waits until neither order is still at status 1, so the assertions can tell a completed
        // status 3 from any other outcome.
        Driving.runUntil(() -> Journeys.status(9002) != 1 && Journeys.status(9003) != 1);
        assertEquals(3, Journeys.status(9002));
        assertEquals(3, Journeys.status(9003));
    }

    /** The tile of order id in the map's order strip. */
    private View tileOf(long id) {
        // Walks the Driving.rows(strip) rows and returns the first tile whose order id text
        // contains id. An order absent from the strip fails the test.
        RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
        for (int i = 0; i < Driving.rows(strip); i++) {
            View tile = Driving.row(strip, i);
            if (((TextView) tile.findViewById(R.id.txt_order_id)).getText().toString().contains(String.valueOf(id))) {
                return tile;
            }
        }
        throw new AssertionError("order " + id + " is not in the map's strip");
    }

    @Test
    public void anOrderWithAStartTimeButNoEndTimeIsShownInTheMapsStrip() {
        // The start time is set and the end time is empty, so the tile shows the start trimmed to
        // hours and minutes, then a dash with nothing after it.
        Journeys.serverOrder(9001).addProperty("delivery_time_from", "09:00:00");
        Journeys.serverOrder(9001).addProperty("delivery_time_to", "");
        open();
        assertEquals("09:00 - ", ((TextView) tileOf(9001).findViewById(R.id.txt_time)).getText().toString());
    }

    @Test
    public void theSelectionMarkerStaysWithItsOrderWhenTheStripIsSorted() {
        // The position is set before and after opening, and the map tab is clicked again, so
        // distances are measured from the van and the far and close sorts differ.
        Journeys.fix(25.2048, 55.2708);
        open();
        Journeys.fix(25.2048, 55.2708);
        Driving.settle();
        main.findViewById(R.id.cv_tab_map).performClick(); // the map measures its orders' distances from the van's fix
        Driving.settle();
        RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
        map.getView().findViewById(R.id.btn_far_sort).performClick();
        Journeys.idle();
        map.getView().findViewById(R.id.cvMultiOrders).performClick();
        Journeys.idle();
        // Remembers the farthest order's id text, selects that order in multi-order mode, then
        // re-sorts closest first.
        String farthest = ((TextView) Driving.row(strip, 0).findViewById(R.id.txt_order_id)).getText().toString();
        Driving.row(strip, 0).findViewById(R.id.cvMain).performClick();
        Journeys.idle();
        map.getView().findViewById(R.id.btn_close_sort).performClick();
        Journeys.idle();
        assertEquals(3, Driving.rows(strip));
        // After the re-sort, only the tile showing the remembered id shows the selection marker
        // and every other tile hides it. The marker follows the order, not the row position.
        for (int i = 0; i < Driving.rows(strip); i++) {
            View tile = Driving.row(strip, i);
            boolean chosen = ((TextView) tile.findViewById(R.id.txt_order_id)).getText().toString().equals(farthest);
            assertEquals("row " + i, chosen ? View.VISIBLE : View.GONE, tile.findViewById(R.id.ll_selected_order).getVisibility());
        }
    }

    @Test
    public void anOrderWithAnEmptyDestinationChargeIsListed() {
        // The first item of 9001 gets an empty string as destination charges, set before open() so
        // the phone loads it.
        Journeys.serverOrder(9001).getAsJsonArray("order_items").get(0).getAsJsonObject().addProperty("destination_charges", "");
        open();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        main.findViewById(R.id.cv_tab_list).performClick();
        Journeys.idle();
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        Driving.runUntil(() -> rows.getChildCount() > 0);
        // The first row being shown proves the list bound this order instead of failing on the
        // empty charge.
        assertTrue(Driving.row(rows, 0).isShown());
    }

    @Test
    public void anOrderWithAnEmptyDestinationChargeOpensInItsDialog() {
        Journeys.serverOrder(9001).getAsJsonArray("order_items").get(0).getAsJsonObject().addProperty("destination_charges", "");
        open();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        // Calls the list's order action directly, with no view and choice 1, so only the dialog's
        // own handling of the empty charge is exercised.
        list.onOrderAction(Journeys.phoneOrder(main, 9001), null, 1); // the row's menu: Details
        Journeys.idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("order_dialog");
        assertTrue(((TextView) dialog.getView().findViewById(R.id.txt_order_number)).getText().toString().contains("9001"));
    }

    @Test
    public void aRowLeftInEditReportsNoAmountForTheOrderReboundToIt() {
        open();
        // Takes the phone's 9001 and 9003, marks each as redelivery 1, and feeds them to a
        // standalone OrderAdapter2 whose callback records the id it reports.
        java.util.List<Order> orders = new java.util.ArrayList<>();
        for (long id : new long[]{9001, 9003}) {
            Order order = Journeys.phoneOrder(main, id);
            order.setIs_redeliver(1);
            orders.add(order);
        }
        long[] told = {0};
        app.adapters.OrderAdapter2 adapter = new app.adapters.OrderAdapter2(main, orders, (id, amount) -> told[0] = id, ReflectionHelpers.getField(map, "company"), null);
        // One holder is used for both binds, as RecyclerView recycling would do, so any edit state
        // left from 9001 could carry over to 9003.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(main), 2);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.ll_edit).performClick(); // unlocks 9001's received amount
        adapter.onBindViewHolder(holder, 2); // that row scrolled away; its holder now shows 9003
        holder.itemView.findViewById(R.id.ll_edit).performClick();
        // told staying 0 means the click on the rebound row reported no amount, while the amount
        // field stays enabled.
        assertEquals(0, told[0]);
        assertTrue(((EditText) holder.itemView.findViewById(R.id.collect_amount)).isEnabled());
    }

    @Test
    public void anOfflineCashDeliveryIsKeptAndSentByTheOrderSync() {
        BackendServer.state().byId("customers", 101).addProperty("AvlAssetCustQty", 6);
        open();
        Journeys.fix(25.2, 55.3);
        Journeys.selectOnMap(map, 9001);
        // With the phone offline, a card payment is refused with a toast, and the delivery goes
        // ahead in cash.
        Driving.online(false);
        map.getView().findViewById(R.id.card_payment_card).performClick();
        assertEquals("offline a card can't be taken", main.getString(R.string.card_can_not_be_processed), ShadowToast.getTextOfLatestToast());
        Journeys.sign(map.getView().findViewById(R.id.signature_pad));
        Journeys.action(map).performClick();
        Journeys.idle();
        // The saved-locally toast, the unsynced flag and the server status still at 1 show the
        // delivery stayed on the phone, with 64.05 recorded as received.
        assertEquals(main.getString(R.string.order_saved_locally), ShadowToast.getTextOfLatestToast());
        Order kept = Journeys.phoneOrder(main, 9001);
        assertFalse(kept.isSynced());
        assertEquals("as delivered, for cash", 64.05, kept.getReceivedPayment(), 0.001);
        assertEquals(1, Journeys.status(9001));
        Driving.online(true);
        // the sync reports each finished module to its listener, as SyncDataService hears it
        Driving.syncOrders(main);
        // Once the phone is back online, the sync brings the server's status for 9001 to 3.
        assertEquals(3, Journeys.status(9001));
    }

    @Test
    public void tappingAnOrdersNumberedMarkerKeepsTheJourneyOpen() {
        open();
        Journeys.fix(25.2, 55.3);
        Driving.settle();
        // the map numbers each open order with a marker that carries no tag and no order
        com.google.android.gms.maps.GoogleMap googleMap = ReflectionHelpers.getField(map, "map");
        // Scans the map's markers for one titled 9001 that has no tag.
        com.google.android.gms.maps.model.Marker numbered = null;
        for (com.google.android.gms.maps.model.Marker m : Driver.markers(googleMap)) {
            if ("9001".equals(m.getTitle()) && m.getTag() == null) numbered = m;
        }
        assertNotNull(numbered);
        // The tap handler returns false for this marker, and the map page stays resumed instead of
        // leaving the journey.
        assertFalse(Driver.tap(googleMap, numbered));
        assertTrue(map.isResumed());
    }

    @Test
    public void theListOpensAnOrderInItsDialogWhenNoCompanyIsStored() {
        open();
        // Clears the stored companies before opening Details; the dialog must still show a 900x
        // order and a Deliver button.
        main.databaseManager.clearCompanies();
        DialogFragment dialog = (DialogFragment) fromTheListsMenu(R.id.action_details);
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.txt_order_number)).getText().toString().contains("900"));
        assertEquals("Deliver", ((TextView) dialog.getView().findViewById(R.id.btn_proceed)).getText().toString());
    }

    @Test
    public void anOrderEditedWithoutACashOnDeliveryAmountStillAsksForItsTotal() {
        open();
        Journeys.selectOnMap(map, 9001);
        // The received amount starts at 9001's total, 64.05, the same value the rules test
        // computes.
        EditText amount = map.getView().findViewById(R.id.et_received_amount);
        assertEquals("64.05", amount.getText().toString());
        // the order form hands back the order it saved; 9001 has no cash-on-delivery amount
        assertEquals(null, Journeys.phoneOrder(main, 9001).getTo_be_received_cod());
        // Re-selecting 9001 with index 0 must keep the total, not blank it because the COD is
        // null.
        map.onOrderSelected(Journeys.phoneOrder(main, 9001), 0);
        Journeys.idle();
        assertEquals("64.05", amount.getText().toString());
    }

    @Test
    public void theHeatMapStaysWhenItIsOpenedAgainForADriverWithAGeofence() {
        // A three-point geofence for driver 7, set before open() so the map has it to draw.
        com.google.gson.JsonArray fence = new com.google.gson.JsonArray();
        for (double[] p : new double[][]{{25.05, 55.10}, {25.05, 55.20}, {25.13, 55.20}}) {
            com.google.gson.JsonObject point = new com.google.gson.JsonObject();
            point.addProperty("lat", p[0]);
            point.addProperty("lng", p[1]);
            fence.add(point);
        }
        BackendServer.state().byId("drivers", 7).add("geofence", fence);
        open();
        Driving.settle();
        View heatMap = map.getView().findViewById(R.id.cvHeatMap);
        heatMap.performClick();
        // The first click shows the heat map, and the wait for a polyline confirms the geofence is
        // drawn.
        Driving.runUntil(() -> !mapList(map, "map", "polylines").isEmpty());
        heatMap.performClick(); // the driver opens it again
        Driving.settle();
        // After a second open there is still one heat map tile overlay and one geofence polyline,
        // so reopening neither duplicates nor removes them.
        assertEquals("the heat map", 1, mapList(map, "map", "tileOverlays").size());
        assertEquals("the geofence", 1, mapList(map, "map", "polylines").size());
    }
}
