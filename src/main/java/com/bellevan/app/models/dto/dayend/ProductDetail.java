/*
 * One product of the day-end summary: loaded, sold (temporary and extra too) and the amounts.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills all fields from the named keys. Counts are ints and money values are doubles. Nothing
 * here recomputes totalAmount from unitPrice, the sold counts or the discount, so each value stays
 * as the server sent it.
 */
public class ProductDetail {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("totalLoadOut")
    private int totalLoadOut;

    @Expose
    @SerializedName("totalSold")
    private int totalSold;

    /**
     * Sold quantities come in three separate keys (overall, temporary and extra), and no field is
     * computed from the others.
     */
    @Expose
    @SerializedName("totalSoldTemp")
    private int totalSoldTemp;

    @Expose
    @SerializedName("totalSoldExtra")
    private int totalSoldExtra;

    @Expose
    @SerializedName("totalTempValue")
    private double totalTempValue;

    @Expose
    @SerializedName("totalExtraValue")
    private double totalExtraValue;

    /**
     * isTemp and isExtra are int flags rather than booleans, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("isTemp")
    private int isTemp;

    @Expose
    @SerializedName("isExtra")
    private int isExtra;

    @Expose
    @SerializedName("unitPrice")
    private double unitPrice;

    @Expose
    @SerializedName("totalDiscountAmount")
    private double totalDiscountAmount;

    @Expose
    @SerializedName("totalAmount")
    private double totalAmount;

    /**
     * Plain getters. With no setters, an instance only takes values through Gson or reflection.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalLoadOut() {
        return totalLoadOut;
    }

    public int getTotalSold() {
        return totalSold;
    }

    public int getTotalSoldTemp() {
        return totalSoldTemp;
    }

    public int getTotalSoldExtra() {
        return totalSoldExtra;
    }

    public double getTotalTempValue() {
        return totalTempValue;
    }

    public double getTotalExtraValue() {
        return totalExtraValue;
    }

    public int getIsTemp() {
        return isTemp;
    }

    public int getIsExtra() {
        return isExtra;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
