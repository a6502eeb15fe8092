// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

/** A payment request in the Google Pay JSON request format. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("paymentDataRequestJson cannot be null!");
        }
        return new PaymentDataRequest(json);
    }
}
