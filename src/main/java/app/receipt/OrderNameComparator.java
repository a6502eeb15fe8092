/*
 * Orders by their customer's name, ignoring case (orders without a customer first).
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderNameComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return name(a).compareToIgnoreCase(name(b));
    }

    private static String name(Order order) {
        return order.getCustomer() == null || order.getCustomer().getName() == null ? "" : order.getCustomer().getName();
    }
}
