// Stand-in for com.google.android.gms.wallet.WalletConstants (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

/** Wallet environments and total price states. */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN = 1;
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;

    private WalletConstants() {
    }
}
