// Stand-in for Realm's generated accessor interface of OrderLoad: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_OrderLoadRealmProxyInterface {
    RealmList realmGet$allPackingUnits();
    void realmSet$allPackingUnits(RealmList allPackingUnits);
    String realmGet$description();
    void realmSet$description(String description);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$order_id();
    void realmSet$order_id(String order_id);
    double realmGet$packing_unit();
    void realmSet$packing_unit(double packing_unit);
    int realmGet$qty();
    void realmSet$qty(int qty);
}
