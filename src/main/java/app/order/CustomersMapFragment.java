/*
 * Shows the customers from the settings data as coloured map markers and the driver's live
 * position as a truck marker. Once the map is ready it draws every customer and then selects
 * spinner item 3, which redraws the map with only approved customers due today. The other spinner
 * items redraw only customers within 1, 3 or 5 km of the last known location. Every marker is
 * mapped to a Customer in markerCustomers, which both the info-window adapter and the info-window
 * click handler read. The driver marker maps to a Customer filled from the stored user. Location
 * tracking and the MapView follow the fragment's lifecycle callbacks.
 */
package app.order;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.adapters.SpinnerAdapter;
import app.printing.BaseLocationFragment;
import app.receipt.PreferenceStore;
import app.receipt.ViewStyler;

public class CustomersMapFragment extends BaseLocationFragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener {

    private Button customersButton;
    private MapView mapView;
    private LinearLayout filterLayout;
    private GoogleMap googleMap;

    /**
     * Maps each marker on the map to the Customer behind it; showMarkers clears it together with
     * the map, and the driver's entry is replaced on each location update.
     */
    private HashMap<Marker, Customer> markerCustomers = new HashMap();
    private Company company;
    private Spinner distanceSpinner;
    /**
     * Kept so the previous truck marker and its lookup entry can be removed before a new one is
     * added.
     */
    private Marker driverMarker;

    /**
     * Adds one marker per customer on top of whatever is already on the map and fits the camera to
     * all of them. With no customers it only centres on the current location at zoom 12, if one is
     * known, and returns before the info-window listeners are set.
     */
    private void drawCustomerMarkers() {

        LatLng centreLatLng = new LatLng(25.2, 55.2);
        if (googleMap != null) {
            LatLngBounds.Builder latLongBoundsBuilder = new LatLngBounds.Builder();
            List<Customer> customers = getSettingsData().getCustomers();

            if (customers.size() == 0) {
                if (currentLocation != null) {
                    centreLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(centreLatLng).zoom(12).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                return;
            }
            for (Customer c : customers) {

                LatLng position = new LatLng(c.getLatitude(), c.getLongitude());
                latLongBoundsBuilder.include(position);
                // Changes the marker color according to the status of the customer
                float colorId;
                if (getCustomerStatus(c) == 2) {
                    colorId = BitmapDescriptorFactory.HUE_BLUE; //blue represents approved customers not due today
                } else if (getCustomerStatus(c) == 1) {
                    colorId = BitmapDescriptorFactory.HUE_GREEN; //green represents approved customers due today
                } else if (getCustomerStatus(c) == 0) {
                    colorId = BitmapDescriptorFactory.HUE_RED; //red represents the unapproved customers
                } else {
                    colorId = BitmapDescriptorFactory.HUE_RED;
                }
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(position)
                        .title(c.getName())
                        .icon(BitmapDescriptorFactory.defaultMarker(colorId));
                Marker marker = googleMap.addMarker(markerOptions);
                // Registers the marker so that the info window and its click handler can find this
                // customer.
                markerCustomers.put(marker, c);

                Log.d("CustomerSize", "--------------------:Marker Position:  " + markerOptions.getPosition());
                latLongBoundsBuilder.include(markerOptions.getPosition());

            }
            LatLngBounds bounds = latLongBoundsBuilder.build();

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Example: on a 1080 x 2340 pixel screen the padding is (int)(1080 * 0.1) = 108
            // pixels.
            int padding = (int) (Math.min(width, height) * 0.1); // offset from edges of the map 10% of screen
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

            googleMap.animateCamera(cu, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Runs only after the fit animation finishes; if that animation is cancelled,
                    // onCancel runs instead and this zoom is skipped.
                    CameraUpdate zout = CameraUpdateFactory.zoomBy(-30);
                    googleMap.animateCamera(zout);
                }

                @Override
                public void onCancel() {
                }
            });
            // These listeners are only set here, after at least one customer marker has been
            // drawn.
            googleMap.setOnInfoWindowClickListener(this);
            googleMap.setInfoWindowAdapter(new CustomerInfoWindowAdapter(LayoutInflater.from(getActivity())));
        }
    }

    /**
     * Show the customers within the selected distance of the driver
     *
     * @param currentLocation Current Location of the driver
     * @param radiusMeters    Radius of the area to search for
     */
    private void showNearbyCustomers(Location currentLocation, float radiusMeters) {
        // Keeps customers whose straight-line distance is at most the radius, so with 3000 m a
        // customer 2999.5 m away is shown. An empty result leaves the current markers in place and
        // only shows a toast.
        List<Customer> customers = getSettingsData().getCustomers();
        List<Customer> selectedCustomers = new ArrayList<>();
        if (customers == null || customers.size() < 0) {
            return;
        }

        for (int i = 0; i < customers.size(); i++) {
            Customer customer = customers.get(i);
            float customerDistance = distanceMeters(customer.getLatitude(), customer.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude());
            if (customerDistance <= radiusMeters) {
                selectedCustomers.add(customer);
            }
        }
        /**Show the markers for the customers within the range
         **/
        if (selectedCustomers.size() > 0) {
            showMarkers(selectedCustomers);

        } else {
            Toast.makeText(getActivity(), "No near by customer around you", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadCompany() {

        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Calculate the distance in metres between two points
     */
    public float distanceMeters(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] result = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, result);
        return result[0];

    }

    /*
    Computes the status of a customer:
    0 for unapproved customers, 1 for approved customers due today,
    2 for approved customers not due today
    * */
    private int getCustomerStatus(Customer customer) {
        try {
            // Unapproved customers return 0 before the weekday is computed.
            if (customer.getIs_approved() == 0) return 0;

            // get today's day number
            int Day = 0;
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Converts Calendar's numbering (Sunday 1 to Saturday 7) to Monday 1 to Sunday 7: on a
            // Wednesday DAY_OF_WEEK is 4, so Day is 3, and on a Sunday Day is 7.
            if (day == Calendar.SUNDAY) {
                Day = 7;
            } else {
                Day = day - 1;
            }

            String CustomerDays = customer.getCustomerDays();
            String todayDay = String.valueOf(Day);
            // A substring test: the customer counts as due today when the day string contains
            // today's digit anywhere, for example "1,3,5" on a Wednesday.
            if (CustomerDays.contains(todayDay) && (customer.getIs_approved() == 1)) {
                return 1;
            } else if (!(CustomerDays.contains(todayDay)) && (customer.getIs_approved() == 1)) {
                return 2;
            }
        } catch (Exception e) {
            // Any exception, such as a null day string, falls through to the final return 0, which
            // marks the customer unapproved.
            e.printStackTrace();
        }

        // Also reached when the approval value is neither 0 nor 1.
        return 0;
    }

    /**
     * Passes an empty argument bundle because this screen takes no parameters.
     */
    public static CustomersMapFragment newInstance() {
        CustomersMapFragment customerTFragment = new CustomersMapFragment();
        Bundle args = new Bundle();
        customerTFragment.setArguments(args);

        return customerTFragment;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_customers_map;
    }

    /**
     * Spinner positions 0, 1 and 2 mean radii of 1, 3 and 5 km and position 3 means today's
     * customers; any other position leaves distanceMeters at 0 and shows the "Please select"
     * toast.
     */
    private void onDistanceSelected(int position) {
        float distanceMeters = 0;

        if (position == 3) {
            showTodayCustomers();
            return;
        }

        switch (position) {
            case 0:
                distanceMeters = 1000; //1km range for the customers in the map
                break;
            case 1:
                distanceMeters = 3000; //3km range for the customers in the map
                break;
            case 2:
                distanceMeters = 5000; // 5km range for the customers in the map
                break;
            default:
                break;
        }

        if (distanceMeters > 0) {
            // currentLocation is set by onLocationChanged, so a distance picked before the first
            // fix only shows the "Location not found" toast.
            if (currentLocation != null) {
                showNearbyCustomers(currentLocation, distanceMeters);
            } else {
                Toast.makeText(getActivity(), "Location not found.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Please select Near by", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupFilterLayout(View mView) {
        // Applies the shared ViewStyler styling to the filter bar; filterLayout must already be
        // bound, which initViews does before calling this method.
        ViewStyler.styleView(filterLayout);
    }

    /**
     * Replaces the map markers with markers for the given customers
     *
     * @param customers
     */
    private void showMarkers(List<Customer> customers) {
        // Does nothing until the map is ready. It then clears all markers, including the driver's,
        // and their lookup entries before adding the new set.
        if (googleMap == null) {
            return;
        }
        if (googleMap != null) {
            googleMap.clear();
            if (markerCustomers != null) {
                markerCustomers.clear();
            }
        }

        LatLngBounds.Builder latLongBoundsBuilder = new LatLngBounds.Builder();
        double latitude;
        double longitude;
        for (int i = 0; i < customers.size(); i++) {
            latitude = customers.get(i).getLatitude();
            longitude = customers.get(i).getLongitude();
            LatLng position = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = null;
            float colorId;
            if (getCustomerStatus(customers.get(i)) == 2) {
                colorId = BitmapDescriptorFactory.HUE_BLUE; //blue represents approved customers not due today
            } else if (getCustomerStatus(customers.get(i)) == 1) {
                colorId = BitmapDescriptorFactory.HUE_GREEN; //green represents approved customers due today
            } else if (getCustomerStatus(customers.get(i)) == 0) {
                colorId = BitmapDescriptorFactory.HUE_RED; //red represents the unapproved customers
            } else {
                colorId = BitmapDescriptorFactory.HUE_RED;
            }

            markerOptions = new MarkerOptions()
                    .position(position)
                    .title(customers.get(i).getName())
                    .snippet(customers.get(i).getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(colorId));

            Marker marker = googleMap.addMarker(markerOptions);
            latLongBoundsBuilder.include(position);
            markerCustomers.put(marker, customers.get(i));

        }
    }

    /**
     * Uses the same Monday 1 to Sunday 7 day numbering as getCustomerStatus and keeps approved
     * customers whose day string contains today's number. Customers with no day string are skipped
     * rather than causing an exception.
     */
    private void showTodayCustomers() {

        List<Customer> todayCustomers = new ArrayList<>();

        List<Customer> allCustomers = new ArrayList<>();


        allCustomers = getSettingsData().getCustomers();

        // get today's day number
        int Day = 0;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY) {
            Day = 7;
        } else {
            Day = day - 1;
        }
        // add the Customer Today to the Array List
        String strDay = String.valueOf(Day);
        Customer customer;
        int _size = allCustomers.size();
        for (int i = 0; i < _size; i++) {
            customer = allCustomers.get(i);
            if (customer.getCustomerDays() != null && customer.getCustomerDays().contains(strDay) && (customer.getIs_approved() == 1)) {
                todayCustomers.add(customer);
            }
        }

        allCustomers.clear();
        allCustomers.addAll(todayCustomers);

        showMarkers(allCustomers);

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {


        getActivity().setTitle(getString(R.string.title_customers));

        MainActivity.setMenuLayoutVisible(false);
        customersButton = (Button) view.findViewById(R.id.cm_btn_customer);
        distanceSpinner = view.findViewById(R.id.distance_filter);
        customersButton.setOnClickListener(this);
        setupLocationTracking();

        filterLayout = (LinearLayout) view.findViewById(R.id.ll_map_filter);

        mapView = (MapView) view.findViewById(R.id.map_view_customer);
        // set up map view
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.distance_filter));
        // company comes from loadCompany in onCreate and is handed to the spinner adapter with the
        // distance labels.
        SpinnerAdapter adapter = new SpinnerAdapter(getActivity().getApplicationContext(), company, list);
        distanceSpinner.setAdapter(adapter);
        distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onDistanceSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The map arrives asynchronously. Until it does, googleMap is null, and
        // drawCustomerMarkers, showMarkers and the marker part of onLocationChanged all return
        // early.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // add customers markers
                googleMap = map;
                drawCustomerMarkers();
                // Selecting item 3 goes through the listener set above to onDistanceSelected,
                // which replaces the full set of markers with today's customers.
                distanceSpinner.setSelection(3);
            }
        });

        setupFilterLayout(view);
    }

    @Override
    public void onClick(View view) {
        // Switches the main activity to tab 1 and shows the customers list through the app
        // activity.
        if (R.id.cm_btn_customer == view.getId()) {
            getMainActivity().selectTab(1);
            getAppActivity().showFragment(CustomersFragment.newInstance(1), true, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        setupLocationTracking();

        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Cleared after the superclass call so no items added earlier remain.
        menu.clear();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*
        Stop the location updates while leaving this page
         */
        stopLocationTracking();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only entries with an id above 0 open the detail screen; the id comes from the marker's
        // Customer in markerCustomers, which for the driver marker is a Customer built in
        // onLocationChanged.
        if (markerCustomers.get(marker).getId() > 0) {
            CustomerDetailFragment customerDetailFragment = CustomerDetailFragment.newInstance(markerCustomers.get(marker).getId());
            getAppActivity().showFragment(customerDetailFragment, true, true);
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        // Stored before the map check, so distance filtering can use the fix even before the map
        // is ready.
        currentLocation = location;
        if (googleMap == null) {
            return;
        }

        LatLng centreLatLng = new LatLng(25.2, 55.2);
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        MarkerOptions marker = new MarkerOptions().position(latLng).title("driver").icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_icon_small));
        // Removes the old truck marker and its lookup entry so at most one driver marker is shown.
        if (driverMarker != null) {
            driverMarker.remove();
            markerCustomers.remove(driverMarker);
        }
        Marker currentMarker = googleMap.addMarker(marker);
        driverMarker = currentMarker;
        // The driver's info window uses the customer layout, so the stored user's name, salesman
        // name, email and phone are copied into a Customer, with empty strings for missing values.
        Customer driverDetails = new Customer();
        User user = PreferenceStore.getObject("user_pref", User.class);

        if (user != null) {
            driverDetails.setName(user.getName() != null ? user.getName() : "");
            driverDetails.setContactPerson(user.getSalesmanName() != null ? user.getSalesmanName() : "");
            driverDetails.setEmail(user.getEmail() != null ? user.getEmail() : "");
            driverDetails.setMobileNumber(user.getMobileNumber() != null ? user.getMobileNumber() : "");

        } else {
            driverDetails.setName("driver");
            driverDetails.setMobileNumber("");
            driverDetails.setContactPerson("");
            driverDetails.setEmail("");
        }

        markerCustomers.put(currentMarker, driverDetails);
        Log.i("", "");
        // Every location update centres the camera on the driver at zoom 11, replacing any view
        // fitted to the customer markers; each following animateCamera call stops the animation
        // before it, so the camera ends with the two-second animation to zoom 11.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
        //Zoom In
        googleMap.animateCamera(CameraUpdateFactory.zoomIn());

        // Zoom to zoom level 11, animating with a duration of 2 seconds.

        googleMap.animateCamera(CameraUpdateFactory.zoomTo(11), 2000, null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /*
         Remove the location updates while this page is paused
        */
        removeLocationUpdates();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /*
         Restart the location updates when this page is resumed
        */
        startLocationTracking();

        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * One inflated view is reused for every info window. getInfoWindow returns null, so the map
     * keeps its default window frame and asks getInfoContents for the content inside it.
     */
    public class CustomerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {


        private View view;
        private Customer customer;

        public CustomerInfoWindowAdapter(LayoutInflater inflater) {
            view = inflater.inflate(R.layout.customer_map_marker, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Finds the Customer for the tapped marker; every marker this class adds, the driver's
            // included, is put into markerCustomers.
            customer = markerCustomers.get(marker);

            // set customer's name
            TextView name = ((TextView) view.findViewById(R.id.cm_customer_name));
            name.setText(customer.getName() != null ? customer.getName() : "");

            // set customer's email
            TextView address = ((TextView) view.findViewById(R.id.cm_email));
            address.setText(customer.getEmail() != null ? customer.getEmail() : "");

            // set customer's phone-no.
            TextView phone = ((TextView) view.findViewById(R.id.cm_phone));
            phone.setText(customer.getMobileNumber() != null ? customer.getMobileNumber() : "");

            // set customer's contact person
            TextView contactPerson = ((TextView) view.findViewById(R.id.cm_contactname));
            contactPerson.setText(customer.getContactPerson() != null ? customer.getContactPerson() : "");

            return view;
        }
    }
}
