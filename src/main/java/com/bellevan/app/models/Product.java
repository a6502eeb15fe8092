/*
 * A product of the catalogue, as sold in an order item, counted in the loadout and kept locally.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm stores instances as a table, and Gson maps them from the server's JSON through each
 * field's SerializedName key. Implementing Serializable lets a product go through Java
 * serialization. Most members are read-only; the setters change only id, price, description and
 * inStock. On a Realm-managed instance any setter has to run inside a write transaction, while on
 * an unmanaged copy it only changes that Java object.
 */
public class Product extends RealmObject implements Serializable {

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

    /**
     * Price is a double, and tax and taxPercent are kept apart from it. Nothing here adds them
     * together.
     */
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
     * There are two stock counts. inStock can be changed by setInStock, while instockRemaining
     * only comes from JSON, Realm or the copying constructor.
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
     * When the product is managed by Realm, this list is live and bound to the database. When the
     * copying constructor builds the product, it is whatever list the caller passed.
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

    /**
     * These three flags are ints as the server sends them. The copying constructor does not take
     * them, so a copied product has all three at 0.
     */
    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("isDistance")
    private int isDistance;

    @Expose
    @SerializedName("isUnitMultipleByQty")
    private int isUnitMultipleByQty;

    /**
     * Realm requires a public no-argument constructor for its model classes, so this one must stay
     * even though it is empty.
     */
    public Product() {
    }

    /**
     * Copies a request product field by field (RequestProductFragment).
     */
    public Product(long id, String name, String skuCode, String barCode, Brand brand, double price,
                   Category category, String productImage, String unit, String description,
                   double unitQuantity, long inStock, double tax, double taxPercent,
                   RealmList<DiscountDynamic> discounts, String image_url,
                   MeasurementUnit measurementUnit, long instockRemaining) {
        this.id = id;
        this.name = name;
        this.skuCode = skuCode;
        this.barCode = barCode;
        this.brand = brand;
        this.price = price;
        this.category = category;
        this.productImage = productImage;
        this.unit = unit;
        this.description = description;
        this.unitQuantity = unitQuantity;
        this.inStock = inStock;
        this.tax = tax;
        this.taxPercent = taxPercent;
        // The discounts list is stored by reference, so the product and its source share one list
        // and a change through either shows in both.
        this.discounts = discounts;
        this.image_url = image_url;
        this.measurementUnit = measurementUnit;
        this.instockRemaining = instockRemaining;
    }

    /**
     * Like the other setters, this writes straight to the field. On a managed object it must run
     * inside a Realm write transaction, or Realm throws.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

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

    public void setDescription(String description) {
        this.description = description;
    }

    public double getUnitQuantity() {
        return unitQuantity;
    }

    public long getInStock() {
        return inStock;
    }

    /**
     * Only inStock changes here. instockRemaining keeps its loaded value, so the two counts can
     * differ after a call.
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

    public int getIs_bid() {
        return is_bid;
    }

    public int getIsDistance() {
        return isDistance;
    }

    public int getIsUnitMultipleByQty() {
        return isUnitMultipleByQty;
    }
}
