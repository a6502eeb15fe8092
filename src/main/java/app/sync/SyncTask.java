/*
 * Base for the sync steps: holds the REST client, local database and listener that each subclass
 * uses to upload records and report the outcome.
 */
package app.sync;

import app.data.DatabaseManager;
import app.data.RestClient;
import app.listeners.OnSyncModuleListener;

public class SyncTask {
    protected DatabaseManager database;
    protected RestClient api;
    protected OnSyncModuleListener callback;

    protected SyncTask(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        this.api = api;
        this.callback = callback;
        this.database = database;
    }
}
