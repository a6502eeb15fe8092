/*
 * Enumerates fourteen module names; ordinals follow the listed order.
 */
package com.bellevan.app.models.enums;

public enum ModuleNames {
    Customer, Order, JourneyPlan, Assets, SubmitRequest, LoadOut, Redeem, WorkFlow, DayEnd, BulkScan, MultiPickup, DriverEarning, Trips, Sync
}
