/*
 * Pairs a numeric timezone_type with a timezone string as read from JSON, with no parsing or
 * validation, in a record that Realm can persist.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Timezone extends RealmObject implements Serializable {

    /**
     * No constructor sets these fields, so they start at Java defaults: 0 and null.
     */
    @SerializedName("timezone_type")
    @Expose
    private long timezoneType;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    public long getTimezoneType() {
        return timezoneType;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezoneType(long timezoneType) {
        this.timezoneType = timezoneType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
