/*
 * Shows a driving route on a map for one customer, or for a customer and an order, and labels the
 * route ends with markers whose info windows show customer, company or driver details. The factory
 * methods put the customer and order in static fields. initViews loads the first company and the
 * user's configs, then sets up the MapView; both its ready callback and later location fixes call
 * drawRoute. drawRoute picks an origin and destination from the order, the company's acceptance
 * flag, the customer's pickup flag and routeStep, then requestDirections hands them to a
 * DirectionsRequest. Its callback draws polylines, moves the camera and adds markers, and calls
 * drawRoute again while legs remain. markerCustomers links markers to the customer that the info
 * window adapter and the click handler read.
 */
package app.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.User;

import app.listeners.DirectionsCallback;
import app.directions.DirectionsRequest;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment that acts as its own info-window click listener; its view click handler does nothing,
 * so taps reach the map only through marker info windows.
 */
public class CustomerMapFragment extends BaseLocationFragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Static, so the most recent factory call sets the customer for every instance; when it is
     * null, drawRoute shows "No Customer Found" and draws nothing.
     */
    private static Customer customer;
    /**
     * Static like customer; newInstance resets it to null, which sends drawRoute and
     * addRouteMarkers into their customer-only branches.
     */
    private static Order order;
    /**
     * Filled by addRouteMarkers with the marker-to-customer pairs that getInfoContents and
     * onInfoWindowClick look up; a start marker added without a put has no entry here. Entries are
     * only added, so each route draw adds more.
     */
    private HashMap<Marker, Customer> markerCustomers=new HashMap<Marker, Customer>();
    private Company company;
    /**
     * Index of the route leg being drawn; the directions callback increments it after every
     * result, whether or not a route was found.
     */
    private int routeStep;
    /**
     * 2 only when the company is accepted and the customer is not a pickup, giving
     * driver-to-company and company-to-customer legs; otherwise it stays 0, so the first callback
     * moves routeStep to 1 and stops.
     */
    private int routeStepCount;
    @Override
    protected int getLayoutResId() { return R.layout.fragment_customer_map; }

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Last device fix from onLocationChanged; stays null until the first fix arrives, and
     * onMapReady draws only when it is set.
     */
    private LatLng currentLatLng;

    /**
     * Start address of the first leg, set by addRouteMarkers and shown as the contact line of the
     * Driver info window.
     */
    private String driverAddress="";
    private AppPrefs sessionStore;
    private User user;
    private ModuleConfigs moduleConfigs;
    private LatLng originLatLng = null;
    private LatLng destinationLatLng = null;
    /**
     * Origin used by drawRoute; if resolveOrigin finds neither a fix nor company coordinates,
     * these keep their previous values, which are 0.0 at first.
     */
    private double originLat = 0.0d;
    private double originLng = 0.0d;

    /**
     * Prefers the device fix and falls back to the company object's stored coordinates. Those are
     * strings parsed with Double.parseDouble, which throws NumberFormatException for text that is
     * not a number.
     */
    private void resolveOrigin() {
        if (currentLatLng != null) {
            originLat = currentLatLng.lat;
            originLng = currentLatLng.lng;
        } else if (company != null && company.getCompanyObject() != null) {
            originLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            originLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
        } else {
            Toast.makeText(getActivity(), "Device location unavailable.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {


    }

    /**
     * The argument bundle stays empty; the customer goes into the static field, and order is
     * cleared so an order from an earlier call does not carry over.
     */
    public static CustomerMapFragment newInstance(Customer customer_)
    {
        CustomerMapFragment fragment = new CustomerMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        customer=customer_;
        order=null;
        return fragment;
    }

    /**
     * Same as newInstance but also stores the order, which makes drawRoute and addRouteMarkers
     * take their order branches.
     */
    public static CustomerMapFragment newInstanceWithOrder(Customer customer_, Order order_)
    {
        CustomerMapFragment fragment = new CustomerMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        customer=customer_;
        order=order_;
        return fragment;
    }

    /**
     * Order matters: the company must load before the two-leg check, and the map callback needs
     * customer, company and the origin fields in place before it calls drawRoute. This code
     * expects a User stored under "user_pref".
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if(customer!=null)
        {
            this.getActivity().setTitle("Customer Map");

        }
        else
        {
            this.getActivity().setTitle(getString(R.string.title_journey_plan));
        }
        MainActivity.setMenuLayoutVisible(false);
        setupLocationTracking();
        loadCompany();
        user = PreferenceStore.getObject("user_pref", User.class);
        moduleConfigs = user.getConfigs();
        // Example: accepted company and a non-pickup customer give routeStepCount 2 and routeStep
        // 0, so the first request runs driver to company and the second runs company to customer.
        if (company != null && company.getIs_accepted() == 1) {
            if (customer != null && customer.getIs_order_pickup()==0) {
                routeStepCount = 2;
                routeStep = 0;
            }
        }

        mapView = (MapView) view.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        // Tells drawRoute to configure the map on its first run, and lets onLocationChanged know
        // no route has been drawn yet.
        needsMapSetup = true;
        // Starts the MapView right after creation; onResume forwards resume again on later
        // resumes.
        mapView.onResume();

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no device fix yet, the progress shown here is dismissed at once, and drawing waits
        // for onLocationChanged.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                resolveOrigin();
                showProgressIfIdle("Loading map", false);
                if (currentLatLng != null) {
                    drawRoute(googleMap);
                } else {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * True until drawRoute configures the map; drawRoute clears it whenever a customer is set.
     */
    boolean needsMapSetup;

    /**
     * Each fix refreshes currentLatLng and the origin. A route is drawn from here only while
     * needsMapSetup is still true and the map is ready.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        new com.google.android.gms.maps.model.LatLng(25.2,55.2);
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            resolveOrigin();
            if (googleMap != null && needsMapSetup) {
                drawRoute(googleMap);
            }
            if (company != null && company.getIs_accepted() == 1) {
                if (customer != null && customer.getIs_order_pickup()==0) {
                    // Resets routeStep to 0 once every leg has been requested. The redraw inside
                    // also needs needsMapSetup, which the first successful drawRoute has already
                    // cleared.
                    if (routeStep == 0 || routeStep>=routeStepCount) {
                        routeStep=0;
                        if (needsMapSetup && googleMap != null) {
                            drawRoute(googleMap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Centres the camera at zoom 12 on the start of the first leg; the route must have at least
     * one leg.
     */
    private void moveCameraToRouteStart(DirectionsRoute route, GoogleMap googleMap) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(route.legs[0].startLocation.lat, route.legs[0].startLocation.lng), 12));

    }

    /**
     * Returns early if the fragment is detached, because the permission checks need an activity.
     */
    private void configureMap(GoogleMap googleMap) {
        if (getActivity() == null) return;
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);

        // Either fine or coarse location is enough to enable the my-location layer, which needs
        // one of them.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();
        } else {
            googleMap.setMyLocationEnabled(true);
            googleMap.setTrafficEnabled(true);
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setCompassEnabled(true);
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(true);
            uiSettings.setRotateGesturesEnabled(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that updateTitle, which onResume calls, has a store to read the app
        // language from.
        sessionStore = new AppPrefs(getActivity());
        setHasOptionsMenu(true);
    }

    /**
     * Both language branches choose the title the same way: "Customer Map" when a customer is set,
     * otherwise the journey plan string. The language value must not be null, since isEmpty is
     * called on it.
     */
    private void updateTitle() {
        String selectedLanguage = sessionStore.getAppLanguage(getActivity());
        if(!selectedLanguage.isEmpty()&&ReceiptUtil.getTargetLanguageCode().equalsIgnoreCase(selectedLanguage))
        {
            if(customer!=null)
            {
                this.getActivity().setTitle("Customer Map");
            }
            else
            {
                this.getActivity().setTitle(getString(R.string.title_journey_plan));
            }
        }
        else
        {
            if(customer!=null)
            {
                this.getActivity().setTitle("Customer Map");
            }
            else
            {
                this.getActivity().setTitle(getString(R.string.title_journey_plan));
            }
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items the activity or earlier fragments put in the menu, so this screen shows
        // no options.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking starts on every resume and is removed on pause, so fixes stop while the map is
        // hidden.
        startLocationTracking();
        if (mapView != null) mapView.onResume();
        updateTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        if (mapView != null) mapView.onDestroy();
        // Cancels the last directions request on destroy so its callback does not draw on a
        // destroyed map.
        if (directionsRequest != null) {
            directionsRequest.cancel();
        }
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    /**
     * Takes only the first company; a null or empty list leaves company null, which makes
     * drawRoute and addRouteMarkers take their not-accepted branches.
     */
    private void loadCompany() {

        List<Company> results=getSettingsData().getCompanies();
        if (results!= null && results.size() > 0) {
            company = results.get(0);
        }
    }

    /**
     * Reads only routes[0].legs[0]: the start is the origin sent by drawRoute, and the end is the
     * destination. Marker tags ("Driver", "Hotel", "Customer") choose which details
     * getInfoContents shows.
     */
    private void addRouteMarkers(DirectionsResult results, GoogleMap googleMap) {
        // With an order, this adds a Driver marker at the leg start and a Customer marker at the
        // end, titled with the leg's distance text; both map to the customer.
        if(order!=null)
        {
            driverAddress = results.routes[0].legs[0].startAddress;
            Marker marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].startLocation.lat, results.routes[0].legs[0].startLocation.lng)).title(results.routes[0].legs[0].startAddress).icon(BitmapDescriptorFactory.fromResource(2131231595)));
            marker.setTag("Driver");
            markerCustomers.put(marker,customer);
            marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable).icon(BitmapDescriptorFactory.fromResource(R.drawable.customer_map_pin)));
            marker.setTag("Customer");
            markerCustomers.put(marker,customer);
        }
        else
        {
            if (company != null && company.getIs_accepted() == 1) {
                // customer is non-null here because drawRoute returns early without one.
                if(customer.getIs_order_pickup()==0) {
                    // Step 0 is the driver-to-company leg: a Driver marker at its start and a
                    // Hotel marker at its end, where the company stands.
                    if (routeStep == 0) {
                        // From Driver Location to Company
                        if (results.routes.length > 0) {
                            driverAddress = results.routes[0].legs[0].startAddress;
                            Marker marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].startLocation.lat, results.routes[0].legs[0].startLocation.lng)).title(results.routes[0].legs[0].startAddress).icon(BitmapDescriptorFactory.fromResource(2131231595)));
                            marker.setTag("Driver");
                            markerCustomers.put(marker, customer);
                            marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable).icon(BitmapDescriptorFactory.fromResource(R.drawable.cafe_map_pin)));
                            marker.setTag("Hotel");
                            markerCustomers.put(marker, customer);
                            // Returns so that the Customer marker below is added only on the later
                            // company-to-customer leg.
                            return;
                        }
                    }
                    // From Company Location to Customer
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable).icon(BitmapDescriptorFactory.fromResource(R.drawable.customer_map_pin)));
                    marker.setTag("Customer");
                    markerCustomers.put(marker, customer);
                }
                else
                {
                    // From Driver location to Customer
                    googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].startLocation.lat, results.routes[0].legs[0].startLocation.lng)).title(results.routes[0].legs[0].startAddress).icon(BitmapDescriptorFactory.fromResource(2131231595)));
                    // This end marker has no tag. getInfoContents fills the customer fields before
                    // it reads the tag, and its catch handles the null tag, so the window still
                    // shows the customer's name, email, phone and contact person.
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable));
                    markerCustomers.put(marker,customer);
                }
            } else {
                // Company not accepted: route start and end markers
                googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].startLocation.lat, results.routes[0].legs[0].startLocation.lng)).title(results.routes[0].legs[0].startAddress).icon(BitmapDescriptorFactory.fromResource(2131231595)));
                Marker marker = googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable));
                markerCustomers.put(marker,customer);
            }
        }


    }

    /**
     * Alternative routes, index 1 and up, are drawn in gray first, and the main route is drawn in
     * blue last, all 10 pixels wide. Any exception, such as a route with no overview polyline, is
     * printed and swallowed, so the caller still moves the camera and adds markers.
     */
    private void drawRoutePolylines(DirectionsResult results, GoogleMap googleMap) {
        try {
            DirectionsRoute[] routes = results.routes;
            int routesLength = routes.length;
            List decodePath1 = PolyUtil.decode(routes[0].overviewPolyline.getEncodedPath());
            if (routesLength > 1) {
                for (int i = 1; i < routesLength; i++) {
                    List decodePTemp = PolyUtil.decode(results.routes[i].overviewPolyline.getEncodedPath());
                    googleMap.addPolyline(new PolylineOptions().color(Color.GRAY).zIndex(10).jointType(JointType.DEFAULT).addAll(decodePTemp)).setWidth(10.0f);
                }
            }
            List decodePath = PolyUtil.decode(results.routes[0].overviewPolyline.getEncodedPath());
            googleMap.addPolyline(new PolylineOptions().color(Color.BLUE).zIndex(10).jointType(JointType.BEVEL).addAll(decodePath)).setWidth(10.0f);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the latest request so onDestroy can cancel it; each call replaces the earlier
     * reference.
     */
    private DirectionsRequest directionsRequest;
    /**
     * Passes the map key string from resources with the two points. The callback runs steps in
     * order: polylines, camera, markers, then listeners and the adapter, which are set again on
     * every successful result.
     */
    private void requestDirections(LatLng originLatLng, LatLng destinationLatLng, TravelMode mode, GoogleMap map) {
        if (getActivity() == null) return;
        directionsRequest = new DirectionsRequest(originLatLng, destinationLatLng, getActivity().getResources().getString(R.string.map_key), new DirectionsCallback() {
            @Override
            public void onDirectionsResult(DirectionsResult results) {
                if (results != null && results.routes.length > 0) {
                    drawRoutePolylines(results, map);
                    moveCameraToRouteStart(results.routes[0], map);
                    addRouteMarkers(results, map);
                    googleMap.setOnInfoWindowClickListener(CustomerMapFragment.this);
                    googleMap.setInfoWindowAdapter(new CustomerMapFragment.CustomerInfoWindowAdapter(LayoutInflater.from(getActivity())));
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Draw the next route step while any remain
                routeStep++;
                if (routeStep<routeStepCount) {
                    drawRoute(googleMap);
                } else {
                    dismissProgress();
                }
            }
        });

    }

    /**
     * Works out originLatLng and destinationLatLng, then requests directions; the result then
     * comes back through the callback in requestDirections.
     */
    public void drawRoute(GoogleMap googleMap) {

        if (customer == null) {
            dismissProgress();
            if(getActivity()!=null)
                Toast.makeText(getActivity(),"No Customer Found",Toast.LENGTH_SHORT).show();
            else if(BaseApplication.getInstance()!=null)
                Toast.makeText(BaseApplication.getInstance().getApplicationContext(),"No Customer Found",Toast.LENGTH_SHORT).show();
            return;
        }

        // Configures the map once; later calls, including the second leg, skip it.
        if(needsMapSetup) {
            configureMap(googleMap);
            needsMapSetup = false;
        }
        //If it is marked as pickup order
        if(order!=null && order.getIspickup()==1)
        {
            originLatLng = new LatLng(originLat, originLng);

            double latitude=0.0;
            double longitude=0.0;
                if(order.getIs_redeliver()==0) {
                    latitude = order.getCreate_order_lat();
                    longitude = order.getCreate_order_lng();
                }
                else if(order.getIs_redeliver()==1)
                {
                    // A null or empty pickup string gives 0.0 for that coordinate.
                    if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) {
                        latitude = Double.parseDouble(order.getPickup_latitude());
                    } else {latitude = Double.parseDouble("0.0");}
                    if (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()) {
                        longitude = Double.parseDouble(order.getPickup_longitude());
                    } else {longitude = Double.parseDouble("0.0");}
                }
                else {
                    // Example: is_redeliver 2 with an empty receiver latitude falls back to the
                    // order customer's latitude; any other value with an empty string gives 0.0.
                    if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) {
                        latitude = Double.parseDouble(order.getReceiver_latitude());
                    } else if(order.getIs_redeliver()==2) {
                        latitude = order.getCustomer().getLatitude();
                    }else{latitude = Double.parseDouble("0.0");}
                    if (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()) {
                        longitude = Double.parseDouble(order.getReceiver_longitude());
                    } else if(order.getIs_redeliver()==2) {
                        longitude = order.getCustomer().getLongitude();
                    }else{longitude = Double.parseDouble("0.0");}
                }
            destinationLatLng = new LatLng(latitude, longitude);
        }
        else
        {
            // For an accepted company and a non-pickup customer, step 0 runs from the origin to
            // the customer's company coordinates and step 1 from those to the customer's own
            // coordinates. For a pickup customer, it runs from the origin to the customer's
            // lat/lng.
            if (company != null && company.getIs_accepted() == 1) {
                if(customer.getIs_order_pickup()==0) {
                    if (routeStep == 0) {
                        originLatLng = new LatLng(originLat, originLng);
                        destinationLatLng = new LatLng(customer.getCompany_latitude(), customer.getCompany_longitude());
                    } else {
                        originLatLng = new LatLng(customer.getCompany_latitude(), customer.getCompany_longitude());
                        destinationLatLng = new LatLng(customer.getCustomer_latitude(), customer.getCustomer_longitude());
                    }
                }
                else{
                    originLatLng = new LatLng(originLat, originLng);
                    destinationLatLng = new LatLng(customer.getLatitude(), customer.getLongitude());
                }
            } else {
                // When the company is not accepted, a non-pickup order routes to its creation
                // coordinates. Without an order, default address "h" uses the home lat/lng, "w"
                // parses the work strings, and otherwise a non-zero latitude is used.
                originLatLng = new LatLng(originLat, originLng);
                if(order!=null) {
                    destinationLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
                }else {
                    if (customer.getDefault_address().equalsIgnoreCase("h")) {
                        destinationLatLng = new LatLng(customer.getLatitude(), customer.getLongitude());
                    } else if (customer.getDefault_address().equalsIgnoreCase("w")) {
                        destinationLatLng = new LatLng(Double.parseDouble(customer.getWork_latitude()), Double.parseDouble(customer.getWork_longitude()));
                    } else if (customer.getLatitude() != 0.0) {
                        destinationLatLng = new LatLng(customer.getLatitude(), customer.getLongitude());
                    } else {
                        // No destination is assigned here, so destinationLatLng keeps whatever
                        // value it had before, which is null on a first draw.
                        Toast.makeText(getActivity(), "Customer pin unavailable.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // With no connection no request is made, so routeStep does not advance and only the
        // progress is dismissed.
        if (NetworkState.getInstance().isConnected()) {
            requestDirections(originLatLng, destinationLatLng, TravelMode.DRIVING, googleMap);
        } else {
            dismissProgress();
        }

    }

    /**
     * Opens customer details only for a mapped marker whose customer has a positive id, and only
     * when the user's customer module config is 1. Driver and Hotel markers map to the same
     * customer, so they open the same details.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Customer selectedCustomer=markerCustomers.get(marker);
        if(selectedCustomer!=null && selectedCustomer.getId()>0&&moduleConfigs.getCustomer()==1) {
            getAppActivity().showFragment(CustomerDetailFragment.newInstance(markerCustomers.get(marker).getId()), false, true);
        }
    }
    /**
     * Inner, non-static class, so it reads the fragment's markerCustomers and driverAddress. One
     * view is inflated once and reused for every marker, so each call overwrites all four text
     * fields.
     */
    public class CustomerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private View contentView;
        private Customer customer;

        public CustomerInfoWindowAdapter(LayoutInflater layoutInflater) {
            this.contentView = layoutInflater.inflate(R.layout.customer_map_marker, null);
        }

        /**
         * Returning null keeps the default window frame and asks getInfoContents for the contents.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /**
         * Returns null for unmapped markers, which gives the default title window. Otherwise it
         * fills customer fields first, then lets the marker's tag replace them.
         */
        @Override
        public View getInfoContents(Marker marker) {
            try {
                customer = markerCustomers.get(marker);
                if (customer == null) {
                    return null;
                } else {
                    TextView tv =  ((TextView) contentView.findViewById(R.id.cm_customer_name));
                    tv.setText(customer.getName()!=null?customer.getName():"");
                    tv=  ((TextView) contentView.findViewById(R.id.cm_email));
                    tv.setText(customer.getEmail()!=null?customer.getEmail():"");
                    tv=  ((TextView) contentView.findViewById(R.id.cm_phone));
                    tv.setText(customer.getMobileNumber()!=null?customer.getMobileNumber():"");
                    tv=  ((TextView) contentView.findViewById(R.id.cm_contactname));
                    tv.setText(customer.getContactPerson()!=null?customer.getContactPerson():"");

                    // The Hotel marker sits at the company, so it shows the company's name, email
                    // and mobile and clears the contact line.
                    if(marker.getTag().toString().equalsIgnoreCase("Hotel"))
                    {
                        tv =  ((TextView) contentView.findViewById(R.id.cm_customer_name));
                        tv.setText(customer.getCompany_name()!=null?customer.getCompany_name():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_email));
                        tv.setText(customer.getCompany_email()!=null?customer.getCompany_email():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_phone));
                        tv.setText(customer.getCompany_mobile()!=null?customer.getCompany_mobile():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_contactname));
                        tv.setText("");
                    }
                    // The Customer marker shows the customer's address in the contact line instead
                    // of the contact person.
                    if(marker.getTag().toString().equalsIgnoreCase("Customer"))
                    {
                        tv =  ((TextView) contentView.findViewById(R.id.cm_customer_name));
                        tv.setText(customer.getName()!=null?customer.getName():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_email));
                        tv.setText(customer.getEmail()!=null?customer.getEmail():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_phone));
                        tv.setText(customer.getMobileNumber()!=null?customer.getMobileNumber():"");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_contactname));
                        tv.setText(customer.getCustomer_address()!=null?customer.getCustomer_address():"");
                    }
                    // The Driver marker shows a fixed label and the start address of the first
                    // leg; email and phone are cleared.
                    if(marker.getTag().toString().equalsIgnoreCase("Driver"))
                    {
                        tv =  ((TextView) contentView.findViewById(R.id.cm_customer_name));
                        tv.setText("Driver");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_email));
                        tv.setText("");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_phone));
                        tv.setText("");
                        tv=  ((TextView) contentView.findViewById(R.id.cm_contactname));
                        tv.setText(driverAddress);
                    }
                }
            } catch(Exception e) {
                // Failures are only logged; the view is still returned, with any fields already
                // set.
                Log.d("Exception", "-----------Customer MAp: " +e.getMessage());
            }
            return contentView;
        }
    }

}
