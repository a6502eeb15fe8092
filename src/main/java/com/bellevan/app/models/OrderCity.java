/*
 * Holds a city as an int id and a name, stored by Realm through the com_bellevan_app_models_OrderCityRealmProxyInterface accessor methods and
 * mapped by Gson from "id" and "name". Being Serializable, it can be passed whole, and unlike most
 * of these models its id is an int, not a long.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_OrderCityRealmProxyInterface;

import java.io.Serializable;

public class OrderCity extends RealmObject implements Serializable, com_bellevan_app_models_OrderCityRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * All fields start unset: id is 0 and name is null.
     */
    public OrderCity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
