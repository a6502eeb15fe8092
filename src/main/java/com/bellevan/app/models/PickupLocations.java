/*
 * One pickup location of a multi-pickup order: the store to collect from.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class PickupLocations extends RealmObject implements Serializable {

    @Expose
    @SerializedName("stores")
    private Store stores;

    public Store getStores() {
        return stores;
    }
}
