// Stand-in for Realm's generated accessor interface of SpecialPrices: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_SpecialPricesRealmProxyInterface {
    double realmGet$price();
    void realmSet$price(double price);
    long realmGet$productId();
    void realmSet$productId(long productId);
}
