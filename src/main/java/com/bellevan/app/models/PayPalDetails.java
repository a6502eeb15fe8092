/*
 * The company's PayPal client key.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model holding one string from the public_key JSON key; it is null when that key is
 * absent.
 */
public class PayPalDetails {

    @Expose
    @SerializedName("public_key")
    private String public_key;

    public String getPublic_key() {
        return public_key;
    }
}
