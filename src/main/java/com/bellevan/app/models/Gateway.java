/*
 * Holds one payment gateway's configuration as the server sends it: the gateway name plus several
 * key, id and token strings, each mapped by @SerializedName from its JSON key and persisted by
 * Realm. Most Java names match their JSON keys; only gateway_name differs. There is no explicit
 * constructor, so the implicit public no-argument constructor serves both Realm and Gson. The
 * accessors simply read and write the fields, with no validation or null handling.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Gateway extends RealmObject implements Serializable {
    /**
     * The JSON key is "gateway" but the field is gateway_name. A null value means the key was
     * absent.
     */
    @Expose
    @SerializedName("gateway")
    private String gateway_name;
    @Expose
    @SerializedName("public_key")
    private String public_key;
    @Expose
    @SerializedName("private_key")
    private String private_key;
    /**
     * Client and server SDK keys are stored as separate strings, and both are handed out unchanged
     * by their getters.
     */
    @Expose
    @SerializedName("mobile_sdk_client_key")
    private String mobile_sdk_client_key;
    @Expose
    @SerializedName("mobile_sdk_server_key")
    private String mobile_sdk_server_key;
    @Expose
    @SerializedName("app_id")
    private String app_id;
    @Expose
    @SerializedName("access_token")
    private String access_token;
    @Expose
    @SerializedName("profile_id")
    private String profile_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public String getMobile_sdk_client_key() {
        return mobile_sdk_client_key;
    }

    public String getMobile_sdk_server_key() {
        return mobile_sdk_server_key;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public void setMobile_sdk_client_key(String mobile_sdk_client_key) {
        this.mobile_sdk_client_key = mobile_sdk_client_key;
    }

    public void setMobile_sdk_server_key(String mobile_sdk_server_key) {
        this.mobile_sdk_server_key = mobile_sdk_server_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }
}
