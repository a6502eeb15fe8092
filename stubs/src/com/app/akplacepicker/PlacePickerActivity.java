// Stand-in for AKPlacePicker's place-picker screen: the library is on JitPack only and its map needs Google Maps and Places through the Play services app; this screen offers the position it was opened on and hands it back as the picked place.
package com.app.akplacepicker;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.akplacepicker.models.AddressData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the position (and its address when the platform geocoder knows one); "Select" returns it
 * with RESULT_OK in the "ADDRESS_INTENT" extra, Back returns RESULT_CANCELED.
 */
public class PlacePickerActivity extends Activity {

    public static final String EXTRA_API_KEY = "api_key";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ZOOM = "zoom";
    public static final String EXTRA_ADDRESS_REQUIRED = "address_required";
    public static final String EXTRA_ACCENT_COLOR = "accent_color";
    public static final String EXTRA_TEXT_COLOR = "text_color";
    public static final String EXTRA_PRIMARY_COLOR = "primary_color";
    public static final String EXTRA_TITLE_COLOR = "title_color";
    public static final String EXTRA_BACKGROUND_COLOR = "background_color";
    public static final String ADDRESS_INTENT = "ADDRESS_INTENT";

    private AddressData place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double latitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        double longitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        List<Address> addresses = new ArrayList<>();
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (found != null) {
                    addresses.addAll(found);
                }
            }
        } catch (Exception ignored) {
            // no address: the place keeps its coordinates as its name
        }
        String name = addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null
                ? latitude + ", " + longitude : addresses.get(0).getAddressLine(0);
        place = new AddressData(name, latitude, longitude, addresses);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(name);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(ADDRESS_INTENT, place));
                finish();
            }
        });
        root.addView(text);
        root.addView(select);
        setContentView(root);
    }
}
