// Stand-in for Realm's generated accessor interface of Status: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_StatusRealmProxyInterface {
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
}
