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
import android.app.Activity;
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
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.graphics.Color;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import com.google.maps.model.TravelMode;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.adapters.AcceptOrderAdapter;
import app.data.ApiResponse;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.maps.android.PolyUtil;
import com.google.maps.model.DirectionsResult;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.square.ChargeHandler;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.PayPalDetails;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import app.util.KeyboardUtils;
import utils.LocationServices2;
import app.order.PrinterDialogFragment;
import java.lang.reflect.Method;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.dto.MultiOrderDTO;
import app.listeners.OrderActionListener2;
import com.google.gson.JsonObject;
import com.bellevan.app.models.Status;
import com.bellevan.app.eldeno.EldeNoActivity;
import io.realm.RealmList;
import app.tracking.OrderNotifier;
import android.location.LocationManager;
import android.provider.Settings;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import app.listeners.DirectionsCallback;
import app.eldeno.EldeNoClient;
import app.receipt.OrderAmountComparator;
import app.receipt.OrderNameComparator;
import app.receipt.DistanceComparator;
import app.receipt.OrderIdComparator;
import app.receipt.OrderStatusComparator;
import app.receipt.OrderTimeComparator;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Collections;
import androidx.core.widget.ImageViewCompat;
import com.bellevan.app.models.Product;
import app.location.PermissionChecker;
import app.order.ChatFragment;
import app.order.ChatFragment2;
import app.order.OrderFormFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import pub.devrel.easypermissions.EasyPermissions;
import app.receipt.CallUtils;
import app.receipt.ImageLoader;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import app.printer.PermissionHelper;
import co.paystack.android.model.Card;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import pub.devrel.easypermissions.PermissionRequest;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import app.receipt.AppState;
import android.annotation.SuppressLint;
import com.google.android.gms.maps.MapsInitializer;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import io.card.payment.CardIOActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import app.receipt.LocaleHelper;
import io.card.payment.CreditCard;
import app.imaging.BitmapScaler;
import java.util.Map;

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

    private static List<Order> pendingOrders;
    private static List<Order> skippedOrders;
    static boolean firstLoad;
    public static Spinner orderFilterSpinner;
    public static TextView grandTotalText;
    private static PayPalConfiguration payPalConfig;
    public static String courierType;
    public static String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";
    private static int markerIndex;
    private static boolean isRouteStarted;
    private static int selectedSortIndex;
    private static List<Store> stores;
    private static List<Order> openOrders = new ArrayList<>();
    private static List<Order> selectedOrders = new ArrayList<>();
    private static boolean googlePayReady = false;
    private static String payPalEnvironment = PayPalConfiguration.ENVIRONMENT_SANDBOX;
    private static int currentPage = 1;
    public static int pendingCount = 0;
    private TextView orderNumberText;
    private LinearLayout ordersListLayout;
    private CardView cashCard;
    private String companyAddress;
    private TextView customerNameText;
    private CardView creditCard;
    private Company company;
    private TextView addressText;
    private CardView navigationCard;
    private PayPalPayment payPalPayment;
    private TextView codAmountText;
    private MapView mapView;
    private TextView areaText;
    private PaymentVerifier paymentVerifier;
    private GoogleMap googleMap;
    private TextView itemCountText;
    private CardView cameraCard;
    private CardView galleryCard;
    private TextView fromText;
    private CardView returnRemovalCard;
    private TextInputLayout removalNumberLayout;
    private TextView notifyText;
    private CardView querySupportCard;
    private EditText removalNumberInput;
    private LinearLayout cardLayout;
    private TextView companyTitleText;
    private CardView verifyCard;
    private LinearLayout redeemLayout;
    private List<Gateway> gateways;
    private TextView companyAddressText;
    private CardView gatewayCard;
    private CardView meterScanCard;
    private TextView scanText;
    private CardView noteCard;
    private CardView discountInfoCard;
    private CardView cardRegisteredCard;
    private List<ProductDetail> productDetails;
    private TextView barcodeText;
    private User driverUser;
    private CardView skipReasonCard;
    private TextView cashText;
    private CardView chatQueryCard;
    private TextView verifyText;
    private LatLng currentLatLng;
    private TextView cardText;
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
    private Bitmap deliveryPicture;
    private ArrayList<ScanOrder> scanOrders;
    private EditText emailInput;
    private Location originLocation;
    private List<OrderStates> orderStates;
    private CardView callCompanyCard;
    private ImageView logoImage;
    private Location destinationLocation;
    private List<SkipReason> skipReasons;
    private EditText noteInput;
    private ImageView barcodeImage;
    private LinearLayout pickupLayout;
    private SkipReasonAdapter skipReasonAdapter;
    private TextView secondaryNotifyText;
    private SignaturePad signaturePad;
    private CardView reasonCard;
    private List<OrderDistanceTime> orderDistanceTimes;
    private TextView companyToolbarTitle;
    private LinearLayout cardOptionsLayout;
    private Spinner paymentSpinner;
    private CardView referenceCard;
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
    private PaymentsClient paymentsClient;
    private TextView countdownText;
    private TextView customerPhoneText;
    private View payWithGoogleButton;
    private TextView deliveryDateText;
    private LatLng batchOrigin;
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
    private ImageView storeLogoImage;
    private NestedScrollView mainScroll;
    private LinearLayout bottomSheetLayout;
    private TextView editLabel;
    private LinearLayout paymentOptionsLayout;
    private TextView subtotalText;
    private LinearLayout orderDetailsLayout;
    private TextView codCurrencyText;
    private LinearLayout signatureFullscreenLayout;
    private TextView taxText;
    private LinearLayout actionsLayout;
    private ImageView cardImage;
    private RecyclerView ordersRecycler;
    private LinearLayout itemsLayout;
    private ImageView galleryImage;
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
    private CardView pictureCard;
    private RecyclerView storeSummaryRecycler;
    private LinearLayout storeLayout;
    private LinearLayout amountLayout;
    private StoreSummaryAdapter storeSummaryAdapter;
    private LinearLayout daysOfTheWeekLayout;
    private LinearLayout scanLayout;
    private List<VehicleType> vehicleTypes;
    private SignaturePad secondarySignaturePad;
    private BottomSheetBehavior secondaryBottomSheet;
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
    private BroadcastReceiver pushReceiver;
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
    private TextView customerAddressText;
    private LinearLayout gatewayLayout;
    private LinearLayout extraInfoLayout;
    private int secondaryStep;
    private TextView customerEmailText;
    private CardView cardOptionCard;
    private ImageView cameraImage;
    private TextView paymentModeText;
    private CardView googlePayOptionCard;
    private ImageView secondaryBarcodeImage;
    /**
     * The gallery and camera request codes must differ so that returned results can be told apart.
     */
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    private int selectedIndex = 0;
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
    private String cardNonce = "";
    private String orderCompany = "";
    private String batchWaypoints = "";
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
        routeOrders = new ArrayList<>();
        pendingOrders = new ArrayList<>();
        cancelledOrders = new ArrayList<>();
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
        if (routeOrders.size() > 0) {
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
            // before ReceiptUtil.roundHalfEven is applied. For example, 2500 m becomes 25.0.
            return ReceiptUtil.roundHalfEven(originLocation.distanceTo(destinationLocation) / 100.0F);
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
    private OrderListAdapter adapter;
    private static String language;
    private ImageView cancelButton, parcelImage;
    private Button proceedButton, multiClearSignatureButton;
    private TextView multiSignatureLabel, multiPictureLabel, cameraLabel, galleryLabel;
    private CardView multiPictureCard, multiCameraCard, multiGalleryCard, multiSignatureCard, multiClearSignatureCard, proceedCard;
    private SignaturePad multiSignaturePad;
    private LinearLayout multiSignatureContainer, pictureContainer;
    private TextView hintText, currencyText;
    private LinearLayout bottomPanel;
    private List<OrderDistanceTime> distanceTimes;
    private AppPrefs prefs;
    /**
     * Static, so the signed state outlives a single fragment instance. Signing sets it and
     * clearing the pad resets it.
     */
    private static boolean multiSigned = false;
    private int selectionMode = 0;

    private void bindSheetViews() {
        // Does nothing until the completion view exists, so every field bound here stays null
        // before that.
        if (completionView != null) {
            cancelButton = completionView.findViewById(R.id.img_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completionView != null) {
                        // Resets the shared selection state: the index goes to 0, the static list
                        // is emptied and the totals go back to zero. Both adapters are notified
                        // after the list is cleared, and the panel and sheet are hidden.
                        currentIndex = 0;
                        if (selectedOrders != null && selectedOrders.size() > 0) {
                            selectedOrders.clear();
                        }
                        subTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                        selectedOrdersText.setText(ReceiptUtil.toAsciiIfArabic("0", language) + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                        bottomPanel.setVisibility(View.GONE);
                        completionView.setVisibility(View.GONE);
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            hintText = completionView.findViewById(R.id.txt_hint);
            TextView txtTotal = completionView.findViewById(R.id.txt_total);
            txtTotal.setText(ReceiptUtil.translateLabelFromList("Total", JourneyFragment.languageLabels) + " : ");
            selectedOrdersText = completionView.findViewById(R.id.txt_orders);
            itemsRecycler = completionView.findViewById(R.id.multi_order_list);
            itemsRecycler.setHasFixedSize(true);
            LinearLayoutManager itemsLayout = new LinearLayoutManager(getActivity());
            itemsRecycler.setLayoutManager(itemsLayout);
            itemsRecycler.setNestedScrollingEnabled(false);
            // The adapter is given the static selection list, which the cancel handler clears.
            orderAdapter = new OrderAdapter2(getActivity(), selectedOrders, this, company, JourneyFragment.languageLabels);
            itemsRecycler.setAdapter(orderAdapter);
            multiSignatureCard = completionView.findViewById(R.id.cvMultiSignatureExpandable);
            multiClearSignatureCard = completionView.findViewById(R.id.cvMultiClearSignature);
            proceedCard = completionView.findViewById(R.id.cvMultiOrderProceed);
            applyCardBackground(multiSignatureCard);
            applyCardBackground(multiClearSignatureCard);
            applyCardBackground(proceedCard);
            multiSignatureLabel = completionView.findViewById(R.id.txt_multi_signature_expandable);
            multiSignatureLabel.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));
            multiSignatureContainer = completionView.findViewById(R.id.ll_multi_signature_container);
            proceedButton = completionView.findViewById(R.id.btn_multi_proceed);
            proceedButton.setText(ReceiptUtil.translateLabelFromList("Bulk pickup/ deliver", JourneyFragment.languageLabels));
            multiClearSignatureButton = completionView.findViewById(R.id.btnClearSignature);
            multiClearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
            multiSignaturePad = completionView.findViewById(R.id.multi_signature_pad);
            // The listener ties the proceed check to the pad: starting or finishing a stroke marks
            // the sheet as signed, and clearing unmarks it.
            multiSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener()
            {
                @Override
                public void onStartSigning() {
                    multiSigned = true;
                }

                @Override
                public void onSigned() {
                    multiSigned = true;

                }

                @Override
                public void onClear() {
                    multiSigned = false;

                }
            });
            subTotal = completionView.findViewById(R.id.multi_suttotal);
            // This local shadows the field, and the currency falls back to "AED" when the company
            // or its currency is missing.
            Company company = this.company;
            String currencyCode = "AED";
            if (company != null) {
                if (company.getCompany_currency() != null) {
                    currencyCode = this.company.getCompany_currency().getCurrencyCode();
                }
            }
            currencyText = completionView.findViewById(R.id.multi_sub_total_currency);
            currencyText.setText(" "+currencyCode);
            bottomPanel = completionView.findViewById(R.id.multi_bottom_panel);
            multiPictureLabel = completionView.findViewById(R.id.txt_multi_picture_expandable);
            multiPictureLabel.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));
            multiPictureCard = completionView.findViewById(R.id.cvMultiPictureExpandable);
            pictureContainer = completionView.findViewById(R.id.ll_multi_picture_container);
            parcelImage = completionView.findViewById(R.id.multi_parcel_image);
            multiCameraCard = completionView.findViewById(R.id.cvMultiCamera);
            multiGalleryCard = completionView.findViewById(R.id.cvMultiGallery);
            cameraLabel = completionView.findViewById(R.id.txt_multi_camera);
            cameraLabel.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));
            galleryLabel = completionView.findViewById(R.id.txt_multi_gallery);
            galleryLabel.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));
            // The signature and picture cards are shown only when the company's journey-plan edit
            // flag is 1.
            if (company != null && company.getPer_journey_plan_edit() == 1) {
                multiSignatureCard.setVisibility(View.VISIBLE);
                multiPictureCard.setVisibility(View.VISIBLE);
            } else {
                multiSignatureCard.setVisibility(View.GONE);
                multiPictureCard.setVisibility(View.GONE);
            }
            applyCardBackground(multiPictureCard);
            applyCardBackground(multiCameraCard);
            applyCardBackground(multiGalleryCard);
            // In help mode each control shows its hint instead of acting.
            multiPictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( multiPictureCard, ReceiptUtil.translateHint("Picture", JourneyFragment.languageLabels));
                    } else {
                        // The picture and signature panels are exclusive. Opening one hides the
                        // other, and a second tap closes it.
                        multiSignatureContainer.setVisibility(View.GONE);
                        if (pictureContainer.getVisibility() == View.VISIBLE) {
                            pictureContainer.setVisibility(View.GONE);
                        } else {
                            pictureContainer.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });
            multiCameraCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( multiCameraCard, ReceiptUtil.translateHint("Camera", JourneyFragment.languageLabels));
                    } else {
                    openCamera();
                }
                }
            });
            multiGalleryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( multiGalleryCard, ReceiptUtil.translateHint("Gallery", JourneyFragment.languageLabels));
                    } else {
                    openGalleryPicker();
                }
                }
            });
            multiSignatureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( multiSignatureCard, ReceiptUtil.translateHint("Signatures", JourneyFragment.languageLabels));
                    } else {
                        pictureContainer.setVisibility(View.GONE);
                        if (multiSignatureContainer.getVisibility() == View.VISIBLE) {
                            multiSignatureContainer.setVisibility(View.GONE);
                        } else {
                            multiSignatureContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            multiClearSignatureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( multiClearSignatureButton, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                    } else {
                        multiSignaturePad.clear();
                    }
                }
            });
            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (prefs.isHelpStatus (getActivity())) {
                        getMainActivity().showTooltip( proceedButton, ReceiptUtil.translateHint("Bulk pickup/ deliver", JourneyFragment.languageLabels));
                    } else {
                    // In selection mode 0, when the company requires signatures, nothing is
                    // submitted until the pad has been signed. The signature panel is then opened
                    // for the user. The company must be non-null here.
                    if (selectionMode == 0) {
                        if (JourneyPlanFragment.this.company.getIs_signature_enabled() == 1) {
                            if (!multiSigned) {
                                String translated = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                Toast.makeText(getActivity(), translated, Toast.LENGTH_LONG).show();
                                multiSignatureContainer.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                    submitFinalOrders();
                }
                }
            });
            applyPrimaryText(multiSignatureLabel);
            applyPrimaryText(multiPictureLabel);
            applyPrimaryText(proceedButton);
            applyPrimaryText(cameraLabel);
            applyPrimaryText(galleryLabel);
            applyPrimaryText(multiClearSignatureButton);
        }
    }

    // Builds the remaining time of an order until it is due and whether it is late.
    private void computeOrderTime(Order order) {
        String acceptTime, fulfillDate;
        boolean pickupValue = false;
        if (order.getIs_order_pickup() == 1) {
            acceptTime = order.getOrder_pickup_duration();
            fulfillDate = order.getOrder_pickup_date_time();
            // Turns a "-0020" year fragment into "-2020" before parsing. A pickup time of
            // "01-03-0020 09:00:00" is read as 2020.
            fulfillDate = fulfillDate.replace("-0020", "-2020");
            pickupValue = true;
        } else {
            acceptTime = order.getAccept_order_duration();
            fulfillDate = order.getAccept_fulfillment_order_date();
        }
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date startDate = null;
        try {
            startDate = sdf.parse(fulfillDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar2.setTime(startDate);
        double remainingTime = 0;
        // An empty duration counts as 0 minutes. The duration must not be null and otherwise must
        // parse as a number.
        if (!acceptTime.isEmpty())
            remainingTime = Double.parseDouble(acceptTime);
        // Throws NullPointerException when the order has no company list. Only the first company's
        // allowed minutes are used, and an empty value or the text "null" leaves them at 0.
        Objects.requireNonNull(order.getOrder_company());
        List<Company> companies = order.getOrder_company();
        double allowedTime = 0;
        if (companies.size() > 0) {
            Company company = companies.get(0);
            String pickupTime = "";
            if(!company.getCoPerPickupAllowedMins().isEmpty()) {
                if (!company.getCoPerPickupAllowedMins().equalsIgnoreCase("null")) {
                    pickupTime = company.getCoPerPickupAllowedMins();
                    allowedTime = Double.parseDouble(pickupTime);
                }
            }
        }
        // The due time is the start plus the order's duration less the company's allowed pickup
        // minutes. A 10:00 start with 90 and 15 gives 11:15, and at 10:30 that shows "00:45". The
        // cast drops any fraction, so 90.5 - 15 adds 75 minutes.
        calendar2.add(Calendar.MINUTE, (int) (remainingTime - allowedTime));
        Date endDate = calendar2.getTime();
        String endDate_1 = sdf.format(endDate);
        Date currentTime = Calendar.getInstance().getTime();
        String currentTime_1 = sdf.format(currentTime);
        OrderDistanceTime distanceTime = new OrderDistanceTime();
        distanceTime.setmAcceptTime(order.getSub_locality());
        // Courier, Global Courier and eCommerce companies key the entry by tracking number. All
        // others, and a null company, use the numeric order id.
        if(company != null){
            if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                distanceTime.setmOrderID(order.getTracking_no());
            } else {
                distanceTime.setmOrderID("" + order.getId());

            }
        }else {
            distanceTime.setmOrderID(""+ order.getId());
        }
        distanceTime.setmIsPickup(pickupValue);
        Date d1 = null;
        Date d2 = null;
        try {
            // Both times go through the same format and back, so their difference is in whole
            // seconds with the milliseconds dropped.
            d1 = sdf.parse(currentTime_1);
            d2 = sdf.parse(endDate_1);
            long difference_In_Time = d2.getTime() - d1.getTime();
            // Each part is taken modulo its unit and whole days are dropped. A 26h05m gap gives
            // hours 2 and minutes 5. Java's % keeps the sign, so a due time already passed gives
            // negative parts.
            long difference_In_Seconds = (difference_In_Time / 1000) % 60;
            long difference_In_Minutes = (difference_In_Time / (1000 * 60)) % 60;
            long difference_In_Hours = (difference_In_Time / (1000 * 60 * 60)) % 24;
            long tempValue = difference_In_Minutes;
            String min;
            // Only minutes 1 to 9 get a leading zero. 7 becomes "07", while 0 stays "0" and -5
            // stays "-5".
            if (tempValue > 0 && tempValue < 10) {
                min = "0" + tempValue;
            } else {
                min = String.valueOf(tempValue);
            }
            if(difference_In_Hours != 0) {
                distanceTime.setmRemainingMinuts(difference_In_Hours+":"+min);
            }else {
                distanceTime.setmRemainingMinuts("00:"+min);

            }
            // Only the minute field is compared, so with 15 allowed minutes and a 20-minute alert,
            // 45 or 10 is on time, while 0, -5 or -25 is late. With no stored user the alert
            // threshold defaults to -20.
            if (difference_In_Minutes >= allowedTime) {
                distanceTime.setmIsLate(false);
            } else {
                User user = PreferenceStore.getObject("user_pref", User.class);
                int allowedMin = user != null ? -user.getAccept_order_alert() : -20;
                if (difference_In_Minutes <= allowedMin) {
                    distanceTime.setmIsLate(true);
                } else if( difference_In_Minutes > 0){
                    distanceTime.setmIsLate(false);
                }else{
                    distanceTime.setmIsLate(true);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each call appends one entry, so calling twice for the same order adds a duplicate.
        distanceTimes.add(distanceTime);
    }

    /**
     * An empty colour string leaves the view as it is. A non-empty one must be a colour
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void applyButtonBackground(View view) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyIconTint(ImageView imageView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                imageView.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    /**
     * Same rule as the background helpers: an empty colour is skipped.
     */
    private void applyPrimaryText(TextView tvScreenTitle) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                tvScreenTitle.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applyCardBackground(CardView card) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    // Index of the last open order matching by id (type 1) or by tracking number, else -1.
    private int findOrderIndex(String order_number, int is_promo) {
        int p = -1;
        for (int i = 0; i < openOrders.size(); i++) {
            Order order = openOrders.get(i);
            if (is_promo == 1) {
                if (order.getId() == Integer.parseInt(order_number)) {
                    p = i;
                }
            } else {
                if (order.getTracking_no().equalsIgnoreCase(order_number)) {
                    p = i;
                }
            }
        }
        return p;
    }

    /**
     * Commas are removed and digits converted to ASCII before parsing, so "1,250.50" gives 1250.5
     * and blank input gives 0. Other text throws NumberFormatException.
     */
    private double readAmount(EditText input) {
        String raw = ReceiptUtil.toAsciiDigits(input.getText().toString().replace(",", "").trim());
        if (raw.length() <= 0) {
            raw = "0";
        }
        return Double.parseDouble(raw);
    }
    /**
     * Matching ignores case. Any unlisted type maps to 0.
     */
    private int paymentTypeCode(String paymentType) {
        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        }
        if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        }
        if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        }
        if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        }
        if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        }
        return 0;
    }

    private void applySecondaryText(TextView tvSecondary) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                tvSecondary.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

/**
 * Map screen for a driver's orders. It draws routes, shows the selected order's details and
 * handles order actions through the listener interfaces it implements.
 */
    /**
     * Static lists are shared by every instance of this fragment and outlive it.
     */
    private static List<Order> batchOrders = new ArrayList<>();
    private Button activeTabButton;
    private EditText noteField;
    private TextView phoneView;
    private static List<Order> assignedOrders = new ArrayList<>();
    private LatLng lastLatLng;
    private LinearLayout orderItemsLayout;
    private int selectedPosition = 1;

    /**
     * Builds driving routes over routeOrders in list order. Each leg runs from the previous
     * order's stop, or from the driver for the first order, to the current order's stop. Legs are
     * sent to requestDirections in batches of up to 25 orders. Does nothing when routeOrders is
     * empty.
     */
    private void buildRouteSegments() {
        boolean completeAtLast = false;
        // Courier-type companies, matched case-insensitively, choose their stop by the order's
        // is_redeliver value instead of always using the create-order coordinates.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            completeAtLast = true;
        }

        if (routeOrders.size() > 0) {
            for (int i = 0; i < routeOrders.size(); i++) {
                currentIndex = i;
                // Refreshes driverLatitude/driverLongitude before they are read for the first leg.
                updateDriverLocation();

                // Map numbering is zero-based and follows the order's position in routeOrders.
                routeOrders.get(currentIndex).setOrder_number_for_map(currentIndex);
                batchOrders.add(routeOrders.get(currentIndex));

                // get origin and destination with and without waypoints
                if (routeOrders.get(currentIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name()
                        .equalsIgnoreCase("On Demand") || routeOrders.get(currentIndex).getOrder_company().get(0).getCompany_type()
                        .getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    if (currentIndex == 0) {
                        originLatLng = new LatLng(driverLatitude, driverLongitude);
                        // getIs_order_pickup() == 1 means the stop is the create-order point.
                        // Otherwise the company's string coordinates are parsed. If the company
                        // latitude is null, the stop falls back to (0, 0).
                        if (routeOrders.get(currentIndex).getIs_order_pickup() == 1) {
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex).getOrder_company().get(0).getLatitude() != null) {
                            destinationLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            destinationLatLng = new LatLng(0, 0);
                        }

                    } else {
                        if (routeOrders.get(currentIndex - 1).getIs_order_pickup() == 1) {
                            originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                    routeOrders.get(currentIndex - 1).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex - 1).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex - 1).getOrder_company().get(0).getLatitude() != null) {
                            originLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex - 1)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex - 1)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            originLatLng = new LatLng(0, 0);
                        }
                        if (routeOrders.get(currentIndex).getIs_order_pickup() == 1) {
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        } else if (routeOrders.get(currentIndex).getIs_order_pickup() == 0 &&
                                routeOrders.get(currentIndex).getOrder_company().get(0).getLatitude() != null) {
                            destinationLatLng = new LatLng(Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLatitude()), Double.parseDouble(routeOrders.get(currentIndex)
                                    .getOrder_company().get(0).getLongitude()));
                        } else {
                            destinationLatLng = new LatLng(0, 0);
                        }
                    }
                } else {
                    if (!completeAtLast) {
                        if (currentIndex == 0) {
                            originLatLng = new LatLng(driverLatitude, driverLongitude);
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());

                        } else {
                            originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                    routeOrders.get(currentIndex - 1).getCreate_order_lng());
                            destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                    routeOrders.get(currentIndex).getCreate_order_lng());
                        }
                    } else {
                        if (currentIndex == 0) {
                            originLatLng = new LatLng(driverLatitude, driverLongitude);
                            // is_redeliver 0 uses the create-order point, and 1 uses the pickup
                            // strings. Any other value uses the receiver strings, falling back to
                            // the customer's coordinates only when the value is 2. Null or empty
                            // strings become 0.0.
                            if (routeOrders.get(currentIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                        routeOrders.get(currentIndex).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex).getIs_redeliver() == 1) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex).getReceiver_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_latitude()) :
                                        routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                        } else {
                            if (routeOrders.get(currentIndex - 1).getIs_redeliver() == 0) {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getCreate_order_lat(),
                                        routeOrders.get(currentIndex - 1).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex - 1).getIs_redeliver() == 1) {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex - 1).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex - 1).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex - 1).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                originLatLng = new LatLng(routeOrders.get(currentIndex - 1).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex - 1).getReceiver_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getReceiver_latitude()) :
                                        routeOrders.get(currentIndex - 1).getIs_redeliver() == 2 ? routeOrders.get(currentIndex - 1).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex - 1).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex - 1).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex - 1).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex - 1).getIs_redeliver() == 2 ? routeOrders.get(currentIndex - 1).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                            if (routeOrders.get(currentIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getCreate_order_lat(),
                                        routeOrders.get(currentIndex).getCreate_order_lng());
                            } else if (routeOrders.get(currentIndex).getIs_redeliver() == 1) {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getPickup_latitude() != null &&
                                        !routeOrders.get(currentIndex).getPickup_latitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_latitude()) : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getPickup_longitude() != null &&
                                                !routeOrders.get(currentIndex).getPickup_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getPickup_longitude()) : Double.parseDouble("0.0"));
                            } else {
                                destinationLatLng = new LatLng(routeOrders.get(currentIndex).getReceiver_latitude() != null &&
                                        !routeOrders.get(currentIndex).getReceiver_latitude().isEmpty() ?
                                        Double.parseDouble(routeOrders.get(currentIndex).getReceiver_latitude()) : routeOrders.get(currentIndex).getIs_redeliver() == 2 ?
                                        routeOrders.get(currentIndex).getCustomer().getLatitude() : Double.parseDouble("0.0"),
                                        routeOrders.get(currentIndex).getReceiver_longitude() != null &&
                                                !routeOrders.get(currentIndex).getReceiver_longitude().isEmpty() ? Double.parseDouble(routeOrders.get(currentIndex).getReceiver_longitude()) :
                                                routeOrders.get(currentIndex).getIs_redeliver() == 2 ? routeOrders.get(currentIndex).getCustomer().getLongitude() : Double.parseDouble("0.0"));
                            }
                        }
                    }
                }
                // Check batch size and append the destination to the waypoint string
                if (batchOrders.size() == 1) {
                    // A new batch starts at the origin of its first leg. For the first batch that
                    // is the driver's position. For later batches it is the previous order's stop,
                    // so consecutive routes join up. With 30 orders, batch one runs from the
                    // driver through stops 0–23 and ends at stop 24. Batch two starts at stop 24
                    // and covers stops 25–29.
                    batchOrigin = originLatLng;
                    // The destination's string form starts the waypoint list. Later destinations
                    // are appended with "|" as the separator.
                    batchWaypoints = "" + destinationLatLng;
                } else if (batchOrders.size() < 25) {
                    // The 25th order of a batch is not added to the waypoint string because it
                    // becomes the route's end point below. A full batch is therefore one start, 24
                    // waypoints and one end.
                    batchWaypoints = batchWaypoints + "|" + destinationLatLng;
                }
                // if array size is 25, draw a single route and clear array list
                if (batchOrders.size() == 25) {
                    lastLatLng = destinationLatLng;
                    // display route for 25 packages
                    assignedOrders.addAll(batchOrders);
                    // assignedOrders is static and only grows here, so orders from earlier calls
                    // stay in it.
                    requestDirections(batchOrigin, lastLatLng, batchWaypoints, TravelMode.DRIVING, googleMap);
                    // clear batch orders list
                    if (batchOrders != null) {
                        batchWaypoints = "";
                        batchOrders.clear();
                    }
                }
                // Flushes whatever is left after the last order, which can be fewer than 25 stops.
                // The final destination is already in the waypoint string and is also passed as
                // the end point.
                if (currentIndex == routeOrders.size() - 1) {
                    lastLatLng = destinationLatLng;
                    // display route for the remaining packages
                    assignedOrders.addAll(batchOrders);
                    requestDirections(batchOrigin, lastLatLng, batchWaypoints, TravelMode.DRIVING, googleMap);
                    // clear batch orders list
                    if (batchOrders != null) {
                        batchWaypoints = "";
                        batchOrders.clear();
                    }
                }
            }
        }
    }

    private void resetCurrency() {
        // Restores the same default as the field initializer.
        currency = "AED";
    }

    private void selectOrderByTrackingNo(String trackingNo) {
        // Null or empty tracking numbers are ignored. Matching is case-insensitive and stops at
        // the first hit.
        if (trackingNo != null && !TextUtils.isEmpty(trackingNo)) {
            boolean found = false;
            for (int j = 0; j < openOrders.size(); j++) {
                Order order = openOrders.get(j);
                if (order.getTracking_no().equalsIgnoreCase(trackingNo)) {
                    currentOrder = order;
                    navigationCard.setVisibility(View.VISIBLE);
                    showOrder(order);
                    found = true;
                    break;
                }
            }
            // Shows a translated toast when no open order carries the scanned tracking number.
            if (!found) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void updateMapForOrders() {

        if (getActivity() != null && openOrders.size() != 0) {
            // The camera centres on the company's country whether or not there are open orders.
            // The country latitude and longitude strings must parse as doubles.
            if (company != null && company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                        Double.parseDouble(company.getCompanyObject().getCountry_lng()), googleMap);
            }
            // The first open order is auto-selected only when nothing is selected yet. Both the
            // adapter's static position and this fragment's copy are reset to 0 so the list
            // highlight matches.
            if (currentOrder == null) {
                currentOrder = openOrders.get(0);
                OrderListAdapter.selectedPosition = 0;
                selectedPosition = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A config value of 1 turns off drawing the route for the auto-selected order.
                if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                    drawOrderRoute(currentOrder);
                }
            }
        } else if (company != null && company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
            moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                    Double.parseDouble(company.getCompanyObject().getCountry_lng()), googleMap);
        }
    }

    /**
     * Returns the id of the last state whose name matches case-insensitively, or 0 when none
     * match. The long id is narrowed to int.
     */
    private int findOrderStateId(String orderState) {
        int id = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(orderState)) {
                id = (int) orderStates.get(i).getId();
            }
        }
        return id;
    }

    /**
     * Empties the detail texts and hides every order-detail card and row, so no previous order's
     * data stays visible.
     */
    private void clearOrderDetails() {
        addressText.setText("");
        phoneView.setText("");
        customerNameText.setText("");
        infoCard.setVisibility(View.GONE);
        noteField.setText("");
        signatureLayout.setVisibility(View.GONE);
        orderItemsLayout.setVisibility(View.GONE);
        skipReasonCard.setVisibility(View.GONE);
    }

    private void refreshSelectedOrder() {
        if (getActivity() != null && openOrders.size() != 0) {
            for (int p = 0; p < openOrders.size(); p++) {
                // Replaces currentOrder with the instance of the same id from the reloaded list,
                // so the details shown come from fresh data. Nothing changes when the selected
                // order is no longer open.
                if (currentOrder != null && currentOrder.getId() == (openOrders.get(p).getId())) {
                    currentOrder = openOrders.get(p);
                    showOrder(currentOrder);
                }
            }
        }
    }

    private void styleTabButtons(Button selectedButton, Button deselectedButton) {
        // The selected tab gets white text on a transparent background. The other tab gets the
        // button colour on white.
        selectedButton.setTextColor(getResources().getColor(R.color.white));
        selectedButton.setBackgroundColor(Color.TRANSPARENT);
        deselectedButton.setTextColor(getButtonColor());
        // setCompoundDrawableTintList exists only from API 23, so older devices keep untinted
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            deselectedButton.setCompoundDrawableTintList(ColorStateList.valueOf(getButtonColor()));
        }
        deselectedButton.setBackgroundColor(getResources().getColor(R.color.white));
        activeTabButton = deselectedButton;
    }

    private void addDefaultSkipReason() {
        SkipReason skipReason = new SkipReason();
        skipReason.setId(0L);
        skipReason.setDescription(
                ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels));
        skipReason.setName("SSR");
        // The default reason goes first in the list with id 0. Each call inserts another copy.
        skipReasons.add(0, skipReason);
    }

    private Bitmap getSignatureImage() {
        Bitmap signatureBitmap = null;
        // Returns null until the pad has been signed.
        if (signed) {
            signatureBitmap = signaturePad.getSignatureBitmap();
        }
        return signatureBitmap;
    }

    private void updateOrderAmountSorting() {
        if (routeOrders.size() > 0) {
            for (int j = 0; j < routeOrders.size(); j++) {
                Order order = routeOrders.get(j);
                // A locale-formatted total is read with ASCII digits and a dot, and an empty one
                // counts as 0. The parsed value is stored so orders sort numerically by amount.
                String amount = ReceiptUtil.toAsciiDigits(formatOrderTotal(order));
                order.setOrder_amount_sorting(amount.isEmpty() ? 0 : Double.parseDouble(amount));
            }
        }
        if (openOrders.size() > 0) {
            for (int j = 0; j < openOrders.size(); j++) {
                Order order = openOrders.get(j);
                String amount = ReceiptUtil.toAsciiDigits(formatOrderTotal(order));
                order.setOrder_amount_sorting(amount.isEmpty() ? 0 : Double.parseDouble(amount));
            }
        }
    }

    private RecyclerView itemsList;
    private StoreSummaryAdapter itemsAdapter;
    private TextView selectedOrdersText;
    private TextView subTotal;
    private TextView storeNameView;
    private TextView itemCountView;
    private ChargeDialogController squareHelper;
    private AlertDialog alertDialog;
    private int markerPosition = 1;

    private void drawRoutePolylines(DirectionsResult result, GoogleMap mMap) {
        int size = result.routes.length;
        // A null map or zero routes shows a toast and draws nothing.
        if (!(size <= 0 || mMap == null)) {

            if (size > 1) {
                // Routes after the first are drawn gray and the first route is drawn blue, all at
                // zIndex 10 and width 10.
                for (int i = 1; i < size; i++) {
                    List<com.google.android.gms.maps.model.LatLng> decode = PolyUtil.decode(result.routes[i].overviewPolyline.getEncodedPath());
                    mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().color(Color.GRAY).zIndex(10.0f).jointType(JointType.DEFAULT).addAll(decode)).setWidth(10.0f);
                }
            }
            List<com.google.android.gms.maps.model.LatLng> decode = PolyUtil.decode(result.routes[0].overviewPolyline.getEncodedPath());
            mMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions().color(Color.BLUE).zIndex(10.0f).jointType(JointType.BEVEL).addAll(decode)).setWidth(10.0f);
        } else {
            Toast.makeText(getActivity(), "Route not found", Toast.LENGTH_LONG).show();

        }
    }

    private void drawRouteMarkers(DirectionsResult result, GoogleMap mMap) {
        // markerIndex is static and never reset here, so it counts calls across every instance of
        // this fragment. Calls one to four start numbering at offsets 0, 24, 49 and 74; from the
        // fifth call on, pos stays 0.
        markerIndex++;

        int pos = 0;

        if (markerIndex == 1) {

            pos = 0;
        } else if (markerIndex == 2) {

            pos = 24;
        } else if (markerIndex == 3) {

            pos = 49;
        } else if (markerIndex == 4) {

            pos = 74;
        }

        // A single route order always numbers from 1, whatever the call count.
        if (routeOrders.size() == 1) {
            pos = 0;
        }

                /*
                 * Sets the map marker at the driver location to show rotating direction pin
                 */

        int size = result.routes.length;
        if (!(size <= 0 || mMap == null)) {

            updateDriverLocation();
            Location markerUserLocation = new Location("");
            markerUserLocation.setLatitude(driverLatitude);
            markerUserLocation.setLongitude(driverLongitude);
            Location markerStoreLocation = new Location("");
            // Only the first route's first leg sets the bearing, so a route must have at least one
            // leg.
            markerStoreLocation.setLatitude(result.routes[0].legs[0].endLocation.lat);
            markerStoreLocation.setLongitude(result.routes[0].legs[0].endLocation.lng);
            float rotation = markerUserLocation.bearingTo(markerStoreLocation);

            if (driverIcon == null) {
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
            }
            markerTitle = result.routes[0].legs[0].startAddress;
            Marker userMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                    .title(markerTitle)
                    .anchor(0.5f, 0.5f)
                    .rotation(rotation + 60)
                    .flat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(driverIcon))
            );
            userMarker.setTag("Driver");

            // The last leg is skipped, so a route with 5 legs gets 4 numbered markers. routeOrders
            // must hold at least pos + legSize entries, or get(pos - 1) throws. For example, on
            // the third call pos starts at 49, the first marker reads "50", and it is tied to
            // routeOrders.get(49).
            int legSize = result.routes[0].legs.length - 1;
            for (int i = 0; i < legSize; i++) {
                com.google.android.gms.maps.model.MarkerOptions dMarker = new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(result.routes[0].legs[i].endLocation.lat, result.routes[0].legs[i].endLocation.lng))
                        .title(result.routes[0].legs[i].distance.humanReadable)
                        .anchor(0.5f, 0.5f);
                pos++;
                Marker d = mMap.addMarker(dMarker
                                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + pos)))
                );
                // Order markers are tagged with the order id and mapped in markerOrders, while the
                // driver marker is tagged "Driver". Click handling can tell them apart this way.
                d.setTag("" + routeOrders.get(pos - 1).getId());
                markerOrders.put(d, routeOrders.get(pos - 1));
            }
        }
    }

    private String readSignature(SignaturePad mSignaturePad) {
        String signature = "";
        if (signed) {
            // An empty string is returned when the pad is unsigned, null, or not laid out yet
            // (width 0).
            if (mSignaturePad != null && mSignaturePad.getWidth() > 0) {
                signature = mSignaturePad.getSignatureSvg();
            }
        }
        return signature;
    }

    private void resetItemQuantities(List<OrderItem> orderItems) {
        for (int i = 0; i < orderItems.size(); i++) {

            OrderItem item = new OrderItem();
            item = orderItems.get(i);
            // Each item is changed in place. Its current quantity becomes the original quantity,
            // and edit mode is cleared.
            item.setOriginal_quantity(item.getQuantity());
            item.setEdit(false);

        }
    }

    private void toggleOrderSelection(final Order order) {
        // selectedOrders is static, so the selection is shared by every instance of this fragment.
        // When it is null, this method does nothing.
        if (selectedOrders != null) {
            double selectedTotal = 0.00;
            // Both contains and remove go through Order.equals.
            if (selectedOrders.contains(order)) {

                selectedOrders.remove(order);
            } else {

                selectedOrders.add(order);
            }

            selectedOrdersText.setText(ReceiptUtil.toEnglishIfArabic(String.valueOf(selectedOrders.size()), language) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));

            orderAdapter.notifyDataSetChanged();

            // The bottom panel is shown exactly while at least one order is selected.
            if (selectedOrders.size() > 0) {
                bottomPanel.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
            }

            for (int i = 0; i < selectedOrders.size(); i++) {
                /*
                 * Sums the selected orders' totals; the toggled order keeps its total as received payment
                 * */
                double paidValue = 0.00;
                try {

                    Order order2 = selectedOrders.get(i);
                    // A comma is turned into a dot before parsing, so "12,50" sums as 12.5. A
                    // total that still fails to parse is left out of the sum and does not stop the
                    // loop.
                    paidValue = Double.parseDouble(formatOrderTotal(order2).replace(",", "."));

                    // This loop runs after the add or remove, so receivedPayment is set only when
                    // the toggled order was just added. A removed order keeps the value it had.
                    if (order2.getId() == order.getId()) {

                        order2.setReceivedPayment(paidValue);
                    }
                    selectedTotal += paidValue;
                } catch (NumberFormatException exXX) {
                    exXX.getLocalizedMessage();
                }
            }
            subTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedTotal), language));
        }
    }

    private void drawRouteToOrder(com.google.maps.model.LatLng pickupLatLong, com.google.maps.model.LatLng orderLatLng, Order order, GoogleMap mMap) {
        drawDriverAndOrderMarkers(pickupLatLong, orderLatLng, mMap);

    }

    private void initPaystack() {
        // The gateway's public key is passed on only when a company is set and a Paystack gateway
        // is found.
        if (company != null) {
            Gateway gateway = findGateway("Paystack");
            if (gateway != null) {
                co.paystack.android.PaystackSdk.setPublicKey(gateway.getPublic_key());
            }
        }

    }

    private void loadGateways() {
        if (company != null) {
            // Gateways are loaded only when the company has credit card payments enabled.
            if (company.getIs_credit_card() == 1) {
                // With more than one gateway, an entry carrying only a translated name goes first,
                // so position 0 prompts for a choice. With one gateway or none, the list holds
                // just the company's gateways. Entries are appended, so a second call adds them
                // again.
                if (company.getGateway().size() > 1) {

                    Gateway selectPrompt = new Gateway();
                    selectPrompt.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", JourneyFragment.languageLabels));
                    gateways.add(0, selectPrompt);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }

    private void initPayments() {
        // The charge handler is registered before the controller is attached and before payment
        // readiness is checked.
        sqip.CardEntry.setCardNonceBackgroundHandler(new ChargeHandler(BaseApplication.apiFactory, getResources(), this));
        Gateway selectedGateway = null;
        if (company != null) {
            selectedGateway = findGateway("Square");
        }

        sqip.InAppPaymentsSdk sdk = sqip.InAppPaymentsSdk.INSTANCE;
        // The app id is set only while InAppPaymentsSdk.getSquareApplicationId() returns "REPLACE_ME". The Square gateway's app
        // id is preferred over the fixed string.
        if (sqip.InAppPaymentsSdk.getSquareApplicationId().equals("REPLACE_ME")) {
            if (selectedGateway != null) {
                sqip.InAppPaymentsSdk.setSquareApplicationId(selectedGateway.getApp_id());
            } else {
                String appId = "YOUR_SQUARE_APPLICATION_ID";
                sqip.InAppPaymentsSdk.setSquareApplicationId(appId);
            }
        }
        /* Retrieves a previous instance of the ChargeDialogController*/
        squareHelper = (ChargeDialogController) getActivity().getLastNonConfigurationInstance();
        if (squareHelper == null) {
            squareHelper = BaseApplication.newPresenter(getActivity());
        }
        squareHelper.attach(getActivity(), this);
        // Wallet is built against the test environment.
        paymentsClient =
                Wallet.getPaymentsClient(getActivity(),
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());
        checkPaymentReady();
    }

    private boolean hasLateDelivery() {
        // Returns true as soon as one entry is late. An empty list returns false.
        for (int i = 0; i < distanceTimes.size(); i++) {
            if (distanceTimes.get(i).ismIsLate()) {
                return true;
            }
        }
        return false;
    }

    private void showStoreItems(Store store) {
        // The static summary list is replaced by the store's list, and a new adapter is bound on
        // every call.
        storeProductSummaries = store.getStoreItemsSummary();
        storeNameView.setText(store.getName());
        itemCountView.setText("Items: " + storeProductSummaries.size());
        itemsAdapter = new StoreSummaryAdapter(getActivity(), storeProductSummaries, this, company);
        itemsList.setHasFixedSize(true);
        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsList.setNestedScrollingEnabled(false);
        itemsList.setAdapter(itemsAdapter);
    }

    private void drawDriverAndOrderMarkers(com.google.maps.model.LatLng driverLatLng, com.google.maps.model.LatLng orderLatLng, GoogleMap mMap) {

        try {
            // Nothing is drawn without a current order or a map. Any exception while drawing is
            // swallowed, so the camera move is skipped as well.
            if (!(currentOrder2 == null || mMap == null)) {

                updateDriverLocation();
                Location markerUserLocation = new Location("");
                markerUserLocation.setLatitude(driverLatitude);
                markerUserLocation.setLongitude(driverLongitude);
                Location markerStoreLocation = new Location("");
                markerStoreLocation.setLatitude(orderLatLng.lat);
                markerStoreLocation.setLongitude(orderLatLng.lng);
                float rotation = markerUserLocation.bearingTo(markerStoreLocation);

                // The icon is decoded again if it is missing or zero-width. It is decoded once and
                // then reused across calls.
                if (driverIcon == null || driverIcon.getWidth() == 0) {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                markerTitle = pickupAddress;
                Marker userMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                        .title(markerTitle)
                        .anchor(0.5f, 0.5f)
                        .rotation(rotation + 60)
                        .flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(driverIcon))
                );
                userMarker.setTag("Driver");
                // The driver marker is also mapped to currentOrder2, so a tap on it resolves to
                // the current order like the order marker does.
                markerOrders.put(userMarker, currentOrder2);
                /*
                 * Sets marker on the order location
                 * */
                Marker orderMarker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(orderLatLng.lat, orderLatLng.lng))
                        .title("" + currentOrder2.getId())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(("" + (markerPosition + 1)))))
                );
                orderMarker.setTag("" + currentOrder2.getId());
                markerOrders.put(orderMarker, currentOrder2);

                moveCamera(driverLatitude, driverLongitude, mMap);

            }
        } catch (Exception exx) {
            exx.getLocalizedMessage();
        }

    }

    /*
    * Loads multi pickup stores where orders are picked from
    * */
    private void loadStores() {
        getRestClient().getAcceptedMultiPickup(new ResultCallback<List<Store>>() {
            @Override
            public void onResult(List<Store> data, boolean success, String message) {
                // The progress indicator is dismissed on every outcome. A failed load keeps the
                // current stores and markers.
                dismissProgress();
                if (success) {

                    // Stores are replaced and the map redrawn only when data is non-empty. Null or
                    // empty data clears stores and markers without a redraw.
                    if (data != null && data.size() > 0) {
                        stores.clear();
                        clearStoreMarkers();

                        storeMarkers.clear();
                        stores.addAll(data);
                        /*
                         *Each time orders are loaded new map should be drawn with updated stores*/

                        if (stores.size() > 0) {

                            loadMapForRoute();

                        }
                    } else {
                        stores.clear();
                        clearStoreMarkers();
                        storeMarkers.clear();

                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    @SuppressWarnings({"MissingPermission"})
    private void configureMap(final GoogleMap googleMap) {

        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);

    /*
     * Initial Map Setup
     */
        if (getActivity() != null) {
            // The method stops before setMyLocationEnabled when neither fine nor coarse location
            // is granted, since that call requires one of them. When no activity is attached, the
            // check is skipped.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        googleMap.setMyLocationEnabled(true);

        googleMap.setTrafficEnabled(true);

        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);

        // Padding is in pixels: 300 at the top and 200 at the bottom. It moves the map controls
        // and the camera's centre inward.
        googleMap.setPadding(0, 300, 0, 200);

    }

    /*
     * Sends an order action (0: notify customer, 1: pickup) with the driver's current location.
     * */
    private void sendOrderStatus(final long orderID, final int actionType) {
        // The method does nothing when offline or before the first location fix, and it gives no
        // feedback in either case.
        if (NetworkState.getInstance().isConnected()) {
            if (currentLocation == null) {
                return;
            }
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));

            getRestClient().acceptOrder(orderID, currentLocation.getLatitude(), currentLocation.getLongitude(), pickupAddress, actionType, 0, "", "", "", new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse data, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    dismissProgress();
                    if (success) {

                        if (actionType == 0) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Customer Notified", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }

                            // A notify action (type 0) resyncs only for companies where
                            // getIs_accepted() is 1. A pickup (type 1) always resyncs and marks
                            // the route as started.
                            if (company.getIs_accepted() == 1) {
                                // currentIndex3 and actionPending are set before the sync starts,
                                // so its callbacks see the reset state.
                                currentIndex3 = 0;
                                actionPending = true;
                                getRestClient().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                            }
                        } else if (actionType == 1) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }
                            isRouteStarted = true;

                            currentIndex3 = 0;
                            actionPending = true;
                            getRestClient().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);

                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }

            });

        }
    }

    public static double updateTotals(List<OrderItem> items, String discountText) {
        double subTotal = 0;
        double afterTax = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                subTotal += items.get(i).getFinalPrice();
                afterTax += items.get(i).getAfterTax();
            }

            double total;
            double dAmount = 0.0;
            if (discountText != null && !discountText.isEmpty()) {
                // An unparsable discount jumps to the catch. The method then returns 0 and leaves
                // both views unchanged, because the setText calls come later.
                dAmount = Double.parseDouble(discountText);
            }

            // The discount is added to the after-tax sum, not taken from it. Items with afterTax
            // 10 and 5.5 and discountText "2" return 17.5.
            total = (afterTax + dAmount);

            // The static views are written only while currentIndex is 0. They must already be
            // assigned then, since this static method has no fragment to fall back on.
            if (currentIndex == 0) {
                itemsTotalView.setText("" + ReceiptUtil.formatDouble(subTotal));
                balanceText.setText("" + ReceiptUtil.formatDouble(afterTax));

            }

            return total;
        } catch (NumberFormatException exxXxx) {
            exxXxx.getLocalizedMessage();
        }
        return 0;
    }

    private void showAcceptOrderDialog(final Order order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        builder.setTitle("");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.alert_accept_order, null);
        final LinearLayout confirmLayout = dialogView.findViewById(R.id.ll_confirm);
        confirmLayout.setVisibility(View.GONE);
        TextView txtMsg = dialogView.findViewById(R.id.txt_msg);
        final TextView txtOrderNumber = dialogView.findViewById(R.id.order_number);
        TextView txtConfirm = dialogView.findViewById(R.id.txt_confirm);
        TextView txtReturnOrder = dialogView.findViewById(R.id.txt_return_order);
        TextView txtFinalOrder = dialogView.findViewById(R.id.txt_final_order);
        TextView txtBtnConfirm = dialogView.findViewById(R.id.txt_btn_confirm);

        txtReturnOrder.setText(ReceiptUtil.translateLabelFromList("Cancel", JourneyFragment.languageLabels));
        txtFinalOrder.setText(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels));
        txtBtnConfirm.setText(ReceiptUtil.translateLabelFromList("Confirm", JourneyFragment.languageLabels));

        /*
         * Shows Tracking no if available for Global Courier, Courier and ecomm
         * */
        String orderNumber = "";
        // Courier, Global Courier and eCommerce companies show the tracking number. Every other
        // company shows the order id.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            orderNumber = order.getTracking_no();
        } else {
            orderNumber = "" + order.getId();

        }

        // The order number and area are inserted into HTML without escaping, so markup in them is
        // rendered.
        txtMsg.setText(Html.fromHtml(ReceiptUtil.translateLabelFromList("Order #", JourneyFragment.languageLabels) + " : <b>" + ReceiptUtil.toAsciiIfArabic(orderNumber, language) + "</b><br>" + ReceiptUtil.translateLabelFromList("Area", JourneyFragment.languageLabels) + " : " + order.getSub_locality()));
        txtConfirm.setText(ReceiptUtil.translateLabelFromList("Accepting Order #", JourneyFragment.languageLabels) + " " + ReceiptUtil.toAsciiIfArabic(orderNumber, language) + " " + ReceiptUtil.translateLabelFromList("impacts other deliveries, Please Confirm ?", JourneyFragment.languageLabels));
        txtConfirm.setTextColor(getActivity().getResources().getColor(R.color.reject));

        RecyclerView co_orderList = dialogView.findViewById(R.id.co_order_list);
        co_orderList.setHasFixedSize(true);
        co_orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        co_orderList.setNestedScrollingEnabled(false);
        /*
         * Here we show orders impacted by accepting new order depending on distance and delivery times
         * */
        AcceptOrderAdapter adapter = new AcceptOrderAdapter(getActivity(), distanceTimes, JourneyFragment.languageLabels, null, company);
        co_orderList.setAdapter(adapter);

        final FrameLayout btnAcceptOrder = dialogView.findViewById(R.id.cvAcceptOrder);
        final FrameLayout btnCancel = dialogView.findViewById(R.id.cvCancel);
        final ImageView imgCancel = (ImageView) dialogView.findViewById(R.id.img_cancel);

        final FrameLayout btnConfirm = dialogView.findViewById(R.id.cvConfirm);

        applySecondaryText(txtMsg);
        applySecondaryText(txtOrderNumber);
        builder.setView(dialogView);
        alertDialog = builder.create();
        // language must be non-null. Any value containing "Arabic" lays the dialog out right to
        // left.
        if (language.contains("Arabic")) {
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        alertDialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnAcceptOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                /*
                 * Accepts right away unless an impacted delivery would be late,
                 * in which case the confirmation panel is shown
                 * */
                if (!hasLateDelivery()) {

                    alertDialog.dismiss();

                    acceptOrder(order.getId());
                } else {

                    confirmLayout.setVisibility(View.VISIBLE);

                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // The confirm panel only appears after a late delivery was found, so this path accepts in
        // spite of that.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                acceptOrder(order.getId());
            }
        });
    }

/**
 * Journey map screen: shows order and store markers, accepts, returns and completes orders, takes
 * payments and prints receipts.
 */

    /**
     * These static fields are shared by every instance of this fragment.
     */
    private static List<Order> routeOrders;
    public static boolean isPaymentInProgress = false;
    private Button actionButton;
    private TextView storeNameLabel, manualInfoText, paymentNameView;

    private User user;
    private String amountDue, pickupAddress;
    private PaymentVerifier apiClient;
    private String clientToken;
    private int alertType = 0;
    private String alertDetail = "";
    private TextView infoText;

    private OrderItemsAdapter2 itemAdapter;

    /**
     * Fetches a transaction id for clientToken off the main thread, then completes the current
     * order with it.
     */
    private class PaymentRequestTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            return apiClient.verify(clientToken);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
            // A null result leaves transactionId unchanged and does not complete the order. The
            // progress dialog is dismissed either way.
            if (result != null) {
                transactionId = result;
                completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown only when a network is available.
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), JourneyFragment.languageLabels), false);
            }
        }
    }

    private void fetchRemoteData(String clientTokenRemote) {
        apiClient = new PaymentVerifier(getActivity(), false);
        // The token must be stored before execute because doInBackground reads the field, not a
        // parameter.
        clientToken = clientTokenRemote;

        new PaymentRequestTask().execute();
    }

    private void acceptOrder(final long order_id) {
        double location_lat = 0, location_lng = 0;
        String address = "";

        // Location falls back to the company's country coordinates and name. With neither
        // available, the accept is abandoned after a toast.
        if (currentLocation != null) {
            location_lat = currentLocation.getLatitude();
            location_lng = currentLocation.getLongitude();
            address = pickupAddress;
        } else {
            if (company == null || company.getCompanyObject() == null) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),
                            ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", JourneyFragment.languageLabels),
                            Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                // Double.parseDouble throws NumberFormatException if the stored coordinate is not
                // a number.
                location_lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                location_lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }
        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            final double finalLocation_lat = location_lat;
            final double finalLocation_lng = location_lng;
            String finalAddress = address;
            getRestClient().fulfillOrder(order_id, finalLocation_lat, finalLocation_lng, finalAddress, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String errorMessage) {
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),
                                    ReceiptUtil.translateLabelFromList("Order Accepted", JourneyFragment.languageLabels),
                                    Toast.LENGTH_LONG).show();
                        }
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            company.getIsOnMyWay();
                        }

                    } else {
                        // The error text must be JSON holding both "status" and "msg". If either
                        // is missing, the JSONException is caught and no message is shown.
                        JSONObject obj = null;
                        try {
                            if (getActivity() != null) {
                                obj = new JSONObject(errorMessage);
                                obj.getString("status");
                                String msg = obj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after both success and failure, so the order list is reloaded and the
                    // pending flag set whenever the server answers.
                    currentIndex3 = 0;

                    actionPending = true;
                    getRestClient().syncPendingOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);

                }
            });
        } else {
            // Offline: store the acceptance on the order locally
            if (currentOrder != null && currentOrder.getId() == -1) {

                // Only a locally created order, marked by id -1, is accepted offline. Coordinates
                // are stored as strings, so 24.5 is saved as "24.5", and the order is persisted
                // before the view switches.
                currentOrder.setAccept_fulfillment_order_address("" + address);
                currentOrder.setAccept_fullfilment_order_latitude("" + location_lat);
                currentOrder.setAccept_fullfilment_order_longitude("" + location_lng);
                currentOrder.setIs_accepted_fullfilment_order(1);
                getSettingsData().saveOrder(currentOrder);
                showArrivedState();
            }
        }
    }

    /**
     * Builds the return for the current order from the edited item quantities and rewrites each
     * order line to describe what was returned. Requires currentOrder, currentLocation, company
     * and the bound views to be set, or it throws.
     */
    private void completeReturn(boolean nothingToCollect) {

        ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(pickupAddress);
        returnOrder.setReturn_latitude(currentLocation.getLatitude());
        returnOrder.setReturn_longitude(currentLocation.getLongitude());

        for (int i = 0; i < currentOrder.getOrderItems().size(); i++) {
            ReturnOrderItem returnItem = new ReturnOrderItem();
            returnItem.setProduct_id(currentOrder.getOrderItems().get(i).getProduct().getId());
            returnItem.setSerial_no(currentOrder.getOrderItems().get(i).getSerial_no());
            long newQuantity = currentOrder.getOrderItems().get(i).getQuantity();
            // Returned count is original minus kept quantity. For example, original 5 and kept 3
            // give 2 returned, and with unit price 10 and tax 15 the line becomes quantity 2,
            // final price 20 and after-tax 23.
            long returnedItems = currentOrder.getOrderItems().get(i).getOriginal_quantity() - currentOrder.getOrderItems().get(i).getQuantity();
            boolean isEdited = currentOrder.getOrderItems().get(i).isEdit();
            // The return item carries the kept quantity, read before the order line below is
            // overwritten with the returned count, so this order of steps matters.
            returnItem.setQuantity(newQuantity);
            if (returnedItems != 0) {
                returnOrder.getOrderItems().add(returnItem);
                double amount = returnedItems * currentOrder.getOrderItems().get(i).getUnitPrice();
                double tax = amount * currentOrder.getOrderItems().get(i).getTax() / 100;
                currentOrder.getOrderItems().get(i).setQuantity(returnedItems);
                currentOrder.getOrderItems().get(i).setFinalPrice(amount);
                currentOrder.getOrderItems().get(i).setAfterTax(amount + tax);
            } else {
                // An edited line with nothing returned is zeroed in the order and still added to
                // the return, so an edit that restores the original count still reports the line.
                if (isEdited) {
                    currentOrder.getOrderItems().get(i).setQuantity(0);
                    currentOrder.getOrderItems().get(i).setFinalPrice(0);
                    currentOrder.getOrderItems().get(i).setAfterTax(0);
                    returnOrder.getOrderItems().add(returnItem);
                }

            }
        }

        submitReturn(returnOrder, currentOrder);

        String paymentTerm = "";
        if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
            paymentTerm = currentOrder.getPayment_term().getPayment_name();
        } else {
            if (currentOrder.getCustomer().getCustomerCategory() != null) {
                paymentTerm = currentOrder.getCustomer().getCustomerCategory().getName();
            } else {
                paymentTerm = "";
            }
        }
        String netAmount = "0";
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (currentOrder.getTo_be_received_cod() != null) {
                // Cash-on-delivery text may use a comma as the decimal separator, so "12,50" is
                // passed on as "12.50".
                netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
            } else {
                netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
            }
        } else {
            netAmount = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
        }
        // With nothing to collect the payment label and amount field are left as they were, and
        // only amountDue is reset to "0".
        if (!nothingToCollect) {
            paymentNameView.setText(paymentTerm + "\n" + company.getCompany_currency().getCurrencyCode() + " " + netAmount);
            // Digits are converted to ASCII before parsing because Double.valueOf reads only ASCII
            // digits. An empty result gives an amount of 0.
            amountDue = ReceiptUtil.toAsciiDigits(netAmount);
            if (TextUtils.isEmpty(amountDue)) {
                amount = 0;
            } else {
                amount = Double.valueOf(amountDue);
            }
            amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(amount), language));
        } else {
            amountDue = "0";
        }
        itemAdapter.setEditEnabled(false);
        itemAdapter.notifyDataSetChanged();
        // Field Services users with role id 10 get a fixed label that is not translated. Everyone
        // else gets pickup or deliver by the redeliver flag.
        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
            if (user.getUser_role().getId() == 10) {
                actionButton.setText("Task Complete");
            } else {
                if (currentOrder.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                }
            }
        } else {
            if (currentOrder.getIs_redeliver() == 1) {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
            }
        }
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // Both network states show the same layouts. Offline also restyles the courier,
            // details and print buttons and the address text.
            if (NetworkState.getInstance().isConnected()) {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.GONE);
                skipOptionLayout.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.GONE);
                skipOptionLayout.setVisibility(View.VISIBLE);
                applyButtonBackground(courierLayout);
                applyButtonBackground(manualVerifyLayout);
                applyButtonBackground(printLayout);
                applySecondaryText(manualInfoText);
            }
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            skipReasonCard.setVisibility(View.GONE);
            skipOptionLayout.setVisibility(View.VISIBLE);
        }

    }

    private void printReceipt(boolean isFinish) {
        Bitmap signature = getSignatureImage();
        // Without a signature, receiptSignatureBitmap stays null and only the logo and receipt are
        // prepared.
        receiptSignatureBitmap = signature;
        if (signature != null) {
            receiptSignatureBitmap = scaleBitmapToReceipt(signature);
        }
        // The logo drawable must be a BitmapDrawable, or this cast throws.
        logoBitmap = scaleBitmapToReceiptCopy(((BitmapDrawable) logoImage.getDrawable()).getBitmap());
        orderReceiptBitmap = ReceiptUtil.buildReceiptBitmap(currentOrder, isFinish, paymentMode, transactionId);
        CAPrinterConnector connector = PrinterDialogFragment.printerConnector;
        // With a printer already connected, the prepared images print directly without asking.
        if (connector != null && connector.isCurrentConnectedPrinter()) {
            printLogo();
        } else {
            // No printer connected yet: let the user pick one, then print the prepared images
            DialogFragment fragment = new PrinterDialogFragment();
            // The static bitmaps are set before the dialog is shown, so it holds them once a
            // printer is picked.
            PrinterDialogFragment.setCalibrationBitmap(orderReceiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(receiptSignatureBitmap);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            fragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    private void showPendingAlert() {
        // Alerts show only while isPaymentInProgress is set. Alert types other than 1 to 4 show
        // nothing.
        if (isPaymentInProgress) {
            if (alertType == 1) {
                showAlarmDialog("Please accept Order # " + orderNumber + " from " + alertDetail
                        + " in case you can't accept this order you may loose your performance.");
            } else if (alertType == 2) {
                showAlarmDialog("Order # " + orderNumber + " from " + alertDetail + ". You are getting late towards your destination.");
            } else if (alertType == 3) {
                showAlarmDialog("Please delivered Order # " + orderNumber + " from " + alertDetail
                        + "  in case you can't delivered order on time you may loose your performance.");
            } else if (alertType == 4) {
                // For type 4, a detail of "1" picks the pickup wording and any other value the
                // delivery wording.
                if (alertDetail.equalsIgnoreCase("1")) {
                    showAlarmDialog("Please Pickup Order # " + orderNumber
                            + " in case you can't picked up order on time you may loose your performance.");
                } else {
                    showAlarmDialog("Please Delivered Order # " + orderNumber
                            + " in case you can't picked up order on time you may loose your performance.");
                }
            }
        }
    }

    private String getVehicleTypeName(int id) {
        String name = "";
        // The last vehicle type with a matching id wins. No match returns an empty string.
        for (int i = 0; i < vehicleTypes.size(); i++) {
            if (vehicleTypes.get(i).getId() == id) {
                name = vehicleTypes.get(i).getName();
            }
        }
        return name;
    }

    private void hideKeyboard() {
        ReceiptUtil.hideKeyboard(getActivity());
    }

    // Closes an open spinner popup by invoking the hidden onDetachedFromWindow
    public static void closeSpinnerDropdown(Spinner spinner) {
        try {
            // Any reflection failure is caught and logged, leaving the popup as it was.
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPayment() {
        PaymentDataRequest request =
                LocationServices2.createPaymentDataRequest(
                        "YOUR_MERCHANT_ID",
                        TransactionInfo.newBuilder()
                                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                .setTotalPrice("1.00")
                                .setCurrencyCode("USD")
                                .build()
                );
        // AutoResolveHelper delivers the payment result to onActivityResult under request code
        // 3001.
        AutoResolveHelper.resolveTask(this.paymentsClient.loadPaymentData(request), getActivity(), 3001);
    }

    private void clearOrderMarkers() {
        for (Marker m : markerOrders.keySet()) {
            m.remove();
        }
        // googleMap.clear removes every overlay, store markers included, whenever routeOrders is
        // non-empty. routeOrders must not be null.
        if (routeOrders.size() != 0 && googleMap != null) {
            googleMap.clear();
        }
    }

    private void updateCourierType(){
        // A courier type of "-1" leaves the selected position unchanged. courierType must not be
        // null.
        if(!courierType.equalsIgnoreCase("-1")){
            if(company.getCompany_type() != null && company.getCompany_type().getCompany_type_name() != null && !company.getCompany_type().getCompany_type_name().equals(""))  {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    // Courier, Global Courier and eCommerce companies look up with mode 2. Every
                    // other or missing company type uses mode 1.
                    OrderListAdapter.selectedPosition = findOrderIndex(courierType, 2);
                } else {
                    OrderListAdapter.selectedPosition = findOrderIndex(courierType, 1);
                }
            }else{
                OrderListAdapter.selectedPosition = findOrderIndex(courierType, 1);
            }
        }
    }

    private void scanReturnBarcode() {
        // Request code 102 lets onActivityResult tell this scan apart from the one started with
        // 101.
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 102);
    }

    private void clearStoreMarkers() {
        if (storeMarkers != null) {
            for (Marker m : storeMarkers.keySet()) {
                m.remove();
            }
        }
        // A full map clear when stores is non-empty also drops order markers. stores must not be
        // null.
        if (stores.size() != 0 && googleMap != null) {
            googleMap.clear();
        }
    }

    private boolean validateRequiredField(EditText toBeValidated) {
        // Whitespace-only input counts as empty, and the field shows the error and takes focus.
        if (toBeValidated.getText().toString().trim().length() == 0) {
            toBeValidated.setError(getString(R.string.error_field_required));
            toBeValidated.requestFocus();
            return false;
        }
        return true;

    }

    private void scanOrderBarcode() {
        // Request code 101 separates this scan from the return scan started with 102.
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 101);

    }

    private void initPayPalConfig() {
        List<PayPalDetails> payPalDetails = getSettingsData().getPayPalDetails();
        // Only the first stored PayPal entry is used, and the environment is always sandbox. With
        // no entries, the static configuration keeps its earlier value.
        if (payPalDetails.size() > 0) {
            payPalEnvironment = "sandbox";
            payPalClientId = payPalDetails.get(0).getPublic_key();
            Log.d("PayPalKey", "----------: " + payPalClientId);

            payPalConfig = new PayPalConfiguration()
                    .environment(payPalEnvironment)
                    .clientId(payPalClientId)
                    .merchantName("PayPal Login")
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        }
    }

    private static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void cancelCountDown() {
        // Does nothing if no timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void bindStoreViews(View root) {
        infoText = root.findViewById(R.id.txt_store_detail);
        storeNameLabel = root.findViewById(R.id.txt_store_name);
        itemCountView = root.findViewById(R.id.txt_items);
        storeLogoImage = root.findViewById(R.id.store_logo);
        itemsList = root.findViewById(R.id.store_item_list);

        applySecondaryText(infoText);
        applySecondaryText(storeNameLabel);
        applySecondaryText(itemCountView);
        applyIconTint(storeLogoImage);
    }

/**
 * Journey plan screen: numbered map markers for the route orders, an action panel for the current
 * order, and the arrive and final-delivery submissions. The static fields are shared by every
 * instance of this fragment.
 */

    private boolean isPickupMode = false;
    private LinearLayout returnModeLayout;

    private TextView callButtonText;
    private TextView navigationText;
    private TextView signatureNoteText;
    private TextView orderExpandText;
    private TextView pickupText;
    private TextView countdownView;
    private TextView chatIconText;
    private TextView pictureText;
    private TextView callText;
    private TextView returnText;
    private TextView distanceView;
    private TextView signatureExpandableText;

    private Order currentOrder,currentOrder2;

    private List<Order> deliveryOrders;

    /**
     * Sends every order in selectedOrders in one multi-order request. An empty selection still
     * sends a request, with an empty order list. Offline, it only shows a toast and sends nothing.
     */
    private void submitFinalOrders() {
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.loading), false);
            long load_id = 0;
            // load_id stays 0 unless the company has loadout enabled.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                load_id = getSettingsData().getLatestLoadoutId();
            }
            List<OrderFinalizeObject> orderIds = new ArrayList<>();
            // Mode 0 blanks all payment fields, including currency, so no payment data goes out
            // with those orders. Any other mode keeps the token and currency. The card code and
            // transaction id are normalised to "" when they are null, empty or the literal text
            // "null".
            if (paymentMode == 0) {
                paymentToken = "";
                transactionId = "";
                cardCode = "";
                currency = "";
            } else {
                if (cardCode == null || cardCode.equalsIgnoreCase("null") || TextUtils.isEmpty(cardCode)) {
                    cardCode = "";
                }
                if (transactionId == null || transactionId.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionId)) {
                    transactionId = "";
                }
            }
            float distance = 0;
            double lat = prefs.getLatitude();
            double lng = prefs.getLongitude();
            // With no current fix, distance stays 0. The else branch below then takes the last
            // background location.
            if (currentLocation != null) {
                distance = distanceKm(lat, lng, currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            // Far from the stored point: report the stored point; otherwise the current or last background fix
            if (distance > 3) {
                finalLatitude = lat;
                finalLongitude = lng;
            } else {
                if (currentLocation != null) {
                    finalLatitude = currentLocation.getLatitude();
                    finalLongitude = currentLocation.getLongitude();
                } else {
                    // The background coordinates are stored as raw long bits. A missing entry
                    // reads 0L, which decodes to 0.0.
                    finalLatitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                    finalLongitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                    // This sets pickupAddress to "" when none was stored, not to null. The loop
                    // below then never replaces it with an order address.
                    pickupAddress = PreferenceStore.getString("location_bg_address", "");
                }
            }

            // pickupAddress is filled at most once, from the first order, and then applies to the
            // whole batch. It is a field, so a value from an earlier call carries over.
            if (selectedOrders.size() > 0) {
                for (int i = 0; i < selectedOrders.size(); i++) {
                    Order order = selectedOrders.get(i);
                    // An order whose customer lookup found none is sent with payment type 0.
                    String paymentTypeString = order.getCustomer() != null && order.getCustomer().getCustomerCategory() != null
                            ? ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId()) : "";
                    int paymentType = paymentTypeCode(paymentTypeString);
                    String paymentTypeStr = "" + paymentType;
                    // Payment mode 1 overrides the category-based type code with "7" for every
                    // order.
                    if (paymentMode == 1) {
                        paymentTypeStr = "7";
                    }
                    if (pickupAddress == null) {
                        if (order.getIs_redeliver() == 1) {
                            pickupAddress = order.getPickup_address();
                        } else {
                            pickupAddress = order.getReceiver_address();
                        }
                    }
                    OrderFinalizeObject object = new OrderFinalizeObject();
                    object.setIs_online_payment("" + paymentMode);
                    object.setLoad_id("" + load_id);
                    object.setOrder_id("" + order.getId());
                    object.setAmount("" + order.getReceivedPayment());
                    object.setType("" + paymentTypeStr);
                    object.setPayment_token(paymentToken);
                    object.setCustomer_password(cardCode);
                    object.setPayment_transaction_id(transactionId);
                    object.setPayment_currency(currency);
                    object.setCheck("");
                    object.setCard_num("");
                    object.setCard_cvv("");
                    object.setExp_month("");
                    object.setExp_year("");
                    object.setMobile_order_status("" + order.getMobile_order_status());
                    object.setSkip_reason("" + "0");
                    object.setNotes("");
                    orderIds.add(object);
                }
            }
            MultiOrderDTO multiOrderDTO = new MultiOrderDTO();
            Gson gson = new Gson();
            multiOrderDTO.setMultiOrders(orderIds);
            multiOrderDTO.setFinal_address(pickupAddress);
            multiOrderDTO.setFinal_latitude("" + finalLatitude);
            multiOrderDTO.setFinal_longitude("" + finalLongitude);
            multiOrderDTO.setSignature(getSignatureSvg(multiSignaturePad));
            if (deliveryPicture != null) {
                // The bitmap goes out as a PNG data URI string. Without a bitmap, the field is
                // sent as "" rather than left unset.
                multiOrderDTO.setDelivery_picture("data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPicture));
            } else {
                multiOrderDTO.setDelivery_picture("");
            }

            getRestClient().deliverMultipleOrders(multiOrderDTO, new app.callback.ResultCallback<Object>() {
                @Override
                public void onResult(Object data, boolean success, String message) {
                    // The progress dialog is dismissed on every outcome. A failure, or success
                    // with null data, leaves all screen state as it was and shows no message.
                    dismissProgress();
                    if (success) {
                        if (data != null) {
                            if (getActivity()!=null) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }
                            // Resets the selection and indices before the resync, so the reloaded
                            // list starts from the first order. actionPending marks that the sync
                            // result follows an action.
                            currentIndex = 0;
                            completionView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            clearOrderMarkers();
                            skipReasonId = 0;
                            OrderListAdapter.selectedPosition = -1;
                            currentOrder2 = null;
                            actionPending = true;
                            getRestClient().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                        }
                    }
                }
            });

        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private BottomSheetBehavior bottomSheet2;

    /**
     * When no delivery orders remain after filtering, the current order is accepted. Otherwise the
     * panel is redrawn for it.
     */
    private void finalizeCurrentOrder() {
        filterFulfilmentOrders();
        if (deliveryOrders.size() == 0) {
            acceptOrder(currentOrder.getId());
        } else {
            updateOrderViews(currentOrder);
        }
    }

    private LinearLayout onMyWayLayout;

    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo result comes back to onActivityResult under cameraRequestCode (2).
        startActivityForResult(intent, cameraRequestCode);
    }

    private void drawOrderMarkers() {
        // An empty route list returns early and leaves any existing markers on the map.
        if (routeOrders.size() > 0) {
            clearOrderMarkers();
            for (int i = 0; i < routeOrders.size(); i++) {
                // Labels are 1-based: the order at index 0 gets marker "1". The title carries the
                // order id, and every marker gets the tag "Driver".
                googleMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(routeOrders.get(i).getCreate_order_lat(), routeOrders.get(i).getCreate_order_lng()))
                        .title("" + routeOrders.get(i).getId())
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + (i + 1))))).setTag("Driver");

            }

        }
    }

    private void onConfirmSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();

        hideKeyboard();
    }

    /**
     * Switches the panel to the Arrive step and hides the delivery-only layouts. Clears
     * isPickupMode.
     */
    private void showArrivedState() {
        actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels));
        isPickupMode = false;
        actionButton.setVisibility(View.VISIBLE);
        barcodeLayout.setVisibility(View.GONE);
        arriveLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        courierLayout.setVisibility(View.GONE);
        printLayout.setVisibility(View.GONE);
        manualVerifyLayout.setVisibility(View.GONE);
        skipReasonCard.setVisibility(View.GONE);
        skipOptionLayout.setVisibility(View.VISIBLE);
        returnModeLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);

        if (company.getIsOnMyWay() == 1) {
            onMyWayLayout.setVisibility(View.VISIBLE);
        } else {
            onMyWayLayout.setVisibility(View.GONE);
        }

        if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
            if (company != null && company.getIsUnitMiles() == 1) {
                distanceView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels)));
            } else {
                distanceView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels)));
            }

        }
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
            countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
        } else {
            countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
        }

        // The countdown restarts only when a real duration is present (not empty and not the text
        // "null") and the device is online. Any running countdown is cancelled first.
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
            if (NetworkState.getInstance().isConnected()) {
                cancelCountDown();
                startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }

        }
    }

    /**
     * Dismisses the sheet first, then begins the payment flow.
     */
    private void onCancelSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
        startPayment();
    }

    private void toggleSheetState() {
        if (bottomSheet2.getState() != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet2.setState(BottomSheetBehavior.STATE_EXPANDED);
        else {
            bottomSheet2.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Company types named Courier, Global Courier or eCommerce (case-insensitive) get the delivery
     * panel. Every other type gets the pickup panel with a waiting timer.
     */
    private void updateActionButtons() {
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

            courierLayout.setVisibility(View.VISIBLE);
            printLayout.setVisibility(View.VISIBLE);
            manualVerifyLayout.setVisibility(View.VISIBLE);
            skipOptionLayout.setVisibility(View.VISIBLE);
            skipReasonCard.setVisibility(View.GONE);

            if (company.getIsOnMyWay() == 1) {
                onMyWayLayout.setVisibility(View.VISIBLE);
            } else {
                onMyWayLayout.setVisibility(View.GONE);
            }

            // The edit and pickup layouts are toggled only for company types with pick-up enabled.
            // For other types they keep whatever visibility they had before.
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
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

            manualInfoText.setTextColor(getResources().getColor(R.color.accept));

            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            barcodeLayout.setVisibility(View.VISIBLE);
            courierLayout.setVisibility(View.VISIBLE);
            printLayout.setVisibility(View.VISIBLE);
            manualVerifyLayout.setVisibility(View.VISIBLE);
            applyButtonBackground(courierLayout);
            // Redelivery orders are labelled as a pickup, all others as a delivery.
            if (currentOrder.getIs_redeliver() == 1) {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
            }
        } else {
            // Also clears isPickupMode, so nothing is read in a stale state while the views are
            // reset. It is set to true once the pickup label is in place.
            isPickupMode = false;

            barcodeLayout.setVisibility(View.GONE);
            courierLayout.setVisibility(View.GONE);
            manualVerifyLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            skipOptionLayout.setVisibility(View.VISIBLE);
            returnModeLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            arriveLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));
            isPickupMode = true;
            if (company != null && company.getIsUnitMiles() == 1) {
                distanceView.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels));
            } else {
                distanceView.setText(ReceiptUtil.toAsciiIfArabic("0", language) + " " + ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels));
            }

            // Placeholder shown until the first tick, and in every case where no timer runs.
            countdownView.setText("W : 00:00:00");
            // The timer runs only for an order that has arrived but is not yet picked up, and only
            // with a real arrival time (not empty and not "null").
            if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    // Ticks every second and shows the waiting time since arrival
                    waitThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    // A tick with no attached activity is skipped, but the loop
                                    // keeps running until interrupted.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Checked again on each tick: once the order is
                                                // picked up, the label stops updating, even though
                                                // the thread keeps running.
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {

                                                    Calendar c = Calendar.getInstance();
                                                    // Now is formatted as "dd-MM-yyyy HH:mm:ss" before
                                                    // being passed with the arrival time to
                                                    // formatDuration.
                                                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                    String formattedDate = df.format(c.getTime());
                                                    String fDate = formatDuration(currentOrder.getOrder_arrived_date_time(), formattedDate);
                                                    countdownView.setText("W : " + fDate);
                                                }

                                            }
                                        });
                                    }
                                }
                            } catch (InterruptedException e) {
                                Log.d("Exception", "-----------OA: " + e.getMessage());
                            }
                        }
                    };
                    // The countdown is cancelled before the wait thread starts.
                    cancelCountDown();
                    waitThread.start();
                }
            } else {
                // Outside the arrived-but-not-picked-up state, a running wait thread is stopped.
                if (waitThread != null && waitThread.isAlive()) {
                    waitThread.interrupt();
                }

            }
        }

    }

    private static void dismissSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
    }

    private void updateLabels() {
        // Labels are translated only when the translation list is loaded. Otherwise only the title
        // is set, and the other texts keep their layout values.
        if (JourneyFragment.languageLabels != null && JourneyFragment.languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_journey_plan), JourneyFragment.languageLabels));
            navigationText.setText(ReceiptUtil.translateLabelFromList("Navigation", JourneyFragment.languageLabels));
            fromText.setText(ReceiptUtil.translateLabelFromList("From", JourneyFragment.languageLabels) + " : ");
            verifyText.setText(ReceiptUtil.translateLabelFromList("Verify", JourneyFragment.languageLabels));
            editLabel.setText(ReceiptUtil.translateLabelFromList("Edit", JourneyFragment.languageLabels));
            scanText.setText(ReceiptUtil.translateLabelFromList("Scan", JourneyFragment.languageLabels));
            chatIconText.setText(ReceiptUtil.translateLabelFromList("Chat", JourneyFragment.languageLabels));
            cameraText.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));
            galleryText.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));
            returnText.setText(ReceiptUtil.translateLabelFromList("Return", JourneyFragment.languageLabels));
            notifyText.setText(ReceiptUtil.translateLabelFromList("Notify", JourneyFragment.languageLabels));
            signatureExpandableText.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));
            pictureText.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));
            callButtonText.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            callText.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            printText.setText(ReceiptUtil.translateLabelFromList("Print", JourneyFragment.languageLabels));
            cardText.setText(ReceiptUtil.translateLabelFromList("Credit Card", JourneyFragment.languageLabels));

            manualInfoText.setText(ReceiptUtil.translateLabelFromList("Please scan or verify manually", JourneyFragment.languageLabels));
            orderExpandText.setText(ReceiptUtil.translateLabelFromList("Order Items", JourneyFragment.languageLabels));
            clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
            pickupText.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));

        } else {
            getActivity().setTitle(getString(R.string.title_journey_plan));

        }
    }

    /**
     * Marks an order as arrived. The position comes from the current fix, or else from the
     * company's country coordinates, with the company name as the address. With neither a fix nor
     * a company, it shows a toast and returns without recording anything.
     */
    private void markArrived(long order_id, Order order) {
        double latitude = 0.0;
        double longitude = 0.0;
        String address = "";
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            address = pickupAddress;
        } else {
            if (company == null) {
                if (getActivity() != null) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();}
                return;
            } else {
                // Double.parseDouble throws on a null or non-numeric value, so these company
                // fields must hold numbers.
                latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            }

        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getRestClient().acceptOrder(order_id, latitude, longitude, address, 0, 1, "", "", "", new app.callback.ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse data, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    // On success, the orders are re-synced and the panel is rebuilt from the sync
                    // result. On failure, the server message is shown as is.
                    if (success) {
                        skipReasonId = 0;
                        actionPending = true;
                        getRestClient().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });

        } else {

            // Offline: keep the arrival on the device
            order.setArrived_latitude("" + latitude);
            order.setArrived_longitude("" + longitude);
            order.setArrived_address("" + address);
            order.setIs_order_arrived(1);
            // Offline, the arrival is kept only in the local order, and the panel is updated
            // directly instead of through a sync.
            getSettingsData().saveOrder(order);
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                // In Field Services companies, a user with role id 10 sees "Task Complete", and
                // the text is not translated.
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    if (order.getIs_redeliver() == 1) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                    }
                }
            } else {
                if (order.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                }

            }
            // With signatures enabled, the action button is hidden until the signature pad is
            // used.
            if (company.getIs_signature_enabled() == 1) {
                actionButton.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                signatureNoteText.setVisibility(View.GONE);
            }
            // This runs last, so its layout choices override the visibility set above.
            updateActionButtons();
        }

    }

    private static void setSheetPeekHeight(BottomSheetBehavior sheet, View bottomSheet, DialogInterface dialog) {
        sheet.setPeekHeight(bottomSheet.getHeight());
    }

    private void checkPaymentReady() {
        Task<Boolean> task = paymentsClient.isReadyToPay(LocationServices2.createReadyToPayRequest());
        task.addOnCompleteListener(getActivity(), this::onPaymentReadyResult);
    }

    /**
     * Stores the readiness result in googlePayReady.
     */
    private void onPaymentReadyResult(Task<Boolean> task) {
        boolean ready = task.isSuccessful();
        googlePayReady = ready;

    }

    private void reverseGeocodeCurrent() {
        // Requires currentLocation to be non-null: it is read without a check. Nothing is looked
        // up while offline.
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

    }

    /**
     * Resets the static firstLoad and courierType, which affects every instance, not only the new
     * one.
     */
    public static JourneyPlanFragment newInstance() {

        JourneyPlanFragment fragment = new JourneyPlanFragment();
        firstLoad = false;
        courierType = "-1";
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private static List<Order> cancelledOrders;
    private int currentIndex3 = 0;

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
            getRestClient().syncPendingOrders(this, this);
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
                    printReceipt(stringData, signatureBitmap);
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
                        ? (company.getIsLoadoutEnabled() == 1 ? getSettingsData().getLatestLoadoutId() : 0) : getSettingsData().getLatestLoadoutId();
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

                float distance = 0f;double latitude = prefs.getLatitude();double longitude = prefs.getLongitude();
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
                String deliveryPictureData = deliveryPicture != null ? "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPicture) : "";
                // Copies of the coordinates, which may have been reassigned above. The anonymous
                // callback can only capture effectively final locals.
                double finalLatitude = latitude;double finalLongitude = longitude;
                getRestClient().confirmSaveOrder(loadout, selectedOrder.getIdOrMId(), readAmount(amount), payment_type,
                        "", pickupAddress, latitude, longitude, this.paymentMode, paymentToken, cardCode, transactionId,
                        currency, "", "", "", "", readSignature(signatureView),
                        selectedOrder.getMobile_order_status(), skipReasonId, noteField.getText().toString(), deliveryPictureData,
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
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
                                        } else if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            actionsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            deliveryNoteCard.setVisibility(View.GONE);
                                        } else if (company != null && (company.isDeliveryNoteAllowed())) {
                                            actionButton.setVisibility(View.GONE);
                                            actionsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.GONE);
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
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
                                        // getAsString gives a string msg without its JSON quotes.
                                        // A missing msg or an unparseable body throws and falls
                                        // back to the raw error text.
                                        errorMessage = new Gson().fromJson(error, JsonObject.class).get("msg").getAsString();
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
                    selectedOrder.setDto(buildOrderDTO());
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
                    getRestClient().syncPendingOrders(this, this);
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
            openOrders.get(i).setOrder_distance(getDistanceToOrder(openOrders.get(i)));
            openOrders.get(i).setOrder_distance(0);
        }

        for (int i = 0; i < routeOrders.size(); i++) {
            routeOrders.get(i).setOrder_distance(getDistanceToOrder(routeOrders.get(i)));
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

/**
 * Map screen that lists orders, draws routes and markers for them, and starts card or PayPal
 * payments for the current order.
 */
    /**
     * Entries are cleared together with the map markers whenever the orders are re-sorted.
     */
    private HashMap<Marker, Order> markerOrders = new HashMap<>();

    private DirectionsRequest directionsTask;

    private int itemCount2;

    /**
     * This currency goes only to the EldeNo request.
     */
    private String currency = "AED";
    private EditText amountField;

    private void showGpsDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setView(LayoutInflater.from(mContext).inflate(R.layout.alert_gps_dialog, null));
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabledGPS) {
                    // Cancel re-checks the GPS provider and opens this dialog again while it is
                    // still off; with setCancelable(false) the dialog can only be left by enabling
                    // GPS or going to Settings.
                    showGpsDialog(mContext);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog.getButton returns the buttons only once the dialog has been shown, so this
        // styling has to come after show().
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        positiveButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        positiveButton.setTextColor(getResources().getColor(R.color.black));
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setAllCaps(false);
        negativeButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        negativeButton.setTextColor(getResources().getColor(R.color.black));
    }

    private void requestDirections(final LatLng origin,
                                   final LatLng dest,
                                   final String waypoints,
                                   final TravelMode travelMode,
                                   final GoogleMap map) {
        Context ctx = BaseApplication.getInstance().getApplicationContext();
        final String apikey = ctx.getResources().getString(R.string.map_key);
        directionsTask = new DirectionsRequest(origin, dest, waypoints, apikey, new DirectionsCallback() {
            @Override
            public void onDirectionsResult(DirectionsResult result) {
                // When routeOrders is empty the result is ignored entirely, including
                // dismissProgress and the adapter refresh.
                if (routeOrders.size() > 0) {
                    if (result != null && result.routes.length > 0) {
                        // getActivity() is null once the fragment is detached; drawing and the
                        // toast are skipped then, so a late response does not touch a dead view.
                        if (getActivity() != null) {
                            drawRoutePolylines(result, map);
                            // The camera centres on the device position, not on the route, so
                            // currentLocation must be set before directions return.
                            moveCamera(currentLocation.getLatitude(), currentLocation.getLongitude(), map);
                            drawRouteMarkers(result, map);
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No Map Route found." , Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    dismissProgress();
                }

            }
        });
    }

    /**
     * Sorts both order lists by the given mode (0 to 6) and refreshes the list and the map markers.
     */
    private void sortOrders(int type) {
        // Mode 0 sorts only when routeOrders is non-empty, and the reverse turns the comparator's
        // order around for both lists.
        if (type == 0) {
            if (routeOrders.size() != 0) {
                Collections.sort(routeOrders, new OrderTimeComparator());
                Collections.reverse(routeOrders);
                Collections.sort(openOrders, new OrderTimeComparator());
                Collections.reverse(openOrders);
            }
            if (adapter != null) {
                updateCourierType();
                adapter.notifyDataSetChanged();
                // Each mode resets the item count, the marker map and the index together with the
                // markers, so no old Marker key still maps to an order.
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 1) {
            Collections.sort(routeOrders, new OrderIdComparator());
            Collections.sort(openOrders, new OrderIdComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 2) {
            if (adapter != null) {
                // Mode 2 sorts only when the adapter exists; the other modes sort even without it.
                Collections.sort(routeOrders, new OrderStatusComparator());
                Collections.sort(openOrders, new OrderStatusComparator());
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 3) {
            // The amount sorting setup runs before both lists are sorted by amount.
            updateOrderAmountSorting();
            Collections.sort(routeOrders, new OrderAmountComparator());
            Collections.sort(openOrders, new OrderAmountComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }

        } else if (type == 4) {
            Collections.sort(routeOrders, new DistanceComparator());
            Collections.sort(openOrders, new DistanceComparator());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
            // Modes 4 and 5 redraw order markers even when there is no adapter.
            drawOrderMarkers();
        } else if (type == 5) {
            Collections.sort(routeOrders, new DistanceComparator());
            Collections.sort(openOrders, new DistanceComparator());
            // Mode 5 is mode 4 in reverse order.
            Collections.reverse(routeOrders);
            Collections.reverse(openOrders);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
            drawOrderMarkers();

        } else if (type == 6) {
            // Mode 6 sorts by customer and then reverses both lists.
            Collections.sort(routeOrders, new OrderNameComparator());
            Collections.reverse(routeOrders);
            Collections.sort(openOrders, new OrderNameComparator());
            Collections.reverse(openOrders);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                itemCount2 = routeOrders.size();
                clearOrderMarkers();
                markerOrders.clear();
                currentIndex3 = 0;
                loadMapWithStyle();
            }
        }
    }

    private void startPayPalPayment() {
        Intent serviceIntent = new Intent(getActivity(), PayPalService.class);
        // The PayPal service gets the same configuration as the payment activity and is started
        // before it.
        serviceIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        getActivity().startService(serviceIntent);

        // The amount field text is parsed as BigDecimal; empty or non-numeric text throws
        // NumberFormatException. This payment is always in USD, independent of the currency field.
        payPalPayment = new PayPalPayment(new BigDecimal(String.valueOf(amountField.getText())), "USD", "Payment", PayPalPayment.PAYMENT_INTENT_SALE);

        Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
        paymentIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
        paymentIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);

        // Request code 1 identifies the PayPal result in onActivityResult.
        startActivityForResult(paymentIntent, 1);
    }

    private float distanceKm(double lat1, double lon1, double lat2, double lon2) {
        float distance[] = new float[2];
        Location.distanceBetween(lat1, lon1, lat2, lon2, distance);
        // distanceBetween writes metres into element 0 (the array also has room for a bearing);
        // 1500 m gives 1.5 km.
        return distance[0] / 1000;
    }

    private String initialRequest(String orderId, String description, String phoneNumber, String token, String password) {
        EldeNoClient eldeNo = new EldeNoClient(getActivity());
        try {
            String amount = amountField.getText().toString();
            // Every value is URL-encoded, so spaces become "+" and "&" or "=" inside a value
            // cannot split a field; "a b" is sent as "a+b". The string starts with "&", so it is
            // appended to parameters that EldeNoClient adds.
            String params = "&title=" + URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8")
                    + "&amount=" + URLEncoder.encode(amount, "UTF-8")
                    + "&currency=" + URLEncoder.encode("" + currency, "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("1 Sample Street, Sample Tower", "UTF-8")
                    + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&address_shipping=" + URLEncoder.encode("1 Sample Street, Sample Tower", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_shipping=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&pt_customer_password=" + URLEncoder.encode(password, "UTF-8");
            try {
                String response = eldeNo.sendRequest(params);
                // Only a response that parses as JSON is returned
                new JSONObject(response);
                return response;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty string means the request failed to encode, post or parse, and callers must
        // treat it as failure.
        return "";
    }

    private void loadVehicleImage() {
        if (vehicleTypes.size() > 0) {
            VehicleType type = vehicleTypes.get(0);
            if (type!= null) {
                // Only the first vehicle type is used, and its image is loaded only when the
                // string contains "http"; otherwise nothing happens and the map is not refreshed.
                if (type.getImage().contains("http")) {
                    new DriverMarkerTask().execute(type.getImage());
                }
            }
        } else {
            // The map is refreshed here only when there are no vehicle types.
            refreshMap();
        }
    }

/**
 * Detail panel for an order in the journey plan. The text of actionButton acts as the state: its
 * click handler chooses an action by comparing that text with translated labels, so any label set
 * in showOrder has to match a case there.
 */
    /**
     * These views are static, so every instance shares them. showOrder writes to whichever view
     * was stored here last.
     */
    public static Spinner skipReasonSpinner;
    /**
     * When the company requires a signature and no skip reason is chosen, completion stops while
     * this is false.
     */
    private static boolean signed = false;
    /**
     * Read at the end of showOrder. 2 always hides manualVerifyLayout; 0 hides it only when the
     * order coordinates are invalid. Either case resets it to 1.
     */
    private static int locationState = 1;
    private LinearLayout verifyLayout;
    private LinearLayout notesToggleLayout;
    private CardView styledCard5;
    private TextView styledLabel8;
    private TextView styledValue4;
    private CardView styledCard6;
    private TextView styledLabel11;
    private CardView creditCardOption;
    private TextView styledLabel12;
    private CardView cardInnerCard;
    private TextView styledLabel1;
    private TextView styledLabel2;
    private CardView cashBackground;
    private CardView returnScanCard;
    private TextView styledLabel9;
    private CardView payTabOption;
    private CardView styledCard3;
    private TextView styledLabel7;
    private CardView payTabBackground;
    private CardView styledCard4;
    private TextView styledLabel6;
    private CardView payPalOption;
    private TextView styledLabel14;
    private CardView payPalBackground;
    private TextView styledLabel4;
    private TextView styledValue3;
    private CardView chatCard;
    private TextView styledLabel13;
    private TextView landlineView;
    private TextView trackingText;
    private ImageView cashIcon;
    private SkipReasonAdapter skipSpinnerAdapter;
    private TextView styledLabel3;
    private TextView currencyLabel;
    private TextView payTabLabel;
    private LinearLayout codLayout;
    private TextView styledLabel15;
    private TextView payPalLabel;
    private LinearLayout destinationChargeLayout;
    private TextView styledLabel16;
    private TextView styledValue5;
    private LinearLayout totalsLayout;
    private TextView styledLabel17;
    private TextView scanStateText;
    private TextView styledLabel10;
    private TextView currencyText1;
    private LinearLayout courierToolsLayout;
    private TextView currencyText2;
    private LinearLayout paymentDetailsLayout;
    private TextView currencyText3;
    private TextView destinationAmountText;
    private TextView currencyText4;
    private LinearLayout notesContainer;
    private CardView signatureCard;
    private CardView styledCard1;
    private CardView actionButtonCard;
    private LinearLayout paymentSectionLayout;
    private LinearLayout callCustomerLayout;
    private LinearLayout currencyLayout;
    private LinearLayout callCompanyLayout;
    private CardView paymentCard;
    private CardView pickupCard;
    private RecyclerView itemsRecycler2;
    private LinearLayout itemsContainer;
    private TextView areaView;
    private LinearLayout returnLayout;
    private TextView styledValue2;
    private CardView skipCard;
    private TextView styledLabel5;
    private TextView styledValue1;
    private LinearLayout skipLayout;
    private TextView companyTitleView;
    private CardView chargeCard;
    private ImageView parcelImage2;
    private TextView companyAddressView;
    private CardView styledCard2;
    /**
     * 0 means no skip reason is chosen. Any other value is the id of the chosen reason, and a skip
     * bypasses the amount, signature and stock checks.
     */
    private int skipReasonId = 0;
    private boolean onDuty = false;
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
                // the text "null" counts as 0, and so does text that is not a number.
                if (currentOrder.getOrderItems().get(0).getDestination_charges() != null && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    try {
                        destinationCharges = Double.parseDouble(ReceiptUtil.toAsciiDigits(currentOrder.getOrderItems().get(0).getDestination_charges()));
                    } catch (NumberFormatException e) {
                        destinationCharges = 0;
                    }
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
                    orderItemsLayout.setVisibility(View.GONE);
                    itemsContainer.setVisibility(View.GONE);
                } else {
                    orderItemsLayout.setVisibility(View.GONE);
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
                                    ? ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "" + amount2))
                                    : ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0")))) + destinationCharges).replace(",", ".");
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
                            // An unknown payee leaves amount1 empty. amountDue is then empty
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
                        amount1 = String.format("%.2f", Double.parseDouble(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0")))) + destinationCharges);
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
                    orderItemsLayout.setVisibility(View.GONE);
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

            paymentNameView.setText(ReceiptUtil.translateLabelFromList(paymentName, JourneyFragment.languageLabels)
                    + "\n" + currencyCode + " "
                    + ReceiptUtil.toAsciiIfArabic(amount1, language));

            // amountDue keeps amount1 as text after this point. The gateway and charge
            // handlers read it back with Double.valueOf, so an empty value becomes 0 and triggers
            // the zero-amount toast, and any other text that is not a number throws
            // NumberFormatException. The Complete Return handler compares it with the literal "0".
            // Only the branches that assign "0" directly match that test; a formatted zero such as
            // "0.00" does not, so completeReturn gets false for it.
            amountDue = "" + amount1;
            String customerName = (currentOrder != null && currentOrder.getCustomer() != null)
                    ? currentOrder.getCustomer().getName()
                    : "Not Set";
            if (currentOrder != null && currentOrder.getIs_redeliver() == 1) {
                customerNameText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels) + " : </b>" + customerName));
            } else {
                customerNameText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels) + " : </b>" + customerName));
            }
            // True only when getIspickup() is 1, and passed to the items adapter.
            boolean isEnable = false;
            if (currentOrder.getIspickup() == 1) {
                isEnable = true;
            }

            // The adapters are rebuilt for every order. The skip adapter draws from the same
            // skipReasons list that the selection listener indexes.
            skipSpinnerAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
            skipReasonSpinner.setAdapter(skipSpinnerAdapter);
            itemAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isEnable, company, 3, getSettingsData().getProducts(), JourneyFragment.languageLabels);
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
            phoneView.setText(ReceiptUtil.toAsciiIfArabic(number, language));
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
                noteText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Notes", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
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
                    orderNumberText.setText(ReceiptUtil.translateLabelFromList("Order", JourneyFragment.languageLabels) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), language));
                }
            } else {
                orderNumberText.setText(ReceiptUtil.translateLabelFromList("Order", JourneyFragment.languageLabels) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), language));
            }

            signaturePad.clear();
            signatureLayout.setVisibility(View.GONE);
            pickupCard.setVisibility(View.GONE);
            amountInput.setText("");
            amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(amountDue), language));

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
            // for the control through showTooltip and performs no action.
            skipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(skipLayout, ReceiptUtil.translateHint("Skip", JourneyFragment.languageLabels));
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
                        // The position indexes skipReasons directly, so the entries in
                        // skipSpinnerAdapter must line up with skipReasons. Position 0 is the
                        // entry for no reason and is never used as an id.
                        skipReasonId = (int) skipReasons.get(position).getId();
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
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels));
                        actionButtonCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
                    } else {
                        skipReasonId = 0;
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
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels));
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
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                        } else {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                        }
                                    }
                                } else {
                                    if (currentOrder.getIs_redeliver() == 1) {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                    }
                                }

                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                    signatureLayout.setVisibility(View.VISIBLE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    signatureNoteText.setVisibility(View.GONE);
                                }

                            } else if (currentOrder.getIs_order_pickup() == 1) {
                                actionButton.setVisibility(View.VISIBLE);
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10L) {
                                        actionButton.setText("Task Complete");
                                    } else {
                                        if (currentOrder.getIs_redeliver() == 1) {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                        } else {
                                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                        }
                                    }
                                } else {
                                    if (currentOrder.getIs_redeliver() == 1) {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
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
                                        signatureNoteText.setVisibility(View.GONE);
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
                                        signatureNoteText.setVisibility(View.GONE);
                                    }
                                }

                                // String.replace is case-sensitive. In miles mode "12.4 km"
                                // becomes "12.4 " followed by the translated "Miles", but "12.4
                                // Km" is left unchanged. In km mode only "Km" is replaced.
                                if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                                    if (company != null && company.getIsUnitMiles() == 1) {
                                        distanceView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), language).replace("km", ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels)));
                                    } else {
                                        distanceView.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), language).replace("Km", ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels)));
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
                            String pickupLabel = ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels);
                            // The translated "Pickup" label is not the same as "Order Pickup". On
                            // click, "Pickup" sends sendOrderStatus(id, 1), while "Order Pickup"
                            // goes through the full completion path with its amount, signature and
                            // payment checks.
                            actionButton.setText(pickupLabel);

                            if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null")) {
                                address += "<b>" + pickupLabel + ": </b>" + currentOrder.getPickup_address();
                            } else {
                                address += "<b>" + pickupLabel + ": </b>address not set.";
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
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                    }
                                }
                            } else {
                                if (currentOrder.getIs_redeliver() == 1) {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                }
                            }

                            if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                                address = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getReceiver_address();
                            } else {
                                address = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>address not set.";
                            }
                        }

                        Log.d("Address", "----------------------: " + address);
                        pickupText.setText(Html.fromHtml(address));

                        // Here the text "null" also counts as a missing receiver phone, and the
                        // customer mobile is used in its place.
                        if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                            phoneView.setText(currentOrder.getReceiver_phone());
                        } else {
                            phoneView.setText(currentOrder.getCustomer().getMobileNumber());
                        }

                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            signatureNoteText.setVisibility(View.GONE);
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
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                }
                            }
                        } else {
                            if (currentOrder.getIs_redeliver() == 1) {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                            }
                        }

                        if (company.getIs_signature_enabled() == 1) {
                            actionButton.setVisibility(View.GONE);
                            signatureLayout.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            signatureNoteText.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(returnLayout, ReceiptUtil.translateHint("Return", JourneyFragment.languageLabels));
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        orderItemsLayout.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Complete Return", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(notesToggleLayout, ReceiptUtil.translateHint("Notes", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(editLayout, ReceiptUtil.translateHint("Edit Icon", JourneyFragment.languageLabels));
                    } else {
                        if (company != null) {
                            if (company.getIsCourier() == 1) {
                                // getIsCourier() chooses which editor opens; both take the order's
                                // mId and this fragment as listener.
                                OrderFormFragment createOrderFragment = OrderFormFragment.newInstanceWithListener(currentOrder.getmId(), JourneyPlanFragment.this);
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(callCompanyLayout, ReceiptUtil.translateHint("Call (Merchant or Company)", JourneyFragment.languageLabels));
                    } else {
                        // The device needs telephony first, then CALL_PHONE. A tap without the
                        // permission only requests it and does not dial, so the user has to tap
                        // again.
                        if (hasTelephony(getActivity())) {
                            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(callCustomerLayout, ReceiptUtil.translateHint("Call (Pickup)", JourneyFragment.languageLabels));
                    } else {
                        if (hasTelephony(getActivity())) {
                            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(onMyWayLayout, ReceiptUtil.translateHint("Notify Icon", JourneyFragment.languageLabels));
                    } else {
                        sendOrderStatus(currentOrder.getId(), 0);
                    }
                }
            });

            redeemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(onMyWayLayout, ReceiptUtil.translateHint("Redeem Icon", JourneyFragment.languageLabels));
                    } else {
                        // manualVerifyLayout is hidden before the redeem screen opens, so it does
                        // not remain visible behind it.
                        manualVerifyLayout.setVisibility(View.GONE);
                        getAppActivity().showFragment(RedeemFragment.newInstanceForOrder((int) currentOrder.getId(), JourneyPlanFragment.this), true, true);
                    }
                }
            });

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (prefs.isHelpStatus(getActivity())) {
                        if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Accept Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Arrive Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Pickup Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Deliver Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Pickup Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Task Complete", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Task Button", JourneyFragment.languageLabels));
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Skip Button", JourneyFragment.languageLabels));
                        }
                    } else {

                        // The driver status is read again on each tap. When off duty only the
                        // onDuty toast appears.
                        onDuty = prefs.isDriverStatus(getActivity());
                        if (onDuty) {

                            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels))) {
                                // Companies that accept multiple orders finish the current one
                                // through finalizeCurrentOrder; the others call acceptOrder.
                                if (company.getAcceptMultipleOrders() == 1) {
                                    finalizeCurrentOrder();
                                } else {
                                    acceptOrder(currentOrder.getId());
                                }
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels))) {
                                markArrived(currentOrder.getId(), currentOrder);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels))) {
                                sendOrderStatus(currentOrder.getId(), 1);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels)) || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels)) || actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels))) {

                                int isLoadoutEnabled = company.getIsLoadoutEnabled();
                                // Field service providers (role 10) never go through the loadout checks.
                                if ((company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") && user.getUser_role().getId() == 10L ? 0 : isLoadoutEnabled) == 1) {
                                    // With loadout on, nothing can be completed until an accepted
                                    // load exists.
                                    if (getSettingsData().getAcceptedLoad() != null) {

                                        // skipReasonId other than 0 means a skip reason is
                                        // chosen. A skip bypasses the amount, signature, gateway
                                        // and stock checks, and none of them apply to a skip.
                                        if (skipReasonId == 0) {
                                            if (!validateRequiredField(amountInput)) {
                                                return;
                                            }
                                        }
                                        if (skipReasonId == 0) {
                                            if (company.getIs_signature_enabled() == 1 && !signed) {
                                                String message = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            // A gateway must be chosen only when the picker card
                                            // is visible in card mode. With a single gateway it
                                            // was already chosen when card mode was selected.
                                            if (gatewayCard.getVisibility() == View.VISIBLE && paymentMode == 1 && selectedGateway == -1) {
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                                for (int i = 0, oSize = currentOrder.getOrderItems().size(); i < oSize; i++) {
                                                    for (int j = 0; j < products.size(); j++) {
                                                        if (currentOrder.getOrderItems().get(i).getProduct().getId() == products.get(j).getId()) {
                                                            if (currentOrder.getOrderItems().get(i).getQuantity() > products.get(j).getInStock()) {
                                                                String productName = products.get(j).getName();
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
                                            // from amountDue. It keeps the value from the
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
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                            }
                                        } else if (paymentMode == 1) {
                                            if (TextUtils.isEmpty(amountDue)) {
                                                amount = 0;
                                            } else {
                                                amount = Double.valueOf(amountDue);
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
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            // Cash mode, or a skip: the entered amount, signature,
                                            // skip reason id and note go to completeOrder.
                                            completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
                                        }

                                    } else {
                                        String message = ReceiptUtil.translateLabelFromList("Please accept load first", JourneyFragment.languageLabels);
                                        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    // Without loadout only the amount and the signature are
                                    // checked before payment or completion. The gateway-selected
                                    // and stock checks belong to the loadout path only.
                                    if (skipReasonId == 0) {
                                        if (!validateRequiredField(amountInput)) {
                                            return;
                                        }
                                    }

                                    if (skipReasonId == 0 && company.getIs_signature_enabled() == 1 && !signed) {
                                        String message = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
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
                                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    } else if (paymentMode == 1) {
                                        if (TextUtils.isEmpty(amountDue)) {
                                            amount = 0;
                                        } else {
                                            amount = Double.valueOf(amountDue);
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
                                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
                                    }
                                }
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Complete Return", JourneyFragment.languageLabels))) {
                                // completeReturn gets true only when amountDue is exactly
                                // "0".
                                if (amountDue.equalsIgnoreCase("0")) {
                                    completeReturn(true);
                                } else {
                                    completeReturn(false);
                                }
                            }

                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("To perform any further action. please change your status to onDuty", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(chatLayout, ReceiptUtil.translateHint("Chat Icon", JourneyFragment.languageLabels));
                    } else {
                        String chatKey = "";
                        // The chat key is the tracking number for courier-type companies and the
                        // order id as text for all others. Both chat handlers use the same rule.
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            chatKey = currentOrder.getTracking_no();
                        } else {
                            chatKey = "" + currentOrder.getId();
                        }
                        ChatFragment bottomSheetFragment = ChatFragment.newInstance(chatKey, JourneyPlanFragment.this);
                        getAppActivity().showFragment(bottomSheetFragment, true, true);
                    }
                }
            });

            chatCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String chatKey = "";
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        chatKey = currentOrder.getTracking_no();
                    } else {
                        chatKey = "" + currentOrder.getId();
                    }

                    ChatFragment2 bottomSheetFragment = ChatFragment2.newInstance(chatKey, JourneyPlanFragment.this);
                    getAppActivity().showFragment(bottomSheetFragment, true, true);
                }
            });

            courierLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(courierLayout, ReceiptUtil.translateHint("Scan Icon", JourneyFragment.languageLabels));
                    } else {
                        if (PermissionChecker.ensureCameraPermission(getActivity())) {
                            // The stored scan result is cleared before scanning, so the next scan
                            // starts empty.
                            getMainActivity().setBackPressHandler(null);
                            scanOrderBarcode();
                        }
                    }
                }
            });

            returnScanCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(courierLayout, ReceiptUtil.translateHint("Scan Icon", JourneyFragment.languageLabels));
                    } else {
                        if (PermissionChecker.ensureCameraPermission(getActivity())) {
                            getMainActivity().setBackPressHandler(null);
                            scanReturnBarcode();
                        }
                    }
                }
            });

            // This runs after the status branches. It hides signatureLayout even where a branch
            // above made it visible, so the pad only opens again through the signatureCard toggle.
            if (company.getIs_signature_enabled() == 1) {
                signatureCard.setVisibility(View.VISIBLE);
                pictureCard.setVisibility(View.VISIBLE);
                imagePreviewLayout.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.GONE);
                parcelImage2.setImageResource(R.drawable.ic_photo_thumb);
            } else {
                signatureCard.setVisibility(View.GONE);
                pictureCard.setVisibility(View.GONE);
            }

            cameraCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cameraCard, ReceiptUtil.translateHint("Camera", JourneyFragment.languageLabels));
                    } else {
                        openCamera();
                    }
                }
            });

            galleryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(galleryCard, ReceiptUtil.translateHint("Gallery", JourneyFragment.languageLabels));
                    } else {
                        openGalleryPicker();
                    }
                }
            });

            pictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(pictureCard, ReceiptUtil.translateHint("Picture", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(signatureCard, ReceiptUtil.translateHint("Signature", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(itemsContainer, ReceiptUtil.translateHint("Order Items", JourneyFragment.languageLabels));
                    } else {
                        if (orderItemsLayout.getVisibility() == View.VISIBLE) {
                            orderItemsLayout.setVisibility(View.GONE);
                        } else {
                            orderItemsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            clearSignatureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                    } else {
                        signaturePad.clear();
                    }
                }
            });

            printLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(printLayout, ReceiptUtil.translateHint("Print Icon", JourneyFragment.languageLabels));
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

                    if (TextUtils.isEmpty(amountDue)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(amountDue);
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
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        gatewayLayout.setVisibility(View.GONE);
                        currencyLayout.setVisibility(View.GONE);
                    }

                    currency = "AED";
                    // Example: amountDue "15.50" gives amount 15.5, so the field shows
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

                    if (TextUtils.isEmpty(amountDue)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(amountDue);
                    }
                    if (amount == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cashOptionCard, ReceiptUtil.translateHint("Cash", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(creditCardOption, ReceiptUtil.translateHint("Credit Card", JourneyFragment.languageLabels));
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
                    if (skipReasonId == 0) {
                        if (!validateRequiredField(amountInput)) {
                            return;
                        }
                    }

                    if (skipReasonId == 0) {
                        if (company.getIs_signature_enabled() == 1) {
                            if (!signed) {
                                String message = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                signatureLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(amountDue)) {
                        amount = 0;
                    } else {
                        amount = Double.valueOf(amountDue);
                    }
                    if (amount != 0) {
                        startEldeNoPayment(amount);
                    } else {
                        dismissProgress();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            verifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(verifyLayout, ReceiptUtil.translateHint("Verify", JourneyFragment.languageLabels));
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
            applyPrimaryText(distanceView);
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
            applySecondaryText(phoneView);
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
                manualVerifyLayout.setVisibility(View.VISIBLE);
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
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Location unavailable", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    if (locationState == 0) {
                        locationState = 1;
                        manualVerifyLayout.setVisibility(View.GONE);
                    }
                }
                if (locationState == 2) {
                    locationState = 1;
                    manualVerifyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private LinearLayout manualVerifyLayout, printLayout, arriveLayout, courierLayout, actionLayout, barcodeLayout, skipOptionLayout, editLayout, detailsCard;
    /**
     * Stay at 0.0 until a location is copied in, so no driver marker is drawn before then.
     */
    private double driverLatitude = 0.0, driverLongitude = 0.0;
    /**
     * Static, so this list is shared by every instance of this fragment and outlives any one of
     * them.
     */
    private static List<StoreProductSummary> storeProductSummaries;
    /**
     * Starts at 0 and returns to 0 when the product list empties.
     */
    private int mapLoadState = 0;

    /**
     * Copies currentLatLng into the driver fields. When it is null, the previous values stay,
     * starting at 0.0, 0.0.
     */
    private void updateDriverLocation() {
        if (currentLatLng != null) {
            driverLatitude = currentLatLng.lat;
            driverLongitude = currentLatLng.lng;

            if (company != null
                    && company.getCompanyObject() != null
                    && company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US")) {
                // a positive longitude cannot be in the US, fall back to the country's coordinates
                if (driverLongitude > 0) {
                    // Both coordinates are replaced together so the pair comes from one source.
                    // parseDouble throws on text that is not a number.
                    driverLatitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                    driverLongitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                }
            }

        }

    }

    private void removeStoreProduct(StoreProductSummary object, final int position) {
        showProgressIfIdle(getString(R.string.submitting_request), false);

        String payload = new Gson().toJson(object.getStoreItems());

        // Every backslash is removed from the JSON, including the ones Gson writes inside string
        // values for escapes, so the payload differs from what toJson produced.
        payload = payload.replace("\\", "");

        getRestClient().pickUpMultiOrder(payload, new ResultCallback<Object>() {
            @Override
            public void onResult(Object returnedData, boolean success, String message) {
                dismissProgress();

                if (success) {

                    if (storeProductSummaries != null && storeProductSummaries.size() > 0) {

                        // The position is captured when the request starts and used when the
                        // callback runs. It must still point at the same entry then, because the
                        // list is only checked for being non-empty.
                        storeProductSummaries.remove(position);

                        itemsAdapter.notifyDataSetChanged();

                        itemCountView.setText("Product Items: " + storeProductSummaries.size());

                        // Removing the last product toggles the sheet, hides the list and resets
                        // mapLoadState to its initial 0.
                        if (storeProductSummaries.size() == 0) {
                            toggleSheetState();

                            productListLayout.setVisibility(View.GONE);

                            mapLoadState = 0;
                        }
                    }

                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Requires company and currentOrder to be non-null, since both are read on the first lines.
     * The Field Services paths also need user and its role.
     */
    private void updateOrderButtons() {
        if (company.getIs_accepted() == 1) {
            // this user company has auto accepted orders, adjust the buttons accordingly
            if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                // show the delivery button
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", JourneyFragment.languageLabels));
                actionLayout.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
                courierLayout.setVisibility(View.GONE);
                printLayout.setVisibility(View.GONE);
                arriveLayout.setVisibility(View.GONE);
                isPickupMode = false;
            } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                // show the arrive button if the order hasn't arrived yet
                if (currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels));
                    isPickupMode = false;

                    barcodeLayout.setVisibility(View.GONE);
                    arriveLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    courierLayout.setVisibility(View.GONE);
                    printLayout.setVisibility(View.GONE);
                } else if (currentOrder.getIs_order_arrived() == 1) {
                    // arrived
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                        courierLayout.setVisibility(View.VISIBLE);
                        printLayout.setVisibility(View.VISIBLE);

                        if (currentOrder.getIs_redeliver() == 1) {
                            actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                        }

                        if (NetworkState.getInstance().isConnected()) {
                            // With signatures enabled the action button is hidden. Otherwise the
                            // button shows and signatureNoteText is hidden.
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                signatureNoteText.setVisibility(View.GONE);
                            }
                            actionLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                signatureNoteText.setVisibility(View.GONE);
                            }
                            actionLayout.setVisibility(View.VISIBLE);

                            // Offline, the layouts are restyled in addition to being shown.
                            applyButtonBackground(courierLayout);
                            applyButtonBackground(manualVerifyLayout);
                            applyButtonBackground(printLayout);
                            applySecondaryText(manualInfoText);
                        }
                    } else if (currentOrder.getIs_order_pickup() == 1) {

                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {

                            // Role id 10 gets a fixed label that is not translated, unlike the
                            // other labels.
                            if (user.getUser_role().getId() == 10) {
                                actionButton.setText("Task Complete");
                            } else {
                                if (currentOrder.getIs_redeliver() == 1) {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                                }
                            }
                        } else {
                            if (currentOrder.getIs_redeliver() == 1) {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                            }
                        }

                        isPickupMode = false;
                        barcodeLayout.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            courierLayout.setVisibility(View.VISIBLE);
                            printLayout.setVisibility(View.VISIBLE);

                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                signatureNoteText.setVisibility(View.GONE);
                            }
                            if (NetworkState.getInstance().isConnected()) {
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                actionLayout.setVisibility(View.VISIBLE);

                                applyButtonBackground(courierLayout);
                                applyButtonBackground(manualVerifyLayout);
                                applyButtonBackground(printLayout);
                                applySecondaryText(manualInfoText);
                            }
                        } else {
                            courierLayout.setVisibility(View.GONE);
                            printLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                        }
                        // Shown for picked-up orders whatever the company type.
                        arriveLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            // This Deliver label is a default. It is overwritten below by the type and role
            // checks.
            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
            actionLayout.setVisibility(View.VISIBLE);
            // skipOptionLayout is made visible only in this branch and never hidden here.
            skipOptionLayout.setVisibility(View.VISIBLE);
            isPickupMode = false;

            applyButtonBackground(courierLayout);

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    if (currentOrder.getIs_redeliver() == 1) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                    }
                }
            } else {
                if (currentOrder.getIs_redeliver() == 1) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels));
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                }
            }

            // With signatures enabled, the action button keeps whatever visibility it already had.
            if (company.getIs_signature_enabled() != 1) {
                actionButton.setVisibility(View.VISIBLE);
                signatureNoteText.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_edit() == 1) {
                editLayout.setVisibility(View.VISIBLE);
            } else {
                editLayout.setVisibility(View.GONE);
            }

            // Return items show only with the return permission and at least one order item.
            // getOrderItems must not be null.
            if (company.getPer_journey_plan_return() == 1) {
                //show the return items
                if (currentOrder.getOrderItems().size() == 0) {
                    detailsCard.setVisibility(View.GONE);
                } else {
                    detailsCard.setVisibility(View.VISIBLE);
                }
            } else {
                detailsCard.setVisibility(View.GONE);
            }
        }
    }

    private void refreshMap() {
        // Dismissed first so the progress goes away even when detached or before the map is ready.
        dismissProgress();
        if (getActivity() != null && googleMap != null) {
            updateDriverLocation();

            driverIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.rider_pickup_order_bike);

            // A driver marker is added only when both coordinates are positive. The camera moves
            // regardless, to 0,0 when no location has been read yet.
            if (driverLatitude > 0 && driverLongitude > 0) {
                Marker driverLocation = googleMap.addMarker(new MarkerOptions().
                        position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                        .title("Current Location")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(driverIcon)));
                // The tag marks this marker as the driver's. Readers of the tag must match this
                // exact string.
                driverLocation.setTag("Driver");
            }
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng
                    (driverLatitude, driverLongitude), 11));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses the passed map, not the field, and the same zoom 11 as refreshMap.
     */
    private void moveCamera(double lat, double lng, GoogleMap googleMap) {
        if (googleMap != null)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(lat, lng), 11));
    }

    private void payWithCard(String cardNumber, int cardExpiryMonth, int cardExpiryYear, String cardCVC, String accessCode) {

        Card card = new Card(cardNumber, cardExpiryMonth, cardExpiryYear, cardCVC);

        // The card is checked locally before any payment starts. An invalid card only shows a
        // toast.
        boolean validCard = card.isValid();
        if (validCard) {
            startPaystackPayment(card, accessCode);
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Your credit card information is invalid. Please try again with valid information", JourneyFragment.languageLabels), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * False when company is null. The loop checks every gateway even after a match, and each
     * gateway name must be non-null.
     */
    private boolean hasGateway(String gateway) {
        boolean hasGateway = false;
        if (company != null) {
            List<Gateway> myGateways = company.getGateway();
            for (int i = 0; i < myGateways.size(); i++) {
                if (myGateways.get(i).getGateway_name().equalsIgnoreCase(gateway)) {
                    hasGateway = true;
                }
            }
        }
        return hasGateway;
    }

    private void verifyBarcode() {

        // barcode with order content - verify then set the pickup fields
        if (NetworkState.getInstance().isConnected()) {
            // Nothing is sent, and no message is shown, when no orders were scanned.
            if (scanOrders.size() > 0) {

                showProgressIfIdle(getString(R.string.loading), false);
                ScanOrderDTO scanOrderDTOS = new ScanOrderDTO();
                scanOrderDTOS.setOrders(new Gson().toJson(scanOrders));
                getRestClient().scanTrackingCodes(scanOrderDTOS, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> returnedObject, boolean success, String message) {
                        dismissProgress();
                        if (success) {
                            // Only the first result is compared with the current order, by
                            // tracking number and ignoring case. Results for any other scanned
                            // orders are not looked at.
                            if (returnedObject.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                                if (returnedObject.get(0).getScan_state() != null) {
                                    // A verified barcode whose scan state has any other name shows
                                    // no message and changes nothing.
                                    if (returnedObject.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                        courierLayout.setVisibility(View.VISIBLE);
                                        applyButtonBackground(courierLayout);
                                        applyButtonBackground(manualVerifyLayout);
                                        applyButtonBackground(printLayout);
                                        applySecondaryText(manualInfoText);

                                        if (currentOrder != null) {
                                            // Id 5 is set together with the name AtCustomerSite.
                                            // The offline path below sets the same pair.
                                            currentOrder.getScan_state().setId(5L);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }
                                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                            // The progress shown here is for the status request
                                            // sent next, and only when online and attached.
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        // update the order type
                                        sendOrderStatus(currentOrder.getId(), 1);
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();

                        }
                    }
                });
            }

        } else {
            // update db
            if (currentOrder.getId() == -1) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                // The pickup position is stored as text from currentLocation, e.g. 51.5 becomes
                // "51.5".
                currentOrder.setPickup_latitude(currentLocation.getLatitude() + "");
                currentOrder.setPickup_longitude(currentLocation.getLongitude() + "");

                // String concatenation turns a null pickupAddress into the text "null".
                currentOrder.setPickup_address(pickupAddress + "");

                currentOrder.setIs_order_pickup(1);
                getSettingsData().saveOrder(currentOrder);

                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
                courierLayout.setVisibility(View.VISIBLE);
                applyButtonBackground(courierLayout);
                applyButtonBackground(manualVerifyLayout);
                applyButtonBackground(printLayout);
                applySecondaryText(manualInfoText);
            } else {
                if (scanOrders.size() > 0) {
                    if (scanOrders.get(0).getTracking_id() != null
                            && scanOrders.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                        currentOrder.getScan_state().setId(5L);
                        currentOrder.getScan_state().setName("AtCustomerSite");
                        currentOrder.setPickup_latitude(currentLocation.getLatitude() + "");
                        currentOrder.setPickup_longitude(currentLocation.getLongitude() + "");

                        currentOrder.setPickup_address(pickupAddress + "");

                        currentOrder.setIs_order_pickup(1);
                        getSettingsData().saveOrder(currentOrder);

                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        amountInput.setEnabled(false);
                        amountInput.setClickable(false);
                        courierLayout.setVisibility(View.VISIBLE);
                        applyButtonBackground(courierLayout);
                        applyButtonBackground(manualVerifyLayout);
                        applyButtonBackground(printLayout);
                        applySecondaryText(manualInfoText);

                    } else {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void submitReturn(ReturnOrder returnOrder, Order order) {
        NetworkState.getInstance().isConnected();

        getRestClient().returnOrder(returnOrder, new ResultCallback<Order>() {
            @Override
            public void onResult(Order returnedObject, boolean success, String message) {
                dismissProgress();
                // On failure the items are left untouched and the message is not shown.
                if (success) {
                    // Clears original_quantity and the edit flag on every item of the passed order
                    // and saves it locally.
                    for (int i = 0; i < order.getOrderItems().size(); i++) {
                        order.getOrderItems().get(i).setOriginal_quantity(0L);
                        order.getOrderItems().get(i).setEdit(false);

                        getSettingsData().saveOrder(order);
                    }

                }
            }
        });
    }

    /**
     * Returns the last gateway whose name matches, ignoring case. Otherwise it returns a new empty
     * Gateway, never null, so use hasGateway to test for presence.
     */
    private Gateway findGateway(String gateway) {
        Gateway myCurrentGateway = new Gateway();
        if (company != null) {
            List<Gateway> myGateways = company.getGateway();
            for (int i = 0; i < myGateways.size(); i++) {
                if (myGateways.get(i).getGateway_name().equalsIgnoreCase(gateway)) {
                    myCurrentGateway = myGateways.get(i);
                }
            }
        }
        return myCurrentGateway;
    }

    private void loadBarcodeImage() {
        ReceiptPrintTask receiptPrintTask = new ReceiptPrintTask();
        receiptPrintTask.execute(currentOrder.getTracking_bar_code());
    }

    private void showOrderSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);
        View closeButton = dialogView.findViewById(R.id.close_sheet_button);
        ((TextView) dialogView.findViewById(R.id.name)).setText(currentOrder.getCustomer().getName());

        ((TextView) dialogView.findViewById(R.id.address)).setText(currentOrder.getCustomer().getAddress());
        ((TextView) dialogView.findViewById(R.id.price)).setText(amount + "");
        // hook to the buttons
        dialogView.findViewById(R.id.pay_with_card_button).setOnClickListener(view -> onConfirmSheet(bottomSheetDialog, view));
        payWithGoogleButton = dialogView.findViewById(R.id.pay_with_google_button);

        // The Google pay button is wired to onCancelSheet and the card button to onConfirmSheet.
        payWithGoogleButton.setOnClickListener(view -> onCancelSheet(bottomSheetDialog, view));

        closeButton.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        bottomSheetDialog.setContentView(dialogView);
        // The behavior is taken from the content view's parent, which exists only after
        // setContentView.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        bottomSheetDialog.setOnShowListener(dialog -> setSheetPeekHeight(mBehavior, dialogView, dialog));
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
    }

    /**
     * True if any entry is late. An empty list gives false, and distanceTimes must not be null.
     */
    private boolean hasLateOrders() {
        boolean isLate = false;
        for (int i = 0; i < distanceTimes.size(); i++) {
            OrderDistanceTime myWidgetInfo = new OrderDistanceTime();
            myWidgetInfo = distanceTimes.get(i);
            if (myWidgetInfo.ismIsLate()) {
                isLate = true;
            }
        }
        return isLate;
    }

    private void printLogo() {
        PermissionHelper.printBitmap(logoBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                // The receipt is printed only after the logo has printed.
                printReceiptBitmap();
            }
        });
    }

    Bitmap receiptSignatureBitmap = null, orderReceiptBitmap = null;

    private void startCountdown(String time, String createdOrderTime) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(createdOrderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        // The time argument is minutes as a decimal string, cut to a whole number. For example,
        // created "01-05-2021 10:00:00" with time "30.7" gives a finish time of "01-05-2021
        // 10:30:00".
        cal.add(Calendar.MINUTE, (int) Double.parseDouble(time));
        String newTime = sdf.format(cal.getTime());

        // Any "-0020" in the formatted finish time is rewritten to "-2020" before it is stored on
        // the order.
        String time_changed = newTime.replace("-0020","-2020");
        currentOrder.setFinish_order_time(time_changed);

        String currentTime = sdf.format(Calendar.getInstance().getTime());
        String time_till_completion = formatDuration(currentTime, currentOrder.getFinish_order_time());

        // A remaining time of "00:00:00" starts no timer, so countDownTimer keeps its previous
        // value.
        if(!time_till_completion.equalsIgnoreCase("00:00:00"))
        {
            // Three fields are read as hours, minutes and seconds. Any other count is read as
            // days, hours, minutes and seconds. For example, "1:02:03:04" gives 86400000 + 7200000
            // + 180000 + 4000 = 93784000 ms.
            String[] splitTime = time_till_completion.split(":");
            int milliseconds = 0, days=0, hours = 0, minutes = 0, seconds = 0;

            if (splitTime.length == 3) {
                seconds = 1000 * Integer.parseInt(splitTime[2]);
                minutes = 1000 * 60 * Integer.parseInt(splitTime[1]);
                hours = 1000 * 3600 * Integer.parseInt(splitTime[0]);
            }
            else
            {
                seconds = 1000 * Integer.parseInt(splitTime[3]);
                minutes = 1000 * 60 * Integer.parseInt(splitTime[2]);
                hours = 1000 * 3600 * Integer.parseInt(splitTime[1]);
                days = (1000 * 3600 * 24) * Integer.parseInt(splitTime[0]);
            }
            milliseconds = seconds + minutes + hours + days;
            countDownTimer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long millisInFuture) {
                    // The remaining time is split into units for display. For example, 3725000 ms
                    // shows as "01 h, 02 m, 05 s". Days appear only when non-zero, and hours only
                    // when days are zero but hours are not.
                    final int seconds = (int) ((millisInFuture / 1000) % 60);
                    final int minutes = (int) ((millisInFuture / (1000 * 60)) % 60);
                    final int hours = (int) ((millisInFuture / (1000 * 60 * 60)) % 24);
                    final int days = (int) ((millisInFuture / (1000 * 60 * 60 * 24)) % 7);
                    String timeLeft = "";

                    String d = "d", h="h", m="m", s="s";

                    // When the language contains "Arabic", the unit letters are replaced by labels
                    // looked up in JourneyFragment.languageLabels.
                    if (language.contains("Arabic")) {
                        d = ReceiptUtil.translateLabelFromList("day", JourneyFragment.languageLabels);
                        h = ReceiptUtil.translateLabelFromList("hour", JourneyFragment.languageLabels);
                        m = ReceiptUtil.translateLabelFromList("minute", JourneyFragment.languageLabels);
                        s = ReceiptUtil.translateLabelFromList("second", JourneyFragment.languageLabels);
                    }

                    if (days != 0) {
                        timeLeft = String.format("%02d " + d + ", %02d " + h+ ", %02d " + m+ ", %02d " + s,
                                days,
                                hours,
                                minutes,
                                seconds);
                    } else if (hours != 0) {
                        timeLeft = String.format("%02d " + h+ ", %02d " + m+ ", %02d " + s ,
                                hours,
                                minutes,
                                seconds);
                    } else {
                        timeLeft = String.format("%02d " + m+ ", %02d " + s,
                                minutes,
                                seconds);
                    }

                    String finalTimeLeft = timeLeft;
                    // A tick can arrive after the fragment has left its activity. In that case the
                    // update is skipped rather than posted to a missing activity.
                    if (getActivity() == null) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownView.setText(ReceiptUtil.toAsciiIfArabic(finalTimeLeft, language));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00",language));
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB bitmap for use as a map marker icon.
     * Bitmap.createBitmap throws when the width or height is zero or negative, so the drawable
     * must report a positive intrinsic size.
     */
    private BitmapDescriptor drawableToDescriptor(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bm);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * Prints orderReceiptBitmap (the receipt) first. Only when that is done does it go on to
     * receiptSignatureBitmap (the signature), so the receipt always prints before the signature.
     */
    private void printReceiptBitmap() {
        PermissionHelper.printBitmap(orderReceiptBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printSignature();
            }
        });
    }

    private String getSignatureSvg(SignaturePad signaturePad) {
        // Returns an SVG only once the multi-order pad has been signed and laid out (width above
        // zero). Otherwise it returns an empty string.
        if (multiSigned) {
            if (signaturePad != null && signaturePad.getWidth() > 0)
                return signaturePad.getSignatureSvg();
        }
        return "";
    }

    private void printSignature() {
        PermissionHelper.printBitmap(receiptSignatureBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
            }
        });
    }

    /**
     * Only the company types "Courier", "Global Courier" and "eCommerce" go through the payee and
     * redelivery rules. Every other type, and a null company, uses the order's after-tax value as
     * is.
     */
    private String formatOrderTotal(Order order) {
        String orderTotal = "";
        double destChargesNew = 0.0;
        // Destination charges are read from the first order item only. They stay 0 when there are
        // no items, when the value is null, or when it is the literal text "null".
        if (!(order.getOrderItems().size() == 0) && (order.getOrderItems().get(0).getDestination_charges() != null) && !(order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null"))) {
            String destCharges = ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges());
            destChargesNew = Double.parseDouble(destCharges);
        }
        // If a NumberFormatException is thrown, the method returns whatever orderTotal held at
        // that point, which may be "". An is_redeliver value other than 0, 1 or 2 also leaves it
        // "".
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                try {
                    if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                        if (order.getIs_redeliver() == 0) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                double amnt = 0;
                                if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null"))
                                    amnt = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                                if (amnt > 0) {
                                    orderTotal = ReceiptUtil.formatDouble((updateTotals(order.getOrderItems(), amnt + "")));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0"));

                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                // The items total is converted to ASCII digits before parsing,
                                // then destination charges are added with two decimals. For
                                // example, "100.00" plus 5.5 gives "105.50".
                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);
                            } else if (order.getPayee().equalsIgnoreCase("R")) {

                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    orderTotal = ReceiptUtil.formatDouble((updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destChargesNew)));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            }
                        } else if (order.getIs_redeliver() == 1) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                orderTotal = "0";
                            }
                        } else if (order.getIs_redeliver() == 2) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                // For redelivery type 2, the cash-on-delivery text is returned
                                // with only commas replaced. No item total or destination charges
                                // are added.
                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()))
                                    orderTotal = order.getTo_be_received_cod().replace(",", ".");
                                else
                                    orderTotal = "0";

                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destChargesNew));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            }
                        }
                    } else {
                        if (order.getIs_redeliver() == 0) {
                            orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0"));
                            orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);
                            orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                        } else if (order.getIs_redeliver() == 1) {

                            orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                            orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                            orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()))
                                orderTotal = order.getTo_be_received_cod().replace(",", ".");
                            else
                                orderTotal = "0";
                        }
                    }
                } catch (NumberFormatException nfe) {
                    nfe.getLocalizedMessage();
                }
            } else {
                orderTotal = order.getAfterTax() + "";
            }
        return orderTotal;
    }

    private void requestCallPermission() {
        // The request carries CallUtils.REQUEST_CALL_PHONE, so the permission result can be
        // matched by that code.
        final String permission = Manifest.permission.CALL_PHONE;
        PermissionRequest permissionRequest = new PermissionRequest.Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, permission)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    /**
     * Linear search that returns the first customer whose order id matches, or null when none
     * does.
     */
    private Customer findCustomerByOrderId(int id) {
        for (int i = 0; i < customers.size(); i++) {
            if (id == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Saved as JPEG at quality 90. The file name is the current time in milliseconds, so two
        // saves in the same millisecond would write to the same file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Mile");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // The scan lets media apps see the new image. The method returns the absolute path, or
            // an empty string if an IOException occurs.
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("ImagePath", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRemoveStoreProduct(StoreProductSummary storeProductSummary, int position) {
        removeStoreProduct(storeProductSummary, position);

    }

    @Override
    public void onOrderSelected(Order updatedOrder, int code) {
        // Code 1001 only changes locationState. In that case the order list and the views are left
        // untouched.
        if (code == 1001) {
            locationState = 2;
            Log.d("OrderUpdate", "------------------------: Update ");
        } else if (updatedOrder != null && routeOrders.size() > 0) {
            // The updated order replaces the old one at the same index, so the route keeps its
            // sequence.
            int pos = indexOfOrder(updatedOrder);
            routeOrders.remove(pos);
            routeOrders.add(pos, updatedOrder);

            currentOrder = updatedOrder;
            boolean isPallet = false;
            if (updatedOrder.getIspickup() == 1)
                isPallet = true;
            currentOrder.setEdited(false);

            itemAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isPallet, company, 3, getSettingsData().getProducts(), JourneyFragment.languageLabels);
            itemsRecycler2.setAdapter(itemAdapter);

            String paymentName;

            // The label falls back to the customer category name, and then to an empty string,
            // when the payment term has no name.
            if (currentOrder.getPayment_term().getPayment_name() != null)
                paymentName = currentOrder.getPayment_term().getPayment_name();
            else
                paymentName = currentOrder.getCustomer().getCustomerCategory() != null ? currentOrder.getCustomer().getCustomerCategory().getName() : "";

            String total = "";
            if (currentOrder.getTo_be_received_cod()!=null) {
                total = ReceiptUtil.formatDouble((updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."))));
            } else
                total = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
            paymentNameView.setText(ReceiptUtil.translateLabelFromList(paymentName, JourneyFragment.languageLabels) + "\n" + company.getCompany_currency()
                    .getCurrencyCode() + " " + ReceiptUtil.toAsciiIfArabic(total +"",language));

            amountDue = ReceiptUtil.toAsciiDigits(total);
            // An empty total yields an amount of 0. Otherwise the ASCII-digit form of the total is
            // parsed.
            if (TextUtils.isEmpty(amountDue)) {
                amount = 0;
            } else {
                amount = Double.valueOf(amountDue);
            }
            amountInput.setText(""+ReceiptUtil.toAsciiIfArabic(amount +"", language));

            if (itemAdapter != null) {
                // The items section is hidden when the updated order has no items.
                if (currentOrder.getOrderItems().size() > 0) {
                    itemsContainer.setVisibility(View.VISIBLE);
                } else {
                    itemsContainer.setVisibility(View.GONE);
                }
                itemAdapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Reached when updatedOrder is null or routeOrders is empty.
            locationState = 0;
        }
    }

    public void requestAccessCode(final String cardNumber, final int expiryMonth, final int expiryYear, final String cvv) {
        // The progress indicator is posted to the UI thread so this method can be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getRestClient().getPayStackAccessCode(currentOrder.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String errMessage) {
                if (success && result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String accessCode = jsonObject.getString("access_code");
                        // remove all spaces from the card number
                        String cardDigits = cardNumber.replace(" ", "").trim();
                        payWithCard(cardDigits, expiryMonth, expiryYear, cvv, accessCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The progress indicator is dismissed and the error shown only when no result
                    // came back. A non-null result with success false does neither.
                    if (result == null) {
                        dismissProgress();
                        Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onReceivedPaymentChanged(long orderId, String receivedAmount) {
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                // Only the first order with a matching id receives the payment.
                if (order.getId() == orderId) {
                    order.setReceivedPayment(Double.parseDouble(receivedAmount));
                    break;
                }
            }
            double totalPayment = 0.0D;
            // The total is summed again over every selected order, so it reflects all payments
            // received so far and not only this one.
            for (int i=0; i<selectedOrders.size(); i++) {
                totalPayment += selectedOrders.get(i).getReceivedPayment();
            }
            subTotal.setText(ReceiptUtil.toAsciiIfArabic(totalPayment + "", language));
        }
    }

/**
 * Journey plan screen. It shows the route map, the store and order bottom sheets, and the
 * delivery, payment and signature controls, and it receives the map, order, dialog and payment
 * callbacks itself.
 */

    private TextView restTitleText;
    private TextView pictureExpandableText;
    private TextView destinationCurrencyText;
    private TextView subTotalVatCurrencyText;
    private TextView subTotalCurrencyText;
    private TextView noteTitleText;
    private TextView printInvoiceText;
    private TextView printInvoiceNoteText;
    private LinearLayout billedAmountLayout;
    private LinearLayout orderInfoLayout;
    private LinearLayout manualEntryLayout;
    private LinearLayout subTotalLayout;
    private TextView yesLabel;
    private TextView tokenText;
    private LinearLayout eldenoPayment;
    private LinearLayout sortFieldLayout;
    private TextView barCodeText;
    private LinearLayout notesExpandableLayout;
    private GatewaySpinnerAdapter gatewayAdapter;
    private boolean isLoading = false;

    private CardView signatureOptionCard, clearSignatureCard2, proceedButtonCard, receivedAmountCard, newInfoCard, currencyCard;
    private CardView removalNumberCard;
    private List<Order> orderQueue;

    /**
     * Builds the whole screen. The order matters: the company is loaded before the logo and the
     * payment setup, and the gateways are loaded before their spinner adapter.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        getActivity().setTitle(getString(R.string.title_journey_plan));
        setHasOptionsMenu(true);
        setupLocationTracking();
        loadCompany();
        initPayPalConfig();
        // Reset tracking variables
        currentIndex = 0;
        ReceiptUtil.sortType = 0;
        // Clear stores lists

        stores = new ArrayList<>();
        storeProductSummaries = new ArrayList<>();
        // Reset loading flag
        isLoading = false;
        // Registers this fragment with the main activity so the activity can pass events to it.
        getMainActivity().setBackPressHandler(this);
        // Initialize MapView
        mapView = root.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand. onCreate must get the saved state before
        // any other map call, and onResume further down makes the map draw.
        mapView.onCreate(savedInstanceState);
        vehicleTypes = new ArrayList<>();
        vehicleTypes = getSettingsData().getVehicleTypes();
        logoImage = root.findViewById(R.id.logo_company);
        // The logo is loaded only when a company with a logo URL is present. Otherwise the
        // layout's image stays.
        if (company != null && company.getLogoUrl() != null) {
            // load logo image
            ImageLoader.load(company.getLogoUrl(), 2131230863, logoImage);
        }
        // set click listeners to button views

        for (int index = 0; index < sortButtons.length; index++) {
            // sortButtonIds must hold at least seven ids, in the same order as sortButtons. A
            // missing view makes the following calls throw.
            sortButtons[index] = root.findViewById(sortButtonIds[index]);
            // set transparent background
            sortButtons[index].setBackgroundColor(Color.TRANSPARENT);
            // Each label is replaced by its translation from the loaded language labels, using the
            // layout text as the lookup key.
            sortButtons[index].setText(ReceiptUtil.translateLabelFromList(sortButtons[index].getText().toString(), JourneyFragment.languageLabels));
            sortButtons[index].setTextColor(getResources().getColor(R.color.white));
            sortButtons[index].setOnClickListener(this);
        }

        // The second tab is active by default.
        activeTabButton = sortButtons[1];

        // Styling the buttons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            styleTabButtons(activeTabButton, sortButtons[1]);
        }

        // The map load state returns to its initial value before stores are loaded again.
        mapLoadState = 0;
        loadStores();

        skipReasons = new ArrayList<>();
        distanceTimes = new ArrayList<>();
        deliveryOrders = new ArrayList<Order>();
        selectedOrders = new ArrayList<>();
        // instantiate multiple order completion
        completionView = root.findViewById(R.id.multiple_order_layout);
        completionView.setVisibility(View.GONE);
        // instantiate skip reason spinner
        skipReasonSpinner = root.findViewById(R.id.sp_skip_spinner);
        // load skip reasons
        skipReasons = getSettingsData().getSkipReasons();
        // Runs after the settings list is loaded, so the default entry sits alongside the
        // configured reasons.
        addDefaultSkipReason();
        groupKeys = new ArrayList<String>();
        scanOrders = new ArrayList<ScanOrder>();
        productDetails = new ArrayList<ProductDetail>();
        orderQueue = new ArrayList<Order>();
        orderStates = new ArrayList<OrderStates>();
        orderStates = getSettingsData().getOrderStates();
        mainScroll = root.findViewById(R.id.sv_main);
        // Views the order sheet reads under these names: the one bound under another name, or one of its own.
        storeNameView = root.findViewById(R.id.txt_store_name);
        skipCard = root.findViewById(R.id.cvSkipReason);
        skipLayout = root.findViewById(R.id.cvSkipOption);
        signatureCard = root.findViewById(R.id.cvSignatureExpandable);
        actionButtonCard = root.findViewById(R.id.cvButtonProceed);
        creditCardOption = root.findViewById(R.id.cvSectionTwo);
        chargeCard = root.findViewById(R.id.cvCardRegistered);
        payTabBackground = root.findViewById(R.id.cvTabsInner);
        notesToggleLayout = root.findViewById(R.id.cvNotesExpandable);
        returnScanCard = root.findViewById(R.id.cvReturnRemoval);
        totalsLayout = root.findViewById(R.id.llSubTotal);
        paymentDetailsLayout = root.findViewById(R.id.ll_CCard);
        trackingText = root.findViewById(R.id.txt_bar_code);
        pictureText = root.findViewById(R.id.txt_picture_expandable);
        currencyText1 = root.findViewById(R.id.sub_total_currency);
        currencyText2 = root.findViewById(R.id.sub_total_vat_currency);
        currencyText3 = root.findViewById(R.id.des_currency);
        currencyText4 = root.findViewById(R.id.cod_currency);
        verifyLayout = root.findViewById(R.id.verify_layout);
        returnLayout = root.findViewById(R.id.return_layout);
        courierToolsLayout = root.findViewById(R.id.courier_tools_layout);
        detailsCard = root.findViewById(R.id.details_card);
        paymentSectionLayout = root.findViewById(R.id.payment_section_layout);
        paymentCard = root.findViewById(R.id.payment_card);
        pickupCard = root.findViewById(R.id.pickup_card);
        scanStateText = root.findViewById(R.id.scan_state_text);
        currencyLabel = root.findViewById(R.id.currency_label);
        styledCard1 = root.findViewById(R.id.styled_card_1);
        styledCard2 = root.findViewById(R.id.styled_card_2);
        styledCard3 = root.findViewById(R.id.styled_card_3);
        styledCard4 = root.findViewById(R.id.styled_card_4);
        styledCard5 = root.findViewById(R.id.styled_card_5);
        styledCard6 = root.findViewById(R.id.styled_card_6);
        styledLabel1 = root.findViewById(R.id.styled_label_1);
        styledLabel2 = root.findViewById(R.id.styled_label_2);
        styledLabel3 = root.findViewById(R.id.styled_label_3);
        styledLabel4 = root.findViewById(R.id.styled_label_4);
        styledLabel5 = root.findViewById(R.id.styled_label_5);
        styledLabel6 = root.findViewById(R.id.styled_label_6);
        styledLabel7 = root.findViewById(R.id.styled_label_7);
        styledLabel8 = root.findViewById(R.id.styled_label_8);
        styledLabel9 = root.findViewById(R.id.styled_label_9);
        styledLabel10 = root.findViewById(R.id.styled_label1_0);
        styledLabel11 = root.findViewById(R.id.styled_label1_1);
        styledLabel12 = root.findViewById(R.id.styled_label1_2);
        styledLabel13 = root.findViewById(R.id.styled_label1_3);
        styledLabel14 = root.findViewById(R.id.styled_label1_4);
        styledLabel15 = root.findViewById(R.id.styled_label1_5);
        styledLabel16 = root.findViewById(R.id.styled_label1_6);
        styledLabel17 = root.findViewById(R.id.styled_label1_7);
        styledValue1 = root.findViewById(R.id.styled_value_1);
        styledValue2 = root.findViewById(R.id.styled_value_2);
        styledValue3 = root.findViewById(R.id.styled_value_3);
        styledValue4 = root.findViewById(R.id.styled_value_4);
        styledValue5 = root.findViewById(R.id.styled_value_5);
        user = PreferenceStore.getObject("user_pref", User.class);
        currentIndex3 = 0;
        // routeOrders is static and must already be filled before this view is built, or size()
        // throws. The count is read only once here, so later changes to that list do not update
        // itemCount2.
        itemCount2 = routeOrders.size();
        // Starts with an action pending until the flow clears it.
        actionPending = true;
        currentLatLng = new LatLng();
        productListLayout = root.findViewById(R.id.store_bottom_sheet);
        productListLayout.setOnClickListener(this);
        productListLayout.setVisibility(View.GONE);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout that has a bottom sheet behavior. Both sheets start GONE and are only
        // shown later.
        bottomSheet2 = BottomSheetBehavior.from(productListLayout);
        detailsLayout2 = (LinearLayout) root.findViewById(R.id.bottom_sheet);
        detailsLayout2.setOnClickListener(this);
        detailsLayout2.setVisibility(View.GONE);
        ordersListLayout = (LinearLayout) root.findViewById(R.id.orders_list);
        arriveLayout = (LinearLayout) root.findViewById(R.id.ll_timer_distance);
        bottomSheet = BottomSheetBehavior.from(detailsLayout2);
        fromText = (TextView) root.findViewById(R.id.txt_from);
        paymentNameView = (TextView) root.findViewById(R.id.txt_price);
        areaView = (TextView) root.findViewById(R.id.txt_item_one);
        phoneView = (TextView) root.findViewById(R.id.txt_item_two);
        addressTitleText = (TextView) root.findViewById(R.id.txt_title_address);
        addressText = (TextView) root.findViewById(R.id.txt_address);
        customerNameText = (TextView) root.findViewById(R.id.txt_customer_name);
        cardText = (TextView) root.findViewById(R.id.txt_card);
        cashText = (TextView) root.findViewById(R.id.txt_cash);
        chatIconText = (TextView) root.findViewById(R.id.txt_icon_chat);
        cashIcon = (ImageView) root.findViewById(R.id.image_cash);
        cardImage = (ImageView) root.findViewById(R.id.image_card);
        payPalLabel = (TextView) root.findViewById(R.id.txt_paypal);
        payTabLabel = (TextView) root.findViewById(R.id.txt_eldeno);
        restTitleText = (TextView) root.findViewById(R.id.txt_title_rest);
        companyTitleView = (TextView) root.findViewById(R.id.txt_rest);
        companyAddressView = (TextView) root.findViewById(R.id.txt_rest_address);
        orderNumberText = (TextView) root.findViewById(R.id.txt_order_number);
        actionButton = (Button) root.findViewById(R.id.btn_proceed);
        countdownView = (TextView) root.findViewById(R.id.txt_timer);
        distanceView = (TextView) root.findViewById(R.id.txt_km);
        landlineView = (TextView) root.findViewById(R.id.txt_rest_mobile);
        notesContainer = (LinearLayout) root.findViewById(R.id.ll_note);
        noteTitleText = (TextView) root.findViewById(R.id.txt_title_note);
        noteText = (TextView) root.findViewById(R.id.txt_note);
        scanText = (TextView) root.findViewById(R.id.txt_scan);
        editLabel = (TextView) root.findViewById(R.id.txt_edit); // edit mode
        returnText = (TextView) root.findViewById(R.id.txt_return); // return mode
        callText = (TextView) root.findViewById(R.id.txt_rest_call);
        callButtonText = (TextView) root.findViewById(R.id.txt_customer_call);
        notifyText = (TextView) root.findViewById(R.id.txt_on_my_way);
        manualInfoText = (TextView) root.findViewById(R.id.txt_manual_info);
        verifyText = (TextView) root.findViewById(R.id.txt_verify);
        extraLayout = (LinearLayout) root.findViewById(R.id.ll_manual_deliver);
        manualVerifyLayout = (LinearLayout) root.findViewById(R.id.cvMVerify);
        // hide pickup layout
        pickupLayout = (LinearLayout) root.findViewById(R.id.ll_pickup);
        pickupLayout.setVisibility(View.GONE);
        pickupText = (TextView) root.findViewById(R.id.txt_pickup);
        gatewayLayout = (LinearLayout) root.findViewById(R.id.ll_token);
        currencyLayout = (LinearLayout) root.findViewById(R.id.ll_currency);
        barcodeLayout = (LinearLayout) root.findViewById(R.id.ll_barcode);
        barcodeImage = (ImageView) root.findViewById(R.id.img_bar_code);
        barCodeText = (TextView) root.findViewById(R.id.txt_bar_code);
        printText = (TextView) root.findViewById(R.id.txt_print);
        tokenText = (TextView) root.findViewById(R.id.txt_token);
        yesLabel = (TextView) root.findViewById(R.id.txt_yes);
        itemsTotalView = (TextView) root.findViewById(R.id.suttotal);
        balanceText = (TextView) root.findViewById(R.id.suttotalTxt);
        subTotalCurrencyText = (TextView) root.findViewById(R.id.sub_total_currency);
        codCurrencyText = (TextView) root.findViewById(R.id.cod_currency);
        subTotalVatCurrencyText = (TextView) root.findViewById(R.id.sub_total_vat_currency);
        destinationAmountText = (TextView) root.findViewById(R.id.des_amount);
        destinationCurrencyText = (TextView) root.findViewById(R.id.des_currency);
        codAmountText = (TextView) root.findViewById(R.id.cod_amount);
        codLayout = (LinearLayout) root.findViewById(R.id.ll_cod);
        destinationChargeLayout = (LinearLayout) root.findViewById(R.id.ll_destination_charg);
        billedAmountLayout = (LinearLayout) root.findViewById(R.id.ll_billed_amount);
        subTotalLayout = (LinearLayout) root.findViewById(R.id.llSubTotal);
        orderItemsLayout = (LinearLayout) root.findViewById(R.id.order_item_list);
        signatureNoteText = (TextView) root.findViewById(R.id.txt_signature_note);
        signatureOptionCard = (CardView) root.findViewById(R.id.cvSignatureExpandable);
        signaturePad = root.findViewById(R.id.signature_pad);
        // signed is static and tracks whether the pad holds ink. It is true from the
        // first stroke, and clearing resets it to false.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // event trigger on starting to sign
                signed = true;
            }

            @Override
            public void onSigned() {
                signed = true;
                // hide the signature note and show the proceed button
                signatureNoteText.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the proceed button's visibility change has been
                // laid out. Otherwise the scroll would stop short of the new button.
                mainScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });
        clearSignatureCard2 = (CardView) root.findViewById(R.id.cvClearSignature);
        proceedButtonCard = (CardView) root.findViewById(R.id.cvButtonProceed);
        receivedAmountCard = (CardView) root.findViewById(R.id.cvReceivedAmount);
        cardAmountCard = (CardView) root.findViewById(R.id.cvCardAmount);
        returnModeLayout = (LinearLayout) root.findViewById(R.id.cvReturnMode);
        courierLayout = (LinearLayout) root.findViewById(R.id.cvScan);
        redeemLayout = (LinearLayout) root.findViewById(R.id.cvRedeem);
        printLayout = (LinearLayout) root.findViewById(R.id.cvPrint);
        skipReasonCard = (CardView) root.findViewById(R.id.cvSkipReason);
        skipOptionLayout = (LinearLayout) root.findViewById(R.id.cvSkipOption);
        newInfoCard = (CardView) root.findViewById(R.id.cvNewInfo);
        currencyCard = (CardView) root.findViewById(R.id.cvCurrency);
        infoCard = (CardView) root.findViewById(R.id.cvNotes);
        notesExpandableLayout = (LinearLayout) root.findViewById(R.id.cvNotesExpandable);
        cashOptionCard = (CardView) root.findViewById(R.id.cvSectionOne);
        creditOptionCard = (CardView) root.findViewById(R.id.cvSectionTwo);
        removalNumberInput = (EditText) root.findViewById(R.id.ed_number);
        meterScanCard = (CardView) root.findViewById(R.id.cvMeterScan);
        returnRemovalCard = (CardView) root.findViewById(R.id.cvReturnRemoval);
        removalNumberCard = (CardView) root.findViewById(R.id.cvRemovalNumber);
        actionsLayout = (LinearLayout) root.findViewById(R.id.ll_final_buttons);
        invoiceCard = (CardView) root.findViewById(R.id.cvPrintInvoice);
        // These print and cancel cards share this fragment's onClick.
        invoiceCard.setOnClickListener(this);
        deliveryNoteCard = (CardView) root.findViewById(R.id.cvPrintDeliveryNote);
        deliveryNoteCard.setOnClickListener(this);
        cancelCard = (CardView) root.findViewById(R.id.cvCancel);
        cancelCard.setOnClickListener(this);
        printInvoiceText = (TextView) root.findViewById(R.id.txt_print_invoice);
        printInvoiceNoteText = (TextView) root.findViewById(R.id.txt_print_invoice_note);
        closeText = (TextView) root.findViewById(R.id.txt_close);
        cardRegisteredCard = (CardView) root.findViewById(R.id.cvCardRegistered);
        cardInnerCard = (CardView) root.findViewById(R.id.cvCardInner);
        cashCard = (CardView) root.findViewById(R.id.cvCash);
        cashBackground = (CardView) root.findViewById(R.id.cvCashInner);
        payTabOption = (CardView) root.findViewById(R.id.cvEldeno);
        noteCard = (CardView) root.findViewById(R.id.cvTabsInner);
        payPalOption = (CardView) root.findViewById(R.id.cvPaypal);
        payPalBackground = (CardView) root.findViewById(R.id.cvPalInner);
        chatLayout = (LinearLayout) root.findViewById(R.id.cvChat);
        chatCard = (CardView) root.findViewById(R.id.cvWhatApp);
        noteField = (EditText) root.findViewById(R.id.et_notes);
        amountInput = (EditText) root.findViewById(R.id.et_received_amount);
        amountField = (EditText) root.findViewById(R.id.et_card_amount);
        signatureExpandableText = (TextView) root.findViewById(R.id.txt_signature_expandable);
        orderExpandText = (TextView) root.findViewById(R.id.txt_order_expandable);
        clearSignatureButton = (Button) root.findViewById(R.id.btnClearSignature);
        pictureExpandableText = (TextView) root.findViewById(R.id.txt_picture_expandable);
        pictureCard = (CardView) root.findViewById(R.id.cvPictureExpandable);
        imagePreviewLayout = (LinearLayout) root.findViewById(R.id.ll_picture_container);
        parcelImage2 = (ImageView) root.findViewById(R.id.parcel_image);
        cameraCard = (CardView) root.findViewById(R.id.cvCamera);
        galleryCard = (CardView) root.findViewById(R.id.cvGallery);
        cameraText = (TextView) root.findViewById(R.id.txt_camera);
        galleryText = (TextView) root.findViewById(R.id.txt_gallery);
        callCustomerLayout = (LinearLayout) root.findViewById(R.id.cvCallCustomer);
        onMyWayLayout = (LinearLayout) root.findViewById(R.id.cvOnMyWay);
        callCompanyLayout = (LinearLayout) root.findViewById(R.id.cvCallRest);
        editLayout = (LinearLayout) root.findViewById(R.id.cvEditMode);
        itemsContainer = (LinearLayout) root.findViewById(R.id.cvOrderExpandable);
        logoImage = (ImageView) root.findViewById(R.id.company_logo);
        orderInfoLayout = (LinearLayout) root.findViewById(R.id.order_detail);
        signatureLayout = (LinearLayout) root.findViewById(R.id.ll_signature_pad_container);
        signatureLayout.setVisibility(View.GONE);
        actionLayout = (LinearLayout) root.findViewById(R.id.ll_deliver);
        actionLayout.setVisibility(View.GONE);
        removalNumberLayout = (TextInputLayout) root.findViewById(R.id.til_removal_number);
        manualEntryLayout = (LinearLayout) root.findViewById(R.id.ll_manual_entry);
        manualEntryLayout.setVisibility(View.GONE);
        cardOptionsLayout = (LinearLayout) root.findViewById(R.id.card_options);
        eldenoPayment = (LinearLayout) root.findViewById(R.id.ll_eldeno);
        cardLayout = (LinearLayout) root.findViewById(R.id.ll_CCard);
        sortFieldLayout = (LinearLayout) root.findViewById(R.id.sort_field_ll);
        gateways = new ArrayList<>();
        // Gateways must be loaded before the adapter is built, because the spinner is created with
        // this list. The company, read by loadCompany at the start, is also passed in and must be
        // loaded first.
        loadGateways();
        gatewayCard = root.findViewById(R.id.cvPayments);
        paymentSpinner = root.findViewById(R.id.sp_payment);
        gatewayAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
        paymentSpinner.setAdapter(gatewayAdapter);
        paymentSpinner.setOnItemSelectedListener(gatewaySelectionListener);
        // Hide the payment card
        gatewayCard.setVisibility(View.GONE);
        if (company != null) {

            // Each SDK is set up only when the company lists that gateway by name. With no
            // company, neither is initialized.
            if (hasGateway("Square")) { // initialize square payment
                initPayments();
            }
            if (hasGateway("Paystack")) { // initialize paystack
                initPaystack();
            }

        }
        bindStoreViews(root);
        itemsRecycler2 = root.findViewById(R.id.co_order_list);
        itemsRecycler2.setHasFixedSize(true);
        itemsRecycler2.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsRecycler2.setNestedScrollingEnabled(false);
        ordersRecycler = root.findViewById(R.id.rv_orders_list);
        ordersRecycler.setHasFixedSize(true);
        ordersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ordersRecycler.setNestedScrollingEnabled(false);
        // The adapter shows the static openOrders list as a horizontal strip. Callbacks from it
        // come back to this fragment.
        adapter = new OrderListAdapter(openOrders, this, getActivity(), company, getMainActivity(), JourneyFragment.languageLabels);
        ordersRecycler.setAdapter(adapter);
        // disable the received amount field for courier and eCommerce companies
        if (
                !NetworkState.getInstance().isConnected()) {
            if (company != null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    amountInput.setClickable(false);
                    amountInput.setEnabled(false);
                }
            }
        }
        // The stored user must exist, because getConfigs is called on it without a null check.
        driverUser = PreferenceStore.getObject("user_pref", User.class);
        moduleConfigs = driverUser.getConfigs();
        AppState.active = true;

        connectDevice();
        bindSheetViews();

        // Navigation button
        navigationText = (TextView) root.findViewById(R.id.txt_navigation);
        navigationCard = (CardView) root.findViewById(R.id.cvNavigation);
        navigationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In help mode the tap shows a hint and does not navigate.
                if (prefs.isHelpStatus(getActivity())) {
                    // shows hint dialog
                    getMainActivity().showTooltip(navigationCard,
                            ReceiptUtil.translateHint("Navigation", JourneyFragment.languageLabels));
                } else if (isGoogleMapsInstalled() && currentOrder2 != null) {
                    // open google maps
                    getDistanceToOrder(currentOrder2);
                    // Maps opens only when both endpoints are known. If either is missing after
                    // the distance calculation, the tap does nothing.
                    if (originLocation != null && destinationLocation != null) {
                        // For example, origin 25.2048, 55.2708 and destination 25.1972, 55.2744
                        // give saddr=25.2048,55.2708&daddr=25.1972,55.2744.
                        String urlAddress = "http://maps.google.com/maps?saddr="
                                + originLocation.getLatitude() + "," + originLocation.getLongitude()
                                + "&daddr=" + destinationLocation.getLatitude() + "," + destinationLocation.getLongitude();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(urlAddress));
                        startActivity(intent);
                    }
                } else {
                    // This message also appears when Maps is installed but no current order is
                    // selected.
                    Toast.makeText(getActivity(), "Please install Google Map Application from Google Play store.", Toast.LENGTH_LONG).show();
                }
            }
        });
        showPendingAlert();
        // initialize map view
        mapView.onResume();
        // Initialization failure is only logged, so the screen still opens without map services.
        // The map may then stay blank.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied after the sort buttons are set up, so it styles the finished row.
        applyButtonBackground(sortFieldLayout);
    }

    /**
     * These lists are static, so they are shared by every instance of this fragment.
     */
    private static List<Order> allOrders;
    private static int currentStep = 0;
    /**
     * These are static views shared across instances, and updateTotals writes to them.
     */
    public static TextView itemsTotalView, balanceText;
    /**
     * The value 1 switches order clicks to selection mode. The value 0 lets updateTotals write the
     * labels.
     */
    public static int currentIndex = 0;

    @Override
    public void onAddressResolved2(String address) {
        pickupAddress = address;
    }
    @Override
    public void onSquareToken(String token) {
        processCardPayment(token, "Square");
    }

    public void processCardPayment(String token, String gatewayName) {
        // The progress call is posted to the UI thread, so this method can be entered from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getRestClient().payOrderOnline(currentOrder.getId(), token, gatewayName, new ResultCallback<Object>() {
            @Override
            public void onResult(Object jsonObject, boolean success, String message) {

                if (success && jsonObject != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                        // The charge response is expected to look like
                        // {"result":{"transaction_id":...}}. A missing key throws JSONException,
                        // and then the order is not completed.
                        JSONObject obj = jsonObject1.getJSONObject("result");
                        // This is stored before completeOrder runs, so the charge's transaction id
                        // is already set when the order is completed.
                        transactionId = obj.getString("transaction_id");
                        completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if(jsonObject==null){
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onOrderClick(Order order, int position, int status) {

        // When currentIndex is 1, a click toggles the order's selection instead of opening it. If
        // the company has accepted, toggling needs both the accepted flag and the arrived flag to
        // be 1.
        if (currentIndex != 1) {
            this.currentOrder2 = order;
            navigationCard.setVisibility(View.VISIBLE);

            selectedPosition = position;
            showOrder(order);
            // A route is drawn only when route drawing is not configured as 1. While help mode is
            // on, a tooltip replaces the route.
            if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(manualVerifyLayout, ReceiptUtil.translateHint("Verify", JourneyFragment.languageLabels));
                } else {
                    drawOrderRoute(currentOrder2);
                }
            }
        }
        else if (company != null && company.getIs_accepted() == 1) {
            if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                toggleOrderSelection(order);
            } else if (order.getIs_accepted_fullfilment_order() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please accept order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            } else if (order.getIs_order_arrived() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please arrive order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            } else if (order.getIs_order_pickup() == 0) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please pickup order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }
        } else {
            toggleOrderSelection(order);
        }
    }

    /**
     * The labels include the tip but not GST, while the returned value is after-tax plus GST
     * without the tip. For example, final prices 10 and 20, after-tax 9 and 18, gstText "2.5" and
     * tip 3 show formatDouble(33) and formatDouble(30) and return 29.5.
     */
    public double updateTotals(List<OrderItem> items, String gstText, double tipValue) {
        double discountTotal = 0.0;
        double originalTotal = 0.0;
        double grandTotal = 0.0;

        try {
            for (int i = 0; i < items.size(); i++) {
                originalTotal += items.get(i).getFinalPrice();
                discountTotal += items.get(i).getAfterTax();
            }

            // A null or empty gstText counts as 0. Unparsable text is caught below; in that case
            // the labels are not updated and 0.0 is returned, because grandTotal is assigned only
            // after the parse.
            double gst = 0.0;
            if (gstText != null && !gstText.isEmpty()) {
                gst = Double.parseDouble(gstText);
            }

            grandTotal = discountTotal + gst;

            // The static total labels are written only while currentIndex is 0.
            if (currentIndex == 0) {
                itemsTotalView.setText("" + ReceiptUtil.formatDouble(originalTotal + tipValue));
                balanceText.setText("" + ReceiptUtil.formatDouble(discountTotal + tipValue));
            }

        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return grandTotal;
    }

    public void showAlarmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_order_dialog, null);
        builder.setView(dialogView);

        TextView titleText = dialogView.findViewById(R.id.text_title);
        TextView dialogText = dialogView.findViewById(R.id.text_dialog);
        dialogText.setText(message);

        Button okButton = dialogView.findViewById(R.id.btn_dialog);

        AlertDialog alertDialog = builder.create();

        okButton.setOnClickListener(v -> {
            // Cancelling here is what stops the looping vibration. The dialog cannot be cancelled
            // by back or outside taps, so in this code OK is the only way to stop it.
            vibrator.cancel();
            alertDialog.dismiss();
        });

        alertDialog.show();

        Uri soundUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.android);
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), soundUri);
        ringtone.play();

        // The array alternates off and on durations in milliseconds, starting with a 60 ms wait.
        // Repeat index 1 means that after the first 2160 ms pass the pattern loops from 120 ms on,
        // a 2100 ms cycle, and never ends by itself. Passing -1 would vibrate only once.
        long[] pattern = {60, 120, 180, 240, 300, 360, 420, 480};
        int repeatIndex = 1;
        vibrator.vibrate(pattern, repeatIndex);
    }

    public void openGalleryPicker() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageIntent, galleryRequestCode);
    }

    /**
     * Any exception returns null, so callers must handle a missing bitmap. The font asset is
     * loaded again on every call.
     */
    public Bitmap createMarkerBitmap(String labelText) {
        Bitmap resultBitmap = null;
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View markerView = inflater.inflate(R.layout.custom_marker, null);

            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");
            TextView textView = markerView.findViewById(R.id.name);
            textView.setText(labelText);
            textView.setTypeface(typeface);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT);
            markerView.setLayoutParams(layoutParams);

            markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
            markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            markerView.buildDrawingCache();

            Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            markerView.draw(canvas);

            resultBitmap = bitmap;
        } catch (Exception e) {
            e.getMessage();
        }
        return resultBitmap;
    }

    public boolean isGoogleMapsInstalled() {
        try {
            // A missing package raises NameNotFoundException, which is reported as false.
            getActivity().getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * currentStep mirrors the sheet: 1 when expanded, 0 otherwise. Any non-expanded state, not
     * only collapsed, leads to expanding.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            currentStep = 1;
        } else {
            currentStep = 0;
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void loadMapWithStyle() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                JourneyPlanFragment.this.googleMap = googleMap;
                JourneyPlanFragment.this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
                JourneyPlanFragment.this.googleMap.setOnMarkerClickListener(JourneyPlanFragment.this);
                if (NetworkState.getInstance().isConnected()) {
                    // On the first load, stores are fetched only when an action is pending. Later
                    // loads refresh the selected order and redraw. Offline, the map is redrawn
                    // only once a current position is known.
                    if (mapLoadState == 0) {
                        if (actionPending) loadStores();
                    } else {
                        refreshSelectedOrder();
                        updateMapForOrders();
                    }
                } else {
                    if (currentLatLng != null) {
                        refreshMap();
                    }
                }
            }
        });
    }

    public void loadMapForRoute() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                JourneyPlanFragment.this.googleMap = googleMap;
                JourneyPlanFragment.this.googleMap.setOnMarkerClickListener(JourneyPlanFragment.this);

                if (currentLatLng != null) {
                    showStoreMarkers();
                }
            }
        });
    }

    /**
     * With no route orders the map is cleared and only the vehicle or a plain map is drawn. The
     * toast appears only when open orders are also empty and the preference is set.
     */
    public void refreshMarkers() {
        if (routeOrders.size() <= 0) {
            dismissProgress();
            googleMap.clear();

            if (NetworkState.getInstance().isConnected()) loadVehicleImage();
            else refreshMap();

            if (openOrders.size() <= 0 && prefs.isJpSettings(getActivity())) {
                String message = ReceiptUtil.translateLabelFromList("No open orders available for Manifest", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (actionPending) {
                configureMap(googleMap);
                actionPending = false;
            }
            refreshSelectedOrder();
            if (NetworkState.getInstance().isConnected() && routeOrders.size() > 0) {
                // markerIndex restarts at 0 before the segments are rebuilt.
                markerIndex = 0;
                // The bundled bike icon is the default. It is replaced asynchronously when the
                // vehicle image is a URL. The vehicle comes from the first route order's truck,
                // otherwise from the first entry of vehicleTypes.
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                if (routeOrders.get(0).getDeliverBy() != null && routeOrders.get(0).getDeliverBy().getTruck() != null) {
                    VehicleType vehicleType = routeOrders.get(0).getDeliverBy().getTruck().getVehicleType();
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        new PickupMarkerTask().execute(vehicleType.getImage());
                    } else {
                        buildRouteSegments();
                    }
                } else if (vehicleTypes.size() > 0) {
                    VehicleType vehicleType = vehicleTypes.get(0);
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        new PickupMarkerTask().execute(vehicleType.getImage());
                    } else {
                        buildRouteSegments();
                    }
                } else {
                    buildRouteSegments();
                }
            } else {
                dismissProgress();
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                loadVehicleImage();
            }
        }
    }

    @Override
    public void onActionResult(boolean success, String message) {
        allOrders = getSettingsData().getOrders();
        partitionOrders();
        if (getActivity() != null) {
            if (routeOrders.size() != 0) {
                if (customers != null) {
                    customers.clear();
                }

                customers.addAll(prefs.getOrderCustomers());
                // Display indexes are 1-based and restart for each list. Customers are matched by
                // order id narrowed to int.
                for (int index = 0; index < routeOrders.size(); index++) {
                    routeOrders.get(index).setIndexId(index + 1);
                    routeOrders.get(index).setCustomer(findCustomerByOrderId((int) routeOrders.get(index).getId()));
                }
                for (int index = 0; index < openOrders.size(); index++) {
                    openOrders.get(index).setIndexId(index + 1);
                    openOrders.get(index).setCustomer(findCustomerByOrderId((int) openOrders.get(index).getId()));
                    // currentOrder2 is rebound to the fresh instance with the same id, so the
                    // detail view shows the reloaded data.
                    if (currentOrder2 != null) {
                        if (currentOrder2.getId() == openOrders.get(index).getId()) {
                            currentOrder2 = openOrders.get(index);
                            showOrder(currentOrder2);
                        }
                    }
                }
            }
            // Sorting runs even when there are no route orders.
            sortOrders(ReceiptUtil.sortType);
        }
    }

    public void startCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        // Request code 1002 must match the code checked where the scan result is handled. The
        // gallery uses galleryRequestCode instead.
        startActivityForResult(scanIntent, 1002);
    }

    /**
     * This is a blocking network read, so it must stay off the main thread, where Android rejects
     * network access. It returns null on IOException or when the stream does not decode.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection;
        Bitmap result = null;
        try {
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap image = BitmapFactory.decodeStream(inputStream);
            result = image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onResult(List<Order> orderList, boolean success, String message) {
        allOrders = getSettingsData().getOrders();
        partitionOrders();
        for (int i = 0; i < routeOrders.size(); i++) {
            routeOrders.get(i).setIndexId((i + 1));
        }
        for (int index = 0; index < openOrders.size(); index++) {
            if (currentOrder2 != null) {
                if (currentOrder2.getId() == openOrders.get(index).getId()) {
                    // Here an index is set only on the open order that matches currentOrder2.
                    openOrders.get(index).setIndexId((index + 1));
                    currentOrder2 = openOrders.get(index);
                    showOrder(currentOrder2);
                }
            }
        }

        itemCount2 = routeOrders.size();
        // Sorting happens here only while offline.
        if (!NetworkState.getInstance().isConnected()) sortOrders(ReceiptUtil.sortType);

    }

    public void drawOrderRoute(Order order) {
        dismissProgress();
        clearOrderMarkers();

        // configureMap runs at most once per pending action, because the flag is cleared right
        // after.
        if (actionPending && googleMap != null) {
            configureMap(googleMap);
            actionPending = false;
        }

        // An order with unusable coordinates gets no route. Only the vehicle image is shown, and
        // the method stops.
        if (hasInvalidCoordinates(order)) {
            loadVehicleImage();
            return;
        }

        if (NetworkState.getInstance().isConnected()) {
            // This runs before the origin is built from driverLatitude and driverLongitude.
            updateDriverLocation();

            // Routing logic
            if (order.getOrder_company() != null && order.getOrder_company().size() > 0 && order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") | order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                destinationLatLng = new LatLng(
                        order.getIs_order_pickup() == 1 ? order.getCreate_order_lat() :
                                (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) ? Double.parseDouble(order.getOrder_company().get(0).getLatitude()) : 0.0,
                        order.getIs_order_pickup() == 1 ? order.getCreate_order_lng() :
                                (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) ? Double.parseDouble(order.getOrder_company().get(0).getLongitude()) : 0.0
                );
            } else if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                double destLat, destLng;
                if (order.getIs_redeliver() == 0) {
                    destLat = order.getCreate_order_lat();
                    destLng = order.getCreate_order_lng();
                } else if (order.getIs_redeliver() == 1) {
                    destLat = (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) ?
                            Double.parseDouble(order.getPickup_latitude()) : 0.0;
                    destLng = (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()) ?
                            Double.parseDouble(order.getPickup_longitude()) : 0.0;
                } else {
                    destLat = (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) ?
                            Double.parseDouble(order.getReceiver_latitude()) : (order.getIs_redeliver() == 2 ? order.getCustomer().getLatitude() : 0.0);
                    destLng = (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()) ?
                            Double.parseDouble(order.getReceiver_longitude()) :
                            (order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : 0.0);
                }
                destinationLatLng = new LatLng(destLat, destLng);
            } else {
                originLatLng = new LatLng(driverLatitude, driverLongitude);
                destinationLatLng = new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            refreshSelectedOrder();

            // ===== DELIVERED BY logic =====
            if (order.getDeliverBy() != null && order.getDeliverBy().getTruck() != null) {
                VehicleType vehicleType = order.getDeliverBy().getTruck().getVehicleType();
                if (vehicleType != null && vehicleType.getImage().contains("http")) {
                    if (driverIcon != null) {
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                        }
                    } else {
                        new PickupIconTask().execute(vehicleType.getImage());
                    }
                } else {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                    }
                }
            } else if (vehicleTypes.size() > 0) {
                VehicleType vehicleType = vehicleTypes.get(0);
                if (vehicleType != null && vehicleType.getImage().contains("http")) {
                    if (driverIcon != null) {
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                        }
                    } else {
                        new PickupIconTask().execute(vehicleType.getImage());
                    }
                } else {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                    }
                }
            } else {
                driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                    drawRouteToOrder(originLatLng, destinationLatLng, order, googleMap);
                }
            }

        } else {
            dismissProgress();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
            loadVehicleImage();
        }
    }

    /**
     * This downloads the vehicle image on a background thread and scales it to double size, for
     * example 48x48 to 96x96. If the download fails, markers are cleared and the map is redrawn
     * without a route.
     */
    private class PickupMarkerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This runs before the bitmap is checked, on both the success and the failure path.
            refreshSelectedOrder();
            if (bitmap != null) {
                Bitmap scaledBitmap = scaleBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2);
                driverIcon = scaledBitmap;
                dismissProgress();
                if (NetworkState.getInstance().isConnected() && googleMap != null) {
                    buildRouteSegments();
                } else {
                    dismissProgress();
                }

            } else {
                clearOrderMarkers();
                refreshMap();
            }
        }
    }

    private CardView invoiceCard, deliveryNoteCard, cancelCard;
    /**
     * With a value of 0 or less, every location fix takes the redraw path in onLocationChanged.
     * Above 0, a refresh runs only when currentIndex3 is 0 or has reached this value. With 5, a
     * counter of 0 or 5 and up triggers it, and 1 to 4 does not.
     */
    private int updateThreshold;
    private LinearLayout productListLayout, detailsLayout2;

    private int orderAccept = 0;

    @Override
    public void onOrderItemChanged(OrderItem orderItem, int totalItems) {
        scanReturnBarcode();
    }

    /**
     * An empty store list clears the map and returns before the camera move, so stores.get(0)
     * below is only reached with at least one store. Coordinates are parsed from strings: a null
     * value or non-numeric text throws out of this method.
     */
    public void showStoreMarkers() {
        if (stores.size() <= 0) {
            googleMap.clear();
            return;
        }
        if (actionPending) {
            configureMap(googleMap);
            actionPending = false;
        }
        for (int i = 0; i < stores.size(); i++) {
            double latitude = Double.parseDouble(stores.get(i).getLatitude());
            double longitude = Double.parseDouble(stores.get(i).getLongitude());
            com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            BitmapDescriptor icon = drawableToDescriptor(getResources().getDrawable(R.drawable.store_map_pin));
            MarkerOptions markerOptions = new MarkerOptions().position(position).title(stores.get(i).getName()).icon(icon);
            Marker marker = googleMap.addMarker(markerOptions);
            // The "Store" tag is what onMarkerClick checks to tell store markers apart from driver
            // and order markers.
            marker.setTag("Store");
            storeMarkers.put(marker, stores.get(i));
        }
        // Centres on the first store in the list, not on a bound around all of them.
        moveCamera(Double.parseDouble(stores.get(0).getLatitude()), Double.parseDouble(stores.get(0).getLongitude()), googleMap);
    }

    /**
     * Dispatches results by request code: 1002 card scan, 103 order lookup by tracking number,
     * gallery and camera photos, 3002 ignored, 4001 payment token, 1 and 2 PayPal, 102 item serial
     * number, 101 return barcode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        Uri uri;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard creditCard = data.getParcelableExtra("io.card.payment.scanResult");
                String str = "Card Number: " + creditCard.getFormattedCardNumber() + "\n";
                if (creditCard.isExpiryValid()) {
                    str = str + "Expiration Date: " + creditCard.expiryMonth + "/" + creditCard.expiryYear + "\n";
                }
                if (creditCard.cvv != null) {
                    new StringBuilder().append(str).append("CVV has ").append(creditCard.cvv.length()).append(" digits.\n");
                }
                requestAccessCode(creditCard.getFormattedCardNumber(), creditCard.expiryMonth, creditCard.expiryYear, creditCard.cvv);
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data.hasExtra("scanned_data")) {
                        selectOrderByTrackingNo(data.getStringExtra("scanned_data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Bitmap scaledBitmap = ReceiptUtil.scaleBitmap(deliveryPicture = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()), 150);
                    deliveryPicture = scaledBitmap;
                    if (currentIndex != 1) {
                        parcelImage2.setImageBitmap(scaledBitmap);
                        imagePreviewLayout.setVisibility(View.VISIBLE);
                    } else {
                        parcelImage.setImageBitmap(scaledBitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extras bundle throws here, and unlike the gallery branch this is
                // outside the try.
                Bitmap scaledBitmap = ReceiptUtil.scaleBitmap(deliveryPicture = (Bitmap) data.getExtras().get("data"), 150);
                deliveryPicture = scaledBitmap;
                try {
                    // The scaled image is written to a file and read back through the content
                    // resolver. If that fails, the in-memory scaled bitmap is used instead.
                    uri = Uri.fromFile(new File(saveBitmapToFile(scaledBitmap)));
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = deliveryPicture;
                }
                deliveryPicture = bitmap;
                if (currentIndex != 1) {
                    parcelImage2.setImageBitmap(bitmap);
                    imagePreviewLayout.setVisibility(View.VISIBLE);
                } else {
                    parcelImage.setImageBitmap(bitmap);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 3002) {
        } else {
            // Runs whatever the result code is, as long as extras are present.
            if (requestCode == 4001) {
                if (data != null && data.getExtras() != null) {
                    data.getBooleanExtra("result", false);
                    // Token and reference are stored before completeOrder runs so the completion
                    // can use them.
                    paymentToken = data.getStringExtra("token");
                    transactionId = data.getStringExtra("trans_ref");
                    Log.d("Eldeno", "------------------: " + transactionId);
                    completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
                }
            } else if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    PaymentConfirmation paymentConfirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (paymentConfirmation != null) {
                        try {
                            Log.d("PayPalTag", "---Proof:" + paymentConfirmation.getProofOfPayment().toJSONObject().toString(4));
                            String paymentId = paymentConfirmation.getProofOfPayment().toJSONObject().get("id").toString();
                            Log.d("PayPalTag", "--------------------id: " + paymentId);
                            // The id from the confirmation JSON is what fetchRemoteData receives.
                            fetchRemoteData(paymentId);
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
                } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                    dismissProgress();
                    Toast.makeText(getActivity(), "ERROR occurred", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    PayPalAuthorization payPalAuthorization = data.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);
                    if (payPalAuthorization != null) {
                        try {
                            payPalAuthorization.toJSONObject().toString(4);
                            Log.d("PayPalTag", "FuturePayment code received from paypal");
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
            } else if (requestCode == 102) {
                if (resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                    try {
                        itemAdapter.setSerialNumber(data.getStringExtra("scanned_data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // A null current location or current order throws here. The catch below then
                    // swallows it, and nothing is verified.
                    if (requestCode == 101 && resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                        String trackingId = data.getStringExtra("scanned_data");
                        ScanOrder scanOrder = new ScanOrder();
                        scanOrder.setTracking_id(trackingId);
                        scanOrder.setLat("" + currentLocation.getLatitude());
                        scanOrder.setLng("" + currentLocation.getLongitude());
                        scanOrder.setOrder_id((int) currentOrder.getId());
                        scanOrder.setAddress(pickupAddress);
                        // The state id is set only when states have been loaded. Otherwise the
                        // scan is sent without one.
                        if (orderStates.size() > 0) {
                            scanOrder.setState_id(findOrderStateId("AtCustomerSite"));
                        }
                        // Cleared first so that verifyBarcode sees exactly this one scan.
                        scanOrders.clear();
                        scanOrders.add(scanOrder);
                        verifyBarcode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The three cards and the two layouts work without location. Every other view first requires
     * location services, and otherwise only shows the GPS dialog.
     */
    @Override
    public void onClick(View view) {
        if (view == detailsLayout2) {
            toggleBottomSheet();
        } else if (view == productListLayout) {
            toggleSheetState();
        } else if (view == invoiceCard) {
            printOrder(true);
        } else if (view == deliveryNoteCard) {
            printOrder(false);
        } else if (view == cancelCard) {
            clearSelectedOrder();
        } else {
            if (!ReceiptUtil.isLocationEnabled(getActivity())) {
                showGpsDialog(getActivity());
                return;
            }
            // Set before the switch, so unrecognised ids that fall to default still mark a pending
            // rebuild.
            actionPending = true;
            switch (view.getId()) {
                case R.id.btn_area_sort:
                    // In help mode a sort button only shows its hint and returns without sorting.
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[6], ReceiptUtil.translateHint("Area", JourneyFragment.languageLabels));
                        return;
                    }
                    // sortType, the sortButtons slot and the sortOrders argument must carry the
                    // same index, 0 to 6. sortButtons has exactly 7 slots, so 6 is the highest
                    // usable index.
                    ReceiptUtil.sortType = 6;
                    styleTabButtons(activeTabButton, sortButtons[6]);
                    sortOrders(6);
                    return;
                case R.id.btn_avl_qty_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[2], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 2;
                    styleTabButtons(activeTabButton, sortButtons[2]);
                    sortOrders(2);
                    return;
                case R.id.btn_close_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[5], ReceiptUtil.translateHint("Closest", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 5;
                    styleTabButtons(activeTabButton, sortButtons[5]);
                    sortOrders(5);
                    return;
                case R.id.btn_far_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[4], ReceiptUtil.translateHint("Farthest", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 4;
                    styleTabButtons(activeTabButton, sortButtons[4]);
                    sortOrders(4);
                    return;
                case R.id.btn_order_amount_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[0], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 0;
                    styleTabButtons(activeTabButton, sortButtons[0]);
                    sortOrders(0);
                    return;
                case R.id.btn_order_qty_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[3], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 3;
                    styleTabButtons(activeTabButton, sortButtons[3]);
                    sortOrders(3);
                    return;
                case R.id.btn_payment_term_sort:
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(sortButtons[1], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        return;
                    }
                    ReceiptUtil.sortType = 1;
                    styleTabButtons(activeTabButton, sortButtons[1]);
                    sortOrders(1);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is forced to English here, while the stored app language is still read into
        // language below.
        LocaleHelper.setLocale("en", getActivity());
        if (getArguments() != null) {
            orderAccept = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            // Bundle.getString returns null for a missing key, so orderNumber and orderCompany
            // lose their "" defaults when the key is absent. A missing "order_accept" gives 0.
            orderCompany = getArguments().getString("order_company");
        }
        prefs = new AppPrefs(getActivity());
        currentUser = PreferenceStore.getObject("user_pref", User.class);
        language = prefs.getAppLanguage(getActivity());
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Registered in onResume and unregistered in onDestroyView. On a push it clears both order
        // lists and the refresh counter, then resyncs. It sets actionPending so the next location
        // fix rebuilds the map.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("pushNotification")) {
                    intent.getStringExtra("title");
                    String orderId = intent.getStringExtra("id");
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("New order #", JourneyFragment.languageLabels) + " " + orderId + ReceiptUtil.translateLabelFromList("has been added in your list", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    toggleBottomSheet();
                    detailsLayout2.setVisibility(View.GONE);
                    JourneyPlanFragment.routeOrders.clear();
                    JourneyPlanFragment.openOrders.clear();
                    currentIndex3 = 0;
                    getRestClient().syncOnlineOrders(JourneyPlanFragment.this, JourneyPlanFragment.this);
                    actionPending = true;
                }
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (menu != null && menu.findItem(R.id.action_sorting) != null) {
            menu.findItem(R.id.action_sorting).setVisible(false);
            menu.findItem(R.id.action_scan).setVisible(false);

            menu.findItem(R.id.action_multiple_orders).setVisible(false);
        }
    }

    /**
     * Each resource is null-checked because the view or request may never have been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (directionsTask != null) {
            directionsTask.cancel();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.active = false;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Order order = this.markerOrders.get(marker);
        // The order editor opens only when module configs enable order creation.
        if (order != null && this.moduleConfigs.getCreateOrder() == 1) {
            getAppActivity().showFragment(CreateOrderFragment2.newInstanceForOrder(order.getmId()), true, true);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Stored before the null check, so a null fix also replaces the last known location.
        this.currentLocation = location;
        if (location != null) {
            reverseGeocodeCurrent();
            this.currentLatLng = new com.google.maps.model.LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
            if (this.googleMap != null) {
                if (this.updateThreshold <= 0) {
                    dismissProgress();
                    if (this.mapLoadState == 0) {
                        if (this.actionPending) {
                            this.actionPending = false;
                            loadStores();
                            return;
                        }
                        return;
                    }
                    clearOrderMarkers();
                    if (NetworkState.getInstance().isConnected()) {
                        loadVehicleImage();
                    } else {
                        refreshMap();
                    }
                    // isLoading is raised before the toast, so the empty-orders message is not
                    // repeated on later fixes while it stays true.
                    if (openOrders.size() <= 0 && !this.isLoading) {
                        this.isLoading = true;
                        if (getActivity() != null && prefs.isJpSettings(getActivity())) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No open orders available for Manifest", JourneyFragment.languageLabels), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The counter is reset before the refresh, so the following fixes are counted from
                // zero again.
                if (this.currentIndex3 == 0 || this.currentIndex3 >= this.updateThreshold) {
                    this.currentIndex3 = 0;
                    if (NetworkState.getInstance().isConnected()) {
                        if (this.actionPending) {
                            if (this.mapLoadState == 0) {
                                loadStores();
                            } else if (this.currentUser != null && this.currentUser.getConfigs().getIsRouteDrawing() == 1) {
                                refreshMarkers();
                            }
                        }
                    } else {
                        refreshMap();
                    }
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Marker tags are "Driver", "Store" or an order id as text. Every path returns false, so the
     * map still performs its default marker behaviour. A tag that is none of these and not an
     * integer makes Integer.parseInt throw.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Order order = this.markerOrders.get(marker);
        Store store = this.storeMarkers.get(marker);
        if (marker.getTag().equals("Driver")) {
            return false;
        }
        if (marker.getTag().equals("Store")) {
            this.productListLayout.setVisibility(View.VISIBLE);
            showStoreItems(store);
            return false;
        }
        int taggedOrderId = Integer.parseInt(marker.getTag().toString());
        // An order marker is opened only if its tag still equals the mapped order's id and the
        // fragment is attached.
        if (order.getId() != taggedOrderId || getActivity() == null) {
            return false;
        }
        showOrder(order);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Registers the push receiver before starting tracking, so a fix arriving right away can
     * already see a resync request. MapView requires its lifecycle calls to be forwarded like this
     * and in onPause, onDestroy and onLowMemory.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        startLocationTracking();
        if (mapView != null) {
            mapView.onResume();
        }
        getView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false in both cases so the spinner still handles the touch itself after the help
        // hint.
        if (view == skipReasonSpinner && prefs.isHelpStatus(getActivity())) {
            closeSpinnerDropdown(skipReasonSpinner);
            getMainActivity().showTooltip(skipReasonSpinner, ReceiptUtil.translateHint("Skip", JourneyFragment.languageLabels));
            return false;
        }
        return false;
    }

    @Override
    public void onActionCompleted() {
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    /**
     * The progress indicator is shown only when connected, but the sync is started either way.
     */
    public void refreshFragment() {
        Log.d("MenuOption", "------Fragment Update");
        if (getActivity() == null) {
            return;
        }
        this.currentIndex3 = 0;
        toggleBottomSheet();
        this.detailsLayout2.setVisibility(View.GONE);
        // Showing progress only while connected keeps offline syncs from leaving a spinner that
        // nothing dismisses.
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.loading), false);
        }
        getRestClient().syncOnlineOrders(this, this);
    }

    /**
     * A failure dismisses progress and asks the user to pick another option. A success passes the
     * response value to processCardPayment under the label "Paystack". The third callback does
     * nothing.
     */
    public void startPaystackPayment(co.paystack.android.model.Card cardInfo, String accessCode) {
        co.paystack.android.model.Charge paymentRequest = new co.paystack.android.model.Charge();
        paymentRequest.setAccessCode(accessCode);
        paymentRequest.setCard(cardInfo);
        co.paystack.android.PaystackSdk.chargeCard(getActivity(), paymentRequest, new co.paystack.android.Paystack.TransactionCallback() {
            @Override
            public void onError(Throwable th, co.paystack.android.Transaction paymentResponse) {
                dismissProgress();
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Transaction Failed. Please try an other payment option", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(co.paystack.android.Transaction paymentResponse) {
                processCardPayment(paymentResponse.getReference(), "Paystack");
            }

            @Override
            public void beforeValidate(co.paystack.android.Transaction paymentResponse) {
            }
        });
    }

    private LatLng originLatLng, destinationLatLng;
    private Bitmap orderCompanyLogo;
    private String transactionId = "", paymentToken = "", cardCode = "";

    @Override
    public void onAddressResolved(String addr) {
        // Only the text before the first comma becomes the grouping key, so addresses that share a
        // first segment fall into one group. Keys are appended in callback order and index i is
        // later read as routeOrders index i, so addresses must arrive in routeOrders order.
        if (addr.contains(",")) {
            String[] arr = addr.split(",");
            groupKeys.add(arr[0].trim());
        } else {
            groupKeys.add(addr);
        }
        // Once every order has a resolved address, group order indices by address and place their markers
        if (routeOrders.size() == groupKeys.size()) {
            // The check is for equality, so markers are placed once per filling of groupKeys.
            // Extra callbacks without clearing the list make the sizes differ and place nothing.
            Map<String, List<Integer>> groupedOrders = new HashMap<>();
            for (int i = 0; i < groupKeys.size(); i++) {
                // Keys ["A","B","A"] give {A:[0,2], B:[1]}.
                if (groupedOrders.get(groupKeys.get(i)) != null) {
                    List<Integer> ids = groupedOrders.get(groupKeys.get(i));
                    ids.add(i);
                    groupedOrders.put(groupKeys.get(i), ids);
                } else {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(i);
                    groupedOrders.put(groupKeys.get(i), ids);
                }
            }
            // HashMap iteration order is unspecified, so groups are drawn in no fixed order.
            // Grouping does not merge markers: each order still gets its own marker at its own
            // coordinates.
            for (String key : groupedOrders.keySet()) {
                List<Integer> ids = groupedOrders.get(key);
                for (int i = 0; i < ids.size(); i++) {
                    double lat = routeOrders.get(ids.get(i)).getCreate_order_lat();
                    double lng = routeOrders.get(ids.get(i)).getCreate_order_lng();
                    com.google.android.gms.maps.model.LatLng loc = new com.google.android.gms.maps.model.LatLng(lat, lng);
                    MarkerOptions handle = new MarkerOptions().position(loc).title("Order # : " + routeOrders.get(ids.get(i)).getIdOrMId() + " (Open)")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.open_order));
                    Marker marker = googleMap.addMarker(handle);
                    // The "Open" tag separates order markers from the "Driver" marker.
                    // markerOrders maps each marker back to its order.
                    marker.setTag("Open");
                    markerOrders.put(marker, routeOrders.get(ids.get(i)));
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_plan_mpickup_new;
    }

    @Override
    public void onNavigateBack() {
        // -1 means no order is selected. selectedPosition is static on the adapter, so it is
        // shared with every adapter instance.
        if (OrderListAdapter.selectedPosition == -1) {
            if (getActivity() != null) {
                getMainActivity().setBackPressHandler(null);
                getActivity().onBackPressed();
            }
        } else {
            // With a selection, the first back press collapses an expanded sheet. A later press
            // clears the selection and leaves.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                if (getActivity() != null) {
                    // Reset before leaving so the next screen using the adapter starts with
                    // nothing selected.
                    OrderListAdapter.selectedPosition = -1;
                    getMainActivity().setBackPressHandler(null);
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Downloads the image at params[0], doubles it into driverIcon, then routes from originLatLng
     * to destinationLatLng for currentOrder2 when online. On failure it clears order markers and
     * redraws the map.
     */
    private class PickupIconTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap resized = scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                driverIcon = resized;
                int width = driverIcon.getWidth();
                if (driverIcon == null) {
                    driverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                dismissProgress();
                refreshSelectedOrder();
                if (NetworkState.getInstance().isConnected()) {
                    drawRouteToOrder(originLatLng, destinationLatLng, currentOrder2, googleMap);
                } else {
                    dismissProgress();
                }
            } else {
                clearOrderMarkers();
                refreshMap();
            }
        }

    }
    /**
     * Both sizes are exact targets, not limits, so aspect ratio is whatever the caller passes.
     * Filtering is off, so pixels are sampled without smoothing. A 40x30 image with doubled sizes
     * becomes 80x60.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxSize, int maxSizeH) {
        return Bitmap.createScaledBitmap(bm, maxSize, maxSizeH, false);
    }
    private class DriverMarkerTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                updateDriverLocation();
                Bitmap resized = scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                driverIcon = resized;
                if (googleMap != null) {
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude))
                            .title("Current Location")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(driverIcon)));
                    marker.setTag("Driver");
                    // Zoom level 11 around the driver position.
                    googleMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(
                                    new com.google.android.gms.maps.model.LatLng(driverLatitude, driverLongitude), 11));
                }
                clearOrderMarkers();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds and prints a receipt from a downloaded image, the logo in orderCompanyLogo and
     * currentOrder.
     */
    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                dismissProgress();
                // The image is copied onto a same-sized white canvas so transparent pixels come
                // out white.
                Bitmap mutableBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas canvas = new Canvas(mutableBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                Bitmap receiptBitmap = scaleBitmapToReceipt(mutableBitmap);
                try {
                    ReceiptUtil.buildTrackingBitmap(getActivity(), receiptBitmap, currentOrder);
                    BitmapScaler scaler = new BitmapScaler();
                    Bitmap scaledLogo = scaler.scale(orderCompanyLogo, 200);
                    // Takes the company name from the first entry of getOrder_company. An empty
                    // list throws, and the catch below only logs it.
                    Bitmap labeledLogo = scaler.addCaption(scaledLogo, currentOrder.getOrder_company().get(0).getFullName(), 20);
                    String packageDetails = ReceiptUtil.packageDetails(currentOrder);
                    // The receipt bitmap was already built from the unresized copy. From here
                    // mutableBitmap holds the resized version used for the printed image.
                    mutableBitmap = scaler.scale(mutableBitmap, 375);
                    Bitmap finalBitmap = scaler.addCaption(mutableBitmap, currentOrder.getTracking_no(), 20);
                    // When printerReady is false, everything above is still built but nothing is
                    // printed.
                    if (printerReady)
                        printBitmapThenText(labeledLogo, packageDetails, finalBitmap);
                } catch (Exception e) {
                    // Every failure in this block is logged at debug level and nothing is shown to
                    // the user.
                    Log.d("PrintedData", "Exception--------------------" + ": " + e.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        }

    }

    /**
     * Fills orderCompanyLogo, which ReceiptPrintTask later uses as the receipt logo.
     */
    private class SignatureBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap mutableBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                if (mutableBitmap.getWidth() > 200)
                    mutableBitmap = ReceiptUtil.scaleBitmap(mutableBitmap, 200);
                Canvas canvas = new Canvas(mutableBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0f, 0f, null);
                orderCompanyLogo = mutableBitmap;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Recycled on the UI thread before the download starts. orderCompanyLogo stays null until
            // onPostExecute sets it.
            if (orderCompanyLogo != null && (!orderCompanyLogo.isRecycled())) {
                orderCompanyLogo.recycle();
                orderCompanyLogo = null;
            }
        }

    }

    private class PaymentResponseTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Order id and amount are sent as strings: 12.5 becomes "12.5" and 10 becomes "10.0".
            return initialRequest("" + currentOrder.getId(), "" + amount, currentOrder.getCustomer().getMobileNumber(), paymentToken, cardCode);
        }

        @Override
        protected void onPostExecute(String response) {
            dismissProgress();
            if (response != null) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String result = "";
                    try {
                        // get throws JSONException when a key is absent. A missing response_code,
                        // result or transaction_id jumps to the catch with no toast, and cardCode
                        // and paymentToken keep their values.
                        result += "Response Code: " + jObj.get("response_code").toString() + "\n";
                        result += "Result: " + jObj.get("result").toString() + "\n";
                        String transaction_id = jObj.get("transaction_id").toString();
                        // Card code and token are cleared once a transaction_id is present,
                        // whatever the outcome.
                        cardCode = "";
                        paymentToken = "";
                        transactionId = jObj.get("transaction_id").toString();
                        // Only "100" completes the order. "700" and "800" share one message, and
                        // any unlisted code gets the generic failure text.
                        if (jObj.get("response_code").toString().equalsIgnoreCase("100")) {
                            completeOrder(amountInput, currentOrder, signaturePad, skipReasonId, noteField);
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("800") || jObj.get("response_code").toString().equalsIgnoreCase("700")) {
                            Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("801")) {
                            Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("802")) {
                            Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("803")) {
                            Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("804")) {
                            Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("805")) {
                            Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("806")) {
                            Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("807")) {
                            Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", Toast.LENGTH_LONG).show();
                        } else if (jObj.get("response_code").toString().equalsIgnoreCase("808")) {
                            Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
