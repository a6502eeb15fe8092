/*
 * Fetches the orders of one trip (the loadout the driver carries on it) and keeps them as the
 * local orders, leaving the ones not yet uploaded as they are on the device.
 */
package tasks;

import android.content.Context;

import app.actions.ActionListener;
import app.data.ApiResponse;
import app.data.DatabaseManager;

import com.bellevan.app.base.http.service.WebService;
import com.bellevan.app.models.Order;

import java.util.List;

import retrofit2.Call;

public class LoadoutOrdersSyncTask extends FetchSyncTask<List<Order>> {

    private final long tripId;

    public LoadoutOrdersSyncTask(Context context, long tripId, WebService service, DatabaseManager database, ActionListener listener) {
        super(context, service, database, listener);
        this.tripId = tripId;
    }

    @Override
    Call<ApiResponse<List<Order>>> request() {
        return service.getTripOrders(tripId);
    }

    @Override
    void store(List<Order> orders) {
        PendingOrdersSyncTask.keepOrders(database, orders);
    }
}
