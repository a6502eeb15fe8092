/*
 * Gson target for a customer's combined record: invoice and transaction rows, a payment summary,
 * assets and coupon codes, each list or object taken from its own JSON key.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerItemResponse {
    /**
     * The three lists start as null and remain null when their keys are missing, so callers must
     * check before iterating.
     */
    @SerializedName("invoices_transactions")
    @Expose
    private List<InvoicesTransaction> invoicesTransactions = null;
    /**
     * The key contains a space and is matched exactly as written.
     */
    @SerializedName("payment details")
    @Expose
    private PaymentDetails paymentDetails;
    @SerializedName("customer_assets")
    @Expose
    private List<CustomerAsset> customerAssets = null;
    @SerializedName("customer_coupon_codes")
    @Expose
    private List<CustomerCouponCode> customerCouponCodes = null;

    public List<CustomerAsset> getCustomerAssets() {
        return customerAssets;
    }

    public List<CustomerCouponCode> getCustomerCouponCodes() {
        return customerCouponCodes;
    }

    public List<InvoicesTransaction> getInvoicesTransactions() {
        return invoicesTransactions;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setCustomerAssets(List<CustomerAsset> customerAssets) {
        this.customerAssets = customerAssets;
    }

    public void setCustomerCouponCodes(List<CustomerCouponCode> customerCouponCodes) {
        this.customerCouponCodes = customerCouponCodes;
    }

    public void setInvoicesTransactions(List<InvoicesTransaction> invoicesTransactions) {
        this.invoicesTransactions = invoicesTransactions;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
