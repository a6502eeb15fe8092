/*
 * Fetches the driver's trips for today and keeps them locally in place of the earlier ones.
 */
package tasks;

import android.content.Context;

import app.actions.ActionListener;
import app.data.ApiResponse;
import app.data.DatabaseManager;

import com.bellevan.app.base.http.service.WebService;
import com.bellevan.app.models.TripsOrder;

import java.util.List;

import retrofit2.Call;

public class TripsSyncTask extends FetchSyncTask<List<TripsOrder>> {

    public TripsSyncTask(Context context, WebService service, DatabaseManager database, ActionListener listener) {
        super(context, service, database, listener);
    }

    @Override
    Call<ApiResponse<List<TripsOrder>>> request() {
        return service.getTripOrders();
    }

    @Override
    void store(List<TripsOrder> trips) {
        database.saveTripsOrders(trips);
    }
}
