/*
 * Wraps a single list of Shifts read from the JSON key shifts. Penalties appear only nested inside
 * each Shifts, not as a list of their own. The constructor leaves the list null, so getShifts
 * returns null on a plain instance until setShifts runs or Gson fills it.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_ShiftsAndPenaltiesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ShiftsAndPenalties  extends RealmObject implements com_bellevan_app_models_ShiftsAndPenaltiesRealmProxyInterface {

    @Expose
    @SerializedName("shifts")
    private RealmList<Shifts> shifts;


    public RealmList<Shifts> getShifts() {
        return realmGet$shifts();
    }

    public ShiftsAndPenalties() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setShifts(RealmList<Shifts> shifts) {
        this.realmSet$shifts(shifts);
    }

    @Override
    public RealmList realmGet$shifts() {
        return this.shifts;
    }

    @Override
    public void realmSet$shifts(RealmList shifts) {
        this.shifts = shifts;
    }
}
