// Stand-in for com.google.android.gms.maps.model.PatternItem (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** One piece of a stroke pattern (a dash or a gap), with its length in pixels. */
public class PatternItem {
    final float length;

    PatternItem(float length) {
        if (length < 0.0f) {
            throw new IllegalArgumentException("Invalid pattern length: " + length);
        }
        this.length = length;
    }
}
