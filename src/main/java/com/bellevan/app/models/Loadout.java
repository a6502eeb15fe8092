/*
 * The loadout the driver is given for the day: its products, coupon books and assets, its total
 * when it was created and whether the driver accepted it.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Loadout {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * 1 once the driver accepted it, 2 when rejected, 0 while open. Kept for DatabaseManager, which
     * reads it from the stored loadout.
     */
    @Expose
    @SerializedName("is_accepted")
    private int is_accepted;

    @Expose
    @SerializedName("items")
    private List<LoadoutItem> items;

    @Expose
    @SerializedName("books")
    private List<CouponBook> books;

    @Expose
    @SerializedName("assets")
    private List<Assets> assets;

    @Expose
    @SerializedName("totalAmount")
    private Double totalAmount;

    @Expose
    @SerializedName("createdOn")
    private ServerDate createdOn;

    public int getId() {
        return id;
    }

    public List<LoadoutItem> getItems() {
        return items;
    }

    public List<CouponBook> getBooks() {
        return books;
    }

    public List<Assets> getAssets() {
        return assets;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public ServerDate getCreatedOn() {
        return createdOn;
    }
}
