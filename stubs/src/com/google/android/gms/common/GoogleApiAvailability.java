// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): the real check looks for the Google Play services app, which is not here; this one answers for the stand-ins
package com.google.android.gms.common;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the services the app uses are there. Here they are the stand-ins, which hand on
 * to the platform location service: they are available when the device has one.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return GoogleApiAvailabilityLight.getInstance().isUserResolvableError(errorCode);
    }
}
