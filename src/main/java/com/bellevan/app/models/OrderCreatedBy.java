/*
 * Describes who created an order: an id, a name, an email, two permission flags and a location
 * given as latitude and longitude strings. It is stored by Realm through the com_bellevan_app_models_OrderCreatedByRealmProxyInterface accessors and
 * mapped by Gson. The no-argument constructor sets the id to -1 before any data arrives. The
 * coordinate getters turn the stored strings into doubles on every call and treat an absent value
 * as 0.
 */
package com.bellevan.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_OrderCreatedByRealmProxyInterface;

import java.io.Serializable;

public class OrderCreatedBy extends RealmObject implements Serializable, com_bellevan_app_models_OrderCreatedByRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Both flags arrive from JSON as ints, not booleans, and their getters return the raw value.
     */
    @Expose
    @SerializedName("is_delivery_note_allowed")
    private int is_delivery_note_allowed;

    @Expose
    @SerializedName("is_invoice_allowed")
    private int is_invoice_allowed;

    /**
     * The coordinate is kept as text exactly as received, and only getOrderLatitude converts it.
     */
    @Expose
    @SerializedName("latitude")
    private String orderLatitude;

    @Expose
    @SerializedName("longitude")
    private String orderLongitude;

    public OrderCreatedBy() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Because Gson runs this constructor, an instance whose JSON lacks "id", or that was never
        // filled, reads -1 rather than 0.
        realmSet$id(-1L);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public long getId() {
        return realmGet$id();
    }

    public int getIs_delivery_note_allowed() {
        return realmGet$is_delivery_note_allowed();
    }

    public int getIs_invoice_allowed() {
        return realmGet$is_invoice_allowed();
    }

    public String getName() {
        return realmGet$name();
    }

    public double getOrderLatitude() {
        // TextUtils.isEmpty is true for null and for "", and both give 0. Anything else goes to
        // Double.parseDouble, so "25.2" gives 25.2, while text such as "abc" or a blank " " throws
        // NumberFormatException.
        return TextUtils.isEmpty(realmGet$orderLatitude()) ? 0 : Double.parseDouble(realmGet$orderLatitude());
    }

    public double getOrderLongitude() {
        // The longitude string gets the same conversion as getOrderLatitude, including 0 for null
        // or "" and NumberFormatException for text that is not a number.
        return TextUtils.isEmpty(realmGet$orderLongitude()) ? 0 : Double.parseDouble(realmGet$orderLongitude());
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIs_delivery_note_allowed(int is_delivery_note_allowed) {
        realmSet$is_delivery_note_allowed(is_delivery_note_allowed);
    }

    public void setIs_invoice_allowed(int is_invoice_allowed) {
        realmSet$is_invoice_allowed(is_invoice_allowed);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrderLatitude(String orderLatitude) {
        realmSet$orderLatitude(orderLatitude);
    }

    public void setOrderLongitude(String orderLongitude) {
        realmSet$orderLongitude(orderLongitude);
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$is_delivery_note_allowed() {
        return is_delivery_note_allowed;
    }

    @Override
    public int realmGet$is_invoice_allowed() {
        return is_invoice_allowed;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$orderLatitude() {
        return orderLatitude;
    }

    @Override
    public String realmGet$orderLongitude() {
        return orderLongitude;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_delivery_note_allowed(int is_delivery_note_allowed) {
        this.is_delivery_note_allowed = is_delivery_note_allowed;
    }

    @Override
    public void realmSet$is_invoice_allowed(int is_invoice_allowed) {
        this.is_invoice_allowed = is_invoice_allowed;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orderLatitude(String orderLatitude) {
        this.orderLatitude = orderLatitude;
    }

    @Override
    public void realmSet$orderLongitude(String orderLongitude) {
        this.orderLongitude = orderLongitude;
    }
}
