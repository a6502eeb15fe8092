/*
 * A coupon attached to an order; only its id is sent back.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Coupon extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
