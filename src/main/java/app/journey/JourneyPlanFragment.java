package app.journey;

import app.actions.ActionListener;
import app.adapters.GatewaySpinnerAdapter;
import app.adapters.OrderAdapter2;
import app.adapters.OrderItemsAdapter2;
import app.adapters.SkipReasonAdapter;
import app.adapters.StoreSummaryAdapter;
import app.callback.ResultCallback;
import app.directions.DirectionsRequest;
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
import app.orders.OrderListAdapter;
import app.payment.PaymentVerifier;
import app.printing.BaseLocationFragment;
import app.utils.AppUtils;

import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.c_2;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.StoreProductSummary;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.bellevan.app.square.ChargeDialogController;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This fragment shows the journey plan map and the order list, and runs the delivery and payment
 * flow. Shared order lists, filter state and some views are static, so they outlive any single
 * instance.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener,
        OrderActionListener, ListCallback, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener,
        JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback,
        PaymentListener, OrderActionListener2, View.OnTouchListener {

    private static List<StoreProductSummary> storeProductSummaries;
    private static List<Order> pendingOrders;
    private static List<Order> deliveredOrders;
    private static List<Order> skippedOrders;
    static boolean firstLoad;
    public static Spinner orderFilterSpinner;
    public static TextView balanceText;
    public static TextView grandTotalText;
    private static PayPalConfiguration payPalConfig;
    public static String courierType;
    private static String clientToken;
    public static String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";
    private static int markerIndex;
    private static boolean isRouteStarted;
    private static int selectedSortIndex;
    private static List<Order> routeOrders;
    private static List<Order> journeyOrders;
    private static List<Store> stores;
    private static List<Order> openOrders = new ArrayList<>();
    private static List<Order> selectedOrders = new ArrayList<>();
    private static boolean isOnline = false;
    private static boolean isLoading = false;
    private static String payPalEnvironment = PayPalConfiguration.ENVIRONMENT_SANDBOX;
    public static boolean isPickupMode = false;
    private static int currentPage = 1;
    public static int pendingCount = 0;
    private TextView orderNumberText;
    private LinearLayout ordersListLayout;
    private CardView cashCard;
    private String companyAddress;
    private TextView customerNameText;
    private LinearLayout actionLayout;
    private String transactionId;
    private CardView creditCard;
    private Company company;
    private TextView addressText;
    private CardView navigationCard;
    private PayPalPayment payPalPayment;
    private TextView codAmountText;
    private MapView mapView;
    private TextView areaText;
    private CardView completedCard;
    private PaymentVerifier paymentVerifier;
    private TextView currencyText;
    private GoogleMap googleMap;
    private TextView itemCountText;
    private CardView cameraCard;
    private String paymentToken;
    private CardView galleryCard;
    private TextView fromText;
    private CardView clearSignatureCard;
    private TextInputLayout couponInputLayout;
    private TextView hintText;
    private TextView notifyText;
    private CardView querySupportCard;
    private EditText couponEditText;
    private LinearLayout cardLayout;
    private TextView companyTitleText;
    private CardView verifyCard;
    private CardView discountCard;
    private LinearLayout redeemLayout;
    private List<Gateway> gateways;
    private TextView companyAddressText;
    private CardView gatewayCard;
    private CardView couponCard;
    private ImageView parcelImage;
    private TextView scanText;
    private CardView noteCard;
    private CardView discountInfoCard;
    private CardView cardRegisteredCard;
    private List<ProductDetail> productDetails;
    private TextView barcodeText;
    private CardView invoiceCard;
    private User driverUser;
    private CardView actionCard;
    private List<Order> allOrders;
    private TextView cashText;
    private CardView chatQueryCard;
    private TextView verifyText;
    private LatLng currentLatLng;
    private TextView cardText;
    private LinearLayout detailsLayout;
    private TextView amountText;
    private DirectionsRequest directionsRequest;
    private TextView noteText;
    private LinearLayout secondaryDetailsLayout;
    private CardView cardAmountCard;
    private TextView galleryText;
    private CardView extraCard;
    private Button reorderButton;
    private TextView signatureTitleText;
    private ArrayList<String> groupKeys;
    private TextView cameraText;
    private EditText amountInput;
    private Bitmap signatureBitmap;
    private ArrayList<ScanOrder> scanOrders;
    private TextView galleryLabel;
    private EditText emailInput;
    private c_2 alertDialog;
    private Location originLocation;
    private List<OrderStates> orderStates;
    private TextView cameraLabel;
    private CardView callCompanyCard;
    private ImageView logoImage;
    private Location destinationLocation;
    private List<SkipReason> skipReasons;
    private TextView cashLabel;
    private EditText noteInput;
    private ImageView barcodeImage;
    private LinearLayout pickupLayout;
    private SkipReasonAdapter skipReasonAdapter;
    private TextView secondaryNotifyText;
    private SignaturePad signaturePad;
    private CardView dateCard;
    private CardView reasonCard;
    private List<OrderDistanceTime> orderDistanceTimes;
    private TextView companyToolbarTitle;
    private LinearLayout cardOptionsLayout;
    private Spinner paymentSpinner;
    private CardView referenceCard;
    private List<Order> batchOrders;
    private TextView companyToolbarAddress;
    private LinearLayout signatureLayout;
    private GatewaySpinnerAdapter gatewaySpinnerAdapter;
    private CardView clearSignatureCardSecondary;
    private ModuleConfigs moduleConfigs;
    private TextView addressTitleText;
    private LinearLayout imagePreviewLayout;
    private TextView closeText;
    private User currentUser;
    private TextView extraText;
    private LinearLayout deliveryStatusLayout;
    private ChargeDialogController squareChargeController;
    private TextView logisticsMessageText;
    private TextView descriptionText;
    private LinearLayout courierLayout;
    private PaymentsClient paymentsClient;
    private TextView countdownText;
    private LatLng originLatLng;
    private TextView customerPhoneText;
    private LinearLayout printLayout;
    private View payWithGoogleButton;
    private LatLng destinationLatLng;
    private TextView deliveryDateText;
    private LinearLayout arriveLayout;
    private boolean isNavigating;
    private LatLng customerLatLng;
    private TextView deliveryTimeText;
    private LinearLayout couponLayout;
    private User customerUser;
    private LatLng driverLatLng;
    private TextView paymentTermText;
    private LinearLayout notesLayout;
    private Vibrator vibrator;
    private TextView orderStatusText;
    private LinearLayout extraLayout;
    private View completionView;
    private TextView emptyText;
    private BottomSheetBehavior bottomSheet;
    private TextView orderTotalText;
    private LinearLayout chatLayout;
    private ImageView errorIcon;
    private NestedScrollView mainScroll;
    private LinearLayout bottomSheetLayout;
    private TextView discountLabel;
    private LinearLayout paymentOptionsLayout;
    private TextView subtotalText;
    private LinearLayout orderDetailsLayout;
    private TextView codCurrencyText;
    private LinearLayout signatureFullscreenLayout;
    private TextView taxText;
    private LinearLayout actionsLayout;
    private ImageView cardImage;
    private Button proceedButton;
    private RecyclerView ordersRecycler;
    private LinearLayout itemsLayout;
    private ImageView galleryImage;
    private Button cancelButton;
    private OrderAdapter2 orderAdapter;
    private TextView titleLabel;
    private LinearLayout customerLayout;
    private CardView callCustomerCard;
    private CountDownTimer countDownTimer;
    private TextView itemsTotalText;
    private TextView nameText;
    private LinearLayout paymentLayout;
    private CardView writeNoteCard;
    private CardView infoCard;
    private TextView printText;
    private LinearLayout summaryLayout;
    private CardView proceedCard;
    private CardView paidCard;
    private RecyclerView storeSummaryRecycler;
    private LinearLayout storeLayout;
    private LinearLayout amountLayout;
    private AppPrefs appPrefs;
    private CardView cancelCard;
    private StoreSummaryAdapter storeSummaryAdapter;
    private LinearLayout daysOfTheWeekLayout;
    private LinearLayout scanLayout;
    private List<VehicleType> vehicleTypes;
    private SignaturePad secondarySignaturePad;
    private BottomSheetBehavior secondaryBottomSheet;
    private Order currentOrder;
    private CardView cashOptionCard;
    private RecyclerView itemsRecycler;
    private LinearLayout secondarySignatureLayout;
    private LinearLayout storeSummaryLayout;
    private Order pickedOrder;
    private CardView creditOptionCard;
    private RecyclerView extraItemsRecycler;
    private Button acceptButton;
    private Order nextOrder;
    private LinearLayout cashLayout;
    private OrderItemsAdapter2 orderItemsAdapter;
    private Button clearSignatureButton;
    private TextView orderCountText;
    private LinearLayout creditLayout;
    private OrderListAdapter orderListAdapter;
    private TextView signatureLabel;
    private TextView distanceText;
    private LinearLayout payPalLayout;
    private BroadcastReceiver locationReceiver;
    private TextView amountLabel;
    private TextView durationText;
    private LinearLayout galleryLayout;
    private Bitmap capturedImage;
    private TextView storeNameText;
    private LinearLayout cameraLayout;
    private TextView storeAddressText;
    private LinearLayout noteLayout;
    private CardView extraInfoCard;
    private TextView storePhoneText;
    private CardView payPalOptionCard;
    private TextView extraInfoText;
    private int currentStep;
    private TextView customerAddressText;
    private LinearLayout gatewayLayout;
    private LinearLayout extraInfoLayout;
    private int secondaryStep;
    private TextView customerEmailText;
    private CardView cardOptionCard;
    private ImageView cameraImage;
    private boolean hasPermission;
    private TextView paymentModeText;
    private CardView googlePayOptionCard;
    private ImageView secondaryBarcodeImage;
    /**
     * The gallery and camera request codes must differ so that returned results can be told apart.
     */
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    private int selectedIndex = 0;
    private boolean signatureEnabled = false;
    /**
     * Marker maps resolve a tapped map marker back to its store or order. A marker absent from
     * both maps has no associated item.
     */
    private HashMap<Marker, Store> storeMarkers = new HashMap<>();
    private HashMap<Marker, Order> orderMarkers = new HashMap<>();
    private List<JPDistance> distances = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    private String orderNumber = "";
    private Bitmap driverIcon = null;
    private String markerTitle = "";
    private Thread waitThread = null;
    private boolean actionPending = false;
    private double amount = 0.0;
    private int paymentMode = 0;
    private int selectedGateway = -1;
    private String cardNonce = "";
    private String lastError = "";
    private String lastSearch = "";
    private String currency = "AED";
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;
    /**
     * Holds one slot per id in sortButtonIds, which lists seven ids.
     */
    private Button[] sortButtons = new Button[7];
    private boolean isRedeemed = false;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int quantity = 1;
    private double discountAmount = 0.0;
    private double couponAmount = 0.0;
    private int retryCount = 0;
    private String deliveryDate = "";
    private String deliveryTime = "";
    Bitmap logoBitmap = null;
    Bitmap barcodeBitmap = null;
    private int scrollPosition = 0;
    private int[] sortButtonIds = {R.id.btn_order_amount_sort, R.id.btn_payment_term_sort, R.id.btn_avl_qty_sort,
            R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    // Maps the chosen gateway name to the payment gateway index
    private AdapterView.OnItemSelectedListener gatewaySelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes gateways directly, so the spinner must list gateways in the
            // same order as this list.
            String gatewayName = gateways.get(position).getGateway_name();
            // Names are compared ignoring case. An unrecognised name leaves selectedGateway at its
            // previous value, which starts at -1 when nothing has been chosen.
            if (gatewayName.equalsIgnoreCase("EldeNo")) {
                selectedGateway = 0;
            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                selectedGateway = 1;
            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                selectedGateway = 2;
            } else if (gatewayName.equalsIgnoreCase("Square")) {
                selectedGateway = 3;
            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                selectedGateway = 4;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    /**
     * Every construction reinitialises the shared static lists to empty. Any data loaded by an
     * earlier instance is dropped.
     */
    public JourneyPlanFragment() {
        // These collections are static, so creating any new instance replaces the lists shared by
        // all instances. CourierType and pickup mode are reset in the same way.
        journeyOrders = new ArrayList<>();
        pendingOrders = new ArrayList<>();
        deliveredOrders = new ArrayList<>();
        skippedOrders = new ArrayList<>();
        stores = new ArrayList<>();
        storeProductSummaries = new ArrayList<>();
        courierType = "-1";
        isPickupMode = false;
    }

    // Distance from the current position to the order's target point (pickup, receiver or creation point)
    private float getDistanceToOrder(Order order) {
        // With no journey orders loaded, this always returns 0 for any order, and neither the
        // stored locations nor currentLatLng are updated.
        if (journeyOrders.size() > 0) {
            Location location = this.currentLocation;
            if (location != null) {
                // currentLatLng is refreshed only when a fix exists. Otherwise the previous value
                // is kept, and if it was never set the origin falls back to (0, 0).
                currentLatLng = new LatLng(location.getLatitude(), this.currentLocation.getLongitude());
            }
            LatLng target;
            // Target priority is fixed. Ispickup 1 with is_redeliver 1 uses the pickup point, and
            // ispickup 1 with is_redeliver 2 uses the receiver point. Otherwise the creation point
            // is used unless both of its coordinates are exactly 0.
            if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                // Only the latitude string is tested for null or empty before parsing. A latitude
                // or longitude that is present but not numeric throws NumberFormatException.
                if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) {
                    target = new LatLng(Double.parseDouble(order.getPickup_latitude()),
                            Double.parseDouble(order.getPickup_longitude()));
                } else {
                    // A missing pickup point measures against (0, 0), so the returned distance is
                    // to that point rather than zero.
                    target = new LatLng(0.0, 0.0);
                }
            } else if (order.getIspickup() == 1 && order.getIs_redeliver() == 2) {
                if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) {
                    target = new LatLng(Double.parseDouble(order.getReceiver_latitude()),
                            Double.parseDouble(order.getReceiver_longitude()));
                } else {
                    target = new LatLng(0.0, 0.0);
                }
            } else if (order.getCreate_order_lat() == 0.0 && order.getCreate_order_lng() == 0.0) {
                if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                    target = new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()),
                            Double.parseDouble(order.getOrder_company().get(0).getLongitude()));
                } else {
                    // This fallback needs company and its company object to be loaded. The country
                    // coordinates are parsed from strings.
                    target = new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                            Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                }
            } else {
                target = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }
            // The origin and destination are also kept in originLocation and destinationLocation,
            // so they are overwritten on every call.
            Location origin = new Location("point A");
            originLocation = origin;
            LatLng current = currentLatLng;
            if (current != null) {
                origin.setLatitude(current.lat);
                originLocation.setLongitude(currentLatLng.lng);
            } else {
                origin.setLatitude(0.0);
                originLocation.setLongitude(0.0);
            }
            (destinationLocation = new Location("point B")).setLatitude(target.lat);
            destinationLocation.setLongitude(target.lng);
            new DecimalFormat("#.##");
            // Location.distanceTo returns metres, so dividing by 100 gives hundreds of metres
            // before AppUtils.round is applied. For example, 2500 m becomes 25.0.
            return AppUtils.round(originLocation.distanceTo(destinationLocation) / 100.0F);
        }
        return 0.0F;
    }

    /**
     * This method builds the upload DTO from currentOrder, which must be set and carry a non-null
     * item list. Items, coupon books and coupons are also flattened into JSON strings.
     */
    private OrderDTO buildOrderDTO() {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(currentOrder.getId());
        dto.setRecurring(currentOrder.getRecurring());
        // One DTO item is built per order item, in the order's own sequence.
        for (OrderItem item : currentOrder.getOrderItems()) {
            OrderItemDTO itemDto = new OrderItemDTO();
            itemDto.setProductId(item.getProduct().getId());
            itemDto.setQuantity(item.getQuantity());
            // The discount id is set only when the item carries a discount. Otherwise the DTO
            // keeps its default.
            if (item.getDiscount() != null) {
                itemDto.setDiscountId(item.getDiscount().getId());
            }
            itemDto.setDepositAmount(item.getDepositAmount());
            itemDto.setIs_extra(item.getIs_extra());
            itemDto.setIs_temp(item.getIs_temp());
            itemDto.setIs_regular(item.getIs_regular());
            itemDto.setNo_of_days(item.getNo_of_days());
            dto.getItems().add(itemDto);
        }
        dto.setLocality(currentOrder.getLocality());
        dto.setSublocality(currentOrder.getSub_locality());
        List<String> bookIds = new ArrayList<>();
        // A null coupon book list produces an empty array "[]" rather than a missing field. The
        // same holds for coupons.
        if (currentOrder.getCouponBooks() != null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
                // Ids are added as strings, so the JSON is an array of strings. For example, books
                // 12 and 15 give ["12","15"].
                bookIds.add(String.valueOf(book.getId()));
            }
        }
        List<String> couponIds = new ArrayList<>();
        if (currentOrder.getCoupons() != null) {
            for (Coupon coupon : currentOrder.getCoupons()) {
                couponIds.add(String.valueOf(coupon.getId()));
            }
        }
        Gson gson = new Gson();
        // Every backslash is stripped from the serialized JSON before it is stored in the DTO.
        dto.setItemsString(gson.toJson(dto.getItems()).replace("\\", ""));
        dto.setBooksJson(gson.toJson(bookIds).replace("\\", ""));
        dto.setCouponsJson(gson.toJson(couponIds).replace("\\", ""));
        return dto;
    }
}
