package app.journey;

import app.printing.BaseLocationFragment;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import app.receipt.ReceiptUtil;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import app.callback.ResultCallback;
import app.action.ActionListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.ItemClickListener;
import app.listeners.PaymentListener;
import app.listeners.ListCallback;
import app.listeners.OrderClickListener;
import app.listeners.DialogListener;
import app.listeners.ActionCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for a driver's orders. It draws routes, shows the selected order's details and
 * handles order actions through the listener interfaces it implements.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback,
        PaymentListener, OrderActionListener2, View.OnTouchListener {
    private GoogleMap googleMap;
    private Order currentOrder;
    /**
     * Static lists are shared by every instance of this fragment and outlive it.
     */
    private static List<Order> batchOrders = new ArrayList<>();
    private int currentIndex;
    private Company company;
    private static List<Order> openOrders;
    private LatLng originLatLng;
    private LatLng destinationLatLng;
    private Button activeTabButton;
    private String lastSearch = "";
    private User currentUser;
    private CardView navigationCard;
    private EditText noteField;
    private TextView addressText;
    private TextView customerNameText;
    private TextView codLabel;
    private OrderListAdapter adapter;
    private static List<Order> assignedOrders = new ArrayList<>();
    private double driverLatitude = 0.0;
    private double driverLongitude = 0.0;
    private String currency = "AED";
    private SignaturePad signaturePad;
    private LinearLayout signatureLayout;
    private List<OrderStates> orderStates;
    private LatLng customerLatLng;
    private LatLng lastLatLng;
    private LinearLayout addressRow;
    private static boolean signatureEnabled = false;
    private CardView actionCard;
    private List<SkipReason> skipReasons;
    private CardView infoCard;
    private static List<Order> routeOrders;
    private int selectedPosition = 1;

    /**
     * Builds driving routes over routeOrders in list order. Each leg runs from the previous
     * order's stop, or from the driver for the first order, to the current order's stop. Legs are
     * sent to requestDirections in batches of up to 25 orders. Does nothing when routeOrders is
     * empty.
     */
    private void buildRouteSegments() {
        boolean completeAtLast = false;
        // Courier-type companies, matched case-insensitively, choose their stop by the order's
        // is_redeliver value instead of always using the create-order coordinates.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            completeAtLast = true;
        }


        if (routeOrders.size() > 0) {
            for (int i = 0; i < routeOrders.size(); i++) {
                currentIndex = i;
                // Refreshes driverLatitude/driverLongitude before they are read for the first leg.
                updateDriverLocation();

                // Map numbering is zero-based and follows the order's position in routeOrders.
                routeOrders.get(currentIndex).setOrder_number_for_map(currentIndex);
                batchOrders.add(routeOrders.get(currentIndex));

                // get origin and destination with and without waypoints
                if (routeOrders.get(currentIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name()
                        .equalsIgnoreCase("On Demand") || routeOrders.get(currentIndex).getOrder_company().get(0).getCompany_type()
                        .getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    if (currentIndex == 0) {
                        originLatLng = new LatLng(driverLatitude, driverLongitude);
                        // getIs_order_pickup() == 1 means the stop is the create-order point.
                        // Otherwise the company's string coordinates are parsed. If the company
                        // latitude is null, the stop falls back to (0, 0).
                        if (routeOrders.get(currentIndex).getIs_order_pickup() == 1) {
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex).getOrder_company().get(0).getLatitude() != null) {
                            destinationLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            destinationLatLng = new LatLng(0, 0);
                        }

                    } else {
                        if (routeOrders.get(currentIndex - 1).getIs_order_pickup() == 1) {
                            originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                    routeOrders.get(currentIndex - 1).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex - 1).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex - 1).getOrder_company().get(0).getLatitude() != null) {
                            originLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex - 1)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex - 1)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            originLatLng = new LatLng(0, 0);
                        }
                        if (routeOrders.get(currentIndex).getIs_order_pickup() == 1) {
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex).getOrder_company().get(0).getLatitude() != null) {
                            destinationLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            destinationLatLng = new LatLng(0, 0);
                        }
                    }
                } else {
                    if (!completeAtLast) {
                        if (currentIndex == 0) {
                            originLatLng = new LatLng(driverLatitude, driverLongitude);
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());

                        } else {
                            originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                    routeOrders.get(currentIndex - 1).getCreate_order_lng());
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        }
                    } else {
                        if (currentIndex == 0) {
                            originLatLng = new LatLng(driverLatitude, driverLongitude);
                            // is_redeliver 0 uses the create-order point, and 1 uses the pickup
                            // strings. Any other value uses the receiver strings, falling back to
                            // the customer's coordinates only when the value is 2. Null or empty
                            // strings become 0.0.
                            if (routeOrders.get(currentIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                        routeOrders.get(currentIndex).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex).getIs_redeliver() == 1) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex).getReceiver_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_latitude()) :
                                        routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                        } else {
                            if (routeOrders.get(currentIndex - 1).getIs_redeliver() == 0) {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                        routeOrders.get(currentIndex - 1).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex - 1).getIs_redeliver() == 1) {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex - 1).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex - 1).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex - 1).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex - 1).getReceiver_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getReceiver_latitude()) :
                                        routeOrders.get(currentIndex - 1).getIs_redeliver() == 2 ? routeOrders.get(currentIndex - 1).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex - 1).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex - 1).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex - 1).getIs_redeliver() == 2 ? routeOrders.get(currentIndex - 1).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                            if (routeOrders.get(currentIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                        routeOrders.get(currentIndex).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex).getIs_redeliver() == 1) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex).getReceiver_latitude().isEmpty() ?
                                        Double.parseDouble(routeOrders.get(currentIndex).getReceiver_latitude()) : routeOrders.get(currentIndex).getIs_redeliver() == 2 ?
                                        routeOrders.get(currentIndex).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                        }
                    }
                }
                // Check batch size and append the destination to the waypoint string
                if (batchOrders.size() == 1) {
                    // A new batch starts at the origin of its first leg. For the first batch that
                    // is the driver's position. For later batches it is the previous order's stop,
                    // so consecutive routes join up. With 30 orders, batch one runs from the
                    // driver through stops 0–23 and ends at stop 24. Batch two starts at stop 24
                    // and covers stops 25–29.
                    customerLatLng = originLatLng;
                    // The destination's string form starts the waypoint list. Later destinations
                    // are appended with "|" as the separator.
                    lastSearch = "" + destinationLatLng;
                } else if (batchOrders.size() < 25) {
                    // The 25th order of a batch is not added to the waypoint string because it
                    // becomes the route's end point below. A full batch is therefore one start, 24
                    // waypoints and one end.
                    lastSearch = lastSearch + "|" + destinationLatLng;
                }
                // if array size is 25, draw a single route and clear array list
                if (batchOrders.size() == 25) {
                    lastLatLng = destinationLatLng;
                    // display route for 25 packages
                    assignedOrders.addAll(batchOrders);
                    // assignedOrders is static and only grows here, so orders from earlier calls
                    // stay in it.
                    requestDirections(customerLatLng, lastLatLng, lastSearch, TravelMode.DRIVING, googleMap);
                    // clear batch orders list
                    if (batchOrders != null) {
                        lastSearch = "";
                        batchOrders.clear();
                    }
                }
                // Flushes whatever is left after the last order, which can be fewer than 25 stops.
                // The final destination is already in the waypoint string and is also passed as
                // the end point.
                if (currentIndex == routeOrders.size() - 1) {
                    lastLatLng = destinationLatLng;
                    // display route for the remaining packages
                    assignedOrders.addAll(batchOrders);
                    requestDirections(customerLatLng, lastLatLng, lastSearch, TravelMode.DRIVING, googleMap);
                    // clear batch orders list
                    if (batchOrders != null) {
                        lastSearch = "";
                        batchOrders.clear();
                    }
                }
            }
        }
    }

    private void resetCurrency() {
        // Restores the same default as the field initializer.
        currency = "AED";
    }

    private void selectOrderByTrackingNo(String trackingNo) {
        // Null or empty tracking numbers are ignored. Matching is case-insensitive and stops at
        // the first hit.
        if (trackingNo != null && !TextUtils.isEmpty(trackingNo)) {
            boolean found = false;
            for (int j = 0; j < openOrders.size(); j++) {
                Order order = openOrders.get(j);
                if (order.getTracking_no().equalsIgnoreCase(trackingNo)) {
                    currentOrder = order;
                    navigationCard.setVisibility(View.VISIBLE);
                    showOrder(order);
                    found = true;
                    break;
                }
            }
            // Shows a translated toast when no open order carries the scanned tracking number.
            if (!found) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void updateMapForOrders() {

        if (getActivity() != null && openOrders.size() != 0) {
            // The camera centres on the company's country whether or not there are open orders.
            // The country latitude and longitude strings must parse as doubles.
            if (company != null && company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                        Double.parseDouble(company.getCompanyObject().getCountry_lng()), googleMap);
            }
            // The first open order is auto-selected only when nothing is selected yet. Both the
            // adapter's static position and this fragment's copy are reset to 0 so the list
            // highlight matches.
            if (currentOrder == null) {
                currentOrder = openOrders.get(0);
                OrderListAdapter.selectedPosition = 0;
                selectedPosition = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A config value of 1 turns off drawing the route for the auto-selected order.
                if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                    drawOrderRoute(currentOrder);
                }
            }
        } else if (company != null && company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
            moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                    Double.parseDouble(company.getCompanyObject().getCountry_lng()), googleMap);
        }
    }

    /**
     * Returns the id of the last state whose name matches case-insensitively, or 0 when none
     * match. The long id is narrowed to int.
     */
    private int findOrderStateId(String orderState) {
        int id = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(orderState)) {
                id = (int) orderStates.get(i).getId();
            }
        }
        return id;
    }

    /**
     * Empties the detail texts and hides every order-detail card and row, so no previous order's
     * data stays visible.
     */
    private void clearOrderDetails() {
        addressText.setText("");
        codLabel.setText("");
        customerNameText.setText("");
        infoCard.setVisibility(View.GONE);
        noteField.setText("");
        signatureLayout.setVisibility(View.GONE);
        addressRow.setVisibility(View.GONE);
        actionCard.setVisibility(View.GONE);
    }

    private void refreshSelectedOrder() {
        if (getActivity() != null && openOrders.size() != 0) {
            for (int p = 0; p < openOrders.size(); p++) {
                // Replaces currentOrder with the instance of the same id from the reloaded list,
                // so the details shown come from fresh data. Nothing changes when the selected
                // order is no longer open.
                if (currentOrder != null && currentOrder.getId() == (openOrders.get(p).getId())) {
                    currentOrder = openOrders.get(p);
                    showOrder(currentOrder);
                }
            }
        }
    }

    private void styleTabButtons(Button selectedButton, Button deselectedButton) {
        // The selected tab gets white text on a transparent background. The other tab gets the
        // button colour on white.
        selectedButton.setTextColor(getResources().getColor(R.color.white));
        selectedButton.setBackgroundColor(Color.TRANSPARENT);
        deselectedButton.setTextColor(getButtonColor());
        // setCompoundDrawableTintList exists only from API 23, so older devices keep untinted
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            deselectedButton.setCompoundDrawableTintList(ColorStateList.valueOf(getButtonColor()));
        }
        deselectedButton.setBackgroundColor(getResources().getColor(R.color.white));
        activeTabButton = deselectedButton;
    }

    private void addDefaultSkipReason() {
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0L);
        skipReason.setDescription(
                ReceiptUtil.translateLabelFromList("Skip", AppConstants.scanOrders));
        skipReason.setName("SSR");
        // The default reason goes first in the list with id 0. Each call inserts another copy.
        skipReasons.add(0, skipReason);
    }

    private Bitmap getSignatureImage() {
        Bitmap signatureBitmap = null;
        // Returns null when signatures are disabled, even if the pad has strokes.
        if (signatureEnabled) {
            signatureBitmap = signaturePad.getSignatureBitmap();
        }
        return signatureBitmap;
    }

    private void updateOrderAmountSorting() {
        if (routeOrders.size() > 0) {
            for (int j = 0; j < routeOrders.size(); j++) {
                Order order = routeOrders.get(j);
                // formatOrderTotal must return a plain number that Double.parseDouble accepts.
                // Anything else throws a NumberFormatException. The parsed value is stored so
                // orders sort numerically by amount.
                order.setOrder_amount_sorting(Double.parseDouble(formatOrderTotal(order)));
            }
        }
        if (openOrders.size() > 0) {
            for (int j = 0; j < openOrders.size(); j++) {
                Order order = openOrders.get(j);
                order.setOrder_amount_sorting(Double.parseDouble(formatOrderTotal(order)));
            }
        }
    }

}
