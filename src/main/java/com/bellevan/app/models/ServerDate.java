/*
 * A date as the server sends it: the date itself ("dd-MM-yyyy HH:mm:ss" on the wire) and its
 * timestamp.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

public class ServerDate extends RealmObject implements Serializable {

    @Expose
    @SerializedName("date")
    private Date date;

    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
