/*
 * Callback that delivers the id of the request to submit.
 */
package app.listeners;

public interface RequestActionListener {
    void submitRequest(long requestId);
}
