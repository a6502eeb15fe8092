/*
 * Builds the intent that opens the place picker (AKPlacePicker's picker screen) centred on a
 * position. The picked place comes back in the result's "ADDRESS_INTENT" extra as an AddressData.
 */
package app.placepicker;

import android.app.Activity;
import android.content.Intent;

import com.app.akplacepicker.PlacePickerActivity;

/**
 * Each setter puts one extra and returns the builder for chaining; calling a setter twice keeps
 * the last value.
 */
public class PlacePickerBuilder {

    /**
     * Holds only extras; build copies it, so one builder can make several intents.
     */
    private final Intent intent = new Intent();

    public PlacePickerBuilder setApiKey(String apiKey) {
        intent.putExtra(PlacePickerActivity.EXTRA_API_KEY, apiKey);
        return this;
    }

    public PlacePickerBuilder setLatLng(double latitude, double longitude) {
        intent.putExtra(PlacePickerActivity.EXTRA_LATITUDE, latitude);
        intent.putExtra(PlacePickerActivity.EXTRA_LONGITUDE, longitude);
        return this;
    }

    public PlacePickerBuilder setZoom(float zoom) {
        intent.putExtra(PlacePickerActivity.EXTRA_ZOOM, zoom);
        return this;
    }

    public PlacePickerBuilder setAddressRequired(boolean required) {
        intent.putExtra(PlacePickerActivity.EXTRA_ADDRESS_REQUIRED, required);
        return this;
    }

    public PlacePickerBuilder setAccentColor(int colorRes) {
        intent.putExtra(PlacePickerActivity.EXTRA_ACCENT_COLOR, colorRes);
        return this;
    }

    public PlacePickerBuilder setTextColor(int colorRes) {
        intent.putExtra(PlacePickerActivity.EXTRA_TEXT_COLOR, colorRes);
        return this;
    }

    public PlacePickerBuilder setPrimaryColor(int color) {
        intent.putExtra(PlacePickerActivity.EXTRA_PRIMARY_COLOR, color);
        return this;
    }

    public PlacePickerBuilder setTitleColor(int colorRes) {
        intent.putExtra(PlacePickerActivity.EXTRA_TITLE_COLOR, colorRes);
        return this;
    }

    public PlacePickerBuilder setBackgroundColor(int colorRes) {
        intent.putExtra(PlacePickerActivity.EXTRA_BACKGROUND_COLOR, colorRes);
        return this;
    }

    public Intent build(Activity activity) {
        // Copies the extras into a new intent aimed at the picker activity, leaving the builder's
        // own intent without a target.
        return new Intent(intent).setClass(activity, PlacePickerActivity.class);
    }
}
