package app.order;

import static app.order.Day.runUntil;
import static app.order.Day.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DatabaseManager;
import backend.BackendServer;

/** One test per job of the driver's day, through the screen as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriversDayTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Day.logIn();
    }

    private int count(String list) {
        return BackendServer.state().list(list).size();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void fuelRequestReachesTheServer() {
        int before = count("requests");
        Day.open(main, SubmitRequestFragment.newInstance());
        main.findViewById(R.id.btn_fuel_layout).performClick();
        main.findViewById(R.id.cvFuelSubmit).performClick();
        // the amount is required: nothing is sent
        assertEquals(before, count("requests"));
        type(main, R.id.txt_fuel_amount, "120");
        type(main, R.id.txt_fuel_grade, "Super");
        type(main, R.id.txt_fuel_liter, "40");
        main.findViewById(R.id.cvFuelSubmit).performClick();
        assertTrue(runUntil(() -> count("requests") == before + 1));
    }

    @Test
    public void offlineRequestIsKeptForTheSync() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        Day.open(main, SubmitRequestFragment.newInstance());
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_dallowance_layout).performClick();
        type(main, R.id.txt_dallowance_amount, "12.5");
        type(main, R.id.txt_dallowance_reason, "Lunch");
        main.findViewById(R.id.cvDallowanceSubmit).performClick();
        assertEquals(1, new DatabaseManager().countSubmitRequestsOffline());
    }

    @Test
    public void acceptingTheLoadoutTellsTheServer() {
        Day.open(main, LoadoutFragment.newInstance(1));
        RecyclerView list = main.findViewById(R.id.catalogList);
        assertTrue(runUntil(() -> rows(list) > 0));
        main.findViewById(R.id.btn_accept_all).performClick();
        runUntil(() -> new DatabaseManager().getLatestLoadoutId() == 501);
        System.out.println("DBG server " + BackendServer.state().byId("loadouts", 501).get("is_accepted") + " local " + new com.google.gson.Gson().toJson(new DatabaseManager().getLatestLoadout()).substring(0,300));
        JsonObject loadout = BackendServer.state().byId("loadouts", 501);
        assertTrue(runUntil(() -> loadout.get("is_accepted").getAsInt() == 1));
    }

    @Test
    public void dayEndListsTheDaysOrders() {
        Day.open(main, new DayEndFragment());
        main.findViewById(R.id.cvSearch).performClick();
        RecyclerView list = main.findViewById(R.id.orders_list);
        assertTrue(runUntil(() -> rows(list) > 0));
    }

    @Test
    public void dayEndSummaryOfAWaterCompanyShowsTheLoadout() {
        Day.open(main, new DayEndFragment2());
        TextView loadout = main.findViewById(R.id.tv_id_loadout);
        assertTrue(runUntil(() -> loadout.getText().length() > 0));
    }

    @Test
    public void cashSecurityDepositLowersWhatRemains() {
        Day.open(main, new WalletFragment());
        main.findViewById(R.id.cvCash).performClick();
        type(main, R.id.et_received_amount, "500");
        main.findViewById(R.id.cvButtonProceed).performClick();
        JsonObject driver = BackendServer.state().find("drivers", "login_name", "sampleco_driver");
        assertTrue(runUntil(() -> driver.get("remaining_security_amount").getAsDouble() == 1500));
    }

    @Test
    public void shiftsListTheDriversShifts() {
        Day.open(main, ShiftsFragment.newInstance());
        RecyclerView list = main.findViewById(R.id.shifts_list);
        assertTrue(runUntil(() -> rows(list) == 1));
    }

    @Test
    public void ratingShowsTheDriversRatings() {
        Day.open(main, DriverRatingFragment.newInstance());
        RecyclerView list = main.findViewById(R.id.rating_list);
        assertTrue(runUntil(() -> rows(list) > 0));
    }

    @Test
    public void chatMessageNotifiesTheOffice() {
        Day.open(main, ChatFragment.newInstance());
        type(main, R.id.ed_chat_message, "Running late at the depot");
        main.findViewById(R.id.cvChatSend).performClick();
        assertTrue(runUntil(() -> count("chat_notifications") == 1));
        assertEquals(1, ((android.widget.LinearLayout) main.findViewById(R.id.ll_chat_messages)).getChildCount());
    }

    @Test
    public void approvedIssuedAssetIsListed() {
        Day.open(main, WorkFlowFragment.newInstance(1));
        RecyclerView list = main.findViewById(R.id.wo_list);
        assertTrue(runUntil(() -> rows(list) == 1));
    }
}
