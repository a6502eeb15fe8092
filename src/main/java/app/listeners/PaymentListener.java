/*
 * Callback that delivers the card nonce Square returned.
 */
package app.listeners;

public interface PaymentListener {
    void onSquareToken(String token);
}
