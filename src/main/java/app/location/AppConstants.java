/*
 * App-wide values shared between screens and services: the runtime permissions asked for at start,
 * the customer picked on the dashboard, whether GPS was found off and when orders were last fetched.
 */
package app.location;

import android.Manifest;

public class AppConstants {

    public static int selectedCustomerId;
    /** 1 while the location service found GPS switched off. */
    public static int gpsOffFlag;
    public static long lastFetchTime;

    /** What the splash screen asks for before the app starts. */
    public static String[] getPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE};
    }
}
