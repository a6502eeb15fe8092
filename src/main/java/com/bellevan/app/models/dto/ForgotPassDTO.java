/*
 * Resets the password of a login.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All three fields are strings set one at a time; any field never set is null and is left out of
 * the JSON under Gson's default settings.
 */
public class ForgotPassDTO {

    @Expose
    @SerializedName("loginName")
    private String loginName;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Stores the given text as it is; the class does no encoding or checks before it is
     * serialized.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
