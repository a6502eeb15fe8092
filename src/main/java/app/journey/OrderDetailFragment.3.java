package app.journey;

import app.printing.BaseLocationFragment;
import android.Manifest;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import app.data.ApiResponse;
import app.callback.ResultCallback;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;
import app.payments.GooglePayRequests;
import app.payments.KeyboardUtils;
import app.payments.SquareConfig;
import app.paystack.PaystackClient;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.events.ActionListener;
import app.listeners.OrderActionListener;
import app.listeners.PaymentListener;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderClickListener;
import app.listeners.DirectionsCallback;
import app.listeners.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AcceptOrderAdapter;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener,
        DirectionsCallback, GoogleMap.OnInfoWindowClickListener, JourneyLocator.LocationListener,
        ResultCallback<List<Order>>, ActionCallback, OrderClickListener, ItemClickListener, DialogListener,
        PaymentListener, View.OnTouchListener {

    /**
     * Static, so it is shared by every instance of this fragment and keeps its value when the
     * fragment is recreated.
     */
    private static String currencySymbol;

    private Order currentOrder;
    private User user;
    private Company company;
    private List<Order> nearbyOrders;
    private List<OrderDistanceTime> distanceTimes;
    private int selectedIndex = 0;
    private String locality, subLocality, currentAddress;
    private boolean needsRefresh = false;
    private LinearLayout deliverLayout, pickupLayout, confirmPanel, scanLayout, cashPanel;
    private LinearLayout skipLayout, onMyWayLayout;
    private LinearLayout arrivedPanel, detailsLayout, arrivePanel, actionLayout, bottomBar;
    private LinearLayout actionPanel, extraActionsLayout, signatureLayout, customerPanel, nonCourierLayout;
    private ImageView companyLogoImage;
    private CardView courierCard, detailCard, pcrCardA, pcrCardB;
    private MapView mapView;
    private EditText inputField;
    private Button actionButton;
    private Typeface poppinsRegular;

    private AlertDialog acceptDialog;
    private TextView statusText, nameText, durationText, distanceText, distanceLabel;

    private com.bellevan.app.square.ChargeDialogController squareClient;
    private PaymentsClient paymentsClient;

    private ArrayList<ScanOrder> scanOrders;

    /**
     * Holds the most recent waiting-time thread so it can be interrupted before a new one starts
     * or when the order state changes.
     */
    private Thread arrivedTimer = null;

    private boolean arrived = false;
    private int paymentMode = 0;
    private String printNote = "";

    Bitmap headerBitmap = null, endMarkerBitmap = null;

    /**
     * Sets panel visibility from the company type and the order state. "Courier", "Global Courier"
     * and "eCommerce", compared ignoring case, take the courier branch. Because the whole body is
     * wrapped in one try, an exception partway leaves the views changed so far as they are.
     */
    private void updateStatusViews() {

        try {
            if (getActivity() != null) {

                arrivePanel.setVisibility(View.GONE);

                bottomBar.setVisibility(View.VISIBLE);
                detailCard.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
                customerPanel.setVisibility(View.VISIBLE);

                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                    scanLayout.setVisibility(View.VISIBLE);
                    deliverLayout.setVisibility(View.VISIBLE);
                    cashPanel.setVisibility(View.VISIBLE);

                    if (company != null && company.getIs_skip_allowed() == 1)
                        skipLayout.setVisibility(View.VISIBLE);
                    else
                        skipLayout.setVisibility(View.GONE);

                    courierCard.setVisibility(View.GONE);
                    if (company.getIsOnMyWay() == 1)
                        onMyWayLayout.setVisibility(View.VISIBLE);
                    else
                        onMyWayLayout.setVisibility(View.GONE);
                    if (company != null && company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                        if (currentOrder.getIspickup() == 1) {
                            if (company.getPer_journey_plan_edit() == 1)
                                actionPanel.setVisibility(View.VISIBLE);
                            else
                                actionPanel.setVisibility(View.GONE);
                            pickupLayout.setVisibility(View.VISIBLE);
                            nameText.setVisibility(View.GONE);
                        } else {
                            if (company.getPer_journey_plan_edit() == 1)
                                actionPanel.setVisibility(View.VISIBLE);
                            else
                                actionPanel.setVisibility(View.GONE);
                            pickupLayout.setVisibility(View.VISIBLE);
                            nameText.setVisibility(View.GONE);
                        }
                    }

                    statusText.setTextColor(getResources().getColor(R.color.accept));

                    if (company != null) {
                        company.getIs_signature_enabled();
                        company.getIs_picture_mandatory();
                    }

                    actionButton.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    arrivedPanel.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    deliverLayout.setVisibility(View.VISIBLE);
                    cashPanel.setVisibility(View.VISIBLE);

                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                } else {
                    // For non-p2p orders with is_redeliver 2 or 0, only the action button row is
                    // shown. Every other case falls to the non-courier branch.
                    if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 2) {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                    } else if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 0) {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                    } else { // Non-Courier
                        arrived = false;

                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        cashPanel.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                        courierCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1)
                            skipLayout.setVisibility(View.VISIBLE);
                        else
                            skipLayout.setVisibility(View.GONE);
                        extraActionsLayout.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);

                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")))
                            nonCourierLayout.setVisibility(View.GONE);
                        else
                            nonCourierLayout.setVisibility(View.VISIBLE);

                        // Only "PCR Testing" companies keep the action row in the non-courier
                        // branch, and both PCR cards are hidden for them.
                        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                            actionLayout.setVisibility(View.VISIBLE);
                            actionPanel.setVisibility(View.VISIBLE);
                            pcrCardA.setVisibility(View.GONE);
                            pcrCardB.setVisibility(View.GONE);
                        } else {
                            actionLayout.setVisibility(View.GONE);
                            actionPanel.setVisibility(View.GONE);
                        }

                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));
                        arrived = true;

                        if (company != null && company.getIsUnitMiles() == 1)
                            distanceText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels));
                        else
                            distanceText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels));
                        // This resets the waiting display to zero. The first real value appears
                        // only after the timer's first one-second sleep.
                        durationText.setText("W : 00:00:00");
                        if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                            // Besides null and empty, the literal text "null" is also treated as
                            // having no arrival time, so no timer starts for it.
                            if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                                // Refreshes the waiting time every second until the order is picked up
                                arrivedTimer = new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            // An interrupt during the sleep raises
                                            // InterruptedException and ends the loop through the
                                            // catch below; an interrupt between sleeps is caught
                                            // by this check.
                                            while (!isInterrupted()) {
                                                Thread.sleep(1000);
                                                // The fragment may already be detached when a tick
                                                // fires; the thread keeps looping but skips the UI
                                                // update.
                                                if (getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The order state is checked again on every tick, so
                                                            // the waiting display stops updating once the order
                                                            // is picked up, even though the thread keeps running
                                                            // until it is interrupted.
                                                            if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                                Calendar c = Calendar.getInstance();
                                                                // The current time uses the same dd-MM-yyyy HH:mm:ss
                                                                // pattern as the stored arrival time and is handed
                                                                // with it to elapsedTime, so both strings must keep
                                                                // this pattern.
                                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                                String ct = sdf1.format(c.getTime());
                                                                String timeBounds = elapsedTime(currentOrder.getOrder_arrived_date_time(), ct);
                                                                durationText.setText("W : " + timeBounds);
                                                            }
                                                        }

                                                    });
                                                }
                                            }
                                        } catch (InterruptedException e) {
                                            Log.d("Exception", "-----------OA: " + e.getMessage());
                                        }
                                    }
                                };
                                cancelCountdown();
                                arrivedTimer.start();
                            }
                        } else {
                            // Stops a running waiting timer once the order is no longer
                            // arrived-but-not-picked-up.
                            if (arrivedTimer != null && arrivedTimer.isAlive())
                                arrivedTimer.interrupt();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    private boolean checkFieldNotEmpty(EditText field) {
        if (inputField.getText().toString().trim().length() == 0) {
            inputField.setError(getString(R.string.error_field_required));
            inputField.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The Paystack key is set only when a Paystack gateway exists. Otherwise any key set earlier
     * stays in place.
     */
    private void initPaystackKey() {
        if (company != null) {
            Gateway gateway = findGateway("Paystack");
            if (gateway != null)
                PaystackClient.setPublicKey(gateway.getPublic_key());
        }
    }

    /**
     * Records arrival at the best known position, using the device fix first and the company's
     * country location second. It aborts with a toast if neither exists. It posts to the server
     * when online, or saves locally and refreshes the views when offline.
     */
    private void markOrderArrived(final long orderId, final Order order) {
        double lat, lng;
        String address;

        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            address = currentAddress;
        } else if (company != null) {
            lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());

            lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            return;
        }

        // Without this, the offline branch would store the text "null", because "" + address turns
        // a null reference into that word.
        if (address == null)
            address = "";

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getPrinterHelper().acceptOrder(orderId, lat, lng, address, 0, 1, "", "", "", new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String errorMessage) {
                    ProgressDialogHelper.dismiss();

                    if (success) {
                        // After a successful arrival the selection goes back to the first order,
                        // and a refresh is requested while pending orders sync. This fragment
                        // serves as both sync callbacks.
                        selectedIndex = 0;
                        needsRefresh = true;
                        getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                    } else {
                        try {
                            if (getActivity() != null) {
                                // The error body is expected to be JSON with a "data" field. If it
                                // is not, the JSONException is only printed and no toast is shown.
                                JSONObject jsonObject = new JSONObject(errorMessage);
                                String errorString = jsonObject.getString("data");

                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(errorString, JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Prefixing "" turns the coordinate into its decimal text, so 51.5 is stored as
            // "51.5".
            order.setArrived_latitude("" + lat);
            order.setArrived_longitude("" + lng);
            order.setArrived_address("" + address);
            order.setLocality(locality);
            order.setSub_locality(subLocality);
            order.setIs_order_arrived(1);
            order.setOrderArrive(true);
            // The arrival is kept locally and flagged unsynced, because the server was not
            // reached.
            order.setSynced(false);
            getSettingsData().saveOrder(order);

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                // Role id 10 gets the fixed label "Task Complete", which is not passed through the
                // label translation like the others.
                if (user.getUser_role().getId() == 10)
                    actionButton.setText("Task Complete");
                else
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            }

            if (company.getIs_signature_enabled() == 1) {
                actionButton.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.VISIBLE);
                updateOtpVisibility();
            } else {
                actionButton.setVisibility(View.VISIBLE);
                distanceLabel.setVisibility(View.GONE);
            }

            // This runs last, so any visibility it sets overrides the choices made just above.
            updateStatusViews();
        }
    }

    private static boolean hasTelephony(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void initPaymentClients() {
        KeyboardUtils.register(new com.bellevan.app.square.ChargeHandler(BaseApplication.instance, getResources(), this));

        Gateway gateway = null;
        if (company != null)
            gateway = findGateway("Square");

        // This runs only while the id still equals "REPLACE_ME". Once either branch sets it, later
        // calls leave it unchanged, even if a Square gateway shows up afterwards.
        if (SquareConfig.getAppId().equals("REPLACE_ME")) {
            if (gateway != null)
                SquareConfig.setAppId(gateway.getApp_id());
            else
                SquareConfig.setAppId("YOUR_SQUARE_APPLICATION_ID");
        }

        // A presenter kept by the activity across a configuration change is reused. A new one is
        // made only when none was kept, and either way it is attached to the current activity.
        squareClient = (com.bellevan.app.square.ChargeDialogController) getActivity().getLastNonConfigurationInstance();
        if (squareClient == null) {
            squareClient = BaseApplication.newPresenter(getActivity());
        }
        squareClient.attach(getActivity(), this);

        paymentsClient = Wallet.a(getActivity(),
                new Wallet.WalletOptions.Builder()
                        .b(3)
                        .a());

        checkReadyToPay();
    }

    /**
     * paymentsClient must already be built. The result is passed to storePaymentReady when the
     * task completes.
     */
    private void checkReadyToPay() {
        paymentsClient.y(GooglePayRequests.getReadyToPayRequest())
                .b(getActivity(), completedTask -> storePaymentReady(completedTask));
    }

    private void configureMap(GoogleMap map) {
        map.setBuildingsEnabled(true);
        map.setIndoorEnabled(true);

        // At least one of the two location permissions is needed. Without them
        // setMyLocationEnabled throws a SecurityException, so the method returns before traffic,
        // UI settings, button placement and padding are applied.
        if (getActivity() != null && androidx.core.content.a.a(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.a.a(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();
            return;
        }
        map.setMyLocationEnabled(true);
        map.setTrafficEnabled(true);
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        // Enable my location button
        uiSettings.setMyLocationButtonEnabled(true);

        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);

        // Moves the map's built-in button from the top to the bottom
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins here, and the map padding below, are raw pixels, not dp, so their on-screen size
        // changes with display density.
        layoutParams.setMargins(0, 180, 180, 300);

        // Padding of 300 px at the top and 200 px at the bottom moves the map's controls and
        // camera centre inward by those amounts.
        map.setPadding(0, 300, 0, 200);
    }

    /**
     * Lookups run only when online. Offline, no address is requested and no listener callback
     * follows.
     */
    private void requestAddress(double lat, double lng) {
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator locator = new JourneyLocator(this);
            locator.resolve(new com.google.maps.model.LatLng(lat, lng));
        }
    }

    private void showAcceptDialog(final Order order) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.d(false);
        builder.r("");

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_accept_order, null);

        final LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.ll_confirm);
        confirmLayout.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.txt_msg);
        TextView orderText = view.findViewById(R.id.order_number);
        TextView txtConfirm = view.findViewById(R.id.txt_confirm);
        TextView txtCancel = view.findViewById(R.id.txt_return_order);
        TextView txtAccept = view.findViewById(R.id.txt_final_order);
        TextView txtYes = view.findViewById(R.id.txt_btn_confirm);
        String label = "";
        String orderNo = "";

        txtCancel.setText(ReceiptUtil.translateLabelFromList("Cancel", JourneyFragment.languageLabels));
        txtAccept.setText(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels));
        txtYes.setText(ReceiptUtil.translateLabelFromList("Confirm", JourneyFragment.languageLabels));

        // Courier-like companies identify the order by tracking number, and all others by numeric
        // id. The same value appears in both the message and the confirmation text.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            orderNo = order.getTracking_no();
            label = "Accepting Tracking #";
        } else {
            orderNo = order.getId() + "";
            label = "Accepting Order #";
        }

        textView.setText(Html.fromHtml(ReceiptUtil.translateLabelFromList("Order #", JourneyFragment.languageLabels) + " : <b>" + ReceiptUtil.toAsciiIfArabic(orderNo, currencySymbol) + "</b><br>" + ReceiptUtil.translateLabelFromList("Area", JourneyFragment.languageLabels) + " : " + order.getSub_locality()));
        textView.setTypeface(poppinsRegular);
        txtConfirm.setText(ReceiptUtil.translateLabelFromList(label, JourneyFragment.languageLabels) + " " + ReceiptUtil.toAsciiIfArabic(orderNo, currencySymbol) + " " + ReceiptUtil.translateLabelFromList("impacts other deliveries, Please Confirm ?", JourneyFragment.languageLabels));
        txtConfirm.setTextColor(getActivity().getResources().getColor(R.color.reject));
        txtConfirm.setTypeface(poppinsRegular);

        RecyclerView acceptOrdersList = (RecyclerView) view.findViewById(R.id.co_order_list);
        acceptOrdersList.setHasFixedSize(true);
        acceptOrdersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        acceptOrdersList.setNestedScrollingEnabled(false);
        // The adapter shows distanceTimes, which acceptOrderList fills from nearbyOrders before
        // this dialog opens.
        AcceptOrderAdapter adapter = new AcceptOrderAdapter(getActivity(), distanceTimes, JourneyFragment.languageLabels, null, company);
        acceptOrdersList.setAdapter(adapter);

        final CardView cvAcceptOrder = (CardView) view.findViewById(R.id.cvAcceptOrder);
        final CardView cvCancel = (CardView) view.findViewById(R.id.cvCancel);
        final ImageView imgCancel = view.findViewById(R.id.img_cancel);
        final CardView cvConfirm = (CardView) view.findViewById(R.id.cvConfirm);

        applySecondaryTextColour(textView);
        applySecondaryTextColour(orderText);

        builder.s(view);
        acceptDialog = builder.a();
        // The layout direction follows currencySymbol. Any value containing "Arabic" turns the
        // dialog right-to-left, so currencySymbol must be non-null here.
        if (currencySymbol.contains("Arabic"))
            acceptDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            acceptDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        acceptDialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
            }
        });

        cvAcceptOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a late order exists, the first tap only reveals the confirmation section,
                // and acceptance waits for cvConfirm. Otherwise the order is accepted at once.
                if (!hasLateOrder()) {
                    acceptDialog.dismiss();
                    acceptOrder(order.getId());
                } else
                    confirmLayout.setVisibility(View.VISIBLE);
            }
        });
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
            }
        });
        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
                acceptOrder(order.getId());
            }
        });
    }

    private void requestCurrentAddress() {

        if (NetworkState.getInstance().isConnected()) {
            AddressLookup lookup = new AddressLookup(this);
            // currentLocation must be non-null here; only connectivity is checked.
            lookup.resolve(new com.google.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    private void acceptOrders() {
        filterActiveOrders();
        // Without nearby active orders the current order is accepted directly, with no dialog.
        // nearbyOrders must be non-null after filterActiveOrders.
        if (nearbyOrders.size() == 0) {
            acceptOrder(currentOrder.getId());
        } else {
            acceptOrderList(currentOrder);
        }
    }

    private void acceptOrderList(Order order) {
        for (int i = 0; i < nearbyOrders.size(); i++) {
            // Builds one distance/time row per nearby order for the accept dialog's list.
            addOrderDistanceTime(nearbyOrders.get(i));
        }
        if (anyLate()) {
            showAcceptDialog(order);
        } else {
            showAcceptDialog(order);
        }
    }

    private void onSheetConfirm(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        initPayments();
    }

    private void printReceipt(boolean canceled) {
        headerBitmap = createHeaderBitmap();
        // The header is scaled only when one was produced; a null header is passed on to the
        // printer dialog as is.
        if (headerBitmap != null)
            headerBitmap = scaleBitmapToReceipt(headerBitmap);
        // The company logo's drawable must be a BitmapDrawable, or this cast throws.
        logoBitmap = scaleBitmapToReceiptCopy(((BitmapDrawable) companyLogoImage.getDrawable()).getBitmap());
        endMarkerBitmap = ReceiptUtil.buildReceiptBitmap(currentOrder, canceled, paymentMode, printNote);

        CAPrinterConnector pc = PrinterSelectDialog.printerConnector;

        // With a printer already connected, the selection dialog is skipped.
        if (pc != null && pc.isCurrentConnectedPrinter()) {
            requestPickupPermission();
        } else {
            DialogFragment printerDialog = new PrinterSelectDialog();

            // The bitmaps are handed over through static setters before the dialog is shown, so
            // they stay set for any later PrinterSelectDialog too.
            PrinterSelectDialog.setCalibrationBitmap(endMarkerBitmap);
            PrinterSelectDialog.setSelfTestBitmap(headerBitmap);
            PrinterSelectDialog.setSampleBitmap(logoBitmap);
            printerDialog.show(getActivity().getFragmentManager(), "dialog");
        }
    }

}
