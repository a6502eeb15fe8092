/*
 * The server's answer for one scanned tracking code.
 */
package com.bellevan.app.models.dto;

import com.bellevan.app.models.OrderStates;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled only by Gson from the server's response; there are no setters. Each field keeps what the
 * JSON held, or 0 or null when a key is absent.
 */
public class ScanOrderResult {

    @Expose
    @SerializedName("tracking_id")
    private String tracking_id;

    @Expose
    @SerializedName("orders")
    private String orders;

    @Expose
    @SerializedName("response_msg")
    private String response_msg;

    @Expose
    @SerializedName("verified")
    private int verified;

    /**
     * Gson parses scan_state straight into OrderStates, so the response value must fit that type's
     * structure.
     */
    @Expose
    @SerializedName("scan_state")
    private OrderStates scan_state;

    public String getTracking_id() {
        return tracking_id;
    }

    public String getOrders() {
        return orders;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public int getVerified() {
        return verified;
    }

    public OrderStates getScan_state() {
        return scan_state;
    }
}
