/*
 * Orders by status id, lowest first (open before accepted, arrived and delivered).
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderStatusComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Long.compare(status(a), status(b));
    }

    private static long status(Order order) {
        return order.getStatus() == null ? 0 : order.getStatus().getId();
    }
}
