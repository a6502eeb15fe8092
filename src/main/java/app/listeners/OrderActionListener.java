/*
 * Callback for an action on an Order together with its list position.
 */
package app.listeners;

import com.bellevan.app.models.Order;

public interface OrderActionListener {
    void onOrderSelected(Order order, int pos);
}
