package app.journey;

import app.printing.BaseLocationFragment;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.eldeno.EldeNoActivity;
import app.receipt.ReceiptUtil;
import app.receipt.MediaType2;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import actions.ActionListener;
import listeners.ActionCallback;
import listeners.ItemClickListener;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import listeners.DialogListener;
import listeners.DirectionsCallback;
import app.callback.ResultCallback;
import directions.DirectionsRequest;
import app.orders.OrderListAdapter;
import utils.KeyboardUtils;
import utils.LocationServices2;

/**
 * Fragment that shows the rider's orders on a map and in a list, and handles proof of delivery
 * (picked images, barcode scans), payments and receipt printing for the selected order.
 */
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener,
        View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
                                                                         ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
                                                                         OrderActionListener2, View.OnTouchListener {

    /**
     * These fields are static, so every instance shares them. The factories below change them for
     * all instances, not just the one they create.
     */
    static boolean isPlanMode = false;
    /**
     * Only newInstance(String) creates these lists. Methods that clear or fill them need that
     * factory to have run first, or they throw NullPointerException.
     */
    private static List<Order> orderList;
    private static List<Order> allOrders;
    private static List<Order> completedOrders;
    private static List<Order> selectedOrders;
    private static List<Order> cachedOrders;
    public static String filterValue;
    public static boolean isSingleOrder = false;
    private CountDownTimer countDownTimer;
    private PaymentsClient paymentsClient;
    private TextView cameraLabel, galleryLabel, editLabel, signatureExpandableView, pictureExpandableView, notifyLabel, returnLabel, customerCallView, callLabel, cardLabel, chatIconView;
    private boolean needsRefresh;
    private Button clearSignatureButton;
    private LinearLayout actionPanel2;
    private ImageView companyLogoImage;
    private CardView pcrCardA;
    private CardView amountCard, totalCard, otpCard;
    private LinearLayout detailsLayout, otpLayout, amountLayout2;
    private Company company;
    private TextInputLayout bidLayout, amountLayout;
    private EditText amountInput;
    private CardView cardRowOne, cardRowTwo;
    private TextView navigationLabel, orderExpandableView, subTotalLabel, addressLabel, codAmountLabel;
    private Bitmap riderBitmap = null;
    private List<ArriveTime> arriveTimes;
    private List<OrderDistanceTime> distanceTimes;
    private OrderListAdapter orderAdapter2;
    private Order selectedOrder;
    private Order currentOrder;
    private Order completedOrder;
    private int selectedIndex;
    private double currentLat = 0.0;
    private double currentLng = 0.0;
    private TextView statusText;
    private LinearLayout detailsPanel;
    private TextView fromView, deliveryLabel;
    private GoogleMap map;
    private LatLng currentLatLng;
    private boolean busyFlag;
    private int printMode = 0;
    private String printNote = "";
    private List<VehicleType> vehicleTypes;
    private DirectionsRequest directionsTask;
    private List<Order> nearbyOrders;

    /**
     * Turns plan mode off and sets the filter to "-1". It does not touch the shared lists or
     * isSingleOrder, so both keep whatever an earlier factory call set.
     */
    public static OrderDetailFragment newInstance() {
        OrderDetailFragment fragment = new OrderDetailFragment();
        isPlanMode = false;
        filterValue = "-1";
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Replaces the shared lists with new empty ones. Any fragment still alive now reads these new
     * lists through the static fields.
     */
    public static OrderDetailFragment newInstance(String filterValue) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        orderList = new ArrayList<>();
        allOrders = new ArrayList<>();
        completedOrders = new ArrayList<>();
        selectedOrders = new ArrayList<>();
        isPlanMode = true;
        OrderDetailFragment.filterValue = filterValue;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Whatever reads these arguments must use the same keys: "order_number", "order_accept" and
     * "order_company". isSingleOrder is set for the whole class, not only for this instance.
     */
    public static OrderDetailFragment newInstance(int orderAccept, String orderID, String orderByCompanyEmail) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        isSingleOrder = true;
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderID);
        bundle.putInt("order_accept", orderAccept);
        bundle.putString("order_company", orderByCompanyEmail);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Opens the system photo picker; any type other than "all" limits it to that MIME type.
    private void launchImagePicker(String imageType) {
        Intent pickIntent;
        // MediaStore.ACTION_PICK_IMAGES needs a handler on the device. If there is none, the
        // launch throws ActivityNotFoundException and the catch below shows its message instead.
        pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        if (!"all".equals(imageType)) {
            pickIntent.setType(imageType);
        }
        // Launch the photo picker and let the user choose images.
        try {
            activityLauncher.launch(pickIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            showAlertDialog(activityNotFoundException.getLocalizedMessage());
        }
    }

    /**
     * This is final, so it is assigned once during construction. launchImagePicker launches
     * through it, and its results come back through onPickImageResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Only an OK result that carries an intent reaches handlePickerResponse. A cancelled pick or
     * one with no returned data is logged and then dropped.
     */
    private void onPickImageResult(ActivityResult result) {
        int resultCode = result.b();
        Intent imageReturnedIntent = result.a();
        Log.d("PayPalTag", " resultCode: " + resultCode + " data: " + imageReturnedIntent);
        if (result.b() == Activity.RESULT_OK) {
            if (imageReturnedIntent == null) {
                return;
            }
            handlePickerResponse(imageReturnedIntent.getData());
        }
    }

    /**
     * The three scan launchers differ only in request code (101, 102, 103). That code comes back
     * with the scan result and is the only thing that tells the three scans apart, so each must
     * stay unique.
     */
    private void scanBarcode101() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    private void scanBarcode102() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 102);
    }

    private void scanBarcode103() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 103);
    }

    private static void logPickerError() {
        Log.d("PayPalTag", "handlePickerResponse: error!");
    }

    private static void logMimeType(MediaType2 mediaType2) {
        Log.d("PayPalTag", "getMimeType: " + mediaType2.getMimeType());
    }

    /**
     * JPG and PNG are loaded. GIF and WebM only show a message, and any other MediaType2 value
     * does nothing. A null mediaType2 throws NullPointerException at the switch.
     */
    private void handleMediaType(Uri imageUri, MediaType2 mediaType2) {
        switch (mediaType2) {
            case IMAGE_GIF:
                String imageMessage = "TODO Process the gif file!";
                showAlertDialog(imageMessage);
                break;
            case IMAGE_JPG:
                loadPickedImage(imageUri);
                break;
            case IMAGE_PNG:
                loadPickedImage(imageUri);
                break;
            case VIDEO_WEBM:
                String videoMessage = "TODO Process the webm file!";
                showAlertDialog(videoMessage);
                break;
        }
    }

    /**
     * The whole image is decoded at full size with no sampling, so a large photo takes its full
     * pixel memory. BitmapFactory returns null when the data is not a decodable image.
     */
    public static Bitmap readBitmap(Context context, Uri uri) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        InputStream imageStream = contentResolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
        imageStream.close();
        return bitmap;
    }

    /*
     * Splits the cached orders into active, mappable and completed lists and sets their distances.
     */
    private void refreshOrderLists() {
        orderList.clear();
        allOrders.clear();
        completedOrders.clear();
        for (int i = 0; i < cachedOrders.size(); i++) {
            Order order = cachedOrders.get(i);
            if (order != null) {
                // Status ids 3 and 9, or a status named "Delivered" in any case, count as
                // completed. getStatus() must not be null. An order with invalid coordinates stays
                // in allOrders but is left out of orderList, so it is never drawn on the map.
                if (order.getStatus().getId() != 3 && order.getStatus().getId() != 9 && order.getStatus().getName().equalsIgnoreCase("Delivered") == false) { // current orders
                    allOrders.add(order);
                    if (hasInvalidCoordinates(order) == false) { // active order list
                        orderList.add(order);
                    }
                } else {
                    completedOrders.add(order);
                }
            }
        }

        for (int i = 0; i < allOrders.size(); i++) {
            Order order = allOrders.get(i);
            order.setOrder_distance(getDistanceToOrder(order));
            order.setOrder_distance(0);
        }

        // Only orders with usable coordinates get a distance from the current position.
        for (int i = 0; i < orderList.size(); i++) {
            Order order = orderList.get(i);
            order.setOrder_distance(getDistanceToOrder(order));
        }
    }

    /**
     * Does nothing when no order is selected. Otherwise it hides the details, resets the
     * selection, sets needsRefresh and fetches the orders again.
     */
    private void removeSelectedOrder() {
        if (selectedOrder != null) {
            toggleBottomSheet();
            detailsPanel.setVisibility(View.GONE);
            if (orderList.contains(selectedOrder)) {
                for (int z = 0; z < orderList.size(); z++) {
                    if (orderList.get(z).getId() == selectedOrder.getId()) {
                        orderList.remove(z);
                        allOrders.remove(z);
                    }
                }
                toggleBottomSheet();
                detailsPanel.setVisibility(View.GONE);
                selectedIndex = 0;
                orderAdapter2.notifyDataSetChanged();
            }
            selectedIndex = 0;
            OrderListAdapter.selectedPosition = -1;
            detailsLayout.setVisibility(View.GONE);
            completedOrder = null;
            actionPanel2.setVisibility(View.GONE);
            needsRefresh = true;
            getPrinterHelper().fetchOrders(this, this);
        }
    }

    /**
     * Does nothing when company is null. It needs a "eldeno" gateway (case-insensitive) with a
     * non-empty server key, and otherwise shows a toast. currentOrder must be set. The result
     * comes back under request code 4001.
     */
    private void openEldeNo(double amount) {
        if (company != null) {
            Gateway gateway = findGateway("eldeno");
            if (gateway != null && gateway.getMobile_sdk_server_key() != null && gateway.getMobile_sdk_server_key().length() > 0) {
                Intent payIntent = new Intent(getActivity(), EldeNoActivity.class);
                payIntent.putExtra("Orderid", currentOrder.getId());
                payIntent.putExtra("profile_id", gateway.getProfile_id());
                payIntent.putExtra("server_key", gateway.getMobile_sdk_server_key());
                payIntent.putExtra("client_key", gateway.getMobile_sdk_client_key());
                payIntent.putExtra("order_amount", amount);

                startActivityForResult(payIntent, 4001);
            } else {
                Toast.makeText(getActivity(), "Please set Eldeno keys.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Names match case-insensitively. company.getGateway() must not be null, and neither may any
     * gateway name.
     */
    private boolean hasGateway(String itemValue) {
        boolean found = false;
        if (company != null) {
            List<Gateway> gatewayList = company.getGateway();
            for (int z = 0; z < gatewayList.size(); z++) {
                Gateway item = gatewayList.get(z);
                if (item.getGateway_name().equalsIgnoreCase(itemValue)) {
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * If several gateways share the name, the last one wins. When nothing matches, this returns a
     * new Gateway and never null.
     */
    private Gateway findGateway(String itemValue) {
        Gateway gateway = new Gateway();
        if (company != null) {
            List<Gateway> gatewayList = company.getGateway();
            for (int z = 0; z < gatewayList.size(); z++) {
                Gateway item = gatewayList.get(z);
                if (item.getGateway_name().equalsIgnoreCase(itemValue)) {
                    gateway = item;
                }
            }
        }
        return gateway;
    }


    /**
     * OTP enabled (1) with is_redeliver 2 or 0 shows only the OTP layout, and both branches do the
     * same. Any other is_redeliver value, such as 1, falls through to the card layout.
     * currentOrder must be set.
     */
    private void updateOtpVisibility() {
        if (currentOrder.getIsOtpEnabled() == 1 && currentOrder.getIs_redeliver() == 2) {
            otpLayout.setVisibility(View.VISIBLE);
            cardRowOne.setVisibility(View.GONE);
            cardRowTwo.setVisibility(View.GONE);
            otpCard.setVisibility(View.GONE);
            amountLayout2.setVisibility(View.GONE);
            pcrCardA.setVisibility(View.GONE);
        } else if (currentOrder.getIsOtpEnabled() == 1 && currentOrder.getIs_redeliver() == 0) {
            otpLayout.setVisibility(View.VISIBLE);
            cardRowOne.setVisibility(View.GONE);
            cardRowTwo.setVisibility(View.GONE);
            otpCard.setVisibility(View.GONE);
            amountLayout2.setVisibility(View.GONE);
            pcrCardA.setVisibility(View.GONE);

        } else {
            otpLayout.setVisibility(View.GONE);
            cardRowOne.setVisibility(View.VISIBLE);
            cardRowTwo.setVisibility(View.VISIBLE);
            otpCard.setVisibility(View.VISIBLE);
            amountLayout2.setVisibility(View.VISIBLE);

            // The price cards appear only when is_price_visible is exactly 1.
            if (currentOrder.getIs_price_visible() == 1) {
                pcrCardA.setVisibility(View.VISIBLE);
                amountCard.setVisibility(View.VISIBLE);
                totalCard.setVisibility(View.VISIBLE);
            } else {
                pcrCardA.setVisibility(View.GONE);
                amountCard.setVisibility(View.GONE);
                totalCard.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Labels are translated only when JourneyFragment.languageLabels has entries. Otherwise only
     * the title is set and the views keep their layout text. The fragment must be attached,
     * because getActivity() is used directly.
     */
    private void applyLabels() {
        if (JourneyFragment.languageLabels != null && JourneyFragment.languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_journey_plan), JourneyFragment.languageLabels));
            navigationLabel.setText(ReceiptUtil.translateLabelFromList("Navigation", JourneyFragment.languageLabels));
            fromView.setText(ReceiptUtil.translateLabelFromList("PickUp", JourneyFragment.languageLabels) + " : ");
            deliveryLabel.setText(ReceiptUtil.translateLabelFromList("Delivery", JourneyFragment.languageLabels) + " : ");
            editLabel.setText(ReceiptUtil.translateLabelFromList("Edit", JourneyFragment.languageLabels));
            chatIconView.setText(ReceiptUtil.translateLabelFromList("Chat", JourneyFragment.languageLabels));
            cameraLabel.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));
            galleryLabel.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));
            returnLabel.setText(ReceiptUtil.translateLabelFromList("Return", JourneyFragment.languageLabels));
            notifyLabel.setText(ReceiptUtil.translateLabelFromList("Notify", JourneyFragment.languageLabels));
            signatureExpandableView.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));
            pictureExpandableView.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));
            customerCallView.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            callLabel.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            cardLabel.setText(ReceiptUtil.translateLabelFromList("Card", JourneyFragment.languageLabels));
            statusText.setText(ReceiptUtil.translateLabelFromList("Please scan or verify manually", JourneyFragment.languageLabels));
            orderExpandableView.setText(ReceiptUtil.translateLabelFromList("Order Items", JourneyFragment.languageLabels));
            clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
            bidLayout.setHint(ReceiptUtil.translateLabelFromList("Enter Bid Amount", JourneyFragment.languageLabels));
            amountLayout.setHint(ReceiptUtil.translateLabelFromList("Enter Notes", JourneyFragment.languageLabels));
            subTotalLabel.setText(ReceiptUtil.translateLabelFromList("Sub Total", JourneyFragment.languageLabels) + " : ");
            addressLabel.setText(ReceiptUtil.translateLabelFromList("Destination Charges", JourneyFragment.languageLabels) + " : ");
            codAmountLabel.setText(ReceiptUtil.translateLabelFromList("COD Amount", JourneyFragment.languageLabels) + " : ");
            amountInput.setHint(ReceiptUtil.translateLabelFromList("Enter Amount", JourneyFragment.languageLabels));

        } else {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    /**
     * Builds nearbyOrders from orderList, keeping only orders with a status other than 3 or 10
     * whose accepted-fulfilment flag is 1. distanceTimes is cleared here too.
     */
    private void filterActiveOrders() {
        nearbyOrders.clear();
        distanceTimes.clear();
        for (int i = 0; i < orderList.size(); i++) {
            Order item = orderList.get(i);
            if (item.getStatus().getId() != 3 && item.getStatus().getId() != 10) {
                if (item.getIs_accepted_fullfilment_order() == 1) {
                    nearbyOrders.add(item);
                }
            }
        }
    }

    // Index of the arrive time matching the current order's bid minutes, or 0 if none matches.
    private int findArriveTimeIndex() {
        int position = 0;
        for (int i = 0; i < arriveTimes.size(); i++) {
            if (currentOrder.getBid().getMins() != null && arriveTimes.get(i).getDelivery_time() != null
                    && arriveTimes.get(i).getDelivery_time().equalsIgnoreCase(currentOrder.getBid().getMins().replace(".00", ""))) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns 0, fully transparent, when there is no company or the colour is empty.
     * Color.parseColor throws IllegalArgumentException for text it does not recognise, for example
     * a hex value without '#'.
     */
    private int getButtonColor() {
        return company != null && company.getButtonsBackgroundColour().length() > 0
                ? Color.parseColor(company.getButtonsBackgroundColour()) : 0;
    }

    // Time between two "dd-MM-yyyy HH:mm:ss" stamps as [dd:]hh:mm:ss; "00:00:00" if end is not after start.
    private String getElapsedTime(String startTime, String endTime) {
        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // It parses in the default time zone, day first.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            if (endDate.after(startDate)) {
                long difference = endDate.getTime() - startDate.getTime();
                if (difference < 0L) {
                    Date dayEnd = format.parse("00-00-0000 24:00:00");
                    Date dayStart = format.parse("00-00-0000 00:00:00");
                    difference = dayEnd.getTime() - startDate.getTime() + (endDate.getTime() - dayStart.getTime());
                }
                // These are milliseconds per day, hour and minute. For example, 93,909,000 ms
                // gives 1 day, 2 h, 5 min and 9 s, shown as "01:02:05:09".
                long days = difference / 86400000L;
                long dayRemainder = difference % 86400000L;
                long hours = dayRemainder / 3600000L;
                long hourRemainder = dayRemainder % 3600000L;
                long minutes = hourRemainder / 60000L;
                long seconds = hourRemainder % 60000L / 1000L;
                String dayText = days > 0L && days < 10L ? "0" + days : "" + days;
                String hourText;
                if (hours >= 0L && hours < 10L) {
                    hourText = "0" + hours;
                } else {
                    hourText = "" + hours;
                }
                String minuteText;
                if (minutes >= 0L && minutes < 10L) {
                    minuteText = "0" + minutes;
                } else {
                    minuteText = "" + minutes;
                }
                String secondText;
                if (seconds >= 0L && seconds < 10L) {
                    secondText = "0" + seconds;
                } else {
                    secondText = "" + seconds;
                }
                // Days appear only when non-zero. Under an hour the result still starts with
                // "00:", so 754,000 ms gives "00:12:34". A day count of 10 or more is not padded.
                return days != 0L ? dayText + ":" + hourText + ":" + minuteText + ":" + secondText
                        : hours != 0L ? hourText + ":" + minuteText + ":" + secondText : "00:" + minuteText + ":" + secondText;
            }
            return "00:00:00";
        } catch (ParseException e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Location.distanceBetween writes metres into results[0] (results[1] takes the initial
     * bearing). So 2500 m returns 2.5.
     */
    private float distanceKm(double currentLat, double currentLng, double itemLat, double itemLng) {
        float[] results = new float[2];
        Location.distanceBetween(currentLat, currentLng, itemLat, itemLng, results);
        return results[0] / 1000.0F;
    }

    private static void dismissSheet(BottomSheetDialog dialog, View bottomSheet) {
        dialog.dismiss();
    }

    private void dismissAndPay(BottomSheetDialog dialog, View bottomSheet) {
        dialog.dismiss();
        requestPayment();
    }

    private void initPayments() {
        KeyboardUtils.hide(getActivity());
    }

    /**
     * getHeight() is 0 until the sheet has been laid out, so this only has effect once the dialog
     * is showing.
     */
    private static void setSheetPeekHeight(BottomSheetBehavior behavior, View bottomSheet, DialogInterface dialogInterface) {
        int peekHeight = bottomSheet.getHeight();
        behavior.v0(peekHeight);
    }

    /**
     * The amount and currency are fixed here and not taken from currentOrder. The outcome comes
     * back under request code 3001. paymentsClient must already be set.
     */
    private void requestPayment() {
        String price = "1.00";
        TransactionInfo transaction = TransactionInfo.newBuilder()
                .d(3)
                .c(price)
                .b("USD")
                .build();
        String merchantId = "YOUR_GATEWAY_MERCHANT_ID";
        PaymentDataRequest request = LocationServices2.createPaymentRequest(merchantId, transaction);
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), getActivity(), 3001);
    }

    private void paymentReady(Task task) {
        busyFlag = task.t();
    }

    /**
     * The callback may run after the fragment has been detached, so it checks getActivity() before
     * drawing or showing toasts. Results that arrive while orderList is empty are ignored.
     */
    private void requestDirections(LatLng origin, LatLng destination, String waypoints, TravelMode travelMode, GoogleMap googleMap) {
        directionsTask = new DirectionsRequest(origin, destination, waypoints,
                BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.map_key), new DirectionsCallback() {
            @Override
            public void onResult(DirectionsResult result) {
                if (orderList.size() > 0) {
                    if (result != null && result.routes.length > 0) {
                        if (getActivity() != null) {
                            drawRoutes(result, googleMap);
                            moveCamera(currentLocation.getLatitude(), currentLocation.getLongitude(), googleMap);
                            drawRoute(result, googleMap);
                        }
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Map Route found.", Toast.LENGTH_SHORT).show();
                    }

                    if (orderAdapter2 != null) {
                        orderAdapter2.notifyDataSetChanged();
                    }
                    dismissProgress();
                }
            }
        });
    }

    /**
     * vehicleTypes must not be null. If the first type is null, or its image has no "http",
     * neither marker path runs and no rider marker is drawn.
     */
    private void loadVehicleMarker() {
        if (vehicleTypes.size() > 0) {
            VehicleType type = vehicleTypes.get(0);
            if (type != null && type.getImage().contains("http")) {
                new CurrentLocationMarkerTask().execute(new String[]{type.getImage()});
            }
        } else {
            showCurrentLocationMarker();
        }
    }

    private void updateCurrentLatLng() {
        if (currentLatLng != null) {
            currentLat = currentLatLng.lat;
            currentLng = currentLatLng.lng;
            // A positive longitude is not valid for a US company, so its country position is used instead.
            if (company != null && company.getCompanyObject() != null
                    && company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US") && currentLng > 0.0) {
                // The country position is stored as text. A non-numeric value throws
                // NumberFormatException.
                currentLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                currentLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            }
        }
    }

    /**
     * The progress indicator is dismissed first, even when the map or activity is missing and
     * nothing gets drawn.
     */
    private void showCurrentLocationMarker() {
        dismissProgress();
        if (getActivity() != null && map != null) {
            updateCurrentLatLng();
            riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
            // A marker is drawn only when both coordinates are positive, so a position south of
            // the equator or west of Greenwich gets none. The camera still moves there, or to 0,0
            // if no position is known.
            if (currentLat > 0.0 && currentLng > 0.0) {
                map.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                        .title("Current Location").anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)))
                        .setTag("Driver");
            }
            addOrderMarkers(map);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng),
                    11.0F));
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true if any entry is flagged late, and false when the list is empty.
     */
    private boolean hasLateOrder() {
        boolean late = false;
        for (int i = 0; i < distanceTimes.size(); i++) {
            new OrderDistanceTime();
            if (distanceTimes.get(i).ismIsLate()) {
                late = true;
            }
        }
        return late;
    }

    /**
     * Matches by id. It returns 0 when the order is absent, which cannot be told apart from the
     * first item.
     */
    private int indexOfItem(Order order) {
        for (int z = 0; z < orderList.size(); z++) {
            if (orderList.get(z).getId() == order.getId()) {
                return z;
            }
        }
        return 0;
    }

    /**
     * selectedOrder must be set. Only orders with an id other than -1 that are synced are printed.
     * isOrder picks a full receipt or a delivery note.
     */
    private void printOrder(boolean isOrder) {
        String receiptData = "";
        if (selectedOrder.getId() != -1 && selectedOrder.isSynced()) {
            if (isOrder) {
                receiptData = ReceiptUtil.buildOrderReceipt(selectedOrder, printMode, printNote);
            } else {
                receiptData = ReceiptUtil.buildDeliveryNote(selectedOrder, printMode, printNote);
            }
            if (printerReady) {
                Bitmap bitmap = captureScreenBitmap();
                Bitmap output = null;
                if (bitmap != null) {
                    output = scaleBitmapToReceipt(bitmap);
                }
                try {
                    // The logo must be a BitmapDrawable. Any failure here, a ClassCastException
                    // included, is only logged, so the user sees nothing when a print fails.
                    BitmapDrawable logoDrawable = (BitmapDrawable) companyLogoImage.getDrawable();
                    logoBitmap = scaleBitmapToReceiptCopy(logoDrawable.getBitmap());
                    printReceipt(receiptData, output);
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            } else {
                printOrderFallback(isOrder);
            }
        } else {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
        }
    }

}
