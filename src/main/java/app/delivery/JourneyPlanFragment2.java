/*
 * Shows the open orders of one trip as a sortable list and lets the driver open an order, find one
 * by scanning a barcode, or pick several and finalize them in one bulk request. loadOrders reads
 * the orders from settings data, splits them into open and closed lists and re-applies the last
 * sort. sortBy reorders the open list, and updateOrderList stamps each order with the sort type
 * and a distance from the latest fix before it builds a fresh adapter. Push notifications, order
 * changes and a finished bulk submit all call syncLoadoutOrders with this fragment as both
 * callbacks, and onActionResult then reloads the list. The multi-select state sits in static
 * fields, so every instance shares it; the bottom sheet gathers payments, a signature and a photo
 * for submitOrders.
 */
package app.delivery;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.ramotion.foldingcell.FoldingCell;

import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.listeners.LoginDialog;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.navigation.OrderDetailNavigator;

import app.receipt.AppState;
import app.receipt.DialogHelper;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.receipt.OrderAmountComparator;
import app.receipt.AreaComparator;
import app.receipt.PaymentTermComparator;
import app.receipt.DistanceComparator;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.PermissionChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.journey.OrderDetailFragment2;
import app.journey.OrderMapDialog;

import app.order.ChatFragment;

import app.adapters.OrderAdapter2;
import app.adapters.OrderListAdapter;

import static app.delivery.JourneyPlanFragment.languageLabelsJourney;

/**
 * The class implements many listener interfaces so it can hand itself to adapters, dialogs, the
 * rest client and the address lookup as their callback. Some of those callbacks are left empty.
 */
public class JourneyPlanFragment2 extends BaseLocationFragment implements ActionListener, ItemClickListener, LoginDialog, OrderActionListener2, ActionCallback, ResultCallback<List<Order>>, AddressLookup.AddressListener, View.OnClickListener, OrderActionListener, OrderListAdapter.OrderActionListener {
    /**
     * Public and static, so one value covers every instance. Entering multi-select sets it to 1,
     * and onCreate and resetSelection set it back to 0.
     */
    public static int multiSelectMode;
    /**
     * The signature pad listener sets this to true when signing starts or ends and to false on
     * clear. It decides whether the proceed button asks for a signature and whether signatureSvg
     * returns anything. Because it is static, a new instance starts with the last value until the
     * pad reports again.
     */
    private static boolean signed;
    /**
     * Orders chosen for the bulk finalize. The list is static, so it outlives a single fragment
     * instance. It is cleared on entering multi-select and in resetSelection, shown through
     * multiOrderAdapter, and summed in onReceivedPaymentChanged.
     */
    private static List<Order> selectedOrders = new ArrayList<>();
    /**
     * Set in onActivityResult when a scanned code matches an open order. onResume reads it once,
     * together with scannedOrder, and then resets it.
     */
    private boolean scanPending = false;
    private Order scannedOrder;
    private OrderDetailNavigator detailNavigator;
    /**
     * Written by newInstance and read by every syncLoadoutOrders call. It is static, so the last
     * newInstance call decides the trip for all instances, and it stays 0 until newInstance runs.
     */
    private static long tripId = 0;
    private CardView multiOrdersCard;
    private CardView sortingCard;
    private CardView scanObjectCard;
    private ListView mainListView;
    private RecyclerView ordersRecycler;
    private LinearLayout sortFieldLayout;
    private Button selectedSortButton;
    /**
     * The position of an id here is also its index in sortButtons and the number onClick passes to
     * sortBy. For example, btn_far_sort sits at index 4, and index 4 sorts the farthest orders
     * first.
     */
    private int[] sortButtonIds = {R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort,
            R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    /**
     * Seven slots, one for each id above. The loop in initViews fills them by index, so both
     * arrays must keep the same length.
     */
    private Button[] sortButtons = new Button[7];
    //orders array list
    private List<Order> orders = new ArrayList<>();
    /**
     * Every order of the trip, open and closed, numbered from 1 through setIndexId. The open
     * subset is copied into orders.
     */
    private List<Order> allOrders = new ArrayList<>();
    /**
     * Customers read from the session. They are attached to orders only when their count equals
     * the order count.
     */
    private List<Customer> customers = new ArrayList<>();
    /**
     * Orders with status id 3 or 9, or with a status named Delivered in any letter case.
     * updateOrderList never hands these to the list adapter.
     */
    private List<Order> closedOrders = new ArrayList<>();
    private List<JPDistance> distances = new ArrayList<>();
    /**
     * Filled by submitOrders. The address comes from the first selected order, and the coordinates
     * come from either the live fix or the stored session position.
     */
    private String finalAddress;
    /**
     * Stays 0.0 until submitOrders has either a live fix or a stored position more than 3 km away
     * from the fix. Without a fix, earlier values carry over.
     */
    private double finalLatitude = 0.00d;
    private double finalLongitude = 0.00d;
    /**
     * The latest fix from onLocationChanged, null until the first one arrives. orderDistance
     * measures from 0,0 while it is null.
     */
    private Location location;
    /**
     * Rebuilt from location in onLocationChanged and in orderDistance. orderDistance uses it as
     * the starting point.
     */
    private LatLng currentLatLng;
    private Company company;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    /**
     * Replaced by a new adapter on every updateOrderList call rather than updated in place.
     */
    private OrderListAdapter openOrderAdapter;
    private BroadcastReceiver pushReceiver;
    private BottomSheetBehavior bottomSheetBehavior;

    private LinearLayout multiOrderBottomSheet;
    private ImageView cancelImage;

    private TextView txtOrders;

    private CardView picturePickerCard;
    private LinearLayout pictureContainer;
    private LinearLayout multiBottomPanel;

    private ImageView parcelImage;

    private CardView cameraCard;
    private CardView galleryCard;

    private TextView txtCamera;
    private TextView txtGallery;

    private RecyclerView multiOrderList;
    private OrderAdapter2 multiOrderAdapter;

    private TextView txtSignatureLabel;
    private TextView txtPictureLabel;

    private CardView signatureCard;
    private CardView clearSignatureCard;
    private CardView proceedCard;

    private SignaturePad signaturePad;

    private LinearLayout signatureContainer;

    private Button multiProceedButton;
    private Button clearSignatureButton;

    private TextView multiSubTotal;
    private TextView multiCurrency;

    /**
     * Request codes for the gallery pick (1) and the camera capture (2). The barcode scanner uses
     * the literal 103, so all three stay distinct in onActivityResult.
     */
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    private int sortSubType;
    private int sortDirection;

    private String language;
    private AppPrefs session;
    /**
     * The picture for the bulk submit after scaling. It is sent as base64 and set back to null
     * after a successful submit.
     */
    private Bitmap photoBitmap;
    private Animator animator;
    private Bundle savedState;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orders_list;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Lets the host activity rebuild its options menu for this screen. setHasOptionsMenu was
        // already called in onCreate.
        if (getMainActivity() != null) {
            getMainActivity().refreshMenu();
        }

        getActivity().setTitle(getString(R.string.title_journey_plan));

        setupLocationTracking();

        // company was loaded in onCreate, so the tints and the currency set while building the
        // bottom sheet already have company values to use.
        initializeMultiOrderViews(view);

        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);

        // This fragment handles back presses until the scanner opens. The scan tab and
        // handleAction(2) clear the handler just before the scanner starts.
        getMainActivity().setBackPressHandler(this);

        ordersRecycler = view.findViewById(R.id.rv_orders_list);
        // The item count does not change the recycler's size, so layout can skip re-measuring the
        // recycler whenever a new adapter arrives.
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ordersRecycler.setNestedScrollingEnabled(false);

        mainListView = view.findViewById(R.id.mainListView);

        //bind listener
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used as an index into orders, the open list, so the rows
                // must be in the same order as that list.
                Order order = orders.get(position);

                // A missing company, or a non-zero "detail until accept" flag, lets any order open
                // its detail. When the flag is 0, only some orders open.
                if (company == null || company.getIs_order_detail_until_accept_allowed() != 0) {

                    // toggle clicked cell state
                    ((FoldingCell) view).toggle(false);

                    detailNavigator.openOrderDetail(order, position);

                } else {

                    // With the flag at 0, only an order that is accepted, has arrived and has not
                    // been picked up opens. For example, accepted 1, arrived 1 and pickup 1 does
                    // nothing.
                    if (order.getIs_accepted_fullfilment_order() == 1
                            && order.getIs_order_arrived() == 1
                            && order.getIs_order_pickup() == 0) {

                        // toggle clicked cell state
                        ((FoldingCell) view).toggle(false);

                        detailNavigator.openOrderDetail(order, position);

                    }
                }

            }
        });

        sortFieldLayout = view.findViewById(R.id.sort_field_ll);

        // Each sort button starts unselected: white text on a transparent background. This
        // fragment handles its clicks in onClick.
        for (int i = 0; i < sortButtons.length; i++) {
            sortButtons[i] = (Button) view.findViewById(sortButtonIds[i]);
            sortButtons[i].setBackgroundColor(Color.TRANSPARENT);
            // The text set in the layout is the lookup key for translateLabelFromList, so changing
            // the layout text changes which translation is found.
            sortButtons[i].setText(ReceiptUtil.translateLabelFromList(sortButtons[i].getText().toString(), languageLabelsJourney));
            sortButtons[i].setTextColor(getResources().getColor(R.color.white));
            sortButtons[i].setOnClickListener(this);
        }

        // Passing the same button as both previous and current first resets its look and then
        // highlights it. That leaves the payment term button marked at start.
        selectedSortButton = sortButtons[1];

        selectSortButton(selectedSortButton, sortButtons[1]);

        // The sort panel gets the company button colour. Without a company colour it keeps the
        // layout background.
        tintBackground(sortFieldLayout);

        multiOrdersCard = view.findViewById(R.id.cvMultiOrders);
        multiOrdersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tab does nothing while there are no open orders.
                if (orders.size() > 0) {

                    highlightTab(1);

                    // The steps below start a fresh selection: the static list is emptied, the
                    // totals read zero, the signature area and bottom panel are hidden and the pad
                    // is cleared.
                    multiSelectMode = 1;
                    if (selectedOrders != null && selectedOrders.size() > 0) {

                        selectedOrders.clear();
                    }

                    // The zero values go through toAsciiIfArabic with the app language, like every
                    // number this sheet shows.
                    multiSubTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                    txtOrders.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", languageLabelsJourney));

                    signatureContainer.setVisibility(View.GONE);
                    multiBottomPanel.setVisibility(View.GONE);
                    signaturePad.clear();

                    // The sheet only becomes visible here; its expanded or collapsed state stays
                    // as it was.
                    multiOrderBottomSheet.setVisibility(View.VISIBLE);

                    if (multiOrderAdapter != null) {
                        multiOrderAdapter.notifyDataSetChanged();
                    }

                    String mesage = ReceiptUtil.translateLabelFromList("Select multiple orders", languageLabelsJourney);
                    Toast.makeText(getActivity(), mesage, Toast.LENGTH_LONG).show();

                }
            }
        });

        sortingCard = view.findViewById(R.id.cvSorting);
        sortingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort panel toggles. Hiding it clears the tab highlight (0), and showing it
                // highlights the sorting tab (2).
                if (sortFieldLayout != null) {
                    if (sortFieldLayout.getVisibility() == View.VISIBLE) {
                        // The slide animation starts before the visibility change, so the hide can
                        // still be seen.
                        sortFieldLayout.startAnimation(slideDownAnimation);
                        sortFieldLayout.setVisibility(View.GONE);

                        highlightTab(0);

                    } else {
                        sortFieldLayout.setVisibility(View.VISIBLE);
                        sortFieldLayout.startAnimation(slideUpAnimation);

                        highlightTab(2);

                    }
                }
            }
        });

        scanObjectCard = view.findViewById(R.id.cvScanObject);
        scanObjectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                highlightTab(3);

                // The scanner opens only when ensureCameraPermission returns true. Otherwise the
                // tab stays highlighted and nothing else happens.
                if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {

                    getMainActivity().setBackPressHandler(null);
                    openBarcodeScanner();
                }
            }
        });
    }

    /**
     * Groups the open orders by locality and gives each group one random opaque colour, so orders
     * in the same area share a colour. For example, orders at indexes 0 and 2 with locality
     * "North" get the same colour, and index 1 with "South" gets another. A null locality is a
     * valid HashMap key, so all orders without one form a single group.
     */
    private void assignLocalityColors() {
        Map<String, List<Integer>> localityMap = new HashMap<>();
        localityMap.clear();
        for (int i = 0; i < orders.size(); i++) {

            if (localityMap.get(orders.get(i).getLocality()) != null) {
                List<Integer> indexes = localityMap.get(orders.get(i).getLocality());
                indexes.add(i);
                localityMap.put(orders.get(i).getLocality(), indexes);
            } else {
                List<Integer> indexes = new ArrayList<>();
                indexes.add(i);
                localityMap.put(orders.get(i).getLocality(), indexes);
            }
        }
        for (String key : localityMap.keySet()) {

            List<Integer> localities = localityMap.get(key);
            // A new random colour is drawn for each locality on every call, so colours change each
            // time the area sort runs.
            Random rand = new Random();
            int r = rand.nextInt(256);
            int g = rand.nextInt(256);
            int b = rand.nextInt(256);

            int color = Color.argb(255,r,g,b);

            for (int j = 0; j < localities.size(); j++) {
                int index = localities.get(j);
                orders.get(index).setBgColor(color);
                // updateOrderList later stamps the same sort type again on every open order.
                orders.get(index).setSorting_type(6);
            }
        }
    }

    /**
     * A linear search that returns the first customer whose order id equals the given order id, or
     * null when none matches.
     */
    private Customer findCustomer(long id) {

        for (int i = 0; i < customers.size(); i++) {
            if (id == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }

        return null;
    }

    /**
     * Rebuilds allOrders, orders and closedOrders from the settings data and then re-sorts the
     * open list. onActionResult calls it after each sync.
     */
    private void loadOrders() {

        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(getSettingsData().getOrders());

        if (allOrders.size() != 0) {
            // When the session has no customers, the customers list keeps whatever the previous
            // load put in it.
            if (session.getOrderCustomers() != null) {

                customers.clear();
                customers.addAll(session.getOrderCustomers());

            }

            // Customers are attached only when there is one per order. For example, 5 orders with
            // 4 customers get only their numbers, and each keeps any customer it already had.
            if (customers.size() == allOrders.size()) {

                for (int i = 0; i < allOrders.size(); i++) {

                    // indexId counts from 1 in the order of the settings data, before any sorting.
                    allOrders.get(i).setIndexId(i + 1);

                    allOrders.get(i).setCustomer(findCustomer(allOrders.get(i).getId()));
                }
            } else {
                for (int i = 0; i < allOrders.size(); i++) {

                    allOrders.get(i).setIndexId(i + 1);

                }
            }
        }

        orders.clear();
        closedOrders.clear();

        for (int i = 0; i < allOrders.size(); i++) {
            Order order = allOrders.get(i);
            // An order is open unless its status id is 3 or 9 or its status name is "Delivered" in
            // any letter case. For example, status 5 named "delivered" goes to closedOrders.
            if (order.getStatus().getId() != 3 && order.getStatus().getId() != 9 && !order.getStatus().getName().equalsIgnoreCase("Delivered")) {
                orders.add(order);
            } else {
                closedOrders.add(order);
            }
        }

        // Re-applies the last sort kept in ReceiptUtil.sortType, so a reload keeps the chosen
        // ordering.
        sortBy(ReceiptUtil.sortType);
    }

    /**
     * Position 0 greys all three tabs. Positions 1, 2 and 3 tint the multi-order, sorting or scan
     * tab and grey the other two, and any other value changes nothing. tintCard does nothing
     * without a company colour, so the chosen card then keeps its previous background.
     */
    private void highlightTab(int position) {
        if (position == 0) {
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanObjectCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (position == 1) {
            tintCard(multiOrdersCard);
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanObjectCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (position == 2) {
            tintCard(sortingCard);
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanObjectCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (position == 3) {
            tintCard(scanObjectCard);
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        }
    }


    @Override
    public void onClick(View view) {

        // A tap on the bottom sheet only toggles it. Every other view this fragment listens to is
        // a sort button.
        if (view == multiOrderBottomSheet) {
            toggleBottomSheet();
        } else {

            // Every sort button waits for location services to be on, not only the distance sorts.
            // When they are off, a dialog is shown and no sort runs.
            if (ReceiptUtil.isLocationEnabled(getActivity())) {

                int id = view.getId();
                switch (id) {
                    case R.id.btn_area_sort:
                        // In help mode a tap shows a tooltip instead of sorting. The same check
                        // guards every button on this screen.
                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[6], ReceiptUtil.translateHint("Area", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[6]);
                            sortBy(6);
                        }
                        break;
                    case R.id.btn_avl_qty_sort:
                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[2], ReceiptUtil.translateHint("Plan", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[2]);
                            sortBy(2);
                        }
                        break;
                    case R.id.btn_close_sort:

                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[5], ReceiptUtil.translateHint("Closest", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[5]);
                            sortBy(5);
                        }
                        break;
                    case R.id.btn_far_sort:

                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[4], ReceiptUtil.translateHint("Farthest", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[4]);
                            sortBy(4);
                        }
                        break;
                    case R.id.btn_order_amount_sort:

                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[0], ReceiptUtil.translateHint("Plan", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[0]);
                            sortBy(0);
                        }
                        break;
                    case R.id.btn_order_qty_sort:

                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[3], ReceiptUtil.translateHint("Plan", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[3]);
                            sortBy(3);
                        }
                        break;
                    case R.id.btn_payment_term_sort:

                        if (session.isHelpStatus(getActivity())) {
                            getMainActivity().showTooltip(sortButtons[1], ReceiptUtil.translateHint("Plan", languageLabelsJourney));
                        } else {
                            selectSortButton(selectedSortButton, sortButtons[1]);
                            sortBy(1);
                        }
                        break;
                }
            } else {
                DialogHelper.showLocationDisabledDialog(getActivity());
            }

        }
    }

    /**
     * Any state other than expanded, such as collapsed or dragging, leads to expanded. Only an
     * expanded sheet collapses.
     */
    public void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        else
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Sort types: 0 amount, 1 payment term, 3 computed order amount, 4 farthest, 5 closest, 6 area
     * with colours, 7 area. Type 2 matches no branch, so it keeps the current order but is still
     * saved and stamped. Every call saves the type, rebuilds the adapter and dismisses the
     * progress dialog, whether or not one was shown.
     */
    private void sortBy(int element) {

        if (element == 0) {
            // sort orders by amount

            if (orders.size() != 0) {
                // Sorting with the comparator and then reversing gives the comparator's order
                // backwards. Types 1, 5, 6 and 7 do the same.
                Collections.sort(orders, new OrderAmountComparator());
                Collections.reverse(orders);
            }

            Log.d("Sorting", "----------------------Enter and sort: " + ReceiptUtil.sortType);

        } else if (element == 1) {
            //Sorting by payment term
            Collections.sort(orders, new PaymentTermComparator());
            Collections.reverse(orders);
        } else if (element == 3) {
            // Only type 3 shows progress, because it first computes an amount for every open
            // order. dismissProgress at the end of the method closes it.
            showProgress("Please Wait..", false);

            // Fills order_amount_sorting from orderAmount for each open order before the sort.
            // Type 3 keeps the comparator's order, while type 0 reverses it.
            computeOrderAmountSorting();
            Collections.sort(orders, new OrderAmountComparator());

        } else if (element == 4) {
            //Sorting farthest

            sortDirection = 0;
            // Farthest keeps DistanceComparator's order, and closest, below, reverses it. Both set
            // the same sortDirection and differ only in sortSubType.
            sortSubType = 2;
            Collections.sort(orders, new DistanceComparator());
        } else if (element == 5) {
            //Sorting Closest
            sortDirection = 0;
            sortSubType = 1;
            Collections.sort(orders, new DistanceComparator());
            Collections.reverse(orders);
        } else if (element == 6) {
            // Colours are assigned before the area sort. Type 7 sorts the same way but leaves the
            // existing colours alone.
            assignLocalityColors();
            Collections.sort(orders, new AreaComparator());
            Collections.reverse(orders);
        } else if (element == 7) {
            //Sorting by locality
            Collections.sort(orders, new AreaComparator());
            Collections.reverse(orders);
        }

        // Saved in shared static state so that loadOrders applies the same sort again after the
        // next sync.
        ReceiptUtil.sortType = element;

        updateOrderList(element);

        dismissProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Static state is reset for each new fragment: multi-select off, and sort type 0 (amount)
        // for the next loadOrders.
        multiSelectMode = 0;
        ReceiptUtil.sortType = 0;
        savedState = savedInstanceState;
        // The location setup runs here and again in initViews. onResume starts the updates and
        // onPause removes them.
        setupLocationTracking();

        // The company must be loaded before initViews, because the tint helpers, the currency
        // label and the item-click gating all read it.
        loadCompany();

        session = new AppPrefs(getActivity());
        language = session.getAppLanguage(getActivity());

        // The receiver is registered in onResume and unregistered in onPause and onDestroyView, so
        // push messages only reach a resumed fragment.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    intent.getStringExtra("title");
                    // The id from the push only goes into the toast text. The list itself comes
                    // from a full sync of the trip.
                    String id = intent.getStringExtra("id");

                    String text = ReceiptUtil.translateLabelFromList("New order #", languageLabelsJourney) + " " + id + ReceiptUtil.translateLabelFromList("has been added in your list", languageLabelsJourney);

                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();

                    // The open list is emptied before the sync. New orders arrive through
                    // onActionResult, which calls loadOrders.
                    orders.clear();
                    // This fragment is both callbacks of the sync: onResult refreshes allOrders,
                    // and onActionResult rebuilds the shown lists.
                    getRestClient().syncLoadoutOrders(tripId, JourneyPlanFragment2.this, JourneyPlanFragment2.this);
                }
            }
        };

    }

    /**
     * The reload happens whatever success and message say, so a failed sync shows the data that
     * settings already hold.
     */
    @Override
    public void onActionResult(boolean success, String message) {
        loadOrders();
    }

    /**
     * Actions: 0 syncs the trip, 1 toggles the sort panel, 2 opens the scanner once camera
     * permission is granted, 3 starts multi-select. Action 3 repeats the multi-order tab handler
     * without the tab highlight, and any other value does nothing.
     */
    public void handleAction(int action) {
        if (action == 0) {
            if (getActivity() != null) {
                // Progress is shown only when the network is connected, but the sync is requested
                // either way.
                if (NetworkState.getInstance().isConnected()) {
                    showProgress(getString(R.string.loading), false);
                }
                getRestClient().syncLoadoutOrders(tripId, this, this);
            }
        } else if (action == 1) {
            if (sortFieldLayout != null) {
                if (sortFieldLayout.getVisibility() == View.VISIBLE) {
                    sortFieldLayout.startAnimation(slideDownAnimation);
                    sortFieldLayout.setVisibility(View.GONE);
                } else {
                    sortFieldLayout.setVisibility(View.VISIBLE);
                    sortFieldLayout.startAnimation(slideUpAnimation);
                }
            }
        } else if (action == 2) {
            if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {
                getMainActivity().setBackPressHandler(null);
                openBarcodeScanner();
            }
        } else if (action == 3 && orders.size() > 0) {
            multiSelectMode = 1;

            if (selectedOrders != null && selectedOrders.size() > 0) {
                selectedOrders.clear();
            }

            multiSubTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
            txtOrders.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", languageLabelsJourney));

            signatureContainer.setVisibility(View.GONE);
            multiBottomPanel.setVisibility(View.GONE);
            signaturePad.clear();

            multiOrderBottomSheet.setVisibility(View.VISIBLE);

            if (multiOrderAdapter != null) {
                multiOrderAdapter.notifyDataSetChanged();
            }

            String mesage = ReceiptUtil.translateLabelFromList("Select multiple orders", languageLabelsJourney);
            Toast.makeText(getActivity(), mesage, Toast.LENGTH_LONG).show();
        }
    }

    private void openBarcodeScanner() {

        // The request code 103 is matched in onActivityResult, which reads the "scanned_data"
        // extra from the result.
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 103);
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        // The fix is kept for orderDistance and submitOrders. A reverse geocode is requested on
        // every update.
        this.location = location;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        reverseGeocode();
    }

    /**
     * Skipped while offline. onAddressResolved2 does nothing with the result.
     */
    private void reverseGeocode() {
        if (NetworkState.getInstance().isConnected()) {

            AddressLookup lookup = new AddressLookup(this);
            lookup.resolve(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onAddressResolved2(String address) {

    }

    @Override
    public void onNavigateBack() {

    }

    @Override
    public void onActionCompleted() {

    }

    /**
     * Any change reported for an order triggers a full sync of the trip instead of a local update.
     */
    @Override
    public void onOrdersChanged() {
        getRestClient().syncLoadoutOrders(tripId, this, this);
    }

    /**
     * Stamps every open order with the current sort type and its distance, then builds a new
     * adapter. With no activity or no company, the adapter is not replaced and the old list stays
     * on screen.
     */
    private void updateOrderList(int listPosition) {

        for (int i = 0; i < orders.size(); i++) {
            // Each open order gets the sort type and a distance measured from the current fix, on
            // every sort and reload.
            orders.get(i).setSorting_type(listPosition);
            orders.get(i).setOrder_distance(orderDistance(orders.get(i)));
        }

        if (getActivity() != null && company != null) {
            openOrderAdapter = new OrderListAdapter(orders, getActivity(), company, languageLabelsJourney, JourneyPlanFragment2.this);
            ordersRecycler.setAdapter(openOrderAdapter);

            if (orders.size() == 0) {
                String message = ReceiptUtil.translateLabelFromList("No open orders available for Journey Plan", languageLabelsJourney);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onOrderSelected(Order order, int position) {

        // A position of 1001 opens nothing. Any other position opens the detail screen, provided
        // the activity and its fragment manager exist.
        if (position != 1001) {
            if (getAppActivity() != null && getAppActivity().getSupportFragmentManager() != null) {
                OrderDetailFragment2.newInstance(getAppActivity().getSupportFragmentManager(), order, getAppActivity(), getMainActivity(), this, this);
            }
        }
    }

    @Override
    public void onOrderAction(Order order, OrderMapObject object, int action) {

        // Actions: 1 opens the order detail, 2 shows the map dialog for the given map object, 3
        // opens chat. Other values are ignored.
        if (action == 1) {

            OrderDetailFragment2.newInstance(getAppActivity().getSupportFragmentManager(), order, getAppActivity(), getMainActivity(), this, this);

        } else if (action == 2) {

            OrderMapDialog.newInstance(getAppActivity().getSupportFragmentManager(), object);
        } else if (action == 3) {

            String trackingOrId;

            // Courier, Global Courier and eCommerce companies key the chat by tracking number.
            // Every other company type uses the numeric order id.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                trackingOrId = order.getTracking_no();
            } else {

                trackingOrId = String.valueOf(order.getId());
            }

            getAppActivity().showFragment(ChatFragment.newInstance(trackingOrId, JourneyPlanFragment2.this), false, true);
        }
    }

    private void openCamera() {
        // With no output location given, the camera app returns a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    public void openGallery() {
        Intent pictureActionIntent = null;
        // ACTION_PICK on the external images URI lets the user choose one picture;
        // onActivityResult receives its content URI.
        pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pictureActionIntent, galleryRequestCode);
    }

    /**
     * The tint helpers change nothing when there is no company or its colour string is empty, so
     * views keep their layout colours.
     */
    private void tintFloatingButton(ImageView fab) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            ImageViewCompat.setImageTintList(fab, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    private void tintCard(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void tintBackground(View layout) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            layout.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void tintText(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private int primaryColor() {

        // Returns 0 when there is no company colour. As a colour int, 0 is fully transparent, so
        // the selected sort button's text and icon tint become invisible.
        return company != null && company.getColorPrimary().length() > 0 ? Color.parseColor(company.getColorPrimary()) : 0;
    }

    /**
     * Resets the previous button to white text on a transparent background and gives the new one
     * primary-colour text and icon on white. It then remembers the new button, so the next call
     * can reset it.
     */
    private void selectSortButton(Button previous, Button current) {

        previous.setTextColor(getResources().getColor(R.color.white));
        previous.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previous.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        current.setTextColor(primaryColor());
        current.setCompoundDrawableTintList(ColorStateList.valueOf(primaryColor()));

        current.setBackgroundColor(getResources().getColor(R.color.white));

        selectedSortButton = current;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared active flag when the view goes away.
        AppState.active = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while paused and restart in onResume, so no distances are
        // refreshed in the background.
        removeLocationUpdates();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver,
                new IntentFilter("pushNotification"));
        // the van's fixes, which the distances measure from (set up in onCreate)
        startLocationTracking();

        // onActivityResult runs before the fragment resumes, so the scanned order's detail screen
        // opens here, once, and the pending flag is cleared first.
        if (scanPending && scannedOrder != null) {
            scanPending = false;
            OrderDetailFragment2.newInstance(getMainActivity().getSupportFragmentManager(), scannedOrder, getAppActivity(), getMainActivity(), this, this);
        }

        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Only refreshes allOrders and numbers it from 1. The shown list is rebuilt by loadOrders when
     * onActionResult fires.
     */
    @Override
    public void onResult(List<Order> result, boolean success, String error) {
        // The list is filled from the sync result in the order received. Nothing here reads
        // success or error.
        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(result);
        for (int i = 0; i < allOrders.size(); i++) {
            allOrders.get(i).setIndexId(i + 1);
        }
    }

    /**
     * Returns 0 when there are no open orders. Otherwise it measures from the current fix, or from
     * 0,0 without one, to a destination that depends on the order type, and rounds the result with
     * roundDistance.
     */
    private float orderDistance(Order order) {

        float distance = 0.0f;

        if (orders.size() > 0) {
            if (location != null) {
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }

            LatLng destination;

            // A pickup order with redeliver 1 uses its pickup point, and one with redeliver 2 uses
            // its receiver point. Every other order uses its first order company, or the company's
            // country coordinates when it has none. Blank coordinates fall back to 0,0.
            if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) {
                    destination = new LatLng(Double.parseDouble(order.getPickup_latitude()), Double.parseDouble(order.getPickup_longitude()));
                } else {
                    destination = new LatLng(0.0, 0.0);
                }
            } else if (order.getIspickup() == 1 && order.getIs_redeliver() == 2) {
                if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) {
                    destination = new LatLng(Double.parseDouble(order.getReceiver_latitude()), Double.parseDouble(order.getReceiver_longitude()));
                } else {
                    destination = new LatLng(0.0, 0.0);
                }
            } else {
                if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                    destination = new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()), Double.parseDouble(order.getOrder_company().get(0).getLongitude()));
                } else {
                    destination = new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                }
            }

            Location locationA = new Location("point A");

            if (currentLatLng != null) {
                locationA.setLatitude(currentLatLng.lat);
                locationA.setLongitude(currentLatLng.lng);
            } else {
                locationA.setLatitude(0.0);
                locationA.setLongitude(0.0);
            }

            Location locationB = new Location("point B");

            locationB.setLatitude(destination.lat);
            locationB.setLongitude(destination.lng);

            DecimalFormat df = new DecimalFormat("#.##");
            // distanceTo gives metres, and dividing by 100 makes the unit hundreds of metres. For
            // example, 2,540 m gives 25.4, which roundDistance turns into 25.
            distance = locationA.distanceTo(locationB) / 100;

            Log.d("ORDistance", "-----------------------------Distance List: " + roundDistance(distance));
        }
        return roundDistance(distance);
    }

    /**
     * Rounds to the nearest whole number but rounds exact halves down. For 2.5, rounded is 3.0
     * with no fraction, so the truncated 2 is returned. For 2.6, rounded is 3.1, so 3 is returned.
     * For 2.4, rounded is 2.9, so 2 is returned.
     */
    public static int roundDistance(float value) {
        float rounded = 0;
        rounded = 0.5f + value;
        int valueAsInt = (int) rounded;
        if ((rounded - (float) valueAsInt) % 2 == 0) {
            return (int) value;
        } else {
            return valueAsInt;
        }
    }

    private void loadCompany() {

        // Uses the first company from the settings data. With none, company stays null and every
        // company-dependent branch takes its default.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Searches only the open orders, ignoring letter case, and shows "Package not found" when
     * nothing matches. A null or empty code returns null without any message.
     */
    private Order findOrderByTracking(String trackingNo) {
        Order order = null;
        if (trackingNo != null && !TextUtils.isEmpty(trackingNo)) {
            boolean found = false;
            for (int i = 0; i < orders.size(); i++) {
                order = orders.get(i);
                if (order.getTracking_no().equalsIgnoreCase(trackingNo)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", languageLabelsJourney), Toast.LENGTH_LONG).show();
                return null;
            }
            return order;
        }
        return order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103) {

            if (resultCode == Activity.RESULT_OK) {
                try {

                    // Any exception from the lookup is only printed, and nothing opens.
                    if (data.hasExtra("scanned_data")) {
                        String scannedData = data.getStringExtra("scanned_data");
                        scannedOrder = findOrderByTracking(scannedData);

                        // Only a match schedules the detail screen. A failed match has already
                        // shown its toast in findOrderByTracking.
                        if (scannedOrder != null) {
                            scanPending = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                // A cancelled scan shows the same "Package not found" message as a code that
                // matches no order.
                String text = ReceiptUtil.translateLabelFromList("Package not found", languageLabelsJourney);
                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                try {

                    Uri selectedImage = data.getData();

                    // The full-size picture is loaded first and then replaced by the scaled copy,
                    // so only the scaled bitmap is kept.
                    photoBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);

                    Bitmap scaledBitmap = ReceiptUtil.scaleBitmap(photoBitmap, 150);
                    photoBitmap = scaledBitmap;

                    parcelImage.setImageBitmap(photoBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                // The camera thumbnail is scaled, written to a JPEG file, and then read back
                // through the content resolver, so the image shown and sent is the saved file.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                photoBitmap = ReceiptUtil.scaleBitmap(bitmap, 150);

                try {
                    Uri image = Uri.fromFile(new File(saveBitmap(photoBitmap)));
                    photoBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), image);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parcelImage.setImageBitmap(photoBitmap);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 and writes it to a Shipments folder on external
     * storage. The file is named after the current time in milliseconds, and the media scanner is
     * told about it. Returns the absolute path, or an empty string when writing fails.
     */
    public String saveBitmap(Bitmap image) {
        String imagePath = "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File pictureFileDir = new File(Environment.getExternalStorageDirectory() + "/Shipments");
        if (!pictureFileDir.exists()) {
            // The folder is created on first use, together with any missing parent folders.
            pictureFileDir.mkdirs();
        }

        try {
            File pictureFile = new File(pictureFileDir, Calendar.getInstance().getTimeInMillis() + ".jpg");

            pictureFile.createNewFile();

            FileOutputStream fo = new FileOutputStream(pictureFile);
            fo.write(bytes.toByteArray());

            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{pictureFile.getPath()},
                    new String[]{"image/jpeg"}, null);

            fo.close();

            Log.d("ImagePath", "File Saved::--->" + pictureFile.getAbsolutePath());
            imagePath = pictureFile.getAbsolutePath();
            return imagePath;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    private void initializeMultiOrderViews(View view) {

        // The bulk-finalize bottom sheet starts hidden. Only the multi-order tab or action 3 shows
        // it, and resetSelection hides it again.
        multiOrderBottomSheet = (LinearLayout) view.findViewById(R.id.multi_order_bottom_sheet);

        multiOrderBottomSheet.setOnClickListener(this);
        multiOrderBottomSheet.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(multiOrderBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                switch (i) {
                    // The label switches with the sheet state: collapsed asks the driver to slide
                    // up, expanded shows the count of selected orders.
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        txtOrders.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", languageLabelsJourney));
                    }
                    break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        txtOrders.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("Orders Selected", languageLabelsJourney));
                    }
                    break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
            }
        });

        cancelImage = (ImageView) view.findViewById(R.id.img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(cancelImage, ReceiptUtil.translateHint("Close", languageLabelsJourney));
                } else {
                    resetSelection();
                }
            }
        });

        txtOrders = (TextView) view.findViewById(R.id.txt_orders);

        multiOrderList = (RecyclerView) view.findViewById(R.id.multi_order_list);
        multiOrderList.setHasFixedSize(true);
        multiOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiOrderList.setNestedScrollingEnabled(false);
        // The adapter is handed the static selectedOrders list and this fragment as its listener
        // for payment changes. Each reset calls notifyDataSetChanged after clearing the list.
        multiOrderAdapter = new OrderAdapter2(getActivity(), selectedOrders, this, company, languageLabelsJourney);
        multiOrderList.setAdapter(multiOrderAdapter);

        signatureCard = (CardView) view.findViewById(R.id.cvMultiSignatureExpandable);
        clearSignatureCard = (CardView) view.findViewById(R.id.cvMultiClearSignature);
        proceedCard = (CardView) view.findViewById(R.id.cvMultiOrderProceed);

        tintCard(signatureCard);
        tintCard(clearSignatureCard);
        tintCard(proceedCard);

        signatureContainer = (LinearLayout) view.findViewById(R.id.ll_multi_signature_container);

        TextView txtTotalLabel = (TextView) view.findViewById(R.id.txt_total);
        txtTotalLabel.setText(ReceiptUtil.translateLabelFromList("Total", languageLabelsJourney) + " : ");

        multiProceedButton = (Button) view.findViewById(R.id.btn_multi_proceed);
        multiProceedButton.setText(ReceiptUtil.translateLabelFromList("Bulk pickup/ deliver", languageLabelsJourney));

        clearSignatureButton = (Button) view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", languageLabelsJourney));

        signaturePad = (SignaturePad) view.findViewById(R.id.multi_signature_pad);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                signed = true;
            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });

        multiSubTotal = (TextView) view.findViewById(R.id.multi_suttotal);

        // AED is shown when there is no company or no company currency.
        String currency = "AED";
        if (company != null && company.getCompany_currency() != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }

        multiCurrency = (TextView) view.findViewById(R.id.multi_sub_total_currency);
        multiCurrency.setText(" " + currency);

        multiBottomPanel = (LinearLayout) view.findViewById(R.id.multi_bottom_panel);

        txtSignatureLabel = (TextView) view.findViewById(R.id.txt_multi_signature_expandable);
        txtSignatureLabel.setText(ReceiptUtil.translateLabelFromList("Signatures", languageLabelsJourney));

        txtPictureLabel = (TextView) view.findViewById(R.id.txt_multi_picture_expandable);
        txtPictureLabel.setText(ReceiptUtil.translateLabelFromList("Picture", languageLabelsJourney));

        picturePickerCard = (CardView) view.findViewById(R.id.cvMultiPictureExpandable);

        pictureContainer = (LinearLayout) view.findViewById(R.id.ll_multi_picture_container);
        parcelImage = (ImageView) view.findViewById(R.id.multi_parcel_image);

        cameraCard = (CardView) view.findViewById(R.id.cvMultiCamera);
        galleryCard = (CardView) view.findViewById(R.id.cvMultiGallery);

        txtCamera = (TextView) view.findViewById(R.id.txt_multi_camera);
        txtCamera.setText(ReceiptUtil.translateLabelFromList("Camera", languageLabelsJourney));

        txtGallery = (TextView) view.findViewById(R.id.txt_multi_gallery);
        txtGallery.setText(ReceiptUtil.translateLabelFromList("Gallery", languageLabelsJourney));

        // The signature and picture cards appear only when the company's journey-plan edit flag is
        // exactly 1.
        if (company != null && company.getPer_journey_plan_edit() == 1) {
            signatureCard.setVisibility(View.VISIBLE);
            picturePickerCard.setVisibility(View.VISIBLE);
        } else {
            signatureCard.setVisibility(View.GONE);
            picturePickerCard.setVisibility(View.GONE);
        }

        tintCard(picturePickerCard);
        tintCard(cameraCard);
        tintCard(galleryCard);

        tintFloatingButton(cancelImage);

        picturePickerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(picturePickerCard, ReceiptUtil.translateHint("Picture", languageLabelsJourney));
                } else {
                    // Opening the picture pane always closes the signature pane, and the signature
                    // card does the reverse, so at most one pane shows at a time.
                    signatureContainer.setVisibility(View.GONE);

                    if (pictureContainer.getVisibility() == View.VISIBLE) {
                        pictureContainer.setVisibility(View.GONE);
                    } else {
                        pictureContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(cameraCard, ReceiptUtil.translateHint("Camera", languageLabelsJourney));
                } else {
                    openCamera();
                }
            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(galleryCard, ReceiptUtil.translateHint("Gallery", languageLabelsJourney));
                } else {
                    openGallery();
                }
            }
        });

        signatureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(signatureCard, ReceiptUtil.translateHint("Signatures", languageLabelsJourney));
                } else {

                    pictureContainer.setVisibility(View.GONE);

                    if (signatureContainer.getVisibility() == View.VISIBLE) {
                        signatureContainer.setVisibility(View.GONE);
                    } else {
                        signatureContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        clearSignatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", languageLabelsJourney));
                } else {
                    signaturePad.clear();
                }
            }
        });
        multiProceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(multiProceedButton, ReceiptUtil.translateHint("Bulk pickup/ deliver", languageLabelsJourney));
                } else {
                    // The bulk submit is blocked only when the company requires a signature and
                    // nothing has been drawn since the pad was last cleared.
                    if (company.getIs_signature_enabled() == 1 && !signed) {
                        String msg = ReceiptUtil.translateLabelFromList("Signature is required", languageLabelsJourney);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    } else {
                        submitOrders();
                    }
                }
            }
        });

        tintText(txtSignatureLabel);
        tintText(txtPictureLabel);
        tintText(multiProceedButton);
        tintText(txtCamera);
        tintText(txtGallery);
        tintText(clearSignatureButton);
    }

    /**
     * Leaves multi-select, empties the selection, zeroes the totals, collapses and hides the
     * sheet, and then re-syncs the trip so the list shows the server's state.
     */
    private void resetSelection() {
        multiSelectMode = 0;

        if (selectedOrders != null && selectedOrders.size() > 0) {
            selectedOrders.clear();
        }

        multiSubTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
        txtOrders.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", languageLabelsJourney));

        multiBottomPanel.setVisibility(View.GONE);

        if (multiOrderAdapter != null) {
            multiOrderAdapter.notifyDataSetChanged();
        }

        // The sheet collapses before it is hidden, so the next time it is shown it starts
        // collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        multiOrderBottomSheet.setVisibility(View.GONE);

        getRestClient().syncLoadoutOrders(tripId, JourneyPlanFragment2.this, JourneyPlanFragment2.this);
    }

    @Override
    public void onReceivedPaymentChanged(long orderId, String receivedAmount) {

        // Updates the received payment of the first selected order with that id and then sums all
        // selected orders. For example, payments of 10.5 and 4.0 show "14.5". With no selection
        // nothing changes.
        if (selectedOrders.size() > 0) {
            // Find order by updated id

            for (int i = 0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                if (order.getId() == orderId) {
                    order.setReceivedPayment(Double.parseDouble(receivedAmount));

                    break;
                }
            }

            double subTotal = 0.0;

            for (int j = 0; j < selectedOrders.size(); j++) {
                Order order = selectedOrders.get(j);

                subTotal = subTotal + order.getReceivedPayment();
            }

            multiSubTotal.setText(ReceiptUtil.toAsciiIfArabic(subTotal + "", language));
        }
    }

    /**
     * Returns an empty string when nothing is signed, the pad is missing, or it has not been laid
     * out yet. Otherwise it returns the drawing as SVG text.
     */
    private String signatureSvg(SignaturePad pad) {
        if (!signed || pad == null || pad.getWidth() <= 0) {
            return "";
        }
        return pad.getSignatureSvg();
    }

    /**
     * Builds one finalize entry per selected order, adds the final position, signature and photo,
     * and sends them in a single request. Offline, it only shows a toast and sends nothing.
     */
    private void submitOrders() {
        if (NetworkState.getInstance().isConnected()) {

            showProgress(getString(R.string.loading), false);

            long loadoutId = 0;
            // The latest loadout id is sent only when the company has loadouts enabled. Otherwise
            // every entry carries 0.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                loadoutId = getSettingsData().getLatestLoadoutId();
            }

            float distance = 0;
            double currentLat = session.getLatitude();
            double currentLng = session.getLongitude();
            if (location != null) {
                // Measures in kilometres from the position stored in the session to the live fix.
                // Without a fix the distance stays 0.
                distance = distanceKm(currentLat, currentLng, location.getLatitude(), location.getLongitude());
            }

            // prefer the stored position when the live fix is more than 3 km away from it
            if (distance > 3) {
                // For example, a stored position 5 km from the fix wins over the fix, while 2 km
                // lets the fix win.
                finalLatitude = currentLat;
                finalLongitude = currentLng;
            } else {

                // Without a fix, the final coordinates keep whatever an earlier submit set, or 0.0
                // on the first submit.
                if (location != null) {
                    finalLatitude = location.getLatitude();
                    finalLongitude = location.getLongitude();
                }
            }

            finalAddress = null;

            List<OrderFinalizeObject> multiOrders = new ArrayList<>();

            if (selectedOrders.size() > 0) {
                for (int i = 0; i < selectedOrders.size(); i++) {
                    Order order = selectedOrders.get(i);

                    // An order without a customer or category is sent with payment type 0. loadOrders
                    // attaches customers only when there is exactly one stored customer per order.
                    String incomingPaymode = order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null
                            ? "" + paymentTypeId(ReceiptUtil.customerCategoryName((int)order.getCustomer().getCustomerCategory().getId())) : "0";

                    // finalAddress is filled only while it is null, so the first selected order
                    // decides it. It is cleared at the start of each submit.
                    if (finalAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            finalAddress = order.getPickup_address();
                        } else {
                            finalAddress = order.getReceiver_address();
                        }
                    }

                    OrderFinalizeObject object = new OrderFinalizeObject();

                    // Bulk delivery always goes out as offline payment with no skip. Every card,
                    // cheque and token field is left blank.
                    object.setIs_online_payment("0");
                    object.setLoad_id("" + loadoutId);
                    object.setOrder_id("" + order.getId());
                    // The amount is whatever onReceivedPaymentChanged last stored for this order.
                    object.setAmount("" + order.getReceivedPayment());
                    object.setType("" + incomingPaymode);
                    object.setPayment_token("");
                    object.setCustomer_password("");
                    object.setPayment_transaction_id("");
                    object.setPayment_currency("");
                    object.setCheck("");
                    object.setCard_num("");
                    object.setCard_cvv("");
                    object.setExp_month("");
                    object.setExp_year("");
                    object.setMobile_order_status("" + order.getMobile_order_status());
                    object.setSkip_reason("0");
                    object.setNotes("");

                    multiOrders.add(object);
                }
            }

            MultiOrderDTO delivery = new MultiOrderDTO();

            Gson gson = new Gson();

            delivery.setMultiOrders(multiOrders);
            delivery.setFinal_address(finalAddress);
            delivery.setFinal_latitude(finalLatitude + "");
            delivery.setFinal_longitude(finalLongitude + "");
            delivery.setSignature(signatureSvg(signaturePad));

            String imageString = "";

            if (photoBitmap != null) {
                // The picture goes inline as a data URI, with the base64 text appended to the
                // prefix.
                imageString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photoBitmap);
            }

            Log.d("ImageString", "----------------------Image: " + imageString);

            delivery.setDelivery_picture(imageString);

            // On failure only the progress dialog closes. The selection, photo and signature stay,
            // so the driver can try again.
            getRestClient().deliverMultipleOrders(delivery, new ResultCallback<Object>() {
                @Override
                public void onResult(Object result, boolean success, String error) {
                    dismissProgress();

                    if (success && result != null) {

                        if (getActivity() != null) {

                            String text = ReceiptUtil.translateLabelFromList("Order Completed", languageLabelsJourney);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                        photoBitmap = null;
                        parcelImage.setImageResource(R.drawable.ic_photo_thumb);

                        resetSelection();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a payment name to its numeric type, ignoring letter case: Cash 1, Cheque 2, Personal
     * Credit 3, Company Credit 4, Coupon Book 5, and 0 for anything else.
     */
    private int paymentTypeId(String paymode) {

        if (paymode.equalsIgnoreCase("Cash")) {
            return 1;
        } else if (paymode.equalsIgnoreCase("Cheque")) {
            return 2;
        } else if (paymode.equalsIgnoreCase("Personal Credit")) {
            return 3;
        } else if (paymode.equalsIgnoreCase("Company Credit")) {
            return 4;
        } else if (paymode.equalsIgnoreCase("Coupon Book")) {
            return 5;
        }

        return 0;
    }

    /**
     * Works out the amount to collect for one order as a string. Courier, Global Courier and
     * eCommerce companies use the payee and redeliver values, and all other types use the order's
     * after-tax total. An unmatched payee or redeliver value leaves the string empty, which
     * computeOrderAmountSorting treats as 0.
     */
    private String orderAmount(Order order) {

        String amount = "";
        double destinationCharges = 0.00;

        // Destination charges come from the first item only. A literal "null" string counts as
        // absent, and so does text that is not a number.
        if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
            try {
                destinationCharges = Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges()));
            } catch (NumberFormatException e) {
                destinationCharges = 0.00;
            }
        }

        // The company type decides between the courier rules below and the plain after-tax total
        // in the last branch.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() == 0) {

                    // Seller payee, first delivery: payment amount plus the items' after-tax sum
                    // plus destination charges. For example, "12,5" becomes 12.5, items total 20.0
                    // and charges 5.0, giving "37.50".
                    if (order.getPayee().equalsIgnoreCase("S")) {

                        double sellerCod;

                        if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                            sellerCod = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                        } else {
                            sellerCod = 0;
                        }

                        amount = sellerCod > 0 ? ReceiptUtil.formatDouble(sumAmounts(order.getOrderItems(), sellerCod + "")) : ReceiptUtil.formatDouble(sumAmounts(order.getOrderItems(), "0"));
                        // %.2f follows the default locale and may write a comma, which
                        // computeOrderAmountSorting turns back into a dot before parsing.
                        amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(amount)) + destinationCharges);

                    } else if (order.getPayee().equalsIgnoreCase("R")) {

                        // Receiver payee: cash-on-delivery amount plus the items' after-tax sum,
                        // with destination charges added to that afterwards.
                        String buyerCod = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges)) : ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), "0", destinationCharges));

                        amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(buyerCod)) + destinationCharges);

                    }
                } else if (order.getIs_redeliver() == 1) {

                    if (order.getPayee().equalsIgnoreCase("S")) {

                        amount = ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), "0", destinationCharges));
                        amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(amount)) + destinationCharges);
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        // On a redeliver-1 order where the receiver pays, nothing is collected.
                        amount = "0";
                    }
                } else if (order.getIs_redeliver() == 2) {

                    if (order.getPayee().equalsIgnoreCase("S")) {

                        // Redeliver 2 with a seller payee returns the cash-on-delivery text as it
                        // is, with commas turned into dots. The item totals and charges are not
                        // added.
                        amount = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? order.getTo_be_received_cod().replace(",", ".") : "0";

                    } else if (order.getPayee().equalsIgnoreCase("R")) {


                        String buyerCod = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges)) : ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), "0", destinationCharges));

                        amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(buyerCod)) + destinationCharges);

                    }
                }
            } else {
                // With no payee, the redeliver value alone picks the amount: item sums plus
                // charges for 0 and 1, the raw cash-on-delivery amount for 2.
                if (order.getIs_redeliver() == 0) {

                    amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(sumAmounts(order.getOrderItems(), "0")))) + destinationCharges);

                } else if (order.getIs_redeliver() == 1) {
                    amount = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(sumAmountsWithCod(order.getOrderItems(), "0", destinationCharges)))) + destinationCharges);

                } else if (order.getIs_redeliver() == 2) {

                    amount = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()) ? order.getTo_be_received_cod().replace(",", ".") : "0";
                }
            }

        } else {
            // Food and other
            amount = order.getAfterTax() + "";
        }

        return amount;
    }

    /**
     * distanceBetween writes metres into results[0], so dividing by 1000 gives kilometres. For
     * example, 3,200 m becomes 3.2.
     */
    private float distanceKm(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[2];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0] / 1000;
    }

    /**
     * Returns the parsed extra amount plus the after-tax sum of all items. For example, "10" with
     * items 4.0 and 6.0 gives 20.0. An unparsable amount makes the method return 0, and a null or
     * empty amount counts as 0.
     */
    public static double sumAmounts(List<OrderItem> objects, String sellerAmount) {
        double totalAmount = 0;
        double sum = 0;
        double result = 0;

        try {
            for (int i = 0; i < objects.size(); i++) {
                totalAmount = totalAmount + objects.get(i).getFinalPrice();
                sum = sum + objects.get(i).getAfterTax();
            }
            if (sellerAmount != null && !sellerAmount.isEmpty()) {
                result = Double.parseDouble(sellerAmount);
            }
            result = result + sum;
        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }
        return result;
    }

    /**
     * Works the same way as sumAmounts: the parsed amount plus the items' after-tax sum. Callers
     * add destination charges to the result themselves.
     */
    public double sumAmountsWithCod(List<OrderItem> objects, String buyerAmount, double charges) {
        double totalAmount = 0;
        double sum = 0;
        double result = 0;

        try {
            for (int i = 0; i < objects.size(); i++) {
                totalAmount = totalAmount + objects.get(i).getFinalPrice();
                sum = sum + objects.get(i).getAfterTax();
            }
            if (buyerAmount != null && !buyerAmount.isEmpty()) {
                result = Double.parseDouble(buyerAmount);
            }
            result = result + sum;
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * The trip id goes both into the arguments under "trip_id" and into the static field that
     * every sync reads.
     */
    public static JourneyPlanFragment2 newInstance(long loadId) {

        JourneyPlanFragment2.tripId = loadId;

        JourneyPlanFragment2 fragment = new JourneyPlanFragment2();

        Bundle data = new Bundle();
        data.putLong("trip_id", loadId);
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * Fills order_amount_sorting on every open order from orderAmount, with Arabic digits turned
     * into ASCII and commas into dots. For example, "37,50" becomes 37.5, and an empty amount
     * becomes 0.
     */
    private void computeOrderAmountSorting() {

        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                Order order = orders.get(i);
                String amount = ReceiptUtil.toAsciiDigits(orderAmount(order)).replace(",", ".");
                order.setOrder_amount_sorting(amount.isEmpty() ? 0 : Double.parseDouble(amount));
            }
        }
    }
}
