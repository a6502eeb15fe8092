/*
 * What the courier form keeps between its steps: pickup and delivery addresses and positions,
 * phone, payer, cash on delivery, pickup date and times and the vehicle type.
 */
package com.bellevan.app.models;

/**
 * Plain in-memory holder with a getter and setter per value, so each step of the form writes its
 * part and a later step reads it back; nothing here is validated, parsed or derived from another
 * field.
 */
public class PickUpAddress {

    private String pickUpAddress;

    /**
     * Coordinates are strings, not numbers, so they must be parsed before use on a map and may
     * hold null or text that is not a number.
     */
    private String pickUpLat;

    private String pickUpLon;

    private String deliveryAddress;

    private String deliveryLat;

    private String deliveryLon;

    /**
     * The phone is kept as entered; no format or length is checked here.
     */
    private String deliveryPhone;

    private String payee;

    /**
     * The cash-on-delivery flag is kept as a string; the class does not restrict which strings
     * mean yes or no, and it stays null until set.
     */
    private String isCod;

    /**
     * The date and the from and to times are free-form strings; nothing here checks their format
     * or that the from time comes before the to time.
     */
    private String pickup_date;

    private String pickup_time_from;

    private String pickup_time_to;

    /**
     * An int defaulting to 0, so a form that never set the vehicle type reads 0 rather than a
     * missing value.
     */
    private int vehicle_type;

    private String locality;

    private String subLocality;

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickUpLat() {
        return pickUpLat;
    }

    public void setPickUpLat(String pickUpLat) {
        this.pickUpLat = pickUpLat;
    }

    public String getPickUpLon() {
        return pickUpLon;
    }

    public void setPickUpLon(String pickUpLon) {
        this.pickUpLon = pickUpLon;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryLat() {
        return deliveryLat;
    }

    public void setDeliveryLat(String deliveryLat) {
        this.deliveryLat = deliveryLat;
    }

    public String getDeliveryLon() {
        return deliveryLon;
    }

    public void setDeliveryLon(String deliveryLon) {
        this.deliveryLon = deliveryLon;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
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

    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }
}
