// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

/** A readiness question in the Google Pay JSON request format. */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        }
        return new IsReadyToPayRequest(json);
    }
}
