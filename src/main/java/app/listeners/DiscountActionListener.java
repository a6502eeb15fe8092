/*
 * Callback that delivers a selected Discount to its receiver.
 */
package app.listeners;

import com.bellevan.app.models.Discount;

public interface DiscountActionListener {

    void onDiscountSelected(Discount discount);
}
