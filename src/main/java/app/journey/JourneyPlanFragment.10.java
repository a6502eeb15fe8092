package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.StoreProductSummary;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;
import app.callback.ResultCallback;
import app.listeners.ActionListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.ListCallback;
import app.listeners.ItemClickListener;
import app.listeners.PaymentListener;
import app.listeners.OrderClickListener;
import app.listeners.DialogListener;
import app.listeners.ActionCallback;
import app.permissions.PermissionHelper;
import app.payment.Card;
import app.adapters.StoreSummaryAdapter;
import app.orders.OrderListAdapter;
import java.util.ArrayList;
import java.util.List;

public class JourneyPlanFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener,
        ActionListener,
        AddressLookup.AddressListener,
        OrderActionListener,
        ListCallback,
        View.OnClickListener,
        ItemClickListener,
        GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>,
        OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {


    private GoogleMap googleMap;
    private double amount = 0;
    private LinearLayout detailsLayout, printLayout, arriveLayout, courierLayout, actionLayout, barcodeLayout, assignLayout, editLayout, detailsCard;
    private LinearLayout productListLayout;
    private Button actionButton;
    private TextView addressValue, emailLabel;
    private List<OrderDistanceTime> distanceTimes;
    private User user;
    private Company company;
    private String pickupAddress;
    private Bitmap driverIcon = null;
    private View payWithGoogleButton;
    private LatLng currentLatLng;
    private OrderListAdapter adapter;
    private Order currentOrder;
    /**
     * Stay at 0.0 until a location is copied in, so no driver marker is drawn before then.
     */
    private double driverLatitude = 0.0, driverLongitude = 0.0;
    private List<SkipReason> skipReasons;
    private EditText amountInput;
    private boolean isPickupMode = false;
    private ArrayList<ScanOrder> scanOrders;
    private StoreSummaryAdapter itemsAdapter;
    /**
     * Static, so this list is shared by every instance of this fragment and outlives any one of
     * them.
     */
    private static List<StoreProductSummary> storeProductSummaries;
    private TextView itemCountView;
    /**
     * Starts at 0 and returns to 0 when the product list empties.
     */
    private int mapLoadState = 0;

    /**
     * Copies currentLatLng into the driver fields. When it is null, the previous values stay,
     * starting at 0.0, 0.0.
     */
    private void updateDriverLocation() {
        if (currentLatLng != null) {
            driverLatitude = currentLatLng.lat;
            driverLongitude = currentLatLng.lng;

            if (company != null
                    && company.getCompanyObject() != null
                    && company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US")) {
                // a positive longitude cannot be in the US, fall back to the country's coordinates
                if (driverLongitude > 0) {
                    // Both coordinates are replaced together so the pair comes from one source.
                    // parseDouble throws on text that is not a number.
                    driverLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                    driverLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                }
            }

        }

    }

    private void removeStoreProduct(StoreProductSummary object, final int position) {
        showProgressIfIdle(getString(R.string.submitting_request), false);

        String response = new Gson().toJson(object.getStoreItems());

        // Every backslash is removed from the JSON, including the ones Gson writes inside string
        // values for escapes, so the payload differs from what toJson produced.
        response = response.replace("\\", "");

        getPrinterHelper().submitStoreItems(response, new ResultCallback<Object>() {
            @Override
            public void onResult(Object returnedData, boolean success, String message) {
                dismissProgress();

                if (success) {

                    if (storeProductSummaries != null && storeProductSummaries.size() > 0) {

                        // The position is captured when the request starts and used when the
                        // callback runs. It must still point at the same entry then, because the
                        // list is only checked for being non-empty.
                        storeProductSummaries.remove(position);

                        itemsAdapter.notifyDataSetChanged();

                        itemCountView.setText("Product Items: " + storeProductSummaries.size());

                        // Removing the last product toggles the sheet, hides the list and resets
                        // mapLoadState to its initial 0.
                        if (storeProductSummaries.size() == 0) {
                            toggleSheetState();

                            productListLayout.setVisibility(View.GONE);

                            mapLoadState = 0;
                        }
                    }

                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Requires company and currentOrder to be non-null, since both are read on the first lines.
     * The Field Services paths also need user and its role.
     */
    private void updateOrderButtons() {
        if (company.getIs_accepted() == 1) {
            // this user company has auto accepted orders, adjust the buttons accordingly
            if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                // show the delivery button
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", Translations.labels));
                actionLayout.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
                courierLayout.setVisibility(View.GONE);
                printLayout.setVisibility(View.GONE);
                arriveLayout.setVisibility(View.GONE);
                isPickupMode = false;
            } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                // show the arrive button if the order hasn't arrived yet
                if (currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", Translations.labels));
                    isPickupMode = false;

                    barcodeLayout.setVisibility(View.GONE);
                    arriveLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    courierLayout.setVisibility(View.GONE);
                    printLayout.setVisibility(View.GONE);
                } else if (currentOrder.getIs_order_arrived() == 1) {
                    // arrived
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                        courierLayout.setVisibility(View.VISIBLE);
                        printLayout.setVisibility(View.VISIBLE);

                        if (currentOrder.getIs_redeliver() == 1) {
                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", Translations.labels));
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
                        }

                        if (NetworkState.getInstance().isConnected()) {
                            // With signatures enabled the action button is hidden. Otherwise the
                            // button shows and emailLabel is hidden.
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                emailLabel.setVisibility(View.GONE);
                            }
                            actionLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                emailLabel.setVisibility(View.GONE);
                            }
                            actionLayout.setVisibility(View.VISIBLE);

                            // Offline, the layouts are restyled in addition to being shown.
                            applyButtonBackground(courierLayout);
                            applyButtonBackground(detailsLayout);
                            applyButtonBackground(printLayout);
                            applySecondaryText(addressValue);
                        }
                    } else if (currentOrder.getIs_order_pickup() == 1) {


                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {

                            // Role id 10 gets a fixed label that is not translated, unlike the
                            // other labels.
                            if (user.getUser_role().getId() == 10) {
                                actionButton.setText("Task Complete");
                            } else {
                                if (currentOrder.getIs_redeliver() == 1) {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", Translations.labels));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
                                }
                            }
                        } else {
                            if (currentOrder.getIs_redeliver() == 1) {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", Translations.labels));
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
                            }
                        }

                        isPickupMode = false;
                        barcodeLayout.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            courierLayout.setVisibility(View.VISIBLE);
                            printLayout.setVisibility(View.VISIBLE);

                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                emailLabel.setVisibility(View.GONE);
                            }
                            if (NetworkState.getInstance().isConnected()) {
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                actionLayout.setVisibility(View.VISIBLE);

                                applyButtonBackground(courierLayout);
                                applyButtonBackground(detailsLayout);
                                applyButtonBackground(printLayout);
                                applySecondaryText(addressValue);
                            }
                        } else {
                            courierLayout.setVisibility(View.GONE);
                            printLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                        }
                        // Shown for picked-up orders whatever the company type.
                        arriveLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            // This Deliver label is a default. It is overwritten below by the type and role
            // checks.
            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
            actionLayout.setVisibility(View.VISIBLE);
            // assignLayout is made visible only in this branch and never hidden here.
            assignLayout.setVisibility(View.VISIBLE);
            isPickupMode = false;

            applyButtonBackground(courierLayout);

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    if (currentOrder.getIs_redeliver() == 1) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", Translations.labels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
                    }
                }
            } else {
                if (currentOrder.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", Translations.labels));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", Translations.labels));
                }
            }

            // With signatures enabled, the action button keeps whatever visibility it already had.
            if (company.getIs_signature_enabled() != 1) {
                actionButton.setVisibility(View.VISIBLE);
                emailLabel.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_edit() == 1) {
                editLayout.setVisibility(View.VISIBLE);
            } else {
                editLayout.setVisibility(View.GONE);
            }

            // Return items show only with the return permission and at least one order item.
            // getOrderItems must not be null.
            if (company.getPer_journey_plan_return() == 1) {
                //show the return items
                if (currentOrder.getOrderItems().size() == 0) {
                    detailsCard.setVisibility(View.GONE);
                } else {
                    detailsCard.setVisibility(View.VISIBLE);
                }
            } else {
                detailsCard.setVisibility(View.GONE);
            }
        }
    }

    private void refreshMap() {
        // Dismissed first so the progress goes away even when detached or before the map is ready.
        dismissProgress();
        if (getActivity() != null && googleMap != null) {
            updateDriverLocation();

            driverIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.rider_pickup_order_bike);

            // A driver marker is added only when both coordinates are positive. The camera moves
            // regardless, to 0,0 when no location has been read yet.
            if (driverLatitude > 0 && driverLongitude > 0) {
                Marker driverLocation = googleMap.addMarker(new MarkerOptions().
                        position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                        .title("Current Location")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(driverIcon)));
                // The tag marks this marker as the driver's. Readers of the tag must match this
                // exact string.
                driverLocation.setTag("Driver");
            }
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng
                    (driverLatitude, driverLongitude), 11));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Uses the passed map, not the field, and the same zoom 11 as refreshMap.
     */
    private void moveCamera(double lat, double lng, GoogleMap googleMap) {
        if (googleMap != null)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(lat, lng), 11));
    }

    private void payWithCard(String cardNumber, int cardExpiryMonth, int cardExpiryYear, String cardCVC, String email) {

        Card card = new Card(cardNumber, cardExpiryMonth, cardExpiryYear, cardCVC);

        // The card is checked locally before any payment starts. An invalid card only shows a
        // toast.
        boolean validCard = card.isValid();
        if (validCard) {
            startPaystackPayment(card, email);
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Your credit card information is invalid. Please try again with valid information", Translations.labels), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * False when company is null. The loop checks every gateway even after a match, and each
     * gateway name must be non-null.
     */
    private boolean hasGateway(String gateway) {
        boolean hasGateway = false;
        if (company != null) {
            List<Gateway> myGateways = company.getGateway();
            for (int i = 0; i < myGateways.size(); i++) {
                if (myGateways.get(i).getGateway_name().equalsIgnoreCase(gateway)) {
                    hasGateway = true;
                }
            }
        }
        return hasGateway;
    }

    private void verifyBarcode() {

        // barcode with order content - verify then set the pickup fields
        if (NetworkState.getInstance().isConnected()) {
            // Nothing is sent, and no message is shown, when no orders were scanned.
            if (scanOrders.size() > 0) {

                showProgressIfIdle(getString(R.string.loading), false);
                ScanOrderDTO scanOrderDTOS = new ScanOrderDTO();
                scanOrderDTOS.setOrders(new Gson().toJson(scanOrders));
                getPrinterHelper().verifyScanOrders(scanOrderDTOS, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> returnedObject, boolean success, String message) {
                        dismissProgress();
                        if (success) {
                            // Only the first result is compared with the current order, by
                            // tracking number and ignoring case. Results for any other scanned
                            // orders are not looked at.
                            if (returnedObject.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                                if (returnedObject.get(0).getScan_state() != null) {
                                    // A verified barcode whose scan state has any other name shows
                                    // no message and changes nothing.
                                    if (returnedObject.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", Translations.labels), Toast.LENGTH_LONG).show();
                                        }
                                        courierLayout.setVisibility(View.VISIBLE);
                                        applyButtonBackground(courierLayout);
                                        applyButtonBackground(detailsLayout);
                                        applyButtonBackground(printLayout);
                                        applySecondaryText(addressValue);

                                        if (currentOrder != null) {
                                            // Id 5 is set together with the name AtCustomerSite.
                                            // The offline path below sets the same pair.
                                            currentOrder.getScan_state().setId(5L);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }
                                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                            // The progress shown here is for the status request
                                            // sent next, and only when online and attached.
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        // update the order type
                                        sendOrderStatus(currentOrder.getId(), 1);
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", Translations.labels), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", Translations.labels), Toast.LENGTH_LONG).show();

                        }
                    }
                });
            }

        } else {
            // update db
            if (currentOrder.getId() == -1) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", Translations.labels), Toast.LENGTH_LONG).show();
                // The pickup position is stored as text from currentLocation, e.g. 51.5 becomes
                // "51.5".
                currentOrder.setPickup_latitude(currentLocation.getLatitude() + "");
                currentOrder.setPickup_longitude(currentLocation.getLongitude() + "");

                // String concatenation turns a null pickupAddress into the text "null".
                currentOrder.setPickup_address(pickupAddress + "");

                currentOrder.setIs_order_pickup(1);
                getSettingsData().saveOrder(currentOrder);

                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
                courierLayout.setVisibility(View.VISIBLE);
                applyButtonBackground(courierLayout);
                applyButtonBackground(detailsLayout);
                applyButtonBackground(printLayout);
                applySecondaryText(addressValue);
            } else {
                if (scanOrders.size() > 0) {
                    if (scanOrders.get(0).getTracking_id() != null
                            && scanOrders.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", Translations.labels), Toast.LENGTH_LONG).show();
                        currentOrder.getScan_state().setId(5L);
                        currentOrder.getScan_state().setName("AtCustomerSite");
                        currentOrder.setPickup_latitude(currentLocation.getLatitude() + "");
                        currentOrder.setPickup_longitude(currentLocation.getLongitude() + "");

                        currentOrder.setPickup_address(pickupAddress + "");

                        currentOrder.setIs_order_pickup(1);
                        getSettingsData().saveOrder(currentOrder);

                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        amountInput.setEnabled(false);
                        amountInput.setClickable(false);
                        courierLayout.setVisibility(View.VISIBLE);
                        applyButtonBackground(courierLayout);
                        applyButtonBackground(detailsLayout);
                        applyButtonBackground(printLayout);
                        applySecondaryText(addressValue);

                    } else {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", Translations.labels), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void resetReturnedItems(ReturnOrder returnOrder, Order order) {
        NetworkState.getInstance().isConnected();

        getPrinterHelper().submitReturnOrder(returnOrder, new ResultCallback<Order>() {
            @Override
            public void onResult(Order returnedObject, boolean success, String message) {
                dismissProgress();
                // On failure the items are left untouched and the message is not shown.
                if (success) {
                    // Clears original_quantity and the edit flag on every item of the passed order
                    // and saves it locally.
                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        order.getOrderItems().get(i).setOriginal_quantity(0L);
                        order.getOrderItems().get(i).setEdit(false);

                        getSettingsData().saveOrder(order);
                    }

                }
            }
        });
    }


    /**
     * Returns the last gateway whose name matches, ignoring case. Otherwise it returns a new empty
     * Gateway, never null, so use hasGateway to test for presence.
     */
    private Gateway findGateway(String gateway) {
        Gateway myCurrentGateway = new Gateway();
        if (company != null) {
            List<Gateway> myGateways = company.getGateway();
            for (int i = 0; i < myGateways.size(); i++) {
                if (myGateways.get(i).getGateway_name().equalsIgnoreCase(gateway)) {
                    myCurrentGateway = myGateways.get(i);
                }
            }
        }
        return myCurrentGateway;
    }

    private void loadBarcodeImage() {
        ReceiptPrintTask receiptPrintTask = new ReceiptPrintTask();
        receiptPrintTask.execute(currentOrder.getTracking_bar_code());
    }

    private void showOrderSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);
        View closeButton = dialogView.findViewById(R.id.close_sheet_button);
        ((TextView) dialogView.findViewById(R.id.name)).setText(currentOrder.getCustomer().getName());

        ((TextView) dialogView.findViewById(R.id.address)).setText(currentOrder.getCustomer().getAddress());
        ((TextView) dialogView.findViewById(R.id.price)).setText(amount + "");
        // hook to the buttons
        dialogView.findViewById(R.id.pay_with_card_button).setOnClickListener(view -> onConfirmSheet(bottomSheetDialog, view));
        payWithGoogleButton = dialogView.findViewById(R.id.pay_with_google_button);

        // The Google pay button is wired to onCancelSheet and the card button to onConfirmSheet.
        payWithGoogleButton.setOnClickListener(view -> onCancelSheet(bottomSheetDialog, view));

        closeButton.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        bottomSheetDialog.setContentView(dialogView);
        // The behavior is taken from the content view's parent, which exists only after
        // setContentView.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        bottomSheetDialog.setOnShowListener(dialog -> setSheetPeekHeight(mBehavior, dialogView, dialog));
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
    }

    /**
     * True if any entry is late. An empty list gives false, and distanceTimes must not be null.
     */
    private boolean hasLateOrders() {
        boolean isLate = false;
        for (int i = 0; i < distanceTimes.size(); i++) {
            OrderDistanceTime myWidgetInfo = new OrderDistanceTime();
            myWidgetInfo = distanceTimes.get(i);
            if (myWidgetInfo.ismIsLate()) {
                isLate = true;
            }
        }
        return isLate;
    }

    private void requestPermissions() {
        PermissionHelper.check(logoBitmap, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The second bitmap is saved only after permission is granted.
                saveSecondBitmap();
            }
        });
    }
}
