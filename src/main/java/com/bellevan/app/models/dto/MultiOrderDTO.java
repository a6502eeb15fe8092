/*
 * Delivers several orders at once: each order's payment and state, and the one place, signature
 * and picture of the delivery.
 */
package com.bellevan.app.models.dto;

import com.bellevan.app.models.OrderFinalizeObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no constructor, so multiOrders stays null until setMultiOrders is called. The list is
 * kept by reference, not copied, so any change the caller makes before serializing shows up in
 * what is sent.
 */
public class MultiOrderDTO {

    @Expose
    @SerializedName("multiOrders")
    private List<OrderFinalizeObject> multiOrders;

    @Expose
    @SerializedName("final_address")
    private String final_address;

    /**
     * The latitude and longitude are Strings and are sent exactly as the caller formats them,
     * unlike the double coordinates of MaintenanceRequestDTO.
     */
    @Expose
    @SerializedName("final_latitude")
    private String final_latitude;

    @Expose
    @SerializedName("final_longitude")
    private String final_longitude;

    /**
     * signature and delivery_picture are plain Strings. The class applies no size limit or
     * encoding, so whatever text the caller supplies goes into the JSON body unchanged.
     */
    @Expose
    @SerializedName("signature")
    private String signature;

    @Expose
    @SerializedName("delivery_picture")
    private String delivery_picture;

    public void setMultiOrders(List<OrderFinalizeObject> multiOrders) {
        this.multiOrders = multiOrders;
    }

    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }

    public void setFinal_latitude(String final_latitude) {
        this.final_latitude = final_latitude;
    }

    public void setFinal_longitude(String final_longitude) {
        this.final_longitude = final_longitude;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDelivery_picture(String delivery_picture) {
        this.delivery_picture = delivery_picture;
    }
}
