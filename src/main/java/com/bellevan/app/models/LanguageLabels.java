/*
 * One label of the app with its hint and its translation.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Like Labels but with an extra hint string; it is plain Gson data, not stored in Realm, and every
 * field has a getter only, so nothing changes after parsing.
 */
public class LanguageLabels {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("hint")
    private String hint;

    @Expose
    @SerializedName("translation")
    private Translations translation;

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public Translations getTranslation() {
        return translation;
    }
}
