/*
 * A leave request: user, number of days, start date ("dd-MM-yyyy") and reason, with where it was
 * made.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The constructor fixes the user, days, start date and reason; location and address are added
 * afterwards through setters. Unset coordinates go out as 0.0, and unset strings are left out of
 * the JSON.
 */
public class LeaveRequestDTO {

    /**
     * Text, while User.getId() is a long, so the caller converts it, for example 42 becomes "42".
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;

    /**
     * days is text too, so nothing here checks that it is a positive whole number.
     */
    @Expose
    @SerializedName("days")
    private String days;

    /**
     * Nothing here checks the date format, so whatever string is given is sent as it is.
     */
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("sub_locality")
    private String sub_locality;

    @Expose
    @SerializedName("create_order_lat")
    private double create_order_lat;

    @Expose
    @SerializedName("create_order_lng")
    private double create_order_lng;

    @Expose
    @SerializedName("create_address")
    private String create_address;

    @Expose
    @SerializedName("final_order_lat")
    private double final_order_lat;

    @Expose
    @SerializedName("final_order_lng")
    private double final_order_lng;

    @Expose
    @SerializedName("final_address")
    private String final_address;

    /**
     * All four parameters are Strings, so swapping days and date, or any other pair, still
     * compiles; keep the order user_id, days, date, reason.
     */
    public LeaveRequestDTO(String user_id, String days, String date, String reason) {
        this.user_id = user_id;
        this.days = days;
        this.date = date;
        this.reason = reason;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSub_locality(String sub_locality) {
        this.sub_locality = sub_locality;
    }

    public void setCreate_order_lat(double create_order_lat) {
        this.create_order_lat = create_order_lat;
    }

    public void setCreate_order_lng(double create_order_lng) {
        this.create_order_lng = create_order_lng;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    /**
     * final_order_lat and final_order_lng are set apart from the create_* pair, and nothing copies
     * one pair into the other.
     */
    public void setFinal_order_lat(double final_order_lat) {
        this.final_order_lat = final_order_lat;
    }

    public void setFinal_order_lng(double final_order_lng) {
        this.final_order_lng = final_order_lng;
    }

    /**
     * The last setter; a null address is left out of the JSON rather than sent as null.
     */
    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }
}
