package app.journey;

import app.printing.BaseLocationFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.data.ApiResponse;
import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.ActionListener;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen. It draws routes for the order list on the map, and handles accepting
 * orders, taking payments and looking up packages by tracking number.
 */
public class OrderDetailFragment extends BaseLocationFragment
        implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback,
        PaymentListener, OrderActionListener2, View.OnTouchListener {

    private List<OrderStates> orderStates;

    private EditText amountInput2;

    private GoogleMap map;

    /**
     * batchStart and batchEnd hold the first origin and the last destination of the route batch
     * being built.
     */
    private LatLng originLatLng, destinationLatLng,batchStart,batchEnd;
    private String currentAddress,locality,subLocality;
    private double currentLat = 0.0, currentLng = 0.0;
    private String orderStatusText = "";
    private int selectedIndex;

    private static PayPalConfiguration config;

    private ArrayList<ScanOrder> scanOrders;

    private static List<Order> orderList;
    /**
     * Static, so the batch is shared by every instance of this fragment. buildRoutes empties it
     * after each route request.
     */
    private static List<Order> routeBatch = new ArrayList<>(); // Orders of the current route batch
    /**
     * Static and only ever appended to here, so it keeps the orders of every batch requested so
     * far.
     */
    private static List<Order> allRouteOrders = new ArrayList<>(); // All orders already sent for routing

    private boolean needsRefresh;
    private Order currentOrder;
    private static List<Order> allOrders;
    private Order selectedOrder;
    private LinearLayout detailsLayout;

    private static boolean loading2;
    private PayPalPayment paypalPayment;
    private Company company;

    // Builds driving routes through the orders, in batches of at most 25 stops
    private void buildRoutes() {
        // Set to 1 when the company type is Courier, Global Courier or eCommerce. Those companies
        // use the redelivery rules below, and all others use only the order's creation
        // coordinates.
        int isCourier = 0;
        if (company != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                isCourier = 1;
            }
        }

        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                // selectedIndex is a field, not a local. The accept callbacks reset it to 0.
                selectedIndex = i;
                resolveCurrentLocation();

                // Stores each order's position in orderList, numbering from 0, as its map number.
                orderList.get(selectedIndex).setOrder_number_for_map(selectedIndex);

                routeBatch.add(orderList.get(selectedIndex));

                // Only the first company of each order decides the branch, so every order must
                // carry at least one company. The type names are matched case-insensitively, with
                // this exact spelling.
                if (!orderList.get(selectedIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") &&
                        !orderList.get(selectedIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    if (isCourier == 1) {
                        if (selectedIndex == 0) {
                            originLatLng = new LatLng(currentLat, currentLng);
                            // is_redeliver 0 uses the creation coordinates, 1 uses the pickup
                            // strings, and any other value uses the receiver strings. Null or
                            // empty strings become 0.0, and non-numeric text makes parseDouble
                            // throw.
                            if (orderList.get(selectedIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getPickup_latitude() != null && !orderList.get(selectedIndex).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex).getPickup_longitude() != null && !orderList.get(selectedIndex).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getReceiver_latitude() != null && !orderList.get(selectedIndex).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex).getReceiver_longitude() != null && !orderList.get(selectedIndex).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat, lng);
                            }
                        } else {
                            if (orderList.get(selectedIndex - 1).getIs_redeliver() == 0) {
                                originLatLng = new LatLng(orderList.get(selectedIndex - 1).getCreate_order_lat(), orderList.get(selectedIndex - 1).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex - 1).getPickup_latitude() != null && !orderList.get(selectedIndex - 1).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex - 1).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex - 1).getPickup_longitude() != null && !orderList.get(selectedIndex - 1).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex - 1).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                originLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex - 1).getReceiver_latitude() != null && !orderList.get(selectedIndex - 1).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex - 1).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex - 1).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex - 1).getReceiver_longitude() != null && !orderList.get(selectedIndex - 1).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex - 1).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex - 1).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                originLatLng = new LatLng(lat, lng);
                            }
                            if (orderList.get(selectedIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getPickup_latitude() != null && !orderList.get(selectedIndex).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex).getPickup_longitude() != null && !orderList.get(selectedIndex).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getReceiver_latitude() != null && !orderList.get(selectedIndex).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex).getReceiver_longitude() != null && !orderList.get(selectedIndex).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            }
                        }
                    } else {
                        if (selectedIndex == 0) {
                            originLatLng = new LatLng(currentLat, currentLng);
                            destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                        } else {
                            originLatLng = new LatLng(orderList.get(selectedIndex - 1).getCreate_order_lat(), orderList.get(selectedIndex - 1).getCreate_order_lng());
                            destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                        }
                    }
                } else {
                    if (selectedIndex == 0) {
                        originLatLng = new LatLng(currentLat, currentLng);
                        double lat, lng;
                        // For On Demand and Fullfillment orders, is_order_pickup 1 uses the
                        // creation coordinates. 0 uses the first company's coordinates when its
                        // latitude is present, and anything else gives (0, 0). Only latitude is
                        // checked for null, so longitude must be present along with it.
                        if (orderList.get(selectedIndex).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex).getCreate_order_lat();
                            lng = orderList.get(selectedIndex).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex).getIs_order_pickup() == 0 && orderList.get(selectedIndex).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        destinationLatLng = new LatLng(lat, lng);
                    } else {
                        double lat, lng;
                        if (orderList.get(selectedIndex - 1).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex - 1).getCreate_order_lat();
                            lng = orderList.get(selectedIndex - 1).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex - 1).getIs_order_pickup() == 0 && orderList.get(selectedIndex - 1).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex - 1).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex - 1).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        originLatLng = new LatLng(lat, lng);

                        if (orderList.get(selectedIndex).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex).getCreate_order_lat();
                            lng = orderList.get(selectedIndex).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex).getIs_order_pickup() == 0 && orderList.get(selectedIndex).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        destinationLatLng = new LatLng(lat, lng);
                    }
                }

                // orderStatusText collects the waypoints of the current batch, joined with "|". A
                // batch stops adding waypoints at 25 entries, so in a full batch the 25th
                // destination goes only into batchEnd. Example: with 30 orders, the first request
                // ends at order 24 and lists destinations 0 to 23. The second request starts at
                // order 24's location and lists destinations 25 to 29, with 29 also as its end.
                if (routeBatch.size() == 1) {
                    // A new batch starts from this stop's origin, which for any index above 0 is
                    // the previous order's location. This joins consecutive batches end to end.
                    batchStart = originLatLng;
                    orderStatusText = "" + destinationLatLng;
                } else if (routeBatch.size() < 25) {
                    orderStatusText += "|" + destinationLatLng;
                }

                if (routeBatch.size() == 25) {
                    // End of the current batch, request route
                    batchEnd = destinationLatLng;
                    allRouteOrders.addAll(routeBatch);

                    // Issued inside the loop, so an order list of n entries sends one route
                    // request for every 25 orders plus one for the final batch.
                    requestRoute(batchStart, batchEnd, orderStatusText, TravelMode.DRIVING, map);

                    // Clear routeBatch for the next set of routes
                    if (routeBatch != null) {
                        orderStatusText = "";
                        routeBatch.clear();
                    }
                }

                // Handle the last batch
                if (selectedIndex == orderList.size() - 1) {
                    batchEnd = destinationLatLng;
                    allRouteOrders.addAll(routeBatch);

                    requestRoute(batchStart, batchEnd, orderStatusText, TravelMode.DRIVING, map);

                    // Clear routeBatch
                    if (routeBatch != null) {
                        orderStatusText = "";
                        routeBatch.clear();
                    }
                }
            }
        }
    }

    private void startPayPalPayment() {
        Intent intent = new Intent(getActivity(), PayPalService.class);
        // The service is started with the same configuration that is passed to the payment
        // activity below.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);
        // The amount field must hold a plain decimal number, or the BigDecimal constructor throws
        // NumberFormatException. The charge is in USD as an immediate sale.
        paypalPayment = new PayPalPayment(new BigDecimal(String.valueOf(amountInput2.getText())), "USD", "Payment", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
        paymentIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, paypalPayment);
        paymentIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        // The result returns to onActivityResult with request code 1, so that code must stay in
        // step with the handler.
        startActivityForResult(paymentIntent, 1);
    }

    private void acceptOrder(long id) {
        double lat = 0.0;
        double lng = 0.0;
        String address = "";

        // Determine the latitude, longitude, and address based on current location
        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            address = currentAddress;
        } else {
            if (company != null && company.getCompanyObject() != null) {
                // Country coordinates are stored as strings, so a null or non-numeric value makes
                // parseDouble throw here.
                lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            } else {
                if (getActivity() != null) {
                    String theme = ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", AppConstants.scanOrders);
                    Toast.makeText(getActivity(), theme, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }

        // Ensure the address is not null
        address = (address != null) ? address : "";

        // Check network connectivity
        if (!NetworkState.getInstance().isConnected()) {
            // Offline, the accept is stored locally with synced set to false, using currentOrder
            // and not the id argument. Without a currentOrder that has a positive id, nothing is
            // saved and no state changes.
            if (currentOrder != null && currentOrder.getId() > 0) {
                // Update order details with current location
                currentOrder.setAccept_fulfillment_order_address("" + address);
                currentOrder.setAccept_fullfilment_order_latitude("" + lat);
                currentOrder.setAccept_fullfilment_order_longitude("" + lng);
                currentOrder.setLocality(locality);
                currentOrder.setSub_locality(subLocality);
                currentOrder.setIs_accepted_fullfilment_order(1);
                currentOrder.setSynced(false);
                currentOrder.setOrderAccept(true);
                getSettingsData().saveOrder(currentOrder);
                showArrivingState();
            }
        } else {
            // Show progress dialog and fulfill the order
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            // lat, lng and address are reassigned above, so they are not effectively final. Copies
            // are needed so the anonymous callback can capture them.
            double latitude = lat;
            double longitude = lng;
            String addressFinal = address;

            getPrinterHelper().fulfillOrder(id, latitude, longitude, addressFinal, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, final boolean success, String message) {
                    // The dialog is dismissed before anything else, so it closes on both outcomes.
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        if (getActivity() != null) {
                            String theme = ReceiptUtil.translateLabelFromList("Order Accepted", AppConstants.scanOrders);
                            Toast.makeText(getActivity(), theme, Toast.LENGTH_LONG).show();
                        }
                        if (company != null) {
                            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                                company.getIsOnMyWay();
                            }
                        }
                    } else {
                        try {
                            if (getActivity() != null) {
                                // A failure message must be JSON with both "status" and "msg". If
                                // either is missing or the text is not JSON, the exception is
                                // swallowed and no toast is shown.
                                JSONObject object = new JSONObject(message);
                                object.getString("status");
                                String theme = object.getString("msg");
                                Toast.makeText(getActivity(), theme, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // These run after both success and failure, so the list is re-synced and the
                    // selection reset even when the server rejects the accept.
                    selectedIndex = 0;
                    needsRefresh = true;
                    getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            });
        }
    }

    private void findOrderByTracking(String code) {
        // TextUtils.isEmpty already treats null as empty, so the null test only short-circuits it.
        if (code == null || TextUtils.isEmpty(code)) {
            return;
        }

        boolean found = false;
        // The first order whose tracking number matches, ignoring case, is shown. allOrders must
        // be loaded, and every order in it must have a non-null tracking number before a match.
        for (int i = 0; i < allOrders.size(); i++) {
            Order o = allOrders.get(i);
            if (o.getTracking_no().equalsIgnoreCase(code)) {
                selectedOrder = o;
                detailsLayout.setVisibility(View.VISIBLE);
                bindOrder(selectedOrder);
                found = true;
                break;
            }
        }
        if(!found) {
            String theme = ReceiptUtil.translateLabelFromList("Package not found", AppConstants.scanOrders);
            Toast.makeText(getActivity(), theme, Toast.LENGTH_LONG).show();
        }
    }

    private void showPhotoChooser() {

        loading2 = true;
        final CharSequence[] options = {"Camera", "Gallery",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their label text, so renaming an entry in options means
                // changing the matching test too.
                if (options[item].equals("Camera")) {

                   takePhoto();

                } else if (options[item].equals("Gallery")) {

                    launchImagePicker("all");

                } else if (options[item].equals("Cancel")) {

                    // Cancel only closes the dialog. loading2 stays true, as set above.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void acceptOrderWithDetails(long id, String price, String description, long customerId) {
        // Offline this does nothing: no progress dialog, no local save and no callback, unlike
        // acceptOrder.
        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(),getString(R.string.logging_in));
            getPrinterHelper().placeOrderBid(id, price, description, customerId,new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse apiResponse, final boolean success, String message) {
                            ProgressDialogHelper.dismiss();
                            if (success) {
                                if (getActivity() != null) {
                                    String theme = ReceiptUtil.translateLabelFromList("Order Accepted", AppConstants.scanOrders);
                                    Toast.makeText(getActivity(), theme, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                try {
                                    if (getActivity() != null) {
                                        JSONObject object = new JSONObject(message);
                                        object.getString("status");

                                        String theme = object.getString("msg");

                                        // Unlike acceptOrder, the server's message is passed
                                        // through the label translation before it is shown.
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(theme, AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            selectedIndex = 0;
                            needsRefresh = true;
                            getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                        }
                    });
        }
    }

    private int getOrderStateId(String message) {
        int id = 0;
        // No break, so when several states share a name, the last one wins. 0 is returned when
        // none match, and the long id is narrowed to int.
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(message)) {
                id = (int) orderStates.get(i).getId();
            }
        }
        return id;
    }

}
