package app.journey;

import actions.ActionListener;
import app.adapters.OrderItemsAdapter2;
import app.adapters.OrderLoadsAdapter;
import app.adapters.SkipReasonAdapter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.ResultCallback;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import java.util.ArrayList;
import java.util.List;
import listeners.ActionCallback;
import listeners.DialogListener;
import listeners.ItemClickListener;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.order.ChatFragment;
import app.order.ChatFragment2;
import app.order.CreateOrderFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import permissions.PermissionUtils;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

/**
 * Screen for a single order. It shows the order's details and drives accept, arrive, pickup,
 * deliver, skip, return, bid and payment from one action button. The listener interfaces let child
 * screens and callbacks report back into it.
 */
public class OrderDetailFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {
    /**
     * These views are static, so they are reachable without an instance and shared by every
     * instance. The last bound fragment's views are the ones held.
     */
    public static Spinner skipSpinner;
    public static TextView grandTotalText;
    public static TextView amountText;
    private static String currencySymbol;
    /**
     * Static and shared by all instances. When the company requires a signature, completion is
     * blocked while this is false.
     */
    private static boolean signatureCaptured = false;
    /**
     * Static state read and reset only at the end of bindOrder. It starts at 1, the value that
     * leaves bottomBar alone.
     */
    private static int mapRetryState = 1;
    private TextView restNameView;
    private CardView infoCard;
    private TextView bidTimeLabel;
    private TextView restAddressView;
    private CardView signatureCard;
    private CardView thirdPartyCard;
    private TextView bidAmountLabel;
    private TextView chipLabel;
    private LinearLayout actionPanel;
    private String currentAddress;
    private TextView orderCustomerView;
    private LinearLayout itemsLayout;
    private EditText amountField;
    private String amountToCollect;
    private Spinner arriveSpinner;
    private Company company;
    private TextView durationText;
    private LinearLayout orderLoadLayout;
    private TextView distanceText;
    private LinearLayout extraActionsLayout;
    private SignaturePad signaturePad2;
    private LinearLayout deliveredLayout;
    private TextView subTotalView;
    private LinearLayout scanLayout;
    private LinearLayout actionLayout;
    private LinearLayout customerPanel;
    private TextView pickupView;
    private LinearLayout redeemLayout;
    private LinearLayout signatureLayout;
    private LinearLayout arrivePanel;
    private TextView contactLabel;
    private LinearLayout deliverLayout;
    private LinearLayout codLayout;
    private EditText emailField;
    /**
     * This is the first delivery photo. It must be non-null before completion when the company
     * makes a picture mandatory.
     */
    private Bitmap deliveryPhoto;
    private List<Gateway> gateways;
    private TextView returnLabel;
    private CardView skipCard;
    private LinearLayout destinationChargeLayout;
    private CardView meterScanCard;
    private Bitmap photo2;
    private LinearLayout contactLayout;
    private TextView callLabel;
    private LinearLayout skipLayout;
    private LinearLayout subTotalLayout;
    private CardView loadScanCard;
    private Bitmap photo3;
    private LinearLayout mapActionsLayout;
    private TextView callCustomerLabel;
    private CardView payNowCard;
    private LinearLayout pickupLayout;
    private CardView summaryCard;
    private Bitmap photo4;
    private TextView customerCallView;
    private CardView paymentCard;
    private LinearLayout extraPanel;
    private User user;
    private Bitmap photo;
    private TextView notifyLabel;
    private LinearLayout cashPanel;
    private LinearLayout cardLayout;
    private CardView pictureCard;
    private TextView deliverDateView;
    private LinearLayout notesLayout;
    private LinearLayout confirmPanel;
    private TextView pictureLabel;
    private TextView pickupHeading;
    private TextView fromTimeView;
    private CardView orderLoadCard;
    private LinearLayout cardDetailsLayout;
    private LinearLayout photoPanel;
    private TextView deliveryHeading;
    private TextView toTimeView;
    private CardView detailCard;
    private LinearLayout eldeNoLayout;
    private TextView paymentHeading;
    private TextView dateDeliverView;
    private LinearLayout imageTwoLayout;
    private ArrayList<ScanOrder> scanOrders;
    private TextView fromDeliveryView;
    private CardView deliveryInfoCard;
    private LinearLayout imageThreeLayout;
    private List<OrderStates> orderStates;
    private TextView toDeliveryView;
    private CardView cardPaymentCard;
    private LinearLayout bidSectionLayout;
    private ImageView cardImage;
    private LinearLayout imageFourLayout;
    private List<SkipReason> skipReasons;
    private TextView paymentLabel;
    private CardView cardInnerCard;
    private ImageView cashImage;
    private LinearLayout imageFiveLayout;
    /**
     * Adapter over skipReasons for skipSpinner. It is rebuilt on every bind.
     */
    private SkipReasonAdapter orderService;
    private TextView priceLabel;
    private CardView cashPaymentCard;
    private ImageView pickupDateIcon;
    private ImageView photoView1;
    private TextView distanceLabel;
    private TextView bidDestinationText;
    private CardView cashInnerCard;
    private Typeface poppinsRegular;
    private ImageView pickupTimeIcon;
    private ImageView photoView2;
    private TextView bidReceiverText;
    private CardView eldenoCard;
    private ImageView deliveryDateIcon;
    private ImageView photoView3;
    private TextView noteView;
    private CardView tabsInnerCard;
    private Typeface boldTypeface2;
    private ImageView deliveryTimeIcon;
    private ImageView photoView4;
    private TextView restMobileView;
    private CardView paypalCard;
    private Button actionButton;
    private ImageView addressIcon;
    private ImageView photoView5;
    private ImageView navigateIcon;
    private TextView codAmountView;
    private CardView paypalInnerCard;
    private Button nextButton;
    private ImageView phoneIcon;
    private ImageView directionsIcon;
    private TextView ordersLabel;
    private LinearLayout chatLayout;
    private Button clearSignatureButton;
    private ImageView customerIcon;
    private CardView cameraCard;
    private TextView referenceText;
    private LinearLayout moreLayout;
    private ImageView clearSignatureImage;
    private ImageView notesIcon;
    private CardView galleryCard;
    private TextView cardLabel;
    private LinearLayout onMyWayLayout;
    private ImageView trackingIcon;
    private TextView cameraLabel;
    private TextView cashCurrencyText;
    private CardView whatsAppCard;
    private ImageView distanceIcon;
    private TextView galleryLabel;
    private TextView paypalView;
    private ImageView callIcon;
    private ImageView durationIcon;
    private TextView eldenoView;
    private ImageView chatIcon;
    private AppPrefs dataHelper;
    private CardView gatewayCard;
    private LinearLayout bottomBar;
    private TextView paymentTitle;
    private ImageView editIcon;
    private LinearLayout nonCourierLayout;
    private TextView paymentSubtitle;
    private ImageView scanIcon;
    private LinearLayout arrivedPanel;
    private TextView scanStateText;
    private ImageView printIcon;
    private RecyclerView driverRecycler;
    private LinearLayout instructionsLayout;
    private TextView chequeCurrencyText;
    private ImageView redeemIcon;
    private RecyclerView customerRecycler;
    private LinearLayout orderInfoLayout;
    private TextView cardCurrencyText;
    private ImageView notifyIcon;
    private TextView categoryText;
    private TextView paypalCurrencyText;
    private ImageView returnIcon;
    private TextView loadNamesText;
    private TextView trackingText;
    private LinearLayout savedCardLayout;
    private TextView destinationChargeText;
    private ImageView verifyIcon;
    private TextView busyLabel;
    private TextView facilityText;
    private LinearLayout paymentOptionsLayout;
    private TextView gatewayCurrencyText;
    private ImageView skipIcon;
    private TextView packingLabel;
    private TextView currencyCodeText;
    private LinearLayout newCardLayout;

    /**
     * Rebuilds the whole screen for an order and re-registers every listener. Later blocks
     * overwrite visibilities set by earlier ones, so the order of these blocks decides what the
     * driver sees.
     */
    private void bindOrder(Order order) {
        // currentOrder is stored even when it is null. A null order changes nothing else on
        // screen.
        currentOrder = order;
        if (order != null) {
            // The skip id is zeroed so a reason chosen for the previous order cannot turn the next
            // action into a skip.
            copyCount = 0;
            resetOrderDetails();

            // The destination charge comes from the first item only, and the literal "null" counts
            // as none. The value must be numeric after toAsciiDigits, or parsing throws before any
            // view is updated.
            double destinationChargeColl = 0.0;
            if (currentOrder.getOrderItems().size() != 0) {
                if (currentOrder.getOrderItems().get(0).getDestination_charges() != null && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    destinationChargeColl = Double.parseDouble(ReceiptUtil.toAsciiDigits(currentOrder.getOrderItems().get(0).getDestination_charges()));
                }
            }
            // The payment label is the payment term name first, otherwise the customer category
            // name. Throughout this method, the literal string "null" is treated as a missing
            // value. A category must have a non-null name for these checks.
            String paymentTerm = "";
            if (order.getPayment_term() != null) {
                if (order.getPayment_term().getPayment_name() != null) {
                    paymentTerm = order.getPayment_term().getPayment_name();
                } else if (currentOrder.getCustomer() != null && (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))) {
                    paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
                }
            } else {
                if (currentOrder != null && (currentOrder.getCustomer() != null && currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))) {
                    paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
                }
            }

            String toBeReceived;
            // Courier, Global Courier and eCommerce, compared case-insensitively, are handled
            // alike across this fragment. This check needs company_type to be non-null.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                if (currentOrder.getOrderItems().size() == 0) {
                    extraPanel.setVisibility(View.GONE);
                    itemsLayout.setVisibility(View.GONE);
                } else {
                    extraPanel.setVisibility(View.GONE);
                    itemsLayout.setVisibility(View.VISIBLE);
                }
                if (currentOrder.getOrderLoads() != null && currentOrder.getOrderLoads().size() > 0) {
                    orderLoadLayout.setVisibility(View.VISIBLE);
                } else {
                    orderLoadLayout.setVisibility(View.GONE);
                }
                // Example: a redelivery (is_redeliver 1) whose payee is "R" collects "0". Every
                // other case collects getAfterTax, so 105.0 becomes "105.0".
                if (currentOrder.getPayee() != null && !TextUtils.isEmpty(currentOrder.getPayee()) && !currentOrder.getPayee().equalsIgnoreCase("null")) {

                    if (currentOrder.getIs_redeliver() == 1) {
                        if (currentOrder.getPayee().equalsIgnoreCase("R")) {
                            toBeReceived = "0";
                        } else {
                            toBeReceived = "" + currentOrder.getAfterTax();
                        }
                    } else {
                        toBeReceived = "" + currentOrder.getAfterTax();
                    }
                } else {
                    toBeReceived = "" + currentOrder.getAfterTax();
                }
            } else {
                // Restaurants collect the COD string exactly as given, or "0.0" when it is
                // missing.
                if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Restaurant")) {
                    orderLoadLayout.setVisibility(View.GONE);
                    if (currentOrder.getTo_be_received_cod() != null && currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") == false && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                        toBeReceived = currentOrder.getTo_be_received_cod();
                    } else {
                        toBeReceived = "0.0";
                    }

                } else {
                    orderLoadLayout.setVisibility(View.GONE);

                    if (currentOrder.getOrderItems().size() == 0) {
                        extraPanel.setVisibility(View.GONE);
                        itemsLayout.setVisibility(View.GONE);
                        actionPanel.setVisibility(View.GONE);
                    } else {
                        // The edit panel shows only when the company allows journey plan edits.
                        // This path needs a non-null company.
                        if (company.getPer_journey_plan_edit() == 1) {
                            actionPanel.setVisibility(View.VISIBLE);
                        } else {
                            actionPanel.setVisibility(View.GONE);
                        }
                    }
                    toBeReceived = "" + currentOrder.getAfterTax();
                }
            }
            // AED is the fallback when the company has no currency.
            String currency = "AED";
            if (company != null && company.getCompany_currency() != null) {
                currency = company.getCompany_currency().getCurrencyCode();
            }

            // amountToCollect feeds the price label, amountInput and every card charge. Returned
            // orders force "0".
            amountToCollect = "" + toBeReceived;

            if (currentOrder != null && currentOrder.getIs_returned() == 1) {
                amountToCollect = "0";
            }

            String mPayment = paymentTerm;
            if (mPayment == null) {
                mPayment = "Cash";
            }
            if (currentOrder != null && currentOrder.getIs_price_visible() == 1) {
                // The currency suffix is dropped only for the exact string "0.0". The "0" of a
                // returned order still shows it.
                if (amountToCollect.equalsIgnoreCase("0.0")) {
                    priceText.setText(ReceiptUtil.translateLabelFromList(mPayment, AppConstants.appLanguage) + "\n" + ReceiptUtil.toAsciiIfArabic(amountToCollect, currencySymbol));
                } else {
                    priceText.setText(ReceiptUtil.translateLabelFromList(mPayment, AppConstants.appLanguage) + "\n" + ReceiptUtil.toAsciiIfArabic(amountToCollect, currencySymbol) + " " + currency);
                }
                priceCard.setVisibility(View.VISIBLE);
                cashPaymentCard.setVisibility(View.VISIBLE);
                cardPaymentCard.setVisibility(View.VISIBLE);
            } else {
                priceText.setText("");
                priceCard.setVisibility(View.GONE);
                cashPaymentCard.setVisibility(View.GONE);
                cardPaymentCard.setVisibility(View.GONE);
            }
            priceText.setTypeface(boldTypeface2);

            // Despite its name, this holds a display name. It is the customer's name, or for
            // non-redelivery orders the receiver name when one is set.
            String customerPhone;
            if (currentOrder != null && currentOrder.getCustomer() != null) {
                customerPhone = currentOrder.getCustomer().getName();
            } else {
                customerPhone = "Not Set";
            }
            if (currentOrder != null && currentOrder.getIs_redeliver() == 1) {
                phoneText.setText(customerPhone);
            } else {
                if (currentOrder != null && currentOrder.getReceiver_name() != null) {
                    customerPhone = currentOrder.getReceiver_name();
                }
                phoneText.setText(customerPhone);
            }
            phoneText.setTypeface(poppinsRegular);
            subTotalView.setTypeface(boldTypeface2);
            orderTotalLabel.setTypeface(boldTypeface2);
            contactText.setTypeface(boldTypeface2);
            areaText.setTypeface(poppinsRegular);
            priceLabel.setTypeface(boldTypeface2);
            noteView.setTypeface(poppinsRegular);

            // Both adapters are rebuilt on each bind, so the lists always show this order's items
            // and loads.
            boolean isPickup = currentOrder.getIspickup() == 1;
            orderService = new SkipReasonAdapter(getActivity(), skipReasons, company);
            skipSpinner.setAdapter(orderService);
            barcodeHandler = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), OrderDetailFragment.this, isPickup, this.company, 3, getSettingsData().setupLocationTracking(), AppConstants.appLanguage);
            driverRecycler.setAdapter(barcodeHandler);

            sortAdapter = new OrderLoadsAdapter(getActivity(), currentOrder.getOrderLoads(), this.company, AppConstants.appLanguage);
            customerRecycler.setAdapter(sortAdapter);

            // Load summary example: loads "Box" with qty 2 and "Pallet" with qty 3 give "Box |
            // Pallet" and a total of 5.
            if (currentOrder.getOrderLoads().size() > 0) {
                int qty = 0;
                String mLoadName = "";
                String mpackingUnit = "";
                String mQty = "";
                for (int k = 0; k < currentOrder.getOrderLoads().size(); k++) {
                    if (k == 0) {
                        mLoadName = currentOrder.getOrderLoads().get(k).getName();
                        qty = currentOrder.getOrderLoads().get(k).getQty();
                    } else {
                        mLoadName = mLoadName + " | " + currentOrder.getOrderLoads().get(k).getName();
                        qty = qty + currentOrder.getOrderLoads().get(k).getQty();
                    }
                    // Each packing unit adds one line to both the packing text and the quantity
                    // text, so the two columns stay line-aligned. The total still sums the loads'
                    // own quantities.
                    if (currentOrder.getOrderLoads().get(k).getAllPackingUnits().size() > 0) {
                        for (int h = 0; h < currentOrder.getOrderLoads().get(k).getAllPackingUnits().size(); h++) {
                            mpackingUnit = mpackingUnit + getPackingUnitName(currentOrder.getOrderLoads().get(k).getAllPackingUnits().get(h).getId()) + "\n";
                            mQty = mQty + currentOrder.getOrderLoads().get(k).getAllPackingUnits().get(h).getQty() + "\n";
                        }
                    } else {
                        mpackingUnit = mpackingUnit + getPackingUnitName((long) currentOrder.getOrderLoads().get(k).getPacking_unit()) + "\n";
                        mQty = mQty + currentOrder.getOrderLoads().get(k).getQty() + "\n";
                    }
                }
                if (currentOrder.getInventory_category() != null) {
                    categoryText.setText(currentOrder.getInventory_category().getShort_name() + " | Total : " + qty);
                }

                loadNamesText.setText(mLoadName);
                if (mpackingUnit.isEmpty()) {
                    busyLabel.setVisibility(View.GONE);
                    packingLabel.setVisibility(View.GONE);
                } else {
                    busyLabel.setVisibility(View.VISIBLE);
                    packingLabel.setVisibility(View.VISIBLE);
                }
                packingText.setText(mpackingUnit);
                quantityText.setText(mQty);
            }


            if (currentOrder.getArea() != null) {
                if (currentOrder.getArea().getName() != null) {
                    areaText.setText(Html.fromHtml("<b>Area : </b>" + currentOrder.getArea().getName() + "" +
                            "\n<b>City : </b>" + currentOrder.getArea().getCity().getName()));
                } else {
                    areaText.setVisibility(View.GONE);
                }
            } else {
                areaText.setVisibility(View.GONE);
            }
            String mobileNumber = "";
            if (currentOrder.getIs_redeliver() == 1 && currentOrder.getCustomer() != null && currentOrder.getCustomer().getMobileNumber() != null) {
                mobileNumber = currentOrder.getCustomer().getMobileNumber();
            }
            restMobileView.setText(ReceiptUtil.toAsciiIfArabic(mobileNumber, currencySymbol));

            if (restNameView != null) {
                restNameView.setText(currentOrder.getCustomer().getName());
            }

            // Status id 29 shows the RTO pickup address and status id 30 the RTO delivered
            // address. Any other status shows the pickup address. An empty or "null" address
            // leaves the view unchanged.
            if (currentOrder.getStatus().getId() == 29L) {
                if (currentOrder.getRto_pickup_address() != null && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_pickup_address().getAddress())) {
                    restAddressView.setText(currentOrder.getRto_pickup_address().getAddress());
                }
            } else if (currentOrder.getStatus().getId() == 30L) {
                if (currentOrder.getRto_delivered_address() != null && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_delivered_address().getAddress())) {
                    restAddressView.setText(currentOrder.getRto_delivered_address().getAddress());
                }
            } else {
                if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getPickup_address())) {
                    restAddressView.setText(currentOrder.getPickup_address());
                }
            }
            String mCallNoString = "";
            if (currentOrder.getReceiver_phone() != null) {
                mCallNoString = currentOrder.getReceiver_phone();
            } else {
                if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getMobileNumber() != null) {
                    mCallNoString = currentOrder.getCustomer().getMobileNumber();
                }
            }
            if (!mCallNoString.isEmpty()) {
                receiverPhoneView.setVisibility(View.VISIBLE);
                receiverPhoneView.setText(ReceiptUtil.toAsciiIfArabic(mCallNoString, currencySymbol));
            } else {
                receiverPhoneView.setVisibility(View.GONE);
            }

            receiverPhoneView.setTypeface(poppinsRegular);
            nameText.setText(Html.fromHtml("" + currentOrder.getCreate_address()));
            nameText.setTypeface(poppinsRegular);
            restNameView.setTypeface(poppinsRegular);
            restAddressView.setTypeface(poppinsRegular);
            pickupView.setTypeface(poppinsRegular);


            // A receiver name, when set, overrides the name shown above, redelivery orders
            // included.
            if (currentOrder.getReceiver_name() != null && !currentOrder.getReceiver_name().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getReceiver_name())) {
                phoneText.setText(currentOrder.getReceiver_name());
            }

            // nameText is overwritten with the receiver address and hidden. Stage blocks further
            // down may show it again.
            pickupView.setText(currentOrder.getReceiver_address());
            nameText.setText(currentOrder.getReceiver_address());
            nameText.setVisibility(View.GONE);


            // getPickup_date must be non-null, since isEmpty is called on it directly.
            if (!currentOrder.getPickup_date().isEmpty() && !currentOrder.getPickup_date().equalsIgnoreCase("null")) {
                deliverDateView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPickup_date(), currencySymbol));
            }

            // Times are trimmed to five characters, so "14:30:00" becomes "14:30". An empty or
            // "null" value shows "00:00".
            if (!currentOrder.getPickup_time_from().isEmpty() && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
                if (currentOrder.getPickup_time_from().length() > 5) {
                    fromTimeView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPickup_time_from().substring(0, 5), currencySymbol));
                } else {
                    fromTimeView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPickup_time_from(), currencySymbol));
                }
            } else {
                fromTimeView.setText(ReceiptUtil.toAsciiIfArabic("00:00", currencySymbol));
            }

            if (!currentOrder.getPickup_time_to().isEmpty() && !currentOrder.getPickup_time_to().equalsIgnoreCase("null")) {
                if (currentOrder.getPickup_time_to().length() > 5) {
                    toTimeView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPickup_time_to().substring(0, 5), currencySymbol));
                } else {
                    toTimeView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPickup_time_to(), currencySymbol));
                }
            } else {
                toTimeView.setText(ReceiptUtil.toAsciiIfArabic("00:00", currencySymbol));
            }
            if (!currentOrder.getDelivery_date().isEmpty() && !currentOrder.getDelivery_date().equalsIgnoreCase("null")) {
                dateDeliverView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getDelivery_date(), currencySymbol));
            }
            if (!currentOrder.getDelivery_time_from().isEmpty()) {
                if (currentOrder.getDelivery_time_from().length() > 5) {
                    fromDeliveryView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getDelivery_time_from().substring(0, 5), currencySymbol));
                } else {
                    fromDeliveryView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getDelivery_time_from(), currencySymbol));
                }
            } else {
                fromDeliveryView.setText(ReceiptUtil.toAsciiIfArabic("00:00", currencySymbol));
            }

            if (!currentOrder.getDelivery_time_to().isEmpty()) {
                if (currentOrder.getDelivery_time_to().length() > 5) {
                    toDeliveryView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getDelivery_time_to().substring(0, 5), currencySymbol));
                } else {
                    toDeliveryView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getDelivery_time_to(), currencySymbol));
                }
            } else {
                toDeliveryView.setText(ReceiptUtil.toAsciiIfArabic("00:00", currencySymbol));
            }


            if (currentOrder.getOrder_notes() != null && !currentOrder.getOrder_notes().isEmpty() && !currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
                instructionsLayout.setVisibility(View.VISIBLE);
                noteView.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Instructions", AppConstants.appLanguage) + " : </b>" + currentOrder.getOrder_notes()));
            } else {
                instructionsLayout.setVisibility(View.GONE);
            }

            // When COD is given, a comma decimal becomes a dot, so "12,50" becomes "12.50". It is
            // passed to updateTotals with the destination charge. An empty COD hides codLayout but
            // still reaches updateTotals as "".
            if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null")) {
                if (currentOrder.getTo_be_received_cod().isEmpty()) {
                    codLayout.setVisibility(View.GONE);
                    codAmountView.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));
                } else {
                    codLayout.setVisibility(View.VISIBLE);
                    codAmountView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getTo_be_received_cod().replace(",", "."), currencySymbol));
                }
                updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationChargeColl);
            } else {

                codLayout.setVisibility(View.GONE);

                // Without COD and without items, payment_amount stands in as the total. It must be
                // non-null, and commas are read as dots, so "15,5" becomes 15.5.
                if (currentOrder.getOrderItems().size() == 0) {
                    subTotalLayout.setVisibility(View.GONE);
                    double pAmount = 0.0;
                    if (!currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                        pAmount = Double.parseDouble(currentOrder.getPayment_amount().replace(",", "."));
                    }
                    amountText.setText("" + ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(Double.valueOf(pAmount)), currencySymbol));

                } else {
                    subTotalLayout.setVisibility(View.VISIBLE);
                    if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                        codLayout.setVisibility(View.VISIBLE);
                        codAmountView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPayment_amount().replace(",", "."), currencySymbol));
                    }

                    // With items, updateTotals works from the items with a COD of "0".
                    updateTotals(currentOrder.getOrderItems(), "0", destinationChargeColl);

                }

            }

            // The destination charge row shows only for courier types when the first item's charge
            // is not "null" or "0". A courier order without items keeps the row as it was.
            if (company != null) {
                if (company.getCompany_type() != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                    if (currentOrder.getOrderItems().size() != 0) {
                        if (currentOrder.getOrderItems().get(0).getDestination_charges() != null && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null") && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("0")) {
                            destinationChargeLayout.setVisibility(View.VISIBLE);
                            destinationChargeText.setText("" + ReceiptUtil.toAsciiIfArabic(currentOrder.getOrderItems().get(0).getDestination_charges(), currencySymbol));
                        } else {
                            destinationChargeLayout.setVisibility(View.GONE);
                            destinationChargeText.setText("0");
                        }
                    }
                } else {
                    destinationChargeLayout.setVisibility(View.GONE);
                    destinationChargeText.setText("0");
                }
            } else {
                destinationChargeLayout.setVisibility(View.GONE);
                destinationChargeText.setText("0");
            }

            // From here on, company is dereferenced without a null check, so binding requires a
            // company.
            if (company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                // Field Services users with role id 10 see the order as a task.
                if (user.getUser_role().getId() == 10) {
                    chipLabel.setText("Task # " + currentOrder.getIdOrMId());
                    ordersLabel.setText("Tasks");
                } else {
                    chipLabel.setText(ReceiptUtil.translateLabelFromList("Order", AppConstants.appLanguage) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
                }
            } else if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) {

                orderCustomerView.setText(customerPhone);
                chipLabel.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
                trackingText.setText(currentOrder.getTracking_no());

                if (company.getIsCourier() == 1) {
                    courierBadge.setVisibility(View.VISIBLE);
                }

            } else {
                orderCustomerView.setText(customerPhone);
                chipLabel.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
            }

            if (currentOrder.getSender_facility() != null && !currentOrder.getSender_facility().equalsIgnoreCase("null")) {
                facilityText.setText(Html.fromHtml("<b>" +
                        ReceiptUtil.translateLabelFromList("Facility", AppConstants.appLanguage)
                        + " : </b><br> " + currentOrder.getSender_facility()));
                facilityText.setVisibility(View.VISIBLE);
            } else {
                facilityText.setVisibility(View.GONE);
            }
            currencyCodeText.setText(company.getCompany_currency().getCurrencyCode());
            trackingText.setTypeface(boldTypeface2);
            orderCustomerView.setTypeface(boldTypeface2);
            actionButton.setTypeface(boldTypeface2);
            nextButton.setTypeface(boldTypeface2);
            scanStateText.setTypeface(poppinsRegular);
            callLabel.setTypeface(boldTypeface2);
            returnLabel.setTypeface(boldTypeface2);
            callCustomerLabel.setTypeface(boldTypeface2);
            customerCallView.setTypeface(boldTypeface2);
            notifyLabel.setTypeface(boldTypeface2);

            // Signature and photos are cleared for each order, so captures from a previously bound
            // order are not reused.
            signaturePad2.clear();
            deliveryPhoto = null;
            photoView1.setImageBitmap(null);
            photo2 = null;
            photoView2.setImageResource(R.drawable.ic_photo_thumb);
            photo3 = null;
            photoView3.setImageResource(R.drawable.ic_photo_thumb);
            photo4 = null;
            photoView4.setImageResource(R.drawable.ic_photo_thumb);
            photo = null;
            photoView5.setImageResource(R.drawable.ic_photo_thumb);
            photoPanel.setVisibility(View.GONE);
            signatureLayout.setVisibility(View.GONE);
            signatureCard.setVisibility(View.GONE);


            amountInput.setText("");
            amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(amountToCollect), currencySymbol));
            // The collected amount can be edited only when the company allows journey plan edits.
            if (company.getPer_journey_plan_edit() == 1) {
                amountInput.setEnabled(true);
                amountInput.setClickable(true);
            } else {
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
            }


            emailField.setTypeface(poppinsRegular);
            referenceText.setText(currentOrder.getTracking_no() + "\n" + currentOrder.getReference_id());

            referenceText.setTypeface(poppinsRegular);
            durationText.setTypeface(poppinsRegular);
            distanceText.setTypeface(poppinsRegular);

            // Every bind replaces these listeners. They read currentOrder through the field, so
            // they act on the most recently bound order. In help mode (isHelpStatus), each tap
            // only reports a hint through trackClick and performs no action.
            skipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(skipLayout, ReceiptUtil.translateHint("Skip", AppConstants.appLanguage));
                    } else {
                        if (skipCard.getVisibility() == View.VISIBLE) {
                            skipCard.setVisibility(View.GONE);
                        } else {
                            skipCard.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            skipSpinner.setOnTouchListener(this);
            // Position 0 is the placeholder entry. Any other position indexes skipReasons
            // directly. The spinner adapter is built from the same list, so the two must stay
            // aligned.
            skipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if (position != 0) {
                        // The chosen reason id goes into copyCount. The action button treats any
                        // non-zero value as a skip and bypasses the delivery checks.
                        copyCount = (int) skipReasons.get(position).getId();

                        // Picking a reason turns the form into a skip: the button is labelled Skip
                        // and the courier scan, print and verify panels are hidden. Payment is
                        // forced back to cash with no gateway, so a skip does not start a card
                        // charge.
                        actionButton.setVisibility(View.VISIBLE);
                        actionPanel.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.GONE);
                            deliverLayout.setVisibility(View.GONE);
                            cashPanel.setVisibility(View.GONE);
                            confirmPanel.setVisibility(View.GONE);

                        }
                        paymentMode = 0;
                        applyCardColour(cashInnerCard);
                        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColour()));

                        gatewayIndex = -1;
                        // currencyCode keeps a leading space, the same as in the cash tap handler.
                        currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                        gatewayCard.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", AppConstants.appLanguage));
                    } else {
                        // Returning to the placeholder clears the skip id. Panels reappear only
                        // for an order already marked as arrived. updateActionState recomputes the
                        // rest.
                        copyCount = 0;

                        if (currentOrder.getIs_order_arrived() == 1) {
                            if (company.getPer_journey_plan_edit() == 1) {
                                actionPanel.setVisibility(View.VISIBLE);
                            } else {
                                actionPanel.setVisibility(View.GONE);
                            }
                            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                scanLayout.setVisibility(View.VISIBLE);
                                deliverLayout.setVisibility(View.VISIBLE);
                                cashPanel.setVisibility(View.VISIBLE);
                            }
                        }
                        updateActionState();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });
            // The tracking barcode loads only when the value contains "http". Otherwise the image
            // is hidden.
            if (getActivity() != null &&
                    currentOrder.getTracking_bar_code() != null &&
                    currentOrder.getTracking_bar_code() != null &&
                    currentOrder.getTracking_bar_code().contains("http")) {
                ImageLoader.load(currentOrder.getTracking_bar_code(), R.drawable.default_img_loading, trackingBarcodeImage);
            } else {
                trackingBarcodeImage.setVisibility(View.GONE);
            }

            // The logo comes from the first order company when one exists, otherwise from the
            // driver's company. The company logo URL must be non-null.
            if (currentOrder.getOrder_company().size() > 0) {
                if (getActivity() != null &&
                        currentOrder.getOrder_company().get(0) != null &&
                        currentOrder.getOrder_company().get(0).getLogoUrl() != null &&
                        currentOrder.getOrder_company().get(0).getLogoUrl().contains("http")) {
                    companyLogoImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(currentOrder.getOrder_company().get(0).getLogoUrl(), R.drawable.default_image_loading, companyLogoImage);
                    new SignatureBitmapTask().execute(currentOrder.getOrder_company().get(0).getLogoUrl());

                } else {
                    companyLogoImage.setVisibility(View.GONE);
                }
            } else {
                if (company != null && !company.getLogoUrl().isEmpty()) {
                    ImageLoader.load(company.getLogoUrl(), R.drawable.default_img_loading, companyLogoImage);
                } else {
                    companyLogoImage.setVisibility(View.GONE);
                }
            }


            // This sets the baseline for the edit panel. The stage blocks below may hide it again.
            if (company != null && company.getPer_journey_plan_edit() == 1) {
                actionPanel.setVisibility(View.VISIBLE);
            } else {
                actionPanel.setVisibility(View.GONE);
            }
            // The return action appears only for companies that allow returns, on non-redelivery
            // orders that have items.
            if (company != null && company.getPer_journey_plan_return() == 1) {
                if (currentOrder.getIs_redeliver() == 1) {
                    extraActionsLayout.setVisibility(View.GONE);
                } else {
                    if (currentOrder.getOrderItems().size() == 0) {
                        extraActionsLayout.setVisibility(View.GONE);
                    } else {
                        extraActionsLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                extraActionsLayout.setVisibility(View.GONE);
            }


            // Both branches keep cardLayout visible. The credit-card flag decides whether the cash
            // and card buttons show, overriding the price-visibility choice made above.
            if (company != null && company.getIs_credit_card() == 1) {
                cardLayout.setVisibility(View.VISIBLE);
                cashPaymentCard.setVisibility(View.VISIBLE);
                cardPaymentCard.setVisibility(View.VISIBLE);
                codeField.setText("");
                thirdPartyCard.setVisibility(View.GONE);
            } else {
                cardLayout.setVisibility(View.VISIBLE);
                cashPaymentCard.setVisibility(View.GONE);
                cardPaymentCard.setVisibility(View.GONE);
                codeField.setText("");
                thirdPartyCard.setVisibility(View.GONE);
            }


            // Status ids 3, 9 and 10 get a read-only screen: every action panel is hidden and the
            // label reads Delivered. Courier companies still show arrivedPanel.
            if (currentOrder.getStatus().getId() == 3L || currentOrder.getStatus().getId() == 9L || currentOrder.getStatus().getId() == 10L) {


                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", AppConstants.appLanguage));
                actionLayout.setVisibility(View.GONE);
                nonCourierLayout.setVisibility(View.GONE);
                extraActionsLayout.setVisibility(View.GONE);
                actionPanel.setVisibility(View.GONE);
                arrivedPanel.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                redeemLayout.setVisibility(View.GONE);
                cashPanel.setVisibility(View.GONE);
                confirmPanel.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIsCourier() == 1) {
                        arrivedPanel.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.GONE);
                        cashPanel.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                    }
                }
            } else {

                // When acceptance is required, three flags set the stage:
                // is_accepted_fullfilment_order, is_order_arrived and is_order_pickup. Not
                // accepted shows Accept. Accepted but not arrived calls showArrivingState. Arrived
                // but not picked up calls updateStatusViews. Picked up shows the delivery controls
                // below. Values other than 0 or 1 leave the views as they were.
                if (company != null && company.getIs_accepted() == 1) {
                    if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", AppConstants.appLanguage));
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        redeemLayout.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        extraActionsLayout.setVisibility(View.GONE);
                        actionPanel.setVisibility(View.GONE);
                        cashPanel.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                        arrived = false;
                        // An order not yet accepted must not keep a pickup countdown running.
                        cancelCountdown();
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            arrivedPanel.setVisibility(View.VISIBLE);
                        } else {
                            arrivedPanel.setVisibility(View.GONE);
                        }

                        // Companies that forbid details before acceptance hide the customer,
                        // arrive and detail panels until the order is accepted.
                        if (company != null && company.getIs_order_detail_until_accept_allowed() == 0) {
                            customerPanel.setVisibility(View.GONE);
                            arrivePanel.setVisibility(View.GONE);
                            orderInfoLayout.setVisibility(View.GONE);
                            detailCard.setVisibility(View.GONE);
                            detailsLayout.setVisibility(View.GONE);
                        }
                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                        if (currentOrder.getIs_order_arrived() == 0) {
                            showArrivingState();
                        } else if (currentOrder.getIs_order_arrived() == 1) {
                            if (currentOrder.getIs_order_pickup() == 0) {
                                updateStatusViews();
                            } else if (currentOrder.getIs_order_pickup() == 1) {

                                actionButton.setVisibility(View.VISIBLE);
                                arrivePanel.setVisibility(View.GONE);
                                orderInfoLayout.setVisibility(View.VISIBLE);
                                detailCard.setVisibility(View.VISIBLE);
                                customerPanel.setVisibility(View.VISIBLE);
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10) {
                                        actionButton.setText("Task Complete");
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                                    }
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                                }

                                arrived = false;
                                arrivedPanel.setVisibility(View.GONE);
                                skipCard.setVisibility(View.GONE);
                                if (company != null && company.getIs_skip_allowed() == 1) {
                                    skipLayout.setVisibility(View.VISIBLE);
                                } else {
                                    skipLayout.setVisibility(View.GONE);
                                }
                                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                    nonCourierLayout.setVisibility(View.GONE);
                                } else {
                                    nonCourierLayout.setVisibility(View.VISIBLE);
                                }
                                if (company.getIsOnMyWay() == 1) {
                                    onMyWayLayout.setVisibility(View.VISIBLE);
                                } else {
                                    onMyWayLayout.setVisibility(View.GONE);
                                }

                                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                    scanLayout.setVisibility(View.VISIBLE);
                                    deliverLayout.setVisibility(View.VISIBLE);
                                    cashPanel.setVisibility(View.VISIBLE);
                                    if (company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                                        if (currentOrder.getIspickup() == 1) {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                actionPanel.setVisibility(View.VISIBLE);
                                            } else {
                                                actionPanel.setVisibility(View.GONE);
                                            }

                                            pickupLayout.setVisibility(View.VISIBLE);
                                            nameText.setVisibility(View.GONE);
                                        } else {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                actionPanel.setVisibility(View.VISIBLE);
                                            } else {
                                                actionPanel.setVisibility(View.GONE);
                                            }
                                            pickupLayout.setVisibility(View.VISIBLE);
                                            nameText.setVisibility(View.GONE);
                                        }
                                    }
                                    // With signatures enabled, completion starts from the
                                    // signature layout, so actionButton is hidden.
                                    // updateOtpVisibility decides whether the OTP field shows.
                                    if (company.getIs_signature_enabled() == 1) {

                                        actionButton.setVisibility(View.GONE);
                                        signatureLayout.setVisibility(View.VISIBLE);
                                        updateOtpVisibility();
                                    } else {
                                        actionButton.setVisibility(View.VISIBLE);
                                        distanceLabel.setVisibility(View.GONE);
                                    }
                                    actionLayout.setVisibility(View.VISIBLE);
                                    arrivedPanel.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.VISIBLE);
                                    deliverLayout.setVisibility(View.VISIBLE);
                                    cashPanel.setVisibility(View.VISIBLE);
                                    redeemLayout.setVisibility(View.GONE);
                                } else {
                                    scanLayout.setVisibility(View.GONE);
                                    deliverLayout.setVisibility(View.GONE);
                                    cashPanel.setVisibility(View.GONE);
                                    redeemLayout.setVisibility(View.VISIBLE);
                                    confirmPanel.setVisibility(View.GONE);
                                    arrivedPanel.setVisibility(View.GONE);
                                    actionLayout.setVisibility(View.VISIBLE);

                                    if (company.getIs_signature_enabled() == 1) {
                                        actionButton.setVisibility(View.GONE);
                                        signatureLayout.setVisibility(View.VISIBLE);
                                        updateOtpVisibility();
                                    } else {
                                        actionButton.setVisibility(View.VISIBLE);
                                        distanceLabel.setVisibility(View.GONE);
                                    }


                                }


                                // The unit swap is a case-sensitive text replace. With miles,
                                // "12.4 km" becomes "12.4 Miles", translated. Otherwise "Km"
                                // becomes a translated "km".
                                if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                                    if (company != null && company.getIsUnitMiles() == 1) {
                                        distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("Miles", AppConstants.appLanguage)));
                                    } else {
                                        distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), currencySymbol).replace("Km", ReceiptUtil.translateLabelFromList("km", AppConstants.appLanguage)));
                                    }
                                }
                                // A placeholder shows until the countdown fills this field.
                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                                    durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));
                                }
                                // The countdown only starts while online. cancelCountdown runs
                                // first, so a rebind never leaves two timers running.
                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty() && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                                    if (NetworkState.getInstance().isAvailable()) {
                                        cancelCountdown();
                                        startFinishCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
                                    }
                                }

                            }
                        }
                    }

                } else {
                    // Companies without an accept step go straight to the delivery controls.
                    // Courier types also get scan, print and verify.
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        actionButton.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                        arrivedPanel.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                        deliverLayout.setVisibility(View.VISIBLE);
                        cashPanel.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        arrived = false;
                        if (company.getIsOnMyWay() == 1) {
                            onMyWayLayout.setVisibility(View.VISIBLE);
                        } else {
                            onMyWayLayout.setVisibility(View.GONE);
                        }
                        if (company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                            if (currentOrder.getIspickup() == 1) {
                                if (company.getPer_journey_plan_edit() == 1) {
                                    actionPanel.setVisibility(View.VISIBLE);
                                } else {
                                    actionPanel.setVisibility(View.GONE);
                                }

                                pickupLayout.setVisibility(View.VISIBLE);
                                nameText.setVisibility(View.GONE);
                            } else {
                                if (company.getPer_journey_plan_edit() == 1) {
                                    actionPanel.setVisibility(View.VISIBLE);
                                } else {
                                    actionPanel.setVisibility(View.GONE);
                                }
                                pickupLayout.setVisibility(View.VISIBLE);
                                nameText.setVisibility(View.GONE);
                            }
                        }

                        String fulAddress;
                        // Redelivery orders show the pickup side: the Picker label, the pickup
                        // address, the pickup time window and the vehicle.
                        if (currentOrder.getIs_redeliver() == 1) {
                            String pickerName = ReceiptUtil.translateLabelFromList("Picker", AppConstants.appLanguage);

                            actionButton.setText(pickerName);
                            if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null")) {
                                fulAddress = "<b>" + pickerName + ": </b>" + currentOrder.getPickup_address();
                            } else {
                                fulAddress = "<b>" + pickerName + ": </b>" + "address not set.";
                            }

                            if (currentOrder.getPickup_time_from() != null && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
                                // Times lose their last three characters, so "09:15:00" becomes
                                // "09:15". The value must be at least three characters long.
                                fulAddress = fulAddress + "<br><b>" + "Time : " + "</b>" + currentOrder.getPickup_time_from().substring(0, currentOrder.getPickup_time_from().length() - 3);
                            } else {
                                fulAddress = fulAddress + "<br><b>" + "Time : " + "</b>" + "00:00";
                            }

                            if (currentOrder.getPickup_time_to() != null && !currentOrder.getPickup_time_to().equalsIgnoreCase("null")) {
                                fulAddress = fulAddress + " - " + currentOrder.getPickup_time_to().substring(0, currentOrder.getPickup_time_to().length() - 3);
                            } else {
                                fulAddress = fulAddress + "- " + "00:00";
                            }
                            // A vehicle type of 0 means no vehicle is shown. Otherwise six
                            // non-breaking spaces keep the vehicle on the same line as the time.
                            if (currentOrder.getVehicle_type() != 0) {
                                String vehicle = "<b>Vehicle : </b>" + getVehicleTypeName(currentOrder.getVehicle_type());
                                fulAddress = fulAddress + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + vehicle;
                            }

                        } else {
                            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                if (user.getUser_role().getId() == 10) {
                                    actionButton.setText("Task Complete");
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                                }
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                            }
                            if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                                fulAddress = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>" + currentOrder.getReceiver_address();
                            } else {
                                fulAddress = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>" + "address not set.";
                            }
                        }
                        Log.d("Address", "----------------------: " + fulAddress);
                        pickupView.setText(Html.fromHtml(fulAddress));
                        // order and currentOrder are the same reference here. Without a receiver
                        // phone the customer's mobile is shown, which requires a customer.
                        if (currentOrder.getReceiver_phone() != null && !order.getReceiver_phone().equalsIgnoreCase("null")) {
                            receiverPhoneView.setText(currentOrder.getReceiver_phone());
                        } else {
                            receiverPhoneView.setText(currentOrder.getCustomer().getMobileNumber());
                        }


                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                            updateOtpVisibility();
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            distanceLabel.setVisibility(View.GONE);
                        }

                        actionLayout.setVisibility(View.VISIBLE);
                        arrivedPanel.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1) {
                            skipLayout.setVisibility(View.VISIBLE);
                        } else {
                            skipLayout.setVisibility(View.GONE);
                        }
                        redeemLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                        deliverLayout.setVisibility(View.VISIBLE);
                        cashPanel.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                    } else {
                        actionLayout.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1) {
                            skipLayout.setVisibility(View.VISIBLE);
                        } else {
                            skipLayout.setVisibility(View.GONE);
                        }
                        nonCourierLayout.setVisibility(View.GONE);
                        arrivedPanel.setVisibility(View.GONE);

                        nameText.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        deliverLayout.setVisibility(View.GONE);
                        cashPanel.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);
                        arrived = false;
                        if (company.getIsOnMyWay() == 1) {
                            onMyWayLayout.setVisibility(View.VISIBLE);
                        } else {
                            onMyWayLayout.setVisibility(View.GONE);
                        }
                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                            if (user.getUser_role().getId() == 10) {
                                actionButton.setText("Task Complete");
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                            }
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), AppConstants.appLanguage));

                        }

                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                            updateOtpVisibility();
                            nonCourierLayout.setVisibility(View.GONE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            distanceLabel.setVisibility(View.GONE);
                            nonCourierLayout.setVisibility(View.GONE);
                        }

                    }
                }


            }

            // Return mode changes the button to Complete Return and hides the skip controls. The
            // item adapter switches to return mode with the COD amount, using dots for commas and
            // "0" when missing. notifyDataSetChanged comes last so the list redraws in that mode.
            extraActionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(extraActionsLayout, ReceiptUtil.translateHint("Return", AppConstants.appLanguage));
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        extraPanel.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Complete Return", AppConstants.appLanguage));
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        resetOrderItems(currentOrder.getOrderItems());
                        barcodeHandler.setReturnMode(true);
                        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                            barcodeHandler.setCodAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
                        } else {
                            barcodeHandler.setCodAmount("0");
                        }
                        barcodeHandler.notifyDataSetChanged();
                    }
                }
            });
            notesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(notesLayout, ReceiptUtil.translateHint("Notes", AppConstants.appLanguage));
                    } else {
                        if (notesCard.getVisibility() == View.VISIBLE) {
                            notesCard.setVisibility(View.GONE);
                        } else {
                            notesCard.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            // Courier companies edit the order in CreateOrderFragment, others in
            // CreateOrderFragment2. Without a company the tap does nothing.
            actionPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(actionPanel, ReceiptUtil.translateHint("Edit Icon", AppConstants.appLanguage));
                    } else {
                        if (company != null) {
                            if (company.getIsCourier() == 1) {
                                CreateOrderFragment fragList = CreateOrderFragment.newInstanceWithListener(currentOrder.getmId(), OrderDetailFragment.this);
                                getAppActivity().openFragment(fragList, true, true);
                            } else {
                                CreateOrderFragment2 fragList = CreateOrderFragment2.newInstanceForEditingWithListener(currentOrder.getmId(), OrderDetailFragment.this);
                                getAppActivity().openFragment(fragList, true, true);
                            }
                        }
                    }
                }
            });
            // Calling needs telephony and CALL_PHONE. Without the permission the tap only calls
            // requestCallPermission, and no call is placed in the same tap. The number is the
            // first order company's landline, otherwise the driver company's landline.
            callMerchantLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(callMerchantLayout, ReceiptUtil.translateHint("Call (Merchant or Company)", AppConstants.appLanguage));
                    } else {
                        if (hasTelephony(getActivity())) {

                            if (PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.CALL_PHONE)) {

                                if (currentOrder.getOrder_company().size() > 0) {
                                    if (currentOrder.getOrder_company().get(0).getLandLine1() != null) {
                                        CallUtils.dial(currentOrder.getOrder_company().get(0).getLandLine1(), getActivity());
                                    } else {
                                        Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (company.getLandLine1() != null) {
                                        CallUtils.dial(company.getLandLine1(), getActivity());
                                    } else {
                                        Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                requestCallPermission();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
                        }

                    }


                }
            });
            // The pickup call dials the customer's mobile and has the same telephony and
            // permission rules as the merchant call.
            callPickupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(callPickupLayout, ReceiptUtil.translateHint("Call (Pickup)", AppConstants.appLanguage));
                    } else {
                        if (hasTelephony(getActivity())) {
                            if (PermissionUtils.hasPermission(getActivity(), android.Manifest.permission.CALL_PHONE)) {
                                if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getMobileNumber() != null) {

                                    CallUtils.dial(currentOrder.getCustomer().getMobileNumber(), getActivity());
                                } else {
                                    Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                requestCallPermission();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            });

            // Notify Click
            onMyWayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(onMyWayLayout, ReceiptUtil.translateHint("Notify Icon", AppConstants.appLanguage));
                    } else {
                        notifyCustomer(currentOrder.getId(), 0);
                    }
                }
            });


            // bottomBar is hidden before RedeemFragment opens. The order id is narrowed to int for
            // that call.
            redeemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(onMyWayLayout, ReceiptUtil.translateHint("Redeem Icon", AppConstants.appLanguage));
                    } else {
                        bottomBar.setVisibility(View.GONE);
                        RedeemFragment fragList = RedeemFragment.newInstanceForOrder((int) currentOrder.getId(), OrderDetailFragment.this);
                        getAppActivity().openFragment(fragList, true, true);
                    }
                }
            });

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Accept Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Arrive Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Place BID Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Pickup Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Deliver Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Pickup Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Task Complete", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Task Button", AppConstants.appLanguage));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", AppConstants.appLanguage))) {
                            getMainActivity().trackClick(actionButton, ReceiptUtil.translateHint("Skip Button", AppConstants.appLanguage));
                        }
                    } else {
                        // isLoading receives the isDriverStatus flag. Every action below runs only
                        // while it is true. Otherwise the driver gets a toast asking to switch to
                        // on duty.
                        isLoading = dataHelper.isDriverStatus(getActivity());
                        if (isLoading) {

                            // The button text encodes the order's stage. Each branch compares the
                            // current text with the translated form of a fixed label. Any code
                            // that sets actionButton text must use the same translateLabelFromList
                            // call, or a tap matches no branch and does nothing.
                            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", AppConstants.appLanguage))) {
                                if (company.getAcceptMultipleOrders() == 1) {
                                    acceptOrders();
                                } else {
                                    acceptOrder(currentOrder.getId());
                                }

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", AppConstants.appLanguage))) {

                                // A bid needs a filled amount and an arrive time other than id 0,
                                // the placeholder. The product id comes from the first item, or 0
                                // for an order without items.
                                if (!isFieldFilled(bidAmountField)) {
                                    return;
                                }

                                ArriveTime timeResp = (ArriveTime) arriveSpinner.getSelectedItem();
                                if (timeResp.getId() == 0) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select 'Arrive Time'", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                long productId = 0;
                                if (currentOrder.getOrderItems().size() > 0) {
                                    productId = currentOrder.getOrderItems().get(0).getProduct().getId();
                                }
                                acceptOrderWithDetails(currentOrder.getId(), "" + parseAmount(bidAmountField), timeResp.getDelivery_time(), productId);

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.appLanguage))) {
                                markOrderArrived(currentOrder.getId(), currentOrder);

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.appLanguage))) {
                                notifyCustomer(currentOrder.getId(), 1);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.appLanguage)) || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.appLanguage)) || actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", AppConstants.appLanguage))) {
                                // The company's loadout flag decides whether a current loadout is
                                // required. Field Services users with role id 10 never need one.
                                int isLoadOut = company.getIsLoadoutEnabled();
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10) {
                                        isLoadOut = 0;
                                    }
                                }
                                if (isLoadOut == 1) {
                                    if (getSettingsData().getCurrentLoadout() != null) {

                                        // copyCount holds the chosen skip reason id, and 0 means
                                        // no skip. Only a real delivery (copyCount 0) must pass
                                        // the amount, signature, picture, gateway, third-party
                                        // code, stock and gallon checks below. A skip bypasses all
                                        // of them. Choosing a skip reason also forces cash mode,
                                        // so a skip normally ends in completeOrder carrying the
                                        // skip id.
                                        if (copyCount == 0) {
                                            if (!checkFieldNotEmpty(amountInput)) {
                                                return;
                                            }
                                        }
                                        if (copyCount == 0) {

                                            // These checks run in order and stop at the first
                                            // failure: signature, then picture, then gateway
                                            // choice. A missing picture also swaps the signature
                                            // pad for the photo panel, so the driver sees what is
                                            // missing.
                                            if (company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                                                String msg = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.appLanguage);
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.VISIBLE);
                                                return;
                                            } else if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                                                String msg = ReceiptUtil.translateLabelFromList("Picture is required", AppConstants.appLanguage);
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.GONE);
                                                photoPanel.setVisibility(View.VISIBLE);
                                                return;
                                            } else if (gatewayCard.getVisibility() == View.VISIBLE) {
                                                if (paymentMode == 1) {
                                                    if (gatewayIndex == -1) {
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                                                        return;
                                                    }

                                                }
                                            }
                                            // Card mode on a third-party device needs a code in
                                            // codeField before anything is sent.
                                            if (company != null && company.getIs_thrd_party_device() == 1 && paymentMode == 1) {
                                                if (codeField.getText().toString().length() == 0) {
                                                    codeField.setError(getString(R.string.error_field_required));
                                                    codeField.requestFocus();
                                                    return;
                                                }

                                            }
                                            // Stock check: each order item is matched to the first
                                            // product with the same id in the
                                            // setupLocationTracking list. If the item quantity
                                            // exceeds getInStock, the whole action stops. For
                                            // example, a quantity of 6 against 4 in stock stops
                                            // with a toast. Items with no matching product are not
                                            // checked.
                                            List<Product> prod = getSettingsData().setupLocationTracking();
                                            if (currentOrder.getOrderItems().size() > 0) {
                                                int mSize = currentOrder.getOrderItems().size();
                                                for (int y = 0; y < mSize; y++) {
                                                    for (int i = 0; i < prod.size(); i++) {
                                                        if (currentOrder.getOrderItems().get(y).getProduct().getId() == prod.get(i).getId()) {
                                                            if (currentOrder.getOrderItems().get(y).getQuantity() > prod.get(i).getInStock()) {
                                                                String productName = prod.get(i).getName();
                                                                Toast.makeText(getActivity(), "No enough " + productName + " available", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            } else {
                                                                break;
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                            // Items whose product name contains "Gallon", "Galon"
                                            // or "Gln" may not exceed the customer's
                                            // getAvlAssetCustQty. For example, a quantity of 7
                                            // against 4 available stops with a message showing the
                                            // difference, 3.
                                            if (currentOrder.getOrderItems().size() > 0) {
                                                try {
                                                    for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {

                                                        if ((currentOrder.getOrderItems().get(i).getProduct().getName().contains("Gallon") || currentOrder.getOrderItems().get(i).getProduct().getName().contains("Galon") || currentOrder.getOrderItems().get(i).getProduct().getName().contains("Gln")) && currentOrder.getOrderItems().get(i).getQuantity() > currentOrder.getCustomer().getAvlAssetCustQty()) {
                                                            long temp = currentOrder.getOrderItems().get(i).getQuantity() - currentOrder.getCustomer().getAvlAssetCustQty();

                                                            Toast.makeText(getActivity(), "5G order qty is " + temp + " more than cust available qty", Toast.LENGTH_LONG).show();
                                                            return;
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.getLocalizedMessage();
                                                }
                                            }
                                        }

                                        // This path runs for a customer with a stored payment
                                        // token, in card mode. A stored customer password goes
                                        // into cardCvv, otherwise the sentinel "NA" is used.
                                        // Gateway 0 with a token and a real cardCvv runs
                                        // EldeNoResponseTask. Any other case opens openEldeNo to
                                        // collect card details.
                                        if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null") && paymentMode == 1) {
                                            showProgressIfIdle(getString(R.string.loading), false);
                                            paymentToken = currentOrder.getCustomer().getPayment_token();
                                            if (currentOrder.getCustomer().getPayment_customer_password() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_customer_password())
                                                    && !currentOrder.getCustomer().getPayment_customer_password().equalsIgnoreCase("null")) {
                                                cardCvv = currentOrder.getCustomer().getPayment_customer_password();
                                            } else {
                                                cardCvv = "NA";
                                            }
                                            // This branch does not recompute amountValue from
                                            // amountToCollect. It uses the value last stored by
                                            // the gateway 0 or gateway 1 card tap, which sets it
                                            // from amountToCollect. A value of 0.0 stops with the
                                            // zero-amount message.
                                            if (amountValue != 0.0) {
                                                int isVerifiedPayee = 0;
                                                // For courier companies, a card charge is allowed
                                                // only in three cases: payee "S" with redeliver 1,
                                                // payee "R" with redeliver 2, or a COD value other
                                                // than "null" and "0" with redeliver 2. In every
                                                // other case the progress is dismissed, a message is
                                                // shown, and nothing is charged.
                                                if (company.getIsCourier() == 1) {
                                                    if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) ||
                                                            (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) ||
                                                            (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)
                                                    ) {
                                                        isVerifiedPayee = 1;
                                                    } else {
                                                        dismissProgress();
                                                        String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.appLanguage);

                                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                    }

                                                    if (isVerifiedPayee != 0) {
                                                        // gatewayIndex 0 to 4 follow the order of the
                                                        // gateway names compared in the card tap handler.
                                                        // Index 5 is the third-party device and goes to
                                                        // completeOrder. Index 2 has no action here, so that
                                                        // tap ends without a visible result.
                                                        if (gatewayIndex == 0) {
                                                            if (TextUtils.isEmpty(paymentToken) || TextUtils.isEmpty(cardCvv) || cardCvv.equalsIgnoreCase("NA")) {
                                                                openEldeNo(amountValue);
                                                            } else {
                                                                EldeNoResponseTask mPayTab = new EldeNoResponseTask();
                                                                mPayTab.execute();
                                                            }
                                                        } else {
                                                            if (gatewayIndex == 1) {
                                                                startPayPalPayment();
                                                            } else if (gatewayIndex == 2) {
                                                                // BrainTree is not handled here
                                                            } else if (gatewayIndex == 3) {
                                                                showOrderSheet();
                                                            } else if (gatewayIndex == 4) {
                                                                startCardScanner();
                                                            } else if (gatewayIndex == 5) {
                                                                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (gatewayIndex == 0) {
                                                        if (TextUtils.isEmpty(paymentToken) || TextUtils.isEmpty(cardCvv) || cardCvv.equalsIgnoreCase("NA")) {
                                                            openEldeNo(amountValue);
                                                        } else {
                                                            EldeNoResponseTask mPayTab = new EldeNoResponseTask();
                                                            mPayTab.execute();
                                                        }
                                                    } else {
                                                        if (gatewayIndex == 1) {
                                                            startPayPalPayment();
                                                        } else if (gatewayIndex == 2) {
                                                            // BrainTree is not handled here
                                                        } else if (gatewayIndex == 3) {
                                                            showOrderSheet();
                                                        } else if (gatewayIndex == 4) {
                                                            startCardScanner();
                                                        } else if (gatewayIndex == 5) {
                                                            completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                        }
                                                    }
                                                }

                                            } else {
                                                dismissProgress();
                                                String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage);

                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            }


                                        } else {

                                            // Without a stored token, card mode re-reads
                                            // amountValue from amountToCollect. Double.valueOf
                                            // needs a plain number such as "25.5". An empty string
                                            // counts as 0.0.
                                            if (paymentMode == 1) {
                                                if (TextUtils.isEmpty(amountToCollect)) {
                                                    amountValue = 0.0;
                                                } else {
                                                    amountValue = Double.valueOf(amountToCollect);
                                                }
                                                if (amountValue != 0.0) {
                                                    if (company.getIsCourier() == 1) {

                                                        int isVerifiedPayee = 0;
                                                        if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) ||
                                                                (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) ||
                                                                (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)
                                                        ) {
                                                            isVerifiedPayee = 1;
                                                        } else {
                                                            dismissProgress();
                                                            String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.appLanguage);
                                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                        }
                                                        if (isVerifiedPayee != 0) {
                                                            if (gatewayIndex == 0) {
                                                                // There is no stored token on this path, so gateway
                                                                // 0 always goes through openEldeNo to take card
                                                                // details.
                                                                openEldeNo(amountValue);
                                                            } else {
                                                                if (gatewayIndex == 1) {
                                                                    startPayPalPayment();
                                                                } else if (gatewayIndex == 2) {
                                                                    // BrainTree is not handled here
                                                                } else if (gatewayIndex == 3) {
                                                                    showOrderSheet();
                                                                } else if (gatewayIndex == 4) {
                                                                    startCardScanner();
                                                                } else if (gatewayIndex == 5) {
                                                                    completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                                }
                                                            }
                                                        }

                                                    } else {
                                                        if (gatewayIndex == 0) {
                                                            openEldeNo(amountValue);
                                                        } else {
                                                            if (gatewayIndex == 1) {
                                                                startPayPalPayment();
                                                            } else if (gatewayIndex == 2) {
                                                                // BrainTree is not handled here
                                                            } else if (gatewayIndex == 3) {
                                                                showOrderSheet();
                                                            } else if (gatewayIndex == 4) {
                                                                startCardScanner();
                                                            } else if (gatewayIndex == 5) {
                                                                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    dismissProgress();
                                                    String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage);
                                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                }


                                            } else {
                                                // Cash mode (paymentMode 0) completes directly. It
                                                // passes the typed amount, the signature pad, the
                                                // skip id in copyCount and amountField.
                                                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                            }


                                        }


                                    } else {
                                        // Loadout is enabled but none is current. The application
                                        // context is used, so the toast still shows if the
                                        // fragment has detached.
                                        String msg = ReceiptUtil.translateLabelFromList("Please accept load first", AppConstants.appLanguage);

                                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Without loadout, only the amount, signature and picture are
                                    // checked. Gateway choice, third-party code, stock and gallon
                                    // limits are not checked on this path.
                                    if (copyCount == 0) {
                                        if (!checkFieldNotEmpty(amountInput)) {
                                            return;
                                        }
                                    }
                                    if (copyCount == 0) {

                                        if (company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                                            String msg = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.appLanguage);
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            signatureLayout.setVisibility(View.VISIBLE);
                                            return;
                                        } else if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                                            String msg = ReceiptUtil.translateLabelFromList("Picture is required", AppConstants.appLanguage);
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            signatureLayout.setVisibility(View.GONE);
                                            photoPanel.setVisibility(View.VISIBLE);
                                            return;
                                        }

                                    }
                                    if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null") && paymentMode == 1) {
                                        // On this path the progress dialog is shown only when
                                        // online. The failure branches still call dismissProgress.
                                        if (NetworkState.getInstance().isAvailable()) {
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        paymentToken = currentOrder.getCustomer().getPayment_token();
                                        if (currentOrder.getCustomer().getPayment_customer_password() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_customer_password())
                                                && !currentOrder.getCustomer().getPayment_customer_password().equalsIgnoreCase("null")) {
                                            cardCvv = currentOrder.getCustomer().getPayment_customer_password();
                                        } else {
                                            cardCvv = "NA";
                                        }
                                        if (amountValue != 0.0) {
                                            int isVerifiedPayee = 0;
                                            if (company.getIsCourier() == 1) {
                                                if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) ||
                                                        (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) ||
                                                        (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)
                                                ) {
                                                    isVerifiedPayee = 1;
                                                } else {
                                                    dismissProgress();
                                                    String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.appLanguage);

                                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                }

                                                if (isVerifiedPayee != 0) {
                                                    if (gatewayIndex == 0) {
                                                        if (TextUtils.isEmpty(paymentToken) || TextUtils.isEmpty(cardCvv) || cardCvv.equalsIgnoreCase("NA")) {
                                                            openEldeNo(amountValue);
                                                        } else {
                                                            EldeNoResponseTask mPayTab = new EldeNoResponseTask();
                                                            mPayTab.execute();
                                                        }
                                                    } else {
                                                        if (gatewayIndex == 1) {
                                                            startPayPalPayment();
                                                        } else if (gatewayIndex == 2) {
                                                            // BrainTree is not handled here
                                                        } else if (gatewayIndex == 3) {
                                                            showOrderSheet();
                                                        } else if (gatewayIndex == 4) {
                                                            startCardScanner();
                                                        } else if (gatewayIndex == 5) {
                                                            completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                        }
                                                    }
                                                }

                                            } else {
                                                if (gatewayIndex == 0) {
                                                    if (TextUtils.isEmpty(paymentToken) || TextUtils.isEmpty(cardCvv) || cardCvv.equalsIgnoreCase("NA")) {
                                                        openEldeNo(amountValue);
                                                    } else {
                                                        EldeNoResponseTask mPayTab = new EldeNoResponseTask();
                                                        mPayTab.execute();
                                                    }
                                                } else {
                                                    if (gatewayIndex == 1) {
                                                        startPayPalPayment();
                                                    } else if (gatewayIndex == 2) {
                                                        // BrainTree is not handled here
                                                    } else if (gatewayIndex == 3) {
                                                        showOrderSheet();
                                                    } else if (gatewayIndex == 4) {
                                                        startCardScanner();
                                                    } else if (gatewayIndex == 5) {
                                                        completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                    }
                                                }
                                            }

                                        } else {
                                            dismissProgress();
                                            String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage);

                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                        }


                                    } else {

                                        if (paymentMode == 1) {
                                            if (TextUtils.isEmpty(amountToCollect)) {
                                                amountValue = 0.0;
                                            } else {
                                                amountValue = Double.valueOf(amountToCollect);
                                            }
                                            if (amountValue != 0.0) {
                                                if (company.getIsCourier() == 1) {

                                                    int isVerifiedPayee = 0;
                                                    if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) ||
                                                            (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) ||
                                                            (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)
                                                    ) {
                                                        isVerifiedPayee = 1;
                                                    } else {
                                                        dismissProgress();
                                                        String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.appLanguage);
                                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                    }
                                                    if (isVerifiedPayee != 0) {
                                                        if (gatewayIndex == 0) {
                                                            openEldeNo(amountValue);
                                                        } else {
                                                            if (gatewayIndex == 1) {
                                                                startPayPalPayment();
                                                            } else if (gatewayIndex == 2) {
                                                                // BrainTree is not handled here
                                                            } else if (gatewayIndex == 3) {
                                                                showOrderSheet();
                                                            } else if (gatewayIndex == 4) {
                                                                startCardScanner();
                                                            } else if (gatewayIndex == 5) {
                                                                completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    if (gatewayIndex == 0) {
                                                        openEldeNo(amountValue);
                                                    } else {
                                                        if (gatewayIndex == 1) {
                                                            startPayPalPayment();
                                                        } else if (gatewayIndex == 2) {
                                                            // BrainTree is not handled here
                                                        } else if (gatewayIndex == 3) {
                                                            showOrderSheet();
                                                        } else if (gatewayIndex == 4) {
                                                            startCardScanner();
                                                        } else if (gatewayIndex == 5) {
                                                            completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                                        }
                                                    }
                                                }

                                            } else {
                                                dismissProgress();
                                                String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage);

                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            }


                                        } else {
                                            completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                                        }
                                    }
                                }

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Complete Return", AppConstants.appLanguage))) {
                                // Completing a return passes true to refreshOrderView only when
                                // amountToCollect is exactly "0", which is what bindOrder sets for
                                // a returned order. "0.0" passes false.
                                if (amountToCollect.equalsIgnoreCase("0")) {
                                    refreshOrderView(true);

                                } else {
                                    refreshOrderView(false);

                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("To perform any further action. please change your status to onDuty", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });

            if (company != null) {
                if (company.getIs_chat_enabled() == 1) {
                    chatLayout.setVisibility(View.VISIBLE);
                    whatsAppCard.setVisibility(View.GONE);
                } else {
                    chatLayout.setVisibility(View.GONE);
                    whatsAppCard.setVisibility(View.GONE);
                }
            } else {
                chatLayout.setVisibility(View.GONE);
                whatsAppCard.setVisibility(View.GONE);
            }

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrivePanel.getVisibility() == View.VISIBLE) {
                        arrivePanel.setVisibility(View.GONE);
                    } else {
                        arrivePanel.setVisibility(View.VISIBLE);
                    }
                }
            });

            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(chatLayout, ReceiptUtil.translateHint("Chat Icon", AppConstants.appLanguage));
                    } else {
                        String trackingNo;
                        // Chat is keyed by tracking number for courier types and by order id for
                        // all others.
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            trackingNo = currentOrder.getTracking_no();
                        } else {
                            trackingNo = "" + currentOrder.getId();
                        }
                        ChatFragment fragment = ChatFragment.newInstance(trackingNo, OrderDetailFragment.this);
                        getAppActivity().openFragment(fragment, true, true);
                    }
                }
            });
            whatsAppCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String trackingNo;
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        trackingNo = currentOrder.getTracking_no();
                    } else {
                        trackingNo = "" + currentOrder.getId();
                    }
                    ChatFragment2 fragment = ChatFragment2.newInstance(trackingNo, OrderDetailFragment.this);
                    getAppActivity().openFragmentReplace(fragment, true, true);

                }
            });
            scanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(scanLayout, ReceiptUtil.translateHint("Scan Icon", AppConstants.appLanguage));
                    } else if (PermissionChecker.hasCameraPermission(getActivity())) {
                        getMainActivity().setScanResultListener(null);
                        openScanner();
                    }
                }
            });
            meterScanCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(scanLayout, ReceiptUtil.translateHint("Scan Icon", AppConstants.appLanguage));
                    } else if (PermissionChecker.hasCameraPermission(getActivity())) {
                        getMainActivity().setScanResultListener(null);
                        openLoadScanner();
                    }
                }
            });
            // With signatures enabled, the signature and picture options show with both panels
            // closed. The first photo is reset to its placeholder image.
            if (company.getIs_signature_enabled() == 1) {
                signatureTitle.setVisibility(View.VISIBLE);
                signatureOptionCard.setVisibility(View.VISIBLE);
                pictureCard.setVisibility(View.VISIBLE);
                photoPanel.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.GONE);
                photoView1.setImageResource(R.drawable.ic_photo_thumb);
            } else {
                signatureTitle.setVisibility(View.GONE);
                signatureOptionCard.setVisibility(View.GONE);
                pictureCard.setVisibility(View.GONE);
            }
            cameraCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(cameraCard, ReceiptUtil.translateHint("Camera", AppConstants.appLanguage));
                    } else {
                        openImagePicker("all");
                    }
                }
            });
            galleryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(galleryCard, ReceiptUtil.translateHint("Gallery", AppConstants.appLanguage));
                    } else {
                        openImagePicker("all");
                    }
                }
            });
            pictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(pictureCard, ReceiptUtil.translateHint("Picture", AppConstants.appLanguage));
                    } else {
                        // The picture and signature panels are exclusive. Opening one closes the
                        // other and highlights its card.
                        applyCardColour(pictureCard);
                        signatureOptionCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                        signatureLayout.setVisibility(View.GONE);
                        if (photoPanel.getVisibility() == View.VISIBLE) {
                            photoPanel.setVisibility(View.GONE);
                        } else {
                            photoPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            signatureOptionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(signatureOptionCard, ReceiptUtil.translateHint("Signature", AppConstants.appLanguage));
                    } else {
                        applyCardColour(signatureOptionCard);
                        pictureCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                        photoPanel.setVisibility(View.GONE);
                        if (signatureLayout.getVisibility() == View.VISIBLE) {
                            signatureLayout.setVisibility(View.GONE);
                        } else {
                            signatureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            itemsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(itemsLayout, ReceiptUtil.translateHint("Order Items", AppConstants.appLanguage));
                    } else if (extraPanel.getVisibility() == View.VISIBLE) {
                        extraPanel.setVisibility(View.GONE);
                    } else {
                        extraPanel.setVisibility(View.VISIBLE);
                    }
                }
            });
            orderLoadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(orderLoadLayout, ReceiptUtil.translateHint("Order Load", AppConstants.appLanguage));
                    } else if (orderLoadCard.getVisibility() == View.VISIBLE) {
                        orderLoadCard.setVisibility(View.GONE);
                    } else {
                        orderLoadCard.setVisibility(View.VISIBLE);
                    }
                }
            });
            clearSignatureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", AppConstants.appLanguage));
                    } else {
                        signaturePad2.clear();
                    }
                }
            });
            clearSignatureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(clearSignatureImage, ReceiptUtil.translateHint("Clear Signature", AppConstants.appLanguage));
                    } else {
                        signaturePad2.clear();
                    }
                }
            });
            deliverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(deliverLayout, ReceiptUtil.translateHint("Print Icon", AppConstants.appLanguage));
                    } else {
                        printInvoice();
                    }
                }
            });
            // This tap selects gateway 0. amountValue is set here from amountToCollect, and the
            // token branch of the action button relies on it. A stored token switches to the
            // saved-card layout. amountInput is filled and locked, so the charged amount cannot be
            // edited.
            eldenoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gatewayIndex = 0;
                    applyCardColour(tabsInnerCard);
                    paypalView.setTextColor(getResources().getColor(R.color.white));
                    paypalInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyTextStyle(eldenoView);
                    eldeNoLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(amountToCollect)) {
                        amountValue = 0.0;
                    } else {
                        amountValue = Double.valueOf(amountToCollect);
                    }
                    if (currentOrder.getCustomer().getPayment_token() != null
                            && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token())
                            && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null")) {
                        savedCardLayout.setVisibility(View.VISIBLE);
                        newCardLayout.setVisibility(View.GONE);
                        paymentToken = currentOrder.getCustomer().getPayment_token();
                        cardCvv = currentOrder.getCustomer().getPayment_customer_password();
                        if (currentOrder.getCustomer().getPayment_currency() != null
                                && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_currency())
                                && !currentOrder.getCustomer().getPayment_currency().equalsIgnoreCase("null")) {
                            currencyCode = currentOrder.getCustomer().getPayment_currency();
                        } else {
                            currencyCode = "AED";
                        }
                        if (amountValue == 0.0) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        savedCardLayout.setVisibility(View.GONE);
                        newCardLayout.setVisibility(View.GONE);
                    }
                    currencyCode = "AED";
                    amountInput.setText("" + amountValue);
                    convertedAmountField.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                    convertedAmountLayout.setHint("AED Amount");
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    convertedAmountField.setEnabled(false);
                    convertedAmountField.setClickable(false);
                }
            });
            // This tap selects gateway 1, using the same amount rule as gateway 0. The USD total
            // is shown as the converted amount, and the inputs are locked.
            paypalCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gatewayIndex = 1;
                    applyCardColour(paypalInnerCard);
                    eldenoView.setTextColor(getResources().getColor(R.color.white));
                    tabsInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyTextStyle(paypalView);
                    eldeNoLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(amountToCollect)) {
                        amountValue = 0.0;
                    } else {
                        amountValue = Double.valueOf(amountToCollect);
                    }
                    if (amountValue == 0.0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                    }
                    currencyCode = "USD";
                    amountInput.setText("" + amountValue);
                    convertedAmountField.setText("" + currentOrder.getTotal_amount_after_tax_USD());
                    convertedAmountLayout.setHint("USD Amount");
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    convertedAmountField.setEnabled(false);
                    convertedAmountField.setClickable(false);
                }
            });
            cashPaymentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(cashPaymentCard, ReceiptUtil.translateHint("Cash", AppConstants.appLanguage));
                    } else if (NetworkState.getInstance().isAvailable()) {
                        // Cash and card taps only act while online. Offline, a cash tap does
                        // nothing and a card tap shows card_can_not_be_processed.
                        paymentMode = 0;
                        applyCardColour(cashInnerCard);
                        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getSelectedTintColour()));
                        applyHeadingStyle(cashCurrencyText);
                        cardLabel.setTextColor(getSelectedTextColour());
                        thirdPartyCard.setVisibility(View.GONE);
                        codeField.setText("");
                        gatewayIndex = -1;
                        currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                        gatewayCard.setVisibility(View.GONE);
                    }
                }
            });
            cardPaymentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(cardPaymentCard, ReceiptUtil.translateHint("Credit Card", AppConstants.appLanguage));
                    } else if (NetworkState.getInstance().isAvailable()) {
                        paymentMode = 1;
                        applyCardColour(cardInnerCard);
                        cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getSelectedTintColour()));
                        applyHeadingStyle(cardLabel);
                        cashCurrencyText.setTextColor(getSelectedTextColour());
                        // On a third-party device, gateway 5 is forced. Completion then goes
                        // through completeOrder with the code typed into codeField.
                        if (company != null && company.getIs_thrd_party_device() == 1) {
                            thirdPartyCard.setVisibility(View.VISIBLE);
                            gatewayIndex = 5;
                        } else {
                            thirdPartyCard.setVisibility(View.GONE);
                            gatewayIndex = -1;
                            // With more than one gateway, the chooser is shown. With exactly one,
                            // its name maps straight to index 0 to 4 in the order compared below.
                            // gateways must hold at least one entry. An unrecognised name leaves
                            // -1, so the card path has nothing to call.
                            if (gateways.size() > 1) {
                                gatewayCard.setVisibility(View.VISIBLE);
                            } else {
                                String gatewayName = gateways.get(0).getGateway_name();
                                if (gatewayName.equalsIgnoreCase("EldeNo")) {
                                    gatewayIndex = 0;
                                } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                                    gatewayIndex = 1;
                                } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                                    gatewayIndex = 2;
                                } else if (gatewayName.equalsIgnoreCase("Square")) {
                                    gatewayIndex = 3;
                                } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                                    gatewayIndex = 4;
                                }
                            }
                            convertedAmountField.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                            convertedAmountLayout.setHint("AED Amount");
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Pay now always charges through openEldeNo, whatever gatewayIndex holds. The
            // signature is waived for a skip, but the mandatory picture check applies even when
            // copyCount is set.
            payNowCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentMode = 1;
                    if (copyCount == 0) {
                        if (!checkFieldNotEmpty(amountInput)) {
                            return;
                        }
                    }
                    if (copyCount == 0 && company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                        String msg = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.appLanguage);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                        String msg = ReceiptUtil.translateLabelFromList("Picture is required", AppConstants.appLanguage);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.GONE);
                        photoPanel.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (TextUtils.isEmpty(amountToCollect)) {
                        amountValue = 0.0;
                    } else {
                        amountValue = Double.valueOf(amountToCollect);
                    }
                    if (amountValue != 0.0) {
                        openEldeNo(amountValue);
                    } else {
                        dismissProgress();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            // Verify builds one ScanOrder for this order's tracking number. It uses the last known
            // location when there is one, otherwise "0.0" coordinates and "No Found" as the
            // address. scanOrders is cleared first, so only this entry is sent.
            cashPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().trackClick(cashPanel, ReceiptUtil.translateHint("Verify", AppConstants.appLanguage));
                    } else {
                        ScanOrder scanOrder = new ScanOrder();
                        scanOrder.setTracking_id(currentOrder.getTracking_no());
                        if (lastLocation != null) {
                            scanOrder.setLat("" + lastLocation.getLatitude());
                            scanOrder.setLng("" + lastLocation.getLongitude());
                            scanOrder.setAddress("" + currentAddress);
                        } else {
                            scanOrder.setLat("0.0");
                            scanOrder.setLng("0.0");
                            scanOrder.setAddress("No Found");
                        }
                        scanOrder.setOrder_id((int) currentOrder.getId());
                        // The state id is set only when orderStates has entries. It is looked up
                        // by the name "AtCustomerSite".
                        if (orderStates.size() > 0) {
                            scanOrder.setState_id(getStateId("AtCustomerSite"));
                        }
                        scanOrders.clear();
                        scanOrders.add(scanOrder);
                        verifyScanOrders();
                    }
                }
            });
            // The coupon redeem check uses the customer category name, falling back to the payment
            // label. Water companies show redeemLayout only for "Coupon Book" orders without items
            // that are not recurring. Other Water orders keep the visibility set earlier in this
            // method.
            String categoryName;
            if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getCustomerCategory() != null
                    && currentOrder.getCustomer().getCustomerCategory().getName() != null
                    && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                categoryName = currentOrder.getCustomer().getCustomerCategory().getName();
            } else {
                categoryName = mPayment;
            }
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                if (categoryName.equalsIgnoreCase("Coupon Book") && currentOrder.getOrderItems().size() == 0
                        && currentOrder.getRecurring() == 0) {
                    redeemLayout.setVisibility(View.VISIBLE);
                }
            } else {
                redeemLayout.setVisibility(View.GONE);
            }
            priceText.setTypeface(boldTypeface2);
            deliverDateView.setTypeface(poppinsRegular);
            fromTimeView.setTypeface(poppinsRegular);
            toTimeView.setTypeface(poppinsRegular);
            dateDeliverView.setTypeface(poppinsRegular);
            fromDeliveryView.setTypeface(poppinsRegular);
            toDeliveryView.setTypeface(poppinsRegular);
            paypalView.setTypeface(poppinsRegular);
            eldenoView.setTypeface(poppinsRegular);
            cardLabel.setTypeface(poppinsRegular);
            cashCurrencyText.setTypeface(poppinsRegular);
            paymentTitle.setTypeface(poppinsRegular);
            paymentSubtitle.setTypeface(poppinsRegular);
            // AED is the fallback when there is no company.
            String companyCurrency;
            if (company != null) {
                companyCurrency = company.getCompany_currency().getCurrencyCode();
            } else {
                companyCurrency = "AED";
            }
            cashCurrencyText.setText(companyCurrency);
            chequeCurrencyText.setText(companyCurrency);
            cardCurrencyText.setText(companyCurrency);
            paypalCurrencyText.setText(companyCurrency);
            gatewayCurrencyText.setText(companyCurrency);
            applyTextStyle(grandTotalText);
            applyTextStyle(amountText);
            applyTextStyle(chequeCurrencyText);
            applyTextStyle(cardCurrencyText);
            applyTextStyle(paypalCurrencyText);
            applyTextStyle(destinationChargeText);
            applyTextStyle(gatewayCurrencyText);
            applyTextStyle(codAmountView);
            applyTextStyle(bidLabel);
            applyTextStyle(bidAmountLabel);
            applyTextStyle(bidTimeLabel);
            applyTextStyle(deliverDateView);
            applyTextStyle(fromTimeView);
            applyTextStyle(toTimeView);
            applyTextStyle(dateDeliverView);
            applyTextStyle(fromDeliveryView);
            applyTextStyle(toDeliveryView);
            applyTextStyle(phoneText);
            applyTextStyle(orderTotalLabel);
            applyTextStyle(contactText);
            applyTextStyle(areaText);
            applyTextStyle(priceLabel);
            applyTextStyle(noteView);
            applyTextStyle(durationText);
            applyTextStyle(distanceText);
            applyTextStyle(chipLabel);
            applyTextStyle(trackingText);
            applyTextStyle(facilityText);
            applyTextStyle(orderCustomerView);
            applyTextStyle(noteView);
            applyTextStyle(restAddressView);
            applyTextStyle(nameText);
            applyTextStyle(bidDestinationText);
            applyTextStyle(bidReceiverText);
            applyTextStyle(areaText);
            applyTextStyle(receiverPhoneView);
            applyTextStyle(restMobileView);
            applyTextStyle(subTotalView);
            applyTextStyle(restNameView);
            applyTextStyle(pickupView);
            applyTextStyle(paymentTitle);
            applyTextStyle(priceText);
            applyCardColour(signatureOptionCard);
            pictureCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            applyCardColour(cameraCard);
            applyCardColour(galleryCard);
            applyCardColour(orderCard);
            applyCardColour(priceCard);
            applyCardColour(chargeCard);
            applyCardColour(infoCard);
            applyCardColour(signatureCard);
            applyCardColour(skipCard);
            applyCardColour(cashPaymentCard);
            applyCardColour(cardPaymentCard);
            applyCardColour(cashInnerCard);
            applyCardColour(payNowCard);
            applyCardColour(paymentCard);
            applyCardColour(eldenoCard);
            applyCardColour(paypalCard);
            applyCardColour(tabsInnerCard);
            applyCardColour(meterScanCard);
            applyCardColour(loadScanCard);
            applyCardColour(summaryCard);
            applyCardColour(whatsAppCard);
            applyCardColour(notesCard);
            applyCardColour(remarksCard);
            applyCardColour(thirdPartyCard);
            applyCardColour(gatewayCard);
            applyLayoutColour(redeemLayout);
            applyIconTint(callIcon);
            applyIconTint(returnIcon);
            applyIconTint(editIcon);
            applyIconTint(scanIcon);
            applyIconTint(printIcon);
            applyIconTint(redeemIcon);
            applyIconTint(notifyIcon);
            applyIconTint(locationIcon);
            applyIconTint(skipIcon);
            applyIconTint(verifyIcon);
            applyIconTint(chatIcon);
            // One company, matched by its full name, hides the map actions and uses the default
            // icon tint.
            if (company != null && company.getFullName().equalsIgnoreCase("Speedo")) {
                mapActionsLayout.setVisibility(View.GONE);
                applyDefaultIconTint(navigateIcon);
                applyDefaultIconTint(directionsIcon);
            } else {
                mapActionsLayout.setVisibility(View.VISIBLE);
                applyIconTint(navigateIcon);
                applyIconTint(directionsIcon);
            }
            applyHeadingStyle(returnLabel);
            applyHeadingStyle(ordersLabel);
            applyHeadingStyle(paymentLabel);
            applyHeadingStyle(pictureLabel);
            applyTextStyle(customerCallView);
            applyTextStyle(callCustomerLabel);
            applyHeadingStyle(cameraLabel);
            applyHeadingStyle(callLabel);
            applyHeadingStyle(galleryLabel);
            applyTextStyle(receiverPhoneView);
            applyTextStyle(contactLabel);
            applyHeadingStyle(cardLabel);
            applyHeadingStyle(clearSignatureButton);
            applyHeadingStyle(bidTitle);
            applyHeadingStyle(notifyLabel);
            applyHeadingStyle(pickupHeading);
            applyHeadingStyle(deliveryHeading);
            applyHeadingStyle(paymentHeading);
            applyIconTint(pickupDateIcon);
            applyIconTint(pickupTimeIcon);
            applyIconTint(deliveryDateIcon);
            applyIconTint(deliveryTimeIcon);
            applyIconTint(addressIcon);
            applyIconTint(phoneIcon);
            applyIconTint(customerIcon);
            applyIconTint(notesIcon);
            applyIconTint(trackingIcon);
            applyIconTint(distanceIcon);
            applyIconTint(durationIcon);
            // getResources needs the fragment to be attached. The colour reset and the stage
            // adjustments after it run only while an activity is present.
            if (getActivity() != null) {
                paypalView.setTextColor(getResources().getColor(R.color.white));
                paypalInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                cashCurrencyText.setTextColor(getResources().getColor(R.color.white));
                cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getSelectedTintColour()));
                gatewayCard.setVisibility(View.GONE);
                applyTextStyle(cardLabel);
                applyHeadingStyle(eldenoView);
                savedCardLayout.setVisibility(View.GONE);
                newCardLayout.setVisibility(View.GONE);
                cardDetailsLayout.setVisibility(View.GONE);
                if (currentOrder.getScan_state() != null) {
                    scanStateText.setTextColor(getResources().getColor(R.color.accept));
                    if (company != null) {
                        company.getIs_signature_enabled();
                        company.getIs_picture_mandatory();
                    }
                }
                gatewayCardOnLoad();
                // Field Services role id 10 hides every price and payment control and sets
                // amountInput to "0", so a task completes with a zero amount.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")
                        && user.getUser_role().getId() == 10) {
                    priceText.setVisibility(View.GONE);
                    priceCard.setVisibility(View.GONE);
                    chargeCard.setVisibility(View.GONE);
                    notesCard.setVisibility(View.GONE);
                    remarksCard.setVisibility(View.GONE);
                    notesLayout.setVisibility(View.GONE);
                    amountInput.setText("0");
                    actionButton.setText("Task Complete");
                    codLayout.setVisibility(View.GONE);
                    paymentOptionsLayout.setVisibility(View.GONE);
                }
                bottomBar.setVisibility(View.VISIBLE);
                // Status id 3 replaces the action button with deliveredLayout. Every other status
                // shows the button.
                if (currentOrder != null && currentOrder.getStatus() != null && currentOrder.getStatus().getId() == 3L) {
                    actionButton.setVisibility(View.GONE);
                    deliveredLayout.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    deliveredLayout.setVisibility(View.GONE);
                }
                // An open bid is an order with is_bid set and a deliverBy whose name is null. The
                // screen collapses to the bid section with the PLACE BID button. The destination
                // follows the same status-based choice as the pickup address: status ids 29 and 30
                // use the RTO addresses.
                if (currentOrder != null && currentOrder.getIs_bid() == 1 && currentOrder.getDeliverBy() != null
                        && currentOrder.getDeliverBy().getName() == null) {
                    deliveredLayout.setVisibility(View.GONE);
                    customerPanel.setVisibility(View.VISIBLE);
                    arrivePanel.setVisibility(View.GONE);
                    arrivedPanel.setVisibility(View.VISIBLE);
                    nonCourierLayout.setVisibility(View.GONE);
                    contactLayout.setVisibility(View.GONE);
                    chatLayout.setVisibility(View.GONE);
                    extraPanel.setVisibility(View.VISIBLE);
                    orderInfoLayout.setVisibility(View.VISIBLE);
                    detailCard.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.GONE);
                    deliveryInfoCard.setVisibility(View.GONE);
                    bidSectionLayout.setVisibility(View.VISIBLE);
                    String destination;
                    if (currentOrder.getStatus().getId() == 29L) {
                        if (currentOrder.getRto_pickup_address() != null
                                && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null")) {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>"
                                    + currentOrder.getRto_pickup_address().getAddress();
                        } else {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>address not set.";
                        }
                    } else if (currentOrder.getStatus().getId() == 30L) {
                        if (currentOrder.getRto_delivered_address() != null
                                && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null")) {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>"
                                    + currentOrder.getRto_delivered_address().getAddress();
                        } else {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>address not set.";
                        }
                    } else if (currentOrder.getReceiver_address() != null
                            && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                        destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>" + currentOrder.getReceiver_address();
                    } else {
                        destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.appLanguage) + " : </b>address not set.";
                    }
                    bidDestinationText.setText(Html.fromHtml(destination));
                    bidReceiverText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Delivery", AppConstants.appLanguage) + " : </b>" + currentOrder.getReceiver_name()));
                    if (currentOrder.getIspickup() == 1) {
                        bidDestinationText.setVisibility(View.VISIBLE);
                        bidReceiverText.setVisibility(View.VISIBLE);
                    } else {
                        bidDestinationText.setVisibility(View.GONE);
                        bidReceiverText.setVisibility(View.GONE);
                    }
                    actionButton.setText(ReceiptUtil.translateLabelFromList("PLACE BID", AppConstants.appLanguage));
                    // A bid already placed is shown read-only. The amount and arrive time are
                    // filled and locked, and the button is hidden so the bid cannot be sent again.
                    if (currentOrder != null && currentOrder.getBid() != null && currentOrder.getBid().getAmount() != null) {
                        bidAmountField.setText(currentOrder.getBid().getAmount());
                        arriveSpinner.setSelection(getArriveTimePosition());
                        bidAmountField.setEnabled(false);
                        bidAmountField.setClickable(false);
                        arriveSpinner.setEnabled(false);
                        arriveSpinner.setClickable(false);
                        actionButton.setVisibility(View.GONE);
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        bidAmountField.setText("");
                        bidAmountField.setEnabled(true);
                        bidAmountField.setClickable(true);
                        arriveSpinner.setEnabled(true);
                        arriveSpinner.setClickable(true);
                        // The arrive spinner returns to position 0, the placeholder that the PLACE
                        // BID tap rejects.
                        arriveSpinner.setSelection(0);
                    }
                } else {
                    bidSectionLayout.setVisibility(View.GONE);
                }
                if (currentOrder.getIs_contact_visible() == 1) {
                    contactLayout.setVisibility(View.VISIBLE);
                    contactView.setVisibility(View.VISIBLE);
                } else {
                    contactLayout.setVisibility(View.GONE);
                    contactView.setVisibility(View.GONE);
                }
                // With signatures enabled, the Deliver and Order Pickup stages complete from the
                // signature layout, so actionButton is hidden.
                if (company.getIs_signature_enabled() == 1) {
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.appLanguage))
                            || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.appLanguage))) {
                        signatureLayout.setVisibility(View.VISIBLE);
                        updateOtpVisibility();
                        actionButton.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                    }
                    // For PCR Testing companies, the raw untranslated "Pickup" label also switches
                    // to the signature layout and hides the price card.
                    if (company != null
                            && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")
                            && actionButton.getText().toString().equalsIgnoreCase("Pickup")) {
                        signatureLayout.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        priceCard.setVisibility(View.GONE);
                    }
                } else {
                    distanceLabel.setVisibility(View.GONE);
                }
                if (company != null && company.getIs_muliple_picture() == 1) {
                    imageTwoLayout.setVisibility(View.VISIBLE);
                    imageThreeLayout.setVisibility(View.VISIBLE);
                    imageFourLayout.setVisibility(View.VISIBLE);
                    imageFiveLayout.setVisibility(View.VISIBLE);
                } else {
                    imageTwoLayout.setVisibility(View.GONE);
                    imageThreeLayout.setVisibility(View.GONE);
                    imageFourLayout.setVisibility(View.GONE);
                    imageFiveLayout.setVisibility(View.GONE);
                }
                // mapRetryState is static, so its value outlives this fragment instance. A missing
                // order location with state 0, or any bind with state 2, hides bottomBar once and
                // resets the state to 1. With state 1, bottomBar keeps the visibility set above.
                if (isOrderLocationMissing(currentOrder)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Location unavailable", AppConstants.appLanguage), Toast.LENGTH_LONG).show();
                    if (mapRetryState == 0) {
                        mapRetryState = 1;
                        bottomBar.setVisibility(View.GONE);
                    }
                }
                if (mapRetryState == 2) {
                    mapRetryState = 1;
                    bottomBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
