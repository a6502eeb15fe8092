package app.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderFormFragmentTest {

    static void courierCompany() {
        BackendServer.state().company().addProperty("isCourier", 1);
    }

    @Test
    public void aCourierOrderIsQuotedAndRequested() {
        MainActivity main = OrderScreens.logIn(OrderFormFragmentTest::courierCompany);
        OrderFormFragment form = (OrderFormFragment) OrderScreens.openTile(main, 2);
        View v = form.getView();
        AutoCompleteTextView search = v.findViewById(R.id.deliver_mobile_no);
        search.setText("Al Noor");
        ListAdapter customers = search.getAdapter();
        OrderScreens.waitFor(() -> customers.getCount() > 0);
        customers.getView(0, null, new FrameLayout(form.getContext())).performClick();
        OrderScreens.idle();
        v.findViewById(R.id.cvPHomeLocation).performClick();
        v.findViewById(R.id.cvHomeLocation).performClick();
        OrderScreens.idle();
    }
}
