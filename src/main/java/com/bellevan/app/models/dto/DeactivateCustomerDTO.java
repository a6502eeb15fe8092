/*
 * Closes a customer account with the final payment.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Set-only: each field has a setter and none has a getter, so the object is filled field by field
 * and then serialized. Unset strings are left out of the JSON, while customerId, loadoutId,
 * approve and paymentType go out as 0 when never set.
 */
public class DeactivateCustomerDTO {

    @Expose
    @SerializedName("customerId")
    private long customerId;

    /**
     * paymentReceived and payedOut are text, not numbers, so the class does no arithmetic or
     * formatting on them; they are sent exactly as given.
     */
    @Expose
    @SerializedName("paymentReceived")
    private String paymentReceived;

    @Expose
    @SerializedName("payedOut")
    private String payedOut;

    @Expose
    @SerializedName("check")
    private String check;

    /**
     * approve and paymentType are raw ints with no checks here; the caller decides which values
     * are valid.
     */
    @Expose
    @SerializedName("approve")
    private int approve;

    @Expose
    @SerializedName("loadoutId")
    private long loadoutId;

    @Expose
    @SerializedName("paymentType")
    private int paymentType;

    /**
     * Left out of the JSON when null, so a request without a third-party transaction simply has no
     * such key.
     */
    @Expose
    @SerializedName("third_party_trans_id")
    private String third_party_trans_id;

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setPaymentReceived(String paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public void setPayedOut(String payedOut) {
        this.payedOut = payedOut;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setLoadoutId(long loadoutId) {
        this.loadoutId = loadoutId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setThird_party_trans_id(String third_party_trans_id) {
        this.third_party_trans_id = third_party_trans_id;
    }
}
