/*
 * Holds one customer record that Realm stores as a row and Gson maps to and from JSON, with each
 * @SerializedName giving the JSON key for its field. Every public getter and setter goes through a
 * realmGet$/realmSet$ pair, and those pairs read and write the private fields directly, so a
 * RealmObjectProxy subclass that overrides them can change where values come from without touching
 * the public methods. Both constructors first let a proxy inject its context, then apply the same
 * defaults: order_id 0, the three other ids -1, type 1, isSynced true and empty company and
 * customer contact strings. A few getters reshape data on the way out: the main latitude and
 * longitude are kept as text but returned as doubles, and the VAT id and default address come back
 * as an empty string instead of null. Fields without @Expose hold local state that a Gson instance
 * built to require @Expose leaves out of JSON in both directions.
 */
package com.bellevan.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_CustomerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Customer extends RealmObject
        implements Serializable, com_bellevan_app_models_CustomerRealmProxyInterface {

    private long order_id;

    /**
     * Both constructors start this at -1, so -1 means no id has been stored yet, either by setId
     * or by a JSON "id" key. setId writes this field and customer_id together.
     */
    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Read from its own JSON key, so after parsing it can differ from id; setId overwrites it with
     * the id value, while setCustomer_id changes only this field.
     */
    @Expose
    @SerializedName("customer_id")
    private long customer_id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Filled from the JSON key for the contact person's landline. Neither constructor gives it a
     * default, so it stays null unless the seven-argument constructor, setPhoneNumber or JSON
     * supplies it.
     */
    @Expose
    @SerializedName("contact_person_landline")
    private String phoneNumber;

    /**
     * Filled from the contact person's contact key; both constructors start it as an empty string,
     * and neither one takes it as an argument, so it stays empty until setMobileNumber or JSON
     * changes it.
     */
    @Expose
    @SerializedName("contact_person_contact")
    private String mobileNumber;


    @Expose
    @SerializedName("contact_person_email")
    private String email;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("area")
    private String area;

    /**
     * Both constructors first set this to an empty string; the seven-argument constructor then
     * overwrites it with its contactPerson argument, which may be null.
     */
    @Expose
    @SerializedName("contact_person_name")
    private String contactPerson;


    /**
     * Kept as text exactly as received or set; getLatitude turns it into a double when read, while
     * the JSON and the setter both deal in strings.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    /**
     * Stored as text like latitude; getLongitude does the parse, with the same empty-text and
     * bad-text behaviour.
     */
    @Expose
    @SerializedName("longitude")
    private String longitude;

    /**
     * Read from the JSON key "pet_option"; a Java boolean field, so it is false until JSON or
     * setPet sets it.
     */
    @Expose
    @SerializedName("pet_option")
    private boolean pet;

    /**
     * Read from the JSON key "5gallon_option"; false until JSON or setGallon sets it.
     */
    @Expose
    @SerializedName("5gallon_option")
    private boolean gallon;

    /**
     * An int rather than a boolean; the getter isdeposit() returns this int unchanged, so callers
     * compare it to a number instead of testing it as a flag.
     */
    @Expose
    @SerializedName("isdeposit")
    private int isdeposit;

    /**
     * A nested object read from "customer_type"; it is stored apart from the int type field below,
     * and no code here keeps the two in step.
     */
    @Expose
    @SerializedName("customer_type")
    private CustomerType customerType;

    /**
     * Plain int from "address_category"; 0 until JSON or setAddressCategory supplies a value.
     */
    @Expose
    @SerializedName("address_category")
    private int addressCategory;

    /**
     * A nested object read from "category"; the int field category is read from "category_id" and
     * is set independently of this one.
     */
    @Expose
    @SerializedName("category")
    private CustomerCategory customerCategory;


    /**
     * Package-private rather than private, unlike most fields. No constructor creates the list, so
     * it stays null until JSON, setSpecialPrices or Realm fills it.
     */
    @Expose
    @SerializedName("special_prices")
    RealmList<SpecialPrices> specialPrices;

    /**
     * Package-private like specialPrices and also null until JSON, setAssets or Realm fills it.
     */
    @Expose
    @SerializedName("assets")
    RealmList<Asset> assets;

    /**
     * Numeric id read from "category_id"; distinct from customerCategory, which holds the nested
     * object from "category".
     */
    @Expose
    @SerializedName("category_id")
    private int category;

    /**
     * Both constructors set this to 1, so a customer built in code without a type reads as type 1;
     * JSON "type_id" or setType replaces it.
     */
    @Expose
    @SerializedName("type_id")
    private int type;

    /**
     * Kept as one raw string exactly as received; nothing here splits or checks it.
     */
    @Expose
    @SerializedName("customer_timings")
    private String customerTiming;


    /**
     * Stored as one raw string like customerTiming and returned unchanged by getCustomerDays.
     */
    @Expose
    @SerializedName("customer_days")
    private String customerDays;


    private boolean isSynced;


    /**
     * Read from "last_purchase"; 0.0 until JSON or setLastPurchaseAmount supplies a value.
     */
    @Expose
    @SerializedName("last_purchase")
    private double lastPurchaseAmount;

    /**
     * Read from "balance"; no code here checks it against creditLimit.
     */
    @Expose
    @SerializedName("balance")
    private double balance;

    @Expose
    @SerializedName("coupon_book_balance")
    private double coupon_book_balance;

    /**
     * Stored as a double from "credit_limit" and returned unchanged by getCreditLimit.
     */
    @Expose
    @SerializedName("credit_limit")
    private double creditLimit;

    /**
     * A double, so fractional quantities such as 2.5 are kept as is.
     */
    @Expose
    @SerializedName("quantity")
    private double quantity;

    /**
     * An int from "is_approved", returned unchanged by getIs_approved.
     */
    @Expose
    @SerializedName("is_approved")
    private int is_approved;

    /**
     * The JSON key here is "AvlAssetCustQty", with leading capitals, unlike the snake_case keys
     * around it, so it has to match that spelling exactly.
     */
    @Expose
    @SerializedName("AvlAssetCustQty")
    private int avlAssetCustQty;

    /*************order**********/
    @Expose
    @SerializedName("paid")
    private double paid;

    /**
     * Kept as a double; setTotal takes an int, so a value with a fraction reaches this field only
     * through JSON or realmSet$total directly.
     */
    @Expose
    @SerializedName("total")
    private double total;

    /**
     * Read from "credit_level" and kept apart from creditLimit; each field has its own setter.
     */
    @Expose
    @SerializedName("credit_level")
    private double creditLevel;

    /**
     * A nested object read from "route"; null until JSON or setRoute supplies it.
     */
    @Expose
    @SerializedName("route")
    private Route route;


    //Tax vat_id related code...
    @Expose
    @SerializedName("vat_id")
    private String vatId; // Value or null ...


    /**
     * Both constructors start this at -1, the same default as id and customer_id, but no setter
     * links it to them.
     */
    @Expose
    @SerializedName("m_id")
    private long mId;


    /**
     * Read from the JSON key "mCreated_at" and kept as an unparsed string.
     */
    @Expose
    @SerializedName("mCreated_at")
    private String mCreated_at;
    /**
     * Also kept as an unparsed string; nothing here writes it when isSynced changes.
     */
    @Expose
    @SerializedName("mSynced_at")
    private String mSynced_at;


    /**
     * The name text read from "emirate_state_province"; its numeric id is held separately in
     * emirate_province_state_id.
     */
    @Expose
    @SerializedName("emirate_state_province")
    private String emirate_state_province;

    /**
     * A long, while country_id and state_id below are ints.
     */
    @Expose
    @SerializedName("emirate_province_state_id")
    private long emirate_province_state_id;

    /**
     * A Realm list of plain strings read from "attachment_urls"; null until JSON, setAttachments
     * or Realm fills it.
     */
    @Expose
    @SerializedName("attachment_urls")
    private RealmList<String> attachments;

    /**
     * Free text from "remarks", returned as is, null included.
     */
    @Expose
    @SerializedName("remarks")
    private String remarks;



    //in case of country and state
    @Expose
    @SerializedName("country_id")
    private int country_id;
    /**
     * An int from "state_id"; 0 until JSON or setState_id supplies a value.
     */
    @Expose
    @SerializedName("state_id")
    private int state_id;

    /**
     * Unlike the main address coordinates, the work coordinates below stay strings in both getter
     * and setter, with no parsing.
     */
    @Expose
    @SerializedName("work_address")
    private String work_address;

    /**
     * Stored and returned as text; getWork_latitude does not convert it to a number.
     */
    @Expose
    @SerializedName("work_latitude")
    private String work_latitude;

    @Expose
    @SerializedName("work_longitude")
    private String work_longitude;

    /**
     * Read from "payment_token" and returned unchanged by getPayment_token.
     */
    @Expose
    @SerializedName("payment_token")
    private String payment_token;
    @Expose
    @SerializedName("payment_customer_password")
    private String payment_customer_password;
    /**
     * Free text from "payment_currency"; nothing here checks its format.
     */
    @Expose
    @SerializedName("payment_currency")
    private String payment_currency;
    /**
     * May be null here; getDefault_address swaps null for an empty string on the way out.
     */
    @Expose
    @SerializedName("default_address")
    private String default_address;



    private int is_accepted_fullfilment_order;



    private int is_order_pickup;
    private double company_latitude;
    private double company_longitude;
    private String company_name;
    private String company_email;
    private String company_mobile;
    private String company_address;
    private double customer_latitude;
    private double customer_longitude;
    private String customer_name;
    private String customer_email;
    private String customer_mobile;
    private String customer_address;

    /**
     * Stores the local order id; there is no JSON key for this field, so only this setter and the
     * constructors change it.
     */
    public void setOrder_id(long order_id) {
        realmSet$order_id(order_id);
    }

    public long getOrder_id() {
        return realmGet$order_id();
    }


    /**
     * Read from "amount"; 0.0 until JSON or setAmount supplies a value.
     */
    @Expose
    @SerializedName("amount")
    private double amount;
    /**
     * An int rather than a boolean; callers compare it to a number.
     */
    @Expose
    @SerializedName("is_online_payment")
    private int isOnlinePayment;
    /**
     * Card number kept as a string from "card_num"; no formatting or checks are applied here.
     */
    @Expose
    @SerializedName("card_num")
    private String cardNum;
    /**
     * Kept as text, so a value such as "07" keeps its leading zero.
     */
    @Expose
    @SerializedName("exp_month")
    private String expMonth;
    @Expose
    @SerializedName("exp_year")
    private String expYear;

    /**
     * Returns the stored double unchanged.
     */
    public double getAmount() {
        return realmGet$amount();
    }

    public int getIsOnlinePayment() {
        return realmGet$isOnlinePayment();
    }

    public String getCardNum() {
        return realmGet$cardNum();
    }

    public String getExpMonth() {
        return realmGet$expMonth();
    }

    public String getExpYear() {
        return realmGet$expYear();
    }

    /**
     * Realm and Gson can use this no-argument constructor; when Gson does, these defaults stay in
     * place for any key that is missing from the JSON.
     */
    public Customer() {
        // Runs before any realmSet$ call so that, when the instance is a RealmObjectProxy, the
        // overridden setters below work on a proxy that already has its context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // order_id starts at 0, while the three id fields below start at -1.
        this.realmSet$order_id(0);
        this.realmSet$id(-1);
        this.realmSet$customer_id(-1);
        this.realmSet$mId(-1);

        // Only these two contact fields get empty-string defaults; name, phoneNumber, email and
        // address stay null.
        this.realmSet$mobileNumber("");
        this.realmSet$contactPerson("");

        // Type 1 and synced true mean a newly built customer is neither unsynced nor typeless
        // until a caller says otherwise.
        this.realmSet$type(1);
        this.realmSet$isSynced(true);

        // Gives the whole company/customer block non-null defaults, so its string getters return
        // "" and its coordinate getters 0.0 on a fresh object.
        this.realmSet$is_accepted_fullfilment_order(0);
        this.realmSet$is_order_pickup(0);
        this.realmSet$company_latitude(0d);
        this.realmSet$company_longitude(0d);
        this.realmSet$company_name("");
        this.realmSet$company_email("");
        this.realmSet$company_mobile("");
        this.realmSet$company_address("");
        this.realmSet$customer_latitude(0d);
        this.realmSet$customer_longitude(0d);
        this.realmSet$customer_name("");
        this.realmSet$customer_email("");
        this.realmSet$customer_mobile("");
        this.realmSet$customer_address("");


    }

    /**
     * Applies the same defaults as the no-argument constructor and then stores the seven
     * arguments; any of them may be null and is stored as null.
     */
    public Customer(String name, String phoneNumber, String email, String address, String latitude, String longitude, String contactPerson) {
        // Injects the proxy context first, for the same reason as in the no-argument constructor.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$order_id(0);
        this.realmSet$id(-1);
        this.realmSet$customer_id(-1);
        this.realmSet$mId(-1);

        this.realmSet$mobileNumber("");
        this.realmSet$contactPerson("");

        this.realmSet$type(1);
        this.realmSet$isSynced(true);

        this.realmSet$is_accepted_fullfilment_order(0);
        this.realmSet$is_order_pickup(0);
        this.realmSet$company_latitude(0d);
        this.realmSet$company_longitude(0d);
        this.realmSet$company_name("");
        this.realmSet$company_email("");
        this.realmSet$company_mobile("");
        this.realmSet$company_address("");
        this.realmSet$customer_latitude(0d);
        this.realmSet$customer_longitude(0d);
        this.realmSet$customer_name("");
        this.realmSet$customer_email("");
        this.realmSet$customer_mobile("");
        this.realmSet$customer_address("");


        // Runs after the defaults so the arguments win: contactPerson, first set to "", ends up
        // holding the argument, while mobileNumber is not a parameter and stays "".
        this.realmSet$name(name);
        this.realmSet$phoneNumber(phoneNumber);
        this.realmSet$email(email);
        this.realmSet$address(address);
        this.realmSet$contactPerson(contactPerson);
        // Coordinates are stored as given; a string such as "abc" is accepted here and only fails
        // later, when getLatitude or getLongitude parses it.
        this.realmSet$latitude(latitude);
        this.realmSet$longitude(longitude);


    }

    public String getAddress() {
        return realmGet$address();
    }

    public int getAddressCategory() {
        return realmGet$addressCategory();
    }

    public String getArea() {
        return realmGet$area();
    }

    /**
     * Returns the live list, or null if none was set; the getter adds no copy or default.
     */
    public RealmList<Asset> getAssets() {
        return realmGet$assets();
    }

    public RealmList<String> getAttachments() {
        return realmGet$attachments();
    }

    public int getAvlAssetCustQty() {
        return realmGet$avlAssetCustQty();
    }

    public double getBalance() {
        return realmGet$balance();
    }

    public int getCategory() {
        return realmGet$category();
    }

    public String getContactPerson() {
        return realmGet$contactPerson();
    }

    public double getCreditLevel() {
        return realmGet$creditLevel();
    }

    public double getCreditLimit() {
        return realmGet$creditLimit();
    }

    public CustomerCategory getCustomerCategory() {
        return realmGet$customerCategory();
    }

    public String getCustomerDays() {
        return realmGet$customerDays();
    }

    public String getCustomerTiming() {
        return realmGet$customerTiming();
    }

    public CustomerType getCustomerType() {
        return realmGet$customerType();
    }

    /**
     * Swaps null for "": a null field gives "", while "" or any other string is returned as
     * stored. realmGet$ is called twice, once to test and once to return.
     */
    public String getDefault_address() {
        if (realmGet$default_address() == null) {
            return "";
        }
        return realmGet$default_address();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public long getId() {
        return realmGet$id();
    }

    public int getIs_accepted_fullfilment_order() {
        return realmGet$is_accepted_fullfilment_order();
    }

    public int getIs_approved() {
        return realmGet$is_approved();
    }

    public int getIs_order_pickup() {
        return realmGet$is_order_pickup();
    }

    public double getLastPurchaseAmount() {
        return realmGet$lastPurchaseAmount();
    }

    /**
     * Empty text and null both give 0.0 through TextUtils.isEmpty; otherwise Double.parseDouble
     * converts it, so "25.2" gives 25.2 and non-numeric text such as "abc" throws
     * NumberFormatException to the caller.
     */
    public double getLatitude() {
        double latitude = 0;
        if (TextUtils.isEmpty(realmGet$latitude()))
            return latitude;
        return Double.parseDouble(realmGet$latitude());

    }

    /**
     * Same rule as getLatitude: "" or null gives 0.0, "55.3" gives 55.3, and text that parseDouble
     * rejects throws NumberFormatException.
     */
    public double getLongitude() {
        double longitude = 0;
        if (TextUtils.isEmpty(realmGet$longitude()))
            return longitude;
        return Double.parseDouble(realmGet$longitude());
    }

    public String getMobileNumber() {
        return realmGet$mobileNumber();
    }

    public String getName() {
        return realmGet$name();
    }

    public double getPaid() {
        return realmGet$paid();
    }

    public String getPayment_currency() {
        return realmGet$payment_currency();
    }

    public String getPayment_customer_password() {
        return realmGet$payment_customer_password();
    }

    public String getPayment_token() {
        return realmGet$payment_token();
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public double getQuantity() {
        return realmGet$quantity();
    }

    public String getRemarks() {
        return realmGet$remarks();
    }

    public Route getRoute() {
        return realmGet$route();
    }

    public RealmList<SpecialPrices> getSpecialPrices() {
        return realmGet$specialPrices();
    }

    public double getTotal() {
        return realmGet$total();
    }

    /**
     * Returns 1 on an object built by either constructor until JSON or setType changes it.
     */
    public int getType() {
        return realmGet$type();
    }

    /**
     * Same null-to-empty swap as getDefault_address, so callers never see null here; the stored
     * field itself can still be null.
     */
    public String getVatId() {
        if (realmGet$vatId() == null) {
            return "";
        }
        return realmGet$vatId();
    }

    public String getWork_address() {
        return realmGet$work_address();
    }

    public String getWork_latitude() {
        return realmGet$work_latitude();
    }

    public String getWork_longitude() {
        return realmGet$work_longitude();
    }

    public String getmCreated_at() {
        return realmGet$mCreated_at();
    }

    public long getmId() {
        return realmGet$mId();
    }

    public String getmSynced_at() {
        return realmGet$mSynced_at();
    }

    /**
     * Returns the stored flag; false unless JSON "pet_option" or setPet set it.
     */
    public boolean isPet() {
        return realmGet$pet();
    }

    public boolean isGallon() {
        return realmGet$gallon();
    }

    /**
     * Returns the stored int rather than a boolean, despite the is-prefix.
     */
    public int isdeposit() {
        return realmGet$isdeposit();
    }

    public void setIsdeposit(int isdeposit) {
        realmSet$isdeposit(isdeposit);
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setAddressCategory(int addressCategory) {
        realmSet$addressCategory(addressCategory);
    }

    public void setArea(String area) {
        realmSet$area(area);
    }

    public void setAssets(RealmList<Asset> assets) {
        realmSet$assets(assets);
    }

    public void setAttachments(RealmList<String> attachments) {
        realmSet$attachments(attachments);
    }

    public void setAvlAssetCustQty(int avlAssetCustQty) {
        realmSet$avlAssetCustQty(avlAssetCustQty);
    }

    public void setBalance(double balance) {
        realmSet$balance(balance);
    }

    public void setCategory(int category) {
        realmSet$category(category);
    }
    /**
     * Returns "" on a new object because of the constructor default, unlike getAddress, which can
     * return null.
     */
    public String getCompany_address() {
        return realmGet$company_address();
    }

    public String getCompany_email() {
        return realmGet$company_email();
    }

    public double getCompany_latitude() {
        return realmGet$company_latitude();
    }

    public double getCompany_longitude() {
        return realmGet$company_longitude();
    }

    public String getCompany_mobile() {
        return realmGet$company_mobile();
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    public String getCustomer_address() {
        return realmGet$customer_address();
    }

    public String getCustomer_email() {
        return realmGet$customer_email();
    }

    public double getCustomer_latitude() {
        return realmGet$customer_latitude();
    }

    public double getCustomer_longitude() {
        return realmGet$customer_longitude();
    }

    public String getCustomer_mobile() {
        return realmGet$customer_mobile();
    }

    public String getCustomer_name() {
        return realmGet$customer_name();
    }

    /**
     * Reads only customer_id; if setCustomer_id ran after setId, this can differ from getId.
     */
    public long getCustomer_id() {
        return realmGet$customer_id();
    }

    /**
     * Changes customer_id alone and leaves id as it was.
     */
    public void setCustomer_id(long customer_id) {
        realmSet$customer_id(customer_id);
    }

    public void setCompany_address(String company_address) {
        realmSet$company_address(company_address);
    }

    public void setCompany_email(String company_email) {
        realmSet$company_email(company_email);
    }

    public void setCompany_latitude(double company_latitude) {
        realmSet$company_latitude(company_latitude);
    }

    public void setCompany_longitude(double company_longitude) {
        realmSet$company_longitude(company_longitude);
    }

    public void setCompany_mobile(String company_mobile) {
        realmSet$company_mobile(company_mobile);
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public void setCustomer_address(String customer_address) {
        realmSet$customer_address(customer_address);
    }

    public void setCustomer_email(String customer_email) {
        realmSet$customer_email(customer_email);
    }

    public void setCustomer_latitude(double customer_latitude) {
        realmSet$customer_latitude(customer_latitude);
    }

    public void setCustomer_longitude(double customer_longitude) {
        realmSet$customer_longitude(customer_longitude);
    }

    public void setCustomer_mobile(String customer_mobile) {
        realmSet$customer_mobile(customer_mobile);
    }

    public void setCustomer_name(String customer_name) {
        realmSet$customer_name(customer_name);
    }

    public void setContactPerson(String contactPerson) {
        realmSet$contactPerson(contactPerson);
    }

    public void setCreditLevel(double creditLevel) {
        realmSet$creditLevel(creditLevel);
    }

    public void setCreditLimit(double creditLimit) {
        realmSet$creditLimit(creditLimit);
    }

    public void setCustomerCategory(CustomerCategory type) {
        realmSet$customerCategory(type);
    }

    public void setCustomerDays(String customerDays) {
        realmSet$customerDays(customerDays);
    }

    public void setCustomerTiming(String customerTiming) {
        realmSet$customerTiming(customerTiming);
    }

    /**
     * Replaces the nested type object only; the int type field is not touched.
     */
    public void setCustomerType(CustomerType custoemrType) {
        realmSet$customerType(custoemrType);
    }

    public void setDefault_address(String default_address) {
        realmSet$default_address(default_address);
    }


    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * Writes the same value to customer_id and then to id, so setId(42) leaves both at 42; the
     * order does not matter because neither write reads the other field.
     */
    public void setId(long id) {
        realmSet$customer_id(id);
        realmSet$id(id);
    }

    public void setIs_accepted_fullfilment_order(int is_accepted_fullfilment_order) {
        realmSet$is_accepted_fullfilment_order(is_accepted_fullfilment_order);
    }

    public void setIs_approved(int is_approved) {
        realmSet$is_approved(is_approved);
    }

    public void setIs_order_pickup(int is_order_pickup) {
        realmSet$is_order_pickup(is_order_pickup);
    }

    public void setLastPurchaseAmount(double lastPurchaseAmount) {
        realmSet$lastPurchaseAmount(lastPurchaseAmount);
    }

    /**
     * Stores the text without checking it; getLatitude parses it on every read.
     */
    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public void setMobileNumber(String mobileNumber) {
        realmSet$mobileNumber(mobileNumber);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Takes an int that Java widens to double on the way to realmSet$paid, so setPaid(12) stores
     * 12.0 and no fraction can be passed through this method.
     */
    public void setPaid(int paid) {
        realmSet$paid(paid);
    }

    public void setPayment_currency(String payment_currency) {
        realmSet$payment_currency(payment_currency);
    }

    public void setPayment_customer_password(String payment_customer_password) {
        realmSet$payment_customer_password(payment_customer_password);
    }

    public void setPayment_token(String payment_token) {
        realmSet$payment_token(payment_token);
    }

    public void setPet(boolean pet) {
        realmSet$pet(pet);
    }

    public void setGallon(boolean gallon) {
        realmSet$gallon(gallon);
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
    }

    public void setQuantity(double quantity) {
        realmSet$quantity(quantity);
    }

    public void setRemarks(String remarks) {
        realmSet$remarks(remarks);
    }

    public void setRoute(Route route) {
        realmSet$route(route);
    }

    public void setSpecialPrices(RealmList<SpecialPrices> specialPrices) {
        realmSet$specialPrices(specialPrices);
    }

    /**
     * The only public way to clear the synced flag that both constructors set to true.
     */
    public void setSynced(boolean synced) {
        realmSet$isSynced(synced);
    }

    /**
     * Takes an int like setPaid; setTotal(150) stores 150.0 in the double field.
     */
    public void setTotal(int total) {
        realmSet$total(total);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setVatId(String vatId) {
        realmSet$vatId(vatId);
    }

    public void setWork_address(String work_address) {
        realmSet$work_address(work_address);
    }

    public void setWork_latitude(String work_latitude) {
        realmSet$work_latitude(work_latitude);
    }

    public void setWork_longitude(String work_longitude) {
        realmSet$work_longitude(work_longitude);
    }

    public void setmCreated_at(String mCreated_at) {
        realmSet$mCreated_at(mCreated_at);
    }

    public void setmId(long mId) {
        realmSet$mId(mId);
    }

    public void setmSynced_at(String mSynced_at) {
        realmSet$mSynced_at(mSynced_at);
    }

    /**
     * Returns true on a freshly built object, because both constructors set the flag.
     */
    public boolean isSynced() {
        return realmGet$isSynced();
    }

    /**
     * Read from "coupon_book_balance"; kept apart from balance, with its own getter and setter.
     */
    public double getCoupon_book_balance() {
        return realmGet$coupon_book_balance();
    }

    public void setCoupon_book_balance(double coupon_book_balance) {
        realmSet$coupon_book_balance(coupon_book_balance);
    }


    public int getCountry_id() {
        return realmGet$country_id();
    }

    public void setCountry_id(int country_id) {
        realmSet$country_id(country_id);
    }

    public int getState_id() {
        return realmGet$state_id();
    }

    public void setState_id(int state_id) {
        realmSet$state_id(state_id);
    }

    /**
     * Stores the int flag; any number is accepted, with no range check.
     */
    public void setIsOnlinePayment(int isOnlinePayment) {
        realmSet$isOnlinePayment(isOnlinePayment);
    }

    public void setCardNum(String cardNum) {
        realmSet$cardNum(cardNum);
    }

    public void setExpMonth(String expMonth) {
        realmSet$expMonth(expMonth);
    }

    public void setExpYear(String expYear) {
        realmSet$expYear(expYear);
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }


    /**
     * Returns the long id that pairs with the name from getEmirate_state_province; the two are set
     * separately.
     */
    public long getEmirate_province_state_id() {
        return realmGet$emirate_province_state_id();
    }

    public void setEmirate_province_state_id(long emirate_province_state_id) {
        realmSet$emirate_province_state_id(emirate_province_state_id);
    }

    public String getEmirate_state_province() {
        return realmGet$emirate_state_province();
    }

    public void setEmirate_state_province(String emirate_state_province) {
        realmSet$emirate_state_province(emirate_state_province);
    }


    /**
     * Reads every value through its realmGet$ method rather than the field, so a proxy's
     * overridden values appear in the text. Null strings print as null inside the quotes, and
     * lists print through their own toString.
     */
    @Override
    public String toString() {
        return "Customer{" +
                "order_id=" + realmGet$order_id() +
                ", id=" + realmGet$id() +
                ", customer_id=" + realmGet$customer_id() +
                ", mId=" + realmGet$mId() +
                ", name='" + realmGet$name() + '\'' +
                ", phoneNumber='" + realmGet$phoneNumber() + '\'' +
                ", mobileNumber='" + realmGet$mobileNumber() + '\'' +
                ", email='" + realmGet$email() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", area='" + realmGet$area() + '\'' +
                ", contactPerson='" + realmGet$contactPerson() + '\'' +
                ", lastPurchaseAmount=" + realmGet$lastPurchaseAmount() +
                ", latitude=" + realmGet$latitude() +
                ", longitude=" + realmGet$longitude() +
                ", pet=" + realmGet$pet() +
                ", gallon=" + realmGet$gallon() +
                ", isdeposit=" + realmGet$isdeposit() +
                ", customerType=" + realmGet$customerType() +
                ", addressCategory=" + realmGet$addressCategory() +
                ", customerCategory=" + realmGet$customerCategory() +
                ", specialPrices=" + realmGet$specialPrices() +
                ", assets=" + realmGet$assets() +
                ", category=" + realmGet$category() +
                ", type=" + realmGet$type() +
                ", customerTiming='" + realmGet$customerTiming() + '\'' +
                ", customerDays='" + realmGet$customerDays() + '\'' +
                ", isSynced=" + realmGet$isSynced() +
                ", balance=" + realmGet$balance() +
                ", coupon_book_balance=" + realmGet$coupon_book_balance() +
                ", creditLimit=" + realmGet$creditLimit() +
                ", quantity=" + realmGet$quantity() +
                ", is_approved=" + realmGet$is_approved() +
                ", avlAssetCustQty=" + realmGet$avlAssetCustQty() +
                ", paid=" + realmGet$paid() +
                ", total=" + realmGet$total() +
                ", creditLevel=" + realmGet$creditLevel() +
                ", vatId='" + realmGet$vatId() + '\'' +
                ", mCreated_at='" + realmGet$mCreated_at() + '\'' +
                ", mSynced_at='" + realmGet$mSynced_at() + '\'' +
                ", emirate_state_province='" + realmGet$emirate_state_province() + '\'' +
                ", emirate_province_state_id=" + realmGet$emirate_province_state_id() +
                ", attachments=" + realmGet$attachments() +
                ", remarks='" + realmGet$remarks() + '\'' +
                ", country_id=" + realmGet$country_id() +
                ", state_id=" + realmGet$state_id() +
                ", work_address='" + realmGet$work_address() + '\'' +
                ", work_latitude='" + realmGet$work_latitude() + '\'' +
                ", work_longitude='" + realmGet$work_longitude() + '\'' +
                ", payment_token='" + realmGet$payment_token() + '\'' +
                ", payment_customer_password='" + realmGet$payment_customer_password() + '\'' +
                ", payment_currency='" + realmGet$payment_currency() + '\'' +
                ", default_address='" + realmGet$default_address() + '\'' +
                ", is_accepted_fullfilment_order=" + realmGet$is_accepted_fullfilment_order() +
                ", is_order_pickup=" + realmGet$is_order_pickup() +
                ", company_latitude=" + realmGet$company_latitude() +
                ", company_longitude=" + realmGet$company_longitude() +
                ", company_name='" + realmGet$company_name() + '\'' +
                ", company_email='" + realmGet$company_email() + '\'' +
                ", company_mobile='" + realmGet$company_mobile() + '\'' +
                ", company_address='" + realmGet$company_address() + '\'' +
                ", customer_latitude=" + realmGet$customer_latitude() +
                ", customer_longitude=" + realmGet$customer_longitude() +
                ", customer_name='" + realmGet$customer_name() + '\'' +
                ", customer_email='" + realmGet$customer_email() + '\'' +
                ", customer_mobile='" + realmGet$customer_mobile() + '\'' +
                ", customer_address='" + realmGet$customer_address() + '\'' +
                ", amount=" + realmGet$amount() +
                ", isOnlinePayment=" + realmGet$isOnlinePayment() +
                ", cardNum='" + realmGet$cardNum() + '\'' +
                ", expMonth='" + realmGet$expMonth() + '\'' +
                ", expYear='" + realmGet$expYear() + '\'' +
                '}';
    }


    /**
     * Each realmGet$/realmSet$ pair from here to the end reads or writes one private field with no
     * checks, conversion or defaults; all null handling and parsing happen in the public getters
     * above.
     */
    @Override
    public long realmGet$order_id() {
        return order_id;
    }

    @Override
    public void realmSet$order_id(long order_id) {
        this.order_id = order_id;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Stores the id as given, with no sentinel check; setId calls this after realmSet$customer_id.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$customer_id() {
        return customer_id;
    }

    @Override
    public void realmSet$customer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String realmGet$mobileNumber() {
        return mobileNumber;
    }

    @Override
    public void realmSet$mobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$area() {
        return area;
    }

    @Override
    public void realmSet$area(String area) {
        this.area = area;
    }

    @Override
    public String realmGet$contactPerson() {
        return contactPerson;
    }

    @Override
    public void realmSet$contactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean realmGet$pet() {
        return pet;
    }

    @Override
    public void realmSet$pet(boolean pet) {
        this.pet = pet;
    }

    @Override
    public boolean realmGet$gallon() {
        return gallon;
    }

    @Override
    public void realmSet$gallon(boolean gallon) {
        this.gallon = gallon;
    }

    @Override
    public int realmGet$isdeposit() {
        return isdeposit;
    }

    @Override
    public void realmSet$isdeposit(int isdeposit) {
        this.isdeposit = isdeposit;
    }

    @Override
    public CustomerType realmGet$customerType() {
        return customerType;
    }

    @Override
    public void realmSet$customerType(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public int realmGet$addressCategory() {
        return addressCategory;
    }

    @Override
    public void realmSet$addressCategory(int addressCategory) {
        this.addressCategory = addressCategory;
    }

    @Override
    public CustomerCategory realmGet$customerCategory() {
        return customerCategory;
    }

    @Override
    public void realmSet$customerCategory(CustomerCategory customerCategory) {
        this.customerCategory = customerCategory;
    }

    /**
     * Declared with a raw RealmList to match the proxy interface; the public getSpecialPrices
     * returns it as RealmList<SpecialPrices> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$specialPrices() {
        return specialPrices;
    }

    @Override
    public void realmSet$specialPrices(RealmList specialPrices) {
        this.specialPrices = specialPrices;
    }

    /**
     * Raw RealmList like specialPrices; getAssets hands it back typed as RealmList<Asset>.
     */
    @Override
    public RealmList realmGet$assets() {
        return assets;
    }

    @Override
    public void realmSet$assets(RealmList assets) {
        this.assets = assets;
    }

    @Override
    public int realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(int category) {
        this.category = category;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$customerTiming() {
        return customerTiming;
    }

    @Override
    public void realmSet$customerTiming(String customerTiming) {
        this.customerTiming = customerTiming;
    }

    @Override
    public String realmGet$customerDays() {
        return customerDays;
    }

    @Override
    public void realmSet$customerDays(String customerDays) {
        this.customerDays = customerDays;
    }

    /**
     * Backs isSynced(); the constructors set it to true through realmSet$isSynced.
     */
    @Override
    public boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public void realmSet$isSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    @Override
    public double realmGet$lastPurchaseAmount() {
        return lastPurchaseAmount;
    }

    @Override
    public void realmSet$lastPurchaseAmount(double lastPurchaseAmount) {
        this.lastPurchaseAmount = lastPurchaseAmount;
    }

    @Override
    public double realmGet$balance() {
        return balance;
    }

    @Override
    public void realmSet$balance(double balance) {
        this.balance = balance;
    }

    @Override
    public double realmGet$coupon_book_balance() {
        return coupon_book_balance;
    }

    @Override
    public void realmSet$coupon_book_balance(double coupon_book_balance) {
        this.coupon_book_balance = coupon_book_balance;
    }

    @Override
    public double realmGet$creditLimit() {
        return creditLimit;
    }

    @Override
    public void realmSet$creditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    @Override
    public double realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$quantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public int realmGet$is_approved() {
        return is_approved;
    }

    @Override
    public void realmSet$is_approved(int is_approved) {
        this.is_approved = is_approved;
    }

    @Override
    public int realmGet$avlAssetCustQty() {
        return avlAssetCustQty;
    }

    @Override
    public void realmSet$avlAssetCustQty(int avlAssetCustQty) {
        this.avlAssetCustQty = avlAssetCustQty;
    }

    @Override
    public double realmGet$paid() {
        return paid;
    }

    /**
     * Receives a widened int from setPaid, but a caller of this method can store a fractional
     * value directly.
     */
    @Override
    public void realmSet$paid(double paid) {
        this.paid = paid;
    }

    @Override
    public double realmGet$total() {
        return total;
    }

    /**
     * Like realmSet$paid, it accepts any double, while setTotal only passes whole numbers.
     */
    @Override
    public void realmSet$total(double total) {
        this.total = total;
    }

    @Override
    public double realmGet$creditLevel() {
        return creditLevel;
    }

    @Override
    public void realmSet$creditLevel(double creditLevel) {
        this.creditLevel = creditLevel;
    }

    @Override
    public Route realmGet$route() {
        return route;
    }

    @Override
    public void realmSet$route(Route route) {
        this.route = route;
    }

    /**
     * Returns the raw field, null included; getVatId is the one that maps null to "".
     */
    @Override
    public String realmGet$vatId() {
        return vatId;
    }

    @Override
    public void realmSet$vatId(String vatId) {
        this.vatId = vatId;
    }

    @Override
    public long realmGet$mId() {
        return mId;
    }

    @Override
    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    @Override
    public String realmGet$mCreated_at() {
        return mCreated_at;
    }

    @Override
    public void realmSet$mCreated_at(String mCreated_at) {
        this.mCreated_at = mCreated_at;
    }

    @Override
    public String realmGet$mSynced_at() {
        return mSynced_at;
    }

    @Override
    public void realmSet$mSynced_at(String mSynced_at) {
        this.mSynced_at = mSynced_at;
    }

    @Override
    public String realmGet$emirate_state_province() {
        return emirate_state_province;
    }

    @Override
    public void realmSet$emirate_state_province(String emirate_state_province) {
        this.emirate_state_province = emirate_state_province;
    }

    @Override
    public long realmGet$emirate_province_state_id() {
        return emirate_province_state_id;
    }

    @Override
    public void realmSet$emirate_province_state_id(long emirate_province_state_id) {
        this.emirate_province_state_id = emirate_province_state_id;
    }

    /**
     * Raw RealmList holding strings; getAttachments returns it as RealmList<String>.
     */
    @Override
    public RealmList realmGet$attachments() {
        return attachments;
    }

    @Override
    public void realmSet$attachments(RealmList attachments) {
        this.attachments = attachments;
    }

    @Override
    public String realmGet$remarks() {
        return remarks;
    }

    @Override
    public void realmSet$remarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int realmGet$country_id() {
        return country_id;
    }

    @Override
    public void realmSet$country_id(int country_id) {
        this.country_id = country_id;
    }

    @Override
    public int realmGet$state_id() {
        return state_id;
    }

    @Override
    public void realmSet$state_id(int state_id) {
        this.state_id = state_id;
    }

    @Override
    public String realmGet$work_address() {
        return work_address;
    }

    @Override
    public void realmSet$work_address(String work_address) {
        this.work_address = work_address;
    }

    @Override
    public String realmGet$work_latitude() {
        return work_latitude;
    }

    @Override
    public void realmSet$work_latitude(String work_latitude) {
        this.work_latitude = work_latitude;
    }

    @Override
    public String realmGet$work_longitude() {
        return work_longitude;
    }

    @Override
    public void realmSet$work_longitude(String work_longitude) {
        this.work_longitude = work_longitude;
    }

    @Override
    public String realmGet$payment_token() {
        return payment_token;
    }

    @Override
    public void realmSet$payment_token(String payment_token) {
        this.payment_token = payment_token;
    }

    @Override
    public String realmGet$payment_customer_password() {
        return payment_customer_password;
    }

    @Override
    public void realmSet$payment_customer_password(String payment_customer_password) {
        this.payment_customer_password = payment_customer_password;
    }

    @Override
    public String realmGet$payment_currency() {
        return payment_currency;
    }

    @Override
    public void realmSet$payment_currency(String payment_currency) {
        this.payment_currency = payment_currency;
    }

    /**
     * Returns the raw value, which may be null; toString uses this one and so prints null, while
     * getDefault_address returns "".
     */
    @Override
    public String realmGet$default_address() {
        return default_address;
    }

    @Override
    public void realmSet$default_address(String default_address) {
        this.default_address = default_address;
    }

    @Override
    public int realmGet$is_accepted_fullfilment_order() {
        return is_accepted_fullfilment_order;
    }

    @Override
    public void realmSet$is_accepted_fullfilment_order(int is_accepted_fullfilment_order) {
        this.is_accepted_fullfilment_order = is_accepted_fullfilment_order;
    }

    @Override
    public int realmGet$is_order_pickup() {
        return is_order_pickup;
    }

    @Override
    public void realmSet$is_order_pickup(int is_order_pickup) {
        this.is_order_pickup = is_order_pickup;
    }

    @Override
    public double realmGet$company_latitude() {
        return company_latitude;
    }

    @Override
    public void realmSet$company_latitude(double company_latitude) {
        this.company_latitude = company_latitude;
    }

    @Override
    public double realmGet$company_longitude() {
        return company_longitude;
    }

    @Override
    public void realmSet$company_longitude(double company_longitude) {
        this.company_longitude = company_longitude;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public void realmSet$company_name(String company_name) {
        this.company_name = company_name;
    }

    @Override
    public String realmGet$company_email() {
        return company_email;
    }

    @Override
    public void realmSet$company_email(String company_email) {
        this.company_email = company_email;
    }

    @Override
    public String realmGet$company_mobile() {
        return company_mobile;
    }

    @Override
    public void realmSet$company_mobile(String company_mobile) {
        this.company_mobile = company_mobile;
    }

    @Override
    public String realmGet$company_address() {
        return company_address;
    }

    @Override
    public void realmSet$company_address(String company_address) {
        this.company_address = company_address;
    }

    /**
     * Starts at 0.0 from the constructors; unlike latitude, this coordinate is already a double,
     * so no parsing happens on read.
     */
    @Override
    public double realmGet$customer_latitude() {
        return customer_latitude;
    }

    @Override
    public void realmSet$customer_latitude(double customer_latitude) {
        this.customer_latitude = customer_latitude;
    }

    @Override
    public double realmGet$customer_longitude() {
        return customer_longitude;
    }

    @Override
    public void realmSet$customer_longitude(double customer_longitude) {
        this.customer_longitude = customer_longitude;
    }

    @Override
    public String realmGet$customer_name() {
        return customer_name;
    }

    @Override
    public void realmSet$customer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    @Override
    public String realmGet$customer_email() {
        return customer_email;
    }

    @Override
    public void realmSet$customer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    @Override
    public String realmGet$customer_mobile() {
        return customer_mobile;
    }

    @Override
    public void realmSet$customer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    @Override
    public String realmGet$customer_address() {
        return customer_address;
    }

    @Override
    public void realmSet$customer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public int realmGet$isOnlinePayment() {
        return isOnlinePayment;
    }

    @Override
    public void realmSet$isOnlinePayment(int isOnlinePayment) {
        this.isOnlinePayment = isOnlinePayment;
    }

    @Override
    public String realmGet$cardNum() {
        return cardNum;
    }

    @Override
    public void realmSet$cardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    @Override
    public String realmGet$expMonth() {
        return expMonth;
    }

    @Override
    public void realmSet$expMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    @Override
    public String realmGet$expYear() {
        return expYear;
    }

    /**
     * Last of the accessor pairs; like the rest, it stores the string unchanged, a leading zero in
     * "07" included.
     */
    @Override
    public void realmSet$expYear(String expYear) {
        this.expYear = expYear;
    }
}
