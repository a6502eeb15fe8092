/*
 * Callback that delivers a single String result to its receiver.
 */
package app.listeners;

public interface PaymentListener {
    void onSquareToken(String string);
}
