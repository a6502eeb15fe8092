/*
 * One line of a module's sync log: whether the upload of one record succeeded, the record's id
 * (local or server, as idLocal says), the message and when it was logged.
 */
package com.bellevan.app.models;

import app.data.DatabaseManager;
import app.location.DateFormatter;

import java.util.Date;

public class SyncLogger {

    private String type;

    private boolean synced;

    private long moduleObjectId;

    private boolean idLocal;

    private String syncMessage;

    private String syncedAt;

    /**
     * type is a SyncModuleType text; the time is stamped now as "dd-MM-yyyy HH:mm:ss".
     */
    public SyncLogger(String type, boolean synced, long moduleObjectId, boolean idLocal, String syncMessage) {
        this.type = type;
        this.synced = synced;
        this.moduleObjectId = moduleObjectId;
        this.idLocal = idLocal;
        this.syncMessage = syncMessage;
        this.syncedAt = DateFormatter.formatDate(new Date(), "dd-MM-yyyy HH:mm:ss");
    }

    public String getType() {
        return type;
    }

    public boolean isSynced() {
        return synced;
    }

    public long getModuleObjectId() {
        return moduleObjectId;
    }

    public boolean isIdLocal() {
        return idLocal;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    public String getSyncedAt() {
        return syncedAt;
    }

    public void save(DatabaseManager databaseManager) {
        databaseManager.saveSyncLogger(this);
    }
}
