// Stand-in for Realm's generated accessor interface of MeasurementUnit: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_MeasurementUnitRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$unit();
    void realmSet$unit(String unit);
}
