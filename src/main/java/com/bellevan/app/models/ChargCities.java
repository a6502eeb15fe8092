/*
 * A destination city that courier charges are set for.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model with no Realm base, so instances live only in memory; each field is filled from
 * the JSON key named in its SerializedName.
 */
public class ChargCities {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("city_name")
    private String city_name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    /**
     * No check is made here, so a null or empty name is stored exactly as given.
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
