package app.journey;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.actions.ActionListener;
import app.adapters.AcceptOrderAdapter;
import app.adapters.OrderAdapter2;
import app.adapters.StoreSummaryAdapter;
import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.ListCallback;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.maps.android.PolyUtil;
import com.google.maps.model.DirectionsResult;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.StoreProductSummary;
import com.bellevan.app.square.ChargeDialogController;
import com.bellevan.app.square.ChargeHandler;
import java.util.HashMap;
import java.util.List;

public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>,
        OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    private Company company;
    private List<SkipReason> skipReasons;
    private static List<Order> selectedOrders;
    private HashMap<Marker, Store> storeMarkers = new HashMap<>();
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private static List<Store> stores;
    private OrderAdapter2 orderAdapter;
    private static List<StoreProductSummary> storeProductSummaries;
    private RecyclerView itemsList;
    private StoreSummaryAdapter itemsAdapter;
    private boolean actionPending;
    private static boolean isRouteStarted;
    private TextView totalItems;
    private TextView subTotal;
    private static String language;
    private static List<Order> routeOrders;
    private static int markerIndex;
    private String markerTitle = "";
    private Bitmap driverIcon = null;
    private double driverLatitude = 0.0;
    private double driverLongitude = 0.0;
    private String pickupAddress;
    private TextView storeNameView;
    private TextView itemCountView;
    private int currentIndex3;
    private ChargeDialogController squareHelper;
    private static boolean signatureEnabled = false;
    private AlertDialog alertDialog;
    private Order currentOrder2;
    private LinearLayout bottomPanel;
    private PaymentsClient paymentsClient;
    private List<Gateway> gateways;
    public static TextView itemsTotalView;
    public static TextView balanceText;
    public static int currentIndex = 0;
    private int markerPosition = 1;
    private List<OrderDistanceTime> distanceTimes;

    private void drawRoutePolylines(DirectionsResult result, GoogleMap mMap) {
        int size = result.routes.length;
        // A null map or zero routes shows a toast and draws nothing.
        if (!(size <= 0 || mMap == null)) {

            if (size > 1) {
                // Routes after the first are drawn gray and the first route is drawn blue, all at
                // zIndex 10 and width 10.
                for (int i = 1; i < size; i++) {
                    List<com.google.android.gms.maps.model.LatLng> decode = PolyUtil.decode(result.routes[i].overviewPolyline.getEncodedPath());
                    mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().color(Color.GRAY).zIndex(10.0f).jointType(JointType.DEFAULT).addAll(decode)).setWidth(10.0f);
                }
            }
            List<com.google.android.gms.maps.model.LatLng> decode = PolyUtil.decode(result.routes[0].overviewPolyline.getEncodedPath());
            mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().color(Color.BLUE).zIndex(10.0f).jointType(JointType.BEVEL).addAll(decode)).setWidth(10.0f);
        } else {
            Toast.makeText(getActivity(), "Route not found", Toast.LENGTH_LONG).show();


        }
    }

    private void drawRouteMarkers(DirectionsResult result, GoogleMap mMap) {
        // markerIndex is static and never reset here, so it counts calls across every instance of
        // this fragment. Calls one to four start numbering at offsets 0, 24, 49 and 74; from the
        // fifth call on, pos stays 0.
        markerIndex++;

        int pos = 0;

        if (markerIndex == 1) {

            pos = 0;
        } else if (markerIndex == 2) {

            pos = 24;
        } else if (markerIndex == 3) {

            pos = 49;
        } else if (markerIndex == 4) {


            pos = 74;
        }

        // A single route order always numbers from 1, whatever the call count.
        if (routeOrders.size() == 1) {
            pos = 0;
        }

                /*
                 * Sets the map marker at the driver location to show rotating direction pin
                 */

        int size = result.routes.length;
        if (!(size <= 0 || mMap == null)) {

            updateDriverLocation();
            Location markerUserLocation = new Location("");
            markerUserLocation.setLatitude(driverLatitude);
            markerUserLocation.setLongitude(driverLongitude);
            Location markerStoreLocation = new Location("");
            // Only the first route's first leg sets the bearing, so a route must have at least one
            // leg.
            markerStoreLocation.setLatitude(result.routes[0].legs[0].endLocation.lat);
            markerStoreLocation.setLongitude(result.routes[0].legs[0].endLocation.lng);
            float rotation = markerUserLocation.bearingTo(markerStoreLocation);

            if (driverIcon == null) {
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
            }
            markerTitle = result.routes[0].legs[0].startAddress;
            Marker userMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                    .title(markerTitle)
                    .anchor((float) 0.5, (float) 0.5)
                    .rotation(rotation + 60)
                    .flat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(driverIcon))
            );
            userMarker.setTag("Driver");


            // The last leg is skipped, so a route with 5 legs gets 4 numbered markers. routeOrders
            // must hold at least pos + legSize entries, or get(pos - 1) throws. For example, on
            // the third call pos starts at 49, the first marker reads "50", and it is tied to
            // routeOrders.get(49).
            int legSize = result.routes[0].legs.length - 1;
            for (int i = 0; i < legSize; i++) {
                com.google.android.gms.maps.model.MarkerOptions dMarker = new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(result.routes[0].legs[i].endLocation.lat, result.routes[0].legs[i].endLocation.lng))
                        .title((String) result.routes[0].legs[i].distance.humanReadable)
                        .anchor((float) 0.5, (float) 0.5);
                pos++;
                Marker d = mMap.addMarker(dMarker
                                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + pos)))
                );
                // Order markers are tagged with the order id and mapped in markerOrders, while the
                // driver marker is tagged "Driver". Click handling can tell them apart this way.
                d.setTag("" + routeOrders.get(pos - 1).getId());
                markerOrders.put(d, routeOrders.get(pos - 1));
            }
        }
    }

    private String readSignature(SignaturePad mSignaturePad) {
        String signature = "";
        if (signatureEnabled) {
            // An empty string is returned when signatures are disabled, the pad is null, or it has
            // not been laid out yet (width 0).
            if (mSignaturePad != null && mSignaturePad.getWidth() > 0) {
                signature = mSignaturePad.getSignatureSvg();
            }
        }
        return signature;
    }


    private void resetItemQuantities(List<OrderItem> orderItems) {
        for (int i = 0; i < orderItems.size(); i++) {

            OrderItem item = new OrderItem();
            item = orderItems.get(i);
            // Each item is changed in place. Its current quantity becomes the original quantity,
            // and edit mode is cleared.
            item.setOriginal_quantity(item.getQuantity());
            item.setEdit(false);

        }
    }

    private void toggleOrderSelection(final Order order) {
        // selectedOrders is static, so the selection is shared by every instance of this fragment.
        // When it is null, this method does nothing.
        if (selectedOrders != null) {
            double selectedTotal = 0.00;
            // Both contains and remove go through Order.equals.
            if (selectedOrders.contains(order)) {

                selectedOrders.remove(order);
            } else {

                selectedOrders.add(order);
            }

            totalItems.setText(ReceiptUtil.toEnglishIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", Labels.languageLabels));

            orderAdapter.notifyDataSetChanged();

            // The bottom panel is shown exactly while at least one order is selected.
            if (selectedOrders.size() > 0) {
                bottomPanel.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
            }


            for (int i = 0; i < selectedOrders.size(); i++) {
                /*
                 * Sums the selected orders' totals; the toggled order keeps its total as received payment
                 * */
                double paidValue = 0.00;
                try {

                    Order order2 = selectedOrders.get(i);
                    // A comma is turned into a dot before parsing, so "12,50" sums as 12.5. A
                    // total that still fails to parse is left out of the sum and does not stop the
                    // loop.
                    paidValue = Double.parseDouble(formatOrderTotal(order2).replace(",", "."));

                    // This loop runs after the add or remove, so receivedPayment is set only when
                    // the toggled order was just added. A removed order keeps the value it had.
                    if (order2.getId() == order.getId()) {

                        order2.setReceivedPayment(paidValue);
                    }
                    selectedTotal += paidValue;
                } catch (NumberFormatException exXX) {
                    exXX.getLocalizedMessage();
                }
            }
            subTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedTotal), language));
        }
    }

    private void drawRouteToOrder(com.google.maps.model.LatLng pickupLatLong, com.google.maps.model.LatLng orderLatLng, Order order, GoogleMap mMap) {
        drawDriverAndOrderMarkers(pickupLatLong, orderLatLng, mMap);

    }

    private void initPaystack() {
        // The gateway's public key is passed on only when a company is set and a Paystack gateway
        // is found.
        if (company != null) {
            Gateway gateway = findGateway("Paystack");
            if (gateway != null) {
                r1.b_2.h(gateway.getPublic_key());
            }
        }

    }

    private void loadGateways() {
        if (company != null) {
            // Gateways are loaded only when the company has credit card payments enabled.
            if (company.getIs_credit_card() == 1) {
                // With more than one gateway, an entry carrying only a translated name goes first,
                // so position 0 prompts for a choice. With one gateway or none, the list holds
                // just the company's gateways. Entries are appended, so a second call adds them
                // again.
                if (company.getGateway().size() > 1) {

                    Gateway gateway1 = new Gateway();
                    gateway1.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", Labels.languageLabels));
                    gateways.add(0, gateway1);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }


    private void initPayments() {
        // The charge handler is registered before the controller is attached and before payment
        // readiness is checked.
        q9.e_2.c(new ChargeHandler(BaseApplication.apiFactory, getResources(), this));
        Gateway selectedGateway = null;
        if (company != null) {
            selectedGateway = findGateway("Square");
        }

        q9.k_2 sdk = q9.k_2.c;
        // The app id is set only while q9.k_2.a() returns "REPLACE_ME". The Square gateway's app
        // id is preferred over the fixed string.
        if (q9.k_2.a().equals("REPLACE_ME")) {
            if (selectedGateway != null) {
                q9.k_2.b(selectedGateway.getApp_id());
            } else {
                String appId = "YOUR_SQUARE_APPLICATION_ID";
                q9.k_2.b(appId);
            }
        }
        /* Retrieves a previous instance of the ChargeDialogController*/
        squareHelper = (ChargeDialogController) getActivity().getLastNonConfigurationInstance();
        if (squareHelper == null) {
            squareHelper = BaseApplication.newPresenter(getActivity());
        }
        squareHelper.attach(getActivity(), this);
        // Wallet is built against the test environment.
        paymentsClient =
                Wallet.a(getActivity(),
                        new Wallet.WalletOptions.Builder()
                                .b(WalletConstants.ENVIRONMENT_TEST)
                                .a());
        checkPaymentReady();
    }

    private boolean hasLateDelivery() {
        // Returns true as soon as one entry is late. An empty list returns false.
        for (int i = 0; i < distanceTimes.size(); i++) {
            if (distanceTimes.get(i).ismIsLate()) {
                return true;
            }
        }
        return false;
    }

    private void showStoreItems(Store store) {
        // The static summary list is replaced by the store's list, and a new adapter is bound on
        // every call.
        storeProductSummaries = store.getStoreItemsSummary();
        storeNameView.setText(store.getName());
        itemCountView.setText("Items: " + storeProductSummaries.size());
        itemsAdapter = new StoreSummaryAdapter(getActivity(), storeProductSummaries, this, company);
        itemsList.setHasFixedSize(true);
        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsList.setNestedScrollingEnabled(false);
        itemsList.setAdapter(itemsAdapter);
    }

    private void drawDriverAndOrderMarkers(com.google.maps.model.LatLng driverLatLng, com.google.maps.model.LatLng orderLatLng, GoogleMap mMap) {

        try {
            // Nothing is drawn without a current order or a map. Any exception while drawing is
            // swallowed, so the camera move is skipped as well.
            if (!(currentOrder2 == null || mMap == null)) {

                updateDriverLocation();
                Location markerUserLocation = new Location("");
                markerUserLocation.setLatitude(driverLatitude);
                markerUserLocation.setLongitude(driverLongitude);
                Location markerStoreLocation = new Location("");
                markerStoreLocation.setLatitude(orderLatLng.lat);
                markerStoreLocation.setLongitude(orderLatLng.lng);
                float rotation = markerUserLocation.bearingTo(markerStoreLocation);

                // The icon is decoded again if it is missing or zero-width. It is decoded once and
                // then reused across calls.
                if (driverIcon == null || driverIcon.getWidth() == 0) {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                markerTitle = pickupAddress;
                Marker userMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                        .title(markerTitle)
                        .anchor((float) 0.5, (float) 0.5)
                        .rotation(rotation + 60)
                        .flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(driverIcon))
                );
                userMarker.setTag("Driver");
                // The driver marker is also mapped to currentOrder2, so a tap on it resolves to
                // the current order like the order marker does.
                markerOrders.put(userMarker, currentOrder2);
                /*
                 * Sets marker on the order location
                 * */
                Marker orderMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(orderLatLng.lat, orderLatLng.lng))
                        .title("" + currentOrder2.getId())
                        .anchor((float) 0.5, (float) 0.5)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(("" + (markerPosition + 1)))))
                );
                orderMarker.setTag("" + currentOrder2.getId());
                markerOrders.put(orderMarker, currentOrder2);

                moveCamera(driverLatitude, driverLongitude, mMap);

            }
        } catch (Exception exx) {
            exx.getLocalizedMessage();
        }


    }


    /*
    * Loads multi pickup stores where orders are picked from
    * */
    private void loadStores() {
        getPrinterHelper().getAcceptedMultiPickup(new ResultCallback<List<Store>>() {
            @Override
            public void onResult(List<Store> data, boolean success, String message) {
                // The progress indicator is dismissed on every outcome. A failed load keeps the
                // current stores and markers.
                dismissProgress();
                if (success) {

                    // Stores are replaced and the map redrawn only when data is non-empty. Null or
                    // empty data clears stores and markers without a redraw.
                    if (data != null && data.size() > 0) {
                        stores.clear();
                        clearStoreMarkers();

                        storeMarkers.clear();
                        stores.addAll(data);
                        /*
                         *Each time orders are loaded new map should be drawn with updated stores*/

                        if (stores.size() > 0) {

                            loadMapForRoute();


                        }
                    } else {
                        stores.clear();
                        clearStoreMarkers();
                        storeMarkers.clear();

                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    @SuppressWarnings({"MissingPermission"})
    private void configureMap(final GoogleMap googleMap) {

        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);



    /*
     * Initial Map Setup
     */
        if (getActivity() != null) {
            // The method stops before setMyLocationEnabled when neither fine nor coarse location
            // is granted, since that call requires one of them. When no activity is attached, the
            // check is skipped.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        googleMap.setMyLocationEnabled(true);


        googleMap.setTrafficEnabled(true);

        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);


        // Padding is in pixels: 300 at the top and 200 at the bottom. It moves the map controls
        // and the camera's centre inward.
        googleMap.setPadding(0, 300, 0, 200);


    }


    /*
     * Sends an order action (0: notify customer, 1: pickup) with the driver's current location.
     * */
    private void sendOrderStatus(final long orderID, final int actionType) {
        // The method does nothing when offline or before the first location fix, and it gives no
        // feedback in either case.
        if (NetworkState.getInstance().isConnected()) {
            if (currentLocation == null) {
                return;
            }
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));


            getPrinterHelper().updateOrderStatus(orderID, currentLocation.getLatitude(), currentLocation.getLongitude(), pickupAddress, actionType, 0, "", "", "", new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse data, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    dismissProgress();
                    if (success) {

                        if (actionType == 0) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Customer Notified", Labels.languageLabels), Toast.LENGTH_LONG).show();
                            }

                            // A notify action (type 0) resyncs only for companies where
                            // getIs_accepted() is 1. A pickup (type 1) always resyncs and marks
                            // the route as started.
                            if (company.getIs_accepted() == 1) {
                                // currentIndex3 and actionPending are set before the sync starts,
                                // so its callbacks see the reset state.
                                currentIndex3 = 0;
                                actionPending = true;
                                getPrinterHelper().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                            }
                        } else if (actionType == 1) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Pickup", Labels.languageLabels), Toast.LENGTH_LONG).show();
                            }
                            isRouteStarted = true;


                            currentIndex3 = 0;
                            actionPending = true;
                            getPrinterHelper().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);


                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }


            });

        }
    }

    public static double updateTotals(List<OrderItem> items, String discountText) {
        double subTotal = 0;
        double afterTax = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                subTotal += items.get(i).getFinalPrice();
                afterTax += items.get(i).getAfterTax();
            }

            double total;
            double dAmount = 0.0;
            if (discountText != null && !discountText.isEmpty()) {
                // An unparsable discount jumps to the catch. The method then returns 0 and leaves
                // both views unchanged, because the setText calls come later.
                dAmount = Double.parseDouble(discountText);
            }

            // The discount is added to the after-tax sum, not taken from it. Items with afterTax
            // 10 and 5.5 and discountText "2" return 17.5.
            total = (afterTax + dAmount);

            // The static views are written only while currentIndex is 0. They must already be
            // assigned then, since this static method has no fragment to fall back on.
            if (currentIndex == 0) {
                itemsTotalView.setText("" + ReceiptUtil.formatDouble(subTotal));
                balanceText.setText("" + ReceiptUtil.formatDouble(afterTax));

            }

            return total;
        } catch (NumberFormatException exxXxx) {
            exxXxx.getLocalizedMessage();
        }
        return 0;
    }

    private void showAcceptOrderDialog(final Order order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.d(false);

        builder.r("");
        LayoutInflater lInflater2 = LayoutInflater.from(getActivity());
        final View dialogView2 = lInflater2.inflate(R.layout.alert_accept_order, null);
        final LinearLayout confirmLayout = dialogView2.findViewById(R.id.ll_confirm);
        confirmLayout.setVisibility(View.GONE);
        TextView txtMsg = dialogView2.findViewById(R.id.txt_msg);
        final TextView txtOrderNumber = dialogView2.findViewById(R.id.order_number);
        TextView txtConfirm = dialogView2.findViewById(R.id.txt_confirm);
        TextView txtReturnOrder = dialogView2.findViewById(R.id.txt_return_order);
        TextView txtFinalOrder = dialogView2.findViewById(R.id.txt_final_order);
        TextView txtBtnConfirm = dialogView2.findViewById(R.id.txt_btn_confirm);

        txtReturnOrder.setText(ReceiptUtil.translateLabelFromList("Cancel", Labels.languageLabels));
        txtFinalOrder.setText(ReceiptUtil.translateLabelFromList("Accept", Labels.languageLabels));
        txtBtnConfirm.setText(ReceiptUtil.translateLabelFromList("Confirm", Labels.languageLabels));


        /*
         * Shows Tracking no if available for Global Courier, Courier and ecomm
         * */
        String orderNumber = "";
        // Courier, Global Courier and eCommerce companies show the tracking number. Every other
        // company shows the order id.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            orderNumber = order.getTracking_no();
        } else {
            orderNumber = "" + order.getId();

        }

        // The order number and area are inserted into HTML without escaping, so markup in them is
        // rendered.
        txtMsg.setText(Html.fromHtml(ReceiptUtil.translateLabelFromList("Order #", Labels.languageLabels) + " : <b>" + ReceiptUtil.toAsciiIfArabic(orderNumber, language) + "</b><br>" + ReceiptUtil.translateLabelFromList("Area", Labels.languageLabels) + " : " + order.getSub_locality()));
        txtConfirm.setText(ReceiptUtil.translateLabelFromList("Accepting Order #", Labels.languageLabels) + " " + ReceiptUtil.toAsciiIfArabic(orderNumber, language) + " " + ReceiptUtil.translateLabelFromList("impacts other deliveries, Please Confirm ?", Labels.languageLabels));
        txtConfirm.setTextColor(getActivity().getResources().getColor(R.color.reject));

        RecyclerView co_orderList = dialogView2.findViewById(R.id.co_order_list);
        co_orderList.setHasFixedSize(true);
        co_orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        co_orderList.setNestedScrollingEnabled(false);
        /*
         * Here we show orders impacted by accepting new order depending on distance and delivery times
         * */
        AcceptOrderAdapter adapter = new AcceptOrderAdapter(getActivity(), distanceTimes, Labels.languageLabels, null, company);
        co_orderList.setAdapter(adapter);


        final FrameLayout btnAcceptOrder = (CardView) dialogView2.findViewById(R.id.cvAcceptOrder);
        final FrameLayout btnCancel = (CardView) dialogView2.findViewById(R.id.cvCancel);
        final ImageView imgCancel = (ImageView) dialogView2.findViewById(R.id.img_cancel);


        final FrameLayout btnConfirm = (CardView) dialogView2.findViewById(R.id.cvConfirm);

        applySecondaryText(txtMsg);
        applySecondaryText(txtOrderNumber);
        builder.s(dialogView2);
        alertDialog = builder.a();
        // language must be non-null. Any value containing "Arabic" lays the dialog out right to
        // left.
        if (language.contains("Arabic")) {
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        alertDialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnAcceptOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                /*
                 * Accepts right away unless an impacted delivery would be late,
                 * in which case the confirmation panel is shown
                 * */
                if (!hasLateDelivery()) {

                    alertDialog.dismiss();

                    acceptOrder(order.getId());
                } else {

                    confirmLayout.setVisibility(View.VISIBLE);


                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // The confirm panel only appears after a late delivery was found, so this path accepts in
        // spite of that.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                acceptOrder(order.getId());
            }
        });
    }
}
