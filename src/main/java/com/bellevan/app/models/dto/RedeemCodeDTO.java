/*
 * Redeems coupon codes for a customer's order.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ids here are Strings except orderId, which is an int. customerId, loadoutId and productId
 * therefore go out as JSON strings, while orderId goes out as a number and defaults to 0 when
 * unset.
 */
public class RedeemCodeDTO {

    @Expose
    @SerializedName("customerId")
    private String customerId;

    /**
     * codes is a single String. The class does no splitting or joining, so several codes must
     * already be combined by the caller in the form the server reads.
     */
    @Expose
    @SerializedName("codes")
    private String codes;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * latitude and longitude are Strings sent exactly as formatted; if left unset they stay null.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("loadoutId")
    private String loadoutId;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("orderId")
    private int orderId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoadoutId(String loadoutId) {
        this.loadoutId = loadoutId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
