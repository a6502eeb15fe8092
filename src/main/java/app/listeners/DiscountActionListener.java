/*
 * Callback that delivers a selected Discount to its receiver.
 */
package app.listeners;

import com.bellevan.app.models.DiscountDynamic;

public interface DiscountActionListener {

    void onDiscountSelected(DiscountDynamic discount);
}
