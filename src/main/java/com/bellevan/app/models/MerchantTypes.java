/*
 * Holds one merchant category with an id, a display name and an image URL, persisted by Realm
 * through the com_bellevan_app_models_MerchantTypesRealmProxyInterface accessor methods and readable by Gson. The JSON key "name" fills merchant_name.
 * Only getImage_url adds logic on top of the plain accessors.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_MerchantTypesRealmProxyInterface;

import java.io.Serializable;

public class MerchantTypes extends RealmObject implements Serializable, com_bellevan_app_models_MerchantTypesRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String merchant_name;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    public MerchantTypes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        // A null image_url becomes an empty string, so callers never get null from this getter.
        // realmGet$image_url is called twice, once for the test and once for the value.
        return realmGet$image_url() == null ? "" : realmGet$image_url();
    }

    public String getMerchant_name() {
        return realmGet$merchant_name();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public void setMerchant_name(String merchant_name) {
        realmSet$merchant_name(merchant_name);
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
    public String realmGet$merchant_name() {
        return merchant_name;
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
    public void realmSet$merchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }
}
