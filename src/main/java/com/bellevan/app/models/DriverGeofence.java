/*
 * Stores one latitude and longitude pair, read from JSON keys "lat" and "lng" and persisted by
 * Realm. HeatMapModal keeps a list of these points, and a missing key leaves the coordinate at
 * 0.0.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class DriverGeofence extends RealmObject {
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lng")
    private double lng;

    public DriverGeofence() {
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
