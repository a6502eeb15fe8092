/*
 * Stores an id and name pair parsed by Gson and persisted by Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class HomeItem extends RealmObject {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;

    public HomeItem() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lets code build an entry directly, without parsing JSON.
     */
    public HomeItem(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
