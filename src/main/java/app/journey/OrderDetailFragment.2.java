package app.journey;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DriverGeofence;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.MultiOrderDTO;

import actions.ActionListener;
import app.callback.ResultCallback;
import listeners.ActionCallback;
import listeners.DialogListener;
import listeners.ItemClickListener;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import payment.PaymentVerifier;
import app.printing.BaseLocationFragment;
import receipt.ConnectionUtil;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    private LinearLayout arrivePanel;
    private NestedScrollView scrollView;
    private AppPrefs dataHelper;
    private CardView detailCard;
    private LinearLayout detailsLayout;
    private LinearLayout bottomBar;
    private static String currencySymbol;
    /**
     * 1 means multi-order selection is active; the code here resets it to 0 after a batch
     * completes.
     */
    public static int multiSelectMode = 0;
    public static String filterValue;
    private LatLng currentLatLng;
    private String currentAddress;
    private GoogleMap map;
    private int selectedIndex;
    private int markerCount = 1;
    private boolean arrived = false;
    private LinearLayout otpLayout;
    private LinearLayout cashPanel;
    private LinearLayout arrivedPanel;
    private LinearLayout nonCourierLayout;
    private LinearLayout deliverLayout;
    private LinearLayout onMyWayLayout;
    private LinearLayout skipLayout;
    private LinearLayout photoPanel;
    private LinearLayout confirmPanel;
    private LinearLayout actionPanel;
    private LinearLayout scanLayout;
    private LinearLayout extraActionsLayout;
    private Button actionButton;
    private LinearLayout actionLayout;
    private ImageView photoView1;

    //Multi Order Selection
    private static List<Order> orderList;
    /**
     * These lists are static, so they are shared by every instance and outlive the fragment view.
     */
    private static List<Order> allOrders;
    private static List<Order> selectedOrders;

    private ImageView photoPreview;
    private Bitmap deliveryPhoto, overlayBitmap; // Store the captured image
    private TextView durationText;
    private TextView distanceText;
    private LinearLayout customerPanel;
    private LinearLayout signatureLayout;
    private SignaturePad signaturePad;
    private EditText noteField;
    private EditText amountField;
    private CardView infoCard;
    private CardView courierCard;
    private TextView nameText;
    private TextView priceText2;
    private TextView phoneText;
    private Bitmap photo2Bitmap;
    private LinearLayout extraPanel;
    private Bitmap photo3Bitmap;
    private Bitmap photo4Bitmap;

    private User currentUser2;
    private Button activeTab;
    private Polyline routePolyline;
    private List<VehicleType> vehicleTypes;
    private OrderListAdapter orderAdapter2;
    private ArrayList<ScanOrder> scanOrders;
    private Company company;
    private View completePanel;
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;
    private boolean needsRefresh;
    private Order currentOrder;
    private Order selectedOrder;
    private int paymentMode = 0; // Default Cash: 0 | Online: 1
    private String cardNumber;
    private PaymentVerifier apiClient;
    /**
     * Static, so a captured signature is remembered across fragment instances until reset.
     */
    private static boolean signatureCaptured = false;
    private ImageView photoView2, photoView3, photoView4, photoView5;
    private String printNote = "";
    private int orderCount = 0;

    private String cardCvv = "";

    private String paymentToken = "";

    /**
     * Sent as the payment currency for online payments; cash mode clears it to an empty string.
     */
    private String currencyCode = "AED";

    private class ReceiptLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; reads the cardNumber field, so loadReceipt must set it
            // before execute.
            String authToken = apiClient.verifyCard(cardNumber);
            return authToken;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dismissProgress();

            // A null token means the card was not verified, and the order is left uncompleted
            // without a message. A non-null token is kept in printNote, which completeOrders later
            // sends as the payment transaction id.
            if (response != null) {
                printNote = response;
                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown only when connected, but onPostExecute dismisses it either way.
            if (ConnectionUtil.getInstance().isConnected()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), AppConstants.languageLabels), false);
            }
        }
    }

    private void loadReceipt(String cardNumber) {
        // A fresh verifier is built for every lookup.
        apiClient = new PaymentVerifier(getActivity(), false);
        this.cardNumber = cardNumber;
        new ReceiptLoadTask().execute();  // Start the AsyncTask
    }


    private void selectFirstOrder() {
        if (getActivity() != null && allOrders.size() != 0) {
            if (company != null) {
                if (company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                    // The camera is centred on the company's country coordinates whether or not
                    // there are orders.
                    moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()), map);
                }
            }
            // An existing selection is kept; the first order is chosen only when nothing is
            // selected yet.
            if (selectedOrder == null) {
                selectedOrder = allOrders.get(0);
                OrderListAdapter.selectedPosition = 0;
                markerCount = 0;
                if (orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
                if (currentUser2 != null) {
                    // With route drawing set to 1, the single-order view is not drawn here.
                    if(currentUser2.getConfigs().getIsRouteDrawing() != 1){
                        showOrderOnMap(selectedOrder);
                    }
                }
            }
        } else {
            if (company != null) {
                if (company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                    moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()), map);
                }
            }
        }

    }

    private File createPhotoFile() {
        // Names are unique only to the millisecond, so two captures in the same millisecond share
        // a file.
        String timestamp = "photo_" + System.currentTimeMillis() + ".jpg";
        // This is app-specific external storage, so no storage permission is needed to write here.
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return new File(mediaStorageDir, timestamp);
    }

    private String getVehicleTypeName(int vehicleTypeId) {
        String vehicleTypeName = "";
        for (int x = 0; x < vehicleTypes.size(); x++) {
            // No match yields an empty string; if several types share the id, the last one wins.
            if (vehicleTypes.get(x).getId() == vehicleTypeId) {
                vehicleTypeName = vehicleTypes.get(x).getName();
            }
        }
        return vehicleTypeName;
    }

    private void resetOrderDetails() {
// reset order on ui
        nameText.setText("");
        priceText2.setText("");
        phoneText.setText("");
        infoCard.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        amountField.setText("");
        noteField.setText("");
        signatureLayout.setVisibility(View.GONE);
        extraPanel.setVisibility(View.GONE);
        courierCard.setVisibility(View.GONE);
    }


    private void completeOrders() {
        if (!ConnectionUtil.getInstance().isConnected()) {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressIfIdle(getString(R.string.loading), false);
        long loadoutId = 0;
        if (company != null) {
            if (company.getIsLoadoutEnabled() == 1) {
                loadoutId = getSettingsData().getLoadoutId();
            }
        }
        double currentLatitude = dataHelper.getLatitude();
        double currentLongitude = dataHelper.getLongitude();

        // Cash mode blanks every payment field, including the default currency code, before they
        // are copied into each finalize object.
        if (paymentMode == 0) {
            paymentToken = "";
            printNote = "";
            cardCvv = "";
            currencyCode = "";
        } else {
            if (cardCvv == null && cardCvv.equalsIgnoreCase("null") && TextUtils.isEmpty(cardCvv)) {
                cardCvv = "";
            }
            if (printNote == null && printNote.equalsIgnoreCase("null") && TextUtils.isEmpty(printNote)) {
                printNote = "";
            }
        }

        float resultt;
        if (currentLocation != null) {
            resultt = distanceKm(currentLatitude, currentLongitude, currentLocation.getLatitude(), currentLocation.getLongitude());
        } else {
            resultt = 0.0f;
        }

        // With no live fix, the distance is forced to 0, so this branch always runs and falls back
        // to the background-location prefs. A live fix within 3 of the stored position wins.
        // Anything farther uses the stored prefs position instead.
        if (resultt <= 3) {
            if (currentLocation != null) {
                this.finalLatitude = this.currentLocation.getLatitude();
                this.finalLongitude = this.currentLocation.getLongitude();

            } else {
                // These prefs hold the raw bit pattern of a double in a long, so they must be
                // written with Double.doubleToLongBits or doubleToRawLongBits. A missing entry
                // (default 0) decodes to 0.0, so the final position becomes 0.0, 0.0.
                long latitude = PreferenceStore.getLong2("location_bg_lat", 0);
                long longitude = PreferenceStore.getLong2("location_bg_lng", 0);
                String address = PreferenceStore.getString2("location_bg_address", "");
                this.finalLatitude = Double.longBitsToDouble(latitude);
                this.finalLongitude = Double.longBitsToDouble(longitude);
                currentAddress = address;
            }
        } else {
            this.finalLatitude = currentLatitude;
            this.finalLongitude = currentLongitude;
        }
        // This local list shadows the static allOrders field, so the field is not touched here.
        List<OrderFinalizeObject> allOrders = new ArrayList<>();
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                int custCate;
                // This local shadows the currentOrder field for the rest of the loop body.
                Order currentOrder = selectedOrders.get(i);
                custCate = paymentTypeToId(ReceiptUtil.customerCategoryName((int) currentOrder.getCustomer().getCustomerCategory().getId()));
                // Online payment replaces the category-derived type with 7 for every order in the
                // batch.
                if (paymentMode == 1) {
                    custCate = 7;
                }
                // Only the first selected order without a prior address fills currentAddress.
                // Every later order in the loop keeps that value, so one final address is sent for
                // the whole batch.
                if (currentAddress == null) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentAddress = currentOrder.getPickup_address();
                    } else {
                        currentAddress = currentOrder.getReceiver_address();
                    }
                }
                OrderFinalizeObject orderObject = new OrderFinalizeObject();
                orderObject.setIs_online_payment(paymentMode + "");
                orderObject.setLoad_id(loadoutId + "");
                orderObject.setOrder_id(currentOrder.getId() + "");

                orderObject.setAmount(currentOrder.getReceivedPayment() + "");
                orderObject.setType(custCate + "");
                orderObject.setPayment_token(paymentToken);
                orderObject.setCustomer_password(cardCvv);

                orderObject.setPayment_transaction_id(printNote);
                orderObject.setPayment_currency(currencyCode); // Currency Code
                orderObject.setCheck(""); //Empty
                orderObject.setCard_num(""); //Empty
                orderObject.setCard_cvv(""); //Empty
                orderObject.setExp_month(""); //Empty
                orderObject.setExp_year(""); //Empty

                orderObject.setMobile_order_status(currentOrder.getMobile_order_status() + ""); //Order Status
                orderObject.setSkip_reason("0");
                orderObject.setNotes(""); //Empty
                allOrders.add(orderObject);
            }
        }


        MultiOrderDTO dto = new MultiOrderDTO();
        Gson gson = new Gson();
        dto.setMultiOrders(allOrders);
        dto.setFinal_address(currentAddress);
        dto.setFinal_latitude(this.finalLatitude + "");
        dto.setFinal_longitude(this.finalLongitude + "");
        dto.setSignature(readSignature(signaturePad));
        // The picture is sent as an empty string when no photo was taken; otherwise as a PNG data
        // URI.
        String imageMissingString = "";
        if (deliveryPhoto != null) {
            imageMissingString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
        }
        dto.setDelivery_picture(imageMissingString);
        getPrinterHelper().deliverMultipleOrders(dto, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                dismissProgress();
                if (success && result != null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", AppConstants.languageLabels), Toast.LENGTH_LONG).show();
                    }
                    multiSelectMode = 0;
                    completePanel.setVisibility(View.GONE);
                    orderAdapter2.notifyDataSetChanged();
                    clearMapMarkers();
                    selectedIndex = 0;
                    OrderListAdapter.selectedPosition = -1;
                    selectedOrder = null;
                    needsRefresh = true;
                    getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            }
        });
    }


    private void handlePickerResponse(Uri currentUri) {
        Log.d("PayPalTag", "handlePickerResponse: currentUri: " + currentUri);

        // An unresolvable media type goes to logPickerError instead of being handled.
        resolveMediaType(currentUri).ifPresentOrElse(mediaType -> handleMediaType(currentUri, mediaType), () -> logPickerError());
    }

    private void toggleTabButtons(Button currentTab, Button nextTab) {
        currentTab.setTextColor(getResources().getColor(R.color.white));
        currentTab.setBackgroundColor(Color.TRANSPARENT);
        nextTab.setTextColor(getButtonColour());
        // Drawable tinting needs API 23, so older devices switch text and background colours only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentTab.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            nextTab.setCompoundDrawableTintList(ColorStateList.valueOf(getButtonColour()));
        }
        nextTab.setBackgroundColor(getResources().getColor(R.color.white));

        // The tab that was just highlighted becomes the active one.
        activeTab = nextTab;
    }

    private void drawDriverMarkers() {
        // Add new markers
        if (orderList.size() > 0) {
            // Old markers are cleared only when there are new ones to draw. With an empty list the
            // previous markers remain.
            clearMapMarkers();
            for (int i = 0; i < orderList.size(); i++) {
                if (map != null) {
                    // Marker labels are 1-based list positions, the title carries the order id,
                    // and the tag "Driver" marks these markers.
                    map.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(orderList.get(i).getCreate_order_lat(), orderList.get(i).getCreate_order_lng())).title(orderList.get(i).getId() + "").anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap((i + 1) + "", orderList.get(i)))))
                            .setTag("Driver");
                }
            }
        }

        // setupMap runs only once the driver's own position is known.
        if (currentLatLng != null) {
            setupMap();
        }

    }

    public static void detachSpinner(Spinner spinner) {
        try {
            // Reflection is used because onDetachedFromWindow is protected. getDeclaredMethod
            // looks only at Spinner itself, and any failure is just printed.
            Method detachedMethod = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            detachedMethod.setAccessible(true);
            detachedMethod.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPickedImage(Uri currentUri) {
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(currentUri)) {
            // orderCount picks which of five photo slots receives the image. Any other value,
            // including 0, falls back to slot 1.
            if (this.orderCount == 1) {
                // decodeStream returns null for undecodable data, and the view is then cleared.
                // Each slot is scaled through scaleBitmap with 800.
                deliveryPhoto = BitmapFactory.decodeStream(inputStream);
                if (deliveryPhoto != null) {
                    deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                }
                photoView1.setImageBitmap(deliveryPhoto);
            } else if (this.orderCount == 2) {
                photo2Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo2Bitmap != null) {
                    photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                }
                photoView2.setImageBitmap(photo2Bitmap);
            } else if (this.orderCount == 3) {
                photo3Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo3Bitmap != null) {
                    photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                }
                photoView3.setImageBitmap(photo3Bitmap);
            } else if (this.orderCount == 4) {
                photo4Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo4Bitmap != null) {
                    photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                }
                photoView4.setImageBitmap(photo4Bitmap);
            } else if (this.orderCount == 5) {
                overlayBitmap = BitmapFactory.decodeStream(inputStream);
                if (overlayBitmap != null) {
                    overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 800);
                }
                photoView5.setImageBitmap(overlayBitmap);
            } else {
                deliveryPhoto = BitmapFactory.decodeStream(inputStream);
                if (deliveryPhoto != null) {
                    deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                }
                photoView1.setImageBitmap(deliveryPhoto);
            }

            // In multi-select mode the preview always shows slot 1's bitmap, whichever slot was
            // just filled.
            if (multiSelectMode != 1) {
                photoPanel.setVisibility(View.VISIBLE);
                // The action button appears only once both a signature and a photo exist; the
                // scroll then reveals it.
                if (signatureCaptured == true) {
                    actionButton.setVisibility(View.VISIBLE);
                    // 130 is View.FOCUS_DOWN
                    scrollView.post(() -> scrollView.t(130));
                }
            } else {
                photoPreview.setImageBitmap(deliveryPhoto);
            }
        } catch (IOException e) {
            // The stream is closed by try-with-resources; open or read failures surface as a
            // dialog.
            showAlertDialog(e.getLocalizedMessage());
        }
    }

    private void drawGeofencePolyline(List<DriverGeofence> driverGeofence) {
        // Define polyline options
        PolylineOptions polylineOptions = new PolylineOptions().width(6).color(Color.GRAY).geodesic(true);

        // Add points to the polyline
        for (int i = 0; i < driverGeofence.size(); i++) {
            // Points are joined in list order, as geodesic segments.
            polylineOptions.add(new com.google.android.gms.maps.model.LatLng(driverGeofence.get(i).getLat(), driverGeofence.get(i).getLng()));
        }

        // Clear the old polyline if it exists
        if (routePolyline != null) {
            // GoogleMap.clear() removes every overlay, including all markers, not only the
            // previous polyline. It runs only when a polyline was drawn before.
            map.clear();
        }
        // Add the polyline to the map
        routePolyline = map.addPolyline(polylineOptions);
    }

    private void updateListSortMode() {
        // "-1" means no filter, and the list position is left unchanged.
        if (!filterValue.equalsIgnoreCase("-1")) {
            if (company.getCompany_type() != null && company.getCompany_type().getCompany_type_name() != null && !company.getCompany_type().getCompany_type_name().equals("")) {
                // Courier-type companies look up the order with mode 2; every other type, or a
                // missing type name, uses mode 1.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 2);
                } else {
                    OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 1);
                }
            } else {
                OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 1);

            }

        }
    }

    private void updateOrderAmountSorting() {
        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                Order orderObject = orderList.get(i);
                // getOrderAmount must return a parseable number, or parseDouble throws
                // NumberFormatException.
                orderObject.setOrder_amount_sorting(Double.parseDouble(getOrderAmount(orderObject)));
            }
        }
        if (allOrders.size() > 0) {
            for (int i = 0; i < allOrders.size(); i++) {
                Order orderObject = allOrders.get(i);
                orderObject.setOrder_amount_sorting(Double.parseDouble(getOrderAmount(orderObject)));
            }
        }
    }

    private void showArrivingState() {
        actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.languageLabels));
        // Returns the order to the pre-arrival state, so the next action-button press means
        // Arrive.
        arrived = false;
        actionButton.setVisibility(View.VISIBLE);

        arrivedPanel.setVisibility(View.GONE);

        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            nonCourierLayout.setVisibility(View.GONE);
        } else {
            nonCourierLayout.setVisibility(View.VISIBLE);
        }

        actionLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.GONE);

        deliverLayout.setVisibility(View.GONE);
        cashPanel.setVisibility(View.GONE);
        courierCard.setVisibility(View.GONE);
        if (company != null && company.getIs_skip_allowed() == 1) {
            skipLayout.setVisibility(View.VISIBLE);
        } else {
            skipLayout.setVisibility(View.GONE);
        }
        extraActionsLayout.setVisibility(View.GONE);
        actionPanel.setVisibility(View.GONE);
        confirmPanel.setVisibility(View.GONE);
        // Unlike the checks above, this dereferences company without a null test.
        if (company.getIsOnMyWay() == 1) {
            onMyWayLayout.setVisibility(View.VISIBLE);

        } else {
            onMyWayLayout.setVisibility(View.GONE);
        }

        // Time calculation
        if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
            if (company != null && company.getIsUnitMiles() == 1) {
                distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("Miles", AppConstants.languageLabels)));

            } else {
                distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("km", AppConstants.languageLabels)));

            }
        }
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
            durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));

        } else {
            durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));

        }

        // Restart the countdown for the accepted order duration
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
            if (ConnectionUtil.getInstance().isConnected()) {
                cancelCountdown();
                startFinishCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }
        }
        arrivePanel.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        detailCard.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);

        if (company != null) {
            // The customer panel is only hidden here, never shown again, so another path must make
            // it visible.
            if (company.getIs_customer_detail_until_driver_pickup_allowed() == 0) {
                customerPanel.setVisibility(View.GONE);
            }
        }
    }

    private boolean isFieldFilled(EditText emailEt) {
        // Whitespace-only input counts as empty; the field gets an error and takes focus.
        if (emailEt.getText().toString().trim().length() == 0) {
            emailEt.setError(getString(R.string.error_field_required));
            emailEt.requestFocus();
            return false;
        }
        return true;
    }

    private void resetOrderItems(List<OrderItem> orderItems) {
        for (int a = 0; a < orderItems.size(); a++) {
            OrderItem item = new OrderItem();
            item = orderItems.get(a);
            // The current quantity becomes the new baseline, and the items are changed in place.
            item.setOriginal_quantity(item.getQuantity());
            item.setEdit(false);
        }
    }

}
