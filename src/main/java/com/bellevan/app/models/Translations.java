/*
 * One language's text for a translatable item: language id, name, position, translated text and a
 * hint, filled from JSON by Gson and storable in Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Translations extends RealmObject implements Serializable {

    /**
     * The JSON key is "language_id" but the field and its accessors are plain id, so trace
     * language ids through getId.
     */
    @SerializedName("language_id")
    @Expose
    private int id;

    @SerializedName("language_name")
    @Expose
    private String language_name;


    /**
     * The position arrives as a string, not a number, and is stored without parsing.
     */
    @SerializedName("language_position")
    @Expose
    private String language_position;

    @SerializedName("translation_text")
    @Expose
    private String translation_text;

    @SerializedName("hint")
    @Expose
    private String hint;

    /**
     * Every field gets a non-null default, 0 or an empty string, so the string getters and
     * toString give "" rather than null for keys absent from the JSON.
     */
    public Translations() {
        this.id = 0;
        this.language_name = "";
        this.language_position = "";
        this.translation_text = "";
        this.hint = "";
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getLanguage_position() {
        return language_position;
    }

    public String getTranslation_text() {
        return translation_text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public void setLanguage_position(String language_position) {
        this.language_position = language_position;
    }

    public void setTranslation_text(String translation_text) {
        this.translation_text = translation_text;
    }

    /**
     * Formats all five fields for logging, with string values in single quotes and id printed
     * bare.
     */
    @Override
    public String toString() {
        return "Translations{" +
                "id=" + id +
                ", language_name='" + language_name + '\'' +
                ", language_position='" + language_position + '\'' +
                ", translation_text='" + translation_text + '\'' +
                ", hint='" + hint + '\'' +
                '}';
    }
}
