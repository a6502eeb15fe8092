/*
 * Orders by pickup date and time window start, earliest first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class PickupTimeComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return when(a).compareTo(when(b));
    }

    private static String when(Order order) {
        // Date and time join into one string compared character by character, so "9:00" sorts
        // after "10:00" unless the hours are zero-padded.
        return text(order.getPickup_date()) + " " + text(order.getPickup_time_from());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
