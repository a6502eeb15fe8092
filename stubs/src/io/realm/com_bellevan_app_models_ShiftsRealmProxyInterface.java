// Stand-in for Realm's generated accessor interface of Shifts: Realm's code generator is an Android build step that does not run here.
package io.realm;

import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.ShiftDriver;

public interface com_bellevan_app_models_ShiftsRealmProxyInterface {
    ShiftDriver realmGet$driver();
    void realmSet$driver(ShiftDriver driver);
    ServerDate realmGet$endTime();
    void realmSet$endTime(ServerDate endTime);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$name();
    void realmSet$name(String name);
    long realmGet$num_of_drivers();
    void realmSet$num_of_drivers(long num_of_drivers);
    RealmList realmGet$penalties();
    void realmSet$penalties(RealmList penalties);
    ServerDate realmGet$startTime();
    void realmSet$startTime(ServerDate startTime);
    String realmGet$status();
    void realmSet$status(String status);
}
