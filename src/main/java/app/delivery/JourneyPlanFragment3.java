/*
 * The trip's map, a child of the trip container (app.delivery.JourneyPlanFragment): the journey map
 * (app.journey.OrderDetailFragment) showing the orders of one trip, which it loads and refreshes with
 * RestClient.syncLoadoutOrders(tripId, ...) as the trip's list does.
 */
package app.delivery;

import android.os.Bundle;

import com.bellevan.app.models.Order;

import app.actions.ActionListener;
import app.callback.ResultCallback;
import app.data.RestClient;
import app.journey.OrderDetailFragment;

import java.util.List;

public class JourneyPlanFragment3 extends OrderDetailFragment {

    private long tripId = 0;
    private RestClient tripClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            tripId = getArguments().getLong("trip_id");
        }
        super.onCreate(savedInstanceState);
    }

    /** The map's order loads (syncPendingOrders) fetch this trip's orders. */
    @Override
    protected RestClient getRestClient() {
        if (tripClient == null) {
            tripClient = new RestClient(getActivity(), getSettingsData()) {
                @Override
                public void syncPendingOrders(ResultCallback<List<Order>> orderCallback, ActionListener syncList) {
                    syncLoadoutOrders(tripId, orderCallback, syncList);
                }
            };
        }
        return tripClient;
    }

    /** The trip container refreshes with 0, the journey map with 100. */
    @Override
    public void handleAction(int type) {
        super.handleAction(type == 0 ? 100 : type);
    }

    public static JourneyPlanFragment3 newInstanceForJourney(long tripId) {
        JourneyPlanFragment3 fragment = new JourneyPlanFragment3();
        Bundle args = new Bundle();
        args.putLong("trip_id", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    public static JourneyPlanFragment3 newInstance(int orderAccept, String orderNumber, String orderCompany) {
        JourneyPlanFragment3 fragment = new JourneyPlanFragment3();
        fragment.setArguments(OrderDetailFragment.newInstance(orderAccept, orderNumber, orderCompany).getArguments());
        return fragment;
    }
}
