/*
 * A trip's orders split into outbound and return legs, each a list of TripOrder, along with the
 * trip id and a trip_type string, deserialized by Gson and stored in Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class TripsOrder extends RealmObject implements Serializable {

    /**
     * Filled from the JSON key "trip_id", not "id".
     */
    @SerializedName("trip_id")
    @Expose
    private long id;

    @Expose(deserialize = true, serialize = true)
    @SerializedName("outbound")
    private RealmList<TripOrder> out_bound_trip;

    @Expose(deserialize = true, serialize = true)
    @SerializedName("return_trip")
    private RealmList<TripOrder> return_trip;

    @Expose
    @SerializedName("trip_type")
    private String trip_type;

    /**
     * No defaults are set, so id is 0 and both lists and trip_type are null until assigned.
     */
    public TripsOrder () {

    }

    public long getId() {
        return id;
    }

    public RealmList<TripOrder> getOut_bound_trip() {
        return out_bound_trip;
    }

    public RealmList<TripOrder> getReturn_trip() {
        return return_trip;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOut_bound_trip(RealmList<TripOrder> out_bound_trip) {
        this.out_bound_trip = out_bound_trip;
    }

    public void setReturn_trip(RealmList<TripOrder> return_trip) {
        this.return_trip = return_trip;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }
}
