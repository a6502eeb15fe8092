/*
 * A coupon book: sold with an order, listed in the loadout (count is the number of leaflets) and
 * in the settings data.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Implements LoadParent so a book can sit in the same loadout list as product lines and assets; as
 * a RealmObject it can also be stored locally.
 */
public class CouponBook extends RealmObject implements Serializable, LoadParent {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("publicId")
    private int publicId;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The only field with a setter, so the leaflet count can be changed after parsing while the
     * id, name and prices stay as received.
     */
    @Expose
    @SerializedName("count")
    private long count;

    /**
     * The three price fields are separate values taken from the JSON; none of them is computed
     * from the others in this class.
     */
    @Expose
    @SerializedName("unitPrice")
    private double unitPrice;

    @Expose
    @SerializedName("priceTax")
    private double priceTax;

    @Expose
    @SerializedName("priceAfterTax")
    private double priceAfterTax;

    public long getId() {
        return id;
    }

    public int getPublicId() {
        return publicId;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getPriceTax() {
        return priceTax;
    }

    public double getPriceAfterTax() {
        return priceAfterTax;
    }
}
