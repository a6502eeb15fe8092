/*
 * Callback that delivers a single long value.
 */
package app.listeners;

public interface RequestActionListener {
    void onLongValue(long sto);
}
