/*
 * One product line of a store, with quantity, order id, name and id taken from the JSON keys qty,
 * order_id, name and id. It is used directly in Store's storeItems and also nested inside
 * StoreProductSummary. All access goes through the Realm accessor pair, so a managed proxy reads
 * stored values.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_StoreProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class StoreProduct extends RealmObject implements Serializable, com_bellevan_app_models_StoreProductRealmProxyInterface {

    /**
     * qty and order_id are longs, so the JSON must hold whole numbers for them. A fractional
     * quantity would not parse into this field.
     */
    @Expose
    @SerializedName("qty")

    private long qty;
    /**
     * The field, getter and setter keep the snake_case name order_id to match the JSON key.
     */
    @Expose
    @SerializedName("order_id")

    private long order_id;
    @Expose
    @SerializedName("name")

    private String name;
    @Expose
    @SerializedName("id")

    private long id;


    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getOrder_id() {
        return realmGet$order_id();
    }

    public long getQty() {
        return realmGet$qty();
    }

    /**
     * Nothing is preset. A new instance has a null name and zero qty, order_id and id until Gson
     * or the setters fill them.
     */
    public StoreProduct() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrder_id(long order_id) {
        realmSet$order_id(order_id);
    }

    public void setQty(long qty) {
        realmSet$qty(qty);
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public long realmGet$order_id() {
        return this.order_id;
    }

    @Override
    public long realmGet$qty() {
        return this.qty;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$order_id(long order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$qty(long qty) {
        this.qty = qty;
    }
}
