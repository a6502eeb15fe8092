/*
 * Resolves a coordinate into a label made of the sublocality and locality, first with the platform
 * geocoder and, when that fails, through the Google geocoding web service. resolve stores the
 * coordinate in a field that both inner tasks use, and starts GeocoderTask only if a geocoder is
 * present. GeocoderTask's main-thread step reports its result to the callback. In some failure
 * cases it also starts GoogleGeocodeTask, whose result later reaches the same callback, so one
 * resolve call can produce two callbacks.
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

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyLocator {

    /**
     * Read by GeocoderTask in the background and handed to GoogleGeocodeTask. When it is null, no
     * lookup request is sent.
     */
    private LatLng location;
    private JourneyCallback listener;

    public JourneyLocator(JourneyCallback listener) {
        this.listener = listener;
    }

    public void resolve(LatLng location) {
        this.location = location;
        if (Geocoder.isPresent()) {
            new GeocoderTask().execute();
        }
    }

    public class GeocoderTask extends AsyncTask<Location, Void, String> {
        /**
         * The varargs are unused; execute() passes none, and the coordinate comes from the outer
         * field.
         */
        @Override
        protected String doInBackground(Location... params) {

            Geocoder geocoder;

            try {
                // If the geocoder cannot be created the task returns null, which onPostExecute
                // treats as the signal to go straight to the web service.
                geocoder = new Geocoder(BaseApplication.getInstance(), Locale.getDefault());
            } catch (Exception ex) {
                return null;
            }

            List<Address> addresses = null;
            String resultMessage = "";
            try {
                // With no coordinate, addresses stays null and the flow falls into the no-address
                // branch.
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
                Log.e("GeoLocationArea", resultMessage, ioException);
                return resultMessage;
            } catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid latitude or longitude values.
                resultMessage = BaseApplication.getInstance().getString(R.string.invalid_lat_long_used);
                Log.e("GeoLocationArea", resultMessage + ". " +
                        "Latitude = " + location.lat +
                        ", Longitude = " + location.lng, illegalArgumentException);
                return resultMessage;
            }

            // Handle case where no address was found.
            if (addresses == null || addresses.size() == 0) {
                resultMessage = BaseApplication.getInstance().getString(R.string.no_address_found);
                Log.e("GeoLocationArea", resultMessage);
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragments = new ArrayList<String>();

                // Only the sublocality and locality are kept, joined by a comma with no space.
                // Downtown and Springfield give "Downtown,Springfield", Springfield alone gives
                // "Springfield", and two empty parts give an empty string that counts as neither
                // success nor failure.
                if (!TextUtils.isEmpty(address.getSubLocality()))
                    addressFragments.add(address.getSubLocality());
                if (!TextUtils.isEmpty(address.getLocality()))
                    addressFragments.add(address.getLocality());

                resultMessage = TextUtils.join(",", addressFragments);
            }

            return resultMessage;
        }

        @Override
        protected void onPostExecute(String result) {
            // Null comes only from a failed Geocoder construction. The fallback is started here,
            // but the callback below still receives the null first.
            if (result == null) {
                if (location != null) {
                    GoogleGeocodeTask googleGeocodeTask = new GoogleGeocodeTask(BaseApplication.getInstance().getString(R.string.map_key));
                    googleGeocodeTask.execute(location);

                }
            } else if (result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.service_not_available)) ||
                    result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.invalid_lat_long_used)) ||
                    result.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.no_address_found))) {
                // Counts geocoder failures across calls in a shared preference, and a success
                // never resets it. The values 0 and 1 step up by one; any other value resets to 0
                // and starts the web fallback. Starting from 0, the first two failures only report
                // the message, and the third also queries the web service.
                int pref = PreferenceStore.getInt("location_journey_update", 0);
                if (pref == 0 || pref == 1) {
                    PreferenceStore.putInt("location_journey_update", 1 + pref);
                } else {
                    PreferenceStore.putInt("location_journey_update", 0);
                    if (location != null) {
                        GoogleGeocodeTask googleGeocodeTask = new GoogleGeocodeTask(BaseApplication.getInstance().getString(R.string.map_key));
                        googleGeocodeTask.execute(location);
                    }
                }
            }

            // Runs for every outcome, so on the fallback paths the caller sees the failure text or
            // null before the web result arrives.
            if (listener != null) {
                listener.onAddressResolved(result);
            }
        }
    }

    /**
     * Its result goes to the same callback as GeocoderTask's, on the main thread.
     */
    public class GoogleGeocodeTask extends AsyncTask<LatLng, Void, String> {

        /***If the Geocoder doesn't work, we'll try to use the google endpoint instead ***/

        private String apiKey;

        public GoogleGeocodeTask (String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        protected String doInBackground(com.google.maps.model.LatLng... args) {
            // A missing key makes the background step throw, so the task ends with an exception
            // instead of a callback.
            if (apiKey == null) {
                throw new IllegalStateException("Pass in a geocode api key in the ReverseGeoCoder constructor");
            }

            com.google.maps.model.LatLng latLng = args[0];
            String lat = String.valueOf(latLng.lat);
            String lng = String.valueOf(latLng.lng);

            // The base address can be overridden with the maps.base.url system property; the
            // coordinate and the key are appended as query parameters.
            String endpoint = System.getProperty("maps.base.url", "https://maps.googleapis.com") + "/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=" + apiKey;
            //get an address

            // The key is left out of the log
            Log.d(" ", "Requesting gecoding endpoint for : " + lat + "," + lng);
            String theAddress = null;

            //create the https object
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection connection = null;
            BufferedReader bufferedReader = null;
            try {

                URL url = null;
                try {
                    url = new URL(endpoint);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    connection = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                BufferedInputStream bd = new BufferedInputStream(connection.getInputStream());

                bufferedReader = new BufferedReader(new InputStreamReader(bd));

                String line;
                // Lines are joined without separators, which does no harm to JSON text.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                String response = stringBuilder.toString();

                //convert to json object and start searching
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                // A status of OK with results gives the first formatted_address, and OK with an
                // empty results array gives "No Location Found". Any other status gives null.
                String status = jObject.getString("status");
                if (status.equals("OK")) {
                    JSONArray results = jObject.getJSONArray("results");
                    if (results.length() > 0) {
                        JSONObject firstResult = results.getJSONObject(0);
                        theAddress = firstResult.getString("formatted_address");
                        Log.d(" ", "First result's address : " + theAddress);
                    } else {
                        Log.d(" ", "There were no results.");
                        return "No Location Found";
                    }
                } else {
                    Log.w(" ", "Geocode request status not OK, it was " + status);
                    Log.w(" ", "Did you enable the geocode in the google cloud api console? Is it the right api key?");
                    theAddress = null;
                }


            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return theAddress;
        }

        @Override
        protected void onPostExecute(String geocodeResult) {
            super.onPostExecute(geocodeResult);

            // Null is replaced with "No Location Found", so the callback never receives null from
            // this task.
            if (geocodeResult != null) {
                if (listener != null) {
                    listener.onAddressResolved(geocodeResult);
                }
            } else {
                Log.d(" ", "Did not find an address, UI not being updated");
                if (listener != null) {
                    listener.onAddressResolved("No Location Found");
                }
            }

        }
    }


    /**
     * Receives both the platform geocoder's result, which may be null or a failure message, and
     * the web service's text.
     */
    public interface JourneyCallback {
        void onAddressResolved(String result);
    }
}
