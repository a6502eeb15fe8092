package app.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.BID;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.ChargCities;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.VehicleType;

import app.adapters.BrandAdapter;
import app.adapters.BrandListAdapter;
import app.adapters.CategoryAdapter;
import app.adapters.CategoryCoverFlowAdapter;
import app.adapters.CityAdapter;
import app.adapters.CouponBookAdapter;
import app.adapters.CustomerInfoAdapter;
import app.adapters.DeliveryZoneAdapter;
import app.adapters.GatewaySpinnerAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.PickupProductAdapter;
import app.adapters.ProductSpinnerAdapter;
import app.adapters.VehicleTypeAdapter;
import app.adapters.VehicleTypeAdapter2;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.util.KeyboardUtils;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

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

/**
 * Order form screen. It wires every view, adapter, map and listener in initViews, then restores
 * any saved form state. Many callbacks land here through the listener interfaces it implements, so
 * one method may be reached from several views.
 */
public class OrderFormFragment extends BaseLocationFragment implements
        View.OnClickListener,
        CategoryClickListener,
        BrandClickListener,
        OnAddressPickedListener,
        OrderItemListener,
        CouponActionListener,
        ActionCallback,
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
        ItemClickListener {
    /**
     * Key under which the selected customer is stored and read back at startup.
     */
    private static final String CUSTOMER_PREFS = "customer_pref";
    /**
     * Gateway names looked up with hasGateway to decide which payment SDKs to initialise.
     */
    private static final String SQUARE_CONFIG = "Square";
    private static final String PAYSTACK_CONFIG = "Paystack";
    /**
     * One zoom level shared by both maps when centring on the current location.
     */
    private static final float ZOOM_LEVEL = 13.0F;
    /**
     * Static, so the value is shared by every instance of this fragment. It is read once, as a
     * string, when the product adapter is built below. A later change does not reach an adapter
     * that already exists.
     */
    public static long distanceKm = 0L;
    private TextView noProductText;
    private List<Category> categories;
    private GoogleMap mapFine;
    private TextView headDestinationText;
    private CardView deliverExpandableCard;
    private long productId;
    private List<Brand> brands;
    private MapView customerMapView;
    private CardView weightCard;
    private TextView headVatText;
    private CardView scanExpandableCard;
    private long promoId;
    private GoogleMap mapLimited;
    private LinearLayout creditCardLayout;
    private TextView headDeclareText;
    private CardView categoryExpandableCard;
    private List<MeasurementUnit> measurementUnits;
    private MapView pickupMapView;
    private LinearLayout cardButtonsLayout;
    private TextView priceValueText;
    private CardView productExpandableCard;
    private TextView fromDateText;
    private List<MeasurementUnit> selectedMeasurementUnits;
    private TextView pickupAddressText;
    private LinearLayout cardOptionsLayout;
    private TextView additionalValueText;
    private CardView orderDetailExpandableCard;
    private TextView fromMonthText;
    private String promoPrice;
    private List<VehicleType> vehicleTypes;
    private LinearLayout amountLayout;
    private TextView destinationValueText;
    private CardView vehicleExpandableCard;
    private TextView fromTimeText;
    private List<ChargCities> chargeCities;
    private LinearLayout vehicleLayout;
    private TextView vatValueText;
    private CardView skipScanCard;
    private TextView toDateText;
    private List<Gateway> gateways;
    private Location pickupLocation;
    private LinearLayout quoteLayout;
    private TextView declareValueText;
    private TextView pickupExpandableText;
    private TextView toMonthText;
    private List<BID> bids;
    private Location receiverLocation;
    private LinearLayout selectedItemPriceLayout;
    private TextView additionalHeadText;
    private TextView deliverExpandableText;
    private TextView toTimeText;
    private Customer customer;
    private Location bidLocation;
    private TextView cardText;
    private TextView destinationHeadText;
    private TextView scanExpandableText;
    private DateFormat dateFormat;
    private List<SpecialPrices> specialPrices;
    private TextView cashText;
    private TextView insuranceHeadText;
    private TextView categoryExpandableText;
    private DateFormat dateOnlyFormat;
    private TextView orderItemSubtotalText;
    private TextView eldenoText;
    private TextView additionalAmountText;
    private TextView productExpandableText;
    private DateFormat dayMonthFormat;
    private TextView couponItemSubtotalText;
    private TextView paypalText;
    private TextView destinationAmountText;
    private TextView orderDetailExpandableText;
    private DateFormat timeFormat;
    private TextView itemCountText;
    private TextView pickupOrderText;
    private CardView eldenoCard;
    private TextView insuranceAmountText;
    private TextView vehicleExpandableText;
    private SwitchCompat merchantAddressSwitch;
    private TextView itemAmountText;
    private LinearLayout categoriesLayout;
    private CardView eldenoInnerCard;
    private TextView cashLabelText;
    private LinearLayout fromDateLayout;
    private TextView deliverAddressText;
    private LinearLayout brandLayout;
    private CardView paypalCard;
    private TextView creditCardLabelText;
    private LinearLayout toDateLayout;
    private LinearLayout timeSlotsLayout;
    private TextView orderIdText;
    private LinearLayout productLayout;
    private CardView paypalInnerCard;
    private TextView prepaidLabelText;
    private LinearLayout otherAddressLayout;
    private LinearLayout receiverTimeLayout;
    private ImageView addBookButton;
    private LinearLayout mainItemsLayout;
    private TextView dateTimeText;
    private CardView cardRegisteredCard;
    private ImageView cashRadio;
    private LinearLayout bidDetailsLayout;
    private AutoCompleteTextView customerSearch;
    private Spinner bookSpinner;
    private LinearLayout mapLayout;
    private TextView dateText;
    private CardView cardInnerCard;
    private ImageView creditCardRadio;
    private TextView bidAddressText;
    private List<CouponBook> couponBooks;
    private LinearLayout pickupLayout;
    private TextView deliveryFromTimeText;
    private CardView cashCard;
    private ImageView prepaidRadio;
    private TextView merchantAddressNoteText;
    private RecyclerView bookList;
    private LinearLayout pickMapLayout;
    private TextView deliveryToTimeText;
    private CardView cashInnerCard;
    private TextView selectedProductInfoText;
    private CouponBookAdapter couponBooksAdapter;
    private LinearLayout codAmountLayout;
    private TextView vehicleText;
    private CardView mobilePhoneCard;
    private TextView emptyBooksText;
    private LinearLayout pickupDateTimeLayout;
    private TextView pickupDateText;
    private CardView chargeCityCard;
    private CardView submitCard;
    private LinearLayout dateLayout;
    private TextView pickupFromText;
    private CardView paymentsCard;
    private LinearLayout driverBidsLayout;
    private LinearLayout timeLayout;
    private TextView pickupToText;
    private CardView quoteCard;
    private ImageView scanIcon;
    private LinearLayout zonesLayout;
    private Spinner categorySpinner;
    private LinearLayout customerDetailsLayout;
    private ImageView pickupDateIcon;
    private CardView cardAmountCard;
    private TextView scanText;
    private LinearLayout orderItemsDetailsLayout;
    private Spinner productSpinner;
    private LinearLayout priceQuoteLayout;
    private ImageView pickupFromIcon;
    private CardView receivedAmountCard;
    private EditText scanDataEdit;
    private RecyclerView bidsRecycler;
    private Spinner brandSpinner;
    private TextView detailLabel;
    private ImageView pickupToIcon;
    private CardView deliveryDateExpandableCard;
    private EditText pickupNumberEdit;
    private Spinner weightSpinner;
    private TextView unitPriceText;
    private TextView receiverDateText;
    private TextView deliveryExpandableText;
    private EditText deliveryNumberEdit;
    private Spinner vehicleSpinner;
    private TextView unitPriceWithVatText;
    private TextView recFromText;
    private TextInputLayout receivedTil;
    private EditText postCodeEdit;
    private ToggleSwitch deliveryToggle;
    private Spinner chargeCitySpinner;
    private TextView addPriceText;
    private TextView recToText;
    private TextInputLayout cardAmountTil;
    private CardView scanDataCard;
    private ToggleSwitch shippingToggle;
    private Spinner paymentSpinner;
    private TextView destinationPriceText;
    private ImageView calendarIcon;
    private EditText cardAmountEt;
    private LinearLayout mlKitLayout;
    private CardView zonesCard;
    private ProductSpinnerAdapter productSpinnerAdapter;
    private NestedScrollView scrollView;
    private ImageView fromTimeIcon;
    private EditText receivedAmountEt;
    private LinearLayout deliveryAddressLayout;
    private CardView zonePricesCard;
    private BrandAdapter brandSpinnerAdapter;

    @Override
    protected void initViews(View bv, Bundle savedInstanceState) {
        getActivity().setTitle("");
        // Matches what the delivery toggle's position 0 sets, so the form starts in that mode
        // before the user touches the toggle.
        isP2p = 1;
        // Gate for the cover flow scroll listener. It only becomes true once a category is tapped.
        categoryChosen = false;
        // SimpleDateFormat is not thread-safe. These instances should only be used on the main
        // thread. Patterns come from string resources and use the default locale.
        dateFormat = new SimpleDateFormat(getString(R.string.normalDateFormat));
        dateOnlyFormat = new SimpleDateFormat(getString(R.string.dateFormatdate));
        dayMonthFormat = new SimpleDateFormat(getString(R.string.dateFormat_day_month));
        timeFormat = new SimpleDateFormat(getString(R.string.timeFormat_time));

        // Created up front so later code can set coordinates on these objects without null checks.
        pickupLocation = new Location("");
        receiverLocation = new Location("");
        bidLocation = new Location("");

        timeSlots = new ArrayList<>();

        customer = PreferenceStore.getObject(CUSTOMER_PREFS, Customer.class);
        zones = getSettingsData().getZones();
        zonePrices = getSettingsData().getZonePrices();
        // The raw cast requires getPaymentMethods() to return an ArrayList. Any other List
        // implementation fails here with a ClassCastException.
        paymentMethods = ReceiptUtil.removeDuplicates((ArrayList) getSettingsData().getPaymentMethods());
        timeSlots = getSettingsData().getTimeSlots();
        addDefaultDeliverySlots();
        addDefaultPickupSlots();

        merchantAddressSwitch = (SwitchCompat) bv.findViewById(R.id.merchant_address);
        merchantAddressSwitch.setOnCheckedChangeListener(this);
        distanceLayout = (LinearLayout) bv.findViewById(R.id.ll_distance_layout);
        distanceLabelText = (TextView) bv.findViewById(R.id.txt_distance_label);
        pinsDistanceText = (TextView) bv.findViewById(R.id.txt_pins_distance);
        categorySpinner = (Spinner) bv.findViewById(R.id.sp_categary);
        productSpinner = (Spinner) bv.findViewById(R.id.sp_product);
        brandSpinner = (Spinner) bv.findViewById(R.id.sp_brand);
        vehicleSpinner = (Spinner) bv.findViewById(R.id.sp_vehicle_spinner);
        chargeCitySpinner = (Spinner) bv.findViewById(R.id.sp_charg_city);
        paymentSpinner = (Spinner) bv.findViewById(R.id.sp_payment);
        zonesSpinner = (Spinner) bv.findViewById(R.id.sp_zones);
        zonePricesSpinner = (Spinner) bv.findViewById(R.id.sp_zones_prices);
        zonesCard = (CardView) bv.findViewById(R.id.cvZones);
        zonePricesCard = (CardView) bv.findViewById(R.id.cvZonesPrices);
        paymentTermCard = (CardView) bv.findViewById(R.id.cvPaymentTerm);
        addItemButton = (ImageView) bv.findViewById(R.id.sp_add_item);
        quantityView = (QuantityView) bv.findViewById(R.id.sp_quantity);
        ordersRecycler = (RecyclerView) bv.findViewById(R.id.co_orders_list);
        noProductText = (TextView) bv.findViewById(R.id.no_product_id);
        orderItemSubtotalText = (TextView) bv.findViewById(R.id.txtOrderItemSubtotal);
        couponItemSubtotalText = (TextView) bv.findViewById(R.id.txtOrderCoupanItemSubtotal);
        itemCountText = (TextView) bv.findViewById(R.id.tvItemCount);
        itemAmountText = (TextView) bv.findViewById(R.id.tvItemAmount);
        getQuoteText = (TextView) bv.findViewById(R.id.txt_get_qoute);
        cashImage = (ImageView) bv.findViewById(R.id.image_cash);
        cardImage = (ImageView) bv.findViewById(R.id.image_card);

        deliveryToggle = (ToggleSwitch) bv.findViewById(R.id.toggle_delivery);
        // Position 0 sets isP2p to 1 and hides the receiver availability section. Position 1 sets
        // it to 0 and shows that section. Which time picker goes with it depends on the company's
        // time-slot flag. Callbacks with isChecked false are ignored. Both real changes refresh
        // the quote, because the mode feeds into the price.
        deliveryToggle.setOnToggleSwitchChangeListener(
                new BaseToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggleSwitchChangeListener(int pos, boolean isChecked) {
                        if (pos == 0 && isChecked) {
                            isP2p = 1;
                            if (company != null && company.getIsTimeSlots() == 1) {
                                receiverAvailabilityLayout.setVisibility(View.GONE);
                                timeSlotsLayout.setVisibility(View.GONE);
                            } else {
                                receiverAvailabilityLayout.setVisibility(View.GONE);
                                receiverTimeLayout.setVisibility(View.GONE);
                            }
                            updateQuote();
                        } else if (pos == 1 && isChecked) {
                            isP2p = 0;
                            if (company != null && company.getIsTimeSlots() == 1) {
                                receiverAvailabilityLayout.setVisibility(View.VISIBLE);
                                timeSlotsLayout.setVisibility(View.VISIBLE);
                            } else {
                                receiverAvailabilityLayout.setVisibility(View.VISIBLE);
                                receiverTimeLayout.setVisibility(View.VISIBLE);
                            }
                            updateQuote();
                        }
                    }
                });

        //Shipping ToogleSwitch
        shippingToggle = (ToggleSwitch) bv.findViewById(R.id.toggle_shipping);
        // Position 1 matches payee "R" in the listener below. It is set before the listener is
        // attached, so this initial selection triggers no quote update.
        shippingToggle.setCheckedTogglePosition(1);
        shippingToggle.setOnToggleSwitchChangeListener(
                new BaseToggleSwitch.OnToggleSwitchChangeListener() {
                    @Override
                    public void onToggleSwitchChangeListener(int pos, boolean isChecked) {
                        // Only checked events change payee; "S" and "R" are the only values this
                        // listener writes.
                        if (pos == 0 && isChecked) {
                            payee = "S";
                            updateQuote();
                        } else if (pos == 1 && isChecked) {
                            payee = "R";
                            updateQuote();
                        }
                    }
                });

        merchantAddressNoteText = (TextView) bv.findViewById(R.id.txt_merchant_address_note);
        selectedProductInfoText = (TextView) bv.findViewById(R.id.selected_product_info);
        bidDetailsLayout = (LinearLayout) bv.findViewById(R.id.ll_bid_details);
        selectedItemPriceLayout = (LinearLayout) bv.findViewById(R.id.ll_selected_item_price);
        otherAddressLayout = (LinearLayout) bv.findViewById(R.id.ll_other_address);
        otherAddressLayout.setVisibility(View.GONE);
        customerDetailsLayout = (LinearLayout) bv.findViewById(R.id.ll_customer_details);
        orderItemsDetailsLayout = (LinearLayout) bv.findViewById(R.id.ll_order_items_details);
        fromDateLayout = (LinearLayout) bv.findViewById(R.id.ll_from_date);
        fromDateLayout.setOnClickListener(this);

        fromDateText = (TextView) bv.findViewById(R.id.txt_from_date);
        fromMonthText = (TextView) bv.findViewById(R.id.txt_from_month);
        fromTimeText = (TextView) bv.findViewById(R.id.txt_from_time);
        fromTimeText.setOnClickListener(this);

        toDateLayout = (LinearLayout) bv.findViewById(R.id.ll_to_date);
        toDateLayout.setOnClickListener(this);

        toDateText = (TextView) bv.findViewById(R.id.txt_to_date);
        toMonthText = (TextView) bv.findViewById(R.id.txt_to_month);
        toTimeText = (TextView) bv.findViewById(R.id.txt_to_time);
        toTimeText.setOnClickListener(this);

        cashLabelText = (TextView) bv.findViewById(R.id.txt_cash_label);
        creditCardLabelText = (TextView) bv.findViewById(R.id.txt_credit_card);
        prepaidLabelText = (TextView) bv.findViewById(R.id.txt_prepaid);
        cashRadio = (ImageView) bv.findViewById(R.id.img_radio_cash);
        cashRadio.setOnClickListener(this);
        creditCardRadio = (ImageView) bv.findViewById(R.id.img_radio_credit_card);
        creditCardRadio.setOnClickListener(this);
        prepaidRadio = (ImageView) bv.findViewById(R.id.img_radio_prepaid);
        prepaidRadio.setOnClickListener(this);
        bidAddressText = (TextView) bv.findViewById(R.id.tvBidAddress);

        barcodeScanCard = (CardView) bv.findViewById(R.id.cvBarCodeScan);
        barcodeScanCard.setOnClickListener(this);
        barcodeEdit = (EditText) bv.findViewById(R.id.ed_barcode);
        countryCodePicker = (CountryCodePicker) bv.findViewById(R.id.ccp_loadFullNumber);
        // Without a company country, the picker falls back to a fixed dialling code.
        if (company.getCo_country() != null) {
            countryCodePicker.setCountryForNameCode(company.getCo_country().getIsoalpha2());
        } else {
            countryCodePicker.setCountryForPhoneCode(971);
        }
        customerSearch = (AutoCompleteTextView) bv.findViewById(R.id.deliver_mobile_no);
        // The callback clears and closes the search box first, then copies the chosen customer
        // into the receiver fields. Those setText calls also fire this fragment's TextWatcher.
        // receiverNameEdit and receiverMobileEdit are assigned further down this method. That
        // works only because a selection always arrives after setup.
        final CustomerInfoAdapter adapter = new CustomerInfoAdapter(getActivity(), getSettingsData(), company, new CustomerSelectionListener() {
            @Override
            public void onCustomerSelected(Customer model) {
                customerSearch.dismissDropDown();
                customerSearch.clearListSelection();
                customerSearch.setText("");
                KeyboardUtils.hideKeyboard(getActivity(), customerSearch);
                customer = model;
                receiverNameEdit.setText(customer.getName());
                receiverMobileEdit.setText(customer.getMobileNumber());
                customerDetailsLayout.setVisibility(View.VISIBLE);
                fillSelectedAddress();
            }

            @Override
            public void onSelectionCleared() {
            }
        });
        customerSearch.setAdapter(adapter);

        receiverMobileEdit = (EditText) bv.findViewById(R.id.deliver_mobile);
        receiverMobileEdit.addTextChangedListener(this);
        // The second parameter holds the IME action id, compared against EditorInfo constants.
        // event is null for plain IME actions, hence the null checks. && binds tighter than ||, so
        // the three event tests form one alternative: a hardware Enter key-down.
        receiverMobileEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH ||
                        keyCode == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Shift+Enter is not consumed and falls through to the default handling.
                    if (event == null || !event.isShiftPressed()) {
                        // the user is done typing.
                        if (receiverNameEdit.getText().toString().isEmpty()) {
                            // This toast is only a hint. onReceiverInfoEntered still runs with an
                            // empty name.
                            Toast.makeText(getActivity(), "Please enter 'Receiver name'.", Toast.LENGTH_LONG).show();
                        }
                        onReceiverInfoEntered();
                        return true; // consume.
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        pickupNumberEdit = (EditText) bv.findViewById(R.id.edPickupNumber);
        deliveryNumberEdit = (EditText) bv.findViewById(R.id.edDeliveryNumber);
        postCodeEdit = (EditText) bv.findViewById(R.id.edPostCode);

        receiverNameEdit = (EditText) bv.findViewById(R.id.edName);
        receiverNameEdit.addTextChangedListener(this);
        // Mirror of the mobile number handler. Here the hint is about an empty mobile number, and
        // onReceiverInfoEntered still runs.
        receiverNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH ||
                        keyCode == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event == null || !event.isShiftPressed()) {
                        // the user is done typing.
                        if (receiverMobileEdit.getText().toString().isEmpty()) {
                            // A hint only; the receiver info callback still runs with an empty
                            // mobile number.
                            Toast.makeText(getActivity(), "Please enter 'Receiver mobile number'.", Toast.LENGTH_LONG).show();
                        }
                        onReceiverInfoEntered();
                        return true; // consume.
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        deliverAddressText = (TextView) bv.findViewById(R.id.tvDeliverAddress);
        // The same TextWatcher is attached to several fields: receiver name and mobile, deliver
        // address, date, and the delivery time texts. Its callbacks do not say which view changed.
        deliverAddressText.addTextChangedListener(this);
        pickupAddressText = (TextView) bv.findViewById(R.id.tvPickupAddress);

        bookSpinner = (Spinner) bv.findViewById(R.id.sp_books);
        addBookButton = (ImageView) bv.findViewById(R.id.btn_add_book);

        bookList = (RecyclerView) bv.findViewById(R.id.co_books_list);
        emptyBooksText = (TextView) bv.findViewById(R.id.empty_books);
        orderIdText = (TextView) bv.findViewById(R.id.orderId);
        submitCard = (CardView) bv.findViewById(R.id.cvSubmit);

        homeLocationCard = (CardView) bv.findViewById(R.id.cvHomeLocation);
        homeLocationCard.setOnClickListener(this);
        workLocationCard = (CardView) bv.findViewById(R.id.cvWorkLocation);
        workLocationCard.setOnClickListener(this);
        currentLocationCard = (CardView) bv.findViewById(R.id.cvCurrentLocation);
        currentLocationCard.setOnClickListener(this);
        changeLocationCard = (CardView) bv.findViewById(R.id.cvChangeLocation);
        changeLocationCard.setOnClickListener(this);
        // The change-location cards start hidden; both the delivery and pickup cards begin that
        // way.
        changeLocationCard.setVisibility(View.GONE);

        pickupOrderText = (TextView) bv.findViewById(R.id.tvPickupOrder);
        codAmountText = (TextView) bv.findViewById(R.id.tvCodeAmount);

        codEdit = (EditText) bv.findViewById(R.id.edCOD);
        declareAmountEdit = (EditText) bv.findViewById(R.id.ed_declare_amount);

        declareAmountLayout = (LinearLayout) bv.findViewById(R.id.ll_declare_Amount);
        pickupPayeeLayout = (LinearLayout) bv.findViewById(R.id.ll_pickup_payee);

        pickupHomeLocationCard = (CardView) bv.findViewById(R.id.cvPHomeLocation);
        pickupHomeLocationCard.setOnClickListener(this);
        pickupWorkLocationCard = (CardView) bv.findViewById(R.id.cvPWorkLocation);
        pickupWorkLocationCard.setOnClickListener(this);
        pickupCurrentLocationCard = (CardView) bv.findViewById(R.id.cvPCurrentLocation);
        pickupCurrentLocationCard.setOnClickListener(this);
        pickupDateExpandCard = (CardView) bv.findViewById(R.id.cvPickupDateExpand);
        pickupDateExpandCard.setOnClickListener(this);
        pickupDateLayout = (LinearLayout) bv.findViewById(R.id.ll_pickup_date);
        pickupAddressDetailsLayout = (LinearLayout) bv.findViewById(R.id.pickup_address_details);
        pickupChangeLocationCard = (CardView) bv.findViewById(R.id.cvPChangeLocation);
        pickupChangeLocationCard.setOnClickListener(this);
        pickupChangeLocationCard.setVisibility(View.GONE);

        scrollView = (NestedScrollView) bv.findViewById(R.id.sv_product);
        receiverAvailabilityLayout = (LinearLayout) bv.findViewById(R.id.ll_receiver_availability);
        categoriesLayout = (LinearLayout) bv.findViewById(R.id.ll_categories);
        brandLayout = (LinearLayout) bv.findViewById(R.id.ll_brand);
        productLayout = (LinearLayout) bv.findViewById(R.id.ll_product);
        mainItemsLayout = (LinearLayout) bv.findViewById(R.id.ll_main_items);
        deliveryAddressLayout = (LinearLayout) bv.findViewById(R.id.ll_delivery_address);
        pickupLayout = (LinearLayout) bv.findViewById(R.id.ll_pickup);
        codAmountLayout = (LinearLayout) bv.findViewById(R.id.ll_codAmount);
        vehicleLayout = (LinearLayout) bv.findViewById(R.id.ll_vehicle);

        quoteLayout = (LinearLayout) bv.findViewById(R.id.ll_qoute);

        dateLayout = (LinearLayout) bv.findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(this);

        timeLayout = (LinearLayout) bv.findViewById(R.id.ll_time);
        pickupDateTimeLayout = (LinearLayout) bv.findViewById(R.id.pickup_datetime_layout);
        deliverySectionLayout = (LinearLayout) bv.findViewById(R.id.delivery_section);

        dateTimeText = (TextView) bv.findViewById(R.id.tvDateTime);
        vehicleText = (TextView) bv.findViewById(R.id.tvVehicle);

        dateText = (TextView) bv.findViewById(R.id.tvDate);
        dateText.addTextChangedListener(this);

        deliveryFromTimeText = (TextView) bv.findViewById(R.id.tvFromTime);
        deliveryFromTimeText.setOnClickListener(this);
        deliveryFromTimeText.addTextChangedListener(this);
        deliveryToTimeText = (TextView) bv.findViewById(R.id.tvToTime);
        deliveryToTimeText.setOnClickListener(this);
        deliveryToTimeText.addTextChangedListener(this);

        pickupDateText = (TextView) bv.findViewById(R.id.txt_p_date);
        pickupFromText = (TextView) bv.findViewById(R.id.txt_p_from);
        pickupToText = (TextView) bv.findViewById(R.id.txt_p_to);
        pickupDateIcon = (ImageView) bv.findViewById(R.id.img_p_date);
        pickupFromIcon = (ImageView) bv.findViewById(R.id.img_p_from);
        pickupToIcon = (ImageView) bv.findViewById(R.id.img_p_to);
        receiverDateText = (TextView) bv.findViewById(R.id.txt_receiver_date);
        recFromText = (TextView) bv.findViewById(R.id.txt_rec_from);
        recToText = (TextView) bv.findViewById(R.id.txt_rec_to);
        calendarIcon = (ImageView) bv.findViewById(R.id.icon_calender);
        fromTimeIcon = (ImageView) bv.findViewById(R.id.icon_from_time);
        toTimeIcon = (ImageView) bv.findViewById(R.id.icon_to_time);
        mapLayout = (LinearLayout) bv.findViewById(R.id.ll_map);
        mapLayout.setVisibility(View.GONE);
        pickMapLayout = (LinearLayout) bv.findViewById(R.id.ll_pick_map);
        pickMapLayout.setVisibility(View.GONE);
        cardButtonsLayout = (LinearLayout) bv.findViewById(R.id.ll_card_buttons);

        cardText = (TextView) bv.findViewById(R.id.txt_card);
        cashText = (TextView) bv.findViewById(R.id.txt_cash);
        paypalText = (TextView) bv.findViewById(R.id.txt_paypal);
        eldenoText = (TextView) bv.findViewById(R.id.txt_eldeno);

        receiverDateLayout = (LinearLayout) bv.findViewById(R.id.cvRecDate);
        receiverDateLayout.setOnClickListener(this);
        receiverFromTimeLayout = (LinearLayout) bv.findViewById(R.id.cvRecFromTime);
        receiverFromTimeLayout.setOnClickListener(this);
        receiverToTimeLayout = (LinearLayout) bv.findViewById(R.id.cvRecToTime);
        receiverToTimeLayout.setOnClickListener(this);
        recDateText = (TextView) bv.findViewById(R.id.txt_rec_date);
        receiverFromTimeText = (TextView) bv.findViewById(R.id.receiver_FromTime);
        receiverToTimeText = (TextView) bv.findViewById(R.id.receiver_ToTime);

        cardRegisteredCard = (CardView) bv.findViewById(R.id.cvCardRegistered);
        cardRegisteredCard.setOnClickListener(this);
        cardInnerCard = (CardView) bv.findViewById(R.id.cvCardInner);
        cashCard = (CardView) bv.findViewById(R.id.cvCash);
        cashCard.setOnClickListener(this);
        cashInnerCard = (CardView) bv.findViewById(R.id.cvCashInner);
        eldenoCard = (CardView) bv.findViewById(R.id.cvEldeno);
        eldenoCard.setOnClickListener(this);
        eldenoInnerCard = (CardView) bv.findViewById(R.id.cvTabsInner);
        paypalCard = (CardView) bv.findViewById(R.id.cvPaypal);
        paypalCard.setOnClickListener(this);
        paypalInnerCard = (CardView) bv.findViewById(R.id.cvPalInner);
        mobilePhoneCard = (CardView) bv.findViewById(R.id.cvMobilePhone);
        chargeCityCard = (CardView) bv.findViewById(R.id.cvChargeCity);
        paymentsCard = (CardView) bv.findViewById(R.id.cvPayments);

        quoteCard = (CardView) bv.findViewById(R.id.cvQuote);
        quoteCard.setOnClickListener(this);

        creditCardLayout = (LinearLayout) bv.findViewById(R.id.ll_CCard);
        cardOptionsLayout = (LinearLayout) bv.findViewById(R.id.card_options);
        amountLayout = (LinearLayout) bv.findViewById(R.id.ll_amount);
        amountLayout.setVisibility(View.GONE);
        receivedAmountCard = (CardView) bv.findViewById(R.id.cvReceivedAmount);
        cardAmountCard = (CardView) bv.findViewById(R.id.cvCardAmount);

        deliveryDateExpandableCard = (CardView) bv.findViewById(R.id.cvDeliveryDateExpandable);
        deliveryDateExpandableCard.setOnClickListener(this);
        deliveryExpandableText = (TextView) bv.findViewById(R.id.txt_delivery_expandable);
        receivedTil = (TextInputLayout) bv.findViewById(R.id.til_received_amount);
        cardAmountTil = (TextInputLayout) bv.findViewById(R.id.til_card_amount);
        cardAmountEt = (EditText) bv.findViewById(R.id.et_card_amount);
        receivedAmountEt = (EditText) bv.findViewById(R.id.et_received_amount);

        couponBooks = getSettingsData().getCouponBooks();
        couponBooksAdapter = new CouponBookAdapter(getActivity(), couponBooks);
        bookSpinner.setAdapter(couponBooksAdapter);

        weightCard = (CardView) bv.findViewById(R.id.cvWeight);

        // Nested scrolling is turned off on each list so the lists don't scroll independently of
        // the surrounding form.
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersRecycler.setNestedScrollingEnabled(false);
        bids = new ArrayList<>();

        categoryRecycler = (RecyclerView) bv.findViewById(R.id.rv_category_list);
        brandRecycler = (RecyclerView) bv.findViewById(R.id.rv_brand_list);
        productRecycler = (RecyclerView) bv.findViewById(R.id.rv_product_list);
        bidsRecycler = (RecyclerView) bv.findViewById(R.id.bids_list);
        vehicleRecycler = (RecyclerView) bv.findViewById(R.id.rv_vehicle_list);
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setNestedScrollingEnabled(false);
        brandRecycler.setHasFixedSize(true);
        brandRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        brandRecycler.setNestedScrollingEnabled(false);
        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps up to 20 off-screen rows bound instead of rebinding them on scroll back.
        productRecycler.setItemViewCacheSize(20);
        productRecycler.setNestedScrollingEnabled(false);
        bidsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bidsRecycler.setItemViewCacheSize(20);
        bidsRecycler.setNestedScrollingEnabled(false);
        vehicleRecycler.setHasFixedSize(true);
        vehicleRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        vehicleRecycler.setNestedScrollingEnabled(false);

        addItemButton.setOnClickListener(this);
        addBookButton.setOnClickListener(this);
        submitCard.setOnClickListener(this);
        driverBidsLayout = (LinearLayout) bv.findViewById(R.id.ll_driver_bids);
        zonesLayout = (LinearLayout) bv.findViewById(R.id.ll_zones_layout);
        priceQuoteLayout = (LinearLayout) bv.findViewById(R.id.ll_price_quote);
        detailLabel = (TextView) bv.findViewById(R.id.txt_detail);
        unitPriceText = (TextView) bv.findViewById(R.id.txt_unit_price);
        unitPriceWithVatText = (TextView) bv.findViewById(R.id.txt_unit_price_wVat);
        addPriceText = (TextView) bv.findViewById(R.id.txt_add_price);
        destinationPriceText = (TextView) bv.findViewById(R.id.txt_destination_price);
        specialPrices = new ArrayList<>();
        measurementUnits = new ArrayList<>();
        selectedMeasurementUnits = new ArrayList<>();
        // Starts empty; addGatewaysToList below is the step that runs before the gateway adapter
        // is built from this list.
        gateways = new ArrayList<>();

        // categories is read straight after this by the cover flow adapter, its size checks, and
        // the category adapter. This call must stay ahead of them.
        loadCategories();
        brands = getSettingsData().getBrands();
        products = getSettingsData().getProducts();
        vehicleTypes = getSettingsData().getVehicleTypes();
        chargeCities = getSettingsData().getChargeCities();

        // Both calls run before the gateway and city adapters are built from gateways and
        // chargeCities.
        addGatewaysToList();
        addDefaultCity();

        // Square and Paystack are only initialised when there is a company and a gateway with that
        // configured name exists. The names are the constants declared at the top.
        if (company != null) {
            if (hasGateway(SQUARE_CONFIG)) {
                initSquare();
            }
            if (hasGateway(PAYSTACK_CONFIG)) {
                initPaystack();
            }
        }

        coverFlow = (FeatureCoverFlow) bv.findViewById(R.id.cf_category);
        coverFlowAdapter = new CategoryCoverFlowAdapter(getActivity(), categories, company);
        coverFlow.setAdapter(coverFlowAdapter);
        // With more than one category, the second one (index 1) starts selected. With exactly one,
        // index 0 is selected. With an empty list, size() - 1 passes -1.
        if (categories.size() > 1) {
            coverFlow.setSeletedItemPosition(1);
        } else {
            coverFlow.setSeletedItemPosition(categories.size() - 1);
        }

        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // First reset the border of every child the cover flow currently holds to grey,
                // then highlight the tapped one. Each child's layout must contain cvBorder, or the
                // CardView lookup returns null.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CardView cv = (CardView) parent.getChildAt(i).findViewById(R.id.cvBorder);
                    cv.setCardBackgroundColor(getResources().getColor(R.color.bg_grey));
                }

                CardView cv = (CardView) view.findViewById(R.id.cvBorder);
                applyPrimaryCardColor(cv);
                categoryChosen = true;
                // the cover flow repeats its items; map the position back into the list
                if (position == categories.size()) {
                    position = position - categories.size();
                } else if (position > categories.size()) {
                    // Positions past the first repeat are clamped to the last category, not
                    // wrapped. With 4 categories, position 6 becomes 3.
                    position = categories.size() - 1;
                }
                // Earlier details are cleared before brands for the new category are loaded.
                hideDetailsAndClear(true);
                // With a single category, index 0 is always loaded. The cover flow can report any
                // position for the repeats of that one item.
                if (categories.size() == 1) {
                    loadBrands(0);
                } else {
                    loadBrands(position);
                }
            }
        });

        // The scroll listener and the S call are only set up when there is at least one category.
        if (categories.size() > 0) {
            coverFlow.S(categories.size());
            coverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
                @Override
                public void onScrolledToPosition(int i) {
                    // Scroll events are ignored until a category has been tapped, because
                    // categoryChosen starts false in initViews. This keeps the initial selection
                    // set above from loading brands. A position equal to the list size maps to 0;
                    // larger positions are passed to loadBrands unchanged.
                    if (categoryChosen) {
                        if (i == categories.size())
                            i = i - categories.size();
                        resetQuoteView(true);
                        loadBrands(i);
                    }
                }

                @Override
                public void onScrolling() {
                }
            });
        }

        gatewayAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
        paymentSpinner.setAdapter(gatewayAdapter);
        paymentSpinner.setOnItemSelectedListener(gatewaySpinnerListener);

        cityAdapter = new CityAdapter(getActivity(), chargeCities, company);
        chargeCitySpinner.setAdapter(cityAdapter);
        chargeCitySpinner.setOnItemSelectedListener(chargeCitySpinnerListener);
        // With at most one charge city there is nothing to choose, so the card is hidden.
        if (chargeCities.size() <= 1) {
            chargeCityCard.setVisibility(View.GONE);
        }

        vehicleSpinnerAdapter = new VehicleTypeAdapter2(getActivity(), vehicleTypes, company);
        vehicleSpinner.setAdapter(vehicleSpinnerAdapter);

        categoryAdapter = new CategoryAdapter(getActivity(), categories, company, this);
        categoryRecycler.setAdapter(categoryAdapter);

        brandListAdapter = new BrandListAdapter(brands, this);
        brandRecycler.setAdapter(brandListAdapter);
        // distanceKm is converted to text at this moment. With the starting value 0 the adapter
        // receives "0".
        productAdapter = new PickupProductAdapter(getActivity(), getActivity(), products, this, this, company, languageLabels, true, String.valueOf(distanceKm));
        // The dialog is built from the same products list as the product adapter.
        itemPickerDialog = new ItemPickerDialog(getActivity(), products, company, this);
        productRecycler.setAdapter(productAdapter);

        vehicleAdapter = new VehicleTypeAdapter(getActivity(), vehicleTypes, company, languageLabels, this);
        vehicleRecycler.setAdapter(vehicleAdapter);

        brandSpinnerAdapter = new BrandAdapter(getActivity(), brands);
        brandSpinner.setAdapter(brandSpinnerAdapter);

        productSpinnerAdapter = new ProductSpinnerAdapter(getActivity(), products);
        productSpinner.setAdapter(productSpinnerAdapter);

        zoneAdapter = new DeliveryZoneAdapter(getActivity(), zones, company);
        zonesSpinner.setAdapter(zoneAdapter);
        zonesSpinner.setOnItemSelectedListener(zoneSpinnerListener);

        scanIcon = (ImageView) bv.findViewById(R.id.scan_icon);
        scanIcon.setOnClickListener(this);
        scanText = (TextView) bv.findViewById(R.id.txt_scan);

        scanDataCard = (CardView) bv.findViewById(R.id.cvScanDataHolder);
        scanDataEdit = (EditText) bv.findViewById(R.id.et_scan_data);
        mlKitLayout = (LinearLayout) bv.findViewById(R.id.ml_section);
        notesLayout = (LinearLayout) bv.findViewById(R.id.cvNotes);
        notesEdit = (EditText) bv.findViewById(R.id.et_notes);

        headPriceText = (TextView) bv.findViewById(R.id.txt_head_price);
        headAdditionalText = (TextView) bv.findViewById(R.id.txt_head_additional);
        headDestinationText = (TextView) bv.findViewById(R.id.txt_head_destination);
        headVatText = (TextView) bv.findViewById(R.id.txt_head_vat);
        headDeclareText = (TextView) bv.findViewById(R.id.txt_head_declare);
        priceValueText = (TextView) bv.findViewById(R.id.txt_value_price);
        additionalValueText = (TextView) bv.findViewById(R.id.txt_value_additional);
        destinationValueText = (TextView) bv.findViewById(R.id.txt_vale_destination);
        vatValueText = (TextView) bv.findViewById(R.id.txt_value_vat);
        declareValueText = (TextView) bv.findViewById(R.id.txt_declare_val);

        additionalHeadText = (TextView) bv.findViewById(R.id.tv_add_head);
        destinationHeadText = (TextView) bv.findViewById(R.id.tv_dest_head);
        insuranceHeadText = (TextView) bv.findViewById(R.id.tv_insu_head);
        additionalAmountText = (TextView) bv.findViewById(R.id.txt_additional_value);
        destinationAmountText = (TextView) bv.findViewById(R.id.txt_destination_value);
        insuranceAmountText = (TextView) bv.findViewById(R.id.txt_insu_value);

        // The item, brand and product sections stay hidden until a category or product selection
        // shows them.
        mainItemsLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        productLayout.setVisibility(View.GONE);

        pickupExpandableCard = (CardView) bv.findViewById(R.id.cvPickupExpandable);
        pickupExpandableCard.setOnClickListener(this);
        deliverExpandableCard = (CardView) bv.findViewById(R.id.cvDeliverExpandable);
        deliverExpandableCard.setOnClickListener(this);
        pickupExpandableText = (TextView) bv.findViewById(R.id.txt_pickup_expandable);
        deliverExpandableText = (TextView) bv.findViewById(R.id.txt_deliver_expandable);

        objectScanLayout = (LinearLayout) bv.findViewById(R.id.ll_object_scan);
        objectScanLayout.setOnClickListener(this);
        barcodeScanLayout = (LinearLayout) bv.findViewById(R.id.ll_barcode_scan);
        barcodeScanLayout.setOnClickListener(this);
        objectScanIcon = (ImageView) bv.findViewById(R.id.object_scan_icon);
        barcodeScanIcon = (ImageView) bv.findViewById(R.id.barcode_scan_icon);
        scanSectionLayout = (LinearLayout) bv.findViewById(R.id.ll_scan_section);
        scanExpandableText = (TextView) bv.findViewById(R.id.txt_scan_expandable);
        objectScanText = (TextView) bv.findViewById(R.id.txt_object_scan);
        barcodeScanText = (TextView) bv.findViewById(R.id.txt_barcode_scan);
        scanExpandableCard = (CardView) bv.findViewById(R.id.cvScanExpandable);
        scanExpandableCard.setOnClickListener(this);

        categoryExpandableText = (TextView) bv.findViewById(R.id.txt_category_expandable);
        categoryExpandableCard = (CardView) bv.findViewById(R.id.cvCategoryExpandable);
        categoryExpandableCard.setOnClickListener(this);
        productExpandableText = (TextView) bv.findViewById(R.id.txt_product_expandable);
        productExpandableCard = (CardView) bv.findViewById(R.id.cvProductExpandable);
        productExpandableCard.setOnClickListener(this);
        orderDetailLayout = (LinearLayout) bv.findViewById(R.id.ll_orderdetail);
        orderDetailExpandableText = (TextView) bv.findViewById(R.id.txt_OrderDetail_expandable);
        orderDetailExpandableCard = (CardView) bv.findViewById(R.id.cvOrderDetailExpandable);
        orderDetailExpandableCard.setOnClickListener(this);
        vehicleExpandableText = (TextView) bv.findViewById(R.id.txt_vehicle_expandable);
        vehicleExpandableCard = (CardView) bv.findViewById(R.id.cvVehiclelExpandable);
        vehicleExpandableCard.setOnClickListener(this);

        skipScanText = (TextView) bv.findViewById(R.id.tvSkipScan);
        skipScanCard = (CardView) bv.findViewById(R.id.cvSkipScan);
        skipScanCard.setOnClickListener(this);
        bindStepViews(bv);

        // A product_id argument means the screen was opened for a specific product. Bundle.getLong
        // returns 0 for a missing promo_id, and getString returns null for a missing promo_price.
        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getLong("product_id");
            promoId = getArguments().getLong("promo_id");
            promoPrice = getArguments().getString("promo_price");
            openedFromProduct = true;
            new ProductViewTask().execute();
        } else {
            // Without a product argument, the user picks from the list, and brand and product stay
            // hidden until a category is chosen.
            loadProductsForSelection();
            brandLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
        }
        // Runs after every view above has been bound, so styling reaches all of them.
        applyViewStyles(bv);

        customerMapView = (MapView) bv.findViewById(R.id.map_view_customer);
        // MapView needs its lifecycle forwarded from the fragment, starting with onCreate and the
        // saved state. This must happen before getMapAsync.
        customerMapView.onCreate(savedInstanceState);
        pickupMapView = (MapView) bv.findViewById(R.id.map_pickup_customer);
        pickupMapView.onCreate(savedInstanceState);

        // A failure here is only logged; the rest of setup still runs.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setMapStyle returns false when the style JSON can't be parsed, and a missing raw
        // resource throws NotFoundException. Both cases are logged, and the map keeps its default
        // look. The camera only moves when either location permission is granted and
        // currentLocation is known. Otherwise the map stays at its default position.
        customerMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapFine = googleMap;
                try {
                    boolean success = mapFine.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
                    if (!success) {
                        Log.e("MapError", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("MapError", "Can't find style. Error: ", e);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (currentLocation != null) {
                        moveMapToMarker(mapFine, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), ZOOM_LEVEL, "Current Location");
                    }
                }
            }
        });

        // Same setup as the customer map, applied to the pickup map.
        pickupMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapLimited = googleMap;
                try {
                    boolean success = mapLimited.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
                    if (!success) {
                        Log.e("MapError", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("MapError", "Can't find style. Error: ", e);
                }
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (currentLocation != null) {
                        moveMapToMarker(mapLimited, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), ZOOM_LEVEL, "Current Location");
                    }
                }
            }
        });

        weightSpinner = (Spinner) bv.findViewById(R.id.sp_weight_spinner);
        initWeightViews(bv);
        initPaymentOptions();
        initDateFields();
        initScanSection();
        // Last on purpose: restoring the form state writes into views, adapters and listeners that
        // all have to exist already.
        restoreFormState();
    }
}
