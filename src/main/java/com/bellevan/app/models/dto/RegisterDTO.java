/*
 * The sign-up request.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no constructor; each field is set separately. Any field left unset is null, which
 * Gson's default settings omit from the JSON rather than send as null.
 */
public class RegisterDTO {

    @Expose
    @SerializedName("deviceId")
    private String deviceId;

    @Expose
    @SerializedName("loginName")
    private String loginName;

    /**
     * driverName and salespersonName are separate fields, and the class requires neither, so a
     * caller may set one, both or neither; no field is checked for emptiness or format.
     */
    @Expose
    @SerializedName("driverName")
    private String driverName;

    @Expose
    @SerializedName("contactNo")
    private String contactNo;

    @Expose
    @SerializedName("salespersonName")
    private String salespersonName;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("email")
    private String email;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setSalespersonName(String salespersonName) {
        this.salespersonName = salespersonName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
