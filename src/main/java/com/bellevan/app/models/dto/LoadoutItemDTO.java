/*
 * One loadout item accepted (1) or rejected (0), with its quantity.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Built only through setters and read only when serialized to JSON; a setter left uncalled still
 * sends 0, because all three fields are primitives.
 */
public class LoadoutItemDTO {

    @Expose
    @SerializedName("productId")
    private long productId;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    @Expose
    @SerializedName("accepted")
    private int accepted;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    /**
     * Takes an int rather than a boolean, so the JSON carries a number, and nothing here limits it
     * to 0 or 1.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }
}
