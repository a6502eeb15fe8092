/*
 * The rule an admin rating was given against; only its name is shown.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class RatingRule extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
