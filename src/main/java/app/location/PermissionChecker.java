/*
 * Checks runtime permissions for location and camera, and returns true at once below Android 6.0,
 * where permissions are granted at install. When the camera permission is not granted, the camera
 * methods also start a request and return false. The answer arrives later in the activity's or
 * fragment's permission result callback under the same request code.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionChecker {
    /**
     * Callers match permission results against this code.
     */
    private static final int RC_CAMERA_ACCESS = 5004;

    /**
     * Only checks fine location and never requests it.
     */
    public static boolean hasLocationPermission(Fragment fragment) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permission not needed
            return true;
        }

        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static boolean ensureCameraPermission(Activity activity){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permission not needed
            return true;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    RC_CAMERA_ACCESS);
        }
        return false;
    }

    /**
     * Requesting through the fragment sends the result to the fragment's own callback instead of
     * the activity's.
     */
    public static boolean ensureCameraPermission(Fragment fragment){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permission not needed
            return true;
        }

        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    RC_CAMERA_ACCESS);
        }
        return false;
    }

}
