/*
 * Single no-argument callback reporting that an action is done.
 */
package app.listeners;

public interface LoginDialog {

    void onOrdersChanged();
}
