/*
 * One stop on a trip: the address, date and coordinates recorded when the order was created, its
 * sequence position, and linked Customer and DeliverBy records, mapped by Gson and persisted with
 * Realm. TripsOrder groups these stops into outbound and return lists.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class TripOrder extends RealmObject implements Serializable {

    @SerializedName("create_address")
    @Expose
    private String create_address;

    @SerializedName("create_order_date")
    @Expose
    private String create_order_date;

    /**
     * The sequence number is stored as given; nothing here sorts the stops or checks that numbers
     * are unique within a trip.
     */
    @SerializedName("sequence_number")
    @Expose
    private int sequenceNumber;

    /**
     * The JSON keys create_latitude and create_longitude fill fields named create_order_lat and
     * create_order_lng; the annotation, not the field name, sets the mapping.
     */
    @SerializedName("create_latitude")
    @Expose
    private double create_order_lat;

    @SerializedName("create_longitude")
    @Expose
    private double create_order_lng;

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("customer")
    @Expose
    private Customer customer;

    @SerializedName("deliver_by")
    @Expose
    private DeliverBy deliver_by;


    /**
     * id starts at -1 rather than 0, so an object whose JSON had no "id" can be told apart from
     * one with id 0; create_order_date defaults to "" while create_address stays null.
     */
    public TripOrder() {
        this.id = -1;
        this.create_order_date = "";
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DeliverBy getDeliver_by() {
        return deliver_by;
    }

    public void setDeliver_by(DeliverBy deliver_by) {
        this.deliver_by = deliver_by;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCreate_address() {
        return create_address;
    }

    public String getCreate_order_date() {
        return create_order_date;
    }

    public double getCreate_order_lat() {
        return create_order_lat;
    }

    public double getCreate_order_lng() {
        return create_order_lng;
    }

    public void setCreate_address(String create_address) {
        this.create_address = create_address;
    }

    public void setCreate_order_date(String create_order_date) {
        this.create_order_date = create_order_date;
    }

    public void setCreate_order_lat(double create_order_lat) {
        this.create_order_lat = create_order_lat;
    }

    public void setCreate_order_lng(double create_order_lng) {
        this.create_order_lng = create_order_lng;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
