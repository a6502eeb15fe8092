/*
 * An order as posted to create, edit or confirm it, and as kept in Order.dto until it syncs.
 * orderLocalId is the local order it belongs to; items are sent as itemsString, books and coupons
 * as JSON strings.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is both stored by Realm and serialized by Gson as the request body. Realm needs a
 * public no-argument constructor, which is supplied implicitly here because none is declared, so
 * adding a constructor with parameters means also declaring a no-argument one. Gson reads fields
 * directly, so an instance managed by Realm must be copied out, for example with Realm's
 * copyFromRealm, before serializing; otherwise the JSON carries default values instead of the
 * stored ones.
 */
public class OrderDTO extends RealmObject implements Serializable {

    @Expose
    @SerializedName("orderLocalId")
    private long orderLocalId;

    /**
     * orderId stays 0 until setOrderId is called. It is independent of orderLocalId, and nothing
     * here keeps the two ids in step.
     */
    @Expose
    @SerializedName("orderId")
    private long orderId;

    /**
     * itemsString is not derived from items. After changing the list, a caller must serialize it
     * and call setItemsString, or the old or null string is what gets stored and sent. booksJson
     * and couponsJson work the same way, as ready-made JSON strings.
     */
    @Expose
    @SerializedName("itemsString")
    private String itemsString;

    @Expose
    @SerializedName("booksJson")
    private String booksJson;

    @Expose
    @SerializedName("couponsJson")
    private String couponsJson;

    /**
     * Flags such as recurring, ispickup, is_online_payment, is_p2p, is_quote and is_receiver are
     * ints, not booleans, so the JSON carries numbers. Nothing here limits them to 0 and 1, and an
     * unset flag sends 0.
     */
    @Expose
    @SerializedName("recurring")
    private int recurring;

    @Expose
    @SerializedName("ispickup")
    private int ispickup;

    /**
     * Every coordinate in this class is a String, sent exactly as the caller formats it. Since
     * nothing here parses it, a malformed value reaches storage and the server unchanged.
     */
    @Expose
    @SerializedName("create_latitude")
    private String create_latitude;

    @Expose
    @SerializedName("create_longitude")
    private String create_longitude;

    @Expose
    @SerializedName("create_address")
    private String create_address;

    /**
     * The pickup fields have getters as well as setters, so a stored order can be read back to
     * refill them, whereas the create_ fields are write-only.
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

    @Expose
    @SerializedName("receiver_name")
    private String receiver_name;

    /**
     * destination_city_id is an int, while the zone ids below are longs; each defaults to 0 when
     * its setter is not called.
     */
    @Expose
    @SerializedName("destination_city_id")
    private int destination_city_id;

    @Expose
    @SerializedName("receiver_address")
    private String receiver_address;

    @Expose
    @SerializedName("receiver_latitude")
    private String receiver_latitude;

    @Expose
    @SerializedName("receiver_longitude")
    private String receiver_longitude;

    @Expose
    @SerializedName("receiver_phone")
    private String receiver_phone;

    /**
     * Money values such as to_be_received_cod, amount and declared_amt are Strings, so no rounding
     * or currency formatting happens here; the text the caller sets is exactly what is stored and
     * posted.
     */
    @Expose
    @SerializedName("payee")
    private String payee;

    @Expose
    @SerializedName("to_be_received_cod")
    private String to_be_received_cod;

    @Expose
    @SerializedName("locality")
    private String locality;

    @Expose
    @SerializedName("sublocality")
    private String sublocality;

    @Expose
    @SerializedName("vehicle_type")
    private int vehicle_type;

    /**
     * pickup_date, the pickup and available time windows and deliver_on are unparsed Strings.
     * Nothing here checks that a from time comes before its to time or that a date is valid.
     */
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
    @SerializedName("is_online_payment")
    private int is_online_payment;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("deliver_on")
    private String deliver_on;

    @Expose
    @SerializedName("available_time_from")
    private String available_time_from;

    @Expose
    @SerializedName("available_time_to")
    private String available_time_to;

    @Expose
    @SerializedName("is_p2p")
    private int is_p2p;

    @Expose
    @SerializedName("declared_amt")
    private String declared_amt;

    @Expose
    @SerializedName("pickup_zone_id")
    private long pickup_zone_id;

    @Expose
    @SerializedName("delivery_zone_id")
    private long delivery_zone_id;

    @Expose
    @SerializedName("receiver_postal_code")
    private String receiver_postal_code;

    /**
     * payment_term_id and promoId are ints that send 0 when unset, while payment_currency and the
     * transaction fields are Strings that stay null until their setters run.
     */
    @Expose
    @SerializedName("payment_term_id")
    private int payment_term_id;

    @Expose
    @SerializedName("customer_password")
    private String customer_password;

    @Expose
    @SerializedName("transaction_id")
    private String transaction_id;

    @Expose
    @SerializedName("payment_currency")
    private String payment_currency;

    @Expose
    @SerializedName("payment_paypal_transaction_id")
    private String payment_paypal_transaction_id;

    @Expose
    @SerializedName("promoId")
    private int promoId;

    @Expose
    @SerializedName("payment_token")
    private String payment_token;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("is_quote")
    private int is_quote;

    /**
     * bid and routeId are plain ints with no link to other fields; setting routeId changes no zone
     * or address here.
     */
    @Expose
    @SerializedName("bid")
    private int bid;

    @Expose
    @SerializedName("routeId")
    private int routeId;

    @Expose
    @SerializedName("is_receiver")
    private int is_receiver;

    /**
     * The items being built; they are sent as itemsString, so Realm does not keep this list.
     */
    @Ignore
    private List<OrderItemDTO> items = new ArrayList<>();

    public List<OrderItemDTO> getItems() {
        return items;
    }

    public void setOrderLocalId(long orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setItemsString(String itemsString) {
        this.itemsString = itemsString;
    }

    public void setBooksJson(String booksJson) {
        this.booksJson = booksJson;
    }

    public void setCouponsJson(String couponsJson) {
        this.couponsJson = couponsJson;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public int getIspickup() {
        return ispickup;
    }

    public void setIspickup(int ispickup) {
        this.ispickup = ispickup;
    }

    public void setCreate_latitude(String create_latitude) {
        this.create_latitude = create_latitude;
    }

    public void setCreate_longitude(String create_longitude) {
        this.create_longitude = create_longitude;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    public String getPickup_latitude() {
        return pickup_latitude;
    }

    public void setPickup_latitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public String getPickup_longitude() {
        return pickup_longitude;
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

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setDestination_city_id(int destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_latitude() {
        return receiver_latitude;
    }

    public void setReceiver_latitude(String receiver_latitude) {
        this.receiver_latitude = receiver_latitude;
    }

    public String getReceiver_longitude() {
        return receiver_longitude;
    }

    public void setReceiver_longitude(String receiver_longitude) {
        this.receiver_longitude = receiver_longitude;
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
     * Returns the stored String as is, which is null if setTo_be_received_cod was never called.
     */
    public String getTo_be_received_cod() {
        return to_be_received_cod;
    }

    public void setTo_be_received_cod(String to_be_received_cod) {
        this.to_be_received_cod = to_be_received_cod;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public void setIs_online_payment(int is_online_payment) {
        this.is_online_payment = is_online_payment;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeliver_on() {
        return deliver_on;
    }

    public void setDeliver_on(String deliver_on) {
        this.deliver_on = deliver_on;
    }

    public void setAvailable_time_from(String available_time_from) {
        this.available_time_from = available_time_from;
    }

    public void setAvailable_time_to(String available_time_to) {
        this.available_time_to = available_time_to;
    }

    public void setIs_p2p(int is_p2p) {
        this.is_p2p = is_p2p;
    }

    public void setDeclared_amt(String declared_amt) {
        this.declared_amt = declared_amt;
    }

    public void setPickup_zone_id(long pickup_zone_id) {
        this.pickup_zone_id = pickup_zone_id;
    }

    public void setDelivery_zone_id(long delivery_zone_id) {
        this.delivery_zone_id = delivery_zone_id;
    }

    public void setReceiver_postal_code(String receiver_postal_code) {
        this.receiver_postal_code = receiver_postal_code;
    }

    public void setPayment_term_id(int payment_term_id) {
        this.payment_term_id = payment_term_id;
    }

    public void setCustomer_password(String customer_password) {
        this.customer_password = customer_password;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setPayment_currency(String payment_currency) {
        this.payment_currency = payment_currency;
    }

    public void setPayment_paypal_transaction_id(String payment_paypal_transaction_id) {
        this.payment_paypal_transaction_id = payment_paypal_transaction_id;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public void setPayment_token(String payment_token) {
        this.payment_token = payment_token;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setIs_quote(int is_quote) {
        this.is_quote = is_quote;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setIs_receiver(int is_receiver) {
        this.is_receiver = is_receiver;
    }
}
