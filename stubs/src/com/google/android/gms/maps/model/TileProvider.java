// Stand-in for com.google.android.gms.maps.model.TileProvider (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** Supplies the tiles of a tile overlay (HeatmapTileProvider of android-maps-utils is one). */
public interface TileProvider {
    /** Returned by getTile for a place where there is no tile. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
