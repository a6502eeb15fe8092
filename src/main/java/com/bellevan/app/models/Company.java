/*
 * Holds one company's settings as a Realm-stored object that Gson also fills from and writes to
 * JSON, each field bound to a JSON key by @SerializedName. Most settings are int flags or strings
 * passed through unchanged by plain getters and setters. A few getters add fallbacks: the colour
 * getters replace a missing or short value with a fixed hex string, and getLogoUrl turns null into
 * an empty string. The no-argument constructor seeds the values that stay in place for any key the
 * JSON omits. getIsShowPrice derives one yes/no from the invoice and delivery-note flags, and
 * toString lists most fields while masking the gateway private key.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Extending RealmObject lets Realm store these fields as columns named after the Java fields, so
 * renaming a field changes the stored schema. Realm also needs the public no-argument constructor
 * below. Serializable marks instances for Java serialization as well.
 */
public class Company extends RealmObject implements Serializable {
    @Expose
    @SerializedName("acceptMultipleOrders")
    private int acceptMultipleOrders;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Held as an int, unlike coPerPickupAllowedMins, which is kept as a String; the constructor
     * starts it at 0.
     */
    @Expose
    @SerializedName("alarmLimitMins")
    private int alarmLimitMins;
    /**
     * Raw colour text as received. Reading it through getButtonsBackgroundColour applies the
     * six-character fallback, so the field and the getter can return different values.
     */
    @Expose
    @SerializedName("buttonsBackgroundColour")
    private String buttonsBackgroundColour;
    /**
     * RealmList fields are Realm to-many links. The constructor leaves them null, so they stay
     * null when the JSON has no such key.
     */
    @Expose
    @SerializedName("chatRooms")
    private RealmList<ChatRoom> chatRooms;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("coId")
    private String coId;
    /**
     * Kept as a String and started at "" by the constructor, so an absent key reads back as an
     * empty string rather than null.
     */
    @Expose
    @SerializedName("coPerPickupAllowedMins")
    private String coPerPickupAllowedMins;
    /**
     * Nested objects such as this one are mapped by their own classes. No starting value is set,
     * so the field is null when the key is absent.
     */
    @Expose
    @SerializedName("co_country")
    private CoCountry co_country;
    @Expose
    @SerializedName("colorAccent")
    private String colorAccent;
    @Expose
    @SerializedName("colorPrimary")
    private String colorPrimary;
    @Expose
    @SerializedName("colorPrimaryDark")
    private String colorPrimaryDark;
    /**
     * The JSON key is "country_obj" while the Java field is companyObject. Changing the annotation
     * string changes which key is matched; renaming only the field does not.
     */
    @Expose
    @SerializedName("country_obj")
    private CompanyObject companyObject;
    /**
     * Read from the JSON key "currency" into company_currency.
     */
    @Expose
    @SerializedName("currency")
    private Currency company_currency;
    @Expose
    @SerializedName("company_type")
    private CompanyType company_type;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("fax")
    private String fax;
    @Expose
    @SerializedName("footer")
    private String footer;
    @Expose
    @SerializedName("fullName")
    private String fullName;
    /**
     * The JSON key is plural ("gateways") while the field and its getter and setter are singular.
     */
    @Expose
    @SerializedName("gateways")
    private RealmList<Gateway> gateway;
    /**
     * toString never prints this value: it shows '***' when the field is set and null when it is
     * not.
     */
    @Expose
    @SerializedName("gateway_private_key")
    private String gatewayPrivateKey;
    @Expose
    @SerializedName("gateway_public_key")
    private String gatewayPublicKey;
    @Expose
    @SerializedName("iconColour")
    private String iconColour;
    /**
     * Holds InventoryPackingUnit items, the same element type as packing_units, but under its own
     * JSON key.
     */
    @Expose
    @SerializedName("inventory_category")
    private RealmList<InventoryPackingUnit> inventory_category;
    @Expose
    @SerializedName("isAlarm")
    private int isAlarm;
    /**
     * Several flags take a JSON key spelled differently from the field: assets_enabled,
     * coupon_enabled, loadout_enabled, is_per_ml_kit, water_company and is_credit_card_enabled.
     * Match server data by the key, not by the field name.
     */
    @Expose
    @SerializedName("assets_enabled")
    private int isAssetsEnabled;
    @Expose
    @SerializedName("isCashEnable")
    private int isCashEnable;
    @Expose
    @SerializedName("coupon_enabled")
    private int isCouponEnabled;
    @Expose
    @SerializedName("isCourier")
    private int isCourier;
    /**
     * Read in two ways. isDeliveryNoteAllowed treats any non-zero value as true, while
     * getIsShowPrice compares it with exactly 0 and 1.
     */
    @Expose
    @SerializedName("is_delivery_note_allowed")
    private int isDeliveryNoteAllowed;
    /**
     * Paired with isDeliveryNoteAllowed in getIsShowPrice. Neither flag is assigned in the
     * constructor, so Java's default of 0 applies until JSON or a setter provides a value.
     */
    @Expose
    @SerializedName("is_invoice_allowed")
    private int isInvoiceAllowed;
    @Expose
    @SerializedName("loadout_enabled")
    private int isLoadoutEnabled;
    @Expose
    @SerializedName("is_per_ml_kit")
    private int isMLKitenable;
    @Expose
    @SerializedName("isOnMyWay")
    private int isOnMyWay;
    @Expose
    @SerializedName("is_return")
    private int isReturn;
    @Expose
    @SerializedName("isTimeSlots")
    private int isTimeSlots;
    @Expose
    @SerializedName("isUnitMiles")
    private int isUnitMiles;
    @Expose
    @SerializedName("isVehicleVisible")
    private int isVehicleVisible;
    @Expose
    @SerializedName("water_company")
    private int isWaterCompany;
    @Expose
    @SerializedName("isWtVolRequired")
    private int isWtVolRequired;
    @Expose
    @SerializedName("is_accepted")
    private int is_accepted;
    @Expose
    @SerializedName("is_chat_enabled")
    private int is_chat_enabled;
    @Expose
    @SerializedName("is_credit_card_enabled")
    private int is_credit_card;
    @Expose
    @SerializedName("is_customer_detail_until_driver_pickup_allowed")
    private int is_customer_detail_until_driver_pickup_allowed;
    @Expose
    @SerializedName("is_driver_heapmap")
    private int is_driver_heapmap;
    @Expose
    @SerializedName("is_driver_rating_reviews")
    private int is_driver_rating_reviews;
    @Expose
    @SerializedName("is_driver_route_optimized_allowed")
    private int is_driver_route_optimized_allowed;
    @Expose
    @SerializedName("is_driver_security_amount")
    private int is_driver_security_amount;
    @Expose
    @SerializedName("is_driver_shifts")
    private int is_driver_shifts;
    @Expose
    @SerializedName("is_hint_enable")
    private int is_hint_enable;
    /**
     * Gson writes this field under the key with a trailing space, "is_muliple_picture ". The
     * alternate lets reads accept either that key or the same key without the space.
     */
    @Expose
    @SerializedName(value = "is_muliple_picture ", alternate = {"is_muliple_picture"})
    private int is_muliple_picture;
    @Expose
    @SerializedName("is_odometer")
    private int is_odometer;
    @Expose
    @SerializedName("is_order_detail_until_accept_allowed")
    private int is_order_detail_until_accept_allowed;
    @Expose
    @SerializedName("is_picture_mandatory")
    private int is_picture_mandatory;
    @Expose
    @SerializedName("is_scan_mandatory")
    private int is_scan_mandatory;
    @Expose
    @SerializedName("is_signature_enabled")
    private int is_signature_enabled;
    @Expose
    @SerializedName("is_skip_allowed")
    private int is_skip_allowed;
    @Expose
    @SerializedName("is_thrd_party_device")
    private int is_thrd_party_device;
    @Expose
    @SerializedName("is_turn_off_duty_allowed")
    private int is_turn_off_duty_allowed;
    @Expose
    @SerializedName("journey_plan_days")
    private int journey_plan_days;
    @Expose
    @SerializedName("landLine1")
    private String landLine1;
    @Expose
    @SerializedName("landLine2")
    private String landLine2;
    /**
     * Latitude and longitude are Strings that the constructor starts at "". Code that parses them
     * as numbers has to handle that empty value as well as a null from an explicit JSON null.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    /**
     * Read through getLoginColor, whose fallback is "#ffffff" rather than the "#bc2406" used by
     * the other colour getters.
     */
    @Expose
    @SerializedName("loginColour")
    private String loginColour;
    /**
     * Read through getLogoUrl, which replaces null with "".
     */
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("menuBackgroundColour")
    private String menuBackgroundColour;
    @Expose
    @SerializedName("menuTextColour")
    private String menuTextColour;
    /**
     * Same element type as inventory_category. The constructor leaves it null, like every
     * RealmList field here.
     */
    @Expose
    @SerializedName("packing_units")
    private RealmList<InventoryPackingUnit> packing_units;
    @Expose
    @SerializedName("per_journey_plan_edit")
    private int per_journey_plan_edit;
    @Expose
    @SerializedName("per_journey_plan_return")
    private int per_journey_plan_return;
    @Expose
    @SerializedName("primaryTextColour")
    private String primaryTextColour;
    @Expose
    @SerializedName("secondaryTextColour")
    private String secondaryTextColour;
    @Expose
    @SerializedName("shortName")
    private String shortName;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("timeZone")
    private String timeZone;
    @Expose
    @SerializedName("trnId")
    private String trnId;
    @Expose
    @SerializedName("website")
    private String website;

    /**
     * Gson calls this no-argument constructor before filling fields, so these assignments remain
     * for any key the JSON lacks. An explicit JSON null still overwrites the String fields with
     * null; Gson skips nulls only for primitives. The zeros match Java's int default. Only the
     * three empty strings and is_scan_mandatory change what an unset field reads as.
     */
    public Company() {
        latitude = "";
        longitude = "";
        coPerPickupAllowedMins = "";
        isCourier = 0;
        isLoadoutEnabled = 0;
        isAssetsEnabled = 0;
        isCouponEnabled = 0;
        isWaterCompany = 0;
        isReturn = 0;
        isOnMyWay = 0;
        isAlarm = 0;
        is_hint_enable = 0;
        alarmLimitMins = 0;
        per_journey_plan_edit = 0;
        per_journey_plan_return = 0;
        is_odometer = 0;
        is_accepted = 0;
        isUnitMiles = 0;
        is_credit_card = 0;
        is_chat_enabled = 0;
        is_signature_enabled = 0;
        acceptMultipleOrders = 0;
        is_skip_allowed = 0;
        is_muliple_picture = 0;
        is_order_detail_until_accept_allowed = 0;
        is_customer_detail_until_driver_pickup_allowed = 0;
        is_turn_off_duty_allowed = 0;
        is_driver_route_optimized_allowed = 0;
        is_driver_shifts = 0;
        is_thrd_party_device = 0;
        is_driver_rating_reviews = 0;
        journey_plan_days = 0;
        is_driver_heapmap = 0;
        is_driver_security_amount = 0;
        is_picture_mandatory = 0;
        // is_scan_mandatory is the only flag started at 1, so a payload without
        // "is_scan_mandatory" leaves it at 1 instead of 0.
        is_scan_mandatory = 1;
        isVehicleVisible = 0;
        isCashEnable = 0;
    }

    public int getAcceptMultipleOrders() {
        return acceptMultipleOrders;
    }

    /**
     * Setters like this store the value as given, with no range check, so a flag can hold values
     * other than 0 and 1. On a Realm-managed instance, any setter must run inside a write
     * transaction or Realm throws.
     */
    public void setAcceptMultipleOrders(int acceptMultipleOrders) {
        this.acceptMultipleOrders = acceptMultipleOrders;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAlarmLimitMins() {
        return alarmLimitMins;
    }

    public void setAlarmLimitMins(int alarmLimitMins) {
        this.alarmLimitMins = alarmLimitMins;
    }

    /**
     * Returns "#bc2406" when the stored value is null, empty or shorter than six characters, and
     * otherwise returns it unchanged. For example, "#abc" (4 characters) gives the fallback, while
     * "aabbcc" (6) and "#aabbcc" (7) come back as stored. Only the length is tested, not the
     * format.
     */
    public String getButtonsBackgroundColour() {
        if (buttonsBackgroundColour == null || buttonsBackgroundColour.isEmpty() || buttonsBackgroundColour.length() < 6) {
            return "#bc2406";
        } else {
            return buttonsBackgroundColour;
        }
    }

    /**
     * Stores the value as given, even a short one. The fallback is applied on read, so the field
     * keeps whatever was set here.
     */
    public void setButtonsBackgroundColour(String buttonsBackgroundColour) {
        this.buttonsBackgroundColour = buttonsBackgroundColour;
    }

    public RealmList<ChatRoom> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(RealmList<ChatRoom> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    /**
     * Returns the String as stored: "" from the constructor unless JSON or the setter replaced it,
     * or null after an explicit JSON null.
     */
    public String getCoPerPickupAllowedMins() {
        return coPerPickupAllowedMins;
    }

    public void setCoPerPickupAllowedMins(String coPerPickupAllowedMins) {
        this.coPerPickupAllowedMins = coPerPickupAllowedMins;
    }

    public CoCountry getCo_country() {
        return co_country;
    }

    public void setCo_country(CoCountry co_country) {
        this.co_country = co_country;
    }

    /**
     * Applies the same null/empty/under-six-character test and "#bc2406" fallback as
     * getButtonsBackgroundColour.
     */
    public String getColorAccent() {
        if (colorAccent == null || colorAccent.isEmpty() || colorAccent.length() < 6) {
            return "#bc2406";
        } else {
            return colorAccent;
        }
    }


    /**
     * Applies the same length rule and fallback, so an unset primary colour and an unset accent
     * colour both resolve to "#bc2406".
     */
    public String getColorPrimary() {
        if (colorPrimary == null || colorPrimary.isEmpty() || colorPrimary.length() < 6) {
            return "#bc2406";
        } else {
            return colorPrimary;
        }
    }


    /**
     * Applies the same length rule and fallback as the other primary colours, so all three can
     * resolve to the same string.
     */
    public String getColorPrimaryDark() {
        if (colorPrimaryDark == null || colorPrimaryDark.isEmpty() || colorPrimaryDark.length() < 6) {
            return "#bc2406";
        } else {
            return colorPrimaryDark;
        }
    }

    public CompanyObject getCompanyObject() {
        return companyObject;
    }

    public void setCompanyObject(CompanyObject companyObject) {
        this.companyObject = companyObject;
    }

    public Currency getCompany_currency() {
        return company_currency;
    }

    public void setCompany_currency(Currency company_currency) {
        this.company_currency = company_currency;
    }

    public CompanyType getCompany_type() {
        return company_type;
    }

    public void setCompany_type(CompanyType company_type) {
        this.company_type = company_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the stored list itself, not a copy made here. On a managed object, changes made
     * through it are Realm writes and need a transaction.
     */
    public RealmList<Gateway> getGateway() {
        return gateway;
    }

    public void setGateway(RealmList<Gateway> gateway) {
        this.gateway = gateway;
    }

    public String getGatewayPrivateKey() {
        return gatewayPrivateKey;
    }

    public void setGatewayPrivateKey(String gatewayPrivateKey) {
        this.gatewayPrivateKey = gatewayPrivateKey;
    }

    public String getGatewayPublicKey() {
        return gatewayPublicKey;
    }

    public void setGatewayPublicKey(String gatewayPublicKey) {
        this.gatewayPublicKey = gatewayPublicKey;
    }

    /**
     * Applies the same six-character rule with the "#bc2406" fallback.
     */
    public String getIconColour() {
        if (iconColour == null || iconColour.isEmpty() || iconColour.length() < 6) {
            return "#bc2406";
        } else {
            return iconColour;
        }
    }


    public RealmList<InventoryPackingUnit> getInventory_category() {
        return inventory_category;
    }

    public void setInventory_category(RealmList<InventoryPackingUnit> inventory_category) {
        this.inventory_category = inventory_category;
    }

    public int getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(int isAlarm) {
        this.isAlarm = isAlarm;
    }

    public int getIsAssetsEnabled() {
        return isAssetsEnabled;
    }

    public void setIsAssetsEnabled(int isAssetsEnabled) {
        this.isAssetsEnabled = isAssetsEnabled;
    }

    public int getIsCashEnable() {
        return isCashEnable;
    }

    public void setIsCashEnable(int isCashEnable) {
        this.isCashEnable = isCashEnable;
    }

    public int getIsCouponEnabled() {
        return isCouponEnabled;
    }

    public void setIsCouponEnabled(int isCouponEnabled) {
        this.isCouponEnabled = isCouponEnabled;
    }

    public int getIsCourier() {
        return isCourier;
    }

    public void setIsCourier(int isCourier) {
        this.isCourier = isCourier;
    }

    public int getIsDeliveryNoteAllowed() {
        return isDeliveryNoteAllowed;
    }

    /**
     * Goes through the int getter and treats every non-zero value as true. A stored 2 or -1
     * therefore counts as allowed here, while getIsShowPrice matches only exact 0 and 1.
     */
    public boolean isDeliveryNoteAllowed() {

        return getIsDeliveryNoteAllowed() != 0;
    }


    public void setIsDeliveryNoteAllowed(int isDeliveryNoteAllowed) {
        this.isDeliveryNoteAllowed = isDeliveryNoteAllowed;
    }

    public int getIsInvoiceAllowed() {
        return isInvoiceAllowed;
    }

    public void setIsInvoiceAllowed(int isInvoiceAllowed) {
        this.isInvoiceAllowed = isInvoiceAllowed;
    }

    public int getIsLoadoutEnabled() {
        return isLoadoutEnabled;
    }

    public void setIsLoadoutEnabled(int isLoadoutEnabled) {
        this.isLoadoutEnabled = isLoadoutEnabled;
    }

    public int getIsMLKitenable() {
        return isMLKitenable;
    }

    public void setIsMLKitenable(int isMLKitenable) {
        this.isMLKitenable = isMLKitenable;
    }

    public int getIsOnMyWay() {
        return isOnMyWay;
    }

    public void setIsOnMyWay(int isOnMyWay) {
        this.isOnMyWay = isOnMyWay;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    /**
     * Starts at true, and only the combination invoice 0 with delivery note 1 sets it false.
     * Traces as (invoice, note): (1,1) gives true, (0,0) gives true, (0,1) gives false, and (1,0)
     * matches no branch and keeps true. Values other than 0 and 1, such as (2,1), also keep true.
     * The first two branches assign the value already held, so the result depends only on the
     * third test.
     */
    public boolean getIsShowPrice() {
        boolean showprice = true;
        if (getIsInvoiceAllowed() == 1 && getIsDeliveryNoteAllowed() == 1) {
            showprice = true;
        } else if (getIsInvoiceAllowed() == 0 && getIsDeliveryNoteAllowed() == 0) {
            showprice = true;
        } else if (getIsInvoiceAllowed() == 0 && getIsDeliveryNoteAllowed() == 1) {
            showprice = false;
        }
        return showprice;
    }

    public int getIsTimeSlots() {
        return isTimeSlots;
    }

    public void setIsTimeSlots(int isTimeSlots) {
        this.isTimeSlots = isTimeSlots;
    }

    public int getIsUnitMiles() {
        return isUnitMiles;
    }

    public void setIsUnitMiles(int isUnitMiles) {
        this.isUnitMiles = isUnitMiles;
    }

    public int getIsVehicleVisible() {
        return isVehicleVisible;
    }

    public void setIsVehicleVisible(int isVehicleVisible) {
        this.isVehicleVisible = isVehicleVisible;
    }

    public int getIsWaterCompany() {
        return isWaterCompany;
    }

    public void setIsWaterCompany(int isWaterCompany) {
        this.isWaterCompany = isWaterCompany;
    }

    public int getIsWtVolRequired() {
        return isWtVolRequired;
    }

    public void setIsWtVolRequired(int isWtVolRequired) {
        this.isWtVolRequired = isWtVolRequired;
    }

    public int getIs_accepted() {
        return is_accepted;
    }

    public void setIs_accepted(int is_accepted) {
        this.is_accepted = is_accepted;
    }

    public int getIs_chat_enabled() {
        return is_chat_enabled;
    }

    public void setIs_chat_enabled(int is_chat_enabled) {
        this.is_chat_enabled = is_chat_enabled;
    }

    public int getIs_credit_card() {
        return is_credit_card;
    }

    public void setIs_credit_card(int is_credit_card) {
        this.is_credit_card = is_credit_card;
    }

    public int getIs_customer_detail_until_driver_pickup_allowed() {
        return is_customer_detail_until_driver_pickup_allowed;
    }

    public void setIs_customer_detail_until_driver_pickup_allowed(int is_customer_detail_until_driver_pickup_allowed) {
        this.is_customer_detail_until_driver_pickup_allowed = is_customer_detail_until_driver_pickup_allowed;
    }

    public int getIs_driver_heapmap() {
        return is_driver_heapmap;
    }

    public void setIs_driver_heapmap(int is_driver_heapmap) {
        this.is_driver_heapmap = is_driver_heapmap;
    }

    public int getIs_driver_rating_reviews() {
        return is_driver_rating_reviews;
    }

    public void setIs_driver_rating_reviews(int is_driver_rating_reviews) {
        this.is_driver_rating_reviews = is_driver_rating_reviews;
    }

    public int getIs_driver_route_optimized_allowed() {
        return is_driver_route_optimized_allowed;
    }

    public void setIs_driver_route_optimized_allowed(int is_driver_route_optimized_allowed) {
        this.is_driver_route_optimized_allowed = is_driver_route_optimized_allowed;
    }

    public int getIs_driver_security_amount() {
        return is_driver_security_amount;
    }

    public void setIs_driver_security_amount(int is_driver_security_amount) {
        this.is_driver_security_amount = is_driver_security_amount;
    }

    public int getIs_driver_shifts() {
        return is_driver_shifts;
    }

    public void setIs_driver_shifts(int is_driver_shifts) {
        this.is_driver_shifts = is_driver_shifts;
    }

    public int getIs_hint_enable() {
        return is_hint_enable;
    }

    public void setIs_hint_enable(int is_hint_enable) {
        this.is_hint_enable = is_hint_enable;
    }

    public int getIs_muliple_picture() {
        return is_muliple_picture;
    }

    public void setIs_muliple_picture(int is_muliple_picture) {
        this.is_muliple_picture = is_muliple_picture;
    }

    public int getIs_odometer() {
        return is_odometer;
    }

    public void setIs_odometer(int is_odometer) {
        this.is_odometer = is_odometer;
    }

    public int getIs_order_detail_until_accept_allowed() {
        return is_order_detail_until_accept_allowed;
    }

    public void setIs_order_detail_until_accept_allowed(int is_order_detail_until_accept_allowed) {
        this.is_order_detail_until_accept_allowed = is_order_detail_until_accept_allowed;
    }

    public int getIs_picture_mandatory() {
        return is_picture_mandatory;
    }

    public void setIs_picture_mandatory(int is_picture_mandatory) {
        this.is_picture_mandatory = is_picture_mandatory;
    }

    public int getIs_scan_mandatory() {
        return is_scan_mandatory;
    }

    public void setIs_scan_mandatory(int is_scan_mandatory) {
        this.is_scan_mandatory = is_scan_mandatory;
    }

    public int getIs_signature_enabled() {
        return is_signature_enabled;
    }

    public void setIs_signature_enabled(int is_signature_enabled) {
        this.is_signature_enabled = is_signature_enabled;
    }

    public int getIs_skip_allowed() {
        return is_skip_allowed;
    }

    public void setIs_skip_allowed(int is_skip_allowed) {
        this.is_skip_allowed = is_skip_allowed;
    }

    public int getIs_thrd_party_device() {
        return is_thrd_party_device;
    }

    public void setIs_thrd_party_device(int is_thrd_party_device) {
        this.is_thrd_party_device = is_thrd_party_device;
    }

    public int getIs_turn_off_duty_allowed() {
        return is_turn_off_duty_allowed;
    }

    public void setIs_turn_off_duty_allowed(int is_turn_off_duty_allowed) {
        this.is_turn_off_duty_allowed = is_turn_off_duty_allowed;
    }

    public int getJourney_plan_days() {
        return journey_plan_days;
    }

    public void setJourney_plan_days(int journey_plan_days) {
        this.journey_plan_days = journey_plan_days;
    }

    public String getLandLine1() {
        return landLine1;
    }

    public void setLandLine1(String landLine1) {
        this.landLine1 = landLine1;
    }

    public String getLandLine2() {
        return landLine2;
    }

    public void setLandLine2(String landLine2) {
        this.landLine2 = landLine2;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Applies the same under-six-character test but falls back to "#ffffff". The getter is spelled
     * Color, while the field and JSON key use Colour.
     */
    public String getLoginColor() {
        if (loginColour == null || loginColour.isEmpty() || loginColour.length() < 6) {
            return "#ffffff";
        } else {
            return loginColour;
        }
    }

    /**
     * Returns "" in place of null, so a missing key and an explicit JSON null look the same to
     * callers. A stored empty string passes through unchanged.
     */
    public String getLogoUrl() {
        return (logoUrl == null) ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Uses the "#bc2406" fallback, the same string as getMenuTextColour.
     */
    public String getMenuBackgroundColour() {
        if (menuBackgroundColour == null || menuBackgroundColour.isEmpty() || menuBackgroundColour.length() < 6) {
            return "#bc2406";
        } else {
            return menuBackgroundColour;
        }
    }

    public void setMenuBackgroundColour(String menuBackgroundColour) {
        this.menuBackgroundColour = menuBackgroundColour;
    }

    /**
     * Shares the "#bc2406" fallback with getMenuBackgroundColour, so when both fields are unset,
     * menu text and menu background return the same colour string.
     */
    public String getMenuTextColour() {
        if (menuTextColour == null || menuTextColour.isEmpty() || menuTextColour.length() < 6) {
            return "#bc2406";
        } else {
            return menuTextColour;
        }
    }

    public void setMenuTextColour(String menuTextColour) {
        this.menuTextColour = menuTextColour;
    }

    public RealmList<InventoryPackingUnit> getPacking_units() {
        return packing_units;
    }

    public void setPacking_units(RealmList<InventoryPackingUnit> packing_units) {
        this.packing_units = packing_units;
    }

    public int getPer_journey_plan_edit() {
        return per_journey_plan_edit;
    }

    public void setPer_journey_plan_edit(int per_journey_plan_edit) {
        this.per_journey_plan_edit = per_journey_plan_edit;
    }

    public int getPer_journey_plan_return() {
        return per_journey_plan_return;
    }

    public void setPer_journey_plan_return(int per_journey_plan_return) {
        this.per_journey_plan_return = per_journey_plan_return;
    }

    /**
     * Applies the same length rule, so an unset primary text colour also resolves to "#bc2406".
     */
    public String getPrimaryTextColour() {
        if (primaryTextColour == null || primaryTextColour.isEmpty() || primaryTextColour.length() < 6) {
            return "#bc2406";
        } else {
            return primaryTextColour;
        }
    }


    /**
     * Applies the same rule and fallback as getPrimaryTextColour, so both text colours match when
     * neither is set.
     */
    public String getSecondaryTextColour() {
        if (secondaryTextColour == null || secondaryTextColour.isEmpty() || secondaryTextColour.length() < 6) {
            return "#bc2406";
        } else {
            return secondaryTextColour;
        }
    }


    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTrnId() {
        return trnId;
    }

    public void setTrnId(String trnId) {
        this.trnId = trnId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Builds the string from the raw fields, not the getters. An unset colour therefore prints as
     * null here while its getter returns the fallback, and logoUrl can print null.
     * gatewayPublicKey is printed in full, but gatewayPrivateKey becomes '***' or null. Not every
     * field is listed; co_country, packing_units, isTimeSlots, is_scan_mandatory and loginColour,
     * for example, do not appear. Nested objects and lists are printed through their own toString.
     */
    @Override
    public String toString() {
        return "Company{" +
                "fullName='" + fullName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", coPerPickupAllowedMins='" + coPerPickupAllowedMins + '\'' +
                ", address='" + address + '\'' +
                ", landLine1='" + landLine1 + '\'' +
                ", landLine2='" + landLine2 + '\'' +
                ", fax='" + fax + '\'' +
                ", email='" + email + '\'' +
                ", website='" + website + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", trnId='" + trnId + '\'' +
                ", coId='" + coId + '\'' +
                ", footer='" + footer + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", buttonsBackgroundColour='" + buttonsBackgroundColour + '\'' +
                ", menuBackgroundColour='" + menuBackgroundColour + '\'' +
                ", menuTextColour='" + menuTextColour + '\'' +
                ", isInvoiceAllowed=" + isInvoiceAllowed +
                ", isDeliveryNoteAllowed=" + isDeliveryNoteAllowed +
                ", gatewayPublicKey='" + gatewayPublicKey + '\'' +
                ", gatewayPrivateKey=" + (gatewayPrivateKey == null ? "null" : "'***'") +
                ", iconColour='" + iconColour + '\'' +
                ", primaryTextColour='" + primaryTextColour + '\'' +
                ", secondaryTextColour='" + secondaryTextColour + '\'' +
                ", colorPrimary='" + colorPrimary + '\'' +
                ", colorPrimaryDark='" + colorPrimaryDark + '\'' +
                ", colorAccent='" + colorAccent + '\'' +
                ", isCourier=" + isCourier +
                ", isLoadoutEnabled=" + isLoadoutEnabled +
                ", isAssetsEnabled=" + isAssetsEnabled +
                ", isCouponEnabled=" + isCouponEnabled +
                ", isWaterCompany=" + isWaterCompany +
                ", isReturn=" + isReturn +
                ", isOnMyWay=" + isOnMyWay +
                ", isAlarm=" + isAlarm +
                ", is_hint_enable=" + is_hint_enable +
                ", alarmLimitMins=" + alarmLimitMins +
                ", per_journey_plan_edit=" + per_journey_plan_edit +
                ", per_journey_plan_return=" + per_journey_plan_return +
                ", is_odometer=" + is_odometer +
                ", is_accepted=" + is_accepted +
                ", isUnitMiles=" + isUnitMiles +
                ", is_credit_card=" + is_credit_card +
                ", is_chat_enabled=" + is_chat_enabled +
                ", is_signature_enabled=" + is_signature_enabled +
                ", acceptMultipleOrders=" + acceptMultipleOrders +
                ", company_type=" + company_type +
                ", company_currency=" + company_currency +
                ", chatRooms=" + chatRooms +
                ", companyObject=" + companyObject +
                ", timeZone='" + timeZone + '\'' +
                ", gateway=" + gateway +
                ", is_skip_allowed=" + is_skip_allowed +
                ", is_muliple_picture=" + is_muliple_picture +
                ", is_order_detail_until_accept_allowed=" + is_order_detail_until_accept_allowed +
                ", is_customer_detail_until_driver_pickup_allowed=" + is_customer_detail_until_driver_pickup_allowed +
                ", is_turn_off_duty_allowed=" + is_turn_off_duty_allowed +
                ", is_driver_route_optimized_allowed=" + is_driver_route_optimized_allowed +
                ", is_driver_shifts=" + is_driver_shifts +
                ", is_thrd_party_device=" + is_thrd_party_device +
                ", is_driver_rating_reviews=" + is_driver_rating_reviews +
                ", journey_plan_days=" + journey_plan_days +
                ", is_driver_heapmap=" + is_driver_heapmap +
                ", is_driver_security_amount=" + is_driver_security_amount +
                ", is_picture_mandatory=" + is_picture_mandatory +
                '}';
    }
}
