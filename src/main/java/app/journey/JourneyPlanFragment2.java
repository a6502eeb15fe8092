/*
 * Shows a driver's journey plan as a list of open orders that can be reordered by amount, payment
 * term, quantity, distance or area. A bottom sheet lets the driver select several orders and
 * deliver them in one request with one signature and one picture. The rest client's
 * syncPendingOrders is given this fragment as both callbacks: onResult stores the fetched list,
 * and onActionResult runs reloadOrders, which splits open from delivered orders and reapplies the
 * stored sort through sortOrders and refreshJourneyAdapter. Location fixes from the base fragment
 * feed the distance values and the final coordinates of a bulk delivery. Barcode, camera and
 * gallery results return through onActivityResult, and a scanned order's detail opens on the next
 * onResume.
 */
package app.journey;

import app.printing.BaseLocationFragment;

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

import app.receipt.AreaComparator;
import app.receipt.DistanceComparator;
import app.receipt.DialogHelper;
import app.receipt.OrderAmountComparator;
import app.receipt.AvailableQtyComparator;
import app.receipt.PaymentTermComparator;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.receipt.AppState;

import app.location.AddressLookup;
import app.location.PermissionChecker;
import app.location.AppPrefs;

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

import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.LoginDialog;

import app.adapters.OrderListAdapter;
import app.adapters.OrderAdapter2;

import app.order.ChatFragment2;
import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.listeners.ItemClickListener;
import app.listeners.ActionCallback;

/**
 * Each implemented interface routes one kind of event into this fragment: rest client results,
 * adapter row actions, received-payment edits, address lookups and view clicks. Many public
 * methods are therefore entry points called by those collaborators rather than steps of an
 * internal flow.
 */
public class JourneyPlanFragment2 extends BaseLocationFragment implements ActionListener, ItemClickListener, LoginDialog,
        OrderActionListener2, ActionCallback, ResultCallback<List<Order>>, AddressLookup.AddressListener,
        View.OnClickListener, OrderActionListener, OrderListAdapter.OrderActionListener {

    /**
     * Checked in onActivityResult to tell the barcode result apart from the gallery (1) and camera
     * (2) results, so the three codes must stay distinct.
     */
    private final static int REQUEST_CODE_BAR_CODE = 103;
    private RecyclerView ordersRecycler;
    private Company company;
    /**
     * allOrders holds the whole synced list. openOrders and deliveredOrders are rebuilt from it in
     * place on each reload; openOrders is the list the recycler adapter shows and the one every
     * sort reorders in place.
     */
    private List<Order> openOrders = new ArrayList<>();
    private List<Order> allOrders = new ArrayList<>();
    private List<Order> deliveredOrders = new ArrayList<>();
    /**
     * Set by onActivityResult after a barcode match. hasPendingScan makes onResume open that
     * order's detail exactly once and then clears the flag.
     */
    private Order scannedOrder;
    private boolean hasPendingScan = false;
    /**
     * Filled from prefs in reloadOrders and searched by order id in findCustomerByOrderId.
     */
    private List<Customer> customers = new ArrayList<>();
    private OrderListAdapter openOrderAdapter;
    private ListView mainListView;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    private Location location;
    private LatLng currentLatLng;
    private BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout multiOrderBottomSheet;
    private ImageView cancelImage, multiOrdersImage, sortingIcon, scanIcon;
    private TextView ordersCountText, signatureLabel, pictureLabel, subTotalText, subTotalCurrency;
    private Button proceedButton, clearSignatureButton;
    private TextView cameraText, galleryText;
    private LinearLayout bottomPanel, signatureContainer;
    private AppPrefs prefs;
    private CardView signatureCard, clearSignatureCard, proceedCard, picturePanelCard, cameraCard, galleryCard, multiOrdersCard, sortingCard, scanCard;
    private LinearLayout picturePanel;
    private ImageView parcelImage;
    private Bitmap deliveryPicture;
    /**
     * Request codes for the gallery picker and the camera, compared against requestCode in
     * onActivityResult.
     */
    private int galleryRequestCode = 1, cameraRequestCode = 2;
    /**
     * Set during submitMultiOrder. The coordinates keep their previous value when no location fix
     * exists, so they can carry over from one bulk delivery to the next.
     */
    private String finalAddress;
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;
    private Animator animator;
    private Bundle savedState;
    private OrderAdapter2 multiOrderAdapter;
    /**
     * Static, so it is shared by every instance of the fragment. The signature pad listener sets
     * it. submitMultiOrder checks it when signatures are required, and getSignatureData checks it
     * before exporting the SVG.
     */
    private static boolean signed = false;
    private RecyclerView multiOrderList;
    private SignaturePad signaturePad;
    /**
     * Becomes 1 when multi-select starts, from the multi-orders card or handleActionType(3). It
     * goes back to 0 in resetMultiSelection and onCreate.
     */
    public static int selectionMode= 0;
    private String language;
    /**
     * Static list handed to OrderAdapter2 as its data. It is cleared in place and never
     * reassigned, so the adapter keeps seeing the same list after notifyDataSetChanged.
     */
    private static List<Order> selectedOrders = new ArrayList<Order>();
    private BroadcastReceiver pushReceiver;
    private List<JPDistance> distances = new ArrayList<>();
    private int sortGroup, sortDirection;
    private LinearLayout sortFieldLayout;
    /**
     * sortButtons[i] is bound to sortButtonIds[i]. The index order is order amount, payment term,
     * available quantity, order quantity, far, close, area, and onClick passes that same index as
     * the sort type to sortOrders.
     */
    private Button[] sortButtons = new Button[7];
    private Button selectedSortButton;
    private int[] sortButtonIds = new int[]{R.id.btn_order_amount_sort, R.id.btn_payment_term_sort,
            R.id.btn_avl_qty_sort, R.id.btn_order_qty_sort, R.id.btn_far_sort,R.id.btn_close_sort, R.id.btn_area_sort
    };

    /**
     * Open the BarCode Activity
     */
    private void startBarcodeScan() {
        // Started from the fragment rather than the activity, so the scanned result is delivered
        // to this fragment's onActivityResult.
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_BAR_CODE);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public JourneyPlanFragment2() {
    }

    /**
     * Open the camera to take a picture
     */
    private void openCamera() {
        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
        // extra. onActivityResult reads it from there.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, cameraRequestCode);
    }

    @SuppressWarnings("unused")
    public static JourneyPlanFragment2 newInstance(int columnCount) {
        JourneyPlanFragment2 fragment = new JourneyPlanFragment2();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloads the orders, splits them into open and delivered ones and sorts the open ones
     * with the current sort type
     */
    private void reloadOrders() {
        // Clearing in place keeps the list object that other code may hold. The list is then
        // refilled from the stored settings data, not from the list onResult passed in.
        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(getSettingsData().getOrders());

        // Every order is numbered from 1 in list order. Customers are attached only when there are
        // exactly as many stored customers as orders. Example: with 3 orders and 3 customers, each
        // order gets the customer whose order_id matches, or null if none matches. With 3 orders
        // and 2 customers, only the index numbers are set.
        if (allOrders.size() != 0) {
           // When prefs returns no customer list, the previously loaded customers are kept and
           // still take part in the size comparison.
           if (prefs.getOrderCustomers() != null) {
                customers.clear();
                customers.addAll(prefs.getOrderCustomers());
            }

            if (customers.size() == allOrders.size()) {
                for (int m = 0; m < allOrders.size(); m++) {
                    allOrders.get(m).setIndexId(m + 1);
                    allOrders.get(m).setCustomer(findCustomerByOrderId(allOrders.get(m).getId()));
                }
            } else {
                for (int m = 0; m < allOrders.size(); m++) {
                    allOrders.get(m).setIndexId(m + 1);
                }
            }
        }
        openOrders.clear();
        deliveredOrders.clear();
        for (int i = 0; i < allOrders.size(); i++) {
            // An order is treated as delivered when its status id is 3 or 9, or its status name
            // equals "Delivered" in any letter case. Every other order is open and can be planned
            // or selected.
            if (allOrders.get(i).getStatus().getId() != 3 && allOrders.get(i).getStatus().getId() != 9
                    && !allOrders.get(i).getStatus().getName().equalsIgnoreCase("Delivered")) {
                openOrders.add(allOrders.get(i));
            } else {
                deliveredOrders.add(allOrders.get(i));
            }
        }

        // ReceiptUtil.sortType holds the last sort type, which sortOrders stores, so a reload
        // keeps the chosen ordering. onCreate resets it to 0.
        sortOrders(ReceiptUtil.sortType);
    }

    /**
     * pos 0 greys all three toolbar cards. Positions 1, 2 and 3 tint the multi-order, sorting or
     * scan card with the company button colour and grey the other two. Any other value changes
     * nothing. tintCard does nothing without a company colour, so the chosen card then keeps its
     * previous colour.
     */
    private void highlightSortButton(int pos){
        if (pos == 0) {
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (pos == 1) {
            tintCard(multiOrdersCard);
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (pos == 2) {
            tintCard(sortingCard);
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            scanCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        } else if (pos == 3) {
            tintCard(scanCard);
            sortingCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
            multiOrdersCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
        }
    }

    /**
     * Gives all open orders of the same locality one random background colour
     */
    private void assignLocalityColors() {
        // Maps each locality to the positions of its orders in openOrders. Example: localities A,
        // B, A give {A: [0, 2], B: [1]}, so orders 0 and 2 share one colour. A null locality is a
        // valid HashMap key and groups those orders together.
        Map<String, List<Integer>> localityIndexes = new HashMap<>();
        localityIndexes.clear();
        for (int i = 0; i < openOrders.size(); i++) {
            if (localityIndexes.get(openOrders.get(i).getLocality()) != null) {
                List<Integer> indexes = localityIndexes.get(openOrders.get(i).getLocality());
                indexes.add(i);
                localityIndexes.put(openOrders.get(i).getLocality(), indexes);
            } else {
                List<Integer> indexes = new ArrayList<>();
                indexes.add(i);
                localityIndexes.put(openOrders.get(i).getLocality(), indexes);
            }
        }
        for (String locality : localityIndexes.keySet()) {
            List<Integer> indexes = localityIndexes.get(locality);
            // The colours are random, so they change on every area sort, and two localities can
            // receive the same colour by chance.
            Random random = new Random();
            int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            for (int i = 0; i < indexes.size(); i++) {
                int index = indexes.get(i);
                openOrders.get(index).setBgColor(color);
                openOrders.get(index).setSorting_type(6);
            }
        }
    }

    /**
     * Wires up the multi-order bottom sheet: count text, selected-orders list, signature pad,
     * picture panel and proceed button. It reads company, prefs and language, which onCreate sets,
     * so it has to run after onCreate. It also has to run before any code that touches
     * subTotalText, bottomPanel or signaturePad.
     */
    private void bindViews(View view) {

        multiOrderBottomSheet = view.findViewById(R.id.multi_order_bottom_sheet);
        multiOrderBottomSheet.setOnClickListener(this);
        // The sheet stays hidden until multi-select is started and is hidden again by
        // resetMultiSelection.
        multiOrderBottomSheet.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(multiOrderBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The count is redrawn on each state change, with a short label when expanded and
                // a hint to slide up when collapsed. The number comes from the static
                // selectedOrders list at that moment.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ordersCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("Orders Selected", JourneyFragment.languageLabels));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ordersCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        cancelImage = view.findViewById(R.id.img_cancel);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every control in this fragment follows the same rule: while the help setting in
                // prefs is on, a tap only shows a translated tooltip and skips the action.
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(cancelImage, ReceiptUtil.translateHint("Close", JourneyFragment.languageLabels));
                } else {
                    resetMultiSelection();
                }
            }
        });

        ordersCountText = view.findViewById(R.id.txt_orders);

        multiOrderList = (RecyclerView) view.findViewById(R.id.multi_order_list);
        multiOrderList.setHasFixedSize(true);
        multiOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        multiOrderList.setNestedScrollingEnabled(false);
        // The adapter receives the static selectedOrders list itself, so changes made to the
        // selection elsewhere appear after notifyDataSetChanged.
        multiOrderAdapter = new OrderAdapter2(getActivity(), selectedOrders, this, company, JourneyFragment.languageLabels);
        multiOrderList.setAdapter(multiOrderAdapter);
        signatureCard = view.findViewById(R.id.cvMultiSignatureExpandable);
        clearSignatureCard = view.findViewById(R.id.cvMultiClearSignature);
        proceedCard = view.findViewById(R.id.cvMultiOrderProceed);
        tintCard(signatureCard);
        tintCard(clearSignatureCard);
        tintCard(proceedCard);

        signatureContainer = view.findViewById(R.id.ll_multi_signature_container);

        TextView orderPrefix = view.findViewById(R.id.txt_total);
        orderPrefix.setText(ReceiptUtil.translateLabelFromList("Total", JourneyFragment.languageLabels) + " : ");

        proceedButton = view.findViewById(R.id.btn_multi_proceed);
        proceedButton.setText(ReceiptUtil.translateLabelFromList("Bulk pickup/ deliver", JourneyFragment.languageLabels));
        clearSignatureButton = view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
        signaturePad = view.findViewById(R.id.multi_signature_pad);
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

        subTotalText = view.findViewById(R.id.multi_suttotal);
        // Falls back to "AED" when there is no company or it has no currency object.
        String currency = "AED";
        if (company != null && company.getCompany_currency() != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }

        subTotalCurrency = view.findViewById(R.id.multi_sub_total_currency);
        subTotalCurrency.setText(" " + currency);

        bottomPanel = view.findViewById(R.id.multi_bottom_panel);

        signatureLabel = view.findViewById(R.id.txt_multi_signature_expandable);
        signatureLabel.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));

        pictureLabel = view.findViewById(R.id.txt_multi_picture_expandable);
        pictureLabel.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));

        picturePanelCard = view.findViewById(R.id.cvMultiPictureExpandable);
        picturePanel = view.findViewById(R.id.ll_multi_picture_container);
        parcelImage = view.findViewById(R.id.multi_parcel_image);

        cameraCard = view.findViewById(R.id.cvMultiCamera);
        galleryCard = view.findViewById(R.id.cvMultiGallery);

        cameraText = view.findViewById(R.id.txt_multi_camera);
        cameraText.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));

        galleryText = view.findViewById(R.id.txt_multi_gallery);
        galleryText.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));

        // The signature and picture panels are offered only when the company's
        // per_journey_plan_edit value is 1. Otherwise they are hidden.
        if (company != null && company.getPer_journey_plan_edit() == 1) {
            signatureCard.setVisibility(View.VISIBLE);
            picturePanelCard.setVisibility(View.VISIBLE);
        } else {
            signatureCard.setVisibility(View.GONE);
            picturePanelCard.setVisibility(View.GONE);
        }

        tintCard(picturePanelCard);
        tintCard(cameraCard);
        tintCard(galleryCard);
        tintImage(cancelImage);

        picturePanelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(picturePanelCard, ReceiptUtil.translateHint("Picture", JourneyFragment.languageLabels));
                } else {
                    // The picture and signature panels exclude each other: opening one hides the
                    // other before toggling.
                    signatureContainer.setVisibility(View.GONE);
                    if (picturePanel.getVisibility() == View.VISIBLE) {
                        picturePanel.setVisibility(View.GONE);
                    } else {
                        picturePanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(cameraCard, ReceiptUtil.translateHint("Camera", JourneyFragment.languageLabels));
                } else {
                    openCamera();
                }
            }
        });

        galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(galleryCard, ReceiptUtil.translateHint("Gallery", JourneyFragment.languageLabels));
                } else {
                    openGalleryPicker();
                }
            }
        });

        signatureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(signatureCard, ReceiptUtil.translateHint("Signatures", JourneyFragment.languageLabels));
                } else {
                    picturePanel.setVisibility(View.GONE);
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
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                } else {
                    signaturePad.clear();
                }
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(proceedButton, ReceiptUtil.translateHint("Bulk pickup/ deliver", JourneyFragment.languageLabels));
                } else {
                    // When the company requires signatures and the pad has not been signed, a
                    // toast is shown and nothing is submitted.
                    if (company.getIs_signature_enabled() == 1) {
                        if (!signed) {
                            String message = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    submitMultiOrder();
                }
            }
        });


        tintText(signatureLabel);
        tintText(pictureLabel);
        tintText(proceedButton);
        tintText(cameraText);
        tintText(galleryText);
        tintText(clearSignatureButton);

    }

    /**
     * Ends multi-select: clears the selection in place, zeroes the total and count texts, hides
     * the signature and payment panel, and collapses and hides the sheet. Both adapters are
     * notified so the row selection state redraws.
     */
    private void  resetMultiSelection(){
        selectionMode = 0;

        if (selectedOrders != null && selectedOrders.size() > 0) {
            selectedOrders.clear();
        }

        subTotalText.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
        ordersCountText.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
        bottomPanel.setVisibility(View.GONE);

        if (multiOrderAdapter != null) {
            multiOrderAdapter.notifyDataSetChanged();
        }
        if (openOrderAdapter != null) {
            openOrderAdapter.notifyDataSetChanged();
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        multiOrderBottomSheet.setVisibility(View.GONE);
        // Resyncs so that delivered orders leave the open list through onResult and
        // onActionResult.
        getRestClient().syncPendingOrders(this, this);

    }

    /**
     * Called from the bottom sheet's proceed button
     *
     */
    private void submitMultiOrder() {

        // Offline, only a toast is shown and the selection stays as it is.
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.loading), false);
            long loadId = 0;
            // The load id stays 0 unless the company has loadout enabled, in which case the latest
            // stored loadout id is sent.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                loadId = getSettingsData().getLatestLoadoutId();
            }

            float distance = 0;
            double currentLatitude = prefs.getLatitude();
            double currentLongitude = prefs.getLongitude();
            if (location != null) {
                // distanceInKm returns kilometres, so the threshold below is 3 km. Example: a 4.2
                // km gap between the stored position and the fix sends the stored position; a 1.5
                // km gap sends the fix.
                distance = distanceInKm(currentLatitude, currentLongitude, location.getLatitude(), location.getLongitude());
            }

            // If the stored position in prefs is more than 3 km from the last fix, the
            // stored position is sent; otherwise the fix is sent. With no fix, distance stays 0
            // and the previous final coordinates are kept (0.0 at first).
            if (distance > 3) {
                finalLatitude = currentLatitude;
                finalLongitude = currentLongitude;
            } else {
                if (location != null) {
                    finalLatitude = location.getLatitude();
                    finalLongitude = location.getLongitude();
                }
            }

            List<OrderFinalizeObject> orderFinalizeObjectList = new ArrayList<>();
            finalAddress = null;

            if (selectedOrders.size() > 0) {


                for (int i = 0; i < selectedOrders.size(); i++) {

                    Order order = selectedOrders.get(i);

                    // reloadOrders attaches customers only when the customer list and the order
                    // list have the same size. Without a customer the payment type stays 0.
                    int typeID = 0;
                    if (order.getCustomer() != null) {
                        // The customer category id is turned into a name by ReceiptUtil, and
                        // paymentTypeId maps that name to a number. Example: "Cheque" gives type
                        // 2, and an unlisted name gives 0.
                        String paymentTypeString = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
                        typeID = paymentTypeId(paymentTypeString);
                    }

                    // finalAddress is a field and is filled only while it is null. It therefore
                    // takes the address of the first selected order: the pickup address for
                    // is_redeliver 1, the receiver address otherwise. It is cleared at the start
                    // of every submission.
                    if (finalAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            finalAddress = order.getPickup_address();
                        } else {
                            finalAddress = order.getReceiver_address();
                        }
                    }


                    OrderFinalizeObject orderFinalizeObject = new OrderFinalizeObject();
                    // Only order id, load id, amount, type and mobile order status come from the
                    // order. The online-payment flag and skip reason are "0", and the card,
                    // cheque, token, currency and notes fields are empty strings.
                    orderFinalizeObject.setIs_online_payment("0");
                    orderFinalizeObject.setLoad_id(loadId + "");
                    orderFinalizeObject.setOrder_id(order.getId() + "");
                    // receivedPayment is the value entered in the multi-order list through
                    // onReceivedPaymentChanged, written with Java's double formatting. Example:
                    // 12.5 becomes "12.5".
                    orderFinalizeObject.setAmount(order.getReceivedPayment() + "");
                    orderFinalizeObject.setType(typeID + "");
                    orderFinalizeObject.setPayment_token("");
                    orderFinalizeObject.setCustomer_password("");
                    orderFinalizeObject.setPayment_transaction_id("");
                    orderFinalizeObject.setPayment_currency("");
                    orderFinalizeObject.setCheck("");
                    orderFinalizeObject.setCard_num("");
                    orderFinalizeObject.setCard_cvv("");
                    orderFinalizeObject.setExp_month("");
                    orderFinalizeObject.setExp_year("");
                    orderFinalizeObject.setMobile_order_status(order.getMobile_order_status() + "");
                    orderFinalizeObject.setSkip_reason("0");
                    orderFinalizeObject.setNotes("");

                    orderFinalizeObjectList.add(orderFinalizeObject);

                }
            }

            MultiOrderDTO multiOrder = new MultiOrderDTO();
            Gson gson = new Gson();

            multiOrder.setMultiOrders(orderFinalizeObjectList);
            multiOrder.setFinal_address(finalAddress);
            multiOrder.setFinal_latitude(finalLatitude + "");
            multiOrder.setFinal_longitude(finalLongitude + "");
            // An empty string is sent when the pad is unsigned or has not been laid out.
            multiOrder.setSignature(getSignatureData(signaturePad));

            String image = "";
            if (deliveryPicture != null) {
                // The picture is sent as Base64 text with a PNG data-URI prefix. Without a picture
                // the field is an empty string.
                image = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPicture);
            }

            Log.d("ImageString", "----------------------Image: " + image);
            multiOrder.setDelivery_picture(image);

            // Only a successful call with a non-null result clears the picture and resets the
            // selection. On failure the progress is dismissed and the selection, signature and
            // picture stay, so the driver can try again.
            getRestClient().deliverMultipleOrders(multiOrder, new ResultCallback<Object>() {
                @Override
                public void onResult(Object object, boolean success, String msg) {
                    dismissProgress();
                    if (success && object != null) {
                        // The callback can arrive after the fragment has left its activity, so the
                        // toast needs an activity check.
                        if (getActivity() != null) {
                            String message = ReceiptUtil.translateLabelFromList("Order Completed", JourneyFragment.languageLabels);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                        deliveryPicture = null;
                        parcelImage.setImageResource(R.drawable.ic_photo_thumb);
                        resetMultiSelection();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a non-null location. Its only caller, onLocationChanged, sets the location just
     * before. The resolved address is delivered to onAddressResolved2.
     */
    private void updateAddress() {
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(JourneyPlanFragment2.this);
            addressLookup.resolve(new LatLng(location.getLatitude(), location.getLongitude()));
        }

    }

    /**
     * Returns 0, which as a colour int is fully transparent, when there is no company or its
     * primary colour string is empty.
     */
    private int getPrimaryColor() {
        int color = 0;
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                color = Color.parseColor(company.getColorPrimary());
            }
        }
        return color;
    }

    /**
     * distanceBetween writes the metre distance into results[0], which is scaled to kilometres.
     * Example: 2500 m returns 2.5. With a two-element array it also writes the initial bearing
     * into results[1].
     */
    private float distanceInKm(double latitude1, double longitude1, double latitude2, double longitude2) {
        float currentDistance[] = new float[2];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, currentDistance);
        return currentDistance[0] / 1000;
    }

    /**
     * Exports SVG only when the pad was signed and has a measured width. In every other case the
     * result is an empty string.
     */
    private String getSignatureData(SignaturePad signaturePad) {
        String signatureData = "";
        if (signed && signaturePad != null && signaturePad.getWidth() > 0) {
            signatureData = signaturePad.getSignatureSvg();
        }
        return signatureData;
    }

    /**
     * Only the first stored company is used. With none, company stays null, and the tint helpers
     * and several other callers check for that.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Produces the amount string that computeSortingAmounts parses for sort type 3. Courier,
     * Global Courier and eCommerce companies (compared in any letter case) branch on payee "S" or
     * "R" and on is_redeliver 0, 1 or 2. Other company types return afterTax. Example: payee "S",
     * is_redeliver 0, payment "10,5", item afterTax values 20 and 5, and destination charges 2
     * give 10.5 + 25 + 2, formatted with "%.2f".
     */
    private String computeOrderAmount(Order order) {

        double originCharges = 0.0;
        if (order.getOrderItems().size() != 0) {
            // Only the first item's destination charges are added on top. A null value, the
            // literal text "null" or a value that is not a number counts as no charge.
            if (order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                String originChargesPrices = ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges());
                try {
                    originCharges = Double.parseDouble(originChargesPrices);
                } catch (NumberFormatException e) {
                    originCharges = 0.0;
                }
            }
        }

        if (company != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                String amount = "";


                if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                    if (order.getIs_redeliver() == 0) {

                        if (order.getPayee().equalsIgnoreCase("S")) {
                            double payment = 0.0;
                            if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null")) {
                                // Turns a comma decimal separator into a dot before parsing.
                                // Example: "10,5" becomes 10.5.
                                String strPayment = order.getPayment_amount().replace(",", ".");
                                payment = Double.parseDouble(strPayment);
                            }

                            if (payment > 0.0d) {
                                String productPrice = ReceiptUtil.formatDouble(computeAmountWithItems(order.getOrderItems(), payment + ""));
                                amount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(amount) + originCharges);

                            } else {
                                String productPrice = ReceiptUtil.formatDouble(computeAmountWithItems(order.getOrderItems(), "0"));
                                amount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(amount) + originCharges);

                            }


                        } else if (order.getPayee().equalsIgnoreCase("R")) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {

                                // computeCodAmount does not use its originCharges argument, so the
                                // charges are added once, here, after formatting.
                                String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), originCharges));
                                String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);
                            } else {
                                String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), "0", originCharges));
                                String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);
                            }

                        }

                    } else if (order.getIs_redeliver() == 1) {
                        if (order.getPayee().equalsIgnoreCase("S")) {
                            String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), "0", originCharges));
                            String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                            amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);

                        } else if (order.getPayee().equalsIgnoreCase("R")) {
                            // A receiver-paid re-delivery with is_redeliver 1 returns "0".
                            amount = "0";
                        }
                    } else if (order.getIs_redeliver() == 2) {
                        if (order.getPayee().equalsIgnoreCase("S")) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                // For is_redeliver 2, the COD text is returned as it is, apart
                                // from the comma-to-dot change, with no items or charges added.
                                // Example: "15,00" returns "15.00".
                                return order.getTo_be_received_cod().replace(",", ".");
                            }
                            amount = "0";

                        } else if (order.getPayee().equalsIgnoreCase("R")) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), originCharges));
                                String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);

                            } else {
                                String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), "0", originCharges));
                                String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                                amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);

                            }

                        }
                    }
                } else {
                    // When the payee is missing, empty or the text "null", the amount depends only
                    // on is_redeliver. Unmatched payee or is_redeliver values leave amount as "",
                    // which computeSortingAmounts reads as 0.
                    if (order.getIs_redeliver() == 0) {

                        String productPrice = ReceiptUtil.formatDouble(computeAmountWithItems(order.getOrderItems(), "0"));
                        String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                        amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);


                    } else if (order.getIs_redeliver() == 1) {
                        String productPrice = ReceiptUtil.formatDouble(computeCodAmount(order.getOrderItems(), "0", originCharges));
                        String orderAmount = ReceiptUtil.toAsciiDigits(productPrice);
                        amount = String.format("%.2f", Double.parseDouble(orderAmount) + originCharges);

                    } else if (order.getIs_redeliver() == 2) {
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            return order.getTo_be_received_cod().replace(",", ".");
                        } else {
                            amount = "0";
                        }
                    }
                }

                return amount;
            } else {
                return order.getAfterTax() + "";
            }
        } else {
            return order.getAfterTax() + "";
        }
    }


    /**
     * Linear scan that returns the first customer whose order_id equals the id, or null when none
     * matches.
     */
    private Customer findCustomerByOrderId(long orderId) {
        for (int i = 0; i < customers.size(); i++) {
            if (orderId == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;
    }


    /**
     * Returns the rounded distance value that refreshJourneyAdapter stores on each open order. It
     * returns 0 while openOrders is empty, whatever order is passed in.
     */
    private float computeDistance(Order order) {
        LatLng destinationLatLng;
        float distanceInKm = 0.0f;

        if (openOrders.size() > 0) {

            if (location != null) {
                // Refreshes currentLatLng from the latest fix. When no fix has ever arrived, the
                // starting point below falls back to (0, 0).
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }

            // The destination depends on the order kind. A pickup with is_redeliver 1 uses the
            // pickup coordinates, and a pickup with is_redeliver 2 uses the receiver coordinates.
            // Every other order uses its own point when set, else the first order company, falling back to the company's
            // country coordinates. A missing pickup or receiver latitude gives (0, 0).
            if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) {
                    destinationLatLng = new LatLng(Double.parseDouble(order.getPickup_latitude()), Double.parseDouble(order.getPickup_longitude()));
                } else {
                    destinationLatLng = new LatLng(0, 0);
                }
            } else if (order.getIspickup() == 1 && order.getIs_redeliver() == 2) {
                if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) {
                    destinationLatLng = new LatLng(Double.parseDouble(order.getReceiver_latitude()), Double.parseDouble(order.getReceiver_longitude()));
                } else {
                    destinationLatLng = new LatLng(0, 0);
                }

            } else {
                if (order.getCreate_order_lat() != 0.0 || order.getCreate_order_lng() != 0.0) {
                    // the order's own point first, as the map measures it (so far/close sort alike)
                    destinationLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
                } else if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                    // The order company's coordinates are stored as strings and parsed here.
                    destinationLatLng = new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()),
                            Double.parseDouble(order.getOrder_company().get(0).getLongitude()));
                } else {
                    destinationLatLng = new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()));

                }
            }

            Location locationA = new Location("point A");

            if (currentLatLng != null) {
                locationA.setLatitude(currentLatLng.lat);
                locationA.setLongitude(currentLatLng.lng);
            } else {
                locationA.setLatitude(0);
                locationA.setLongitude(0);
            }

            Location locationB = new Location("point B");

            locationB.setLatitude(destinationLatLng.lat);
            locationB.setLongitude(destinationLatLng.lng);

            // distanceTo gives metres, which are divided by 100 and then rounded by roundToInt.
            // Example: 1234 m gives 12.34, which rounds to 12.
            float distance = locationA.distanceTo(locationB);
            DecimalFormat df = new DecimalFormat("#.##");
            distanceInKm = (distance / 100);

            Log.d("ORDistance", "-----------------------------Distance List: " + roundToInt(distanceInKm));
        }
        return roundToInt(distanceInKm);
    }


    /**
     * Compares names in any letter case: Cash 1, Cheque 2, Personal Credit 3, Company Credit 4,
     * Coupon Book 5, and 0 for anything else.
     */
    private int paymentTypeId(String paymentTypeString) {

        int id = 0;
        if (paymentTypeString.equalsIgnoreCase("Cash")) {
            id = 1;
        } else if (paymentTypeString.equalsIgnoreCase("Cheque")) {
            id = 2;
        } else if (paymentTypeString.equalsIgnoreCase("Personal Credit")) {
            id = 3;
        } else if (paymentTypeString.equalsIgnoreCase("Company Credit")) {
            id = 4;
        } else if (paymentTypeString.equalsIgnoreCase("Coupon Book")) {
            id = 5;
        }

        return id;
    }

    /**
     * Finds the open order with the scanned tracking number. Shows a toast and returns null
     * when no open order has it.
     *
     * @param tracking
     */
    private Order findOrderByTracking(String tracking) {
        // Returns null without a toast when the tracking text is null or empty. Only open orders
        // are searched, and tracking numbers are compared in any letter case, so a delivered
        // order's code reports "Package not found".
        Order currentOrder = null;
        if (tracking != null && !TextUtils.isEmpty(tracking)) {
            boolean packageExist = false;
            for (int i = 0; i < openOrders.size(); i++) {
                currentOrder = openOrders.get(i);
                if (currentOrder.getTracking_no().equalsIgnoreCase(tracking)) {
                    packageExist = true;
                    break;
                }
            }
            if (!packageExist) {
                currentOrder = null;
                String message = ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }

        return currentOrder;
    }

    /**
     * Adds the afterTax value of every item to the parsed received amount. Example: items 20 and 5
     * with "10.5" return 35.5. An empty or null amount counts as 0. If parsing fails, the method
     * returns 0.0 and the item total is dropped too.
     */
    public static double computeAmountWithItems(List<OrderItem> items, String receivedAmount) {
        double amount = 0.0;
        double rAmount = 0.0;
        try {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getFinalPrice();
                rAmount = rAmount + items.get(i).getAfterTax();
            }

            if (receivedAmount != null && !receivedAmount.isEmpty()) {
                amount = Double.parseDouble(receivedAmount);
            }
            amount = amount + rAmount;

        } catch (NumberFormatException e) {
            String message = e.getLocalizedMessage();
        }

        return amount;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_orders_list;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getMainActivity() != null) {
            getMainActivity().refreshMenu();
        }

        getActivity().setTitle(getString(R.string.title_journey_plan));
        setupLocationTracking();

        bindViews(view);

        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);

        // Registers this fragment as the activity's back-press handler. The scan paths clear it
        // before leaving for the scanner.
        getMainActivity().setBackPressHandler(this);
        ordersRecycler = (RecyclerView) view.findViewById(R.id.rv_orders_list);
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ordersRecycler.setNestedScrollingEnabled(false);

        mainListView = view.findViewById(R.id.mainListView);
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Order order = openOrders.get(position);
            }
        });
        sortFieldLayout = view.findViewById(R.id.sort_field_ll);
        for (int i = 0; i < sortButtons.length; i++) {
            sortButtons[i] = view.findViewById(sortButtonIds[i]);

            sortButtons[i].setBackgroundColor(Color.TRANSPARENT);
            // Each button's layout text is used as the key for its translated label.
            sortButtons[i].setText(ReceiptUtil.translateLabelFromList(sortButtons[i].getText().toString(), JourneyFragment.languageLabels));
            sortButtons[i].setTextColor(getResources().getColor(R.color.white));
            sortButtons[i].setOnClickListener(this);
        }

        // Marks the payment-term button as the selected one at start. Passing the same button
        // twice first resets it to white and then highlights it, so the end result is the
        // highlighted look.
        selectedSortButton = sortButtons[1];
        selectSortButton(selectedSortButton, sortButtons[1]);
        // The sort panel takes the company button colour when one is set.
        applyButtonBackground(sortFieldLayout);

        multiOrdersCard = view.findViewById(R.id.cvMultiOrders);
        multiOrdersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-select starts only when there are open orders. It clears any earlier
                // selection, total, signature and payment panel, and then shows the sheet
                // collapsed. The steps match handleActionType(3), plus the card highlight.
                if (openOrders.size() > 0) {

                    highlightSortButton(1);
                    selectionMode = 1;

                    if (selectedOrders != null && selectedOrders.size() > 0) {
                        selectedOrders.clear();
                    }

                    subTotalText.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                    ordersCountText.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                    signatureContainer.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.GONE);
                    signaturePad.clear();
                    multiOrderBottomSheet.setVisibility(View.VISIBLE);

                    if (multiOrderAdapter != null) {
                        multiOrderAdapter.notifyDataSetChanged();
                    }
                    if (openOrderAdapter != null) {
                        openOrderAdapter.notifyDataSetChanged();
                    }

                    String message = ReceiptUtil.translateLabelFromList("Select multiple orders", JourneyFragment.languageLabels);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });

        sortingCard = view.findViewById(R.id.cvSorting);
        sortingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the sort panel with a slide animation and highlights the sorting card
                // while the panel is open.
                if (sortFieldLayout != null) {
                    if (sortFieldLayout.getVisibility() == View.VISIBLE) {
                        sortFieldLayout.startAnimation(slideDownAnimation);
                        sortFieldLayout.setVisibility(View.GONE);
                        highlightSortButton(0);
                    } else {
                        sortFieldLayout.setVisibility(View.VISIBLE);
                        sortFieldLayout.startAnimation(slideUpAnimation);
                        highlightSortButton(2);
                    }
                }
            }
        });

        scanCard = view.findViewById(R.id.cvScanObject);
        scanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightSortButton(3);
                // The scanner starts only when ensureCameraPermission returns true. The scan card
                // is highlighted in either case.
                if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {
                    getMainActivity().setBackPressHandler(null);
                    startBarcodeScan();
                }
            }
        });

        multiOrdersImage = view.findViewById(R.id.multi_orders);
        sortingIcon = view.findViewById(R.id.icon_sorting);
        scanIcon = view.findViewById(R.id.icon_scan);

        // The first load of orders arrives through onResult and onActionResult.
        getRestClient().syncPendingOrders(this,this);
    }


    public void openGalleryPicker() {
        // Picks from the shared external image store. The chosen content URI comes back in
        // onActivityResult under galleryRequestCode.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, galleryRequestCode);
    }

    @Override
    public void onActionResult(boolean success, String message) {
        // Ignores success and message and rebuilds the open list from stored settings data in
        // every case.
        reloadOrders();
    }

    @Override
    public void onActionCompleted() {
    }

    @Override
    public void onOrdersChanged() {
        // Called when an order changes elsewhere. It resyncs so the list reflects the change.
        getRestClient().syncPendingOrders(JourneyPlanFragment2.this, this);

    }

    @Override
    public void onNavigateBack() {
    }

    @Override
    public void onOrderSelected(Order order, int orderStatus) {

        // An orderStatus of 1001 opens nothing. Any other value opens the order detail when the
        // activity and its fragment manager exist.
        if (orderStatus == 1001) return;

        if (getAppActivity() != null && getAppActivity().getSupportFragmentManager() != null) {
            OrderDetailFragment2.newInstance(getAppActivity().getSupportFragmentManager(), order, getAppActivity(), getMainActivity(), this, this);
        }
    }

    @Override
    public void onAddressResolved2(String address) {

    }

    @Override
    public void onOrderAction(Order order, OrderMapObject orderMapObject, int actionType) {
        // Action 1 opens the order detail, 2 opens the map dialog and 3 opens chat. Other values
        // do nothing.
        if (actionType == 1) {
            OrderDetailFragment2.newInstance(getAppActivity().getSupportFragmentManager(), order, getAppActivity(), getMainActivity(), this, this);
        } else if (actionType == 2) {
            OrderMapDialog.newInstance(getAppActivity().getSupportFragmentManager(), orderMapObject);
        } else if (actionType == 3) {
            String orderId = "";
            // Courier-type companies identify the chat by tracking number. Every other company
            // uses the numeric order id.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                orderId = order.getTracking_no();
            } else {
                orderId = "" + order.getId();
            }
            getAppActivity().showFragment(ChatFragment2.newInstance(orderId, this), false, true);
        }
    }

    /**
     * Reorders openOrders in place for the chosen type, stores the type, then rebuilds the
     * adapter. Types 0, 1, 5 and 6 reverse the comparator's order. Types 3 and 4 keep it. Type 3
     * first fills each order's sorting amount. Type 2 sorts only when an adapter already exists.
     */
    private void sortOrders(int type) {
        if (type == 0) {
            if (openOrders.size() != 0) {
                Collections.sort(openOrders, new OrderAmountComparator());
                Collections.reverse(openOrders);
            }

            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
            Log.d("Sorting", "----------------------Enter and sort: " + ReceiptUtil.sortType);

        } else if (type == 1) {
            Collections.sort(openOrders, new PaymentTermComparator());
            Collections.reverse(openOrders);
            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
        } else if (type == 2) {
            if (openOrderAdapter != null) {
                Collections.sort(openOrders, new AvailableQtyComparator());
                openOrderAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) {

            showProgressIfIdle("Please Wait..",false);
            // The amounts must be computed before the comparator runs, because they are written
            // onto the orders here.
            computeSortingAmounts();
            Collections.sort(openOrders, new OrderAmountComparator());

            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
                dismissProgress();
            }
        } else if (type == 4) {
            sortGroup = 0;
            sortDirection = 2;
            // refreshJourneyAdapter recomputes every order's distance after this sort has run.
            Collections.sort(openOrders, new DistanceComparator());
            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
        } else if (type == 5) {
            sortGroup = 0;
            sortDirection = 1;
            Collections.sort(openOrders, new DistanceComparator());
            Collections.reverse(openOrders);
            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
        } else if (type == 6) {
            // Colours by locality before sorting, so each area group shares one background.
            assignLocalityColors();
            Collections.sort(openOrders, new AreaComparator());
            Collections.reverse(openOrders);

            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
        } else if (type == 7) {
            Collections.sort(openOrders, new AreaComparator());
            Collections.reverse(openOrders);

            if (openOrderAdapter != null) {
                openOrderAdapter.notifyDataSetChanged();
            }
        }

        ReceiptUtil.sortType = type;

        refreshJourneyAdapter(type);
        // Dismisses the progress for every type, including types that did not show one.
        dismissProgress();
    }

    /**
     * tintText, applyButtonBackground, tintImage and tintCard all do nothing when there is no
     * company or its colour string is empty.
     */
    private void tintText(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applyButtonBackground(View view) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void tintImage(ImageView imageView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                ImageViewCompat.setImageTintList(imageView,
                        ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
            }

        }
    }

    private void tintCard(CardView cardView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    /**
     * Resets the previous button to white text on a transparent background, and resets its
     * drawable tint on Lollipop and later. The new button then gets the primary colour on white
     * and becomes selectedSortButton.
     */
    private void selectSortButton(Button preButton, Button newButton) {
        preButton.setTextColor(getResources().getColor(R.color.white));
        preButton.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            preButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        newButton.setTextColor(getPrimaryColor());
        newButton.setCompoundDrawableTintList(ColorStateList.valueOf(getPrimaryColor()));
        newButton.setBackgroundColor(getResources().getColor(R.color.white));
        selectedSortButton = newButton;
    }

    /**
     * Stores a numeric amount on each open order for sort type 3. An empty amount string, for
     * example from an unmatched payee, becomes 0.
     */
    private void computeSortingAmounts(){

        if (openOrders.size() > 0) {
            for (int i = 0; i < openOrders.size(); i++) {
                Order order = openOrders.get(i);
                String amount = ReceiptUtil.toAsciiDigits(computeOrderAmount(order));
                double oderAmountSorting = amount.isEmpty() ? 0 : Double.parseDouble(amount);
                order.setOrder_amount_sorting(oderAmountSorting);
            }
        }
    }

    /**
     * Writes the current sort type and a fresh distance onto every open order. A new adapter is
     * then built and attached only when an activity, a company and at least one open order exist.
     */
    private void refreshJourneyAdapter(int sortType) {
        for (int k = 0; k < openOrders.size(); k++) {
            openOrders.get(k).setSorting_type(sortType);
            openOrders.get(k).setOrder_distance(computeDistance(openOrders.get(k)));
        }

        if (getActivity() != null && company != null && openOrders.size() > 0) {
            openOrderAdapter = new OrderListAdapter(openOrders, getActivity(), company, JourneyFragment.languageLabels, this);
            ordersRecycler.setAdapter(openOrderAdapter);
        }

        // With no open orders the adapter is not rebuilt, and a toast reports the empty plan
        // instead.
        if (getActivity() != null && openOrders.size() == 0) {
            String message = ReceiptUtil.translateLabelFromList("No open orders available for Journey Plan", JourneyFragment.languageLabels);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expands from any state other than expanded, including collapsed, dragging or settling.
     * Otherwise it collapses.
     */
    public void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Stores the new amount on the first selected order with that id, then totals received
     * payments over the whole selection. Example: 10.0 and 5.5 show "15.5". An id outside the
     * selection changes nothing, but the total is still redrawn.
     */
    @Override
    public void onReceivedPaymentChanged(long orderId, String receivedAmount) {

        if (selectedOrders.size() > 0) {

            for (int i = 0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                if (order.getId() == orderId) {
                    order.setReceivedPayment(Double.parseDouble(receivedAmount));
                    break;
                }
            }

            double total = 0.0;

            for (int i = 0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                total = total + order.getReceivedPayment();
            }

            subTotalText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(total), language));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A match sets scannedOrder and the pending flag, and onResume opens its detail after
        // returning from the scanner. A cancelled scan shows "Package not found". Exceptions, such
        // as a null intent, are caught and only printed.
        if (requestCode == REQUEST_CODE_BAR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (intent.hasExtra("scanned_data")) {
                        String tracking = intent.getStringExtra("scanned_data");
                        scannedOrder = findOrderByTracking(tracking);
                        if (scannedOrder != null) {
                            hasPendingScan = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                String message = ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                try {
                    Uri uri = intent.getData();
                    // The picked image is loaded, scaled through ReceiptUtil.scaleBitmap with 150,
                    // and shown.
                    deliveryPicture = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    deliveryPicture = ReceiptUtil.scaleBitmap(deliveryPicture, 150);
                    parcelImage.setImageBitmap(deliveryPicture);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // Get the Image from data
                deliveryPicture = (Bitmap) intent.getExtras().get("data");
                deliveryPicture = ReceiptUtil.scaleBitmap(deliveryPicture, 150);
                try {
                    String path = saveBitmapToFile(deliveryPicture);
                    Uri uri = Uri.fromFile(new File(path));
                    deliveryPicture = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                parcelImage.setImageBitmap(deliveryPicture);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates and the push receiver stop while paused and restart in onResume.
        removeLocationUpdates();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((pushReceiver),
                new IntentFilter("pushNotification")
        );
        // the van's fixes, which far and close measure from (set up in onCreate)
        startLocationTracking();

        // The flag is cleared before opening the detail, so a later resume does not open the
        // detail again.
        if (hasPendingScan && scannedOrder != null) {
            hasPendingScan = false;
            OrderDetailFragment2.newInstance(getMainActivity().getSupportFragmentManager(), scannedOrder, getAppActivity(), getMainActivity(), this, this);
        }
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onClick(View view) {

        if (view == multiOrderBottomSheet) {
            toggleBottomSheet();
        }  else if (ReceiptUtil.isLocationEnabled(getActivity())) {
            switch (view.getId()) {
                case R.id.btn_order_qty_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[3], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[3]);
                        sortOrders(3);
                    }
                    break;

                case R.id.btn_order_amount_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[0], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[0]);
                        sortOrders(0);
                    }
                    break;

                case R.id.btn_avl_qty_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[2], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[2]);
                        sortOrders(2);
                    }
                    break;

                case R.id.btn_payment_term_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[1], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[1]);
                        sortOrders(1);
                    }
                    break;
                case R.id.btn_far_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[4], ReceiptUtil.translateHint("Farthest", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[4]);
                        sortOrders(4);
                    }
                    break;

                case R.id.btn_close_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[5], ReceiptUtil.translateHint("Closest", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[5]);
                        sortOrders(5);
                    }
                    break;

                case R.id.btn_area_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[6], ReceiptUtil.translateHint("Area", JourneyFragment.languageLabels));
                    } else {
                        selectSortButton(selectedSortButton, sortButtons[6]);
                       sortOrders(6);
                    }
                    break;
                default:
                    break;
            }

        } else {
         DialogHelper.showLocationDisabledDialog(getActivity());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resets the static selection mode and the shared sort type so a new instance starts with
        // amount sorting. It then loads the company and prefs that bindViews and initViews read
        // later.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        selectionMode =0;
        ReceiptUtil.sortType=0;
        savedState = savedInstanceState;
        setupLocationTracking();
        loadCompany();
        prefs = new AppPrefs(getActivity());
        language = prefs.getAppLanguage(getActivity());

        // A "pushNotification" broadcast clears the open orders and starts a resync.
        // onActionResult then rebuilds the list through reloadOrders.
        pushReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the "pushNotification" action is handled, matching the filter registered in
                // onResume.
                if (intent.getAction().equals("pushNotification")) {
                        String title = intent.getStringExtra("title");
                        openOrders.clear();
                        getRestClient().syncPendingOrders(JourneyPlanFragment2.this,JourneyPlanFragment2.this);
                }
            }
        };
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        this.location = location;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        updateAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the shared app state inactive and unregisters the push receiver as the view goes
        // away.
        AppState.active = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    /**
     * This only replaces allOrders and numbers the orders from 1. The open/delivered split and the
     * sorting happen in reloadOrders after onActionResult.
     */
    @Override
    public void onResult(List<Order> object, boolean success, String msg) {
        // The success flag and message are not checked, so whatever list arrives replaces
        // allOrders.
        if (allOrders != null) {
            allOrders.clear();
        }
        allOrders.addAll(object);
        for (int i = 0; i < allOrders.size(); i++) {
            allOrders.get(i).setIndexId(i + 1);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a Parcels folder on external storage,
     * creating the folder if it is missing. The file is named by the current time in milliseconds.
     * Returns the absolute path, or an empty string when an IOException occurs.
     */
    public String saveBitmapToFile(Bitmap finalBitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        String root = Environment.getExternalStorageDirectory() + "/Parcels";
        File myDir = new File(root);

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        try {
            File file = new File(myDir, Calendar.getInstance().getTimeInMillis() + ".jpg");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());

            // Tells the media scanner about the new file so gallery apps can list it.
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{file.getPath()},
                    new String[]{"image/jpeg"}, null);

            fo.close();

            Log.d("ImagePath", "File Saved::--->" + file.getAbsolutePath());

            return file.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Rounds by adding 0.5 and truncating, except that exact halves truncate down. Examples: 12.34
     * gives 12, 12.6 gives 13 and 12.5 gives 12, because 13.0 minus 13 is 0 and the original value
     * is truncated instead.
     */
    public static int roundToInt(float value) {
        float shifted = value + 0.5f;
        int rounded = (int) shifted;
        return (shifted - rounded) % 2 == 0 ? (int) value : rounded;
    }



    /**
     * Runs one toolbar action by number: 0 resyncs, 1 toggles the sort panel, 2 starts a scan and
     * 3 starts multi-select. Unlike the card clicks, these paths do not highlight a card. Other
     * values do nothing.
     */
    public void handleActionType(int actionType) {
        if (actionType == 0) {
            if (getActivity() != null) {

                // The progress shows only when online, but the sync request is made either way.
                if (NetworkState.getInstance().isConnected()) {
                    showProgressIfIdle(getString(R.string.loading), false);
                }

                getRestClient().syncPendingOrders(JourneyPlanFragment2.this, JourneyPlanFragment2.this);
            }
        } else if (actionType == 1) {
            if (sortFieldLayout != null) {
                if (sortFieldLayout.getVisibility() == View.VISIBLE) {
                    sortFieldLayout.startAnimation(slideDownAnimation);
                    sortFieldLayout.setVisibility(View.GONE);
                } else {
                    sortFieldLayout.setVisibility(View.VISIBLE);
                    sortFieldLayout.startAnimation(slideUpAnimation);
                }
            }
        } else if (actionType == 2) {
            if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {
                getMainActivity().setBackPressHandler(null);
                startBarcodeScan();
            }
        } else if (actionType == 3) {

             if (openOrders.size() > 0) {
                selectionMode = 1;

                if (selectedOrders != null && selectedOrders.size() > 0) {
                    selectedOrders.clear();
                }

                subTotalText.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                ordersCountText.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                signatureContainer.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                signaturePad.clear();
                multiOrderBottomSheet.setVisibility(View.VISIBLE);

                if (multiOrderAdapter != null) {
                    multiOrderAdapter.notifyDataSetChanged();
                }
                if (openOrderAdapter != null) {
                    openOrderAdapter.notifyDataSetChanged();
                }

                String message = ReceiptUtil.translateLabelFromList("Select multiple orders", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Sums item afterTax values plus the parsed received amount, in the same way as
     * computeAmountWithItems. The originCharges argument is not used here, so callers add the
     * charges themselves. A parse failure returns 0.0.
     */
    public double computeCodAmount(List<OrderItem> items, String receivedAmount, double originCharges) {
        double amount = 0.0;
        double rAmount = 0.0;
        try {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getFinalPrice();
                rAmount = rAmount + items.get(i).getAfterTax();
            }

            if (receivedAmount != null && !receivedAmount.isEmpty()) {
                amount = Double.parseDouble(receivedAmount);
            }
            amount = amount + rAmount;

        } catch (NumberFormatException e) {
            String message = e.getMessage();
        }

        return amount;
    }



}
