package app.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BrandAdapter;
import adapters.BrandGridAdapter;
import app.adapters.CategoryAdapter;
import app.adapters.CategoryCoverFlowAdapter;
import app.adapters.CityAdapter;
import app.adapters.CouponBookAdapter;
import app.adapters.DeliverySlotAdapter;
import app.adapters.DeliveryZoneAdapter;
import app.adapters.GatewaySpinnerAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.MeasurementUnitAdapter;
import app.adapters.OrderItemsAdapter;
import app.adapters.PickupProductAdapter;
import app.adapters.ProductSpinnerAdapter;
import adapters.VehicleOptionAdapter;
import app.adapters.VehicleTypeAdapter;
import adapters.VehicleTypeSpinnerAdapter;
import app.printing.BaseLocationFragment;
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
import app.location.JourneyLocator;
import location.LocationHelper;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.GeoApiContext;
import com.hbb20.CountryCodePicker;
import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.BID;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.ChargCities;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliveryTimeSlots;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.PaymentMethods;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.TimeSlots;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.Zones;
import com.bellevan.app.models.ZonesPrices;
import com.bellevan.app.square.ChargeDialogController;

import io.realm.RealmList;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Form for building an order. The fragment itself acts as the callback for its adapters, dialogs,
 * location lookup and payment flow. It is passed wherever one of these listener types is expected.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener,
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
     * These static fields outlive any single fragment and are shared by all instances.
     */
    public static ArrayList<View> views = new ArrayList<>();
    /**
     * This field is static and shared by every instance. The constructor replaces it each time a
     * fragment is created.
     */
    public static ObjectMeasures measures = new ObjectMeasures();
    public static int selectedCategoryIndex = 0;
    public static int selectedBrandIndex = 0;

    public static String apiKey = "YOUR_CLIENT_ID";
    public static String merchantId = "";
    public static String merchantSecret = "";
    private static String environment = "sandbox";
    private static boolean isSandbox = false;
    private static boolean bidOrderPending = false;
    public static long distanceKm = 0L;

    private TextView totalText;
    private List<Category> allCategories;
    private GoogleMap customerMap;
    private String selectedTime;
    private TextView vehiclePriceText;
    private CardView pickupFromCard;
    private long categoryId;
    private List<Brand> brands;
    private MapView customerMapView;
    private CardView receiverCard;
    private TextView basePriceText;
    private CardView pickupToCard;
    private List<DeliveryTimeSlots> pickupFromSlots;
    private long brandId;
    private List<Brand> allBrands;
    private GoogleMap deliveryMap;
    private LinearLayout pickupTimeSlotsLayout;
    private TextView distanceChargeText;
    private CardView deliveryDateCard;
    private List<DeliveryTimeSlots> pickupToSlots;
    private List<MeasurementUnit> measurementUnits;
    private MapView deliveryMapView;
    private LinearLayout mainLayout;
    private TextView weightChargeText;
    private CardView deliveryFromCard;
    private TextView bidPickupDateView;
    private List<DeliveryTimeSlots> deliveryFromSlots;
    private List<MeasurementUnit> productUnits;
    private TextView mapAddressText;
    private LinearLayout zonesLayout;
    private TextView insuranceChargeText;
    private CardView deliveryToCard;
    private TextView bidDeliverDateView;
    private List<DeliveryTimeSlots> deliveryToSlots;
    private String productName;
    private List<VehicleType> vehicleTypes;
    private FusedLocationProviderClient locationClient;
    private LinearLayout deliveryAddressLayout;
    private TextView additionalChargeText;
    private CardView bidCard;
    private TextView bidPickupTimeView;
    private DeliverySlotAdapter pickupFromSlotAdapter;
    private List<ChargCities> chargeCities;
    private Location currentLocation;
    private LinearLayout homeAddressLayout;
    private TextView couponDiscountText;
    private CardView submitCard;
    private TextView bidDeliverTimeView;
    private DeliverySlotAdapter pickupToSlotAdapter;
    private int productPosition;
    private List<Gateway> gateways;
    private Location lastLocation;
    private LinearLayout receiverInfoLayout;
    private TextView vatAmountText;
    private TextView pickupFromText;
    private TextView bidVehicleView;
    private DeliverySlotAdapter deliveryFromSlotAdapter;
    private List<BID> bids;
    private Location pickupLocation;
    private LinearLayout brandLayout;
    private TextView subtotalAmountText;
    private TextView pickupToText;
    private TextView bidPriceView;
    private DeliverySlotAdapter deliveryToSlotAdapter;
    private Customer customer;
    private Location deliveryLocation;
    private TextView categoryTitleText;
    private TextView grandTotalText;
    private TextView deliveryFromText;
    private DateFormat dateFormat;
    private Spinner pickupFromSpinner;
    private List<SpecialPrices> specialPrices;
    private String pickupAddress;
    private TextView productTitleText;
    private TextView paymentMethodText;
    private TextView deliveryToText;
    private DateFormat timeFormat;
    private Spinner pickupToSpinner;
    private TextView orderSubtotalText;
    private String deliveryAddress;
    private TextView brandTitleText;
    private TextView declaredValueText;
    private TextView bidAmountText;
    private DateFormat dateTimeFormat;
    private Spinner deliveryFromSpinner;
    private TextView itemCountText;
    private LatLng selectedLatLng;
    private TextView unitTitleText;
    private TextView codAmountText;
    private TextView bidStatusText;
    private DateFormat serverDateFormat;
    private Spinner deliveryToSpinner;
    private TextView itemAmountText;
    private TextView pickupAddressText;
    private CardView categoryCard;
    private TextView pickupSummaryText;
    private TextView noBidsText;
    private SwitchCompat merchantAddressSwitch;
    private LinearLayout pickupSlotsLayout;
    private TextView couponSubtotalText;
    private LinearLayout deliveryDetailsLayout;
    private String cityName;
    private CardView productCard;
    private TextView deliverySummaryText;
    private FloatingActionButton brandLeftButton;
    private LinearLayout bidDetailsLayout;
    private LinearLayout deliverySlotsLayout;
    private TextView addressText;
    private LinearLayout homeDetailsLayout;
    private String countryName;
    private CardView brandCard;
    private TextView scheduleSummaryText;
    private FloatingActionButton brandRightButton;
    private LinearLayout driverBidsLayout;
    private LinearLayout slotsContainerLayout;
    private TextView dateText;
    private LinearLayout pickupDetailsLayout;
    private String postalCode;
    private CardView unitCard;
    private TextView notesSummaryText;
    private FloatingActionButton brandMoreButton;
    private LinearLayout quoteLayout;
    private LinearLayout zonesContainerLayout;
    private ImageView addBookButton;
    private LinearLayout categoriesLayout;
    private TextView senderNameText;
    private CardView quantityCard;
    private ImageView vehicleImage;
    private FloatingActionButton productLeftButton;
    private LinearLayout regularLayout;
    private AutoCompleteTextView addressSearch;
    private Spinner booksSpinner;
    private LinearLayout timeLayout;
    private TextView senderPhoneText;
    private CardView vehicleTypeCard;
    private ImageView categoryImage;
    private FloatingActionButton productRightButton;
    private TextView quoteTitleText;
    private List<CouponBook> couponBooks;
    private LinearLayout addressLayout;
    private TextView receiverNameText;
    private CardView chargeCityCard;
    private ImageView productImage;
    private FloatingActionButton categoryLeftButton;
    private TextView quoteAmountText;
    private RecyclerView booksRecycler;
    private LinearLayout cardButtonsLayout;
    private TextView receiverPhoneText;
    private CardView gatewayCard;
    private FloatingActionButton categoryRightButton;
    private TextView quoteNoteText;
    private CouponBookAdapter booksAdapter;
    private LinearLayout onlinePaymentLayout;
    private TextView pickupDateText;
    private CardView dateCard;
    private TextView categoryLabel;
    private String pickupDate;
    private TextView booksTitleText;
    private LinearLayout actionsLayout;
    private TextView pickupTimeText;
    private CardView timeCard;
    private ChargeDialogController chargeDialogController;
    private TextView productLabel;
    private String deliveryDate;
    private CardView booksCard;
    private LinearLayout companyAmountLayout;
    private TextView deliveryDateText;
    private CardView fromTimeCard;
    private View rootView;
    private TextView brandLabel;
    private LinearLayout pickMapLayout;
    private LinearLayout cardAmountLayout;
    private TextView deliveryTimeText;
    private CardView toTimeCard;
    private ImageView backButton;
    private TextView unitLabel;
    private LinearLayout contentLayout;
    private Spinner categorySpinner;
    private LinearLayout otherDetailsLayout;
    private ImageView currentLocationIcon;
    private CardView zoneCard;
    private TextView titleText;
    private TextView quantityLabel;
    private LinearLayout customerLayout;
    private Spinner productSpinner;
    private LinearLayout receiverDetailsLayout;
    private ImageView homeIcon;
    private CardView declaredValueCard;
    private EditText notesEdit;
    private TextView vehicleLabel;
    private RecyclerView bidsRecycler;
    private Spinner brandSpinner;
    private TextView distanceText;
    private ImageView workIcon;
    private CardView codCard;
    private EditText declaredValueEdit;
    private TextView paymentLabel;
    private Spinner unitSpinner;
    private TextView durationText;
    private TextView currentAddressText;
    private TextView quantityText;
    private EditText codAmountEdit;
    private LocationHelper locationHelper;
    private Spinner vehicleSpinner;
    private TextView priceText;
    private TextView homeAddressText;
    private TextInputLayout nameInputLayout;
    private EditText couponEdit;
    private ToggleSwitch eventToggle;
    private Spinner chargeCitySpinner;
    private TextView vatText;
    private TextView workAddressText;
    private TextInputLayout phoneInputLayout;
    private CardView couponCard;
    private ToggleSwitch partyToggle;
    private Spinner paymentSpinner;
    private TextView totalPriceText;
    private ImageView currentLocationCheck;
    private EditText senderNameEdit;
    private LinearLayout cashLayout;
    private CardView zoneSpinnerCard;
    private ProductSpinnerAdapter productAdapter;
    private NestedScrollView scrollView;
    private ImageView homeCheck;
    private EditText senderPhoneEdit;
    private LinearLayout cardLayout;
    private TextView pickupHeaderText;
    private CardView deliveryZoneCard;
    private MeasurementUnitAdapter unitAdapter;
    private Typeface regularTypeface;
    private ImageView workCheck;
    private EditText receiverNameEdit;
    private LinearLayout walletLayout;
    private TextView deliveryHeaderText;
    private CardView paymentMethodCard;
    private VehicleTypeSpinnerAdapter vehicleSpinnerAdapter;
    private Typeface boldTypeface;
    private TextView currentLocationLabel;
    public Company company;
    private LinearLayout cardDetailsLayout;
    private TextView itemsHeaderText;
    private DeliveryZoneAdapter deliveryZoneAdapter;
    private VehicleOptionAdapter vehicleOptionAdapter;
    private FloatingActionButton nextButton;
    private TextView homeLabel;
    private LinearLayout cardOptionsLayout;
    private TextView vehicleHeaderText;
    private Spinner zoneSpinner;
    private CityAdapter cityAdapter;
    private TextView workLabel;
    private TextView cashLabel;
    private TextView paymentHeaderText;
    private Spinner deliveryZoneSpinner;
    private GatewaySpinnerAdapter gatewayAdapter;
    private LinearLayout currentLocationLayout;
    private TextView cardLabel;
    private TextView scheduleHeaderText;
    private ImageView scanButton;
    private LinearLayout homeLayout;
    private EditText companyAmountEdit;
    private TextView notesHeaderText;
    private QuantityView quantityView;
    private LinearLayout workLayout;
    private ImageView cashRadio;
    private TextView summaryHeaderText;
    private RecyclerView itemsRecycler;
    private LinearLayout savedAddressesLayout;
    private ImageView cardRadio;
    private TextView couponHeaderText;
    private CardView scheduleTypeCard;
    private RecyclerView brandsRecycler;
    private CardView pickupCard;
    private String receiverName;
    private LinearLayout summaryLayout;
    private TextView receiverHeaderText;
    private EditText addressSearchEdit;
    private RecyclerView categoryRecycler;
    private CardView deliveryCard;
    private String receiverPhone;
    private LinearLayout pricingLayout;
    private TextView senderHeaderText;
    private ImageView zoneCalendarIcon;
    private RecyclerView productRecycler;
    private CardView vehicleCard;
    private String receiverAddress;
    private FeatureCoverFlow coverFlow;
    private LinearLayout vehicleLayout;
    private TextView addressHeaderText;
    private ImageView slotCalendarIcon;
    private RecyclerView orderItemsRecycler;
    private CardView itemsCard;
    private TextView addressTypeText;
    private CategoryCoverFlowAdapter coverFlowAdapter;
    private LinearLayout scheduleLayout;
    private TextView zoneHeaderText;
    private CardView pickupFromSlotCard;
    private BrandAdapter brandAdapter;
    private CardView paymentCard;
    private CategoryAdapter categoryAdapter;
    private LinearLayout bidLayout;
    private TextView timeSlotHeaderText;
    private CardView pickupToSlotCard;
    private BrandGridAdapter brandGridAdapter;
    private CardView summaryCard;
    private ItemPickerDialog itemPickerDialog;
    private LinearLayout submitLayout;
    private TextView declaredValueLabel;
    private CardView deliveryFromSlotCard;
    private PickupProductAdapter pickupProductAdapter;
    private CardView notesCard;
    private EditText receiverPhoneEdit;
    private VehicleTypeAdapter vehicleTypeAdapter;
    private ImageView pickupDateIcon;
    private TextView codAmountLabel;
    private CardView deliveryToSlotCard;
    private OrderItemsAdapter orderItemsAdapter;
    private CardView scheduleCard;
    private EditText apartmentEdit;
    private CountryCodePicker countryCodePicker;
    private ImageView deliveryDateIcon;
    private TextView submitLabel;
    private CardView timeSlotsCard;
    private CardView confirmCard;
    private EditText postalCodeEdit;
    private TextView pickupDateLabel;
    private CardView slotDateCard;
    private LinearLayout mapLayout;
    private TextView vehicleNameText;
    private TextView deliveryDateLabel;
    private TextView slotDateText;
    private LinearLayout deliveryMapLayout;
    private String selectedDate;
    private TextView vehicleCapacityText;
    private CardView pickupDateCard;
    private TextView slotInfoText;
    private int measurementUnitId = 0;
    private int vehicleType = 0;
    private int quantity = 0;
    private String barcode = "";
    private double discountAmount = 0.0;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    private String subtotalText = "";
    private String discountText = "";
    private String itemCount = "";
    private int pendingItemIndex = 0;
    private double objectLength = 0.0;
    private double objectWidth = 0.0;
    private double objectHeight = 0.0;
    private double objectWeight = 0.0;
    private boolean isEditingItem = false;
    private int paymentMode = 0;
    private int gatewayType = 0;
    private double orderTotal = 0.0;
    private String token = "";
    private String cardType = "";
    private String cardNonce = "";
    private String currencyCode = "AED";
    /**
     * paidAmount and orderTotal start at zero, and currencyCode starts as "AED", until values are
     * set elsewhere.
     */
    private double paidAmount = 0.0;
    /**
     * itemQuantity starts at 1, while quantity starts at 0. The two fields are tracked separately.
     */
    private int itemQuantity = 1;
    private boolean isProcessingPayment = false;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, even when
     * posted from a background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int addressSelection = 0;
    private String languageCode = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0L;
    private String searchAddressText = "Search Address";
    private String confirmAddressText = "Confirm Address";
    private Category selectedCategory = null;
    private List<Zones> zones = new ArrayList<>();
    private List<ZonesPrices> zonePrices = new ArrayList<>();
    private List<Zones> deliveryZones = new ArrayList<>();
    private List<PaymentMethods> paymentMethods = new ArrayList<>();
    private long selectedZoneId = 0L;
    private long selectedDeliveryZoneId = 0L;
    private int paymentTermId = 2;
    private List<TimeSlots> timeSlots = new ArrayList<>();

    // Keeps the receiver details typed so far when another entry is picked.
    private AdapterView.OnItemSelectedListener addressSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only a position other than 0 copies the receiver fields. Both branches hide the
            // receiver views and the coupon book card.
            if (position != 0) {
                receiverName = receiverNameEdit.getText().toString();
                receiverPhone = receiverPhoneEdit.getText().toString();
                receiverAddress = addressText.getText().toString();
                receiverInfoLayout.setVisibility(View.GONE);
                receiverDetailsLayout.setVisibility(View.GONE);
                booksCard.setVisibility(View.GONE);
            } else {
                receiverInfoLayout.setVisibility(View.GONE);
                receiverDetailsLayout.setVisibility(View.GONE);
                booksCard.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    // Maps the selected gateway name to its gateway type code.
    private AdapterView.OnItemSelectedListener gatewaySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes gateways, so that list must keep the same order as the gateway
            // adapter. Names are matched ignoring case. A name other than these five leaves
            // gatewayType at its previous value, which starts at 0.
            String gatewayName = gateways.get(position).getGateway_name();
            if (gatewayName.equalsIgnoreCase("EldeNo")) {
                gatewayType = 0;
            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                gatewayType = 1;
            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                gatewayType = 2;
            } else if (gatewayName.equalsIgnoreCase("Square")) {
                gatewayType = 3;
            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                gatewayType = 4;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Every unit selection shows the product details. It then either loads the chosen unit for a
     * new item or reapplies the stored unit while an item is edited.
     */
    private AdapterView.OnItemSelectedListener unitSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            showProductDetails(true);
            if (!isEditingItem) {
                // Outside edit mode, the spinner position indexes measurementUnits directly. That
                // list must therefore keep the same order as the spinner's adapter. The long id is
                // narrowed to int here.
                int unitId = (int) measurementUnits.get(position).getId();
                loadUnitDetails(unitId);
            } else if (isEditingItem) {
                // While an item is being edited, the spinner is moved back to the unit id stored
                // for that item. If that lands on a different position, the spinner reports a new
                // selection, and this method runs again with isEditingItem still set.
                int unitIndex = getUnitPosition(measurementUnitId);
                unitSpinner.setSelection(unitIndex);
                // Wrap the stored position back into the range of the product's units.
                if (productUnits.size() == 1) {
                    unitPosition = 0;
                } else if (unitPosition >= productUnits.size()) {
                    unitPosition = unitPosition - productUnits.size();
                }
                // With three product units, a stored position of 4 becomes 1 before the lookup. A
                // product with a single unit always maps to position 0, whatever position was
                // stored.
                int unitId = (int) productUnits.get(unitPosition).getId();
                applyProductUnit(unitId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Selecting a zone records its id and reloads the delivery zones for that id. The position
     * indexes zones, which must keep the same order as the zone adapter.
     */
    private AdapterView.OnItemSelectedListener zoneSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedZoneId = zones.get(position).getId();
            // The list is emptied before loading, so it holds only delivery zones for the newly
            // selected zone.
            if (deliveryZones != null) {
                // Reassigning deliveryZones elsewhere could leave it null. In that case nothing is
                // cleared, and the load still runs.
                deliveryZones.clear();
            }
            loadDeliveryZones(selectedZoneId);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Remembered spinner positions. unitPosition is read back when an existing item is edited.
     */
    private int categoryPosition = 0;
    private int brandPosition = 0;
    private int unitPosition = 0;
    private int vehiclePosition = 0;
    private int cityPosition = 0;
    private int gatewayPosition = 0;
    private boolean isDelivery = true;
    /**
     * isDelivery starts true and orderMode starts as "R" for every new form.
     */
    private String orderMode = "R";
    /**
     * The current order and the previous order are separate objects, so changing one leaves the
     * other untouched.
     */
    private Order order = new Order();
    private Order previousOrder = new Order();

    /**
     * Each new instance replaces the shared static measures, so values from an earlier form do not
     * carry over. The order starts with empty item and coupon book lists, so later size checks and
     * clear calls never meet a null list.
     */
    public OrderFormFragment() {
        measures = new ObjectMeasures();
        order.setOrderItems(new RealmList<>());
        order.setCouponBooks(new RealmList<>());
    }

    /**
     * The message resource is parsed as HTML, so it may carry markup.
     */
    private void showMerchantIdNotSetMessage() {
        Toast.makeText(getActivity(), Html.fromHtml(getString(R.string.merchant_id_not_set_message)), Toast.LENGTH_LONG).show();
    }

    /**
     * True when any of the company's gateways has this name, ignoring case. False when company is
     * null.
     */
    private boolean hasGateway(String gatewayName) {
        boolean has = false;
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway gateway = gateways.get(i);
                if (gateway.getGateway_name().equalsIgnoreCase(gatewayName)) {
                    has = true;
                }
            }
        }
        return has;
    }

    /**
     * Returns the last gateway whose name matches, ignoring case. With no match, or with no
     * company, it returns a new empty Gateway rather than null. Use hasGateway to tell a real
     * match from the fallback.
     */
    private Gateway findGatewayByName(String gatewayName) {
        Gateway payteabs = new Gateway();
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway gateway = gateways.get(i);
                if (gateway.getGateway_name().equalsIgnoreCase(gatewayName)) {
                    payteabs = gateway;
                }
            }
        }
        return payteabs;
    }

    /**
     * Only action 1 does anything beyond closing the dialog. The cart is emptied and the details
     * are reset before the pending item is added, so the order ends up holding just that item.
     * pendingItemIndex has to be set before the dialog is shown.
     */
    private void showConfirmAlert(final String message, final int action, final String yesTitle) {
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                .setMessage(message)
                .setTitle("Alert!")
                .setPositiveButton(yesTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        if (action == 1) {
                            // The list always exists here, because the constructor creates it. The
                            // size check only skips clearing an already empty list.
                            if (order.getOrderItems().size() > 0) {
                                order.getOrderItems().clear();
                            }
                            hideDetailsAndClear(false);
                            // The item is added only after the details are reset. Reversing these
                            // two steps would let the reset act on the newly added item.
                            addOrderItem(pendingItemIndex);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }

                }).create().show();

    }

    /**
     * Returns null when the fragment is not attached to an activity, so callers must handle null.
     * At most three queries per second are sent. Connecting, reading and writing each wait up to
     * 60 seconds.
     */
    private GeoApiContext createGeoApiContext() {
        if (getActivity() == null) return null;
        return new com.google.maps.GeoApiContext
                .Builder()
                .apiKey(getActivity().getResources().getString(R.string.map_key))
                .queryRateLimit(3)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Falls back to white when there is no company or its colour is empty. A non-empty value must
     * be in a form Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". Otherwise it throws
     * IllegalArgumentException.
     */
    private int getPrimaryColor() {
        int pColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getColorPrimary().length() > 0) {
            pColor = Color.parseColor(company.getColorPrimary());
        }
        return pColor;
    }
}
