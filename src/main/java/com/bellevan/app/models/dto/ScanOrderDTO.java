/*
 * Posts scanned tracking codes.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * orders is a single String, so the caller joins or serializes the scanned codes before calling
 * setOrders.
 */
public class ScanOrderDTO {

    @Expose
    @SerializedName("orders")
    private String orders;

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
