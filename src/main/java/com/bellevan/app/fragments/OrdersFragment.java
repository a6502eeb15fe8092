/*
 * Runs a driver's order list screen. It loads orders through the rest client, splits them into
 * pending and delivered, sorts the pending part, and shows them in a recycler list whose adapter
 * holds the same orders list, so every refresh changes that list in place. Row taps reach
 * onOrderClick with an action code that opens a route map, changes order status, starts the accept
 * flow with late-order timers, or opens the delivery dialog. That dialog takes payment, a
 * signature, a skip reason or returns, then submits online or saves the order unsynced offline,
 * and prints receipts. Location updates feed static coordinates and a geocoded address that every
 * request sends.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import app.adapters.AcceptOrderAdapter;
import app.adapters.OrderItemsAdapter2;
import adapters.OrdersAdapter;
import app.adapters.SkipReasonAdapter;
import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.directions.DirectionsRequest;
import app.actions.ActionListener;
import app.listeners.OrderClickListener;
import app.location.AddressLookup;
import app.location.AppConstants;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderArea;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import app.order.OrderFormFragment;
import app.order.CreateOrderFragment2;
import app.order.CustomerMapFragment;
import app.order.PrinterSelectDialog2;
import app.receipt.OrderTimeComparator;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.PickupTimeComparator;
import app.receipt.PreferenceStore;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;
import app.receipt.SequenceComparator;
import app.receipt.OrderStatusComparator;

import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements several callback interfaces so it can pass itself to the rest client,
 * the journey plan screen and the address lookup. Loaded order lists arrive through onResult and
 * onActionResult, and sort requests arrive through onOrdersUpdated.
 */
public class OrdersFragment extends BaseLocationFragment implements OrderClickListener, View.OnClickListener,
        ActionListener, ResultCallback<List<Order>>,
        JourneyPlanFragment.OrdersUpdateListener, JourneyLocator.JourneyCallback,
        AddressLookup.AddressListener {


    /**
     * Set from the column-count argument. A value of 1 or less gives a vertical list; any larger
     * value gives a grid with that many columns.
     */
    private int columnCount = 1;
    private OrdersAdapter orderAdapter;
    private FloatingActionButton newOrderButton;
    /**
     * This is the list the adapter displays. Its contents are always replaced with clear and
     * addAll rather than by assigning a new list, because the adapter keeps this exact instance
     * and would otherwise keep showing stale data.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Accepted orders still in progress. filterPendingOrders rebuilds it before each accept
     * attempt, and its size decides whether late timers must be checked first.
     */
    private List<Order> acceptedOrders = new ArrayList<>();
    /**
     * Unfiltered snapshot of the last loaded orders. onOrdersUpdated restores orders from it
     * before splitting, so delivered orders that were moved to the end are grouped and sorted
     * afresh on every call.
     */
    private List<Order> allOrders = new ArrayList<>();
    /**
     * Customers read from preferences and matched to orders by order id in onActionResult.
     */
    private List<Customer> customers = new ArrayList<>();
    /**
     * Countdown entries built by computeOrderTimer. The accept dialog's adapter receives this same
     * list, and both late checks scan it.
     */
    private List<OrderDistanceTime> orderTimes = new ArrayList<>();
    /**
     * Skip reasons for the delivery dialog spinner. A placeholder is inserted at index 0, so
     * spinner position 0 means no skip.
     */
    private List<SkipReason> skipReasons = new ArrayList<>();
    /**
     * Static area data, cleared in initViews and filled in onAddressResolved. Entries line up by
     * index with the orders list.
     */
    public static ArrayList<OrderArea> orderAreas;
    public static ArrayList<String> areaNames;
    public static ArrayList<String> areaLocalities;

    /**
     * Latest geocoded address. It is sent with every status, accept, payment and return request,
     * and stays empty until the first lookup answers.
     */
    private String address;
    /**
     * Static current position, reset to 0 in onCreate and updated in onLocationChanged. Requests
     * sent before the first fix therefore carry 0, 0.
     */
    public static double latitude;
    public static double longitude;


    private User user;
    private ModuleConfigs moduleConfigs;
    private AppPrefs preferences;
    private DirectionsRequest directionsRequest;
    /**
     * Reset to 0 in onCreate and set to 2 once every order has an area colour.
     */
    public static int mapState;

    private Vibrator vibrator;

    private ProgressDialog cancellableProgressDialog;
    /**
     * Static first company from settings data, loaded in onCreate. It drives colours, currency,
     * courier and loadout choices; the colour helpers skip their work while it is null.
     */
    public static Company company;
    private ImageView logoView;

    private Typeface headerTypeface;
    private Typeface bodyTypeface;
    private LinearLayout signaturePadContainer;
    /**
     * The most recent accept or delivery dialog. Its button listeners and the offline payment path
     * dismiss whichever dialog it holds at that moment.
     */
    private AlertDialog dialog;

    /**
     * Static total views that point into the current delivery dialog. updateTotals writes to them,
     * so they must be assigned before it is called.
     */
    public static TextView subTotalView;
    public static TextView subTotalAmountView;
    private LinearLayout sortFieldLayout;
    private LinearLayout driverProgressLayout;

    /**
     * Reset before every online submission and read on the offline path to choose the toast text.
     */
    private boolean cardPaymentFailed = false;
    /**
     * Card details sent with the payment request. Each online submission clears all four to empty
     * strings first.
     */
    private String cardNumber = "", cardExpMonth = "", cardExpYear = "", cardCvv = "";

    /**
     * Id of the chosen skip reason, where 0 means deliver normally. The spinner sets it, and
     * completePayment receives it.
     */
    private int skipReasonId = 0;
    /**
     * Driver duty state, read once in initViews. Every action that changes an order is refused
     * with a toast while it is false.
     */
    private boolean onDuty = false;
    private int lastAction = 0;
    /**
     * Argument from newInstanceWithOrder that chooses the alert text: 1 is the accept reminder, 2
     * the running-late notice and 3 the deliver reminder.
     */
    private int orderAcceptCode = 0;
    /**
     * Because this flag is static, the last factory call decides it for every instance:
     * newInstanceWithOrder sets it true and newInstance sets it false.
     */
    public static boolean fromNotification = false;
    private String orderNumber = "";
    private String orderCompanyName = "";

    /**
     * Translated labels passed to the adapters. It stays empty for English or when no target
     * language id is stored.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private String language = "";

    /**
     * Reads the factory arguments, then resets the static position and map state so a new screen
     * does not start from the previous screen's values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
            orderAcceptCode = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            orderCompanyName = getArguments().getString("order_company");
        }

        address = "";
        latitude = 0;
        longitude = 0;
        mapState = 0;
        lastAction = 0;
        setupLocationTracking();
        // The company is loaded first because views, dialogs and buttons take their colours and
        // flags from it.
        loadCompany();
        // Preferences must exist before loadLanguageLabels runs, since that method reads the
        // language settings from this object.
        preferences = new AppPrefs(getActivity());
        loadLanguageLabels();
    }

    /**
     * Creates the plain list screen and clears the static notification flag, so initViews shows no
     * alert.
     */
    public static OrdersFragment newInstance(int columnCount) {
        OrdersFragment fragment = new OrdersFragment();
        fromNotification = false;
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the screen opened from a notification. initViews then shows an alert built from the
     * order number, the company name and the accept code stored here.
     */
    public static OrdersFragment newInstanceWithOrder(int columnCount, int acceptOrder, String orderNumber, String orderCompanyName) {
        OrdersFragment fragment = new OrdersFragment();
        fromNotification = true;
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putString("order_number", orderNumber);
        args.putInt("order_accept", acceptOrder);
        args.putString("order_company", orderCompanyName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orders;
    }

    /**
     * Builds the list, fonts, colours and buttons, starts the pending-order sync, reads the duty
     * state, and shows a notification alert when one was requested through the factory.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        if (getMainActivity() != null)
            getMainActivity().refreshMenu();

        getActivity().setTitle(getString(R.string.title_orders));
        RecyclerView recyclerView = v.findViewById(R.id.orders_list);

        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
        }

        // Clearing the static area lists here makes onAddressResolved count from zero for this
        // screen, which its size comparison with orders depends on.
        areaNames = new ArrayList<>();
        areaLocalities = new ArrayList<>();
        orderAreas = new ArrayList<>();

        headerTypeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");
        bodyTypeface = Typeface.createFromAsset(getResources().getAssets(), "DidactGothic-Regular.ttf");
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        sortFieldLayout = v.findViewById(R.id.sort_field_ll);
        sortFieldLayout.setVisibility(View.GONE);

        driverProgressLayout = v.findViewById(R.id.driver_progress);
        driverProgressLayout.setVisibility(View.GONE);

        logoView = v.findViewById(R.id.logo_company);

        if (company != null && company.getLogoUrl() != null) {
            ImageLoader.load(company.getLogoUrl(), R.drawable.default_image, logoView);
        }

        // The adapter gets the orders field itself, so later updates only change its contents and
        // call notifyDataSetChanged.
        recyclerView.setAdapter(orderAdapter = new OrdersAdapter(orders, this, getActivity()));

        // Passes this fragment twice, as both callbacks for the pending-order sync. Results come
        // back through onResult or onActionResult.
        getRestClient().syncPendingOrders(this, this);

        CardView newOrderCard = v.findViewById(R.id.cvNewOrder);
        newOrderCard.setOnClickListener(this);
        newOrderButton = v.findViewById(R.id.fab_new_order);
        newOrderButton.setOnClickListener(this);
        // The user comes from stored preferences. Its module configs decide below whether the
        // floating new-order button is shown.
        user = PreferenceStore.getObject("user_pref", User.class);

        moduleConfigs = user.getConfigs();
        applyButtonColor(newOrderCard);
        applyFabColor(newOrderButton);

        // A createOrder config of 0 hides the floating button; any other value shows it.
        newOrderButton.setVisibility(moduleConfigs.getCreateOrder() == 0 ? View.GONE : View.VISIBLE);
        connectDevice();

        // Duty state is read only here, so a change made on another screen is not seen until the
        // views are built again.
        onDuty = preferences.isDriverStatus(getActivity());

        // Only the notification factory sets this flag. Accept codes other than 1, 2 or 3 show no
        // alert.
        if (fromNotification) {
            if (orderAcceptCode == 1) {
                showNewOrderAlert("Please accept Order # " + orderNumber + " from " + orderCompanyName + " in case you can't accept this order you may loose your performance.");
            } else if (orderAcceptCode == 2) {
                showNewOrderAlert("Order # " + orderNumber + " from " + orderCompanyName + ". You are getting late towards your destination.");
            } else if (orderAcceptCode == 3) {
                showNewOrderAlert("Please delivered Order # " + orderNumber + " from " + orderCompanyName + "  in case you can't delivered order on time you may loose your performance.");
            }
        }

    }

    /**
     * Keeps the resolved address for later requests and logs the current position. The Location
     * built from the static coordinates stays local to this method.
     */
    @Override
    public void onAddressResolved2(String address) {
        this.address = address;
        Log.d("LUpdate", "----------------------Location on JP Lat: "+latitude);
        Log.d("LUpdate", "----------------------Location on JP Long: "+longitude);
        Log.d("LUpdate", "----------------------Location on JP Address: "+this.address);
        Location curLocation = new Location("");
        curLocation.setLatitude(latitude);
        curLocation.setLongitude(longitude);
    }

    /**
     * Sends a status change through the rest client's acceptOrder call, with the current position
     * and address. Action 1 marks a pickup and, on success, calls this method again with action 0.
     * Action 0 notifies the customer and, when the company's is_accepted flag is 1, clears the
     * fetch time and opens the journey plan tab. A failure shows the server message.
     */
    private void updateOrderStatus(final long orderId, final int action) {
        ProgressDialogHelper.show(getActivity(), "Please wait...");
        getRestClient().acceptOrder(orderId, latitude, longitude, address, action, 0,
                "", "", "", new ResultCallback<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse result, boolean success, String message) {
                        ProgressDialogHelper.dismiss();

                        if (success) {
                            if (action == 0) {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Customer Notified", Toast.LENGTH_LONG).show();
                                // With is_accepted 1 the driver is moved to the journey plan after
                                // notifying; with any other value the driver stays on this list.
                                if (company.getIs_accepted() == 1) {
                                    AppConstants.lastFetchTime = 0L;
                                    if (getMainActivity() != null) {
                                        getMainActivity().selectTab(1);
                                    }
                                    if (getAppActivity() != null)
                                        getAppActivity().showFragment(JourneyPlanFragment.newInstance(),true,true);
                                }
                            } else if (action == 1) {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Order Pickup!", Toast.LENGTH_LONG).show();
                                // Chains the notify step, so a successful pickup request (action
                                // 1) is always followed by an action 0 request for the same order.
                                updateOrderStatus(orderId, 0);

                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Asks the server to take the order through fulfillOrder. A failure message is parsed as JSON
     * with status and msg keys; msg is shown, and when it matches the
     * already-accepted-by-another-driver text, ignoring case, the order is removed from settings
     * data and the list is refreshed. Whether the call succeeds or not, the journey plan opens
     * when the main activity exists.
     */
    private void acceptOrder(final long orderId) {
        ProgressDialogHelper.show(getActivity(), "Please wait...");
        getRestClient().fulfillOrder(orderId, latitude, longitude, address,
                new ResultCallback<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse result, boolean success, String message) {
                        ProgressDialogHelper.dismiss();

                        if (success) {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Order Accepted", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                JSONObject resp = new JSONObject(message);
                                // Both keys must be present. A missing key throws JSONException,
                                // which is only logged, so no toast appears in that case.
                                String status = resp.getString("status");
                                String orderMsg = resp.getString("msg");
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), orderMsg, Toast.LENGTH_LONG).show();
                                if (orderMsg.equalsIgnoreCase("Already accepted by other driver")) {
                                    getSettingsData().removeOrder(orderId);
                                    orderAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        }
                        if (getMainActivity() != null) {
                            AppConstants.lastFetchTime = 0L;
                            getMainActivity().selectTab(1);
                            getAppActivity().showFragment(JourneyPlanFragment.newInstance(),true,true);
                        }

                    }
                });
    }

    /**
     * Finishes an order using the same acceptOrder call as updateOrderStatus, but with action 0
     * and 1 in the following argument. On success it opens the journey plan; on failure it shows
     * the message.
     */
    private void completeOrder(long id) {
        ProgressDialogHelper.show(getActivity(), "Please wait...");
        getRestClient().acceptOrder(id, latitude, longitude, address, 0, 1, "", "", "",
                new ResultCallback<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse result, boolean success, String message) {
                        ProgressDialogHelper.dismiss();

                        if (success) {

                            if (getMainActivity() != null) {
                                AppConstants.lastFetchTime = 0L;
                                getMainActivity().selectTab(1);
                                getAppActivity().showFragment(JourneyPlanFragment.newInstance(),true,true);
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }


                    }
                });

    }

    /**
     * Collects one area per resolved address, in the order the answers arrive. When the count
     * reaches the number of orders, it builds one OrderArea per order and gives each distinct area
     * name its own random colour.
     */
    @Override
    public void onAddressResolved(String address) {

        // Only the first two comma parts are used: 'Old Town, Riverside, North' gives area 'Old
        // Town' and locality 'Riverside'. An address with no comma keeps the whole text as the
        // area and an empty locality.
        if(address.contains(",")) {
            String[] parts = address.split(",", -1);

            areaNames.add(parts[0].trim());
            areaLocalities.add(parts[1].trim());
        } else {
            areaNames.add(address);
            areaLocalities.add("");
        }


        // Areas are paired with orders by index i. The list is built only when the two counts are
        // exactly equal.
        if(orders.size() == areaNames.size()) {

            for(int i = 0; i < orders.size(); i++) {
                OrderArea orderArea = new OrderArea();

                orderArea.setOrderArea(areaNames.get(i));
                orderArea.setOrderLocality(areaLocalities.get(i));
                orderArea.setOrderId(orders.get(i).getIdOrMId() + "");

                orderAreas.add(orderArea);
            }

            // Area name -> indexes of the orders in that area.
            Map<String, List<Integer>> map = new HashMap<>();

            // Groups indexes by area name. Names [A, B, A] give A -> [0, 2] and B -> [1], so
            // orders 0 and 2 get the same colour.
            for (int i = 0; i < areaNames.size(); i++) {
                if (map.get(areaNames.get(i)) != null) {
                    List<Integer> numbers = map.get(areaNames.get(i));
                    numbers.add(i); // Add the found name index to the list.
                    map.put(areaNames.get(i), numbers); // Add the list back to main array.
                } else {
                    List<Integer> numbers = new ArrayList<Integer>();
                    numbers.add(i);
                    map.put(areaNames.get(i), numbers);
                }
            }

            // Orders in the same area share one random colour.
            Set<String> keys = map.keySet();
            for (String eachKey : keys) {
                List<Integer> areaOrders = map.get(eachKey);
                Random rnd = new Random();
                // Alpha is fixed at 255, so the colour is always opaque; each of the three
                // channels is picked from 0 to 255.
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                for(int j = 0; j < areaOrders.size(); j++){
                    int position = areaOrders.get(j);
                    orderAreas.get(position).setBgColor(color);
                }

            }

            orderAdapter.notifyDataSetChanged();

            // Marks the area colouring as done and closes any cancellable progress dialog that is
            // still showing.
            mapState=2;
            dismissCancellableProgress();
        }
    }

    /**
     * Looks up the address for the current location only while the network is connected. When
     * offline, the previous address stays in use for requests.
     */
    private void reverseGeocodeLocation() {
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()));
        }
    }

    /**
     * Dispatches a row action by its code. Codes 1 and 6 open a route map, 2 and 5 change status,
     * 3 and 9 open the delivery dialog, 4 starts the accept flow, 7 completes the order, 8 opens
     * it for editing, and any other code opens it for viewing. Codes 2, 3, 4, 5, 7 and 9 require
     * the driver to be on duty.
     */
    @Override
    public void onOrderClick(Order order, int idx, int action) {

        if (action == 2) {
            if (onDuty) {
                updateOrderStatus(order.getId(), 0);
            } else
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
        } else if (action == 1) {

            // For pickup orders with a usable receiver address, the map target depends on
            // is_redeliver. A value of 1 uses the pickup address and coordinates, and 2 or any
            // other value uses the receiver's. In the first two cases an empty coordinate becomes
            // 0.0.
            if (order.getIs_order_pickup() == 1) {
                // The text 'null' is treated like a missing address, because the field can hold
                // that word as a string.
                if (order.getReceiver_address() != null && order.getReceiver_address().length() != 0 && !order.getReceiver_address().equalsIgnoreCase("null")) {
                    if (order.getCustomer() != null) {
                        Customer customer = order.getCustomer();

                        if (order.getIs_redeliver() == 1) {
                            if (order.getPickup_address() != null && !order.getPickup_address().equalsIgnoreCase("null")) {
                                customer.setAddress(order.getPickup_address());

                                // Coordinates are kept as strings. Parsing them and appending an
                                // empty string normalises the text, so '25' is stored as '25.0'.
                                if (!order.getPickup_latitude().isEmpty()) {
                                    customer.setLatitude(Double.parseDouble(order.getPickup_latitude()) + "");
                                } else {
                                    customer.setLatitude(Double.parseDouble("0.0") + "");
                                }

                                if (!order.getPickup_longitude().isEmpty()) {
                                    customer.setLongitude(Double.parseDouble(order.getPickup_longitude()) + "");
                                } else {
                                    customer.setLongitude(Double.parseDouble("0.0") + "");
                                }

                                customer.setMobileNumber(order.getReceiver_phone());
                            } else {
                                customer = order.getCustomer();
                            }
                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getReceiver_address() != null && !order.getReceiver_address().equalsIgnoreCase("null")) {
                                customer.setAddress(order.getReceiver_address());

                                if (!order.getReceiver_latitude().isEmpty()) {
                                    customer.setLatitude(Double.parseDouble(order.getReceiver_latitude()) + "");
                                } else {
                                    customer.setLatitude(Double.parseDouble("0.0") + "");
                                }

                                if (!order.getReceiver_longitude().isEmpty()) {
                                    customer.setLongitude(Double.parseDouble(order.getReceiver_longitude()) + "");
                                } else {
                                    customer.setLongitude(Double.parseDouble("0.0") + "");
                                }

                                customer.setMobileNumber(order.getReceiver_phone());
                            } else {
                                customer = order.getCustomer();
                            }
                        } else {
                            if (order.getReceiver_address() != null && !order.getReceiver_address().equalsIgnoreCase("null")) {
                                customer.setAddress(order.getReceiver_address());
                                // In this case empty coordinates leave the customer's existing
                                // values unchanged instead of writing 0.0.
                                if (!order.getReceiver_latitude().isEmpty())
                                    customer.setLatitude(Double.parseDouble(order.getReceiver_latitude()) + "");
                                if (!order.getReceiver_longitude().isEmpty())
                                    customer.setLongitude(Double.parseDouble(order.getReceiver_longitude()) + "");
                                customer.setMobileNumber(order.getReceiver_phone());
                            } else {
                                customer = order.getCustomer();
                            }
                        }

                        // A latitude that prints as 0.0 means there is no usable location. Only
                        // the latitude is checked, so a longitude of 0 still opens the map.
                        if (customer != null) {
                            String lat = Double.toString(customer.getLatitude());
                            String lng = Double.toString(customer.getLongitude());
                            if (lat.equalsIgnoreCase("0.0")) {
                                Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                            } else {
                                getAppActivity().showFragment(CustomerMapFragment.newInstance(customer),true,true);
                            }
                        }
                    }
                } else {
                    // Without a receiver address, the route uses the order's create address and
                    // coordinates, and the customer also gets the fulfilment and pickup flags.
                    if (order.getCustomer() != null) {
                        Customer customer = order.getCustomer();

                        if (customer != null) {
                            if (order.getIs_order_pickup() == 1) {

                                customer.setAddress(order.getCreate_address());
                                customer.setIs_accepted_fullfilment_order(order.getIs_accepted_fullfilment_order());
                                customer.setIs_order_pickup(order.getIs_order_pickup());
                                String lat = String.valueOf(order.getCreate_order_lat());
                                String lng = String.valueOf(order.getCreate_order_lng());

                                if (!lat.isEmpty()) {
                                    customer.setLatitude(Double.parseDouble(lat) + "");
                                } else {
                                    customer.setLatitude(Double.parseDouble("0.0") + "");
                                }

                                if (!lng.isEmpty()) {
                                    customer.setLongitude(Double.parseDouble(lng) + "");
                                } else {
                                    customer.setLongitude(Double.parseDouble("0.0") + "");
                                }
                            } else {
                                List<Company> orderCompanies = order.getOrder_company() != null ? order.getOrder_company() : new ArrayList<>();

                                if (orderCompanies.size() > 0) {
                                    Company c = orderCompanies.get(0);
                                    customer.setAddress(c.getAddress());
                                    String lat = String.valueOf(order.getCreate_order_lat());
                                    String lng = String.valueOf(order.getCreate_order_lng());

                                    if (!lat.isEmpty()) {
                                        customer.setLatitude(Double.parseDouble(lat) + "");
                                    } else {
                                        customer.setLatitude(Double.parseDouble("0.0") + "");
                                    }

                                    if (!lng.isEmpty()) {
                                        customer.setLongitude(Double.parseDouble(lng) + "");
                                    } else {
                                        customer.setLongitude(Double.parseDouble("0.0") + "");
                                    }
                                }
                            }

                            String lat = Double.toString(customer.getLatitude());
                            String lng = Double.toString(customer.getLongitude());
                            if (lat.equalsIgnoreCase("0.0")) {
                                Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                            } else {
                                getAppActivity().showFragment(CustomerMapFragment.newInstance(customer),true,true);
                            }
                        }
                    }
                }
            } else {
                // Non-pickup orders fill both ends of the route. The company fields come from the
                // first order company, with placeholder text for a missing email, phone or name;
                // the customer fields come from the create address and coordinates.
                if (order.getCustomer() != null) {
                    Customer customer = order.getCustomer();
                    customer.setIs_accepted_fullfilment_order(order.getIs_accepted_fullfilment_order());
                    customer.setIs_order_pickup(order.getIs_order_pickup());
                    List<Company> orderCompanies = order.getOrder_company() != null ? order.getOrder_company() : new ArrayList<>();

                    if (orderCompanies.size() > 0) {
                        Company c = orderCompanies.get(0);
                        // The company name is first set to the create address and is then
                        // overwritten below by the company's full name or by the placeholder.
                        customer.setCompany_name(order.getCreate_address());
                        customer.setCompany_address(c.getAddress());
                        // A null coordinate turns into the text 'null', which is replaced by 0.0
                        // before parsing, so Double.parseDouble never sees 'null' here.
                        String lat = String.valueOf(c.getLatitude()).replace("null", "0.0");
                        String lng = String.valueOf(c.getLongitude()).replace("null", "0.0");
                        String email = c.getEmail();
                        String mobile = c.getLandLine1();
                        String fullName = c.getFullName();

                        if (!lat.isEmpty() && !lat.equalsIgnoreCase("null")) {
                            customer.setCompany_latitude(Double.parseDouble(lat));
                        } else {
                            customer.setCompany_latitude(Double.parseDouble("0.0"));
                        }

                        if (!lng.isEmpty() && !lng.equalsIgnoreCase("null")) {
                            customer.setCompany_longitude(Double.parseDouble(lng));
                        } else {
                            customer.setCompany_longitude(Double.parseDouble("0.0"));
                        }

                        if (email != null && !email.isEmpty()) {
                            customer.setCompany_email(email);
                        } else {
                            customer.setCompany_email("No email found");
                        }

                        if (mobile != null && !mobile.isEmpty()) {
                            customer.setCompany_mobile(mobile);
                        } else {
                            customer.setCompany_mobile("No number found");
                        }

                        if (fullName != null && !fullName.isEmpty()) {
                            customer.setCompany_name(fullName);
                        } else {
                            customer.setCompany_name("No name found.");
                        }
                    }

                    customer.setCustomer_address(order.getCreate_address());
                    String lat = String.valueOf(order.getCreate_order_lat());
                    String lng = String.valueOf(order.getCreate_order_lng());

                    if (!lat.isEmpty()) {
                        customer.setCustomer_latitude(Double.parseDouble(lat));
                    } else {
                        customer.setCustomer_latitude(Double.parseDouble("0.0"));
                    }

                    if (!lng.isEmpty()) {
                        customer.setCustomer_longitude(Double.parseDouble(lng));
                    } else {
                        customer.setCustomer_longitude(Double.parseDouble("0.0"));
                    }

                    String cLat = Double.toString(customer.getCompany_latitude()).replace("null", "0.0");
                    String cLng = Double.toString(customer.getCustomer_latitude()).replace("null", "0.0");

                    // The map opens only when neither the company latitude nor the customer
                    // latitude prints as 0.0.
                    if (cLat.equalsIgnoreCase("0.0") || cLng.equalsIgnoreCase("0.0")) {
                        Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                    } else {
                        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer),true,true);
                    }
                }
            }
        } else if (action == 3) {
            if (onDuty) {
                // Status id 9 blocks the dialog for action 3; action 9 opens the same dialog
                // without this check.
                if (order.getStatus().getId() == 9) {
                    Toast.makeText(getActivity(), "Order has already being collected.", Toast.LENGTH_LONG).show();
                } else {
                    showDeliverDialog(order);
                }
            } else {
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
            }
        } else if (action == 4) {
            if (onDuty) {
                acceptOrderFlow(order);
            } else {
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
            }
        } else if (action == 5) {
            if (onDuty) {
                updateOrderStatus(order.getId(), 1);
            } else {
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
            }
        } else if (action == 6) {

            // For pickup orders, action 6 routes to the first order company. Its address,
            // coordinates, names, email and landline are copied into the customer before the map
            // opens.
            if (order.getIs_order_pickup() == 1) {
                if (order.getCustomer() != null) {
                    Customer customer = order.getCustomer();
                    customer.setIs_accepted_fullfilment_order(order.getIs_accepted_fullfilment_order());
                    customer.setIs_order_pickup(order.getIs_order_pickup());
                    List<Company> orderCompanies = order.getOrder_company() != null ? order.getOrder_company() : new ArrayList<Company>();

                    if (orderCompanies.size() > 0) {
                        Company c = orderCompanies.get(0);
                        customer.setAddress(c.getAddress());
                        String lat = String.valueOf(c.getLatitude()).replace("null", "0.0");
                        String lng = String.valueOf(c.getLongitude()).replace("null", "0.0");

                        if (!lat.isEmpty()) {
                            customer.setLatitude(Double.parseDouble(lat) + "");
                        } else {
                            customer.setLatitude(Double.parseDouble("0.0") + "");
                        }

                        if (!lng.isEmpty()) {
                            customer.setLongitude(Double.parseDouble(lng) + "");
                        } else {
                            customer.setLongitude(Double.parseDouble("0.0") + "");
                        }

                        customer.setName(c.getFullName());
                        customer.setContactPerson(c.getShortName());
                        customer.setEmail(c.getEmail());
                        customer.setMobileNumber(c.getLandLine1());
                    }

                    String lat = Double.toString(customer.getLatitude());
                    String lng = Double.toString(customer.getLongitude());
                    if (lat.equalsIgnoreCase("0.0")) {
                        Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                    } else {
                        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer),true,true);
                    }
                }
            } else {
                // For other orders, action 6 fills the company and customer route fields the same
                // way action 1 does for non-pickup orders.
                if (order.getCustomer() != null) {
                    Customer customer = order.getCustomer();
                    customer.setIs_accepted_fullfilment_order(order.getIs_accepted_fullfilment_order());
                    customer.setIs_order_pickup(order.getIs_order_pickup());
                    List<Company> orderCompanies = order.getOrder_company() != null ? order.getOrder_company() : new ArrayList<>();

                    if (orderCompanies.size() > 0) {
                        Company c = orderCompanies.get(0);
                        customer.setCompany_name(order.getCreate_address());
                        customer.setCompany_address(c.getAddress());
                        String lat = String.valueOf(c.getLatitude()).replace("null", "0.0");
                        String lng = String.valueOf(c.getLongitude()).replace("null", "0.0");
                        String email = c.getEmail();
                        String mobile = c.getLandLine1();
                        String fullName = c.getFullName();

                        if (!lat.isEmpty()) {
                            customer.setCompany_latitude(Double.parseDouble(lat));
                        } else {
                            customer.setCompany_latitude(Double.parseDouble("0.0"));
                        }

                        if (!lng.isEmpty()) {
                            customer.setCompany_longitude(Double.parseDouble(lng));
                        } else {
                            customer.setCompany_longitude(Double.parseDouble("0.0"));
                        }

                        if (email != null && !email.isEmpty()) {
                            customer.setCompany_email(email);
                        } else {
                            customer.setCompany_email("No email found");
                        }

                        if (mobile != null && !mobile.isEmpty()) {
                            customer.setCompany_mobile(mobile);
                        } else {
                            customer.setCompany_mobile("No number found");
                        }

                        if (fullName != null && !fullName.isEmpty()) {
                            customer.setCompany_name(fullName);
                        } else {
                            customer.setCompany_name("No name found.");
                        }
                    }

                    customer.setCustomer_address(order.getCreate_address());
                    String lat = String.valueOf(order.getCreate_order_lat());
                    String lng = String.valueOf(order.getCreate_order_lng());

                    if (!lat.isEmpty()) {
                        customer.setCustomer_latitude(Double.parseDouble(lat));
                    } else {
                        customer.setCustomer_latitude(Double.parseDouble("0.0"));
                    }

                    if (!lng.isEmpty()) {
                        customer.setCustomer_longitude(Double.parseDouble(lng));
                    } else {
                        customer.setCustomer_longitude(Double.parseDouble("0.0"));
                    }

                    String cLat = Double.toString(customer.getCompany_latitude());
                    String cLng = Double.toString(customer.getCustomer_latitude());

                    if (cLat.equalsIgnoreCase("0.0") || cLng.equalsIgnoreCase("0.0")) {
                        Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                    } else {
                        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer),true,true);
                    }
                }
            }
        } else if (action == 7) {
            if (onDuty) {
                completeOrder(order.getId());
            } else {
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
            }
        } else if (action == 8) {
            // Editing is allowed only when order creation is enabled. Courier companies (isCourier
            // 1) use the courier form and others use CreateOrderFragment2; both are keyed by the
            // order's mId.
            if (moduleConfigs.getCreateOrder() == 1) {
                if (company.getIsCourier() == 1) {
                    OrderFormFragment fragment = OrderFormFragment.newInstanceForCourierOrder(order.getmId());
                    getAppActivity().showFragment(fragment,true,true);
                } else {
                    CreateOrderFragment2 fragment = CreateOrderFragment2.newInstanceForEditing(order.getmId());
                    getAppActivity().showFragment(fragment,true,true);
                }
            }
        } else if (action == 9) {
            if (onDuty) {
                showDeliverDialog(order);
            } else {
                Toast.makeText(getActivity(), "To perform any further action. please change your status to onDuty.", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any unlisted code opens the order for viewing, under the same createOrder and
            // courier rules as editing.
            if (moduleConfigs.getCreateOrder() == 1) {
                if (company.getIsCourier() == 1) {
                    OrderFormFragment fragment = OrderFormFragment.newInstanceForOrder(order.getmId());
                    getAppActivity().showFragment(fragment,true,true);
                } else {
                    CreateOrderFragment2 fragment = CreateOrderFragment2.newInstanceForOrder(order.getmId());
                    getAppActivity().showFragment(fragment,true,true);
                }
            }
        }
    }

    /**
     * The new-order card always opens CreateOrderFragment2. The floating button picks the courier
     * form when the company's isCourier flag is 1.
     */
    @Override
    public void onClick(View view) {
        if (R.id.cvNewOrder == view.getId()) {
            getAppActivity().showFragment(CreateOrderFragment2.newInstance(),true,true);
        } else if (view == newOrderButton) {
            if (company.getIsCourier() == 1)
                getAppActivity().showFragment(OrderFormFragment.newInstance(),true,true);
            else
                getAppActivity().showFragment(CreateOrderFragment2.newInstance(),true,true);
        }
    }

    /**
     * Accepts at once when the driver has no accepted orders in progress. Otherwise it builds
     * their timers and asks for confirmation first.
     */
    private void acceptOrderFlow(final Order order) {
        filterPendingOrders();

        if (acceptedOrders.size() == 0) {
            acceptOrder(order.getId());
        } else {
            checkLateAndAccept(order);
        }
    }


    /**
     * Builds one timer per accepted order into orderTimes, then shows the confirmation dialog
     * whether or not any is late. The late check runs again when Continue is pressed.
     */
    private void checkLateAndAccept(Order order) {
        for (int i = 0; i < acceptedOrders.size(); i++) {
            Order o = acceptedOrders.get(i);
            computeOrderTimer(o);
        }

        Log.d("OrderTimer", "-----------------Status: " + isAnyOrderLate() );
        if (isAnyOrderLate()) {
            showAcceptDialog(order);
        } else {
            showAcceptDialog(order);
        }


    }

    /**
     * True when at least one entry in orderTimes is flagged late; an empty list gives false.
     */
    private boolean isAnyOrderLate() {
        boolean isLate = false;

        for (int i = 0; i < orderTimes.size(); i++) {
            OrderDistanceTime time = orderTimes.get(i);

            if (time.ismIsLate()) {
                isLate = true;
            }
        }

        return isLate;
    }


    /**
     * Clears both the accepted list and the timers, then keeps orders whose status id is neither 3
     * nor 10 and whose fulfilment-accept flag is 1.
     */
    private void filterPendingOrders() {
        acceptedOrders.clear();
        orderTimes.clear();
        for (int i = 0; i < orders.size(); i++) {
            Order o = orders.get(i);

            if (o.getStatus().getId() != 3 &&
                    o.getStatus().getId() != 10 &&
                    o.getIs_accepted_fullfilment_order() == 1) {
                acceptedOrders.add(o);
            }
        }
    }

    /**
     * Linear search that returns the first customer whose order_id equals id, or null when none
     * match.
     */
    private Customer findCustomerByOrderId(int id) {
        Customer cus = null;

        for (int i = 0; i < customers.size(); i++) {
            if (id == customers.get(i).getOrder_id()) {
                cus = customers.get(i);
                break;
            }
        }

        return cus;
    }

    /**
     * Builds one countdown entry for an accepted order and appends it to orderTimes. Pickup orders
     * count from the pickup date with the pickup duration; other orders count from the
     * fulfilment-accept date with the accept duration. Both dates must match dd-MM-yyyy HH:mm:ss;
     * an order whose date does not gets no entry.
     */
    private void computeOrderTimer(Order o) {
        double allowedTime = 0;
        String time = "";
        String date = "";
        boolean isPickup = false;

        if (o.getIs_order_pickup() == 1) {
            time = o.getOrder_pickup_duration();
            date = o.getOrder_pickup_date_time();
            date = date.replace("-0019", "-2019");
            isPickup = true;
        } else {
            time = o.getAccept_order_duration();
            date = o.getAccept_fulfillment_order_date();
        }

        Calendar c1 = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Parse the string into date
        Date startDate = null;
        try {
            startDate = dateFormat.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return;
        }

        c1.setTime(startDate);

        // An empty duration leaves the allowed time at 0, so the due time becomes the start time
        // minus the company allowance.
        if (!time.isEmpty()) {
            allowedTime = Double.parseDouble(time);
        }

        double coTime = 0;

        // The company allowance comes from the first order company. An empty or 'null' value
        // leaves it at 0.
        List<Company> companies = o.getOrder_company() != null ? o.getOrder_company() : new ArrayList<>();

        if (companies.size() > 0) {
            Company company = companies.get(0);
            if (!company.getCoPerPickupAllowedMins().isEmpty() && !company.getCoPerPickupAllowedMins().equalsIgnoreCase("null")) {
                coTime = Double.parseDouble(company.getCoPerPickupAllowedMins());
            }
        }

        // The due time is start plus (allowed minus company) minutes, truncated to whole minutes.
        // A start of 10:00:00 with allowed 60 and company 15 gives a due time of 10:45:00.
        c1.add(Calendar.MINUTE, (int) (allowedTime - coTime));

        // Both the due time and the current time pass through the same format, so they are
        // compared at one-second precision.
        String dueDate = dateFormat.format(c1.getTime());

        Calendar cal = Calendar.getInstance();
        String eventDate = dateFormat.format(cal.getTime());

        OrderDistanceTime timer = new OrderDistanceTime();
        // The area name is stored in the timer's accept-time slot.
        timer.setmAcceptTime(o.getArea().getName());
        // The timer shows the order id unless the static company's type name is Courier, Global
        // Courier or eCommerce, ignoring case; in that case it shows the tracking number.
        timer.setmOrderID(!company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") && !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") && !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce") ? o.getId() + "" : o.getTracking_no());
        timer.setmIsPickup(isPickup);

        try {
            Date event = dateFormat.parse(eventDate);
            Date due = dateFormat.parse(dueDate);

            long different = due.getTime() - event.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Whole days are dropped and signs are kept. With 1 h 30 m left this gives 1 h and 30
            // m; when 25 minutes overdue it gives 0 h, -25 m and 0 s.
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            if (elapsedHours != 0) {
                timer.setmRemainingMinuts(elapsedHours + " h " + elapsedMinutes + " m " + elapsedSeconds + " s ");
            } else {
                timer.setmRemainingMinuts(elapsedMinutes + " m " + elapsedSeconds + " s ");
            }

            Log.d("OrderTimer", "-------------------Minutes: " + elapsedMinutes);
            Log.d("OrderTimer", "-------------------company time: " + coTime);

            // Only the minutes part is compared, so 1 h 10 m left reads as 10. The order is not
            // late when that part is at least the company allowance; below it, the order is late
            // only when the part is at or under minus the user's alert minutes.
            if (elapsedMinutes >= coTime) {
                timer.setmIsLate(false);
            } else {
                User user = PreferenceStore.getObject("user_pref", User.class);
                // Without a stored user, the threshold is 20 minutes overdue, so -25 counts as
                // late and -15 does not.
                int driverTime = -20;

                if (user != null) {
                    driverTime = -user.getAccept_order_alert();
                }

                Log.d("OrderTimer", "-------------------Alert Time: " + driverTime);

                if (elapsedMinutes <= driverTime) {
                    timer.setmIsLate(true);
                } else {
                    timer.setmIsLate(false);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When parsing fails, the timer is still added, but its remaining text and late flag are
        // not set.
        orderTimes.add(timer);
    }

    /**
     * Shows a non-cancelable confirmation with the order number, the first order company, the area
     * and the customer, and lists every timer in orderTimes. Continue accepts only when no timer
     * is late and otherwise asks the driver to finish pending orders first. The close icon and
     * Cancel only dismiss the dialog.
     */
    private void showAcceptDialog(final Order order) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rowView = inflater.inflate(R.layout.alert_accept_order, null);

        TextView txtMsg = rowView.findViewById(R.id.txt_msg);
        TextView orderNumber = rowView.findViewById(R.id.order_number);
        // Html.fromHtml renders the bold tags around the order number, company, area and customer
        // name.
        txtMsg.setText(Html.fromHtml("Order # : <b>" + order.getId() + "</b>" + " from <b>" + order.getOrder_company().get(0).getFullName() + " </b>" + "\nArea : <b>  " + order.getArea().getName() + " </b> " + "\nCustomer : <b>  " + order.getCustomer().getName() + " </b> "));

        RecyclerView recyclerView = rowView.findViewById(R.id.co_order_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter shares orderTimes, so it shows the timers that checkLateAndAccept has just
        // computed.
        AcceptOrderAdapter acceptOrderAdapter = new AcceptOrderAdapter(getActivity(), orderTimes, languageLabels, null, company);
        recyclerView.setAdapter(acceptOrderAdapter);

        CardView continueButton = rowView.findViewById(R.id.cvAcceptOrder);
        CardView cancelButton = rowView.findViewById(R.id.cvCancel);
        ImageView imgCancelButton = rowView.findViewById(R.id.img_cancel);

        applyPrimaryColor(txtMsg);
        applyPrimaryColor(orderNumber);
        applyButtonColor(continueButton);
        applyButtonColor(cancelButton);

        alertDialogBuilder.setView(rowView);
        dialog = alertDialogBuilder.create();
        dialog.show();

        imgCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The timers are checked again at the moment the driver confirms.
                if (!hasLateTimer()) {
                    acceptOrder(order.getId());
                } else {
                    Toast.makeText(getActivity(), "Please complete your pending orders first.", Toast.LENGTH_LONG).show();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same scan as isAnyOrderLate; the Continue button uses it.
     */
    private boolean hasLateTimer() {
        boolean isLate = false;

        for (int i = 0; i < orderTimes.size(); i++) {
            OrderDistanceTime time = orderTimes.get(i);

            if (time.ismIsLate()) {
                isLate = true;
            }
        }

        return isLate;
    }

    /**
     * Takes the first company from settings data. When none is stored, the static company keeps
     * its previous value, which can be null.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Releases what the screen started: location tracking, any directions request, the bound
     * service, the logo and the alert vibration. Unbinding errors, such as a service that was
     * never bound, are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopLocationTracking();
        if (directionsRequest != null)
            directionsRequest.cancel();

        try {
            if (serviceConnection != null)
                getActivity().unbindService(serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        clearLogo();

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Keeps the static coordinates in step with each fix, then refreshes the address from the new
     * position.
     */
    @Override
    public void onLocationChanged(Location currentLocation) {
        super.onLocationChanged(currentLocation);
        this.currentLocation = currentLocation;
        latitude = currentLocation.getLatitude();
        longitude = currentLocation.getLongitude();

        reverseGeocodeLocation();


    }

    /**
     * Location updates stop while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
    }

    /**
     * Sets tracking up again when location permission is held, then starts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PermissionChecker.hasLocationPermission(this)) {
            setupLocationTracking();
        }

        startLocationTracking();
    }

    /**
     * Tints the floating button with the company's primary colour. An empty colour leaves the
     * default tint, and a malformed one makes Color.parseColor throw.
     */
    public void applyFabColor(FloatingActionButton fab) {
        if (company != null && company.getColorPrimary().length() > 0) {
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(company.getColorPrimary())));
        }
    }

    /**
     * Receives the synced orders, numbers them 1 to n in arrival order, stores a snapshot in
     * allOrders and runs the default sort.
     */
    @Override
    public void onResult(List<Order> orders, boolean success, String message) {
        this.orders.clear();
        this.orders.addAll(orders);

        Log.d("nComplete", "-------------oR order: "+this.orders.size());
        Log.d("nComplete", "-------------oR size : "+customers.size());


        for (int i = 0; i < this.orders.size(); i++) {
            Order o = this.orders.get(i);
            o.setIndexId(i + 1);
        }

        // A fresh snapshot list, so later clears of orders do not empty it.
        allOrders = new ArrayList<>();
        allOrders.addAll(this.orders);
        onOrdersUpdated(0, null, null);

        if (orderAdapter != null)
            orderAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the visible list from allOrders, with pending orders first in the requested order
     * and delivered ones after them. Sort field 0 uses the sequence or status rules, 1 uses pickup
     * time, 2 uses ReceiptUtil.sortOrdersByMatch with the given products, 3 uses order time and 6
     * uses status. Fields 4 and 5 replace the list with newOrders.
     */
    @Override
    public void onOrdersUpdated(int sortField, List<ProductDetail> orderProducts, List<Order> newOrders) {

        List<Order> deliveredOrders = new ArrayList<>();
        List<Order> pendingOrders = new ArrayList<>();

        // When no snapshot exists yet, the current contents of orders are split as they are.
        if(allOrders != null && allOrders.size() > 0){
            orders.clear();
            orders.addAll(allOrders);
        }

        for (int i = 0; i < orders.size(); i++) {
            Order o = orders.get(i);
            // An order with no status goes into neither group, so it drops out of the list.
            if (o.getStatus() != null) {
                // A status id of 3 or 9, or a status name equal to Delivered ignoring case, counts
                // as delivered.
                if ((o.getStatus().getId() == 3) || (o.getStatus().getId() == 9) || o.getStatus().getName().equalsIgnoreCase("Delivered")) {
                    deliveredOrders.add(o);
                } else {
                    pendingOrders.add(o);
                }
            }
        }

        orders.clear();
        orders.addAll(pendingOrders);

        if (sortField == 0) {

            if (orders.size() != 0) {
                // The first order sets the direction. Sequence number -1 sorts with
                // OrderStatusComparator; any other value sorts with SequenceComparator and
                // then reverses.
                if (orders.get(0).getSequenceNumber() == -1) {
                    Collections.sort(orders, new OrderStatusComparator());
                } else {
                    Collections.sort(orders, new SequenceComparator());
                    Collections.reverse(orders);
                }
            }

            orders.addAll(deliveredOrders);
            orderAdapter.notifyDataSetChanged();
        } else if (sortField == 1) {
            // Sort field 1 changes nothing while the adapter is null.
            if (orderAdapter != null) {
                Collections.sort(orders, new PickupTimeComparator());
                orders.addAll(deliveredOrders);
                orderAdapter.notifyDataSetChanged();
            }
        } else if (sortField == 2) {

            ArrayList<Order> finalList = new ArrayList<>(ReceiptUtil.sortOrdersByMatch(orders, orderProducts));

            orders.clear();
            orders.addAll(finalList);
            orders.addAll(deliveredOrders);
            orderAdapter.notifyDataSetChanged();
        } else if (sortField == 3) {
            Collections.sort(orders, new OrderTimeComparator());
            orders.addAll(deliveredOrders);
            orderAdapter.notifyDataSetChanged();
        } else if (sortField == 4 || sortField == 5) {
            // Fields 4 and 5 show newOrders as given. With a null or empty newOrders list the
            // pending orders stay, and the delivered ones are not appended.
            if (newOrders != null) {
                if(newOrders.size() > 0) {
                    orders.clear();
                    orders.addAll(newOrders);
                }
            }
            orderAdapter.notifyDataSetChanged();
        } else if (sortField == 6) {

            // Field 6 sorts and appends but does not notify the adapter, so the caller has to
            // refresh the view.
            Collections.sort(orders, new OrderStatusComparator());
            orders.addAll(deliveredOrders);
        }
    }

    /**
     * On success, reloads orders from settings data. When the stored customers match the orders
     * one for one in count, it attaches each order's customer by id. Orders are numbered 1 to n in
     * either case, then snapshotted and sorted again. Nothing happens on failure or when no orders
     * are stored.
     */
    @Override
    public void onActionResult(boolean success, String message) {
        if (success) {
            orders.clear();
            orders.addAll(getSettingsData().getOrders());
            if (orders.size() != 0) {
                customers.clear();
                customers.addAll(preferences.getOrderCustomers());
                Log.d("nComplete", "-------------oC order: "+orders.size());
                Log.d("nComplete", "-------------oC size : "+customers.size());

                if (customers.size() == orders.size()) {
                    for (int i = 0; i < orders.size(); i++) {
                        Order o = orders.get(i);
                        o.setIndexId(i + 1);
                        // The order id is cast to int for the lookup, so an id above
                        // Integer.MAX_VALUE wraps and matches a different value.
                        orders.get(i).setCustomer(findCustomerByOrderId((int) orders.get(i).getId()));
                    }
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        Order o = orders.get(i);
                        o.setIndexId(i + 1);
                    }
                }

                allOrders = new ArrayList<>();
                allOrders.addAll(orders);
                onOrdersUpdated(0, null, null);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a spinner dialog with two buttons. Cancel only dismisses it; Retry clears the fetch
     * time and opens the journey plan. The styled constructor is tried first, and the plain one is
     * used if it throws.
     */
    @Override
    protected void showCancellableProgress(String message, final boolean cancellable) {
        try {
            cancellableProgressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception ex) {
            cancellableProgressDialog = new ProgressDialog(getActivity());
        }

        // When the activity is gone, the dialog object is still assigned but is never shown.
        if (getActivity() == null) {
            return;
        }
        cancellableProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        cancellableProgressDialog.setMessage("" + message);
        cancellableProgressDialog.setCancelable(cancellable);
        cancellableProgressDialog.setProgressStyle(R.style.ProgressBar);
        cancellableProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissCancellableProgress();
            }
        });

        cancellableProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppConstants.lastFetchTime = 0L;
                getMainActivity().selectTab(1);
                getAppActivity().showFragment(JourneyPlanFragment.newInstance(),true,true);
            }
        });

        cancellableProgressDialog.show();
    }

    /**
     * Skipped once the fragment is detached. Any exception from dismiss is logged rather than
     * thrown.
     */
    protected void dismissCancellableProgress() {
        try {
            if (cancellableProgressDialog != null && !isDetached()) {
                cancellableProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Exception", "-----------OF: " + e.getMessage());
        }
    }

    /**
     * Writes two totals into the static views: the sum of each item's final price, and the sum of
     * after-tax prices plus vatAmount parsed as a number. Items 10/10.5 and 20/21 with vatAmount
     * '5' show 30 and 36.5, as formatted by ReceiptUtil.formatDouble. A null or empty vatAmount
     * adds 0, and non-numeric text throws.
     */
    public static void updateTotals(List<OrderItem> orderItems, String vatAmount) {
        double subTotal = 0;
        double subTotalAmount = 0;
        double vat = 0;

        for (int i = 0; i < orderItems.size(); i++) {
            subTotal += orderItems.get(i).getFinalPrice();
            subTotalAmount += orderItems.get(i).getAfterTax();
        }

        if (vatAmount != null && !vatAmount.isEmpty()) {
            vat = Double.parseDouble(vatAmount);
        }

        subTotalAmount = subTotalAmount + vat;

        subTotalView.setText(ReceiptUtil.formatDouble(subTotal) + "");
        subTotalAmountView.setText(ReceiptUtil.formatDouble(subTotalAmount) + "");
    }

    /**
     * Loads translated labels only for a non-English app language with a target language id other
     * than 0 or -1. The existing list is replaced by the one from settings data.
     */
    private void loadLanguageLabels() {
        languageId = preferences.getTargetLanguage(getActivity());
        language = preferences.getAppLanguage(getActivity());

        if (!language.equalsIgnoreCase("English")) {
            if (languageId != 0 && languageId != -1 && getSettingsData() != null) {
                if (languageLabels != null)
                    languageLabels.clear();
                languageLabels = getSettingsData().getLanguageLabels("1", languageId);
            }
        }
    }

    /**
     * Builds the delivery dialog for one order and wires all its buttons. The mode comes from the
     * status name, checked in order. A name containing Pending or Delivered gives completed mode,
     * with print buttons and the saved signature. Open gives payment mode, with the signature pad,
     * skip reasons and optional returns. Status id 10, when no name matched, gives the read-only
     * skipped mode. Any other status keeps the layout's own visibility.
     */
    private void showDeliverDialog(final Order order) {
        // 1: completed or payment pending, 2: open, 3: skipped
        int actionType = 0;
        if (order.getStatus().getName().contains("Pending")) {
            actionType = 1;
        } else if (order.getStatus().getName().contains("Open")) {
            actionType = 2;
        } else if (order.getStatus().getName().contains("Delivered")) {
            actionType = 1;
        } else if (order.getStatus().getId() == 10) {
            actionType = 3;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View rowView = inflater.inflate(R.layout.alert_pay_delivered, null);

        TextView customerName = rowView.findViewById(R.id.or_customer_name);
        TextView txtBalance = rowView.findViewById(R.id.txt_customer_balance);
        TextView orderTitle = rowView.findViewById(R.id.order_id_title);
        TextView orderId = rowView.findViewById(R.id.order_id_number);
        TextView txtTotalCurrency = rowView.findViewById(R.id.txt_total_currency);
        TextView txtTotalVatCurrency = rowView.findViewById(R.id.txt_total_vat_currency);
        TextView txtCODCurrency = rowView.findViewById(R.id.txt_cod_currency);
        final Spinner spSkipSpinner = rowView.findViewById(R.id.sp_skip_spinner);

        // The reasons are reloaded on every opening and the placeholder is put first, so spinner
        // position p maps to skipReasons index p.
        skipReasons = getSettingsData().getSkipReasons();
        addDefaultSkipReason();

        SkipReasonAdapter skipReasonAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
        spSkipSpinner.setAdapter(skipReasonAdapter);

        RecyclerView orderList = rowView.findViewById(R.id.co_order_list);
        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setNestedScrollingEnabled(false);

        TextView txtPayment = rowView.findViewById(R.id.txt_payment);
        TextView txtQuantityTitle = rowView.findViewById(R.id.total_quanty_title);
        TextView txtQuantity = rowView.findViewById(R.id.total_quanty_number);
        TextView txtProductTitle = rowView.findViewById(R.id.txt_product_txt);
        TextView txtProduct = rowView.findViewById(R.id.txt_product_number);
        TextView txtAmountVatTitle = rowView.findViewById(R.id.amount_vat_title);
        TextView txtAmountVat = rowView.findViewById(R.id.amount_vat_number);
        TextView txtTotalTitle = rowView.findViewById(R.id.total_amount_title);
        TextView txtTotal = rowView.findViewById(R.id.total_amount_number);
        final TextView txtFinalOrder = rowView.findViewById(R.id.txt_final_order);
        final TextView txtReturnOrder = rowView.findViewById(R.id.txt_return_order);
        // Points the static total views at this dialog before updateTotals runs below.
        subTotalView = rowView.findViewById(R.id.suttotal);
        subTotalAmountView = rowView.findViewById(R.id.suttotalTxt);
        TextView txtCODAmount = rowView.findViewById(R.id.cod_amount);
        LinearLayout codLayout = rowView.findViewById(R.id.ll_cod);
        LinearLayout subTotalLayout = rowView.findViewById(R.id.llSubTotal);
        LinearLayout ccardLayout = rowView.findViewById(R.id.ll_CCard);

        final ImageView ivSignatureImage = rowView.findViewById(R.id.ivSignature);
        ImageView imgCancelButton = rowView.findViewById(R.id.img_cancel);

        final CardView cvReceivedAmount = rowView.findViewById(R.id.cvReceivedAmount);
        final CardView cvSkipReason = rowView.findViewById(R.id.cvSkipReason);
        final CardView cvReturnItem = rowView.findViewById(R.id.cvReturnItem);
        final EditText edtReceivedAmount = rowView.findViewById(R.id.et_received_amount);

        final CardView cvFinalOrderButton = rowView.findViewById(R.id.cvFinalOrder);
        final CardView cvPrintInvoice = rowView.findViewById(R.id.cvPrintInvoice);
        final CardView cvPrintNote = rowView.findViewById(R.id.cvPrintNote);
        final CardView cvSignatureExpandable = rowView.findViewById(R.id.cvSignatureExpandable);
        final CardView cvClearSignature = rowView.findViewById(R.id.cvClearSignature);
        signaturePadContainer = rowView.findViewById(R.id.ll_signature_pad_container);

        final LinearLayout paymentLayout = rowView.findViewById(R.id.ll_payment);
        cvSkipReason.setVisibility(View.GONE);

        final SignaturePad signaturePad = rowView.findViewById(R.id.signature_pad);

        Button btnClearSignature = rowView.findViewById(R.id.btnClearSignature);
        btnClearSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        customerName.setText(order.getCustomer().getName());
        // Falls back to AED when the company has no currency set.
        final String currencyCode = company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "AED";

        PaymentTerm paymentTerm = order.getPayment_term();
        // A payment term that has a name is shown in place of the customer balance.
        if (paymentTerm != null) {
            if (order.getPayment_term().getPayment_name() != null) {
                txtBalance.setText("PayTerm: " + order.getPayment_term().getPayment_name());
            } else {
                txtBalance.setText("Balance: " + order.getCustomer().getBalance() + " " + currencyCode);
            }
        } else {
            txtBalance.setText("Balance: " + order.getCustomer().getBalance() + " " + currencyCode);
        }

        orderId.setText(order.getIdOrMId() + "");
        txtQuantity.setText(String.valueOf(order.getTotalQty()));

        // Only the first item's product name is shown.
        if (order.getOrderItems().size() != 0)
            txtProduct.setText(order.getOrderItems().get(0).getProduct().getName());
        else
            txtProduct.setText("No Item found");

        txtPayment.setText(ReceiptUtil.customerCategoryName((int) (order.getCustomer().getCustomerCategory().getId())));

        txtAmountVat.setText(order.getAfterTax() + " " + currencyCode);
        txtTotal.setText(order.getTotalAfterDiscount() + " " + currencyCode);
        // An ispickup value of 1 makes the items adapter treat the order as a pickup.
        boolean isPickup = order.getIspickup() == 1 ? true : false;
        if (order.getIs_redeliver() == 1) {
            txtFinalOrder.setText("Collect");
        } else if (order.getIs_redeliver() == 2) {
            txtFinalOrder.setText("Deliver");
        }
        final OrderItemsAdapter2 adapter = new OrderItemsAdapter2(getActivity(), order.getOrderItems(), null, isPickup, company, 1, getSettingsData().getProducts(), languageLabels);
        orderList.setAdapter(adapter);

        // A COD value is shown and passed to updateTotals as the amount added to the after-tax
        // sum. The text 'null' counts as no COD.
        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null")) {
            codLayout.setVisibility(View.VISIBLE);

            // An empty COD shows 0.0, and updateTotals also adds 0 for it.
            if (order.getTo_be_received_cod().isEmpty())
                txtCODAmount.setText("0.0");
            else
                txtCODAmount.setText(order.getTo_be_received_cod());

            updateTotals(order.getOrderItems(), order.getTo_be_received_cod());
        } else {
            codLayout.setVisibility(View.GONE);

            // With neither COD nor items, the stored payment amount, or 0 when it is missing or
            // 'null', becomes the only total, and the subtotal row is hidden.
            if (order.getOrderItems().size() == 0) {
                subTotalLayout.setVisibility(View.GONE);

                double total = 0;

                if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                    total = Double.parseDouble(order.getPayment_amount());
                } else {
                    total = 0;
                }

                subTotalAmountView.setText(ReceiptUtil.formatDouble(total) + "");
            } else {
                updateTotals(order.getOrderItems(), "0");
            }
        }
        txtTotalCurrency.setText(" " + currencyCode);
        txtTotalVatCurrency.setText(" " + currencyCode);
        txtCODCurrency.setText(" " + currencyCode);

        applyPrimaryColor(customerName);
        applyPrimaryColor(txtBalance);
        applyPrimaryColor(orderTitle);
        applySecondaryColor(orderId);
        applySecondaryColor(txtPayment);

        applyPrimaryColor(txtQuantityTitle);
        applySecondaryColor(txtQuantity);
        applyPrimaryColor(txtProductTitle);
        applySecondaryColor(txtProduct);
        applyPrimaryColor(txtAmountVatTitle);
        applySecondaryColor(txtAmountVat);
        applyPrimaryColor(txtTotalTitle);
        applySecondaryColor(txtTotal);

        applyButtonColor(cvFinalOrderButton);
        applyButtonColor(cvPrintInvoice);
        applyButtonColor(cvPrintNote);
        applyButtonColor(cvClearSignature);
        applyButtonColor(cvSignatureExpandable);
        applyButtonColor(cvReceivedAmount);
        applyButtonColor(cvSkipReason);
        applyButtonColor(cvReturnItem);

        // The card section follows the static company's credit-card flag, not the flag of the
        // order's company.
        if (company.getCompany_type().getIs_credit_card() == 1) {
            ccardLayout.setVisibility(View.VISIBLE);
        } else {
            ccardLayout.setVisibility(View.GONE);
        }

        // Completed mode: no payment or editing is possible, the print buttons are shown, and the
        // printer connection is started so printing can work.
        if (actionType == 1) {
            paymentLayout.setVisibility(View.GONE);
            cvSignatureExpandable.setVisibility(View.GONE);
            cvFinalOrderButton.setVisibility(View.GONE);
            cvReturnItem.setVisibility(View.GONE);
            cvPrintInvoice.setVisibility(View.VISIBLE);
            cvPrintNote.setVisibility(View.VISIBLE);

            connectDevice();

            // Shows the stored signature image when the order has a URL, passing 0 to ImageLoader
            // as the placeholder.
            if (order.getSignatureUrl() != null && !order.getSignatureUrl().isEmpty()) {
                ivSignatureImage.setVisibility(View.VISIBLE);
                ImageLoader.load(order.getSignatureUrl(), 0, ivSignatureImage);
            } else {
                ivSignatureImage.setVisibility(View.GONE);
            }

            spSkipSpinner.setEnabled(false);
            cvSkipReason.setVisibility(View.GONE);
        }

        if (actionType == 2) {
            paymentLayout.setVisibility(View.VISIBLE);
            cvSignatureExpandable.setVisibility(View.VISIBLE);
            cvFinalOrderButton.setVisibility(View.VISIBLE);

            // Returns are offered when the type of the first order company enables them.
            if (order.getOrder_company().get(0).getCompany_type().getIs_order_return_enabled() == 1) {
                cvReturnItem.setVisibility(View.VISIBLE);
            } else {
                cvReturnItem.setVisibility(View.GONE);
            }

            cvPrintInvoice.setVisibility(View.GONE);
            cvPrintNote.setVisibility(View.GONE);
            ivSignatureImage.setVisibility(View.GONE);

            spSkipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Any real reason switches the dialog to skip mode and relabels the button
                    // Skip. Position 0 restores the deliver layout and the Collect or Deliver
                    // label chosen from is_redeliver.
                    if (position != 0) {
                        skipReasonId = (int) skipReasons.get(position).getId();
                        cvFinalOrderButton.setVisibility(View.VISIBLE);
                        txtFinalOrder.setText("Skip");
                        paymentLayout.setVisibility(View.GONE);
                        cvReturnItem.setVisibility(View.GONE);
                        cvSignatureExpandable.setVisibility(View.GONE);
                        cvPrintInvoice.setVisibility(View.GONE);
                        cvPrintNote.setVisibility(View.GONE);
                        ivSignatureImage.setVisibility(View.GONE);
                    } else if (position == 0) {
                        skipReasonId = 0;
                        paymentLayout.setVisibility(View.VISIBLE);
                        cvSignatureExpandable.setVisibility(View.VISIBLE);
                        cvFinalOrderButton.setVisibility(View.VISIBLE);

                        if (order.getOrder_company().get(0).getCompany_type().getIs_order_return_enabled() == 1) {
                            cvReturnItem.setVisibility(View.VISIBLE);
                        } else {
                            cvReturnItem.setVisibility(View.GONE);
                        }

                        if (order.getIs_redeliver() == 1) {
                            txtFinalOrder.setText("Collect");
                        } else if (order.getIs_redeliver() == 2) {
                            txtFinalOrder.setText("Deliver");
                        }

                        cvPrintInvoice.setVisibility(View.GONE);
                        cvPrintNote.setVisibility(View.GONE);
                        ivSignatureImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

        // Skipped mode shows only a disabled Skipped button and a disabled spinner.
        if (actionType == 3) {
            paymentLayout.setVisibility(View.GONE);
            cvSignatureExpandable.setVisibility(View.GONE);
            cvReturnItem.setVisibility(View.GONE);
            cvPrintInvoice.setVisibility(View.GONE);
            cvPrintNote.setVisibility(View.GONE);
            cvSkipReason.setVisibility(View.GONE);
            ivSignatureImage.setVisibility(View.GONE);

            cvFinalOrderButton.setVisibility(View.VISIBLE);
            txtFinalOrder.setText("Skipped");
            cvFinalOrderButton.setEnabled(false);
            cvFinalOrderButton.setClickable(false);
            spSkipSpinner.setEnabled(false);
        }

        alertDialogBuilder.setView(rowView);
        dialog = alertDialogBuilder.create();
        dialog.show();

        imgCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status id 1, the close icon also clears the fetch time and returns to the
                // journey plan. Every close dismisses the dialog.
                if (order != null) {
                    if (order.getStatus().getId() == 1) {
                        dialog.dismiss();
                        AppConstants.lastFetchTime = 0L;
                        getMainActivity().selectTab(1);
                        getAppActivity().showFragment(JourneyPlanFragment.newInstance(),true,true);
                    }
                }
                dialog.dismiss();
            }
        });

        cvSignatureExpandable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the signature pad. getSignatureSvg sends a signature only while this
                // container is visible.
                if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                    signaturePadContainer.setVisibility(View.GONE);
                } else {
                    signaturePadContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        cvFinalOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, not a separate flag, selects the return path. Only the Complete
                // Return text set by the return button submits a return.
                if (txtFinalOrder.getText().toString().equalsIgnoreCase("Complete Return")) {
                    ReturnOrder returnOrder = new ReturnOrder();
                    returnOrder.setmOrderId(order.getIdOrMId());
                    returnOrder.setReturn_address(address);
                    returnOrder.setReturn_latitude(latitude);
                    returnOrder.setReturn_longitude(longitude);

                    long totalGoods = 0;
                    long returnGoods = 0;

                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        ReturnOrderItem item = new ReturnOrderItem();

                        item.setProduct_id(order.getOrderItems().get(i).getProduct().getId());

                        // For each item, the kept count is the current quantity and the returned
                        // count is original minus current. With original 5 and current 3, the
                        // return item is sent with quantity 3, and the order item is left with
                        // quantity 2.
                        totalGoods = order.getOrderItems().get(i).getQuantity();
                        returnGoods = order.getOrderItems().get(i).getOriginal_quantity() - order.getOrderItems().get(i).getQuantity();
                        boolean isEdit = order.getOrderItems().get(i).isEdit();

                        item.setQuantity(totalGoods);
                        if (returnGoods != 0) {
                            returnOrder.getOrderItems().add(item);
                            // Prices for the returned count use a fixed 5 percent tax, so 2 units
                            // at 10 give 20 before tax and 21 after.
                            double finalPrice = returnGoods * order.getOrderItems().get(i).getUnitPrice();
                            double afterTax = finalPrice + (finalPrice * 5 / 100);

                            order.getOrderItems().get(i).setQuantity(returnGoods);
                            order.getOrderItems().get(i).setFinalPrice(finalPrice);
                            order.getOrderItems().get(i).setAfterTax(afterTax);
                        } else if (isEdit) {
                            order.getOrderItems().get(i).setQuantity(0);
                            order.getOrderItems().get(i).setFinalPrice(0);
                            order.getOrderItems().get(i).setAfterTax(0);
                            returnOrder.getOrderItems().add(item);
                        }
                    }

                    // The return request runs asynchronously, while the totals and the adapter
                    // below update at once from the edited items.
                    submitReturn(returnOrder, order);
                    updateTotals(order.getOrderItems(), "0");

                    adapter.setEditEnabled(false);
                    adapter.notifyDataSetChanged();

                    paymentLayout.setVisibility(View.VISIBLE);
                    cvSignatureExpandable.setVisibility(View.VISIBLE);
                    cvFinalOrderButton.setVisibility(View.VISIBLE);

                    // After a return, the return button follows the static company's isReturn flag
                    // rather than the type flag used when the dialog opened.
                    if (company.getIsReturn() == 1)
                        cvReturnItem.setVisibility(View.VISIBLE);
                    else
                        cvReturnItem.setVisibility(View.GONE);

                    cvSkipReason.setVisibility(View.VISIBLE);

                    txtFinalOrder.setText("Deliver");
                    cvPrintInvoice.setVisibility(View.GONE);
                    cvPrintNote.setVisibility(View.GONE);

                    ivSignatureImage.setVisibility(View.GONE);
                } else {
                    // With loadout enabled, a delivery needs an accepted load in settings data;
                    // without one, only a toast is shown.
                    if (company.getIsLoadoutEnabled() == 1) {
                        if (getSettingsData().getAcceptedLoad() != null) {
                            completePayment(edtReceivedAmount, order, signaturePad, cvReturnItem, cvFinalOrderButton, cvPrintInvoice, cvPrintNote, skipReasonId);
                            // Stops here when completePayment failed validation. Otherwise the
                            // label moves to its past form right after the request is sent and
                            // before any reply: Collect to Collected, Deliver to Delivered, Skip
                            // to Skipped.
                            if (skipReasonId == 0 && edtReceivedAmount.getText().toString().trim().length() == 0) return;

                            if (txtFinalOrder.getText().toString().equalsIgnoreCase("Collect")) {
                                txtFinalOrder.setText("Collected");
                            } else if (txtFinalOrder.getText().toString().equalsIgnoreCase("Deliver")) {
                                txtFinalOrder.setText("Delivered");
                            } else if (txtFinalOrder.getText().toString().equalsIgnoreCase("Skip")) {
                                txtFinalOrder.setText("Skipped");
                            }
                        } else {
                            Toast.makeText(BaseApplication.getInstance(), "Please accept load first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        completePayment(edtReceivedAmount, order, signaturePad, cvReturnItem, cvFinalOrderButton, cvPrintInvoice, cvPrintNote, skipReasonId);
                        // Same validation stop and label change as in the loadout branch.
                        if (skipReasonId == 0 && edtReceivedAmount.getText().toString().trim().length() == 0) return;
                        if (txtFinalOrder.getText().toString().equalsIgnoreCase("Collect")) {
                            txtFinalOrder.setText("Collected");
                        } else if (txtFinalOrder.getText().toString().equalsIgnoreCase("Deliver")) {
                            txtFinalOrder.setText("Delivered");
                        } else if (txtFinalOrder.getText().toString().equalsIgnoreCase("Skip")) {
                            txtFinalOrder.setText("Skipped");
                        }
                    }
                }
            }
        });

        cvReturnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return mode: only the Complete Return button stays visible, and item quantities
                // become editable.
                cvFinalOrderButton.setVisibility(View.VISIBLE);
                txtFinalOrder.setText("Complete Return");

                paymentLayout.setVisibility(View.GONE);
                cvReturnItem.setVisibility(View.GONE);
                cvSignatureExpandable.setVisibility(View.GONE);
                cvPrintInvoice.setVisibility(View.GONE);
                cvPrintNote.setVisibility(View.GONE);
                ivSignatureImage.setVisibility(View.GONE);
                cvSkipReason.setVisibility(View.GONE);

                // Records each current quantity as the original before editing, so the later
                // difference equals the returned count.
                resetItemQuantities(order.getOrderItems());
                adapter.setEditEnabled(true);
                adapter.notifyDataSetChanged();
            }
        });


        cvPrintInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print invoice passes true to build the order receipt; the note button passes
                // false to build the delivery note.
                printOrder(true, order, signaturePadContainer, signaturePad, ivSignatureImage);
            }
        });


        cvPrintNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printOrder(false, order, signaturePadContainer, signaturePad, ivSignatureImage);
            }
        });
    }

    /**
     * Maps the customer category name to the payment type code sent to the server, ignoring case:
     * Cash 1, Cheque 2, Personal Credit 3, Company Credit 4, Coupon Book 5. Any other name gives
     * 0.
     */
    private int paymentTypeCode(String paymentType) {
        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        } else if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        } else if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        } else if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        } else if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        } else
            return 0;
    }

    /**
     * A skip needs no amount; a delivery needs a non-blank received amount. Online, the payment is
     * sent with position, address, signature SVG and skip reason. Offline, the order is saved
     * unsynced with the same fields and a skip or deliver status, for the order sync to send.
     */
    private void completePayment(final EditText edtRecivedAmount, final Order order, SignaturePad signaturePad, final CardView cvReturnItem, final CardView cvFinalOrder, final CardView cvPrintInvoice, final CardView cvPrintNote, final int skipActionId) {
        // A skip, meaning a non-zero reason id, bypasses the amount check.
        if (skipActionId == 0 && !validateAmount(edtRecivedAmount))
            return;

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            // When the lastmile_host string resource equals one particular host, the loadout id is
            // sent only if loadout is enabled and is 0 otherwise. For any other host, the latest
            // loadout id is always sent.
            long loadId = getResources().getString(R.string.lastmile_host).equalsIgnoreCase("https://delivery.example/api/v1/") ? (company.getIsLoadoutEnabled() == 1 ? getSettingsData().getLatestLoadoutId() : 0) : getSettingsData().getLatestLoadoutId();

            // The card flag and card details are cleared before each submission, so values from an
            // earlier attempt are not sent.
            cardPaymentFailed = false;
            cardNumber = "";
            cardExpMonth = "";
            cardExpYear = "";
            cardCvv = "";
            String cType = ReceiptUtil.customerCategoryName((int) (order.getCustomer().getCustomerCategory().getId()));
            int paymentType = paymentTypeCode(cType);
            Log.d("CType", "----------------------LoadID: " + loadId);
            // The received amount goes through readAmount, so a skip with an empty field sends 0.
            // The mobile order status and the skip reason id are sent with it.
            getRestClient().confirmSaveOrder(loadId, order.getIdOrMId(), readAmount(edtRecivedAmount), paymentType, "",
                    address, latitude, longitude, 0, "", "", "", "", cardNumber, cardExpMonth, cardExpYear,
                    cardCvv, getSignatureSvg(signaturePad), order.getMobile_order_status(), skipActionId, "", "", "", "", "", "", "", "", "",
                      new ResultCallback<Order>() {
                        @Override
                        public void onResult(Order resultOrder, boolean success, String message) {

                            // On success, the returned order replaces the stored one. For a normal
                            // delivery, the dialog then switches to print mode and reconnects the
                            // printer; the dialog stays open.
                            if (success && resultOrder != null) {
                                RealmList<OrderItem> orderItems = resultOrder.getOrderItems();

                                for (int i = 0; i < orderItems.size(); i++) {
                                    OrderItem item = orderItems.get(i);

                                    if (item.getDiscount() != null && item.getProduct() != null && item.getProduct() != null) {
                                        orderItems.get(i).getProduct().setInStock(item.getProduct().getInStock());
                                    }
                                }

                                resultOrder.setOrderItems(orderItems);
                                getSettingsData().saveOrder(resultOrder);
                                dismissProgress();

                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Order Completed", Toast.LENGTH_LONG).show();

                                if (skipActionId == 0) {
                                    cvFinalOrder.setVisibility(View.GONE);
                                    cvReturnItem.setVisibility(View.GONE);
                                    cvPrintInvoice.setVisibility(View.VISIBLE);
                                    cvPrintNote.setVisibility(View.VISIBLE);

                                    connectDevice();
                                }
                            } else {

                                dismissProgress();

                                try {
                                    Gson g = new Gson();
                                    final JsonObject response = g.fromJson(message, JsonObject.class);
                                    // The message is shown without its JSON quotes. An HTML
                                    // error page is replaced by a generic message, and a reply
                                    // that cannot be parsed shows its raw text.
                                    String errorMessage = response.get("msg").getAsString();

                                    // An msg value containing <html> is replaced by a fixed
                                    // message.
                                    if (errorMessage.contains("<html>")) {
                                        Toast.makeText(BaseApplication.getInstance(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BaseApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    // Reached when the message is not JSON or has no msg field.
                                    Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });


        } else {
            // The order is saved marked unsynced, and printOrder refuses unsynced orders.
            Order localOrder = order;
            // localOrder is the same object as order, so these setters also change the order the
            // dialog is showing.
            localOrder.setCheckNo("");
            localOrder.setFinal_order_lat(latitude);
            localOrder.setFinal_order_lng(longitude);
            localOrder.setFinal_address(address);
            localOrder.setOrderDeliver(true);
            localOrder.setSkip_id(skipActionId);
            localOrder.setPayment_type(paymentTypeCode(ReceiptUtil.customerCategoryName((int) (order.getCustomer().getCustomerCategory().getId()))));
            localOrder.setReceivedPayment(readAmount(edtRecivedAmount));
            // The offline status records whether this was a skip or a delivery.
            Status offlineStatus = skipActionId != 0 ? Status.createSkippedStatus() : Status.createDeliverStatus();
            localOrder.setOfflineStatus(offlineStatus);
            localOrder.setSignatureString(getSignatureSvg(signaturePad));

            String orderPaymentResponse = getString(R.string.order_saved_locally);

            if (cardPaymentFailed)
                orderPaymentResponse = getString(R.string.card_can_not_be_processed);

            Toast.makeText(getActivity(), orderPaymentResponse, Toast.LENGTH_SHORT).show();

            localOrder.setSynced(false);
            getSettingsData().saveOrder(localOrder);
            // After saving, the list is sorted again and the dialog is closed, unlike the online
            // path, which keeps the dialog open.
            onOrdersUpdated(0, null, null);
            orderAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    /**
     * Blank input counts as 0: '  ' gives 0.0 and '12.5' gives 12.5. Any other non-numeric text
     * makes Double.parseDouble throw NumberFormatException.
     */
    private double readAmount(EditText edtRecivedAmount) {

        String amount = edtRecivedAmount.getText().toString().trim();
        String cleaned = amount.length() > 0 ? amount : "0";

        return Double.parseDouble(cleaned);
    }

    /**
     * Sends the return behind a progress dialog. On success it clears each item's original
     * quantity and edit flag, so the next return starts from a fresh baseline. A failure only
     * closes the progress dialog.
     */
    private void submitReturn(ReturnOrder returnOrder, final Order order) {
        showProgressIfIdle(getString(R.string.please_wait), false);
        getRestClient().returnOrder(returnOrder, new ResultCallback<Order>() {
            @Override
            public void onResult(Order result, boolean success, String message) {

                dismissProgress();

                if (success) {
                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        order.getOrderItems().get(i).setOriginal_quantity(0);
                        order.getOrderItems().get(i).setEdit(false);
                    }
                }
            }
        });
    }

    /**
     * Placeholder with id 0 at index 0, so selecting it sets skipReasonId back to 0.
     */
    private void addDefaultSkipReason() {
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0);
        skipReason.setDescription("Skip");
        skipReason.setName("SSR");
        skipReasons.add(0, skipReason);
    }

    /**
     * Returns the SVG only when the pad container is open and the pad has been laid out with a
     * width. Otherwise an empty string is sent.
     */
    private String getSignatureSvg(SignaturePad signaturePad) {
        if (signaturePadContainer.getVisibility() == View.VISIBLE) {
            if (signaturePad != null && signaturePad.getWidth() > 0) {
                return signaturePad.getSignatureSvg();
            }
        }


        return "";
    }

    /**
     * Prefers the live pad when both the container and the pad are visible; otherwise it uses the
     * image view's bitmap. Any failure, such as a drawable that is null or not a BitmapDrawable,
     * gives null, and callers then print without a signature.
     */
    private Bitmap getSignatureBitmap(LinearLayout signaturePadContainer, SignaturePad signaturePad, ImageView ivSignatureImage) {
        try {
            if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                if (signaturePad.getVisibility() == View.VISIBLE) {
                    return signaturePad.getSignatureBitmap();
                } else {
                    return ((BitmapDrawable) ivSignatureImage.getDrawable()).getBitmap();
                }
            } else {
                return ((BitmapDrawable) ivSignatureImage.getDrawable()).getBitmap();
            }
        } catch (Exception ex) {

        }

        return null;
    }

    /**
     * Refuses local orders, meaning id -1 or not yet synced. Otherwise it builds the receipt or
     * the delivery note text, then prints directly when a printer is ready or opens the printer
     * picker with the same receipt and signature.
     */
    private void printOrder(boolean isOrderData, Order order, LinearLayout signaturePadContainer, SignaturePad signaturePad, ImageView ivSignatureImage) {
        String receipt = "";
        if (order.getId() == -1 || !order.isSynced()) {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
        } else {

            if (isOrderData) {
                receipt = ReceiptUtil.buildOrderReceipt(order, 0, "");
            } else {
                receipt = ReceiptUtil.buildDeliveryNote(order, 0, "");
            }

            Log.d("PrintedData", "--------------------: " + receipt);

            if (printerReady) {
                // The signature is scaled to the receipt width before printing.
                Bitmap bmp = getSignatureBitmap(signaturePadContainer, signaturePad, ivSignatureImage);
                if (bmp != null)
                    bmp = scaleBitmapToReceipt(bmp);
                try {
                    // logoBitmap is refreshed only here, from a logo view that shows a bitmap, so
                    // the printer dialog uses whatever was last stored.
                    if (logoView.getDrawable() instanceof BitmapDrawable)
                        logoBitmap = scaleBitmapToReceiptCopy(((BitmapDrawable) logoView.getDrawable()).getBitmap());
                    printReceipt(receipt, bmp);
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            } else {
                showPrintDialog(receipt, signaturePadContainer, signaturePad, ivSignatureImage);
            }
        }
    }

    /**
     * Hands the receipt, the thank-you footer, the scaled signature and the stored logo to
     * PrinterSelectDialog2 through static setters, which must run before the dialog is shown. The
     * logo is whatever printOrder last stored.
     */
    private void showPrintDialog(String receipt, LinearLayout signaturePadContainer, SignaturePad signaturePad, ImageView ivSignatureImage) {
        Bitmap bmp = getSignatureBitmap(signaturePadContainer, signaturePad, ivSignatureImage);
        if (bmp != null)
            bmp = scaleBitmapToReceipt(bmp);

        DialogFragment fragment = new PrinterSelectDialog2();
        PrinterSelectDialog2.setLabel(receipt);
        PrinterSelectDialog2.setDeviceId(ReceiptUtil.thankYouFooter());
        PrinterSelectDialog2.setStamp(bmp);
        PrinterSelectDialog2.setLogo(logoBitmap);

        fragment.show(getActivity().getFragmentManager(), "dialog");
    }

    /**
     * When the field is blank, marks it with a required-field error and focuses it. Any other text
     * passes, even if it is not a number.
     */
    private boolean validateAmount(EditText edtRecivedAmount) {
        String receivedAmount = edtRecivedAmount.getText().toString().trim();

        if (receivedAmount.length() == 0) {
            edtRecivedAmount.setError(getString(R.string.error_field_required));
            edtRecivedAmount.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Applies the company's button colour; an empty colour keeps the layout's own.
     */
    private void applyButtonColor(final CardView button) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            button.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }


    /**
     * Sets each original quantity to the current quantity and clears the edit flags, giving the
     * return edit a baseline.
     */
    private void resetItemQuantities(List<OrderItem> orderItems) {
        for (int j = 0; j < orderItems.size(); j++) {
            OrderItem orderItem = orderItems.get(j);
            orderItem.setOriginal_quantity(orderItem.getQuantity());
            orderItem.setEdit(false);
        }
    }

    /**
     * Uses the company's primary colour for titles; an empty value keeps the default text colour.
     */
    private void applyPrimaryColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Uses the company's secondary colour for values; an empty value keeps the default text
     * colour.
     */
    private void applySecondaryColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Shows a non-cancelable alert with the notification text, plays the bundled accepted sound
     * and starts a repeating vibration that only the button or onDestroy stops.
     */
    public void showNewOrderAlert(String orderDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rowView = inflater.inflate(R.layout.alert_order_dialog, null);
        builder.setView(rowView);

        TextView text_title = rowView.findViewById(R.id.text_title);
        text_title.setTypeface(headerTypeface);

        TextView text_dialog = rowView.findViewById(R.id.text_dialog);
        text_dialog.setText(orderDetails);
        text_dialog.setTypeface(bodyTypeface);

        Button btn_dialog = rowView.findViewById(R.id.btn_dialog);
        btn_dialog.setTypeface(headerTypeface);

        final AlertDialog alertDialog = builder.create();
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        Uri ringtoneUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.accepted);
        RingtoneManager.getRingtone(getActivity(), ringtoneUri).play();

        // In a vibration pattern, the first value is a delay and then on and off times alternate.
        // Repeat index 1 loops from the second value until cancel is called.
        long[] pattern = {60, 120, 180, 240, 300, 360, 420, 480};
        vibrator.vibrate(pattern, 1);
    }
}
