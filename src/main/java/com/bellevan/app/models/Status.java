/*
 * Represents a status as an id plus a name, kept through Realm accessors and carrying no Gson
 * annotations. Four static factories each build a new plain instance with a fixed id and name
 * pair. getName guards against a missing name.
 */
package com.bellevan.app.models;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_StatusRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Status  extends RealmObject implements Serializable, com_bellevan_app_models_StatusRealmProxyInterface {

    private long id;


    private String name;


    /**
     * Each factory call returns a distinct new object, here id 9 with name Collected. The other
     * factories follow the same pattern with their own pairs.
     */
    public static Status createCollectStatus() {
        Status status = new Status();
        status.realmSet$id(9);
        status.realmSet$name("Collected");
        return status;
    }

    public static Status createDeliverStatus() {
        Status status = new Status();
        status.realmSet$id(3);
        status.realmSet$name("Delivered");
        return status;
    }

    public static Status createOpenStatus() {
        Status status = new Status();
        status.realmSet$id(1);
        status.realmSet$name("Scheduled");
        return status;
    }

    public static Status createSkippedStatus() {
        Status status = new Status();
        status.realmSet$id(10);
        status.realmSet$name("Skipped");
        return status;
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Turns a null name into "", so new Status() reads as an empty name while getId() gives 0.
     */
    public String getName() {
        return this.realmGet$name() == null ? "" : this.realmGet$name();
    }

    public Status() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Same effect as the no-arg constructor followed by setId and setName. The proxy context step
     * still runs first.
     */
    public Status(long id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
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
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
