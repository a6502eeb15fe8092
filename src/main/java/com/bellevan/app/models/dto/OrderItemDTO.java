/*
 * One item of an order as posted: product, quantity, discount, deposit, flags and the courier
 * measures.
 */
package com.bellevan.app.models.dto;

import com.bellevan.app.models.Sizes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no constructor and no getter. Every field is filled by a setter and read only when the
 * item is serialized; a setter that is never called sends 0 for numbers, while order_item_size and
 * sizes stay null, which Gson's default settings omit from the JSON.
 */
public class OrderItemDTO {

    @Expose
    @SerializedName("productId")
    private long productId;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    /**
     * Unless setDiscountId is called, a discountId of 0 is what goes out.
     */
    @Expose
    @SerializedName("discountId")
    private long discountId;

    @Expose
    @SerializedName("depositAmount")
    private double depositAmount;

    /**
     * is_temp, is_extra and is_regular are three separate int flags. Nothing here keeps them
     * exclusive, so a caller can set more than one or none.
     */
    @Expose
    @SerializedName("is_temp")
    private int is_temp;

    @Expose
    @SerializedName("is_extra")
    private int is_extra;

    @Expose
    @SerializedName("is_regular")
    private int is_regular;

    @Expose
    @SerializedName("no_of_days")
    private int no_of_days;

    /**
     * itemWeight, itemSize, order_item_size and sizes are independent of each other; the class
     * computes none of them from the others, so each one the server needs must be set.
     */
    @Expose
    @SerializedName("itemWeight")
    private double itemWeight;

    @Expose
    @SerializedName("itemSize")
    private double itemSize;

    @Expose
    @SerializedName("order_item_size")
    private String order_item_size;

    @Expose
    @SerializedName("sizes")
    private List<Sizes> sizes;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setIs_temp(int is_temp) {
        this.is_temp = is_temp;
    }

    public void setIs_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    public void setIs_regular(int is_regular) {
        this.is_regular = is_regular;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public void setItemWeight(double itemWeight) {
        this.itemWeight = itemWeight;
    }

    public void setItemSize(double itemSize) {
        this.itemSize = itemSize;
    }

    public void setOrder_item_size(String order_item_size) {
        this.order_item_size = order_item_size;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it before serializing appear in
     * the JSON.
     */
    public void setSizes(List<Sizes> sizes) {
        this.sizes = sizes;
    }
}
