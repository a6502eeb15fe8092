package app.journey;

import android.content.res.ColorStateList;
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
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;

import app.actions.ActionListener;
import app.adapters.OrderItemsAdapter2;
import app.adapters.SkipReasonAdapter;
import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.ListCallback;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.order.ChatFragment;
import app.order.ChatFragment2;
import app.order.CreateOrderFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import app.permissions.PermissionUtils;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail panel for an order in the journey plan. The text of actionButton acts as the state: its
 * click handler chooses an action by comparing that text with translated labels, so any label set
 * in showOrder has to match a case there.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
        OrderActionListener2, View.OnTouchListener {
    /**
     * These views are static, so every instance shares them. showOrder writes to whichever view
     * was stored here last.
     */
    public static Spinner skipReasonSpinner;
    public static TextView itemsTotalView;
    public static TextView balanceText;
    private static String language;
    /**
     * When the company requires a signature and no skip reason is chosen, completion stops while
     * this is false.
     */
    private static boolean signatureEnabled = false;
    /**
     * Read at the end of showOrder. 2 always hides detailsLayout; 0 hides it only when the order
     * coordinates are invalid. Either case resets it to 1.
     */
    private static int locationState = 1;
    private TextView orderNumberText;
    private LinearLayout verifyLayout;
    private CardView cameraCard;
    private String pickupAddress;
    private TextView countdownView;
    private LinearLayout notesToggleLayout;
    private String bookingMessage;
    private CardView galleryCard;
    private Company company;
    private TextView cityLabel;
    private CardView styledCard5;
    private TextView styledLabel8;
    private TextView styledValue4;
    private CardView styledCard6;
    private TextView styledLabel11;
    private TextView pickupText;
    private CardView creditCardOption;
    private TextView styledLabel12;
    private CardView cardInnerCard;
    private TextView styledLabel1;
    private CardView cashOptionCard;
    private TextView styledLabel2;
    private CardView cashBackground;
    private CardView returnScanCard;
    private List<Gateway> gateways;
    private TextView styledLabel9;
    private CardView payTabOption;
    private CardView styledCard3;
    private TextView styledLabel7;
    private CardView payTabBackground;
    private CardView styledCard4;
    private TextView styledLabel6;
    private CardView payPalOption;
    private User user;
    private TextView styledLabel14;
    private CardView payPalBackground;
    private TextView styledLabel4;
    private LinearLayout chatLayout;
    private TextView styledValue3;
    private LinearLayout onMyWayLayout;
    private TextView noteText;
    private CardView chatCard;
    private TextView styledLabel13;
    private TextView landlineView;
    private EditText amountInput;
    private ArrayList<ScanOrder> scanOrders;
    private TextView codAmountText;
    private EditText amountField;
    private List<OrderStates> orderStates;
    private TextView orderExpandText;
    private CardView noteCard;
    private ImageView cardImage;
    private List<SkipReason> skipReasons;
    private TextView trackingText;
    private EditText noteField;
    private ImageView cashIcon;
    private LinearLayout actionsLayout;
    private SkipReasonAdapter cartManager;
    private TextView styledLabel3;
    private SignaturePad signaturePad;
    private CardView gatewayCard;
    private TextView cashText;
    private LinearLayout actionLayout;
    private TextView currencyLabel;
    private LinearLayout signatureLayout;
    private TextView payTabLabel;
    private LinearLayout codLayout;
    private TextView styledLabel15;
    private TextView payPalLabel;
    private LinearLayout destinationChargeLayout;
    private TextView styledLabel16;
    private TextView styledValue5;
    private LinearLayout totalsLayout;
    private TextView styledLabel17;
    private LinearLayout pickupLayout;
    private TextView scanStateText;
    private LinearLayout addressRow;
    private TextView styledLabel10;
    private LinearLayout cardOptionsLayout;
    private TextView currencyText1;
    private LinearLayout courierToolsLayout;
    private TextView currencyText2;
    private LinearLayout paymentDetailsLayout;
    private TextView emailLabel;
    private TextView currencyText3;
    private LinearLayout extraLayout;
    private LinearLayout detailsLayout;
    private TextView destinationAmountText;
    private LinearLayout arriveLayout;
    private TextView currencyText4;
    private LinearLayout barcodeLayout;
    private ImageView logoImage;
    private Button actionButton;
    private LinearLayout notesContainer;
    private ImageView barcodeImage;
    private Button clearSignatureButton;
    private CardView signatureCard;
    private CardView styledCard1;
    private LinearLayout gatewayLayout;
    private CardView actionButtonCard;
    private LinearLayout paymentSectionLayout;
    private LinearLayout callCustomerLayout;
    private AppPrefs permissionHelper;
    private LinearLayout currencyLayout;
    private LinearLayout callCompanyLayout;
    private Order currentOrder;
    private CardView paymentCard;
    private CardView pickupCard;
    private RecyclerView itemsRecycler2;
    private LinearLayout editLayout;
    private OrderItemsAdapter2 itemAdapter;
    private TextView paymentNameView;
    private LinearLayout itemsContainer;
    private TextView areaView;
    private LinearLayout returnLayout;
    private TextView codLabel;
    private LinearLayout courierLayout;
    private TextView styledValue2;
    private LinearLayout redeemLayout;
    private TextView addressText;
    private LinearLayout printLayout;
    private CardView paidCard;
    private TextView customerNameText;
    private CardView skipCard;
    private TextView styledLabel5;
    private TextView styledValue1;
    private LinearLayout skipLayout;
    private LinearLayout imagePreviewLayout;
    private TextView companyTitleView;
    private CardView chargeCard;
    private ImageView parcelImage2;
    private TextView companyAddressView;
    private CardView styledCard2;
    /**
     * 0 means no skip reason is chosen. Any other value is the id of the chosen reason, and a skip
     * bypasses the amount, signature and stock checks.
     */
    private int currentIndex2 = 0;
    private boolean hasPermission = false;
    private boolean isPickupMode = false;
    /**
     * amount is set only when a gateway option or chargeCard is tapped, and in the card branches
     * without a saved token. It starts at 0.0, so a saved-token completion before any gateway tap
     * reports a zero amount.
     */
    private double amount = 0.0;
    /**
     * 0 after the cash option or a skip-reason choice; 1 after the credit card option or
     * chargeCard.
     */
    private int paymentMode = 0;
    /**
     * -1 means no gateway is chosen. 0 to 4 follow the names matched in the credit card handler.
     * On completion, 0 runs PaymentResponseTask or startEldeNoPayment, 1 runs startPayPalPayment,
     * 2 calls nothing, 3 runs showOrderSheet and 4 runs startCardScanner. With -1 no payment call
     * is made.
     */
    private int selectedGateway = -1;
    private String paymentToken = "";
    private String cardCode = "";
    /**
     * Default AED. Cash sets it to the company code with a leading space, payPalOption sets "USD"
     * and payTabOption sets "AED".
     */
    private String currency = "AED";

    /**
     * Fills the detail panel for one order, registers every click listener again, and picks the
     * action button label from the order status. currentOrder is assigned before the null test, so
     * a null order is stored but nothing is drawn. company must not be null from the Field
     * Services check onward. user must not be null for Field Services companies. The listeners
     * read currentOrder and company when clicked, not when registered.
     */
    private void showOrder(Order order) {
        this.currentOrder = order;
        if (order != null) {
            clearOrderDetails();
            double destinationCharges = 0;
            if (currentOrder.getOrderItems().size() != 0) {
                // Destination charges are read only from the first order item. A missing value or
                // the text "null" counts as 0. Text that is not a number throws
                // NumberFormatException here, and it is not caught.
                if (currentOrder.getOrderItems().get(0).getDestination_charges() != null && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    destinationCharges = Double.parseDouble(ReceiptUtil.toAsciiDigits(currentOrder.getOrderItems().get(0).getDestination_charges()));
                }
            }
            // Order of preference: the payment term name, then the customer category name, then
            // "". Without a payment term, getCustomer() must not be null.
            String paymentName = "";
            if (currentOrder.getPayment_term() != null) {
                if (currentOrder.getPayment_term().getPayment_name() != null) {
                    paymentName = currentOrder.getPayment_term().getPayment_name();
                } else if (currentOrder.getCustomer() != null && (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))) {
                    paymentName = currentOrder.getCustomer().getCustomerCategory().getName();
                } else {
                    paymentName = "";
                }
            } else {
                if (currentOrder.getCustomer().getCustomerCategory() != null && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                    paymentName = currentOrder.getCustomer().getCustomerCategory().getName();
                } else {
                    paymentName = "";
                }
            }

            // amount1 depends on the company type (Courier, Global Courier or eCommerce), the
            // payee (S, R or W) and is_redeliver (0, 1 or 2). Values of "null", the text, count as
            // missing throughout. Other company types use getAfterTax() as text.
            String amount1;
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                if (currentOrder.getOrderItems().size() == 0) {
                    addressRow.setVisibility(View.GONE);
                    itemsContainer.setVisibility(View.GONE);
                } else {
                    addressRow.setVisibility(View.GONE);
                    itemsContainer.setVisibility(View.VISIBLE);
                }

                if (currentOrder.getPayee() != null && !TextUtils.isEmpty(currentOrder.getPayee()) && !currentOrder.getPayee().equalsIgnoreCase("null")) {
                    if (currentOrder.getIs_redeliver() == 0) {
                        if (currentOrder.getPayee().equalsIgnoreCase("S")) {
                            double amount2 = 0.0;
                            if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                                amount2 = Double.parseDouble(ReceiptUtil.toAsciiDigits(currentOrder.getPayment_amount().replace(",", ".")));
                            }
                            // For payee S on a first delivery, calculateTotal gets the payment
                            // amount, or "0" when it is missing or not above 0; destination
                            // charges are then added. Example: payment amount "1,5" becomes 1.5,
                            // which is passed as "1.5".
                            amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(amount2 > 0
                                    ? ReceiptUtil.formatDouble(calculateTotal(currentOrder.getOrderItems(), "" + amount2))
                                    : ReceiptUtil.formatDouble(calculateTotal(currentOrder.getOrderItems(), "0")))) + destinationCharges).replace(",", ".");
                        } else if (currentOrder.getPayee().equalsIgnoreCase("R")) {
                            amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits((currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod()))
                                    ? ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0", destinationCharges)))) + destinationCharges).replace(",", ".");
                        } else if (currentOrder.getPayee().equalsIgnoreCase("W")) {
                            // String.format("%.2f") uses the default locale, so a device with a
                            // decimal comma produces "15,50"; the trailing replace turns that back
                            // into "15.50", which Double.valueOf can read later. Example: cod
                            // "12,5" plus destination charges 3 gives 15.5, shown as "15.50".
                            amount1 = String.format("%.2f", Double.parseDouble((currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) ? currentOrder.getTo_be_received_cod().replace(",", ".") : "0") + destinationCharges).replace(",", ".");
                        } else {
                            // An unknown payee leaves amount1 empty. bookingMessage is then empty
                            // too, and the card paths treat the order as zero.
                            amount1 = "";
                        }
                    } else if (currentOrder.getIs_redeliver() == 1) {
                        if (currentOrder.getPayee().equalsIgnoreCase("S")) {
                            amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0", destinationCharges)).replace(",", "."))) + destinationCharges);
                        } else if (currentOrder.getPayee().equalsIgnoreCase("R")) {
                            amount1 = "0";
                        } else {
                            amount1 = "";
                        }
                    } else if (currentOrder.getIs_redeliver() == 2) {
                        if (currentOrder.getPayee().equalsIgnoreCase("S")) {
                            if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                                // This value is used as received, with only the comma swapped, and
                                // is not rounded. So "12.345" is displayed and later charged as
                                // 12.345.
                                amount1 = currentOrder.getTo_be_received_cod().replace(",", ".");
                            } else {
                                amount1 = "0";
                            }
                        } else if (currentOrder.getPayee().equalsIgnoreCase("R")) {
                            amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits((currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod()))
                                    ? ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                        } else if (currentOrder.getPayee().equalsIgnoreCase("W")) {
                            amount1 = String.format("%.2f", Double.parseDouble((currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) ? currentOrder.getTo_be_received_cod().replace(",", ".") : "0") + destinationCharges).replace(",", ".");
                        } else {
                            amount1 = "";
                        }
                    } else {
                        amount1 = "";
                    }
                } else {
                    // With no payee the amount depends only on is_redeliver. For redeliver 2 it is
                    // the COD as text, or "0".
                    if (currentOrder.getIs_redeliver() == 0) {
                        amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(calculateTotal(currentOrder.getOrderItems(), "0")))) + destinationCharges);
                    } else if (currentOrder.getIs_redeliver() == 1) {
                        amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0", destinationCharges)))) + destinationCharges);
                    } else if (currentOrder.getIs_redeliver() == 2) {
                        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                            amount1 = currentOrder.getTo_be_received_cod().replace(",", ".");
                        } else {
                            amount1 = "0";
                        }
                    } else {
                        amount1 = "";
                    }
                }
            } else {
                if (currentOrder.getOrderItems().size() == 0) {
                    addressRow.setVisibility(View.GONE);
                    itemsContainer.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                }
                // String concatenation, so whatever getAfterTax() returns is shown as is,
                // including "null" for a null object.
                amount1 = currentOrder.getAfterTax() + "";
            }

            // Falls back to AED when there is no company or no company currency.
            String currencyCode = company != null && company.getCompany_currency() != null
                    ? company.getCompany_currency().getCurrencyCode()
                    : "AED";

            paymentNameView.setText(ReceiptUtil.translateLabelFromList(paymentName, AppConstants.scanOrders)
                    + "\n" + currencyCode + " "
                    + ReceiptUtil.toAsciiIfArabic(amount1, language));

            // bookingMessage keeps amount1 as text after this point. The gateway and charge
            // handlers read it back with Double.valueOf, so an empty value becomes 0 and triggers
            // the zero-amount toast, and any other text that is not a number throws
            // NumberFormatException. The Complete Return handler compares it with the literal "0".
            // Only the branches that assign "0" directly match that test; a formatted zero such as
            // "0.00" does not, so refreshOrderView gets false for it.
            bookingMessage = "" + amount1;
            String customerName = (currentOrder != null && currentOrder.getCustomer() != null)
                    ? currentOrder.getCustomer().getName()
                    : "Not Set";
            if (currentOrder != null && currentOrder.getIs_redeliver() == 1) {
                customerNameText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders) + " : </b>" + customerName));
            } else {
                customerNameText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders) + " : </b>" + customerName));
            }
            // True only when getIspickup() is 1, and passed to the items adapter.
            boolean isEnable = false;
            if (currentOrder.getIspickup() == 1) {
                isEnable = true;
            }

            // The adapters are rebuilt for every order. The skip adapter draws from the same
            // skipReasons list that the selection listener indexes.
            cartManager = new SkipReasonAdapter(getActivity(), skipReasons, company);
            skipReasonSpinner.setAdapter(cartManager);
            itemAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isEnable, company, 3, getSettingsData().getProducts(), AppConstants.scanOrders);
            itemsRecycler2.setAdapter(itemAdapter);

            if (currentOrder.getArea() != null) {
                if (currentOrder.getArea().getName() != null) {
                    // Html.fromHtml treats "\n" as whitespace, so area and city end up on one
                    // line. If the area name is present, getCity() must not be null.
                    areaView.setText(Html.fromHtml("<b>Area : </b>" + currentOrder.getArea().getName() + "\n<b>City : </b>" + currentOrder.getArea().getCity().getName()));
                } else {
                    areaView.setVisibility(View.GONE);
                }
            } else {
                areaView.setVisibility(View.GONE);
            }

            // The order's first company is used when present. Otherwise the fragment's company
            // supplies the contact details.
            if (currentOrder.getOrder_company().size() > 0) {
                landlineView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_company().get(0).getLandLine1(), language));
                companyTitleView.setText(currentOrder.getOrder_company().get(0).getFullName());
                companyAddressView.setText(currentOrder.getOrder_company().get(0).getAddress() + "\n" + ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_company().get(0).getLandLine1(), language));
            } else {
                landlineView.setText(ReceiptUtil.toAsciiIfArabic(company.getLandLine1(), language));
                companyTitleView.setText(company.getFullName());
                companyAddressView.setText(company.getAddress() + "\n" + ReceiptUtil.toAsciiIfArabic(company.getLandLine1(), language));
            }
            // Redeliver 1 always calls the customer mobile. Otherwise the receiver phone is used
            // whenever it is non-null.
            String number = "";
            if (currentOrder.getIs_redeliver() == 1) {
                number = currentOrder.getCustomer().getMobileNumber();
            } else {
                if (currentOrder.getReceiver_phone() != null) {
                    number = currentOrder.getReceiver_phone();
                } else {
                    number = currentOrder.getCustomer().getMobileNumber();
                }
            }
            codLabel.setText(ReceiptUtil.toAsciiIfArabic(number, language));
            addressText.setText(currentOrder.getCreate_address());

            // When the chosen pickup or receiver address is missing, pickupText keeps its previous
            // text. The courier branch below replaces it with HTML.
            if (currentOrder.getIspickup() == 1 && currentOrder.getIs_redeliver() == 1) {
                if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getPickup_address())) {
                    pickupText.setText(currentOrder.getPickup_address());
                }
            } else if ((currentOrder.getIspickup() == 1 && currentOrder.getIs_redeliver() == 2)) {
                if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getReceiver_address())) {
                    pickupText.setText(currentOrder.getReceiver_address());
                }
            } else {
                pickupText.setText(currentOrder.getCreate_address());
            }

            // The pickup and delivery dates and times are only read here, nothing is shown from them.
            if (currentOrder.getIspickup() == 1) {
                if (currentOrder.getIs_redeliver() == 1) {
                    if (!currentOrder.getPickup_date().isEmpty()) {
                        currentOrder.getPickup_date().equalsIgnoreCase("null");
                    }
                    if (!currentOrder.getPickup_time_from().isEmpty() && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
                        currentOrder.getPickup_time_from().length();
                    }
                    if (!currentOrder.getPickup_time_to().isEmpty() && !currentOrder.getPickup_time_to().equalsIgnoreCase("null")) {
                        currentOrder.getPickup_time_to().length();
                    }
                } else {
                    if (!currentOrder.getDelivery_date().isEmpty()) {
                        currentOrder.getDelivery_date().equalsIgnoreCase("null");
                    }
                    if (!currentOrder.getDelivery_time_from().isEmpty()) {
                        currentOrder.getDelivery_time_from().length();
                    }
                    if (!currentOrder.getDelivery_time_to().isEmpty()) {
                        currentOrder.getDelivery_time_to().length();
                    }
                }
            } else {
                if (!currentOrder.getDelivery_time_from().isEmpty()) {
                    currentOrder.getDelivery_time_from().length();
                }
                if (!currentOrder.getDelivery_time_to().isEmpty()) {
                    currentOrder.getDelivery_time_to().length();
                }
            }

            if (currentOrder.getOrder_notes() != null && !currentOrder.getOrder_notes().isEmpty() && !currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
                notesContainer.setVisibility(View.VISIBLE);
                noteText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Notes", AppConstants.scanOrders) + " : </b>" + currentOrder.getOrder_notes()));
            } else {
                notesContainer.setVisibility(View.GONE);
            }

            // A COD that is null or "null" hides the COD row. With no items the payment amount
            // goes to balanceText; with items it fills the COD row and totals are computed from
            // "0". An empty COD is hidden and shows "0.0". Otherwise the COD, with a dot as
            // decimal separator, feeds both the row and updateTotals.
            if (currentOrder.getTo_be_received_cod() == null || currentOrder.getTo_be_received_cod().equalsIgnoreCase("null")) {
                codLayout.setVisibility(View.GONE);
                if (currentOrder.getOrderItems().size() == 0) {
                    totalsLayout.setVisibility(View.GONE);
                    double payment_amount = 0;
                    if (!currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                        payment_amount = Double.parseDouble(currentOrder.getPayment_amount().replace(",", "."));
                    }
                    balanceText.setText("" + ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(payment_amount), language));
                } else {
                    totalsLayout.setVisibility(View.VISIBLE);
                    if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                        codLayout.setVisibility(View.VISIBLE);
                        codAmountText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getPayment_amount().replace(",", "."), language));
                    }
                    updateTotals(currentOrder.getOrderItems(), "0", destinationCharges);
                }
            } else {
                if (currentOrder.getTo_be_received_cod().isEmpty()) {
                    codLayout.setVisibility(View.GONE);
                    codAmountText.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                } else {
                    codLayout.setVisibility(View.VISIBLE);
                    codAmountText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getTo_be_received_cod().replace(",", "."), language));
                }

                updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges);
            }

            if (company != null && company.getCompany_type() != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                // With no items the destination row keeps whatever visibility it had before.
                if (currentOrder.getOrderItems().size() != 0) {
                    if (currentOrder.getOrderItems().get(0).getDestination_charges() == null || currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                        destinationChargeLayout.setVisibility(View.GONE);
                        destinationAmountText.setText("0");
                    } else {
                        destinationChargeLayout.setVisibility(View.VISIBLE);
                        destinationAmountText.setText("" + ReceiptUtil.toAsciiIfArabic(currentOrder.getOrderItems().get(0).getDestination_charges(), language));
                    }
                }
            } else {
                destinationChargeLayout.setVisibility(View.GONE);
                destinationAmountText.setText("0");
            }

            // Role id 10 in a Field Services company gets a "Task #" title that is not translated.
            // Every other case uses the translated Order label.
            if (company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                if (user.getUser_role().getId() == 10L) {
                    orderNumberText.setText("Task # " + currentOrder.getIdOrMId());
                    orderExpandText.setText("Tasks");
                } else {
                    orderNumberText.setText(ReceiptUtil.translateLabelFromList("Order", AppConstants.scanOrders) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), language));
                }
            } else {
                orderNumberText.setText(ReceiptUtil.translateLabelFromList("Order", AppConstants.scanOrders) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), language));
            }

            signaturePad.clear();
            signatureLayout.setVisibility(View.GONE);
            pickupCard.setVisibility(View.GONE);
            amountInput.setText("");
            amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(bookingMessage), language));

            // The prefilled amount can be edited only when per_journey_plan_edit is 1. The payment
            // option handlers lock it again.
            if (company.getPer_journey_plan_edit() == 1) {
                amountInput.setEnabled(true);
                amountInput.setClickable(true);
            } else {
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
            }
            trackingText.setText((currentOrder.getTracking_no()));

            // Every handler here first checks help mode. In help mode a tap only shows the hint
            // for the control through printTextAndContinue and performs no action.
            skipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(skipLayout, ReceiptUtil.translateHint("Skip", AppConstants.scanOrders));
                    } else {
                        if (skipCard.getVisibility() == View.VISIBLE) {
                            skipCard.setVisibility(View.GONE);
                        } else {
                            skipCard.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            skipReasonSpinner.setOnTouchListener(this);

            skipReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        // The position indexes skipReasons directly, so the entries in cartManager
                        // must line up with skipReasons. Position 0 is the entry for no reason and
                        // is never used as an id.
                        currentIndex2 = (int) skipReasons.get(position).getId();
                        actionButton.setVisibility(View.VISIBLE);
                        editLayout.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            courierLayout.setVisibility(View.GONE);
                            printLayout.setVisibility(View.GONE);
                            courierToolsLayout.setVisibility(View.GONE);
                        }

                        paymentMode = 0;
                        applyCardBackground(cashBackground);
                        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));
                        selectedGateway = -1;
                        // The leading space is kept so the code can follow an amount directly.
                        currency = " " + company.getCompany_currency().getCurrencyCode();

                        gatewayCard.setVisibility(View.GONE);

                        actionLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", AppConstants.scanOrders));
                        actionButtonCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    } else {
                        currentIndex2 = 0;
                        if (currentOrder.getIs_order_arrived() == 1) {
                            if (company.getPer_journey_plan_edit() == 1) {
                                editLayout.setVisibility(View.VISIBLE);
                            } else {
                                editLayout.setVisibility(View.GONE);
                            }
                            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                courierLayout.setVisibility(View.VISIBLE);
                                printLayout.setVisibility(View.VISIBLE);
                                verifyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        updateOrderButtons();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (getActivity() != null && currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code().contains("http")) {
                ImageLoader.load(currentOrder.getTracking_bar_code(), R.drawable.default_img_loading, barcodeImage);
            } else {
                barcodeImage.setVisibility(View.GONE);
            }

            if (currentOrder.getOrder_company().size() > 0) {
                if (getActivity() != null && currentOrder.getOrder_company().get(0) != null && currentOrder.getOrder_company().get(0).getLogoUrl() != null && currentOrder.getOrder_company().get(0).getLogoUrl().contains("http")) {
                    logoImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(currentOrder.getOrder_company().get(0).getLogoUrl(), R.drawable.default_image_loading, logoImage);
                    new SignatureBitmapTask().execute(currentOrder.getOrder_company().get(0).getLogoUrl());
                } else {
                    logoImage.setVisibility(View.GONE);
                }
            } else {
                if (company != null && !company.getLogoUrl().isEmpty()) {
                    ImageLoader.load(company.getLogoUrl(), R.drawable.default_img_loading, logoImage);
                } else {
                    logoImage.setVisibility(View.GONE);
                }
            }

            // This default comes before the status block on purpose. The Accept branch, the
            // finished branch and the pickup branches set editLayout again, and their value is the
            // one that stays.
            if (company != null && company.getPer_journey_plan_edit() == 1) {
                editLayout.setVisibility(View.VISIBLE);
            } else {
                editLayout.setVisibility(View.GONE);
            }
            if (company != null && company.getPer_journey_plan_return() == 1) {
                if (currentOrder.getOrderItems().size() == 0) {
                    returnLayout.setVisibility(View.GONE);
                } else {
                    returnLayout.setVisibility(View.VISIBLE);
                }
            } else {
                returnLayout.setVisibility(View.GONE);
            }

            if (company != null && company.getIs_credit_card() == 1) {
                cardOptionsLayout.setVisibility(View.VISIBLE);
                cashOptionCard.setVisibility(View.VISIBLE);
                creditCardOption.setVisibility(View.VISIBLE);
            } else {
                cardOptionsLayout.setVisibility(View.VISIBLE);
                cashOptionCard.setVisibility(View.GONE);
                creditCardOption.setVisibility(View.GONE);
            }

            // Statuses 3, 9 and 10 take the finished branch labelled Delivered. Any other status
            // goes through the accept and arrive flow.
            if (currentOrder.getStatus().getId() != 3L && currentOrder.getStatus().getId() != 9L && currentOrder.getStatus().getId() != 10L) {
                // Company accept flow: an order that is not accepted shows Accept. An accepted
                // order that has not arrived goes to showArrivedState. An arrived order that is
                // not picked up shows the deliver actions. A picked-up order adds the courier
                // tools and the countdown. Values other than 0 and 1 leave the defaults from above
                // in place.
                if (company != null && company.getIs_accepted() == 1) {
                    if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", AppConstants.scanOrders));
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        barcodeLayout.setVisibility(View.GONE);
                        courierLayout.setVisibility(View.GONE);
                        redeemLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        returnLayout.setVisibility(View.GONE);
                        editLayout.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
                        courierToolsLayout.setVisibility(View.GONE);
                        arriveLayout.setVisibility(View.GONE);
                        isPickupMode = false;
                        // Stops a countdown that an earlier order may have started, so it does not
                        // keep running on the Accept screen.
                        cancelCountDown();

                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            barcodeLayout.setVisibility(View.VISIBLE);
                        } else {
                            barcodeLayout.setVisibility(View.GONE);
                        }

                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                        if (currentOrder.getIs_order_arrived() == 0) {
                            showArrivedState();
                        } else if (currentOrder.getIs_order_arrived() == 1) {
                            if (currentOrder.getIs_order_pickup() == 0) {
                                actionLayout.setVisibility(View.VISIBLE);
                                skipCard.setVisibility(View.GONE);
                                skipLayout.setVisibility(View.VISIBLE);
                                arriveLayout.setVisibility(View.GONE);
                                barcodeLayout.setVisibility(View.GONE);
                                addressText.setVisibility(View.VISIBLE);
                                redeemLayout.setVisibility(View.GONE);
                                courierLayout.setVisibility(View.GONE);
                                printLayout.setVisibility(View.GONE);
                                verifyLayout.setVisibility(View.GONE);
                                courierToolsLayout.setVisibility(View.GONE);
                                isPickupMode = false;
                                if (company.getIsOnMyWay() == 1) {
                                    onMyWayLayout.setVisibility(View.VISIBLE);
                                } else {
                                    onMyWayLayout.setVisibility(View.GONE);
                                }

                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10L) {
                                        actionButton.setText("Task Complete");
                                    } else {
                                        if (currentOrder.getIs_redeliver() == 1) {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                        } else {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                        }
                                    }
                                } else {
                                    if (currentOrder.getIs_redeliver() == 1) {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                    }
                                }

                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                    signatureLayout.setVisibility(View.VISIBLE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    emailLabel.setVisibility(View.GONE);
                                }

                            } else if (currentOrder.getIs_order_pickup() == 1) {
                                actionButton.setVisibility(View.VISIBLE);
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10L) {
                                        actionButton.setText("Task Complete");
                                    } else {
                                        if (currentOrder.getIs_redeliver() == 1) {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                        } else {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                        }
                                    }
                                } else {
                                    if (currentOrder.getIs_redeliver() == 1) {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                    }
                                }
                                isPickupMode = false;

                                barcodeLayout.setVisibility(View.GONE);
                                skipCard.setVisibility(View.GONE);
                                skipLayout.setVisibility(View.VISIBLE);
                                arriveLayout.setVisibility(View.VISIBLE);
                                if (company.getIsOnMyWay() == 1) {
                                    onMyWayLayout.setVisibility(View.VISIBLE);
                                } else {
                                    onMyWayLayout.setVisibility(View.GONE);
                                }

                                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                    courierLayout.setVisibility(View.VISIBLE);
                                    printLayout.setVisibility(View.VISIBLE);
                                    verifyLayout.setVisibility(View.VISIBLE);

                                    if (company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                                        if (currentOrder.getIspickup() == 1) {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                editLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                editLayout.setVisibility(View.GONE);
                                            }
                                            pickupLayout.setVisibility(View.VISIBLE);
                                            addressText.setVisibility(View.GONE);
                                        } else {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                editLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                editLayout.setVisibility(View.GONE);
                                            }
                                            pickupLayout.setVisibility(View.GONE);
                                            addressText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (company.getIs_signature_enabled() == 1) {
                                        actionButton.setVisibility(View.GONE);
                                        signatureLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        actionButton.setVisibility(View.VISIBLE);
                                        emailLabel.setVisibility(View.GONE);
                                    }
                                    actionLayout.setVisibility(View.VISIBLE);
                                    barcodeLayout.setVisibility(View.GONE);
                                    courierLayout.setVisibility(View.VISIBLE);
                                    printLayout.setVisibility(View.VISIBLE);
                                    verifyLayout.setVisibility(View.VISIBLE);
                                    redeemLayout.setVisibility(View.GONE);
                                    applyButtonBackground(courierLayout);

                                } else {
                                    courierLayout.setVisibility(View.GONE);
                                    printLayout.setVisibility(View.GONE);
                                    verifyLayout.setVisibility(View.GONE);
                                    redeemLayout.setVisibility(View.VISIBLE);
                                    courierToolsLayout.setVisibility(View.GONE);
                                    barcodeLayout.setVisibility(View.GONE);
                                    actionLayout.setVisibility(View.VISIBLE);

                                    if (company.getIs_signature_enabled() == 1) {
                                        actionButton.setVisibility(View.GONE);
                                        signatureLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        actionButton.setVisibility(View.VISIBLE);
                                        emailLabel.setVisibility(View.GONE);
                                    }
                                }

                                // String.replace is case-sensitive. In miles mode "12.4 km"
                                // becomes "12.4 " followed by the translated "Miles", but "12.4
                                // Km" is left unchanged. In km mode only "Km" is replaced.
                                if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                                    if (company != null && company.getIsUnitMiles() == 1) {
                                        cityLabel.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("Miles", AppConstants.scanOrders)));
                                    } else {
                                        cityLabel.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), language).replace("Km", ReceiptUtil.translateLabelFromList("km", AppConstants.scanOrders)));
                                    }
                                }

                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                                    countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
                                }

                                // The placeholder appears whenever a duration exists. The
                                // countdown itself starts only for a real value while online, and
                                // the one before it is cancelled first so only one runs.
                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty() && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null") && NetworkState.getInstance().isConnected()) {
                                    cancelCountDown();
                                    startCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
                                }
                            }
                        }
                    }
                } else {
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                        actionButton.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.GONE);
                        arriveLayout.setVisibility(View.GONE);
                        barcodeLayout.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        courierLayout.setVisibility(View.VISIBLE);
                        printLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        isPickupMode = false;
                        if (company.getIsOnMyWay() == 1) {
                            onMyWayLayout.setVisibility(View.VISIBLE);
                        } else {
                            onMyWayLayout.setVisibility(View.GONE);
                        }

                        if (company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                            if (currentOrder.getIspickup() == 1) {
                                if (company.getPer_journey_plan_edit() == 1) {
                                    editLayout.setVisibility(View.VISIBLE);
                                } else {
                                    editLayout.setVisibility(View.GONE);
                                }
                                pickupLayout.setVisibility(View.VISIBLE);
                                addressText.setVisibility(View.GONE);
                            } else {
                                if (company.getPer_journey_plan_edit() == 1) {
                                    editLayout.setVisibility(View.VISIBLE);
                                } else {
                                    editLayout.setVisibility(View.GONE);
                                }
                                pickupLayout.setVisibility(View.GONE);
                                addressText.setVisibility(View.VISIBLE);
                            }
                        }

                        String address = "";
                        if (currentOrder.getIs_redeliver() == 1) {
                            String standardAddress = ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders);
                            // The translated "Pickup" label is not the same as "Order Pickup". On
                            // click, "Pickup" sends sendOrderStatus(id, 1), while "Order Pickup"
                            // goes through the full completion path with its amount, signature and
                            // payment checks.
                            actionButton.setText(standardAddress);

                            if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null")) {
                                address += "<b>" + standardAddress + ": </b>" + currentOrder.getPickup_address();
                            } else {
                                address += "<b>" + standardAddress + ": </b>address not set.";
                            }

                            if (currentOrder.getPickup_time_from() != null && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
                                // The last three characters are cut off, for example "09:30:00"
                                // becomes "09:30". A value shorter than three characters throws
                                // StringIndexOutOfBoundsException.
                                address += "<br><b>Time : </b>" + currentOrder.getPickup_time_from().substring(0, currentOrder.getPickup_time_from().length() - 3);
                            } else {
                                address += "<br><b>Time : </b>00:00";
                            }

                            if (currentOrder.getPickup_time_to() != null && !currentOrder.getPickup_time_to().equalsIgnoreCase("null")) {
                                address += " - " + currentOrder.getPickup_time_to().substring(0, currentOrder.getPickup_time_to().length() - 3);
                            } else {
                                address += "- 00:00";
                            }
                            if (currentOrder.getVehicle_type() != 0) {
                                address += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>Vehicle : </b>" + getVehicleTypeName(currentOrder.getVehicle_type());
                            }

                        } else {

                            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                if (user.getUser_role().getId() == 10L) {
                                    actionButton.setText("Task Complete");
                                } else {
                                    if (currentOrder.getIs_redeliver() == 1) {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                    }
                                }
                            } else {
                                if (currentOrder.getIs_redeliver() == 1) {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                }
                            }

                            if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                                address = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.scanOrders) + " : </b>" + currentOrder.getReceiver_address();
                            } else {
                                address = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.scanOrders) + " : </b>address not set.";
                            }
                        }

                        Log.d("Address", "----------------------: " + address);
                        pickupText.setText(Html.fromHtml(address));

                        // Here the text "null" also counts as a missing receiver phone, and the
                        // customer mobile is used in its place.
                        if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                            codLabel.setText(currentOrder.getReceiver_phone());
                        } else {
                            codLabel.setText(currentOrder.getCustomer().getMobileNumber());
                        }

                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            emailLabel.setVisibility(View.GONE);
                        }

                        actionLayout.setVisibility(View.VISIBLE);
                        barcodeLayout.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        courierLayout.setVisibility(View.VISIBLE);
                        printLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        applyButtonBackground(courierLayout);

                    } else {

                        actionLayout.setVisibility(View.VISIBLE);
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.VISIBLE);
                        arriveLayout.setVisibility(View.GONE);
                        barcodeLayout.setVisibility(View.GONE);
                        addressText.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        courierLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
                        courierToolsLayout.setVisibility(View.GONE);
                        isPickupMode = false;

                        if (company.getIsOnMyWay() == 1) {
                            onMyWayLayout.setVisibility(View.VISIBLE);
                        } else {
                            onMyWayLayout.setVisibility(View.GONE);
                        }

                        Log.d("Sheet", "-------------------- : 4");

                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                            if (user.getUser_role().getId() == 10L) {
                                actionButton.setText("Task Complete");
                            } else {
                                if (currentOrder.getIs_redeliver() == 1) {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                                }
                            }
                        } else {
                            if (currentOrder.getIs_redeliver() == 1) {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders));
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders));
                            }
                        }

                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            emailLabel.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", AppConstants.scanOrders));
                actionLayout.setVisibility(View.GONE);
                arriveLayout.setVisibility(View.GONE);
                returnLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
                courierLayout.setVisibility(View.GONE);
                redeemLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.GONE);
                courierToolsLayout.setVisibility(View.GONE);
                cardOptionsLayout.setVisibility(View.GONE);

                // getIsCourier() is a separate flag from the type-name check. It puts the barcode
                // back on finished orders and keeps the other tools hidden.
                if (company != null && company.getIsCourier() == 1) {
                    barcodeLayout.setVisibility(View.VISIBLE);
                    courierLayout.setVisibility(View.GONE);
                    verifyLayout.setVisibility(View.GONE);
                    courierToolsLayout.setVisibility(View.GONE);
                    printLayout.setVisibility(View.GONE);
                }
            }

            // Return mode replaces the action with Complete Return, resets item quantities, makes
            // the items editable and hands the COD, or "0", to the adapter so totals are based on
            // it.
            returnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(returnLayout, ReceiptUtil.translateHint("Return", AppConstants.scanOrders));
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        addressRow.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Complete Return", AppConstants.scanOrders));
                        skipCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);

                        resetItemQuantities(currentOrder.getOrderItems());
                        itemAdapter.setEditEnabled(true);
                        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                            itemAdapter.setInputAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
                        } else {
                            itemAdapter.setInputAmount("0");
                        }
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            });
            notesToggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(notesToggleLayout, ReceiptUtil.translateHint("Notes", AppConstants.scanOrders));
                    } else {
                        if (noteCard.getVisibility() == View.VISIBLE) {
                            noteCard.setVisibility(View.GONE);
                        } else {
                            noteCard.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(editLayout, ReceiptUtil.translateHint("Edit Icon", AppConstants.scanOrders));
                    } else {
                        if (company != null) {
                            if (company.getIsCourier() == 1) {
                                // getIsCourier() chooses which editor opens; both take the order's
                                // mId and this fragment as listener.
                                CreateOrderFragment createOrderFragment = CreateOrderFragment.newInstanceWithListener(currentOrder.getmId(), JourneyPlanFragment.this);
                                getAppActivity().showFragment(createOrderFragment, true, true);
                            } else {
                                CreateOrderFragment2 createOrderFragment = CreateOrderFragment2.newInstanceForEditingWithListener(currentOrder.getmId(), JourneyPlanFragment.this);
                                getAppActivity().showFragment(createOrderFragment, true, true);
                            }
                        }
                    }
                }
            });

            callCompanyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(callCompanyLayout, ReceiptUtil.translateHint("Call (Merchant or Company)", AppConstants.scanOrders));
                    } else {
                        // The device needs telephony first, then CALL_PHONE. A tap without the
                        // permission only requests it and does not dial, so the user has to tap
                        // again.
                        if (hasTelephony(getActivity())) {
                            if (PermissionUtils.hasPermission(getActivity(), "android.permission.CALL_PHONE")) {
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

            callCustomerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(callCustomerLayout, ReceiptUtil.translateHint("Call (Pickup)", AppConstants.scanOrders));
                    } else {
                        if (hasTelephony(getActivity())) {
                            if (PermissionUtils.hasPermission(getActivity(), "android.permission.CALL_PHONE")) {
                                if (currentOrder.getCustomer().getMobileNumber() != null) {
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

            onMyWayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(onMyWayLayout, ReceiptUtil.translateHint("Notify Icon", AppConstants.scanOrders));
                    } else {
                        sendOrderStatus(currentOrder.getId(), 0);
                    }
                }
            });

            redeemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(onMyWayLayout, ReceiptUtil.translateHint("Redeem Icon", AppConstants.scanOrders));
                    } else {
                        // detailsLayout is hidden before the redeem screen opens, so it does not
                        // remain visible behind it.
                        detailsLayout.setVisibility(View.GONE);
                        getAppActivity().showFragment(RedeemFragment.newInstanceForOrder((int) currentOrder.getId(), JourneyPlanFragment.this), true, true);
                    }
                }
            });

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (permissionHelper.isHelpStatus(getActivity())) {
                        if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Accept Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Arrive Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Pickup Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Deliver Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Pickup Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Task Complete", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Task Button", AppConstants.scanOrders));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", AppConstants.scanOrders))) {
                            getMainActivity().printTextAndContinue(actionButton, ReceiptUtil.translateHint("Skip Button", AppConstants.scanOrders));
                        }
                    } else {

                        // The driver status is read again on each tap. When off duty only the
                        // onDuty toast appears.
                        hasPermission = permissionHelper.isDriverStatus(getActivity());
                        if (hasPermission) {

                            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", AppConstants.scanOrders))) {
                                // Companies that accept multiple orders finish the current one
                                // through finalizeCurrentOrder; the others call acceptOrder.
                                if (company.getAcceptMultipleOrders() == 1) {
                                    finalizeCurrentOrder();
                                } else {
                                    acceptOrder(currentOrder.getId());
                                }
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.scanOrders))) {
                                markArrived(currentOrder.getId(), currentOrder);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.scanOrders))) {
                                sendOrderStatus(currentOrder.getId(), 1);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.scanOrders)) || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.scanOrders)) || actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", AppConstants.scanOrders))) {

                                int isLoadoutEnabled = company.getIsLoadoutEnabled();
                                // Field service providers (role 10) never go through the loadout checks.
                                if ((company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10L ? 0 : isLoadoutEnabled) == 1) {
                                    // With loadout on, nothing can be completed until an accepted
                                    // load exists.
                                    if (getSettingsData().getAcceptedLoad() != null) {

                                        // currentIndex2 other than 0 means a skip reason is
                                        // chosen. A skip bypasses the amount, signature, gateway
                                        // and stock checks, and none of them apply to a skip.
                                        if (currentIndex2 == 0) {
                                            if (!validateRequiredField(amountInput)) {
                                                return;
                                            }
                                        }
                                        if (currentIndex2 == 0) {
                                            if (company.getIs_signature_enabled() == 1 && !signatureEnabled) {
                                                String message = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.scanOrders);
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            // A gateway must be chosen only when the picker card
                                            // is visible in card mode. With a single gateway it
                                            // was already chosen when card mode was selected.
                                            if (gatewayCard.getVisibility() == View.VISIBLE && paymentMode == 1 && selectedGateway == -1) {
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            List<Product> products = getSettingsData().getProducts();
                                            if (currentOrder.getOrderItems().size() > 0) {
                                                // Each item is matched by product id against the
                                                // settings products; the inner loop stops at the
                                                // first match. Items whose product is not in the
                                                // list are not checked. Example: quantity 5 with
                                                // inStock 3 shows "No enough <name> available" and
                                                // completion stops.
                                                for (int i1 = 0, oSize = currentOrder.getOrderItems().size(); i1 < oSize; i1++) {
                                                    for (int i2 = 0; i2 < products.size(); i2++) {
                                                        if (currentOrder.getOrderItems().get(i1).getProduct().getId() == products.get(i2).getId()) {
                                                            if (currentOrder.getOrderItems().get(i1).getQuantity() > products.get(i2).getInStock()) {
                                                                String productName = products.get(i2).getName();
                                                                String message = "No enough " + productName + " available";
                                                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Saved-token card path. The customer token is copied, and
                                        // a missing password is stored as "NA". Gateway 0 uses
                                        // PaymentResponseTask only when both a token and a real
                                        // password exist; otherwise it falls back to
                                        // startEldeNoPayment.
                                        if (currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null") && paymentMode == 1) {

                                            showProgressIfIdle(getString(R.string.loading), false);
                                            paymentToken = currentOrder.getCustomer().getPayment_token();
                                            if (currentOrder.getCustomer().getPayment_customer_password() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_customer_password()) && !currentOrder.getCustomer().getPayment_customer_password().equalsIgnoreCase("null")) {
                                                cardCode = currentOrder.getCustomer().getPayment_customer_password();
                                            } else {
                                                // "NA" is the marker for no password. The gateway 0
                                                // test checks for it so that it is never sent as a
                                                // password.
                                                cardCode = "NA";
                                            }

                                            // In this saved-token branch amount is not read again
                                            // from bookingMessage. It keeps the value from the
                                            // last gateway tap or charge.
                                            if (amount != 0) {
                                                if (company.getIsCourier() == 1) {
                                                    // For getIsCourier() companies, card payment is only
                                                    // allowed when the payee is S on a redeliver 1
                                                    // order, the payee is R on a redeliver 2 order, or a
                                                    // redeliver 2 order has a COD other than "null" or
                                                    // "0". In every other case the progress is dismissed
                                                    // and the payee toast is shown. getPayee() must not
                                                    // be null here.
                                                    if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) || (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) || (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)) {
                                                        if (selectedGateway == 0) {
                                                            if (!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardCode) && !cardCode.equalsIgnoreCase("NA")) {
                                                                new PaymentResponseTask().execute();
                                                            } else {
                                                                startEldeNoPayment(amount);
                                                            }
                                                        } else if (selectedGateway == 1) {
                                                            startPayPalPayment();
                                                        } else if (selectedGateway == 2) {
                                                            // no action for this gateway
                                                        } else if (selectedGateway == 3) {
                                                            showOrderSheet();
                                                        } else if (selectedGateway == 4) {
                                                            startCardScanner();
                                                        }
                                                    } else {
                                                        dismissProgress();
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    if (selectedGateway == 0) {
                                                        if (!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardCode) && !cardCode.equalsIgnoreCase("NA")) {
                                                            new PaymentResponseTask().execute();
                                                        } else {
                                                            startEldeNoPayment(amount);
                                                        }
                                                    } else if (selectedGateway == 1) {
                                                        startPayPalPayment();
                                                    } else if (selectedGateway == 2) {
                                                        // no action for this gateway
                                                    } else if (selectedGateway == 3) {
                                                        showOrderSheet();
                                                    } else if (selectedGateway == 4) {
                                                        startCardScanner();
                                                    }
                                                }
                                            } else {
                                                dismissProgress();
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                            }
                                        } else if (paymentMode == 1) {
                                            if (TextUtils.isEmpty(bookingMessage)) {
                                                amount = 0;
                                            } else {
                                                amount = Double.valueOf(bookingMessage);
                                            }
                                            if (amount != 0) {
                                                if (company.getIsCourier() == 1) {
                                                    if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) || (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) || (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)) {
                                                        if (selectedGateway == 0) {
                                                            startEldeNoPayment(amount);
                                                        } else if (selectedGateway == 1) {
                                                            startPayPalPayment();
                                                        } else if (selectedGateway == 2) {
                                                            // no action for this gateway
                                                        } else if (selectedGateway == 3) {
                                                            showOrderSheet();
                                                        } else if (selectedGateway == 4) {
                                                            startCardScanner();
                                                        }
                                                    } else {
                                                        dismissProgress();
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    if (selectedGateway == 0) {
                                                        startEldeNoPayment(amount);
                                                    } else if (selectedGateway == 1) {
                                                        startPayPalPayment();
                                                    } else if (selectedGateway == 2) {
                                                        // no action for this gateway
                                                    } else if (selectedGateway == 3) {
                                                        showOrderSheet();
                                                    } else if (selectedGateway == 4) {
                                                        startCardScanner();
                                                    }
                                                }
                                            } else {
                                                dismissProgress();
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // Cash mode, or a skip: the entered amount, signature,
                                            // skip reason id and note go to completeOrder.
                                            completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
                                        }

                                    } else {
                                        String message = ReceiptUtil.translateLabelFromList("Please accept load first", AppConstants.scanOrders);
                                        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // Without loadout only the amount and the signature are
                                    // checked before payment or completion. The gateway-selected
                                    // and stock checks belong to the loadout path only.
                                    if (currentIndex2 == 0) {
                                        if (!validateRequiredField(amountInput)) {
                                            return;
                                        }
                                    }

                                    if (currentIndex2 == 0 && company.getIs_signature_enabled() == 1 && !signatureEnabled) {
                                        String message = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.scanOrders);
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                        signatureLayout.setVisibility(View.VISIBLE);
                                        return;
                                    }

                                    if (currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null") && paymentMode == 1) {
                                        // Unlike the loadout path, the progress appears only while
                                        // online.
                                        if (NetworkState.getInstance().isConnected()) {
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        paymentToken = currentOrder.getCustomer().getPayment_token();
                                        if (currentOrder.getCustomer().getPayment_customer_password() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_customer_password()) && !currentOrder.getCustomer().getPayment_customer_password().equalsIgnoreCase("null")) {
                                            cardCode = currentOrder.getCustomer().getPayment_customer_password();
                                        } else {
                                            cardCode = "NA";
                                        }
                                        if (amount != 0) {
                                            if (company.getIsCourier() == 1) {
                                                if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) || (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) || (!currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)) {
                                                    if (selectedGateway == 0) {
                                                        if (!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardCode) && !cardCode.equalsIgnoreCase("NA")) {
                                                            new PaymentResponseTask().execute();
                                                        } else {
                                                            startEldeNoPayment(amount);
                                                        }
                                                    } else if (selectedGateway == 1) {
                                                        startPayPalPayment();
                                                    } else if (selectedGateway == 2) {
                                                        // no action for this gateway
                                                    } else if (selectedGateway == 3) {
                                                        showOrderSheet();
                                                    } else if (selectedGateway == 4) {
                                                        startCardScanner();
                                                    }
                                                } else {
                                                    dismissProgress();
                                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                if (selectedGateway == 0) {
                                                    if (!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardCode) && !cardCode.equalsIgnoreCase("NA")) {
                                                        new PaymentResponseTask().execute();
                                                    } else {
                                                        startEldeNoPayment(amount);
                                                    }
                                                } else if (selectedGateway == 1) {
                                                    startPayPalPayment();
                                                } else if (selectedGateway == 2) {
                                                    // no action for this gateway
                                                } else if (selectedGateway == 3) {
                                                    showOrderSheet();
                                                } else if (selectedGateway == 4) {
                                                    startCardScanner();
                                                }
                                            }
                                        } else {
                                            dismissProgress();
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                        }
                                    } else if (paymentMode == 1) {
                                        if (TextUtils.isEmpty(bookingMessage)) {
                                            amount = 0;
                                        } else {
                                            amount = Double.valueOf(bookingMessage);
                                        }
                                        if (amount != 0) {
                                            if (company.getIsCourier() == 1) {
                                                if ((currentOrder.getPayee().equalsIgnoreCase("S") && currentOrder.getIs_redeliver() == 1) || (currentOrder.getPayee().equalsIgnoreCase("R") && currentOrder.getIs_redeliver() == 2) || (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("0") && currentOrder.getIs_redeliver() == 2)) {
                                                    if (selectedGateway == 0) {
                                                        startEldeNoPayment(amount);
                                                    } else if (selectedGateway == 1) {
                                                        startPayPalPayment();
                                                    } else if (selectedGateway == 2) {
                                                        // no action for this gateway
                                                    } else if (selectedGateway == 3) {
                                                        showOrderSheet();
                                                    } else if (selectedGateway == 4) {
                                                        startCardScanner();
                                                    }
                                                } else {
                                                    dismissProgress();
                                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                if (selectedGateway == 0) {
                                                    startEldeNoPayment(amount);
                                                } else if (selectedGateway == 1) {
                                                    startPayPalPayment();
                                                } else if (selectedGateway == 2) {
                                                    // no action for this gateway
                                                } else if (selectedGateway == 3) {
                                                    showOrderSheet();
                                                } else if (selectedGateway == 4) {
                                                    startCardScanner();
                                                }
                                            }
                                        } else {
                                            dismissProgress();
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        completeOrder(amountInput, currentOrder, signaturePad, currentIndex2, noteField);
                                    }
                                }
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Complete Return", AppConstants.scanOrders))) {
                                // refreshOrderView gets true only when bookingMessage is exactly
                                // "0".
                                if (bookingMessage.equalsIgnoreCase("0")) {
                                    refreshOrderView(true);
                                } else {
                                    refreshOrderView(false);
                                }
                            }

                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("To perform any further action. please change your status to onDuty", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });

            // chatCard is always hidden here; only chatLayout depends on the chat flag.
            if (company != null) {
                if (company.getIs_chat_enabled() == 1) {
                    chatLayout.setVisibility(View.VISIBLE);
                    chatCard.setVisibility(View.GONE);
                } else {
                    chatLayout.setVisibility(View.GONE);
                    chatCard.setVisibility(View.GONE);
                }
            } else {
                chatLayout.setVisibility(View.GONE);
                chatCard.setVisibility(View.GONE);
            }

            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(chatLayout, ReceiptUtil.translateHint("Chat Icon", AppConstants.scanOrders));
                    } else {
                        String driverId = "";
                        // The chat key is the tracking number for courier-type companies and the
                        // order id as text for all others. Both chat handlers use the same rule.
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            driverId = currentOrder.getTracking_no();
                        } else {
                            driverId = "" + currentOrder.getId();
                        }
                        ChatFragment bottomSheetFragment = ChatFragment.newInstance(driverId, JourneyPlanFragment.this);
                        getAppActivity().showFragment(bottomSheetFragment, true, true);
                    }
                }
            });

            chatCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String driverId = "";
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        driverId = currentOrder.getTracking_no();
                    } else {
                        driverId = "" + currentOrder.getId();
                    }

                    ChatFragment2 bottomSheetFragment = ChatFragment2.newInstance(driverId, JourneyPlanFragment.this);
                    getAppActivity().addFragment(bottomSheetFragment, true, true);
                }
            });

            courierLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(courierLayout, ReceiptUtil.translateHint("Scan Icon", AppConstants.scanOrders));
                    } else {
                        if (PermissionChecker.ensureCameraPermission(getActivity())) {
                            // The stored scan result is cleared before scanning, so the next scan
                            // starts empty.
                            getMainActivity().setScanResult(null);
                            scanOrderBarcode();
                        }
                    }
                }
            });

            returnScanCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(courierLayout, ReceiptUtil.translateHint("Scan Icon", AppConstants.scanOrders));
                    } else {
                        if (PermissionChecker.ensureCameraPermission(getActivity())) {
                            getMainActivity().setScanResult(null);
                            scanReturnBarcode();
                        }
                    }
                }
            });

            // This runs after the status branches. It hides signatureLayout even where a branch
            // above made it visible, so the pad only opens again through the signatureCard toggle.
            if (company.getIs_signature_enabled() == 1) {
                signatureCard.setVisibility(View.VISIBLE);
                paidCard.setVisibility(View.VISIBLE);
                imagePreviewLayout.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.GONE);
                parcelImage2.setImageResource(R.drawable.ic_photo_thumb);
            } else {
                signatureCard.setVisibility(View.GONE);
                paidCard.setVisibility(View.GONE);
            }

            cameraCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(cameraCard, ReceiptUtil.translateHint("Camera", AppConstants.scanOrders));
                    } else {
                        openCamera();
                    }
                }
            });

            galleryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(galleryCard, ReceiptUtil.translateHint("Gallery", AppConstants.scanOrders));
                    } else {
                        openGalleryPicker();
                    }
                }
            });

            paidCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(paidCard, ReceiptUtil.translateHint("Picture", AppConstants.scanOrders));
                    } else {
                        signatureLayout.setVisibility(View.GONE);
                        if (imagePreviewLayout.getVisibility() == View.VISIBLE) {
                            imagePreviewLayout.setVisibility(View.GONE);
                        } else {
                            imagePreviewLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            signatureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(signatureCard, ReceiptUtil.translateHint("Signature", AppConstants.scanOrders));
                    } else {
                        imagePreviewLayout.setVisibility(View.GONE);
                        if (signatureLayout.getVisibility() == View.VISIBLE) {
                            signatureLayout.setVisibility(View.GONE);
                        } else {
                            signatureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            itemsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(itemsContainer, ReceiptUtil.translateHint("Order Items", AppConstants.scanOrders));
                    } else {
                        if (addressRow.getVisibility() == View.VISIBLE) {
                            addressRow.setVisibility(View.GONE);
                        } else {
                            addressRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            clearSignatureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", AppConstants.scanOrders));
                    } else {
                        signaturePad.clear();
                    }
                }
            });

            printLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(printLayout, ReceiptUtil.translateHint("Print Icon", AppConstants.scanOrders));
                    } else {
                        loadBarcodeImage();
                    }
                }
            });

            // Selects gateway 0 and highlights it. A customer with a saved token gets the token
            // and the raw password copied here. The password is not mapped to "NA" as it is on
            // completion.
            payTabOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedGateway = 0;
                    applyCardBackground(payTabBackground);
                    payTabLabel.setTextColor(getResources().getColor(R.color.white));
                    payPalBackground.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryText(payPalLabel);
                    extraLayout.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(bookingMessage)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(bookingMessage);
                    }

                    if (currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null")) {
                        gatewayLayout.setVisibility(View.VISIBLE);
                        currencyLayout.setVisibility(View.GONE);

                        paymentToken = currentOrder.getCustomer().getPayment_token();

                        cardCode = currentOrder.getCustomer().getPayment_customer_password();

                        if (currentOrder.getCustomer().getPayment_currency() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_currency()) && !currentOrder.getCustomer().getPayment_currency().equalsIgnoreCase("null")) {
                            currency = currentOrder.getCustomer().getPayment_currency();
                        } else {
                            currency = "AED";
                        }

                        if (amount == 0) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        gatewayLayout.setVisibility(View.GONE);
                        currencyLayout.setVisibility(View.GONE);
                    }

                    currency = "AED";
                    // Example: bookingMessage "15.50" gives amount 15.5, so the field shows
                    // "15.5". amountField shows the AED after-tax total, and both fields are
                    // locked.
                    amountInput.setText("" + amount);
                    amountField.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);

                    amountField.setEnabled(false);
                    amountField.setClickable(false);
                }
            });

            // Selects gateway 1 with USD, and amountField shows the USD after-tax total.
            payPalOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedGateway = 1;
                    applyCardBackground(payPalBackground);
                    payPalLabel.setTextColor(getResources().getColor(R.color.white));
                    payTabBackground.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryText(payTabLabel);

                    extraLayout.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(bookingMessage)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(bookingMessage);
                    }
                    if (amount == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                    }
                    currency = "USD";
                    amountInput.setText("" + amount);
                    amountField.setText("" + currentOrder.getTotal_amount_after_tax_USD());
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);

                    amountField.setEnabled(false);
                    amountField.setClickable(false);
                }
            });

            cashOptionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(cashOptionCard, ReceiptUtil.translateHint("Cash", AppConstants.scanOrders));
                    } else {
                        // When offline, a tap on cash does nothing and shows no message. The
                        // credit card option shows a toast instead.
                        if (NetworkState.getInstance().isConnected()) {
                            paymentMode = 0;
                            applyCardBackground(cashBackground);
                            cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                            ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));
                            selectedGateway = -1;
                            currency = " " + company.getCompany_currency().getCurrencyCode();

                            gatewayCard.setVisibility(View.GONE);
                        }
                    }
                }
            });
            creditCardOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(creditCardOption, ReceiptUtil.translateHint("Credit Card", AppConstants.scanOrders));
                    } else {
                        if (NetworkState.getInstance().isConnected()) {

                            paymentMode = 1;
                            applyCardBackground(cardInnerCard);
                            cashBackground.setCardBackgroundColor(getResources().getColor(R.color.white));
                            ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getButtonColor()));
                            selectedGateway = -1;
                            // With more than one gateway the picker card is shown and
                            // selectedGateway stays -1 until a choice is made. With exactly one,
                            // the gateway is chosen from its name; a name that does not match
                            // leaves -1. An empty gateways list makes get(0) throw, so at least
                            // one entry is required here.
                            if (gateways.size() > 1) {
                                gatewayCard.setVisibility(View.VISIBLE);
                            } else {
                                String paymentName = gateways.get(0).getGateway_name();
                                if (paymentName.equalsIgnoreCase("EldeNo")) {
                                    selectedGateway = 0;
                                } else if (paymentName.equalsIgnoreCase("PayPal")) {
                                    selectedGateway = 1;
                                } else if (paymentName.equalsIgnoreCase("BrainTree")) {
                                    selectedGateway = 2;
                                } else if (paymentName.equalsIgnoreCase("Square")) {
                                    selectedGateway = 3;
                                } else if (paymentName.equalsIgnoreCase("Paystack")) {
                                    selectedGateway = 4;
                                }
                            }

                            amountField.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            chargeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forces card mode and runs the same amount and signature checks as
                    // completion, then always uses startEldeNoPayment whatever gateway is
                    // selected.
                    paymentMode = 1;
                    if (currentIndex2 == 0) {
                        if (!validateRequiredField(amountInput)) {
                            return;
                        }
                    }

                    if (currentIndex2 == 0) {
                        if (company.getIs_signature_enabled() == 1) {
                            if (!signatureEnabled) {
                                String message = ReceiptUtil.translateLabelFromList("Signature is required", AppConstants.scanOrders);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                signatureLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(bookingMessage)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(bookingMessage);
                    }
                    if (amount != 0) {
                        startEldeNoPayment(amount);
                    } else {
                        dismissProgress();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            verifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permissionHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(verifyLayout, ReceiptUtil.translateHint("Verify", AppConstants.scanOrders));
                    } else {
                        // Builds a single ScanOrder for this order. Without a location, lat and
                        // lng are "0.0" and the address is "No Found". The state id is set only
                        // when states are loaded. scanOrders is cleared first so verifyBarcode
                        // sees only this entry.
                        ScanOrder scanOrder = new ScanOrder();
                        scanOrder.setTracking_id(currentOrder.getTracking_no());
                        if (currentLocation != null) {
                            scanOrder.setLat("" + currentLocation.getLatitude());
                            scanOrder.setLng("" + currentLocation.getLongitude());
                            scanOrder.setAddress("" + pickupAddress);
                        } else {
                            scanOrder.setLat("0.0");
                            scanOrder.setLng("0.0");
                            scanOrder.setAddress("No Found");
                        }

                        scanOrder.setOrder_id((int) currentOrder.getId());
                        if (orderStates.size() > 0) {
                            scanOrder.setState_id(findOrderStateId("AtCustomerSite"));
                        }

                        scanOrders.clear();
                        scanOrders.add(scanOrder);
                        verifyBarcode();
                    }
                }
            });

            // Falls back to the payment name when the customer has no category, or its name is the
            // text "null". getCustomer() must not be null here.
            String categoryName = "";
            if (currentOrder.getCustomer().getCustomerCategory() == null || currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                categoryName = paymentName;
            } else {
                categoryName = currentOrder.getCustomer().getCustomerCategory().getName();
            }

            // Only Water companies can show redeem, and only for a "Coupon Book" category with no
            // items and no recurrence. Other Water orders keep the visibility the status branches
            // gave them.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                if (categoryName.equalsIgnoreCase("Coupon Book") && currentOrder.getOrderItems().size() == 0 && currentOrder.getRecurring() == 0) {
                    redeemLayout.setVisibility(View.VISIBLE);
                }
            } else {
                redeemLayout.setVisibility(View.GONE);
            }

            String companyCurrency;
            if (company != null) {
                // Unlike the earlier currency lookup, this does not check that company currency is
                // non-null.
                companyCurrency = company.getCompany_currency().getCurrencyCode();
            } else {
                companyCurrency = "AED";
            }
            currencyLabel.setText(companyCurrency);
            currencyText1.setText(companyCurrency);
            currencyText2.setText(companyCurrency);
            currencyText3.setText(companyCurrency);
            currencyText4.setText(companyCurrency);

            applyPrimaryText(itemsTotalView);
            applyPrimaryText(balanceText);
            applyPrimaryText(currencyText1);
            applyPrimaryText(currencyText2);
            applyPrimaryText(currencyText3);
            applyPrimaryText(destinationAmountText);
            applyPrimaryText(currencyText4);
            applyPrimaryText(codAmountText);
            applyPrimaryText(paymentNameView);
            applyPrimaryText(customerNameText);
            applyPrimaryText(styledValue1);
            applyPrimaryText(styledValue2);
            applyPrimaryText(areaView);
            applyPrimaryText(styledValue3);
            applyPrimaryText(noteText);
            applyPrimaryText(countdownView);
            applyPrimaryText(cityLabel);
            applyPrimaryText(orderNumberText);
            applyPrimaryText(noteText);
            applyPrimaryText(companyAddressView);
            applyPrimaryText(addressText);
            applyPrimaryText(areaView);
            applyPrimaryText(styledValue4);
            applyPrimaryText(companyTitleView);
            applyPrimaryText(pickupText);
            applyPrimaryText(styledValue5);
            applyButtonBackground(callCustomerLayout);
            applyCardBackground(cameraCard);
            applyCardBackground(galleryCard);
            applyCardBackground(styledCard1);
            applyCardBackground(paymentCard);
            applyCardBackground(pickupCard);
            applyCardBackground(skipCard);
            applyButtonBackground(skipLayout);
            applyButtonBackground(printLayout);
            applyCardBackground(cashOptionCard);
            applyCardBackground(creditCardOption);
            applyCardBackground(cashBackground);
            applyCardBackground(chargeCard);
            applyCardBackground(styledCard2);
            applyCardBackground(payTabOption);
            applyCardBackground(payPalOption);
            applyCardBackground(payTabBackground);
            applyCardBackground(returnScanCard);
            applyCardBackground(styledCard3);
            applyCardBackground(styledCard4);
            applyCardBackground(chatCard);
            applyCardBackground(noteCard);
            applyCardBackground(gatewayCard);
            applyCardBackground(styledCard5);
            applyCardBackground(styledCard6);
            applyButtonBackground(redeemLayout);
            applySecondaryText(styledLabel1);
            applySecondaryText(styledLabel2);
            applySecondaryText(orderExpandText);
            applySecondaryText(styledLabel3);
            applySecondaryText(styledLabel4);
            applySecondaryText(styledLabel5);
            applySecondaryText(styledLabel6);
            applySecondaryText(styledLabel7);
            applySecondaryText(styledLabel8);
            applySecondaryText(styledLabel9);
            applySecondaryText(amountInput);
            applySecondaryText(noteField);
            applySecondaryText(styledLabel10);
            applySecondaryText(styledLabel11);
            applySecondaryText(landlineView);
            applySecondaryText(codLabel);
            applySecondaryText(currencyLabel);
            applySecondaryText(styledLabel12);
            applySecondaryText(cashText);
            applySecondaryText(clearSignatureButton);
            applySecondaryText(styledLabel13);
            applySecondaryText(styledLabel14);
            applySecondaryText(styledLabel15);
            applySecondaryText(styledLabel16);
            applySecondaryText(styledLabel17);
            // Runs only while attached. It resets the payment visuals to the cash default and
            // hides the gateway sections for each order shown.
            if (getActivity() != null) {
                payTabLabel.setTextColor(getResources().getColor(R.color.white));
                payPalBackground.setCardBackgroundColor(getResources().getColor(R.color.white));
                cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));
                gatewayCard.setVisibility(View.GONE);
                applySecondaryText(cashText);
                applySecondaryText(payPalLabel);

                gatewayLayout.setVisibility(View.GONE);
                currencyLayout.setVisibility(View.GONE);
                paymentDetailsLayout.setVisibility(View.GONE);

                if (currentOrder.getScan_state() != null) {
                    scanStateText.setTextColor(getResources().getColor(R.color.accept));
                }

                resetCurrency();

                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10L) {
                    paymentNameView.setVisibility(View.GONE);
                    paymentCard.setVisibility(View.GONE);
                    noteCard.setVisibility(View.GONE);
                    notesToggleLayout.setVisibility(View.GONE);
                    // The task flow for role 10 completes with an amount of 0 and no payment
                    // section.
                    amountInput.setText("0");
                    actionButton.setText("Task Complete");
                    codLayout.setVisibility(View.GONE);
                    paymentSectionLayout.setVisibility(View.GONE);
                }

                // This runs last while the fragment is attached, so it overrides the actionButton
                // visibility chosen by the status branches. Status 3 shows actionsLayout in its
                // place, and every other status shows the button, including branches that hid it
                // for signature capture.
                detailsLayout.setVisibility(View.VISIBLE);
                if (currentOrder != null && currentOrder.getStatus() != null && currentOrder.getStatus().getId() == 3L) {
                    actionButton.setVisibility(View.GONE);
                    actionsLayout.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionsLayout.setVisibility(View.GONE);
                }

                // The toast shows whenever the coordinates are invalid, but the panel is hidden
                // only when locationState is 0, and then only once, because the state goes back to
                // 1.
                if (hasInvalidCoordinates(currentOrder)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Location unavailable", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
                    if (locationState == 0) {
                        locationState = 1;
                        detailsLayout.setVisibility(View.GONE);
                    }
                }
                if (locationState == 2) {
                    locationState = 1;
                    detailsLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
