/*
 * The day-end summary of the loadout: products, coupon books, assets issued, payments and billing
 * totals, the term-wise totals and the day's orders.
 */
package com.bellevan.app.models.dto.dayend;

import com.bellevan.app.models.Order;
import com.bellevan.app.models.TermWiseItems;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filled by Gson from the day-end JSON. There are no setters or constructor, so every field comes
 * from the parsed keys, and a key missing from the JSON leaves its field null.
 */
public class DayEndLoadoutResponse {

    @Expose
    @SerializedName("products")
    private List<ProductDetail> products;

    @Expose
    @SerializedName("books")
    private List<LoadOutCouponCodes> books;

    @Expose
    @SerializedName("assets")
    private List<AssetsIssuedTocustomers> assets;

    /**
     * Filled only from the key spelled exactly payemnts; changing the SerializedName value changes
     * which JSON key fills this field.
     */
    @Expose
    @SerializedName("payemnts")
    private Payemnts payemnts;

    @Expose
    @SerializedName("billedSummary")
    private Billed billedSummary;

    @Expose
    @SerializedName("termWiseItems")
    private List<TermWiseItems> termWiseItems;

    @Expose
    @SerializedName("orders")
    private List<Order> orders;

    /**
     * Returns the held list itself rather than a copy, so a caller that changes it changes this
     * response; null when the key was absent.
     */
    public List<ProductDetail> getProducts() {
        return products;
    }

    public List<LoadOutCouponCodes> getBooks() {
        return books;
    }

    public List<AssetsIssuedTocustomers> getAssets() {
        return assets;
    }

    public Payemnts getPayemnts() {
        return payemnts;
    }

    public Billed getBilledSummary() {
        return billedSummary;
    }

    public List<TermWiseItems> getTermWiseItems() {
        return termWiseItems;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
