/*
 * Orders by server id, lowest first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderIdComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Long.compare(a.getId(), b.getId());
    }
}
