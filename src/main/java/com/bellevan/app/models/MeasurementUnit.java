/*
 * Holds one measurement unit, an id with a name and a unit text, as a Realm object that Gson maps
 * from the keys "id", "name" and "unit". It is also Serializable, so it can be passed whole
 * wherever Java serialization is used. The public accessors delegate to the realmGet$/realmSet$
 * methods that implement com_bellevan_app_models_MeasurementUnitRealmProxyInterface, and only those methods touch the fields.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_MeasurementUnitRealmProxyInterface;

import java.io.Serializable;

public class MeasurementUnit extends RealmObject implements Serializable, com_bellevan_app_models_MeasurementUnitRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * id stays 0 and both strings stay null until set; context is injected only when this is a
     * Realm proxy subclass.
     */
    public MeasurementUnit() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUnit() {
        return realmGet$unit();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUnit(String unit) {
        realmSet$unit(unit);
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
    public String realmGet$unit() {
        return unit;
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
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }
}
