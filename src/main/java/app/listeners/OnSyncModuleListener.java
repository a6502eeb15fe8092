/*
 * Listener with two callbacks: a SyncModuleType notification when a module is done, and a signal
 * that the run stopped because the network is gone.
 */
package app.listeners;

import com.bellevan.app.models.enums.SyncModuleType;

public interface OnSyncModuleListener {
    void onSyncModuleType(SyncModuleType syncModuleType);

    void onNoNetwork();
}
