/*
 * Orders by creation date, oldest first (the screens reverse it for newest first).
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderDateComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return text(a.getCreate_order_date()).compareTo(text(b.getCreate_order_date()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
