/*
 * Callback with no arguments, signalling that a single action happened.
 */
package app.listeners;

public interface ItemClickListener {
    void onNavigateBack();
}
