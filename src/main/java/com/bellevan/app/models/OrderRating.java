/*
 * Holds one rating of an order as a Realm object tied to JSON by the Gson annotations: the order
 * id, the merchant and customer involved, the rating value, comments and a date. Unlike the other
 * order models it does not implement Serializable. The empty constructor sets nothing, so each
 * field is 0 or null until JSON data or a setter fills it. Public accessors pass straight through
 * the overridden realmGet$/realmSet$ methods without any null replacement.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_OrderRatingRealmProxyInterface;

public class OrderRating extends RealmObject implements com_bellevan_app_models_OrderRatingRealmProxyInterface
{
    public OrderRating()
    {

    }

    @Expose
    @SerializedName("order_id")
    private long order_id;

    @Expose
    @SerializedName("merchant")
    private Merchant merchant;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    /**
     * Kept as a string exactly as received; nothing here parses it or checks its range.
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("comments")
    private String comments;

    /**
     * Uses the same ServerDate type as OrderItem's created-at field.
     */
    @Expose
    @SerializedName("date")
    private ServerDate date;

    public String getComments() {
        return realmGet$comments();
    }

    public Customer getCustomer() {
        return realmGet$customer();
    }

    public ServerDate getDate() {
        return realmGet$date();
    }

    public Merchant getMerchant() {
        return realmGet$merchant();
    }

    public long getOrder_id() {
        return realmGet$order_id();
    }

    /**
     * Returns the raw text, which may be null when the JSON had no rating.
     */
    public String getRating() {
        return realmGet$rating();
    }

    public void setComments(String comments) {
        realmSet$comments(comments);
    }

    public void setCustomer(Customer customer) {
        realmSet$customer(customer);
    }

    public void setDate(ServerDate date) {
        realmSet$date(date);
    }

    public void setMerchant(Merchant merchant) {
        realmSet$merchant(merchant);
    }

    /**
     * Takes a long id, while OrderLoad holds its order id as a string.
     */
    public void setOrder_id(long order_id) {
        realmSet$order_id(order_id);
    }

    public void setRating(String rating) {
        realmSet$rating(rating);
    }

    @Override
    public String realmGet$comments() {
        return comments;
    }

    @Override
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public ServerDate realmGet$date() {
        return date;
    }

    @Override
    public Merchant realmGet$merchant() {
        return merchant;
    }

    @Override
    public long realmGet$order_id() {
        return order_id;
    }

    @Override
    public String realmGet$rating() {
        return rating;
    }

    @Override
    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$customer(Customer customer) {
        this.customer = customer;
    }

    @Override
    public void realmSet$date(ServerDate date) {
        this.date = date;
    }

    @Override
    public void realmSet$merchant(Merchant merchant) {
        this.merchant = merchant;
    }

    @Override
    public void realmSet$order_id(long order_id) {
        this.order_id = order_id;
    }

    @Override
    public void realmSet$rating(String rating) {
        this.rating = rating;
    }
}
