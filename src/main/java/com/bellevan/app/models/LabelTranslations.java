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

    /** The screen's number, under which its screen reads the labels (sent as "3" or 3). */
    @Expose
    @SerializedName("screen_id")
    private String screen_id;

    @Expose
    @SerializedName("labels")
    private List<Labels> labels;

    public String getScreen_name() {
        return screen_name;
    }

    public String getScreen_id() {
        return screen_id;
    }

    public List<Labels> getLabels() {
        return labels;
    }
}
