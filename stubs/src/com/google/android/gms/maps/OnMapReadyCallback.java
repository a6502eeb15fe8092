// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps;

/** Called by MapView.getMapAsync on the main thread once the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
