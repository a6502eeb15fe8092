// Stand-in for Realm's generated accessor interface of MerchantTypes: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_MerchantTypesRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$image_url();
    void realmSet$image_url(String image_url);
    String realmGet$merchant_name();
    void realmSet$merchant_name(String merchant_name);
}
