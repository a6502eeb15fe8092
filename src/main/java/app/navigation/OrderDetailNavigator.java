/*
 * Opens the detail of an order picked in a journey list (the trip list's row tap).
 */
package app.navigation;

import com.bellevan.app.models.Order;

public interface OrderDetailNavigator {
    void openOrderDetail(Order order, int position);
}
