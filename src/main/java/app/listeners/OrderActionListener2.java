/*
 * Callback that delivers a long value paired with a String.
 */
package app.listeners;

public interface OrderActionListener2 {
    void onReceivedPaymentChanged(long ul, String st);
}
