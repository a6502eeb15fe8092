// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** The tile provider of a new tile overlay. */
public final class TileOverlayOptions {
    TileProvider tileProvider;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
