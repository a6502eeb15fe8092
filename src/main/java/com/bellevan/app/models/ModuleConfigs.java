/*
 * Carries a set of module switches as a plain Gson model that extends nothing and is not stored by
 * Realm. Each module is an int flag read from its JSON key, and modulesIndexs holds a list of
 * module positions. createInstanceWithAllAccess builds a fully enabled instance without any JSON,
 * setting every flag it handles to 1 and filling the index list; other code reads the flags
 * through the getters.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfigs {

    /**
     * id starts at 1 rather than 0, so an instance built in code or parsed from JSON without an
     * "id" key reports id 1.
     */
    @Expose
    @SerializedName("id")
    private int id = 1;

    @Expose
    @SerializedName("redeem")
    private int redeem;

    @Expose
    @SerializedName("customer")
    private int customer;

    @Expose
    @SerializedName("createOrder")
    private int createOrder;

    @Expose
    @SerializedName("journeyPlan")
    private int journeyPlan;

    @Expose
    @SerializedName("assets")
    private int assets;

    @Expose
    @SerializedName("submitRequest")
    private int submitRequest;

    @Expose
    @SerializedName("loadout")
    private int loadout;

    @Expose
    @SerializedName("dayEnd")
    private int dayEnd;

    @Expose
    @SerializedName("workFlow")
    private int workFlow;

    @Expose
    @SerializedName("syncStatus")
    private int syncStatus;

    /**
     * The JSON key "bulkScan" maps to the field bulkscan, whose accessors are named getBulkScan
     * and setBulkScan.
     */
    @Expose
    @SerializedName("bulkScan")
    private int bulkscan;

    /**
     * The JSON key "multiple_pickup" fills multiPickup.
     */
    @Expose
    @SerializedName("multiple_pickup")
    private int multiPickup;

    @Expose
    @SerializedName("is_per_earnings")
    private int is_per_earnings;

    @Expose
    @SerializedName("is_trip")
    private int is_trip;

    /**
     * The JSON key is "is_draw_route". The value defaults to 0, and createInstanceWithAllAccess
     * never sets it, so the all-access instance still has 0 here.
     */
    @Expose
    @SerializedName("is_draw_route")
    private int isRouteDrawing = 0;

    /**
     * The list stays null until Gson or setModulesIndexs sets it, so callers of getModulesIndexs
     * must allow for null.
     */
    @Expose
    @SerializedName("modulesIndexs")
    private List<Integer> modulesIndexs;

    /**
     * Give access to all modules
     * @return {@link ModuleConfigs} object
     */
    public static ModuleConfigs createInstanceWithAllAccess() {
        // The new instance starts from the defaults: id 1 and isRouteDrawing 0 are kept, and every
        // other flag is 0 until the setters below run.
        ModuleConfigs configs = new ModuleConfigs();
        configs.setCustomer(1);
        configs.setCreateOrder(1);
        configs.setJourneyPlan(1);
        configs.setAssets(1);
        configs.setSubmitRequest(1);
        configs.setLoadout(1);
        configs.setDayEnd(1);
        configs.setWorkFlow(1);
        configs.setRedeem(1);
        configs.setSyncStatus(1);
        configs.setBulkScan(1);
        configs.setMultiPickup(1);
        configs.setIs_per_earnings(1);
        configs.setIs_trip(1);

        // The list must be assigned before the adds below, because getModulesIndexs returns this
        // same list and would otherwise be null. The adds then append 0 through 13 in order,
        // fourteen entries.
        configs.setModulesIndexs(new ArrayList<>());
        configs.getModulesIndexs().add(0);
        configs.getModulesIndexs().add(1);
        configs.getModulesIndexs().add(2);
        configs.getModulesIndexs().add(3);
        configs.getModulesIndexs().add(4);
        configs.getModulesIndexs().add(5);
        configs.getModulesIndexs().add(6);
        configs.getModulesIndexs().add(7);
        configs.getModulesIndexs().add(8);
        configs.getModulesIndexs().add(9);
        configs.getModulesIndexs().add(10);
        configs.getModulesIndexs().add(11);
        configs.getModulesIndexs().add(12);
        configs.getModulesIndexs().add(13);

        return configs;
    }

    public int getAssets() {
        return assets;
    }

    public int getBulkScan() {
        return bulkscan;
    }

    public int getCreateOrder() {
        return createOrder;
    }

    public int getCustomer() {
        return customer;
    }

    public int getDayEnd() {
        return dayEnd;
    }

    public int getId() {
        return id;
    }

    public int getIsRouteDrawing() {
        return isRouteDrawing;
    }

    public int getIs_per_earnings() {
        return is_per_earnings;
    }

    public int getIs_trip() {
        return is_trip;
    }

    public int getJourneyPlan() {
        return journeyPlan;
    }

    public int getLoadout() {
        return loadout;
    }

    /**
     * This returns the live list, not a copy, so adding to it changes this object; the factory
     * fills the list that way.
     */
    public List<Integer> getModulesIndexs() {
        return modulesIndexs;
    }

    public int getMultiPickup() {
        return multiPickup;
    }

    public int getRedeem() {
        return redeem;
    }

    public int getSubmitRequest() {
        return submitRequest;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public int getWorkFlow() {
        return workFlow;
    }

    public void setAssets(int assets) {
        this.assets = assets;
    }

    public void setBulkScan(int bulkscan) {
        this.bulkscan = bulkscan;
    }

    public void setCreateOrder(int createOrder) {
        this.createOrder = createOrder;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public void setDayEnd(int dayEnd) {
        this.dayEnd = dayEnd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRouteDrawing(int isRouteDrawing) {
        this.isRouteDrawing = isRouteDrawing;
    }

    public void setIs_per_earnings(int is_per_earnings) {
        this.is_per_earnings = is_per_earnings;
    }

    public void setIs_trip(int is_trip) {
        this.is_trip = is_trip;
    }

    public void setJourneyPlan(int journeyPlan) {
        this.journeyPlan = journeyPlan;
    }

    public void setLoadout(int loadout) {
        this.loadout = loadout;
    }

    public void setModulesIndexs(List<Integer> modulesIndexs) {
        this.modulesIndexs = modulesIndexs;
    }

    public void setMultiPickup(int multiPickup) {
        this.multiPickup = multiPickup;
    }

    public void setRedeem(int redeem) {
        this.redeem = redeem;
    }

    public void setSubmitRequest(int submitRequest) {
        this.submitRequest = submitRequest;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setWorkFlow(int workFlow) {
        this.workFlow = workFlow;
    }
}
