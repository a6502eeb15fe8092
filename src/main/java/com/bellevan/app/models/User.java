/*
 * The logged-in driver as the log-in reply gives it: identity and contact, role, truck, the module
 * settings (configs), the location-logging interval, the order-alert minutes, PIN settings,
 * whether prices are shown, and the translation set.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only Gson builds this from the log-in reply: there is no explicit constructor, and setConfigs is
 * the only setter, so configs is the only part that can be replaced after parsing. A key missing
 * from the JSON leaves the Java default: 0 for id, logTime, accept_order_alert and
 * isPinAuthenticated, false for isShowPrice, and null for every object, string and list.
 */
public class User {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("salesmanName")
    private String salesmanName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * Nested object of its own: if the reply has no user_role key, this stays null, and
     * getUser_role().getId() then throws, so callers must check for null first.
     */
    @Expose
    @SerializedName("user_role")
    private UserRole user_role;

    /**
     * Same Vehicle type that Realm stores, but here it is only parsed into memory and is not saved
     * by this class.
     */
    @Expose
    @SerializedName("truck")
    private Vehicle truck;

    @Expose
    @SerializedName("configs")
    private ModuleConfigs configs;

    /**
     * Interval of location updates, in milliseconds.
     */
    @Expose
    @SerializedName("logTime")
    private long logTime;

    /**
     * Minutes before an order is due that the driver is alerted to accept it.
     */
    @Expose
    @SerializedName("accept_order_alert")
    private int accept_order_alert;

    /**
     * Declared as an int, not a boolean, so the reply must carry a number here; a JSON true/false
     * value makes Gson fail to parse the whole User.
     */
    @Expose
    @SerializedName("isPinAuthenticated")
    private int isPinAuthenticated;

    @Expose
    @SerializedName("pinCode")
    private String pinCode;

    /**
     * The getter is named getIsShowPrice and not isShowPrice; Gson maps only through the field and
     * its SerializedName, so renaming the getter does not change parsing.
     */
    @Expose
    @SerializedName("isShowPrice")
    private boolean isShowPrice;

    @Expose
    @SerializedName("sourceLanguage")
    private SourceLanguage sourceLanguage;

    /**
     * Holds a single SourceLanguage, while targetLanguages below holds a list of the same type;
     * the two are filled from different keys, and nothing here keeps them in step.
     */
    @Expose
    @SerializedName("targetLanguage")
    private SourceLanguage targetLanguage;

    @Expose
    @SerializedName("targetLanguages")
    private List<SourceLanguage> targetLanguages;

    @Expose
    @SerializedName("labelTranslations")
    private List<LabelTranslations> labelTranslations;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public UserRole getUser_role() {
        return user_role;
    }

    public Vehicle getTruck() {
        return truck;
    }

    public ModuleConfigs getConfigs() {
        return configs;
    }

    /**
     * Stores the given reference as it is, so the caller and this User share one ModuleConfigs
     * instance, and later changes to either object show in both.
     */
    public void setConfigs(ModuleConfigs configs) {
        this.configs = configs;
    }

    public long getLogTime() {
        return logTime;
    }

    public int getAccept_order_alert() {
        return accept_order_alert;
    }

    public int getIsPinAuthenticated() {
        return isPinAuthenticated;
    }

    public String getPinCode() {
        return pinCode;
    }

    public boolean getIsShowPrice() {
        return isShowPrice;
    }

    public SourceLanguage getSourceLanguage() {
        return sourceLanguage;
    }

    public SourceLanguage getTargetLanguage() {
        return targetLanguage;
    }

    public List<SourceLanguage> getTargetLanguages() {
        return targetLanguages;
    }

    public List<LabelTranslations> getLabelTranslations() {
        return labelTranslations;
    }

    /**
     * The user's role; role id 10 is a field-service user.
     */
    public static class UserRole {

        /**
         * Only the id key of the role object is mapped; Gson skips any other keys inside
         * user_role.
         */
        @Expose
        @SerializedName("id")
        private long id;

        public long getId() {
            return id;
        }
    }
}
