/*
 * Holds one driver record decoded from the JSON keys username, name and id. Public getters and
 * setters never touch the fields directly. They go through the realmGet$/realmSet$ pair, so a
 * managed Realm proxy that overrides that pair reads and writes the database, while a plain
 * instance just uses the fields.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_ShiftDriverRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ShiftDriver  extends RealmObject implements Serializable, com_bellevan_app_models_ShiftDriverRealmProxyInterface {



    @Expose
    @SerializedName("username")
    private String username;


    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUsername() {
        return realmGet$username();
    }

    /**
     * The proxy check gives a managed subclass its Realm context before any accessor runs. A plain
     * new ShiftDriver() skips it and starts with null strings and id 0.
     */
    public ShiftDriver() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setUsername(String username) {
        this.realmSet$username(username);
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$username() {
        return this.username;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
