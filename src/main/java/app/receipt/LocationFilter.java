/*
 * Smooths a track of location fixes with a one-state Kalman filter per coordinate. Each fix moves
 * the estimate towards itself by a gain that weighs the estimate's uncertainty, which grows with
 * the time since the last fix and the expected speed, against the fix's accuracy. The location
 * services and screens read the estimate back and count the fixes they reject in rejectCount.
 */
package app.receipt;

public class LocationFilter {

    /** Accuracy below one metre is taken as one metre. */
    private static final float MIN_ACCURACY = 1;

    /** Consecutive fixes the caller rejected against this filter; the caller resets it. */
    public int rejectCount = 0;

    /** Expected speed in metres per second, used when process is given none. */
    private final float defaultSpeed;
    private long timeMillis;
    private double latitude;
    private double longitude;
    /** Uncertainty of the estimate in square metres; negative until the first fix. */
    private double variance = -1;

    public LocationFilter(float speedMetresPerSecond) {
        this.defaultSpeed = speedMetresPerSecond;
    }

    /**
     * Feeds one fix: its position, its accuracy in metres, its time in milliseconds (any origin,
     * as long as it is the same for the whole track) and the expected speed in metres per second.
     * The first fix becomes the estimate as it is.
     */
    public void process(double lat, double lng, float accuracy, long time, float speed) {
        if (accuracy < MIN_ACCURACY) accuracy = MIN_ACCURACY;
        if (speed <= 0) speed = defaultSpeed;
        if (variance < 0) {
            timeMillis = time;
            latitude = lat;
            longitude = lng;
            variance = accuracy * accuracy;
            return;
        }
        long elapsed = time - timeMillis;
        if (elapsed > 0) {
            // The position may have moved by speed * time since the last fix.
            variance += elapsed * speed * speed / 1000.0;
            timeMillis = time;
        }
        double gain = variance / (variance + accuracy * accuracy);
        latitude += gain * (lat - latitude);
        longitude += gain * (lng - longitude);
        variance = (1 - gain) * variance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
