/*
 * Fetches the driver's orders for today and keeps them locally. Orders changed on the device and
 * not yet uploaded stay as they are on the device, so the sync never drops pending work.
 */
package tasks;

import android.content.Context;

import app.actions.ActionListener;
import app.location.AppPrefs;
import app.data.ApiResponse;
import app.data.DatabaseManager;

import com.bellevan.app.base.http.service.WebService;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PendingOrdersSyncTask extends FetchSyncTask<List<Order>> {

    public PendingOrdersSyncTask(Context context, WebService service, DatabaseManager database, ActionListener listener) {
        super(context, service, database, listener);
    }

    @Override
    Call<ApiResponse<List<Order>>> request() {
        return service.getOrders();
    }

    @Override
    void store(List<Order> orders) {
        keepOrders(database, orders);
    }

    /**
     * Replaces the local orders with the server's, then puts back the ones not yet uploaded, and
     * keeps the server orders' customers.
     */
    static void keepOrders(DatabaseManager database, List<Order> orders) {
        List<Order> unsynced = database.getUnsyncedOrders(Sort.ASCENDING);
        database.clearOrders();
        for (Order order : orders) {
            database.saveOrder(order);
        }
        for (Order order : unsynced) {
            database.saveOrder(order);
        }
        keepCustomers(orders);
    }

    /**
     * The orders' customers, each marked with its order's id: the journey screens attach them to
     * the orders they read back (AppPrefs.getOrderCustomers).
     */
    static void keepCustomers(List<Order> orders) {
        List<Customer> customers = new ArrayList<>();
        for (Order order : orders) {
            if (order.getCustomer() != null) {
                order.getCustomer().setOrder_id(order.getId());
                customers.add(order.getCustomer());
            }
        }
        new AppPrefs(null).saveOrderCustomers(customers);
    }
}
