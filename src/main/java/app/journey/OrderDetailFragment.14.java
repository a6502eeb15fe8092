package app.journey;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.order.WalletFragment;
import app.callback.ResultCallback;
import app.events.ActionListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.ItemClickListener;
import app.listeners.PaymentListener;
import app.listeners.DialogListener;
import app.listeners.ActionCallback;
import app.listeners.OrderClickListener;
import app.adapters.GatewaySpinnerAdapter;
import io.card.payment.CardIOActivity;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener , View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2 , View.OnTouchListener{
    private static final String TAG = "OrderDetail";
    private MapView mapView;
    private GoogleMap map;
    private Order selectedOrder;
    /**
     * Static, so these lists are shared by every instance of the fragment and outlive any single
     * one.
     */
    private static List<Order> orderList;
    private static List<Order> cachedOrders;
    private List<VehicleType> vehicleTypes;
    private Vibrator v;
    private Company company;
    private String currentAddress;

    public static final int VIEW_ALL = 1;
    private static int currentOrderIndex;
    /**
     * When this equals VIEW_ALL, taps on orders toggle selection rather than opening the order.
     */
    public static int multiSelectMode = 0;
    // 1 while the bottom sheet is expanded, 0 otherwise
    private static int sheetExpanded;
    private static List<Order> allOrders;
    private LatLng originLatLng;
    private LatLng currentLatLng;
    private User currentUser;
    private boolean needsRefresh;
    private LatLng destinationLatLng;
    private ArrayList<ScanOrder> scanOrders;
    private LinearLayout cashPanel;
    private AppPrefs dataHelper;
    private GatewaySpinnerAdapter gatewayAdapter;
    private int activeOrderCount;

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and it is also what
     * stops the vibration. v must be set before this is called. The sound plays once.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_order_dialog, null);
        alertDialog.setView(dialogView);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.text_title);
        TextView messageTv = (TextView) dialogView.findViewById(R.id.text_dialog);
        messageTv.setText(message);
        Button okayBtn = (Button) dialogView.findViewById(R.id.btn_dialog);
        final AlertDialog dialog = alertDialog.create();
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v.cancel();
                dialog.dismiss();

            }
        });
        dialog.show();
        Uri uri = Uri.parse("android.resource://"+getActivity().getPackageName()+"/2131820606");
        Ringtone r = RingtoneManager.getRingtone(getActivity(), uri);
        r.play();
        // Values alternate off and on in milliseconds, starting with a 60 ms pause. One full pass
        // lasts 60+120+...+480 = 2160 ms, and each repeat from index 1 lasts 2100 ms.
        long[] pattern = { 60, 120, 180, 240, 300, 360, 420, 480 };
        // keeps repeating from index 1 until the dialog is dismissed
        v.vibrate(pattern, 1);
    }



    /**
     * Only stores the address; nothing is redrawn.
     */
    @Override
    public void onAddressResolved2(String address) {
            currentAddress = address;
    }

    private BottomSheetBehavior bottomSheet;
    private LinearLayout detailsLayout;
    private LinearLayout actionPanel2;
    private boolean isRefreshing = false;
    private List<Customer> customers = new ArrayList<>();


    /**
     * In VIEW_ALL mode a tap toggles the order's selection instead of opening it. Otherwise the
     * tapped order becomes the selected one and its details are shown.
     */
    @Override
    public void onOrderSelected(Order order, int position, int indexId) {
        if (multiSelectMode != VIEW_ALL) {
            selectedOrder = order;
            detailsLayout.setVisibility(View.VISIBLE);

            markerCount = position;

            bindOrder(order);
            // When route drawing is off and help status is set, a hint is shown instead of the
            // map. When route drawing is on, or there is no user, the map is shown only for orders
            // whose fulfilment was accepted.
            if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                if (dataHelper.isHelpStatus(getActivity())) {
                    String scan = ReceiptUtil.translateHint("Verify", AppConstants.scanOrders);
                    getMainActivity().showMessage(cashPanel, scan);
                } else {
                    showOrderOnMap(selectedOrder);
                }
            } else {
                if (selectedOrder != null && selectedOrder.getIs_accepted_fullfilment_order() == 1) {
                    showOrderOnMap(selectedOrder);
                }
            }
        } else {
            // For an accepted company, only orders that are both accepted and arrived can be
            // toggled. Otherwise the first unmet step is reported, in the order accept, arrive,
            // pickup. Without an accepted company, any order toggles.
            if (company != null && company.getIs_accepted() == 1) {
                if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                    toggleOrderSelection(order);
                } else if (order.getIs_accepted_fullfilment_order() == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please accept order first", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_arrived() == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please arrive order first", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_pickup() == 0 ) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please pickup order first", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                }
            } else {
                    toggleOrderSelection(order);
                }
        }
    }

    /**
     * Item and position are ignored; every click starts a barcode scan.
     */
    @Override
    public void onOrderItemClick(OrderItem item, int position) {
            scanBarcode102();
    }

    /**
     * Linear search over a copy of the company's packing units. The first matching id wins.
     * Returns "" when the company is null or no id matches.
     */
    public String getPackingUnitName(long packing_unit_id) {
        if (company != null) {
            ArrayList<InventoryPackingUnit> invPackList = new ArrayList<>();
            invPackList.addAll(company.getPacking_units());
            for (int i = 0; i < invPackList.size(); i++) {
                if (invPackList.get(i).getId() == packing_unit_id) {
                    return invPackList.get(i).getName();
                }
            }
        }
        return "";
    }



    /**
     * Blocking network read, so it must run off the main thread, as RouteIconTask does. Returns
     * null on IOException or when the stream cannot be decoded as an image.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection con = (HttpURLConnection) conn;
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
                bm = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Any state other than expanded, including collapsed, hidden or dragging, moves the sheet to
     * expanded. sheetExpanded is kept in step with it.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetExpanded = 1;
        } else {
            sheetExpanded = 0;
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Downloads the vehicle icon off the main thread, then on the main thread doubles its size and
     * builds routes. If the download fails, it falls back to a plain map.
     */
    private class RouteIconTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            showProgress();
            if (bm != null) {
                // Doubles both sides; for example, a 48x48 icon becomes 96x96.
                bm = scaleBitmap(bm, bm.getWidth() * 2, bm.getHeight() * 2);
                riderBitmap = bm;
                dismissProgress();
                if (NetworkState.getInstance().isConnected() && map != null) {
                    buildRoutes();
                } else {
                    dismissProgress();
                }
            } else {
                clearMapMarkers();
                setupMap();
            }
        }
    }

    private Bitmap riderBitmap = null;
    /**
     * map is assigned only inside the callback, so code that reads map earlier sees null. A
     * courier company, or a null company, gets only the style and the marker listener.
     */
    public void loadMap() {

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
             map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
            map.setOnMarkerClickListener(OrderDetailFragment.this);
                if (NetworkState.getInstance().isConnected()) {
                    showProgress();
                    if(company != null) {
                        if(company.getIsCourier()!=1){
                            if (needsRefresh) {
                                configureMap(map);
                                drawDriverMarkers();
                            } else {
                                selectFirstOrder();
                            }
                        }
                    }

                } else {
                    // Offline, the base map is drawn only once a current position is known.
                    if (currentLatLng != null) {
                        setupMap();
                    }
                }

            }
        });

    }

    private double currentLat = 0.0;
    private double currentLng = 0.0;
    private int markerCount = 1;
    /**
     * Precondition: map must be non-null, since the empty-list branch calls map.clear(). The icon
     * comes from the first order's truck vehicle type, then the first known vehicle type, then the
     * bundled default.
     */
    public void updateOrderView() {
        if (orderList.size() > 0) {
            if (needsRefresh) {
                configureMap(map);
                // Cleared after one use so configureMap runs only once per refresh.
                needsRefresh = false;
            }
            showProgress();
            if (NetworkState.getInstance().isConnected()) {
                if (orderList.size() > 0) {
                    currentOrderIndex = 0;
                    // The default icon is set first, so it stays in place whenever no download is
                    // started.
                    riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
                    if (orderList.get(0).getDeliverBy() != null && orderList.get(0).getDeliverBy().getTruck() != null) {
                        VehicleType  vehicleType = orderList.get(0).getDeliverBy().getTruck().getVehicleType();
                        if (vehicleType != null && vehicleType.getImage().contains("http")) {
                            RouteIconTask task = new RouteIconTask();
                            task.execute(vehicleType.getImage());
                        } else {
                            buildRoutes();
                        }

                    } else if (vehicleTypes.size() > 0) {
                        VehicleType vehicleType = vehicleTypes.get(0);
                        if (vehicleType != null && vehicleType.getImage().contains("http")) {
                            RouteIconTask task = new RouteIconTask();
                            task.execute(vehicleType.getImage());
                        } else {
                            buildRoutes();
                        }
                    } else {
                        buildRoutes();
                    }
                }
            } else {
                dismissProgress();
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                loadVehicleImage();
            }
        } else {
            dismissProgress();
            map.clear();
            if (NetworkState.getInstance().isConnected()) {
                loadVehicleImage();
            } else{
                setupMap();
            }
            // The empty-orders toast appears only when allOrders is empty too and the setting is
            // enabled.
            if (allOrders.size() <= 0) {
                if(dataHelper.isJpSettings(getActivity())){
                    String jp_message = ReceiptUtil.translateLabelFromList("No open orders available", AppConstants.scanOrders);
                    Toast.makeText(getActivity(), jp_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The result comes back with request code 1002. Expiry and CVV are required; the postal code
     * is not.
     */
    public void startCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, 1002);
    }
    /**
     * The clicked string is treated as a transaction id and submitted with a fixed gateway label.
     */
    @Override
    public void onItemClick(String transactionId) {
        submitCardPayment(transactionId , "Square");
    }

    /**
     * The list argument is ignored; orders are reloaded from settings. Index ids are 1-based, so
     * the third order gets 3. The selected order is swapped for the freshly loaded instance with
     * the same id, so the details show current data.
     */
    @Override
    public void onResult(List<Order> list, boolean status, String message) {
        cachedOrders = getSettingsData().getCachedOrders();
        refreshOrderLists();
        for (int mm = 0; mm < orderList.size(); mm++) {
            orderList.get(mm).setIndexId(mm + 1);
        }

        for (int mm = 0; mm < allOrders.size(); mm++) {
            if (selectedOrder != null && selectedOrder.getId() == allOrders.get(mm).getId()) {
                allOrders.get(mm).setIndexId(mm + 1);
                selectedOrder = allOrders.get(mm);
                bindOrder(selectedOrder);
            }

        }
        activeOrderCount = orderList.size();
        // Orders are sorted here only when offline.
        if (!NetworkState.getInstance().isConnected()) {
            sortOrders(ReceiptUtil.printCount);
        }
    }

    /**
     * Draws the route for one order from the driver's last known point to a destination chosen by
     * company type and order state. currentLat and currentLng stay at 0.0 until a location is
     * known, so the origin can be (0, 0). Coordinate strings that are present but not numeric make
     * Double.parseDouble throw NumberFormatException.
     */
    public void showOrderOnMap(Order order) {
        dismissProgress();
        clearMapMarkers();
        if (needsRefresh) {
            if (map != null) {
                configureMap(map);
                needsRefresh = false;
            }
        }
        if (!hasInvalidCoordinates(order)) {
            if (NetworkState.getInstance().isConnected()) {
                resolveCurrentLocation();
                // route goes from the driver's position to the pickup or drop-off point of the order
                if (order.getOrder_company() != null && order.getOrder_company().size() > 0 && order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") | order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lng = 0.0;
                    double lat = 0.0;
                    // For On Demand and Fullfillment orders, a picked-up order heads to the
                    // create-order point and one not picked up heads to the first order company.
                    // If neither case applies, the destination stays (0, 0).
                    if (order.getIs_order_pickup() == 1) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) {
                        lat = Double.parseDouble(order.getOrder_company().get(0).getLatitude());
                        lng = Double.parseDouble(order.getOrder_company().get(0).getLongitude());
                    }
                    destinationLatLng = new LatLng(lat, lng);

                } else if (company != null && ( company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))  ) {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lat = 0.0;
                    double lng = 0.0;
                    // is_redeliver 0 targets the create-order point and 1 the pickup point. Any
                    // other value uses the receiver point, falling back to the customer's point
                    // only when the value is 2 and to 0.0 otherwise.
                    if (order.getIs_redeliver() == 0) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_redeliver() == 1) {
                        lat = order.getPickup_latitude()!= null && !order.getPickup_latitude().isEmpty() ? Double.parseDouble(order.getPickup_latitude()) : Double.parseDouble("0.0");
                        lng =  order.getPickup_longitude()!= null && !order.getPickup_longitude().isEmpty() ? Double.parseDouble(order.getPickup_longitude()) : Double.parseDouble("0.0");
                    } else {
                        lat = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ? Double.parseDouble(order.getReceiver_latitude()) : order.getIs_redeliver() == 2 ?  order.getCustomer().getLatitude() : Double.parseDouble("0.0");
                        lng = order.getReceiver_longitude()!= null && !order.getReceiver_longitude().isEmpty() ? Double.parseDouble(order.getReceiver_longitude()):  order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : Double.parseDouble("0.0");
                    }
                    destinationLatLng = new LatLng(lat, lng);


                }else {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lat = 0.0;
                    double lng = 0.0;
                    if (order.getIs_redeliver() == 0) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_redeliver() == 1) {
                        lat = order.getPickup_latitude()!= null && !order.getPickup_latitude().isEmpty() ? Double.parseDouble(order.getPickup_latitude()) : Double.parseDouble("0.0");
                        lng =  order.getPickup_longitude()!= null && !order.getPickup_longitude().isEmpty() ? Double.parseDouble(order.getPickup_longitude()) : Double.parseDouble("0.0");
                    } else if (order.getIs_redeliver() == 2) {
                        lat = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ? Double.parseDouble(order.getReceiver_latitude()) : order.getIs_redeliver() == 2 ?  order.getCustomer().getLatitude() : Double.parseDouble("0.0");
                        lng = order.getReceiver_longitude()!= null && !order.getReceiver_longitude().isEmpty() ? Double.parseDouble(order.getReceiver_longitude()):  order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : Double.parseDouble("0.0");
                    }

                    destinationLatLng = new LatLng(lat, lng);
                }
                showProgress();
                // A rider icon that is already loaded is reused, so selecting another order does
                // not download it again. Only an image string containing "http" is fetched.
                // Anything else uses a bundled drawable.
                if (order.getDeliverBy() != null && order.getDeliverBy().getTruck() != null) {
                    VehicleType vehicleType = order.getDeliverBy().getTruck().getVehicleType();
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        if (riderBitmap != null) {
                            if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                drawRoute(originLatLng, destinationLatLng, order, map);
                            }
                        } else {
                            OrderMarkerImageTask task = new OrderMarkerImageTask();
                            task.execute(vehicleType.getImage());
                        }

                    } else {
                        riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRoute(originLatLng, destinationLatLng, order, map);
                        }
                    }

                } else if (vehicleTypes.size() > 0) {
                    VehicleType vehicleType = vehicleTypes.get(0);
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        if (riderBitmap != null) {
                            if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                drawRoute(originLatLng, destinationLatLng, order, map);
                            }
                        } else {
                            OrderMarkerImageTask task = new OrderMarkerImageTask();
                            task.execute(vehicleType.getImage());
                        }

                    } else {
                        riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRoute(originLatLng, destinationLatLng, order, map);
                        }
                    }
                } else {
                    riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRoute(originLatLng, destinationLatLng, order, map);
                    }
                }
            } else {
                dismissProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                loadVehicleImage();
            }
        } else {
            loadVehicleImage();
        }

    }

    /**
     * A transaction id counts as a finished payment unless it is null, empty or exactly one space;
     * other whitespace-only ids still count. isRefreshing lets that path run only once per
     * fragment instance, because nothing here sets it back to false.
     */
    @Override
    public void onComplete(boolean status, String transactionId) {
        Log.d(TAG, "-----------------------------onComplete call: " + transactionId);
        if (!isRefreshing  && transactionId !=null  && !transactionId.isEmpty() && !transactionId.equalsIgnoreCase(" ")  ) {
            isRefreshing  = true;
            Toast.makeText(BaseApplication.getInstance(), transactionId, Toast.LENGTH_SHORT).show();
            getMainActivity().selectTab(1);
            getAppActivity().showFragment(WalletFragment.newInstance(true), false, true);
        } else {
            cachedOrders = getSettingsData().getCachedOrders();
            refreshOrderLists();
            if (getActivity() != null) {
                if(orderList.size()!=0){
                    // Clearing first keeps repeated calls from stacking duplicate customers.
                    if(customers!=null){
                        customers.clear();
                    }
                    customers.addAll(dataHelper.getOrderCustomers());
                    for (int mm = 0; mm < orderList.size(); mm++) {
                        orderList.get(mm).setIndexId(mm + 1);
                        orderList.get(mm).setCustomer(findCustomerByOrderId(orderList.get(mm).getId()));
                    }
                    for (int mm = 0; mm < allOrders.size(); mm++) {
                        allOrders.get(mm).setIndexId(mm + 1);
                        allOrders.get(mm).setCustomer(findCustomerByOrderId(allOrders.get(mm).getId()));
                        if (selectedOrder != null && selectedOrder.getId() == allOrders.get(mm).getId()) {
                            selectedOrder = allOrders.get(mm);
                            bindOrder(selectedOrder);
                        }
                    }
                }else{
                    toggleBottomSheet();
                    actionPanel2.setVisibility(View.GONE);
                }
                // Sorting here runs whether or not the device is online, unlike onResult.
                sortOrders(ReceiptUtil.printCount);
            }
        }
    }
    /**
     * The override taking a Throwable dismisses progress and shows a translated failure message.
     * The c override passes the id from its transaction to submitCardPayment with a fixed gateway
     * label. The b override does nothing.
     */
    public void startPayment (y1.b_2 cardInfo , String transactionId){
        y1.c_2 req = new y1.c_2();
        req.n(transactionId);
        req.o(cardInfo);
        r1.b_2.a(getActivity(), req, new r1.a.a_2() {
            @Override
            public void a(Throwable error, r1.g_2 transaction) {
                dismissProgress();
                String jp_message = ReceiptUtil.translateLabelFromList("Transaction Failed. Please try an other payment option",AppConstants.scanOrders);
                Toast.makeText(getActivity(), jp_message , Toast.LENGTH_LONG).show();
            }

            @Override
            public void b(r1.g_2 transaction) {

            }

            @Override
            public void c(r1.g_2 transaction) {
                submitCardPayment(transaction.b(), "Paystack");
            }

        });
    }

}
