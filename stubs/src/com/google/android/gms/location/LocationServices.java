// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the fused location client runs only through the Google Play services app, which is not here; fixes come from the platform LocationManager
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/** Hands out the location clients. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
