/*
 * Lists the discounts available for one product and returns the chosen one to the previous screen.
 * newInstance stores the product id in the arguments, and initViews reads it back. initViews then
 * binds the adapter to the shared discounts list and requests discounts from the REST client, with
 * this fragment as the callback. A selection is posted as a sticky EventBus event before
 * navigating back.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.DiscountDynamic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.adapters.DiscountAdapter;
import app.callback.ResultCallback;
import app.printing.BaseLocationFragment;
import app.listeners.DiscountActionListener;

public class DiscountSelectFragment extends BaseLocationFragment implements ResultCallback<List<DiscountDynamic>>, DiscountActionListener {
    /**
     * Shared with the adapter and refilled in place by onResult, so the adapter never needs
     * rebuilding.
     */
    final List<DiscountDynamic> discounts = new ArrayList<>();

    private DiscountAdapter discountAdapter;
    private long productId;

    public static DiscountSelectFragment newInstance(long productId) {
        DiscountSelectFragment f = new DiscountSelectFragment();
        Bundle b = new Bundle();
        b.putLong("product_id", productId);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.discount_fragment_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, productId stays 0 and is still sent to getDiscounts.
            productId = getArguments().getLong("product_id");
        }

        getActivity().setTitle(getString(R.string.title_select_discount));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        discountAdapter = new DiscountAdapter(getActivity(), discounts,this);
        recyclerView.setAdapter(discountAdapter);

        getRestClient().getDiscounts(productId, this);

    }

    @Override
    public void onResult(List<DiscountDynamic> result, boolean success, String error) {
        // Cleared on every result; on failure any non-null result is still shown, along with the
        // error toast.
        discounts.clear();
        if (result != null) {
            discounts.addAll(result);
        }
        if (!success && getActivity() != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }

        discountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscountSelected(DiscountDynamic discount) {
        // Posted as sticky, so a subscriber that registers after the screen returns still receives
        // the chosen discount.
        EventBus.getDefault().postSticky(discount);
        getAppActivity().onBackPressed();

    }
}
