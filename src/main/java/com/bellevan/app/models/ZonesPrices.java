/*
 * A price entry between a pickup zone and a delivery zone.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZonesPrices {

    @Expose
    @SerializedName("pickupZone")
    private Zones pickupZone;

    @Expose
    @SerializedName("deliveryZone")
    private Zones deliveryZone;

    public Zones getPickupZone() {
        return pickupZone;
    }

    public Zones getDeliveryZone() {
        return deliveryZone;
    }
}
