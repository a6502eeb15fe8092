/*
 * Cash-on-delivery data of an order; the app shows its info message.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class CODLimits extends RealmObject implements Serializable {

    @Expose
    @SerializedName("info_msg")
    private String info_msg;

    public String getInfo_msg() {
        return info_msg;
    }
}
