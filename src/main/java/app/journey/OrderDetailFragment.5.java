package app.journey;

import app.printing.BaseLocationFragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import androidx.core.content.FileProvider;
import androidx.core.content.MimeTypeFilter;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.model.LatLng;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import app.orders.OrderListAdapter;
import app.payments.EldeNoClient;
import app.receipt.MediaType2;
import app.receipt.OrderAmountComparator;
import app.receipt.OrderDateComparator;
import app.receipt.OrderIdComparator;
import app.receipt.OrderNameComparator;
import app.receipt.OrderStatusComparator;
import app.receipt.OrderTimeComparator;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for order details and the order map. It is registered as the listener for map markers,
 * info windows, clicks, touches, address lookups, journey updates, payments and order actions.
 */
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener,
        OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2,
        View.OnTouchListener {

    /**
     * Static, so every instance shares it. sortOrders always reorders it the same way as
     * orderList.
     */
    private static List<Order> allOrders;
    /**
     * Static, so it is shared across instances. Its size becomes activeOrderCount after every
     * re-sort that has an adapter.
     */
    private static List<Order> orderList;
    /**
     * Static flag. readSignature returns an empty string until it is true.
     */
    private static boolean locationReady = false;
    private List<ArriveTime> arriveTimes;
    private Company company;
    private LatLng currentLatLng;
    private Order currentOrder;
    private OrderListAdapter orderAdapter2;
    private Uri photoUri;
    private EditText amountInput2;
    private Location currentLocation6;
    private int selectedIndex;
    private Location lastLocation4;
    private int activeOrderCount;
    /**
     * Request code passed to startActivityForResult in takePhoto. The result handler has to
     * compare against this same value.
     */
    private int cameraRequest = 2;
    /**
     * Maps each map marker to its order. sortOrders clears it before every loadMap, so markers
     * from an earlier order never resolve to a stale entry.
     */
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private List<Customer> customers = new ArrayList<>();
    /**
     * Sent as the currency field of the payment request body.
     */
    private String currencyCode = "AED";

    /**
     * Returns empty when MediaType2.parse rejects the content type. In that case the exception
     * message is shown in an alert rather than thrown. The MimeTypeFilter result and the extension
     * are only logged.
     */
    private Optional<MediaType2> resolveMediaType(Uri uri) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String type = contentResolver.getType(uri);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mime.getExtensionFromMimeType(type);
        Log.d("PayPalTag", "type: " + type + " mimeType: " + mimeType);

        Optional<MediaType2> mediaType = Optional.empty();
        try {
            Log.d("PayPalTag", "MimeTypeFilter.matches " + MimeTypeFilter.matches(type, new String[]{"image/*", "video/*"}));
            mediaType = MediaType2.parse(type);
        } catch (IllegalArgumentException e) {
            showAlertDialog(e.getLocalizedMessage());
        }
        mediaType.ifPresent(OrderDetailFragment::logMimeType);
        return mediaType;
    }

    /**
     * Falls back to 0 (fully transparent) when there is no company or the colour string is empty.
     * Color.parseColor throws IllegalArgumentException for text it cannot read, and that is not
     * caught here.
     */
    private int getIconColor() {
        if (company != null && company.getIconColour().length() > 0) {
            return Color.parseColor(company.getIconColour());
        } else {
            return 0;
        }
    }

    /**
     * Same fallback and parsing rules as getIconColor.
     */
    private int getMenuTextColor() {
        if (company != null && company.getMenuTextColour().length() > 0) {
            return Color.parseColor(company.getMenuTextColour());
        } else {
            return 0;
        }
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or no file could be created. photoUri
     * is kept in a field because with EXTRA_OUTPUT the camera writes the full image to that Uri,
     * and the result handler needs it.
     */
    private void takePhoto() {
        final Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pickIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            if (photoFile != null) {
                // The authority must equal a FileProvider declared for this package plus
                // ".fileprovider". Otherwise getUriForFile throws IllegalArgumentException.
                photoUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".fileprovider", photoFile);
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(pickIntent, cameraRequest);
            }
        }
    }

    private String readSignature(SignaturePad pad) {
        // A pad with zero width has not been laid out yet. Its SVG is not read until it has.
        if (locationReady && pad != null && pad.getWidth() > 0) {
            return pad.getSignatureSvg();
        }
        return "";
    }

    // Outside US, PA, ML and CO, negative coordinates also count as invalid.
    private boolean hasInvalidCoordinates(Order order) {
        // Returns false when there is no company or company object. For pickup orders (ispickup ==
        // 1), the pickup and receiver strings must also be present and non-empty, and must not
        // contain "0.00". Outside the four listed countries they also must not contain "-". These
        // are substring tests on the text, not parsed numbers. Outside the four countries, a
        // pickup order fails if either create-order coordinate is 0. Every other case fails only
        // when both are 0.
        return company != null
            &&
                company.getCompanyObject() != null
            &&
                (!(
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("PA")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("ML")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("CO")
                ) ?

            (order.getIspickup() == 1 ?
            (order.getCreate_order_lat() == 0 || order.getCreate_order_lng() == 0)
            ||
            (
                   order.getCreate_order_lat() < 0
                || order.getCreate_order_lng() < 0
            )
            ||
                (
                    order.getPickup_latitude() == null
                    ||
                    order.getPickup_latitude().contains("0.00")
                    ||
                    order.getPickup_longitude() == null
                    ||
                    order.getPickup_longitude().contains("0.00")
                    ||
                    order.getPickup_latitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_longitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_latitude().contains("-")
                    ||
                    order.getPickup_longitude().contains("-")
                )
            ||
                (
                    order.getReceiver_latitude() == null
                    ||
                    order.getReceiver_latitude().contains("0.00")
                    ||
                    order.getReceiver_longitude() == null
                    ||
                    order.getReceiver_longitude().contains("0.00")
                    ||
                    order.getReceiver_latitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_longitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_latitude().contains("-")
                    ||
                    order.getReceiver_longitude().contains("-")
                )
            :
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)
            ||
                (
                           order.getCreate_order_lat() < 0
                        || order.getCreate_order_lng() < 0

                ))
            :
            (order.getIspickup() == 1 ?
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)
            ||
                (
                    order.getPickup_latitude() == null
                    ||
                    order.getPickup_latitude().contains("0.00")
                    ||
                    order.getPickup_longitude() == null
                    ||
                    order.getPickup_longitude().contains("0.00")
                    ||
                    order.getPickup_latitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_longitude().equalsIgnoreCase("")
                )
            ||
                (
                    order.getReceiver_latitude() == null
                    ||
                    order.getReceiver_latitude().contains("0.00")
                    ||
                    order.getReceiver_longitude() == null
                    ||
                    order.getReceiver_longitude().contains("0.00")
                    ||
                    order.getReceiver_latitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_longitude().equalsIgnoreCase("")
                )
            :
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)));
    }

    /**
     * Only Courier, Global Courier and eCommerce companies compute a total here. Every other
     * company gets getAfterTax as text. Computed totals come back as "%.2f" strings. For example,
     * an item total of 100.5 plus destination charges of 10 gives "110.50". Redelivery codes other
     * than 0, 1 and 2, or a payee other than S or R, leave the result empty.
     */
    private String getOrderAmount(Order order) {
        String totalAmount = "";
        Double destinationCharges = 0.0;

        if (order.getOrderItems().size() != 0) {
            // Only the first order item's destination charges count. The literal text "null" is
            // treated like a missing value, which gives 0.
            destinationCharges = (order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null"))
                    ? Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges())) : 0;
        }

        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            try {
                // A missing, empty or literal "null" payee follows the same rules as payee "S",
                // except that payment_amount is ignored.
                if (order.getPayee() == null || TextUtils.isEmpty(order.getPayee()) || order.getPayee().equalsIgnoreCase("null")) {
                    if (order.getIs_redeliver() == 0) {
                        totalAmount = ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), "0"));
                        totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                        // Passed through toAsciiDigits before parseDouble, the same as the
                        // destination charges.
                        totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                    } else if (order.getIs_redeliver() == 1) {
                        totalAmount = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                        totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                        totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                    } else if (order.getIs_redeliver() == 2) {
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            // The COD text is returned as given, with only a comma decimal changed
                            // to a dot ("12,50" becomes "12.50"). It is not reformatted to two
                            // decimals.
                            totalAmount = order.getTo_be_received_cod().replace(",", ".");
                        } else {
                            totalAmount = "0";
                        }
                    }
                } else {
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        if (order.getIs_redeliver() == 0) {
                            // A comma decimal is accepted here ("12,5" is read as 12.5). A
                            // non-positive or missing amount falls back to "0".
                            Double totalValue = order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount()
                                    .equalsIgnoreCase("null") ? Double.parseDouble(order.getPayment_amount().replace(",", ".")) : 0;
                            totalAmount = (totalValue > 0) ?
                                    ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), totalValue + "")) :
                                    ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), "0"));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 1) {
                            totalAmount = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                totalAmount = order.getTo_be_received_cod().replace(",", ".");
                            } else {
                                totalAmount = "0";
                            }
                        }
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        if (order.getIs_redeliver() == 0) {
                            totalAmount = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils
                                    .isEmpty(order.getTo_be_received_cod()) ?
                                    ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 1) {
                            // When the receiver pays on the first redelivery, nothing is
                            // collected.
                            totalAmount = "0";
                        } else if (order.getIs_redeliver() == 2) {
                            totalAmount = (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils
                                    .isEmpty(order.getTo_be_received_cod())) ?
                                    ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));

                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        }
                    }
                }
            } catch (NumberFormatException ex) {
                // After a parse failure the method returns whatever totalAmount held at that
                // moment, which is often the empty string.
                ex.getLocalizedMessage();
            }
        } else {
            if (totalAmount.isEmpty()) {
                totalAmount = order.getAfterTax() + "";
            }
        }
        return totalAmount;
    }

    /**
     * Codes: 0 = date, newest first; 1 = name; 2 = status; 3 = amount; 4 = time ascending; 5 =
     * time descending; 6 = id descending. Any other value changes nothing. Both lists get the same
     * order so they stay aligned. The markers and the marker map are cleared before loadMap, and
     * selectedIndex goes back to 0 because positions have changed.
     */
    private void sortOrders(int orderType) {
        if (orderType == 0) {
            if (orderList.size() != 0) {
                Collections.sort(orderList, new OrderDateComparator());
                // Collections.sort is stable, so reversing afterwards also flips the relative
                // order of orders with equal dates.
                Collections.reverse(orderList);
                Collections.sort(allOrders, new OrderDateComparator());
                Collections.reverse(allOrders);
            }

            if (orderAdapter2 != null) {
                updateListSortMode();
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }

            // Codes 0, 4 and 5 redraw driver markers even when there is no adapter.
            drawDriverMarkers();
        } else if (orderType == 1) {
            Collections.sort(orderList, new OrderNameComparator());
            Collections.sort(allOrders, new OrderNameComparator());
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 2) {
            // Unlike the other codes, status sorting happens only when an adapter exists.
            if (orderAdapter2 != null) {
                Collections.sort(orderList, new OrderStatusComparator());
                Collections.sort(allOrders, new OrderStatusComparator());
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 3) {
            // Called before the amount comparator runs on either list.
            updateOrderAmountSorting();
            Collections.sort(orderList, new OrderAmountComparator());
            Collections.sort(allOrders, new OrderAmountComparator());
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 4) {
            Collections.sort(orderList, new OrderTimeComparator());
            Collections.sort(allOrders, new OrderTimeComparator());
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
            drawDriverMarkers();
        } else if (orderType == 5) {
            Collections.sort(orderList, new OrderTimeComparator());
            Collections.sort(allOrders, new OrderTimeComparator());
            Collections.reverse(orderList);
            Collections.reverse(allOrders);
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
            drawDriverMarkers();
        } else if (orderType == 6) {
            Collections.sort(orderList, new OrderIdComparator());
            Collections.reverse(orderList);
            Collections.sort(allOrders, new OrderIdComparator());
            Collections.reverse(allOrders);
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        }
    }

    /**
     * Linear scan. With duplicate order ids the first customer wins. Returns null when none
     * matches.
     */
    private Customer findCustomerByOrderId(long orderId) {
        for (int i = 0; i < customers.size(); i++) {
            if (orderId == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;

    }

    /**
     * Builds a form-encoded body that starts with "&", using the amount exactly as typed in
     * amountInput2. Returns the reply only when it parses as a JSON object. Otherwise it returns
     * "". Java always supports UTF-8, so the encoding catch is not reached in practice.
     */
    private String submitPayment(String orderId, String key, String phoneNumber, String token, String password) {
        String orderInfo = "";
        EldeNoClient bipost = new EldeNoClient(getActivity());
        try {

            String amount = amountInput2.getText().toString();
            String body = "&title=" + URLEncoder.encode("Order Detail", "UTF-8") + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8") + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8") + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8") + "&customer_email=" + URLEncoder.encode("buyer@mail.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8") + "&amount=" + URLEncoder.encode(amount, "UTF-8") + "&currency=" + URLEncoder.encode(currencyCode + "", "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("100 Sample Road, Example Tower", "UTF-8") + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8") + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("100000", "UTF-8") + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8") + "&address_shipping=" + URLEncoder.encode("100 Sample Road, Example Tower", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8") + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8") + "&postal_code_shipping=" + URLEncoder.encode("100000", "UTF-8") + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8") + "&pt_customer_email=" + URLEncoder.encode("buyer@mail.example", "UTF-8") + "&pt_customer_password=" + URLEncoder.encode(password, "UTF-8");

            try {
                orderInfo = bipost.sendRequest(body);
                // Built only to check that the reply is JSON. A non-JSON reply takes the
                // JSONException path and yields "".
                JSONObject obj = new JSONObject(orderInfo);
                return orderInfo;
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    // Distance from the current location to the order's target point, scaled down by 100.
    private float getDistanceToOrder(Order order) {
        // Any order gets 0 while orderList is empty.
        if (orderList.size() > 0) {
            Location locationA;
            Location locationB;
            Float distance = 0.0f;
            // When there is no current fix, currentLatLng keeps its previous value, which may be
            // null.
            if (currentLocation != null) {
                currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            LatLng destination;

            // For redelivery 1 the target is the pickup point, and for redelivery 2 the receiver
            // point. Missing or non-numeric text gives (0, 0). Only the latitude is checked for
            // null or empty.
            if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                destination = order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty() ?
                        (isNumeric(order.getPickup_latitude()) && isNumeric(order.getPickup_longitude()) ?
                                new LatLng(Double.parseDouble(order.getPickup_latitude()), Double.parseDouble(order.getPickup_longitude())) :
                                new LatLng(0.0, 0.0)) : new LatLng(0.0, 0.0);
            } else if (order.getIspickup() == 1 && order.getIs_redeliver() == 2) {
                destination = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ?
                        (isNumeric(order.getReceiver_latitude()) && isNumeric(order.getReceiver_longitude()) ?
                                new LatLng(Double.parseDouble(order.getReceiver_latitude()), Double.parseDouble(order.getReceiver_longitude())) :
                                new LatLng(0.0, 0.0)) : new LatLng(0.0, 0.0);
            } else {
                // When both create-order coordinates are 0, this falls back to the first order
                // company. Without one, it uses the company's country coordinates.
                destination = (order.getCreate_order_lat() == 0.0 && order.getCreate_order_lng() == 0.0) ?
                        ((order.getOrder_company() != null && order.getOrder_company().size() > 0) ?
                                new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()), Double
                                        .parseDouble(order.getOrder_company().get(0).getLongitude())) :
                                new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                                        Double.parseDouble(company.getCompanyObject().getCountry_lng()))) :
                        new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            locationA = new Location("point A");
            // currentLocation6 is the same object as locationA, so the latitude and longitude set
            // through either name land on the same Location.
            currentLocation6 = locationA;
            if (currentLatLng != null) {
                locationA.setLatitude(currentLatLng.lat);
                currentLocation6.setLongitude(currentLatLng.lng);
            } else {
                // Without a position, the distance is measured from (0, 0).
                locationA.setLatitude(0d);
                currentLocation6.setLongitude(0d);
            }

            locationB = new Location("point B");
            // lastLocation4 is the same object as locationB, so the latitude and longitude below
            // end up on one point.
            lastLocation4 = locationB;
            locationB.setLatitude(destination.lat);
            lastLocation4.setLongitude(destination.lng);

            String pattern = "#.##";
            DecimalFormat decfor = new DecimalFormat(pattern);
            // distanceTo returns metres. A distance of 2345 m becomes 23.45 before roundHalfEven
            // is applied.
            distance =
                    ReceiptUtil.roundHalfEven(currentLocation6.distanceTo(lastLocation4) / 100);
            return distance;
        }
        return 0.0f;
    }

    /**
     * Replaces the list on every call. Index 0 is a translated prompt. Ids 1 to 22 carry "30" to
     * "240" in steps of 10, so an id n holds 20 + 10 × n (id 4 holds "60").
     */
    private void buildArriveTimes() {
        arriveTimes = new ArrayList<ArriveTime>();
        arriveTimes.add(new ArriveTime(0, ReceiptUtil.translateLabelFromList("Select Arrive Time", AppConstants.languageLabels)));
        arriveTimes.add(new ArriveTime(1, "30"));
        arriveTimes.add(new ArriveTime(2, "40"));
        arriveTimes.add(new ArriveTime(3, "50"));
        arriveTimes.add(new ArriveTime(4, "60"));
        arriveTimes.add(new ArriveTime(5, "70"));
        arriveTimes.add(new ArriveTime(6, "80"));
        arriveTimes.add(new ArriveTime(7, "90"));
        arriveTimes.add(new ArriveTime(8, "100"));
        arriveTimes.add(new ArriveTime(9, "110"));
        arriveTimes.add(new ArriveTime(10, "120"));
        arriveTimes.add(new ArriveTime(11, "130"));
        arriveTimes.add(new ArriveTime(12, "140"));
        arriveTimes.add(new ArriveTime(13, "150"));
        arriveTimes.add(new ArriveTime(14, "160"));
        arriveTimes.add(new ArriveTime(15, "170"));
        arriveTimes.add(new ArriveTime(16, "180"));
        arriveTimes.add(new ArriveTime(17, "190"));
        arriveTimes.add(new ArriveTime(18, "200"));
        arriveTimes.add(new ArriveTime(19, "210"));
        arriveTimes.add(new ArriveTime(20, "220"));
        arriveTimes.add(new ArriveTime(21, "230"));
        arriveTimes.add(new ArriveTime(22, "240"));
    }
}
