/*
 * Orders by the amount the screen worked out for each (order_amount_sorting), smallest first.
 */
package app.receipt;

import com.bellevan.app.models.Order;

import java.util.Comparator;

public class OrderAmountComparator implements Comparator<Order> {

    @Override
    public int compare(Order a, Order b) {
        return Double.compare(a.getOrder_amount_sorting(), b.getOrder_amount_sorting());
    }
}
