/*
 * One delivery time slot: start and end times as text.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm stores instances as rows of their own table because of RealmObject, and Gson fills start
 * and end straight from the JSON keys of the same names; both stay raw text with no parsing or
 * checks, so any time arithmetic is up to the caller.
 */
public class TSlots extends RealmObject implements Serializable {

    @Expose
    @SerializedName("start")
    private String start;

    @Expose
    @SerializedName("end")
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
