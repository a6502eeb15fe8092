/*
 * Asks for a customer's asset history.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetHistoryDTO {

    /**
     * A boxed Long, so if setCustomer_id is never called the field stays null, and Gson by default
     * leaves the key out instead of sending 0.
     */
    @Expose
    @SerializedName("customer_id")
    private Long customer_id;

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }
}
