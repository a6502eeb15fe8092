/*
 * A product that can be asked for in a product request; it carries what a Product copied from it
 * needs.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

/**
 * Gson fills it from JSON with the same keys as Product. Its eighteen members line up, in order,
 * with the parameters of Product's long constructor. It is not a RealmObject, so its RealmList of
 * discounts is unmanaged and acts as a plain in-memory list. It lacks the three int flags a
 * Product also carries, which is why a Product built from it has them at 0.
 */
public class RequestProduct {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("skuCode")
    private String skuCode;

    @Expose
    @SerializedName("barCode")
    private String barCode;

    @Expose
    @SerializedName("brand")
    private Brand brand;

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("productImage")
    private String productImage;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("unitQuantity")
    private double unitQuantity;

    /**
     * inStock and instockRemaining are separate long counts read from separate keys.
     */
    @Expose
    @SerializedName("inStock")
    private long inStock;

    @Expose
    @SerializedName("tax")
    private double tax;

    @Expose
    @SerializedName("taxPercent")
    private double taxPercent;

    /**
     * This is null when the JSON has no "discounts" key. Passing it to Product's constructor hands
     * over this same list object, or null.
     */
    @Expose
    @SerializedName("discounts")
    private RealmList<DiscountDynamic> discounts;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    @Expose
    @SerializedName("measurementUnit")
    private MeasurementUnit measurementUnit;

    @Expose
    @SerializedName("instockRemaining")
    private long instockRemaining;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public Brand getBrand() {
        return brand;
    }

    public double getPrice() {
        return price;
    }

    public Category getCategory() {
        return category;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }

    public double getUnitQuantity() {
        return unitQuantity;
    }

    public long getInStock() {
        return inStock;
    }

    /**
     * This is the only setter. It changes inStock alone and leaves instockRemaining at its parsed
     * value, so the two counts can differ afterwards.
     */
    public void setInStock(long inStock) {
        this.inStock = inStock;
    }

    public double getTax() {
        return tax;
    }

    public double getTaxPercent() {
        return taxPercent;
    }

    public RealmList<DiscountDynamic> getDiscounts() {
        return discounts;
    }

    public String getImage_url() {
        return image_url;
    }

    public MeasurementUnit getMeasurementUnit() {
        return measurementUnit;
    }

    public long getInstockRemaining() {
        return instockRemaining;
    }
}
