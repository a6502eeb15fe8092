package app.order;

import android.content.res.ColorStateList;
import android.location.Location;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.textfield.TextInputLayout;
import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliveryTimeSlots;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.OrderItemsAdapter;
import app.adapters.VehicleTypeAdapter;
import app.printing.BaseLocationFragment;
import app.data.RestClient;
import java.util.ArrayList;
import java.util.List;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.receipt.ReceiptUtil;

import listeners.ActionCallback;
import listeners.BrandClickListener;
import listeners.CartChangeListener;
import listeners.CategoryClickListener;
import listeners.CouponActionListener;
import listeners.ItemClickListener;
import listeners.OnAddressPickedListener;
import listeners.OnPromoAppliedListener;
import listeners.OrderItemListener;
import listeners.PaymentListener;

/**
 * Order-entry fragment that builds an order's item list, pickup and delivery addresses, time
 * windows, vehicle and payment choice, then submits it. Every tap lands in onClick, which
 * dispatches on view id or view identity.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener,
        CategoryClickListener, BrandClickListener, OnAddressPickedListener, OrderItemListener,
        CouponActionListener, ActionCallback, GoogleApiClient.OnConnectionFailedListener, CartChangeListener,
        JourneyLocator.JourneyCallback, TextWatcher, PaymentListener, OnPromoAppliedListener,
        CategoryAdapter.OnCategoryClickListener, ItemPickerDialog.DateTimeSelectionCallback,
        ru.slybeaver.slycalendarview.d_2.a, CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener {

    /**
     * Static, so the flag is shared by every instance of this fragment. While it is true, taps on
     * the time and date fields and on the priority, products and fragile sections are ignored.
     */
    private static boolean bidOrderPending = false;
    private CardView brandCard;
    private CardView cardSectionWork;
    private GoogleMap deliveryMap;
    private CardView cardSectionPriority;
    private CardView productsCard;
    private TextView pickupAddressView;
    private LinearLayout cardOptionsLayout;
    private CardView cardSectionFragile;
    private LinearLayout amountLayout;
    private CardView vehicleCard;
    private TextView fromTimeText;
    private LinearLayout otherDetailsLayout;
    private CardView cardSectionClose;
    private int accentColor;
    private Location pickupLocation;
    private Location receiverLocation;
    private LinearLayout actionsLayout;
    private TextView toTimeText;
    private Customer customer;
    private TextView cardText;
    private Spinner firstStartSpinner;
    private List<SpecialPrices> specialPrices;
    private String pickupAddress;
    private TextView cashLabel;
    private Spinner deliverFromSpinner;
    private String deliverAddress;
    private TextView cardLabel;
    private Spinner endSlotSpinner;
    private TextView notesIcon;
    private Spinner deliverTimeToSpinner;
    private CardView cashOption;
    private LinearLayout pickupTimeSlotsLayout;
    private LinearLayout categoriesLayout;
    private CardView cashOptionCard;
    private LinearLayout fromDateLayout;
    private LinearLayout pickupDetailsLayout;
    private TextView addressText;
    private CardView cardOption;
    private LinearLayout contentLayout;
    private CardView cashOptionBackground;
    private LinearLayout itemsSection;
    private CardView cardRegisteredCard;
    private ImageView cashRadio;
    private LinearLayout homeDetailsLayout;
    private TextView dateText;
    private CardView brandCard2;
    private ImageView creditCardRadio;
    private TextView pickupTimeText;
    private CardView cashCard;
    private ImageView brandIconLeft;
    private LinearLayout pickMapLayout;
    private TextView deliverDateText;
    private CardView cashInnerCard;
    private LinearLayout deliveryDetailsLayout;
    private CardView itemsCard;
    private LinearLayout dateLayout;
    private CardView gatewayListCard;
    private CardView addressCard;
    private ImageView infoIcon;
    private CardView cardSectionInfo;
    private TextInputLayout companyAmountLayout;
    private TextInputLayout cardAmountLayout;
    private EditText cardAmountEdit;
    private NestedScrollView scrollView;
    private EditText companyAmountEdit;
    private EditText receiverNameEdit;
    private LinearLayout extraLayout;
    private TextView deliverOnView;
    public Company company;
    private TextView deliverTimeFromView;
    private Spinner timeSpinner;
    private TextView dateTextTwo;
    private LinearLayout dateLayout2;
    private LinearLayout timeLayout2;
    private QuantityView quantityView;
    private LinearLayout dateLayoutTwo;
    private ImageView cashIcon;
    private LinearLayout detailsLayoutOne;
    private ImageView cardIcon;
    private CardView contactCard;
    private CardView detailCardOne;
    private LinearLayout locationOneLayout;
    private CardView detailCardTwo;
    private LinearLayout locationTwoLayout;
    private CardView submitCardOne;
    private LinearLayout shippingSection;
    private RecyclerView itemsRecycler;
    private CardView detailsCard;
    private LinearLayout discountSection;
    private CardView dateButton;
    private CardView homeAddressCard;
    private CardView dateButtonTwo;
    private CardView dateCardOne;
    private CardView extraCard;
    private EditText receiverPhoneEdit;
    private OrderItemsAdapter itemsAdapter;
    private CardView addressCardOne;
    private CardView timeSlotToggle;
    private TextView bidPickupDateView;
    private CardView categoryCard;
    private TextView bidDeliverDateView;
    /**
     * A value of 0 means no vehicle is chosen yet; the addressCard submit refuses to continue
     * while it is 0.
     */
    private int vehicleType = 0;
    private double discountAmount = 0.0;
    private List<Product> products = new ArrayList<>();
    /**
     * 0 takes the cash path on cvSubmit. Any other value takes the online path, which needs a
     * non-zero orderTotal and a chosen gateway.
     */
    private int onlinePayment = 0;
    /**
     * cashOption sets 0 and cardOption sets 1. cvSubmit treats -1 as no choice, and 3 and 4 as the
     * order sheet and card scanner.
     */
    private int gatewayIndex = 0;
    /**
     * Only changes when cashOption or cardOption is tapped and the company currency equals that
     * option's currency. Otherwise it keeps its previous value, starting at 0.0.
     */
    private double amount = 0.0;
    private String paymentToken = "";
    private String cardPin = "";
    private String currencyCode = "AED";
    private double orderTotal = 0.0;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * The default of 2 matches the cash radio; creditCardRadio sets 3 and brandIconLeft sets 1.
     */
    private int paymentTermId = 2;
    private int productIndex = 0;
    /**
     * Delivery-side choice: 0 none, 1 home, 2 work, 3 picked on the map.
     */
    private int addressSelection = 0;
    /**
     * Pickup-side choice, using the same codes as addressSelection.
     */
    private int addressType = 0;
    private Order order = new Order();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sp_add_item) {
            if (!isValidSelection(true)) {
                return;
            }
            // Uses the product under the current picker position. productIndex must be a valid
            // index into products, which isValidSelection is expected to guard.
            OrderItem orderItem = new OrderItem((long) this.quantityView.getQuantity(), this.products.get(this.productIndex));
            orderItem.setProduct(this.products.get(this.productIndex));
            double price = orderItem.getProduct().getPrice();
            // The list price is replaced by the matching special-price entry when specialPrices
            // reports containing this product.
            if (this.specialPrices.contains(orderItem.getProduct())) {
                price = this.specialPrices.get(this.specialPrices.indexOf(orderItem.getProduct())).getPrice();
            }
            // Example: quantity 3 at 10.0 with discountAmount 2.0 and tax 5 gives total 30.0 and
            // final 28.0. Tax is 30.0 * 5 / 100 = 1.5, so afterTax is 29.5. The discount is taken
            // once per line, not per unit, and tax is computed on the pre-discount total.
            orderItem.setTotalPrice(orderItem.getQuantity() * price);
            orderItem.setFinalPrice(orderItem.getQuantity() * price);
            orderItem.setUnitPrice(price);
            orderItem.setDiscountAmount(this.discountAmount);
            orderItem.setFinalPrice(orderItem.getFinalPrice() - this.discountAmount);
            orderItem.setTax(this.products.get(this.productIndex).getTax());
            // The tax goes through ReceiptUtil.formatDouble and back through Double.parseDouble,
            // so it is added at the formatter's precision. parseDouble throws if the formatted
            // text is not a plain decimal.
            orderItem.setAfterTax(orderItem.getFinalPrice()
                    + Double.parseDouble(ReceiptUtil.formatDouble(this.products.get(this.productIndex).getTax() * orderItem.getTotalPrice() / 100.0d)));
            addOrUpdateOrderItem(orderItem);
            // The adapter is rebuilt from the order's full item list on every add instead of being
            // notified of one change.
            this.itemsAdapter = new OrderItemsAdapter(this.order.getOrderItems(), this);
            this.itemsRecycler.setAdapter(this.itemsAdapter);
            this.itemsSection.setVisibility(View.VISIBLE);
            this.actionsLayout.setVisibility(View.VISIBLE);
            this.itemsCard.setVisibility(View.VISIBLE);
            // Posted so the call runs after the sections made visible above have been laid out.
            this.scrollView.post(new Runnable() {
                public void run() {
                    OrderFormFragment.this.scrollView.t(130);
                }
            });
        } else if (R.id.btn_add_book != id) {
            // clicks on btn_add_book are not handled here
            if (view.getId() == R.id.cvSubmit) {
                // Submitting needs at least one item in the order.
                if (this.order.getOrderItems().size() > 0) {
                    if (this.onlinePayment == 0) {
                        // An order id of -1 goes to submitOrderRequest with the customer; any
                        // other id goes to submitOrder. This button passes 1, and the addressCard
                        // path passes 2.
                        if (this.order.getId() == -1) {
                            submitOrderRequest(this.customer, 1);
                        } else {
                            submitOrder(1);
                        }
                    } else if (this.orderTotal != 0.0d) {
                        // With no gateway chosen, this always returns. The toast appears only when
                        // the company has the credit-card flag set to 1, so otherwise the tap does
                        // nothing visible.
                        if (this.gatewayIndex == -1) {
                            if (this.company != null && this.company.getIs_credit_card() == 1) {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select payment method to complete the order", this.languageLabels), 1).show();
                            }
                            return;
                        }
                        int gateway = this.gatewayIndex;
                        String value;
                        if (gateway == 0) {
                            // The saved token counts as absent when it is null, empty or the
                            // literal text "null" in any case, or when onlinePayment is not 1. In
                            // those cases "NA" is stored.
                            if (this.order.getCustomer().getPayment_token() == null || TextUtils.isEmpty(this.order.getCustomer().getPayment_token()) || this.order.getCustomer().getPayment_token().equalsIgnoreCase("null") || this.onlinePayment != 1) {
                                value = "NA";
                            } else {
                                value = this.order.getCustomer().getPayment_token();
                            }
                            this.paymentToken = value;
                            // The local variable is reused, so it is reset to "NA" before the
                            // password is read.
                            value = "NA";
                            if (this.order.getCustomer().getPayment_customer_password() != null && !TextUtils.isEmpty(this.order.getCustomer().getPayment_customer_password()) && !this.order.getCustomer().getPayment_customer_password().equalsIgnoreCase("null")) {
                                value = this.order.getCustomer().getPayment_customer_password();
                            }
                            this.cardPin = value;
                            // The saved-card task runs only when a password other than "NA" was
                            // found. Otherwise checkout goes through startEldeNo with amount,
                            // which may still hold an earlier value.
                            if (TextUtils.isEmpty(this.paymentToken) || TextUtils.isEmpty(this.cardPin) || this.cardPin.equalsIgnoreCase("NA")) {
                                startEldeNo(this.amount);
                            } else {
                                new PaymentTask().execute(new String[0]);
                            }
                        } else if (gateway != 1 && gateway != 2) {
                            // 3 opens the order sheet and 4 the card scanner. Any other gateway
                            // value does nothing here.
                            if (gateway == 3) {
                                showOrderSheet();
                            } else if (gateway == 4) {
                                startCardScanner();
                            }
                        }
                    } else {
                        // The literal durations are Toast constants: 1 is LENGTH_LONG and 0 is
                        // LENGTH_SHORT.
                        Toast.makeText(getActivity(), "Order amount is '0'.Please select other option to complete the order.", 1).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please add items to get quote.", 0).show();
                }
            } else {
                String address;
                if (view == this.detailCardOne) {
                    // Reset to 0 first, so a missing address leaves the delivery side unselected.
                    // It becomes 1 only when a home address exists.
                    this.addressSelection = 0;
                    this.detailCardOne.setCardBackgroundColor(this.accentColor);
                    // -1 is the ARGB value 0xFFFFFFFF, plain white, which marks an unselected
                    // card; accentColor marks the selected one.
                    this.detailCardTwo.setCardBackgroundColor(-1);
                    this.submitCardOne.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    this.homeDetailsLayout.setVisibility(View.GONE);
                    this.detailsCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getAddress() == null || this.customer.getAddress().length() == 0) {
                            this.addressText.setVisibility(View.VISIBLE);
                            this.addressText.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", 0).show();
                        } else {
                            this.addressSelection = 1;
                            this.addressText.setVisibility(View.VISIBLE);
                            // Newlines are flattened so the address shows on one line.
                            address = this.customer.getAddress().replace("\n", " ");
                            this.addressText.setText(address);
                            // The delivery side goes through lookupAddress and does not write
                            // receiverLocation directly here.
                            lookupAddress(this.customer.getLatitude(), this.customer.getLongitude());
                            // The zone spinner follows the new coordinates, and the quote view is
                            // reset because the location changed.
                            this.timeSpinner.setSelection(findZoneIndex(this.customer.getLatitude(), this.customer.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", 0).show();
                    }
                } else if (view == this.homeAddressCard) {
                    this.addressType = 0;
                    this.homeAddressCard.setCardBackgroundColor(this.accentColor);
                    this.dateCardOne.setCardBackgroundColor(-1);
                    this.extraCard.setCardBackgroundColor(-1);
                    this.pickMapLayout.setVisibility(View.GONE);
                    this.addressCardOne.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getAddress() == null || this.customer.getAddress().length() == 0) {
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            this.pickupAddressView.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Home address not set. Please select other option.", 0).show();
                        } else {
                            this.addressType = 1;
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            address = this.customer.getAddress().replace("\n", " ");
                            this.pickupAddressView.setText(address);
                            // pickupLocation must already exist, since it is updated in place
                            // rather than replaced.
                            this.pickupLocation.setLatitude(this.customer.getLatitude());
                            this.pickupLocation.setLongitude(this.customer.getLongitude());
                            this.timeSpinner.setSelection(findZoneIndex(this.pickupLocation.getLatitude(), this.pickupLocation.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Home address not set. Please select other option.", 0).show();
                    }
                } else if (view == this.detailCardTwo) {
                    this.addressSelection = 0;
                    this.detailCardOne.setCardBackgroundColor(-1);
                    this.detailCardTwo.setCardBackgroundColor(this.accentColor);
                    this.submitCardOne.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    this.homeDetailsLayout.setVisibility(View.GONE);
                    this.detailsCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getWork_address() == null || this.customer.getWork_address().length() == 0) {
                            this.addressText.setVisibility(View.VISIBLE);
                            this.addressText.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Work address not set. Please select other option.", 0).show();
                        } else {
                            this.addressSelection = 2;
                            this.addressText.setVisibility(View.VISIBLE);
                            address = this.customer.getWork_address().replace("\n", " ");
                            this.addressText.setText(address);
                            // Work coordinates are held as strings. Double.parseDouble throws on
                            // null or non-numeric text, and nothing in this branch catches it.
                            double parseDouble = Double.parseDouble(this.customer.getWork_latitude());
                            double parseDouble2 = Double.parseDouble(this.customer.getWork_longitude());
                            lookupAddress(parseDouble, parseDouble2);
                            this.timeSpinner.setSelection(findZoneIndex(parseDouble, parseDouble2));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", 0).show();
                    }
                } else if (view == this.dateCardOne) {
                    this.addressType = 0;
                    this.homeAddressCard.setCardBackgroundColor(-1);
                    this.dateCardOne.setCardBackgroundColor(this.accentColor);
                    this.extraCard.setCardBackgroundColor(-1);
                    this.pickMapLayout.setVisibility(View.GONE);
                    this.addressCardOne.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getWork_address() == null || this.customer.getWork_address().length() == 0) {
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            this.pickupAddressView.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Work address not set. Please select other option.", 0).show();
                        } else {
                            this.addressType = 2;
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            address = this.customer.getWork_address().replace("\n", " ");
                            this.pickupAddressView.setText(address);
                            // Same string parsing as the delivery-side work address; null or
                            // non-numeric text throws here.
                            this.pickupLocation.setLatitude(Double.parseDouble(this.customer.getWork_latitude()));
                            this.pickupLocation.setLongitude(Double.parseDouble(this.customer.getWork_longitude()));
                            this.timeSpinner.setSelection(findZoneIndex(this.pickupLocation.getLatitude(), this.pickupLocation.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", 0).show();
                    }
                } else if (view == this.submitCardOne) {
                    // Map picking needs a connection; offline, only the wifi message is shown and
                    // no selection changes.
                    if (RestClient.isOnline()) {
                        this.addressSelection = 3;
                        this.detailCardOne.setCardBackgroundColor(-1);
                        this.detailCardTwo.setCardBackgroundColor(-1);
                        this.submitCardOne.setCardBackgroundColor(getResources().getColor(R.color.accept));
                        requestDeviceLocation(1);
                        address = "";
                        // PickedLocation.address is static, so this prefill can be the text from
                        // an earlier pick.
                        if (PickedLocation.address != null) {
                            address = PickedLocation.address.replace("\n", " ");
                        }
                        this.addressText.setVisibility(View.VISIBLE);
                        // Despite its name, this field holds the text shown in addressText, which
                        // is the delivery side.
                        this.pickupAddress = address;
                        // receiverLocation is seeded from the last known device location, when
                        // there is one, before the picker opens.
                        Location location = this.currentLocation;
                        if (location != null) {
                            this.receiverLocation.setLatitude(location.getLatitude());
                            this.receiverLocation.setLongitude(this.currentLocation.getLongitude());
                        }
                        this.addressText.setText(this.pickupAddress);
                        openLocationPicker(1);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.wifi_message), 0).show();
                    }
                } else if (view == this.extraCard) {
                    if (RestClient.isOnline()) {
                        this.addressType = 3;
                        this.homeAddressCard.setCardBackgroundColor(-1);
                        this.dateCardOne.setCardBackgroundColor(-1);
                        this.extraCard.setCardBackgroundColor(this.accentColor);
                        // The map is cleared before a new pickup point is chosen.
                        this.deliveryMap.clear();
                        requestDeviceLocation(2);
                        if (PickedLocation.address != null) {
                            address = PickedLocation.address.replace("\n", " ");
                        } else {
                            address = "";
                        }
                        this.pickupAddressView.setVisibility(View.VISIBLE);
                        // Despite its name, this field holds the pickup-side text shown in
                        // pickupAddressView.
                        this.deliverAddress = address;
                        Location location = this.currentLocation;
                        if (location != null) {
                            this.pickupLocation.setLatitude(location.getLatitude());
                            this.pickupLocation.setLongitude(location.getLongitude());
                        }
                        this.pickupAddressView.setText(this.deliverAddress);
                        openLocationPicker(2);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.wifi_message), 0).show();
                    }
                } else if (view == this.timeSlotToggle) {
                    // Without a company, or when time slots are off, the free-form pickup details
                    // are toggled; otherwise the slot spinners are. A visibility of 0 is
                    // View.VISIBLE.
                    if (this.company == null || this.company.getIsTimeSlots() != 1) {
                        if (this.pickupDetailsLayout.getVisibility() == 0) {
                            this.pickupDetailsLayout.setVisibility(View.GONE);
                        } else {
                            this.pickupDetailsLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (this.pickupTimeSlotsLayout.getVisibility() == 0) {
                        this.pickupTimeSlotsLayout.setVisibility(View.GONE);
                    } else {
                        this.pickupTimeSlotsLayout.setVisibility(View.VISIBLE);
                    }
                } else if (view == this.detailsCard) {
                    openLocationPicker(1);
                } else if (view == this.addressCardOne) {
                    openLocationPicker(2);
                } else if (view == this.dateLayout) {
                    ReceiptUtil.showDatePickerMinToday(getActivity(), this.dateText, "dd-MM-yyyy");
                } else if (view == this.pickupTimeText) {
                    ReceiptUtil.showTimePicker(getActivity(), this.pickupTimeText, "hh:mm am");
                } else if (view == this.deliverDateText) {
                    ReceiptUtil.showDeliveryTimePicker(getActivity(), this.deliverDateText, this.deliverTimeFromView, 1);
                } else if (view == this.dateLayout2) {
                    ReceiptUtil.showDatePickerMinToday(getActivity(), this.deliverOnView, "dd-MM-yyyy");
                } else if (view == this.timeLayout2) {
                    ReceiptUtil.showTimePicker(getActivity(), this.deliverTimeFromView, "hh:mm am");
                } else if (view == this.dateLayoutTwo) {
                    ReceiptUtil.showDeliveryTimePicker(getActivity(), this.dateTextTwo, this.dateTextTwo, 2);
                } else if (view == this.fromTimeText) {
                    if (!bidOrderPending) {
                        ReceiptUtil.showTimePicker(getActivity(), this.fromTimeText, "hh:mm am");
                    }
                } else if (view == this.toTimeText) {
                    if (!bidOrderPending) {
                        ReceiptUtil.showDeliveryTimePicker(getActivity(), this.toTimeText, this.toTimeText, 2);
                    }
                } else if (view == this.cashCard) {
                    this.onlinePayment = 0;
                    // Cash hides the gateway choice and the amount fields; gatewayIndex keeps its
                    // last value.
                    applyPrimaryCardColor(this.cashInnerCard);
                    this.cashLabel.setTextColor(getResources().getColor(R.color.white));
                    this.brandCard2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    ImageViewCompat.setImageTintList(this.cardIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    ImageViewCompat.setImageTintList(this.cashIcon, ColorStateList.valueOf(this.accentColor));
                    applyPrimaryTextColor(this.cardText);
                    this.cardOptionsLayout.setVisibility(View.GONE);
                    this.amountLayout.setVisibility(View.GONE);
                    this.gatewayListCard.setVisibility(View.GONE);
                } else if (view == this.cardRegisteredCard) {
                    showPaymentOptions();
                } else if (view == this.cashOption) {
                    // company must be set by the time this option can be tapped, because it is
                    // dereferenced below without a check.
                    this.gatewayIndex = 0;
                    applyPrimaryCardColor(this.cashOptionCard);
                    this.cardLabel.setTextColor(getResources().getColor(R.color.white));
                    this.cashOptionBackground.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryTextColor(this.notesIcon);
                    this.currencyCode = "AED";
                    this.amountLayout.setVisibility(View.VISIBLE);
                    this.cardAmountLayout.setHint(this.currencyCode + " Amount");
                    this.cardAmountEdit.setEnabled(false);
                    this.cardAmountEdit.setClickable(false);
                    EditText editText = this.companyAmountEdit;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    // Double concatenation uses Double.toString: 12.5 becomes "12.5", and values
                    // of 1.0E7 or more appear in exponent form.
                    stringBuilder.append(this.orderTotal);
                    editText.setText(stringBuilder.toString());
                    TextInputLayout textInputLayout = this.companyAmountLayout;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(this.company.getCompany_currency().getCurrencyCode());
                    stringBuilder2.append(" Amount");
                    textInputLayout.setHint(stringBuilder2.toString());
                    this.companyAmountEdit.setEnabled(false);
                    this.companyAmountEdit.setClickable(false);
                    // amount follows orderTotal only when the company currency is AED. Otherwise
                    // amount and cardAmountEdit keep their previous values.
                    if (this.company.getCompany_currency().getCurrencyCode().equalsIgnoreCase("AED")) {
                        this.amount = this.orderTotal;
                        EditText editText2 = this.cardAmountEdit;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(this.amount);
                        editText2.setText(stringBuilder.toString());
                    }
                } else if (view == this.cardOption) {
                    this.gatewayIndex = 1;
                    applyPrimaryCardColor(this.cashOptionBackground);
                    this.notesIcon.setTextColor(getResources().getColor(R.color.white));
                    this.cashOptionCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryTextColor(this.cardLabel);
                    this.currencyCode = "USD";
                    this.amountLayout.setVisibility(View.VISIBLE);
                    this.cardAmountLayout.setHint(this.currencyCode + " Amount");
                    this.cardAmountEdit.setEnabled(false);
                    this.cardAmountEdit.setClickable(false);
                    EditText editText3 = this.companyAmountEdit;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("");
                    stringBuilder3.append(this.orderTotal);
                    editText3.setText(stringBuilder3.toString());
                    TextInputLayout textInputLayout2 = this.companyAmountLayout;
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(this.company.getCompany_currency().getCurrencyCode());
                    stringBuilder4.append(" Amount");
                    textInputLayout2.setHint(stringBuilder4.toString());
                    this.companyAmountEdit.setEnabled(false);
                    this.companyAmountEdit.setClickable(false);
                    // Same rule as the cash option, but for USD.
                    if (this.company.getCompany_currency().getCurrencyCode().equalsIgnoreCase("USD")) {
                        this.amount = this.orderTotal;
                        this.cardAmountEdit.setText("" + this.amount);
                    }
                } else if (view == this.addressCard) {
                    // Validation runs in this order, and the first failure shows one toast and
                    // stops.
                    String pickupDate = this.dateText.getText().toString();
                    String pickupTime = this.pickupTimeText.getText().toString();
                    String deliverTime = this.deliverDateText.getText().toString();
                    String receiverName = this.receiverNameEdit.getText().toString();
                    String receiverPhone = this.receiverPhoneEdit.getText().toString();
                    String deliveryAddress = this.addressText.getText().toString();
                    // Each time-slot spinner must hold at least its placeholder entry, because the
                    // selected items are cast and read without a null check. An id of -1 marks the
                    // placeholder.
                    if (this.company != null && this.company.getIsTimeSlots() == 1) {
                        DeliveryTimeSlots deliveryTimeSlots = (DeliveryTimeSlots) this.firstStartSpinner.getSelectedItem();
                        DeliveryTimeSlots deliveryTimeSlots2 = (DeliveryTimeSlots) this.endSlotSpinner.getSelectedItem();
                        DeliveryTimeSlots deliveryTimeSlots3 = (DeliveryTimeSlots) this.deliverFromSpinner.getSelectedItem();
                        DeliveryTimeSlots deliveryTimeSlots4 = (DeliveryTimeSlots) this.deliverTimeToSpinner.getSelectedItem();
                        String message;
                        if (deliveryTimeSlots.getId() == -1) {
                            message = "Please select Pickup 'From Time'";
                        } else if (deliveryTimeSlots2.getId() == -1) {
                            message = "Please select Pickup 'To Time'";
                        } else if (deliveryTimeSlots3.getId() == -1) {
                            message = "Please select Deliver 'From Time'";
                        } else if (deliveryTimeSlots4.getId() == -1) {
                            message = "Please select Deliver 'To Time'";
                        } else {
                            message = "";
                        }
                        // The message above names only the first unset slot.
                        if (deliveryTimeSlots.getId() == -1 || deliveryTimeSlots2.getId() == -1 || deliveryTimeSlots3.getId() == -1 || deliveryTimeSlots4.getId() == -1) {
                            Toast.makeText(getActivity(), message, 0).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(pickupDate)) {
                        Toast.makeText(getActivity(), "Please select pickup date.", 0).show();
                    } else if (TextUtils.isEmpty(pickupTime)) {
                        Toast.makeText(getActivity(), "Please select pickup time.", 0).show();
                    } else if (TextUtils.isEmpty(deliverTime)) {
                        Toast.makeText(getActivity(), "Please select pickup time.", 0).show();
                    } else if (this.vehicleType == 0) {
                        Toast.makeText(getActivity(), "Please select vehicle type.", 0).show();
                    } else if (TextUtils.isEmpty(receiverName)) {
                        Toast.makeText(getActivity(), "Please enter 'Receiver name'.", 1).show();
                    } else if (TextUtils.isEmpty(receiverPhone)) {
                        Toast.makeText(getActivity(), "Please enter 'Receiver mobile number'.", 1).show();
                    } else if (TextUtils.isEmpty(deliveryAddress) || deliveryAddress.equalsIgnoreCase("No Address Found.")) {
                        Toast.makeText(getActivity(), "Please select delivery address.", 0).show();
                    } else if (this.pickupLocation.getLatitude() == 0.0d || this.pickupLocation.getLongitude() == 0.0d) {
                        Toast.makeText(getActivity(), "Accurate PickUp Location required, Retry", 0).show();
                    } else if (this.receiverLocation.getLatitude() == 0.0d || this.receiverLocation.getLongitude() == 0.0d) {
                        Toast.makeText(getActivity(), "Accurate Deliver Location required, Retry", 0).show();
                    } else if (this.order.getOrderItems().size() > 0) {
                        // With no customer the tap does nothing, and no progress dialog is shown.
                        if (this.customer != null) {
                            showProgressIfIdle(getString(R.string.submitting_request), false);
                            if (this.order.getId() == -1) {
                                submitOrderRequest(this.customer, 2);
                            } else {
                                submitOrder(2);
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please add items to get quote.", 0).show();
                    }
                } else if (view != this.infoIcon) {
                    if (view == this.cardSectionInfo) {
                        if (this.detailsLayoutOne.getVisibility() == 0) {
                            this.detailsLayoutOne.setVisibility(View.GONE);
                        } else {
                            this.detailsLayoutOne.setVisibility(View.VISIBLE);
                        }
                    } else if (view == this.categoryCard) {
                        // hideSections runs before this section's visibility is read, so the
                        // toggle sees whatever state that call leaves.
                        hideSections();
                        if (this.deliveryDetailsLayout.getVisibility() == 0) {
                            this.deliveryDetailsLayout.setVisibility(View.GONE);
                        } else {
                            this.deliveryDetailsLayout.setVisibility(View.VISIBLE);
                        }
                        // Only the category, brand, fragile and vehicle sections clear details
                        // after toggling.
                        hideDetailsAndClear(false);
                    } else if (view == this.brandCard) {
                        hideSections();
                        // Each section card passes its own fixed number, 1 through 6, to
                        // onQuantityChanged.
                        onQuantityChanged(1);
                        if (this.extraLayout.getVisibility() == 0) {
                            this.extraLayout.setVisibility(View.GONE);
                        } else {
                            this.extraLayout.setVisibility(View.VISIBLE);
                        }
                        hideDetailsAndClear(false);
                    } else if (view == this.cardSectionWork) {
                        hideSections();
                        onQuantityChanged(2);
                        if (this.shippingSection.getVisibility() == 0) {
                            this.shippingSection.setVisibility(View.GONE);
                        } else {
                            this.shippingSection.setVisibility(View.VISIBLE);
                        }
                    } else if (view == this.locationOneLayout) {
                        requestPermissionsAndOpen(1);
                    } else if (view == this.locationTwoLayout) {
                        requestPermissionsAndOpen(2);
                    } else if (view == this.cardSectionPriority) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(3);
                            if (this.categoriesLayout.getVisibility() == 0) {
                                this.categoriesLayout.setVisibility(View.GONE);
                            } else {
                                this.categoriesLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view == this.productsCard) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(4);
                            if (this.contentLayout.getVisibility() == 0) {
                                this.contentLayout.setVisibility(View.GONE);
                            } else {
                                this.contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view == this.cardSectionFragile) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(5);
                            if (this.discountSection.getVisibility() == 0) {
                                this.discountSection.setVisibility(View.GONE);
                            } else {
                                this.discountSection.setVisibility(View.VISIBLE);
                            }
                            hideDetailsAndClear(false);
                        }
                    } else if (view == this.vehicleCard) {
                        hideSections();
                        onQuantityChanged(6);
                        if (this.otherDetailsLayout.getVisibility() == 0) {
                            this.otherDetailsLayout.setVisibility(View.GONE);
                        } else {
                            this.otherDetailsLayout.setVisibility(View.VISIBLE);
                        }
                        hideDetailsAndClear(false);
                    } else if (view == this.cardSectionClose) {
                        // Closes only the shipping section; the other sections are left as they
                        // are.
                        this.shippingSection.setVisibility(View.GONE);
                    } else if (view == this.fromDateLayout) {
                        if (!bidOrderPending) {
                            showDatePicker();
                        }
                    } else if (view == this.contactCard) {
                        // This only ensures camera permission; nothing else happens on this tap.
                        PermissionChecker.ensureCameraPermission(getActivity());
                    } else if (view == this.cashRadio) {
                        // The three radio images act as one exclusive group, and each one sets its
                        // own paymentTermId.
                        this.cashRadio.setImageResource(R.drawable.ic_radio_button_checked);
                        this.creditCardRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.brandIconLeft.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.paymentTermId = 2;
                    } else if (view == this.creditCardRadio) {
                        this.cashRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.creditCardRadio.setImageResource(R.drawable.ic_radio_button_checked);
                        this.brandIconLeft.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.paymentTermId = 3;
                    } else if (view == this.brandIconLeft) {
                        this.cashRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.creditCardRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.brandIconLeft.setImageResource(R.drawable.ic_radio_button_checked);
                        this.paymentTermId = 1;
                    } else if (view == this.dateButton) {
                        // The final argument tells the bid picker which date is being set: 1 for
                        // pickup, 2 for delivery.
                        showBidDatePicker(getActivity(), this.bidPickupDateView, "dd-MM-yyyy", 1);
                    } else if (view == this.dateButtonTwo) {
                        showBidDatePicker(getActivity(), this.bidDeliverDateView, "dd-MM-yyyy", 2);
                    }
                }
            }
        }
    }

}
