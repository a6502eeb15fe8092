/*
 * The settings data sent at log-in and sync: lists the app keeps locally (customers, products,
 * companies, ...), the COD limits, the driver's security amount and shift, and whether another
 * page follows.
 */
package com.bellevan.app.models;

import com.bellevan.app.models.chat.DriverRoom;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills an instance from the server's JSON, and each field's key is fixed by its
 * SerializedName. With no setters or constructor arguments, the values come only from that
 * parsing. A key missing from the JSON leaves its list or string null and hasNextPage at 0, so
 * every caller must check before use. Each getter returns the field itself, not a copy, so a
 * change a caller makes to a returned list is seen by every later call.
 */
public class PreReqData {

    @Expose
    @SerializedName("customers")
    private List<Customer> customers;

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Expose
    @SerializedName("brands")
    private List<Brand> brands;

    /**
     * The wire key really is spelled with "Lost". The Java name may change, but the SerializedName
     * value must match the server exactly or the list stays null.
     */
    @Expose
    @SerializedName("emiratesStatesProvincesLost")
    private List<EmiratesStatesProvinces> emiratesStatesProvincesLost;

    @Expose
    @SerializedName("vehicle")
    private List<Vehicle> vehicle;

    /**
     * Entries use the nested RequestType of SubmitRequest, the same type a SubmitRequest carries,
     * so ids read here are of the same kind as a request's type id.
     */
    @Expose
    @SerializedName("requestTypes")
    private List<SubmitRequest.RequestType> requestTypes;

    @Expose
    @SerializedName("companies")
    private List<Company> companies;

    @Expose
    @SerializedName("customerTypes")
    private List<CustomerType> customerTypes;

    @Expose
    @SerializedName("couponBooks")
    private List<CouponBook> couponBooks;

    /**
     * The key is "assetsWithbarCodes" with a lower-case b, and it must stay exactly as it is.
     */
    @Expose
    @SerializedName("assetsWithbarCodes")
    private List<AssetsBarCode> assetsWithbarCodes;

    @Expose
    @SerializedName("vehicle_type")
    private List<VehicleType> vehicle_type;

    @Expose
    @SerializedName("skip_reason")
    private List<SkipReason> skip_reason;

    @Expose
    @SerializedName("order_states")
    private List<OrderStates> order_states;

    /**
     * Products come under "productsDynamic", not "products". Each entry is a Product, the same
     * type Realm stores.
     */
    @Expose
    @SerializedName("productsDynamic")
    private List<Product> productsDynamic;

    /**
     * Kept as received: the app stores these entries and reads none of their members.
     */
    @Expose
    @SerializedName("eldeno_detail")
    private List<JsonObject> eldeno_detail;

    @Expose
    @SerializedName("paypal_details")
    private List<PayPalDetails> paypal_details;

    @Expose
    @SerializedName("driver_rooms")
    private List<DriverRoom> driver_rooms;

    /**
     * Kept as received: the app stores these entries and reads none of their members.
     */
    @Expose
    @SerializedName("fire_chat_settings")
    private List<JsonObject> fire_chat_settings;

    @Expose
    @SerializedName("driver_penalties")
    private List<DriverPenalties> driver_penalties;

    @Expose
    @SerializedName("charge_cities")
    private List<ChargCities> charge_cities;

    @Expose
    @SerializedName("zones")
    private List<Zones> zones;

    @Expose
    @SerializedName("zonePrices")
    private List<ZonesPrices> zonePrices;

    @Expose
    @SerializedName("paymentTermsList")
    private List<PaymentTerm> paymentTermsList;

    /**
     * The COD amounts and the security amount arrive as strings. A caller needing numbers has to
     * parse them and handle null when a key was absent.
     */
    @Expose
    @SerializedName("cod_soft_limit")
    private String cod_soft_limit;

    @Expose
    @SerializedName("cod_hard_limit")
    private String cod_hard_limit;

    @Expose
    @SerializedName("cod_balance")
    private String cod_balance;

    @Expose
    @SerializedName("remaining_security_amount")
    private String remaining_security_amount;

    /**
     * This is a single Shifts object rather than a list, unlike most entries here.
     */
    @Expose
    @SerializedName("shift")
    private Shifts shift;

    /**
     * It is kept as the int the server sends rather than a boolean, and it is 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("hasNextPage")
    private int hasNextPage;

    /**
     * Returns null, not an empty list, when the response had no "customers" key.
     */
    public List<Customer> getCustomers() {
        return customers;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<EmiratesStatesProvinces> getEmiratesStatesProvincesLost() {
        return emiratesStatesProvincesLost;
    }

    public List<Vehicle> getVehicle() {
        return vehicle;
    }

    public List<SubmitRequest.RequestType> getRequestTypes() {
        return requestTypes;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public List<CustomerType> getCustomerTypes() {
        return customerTypes;
    }

    public List<CouponBook> getCouponBooks() {
        return couponBooks;
    }

    public List<AssetsBarCode> getAssetsWithbarCodes() {
        return assetsWithbarCodes;
    }

    public List<VehicleType> getVehicle_type() {
        return vehicle_type;
    }

    public List<SkipReason> getSkip_reason() {
        return skip_reason;
    }

    public List<OrderStates> getOrder_states() {
        return order_states;
    }

    public List<Product> getProductsDynamic() {
        return productsDynamic;
    }

    /**
     * The raw JsonObject entries are returned as Gson built them, with no model type checking
     * their contents.
     */
    public List<JsonObject> getEldeno_detail() {
        return eldeno_detail;
    }

    public List<PayPalDetails> getPaypal_details() {
        return paypal_details;
    }

    public List<DriverRoom> getDriver_rooms() {
        return driver_rooms;
    }

    public List<JsonObject> getFire_chat_settings() {
        return fire_chat_settings;
    }

    public List<DriverPenalties> getDriver_penalties() {
        return driver_penalties;
    }

    public List<ChargCities> getCharge_cities() {
        return charge_cities;
    }

    public List<Zones> getZones() {
        return zones;
    }

    public List<ZonesPrices> getZonePrices() {
        return zonePrices;
    }

    public List<PaymentTerm> getPaymentTermsList() {
        return paymentTermsList;
    }

    public String getCod_soft_limit() {
        return cod_soft_limit;
    }

    public String getCod_hard_limit() {
        return cod_hard_limit;
    }

    public String getCod_balance() {
        return cod_balance;
    }

    public String getRemaining_security_amount() {
        return remaining_security_amount;
    }

    public Shifts getShift() {
        return shift;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }
}
