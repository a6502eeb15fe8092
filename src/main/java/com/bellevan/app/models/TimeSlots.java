/*
 * One day's entry: the day label and date, kept as strings exactly as received, plus that day's
 * list of TSlots, filled by Gson and persistable through Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class TimeSlots extends RealmObject implements Serializable {

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * No constructor is declared, so day, date and time_slots all start null and stay null when
     * their JSON keys are missing.
     */
    @SerializedName("time_slots")
    @Expose
    private RealmList<TSlots> time_slots;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public RealmList<TSlots> getTime_slots() {
        return time_slots;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime_slots(RealmList<TSlots> time_slots) {
        this.time_slots = time_slots;
    }

    /**
     * Builds a debug string; time_slots is added through RealmList's own toString, and a null list
     * prints as "null".
     */
    @Override
    public String toString() {
        return "TimeSlots{" +
                "day='" + day + '\'' +
                ", date='" + date + '\'' +
                ", time_slots=" + time_slots +
                '}';
    }
}
