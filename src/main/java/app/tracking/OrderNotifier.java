/*
 * Handles one location fix of the driver, as the location services and the order screens hand it
 * over (the screens after a delivery, with the order). The fix, its bearing and, once resolved,
 * its address are saved where the app reads the driver's last position (location_bg_lat,
 * location_bg_lng, location_bearing, location_bg_address). Online, the fix goes to the server's
 * location log with the battery, GPS, data and duty flags; offline, or when the server does not
 * take it, it is kept as a LocationsLog that LocationSync sends later.
 */
package app.tracking;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.events.LocationUpdatedOnServer;
import com.google.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;

public class OrderNotifier implements AddressLookup.AddressListener, ResultCallback<Object> {

    private final Context context;
    private final Location location;
    /** "1" when the fix is the place an order was delivered, with that order's id. */
    private final String isOrderDelivered;
    private final String orderId;
    private final DatabaseManager database = new DatabaseManager();
    private int battery;
    private int gpsState;
    private int networkState;
    private int driverState;
    private double bearing;

    public OrderNotifier(Context context, Location location) {
        this(context, location, "0", "");
    }

    public OrderNotifier(Context context, Location location, String isOrderDelivered, String orderId) {
        this.context = context;
        this.location = location;
        this.isOrderDelivered = isOrderDelivered;
        this.orderId = orderId;
        if (location == null) {
            return;
        }
        battery = MainActivity.batteryLevel;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsState = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
        networkState = NetworkState.getInstance().isConnected() ? 1 : 0;
        driverState = new AppPrefs(context).isDriverStatus(context) ? 1 : 0;
        bearing = bearing();
        PreferenceStore.putLong("location_bg_lat", Double.doubleToRawLongBits(location.getLatitude()));
        PreferenceStore.putLong("location_bg_lng", Double.doubleToRawLongBits(location.getLongitude()));
        PreferenceStore.putLong("location_bearing", Double.doubleToRawLongBits(bearing));
        if (networkState == 1) {
            new AddressLookup(this).resolve(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            keepOffline();
        }
    }

    /** The fix's own bearing, or else the bearing from the last saved fix to this one. */
    private double bearing() {
        if (location.hasBearing()) {
            return location.getBearing();
        }
        long lastLat = PreferenceStore.getLong("location_bg_lat", 0L);
        long lastLng = PreferenceStore.getLong("location_bg_lng", 0L);
        if (lastLat == 0L && lastLng == 0L) {
            return 0;
        }
        Location last = new Location("");
        last.setLatitude(Double.longBitsToDouble(lastLat));
        last.setLongitude(Double.longBitsToDouble(lastLng));
        return (last.bearingTo(location) + 360) % 360;
    }

    @Override
    public void onAddressResolved2(String address) {
        if (address == null) {
            address = "";
        }
        PreferenceStore.putString("location_bg_address", address);
        RestClient restClient = new RestClient(context, database);
        if (isOrderDelivered.equals("1")) {
            restClient.logCurrentLocation(location.getLatitude(), location.getLongitude(), address, "", battery, gpsState,
                    networkState, driverState, "", isOrderDelivered, orderId, "", this);
        } else {
            restClient.logLocation(location.getLatitude(), location.getLongitude(), address, "", battery, gpsState,
                    networkState, driverState, "", this);
        }
    }

    @Override
    public void onResult(Object data, boolean success, String message) {
        if (success) {
            EventBus.getDefault().post(new LocationUpdatedOnServer());
        } else {
            keepOffline();
        }
    }

    private void keepOffline() {
        new LocationsLog(location.getLatitude(), location.getLongitude(), battery, gpsState, networkState, driverState,
                String.valueOf(bearing), "").save(database);
    }
}
