package app.delivery;

import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.JourneyPlanFragment;
import com.bellevan.app.fragments.OrdersFragment;
import com.google.gson.JsonParser;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job: the older journey's row of a delivered order prints its delivery note on the built-in printer. */
@RunWith(RobolectricTestRunner.class)
public class OlderJourneyPrintTest {

    @Test
    public void aDeliveredOrdersNotePrintsOnTheBuiltInPrinter() {
        com.bellevan.app.activities.Driving.terminalPrinter();

        MainActivity main = Driver.logIn();
        Driver.onDutyWithTheLoad(main);
        BackendServer.state().byId("orders", 9002).add("status", JsonParser.parseString("{\"id\": 3, \"name\": \"Delivered\"}"));
        Fragment container = Driver.journeyTab(main);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(runUntil(() -> {
            Fragment child = container.getChildFragmentManager().findFragmentById(R.id.fragment_container_frame);
            list[0] = child instanceof OrdersFragment && child.getView() != null ? child.getView().findViewById(R.id.orders_list) : null;
            return rows(list[0]) == 3;
        }));
        for (int i = 0; i < 3; i++) {
            if (((TextView) row(list[0], i).findViewById(R.id.txt_row_order_number)).getText().toString().endsWith("9002")) {
                row(list[0], i).findViewById(R.id.btn_row_deliver).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.cvPrintNote).performClick();

        assertTrue(runUntil(() -> StandInDeviceService.printed.stream().anyMatch(p -> p instanceof String && ((String) p).contains("9002"))));
    }
}
