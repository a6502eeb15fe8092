/*
 * The company's currency, shown by its code.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored and read-only here: the code is whatever string the JSON held under currencyCode,
 * or null when that key is absent.
 */
public class Currency extends RealmObject implements Serializable {

    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }
}
