/*
 * An asset in the loadout: id, name, quantity and its serial numbers.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Assets implements LoadParent {

    /**
     * Id and quantity are boxed, so their getters return null when a key is missing, and unboxing
     * that null throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("quantity")
    private Double quantity;

    @Expose
    @SerializedName("assetsSerialNos")
    private ArrayList<AssetsSerialNo> assetsSerialNos;

    /**
     * Takes a primitive and boxes it, so after this call getQuantity is not null.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public ArrayList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }
}
