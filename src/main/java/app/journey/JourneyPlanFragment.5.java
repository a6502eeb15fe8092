package app.journey;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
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
import androidx.recyclerview.widget.RecyclerView;

import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.PayPalDetails;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import app.printing.BaseLocationFragment;
import app.data.ApiResponse;
import app.callback.ResultCallback;
import actions.ActionListener;
import payment.PaymentVerifier;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;
import utils.KeyboardUtils;
import utils.LocationServices2;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;
import app.orders.OrderListAdapter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.ItemClickListener;
import listeners.PaymentListener;
import listeners.ActionCallback;
import listeners.ListCallback;
import listeners.OrderClickListener;
import listeners.DialogListener;

import org.json.JSONException;
import org.json.JSONObject;
import app.adapters.OrderItemsAdapter2;

/**
 * Journey map screen: shows order and store markers, accepts, returns and completes orders, takes
 * payments and prints receipts.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener,
        ActionListener,
        AddressLookup.AddressListener,
        OrderActionListener,
        ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>,
        OrderClickListener, DialogListener,
        ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    public static String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";
    private static PayPalConfiguration payPalConfig;
    public static String courierType;
    /**
     * These static fields are shared by every instance of this fragment.
     */
    private static List<Order> routeOrders;
    private static List<Store> stores;
    private static String payPalEnvironment = "sandbox";
    public static boolean isPaymentInProgress = false;
    private static String language;
    private HashMap<Marker, Store> storeMarkers = new HashMap<>();
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private CardView actionCard;
    private Button actionButton;
    private LinearLayout printLayout, actionLayout, assignLayout;
    private LinearLayout detailsLayout, courierLayout;
    private GoogleMap googleMap;
    private Order currentOrder;
    private List<SkipReason> skipReasons;
    private boolean actionPending;
    private int currentIndex3;
    private TextView cancelValue, addressValue, paymentNameView;

    private User user;
    private Company company;
    private List<VehicleType> vehicleTypes;
    private ImageView logoImage;
    private ImageView errorIcon;
    private double amount = 0;
    private int paymentMode = 0;
    private String bookingMessage, pickupAddress;
    private String transactionId = "";
    private PaymentVerifier apiClient;
    private String clientToken;
    private int alertType = 0;
    private String orderNumber = "";
    private String alertDetail = "";
    private CountDownTimer countDownTimer;
    private EditText amountInput;
    private TextView infoText;

    private TextView itemCountView;
    private RecyclerView itemsList;
    private OrderItemsAdapter2 itemAdapter;

    Bitmap bitmapFirst = null;
    Bitmap bitmapSecond = null;

    private PaymentsClient paymentsClient;

    /**
     * Fetches a transaction id for clientToken off the main thread, then completes the current
     * order with it.
     */
    private class PaymentRequestTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            return apiClient.fetchTransactionId(clientToken);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            // A null result leaves transactionId unchanged and does not complete the order. The
            // progress dialog is dismissed either way.
            if (result != null) {
                transactionId = result;
                completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown only when a network is available.
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), AppConstants.scanOrders), false);
            }
        }
    }

    private void fetchRemoteData(String clientTokenRemote) {
        apiClient = new PaymentVerifier(getActivity(), false);
        // The token must be stored before execute because doInBackground reads the field, not a
        // parameter.
        clientToken = clientTokenRemote;

        new PaymentRequestTask().execute();
    }

    private void acceptOrder(final long order_id) {
        double location_lat = 0, location_lng = 0;
        String address = "";

        // Location falls back to the company's country coordinates and name. With neither
        // available, the accept is abandoned after a toast.
        if (currentLocation != null) {
            location_lat = currentLocation.getLatitude();
            location_lng = currentLocation.getLongitude();
            address = pickupAddress;
        } else {
            if (company == null || company.getCompanyObject() == null) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),
                            ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", AppConstants.scanOrders),
                            Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                // Double.parseDouble throws NumberFormatException if the stored coordinate is not
                // a number.
                location_lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                location_lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }
        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            final double finalLocation_lat = location_lat;
            final double finalLocation_lng = location_lng;
            String finalAddress = address;
            getPrinterHelper().acceptOrder(order_id, finalLocation_lat, finalLocation_lng, finalAddress, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String errorMessage) {
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),
                                    ReceiptUtil.translateLabelFromList("Order Accepted", AppConstants.scanOrders),
                                    Toast.LENGTH_LONG).show();
                        }
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            company.getIsOnMyWay();
                        }

                    } else {
                        // The error text must be JSON holding both "status" and "msg". If either
                        // is missing, the JSONException is caught and no message is shown.
                        JSONObject obj = null;
                        try {
                            if (getActivity() != null) {
                                obj = new JSONObject(errorMessage);
                                obj.getString("status");
                                String msg = obj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after both success and failure, so the order list is reloaded and the
                    // pending flag set whenever the server answers.
                    currentIndex3 = 0;

                    actionPending = true;
                    getPrinterHelper().loadOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);

                }
            });
        } else {
            // Offline: store the acceptance on the order locally
            if (currentOrder != null && currentOrder.getId() == -1) {

                // Only a locally created order, marked by id -1, is accepted offline. Coordinates
                // are stored as strings, so 24.5 is saved as "24.5", and the order is persisted
                // before the view switches.
                currentOrder.setAccept_fulfillment_order_address("" + address);
                currentOrder.setAccept_fullfilment_order_latitude("" + location_lat);
                currentOrder.setAccept_fullfilment_order_longitude("" + location_lng);
                currentOrder.setIs_accepted_fullfilment_order(1);
                getSettingsData().updateOrder(currentOrder);
                showArrivedState();
            }
        }
    }


    /**
     * Builds the return for the current order from the edited item quantities and rewrites each
     * order line to describe what was returned. Requires currentOrder, currentLocation, company
     * and the bound views to be set, or it throws.
     */
    private void refreshOrderView(boolean isFinish) {

        ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(pickupAddress);
        returnOrder.setReturn_latitude(currentLocation.getLatitude());
        returnOrder.setReturn_longitude(currentLocation.getLongitude());

        for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
            ReturnOrderItem returnItem = new ReturnOrderItem();
            returnItem.setProduct_id(currentOrder.getOrderItems().get(i).getProduct().getId());
            returnItem.setSerial_no(currentOrder.getOrderItems().get(i).getSerial_no());
            long newQuantity = currentOrder.getOrderItems().get(i).getQuantity();
            // Returned count is original minus kept quantity. For example, original 5 and kept 3
            // give 2 returned, and with unit price 10 and tax 15 the line becomes quantity 2,
            // final price 20 and after-tax 23.
            long returnedItems = currentOrder.getOrderItems().get(i).getOriginal_quantity() - currentOrder.getOrderItems().get(i).getQuantity();
            boolean isEdited = currentOrder.getOrderItems().get(i).isEdit();
            // The return item carries the kept quantity, read before the order line below is
            // overwritten with the returned count, so this order of steps matters.
            returnItem.setQuantity(newQuantity);
            if (returnedItems != 0) {
                returnOrder.getOrderItems().add(returnItem);
                double amount = returnedItems * currentOrder.getOrderItems().get(i).getUnitPrice();
                double tax = amount * currentOrder.getOrderItems().get(i).getTax() / 100;
                currentOrder.getOrderItems().get(i).setQuantity(returnedItems);
                currentOrder.getOrderItems().get(i).setFinalPrice(amount);
                currentOrder.getOrderItems().get(i).setAfterTax(amount + tax);
            } else {
                // An edited line with nothing returned is zeroed in the order and still added to
                // the return, so an edit that restores the original count still reports the line.
                if (isEdited) {
                    currentOrder.getOrderItems().get(i).setQuantity(0);
                    currentOrder.getOrderItems().get(i).setFinalPrice(0);
                    currentOrder.getOrderItems().get(i).setAfterTax(0);
                    returnOrder.getOrderItems().add(returnItem);
                }

            }
        }

        resetReturnedItems(returnOrder, currentOrder);

        String paymentTerm = "";
        if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
            paymentTerm = currentOrder.getPayment_term().getPayment_name();
        } else {
            if (currentOrder.getCustomer().getCustomerCategory() != null) {
                paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
            } else {
                paymentTerm = "";
            }
        }
        String netAmount = "0";
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (currentOrder.getTo_be_received_cod() != null) {
                // Cash-on-delivery text may use a comma as the decimal separator, so "12,50" is
                // passed on as "12.50".
                netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
            } else {
                netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
            }
        } else {
            netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
        }
        // On finish the payment label and amount field are left as they were, and only the booking
        // message is reset to "0".
        if (!isFinish) {
            paymentNameView.setText(paymentTerm + "\n" + company.getCompany_currency().getCurrencyCode() + " " + netAmount);
            // Digits are converted to ASCII before parsing because Double.valueOf reads only ASCII
            // digits. An empty result gives an amount of 0.
            bookingMessage = ReceiptUtil.toAsciiDigits(netAmount);
            if (TextUtils.isEmpty(bookingMessage)) {
                amount = 0;
            } else {
                amount = Double.valueOf(bookingMessage);
            }
            amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(amount), language));
        } else {
            bookingMessage = "0";
        }
        itemAdapter.setEditEnabled(false);
        itemAdapter.notifyDataSetChanged();
        // Field Services users with role id 10 get a fixed label that is not translated. Everyone
        // else gets pickup or deliver by the redeliver flag.
        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
            if (user.getUser_role().getId() == 10) {
                actionButton.setText("Task Complete");
            } else {
                if (currentOrder.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                }
            }
        } else {
            if (currentOrder.getIs_redeliver() == 1) {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
            }
        }
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // Both network states show the same layouts. Offline also restyles the courier,
            // details and print buttons and the address text.
            if (NetworkState.getInstance().isConnected()) {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                actionCard.setVisibility(View.GONE);
                assignLayout.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                actionCard.setVisibility(View.GONE);
                assignLayout.setVisibility(View.VISIBLE);
                applyButtonBackground(courierLayout);
                applyButtonBackground(detailsLayout);
                applyButtonBackground(printLayout);
                applySecondaryText(addressValue);
            }
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            actionCard.setVisibility(View.GONE);
            assignLayout.setVisibility(View.VISIBLE);
        }

    }

    private void printReceipt(boolean isFinish) {
        Bitmap signature = getSignatureBitmap();
        // Without a signature, bitmapFirst stays null and only the logo and receipt are prepared.
        bitmapFirst = signature;
        if (signature != null) {
            bitmapFirst = prepareSignatureBitmap(signature);
        }
        // The logo drawable must be a BitmapDrawable, or this cast throws.
        logoBitmap = prepareLogoBitmap(((BitmapDrawable) logoImage.getDrawable()).getBitmap());
        bitmapSecond = ReceiptUtil.createReceiptBitmap(currentOrder, isFinish, paymentMode, transactionId);
        CAPrinterConnector connector = PrinterSelectDialog.printerConnector;
        // With a printer already connected, the prepared images print directly without asking.
        if (connector != null && connector.isCurrentConnectedPrinter()) {
            printReceiptOnConnectedPrinter();
        } else {
            // No printer connected yet: let the user pick one, then print the prepared images
            DialogFragment fragment = new PrinterSelectDialog();
            // The static bitmaps are set before the dialog is shown, so it holds them once a
            // printer is picked.
            PrinterSelectDialog.setReceiptBitmap(bitmapSecond);
            PrinterSelectDialog.setSignatureBitmap(bitmapFirst);
            PrinterSelectDialog.setLogoBitmap(logoBitmap);
            fragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    private void showPendingAlert() {
        // Alerts show only while isPaymentInProgress is set. Alert types other than 1 to 4 show
        // nothing.
        if (isPaymentInProgress) {
            if (alertType == 1) {
                showNotificationAlert("Please accept Order # " + orderNumber + " from " + alertDetail
                        + " in case you can't accept this order you may loose your performance.");
            } else if (alertType == 2) {
                showNotificationAlert("Order # " + orderNumber + " from " + alertDetail + ". You are getting late towards your destination.");
            } else if (alertType == 3) {
                showNotificationAlert("Please delivered Order # " + orderNumber + " from " + alertDetail
                        + "  in case you can't delivered order on time you may loose your performance.");
            } else if (alertType == 4) {
                // For type 4, a detail of "1" picks the pickup wording and any other value the
                // delivery wording.
                if (alertDetail.equalsIgnoreCase("1")) {
                    showNotificationAlert("Please Pickup Order # " + orderNumber
                            + " in case you can't picked up order on time you may loose your performance.");
                } else {
                    showNotificationAlert("Please Delivered Order # " + orderNumber
                            + " in case you can't picked up order on time you may loose your performance.");
                }
            }
        }
    }

    private String getVehicleTypeName(int id) {
        String name = "";
        // The last vehicle type with a matching id wins. No match returns an empty string.
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (vehicleTypes.get(i).getId() == id) {
                name = vehicleTypes.get(i).getName();
            }
        }
        return name;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    // Closes an open spinner popup by invoking the hidden onDetachedFromWindow
    public static void closeSpinnerDropdown(Spinner spinner) {
        try {
            // Any reflection failure is caught and logged, leaving the popup as it was.
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPayment() {
        PaymentDataRequest request =
                LocationServices2.createPaymentDataRequest(
                        "YOUR_MERCHANT_ID",
                        TransactionInfo.newBuilder()
                                .setTotalPriceStatus(3)
                                .setTotalPrice("1.00")
                                .setCurrencyCode("USD")
                                .build()
                );
        // AutoResolveHelper delivers the payment result to onActivityResult under request code
        // 3001.
        AutoResolveHelper.resolveTask(this.paymentsClient.loadPaymentData(request), getActivity(), 3001);
    }

    private void clearOrderMarkers() {
        for (Marker m : markerOrders.keySet()) {
            m.remove();
        }
        // googleMap.clear removes every overlay, store markers included, whenever routeOrders is
        // non-empty. routeOrders must not be null.
        if (routeOrders.size() != 0 && googleMap != null) {
            googleMap.clear();
        }
    }

    private void updateCourierType(){
        // A courier type of "-1" leaves the selected position unchanged. courierType must not be
        // null.
        if(!courierType.equalsIgnoreCase("-1")){
            if(company.getCompany_type() != null && company.getCompany_type().getCompany_type_name() != null && !company.getCompany_type().getCompany_type_name().equals(""))  {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    // Courier, Global Courier and eCommerce companies look up with mode 2. Every
                    // other or missing company type uses mode 1.
                    OrderListAdapter.selectedPosition = findOrderIndex(courierType, 2);
                } else {
                    OrderListAdapter.selectedPosition = findOrderIndex(courierType, 1);
                }
            }else{
                OrderListAdapter.selectedPosition = findOrderIndex(courierType, 1);
            }
        }
    }

    private void scanReturnBarcode() {
        // Request code 102 lets onActivityResult tell this scan apart from the one started with
        // 101.
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 102);
    }

    private void clearStoreMarkers() {
        if (storeMarkers != null) {
            for (Marker m : storeMarkers.keySet()) {
                m.remove();
            }
        }
        // A full map clear when stores is non-empty also drops order markers. stores must not be
        // null.
        if (stores.size() != 0 && googleMap != null) {
            googleMap.clear();
        }
    }


    private boolean validateRequiredField(EditText toBeValidated) {
        // Whitespace-only input counts as empty, and the field shows the error and takes focus.
        if (toBeValidated.getText().toString().trim().length() == 0) {
            toBeValidated.setError(getString(R.string.error_field_required));
            toBeValidated.requestFocus();
            return false;
        }
        return true;

    }

    private void scanOrderBarcode() {
        // Request code 101 separates this scan from the return scan started with 102.
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 101);

    }

    private void initPayPalConfig() {
        List<PayPalDetails> payPalDetails = getSettingsData().getPayPalDetails();
        // Only the first stored PayPal entry is used, and the environment is always sandbox. With
        // no entries, the static configuration keeps its earlier value.
        if (payPalDetails.size() > 0) {
            payPalEnvironment = "sandbox";
            payPalClientId = payPalDetails.get(0).getPublic_key();
            Log.d("PayPalKey", "----------: " + payPalClientId);

            payPalConfig = new PayPalConfiguration()
                    .environment(payPalEnvironment)
                    .clientId(payPalClientId)
                    .merchantName("PayPal Login")
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        }
    }


    private static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void cancelCountDown() {
        // Does nothing if no timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void bindStoreViews(View root) {
        infoText = root.findViewById(R.id.txt_store_detail);
        cancelValue = root.findViewById(R.id.txt_store_name);
        itemCountView = root.findViewById(R.id.txt_items);
        errorIcon = root.findViewById(R.id.store_logo);
        itemsList = root.findViewById(R.id.store_item_list);

        applySecondaryText(infoText);
        applySecondaryText(cancelValue);
        applySecondaryText(itemCountView);
        applyIconTint(errorIcon);
    }

}
