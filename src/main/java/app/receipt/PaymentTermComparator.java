/*
 * Orders by payment term id, lowest first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class PaymentTermComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Integer.compare(a.getPayment_term_id(), b.getPayment_term_id());
    }
}
