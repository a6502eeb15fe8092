/*
 * Callback that delivers a long value paired with a String.
 */
package app.listeners;

public interface OrderActionListener2 {
    void onLongString(long ul, String st);
}
