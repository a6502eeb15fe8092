/*
 * A request made while offline, kept locally until SubmitRequestSync posts it. The request is
 * kept as the JSON of its DTO (data) with a type code that tells which DTO it is: 1 leave,
 * 2 discount, 3 maintenance, 4 fuel, 6 daily allowance, and for product requests the DTO's own
 * request type (5 products, 20 free products, 21 damaged products). Free and damage requests
 * also keep their items, whose stock is lowered once the request is synced.
 */
package com.bellevan.app.models;

import com.bellevan.app.models.dto.DailyAllowanceRequestDTO;
import com.bellevan.app.models.dto.DiscountRequestDTO;
import com.bellevan.app.models.dto.FuelRequestDTO;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.dto.MaintenanceRequestDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;
import com.google.gson.Gson;

import java.util.List;

public class SubmitRequestOffline {

    private static final int TYPE_LEAVE = 1;
    private static final int TYPE_DISCOUNT = 2;
    private static final int TYPE_MAINTENANCE = 3;
    private static final int TYPE_FUEL = 4;
    private static final int TYPE_PRODUCT = 5;
    private static final int TYPE_DAILY_ALLOWANCE = 6;
    private static final int TYPE_FREE_PRODUCT = 20;
    private static final int TYPE_DAMAGE_PRODUCT = 21;

    private int type;

    private String data;

    private List<OrderItem> orderItems;

    public SubmitRequestOffline(LeaveRequestDTO dto) {
        this(TYPE_LEAVE, dto);
    }

    public SubmitRequestOffline(DiscountRequestDTO dto) {
        this(TYPE_DISCOUNT, dto);
    }

    public SubmitRequestOffline(MaintenanceRequestDTO dto) {
        this(TYPE_MAINTENANCE, dto);
    }

    public SubmitRequestOffline(FuelRequestDTO dto) {
        this(TYPE_FUEL, dto);
    }

    public SubmitRequestOffline(DailyAllowanceRequestDTO dto) {
        this(TYPE_DAILY_ALLOWANCE, dto);
    }

    public SubmitRequestOffline(ProductRequestDTO dto) {
        this(dto.getRequestType(), dto);
    }

    public SubmitRequestOffline(ProductRequestDTO dto, List<OrderItem> orderItems) {
        this(dto.getRequestType(), dto);
        this.orderItems = orderItems;
    }

    private SubmitRequestOffline(int type, Object dto) {
        this.type = type;
        this.data = new Gson().toJson(dto);
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * The name the sync log shows for a type code.
     */
    public static String getRequestName(int type) {
        switch (type) {
            case TYPE_LEAVE:
                return "Leave Request";
            case TYPE_DISCOUNT:
                return "Discount Request";
            case TYPE_MAINTENANCE:
                return "Maintenance Request";
            case TYPE_FUEL:
                return "Fuel Request";
            case TYPE_PRODUCT:
                return "Product Request";
            case TYPE_DAILY_ALLOWANCE:
                return "Daily Allowance Request";
            case TYPE_FREE_PRODUCT:
                return "Free Product Request";
            case TYPE_DAMAGE_PRODUCT:
                return "Damage Product Request";
            default:
                return "Request";
        }
    }
}
