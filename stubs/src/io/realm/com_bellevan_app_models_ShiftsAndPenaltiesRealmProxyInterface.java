// Stand-in for Realm's generated accessor interface of ShiftsAndPenalties: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_ShiftsAndPenaltiesRealmProxyInterface {
    RealmList realmGet$shifts();
    void realmSet$shifts(RealmList shifts);
}
