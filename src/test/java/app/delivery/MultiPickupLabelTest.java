/*
 * Drives a courier company's label printing end to end. The seed makes the company a courier with
 * a logo URL served by the test server. The driver goes on duty, accepts the one multi-pickup
 * order, opens the trip's multi-pickup view, picks order 9003 and steps it up to Deliver, then
 * taps print. The built-in printer keeps what it prints in order, and the third item, the barcode
 * bitmap, is checked for black pixels along one row.
 */
package app.delivery;

import static app.delivery.Driver.open;
import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.journey.JourneyPlanFragment;
import app.order.MultiplePickupFragment;
import backend.BackendServer;

/** A courier's tracking label, its barcode image fetched from the order's URL, printed from the multi-pickup map's print icon. */
@RunWith(RobolectricTestRunner.class)
public class MultiPickupLabelTest {

    @Test
    public void thePrintIconPrintsTheOrdersTrackingLabel() {
        // The built-in printer is set up before any screen opens; what it prints is read at the
        // end from StandInDeviceService.printed.
        com.bellevan.app.activities.Driving.terminalPrinter();

        MainActivity main = Driver.logIn(() -> {
            JsonObject company = BackendServer.state().company();
            // The seed runs on the fresh server before log-in, so the app reads the company
            // already changed to the Courier type.
            company.getAsJsonObject("company_type").addProperty("company_type_name", "Courier");
            // the label's logo: any image the server serves
            company.addProperty("logoUrl", BackendServer.mapsUrl() + "/barcode/SampleCo");
        });
        Driver.onDutyWithTheLoad(main);
        open(main, MultiplePickupFragment.newInstance());
        RecyclerView orders = main.findViewById(R.id.orders_list);
        assertTrue(runUntil(() -> rows(orders) == 1));
        row(orders, 0).findViewById(R.id.cvAccept).performClick();
        // Accepting the single order switches to the multi-pickup map; the test only waits for it,
        // because the delivery steps run from the trip view below.
        assertTrue(runUntil(() -> shown(main) instanceof JourneyPlanFragment));

        // the trip's plan, its multi-pickup view (menu), the order tapped in the orders strip
        open(main, TripsFragment.newInstance());
        RecyclerView trips = main.findViewById(R.id.rv_trips_list);
        assertTrue(runUntil(() -> rows(trips) == 1));
        row(trips, 0).findViewById(R.id.cvTripOrders).performClick();
        assertTrue(runUntil(() -> shown(main) instanceof app.delivery.JourneyPlanFragment));
        Fragment plan = shown(main);
        runUntil(() -> plan.getView() != null);
        shadowOf(main).clickMenuItem(R.id.action_multi_pickup);
        // The multi-pickup view is a child fragment of the plan, found by its tag once the menu
        // item has been clicked.
        JourneyPlanFragment pickup = (JourneyPlanFragment) plan.getChildFragmentManager().findFragmentByTag("multi_pickup_fragment");
        RecyclerView strip = pickup.getView().findViewById(R.id.rv_orders_list);
        assertTrue(runUntil(() -> rows(strip) > 0));
        // Taps the first card whose order id text contains 9003; if none matches, nothing is
        // tapped and the later steps fail.
        for (int i = 0; i < rows(strip); i++) {
            if (((TextView) row(strip, i).findViewById(R.id.txt_order_id)).getText().toString().contains("9003")) {
                row(strip, i).findViewById(R.id.cvMain).performClick();
                break;
            }
        }
        // on to the door: the panel's button steps the order until it is to be delivered
        Button action = pickup.getView().findViewById(R.id.btn_proceed);
        // Each tap moves the order one step on; the loop stops at Deliver or after four taps, and
        // it waits for the label to change so that each tap acts on the new step.
        for (int step = 0; step < 4 && !action.getText().toString().equals("Deliver"); step++) {
            String before = action.getText().toString();
            action.performClick();
            runUntil(() -> !action.getText().toString().equals(before));
        }
        View print = pickup.getView().findViewById(R.id.cvPrint);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();

        // the logo, the package details, then the barcode with the tracking number under it
        assertTrue(runUntil(() -> StandInDeviceService.printed.size() >= 3));
        // The printer gets the logo, then the details, then the barcode, so index 2 is the barcode
        // bitmap; that is why the wait needs at least three items.
        Bitmap label = (Bitmap) StandInDeviceService.printed.get(2);
        boolean bars = false;
        // Scans row 10 from left to right and stops at the first pure black pixel; one such pixel
        // is enough to show that bars were drawn.
        for (int x = 0; x < label.getWidth() && !bars; x++) bars = label.getPixel(x, 10) == Color.BLACK;
        assertTrue(bars);
    }
}
