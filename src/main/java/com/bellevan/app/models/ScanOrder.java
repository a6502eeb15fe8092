/*
 * A scanned tracking code and what the server said about it, shown in the scan list.
 */
package com.bellevan.app.models;

/**
 * A plain object with no Gson annotations or Realm base, filled through its setters. Only
 * tracking_id, address, response_msg and verify can be read back; lat, lng, order_id and state_id
 * have setters alone.
 */
public class ScanOrder {

    private String tracking_id;

    /**
     * Coordinates are stored as the strings handed to the setters and are never parsed.
     */
    private String lat;

    private String lng;

    private String address;

    private int order_id;

    private int state_id;

    private String response_msg;

    /**
     * An int flag left at 0 until setVerify is called.
     */
    private int verify;

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
