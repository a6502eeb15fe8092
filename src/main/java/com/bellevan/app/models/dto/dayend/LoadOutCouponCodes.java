/*
 * One coupon leaflet of the day's books, with its customer and whether it was redeemed (1).
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills every field from the keys named in the annotations. Absent numeric keys stay at 0, so
 * an id of 0 or a worth of 0.0 can also mean the key was missing.
 */
public class LoadOutCouponCodes {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("bookName")
    private String bookName;

    @Expose
    @SerializedName("leafletCode")
    private String leafletCode;

    /**
     * The worth before and after tax come as two separate keys, and neither is derived from the
     * other here.
     */
    @Expose
    @SerializedName("bookWorthOffTax")
    private double bookWorthOffTax;

    @Expose
    @SerializedName("bookWorthOffAfterTax")
    private double bookWorthOffAfterTax;

    /**
     * An int flag, not a boolean, so callers compare it with 1. The key must be spelled isRedeamed
     * exactly for Gson to fill it.
     */
    @Expose
    @SerializedName("isRedeamed")
    private int isRedeamed;

    public long getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getLeafletCode() {
        return leafletCode;
    }

    public double getBookWorthOffTax() {
        return bookWorthOffTax;
    }

    public double getBookWorthOffAfterTax() {
        return bookWorthOffAfterTax;
    }

    public int getIsRedeamed() {
        return isRedeamed;
    }
}
