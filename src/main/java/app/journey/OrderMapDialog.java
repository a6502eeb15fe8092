/*
 * Full-screen dialog that shows order pickup and delivery points on a map. Callers hand over data
 * through static fields set by newInstance, which also shows the dialog. onViewCreated loads the
 * map asynchronously and, once it is ready, pins the single order. Two cards then redraw either
 * that order or pins for every order in the list. The header and pin icons take the first stored
 * company's colours, and no pins are drawn without a company.
 */
package app.journey;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderMapObject;

import app.data.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class OrderMapDialog extends DialogFragment {

    private GoogleMap googleMap;
    private MapView mapView;
    private Company company;
    /**
     * Created in onCreate and used only by loadCompany.
     */
    protected DatabaseManager companyRepository;

    private ImageView backButton;
    private LinearLayout singleOrderCard, multipleOrderCard;
    private ImageView pinIcon, multiPinIcon;
    private LinearLayout headerLayout;
    /**
     * Both fields are static, so they are shared across instances and each newInstance call
     * overwrites them. The two-argument overload leaves orders as a previous call left it.
     */
    public static OrderMapObject orderMapObject;
    public static List<Order> orders = new ArrayList<>();


    /**
     * Tints the icon with the company's icon colour; nothing happens when there is no company or
     * the colour string is empty.
     */
    private void applyIconColour(ImageView pinIcon) {
        if(company != null && company.getIconColour().length() > 0)
            pinIcon.setColorFilter(Color.parseColor(company.getIconColour()));
    }

    /**
     * Creates the dialog and shows it at once under tag order_dialog. The map object goes into the
     * static field rather than arguments, so the dialog uses whatever the latest call stored.
     */
    public static OrderMapDialog newInstance(FragmentManager fragmentManager, OrderMapObject orderMapObject) {
        OrderMapDialog fragment = new OrderMapDialog();
        OrderMapDialog.orderMapObject = orderMapObject;
        fragment.show(fragmentManager, "order_dialog");
        return fragment;
    }

    /**
     * Also replaces the static order list that the multiple-orders card draws from.
     */
    public static OrderMapDialog newInstance(FragmentManager fragmentManager, OrderMapObject orderMapObject, List<Order> orders) {
        OrderMapDialog fragment = new OrderMapDialog();
        OrderMapDialog.orderMapObject = orderMapObject;
        OrderMapDialog.orders = orders;
        fragment.show(fragmentManager, "order_dialog");
        return fragment;
    }

    /**
     * Stretches the dialog window to fill the screen both ways; skipped when there is no dialog.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * The full-screen style is set in onCreate so it is in place when the dialog is built. The
     * company is loaded here so it is ready before the view and map callbacks need it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        companyRepository = new DatabaseManager();
        loadCompany();
    }

    private void loadCompany() {
        List<Company> companies = companyRepository.getCompanies();
        if(companies != null && companies.size() > 0)
            this.company = companies.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.order_map_sheet, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = (LinearLayout) view.findViewById(R.id.map_dialog_header);
        mapView = (MapView) view.findViewById(R.id.mapView);
        // MapView must receive onCreate before getMapAsync; the later lifecycle calls are
        // forwarded in onResume, onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        // Gets to GoogleMap from the MapView and does initialization stuff
        try {
            // A failure here is only printed; setup continues with the map request.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback runs after onViewCreated has returned. googleMap stays null until then,
        // which is why the card handlers check it before drawing.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap gMap) {
                googleMap = gMap;
                try {
                    // Customise the styling of the base map using a JSON object defined In a raw resource file.
                    boolean success = googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    getActivity(), R.raw.map_style));

                    // A style that fails to parse is only logged, and the map keeps its default
                    // look.
                    if (!success) {
                        Log.e("MapError", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("MapError", "Can't find style. Error: ", e);
                }

                // For showing a move to my location button
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Only the my-location layer needs a location permission; the other controls
                    // and the pins are set up either way.
                    googleMap.setMyLocationEnabled(true);
                }

                googleMap.setBuildingsEnabled(true);
                googleMap.setIndoorEnabled(true);
                googleMap.setTrafficEnabled(true);

                UiSettings uiSettings = googleMap.getUiSettings();
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setCompassEnabled(true);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setZoomGesturesEnabled(true);
                uiSettings.setTiltGesturesEnabled(true);
                uiSettings.setRotateGesturesEnabled(true);

                // Draws the single order's pins at zoom 13, centred on the pickup point, as soon
                // as the map is ready.
                if(company != null && orderMapObject != null) {
                    drawRoute(googleMap, new LatLng(orderMapObject.getComp_lat(), orderMapObject.getComp_lng()),
                            new LatLng(orderMapObject.getPick_lat(), orderMapObject.getPick_lng()),
                            new LatLng(orderMapObject.getDel_lat(), orderMapObject.getDel_lng()), 13.0f,
                            orderMapObject.getStr_pickup_address(), orderMapObject.getStr_delivery_address());
                }

            }
        });

        backButton = (ImageView) view.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        pinIcon = (ImageView) view.findViewById(R.id.ic_pin);
        multiPinIcon = (ImageView) view.findViewById(R.id.ic_multi_pin);
        singleOrderCard = (LinearLayout) view.findViewById(R.id.cvSingle);
        singleOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears every pin, including any drawn by the multiple-orders card, before
                // redrawing the single order.
                if(googleMap != null)
                    googleMap.clear();

                if(googleMap != null && company != null && orderMapObject != null) {
                    drawRoute(googleMap, new LatLng(orderMapObject.getComp_lat(), orderMapObject.getComp_lng()),
                            new LatLng(orderMapObject.getPick_lat(), orderMapObject.getPick_lng()),
                            new LatLng(orderMapObject.getDel_lat(), orderMapObject.getDel_lng()), 13.0f,
                            orderMapObject.getStr_pickup_address(), orderMapObject.getStr_delivery_address());
                }
            }
        });

        multipleOrderCard = (LinearLayout) view.findViewById(R.id.cvMultiple);
        multipleOrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a non-empty static order list; addOrderMarkers clears the map before
                // adding pins.
                if (googleMap != null && company != null && orders != null && orders.size() > 0) {
                    addOrderMarkers(googleMap, 13.0f, orders);
                }
            }
        });

        applyHeaderColour(headerLayout);
        applyIconColour(pinIcon);
        applyIconColour(multiPinIcon);
    }

    /**
     * For each order, parses the pickup and receiver coordinates from strings, using 0.0 for null
     * or empty values; an order with both pickup strings empty is pinned at 0,0. It adds an orange
     * pickup pin and a green delivery pin titled with the address. The title is empty when the
     * address is null, empty or the text "null". The camera moves only to the first order's
     * pickup. A non-numeric coordinate makes Double.parseDouble throw NumberFormatException.
     */
    private void addOrderMarkers(GoogleMap googleMap, float zoom, List<Order> orders) {

        if(googleMap != null)
            googleMap.clear();

        if(orders.size() > 0) {
            for(int i = 0; i < orders.size(); i++) {
                Order o = orders.get(i);
                Double pickupLatitude, pickupLongitude;
                Double deliveryLatitude, deliveryLongitude;
                String pickupAddress = "";
                String deliveryAddress = "";

                if (o.getPickup_address() != null && !o.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getPickup_address()))
                    pickupAddress = o.getPickup_address();

                if (o.getPickup_latitude() != null && !o.getPickup_latitude().isEmpty())
                    pickupLatitude = Double.parseDouble(o.getPickup_latitude());
                else
                    pickupLatitude = Double.parseDouble("0.0");

                if (o.getPickup_longitude() != null && !o.getPickup_longitude().isEmpty())
                    pickupLongitude = Double.parseDouble(o.getPickup_longitude());
                else
                    pickupLongitude = Double.parseDouble("0.0");

                if (o.getReceiver_address() != null && !o.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(o.getReceiver_address()))
                    deliveryAddress = o.getReceiver_address();

                if (o.getReceiver_latitude() != null && !o.getReceiver_latitude().isEmpty())
                    deliveryLatitude = Double.parseDouble(o.getReceiver_latitude());
                else
                    deliveryLatitude = Double.parseDouble("0.0");

                if (o.getReceiver_longitude() != null && !o.getReceiver_longitude().isEmpty())
                    deliveryLongitude = Double.parseDouble(o.getReceiver_longitude());
                else
                    deliveryLongitude = Double.parseDouble("0.0");

                LatLng pickupLatLng = new LatLng(pickupLatitude, pickupLongitude);
                LatLng deliveryLatLng = new LatLng(deliveryLatitude, deliveryLongitude);


                googleMap.addMarker(new MarkerOptions().position(pickupLatLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                        .title(pickupAddress));

                googleMap.addMarker(new MarkerOptions().position(deliveryLatLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                        .title(deliveryAddress));

                if(i == 0) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, zoom));
                }
            }
        }
    }

    /**
     * Centres the camera on the pickup point at the given zoom, then adds an orange pickup pin and
     * a green delivery pin titled with their addresses.
     */
    private void drawRoute(GoogleMap googleMap, LatLng startLatLng,
                           LatLng pickupLatLng, LatLng deliveryLatLng, float zoomLevel,
                           String pickupAddress, String deliveryAddress) {

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickupLatLng, zoomLevel));

        // Add marker for pickup location
        googleMap.addMarker(new MarkerOptions().position(pickupLatLng)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                                    .title(pickupAddress));

        // Add marker for delivery location
        googleMap.addMarker(new MarkerOptions().position(deliveryLatLng)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                .title(deliveryAddress));
    }

    /**
     * A null or empty primary colour leaves the header background unchanged.
     */
    private void applyHeaderColour(View headerLayout) {
        if(company != null && !TextUtils.isEmpty(company.getColorPrimary()))
            headerLayout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Forwards resume to the MapView, which needs it to show and update the map.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwards pause so the MapView stops its work while the dialog is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Forwards destroy so the MapView releases its map resources with the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
