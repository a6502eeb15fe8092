/*
 * Pairs a numeric id with a display name as a Realm object. It has no Gson annotations, and its
 * constructor starts with id -1 and an empty name. getName still returns "" if setName later
 * stores null.
 */
package com.bellevan.app.models;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_OrderStatesRealmProxyInterface;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderStates extends RealmObject implements Serializable, com_bellevan_app_models_OrderStatesRealmProxyInterface
{
    public OrderStates()
    {
        // -1 marks a state with no id assigned yet.
        realmSet$id(-1L);
        realmSet$name("");
    }

    private long id;

    private String name;

    public long getId() {
        return realmGet$id();
    }

    /**
     * setName accepts null, so this guard keeps the returned name non-null.
     */
    public String getName() {
        if(realmGet$name() == null)
        {
            return "";
        }
        else
        {
            return realmGet$name();
        }

    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
