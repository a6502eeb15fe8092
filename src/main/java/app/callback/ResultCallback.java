/*
 * Callback that receives a result value, a boolean flag and a message.
 */
package app.callback;

public interface ResultCallback<T> {
    void onResult(T data, boolean refresh, String message);
}
