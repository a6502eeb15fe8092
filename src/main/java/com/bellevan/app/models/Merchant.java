/*
 * Describes one merchant (id, name, address, coordinates and a logo link) as a Realm object that
 * Gson and Java serialization can also read. Several fields use JSON keys that differ from their
 * names: "lat" and "long" fill latitude and longitude, and "logo" fills image_url. As in the other
 * models, every public getter and setter goes through the realmGet$/realmSet$ methods of com_bellevan_app_models_MerchantRealmProxyInterface, which
 * alone touch the fields.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_MerchantRealmProxyInterface;

import java.io.Serializable;

public class Merchant extends RealmObject implements Serializable, com_bellevan_app_models_MerchantRealmProxyInterface {

    /**
     * The constructor comes before the field declarations, but no field has an initializer, so the
     * order changes nothing: all fields start at 0, 0.0 or null.
     */
    public Merchant() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("lat")
    private double latitude;

    /**
     * The JSON key "long" is a Java keyword and cannot be a field name, so the annotation maps it
     * onto longitude.
     */
    @Expose
    @SerializedName("long")
    private double longitude;

    /**
     * The JSON key "logo" lands in image_url; getImage_url returns null when it was never sent,
     * unlike the getter in MerchantTypes.
     */
    @Expose
    @SerializedName("logo")
    private String image_url;

    public String getAddress() {
        return realmGet$address();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        return realmGet$image_url();
    }

    /**
     * The stored value is returned as it is; a missing "lat" key leaves 0.0, and no NaN check is
     * made here.
     */
    public double getLatitude() {
        return realmGet$latitude();
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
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
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
