/*
 * A summarised product line with the same qty, order_id, name and id as StoreProduct, plus its own
 * list of StoreProduct entries under the JSON key products. Store holds these under
 * productsSummary, so the data can nest three levels: store, summary, product. The constructor
 * seeds the list empty, as Store does for its own lists. All reads and writes pass through the
 * realmGet$/realmSet$ pair.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_StoreProductSummaryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class StoreProductSummary  extends RealmObject implements Serializable, com_bellevan_app_models_StoreProductSummaryRealmProxyInterface {


    @Expose
    @SerializedName("qty")

    private long qty;
    @Expose
    @SerializedName("order_id")

    private long order_id;
    @Expose
    @SerializedName("name")

    private String name;
    @Expose
    @SerializedName("id")

    private long id;
    /**
     * The key products maps to storeItems here, just as it does in Store. Each summary therefore
     * carries its own StoreProduct rows, separate from the store-level list.
     */
    @Expose
    @SerializedName("products")

    private RealmList<StoreProduct> storeItems;


    public long getId() {
        return this.realmGet$id();
    }

    public String getName() {
        return this.realmGet$name();
    }

    public long getOrder_id() {
        return this.realmGet$order_id();
    }

    public long getQty() {
        return this.realmGet$qty();
    }

    public RealmList<StoreProduct> getStoreItems() {
        return this.realmGet$storeItems();
    }

    /**
     * Because of this empty list, getStoreItems does not return null on a plain instance unless
     * setStoreItems is given null. When Gson builds an instance this way and the JSON has no
     * products key, the list stays empty.
     */
    public StoreProductSummary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$storeItems(new RealmList<>());
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setOrder_id(long order_id) {
        this.realmSet$order_id(order_id);
    }

    public void setQty(long qty) {
        this.realmSet$qty(qty);
    }

    /**
     * Swaps in the given list as the whole collection. Passing null brings back the null case that
     * the constructor avoids.
     */
    public void setStoreItems(RealmList<StoreProduct> storeItems) {
        this.realmSet$storeItems(storeItems);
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

    /**
     * Raw RealmList at this level; getStoreItems and setStoreItems carry the StoreProduct element
     * type.
     */
    @Override
    public RealmList realmGet$storeItems() {
        return this.storeItems;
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

    @Override
    public void realmSet$storeItems(RealmList storeItems) {
        this.storeItems = storeItems;
    }
}
