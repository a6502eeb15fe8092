// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps): the Maps SDK runs only through the Google Play services app, which is not here
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves. Zoom levels follow the Web Mercator tiling: at zoom z the world is
 * 256 * 2^z pixels wide.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1.0f);
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres the bounds in a box of width x height pixels, less the padding on each side, at the
     * highest zoom that shows them whole. The camera is turned north and untilted.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                double south = mercatorY(bounds.southwest.latitude);
                double north = mercatorY(bounds.northeast.latitude);
                double spanX = ((bounds.northeast.longitude - bounds.southwest.longitude) % 360.0 + 360.0) % 360.0 / 360.0;
                double spanY = Math.abs(north - south);
                double freeX = width - 2.0 * padding;
                double freeY = height - 2.0 * padding;
                if (freeX <= 0 || freeY <= 0) {
                    throw new IllegalStateException("Padding leaves no room in a " + width + "x" + height + " box");
                }
                double scale = Double.POSITIVE_INFINITY;
                if (spanX > 0) scale = Math.min(scale, freeX / (spanX * 256.0));
                if (spanY > 0) scale = Math.min(scale, freeY / (spanY * 256.0));
                float zoom = Double.isInfinite(scale) ? GoogleMap.MAX_ZOOM : (float) (Math.log(scale) / Math.log(2.0));
                double centreLat = latitudeOf((south + north) / 2.0);
                LatLng centre = new LatLng(centreLat, bounds.getCenter().longitude);
                return new CameraPosition(centre, zoom, 0.0f, 0.0f);
            }
        };
    }

    /** Web Mercator y of a latitude, 0 at the equator, in world widths. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4.0 + Math.toRadians(lat) / 2.0)) / (2.0 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2.0 * Math.atan(Math.exp(mercatorY * 2.0 * Math.PI)) - Math.PI / 2.0);
    }
}
