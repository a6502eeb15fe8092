/*
 * The bid on a bid order: the amount and the minutes given.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class BID extends RealmObject implements Serializable {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("mins")
    private String mins;

    public String getAmount() {
        return amount;
    }

    public String getMins() {
        return mins;
    }
}
