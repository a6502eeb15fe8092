// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): the fused location client runs only through the Google Play services app, which is not here; fixes come from the platform LocationManager
package com.google.android.gms.location;

import android.location.LocationManager;

/**
 * How often and how precisely location updates are wanted. A new request asks for balanced power
 * accuracy every hour; until a fastest interval is set it follows the interval at one sixth.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    private boolean fastestIntervalSet;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        if (!fastestIntervalSet) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        fastestIntervalSet = true;
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("invalid quality: " + priority);
        }
    }

    /** The platform providers that serve this priority, best first. */
    String[] providers() {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
                return new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            case PRIORITY_NO_POWER:
                return new String[] {LocationManager.PASSIVE_PROVIDER};
            case PRIORITY_LOW_POWER:
                return new String[] {LocationManager.NETWORK_PROVIDER};
            default:
                return new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        }
    }
}
