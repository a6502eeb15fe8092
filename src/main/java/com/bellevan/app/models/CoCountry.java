/*
 * The company's country, given by its two-letter ISO code.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class CoCountry extends RealmObject implements Serializable {

    @Expose
    @SerializedName("isoalpha2")
    private String isoalpha2;

    public String getIsoalpha2() {
        return isoalpha2;
    }
}
