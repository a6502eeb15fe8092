/*
 * Orders by delivery date and time window start, earliest first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderTimeComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return when(a).compareTo(when(b));
    }

    private static String when(Order order) {
        // This compares plain strings. A null date leaves the key starting with a space, which
        // sorts before digits, so undated orders come ahead of dated ones.
        return text(order.getDelivery_date()) + " " + text(order.getDelivery_time_from());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
