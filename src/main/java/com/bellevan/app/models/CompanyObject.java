/*
 * The company's country record: its name, ISO name and the coordinates used to centre maps.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-persisted and Gson-parsed, with getters only, so its values come from the parsed JSON or
 * the stored Realm row and cannot be changed through this class.
 */
public class CompanyObject extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("country_iso_name")
    private String country_iso_name;

    /**
     * Latitude and longitude arrive as strings, so a caller must parse them into numbers before
     * using them as coordinates, and must handle null or non-numeric text itself.
     */
    @Expose
    @SerializedName("country_lat")
    private String country_lat;

    @Expose
    @SerializedName("country_lng")
    private String country_lng;

    public String getName() {
        return name;
    }

    public String getCountry_iso_name() {
        return country_iso_name;
    }

    public String getCountry_lat() {
        return country_lat;
    }

    public String getCountry_lng() {
        return country_lng;
    }
}
