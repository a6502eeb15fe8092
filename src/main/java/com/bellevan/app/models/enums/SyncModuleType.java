/*
 * The parts of the app that sync with the server. A constant's name is also the type text that
 * SyncedModule and SyncLogger keep, and find turns that text back into the constant.
 */
package com.bellevan.app.models.enums;

public enum SyncModuleType {
    Pre_Requisite,
    Customer,
    Orders,
    Asset,
    SubmitRequest,
    LoadOut,
    DayEnd,
    WorkFlow,
    JourneyPlan,
    LocationLog;

    /**
     * The constant among values whose text matches name, ignoring case; null if none does.
     */
    public static SyncModuleType find(CharSequence name, SyncModuleType[] values) {
        if (name == null) {
            return null;
        }
        for (SyncModuleType value : values) {
            if (value.toString().equalsIgnoreCase(name.toString())) {
                return value;
            }
        }
        return null;
    }
}
