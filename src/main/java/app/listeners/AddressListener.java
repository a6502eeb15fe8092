/*
 * Callback that delivers a CouponCodeResponse result to its receiver.
 */
package app.listeners;

import com.bellevan.app.models.local.CouponCodeResponse;

public interface AddressListener {
    void showCustomerDetails(CouponCodeResponse couponCodeResponse);
}
