/*
 * The log-in request.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The constructor fills the credentials, while deviceId and userAuthenticated are set afterwards;
 * until then deviceId stays null and userAuthenticated stays 0.
 */
public class LoginDTO {

    @Expose
    @SerializedName("loginName")
    private String loginName;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("macAddress")
    private String macAddress;

    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    @Expose
    @SerializedName("userAuthenticated")
    private int userAuthenticated;

    /**
     * Stores the three values as given, with no null, empty or format check; a caller that needs
     * the device id in the request must also call setDeviceId.
     */
    public LoginDTO(String loginName, String password, String macAddress) {
        this.loginName = loginName;
        this.password = password;
        this.macAddress = macAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserAuthenticated(int userAuthenticated) {
        this.userAuthenticated = userAuthenticated;
    }
}
