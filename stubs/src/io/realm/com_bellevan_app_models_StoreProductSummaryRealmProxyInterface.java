// Stand-in for Realm's generated accessor interface of StoreProductSummary: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_StoreProductSummaryRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    long realmGet$order_id();
    void realmSet$order_id(long order_id);
    long realmGet$qty();
    void realmSet$qty(long qty);
    RealmList realmGet$storeItems();
    void realmSet$storeItems(RealmList storeItems);
}
