/*
 * Who gave a driver penalty.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Read-only Realm model with one name field, set only by Gson parsing or Realm loading and null
 * when the JSON lacks it.
 */
public class PenalizedBy extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
