package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SkipReason;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.callback.ResultCallback;
import app.imaging.BitmapScaler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.PaymentListener;
import app.listeners.ListCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderClickListener;
import app.listeners.ActionCallback;
import app.orders.OrderListAdapter;
import app.payment.PaymentVerifier;
import app.actions.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener,
        AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener, ItemClickListener,
        GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>,
        OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    private GoogleMap googleMap;
    private EditText amountInput;
    private int currentIndex2 = 0;
    private SignaturePad signaturePad;
    private EditText noteField;
    private Order currentOrder;
    private BottomSheetBehavior bottomSheet;
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private OrderListAdapter adapter;
    private Bitmap driverIcon = null;
    private List<SkipReason> skipReasons;
    private ArrayList<String> groupKeys;
    private LatLng originLatLng, destinationLatLng;
    private static List<Order> routeOrders;
    private Bitmap logoBitmap2;
    private Order currentOrder2;
    private String clientToken;
    private double amount = 0.0;
    private String transactionId = "", paymentToken = "", cardCode = "";
    private double driverLatitude = 0.00, driverLongitude = 0.00;
    private PaymentVerifier apiClient;



    @Override
    public void onAddressResolved(String addr) {
        // Only the text before the first comma becomes the grouping key, so addresses that share a
        // first segment fall into one group. Keys are appended in callback order and index i is
        // later read as routeOrders index i, so addresses must arrive in routeOrders order.
        if (addr.contains(",")) {
            String[] arr = addr.split(",");
            groupKeys.add(arr[0].trim());
        } else {
            groupKeys.add(addr);
        }
        // Once every order has a resolved address, group order indices by address and place their markers
        if (routeOrders.size() == groupKeys.size()) {
            // The check is for equality, so markers are placed once per filling of groupKeys.
            // Extra callbacks without clearing the list make the sizes differ and place nothing.
            Map<String, List<Integer>> groupedOrders = new HashMap<>();
            for (int i = 0; i < groupKeys.size(); i++) {
                // Keys ["A","B","A"] give {A:[0,2], B:[1]}.
                if (groupedOrders.get(groupKeys.get(i)) != null) {
                    List<Integer> ids = groupedOrders.get(groupKeys.get(i));
                    ids.add(i);
                    groupedOrders.put(groupKeys.get(i), ids);
                } else {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(i);
                    groupedOrders.put(groupKeys.get(i), ids);
                }
            }
            // HashMap iteration order is unspecified, so groups are drawn in no fixed order.
            // Grouping does not merge markers: each order still gets its own marker at its own
            // coordinates.
            for (String key : groupedOrders.keySet()) {
                List<Integer> ids = groupedOrders.get(key);
                for (int i = 0; i < ids.size(); i++) {
                    double lat = routeOrders.get(ids.get(i)).getCreate_order_lat();
                    double lng = routeOrders.get(ids.get(i)).getCreate_order_lng();
                    com.google.android.gms.maps.model.LatLng loc = new com.google.android.gms.maps.model.LatLng(lat, lng);
                    MarkerOptions handle = new MarkerOptions().position(loc).title("Order # : " + routeOrders.get(ids.get(i)).getIdOrMId() + " (Open)")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.open_order));
                    Marker marker = googleMap.addMarker(handle);
                    // The "Open" tag separates order markers from the "Driver" marker.
                    // markerOrders maps each marker back to its order.
                    marker.setTag("Open");
                    markerOrders.put(marker, routeOrders.get(ids.get(i)));
                }
            }
        }
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_plan_mpickup_new;
    }

    @Override
    public void handleBackPressed() {
        // -1 means no order is selected. selectedPosition is static on the adapter, so it is
        // shared with every adapter instance.
        if (OrderListAdapter.selectedPosition == -1) {
            if (getActivity() != null) {
                getMainActivity().setBackPressHandler(null);
                getActivity().onBackPressed();
            }
        } else {
            // With a selection, the first back press collapses an expanded sheet. A later press
            // clears the selection and leaves.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                if (getActivity() != null) {
                    // Reset before leaving so the next screen using the adapter starts with
                    // nothing selected.
                    OrderListAdapter.selectedPosition = -1;
                    getMainActivity().setBackPressHandler(null);
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Downloads the image at params[0], doubles it into driverIcon, then routes from originLatLng
     * to destinationLatLng for currentOrder2 when online. On failure it clears order markers and
     * redraws the map.
     */
    private class PickupIconTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap resized = scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                driverIcon = resized;
                int width = driverIcon.getWidth();
                if (driverIcon == null) {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                dismissProgress();
                refreshSelectedOrder();
                if (NetworkState.getInstance().isConnected()) {
                    drawRouteToOrder(originLatLng, destinationLatLng, currentOrder2, googleMap);
                } else {
                    dismissProgress();
                }
            } else {
                clearOrderMarkers();
                refreshMap();
            }
        }

    }
    /**
     * Both sizes are exact targets, not limits, so aspect ratio is whatever the caller passes.
     * Filtering is off, so pixels are sampled without smoothing. A 40x30 image with doubled sizes
     * becomes 80x60.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxSize, int maxSizeH) {
        return Bitmap.createScaledBitmap(bm, maxSize, maxSizeH, false);
    }
    private class DriverMarkerTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                updateDriverLocation();
                Bitmap resized = scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                driverIcon = resized;
                if (googleMap != null) {
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                            .title("Current Location")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(driverIcon)));
                    marker.setTag("Driver");
                    // Zoom level 11 around the driver position.
                    googleMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(
                                    new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude), 11));
                }
                clearOrderMarkers();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * refreshSelectedOrder runs whether or not the download succeeded.
     */
    private class PickupMarkerTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            refreshSelectedOrder();
            if (result != null) {
                Bitmap resized = scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                driverIcon = resized;
                dismissProgress();
                if (NetworkState.getInstance().isConnected() && googleMap != null) {
                    buildRouteSegments();
                } else {
                    dismissProgress();
                }
            } else {
                clearOrderMarkers();
                refreshMap();
            }
        }

    }

    /**
     * Builds and prints a receipt from a downloaded image, the logo in logoBitmap2 and
     * currentOrder.
     */
    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                dismissProgress();
                // The image is copied onto a same-sized white canvas so transparent pixels come
                // out white.
                Bitmap mutableBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas canvas = new Canvas(mutableBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                Bitmap receiptBitmap = scaleBitmapToReceipt(mutableBitmap);
                try {
                    ReceiptUtil.buildTrackingBitmap(getActivity(), receiptBitmap, currentOrder);
                    BitmapScaler scaler = new BitmapScaler();
                    Bitmap scaledLogo = scaler.resize(logoBitmap2, 200);
                    // Takes the company name from the first entry of getOrder_company. An empty
                    // list throws, and the catch below only logs it.
                    Bitmap labeledLogo = scaler.addLabel(scaledLogo, ((Company) currentOrder.getOrder_company().get(0)).getFullName(), 20);
                    String packageDetails = ReceiptUtil.packageDetails(currentOrder);
                    // The receipt bitmap was already built from the unresized copy. From here
                    // mutableBitmap holds the resized version used for the printed image.
                    mutableBitmap = scaler.resize(mutableBitmap, 375);
                    Bitmap finalBitmap = scaler.addLabel(mutableBitmap, currentOrder.getTracking_no(), 20);
                    // When printerReady is false, everything above is still built but nothing is
                    // printed.
                    if (printerReady)
                        printBitmapThenText(labeledLogo, packageDetails, finalBitmap);
                } catch (Exception e) {
                    // Every failure in this block is logged at debug level and nothing is shown to
                    // the user.
                    Log.d("PrintedData", "Exception--------------------" + ": " + e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        }

    }

    /**
     * Fills logoBitmap2, which ReceiptPrintTask later uses as the receipt logo.
     */
    private class SignatureBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap mutableBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                if (mutableBitmap.getWidth() > 200)
                    mutableBitmap = ReceiptUtil.resizeToWidth(mutableBitmap, 200);
                Canvas canvas = new Canvas(mutableBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                logoBitmap2 = mutableBitmap;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recycled on the UI thread before the download starts. logoBitmap2 stays null until
            // onPostExecute sets it.
            if (logoBitmap2 != null && (!logoBitmap2.isRecycled())) {
                logoBitmap2.recycle();
                logoBitmap2 = null;
            }
        }

    }

    /**
     * Verifies clientToken off the main thread. A non-null transaction id completes the order;
     * null only dismisses progress.
     */
    private class PaymentRequestTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            return apiClient.verifyToken(clientToken);
        }

        @Override
        protected void onPostExecute(String transId) {
            super.onPostExecute(transId);
            dismissProgress();
            if (transId != null) {
                transactionId = transId;
                completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), AppConstants.scanOrders), false);
            }
        }
    }

    private class PaymentResponseTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Order id and amount are sent as strings: 12.5 becomes "12.5" and 10 becomes "10.0".
            return buildPayPalPayload("" + currentOrder.getId(), "" + amount, currentOrder.getCustomer().getMobileNumber(), paymentToken, cardCode);
        }

        @Override
        protected void onPostExecute(String response) {
            dismissProgress();
            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String result = "";
                    try {
                        // get throws JSONException when a key is absent. A missing response_code,
                        // result or transaction_id jumps to the catch with no toast, and cardCode
                        // and paymentToken keep their values.
                        result += "Response Code: " + jObj.get("response_code").toString() + "\n";
                        result += "Result: " + jObj.get("result").toString() + "\n";
                        String transaction_id = jObj.get("transaction_id").toString();
                        // Card code and token are cleared once a transaction_id is present,
                        // whatever the outcome.
                        cardCode = "";
                        paymentToken = "";
                        transactionId = jObj.get("transaction_id").toString();
                        // Only "100" completes the order. "700" and "800" share one message, and
                        // any unlisted code gets the generic failure text.
                        if (jObj.get("response_code").toString().equalsIgnoreCase("100")) {
                            completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("800") || jObj.get("response_code").toString().equalsIgnoreCase("700")) {
                            Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("801")) {
                            Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("802")) {
                            Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("803")) {
                            Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("804")) {
                            Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("805")) {
                            Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("806")) {
                            Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("807")) {
                            Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("808")) {
                            Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
