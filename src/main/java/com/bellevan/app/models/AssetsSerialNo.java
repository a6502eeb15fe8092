/*
 * One serial number of an asset with its type, unit price and tax percentage.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain Gson model, not a RealmObject.
 */
public class AssetsSerialNo {

    /**
     * An int here, while AssetHistoryDetail and AssetsBarCode hold asset ids as long.
     */
    @Expose
    @SerializedName("assetId")
    private int assetId;

    @Expose
    @SerializedName("serialNo")
    private String serialNo;

    @Expose
    @SerializedName("serialType")
    private String serialType;

    @Expose
    @SerializedName("unit_price")
    private double unit_price;

    @Expose
    @SerializedName("tax_percentage")
    private double tax_percentage;

    public int getAssetId() {
        return assetId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSerialType() {
        return serialType;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }
}
