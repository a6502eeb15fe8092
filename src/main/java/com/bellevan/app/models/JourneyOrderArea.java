/*
 * The area of an order and its city.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Read-only Realm model; the city is a nested OrderCity object, so reaching an order's city takes
 * getCity() and then that object, which is null when the key is absent.
 */
public class JourneyOrderArea extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("city")
    private OrderCity city;

    public String getName() {
        return name;
    }

    public OrderCity getCity() {
        return city;
    }
}
