/*
 * An asset transaction with a customer (issue, replace, agreement, sale, ...), posted to the
 * server or kept locally until it syncs.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The SerializedName strings are the wire contract with the server: a Java field can be renamed
 * safely, but changing a string changes the JSON key. Most fields after coolerSale have a setter
 * and no getter because they are only filled and then sent. With Gson's default settings, null
 * strings are left out of the JSON, while every primitive is always written, so an unset
 * loadout_id or final_order_lat goes out as 0 or 0.0.
 */
public class AssetDTO {

    @Expose
    @SerializedName("customer_id")
    private long customer_id;

    @Expose
    @SerializedName("asset_id")
    private long asset_id;

    /**
     * Nothing in the class ties this number to transactionTypeText; the two are set separately,
     * and callers must keep them matching.
     */
    @Expose
    @SerializedName("transactionType")
    private int transactionType;

    @Expose
    @SerializedName("transactionTypeText")
    private String transactionTypeText;

    @Expose
    @SerializedName("assetTypeText")
    private String assetTypeText;

    /**
     * quantity and count are separate doubles with separate setters; neither is derived from the
     * other.
     */
    @Expose
    @SerializedName("quantity")
    private double quantity;

    @Expose
    @SerializedName("count")
    private double count;

    @Expose
    @SerializedName("deposit")
    private double deposit;

    /**
     * assetAfterTax is not computed from deposit and assetTax here. The caller supplies all three
     * values, so for example a deposit of 100 with 5 tax only gives 105 if the caller sets 105.
     */
    @Expose
    @SerializedName("assetTax")
    private double assetTax;

    @Expose
    @SerializedName("assetAfterTax")
    private double assetAfterTax;

    @Expose
    @SerializedName("coolerSale")
    private int coolerSale;

    @Expose
    @SerializedName("noOfDays")
    private int noOfDays;

    /**
     * The misspelled key ammountDeducted is exactly what goes on the wire; correcting its spelling
     * in the SerializedName would send a different key.
     */
    @Expose
    @SerializedName("ammountDeducted")
    private double ammountDeducted;

    @Expose
    @SerializedName("serialNo")
    private String serialNo;

    /**
     * Starts as an empty list rather than null, so it is serialized as [] even if never set. When
     * Gson parses into this class, the implicit no-arg constructor runs this initializer, so a
     * reply without the key also leaves it empty.
     */
    @Expose
    @SerializedName("saleSerial")
    private List<String> saleSerial = new ArrayList<>();

    /**
     * Set independently of saleSerial; no code here joins the list into this string, so both must
     * be filled by the caller if the server needs both.
     */
    @Expose
    @SerializedName("saleSerialString")
    private String saleSerialString;

    /**
     * Starts empty for the same reason as saleSerial, and is sent as [] until a setter replaces
     * it.
     */
    @Expose
    @SerializedName("unsaleSerials")
    private List<String> unsaleSerials = new ArrayList<>();

    @Expose
    @SerializedName("unsaleSerialsString")
    private String unsaleSerialsString;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * latitude and longitude are text, while final_order_lat and final_order_lng further down are
     * doubles, so the two coordinate pairs go out as JSON strings and JSON numbers respectively.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("loadout_id")
    private long loadout_id;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("sub_locality")
    private String sub_locality;

    @Expose
    @SerializedName("final_order_lat")
    private double final_order_lat;

    @Expose
    @SerializedName("final_order_lng")
    private double final_order_lng;

    @Expose
    @SerializedName("final_address")
    private String final_address;

    @Expose
    @SerializedName("third_party_trans_id")
    private String third_party_trans_id;

    /**
     * Serialized along with the transaction, so the local sync flag is also sent to the server;
     * there is no getter, so this class never reads it back.
     */
    @Expose
    @SerializedName("synced")
    private boolean synced;

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionTypeText() {
        return transactionTypeText;
    }

    public void setTransactionTypeText(String transactionTypeText) {
        this.transactionTypeText = transactionTypeText;
    }

    public String getAssetTypeText() {
        return assetTypeText;
    }

    public void setAssetTypeText(String assetTypeText) {
        this.assetTypeText = assetTypeText;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getAssetTax() {
        return assetTax;
    }

    public void setAssetTax(double assetTax) {
        this.assetTax = assetTax;
    }

    public double getAssetAfterTax() {
        return assetAfterTax;
    }

    public void setAssetAfterTax(double assetAfterTax) {
        this.assetAfterTax = assetAfterTax;
    }

    public int getCoolerSale() {
        return coolerSale;
    }

    public void setCoolerSale(int coolerSale) {
        this.coolerSale = coolerSale;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    public void setAmmountDeducted(double ammountDeducted) {
        this.ammountDeducted = ammountDeducted;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<String> getSaleSerial() {
        return saleSerial;
    }

    /**
     * Stores the caller's list itself, replacing the initial empty list; later edits to that list
     * change what is serialized, and passing null drops the key from the JSON.
     */
    public void setSaleSerial(List<String> saleSerial) {
        this.saleSerial = saleSerial;
    }

    public void setSaleSerialString(String saleSerialString) {
        this.saleSerialString = saleSerialString;
    }

    public List<String> getUnsaleSerials() {
        return unsaleSerials;
    }

    /**
     * Same as setSaleSerial: the reference is kept, and null removes the default empty list.
     */
    public void setUnsaleSerials(List<String> unsaleSerials) {
        this.unsaleSerials = unsaleSerials;
    }

    public void setUnsaleSerialsString(String unsaleSerialsString) {
        this.unsaleSerialsString = unsaleSerialsString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLoadout_id(long loadout_id) {
        this.loadout_id = loadout_id;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSub_locality(String sub_locality) {
        this.sub_locality = sub_locality;
    }

    public void setFinal_order_lat(double final_order_lat) {
        this.final_order_lat = final_order_lat;
    }

    public void setFinal_order_lng(double final_order_lng) {
        this.final_order_lng = final_order_lng;
    }

    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }

    public void setThird_party_trans_id(String third_party_trans_id) {
        this.third_party_trans_id = third_party_trans_id;
    }

    /**
     * Only marks the flag; saving the record or sending it is up to the caller.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
