/*
 * Fetches the driver's current loadout plan and keeps it locally.
 */
package tasks;

import android.content.Context;

import app.actions.ActionListener;
import app.data.ApiResponse;
import app.data.DatabaseManager;

import com.bellevan.app.base.http.service.WebService;
import com.bellevan.app.models.Loadout;

import retrofit2.Call;

/**
 * The base task's execute calls request. It calls store only on a successful response whose body
 * and data are non-null, then tells the listener either way.
 */
public class LoadoutSyncTask extends FetchSyncTask<Loadout> {

    public LoadoutSyncTask(Context context, WebService service, DatabaseManager database, ActionListener listener) {
        super(context, service, database, listener);
    }

    @Override
    Call<ApiResponse<Loadout>> request() {
        return service.getLoadouts();
    }

    @Override
    void store(Loadout loadout) {
        // Hands the whole parsed Loadout to DatabaseManager, which decides from its acceptance
        // whether stock changes.
        database.saveLoadout(loadout);
    }
}
