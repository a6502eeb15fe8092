/*
 * Callback for an action code on a ReturnOrder item.
 */
package app.listeners;

import com.bellevan.app.models.ReturnOrder;

public interface OrderActionListener3 {
    void onReturnOrder(ReturnOrder returnOrder, int action);
}
