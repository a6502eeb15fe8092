package app.journey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.User;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import app.printing.BaseLocationFragment;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.order.CreateOrderFragment2;
import app.adapters.OrderItemsAdapter2;
import app.callback.ResultCallback;
import app.directions.DirectionsRequest;
import app.receipt.AppFlags;
import app.receipt.LocaleHelper;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.listeners.ActionListener;
import io.card.payment.CreditCard;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.interfaces.ActionCallback;
import app.interfaces.ItemClickListener;
import app.interfaces.ListCallback;
import app.interfaces.OrderActionListener;
import app.interfaces.OrderActionListener2;
import app.interfaces.OrderClickListener;
import app.interfaces.PaymentListener;
import app.interfaces.DialogListener;

import org.json.JSONException;

public class JourneyPlanFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener, OrderActionListener, ActionCallback,
        View.OnClickListener, ListCallback, GoogleMap.OnInfoWindowClickListener, ActionListener, AddressLookup.AddressListener2, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, DialogListener, ItemClickListener, OrderActionListener2, PaymentListener, OrderClickListener, View.OnTouchListener {

    private static String language;
    /**
     * routeOrders, openOrders and stores are static, so they outlive this instance and are shared
     * with any other instance. The push receiver clears the two order lists in place before
     * resyncing.
     */
    private static List<Order> routeOrders;
    public static Spinner skipReasonSpinner;
    private EditText amountInput;
    private ImageView parcelImage, parcelImage2;
    private EditText noteField;
    private SignaturePad signaturePad;
    private String orderNumber = "";
    private Order currentOrder;
    private ModuleConfigs moduleConfigs;
    private int galleryRequestCode = 1, cameraRequestCode = 2;
    private Bitmap signatureBitmap;
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private HashMap<Marker, Store> storeMarkers = new HashMap<>();
    private String pickupAddress;
    private MapView mapView;
    private GoogleMap googleMap;
    private LatLng currentLatLng;
    private CardView invoiceCard, completedCard, cancelCard;
    private User currentUser;
    private AppPrefs permissionHelper;
    private static List<Order> openOrders;
    private DirectionsRequest directionsTask;
    private static List<Store> stores;
    private int currentIndex2 = 0;
    private int currentIndex3;
    /**
     * With a value of 0 or less, every location fix takes the redraw path in onLocationChanged.
     * Above 0, a refresh runs only when currentIndex3 is 0 or has reached this value. With 5, a
     * counter of 0 or 5 and up triggers it, and 1 to 4 does not.
     */
    private int updateThreshold;
    /**
     * Public and static, so any holder of the class can change it. In onActivityResult a value of
     * 1 sends a picked or captured image to parcelImage; any other value sends it to parcelImage2
     * and reveals the preview layout.
     */
    public static int currentIndex = 0;
    private Vibrator vibrator;
    private String transactionId = "";
    private String paymentToken = "";
    private Button activeTabButton;
    private Button[] sortButtons = new Button[7];
    private LinearLayout productListLayout, detailsLayout2;
    private BroadcastReceiver locationReceiver;
    /**
     * Raised by sort clicks and push notifications, and consumed by the next location fix or by
     * showStoreMarkers. This defers the map rebuild until a fresh position is known.
     */
    private boolean actionPending;
    private boolean isLoading = false;

    private ArrayList<ScanOrder> scanOrders;
    private List<OrderStates> orderStates;
    private List<SkipReason> skipReasons;
    private OrderItemsAdapter2 itemAdapter;
    private LinearLayout imagePreviewLayout;
    private int itemCount = 0;
    private String lastError = "";
    /**
     * A value of 0 keeps the map in store mode and a location fix calls loadStores. Any other
     * value clears order markers and redraws them.
     */
    private int mapLoadState = 0;

    @Override
    public void onOrderItemChanged(OrderItem orderItem, int totalItems) {
        scanReturnBarcode();
    }

    /**
     * An empty store list clears the map and returns before the camera move, so stores.get(0)
     * below is only reached with at least one store. Coordinates are parsed from strings: a null
     * value or non-numeric text throws out of this method.
     */
    public void showStoreMarkers() {
        if (stores.size() <= 0) {
            googleMap.clear();
            return;
        }
        if (actionPending) {
            prepareMap(googleMap);
            actionPending = false;
        }
        for (int i = 0; i < stores.size(); i++) {
            double latitude = Double.parseDouble(stores.get(i).getLatitude());
            double longitude = Double.parseDouble(stores.get(i).getLongitude());
            com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            BitmapDescriptor icon = bitmapDescriptorFromDrawable(getResources().getDrawable(R.drawable.store_map_pin));
            MarkerOptions markerOptions = new MarkerOptions().position(position).title(stores.get(i).getName()).icon(icon);
            Marker marker = googleMap.addMarker(markerOptions);
            // The "Store" tag is what onMarkerClick checks to tell store markers apart from driver
            // and order markers.
            marker.setTag("Store");
            storeMarkers.put(marker, stores.get(i));
        }
        // Centres on the first store in the list, not on a bound around all of them.
        moveCamera(Double.parseDouble(stores.get(0).getLatitude()), Double.parseDouble(stores.get(0).getLongitude()), googleMap);
    }

    /**
     * Dispatches results by request code: 1002 card scan, 103 order lookup by tracking number,
     * gallery and camera photos, 3002 ignored, 4001 payment token, 1 and 2 PayPal, 102 item serial
     * number, 101 return barcode. A result code of -1 is Activity.RESULT_OK and 0 is
     * RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Bitmap bitmap;
        Uri uri;
        super.onActivityResult(i, i2, intent);
        if (i == 1002) {
            if (intent != null && intent.hasExtra("io.card.payment.scanResult")) {
                CreditCard creditCard = (CreditCard) intent.getParcelableExtra("io.card.payment.scanResult");
                String str = "Card Number: " + creditCard.getFormattedCardNumber() + "\n";
                if (creditCard.isExpiryValid()) {
                    str = str + "Expiration Date: " + creditCard.expiryMonth + "/" + creditCard.expiryYear + "\n";
                }
                if (creditCard.cvv != null) {
                    new StringBuilder().append(str).append("CVV has ").append(creditCard.cvv.length()).append(" digits.\n");
                }
                requestAccessCode(creditCard.getFormattedCardNumber(), creditCard.expiryMonth, creditCard.expiryYear, creditCard.cvv);
            }
        } else if (i == 103) {
            if (i2 == -1) {
                try {
                    if (intent.hasExtra("scanned_data")) {
                        selectOrderByTrackingNo(intent.getStringExtra("scanned_data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i2 == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
            }
        } else if (i == galleryRequestCode) {
            if (i2 == -1 && intent != null) {
                try {
                    Bitmap scaleBitmap = ReceiptUtil.scaleBitmap(signatureBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), intent.getData()), 150);
                    signatureBitmap = scaleBitmap;
                    if (currentIndex != 1) {
                        parcelImage2.setImageBitmap(scaleBitmap);
                        imagePreviewLayout.setVisibility(View.VISIBLE);
                    } else {
                        parcelImage.setImageBitmap(scaleBitmap);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } else if (i2 == 0) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (i == cameraRequestCode) {
            if (i2 == -1 && intent != null) {
                // A missing extras bundle throws here, and unlike the gallery branch this is
                // outside the try.
                Bitmap scaleBitmap2 = ReceiptUtil.scaleBitmap(signatureBitmap = (Bitmap) intent.getExtras().get("data"), 150);
                signatureBitmap = scaleBitmap2;
                try {
                    // The scaled image is written to a file and read back through the content
                    // resolver. If that fails, the in-memory scaled bitmap is used instead.
                    uri = Uri.fromFile(new File(saveBitmapToFile(scaleBitmap2)));
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    bitmap = signatureBitmap;
                }
                int i3 = currentIndex;
                signatureBitmap = bitmap;
                if (i3 != 1) {
                    parcelImage2.setImageBitmap(bitmap);
                    imagePreviewLayout.setVisibility(View.VISIBLE);
                } else {
                    parcelImage.setImageBitmap(bitmap);
                }
            } else if (i2 == 0) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (i == 3002) {
        } else {
            // Runs whatever the result code is, as long as extras are present.
            if (i == 4001) {
                if (intent != null && intent.getExtras() != null) {
                    intent.getBooleanExtra("result", false);
                    String stringExtra = intent.getStringExtra("token");
                    // Token and reference are stored before completeOrder runs so the completion
                    // can use them.
                    paymentToken = stringExtra;
                    String stringExtra2 = intent.getStringExtra("trans_ref");
                    transactionId = stringExtra2;
                    Log.d("Eldeno", "------------------: " + stringExtra2);
                    completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
                }
            } else if (i == 1) {
                if (i2 == -1) {
                    PaymentConfirmation paymentConfirmation = intent.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                    if (paymentConfirmation != null) {
                        try {
                            Log.d("PayPalTag", "---Proof:" + paymentConfirmation.a().a().toString(4));
                            String obj = paymentConfirmation.a().a().get("id").toString();
                            Log.d("PayPalTag", "--------------------id: " + obj);
                            // The id from the confirmation JSON is what fetchRemoteData receives.
                            fetchRemoteData(obj);
                        } catch (JSONException e4) {
                            Toast.makeText(getActivity(), e4.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (i2 == 0) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
                } else if (i2 == 2) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "ERROR occurred", Toast.LENGTH_LONG).show();
                }
            } else if (i == 2) {
                if (i2 == -1) {
                    PayPalAuthorization payPalAuthorization = intent.getParcelableExtra("com.paypal.android.sdk.authorization");
                    if (payPalAuthorization != null) {
                        try {
                            payPalAuthorization.b().toString(4);
                            Log.d("PayPalTag", "FuturePayment code received from paypal");
                        } catch (JSONException e5) {
                            Toast.makeText(getActivity(), "Future payment Error: " + e5.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (i2 == 0) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
                } else if (i2 == 2) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration, Please see the docs.", Toast.LENGTH_LONG).show();
                }
            } else if (i == 102) {
                if (i2 == -1 && intent.hasExtra("scanned_data")) {
                    try {
                        itemAdapter.setSerialNumber(intent.getStringExtra("scanned_data"));
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
            } else {
                try {
                    // A null current location or current order throws here. The catch below then
                    // swallows it, and nothing is verified.
                    if (i == 101 && i2 == -1 && intent.hasExtra("scanned_data")) {
                        String stringExtra3 = intent.getStringExtra("scanned_data");
                        ScanOrder scanOrder = new ScanOrder();
                        scanOrder.setTracking_id(stringExtra3);
                        scanOrder.setLat("" + currentLocation.getLatitude());
                        scanOrder.setLng("" + currentLocation.getLongitude());
                        scanOrder.setOrder_id((int) currentOrder.getId());
                        scanOrder.setAddress(pickupAddress);
                        // The state id is set only when states have been loaded. Otherwise the
                        // scan is sent without one.
                        if (orderStates.size() > 0) {
                            scanOrder.setState_id(findOrderStateId("AtCustomerSite"));
                        }
                        // Cleared first so that verifyBarcode sees exactly this one scan.
                        scanOrders.clear();
                        scanOrders.add(scanOrder);
                        verifyBarcode();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            }
        }
    }

    /**
     * The three cards and the two layouts work without location. Every other view first requires
     * location services, and otherwise only shows the GPS dialog.
     */
    @Override // View.OnClickListener, android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == detailsLayout2) {
            toggleBottomSheet();
        } else if (view == productListLayout) {
            toggleSheetState();
        } else if (view == invoiceCard) {
            printOrder(true);
        } else if (view == completedCard) {
            printOrder(false);
        } else if (view == cancelCard) {
            clearSelectedOrder();
        } else {
            if (!ReceiptUtil.isLocationEnabled(getActivity())) {
                showGpsDialog(getActivity());
                return;
            }
            // Set before the switch, so unrecognised ids that fall to default still mark a pending
            // rebuild.
            actionPending = true;
            switch (view.getId()) {
                case R.id.btn_area_sort:
                    // In help mode a sort button only shows its hint and returns without sorting.
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[6], ReceiptUtil.translateHint("Area", AppConstants.scanOrders));
                        return;
                    }
                    // printCount, the sortButtons slot and the sortOrders argument must carry the
                    // same index, 0 to 6. sortButtons has exactly 7 slots, so 6 is the highest
                    // usable index.
                    ReceiptUtil.printCount = 6;
                    styleTabButtons(activeTabButton, sortButtons[6]);
                    sortOrders(6);
                    return;
                case R.id.btn_avl_qty_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[2], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 2;
                    styleTabButtons(activeTabButton, sortButtons[2]);
                    sortOrders(2);
                    return;
                case R.id.btn_close_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[5], ReceiptUtil.translateHint("Closest", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 5;
                    styleTabButtons(activeTabButton, sortButtons[5]);
                    sortOrders(5);
                    return;
                case R.id.btn_far_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[4], ReceiptUtil.translateHint("Farthest", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 4;
                    styleTabButtons(activeTabButton, sortButtons[4]);
                    sortOrders(4);
                    return;
                case R.id.btn_order_amount_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[0], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 0;
                    styleTabButtons(activeTabButton, sortButtons[0]);
                    sortOrders(0);
                    return;
                case R.id.btn_order_qty_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[3], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 3;
                    styleTabButtons(activeTabButton, sortButtons[3]);
                    sortOrders(3);
                    return;
                case R.id.btn_payment_term_sort:
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(sortButtons[1], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        return;
                    }
                    ReceiptUtil.printCount = 1;
                    styleTabButtons(activeTabButton, sortButtons[1]);
                    sortOrders(1);
                    return;
                default:
                    return;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is forced to English here, while the stored app language is still read into
        // language below.
        LocaleHelper.setLocale("en", getActivity());
        if (getArguments() != null) {
            itemCount = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            // Bundle.getString returns null for a missing key, so orderNumber and lastError lose
            // their "" defaults when the key is absent. A missing "order_accept" gives 0.
            lastError = getArguments().getString("order_company");
        }
        permissionHelper = new AppPrefs(getActivity());
        currentUser = PreferenceStore.getObject("user_pref", User.class);
        language = permissionHelper.getAppLanguage(getActivity());
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Registered in onResume and unregistered in onDestroyView. On a push it clears both order
        // lists and the refresh counter, then resyncs. It sets actionPending so the next location
        // fix rebuilds the map.
        locationReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("pushNotification")) {
                    intent.getStringExtra("title");
                    String stringExtra = intent.getStringExtra("id");
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("New order #", AppConstants.scanOrders) + " " + stringExtra + ReceiptUtil.translateLabelFromList("has been added in your list", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                    toggleBottomSheet();
                    detailsLayout2.setVisibility(View.GONE);
                    JourneyPlanFragment.routeOrders.clear();
                    JourneyPlanFragment.openOrders.clear();
                    currentIndex3 = 0;
                    getPrinterHelper().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                    actionPending = true;
                }
            }
        };
    }


    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (menu != null) {
            menu.findItem(R.id.action_sorting).setVisible(false);
            menu.findItem(R.id.action_scan).setVisible(false);

            menu.findItem(R.id.action_multiple_orders).setVisible(false);
        }
    }

    /**
     * Each resource is null-checked because the view or request may never have been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onDestroy();
        }
        DirectionsRequest directionsRequest = this.directionsTask;
        if (directionsRequest != null) {
            directionsRequest.cancel();
        }
        Vibrator vibrator2 = this.vibrator;
        if (vibrator2 != null) {
            vibrator2.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppFlags.isJourneyPlanActive = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Order order = this.markerOrders.get(marker);
        // The order editor opens only when module configs enable order creation.
        if (order != null && this.moduleConfigs.getCreateOrder() == 1) {
            getAppActivity().loadFragment(CreateOrderFragment2.newInstanceForOrder(order.getmId()), true, true);
        }
    }

    @Override // app.printing.BaseLocationFragment
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Stored before the null check, so a null fix also replaces the last known location.
        this.currentLocation = location;
        if (location != null) {
            reverseGeocodeCurrent();
            this.currentLatLng = new com.google.maps.model.LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
            if (this.googleMap != null) {
                if (this.updateThreshold <= 0) {
                    dismissProgress();
                    if (this.mapLoadState == 0) {
                        if (this.actionPending) {
                            this.actionPending = false;
                            loadStores();
                            return;
                        }
                        return;
                    }
                    clearOrderMarkers();
                    if (NetworkState.getInstance().isConnected()) {
                        loadVehicleImage();
                    } else {
                        refreshMap();
                    }
                    // isLoading is raised before the toast, so the empty-orders message is not
                    // repeated on later fixes while it stays true.
                    if (openOrders.size() <= 0 && !this.isLoading) {
                        this.isLoading = true;
                        if (getActivity() != null && permissionHelper.isJpSettings(getActivity())) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No open orders available for Manifest", AppConstants.scanOrders), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                int i = this.currentIndex3;
                // The counter is reset before the refresh, so the following fixes are counted from
                // zero again.
                if (i == 0 || i >= this.updateThreshold) {
                    this.currentIndex3 = 0;
                    if (NetworkState.getInstance().isConnected()) {
                        if (this.actionPending) {
                            if (this.mapLoadState == 0) {
                                loadStores();
                            } else if (this.currentUser != null && this.currentUser.getConfigs().getIsRouteDrawing() == 1) {
                                refreshMarkers();
                            }
                        }
                    } else {
                        refreshMap();
                    }
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onLowMemory();
        }
    }

    /**
     * Marker tags are "Driver", "Store" or an order id as text. Every path returns false, so the
     * map still performs its default marker behaviour. A tag that is none of these and not an
     * integer makes Integer.parseInt throw.
     */
    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        Order order = this.markerOrders.get(marker);
        Store store = this.storeMarkers.get(marker);
        if (marker.getTag().equals("Driver")) {
            return false;
        }
        if (marker.getTag().equals("Store")) {
            this.productListLayout.setVisibility(View.VISIBLE);
            showStore(store);
            return false;
        }
        int parseInt = Integer.parseInt(marker.getTag().toString());
        // An order marker is opened only if its tag still equals the mapped order's id and the
        // fragment is attached.
        if (order.getId() != parseInt || getActivity() == null) {
            return false;
        }
        showOrder(order);
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onPause();
        }
    }

    /**
     * Registers the push receiver before starting tracking, so a fix arriving right away can
     * already see a resync request. MapView requires its lifecycle calls to be forwarded like this
     * and in onPause, onDestroy and onLowMemory.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, new IntentFilter("pushNotification"));
        startLocationTracking();
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onResume();
        }
        getView();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false in both cases so the spinner still handles the touch itself after the help
        // hint.
        if (view == skipReasonSpinner && permissionHelper.isHelpStatus(getActivity())) {
            detachSpinner(skipReasonSpinner);
            getMainActivity().printTextAndContinue(skipReasonSpinner, ReceiptUtil.translateHint("Skip", AppConstants.scanOrders));
            return false;
        }
        return false;
    }

    @Override
    public void updateTitle() {
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    /**
     * The progress indicator is shown only when connected, but the sync is started either way.
     */
    public void refreshFragment() {
        Log.d("MenuOption", "------Fragment Update");
        if (getActivity() == null) {
            return;
        }
        this.currentIndex3 = 0;
        toggleBottomSheet();
        this.detailsLayout2.setVisibility(View.GONE);
        // Showing progress only while connected keeps offline syncs from leaving a spinner that
        // nothing dismisses.
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.loading), false);
        }
        getPrinterHelper().syncOnlineOrders(this, this);
    }

    /**
     * A failure dismisses progress and asks the user to pick another option. A success passes the
     * response value to processCardPayment under the label "Paystack". The third callback does
     * nothing.
     */
    public void startPaystackPayment(y1.b_2 cardInfo, String str) {
        y1.c_2 paymentRequest = new y1.c_2();
        paymentRequest.n(str);
        paymentRequest.o(cardInfo);
        r1.b_2.a(getActivity(), paymentRequest, new r1.a.a_2() {
            @Override
            public void a(Throwable th, r1.g_2 paymentResponse) {
                dismissProgress();
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Transaction Failed. Please try an other payment option", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
            }

            @Override
            public void c(r1.g_2 paymentResponse) {
                processCardPayment(paymentResponse.b(), "Paystack");
            }

            @Override
            public void b(r1.g_2 paymentResponse) {
            }
        });
    }


}
