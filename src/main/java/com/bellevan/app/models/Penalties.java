/*
 * A penalty of a shift: a name and a description.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Read-only Realm model; name and description come from separate JSON keys, so either can be null
 * on its own and callers should check each before showing it.
 */
public class Penalties extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
