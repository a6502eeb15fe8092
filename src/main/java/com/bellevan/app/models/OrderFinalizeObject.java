/*
 * One order of a multiple-order delivery, as sent in MultiOrderDTO.multiOrders.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Write-only request body: every field has only a setter and is serialized by Gson under its
 * SerializedName key, and all values, numbers and flags included, travel as strings.
 */
public class OrderFinalizeObject {

    @Expose
    @SerializedName("order_id")
    private String order_id;

    @Expose
    @SerializedName("load_id")
    private String load_id;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The online-payment flag is sent as text; the class does not limit it to particular values,
     * so the caller decides which string means online.
     */
    @Expose
    @SerializedName("is_online_payment")
    private String is_online_payment;

    /**
     * The amount is a string, so its number format, such as the decimal separator and digit count,
     * is whatever the caller writes into it.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("payment_token")
    private String payment_token;

    @Expose
    @SerializedName("customer_password")
    private String customer_password;

    @Expose
    @SerializedName("payment_transaction_id")
    private String payment_transaction_id;

    @Expose
    @SerializedName("payment_currency")
    private String payment_currency;

    /**
     * Gson writes this field under the key check, as given; the field holds text only.
     */
    @Expose
    @SerializedName("check")
    private String check;

    /**
     * Card number, CVV and expiry month and year are held as plain strings and written into the
     * JSON exactly as set; any that is never set stays null.
     */
    @Expose
    @SerializedName("card_num")
    private String card_num;

    @Expose
    @SerializedName("card_cvv")
    private String card_cvv;

    @Expose
    @SerializedName("exp_month")
    private String exp_month;

    @Expose
    @SerializedName("exp_year")
    private String exp_year;

    /**
     * Status and skip reason are free text here; nothing in this class ties skip_reason to a
     * particular status value.
     */
    @Expose
    @SerializedName("mobile_order_status")
    private String mobile_order_status;

    @Expose
    @SerializedName("skip_reason")
    private String skip_reason;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * With Gson's default settings a field left null is left out of the JSON rather than sent as
     * null, so only the setters a caller uses shape the request.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setLoad_id(String load_id) {
        this.load_id = load_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_online_payment(String is_online_payment) {
        this.is_online_payment = is_online_payment;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayment_token(String payment_token) {
        this.payment_token = payment_token;
    }

    public void setCustomer_password(String customer_password) {
        this.customer_password = customer_password;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public void setPayment_currency(String payment_currency) {
        this.payment_currency = payment_currency;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }

    public void setExp_month(String exp_month) {
        this.exp_month = exp_month;
    }

    public void setExp_year(String exp_year) {
        this.exp_year = exp_year;
    }

    public void setMobile_order_status(String mobile_order_status) {
        this.mobile_order_status = mobile_order_status;
    }

    public void setSkip_reason(String skip_reason) {
        this.skip_reason = skip_reason;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
