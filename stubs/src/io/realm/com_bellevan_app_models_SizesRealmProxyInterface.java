// Stand-in for Realm's generated accessor interface of Sizes: Realm's code generator is an Android build step that does not run here.
package io.realm;

public interface com_bellevan_app_models_SizesRealmProxyInterface {
    double realmGet$height();
    void realmSet$height(double height);
    double realmGet$length();
    void realmSet$length(double length);
    double realmGet$weight();
    void realmSet$weight(double weight);
    double realmGet$width();
    void realmSet$width(double width);
}
