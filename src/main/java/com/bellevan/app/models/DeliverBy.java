/*
 * The driver an order is assigned to, with the vehicle given as "truck".
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Read-only Realm model; name and salesmanName are separate JSON keys, so either may be set
 * without the other.
 */
public class DeliverBy extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("salesmanName")
    private String salesmanName;

    /**
     * Nested Vehicle parsed from the JSON object under truck; null when that key is absent.
     */
    @Expose
    @SerializedName("truck")
    private Vehicle truck;

    public String getName() {
        return name;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public Vehicle getTruck() {
        return truck;
    }
}
