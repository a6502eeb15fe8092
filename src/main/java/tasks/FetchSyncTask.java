/*
 * The common run of the order, trip and loadout sync tasks that RestClient starts: one request to
 * the server, the answer kept through DatabaseManager, then the listener told whether it worked
 * and the server's message (or the error text). Every path ends in the listener.
 */
package tasks;

import android.content.Context;

import app.actions.ActionListener;
import app.data.ApiResponse;
import app.data.DatabaseManager;
import app.data.RestClient;
import callbacks.AsyncSyncTask;

import com.bellevan.app.base.http.service.WebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class FetchSyncTask<T> implements AsyncSyncTask {

    protected final Context context;
    protected final WebService service;
    protected final DatabaseManager database;
    private final ActionListener listener;

    FetchSyncTask(Context context, WebService service, DatabaseManager database, ActionListener listener) {
        this.context = context;
        this.service = service;
        this.database = database;
        this.listener = listener;
    }

    /** The request this task makes. */
    abstract Call<ApiResponse<T>> request();

    /** Keeps the server's answer locally. */
    abstract void store(T data);

    @Override
    public void execute() {
        request().enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                ApiResponse<T> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // stores a refreshed token
                    RestClient.handleError(context, response.code(), body, null);
                    if (body.getData() != null) {
                        store(body.getData());
                    }
                    finish(true, body.getMessage());
                } else {
                    String error = response.errorBody() != null ? RestClient.errorText(response.errorBody()) : null;
                    RestClient.handleError(context, response.code(), null, error);
                    finish(false, error);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                finish(false, t.getMessage());
            }
        });
    }

    private void finish(boolean success, String message) {
        if (listener != null) {
            listener.onActionResult(success, message);
        }
    }
}
