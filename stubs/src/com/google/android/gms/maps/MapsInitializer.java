// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** The stand-in map classes need no set-up, so initialising always succeeds. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return ConnectionResult.SUCCESS;
    }
}
