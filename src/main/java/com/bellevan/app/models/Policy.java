/*
 * The policy of a discount; its id tells how the discount amount applies (for example per unit or
 * once).
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Policy extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
