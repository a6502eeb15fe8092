// Stand-in for com.google.android.gms.wallet.TransactionInfo (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

/** The amount of a payment: its currency, total price and how final that price is. */
public final class TransactionInfo {
    private final int totalPriceStatus;
    private final String totalPrice;
    private final String currencyCode;

    private TransactionInfo(int totalPriceStatus, String totalPrice, String currencyCode) {
        this.totalPriceStatus = totalPriceStatus;
        this.totalPrice = totalPrice;
        this.currencyCode = currencyCode;
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int totalPriceStatus;
        private String totalPrice;
        private String currencyCode;

        private Builder() {
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            this.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /** A currency and a price status are needed, and a price unless the total is not known yet. */
        public TransactionInfo build() {
            if (currencyCode == null || currencyCode.isEmpty()) {
                throw new IllegalStateException("currencyCode must be set!");
            }
            if (totalPriceStatus < WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN
                    || totalPriceStatus > WalletConstants.TOTAL_PRICE_STATUS_FINAL) {
                throw new IllegalStateException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
            }
            if (totalPriceStatus != WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN
                    && (totalPrice == null || totalPrice.isEmpty())) {
                throw new IllegalStateException("totalPrice must be set unless totalPriceStatus is NOT_CURRENTLY_KNOWN");
            }
            return new TransactionInfo(totalPriceStatus, totalPrice, currencyCode);
        }
    }
}
