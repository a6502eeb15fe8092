/*
 * Holds one order as a Realm-persisted object that Gson also maps to and from JSON. Each
 * @SerializedName gives the JSON key. Fields without @Expose are left out only when Gson is built
 * to require that annotation. Both constructors fill most strings with "" or "0", flags with 0 or
 * false, three lists with empty RealmLists and both ids with -1, so fields the JSON never mentions
 * are seldom null. Nearly every method is a plain accessor. A few getters normalize stored text:
 * they turn missing or non-numeric coordinates into "0.0", blanks into "", and the payment term id
 * string into an int. setPaymentType is the one setter that keeps two fields, the persisted
 * payment string and the unpersisted enum, in step.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.enums.PaymentType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;

public class Order extends RealmObject implements Serializable {

    /**
     * Starts at -1 in both constructors. getIdOrMId treats any negative value here as "not set"
     * and falls back to mId, so an assigned id must be zero or more to be chosen.
     */
    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Also -1 after construction. An order whose two ids were never set therefore reports -1 from
     * getIdOrMId.
     */
    @Expose
    @SerializedName("m_id")
    private long mId;
    @Expose
    @SerializedName("customer")
    private Customer customer;
    /**
     * Mapped from "quantity". The String field order_quantity further down is filled from a
     * different key, and nothing in this class keeps the two in step.
     */
    @Expose
    @SerializedName("quantity")
    private long totalQty;
    /**
     * Mapped from "total_amount". The String order_total_amount is read from another key, and no
     * method here derives either value from the other.
     */
    @Expose
    @SerializedName("total_amount")
    private double totalPrice;
    @Expose
    @SerializedName("total_discount")
    private double totalDicount;
    @Expose
    @SerializedName("total_after_discount")
    private double totalAfterDiscount;
    @Expose
    @SerializedName("before_tax")
    private double beforeTax;
    @Expose
    @SerializedName("after_tax")
    private double afterTax;
    @Expose
    @SerializedName("total_tax")
    private double totalTax;
    private String payment;
    @Expose
    @SerializedName("order_items")
    private RealmList<OrderItem> orderItems;
    @Expose
    @SerializedName("transactions")
    private RealmList<Transaction> transactions;
    @Expose
    @SerializedName("order_load")
    private RealmList<OrderLoad> orderLoads;
    /**
     * Local-only flags with no Gson annotations. Both constructors set them to true, and their
     * setters are the only other writers shown.
     */
    private boolean isSynced;
    private boolean isEdited;
    @Ignore
    private PaymentType paymentType;
    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;
    @Ignore
    @SerializedName("customer_id")
    private long customerId;
    @Expose
    @SerializedName("deliver_by")
    private DeliverBy deliverBy;
    @Expose
    @SerializedName("deliver_on")
    private ServerDate deliverOn;
    @Expose
    @SerializedName("delivered_on")
    private ServerDate deliveredOn;
    @Expose
    @SerializedName("created_on")
    private ServerDate createdOn;
    /**
     * status and offlineStatus are two independent Status references under separate JSON keys. No
     * method here copies one into the other or compares them.
     */
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("offline_status")
    private Status offlineStatus;
    @Expose
    @SerializedName("received_payment")
    private double receivedPayment;
    @Expose
    @SerializedName("books")
    private RealmList<CouponBook> couponBooks;
    @Expose
    @SerializedName("coupons")
    private RealmList<Coupon> coupons;
    /**
     * Read from "is_recursive" as an int. isRecurring reports true only for exactly 1, so 0, 2 or
     * any other value counts as not recurring.
     */
    @Expose
    @SerializedName("is_recursive")
    private int recurring;
    @Expose
    @SerializedName("sequence_number")
    private int sequenceNumber;
    @Expose
    @SerializedName("load_out_id")
    private long loadOutId;
    @Expose
    @SerializedName("type")
    private int type;
    /**
     * Local-only value with no annotation. Both constructors reset it to 0.
     */
    private int skip_id;
    @Expose
    @SerializedName("order_total_amount")
    private String order_total_amount;
    @Expose
    @SerializedName("order_total_amount_tax")
    private double order_total_amount_tax;
    @Expose
    @SerializedName("order_total_amount_with_tax")
    private double order_total_amount_after_tax;
    /**
     * Two doubles for the same after-tax total under separate keys. No conversion between them
     * happens in this class.
     */
    @Expose
    @SerializedName("total_amount_after_tax_AED")
    private double total_amount_after_tax_AED;
    @Expose
    @SerializedName("total_amount_after_tax_USD")
    private double total_amount_after_tax_USD;
    @Expose
    @SerializedName("order_total_discount")
    private String order_total_discount;
    @Expose
    @SerializedName("order_total_after_discount")
    private String order_total_after_discount;
    @Expose
    @SerializedName("order_total_Temp_deposit")
    private String order_total_Temp_deposit;
    @Expose
    @SerializedName("order_total_Extra_deposit")
    private String order_total_Extra_deposit;

    /**
     * An int payment code kept apart from paymentType, payment and paymentMethod. Only
     * setPaymentType links two of these four payment fields.
     */
    @Expose
    @SerializedName("payment_type")
    private int payment_type;

    /**
     * Text quantity read from "order_quantity", separate from the long totalQty.
     */
    @Expose
    @SerializedName("order_quantity")
    private String order_quantity;

    @Expose
    @SerializedName("order_coupon_payment_with_tax")
    private double order_coupon_payment_with_tax;

    @Expose
    @SerializedName("order_coupon_payment_tax_amount")
    private double order_coupon_payment_tax_amount;

    @Expose
    @SerializedName("order_coupon_payment_without_tax")
    private double order_coupon_payment_without_tax;

    /**
     * indexId and matchQuantity are local-only, are not touched by the constructors and therefore
     * start at Java's default of 0.
     */
    private int indexId;

    private int matchQuantity;

    /**
     * lat and lng are doubles that default to 0. They are separate from the create_, final_,
     * pickup_, receiver_ and arrived_ coordinates, several of which are stored as Strings.
     */
    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lng")
    private double lng;
    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Nested OrderDTO serialized under "update_order_dto". It is persisted and exposed like the
     * other references, and nothing here fills it.
     */
    @Expose
    @SerializedName("update_order_dto")
    private OrderDTO dto;

    @Expose
    @SerializedName("checkNo")
    private String checkNo;

    /**
     * The signature travels under two keys: signatureString under "signatureString" and
     * signatureUrl under "signature". Each has its own accessors.
     */
    @Expose
    @SerializedName("signatureString")
    private String signatureString;

    @Expose
    @SerializedName("signature")
    private String signatureUrl;

    /**
     * The five picture strings are local-only. They are not initialised by the constructors and
     * are left out of toString.
     */
    private String pictureString;

    private String pictureStringTwo;

    private String pictureStringThree;

    private String pictureStringFour;

    private String pictureStringFive;

    /**
     * Coordinates stored as doubles, unlike the String-typed pickup and receiver coordinates. They
     * default to 0 and no getter substitutes anything for them.
     */
    @Expose
    @SerializedName("create_latitude")
    private double create_order_lat;

    @Expose
    @SerializedName("create_longitude")
    private double create_order_lng;

    @Expose
    @SerializedName("create_address")
    private String create_address;

    /**
     * The only create_ field the constructors set, to "". The create_address beside it stays null
     * until set.
     */
    @Expose
    @SerializedName("create_order_date")
    private String create_order_date;

    /**
     * Final coordinates and final_address are filled only through JSON or their setters. The
     * constructors leave them at 0 and null.
     */
    @Expose
    @SerializedName("final_latitude")
    private double final_order_lat;

    @Expose
    @SerializedName("final_longitude")
    private double final_order_lng;

    @Expose
    @SerializedName("final_address")
    private String final_address;

    /**
     * openOrderArea and finalOrderArea are local-only Strings that start as null.
     */
    private String openOrderArea;

    private String finalOrderArea;


    /**
     * Int flag from "is_pickup", set to 0 by the constructors. It is separate from is_order_pickup
     * further down.
     */
    @Expose
    @SerializedName("is_pickup")
    private int ispickup;

    /**
     * The two visibility flags are exposed ints that neither constructor sets. Their value starts
     * at Java's default of 0.
     */
    @Expose
    @SerializedName("is_contact_visible")
    private int is_contact_visible;

    @Expose
    @SerializedName("is_price_visible")
    private int is_price_visible;
    /**
     * Pickup coordinates are kept as raw text. Their getters return "0.0" when the text is null or
     * does not parse as a double, while their setters store whatever they receive.
     */
    @Expose
    @SerializedName("pickup_latitude")
    private String pickup_latitude;
    @Expose
    @SerializedName("pickup_longitude")
    private String pickup_longitude;
    @Expose
    @SerializedName("pickup_address")
    private String pickup_address;
    /**
     * pickup_locality and pickup_sub_locality are not set by the constructors and are not printed
     * by toString.
     */
    @Expose
    @SerializedName("pickup_locality")
    private String pickup_locality;
    @Expose
    @SerializedName("pickup_sub_locality")
    private String pickup_sub_locality;
    @Expose
    @SerializedName("receiver_address")
    private String receiver_address;
    /**
     * Receiver coordinates are text. Their setters turn null into "0.0" and their getters also
     * reject non-numeric text, so both ends guard them.
     */
    @Expose
    @SerializedName("receiver_latitude")
    private String receiver_latitude;
    @Expose
    @SerializedName("receiver_longitude")
    private String receiver_longitude;
    @Expose
    @SerializedName("receiver_phone")
    private String receiver_phone;
    @Expose
    @SerializedName("receiver_name")
    private String receiver_name;
    @Expose
    @SerializedName("payee")
    private String payee;
    /**
     * Amount kept as text, not defaulted by the constructors and returned unchanged by its getter.
     */
    @Expose
    @SerializedName("to_be_received_cod")
    private String to_be_received_cod;

    @Expose
    @SerializedName("cod_data")
    private CODLimits cod_data;

    @Expose
    @SerializedName("sub_locality")
    private String sub_locality;
    @Expose
    @SerializedName("locality")
    private String locality;
    /**
     * Int code from "vehicle_type", set to 0 by both constructors.
     */
    @Expose
    @SerializedName("vehicle_type")
    private int vehicle_type;
    /**
     * Int status code from "mobile_order_status", set to 0 by both constructors. It is separate
     * from status and offlineStatus.
     */
    @Expose
    @SerializedName("mobile_order_status")
    private int mobile_order_status;
    /**
     * Distance and duration are text, defaulted to "". Callers that need numbers must parse them.
     */
    @Expose
    @SerializedName("accept_order_distance")
    private String accept_order_distance;
    @Expose
    @SerializedName("accept_order_duration")
    private String accept_order_duration;
    @Expose
    @SerializedName("pickup_date")
    private String pickup_date;
    @Expose
    @SerializedName("pickup_time_from")
    private String pickup_time_from;
    @Expose
    @SerializedName("pickup_time_to")
    private String pickup_time_to;
    @Expose
    @SerializedName("is_redeliver")
    private int is_redeliver;
    @Expose
    @SerializedName("is_accepted_fullfilment_order")
    private int is_accepted_fullfilment_order;
    @Expose
    @SerializedName("accept_fulfillment_order_address")
    private String accept_fulfillment_order_address;
    @Expose
    @SerializedName("accept_fulfillment_order_date")
    private String accept_fulfillment_order_date;
    @Expose
    @SerializedName("accept_fullfilment_order_latitude")
    private String accept_fullfilment_order_latitude;
    @Expose
    @SerializedName("accept_fullfilment_order_longitude")
    private String accept_fullfilment_order_longitude;

    /**
     * Int flag from "is_order_arrived", set to 0 by the constructors.
     */
    @Expose
    @SerializedName("is_order_arrived")
    private int is_order_arrived;


    @Expose
    @SerializedName("arrived_address")
    private String arrived_address;

    /**
     * Defaults to "". Its getter also maps null and the literal text "null" to "".
     */
    @Expose
    @SerializedName("order_arrived_date_time")
    private String order_arrived_date_time;

    @Expose
    @SerializedName("arrived_latitude")
    private String arrived_latitude;

    @Expose
    @SerializedName("arrived_longitude")
    private String arrived_longitude;

    @Expose
    @SerializedName("inventory_category")
    private InventoryPackingUnit inventory_category;

    @Expose
    @SerializedName("receiver_locality")
    private String receiver_locality;

    @Expose
    @SerializedName("receiver_sub_locality")
    private String receiver_sub_locality;

    /**
     * Starts as an empty RealmList, so getOrder_company returns a list rather than null unless the
     * JSON sends null or a setter replaces it.
     */
    @Expose
    @SerializedName("order_company")
    private RealmList<Company> order_company;

    @Expose
    @SerializedName("is_order_pickup")
    private int is_order_pickup;

    @Expose
    @SerializedName("order_pickup_date_time")
    private String order_pickup_date_time;

    @Expose
    @SerializedName("order_pickup_distance")
    private String order_pickup_distance;

    @Expose
    @SerializedName("order_pickup_duration")
    private String order_pickup_duration;

    @Expose
    @SerializedName("payment_amount")
    private String payment_amount;

    @Expose
    @SerializedName("receiver_postal_code")
    private String receiver_postal_code;

    /**
     * payment_term is a nested object, while payment_term_id further down is a separate String.
     * The class does not check that they agree.
     */
    @Expose
    @SerializedName("payment_term")
    private PaymentTerm payment_term;

    @Expose
    @SerializedName("area")
    private JourneyOrderArea area;

    /**
     * Java name differs from its JSON key "notes". Defaults to "".
     */
    @Expose
    @SerializedName("notes")
    private String order_notes;


    @Expose
    @SerializedName("tracking_no")
    private String tracking_no;

    @Expose
    @SerializedName("is_returned")
    private int is_returned;


    @Expose
    @SerializedName("declared_amount")
    private String declared_amount;


    /**
     * The JSON key is spelled "rto_deliverd_address" while the field is rto_delivered_address. The
     * key must stay exactly as the server sends it.
     */
    @Expose
    @SerializedName("rto_deliverd_address")
    private RTOAddress rto_delivered_address;


    @Expose
    @SerializedName("reference_id")
    private String reference_id;

    @Expose
    @SerializedName("sender_facility")
    private String sender_facility;

    @Expose
    @SerializedName("rto_pickup_address")
    private RTOAddress rto_pickup_address;


    /**
     * Delivery date and time window are kept as text, defaulted to "".
     */
    @Expose
    @SerializedName("delivery_date")
    private String delivery_date;

    @Expose
    @SerializedName("delivery_time_from")
    private String delivery_time_from;

    @Expose
    @SerializedName("delivery_time_to")
    private String delivery_time_to;

    /**
     * Int flag from "is_p2p", set to 0 by the constructors.
     */
    @Expose
    @SerializedName("is_p2p")
    private int is_p2p;

    /**
     * Two counters read from the server, both set to 0 by the constructors.
     */
    @Expose
    @SerializedName("total_scheduled_orders")
    private int total_scheduled_orders;

    @Expose
    @SerializedName("total_delivered_orders")
    private int total_delivered_orders;

    /**
     * This group of fields down to isDeliverAgain has no annotations, so it is local-only state.
     * The constructors reset all of them except bgColor, which starts at Java's default of 0.
     */
    private int order_number_for_map;
    private double order_amount_sorting;
    private int bgColor;

    private int sorting_type;

    private double order_distance;

    private double collected_amount;

    private double deliver_amount;

    private boolean isDeliverAgain;

    /**
     * Exposed double set to 0 by the constructors. It is not printed by toString.
     */
    @Expose
    @SerializedName("driver_earning")
    private double driver_earning;

    /**
     * Three local-only time strings, each set to "" by the constructors.
     */
    private String order_timer;
    private String current_order_time;

    private String finish_order_time;

    @Expose
    @SerializedName("declared_insurance_amount")
    private String declared_insurance_amount;

    @Expose
    @SerializedName("disbursed_amount")
    private String disbursed_amount;

    @Expose
    @SerializedName("disbursement_date")
    private String disbursement_date;

    /**
     * is_bid is an int flag and bid is the nested BID object. The class does not tie one to the
     * other.
     */
    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("bid")
    private BID bid;

    /**
     * Starts as an empty RealmList in both constructors.
     */
    @Expose
    @SerializedName("pickup_locations")
    private RealmList<PickupLocations> pickup_locations;

    @Expose
    @SerializedName("scan_state")
    private OrderStates scan_state;

    @Expose
    @SerializedName("tracking_bar_code")
    private String tracking_bar_code;

    /**
     * Kept as text, defaulted to "". getPayment_term_id parses it into an int on each call.
     */
    @Expose
    @SerializedName("payment_term_id")
    private String payment_term_id;

    /**
     * Both destination charge fields default to "0" rather than "", so parsing them gives 0 before
     * the server sends a value.
     */
    @Expose
    @SerializedName("destination_charges")
    private String destination_charges;

    @Expose
    @SerializedName("destination_charges_with_tax")
    private String destination_charges_with_tax;

    /**
     * An int despite its boolean-style name, read from the camelCase key "isOtpEnabled". Its
     * default is Java's 0.
     */
    @Expose
    @SerializedName("isOtpEnabled")
    private int isOtpEnabled;

    /**
     * This group down to orderDeliver is local-only. Every field in it starts false, or "" for
     * directionRouteResult.
     */
    private boolean isDirResultsFound;

    private String directionRouteResult;

    private boolean orderAccept;

    private boolean orderArrive;

    private boolean orderDeliver;

    /**
     * Applies the same defaults as the no-argument constructor, then replaces id, orderItems,
     * paymentType and customer with the arguments. orderItems must not be null, because the total
     * price is its items' total sum. paymentType is assigned directly, so payment stays null here, unlike
     * after a call to setPaymentType.
     */
    public Order(long id, RealmList<OrderItem> orderItems, PaymentType paymentType, Customer customer) {
        this.mId = -1;
        this.id = -1;
        // Only orderItems, transactions, order_company and pickup_locations get empty lists.
        // orderLoads, couponBooks and coupons stay null.
        this.orderItems = new RealmList<>();
        this.transactions = new RealmList<>();
        // Both local flags start true for every new order.
        this.isSynced = true;
        this.isEdited = true;
        this.create_order_date = "";
        this.ispickup = 0;
        this.pickup_latitude = "";
        this.pickup_longitude = "";
        this.pickup_address = "";
        this.receiver_name = "";
        this.receiver_address = "";
        this.receiver_latitude = "";
        this.receiver_longitude = "";
        this.receiver_phone = "";
        this.payee = "";
        this.vehicle_type = 0;
        this.mobile_order_status = 0;
        this.accept_order_distance = "";
        this.accept_order_duration = "";
        this.pickup_date = "";
        this.pickup_time_from = "";
        this.pickup_time_to = "";
        this.is_redeliver = 0;
        this.is_accepted_fullfilment_order = 0;
        this.accept_fulfillment_order_address = "";
        this.accept_fulfillment_order_date = "";
        this.accept_fullfilment_order_latitude = "";
        this.accept_fullfilment_order_longitude = "";
        this.is_order_arrived = 0;
        this.arrived_address = "";
        this.order_arrived_date_time = "";
        this.arrived_latitude = "";
        this.arrived_longitude = "";
        this.order_company = new RealmList<>();
        this.is_order_pickup = 0;
        this.order_pickup_date_time = "";
        this.order_pickup_distance = "";
        this.order_pickup_duration = "";
        this.payment_amount = "";
        this.order_notes = "";
        this.tracking_no = "";
        this.reference_id = "";
        this.tracking_bar_code = "";
        this.pickup_locations = new RealmList<>();
        this.delivery_date = "";
        this.delivery_time_from = "";
        this.delivery_time_to = "";
        this.is_p2p = 0;
        this.total_scheduled_orders = 0;
        this.total_delivered_orders = 0;
        this.driver_earning = 0;
        this.disbursed_amount = "";
        this.disbursement_date = "";
        this.is_bid = 0;
        this.payment_term_id = "";
        // "0" rather than "", matching the default for numeric text that callers parse.
        this.destination_charges = "0";
        this.destination_charges_with_tax = "0";

        this.order_number_for_map = 0;
        this.order_amount_sorting = 0;
        this.sorting_type = 0;
        this.order_distance = 0;
        this.collected_amount = 0;
        this.deliver_amount = 0;
        this.isDeliverAgain = false;
        this.order_timer = "";
        this.current_order_time = "";
        this.finish_order_time = "";
        this.skip_id = 0;
        this.isDirResultsFound = false;
        this.directionRouteResult = "";
        this.orderAccept = false;
        this.orderArrive = false;
        this.orderDeliver = false;

        // These assignments come after the defaults so the arguments win. For example, the -1 id
        // is overwritten and the empty orderItems list built above is dropped.
        this.id = id;
        this.orderItems = orderItems;
        this.paymentType = paymentType;
        this.customer = customer;
        for (OrderItem item : orderItems)
            this.totalPrice += item.getTotalPrice();

    }

    /**
     * Realm needs this public no-argument constructor, and Gson uses it when present. Fields the
     * JSON omits therefore keep these defaults, but an explicit JSON null still overwrites a
     * reference field with null, which is why some getters guard against null. Any new default
     * must be added here and in the other constructor alike, since each sets its own copy.
     */
    public Order() {
        this.mId = -1;
        this.id = -1;
        this.orderItems = new RealmList<>();
        this.transactions = new RealmList<>();
        this.isSynced = true;
        this.isEdited = true;
        this.create_order_date = "";
        this.ispickup = 0;
        this.pickup_latitude = "";
        this.pickup_longitude = "";
        this.pickup_address = "";
        this.receiver_name = "";
        this.receiver_address = "";
        this.receiver_latitude = "";
        this.receiver_longitude = "";
        this.receiver_phone = "";
        this.payee = "";
        this.vehicle_type = 0;
        this.mobile_order_status = 0;
        this.accept_order_distance = "";
        this.accept_order_duration = "";
        this.pickup_date = "";
        this.pickup_time_from = "";
        this.pickup_time_to = "";
        this.is_redeliver = 0;
        this.is_accepted_fullfilment_order = 0;
        this.accept_fulfillment_order_address = "";
        this.accept_fulfillment_order_date = "";
        this.accept_fullfilment_order_latitude = "";
        this.accept_fullfilment_order_longitude = "";
        this.is_order_arrived = 0;
        this.arrived_address = "";
        this.order_arrived_date_time = "";
        this.arrived_latitude = "";
        this.arrived_longitude = "";
        this.order_company = new RealmList<>();
        this.is_order_pickup = 0;
        this.order_pickup_date_time = "";
        this.order_pickup_distance = "";
        this.order_pickup_duration = "";
        this.payment_amount = "";
        this.order_notes = "";
        this.tracking_no = "";
        this.reference_id = "";
        this.tracking_bar_code = "";
        this.pickup_locations = new RealmList<>();
        this.delivery_date = "";
        this.delivery_time_from = "";
        this.delivery_time_to = "";
        this.is_p2p = 0;
        this.total_scheduled_orders = 0;
        this.total_delivered_orders = 0;
        this.driver_earning = 0;
        this.disbursed_amount = "";
        this.disbursement_date = "";
        this.is_bid = 0;
        this.payment_term_id = "";
        this.destination_charges = "0";
        this.destination_charges_with_tax = "0";

        this.order_number_for_map = 0;
        this.order_amount_sorting = 0;
        this.sorting_type = 0;
        this.order_distance = 0;
        this.collected_amount = 0;
        this.deliver_amount = 0;
        this.isDeliverAgain = false;
        this.order_timer = "";
        this.current_order_time = "";
        this.finish_order_time = "";
        this.skip_id = 0;
        this.isDirResultsFound = false;
        this.directionRouteResult = "";
        this.orderAccept = false;
        this.orderArrive = false;
        this.orderDeliver = false;
    }

    /**
     * Reports whether the text parses with Double.parseDouble. For example, "25.2" and " 25 " give
     * true, because parseDouble trims spaces, while "" and "abc" give false. "NaN" and "1e3" also
     * count as numbers. A null argument makes parseDouble throw NullPointerException, which this
     * catch does not handle, so callers test for null first.
     */
    public boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public long getId() {
        return id;
    }

    // Server id once assigned, otherwise the local id
    public long getIdOrMId() {
        // Example: id -1 and mId 42 return 42; id 0 returns 0, because only negative ids fall
        // back; both left at -1 return -1.
        return id < 0 ? mId : id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public long getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(long totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalDicount() {
        return totalDicount;
    }

    public void setTotalDicount(double totalDicount) {
        this.totalDicount = totalDicount;
    }

    public double getTotalAfterDiscount() {
        return totalAfterDiscount;
    }

    public void setTotalAfterDiscount(double totalAfterDiscount) {
        this.totalAfterDiscount = totalAfterDiscount;
    }

    public double getBeforeTax() {
        return beforeTax;
    }

    public void setBeforeTax(double beforeTax) {
        this.beforeTax = beforeTax;
    }

    public double getAfterTax() {
        return afterTax;
    }

    public void setAfterTax(double afterTax) {
        this.afterTax = afterTax;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(RealmList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * Starts as an empty list from the constructors, but the setter accepts any list, including
     * null.
     */
    public RealmList<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(RealmList<Transaction> transactions) {
        this.transactions = transactions;
    }

    /**
     * orderLoads is not initialised by either constructor. It stays null unless the JSON or the
     * setter supplies a list, so callers must check before iterating.
     */
    public RealmList<OrderLoad> getOrderLoads() {
        return orderLoads;
    }

    public void setOrderLoads(RealmList<OrderLoad> orderLoads) {
        this.orderLoads = orderLoads;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        // The String is written first, so a null argument throws on toString() before either field
        // changes. Afterwards payment and paymentType describe the same enum value, until payment
        // is next changed alone.
        this.payment = paymentType.toString();
        this.paymentType = paymentType;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * Changes only the stored String. paymentType keeps whatever value it had.
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }


    /**
     * Returns the in-memory value only, since the field is ignored by Realm. After a reload from
     * Realm it reads 0.
     */
    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }


    public Customer getCustomer() {

        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getDeclared_amount() {
        return declared_amount;
    }

    public void setDeclared_amount(String declared_amount) {
        this.declared_amount = declared_amount;
    }

    public DeliverBy getDeliverBy() {
        return deliverBy;
    }

    public void setDeliverBy(DeliverBy deliverBy) {
        this.deliverBy = deliverBy;
    }

    public ServerDate getDeliverOn() {
        return deliverOn;
    }

    public void setDeliverOn(ServerDate deliverOn) {
        this.deliverOn = deliverOn;
    }

    public ServerDate getDeliveredOn() {
        return deliveredOn;
    }

    public void setDeliveredOn(ServerDate deliveredOn) {
        this.deliveredOn = deliveredOn;
    }

    public ServerDate getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(ServerDate createdOn) {
        this.createdOn = createdOn;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getOfflineStatus() {
        return offlineStatus;
    }

    public void setOfflineStatus(Status offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public double getReceivedPayment() {
        return receivedPayment;
    }

    public void setReceivedPayment(double receivedPayment) {
        this.receivedPayment = receivedPayment;
    }

    /**
     * couponBooks and coupons are not initialised by the constructors, so both getters can return
     * null.
     */
    public RealmList<CouponBook> getCouponBooks() {
        return couponBooks;
    }

    /**
     * The parameter is named coupons but is stored in couponBooks. The separate coupons field is
     * set only by setCoupons.
     */
    public void setCouponBooks(RealmList<CouponBook> coupons) {
        this.couponBooks = coupons;
    }

    public RealmList<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(RealmList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public int getRecurring() {
        return recurring;
    }

    public boolean isRecurring() {
        // Compares against exactly 1. For example, recurring 1 gives true, and 0 or 2 give false.
        return this.recurring == 1;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getLoadOutId() {
        return loadOutId;
    }

    public void setLoadOutId(long loadOutId) {
        this.loadOutId = loadOutId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    /**
     * Returns the raw text, which may be null because neither constructor sets it.
     */
    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public double getOrder_total_amount_tax() {
        return order_total_amount_tax;
    }

    public void setOrder_total_amount_tax(double order_total_amount_tax) {
        this.order_total_amount_tax = order_total_amount_tax;
    }

    public double getOrder_total_amount_after_tax() {
        return order_total_amount_after_tax;
    }

    public void setOrder_total_amount_after_tax(double order_total_amount_after_tax) {
        this.order_total_amount_after_tax = order_total_amount_after_tax;
    }

    public double getTotal_amount_after_tax_AED() {
        return total_amount_after_tax_AED;
    }

    public void setTotal_amount_after_tax_AED(double total_amount_after_tax_AED) {
        this.total_amount_after_tax_AED = total_amount_after_tax_AED;
    }

    public double getTotal_amount_after_tax_USD() {
        return total_amount_after_tax_USD;
    }

    public void setTotal_amount_after_tax_USD(double total_amount_after_tax_USD) {
        this.total_amount_after_tax_USD = total_amount_after_tax_USD;
    }

    public String getOrder_total_discount() {
        return order_total_discount;
    }

    public void setOrder_total_discount(String order_total_discount) {
        this.order_total_discount = order_total_discount;
    }

    public String getOrder_total_after_discount() {
        return order_total_after_discount;
    }

    public void setOrder_total_after_discount(String order_total_after_discount) {
        this.order_total_after_discount = order_total_after_discount;
    }

    public String getOrder_total_Temp_deposit() {
        return order_total_Temp_deposit;
    }

    public void setOrder_total_Temp_deposit(String order_total_Temp_deposit) {
        this.order_total_Temp_deposit = order_total_Temp_deposit;
    }

    public String getOrder_total_Extra_deposit() {
        return order_total_Extra_deposit;
    }

    public void setOrder_total_Extra_deposit(String order_total_Extra_deposit) {
        this.order_total_Extra_deposit = order_total_Extra_deposit;
    }

    /**
     * Returns the int payment code. It is unrelated to getPaymentType, which returns the ignored
     * enum.
     */
    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public String getOrder_quantity() {
        return order_quantity;
    }

    public void setOrder_quantity(String order_quantity) {
        this.order_quantity = order_quantity;
    }

    public double getOrder_coupon_payment_with_tax() {
        return order_coupon_payment_with_tax;
    }

    public void setOrder_coupon_payment_with_tax(double order_coupon_payment_with_tax) {
        this.order_coupon_payment_with_tax = order_coupon_payment_with_tax;
    }

    public double getOrder_coupon_payment_tax_amount() {
        return order_coupon_payment_tax_amount;
    }

    public void setOrder_coupon_payment_tax_amount(double order_coupon_payment_tax_amount) {
        this.order_coupon_payment_tax_amount = order_coupon_payment_tax_amount;
    }

    public double getOrder_coupon_payment_without_tax() {
        return order_coupon_payment_without_tax;
    }

    public void setOrder_coupon_payment_without_tax(double order_coupon_payment_without_tax) {
        this.order_coupon_payment_without_tax = order_coupon_payment_without_tax;
    }

    /**
     * Local index with no annotation, 0 unless a caller sets it.
     */
    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public int getMatchQuantity() {
        return matchQuantity;
    }

    public void setMatchQuantity(int matchQuantity) {
        this.matchQuantity = matchQuantity;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the nested DTO as received, which is null when the JSON carried no
     * "update_order_dto".
     */
    public OrderDTO getDto() {
        return dto;
    }

    public void setDto(OrderDTO dto) {
        this.dto = dto;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public String getSignatureString() {
        return signatureString;
    }

    public void setSignatureString(String signatureString) {
        this.signatureString = signatureString;
    }

    /**
     * The picture strings are local-only and are returned exactly as stored, null included.
     */
    public String getPictureString() {
        return pictureString;
    }

    public void setPictureString(String pictureString) {
        this.pictureString = pictureString;
    }

    public String getPictureStringTwo() {
        return pictureStringTwo;
    }

    public void setPictureStringTwo(String pictureStringTwo) {
        this.pictureStringTwo = pictureStringTwo;
    }

    public String getPictureStringThree() {
        return pictureStringThree;
    }

    public void setPictureStringThree(String pictureStringThree) {
        this.pictureStringThree = pictureStringThree;
    }

    public String getPictureStringFour() {
        return pictureStringFour;
    }

    public void setPictureStringFour(String pictureStringFour) {
        this.pictureStringFour = pictureStringFour;
    }

    public String getPictureStringFive() {
        return pictureStringFive;
    }

    public void setPictureStringFive(String pictureStringFive) {
        this.pictureStringFive = pictureStringFive;
    }

    /**
     * Returns the raw double. 0 means it was never set, or really is 0; the class cannot tell the
     * two apart.
     */
    public double getCreate_order_lat() {
        return create_order_lat;
    }

    public void setCreate_order_lat(double create_order_lat) {
        this.create_order_lat = create_order_lat;
    }

    public double getCreate_order_lng() {
        return create_order_lng;
    }

    public void setCreate_order_lng(double create_order_lng) {
        this.create_order_lng = create_order_lng;
    }

    public String getCreate_address() {
        return create_address;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    /**
     * Defaults to "" from the constructors, so this returns "" rather than null unless the JSON or
     * the setter stored null.
     */
    public String getCreate_order_date() {
        return create_order_date;
    }

    public void setCreate_order_date(String create_order_date) {
        this.create_order_date = create_order_date;
    }

    public double getFinal_order_lat() {
        return final_order_lat;
    }

    public void setFinal_order_lat(double final_order_lat) {
        this.final_order_lat = final_order_lat;
    }

    public double getFinal_order_lng() {
        return final_order_lng;
    }

    public void setFinal_order_lng(double final_order_lng) {
        this.final_order_lng = final_order_lng;
    }

    public String getFinalOrderArea() {
        return finalOrderArea;
    }

    public void setFinalOrderArea(String finalOrderArea) {
        this.finalOrderArea = finalOrderArea;
    }

    public String getFinal_address() {
        return final_address;
    }

    public void setFinal_address(String final_address) {
        this.final_address = final_address;
    }

    public String getOpenOrderArea() {
        return openOrderArea;
    }

    public void setOpenOrderArea(String openOrderArea) {
        this.openOrderArea = openOrderArea;
    }

    /**
     * Returns the int from "is_pickup", 0 by default.
     */
    public int getIspickup() {
        return ispickup;
    }

    public void setIspickup(int ispickup) {
        this.ispickup = ispickup;
    }

    public String getPickup_latitude() {
        // Returns the stored text only when it is non-null and parses as a double, otherwise
        // "0.0". For example, "" from the constructor gives "0.0", "abc" gives "0.0", and " 25.1"
        // is returned with its space, because isNumber accepts it.
        if (pickup_latitude != null && isNumber(pickup_latitude))
            return pickup_latitude;

        return "0.0";
    }

    public void setPickup_latitude(String pickup_latitude) {
        // Stores the argument unchanged, null or non-numeric text included. The getter applies the
        // fallback on read.
        this.pickup_latitude = pickup_latitude;
    }

    public String getPickup_longitude() {
        // Same rule as the pickup latitude getter: null or unparsable text gives "0.0", and
        // anything else is returned as stored.
        if (pickup_longitude != null && isNumber(pickup_longitude))
            return pickup_longitude;

        return "0.0";
    }

    public void setPickup_longitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_latitude() {
        // Null or non-numeric text gives "0.0". For example, "24.45" is returned as is and "n/a"
        // gives "0.0".
        if (receiver_latitude != null && isNumber(receiver_latitude))
            return this.receiver_latitude;

        return "0.0";
    }

    public void setReceiver_latitude(String receiver_latitude) {
        // A null argument is stored as "0.0". Other text is stored even when not numeric, and the
        // getter still filters it on read.
        if (receiver_latitude != null)
            this.receiver_latitude = receiver_latitude;
        else
            this.receiver_latitude = "0.0";
    }

    public String getReceiver_longitude() {
        // Null or non-numeric text gives "0.0", matching the latitude getter.
        if (receiver_longitude != null && isNumber(receiver_longitude))
            return this.receiver_longitude;

        return "0.0";
    }

    public void setReceiver_longitude(String receiver_longitude) {
        // Same null handling as setReceiver_latitude: null becomes "0.0", anything else is kept as
        // given.
        if (receiver_longitude != null)
            this.receiver_longitude = receiver_longitude;
        else
            this.receiver_longitude = "0.0";
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    /**
     * No fallback here: the COD text comes back null when never set.
     */
    public String getTo_be_received_cod() {
        return to_be_received_cod;
    }

    public void setTo_be_received_cod(String to_be_received_cod) {
        this.to_be_received_cod = to_be_received_cod;
    }

    /**
     * Returns the raw int flag, Java's default 0 when never set.
     */
    public int getIs_contact_visible() {
        return is_contact_visible;
    }

    public void setIs_contact_visible(int is_contact_visible) {
        this.is_contact_visible = is_contact_visible;
    }

    public int getIs_price_visible() {
        return is_price_visible;
    }

    public void setIs_price_visible(int is_price_visible) {
        this.is_price_visible = is_price_visible;
    }

    public String getSub_locality() {
        return sub_locality;
    }

    public void setSub_locality(String sub_locality) {
        this.sub_locality = sub_locality;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * Returns the int vehicle code, 0 by default.
     */
    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    /**
     * Returns the raw int status code with no mapping to Status.
     */
    public int getMobile_order_status() {
        return mobile_order_status;
    }

    public void setMobile_order_status(int mobile_order_status) {
        this.mobile_order_status = mobile_order_status;
    }

    public String getAccept_order_distance() {
        return accept_order_distance;
    }

    public void setAccept_order_distance(String accept_order_distance) {
        this.accept_order_distance = accept_order_distance;
    }

    public String getAccept_order_duration() {
        return accept_order_duration;
    }

    public void setAccept_order_duration(String accept_order_duration) {
        this.accept_order_duration = accept_order_duration;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getPickup_time_from() {
        return pickup_time_from;
    }

    public void setPickup_time_from(String pickup_time_from) {
        this.pickup_time_from = pickup_time_from;
    }

    public String getPickup_time_to() {
        return pickup_time_to;
    }

    public void setPickup_time_to(String pickup_time_to) {
        this.pickup_time_to = pickup_time_to;
    }

    public int getIs_redeliver() {
        return is_redeliver;
    }

    public void setIs_redeliver(int is_redeliver) {
        this.is_redeliver = is_redeliver;
    }


    public int getIs_accepted_fullfilment_order() {
        return is_accepted_fullfilment_order;
    }

    public void setIs_accepted_fullfilment_order(int is_accepted_fullfilment_order) {
        this.is_accepted_fullfilment_order = is_accepted_fullfilment_order;
    }

    public String getAccept_fulfillment_order_address() {
        return accept_fulfillment_order_address;
    }

    public void setAccept_fulfillment_order_address(String accept_fulfillment_order_address) {
        this.accept_fulfillment_order_address = accept_fulfillment_order_address;
    }

    public String getAccept_fulfillment_order_date() {
        return accept_fulfillment_order_date;
    }

    public void setAccept_fulfillment_order_date(String accept_fulfillment_order_date) {
        this.accept_fulfillment_order_date = accept_fulfillment_order_date;
    }

    public String getAccept_fullfilment_order_latitude() {
        return accept_fullfilment_order_latitude;
    }

    public void setAccept_fullfilment_order_latitude(String accept_fullfilment_order_latitude) {
        this.accept_fullfilment_order_latitude = accept_fullfilment_order_latitude;
    }

    public String getAccept_fullfilment_order_longitude() {
        return accept_fullfilment_order_longitude;
    }

    public void setAccept_fullfilment_order_longitude(String accept_fullfilment_order_longitude) {
        this.accept_fullfilment_order_longitude = accept_fullfilment_order_longitude;
    }

    public int getIs_order_arrived() {
        return is_order_arrived;
    }

    public void setIs_order_arrived(int is_order_arrived) {
        this.is_order_arrived = is_order_arrived;
    }

    public String getArrived_address() {
        return arrived_address;
    }

    public void setArrived_address(String arrived_address) {
        this.arrived_address = arrived_address;
    }

    public String getOrder_arrived_date_time() {
        // Null, empty, or the literal text "null" in any letter case all give "". For example,
        // "NULL" gives "", and any other text is returned unchanged.
        if (order_arrived_date_time == null || order_arrived_date_time.isEmpty() || order_arrived_date_time.equalsIgnoreCase("null")) {
            return "";
        }
        return order_arrived_date_time;
    }

    public void setOrder_arrived_date_time(String order_arrived_date_time) {
        this.order_arrived_date_time = order_arrived_date_time;
    }

    public String getArrived_latitude() {

        // Null, empty, or the literal text "null" in any case give "0.0". Unlike the pickup and
        // receiver getters, this one does not check that the text is numeric, so "abc" is returned
        // as is.
        if (arrived_latitude == null || arrived_latitude.isEmpty() || arrived_latitude.equalsIgnoreCase("null")) {
            return "0.0";
        }
        return arrived_latitude;
    }

    public void setArrived_latitude(String arrived_latitude) {
        this.arrived_latitude = arrived_latitude;
    }

    public String getArrived_longitude() {
        // Same rule as getArrived_latitude: no numeric check, and only null, empty or "null" are
        // replaced with "0.0".
        if (arrived_longitude == null || arrived_longitude.isEmpty() || arrived_longitude.equalsIgnoreCase("null")) {
            return "0.0";
        }
        return arrived_longitude;
    }

    public void setArrived_longitude(String arrived_longitude) {
        this.arrived_longitude = arrived_longitude;
    }

    public InventoryPackingUnit getInventory_category() {
        return inventory_category;
    }

    public void setInventory_category(InventoryPackingUnit inventory_category) {
        this.inventory_category = inventory_category;
    }

    public String getReceiver_locality() {
        return receiver_locality;
    }

    public void setReceiver_locality(String receiver_locality) {
        this.receiver_locality = receiver_locality;
    }

    public String getReceiver_sub_locality() {
        return receiver_sub_locality;
    }

    public void setReceiver_sub_locality(String receiver_sub_locality) {
        this.receiver_sub_locality = receiver_sub_locality;
    }

    /**
     * Returns the constructor's empty list unless the JSON or the setter replaced it.
     */
    public RealmList<Company> getOrder_company() {
        return order_company;
    }

    public void setOrder_company(RealmList<Company> order_company) {
        this.order_company = order_company;
    }

    /**
     * Int flag from "is_order_pickup", separate from the ispickup flag.
     */
    public int getIs_order_pickup() {
        return is_order_pickup;
    }

    public void setIs_order_pickup(int is_order_pickup) {
        this.is_order_pickup = is_order_pickup;
    }

    public String getOrder_pickup_date_time() {
        return order_pickup_date_time;
    }

    public void setOrder_pickup_date_time(String order_pickup_date_time) {
        this.order_pickup_date_time = order_pickup_date_time;
    }

    public String getOrder_pickup_distance() {
        return order_pickup_distance;
    }

    public void setOrder_pickup_distance(String order_pickup_distance) {
        this.order_pickup_distance = order_pickup_distance;
    }

    public String getOrder_pickup_duration() {
        return order_pickup_duration;
    }

    public void setOrder_pickup_duration(String order_pickup_duration) {
        this.order_pickup_duration = order_pickup_duration;
    }

    /**
     * Payment amount as text, "" by default.
     */
    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getReceiver_postal_code() {
        // The field is not defaulted by the constructors. Null is turned into "" here, so callers
        // get a String either way.
        return receiver_postal_code == null ? "" : receiver_postal_code;
    }

    public void setReceiver_postal_code(String receiver_postal_code) {
        this.receiver_postal_code = receiver_postal_code;
    }

    /**
     * Returns the nested term object, which is null when the JSON carried none.
     */
    public PaymentTerm getPayment_term() {
        return payment_term;
    }

    public void setPayment_term(PaymentTerm payment_term) {
        this.payment_term = payment_term;
    }

    public JourneyOrderArea getArea() {
        return area;
    }

    public void setArea(JourneyOrderArea area) {
        this.area = area;
    }

    public String getOrder_notes() {
        return order_notes;
    }

    public void setOrder_notes(String order_notes) {
        this.order_notes = order_notes;
    }

    public String getTracking_no() {
        return tracking_no;
    }

    public void setTracking_no(String tracking_no) {
        this.tracking_no = tracking_no;
    }

    /**
     * Returns null when the JSON had no "rto_deliverd_address" object.
     */
    public RTOAddress getRto_delivered_address() {
        return rto_delivered_address;
    }

    public void setRto_delivered_address(RTOAddress rto_delivered_address) {
        this.rto_delivered_address = rto_delivered_address;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getSender_facility() {
        return sender_facility;
    }

    public void setSender_facility(String sender_facility) {
        this.sender_facility = sender_facility;
    }

    public RTOAddress getRto_pickup_address() {
        return rto_pickup_address;
    }

    public void setRto_pickup_address(RTOAddress rto_pickup_address) {
        this.rto_pickup_address = rto_pickup_address;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time_from() {
        return delivery_time_from;
    }

    public void setDelivery_time_from(String delivery_time_from) {
        this.delivery_time_from = delivery_time_from;
    }

    public String getDelivery_time_to() {
        return delivery_time_to;
    }

    public void setDelivery_time_to(String delivery_time_to) {
        this.delivery_time_to = delivery_time_to;
    }

    /**
     * Returns the int flag, 0 by default.
     */
    public int getIs_p2p() {
        return is_p2p;
    }

    public void setIs_p2p(int is_p2p) {
        this.is_p2p = is_p2p;
    }

    public int getTotal_scheduled_orders() {
        return total_scheduled_orders;
    }

    public void setTotal_scheduled_orders(int total_scheduled_orders) {
        this.total_scheduled_orders = total_scheduled_orders;
    }

    public int getTotal_delivered_orders() {
        return total_delivered_orders;
    }

    public void setTotal_delivered_orders(int total_delivered_orders) {
        this.total_delivered_orders = total_delivered_orders;
    }

    /**
     * Local-only number, reset to 0 by the constructors.
     */
    public int getOrder_number_for_map() {
        return order_number_for_map;
    }

    public void setOrder_number_for_map(int order_number_for_map) {
        this.order_number_for_map = order_number_for_map;
    }

    public double getOrder_amount_sorting() {
        return order_amount_sorting;
    }

    public void setOrder_amount_sorting(double order_amount_sorting) {
        this.order_amount_sorting = order_amount_sorting;
    }

    /**
     * Local-only int with no constructor default, so it reads 0 until set.
     */
    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public RealmList<PickupLocations> getPickup_locations() {
        return pickup_locations;
    }

    public void setPickup_locations(RealmList<PickupLocations> pickup_locations) {
        this.pickup_locations = pickup_locations;
    }

    public int getSorting_type() {
        return sorting_type;
    }

    public void setSorting_type(int sorting_type) {
        this.sorting_type = sorting_type;
    }

    /**
     * Local-only double, reset to 0 by the constructors.
     */
    public double getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(double order_distance) {
        this.order_distance = order_distance;
    }

    public String getDeclared_insurance_amount() {
        return declared_insurance_amount;
    }

    public void setDeclared_insurance_amount(String declared_insurance_amount) {
        this.declared_insurance_amount = declared_insurance_amount;
    }

    public double getCollected_amount() {
        return collected_amount;
    }

    public void setCollected_amount(double collected_amount) {
        this.collected_amount = collected_amount;
    }

    public double getDeliver_amount() {
        return deliver_amount;
    }

    public void setDeliver_amount(double deliver_amount) {
        this.deliver_amount = deliver_amount;
    }

    /**
     * Local-only flag, false after construction.
     */
    public boolean isDeliverAgain() {
        return isDeliverAgain;
    }

    public void setDeliverAgain(boolean deliverAgain) {
        isDeliverAgain = deliverAgain;
    }

    public double getDriver_earning() {
        return driver_earning;
    }

    public void setDriver_earning(double driver_earning) {
        this.driver_earning = driver_earning;
    }

    public String getOrder_timer() {
        return order_timer;
    }

    public void setOrder_timer(String order_timer) {
        this.order_timer = order_timer;
    }

    public String getCurrent_order_time() {
        return current_order_time;
    }

    public void setCurrent_order_time(String current_order_time) {
        this.current_order_time = current_order_time;
    }

    public String getFinish_order_time() {
        return finish_order_time;
    }

    public void setFinish_order_time(String finish_order_time) {
        this.finish_order_time = finish_order_time;
    }

    public String getDisbursed_amount() {
        return disbursed_amount;
    }

    public void setDisbursed_amount(String disbursed_amount) {
        this.disbursed_amount = disbursed_amount;
    }

    /**
     * Defaults to "" from the constructors.
     */
    public String getDisbursement_date() {
        return disbursement_date;
    }

    public void setDisbursement_date(String disbursement_date) {
        this.disbursement_date = disbursement_date;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public void setIs_bid(int is_bid) {
        this.is_bid = is_bid;
    }

    public BID getBid() {
        return bid;
    }

    public void setBid(BID bid) {
        this.bid = bid;
    }

    public OrderStates getScan_state() {
        return scan_state;
    }

    public void setScan_state(OrderStates scan_state) {
        this.scan_state = scan_state;
    }

    public String getTracking_bar_code() {
        return tracking_bar_code;
    }

    public void setTracking_bar_code(String tracking_bar_code) {
        this.tracking_bar_code = tracking_bar_code;
    }

    public int getPayment_term_id() {
        // Null or empty text gives 0, and other text goes through Integer.parseInt. For example,
        // "3" gives 3 and "" gives 0, while "3.0", " 3" or "abc" throw NumberFormatException to
        // the caller.
        if (payment_term_id == null || payment_term_id.isEmpty())
            return 0;
        else
            return Integer.parseInt(payment_term_id);
    }

    /**
     * Takes a String while the getter returns an int. Anything stored here must be whole-number
     * text or empty for the getter to succeed.
     */
    public void setPayment_term_id(String payment_term_id) {
        this.payment_term_id = payment_term_id;
    }

    public String getDestination_charges() {
        return destination_charges;
    }

    public void setDestination_charges(String destination_charges) {
        this.destination_charges = destination_charges;
    }

    /**
     * Raw text, "0" by default.
     */
    public String getDestination_charges_with_tax() {
        return destination_charges_with_tax;
    }

    public void setDestination_charges_with_tax(String destination_charges_with_tax) {
        this.destination_charges_with_tax = destination_charges_with_tax;
    }

    public String getSignatureUrl() {
        return signatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }

    /**
     * Returns the raw int despite the boolean-style name. Callers compare it themselves.
     */
    public int getIsOtpEnabled() {
        return isOtpEnabled;
    }

    public void setIsOtpEnabled(int otpEnabled) {
        isOtpEnabled = otpEnabled;
    }

    /**
     * Local-only flag, false after construction.
     */
    public boolean isDirResultsFound() {
        return isDirResultsFound;
    }

    public void setDirResultsFound(boolean dirResultsFound) {
        isDirResultsFound = dirResultsFound;
    }

    public String getDirectionRouteResult() {
        return directionRouteResult;
    }

    public void setDirectionRouteResult(String directionRouteResult) {
        this.directionRouteResult = directionRouteResult;
    }

    /**
     * Local-only value, reset to 0 by the constructors.
     */
    public int getSkip_id() {
        return skip_id;
    }

    public void setSkip_id(int skip_id) {
        this.skip_id = skip_id;
    }

    public CODLimits getCod_data() {
        return cod_data;
    }

    public void setCod_data(CODLimits cod_data) {
        this.cod_data = cod_data;
    }

    /**
     * orderAccept, orderArrive and orderDeliver are local-only booleans. Each is set
     * independently, and no method here orders them.
     */
    public boolean isOrderAccept() {
        return orderAccept;
    }

    public void setOrderAccept(boolean orderAccept) {
        this.orderAccept = orderAccept;
    }

    public boolean isOrderArrive() {
        return orderArrive;
    }

    public void setOrderArrive(boolean orderArrive) {
        this.orderArrive = orderArrive;
    }

    public boolean isOrderDeliver() {
        return orderDeliver;
    }

    public void setOrderDeliver(boolean orderDeliver) {
        this.orderDeliver = orderDeliver;
    }

    /**
     * Int flag from "is_returned", not set by the constructors, so it starts at 0.
     */
    public int getIs_returned() {
        return is_returned;
    }

    public void setIs_returned(int is_returned) {
        this.is_returned = is_returned;
    }

    public String getPickup_sub_locality() {
        return pickup_sub_locality;
    }

    public void setPickup_sub_locality(String pickup_sub_locality) {
        this.pickup_sub_locality = pickup_sub_locality;
    }

    public String getPickup_locality() {
        return pickup_locality;
    }

    public void setPickup_locality(String pickup_locality) {
        this.pickup_locality = pickup_locality;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so the getter fallbacks do not apply here. A null
        // pickup_latitude prints as null, not "0.0". Nested objects and lists print through their
        // own toString, and String fields appear in single quotes. Several fields, such as the
        // picture strings, orderLoads, bid and the receiver name, are not included.
        return "Order{" +
                "mId=" + mId +
                ", id=" + id +
                ", customer=" + customer +
                ", totalQty=" + totalQty +
                ", totalPrice=" + totalPrice +
                ", totalDicount=" + totalDicount +
                ", totalAfterDiscount=" + totalAfterDiscount +
                ", beforeTax=" + beforeTax +
                ", afterTax=" + afterTax +
                ", totalTax=" + totalTax +
                ", payment='" + payment + '\'' +
                ", orderItems=" + orderItems +
                ", transactions=" + transactions +
                ", isSynced=" + isSynced +
                ", isEdited=" + isEdited +
                ", paymentType=" + paymentType +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", customerId=" + customerId +
                ", deliverBy=" + deliverBy +
                ", deliverOn=" + deliverOn +
                ", deliveredOn=" + deliveredOn +
                ", createdOn=" + createdOn +
                ", status=" + status +
                ", offlineStatus=" + offlineStatus +
                ", receivedPayment=" + receivedPayment +
                ", couponBooks=" + couponBooks +
                ", coupons=" + coupons +
                ", recurring=" + recurring +
                ", sequenceNumber=" + sequenceNumber +
                ", loadOutId=" + loadOutId +
                ", type=" + type +
                ", order_total_amount='" + order_total_amount + '\'' +
                ", order_total_amount_tax=" + order_total_amount_tax +
                ", order_total_amount_after_tax=" + order_total_amount_after_tax +
                ", total_amount_after_tax_AED=" + total_amount_after_tax_AED +
                ", total_amount_after_tax_USD=" + total_amount_after_tax_USD +
                ", order_total_discount='" + order_total_discount + '\'' +
                ", order_total_after_discount='" + order_total_after_discount + '\'' +
                ", order_total_Temp_deposit='" + order_total_Temp_deposit + '\'' +
                ", order_total_Extra_deposit='" + order_total_Extra_deposit + '\'' +
                ", payment_type=" + payment_type +
                ", order_quantity='" + order_quantity + '\'' +
                ", order_coupon_payment_with_tax=" + order_coupon_payment_with_tax +
                ", order_coupon_payment_tax_amount=" + order_coupon_payment_tax_amount +
                ", order_coupon_payment_without_tax=" + order_coupon_payment_without_tax +
                ", indexId=" + indexId +
                ", matchQuantity=" + matchQuantity +
                ", lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", dto=" + dto +
                ", checkNo='" + checkNo + '\'' +
                ", signatureString='" + signatureString + '\'' +
                ", signatureUrl='" + signatureUrl + '\'' +
                ", create_order_lat=" + create_order_lat +
                ", create_order_lng=" + create_order_lng +
                ", create_address='" + create_address + '\'' +
                ", create_order_date='" + create_order_date + '\'' +
                ", final_order_lat=" + final_order_lat +
                ", final_order_lng=" + final_order_lng +
                ", final_address='" + final_address + '\'' +
                ", openOrderArea='" + openOrderArea + '\'' +
                ", finalOrderArea='" + finalOrderArea + '\'' +
                ", ispickup=" + ispickup +
                ", pickup_latitude='" + pickup_latitude + '\'' +
                ", pickup_longitude='" + pickup_longitude + '\'' +
                ", pickup_address='" + pickup_address + '\'' +
                ", receiver_address='" + receiver_address + '\'' +
                ", receiver_latitude='" + receiver_latitude + '\'' +
                ", receiver_longitude='" + receiver_longitude + '\'' +
                ", receiver_phone='" + receiver_phone + '\'' +
                ", payee='" + payee + '\'' +
                ", to_be_received_cod='" + to_be_received_cod + '\'' +
                ", sub_locality='" + sub_locality + '\'' +
                ", locality='" + locality + '\'' +
                ", vehicle_type=" + vehicle_type +
                ", mobile_order_status=" + mobile_order_status +
                ", accept_order_distance='" + accept_order_distance + '\'' +
                ", accept_order_duration='" + accept_order_duration + '\'' +
                ", pickup_date='" + pickup_date + '\'' +
                ", pickup_time_from='" + pickup_time_from + '\'' +
                ", pickup_time_to='" + pickup_time_to + '\'' +
                ", is_redeliver=" + is_redeliver +
                ", is_accepted_fullfilment_order=" + is_accepted_fullfilment_order +
                ", accept_fulfillment_order_address='" + accept_fulfillment_order_address + '\'' +
                ", accept_fulfillment_order_date='" + accept_fulfillment_order_date + '\'' +
                ", accept_fullfilment_order_latitude='" + accept_fullfilment_order_latitude + '\'' +
                ", accept_fullfilment_order_longitude='" + accept_fullfilment_order_longitude + '\'' +
                ", is_order_arrived=" + is_order_arrived +
                ", arrived_address='" + arrived_address + '\'' +
                ", order_arrived_date_time='" + order_arrived_date_time + '\'' +
                ", arrived_latitude='" + arrived_latitude + '\'' +
                ", arrived_longitude='" + arrived_longitude + '\'' +
                ", order_company=" + order_company +
                ", is_order_pickup=" + is_order_pickup +
                ", order_pickup_date_time='" + order_pickup_date_time + '\'' +
                ", order_pickup_distance='" + order_pickup_distance + '\'' +
                ", order_pickup_duration='" + order_pickup_duration + '\'' +
                ", payment_amount='" + payment_amount + '\'' +
                ", payment_term=" + payment_term +
                ", area=" + area +
                ", order_notes='" + order_notes + '\'' +
                ", tracking_no='" + tracking_no + '\'' +
                ", tracking_bar_code='" + tracking_bar_code + '\'' +
                ", scan_state=" + scan_state +
                ", pickup_locations=" + pickup_locations +
                ", delivery_date='" + delivery_date + '\'' +
                ", delivery_time_from='" + delivery_time_from + '\'' +
                ", delivery_time_to='" + delivery_time_to + '\'' +
                ", is_p2p=" + is_p2p +
                ", total_scheduled_orders=" + total_scheduled_orders +
                ", total_delivered_orders=" + total_delivered_orders +
                ", order_number_for_map=" + order_number_for_map +
                ", order_amount_sorting=" + order_amount_sorting +
                ", bgColor=" + bgColor +
                ", sorting_type=" + sorting_type +
                ", order_distance=" + order_distance +
                ", collected_amount=" + collected_amount +
                ", deliver_amount=" + deliver_amount +
                ", isDeliverAgain=" + isDeliverAgain +
                ", order_timer='" + order_timer + '\'' +
                ", current_order_time='" + current_order_time + '\'' +
                ", finish_order_time='" + finish_order_time + '\'' +
                ", skip_id=" + skip_id +
                ", isDirResultsFound=" + isDirResultsFound +
                ", directionRouteResult='" + directionRouteResult + '\'' +
                '}';
    }
}
