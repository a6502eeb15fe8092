/*
 * One label of a screen and its translation.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model, not stored in Realm; the translation is a nested Translations object rather
 * than a string, and is null when the JSON lacks it.
 */
public class Labels {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("translation")
    private Translations translation;

    public String getLabel() {
        return label;
    }

    public Translations getTranslation() {
        return translation;
    }
}
