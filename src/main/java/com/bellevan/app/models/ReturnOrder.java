/*
 * A return of products of an order, sent with the position and address it was made at.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The app builds it with the setters, and Gson turns it into JSON under the SerializedName keys.
 * Items go in by adding to the list getOrderItems returns. The constructor creates that list
 * empty, so a newly built return never has a null list.
 */
public class ReturnOrder {

    @Expose
    @SerializedName("mOrderId")
    private long mOrderId;

    /**
     * Coordinates left unset stay 0.0 and are still sent as 0.0.
     */
    @Expose
    @SerializedName("return_latitude")
    private double return_latitude;

    @Expose
    @SerializedName("return_longitude")
    private double return_longitude;

    /**
     * If never set, the address stays null, and Gson by default leaves null fields out of the
     * JSON.
     */
    @Expose
    @SerializedName("return_address")
    private String return_address;

    @Expose
    @SerializedName("orderItems")
    private List<ReturnOrderItem> orderItems;

    public ReturnOrder() {
        orderItems = new ArrayList<>();
    }

    public long getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(long mOrderId) {
        this.mOrderId = mOrderId;
    }

    public double getReturn_latitude() {
        return return_latitude;
    }

    public void setReturn_latitude(double return_latitude) {
        this.return_latitude = return_latitude;
    }

    public double getReturn_longitude() {
        return return_longitude;
    }

    public void setReturn_longitude(double return_longitude) {
        this.return_longitude = return_longitude;
    }

    public String getReturn_address() {
        return return_address;
    }

    public void setReturn_address(String return_address) {
        this.return_address = return_address;
    }

    /**
     * Returns the live list, not a copy, and adding to it is the only way to attach items.
     */
    public List<ReturnOrderItem> getOrderItems() {
        return orderItems;
    }
}
