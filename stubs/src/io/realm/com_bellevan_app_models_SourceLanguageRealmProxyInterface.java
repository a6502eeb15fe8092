// Stand-in for Realm's generated accessor interface of SourceLanguage: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_SourceLanguageRealmProxyInterface {
    String realmGet$code();
    void realmSet$code(String code);
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$position();
    void realmSet$position(int position);
}
