// Stand-in for Realm's generated accessor interface of LocationsLog: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_LocationsLogRealmProxyInterface {
    int realmGet$battery_status();
    void realmSet$battery_status(int battery_status);
    String realmGet$bearing();
    void realmSet$bearing(String bearing);
    String realmGet$datetime();
    void realmSet$datetime(String datetime);
    int realmGet$isDriverStatus();
    void realmSet$isDriverStatus(int isDriverStatus);
    int realmGet$isdataEnable();
    void realmSet$isdataEnable(int isdataEnable);
    int realmGet$isgpsEnable();
    void realmSet$isgpsEnable(int isgpsEnable);
    double realmGet$lat();
    void realmSet$lat(double lat);
    double realmGet$lng();
    void realmSet$lng(double lng);
    String realmGet$odometer_reading();
    void realmSet$odometer_reading(String odometer_reading);
    String realmGet$timestamp();
    void realmSet$timestamp(String timestamp);
}
