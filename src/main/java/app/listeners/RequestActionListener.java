/*
 * Callback that delivers a single long value.
 */
package app.listeners;

public interface RequestActionListener {
    void submitRequest(long sto);
}
