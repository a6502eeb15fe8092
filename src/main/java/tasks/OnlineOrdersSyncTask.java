/*
 * Fetches the driver's orders for today after an action done online, and keeps the server's
 * list as it is (the server already holds that action) and its orders' customers.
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

public class OnlineOrdersSyncTask extends FetchSyncTask<List<Order>> {

    public OnlineOrdersSyncTask(Context context, WebService service, DatabaseManager database, ActionListener listener) {
        super(context, service, database, listener);
    }

    @Override
    Call<ApiResponse<List<Order>>> request() {
        return service.getOrders();
    }

    @Override
    void store(List<Order> orders) {
        database.clearOrders();
        for (Order order : orders) {
            database.saveOrder(order);
        }
        PendingOrdersSyncTask.keepCustomers(orders);
    }
}
