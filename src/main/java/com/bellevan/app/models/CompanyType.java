/*
 * The kind of company (its name decides most screens) and the feature flags that come with it: 1
 * means on.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Each flag is an int rather than a boolean, so callers compare it with 1; a key missing from the
 * JSON leaves the flag at 0, which reads as off.
 */
public class CompanyType extends RealmObject implements Serializable {

    @Expose
    @SerializedName("company_type_name")
    private String company_type_name;

    @Expose
    @SerializedName("is_credit_card")
    private int is_credit_card;

    @Expose
    @SerializedName("is_loadout_enabled")
    private int is_loadout_enabled;

    @Expose
    @SerializedName("is_multiple_pickup")
    private int is_multiple_pickup;

    @Expose
    @SerializedName("is_order_return_enabled")
    private int is_order_return_enabled;

    @Expose
    @SerializedName("is_pick_up")
    private int is_pick_up;

    /**
     * Returned exactly as parsed and null when the JSON lacks the key, so a caller comparing it
     * with a known name should guard for null first.
     */
    public String getCompany_type_name() {
        return company_type_name;
    }

    public int getIs_credit_card() {
        return is_credit_card;
    }

    public int getIs_loadout_enabled() {
        return is_loadout_enabled;
    }

    public int getIs_multiple_pickup() {
        return is_multiple_pickup;
    }

    public int getIs_order_return_enabled() {
        return is_order_return_enabled;
    }

    public int getIs_pick_up() {
        return is_pick_up;
    }
}
