/*
 * Stores an id and name pair for a state or province, parsed by Gson and persisted by Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class EmiratesStatesProvinces extends RealmObject implements Serializable {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;

    public EmiratesStatesProvinces() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        // Returns an empty string when name is null, for example when the JSON had no "name" key,
        // so callers can use the result without a null check. The setter can still store null.
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EmiratesStatesProvinces(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
