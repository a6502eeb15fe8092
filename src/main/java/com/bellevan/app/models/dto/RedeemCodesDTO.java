/*
 * Redeems the codes of several orders.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * orders is a single String, so the caller serializes all orders' codes before calling setOrders.
 * The keys loadout_id and product_id use snake_case, unlike loadoutId and productId in
 * RedeemCodeDTO.
 */
public class RedeemCodesDTO {

    @Expose
    @SerializedName("orders")
    private String orders;

    @Expose
    @SerializedName("loadout_id")
    private String loadout_id;

    @Expose
    @SerializedName("product_id")
    private String product_id;

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setLoadout_id(String loadout_id) {
        this.loadout_id = loadout_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
