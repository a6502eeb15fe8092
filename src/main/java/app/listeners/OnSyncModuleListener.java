/*
 * Listener with two callbacks: a sync start signal and a SyncModuleType notification.
 */
package app.listeners;

import com.bellevan.app.models.enums.SyncModuleType;

public interface OnSyncModuleListener {
    void onSyncModuleType(SyncModuleType syncModuleType);

    void onSyncStarted();
}
