/*
 * Holds one load line for an order as a Realm object tied to JSON by the Gson annotations: a name,
 * a count, the order id as text, a packing-unit value, a description and a list of packing units.
 * The empty constructor sets no defaults, so every field starts as 0 or null until JSON data or a
 * setter fills it. Public accessors delegate to the overridden realmGet$/realmSet$ methods.
 * getName is the only getter that replaces a missing value, returning "" instead of null.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_OrderLoadRealmProxyInterface;

import java.io.Serializable;

public class OrderLoad extends RealmObject implements Serializable, com_bellevan_app_models_OrderLoadRealmProxyInterface
{
    public OrderLoad()
    {

    }

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("qty")
    private int qty;

    /**
     * Stored as a string here, while OrderRating keeps its order id as a long.
     */
    @Expose
    @SerializedName("order_id")
    private String order_id;

    /**
     * A single numeric packing unit, separate from the allPackingUnits list below.
     */
    @Expose
    @SerializedName("packing_unit")
    private double packing_unit;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Starts as null rather than an empty list, so callers must check getAllPackingUnits before
     * iterating.
     */
    @Expose
    @SerializedName("allPackingUnits")
    private RealmList<PackingUnit> allPackingUnits;

    public RealmList<PackingUnit> getAllPackingUnits() {
        return realmGet$allPackingUnits();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Turns a null name into "" so callers can use the result as text without a null check; an
     * empty stored name is returned as is.
     */
    public String getName()
    {
        if(realmGet$name() == null)
        {
            return "";
        }
        else
        {
            return realmGet$name();
        }
    }

    public String getOrder_id() {
        return realmGet$order_id();
    }

    public double getPacking_unit() {
        return realmGet$packing_unit();
    }

    public int getQty() {
        return realmGet$qty();
    }

    public void setAllPackingUnits(RealmList<PackingUnit> allPackingUnits) {
        realmSet$allPackingUnits(allPackingUnits);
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

    public void setOrder_id(String order_id) {
        realmSet$order_id(order_id);
    }

    public void setPacking_unit(double packing_unit) {
        realmSet$packing_unit(packing_unit);
    }

    public void setQty(int qty) {
        realmSet$qty(qty);
    }

    /**
     * Uses a raw RealmList, while the public getter returns RealmList<PackingUnit>.
     */
    @Override
    public RealmList realmGet$allPackingUnits() {
        return allPackingUnits;
    }

    @Override
    public String realmGet$description() {
        return description;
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
    public String realmGet$order_id() {
        return order_id;
    }

    @Override
    public double realmGet$packing_unit() {
        return packing_unit;
    }

    @Override
    public int realmGet$qty() {
        return qty;
    }

    /**
     * Assigns the list directly with no null check, so setting null is allowed.
     */
    @Override
    public void realmSet$allPackingUnits(RealmList allPackingUnits) {
        this.allPackingUnits = allPackingUnits;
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

    @Override
    public void realmSet$order_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$packing_unit(double packing_unit) {
        this.packing_unit = packing_unit;
    }

    @Override
    public void realmSet$qty(int qty) {
        this.qty = qty;
    }
}
