package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.location.AppPrefs;

/** Sorting the day's orders: each sort button orders the list and the map's strip the same way. */
@RunWith(RobolectricTestRunner.class)
public class JourneySortTest {
    private static final int[] BUTTONS = {R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort,
            R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};

    /** The order numbers as the rows of a list show them, top to bottom. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> shown(RecyclerView rows, int numberId) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) rows, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(numberId)).getText().toString().replaceAll("\\D", ""));
        }
        return out;
    }

    @Test
    public void eachSortOrdersTheListAndTheMapAlike() {
        Journeys.freshServer();
        Journeys.fix(25.2048, 55.2708);
        MainActivity main = Journeys.singlePoint();
        new AppPrefs(main).saveDriverStatus(main, true);
        Journeys.fix(25.2048, 55.2708);
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        OrderDetailFragment map = Journeys.map(main);
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        Driving.runUntil(() -> Driving.rows(rows) == 3);
        // both pages have taken their orders' answers before the driver sorts (a late one reloads its page's orders)
        Driving.settle();
        // the map measures its orders' distances as it loads them: with the van's fix in, the driver opens the map page again
        main.findViewById(R.id.cv_tab_map).performClick();
        Driving.settle();
        List<List<String>> orders = new ArrayList<>();
        for (int button : BUTTONS) {
            list.getView().findViewById(button).performClick();
            map.getView().findViewById(button).performClick();
            Journeys.idle();
            RecyclerView strip = map.getView().findViewById(R.id.rv_orders_list);
            List<String> inList = shown(list.getView().findViewById(R.id.rv_orders_list), R.id.tv_order_number);
            assertEquals(3, inList.size());
            assertEquals("sort " + button, inList, shown(strip, R.id.txt_order_id));
            orders.add(inList);
        }
        // farthest first and closest first are each other's reverse (three orders at different distances)
        List<String> far = new ArrayList<>(orders.get(4));
        java.util.Collections.reverse(far);
        assertEquals(far, orders.get(5));
        assertNotEquals(orders.get(4), orders.get(5));
    }

    @Test
    public void theAmountSortReadsAmountsWrittenWithADecimalComma() {
        Journeys.freshServer();
        MainActivity main = Journeys.singlePoint();
        JourneyPlanFragment2 list = Journeys.child(main, "list_fragment");
        OrderDetailFragment map = Journeys.map(main);
        RecyclerView rows = list.getView().findViewById(R.id.rv_orders_list);
        Driving.runUntil(() -> Driving.rows(rows) == 3);
        Driving.settle();
        // a courier company's amounts are written in the phone's number format: 126,00 on a German phone
        for (Object page : new Object[]{list, map}) {
            Company company = ReflectionHelpers.getField(page, "company");
            ReflectionHelpers.setField(company.getCompany_type(), "company_type_name", "Courier");
        }
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            list.getView().findViewById(R.id.btn_order_qty_sort).performClick();
            map.getView().findViewById(R.id.btn_order_qty_sort).performClick();
            Journeys.idle();
        } finally {
            Locale.setDefault(phone);
        }
        assertEquals(3, Driving.rows(rows));
    }
}
