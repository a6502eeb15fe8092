/*
 * The leaf of the term-wise tree: one transaction line with its order and item ids, quantity,
 * amounts with and without tax, and a free-text type, each bound to a snake_case JSON key.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class TermWiseTransactions extends RealmObject implements Serializable {

    @SerializedName("order_id")
    @Expose
    private long order_id;

    @SerializedName("item_id")
    @Expose
    private long item_id;

    @SerializedName("item_name")
    @Expose
    private String item_name;

    /**
     * Quantity is an int while the amounts are doubles; the constructor does not set it, so it
     * starts at Java's default 0.
     */
    @SerializedName("item_qty")
    @Expose
    private int item_qty;

    /**
     * item_amt, item_amt_without_tax and item_tax_amt are stored independently and no method
     * derives one from another, so a caller that changes one must update the others to keep them
     * consistent.
     */
    @SerializedName("item_amt")
    @Expose
    private double item_amt;

    @SerializedName("item_amt_without_tax")
    @Expose
    private double item_amt_without_tax;

    @SerializedName("item_tax_amt")
    @Expose
    private double item_tax_amt;

    /**
     * A free-form label; nothing in this class limits which strings it may hold.
     */
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Zero ids and amounts and empty strings stay in place for any key missing from the JSON, so
     * name and type read as "" rather than null when their keys are absent.
     */
    public TermWiseTransactions() {
        this.order_id = 0;
        this.item_id = 0;
        this.item_name = "";
        this.item_amt = 0.0;
        this.item_amt_without_tax = 0.0;
        this.item_tax_amt = 0.0;
        this.type = "";
    }

    public long getOrder_id() {
        return order_id;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getItem_qty() {
        return item_qty;
    }

    public double getItem_amt() {
        return item_amt;
    }

    public double getItem_amt_without_tax() {
        return item_amt_without_tax;
    }

    public double getItem_tax_amt() {
        return item_tax_amt;
    }

    public String getType() {
        return type;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_qty(int item_qty) {
        this.item_qty = item_qty;
    }

    public void setItem_amt(double item_amt) {
        this.item_amt = item_amt;
    }

    public void setItem_amt_without_tax(double item_amt_without_tax) {
        this.item_amt_without_tax = item_amt_without_tax;
    }

    public void setItem_tax_amt(double item_tax_amt) {
        this.item_tax_amt = item_tax_amt;
    }

    public void setType(String type) {
        this.type = type;
    }
}
