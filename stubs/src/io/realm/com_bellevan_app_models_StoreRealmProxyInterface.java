// Stand-in for Realm's generated accessor interface of Store: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_StoreRealmProxyInterface {
    String realmGet$address();
    void realmSet$address(String address);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$latitude();
    void realmSet$latitude(String latitude);
    String realmGet$longitude();
    void realmSet$longitude(String longitude);
    String realmGet$name();
    void realmSet$name(String name);
    RealmList realmGet$storeItems();
    void realmSet$storeItems(RealmList storeItems);
    RealmList realmGet$storeItemsSummary();
    void realmSet$storeItemsSummary(RealmList storeItemsSummary);
}
