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
import app.adapters.BrandAdapter3;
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
import app.adapters.VehicleTypeAdapter;
import app.adapters.VehicleTypeAdapter;
import app.adapters.VehicleTypeAdapter2;
import app.printing.BaseLocationFragment;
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
import app.location.JourneyLocator;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.graphics.PorterDuff;
import android.os.Build;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;
import app.util.KeyboardUtils;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Route;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import app.callback.ResultCallback;
import app.receipt.NetworkState;
import com.google.android.gms.wallet.PaymentData;
import com.bellevan.app.models.TSlots;
import payment.GooglePayAvailability;
import android.Manifest;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import app.livescan.LiveBarcodeActivity;
import app.livescan.LiveObjectActivity;
import app.eldeno.EldeNoClient;
import sqip.CardEntryActivityResult;
import sqip.CardEntry;
import app.adapters.BrandAdapter2;
import app.adapters.BrandAdapter3;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import ru.slybeaver.slycalendarview.SlyCalendarDialog;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import androidx.core.widget.ImageViewCompat;
import com.bellevan.app.models.Sizes;
import com.bellevan.app.eldeno.EldeNoActivity;
import co.paystack.android.PaystackSdk;
import app.placepicker.PlacePickerBuilder;
import co.paystack.android.model.Card;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import android.os.AsyncTask;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.TravelMode;
import app.receipt.PreferenceStore;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import androidx.core.content.ContextCompat;
import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import app.adapters.BrandAdapter2;
import app.adapters.CustomerInfoAdapter;
import app.adapters.VehicleTypeAdapter2;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import co.paystack.android.model.Charge;
import co.paystack.android.Paystack;
import co.paystack.android.Transaction;
import com.app.akplacepicker.models.AddressData;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import app.data.RestClient;
import app.location.PermissionChecker;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import com.google.android.gms.common.ConnectionResult;
import app.adapters.CategoryAdapter3;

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
        ru.slybeaver.slycalendarview.SlyCalendarDialog.Callback,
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
    public static int scannedProductId = 0;

    public static String apiKey = "YOUR_CLIENT_ID";
    public static String merchantId = "";
    public static String merchantSecret = "";
    private static String environment = "sandbox";
    private static boolean isSandbox = false;

    private TextView totalText;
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
    private long brandId;
    private List<Brand> allBrands;
    private GoogleMap pickupMap;
    private LinearLayout pickupTimeSlotsLayout;
    private TextView distanceChargeText;
    private CardView deliveryDateCard;
    private List<MeasurementUnit> measurementUnits;
    private MapView deliveryMapView;
    private LinearLayout mainLayout;
    private TextView weightChargeText;
    private CardView deliveryFromCard;
    private List<MeasurementUnit> productUnits;
    private TextView mapAddressText;
    private LinearLayout zonesLayout;
    private TextView insuranceChargeText;
    private CardView deliveryToCard;
    private TextView bidDeliverDateView;
    private String productName;
    private List<VehicleType> vehicleTypes;
    private FusedLocationProviderClient locationClient;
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
    private TextView subtotalAmountText;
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
    private String currentReceiverAddress;
    private TextView productTitleText;
    private TextView paymentMethodText;
    private TextView deliveryToText;
    private DateFormat dayMonthFormat;
    private Spinner pickupToSpinner;
    private TextView orderSubtotalText;
    private String deliveryAddress;
    private TextView brandTitleText;
    private TextView bidAmountText;
    private DateFormat timeFormat;
    private Spinner deliveryFromSpinner;
    private LatLng selectedLatLng;
    private TextView unitTitleText;
    private TextView codAmountText;
    private TextView bidStatusText;
    private DateFormat serverDateFormat;
    private Spinner deliveryToSpinner;
    private TextView pickupSummaryText;
    private TextView noBidsText;
    private SwitchCompat merchantAddressSwitch;
    private LinearLayout pickupSlotsLayout;
    private TextView couponSubtotalText;
    private LinearLayout pickupLayout;
    private String cityName;
    private CardView productCard;
    private TextView deliverySummaryText;
    private LinearLayout bidDetailsLayout;
    private LinearLayout deliverySlotsLayout;
    private LinearLayout homeDetailsLayout;
    private String countryName;
    private TextView scheduleSummaryText;
    private LinearLayout driverBidsLayout;
    private LinearLayout slotsContainerLayout;
    private LinearLayout pickupDetailsLayout;
    private String postalCode;
    private CardView unitCard;
    private TextView notesSummaryText;
    private LinearLayout zonesContainerLayout;
    private ImageView addBookButton;
    private LinearLayout categoriesLayout;
    private TextView senderNameText;
    private CardView quantityCard;
    private ImageView vehicleImage;
    private LinearLayout regularLayout;
    private AutoCompleteTextView addressSearch;
    private Spinner booksSpinner;
    private LinearLayout timeLayout;
    private TextView senderPhoneText;
    private CardView vehicleTypeCard;
    private ImageView categoryImage;
    private TextView quoteTitleText;
    private List<CouponBook> couponBooks;
    private LinearLayout addressLayout;
    private TextView receiverNameText;
    private CardView chargeCityCard;
    private ImageView productImage;
    private TextView quoteAmountText;
    private RecyclerView booksRecycler;
    private LinearLayout cardButtonsLayout;
    private TextView receiverPhoneText;
    private CardView gatewayCard;
    private TextView quoteNoteText;
    private CouponBookAdapter booksAdapter;
    private LinearLayout onlinePaymentLayout;
    private TextView pickupDateText;
    private CardView dateCard;
    private TextView categoryLabel;
    private String pickupDate;
    private TextView booksTitleText;
    private CardView timeCard;
    private ChargeDialogController chargeDialogController;
    private TextView productLabel;
    private String deliveryDate;
    private CardView booksCard;
    private TextView deliveryDateText;
    private CardView fromTimeCard;
    private View rootView;
    private TextView brandLabel;
    private LinearLayout pickMapLayout;
    private TextView deliveryTimeText;
    private CardView toTimeCard;
    private ImageView backButton;
    private TextView unitLabel;
    private LinearLayout contentLayout;
    private Spinner categorySpinner;
    private LinearLayout vehicleLayout;
    private ImageView currentLocationIcon;
    private CardView zoneCard;
    private TextView titleText;
    private TextView quantityLabel;
    private LinearLayout customerLayout;
    private Spinner productSpinner;
    private LinearLayout receiverDetailsLayout;
    private ImageView homeIcon;
    private CardView declaredValueCard;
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
    private Spinner vehicleSpinner;
    private TextView priceText;
    private TextInputLayout nameInputLayout;
    private EditText couponEdit;
    private ToggleSwitch eventToggle;
    private Spinner chargeCitySpinner;
    private TextView vatText;
    private TextView workAddressText;
    private TextInputLayout phoneInputLayout;
    private CardView couponCard;
    private Spinner paymentSpinner;
    private TextView totalPriceText;
    private ImageView currentLocationCheck;
    private EditText senderNameEdit;
    private LinearLayout cashLayout;
    private CardView zoneSpinnerCard;
    private NestedScrollView scrollView;
    private ImageView homeCheck;
    private EditText senderPhoneEdit;
    private LinearLayout cardLayout;
    private TextView pickupHeaderText;
    private CardView deliveryZoneCard;
    private MeasurementUnitAdapter unitAdapter;
    private Typeface regularTypeface;
    private ImageView workCheck;
    private LinearLayout walletLayout;
    private TextView deliveryHeaderText;
    private CardView paymentMethodCard;
    private VehicleTypeAdapter2 vehicleSpinnerAdapter;
    private TextView currentLocationLabel;
    public Company company;
    private LinearLayout cardDetailsLayout;
    private TextView itemsHeaderText;
    private DeliveryZoneAdapter deliveryZoneAdapter;
    private VehicleTypeAdapter vehicleOptionAdapter;
    private FloatingActionButton nextButton;
    private LinearLayout cardOptionsLayout;
    private TextView vehicleHeaderText;
    private Spinner zoneSpinner;
    private CityAdapter cityAdapter;
    private TextView paymentHeaderText;
    private Spinner deliveryZoneSpinner;
    private GatewaySpinnerAdapter gatewayAdapter;
    private LinearLayout currentLocationLayout;
    private TextView eldenoText;
    private TextView scheduleHeaderText;
    private ImageView scanButton;
    private LinearLayout homeLayout;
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
    private String receiverAddress;
    private FeatureCoverFlow coverFlow;
    private TextView addressHeaderText;
    private RecyclerView orderItemsRecycler;
    private TextView addressTypeText;
    private CategoryCoverFlowAdapter coverFlowAdapter;
    private LinearLayout scheduleLayout;
    private TextView zoneHeaderText;
    private CardView pickupFromSlotCard;
    private BrandAdapter brandAdapter;
    private CardView paymentCard;
    private CategoryAdapter categoryAdapter;
    private TextView timeSlotHeaderText;
    private CardView pickupToSlotCard;
    private BrandAdapter3 brandGridAdapter;
    private CardView summaryCard;
    private ItemPickerDialog itemPickerDialog;
    private LinearLayout submitLayout;
    private TextView declaredValueLabel;
    private CardView deliveryFromSlotCard;
    private PickupProductAdapter pickupProductAdapter;
    private CardView notesCard;
    private VehicleTypeAdapter vehicleTypeAdapter;
    private ImageView pickupDateIcon;
    private TextView codAmountLabel;
    private CardView deliveryToSlotCard;
    private OrderItemsAdapter orderItemsAdapter;
    private CardView scheduleCard;
    private EditText apartmentEdit;
    private CountryCodePicker countryCodePicker;
    private ImageView deliveryDateIcon;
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
    private int quantity = 0;
    private String barcode = "";
    private double discountAmount = 0.0;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    private String subtotalText = "";
    private String discountText = "";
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
    private String languageCode = "";
    private long languageId = 0L;
    private String confirmAddressText = "Confirm Address";
    private Category selectedCategory = null;
    private List<Zones> deliveryZones = new ArrayList<>();
    private List<PaymentMethods> paymentMethods = new ArrayList<>();
    private long selectedZoneId = 0L;
    private long selectedDeliveryZoneId = 0L;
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
                filterProductsByUnit(unitId);
            } else if (isEditingItem) {
                // While an item is being edited, the spinner is moved back to the unit id stored
                // for that item. If that lands on a different position, the spinner reports a new
                // selection, and this method runs again with isEditingItem still set.
                int unitIndex = findUnitIndex(measurementUnitId);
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
                selectProductsByUnit(unitId);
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
                .baseUrlOverride(System.getProperty("maps.base.url", "https://maps.googleapis.com"))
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

/**
 * Single screen for building an order: pickup and delivery details, time slots, items, measures
 * and payment totals. Measure lookups read the shared ReceiptUtil.objectMeasures list, not a copy
 * owned by this fragment.
 */

    private TextView pickupExpandableText, deliverExpandableText,
            scanExpandableText, categoryExpandText, dateLabel, cardText, detailLabel
            , productExpandableText, orderDetailExpandableText, vehicleExpandableText, cashLabel;

    private TextView fredokaTextOne, fredokaTextTwo, fredokaTextThree, currentIconText;
    private TextView fredokaTextSix, barcodeScanLabel, cashLabelText, objectScanLabel, prepaidOption;

    private TextView fredokaTextFour, fredokaTextSeven, pickupToText, fredokaTextFive, homeAddressText, creditCardOption;
    private FloatingActionButton categoryLeftButton, categoryRightButton,
            productLeftButton, productRightButton,
            brandLeftButton, brandRightButton, brandMoreButton;

    private LinearLayout deliveryTimeSlotsLayout, deliveryNormalTimeLayout;
    private CardView itemsCard, dateButton, deliveryFromTimeCard, deliveryToTimeCard, dateButtonTwo, firstEndCard, firstStartCard;

    private TextView currentLocationText, homeLabel, deliveryHintText, additionPriceLabel, destinationPriceLabel, workLabel, bidPickupDateView, skipScanLabel;
    private TextView currentLocationPromptLabel, officeIconText, submitLabel, headVatText, currentTitleText, getQuoteLabel, homeIconText;

    private EditText receiverNameEdit, receiverPhoneEdit, notesEdit, apartmentField,
            scanInput, deliveryNumberEdit, postalCodeInput, declaredAmountInput, codAmountInput;

    private Spinner firstStartSpinner, endSlotSpinner, deliverFromSpinner, deliverTimeToSpinner;
    private ImageView slotCalendarIcon, deliveryCalendarIcon;
    private ToggleSwitch dayTypeToggle, partyToggle;
    private TextView itemCountText, itemAmountText;

    /**
     * A value of 0 makes hideDetailsAndClear a no-op.
     */
    private int vehicleType = 0;
    /**
     * Kept as text and compared with "0" in updateTotals to decide whether item views are hidden.
     */
    private String itemCount = "";
    private Typeface didactTypeface, boldTypeface;
    private EditText companyAmountEdit, cardAmountEdit;
    /**
     * These English values stay in use until applyLabels finds a non-empty label list.
     */
    private String searchAddressText = "Search Address";

    private AppPrefs prefs;

    // find measure index in seleted
    private int findMeasuresIndex(int productId, int measureId) {
        int index = -1;
        int count = ReceiptUtil.objectMeasures.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ObjectMeasures obM = ReceiptUtil.objectMeasures.get(i);
                if (obM.getProductID() == productId && obM.getPosition() == measureId) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    // hide keyboard
    private void hideKeyboard() {
        ReceiptUtil.hideKeyboard(getActivity());
    }

    /**
     * Falls back to index 0, the first unit, when no id matches, so a missing unit silently
     * selects the first entry rather than signalling absence. Null entries are skipped.
     */
    private int findUnitIndex(int unitId) {
        int index = 0;
        for (int i = 0; i < measurementUnits.size(); i++) {
            MeasurementUnit unit = measurementUnits.get(i);
            if (unit != null && unit.getId() == unitId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns a new list, in the order of ReceiptUtil.objectMeasures, holding every entry for the
     * product. It is empty when nothing matches.
     */
    private ArrayList<ObjectMeasures> getMeasuresByProductId(long productId) {
        ArrayList<ObjectMeasures> listMeasures = new ArrayList<>();
        if (ReceiptUtil.objectMeasures.size() > 0) {
            for (int i = 0; i < ReceiptUtil.objectMeasures.size(); i++) {
                ObjectMeasures objectMeasures = ReceiptUtil.objectMeasures.get(i);
                if (objectMeasures.getProductID() == productId) {
                    listMeasures.add(objectMeasures);
                }
            }
        }

        return listMeasures;
    }

    // bind step views
    private void bindStepViews(View root) {
        // The seven step buttons and their number texts are bound in order one to seven.
        // applyLabels reads the number texts, so this must run first.
        categoryLeftButton = (FloatingActionButton) root.findViewById(R.id.step_one);
        categoryRightButton = (FloatingActionButton) root.findViewById(R.id.step_two);
        productLeftButton = (FloatingActionButton) root.findViewById(R.id.step_three);

        productRightButton = (FloatingActionButton) root.findViewById(R.id.step_four);
        brandLeftButton = (FloatingActionButton) root.findViewById(R.id.step_five);
        brandRightButton = (FloatingActionButton) root.findViewById(R.id.step_six);
        brandMoreButton = (FloatingActionButton) root.findViewById(R.id.step_seven);

        fredokaTextOne = (TextView) root.findViewById(R.id.txt_step_one);
        fredokaTextTwo = (TextView) root.findViewById(R.id.txt_step_two);

        fredokaTextThree = (TextView) root.findViewById(R.id.txt_step_three);
        fredokaTextFour = (TextView) root.findViewById(R.id.txt_step_four);
        fredokaTextFive = (TextView) root.findViewById(R.id.txt_step_five);
        fredokaTextSix = (TextView) root.findViewById(R.id.txt_step_six);
        fredokaTextSeven = (TextView) root.findViewById(R.id.txt_step_seven);
    }

    // get tomorrow's date
    private String getTomorrowDate() {

        // The result is formatted as day-month-year, for example "05-03-2024" style, using the
        // device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year, so 31-12 becomes 01-01 of the next
        // year.
        c.add(Calendar.DAY_OF_YEAR, 1);
        String fromDate = sdf.format(c.getTime());

        return fromDate;
    }

    // tint switch colors
    private void tintSwitch(boolean isChecked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // MULTIPLY tints the existing drawable colours rather than replacing them. The thumb
            // takes the accent colour when checked and opaque mid-gray (0xFF888888) when not.
            merchantAddressSwitch.getThumbDrawable().setColorFilter(
                    (isChecked ? getThemeColor() : 0xFF888888), PorterDuff.Mode.MULTIPLY);
            // The track colours are reversed: gray_light while unchecked, mid-gray while checked.
            merchantAddressSwitch.getTrackDrawable().setColorFilter(
                    (!isChecked ? getResources().getColor(R.color.gray_light) : 0xFF888888), PorterDuff.Mode.MULTIPLY);
        }
    }

    // describe measures to string
    private String describeMeasures(List<ObjectMeasures> listObject) {
        StringBuffer sb = new StringBuffer();
        for (ObjectMeasures obj : listObject) {
            sb.append(obj.getDescription()).append("\n");
        }

        // Callers must pass a non-empty list: with no entries lastIndexOf returns -1 and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException. With entries it drops only the
        // final newline, so "a" and "b" give "a\nb".
        sb.deleteCharAt(sb.lastIndexOf("\n"));
        return sb.toString();
    }

    // bind slot views
    private void bindSlotViews(View root) {
        firstStartCard = (CardView) root.findViewById(R.id.cvSlotFromTime);
        firstEndCard = (CardView) root.findViewById(R.id.cvSlotToTime);

        bidPickupDateView = (TextView) root.findViewById(R.id.txt_slot_date);
        firstStartSpinner = (Spinner) root.findViewById(R.id.sp_start_slot);
        endSlotSpinner = (Spinner) root.findViewById(R.id.sp_end_slot);
        dateButton = (CardView) root.findViewById(R.id.cvSlotDate);
        // Both date cards route clicks to this fragment's onClick.
        dateButton.setOnClickListener(this);

        deliveryFromTimeCard = (CardView) root.findViewById(R.id.cvDeliverySlotFromTime);
        deliveryToTimeCard = (CardView) root.findViewById(R.id.cvDeliverySlotToTime);

        bidDeliverDateView = (TextView) root.findViewById(R.id.txt_delivery_slot_date);
        deliverFromSpinner = (Spinner) root.findViewById(R.id.sp_delivery_start_slot);
        deliverTimeToSpinner = (Spinner) root.findViewById(R.id.sp_delivery_end_slot);

        dateButtonTwo = (CardView) root.findViewById(R.id.cvDeliverySlotDate);
        dateButtonTwo.setOnClickListener(this);

        slotCalendarIcon = (ImageView) root.findViewById(R.id.icon_slot_calender);
        deliveryCalendarIcon = (ImageView) root.findViewById(R.id.icon_delivery_slot_calender);
        slotCalendarIcon.setColorFilter(getPrimaryColor());
        deliveryCalendarIcon.setColorFilter(getPrimaryColor());
        showTodayTimeSlots(1);
        showTodayTimeSlots(2);

        // time slots

        pickupTimeSlotsLayout = (LinearLayout) root.findViewById(R.id.ll_pickup_time_slots);
        pickupDetailsLayout = (LinearLayout) root.findViewById(R.id.ll_pickup_normal_time);
        deliveryTimeSlotsLayout = (LinearLayout) root.findViewById(R.id.ll_delivery_time_slots);
        deliveryNormalTimeLayout = (LinearLayout) root.findViewById(R.id.ll_delivery_normal_time);
        // With time slots enabled only the slot layouts are shown. Otherwise all four layouts are
        // hidden. pickupDetailsLayout is hidden in both cases.
        if (company != null && company.getIsTimeSlots() == 1) {
            pickupTimeSlotsLayout.setVisibility(View.VISIBLE);
            pickupDetailsLayout.setVisibility(View.GONE);
            deliveryTimeSlotsLayout.setVisibility(View.VISIBLE);
            deliveryNormalTimeLayout.setVisibility(View.GONE);
        } else {
            pickupTimeSlotsLayout.setVisibility(View.GONE);
            pickupDetailsLayout.setVisibility(View.GONE);
            deliveryTimeSlotsLayout.setVisibility(View.GONE);
            deliveryNormalTimeLayout.setVisibility(View.GONE);
        }
    }

    // update total list amounts
    private void updateTotals() {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        itemCountText.setText((ReceiptUtil.toAsciiIfArabic(itemCount, prefs.getAppLanguage(getActivity()))) + " " + (ReceiptUtil.translateLabelFromList("items", languageLabels)));
        itemCountText.setTypeface(didactTypeface);
        // The after-tax value goes through toAsciiDigits before Double.valueOf, which throws
        // NumberFormatException on text it cannot parse.
        orderTotal = Double.valueOf(ReceiptUtil.toAsciiDigits(String.valueOf(order.getAfterTax())));
        double destinationCharges = 0.0;
        if (order.getDestination_charges() != null) {

            // A null, empty or non-numeric charge counts as zero.
            try {
                destinationCharges = Double.parseDouble(order.getDestination_charges());
            } catch (NumberFormatException e) {
                destinationCharges = 0.0;
            }
        }
        if (destinationCharges != 0.0) {
            // Destination charges are added on top of the after-tax amount. For example, after-tax
            // 12.5 plus "3.00" gives orderTotal 15.5.
            orderTotal += destinationCharges;
        }
        // Unlike the other helpers, this dereferences company without a null check, so company
        // must be set before totals are shown. The total is printed with String.valueOf, so 15.5
        // shows as "15.5", not "15.50".
        itemAmountText.setText(ReceiptUtil.translateLabelFromList("Total", languageLabels) + " " + (ReceiptUtil.toAsciiIfArabic(String.valueOf(orderTotal), prefs.getAppLanguage(getActivity()))) + " " + company.getCompany_currency().getCurrencyCode());
        itemAmountText.setTypeface(boldTypeface);
        amount = orderTotal;
        // Both amount fields are overwritten with the raw total on every refresh, so any earlier
        // user edits are lost.
        companyAmountEdit.setText(orderTotal + "");
        cardAmountEdit.setText(orderTotal + "");
        // Only the exact text "0" (any case) hides the item views. An empty itemCount leaves them
        // as they are.
        if (itemCount.equalsIgnoreCase("0")) {
            // hide view
            itemsSection.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }

    // get secondary text color
    private int getSecondaryTextColor() {
        int primaryColor = Color.parseColor("#FFFFFF");
        // The company colour must be non-null when company is set, since length() is called on it.
        // Color.parseColor throws IllegalArgumentException for text that is not "#RRGGBB" or
        // "#AARRGGBB". Without company or colour the result is white.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            primaryColor = Color.parseColor(company.getSecondaryTextColour());
        }
        return primaryColor;
    }

    private void applyLabels() {
        String currentLanguage = prefs.getAppLanguage(getActivity());
        // With no labels loaded nothing is changed, so views keep their layout text and the two
        // address strings keep their English defaults.
        if (languageLabels != null && languageLabels.size() > 0) {
            ArrayList<String> labels = new ArrayList<>();
            labels.add(ReceiptUtil.translateLabelFromList("SAME DAY", languageLabels));
            labels.add(ReceiptUtil.translateLabelFromList("NEXT DAY", languageLabels));
            dayTypeToggle.setLabels(labels);

            ArrayList<String> yesNO = new ArrayList<>();
            yesNO.add(ReceiptUtil.translateLabelFromList("SENDER", languageLabels));
            yesNO.add(ReceiptUtil.translateLabelFromList("RECEIVER", languageLabels));
            partyToggle.setLabels(yesNO);

            pickupExpandableText.setText(ReceiptUtil.translateLabelFromList("Pickup Info", languageLabels));
            deliverExpandableText.setText(ReceiptUtil.translateLabelFromList("Delivery Info", languageLabels));
            scanExpandableText.setText(ReceiptUtil.translateLabelFromList("Scan your item", languageLabels));
            categoryExpandText.setText(ReceiptUtil.translateLabelFromList("Category", languageLabels));
            productExpandableText.setText(ReceiptUtil.translateLabelFromList("Product / Services", languageLabels));

            // Lookup keys must match the label list exactly, including the trailing space in this
            // key.
            orderDetailExpandableText.setText(ReceiptUtil.translateLabelFromList("Order Detail ", languageLabels));
            vehicleExpandableText.setText(ReceiptUtil.translateLabelFromList("Pickup Vehicle", languageLabels));
            dateLabel.setText(ReceiptUtil.translateLabelFromList("Date", languageLabels));

            deliveryHintText.setText(ReceiptUtil.translateLabelFromList("From", languageLabels));
            pickupToText.setText(ReceiptUtil.translateLabelFromList("To", languageLabels));
            homeIconText.setText(ReceiptUtil.translateLabelFromList("Date", languageLabels));
            officeIconText.setText(ReceiptUtil.translateLabelFromList("From", languageLabels));
            currentIconText.setText(ReceiptUtil.translateLabelFromList("To", languageLabels));

            // The step numbers keep their current text and only pass through toAsciiIfArabic for
            // the current language.
            fredokaTextOne.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextOne.getText().toString(), currentLanguage));
            fredokaTextTwo.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextTwo.getText().toString(), currentLanguage));
            fredokaTextThree.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextThree.getText().toString(), currentLanguage));
            fredokaTextFour.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextFour.getText().toString(), currentLanguage));
            fredokaTextFive.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextFive.getText().toString(), currentLanguage));
            fredokaTextSix.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextSix.getText().toString(), currentLanguage));
            fredokaTextSeven.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextSeven.getText().toString(), currentLanguage));

            homeLabel.setText(ReceiptUtil.translateLabelFromList("Home", languageLabels));
            workLabel.setText(ReceiptUtil.translateLabelFromList("Work", languageLabels));
            currentLocationPromptLabel.setText(ReceiptUtil.translateLabelFromList("Pickup", languageLabels));
            currentLocationPromptLabel.setText(ReceiptUtil.translateLabelFromList("Pickup", languageLabels));

            addressText.setHint(ReceiptUtil.translateLabelFromList("Select Delivery Address", languageLabels));
            currentLocationText.setText(ReceiptUtil.translateLabelFromList("Deliver", languageLabels));
            receiverNameEdit.setHint(ReceiptUtil.translateLabelFromList("Receiver Name", languageLabels));
            receiverPhoneEdit.setHint(ReceiptUtil.translateLabelFromList("Receiver's Number", languageLabels));

            cardText.setText(ReceiptUtil.translateLabelFromList("Credit Card", languageLabels));
            cashLabel.setText(ReceiptUtil.translateLabelFromList("Cash", languageLabels));
            objectScanLabel.setText(ReceiptUtil.translateLabelFromList("Object Scan", languageLabels));
            barcodeScanLabel.setText(ReceiptUtil.translateLabelFromList("Barcode Scan", languageLabels));

            homeAddressText.setText(ReceiptUtil.translateLabelFromList("Unit Price", languageLabels));

            additionPriceLabel.setText(ReceiptUtil.translateLabelFromList("Addition Price", languageLabels));
            destinationPriceLabel.setText(ReceiptUtil.translateLabelFromList("Destination Price", languageLabels));

            headVatText.setText(ReceiptUtil.translateLabelFromList("TAX", languageLabels));
            currentTitleText.setText(ReceiptUtil.translateLabelFromList("Dec Value", languageLabels));
            detailLabel.setText(ReceiptUtil.translateLabelFromList("Price Details", languageLabels));

            notesEdit.setHint(ReceiptUtil.translateLabelFromList("Description or Notes (optional)", languageLabels));
            codAmountInput.setHint(ReceiptUtil.translateLabelFromList("Cash On Delivery (COD)", languageLabels));
            getQuoteLabel.setText(ReceiptUtil.translateLabelFromList("Get Quote", languageLabels));
            submitLabel.setText(ReceiptUtil.translateLabelFromList("Request Driver", languageLabels));
            skipScanLabel.setText(ReceiptUtil.translateLabelFromList("Skip Scan", languageLabels));

            searchAddressText = ReceiptUtil.translateLabelFromList("Search Address", languageLabels);
            confirmAddressText = ReceiptUtil.translateLabelFromList("Confirm Address", languageLabels);

            apartmentField.setHint(ReceiptUtil.translateLabelFromList("Apartment / Office#", languageLabels));
            deliveryNumberEdit.setHint(ReceiptUtil.translateLabelFromList("Apartment / Office#", languageLabels));

            scanInput.setHint(ReceiptUtil.translateLabelFromList("Enter tracking no", languageLabels));
            postalCodeInput.setHint(ReceiptUtil.translateLabelFromList("Post code", languageLabels));
            declaredAmountInput.setHint(ReceiptUtil.translateLabelFromList("Declared Value", languageLabels));
            cashLabelText.setText(ReceiptUtil.translateLabelFromList("Cash", languageLabels));
            creditCardOption.setText(ReceiptUtil.translateLabelFromList("Credit Card", languageLabels));
            prepaidOption.setText(ReceiptUtil.translateLabelFromList("PrePaid", languageLabels));
        }
    }

    private void hideDetailsAndClear(boolean isRemoveItems) {
        // While vehicleType is 0 this does nothing, not even clearing items.
        if (vehicleType != 0) {
            // Items are cleared only when asked. The view changes happen either way: the quote
            // layout is shown and the cart and items cards are hidden.
            if (isRemoveItems) {
                if (order.getOrderItems().size() > 0) {
                    order.getOrderItems().clear();
                }
            }
            // hide the cards
            quoteLayout.setVisibility(View.VISIBLE);
            priceQuoteLayout.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }

/**
 * Order entry screen. submitOrder gathers the form fields into one OrderDTO and passes it to
 * getRestClient().saveOrder.
 */
    private long promoId;
    private String currentPickupAddress;
    private ImageView saveButton;
    private EditText barcodeInput;
    private TextView deliverOnView;
    private TextView deliverTimeFromView;
    private TextView deliverTimeToView;
    private Spinner deliverZoneSpinner;
    private int itemCount2 = 0;
    private String cardPin = "";
    private int isP2p = 1;
    private int bidLocationMode = 0;
    private boolean isPickup = true;
    private String payee = "R";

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
                    // Sent as width:height:size, using each item's own width and height. For
                    // example 2.5, 4.0 and "M" give "2.5:4.0:M", and unset
                    // dimensions give "0.0:0.0:" followed by the size.
                    orderItemDTO.setOrder_item_size(orderItem.getItemWidth() + ":" + orderItem.getItemHeight() + ":" + orderItem.getItemSize());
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
                // addressText, and anything else currentLocation with currentReceiverAddress. When
                // the chosen location is null, the receiver fields stay unset.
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
                        orderDTO.setReceiver_address(receiverDetails + currentReceiverAddress);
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
                            orderDTO.setPickup_address(apartmentDetails + currentPickupAddress);
                            orderDTO.setCreate_latitude(pickupLocation.getLatitude() + "");
                            orderDTO.setCreate_longitude(pickupLocation.getLongitude() + "");
                            orderDTO.setCreate_address(apartmentDetails + pickupAddressView.getText().toString());
                        }
                    }

                    orderDTO.setPickup_date(ReceiptUtil.replaceMonthNames(dateText.getText().toString()));
                    orderDTO.setPickup_time_from(ReceiptUtil.replaceMonthNames(pickupTimeText.getText().toString()));
                    orderDTO.setPickup_time_to(ReceiptUtil.replaceMonthNames(pickupToTimeText.getText().toString()));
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

                Zones firstZone = (Zones)zonesSpinner.getSelectedItem();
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
                    promoId = Integer.parseInt(ReceiptUtil.toAsciiIfArabic(String.valueOf(promoId), prefs.getAppLanguage(getActivity())));
                    orderDTO.setPromoId((int) promoId);
                }

                String deliverDate, deliverTime;

                // P2P orders read the pickup date and time views for delivery; otherwise the
                // separate delivery views are used. isP2p starts at 1.
                if (isP2p == 1) {

                    orderDTO.setDeliver_on(ReceiptUtil.replaceMonthNames(dateText.getText().toString()));
                    deliverDate = pickupTimeText.getText().toString();
                    deliverTime = pickupToTimeText.getText().toString();

                } else {

                    orderDTO.setDeliver_on(ReceiptUtil.replaceMonthNames(deliverOnView.getText().toString()));
                    deliverDate = deliverTimeFromView.getText().toString();
                    deliverTime = deliverTimeToView.getText().toString();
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
                        pickUpNotes = mlKitInputText +" "+notesEdit.getText().toString();
                    }else{
                        pickUpNotes = notesEdit.getText().toString();
                    }
                } else {
                    pickUpNotes = notesEdit.getText().toString();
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
                getRestClient().editOrder(orderDTO, order, new ResultCallback<Order>() {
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

                                if (orderListener != null) {
                                    orderListener.onOrderSelected(order, 0);
                                }
                                // Placed: nothing is left to discard on the way back.
                                getMainActivity().setBackPressHandler(null);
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

/**
 * Order entry screen: builds the quote, the cart summary, the pickup and delivery time slots and
 * the delivery zones for a single Order, and receives the payment result.
 */
    private TextView declaredValueText, destHeadText, destinationValueText;
    private TextView additionalChargesText;
    private TextView additionalChargesValueText;
    private TextView insuranceValueText;
    private TextView destinationChargesText;
    private TextView vatValueText;
    private DeliverySlotAdapter firstEndAdapter, secondEndAdapter;
    private LinearLayout orderItemsLayout;
    private DeliverySlotAdapter secondStartAdapter;
    private LinearLayout itemsSection;
    /**
     * Starts empty; loadLanguageLabels fills it only for non-English languages with a language id
     * other than 0 or -1.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private DeliverySlotAdapter firstStartAdapter;
    private TextView unitPriceValueText;
    private TextView addHeadText;
    private ChargeDialogController paymentProcessor;
    private TextView unitPriceText;
    private TextView totalVatText;
    private TextView addPriceText;
    private TextView destinationPriceText;
    /**
     * Zone prices link a pickup zone to a delivery zone; loadDeliveryZones derives deliveryZones
     * from them.
     */
    private List<ZonesPrices> zonePrices = new ArrayList<>();

    /**
     * Does nothing once BaseApplication.initialized is true. With resetAddress set, the order
     * items are cleared before the cart and items card are hidden.
     */
    private void resetQuoteView(boolean resetAddress) {

        if (!BaseApplication.initialized) {
            if (resetAddress) {
                if (order.getOrderItems().size() > 0) {
                    order.getOrderItems().clear();
                }
            }

            // The quote layout is shown only when vehicleType is non-zero.
            if (vehicleType == 0) {
                quoteLayout.setVisibility(View.GONE);
            } else {
                quoteLayout.setVisibility(View.VISIBLE);
            }

            Log.d("QuoteButton", "---------------Call on get Quote UI-------------------");
            priceQuoteLayout.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the price breakdown and switches from the quote layout to the cart view. Expects at
     * least one order item, because item 0 is read before the size check further down.
     */
    private void populateQuoteSummary() {

        if (company.getIs_credit_card() == 1) {
            cardDetailsLayout.setVisibility(View.VISIBLE);
            if (company.getIsCashEnable() == 1) {
                cardButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                cardButtonsLayout.setVisibility(View.GONE);
                showPaymentOptions();
            }

        } else {
            cardDetailsLayout.setVisibility(View.GONE);
        }

        String currencyCode;

        // Unit price and currency come from the first item only, even when the order holds
        // several.
        unitPriceText.setText(ReceiptUtil.translateLabelFromList("Unite Price", languageLabels) + " : " + order.getOrderItems().get(0).getUnitPrice() + " " + company.getCompany_currency().getCurrencyCode());
        totalVatText.setText(ReceiptUtil.translateLabelFromList("Total VAT", languageLabels) + " : " + order.getTotalTax() + " " + company.getCompany_currency().getCurrencyCode());
        String destination_charges = String.valueOf(order.getDestination_charges());
        destination_charges = ReceiptUtil.toAsciiIfArabic(destination_charges, prefs.getAppLanguage(getActivity()));
        // The tier line is built only when the first item carries a non-zero additional charge;
        // rates are per Km for distance products and per Kg otherwise.
        if (order.getOrderItems().get(0).getAdditional_charges() == 0.0) {
            addPriceText.setVisibility(View.GONE);
        } else {
            addPriceText.setVisibility(View.VISIBLE);
            String ratePersonnel = order.getOrderItems().get(0).getProduct().getIsDistance() == 1 ? "Km" :
                    "Kg";

            if (company == null || company.getCompany_currency() == null) {
                currencyCode = "AED";
            } else {
                currencyCode = company.getCompany_currency().getCurrencyCode();
            }
            if (order.getOrderItems().get(0).getOrder_tariff() != null) {

                String additional_charges1 = order.getOrderItems().get(0).getOrder_tariff().getAdditional_charges1();
                String additional_charges2 = order.getOrderItems().get(0).getOrder_tariff().getAdditional_charges2();
                String threshhold1 = order.getOrderItems().get(0).getOrder_tariff().getThreshold1();
                String threshhold2 = order.getOrderItems().get(0).getOrder_tariff().getThreshold2();
                String added = ReceiptUtil.translateLabelFromList("Added", languageLabels);
                String over = ReceiptUtil.translateLabelFromList("over", languageLabels);

                // Rates arrive as strings, and "0.00" counts as unset. Example with both set:
                // "Added AED 2.00/Km over 10Km & AED 1.50/Km over 20Km".
                if (TextUtils.isEmpty(additional_charges1) && TextUtils.isEmpty(additional_charges2)) {
                    addPriceText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(additional_charges1) && !TextUtils.isEmpty(additional_charges2) && (!additional_charges1.equalsIgnoreCase("0.00"))
                        && !(additional_charges2.equalsIgnoreCase("0.00"))) {
                    String AddCharges = added + " " + currencyCode + " " + additional_charges1 + "/" + ratePersonnel + " " + over + " " + threshhold1 + ratePersonnel + " & " +
                            currencyCode + " " + additional_charges2 + "/" + ratePersonnel + " " + over + " " + threshhold2 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                } else if (!TextUtils.isEmpty(additional_charges1) && TextUtils.isEmpty(additional_charges2) || (additional_charges2.equalsIgnoreCase("0.00"))) {

                    String AddCharges = added + " " + currencyCode + " " + additional_charges1 + "/" + ratePersonnel + " " + over + " " + threshhold1 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                } else if (!TextUtils.isEmpty(additional_charges1) && (!additional_charges1.equalsIgnoreCase("0.00") || TextUtils.isEmpty(additional_charges2))) {
                    addPriceText.setVisibility(View.GONE);
                } else {
                    String AddCharges = added + " " + currencyCode + " " + additional_charges2 + "/" + ratePersonnel + " " + over + " " + threshhold2 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                }
            } else {
                addPriceText.setVisibility(View.GONE);
            }

        }
        destinationPriceText.setText(ReceiptUtil.translateLabelFromList("Destination Charges", languageLabels) + " " + destination_charges + " " + company.getCompany_currency().getCurrencyCode());

        StringBuffer unitPrice = new StringBuffer();
        StringBuffer additionalCharges = new StringBuffer();
        StringBuffer destinationCharges = new StringBuffer();
        StringBuffer totalVat = new StringBuffer();
        StringBuffer declaredValue = new StringBuffer();

        String unitPriceMultiple = "";
        String extraChargeMultiple = "";
        String destinationChargeMultiple = "";
        String totalVatMultiple = "";
        String declaredValueMultiple = "";
        String defaultDeclaredValue = "0.0";

        // Builds one newline-separated line per item so the value columns line up. Destination
        // charge, VAT and declared value go on the first line only; later lines show "0.0".
        // Example with unit prices 10.0 and 20.0 and a destination charge of 5: "10.0\n20.0" and
        // "5.0\n0.0".
        if (order.getOrderItems().size() > 0) {
            for (int i = 0; i < order.getOrderItems().size(); i++) {
                double destinationCharge = 0;
                if (order.getDestination_charges() != null) {
                    // A null, empty or non-numeric destination charge counts as 0.
                    try {
                        destinationCharge = Double.parseDouble(order.getDestination_charges());
                    } catch (NumberFormatException e) {
                        destinationCharge = 0;
                    }
                }

                if (i == order.getOrderItems().size() - 1) {
                    unitPriceMultiple = unitPriceMultiple + order.getOrderItems().get(i).getUnitPrice();
                    extraChargeMultiple = extraChargeMultiple + order.getOrderItems().get(i).getAdditional_charges();
                    if (i == 0) {
                        declaredValueMultiple = declaredValueMultiple + order.getDeclared_insurance_amount();
                        destinationChargeMultiple = destinationChargeMultiple + destinationCharge;
                        totalVatMultiple = totalVatMultiple + order.getTotalTax();
                    } else {
                        destinationChargeMultiple = destinationChargeMultiple + "0.0";
                        totalVatMultiple = totalVatMultiple + "0.0";
                    }
                } else {

                    unitPriceMultiple = unitPriceMultiple + order.getOrderItems().get(i).getUnitPrice() + "\n";
                    extraChargeMultiple = extraChargeMultiple + order.getOrderItems().get(i).getAdditional_charges() + "\n";
                    if (i == 0) {
                        declaredValueMultiple = declaredValueMultiple + order.getDeclared_insurance_amount() + "\n";
                        destinationChargeMultiple = destinationChargeMultiple + destinationCharge + "\n";
                        totalVatMultiple = totalVatMultiple + order.getTotalTax() + "\n";
                    } else {
                        destinationChargeMultiple = destinationChargeMultiple + "0.0\n";
                        totalVatMultiple = totalVatMultiple + "0.0\n";
                    }
                }

            }
        } else {
            unitPrice.append("0.0");
            additionalCharges.append("0.0");
            destinationCharges.append("0.0");
            totalVat.append("0.0");
            declaredValue.append("0.0");
        }

        // String concatenation turns a null insured amount into the text "null", and that case
        // keeps the "0.0" default.
        if (!declaredValueMultiple.equalsIgnoreCase("null")) {
            defaultDeclaredValue = declaredValueMultiple;
        }

        // Digits are passed through toAsciiIfArabic with the current app language before display.
        unitPriceValueText.setText(ReceiptUtil.toAsciiIfArabic(unitPriceMultiple, prefs.getAppLanguage(getActivity())));
        additionalChargesText.setText(ReceiptUtil.toAsciiIfArabic(extraChargeMultiple, prefs.getAppLanguage(getActivity())));
        destinationChargesText.setText(ReceiptUtil.toAsciiIfArabic(destinationChargeMultiple, prefs.getAppLanguage(getActivity())));
        vatValueText.setText(ReceiptUtil.toAsciiIfArabic(totalVatMultiple, prefs.getAppLanguage(getActivity())));
        declaredValueText.setText(ReceiptUtil.toAsciiIfArabic(defaultDeclaredValue, prefs.getAppLanguage(getActivity())));
        // Static
        addHeadText.setText(ReceiptUtil.translateLabelFromList("Addition Price", languageLabels) + ": ");
        destHeadText.setText(ReceiptUtil.translateLabelFromList("Destination Price", languageLabels) + ": ");
        declaredValueLabel.setText(ReceiptUtil.translateLabelFromList("Declared Value", languageLabels) + ": ");

        // Dynamic
        additionalChargesValueText.setText(ReceiptUtil.toAsciiIfArabic(extraChargeMultiple, prefs.getAppLanguage(getActivity())));
        destinationValueText.setText(ReceiptUtil.toAsciiIfArabic(destinationChargeMultiple, prefs.getAppLanguage(getActivity())));
         insuranceValueText.setText(ReceiptUtil.toAsciiIfArabic(defaultDeclaredValue, prefs.getAppLanguage(getActivity())));

        updateTotals();

        itemsSection.setVisibility(View.VISIBLE);
        quoteLayout.setVisibility(View.GONE);
        orderItemsLayout.setVisibility(View.GONE);
        priceQuoteLayout.setVisibility(View.VISIBLE);
        actionsLayout.setVisibility(View.VISIBLE);

        itemsCard.setVisibility(View.VISIBLE);
        hideSections();

        onQuantityChanged(7);

    }

    // Loads translated labels when the app language is not English.
    private void loadLanguageLabels() {
        // languageLabels keeps its current contents when the language is English or the id is 0 or
        // -1, so labels come from that list as it stands.
        languageId = prefs.getTargetLanguage(getActivity());
        languageCode = prefs.getAppLanguage(getActivity());
        if (!languageCode.equalsIgnoreCase("English") && !(languageId == 0) && !(languageId == -1)) {
            if (getSettingsData() != null) {
                if (languageLabels != null) {
                    // The old list is emptied before it is replaced with the labels for the
                    // current language id.
                    languageLabels.clear();
                }
                languageLabels = getSettingsData().getLanguageLabels("233", languageId);
            }
        }
    }

    /**
     * Copies stored tracking, receiver and sender values into the form, then hides the delivery
     * details. Does nothing when BaseApplication.valueMap is null.
     */
    private void prefillAddresses() {

        if (BaseApplication.valueMap != null) {
            scanInput.setText(BaseApplication.valueMap.get("tracking_no"));
            receiverNameEdit.setText(BaseApplication.valueMap.get("receiver_name"));
            if (BaseApplication.valueMap.containsKey("receiver_phone")) {
                String mobile = BaseApplication.valueMap.get("receiver_phone");
                // Removes the selected country code from the stored number: with +971 selected,
                // "+9715012345" becomes "5012345". replace removes every occurrence, not only a
                // leading one.
                mobile = mobile.replace(countryCodePicker.getSelectedCountryCodeWithPlus(), "");
                receiverPhoneEdit.setText(mobile);
            }
            if (BaseApplication.valueMap.containsKey("receiver_address")) {
                addressText.setText(BaseApplication.valueMap.get("receiver_address"));
            }
            // receiverLocation and pickupLocation must already exist; coordinates are parsed with
            // parseDouble, which throws on non-numeric text.
            if (BaseApplication.valueMap.containsKey("receiver_lat")) {
                receiverLocation.setLatitude(Double.parseDouble(BaseApplication.valueMap.get("receiver_lat")));
            }

            if (BaseApplication.valueMap.containsKey("receiver_lng")) {
                receiverLocation.setLongitude(Double.parseDouble(BaseApplication.valueMap.get("receiver_lng")));
            }

            if (BaseApplication.valueMap.containsKey("sender_address")) {
                pickupAddressView.setText(BaseApplication.valueMap.get("sender_address"));
            }
            if (BaseApplication.valueMap.containsKey("sender_lat")) {
                pickupLocation.setLatitude(Double.parseDouble(BaseApplication.valueMap.get("sender_lat")));
            }
            if (BaseApplication.valueMap.containsKey("sender_lng")) {
                pickupLocation.setLongitude(Double.parseDouble(BaseApplication.valueMap.get("sender_lng")));
            }

            pickupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first special price whose product id matches, or 0 when there is no customer, no
     * list or no match. A real price of 0 cannot be told apart from no match. Also stores the
     * customer's list in specialPrices as a side effect.
     */
    private double getSpecialPrice(int productId) {
        if (customer != null) {
            specialPrices = customer.getSpecialPrices();
            if (specialPrices != null) {

                for (int i = 0; i < specialPrices.size(); i++) {
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Collects the delivery zones reachable from the given pickup zone id. deliveryZones is never
     * cleared here, so zones found on earlier calls with other ids stay in the list.
     */
    private void loadDeliveryZones(long id) {
        if (zonePrices.size() > 0) {
            for (int i = 0; i < zonePrices.size(); i++) {

                ZonesPrices zonesPrice = zonePrices.get(i);

                if (zonesPrice.getPickupZone() != null) {
                    if (zonesPrice.getPickupZone().getId() == id) {
                        // contains relies on Zones.equals, so duplicates are skipped only as far
                        // as equals tells them apart.
                        if (!deliveryZones.contains(zonesPrice.getDeliveryZone())) {
                            deliveryZones.add(zonesPrice.getDeliveryZone());
                        }
                    }
                }
            }

            deliveryZoneAdapter = new DeliveryZoneAdapter(getActivity(), deliveryZones, company);
            deliverZoneSpinner.setAdapter(deliveryZoneAdapter);

            // The delivery card is hidden when no zone matched and when there are no zone prices
            // at all.
            if (deliveryZones.size() == 0) {
                deliveryCard.setVisibility(View.GONE);
            } else {
                deliveryCard.setVisibility(View.VISIBLE);
            }
        } else {
            deliveryCard.setVisibility(View.GONE);
        }
    }

    /**
     * isPickup 1 refills deliveryFromSlots/deliveryToSlots for firstStartSpinner and
     * endSlotSpinner. isPickup 2 refills pickupFromSlots/pickupToSlots for deliverFromSpinner and
     * deliverTimeToSpinner. Other values change nothing.
     */
    private void updateTimeSlots(String date, final int isPickup) {

        // The lists are rebuilt only when timeSlots has entries. When it is empty, the spinner
        // update below works on whatever the lists already held.
        if (timeSlots.size() > 0) {
            TimeSlots timeSlot = null;
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeSlots time = timeSlots.get(i);
                if (time != null) {
                    // The day match ignores case, and the first matching day wins.
                    if (time.getDay().equalsIgnoreCase(date)) {
                        timeSlot = time;
                        break;
                    }
                }
            }
            if (isPickup == 1) {
                // The lists are cleared and reseeded with their default entries before the day's
                // slots are appended.
                deliveryFromSlots.clear();
                deliveryToSlots.clear();
                addDefaultDeliverySlots();

                if (timeSlot != null) {
                    if (timeSlot.getTime_slots() != null) {
                        if (timeSlot.getTime_slots().size() > 0) {
                            for (int i = 0; i < timeSlot.getTime_slots().size(); i++) {

                                TSlots t = timeSlot.getTime_slots().get(i);

                                // Each slot adds a start to one list and an end to the other under
                                // the same id i, so the two lists stay index-aligned.
                                DeliveryTimeSlots slot = new DeliveryTimeSlots();
                                slot.setId(i);
                                String val = t.getStart();
                                slot.setDeliver_time(val);
                                deliveryFromSlots.add(slot);

                                DeliveryTimeSlots slot1 = new DeliveryTimeSlots();
                                slot1.setId(i);
                                String val1 = t.getEnd();
                                slot1.setDeliver_time(val1);
                                deliveryToSlots.add(slot1);
                            }
                        }
                    }
                }

            } else if (isPickup == 2) {
                pickupFromSlots.clear();
                pickupToSlots.clear();

                addDefaultPickupSlots();
                if (timeSlot != null) {
                    if (timeSlot.getTime_slots() != null) {
                        if (timeSlot.getTime_slots().size() > 0) {
                            for (int i = 0; i < timeSlot.getTime_slots().size(); i++) {

                                TSlots t = timeSlot.getTime_slots().get(i);

                                DeliveryTimeSlots slot = new DeliveryTimeSlots();
                                slot.setId(i);
                                String val = t.getStart();
                                slot.setDeliver_time(val);
                                pickupFromSlots.add(slot);

                                DeliveryTimeSlots slot1 = new DeliveryTimeSlots();
                                slot1.setId(i);
                                String val1 = t.getEnd();
                                slot1.setDeliver_time(val1);
                                pickupToSlots.add(slot1);
                            }
                        }
                    }
                }

            }
        }

        if (isPickup == 1) {

            // With exactly one entry per list, both spinners are locked and greyed. The toast
            // appears only for companies with time slots enabled.
            if (deliveryFromSlots.size() == 1 && deliveryToSlots.size() == 1) {
                firstStartSpinner.setClickable(false);
                firstStartSpinner.setEnabled(false);
                endSlotSpinner.setClickable(false);
                endSlotSpinner.setEnabled(false);
                firstStartCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                firstEndCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                firstStartAdapter = new DeliverySlotAdapter(getActivity(), deliveryFromSlots, company);
                firstEndAdapter = new DeliverySlotAdapter(getActivity(), deliveryToSlots, company);
                firstStartSpinner.setAdapter(firstStartAdapter);
                endSlotSpinner.setAdapter(firstEndAdapter);

                if (firstStartAdapter != null) {
                    firstStartAdapter.notifyDataSetChanged();
                }

                if (firstEndAdapter != null) {
                    firstEndAdapter.notifyDataSetChanged();
                }

                if (company != null) {
                    if (company.getIsTimeSlots() == 1) {
                        String noTimeSlot = ReceiptUtil.translateLabelFromList("No time slot available for the selected date, select another", languageLabels);
                        Toast.makeText(getActivity(), noTimeSlot, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                firstStartSpinner.setClickable(true);
                firstStartSpinner.setEnabled(true);
                endSlotSpinner.setClickable(true);
                endSlotSpinner.setEnabled(true);
                // New adapters are built on every refresh; selection 1 is the first entry after
                // position 0.
                firstStartAdapter = new DeliverySlotAdapter(getActivity(), deliveryFromSlots, company);
                firstEndAdapter = new DeliverySlotAdapter(getActivity(), deliveryToSlots, company);
                firstStartSpinner.setAdapter(firstStartAdapter);
                endSlotSpinner.setAdapter(firstEndAdapter);
                if (deliveryFromSlots.size() > 1) {
                    firstStartSpinner.setSelection(1);
                    endSlotSpinner.setSelection(1);
                }
                applyPrimaryCardColor(firstStartCard);
                applyPrimaryCardColor(firstEndCard);
            }

        } else if (isPickup == 2) {

            if (pickupFromSlots.size() == 1 && pickupToSlots.size() == 1) {
                deliverFromSpinner.setClickable(false);
                deliverFromSpinner.setEnabled(false);
                deliverTimeToSpinner.setClickable(false);
                deliverTimeToSpinner.setEnabled(false);
                deliveryFromTimeCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                deliveryToTimeCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                secondStartAdapter = new DeliverySlotAdapter(getActivity(), pickupFromSlots, company);
                secondEndAdapter = new DeliverySlotAdapter(getActivity(), pickupToSlots, company);
                deliverFromSpinner.setAdapter(secondStartAdapter);
                deliverTimeToSpinner.setAdapter(secondEndAdapter);

                if (secondStartAdapter != null) {
                    secondStartAdapter.notifyDataSetChanged();
                }

                if (secondEndAdapter != null) {
                    secondEndAdapter.notifyDataSetChanged();
                }
                if (company != null) {
                    if (company.getIsTimeSlots() == 1) {
                        String noTimeSlot = ReceiptUtil.translateLabelFromList("No time slot available for the selected date, select another", languageLabels);
                        Toast.makeText(getActivity(), noTimeSlot, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                deliverFromSpinner.setClickable(true);
                deliverFromSpinner.setEnabled(true);
                deliverTimeToSpinner.setClickable(true);
                deliverTimeToSpinner.setEnabled(true);
                secondStartAdapter = new DeliverySlotAdapter(getActivity(), pickupFromSlots, company);
                secondEndAdapter = new DeliverySlotAdapter(getActivity(), pickupToSlots, company);
                deliverFromSpinner.setAdapter(secondStartAdapter);
                deliverTimeToSpinner.setAdapter(secondEndAdapter);

                if (pickupFromSlots.size() > 1) {
                    deliverFromSpinner.setSelection(1);
                    deliverTimeToSpinner.setSelection(1);
                }

                applyPrimaryCardColor(deliveryFromTimeCard);
                applyPrimaryCardColor(deliveryToTimeCard);
            }

        }

    }

    /**
     * Any result other than RESULT_OK, including a cancel, reopens the order sheet.
     */
    private void handlePaymentResult(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            // Without Google Pay available, a message is shown and no token is passed on.
            if (!GooglePayAvailability.isAvailable()) {
                showMerchantIdNotSetMessage();
                return;
            }

            PaymentData paymentData = PaymentData.getFromIntent(data);
            // The token is passed on only when both lookups return non-null; otherwise the method
            // returns without reopening the sheet.
            if (paymentData == null || paymentData.getPaymentMethodToken() == null) {
                return;
            }

            String token = paymentData.getPaymentMethodToken().getToken();
            paymentProcessor.checkOrderStatus(token);
        } else {
            showOrderSheet();
        }
    }

    // Ray casting: an odd number of edge crossings means the point lies inside.
    private boolean isInsidePolygon(LatLng point, ArrayList<LatLng> polygonPoints) {
        int intersections = 0;
        for (int i = 0; i < polygonPoints.size() - 1; i++) {
            LatLng p1 = polygonPoints.get(i);
            LatLng p2 = polygonPoints.get(i + 1);

            if (rayIntersectsSegment(point, p1, p2)) {
                intersections++;
            }
        }
        // Example: three crossings give 3 % 2 == 1, so inside; zero or two give outside.
        return (intersections % 2) == 1;
    }

    /**
     * Static, so scan results are shared across instances and remain after this fragment is gone.
     */
    public static ObjectMeasures objectMeasures = new ObjectMeasures();
    private static boolean placeOrderForBids = false;
    /**
     * Bound to the main looper, so delayed UI work posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Category> allCategories = new ArrayList<>();
    private List<Brand> brands2;
    private List<DeliveryTimeSlots> deliveryFromSlots, pickupFromSlots;
    private List<DeliveryTimeSlots> deliveryToSlots, pickupToSlots;
    private ProductSpinnerAdapter itemListAdapter;
    private PickupProductAdapter productAdapter;
    private ItemPickerDialog bidAdapter;
    private String customerFirstName, customerLastName;
    private int categoryIndex = 0;
    private int brandIndex = 0;
    private BrandAdapter2 brandAdapter3;
    private OrderItemsAdapter itemsAdapter;

    // ─── Validation ─────────────────────────────────────────────────

    private boolean isValidSelection(boolean checkQuantity) {
        // Any exception during the checks counts as an invalid selection rather than a crash.
        try {
            int position = categorySpinner.getSelectedItemPosition();

            // The quantity is checked only when the caller asks for it.
            if (checkQuantity && quantityView.getQuantity() <= 0) {
                Toast.makeText(getActivity(), getString(R.string.error_enter_quantity), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (products.size() == 0) {
                Toast.makeText(getActivity(), "Please select product", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (itemListAdapter.getCount() == 0) {
                Toast.makeText(getActivity(), "Please select product", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void dismissSheetAndReset(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        hideKeyboard();
    }

    /**
     * Prepends a placeholder city with id 0 at position 0. chargeCities must already exist.
     */
    private void addDefaultCity() {
        ChargCities city = new ChargCities();
        city.setId(0L);
        city.setCity_name(ReceiptUtil.translateLabelFromList("Select City", languageLabels));
        chargeCities.add(0, city);
    }

    private void dismissSheetAndProceed(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        clearOrderState();
    }

    /**
     * Replaces both pickup slot lists with new lists holding only a placeholder with id -1,
     * discarding any earlier slots.
     */
    private void addDefaultPickupSlots() {
        DeliveryTimeSlots fromDefault = new DeliveryTimeSlots();
        fromDefault.setId(-1L);
        fromDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("From Time", languageLabels));
        pickupFromSlots = new ArrayList<>();
        pickupFromSlots.add(fromDefault);

        DeliveryTimeSlots toDefault = new DeliveryTimeSlots();
        toDefault.setId(-1L);
        toDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("To Time", languageLabels));
        pickupToSlots = new ArrayList<>();
        pickupToSlots.add(toDefault);
    }

    private static void dismissSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same as the pickup defaults, but for the delivery slot lists.
     */
    private void addDefaultDeliverySlots() {
        DeliveryTimeSlots fromDefault = new DeliveryTimeSlots();
        fromDefault.setId(-1L);
        fromDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("From Time", languageLabels));
        deliveryFromSlots = new ArrayList<>();
        deliveryFromSlots.add(fromDefault);

        DeliveryTimeSlots toDefault = new DeliveryTimeSlots();
        toDefault.setId(-1L);
        toDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("To Time", languageLabels));
        deliveryToSlots = new ArrayList<>();
        deliveryToSlots.add(toDefault);
    }

    private static void setSheetPeekHeight(BottomSheetBehavior behavior, View contentView, DialogInterface dialogInterface) {
        int peekHeight = contentView.getHeight();
        behavior.setPeekHeight(peekHeight);
    }

    /**
     * An item already in the order, as found by indexOf, is replaced at the same position so the
     * list order stays stable. New items are appended. Totals are then recomputed by a separate
     * task.
     */
    private void addOrUpdateOrderItem(OrderItem orderItem) {
        if (order != null && orderItem != null) {
            int index = order.getOrderItems().indexOf(orderItem);
            if (index >= 0) {
                order.getOrderItems().remove(index);
                order.getOrderItems().add(index, orderItem);
            } else {
                order.getOrderItems().add(orderItem);
            }
            if (itemsAdapter != null) {
                itemsAdapter.notifyDataSetChanged();
            }
            new OrderTotalTask().execute();
        }
    }

    /**
     * On cancel, the order sheet is reopened only after the card-entry animation's duration, so it
     * does not appear while that screen is still closing.
     */
    private void handlePermissionResult(CardEntryActivityResult result) {
        if (result.isSuccess()) {
            if (!GooglePayAvailability.isHostSet()) {
                showServerHostNotSet();
            } else {
                showOrderSuccess();
            }
        } else if (result.isCanceled()) {
            int delay = getResources().getInteger(R.integer.card_entry_activity_animation_duration_ms);
            handler.postDelayed(this::showOrderSheet, delay);
        }
    }

    /**
     * Gateways are added only when the company has credit card enabled (flag 1). With more than
     * one gateway, a placeholder entry goes first so the user has to choose explicitly. A single
     * gateway is listed without one. gateways must already be non-null.
     */
    private void addGatewaysToList() {
        if (company != null && company.getIs_credit_card() == 1) {
            if (company.getGateway().size() > 1) {
                Gateway defaultGateway = new Gateway();
                defaultGateway.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", languageLabels));
                gateways.add(0, defaultGateway);
                gateways.addAll(company.getGateway());
            } else {
                gateways.addAll(company.getGateway());
            }
        }
    }

    private void moveMapToMarker(GoogleMap map, LatLng latLng, float zoom, String markerTitle) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(markerTitle);
        map.addMarker(markerOptions);
    }

    /**
     * Switching category drops the previous brand list and both shared static selections, so no
     * item picked under another category survives.
     */
    private void loadBrands(int categoryPosition) {
        brands.clear();
        ReceiptUtil.intList.clear();
        ReceiptUtil.objectMeasures.clear();
        if (productAdapter != null) productAdapter.notifyDataSetChanged();
        if (bidAdapter != null) bidAdapter.notifyDataSetChanged();
        brands = getBrandsByCategory(categoryPosition);
        Log.d("ItemsIds", "----------------ListBrand : " + brands.size());
        if (brands.size() > 0) {
            categoriesLayout.setVisibility(View.GONE);
            // Both indexes take the category position here. brandIndex is set back to 0 in the
            // single-brand case.
            this.brandIndex = 0;
            this.categoryIndex = categoryPosition;
            loadProductsForSelection();
            brandLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);

            // A static selection on the brand adapter class is reset, so no brand shows as
            // preselected.
            BrandAdapter3.selectedPosition = -1;
            brandAdapter3.notifyDataSetChanged();
            // With exactly one brand the brand picker is skipped and its products are shown at
            // once. With several, the user has to pick a brand first.
            if (brands.size() == 1) {
                brandLayout.setVisibility(View.GONE);
                this.brandIndex = 0;
                loadProductsForSelection();
                if (products.size() == 0) {
                    productsCard.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
                } else {
                    // Keeps a copy of the full loaded product list alongside products.
                    allProducts.clear();
                    allProducts.addAll(products);
                    productsCard.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Clears the shared product pick, so a new list starts with nothing chosen.
                    PickupProductAdapter.pickPosition = -1;

                    // Bid categories use a horizontal list with the bid adapter. All others use a
                    // vertical list with the product adapter.
                    if (selectedCategory != null && selectedCategory.getIs_bid() == 1) {
                        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        productRecycler.setAdapter(bidAdapter);
                        bidAdapter.notifyDataSetChanged();
                    } else {
                        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        productRecycler.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();
                    }
                    new MeasurementUnitLoadTask().execute();
                }
            } else if (brands.size() != 0) {
                brandLayout.setVisibility(View.VISIBLE);
                brandAdapter3 = new BrandAdapter2(brands, this);
                brandRecycler.setAdapter(brandAdapter3);
                Toast.makeText(getActivity(), "Please select brand to move next.", Toast.LENGTH_SHORT).show();
            } else {
                brandLayout.setVisibility(View.GONE);
                productsCard.setVisibility(View.GONE);
            }
        } else {
            brandLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every marker on the map before adding the new one, so only one location is shown. The
     * target Location is updated in place, and payment fields are cleared because they depend on
     * the chosen location.
     */
    private void moveMapAndUpdateLocation(GoogleMap map, LatLng latLng, float zoom, String markerTitle, TextView addressDisplay, Location targetLocation) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        map.clear();
        try {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(markerTitle);
            map.addMarker(markerOptions);
            selectedLatLng = latLng;
            targetLocation.setLatitude(selectedLatLng.latitude);
            targetLocation.setLongitude(selectedLatLng.longitude);
            addressDisplay.setText(markerTitle);
            clearPaymentFields();
        } catch (NullPointerException e) {
            Log.e("PlaceLocation", "moveCamera: NullPointerException: " + e.getMessage());
        }
    }

    /**
     * Checks if any items in the cart are bid products.
     */
    private boolean hasBidProducts() {
        boolean hasBid = false;
        if (order.getOrderItems().size() > 0) {
            for (int i = 0; i < order.getOrderItems().size(); i++) {
                if (order.getOrderItems().get(i).getProduct().getIs_bid() == 1) {
                    hasBid = true;
                }
            }
        }
        return hasBid;
    }

    /**
     * placeOrderForBids is static, so creating an instance resets it for every instance.
     */
    public static OrderFormFragment newInstance() {
        OrderFormFragment fragment = new OrderFormFragment();
        placeOrderForBids = false;
        BaseApplication.initialized = false;
        orderListener = null;
        return fragment;
    }

    /**
     * For companies of type "On Demand" (case-insensitive), only service categories from the
     * repository are kept, and repository brands are used. Otherwise both categories and brands
     * come from the settings data.
     */
    private void loadCategories() {
        allCategories = prefs.getCategories();
        brands2 = prefs.getBrands();
        categories = new ArrayList<>();
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
            if (allCategories.size() > 0) {
                for (int i = 0; i < allCategories.size(); i++) {
                    if (allCategories.get(i).isIs_service()) {
                        categories.add(allCategories.get(i));
                    }
                }
            }
        } else {
            categories = getSettingsData().getCategories();
            brands2 = getSettingsData().getBrands();
        }
    }

    /**
     * Builds a form-encoded body that starts with "&" and posts it through the EldeNo client. The
     * reply must parse as JSON, but the raw text is what is returned. "" is returned when encoding
     * fails or the reply is not JSON.
     */
    private String fetchPaymentResponse(String orderId, String amount, String phoneNumber, String token, String xOrderId) {
        String finalResult = "";
        EldeNoClient client = new EldeNoClient(getActivity());
        try {
            final String postData = "&title=" + URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(order.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8")
                    + "&amount=" + URLEncoder.encode(amount, "UTF-8")
                    + "&currency=" + URLEncoder.encode("AED", "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("12 Example Road, Example Business Park", "UTF-8")
                    + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&address_shipping=" + URLEncoder.encode("12 Example Road, Example Business Park", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_shipping=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&pt_customer_password=" + URLEncoder.encode(xOrderId, "UTF-8");
            try {
                String payTabResponse = client.sendRequest(postData);
                JSONObject responseJson = new JSONObject(payTabResponse);
                finalResult = payTabResponse.toString();
                return finalResult;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Target 1 opens the object scanner and target 2 the barcode scanner. Both return under
     * request code 1001. Nothing opens unless the camera permission is granted.
     */
    private void requestPermissionsAndOpen(final int target) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (target == 1) {
                                startActivityForResult(new Intent(getActivity(), LiveObjectActivity.class), 1001);
                            } else if (target == 2) {
                                // The shared measures are cleared before a barcode scan, so values
                                // from an earlier object scan are not reused.
                                objectMeasures = null;
                                startActivityForResult(new Intent(getActivity(), LiveBarcodeActivity.class), 1001);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                })
                .check();
    }

    /**
     * Returns the index of the last zone whose geofence contains the point. Overlapping zones
     * therefore resolve to the highest index. The result is also 0 when no zone matches or the
     * list is empty, exactly as for a hit on zone 0.
     */
    private int findZoneIndex(double lat, double lng) {
        LatLng targetPoint = new LatLng(lat, lng);
        int resultIndex = 0;
        if (zones.size() > 0) {
            for (int zi = 0; zi < zones.size(); zi++) {
                Zones zone = zones.get(zi);
                // Zones with an empty geofence are never matched.
                if (zone.getGeofence().size() > 0) {
                    ArrayList<LatLng> polygon = new ArrayList<>();
                    for (int gi = 0; gi < zone.getGeofence().size(); gi++) {
                        polygon.add(new LatLng(zone.getGeofence().get(gi).getLat(), zone.getGeofence().get(gi).getLng()));
                    }
                    if (isInsidePolygon(targetPoint, polygon)) {
                        resultIndex = zi;
                    }
                }
            }
        }
        return resultIndex;
    }

    /**
     * Ray-casting test for one polygon edge, with latitude as y and longitude as x. The ray runs
     * from p towards increasing longitude. For example, with p at (lat 1, lng 0) and an edge from
     * (0, 1) to (2, 3), the slope is 1, the line is y = x - 1, it meets y = 1 at x = 2, and 2 > 0
     * gives a crossing.
     */
    private boolean rayIntersectsSegment(LatLng p, LatLng p1, LatLng p2) {
        double yp = p.latitude;
        double xp = p.longitude;
        double y1 = p1.latitude;
        double x1 = p1.longitude;
        double y2 = p2.latitude;
        double x2 = p2.longitude;
        boolean topCheck = (y1 > yp) && (y2 > yp);
        boolean bottomCheck = (y1 < yp) && (y2 < yp);
        boolean leftCheck = (x1 < xp) && (x2 < xp);
        // An edge whose ends are both above, both below or both to the left of p cannot cross the
        // rightward ray, so no slope is computed for it.
        if (topCheck || bottomCheck || leftCheck) return false;
        // A north-south edge has no finite slope; it is crossed at its own longitude.
        if (x1 == x2) return x1 > xp;
        double slope = (y1 - y2) / (x1 - x2);
        // Solves y = slope * x + (y1 - slope * x1) for x at y = yp.
        double xIntersect = (yp - (y1 - slope * x1)) / slope;
        return xIntersect > xp;
    }

    /**
     * Builds the delivery address as "<number> | <address>" when a delivery number is entered,
     * e.g. "12B | Main St". Otherwise the address text is used alone.
     */
    private void submitOrderRequest(Customer customer, final int orderStatus) {
        String deliveryNumber = deliveryNumberEdit.getText().toString();
        if (TextUtils.isEmpty(deliveryNumber)) {
            deliveryNumber = "";
        } else {
            deliveryNumber = deliveryNumber + " | ";
        }
        String receiverName = receiverNameEdit.getText().toString();
        String postalCode = postalCodeInput.getText().toString();
        String countryNameCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        String receiverPhone = receiverPhoneEdit.getText().toString();
        String latString = "" + receiverLocation.getLatitude();
        String lngString = "" + receiverLocation.getLongitude();
        String fullAddress = deliveryNumber + addressText.getText().toString();
        showProgressIfIdle(getString(R.string.submitting_request), false);
        getRestClient().createOrder(false, 0L, customer.getId(), fullAddress,
                Double.parseDouble(latString), Double.parseDouble(lngString),
                customerLastName, customerFirstName, new ResultCallback<Order>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onResult(Order result, boolean ok, String errorMessage) {
                        // The reply can arrive after the fragment is detached. Touching the
                        // activity or views then is skipped.
                        if (!isAdded()) return;
                        dismissProgress();
                        if (ok) {
                            if (result != null) {
                                // The server-assigned id is stored on the order before the second
                                // step runs, so submitOrder works against the initiated order.
                                order.setId(result.getId());
                                submitOrder(orderStatus);
                            }
                        } else {
                            // An empty error gets a default message. A JSON error body is reduced
                            // to its "msg" field. Any other text is shown as it is.
                            if (errorMessage.length() == 0) {
                                errorMessage = "Order not initiated, Please try again.";
                            } else {
                                try {
                                    JSONObject errObj = new JSONObject(errorMessage);
                                    errorMessage = errObj.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * categoryIndex and brandIndex must both be valid positions in categories and brands before
     * this runs. products is cleared first, so an empty category list leaves it empty.
     */
    private void loadProductsForSelection() {
        products.clear();
        Log.d("ItemsIds", "-------Cat_Id: " + categories.get(categoryIndex).getId());
        Log.d("ItemsIds", "-------Brand_Id: " + brands.get(brandIndex).getId());
        if (categories != null && categories.size() > 0) {
            products.addAll(getSettingsData().getProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
        }
    }

    private void showDatePicker() {
        // Allowed dates run from now to two days ahead.
        Calendar calendar = Calendar.getInstance();
        Date minDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        Date maxDate = calendar.getTime();
        SlyCalendarDialog calendarView = new SlyCalendarDialog();
        calendarView.setSingle(false)
                .setFirstMonday(false)
                .setStartDate(minDate)
                .setEndDate(maxDate)
                .setBackgroundColor(Color.parseColor("#ffffff"))
                .setHeaderColor(getThemeColor())
                .setHeaderTextColor(getSecondaryTextColor())
                .setSelectedTextColor(getSecondaryTextColor())
                .setSelectedColor(getThemeColor())
                .setCallback(this)
                .show(getMainActivity().getSupportFragmentManager(), "TAG_SLYCALENDAR");
    }

    private void lookupAddress(double lat, double lng) {
        // Lookup runs only while connected. The result comes back through the JourneyCallback
        // methods.
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator journeyLocator = new JourneyLocator(this);
            com.google.maps.model.LatLng searchPoint = new com.google.maps.model.LatLng(lat, lng);
            journeyLocator.resolve(searchPoint);
        }
    }
    private CardView cardInnerCard;
    private CardView pickupChangeLocationCard;
    private CardView pickupHomeLocationCard;
    private CardView pickupWorkLocationCard;
    private CardView pickupCurrentLocationCard;
    private int accentColor;
    private CardView quoteCard;
    /**
     * Set to 1 once card payment is chosen in showPaymentOptions.
     */
    private int onlinePayment = 0;
    private CardView gatewayListCard;
    private View googlePayButton;
    private Spinner zonesSpinner;
    private CardView cashInnerCard;
    private ImageView cashIcon;
    private ImageView cardIcon;
    private DateFormat dayOfMonthFormat;
    private long productId;
    private String promoPrice;
    /**
     * -1 means no gateway chosen; 0 to 4 map EldeNo, PayPal, BrainTree, Square and Paystack.
     */
    private int gatewayIndex = 0;
    private LinearLayout scanSectionLayout;
    private LinearLayout orderDetailLayout;
    private CardView dateSection;
    private int productIndex = 0;
    /**
     * Set by selectDefaultAddress: 0 for no usable address, 1 for home, 2 for work.
     */
    private int addressType = 0;

    /**
     * Uses the customer's default address (work when marked "w", home otherwise) as the pickup address.
     */
    private void selectDefaultAddress() {
        // addressType ends as 2 for a usable work address, 1 for a usable home address, and 0 when
        // the chosen one is missing. Any default other than "w", including null, goes to home.
        if (customer != null) {
            if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("w")) {
                addressType = 0;
                pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
                pickupWorkLocationCard.setCardBackgroundColor(accentColor);
                pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
                pickMapLayout.setVisibility(View.GONE);
                pickupChangeLocationCard.setVisibility(View.GONE);
                if (customer != null) {
                    // A stored text of "null" counts the same as a missing or empty address.
                    if (customer.getWork_address() != null && customer.getWork_address().length() != 0 && !customer.getWork_address().equalsIgnoreCase("null")) {
                        addressType = 2;
                        pickupAddressView.setVisibility(View.VISIBLE);
                        String address = customer.getWork_address();
                        // Newlines are flattened so the address fits on one line.
                        address = address.replace("\n", " ");
                        pickupAddressView.setText(address);
                        // Work coordinates are held as text; parseDouble throws on null or
                        // non-numeric values, so a work address with no valid coordinates fails
                        // here.
                        pickupLocation.setLatitude(Double.parseDouble(customer.getWork_latitude()));
                        pickupLocation.setLongitude(Double.parseDouble(customer.getWork_longitude()));
                        // The coordinates must be set before the lookup and zone search, since
                        // both read pickupLocation.
                        lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        int position = findZoneIndex(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        zonesSpinner.setSelection(position);
                    } else {
                        pickupAddressView.setVisibility(View.VISIBLE);
                        pickupAddressView.setText("No Address Found.");
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else {
                addressType = 0;
                pickupHomeLocationCard.setCardBackgroundColor(accentColor);
                pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
                pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
                pickMapLayout.setVisibility(View.GONE);
                pickupChangeLocationCard.setVisibility(View.GONE);
                if (customer != null) {
                    if (customer.getAddress() != null && customer.getAddress().length() != 0 && !customer.getAddress().equalsIgnoreCase("null")) {
                        addressType = 1;
                        pickupAddressView.setVisibility(View.VISIBLE);
                        String address = customer.getAddress();
                        address = address.replace("\n", " ");
                        pickupAddressView.setText(address);
                        pickupLocation.setLatitude(customer.getLatitude());
                        pickupLocation.setLongitude(customer.getLongitude());
                        lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        int position = findZoneIndex(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        zonesSpinner.setSelection(position);
                    } else {
                        pickupAddressView.setVisibility(View.VISIBLE);
                        pickupAddressView.setText(ReceiptUtil.translateLabelFromList("No Address Found", languageLabels));
                        Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showSubmittingMessage(long orderId) {
        String message = getString(R.string.submitting_request);
        showProgressIfIdle(message, false);
    }

    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null) {
            // An empty colour string leaves the view unchanged; Color.parseColor throws on text it
            // cannot parse, and a null colour fails on length().
            if (company.getColorPrimary().length() > 0)
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void addOrderItem(int index) {
        double unitPrice = 0;
        // The product always comes from products at productIndex, not from index, so productIndex
        // must be a valid position in the current filtered list.
        OrderItem orderItem = new OrderItem(index, products.get(productIndex));

        unitPrice = getSpecialPrice((int) orderItem.getProduct().getId());

        orderItem.setProduct(products.get(productIndex));

        RealmList<Sizes> listSizes = new RealmList<>();
        ObjectMeasures objectMeasures;
        Sizes sizes;

        ArrayList<ObjectMeasures> listMeasures = getMeasuresByProductId(orderItem.getProduct().getId());
        if (listMeasures.size() > 0) {
            for (int d = 0; d < listMeasures.size(); d++) {
                objectMeasures = listMeasures.get(d);
                sizes = new Sizes();

                sizes.setHeight(objectMeasures.getDb_height());
                sizes.setWeight(objectMeasures.getDb_weight());
                sizes.setWidth(objectMeasures.getDb_width());
                sizes.setLength(objectMeasures.getDb_length());

                listSizes.add(sizes);
            }
        }

        orderItem.setSizes(listSizes);

        // Promo rule for the promoted product: a lower promo price replaces the special price; a
        // higher one is used only when there is no special price (0), and the promo id is kept in
        // both cases. For example, special 8 and promo 10 give 8, while special 0 and promo 10
        // give 10. promoPrice must then hold a number, or parseDouble throws.
        if (orderItem.getProduct().getId() == productId) {
            double promoValue = Double.parseDouble(promoPrice);

            if (promoValue < unitPrice) {
                unitPrice = promoValue;
                orderItem.setPromoID((int) promoId);
            } else if (promoValue > unitPrice) {
                if (unitPrice == 0) {
                    unitPrice = promoValue;
                }
                orderItem.setPromoID((int) promoId);
            } else {
                // An equal promo and special price clears the promoId field itself, not just this
                // item's id, so later items for the same product also carry 0.
                promoId = 0;
                orderItem.setPromoID((int) promoId);
            }

        } else {
            // For other products a nonzero special price wins and clears promoId; with no special
            // price the product's list price is used.
            if (unitPrice != 0) {
                promoId = 0;
                orderItem.setPromoID((int) promoId);
            } else {
                unitPrice = orderItem.getProduct().getPrice();
            }

        }

        // When the product is not multiplied by quantity, the total is one unit price whatever the
        // quantity is.
        if (orderItem.getProduct().getIsUnitMultipleByQty() == 0) {
            double total = 1 * unitPrice;
            orderItem.setTotalPrice(total);
            orderItem.setFinalPrice(total);

        } else {
            orderItem.setTotalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setFinalPrice(orderItem.getQuantity() * unitPrice);
        }
        orderItem.setUnitPrice(unitPrice);

        // The discount comes off the final price, but tax is computed on the pre-discount total.
        // For example, quantity 2 at 10, discount 3 and tax 5 give total 20, final 17, tax 1 and
        // after-tax 18.
        orderItem.setDiscountAmount(discountAmount);
        orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);
        double twoPlacedPrice = 0;
        orderItem.setTax(products.get(productIndex).getTax());
        double tax = products.get(productIndex).getTax();
        double totalTax = tax * orderItem.getTotalPrice() / 100;
        twoPlacedPrice = orderItem.getFinalPrice() + totalTax;
        orderItem.setAfterTax(twoPlacedPrice);

        // Size, weight and dimensions are stored on the item only for pickup orders.
        if (isPickup) {

            orderItem.setItemSize(String.valueOf(itemAmountOne));
            orderItem.setItemWeight(String.valueOf(itemAmountTwo));
            orderItem.setItemWidth(itemWidth);
            orderItem.setItemHeight(itemHeight);
        }

        addOrUpdateOrderItem(orderItem);

        // The adapter is rebuilt over the order's items after every add, so the list shows the
        // merged result of addOrUpdateOrderItem.
        itemsAdapter = new OrderItemsAdapter(order.getOrderItems(), this);
        itemsRecycler.setAdapter(itemsAdapter);

        if (BaseApplication.initialized) {
            itemsRecycler.setVisibility(View.VISIBLE);
        } else {
            itemsRecycler.setVisibility(View.GONE);
        }

        itemsSection.setVisibility(View.VISIBLE);
        priceQuoteLayout.setVisibility(View.GONE);

        if (company != null && company.getIsVehicleVisible() == 1) {
            vehicleCard.setVisibility(View.VISIBLE);
        } else {
            // With the vehicle picker hidden, the default vehicle type is used and the quote
            // layout and quote card are shown straight away.
            vehicleCard.setVisibility(View.GONE);
            vehicleType = (int) getDefaultVehicleTypeId();
            quoteLayout.setVisibility(View.VISIBLE);
            quoteCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null when no category has the id.
     */
    private Category findCategory(long categoryId) {
        Category category = null;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                category = categories.get(i);
                break;
            }
        }
        return category;
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0)
                textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Only products whose measurement unit id matches are kept; selection is not touched here.
     */
    private void filterProductsByUnit(int id) {
        products.clear();
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getMeasurementUnit().getId() == id) {
                products.add(allProducts.get(i));
            }
        }
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();

        if (bidAdapter != null)
            bidAdapter.notifyDataSetChanged();

    }

    /**
     * Logs how many brands belong to the category at the given position; returns the full brand list.
     */
    private List<Brand> getBrandsByCategory(int position) {

        Category category = categories.get(position);
        List<Brand> listTempBrand = new ArrayList<>();
        Category brandCategory;

        Log.d("ItemsIds", "----------------ListTempBrand before: " + brands2.size());
        for (int i = 0; i < brands2.size(); i++) {
            Brand brand = brands2.get(i);
            // A brand with a category list is matched against that list; otherwise only its single
            // category is checked. A brand listing the category twice is counted twice.
            if (brand.getListCategory().size() > 0) {
                for (int c = 0; c < brand.getListCategory().size(); c++) {
                    brandCategory = brand.getListCategory().get(c);
                    if (category.getId() == brandCategory.getId()) {
                        listTempBrand.add(brand);
                    }
                }
            } else {
                if (category.getId() == brand.getCategory().getId()) {
                    listTempBrand.add(brand);
                }
            }

        }

        Log.d("ItemsIds", "----------------ListTempBrand After : " + listTempBrand.size());

        return listTempBrand;
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0)
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * products is refilled in place; the adapters are only notified, not handed a new list.
     */
    private void selectProductsByUnit(int id) {
        products.clear();
        int position = 0;
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getMeasurementUnit().getId() == id) {
                products.add(allProducts.get(i));
                position = i;
            }
        }

        if (products.size() != 0) {
            // If the promoted product is among the filtered products, its position becomes the
            // selection, and the last match wins.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == productId) {
                    position = i;
                }
            }
        }

        if (productAdapter != null) {
            // A single matching product is always selected at 0.
            if (products.size() == 1) {
                productAdapter.setPickPosition(0);
            } else {
                productAdapter.setPickPosition(position);
            }

            productAdapter.setPromoPrice(promoPrice);
            productAdapter.notifyDataSetChanged();
        }

        if (bidAdapter != null)
            bidAdapter.notifyDataSetChanged();

    }

    /**
     * Returns 0 when the id is not found, which cannot be told apart from the first category.
     */
    private int indexOfCategory(long categoryId) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                index = i;
                break;
            }
        }

        return index;
    }

    private void showTodayTimeSlots(final int categoryIndex) {
        try {
            final Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String pickDate = dateFormat.format(date);
            SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE");
            // The day name follows the device's default locale and is lowercased before the slots
            // are looked up.
            String dayName = dayNameFormat.format(date).toLowerCase();

            bidPickupDateView.setText(pickDate);
            bidDeliverDateView.setText(pickDate);

            updateTimeSlots(dayName, categoryIndex);

        } catch (Exception e) {
            Log.d("TimeSlots", "Exception---------------: " + e.getLocalizedMessage());
        }
    }

    /**
     * Payment starts only for card details that Card accepts; otherwise the user just gets a
     * toast.
     */
    private void payWithCard(String cardNumber, int month, int year, String cvvCode, String orderIds) {
        Card cardInfo = new Card(cardNumber, month, year, cvvCode);
        if (cardInfo.isValid()) {
            startPaystackPayment(cardInfo, orderIds);
        } else {
            Toast.makeText(getActivity(), "Your credit card information is invalid. Please try again with valid information.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the bid dates with today as the start and two days later as the end.
     */
    private void updateDates() {

        Date startDate, endDate;
        Calendar mCalendar = Calendar.getInstance();
        startDate = mCalendar.getTime();
        // DAY_OF_YEAR addition rolls over month and year ends.
        mCalendar.add(Calendar.DAY_OF_YEAR, 2);
        endDate = mCalendar.getTime();

        // The stored bid dates use dateFormat, while the visible labels use the other formats.
        bidPickupDate = dateFormat.format(startDate.getTime());
        bidDeliverDate = dateFormat.format(endDate.getTime());

        fromDateText.setText(dayOfMonthFormat.format(startDate.getTime()));
        fromMonthText.setText(dayMonthFormat.format(startDate.getTime()));
        fromTimeText.setText(timeFormat.format(startDate.getTime()));

        toDateText.setText(dayOfMonthFormat.format(endDate.getTime()));
        toMonthText.setText(dayMonthFormat.format(endDate.getTime()));
        toTimeText.setText(timeFormat.format(startDate.getTime()));

        // The date section stays hidden after the defaults are filled.
        dateSection.setVisibility(View.GONE);

    }

    /**
     * Only the first company is used; with a null or empty list, company keeps its previous value.
     */
    private void loadCompany() {
        List<Company> listCompany = getSettingsData().getCompanies();
        if (listCompany != null) {
            if (listCompany.size() > 0)
                company = listCompany.get(0);
        }
    }

    private void applyPrimaryButtonTint(FloatingActionButton button) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0)
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(company.getColorPrimary())));
        }
    }

    private void showOrderSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);

        View closeButton = sheetView.findViewById(R.id.close_sheet_button);
        ((TextView) sheetView.findViewById(R.id.name)).setText(customer.getName());
        ((TextView) sheetView.findViewById(R.id.address)).setText(customer.getAddress());
        ((TextView) sheetView.findViewById(R.id.price)).setText(orderTotal + "");
        sheetView.findViewById(R.id.pay_with_card_button).setOnClickListener(v -> dismissSheetAndReset(dialog, v));
        googlePayButton = sheetView.findViewById(R.id.pay_with_google_button);
        googlePayButton.setOnClickListener(v -> dismissSheetAndProceed(dialog, v));
        closeButton.setOnClickListener(v -> dismissSheet(dialog, v));
        dialog.setContentView(sheetView);
        // The sheet's parent exists only after setContentView, so the behavior lookup must follow
        // it.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Peek height is applied on show, when the sheet has been laid out.
        dialog.setOnShowListener(di -> setSheetPeekHeight(mBehavior, sheetView, di));

        dialog.setCancelable(true);
        dialog.show();
    }

    private void showPaymentOptions() {
        onlinePayment = 1;
        applyPrimaryCardColor(cardInnerCard);
        cardText.setTextColor(getResources().getColor(R.color.white));
        cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(accentColor));
        applyPrimaryTextColor(cashLabel);
        // -1 means no gateway chosen. With several gateways it stays -1 until the user picks one
        // from the list; a single gateway is mapped by name to 0–4, and an unknown name keeps -1.
        gatewayIndex = -1;
        if (gateways.size() > 1) {
            gatewayListCard.setVisibility(View.VISIBLE);
        } else {
            // gateways must hold at least one entry; an empty list throws here.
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
        // Posted so the scroll runs after the layout pass for the newly shown views.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void hideSections() {
        pickupLayout.setVisibility(View.GONE);
        deliveryAddressLayout.setVisibility(View.GONE);
        scanSectionLayout.setVisibility(View.GONE);
        categoriesLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        orderDetailLayout.setVisibility(View.GONE);
        vehicleLayout.setVisibility(View.GONE);
        bidDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * currentLocation must be set; the picked place comes back through onActivityResult with the
     * given request code.
     */
    private void openLocationPicker(int request) {

        Intent loc = new PlacePickerBuilder()
                .setApiKey(getString(R.string.map_key))
                .setLatLng(currentLocation.getLatitude(), currentLocation.getLongitude())
                .setZoom(19)
                .setAddressRequired(true)
                .setAccentColor(R.color.reject)
                .setTextColor(R.color.black)
                .setPrimaryColor(getThemeColor())
                .setTitleColor(R.color.white)
                .setBackgroundColor(R.color.white)
                .build(getActivity());
        startActivityForResult(loc, request);
    }

    /**
     * Only a default of "w" or "h" (any case) with a usable address fills the receiver; otherwise
     * the text and location are left as they were, with no message.
     */
    private void fillSelectedAddress() {
        if (customer != null) {
            if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("w")) {
                if (customer.getWork_address() != null && customer.getWork_address().length() != 0 && !customer.getWork_address().equalsIgnoreCase("null")) {
                    addressText.setText(customer.getWork_address());
                    receiverLocation.setLatitude(Double.parseDouble(customer.getWork_latitude()));
                    receiverLocation.setLongitude(Double.parseDouble(customer.getWork_longitude()));
                }

            } else if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("h")) {
                if (customer.getAddress() != null && customer.getAddress().length() != 0 && !customer.getAddress().equalsIgnoreCase("null")) {
                    addressText.setText(customer.getAddress());
                    receiverLocation.setLatitude(customer.getLatitude());
                    receiverLocation.setLongitude(customer.getLongitude());
                }
            }
        }
    }

    /**
     * The Paystack key is set only when a company is loaded and a Paystack gateway exists.
     */
    private void initPaystack() {
        if (company != null) {
            Gateway selGateway = findGatewayByName("Paystack");
            if (selGateway != null) PaystackSdk.setPublicKey(selGateway.getPublic_key());
        }
    }

    private void startEldeNo(double price) {
        if (company != null) {
            findGatewayByName("eldeno");
        }
        // The result returns with request code 4001, and the order id travels in the "Orderid"
        // extra.
        Intent it = new Intent(getActivity(), EldeNoActivity.class);
        it.putExtra("Orderid", order.getId());
        it.putExtra("profile_id", "YOUR_ELDENO_PROFILE_ID");
        it.putExtra("server_key", "YOUR_ELDENO_SERVER_KEY");
        it.putExtra("client_key", "YOUR_ELDENO_CLIENT_KEY");
        it.putExtra("order_amount", price);
        startActivityForResult(it, 4001);
    }

/**
 * The order form screen. It acts as its own listener for clicks, text changes, category, brand and
 * vehicle picks, address and date-time selection, coupons, cart changes, payment and journey
 * callbacks. The handlers live in this class, not in separate objects.
 */
    private CardView addressCard2;
    private LinearLayout senderLocationLayout;
    private TextView paypalText;
    private FusedLocationProviderClient fusedLocationClient;
    private Location lastKnownLocation;
    private TextView emailTitleText;
    private TextView notesTitleText;
    private TextView addressTitle;
    private TextView addressHeadText;
    private TextView orderIdLabel;
    private CardView eldenoCard;
    private TextView senderAddressText;
    private CardView eldenoInnerCard;
    private CardView cardAmountCard;
    private TextView orderIdText;
    private CardView cardCardView;
    private ImageView creditCardRadio;
    private CardView cashCard;
    private ImageView prepaidRadio;
    private TextView vehicleHintText;
    private ImageView infoIcon;
    private CardView homeLocationCard;
    private ImageView pickupFromIcon;
    private ImageView pickupIconThree;
    private CardView workLocationCard;
    private CardView scanDataCard;
    private ImageView calendarIcon;
    private LinearLayout mlKitLayout;
    private ImageView fromTimeIcon;
    private TextView addressLabel;
    private ImageView addressIcon;
    private TextView homeLocationLabel;
    private TextView workLocationLabel;
    private FloatingActionButton moveNextButton;
    private TextView changeLocationLabel;
    private CardView contactCard;
    private CardView paypalCard;
    private TextView changeLocationPromptLabel;
    private CardView cardRegisteredCard;
    private TextView dateTimeLabel;
    private CardView currentLocationCard;
    private CardView brandCardOne;
    private TextView addItemLabel;
    private CardView cardSectionInfo;
    private ImageView categoryIcon;
    private ImageView productIcon;
    /**
     * Both lists start empty rather than null, so the size checks in applyViewStyles are valid
     * before any data arrives.
     */
    private List<Zones> zones = new ArrayList<>();

    /**
     * Fills the date and time fields relative to the moment of the call. The pickup date is today
     * and the pickup time is now + 2h. The delivery-from time is now + 4h, the delivery-to time is
     * now + 8h, and the deliver-on date is tomorrow. Running it again resets any choice the user
     * made.
     */
    private void initDateTimeDefaults() {
        Date date = Calendar.getInstance().getTime();
        // The pattern has no locale argument, so the device default locale is used. "dd-MM-yyyy"
        // formats as, for example, 05-03-2024.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = format.format(date);
        dateText.setText(strDate);

        // "HH" is the 24-hour clock with two digits. The two-character hour check further down
        // depends on that.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Calendar pickupCalendar = Calendar.getInstance();
        // Adding to Calendar.HOUR moves the time forward by whole hours, like HOUR_OF_DAY, and
        // rolls over midnight. At 23:00 the pickup time reads 01:00, while dateText above keeps
        // today's date. That date was formatted before any hours were added.
        pickupCalendar.add(Calendar.HOUR,2);
        String currentFullTime = simpleDateFormat.format(pickupCalendar.getTime());

        pickupTimeText.setText(currentFullTime);

        Calendar deliveryCalendar = Calendar.getInstance();
        deliveryCalendar.add(Calendar.HOUR,4);
        String fullTimeOFDelivery = simpleDateFormat.format(deliveryCalendar.getTime());
        // The same time goes into the pickup to-time and the delivery from-time.
        pickupToTimeText.setText(""+fullTimeOFDelivery);
        deliverTimeFromView.setText(""+fullTimeOFDelivery);

        // deliveryCalendar already sits 4 hours ahead, so this second add puts it 8 hours from
        // now. At 10:00 the window is 14:00 to 18:00; at 20:00 it is 00:00 to 04:00 of the next day.
        deliveryCalendar.add(Calendar.HOUR,4);
        String deliverToTime = simpleDateFormat.format(deliveryCalendar.getTime());
        deliverTimeToView.setText(""+deliverToTime);

        String tomorrowDate =getTomorrowDate();

        // Whichever branch runs, the deliver-on field gets tomorrow's date. The test reads the
        // first two characters of the HH:mm string, so "02:15" yields "02". Only hours 01 to 03
        // match.
        if (!TextUtils.isEmpty(deliverToTime) && (deliverToTime.substring(0, 2).equalsIgnoreCase("01") || deliverToTime.substring(0, 2).equalsIgnoreCase("02") || deliverToTime.substring(0, 2).equalsIgnoreCase("03"))) {

            deliverOnView.setText(tomorrowDate);
        } else {
            deliverOnView.setText(tomorrowDate);
        }
        // With no company set, the layout visibility and the coupon views are left as they were.
        if(company !=null) {
            // Either value of the flag leaves mlKitLayout hidden and regularLayout shown.
            if (company.getIsMLKitenable() == 1) {
                mlKitLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.VISIBLE);

            } else {
                mlKitLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.VISIBLE);
            }

            updateCouponViews();
        }
    }

    /**
     * Returns the id of the first vehicle type whose default_value is 1, in list order. If the
     * list is empty or none is flagged, it returns 1234. vehicleTypes must not be null, since
     * size() is called on it.
     */
    private long getDefaultVehicleTypeId() {
        if(vehicleTypes.size()>0){
            for(int i = 0;i<vehicleTypes.size();i++){
                VehicleType type = vehicleTypes.get(i);
                if(type.getDefault_value()==1){
                    return type.getId();
                }
            }
        }
        return 1234;
    }
    /**
     * Asks for the device location and centers one map on it at zoom 13. A markerType of 1 targets
     * the receiver side (currentReceiverAddress, customerMap). Any other value targets the pickup
     * side (currentPickupAddress, pickupMap).
     */
    private void requestDeviceLocation(final int markerType) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        try {
            Task<Location> locationResult = fusedLocationClient.getLastLocation();
            // This listener fires after requestDeviceLocation has returned. The address fields and
            // the map move only change then, not when the method exits.
            locationResult.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        lastKnownLocation = (Location) task.getResult();
                        if (lastKnownLocation != null) {
                            // currentLocation takes the device fix, and only when a fix came
                            // back. The map move below uses lastKnownLocation.
                            currentLocation = new Location("");
                            currentLocation.setLatitude(lastKnownLocation.getLatitude());
                            currentLocation.setLongitude(lastKnownLocation.getLongitude());
                        }
                        // Without a fix there is nothing to centre the map on.
                        if (lastKnownLocation == null) return;

                        if(markerType==1){
                            currentReceiverAddress = HomeListFragment.currentAddress;
                            // The marker is titled "Current Location" on both the pickup and the
                            // delivery map.
                            moveMapToMarker(customerMap, new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude()), 13, "Current Location");
                        }
                        else{
                            currentPickupAddress = HomeListFragment.currentAddress;
                            moveMapToMarker(pickupMap, new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude()), 13, "Current Location");
                        }

                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("PlaceLocation", "getDeviceLocation: SecurityException: " + e.getMessage());
        }
    }
    /**
     * Applies colors and typefaces to the form. Only some views are looked up here; the rest
     * (orderIdText, cashRadio, the cards, edit fields, hint texts and others) are used directly,
     * so they must already be bound before this runs or the first such call throws. Both typefaces
     * are loaded from assets first because almost every step below uses them.
     */
    private void applyViewStyles(View view){

        // Kept in a field, so the accent used below stays available after this method.
        accentColor = getThemeColor();
        int primaryTextColor = getSecondaryTextColor();
        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");
        didactTypeface = Typeface.createFromAsset(getResources().getAssets(), "DidactGothic-Regular.ttf");

        dateTimeLabel = (TextView)view.findViewById(R.id.tvDateTime);
        dateTimeLabel.setTextColor(primaryTextColor);
        dateTimeLabel.setTypeface(didactTypeface);

        vehicleLabel = (TextView)view.findViewById(R.id.tv_vehicle);
        vehicleLabel.setTextColor(primaryTextColor);
        vehicleLabel.setTypeface(didactTypeface);

        categoryLabel = (TextView)view.findViewById(R.id.tvCategory);
        categoryLabel.setTextColor(primaryTextColor);
        categoryLabel.setTypeface(didactTypeface);

        // Text color is set twice with the same value, so the label ends up in the primary text
        // color.
        brandLabel = (TextView)view.findViewById(R.id.tvBrand);
        brandLabel.setTextColor(primaryTextColor);
        brandLabel.setTextColor(primaryTextColor);
        brandLabel.setTypeface(didactTypeface);

        productLabel = (TextView)view.findViewById(R.id.tvProduct);
        productLabel.setTextColor(primaryTextColor);
        productLabel.setTypeface(didactTypeface);

        // The order id row, its card and the add-item, submit and vehicle-type cards all take the
        // accent color as background.
        orderIdText.setBackgroundColor(accentColor);

        CardView cardOrderId = (CardView)view.findViewById(R.id.cvOrderId);
        cardOrderId.setCardBackgroundColor(accentColor);

        CardView cvAddItem = (CardView)view.findViewById(R.id.cvAddItem);
        cvAddItem.setCardBackgroundColor(accentColor);

        CardView cvSubmit = (CardView)view.findViewById(R.id.cvSubmit);
        cvSubmit.setCardBackgroundColor(accentColor);

        CardView cvVehiclType = (CardView)view.findViewById(R.id.cvVehicleType);
        cvVehiclType.setCardBackgroundColor(accentColor);

        // These three tints call getThemeColor directly instead of reading accentColor.
        ImageViewCompat.setImageTintList(cashRadio, ColorStateList.valueOf(getThemeColor()));
        ImageViewCompat.setImageTintList(creditCardRadio, ColorStateList.valueOf(getThemeColor()));
        ImageViewCompat.setImageTintList(prepaidRadio, ColorStateList.valueOf(getThemeColor()));

        // These cards are forced to white, independent of the theme colors.
        paypalCard.setCardBackgroundColor(Color.WHITE);
        cardRegisteredCard.setCardBackgroundColor(Color.WHITE);

        // The current-location card takes the accept color resource, not the accent.
        currentLocationCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
        brandCardOne.setCardBackgroundColor(accentColor);
        chargeCityCard.setCardBackgroundColor(Color.WHITE);
        gatewayListCard.setCardBackgroundColor(Color.WHITE);
        cardSectionInfo.setCardBackgroundColor(Color.WHITE);
        pickupChangeLocationCard.setCardBackgroundColor(accentColor);

        detailLabel = (TextView)view.findViewById(R.id.txt_detail);
        detailLabel.setTextColor(accentColor);
        detailLabel.setTypeface(didactTypeface);

        addressLabel = (TextView)view.findViewById(R.id.tvAddress);
        addressLabel.setTextColor(primaryTextColor);
        addressLabel.setTypeface(didactTypeface);

        homeLocationLabel = (TextView)view.findViewById(R.id.tvHomeLocation);
        homeLocationLabel.setTextColor(accentColor);
        homeLocationLabel.setTypeface(didactTypeface);

        workLocationLabel = (TextView)view.findViewById(R.id.tvWorkLocation);
        workLocationLabel.setTextColor(accentColor);
        workLocationLabel.setTypeface(didactTypeface);

        currentLocationText = (TextView)view.findViewById(R.id.tvCurrentLocation);
        currentLocationText.setTypeface(didactTypeface);

        submitLabel = (TextView)view.findViewById(R.id.tvSubmit);
        submitLabel.setTypeface(didactTypeface);

        changeLocationLabel = (TextView)view.findViewById(R.id.tvChangeLocation);
        changeLocationLabel.setTypeface(didactTypeface);

        homeLabel = (TextView)view.findViewById(R.id.tvpHomeLocation);
        homeLabel.setTextColor(accentColor);
        homeLabel.setTypeface(didactTypeface);

        workLabel = (TextView)view.findViewById(R.id.tvPWorkLocation);
        workLabel.setTextColor(accentColor);
        workLabel.setTypeface(didactTypeface);

        currentLocationPromptLabel = (TextView)view.findViewById(R.id.tvPCurrentLocation);
        currentLocationPromptLabel.setTextColor(accentColor);
        currentLocationPromptLabel.setTypeface(didactTypeface);

        changeLocationPromptLabel = (TextView)view.findViewById(R.id.tvPChangeLocation);
        changeLocationPromptLabel.setTypeface(didactTypeface);

        // Hint and value texts for vehicle, date and pickup time use the primary text color. Their
        // headings use the accent.
        vehicleHintText.setTextColor(primaryTextColor);
        vehicleHintText.setTypeface(didactTypeface);

        dateText.setTextColor(primaryTextColor);
        dateText.setTypeface(didactTypeface);

        pickupTimeText.setTextColor(primaryTextColor);
        pickupTimeText.setTypeface(didactTypeface);

        dateLabel.setTextColor(accentColor);

        deliveryHintText.setTextColor(accentColor);

        pickupToText.setTextColor(accentColor);
        ImageViewCompat.setImageTintList(pickupDateIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(pickupFromIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(pickupIconThree, ColorStateList.valueOf(accentColor));

        homeIconText.setTextColor(accentColor);

        officeIconText.setTextColor(accentColor);

        currentIconText.setTextColor(accentColor);

        ImageViewCompat.setImageTintList(calendarIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(fromTimeIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(addressIcon, ColorStateList.valueOf(accentColor));

        pickupToTimeText.setTextColor(primaryTextColor);
        pickupToTimeText.setTypeface(didactTypeface);

        addressText.setTextColor(primaryTextColor);
        addressText.setTypeface(didactTypeface);

        unitPriceText.setTextColor(accentColor);
        unitPriceText.setTypeface(didactTypeface);

        totalVatText.setTextColor(accentColor);
        totalVatText.setTypeface(didactTypeface);

        destinationPriceText.setTextColor(accentColor);
        destinationPriceText.setTypeface(didactTypeface);

        addPriceText.setTextColor(accentColor);
        addPriceText.setTypeface(didactTypeface);

        additionalChargesText.setTextColor(accentColor);
        additionalChargesText.setTypeface(didactTypeface);

        cashLabel.setTextColor(accentColor);
        cashLabel.setTypeface(didactTypeface);

        declaredValueText.setTextColor(accentColor);
        declaredValueText.setTypeface(didactTypeface);

        declaredValueLabel.setTextColor(accentColor);
        declaredValueLabel.setTypeface(didactTypeface);

        eldenoText.setTextColor(accentColor);
        eldenoText.setTypeface(didactTypeface);

        additionalChargesValueText.setTextColor(accentColor);
        additionalChargesValueText.setTypeface(didactTypeface);

        paypalText.setTextColor(accentColor);
        paypalText.setTypeface(didactTypeface);

        destinationValueText.setTextColor(accentColor);
        destinationValueText.setTypeface(didactTypeface);

        insuranceValueText.setTextColor(accentColor);
        insuranceValueText.setTypeface(didactTypeface);

        emailTitleText.setTextColor(accentColor);
        emailTitleText.setTypeface(didactTypeface);

        vatValueText.setTextColor(accentColor);
        vatValueText.setTypeface(didactTypeface);

        notesTitleText.setTextColor(accentColor);
        notesTitleText.setTypeface(didactTypeface);

        destHeadText.setTextColor(accentColor);
        destHeadText.setTypeface(didactTypeface);

        addressTitle.setTextColor(accentColor);
        addressTitle.setTypeface(didactTypeface);

        addressHeadText.setTextColor(accentColor);
        addressHeadText.setTypeface(didactTypeface);

        senderAddressText.setTextColor(accentColor);
        senderAddressText.setTypeface(didactTypeface);

        receiverPhoneEdit.setTypeface(didactTypeface);
        countryCodePicker.setTypeFace(didactTypeface);

        homeAddressText.setTextColor(accentColor);
        homeAddressText.setTypeface(didactTypeface);
        ImageViewCompat.setImageTintList(infoIcon, ColorStateList.valueOf(accentColor));

        scanDataCard.setCardBackgroundColor(accentColor);

        // These icons are looked up locally and are not kept in fields. Restyling means calling
        // this method again with the same root view.
        ImageView imgPhome = (ImageView)view.findViewById(R.id.img_phome);
        ImageView imgPoffice = (ImageView)view.findViewById(R.id.img_poffice);
        ImageView imgPcurrent = (ImageView)view.findViewById(R.id.img_pcurrent);
        ImageView imgPickudate = (ImageView)view.findViewById(R.id.img_pickup_date);

        ImageViewCompat.setImageTintList(imgPhome, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPoffice, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPcurrent, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPickudate, ColorStateList.valueOf(accentColor));

        ImageView imgHome = (ImageView)view.findViewById(R.id.img_home);
        ImageView imgOffice = (ImageView)view.findViewById(R.id.img_office);
        ImageView imgCurrent = (ImageView)view.findViewById(R.id.img_current);

        ImageViewCompat.setImageTintList(imgHome, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgOffice, ColorStateList.valueOf(accentColor));

        orderIdLabel.setTextColor(primaryTextColor);
        orderIdLabel.setTypeface(didactTypeface);

        addItemLabel.setTextColor(primaryTextColor);
        addItemLabel.setTypeface(didactTypeface);

        codAmountInput.setTypeface(didactTypeface);
        declaredAmountInput.setTypeface(didactTypeface);
        receiverNameEdit.setTypeface(didactTypeface);
        deliveryNumberEdit.setTypeface(didactTypeface);
        postalCodeInput.setTypeface(didactTypeface);
        scanInput.setTypeface(didactTypeface);

        // Edit fields get the secondary text color. The labels above get the primary or accent
        // color.
        applySecondaryTextColor(receiverNameEdit);
        applySecondaryTextColor(deliveryNumberEdit);
        applySecondaryTextColor(postalCodeInput);
        applySecondaryTextColor(codAmountInput);
        applySecondaryTextColor(declaredAmountInput);
        applySecondaryTextColor(notesEdit);
        applySecondaryTextColor(apartmentField);

        applySecondaryTextColor(receiverPhoneEdit);
        applySecondaryTextColor(addressSearch);
        applySecondaryTextColor(scanInput);

        ImageView imgLeftImage = (ImageView)view.findViewById(R.id.ivCategoryLeft);
        ImageView imgRightImage = (ImageView)view.findViewById(R.id.ivCategoryRight);
        ImageView imgProductLeft = (ImageView)view.findViewById(R.id.ivProductLeft);
        ImageView imgProductRight = (ImageView)view.findViewById(R.id.ivProductRight);
        ImageView imgBrandLeft = (ImageView)view.findViewById(R.id.ivBrandyLeft);
        ImageView imgBrandRight = (ImageView)view.findViewById(R.id.ivBrandyRight);
        // Every left arrow image takes the first drawable id and every right arrow the second. The
        // category, product and brand rows therefore stay identical.
        tintImage(2131231391,imgLeftImage);
        tintImage(2131231516,imgRightImage);
        tintImage(2131231391,imgProductLeft);
        tintImage(2131231516,imgProductRight);
        tintImage(2131231391,imgBrandLeft);
        tintImage(2131231516,imgBrandRight);

        pickupExpandableText.setTypeface(didactTypeface);
        deliverExpandableText.setTypeface(didactTypeface);
        scanExpandableText.setTypeface(didactTypeface);
        categoryExpandText.setTypeface(didactTypeface);
        productExpandableText.setTypeface(didactTypeface);
        orderDetailExpandableText.setTypeface(didactTypeface);
        vehicleExpandableText.setTypeface(didactTypeface);
        headVatText.setTypeface(didactTypeface);
        headVatText.setTextColor(accentColor);

        currentTitleText.setTypeface(didactTypeface);
        currentTitleText.setTextColor(accentColor);

        // Only these seven texts use the bold asset font. Every other styled text uses the other
        // one.
        fredokaTextOne.setTypeface(boldTypeface);
        fredokaTextTwo.setTypeface(boldTypeface);
        fredokaTextThree.setTypeface(boldTypeface);
        fredokaTextFour.setTypeface(boldTypeface);
        fredokaTextFive.setTypeface(boldTypeface);
        fredokaTextSix.setTypeface(boldTypeface);
        fredokaTextSeven.setTypeface(boldTypeface);

        ImageViewCompat.setImageTintList(categoryIcon , ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(productIcon , ColorStateList.valueOf(accentColor));

        // The price and charge labels get the primary text color first. Some are overridden
        // further down.
        applyPrimaryTextColor(destinationPriceLabel);
        applyPrimaryTextColor(destinationChargesText);
        applyPrimaryTextColor(additionPriceLabel);
        applyPrimaryTextColor(addHeadText);

        // Each arrow button is tinted with the primary color, and its caption right below gets the
        // secondary text color, in pairs.
        applyPrimaryButtonTint(categoryLeftButton);
        applySecondaryTextColor(pickupExpandableText);
        applyPrimaryButtonTint(categoryRightButton);
        applySecondaryTextColor(deliverExpandableText);
        applyPrimaryButtonTint(productLeftButton);
        applySecondaryTextColor(scanExpandableText);
        applyPrimaryButtonTint(productRightButton);
        applySecondaryTextColor(categoryExpandText);
        applyPrimaryButtonTint(brandLeftButton);
        applySecondaryTextColor(productExpandableText);
        applyPrimaryButtonTint(brandRightButton);
        applySecondaryTextColor(orderDetailExpandableText);
        applyPrimaryButtonTint(brandMoreButton);
        applySecondaryTextColor(vehicleExpandableText);

        // All remaining section cards share the primary card color through one helper, so they
        // change together.
        applyPrimaryCardColor(pickupHomeLocationCard);
        applyPrimaryCardColor(pickupWorkLocationCard);
        applyPrimaryCardColor(quoteCard);
        applyPrimaryCardColor(addressCard2);
        applyPrimaryCardColor(deliveryCard);
        applyPrimaryCardColor(dateSection);
        applyPrimaryCardColor(timeCard);
        applyPrimaryCardColor(cashCard);
        applyPrimaryCardColor(cardCardView);
        applyPrimaryCardColor(cashInnerCard);
        applyPrimaryCardColor(pickupCurrentLocationCard);
        applyPrimaryCardColor(homeLocationCard);
        applyPrimaryCardColor(contactCard);
        applyPrimaryCardColor(workLocationCard);
        cardText.setTypeface(didactTypeface);
        applyPrimaryCardColor(eldenoCard);
        applyPrimaryCardColor(cardAmountCard);
        applyPrimaryCardColor(eldenoInnerCard);

        // The switch tint is applied with true as part of the initial styling.
        tintSwitch(true);
        // This white must stay after the applyPrimaryTextColor call on the same label further up.
        // Otherwise that call's color would win.
        destinationPriceLabel.setTextColor(getResources().getColor(R.color.white));
        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        applyPrimaryTextColor(destinationChargesText);
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(accentColor));

        // On every styling pass the sender location block is hidden and the submit block is shown,
        // whatever state came before.
        senderLocationLayout.setVisibility(View.GONE);

        // The next button is looked up here and stored in a field. It is tinted through a color
        // filter, not a tint list.
        moveNextButton = (FloatingActionButton)view.findViewById(R.id.img_move_next);
        moveNextButton.setColorFilter(accentColor);
        submitLayout.setVisibility(View.VISIBLE);

        // The zones section shows only when both zones and their prices are present. If either
        // list is empty it is hidden.
        if(zones.size()>0 && zonePrices.size()>0){
            zonesLayout.setVisibility(View.VISIBLE);
        }
        else{
            zonesLayout.setVisibility(View.GONE);
        }

        selectDefaultAddress();
    }

    /**
     * This is static, so every instance shares it. It holds the whole kilometres from the last
     * successful distance lookup and starts at 0.
     */
    public static long distanceKm = 0;
    private CardView deliverExpandableCard, vehicleCard, pickupExpandableCard, productsCard, orderDetailExpandableCard, categoryExpandableCard;
    private  boolean categoryChosen = false;

    // The distance is delivered asynchronously to the product adapter; this always returns null
    private DistanceMatrix requestDistance(com.google.maps.model.LatLng latLng1, com.google.maps.model.LatLng latLng2, TravelMode mode) {
        try {
            new AsyncTask<Void, Void, DistanceMatrix>() {
                @Override
                protected DistanceMatrix doInBackground(Void... voids) {
                    DistanceMatrix result = null;

                    try {
                        result = DistanceMatrixApi.newRequest(createGeoApiContext())
                                .mode(mode)
                                .origins(latLng1)
                                .destinations(latLng2)
                                .await();

                    } catch (ApiException e) {
                        e.printStackTrace();

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Any failure in the request leaves this null, and onPostExecute then skips
                    // the update.
                    return result;
                }

                @Override
                protected void onPostExecute(DistanceMatrix distanceMatrix) {
                    super.onPostExecute(distanceMatrix);

                    // This runs on the main thread, which is why the adapter can be refreshed here
                    // directly.
                    if (distanceMatrix != null) {
                        try {
                            // Only the first origin and destination pair is read. Metres become
                            // whole kilometres by integer division, so 1999 m gives 1 and 999 m
                            // gives 0. If the route has no distance, the exception is logged and
                            // distanceKm keeps its previous value.
                            long distance = distanceMatrix.rows[0].elements[0].distance.inMeters;
                            distanceKm = distance / 1000;
                            Log.d("Distance", "-----------Total Distance : " + distanceKm);
                            if (productAdapter != null) {

                                productAdapter.setDistance(String.valueOf(distanceKm));
                                productAdapter.notifyDataSetChanged();

                            }
                            Log.d("Distance", "-----------Update Complete: ");
                        } catch (Exception e) {
                            Log.d("Exception", "-----------JP: " + e.getMessage());
                        }
                    }

                }
            }.execute();

        } catch (Exception e) {
            dismissProgress();
            Toast.makeText(getActivity(), "Error occured while loading map", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

        return null;
    }
    private void loadBidOrder() {
        if (bidOrderPending) {
            String bidOrderNo = PreferenceStore.getString("bid_order_number");
            if (!TextUtils.isEmpty(bidOrderNo) && bidOrderNo.length() > 0) {
                // Long.parseLong throws if the stored value is not a whole number.
                showSubmittingMessage(Long.parseLong(bidOrderNo));
            }
        }
    }

    private double computeDistance() {
        Location destination = new Location("");
        Location source = new Location("");

        // addressSelection 1 uses the customer's home coordinates and 2 the work coordinates,
        // which are parsed from strings and throw if not numeric. 3 uses the receiver location,
        // and any other value the current location.
        if (addressSelection == 1) {
            destination.setLatitude(customer.getLatitude());
            destination.setLongitude(customer.getLongitude());
        } else if (addressSelection == 2) {
            destination.setLatitude(Double.parseDouble(customer.getWork_latitude()));
            destination.setLongitude(Double.parseDouble(customer.getWork_longitude()));
        } else if (addressSelection == 3) {
            if (receiverLocation != null) {
                destination.setLatitude(receiverLocation.getLatitude());
                destination.setLongitude(receiverLocation.getLongitude());
            }
        } else {
            if (currentLocation != null) {
                destination.setLatitude(currentLocation.getLatitude());
                destination.setLongitude(currentLocation.getLongitude());
            }
        }

        if (addressType == 1) {
            source.setLatitude(customer.getLatitude());
            source.setLongitude(customer.getLongitude());
        } else if (addressType == 2) {
            source.setLatitude(Double.parseDouble(customer.getWork_latitude()));
            source.setLongitude(Double.parseDouble(customer.getWork_longitude()));
        } else if (addressType == 3) {
            if (pickupLocation != null) {
                source.setLatitude(pickupLocation.getLatitude());
                source.setLongitude(pickupLocation.getLongitude());
            }
        } else {
            if (pickupLocation != null) {
                source.setLatitude(pickupLocation.getLatitude());
                source.setLongitude(pickupLocation.getLongitude());
            }
        }

        com.google.maps.model.LatLng origin = new com.google.maps.model.LatLng(source.getLatitude(), source.getLongitude());
        com.google.maps.model.LatLng destinationLatLng = new com.google.maps.model.LatLng(destination.getLatitude(), destination.getLongitude());
        requestDistance(origin, destinationLatLng, TravelMode.DRIVING);

        // The distance arrives later through distanceKm and the product adapter. This return value
        // is always 0.0 and does not reflect the route.
        return 0.0;
    }
    private void fillOrderForm() {
        if (BaseApplication.initialized) {
            // This is a reference assignment, so later changes to order also appear on
            // BaseApplication.currentOrder.
            order = BaseApplication.currentOrder;
            order.setId(BaseApplication.currentOrder.getId());
            order.setOrderItems(BaseApplication.currentOrder.getOrderItems());
            order.setReceiver_address(BaseApplication.currentOrder.getReceiver_address());

            onlinePayment = 0;
            scanInput.setText(order.getTracking_no());
            categoryExpandableCard.setVisibility(View.VISIBLE);
            categoriesLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.VISIBLE);
            pickupExpandableCard.setVisibility(View.VISIBLE);
            deliverExpandableCard.setVisibility(View.VISIBLE);
            orderDetailExpandableCard.setVisibility(View.VISIBLE);
            vehicleCard.setVisibility(View.VISIBLE);
            pickupAddressView.setText(order.getPickup_address());

            // pickupLocation and receiverLocation must already exist here. Double.parseDouble
            // throws on a null or non-numeric coordinate string.
            pickupLocation.setLatitude(Double.parseDouble(order.getPickup_latitude()));
            pickupLocation.setLongitude(Double.parseDouble(order.getPickup_longitude()));
            lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
            receiverNameEdit.setText(order.getReceiver_name());
            receiverPhoneEdit.setText(order.getReceiver_phone());
            addressText.setText(order.getReceiver_address());
            // Setting 3 makes computeDistance measure to receiverLocation.
            addressSelection = 3;
            receiverLocation.setLatitude(Double.parseDouble(order.getReceiver_latitude()));
            receiverLocation.setLongitude(Double.parseDouble(order.getReceiver_longitude()));
            codAmountInput.setText(order.getTo_be_received_cod());
            declaredAmountInput.setText(order.getDeclared_amount());
            notesEdit.setText(order.getOrder_notes());
            postalCodeInput.setText(order.getReceiver_postal_code());

            // These static lists are cleared before being refilled, so entries from an earlier
            // order do not remain. Afterwards, entry i matches order item i.
            ReceiptUtil.intList.clear();
            ReceiptUtil.objectMeasures.clear();
            measures = new ObjectMeasures();
            if (order.getOrderItems().size() > 0) {
                // The category is taken from the first order item only. The static
                // CategoryAdapter.selectedPosition is set at the same time.
                long categoryPosition = CategoryAdapter.selectedPosition = indexOfCategory(order.getOrderItems().get(0).getProduct().getCategory().getId());
                selectedCategory = findCategory(order.getOrderItems().get(0).getProduct().getCategory().getId());

                loadBrands((int) categoryPosition);

                itemCount2 = order.getOrderItems().size();

                for (int i = 0; i < itemCount2; i++) {

                    ReceiptUtil.intList.add((int) order.getOrderItems().get(i).getProduct().getId());

                    // A new ObjectMeasures is made for each item so each list entry is a separate
                    // object. The static measures field ends up pointing at the last item's entry.
                    measures = new ObjectMeasures();
                    measures.setDb_height(order.getOrderItems().get(i).getItemHeight());
                    measures.setDb_weight(order.getOrderItems().get(i).getItemWeight());
                    measures.setDb_length(order.getOrderItems().get(i).getItemSize());
                    measures.setDb_width(order.getOrderItems().get(i).getItemWidth());
                    measures.setProductID((int) order.getOrderItems().get(i).getProduct().getId());
                    // The 1-based row number among this product's items, as PickupProductAdapter
                    // numbers and looks up the rows of a product.
                    measures.setPosition(Collections.frequency(ReceiptUtil.intList, (int) order.getOrderItems().get(i).getProduct().getId()));
                    ReceiptUtil.objectMeasures.add(measures);
                }

                itemsAdapter = new OrderItemsAdapter(order.getOrderItems(), this);
                itemsRecycler.setAdapter(itemsAdapter);
                itemsRecycler.setVisibility(View.VISIBLE);
            }

            populateQuoteSummary();
            quoteLayout.setVisibility(View.GONE);
            priceQuoteLayout.setVisibility(View.VISIBLE);
            orderItemsLayout.setVisibility(View.GONE);
            // The vehicle type is reset to the default on every fill and is not read from the
            // order.
            vehicleType = (int) getDefaultVehicleTypeId();
            if (company != null && company.getIsVehicleVisible() == 1) {
                vehicleCard.setVisibility(View.VISIBLE);

            } else {
                vehicleCard.setVisibility(View.GONE);

            }
            submitLabel.setText(ReceiptUtil.translateLabelFromList("Update Order", languageLabels));
        }
    }

    public void showServerHostNotSet() {
        Toast.makeText(getActivity(), Html.fromHtml(getString(R.string.server_host_not_set_message)), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCategorySelected(Category t, int p) {
        categoryChosen = true;
        selectedCategory = Category.class.cast(t);
        loadBrands(p);
    }

    public void showOrderSuccess() {
        Toast.makeText(getActivity(), getString(R.string.successful_order_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProductSelected(Product t, int p) {
        selectedProductInfoText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Selected Product", languageLabels) + "</b>: " + t.getName()));
        productIndex = p;
        // Picking a product always resets the count to 1 and adds one item.
        itemCount2 = 1;
        addOrderItem(1);
    }

    public void submitOrder(final String description, final int amounts, final int currency_code, final String cancel_url) {

        // The progress dialog is posted to the UI thread because this method may be called from
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });
        getRestClient().getPayStackAccessCode(order.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object response, boolean success, String msg) {
                if (success && response != null) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        // getString throws JSONException if access_code is absent. That case
                        // ends the progress and shows a message below.
                        final String accessCode = json.getString("access_code");

                        // All spaces are removed from the description before it is passed to the
                        // card payment.
                        final String _description = description.replace(" ", "").trim();
                        payWithCard(_description, amounts, currency_code, cancel_url, accessCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissProgress();
                        Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                    }
                } else {

                    // Only a null response dismisses the progress dialog and shows msg here.
                    if (response == null) {
                        dismissProgress();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

/**
 * Order form screen. It wires every view, adapter, map and listener in initViews, then restores
 * any saved form state. Many callbacks land here through the listener interfaces it implements, so
 * one method may be reached from several views.
 */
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
    private TextView noProductText;
    private GoogleMap mapFine;
    private TextView headDestinationText;
    private GoogleMap mapLimited;
    private TextView headDeclareText;
    private MapView pickupMapView;
    private List<MeasurementUnit> selectedMeasurementUnits;
    private LinearLayout amountLayout;
    private CardView skipScanCard;
    private LinearLayout selectedItemPriceLayout;
    private TextView pickupOrderText;
    private LinearLayout fromDateLayout;
    private LinearLayout toDateLayout;
    private LinearLayout timeSlotsLayout;
    private LinearLayout otherAddressLayout;
    private LinearLayout receiverTimeLayout;
    private TextView dateTimeText;
    private AutoCompleteTextView customerSearch;
    private Spinner bookSpinner;
    private TextView merchantAddressNoteText;
    private RecyclerView bookList;
    private TextView selectedProductInfoText;
    private CouponBookAdapter couponBooksAdapter;
    private LinearLayout codAmountLayout;
    private TextView vehicleText;
    private CardView mobilePhoneCard;
    private TextView emptyBooksText;
    private LinearLayout pickupDateTimeLayout;
    private LinearLayout dateLayout;
    private ImageView scanIcon;
    private LinearLayout customerDetailsLayout;
    private TextView scanText;
    private CardView receivedAmountCard;
    private ImageView pickupToIcon;
    private CardView deliveryDateExpandableCard;
    private TextView receiverDateText;
    private TextView deliveryExpandableText;
    private TextView recFromText;
    private ToggleSwitch deliveryToggle;
    private TextView recToText;
    private ToggleSwitch shippingToggle;
    private CardView zonesCard;
    private ProductSpinnerAdapter productSpinnerAdapter;
    private BrandAdapter brandSpinnerAdapter;

    // Views and adapters initViews binds under these names.
    private ImageView addItemButton, barcodeScanIcon, objectScanIcon, toTimeIcon;
    private CardView barcodeScanCard, paymentTermCard;
    private LinearLayout declareAmountLayout, deliverySectionLayout, distanceLayout, notesLayout, pickupAddressDetailsLayout,
            pickupDateLayout, pickupPayeeLayout, receiverAvailabilityLayout;
    private TextView distanceLabelText, headAdditionalText, headPriceText, pinsDistanceText;
    private BrandAdapter2 brandListAdapter;
    private VehicleTypeAdapter vehicleAdapter;
    private RecyclerView vehicleRecycler;
    private DeliveryZoneAdapter zoneAdapter;
    private boolean openedFromProduct = false;
    /** Told of the saved order when the form was opened to edit one. */
    private static app.listeners.OrderActionListener orderListener;

    // The charge city is part of the price, so a new city asks for a new quote.
    private AdapterView.OnItemSelectedListener chargeCitySpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (cityPosition != position) {
                cityPosition = position;
                updateQuote();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /** The form for one customer: initViews reads the customer from "customer_pref". */
    public static OrderFormFragment newInstanceForCustomer(long customerId, boolean showOffers) {
        OrderFormFragment fragment = newInstance();
        PreferenceStore.putObject(CUSTOMER_PREFS, new app.data.DatabaseManager().getCustomerById(customerId));
        return fragment;
    }

    /**
     * The form filled with a stored order (by its local id) to edit it: fillOrderForm reads it from
     * BaseApplication.currentOrder while BaseApplication.initialized is set.
     */
    public static OrderFormFragment newInstanceForCourierOrder(long mId) {
        OrderFormFragment fragment = newInstance();
        BaseApplication.currentOrder = new app.data.DatabaseManager().getOrderByLocalId(mId);
        BaseApplication.initialized = BaseApplication.currentOrder != null;
        if (BaseApplication.currentOrder != null) {
            PreferenceStore.putObject(CUSTOMER_PREFS, BaseApplication.currentOrder.getCustomer());
        }
        return fragment;
    }

    public static OrderFormFragment newInstanceForOrder(long mId) {
        return newInstanceForCourierOrder(mId);
    }

    public static OrderFormFragment newInstanceWithListener(long mId, app.listeners.OrderActionListener listener) {
        OrderFormFragment fragment = newInstanceForCourierOrder(mId);
        orderListener = listener;
        return fragment;
    }

    /**
     * Binds the fields other parts of this form read to the views initViews binds under other
     * names (the same view), and the rest to their own views.
     */
    private void bindJoinedViews(View bv) {
        bidAdapter = itemPickerDialog;
        categoryListAdapter = categoryAdapter;
        brandAdapter3 = brandListAdapter;
        brandsList = categoryRecycler;
        itemListAdapter = productSpinnerAdapter;
        productUnits = measurementUnits;
        selectedUnits = selectedMeasurementUnits;
        addressSearch = customerSearch;
        bidLayout = otherAddressLayout;
        saveButton = addItemButton;
        dateLabel = pickupDateText;
        deliveryHintText = pickupFromText;
        pickupIconThree = pickupToIcon;
        homeIconText = receiverDateText;
        officeIconText = recFromText;
        currentIconText = recToText;
        addressIcon = toTimeIcon;
        homeAddressText = headPriceText;
        additionPriceLabel = headAdditionalText;
        destinationPriceLabel = headDestinationText;
        currentTitleText = headDeclareText;
        vehicleHintText = vehicleText;
        addressCard2 = zonesCard;
        contactCard = mobilePhoneCard;
        cardCardView = receivedAmountCard;
        actionsLayout = (LinearLayout) bv.findViewById(R.id.ll_actions);
        addItemLabel = (TextView) bv.findViewById(R.id.txt_add_item);
        addressHeadText = (TextView) bv.findViewById(R.id.tv_address_head);
        addressTitle = (TextView) bv.findViewById(R.id.tv_address_title);
        brandCardOne = (CardView) bv.findViewById(R.id.cvBrandOne);
        cardSectionClose = (CardView) bv.findViewById(R.id.cvSectionClose);
        cardSectionInfo = (CardView) bv.findViewById(R.id.cvSectionInfo);
        categoryIcon = (ImageView) bv.findViewById(R.id.img_category);
        dateSection = (CardView) bv.findViewById(R.id.cvDateSection);
        dayTypeToggle = (ToggleSwitch) bv.findViewById(R.id.toggle_day_type);
        partyToggle = (ToggleSwitch) bv.findViewById(R.id.toggle_party);
        deliveryInfoLayout = (LinearLayout) bv.findViewById(R.id.ll_delivery_info);
        detailsLayoutOne = (LinearLayout) bv.findViewById(R.id.ll_details_one);
        emailTitleText = (TextView) bv.findViewById(R.id.tv_email_title);
        homeDetailsLayout = (LinearLayout) bv.findViewById(R.id.ll_home_details);
        infoIcon = (ImageView) bv.findViewById(R.id.img_info);
        itemsCard = (CardView) bv.findViewById(R.id.cvItems);
        notesTitleText = (TextView) bv.findViewById(R.id.tv_notes_title);
        orderIdLabel = (TextView) bv.findViewById(R.id.tv_order_id_label);
        productIcon = (ImageView) bv.findViewById(R.id.img_product);
        regularLayout = (LinearLayout) bv.findViewById(R.id.ll_regular);
        senderAddressText = (TextView) bv.findViewById(R.id.tv_sender_address);
        senderLocationLayout = (LinearLayout) bv.findViewById(R.id.ll_sender_location);
        submitLayout = (LinearLayout) bv.findViewById(R.id.ll_submit);
        timeCard = (CardView) bv.findViewById(R.id.cvTime);
        timeSlotsLayout = deliveryTimeSlotsLayout;
        receiverTimeLayout = deliveryNormalTimeLayout;
    }

    /** The weight (measurement unit) picker: shown once the products' units are known. */
    private void initWeightViews(View bv) {
        weightCard.setVisibility(View.GONE);
        unitSpinner.setOnItemSelectedListener(unitSelectedListener);
    }

    /** Cash is chosen until a card gateway is picked; card payment shows only where the company takes cards. */
    private void initPaymentOptions() {
        onlinePayment = 0;
        paymentTermId = 2;
        if (company == null || company.getIs_credit_card() != 1) {
            cardRegisteredCard.setVisibility(View.GONE);
            gatewayListCard.setVisibility(View.GONE);
        }
    }

    /** The scan step (object or bar code) shows only where the company has the ML kit scan. */
    private void initScanSection() {
        if (company == null || company.getIsMLKitenable() != 1) {
            scanExpandableCard.setVisibility(View.GONE);
            scanSectionLayout.setVisibility(View.GONE);
        }
    }

    /** Square: the charge handler and the payment controller, set up as the journey screens do. */
    private void initSquare() {
        sqip.CardEntry.setCardNonceBackgroundHandler(new com.bellevan.app.square.ChargeHandler(BaseApplication.apiFactory, getResources(), this));
        paymentProcessor = BaseApplication.newPresenter(getActivity());
        paymentProcessor.attach(getActivity(), this);
    }

    /** A change that feeds the price (payee, delivery mode, city) drops the quote shown, so a new one is asked for. */
    private void updateQuote() {
        resetQuoteView(false);
    }

    /** The receiver's name or number is typed: the keyboard goes away. */
    private void onReceiverInfoEntered() {
        hideKeyboard();
    }

    private void showProductDetails(boolean show) {
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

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
        dayOfMonthFormat = new SimpleDateFormat(getString(R.string.dateFormatdate));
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
        deliverZoneSpinner = (Spinner) bv.findViewById(R.id.sp_zones_prices);
        zonesCard = (CardView) bv.findViewById(R.id.cvZones);
        deliveryCard = (CardView) bv.findViewById(R.id.cvZonesPrices);
        paymentTermCard = (CardView) bv.findViewById(R.id.cvPaymentTerm);
        addItemButton = (ImageView) bv.findViewById(R.id.sp_add_item);
        quantityView = (QuantityView) bv.findViewById(R.id.sp_quantity);
        itemsRecycler = (RecyclerView) bv.findViewById(R.id.co_orders_list);
        noProductText = (TextView) bv.findViewById(R.id.no_product_id);
        orderSubtotalText = (TextView) bv.findViewById(R.id.txtOrderItemSubtotal);
        couponSubtotalText = (TextView) bv.findViewById(R.id.txtOrderCoupanItemSubtotal);
        itemCountText = (TextView) bv.findViewById(R.id.tvItemCount);
        itemAmountText = (TextView) bv.findViewById(R.id.tvItemAmount);
        getQuoteLabel = (TextView) bv.findViewById(R.id.txt_get_qoute);
        cashIcon = (ImageView) bv.findViewById(R.id.image_cash);
        cardIcon = (ImageView) bv.findViewById(R.id.image_card);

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
        orderItemsLayout = (LinearLayout) bv.findViewById(R.id.ll_order_items_details);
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
        creditCardOption = (TextView) bv.findViewById(R.id.txt_credit_card);
        prepaidOption = (TextView) bv.findViewById(R.id.txt_prepaid);
        cashRadio = (ImageView) bv.findViewById(R.id.img_radio_cash);
        cashRadio.setOnClickListener(this);
        creditCardRadio = (ImageView) bv.findViewById(R.id.img_radio_credit_card);
        creditCardRadio.setOnClickListener(this);
        prepaidRadio = (ImageView) bv.findViewById(R.id.img_radio_prepaid);
        prepaidRadio.setOnClickListener(this);
        bidAddressText = (TextView) bv.findViewById(R.id.tvBidAddress);

        barcodeScanCard = (CardView) bv.findViewById(R.id.cvBarCodeScan);
        barcodeScanCard.setOnClickListener(this);
        barcodeInput = (EditText) bv.findViewById(R.id.ed_barcode);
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
        // receiverNameEdit and receiverPhoneEdit are assigned further down this method. That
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
                receiverPhoneEdit.setText(customer.getMobileNumber());
                customerDetailsLayout.setVisibility(View.VISIBLE);
                fillSelectedAddress();
            }

            @Override
            public void onSelectionCleared() {
            }
        });
        customerSearch.setAdapter(adapter);

        receiverPhoneEdit = (EditText) bv.findViewById(R.id.deliver_mobile);
        receiverPhoneEdit.addTextChangedListener(this);
        // event is null for plain IME actions, hence the null checks. && binds tighter than ||, so
        // the three event tests form one alternative: a hardware Enter key-down.
        receiverPhoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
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

        apartmentField = (EditText) bv.findViewById(R.id.edPickupNumber);
        deliveryNumberEdit = (EditText) bv.findViewById(R.id.edDeliveryNumber);
        postalCodeInput = (EditText) bv.findViewById(R.id.edPostCode);

        receiverNameEdit = (EditText) bv.findViewById(R.id.edName);
        receiverNameEdit.addTextChangedListener(this);
        // Mirror of the mobile number handler. Here the hint is about an empty mobile number, and
        // onReceiverInfoEntered still runs.
        receiverNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event == null || !event.isShiftPressed()) {
                        // the user is done typing.
                        if (receiverPhoneEdit.getText().toString().isEmpty()) {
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

        addressText = (TextView) bv.findViewById(R.id.tvDeliverAddress);
        // The same TextWatcher is attached to several fields: receiver name and mobile, deliver
        // address, date, and the delivery time texts. Its callbacks do not say which view changed.
        addressText.addTextChangedListener(this);
        pickupAddressView = (TextView) bv.findViewById(R.id.tvPickupAddress);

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

        codAmountInput = (EditText) bv.findViewById(R.id.edCOD);
        declaredAmountInput = (EditText) bv.findViewById(R.id.ed_declare_amount);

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
        contentLayout = (LinearLayout) bv.findViewById(R.id.ll_product);
        itemsSection = (LinearLayout) bv.findViewById(R.id.ll_main_items);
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

        pickupTimeText = (TextView) bv.findViewById(R.id.tvFromTime);
        pickupTimeText.setOnClickListener(this);
        pickupTimeText.addTextChangedListener(this);
        pickupToTimeText = (TextView) bv.findViewById(R.id.tvToTime);
        pickupToTimeText.setOnClickListener(this);
        pickupToTimeText.addTextChangedListener(this);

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
        cashLabel = (TextView) bv.findViewById(R.id.txt_cash);
        paypalText = (TextView) bv.findViewById(R.id.txt_paypal);
        eldenoText = (TextView) bv.findViewById(R.id.txt_eldeno);

        receiverDateLayout = (LinearLayout) bv.findViewById(R.id.cvRecDate);
        receiverDateLayout.setOnClickListener(this);
        receiverFromTimeLayout = (LinearLayout) bv.findViewById(R.id.cvRecFromTime);
        receiverFromTimeLayout.setOnClickListener(this);
        receiverToTimeLayout = (LinearLayout) bv.findViewById(R.id.cvRecToTime);
        receiverToTimeLayout.setOnClickListener(this);
        deliverOnView = (TextView) bv.findViewById(R.id.txt_rec_date);
        deliverTimeFromView = (TextView) bv.findViewById(R.id.receiver_FromTime);
        deliverTimeToView = (TextView) bv.findViewById(R.id.receiver_ToTime);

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
        gatewayListCard = (CardView) bv.findViewById(R.id.cvPayments);

        quoteCard = (CardView) bv.findViewById(R.id.cvQuote);
        quoteCard.setOnClickListener(this);

        cardDetailsLayout = (LinearLayout) bv.findViewById(R.id.ll_CCard);
        cardOptionsLayout = (LinearLayout) bv.findViewById(R.id.card_options);
        amountLayout = (LinearLayout) bv.findViewById(R.id.ll_amount);
        amountLayout.setVisibility(View.GONE);
        receivedAmountCard = (CardView) bv.findViewById(R.id.cvReceivedAmount);
        cardAmountCard = (CardView) bv.findViewById(R.id.cvCardAmount);

        deliveryDateExpandableCard = (CardView) bv.findViewById(R.id.cvDeliveryDateExpandable);
        deliveryDateExpandableCard.setOnClickListener(this);
        deliveryExpandableText = (TextView) bv.findViewById(R.id.txt_delivery_expandable);
        companyAmountLayout = (TextInputLayout) bv.findViewById(R.id.til_received_amount);
        cardAmountLayout = (TextInputLayout) bv.findViewById(R.id.til_card_amount);
        cardAmountEdit = (EditText) bv.findViewById(R.id.et_card_amount);
        companyAmountEdit = (EditText) bv.findViewById(R.id.et_received_amount);

        couponBooks = getSettingsData().getCouponBooks();
        couponBooksAdapter = new CouponBookAdapter(getActivity(), couponBooks);
        bookSpinner.setAdapter(couponBooksAdapter);

        weightCard = (CardView) bv.findViewById(R.id.cvWeight);

        // Nested scrolling is turned off on each list so the lists don't scroll independently of
        // the surrounding form.
        itemsRecycler.setHasFixedSize(true);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsRecycler.setNestedScrollingEnabled(false);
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
        totalVatText = (TextView) bv.findViewById(R.id.txt_unit_price_wVat);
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
            coverFlow.scrollToPosition(categories.size());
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
        paymentSpinner.setOnItemSelectedListener(gatewaySelectedListener);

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

        brandListAdapter = new BrandAdapter2(brands, this);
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
        zonesSpinner.setOnItemSelectedListener(zoneSelectedListener);

        scanIcon = (ImageView) bv.findViewById(R.id.scan_icon);
        scanIcon.setOnClickListener(this);
        scanText = (TextView) bv.findViewById(R.id.txt_scan);

        scanDataCard = (CardView) bv.findViewById(R.id.cvScanDataHolder);
        scanInput = (EditText) bv.findViewById(R.id.et_scan_data);
        mlKitLayout = (LinearLayout) bv.findViewById(R.id.ml_section);
        notesLayout = (LinearLayout) bv.findViewById(R.id.cvNotes);
        notesEdit = (EditText) bv.findViewById(R.id.et_notes);

        headPriceText = (TextView) bv.findViewById(R.id.txt_head_price);
        headAdditionalText = (TextView) bv.findViewById(R.id.txt_head_additional);
        headDestinationText = (TextView) bv.findViewById(R.id.txt_head_destination);
        headVatText = (TextView) bv.findViewById(R.id.txt_head_vat);
        headDeclareText = (TextView) bv.findViewById(R.id.txt_head_declare);
        unitPriceValueText = (TextView) bv.findViewById(R.id.txt_value_price);
        additionalChargesText = (TextView) bv.findViewById(R.id.txt_value_additional);
        destinationChargesText = (TextView) bv.findViewById(R.id.txt_vale_destination);
        vatValueText = (TextView) bv.findViewById(R.id.txt_value_vat);
        declaredValueText = (TextView) bv.findViewById(R.id.txt_declare_val);

        addHeadText = (TextView) bv.findViewById(R.id.tv_add_head);
        destHeadText = (TextView) bv.findViewById(R.id.tv_dest_head);
        declaredValueLabel = (TextView) bv.findViewById(R.id.tv_insu_head);
        additionalChargesValueText = (TextView) bv.findViewById(R.id.txt_additional_value);
        destinationValueText = (TextView) bv.findViewById(R.id.txt_destination_value);
        insuranceValueText = (TextView) bv.findViewById(R.id.txt_insu_value);

        // The item, brand and product sections stay hidden until a category or product selection
        // shows them.
        itemsSection.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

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
        objectScanLabel = (TextView) bv.findViewById(R.id.txt_object_scan);
        barcodeScanLabel = (TextView) bv.findViewById(R.id.txt_barcode_scan);
        scanExpandableCard = (CardView) bv.findViewById(R.id.cvScanExpandable);
        scanExpandableCard.setOnClickListener(this);

        categoryExpandText = (TextView) bv.findViewById(R.id.txt_category_expandable);
        categoryExpandableCard = (CardView) bv.findViewById(R.id.cvCategoryExpandable);
        categoryExpandableCard.setOnClickListener(this);
        productExpandableText = (TextView) bv.findViewById(R.id.txt_product_expandable);
        productsCard = (CardView) bv.findViewById(R.id.cvProductExpandable);
        productsCard.setOnClickListener(this);
        orderDetailLayout = (LinearLayout) bv.findViewById(R.id.ll_orderdetail);
        orderDetailExpandableText = (TextView) bv.findViewById(R.id.txt_OrderDetail_expandable);
        orderDetailExpandableCard = (CardView) bv.findViewById(R.id.cvOrderDetailExpandable);
        orderDetailExpandableCard.setOnClickListener(this);
        vehicleExpandableText = (TextView) bv.findViewById(R.id.txt_vehicle_expandable);
        vehicleCard = (CardView) bv.findViewById(R.id.cvVehiclelExpandable);
        vehicleCard.setOnClickListener(this);

        skipScanLabel = (TextView) bv.findViewById(R.id.tvSkipScan);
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
            contentLayout.setVisibility(View.GONE);
        }
        bindSlotViews(bv);
        bindJoinedViews(bv);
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
                customerMap = googleMap;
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
                pickupMap = googleMap;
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

        unitSpinner = (Spinner) bv.findViewById(R.id.sp_weight_spinner);
        initWeightViews(bv);
        initPaymentOptions();
        initDateTimeDefaults();
        initScanSection();
        // Last on purpose: restoring the form state writes into views, adapters and listeners that
        // all have to exist already.
        fillOrderForm();
    }

/**
 * Screen for building and paying for one order: addresses, category, brand and product, bid items,
 * vehicle, schedule and payment all feed the single order field. Most listener callbacks only
 * toggle card visibility, so the order in which sections appear depends on which callback fired
 * last.
 */

    /**
     * Static, like scannedProductId. onActivityResult reads both to tag scanned measures, so
     * they must be set before the scanner returns.
     */
    public static int selectedCategoryIndex = 0;
    private LinearLayout quoteLayout, priceQuoteLayout, actionsLayout, deliveryInfoLayout, bidLayout, brandLayout, deliveryAddressLayout;
    private RecyclerView brandsList, brandRecycler, productRecycler;
    private double itemAmountOne = 0, itemAmountTwo = 0, itemHeight = 0, itemWidth = 0;
    private Location pickupLocation, receiverLocation, bidLocation;
    private TextView dateText, pickupTimeText, pickupToTimeText, fromDateText, fromTimeText, fromMonthText, toMonthText, toTimeText, toDateText, pickupAddressView, addressText, bidAddressText;
    private String bidPickupDate, bidDeliverDate, transactionId = "", paymentToken = "";
    private String firstPart;
    private String secondPart;
    private String thirdPart;

    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public void processPayment(String token, String gateway) {
        // Progress UI has to run on the main thread, and this method is also reached from payment
        // SDK callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getRestClient().payOrderOnline(order.getId(), token, gateway, new ResultCallback<Object>() {
            @Override
            public void onResult(Object object, boolean status, String message) {
                // Only a non-null result with a true status goes on to submission. A false status
                // with a non-null object matches neither branch, so the progress indicator stays
                // up.
                if (status && object != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString()).getJSONObject("result");
                        // Stored in the field before submitOrder(1) runs.
                        transactionId = jsonObject.getString("transaction_id");
                        submitOrder(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (object == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDataSelected(Calendar date, Calendar date2, int hour, int min) {
        if (date == null) {
            return;
        }
        if (date2 == null) {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, min);

            fromDateText.setText(dayOfMonthFormat.format(date.getTime()));
            fromMonthText.setText(dayMonthFormat.format(date.getTime()));

            fromTimeText.setText(timeFormat.format(date.getTime()));  // from time picker
            toDateText.setText(dayOfMonthFormat.format(date.getTime()));
            toMonthText.setText(dayMonthFormat.format(date.getTime()));
            toTimeText.setText(timeFormat.format(date.getTime()));     // to end time picker

            bidPickupDate = dateFormat.format(date.getTime());
            bidDeliverDate = dateFormat.format(date.getTime());

        } else {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, min);

            fromDateText.setText(dayOfMonthFormat.format(date.getTime()));
            fromMonthText.setText(dayMonthFormat.format(date.getTime()));
            fromTimeText.setText(timeFormat.format(date.getTime()));

            toDateText.setText(dayOfMonthFormat.format(date2.getTime()));
            toMonthText.setText(dayMonthFormat.format(date2.getTime()));
            toTimeText.setText(timeFormat.format(date.getTime()));

            bidPickupDate = dateFormat.format(date.getTime());
            bidDeliverDate = dateFormat.format(date2.getTime());
        }
    }

    public void hideKeyboardFromFocus() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onScanClicked(Product product, ArrayList<View> space, int measureID, int selectedCategory, int productID) {

        selectedCategoryIndex = selectedCategory;
        // The product id, cast to int, is later paired with selectedCategoryIndex to key scanned
        // measures.
        scannedProductId = (int) product.getId();

        if (productID == 1) {
            requestPermissionsAndOpen(1);
        }
    }
    @Override
    public void onCategoryClick(Category category, int position) {

        // Refresh categories
        categoryAdapter.notifyDataSetChanged();
        hideDetailsAndClear(true);

        // Show relevant sections
        deliverExpandableCard.setVisibility(View.VISIBLE);
        pickupExpandableCard.setVisibility(View.VISIBLE);
        orderDetailExpandableCard.setVisibility(View.VISIBLE);

        quoteLayout.setVisibility(View.GONE);
        quoteCard.setVisibility(View.GONE);

        selectedCategory = category;
        loadBrands(position);
    }

    @Override
    public void onCouponRemoved(CouponBook couponBook, int position) {
        // Stale positions at or past the end of the list are ignored, so removing twice does not
        // throw.
        if (position < order.getCouponBooks().size()) {
            order.getCouponBooks().remove(position);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        firstPart = dateText.getText().toString();
        secondPart = pickupTimeText.getText().toString();
        thirdPart = pickupToTimeText.getText().toString();

        // The pickup section appears only once all three date and time texts are non-empty.
        if (!firstPart.isEmpty() && !secondPart.isEmpty() && !thirdPart.isEmpty()) {
            pickupLayout.setVisibility(View.VISIBLE);
        } else {
            pickupLayout.setVisibility(View.GONE);
        }

        firstValue = receiverNameEdit.getText().toString();
        secondValue = receiverPhoneEdit.getText().toString();
        thirdValue = addressText.getText().toString();

        // Check if any value is empty
        if (!firstValue.isEmpty() && !secondValue.isEmpty() && !thirdValue.isEmpty()) {

            scanExpandableCard.setVisibility(View.GONE);
            orderDetailExpandableCard.setVisibility(View.VISIBLE);
            categoryExpandableCard.setVisibility(View.VISIBLE);
            // Trigger the selection logic once if there's only one category and none is chosen yet
            if (categories.size() == 1 && selectedCategory == null) {

                categoryAdapter.notifyDataSetChanged();
                hideDetailsAndClear(true);

                // Show relevant sections
                deliverExpandableCard.setVisibility(View.VISIBLE);
                pickupExpandableCard.setVisibility(View.VISIBLE);
                orderDetailExpandableCard.setVisibility(View.VISIBLE);
                deliveryAddressLayout.setVisibility(View.GONE);
                categoryExpandableCard.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                quoteCard.setVisibility(View.GONE);
                fredokaTextFive.setText("4");
                selectedCategory = categories.get(0);
                loadBrands(0);
            }
            computeDistance();
        } else {
            scanExpandableCard.setVisibility(View.GONE);
            orderDetailExpandableCard.setVisibility(View.GONE);
            vehicleCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBidItemSelected(Product product, int position, int qty, double amount, double buyingAmount, double width, double height) {
        // An order holding bid products may contain only that one item.
        if (hasBidProducts()) {
            if (order.getOrderItems().size() == 1) {
                showConfirmAlert("You can add only one bid item.", 0, "OK");
                return;
            }
        } else if (product.getIs_bid() == 1 && order.getOrderItems().size() > 0) {
            productIndex = position;
            itemCount2 = qty;
            pendingItemIndex = qty;
            showConfirmAlert("If you added bid order, You will lose other order item that you selected.", 1, "Yes");
            return;
        }

        // A height of exactly 1.0 clears the selection and hides the quote instead of adding an
        // item.
        if (height == 1.0) {
            hideDetailsAndClear(true);
            quoteLayout.setVisibility(View.GONE);
            orderDetailExpandableCard.setVisibility(View.GONE);
            return;
        }
        // The item fields must be set before addOrderItem reads them.
        hideDetailsAndClear(false);
        productIndex = position;
        itemCount2 = qty;
        itemAmountOne = amount;
        itemAmountTwo = buyingAmount;
        itemWidth = width;
        itemHeight = height;
        addOrderItem(qty);

        String itemAdded = "---------------------: Added";
        Log.d("ItemAdded", itemAdded);
    }

    public void refreshLists() {
        // The brand row is hidden when only one brand exists. Nothing here shows it again.
        if (brands.size() == 1) {
            brandLayout.setVisibility(View.GONE);
        }

        brandsList.scrollToPosition(categoryIndex);
        brandRecycler.scrollToPosition(brandIndex);
        productRecycler.scrollToPosition(productIndex);
    }

    @Override
    public void onBrandSelected(Brand brand, int i) {

        brandIndex = i;

        loadProductsForSelection();
        // Returning here leaves allProducts holding the previous brand's list.
        if (products.size() == 0) {
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
            return;
        }
        allProducts.clear();
        allProducts.addAll(products);
        productsCard.setVisibility(View.VISIBLE);
        // Static and shared by all adapters. It is reset before the refresh so no row shows as
        // picked for the new brand.
        PickupProductAdapter.pickPosition = -1;
        productAdapter.notifyDataSetChanged();
        new MeasurementUnitLoadTask().execute();
    }

    /**
     * Launches the card.io scanner; the scanned card comes back in onActivityResult
     * with request code 1002.
     */
    public void startCardScanner() {

        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, 1002);

    }

    @Override
    public void onSquareToken(String token) {
        processPayment(token, "Square");
    }

    public void startPaystackPayment(Card card, String accessCode) {
        Charge request = new Charge();
        request.setAccessCode(accessCode);
        request.setCard(card);

        // On success the Paystack reference is sent on as the payment token. Only onError
        // dismisses the progress indicator itself.
        PaystackSdk.chargeCard(getActivity(), request, new Paystack.TransactionCallback() {
            @Override
            public void onSuccess(Transaction response) {
                processPayment(response.getReference(), "Paystack");
            }

            @Override
            public void beforeValidate(Transaction response) {
            }

            @Override
            public void onError(Throwable error, Transaction firebaseError) {
                dismissProgress();
                Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onItemClick2(VehicleType vehicleType, int position) {

        // The bare name is the parameter. The int field is reached through this.
        vehicleType = vehicleTypes.get(position);
        this.vehicleType = (int) vehicleType.getId();

        // Bid orders skip the quote and go straight to the item list and actions.
        if (hasBidProducts()) {
            quoteLayout.setVisibility(View.GONE);
            priceQuoteLayout.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
            itemsCard.setVisibility(View.VISIBLE);
        } else {
            quoteLayout.setVisibility(View.VISIBLE);
            quoteCard.setVisibility(View.VISIBLE);
        }
    }

    public void showDatePicker(Activity context, final TextView view, final String format, final int zoneId) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view2, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months start at 0 and "MM" expects 1 to 12, so index 2 becomes "3".
                // The unpadded string such as "-3-5" still parses with the default lenient
                // SimpleDateFormat.
                monthOfYear = monthOfYear + 1;
                try {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat viewFormat = new SimpleDateFormat(format);
                    Date date = dateFormat.parse(year + "-" + monthOfYear + "-" + dayOfMonth);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The tag holds the picked day at midnight, for readers that need the day
                    // without a time.
                    view.setTag(calendar);

                    String formatted = viewFormat.format(date);
                    view.setText(formatted);

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
                    // "EEEE" uses the default locale, so the lower-cased day name passed to
                    // updateTimeSlots follows the device language.
                    String dayOfWeek = sdf.format(date).toLowerCase();
                    updateTimeSlots(dayOfWeek, zoneId);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the view gets the raw year-month-day text. The tag is
                    // left unset and the time slots are not updated.
                    view.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                }
            }
        };

        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // One second before now, so today stays selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Handles the results of the address pickers, scanners and payment screens by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 receiver address, 2 pickup address, 5 bid location, 5001 address
        // prefill, 1001 scan result, 1002 card.io, 4001 hosted payment, 2001 PayPal future
        // payment, 51789 permission, 3001 payment screen, 101 scanned data.
        if (requestCode == 1) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.getAddressList();
                String address = placeDetail.getPlaceName();
                LatLng pos = new LatLng(placeDetail.getLatitude(), placeDetail.getLongitude());
                moveMapAndUpdateLocation(customerMap, pos, 13, address, addressText, receiverLocation);

                // Changing either address hides the quote card and the quote, so a fresh quote
                // has to be requested.
                quoteCard.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                resetQuoteView(false);
            }
        } else if (requestCode == 2) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.getAddressList();
                String address = placeDetail.getPlaceName();
                lookupAddress(placeDetail.getLatitude(), placeDetail.getLongitude());
                LatLng pos = new LatLng(placeDetail.getLatitude(), placeDetail.getLongitude());
                moveMapAndUpdateLocation(pickupMap, pos, 13, address, pickupAddressView, pickupLocation);

                quoteCard.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                deliveryInfoLayout.setVisibility(View.VISIBLE);
                resetQuoteView(false);
            }
        } else if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                prefillAddresses();
            }
        } else if (requestCode == 5) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.getAddressList();
                String address = placeDetail.getPlaceName();
                lookupAddress(placeDetail.getLatitude(), placeDetail.getLongitude());

                // The zone index found for the chosen point drives the spinner selection.
                int zoneIndex = findZoneIndex(placeDetail.getLatitude(), placeDetail.getLongitude());
                zonesSpinner.setSelection(zoneIndex);

                bidLocation.setLatitude(placeDetail.getLatitude());
                bidLocation.setLongitude(placeDetail.getLongitude());

                bidAddressText.setText(address);
            }
        } else if (requestCode == 1001) {
            if (data != null) {

                String scanType = data.getStringExtra("type");
                // Type "1" is a barcode scan. It clears the shared measures. Any other type
                // carries object measures.
                if (scanType.equalsIgnoreCase("1")) {

                    barcode = data.getStringExtra("barcode");
                    barcodeInput.setText(barcode);
                    mlKitLayout.setVisibility(View.VISIBLE);
                    categoryExpandableCard.setVisibility(View.VISIBLE);
                    measures = null;
                } else {
                    String objectName = data.getStringExtra("name");
                    String confidenceLevel = data.getStringExtra("confidence");
                    String objectSize = data.getStringExtra("object_size");
                    measures = (ObjectMeasures) data.getSerializableExtra("object_measures");

                    String confidenceLabel = ReceiptUtil.translateLabelFromList("Confidence level", languageLabels);
                    barcodeInput.setText(objectName + "\n" + confidenceLabel + " " + ReceiptUtil.toAsciiIfArabic(confidenceLevel, prefs.getAppLanguage(getActivity())) + "% \n" + objectSize);

                    mlKitLayout.setVisibility(View.VISIBLE);
                    categoryExpandableCard.setVisibility(View.VISIBLE);
                    // The new measures are tagged with the category index and product id captured
                    // in onProductSelected before the scanner opened.
                    measures.setPosition(selectedCategoryIndex);
                    measures.setProductID(scannedProductId);
                    measures.setDescription(objectName + " | " + confidenceLabel + " " + ReceiptUtil.toAsciiIfArabic(confidenceLevel, prefs.getAppLanguage(getActivity())) + "% \n" + objectSize.replace("\n", " : "));

                    // An existing entry for the same product and category pair is removed before
                    // the new one is added, so the latest scan replaces it.
                    int measuresIndex = findMeasuresIndex(scannedProductId, selectedCategoryIndex);
                    if (measuresIndex == -1) {
                        ReceiptUtil.objectMeasures.add(measures);
                    } else {
                        ReceiptUtil.objectMeasures.remove(measuresIndex);
                        ReceiptUtil.objectMeasures.add(measures);
                    }
                }

                // The product list is redrawn and the quote reset only when the adapter exists.
                RecyclerView.Adapter adapter = productAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    resetQuoteView(true);
                }
            }
        } else if (requestCode == 1002) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                String resultStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";
                if (scanResult.isExpiryValid()) {
                    resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }
                if (scanResult.cvv != null) {
                    resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
                // The formatted number, expiry and CVV go straight to payWithCard, even when
                // isExpiryValid is false or the CVV is null.
                submitOrder(scanResult.getFormattedCardNumber(), scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv);
            }
        } else if (requestCode == 4001) {
            if (data != null && data.getExtras() != null) {
                boolean success = data.getBooleanExtra("result", false);
                String token = data.getStringExtra("token");
                String transaction = data.getStringExtra("trans_ref");
                // Nothing happens unless the result flag is true. A missing or empty token or
                // reference is stored as "" rather than null.
                if (success) {
                    if (token != null && token.length() > 0) {
                        paymentToken = token;
                    } else {
                        paymentToken = "";
                    }

                    if (transaction != null && transaction.length() > 0) {
                        transactionId = transaction;
                    } else {
                        transactionId = "";
                    }

                    // Runs only after both fields are assigned, so submission sees this result's
                    // values.
                    submitOrder(1);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        String strJSONConfirm = confirm.getProofOfPayment().toJSONObject().toString(4);
                        Log.d("PlaceLocation", "---Proof:" + strJSONConfirm);
                        JSONObject jsonObj = confirm.getProofOfPayment().toJSONObject();
                        String paymentID = jsonObj.get("id").toString();
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgress();
                Toast.makeText(getActivity(), "Nothing Selected.", Toast.LENGTH_LONG).show();
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                dismissProgress();
                Toast.makeText(getActivity(), "ERROR occurred", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);
                if (auth != null) {
                    try {
                        Log.d("PlaceLocation", "FuturePaymentExample---:" + auth.toJSONObject().toString(4));

                        String authorization_code = auth.getAuthorizationCode();
                        Log.d("PlaceLocation", "FuturePaymentExample---:" + authorization_code);

                        Log.d("PlaceLocation", "FuturePayment code received from paypal---:" + authorization_code);

                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), "Future payment Error: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgress();
                Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
            } else if (resultCode == PayPalFuturePaymentActivity.RESULT_EXTRAS_INVALID) {
                dismissProgress();
                Toast.makeText(getActivity(), "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration, Please see the docs.", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 51789) {
            CardEntry.handleActivityResult(data, result -> handlePermissionResult(result));
        } else if (requestCode == 3001) {
            handlePaymentResult(resultCode, data);
        } else {
            try {
                if (requestCode == 3) {
                } else if (requestCode == 101) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("scanned_data")) {
                            String scannedData = data.getStringExtra("scanned_data");
                            scanInput.setText(scannedData);
                        }
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        // Only the merchant address switch is handled. When checked, the separate bid address
        // layout is hidden.
        if (id == R.id.merchant_address) {
            tintSwitch(b);
            if (b) {
                bidLayout.setVisibility(View.GONE);
            } else {
                bidLayout.setVisibility(View.VISIBLE);
            }
        }
    }

/**
 * Order-entry fragment that builds an order's item list, pickup and delivery addresses, time
 * windows, vehicle and payment choice, then submits it. Every tap lands in onClick, which
 * dispatches on view id or view identity.
 */

    /**
     * Static, so the flag is shared by every instance of this fragment. While it is true, taps on
     * the time and date fields and on the category, products and order detail sections are ignored.
     */
    private static boolean bidOrderPending = false;
    private CardView scanExpandableCard;
    private CardView cardSectionClose;
    private CardView paypalInnerCard;
    private TextInputLayout companyAmountLayout;
    private TextInputLayout cardAmountLayout;
    private LinearLayout receiverDateLayout;
    private LinearLayout receiverFromTimeLayout;
    private LinearLayout receiverToTimeLayout;
    private LinearLayout detailsLayoutOne;
    private LinearLayout objectScanLayout;
    private LinearLayout barcodeScanLayout;
    private CardView changeLocationCard;
    private CardView pickupDateExpandCard;
    /**
     * Only changes when eldenoCard or paypalCard is tapped and the company currency equals that
     * option's currency. Otherwise it keeps its previous value, starting at 0.0.
     */
    private double amount = 0.0;
    /**
     * The default of 2 matches the cash radio; creditCardRadio sets 3 and prepaidRadio sets 1.
     */
    private int paymentTermId = 2;
    /**
     * Delivery-side choice: 0 none, 1 home, 2 work, 3 picked on the map.
     */
    private int addressSelection = 0;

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
            // The list price is replaced by the customer's special price for this product, when
            // one is set.
            double specialPrice = getSpecialPrice((int) orderItem.getProduct().getId());
            if (specialPrice != 0) {
                price = specialPrice;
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
                    OrderFormFragment.this.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if (R.id.btn_add_book != id) {
            // clicks on btn_add_book are not handled here
            if (view.getId() == R.id.cvSubmit) {
                // Submitting needs at least one item in the order.
                if (this.order.getOrderItems().size() > 0) {
                    if (this.onlinePayment == 0) {
                        // An order id of -1 goes to submitOrderRequest with the customer; any
                        // other id goes to submitOrder. This button passes 1, and the quoteCard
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
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select payment method to complete the order", this.languageLabels), Toast.LENGTH_LONG).show();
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
                        Toast.makeText(getActivity(), "Order amount is '0'.Please select other option to complete the order.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please add items to get quote.", Toast.LENGTH_SHORT).show();
                }
            } else {
                String address;
                if (view == this.homeLocationCard) {
                    // Reset to 0 first, so a missing address leaves the delivery side unselected.
                    // It becomes 1 only when a home address exists.
                    this.addressSelection = 0;
                    this.homeLocationCard.setCardBackgroundColor(this.accentColor);
                    // White marks an unselected card; accentColor marks the selected one.
                    this.workLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.currentLocationCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    this.homeDetailsLayout.setVisibility(View.GONE);
                    this.changeLocationCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getAddress() == null || this.customer.getAddress().length() == 0) {
                            this.addressText.setVisibility(View.VISIBLE);
                            this.addressText.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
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
                            this.zonesSpinner.setSelection(findZoneIndex(this.customer.getLatitude(), this.customer.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.pickupHomeLocationCard) {
                    this.addressType = 0;
                    this.pickupHomeLocationCard.setCardBackgroundColor(this.accentColor);
                    this.pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.pickMapLayout.setVisibility(View.GONE);
                    this.pickupChangeLocationCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getAddress() == null || this.customer.getAddress().length() == 0) {
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            this.pickupAddressView.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                        } else {
                            this.addressType = 1;
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            address = this.customer.getAddress().replace("\n", " ");
                            this.pickupAddressView.setText(address);
                            // pickupLocation must already exist, since it is updated in place
                            // rather than replaced.
                            this.pickupLocation.setLatitude(this.customer.getLatitude());
                            this.pickupLocation.setLongitude(this.customer.getLongitude());
                            this.zonesSpinner.setSelection(findZoneIndex(this.pickupLocation.getLatitude(), this.pickupLocation.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.workLocationCard) {
                    this.addressSelection = 0;
                    this.homeLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.workLocationCard.setCardBackgroundColor(this.accentColor);
                    this.currentLocationCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    this.homeDetailsLayout.setVisibility(View.GONE);
                    this.changeLocationCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getWork_address() == null || this.customer.getWork_address().length() == 0) {
                            this.addressText.setVisibility(View.VISIBLE);
                            this.addressText.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                        } else {
                            this.addressSelection = 2;
                            this.addressText.setVisibility(View.VISIBLE);
                            address = this.customer.getWork_address().replace("\n", " ");
                            this.addressText.setText(address);
                            // Work coordinates are held as strings. Double.parseDouble throws on
                            // null or non-numeric text, and nothing in this branch catches it.
                            double workLatitude = Double.parseDouble(this.customer.getWork_latitude());
                            double workLongitude = Double.parseDouble(this.customer.getWork_longitude());
                            lookupAddress(workLatitude, workLongitude);
                            this.zonesSpinner.setSelection(findZoneIndex(workLatitude, workLongitude));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.pickupWorkLocationCard) {
                    this.addressType = 0;
                    this.pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.pickupWorkLocationCard.setCardBackgroundColor(this.accentColor);
                    this.pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
                    this.pickMapLayout.setVisibility(View.GONE);
                    this.pickupChangeLocationCard.setVisibility(View.GONE);
                    if (this.customer != null) {
                        if (this.customer.getWork_address() == null || this.customer.getWork_address().length() == 0) {
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            this.pickupAddressView.setText("No Address Found.");
                            Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                        } else {
                            this.addressType = 2;
                            this.pickupAddressView.setVisibility(View.VISIBLE);
                            address = this.customer.getWork_address().replace("\n", " ");
                            this.pickupAddressView.setText(address);
                            // Same string parsing as the delivery-side work address; null or
                            // non-numeric text throws here.
                            this.pickupLocation.setLatitude(Double.parseDouble(this.customer.getWork_latitude()));
                            this.pickupLocation.setLongitude(Double.parseDouble(this.customer.getWork_longitude()));
                            this.zonesSpinner.setSelection(findZoneIndex(this.pickupLocation.getLatitude(), this.pickupLocation.getLongitude()));
                            resetQuoteView(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.currentLocationCard) {
                    // Map picking needs a connection; offline, only the wifi message is shown and
                    // no selection changes.
                    if (RestClient.isOnline()) {
                        this.addressSelection = 3;
                        this.homeLocationCard.setCardBackgroundColor(Color.WHITE);
                        this.workLocationCard.setCardBackgroundColor(Color.WHITE);
                        this.currentLocationCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                        requestDeviceLocation(1);
                        address = "";
                        // PickedLocation.address is static, so this prefill can be the text from
                        // an earlier pick.
                        if (HomeListFragment.currentAddress != null) {
                            address = HomeListFragment.currentAddress.replace("\n", " ");
                        }
                        this.addressText.setVisibility(View.VISIBLE);
                        this.currentReceiverAddress = address;
                        // receiverLocation is seeded from the last known device location, when
                        // there is one, before the picker opens.
                        Location location = this.currentLocation;
                        if (location != null) {
                            this.receiverLocation.setLatitude(location.getLatitude());
                            this.receiverLocation.setLongitude(this.currentLocation.getLongitude());
                        }
                        this.addressText.setText(this.currentReceiverAddress);
                        openLocationPicker(1);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.wifi_message), Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.pickupCurrentLocationCard) {
                    if (RestClient.isOnline()) {
                        this.addressType = 3;
                        this.pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
                        this.pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
                        this.pickupCurrentLocationCard.setCardBackgroundColor(this.accentColor);
                        // The map is cleared before a new pickup point is chosen.
                        this.pickupMap.clear();
                        requestDeviceLocation(2);
                        if (HomeListFragment.currentAddress != null) {
                            address = HomeListFragment.currentAddress.replace("\n", " ");
                        } else {
                            address = "";
                        }
                        this.pickupAddressView.setVisibility(View.VISIBLE);
                        this.currentPickupAddress = address;
                        Location location = this.currentLocation;
                        if (location != null) {
                            this.pickupLocation.setLatitude(location.getLatitude());
                            this.pickupLocation.setLongitude(location.getLongitude());
                        }
                        this.pickupAddressView.setText(this.currentPickupAddress);
                        openLocationPicker(2);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.wifi_message), Toast.LENGTH_SHORT).show();
                    }
                } else if (view == this.pickupDateExpandCard) {
                    // Without a company, or when time slots are off, the free-form pickup details
                    // are toggled; otherwise the slot spinners are.
                    if (this.company == null || this.company.getIsTimeSlots() != 1) {
                        if (this.pickupDetailsLayout.getVisibility() == View.VISIBLE) {
                            this.pickupDetailsLayout.setVisibility(View.GONE);
                        } else {
                            this.pickupDetailsLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (this.pickupTimeSlotsLayout.getVisibility() == View.VISIBLE) {
                        this.pickupTimeSlotsLayout.setVisibility(View.GONE);
                    } else {
                        this.pickupTimeSlotsLayout.setVisibility(View.VISIBLE);
                    }
                } else if (view == this.changeLocationCard) {
                    openLocationPicker(1);
                } else if (view == this.pickupChangeLocationCard) {
                    openLocationPicker(2);
                } else if (view == this.dateLayout) {
                    ReceiptUtil.showDatePickerMinToday(getActivity(), this.dateText, "dd-MM-yyyy");
                } else if (view == this.pickupTimeText) {
                    ReceiptUtil.showTimePicker(getActivity(), this.pickupTimeText, "hh:mm am");
                } else if (view == this.pickupToTimeText) {
                    ReceiptUtil.showDeliveryTimePicker(getActivity(), this.pickupToTimeText, this.deliverTimeFromView, 1);
                } else if (view == this.receiverDateLayout) {
                    ReceiptUtil.showDatePickerMinToday(getActivity(), this.deliverOnView, "dd-MM-yyyy");
                } else if (view == this.receiverFromTimeLayout) {
                    ReceiptUtil.showTimePicker(getActivity(), this.deliverTimeFromView, "hh:mm am");
                } else if (view == this.receiverToTimeLayout) {
                    ReceiptUtil.showDeliveryTimePicker(getActivity(), this.deliverTimeToView, this.deliverTimeToView, 2);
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
                    this.cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    ImageViewCompat.setImageTintList(this.cardIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    ImageViewCompat.setImageTintList(this.cashIcon, ColorStateList.valueOf(this.accentColor));
                    applyPrimaryTextColor(this.cardText);
                    this.cardOptionsLayout.setVisibility(View.GONE);
                    this.amountLayout.setVisibility(View.GONE);
                    this.gatewayListCard.setVisibility(View.GONE);
                } else if (view == this.cardRegisteredCard) {
                    showPaymentOptions();
                } else if (view == this.eldenoCard) {
                    // company must be set by the time this option can be tapped, because it is
                    // dereferenced below without a check.
                    this.gatewayIndex = 0;
                    applyPrimaryCardColor(this.eldenoInnerCard);
                    this.eldenoText.setTextColor(getResources().getColor(R.color.white));
                    this.paypalInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryTextColor(this.paypalText);
                    this.currencyCode = "AED";
                    this.amountLayout.setVisibility(View.VISIBLE);
                    this.cardAmountLayout.setHint(this.currencyCode + " Amount");
                    this.cardAmountEdit.setEnabled(false);
                    this.cardAmountEdit.setClickable(false);
                    // Double concatenation uses Double.toString: 12.5 becomes "12.5", and values
                    // of 1.0E7 or more appear in exponent form.
                    this.companyAmountEdit.setText("" + this.orderTotal);
                    this.companyAmountLayout.setHint(this.company.getCompany_currency().getCurrencyCode() + " Amount");
                    this.companyAmountEdit.setEnabled(false);
                    this.companyAmountEdit.setClickable(false);
                    // amount follows orderTotal only when the company currency is AED. Otherwise
                    // amount and cardAmountEdit keep their previous values.
                    if (this.company.getCompany_currency().getCurrencyCode().equalsIgnoreCase("AED")) {
                        this.amount = this.orderTotal;
                        this.cardAmountEdit.setText("" + this.amount);
                    }
                } else if (view == this.paypalCard) {
                    this.gatewayIndex = 1;
                    applyPrimaryCardColor(this.paypalInnerCard);
                    this.paypalText.setTextColor(getResources().getColor(R.color.white));
                    this.eldenoInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applyPrimaryTextColor(this.eldenoText);
                    this.currencyCode = "USD";
                    this.amountLayout.setVisibility(View.VISIBLE);
                    this.cardAmountLayout.setHint(this.currencyCode + " Amount");
                    this.cardAmountEdit.setEnabled(false);
                    this.cardAmountEdit.setClickable(false);
                    this.companyAmountEdit.setText("" + this.orderTotal);
                    this.companyAmountLayout.setHint(this.company.getCompany_currency().getCurrencyCode() + " Amount");
                    this.companyAmountEdit.setEnabled(false);
                    this.companyAmountEdit.setClickable(false);
                    // Same rule as the EldeNo option, but for USD.
                    if (this.company.getCompany_currency().getCurrencyCode().equalsIgnoreCase("USD")) {
                        this.amount = this.orderTotal;
                        this.cardAmountEdit.setText("" + this.amount);
                    }
                } else if (view == this.quoteCard) {
                    // Validation runs in this order, and the first failure shows one toast and
                    // stops.
                    String pickupDate = this.dateText.getText().toString();
                    String pickupTime = this.pickupTimeText.getText().toString();
                    String deliverTime = this.pickupToTimeText.getText().toString();
                    String receiverName = this.receiverNameEdit.getText().toString();
                    String receiverPhone = this.receiverPhoneEdit.getText().toString();
                    String deliveryAddress = this.addressText.getText().toString();
                    // Each time-slot spinner must hold at least its placeholder entry, because the
                    // selected items are cast and read without a null check. An id of -1 marks the
                    // placeholder.
                    if (this.company != null && this.company.getIsTimeSlots() == 1) {
                        DeliveryTimeSlots pickupFromSlot = (DeliveryTimeSlots) this.firstStartSpinner.getSelectedItem();
                        DeliveryTimeSlots pickupToSlot = (DeliveryTimeSlots) this.endSlotSpinner.getSelectedItem();
                        DeliveryTimeSlots deliverFromSlot = (DeliveryTimeSlots) this.deliverFromSpinner.getSelectedItem();
                        DeliveryTimeSlots deliverToSlot = (DeliveryTimeSlots) this.deliverTimeToSpinner.getSelectedItem();
                        String message;
                        if (pickupFromSlot.getId() == -1) {
                            message = "Please select Pickup 'From Time'";
                        } else if (pickupToSlot.getId() == -1) {
                            message = "Please select Pickup 'To Time'";
                        } else if (deliverFromSlot.getId() == -1) {
                            message = "Please select Deliver 'From Time'";
                        } else if (deliverToSlot.getId() == -1) {
                            message = "Please select Deliver 'To Time'";
                        } else {
                            message = "";
                        }
                        // The message above names only the first unset slot.
                        if (pickupFromSlot.getId() == -1 || pickupToSlot.getId() == -1 || deliverFromSlot.getId() == -1 || deliverToSlot.getId() == -1) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(pickupDate)) {
                        Toast.makeText(getActivity(), "Please select pickup date.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(pickupTime)) {
                        Toast.makeText(getActivity(), "Please select pickup time.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(deliverTime)) {
                        Toast.makeText(getActivity(), "Please select pickup time.", Toast.LENGTH_SHORT).show();
                    } else if (this.vehicleType == 0) {
                        Toast.makeText(getActivity(), "Please select vehicle type.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(receiverName)) {
                        Toast.makeText(getActivity(), "Please enter 'Receiver name'.", Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(receiverPhone)) {
                        Toast.makeText(getActivity(), "Please enter 'Receiver mobile number'.", Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(deliveryAddress) || deliveryAddress.equalsIgnoreCase("No Address Found.")) {
                        Toast.makeText(getActivity(), "Please select delivery address.", Toast.LENGTH_SHORT).show();
                    } else if (this.pickupLocation.getLatitude() == 0.0d || this.pickupLocation.getLongitude() == 0.0d) {
                        Toast.makeText(getActivity(), "Accurate PickUp Location required, Retry", Toast.LENGTH_SHORT).show();
                    } else if (this.receiverLocation.getLatitude() == 0.0d || this.receiverLocation.getLongitude() == 0.0d) {
                        Toast.makeText(getActivity(), "Accurate Deliver Location required, Retry", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(getActivity(), "Please add items to get quote.", Toast.LENGTH_SHORT).show();
                    }
                } else if (view != this.infoIcon) {
                    if (view == this.cardSectionInfo) {
                        if (this.detailsLayoutOne.getVisibility() == View.VISIBLE) {
                            this.detailsLayoutOne.setVisibility(View.GONE);
                        } else {
                            this.detailsLayoutOne.setVisibility(View.VISIBLE);
                        }
                    } else if (view == this.pickupExpandableCard) {
                        // hideSections runs before this section's visibility is read, so the
                        // toggle sees whatever state that call leaves.
                        hideSections();
                        if (this.pickupLayout.getVisibility() == View.VISIBLE) {
                            this.pickupLayout.setVisibility(View.GONE);
                        } else {
                            this.pickupLayout.setVisibility(View.VISIBLE);
                        }
                        // Only the pickup, delivery, order detail and vehicle sections clear details
                        // after toggling.
                        hideDetailsAndClear(false);
                    } else if (view == this.deliverExpandableCard) {
                        hideSections();
                        // Each section card passes its own fixed number, 1 through 6, to
                        // onQuantityChanged.
                        onQuantityChanged(1);
                        if (this.deliveryAddressLayout.getVisibility() == View.VISIBLE) {
                            this.deliveryAddressLayout.setVisibility(View.GONE);
                        } else {
                            this.deliveryAddressLayout.setVisibility(View.VISIBLE);
                        }
                        hideDetailsAndClear(false);
                    } else if (view == this.scanExpandableCard) {
                        hideSections();
                        onQuantityChanged(2);
                        if (this.scanSectionLayout.getVisibility() == View.VISIBLE) {
                            this.scanSectionLayout.setVisibility(View.GONE);
                        } else {
                            this.scanSectionLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (view == this.objectScanLayout) {
                        requestPermissionsAndOpen(1);
                    } else if (view == this.barcodeScanLayout) {
                        requestPermissionsAndOpen(2);
                    } else if (view == this.categoryExpandableCard) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(3);
                            if (this.categoriesLayout.getVisibility() == View.VISIBLE) {
                                this.categoriesLayout.setVisibility(View.GONE);
                            } else {
                                this.categoriesLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view == this.productsCard) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(4);
                            if (this.contentLayout.getVisibility() == View.VISIBLE) {
                                this.contentLayout.setVisibility(View.GONE);
                            } else {
                                this.contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (view == this.orderDetailExpandableCard) {
                        if (!bidOrderPending) {
                            hideSections();
                            onQuantityChanged(5);
                            if (this.orderDetailLayout.getVisibility() == View.VISIBLE) {
                                this.orderDetailLayout.setVisibility(View.GONE);
                            } else {
                                this.orderDetailLayout.setVisibility(View.VISIBLE);
                            }
                            hideDetailsAndClear(false);
                        }
                    } else if (view == this.vehicleCard) {
                        hideSections();
                        onQuantityChanged(6);
                        if (this.vehicleLayout.getVisibility() == View.VISIBLE) {
                            this.vehicleLayout.setVisibility(View.GONE);
                        } else {
                            this.vehicleLayout.setVisibility(View.VISIBLE);
                        }
                        hideDetailsAndClear(false);
                    } else if (view == this.cardSectionClose) {
                        // Closes only the scan section; the other sections are left as they
                        // are.
                        this.scanSectionLayout.setVisibility(View.GONE);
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
                        this.prepaidRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.paymentTermId = 2;
                    } else if (view == this.creditCardRadio) {
                        this.cashRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.creditCardRadio.setImageResource(R.drawable.ic_radio_button_checked);
                        this.prepaidRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.paymentTermId = 3;
                    } else if (view == this.prepaidRadio) {
                        this.cashRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.creditCardRadio.setImageResource(R.drawable.ic_radio_button_unchecked);
                        this.prepaidRadio.setImageResource(R.drawable.ic_radio_button_checked);
                        this.paymentTermId = 1;
                    } else if (view == this.dateButton) {
                        // The final argument tells the bid picker which date is being set: 1 for
                        // pickup, 2 for delivery.
                        showDatePicker(getActivity(), this.bidPickupDateView, "dd-MM-yyyy", 1);
                    } else if (view == this.dateButtonTwo) {
                        showDatePicker(getActivity(), this.bidDeliverDateView, "dd-MM-yyyy", 2);
                    }
                }
            }
        }
    }

/**
 * Order form screen: choosing category, brand, product and measurement unit, running order totals,
 * discarding the order and handling card payment replies. Several selection fields are static, so
 * all instances share them until onDestroy resets them.
 */

    private List<MeasurementUnit> selectedUnits;
    private CardView weightCard;
    private CategoryAdapter categoryListAdapter;

    private MeasurementUnitAdapter measurementSpinnerAdapter;
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setupLocationTracking();
        prefs = new AppPrefs(getActivity());
        loadCompany();
        loadLanguageLabels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        // After onDestroy the shared measures field is null and the static selections read -1,
        // even though they are declared as 0.
        measures = null;
        ReceiptUtil.objectMeasures.clear();
        ReceiptUtil.intList.clear();
        selectedCategoryIndex = -1;
        scannedProductId = -1;
        PickupProductAdapter.promoPrice = "-1";
        PickupProductAdapter.pickPosition = -1;
        PickupProductAdapter.selectedProductId = -1;
        // MapView needs each lifecycle call forwarded to it. This is done only for map views that
        // were created.
        if (customerMapView != null) {
            customerMapView.onDestroy();
        }
        if (pickupMapView != null) {
            pickupMapView.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Null fixes are ignored, and the last known location is kept.
        if (location != null) {
            currentLocation = location;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (customerMapView != null) {
            customerMapView.onLowMemory();
        }
        if (pickupMapView != null) {
            pickupMapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while paused and restart in onResume.
        removeLocationUpdates();
        if (customerMapView != null) {
            customerMapView.onPause();
        }
        if (pickupMapView != null) {
            pickupMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customerMapView != null) {
            customerMapView.onResume();
        }
        if (pickupMapView != null) {
            pickupMapView.onResume();
        }
        startLocationTracking();
        applyLabels();
        // Back goes through onNavigateBack, which offers to discard an order already created.
        getMainActivity().setBackPressHandler(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bid_ml_order;
    }

    public void tintImage(int resId, ImageView imageView) {

        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resId);
        // MULTIPLY tints the icon with the company's primary colour.
        drawable.setColorFilter(new PorterDuffColorFilter(getThemeColor(), PorterDuff.Mode.MULTIPLY));
        imageView.setImageDrawable(drawable);
    }
    public int getThemeColor() {
        int purpleColor = Color.parseColor("#7E57C2");
        // Falls back to the fixed purple when there is no company or its colour is empty. A
        // non-empty value must be in a form Color.parseColor accepts, or it throws.
        if (company != null && company.getColorPrimary().length() > 0) {
            purpleColor = Color.parseColor(company.getColorPrimary());
        }
        return purpleColor;
    }

    @Override
    public void onAddressResolved(String address) {
        // Only the first two comma-separated parts are used, as first and last name. For example,
        // "Doe, Jane, x" gives "Doe" and "Jane". Without a comma the whole text is the first name.
        if (address.contains(",")) {
            String[] parts = address.split(",", -1);
            customerFirstName = parts[0].trim();
            customerLastName = parts[1].trim();

        } else {
            customerFirstName = address;
            customerLastName = "";

        }
    }

    @Override
    public void onNavigateBack() {
        if (getActivity() == null) {
            return;
        }
        // Leaves without asking when the order is null or unsaved (id <= 0), a bid order is
        // pending, the fragment is detached, or BaseApplication.initialized is set.
        if (order == null || order.getId() <= 0 || bidOrderPending || isDetached() || BaseApplication.initialized) {
            getMainActivity().setBackPressHandler(null);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return;
        }
        String discardMessage = ReceiptUtil.translateLabelFromList(getString(R.string.discard_order), languageLabels);
        String alertTitle = ReceiptUtil.translateLabelFromList(getString(R.string.alert), languageLabels);
        String discardButtonText = ReceiptUtil.translateLabelFromList(getString(R.string.discard), languageLabels);
        String cancelButtonText = ReceiptUtil.translateLabelFromList(getString(R.string.cancel), languageLabels);
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                .setMessage(discardMessage)
                .setTitle(alertTitle)
                .setPositiveButton(discardButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        showProgressIfIdle(getString(R.string.submitting_request), false);
                        // The local order is removed and the screen left whether or not the server
                        // delete succeeded.
                        getRestClient().deleteOrder(order.getId(), new ResultCallback<Object>() {
                            @Override
                            public void onResult(Object data, boolean success, String errorMessage) {
                                dismissProgress();
                                getSettingsData().removeOrder(order.getId());
                                dialog.dismiss();
                                getMainActivity().setBackPressHandler(null);
                                getActivity().onBackPressed();
                            }
                        });
                    }
                })
                .setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onOrderItemClick(OrderItem orderItem) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    private void updateCouponViews() {}

    private void onQuantityChanged(int newQuantity) {

    }

    @Override
    public void onProductClick(Product product, int quantity, int position) {

    }

    private void setupCoverFlow() {}

    private void clearOrderState() {}

    private void clearPaymentFields() {}

    private void resetSelection() {}

    public interface CustomerSelectionListener {
        void onCustomerSelected(Customer customer);

        void onSelectionCleared();
    }

    private class PaymentTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // The id and amount go out as strings built by concatenation, so an amount of 10 is
            // sent as "10.0". The order must have a customer at this point.
            return fetchPaymentResponse(order.getId() + "", amount + "", order.getCustomer().getMobileNumber(), paymentToken, cardPin);

        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            JSONObject jObject = null;
            String replyCode = "";
            String replyText = "";
            String str3DsUrl = "";
            // A null reply only dismisses the progress and shows nothing.
            if (result != null) {
                try {
                    jObject = new JSONObject(result);
                    replyCode = "Response Code: " + jObject.get("response_code").toString() + "\n";
                    replyText = "Result: " + jObject.get("result").toString() + "\n";
                    str3DsUrl = jObject.get("transaction_id").toString();
                    // The PIN and token are cleared only after response_code, result and
                    // transaction_id have all been read. A reply missing any of them throws first
                    // and leaves both values set.
                    cardPin = "";
                    paymentToken = "";
                    transactionId = jObject.get("transaction_id").toString();
                    // Codes are compared as strings, so a numeric or a text "100" in the JSON both
                    // match. Only "100" submits the order. Every other code shows a message and
                    // leaves the order unsubmitted, and unknown codes get the generic failure
                    // text.
                    if (jObject.get("response_code").toString().equalsIgnoreCase("100")) {
                        submitOrder(1);
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("800") || jObject.get("response_code").toString().equalsIgnoreCase("700")) {
                        Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("801")) {
                        Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("802")) {
                        Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("803")) {
                        Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("804")) {
                        Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("805")) {
                        Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("806")) {
                        Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("807")) {
                        Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("808")) {
                        Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the unit lists from products. onPreExecute clears them and hides the product list
     * on the UI thread. measurementUnits and selectedUnits must be non-null before this runs.
     */
    private class MeasurementUnitLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            for (int i = 0; i < products.size(); i++) {
                MeasurementUnit unit = new MeasurementUnit();
                unit = products.get(i).getMeasurementUnit();
                // Products whose unit id is 0 are skipped. measurementUnits keeps one entry per
                // unit as judged by contains(). selectedUnits gets one entry per product,
                // duplicates included.
                if (unit.getId() != 0) {
                    if (!measurementUnits.contains(unit)) {
                        measurementUnits.add(unit);
                    }
                    selectedUnits.add(unit);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The unit picker shows only when at least one unit was found. The product list is
            // shown again either way.
            if (measurementUnits.size() != 0) {
                weightCard.setVisibility(View.VISIBLE);
                measurementSpinnerAdapter = new MeasurementUnitAdapter(getActivity(), measurementUnits, company);
                unitSpinner.setAdapter(measurementSpinnerAdapter);
                unitSpinner.setOnItemSelectedListener(unitSelectedListener);
            } else {
                weightCard.setVisibility(View.GONE);
            }
            productRecycler.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            measurementUnits.clear();
            selectedUnits.clear();
            productRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * These fields shadow the fragment's own indices. They stay 0 when no product matches
     * productId.
     */
    private class ProductViewTask extends AsyncTask<Void, Void, Void> {

        private int productIndex;
        private int categoryIndex;
        private int brandIndex;

        @Override
        protected Void doInBackground(Void... voids) {

            // Only the first product whose id equals productId is used. Its category and brand
            // positions are the first list entries with matching ids.
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.getId() == productId) {
                    this.productIndex = i;
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.get(j).getId() == product.getCategory().getId()) {
                            this.categoryIndex = j;
                            break;
                        }
                    }

                    for (int j = 0; j < brands.size(); j++) {
                        if (brands.get(j).getId() == product.getBrand().getId()) {
                            this.brandIndex = j;
                            break;
                        }
                    }

                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // The outer indices must be set before loadProductsForSelection() runs.
            OrderFormFragment.this.categoryIndex = categoryIndex;
            OrderFormFragment.this.brandIndex = brandIndex;

            loadProductsForSelection();
            // Runs after loadProductsForSelection(), so productIndex is a position in the list as
            // that call left it. The loop does not break, so the last matching product wins.
            // measurementUnitId keeps its old value when that product has no unit.
            for (int j = 0; j < products.size(); j++) {
                Product prod = products.get(j);
                if (prod.getId() == productId) {
                    this.productIndex = j;
                    if (prod.getMeasurementUnit() != null) {
                        measurementUnitId = (int) prod.getMeasurementUnit().getId();
                    }
                }
            }
            // allProducts is only appended to here and is never cleared, so each run adds the
            // current products again.
            allProducts.addAll(products);
            OrderFormFragment.this.productIndex = this.productIndex;
            quantityView.setQuantity(quantity);
            // categories must hold at least categoryIndex + 1 entries, or this throws.
            selectedCategory = categories.get(OrderFormFragment.this.categoryIndex);
            if (categoryAdapter != null) {
                categoryAdapter.setSelectedPosition(OrderFormFragment.this.categoryIndex);
                categoryAdapter.notifyDataSetChanged();
            }
            if (categoryListAdapter != null) {
                categoryListAdapter.setSelectedPosition(OrderFormFragment.this.categoryIndex);
                categoryListAdapter.notifyDataSetChanged();
            }
            // Unlike the two adapters above, brandAdapter3 is not null-checked and must already
            // exist.
            brandAdapter3.setSelectedPosition(OrderFormFragment.this.brandIndex);
            brandAdapter3.notifyDataSetChanged();
            // Bid categories (getIs_bid() == 1) use a horizontal list with bidAdapter. All others
            // use a vertical list with productAdapter.
            if (selectedCategory != null && selectedCategory.getIs_bid() == 1) {
                productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                productRecycler.setAdapter(bidAdapter);
                bidAdapter.notifyDataSetChanged();
            } else {
                productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                productRecycler.setAdapter(productAdapter);
                // The preselected product and promo price are applied only when the fragment was
                // opened with a "product_id" argument.
                if (getArguments() != null && getArguments().containsKey("product_id")) {
                    productAdapter.setSelectedProductId(productId);
                    productAdapter.setPromoPrice(promoPrice);
                }
                productAdapter.setPickPosition(OrderFormFragment.this.productIndex);
                productAdapter.notifyDataSetChanged();
            }

            // An index equal to the category count wraps back to the first item
            int indxs = OrderFormFragment.this.categoryIndex;
            if (indxs == categories.size()) {
                indxs = indxs - categories.size();
            }
            coverFlow.scrollToPosition(indxs);
            categoriesLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            initialized = true;
            // initialized is already true when the unit task starts.
            new MeasurementUnitLoadTask().execute();
            refreshLists();
        }
    }

    private class OrderTotalTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread, the same thread that changes the order items.
            // The results pass to onPostExecute through subtotalText, discountText and itemCount.
            // The item list must be non-null.
            List<OrderItem> items = order.getOrderItems();
            order.getCoupons();
            if (order != null) {
                long overallQty = 0;
                order.setTotalPrice(0);

                double price = 0;
                double subTotal = 0;
                double vatCharges = 0;
                double price_after_tax = 0;
                for (int i = 0; i < items.size(); i++) {
                    OrderItem item = items.get(i);
                    overallQty += item.getQuantity();
                    subTotal = subTotal + item.getFinalPrice();
                    // VAT per item is its tax percentage applied to its final price. For example,
                    // tax 15 on a final price of 200 adds 30.
                    vatCharges = vatCharges + (item.getTax() * item.getFinalPrice()) / 100;
                    price_after_tax += item.getAfterTax();

                    // The total price is reset to 0 above and rebuilt as the sum of item totals.
                    order.setTotalPrice(item.getTotalPrice() + order.getTotalPrice());
                }
                subtotalText = String.valueOf(price_after_tax);
                double couponAfterTax = 0;
                if (order.getCouponBooks() != null) {
                    // Coupon books add their tax to the VAT, their unit price to the discounted
                    // total, and their after-tax price to the shown discount.
                    for (CouponBook item : order.getCouponBooks()) {

                        vatCharges += item.getPriceTax();
                        price += item.getUnitPrice();
                        couponAfterTax += item.getPriceAfterTax();

                    }
                }

                discountText = String.valueOf(couponAfterTax);
                itemCount = String.valueOf(overallQty);

                order.setTotalQty(overallQty);
                order.setTotalTax(vatCharges);
                order.setTotalAfterDiscount(subTotal + price);
                // Items after tax plus coupons after tax. For example, 230 and 20 give 250. The
                // subtotal text shows only the 230.
                order.setAfterTax(price_after_tax + couponAfterTax);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The task can finish after the fragment is detached, when its views and activity are
            // gone.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            orderSubtotalText.setText(subtotalText);
            couponSubtotalText.setText(discountText);
            updateTotals();
        }
    }
}
