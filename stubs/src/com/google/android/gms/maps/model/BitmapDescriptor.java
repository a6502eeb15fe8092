// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image: a bitmap, a drawable resource, or the default marker in a hue. */
public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
