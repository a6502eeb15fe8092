// Stand-in for Realm's generated accessor interface of OrderRating: Realm's code generator is an Android build step that does not run here.
package io.realm;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.ServerDate;

public interface com_bellevan_app_models_OrderRatingRealmProxyInterface {
    String realmGet$comments();
    void realmSet$comments(String comments);
    Customer realmGet$customer();
    void realmSet$customer(Customer customer);
    ServerDate realmGet$date();
    void realmSet$date(ServerDate date);
    Merchant realmGet$merchant();
    void realmSet$merchant(Merchant merchant);
    long realmGet$order_id();
    void realmSet$order_id(long order_id);
    String realmGet$rating();
    void realmSet$rating(String rating);
}
