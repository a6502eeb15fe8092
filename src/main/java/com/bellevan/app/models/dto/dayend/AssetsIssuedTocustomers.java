/*
 * An asset issued to a customer during the day.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only: Gson fills it from the day-end response and callers read it through getters. An
 * absent key leaves 0 or null.
 */
public class AssetsIssuedTocustomers {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("assetName")
    private String assetName;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    /**
     * depositAmount is an int, so the JSON must carry a whole number; Gson rejects a value such as
     * 12.5 for an int field instead of rounding it.
     */
    @Expose
    @SerializedName("depositAmount")
    private int depositAmount;

    @Expose
    @SerializedName("type")
    private int type;

    public long getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public int getType() {
        return type;
    }
}
