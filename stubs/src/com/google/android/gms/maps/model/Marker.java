// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker placed on a map by GoogleMap.addMarker. remove() takes it off that map. */
public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private Object tag;

    /** Used by GoogleMap: the marker joins {@code owner}, the map's list of markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position");
        }
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        owner.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }
}
