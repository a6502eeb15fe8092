/*
 * A packing unit chosen for an order load, with its quantity.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class PackingUnit extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("qty")
    private int qty;

    /**
     * OrderLoad keeps its packing unit id as a double; the id is whole, so it is stored as a long.
     */
    public void setId(double id) {
        this.id = (long) id;
    }

    public long getId() {
        return id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
