package app.journey;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;

import app.printing.BaseLocationFragment;
import app.action.ActionListener;
import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.ListCallback;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

import io.card.payment.CardIOActivity;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2,
        View.OnTouchListener {

    private List<VehicleType> vehicleTypes;
    /**
     * These lists are static, so they are shared by every instance of this fragment.
     */
    private static List<Order> allOrders;
    private static List<Order> routeOrders;
    private static List<Order> openOrders;
    private List<Customer> customers = new ArrayList<>();
    private Bitmap driverIcon = null;
    private GoogleMap googleMap;
    private  Order currentOrder;
    private  Order currentOrder2;
    private MapView mapView;
    private CardView navigationCard;
    private LinearLayout detailsLayout;
    private LatLng originLatLng;
    private LatLng destinationLatLng;
    private Vibrator vibrator;
    private static int markerIndex;
    private double driverLatitude = 0.0;
    private double driverLongitude = 0.0;
    private BottomSheetBehavior bottomSheet;
    private int mapLoadState = 0;
    private static int currentStep = 0;
    private String transactionId = "";
    private String pickupAddress;
    private LatLng currentLatLng;
    /**
     * These are static views shared across instances, and updateTotals writes to them.
     */
    public static TextView itemsTotalView, balanceText;
    private Company company;
    private AppPrefs permissionHelper;
    private User currentUser;
    private int selectedPosition = 1;
    private int galleryRequestCode = 1;
    private SignaturePad signaturePad;
    private EditText amountInput;
    private EditText noteField;
    private int itemCount2;
    private boolean actionPending;
    /**
     * The value 1 switches order clicks to selection mode. The value 0 lets updateTotals write the
     * labels.
     */
    public static int currentIndex = 0;
    private int currentIndex2 = 0;


    @Override
    public void onAddressResolved2(String address) {
        pickupAddress = address;
    }
    @Override
    public void onSquareToken(String token) {
        processCardPayment(token, "Square");
    }

    public void processCardPayment(String token, String gatewayName) {
        // The progress call is posted to the UI thread, so this method can be entered from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });


        getPrinterHelper().chargeOrder(currentOrder.getId(), token, gatewayName, new ResultCallback<Object>() {
            @Override
            public void onResult(Object jsonObject, boolean success, String message) {

                if (success && jsonObject != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        // The charge response is expected to look like
                        // {"result":{"transaction_id":...}}. A missing key throws JSONException,
                        // and then the order is not completed.
                        JSONObject obj = jsonObject1.getJSONObject("result");
                        // This is stored before completeOrder runs, so the charge's transaction id
                        // is already set when the order is completed.
                        transactionId = obj.getString("transaction_id");
                        completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if(jsonObject==null){
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onOrderClick(Order order, int position, int status) {

        // When currentIndex is 1, a click toggles the order's selection instead of opening it. If
        // the company has accepted, toggling needs both the accepted flag and the arrived flag to
        // be 1.
        if (currentIndex != 1) {
            this.currentOrder2 = order;
            navigationCard.setVisibility(View.VISIBLE);

            selectedPosition = position;
            showOrder(order);
            // A route is drawn only when route drawing is not configured as 1. While help mode is
            // on, a tooltip replaces the route.
            if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                if (permissionHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(detailsLayout, ReceiptUtil.translateHint("Verify", JourneyFragment.languageLabels));
                } else {
                    drawOrderRoute(currentOrder2);
                }
            }
        }
        else if (company != null && company.getIs_accepted() == 1) {
            if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                toggleOrderSelection(order);
            } else if (order.getIs_accepted_fullfilment_order() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please accept order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            } else if (order.getIs_order_arrived() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please arrive order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            } else if (order.getIs_order_pickup() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please pickup order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }
        } else {
            toggleOrderSelection(order);
        }
    }

    /**
     * The labels include the tip but not GST, while the returned value is after-tax plus GST
     * without the tip. For example, final prices 10 and 20, after-tax 9 and 18, gstText "2.5" and
     * tip 3 show formatDouble(33) and formatDouble(30) and return 29.5.
     */
    public double updateTotals(List<OrderItem> items, String gstText, double tipValue) {
        double discountTotal = 0.0;
        double originalTotal = 0.0;
        double grandTotal = 0.0;

        try {
            for (int i = 0; i < items.size(); i++) {
                originalTotal += items.get(i).getFinalPrice();
                discountTotal += items.get(i).getAfterTax();
            }

            // A null or empty gstText counts as 0. Unparsable text is caught below; in that case
            // the labels are not updated and 0.0 is returned, because grandTotal is assigned only
            // after the parse.
            double gst = 0.0;
            if (gstText != null && !gstText.isEmpty()) {
                gst = Double.parseDouble(gstText);
            }

            grandTotal = discountTotal + gst;

            // The static total labels are written only while currentIndex is 0.
            if (currentIndex == 0) {
                itemsTotalView.setText("" + ReceiptUtil.formatDouble(originalTotal + tipValue));
                balanceText.setText("" + ReceiptUtil.formatDouble(discountTotal + tipValue));
            }

        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return grandTotal;
    }

    public void showAlarmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_order_dialog, null);
        builder.setView(dialogView);

        TextView titleText = dialogView.findViewById(R.id.text_title);
        TextView dialogText = dialogView.findViewById(R.id.text_dialog);
        dialogText.setText(message);

        Button okButton = dialogView.findViewById(R.id.btn_dialog);

        AlertDialog alertDialog = builder.create();

        okButton.setOnClickListener(v -> {
            // Cancelling here is what stops the looping vibration. The dialog cannot be cancelled
            // by back or outside taps, so in this code OK is the only way to stop it.
            vibrator.cancel();
            alertDialog.dismiss();
        });

        alertDialog.show();

        Uri soundUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.android);
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), soundUri);
        ringtone.play();

        // The array alternates off and on durations in milliseconds, starting with a 60 ms wait.
        // Repeat index 1 means that after the first 2160 ms pass the pattern loops from 120 ms on,
        // a 2100 ms cycle, and never ends by itself. Passing -1 would vibrate only once.
        long[] pattern = {60, 120, 180, 240, 300, 360, 420, 480};
        int repeatIndex = 1;
        vibrator.vibrate(pattern, repeatIndex);
    }

    public void openGalleryPicker() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageIntent, galleryRequestCode);
    }

    /**
     * Any exception returns null, so callers must handle a missing bitmap. The font asset is
     * loaded again on every call.
     */
    public Bitmap createMarkerBitmap(String labelText) {
        Bitmap resultBitmap = null;
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View markerView = inflater.inflate(R.layout.custom_marker, null);

            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");
            TextView textView = markerView.findViewById(R.id.name);
            textView.setText(labelText);
            textView.setTypeface(typeface);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT);
            markerView.setLayoutParams(layoutParams);

            markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
            markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            markerView.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            markerView.draw(canvas);

            resultBitmap = bitmap;
        } catch (Exception e) {
            e.getMessage();
        }
        return resultBitmap;
    }

    public boolean isGoogleMapsInstalled() {
        try {
            // A missing package raises NameNotFoundException, which is reported as false.
            getActivity().getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * currentStep mirrors the sheet: 1 when expanded, 0 otherwise. Any non-expanded state, not
     * only collapsed, leads to expanding.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            currentStep = 1;
        } else {
            currentStep = 0;
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void loadMapWithStyle() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                JourneyPlanFragment.this.googleMap = googleMap;
                JourneyPlanFragment.this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
                JourneyPlanFragment.this.googleMap.setOnMarkerClickListener(JourneyPlanFragment.this);
                if (NetworkState.getInstance().isConnected()) {
                    // On the first load, stores are fetched only when an action is pending. Later
                    // loads refresh the selected order and redraw. Offline, the map is redrawn
                    // only once a current position is known.
                    if (mapLoadState == 0) {
                        if (actionPending) loadStores();
                    } else {
                        refreshSelectedOrder();
                        updateMapForOrders();
                    }
                } else {
                    if (currentLatLng != null) {
                        refreshMap();
                    }
                }
            }
        });
    }

    public void loadMapForRoute() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                JourneyPlanFragment.this.googleMap = googleMap;
                JourneyPlanFragment.this.googleMap.setOnMarkerClickListener(JourneyPlanFragment.this);

                if (currentLatLng != null) {
                    showStoreMarkers();
                }
            }
        });
    }

    /**
     * With no route orders the map is cleared and only the vehicle or a plain map is drawn. The
     * toast appears only when open orders are also empty and the preference is set.
     */
    public void refreshMarkers() {
        if (routeOrders.size() <= 0) {
            dismissProgress();
            googleMap.clear();

            if (NetworkState.getInstance().isConnected()) loadVehicleImage();
            else refreshMap();

            if (openOrders.size() <= 0 && permissionHelper.isJpSettings(getActivity())) {
                String message = ReceiptUtil.translateLabelFromList("No open orders available for Manifest", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (actionPending) {
                configureMap(googleMap);
                actionPending = false;
            }
            refreshSelectedOrder();
            if (NetworkState.getInstance().isConnected() && routeOrders.size() > 0) {
                // markerIndex restarts at 0 before the segments are rebuilt.
                markerIndex = 0;
                // The bundled bike icon is the default. It is replaced asynchronously when the
                // vehicle image is a URL. The vehicle comes from the first route order's truck,
                // otherwise from the first entry of vehicleTypes.
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                if (routeOrders.get(0).getDeliverBy() != null && routeOrders.get(0).getDeliverBy().getTruck() != null) {
                    VehicleType vehicleType = routeOrders.get(0).getDeliverBy().getTruck().getVehicleType();
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        new PickupMarkerTask().execute(vehicleType.getImage());
                    } else {
                        buildRouteSegments();
                    }
                } else if (vehicleTypes.size() > 0) {
                    VehicleType vehicleType = vehicleTypes.get(0);
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        new PickupMarkerTask().execute(vehicleType.getImage());
                    } else {
                        buildRouteSegments();
                    }
                } else {
                    buildRouteSegments();
                }
            } else {
                dismissProgress();
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                loadVehicleImage();
            }
        }
    }

    @Override
    public void onCustomersLoaded(boolean success, String message) {
        allOrders = getSettingsData().getOrders();
        partitionOrders();
        if (getActivity() != null) {
            if (routeOrders.size() != 0) {
                if (customers != null) {
                    customers.clear();
                }

                customers.addAll(permissionHelper.getOrderCustomers());
                // Display indexes are 1-based and restart for each list. Customers are matched by
                // order id narrowed to int.
                for (int index = 0; index < routeOrders.size(); index++) {
                    routeOrders.get(index).setIndexId(index + 1);
                    routeOrders.get(index).setCustomer(findCustomerByOrderId((int) routeOrders.get(index).getId()));
                }
                for (int index2 = 0; index2 < openOrders.size(); index2++) {
                    openOrders.get(index2).setIndexId(index2 + 1);
                    openOrders.get(index2).setCustomer(findCustomerByOrderId((int) openOrders.get(index2).getId()));
                    // currentOrder2 is rebound to the fresh instance with the same id, so the
                    // detail view shows the reloaded data.
                    if (currentOrder2 != null) {
                        if (currentOrder2.getId() == openOrders.get(index2).getId()) {
                            currentOrder2 = openOrders.get(index2);
                            showOrder(currentOrder2);
                        }
                    }
                }
            }
            // Sorting runs even when there are no route orders.
            sortOrders(ReceiptUtil.printCount);
        }
    }

    public void startCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        // Request code 1002 must match the code checked where the scan result is handled. The
        // gallery uses galleryRequestCode instead.
        startActivityForResult(scanIntent, 1002);
    }

    /**
     * This is a blocking network read, so it must stay off the main thread, where Android rejects
     * network access. It returns null on IOException or when the stream does not decode.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection;
        Bitmap result = null;
        try {
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap image = BitmapFactory.decodeStream(inputStream);
            result = image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public void onResult(List<Order> orderList, boolean success, String message) {
        allOrders = getSettingsData().getOrders();
        partitionOrders();
        for (int i = 0; i < routeOrders.size(); i++) {
            routeOrders.get(i).setIndexId((i + 1));
        }
        for (int index2 = 0; index2 < openOrders.size(); index2++) {
            if (currentOrder2 != null) {
                if (currentOrder2.getId() == openOrders.get(index2).getId()) {
                    // Here an index is set only on the open order that matches currentOrder2.
                    openOrders.get(index2).setIndexId((index2 + 1));
                    currentOrder2 = openOrders.get(index2);
                    showOrder(currentOrder2);
                }
            }
        }

        itemCount2 = routeOrders.size();
        // Sorting happens here only while offline.
        if (!NetworkState.getInstance().isConnected()) sortOrders(ReceiptUtil.printCount);

    }

    public void drawOrderRoute(Order order) {
        dismissProgress();
        clearOrderMarkers();

        // configureMap runs at most once per pending action, because the flag is cleared right
        // after.
        if (actionPending && googleMap != null) {
            configureMap(googleMap);
            actionPending = false;
        }

        // An order with unusable coordinates gets no route. Only the vehicle image is shown, and
        // the method stops.
        if (hasInvalidCoordinates(order)) {
            loadVehicleImage();
            return;
        }

        if (NetworkState.getInstance().isConnected()) {
            // This runs before the origin is built from driverLatitude and driverLongitude.
            updateDriverLocation();

            // Routing logic
            if (order.getOrder_company() != null && order.getOrder_company().size() > 0 && order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") | order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                destinationLatLng = new LatLng(
                        order.getIs_order_pickup() == 1 ? order.getCreate_order_lat() :
                                (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) ? Double.parseDouble(order.getOrder_company().get(0).getLatitude()) : 0.0,
                        order.getIs_order_pickup() == 1 ? order.getCreate_order_lng() :
                                (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) ? Double.parseDouble(order.getOrder_company().get(0).getLongitude()) : 0.0
                );
            } else if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                double destLat, destLng;
                if (order.getIs_redeliver() == 0) {
                    destLat = order.getCreate_order_lat();
                    destLng = order.getCreate_order_lng();
                } else if (order.getIs_redeliver() == 1) {
                    destLat = (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) ?
                            Double.parseDouble(order.getPickup_latitude()) : 0.0;
                    destLng = (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()) ?
                            Double.parseDouble(order.getPickup_longitude()) : 0.0;
                } else {
                    destLat = (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) ?
                            Double.parseDouble(order.getReceiver_latitude()) : (order.getIs_redeliver() == 2 ? order.getCustomer().getLatitude() : 0.0);
                    destLng = (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()) ?
                            Double.parseDouble(order.getReceiver_longitude()) :
                            (order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : 0.0);
                }
                destinationLatLng = new LatLng(destLat, destLng);
            } else {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                destinationLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            refreshSelectedOrder();

            // ===== DELIVERED BY logic =====
            if (order.getDeliverBy() != null && order.getDeliverBy().getTruck() != null) {
                VehicleType vehicleType = order.getDeliverBy().getTruck().getVehicleType();
                if (vehicleType != null && vehicleType.getImage().contains("http")) {
                    if (driverIcon != null) {
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                        }
                    } else {
                        new PickupIconTask().execute(vehicleType.getImage());
                    }
                } else {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                    }
                }
            } else if (vehicleTypes.size() > 0) {
                VehicleType vehicleType = vehicleTypes.get(0);
                if (vehicleType != null && vehicleType.getImage().contains("http")) {
                    if (driverIcon != null) {
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                        }
                    } else {
                        new PickupIconTask().execute(vehicleType.getImage());
                    }
                } else {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                    }
                }
            } else {
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                    drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                }
            }

        } else {
            dismissProgress();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
            loadVehicleImage();
        }
    }

    /**
     * This downloads the vehicle image on a background thread and scales it to double size, for
     * example 48x48 to 96x96. If the download fails, markers are cleared and the map is redrawn
     * without a route.
     */
    private class PickupMarkerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This runs before the bitmap is checked, on both the success and the failure path.
            refreshSelectedOrder();
            if (bitmap != null) {
                Bitmap scaledBitmap = scaleBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2);
                driverIcon = scaledBitmap;
                dismissProgress();
                if (NetworkState.getInstance().isConnected() && googleMap != null) {
                    buildRouteSegments();
                } else {
                    dismissProgress();
                }

            } else {
                clearOrderMarkers();
                refreshMap();
            }
        }
    }
}
