/*
 * A fuel request for a vehicle: amount, fuel grade and litres, with where it was made.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The constructor fixes vehicle, amount, grade and litres; location and address are added
 * afterwards through setters and are sent as two independent positions.
 */
public class FuelRequestDTO {

    /**
     * An int, the same type as Vehicle.getId(), so a vehicle's id can be passed through without
     * conversion.
     */
    @Expose
    @SerializedName("vehicle_id")
    private int vehicle_id;

    /**
     * amount, grade and liter are all text and are sent as given; nothing here parses or checks
     * them, so "20.5" and "20,5" both pass.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("grade")
    private String grade;

    @Expose
    @SerializedName("liter")
    private String liter;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("sub_locality")
    private String sub_locality;

    /**
     * Unset coordinates are still sent as 0.0, since primitives are never left out of the JSON.
     */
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
     * The last three parameters are all Strings, so passing them in the wrong order still compiles
     * and sends, for example, the grade as the amount; keep the order amount, grade, liter.
     */
    public FuelRequestDTO(int vehicle_id, String amount, String grade, String liter) {
        this.vehicle_id = vehicle_id;
        this.amount = amount;
        this.grade = grade;
        this.liter = liter;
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

    public void setFinal_order_lat(double final_order_lat) {
        this.final_order_lat = final_order_lat;
    }

    public void setFinal_order_lng(double final_order_lng) {
        this.final_order_lng = final_order_lng;
    }

    /**
     * Set separately from create_address; the two addresses can differ when the request was made
     * in one place and finished in another.
     */
    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }
}
