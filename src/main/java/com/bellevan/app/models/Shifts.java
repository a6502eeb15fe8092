/*
 * Models one shift as received from JSON: its id, name, status text, driver count, start and end
 * times as ServerDate, the assigned ShiftDriver and a list of Penalties. Every public getter and
 * setter forwards to a realmGet$/realmSet$ pair. The same calls therefore work on a plain
 * instance, where they hit the fields, and on a managed Realm proxy, which overrides the pair to
 * reach the stored object. Nested objects are held by reference, so a Shifts, its driver and its
 * penalties form one object graph that Gson fills in a single pass.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_ShiftsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Shifts  extends RealmObject implements com_bellevan_app_models_ShiftsRealmProxyInterface {

    /**
     * The constructor does not initialise this list. On a plain instance it stays null until
     * setPenalties is called or the JSON carries a penalties array, so callers cannot assume an
     * empty list.
     */
    @Expose
    @SerializedName("penalties")
    private RealmList<Penalties> penalties;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The JSON key is num_of_drivers. If that key is missing, the value stays 0.
     */
    @Expose
    @SerializedName("num_of_drivers")
    private long num_of_drivers;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("endTime")
    private ServerDate endTime;
    @Expose
    @SerializedName("startTime")
    private ServerDate startTime;
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Holds a single ShiftDriver, not a list, even though num_of_drivers can be any count.
     */
    @Expose
    @SerializedName("driver")
    private ShiftDriver driver;


    public ShiftDriver getDriver() {
        return realmGet$driver();
    }

    public ServerDate getEndTime() {
        return realmGet$endTime();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getNum_of_drivers() {
        return realmGet$num_of_drivers();
    }

    /**
     * The accessor returns a raw RealmList, so the Penalties element type here rests on only
     * Penalties ever being stored through setPenalties or Gson.
     */
    public RealmList<Penalties> getPenalties() {
        return realmGet$penalties();
    }

    public ServerDate getStartTime() {
        return realmGet$startTime();
    }

    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Nothing is preset here: all references start null and the numeric fields start at 0.
     */
    public Shifts() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setDriver(ShiftDriver d) {
        this.realmSet$driver(d);
    }

    public void setEndTime(ServerDate e) {
        this.realmSet$endTime(e);
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setNum_of_drivers(long numDrivers) {
        this.realmSet$num_of_drivers(numDrivers);
    }

    public void setPenalties(RealmList<Penalties> penalties) {
        this.realmSet$penalties(penalties);
    }

    public void setStartTime(ServerDate start) {
        this.realmSet$startTime(start);
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    @Override
    public ShiftDriver realmGet$driver() {
        return this.driver;
    }

    @Override
    public ServerDate realmGet$endTime() {
        return this.endTime;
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
    public long realmGet$num_of_drivers() {
        return this.num_of_drivers;
    }

    /**
     * Raw RealmList at this level; getPenalties and setPenalties give the typed view.
     */
    @Override
    public RealmList realmGet$penalties() {
        return this.penalties;
    }

    @Override
    public ServerDate realmGet$startTime() {
        return this.startTime;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$driver(ShiftDriver driver) {
        this.driver = driver;
    }

    @Override
    public void realmSet$endTime(ServerDate endTime) {
        this.endTime = endTime;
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
    public void realmSet$num_of_drivers(long num_of_drivers) {
        this.num_of_drivers = num_of_drivers;
    }

    @Override
    public void realmSet$penalties(RealmList penalties) {
        this.penalties = penalties;
    }

    @Override
    public void realmSet$startTime(ServerDate startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
