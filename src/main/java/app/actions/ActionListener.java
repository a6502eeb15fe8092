/*
 * Told when a background sync or server action ends: whether it succeeded and its message. The
 * order sync tasks started by RestClient (and OrderSyncManager) call it when their work is done.
 */
package app.actions;

public interface ActionListener {
    void onActionResult(boolean success, String message);
}
