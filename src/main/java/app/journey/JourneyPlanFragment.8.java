package app.journey;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.VehicleType;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import actions.ActionListener;
import listeners.ActionCallback;
import listeners.DialogListener;
import listeners.DirectionsCallback;
import listeners.ItemClickListener;
import listeners.ListCallback;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import directions.DirectionsRequest;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import eldeno.EldeNoClient;
import receipt.OrderAmountComparator;
import receipt.OrderCustomerComparator;
import receipt.OrderDistanceComparator;
import receipt.OrderIdComparator;
import receipt.OrderStatusComparator;
import receipt.OrderTimeComparator;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen that lists orders, draws routes and markers for them, and starts card or PayPal
 * payments for the current order.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener,
        ActionListener,
        AddressLookup.AddressListener,
        OrderActionListener,
        ListCallback,
        View.OnClickListener,
        ItemClickListener,
        GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>,
        OrderClickListener,
        DialogListener,
        ActionCallback,
        PaymentListener,
        OrderActionListener2,
        View.OnTouchListener {
    /**
     * Entries are cleared together with the map markers whenever the orders are re-sorted.
     */
    private HashMap<Marker, Order> markerOrders = new HashMap<>();

    private static PayPalConfiguration payPalConfig;
    private PayPalPayment payPalPayment;
    private DirectionsRequest directionsTask;
    private OrderListAdapter adapter;
    /**
     * Both order lists are static, so every instance of this fragment shares them and they outlive
     * a single fragment.
     */
    private static List<Order> routeOrders;
    private static List<Order> openOrders;

    private int currentIndex3;

    private int itemCount2;

    /**
     * This currency goes only to the EldeNo request.
     */
    private String currency = "AED";
    private EditText amountField;

    private List<VehicleType> vehicleTypes;

    private Order currentOrder;

    private void showGpsDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setView(LayoutInflater.from(mContext).inflate(R.layout.alert_gps_dialog, null));
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabledGPS) {
                    // Cancel re-checks the GPS provider and opens this dialog again while it is
                    // still off; with setCancelable(false) the dialog can only be left by enabling
                    // GPS or going to Settings.
                    showGpsDialog(mContext);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so this
        // styling has to come after show().
        Button buttonbackground = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonbackground.setAllCaps(false);
        buttonbackground.setTextSize(getResources().getDimension(R.dimen.textsize_large));
        buttonbackground.setTextColor(getResources().getColor(R.color.black));
        Button buttonbackground2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonbackground2.setAllCaps(false);
        buttonbackground2.setTextSize(getResources().getDimension(R.dimen.textsize_large));
        buttonbackground2.setTextColor(getResources().getColor(R.color.black));
    }

    private void requestDirections(final LatLng origin,
                                   final LatLng dest,
                                   final String orderPriority,
                                   final TravelMode travelMode,
                                   final GoogleMap map) {
        Context ctx = BaseApplication.getInstance().getApplicationContext();
        final String apikey = ctx.getResources().getString(R.string.map_key);
        directionsTask = new DirectionsRequest(origin, dest, orderPriority, apikey, new DirectionsCallback() {
            @Override
            public void onDirectionsResult(DirectionsResult result) {
                // When routeOrders is empty the result is ignored entirely, including
                // dismissProgress and the adapter refresh.
                if (routeOrders.size() > 0) {
                    if (result != null && result.routes.length > 0) {
                        // getActivity() is null once the fragment is detached; drawing and the
                        // toast are skipped then, so a late response does not touch a dead view.
                        if (getActivity() != null) {
                            drawRoutePolylines(result, map);
                            // The camera centres on the device position, not on the route, so
                            // currentLocation must be set before directions return.
                            moveCamera(currentLocation.getLatitude(), currentLocation.getLongitude(), map);
                            drawRouteMarkers(result, map);
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No Map Route found." , Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    dismissProgress();
                }

            }
        });
    }

    /**
     * Sorts both order lists by the given mode (0 to 6) and refreshes the list and the map markers.
     */
    private void sortOrders(int type) {
        // Mode 0 sorts only when routeOrders is non-empty, and the reverse turns the comparator's
        // order around for both lists.
        if (type == 0) {
            if (routeOrders.size() != 0) {
                Collections.sort(routeOrders, new OrderTimeComparator());
                Collections.reverse(routeOrders);
                Collections.sort(openOrders, new OrderTimeComparator());
                Collections.reverse(openOrders);
            }
            if (adapter != null) {
                updateCourierType();
                adapter.notifyDataSetChanged();
                // Each mode resets the item count, the marker map and the index together with the
                // markers, so no old Marker key still maps to an order.
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 1) {
            Collections.sort(routeOrders, new OrderIdComparator());
            Collections.sort(openOrders, new OrderIdComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 2) {
            if (adapter != null) {
                // Mode 2 sorts only when the adapter exists; the other modes sort even without it.
                Collections.sort(routeOrders, new OrderStatusComparator());
                Collections.sort(openOrders, new OrderStatusComparator());
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 3) {
            // The amount sorting setup runs before both lists are sorted by amount.
            updateOrderAmountSorting();
            Collections.sort(routeOrders, new OrderAmountComparator());
            Collections.sort(openOrders, new OrderAmountComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 4) {
            Collections.sort(routeOrders, new OrderDistanceComparator());
            Collections.sort(openOrders, new OrderDistanceComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
            // Modes 4 and 5 redraw order markers even when there is no adapter.
            drawOrderMarkers();
        } else if (type == 5) {
            Collections.sort(routeOrders, new OrderDistanceComparator());
            Collections.sort(openOrders, new OrderDistanceComparator());
            // Mode 5 is mode 4 in reverse order.
            Collections.reverse(routeOrders);
            Collections.reverse(openOrders);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
            drawOrderMarkers();

        } else if (type == 6) {
            // Mode 6 sorts by customer and then reverses both lists.
            Collections.sort(routeOrders, new OrderCustomerComparator());
            Collections.reverse(routeOrders);
            Collections.sort(openOrders, new OrderCustomerComparator());
            Collections.reverse(openOrders);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
        }
    }

    private void startPayPalPayment() {
        Intent intent = new Intent(getActivity(), PayPalService.class);
        // The PayPal service gets the same configuration as the payment activity and is started
        // before it.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        getActivity().startService(intent);

        // The amount field text is parsed as BigDecimal; empty or non-numeric text throws
        // NumberFormatException. This payment is always in USD, independent of the currency field.
        payPalPayment = new PayPalPayment(new BigDecimal(String.valueOf(amountField.getText())), "USD", "Payment", PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent2 = new Intent(getActivity(), PaymentActivity.class);
        intent2.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
        intent2.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);

        // Request code 1 identifies the PayPal result in onActivityResult.
        startActivityForResult(intent2, 1);
    }

    private float distanceKm(double lat1, double lon1, double lat2, double lon2) {
        float distance[] = new float[2];
        Location.distanceBetween(lat1, lon1, lat2, lon2, distance);
        // distanceBetween writes metres into element 0 (the array also has room for a bearing);
        // 1500 m gives 1.5 km.
        return distance[0] / 1000;
    }

    private String initialRequest(String orderId, String description, String phoneNumber, String token, String password) {
        EldeNoClient eldeNo = new EldeNoClient(getActivity());
        try {
            String amount = amountField.getText().toString();
            // Every value is URL-encoded, so spaces become "+" and "&" or "=" inside a value
            // cannot split a field; "a b" is sent as "a+b". The string starts with "&", so it is
            // appended to parameters that EldeNoClient adds.
            String params = "&title=" + URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8")
                    + "&amount=" + URLEncoder.encode(amount, "UTF-8")
                    + "&currency=" + URLEncoder.encode("" + currency, "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("1 Sample Street, Sample Tower", "UTF-8")
                    + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&address_shipping=" + URLEncoder.encode("1 Sample Street, Sample Tower", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_shipping=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&pt_customer_password=" + URLEncoder.encode(password, "UTF-8");
            try {
                String response = eldeNo.post(params);
                // Only a response that parses as JSON is returned
                new JSONObject(response);
                return response;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty string means the request failed to encode, post or parse, and callers must
        // treat it as failure.
        return "";
    }

    private void loadVehicleImage() {
        if (vehicleTypes.size() > 0) {
            VehicleType type = vehicleTypes.get(0);
            if (type!= null) {
                // Only the first vehicle type is used, and its image is loaded only when the
                // string contains "http"; otherwise nothing happens and the map is not refreshed.
                if (type.getImage().contains("http")) {
                    new DriverMarkerTask().execute(type.getImage());
                }
            }
        } else {
            // The map is refreshed here only when there are no vehicle types.
            refreshMap();
        }
    }
}
