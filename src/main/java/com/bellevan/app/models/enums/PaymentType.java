/*
 * Realm-stored, Serializable holder for a single payment type string, set by constructor or
 * setter.
 */
package com.bellevan.app.models.enums;

import io.realm.RealmObject;

import java.io.Serializable;

public class PaymentType extends RealmObject implements Serializable{
    /**
     * Realm needs this no-argument constructor; it leaves the field null.
     */
    public PaymentType() {
    }
    String paymenttype;

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public PaymentType(String paymenttype) {

        this.paymenttype = paymenttype;
    }
}
