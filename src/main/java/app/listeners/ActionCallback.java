/*
 * Single no-argument callback, invoked through its one onPrepare method.
 */
package app.listeners;

public interface ActionCallback {
    void onPrepare();
}
