// Stand-in for Realm's generated accessor interface of OrderCreatedBy: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_OrderCreatedByRealmProxyInterface {
    String realmGet$email();
    void realmSet$email(String email);
    long realmGet$id();
    void realmSet$id(long id);
    int realmGet$is_delivery_note_allowed();
    void realmSet$is_delivery_note_allowed(int is_delivery_note_allowed);
    int realmGet$is_invoice_allowed();
    void realmSet$is_invoice_allowed(int is_invoice_allowed);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$orderLatitude();
    void realmSet$orderLatitude(String orderLatitude);
    String realmGet$orderLongitude();
    void realmSet$orderLongitude(String orderLongitude);
}
