/*
 * A request the driver made or must approve (product, free or damaged products, asset, leave,
 * fuel, ...), as the server returns it: its type, who made it, the customer, the items or the
 * issued asset, totals and status.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitRequest {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("requestType")
    private RequestType requestType;

    @Expose
    @SerializedName("createdBy")
    private OrderCreatedBy createdBy;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    @Expose
    @SerializedName("items")
    private List<OrderItem> items;

    @Expose
    @SerializedName("requestIssuedAsset")
    private IssuedAsset requestIssuedAsset;

    @Expose
    @SerializedName("totalPrice")
    private double totalPrice;

    @Expose
    @SerializedName("total_quantity")
    private double total_quantity;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public OrderCreatedBy getCreatedBy() {
        return createdBy;
    }

    public Customer getCustomer() {
        return customer;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public IssuedAsset getRequestIssuedAsset() {
        return requestIssuedAsset;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getTotal_quantity() {
        return total_quantity;
    }

    /**
     * A kind of request, by id and name (for example 5 and "PRODUCTS_REQUEST"). The settings data
     * lists them.
     */
    public static class RequestType implements Serializable {

        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The asset an asset request is about, with its status, quantity and deposit.
     */
    public static class IssuedAsset {

        @Expose
        @SerializedName("id")
        private long id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("quantity")
        private double quantity;

        @Expose
        @SerializedName("depositAmount")
        private double depositAmount;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public double getQuantity() {
            return quantity;
        }

        public double getDepositAmount() {
            return depositAmount;
        }
    }
}
