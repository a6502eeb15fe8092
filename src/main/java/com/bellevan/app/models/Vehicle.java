/*
 * A vehicle: in the settings data's vehicle list, as the user's truck and as the truck of the
 * driver an order is given to.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Vehicle extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("modal")
    private String modal;

    @Expose
    @SerializedName("capacity")
    private String capacity;

    @Expose
    @SerializedName("vehicleType")
    private VehicleType vehicleType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getModal() {
        return modal;
    }

    public String getCapacity() {
        return capacity;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }
}
