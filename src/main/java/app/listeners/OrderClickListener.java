/*
 * Callback for an Order with its list position and an action code.
 */
package app.listeners;

import com.bellevan.app.models.Order;

public interface OrderClickListener {
    void onOrderClick(Order order, int pos, int action);
}
