// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline placed on a map by GoogleMap.addPolyline. remove() takes it off that map. */
public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private float width;
    private final int color;

    /** Used by GoogleMap: the polyline joins {@code owner}, the map's list of polylines. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        owner.add(this);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void remove() {
        owner.remove(this);
    }
}
