package app.journey;

import app.printing.BaseLocationFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Status;
import com.bellevan.app.eldeno.EldeNoActivity;

import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import io.realm.RealmList;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.actions.ActionListener;
import app.callback.ResultCallback;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.ItemClickListener;
import app.listeners.PaymentListener;
import app.listeners.ActionCallback;
import app.listeners.ListCallback;
import app.listeners.OrderClickListener;
import app.listeners.DialogListener;
import app.orders.OrderListAdapter;
import app.tracking.OrderNotifier;

public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
        OrderActionListener2, View.OnTouchListener {

    private Button actionButton;
    private CardView navigationCard;
    private CardView invoiceCard;
    private CardView completedCard;
    private EditText noteField;
    private ImageView logoImage;
    private Order currentOrder;
    private Order currentOrder2;
    private Order pickedOrder;
    private OrderListAdapter adapter;
    private LinearLayout detailsLayout2;
    private LinearLayout actionsLayout;
    private TextView infoText;
    private String pickupAddress;
    private String cardCode = "";
    private String currency = "AED";
    private String paymentToken = "";
    private String transactionId = "";
    private List<SkipReason> skipReasons;
    private List<Order> deliveryOrders;
    private static List<Order> allOrders;
    private static List<Order> routeOrders;
    private static List<Order> openOrders;
    private static List<Order> cancelledOrders;
    private List<OrderDistanceTime> distanceTimes;
    private int paymentMode = 0;
    private boolean actionPending;
    private AppPrefs permissionHelper;
    private Company company;
    private int currentIndex3 = 0;
    private Bitmap signatureBitmap;

    /**
     * Does nothing unless an order is picked. Otherwise it drops that order from the route, resets
     * the index, highlight and panels, and reloads the orders.
     */
    private void clearSelectedOrder() {
        if(pickedOrder != null) {
            toggleBottomSheet();
            detailsLayout2.setVisibility(View.GONE);
            if (routeOrders.contains(pickedOrder)) {
                for (int i = 0; i < routeOrders.size(); i++) {
                    if (routeOrders.get(i).getId() == pickedOrder.getId()) {
                        routeOrders.remove(i);
                        openOrders.remove(i);
                    }
                }
                toggleBottomSheet();
                detailsLayout2.setVisibility(View.GONE);
                currentIndex3 = 0;
                adapter.notifyDataSetChanged();
            }

            currentIndex3 = 0;
            // -1 means no row is highlighted. The field is static, so it is shared by every
            // adapter instance.
            OrderListAdapter.selectedPosition = -1;
            navigationCard.setVisibility(View.GONE);
            currentOrder2 = null;
            actionsLayout.setVisibility(View.GONE);
            actionPending = true;
            getPrinterHelper().loadOrders(this, this);
        }

    }

    private void updateOrderViews(Order order) {
        for (int j = 0; j < deliveryOrders.size(); j++) {
            computeOrderTime(deliveryOrders.get(j));
        }
        if (hasLateOrders()) {
            showAcceptOrderDialog(order);
        } else {
            showAcceptOrderDialog(order);
        }
    }

    /**
     * Returns 0 both for the first order and for an order not in routeOrders, so callers cannot
     * tell the two apart.
     */
    private int indexOfOrder(Order order) {
        for (int i = 0; i < routeOrders.size(); i++) {
            if (routeOrders.get(i).getId() == order.getId()) {
                return i;
            }
        }
        return 0;
    }

    private void filterFulfilmentOrders() {
        deliveryOrders.clear();
        distanceTimes.clear();
        for (int i = 0; i < routeOrders.size(); i++) {
            Order order = routeOrders.get(i);
            // Keeps only orders whose fulfilment flag is 1 and whose status id is neither 3 nor
            // 10. distanceTimes is emptied and not refilled here.
            if (order.getStatus().getId() != 3 && order.getStatus().getId() != 10
                    && order.getIs_accepted_fullfilment_order() == 1) {
                deliveryOrders.add(order);
            }
        }
    }

    private void printOrder(boolean delivered) {
        // Orders with id -1 or not yet synced exist only on the device and are not printed.
        if (pickedOrder.getId() != -1 && pickedOrder.isSynced()) {
            // true builds the order receipt, false the delivery note.
            String stringData = delivered ? ReceiptUtil.buildOrderReceipt(pickedOrder, paymentMode, transactionId)
                    : ReceiptUtil.buildDeliveryNote(pickedOrder, paymentMode, transactionId);
            if (BaseLocationFragment.printerReady) {
                Bitmap signatureBitmap = getSignatureImage();
                if (signatureBitmap != null) {
                    signatureBitmap = scaleBitmapToReceipt(signatureBitmap);
                }
                // A logo that is not a BitmapDrawable, or any print failure, is only logged; the
                // user sees nothing.
                try {
                    logoBitmap = scaleBitmapToReceiptCopy(((BitmapDrawable) logoImage.getDrawable()).getBitmap());
                    printReceiptData(stringData, signatureBitmap);
                }catch (Exception e){
                    Log.d("PrintedData","Exception--------------------: "+e.getMessage());
                }
            } else {
                printReceipt(delivered);
            }
        } else {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
        }
    }

    private int getButtonColor() {
        // Returns 0 when there is no company or no colour string. A non-empty string must be in a
        // form Color.parseColor accepts, such as "#RRGGBB", or it throws.
        return (company != null && company.getButtonsBackgroundColour().length() > 0) ? Color.parseColor(company.getButtonsBackgroundColour()) : 0;
    }

    /**
     * Both strings use dd-MM-yyyy HH:mm:ss. Returns "00:00:00" when finish is not after start or
     * when either string fails to parse. For example, 08:00:00 to 09:05:03 on the same day is
     * 3,903,000 ms, giving "01:05:03". Under an hour the hours part is fixed at "00", as in
     * "00:04:07". A day field is added only once a full day has passed.
     */
    private String formatDuration(String startString, String finishString) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try {
            Date start = format.parse(startString);
            Date finish = format.parse(finishString);
            if(finish.after(start)){
                long different = finish.getTime() - start.getTime();
                if(different < 0) {
                    Date dateMax = format.parse("00-00-0000 24:00:00");
                    Date dateMin = format.parse("00-00-0000 00:00:00");
                    different = (dateMax.getTime() - start.getTime()) + (finish.getTime() - dateMin.getTime());
                }
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;
                long elapsedDays = different / daysInMilli;
                different = different % daysInMilli;
                long elapsedHours = different / hoursInMilli;
                different = different % hoursInMilli;
                long elapsedMinutes = different / minutesInMilli;
                different = different % minutesInMilli;
                long elapsedSeconds = different / secondsInMilli;
                String sDays = elapsedDays > 0 && elapsedDays < 10 ? "0" + elapsedDays : "" + elapsedDays;
                String sHours = elapsedHours > 0 && elapsedHours < 10 ? "0" + elapsedHours : "" + elapsedHours;
                String sMins = elapsedMinutes >= 0 && elapsedMinutes < 10 ? "0" + elapsedMinutes : "" + elapsedMinutes;
                String sSecs = elapsedSeconds > 0 && elapsedSeconds < 10 ? "0" + elapsedSeconds : "" + elapsedSeconds;
                return elapsedDays != 0  ? sDays + ":" + sHours + ":" + sMins + ":" + sSecs : elapsedHours != 0 ? sHours + ":" + sMins + ":" + sSecs : "00:" + sMins + ":" + sSecs;
            }else{
                return "00:00:00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    private void completeOrder(EditText amount, Order selectedOrder, SignaturePad signatureView, int skipReasonId, EditText deliveryNote) {
        // A nonzero skip reason bypasses the amount check, so a skipped order needs no amount.
        if (skipReasonId != 0 || validateRequiredField(amount)) {
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(getString(R.string.loading), false);
                // For this host the loadout id is sent only when the company's loadout flag is 1,
                // otherwise 0. Any other host always sends it.
                long loadout = "https://delivery-api.example/api/v1/".equalsIgnoreCase(getResources().getString(R.string.lastmile_host))
                        ? (company.getIsLoadoutEnabled() == 1 ? getSettingsData().getLoadoutId() : 0) : getSettingsData().getLoadoutId();
                int payment_type = paymentTypeCode(ReceiptUtil.customerCategoryName((int) selectedOrder.getCustomer().getCustomerCategory().getId()));

                // Cash mode (0) blanks all card fields so values from an earlier card attempt are
                // not sent. Card mode only turns an empty or literal "null" card code or
                // transaction id into "".
                if (this.paymentMode == 0) {
                    paymentToken = "";transactionId = "";cardCode = "";currency = "";
                } else {
                    if(cardCode == null || cardCode.equalsIgnoreCase("null") || TextUtils.isEmpty(cardCode)) {
                        cardCode = "";
                    } if(transactionId == null || transactionId.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionId)) {
                        transactionId = "";
                    }
                }
                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) && currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentOrder.setCollected_amount(readAmount(amount));
                    } else {
                        currentOrder.setDeliver_amount(readAmount(amount));
                    }
                }

                float distance = 0f;double latitude = permissionHelper.getLatitude();double longitude = permissionHelper.getLongitude();
                if (currentLocation != null) {
                    distance = distanceKm(latitude, longitude, currentLocation.getLatitude(),currentLocation.getLongitude());
                }

                // Written as a negation so a NaN distance also takes this branch. With no current
                // fix the distance stays 0, so the branch is taken as well. Beyond 3 km the
                // helper's saved coordinates are kept.
                if (!(distance > 3f)) {
                    if (currentLocation != null) {
                        latitude = currentLocation.getLatitude();longitude = currentLocation.getLongitude();
                    } else {
                        // Background coordinates are stored as raw double bits in long
                        // preferences. The 0L default decodes to 0.0.
                        latitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                        longitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));pickupAddress = PreferenceStore.getString("location_bg_address", "");
                    }
                }

                if (pickupAddress == null) {
                    // With no address yet, a redelivery falls back to the pickup address and
                    // anything else to the receiver address.
                    if (currentOrder.getIs_redeliver() == 1) {
                        pickupAddress = selectedOrder.getPickup_address();
                    } else {
                        pickupAddress = selectedOrder.getReceiver_address();
                    }
                }

                // A PNG data URI of the held bitmap, or empty when none is held. The pad's own
                // reading is sent separately.
                String signature = signatureBitmap != null ? "data:image/png;base64," + ReceiptUtil.bitmapToBase64(signatureBitmap) : "";
                // Copies of the coordinates, which may have been reassigned above. The anonymous
                // callback can only capture effectively final locals.
                double finalLatitude = latitude;double finalLongitude = longitude;
                getPrinterHelper().submitOrderCompletion(loadout, selectedOrder.getIdOrMId(), readAmount(amount), payment_type,
                        "", pickupAddress, latitude, longitude, this.paymentMode, paymentToken, cardCode, transactionId,
                        currency, "", "", "", "", readSignature(signatureView),
                        selectedOrder.getMobile_order_status(), skipReasonId, noteField.getText().toString(), signature,
                        "", "", "", "", "", "", "", new ResultCallback<Order>() {
                            @Override
                            public void onResult(Order order, boolean success, String error) {
                                if (success && order != null) {
                                    RealmList<OrderItem> orderItems = order.getOrderItems();
                                    for(int j = 0 ; j < orderItems.size() ; j++){
                                        OrderItem orderItem = orderItems.get(j);
                                        if(orderItem.getDiscount() != null && orderItem.getProduct() != null
                                                && orderItem.getProduct() != null){
                                            orderItems.get(j).getProduct().setInStock(orderItem.getProduct().getInStock());
                                        }
                                    }
                                    order.setOrderItems(orderItems);
                                    getSettingsData().saveOrder(order);
                                    dismissProgress();
                                    pickedOrder = order;
                                    // The callback can arrive after the fragment is detached, so
                                    // toasts need a live activity.
                                    if(getActivity() != null){
                                        if(JourneyPlanFragment.this.paymentMode == 1) {
                                            error = ReceiptUtil.translateLabelFromList("Transaction & Order complete successfully", JourneyFragment.languageLabels);
                                            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                                        }else{
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    // Status and signature are copied onto the listed order with
                                    // the same id, so the list shows the result without waiting
                                    // for a reload.
                                    if (openOrders.size() > 0) {
                                        if (adapter != null) {
                                            for (int j = 0; j < openOrders.size(); j++) {
                                                Order order2 = openOrders.get(j);
                                                if (order2.getId() == order.getId()) {
                                                    order2.setStatus(order.getStatus()); order2.setSignatureUrl(order.getSignatureUrl());
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // The button label decides what follows. After a delivery, the
                                    // company's invoice and delivery-note flags choose which print
                                    // cards appear. With neither flag, or with any other label,
                                    // the selection is cleared and the orders are reloaded.
                                    if (actionButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                        if (company != null && company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            actionsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            completedCard.setVisibility(View.VISIBLE);
                                        } else if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            actionsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            completedCard.setVisibility(View.GONE);
                                        } else if (company != null && (company.isDeliveryNoteAllowed())) {
                                            actionButton.setVisibility(View.GONE);
                                            actionsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.GONE);
                                            completedCard.setVisibility(View.VISIBLE);
                                        } else {
                                            actionButton.setVisibility(View.GONE);
                                            clearSelectedOrder();
                                        }
                                    } else {
                                        clearSelectedOrder();
                                    }
                                    // The provider name is left empty; only the coordinates used
                                    // for the completion are passed on.
                                    Location location = new Location("");
                                    location.setLatitude(finalLatitude);
                                    location.setLongitude(finalLongitude);
                                    new OrderNotifier(getActivity(), location, "1", String.valueOf(selectedOrder.getIdOrMId()));
                                } else {
                                    dismissProgress();
                                    String errorMessage;
                                    try {
                                        // JsonElement.toString keeps JSON quoting, so a string msg
                                        // is shown with its quotes. A missing msg or an
                                        // unparseable body throws and falls back to the raw error
                                        // text.
                                        errorMessage = new Gson().fromJson(error, JsonObject.class).get("msg").toString();
                                        if (errorMessage.contains("<html>")) {
                                            errorMessage = "Server response incorrect";
                                            // Application context is used because the fragment may
                                            // be detached by the time the server answers.
                                            Toast.makeText(BaseApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(BaseApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    }catch  (Exception e){
                                        errorMessage = error;
                                        Toast.makeText(BaseApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            } else {
                // Card payments need the network, so offline only non-card completions are stored
                // locally.
                if(paymentMode == 1) {
                    String errorMessage = getString(R.string.card_can_not_be_processed);
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                }else {
                    selectedOrder.setCheckNo("");
                    selectedOrder.setDto(buildOrderDto());
                    if (currentLocation != null) {
                        selectedOrder.setFinal_order_lat(currentLocation.getLatitude());selectedOrder.setFinal_order_lng(currentLocation.getLongitude());
                    }
                    selectedOrder.setFinal_address(pickupAddress);
                    selectedOrder.setSkip_id(skipReasonId);
                    selectedOrder.setPayment_type(paymentTypeCode(ReceiptUtil.customerCategoryName((int) selectedOrder.getCustomer().getCustomerCategory().getId())));
                    selectedOrder.setReceivedPayment(readAmount(amount));

                    // Offline, a skip reason sets the skipped status first. Courier-type companies
                    // then decide by the pickup, point-to-point and redelivery flags, and
                    // everything else becomes delivered.
                    if (selectedOrder.getSkip_id() != 0) {
                        selectedOrder.setStatus(Status.createSkippedStatus());
                    }else if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                            || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        if (selectedOrder.getIspickup() == 1) {
                            if (selectedOrder.getIs_p2p() == 1) {
                                if (selectedOrder.getIs_redeliver() == 1) {
                                    // A redelivered point-to-point pickup is marked with 2 and
                                    // gets its collected amount, while keeping its current status.
                                    selectedOrder.setIs_redeliver(2);
                                    selectedOrder.setCollected_amount(readAmount(amount));
                                } else {
                                    selectedOrder.setDeliver_amount(readAmount(amount));
                                    selectedOrder.setStatus(Status.createDeliverStatus());
                                }
                            } else {
                                selectedOrder.setStatus(Status.createCollectStatus());
                            }
                        } else {
                            selectedOrder.setStatus(Status.createDeliverStatus());
                        }
                    } else {
                        selectedOrder.setStatus(Status.createDeliverStatus());
                    }
                    selectedOrder.setSignatureString(readSignature(signatureView));
                    String errorMessage = getString(R.string.order_saved_locally);
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    // Marked unsynced, so printOrder refuses this order until it has been
                    // uploaded.
                    selectedOrder.setSynced(false);
                    getSettingsData().saveOrder(selectedOrder);
                    toggleBottomSheet();
                    detailsLayout2.setVisibility(View.GONE);
                    if (!NetworkState.getInstance().isConnected()) {
                        clearOrderMarkers();
                    }
                    actionPending = true;
                    getPrinterHelper().loadOrders(this, this);
                }
            }
        }
    }

    /**
     * The gateway is looked up by the name "eldeno". Its profile id and SDK keys go to the
     * payment screen, and the result comes back under request code 4001.
     */
    private void startEldeNoPayment(double amount) {
        Gateway gateway = null;
        if (company != null) {gateway = findGateway("eldeno");}
        Intent eldeNoIntent = new Intent(getActivity(), EldeNoActivity.class);
        eldeNoIntent.putExtra("Orderid", currentOrder.getId());
        eldeNoIntent.putExtra("profile_id", gateway.getProfile_id());
        eldeNoIntent.putExtra("server_key", gateway.getMobile_sdk_server_key());
        eldeNoIntent.putExtra("client_key", gateway.getMobile_sdk_client_key());
        eldeNoIntent.putExtra("order_amount", amount);
        startActivityForResult(eldeNoIntent, 4001);
    }

    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            // Only the first stored company is used. With none stored, company keeps its previous
            // value.
            company = companies.get(0);
        }
    }

    private void partitionOrders() {
        // The three lists are static, so they are shared by every instance of this fragment. They
        // are rebuilt here from allOrders.
        routeOrders.clear();
        openOrders.clear();
        cancelledOrders.clear();
        for (int i = 0; i < allOrders.size(); i++) {
            Order order = allOrders.get(i);
            if (order != null) {
                // Status 3, status 9 and any status named "Delivered" go to cancelledOrders. The
                // rest are open, and only open orders with usable coordinates join routeOrders.
                // Null entries are skipped.
                boolean cancelled = order.getStatus().getId() == 3 || order.getStatus().getId() == 9
                        || order.getStatus().getName().equalsIgnoreCase("Delivered");
                if (cancelled) {
                    cancelledOrders.add(order);
                } else {
                    openOrders.add(order);
                    if (!hasInvalidCoordinates(order)) {
                        routeOrders.add(order);
                    }
                }
            }
        }
        // Zeroes every open order's distance. The next loop then restores real distances for the
        // orders that are also in routeOrders, because both lists hold the same Order objects.
        // This loop must therefore run first, and unroutable orders end at 0.
        for (int i = 0; i < openOrders.size(); i++) {
            openOrders.get(i).setOrder_distance(calculateDistanceToOrder(openOrders.get(i)));
            openOrders.get(i).setOrder_distance(0);
        }

        for (int i = 0; i < routeOrders.size(); i++) {
            routeOrders.get(i).setOrder_distance(calculateDistanceToOrder(routeOrders.get(i)));
        }
    }

    // Outside the US and PA, negative coordinates also count as invalid.
    private boolean hasInvalidCoordinates(Order order) {
        // With no company or company object, every order counts as valid.
        if (company == null || company.getCompanyObject() == null) {return false;}
        boolean invalid;
        if (company != null && (!company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US")
                && !company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("PA"))) {
            if (order.getIspickup() == 1) {
                // Pickup orders also need pickup and receiver coordinates as non-null, non-empty
                // strings without "0.00" or a minus sign.
                invalid = order.getCreate_order_lat() == 0 || order.getCreate_order_lng() == 0 || order.getCreate_order_lat() < 0 || order.getCreate_order_lng() < 0
                        || order.getPickup_latitude() == null || order.getPickup_latitude().contains("0.00")
                        || order.getPickup_longitude() == null || order.getPickup_longitude().contains("0.00")
                        || order.getPickup_latitude().equalsIgnoreCase("") || order.getPickup_longitude().equalsIgnoreCase("")
                        || order.getPickup_latitude().contains("-") || order.getPickup_longitude().contains("-")
                        || order.getReceiver_latitude() == null || order.getReceiver_latitude().contains("0.00")
                        || order.getReceiver_longitude() == null || order.getReceiver_longitude().contains("0.00")
                        || order.getReceiver_latitude().equalsIgnoreCase("") || order.getReceiver_longitude().equalsIgnoreCase("")
                        || order.getReceiver_latitude().contains("-") || order.getReceiver_longitude().contains("-");
            } else {
                // && binds tighter than ||, so here only both creation coordinates being 0 is
                // invalid. The pickup branch above rejects either one being 0.
                invalid = order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0 || order.getCreate_order_lat() < 0 || order.getCreate_order_lng() < 0;
            }
        } else {
            if (order.getIspickup() == 1) {
                // In the US and PA the same string checks apply, but minus signs and negative
                // creation coordinates are allowed.
                invalid = order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0 || order.getPickup_latitude() == null || order.getPickup_latitude().contains("0.00")
                        || order.getPickup_longitude() == null || order.getPickup_longitude().contains("0.00")
                        || order.getPickup_latitude().equalsIgnoreCase("") || order.getPickup_longitude().equalsIgnoreCase("")
                        || order.getReceiver_latitude() == null || order.getReceiver_latitude().contains("0.00")
                        || order.getReceiver_longitude() == null || order.getReceiver_longitude().contains("0.00")
                        || order.getReceiver_latitude().equalsIgnoreCase("") || order.getReceiver_longitude().equalsIgnoreCase("");
            } else {
                invalid = order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0;
            }
        }
        return invalid;
    }

}
