// Stand-in for Realm's generated accessor interface of OrderCity: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_OrderCityRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$name();
    void realmSet$name(String name);
}
