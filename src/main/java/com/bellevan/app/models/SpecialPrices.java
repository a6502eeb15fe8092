/*
 * Pairs a product id with a special price. The JSON key id fills productId, so the id in this
 * record names a product rather than the record itself. equals compares only that product id,
 * against either another SpecialPrices or a Product.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_SpecialPricesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class SpecialPrices  extends RealmObject implements Serializable, com_bellevan_app_models_SpecialPricesRealmProxyInterface {



    @Expose
    @SerializedName("id")
    private long productId;
    @Expose
    @SerializedName("price")
    private double price;


    public double getPrice() {
        return this.realmGet$price();
    }

    public long getProductId() {
        return this.realmGet$productId();
    }

    public SpecialPrices() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setPrice(double price) {
        this.realmSet$price(price);
    }

    public void setProductId(long productId) {
        this.realmSet$productId(productId);
    }

    // A product with the same id also counts as equal
    @Override
    public boolean equals(Object o) {
        // Price is ignored: two SpecialPrices with productId 7 are equal whatever their prices.
        boolean isEqual = o != null && o instanceof SpecialPrices && ((SpecialPrices)o).getProductId() == this.getProductId();
        // When o is a Product, this result replaces the first one. For example, productId 7
        // against a Product whose getId() is 7 gives true, and against one whose id is 8 gives
        // false.
        if (o != null && o instanceof Product) {
            isEqual = ((Product)o).getId() == this.getProductId();
        }

        return isEqual;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public long realmGet$productId() {
        return this.productId;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$productId(long productId) {
        this.productId = productId;
    }
}
