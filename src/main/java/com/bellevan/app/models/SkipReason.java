/*
 * Holds a skip reason record: an id, a name and a free-text description, mapped from JSON keys of
 * the same names. All access goes through the realmGet$/realmSet$ pair. A second constructor
 * builds a reason in code from just an id and a name.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_SkipReasonRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SkipReason  extends RealmObject implements com_bellevan_app_models_SkipReasonRealmProxyInterface {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")

    private String name;
    @Expose
    @SerializedName("id")

    private long id;


    /**
     * Returns null when the JSON had no description or when the two-argument constructor was used.
     */
    public String getDescription() {
        return realmGet$description();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public SkipReason() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Sets id and name only and leaves description null. It still performs the proxy context step
     * first, so it behaves like the no-arg constructor for a managed subclass.
     */
    public SkipReason(long id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
    }

    @Override
    public String realmGet$description() {
        return this.description;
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
    public void realmSet$description(String description) {
        this.description = description;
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
