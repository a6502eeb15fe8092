package app.journey;

import app.printing.BaseLocationFragment;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import app.actions.ActionListener;
import app.callback.ResultCallback;
import app.adapters.OrderAdapter2;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.orders.OrderListAdapter;
import app.payment.PaymentVerifier;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.util.BitmapScaler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, JourneyLocator.JourneyCallback, OrderClickListener,
        DialogListener, PaymentListener, OrderActionListener2, View.OnTouchListener,
        com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, View.OnClickListener,
        ResultCallback<List<Order>>, ItemClickListener, OrderActionListener, ActionCallback {

    public static Spinner skipSpinner;
    /**
     * 1 while multi-select is active. It is static, so every instance shares it.
     */
    public static int multiSelectMode = 0;
    private MapView mapView;
    private GoogleMap map;
    private OrderListAdapter orderAdapter;

    private PaymentVerifier apiClient;
    private SignaturePad signaturePad2;
    private Company company;
    private BroadcastReceiver gatewayReceiver;
    private static List<Order> orderList;
    private int activeOrderCount;
    /**
     * Maps each order marker to its order so a marker click can find the order.
     */
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private Order selectedOrder;
    private LatLng currentLatLng;
    private User currentUser2;
    private LatLng originLatLng;
    private LatLng destinationLatLng;
    private boolean needsRefresh;
    /**
     * Static, so a load in one instance blocks action 100 in all of them.
     */
    private static boolean loading = false;
    private SignaturePad signaturePad;
    private LinearLayout actionRow;
    private LinearLayout bottomPanel;
    private Order currentOrder;
    private View completePanel;
    private TextView ordersText;
    private TextView receivedTotal;
    private EditText amountField;
    private LinearLayout actionPanel2;
    private LinearLayout filterPanel;
    private String cardNumber;
    private EditText amountInput;
    /**
     * Static and shared; handleAction type 3 clears it at the start of each multi-select round.
     */
    private static List<Order> selectedOrders;
    private BottomSheetBehavior bottomSheet;
    private int selectedIndex;
    private List<Merchant> merchants = new ArrayList<>();
    /**
     * Replaced by each downloaded icon at twice its size.
     */
    private Bitmap riderBitmap = null;
    private String subLocality;
    private String locality;
    private double amountValue = 0;
    private ArrayList<ScanOrder> scanOrders;
    private String printNote = "";
    private String paymentToken = "";
    private String cardCvv = "";
    private static String currencySymbol;
    private Bitmap logoBitmap3;
    private AppPrefs appPrefs;
    private int copyCount = 0;
    private double currentLat = 0;
    private double currentLng = 0;
    private OrderAdapter2 orderAdapter3;
    private boolean isCardVisible = false;

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        currentLocation = location;
        if (location != null) {
            requestCurrentAddress();
            requestAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            if (map != null) {
                // With no active orders the map shows only the rider, and the early return keeps
                // the route logic below from running.
                if (activeOrderCount <= 0) {
                    dismissProgress();
                    clearMapMarkers();
                    if (NetworkState.getInstance().isOnline()) loadVehicleImage();
                    else setupMap();
                    // isCardVisible makes the "no open orders" toast appear once, not on every
                    // location fix.
                    if (orderList.size() <= 0 && !isCardVisible) {
                        isCardVisible = true;
                        if (getActivity() != null && appPrefs.isJpSettings(getActivity())) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No open orders available", AppConstants.scanOrders), Toast.LENGTH_SHORT).show();
                        }
                    }

                    return;
                }

                // An index past the active count, for example 5 when only 3 orders remain, is
                // reset to the first order.
                if (selectedIndex == 0 || selectedIndex >= activeOrderCount) {
                    selectedIndex = 0;
                    if (NetworkState.getInstance().isOnline()) {
                        // needsRefresh is cleared only in the setupMap branch, so the
                        // updateOrderView branch redraws again on the next location fix.
                        if (needsRefresh) {
                            if (currentUser2 != null && currentUser2.getConfigs().getIsRouteDrawing() == 1) {
                                if (company != null && company.getIs_customer_detail_until_driver_pickup_allowed() == 1) {
                                    updateOrderView();

                                } else {
                                    needsRefresh = false;
                                    setupMap();
                                }
                            }
                        }
                    } else setupMap();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Order order = markerOrders.get(marker);
        // Markers tagged "Driver" (the rider and merchant icons) open nothing; every other
        // marker's tag is parsed as the order id it was added with.
        if (!marker.getTag().equals("Driver")) {
            long id = Long.parseLong(marker.getTag().toString());
            // The order is bound only when the mapped order's id matches the tag, and never after
            // the fragment has detached.
            if (order.getId() == id && getActivity() != null) {
                bindOrder(order);
            }
        }
        // Returning false lets the map run its default handling as well, so the info window opens
        // and the camera centres on the marker.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while paused and restart in onResume.
        removeLocationUpdates();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLabels();
        // The receiver is registered for the "pushNotification" action each time the fragment
        // resumes.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(gatewayReceiver,
                new IntentFilter("pushNotification"));
        startLocationTracking();
        if (mapView != null) {
            mapView.onResume();
        }
        getView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == skipSpinner && appPrefs.isHelpStatus(getActivity())) {
            detachSpinner(skipSpinner);
            getMainActivity().showSkipButton(skipSpinner, ReceiptUtil.translateHint("Skip", AppConstants.scanOrders));
        }
        // Returning false leaves the touch unconsumed, so the spinner still opens normally.
        return false;
    }

    @Override
    public void showTitle() {
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    public void requestAccessCode(String text, int key, int maxLength, String type) {
        // The parameters are copied into finals so the callback can read them, and they pass to
        // startPaymentSession in the same order.
        final String bindData = text;
        final int digitCount = key;
        final int inputPosition = maxLength;
        final String remark = type;
        // The progress dialog is posted to the UI thread so this method can be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });
        getPrinterHelper().fetchAccessCode(currentOrder.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                if (success && result != null) {
                    try {
                        JSONObject body = new JSONObject(result.toString());
                        String accessCode = body.getString("access_code");
                        // Spaces are removed before the session starts, so "1234 5678" becomes
                        // "12345678".
                        String formattedCode = bindData.replace(" ", "").trim();
                        startPaymentSession(formattedCode, digitCount, inputPosition, remark, accessCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class BarcodeLookupTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                dismissProgress();
                Bitmap original = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas canvas = new Canvas(original);
                // -1 is opaque white, so transparent pixels print as white rather than black.
                canvas.drawColor(-1);
                canvas.drawBitmap(result, 0.0f, 0.0f, null);
                Bitmap qrBitmap = scaleBitmapToReceipt(original);
                try {
                    ReceiptUtil.buildTrackingBitmap(getActivity(), qrBitmap, currentOrder);
                    BitmapScaler scaler = new BitmapScaler();
                    Bitmap logo = scaler.withCaption(scaler.resize(logoBitmap3, 200), ((Company) currentOrder.getOrder_company().get(0)).getFullName(), 20);
                    String details = ReceiptUtil.packageDetails(currentOrder);
                    // The caption below the code is the order's tracking number, with the code
                    // resized to 375 and the logo to 200.
                    Bitmap qr = scaler.withCaption(scaler.resize(original, 375), currentOrder.getTracking_no(), 20);
                    // The receipt prints only when printerReady is set; otherwise the bitmaps are
                    // built and dropped.
                    if (printerReady) {
                        printBitmapThenText(logo, details, qr);
                    }
                } catch (Exception e2) {
                    Log.d("PrintedData", "Exception--------------------: " + e2.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isOnline()) {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_plan;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Filtering is off, so scaling uses nearest-neighbour sampling and keeps hard edges.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    private class MerchantIconTask extends AsyncTask<String, Void, Bitmap> {
        private int index;

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[1] is the merchant's index in the merchants list, passed as a string and
            // parsed in the background.
            index = Integer.parseInt(params[1]);
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // Merchant icons are always 100 x 100 whatever the downloaded size.
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, 100, 100);
                if (merchants != null && merchants.size() > 0 && map != null) {
                    map.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(merchants.get(index).getLatitude(), merchants.get(index).getLongitude()))
                            .title(merchants.get(index).getName())
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(scaled))).setTag("Driver");
                }
            }
        }
    }

    private class RouteIconTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Old routes are cleared before the result is checked, so a failed download also
            // removes them.
            clearRoutes();
            if (result != null) {
                // The icon is drawn at double size, so a 40 x 40 image becomes 80 x 80.
                riderBitmap = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                dismissProgress();
                if (NetworkState.getInstance().isOnline() && map != null) {
                    buildRoutes();
                } else {
                    dismissProgress();
                }
            } else {
                // Without an icon the map falls back to setupMap.
                clearMapMarkers();
                setupMap();
            }
        }
    }

    private class CurrentLocationMarkerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // currentLat and currentLng are refreshed before the marker is placed at them.
                resolveCurrentLocation();
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                riderBitmap = scaled;
                if (map != null) {
                    map.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                            .title("Current Location")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(riderBitmap))).setTag("Driver");
                    // Zoom level 11 frames the area around the rider.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng), 11.0f));
                }
                clearMapMarkers();
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private class ReceiptLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // The card number is checked off the UI thread, since verify may block.
            return apiClient.verify(cardNumber);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            if (result != null) {
                // The verify result becomes the receipt note before the order is completed.
                printNote = result;
                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isOnline()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), AppConstants.scanOrders), false);
            }
        }
    }

    private class EldeNoResponseTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // amountValue is sent as Java's double text, so 10 is sent as "10.0" and 12.5 as
            // "12.5".
            return submitPayment(currentOrder.getId() + "", amountValue + "", currentOrder.getCustomer().getMobileNumber(), paymentToken, cardCvv);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String text = "Response Code: " + jsonObject.get("response_code").toString() + "\n";
                    new StringBuilder().append(text).append("Result: ").append(jsonObject.get("result").toString())
                            .append("\n");
                    jsonObject.get("transaction_id").toString();
                    // The token and CVV are cleared once a response parses, whatever the response
                    // code.
                    cardCvv = "";
                    paymentToken = "";
                    printNote = jsonObject.get("transaction_id").toString();
                    // Only response code "100" completes the order; every other code only shows a
                    // toast.
                    if (jsonObject.get("response_code").toString().equalsIgnoreCase("100")) {
                        completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("800") || jsonObject.get("response_code").toString().equalsIgnoreCase("700")) {
                        // A duration of 1 equals Toast.LENGTH_LONG.
                        Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("801")) {
                        Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("802")) {
                        Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("803")) {
                        Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("804")) {
                        Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("805")) {
                        Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("806")) {
                        Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("807")) {
                        Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", 1).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("808")) {
                        Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", 1).show();
                    } else {
                        Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", 1).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class SignatureBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap bmOverlay = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                // Widths over 200 are scaled down before the white background is drawn.
                if (bmOverlay.getWidth() > 200) {
                    bmOverlay = ReceiptUtil.scaleBitmap(bmOverlay, 200);
                }
                Canvas canvas = new Canvas(bmOverlay);
                canvas.drawColor(-1);
                canvas.drawBitmap(result, 0.0f, 0.0f, null);
                // The new logo replaces logoBitmap3, which BarcodeLookupTask resizes for receipts.
                logoBitmap3 = bmOverlay;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The previous logo is recycled before the download, so logoBitmap3 stays null until
            // onPostExecute sets it.
            if (logoBitmap3 != null && !logoBitmap3.isRecycled()) {
                logoBitmap3.recycle();
                logoBitmap3 = null;
            }
        }
    }

    private class OrderMarkerImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                riderBitmap = scaled;
                scaled.getWidth();
                // Falls back to the bundled bike drawable if scaling yields no bitmap.
                if (riderBitmap == null) {
                    riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                dismissProgress();
                clearRoutes();
                if (NetworkState.getInstance().isOnline()) {
                    // The route is drawn only when online, between originLatLng and
                    // destinationLatLng for the selected order.
                    drawRoute(originLatLng, destinationLatLng, selectedOrder, map);
                } else {
                    dismissProgress();
                }
            } else {
                clearMapMarkers();
                setupMap();
            }
        }
    }

    public void handleAction(int type) {
        // Type 100 is ignored while loading is set or once the fragment has detached.
        if (type == 100) {
            if (!loading && getActivity() != null) {
                selectedIndex = 0;
                // The static print counter is reset so the next receipt run starts at zero.
                ReceiptUtil.printCount = 0;
                toggleBottomSheet();
                actionPanel2.setVisibility(View.GONE);
                getPrinterHelper().registerListeners(this, this);
                // needsRefresh lets the next location fix redraw the route.
                needsRefresh = true;
            }

        } else if (type == 1) {
            if (filterPanel != null) {
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.setVisibility(View.GONE);
                } else {
                    filterPanel.setVisibility(View.VISIBLE);
                }
            }

        } else if (type == 2) {
            // Scanning starts only if camera permission is already granted; ensureCameraPermission
            // decides that.
            if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {
                getMainActivity().setActiveFragment(null);
                scanBarcode103();
            }
        } else if (type == 3) {
            // Multi-select needs at least one order and the completion panel inflated.
            if (orderList.size() > 0 && completePanel != null) {
                multiSelectMode = 1;
                if (selectedOrders != null && selectedOrders.size() > 0) {
                    // Selections left over from an earlier multi-select round are dropped.
                    selectedOrders.clear();
                }
                // The count and total start at 0 and 0.0, converted to ASCII digits when the
                // currency is Arabic.
                ordersText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", AppConstants.scanOrders));
                receivedTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));
                actionRow.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                // The shared signature is cleared so an earlier signature never carries into the
                // batch.
                signaturePad.clear();
                completePanel.setVisibility(View.VISIBLE);
                actionPanel2.setVisibility(View.GONE);
                if (orderAdapter3 != null) {
                    orderAdapter3.notifyDataSetChanged();
                }
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                String msgSelect = ReceiptUtil.translateLabelFromList("Select multiple orders", AppConstants.scanOrders);
                Toast.makeText(getActivity(), msgSelect, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAddressResolved(String address) {
        // Only the first two comma parts are kept, so "Area, City, Country" gives "Area" and
        // "City".
        if (address.contains(",")) {
            String[] parts = address.split(",");
            subLocality = parts[0].trim();
            locality = parts[1].trim();
        } else {
            // An address without a comma becomes the sub-locality with an empty locality.
            subLocality = address;
            locality = "";
        }
    }

    @Override
    public void handleBack() {
        // -1 means no order is selected in the list, so back leaves the screen.
        if (OrderListAdapter.selectedPosition == -1) {
            if (getActivity() != null) {
                getMainActivity().setActiveFragment(null);
                getActivity().onBackPressed();
            }
        } else if (bottomSheet.getState() == 3) {
            // collapse the expanded sheet before leaving
            bottomSheet.setState(4);
        } else if (getActivity() != null) {
            // The selection is reset before leaving so the list opens with nothing selected.
            OrderListAdapter.selectedPosition = -1;
            getMainActivity().setActiveFragment(null);
            getActivity().onBackPressed();
        }
    }

    public void submitCardPayment(String cvTxt, String binTxt) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getPrinterHelper().requestCardPayment(currentOrder.getId(), cvTxt, binTxt, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                // The receipt note is the transaction_id inside the response's "result" object.
                if (success && result != null) {
                    try {
                        JSONObject payResponse = new JSONObject(result.toString());
                        JSONObject resultData = payResponse.getJSONObject("result");
                        printNote = resultData.getString("transaction_id");
                        completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
