/*
 * Told the received amount the driver typed for an order, by order id.
 */
package app.listeners;

public interface OrderActionListener2 {
    void onReceivedPaymentChanged(long orderId, String receivedAmount);
}
