/*
 * One rating an admin gave the driver for an order: the admin's name, the rating text, comments,
 * the rule rated, the customer and the date. Realm stores it in RatingAndReviews.admin_ratings.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class AdminRating extends RealmObject implements Serializable {

    @Expose
    @SerializedName("admin_name")
    private String admin_name;

    @Expose
    @SerializedName("order_id")
    private int order_id;

    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("comments")
    private String comments;

    @Expose
    @SerializedName("rule")
    private RatingRule rule;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    @Expose
    @SerializedName("date")
    private ServerDate date;

    public String getAdmin_name() {
        return admin_name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getRating() {
        return rating;
    }

    public String getComments() {
        return comments;
    }

    public RatingRule getRule() {
        return rule;
    }

    public Customer getCustomer() {
        return customer;
    }

    public ServerDate getDate() {
        return date;
    }
}
