/*
 * Records that one part of the app (its SyncModuleType text) finished syncing, with the date and
 * time it did. The sync status screen lists one row per type.
 */
package com.bellevan.app.models;

import app.data.DatabaseManager;
import app.location.DateFormatter;

import com.bellevan.app.models.enums.SyncModuleType;
import com.milenow.aurel.R;

import java.util.Date;

public class SyncedModule {

    private String type;

    private String synced_at_date;

    private String synced_at_time;

    /**
     * Stamped with the current date ("dd-MM-yyyy") and time ("HH:mm:ss").
     */
    public SyncedModule(String type) {
        Date now = new Date();
        this.type = type;
        this.synced_at_date = DateFormatter.formatDate(now, "dd-MM-yyyy");
        this.synced_at_time = DateFormatter.formatDate(now, "HH:mm:ss");
    }

    public String getType() {
        return type;
    }

    public String getSynced_at_date() {
        return synced_at_date;
    }

    public String getSynced_at_time() {
        return synced_at_time;
    }

    /**
     * The icon of the module, the same one the home screen shows for it.
     */
    public int getImage() {
        SyncModuleType module = SyncModuleType.find(type, SyncModuleType.values());
        if (module == null) {
            return R.drawable.menu_sync_status_white;
        }
        switch (module) {
            case Customer:
                return R.drawable.ic_customer_outline;
            case Orders:
                return R.drawable.ic_order_list_image;
            case Asset:
                return R.drawable.ic_assets_image;
            case DayEnd:
                return R.drawable.ic_day_end_image;
            case LoadOut:
                return R.drawable.ic_loadout_image;
            case WorkFlow:
                return R.drawable.ic_workflow_image;
            case SubmitRequest:
                return R.drawable.ic_request_image;
            default:
                return R.drawable.menu_sync_status_white;
        }
    }

    public void save(DatabaseManager databaseManager) {
        databaseManager.saveSyncedModule(this);
    }
}
