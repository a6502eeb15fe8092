// Stand-in for com.google.android.gms.maps.model.Dash (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** A drawn stretch of a stroke pattern. */
public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
