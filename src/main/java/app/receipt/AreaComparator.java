/*
 * Orders by locality name, so that the orders of one area stand together (no locality first).
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class AreaComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return text(a.getLocality()).compareToIgnoreCase(text(b.getLocality()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
