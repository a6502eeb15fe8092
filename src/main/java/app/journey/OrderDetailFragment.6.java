package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.model.DirectionsResult;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;

import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.action.ActionListener;
import app.callback.ResultCallback;
import app.permission.PermissionHelper;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.PaymentListener;
import app.listeners.DialogListener;
import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.listeners.OrderClickListener;

import app.adapters.OrderAdapter2;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener,
        AddressLookup.AddressCallback, OrderActionListener, View.OnClickListener, OrderActionListener2,
        GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, PaymentListener,
        DialogListener, ActionCallback, ItemClickListener, OrderClickListener, View.OnTouchListener {
    /**
     * These static fields are shared by every instance of this fragment. The order index keeps
     * counting across route draws until something resets it.
     */
    private static String currencySymbol;
    private static int currentOrderIndex;
    private List<SkipReason> skipReasons;
    private ArrayList<ScanOrder> scanOrders;
    private Company company;
    private Order currentOrder;

    private TextView ordersText;
    private EditText amountInput;
    private LinearLayout scanLayout, actionLayout, bottomPanel;
    private TextView statusText, receivedTotal;
    private Button actionButton;
    private OrderAdapter2 orderAdapter3;
    private static List<Order> allOrders,selectedOrders;
    private static List<Order> orderList;
    private List<OrderDistanceTime> distanceTimes;

    private String currentAddress;
    private List<Gateway> gateways;

    private void createSkipReason() {
        SkipReason skip_reason = new SkipReason();
        skip_reason.setId(0);
        skip_reason.setDescription(ReceiptUtil.translateLabelFromList("Skip", AppConstants.language));
        skip_reason.setName("SSR");
        // The local Skip entry with id 0 goes first, ahead of the loaded reasons.
        skipReasons.add(0, skip_reason);
    }

    private OrderDTO buildOrderPayload() {
        OrderDTO orderDTO = new OrderDTO();
        orderDTO.setOrderId(currentOrder.getId());
        orderDTO.setRecurring(currentOrder.getRecurring());
        for(OrderItem orderItem: currentOrder.getOrderItems()){
            OrderItemDTO orderItemDTO = new OrderItemDTO();
            orderItemDTO.setProductId(orderItem.getProduct().getId());
            orderItemDTO.setQuantity(orderItem.getQuantity());
            // The discount id is only set when the item has a discount.
            if(orderItem.getDiscount()!=null)orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
            orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
            orderItemDTO.setIs_extra(orderItem.getIs_extra());
            orderItemDTO.setIs_temp(orderItem.getIs_temp());
            orderItemDTO.setIs_regular(orderItem.getIs_regular());
            orderItemDTO.setNo_of_days(orderItem.getNo_of_days());
            orderDTO.getItems().add(orderItemDTO);
        }
        orderDTO.setLocality(currentOrder.getLocality());
        orderDTO.setSublocality(currentOrder.getSub_locality());
        // Ids are sent as a JSON array of strings. For example, books 12 and 15 become
        // ["12","15"].
        List<String> book_against_ids  = new ArrayList<>();
        if(currentOrder.getCouponBooks()!=null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
                book_against_ids.add(String.valueOf(book.getId()));
            }
        }
        List<String> coupon_against_ids  = new ArrayList<>();
        if(currentOrder.getCoupons()!=null) {
            for (Coupon coupon: currentOrder.getCoupons()) {
                coupon_against_ids.add(String.valueOf(coupon.getId()));
            }
        }
        Gson gson = new Gson();
        // Every backslash is removed from each serialized list before it is stored on the payload.
        String orderItemsString=gson.toJson(orderDTO.getItems());
        orderDTO.setItemsString(orderItemsString.replace("\\", ""));
        String book_against=gson.toJson(book_against_ids);
        orderDTO.setBooksJson(book_against.replace("\\", ""));
        String coupon_against=gson.toJson(coupon_against_ids);
        orderDTO.setCouponsJson(coupon_against.replace("\\", ""));
        return orderDTO;
    }

    private void moveCamera(double lat, double lng, GoogleMap googleMap) {
        if (googleMap != null) {
            // Zoom level 11 is used for every camera move. A null map is ignored.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lng), 11));
        }
    }

    /**
     * @param currentOrder current journey order details.
     */
    private void addOrderDistanceTime(Order currentOrder) {
        String order_timing;
        String currentDate;
        boolean is_pickup = false;
        if (currentOrder.getIs_order_pickup() == 1) {
            is_pickup = true;
            order_timing = currentOrder.getOrder_pickup_duration();
            currentDate = currentOrder.getOrder_pickup_date_time().replace("-0020", "-2020");

        } else {
            order_timing = currentOrder.getAccept_order_duration();
            currentDate = currentOrder.getAccept_fulfillment_order_date();
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        double order_accepted_time = 0,extraTime=0;
        if (order_timing != null && !order_timing.isEmpty())
            order_accepted_time = Double.parseDouble(order_timing);

        // Throws if the order has no company list at all.
        Objects.requireNonNull(currentOrder.getOrder_company());
        List<Company> orderCompanies = currentOrder.getOrder_company();
        if (orderCompanies.size() > 0) {
            Company comp = orderCompanies.get(0);
            // The literal text "null" counts as no allowed minutes, as does an empty string. An
            // empty company list leaves the allowance at 0.
            if (!comp.getCoPerPickupAllowedMins().isEmpty()&&!comp.getCoPerPickupAllowedMins().equalsIgnoreCase("null")) {
                extraTime = Double.parseDouble(comp.getCoPerPickupAllowedMins());
            }
        }

        // due time = start time + order duration - allowed pickup minutes
        calendar.add(Calendar.MINUTE, (int) (order_accepted_time-extraTime));
        Date resultDate = calendar.getTime();
        String ACCEPTED_TIME = sdf.format(resultDate);
        String CURRENT_TIME = sdf.format(Calendar.getInstance().getTime());

        OrderDistanceTime distanceTime = new OrderDistanceTime();
        distanceTime.setmAcceptTime(currentOrder.getSub_locality());
        // Courier, Global Courier and eCommerce companies key the entry by tracking number. All
        // others use the numeric order id as text.
        distanceTime.setmOrderID(company!=null&&(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")||company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")||company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) ? currentOrder.getTracking_no(): "" + (currentOrder.getId()));
        distanceTime.setmIsPickup(is_pickup);

        try {
            // Both times go through the same seconds-only format, so milliseconds drop out and the
            // difference is a whole number of seconds.
            Date Current = sdf.parse(CURRENT_TIME);
            Date Accepted = sdf.parse(ACCEPTED_TIME);
            long diff = Accepted.getTime() - Current.getTime();

            // Each part wraps separately and whole days are dropped. For example, 5,400,000 ms
            // gives 1 hour and 30 minutes, shown as "1:30". A negative difference gives negative
            // parts.
            int diffSeconds = (int) (diff / 1000) % 60;
            int diffMinutes = (int) (diff / (60 * 1000) % 60);
            int diffHours = (int) (diff / (60 * 60 * 1000) % 24);

            String diffMinutesS;
            // Only 1 to 9 minutes get a leading zero, so 5 shows as "05" while 0 and negative
            // values stay unpadded.
            if (diffMinutes > 0 && (diffMinutes < 10))
                diffMinutesS = "0" + diffMinutes;
            else
                diffMinutesS = "" + diffMinutes;

            if (diffHours != 0) {
                distanceTime.setmRemainingMinuts(diffHours + ":" + diffMinutesS);
            } else {
                distanceTime.setmRemainingMinuts("00" + ":" + diffMinutesS);
            }

            // Only the minutes part of the remaining time (-59 to 59) is compared with the allowed
            // minutes, so whole hours play no part in this check.
            if (diffMinutes >= extraTime ) {
                distanceTime.setmIsLate(false);
            } else {

                User user = PreferenceStore.getObject("user_pref", User.class);
                // With no stored user the alert threshold is -20. Late is set when the minutes
                // part is at or below the threshold, or is zero or negative. It is not late when
                // that part is positive.
                int alert_time = user != null ? -user.getAccept_order_alert() : -20;

               if (diffMinutes <= alert_time) {
                    distanceTime.setmIsLate(true);
                }else if (diffMinutes > 0) {
                   distanceTime.setmIsLate(false);
               }else{
               distanceTime.setmIsLate(true);
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


        distanceTimes.add(distanceTime);
    }

    private void verifyPickupScan() {
        if (NetworkState.getInstance().isConnected()) {
            // Online with no scanned codes, nothing is sent and no message is shown.
            if(scanOrders.size() > 0) {
                showProgressIfIdle(getString(R.string.loading), false);

                ScanOrderDTO scanOrderDTO = new ScanOrderDTO();
                Gson gson = new Gson();
                scanOrderDTO.setOrders(gson.toJson(scanOrders));

                getPrinterHelper().verifyScanOrders(scanOrderDTO, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> data, boolean success, String message) {
                        dismissProgress();
                        if (success) {
                            // Only the first result is compared with the current order's tracking
                            // number, ignoring case.
                            if (data.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                                if (data.get(0).getScan_state() != null) {
                                    if (data.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", AppConstants.language), Toast.LENGTH_LONG).show();
                                        }

                                        scanLayout.setVisibility(View.VISIBLE);
                                        applySecondaryTextColour(statusText);

                                        if (currentOrder != null) {
                                            // Id 5 and the name "AtCustomerSite" are set together
                                            // to match the state the server reported.
                                            currentOrder.getScan_state().setId(5);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }
                                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        // The customer is notified only after the local scan state
                                        // has been updated.
                                        notifyCustomer(currentOrder.getId(), 1);
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", AppConstants.language), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", AppConstants.language), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            // Offline, an order with id -1 is accepted without comparing any barcode. Its pickup
            // position and address are saved locally.
            if (currentOrder.getId() == -1) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", AppConstants.language), Toast.LENGTH_LONG).show();
                currentOrder.setPickup_latitude(""+currentLocation.getLatitude());
                currentOrder.setPickup_longitude(""+currentLocation.getLongitude());
                // A null address is stored as the text "null".
                currentOrder.setPickup_address(""+currentAddress);
                currentOrder.setIs_order_pickup(1);
                getSettingsData().saveOrder(currentOrder);
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
                scanLayout.setVisibility(View.VISIBLE);
                applySecondaryTextColour(statusText);

            } else if (scanOrders.size()>0) {
                // Offline matching compares the first scan with exact case, and a null on both
                // sides counts as a match.
                if (Objects.equals(scanOrders.get(0).getTracking_id(), currentOrder.getTracking_no())) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", AppConstants.language), Toast.LENGTH_LONG).show();
                    currentOrder.getScan_state().setId(5);
                    currentOrder.getScan_state().setName("AtCustomerSite");
                    currentOrder.setPickup_latitude(""+currentLocation.getLatitude());
                    currentOrder.setPickup_longitude(""+currentLocation.getLongitude());
                    currentOrder.setPickup_address(""+currentAddress);
                    currentOrder.setIs_order_pickup(1);
                    getSettingsData().saveOrder(currentOrder);
                    actionButton.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    scanLayout.setVisibility(View.VISIBLE);
                    applySecondaryTextColour(statusText);
                } else {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", AppConstants.language), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private String driver_address="";
   
    private Bitmap riderBitmap = null;


    private double currentLat = 0,currentLng=0;

    private void drawRoute(DirectionsResult results, GoogleMap mMap) {
        int markerCounter = 0;

        currentOrderIndex = currentOrderIndex + 1;

        // each call continues numbering from the next batch of orders
        if (currentOrderIndex == 1) {
            markerCounter = 0;
        } else if (currentOrderIndex == 2) {
            markerCounter = 24;
        } else if (currentOrderIndex == 3) {
            markerCounter = 49;
        } else if (currentOrderIndex == 4) {
            markerCounter = 74;
        }
        if(orderList.size()==1) markerCounter=0;
        if (results.routes.length > 0 && mMap != null) {
            resolveCurrentLocation();
            Location loc1 = new Location("");
            loc1.setLatitude(currentLat);
            loc1.setLongitude(currentLng);

            Location loc2 = new Location("");
            loc2.setLatitude(results.routes[0].legs[0].endLocation.lat);
            loc2.setLongitude(results.routes[0].legs[0].endLocation.lng);

            float bearing = loc1.bearingTo(loc2);

            // The rider bitmap is decoded once and reused on later route draws.
            if (riderBitmap == null) {
                riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
            }
            driver_address = results.routes[0].legs[0].startAddress;
            // The flat rider icon is rotated 60 degrees past the bearing from the current position
            // to the end of the first leg.
            Marker driverMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(currentLat, currentLng)).title(driver_address).anchor(0.5F, 0.5F).rotation(60f + bearing).flat(true).icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)));
            driverMarker.setTag("Driver");
            // The last leg is skipped, so the final leg's end gets no order marker.
            for (int i = 0; i < results.routes[0].legs.length-1; i++) {
                MarkerOptions order_marker = new MarkerOptions().position(new LatLng(results.routes[0].legs[i].endLocation.lat, results.routes[0].legs[i].endLocation.lng)).title(results.routes[0].legs[i].distance.humanReadable).anchor(0.5F, 0.5F);
                markerCounter = markerCounter + 1;
                // Labels are 1-based and index orderList one below the label. On the second call
                // the first leg is labelled 25 and maps to orderList.get(24).
                Marker newOrderMarker = mMap.addMarker(order_marker.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + markerCounter, orderList.get(markerCounter-1)))));
                newOrderMarker.setTag("" + orderList.get(markerCounter-1).getId());
                markerOrders.put(newOrderMarker, orderList.get(markerCounter-1));
            }
        }
    }

    Bitmap endMarkerBitmap = null;

    private int findOrderIndex(String orderID,int fragID) {
        int order_index=-1;
        // Returns the index of the last match, or -1 when none is found. With fragID 1 the id must
        // parse as an integer. Otherwise tracking numbers are matched ignoring case.
        for(int i = 0; i<allOrders.size();i++){
            Order order = allOrders.get(i);
            if (fragID == 1) {
                int number = Integer.parseInt(orderID);
                if (order.getId() == number)
                    order_index=i;
            }
            else
            {
                if(order.getTracking_no().equalsIgnoreCase(orderID))
                    order_index=i;
            }
        }
        return order_index;
    }
    
    private void runBarcodeLookup() {
        new BarcodeLookupTask().execute(currentOrder.getTracking_bar_code());
    }

    private void toggleOrderSelection(Order orderMd) {
        if (selectedOrders != null) {
        // Tapping an order adds it to the selection if absent and removes it if present.
        if (selectedOrders .contains(orderMd)) {
            selectedOrders.remove(orderMd);
        } else {
            selectedOrders.add(orderMd);
        }

        ordersText.setText(ReceiptUtil.toEnglishIfArabic(String.valueOf(selectedOrders.size()), currencySymbol)  +" " +ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", AppConstants.language));
        orderAdapter3.notifyDataSetChanged();
        if(selectedOrders.size()>0)
            bottomPanel.setVisibility(View.VISIBLE);
        else
            bottomPanel.setVisibility(View.GONE);
        double total = 0;
        for (int i = 0; i < selectedOrders.size(); i++) {
            try {
                Order order1 = selectedOrders.get(i);
                // A comma decimal is read as a dot, so "12,50" counts as 12.5. An amount that
                // cannot be parsed is left out of the total.
                double orderTotal= Double.parseDouble(getOrderAmount(order1).replace(",","."));
                // Only the order just toggled has its received payment reset to its full amount.
                // The total covers every selected order.
                if(order1.getId()==orderMd.getId()) {
                    order1.setReceivedPayment(orderTotal);
                }
                total = total + orderTotal;
            } catch (NumberFormatException e) {
                e.getLocalizedMessage();
            }
        }
        receivedTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(total), currencySymbol));
    }
    }

    private void requestPickupPermission() {
        // The pickup request chains into the location request, which in turn ends by sharing the
        // receipt.
        PermissionHelper.request(logoBitmap, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.Callback() {
            @Override
            public void onFinished() {
                requestLocationPermission();
            }
        });
    }

    private void addGatewayOptions() {
        if (company != null) {
            if (company.getIs_credit_card() == 1) {
                // The "Select Payment Method" placeholder is added at index 0 only when there is
                // more than one gateway.
                if (company.getGateway().size() > 1) {
                    Gateway gt = new Gateway();
                    gt.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", AppConstants.language));
                    gateways.add(0, gt);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }

    private void requestLocationPermission() {
        PermissionHelper.request(endMarkerBitmap, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.Callback() {
            @Override
            public void onFinished() {
                shareReceipt();
            }
        });
    }

}
