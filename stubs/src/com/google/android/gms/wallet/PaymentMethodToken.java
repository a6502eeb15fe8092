// Stand-in for com.google.android.gms.wallet.PaymentMethodToken (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

/** The token a payment hands to the payment gateway. */
public final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
