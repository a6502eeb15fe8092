/*
 * One asset in a customer's asset history, with its serial numbers.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Not a RealmObject, so it is held only in memory after parsing.
 */
public class AssetHistoryDetail {

    @Expose
    @SerializedName("assetId")
    private long assetId;

    @Expose
    @SerializedName("assetsName")
    private String assetsName;

    /**
     * Primitive fields stay 0 when a key is missing from the JSON, so a zero quantity or deposit
     * looks the same as an absent one.
     */
    @Expose
    @SerializedName("quantity")
    private double quantity;

    @Expose
    @SerializedName("depositAmount")
    private double depositAmount;

    @Expose
    @SerializedName("assetsSerialNos")
    private ArrayList<AssetsSerialNo> assetsSerialNos;

    public long getAssetId() {
        return assetId;
    }

    public String getAssetsName() {
        return assetsName;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    /**
     * Returns the list itself, not a copy; null when the key was absent.
     */
    public ArrayList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }
}
