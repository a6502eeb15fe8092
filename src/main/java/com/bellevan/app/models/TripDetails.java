/*
 * A minimal id and name record for a trip, read from JSON and kept in Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class TripDetails extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("name")
    @Expose
    private String name;

    public TripDetails() {

    }

    public long getId() {
        return id;
    }

    /**
     * Returns "" when name is null, whether it came from absent JSON or from setName(null); the
     * stored field itself stays null.
     */
    public String getName() {
        if (name == null) return "";
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
