/*
 * A vehicle type offered for courier orders: name, image URL, volume and whether it is the default
 * (1).
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Like Vehicle, this is a Realm table row as well as a Gson target. The id is a long here, while
 * Vehicle's own id is an int.
 */
public class VehicleType extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("volume")
    private String volume;

    /**
     * Kept as an int flag, not a boolean; a missing key leaves 0, and the class itself never
     * compares the value against anything.
     */
    @Expose
    @SerializedName("default_value")
    private int default_value;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVolume() {
        return volume;
    }

    public int getDefault_value() {
        return default_value;
    }
}
