/*
 * A delivery zone and its geofence.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not a RealmObject, so it exists only in memory after parsing. geofence is null, not an empty
 * list, when its key is absent.
 */
public class Zones {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("geofence")
    private List<Geofence> geofence;

    public long getId() {
        return id;
    }

    public List<Geofence> getGeofence() {
        return geofence;
    }
}
