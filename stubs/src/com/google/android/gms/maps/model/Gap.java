// Stand-in for com.google.android.gms.maps.model.Gap (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** An undrawn stretch of a stroke pattern. */
public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
