// Stand-in for com.google.android.gms.maps.model.JointType (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps.model;

/** How a polyline's segments are joined. */
public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;

    private JointType() {
    }
}
