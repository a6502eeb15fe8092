/*
 * The driver's ratings: the overall values and the per-order and admin rating lists.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm stores this record and Gson fills it from the server's JSON; no member has a setter. Both
 * overall ratings are strings, so a caller must parse them before any arithmetic.
 */
public class RatingAndReviews extends RealmObject implements Serializable {

    @Expose
    @SerializedName("admin_overall_rating")
    private String admin_overall_rating;

    @Expose
    @SerializedName("overall_rating")
    private String overall_rating;

    /**
     * Both lists are RealmLists, which are live when the record is managed and null when the JSON
     * lacked the key.
     */
    @Expose
    @SerializedName("order_ratings")
    private RealmList<OrderRating> order_ratings;

    @Expose
    @SerializedName("admin_ratings")
    private RealmList<AdminRating> admin_ratings;

    public String getAdmin_overall_rating() {
        return admin_overall_rating;
    }

    public String getOverall_rating() {
        return overall_rating;
    }

    public RealmList<OrderRating> getOrder_ratings() {
        return order_ratings;
    }

    public RealmList<AdminRating> getAdmin_ratings() {
        return admin_ratings;
    }
}
