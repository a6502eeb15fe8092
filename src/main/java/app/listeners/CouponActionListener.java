/*
 * Callback for an action on a CouponBook at a list position.
 */
package app.listeners;

import com.bellevan.app.models.CouponBook;

public interface CouponActionListener {
    void onCouponRemoved(CouponBook couponBook, int position);
}
