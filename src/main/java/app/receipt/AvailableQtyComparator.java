/*
 * Orders by how many of their items the van's stock covers (match quantity), best covered first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class AvailableQtyComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Integer.compare(b.getMatchQuantity(), a.getMatchQuantity());
    }
}
