package app.order;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliveryTimeSlots;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Route;
import com.bellevan.app.models.Zones;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.VehicleTypeAdapter;
import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Order entry screen. submitOrder gathers the form fields into one OrderDTO and passes it to
 * getPrinterHelper().saveOrder.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener,
        CategoryClickListener,
        BrandClickListener,
        OnAddressPickedListener,
        OrderItemListener,
        CouponActionListener, ActionCallback,
        GoogleApiClient.OnConnectionFailedListener,
        CartChangeListener,
        JourneyLocator.JourneyCallback,
        TextWatcher,
        PaymentListener,
        OnPromoAppliedListener,
        CategoryAdapter.OnCategoryClickListener,
        ItemPickerDialog.DateTimeSelectionCallback,
        ru.slybeaver.slycalendarview.d_2.a,
        CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener,
        ItemClickListener
{
    private String customerFirstName;
    private long promoId;
    private TextView pickupAddressView;
    private TextView fromTimeText;
    private Location pickupLocation;
    private Location receiverLocation;
    private TextView toTimeText;
    private Customer customer;
    private Location bidLocation;
    private Spinner firstStartSpinner;
    private String pickupAddress;
    private Spinner deliverFromSpinner;
    private String deliverAddress;
    private Spinner endSlotSpinner;
    private Spinner deliverTimeToSpinner;
    private TextView addressText;
    private LinearLayout bidLayout;
    private ImageView saveButton;
    private TextView dateText;
    private TextView bidAddressText;
    private TextView pickupTimeText;
    private TextView deliverDateText;
    private String bidPickupDate;
    private String bidDeliverDate;
    private EditText barcodeInput;
    private EditText apartmentField;
    private EditText deliveryNumberEdit;
    private AppPrefs catalogRepository;
    private EditText postalCodeInput;
    private Spinner chargeCitySpinner;
    private EditText receiverNameEdit;
    private TextView deliverOnView;
    public Company company;
    private TextView deliverTimeFromView;
    private Spinner pickupZoneSpinner;
    private TextView dateTextTwo;
    private Spinner deliverZoneSpinner;
    private ImageView addBookButton;
    private EditText addressInput;
    private EditText receiverPhoneEdit;
    private EditText codAmountInput;
    private CountryCodePicker countryCodePicker;
    private EditText declaredAmountInput;
    private TextView bidPickupDateView;
    private String customerLastName;
    private TextView bidDeliverDateView;
    private int vehicleType = 0;
    private int itemCount2 = 0;
    private double itemHeight = 0.0;
    private double itemWidth = 0.0;
    private int onlinePayment = 0;
    private int gatewayIndex = 0;
    private String transactionId = "";
    private String paymentToken = "";
    private String cardPin = "";
    private String currencyCode = "AED";
    private double orderTotal = 0.0;
    private int isP2p = 1;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private Category selectedCategory = null;
    private int paymentTermId = 2;
    private int addressSelection = 0;
    private int addressType = 0;
    private int bidLocationMode = 0;
    private boolean isPickup = true;
    private String payee = "R";
    private Order order = new Order();
    private Order previousOrder = new Order();

    /**
     * Sends the form as one OrderDTO. Mode 2 sends a quote (is_quote 1); any other mode sends a
     * normal order. Nothing is sent without items, and a null order sends nothing and shows no
     * message. Progress is shown before the request is built and dismissed only in the save
     * callback.
     */
    private void submitOrder(final int mode) {
        if(itemCount2 != 0) {
            if (order != null) {
                // This applies only while BaseApplication is not initialized. A quote (mode 2)
                // keeps a reference to the current order object. A later non-bid submit puts that
                // same object back, so the quoted order is the one that gets placed.
                if(!BaseApplication.initialized){
                    if (mode == 2) {
                        previousOrder = order;

                    } else if(selectedCategory==null || selectedCategory.getIs_bid()!=1) {
                        if (previousOrder != null) {
                            this.order = previousOrder;
                        }
                    }
                }
                showProgressIfIdle(getString(R.string.submitting_request), false);
                OrderDTO orderDTO = new OrderDTO();
                orderDTO.setOrderId(order.getId());
                orderDTO.setRecurring(0);
                order.setRecurring(0);
                for (OrderItem orderItem : order.getOrderItems()) {
                    OrderItemDTO orderItemDTO = new OrderItemDTO();
                    orderItemDTO.setProductId(orderItem.getProduct().getId());
                    orderItemDTO.setQuantity(orderItem.getQuantity());
                    if (orderItem.getDiscount() != null) {
                        orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
                    }
                    orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
                    orderItemDTO.setIs_extra(orderItem.getIs_extra());
                    orderItemDTO.setIs_temp(orderItem.getIs_temp());
                    orderItemDTO.setIs_regular(orderItem.getIs_regular());
                    orderItemDTO.setNo_of_days(orderItem.getNo_of_days());
                    orderItemDTO.setItemWeight(orderItem.getItemWeight());
                    orderItemDTO.setItemSize(orderItem.getItemSize());
                    orderItemDTO.setSizes(orderItem.getSizes());
                    // Sent as width:height:size, using the fragment's single width and height for
                    // every item. For example 2.5, 4.0 and "M" give "2.5:4.0:M", and unset
                    // dimensions give "0.0:0.0:" followed by the size.
                    orderItemDTO.setOrder_item_size(itemWidth + ":" + itemHeight + ":" + orderItem.getItemSize());
                    orderDTO.getItems().add(orderItemDTO);
                }
                List<String> bookList = new ArrayList<>();
                if (order.getCouponBooks() != null) {
                    for (CouponBook couponBook : order.getCouponBooks()) {
                        bookList.add(String.valueOf(couponBook.getId()));
                    }
                }

                List<String> couponList = new ArrayList<>();
                if (order.getCoupons() != null) {
                    for (Coupon coupon : order.getCoupons()) {
                        couponList.add(String.valueOf(coupon.getId()));
                    }
                }
                Gson gson = new Gson();
                // Every backslash is stripped from the Gson output, including ones written as
                // escapes. Book and coupon ids go as string arrays, e.g. ids 12 and 15 give
                // ["12","15"]. A null list gives [].
                orderDTO.setItemsString(gson.toJson(orderDTO.getItems()).replace("\\", ""));
                orderDTO.setBooksJson(gson.toJson(bookList).replace("\\", ""));
                orderDTO.setCouponsJson(gson.toJson(couponList).replace("\\", ""));
                // The country code and typed number are joined as they are, e.g. "+971" and
                // "501234567" give "+971501234567". A typed leading zero is kept.
                orderDTO.setReceiver_phone(countryCodePicker.getSelectedCountryCodeWithPlus() + receiverPhoneEdit.getText().toString());
                orderDTO.setIs_p2p(isP2p);

                // Each prefix gets a " | " separator only when text is present, e.g. "Flat 4"
                // gives "Flat 4 | " before the address. The apartment text prefixes the pickup and
                // create addresses; deliveryNumberEdit's text prefixes the receiver address.
                String apartmentDetails = apartmentField.getText().toString();
                if (TextUtils.isEmpty(apartmentDetails)) {
                    apartmentDetails = "";
                } else {
                    apartmentDetails = apartmentDetails + " | ";
                }
                String receiverDetails = deliveryNumberEdit.getText().toString();
                if (TextUtils.isEmpty(receiverDetails)) {
                    receiverDetails = "";
                } else {
                    receiverDetails = receiverDetails + " | ";
                }

                // 1 uses the customer's address, 2 the work address, 3 receiverLocation with
                // addressText, and anything else currentLocation with pickupAddress. When the
                // chosen location is null, the receiver fields stay unset.
                if (addressSelection == 1) {
                    orderDTO.setReceiver_latitude(customer.getLatitude() + "");
                    orderDTO.setReceiver_longitude(customer.getLongitude() + "");
                    orderDTO.setReceiver_address(receiverDetails + customer.getAddress());
                } else if (addressSelection == 2) {
                    orderDTO.setReceiver_latitude(customer.getWork_latitude() + "");
                    orderDTO.setReceiver_longitude(customer.getWork_longitude() + "");
                    orderDTO.setReceiver_address(receiverDetails + customer.getWork_address());
                } else if(addressSelection == 3) {
                    if(receiverLocation != null) {
                        orderDTO.setReceiver_latitude(receiverLocation.getLatitude() + "");
                        orderDTO.setReceiver_longitude(receiverLocation.getLongitude() + "");
                        orderDTO.setReceiver_address(receiverDetails + addressText.getText().toString());
                    }
                }
                else {
                    if (currentLocation != null) {
                        orderDTO.setReceiver_latitude(currentLocation.getLatitude() + "");
                        orderDTO.setReceiver_longitude(currentLocation.getLongitude() + "");
                        orderDTO.setReceiver_address(receiverDetails + pickupAddress);
                    }
                }

                // addressType picks the pickup address in the same way, and the same values also
                // go out as the create address. With no pickup, the pickup coordinates and address
                // are sent as empty strings and the create fields stay unset.
                if (isPickup) {
                    orderDTO.setIspickup(1);
                    if (addressType == 1) {
                        orderDTO.setPickup_latitude(customer.getLatitude() + "");
                        orderDTO.setPickup_longitude(customer.getLongitude() + "");
                        orderDTO.setPickup_address(apartmentDetails + customer.getAddress());
                        orderDTO.setCreate_latitude(customer.getLatitude() + "");
                        orderDTO.setCreate_longitude(customer.getLongitude() + "");
                        orderDTO.setCreate_address(apartmentDetails + customer.getAddress());
                    } else if (addressType == 2) {
                        orderDTO.setPickup_latitude(customer.getWork_latitude() + "");
                        orderDTO.setPickup_longitude(customer.getWork_longitude() + "");
                        orderDTO.setPickup_address(apartmentDetails + customer.getWork_address());
                        orderDTO.setCreate_latitude(customer.getWork_latitude() + "");
                        orderDTO.setCreate_longitude(customer.getWork_longitude() + "");
                        orderDTO.setCreate_address(apartmentDetails + customer.getWork_address());
                    }
                    else if(addressType == 3) {
                        if(pickupLocation != null) {
                            orderDTO.setPickup_latitude(pickupLocation.getLatitude() +"");
                            orderDTO.setPickup_longitude(pickupLocation.getLongitude()+"");
                            orderDTO.setPickup_address(apartmentDetails + pickupAddressView.getText().toString());
                            orderDTO.setCreate_latitude(pickupLocation.getLatitude() +"");
                            orderDTO.setCreate_longitude(pickupLocation.getLongitude()+"");
                            orderDTO.setCreate_address(apartmentDetails + pickupAddressView.getText().toString());
                        }
                    }else {
                        if (pickupLocation != null) {
                            orderDTO.setPickup_latitude(pickupLocation.getLatitude() + "");
                            orderDTO.setPickup_longitude(pickupLocation.getLongitude() + "");
                            orderDTO.setPickup_address(apartmentDetails + deliverAddress);
                            orderDTO.setCreate_latitude(pickupLocation.getLatitude() + "");
                            orderDTO.setCreate_longitude(pickupLocation.getLongitude() + "");
                            orderDTO.setCreate_address(apartmentDetails + pickupAddressView.getText().toString());
                        }
                    }

                    orderDTO.setPickup_date(ReceiptUtil.replaceMonthNames(dateText.getText().toString()));
                    orderDTO.setPickup_time_from(ReceiptUtil.replaceMonthNames(pickupTimeText.getText().toString()));
                    orderDTO.setPickup_time_to(ReceiptUtil.replaceMonthNames(deliverDateText.getText().toString()));
                } else {
                    orderDTO.setIspickup(0);
                    orderDTO.setPickup_latitude("");
                    orderDTO.setPickup_longitude("");
                    orderDTO.setPickup_address("");
                }

                // 1234 marks "no vehicle type" and is sent as 0
                orderDTO.setVehicle_type(vehicleType == 1234 ? 0 : vehicleType);
                orderDTO.setReceiver_name(receiverNameEdit.getText().toString());

                // The row id is narrowed to int. With no selection the id is
                // AdapterView.INVALID_ROW_ID, Long.MIN_VALUE, which also narrows to 0.
                if (chargeCitySpinner.getSelectedItemId() != 0) {
                    orderDTO.setDestination_city_id((int) chargeCitySpinner.getSelectedItemId());
                } else {
                    orderDTO.setDestination_city_id(0);
                }

                orderDTO.setPayee(payee);

                // Amounts go as the raw typed text with no parsing; empty text is sent as "0".
                if(codAmountInput.getText().toString()!= null && !codAmountInput.getText().toString().isEmpty() && codAmountInput.getText().toString().length()>0){
                    orderDTO.setTo_be_received_cod(codAmountInput.getText().toString());
                }else{
                    orderDTO.setTo_be_received_cod("0");
                }

                if(declaredAmountInput.getText().toString()!= null && !declaredAmountInput.getText().toString().isEmpty() && declaredAmountInput.getText().toString().length()>0){
                    orderDTO.setDeclared_amt(declaredAmountInput.getText().toString());
                }else{
                    orderDTO.setDeclared_amt("0");
                }
                orderDTO.setLocality(customerLastName);
                orderDTO.setSublocality(customerFirstName);

                Zones firstZone = (Zones)pickupZoneSpinner.getSelectedItem();
                Zones lastZone = (Zones)deliverZoneSpinner.getSelectedItem();

                // Zone ids are sent only when both spinners have a selection; a single zone is not
                // sent.
                if(firstZone!=null && lastZone!=null) {
                    orderDTO.setPickup_zone_id(firstZone.getId());
                    orderDTO.setDelivery_zone_id(lastZone.getId());
                }
                orderDTO.setReceiver_postal_code(postalCodeInput.getText().toString());

                orderDTO.setPayment_term_id(paymentTermId);

                // With no online payment, the token, transaction id, PIN and currency are cleared
                // on the fields themselves. They stay empty for later submits too, currencyCode
                // included. Otherwise a PIN or transaction id that is empty, or the text "null" in
                // any case, becomes "".
                if(onlinePayment == 0) {
                    paymentToken = "";
                    transactionId = "";
                    cardPin = "";
                    currencyCode = "";
                }
                else {
                    if(cardPin == null || cardPin.equalsIgnoreCase("null") || TextUtils.isEmpty(cardPin)) {
                        cardPin = "";
                    }
                    if(transactionId == null || transactionId.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionId)) {
                        transactionId = "";
                    }
                }
                orderDTO.setIs_online_payment(onlinePayment);
                // gatewayIndex 1 blanks the card fields and sends transactionId through
                // setPayment_paypal_transaction_id, together with orderTotal. Every other index
                // sends the card fields. orderTotal is joined as a double, so 125.5 gives "125.5"
                // but 12500000.0 gives "1.25E7".
                if(gatewayIndex == 0) {
                    orderDTO.setCustomer_password(cardPin);
                    orderDTO.setPayment_token(paymentToken);
                    orderDTO.setPayment_currency(currencyCode);
                    orderDTO.setTransaction_id(transactionId);
                }
                else if (gatewayIndex == 1) {
                    orderDTO.setCustomer_password("");
                    orderDTO.setPayment_token("");
                    orderDTO.setPayment_currency("");
                    orderDTO.setTransaction_id("");
                    orderDTO.setPayment_paypal_transaction_id(transactionId);
                    orderDTO.setAmount(orderTotal+"");
                }
                else {
                    orderDTO.setCustomer_password(cardPin);
                    orderDTO.setPayment_token(paymentToken);
                    orderDTO.setPayment_currency(currencyCode);
                    orderDTO.setTransaction_id(transactionId);

                }

                if (getArguments() != null && getArguments().containsKey("product_id")) {
                    promoId = getArguments().getLong("promo_id");
                    // The promo id goes through toAsciiIfArabic for the app language and is parsed
                    // back as an int. A value beyond int range makes parseInt throw.
                    promoId = Integer.parseInt(ReceiptUtil.toAsciiIfArabic(String.valueOf(promoId), catalogRepository.getAppLanguage(getActivity())));
                    orderDTO.setPromoId((int) promoId);
                }

                String deliverDate, deliverTime;

                // P2P orders read the pickup date and time views for delivery; otherwise the
                // separate delivery views are used. isP2p starts at 1.
                if (isP2p == 1) {

                    orderDTO.setDeliver_on(ReceiptUtil.replaceMonthNames(dateText.getText().toString()));
                    deliverDate = pickupTimeText.getText().toString();
                    deliverTime = deliverDateText.getText().toString();

                } else {

                    orderDTO.setDeliver_on(ReceiptUtil.replaceMonthNames(deliverOnView.getText().toString()));
                    deliverDate = deliverTimeFromView.getText().toString();
                    deliverTime = dateTextTwo.getText().toString();
                }

                // Only the text before the first space is kept, so "10:30 AM" becomes "10:30" and
                // the suffix is lost. An empty value becomes "00:00:00". Both times are then
                // prefixed with deliver_on and a space.
                deliverDate = ReceiptUtil.replaceMonthNames(deliverDate);
                if (deliverDate.isEmpty()) {
                    deliverDate = "00:00:00";

                } else {
                    deliverDate = deliverDate.split(" ")[0];
                }

                if (deliverTime.isEmpty()) {
                    deliverTime = "00:00:00";

                } else {
                    deliverTime = deliverTime.split(" ")[0];
                }

                orderDTO.setAvailable_time_from(orderDTO.getDeliver_on() + " " + deliverDate);
                orderDTO.setAvailable_time_to(orderDTO.getDeliver_on() + " " + deliverTime);


                String pickUpNotes = "";

                // When ML Kit input is enabled, the describeMeasures output leads the notes.
                // Without measures, the barcode text leads instead. Either one is separated from
                // the address input by a space.
                if(company.getIsMLKitenable()==1) {
                    Log.d("RequiredBIt", "-------------ML Enter : " + ReceiptUtil.objectMeasures.size());
                    String mlKitInputText="";
                    if (ReceiptUtil.objectMeasures.size() > 0) {
                        mlKitInputText = describeMeasures(ReceiptUtil.objectMeasures);
                    }else{
                        mlKitInputText=barcodeInput.getText().toString();
                    }

                    if(mlKitInputText.length()>0){
                        pickUpNotes = mlKitInputText +" "+addressInput.getText().toString();
                    }else{
                        pickUpNotes = addressInput.getText().toString();
                    }
                } else {
                    pickUpNotes = addressInput.getText().toString();
                    Log.d("RequiredBIt", "-------------ML No entry : " + ReceiptUtil.objectMeasures.size());
                }

                // Notes are only sent when non-empty.
                if(!TextUtils.isEmpty(pickUpNotes)) orderDTO.setNotes(pickUpNotes);

                // The route id is sent only when the customer has a route.
                Route route = customer.getRoute();
                if (route != null) {
                    orderDTO.setRouteId(route.getId());

                }
                if (mode == 2) {
                    orderDTO.setIs_quote(1);
                } else {
                    orderDTO.setIs_quote(0);
                }
                orderDTO.setIs_receiver(1);

                // Bid orders use one address for pickup, creation and receiver
                if(selectedCategory!=null && selectedCategory.getIs_bid()==1){
                    // Bid orders overwrite the pickup, create and receiver fields set above with
                    // one shared address. Mode 0 applies only while bidLayout is GONE, and modes 1
                    // to 3 only while it is VISIBLE. Any other pairing keeps the earlier values.
                    // The apartment and receiver prefixes are not added here.
                    if(bidLocationMode==0 && bidLayout.getVisibility() == View.GONE){
                        orderDTO.setPickup_latitude(customer.getLatitude() + "");
                        orderDTO.setPickup_longitude(customer.getLongitude() + "");
                        orderDTO.setPickup_address(customer.getAddress());
                        orderDTO.setCreate_latitude(customer.getLatitude() + "");
                        orderDTO.setCreate_longitude(customer.getLongitude() + "");
                        orderDTO.setCreate_address(customer.getAddress());
                        orderDTO.setReceiver_latitude(customer.getLatitude() + "");
                        orderDTO.setReceiver_longitude(customer.getLongitude() + "");
                        orderDTO.setReceiver_address(customer.getAddress());
                    }else if(bidLocationMode>0 && bidLayout.getVisibility() == View.VISIBLE){
                        if(bidLocationMode==1){
                            orderDTO.setPickup_latitude(customer.getLatitude() + "");
                            orderDTO.setPickup_longitude(customer.getLongitude() + "");
                            orderDTO.setPickup_address(customer.getAddress());
                            orderDTO.setCreate_latitude(customer.getLatitude() + "");
                            orderDTO.setCreate_longitude(customer.getLongitude() + "");
                            orderDTO.setCreate_address(customer.getAddress());
                            orderDTO.setReceiver_latitude(customer.getLatitude() + "");
                            orderDTO.setReceiver_longitude(customer.getLongitude() + "");
                            orderDTO.setReceiver_address(customer.getAddress());
                        }
                        else if(bidLocationMode==2){
                            orderDTO.setPickup_latitude(customer.getWork_latitude() + "");
                            orderDTO.setPickup_longitude(customer.getWork_longitude() + "");
                            orderDTO.setPickup_address(customer.getWork_address());
                            orderDTO.setCreate_latitude(customer.getWork_latitude() + "");
                            orderDTO.setCreate_longitude(customer.getWork_longitude() + "");
                            orderDTO.setCreate_address(customer.getWork_address());
                            orderDTO.setReceiver_latitude(customer.getWork_latitude() + "");
                            orderDTO.setReceiver_longitude(customer.getWork_longitude() + "");
                            orderDTO.setReceiver_address(customer.getWork_address());
                        }
                        else if(bidLocationMode==3){
                            if(bidLocation!=null) {
                                orderDTO.setPickup_latitude(bidLocation.getLatitude() + "");
                                orderDTO.setPickup_longitude(bidLocation.getLongitude() + "");
                                orderDTO.setPickup_address(bidAddressText.getText().toString());
                                orderDTO.setCreate_latitude(bidLocation.getLatitude() + "");
                                orderDTO.setCreate_longitude(bidLocation.getLongitude() + "");
                                orderDTO.setCreate_address(bidAddressText.getText().toString());
                                orderDTO.setReceiver_latitude(bidLocation.getLatitude() + "");
                                orderDTO.setReceiver_longitude(bidLocation.getLongitude() + "");
                                orderDTO.setReceiver_address(bidAddressText.getText().toString());
                            }
                        }
                    }

                    // Bid dates are sent as stored, without replaceMonthNames.
                    orderDTO.setDeliver_on(bidDeliverDate);
                    orderDTO.setAvailable_time_from(orderDTO.getDeliver_on() + " " + fromTimeText.getText().toString());
                    orderDTO.setAvailable_time_to(orderDTO.getDeliver_on() + " " + toTimeText.getText().toString());
                    orderDTO.setPickup_date(bidPickupDate);
                    orderDTO.setPickup_time_from(fromTimeText.getText().toString());
                    orderDTO.setPickup_time_to(toTimeText.getText().toString());
                    orderDTO.setBid(1);

                    // With time slots enabled, the spinner choices replace the bid dates and times
                    // just set. The placeholder labels "From Time" and "To Time", matched ignoring
                    // case, are sent as "00:00". All four spinners need a selected item here.
                    if(company!=null && company.getIsTimeSlots() == 1) {
                        DeliveryTimeSlots start = (DeliveryTimeSlots) firstStartSpinner.getSelectedItem();
                        DeliveryTimeSlots end = (DeliveryTimeSlots) endSlotSpinner.getSelectedItem();
                        String startTime = start.getDeliver_time();
                        String endTime = end.getDeliver_time();

                        if (startTime.equalsIgnoreCase("From Time"))
                            startTime = "00:00";
                        if (endTime.equalsIgnoreCase("To Time"))
                            endTime = "00:00";

                        orderDTO.setPickup_date(bidPickupDateView.getText().toString());
                        orderDTO.setPickup_time_from(startTime);
                        orderDTO.setPickup_time_to(endTime);

                        DeliveryTimeSlots start1 = (DeliveryTimeSlots) deliverFromSpinner.getSelectedItem();
                        DeliveryTimeSlots end1 = (DeliveryTimeSlots) deliverTimeToSpinner.getSelectedItem();
                        String startTime1 = start1.getDeliver_time();
                        String endTime1 = end1.getDeliver_time();

                        if (startTime1.equalsIgnoreCase("From Time"))
                            startTime1 = "00:00";
                        if (endTime1.equalsIgnoreCase("To Time"))
                            endTime1 = "00:00";

                        orderDTO.setDeliver_on(bidDeliverDateView.getText().toString());
                        orderDTO.setAvailable_time_from(orderDTO.getDeliver_on() + " " + startTime1);
                        orderDTO.setAvailable_time_to(orderDTO.getDeliver_on() + " " + endTime1);
                    }
                }

                // On success both buttons are disabled so the form cannot be sent twice, and the
                // returned order replaces the local one for later submits. A quote stays on screen
                // to show its summary; any other mode sets RESULT_OK with result=done and goes
                // back. When offline, a success means the order was kept locally. A failure
                // re-enables only addBookButton.
                getPrinterHelper().saveOrder(orderDTO, order, new ResultCallback<Order>() {
                    @Override
                    public void onResult(Order order, boolean success, String type) {
                        dismissProgress();
                        if (success && order != null) {
                            saveButton.setEnabled(false);
                            addBookButton.setEnabled(false);
                            OrderFormFragment.this.order = order;
                            if (mode == 2) {
                                populateQuoteSummary();
                                if(company!=null && company.getIs_credit_card()==1) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select payment method to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                                }

                            } else {
                                if (NetworkState.getInstance().isConnected()) {
                                    Toast.makeText(getActivity(), "Order save successfully.", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.order_saved_locally), Toast.LENGTH_LONG).show();
                                }

                                Intent intent = new Intent();
                                intent.putExtra("result", "done");
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().onBackPressed();
                            }

                        } else {
                            addBookButton.setEnabled(true);
                        }
                    }
                });
            }
        }else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select items to place order", languageLabels), Toast.LENGTH_SHORT).show();

        }
    }

}
