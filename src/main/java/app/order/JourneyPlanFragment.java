/*
 * Shows a driver's open and delivered orders on a Google map. It draws a pin per order, customer
 * pins, a driver pin and dashed curved lines from each delivery point to its customer. Orders come
 * either from the static lists that newInstance fills or, in initViews, from the settings data;
 * initViews then numbers them and requests the map asynchronously. Drawing starts in updateMap
 * once both the map and a location fix exist, whichever arrives last, and needsMapSetup keeps the
 * full setup to a single pass. Open-order pins appear later, in onAddressResolved, after every
 * open order's creation point has been reverse geocoded. Every marker is mapped to its order in
 * markerOrders, which the info-window adapter and the click handler both read.
 */
package app.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.User;

import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.directions.DirectionsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the info-window click listener to open an order from its pin, and JourneyCallback to
 * receive reverse-geocoded addresses. The base class is relied on for location tracking,
 * currentLocation, progress dialogs and settings data.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements
        View.OnClickListener, GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback {

    // The MapView displays the map and markers and the like.
    MapView mapView;
    /**
     * Cancelled in onDestroy when it is set.
     */
    private DirectionsRequest loader;
    /**
     * Taken in initViews from the user saved in preferences; its create-order flag decides whether
     * tapping an info window opens the order.
     */
    private ModuleConfigs configs;
    private User user;
    private GoogleMap googleMap;
    /**
     * Maps each marker on the map to the order it stands for. The driver marker is mapped to the
     * order at currentIndex, so the info adapter's null check lets its window show.
     */
    HashMap<Marker, Order> markerOrders = new HashMap<>();
    /**
     * Shown as the address in the Driver marker's window.
     */
    private String driverAddress = "";
    /**
     * These lists are static, so all instances share them. They are set by newInstance, and
     * openOrders is also set by the constructor and by initViews. initViews sets an empty
     * deliveredOrders when none was given.
     */
    private static List<Order> deliveredOrders;
    private static List<Order> openOrders;
    /**
     * Latest location fix in the services model type, with lat and lng fields; it is converted to
     * the map's LatLng when the driver pin is placed. It stays null until the first fix, which
     * holds back updateMap in onMapReady.
     */
    private LatLng currentLatLng;
    /**
     * Collects one resolved address per open order, in the order the callbacks arrive; reset in
     * initViews.
     */
    private ArrayList<String> scannedCodes;
    /**
     * Open-order count taken in initViews; onLocationChanged uses it to choose between full
     * drawing and the delivered-only path.
     */
    int orderCount;
    /**
     * Index of the open order tied to the driver marker.
     */
    int currentIndex;
    /**
     * True until the first full draw. It is cleared by updateMap or by the empty-orders path in
     * onLocationChanged, so setup, delivered pins and geocoding run once.
     */
    boolean needsMapSetup;
    float[] markerHues = {BitmapDescriptorFactory.HUE_AZURE,
            BitmapDescriptorFactory.HUE_MAGENTA, BitmapDescriptorFactory.HUE_CYAN,
            BitmapDescriptorFactory.HUE_ROSE, BitmapDescriptorFactory.HUE_VIOLET,
            BitmapDescriptorFactory.HUE_YELLOW, BitmapDescriptorFactory.HUE_ORANGE};

    /**
     * Set by newInstance so initViews keeps the passed-in list instead of loading orders from
     * settings. It is static and nothing shown resets it, so it stays true for later fragments
     * too.
     */
    static boolean ordersPreloaded = false;

    /**
     * This class updates the info window according to the order details
     */
    public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * Inflated once with no parent and refilled on every getInfoContents call, so all windows
         * from one adapter share this view.
         */
        private View contentView;
        private Order currentOrder;

        public MarkerInfoAdapter(LayoutInflater inflater) {
            contentView = inflater.inflate(R.layout.order_map_marker, null);
        }

        /**
         * Returning null keeps the map's default window frame and asks getInfoContents for the
         * inside.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            try {
                // A marker with no order in markerOrders gets the map's default window.
                currentOrder = markerOrders.get(marker);
                if (currentOrder == null)
                    return null;

                TextView driverName, salesManName, customerName, email, phone, orderNumber, productNumber, sequenceNumber, distanceText, stopNumber, orderStatus, driverAddressText, deliverStatus, openStatus;
                driverName = (TextView) contentView.findViewById(R.id.mp_driver_name);
                salesManName = (TextView) contentView.findViewById(R.id.mp_sales_man_name);
                customerName = (TextView) contentView.findViewById(R.id.mp_customer_name);
                email = (TextView) contentView.findViewById(R.id.mp_email);
                phone = (TextView) contentView.findViewById(R.id.mp_phone);
                orderNumber = (TextView) contentView.findViewById(R.id.mp_order_number);
                productNumber = (TextView) contentView.findViewById(R.id.mp_product_number);
                sequenceNumber = (TextView) contentView.findViewById(R.id.mp_sequenceNumber);
                distanceText = (TextView) contentView.findViewById(R.id.mp_distance);
                stopNumber = (TextView) contentView.findViewById(R.id.mp_stopNumber);
                orderStatus = (TextView) contentView.findViewById(R.id.mp_order_status);
                driverAddressText = (TextView) contentView.findViewById(R.id.mp_address);
                deliverStatus = (TextView) contentView.findViewById(R.id.mp_deliver_status);
                openStatus = (TextView) contentView.findViewById(R.id.mp_open_status);
                LinearLayout llDriver, llSalesMan, llName, llSeq, llServerSeq, llOrder, llOrderItems, llEmail, llMobile, llDistance, llStatus, llAddress;
                llDriver = contentView.findViewById(R.id.ll_driver);
                llSalesMan = contentView.findViewById(R.id.ll_salesMan);
                llName = contentView.findViewById(R.id.ll_name);
                llSeq = contentView.findViewById(R.id.ll_seq);
                llServerSeq = contentView.findViewById(R.id.ll_server_seq);
                llOrder = contentView.findViewById(R.id.ll_order);
                llOrderItems = contentView.findViewById(R.id.ll_order_items);
                llEmail = contentView.findViewById(R.id.ll_email);
                llMobile = contentView.findViewById(R.id.ll_mobile);
                llDistance = contentView.findViewById(R.id.ll_distance);
                llStatus = contentView.findViewById(R.id.ll_status);
                llAddress = contentView.findViewById(R.id.ll_address);

                // Tags in use are "Customer", "DCustomer", "Driver", "Open" and "Delivered". The
                // last two use the final branch. A marker without a tag throws here, and the catch
                // falls back to the map's default window.
                if (marker.getTag().toString().equalsIgnoreCase("Customer")) {
                    llName.setVisibility(View.VISIBLE);
                    llSeq.setVisibility(View.VISIBLE);
                    llServerSeq.setVisibility(View.VISIBLE);
                    llEmail.setVisibility(View.VISIBLE);
                    llMobile.setVisibility(View.VISIBLE);
                    llDistance.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    llDriver.setVisibility(View.GONE);
                    llSalesMan.setVisibility(View.GONE);
                    llOrder.setVisibility(View.VISIBLE);
                    llOrderItems.setVisibility(View.VISIBLE);
                    llStatus.setVisibility(View.GONE);
                } else if (marker.getTag().toString().equalsIgnoreCase("DCustomer")) {
                    llName.setVisibility(View.VISIBLE);
                    llEmail.setVisibility(View.VISIBLE);
                    llMobile.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.VISIBLE);
                    llOrderItems.setVisibility(View.VISIBLE);
                    llDriver.setVisibility(View.GONE);
                    llSalesMan.setVisibility(View.GONE);
                    llDistance.setVisibility(View.GONE);
                    llSeq.setVisibility(View.GONE);
                    llServerSeq.setVisibility(View.GONE);
                    llStatus.setVisibility(View.GONE);
                } else if (marker.getTag().toString().equalsIgnoreCase("Driver")) {
                    llDriver.setVisibility(View.VISIBLE);
                    llSalesMan.setVisibility(View.VISIBLE);
                    llEmail.setVisibility(View.VISIBLE);
                    llMobile.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    llName.setVisibility(View.GONE);
                    llSeq.setVisibility(View.GONE);
                    llServerSeq.setVisibility(View.GONE);
                    llOrder.setVisibility(View.GONE);
                    llOrderItems.setVisibility(View.GONE);
                    llDistance.setVisibility(View.GONE);
                    llStatus.setVisibility(View.GONE);
                } else {
                    llName.setVisibility(View.VISIBLE);
                    llOrder.setVisibility(View.VISIBLE);
                    llMobile.setVisibility(View.VISIBLE);
                    llOrderItems.setVisibility(View.VISIBLE);
                    llDriver.setVisibility(View.GONE);
                    llSalesMan.setVisibility(View.GONE);
                    llDistance.setVisibility(View.GONE);
                    llEmail.setVisibility(View.GONE);
                    llSeq.setVisibility(View.GONE);
                    llServerSeq.setVisibility(View.GONE);
                    llStatus.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                }


                User user;
                // Read from preferences on every call. A missing user makes getName throw, which
                // the catch turns into the default window.
                user = PreferenceStore.getObject("user_pref", User.class);
                driverName.setText(user.getName());

                salesManName.setText(user.getSalesmanName());

                // For the driver pin, contact fields come from the saved user. For On Demand
                // orders, is_order_pickup 0 takes them from the first order company and 1 takes
                // them from the customer. Any other order uses the customer. get(0) needs at least
                // one order company.
                if (marker.getTag().toString().equalsIgnoreCase("Driver")) {
                    email.setText(user.getEmail());
                    phone.setText(user.getMobileNumber());
                    driverAddressText.setText(driverAddress);

                } else if (currentOrder.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                    if (currentOrder.getIs_order_pickup() == 0) {
                        email.setText(currentOrder.getOrder_company().get(0).getEmail());
                        phone.setText(currentOrder.getOrder_company().get(0).getLandLine1());
                        driverAddressText.setText(currentOrder.getOrder_company().get(0).getAddress());
                    } else if (currentOrder.getIs_order_pickup() == 1) {
                        email.setText(currentOrder.getCustomer().getEmail());
                        phone.setText(currentOrder.getCustomer().getMobileNumber());
                        driverAddressText.setText(currentOrder.getCreate_address());
                    }

                    // Branch order matters: fulfilment flag 0 gives Fresh, 1 gives Accepted, and
                    // only other values reach the pickup check. For example, flag 2 with pickup 1
                    // shows the customer name plus (Picked Up). Flag 2 with pickup 0 leaves the
                    // name the shared view showed last.
                    if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                        customerName.setText(currentOrder.getOrder_company().get(0).getFullName() + " (Fresh)");
                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                        customerName.setText(currentOrder.getOrder_company().get(0).getFullName() + " (Accepted)");
                    } else if (currentOrder.getIs_order_pickup() == 1) {
                        customerName.setText(currentOrder.getCustomer().getName() + " (Picked Up)");
                    }
                } else {
                    email.setText(currentOrder.getCustomer().getEmail());
                    phone.setText(currentOrder.getCustomer().getMobileNumber());
                    driverAddressText.setText(currentOrder.getCustomer().getAddress());
                    customerName.setText(currentOrder.getCustomer().getName());
                }

                // Customer shows no status badge and Open shows the open badge. Every other tag,
                // including Delivered, DCustomer and Driver, shows the delivered badge.
                if (marker.getTag().toString().equalsIgnoreCase("Customer")) {
                    openStatus.setVisibility(View.GONE);
                    deliverStatus.setVisibility(View.GONE);
                } else if (marker.getTag().toString().equalsIgnoreCase("Open")) {
                    openStatus.setVisibility(View.VISIBLE);
                    deliverStatus.setVisibility(View.GONE);
                } else {
                    openStatus.setVisibility(View.GONE);
                    deliverStatus.setVisibility(View.VISIBLE);
                }

                orderNumber.setText(String.valueOf(currentOrder.getIdOrMId()));
                // -1 marks an order without a sequence, and it is shown as NA.
                if (currentOrder.getSequenceNumber() == -1) {
                    sequenceNumber.setText("NA");
                } else {
                    sequenceNumber.setText(String.valueOf(currentOrder.getSequenceNumber()));
                }
                // The marker title is shown as the distance, so customer pins show 0 and order
                // pins show their Order # title.
                distanceText.setText(marker.getTitle());
                // The stop number is the 1-based indexId that initViews gives open orders;
                // delivered orders are not numbered there.
                stopNumber.setText(String.valueOf(currentOrder.getIndexId()));

                String product = "";
                // Only the first order item is shown; an order without items shows none.
                if (currentOrder.getOrderItems() != null && currentOrder.getOrderItems().size() > 0) {
                    product = currentOrder.getOrderItems().get(0).getQuantity() + " " + currentOrder.getOrderItems().get(0).getProduct().getName();
                }

                productNumber.setText(product);

                orderStatus.setText("Order"
                );

            } catch (Exception ex) {
                // Any failure is only logged, and the map falls back to its default title-only
                // window.
                Log.d("Exception", "-----------JP: " + ex.getMessage());
                return null;
            }

            return contentView;
        }

    }

    /**
     * Tells whether any open order belongs to the customer with this id, comparing ids after a
     * cast to int; an empty list gives false. Example: with open-order customers 5 and 7, a
     * delivered order for customer 7 gives true. In that case no DCustomer pin is added, though
     * the curve is still drawn.
     */
    private boolean hasCustomerMarker(int customerId) {
        boolean hasCustomerMarker = false;
        if (openOrders.size() == 0)
            return hasCustomerMarker;
        for (int i = 0; i < openOrders.size(); i++) {
            if ((int) openOrders.get(i).getCustomer().getId() == customerId) {
                hasCustomerMarker = true;
                break;
            }
        }
        return hasCustomerMarker;
    }

    /**
     * First starts a reverse-geocode request for each open order's creation point; those results
     * drive onAddressResolved, which adds the Open pins. Then each delivered order gets a pin at
     * its final point and, unless hasCustomerMarker is true, a green customer pin. The two are
     * joined by a dashed curve of curvature 0.1.
     */
    private void addDeliveredMarkers() {
        for (int i = 0; i < openOrders.size(); i++) {
            reverseGeocode(openOrders.get(i).getCreate_order_lat(),
                    openOrders.get(i).getCreate_order_lng());
        }
        Log.d("DeliveredOrder", "-------------------: " + deliveredOrders.size());
        for (int i = 0; i < deliveredOrders.size(); i++) {

            double Orderlat = deliveredOrders.get(i).getFinal_order_lat();
            double Orderlng = deliveredOrders.get(i).getFinal_order_lng();
            com.google.android.gms.maps.model.LatLng p1 = new com.google.android.gms.maps.model.LatLng(Orderlat, Orderlng);

            BitmapDescriptor icon = drawableToDescriptor(getResources().getDrawable(R.drawable.ic_deliver_black_24dp));
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(p1)
                    .title("Order # : " + deliveredOrders.get(i).getIdOrMId() + " (Delivered)").icon(icon);


            Marker marker = googleMap.addMarker(markerOptions);
            marker.setTag("Delivered");

            markerOrders.put(marker, deliveredOrders.get(i));

            double customerlat = deliveredOrders.get(i).getCustomer().getLatitude();
            double customerlng = deliveredOrders.get(i).getCustomer().getLongitude();
            com.google.android.gms.maps.model.LatLng p2 = new com.google.android.gms.maps.model.LatLng(customerlat, customerlng);

            if (!hasCustomerMarker((int) deliveredOrders.get(i).getCustomer().getId())) {
                icon = drawableToDescriptor(getResources().getDrawable(R.drawable.ic_person_pin_circle_green_24dp));
                markerOptions = new MarkerOptions()
                        .position(p2)
                        .title(deliveredOrders.get(i).getIdOrMId() + " (Delivered)").icon(icon);

                marker = googleMap.addMarker(markerOptions);
                marker.setTag("DCustomer");

                markerOrders.put(marker, deliveredOrders.get(i));
            }

            this.drawCurvedPath(p1, p2, 0.1);
        }
    }

    /**
     * Adds the driver pin at currentLatLng, which must be non-null, and a black pin at each open
     * order's customer location. It then installs the click listener and info adapter and closes
     * the progress shown in onMapReady. openOrders must not be empty, because the driver pin is
     * tied to openOrders.get(currentIndex). Each call adds a fresh set of pins without removing
     * earlier ones.
     */
    private void addDriverAndCustomerMarkers(GoogleMap googleMap) {
        Marker marker;
        marker = googleMap.addMarker(new MarkerOptions()
                .position(new com.google.android.gms.maps.model.LatLng(currentLatLng.lat, currentLatLng.lng))
                .title("Current Location ").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_details_marker)));
        marker.setTag("Driver");

        markerOrders.put(marker, openOrders.get(currentIndex));
        BitmapDescriptor icon = drawableToDescriptor(getResources().getDrawable(R.drawable.ic_person_pin_circle_black_24dp));
        for (int i = 0; i < openOrders.size(); i++) {
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(new com.google.android.gms.maps.model.LatLng(openOrders.get(i).getCustomer().getLatitude(), openOrders.get(i).getCustomer().getLongitude()))
                    .title("0")
                    .icon(icon));
            marker.setTag("Customer");
            markerOrders.put(marker, openOrders.get(i));
        }

        // Uses the googleMap field while the pins go to the parameter; updateMap passes the field,
        // so both are the same map.
        this.googleMap.setOnInfoWindowClickListener(this);

        this.googleMap.setInfoWindowAdapter(new MarkerInfoAdapter(LayoutInflater.from(getActivity())));

        dismissProgress();
    }

    /**
     * Only runs when the network is up, with a new JourneyLocator per request reporting back to
     * this fragment. A skipped request leaves fewer addresses than open orders, so
     * onAddressResolved never reaches its count and no Open pins appear.
     */
    private void reverseGeocode(double lat, double lng) {
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator journeyLocator = new JourneyLocator(this);
            journeyLocator.resolve(new LatLng(lat, lng));
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap so that a drawable
     * resource can serve as a marker icon. Bitmap.createBitmap throws for a width or height of
     * zero or less, so drawables without an intrinsic size cannot be used.
     */
    private BitmapDescriptor drawableToDescriptor(Drawable drawable) {
        Canvas canvas = new Canvas();

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Required empty public constructor
     */
    public JourneyPlanFragment() {
        // Resets the shared open list; newInstance replaces it right after construction.
        JourneyPlanFragment.openOrders = new ArrayList<Order>();
    }

    /**
     * Stores both lists in the static fields rather than in the arguments bundle, which stays
     * empty, and sets ordersPreloaded so initViews keeps them.
     */
    public static JourneyPlanFragment newInstance(List<Order> currentOrders, List<Order> deliveredOrders) {
        JourneyPlanFragment fragment = new JourneyPlanFragment();
        JourneyPlanFragment.openOrders = currentOrders;
        JourneyPlanFragment.deliveredOrders = deliveredOrders;
        ordersPreloaded = true;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Buildings and indoor maps are turned on first. When an activity exists and neither fine nor
     * coarse location is granted, it shows a toast and returns before my-location, traffic and the
     * UI controls are set. setMyLocationEnabled needs one of those permissions.
     */
    private void setupMap(GoogleMap googleMap) {
        googleMap.setBuildingsEnabled(true);

        googleMap.setIndoorEnabled(true);

        if (getActivity() != null
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();
            return;
        }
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


    // Draws a dashed curved line between two points
    private void drawCurvedPath(com.google.android.gms.maps.model.LatLng start,
                                com.google.android.gms.maps.model.LatLng end, double curvature) {
        // Calculate midpoint between start and end points of path
        double distance = SphericalUtil.computeDistanceBetween(start, end);
        double heading = SphericalUtil.computeHeading(start, end);
        com.google.android.gms.maps.model.LatLng midpoint = SphericalUtil.computeOffset(start, distance * 0.5, heading);

        // Calculate control point position
        double controlRadius = distance * 0.5 * (1 + curvature * curvature) / (2 * curvature);
        // With curvature c and distance d, the control point sits d(1-c²)/(4c) to the right
        // (heading + 90) of the midpoint, and the radius is d(1+c²)/(4c), its distance to both
        // ends. For c = 0.1 and d = 1000 m, the offset is 2475 m and the radius is 2525 m, since
        // sqrt(2475² + 500²) = 2525. c must not be zero.
        double controlDistance = (1 - curvature * curvature) * distance * 0.5 / (2 * curvature);
        com.google.android.gms.maps.model.LatLng controlPoint = SphericalUtil.computeOffset(midpoint, controlDistance, heading + 90);

        // Create and add PolylineOptions to the GoogleMap
        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(new Dash(20), new Gap(10));
        double startHeading = SphericalUtil.computeHeading(controlPoint, start);
        double endHeading = SphericalUtil.computeHeading(controlPoint, end);
        // Places points around the control point at the radius, starting at the start heading and
        // moving in equal heading steps of one hundredth of the span; step runs from 0 to 99.
        double steps = (endHeading - startHeading) / 100;
        for (double step = 0; step < 100; step++) {
            options.add(SphericalUtil.computeOffset(
                    controlPoint,
                    controlRadius,
                    step * steps + startHeading
            ));
        }

        // A thin grey line with 20 px dashes and 10 px gaps; geodesic is off because the points
        // already follow the arc.
        googleMap.addPolyline(options.width(2).color(Color.GRAY).geodesic(false).pattern(pattern));
    }

    // ------------------------------------------------------------------------
    // LIFECYCLE
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = getArguments();
    }


    // ------------------------------------------------------------------------
    // UI SETUP
    // ------------------------------------------------------------------------

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_plan;
    }

    @Override
    protected void initViews(View view,
                             Bundle savedInstanceState) {
        // Order matters: MapView.onCreate must get the saved state before the map is requested,
        // and the order list must be settled before it is numbered and counted.
        getActivity().setTitle(getString(R.string.title_journey_plan));
        setupLocationTracking();
        mapView = (MapView) view.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        // Without newInstance, open orders come from settings data. Delivered orders default to
        // empty, so later size checks need no null test.
        if (!ordersPreloaded) openOrders = getSettingsData().getOrders();
        if (deliveredOrders == null) deliveredOrders = new ArrayList<Order>();
        int deliveries = 0;
        // Numbers open orders from 1 in list order; three orders get indexIds 1, 2 and 3, shown as
        // the stop number.
        for (Order o : openOrders) {
            o.setIndexId(++deliveries);
        }
        scannedCodes = new ArrayList<String>();

        currentIndex = 0;
        orderCount = openOrders.size();
        needsMapSetup = true;
        user = PreferenceStore.getObject("user_pref", User.class);
        // The saved user must exist here, as its configs are read straight away.
        configs = user.getConfigs();

        mapView.onResume();
        try {
            // Initialization failures are only printed, and getMapAsync is still called.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // The progress opened here is closed by addDriverAndCustomerMarkers or by an
                // empty-orders path. If no fix has arrived yet, drawing waits for
                // onLocationChanged.
                googleMap = map;
                showCancellableProgressIfIdle("Loading map", false);
                if (currentLatLng != null) {
                    updateMap();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops location tracking and destroys the MapView, matching the onCreate forwarded in
        // initViews.
        super.onDestroy();
        stopLocationTracking();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (loader != null) {
            loader.cancel();
        }
    }


    @Override
    public void onInfoWindowClick(Marker marker) {

        // Only markers with an order react, and only when the user's config allows creating
        // orders. The order's mId opens CreateOrderFragment2, and the two true flags are passed on
        // to showFragment.
        if (markerOrders.get(marker) != null) {

            if (configs.getCreateOrder() == 1) {
                getAppActivity().showFragment(
                        CreateOrderFragment2.newInstanceForOrder(

                                markerOrders.get(marker).getmId()
                        ), true, true);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // No click handling
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Relies on the base class to store this fix in currentLocation.
        super.onLocationChanged(location);
        if (currentLocation != null) {
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            if (googleMap != null) {
                // The map is drawn only while needsMapSetup is true. After the first updateMap,
                // later fixes only refresh currentLatLng. In the shown code currentIndex is
                // always 0 here.
                if (orderCount > 0 && (currentIndex == 0 || currentIndex >= orderCount)) {
                    currentIndex = 0;
                    if (needsMapSetup) {
                        updateMap();
                    }
                } else if (orderCount <= 0) {
                    // Mirrors updateMap's empty branch, and the needsMapSetup guard makes the
                    // delivered pins and the toast appear once.
                    if (!needsMapSetup) return;
                    needsMapSetup = false;
                    dismissProgress();
                    if (deliveredOrders.size() != 0) {
                        addDeliveredMarkers();
                        googleMap.setOnInfoWindowClickListener(this);
                        googleMap.setInfoWindowAdapter(new MarkerInfoAdapter(LayoutInflater.from(getActivity())));
                    }
                    Toast.makeText(getActivity(), "No open orders available for Manifest", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Log.i("", "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while paused and restart in onResume, and the MapView gets the
        // matching pause and resume.
        removeLocationUpdates();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Sets up the map and adds the order, driver and customer markers.
     */

    public void updateMap() {
        // With no open orders, only delivered pins are drawn; their geocode loop has nothing to
        // do, so no Open pins follow. The toast shows even when delivered pins exist.
        if (openOrders.size() <= 0) {
            needsMapSetup = false;
            dismissProgress();
            if (deliveredOrders.size() != 0) {
                addDeliveredMarkers();
                googleMap.setOnInfoWindowClickListener(this);
                googleMap.setInfoWindowAdapter(new MarkerInfoAdapter(LayoutInflater.from(getActivity())));

            }
            Toast.makeText(getActivity(), "No open orders available for Manifest", Toast.LENGTH_SHORT).show();
            return;
        }
        // On the first call this sets up the map, draws the delivered pins and starts geocoding
        // the open orders, once. Every call then adds driver and customer pins.
        if (needsMapSetup) {
            setupMap(googleMap);
            needsMapSetup = false;
            addDeliveredMarkers();
        }
        addDriverAndCustomerMarkers(googleMap);

    }

    @Override
    public void onAddressResolved(String address) {
        // Keeps only the text before the first comma, trimmed: "12 Main St, Springfield" becomes
        // "12 Main St". An address with no comma is stored whole and untrimmed.
        if (address.contains(",")) {
            String[] addressList = address.split(",");
            scannedCodes.add(addressList[0].trim());
        } else
            scannedCodes.add(address);

        // Once every open order is resolved, group positions by address and add the open markers
        if (openOrders.size() == scannedCodes.size()) {
            // Groups the indexes of scannedCodes by address, taking each index as a position in
            // openOrders. For ["A", "B", "A"] the map is {A: [0, 2], B: [1]}.
            Map<String, List<Integer>> hashMap = new HashMap<>();
            for (int i = 0; i < scannedCodes.size(); i++) {
                if (hashMap.get(scannedCodes.get(i)) != null) {
                    List<Integer> tempArray;
                    tempArray = hashMap.get(scannedCodes.get(i));
                    tempArray.add(i);
                    hashMap.put(scannedCodes.get(i), tempArray);
                } else {
                    List<Integer> tempArray = new ArrayList<>();
                    tempArray.add(i);
                    hashMap.put(scannedCodes.get(i), tempArray);
                }
            }
            Log.d("MapArea", "---------------------Result : " + hashMap);

            Set<String> keys = hashMap.keySet();

            // Adds one Open pin per position at that order's creation point. The grouping only
            // sets the order in which pins are added, which follows HashMap key order.
            for (String temp : keys) {
                List<Integer> values = hashMap.get(temp);

                for (int j = 0; j < values.size(); j++) {
                    int position = values.get(j);
                    Log.d("MapArea", "---------------------Single position : " + position);
                    double Orderlat = openOrders.get(position).getCreate_order_lat();
                    double Orderlng = openOrders.get(position).getCreate_order_lng();
                    com.google.android.gms.maps.model.LatLng p1 = new com.google.android.gms.maps.model.LatLng(Orderlat, Orderlng);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(p1)
                            .title("Order # : " + openOrders.get(position).getIdOrMId() + " (Open)")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.open_order));
                    Marker marker = googleMap.addMarker(markerOptions);
                    marker.setTag("Open");
                    markerOrders.put(marker, openOrders.get(position));
                }

            }

        }
    }
}
