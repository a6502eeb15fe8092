/*
 * A return-to-origin address of an order.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm keeps it and Gson fills it from the "address" key. With no setter, the address comes only
 * from that JSON or from Realm.
 */
public class RTOAddress extends RealmObject implements Serializable {

    @Expose
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
