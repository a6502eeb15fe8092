/*
 * Groups the data for a heat map: a list of HeatMapOrders and a list of DriverGeofence points,
 * both parsed from one JSON object and persisted as Realm to-many links.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HeatMapModal extends RealmObject {
    @Expose
    @SerializedName("orders")
    private RealmList<HeatMapOrders> orders;
    @Expose
    @SerializedName("driver_geofence")
    private RealmList<DriverGeofence> driver_geofence;

    public HeatMapModal() {
    }

    /**
     * Returns the stored list itself. It is null when the JSON had no "driver_geofence" key.
     */
    public RealmList<DriverGeofence> getDriver_geofence() {
        return driver_geofence;
    }

    public RealmList<HeatMapOrders> getOrders() {
        return orders;
    }

    public void setDriver_geofence(RealmList<DriverGeofence> driver_geofence) {
        this.driver_geofence = driver_geofence;
    }

    public void setOrders(RealmList<HeatMapOrders> orders) {
        this.orders = orders;
    }
}
