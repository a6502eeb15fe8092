/*
 * Covers the customer list that the Customer tile opens: its order, search, category sorting,
 * calling and help mode. SEED mirrors the backend's customers, and the first test works out the
 * expected order from it and today's weekday, so it holds on any day. setUp opens the list for
 * each test and keeps its RecyclerView, which names() reads row by row in adapter order.
 */
package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static app.order.CustomerFlows.text;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The customers list the dashboard opens: today's customers first, search, sorting, calls, help. */
@RunWith(RobolectricTestRunner.class)
public class CustomersListTest {
    // the seed customers in the server's order: name, delivery days (1 = Monday), approved
    private static final Object[][] SEED = {
            {"Al Noor Clinic", "2,4,7,", true},
            {"Khalid Al Mansoori", "1,3,6,", true},
            {"Bluewave Trading LLC", "3,7,", true},
            {"Fatima Rahman", "6,", false},
    };
    /**
     * The dashboard activity from setUp.
     */
    private MainActivity main;
    /**
     * The list fragment shown after tapping the Customer tile.
     */
    private CustomersFragment screen;
    /**
     * The list's RecyclerView, read through its adapter count.
     */
    private RecyclerView rows;

    @Before
    public void setUp() {
        freshServer();
        // Logs in first, since the Customer tile is on the dashboard.
        main = dashboard();
        tapTile(main, "Customer");
        screen = shown(main, CustomersFragment.class);
        rows = screen.getView().findViewById(R.id.customers_list);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads every adapter position through row(), so names come out in the order the adapter
        // holds them.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(text(row(rows, i), R.id.cu_customer_name));
        }
        return names;
    }

    @Test
    public void todaysApprovedCustomersComeFirstAndARowOpensTheDetail() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's Sunday-is-1 numbering to the list's 1-is-Monday scheme, with Sunday
        // giving "7".
        String today = String.valueOf(day == Calendar.SUNDAY ? 7 : day - 1);
        List<String> expected = new ArrayList<>();
        int approvedToday = 0;
        // First come approved customers due today, and they are counted; on a Wednesday ("3") that
        // is SEED rows two and three.
        for (Object[] c : SEED) if ((Boolean) c[2] && ((String) c[1]).contains(today)) { expected.add((String) c[0]); approvedToday++; }
        // Then come customers due today but not approved, in SEED order.
        for (Object[] c : SEED) if (!(Boolean) c[2] && ((String) c[1]).contains(today)) expected.add((String) c[0]);
        // Then everyone not yet added, in SEED order, so all four appear once.
        for (Object[] c : SEED) if (!expected.contains(c[0])) expected.add((String) c[0]);

        assertEquals(expected, names());
        // The title carries today's approved count framed by spaces, such as " 2 ".
        assertTrue(main.getTitle().toString().contains(" " + approvedToday + " "));

        row(rows, 0).performClick();
        CustomerDetailFragment detail = shown(main, CustomerDetailFragment.class);
        // The first row opens the detail of the first expected customer.
        assertEquals(expected.get(0), text(detail.getView(), R.id.customer_name));
    }

    @Test
    public void searchTakesThreeLettersAndSortingByCategoryShowsItsBalance() {
        EditText search = screen.getView().findViewById(R.id.cu_search_customer);
        search.setText("Kh");
        // Two letters leave the list empty rather than unfiltered.
        assertEquals(0, rows.getAdapter().getItemCount());
        search.setText("khal");
        // The lower-case query matches, so search ignores case.
        assertEquals(Arrays.asList("Khalid Al Mansoori"), names());
        search.setText("");
        // An empty query shows all four customers again, the unapproved one included.
        assertEquals(4, rows.getAdapter().getItemCount());

        Spinner categories = screen.getView().findViewById(R.id.sp_paymenttype);
        categories.setSelection(4); // company credit: Bluewave owes 240.5
        // Idles so the spinner's selection sorts the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Sorting by this category puts the customer with a balance in it first.
        assertEquals("Bluewave Trading LLC", names().get(0));
        // The spinner's item text carries the category's balance.
        assertEquals("Company credit 240.5", categories.getAdapter().getItem(4).toString());
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        // Marks the device as having telephony before the call icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        View first = row(rows, 0);
        first.findViewById(R.id.ic_call).performClick();
        // Without the permission, the first tap only asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same tap starts a call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        first.findViewById(R.id.ic_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call is an ACTION_CALL intent with a tel: URI built from the customer's number.
        assertTrue(call.getData().toString().startsWith("tel:971"));
    }

    @Test
    public void helpModeShowsWhatAControlDoesInsteadOfDoingIt() {
        // The action_hint menu item turns help mode on.
        shadowOf(main).clickMenuItem(R.id.action_hint);
        screen.getView().findViewById(R.id.ll_create_customer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In help mode the tap shows a popup tip.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The list is still shown, so the create-customer tap did not navigate.
        assertTrue(Driving.shown(main) instanceof CustomersFragment);
    }
}
