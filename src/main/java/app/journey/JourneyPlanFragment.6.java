package app.journey;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.MultiOrderDTO;

import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.events.ListCallback;
import app.listener.ActionCallback;
import app.listener.ActionListener;
import app.listener.DialogListener;
import app.listener.ItemClickListener;
import app.listener.OrderActionListener;
import app.listener.OrderClickListener;
import app.listener.OrderStatusListener;
import app.listener.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;
import app.services.LocationServices2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Journey plan screen: numbered map markers for the route orders, an action panel for the current
 * order, and the arrive and final-delivery submissions. The static fields are shared by every
 * instance of this fragment.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ListCallback, AddressLookup.Listener, ActionCallback, ActionListener, View.OnClickListener,
        DialogListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.Listener,
        ResultCallback<List<Order>>, ItemClickListener, OrderActionListener, OrderClickListener,
        PaymentListener, OrderStatusListener, View.OnTouchListener {

    public static String courierType;
    public static int currentIndex = 0;

    private boolean isPickupMode = false;
    private LinearLayout printLayout;
    private LinearLayout assignLayout;
    private LinearLayout deliveryStatusContainer;
    private LinearLayout signatureLayout;
    private LinearLayout courierLayout;
    private LinearLayout actionLayout;
    private LinearLayout barcodeLayout;
    private LinearLayout extraLayout;

    private TextView callButtonText;
    private TextView printText;
    private TextView verifyText;
    private TextView navigationText;
    private TextView emailLabel;
    private TextView orderExpandText;
    private TextView pickupText;
    private TextView countdownView;
    private TextView chatIconText;
    private TextView cameraText;
    private TextView galleryText;
    private TextView pictureText;
    private TextView callText;
    private TextView discountLabel;
    private TextView cardText;
    private TextView returnText;
    private TextView notifyText;
    private TextView fromText;
    private TextView cityLabel;
    private TextView addressText;
    private TextView brainTreeLabel;
    private TextView addressValue;
    private TextView scanText;

    private LinearLayout editLayout;
    private CardView actionCard;
    private Order currentOrder,currentOrder2;
    private String currency = "AED";

    private Button actionButton;
    private String pickupAddress;
    private boolean isOnline;
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;
    private PaymentsClient paymentsClient;
    private int paymentMode = 0;
    private Company company;
    private Bitmap signatureBitmap;
    private Button clearSignatureButton;
    private boolean actionPending;

    private SignaturePad signaturePad2;
    private LinearLayout arriveLayout;
    private int cameraRequestCode = 2;

    private Thread waitThread = null;

    private GoogleMap googleMap;
    private AppPrefs appPrefs;
    private int currentIndex2;
    private List<Order> deliveryOrders;

    private static List<Order> routeOrders;
    private List<SkipReason> skipReasons;
    /**
     * Sends every order in selectedOrders in one multi-order request. An empty selection still
     * sends a request, with an empty order list. Offline, it only shows a toast and sends nothing.
     */
    private void submitFinalOrders() {
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.loading), false);
            long load_id = 0;
            // load_id stays 0 unless the company has loadout enabled.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                load_id = getSettingsData().getLoadId();
            }
            List<OrderFinalizeObject> orderIds = new ArrayList<>();
            // Mode 0 blanks all payment fields, including currency, so no payment data goes out
            // with those orders. Any other mode keeps the token and currency. The card code and
            // transaction id are normalised to "" when they are null, empty or the literal text
            // "null".
            if (paymentMode == 0) {
                paymentToken = "";
                transactionId = "";
                cardCode = "";
                currency = "";
            } else {
                if (cardCode == null || cardCode.equalsIgnoreCase("null") || TextUtils.isEmpty(cardCode)) {
                    cardCode = "";
                }
                if (transactionId == null || transactionId.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionId)) {
                    transactionId = "";
                }
            }
            float distance = 0;
            double lat = appPrefs.getLatitude();
            double lng = appPrefs.getLongitude();
            // With no current fix, distance stays 0. The else branch below then takes the last
            // background location.
            if (currentLocation != null) {
                distance = distanceKm(lat, lng, currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            // Far from the stored point: report the stored point; otherwise the current or last background fix
            if (distance > 3) {
                finalLatitude = lat;
                finalLongitude = lng;
            } else {
                if (currentLocation != null) {
                    finalLatitude = currentLocation.getLatitude();
                    finalLongitude = currentLocation.getLongitude();
                } else {
                    // The background coordinates are stored as raw long bits. A missing entry
                    // reads 0L, which decodes to 0.0.
                    finalLatitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                    finalLongitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                    // This sets pickupAddress to "" when none was stored, not to null. The loop
                    // below then never replaces it with an order address.
                    pickupAddress = PreferenceStore.getString("location_bg_address", "");
                }
            }

            // pickupAddress is filled at most once, from the first order, and then applies to the
            // whole batch. It is a field, so a value from an earlier call carries over.
            if (selectedOrders.size() > 0) {
                for (int i = 0; i < selectedOrders.size(); i++) {
                    Order order = selectedOrders.get(i);
                    String paymentTypeString = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
                    int paymentType = paymentTypeCode(paymentTypeString);
                    String paymentTypeStr = "" + paymentType;
                    // Payment mode 1 overrides the category-based type code with "7" for every
                    // order.
                    if (paymentMode == 1) {
                        paymentTypeStr = "7";
                    }
                    if (pickupAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            pickupAddress = order.getPickup_address();
                        } else {
                            pickupAddress = order.getReceiver_address();
                        }
                    }
                    OrderFinalizeObject object = new OrderFinalizeObject();
                    object.setIs_online_payment("" + paymentMode);
                    object.setLoad_id("" + load_id);
                    object.setOrder_id("" + order.getId());
                    object.setAmount("" + order.getReceivedPayment());
                    object.setType("" + paymentTypeStr);
                    object.setPayment_token(paymentToken);
                    object.setCustomer_password(cardCode);
                    object.setPayment_transaction_id(transactionId);
                    object.setPayment_currency(currency);
                    object.setCheck("");
                    object.setCard_num("");
                    object.setCard_cvv("");
                    object.setExp_month("");
                    object.setExp_year("");
                    object.setMobile_order_status("" + order.getMobile_order_status());
                    object.setSkip_reason("" + "0");
                    object.setNotes("");
                    orderIds.add(object);
                }
            }
            MultiOrderDTO multiOrderDTO = new MultiOrderDTO();
            Gson gson = new Gson();
            multiOrderDTO.setMultiOrders(orderIds);
            multiOrderDTO.setFinal_address(pickupAddress);
            multiOrderDTO.setFinal_latitude("" + finalLatitude);
            multiOrderDTO.setFinal_longitude("" + finalLongitude);
            multiOrderDTO.setSignature(getSignatureSvg(signaturePad2));
            if (signatureBitmap != null) {
                // The bitmap goes out as a PNG data URI string. Without a bitmap, the field is
                // sent as "" rather than left unset.
                multiOrderDTO.setDelivery_picture("data:image/png;base64," + ReceiptUtil.bitmapToBase64(signatureBitmap));
            } else {
                multiOrderDTO.setDelivery_picture("");
            }


            getPrinterHelper().deliverMultipleOrders(multiOrderDTO, new app.callback.ResultCallback<Object>() {
                @Override
                public void onResult(Object data, boolean success, String message) {
                    // The progress dialog is dismissed on every outcome. A failure, or success
                    // with null data, leaves all screen state as it was and shows no message.
                    dismissProgress();
                    if (success) {
                        if (data != null) {
                            if (getActivity()!=null) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                            }
                            // Resets the selection and indices before the resync, so the reloaded
                            // list starts from the first order. actionPending marks that the sync
                            // result follows an action.
                            currentIndex = 0;
                            completionView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            clearOrderMarkers();
                            currentIndex2 = 0;
                            OrderListAdapter.selectedPosition = -1;
                            currentOrder2 = null;
                            actionPending = true;
                            getPrinterHelper().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                        }
                    }
                }
            });

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private View completionView;

    private static List<Order> selectedOrders;
    private User user;
    private String transactionId = "";
    private String paymentToken = "";
    private String cardCode = "";
    private BottomSheetBehavior bottomSheet2;

    /**
     * When no delivery orders remain after filtering, the current order is accepted. Otherwise the
     * panel is redrawn for it.
     */
    private void finalizeCurrentOrder() {
        filterFulfilmentOrders();
        if (deliveryOrders.size() == 0) {
            acceptOrder(currentOrder.getId());
        } else {
            updateOrderViews(currentOrder);
        }
    }

    private LinearLayout detailsLayout;

    private OrderListAdapter adapter;
    private LinearLayout pickupLayout;
    private LinearLayout onMyWayLayout;

    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo result comes back to onActivityResult under cameraRequestCode (2).
        startActivityForResult(intent, cameraRequestCode);
    }

    private void drawOrderMarkers() {
        // An empty route list returns early and leaves any existing markers on the map.
        if (routeOrders.size() > 0) {
            clearOrderMarkers();
            for (int i = 0; i < routeOrders.size(); i++) {
                // Labels are 1-based: the order at index 0 gets marker "1". The title carries the
                // order id, and every marker gets the tag "Driver".
                googleMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(routeOrders.get(i).getCreate_order_lat(), routeOrders.get(i).getCreate_order_lng()))
                        .title("" + routeOrders.get(i).getId())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + (i + 1))))).setTag("Driver");

            }

        }
    }

    private void onConfirmSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();

        hideKeyboard();
    }

    /**
     * Switches the panel to the Arrive step and hides the delivery-only layouts. Clears
     * isPickupMode.
     */
    private void showArrivedState() {
        actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.scanOrders));
        isPickupMode = false;
        actionButton.setVisibility(View.VISIBLE);
        barcodeLayout.setVisibility(View.GONE);
        arriveLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        courierLayout.setVisibility(View.GONE);
        printLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        actionCard.setVisibility(View.GONE);
        assignLayout.setVisibility(View.VISIBLE);
        deliveryStatusContainer.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);

        if (company.getIsOnMyWay() == 1) {
            onMyWayLayout.setVisibility(View.VISIBLE);
        } else {
            onMyWayLayout.setVisibility(View.GONE);
        }

        if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
            if (company != null && company.getIsUnitMiles() == 1) {
                cityLabel.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("Miles", AppConstants.scanOrders)));
            } else {
                cityLabel.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("km", AppConstants.scanOrders)));
            }

        }
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
            countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
        } else {
            countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
        }

        // The countdown restarts only when a real duration is present (not empty and not the text
        // "null") and the device is online. Any running countdown is cancelled first.
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
            if (NetworkState.getInstance().isConnected()) {
                cancelCountDown();
                startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }

        }
    }

    /**
     * Dismisses the sheet first, then begins the payment flow.
     */
    private void onCancelSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
        startPayment();
    }


    private void toggleSheetState() {
        if (bottomSheet2.f0() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet2.z0(BottomSheetBehavior.STATE_EXPANDED);
        else {
            bottomSheet2.z0(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Company types named Courier, Global Courier or eCommerce (case-insensitive) get the delivery
     * panel. Every other type gets the pickup panel with a waiting timer.
     */
    private void updateActionButtons() {
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

            courierLayout.setVisibility(View.VISIBLE);
            printLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            assignLayout.setVisibility(View.VISIBLE);
            actionCard.setVisibility(View.GONE);

            if (company.getIsOnMyWay() == 1) {
                onMyWayLayout.setVisibility(View.VISIBLE);
            } else {
                onMyWayLayout.setVisibility(View.GONE);
            }

            // The edit and pickup layouts are toggled only for company types with pick-up enabled.
            // For other types they keep whatever visibility they had before.
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                if (currentOrder.getIspickup() == 1) {
                    if (company.getPer_journey_plan_edit() == 1) {
                        editLayout.setVisibility(View.VISIBLE);
                    } else {
                        editLayout.setVisibility(View.GONE);
                    }
                    pickupLayout.setVisibility(View.VISIBLE);
                    addressText.setVisibility(View.GONE);
                } else {
                    if (company.getPer_journey_plan_edit() == 1) {
                        editLayout.setVisibility(View.VISIBLE);
                    } else {
                        editLayout.setVisibility(View.GONE);
                    }
                    pickupLayout.setVisibility(View.GONE);
                    addressText.setVisibility(View.VISIBLE);
                }
            }

            addressValue.setTextColor(getResources().getColor(R.color.accept));

            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            barcodeLayout.setVisibility(View.VISIBLE);
            courierLayout.setVisibility(View.VISIBLE);
            printLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            applyButtonBackground(courierLayout);
            // Redelivery orders are labelled as a pickup, all others as a delivery.
            if (currentOrder.getIs_redeliver() == 1) {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
            }
        } else {
            // Also clears isPickupMode, so nothing is read in a stale state while the views are
            // reset. It is set to true once the pickup label is in place.
            isPickupMode = false;

            barcodeLayout.setVisibility(View.GONE);
            courierLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.GONE);
            actionCard.setVisibility(View.GONE);
            assignLayout.setVisibility(View.VISIBLE);
            deliveryStatusContainer.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            arriveLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders));
            isPickupMode = true;
            if (company != null && company.getIsUnitMiles() == 1) {
                cityLabel.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("Miles", AppConstants.scanOrders));
            } else {
                cityLabel.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("km", AppConstants.scanOrders));
            }

            // Placeholder shown until the first tick, and in every case where no timer runs.
            countdownView.setText("W : 00:00:00");
            // The timer runs only for an order that has arrived but is not yet picked up, and only
            // with a real arrival time (not empty and not "null").
            if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    // Ticks every second and shows the waiting time since arrival
                    waitThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    // A tick with no attached activity is skipped, but the loop
                                    // keeps running until interrupted.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Checked again on each tick: once the order is
                                                // picked up, the label stops updating, even though
                                                // the thread keeps running.
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {

                                                    Calendar c = Calendar.getInstance();
                                                    // Now is formatted as "dd-MM-yyyy HH:mm:ss" before
                                                    // being passed with the arrival time to
                                                    // formatDuration.
                                                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                    String formattedDate = df.format(c.getTime());
                                                    String fDate = formatDuration(currentOrder.getOrder_arrived_date_time(), formattedDate);
                                                    countdownView.setText("W : " + fDate);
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
                    // The countdown is cancelled before the wait thread starts.
                    cancelCountDown();
                    waitThread.start();
                }
            } else {
                // Outside the arrived-but-not-picked-up state, a running wait thread is stopped.
                if (waitThread != null && waitThread.isAlive()) {
                    waitThread.interrupt();
                }

            }
        }

    }

    private static void dismissSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
    }

    private void updateLabels() {
        // Labels are translated only when the translation list is loaded. Otherwise only the title
        // is set, and the other texts keep their layout values.
        if (AppConstants.scanOrders != null && AppConstants.scanOrders.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_journey_plan), AppConstants.scanOrders));
            navigationText.setText(ReceiptUtil.translateLabelFromList("Navigation", AppConstants.scanOrders));
            fromText.setText(ReceiptUtil.translateLabelFromList("From", AppConstants.scanOrders) + " : ");
            verifyText.setText(ReceiptUtil.translateLabelFromList("Verify", AppConstants.scanOrders));
            discountLabel.setText(ReceiptUtil.translateLabelFromList("Edit", AppConstants.scanOrders));
            scanText.setText(ReceiptUtil.translateLabelFromList("Scan", AppConstants.scanOrders));
            chatIconText.setText(ReceiptUtil.translateLabelFromList("Chat", AppConstants.scanOrders));
            cameraText.setText(ReceiptUtil.translateLabelFromList("Camera", AppConstants.scanOrders));
            galleryText.setText(ReceiptUtil.translateLabelFromList("Gallery", AppConstants.scanOrders));
            returnText.setText(ReceiptUtil.translateLabelFromList("Return", AppConstants.scanOrders));
            notifyText.setText(ReceiptUtil.translateLabelFromList("Notify", AppConstants.scanOrders));
            brainTreeLabel.setText(ReceiptUtil.translateLabelFromList("Signatures", AppConstants.scanOrders));
            pictureText.setText(ReceiptUtil.translateLabelFromList("Picture", AppConstants.scanOrders));
            callButtonText.setText(ReceiptUtil.translateLabelFromList("Call", AppConstants.scanOrders));
            callText.setText(ReceiptUtil.translateLabelFromList("Call", AppConstants.scanOrders));
            printText.setText(ReceiptUtil.translateLabelFromList("Print", AppConstants.scanOrders));
            cardText.setText(ReceiptUtil.translateLabelFromList("Credit Card", AppConstants.scanOrders));

            addressValue.setText(ReceiptUtil.translateLabelFromList("Please scan or verify manually", AppConstants.scanOrders));
            orderExpandText.setText(ReceiptUtil.translateLabelFromList("Order Items", AppConstants.scanOrders));
            clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", AppConstants.scanOrders));
            pickupText.setText(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders));

        } else {
            getActivity().setTitle(getString(R.string.title_journey_plan));

        }
    }


    /**
     * Marks an order as arrived. The position comes from the current fix, or else from the
     * company's country coordinates, with the company name as the address. With neither a fix nor
     * a company, it shows a toast and returns without recording anything.
     */
    private void markArrived(long order_id, Order order) {
        double latitude = 0.0;
        double longitude = 0.0;
        String address = "";
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            address = pickupAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", AppConstants.scanOrders), Toast.LENGTH_LONG).show();}
                return;
            } else {
                // Double.parseDouble throws on a null or non-numeric value, so these company
                // fields must hold numbers.
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }

        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getPrinterHelper().acceptOrder(order_id, latitude, longitude, address, 0, 1, "", "", "", new app.callback.ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse data, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    // On success, the orders are re-synced and the panel is rebuilt from the sync
                    // result. On failure, the server message is shown as is.
                    if (success) {
                        currentIndex2 = 0;
                        actionPending = true;
                        getPrinterHelper().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else {

            // Offline: keep the arrival on the device
            order.setArrived_latitude("" + latitude);
            order.setArrived_longitude("" + longitude);
            order.setArrived_address("" + address);
            order.setIs_order_arrived(1);
            // Offline, the arrival is kept only in the local order, and the panel is updated
            // directly instead of through a sync.
            getSettingsData().saveOrder(order);
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                // In Field Services companies, a user with role id 10 sees "Task Complete", and
                // the text is not translated.
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    if (order.getIs_redeliver() == 1) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                    }
                }
            } else {
                if (order.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                }

            }
            // With signatures enabled, the action button is hidden until the signature pad is
            // used.
            if (company.getIs_signature_enabled() == 1) {
                actionButton.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                emailLabel.setVisibility(View.GONE);
            }
            // This runs last, so its layout choices override the visibility set above.
            updateActionButtons();
        }

    }

    private static void setSheetPeekHeight(BottomSheetBehavior sheet, View bottomSheet, DialogInterface dialog) {
        sheet.v0(bottomSheet.getHeight());
    }


    private static String language;

    private void checkPaymentReady() {
        Task<Boolean> task = paymentsClient.y(LocationServices2.createReadyToPayRequest());
        task.b(getActivity(), this::onPaymentReadyResult);
    }

    /**
     * Stores the readiness result in isOnline.
     */
    private void onPaymentReadyResult(Task<Boolean> task) {
        boolean ready = task.t();
        isOnline = ready;

    }


    private void reverseGeocodeCurrent() {
        // Requires currentLocation to be non-null: it is read without a check. Nothing is looked
        // up while offline.
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

    }

    static boolean firstLoad;
    /**
     * Resets the static firstLoad and courierType, which affects every instance, not only the new
     * one.
     */
    public static JourneyPlanFragment newInstance() {

        JourneyPlanFragment fragment = new JourneyPlanFragment();
        firstLoad = false;
        courierType = "-1";
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}
