/*
 * Gson target for a customer's payment summary: outstanding, transaction and invoice totals, a
 * status string and a coupon book balance, read through getters that return the received values.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {
    /**
     * The key includes a space and must match the JSON text exactly.
     */
    @SerializedName("outstanding amount")
    @Expose
    private Double outstandingAmount;
    /**
     * Filled from the deposit_amount_tax key, whatever the field name says.
     */
    @SerializedName("deposit_amount_tax")
    @Expose
    private Double outstandingAmountTax;
    @SerializedName("transactionsAmount")
    @Expose
    private Double transactionsAmount;
    @SerializedName("invoicesAmount")
    @Expose
    private Double invoicesAmount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("coupon_book_balance")
    @Expose
    private Double coupon_book_balance;

    public Double getCoupon_book_balance() {
        return coupon_book_balance;
    }

    public Double getInvoicesAmount() {
        return invoicesAmount;
    }

    /**
     * The only getter that guards against null: a missing outstanding amount reads as 0, while the
     * other Double getters can return null.
     */
    public Double getOutstandingAmount() {
        return outstandingAmount == null ? 0D : outstandingAmount;
    }

    public String getStatus() {
        return status;
    }

    public Double getTransactionsAmount() {
        return transactionsAmount;
    }

    public void setCoupon_book_balance(Double coupon_book_balance) {
        this.coupon_book_balance = coupon_book_balance;
    }

    public void setInvoicesAmount(Double invoicesAmount) {
        this.invoicesAmount = invoicesAmount;
    }

    public void setOutstandingAmount(Double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionsAmount(Double transactionsAmount) {
        this.transactionsAmount = transactionsAmount;
    }
}
