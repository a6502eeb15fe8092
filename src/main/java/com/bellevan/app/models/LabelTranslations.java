/*
 * The translated labels of one screen.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelTranslations {

    @Expose
    @SerializedName("screen_name")
    private String screen_name;

    @Expose
    @SerializedName("labels")
    private List<Labels> labels;

    public String getScreen_name() {
        return screen_name;
    }

    public List<Labels> getLabels() {
        return labels;
    }
}
