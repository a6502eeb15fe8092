/*
 * Single no-argument callback: ChatFragment2 calls it when the driver leaves an order's chat. A
 * screen that keeps no handler for it does nothing then.
 */
package app.listeners;

public interface ActionCallback {
    default void onActionCompleted() {
    }
}
