// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the fused location client runs only through the Google Play services app, which is not here; fixes come from the platform LocationManager
package com.google.android.gms.location;

/** The answer of a settings check whose settings are met. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
