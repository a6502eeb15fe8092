/*
 * Callback for an action code on an OrderItem.
 */
package app.listeners;

import com.bellevan.app.models.OrderItem;

public interface DialogListener {
    void onOrderItemChanged(OrderItem orderItem , int action);
}
