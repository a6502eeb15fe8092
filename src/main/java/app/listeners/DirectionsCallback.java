/*
 * Callback that receives a DirectionsResult from the Google Maps directions model.
 */
package app.listeners;

import com.google.maps.model.DirectionsResult;

public interface DirectionsCallback {

    void onDirectionsResult(DirectionsResult directionsResult);
}
