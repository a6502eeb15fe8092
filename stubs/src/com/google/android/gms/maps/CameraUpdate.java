// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by CameraUpdateFactory and applied by GoogleMap. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, from the current one on a map view of the given size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight);
}
