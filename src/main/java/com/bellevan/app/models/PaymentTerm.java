/*
 * A payment term (cash, credit, coupon book and the like), shown by name.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class PaymentTerm extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("payment_name")
    private String payment_name;

    public long getId() {
        return id;
    }

    public String getPayment_name() {
        return payment_name;
    }
}
