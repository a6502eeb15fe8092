/*
 * Records one location sample as a Realm-persisted object that Gson can also write as JSON under
 * the short keys given in each @SerializedName. The constructors stamp the sample with the current
 * time in two forms, a timestamp string and a readable datetime, and then fill in the coordinates
 * and device flags. Every public getter and setter goes through the realmGet$/realmSet$ accessors
 * rather than the fields, so a proxy subclass that overrides them sees every read and write. save
 * hands the finished sample to DatabaseManager.saveLocationLog.
 */
package com.bellevan.app.models;

import app.data.DatabaseManager;

import app.location.DateFormatter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_bellevan_app_models_LocationsLogRealmProxyInterface;

import java.util.Date;

public class LocationsLog extends RealmObject implements com_bellevan_app_models_LocationsLogRealmProxyInterface {

    /**
     * The value is stored and sent as an int, not a boolean, and its JSON key is "data", not the
     * field name.
     */
    @Expose
    @SerializedName("data")
    private int isdataEnable;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("datetime")
    private String datetime;

    @Expose
    @SerializedName("lat")
    private double lat;

    @Expose
    @SerializedName("lng")
    private double lng;

    @Expose
    @SerializedName("battery_status")
    private int battery_status;

    @Expose
    @SerializedName("bearing")
    private String bearing;

    /**
     * The JSON key is "gps"; like isdataEnable, this is an int flag.
     */
    @Expose
    @SerializedName("gps")
    private int isgpsEnable;

    @Expose
    @SerializedName("driver_status")
    private int isDriverStatus;

    @Expose
    @SerializedName("odometer_reading")
    private String odometer_reading;

    /**
     * This no-argument constructor leaves every field at its Java default (0, 0.0 or null), so no
     * timestamp or datetime is set.
     */
    public LocationsLog() {
        // The instanceof check succeeds only for a Realm proxy subclass; a plain instance skips
        // the context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Only the time and the coordinates are set here, so battery_status and the three flags stay
     * 0, and bearing and odometer_reading stay null.
     */
    public LocationsLog(double lat, double lng) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$timestamp(DateFormatter.currentTimestamp());
        // The datetime puts the two-digit month before the two-digit day, then a four-digit year
        // and a 24-hour time.
        realmSet$datetime(DateFormatter.formatDate(new Date(), "MM/dd/yyyy HH:mm:ss"));
        realmSet$lat(lat);
        realmSet$lng(lng);
    }

    /**
     * The argument order differs from the field order: battery_status comes first, then the gps,
     * data and driver flags, then bearing and odometer_reading.
     */
    public LocationsLog(double lat, double lng, int battery_status, int isgpsEnable, int isdataEnable, int isDriverStatus, String bearing,String odometer_reading) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$timestamp(DateFormatter.currentTimestamp());
        realmSet$datetime(DateFormatter.formatDate(new Date(), "MM/dd/yyyy HH:mm:ss"));
        realmSet$lat(lat);
        realmSet$lng(lng);
        realmSet$battery_status(battery_status);
        realmSet$isgpsEnable(isgpsEnable);
        realmSet$isdataEnable(isdataEnable);
        realmSet$isDriverStatus(isDriverStatus);
        realmSet$bearing(bearing);
        realmSet$odometer_reading(odometer_reading);
    }

    public int getBattery_status() {
        return realmGet$battery_status();
    }

    public String getBearing() {
        return realmGet$bearing();
    }

    public String getDatetime() {
        return realmGet$datetime();
    }

    public int getIsDriverStatus() {
        return realmGet$isDriverStatus();
    }

    public int getIsdataEnable() {
        return realmGet$isdataEnable();
    }

    public int getIsgpsEnable() {
        return realmGet$isgpsEnable();
    }

    /**
     * A NaN latitude is replaced by 0.0 and written back before returning, so this getter can
     * change stored state; for example, a sample with lat NaN returns 0.0, and later calls to
     * realmGet$lat also give 0.0.
     */
    public double getLat() {
        if (Double.isNaN(realmGet$lat())) {
            realmSet$lat(0.0);
        }
        return realmGet$lat();
    }

    /**
     * This applies the same NaN-to-0.0 replacement as getLat, to the longitude.
     */
    public double getLng() {
        if (Double.isNaN(realmGet$lng())) {
            realmSet$lng(0.0);
        }
        return realmGet$lng();
    }

    public String getOdometer_reading() {
        return realmGet$odometer_reading();
    }

    public String getTimestamp() {
        return realmGet$timestamp();
    }

    /**
     * This returns the same field as getIsdataEnable; both names read isdataEnable.
     */
    public int isIsdataEnable() {
        return realmGet$isdataEnable();
    }

    public int isIsgpsEnable() {
        return realmGet$isgpsEnable();
    }

    /**
     * Persistence is delegated completely; this object only passes itself along.
     */
    public void save(DatabaseManager databaseManager) {
        databaseManager.saveLocationLog(this);
    }

    public void setBattery_status(int battery_status) {
        realmSet$battery_status(battery_status);
    }

    public void setBearing(String bearing) {
        realmSet$bearing(bearing);
    }

    public void setDatetime(String datetime) {
        realmSet$datetime(datetime);
    }

    public void setIsDriverStatus(int isDriverStatus) {
        realmSet$isDriverStatus(isDriverStatus);
    }

    public void setIsdataEnable(int isdataEnable) {
        realmSet$isdataEnable(isdataEnable);
    }

    public void setIsgpsEnable(int isgpsEnable) {
        realmSet$isgpsEnable(isgpsEnable);
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public void setOdometer_reading(String odometer_reading) {
        realmSet$odometer_reading(odometer_reading);
    }

    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public String toString() {
        // The output leaves out odometer_reading and prints a fixed AppVersion text that no field
        // supplies. Unlike getLat and getLng, it shows a NaN coordinate as it is, without
        // rewriting it.
        return "LocationsLog{" +
                "timestamp='" + realmGet$timestamp() + '\'' +
                ", datetime='" + realmGet$datetime() + '\'' +
                ", lat=" + realmGet$lat() +
                ", lng=" + realmGet$lng() +
                ", battery_status=" + realmGet$battery_status() +
                ", isgpsEnable=" + realmGet$isgpsEnable() +
                ", isdataEnable=" + realmGet$isdataEnable() +
                ", isDriverStatus=" + realmGet$isDriverStatus() +
                ", AppVersion=1.0.0" +
                ", bearing='" + realmGet$bearing() + '\'' +
                '}';
    }

    /**
     * The realmGet$/realmSet$ pairs below implement com_bellevan_app_models_LocationsLogRealmProxyInterface and are the only code that reads or writes
     * the fields. Because the public accessors above all call them, overriding them in a subclass
     * changes where every value comes from.
     */
    @Override
    public int realmGet$battery_status() {
        return battery_status;
    }

    @Override
    public String realmGet$bearing() {
        return bearing;
    }

    @Override
    public String realmGet$datetime() {
        return datetime;
    }

    @Override
    public int realmGet$isDriverStatus() {
        return isDriverStatus;
    }

    @Override
    public int realmGet$isdataEnable() {
        return isdataEnable;
    }

    @Override
    public int realmGet$isgpsEnable() {
        return isgpsEnable;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public String realmGet$odometer_reading() {
        return odometer_reading;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$battery_status(int battery_status) {
        this.battery_status = battery_status;
    }

    @Override
    public void realmSet$bearing(String bearing) {
        this.bearing = bearing;
    }

    @Override
    public void realmSet$datetime(String datetime) {
        this.datetime = datetime;
    }

    @Override
    public void realmSet$isDriverStatus(int isDriverStatus) {
        this.isDriverStatus = isDriverStatus;
    }

    @Override
    public void realmSet$isdataEnable(int isdataEnable) {
        this.isdataEnable = isdataEnable;
    }

    @Override
    public void realmSet$isgpsEnable(int isgpsEnable) {
        this.isgpsEnable = isgpsEnable;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$odometer_reading(String odometer_reading) {
        this.odometer_reading = odometer_reading;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
