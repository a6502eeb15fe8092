/*
 * Turns a coordinate into a short readable place name on a background thread and hands it to a
 * listener on the main thread. resolve stores the coordinate in a field that the inner task reads
 * when it runs, then starts the task only if the platform reports a geocoder. The background step
 * returns either a joined address or one of three localized failure messages. The main-thread step
 * counts failures in a shared preference before calling back. When no geocoder is present no task
 * starts and the listener is not called.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;

import app.receipt.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddressLookup {

    /**
     * Set by resolve and read by the task's background thread at the moment it runs, so a second
     * resolve call before that point changes which coordinate is looked up.
     */
    private LatLng location;
    /**
     * May be null, in which case onPostExecute skips the callback.
     */
    private AddressListener listener;

    public AddressLookup(AddressListener listener) {
        this.listener = listener;
    }

    public void resolve(LatLng location) {
        this.location = location;
        // Without a geocoder backend the method returns silently and the listener receives
        // nothing.
        if (Geocoder.isPresent()) {
            new AddressTask().execute();
        }
    }

    public class AddressTask extends AsyncTask<Location, Void, String> {

        /**
         * The Location varargs are unused; execute() is called with none and the coordinate comes
         * from the outer field.
         */
        @Override
        protected String doInBackground(Location... params) {

            Geocoder geocoder;

            try {
                // A failed construction yields null, which onPostExecute neither counts as a
                // failure nor treats as an address, and passes straight to the listener.
                geocoder = new Geocoder(BaseApplication.getInstance(), Locale.getDefault());
            } catch (Exception ex) {
                return  null;
            }

            List<Address> addresses = null;
            String resultMessage = "";
            try {
                // With no coordinate, addresses stays null and the result becomes the no-address
                // message below.
                if (location != null) {
                    addresses = geocoder.getFromLocation(
                            location.lat,
                            location.lng,
                            // Get just a single address.
                            1);
                }
            } catch (IOException ioException) {
                // Catch network or other I/O problems.
                resultMessage = BaseApplication.getInstance().getString(R.string.service_not_available);
                Log.e("GeoLocation", resultMessage + ". " +
                        "Latitude = " + location.lat +
                        ", Longitude = " + location.lng, ioException);
                return resultMessage;
            } catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid latitude or longitude values.
                resultMessage = BaseApplication.getInstance().getString(R.string.invalid_lat_long_used);
                Log.e("GeoLocation", resultMessage + ". " +
                        "Latitude = " + location.lat +
                        ", Longitude = " + location.lng, illegalArgumentException);
                return resultMessage;
            }

            // Handle case where no address was found.
            if (addresses == null || addresses.size()  == 0) {
                resultMessage = BaseApplication.getInstance().getString(R.string.no_address_found);
                Log.e("GeoLocation", resultMessage);
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragments = new ArrayList<String>();

                // Empty parts are skipped, so a feature name of 12, no sublocality and a locality
                // of Springfield give "12 Springfield". If all three are empty the result is an
                // empty string, which matches no failure message and leaves the counter alone.
                if (!TextUtils.isEmpty(address.getFeatureName()))
                    addressFragments.add(address.getFeatureName());
                if (!TextUtils.isEmpty(address.getSubLocality()))
                    addressFragments.add(address.getSubLocality());
                if (!TextUtils.isEmpty(address.getLocality()))
                    addressFragments.add(address.getLocality());

                resultMessage = TextUtils.join(" ", addressFragments);
            }

            return resultMessage;
        }

        @Override
        protected void onPostExecute(String result) {

            // Failure is recognized by comparing the text, ignoring case, with the same three
            // localized messages. The counter goes from 0 to 1, from 1 to 2, and from 2 or any
            // other value back to 0, so it cycles through three states; a success does not reset
            // it.
            if (result != null && (result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.service_not_available)) ||
                    result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.invalid_lat_long_used)) ||
                    result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.no_address_found)))) {
                int pref = PreferenceStore.getInt("location_service_update", 0);
                if (pref == 0 || pref == 1) {
                    PreferenceStore.putInt("location_service_update", 1 + pref);
                } else {
                    PreferenceStore.putInt("location_service_update", 0);
                }
            }

            // Every outcome reaches the listener, including null and the failure messages, so the
            // listener must tell them apart itself.
            if(listener != null) {
                listener.onAddressResolved2(result);
            }
        }
    }

    /**
     * Implemented by callers to receive the result on the main thread, where AsyncTask runs
     * onPostExecute.
     */
    public interface AddressListener {
        void onAddressResolved2(String result);
    }
}
