/*
 * An asset type with its bar code, stock, price and tax, as sent in the settings data and kept
 * locally.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A RealmObject, so Realm can store it; Realm needs a public no-argument constructor, which Java
 * supplies here since none is declared.
 */
public class AssetsBarCode extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Price and tax percentage are primitive doubles and stay 0 when absent from the JSON.
     */
    @Expose
    @SerializedName("unitPrice")
    private double unitPrice;

    /**
     * Kept as text, so leading zeros of a code stay as received.
     */
    @Expose
    @SerializedName("barCode")
    private String barCode;

    @Expose
    @SerializedName("assetTaxPercentage")
    private double assetTaxPercentage;

    @Expose
    @SerializedName("asset_image")
    private String asset_image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getBarCode() {
        return barCode;
    }

    public double getAssetTaxPercentage() {
        return assetTaxPercentage;
    }

    public String getAsset_image() {
        return asset_image;
    }
}
