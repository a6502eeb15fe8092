/*
 * Orders by their planned stop number, highest first; the lists reverse it to get the route order.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class SequenceComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Integer.compare(b.getSequenceNumber(), a.getSequenceNumber());
    }
}
