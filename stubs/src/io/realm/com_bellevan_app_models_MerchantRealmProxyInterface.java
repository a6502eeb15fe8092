// Stand-in for Realm's generated accessor interface of Merchant: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_MerchantRealmProxyInterface {
    String realmGet$address();
    void realmSet$address(String address);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$image_url();
    void realmSet$image_url(String image_url);
    double realmGet$latitude();
    void realmSet$latitude(double latitude);
    double realmGet$longitude();
    void realmSet$longitude(double longitude);
    String realmGet$name();
    void realmSet$name(String name);
}
