// Stand-in for com.google.android.gms.maps.model.TileOverlay (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

import java.util.List;

/** A tile overlay placed on a map by GoogleMap.addTileOverlay; getTile asks its provider. */
public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider tileProvider;

    /** Used by GoogleMap: the overlay joins {@code owner}, the map's list of tile overlays. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> owner) {
        if (options.tileProvider == null) {
            throw new IllegalArgumentException("tileProvider must be set");
        }
        this.owner = owner;
        this.tileProvider = options.tileProvider;
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }
}
