/*
 * Holds one discount rule as sent by the server and as stored locally: Gson fills the fields from
 * JSON keys named by each @SerializedName, and Realm persists the same object, with the nested
 * Policy and DiscountType records stored as linked objects. The class has no logic beyond plain
 * accessors, so every rule about when a discount applies lives in the code that reads these
 * values. Implementing Serializable also lets Java serialization carry an instance. A managed
 * Realm instance is read through its accessors, so code should use the getters rather than the
 * fields.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class DiscountDynamic extends RealmObject implements Serializable {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The "is_active" key is held as a long, not a boolean. If the key is absent from the JSON,
     * the field keeps its default of 0.
     */
    @Expose
    @SerializedName("is_active")
    private long isActive;
    /**
     * The JSON key is "discountPolicy", but the Java name is policy. Renaming the field is
     * harmless, but changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("discountPolicy")
    private Policy policy;
    @Expose
    @SerializedName("discountType")
    private DiscountType discountType;
    /**
     * "discount" arrives as text, while "discountAmount" below is numeric. The two are separate
     * values, and neither is derived from the other here.
     */
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * The JSON key "discountAmount" maps to amount. A missing key leaves 0.0.
     */
    @Expose
    @SerializedName("discountAmount")
    private double amount;
    @Expose
    @SerializedName("applicable")
    private String applicable;
    @Expose
    @SerializedName("promotion_code")
    private String promotionCode;
    /**
     * Both quantity limits default to 0 when their keys are missing, and nothing here checks that
     * minQuantity is at most maxQuantity.
     */
    @Expose
    @SerializedName("max_quantity")
    private long maxQuantity;
    @Expose
    @SerializedName("min_quantity")
    private long minQuantity;
    @Expose
    @SerializedName("terms_and_conditions")
    private String termsAndConditions;
    @Expose
    @SerializedName("van")
    private String van;
    @Expose
    @SerializedName("route")
    private Route route;

    public DiscountDynamic() {
    }

    /**
     * Sets only id and name. Every other field stays null or 0, so such an instance carries no
     * type, policy or amount.
     */
    public DiscountDynamic(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public String getApplicable() {
        return applicable;
    }

    public String getDiscount() {
        return discount;
    }

    public DiscountType getDiscountType() {
        return discountType;
    }

    public long getId() {
        return id;
    }

    public long getIsActive() {
        return isActive;
    }

    public long getMaxQuantity() {
        return maxQuantity;
    }

    public long getMinQuantity() {
        return minQuantity;
    }

    public String getName() {
        return name;
    }

    public Policy getPolicy() {
        return policy;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public Route getRoute() {
        return route;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getVan() {
        return van;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplicable(String applicable) {
        this.applicable = applicable;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The parameter name is_active only mirrors the JSON key. The value is stored in isActive, and
     * serialization still uses "is_active".
     */
    public void setIsActive(long is_active) {
        this.isActive = is_active;
    }

    public void setMaxQuantity(long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setMinQuantity(long minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setVan(String van) {
        this.van = van;
    }
}
