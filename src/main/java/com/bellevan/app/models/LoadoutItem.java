/*
 * A product line of the loadout with the quantity loaded.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements LoadParent so a product line can share the loadout list with coupon books and assets;
 * unlike those it is neither a Realm object nor Serializable.
 */
public class LoadoutItem implements LoadParent {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    @Expose
    @SerializedName("product")
    private Product product;

    /**
     * Lets an item be built directly as well as by Gson; the product is stored as passed, with no
     * null check.
     */
    public LoadoutItem(long id, long quantity, Product product) {
        this.id = id;
        this.quantity = quantity;
        this.product = product;
    }

    public long getId() {
        return id;
    }

    public long getQuantity() {
        return quantity;
    }

    /**
     * Only the quantity can change after construction; id and product stay as they were set.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public Product getProduct() {
        return product;
    }
}
