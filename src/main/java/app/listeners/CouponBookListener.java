/*
 * Callback delivering a list of OrderItem objects with a position.
 */
package app.listeners;

import com.bellevan.app.models.OrderItem;

import java.util.List;

public interface CouponBookListener {
    void onOrderItemsChanged(List<OrderItem> orders, int pos);
}
