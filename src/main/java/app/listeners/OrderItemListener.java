/*
 * Callback that delivers a single OrderItem to its receiver.
 */
package app.listeners;

import com.bellevan.app.models.OrderItem;

public interface OrderItemListener {
    void onOrderItemClick(OrderItem orderItem);
}
