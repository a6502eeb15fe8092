/*
 * Asks the Google Directions service for driving routes (with alternatives) between two points
 * (through waypoints when given), off the main thread, and hands the result to the callback on the main thread. A failed request
 * hands on null. cancel() drops a result that has not been delivered yet.
 */
package app.directions;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.maps.DirectionsApi;
import com.google.maps.GeoApiContext;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;

import app.listeners.DirectionsCallback;

public class DirectionsRequest {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public DirectionsRequest(final LatLng origin, final LatLng destination, final String apiKey, final DirectionsCallback callback) {
        this(origin, destination, null, apiKey, callback);
    }

    /**
     * A route through waypoints: stops written "lat,lng" and joined with "|" (the journey map asks
     * for the open orders' route this way); null or empty for none.
     */
    public DirectionsRequest(final LatLng origin, final LatLng destination, final String waypoints, final String apiKey,
                             final DirectionsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DirectionsResult result = null;
                GeoApiContext context = createContext(apiKey);
                try {
                    result = DirectionsApi.newRequest(context)
                            .mode(TravelMode.DRIVING)
                            .alternatives(true)
                            .origin(origin)
                            .destination(destination)
                            .waypoints(waypoints == null || waypoints.isEmpty() ? new String[0] : waypoints.split("\\|"))
                            .await();
                } catch (Exception e) {
                    Log.d("DirectionsRequest", "Directions failed: " + e.getMessage());
                } finally {
                    context.shutdown();
                }
                final DirectionsResult directionsResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            callback.onDirectionsResult(directionsResult);
                        }
                    }
                });
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * The service's host comes from the system property maps.base.url when it is set (as for
     * JourneyLocator's geocoding and the order form's distances), else Google's.
     */
    private static GeoApiContext createContext(String apiKey) {
        return new GeoApiContext.Builder().apiKey(apiKey)
                .baseUrlOverride(System.getProperty("maps.base.url", "https://maps.googleapis.com")).build();
    }
}
