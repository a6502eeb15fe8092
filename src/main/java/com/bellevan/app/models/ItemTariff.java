/*
 * The tariff of an order item: two thresholds and the additional charge above each.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Thresholds and charges are all kept as strings exactly as the JSON gives them, so comparing a
 * quantity with threshold1 or threshold2, or adding a charge, needs the caller to parse them first
 * and to deal with null or non-numeric text.
 */
public class ItemTariff extends RealmObject implements Serializable {

    @Expose
    @SerializedName("additional_charges1")
    private String additional_charges1;

    @Expose
    @SerializedName("additional_charges2")
    private String additional_charges2;

    @Expose
    @SerializedName("threshold1")
    private String threshold1;

    @Expose
    @SerializedName("threshold2")
    private String threshold2;

    public String getAdditional_charges1() {
        return additional_charges1;
    }

    public String getAdditional_charges2() {
        return additional_charges2;
    }

    public String getThreshold1() {
        return threshold1;
    }

    public String getThreshold2() {
        return threshold2;
    }
}
