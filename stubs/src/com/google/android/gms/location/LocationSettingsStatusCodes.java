// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location): the fused location client runs only through the Google Play services app, which is not here; fixes come from the platform LocationManager
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Status codes of a failed settings check, beside the common ones. */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    /** The settings are not met and the user cannot change them (the provider is absent). */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
