/*
 * Runs a journey-plan screen that swaps a child order list and a child map inside one container.
 * It keeps the loaded orders split into open and delivered, and reorders the open ones on demand.
 * Startup builds the views, installs the list and asks the REST client to sync pending orders. The
 * sync callbacks reload orders from the settings data, fill in the summary percentages and may
 * fetch the day-end loadout, whose products feed the quantity-match sort. Each sort button runs
 * sortOrders, which puts the sorted open orders first and delivered ones after, then reports the
 * sort code to the current OrdersUpdateListener; the two distance sorts first chain one
 * asynchronous Distance Matrix request per open order.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import com.google.maps.DistanceMatrixApi;
import com.google.maps.GeoApiContext;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.dayend.DayEndLoadoutResponse;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.bellevan.app.models.enums.SyncModuleType;

import app.receipt.DistanceComparator;
import app.receipt.OrderAmountComparator;
import app.receipt.NetworkState;
import app.receipt.PaymentTermComparator;
import app.receipt.ReceiptUtil;
import app.receipt.SequenceComparator;
import app.receipt.OrderStatusComparator;

import app.location.AppPrefs;
import app.location.PermissionChecker;


import app.callback.ResultCallback;
import app.actions.ActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own click listener for the sort buttons, cards and view toggles, and as both the
 * ActionListener and the ResultCallback for the pending-order sync started in initViews.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements View.OnClickListener, ActionListener,
        ResultCallback<List<Order>> {

    private LinearLayout llSortFields;
    private LinearLayout llMapView;
    private LinearLayout llOrdersView;
    private LinearLayout llOrdersList;
    private LinearLayout llDriverProgress;
    /**
     * Receives every sort result; it is reassigned whenever a new OrdersFragment is installed, and
     * in map mode it still points at the last list fragment.
     */
    OrdersUpdateListener ordersUpdateListener;
    private CardView cvMap;
    private CardView cvOrders;
    private TextView totalOrdersTitle;
    private TextView totalOrderNum;
    private TextView openOrdersTitle;
    private TextView openOrderNum;
    private TextView deliveredOrdersTitle;
    private TextView deliveredOrderNum;
    /**
     * Currently highlighted sort button, which is restored to the plain style on the next
     * selection.
     */
    private Button selectedSortButton;
    /**
     * Parallel to btnIDs: the button at index i runs sortOrders(i) in onClick, so both arrays must
     * keep the same length and order.
     */
    private Button[] sortBtns = new Button[7];
    private int[] btnIDs = new int[]{R.id.btn_order_amount_sort,
            R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort,
            R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort,
            R.id.btn_area_sort};
    /**
     * Read from the arguments in onCreate and forwarded to OrdersFragment.newInstanceWithOrder
     * only when fromAcceptedOrder is set.
     */
    private int orderAccept = 0;
    private String orderNumber = "";
    private String orderCompany = "";
    // Layouts from XML
    private LinearLayout llBottom;
    /**
     * Last known position, set by onLocationChanged; distance sorting stops with a toast while it
     * is null.
     */
    private LatLng currentLatLng;
    /**
     * First company in the settings data; while it is null the layout colours stay and the loadout
     * toast is not shown.
     */
    private Company company;
    private AppPrefs prefs;
    // Sort Orders
    private List<Order> allOrders;
    /**
     * Rebuilt by refreshOrderSummary from allOrders, holding every order not counted as delivered.
     */
    private List<Order> openOrders;
    /**
     * Rebuilt on every summary or sort; an order counts as delivered when its status id is 3 or 9
     * or its status name is Delivered in any letter case.
     */
    private List<Order> completedOrders;
    /**
     * Working list that the sorts rebuild in place; while distances are collected it holds only
     * open orders, and after a finished sort it holds open orders followed by delivered ones.
     */
    private List<Order> displayedOrders;
    /**
     * Products of the day-end loadout; empty until a fetch succeeds.
     */
    private List<ProductDetail> productDetails;
    // Google Distance
    private List<JPDistance> distances;
    /**
     * Position in displayedOrders of the order whose distance is being requested; it also tags
     * each JPDistance so the sort can map back to the order.
     */
    private int distanceIndex;
    /**
     * Number of requests to chain, fixed from displayedOrders when calculateDistances starts.
     */
    private int orderCount;
    /**
     * 1 for sort type 4, whose distance order is reversed; 2 for sort type 5, which keeps the
     * comparator's order.
     */
    private int sortMode;
    /**
     * 1 while the map child is shown, 2 while the order list is shown.
     */
    private int viewMode;
    /**
     * Static, so every instance shares it; newInstance resets it to false, and initViews reads it
     * to choose how the list fragment is created.
     */
    public static boolean fromAcceptedOrder = false;

    /**
     * Resets the shared flag and attaches an empty argument bundle, which initViews needs to be
     * non-null before it creates the list fragment.
     */
    public static JourneyPlanFragment newInstance() {
        JourneyPlanFragment fragment = new JourneyPlanFragment();
        fromAcceptedOrder = false;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_and_orders;
    }

    /**
     * Returns 0 when there is no company or its colour string is empty; 0 is the fully transparent
     * ARGB value, not a theme colour.
     */
    private int getPrimaryColor() {
        int primaryColor = 0;
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                primaryColor = Color.parseColor(company.getColorPrimary());
            }
        }
        return primaryColor;
    }

    /**
     * Recolours the card only when the company sets a button background colour; otherwise the
     * layout's colour stays.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * The previous button goes back to primary text on a transparent background and the current
     * one gets white text on the primary colour. When both arguments are the same button it ends
     * highlighted, because the current styling is applied last.
     */
    private void selectSortButton(Button previousButton, Button currentButton) {
        previousButton.setTextColor(getPrimaryColor());
        previousButton.setBackgroundColor(Color.TRANSPARENT);
        currentButton.setTextColor(getResources().getColor(R.color.white));
        currentButton.setBackgroundColor(getPrimaryColor());
        selectedSortButton = currentButton;
    }

    /**
     * llBottom and llDriverProgress must already be looked up, since they are read from fields
     * rather than from the given view.
     */
    private void applyThemeColors(View view) {
        applyPrimaryBackground(llBottom);
        applyPrimaryBackground(llDriverProgress);
        CardView cardMapView = view.findViewById(R.id.cvMap);
        CardView cardOrdersListView = view.findViewById(R.id.cvOrders);
        applyCardColor(cardMapView);
        applyCardColor(cardOrdersListView);
    }

    /**
     * Writes each order's position, customer id and customer name to the debug log; every order
     * needs a customer.
     */
    private void logOrders() {
        Log.d("CustomerP", "--------------: Order SIze " + allOrders.size());
        for (int i = 0; i < allOrders.size(); i++) {
            Log.d("CustomerP", "--------------: Position" + i);
            Log.d("CustomerP", "--------------: ID " + allOrders.get(i).getCustomer().getId());
            Log.d("CustomerP", "--------------: Name " + allOrders.get(i).getCustomer().getName());
        }
    }

    /**
     * Takes only the first company; with no companies the field keeps its previous value.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_journey_plan));
        cvMap = rootView.findViewById(R.id.cvMap);
        cvOrders = rootView.findViewById(R.id.cvOrders);
        llSortFields = rootView.findViewById(R.id.sort_field_ll);
        llOrdersList = rootView.findViewById(R.id.orders_list);
        llDriverProgress = rootView.findViewById(R.id.driver_progress);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        llMapView = rootView.findViewById(R.id.ll_map);
        llOrdersView = rootView.findViewById(R.id.ll_list);
        totalOrdersTitle = rootView.findViewById(R.id.total_orders);
        totalOrderNum = rootView.findViewById(R.id.total_order_num);
        openOrdersTitle = rootView.findViewById(R.id.open_orders);
        openOrderNum = rootView.findViewById(R.id.open_order_num);
        deliveredOrdersTitle = rootView.findViewById(R.id.delivered_orders);
        deliveredOrderNum = rootView
                .findViewById(R.id.delivered_order_num);
        // Every button starts unselected, so this loop must run before the first selection.
        for (int i = 0; i < sortBtns.length; i++) {
            sortBtns[i] = rootView.findViewById(btnIDs[i]);
            sortBtns[i].setBackgroundColor(Color.TRANSPARENT);
            sortBtns[i].setTextColor(getPrimaryColor());
            sortBtns[i].setOnClickListener(this);
        }
        // The assignment inside the argument list gives selectSortButton a non-null previous
        // button on this first call; both arguments are button 0, so it ends highlighted.
        selectSortButton(selectedSortButton = sortBtns[0], sortBtns[0]);
        llMapView.setOnClickListener(this);
        llOrdersView.setOnClickListener(this);

        cvMap.setOnClickListener(this);
        cvOrders.setOnClickListener(this);

        // Both branches need arguments; newInstance always attaches a bundle.
        OrdersFragment orderListFragment = null;
        if (fromAcceptedOrder) {
            if (getArguments() != null) {
                orderListFragment = OrdersFragment.newInstanceWithOrder(1, orderAccept, orderNumber, orderCompany);
            }
        } else {
            if (getArguments() != null) {
                orderListFragment = OrdersFragment.newInstance(1);
            }
        }
        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        ft.replace(R.id.fragment_container_frame,
                orderListFragment);
        ft.commit();
        // List mode allows the map toggle and stops the list toggle from replacing the list again.
        viewMode = 2;
        // From here on every sort reports to this list fragment.
        ordersUpdateListener = orderListFragment;
        llSortFields.setVisibility(View.VISIBLE);
        // This progress is dismissed by refreshOrderSummary or by the day-end loadout callback.
        showProgressIfIdle(getString(R.string.submitting_request), false);
        // This fragment is passed both as the ActionListener and as the ResultCallback, so both
        // onActionResult and onResult may follow.
        getRestClient().syncPendingOrders(this, this);
        applyThemeColors(rootView);
    }

    /**
     * Show the map fragment with the open and delivered orders
     */
    private void showMapFragment(FragmentTransaction ft) {
        // Applies the same delivered rule as the sorts, so the map receives both groups in the
        // order the last sort left them.
        List<Order> notDeliveredOrders = new ArrayList<>();
        List<Order> deliveredOrders = new ArrayList<>();
        for (int i = 0; i < displayedOrders.size(); i++) {
            Order order = displayedOrders.get(i);
            if ((order.getStatus().getId() == 3L)
                    || (order.getStatus().getId() == 9L)
                    || (order.getStatus().getName().equalsIgnoreCase("Delivered"))) {
                deliveredOrders.add(order);
            } else {
                notDeliveredOrders.add(order);
            }
        }

        // With a null transaction only the mode and sort bar change; both callers pass a freshly
        // begun transaction.
        if (ft != null) {
            ft.replace(
                    R.id.fragment_container_frame,
                    app.order.JourneyPlanFragment
                            .newInstance(notDeliveredOrders, deliveredOrders));
            ft.commit();
        }
        // Hides the sort bar while the map shows; choosing the list shows it again.
        viewMode = 1;
        llSortFields.setVisibility(View.GONE);
    }

    /**
     * Sort Orders By Distance From Current Location
     */
    private void sortOrdersByDistance() {
        int length = distances.size();
        // distances holds one entry per order, tagged with that order's index in displayedOrders;
        // sorting the entries and reading the tags rebuilds the orders by distance. Example: if
        // the comparator ranks the entries for orders 1, 2, 0 in that sequence, mode 2 lists 1, 2,
        // 0, and the other branch, after reversing, lists 0, 2, 1.
        if (sortMode == 2) {
            Collections.sort(this.distances, new DistanceComparator());
            List<Order> orders = new ArrayList<>();
            for (int i = 0; i < displayedOrders.size(); i++) {
                int index = this.distances.get(i).getIndex();
                // An index outside displayedOrders is caught and logged, and that order is left
                // out.
                try {
                    orders.add(displayedOrders.get(index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Delivered orders go last, and the full list is handed to the listener, whereas the
            // non-distance sorts pass null.
            displayedOrders.clear();
            displayedOrders.addAll(orders);
            displayedOrders.addAll(completedOrders);
            ordersUpdateListener.onOrdersUpdated(5,
                    null, displayedOrders);
        } else {
            try {
                Collections.sort(this.distances, new DistanceComparator());

                List<Order> orders = new ArrayList<>();

                for (int i = 0; i < displayedOrders.size(); i++) {
                    int index = this.distances.get(i).getIndex();
                    // Here an out-of-range index is skipped by a bounds check instead of a catch.
                    if (index < displayedOrders.size()) {
                        orders.add(displayedOrders.get(index));
                    }
                }

                // This reversal is what separates sort type 4 from sort type 5.
                Collections.reverse(orders);
                displayedOrders.clear();
                displayedOrders.addAll(orders);
                displayedOrders.addAll(completedOrders);
                ordersUpdateListener.onOrdersUpdated(4,
                        null, displayedOrders);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success and failure are handled alike: orders are reloaded from the settings data, not taken
     * from the orders argument.
     */
    @Override
    public void onResult(List<Order> orders, boolean success, String message) {
        displayedOrders = getSettingsData().getOrders();
        allOrders = getSettingsData().getOrders();
        // true also fetches the day-end loadout. onActionResult passes false, so it only
        // refreshes the summary.
        fetchDayEndLoadout(true);
    }

    /**
     * Like onResult, it ignores success and the message; recomputing the summary also dismisses
     * the progress shown in initViews.
     */
    @Override
    public void onActionResult(boolean success, String message) {
        displayedOrders = getSettingsData().getOrders();
        allOrders = getSettingsData().getOrders();
        logOrders();
        fetchDayEndLoadout(false);
        refreshOrderSummary();
    }

    private void refreshOrderSummary() {
        displayedOrders.clear();
        displayedOrders.addAll(allOrders);
        completedOrders = new ArrayList<>();
        openOrders = new ArrayList<>();
        for (int i = 0; i < displayedOrders.size(); i++) {
            Order order = displayedOrders.get(i);
            if ((order.getStatus().getId() == 3L)
                    || (order.getStatus().getId() == 9L)
                    || (order.getStatus().getName().equalsIgnoreCase("Delivered"))) {
                completedOrders.add(order);
            } else {
                openOrders.add(order);
            }
        }
        displayedOrders.clear();
        displayedOrders.addAll(openOrders);

        // Only open orders are sorted by status; delivered ones keep their stored order and are
        // appended after them.
        Collections.sort(displayedOrders, new OrderStatusComparator());
        displayedOrders.addAll(completedOrders);
        // Reports sort type 0 with both lists null, the same call that sortOrders(0) makes.
        ordersUpdateListener.onOrdersUpdated(0, null,
                null);

        // Both percentages divide by the full count of open plus delivered orders. Example: 7 open
        // and 3 delivered give 70% and 30%; 1 open and 2 delivered give 33% and 66%, so truncation
        // can leave the pair below 100.
        int percentOpen = calculatePercent(openOrders.size(),
                displayedOrders.size());
        int percentDeliverd = calculatePercent(completedOrders.size(),
                displayedOrders.size());
        deliveredOrderNum.setText(percentDeliverd + "%");
        openOrderNum.setText(percentOpen + "%");

        totalOrderNum.setText("" + displayedOrders.size());
        dismissProgress();
    }

    /**
     * Calculate percentage from the given count and max number
     */
    private int calculatePercent(int count, int max) {
        // An empty order list would divide by zero, so 0% is reported instead.
        if (max == 0) {
            return 0;
        }
        // Integer division truncates: 2 of 3 gives 66.
        return (count * 100) / max;
    }

    /**
     * Show GPS Enable Dialog
     */
    private void showGpsDialog(final Context mContext) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        // Not cancelable, so the user has to choose Settings or Cancel.
        dialog.setCancelable(false);
        dialog.setTitle("");
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.alert_gps_dialog, null);
        dialog.setView(dialogView);
        dialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent gpsOptionsIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings; the dialog closes and is not shown again
                // from here.
                startActivity(gpsOptionsIntent);
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel reopens the dialog while GPS is still off, so the prompt repeats until
                // GPS is on or the user goes to Settings.
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    showGpsDialog(mContext);
            }
        });
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // Buttons are restyled after show(), because only then are the dialog's button views in
        // place.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        positiveButton.setTextColor(getResources().getColor(R.color.black));

        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setAllCaps(false);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        negativeButton.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sorts the open orders by the given sort type
     */
    public void sortOrders(int sortType) {
        // Every call starts again from allOrders, so sorts never build on each other; delivered
        // orders are split off and keep their stored order.
        displayedOrders.clear();
        displayedOrders.addAll(allOrders);
        completedOrders = new ArrayList<>();
        List<Order> pendingOrders = new ArrayList<>();
        for (int i = 0; i < displayedOrders.size(); i++) {
            Order order = displayedOrders.get(i);
            if ((order.getStatus().getId() == 3L)
                    || (order.getStatus().getId() == 9L)
                    || (order.getStatus().getName().equalsIgnoreCase("Delivered"))) {
                completedOrders.add(order);
            } else {
                pendingOrders.add(order);
            }
        }
        displayedOrders.clear();
        displayedOrders.addAll(pendingOrders);
        if (sortType == 0) {
            if (displayedOrders.size() != 0) {
                // Status order is used when the first open order has sequence number -1; only that
                // first order is checked, and otherwise the sequence order is reversed.
                if (displayedOrders.get(0).getSequenceNumber() == -1) {
                    Collections.sort(displayedOrders, new OrderStatusComparator());
                } else {
                    Collections
                            .sort(displayedOrders, new SequenceComparator());
                    Collections.reverse(displayedOrders);
                }
            }
            displayedOrders.addAll(completedOrders);
            ordersUpdateListener.onOrdersUpdated(0,
                    null, null);
        } else if (sortType == 1) {
            Collections.sort(displayedOrders, new PaymentTermComparator());
            displayedOrders.addAll(completedOrders);
            ordersUpdateListener.onOrdersUpdated(
                    1, null, null);
        } else if (sortType == 2) {
            // productDetails stays empty until the day-end loadout has been fetched in
            // fetchDayEndLoadout.
            List<Order> orders = new ArrayList<>(
                    ReceiptUtil.sortOrdersByMatch(displayedOrders,
                            productDetails));
            displayedOrders.clear();
            displayedOrders.addAll(orders);
            displayedOrders.addAll(completedOrders);
            // Only this sort type passes the product list to the listener.
            ordersUpdateListener.onOrdersUpdated(
                    2, productDetails, null);
        } else if (sortType == 3) {
            Collections.sort(displayedOrders, new OrderAmountComparator());
            displayedOrders.addAll(completedOrders);
            ordersUpdateListener.onOrdersUpdated(3,
                    null, null);
        } else if (sortType == 4) {
            // Types 4 and 5 return without appending delivered orders, so displayedOrders holds
            // only open orders while distances are collected; sortOrdersByDistance appends them
            // later.
            distanceIndex = 0;
            sortMode = 1;
            // When offline no request is made, and displayedOrders keeps only the open orders
            // until the next sort.
            if (NetworkState.getInstance().isConnected()) {
                calculateDistances();
            }
        } else if (sortType == 5) {
            distanceIndex = 0;
            sortMode = 2;
            if (NetworkState.getInstance().isConnected()) {
                calculateDistances();
            }
        } else if (sortType == 6) {
            // Open orders keep their stored order; only delivered ones are moved to the end.
            displayedOrders.addAll(completedOrders);
            ordersUpdateListener.onOrdersUpdated(6, null,
                    null);
        }
    }

    @Override
    public void onClick(View view) {

        // While location is off, every click, including the map and list toggles, only brings up
        // the GPS dialog.
        if (ReceiptUtil.isLocationEnabled(getActivity())) {
            // A transaction is begun for every click but committed only when a child fragment is
            // replaced.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            switch (view.getId()) {
                case R.id.btn_order_amount_sort:
                    selectSortButton(selectedSortButton, sortBtns[0]);
                    sortOrders(0);
                    break;
                case R.id.btn_payment_term_sort:
                    selectSortButton(selectedSortButton, sortBtns[1]);
                    sortOrders(1);
                    break;
                case R.id.btn_avl_qty_sort:
                    selectSortButton(selectedSortButton, sortBtns[2]);
                    sortOrders(2);
                    break;
                case R.id.btn_order_qty_sort:
                    selectSortButton(selectedSortButton, sortBtns[3]);
                    sortOrders(3);
                    break;
                case R.id.btn_far_sort:
                    selectSortButton(selectedSortButton, sortBtns[4]);
                    sortOrders(4);
                    break;
                case R.id.btn_close_sort:
                    selectSortButton(selectedSortButton, sortBtns[5]);
                    sortOrders(5);
                    break;
                case R.id.btn_area_sort:
                    selectSortButton(selectedSortButton, sortBtns[6]);
                    sortOrders(6);
                    break;
                case R.id.ll_map:
                    // The map is installed only from list mode, so repeated clicks do not replace
                    // it again.
                    if (viewMode == 2) {
                        showMapFragment(ft);
                    }
                    break;
                case R.id.ll_list:
                    llSortFields.setVisibility(View.VISIBLE);
                    // Returning to the list resets the highlight to button 0 without running a
                    // sort.
                    selectSortButton(selectedSortButton, sortBtns[0]);

                    if (viewMode == 1) {
                        OrdersFragment orderListFragment = OrdersFragment
                                .newInstance(1);
                        ft.replace(R.id.fragment_container_frame,
                                orderListFragment);
                        ft.commit();
                        viewMode = 2;
                        ordersUpdateListener = orderListFragment;
                    }
                    break;
                default:
                    break;
            }
        } else {
            showGpsDialog(getActivity());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // Missing keys leave 0 and null, which are then passed on to the list fragment when
            // fromAcceptedOrder is set.
            orderAccept = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            orderCompany = getArguments().getString("order_company");
        }
        if (null != getSettingsData()) {
            displayedOrders = getSettingsData().getOrders();
        }
        allOrders = getSettingsData().getOrders();
        // Both lists start empty so the quantity sort and a distance run have lists to fill.
        productDetails = new ArrayList<>();
        distances = new ArrayList<JPDistance>();
        prefs = new AppPrefs(getActivity());
        setupLocationTracking();

        // The colour helpers read company, which stays null until this runs.
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only this fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.journey_plan_old, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tracking is stopped only here, while onPause just removes updates, so onResume can start
        // them again.
        stopLocationTracking();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Create a LatLng object for the current location
        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(
                25.2, 55.2);
        // currentLocation is inherited; only here is currentLatLng set, and distance sorting needs
        // it.
        if (currentLocation != null) {
            latLng = new com.google.android.gms.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            currentLatLng = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());
            Log.i("", "");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            // Only the map action checks location here; the list action works with GPS off, unlike
            // its on-screen toggle.
            case R.id.action_map:
                if (ReceiptUtil.isLocationEnabled(getActivity())) {
                    if (viewMode == 2) {
                        showMapFragment(ft);
                    }
                } else {
                    showGpsDialog(getActivity());
                }
                break;

            case R.id.action_list:
                llSortFields.setVisibility(View.VISIBLE);
                selectSortButton(selectedSortButton, sortBtns[0]);

                if (viewMode == 1) {
                    OrdersFragment orderListFragment = OrdersFragment
                            .newInstance(1);
                    ft.replace(R.id.fragment_container_frame,
                            orderListFragment);
                    ft.commit();
                    viewMode = 2;
                    ordersUpdateListener = orderListFragment;
                }
                break;
            default:
                break;
        }
        // The selection is still passed on to the base class after it is handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while the fragment is paused and resume in onResume.
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking is set up again only when permission is held, but it is started in either case.
        if (PermissionChecker.hasLocationPermission(this)) {
            setupLocationTracking();
        }
        startLocationTracking();
    }

    /**
     * Starts calculating the distance to every displayed order
     */
    public void calculateDistances() {
        showProgressIfIdle("Calculating Distances", false);
        // A new list for each run keeps entries from an earlier run from mixing in.
        distances = new ArrayList<>();
        // distanceIndex must already be 0; sortOrders resets it before calling this method.
        orderCount = displayedOrders.size();
        requestNextDistance();
    }

    /**
     * Create GeoApiContext
     */
    private GeoApiContext buildGeoApiContext() {
        // Returns null once the fragment is detached, since the API key comes from the activity's
        // resources.
        if (getActivity() == null) {
            return null;
        }
        // queryRateLimit caps requests per second; each context serves one request and is shut
        // down after it.
        return new GeoApiContext.Builder()
                .apiKey(getActivity().getResources().getString(R.string.map_key))
                .queryRateLimit(3).connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();
    }

    /**
     * Request Google API for the Distance against given Sources and Destination
     */
    private DistanceMatrix requestDistanceMatrix(final LatLng sources, final LatLng destination, final TravelMode travelMode) {
        DistanceMatrix result = null;
        try {
            // The request runs on a background thread and its reply is handled in onPostExecute,
            // which starts the next request, so the requests run one after another.
            new AsyncTask<Void, Void, DistanceMatrix>() {
                @Override
                protected DistanceMatrix doInBackground(Void... voids) {
                    DistanceMatrix tempMatrix = null;
                    GeoApiContext geoApiContext = buildGeoApiContext();
                    try {
                        // Each request has one origin and one destination; any exception leaves
                        // the matrix null.
                        tempMatrix = DistanceMatrixApi.newRequest(geoApiContext).mode(travelMode).origins(sources).destinations(destination).await();
                    } catch (ApiException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (geoApiContext != null) {
                            geoApiContext.shutdown();
                        }
                    }
                    return tempMatrix;
                }

                @Override
                protected void onPostExecute(DistanceMatrix matrix) {
                    super.onPostExecute(matrix);
                    // The distance stays 0 when the first row, its first element or that element's
                    // distance is missing.
                    long distanceMeters = 0;
                    if (matrix != null) {
                        try {
                            distanceMeters = matrix.rows[0].elements[0].distance.inMeters;
                        } catch (Exception ex) {
                            Log.d("Exception", "-----------JP: " + ex.getMessage());
                        }
                        // An entry is added even on failure, tagged with distanceIndex, so
                        // distances keeps exactly one entry per order, aligned with
                        // displayedOrders.
                        JPDistance distance = new JPDistance();
                        distance.setIndex(distanceIndex);
                        distance.setDistance(distanceMeters);
                        distances.add(distance);
                    } else {
                        JPDistance distance = new JPDistance();
                        distance.setIndex(distanceIndex);
                        distance.setDistance(0);
                        distances.add(distance);
                        Toast.makeText(getActivity(), "Google Distance Api Error", Toast.LENGTH_SHORT).show();
                    }
                    // Example: with 3 open orders the index goes 0, 1, 2; after the third reply it
                    // reaches 3, equals orderCount, and the sort runs.
                    distanceIndex++;
                    if (distanceIndex < orderCount) {
                        requestNextDistance();
                    } else {
                        dismissProgress();
                        sortOrdersByDistance();
                    }
                }
            }.execute();
        } catch (Exception e) {
            dismissProgress();
            Toast.makeText(getActivity(), "Error occured while loading map", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Request for next distance Calculation.
     */
    public void requestNextDistance() {
        LatLng source;
        LatLng destination;
        // Both checks run before every request; either one ends the run with a toast and no sort,
        // leaving displayedOrders holding only open orders.
        if (displayedOrders.size() <= 0) {
            dismissProgress();
            Toast.makeText(getActivity(), "No open orders available for Manifest", Toast.LENGTH_SHORT).show();
        } else if (currentLatLng == null) {
            dismissProgress();
            Toast.makeText(getActivity(), "Current location not available yet", Toast.LENGTH_SHORT).show();
        } else {
            if (distanceIndex == 0) {
                source = new LatLng(currentLatLng.lat, currentLatLng.lng);
                destination = new LatLng(
                        displayedOrders.get(distanceIndex).getCustomer().getLatitude(),
                        displayedOrders.get(distanceIndex).getCustomer().getLongitude());
            } else {
                source = new LatLng(currentLatLng.lat, currentLatLng.lng);
                destination = new LatLng(
                        displayedOrders.get(distanceIndex).getCustomer().getLatitude(),
                        displayedOrders.get(distanceIndex).getCustomer().getLongitude());
            }

            // The reply is handled asynchronously; the returned value is not used here.
            requestDistanceMatrix(source, destination, TravelMode.DRIVING);
        }
    }

    /**
     * Fetch the day-end loadout and keep its products for sorting by available quantity
     */
    private void fetchDayEndLoadout(boolean fetch) {
        if (fetch) {
            // Without a loadout no request is made, and the toast shows only when the company's
            // loadout flag is 1.
            Loadout loadOut = getSettingsData().getLatestLoadout();
            if (null != loadOut) {
                showProgressIfIdle(getString(R.string.submitting_request), false);
                // The loadout id is cast to int for the request.
                getRestClient().getDayEndLoadout((int) loadOut.getId(),
                        new ResultCallback<DayEndLoadoutResponse>() {
                            @Override
                            public void onResult(DayEndLoadoutResponse result, boolean success, String errorMessage) {
                                dismissProgress();
                                // A failed or empty reply leaves the previous products in place.
                                if (success && result != null) {
                                    //Save module here
                                    new SyncedModule(SyncModuleType.JourneyPlan.toString()).save(getSettingsData());
                                    // A null product list also keeps the previous products.
                                    if (result.getProducts() != null) {
                                        productDetails.clear();
                                        productDetails.addAll(result.getProducts());
                                    }
                                }
                            }
                        });
            } else if (null != company && company.getIsLoadoutEnabled() == 1) {
                Toast.makeText(BaseApplication.getInstance(), "Please accept load first", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Receives the sorted orders
     */
    public interface OrdersUpdateListener {
        /**
         * sortType is the code sortOrders was called with; list carries products only for type 2,
         * and sortedOrders is non-null only for the distance sorts 4 and 5. refreshOrderSummary
         * also sends type 0 with both lists null.
         */
        void onOrdersUpdated(int sortType, List<ProductDetail> list, List<Order> sortedOrders);
    }

}
