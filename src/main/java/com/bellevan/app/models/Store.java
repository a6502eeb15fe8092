/*
 * Models a store with an id, name, address, coordinates and two product lists. The JSON key
 * products fills storeItems with StoreProduct entries, and productsSummary fills storeItemsSummary
 * with StoreProductSummary entries. All access goes through realmGet$/realmSet$ so a managed proxy
 * can serve stored data. The constructor seeds both lists empty, so on a plain instance callers
 * can iterate or add without a null check.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_StoreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Store  extends RealmObject implements Serializable, com_bellevan_app_models_StoreRealmProxyInterface {

    /**
     * Longitude and latitude are kept as strings exactly as received. Any numeric use must parse
     * them and cope with null or non-numeric text.
     */
    @Expose
    @SerializedName("longitude")

    private String longitude;
    @Expose
    @SerializedName("latitude")

    private String latitude;
    @Expose
    @SerializedName("address")

    private String address;
    /**
     * The id is a long, matching the ids of the product entries.
     */
    @Expose
    @SerializedName("id")

    private long id;
    @Expose
    @SerializedName("name")

    private String name;
    /**
     * The JSON key products fills this field even though the field has a different name. Renaming
     * the field does not affect parsing, but changing the SerializedName value does.
     */
    @Expose
    @SerializedName("products")

    private RealmList<StoreProduct> storeItems;
    /**
     * The key is productsSummary, spelled in camel case unlike order_id in the entry types.
     */
    @Expose
    @SerializedName("productsSummary")
    private RealmList<StoreProductSummary> storeItemsSummary;


    public String getAddress() {
        return this.realmGet$address();
    }

    public long getId() {
        return this.realmGet$id();
    }

    public String getLatitude() {
        return this.realmGet$latitude();
    }

    public String getLongitude() {
        return this.realmGet$longitude();
    }

    public String getName() {
        return this.realmGet$name();
    }

    public RealmList<StoreProduct> getStoreItems() {
        return this.realmGet$storeItems();
    }

    public RealmList<StoreProductSummary> getStoreItemsSummary() {
        return this.realmGet$storeItemsSummary();
    }

    /**
     * Both lists start empty. When Gson builds a Store through this constructor and the JSON lacks
     * products or productsSummary, the matching list stays empty instead of null. Passing null to
     * either setter brings back the null case.
     */
    public Store() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$storeItemsSummary(new RealmList<>());
        this.realmSet$storeItems(new RealmList<>());
    }

    public void setAddress(String address) {
        this.realmSet$address(address);
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public void setLatitude(String latitude) {
        this.realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        this.realmSet$longitude(longitude);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setStoreItems(RealmList<StoreProduct> storeItems) {
        this.realmSet$storeItems(storeItems);
    }

    public void setStoreItemsSummary(RealmList<StoreProductSummary> storeItemSummary) {
        this.realmSet$storeItemsSummary(storeItemSummary);
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public String realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    /**
     * Raw RealmList at this level; getStoreItems and getStoreItemsSummary supply the element
     * types.
     */
    @Override
    public RealmList realmGet$storeItems() {
        return this.storeItems;
    }

    @Override
    public RealmList realmGet$storeItemsSummary() {
        return this.storeItemsSummary;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$storeItems(RealmList storeItems) {
        this.storeItems = storeItems;
    }

    @Override
    public void realmSet$storeItemsSummary(RealmList storeItemsSummary) {
        this.storeItemsSummary = storeItemsSummary;
    }
}
