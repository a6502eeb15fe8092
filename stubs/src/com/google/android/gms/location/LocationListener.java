// Stand-in for com.google.android.gms.location.LocationListener (play-services-location): the fused location client runs only through the Google Play services app, which is not here; fixes come from the platform LocationManager
package com.google.android.gms.location;

import android.location.Location;

/** Receives one location fix. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
