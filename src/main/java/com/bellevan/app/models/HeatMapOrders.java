/*
 * Describes one order as a point on a heat map: where it was created, by address and by
 * coordinates, which Customer and Merchant it involves, and when it was created as a nested
 * ServerDate. Gson fills it from JSON and Realm persists it, with the customer, merchant and date
 * stored as linked objects. The accessors hold no logic, so every value reaches the map unchanged.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class HeatMapOrders extends RealmObject {
    /**
     * The JSON key "id" is stored as Order_id, and the accessor names follow that field name.
     */
    @Expose
    @SerializedName("id")
    private long Order_id;
    @Expose
    @SerializedName("create_address")
    private String create_address;
    /**
     * The coordinates come from keys "create_lat" and "create_long". If a key is missing, the
     * value stays 0.0, which cannot be told apart from a real zero coordinate.
     */
    @Expose
    @SerializedName("create_lat")
    private double create_latitude;
    @Expose
    @SerializedName("create_long")
    private double create_longitude;
    @Expose
    @SerializedName("customer")
    private Customer customer;
    @Expose
    @SerializedName("merchant")
    private Merchant merchant;
    /**
     * The creation date is a nested ServerDate object, not a plain string.
     */
    @Expose
    @SerializedName("order_created_date")
    private ServerDate order_created_date;

    public HeatMapOrders() {
    }

    public String getCreate_address() {
        return create_address;
    }

    public double getCreate_latitude() {
        return create_latitude;
    }

    public double getCreate_longitude() {
        return create_longitude;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public ServerDate getOrder_created_date() {
        return order_created_date;
    }

    public long getOrder_id() {
        return Order_id;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    public void setCreate_latitude(double create_latitude) {
        this.create_latitude = create_latitude;
    }

    public void setCreate_longitude(double create_longitude) {
        this.create_longitude = create_longitude;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setOrder_created_date(ServerDate order_created_date) {
        this.order_created_date = order_created_date;
    }

    public void setOrder_id(long Order_id) {
        this.Order_id = Order_id;
    }
}
