package app.journey;

import app.actions.ActionListener;
import app.adapters.OrderAdapter;
import app.adapters.OrderItemsAdapter;
import app.adapters.OrderLoadsAdapter;
import app.adapters.SkipReasonAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.PayPalDetails;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.bellevan.app.square.ChargeDialogController;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import app.listeners.ActionCallback;
import app.location.AppConstants;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.directions.DirectionsRequest;
import app.orders.OrderListAdapter;
import app.payment.PaymentVerifier;
import app.receipt.ReceiptUtil;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.bellevan.app.models.DriverGeofence;
import com.bellevan.app.models.OrderFinalizeObject;
import com.bellevan.app.models.dto.MultiOrderDTO;
import app.listeners.DialogListener;
import app.listeners.OrderActionListener2;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import android.Manifest;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellevan.app.BaseApplication;
import app.data.ApiResponse;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.order.PrinterDialogFragment;
import co.paystack.android.PaystackSdk;
import app.listeners.DirectionsCallback;
import org.json.JSONException;
import org.json.JSONObject;
import app.adapters.AcceptOrderAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.activity.result.ActivityResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.TravelMode;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.eldeno.EldeNoActivity;
import app.receipt.MediaType2;
import utils.LocationServices2;
import android.webkit.MimeTypeMap;
import androidx.core.content.FileProvider;
import androidx.core.content.MimeTypeFilter;
import app.eldeno.EldeNoClient;
import app.receipt.OrderAmountComparator;
import app.receipt.AreaComparator;
import app.receipt.AvailableQtyComparator;
import app.receipt.DistanceComparator;
import app.receipt.PaymentTermComparator;
import app.receipt.OrderTimeComparator;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Optional;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import java.util.Objects;
import app.printer.PermissionHelper;
import app.adapters.OrderAdapter2;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.maps.model.JointType;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.bellevan.app.models.Status;
import app.receipt.CallUtils;
import app.tracking.OrderNotifier;
import io.realm.RealmList;
import app.adapters.GatewaySpinnerAdapter;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import java.math.BigDecimal;
import app.adapters.OrderItemsAdapter2;
import androidx.core.widget.ImageViewCompat;
import com.bellevan.app.models.Product;
import app.location.PermissionChecker;
import app.order.ChatFragment2;
import app.order.OrderFormFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import pub.devrel.easypermissions.EasyPermissions;
import app.receipt.ImageLoader;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.bellevan.app.models.HeatMapModal;
import com.bellevan.app.models.HeatMapOrders;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.ReturnOrder;
import co.paystack.android.model.Card;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import com.bellevan.app.models.ReturnOrderItem;
import android.annotation.SuppressLint;
import com.google.android.gms.maps.MapsInitializer;
import app.receipt.AppState;
import app.adapters.TimeSlotAdapter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.bellevan.app.models.InventoryPackingUnit;
import app.order.WalletFragment;
import io.card.payment.CardIOActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import app.receipt.LocaleHelper;
import app.crop.CropResultHelper;
import io.card.payment.CreditCard;
import android.content.IntentFilter;
import android.view.MotionEvent;
import app.imaging.BitmapScaler;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {
    /**
     * Static fields are shared by every instance of this fragment. The constructor reinitialises
     * the four order lists, filterValue and isSingleOrder, so creating a new instance clears them
     * for any other instance still alive.
     */
    private static List<Order> pendingOrders;
    private static List<Order> completedOrders;
    public static TextView subTotalView;
    public static TextView amountText;
    private static PayPalConfiguration paypalConfig;
    public static String filterValue;
    private static String language;
    public static String paypalClientId = "YOUR_PAYPAL_CLIENT_ID";
    private static int lastIndex;
    private static boolean isNavigating;
    private static boolean routeDrawn;
    private static int retryTotal;
    private static List<Order> visibleOrders;
    private static List<Order> allOrders = new ArrayList<>();
    private static List<Order> availableOrders = new ArrayList<>();
    private static boolean isRouteActive = false;
    private static String paypalEnvironment = "sandbox";
    public static boolean isSingleOrder = false;
    public static int pricingMode = 0;
    private TextView pickupText;
    private SignaturePad signaturePad;
    private TextView deliveryText;
    private TextView expandDetailsText;
    private CardView removalCard;
    private CardView preferenceCard;
    private TextView skipTextView;
    private TextView orderIdText;
    private LinearLayout statusLayout;
    private TextInputLayout inputLayout;
    private List<ArriveTime> arriveTimes;
    private String value;
    private TextView orderTotalText;
    private LinearLayout footerLayout;
    private EditText barCodeText;
    private Button nextButton;
    private Spinner arriveSpinner;
    private Company company;
    private EditText emailInput;
    private PayPalPayment payment;
    private TextView customerNameText;
    private MapView mapView;
    private TextView etaText;
    private LinearLayout redeemLayout;
    private SignaturePad customerSignaturePad;
    private PaymentVerifier paymentVerifier;
    private TextView orderDateText;
    private GoogleMap map;
    private TextView timeWindowText;
    private LinearLayout lineLayout;
    private LinearLayout bidSectionLayout;
    private TextView barCodeView;
    private LinearLayout callCustomerLayout;
    private LinearLayout otpLayout;
    private TextInputLayout inputQuantityLayout;
    private LinearLayout errorLayout;
    private TextView orderStateText;
    private LinearLayout cardPanel;
    private EditText quantityInput;
    private Bitmap signatureBitmap;
    private LinearLayout eldenoLayout;
    private List<Gateway> gateways;
    private TextView customerNameView;
    private CardView printCard;
    private Bitmap photoBitmap;
    private LinearLayout filterPanel;
    private LinearLayout cardOptionsLayout;
    private LinearLayout externalLayout;
    private LinearLayout subTotalLayout;
    private List<ProductDetail> productDetails;
    private TextView unitsText;
    private CardView removalNumberCard;
    private Bitmap secondSignatureBitmap;
    private CardView printInvoiceCard;
    private List<Order> nearbyOrders;
    private TextView orderTypeText;
    private CardView miscCard;
    private LinearLayout photoPanel;
    private User user;
    private Bitmap overlayBitmap;
    private TextView orderProducts;
    private LinearLayout chipLayout;
    private LinearLayout codLayout;
    private CardView overlayCard;
    private CardView tabsInnerCard;
    private LatLng currentLatLng;
    private TextView orderInvoiceText;
    private TextView printerCopyText;
    private DirectionsRequest directionsTask;
    private TextView batchAmountText;
    private CardView paypalInnerCard;
    private TextView restNameView;
    private TextView deliveryAddressView;
    private CardView cardInnerCard;
    private Button acceptButton;
    private LinearLayout vehicleLayout;
    private TextView countryCodeText;
    private ArrayList<String> gatewayNames;
    private TextView chipLabel;
    private CardView cashInnerCard;
    private LinearLayout priceSectionLayout;
    private ArrayList<ScanOrder> scanOrders;
    private TextView imageLabel;
    private CardView paypalCard;
    private LinearLayout arrivedLayout;
    private LinearLayout headerLayout;
    private List<OrderStates> orderStates;
    private TextView dateToView;
    private CardView eldenoCard;
    private LinearLayout routeLayout;
    private ImageView mapPinIcon;
    private LinearLayout jobDetailLayout;
    private List<SkipReason> skipReasons;
    private TextView locationText;
    private CardView newPriceCard;
    private ImageView backIcon;
    private LinearLayout notesExpandableLayout;
    private Vibrator vibrator;
    private SkipReasonAdapter skipReasonAdapter;
    private TextView receiverNameView;
    private CardView printCardSection;
    private LinearLayout timerDistanceLayout;
    private ImageView menuIcon;
    private ImageView cartIcon;
    private TextView dateDeliverView;
    private List<OrderDistanceTime> distanceTimes;
    private TextView shipmentTotalView;
    private CardView pictureSection;
    private Typeface sairaStencil;
    private ImageView badgeIcon;
    private ImageView printInvoiceImage;
    private NestedScrollView scrollView;
    private List<Order> routeOrders;
    private TextView outTimeText;
    private CardView returnRemovalCard;
    private Typeface regularTypeface;
    private ImageView drawerCloseIcon;
    private ImageView clearSignatureImage;
    private ModuleConfigs moduleConfigs;
    private CardView instructionCard;
    private Typeface mediumTypeface;
    private ImageView scanIcon;
    private User currentUser;
    private TextView inTimeText;
    private Button declineButton;
    private ImageView cameraIcon;
    private ImageView overlayImage;
    private TextView pickupView;
    private CardView infoCard;
    private Button copyConfirmButton;
    private ImageView useImage;
    private ImageView callIcon;
    private TextView deliveryView;
    private LinearLayout printInvoiceLayout;
    private ImageView checkIcon;
    private CardView cameraCard;
    private ImageView photoImage;
    private TextView drawerPhoneText;
    private LinearLayout distancePanel;
    private ImageView notifyImage;
    private ImageView balanceImage;
    private CardView galleryCard;
    private ImageView moneyImage;
    private TextView closerText;
    private CountDownTimer countDownTimer;
    private ImageView itemsImage;
    private ImageView locationIcon;
    private TextView loadingText;
    private CardView sectionLoadCard;
    private ImageView navigationIcon;
    private TextView notifiedText;
    private ImageView ordersIcon;
    private TextView cashTextView;
    private ImageView cashImage;
    private ImageView cardImage;
    private CardView sectionTwoCard;
    private BottomSheetBehavior bottomSheet;
    private TextView skipPrevious;
    private ImageView bagIcon;
    private AppPrefs appPrefs;
    private CardView sectionThreeCard;
    private TextView addressText;
    private String takePicturePath;
    private TextView skipNext;
    private ImageView heatMapIcon;
    private List<VehicleType> vehicleTypes;
    private Spinner gatewaySpinner;
    private LinearLayout cardLayout;
    private String photoPath;
    private LinearLayout cashLayout;
    private TextView detailText;
    private ImageView infoIcon;
    private RecyclerView orderRecycler;
    private OrderItemsAdapter orderItemsAdapter;
    private LinearLayout manualEntryLayout;
    private TileOverlay tileOverlay;
    private LinearLayout sortLayout;
    private TextView currentBalanceText;
    private ImageView multiOrdersIcon;
    private RecyclerView loadsRecycler;
    private Polyline routePolyline;
    private TextView verifyText;
    private ImageView fromDeliverIcon;
    private RecyclerView itemRecycler;
    private ChargeDialogController chargeDialogController;
    private ImageView pickupLocationImage;
    private ImageView deliveryLocationImage;
    private PaymentsClient paymentsClient;
    private CardView cancelCard;
    private TextView noteTitleView;
    private RelativeLayout mapContainer;
    private ImageView companyLogoImage;
    private TextView noteView;
    private View googlePayButton;
    private CardView printDeliveryNoteCard;
    private TextView deleteTextView;
    private ImageView capturedImage;
    private TextView takePictureText;
    private TextView receiverPhoneView;
    private LinearLayout orderItemListLayout;
    private TextView phoneNumberText;
    private TextView barcodeText;
    private User assignedUser;
    private TextView totalLabel;
    private LinearLayout returnLayout;
    private ImageView fromIconImage;
    private ImageView cameraImage;
    private TextView priceLabel;
    private LinearLayout stepThreeLayout;
    private LinearLayout stepFourLayout;
    private Order order;
    private ImageView galleryImage;
    private ImageView signatureImage;
    private TextView noteLabel;
    private View completePanel;
    private LinearLayout dateInfoLayout;
    private Order completedOrder;
    private CardView priceSectionCard;
    private ImageView logoImage;
    private ImageView previewImage;
    private Order selectedOrder;
    private TextInputLayout inputAmountLayout;
    private TextView detailsText;
    private LinearLayout removalLayout;
    private TextView eldenoView;
    private CardView meterScanCard;
    private TextInputLayout receiverNameLayout;
    private OrderListAdapter orderListAdapter;
    private TextView offerText;
    private LinearLayout miscChargesLayout;
    private Uri photoUri;
    private TextView priceText;
    private CardView petrolNumberCard;
    private EditText receiverNameInput;
    private BroadcastReceiver broadcastReceiver;
    private RecyclerView itemsRecycler;
    private LinearLayout descriptionLayout;
    private TextView bidText;
    private LinearLayout otpInputLayout;
    private EditText receiverPhoneInput;
    private Bitmap secondPhotoBitmap;
    private OrderLoadsAdapter orderLoadsAdapter;
    private TextView paypalTokenText;
    private LinearLayout contentLayout;
    private EditText otpInput;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private LinearLayout confirmLayout;
    private EditText noteInput;
    private CardView missingCard;
    private Location currentLocation;
    private CardView companyCostCard;
    private CardView packageCard;
    private CardView imageCard;
    private TextView cancelText;
    private CardView photoCard;
    private TextView logText;
    private int firstMode = 1;
    private int secondMode = 2;
    private int currentMode = 0;
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    private List<JPDistance> jpDistances = new ArrayList<>();
    private List<Customer> customers = new ArrayList<>();
    private List<Merchant> merchants = new ArrayList<>();
    private String searchQuery = "";
    private Bitmap markerBitmap = null;
    private String currentAddress = "";
    private Thread timerThread = null;
    private boolean isCardVisible = false;
    private double batchDistance = 0.0;
    private int itemCount = 0;
    /**
     * Stays at -1 until gatewaySelectedListener sees one of its five gateway names.
     */
    private int gatewayIndex = -1;
    private String cardHolder = "";
    private String cardExpiry = "";
    private String cardNumber = "";
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageNumber = 1;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private int selectedTab = 0;
    private int alertType = 0;
    private String orderNumber = "";
    private String orderCompany = "";
    private String taskType = "";
    /**
     * Seven sort buttons, and each id must exist in the layout this fragment inflates.
     */
    private int[] sortButtonIds = new int[]{R.id.btn_order_amount_sort, R.id.btn_payment_term_sort,
            R.id.btn_avl_qty_sort, R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    private AdapterView.OnItemSelectedListener gatewaySelectedListener;

    /**
     * registerForActivityResult must be called before the fragment is created, which is why the
     * launcher is registered here and the field is final. Registering later, for example in a
     * click handler, throws an IllegalStateException.
     */
    public OrderDetailFragment() {
        // Required empty public constructor
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPickImageResult(result));
        // Maps the chosen gateway name, compared case-insensitively, to an index from 0 to 4. A
        // name outside the five listed leaves gatewayIndex at its previous value, which starts at
        // -1. The spinner position indexes gateways directly, so the spinner entries must stay in
        // the same order as that list.
        gatewaySelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String gatewayName = gateways.get(position).getGateway_name();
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        orderList = new ArrayList<>();
        pendingOrders = new ArrayList<>();
        completedOrders = new ArrayList<>();
        selectedOrders = new ArrayList<>();
        filterValue = "-1";
        isSingleOrder = false;
    }

    /**
     * num is a count of minutes as a decimal string, and time uses the "dd-MM-yyyy HH:mm:ss"
     * pattern. The finish time is stored on the order, and a countdown runs from now until then.
     * For example, time "01-03-2021 10:00:00" with num "30" gives the finish time "01-03-2021
     * 10:30:00".
     */
    private void startFinishCountdown(String num, String time)
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try
        {
            date = dateFormat.parse(time);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        c.setTime(date);
        // The cast truncates toward zero, so "12.7" adds 12 minutes and "-2.5" subtracts 2.
        c.add(Calendar.MINUTE, (int) Double.parseDouble(num));

        // Corrects a year written as 0020 to 2020
        String finishTime = dateFormat.format(c.getTime()).replace("-0020", "-2020");
        // The stored finish time keeps the same "dd-MM-yyyy HH:mm:ss" pattern, because elapsedTime
        // receives it alongside a current time formatted the same way.
        currentOrder.setFinish_order_time(finishTime);
        String str = getElapsedTime(dateFormat.format(Calendar.getInstance().getTime()), currentOrder.getFinish_order_time());

        // When no time remains, no timer is started and durationText keeps its previous text.
        if (!str.equalsIgnoreCase("00:00:00"))
        {
            // The remaining time is either "HH:mm:ss" or "d:HH:mm:ss"
            String sr[] = str.split(":");
            int seconds = 0;
            int minutes = 0;
            int hours = 0;
            int days = 0;
            // Each field is converted to milliseconds and the fields are summed. "01:02:03" gives
            // 3*1000 + 2*60000 + 1*3600000 = 3,723,000. In the four-field form the day count comes
            // first, so "1:00:00:00" gives 86,400,000.
            if (sr.length == 3)
            {
                seconds = Integer.parseInt(sr[2]) * 1000;
                minutes = Integer.parseInt(sr[1]) * 60000;
                hours = Integer.parseInt(sr[0]) * 3600000;
            }
            else
            {
                seconds = Integer.parseInt(sr[3]) * 1000;
                minutes = Integer.parseInt(sr[2]) * 60000;
                hours = Integer.parseInt(sr[1]) * 3600000;
                days = Integer.parseInt(sr[0]) * 86400000;
            }
            int total = seconds + minutes + hours + days;
            // The total is in milliseconds and the timer ticks once a second. The displayed value
            // is recomputed from the remaining milliseconds on each tick, not counted down
            // separately.
            countDownTimer = new CountDownTimer(total, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    // Larger units appear only when needed. A nonzero day count shows all four
                    // units, otherwise a nonzero hour count shows three, otherwise only minutes
                    // and seconds. For example, 3,723,000 ms shows "01 h, 02 m, 03 s".
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);

                    String d= "d";
                    String h="h";
                    String m="m";
                    String s="s";
                    // The static language field must be set before the first tick, because
                    // contains is called on it directly. When it mentions Arabic, the unit letters
                    // are replaced with labels looked up in JourneyFragment.languageLabels.
                    if ( currencySymbol.contains("Arabic")) {
                        d=  ReceiptUtil.translateLabelFromList("day", JourneyFragment.languageLabels);
                        h = ReceiptUtil.translateLabelFromList("hour", JourneyFragment.languageLabels);
                        m = ReceiptUtil.translateLabelFromList("minute", JourneyFragment.languageLabels);
                        s = ReceiptUtil.translateLabelFromList("second", JourneyFragment.languageLabels);
                    }

                    String time = days != 0 ?
                            String.format("%02d " +d +", %02d " + h + ", %02d " +m + ", %02d " + s, days, hours, minutes, seconds) :
                            hours != 0 ? String.format("%02d " + h + ", %02d " +m + ", %02d " + s, hours, minutes, seconds) :  String.format("%02d " +m + ", %02d " + s, minutes, seconds);

                    // The timer can keep ticking after the fragment is detached. getActivity() is
                    // then null and that tick is dropped instead of touching the view.
                    if (getActivity() == null)
                        return;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            durationText.setText(ReceiptUtil.toAsciiIfArabic(time, currencySymbol));
                        }
                    });
                }

                public void onFinish() {

                    durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));
                }
            }.start();
        }

    }

    /**
     * Runs only in single-order mode. alertType 1 to 4 selects the message, and any other value
     * shows nothing. For type 4, an orderCompany of exactly "1", compared ignoring case, selects
     * the pickup wording, and every other value selects the delivery wording.
     */
    private void notifyPerformanceWarning() {
        if (isSingleOrder) {
            if ( alertType == 1) {
                String message = "Please accept Order # " + orderNumber + " from " + orderCompany + " in case you can't accept this order you may loose your performance.";
                showAlertDialog(message);

            }
            else if ( alertType== 2) {
                String message = "Order # " + orderNumber + " from " + orderCompany + ". You are getting late towards your destination.";
                showAlertDialog(message);
            }
            else if ( alertType == 3) {
                String message = "Please delivered Order # " + orderNumber + " from " + orderCompany + "  in case you can't delivered order on time you may loose your performance.";
                showAlertDialog(message);

            }
            else if ( alertType == 4) {
                if ( orderCompany.equalsIgnoreCase("1")) {
                    String message = "Please Pickup Order # " + orderNumber + " in case you can't picked up order on time you may loose your performance.";
                    showAlertDialog(message);

                }
                else {
                    String message = "Please Delivered Order # " + orderNumber + " in case you can't picked up order on time you may loose your performance.";
                    showAlertDialog(message);

                }

            }
        }

    }

    /**
     * Returns true as soon as any entry is flagged late, and false for an empty list.
     * distanceTimes must not be null.
     */
    private boolean hasLateOrder() {
        for (int i = 0; i < distanceTimes.size(); i++) {
            if ( distanceTimes.get(i).ismIsLate()) {
                return true ;
            }
        }

        return false;
    }

    /**
     * The colour is applied only when a company is set and its colour string is non-empty.
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException for anything it cannot parse. getPrimaryTextColour must not return
     * null, because length() is called on it.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if ( company != null && company.getPrimaryTextColour().length() > 0 )
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    /**
     * Every marker tracked in markerOrders is removed one by one. The whole map is cleared only
     * when orderList is non-empty and the map has been created.
     */
    private void clearMapMarkers() {
        for (Marker entry : markerOrders.keySet())
            entry.remove();
        if (orderList.size() != 0)
            if (map != null)
                map.clear();
    }

    /**
     * Returns the charge plus the sum of the items' after-tax amounts. The sum of final prices is
     * only displayed, never returned. For example, items priced 10 and 20 with after-tax amounts
     * 1.5 and 3, and charge "5", display 30 and 4.5 and return 9.5.
     */
    public static double computeOrderTotal(List<OrderItem> orderItems, String charge) {
        double cartTotal = 0, afterTax = 0, amountCharged = 0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                cartTotal += orderItems.get(i).getFinalPrice();
                afterTax += orderItems.get(i).getAfterTax();
            }
            // A null or empty charge counts as 0.
            if (charge != null && !charge.isEmpty())
                amountCharged = Double.parseDouble(charge);
            amountCharged += afterTax;

            // The labels are written only in pricing mode 0, and that needs subTotalView and
            // amountText to be set already. Because they are views, this method must run on the
            // main thread.
            if (pricingMode == 0) {
                subTotalView.setText(""+ReceiptUtil.toAsciiDigits( ReceiptUtil.formatDouble(cartTotal)));
                amountText.setText(""+ReceiptUtil.toAsciiDigits( ReceiptUtil.formatDouble(afterTax)));
            }
        } catch (NumberFormatException nfx) {
            nfx.getLocalizedMessage();
        }

        return amountCharged;
    }

    /**
     * Same rules as applyPrimaryTextColour. The colour is skipped when there is no company or the
     * string is empty, and an unparseable colour string throws.
     */
    private void applySecondaryTextColour(TextView textView) {
        if ( company != null && company.getSecondaryTextColour().length() > 0 )
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    /**
     * Only the first PayPalDetails entry is used, and the environment here is always "sandbox". An
     * empty list leaves paypalConfig unset and paypalClientId at its previous value.
     */
    private void initPayPal() {
        List<PayPalDetails> paypalDetails = getSettingsData().getPayPalDetails();
        if (paypalDetails.size() > 0) {
            paypalEnvironment = "sandbox";
            paypalClientId = paypalDetails.get(0).getPublic_key();

            Log.d("PayPalKey","----------: "+paypalClientId);
            paypalConfig = new PayPalConfiguration().environment(paypalEnvironment)
                    .clientId(paypalClientId).merchantName("PayPal Login")
                    .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
                    .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
        }

    }

    /**
     * Restores the same default currency that the field starts with.
     */
    private void resetCurrency() {
        currencyCode = "AED";
    }

    private AppPrefs prefs;
    /**
     * 1 means multi-order selection is active; the code here resets it to 0 after a batch
     * completes.
     */
    public static int multiSelectMode = 0;
    private int markerCount = 1;
    private boolean arrived = false;
    private Button actionButton;

    //Multi Order Selection
    private static List<Order> orderList;

    private EditText noteField;
    private TextView priceText2;

    private User currentUser2;
    private Button activeTab;
    private OrderListAdapter orderAdapter2;
    private double finalLatitude = 0.0;
    private double finalLongitude = 0.0;
    private Order currentOrder;
    private int paymentMode = 0; // Default Cash: 0 | Online: 1
    private PaymentVerifier apiClient;
    /**
     * Static, so a captured signature is remembered across fragment instances until reset.
     */
    private static boolean signatureCaptured = false;
    private String printNote = "";
    private int orderCount = 0;

    private String cardCvv = "";

    private String paymentToken = "";

    /**
     * Sent as the payment currency for online payments; cash mode clears it to an empty string.
     */
    private String currencyCode = "AED";

    private class ReceiptLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; reads the cardNumber field, so loadReceipt must set it
            // before execute.
            String authToken = apiClient.verify(cardNumber);
            return authToken;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dismissProgress();

            // A null token means the card was not verified, and the order is left uncompleted
            // without a message. A non-null token is kept in printNote, which completeOrders later
            // sends as the payment transaction id.
            if (response != null) {
                printNote = response;
                completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown only when connected, but onPostExecute dismisses it either way.
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), JourneyFragment.languageLabels), false);
            }
        }
    }

    private void loadReceipt(String cardNumber) {
        // A fresh verifier is built for every lookup.
        apiClient = new PaymentVerifier(getActivity(), false);
        this.cardNumber = cardNumber;
        new ReceiptLoadTask().execute();  // Start the AsyncTask
    }

    private void selectFirstOrder() {
        if (getActivity() != null && allOrders.size() != 0) {
            if (company != null) {
                if (company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                    // The camera is centred on the company's country coordinates whether or not
                    // there are orders.
                    moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()), map);
                }
            }
            // An existing selection is kept; the first order is chosen only when nothing is
            // selected yet.
            if (selectedOrder == null) {
                selectedOrder = allOrders.get(0);
                OrderListAdapter.selectedPosition = 0;
                markerCount = 0;
                if (orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
                if (currentUser2 != null) {
                    // With route drawing set to 1, the single-order view is not drawn here.
                    if(currentUser2.getConfigs().getIsRouteDrawing() != 1){
                        showOrderOnMap(selectedOrder);
                    }
                }
            }
        } else {
            if (company != null) {
                if (company.getCompanyObject() != null && company.getCompanyObject().getCountry_lat() != null) {
                    moveCamera(Double.parseDouble(company.getCompanyObject().getCountry_lat()), Double.parseDouble(company.getCompanyObject().getCountry_lng()), map);
                }
            }
        }

    }

    private File createPhotoFile() {
        // Names are unique only to the millisecond, so two captures in the same millisecond share
        // a file.
        String timestamp = "photo_" + System.currentTimeMillis() + ".jpg";
        // This is app-specific external storage, so no storage permission is needed to write here.
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return new File(mediaStorageDir, timestamp);
    }

    private String getVehicleTypeName(int vehicleTypeId) {
        String vehicleTypeName = "";
        for (int x = 0; x < vehicleTypes.size(); x++) {
            // No match yields an empty string; if several types share the id, the last one wins.
            if (vehicleTypes.get(x).getId() == vehicleTypeId) {
                vehicleTypeName = vehicleTypes.get(x).getName();
            }
        }
        return vehicleTypeName;
    }

    private void resetOrderDetails() {
// reset order on ui
        addressView.setText("");
        priceText2.setText("");
        customerNameView.setText("");
        infoCard.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        notesField.setText("");
        otpField.setText("");
        signatureLayout.setVisibility(View.GONE);
        orderItemListLayout.setVisibility(View.GONE);
        skipReasonCard.setVisibility(View.GONE);
    }

    private void completeOrders() {
        if (!NetworkState.getInstance().isConnected()) {
            Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressIfIdle(getString(R.string.loading), false);
        long loadoutId = 0;
        if (company != null) {
            if (company.getIsLoadoutEnabled() == 1) {
                loadoutId = getSettingsData().getLatestLoadoutId();
            }
        }
        double currentLatitude = prefs.getLatitude();
        double currentLongitude = prefs.getLongitude();

        // Cash mode blanks every payment field, including the default currency code, before they
        // are copied into each finalize object.
        if (paymentMode == 0) {
            paymentToken = "";
            printNote = "";
            cardCvv = "";
            currencyCode = "";
        } else {
            if (cardCvv == null || cardCvv.equalsIgnoreCase("null") || TextUtils.isEmpty(cardCvv)) {
                cardCvv = "";
            }
            if (printNote == null || printNote.equalsIgnoreCase("null") || TextUtils.isEmpty(printNote)) {
                printNote = "";
            }
        }

        float resultt;
        if (currentLocation != null) {
            resultt = distanceKm(currentLatitude, currentLongitude, currentLocation.getLatitude(), currentLocation.getLongitude());
        } else {
            resultt = 0.0f;
        }

        // With no live fix, the distance is forced to 0, so this branch always runs and falls back
        // to the background-location prefs. A live fix within 3 of the stored position wins.
        // Anything farther uses the stored prefs position instead.
        if (resultt <= 3) {
            if (currentLocation != null) {
                this.finalLatitude = this.currentLocation.getLatitude();
                this.finalLongitude = this.currentLocation.getLongitude();

            } else {
                // These prefs hold the raw bit pattern of a double in a long, so they must be
                // written with Double.doubleToLongBits or doubleToRawLongBits. A missing entry
                // (default 0) decodes to 0.0, so the final position becomes 0.0, 0.0.
                long latitude = PreferenceStore.getLong("location_bg_lat", 0);
                long longitude = PreferenceStore.getLong("location_bg_lng", 0);
                String address = PreferenceStore.getString("location_bg_address", "");
                this.finalLatitude = Double.longBitsToDouble(latitude);
                this.finalLongitude = Double.longBitsToDouble(longitude);
                currentAddress = address;
            }
        } else {
            this.finalLatitude = currentLatitude;
            this.finalLongitude = currentLongitude;
        }
        // This local list shadows the static allOrders field, so the field is not touched here.
        List<OrderFinalizeObject> allOrders = new ArrayList<>();
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                int custCate;
                // This local shadows the currentOrder field for the rest of the loop body.
                Order currentOrder = selectedOrders.get(i);
                custCate = paymentTypeToId(ReceiptUtil.customerCategoryName((int) currentOrder.getCustomer().getCustomerCategory().getId()));
                // Online payment replaces the category-derived type with 7 for every order in the
                // batch.
                if (paymentMode == 1) {
                    custCate = 7;
                }
                // Only the first selected order without a prior address fills currentAddress.
                // Every later order in the loop keeps that value, so one final address is sent for
                // the whole batch.
                if (currentAddress == null) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentAddress = currentOrder.getPickup_address();
                    } else {
                        currentAddress = currentOrder.getReceiver_address();
                    }
                }
                OrderFinalizeObject orderObject = new OrderFinalizeObject();
                orderObject.setIs_online_payment(paymentMode + "");
                orderObject.setLoad_id(loadoutId + "");
                orderObject.setOrder_id(currentOrder.getId() + "");

                orderObject.setAmount(currentOrder.getReceivedPayment() + "");
                orderObject.setType(custCate + "");
                orderObject.setPayment_token(paymentToken);
                orderObject.setCustomer_password(cardCvv);

                orderObject.setPayment_transaction_id(printNote);
                orderObject.setPayment_currency(currencyCode); // Currency Code
                orderObject.setCheck(""); //Empty
                orderObject.setCard_num(""); //Empty
                orderObject.setCard_cvv(""); //Empty
                orderObject.setExp_month(""); //Empty
                orderObject.setExp_year(""); //Empty

                orderObject.setMobile_order_status(currentOrder.getMobile_order_status() + ""); //Order Status
                orderObject.setSkip_reason("0");
                orderObject.setNotes(""); //Empty
                allOrders.add(orderObject);
            }
        }

        MultiOrderDTO dto = new MultiOrderDTO();
        Gson gson = new Gson();
        dto.setMultiOrders(allOrders);
        dto.setFinal_address(currentAddress);
        dto.setFinal_latitude(this.finalLatitude + "");
        dto.setFinal_longitude(this.finalLongitude + "");
        dto.setSignature(readSignature(signaturePad));
        // The picture is sent as an empty string when no photo was taken; otherwise as a PNG data
        // URI.
        String imageMissingString = "";
        if (deliveryPhoto != null) {
            imageMissingString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
        }
        dto.setDelivery_picture(imageMissingString);
        getRestClient().deliverMultipleOrders(dto, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                dismissProgress();
                if (success && result != null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    }
                    multiSelectMode = 0;
                    completePanel.setVisibility(View.GONE);
                    orderAdapter2.notifyDataSetChanged();
                    clearMapMarkers();
                    selectedIndex = 0;
                    OrderListAdapter.selectedPosition = -1;
                    selectedOrder = null;
                    needsRefresh = true;
                    getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            }
        });
    }

    private void handlePickerResponse(Uri currentUri) {
        Log.d("PayPalTag", "handlePickerResponse: currentUri: " + currentUri);

        // An unresolvable media type goes to logPickerError instead of being handled.
        resolveMediaType(currentUri).ifPresentOrElse(mediaType -> handleMediaType(currentUri, mediaType), () -> logPickerError());
    }

    private void toggleTabButtons(Button currentTab, Button nextTab) {
        currentTab.setTextColor(getResources().getColor(R.color.white));
        currentTab.setBackgroundColor(Color.TRANSPARENT);
        nextTab.setTextColor(getButtonColor());
        // Drawable tinting needs API 23, so older devices switch text and background colours only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentTab.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            nextTab.setCompoundDrawableTintList(ColorStateList.valueOf(getButtonColor()));
        }
        nextTab.setBackgroundColor(getResources().getColor(R.color.white));

        // The tab that was just highlighted becomes the active one.
        activeTab = nextTab;
    }

    private void drawDriverMarkers() {
        // Add new markers
        if (orderList.size() > 0) {
            // Old markers are cleared only when there are new ones to draw. With an empty list the
            // previous markers remain.
            clearMapMarkers();
            for (int i = 0; i < orderList.size(); i++) {
                if (map != null) {
                    // Marker labels are 1-based list positions, the title carries the order id,
                    // and the tag "Driver" marks these markers.
                    map.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(orderList.get(i).getCreate_order_lat(), orderList.get(i).getCreate_order_lng())).title(orderList.get(i).getId() + "").anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap((i + 1) + "", orderList.get(i)))))
                            .setTag("Driver");
                }
            }
        }

        // setupMap runs only once the driver's own position is known.
        if (currentLatLng != null) {
            showCurrentLocationMarker();
        }

    }

    public static void detachSpinner(Spinner spinner) {
        try {
            // Reflection is used because onDetachedFromWindow is protected. getDeclaredMethod
            // looks only at Spinner itself, and any failure is just printed.
            Method detachedMethod = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            detachedMethod.setAccessible(true);
            detachedMethod.invoke(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPickedImage(Uri currentUri) {
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(currentUri)) {
            // orderCount picks which of five photo slots receives the image. Any other value,
            // including 0, falls back to slot 1.
            if (this.orderCount == 1) {
                // decodeStream returns null for undecodable data, and the view is then cleared.
                // Each slot is scaled through scaleBitmap with 800.
                deliveryPhoto = BitmapFactory.decodeStream(inputStream);
                if (deliveryPhoto != null) {
                    deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                }
                photoView1.setImageBitmap(deliveryPhoto);
            } else if (this.orderCount == 2) {
                photo2Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo2Bitmap != null) {
                    photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                }
                photoView2.setImageBitmap(photo2Bitmap);
            } else if (this.orderCount == 3) {
                photo3Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo3Bitmap != null) {
                    photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                }
                photoView3.setImageBitmap(photo3Bitmap);
            } else if (this.orderCount == 4) {
                photo4Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo4Bitmap != null) {
                    photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                }
                photoView4.setImageBitmap(photo4Bitmap);
            } else if (this.orderCount == 5) {
                overlayBitmap = BitmapFactory.decodeStream(inputStream);
                if (overlayBitmap != null) {
                    overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 800);
                }
                photoView5.setImageBitmap(overlayBitmap);
            } else {
                deliveryPhoto = BitmapFactory.decodeStream(inputStream);
                if (deliveryPhoto != null) {
                    deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                }
                photoView1.setImageBitmap(deliveryPhoto);
            }

            // In multi-select mode the preview always shows slot 1's bitmap, whichever slot was
            // just filled.
            if (multiSelectMode != 1) {
                photoPanel.setVisibility(View.VISIBLE);
                // The action button appears only once both a signature and a photo exist; the
                // scroll then reveals it.
                if (signatureCaptured == true) {
                    actionButton.setVisibility(View.VISIBLE);
                    scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
                }
            } else {
                photoPreview.setImageBitmap(deliveryPhoto);
            }
        } catch (IOException e) {
            // The stream is closed by try-with-resources; open or read failures surface as a
            // dialog.
            showAlertDialog(e.getLocalizedMessage());
        }
    }

    private void drawGeofencePolyline(List<DriverGeofence> driverGeofence) {
        // Define polyline options
        PolylineOptions polylineOptions = new PolylineOptions().width(6).color(Color.GRAY).geodesic(true);

        // Add points to the polyline
        for (int i = 0; i < driverGeofence.size(); i++) {
            // Points are joined in list order, as geodesic segments.
            polylineOptions.add(new com.google.android.gms.maps.model.LatLng(driverGeofence.get(i).getLat(), driverGeofence.get(i).getLng()));
        }

        // Clear the old polyline if it exists
        if (routePolyline != null) {
            // Only the previous polyline goes; the heatmap overlay and the markers stay.
            routePolyline.remove();
        }
        // Add the polyline to the map
        routePolyline = map.addPolyline(polylineOptions);
    }

    private void updateListSortMode() {
        // "-1" means no filter, and the list position is left unchanged.
        if (!filterValue.equalsIgnoreCase("-1")) {
            if (company.getCompany_type() != null && company.getCompany_type().getCompany_type_name() != null && !company.getCompany_type().getCompany_type_name().equals("")) {
                // Courier-type companies look up the order with mode 2; every other type, or a
                // missing type name, uses mode 1.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 2);
                } else {
                    OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 1);
                }
            } else {
                OrderListAdapter.selectedPosition = findOrderIndex(filterValue, 1);

            }

        }
    }

    private void updateOrderAmountSorting() {
        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                Order orderObject = orderList.get(i);
                // A locale-formatted amount is read with ASCII digits and a dot; an empty one
                // counts as 0.
                String amount = ReceiptUtil.toAsciiDigits(getOrderAmount(orderObject));
                orderObject.setOrder_amount_sorting(amount.isEmpty() ? 0 : Double.parseDouble(amount));
            }
        }
        if (allOrders.size() > 0) {
            for (int i = 0; i < allOrders.size(); i++) {
                Order orderObject = allOrders.get(i);
                String amount = ReceiptUtil.toAsciiDigits(getOrderAmount(orderObject));
                orderObject.setOrder_amount_sorting(amount.isEmpty() ? 0 : Double.parseDouble(amount));
            }
        }
    }

    private void showArrivingState() {
        actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels));
        // Returns the order to the pre-arrival state, so the next action-button press means
        // Arrive.
        arrived = false;
        actionButton.setVisibility(View.VISIBLE);

        arrivedPanel.setVisibility(View.GONE);

        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            nonCourierLayout.setVisibility(View.GONE);
        } else {
            nonCourierLayout.setVisibility(View.VISIBLE);
        }

        actionLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.GONE);

        printLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        skipReasonCard.setVisibility(View.GONE);
        if (company != null && company.getIs_skip_allowed() == 1) {
            skipLayout.setVisibility(View.VISIBLE);
        } else {
            skipLayout.setVisibility(View.GONE);
        }
        extraActionsLayout.setVisibility(View.GONE);
        actionPanel.setVisibility(View.GONE);
        confirmPanel.setVisibility(View.GONE);
        // Unlike the checks above, this dereferences company without a null test.
        if (company.getIsOnMyWay() == 1) {
            onMyWayLayout.setVisibility(View.VISIBLE);

        } else {
            onMyWayLayout.setVisibility(View.GONE);
        }

        // Time calculation
        if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
            if (company != null && company.getIsUnitMiles() == 1) {
                distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels)));

            } else {
                distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getAccept_order_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels)));

            }
        }
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
            durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));

        } else {
            durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));

        }

        // Restart the countdown for the accepted order duration
        if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
            if (NetworkState.getInstance().isConnected()) {
                cancelTimer();
                startFinishCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
            }
        }
        topButtonsLayout.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.VISIBLE);
        detailCard.setVisibility(View.VISIBLE);
        navigationLayout.setVisibility(View.VISIBLE);

        if (company != null) {
            // The customer panel is only hidden here, never shown again, so another path must make
            // it visible.
            if (company.getIs_customer_detail_until_driver_pickup_allowed() == 0) {
                customerPanel.setVisibility(View.GONE);
            }
        }
    }

    private boolean isFieldFilled(EditText field) {
        // Whitespace-only input counts as empty; the field gets an error and takes focus.
        if (field.getText().toString().trim().length() == 0) {
            field.setError(getString(R.string.error_field_required));
            field.requestFocus();
            return false;
        }
        return true;
    }

    private void resetOrderItems(List<OrderItem> orderItems) {
        for (int a = 0; a < orderItems.size(); a++) {
            OrderItem item = orderItems.get(a);
            // The current quantity becomes the new baseline, and the items are changed in place.
            item.setOriginal_quantity(item.getQuantity());
            item.setEdit(false);
        }
    }

    /**
     * Static, so it is shared by every instance of this fragment and keeps its value when the
     * fragment is recreated.
     */
    private static String currencySymbol;

    private int selectedIndex = 0;
    private boolean needsRefresh = false;
    private LinearLayout printLayout, pickupLayout, confirmPanel, scanLayout, verifyLayout;
    private LinearLayout skipLayout, onMyWayLayout;
    private LinearLayout arrivedPanel, navigationLayout, topButtonsLayout, actionLayout, bottomBar;
    private LinearLayout actionPanel, extraActionsLayout, signatureLayout, customerPanel, nonCourierLayout;
    private CardView skipReasonCard, detailCard, pcrCardA, pcrCardB;
    private EditText inputField;
    private Typeface poppinsRegular;

    private AlertDialog acceptDialog;
    private TextView statusText, addressView, durationText, distanceText, distanceLabel;

    private com.bellevan.app.square.ChargeDialogController squareClient;

    /**
     * Holds the most recent waiting-time thread so it can be interrupted before a new one starts
     * or when the order state changes.
     */
    private Thread arrivedTimer = null;

    Bitmap receiptSignatureBitmap = null, receiptBitmap = null;

    /**
     * Sets panel visibility from the company type and the order state. "Courier", "Global Courier"
     * and "eCommerce", compared ignoring case, take the courier branch. Because the whole body is
     * wrapped in one try, an exception partway leaves the views changed so far as they are.
     */
    private void updateStatusViews() {

        try {
            if (getActivity() != null) {

                topButtonsLayout.setVisibility(View.GONE);

                bottomSheetLayout.setVisibility(View.VISIBLE);
                detailCard.setVisibility(View.VISIBLE);
                navigationLayout.setVisibility(View.VISIBLE);
                customerPanel.setVisibility(View.VISIBLE);

                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                    scanLayout.setVisibility(View.VISIBLE);
                    printLayout.setVisibility(View.VISIBLE);
                    verifyLayout.setVisibility(View.VISIBLE);

                    if (company != null && company.getIs_skip_allowed() == 1)
                        skipLayout.setVisibility(View.VISIBLE);
                    else
                        skipLayout.setVisibility(View.GONE);

                    skipReasonCard.setVisibility(View.GONE);
                    if (company.getIsOnMyWay() == 1)
                        onMyWayLayout.setVisibility(View.VISIBLE);
                    else
                        onMyWayLayout.setVisibility(View.GONE);
                    if (company != null && company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                        if (currentOrder.getIspickup() == 1) {
                            if (company.getPer_journey_plan_edit() == 1)
                                actionPanel.setVisibility(View.VISIBLE);
                            else
                                actionPanel.setVisibility(View.GONE);
                            pickupLayout.setVisibility(View.VISIBLE);
                            addressView.setVisibility(View.GONE);
                        } else {
                            if (company.getPer_journey_plan_edit() == 1)
                                actionPanel.setVisibility(View.VISIBLE);
                            else
                                actionPanel.setVisibility(View.GONE);
                            pickupLayout.setVisibility(View.VISIBLE);
                            addressView.setVisibility(View.GONE);
                        }
                    }

                    statusText.setTextColor(getResources().getColor(R.color.accept));

                    if (company != null) {
                        company.getIs_signature_enabled();
                        company.getIs_picture_mandatory();
                    }

                    actionButton.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    arrivedPanel.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    printLayout.setVisibility(View.VISIBLE);
                    verifyLayout.setVisibility(View.VISIBLE);

                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                } else {
                    // For non-p2p orders with is_redeliver 2 or 0, only the action button row is
                    // shown. Every other case falls to the non-courier branch.
                    if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 2) {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                    } else if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 0) {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.VISIBLE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                    } else { // Non-Courier
                        arrived = false;

                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        skipReasonCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1)
                            skipLayout.setVisibility(View.VISIBLE);
                        else
                            skipLayout.setVisibility(View.GONE);
                        extraActionsLayout.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);

                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")))
                            nonCourierLayout.setVisibility(View.GONE);
                        else
                            nonCourierLayout.setVisibility(View.VISIBLE);

                        // Only "PCR Testing" companies keep the action row in the non-courier
                        // branch, and both PCR cards are hidden for them.
                        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                            actionLayout.setVisibility(View.VISIBLE);
                            actionPanel.setVisibility(View.VISIBLE);
                            pcrCardA.setVisibility(View.GONE);
                            pcrCardB.setVisibility(View.GONE);
                        } else {
                            actionLayout.setVisibility(View.GONE);
                            actionPanel.setVisibility(View.GONE);
                        }

                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));
                        arrived = true;

                        if (company != null && company.getIsUnitMiles() == 1)
                            distanceText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels));
                        else
                            distanceText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels));
                        // This resets the waiting display to zero. The first real value appears
                        // only after the timer's first one-second sleep.
                        durationText.setText("W : 00:00:00");
                        if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                            // Besides null and empty, the literal text "null" is also treated as
                            // having no arrival time, so no timer starts for it.
                            if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                                // Refreshes the waiting time every second until the order is picked up
                                arrivedTimer = new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            // An interrupt during the sleep raises
                                            // InterruptedException and ends the loop through the
                                            // catch below; an interrupt between sleeps is caught
                                            // by this check.
                                            while (!isInterrupted()) {
                                                Thread.sleep(1000);
                                                // The fragment may already be detached when a tick
                                                // fires; the thread keeps looping but skips the UI
                                                // update.
                                                if (getActivity() != null) {
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The order state is checked again on every tick, so
                                                            // the waiting display stops updating once the order
                                                            // is picked up, even though the thread keeps running
                                                            // until it is interrupted.
                                                            if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                                Calendar c = Calendar.getInstance();
                                                                // The current time uses the same dd-MM-yyyy HH:mm:ss
                                                                // pattern as the stored arrival time and is handed
                                                                // with it to elapsedTime, so both strings must keep
                                                                // this pattern.
                                                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                                String ct = sdf1.format(c.getTime());
                                                                String timeBounds = getElapsedTime(currentOrder.getOrder_arrived_date_time(), ct);
                                                                durationText.setText("W : " + timeBounds);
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
                                cancelTimer();
                                arrivedTimer.start();
                            }
                        } else {
                            // Stops a running waiting timer once the order is no longer
                            // arrived-but-not-picked-up.
                            if (arrivedTimer != null && arrivedTimer.isAlive())
                                arrivedTimer.interrupt();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    private boolean checkFieldNotEmpty(EditText field) {
        if (field.getText().toString().trim().length() == 0) {
            field.setError(getString(R.string.error_field_required));
            field.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The Paystack key is set only when a Paystack gateway exists. Otherwise any key set earlier
     * stays in place.
     */
    private void initPaystackKey() {
        if (company != null) {
            Gateway gateway = findGateway("Paystack");
            if (gateway != null)
                PaystackSdk.setPublicKey(gateway.getPublic_key());
        }
    }

    /**
     * Records arrival at the best known position, using the device fix first and the company's
     * country location second. It aborts with a toast if neither exists. It posts to the server
     * when online, or saves locally and refreshes the views when offline.
     */
    private void markOrderArrived(final long orderId, final Order order) {
        double lat, lng;
        String address;

        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            address = currentAddress;
        } else if (company != null) {
            lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());

            lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            return;
        }

        // Without this, the offline branch would store the text "null", because "" + address turns
        // a null reference into that word.
        if (address == null)
            address = "";

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getRestClient().acceptOrder(orderId, lat, lng, address, 0, 1, "", "", "", new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String errorMessage) {
                    ProgressDialogHelper.dismiss();

                    if (success) {
                        // After a successful arrival the selection goes back to the first order,
                        // and a refresh is requested while pending orders sync. This fragment
                        // serves as both sync callbacks.
                        selectedIndex = 0;
                        needsRefresh = true;
                        getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                    } else {
                        try {
                            if (getActivity() != null) {
                                // The error body is expected to be JSON with a "data" field. If it
                                // is not, the JSONException is only printed and no toast is shown.
                                JSONObject jsonObject = new JSONObject(errorMessage);
                                String errorString = jsonObject.getString("data");

                                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(errorString, JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Prefixing "" turns the coordinate into its decimal text, so 51.5 is stored as
            // "51.5".
            order.setArrived_latitude("" + lat);
            order.setArrived_longitude("" + lng);
            order.setArrived_address("" + address);
            order.setLocality(locality);
            order.setSub_locality(subLocality);
            order.setIs_order_arrived(1);
            order.setOrderArrive(true);
            // The arrival is kept locally and flagged unsynced, because the server was not
            // reached.
            order.setSynced(false);
            getSettingsData().saveOrder(order);

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                // Role id 10 gets the fixed label "Task Complete", which is not passed through the
                // label translation like the others.
                if (user.getUser_role().getId() == 10)
                    actionButton.setText("Task Complete");
                else
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            }

            if (company.getIs_signature_enabled() == 1) {
                actionButton.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.VISIBLE);
                updateOtpVisibility();
            } else {
                actionButton.setVisibility(View.VISIBLE);
                distanceLabel.setVisibility(View.GONE);
            }

            // This runs last, so any visibility it sets overrides the choices made just above.
            updateStatusViews();
        }
    }

    private static boolean hasTelephony(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void initPaymentClients() {
        sqip.CardEntry.setCardNonceBackgroundHandler(new com.bellevan.app.square.ChargeHandler(BaseApplication.apiFactory, getResources(), this));

        Gateway gateway = null;
        if (company != null)
            gateway = findGateway("Square");

        // This runs only while the id still equals "REPLACE_ME". Once either branch sets it, later
        // calls leave it unchanged, even if a Square gateway shows up afterwards.
        if (sqip.InAppPaymentsSdk.getSquareApplicationId().equals("REPLACE_ME")) {
            if (gateway != null)
                sqip.InAppPaymentsSdk.setSquareApplicationId(gateway.getApp_id());
            else
                sqip.InAppPaymentsSdk.setSquareApplicationId("YOUR_SQUARE_APPLICATION_ID");
        }

        // A presenter kept by the activity across a configuration change is reused. A new one is
        // made only when none was kept, and either way it is attached to the current activity.
        squareClient = (com.bellevan.app.square.ChargeDialogController) getActivity().getLastNonConfigurationInstance();
        if (squareClient == null) {
            squareClient = BaseApplication.newPresenter(getActivity());
        }
        squareClient.attach(getActivity(), this);

        paymentsClient = Wallet.getPaymentsClient(getActivity(),
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                        .build());

        checkReadyToPay();
    }

    /**
     * paymentsClient must already be built. The result is passed to storePaymentReady when the
     * task completes.
     */
    private void checkReadyToPay() {
        paymentsClient.isReadyToPay(LocationServices2.createReadyToPayRequest())
                .addOnCompleteListener(getActivity(), completedTask -> paymentReady(completedTask));
    }

    private void configureMap(GoogleMap map) {
        map.setBuildingsEnabled(true);
        map.setIndoorEnabled(true);

        // At least one of the two location permissions is needed. Without them
        // setMyLocationEnabled throws a SecurityException, so the method returns before traffic,
        // UI settings, button placement and padding are applied.
        if (getActivity() != null && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();
            return;
        }
        map.setMyLocationEnabled(true);
        map.setTrafficEnabled(true);
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        // Enable my location button
        uiSettings.setMyLocationButtonEnabled(true);

        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);

        // Moves the map's built-in button from the top to the bottom
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins here, and the map padding below, are raw pixels, not dp, so their on-screen size
        // changes with display density.
        layoutParams.setMargins(0, 180, 180, 300);

        // Padding of 300 px at the top and 200 px at the bottom moves the map's controls and
        // camera centre inward by those amounts.
        map.setPadding(0, 300, 0, 200);
    }

    /**
     * Lookups run only when online. Offline, no address is requested and no listener callback
     * follows.
     */
    private void requestAddress(double lat, double lng) {
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator locator = new JourneyLocator(this);
            locator.resolve(new com.google.maps.model.LatLng(lat, lng));
        }
    }

    private void showAcceptDialog(final Order order) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("");

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_accept_order, null);

        final LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.ll_confirm);
        confirmLayout.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.txt_msg);
        TextView orderText = view.findViewById(R.id.order_number);
        TextView txtConfirm = view.findViewById(R.id.txt_confirm);
        TextView txtCancel = view.findViewById(R.id.txt_return_order);
        TextView txtAccept = view.findViewById(R.id.txt_final_order);
        TextView txtYes = view.findViewById(R.id.txt_btn_confirm);
        String label = "";
        String orderNo = "";

        txtCancel.setText(ReceiptUtil.translateLabelFromList("Cancel", JourneyFragment.languageLabels));
        txtAccept.setText(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels));
        txtYes.setText(ReceiptUtil.translateLabelFromList("Confirm", JourneyFragment.languageLabels));

        // Courier-like companies identify the order by tracking number, and all others by numeric
        // id. The same value appears in both the message and the confirmation text.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            orderNo = order.getTracking_no();
            label = "Accepting Tracking #";
        } else {
            orderNo = order.getId() + "";
            label = "Accepting Order #";
        }

        textView.setText(Html.fromHtml(ReceiptUtil.translateLabelFromList("Order #", JourneyFragment.languageLabels) + " : <b>" + ReceiptUtil.toAsciiIfArabic(orderNo, currencySymbol) + "</b><br>" + ReceiptUtil.translateLabelFromList("Area", JourneyFragment.languageLabels) + " : " + order.getSub_locality()));
        textView.setTypeface(poppinsRegular);
        txtConfirm.setText(ReceiptUtil.translateLabelFromList(label, JourneyFragment.languageLabels) + " " + ReceiptUtil.toAsciiIfArabic(orderNo, currencySymbol) + " " + ReceiptUtil.translateLabelFromList("impacts other deliveries, Please Confirm ?", JourneyFragment.languageLabels));
        txtConfirm.setTextColor(getActivity().getResources().getColor(R.color.reject));
        txtConfirm.setTypeface(poppinsRegular);

        RecyclerView acceptOrdersList = (RecyclerView) view.findViewById(R.id.co_order_list);
        acceptOrdersList.setHasFixedSize(true);
        acceptOrdersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        acceptOrdersList.setNestedScrollingEnabled(false);
        // The adapter shows distanceTimes, which acceptOrderList fills from nearbyOrders before
        // this dialog opens.
        AcceptOrderAdapter adapter = new AcceptOrderAdapter(getActivity(), distanceTimes, JourneyFragment.languageLabels, null, company);
        acceptOrdersList.setAdapter(adapter);

        final CardView cvAcceptOrder = (CardView) view.findViewById(R.id.cvAcceptOrder);
        final CardView cvCancel = (CardView) view.findViewById(R.id.cvCancel);
        final ImageView imgCancel = view.findViewById(R.id.img_cancel);
        final CardView cvConfirm = (CardView) view.findViewById(R.id.cvConfirm);

        applySecondaryTextColour(textView);
        applySecondaryTextColour(orderText);

        builder.setView(view);
        acceptDialog = builder.create();
        // The layout direction follows currencySymbol. Any value containing "Arabic" turns the
        // dialog right-to-left, so currencySymbol must be non-null here.
        if (currencySymbol.contains("Arabic"))
            acceptDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            acceptDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        acceptDialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
            }
        });

        cvAcceptOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a late order exists, the first tap only reveals the confirmation section,
                // and acceptance waits for cvConfirm. Otherwise the order is accepted at once.
                if (!hasLateOrder()) {
                    acceptDialog.dismiss();
                    acceptOrder(order.getId());
                } else
                    confirmLayout.setVisibility(View.VISIBLE);
            }
        });
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
            }
        });
        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptDialog.dismiss();
                acceptOrder(order.getId());
            }
        });
    }

    private void requestCurrentAddress() {

        if (NetworkState.getInstance().isConnected()) {
            AddressLookup lookup = new AddressLookup(this);
            // currentLocation must be non-null here; only connectivity is checked.
            lookup.resolve(new com.google.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    private void acceptOrders() {
        filterActiveOrders();
        // Without nearby active orders the current order is accepted directly, with no dialog.
        // nearbyOrders must be non-null after filterActiveOrders.
        if (nearbyOrders.size() == 0) {
            acceptOrder(currentOrder.getId());
        } else {
            acceptOrderList(currentOrder);
        }
    }

    private void acceptOrderList(Order order) {
        for (int i = 0; i < nearbyOrders.size(); i++) {
            // Builds one distance/time row per nearby order for the accept dialog's list.
            addOrderDistanceTime(nearbyOrders.get(i));
        }
        if (hasLateOrder()) {
            showAcceptDialog(order);
        } else {
            showAcceptDialog(order);
        }
    }

    private void onSheetConfirm(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        initPayments();
    }

    private void printReceipt(boolean canceled) {
        receiptSignatureBitmap = captureSignatureBitmap();
        // The signature is scaled only when one was produced; a null signature is passed on to
        // the printer dialog as is.
        if (receiptSignatureBitmap != null)
            receiptSignatureBitmap = scaleBitmapToReceipt(receiptSignatureBitmap);
        // The company logo's drawable must be a BitmapDrawable, or this cast throws.
        logoBitmap = scaleBitmapToReceiptCopy(((BitmapDrawable) companyLogoImage.getDrawable()).getBitmap());
        receiptBitmap = ReceiptUtil.buildReceiptBitmap(currentOrder, canceled, paymentMode, printNote);

        CAPrinterConnector pc = PrinterDialogFragment.printerConnector;

        // With a printer already connected, the selection dialog is skipped.
        if (pc != null && pc.isCurrentConnectedPrinter()) {
            printLogo();
        } else {
            DialogFragment printerDialog = new PrinterDialogFragment();

            // The bitmaps are handed over through static setters before the dialog is shown, so
            // they stay set for any later PrinterDialogFragment too.
            PrinterDialogFragment.setCalibrationBitmap(receiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(receiptSignatureBitmap);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            printerDialog.show(getActivity().getFragmentManager(), "dialog");
        }
    }

/**
 * Fragment that shows the rider's orders on a map and in a list, and handles proof of delivery
 * (picked images, barcode scans), payments and receipt printing for the selected order.
 */

    /**
     * These fields are static, so every instance shares them. The factories below change them for
     * all instances, not just the one they create.
     */
    static boolean isPlanMode = false;
    private static List<Order> cachedOrders;
    private TextView cameraLabel, galleryLabel, editLabel, signatureExpandableView, pictureExpandableView, notifyLabel, returnLabel, customerCallView, callLabel, cardLabel, chatIconView;
    private Button clearSignatureButton;
    private LinearLayout bottomSheetLayout;
    private CardView cashOptionCard, cardOptionCard, pictureExpandCard;
    private TextInputLayout bidLayout, amountLayout;
    private CardView cardRowOne, cardRowTwo;
    private TextView navigationLabel, orderExpandableView, subTotalLabel, addressLabel, codAmountLabel;
    private LinearLayout finalButtonsLayout;
    private TextView fromView, deliveryLabel;
    private boolean busyFlag;
    private int printMode = 0;

    /**
     * Turns plan mode off and sets the filter to "-1". It does not touch the shared lists or
     * isSingleOrder, so both keep whatever an earlier factory call set.
     */
    public static OrderDetailFragment newInstance() {
        OrderDetailFragment fragment = new OrderDetailFragment();
        isPlanMode = false;
        filterValue = "-1";
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Replaces the shared lists with new empty ones. Any fragment still alive now reads these new
     * lists through the static fields.
     */
    public static OrderDetailFragment newInstance(String filterValue) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        orderList = new ArrayList<>();
        allOrders = new ArrayList<>();
        completedOrders = new ArrayList<>();
        selectedOrders = new ArrayList<>();
        isPlanMode = true;
        OrderDetailFragment.filterValue = filterValue;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Whatever reads these arguments must use the same keys: "order_number", "order_accept" and
     * "order_company". isSingleOrder is set for the whole class, not only for this instance.
     */
    public static OrderDetailFragment newInstance(int orderAccept, String orderID, String orderByCompanyEmail) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        isSingleOrder = true;
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderID);
        bundle.putInt("order_accept", orderAccept);
        bundle.putString("order_company", orderByCompanyEmail);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Opens the system photo picker; any type other than "all" limits it to that MIME type.
    private void launchImagePicker(String imageType) {
        Intent pickIntent;
        // MediaStore.ACTION_PICK_IMAGES needs a handler on the device. If there is none, the
        // launch throws ActivityNotFoundException and the catch below shows its message instead.
        pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        if (!"all".equals(imageType)) {
            pickIntent.setType(imageType);
        }
        // Launch the photo picker and let the user choose images.
        try {
            activityLauncher.launch(pickIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            showAlertDialog(activityNotFoundException.getLocalizedMessage());
        }
    }

    /**
     * This is final, so it is assigned once during construction. launchImagePicker launches
     * through it, and its results come back through onPickImageResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Only an OK result that carries an intent reaches handlePickerResponse. A cancelled pick or
     * one with no returned data is logged and then dropped.
     */
    private void onPickImageResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent imageReturnedIntent = result.getData();
        Log.d("PayPalTag", " resultCode: " + resultCode + " data: " + imageReturnedIntent);
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (imageReturnedIntent == null) {
                return;
            }
            handlePickerResponse(imageReturnedIntent.getData());
        }
    }

    /**
     * The three scan launchers differ only in request code (101, 102, 103). That code comes back
     * with the scan result and is the only thing that tells the three scans apart, so each must
     * stay unique. onActivityResult verifies a 101 scan against the current order, gives a 102
     * scan to the item list as a serial number, and looks up the order of a 103 scan.
     */
    private void scanToVerifyOrder() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    private void scanItemSerial() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 102);
    }

    private void scanToFindOrder() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 103);
    }

    private static void logPickerError() {
        Log.d("PayPalTag", "handlePickerResponse: error!");
    }

    private static void logMimeType(MediaType2 mediaType2) {
        Log.d("PayPalTag", "getMimeType: " + mediaType2.getMimeType());
    }

    /**
     * JPG and PNG are loaded. GIF and WebM only show a message, and any other MediaType2 value
     * does nothing. A null mediaType2 throws NullPointerException at the switch.
     */
    private void handleMediaType(Uri imageUri, MediaType2 mediaType2) {
        switch (mediaType2) {
            case IMAGE_GIF:
                showAlertDialog("TODO Process the gif file!");
                break;
            case IMAGE_JPG:
                loadPickedImage(imageUri);
                break;
            case IMAGE_PNG:
                loadPickedImage(imageUri);
                break;
            case VIDEO_WEBM:
                showAlertDialog("TODO Process the webm file!");
                break;
        }
    }

    /**
     * The whole image is decoded at full size with no sampling, so a large photo takes its full
     * pixel memory. BitmapFactory returns null when the data is not a decodable image.
     */
    public static Bitmap readBitmap(Context context, Uri uri) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        InputStream imageStream = contentResolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
        imageStream.close();
        return bitmap;
    }

    /*
     * Splits the cached orders into active, mappable and completed lists and sets their distances.
     */
    private void refreshOrderLists() {
        orderList.clear();
        allOrders.clear();
        completedOrders.clear();
        for (int i = 0; i < cachedOrders.size(); i++) {
            Order order = cachedOrders.get(i);
            if (order != null) {
                // Status ids 3 and 9, or a status named "Delivered" in any case, count as
                // completed. getStatus() must not be null. An order with invalid coordinates stays
                // in allOrders but is left out of orderList, so it is never drawn on the map.
                if (order.getStatus().getId() != 3 && order.getStatus().getId() != 9 && order.getStatus().getName().equalsIgnoreCase("Delivered") == false) { // current orders
                    allOrders.add(order);
                    if (hasInvalidCoordinates(order) == false) { // active order list
                        orderList.add(order);
                    }
                } else {
                    completedOrders.add(order);
                }
            }
        }

        for (int i = 0; i < allOrders.size(); i++) {
            Order order = allOrders.get(i);
            order.setOrder_distance(getDistanceToOrder(order));
            order.setOrder_distance(0);
        }

        // Only orders with usable coordinates get a distance from the current position.
        for (int i = 0; i < orderList.size(); i++) {
            Order order = orderList.get(i);
            order.setOrder_distance(getDistanceToOrder(order));
        }
    }

    /**
     * Does nothing when no order is selected. Otherwise it hides the details, resets the
     * selection, sets needsRefresh and fetches the orders again.
     */
    private void removeSelectedOrder() {
        if (selectedOrder != null) {
            toggleBottomSheet();
            finalButtonsLayout.setVisibility(View.GONE);
            if (orderList.contains(selectedOrder)) {
                for (int z = 0; z < orderList.size(); z++) {
                    if (orderList.get(z).getId() == selectedOrder.getId()) {
                        orderList.remove(z);
                        allOrders.remove(z);
                    }
                }
                toggleBottomSheet();
                finalButtonsLayout.setVisibility(View.GONE);
                selectedIndex = 0;
                orderAdapter2.notifyDataSetChanged();
            }
            selectedIndex = 0;
            OrderListAdapter.selectedPosition = -1;
            navigationLayout.setVisibility(View.GONE);
            completedOrder = null;
            bottomSheetLayout.setVisibility(View.GONE);
            needsRefresh = true;
            getRestClient().syncPendingOrders(this, this);
        }
    }

    /**
     * Does nothing when company is null. It needs a "eldeno" gateway (case-insensitive) with a
     * non-empty server key, and otherwise shows a toast. currentOrder must be set. The result
     * comes back under request code 4001.
     */
    private void openEldeNo(double amount) {
        if (company != null) {
            Gateway gateway = findGateway("eldeno");
            if (gateway != null && gateway.getMobile_sdk_server_key() != null && gateway.getMobile_sdk_server_key().length() > 0) {
                Intent payIntent = new Intent(getActivity(), EldeNoActivity.class);
                payIntent.putExtra("Orderid", currentOrder.getId());
                payIntent.putExtra("profile_id", gateway.getProfile_id());
                payIntent.putExtra("server_key", gateway.getMobile_sdk_server_key());
                payIntent.putExtra("client_key", gateway.getMobile_sdk_client_key());
                payIntent.putExtra("order_amount", amount);

                startActivityForResult(payIntent, 4001);
            } else {
                Toast.makeText(getActivity(), "Please set Eldeno keys.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Names match case-insensitively. company.getGateway() must not be null, and neither may any
     * gateway name.
     */
    private boolean hasGateway(String gatewayName) {
        boolean found = false;
        if (company != null) {
            List<Gateway> gatewayList = company.getGateway();
            for (int z = 0; z < gatewayList.size(); z++) {
                Gateway item = gatewayList.get(z);
                if (item.getGateway_name().equalsIgnoreCase(gatewayName)) {
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * If several gateways share the name, the last one wins. When nothing matches, this returns a
     * new Gateway and never null.
     */
    private Gateway findGateway(String gatewayName) {
        Gateway gateway = new Gateway();
        if (company != null) {
            List<Gateway> gatewayList = company.getGateway();
            for (int z = 0; z < gatewayList.size(); z++) {
                Gateway item = gatewayList.get(z);
                if (item.getGateway_name().equalsIgnoreCase(gatewayName)) {
                    gateway = item;
                }
            }
        }
        return gateway;
    }

    /**
     * OTP enabled (1) with is_redeliver 2 or 0 shows only the OTP layout, and both branches do the
     * same. Any other is_redeliver value, such as 1, falls through to the card layout.
     * currentOrder must be set.
     */
    private void updateOtpVisibility() {
        if (currentOrder.getIsOtpEnabled() == 1 && currentOrder.getIs_redeliver() == 2) {
            otpLayout.setVisibility(View.VISIBLE);
            cardRowOne.setVisibility(View.GONE);
            cardRowTwo.setVisibility(View.GONE);
            pictureExpandCard.setVisibility(View.GONE);
            signPictureLayout.setVisibility(View.GONE);
            pcrCardA.setVisibility(View.GONE);
        } else if (currentOrder.getIsOtpEnabled() == 1 && currentOrder.getIs_redeliver() == 0) {
            otpLayout.setVisibility(View.VISIBLE);
            cardRowOne.setVisibility(View.GONE);
            cardRowTwo.setVisibility(View.GONE);
            pictureExpandCard.setVisibility(View.GONE);
            signPictureLayout.setVisibility(View.GONE);
            pcrCardA.setVisibility(View.GONE);

        } else {
            otpLayout.setVisibility(View.GONE);
            cardRowOne.setVisibility(View.VISIBLE);
            cardRowTwo.setVisibility(View.VISIBLE);
            pictureExpandCard.setVisibility(View.VISIBLE);
            signPictureLayout.setVisibility(View.VISIBLE);

            // The price cards appear only when is_price_visible is exactly 1.
            if (currentOrder.getIs_price_visible() == 1) {
                pcrCardA.setVisibility(View.VISIBLE);
                cashOptionCard.setVisibility(View.VISIBLE);
                cardOptionCard.setVisibility(View.VISIBLE);
            } else {
                pcrCardA.setVisibility(View.GONE);
                cashOptionCard.setVisibility(View.GONE);
                cardOptionCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Labels are translated only when JourneyFragment.languageLabels has entries. Otherwise only
     * the title is set and the views keep their layout text. The fragment must be attached,
     * because getActivity() is used directly.
     */
    private void applyLabels() {
        if (JourneyFragment.languageLabels != null && JourneyFragment.languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_journey_plan), JourneyFragment.languageLabels));
            navigationLabel.setText(ReceiptUtil.translateLabelFromList("Navigation", JourneyFragment.languageLabels));
            fromView.setText(ReceiptUtil.translateLabelFromList("PickUp", JourneyFragment.languageLabels) + " : ");
            deliveryLabel.setText(ReceiptUtil.translateLabelFromList("Delivery", JourneyFragment.languageLabels) + " : ");
            editLabel.setText(ReceiptUtil.translateLabelFromList("Edit", JourneyFragment.languageLabels));
            chatIconView.setText(ReceiptUtil.translateLabelFromList("Chat", JourneyFragment.languageLabels));
            cameraLabel.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));
            galleryLabel.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));
            returnLabel.setText(ReceiptUtil.translateLabelFromList("Return", JourneyFragment.languageLabels));
            notifyLabel.setText(ReceiptUtil.translateLabelFromList("Notify", JourneyFragment.languageLabels));
            signatureExpandableView.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));
            pictureExpandableView.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));
            customerCallView.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            callLabel.setText(ReceiptUtil.translateLabelFromList("Call", JourneyFragment.languageLabels));
            cardLabel.setText(ReceiptUtil.translateLabelFromList("Card", JourneyFragment.languageLabels));
            statusText.setText(ReceiptUtil.translateLabelFromList("Please scan or verify manually", JourneyFragment.languageLabels));
            orderExpandableView.setText(ReceiptUtil.translateLabelFromList("Order Items", JourneyFragment.languageLabels));
            clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
            receivedBidLayout.setHint(ReceiptUtil.translateLabelFromList("Enter Bid Amount", JourneyFragment.languageLabels));
            inputLayout.setHint(ReceiptUtil.translateLabelFromList("Enter Notes", JourneyFragment.languageLabels));
            subTotalLabel.setText(ReceiptUtil.translateLabelFromList("Sub Total", JourneyFragment.languageLabels) + " : ");
            addressLabel.setText(ReceiptUtil.translateLabelFromList("Destination Charges", JourneyFragment.languageLabels) + " : ");
            codAmountLabel.setText(ReceiptUtil.translateLabelFromList("COD Amount", JourneyFragment.languageLabels) + " : ");
            amountInput.setHint(ReceiptUtil.translateLabelFromList("Enter Amount", JourneyFragment.languageLabels));

        } else {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    /**
     * Builds nearbyOrders from orderList, keeping only orders with a status other than 3 or 10
     * whose accepted-fulfilment flag is 1. distanceTimes is cleared here too.
     */
    private void filterActiveOrders() {
        nearbyOrders.clear();
        distanceTimes.clear();
        for (int i = 0; i < orderList.size(); i++) {
            Order item = orderList.get(i);
            if (item.getStatus().getId() != 3 && item.getStatus().getId() != 10) {
                if (item.getIs_accepted_fullfilment_order() == 1) {
                    nearbyOrders.add(item);
                }
            }
        }
    }

    // Index of the arrive time matching the current order's bid minutes, or 0 if none matches.
    private int findArriveTimeIndex() {
        int position = 0;
        for (int i = 0; i < arriveTimes.size(); i++) {
            if (currentOrder.getBid().getMins() != null && arriveTimes.get(i).getDelivery_time() != null
                    && arriveTimes.get(i).getDelivery_time().equalsIgnoreCase(currentOrder.getBid().getMins().replace(".00", ""))) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns 0, fully transparent, when there is no company or the colour is empty.
     * Color.parseColor throws IllegalArgumentException for text it does not recognise, for example
     * a hex value without '#'.
     */
    private int getButtonColor() {
        return company != null && company.getButtonsBackgroundColour().length() > 0
                ? Color.parseColor(company.getButtonsBackgroundColour()) : 0;
    }

    // Time between two "dd-MM-yyyy HH:mm:ss" stamps as [dd:]hh:mm:ss; "00:00:00" if end is not after start.
    private String getElapsedTime(String startTime, String endTime) {
        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe.
            // It parses in the default time zone, day first.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            if (endDate.after(startDate)) {
                long difference = endDate.getTime() - startDate.getTime();
                if (difference < 0L) {
                    Date dayEnd = format.parse("00-00-0000 24:00:00");
                    Date dayStart = format.parse("00-00-0000 00:00:00");
                    difference = dayEnd.getTime() - startDate.getTime() + (endDate.getTime() - dayStart.getTime());
                }
                // These are milliseconds per day, hour and minute. For example, 93,909,000 ms
                // gives 1 day, 2 h, 5 min and 9 s, shown as "01:02:05:09".
                long days = difference / 86400000L;
                long dayRemainder = difference % 86400000L;
                long hours = dayRemainder / 3600000L;
                long hourRemainder = dayRemainder % 3600000L;
                long minutes = hourRemainder / 60000L;
                long seconds = hourRemainder % 60000L / 1000L;
                String dayText = days > 0L && days < 10L ? "0" + days : "" + days;
                String hourText;
                if (hours >= 0L && hours < 10L) {
                    hourText = "0" + hours;
                } else {
                    hourText = "" + hours;
                }
                String minuteText;
                if (minutes >= 0L && minutes < 10L) {
                    minuteText = "0" + minutes;
                } else {
                    minuteText = "" + minutes;
                }
                String secondText;
                if (seconds >= 0L && seconds < 10L) {
                    secondText = "0" + seconds;
                } else {
                    secondText = "" + seconds;
                }
                // Days appear only when non-zero. Under an hour the result still starts with
                // "00:", so 754,000 ms gives "00:12:34". A day count of 10 or more is not padded.
                return days != 0L ? dayText + ":" + hourText + ":" + minuteText + ":" + secondText
                        : hours != 0L ? hourText + ":" + minuteText + ":" + secondText : "00:" + minuteText + ":" + secondText;
            }
            return "00:00:00";
        } catch (ParseException e) {
            e.printStackTrace();
            return "00:00:00";
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Location.distanceBetween writes metres into results[0] (results[1] takes the initial
     * bearing). So 2500 m returns 2.5.
     */
    private float distanceKm(double currentLat, double currentLng, double itemLat, double itemLng) {
        float[] results = new float[2];
        Location.distanceBetween(currentLat, currentLng, itemLat, itemLng, results);
        return results[0] / 1000.0F;
    }

    private static void dismissSheet(BottomSheetDialog dialog, View bottomSheet) {
        dialog.dismiss();
    }

    private void dismissAndPay(BottomSheetDialog dialog, View bottomSheet) {
        dialog.dismiss();
        requestPayment();
    }

    private void initPayments() {
        ReceiptUtil.hideKeyboard(getActivity());
    }

    /**
     * getHeight() is 0 until the sheet has been laid out, so this only has effect once the dialog
     * is showing.
     */
    private static void setSheetPeekHeight(BottomSheetBehavior behavior, View bottomSheet, DialogInterface dialogInterface) {
        int peekHeight = bottomSheet.getHeight();
        behavior.setPeekHeight(peekHeight);
    }

    /**
     * The amount and currency are fixed here and not taken from currentOrder. The outcome comes
     * back under request code 3001. paymentsClient must already be set.
     */
    private void requestPayment() {
        String price = "1.00";
        TransactionInfo transaction = TransactionInfo.newBuilder()
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(price)
                .setCurrencyCode("USD")
                .build();
        String merchantId = "YOUR_GATEWAY_MERCHANT_ID";
        PaymentDataRequest request = LocationServices2.createPaymentDataRequest(merchantId, transaction);
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), getActivity(), 3001);
    }

    private void paymentReady(Task task) {
        busyFlag = task.isSuccessful();
    }

    /**
     * The callback may run after the fragment has been detached, so it checks getActivity() before
     * drawing or showing toasts. Results that arrive while orderList is empty are ignored.
     */
    private void requestDirections(LatLng origin, LatLng destination, String waypoints, TravelMode travelMode, GoogleMap googleMap) {
        directionsTask = new DirectionsRequest(origin, destination, waypoints,
                BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.map_key), new DirectionsCallback() {
            @Override
            public void onDirectionsResult(DirectionsResult result) {
                if (orderList.size() > 0) {
                    if (result != null && result.routes.length > 0) {
                        if (getActivity() != null) {
                            drawRoutes(result, googleMap);
                            moveCamera(currentLocation.getLatitude(), currentLocation.getLongitude(), googleMap);
                            drawRoute(result, googleMap);
                        }
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Map Route found.", Toast.LENGTH_SHORT).show();
                    }

                    if (orderAdapter2 != null) {
                        orderAdapter2.notifyDataSetChanged();
                    }
                    dismissProgress();
                }
            }
        });
    }

    /**
     * vehicleTypes must not be null. If the first type is null, or its image has no "http",
     * neither marker path runs and no rider marker is drawn.
     */
    private void loadVehicleMarker() {
        if (vehicleTypes.size() > 0) {
            VehicleType type = vehicleTypes.get(0);
            if (type != null && type.getImage().contains("http")) {
                new CurrentLocationMarkerTask().execute(new String[]{type.getImage()});
            }
        } else {
            showCurrentLocationMarker();
        }
    }

    private void updateCurrentLatLng() {
        if (currentLatLng != null) {
            currentLat = currentLatLng.lat;
            currentLng = currentLatLng.lng;
            // A positive longitude is not valid for a US company, so its country position is used instead.
            if (company != null && company.getCompanyObject() != null
                    && company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US") && currentLng > 0.0) {
                // The country position is stored as text. A non-numeric value throws
                // NumberFormatException.
                currentLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                currentLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            }
        }
    }

    /**
     * One numbered marker per open order, at the point the order was created for; the title carries the
     * order id, as in drawDriverMarkers, but the markers already on the map stay.
     */
    private void addOrderMarkers(GoogleMap googleMap) {
        for (int i = 0; i < orderList.size(); i++) {
            googleMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(orderList.get(i).getCreate_order_lat(), orderList.get(i).getCreate_order_lng()))
                    .title(orderList.get(i).getId() + "").anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap((i + 1) + "", orderList.get(i)))));
        }
    }

    /**
     * The progress indicator is dismissed first, even when the map or activity is missing and
     * nothing gets drawn.
     */
    private void showCurrentLocationMarker() {
        dismissProgress();
        if (getActivity() != null && map != null) {
            updateCurrentLatLng();
            riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
            // A marker is drawn only when both coordinates are positive, so a position south of
            // the equator or west of Greenwich gets none. The camera still moves there, or to 0,0
            // if no position is known.
            if (currentLat > 0.0 && currentLng > 0.0) {
                map.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                        .title("Current Location").anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)))
                        .setTag("Driver");
            }
            addOrderMarkers(map);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng),
                    11.0F));
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Matches by id. It returns 0 when the order is absent, which cannot be told apart from the
     * first item.
     */
    private int indexOfItem(Order order) {
        for (int z = 0; z < orderList.size(); z++) {
            if (orderList.get(z).getId() == order.getId()) {
                return z;
            }
        }
        return 0;
    }

    /**
     * selectedOrder must be set. Only orders with an id other than -1 that are synced are printed.
     * isOrder picks a full receipt or a delivery note.
     */
    private void printOrder(boolean isOrder) {
        String receiptData = "";
        if (selectedOrder.getId() != -1 && selectedOrder.isSynced()) {
            if (isOrder) {
                receiptData = ReceiptUtil.buildOrderReceipt(selectedOrder, printMode, printNote);
            } else {
                receiptData = ReceiptUtil.buildDeliveryNote(selectedOrder, printMode, printNote);
            }
            if (printerReady) {
                Bitmap bitmap = captureSignatureBitmap();
                Bitmap output = null;
                if (bitmap != null) {
                    output = scaleBitmapToReceipt(bitmap);
                }
                try {
                    // The logo must be a BitmapDrawable. Any failure here, a ClassCastException
                    // included, is only logged, so the user sees nothing when a print fails.
                    BitmapDrawable logoDrawable = (BitmapDrawable) companyLogoImage.getDrawable();
                    logoBitmap = scaleBitmapToReceiptCopy(logoDrawable.getBitmap());
                    printReceipt(receiptData, output);
                } catch (Exception e) {
                    Log.d("PrintedData", "Exception--------------------: " + e.getMessage());
                }
            } else {
                printReceipt(isOrder);
            }
        } else {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
        }
    }

/**
 * Fragment for order details and the order map. It is registered as the listener for map markers,
 * info windows, clicks, touches, address lookups, journey updates, payments and order actions.
 */

    /**
     * Static flag. readSignature returns an empty string until it is true.
     */
    private static boolean signatureDrawn = false;
    private EditText cardAmountInput;
    private Location routeStart;
    private Location routeEnd;
    private int activeOrderCount;
    /**
     * Request code passed to startActivityForResult in takePhoto. The result handler has to
     * compare against this same value.
     */
    private int cameraRequest = 2;
    /**
     * Maps each map marker to its order. sortOrders clears it before every loadMap, so markers
     * from an earlier order never resolve to a stale entry.
     */
    private HashMap<Marker, Order> markerOrders = new HashMap<>();

    /**
     * Returns empty when MediaType2.parse rejects the content type. In that case the exception
     * message is shown in an alert rather than thrown. The MimeTypeFilter result and the extension
     * are only logged.
     */
    private Optional<MediaType2> resolveMediaType(Uri uri) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        String type = contentResolver.getType(uri);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = mime.getExtensionFromMimeType(type);
        Log.d("PayPalTag", "type: " + type + " mimeType: " + extension);

        Optional<MediaType2> mediaType = Optional.empty();
        try {
            Log.d("PayPalTag", "MimeTypeFilter.matches " + MimeTypeFilter.matches(type, new String[]{"image/*", "video/*"}));
            mediaType = MediaType2.parse(type);
        } catch (IllegalArgumentException e) {
            showAlertDialog(e.getLocalizedMessage());
        }
        mediaType.ifPresent(OrderDetailFragment::logMimeType);
        return mediaType;
    }

    /**
     * Falls back to 0 (fully transparent) when there is no company or the colour string is empty.
     * Color.parseColor throws IllegalArgumentException for text it cannot read, and that is not
     * caught here.
     */
    private int getIconColor() {
        if (company != null && company.getIconColour().length() > 0) {
            return Color.parseColor(company.getIconColour());
        } else {
            return 0;
        }
    }

    /**
     * Same fallback and parsing rules as getIconColor.
     */
    private int getMenuTextColor() {
        if (company != null && company.getMenuTextColour().length() > 0) {
            return Color.parseColor(company.getMenuTextColour());
        } else {
            return 0;
        }
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or no file could be created. photoUri
     * is kept in a field because with EXTRA_OUTPUT the camera writes the full image to that Uri,
     * and the result handler needs it.
     */
    private void takePhoto() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            if (photoFile != null) {
                // The authority must equal a FileProvider declared for this package plus
                // ".fileprovider". Otherwise getUriForFile throws IllegalArgumentException.
                photoUri = FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(cameraIntent, cameraRequest);
            }
        }
    }

    private String readSignature(SignaturePad pad) {
        // A pad with zero width has not been laid out yet. Its SVG is not read until it has.
        if (signatureDrawn && pad != null && pad.getWidth() > 0) {
            return pad.getSignatureSvg();
        }
        return "";
    }

    // Outside US, PA, ML and CO, negative coordinates also count as invalid.
    private boolean hasInvalidCoordinates(Order order) {
        // Returns false when there is no company or company object. For pickup orders (ispickup ==
        // 1), the pickup and receiver strings must also be present and non-empty, and must not
        // contain "0.00". Outside the four listed countries they also must not contain "-". These
        // are substring tests on the text, not parsed numbers. Outside the four countries, a
        // pickup order fails if either create-order coordinate is 0. Every other case fails only
        // when both are 0.
        return company != null
            &&
                company.getCompanyObject() != null
            &&
                (!(
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("US")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("PA")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("ML")
                        ||
                    company.getCompanyObject().getCountry_iso_name().equalsIgnoreCase("CO")
                ) ?

            (order.getIspickup() == 1 ?
            (order.getCreate_order_lat() == 0 || order.getCreate_order_lng() == 0)
            ||
            (
                   order.getCreate_order_lat() < 0
                || order.getCreate_order_lng() < 0
            )
            ||
                (
                    order.getPickup_latitude() == null
                    ||
                    order.getPickup_latitude().contains("0.00")
                    ||
                    order.getPickup_longitude() == null
                    ||
                    order.getPickup_longitude().contains("0.00")
                    ||
                    order.getPickup_latitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_longitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_latitude().contains("-")
                    ||
                    order.getPickup_longitude().contains("-")
                )
            ||
                (
                    order.getReceiver_latitude() == null
                    ||
                    order.getReceiver_latitude().contains("0.00")
                    ||
                    order.getReceiver_longitude() == null
                    ||
                    order.getReceiver_longitude().contains("0.00")
                    ||
                    order.getReceiver_latitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_longitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_latitude().contains("-")
                    ||
                    order.getReceiver_longitude().contains("-")
                )
            :
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)
            ||
                (
                           order.getCreate_order_lat() < 0
                        || order.getCreate_order_lng() < 0

                ))
            :
            (order.getIspickup() == 1 ?
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)
            ||
                (
                    order.getPickup_latitude() == null
                    ||
                    order.getPickup_latitude().contains("0.00")
                    ||
                    order.getPickup_longitude() == null
                    ||
                    order.getPickup_longitude().contains("0.00")
                    ||
                    order.getPickup_latitude().equalsIgnoreCase("")
                    ||
                    order.getPickup_longitude().equalsIgnoreCase("")
                )
            ||
                (
                    order.getReceiver_latitude() == null
                    ||
                    order.getReceiver_latitude().contains("0.00")
                    ||
                    order.getReceiver_longitude() == null
                    ||
                    order.getReceiver_longitude().contains("0.00")
                    ||
                    order.getReceiver_latitude().equalsIgnoreCase("")
                    ||
                    order.getReceiver_longitude().equalsIgnoreCase("")
                )
            :
            (order.getCreate_order_lat() == 0 && order.getCreate_order_lng() == 0)));
    }

    /**
     * Only Courier, Global Courier and eCommerce companies compute a total here. Every other
     * company gets getAfterTax as text. Computed totals come back as "%.2f" strings. For example,
     * an item total of 100.5 plus destination charges of 10 gives "110.50". Redelivery codes other
     * than 0, 1 and 2, or a payee other than S or R, leave the result empty.
     */
    private String getOrderAmount(Order order) {
        String totalAmount = "";
        Double destinationCharges = 0.0;

        if (order.getOrderItems().size() != 0) {
            // Only the first order item's destination charges count. The literal text "null" is
            // treated like a missing value, which gives 0, as does text that is not a number.
            try {
                destinationCharges = (order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null"))
                        ? Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges())) : 0;
            } catch (NumberFormatException e) {
                destinationCharges = 0.0;
            }
        }

        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            try {
                // A missing, empty or literal "null" payee follows the same rules as payee "S",
                // except that payment_amount is ignored.
                if (order.getPayee() == null || TextUtils.isEmpty(order.getPayee()) || order.getPayee().equalsIgnoreCase("null")) {
                    if (order.getIs_redeliver() == 0) {
                        totalAmount = ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), "0"));
                        totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                        // Passed through toAsciiDigits before parseDouble, the same as the
                        // destination charges.
                        totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                    } else if (order.getIs_redeliver() == 1) {
                        totalAmount = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                        totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                        totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                    } else if (order.getIs_redeliver() == 2) {
                        if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                            // The COD text is returned as given, with only a comma decimal changed
                            // to a dot ("12,50" becomes "12.50"). It is not reformatted to two
                            // decimals.
                            totalAmount = order.getTo_be_received_cod().replace(",", ".");
                        } else {
                            totalAmount = "0";
                        }
                    }
                } else {
                    if (order.getPayee().equalsIgnoreCase("S")) {
                        if (order.getIs_redeliver() == 0) {
                            // A comma decimal is accepted here ("12,5" is read as 12.5). A
                            // non-positive or missing amount falls back to "0".
                            Double totalValue = order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount()
                                    .equalsIgnoreCase("null") ? Double.parseDouble(order.getPayment_amount().replace(",", ".")) : 0;
                            totalAmount = (totalValue > 0) ?
                                    ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), totalValue + "")) :
                                    ReceiptUtil.formatDouble(computeOrderTotal(order.getOrderItems(), "0"));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 1) {
                            totalAmount = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                totalAmount = order.getTo_be_received_cod().replace(",", ".");
                            } else {
                                totalAmount = "0";
                            }
                        }
                    } else if (order.getPayee().equalsIgnoreCase("R")) {
                        if (order.getIs_redeliver() == 0) {
                            totalAmount = order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils
                                    .isEmpty(order.getTo_be_received_cod()) ?
                                    ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));
                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        } else if (order.getIs_redeliver() == 1) {
                            // When the receiver pays on the first redelivery, nothing is
                            // collected.
                            totalAmount = "0";
                        } else if (order.getIs_redeliver() == 2) {
                            totalAmount = (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils
                                    .isEmpty(order.getTo_be_received_cod())) ?
                                    ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destinationCharges))
                                    : ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destinationCharges));

                            totalAmount = ReceiptUtil.toAsciiDigits(totalAmount);
                            totalAmount = String.format("%.2f", Double.parseDouble(totalAmount) + destinationCharges);
                        }
                    }
                }
            } catch (NumberFormatException ex) {
                // After a parse failure the method returns whatever totalAmount held at that
                // moment, which is often the empty string.
                ex.getLocalizedMessage();
            }
        } else {
            if (totalAmount.isEmpty()) {
                totalAmount = order.getAfterTax() + "";
            }
        }
        return totalAmount;
    }

    /**
     * Codes as in the list (JourneyPlanFragment2): 0 = amount, largest first; 1 = payment term; 2 = available qty; 3 = amount; 4 = farthest; 5 =
     * closest; 6 = area. Any other value changes nothing. Both lists get the same
     * order so they stay aligned. The markers and the marker map are cleared before loadMap, and
     * selectedIndex goes back to 0 because positions have changed.
     */
    private void sortOrders(int orderType) {
        if (orderType == 0) {
            if (orderList.size() != 0) {
                Collections.sort(orderList, new OrderAmountComparator());
                // Collections.sort is stable, so reversing afterwards also flips the relative
                // order of orders with equal amounts.
                Collections.reverse(orderList);
                Collections.sort(allOrders, new OrderAmountComparator());
                Collections.reverse(allOrders);
            }

            if (orderAdapter2 != null) {
                updateListSortMode();
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }

            // Codes 0, 4 and 5 redraw driver markers even when there is no adapter.
            drawDriverMarkers();
        } else if (orderType == 1) {
            Collections.sort(orderList, new PaymentTermComparator());
            Collections.reverse(orderList);
            Collections.sort(allOrders, new PaymentTermComparator());
            Collections.reverse(allOrders);
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 2) {
            // Unlike the other codes, status sorting happens only when an adapter exists.
            if (orderAdapter2 != null) {
                Collections.sort(orderList, new AvailableQtyComparator());
                Collections.sort(allOrders, new AvailableQtyComparator());
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 3) {
            // Called before the amount comparator runs on either list.
            updateOrderAmountSorting();
            Collections.sort(orderList, new OrderAmountComparator());
            Collections.sort(allOrders, new OrderAmountComparator());
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        } else if (orderType == 4) {
            Collections.sort(orderList, new DistanceComparator());
            Collections.sort(allOrders, new DistanceComparator());
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
            drawDriverMarkers();
        } else if (orderType == 5) {
            Collections.sort(orderList, new DistanceComparator());
            Collections.sort(allOrders, new DistanceComparator());
            Collections.reverse(orderList);
            Collections.reverse(allOrders);
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
            drawDriverMarkers();
        } else if (orderType == 6) {
            Collections.sort(orderList, new AreaComparator());
            Collections.reverse(orderList);
            Collections.sort(allOrders, new AreaComparator());
            Collections.reverse(allOrders);
            if (orderAdapter2 != null) {
                orderAdapter2.notifyDataSetChanged();
                activeOrderCount = orderList.size();
                clearMapMarkers();
                markerOrders.clear();
                selectedIndex = 0;
                loadMap();
            }
        }
    }

    /**
     * Linear scan. With duplicate order ids the first customer wins. Returns null when none
     * matches.
     */
    private Customer findCustomerByOrderId(long orderId) {
        for (int i = 0; i < customers.size(); i++) {
            if (orderId == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;

    }

    /**
     * Builds a form-encoded body that starts with "&", using the amount exactly as typed in
     * cardAmountInput. Returns the reply only when it parses as a JSON object. Otherwise it returns
     * "". Java always supports UTF-8, so the encoding catch is not reached in practice.
     */
    private String submitPayment(String orderId, String key, String phoneNumber, String token, String password) {
        String orderInfo = "";
        EldeNoClient client = new EldeNoClient(getActivity());
        try {

            String amount = cardAmountInput.getText().toString();
            String body = "&title=" + URLEncoder.encode("Order Detail", "UTF-8") + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8") + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8") + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8") + "&customer_email=" + URLEncoder.encode("buyer@mail.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8") + "&amount=" + URLEncoder.encode(amount, "UTF-8") + "&currency=" + URLEncoder.encode(currencyCode + "", "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("100 Sample Road, Example Tower", "UTF-8") + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8") + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("100000", "UTF-8") + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8") + "&address_shipping=" + URLEncoder.encode("100 Sample Road, Example Tower", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8") + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8") + "&postal_code_shipping=" + URLEncoder.encode("100000", "UTF-8") + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8") + "&pt_customer_email=" + URLEncoder.encode("buyer@mail.example", "UTF-8") + "&pt_customer_password=" + URLEncoder.encode(password, "UTF-8");

            try {
                orderInfo = client.sendRequest(body);
                // Built only to check that the reply is JSON. A non-JSON reply takes the
                // JSONException path and yields "".
                JSONObject obj = new JSONObject(orderInfo);
                return orderInfo;
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    // Distance from the current location to the order's target point, scaled down by 100.
    private float getDistanceToOrder(Order order) {
        // Any order gets 0 while orderList is empty.
        if (orderList.size() > 0) {
            Location locationA;
            Location locationB;
            float distance = 0.0f;
            // When there is no current fix, currentLatLng keeps its previous value, which may be
            // null.
            if (currentLocation != null) {
                currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
            LatLng destination;

            // For redelivery 1 the target is the pickup point, and for redelivery 2 the receiver
            // point. Missing or non-numeric text gives (0, 0). Only the latitude is checked for
            // null or empty.
            if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                destination = order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty() ?
                        (isNumeric(order.getPickup_latitude()) && isNumeric(order.getPickup_longitude()) ?
                                new LatLng(Double.parseDouble(order.getPickup_latitude()), Double.parseDouble(order.getPickup_longitude())) :
                                new LatLng(0.0, 0.0)) : new LatLng(0.0, 0.0);
            } else if (order.getIspickup() == 1 && order.getIs_redeliver() == 2) {
                destination = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ?
                        (isNumeric(order.getReceiver_latitude()) && isNumeric(order.getReceiver_longitude()) ?
                                new LatLng(Double.parseDouble(order.getReceiver_latitude()), Double.parseDouble(order.getReceiver_longitude())) :
                                new LatLng(0.0, 0.0)) : new LatLng(0.0, 0.0);
            } else {
                // When both create-order coordinates are 0, this falls back to the first order
                // company. Without one, it uses the company's country coordinates.
                destination = (order.getCreate_order_lat() == 0.0 && order.getCreate_order_lng() == 0.0) ?
                        ((order.getOrder_company() != null && order.getOrder_company().size() > 0) ?
                                new LatLng(Double.parseDouble(order.getOrder_company().get(0).getLatitude()), Double
                                        .parseDouble(order.getOrder_company().get(0).getLongitude())) :
                                new LatLng(Double.parseDouble(company.getCompanyObject().getCountry_lat()),
                                        Double.parseDouble(company.getCompanyObject().getCountry_lng()))) :
                        new LatLng(order.getCreate_order_lat(), order.getCreate_order_lng());
            }

            locationA = new Location("point A");
            // routeStart is the same object as locationA, so the latitude and longitude set
            // through either name land on the same Location.
            routeStart = locationA;
            if (currentLatLng != null) {
                locationA.setLatitude(currentLatLng.lat);
                routeStart.setLongitude(currentLatLng.lng);
            } else {
                // Without a position, the distance is measured from (0, 0).
                locationA.setLatitude(0d);
                routeStart.setLongitude(0d);
            }

            locationB = new Location("point B");
            // routeEnd is the same object as locationB, so the latitude and longitude below
            // end up on one point.
            routeEnd = locationB;
            locationB.setLatitude(destination.lat);
            routeEnd.setLongitude(destination.lng);

            String pattern = "#.##";
            DecimalFormat decfor = new DecimalFormat(pattern);
            // distanceTo returns metres. A distance of 2345 m becomes 23.45 before roundHalfEven
            // is applied.
            distance =
                    ReceiptUtil.roundHalfEven(routeStart.distanceTo(routeEnd) / 100);
            return distance;
        }
        return 0.0f;
    }

    /**
     * Replaces the list on every call. Index 0 is a translated prompt. Ids 1 to 22 carry "30" to
     * "240" in steps of 10, so an id n holds 20 + 10 × n (id 4 holds "60").
     */
    private void buildArriveTimes() {
        arriveTimes = new ArrayList<ArriveTime>();
        arriveTimes.add(new ArriveTime(0, ReceiptUtil.translateLabelFromList("Select Arrive Time", JourneyFragment.languageLabels)));
        arriveTimes.add(new ArriveTime(1, "30"));
        arriveTimes.add(new ArriveTime(2, "40"));
        arriveTimes.add(new ArriveTime(3, "50"));
        arriveTimes.add(new ArriveTime(4, "60"));
        arriveTimes.add(new ArriveTime(5, "70"));
        arriveTimes.add(new ArriveTime(6, "80"));
        arriveTimes.add(new ArriveTime(7, "90"));
        arriveTimes.add(new ArriveTime(8, "100"));
        arriveTimes.add(new ArriveTime(9, "110"));
        arriveTimes.add(new ArriveTime(10, "120"));
        arriveTimes.add(new ArriveTime(11, "130"));
        arriveTimes.add(new ArriveTime(12, "140"));
        arriveTimes.add(new ArriveTime(13, "150"));
        arriveTimes.add(new ArriveTime(14, "160"));
        arriveTimes.add(new ArriveTime(15, "170"));
        arriveTimes.add(new ArriveTime(16, "180"));
        arriveTimes.add(new ArriveTime(17, "190"));
        arriveTimes.add(new ArriveTime(18, "200"));
        arriveTimes.add(new ArriveTime(19, "210"));
        arriveTimes.add(new ArriveTime(20, "220"));
        arriveTimes.add(new ArriveTime(21, "230"));
        arriveTimes.add(new ArriveTime(22, "240"));
    }
    private static int currentOrderIndex;

    private OrderAdapter2 selectedOrdersAdapter;

    private void createSkipReason() {
        SkipReason skip_reason = new SkipReason();
        skip_reason.setId(0);
        skip_reason.setDescription(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels));
        skip_reason.setName("SSR");
        // The local Skip entry with id 0 goes first, ahead of the loaded reasons.
        skipReasons.add(0, skip_reason);
    }

    private OrderDTO buildOrderPayload() {
        OrderDTO orderDTO = new OrderDTO();
        orderDTO.setOrderId(currentOrder.getId());
        orderDTO.setRecurring(currentOrder.getRecurring());
        for(OrderItem orderItem: currentOrder.getOrderItems()){
            OrderItemDTO orderItemDTO = new OrderItemDTO();
            orderItemDTO.setProductId(orderItem.getProduct().getId());
            orderItemDTO.setQuantity(orderItem.getQuantity());
            // The discount id is only set when the item has a discount.
            if(orderItem.getDiscount()!=null)orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
            orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
            orderItemDTO.setIs_extra(orderItem.getIs_extra());
            orderItemDTO.setIs_temp(orderItem.getIs_temp());
            orderItemDTO.setIs_regular(orderItem.getIs_regular());
            orderItemDTO.setNo_of_days(orderItem.getNo_of_days());
            orderDTO.getItems().add(orderItemDTO);
        }
        orderDTO.setLocality(currentOrder.getLocality());
        orderDTO.setSublocality(currentOrder.getSub_locality());
        // Ids are sent as a JSON array of strings. For example, books 12 and 15 become
        // ["12","15"].
        List<String> book_against_ids  = new ArrayList<>();
        if(currentOrder.getCouponBooks()!=null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
                book_against_ids.add(String.valueOf(book.getId()));
            }
        }
        List<String> coupon_against_ids  = new ArrayList<>();
        if(currentOrder.getCoupons()!=null) {
            for (Coupon coupon: currentOrder.getCoupons()) {
                coupon_against_ids.add(String.valueOf(coupon.getId()));
            }
        }
        Gson gson = new Gson();
        // Every backslash is removed from each serialized list before it is stored on the payload.
        String orderItemsString=gson.toJson(orderDTO.getItems());
        orderDTO.setItemsString(orderItemsString.replace("\\", ""));
        String book_against=gson.toJson(book_against_ids);
        orderDTO.setBooksJson(book_against.replace("\\", ""));
        String coupon_against=gson.toJson(coupon_against_ids);
        orderDTO.setCouponsJson(coupon_against.replace("\\", ""));
        return orderDTO;
    }

    private void moveCamera(double lat, double lng, GoogleMap googleMap) {
        if (googleMap != null) {
            // Zoom level 11 is used for every camera move. A null map is ignored.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new com.google.android.gms.maps.model.LatLng(lat, lng), 11));
        }
    }

    /**
     * @param currentOrder current journey order details.
     */
    private void addOrderDistanceTime(Order currentOrder) {
        String order_timing;
        String currentDate;
        boolean is_pickup = false;
        if (currentOrder.getIs_order_pickup() == 1) {
            is_pickup = true;
            order_timing = currentOrder.getOrder_pickup_duration();
            currentDate = currentOrder.getOrder_pickup_date_time().replace("-0020", "-2020");

        } else {
            order_timing = currentOrder.getAccept_order_duration();
            currentDate = currentOrder.getAccept_fulfillment_order_date();
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        double order_accepted_time = 0,extraTime=0;
        if (order_timing != null && !order_timing.isEmpty())
            order_accepted_time = Double.parseDouble(order_timing);

        // Throws if the order has no company list at all.
        Objects.requireNonNull(currentOrder.getOrder_company());
        List<Company> orderCompanies = currentOrder.getOrder_company();
        if (orderCompanies.size() > 0) {
            Company comp = orderCompanies.get(0);
            // The literal text "null" counts as no allowed minutes, as does an empty string. An
            // empty company list leaves the allowance at 0.
            if (!comp.getCoPerPickupAllowedMins().isEmpty()&&!comp.getCoPerPickupAllowedMins().equalsIgnoreCase("null")) {
                extraTime = Double.parseDouble(comp.getCoPerPickupAllowedMins());
            }
        }

        // due time = start time + order duration - allowed pickup minutes
        calendar.add(Calendar.MINUTE, (int) (order_accepted_time-extraTime));
        Date resultDate = calendar.getTime();
        String ACCEPTED_TIME = sdf.format(resultDate);
        String CURRENT_TIME = sdf.format(Calendar.getInstance().getTime());

        OrderDistanceTime distanceTime = new OrderDistanceTime();
        distanceTime.setmAcceptTime(currentOrder.getSub_locality());
        // Courier, Global Courier and eCommerce companies key the entry by tracking number. All
        // others use the numeric order id as text.
        distanceTime.setmOrderID(company!=null&&(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")||company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")||company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) ? currentOrder.getTracking_no(): "" + (currentOrder.getId()));
        distanceTime.setmIsPickup(is_pickup);

        try {
            // Both times go through the same seconds-only format, so milliseconds drop out and the
            // difference is a whole number of seconds.
            Date Current = sdf.parse(CURRENT_TIME);
            Date Accepted = sdf.parse(ACCEPTED_TIME);
            long diff = Accepted.getTime() - Current.getTime();

            // Each part wraps separately and whole days are dropped. For example, 5,400,000 ms
            // gives 1 hour and 30 minutes, shown as "1:30". A negative difference gives negative
            // parts.
            int diffSeconds = (int) (diff / 1000) % 60;
            int diffMinutes = (int) (diff / (60 * 1000) % 60);
            int diffHours = (int) (diff / (60 * 60 * 1000) % 24);

            String diffMinutesS;
            // Only 1 to 9 minutes get a leading zero, so 5 shows as "05" while 0 and negative
            // values stay unpadded.
            if (diffMinutes > 0 && (diffMinutes < 10))
                diffMinutesS = "0" + diffMinutes;
            else
                diffMinutesS = "" + diffMinutes;

            if (diffHours != 0) {
                distanceTime.setmRemainingMinuts(diffHours + ":" + diffMinutesS);
            } else {
                distanceTime.setmRemainingMinuts("00" + ":" + diffMinutesS);
            }

            // Only the minutes part of the remaining time (-59 to 59) is compared with the allowed
            // minutes, so whole hours play no part in this check.
            if (diffMinutes >= extraTime ) {
                distanceTime.setmIsLate(false);
            } else {

                User user = PreferenceStore.getObject("user_pref", User.class);
                // With no stored user the alert threshold is -20. Late is set when the minutes
                // part is at or below the threshold, or is zero or negative. It is not late when
                // that part is positive.
                int alert_time = user != null ? -user.getAccept_order_alert() : -20;

               if (diffMinutes <= alert_time) {
                    distanceTime.setmIsLate(true);
                }else if (diffMinutes > 0) {
                   distanceTime.setmIsLate(false);
               }else{
               distanceTime.setmIsLate(true);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        distanceTimes.add(distanceTime);
    }

    private void verifyPickupScan() {
        if (NetworkState.getInstance().isConnected()) {
            // Online with no scanned codes, nothing is sent and no message is shown.
            if(scanOrders.size() > 0) {
                showProgressIfIdle(getString(R.string.loading), false);

                ScanOrderDTO scanOrderDTO = new ScanOrderDTO();
                Gson gson = new Gson();
                scanOrderDTO.setOrders(gson.toJson(scanOrders));

                getRestClient().scanTrackingCodes(scanOrderDTO, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> data, boolean success, String message) {
                        dismissProgress();
                        if (success) {
                            // Only the first result is compared with the current order's tracking
                            // number, ignoring case.
                            if (data.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {
                                if (data.get(0).getScan_state() != null) {
                                    if (data.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }

                                        scanLayout.setVisibility(View.VISIBLE);
                                        applySecondaryTextColour(statusText);

                                        if (currentOrder != null) {
                                            // Id 5 and the name "AtCustomerSite" are set together
                                            // to match the state the server reported.
                                            currentOrder.getScan_state().setId(5);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }
                                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                            showProgressIfIdle(getString(R.string.loading), false);
                                        }
                                        // The customer is notified only after the local scan state
                                        // has been updated.
                                        notifyCustomer(currentOrder.getId(), 1);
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
            // Offline, an order with id -1 is accepted without comparing any barcode. Its pickup
            // position and address are saved locally.
            if (currentOrder.getId() == -1) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                currentOrder.setPickup_latitude(""+currentLocation.getLatitude());
                currentOrder.setPickup_longitude(""+currentLocation.getLongitude());
                // A null address is stored as the text "null".
                currentOrder.setPickup_address(""+currentAddress);
                currentOrder.setIs_order_pickup(1);
                getSettingsData().saveOrder(currentOrder);
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                amountInput.setEnabled(false);
                amountInput.setClickable(false);
                scanLayout.setVisibility(View.VISIBLE);
                applySecondaryTextColour(statusText);

            } else if (scanOrders.size()>0) {
                // Offline matching compares the first scan with exact case, and a null on both
                // sides counts as a match.
                if (Objects.equals(scanOrders.get(0).getTracking_id(), currentOrder.getTracking_no())) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode verified successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    currentOrder.getScan_state().setId(5);
                    currentOrder.getScan_state().setName("AtCustomerSite");
                    currentOrder.setPickup_latitude(""+currentLocation.getLatitude());
                    currentOrder.setPickup_longitude(""+currentLocation.getLongitude());
                    currentOrder.setPickup_address(""+currentAddress);
                    currentOrder.setIs_order_pickup(1);
                    getSettingsData().saveOrder(currentOrder);
                    actionButton.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    scanLayout.setVisibility(View.VISIBLE);
                    applySecondaryTextColour(statusText);
                } else {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private String driver_address="";
   
    private double currentLat = 0,currentLng=0;

    private void drawRoute(DirectionsResult results, GoogleMap mMap) {
        int markerCounter = 0;

        currentOrderIndex = currentOrderIndex + 1;

        // each call continues numbering from the next batch of orders
        if (currentOrderIndex == 1) {
            markerCounter = 0;
        } else if (currentOrderIndex == 2) {
            markerCounter = 24;
        } else if (currentOrderIndex == 3) {
            markerCounter = 49;
        } else if (currentOrderIndex == 4) {
            markerCounter = 74;
        }
        if(orderList.size()==1) markerCounter=0;
        if (results.routes.length > 0 && mMap != null) {
            updateCurrentLatLng();
            Location loc1 = new Location("");
            loc1.setLatitude(currentLat);
            loc1.setLongitude(currentLng);

            Location loc2 = new Location("");
            loc2.setLatitude(results.routes[0].legs[0].endLocation.lat);
            loc2.setLongitude(results.routes[0].legs[0].endLocation.lng);

            float bearing = loc1.bearingTo(loc2);

            // The rider bitmap is decoded once and reused on later route draws.
            if (riderBitmap == null) {
                riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
            }
            driver_address = results.routes[0].legs[0].startAddress;
            // The flat rider icon is rotated 60 degrees past the bearing from the current position
            // to the end of the first leg.
            Marker driverMarker = mMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng)).title(driver_address).anchor(0.5F, 0.5F).rotation(60f + bearing).flat(true).icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)));
            driverMarker.setTag("Driver");
            // The last leg is skipped, so the final leg's end gets no order marker.
            for (int i = 0; i < results.routes[0].legs.length-1; i++) {
                MarkerOptions order_marker = new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[i].endLocation.lat, results.routes[0].legs[i].endLocation.lng)).title(results.routes[0].legs[i].distance.humanReadable).anchor(0.5F, 0.5F);
                markerCounter = markerCounter + 1;
                // Labels are 1-based and index orderList one below the label. On the second call
                // the first leg is labelled 25 and maps to orderList.get(24).
                Marker newOrderMarker = mMap.addMarker(order_marker.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap("" + markerCounter, orderList.get(markerCounter-1)))));
                newOrderMarker.setTag("" + orderList.get(markerCounter-1).getId());
                markerOrders.put(newOrderMarker, orderList.get(markerCounter-1));
            }
        }
    }

    private int findOrderIndex(String orderID,int fragID) {
        int order_index=-1;
        // Returns the index of the last match, or -1 when none is found. With fragID 1 the id must
        // parse as an integer. Otherwise tracking numbers are matched ignoring case.
        for(int i = 0; i<allOrders.size();i++){
            Order order = allOrders.get(i);
            if (fragID == 1) {
                int number = Integer.parseInt(orderID);
                if (order.getId() == number)
                    order_index=i;
            }
            else
            {
                if(order.getTracking_no().equalsIgnoreCase(orderID))
                    order_index=i;
            }
        }
        return order_index;
    }
    
    private void runBarcodeLookup() {
        new BarcodeLookupTask().execute(currentOrder.getTracking_bar_code());
    }

    private void toggleOrderSelection(Order toggledOrder) {
        if (selectedOrders != null) {
        // Tapping an order adds it to the selection if absent and removes it if present.
        if (selectedOrders .contains(toggledOrder)) {
            selectedOrders.remove(toggledOrder);
        } else {
            selectedOrders.add(toggledOrder);
        }

        ordersText.setText(ReceiptUtil.toEnglishIfArabic(String.valueOf(selectedOrders.size()), currencySymbol)  +" " +ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
        selectedOrdersAdapter.notifyDataSetChanged();
        if(selectedOrders.size()>0)
            bottomPanel.setVisibility(View.VISIBLE);
        else
            bottomPanel.setVisibility(View.GONE);
        double total = 0;
        for (int i = 0; i < selectedOrders.size(); i++) {
            try {
                Order order = selectedOrders.get(i);
                // A comma decimal is read as a dot, so "12,50" counts as 12.5. An amount that
                // cannot be parsed is left out of the total.
                double orderTotal= Double.parseDouble(getOrderAmount(order).replace(",","."));
                // Only the order just toggled has its received payment reset to its full amount.
                // The total covers every selected order.
                if(order.getId()==toggledOrder.getId()) {
                    order.setReceivedPayment(orderTotal);
                }
                total = total + orderTotal;
            } catch (NumberFormatException e) {
                e.getLocalizedMessage();
            }
        }
        receivedTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(total), currencySymbol));
    }
    }

    private void printLogo() {
        // The logo print chains into the receipt print, which in turn ends by printing the
        // signature.
        PermissionHelper.printBitmap(logoBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printReceiptBitmap();
            }
        });
    }

    private void addGatewayOptions() {
        if (company != null) {
            if (company.getIs_credit_card() == 1) {
                // The "Select Payment Method" placeholder is added at index 0 only when there is
                // more than one gateway.
                if (company.getGateway().size() > 1) {
                    Gateway gt = new Gateway();
                    gt.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", JourneyFragment.languageLabels));
                    gateways.add(0, gt);
                    gateways.addAll(company.getGateway());
                } else {
                    gateways.addAll(company.getGateway());
                }
            }
        }
    }

    private void printReceiptBitmap() {
        PermissionHelper.printBitmap(receiptBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printSignature();
            }
        });
    }

/**
 * Fragment for one order's map, delivery and pickup flow. It also serves as the listener and
 * callback passed to syncPendingOrders.
 */
    private Button deliverButton;
    /**
     * Static, so the flag outlives this fragment instance and is shared by every instance.
     */
    private static boolean pickedUp = false;
    private Bitmap photo2Bitmap, photo3Bitmap, photo4Bitmap;

    private String driverAddress = "";
    private String subLocality;
    private String locality;
    private SignaturePad signaturePad2;
    private GatewaySpinnerAdapter gatewaySpinnerAdapter;
    private EditText codeField;

    private void completeOrder(EditText amountReceived, final Order order, final SignaturePad signaturePad, final int skipReason, EditText invoiceNotes) {
        // A non-zero skipReason means the order is being skipped, so the amount field may be
        // empty. Otherwise it must pass isFieldFilled or nothing happens.
        boolean isTextValid = skipReason != 0 || isFieldFilled(amountReceived);

        if (!isTextValid) return;

        if (NetworkState.getInstance().isConnected()) {

            showProgressIfIdle(getString(R.string.loading), false);

            // On the main host the loadout id is only sent when loadout is enabled for the company
            long loadoutId = getResources().getString(R.string.lastmile_host).equalsIgnoreCase("https://api.delivery.example/api/v1/") ?
                    (company.getIsLoadoutEnabled() == 1 ?
                            getSettingsData().getLatestLoadoutId() : 0) : getSettingsData().getLatestLoadoutId();

            double latitude = prefs.getLatitude();
            double longitude = prefs.getLongitude();

            // If currentLocation is null, the deviation stays 0 and the next branch still runs,
            // falling back to the stored background coordinates. Only a deviation above 3 keeps
            // the prefs coordinates and leaves currentAddress unchanged.
            float distanceDevationToCheckInMeters = 3;
            float devationInMeters = 0;

            if (currentLocation != null) {
                devationInMeters = distanceKm(latitude, longitude, currentLocation.getLatitude(), currentLocation.getLongitude());
            }

            // Close to the stored position: use the live location, else the last background one
            if (!(devationInMeters > distanceDevationToCheckInMeters)) {
                if (currentLocation != null) {
                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                } else {
                    // The background position is stored as raw long bits, so a missing key gives
                    // Double.longBitsToDouble(0L), which is 0.0. The address is replaced with ""
                    // rather than null, so the receiver/pickup fallback below is skipped in that
                    // case.
                    latitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                    longitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                    currentAddress = PreferenceStore.getString("location_bg_address", "");
                }
            }

            // The redeliver flag is read from currentOrder, while the address comes from the order
            // passed in.
            if (currentAddress == null) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentAddress = order.getPickup_address();
                } else {
                    currentAddress = order.getReceiver_address();
                }
            }

            int paymentTypeId = order.getCustomer() != null ?
                    paymentTypeToId(ReceiptUtil.customerCategoryName(
                            (int) order.getCustomer().getCustomerCategory().getId())) : 0;

            // Cash mode (0) clears every card field, including the currency, so nothing from an
            // earlier card attempt is sent. In card mode a null, empty or literal "null" CVV or
            // note becomes "", and the currency is kept.
            if (paymentMode == 0) {
                this.paymentToken = "";
                this.printNote = "";
                this.cardCvv = "";
                this.currencyCode = "";
            } else {
                if (this.cardCvv == null || this.cardCvv.equalsIgnoreCase("null") || TextUtils.isEmpty(this.cardCvv)) {
                    this.cardCvv = "";
                }

                if (this.printNote == null || this.printNote.length() == 0 || this.printNote.equalsIgnoreCase("null") || TextUtils.isEmpty(this.printNote)) {
                    this.printNote = "";
                }
            }
            // Courier, Global Courier and eCommerce companies (matched case-insensitively) record
            // the amount on pickup orders. It goes in as the collected amount for a redelivery and
            // as the delivered amount otherwise.
            if (company != null &&
                    (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                if (currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentOrder.setCollected_amount(parseAmount(amountReceived));
                    } else {
                        currentOrder.setDeliver_amount(parseAmount(amountReceived));
                    }
                }
            }

            String pictureString = "";
            String pictureStringTwo = "";
            String pictureStringThree = "";
            String pictureStringFour = "";
            String pictureStringFive = "";

            // Each photo goes as a PNG data URI. A missing photo is sent as "" so the positional
            // argument list keeps its shape.
            if (deliveryPhoto != null) {
                pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
            }
            if (photo2Bitmap != null) {
                pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
            }
            if (photo3Bitmap != null) {
                pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
            }
            if (photo4Bitmap != null) {
                pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
            }
            if (overlayBitmap != null) {
                pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(overlayBitmap);
            }

            // latitude and longitude are reassigned above, so they are not effectively final. The
            // anonymous callback can only capture these copies.
            double finalLatitude = latitude;
            double finalLongitude = longitude;

            // notesField's text is sent in the slot after skipReason. It is the same value the
            // offline path stores with setOrder_notes.
            getRestClient().confirmSaveOrder(loadoutId, order.getIdOrMId(),
                    parseAmount(amountReceived), paymentTypeId, "",
                    currentAddress, latitude,
                    longitude, paymentMode, paymentToken,
                    cardCvv, printNote, currencyCode, "", "", "",
                    "", captureSignatureSvg(signaturePad), order.getMobile_order_status(),
                    skipReason, notesField.getText().toString(),
                    pictureString, pictureStringTwo, pictureStringThree, pictureStringFour, pictureStringFive, subLocality, locality, codeField.getText().toString().trim(),
                    new ResultCallback<Order>() {
                        @Override
                        public void onResult(Order batchOrder, boolean success, String message) {
                            if (success && batchOrder != null) {

                                RealmList<OrderItem> orderItems = batchOrder.getOrderItems();

                                for (int i = 0; i < orderItems.size(); i++) {
                                    OrderItem orderItem = orderItems.get(i);

                                    if (orderItem.getDiscount() != null && orderItem.getProduct() != null && orderItem.getProduct() != null) {
                                        orderItems.get(i).getProduct().setInStock(orderItem.getProduct().getInStock());
                                    }
                                }
                                batchOrder.setOrderItems(orderItems);

                                // The order is saved before any UI work, so the local copy is
                                // updated even when the fragment is already detached and
                                // getActivity() is null.
                                getSettingsData().saveOrder(batchOrder);
                                dismissProgress();
                                completedOrder = batchOrder;
                                selectedOrder = currentOrder = completedOrder;
                                if (getActivity() != null) {
                                    if (paymentMode == 1) {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Transaction & Order complete successfully", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                    }
                                }

                                // allOrders is static and shared. Only the status and signature
                                // URL of the entry with the same id are updated here.
                                if (allOrders.size() > 0 && orderAdapter2 != null) {
                                    for (int i = 0; i < allOrders.size(); i++) {
                                        Order item = allOrders.get(i);
                                        if (item.getId() == batchOrder.getId()) {
                                            item.setStatus(batchOrder.getStatus());
                                            item.setSignatureUrl(batchOrder.getSignatureUrl());
                                        }
                                    }

                                    orderAdapter2.notifyDataSetChanged();
                                }

                                if (getActivity() != null) {

                                    if (batchOrder.getCod_data() != null
                                            && batchOrder.getCod_data().getInfo_msg() != null
                                            && batchOrder.getCod_data().getInfo_msg().length() > 0) {

                                        Toast.makeText(getActivity(),
                                                ReceiptUtil.translateLabelFromList(batchOrder.getCod_data().getInfo_msg(), JourneyFragment.languageLabels),
                                                Toast.LENGTH_LONG
                                        ).show();
                                    }

                                }

                                // The comparison is against the button's displayed text. Any other
                                // text goes straight to removeSelectedOrder. With both flags set
                                // both cards show. The invoice card follows the invoice flag, the
                                // delivery note card follows the delivery note flag, and with neither
                                // flag set the order is removed.
                                if (actionButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                    if (company != null && company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1) {

                                        actionButton.setVisibility(View.GONE);
                                        finalButtonsLayout.setVisibility(View.VISIBLE);
                                        printInvoiceCard.setVisibility(View.VISIBLE);
                                        printDeliveryNoteCard.setVisibility(View.VISIBLE);
                                    } else {
                                        if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            printInvoiceCard.setVisibility(View.VISIBLE);
                                            printDeliveryNoteCard.setVisibility(View.GONE);
                                        } else {
                                            if (company != null && company.isDeliveryNoteAllowed()) {
                                                actionButton.setVisibility(View.GONE);
                                                finalButtonsLayout.setVisibility(View.VISIBLE);
                                                printInvoiceCard.setVisibility(View.GONE);
                                                printDeliveryNoteCard.setVisibility(View.VISIBLE);
                                            } else {
                                                actionButton.setVisibility(View.GONE);
                                                removeSelectedOrder();
                                            }
                                        }
                                    }
                                } else {
                                    removeSelectedOrder();
                                }

                                // The notifier gets the coordinates that were sent with the
                                // delivery, not the live location.
                                Location loc = new Location("");
                                loc.setLatitude(finalLatitude);
                                loc.setLongitude(finalLongitude);
                                OrderNotifier orderNotifier = new OrderNotifier(getActivity(), loc, "1", String.valueOf(order.getIdOrMId()));

                            } else {
                                dismissProgress();
                                // The error body is read as JSON with a "msg" member, shown
                                // without its JSON quotes. A body that is not JSON or has no
                                // "msg" throws, and the catch shows the raw message instead.
                                try {
                                    Gson gson = new Gson();
                                    JsonObject errMsg = gson.fromJson(message, JsonObject.class);
                                    String msg = errMsg.get("msg").getAsString();

                                    if (msg.contains("<html>")) {
                                        Toast.makeText(BaseApplication.getInstance(),
                                                "Server response incorrect", Toast.LENGTH_SHORT
                                        ).show();
                                    } else {
                                        Toast.makeText(BaseApplication.getInstance(),
                                                msg, Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                } catch (Exception exce) {
                                    Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

        } else {
            // Card payments cannot be queued offline. Every other mode is saved locally and synced
            // later.
            if (paymentMode == 1) {
                String message = getString(R.string.card_can_not_be_processed);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {

                order.setCheckNo("");
                order.setDto(buildOrderPayload());

                // Without a live location, the final coordinates already on the order are left as
                // they are.
                if (currentLocation != null) {
                    order.setFinal_order_lat(currentLocation.getLatitude());
                    order.setFinal_order_lng(currentLocation.getLongitude());
                }

                order.setFinal_address(currentAddress);

                order.setSkip_id(skipReason);

                order.setLocality(locality);
                order.setSub_locality(subLocality);

                order.setOrder_notes(notesField.getText().toString());

                if (deliveryPhoto != null) {
                    order.setPictureString("data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto));
                }

                if (photo2Bitmap != null) {
                    order.setPictureStringTwo("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap));
                }

                if (photo3Bitmap != null) {
                    order.setPictureStringThree("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap));
                }

                if (photo4Bitmap != null) {
                    order.setPictureStringFour("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap));
                }

                if (overlayBitmap != null) {
                    order.setPictureStringFive("data:image/png;base64," + ReceiptUtil.bitmapToBase64(overlayBitmap));
                }

                int paymentTypeId = paymentTypeToId(ReceiptUtil.customerCategoryName(
                        (int) order.getCustomer().getCustomerCategory().getId()));

                order.setPayment_type(paymentTypeId);

                order.setReceivedPayment(parseAmount(amountReceived));

                // A skipped order always gets the skipped status. For courier-type pickups, a P2P
                // redelivery moves is_redeliver to 2 and keeps its status, any other P2P pickup is
                // delivered, and a non-P2P pickup is collected.
                if (order.getSkip_id() != 0) {
                    order.setStatus(Status.createSkippedStatus());
                } else {

                    if (company != null &&
                            (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        if (order.getIspickup() == 1) {
                            if (order.getIs_p2p() == 1) {
                                if (order.getIs_redeliver() == 1) {
                                    order.setIs_redeliver(2);
                                    order.setCollected_amount(parseAmount(amountReceived));
                                } else {
                                    order.setDeliver_amount(parseAmount(amountReceived));
                                    order.setStatus(Status.createDeliverStatus());
                                }
                            } else {
                                order.setStatus(Status.createCollectStatus());
                            }
                        } else {
                            order.setStatus(Status.createDeliverStatus());
                        }
                    } else {
                        order.setStatus(Status.createDeliverStatus());
                    }
                }

                order.setSignatureString(captureSignatureSvg(signaturePad));

                String message = getString(R.string.order_saved_locally);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                // Unsynced plus delivered marks the order for upload by syncPendingOrders, which
                // is started right after saving.
                order.setSynced(false);
                order.setOrderDeliver(true);
                getSettingsData().saveOrder(order);
                toggleBottomSheet();
                bottomSheetLayout.setVisibility(View.GONE);

                // Connectivity is checked again because it may have returned while the order was
                // being saved.
                if (!NetworkState.getInstance().isConnected()) {
                    clearMapMarkers();
                }

                needsRefresh = true;
                getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);

            }
        }
    }

    private void drawRoutes(DirectionsResult results, GoogleMap mMap) {
        int length = results.routes.length;

        if (length > 0 && mMap != null) {

            // Alternative routes (index 1 and up) are drawn in gray, then the first route in blue.
            // All of them use zIndex 10 and width 10.
            if (length > 1) {
                for (int i = 1; i < length; i++) {

                    List<com.google.android.gms.maps.model.LatLng> lstLatLngRoute2 = PolyUtil.decode(results.routes[i].overviewPolyline.getEncodedPath());
                    PolylineOptions options2 = new PolylineOptions()
                            .color(Color.GRAY)
                            .zIndex(10)
                            .jointType(JointType.DEFAULT)
                            .addAll(lstLatLngRoute2);

                    mMap.addPolyline(options2).setWidth(10);
                }
            }

            List<com.google.android.gms.maps.model.LatLng> lstLatLngRoute = PolyUtil.decode(results.routes[0].overviewPolyline.getEncodedPath());
            PolylineOptions options = new PolylineOptions()
                    .color(Color.BLUE)
                    .zIndex(10)
                    .jointType(JointType.BEVEL)
                    .addAll(lstLatLngRoute);

            mMap.addPolyline(options).setWidth(10);
        } else {
            Toast.makeText(getActivity(), "Route not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matching ignores case. Any unlisted category maps to 0, the same id sent when an order has
     * no customer.
     */
    private int paymentTypeToId(String paymentType) {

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

    private void printSignature() {
        PermissionHelper.printBitmap(receiptSignatureBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {

            @Override
            public void onPrinted() {
            }

        });

    }

    /**
     * Only the first stored company is used. With none stored, company keeps its previous value,
     * which is why the rest of the class checks it for null.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void drawRiderMarkers(com.google.maps.model.LatLng pickupPoint, LatLng dropoffPoint,
                                  GoogleMap mMap) {
        try {
            if (selectedOrder != null && mMap != null) {
                Location pickupLoc = new Location("");
                updateCurrentLatLng();

                Location riderLoc = new Location("");
                riderLoc.setLatitude(currentLat);
                riderLoc.setLongitude(currentLng);

                pickupLoc.setLatitude(dropoffPoint.lat);
                pickupLoc.setLongitude(dropoffPoint.lng);
                // The rider marker is rotated toward the drop-off point, with the fixed offset
                // added below.
                float bearing = riderLoc.bearingTo(pickupLoc);
                // The rider icon is decoded once and reused. It is decoded again only if the
                // cached bitmap is missing or has zero width.
                if (riderBitmap == null || riderBitmap.getWidth() == 0) {
                    riderBitmap = BitmapFactory
                            .decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                driverAddress = currentAddress;

                Marker origin = mMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                        .title(driverAddress)
                        .anchor(0.5f, 0.5f).rotation(bearing +
                                60).flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)));

                origin.setTag("Driver");
                // Both markers map to selectedOrder, so a click on either resolves the same order.
                // The rider marker is told apart by its "Driver" tag.
                markerOrders.put(origin, selectedOrder);

                Marker pickup = mMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(dropoffPoint.lat, dropoffPoint.lng))
                        .title(selectedOrder.getId() + "")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap((markerCount + 1) + "", selectedOrder))));

                pickup.setTag(selectedOrder.getId() + "");
                markerOrders.put(pickup, selectedOrder);
                // The camera centres on the rider, not on the drop-off point.
                moveCamera(currentLat, currentLng, mMap);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    private double parseAmount(EditText amountReceived) {
        // Thousands separators are stripped first: "1,250.50" parses as 1250.5.
        String text = ReceiptUtil.toAsciiDigits(amountReceived.getText().toString().replace(",", "").trim());
        // Empty input counts as 0. Any other non-numeric text makes Double.parseDouble throw
        // NumberFormatException to the caller.
        if (text.length() <= 0) text = "0";

        return Double.parseDouble(text);
    }

    private void requestCallPermission() {
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                new pub.devrel.easypermissions.PermissionRequest.Builder(
                        getActivity(), CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE
                ).setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build()
        );
    }

    private void showGpsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_gps_dialog, null);
        builder.setView(view);

        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);
            }
        });

        // While the GPS provider stays disabled, Cancel reopens this non-cancelable dialog. The
        // user cannot leave it without enabling GPS.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Activity activity = getActivity();
                LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabledGPS) {
                    showGpsDialog(context);
                }
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the buttons only after show(), so styling has to follow dialog.show().
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        button.setTextColor(getResources().getColor(R.color.black));

        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button2.setAllCaps(false);
        button2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        button2.setTextColor(getResources().getColor(R.color.black));
    }

    private void notifyCustomer(final long orderId, final int notifyType) {
        // Only a pickup (type 1) is checked for signature and picture. A notify (type 0) goes
        // straight to the request.
        if (notifyType == 1) {
            if (company != null &&
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                // The signature check applies only to PCR Testing companies with signatures
                // enabled. It relies on the static signatureCaptured flag.
                if (company.getIs_signature_enabled() == 1) {
                    if (!signatureCaptured) {
                        //show signature layout
                        String msg = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            // When a picture is mandatory and missing, the signature panel is hidden and the photo
            // panel shown, so the user is sent to the step still missing.
            if (company != null && company.getIs_picture_mandatory() == 1) {
                if (notifyType != 0) {// completed
                    if (deliveryPhoto == null) {
                        String msg = ReceiptUtil.translateLabelFromList("Picture is required", JourneyFragment.languageLabels);

                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.GONE);
                        photoPanel.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }

        String pictureString;
        if (deliveryPhoto != null) {
            pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
        } else {
            pictureString = "";
        }

        String address = currentAddress;
        if (address == null) {
            address = "";
        }

        // Offline, or without a live location, the call returns silently after validation and
        // shows no message.
        if (!NetworkState.getInstance().isConnected()) {
            return;
        }

        if (currentLocation == null) {
            return;
        }

        ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));

        getRestClient()
                .acceptOrder(orderId,
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(),
                        address,
                        notifyType,
                        0, captureSignatureSvg(signaturePad2), notesField.getText().toString(), pictureString,
                        new ResultCallback<ApiResponse>() {
                            @Override
                            public void onResult(ApiResponse orderUpdate, boolean success, String message) {
                                // Both progress helpers are dismissed, because either one may be
                                // showing.
                                ProgressDialogHelper.dismiss();
                                dismissProgress();
                                if (success) {
                                    if (notifyType == 0) {//notify
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Customer Notified", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                        // After a notify, orders are re-synced only for companies
                                        // with the accepted flag set.
                                        if (company.getIs_accepted() == 1) {
                                            selectedIndex = 0;
                                            needsRefresh = true;
                                            getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                                        }
                                    } else if (notifyType == 1) {//completed
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                        // A successful pickup sets the static pickedUp flag and
                                        // resets the selection to the first order before
                                        // re-syncing.
                                        pickedUp = true;
                                        selectedIndex = 0;
                                        needsRefresh = true;
                                        getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
    }

/**
 * Order detail screen. It draws routes for the order list on the map, and handles accepting
 * orders, taking payments and looking up packages by tracking number.
 */

    /**
     * batchStart and batchEnd hold the first origin and the last destination of the route batch
     * being built.
     */
    private LatLng originLatLng, destinationLatLng,batchStart,batchEnd;
    private String batchWaypoints = "";

    private static PayPalConfiguration config;

    /**
     * Static, so the batch is shared by every instance of this fragment. buildRoutes empties it
     * after each route request.
     */
    private static List<Order> routeBatch = new ArrayList<>(); // Orders of the current route batch
    /**
     * Static and only ever appended to here, so it keeps the orders of every batch requested so
     * far.
     */
    private static List<Order> allRouteOrders = new ArrayList<>(); // All orders already sent for routing

    private static boolean loading2;
    private PayPalPayment paypalPayment;

    // Builds driving routes through the orders, in batches of at most 25 stops
    private void buildRoutes() {
        // Set to 1 when the company type is Courier, Global Courier or eCommerce. Those companies
        // use the redelivery rules below, and all others use only the order's creation
        // coordinates.
        int isCourier = 0;
        if (company != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                isCourier = 1;
            }
        }

        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); i++) {
                // selectedIndex is a field, not a local. The accept callbacks reset it to 0.
                selectedIndex = i;
                updateCurrentLatLng();

                // Stores each order's position in orderList, numbering from 0, as its map number.
                orderList.get(selectedIndex).setOrder_number_for_map(selectedIndex);

                routeBatch.add(orderList.get(selectedIndex));

                // Only the first company of each order decides the branch, so every order must
                // carry at least one company. The type names are matched case-insensitively, with
                // this exact spelling.
                if (!orderList.get(selectedIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") &&
                        !orderList.get(selectedIndex).getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    if (isCourier == 1) {
                        if (selectedIndex == 0) {
                            originLatLng = new LatLng(currentLat, currentLng);
                            // is_redeliver 0 uses the creation coordinates, 1 uses the pickup
                            // strings, and any other value uses the receiver strings. Null or
                            // empty strings become 0.0, and non-numeric text makes parseDouble
                            // throw.
                            if (orderList.get(selectedIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getPickup_latitude() != null && !orderList.get(selectedIndex).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex).getPickup_longitude() != null && !orderList.get(selectedIndex).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getReceiver_latitude() != null && !orderList.get(selectedIndex).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex).getReceiver_longitude() != null && !orderList.get(selectedIndex).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat, lng);
                            }
                        } else {
                            if (orderList.get(selectedIndex - 1).getIs_redeliver() == 0) {
                                originLatLng = new LatLng(orderList.get(selectedIndex - 1).getCreate_order_lat(), orderList.get(selectedIndex - 1).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex - 1).getPickup_latitude() != null && !orderList.get(selectedIndex - 1).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex - 1).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex - 1).getPickup_longitude() != null && !orderList.get(selectedIndex - 1).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex - 1).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                originLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex - 1).getReceiver_latitude() != null && !orderList.get(selectedIndex - 1).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex - 1).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex - 1).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex - 1).getReceiver_longitude() != null && !orderList.get(selectedIndex - 1).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex - 1).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex - 1).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex - 1).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                originLatLng = new LatLng(lat, lng);
                            }
                            if (orderList.get(selectedIndex).getIs_redeliver() == 0) {
                                destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                            } else if (orderList.get(selectedIndex).getIs_redeliver() == 1) {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getPickup_latitude() != null && !orderList.get(selectedIndex).getPickup_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getPickup_latitude());
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }
                                if (orderList.get(selectedIndex).getPickup_longitude() != null && !orderList.get(selectedIndex).getPickup_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getPickup_longitude());
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            } else {
                                double lat,lng;
                                if (orderList.get(selectedIndex).getReceiver_latitude() != null && !orderList.get(selectedIndex).getReceiver_latitude().isEmpty()) {
                                    lat = Double.parseDouble(orderList.get(selectedIndex).getReceiver_latitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lat = orderList.get(selectedIndex).getCustomer().getLatitude();
                                } else {
                                    lat = Double.parseDouble("0.0");
                                }

                                if (orderList.get(selectedIndex).getReceiver_longitude() != null && !orderList.get(selectedIndex).getReceiver_longitude().isEmpty()) {
                                    lng = Double.parseDouble(orderList.get(selectedIndex).getReceiver_longitude());
                                } else if (orderList.get(selectedIndex).getIs_redeliver() == 2) {
                                    lng = orderList.get(selectedIndex).getCustomer().getLongitude();
                                } else {
                                    lng = Double.parseDouble("0.0");
                                }
                                destinationLatLng = new LatLng(lat,lng);
                            }
                        }
                    } else {
                        if (selectedIndex == 0) {
                            originLatLng = new LatLng(currentLat, currentLng);
                            destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                        } else {
                            originLatLng = new LatLng(orderList.get(selectedIndex - 1).getCreate_order_lat(), orderList.get(selectedIndex - 1).getCreate_order_lng());
                            destinationLatLng = new LatLng(orderList.get(selectedIndex).getCreate_order_lat(), orderList.get(selectedIndex).getCreate_order_lng());
                        }
                    }
                } else {
                    if (selectedIndex == 0) {
                        originLatLng = new LatLng(currentLat, currentLng);
                        double lat, lng;
                        // For On Demand and Fullfillment orders, is_order_pickup 1 uses the
                        // creation coordinates. 0 uses the first company's coordinates when its
                        // latitude is present, and anything else gives (0, 0). Only latitude is
                        // checked for null, so longitude must be present along with it.
                        if (orderList.get(selectedIndex).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex).getCreate_order_lat();
                            lng = orderList.get(selectedIndex).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex).getIs_order_pickup() == 0 && orderList.get(selectedIndex).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        destinationLatLng = new LatLng(lat, lng);
                    } else {
                        double lat, lng;
                        if (orderList.get(selectedIndex - 1).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex - 1).getCreate_order_lat();
                            lng = orderList.get(selectedIndex - 1).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex - 1).getIs_order_pickup() == 0 && orderList.get(selectedIndex - 1).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex - 1).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex - 1).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        originLatLng = new LatLng(lat, lng);

                        if (orderList.get(selectedIndex).getIs_order_pickup() == 1) {
                            lat = orderList.get(selectedIndex).getCreate_order_lat();
                            lng = orderList.get(selectedIndex).getCreate_order_lng();
                        } else if (orderList.get(selectedIndex).getIs_order_pickup() == 0 && orderList.get(selectedIndex).getOrder_company().get(0).getLatitude() != null) {
                            lat = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLatitude());
                            lng = Double.parseDouble(orderList.get(selectedIndex).getOrder_company().get(0).getLongitude());
                        } else {
                            lat = 0;
                            lng = 0;
                        }
                        destinationLatLng = new LatLng(lat, lng);
                    }
                }

                // batchWaypoints collects the waypoints of the current batch, joined with "|". A
                // batch stops adding waypoints at 25 entries, so in a full batch the 25th
                // destination goes only into batchEnd. Example: with 30 orders, the first request
                // ends at order 24 and lists destinations 0 to 23. The second request starts at
                // order 24's location and lists destinations 25 to 29, with 29 also as its end.
                if (routeBatch.size() == 1) {
                    // A new batch starts from this stop's origin, which for any index above 0 is
                    // the previous order's location. This joins consecutive batches end to end.
                    batchStart = originLatLng;
                    batchWaypoints = "" + destinationLatLng;
                } else if (routeBatch.size() < 25) {
                    batchWaypoints += "|" + destinationLatLng;
                }

                if (routeBatch.size() == 25) {
                    // End of the current batch, request route
                    batchEnd = destinationLatLng;
                    allRouteOrders.addAll(routeBatch);

                    // Issued inside the loop, so an order list of n entries sends one route
                    // request for every 25 orders plus one for the final batch.
                    requestDirections(batchStart, batchEnd, batchWaypoints, TravelMode.DRIVING, map);

                    // Clear routeBatch for the next set of routes
                    if (routeBatch != null) {
                        batchWaypoints = "";
                        routeBatch.clear();
                    }
                }

                // Handle the last batch
                if (selectedIndex == orderList.size() - 1) {
                    batchEnd = destinationLatLng;
                    allRouteOrders.addAll(routeBatch);

                    requestDirections(batchStart, batchEnd, batchWaypoints, TravelMode.DRIVING, map);

                    // Clear routeBatch
                    if (routeBatch != null) {
                        batchWaypoints = "";
                        routeBatch.clear();
                    }
                }
            }
        }
    }

    private void startPayPalPayment() {
        Intent intent = new Intent(getActivity(), PayPalService.class);
        // The service is started with the same configuration that is passed to the payment
        // activity below.
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfig);
        getActivity().startService(intent);
        // The amount field must hold a plain decimal number, or the BigDecimal constructor throws
        // NumberFormatException. The charge is in USD as an immediate sale.
        paypalPayment = new PayPalPayment(new BigDecimal(String.valueOf(cardAmountInput.getText())), "USD", "Payment", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
        paymentIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, paypalPayment);
        paymentIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfig);
        // The result returns to onActivityResult with request code 1, so that code must stay in
        // step with the handler.
        startActivityForResult(paymentIntent, 1);
    }

    private void acceptOrder(long id) {
        double lat = 0.0;
        double lng = 0.0;
        String address = "";

        // Determine the latitude, longitude, and address based on current location
        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
            address = currentAddress;
        } else {
            if (company != null && company.getCompanyObject() != null) {
                // Country coordinates are stored as strings, so a null or non-numeric value makes
                // parseDouble throw here.
                lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                address = company.getCompanyObject().getName();
            } else {
                if (getActivity() != null) {
                    String msg = ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", JourneyFragment.languageLabels);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }

        // Ensure the address is not null
        address = (address != null) ? address : "";

        // Check network connectivity
        if (!NetworkState.getInstance().isConnected()) {
            // Offline, the accept is stored locally with synced set to false, using currentOrder
            // and not the id argument. Without a currentOrder that has a positive id, nothing is
            // saved and no state changes.
            if (currentOrder != null && currentOrder.getId() > 0) {
                // Update order details with current location
                currentOrder.setAccept_fulfillment_order_address("" + address);
                currentOrder.setAccept_fullfilment_order_latitude("" + lat);
                currentOrder.setAccept_fullfilment_order_longitude("" + lng);
                currentOrder.setLocality(locality);
                currentOrder.setSub_locality(subLocality);
                currentOrder.setIs_accepted_fullfilment_order(1);
                currentOrder.setSynced(false);
                currentOrder.setOrderAccept(true);
                getSettingsData().saveOrder(currentOrder);
                showArrivingState();
            }
        } else {
            // Show progress dialog and fulfill the order
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            // lat, lng and address are reassigned above, so they are not effectively final. Copies
            // are needed so the anonymous callback can capture them.
            double latitude = lat;
            double longitude = lng;
            String addressFinal = address;

            getRestClient().fulfillOrder(id, latitude, longitude, addressFinal, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, final boolean success, String message) {
                    // The dialog is dismissed before anything else, so it closes on both outcomes.
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        if (getActivity() != null) {
                            String msg = ReceiptUtil.translateLabelFromList("Order Accepted", JourneyFragment.languageLabels);
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        }
                        if (company != null) {
                            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                                company.getIsOnMyWay();
                            }
                        }
                    } else {
                        try {
                            if (getActivity() != null) {
                                // A failure message must be JSON with both "status" and "msg". If
                                // either is missing or the text is not JSON, the exception is
                                // swallowed and no toast is shown.
                                JSONObject object = new JSONObject(message);
                                object.getString("status");
                                String msg = object.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // These run after both success and failure, so the list is re-synced and the
                    // selection reset even when the server rejects the accept.
                    selectedIndex = 0;
                    needsRefresh = true;
                    getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            });
        }
    }

    private void findOrderByTracking(String code) {
        // TextUtils.isEmpty already treats null as empty, so the null test only short-circuits it.
        if (code == null || TextUtils.isEmpty(code)) {
            return;
        }

        boolean found = false;
        // The first order whose tracking number matches, ignoring case, is shown. allOrders must
        // be loaded, and every order in it must have a non-null tracking number before a match.
        for (int i = 0; i < allOrders.size(); i++) {
            Order o = allOrders.get(i);
            if (o.getTracking_no().equalsIgnoreCase(code)) {
                selectedOrder = o;
                navigationLayout.setVisibility(View.VISIBLE);
                bindOrder(selectedOrder);
                found = true;
                break;
            }
        }
        if(!found) {
            String msg = ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    private void showPhotoChooser() {

        loading2 = true;
        final CharSequence[] options = {"Camera", "Gallery",
                "Cancel"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their label text, so renaming an entry in options means
                // changing the matching test too.
                if (options[item].equals("Camera")) {

                   takePhoto();

                } else if (options[item].equals("Gallery")) {

                    launchImagePicker("all");

                } else if (options[item].equals("Cancel")) {

                    // Cancel only closes the dialog. loading2 stays true, as set above.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void placeBid(long orderId, String bidAmount, String arriveTime, long productId) {
        // Offline this does nothing: no progress dialog, no local save and no callback, unlike
        // acceptOrder.
        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(),getString(R.string.logging_in));
            getRestClient().placeOrderBid(orderId, bidAmount, arriveTime, productId,new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse apiResponse, final boolean success, String message) {
                            ProgressDialogHelper.dismiss();
                            if (success) {
                                if (getActivity() != null) {
                                    String msg = ReceiptUtil.translateLabelFromList("Order Accepted", JourneyFragment.languageLabels);
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                try {
                                    if (getActivity() != null) {
                                        JSONObject object = new JSONObject(message);
                                        object.getString("status");

                                        String msg = object.getString("msg");

                                        // Unlike acceptOrder, the server's message is passed
                                        // through the label translation before it is shown.
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(msg, JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            selectedIndex = 0;
                            needsRefresh = true;
                            getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                        }
                    });
        }
    }

    private int getOrderStateId(String message) {
        int id = 0;
        // No break, so when several states share a name, the last one wins. 0 is returned when
        // none match, and the long id is narrowed to int.
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(message)) {
                id = (int) orderStates.get(i).getId();
            }
        }
        return id;
    }

/**
 * Journey fragment that also hosts the bulk pickup/delivery panel: a list of the selected orders,
 * their total, an optional signature pad and an optional photo, and a proceed button that
 * completes all of them at once.
 */

    private Button proceedButton, multiClearSignatureButton;
    private TextView signatureTitle, pictureTitle, cameraText, galleryText;

    private TextView receivedTotal, subTotalCurrencyText;
    private ImageView cancelImage, photoPreview;

    private CardView pictureCard, cameraCard2, galleryCard2, signatureCard, clearSignatureCard, proceedCard;

    private LinearLayout bottomPanel, pictureContainer;

    private TextView hintText, ordersText;

    private int skipReasonId = 0;

    // Binds the bulk pickup/delivery panel inside completePanel and wires its listeners.
    private void bindViews() {
        // Every view below is looked up only inside completePanel. If it is null, nothing is bound
        // and all these fields stay null.
        if (completePanel != null) {
            cancelImage = completePanel.findViewById(R.id.img_cancel);
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the panel leaves multi-select mode entirely. The count and total go
                    // back to zero, and both adapters redraw so rows lose their selection state.
                    if (completePanel != null) {
                        multiSelectMode = 0;
                        // The list is cleared in place rather than replaced, so the object handed
                        // to selectedOrdersAdapter at bind time stays the same one.
                        if (selectedOrders != null && selectedOrders.size() > 0)
                            selectedOrders.clear();
                        receivedTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));
                        ordersText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                        bottomPanel.setVisibility(View.GONE);
                        completePanel.setVisibility(View.GONE);
                        if (selectedOrdersAdapter != null)
                            selectedOrdersAdapter.notifyDataSetChanged();
                        if (orderAdapter2 != null)
                            orderAdapter2.notifyDataSetChanged();
                    }
                }
            });

            hintText = completePanel.findViewById(R.id.txt_hint);
            hintText.setTypeface(poppinsRegular);
            TextView txt_total = completePanel.findViewById(R.id.txt_total);
            txt_total.setText(ReceiptUtil.translateLabelFromList("Total", JourneyFragment.languageLabels) + " : ");
            txt_total.setTypeface(poppinsRegular);
            ordersText = completePanel.findViewById(R.id.txt_orders);
            ordersText.setTypeface(sairaStencil);

            itemRecycler = completePanel.findViewById(R.id.multi_order_list);
            itemRecycler.setHasFixedSize(true);
            itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            itemRecycler.setNestedScrollingEnabled(false);

            selectedOrdersAdapter = new OrderAdapter2(getActivity(), selectedOrders, this, company, JourneyFragment.languageLabels);
            itemRecycler.setAdapter(selectedOrdersAdapter);

            signatureCard = completePanel.findViewById(R.id.cvMultiSignatureExpandable);
            clearSignatureCard = completePanel.findViewById(R.id.cvMultiClearSignature);
            proceedCard = completePanel.findViewById(R.id.cvMultiOrderProceed);

            applyCardBackground(signatureCard);
            applyCardBackground(clearSignatureCard);
            applyCardBackground(proceedCard);

            signatureTitle = completePanel.findViewById(R.id.txt_multi_signature_expandable);
            signatureTitle.setText(ReceiptUtil.translateLabelFromList("Signatures", JourneyFragment.languageLabels));
            signatureTitle.setTypeface(poppinsRegular);
            signatureContainer = completePanel.findViewById(R.id.ll_multi_signature_container);
            proceedButton = completePanel.findViewById(R.id.btn_multi_proceed);
            proceedButton.setText(ReceiptUtil.translateLabelFromList("Bulk pickup/ deliver", JourneyFragment.languageLabels));
            proceedButton.setTypeface(poppinsRegular);
            multiClearSignatureButton = completePanel.findViewById(R.id.btnClearSignature);
            multiClearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", JourneyFragment.languageLabels));
            multiClearSignatureButton.setTypeface(poppinsRegular);
            signaturePad = completePanel.findViewById(R.id.multi_signature_pad);
            // signatureDrawn becomes true as soon as a stroke starts, before onSigned fires. Only
            // clearing the pad resets it, so a partly drawn signature already passes the proceed
            // check.
            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    signatureDrawn = true;
                }

                @Override
                public void onSigned() {
                    signatureDrawn = true;
                }

                @Override
                public void onClear() {
                    signatureDrawn = false;
                }
            });

            receivedTotal = completePanel.findViewById(R.id.multi_suttotal);
            receivedTotal.setTypeface(poppinsRegular);

            // Shown when there is no company or it has no currency.
            String sCurrency = "AED";

            if (company != null) {
                if (company.getCompany_currency() != null) {
                    sCurrency = company.getCompany_currency().getCurrencyCode();
                }
            }

            subTotalCurrencyText = completePanel.findViewById(R.id.multi_sub_total_currency);
            subTotalCurrencyText.setText(" " + sCurrency);
            subTotalCurrencyText.setTypeface(poppinsRegular);

            bottomPanel = completePanel.findViewById(R.id.multi_bottom_panel);

            pictureTitle = completePanel.findViewById(R.id.txt_multi_picture_expandable);
            pictureTitle.setText(ReceiptUtil.translateLabelFromList("Picture", JourneyFragment.languageLabels));
            pictureTitle.setTypeface(poppinsRegular);
            pictureCard = completePanel.findViewById(R.id.cvMultiPictureExpandable);
            pictureContainer = completePanel.findViewById(R.id.ll_multi_picture_container);
            photoPreview = completePanel.findViewById(R.id.multi_parcel_image);

            cameraCard2 = completePanel.findViewById(R.id.cvMultiCamera);
            galleryCard2 = completePanel.findViewById(R.id.cvMultiGallery);

            cameraText = completePanel.findViewById(R.id.txt_multi_camera);
            cameraText.setText(ReceiptUtil.translateLabelFromList("Camera", JourneyFragment.languageLabels));
            cameraText.setTypeface(poppinsRegular);
            galleryText = completePanel.findViewById(R.id.txt_multi_gallery);
            galleryText.setText(ReceiptUtil.translateLabelFromList("Gallery", JourneyFragment.languageLabels));
            galleryText.setTypeface(poppinsRegular);

            // Both the signature and picture cards appear only when getPer_journey_plan_edit() is
            // exactly 1. Any other value, or a missing company, hides both.
            if (company != null) {
                if (company.getPer_journey_plan_edit() == 1) {
                    signatureCard.setVisibility(View.VISIBLE);
                    pictureCard.setVisibility(View.VISIBLE);
                } else {
                    signatureCard.setVisibility(View.GONE);
                    pictureCard.setVisibility(View.GONE);
                }

            } else {
                signatureCard.setVisibility(View.GONE);
                pictureCard.setVisibility(View.GONE);
            }

            applyCardBackground(pictureCard);
            applyCardBackground(cameraCard2);
            applyCardBackground(galleryCard2);

            // In help mode every card and button shows its help text and does nothing else. This
            // holds for all the listeners below.
            pictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(pictureCard, ReceiptUtil.translateHint("Picture", JourneyFragment.languageLabels));
                    } else {
                        // The picture and signature sections take turns. Opening one hides the
                        // other's container, so at most one is open at a time.
                        signatureContainer.setVisibility(View.GONE);

                        if (pictureContainer.getVisibility() == View.VISIBLE) {
                            pictureContainer.setVisibility(View.GONE);
                        } else {
                            pictureContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The camera and gallery cards make the same launchImagePicker("all") call, so both
            // reach the same picker.
            cameraCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cameraCard2, ReceiptUtil.translateHint("Camera", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });

            galleryCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(galleryCard2, ReceiptUtil.translateHint("Gallery", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });

            signatureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(prefs.isHelpStatus(getActivity())){
                        getMainActivity().showTooltip(signatureCard, ReceiptUtil.translateHint("Signatures", JourneyFragment.languageLabels));
                    }else{
                        pictureContainer.setVisibility(View.GONE);
                        if (signatureContainer.getVisibility() == View.VISIBLE) {
                            signatureContainer.setVisibility(View.GONE);
                        } else {
                            signatureContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            multiClearSignatureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(prefs.isHelpStatus(getActivity())){
                        getMainActivity().showTooltip(multiClearSignatureButton, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                    }else{
                        signaturePad.clear();
                    }
                }
            });

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(prefs.isHelpStatus(getActivity())){
                        getMainActivity().showTooltip(proceedButton, ReceiptUtil.translateHint("Bulk pickup/ deliver", JourneyFragment.languageLabels));
                    }else{
                        // The signature is enforced only while skipReasonId is 0 and the company has
                        // signatures enabled. Otherwise a missing signature does not block
                        // completion.
                        if (skipReasonId == 0) {
                            if (company.getIs_signature_enabled() == 1) {
                                if (!signatureDrawn) {
                                    String signMessage = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                    Toast.makeText(getActivity(), signMessage, Toast.LENGTH_LONG).show();
                                    // Opens the signature section so the user lands where the
                                    // missing input goes.
                                    signatureContainer.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }

                        // The picture rule is checked whatever skipReasonId is. It passes only once
                        // deliveryPhoto holds a bitmap.
                        if (company.getIs_picture_mandatory() == 1) {
                            if (deliveryPhoto == null) {
                                String picMessage = ReceiptUtil.translateLabelFromList("Picture is required", JourneyFragment.languageLabels);
                                Toast.makeText(getActivity(), picMessage, Toast.LENGTH_LONG).show();
                                signatureLayout.setVisibility(View.GONE);
                                photoPanel.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Reached only after both enabled requirements are met. Each failed check
                        // returns early with a toast.
                        completeOrders();
                    }
                }
            });

            applyPrimaryTextColour(signatureTitle);
            applyPrimaryTextColour(pictureTitle);
            applyPrimaryTextColour(proceedButton);
            applyPrimaryTextColour(cameraText);
            applyPrimaryTextColour(galleryText);
            applyPrimaryTextColour(multiClearSignatureButton);

        }
    }

    /**
     * These are static, so every instance of this fragment shares them, and they keep their values
     * when a new instance is created.
     */
    private static List<Order> selectedOrders;

/**
 * Screen for a single order. It shows the order's details and drives accept, arrive, pickup,
 * deliver, skip, return, bid and payment from one action button. The listener interfaces let child
 * screens and callbacks report back into it.
 */
    /**
     * These views are static, so they are reachable without an instance and shared by every
     * instance. The last bound fragment's views are the ones held.
     */
    public static Spinner skipSpinner;
    public static TextView grandTotalText;
    /**
     * Static state read and reset only at the end of bindOrder. It starts at 1, the value that
     * leaves bottomBar alone.
     */
    private static int mapRetryState = 1;
    private TextView bidTimeLabel;
    private TextView restAddressView;
    private CardView thirdPartyCard;
    private TextView bidAmountLabel;
    private TextView orderCustomerView;
    private LinearLayout itemsLayout;
    private String amountToCollect;
    private LinearLayout orderLoadLayout;
    private LinearLayout deliveredLayout;
    private TextView contactLabel;
    private EditText removalNumberInput;
    /**
     * This is the first delivery photo. It must be non-null before completion when the company
     * makes a picture mandatory.
     */
    private Bitmap deliveryPhoto;
    private CardView skipCard;
    private LinearLayout destinationChargeLayout;
    private Bitmap photo2;
    private LinearLayout contactLayout;
    private CardView loadScanCard;
    private Bitmap photo3;
    private LinearLayout mapActionsLayout;
    private TextView callCustomerLabel;
    private CardView payNowCard;
    private CardView summaryCard;
    private Bitmap photo4;
    private CardView paymentCard;
    private Bitmap photo;
    private TextView deliverDateView;
    private LinearLayout notesLayout;
    private TextView pictureLabel;
    private TextView pickupHeading;
    private TextView fromTimeView;
    private CardView orderLoadCard;
    private LinearLayout cardDetailsLayout;
    private TextView deliveryHeading;
    private TextView toTimeView;
    private LinearLayout eldeNoLayout;
    private TextView paymentHeading;
    private TextView fromDeliveryView;
    private CardView deliveryInfoCard;
    private TextView toDeliveryView;
    private CardView cardPaymentCard;
    private TextView paymentLabel;
    /**
     * Adapter over skipReasons for skipSpinner. It is rebuilt on every bind.
     */
    private SkipReasonAdapter skipSpinnerAdapter;
    private CardView cashPaymentCard;
    private ImageView pickupDateIcon;
    private TextView bidDestinationText;
    private ImageView pickupTimeIcon;
    private TextView bidReceiverText;
    private ImageView deliveryDateIcon;
    private Typeface poppinsBold;
    private ImageView deliveryTimeIcon;
    private TextView restMobileView;
    private ImageView addressIcon;
    private ImageView navigateIcon;
    private TextView codAmountView;
    private ImageView phoneIcon;
    private ImageView directionsIcon;
    private TextView ordersLabel;
    private LinearLayout chatLayout;
    private ImageView customerIcon;
    private TextView referenceText;
    private LinearLayout moreLayout;
    private ImageView notesIcon;
    private ImageView trackingIcon;
    private TextView cashCurrencyText;
    private CardView whatsAppCard;
    private TextView paypalView;
    private ImageView durationIcon;
    private ImageView chatIcon;
    private CardView gatewayCard;
    private TextView paymentTitle;
    private ImageView editIcon;
    private TextView paymentSubtitle;
    private TextView scanStateText;
    private ImageView printIcon;
    private LinearLayout instructionsLayout;
    private TextView chequeCurrencyText;
    private ImageView redeemIcon;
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
    private TextView packingHeadLabel;
    private TextView facilityText;
    private LinearLayout paymentOptionsLayout;
    private TextView gatewayCurrencyText;
    private ImageView skipIcon;
    private TextView packingLabel;
    private TextView currencyCodeText;
    private LinearLayout newCardLayout;
    // Bound or read by the order sheet.
    private RelativeLayout ordersListLayout;
    private LinearLayout trackingLayout, tokenLayout, currencyLayout, barcodeLayout, billedAmountLayout, callCustomerOption, callRestLayout, callRestOption;
    private LinearLayout orderLayout, ordersLayout, scanObjectLayout, sortingLayout, multiOrdersLayout, heatMapLayout, contactView;
    private TextView restTitleView, trackingLabel, tokenText, yesLabel, subTotalCurrency, codCurrency, vatCurrency, destinationCurrency;
    private TextView heatMapLabel, areaText, packingText, quantityText, contactText, orderTotalLabel, bidLabel, bidTitle, courierBadge;
    private ImageView trackingBarcodeImage, customerPhoneImage, orderLoadImage, orderExpandImage, moreImage, pictureImage;
    private CardView itemsCard, receivedAmountCard, receivedBidCard, otpPanelCard, signatureOptionCard, orderCard, priceCard, remarksCard;
    private TextInputLayout receivedBidLayout, cardAmountLayout;
    private OrderLoadsAdapter loadsAdapter;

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
            skipReasonId = 0;
            resetOrderDetails();

            // The destination charge comes from the first item only, and the literal "null" counts
            // as none, and so does a value that is not numeric after toAsciiDigits.
            double destinationChargeColl = 0.0;
            if (currentOrder.getOrderItems().size() != 0) {
                if (currentOrder.getOrderItems().get(0).getDestination_charges() != null && !currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                    try {
                        destinationChargeColl = Double.parseDouble(ReceiptUtil.toAsciiDigits(currentOrder.getOrderItems().get(0).getDestination_charges()));
                    } catch (NumberFormatException e) {
                        destinationChargeColl = 0.0;
                    }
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
                    orderItemListLayout.setVisibility(View.GONE);
                    itemsLayout.setVisibility(View.GONE);
                } else {
                    orderItemListLayout.setVisibility(View.GONE);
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
                        orderItemListLayout.setVisibility(View.GONE);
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
                    priceText.setText(ReceiptUtil.translateLabelFromList(mPayment, JourneyFragment.languageLabels) + "\n" + ReceiptUtil.toAsciiIfArabic(amountToCollect, currencySymbol));
                } else {
                    priceText.setText(ReceiptUtil.translateLabelFromList(mPayment, JourneyFragment.languageLabels) + "\n" + ReceiptUtil.toAsciiIfArabic(amountToCollect, currencySymbol) + " " + currency);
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
            priceText.setTypeface(poppinsBold);

            // The customer's name, or for non-redelivery orders the receiver name when one is set.
            String displayName;
            if (currentOrder != null && currentOrder.getCustomer() != null) {
                displayName = currentOrder.getCustomer().getName();
            } else {
                displayName = "Not Set";
            }
            if (currentOrder != null && currentOrder.getIs_redeliver() == 1) {
                customerNameView.setText(displayName);
            } else {
                if (currentOrder != null && currentOrder.getReceiver_name() != null) {
                    displayName = currentOrder.getReceiver_name();
                }
                customerNameView.setText(displayName);
            }
            customerNameView.setTypeface(poppinsRegular);
            subTotalView.setTypeface(poppinsBold);
            orderTotalLabel.setTypeface(poppinsBold);
            contactText.setTypeface(poppinsBold);
            areaText.setTypeface(poppinsRegular);
            priceLabel.setTypeface(poppinsBold);
            noteView.setTypeface(poppinsRegular);

            // Both adapters are rebuilt on each bind, so the lists always show this order's items
            // and loads.
            boolean isPickup = currentOrder.getIspickup() == 1;
            skipSpinnerAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);
            skipSpinner.setAdapter(skipSpinnerAdapter);
            itemsAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), OrderDetailFragment.this, isPickup, this.company, 3, getSettingsData().getProducts(), JourneyFragment.languageLabels);
            itemsRecycler.setAdapter(itemsAdapter);

            loadsAdapter = new OrderLoadsAdapter(getActivity(), currentOrder.getOrderLoads(), this.company, JourneyFragment.languageLabels);
            loadsRecycler.setAdapter(loadsAdapter);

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
                    packingHeadLabel.setVisibility(View.GONE);
                    packingLabel.setVisibility(View.GONE);
                } else {
                    packingHeadLabel.setVisibility(View.VISIBLE);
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
            addressView.setText(Html.fromHtml("" + currentOrder.getCreate_address()));
            addressView.setTypeface(poppinsRegular);
            restNameView.setTypeface(poppinsRegular);
            restAddressView.setTypeface(poppinsRegular);
            pickupView.setTypeface(poppinsRegular);

            // A receiver name, when set, overrides the name shown above, redelivery orders
            // included.
            if (currentOrder.getReceiver_name() != null && !currentOrder.getReceiver_name().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getReceiver_name())) {
                customerNameView.setText(currentOrder.getReceiver_name());
            }

            // addressView is overwritten with the receiver address and hidden. Stage blocks further
            // down may show it again.
            pickupView.setText(currentOrder.getReceiver_address());
            addressView.setText(currentOrder.getReceiver_address());
            addressView.setVisibility(View.GONE);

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
                noteView.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Instructions", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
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
                    chipLabel.setText(ReceiptUtil.translateLabelFromList("Order", JourneyFragment.languageLabels) + " # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
                }
            } else if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) {

                orderCustomerView.setText(displayName);
                chipLabel.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
                trackingText.setText(currentOrder.getTracking_no());

                if (company.getIsCourier() == 1) {
                    courierBadge.setVisibility(View.VISIBLE);
                }

            } else {
                orderCustomerView.setText(displayName);
                chipLabel.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentOrder.getIdOrMId()), currencySymbol));
            }

            if (currentOrder.getSender_facility() != null && !currentOrder.getSender_facility().equalsIgnoreCase("null")) {
                facilityText.setText(Html.fromHtml("<b>" +
                        ReceiptUtil.translateLabelFromList("Facility", JourneyFragment.languageLabels)
                        + " : </b><br> " + currentOrder.getSender_facility()));
                facilityText.setVisibility(View.VISIBLE);
            } else {
                facilityText.setVisibility(View.GONE);
            }
            currencyCodeText.setText(company.getCompany_currency().getCurrencyCode());
            trackingText.setTypeface(poppinsBold);
            orderCustomerView.setTypeface(poppinsBold);
            actionButton.setTypeface(poppinsBold);
            nextButton.setTypeface(poppinsBold);
            scanStateText.setTypeface(poppinsRegular);
            callLabel.setTypeface(poppinsBold);
            returnLabel.setTypeface(poppinsBold);
            callCustomerLabel.setTypeface(poppinsBold);
            customerCallView.setTypeface(poppinsBold);
            notifyLabel.setTypeface(poppinsBold);

            // Signature and photos are cleared for each order, so captures from a previously bound
            // order are not reused.
            signaturePad2.clear();
            deliveryPhoto = null;
            photoView1.setImageBitmap(null);
            photo2Bitmap = null;
            photoView2.setImageResource(R.drawable.ic_photo_thumb);
            photo3Bitmap = null;
            photoView3.setImageResource(R.drawable.ic_photo_thumb);
            photo4Bitmap = null;
            photoView4.setImageResource(R.drawable.ic_photo_thumb);
            overlayBitmap = null;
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

            removalNumberInput.setTypeface(poppinsRegular);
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(skipLayout, ReceiptUtil.translateHint("Skip", JourneyFragment.languageLabels));
                    } else {
                        if (skipReasonCard.getVisibility() == View.VISIBLE) {
                            skipReasonCard.setVisibility(View.GONE);
                        } else {
                            skipReasonCard.setVisibility(View.VISIBLE);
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
                        // The chosen reason id goes into skipReasonId. The action button treats any
                        // non-zero value as a skip and bypasses the delivery checks.
                        skipReasonId = (int) skipReasons.get(position).getId();

                        // Picking a reason turns the form into a skip: the button is labelled Skip
                        // and the courier scan, print and verify panels are hidden. Payment is
                        // forced back to cash with no gateway, so a skip does not start a card
                        // charge.
                        actionButton.setVisibility(View.VISIBLE);
                        actionPanel.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.GONE);
                            printLayout.setVisibility(View.GONE);
                            verifyLayout.setVisibility(View.GONE);
                            confirmPanel.setVisibility(View.GONE);

                        }
                        paymentMode = 0;
                        applyCardBackground(cashInnerCard);
                        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getButtonColor()));

                        gatewayIndex = -1;
                        // currencyCode keeps a leading space, the same as in the cash tap handler.
                        currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                        gatewayCard.setVisibility(View.GONE);
                        actionLayout.setVisibility(View.GONE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels));
                    } else {
                        // Returning to the placeholder clears the skip id. Panels reappear only
                        // for an order already marked as arrived. updateActionState recomputes the
                        // rest.
                        skipReasonId = 0;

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
                                printLayout.setVisibility(View.VISIBLE);
                                verifyLayout.setVisibility(View.VISIBLE);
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

                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", JourneyFragment.languageLabels));
                actionLayout.setVisibility(View.GONE);
                nonCourierLayout.setVisibility(View.GONE);
                extraActionsLayout.setVisibility(View.GONE);
                actionPanel.setVisibility(View.GONE);
                arrivedPanel.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                redeemLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.GONE);
                confirmPanel.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIsCourier() == 1) {
                        arrivedPanel.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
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
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels));
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        arrivedPanel.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        redeemLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        skipReasonCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        extraActionsLayout.setVisibility(View.GONE);
                        actionPanel.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
                        confirmPanel.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                        arrived = false;
                        // An order not yet accepted must not keep a pickup countdown running.
                        cancelTimer();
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
                            topButtonsLayout.setVisibility(View.GONE);
                            orderInfoLayout.setVisibility(View.GONE);
                            detailCard.setVisibility(View.GONE);
                            navigationLayout.setVisibility(View.GONE);
                        }
                    } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                        if (currentOrder.getIs_order_arrived() == 0) {
                            showArrivingState();
                        } else if (currentOrder.getIs_order_arrived() == 1) {
                            if (currentOrder.getIs_order_pickup() == 0) {
                                updateStatusViews();
                            } else if (currentOrder.getIs_order_pickup() == 1) {

                                actionButton.setVisibility(View.VISIBLE);
                                topButtonsLayout.setVisibility(View.GONE);
                                orderInfoLayout.setVisibility(View.VISIBLE);
                                detailCard.setVisibility(View.VISIBLE);
                                customerPanel.setVisibility(View.VISIBLE);
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10) {
                                        actionButton.setText("Task Complete");
                                    } else {
                                        actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                                    }
                                } else {
                                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                                }

                                arrived = false;
                                arrivedPanel.setVisibility(View.GONE);
                                skipReasonCard.setVisibility(View.GONE);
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
                                    printLayout.setVisibility(View.VISIBLE);
                                    verifyLayout.setVisibility(View.VISIBLE);
                                    if (company.getCompany_type() != null && company.getCompany_type().getIs_pick_up() == 1) {
                                        if (currentOrder.getIspickup() == 1) {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                actionPanel.setVisibility(View.VISIBLE);
                                            } else {
                                                actionPanel.setVisibility(View.GONE);
                                            }

                                            pickupLayout.setVisibility(View.VISIBLE);
                                            addressView.setVisibility(View.GONE);
                                        } else {
                                            if (company.getPer_journey_plan_edit() == 1) {
                                                actionPanel.setVisibility(View.VISIBLE);
                                            } else {
                                                actionPanel.setVisibility(View.GONE);
                                            }
                                            pickupLayout.setVisibility(View.VISIBLE);
                                            addressView.setVisibility(View.GONE);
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
                                    printLayout.setVisibility(View.VISIBLE);
                                    verifyLayout.setVisibility(View.VISIBLE);
                                    redeemLayout.setVisibility(View.GONE);
                                } else {
                                    scanLayout.setVisibility(View.GONE);
                                    printLayout.setVisibility(View.GONE);
                                    verifyLayout.setVisibility(View.GONE);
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
                                        distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), currencySymbol).replace("km", ReceiptUtil.translateLabelFromList("Miles", JourneyFragment.languageLabels)));
                                    } else {
                                        distanceText.setText(ReceiptUtil.toAsciiIfArabic(currentOrder.getOrder_pickup_distance(), currencySymbol).replace("Km", ReceiptUtil.translateLabelFromList("km", JourneyFragment.languageLabels)));
                                    }
                                }
                                // A placeholder shows until the countdown fills this field.
                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                                    durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", currencySymbol));
                                }
                                // The countdown only starts while online. cancelCountdown runs
                                // first, so a rebind never leaves two timers running.
                                if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty() && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                                    if (NetworkState.getInstance().isConnected()) {
                                        cancelTimer();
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
                        printLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.VISIBLE);
                        skipReasonCard.setVisibility(View.GONE);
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
                                addressView.setVisibility(View.GONE);
                            } else {
                                if (company.getPer_journey_plan_edit() == 1) {
                                    actionPanel.setVisibility(View.VISIBLE);
                                } else {
                                    actionPanel.setVisibility(View.GONE);
                                }
                                pickupLayout.setVisibility(View.VISIBLE);
                                addressView.setVisibility(View.GONE);
                            }
                        }

                        String fulAddress;
                        // Redelivery orders show the pickup side: the Picker label, the pickup
                        // address, the pickup time window and the vehicle.
                        if (currentOrder.getIs_redeliver() == 1) {
                            String pickerName = ReceiptUtil.translateLabelFromList("Picker", JourneyFragment.languageLabels);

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
                                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                                }
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                            }
                            if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                                fulAddress = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getReceiver_address();
                            } else {
                                fulAddress = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>" + "address not set.";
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
                        skipReasonCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1) {
                            skipLayout.setVisibility(View.VISIBLE);
                        } else {
                            skipLayout.setVisibility(View.GONE);
                        }
                        redeemLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.VISIBLE);
                        printLayout.setVisibility(View.VISIBLE);
                        verifyLayout.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        nonCourierLayout.setVisibility(View.GONE);
                    } else {
                        actionLayout.setVisibility(View.VISIBLE);
                        skipReasonCard.setVisibility(View.GONE);
                        if (company != null && company.getIs_skip_allowed() == 1) {
                            skipLayout.setVisibility(View.VISIBLE);
                        } else {
                            skipLayout.setVisibility(View.GONE);
                        }
                        nonCourierLayout.setVisibility(View.GONE);
                        arrivedPanel.setVisibility(View.GONE);

                        addressView.setVisibility(View.VISIBLE);
                        redeemLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        printLayout.setVisibility(View.GONE);
                        verifyLayout.setVisibility(View.GONE);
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
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

                            }
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));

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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(extraActionsLayout, ReceiptUtil.translateHint("Return", JourneyFragment.languageLabels));
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        actionLayout.setVisibility(View.GONE);
                        orderItemListLayout.setVisibility(View.VISIBLE);
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Complete Return", JourneyFragment.languageLabels));
                        skipReasonCard.setVisibility(View.GONE);
                        skipLayout.setVisibility(View.GONE);
                        resetOrderItems(currentOrder.getOrderItems());
                        itemsAdapter.setEditEnabled(true);
                        if (currentOrder.getTo_be_received_cod() != null && !currentOrder.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getTo_be_received_cod())) {
                            itemsAdapter.setInputAmount(currentOrder.getTo_be_received_cod().replace(",", "."));
                        } else {
                            itemsAdapter.setInputAmount("0");
                        }
                        itemsAdapter.notifyDataSetChanged();
                    }
                }
            });
            notesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(notesLayout, ReceiptUtil.translateHint("Notes", JourneyFragment.languageLabels));
                    } else {
                        if (infoCard.getVisibility() == View.VISIBLE) {
                            infoCard.setVisibility(View.GONE);
                        } else {
                            infoCard.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            // Courier companies edit the order in CreateOrderFragment, others in
            // CreateOrderFragment2. Without a company the tap does nothing.
            actionPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(actionPanel, ReceiptUtil.translateHint("Edit Icon", JourneyFragment.languageLabels));
                    } else {
                        if (company != null) {
                            if (company.getIsCourier() == 1) {
                                OrderFormFragment editFragment = OrderFormFragment.newInstanceWithListener(currentOrder.getmId(), OrderDetailFragment.this);
                                getAppActivity().showFragment(editFragment, true, true);
                            } else {
                                CreateOrderFragment2 editFragment = CreateOrderFragment2.newInstanceForEditingWithListener(currentOrder.getmId(), OrderDetailFragment.this);
                                getAppActivity().showFragment(editFragment, true, true);
                            }
                        }
                    }
                }
            });
            // Calling needs telephony and CALL_PHONE. Without the permission the tap only calls
            // requestCallPermission, and no call is placed in the same tap. The number is the
            // first order company's landline, otherwise the driver company's landline.
            callRestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(callRestLayout, ReceiptUtil.translateHint("Call (Merchant or Company)", JourneyFragment.languageLabels));
                    } else {
                        if (hasTelephony(getActivity())) {

                            if (EasyPermissions.hasPermissions(getActivity(), android.Manifest.permission.CALL_PHONE)) {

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
            callCustomerOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(callCustomerOption, ReceiptUtil.translateHint("Call (Pickup)", JourneyFragment.languageLabels));
                    } else {
                        if (hasTelephony(getActivity())) {
                            if (EasyPermissions.hasPermissions(getActivity(), android.Manifest.permission.CALL_PHONE)) {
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(onMyWayLayout, ReceiptUtil.translateHint("Notify Icon", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(onMyWayLayout, ReceiptUtil.translateHint("Redeem Icon", JourneyFragment.languageLabels));
                    } else {
                        bottomSheetLayout.setVisibility(View.GONE);
                        RedeemFragment redeemFragment = RedeemFragment.newInstanceForOrder((int) currentOrder.getId(), OrderDetailFragment.this);
                        getAppActivity().showFragment(redeemFragment, true, true);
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
                        } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", JourneyFragment.languageLabels))) {
                            getMainActivity().showTooltip(actionButton, ReceiptUtil.translateHint("Place BID Button", JourneyFragment.languageLabels));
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
                        // isLoading receives the isDriverStatus flag. Every action below runs only
                        // while it is true. Otherwise the driver gets a toast asking to switch to
                        // on duty.
                        isLoading = prefs.isDriverStatus(getActivity());
                        if (isLoading) {

                            // The button text encodes the order's stage. Each branch compares the
                            // current text with the translated form of a fixed label. Any code
                            // that sets actionButton text must use the same translateLabelFromList
                            // call, or a tap matches no branch and does nothing.
                            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", JourneyFragment.languageLabels))) {
                                if (company.getAcceptMultipleOrders() == 1) {
                                    acceptOrders();
                                } else {
                                    acceptOrder(currentOrder.getId());
                                }

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", JourneyFragment.languageLabels))) {

                                // A bid needs a filled amount and an arrive time other than id 0,
                                // the placeholder. The product id comes from the first item, or 0
                                // for an order without items.
                                if (!isFieldFilled(inputField)) {
                                    return;
                                }

                                ArriveTime timeResp = (ArriveTime) arriveSpinner.getSelectedItem();
                                if (timeResp.getId() == 0) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select 'Arrive Time'", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                long productId = 0;
                                if (currentOrder.getOrderItems().size() > 0) {
                                    productId = currentOrder.getOrderItems().get(0).getProduct().getId();
                                }
                                placeBid(currentOrder.getId(), "" + parseAmount(inputField), timeResp.getDelivery_time(), productId);

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels))) {
                                markOrderArrived(currentOrder.getId(), currentOrder);

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels))) {
                                notifyCustomer(currentOrder.getId(), 1);
                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels)) || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels)) || actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", JourneyFragment.languageLabels))) {
                                // The company's loadout flag decides whether a current loadout is
                                // required. Field Services users with role id 10 never need one.
                                int isLoadOut = company.getIsLoadoutEnabled();
                                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                                    if (user.getUser_role().getId() == 10) {
                                        isLoadOut = 0;
                                    }
                                }
                                if (isLoadOut == 1) {
                                    if (getSettingsData().getLatestLoadout() != null) {

                                        // skipReasonId holds the chosen skip reason id, and 0 means
                                        // no skip. Only a real delivery (skipReasonId 0) must pass
                                        // the amount, signature, picture, gateway, third-party
                                        // code, stock and gallon checks below. A skip bypasses all
                                        // of them. Choosing a skip reason also forces cash mode,
                                        // so a skip normally ends in completeOrder carrying the
                                        // skip id.
                                        if (skipReasonId == 0) {
                                            if (!checkFieldNotEmpty(amountInput)) {
                                                return;
                                            }
                                        }
                                        if (skipReasonId == 0) {

                                            // These checks run in order and stop at the first
                                            // failure: signature, then picture, then gateway
                                            // choice. A missing picture also swaps the signature
                                            // pad for the photo panel, so the driver sees what is
                                            // missing.
                                            if (company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                                                String msg = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.VISIBLE);
                                                return;
                                            } else if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                                                String msg = ReceiptUtil.translateLabelFromList("Picture is required", JourneyFragment.languageLabels);
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                signatureLayout.setVisibility(View.GONE);
                                                photoPanel.setVisibility(View.VISIBLE);
                                                return;
                                            } else if (gatewayCard.getVisibility() == View.VISIBLE) {
                                                if (paymentMode == 1) {
                                                    if (gatewayIndex == -1) {
                                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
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
                                            List<Product> prod = getSettingsData().getProducts();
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
                                                        String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels);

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
                                                                completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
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
                                                            completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                                        }
                                                    }
                                                }

                                            } else {
                                                dismissProgress();
                                                String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels);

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
                                                            String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels);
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
                                                                    completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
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
                                                                completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                                            }
                                                        }
                                                    }

                                                } else {
                                                    dismissProgress();
                                                    String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels);
                                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                                }

                                            } else {
                                                // Cash mode (paymentMode 0) completes directly. It
                                                // passes the typed amount, the signature pad, the
                                                // skip id in skipReasonId and notesField.
                                                completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                            }

                                        }

                                    } else {
                                        // Loadout is enabled but none is current. The application
                                        // context is used, so the toast still shows if the
                                        // fragment has detached.
                                        String msg = ReceiptUtil.translateLabelFromList("Please accept load first", JourneyFragment.languageLabels);

                                        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Without loadout, only the amount, signature and picture are
                                    // checked. Gateway choice, third-party code, stock and gallon
                                    // limits are not checked on this path.
                                    if (skipReasonId == 0) {
                                        if (!checkFieldNotEmpty(amountInput)) {
                                            return;
                                        }
                                    }
                                    if (skipReasonId == 0) {

                                        if (company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                                            String msg = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            signatureLayout.setVisibility(View.VISIBLE);
                                            return;
                                        } else if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                                            String msg = ReceiptUtil.translateLabelFromList("Picture is required", JourneyFragment.languageLabels);
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            signatureLayout.setVisibility(View.GONE);
                                            photoPanel.setVisibility(View.VISIBLE);
                                            return;
                                        }

                                    }
                                    if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getPayment_token() != null && !TextUtils.isEmpty(currentOrder.getCustomer().getPayment_token()) && !currentOrder.getCustomer().getPayment_token().equalsIgnoreCase("null") && paymentMode == 1) {
                                        // On this path the progress dialog is shown only when
                                        // online. The failure branches still call dismissProgress.
                                        if (NetworkState.getInstance().isConnected()) {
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
                                                    String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels);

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
                                                            completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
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
                                                        completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                                    }
                                                }
                                            }

                                        } else {
                                            dismissProgress();
                                            String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels);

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
                                                        String msg = ReceiptUtil.translateLabelFromList("Payee is receiver. Please select other option to complete the order", JourneyFragment.languageLabels);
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
                                                                completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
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
                                                            completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                                        }
                                                    }
                                                }

                                            } else {
                                                dismissProgress();
                                                String msg = ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels);

                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                                        }
                                    }
                                }

                            } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Complete Return", JourneyFragment.languageLabels))) {
                                // Completing a return passes true to completeReturn only when
                                // amountToCollect is exactly "0", which is what bindOrder sets for
                                // a returned order. "0.0" passes false.
                                if (amountToCollect.equalsIgnoreCase("0")) {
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
                    if (topButtonsLayout.getVisibility() == View.VISIBLE) {
                        topButtonsLayout.setVisibility(View.GONE);
                    } else {
                        topButtonsLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(chatLayout, ReceiptUtil.translateHint("Chat Icon", JourneyFragment.languageLabels));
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
                        ChatFragment2 fragment = ChatFragment2.newInstance(trackingNo, OrderDetailFragment.this);
                        getAppActivity().showFragment(fragment, true, true);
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
                    getAppActivity().showFragment(fragment, true, true);

                }
            });
            scanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(scanLayout, ReceiptUtil.translateHint("Scan Icon", JourneyFragment.languageLabels));
                    } else if (PermissionChecker.ensureCameraPermission(getActivity())) {
                        getMainActivity().setBackPressHandler(null);
                        scanToVerifyOrder();
                    }
                }
            });
            meterScanCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(scanLayout, ReceiptUtil.translateHint("Scan Icon", JourneyFragment.languageLabels));
                    } else if (PermissionChecker.ensureCameraPermission(getActivity())) {
                        getMainActivity().setBackPressHandler(null);
                        scanItemSerial();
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cameraCard, ReceiptUtil.translateHint("Camera", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });
            galleryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(galleryCard, ReceiptUtil.translateHint("Gallery", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });
            pictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(pictureCard, ReceiptUtil.translateHint("Picture", JourneyFragment.languageLabels));
                    } else {
                        // The picture and signature panels are exclusive. Opening one closes the
                        // other and highlights its card.
                        applyCardBackground(pictureCard);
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(signatureOptionCard, ReceiptUtil.translateHint("Signature", JourneyFragment.languageLabels));
                    } else {
                        applyCardBackground(signatureOptionCard);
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(itemsLayout, ReceiptUtil.translateHint("Order Items", JourneyFragment.languageLabels));
                    } else if (orderItemListLayout.getVisibility() == View.VISIBLE) {
                        orderItemListLayout.setVisibility(View.GONE);
                    } else {
                        orderItemListLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            orderLoadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(orderLoadLayout, ReceiptUtil.translateHint("Order Load", JourneyFragment.languageLabels));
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(clearSignatureButton, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                    } else {
                        signaturePad2.clear();
                    }
                }
            });
            clearSignatureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(clearSignatureImage, ReceiptUtil.translateHint("Clear Signature", JourneyFragment.languageLabels));
                    } else {
                        signaturePad2.clear();
                    }
                }
            });
            printLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(printLayout, ReceiptUtil.translateHint("Print Icon", JourneyFragment.languageLabels));
                    } else {
                        printOrder(true);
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
                    applyCardBackground(tabsInnerCard);
                    paypalView.setTextColor(getResources().getColor(R.color.white));
                    paypalInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applySecondaryTextColour(eldenoView);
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
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        savedCardLayout.setVisibility(View.GONE);
                        newCardLayout.setVisibility(View.GONE);
                    }
                    currencyCode = "AED";
                    amountInput.setText("" + amountValue);
                    cardAmountInput.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                    cardAmountLayout.setHint("AED Amount");
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    cardAmountInput.setEnabled(false);
                    cardAmountInput.setClickable(false);
                }
            });
            // This tap selects gateway 1, using the same amount rule as gateway 0. The USD total
            // is shown as the converted amount, and the inputs are locked.
            paypalCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gatewayIndex = 1;
                    applyCardBackground(paypalInnerCard);
                    eldenoView.setTextColor(getResources().getColor(R.color.white));
                    tabsInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    applySecondaryTextColour(paypalView);
                    eldeNoLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(amountToCollect)) {
                        amountValue = 0.0;
                    } else {
                        amountValue = Double.valueOf(amountToCollect);
                    }
                    if (amountValue == 0.0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    }
                    currencyCode = "USD";
                    amountInput.setText("" + amountValue);
                    cardAmountInput.setText("" + currentOrder.getTotal_amount_after_tax_USD());
                    cardAmountLayout.setHint("USD Amount");
                    amountInput.setEnabled(false);
                    amountInput.setClickable(false);
                    cardAmountInput.setEnabled(false);
                    cardAmountInput.setClickable(false);
                }
            });
            cashPaymentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cashPaymentCard, ReceiptUtil.translateHint("Cash", JourneyFragment.languageLabels));
                    } else if (NetworkState.getInstance().isConnected()) {
                        // Cash and card taps only act while online. Offline, a cash tap does
                        // nothing and a card tap shows card_can_not_be_processed.
                        paymentMode = 0;
                        applyCardBackground(cashInnerCard);
                        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getIconColor()));
                        applyPrimaryTextColour(cashCurrencyText);
                        cardLabel.setTextColor(getMenuTextColor());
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
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(cardPaymentCard, ReceiptUtil.translateHint("Credit Card", JourneyFragment.languageLabels));
                    } else if (NetworkState.getInstance().isConnected()) {
                        paymentMode = 1;
                        applyCardBackground(cardInnerCard);
                        cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getIconColor()));
                        applyPrimaryTextColour(cardLabel);
                        cashCurrencyText.setTextColor(getMenuTextColor());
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
                            // No gateway, or an unrecognised name, leaves -1, so the card path has
                            // nothing to call.
                            if (gateways.size() > 1) {
                                gatewayCard.setVisibility(View.VISIBLE);
                            } else if (gateways.size() == 1) {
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
                            cardAmountInput.setText("" + currentOrder.getTotal_amount_after_tax_AED());
                            cardAmountLayout.setHint("AED Amount");
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Pay now always charges through openEldeNo, whatever gatewayIndex holds. The
            // signature is waived for a skip, but the mandatory picture check applies even when
            // skipReasonId is set.
            payNowCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentMode = 1;
                    if (skipReasonId == 0) {
                        if (!checkFieldNotEmpty(amountInput)) {
                            return;
                        }
                    }
                    if (skipReasonId == 0 && company.getIs_signature_enabled() == 1 && !signatureCaptured) {
                        String msg = ReceiptUtil.translateLabelFromList("Signature is required", JourneyFragment.languageLabels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (company.getIs_picture_mandatory() == 1 && deliveryPhoto == null) {
                        String msg = ReceiptUtil.translateLabelFromList("Picture is required", JourneyFragment.languageLabels);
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
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            // Verify builds one ScanOrder for this order's tracking number. It uses the last known
            // location when there is one, otherwise "0.0" coordinates and "No Found" as the
            // address. scanOrders is cleared first, so only this entry is sent.
            verifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(verifyLayout, ReceiptUtil.translateHint("Verify", JourneyFragment.languageLabels));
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
                            scanOrder.setState_id(getOrderStateId("AtCustomerSite"));
                        }
                        scanOrders.clear();
                        scanOrders.add(scanOrder);
                        verifyPickupScan();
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
            priceText.setTypeface(poppinsBold);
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
            applySecondaryTextColour(grandTotalText);
            applySecondaryTextColour(amountText);
            applySecondaryTextColour(chequeCurrencyText);
            applySecondaryTextColour(cardCurrencyText);
            applySecondaryTextColour(paypalCurrencyText);
            applySecondaryTextColour(destinationChargeText);
            applySecondaryTextColour(gatewayCurrencyText);
            applySecondaryTextColour(codAmountView);
            applySecondaryTextColour(bidLabel);
            applySecondaryTextColour(bidAmountLabel);
            applySecondaryTextColour(bidTimeLabel);
            applySecondaryTextColour(deliverDateView);
            applySecondaryTextColour(fromTimeView);
            applySecondaryTextColour(toTimeView);
            applySecondaryTextColour(dateDeliverView);
            applySecondaryTextColour(fromDeliveryView);
            applySecondaryTextColour(toDeliveryView);
            applySecondaryTextColour(customerNameView);
            applySecondaryTextColour(orderTotalLabel);
            applySecondaryTextColour(contactText);
            applySecondaryTextColour(areaText);
            applySecondaryTextColour(priceLabel);
            applySecondaryTextColour(noteView);
            applySecondaryTextColour(durationText);
            applySecondaryTextColour(distanceText);
            applySecondaryTextColour(chipLabel);
            applySecondaryTextColour(trackingText);
            applySecondaryTextColour(facilityText);
            applySecondaryTextColour(orderCustomerView);
            applySecondaryTextColour(noteView);
            applySecondaryTextColour(restAddressView);
            applySecondaryTextColour(addressView);
            applySecondaryTextColour(bidDestinationText);
            applySecondaryTextColour(bidReceiverText);
            applySecondaryTextColour(areaText);
            applySecondaryTextColour(receiverPhoneView);
            applySecondaryTextColour(restMobileView);
            applySecondaryTextColour(subTotalView);
            applySecondaryTextColour(restNameView);
            applySecondaryTextColour(pickupView);
            applySecondaryTextColour(paymentTitle);
            applySecondaryTextColour(priceText);
            applyCardBackground(signatureOptionCard);
            pictureCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            applyCardBackground(cameraCard);
            applyCardBackground(galleryCard);
            applyCardBackground(orderCard);
            applyCardBackground(priceCard);
            applyCardBackground(receivedAmountCard);
            applyCardBackground(infoCard);
            applyCardBackground(signatureCard);
            applyCardBackground(skipReasonCard);
            applyCardBackground(cashPaymentCard);
            applyCardBackground(cardPaymentCard);
            applyCardBackground(cashInnerCard);
            applyCardBackground(payNowCard);
            applyCardBackground(paymentCard);
            applyCardBackground(eldenoCard);
            applyCardBackground(paypalCard);
            applyCardBackground(tabsInnerCard);
            applyCardBackground(meterScanCard);
            applyCardBackground(loadScanCard);
            applyCardBackground(summaryCard);
            applyCardBackground(whatsAppCard);
            applyCardBackground(infoCard);
            applyCardBackground(remarksCard);
            applyCardBackground(thirdPartyCard);
            applyCardBackground(gatewayCard);
            applyPrimaryBackground(redeemLayout);
            tintIcon(callIcon);
            tintIcon(returnIcon);
            tintIcon(editIcon);
            tintIcon(scanIcon);
            tintIcon(printIcon);
            tintIcon(redeemIcon);
            tintIcon(notifyIcon);
            tintIcon(deliveryLocationImage);
            tintIcon(skipIcon);
            tintIcon(verifyIcon);
            tintIcon(chatIcon);
            // One company, matched by its full name, hides the map actions and uses the default
            // icon tint.
            if (company != null && company.getFullName().equalsIgnoreCase("Speedo")) {
                mapActionsLayout.setVisibility(View.GONE);
                applyMenuTint(navigateIcon);
                applyMenuTint(directionsIcon);
            } else {
                mapActionsLayout.setVisibility(View.VISIBLE);
                tintIcon(navigateIcon);
                tintIcon(directionsIcon);
            }
            applyPrimaryTextColour(returnLabel);
            applyPrimaryTextColour(ordersLabel);
            applyPrimaryTextColour(paymentLabel);
            applyPrimaryTextColour(pictureLabel);
            applySecondaryTextColour(customerCallView);
            applySecondaryTextColour(callCustomerLabel);
            applyPrimaryTextColour(cameraLabel);
            applyPrimaryTextColour(callLabel);
            applyPrimaryTextColour(galleryLabel);
            applySecondaryTextColour(receiverPhoneView);
            applySecondaryTextColour(contactLabel);
            applyPrimaryTextColour(cardLabel);
            applyPrimaryTextColour(clearSignatureButton);
            applyPrimaryTextColour(bidTitle);
            applyPrimaryTextColour(notifyLabel);
            applyPrimaryTextColour(pickupHeading);
            applyPrimaryTextColour(deliveryHeading);
            applyPrimaryTextColour(paymentHeading);
            tintIcon(pickupDateIcon);
            tintIcon(pickupTimeIcon);
            tintIcon(deliveryDateIcon);
            tintIcon(deliveryTimeIcon);
            tintIcon(addressIcon);
            tintIcon(phoneIcon);
            tintIcon(customerIcon);
            tintIcon(notesIcon);
            tintIcon(trackingIcon);
            tintIcon(navigationIcon);
            tintIcon(durationIcon);
            // getResources needs the fragment to be attached. The colour reset and the stage
            // adjustments after it run only while an activity is present.
            if (getActivity() != null) {
                paypalView.setTextColor(getResources().getColor(R.color.white));
                paypalInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                cashCurrencyText.setTextColor(getResources().getColor(R.color.white));
                cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getIconColor()));
                gatewayCard.setVisibility(View.GONE);
                applySecondaryTextColour(cardLabel);
                applyPrimaryTextColour(eldenoView);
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
                resetCurrency();
                // Field Services role id 10 hides every price and payment control and sets
                // amountInput to "0", so a task completes with a zero amount.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")
                        && user.getUser_role().getId() == 10) {
                    priceText.setVisibility(View.GONE);
                    priceCard.setVisibility(View.GONE);
                    receivedAmountCard.setVisibility(View.GONE);
                    infoCard.setVisibility(View.GONE);
                    remarksCard.setVisibility(View.GONE);
                    notesLayout.setVisibility(View.GONE);
                    amountInput.setText("0");
                    actionButton.setText("Task Complete");
                    codLayout.setVisibility(View.GONE);
                    paymentOptionsLayout.setVisibility(View.GONE);
                }
                bottomSheetLayout.setVisibility(View.VISIBLE);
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
                    topButtonsLayout.setVisibility(View.GONE);
                    arrivedPanel.setVisibility(View.VISIBLE);
                    nonCourierLayout.setVisibility(View.GONE);
                    contactLayout.setVisibility(View.GONE);
                    chatLayout.setVisibility(View.GONE);
                    orderItemListLayout.setVisibility(View.VISIBLE);
                    orderInfoLayout.setVisibility(View.VISIBLE);
                    detailCard.setVisibility(View.VISIBLE);
                    navigationLayout.setVisibility(View.GONE);
                    deliveryInfoCard.setVisibility(View.GONE);
                    bidSectionLayout.setVisibility(View.VISIBLE);
                    String destination;
                    if (currentOrder.getStatus().getId() == 29L) {
                        if (currentOrder.getRto_pickup_address() != null
                                && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null")) {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>"
                                    + currentOrder.getRto_pickup_address().getAddress();
                        } else {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>address not set.";
                        }
                    } else if (currentOrder.getStatus().getId() == 30L) {
                        if (currentOrder.getRto_delivered_address() != null
                                && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null")) {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>"
                                    + currentOrder.getRto_delivered_address().getAddress();
                        } else {
                            destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>address not set.";
                        }
                    } else if (currentOrder.getReceiver_address() != null
                            && !currentOrder.getReceiver_address().equalsIgnoreCase("null")) {
                        destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getReceiver_address();
                    } else {
                        destination = "<b>" + ReceiptUtil.translateLabelFromList("Destination", JourneyFragment.languageLabels) + " : </b>address not set.";
                    }
                    bidDestinationText.setText(Html.fromHtml(destination));
                    bidReceiverText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Delivery", JourneyFragment.languageLabels) + " : </b>" + currentOrder.getReceiver_name()));
                    if (currentOrder.getIspickup() == 1) {
                        bidDestinationText.setVisibility(View.VISIBLE);
                        bidReceiverText.setVisibility(View.VISIBLE);
                    } else {
                        bidDestinationText.setVisibility(View.GONE);
                        bidReceiverText.setVisibility(View.GONE);
                    }
                    actionButton.setText(ReceiptUtil.translateLabelFromList("PLACE BID", JourneyFragment.languageLabels));
                    // A bid already placed is shown read-only. The amount and arrive time are
                    // filled and locked, and the button is hidden so the bid cannot be sent again.
                    if (currentOrder != null && currentOrder.getBid() != null && currentOrder.getBid().getAmount() != null) {
                        inputField.setText(currentOrder.getBid().getAmount());
                        arriveSpinner.setSelection(findArriveTimeIndex());
                        inputField.setEnabled(false);
                        inputField.setClickable(false);
                        arriveSpinner.setEnabled(false);
                        arriveSpinner.setClickable(false);
                        actionButton.setVisibility(View.GONE);
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                        inputField.setText("");
                        inputField.setEnabled(true);
                        inputField.setClickable(true);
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
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels))
                            || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels))) {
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
                if (hasInvalidCoordinates(currentOrder)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Location unavailable", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    if (mapRetryState == 0) {
                        mapRetryState = 1;
                        bottomSheetLayout.setVisibility(View.GONE);
                    }
                }
                if (mapRetryState == 2) {
                    mapRetryState = 1;
                    bottomSheetLayout.setVisibility(View.GONE);
                }
            }
        }
    }

/**
 * Detail screen for a single order. It picks which action panels and buttons are shown from the
 * company's settings and the order's state flags, and it also draws the heatmap and geofence on
 * the map.
 */

    private static List<Order> mapOrders;
    private LinearLayout signPictureLayout;
    private TileOverlay trafficOverlay;
    /**
     * Builds the pickup, delivery and company points and opens the map dialog, together with the
     * static map order list.
     */
    private void showOrderMap() {
        OrderMapObject orderMapObject = new OrderMapObject();
        // The company's nested object, when present, supplies the location and name. Otherwise the
        // company's own coordinates and full name are used.
        if (company != null && company.getCompanyObject() != null) {
            orderMapObject.setComp_lat(Double.parseDouble(company.getCompanyObject().getCountry_lat()));
            orderMapObject.setComp_lng(Double.parseDouble(company.getCompanyObject().getCountry_lng()));
            orderMapObject.setStr_company_address(company.getCompanyObject().getName());
        } else {
            orderMapObject.setComp_lat(Double.parseDouble(company.getLatitude()));
            orderMapObject.setComp_lng(Double.parseDouble(company.getLongitude()));
            orderMapObject.setStr_company_address(company.getFullName());
        }
        String pickup = "";
        // An address equal to the text "null", in any case, is handled like a missing one and
        // leaves an empty string.
        if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getPickup_address())) {
            pickup = currentOrder.getPickup_address();
        }
        // A null or empty coordinate becomes 0.0. A non-numeric string throws
        // NumberFormatException.
        Double pickupLat = (currentOrder.getPickup_latitude() != null && !currentOrder.getPickup_latitude().isEmpty()) ? Double.parseDouble(currentOrder.getPickup_latitude()) : Double.parseDouble("0.0");
        Double pickupLon = (currentOrder.getPickup_longitude() != null && !currentOrder.getPickup_longitude().isEmpty()) ? Double.parseDouble(currentOrder.getPickup_longitude()) : Double.parseDouble("0.0");

        String receiver = "";
        if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getReceiver_address())) {
            receiver = currentOrder.getReceiver_address();
        }
        Double receiverLat = (currentOrder.getReceiver_latitude() != null && !currentOrder.getReceiver_latitude().isEmpty()) ? Double.parseDouble(currentOrder.getReceiver_latitude()) : Double.parseDouble("0.0");
        Double receiverLon = (currentOrder.getReceiver_longitude() != null && !currentOrder.getReceiver_longitude().isEmpty()) ? Double.parseDouble(currentOrder.getReceiver_longitude()) : Double.parseDouble("0.0");

        orderMapObject.setPick_lat(pickupLat);
        orderMapObject.setPick_lng(pickupLon);
        orderMapObject.setStr_pickup_address(pickup);
        orderMapObject.setDel_lat(receiverLat);
        orderMapObject.setDel_lng(receiverLon);
        orderMapObject.setStr_delivery_address(receiver);
        OrderMapDialog.newInstance(getAppActivity().getSupportFragmentManager(), orderMapObject, orderList);
    }

    /**
     * After the order list is reloaded, this swaps the selected order for the fresh instance with
     * the same id and rebinds the view. The loop does not stop at the first match, so with
     * duplicate ids the last one wins. It does nothing when the fragment is detached or the list
     * is empty.
     */
    private void reselectOrder() {
        if (getActivity() == null || allOrders.size() == 0) {
            return;
        }
        for (int i = 0; i < allOrders.size(); i++) {
            if (selectedOrder != null && selectedOrder.getId() == allOrders.get(i).getId()) {
                selectedOrder = allOrders.get(i);
                bindOrder(selectedOrder);
            }
        }
    }

    /**
     * Applied only when the colour string is not empty. Color.parseColor throws
     * IllegalArgumentException on a value it cannot parse.
     */
    private void applyPrimaryBackground(View target) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            target.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Sets the visible action for the current order. When the company's is_accepted is 1, the
     * order goes through accept (is_accepted_fullfilment_order), then arrive (is_order_arrived),
     * then pickup (is_order_pickup). Any other company value leads straight to the deliver layout.
     * State flag values other than 0 and 1 leave the panels unchanged.
     */
    private void updateActionState() {
        if (company.getIs_accepted() == 1) {
            if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                //completed
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", JourneyFragment.languageLabels));
                actionLayout.setVisibility(View.GONE);
                arrivedPanel.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                printLayout.setVisibility(View.GONE);
                nonCourierLayout.setVisibility(View.GONE);
                arrived = false;
            } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                if (currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels));
                    arrived = false;
                    arrivedPanel.setVisibility(View.GONE);
                    // Courier, Global Courier and eCommerce companies share one flow that uses the
                    // scan and deliver layouts. Every other company type gets the non-courier
                    // layout instead.
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        nonCourierLayout.setVisibility(View.GONE);
                    } else {
                        nonCourierLayout.setVisibility(View.VISIBLE);
                    }
                    actionLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    printLayout.setVisibility(View.GONE);
                } else if (currentOrder.getIs_order_arrived() == 1) {
                    if (currentOrder.getIs_order_pickup() == 0) {
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.VISIBLE);
                            printLayout.setVisibility(View.VISIBLE);
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                            // Online and offline differ only in two ways. Offline also applies the
                            // secondary text colour to the status text. Online without a signature
                            // also hides the non-courier layout.
                            if (NetworkState.getInstance().isConnected()) {
                                // When a signature is required, the button stays hidden here and
                                // the signature block at the end decides what replaces it.
                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    distanceLabel.setVisibility(View.GONE);
                                    nonCourierLayout.setVisibility(View.GONE);
                                }
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    distanceLabel.setVisibility(View.GONE);
                                }
                                actionLayout.setVisibility(View.VISIBLE);
                                applySecondaryTextColour(statusText);
                            }
                        } else {
                            // A non-p2p order whose redeliver flag is 2 goes straight to "Deliver"
                            // after arrival, with no pickup step.
                            if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 2) {
                                actionButton.setVisibility(View.VISIBLE);
                                actionLayout.setVisibility(View.VISIBLE);
                                arrivedPanel.setVisibility(View.GONE);
                                scanLayout.setVisibility(View.GONE);
                                printLayout.setVisibility(View.GONE);
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                            } else {
                                arrived = false;
                                arrivedPanel.setVisibility(View.GONE);
                                scanLayout.setVisibility(View.GONE);
                                printLayout.setVisibility(View.GONE);
                                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                    nonCourierLayout.setVisibility(View.GONE);
                                } else {
                                    nonCourierLayout.setVisibility(View.VISIBLE);
                                }
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));
                            }
                        }
                    } else if (currentOrder.getIs_order_pickup() == 1) {
                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                            // In Field Services, role id 10 gets the literal, untranslated text
                            // "Task Complete".
                            if (user.getUser_role().getId() == 10) {
                                actionButton.setText("Task Complete");
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                            }
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                        }
                        arrived = false;
                        arrivedPanel.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.VISIBLE);
                            printLayout.setVisibility(View.VISIBLE);
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                distanceLabel.setVisibility(View.GONE);
                            }
                            if (NetworkState.getInstance().isConnected()) {
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                actionLayout.setVisibility(View.VISIBLE);
                                applySecondaryTextColour(statusText);
                            }
                        } else {
                            scanLayout.setVisibility(View.GONE);
                            printLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                        }
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            nonCourierLayout.setVisibility(View.GONE);
                        } else {
                            nonCourierLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
            actionLayout.setVisibility(View.VISIBLE);
            if (company != null && company.getIs_skip_allowed() == 1) {
                skipLayout.setVisibility(View.VISIBLE);
            } else {
                skipLayout.setVisibility(View.GONE);
            }
            arrived = false;
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                }
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            }
            // With a signature required, the button visibility is left to the signature block
            // below.
            if (company.getIs_signature_enabled() != 1) {
                actionButton.setVisibility(View.VISIBLE);
                distanceLabel.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_edit() == 1) {
                actionPanel.setVisibility(View.VISIBLE);
            } else {
                actionPanel.setVisibility(View.GONE);
            }
            if (company.getPer_journey_plan_return() == 1) {
                // Return actions are hidden for redelivered orders and for orders with no items,
                // even when the company allows returns.
                if (currentOrder.getIs_redeliver() == 1) {
                    extraActionsLayout.setVisibility(View.GONE);
                } else if (currentOrder.getOrderItems().size() == 0) {
                    extraActionsLayout.setVisibility(View.GONE);
                } else {
                    extraActionsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                extraActionsLayout.setVisibility(View.GONE);
            }
        }
        // This block has to run after the state branches above, because it reads back the button
        // text they set. The signature pad replaces the button only when that text matches the
        // translated "Deliver" or "Order Pickup", so renaming a label above changes whether a
        // signature is asked for.
        if (company.getIs_signature_enabled() == 1) {
            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels))||actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels))){
                signatureLayout.setVisibility(View.VISIBLE);
                updateOtpVisibility();
                actionButton.setVisibility(View.GONE);
            }
            // The PCR Testing check compares with the untranslated "Pickup", so it only matches
            // when the "Pickup" label is not translated to other text.
            if (company!=null&&company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")&&actionButton.getText().toString().equalsIgnoreCase("Pickup")){
                signatureLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                pcrCardA.setVisibility(View.GONE);
            }
            Log.d("DeliveryMood", "-------------------: Order State Enter "  );
        } else {
            distanceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a status change only when online. Otherwise it shows a toast and sends nothing. The
     * progress dialog is dismissed in the callback whether or not the call succeeds.
     */
    private void updateOrderStatus(long order_id, String status) {
        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getRestClient().finalizeOtp(order_id, status, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        // The fragment may be detached by the time the callback arrives, so views
                        // are touched only while an activity exists.
                        if (getActivity() != null) {
                            actionLayout.setVisibility(View.VISIBLE);
                            cardRowOne.setVisibility(View.VISIBLE);
                            cardRowTwo.setVisibility(View.VISIBLE);
                            pictureExpandCard.setVisibility(View.VISIBLE);
                            signPictureLayout.setVisibility(View.VISIBLE);
                            // Price cards follow the order's is_price_visible flag. Every value
                            // other than 1 hides them.
                            if (currentOrder.getIs_price_visible() == 1) {
                                pcrCardA.setVisibility(View.VISIBLE);
                                cashOptionCard.setVisibility(View.VISIBLE);
                                cardOptionCard.setVisibility(View.VISIBLE);
                            } else {
                                pcrCardA.setVisibility(View.GONE);
                                cashOptionCard.setVisibility(View.GONE);
                                cardOptionCard.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        try {
                            if (getActivity() != null) {
                                // The failure message is expected to be JSON with "status" and
                                // "msg". Other text, or a missing key, throws JSONException, which
                                // is only logged, so no toast is shown.
                                JSONObject jObj = new JSONObject(message);
                                String status = jObj.getString("status");
                                String msg = jObj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please check you internet connection.", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns null unless a signature was captured.
     */
    private Bitmap captureSignatureBitmap() {
        return signatureCaptured ? signaturePad2.getSignatureBitmap() : null;
    }

    private void applyMenuTint(ImageView image) {
        if (company != null && company.getMenuTextColour().length() > 0) {
            image.setColorFilter(Color.parseColor(company.getMenuTextColour()));
        }
    }
    /**
     * Payment starts only when Card reports the card as valid. Otherwise a short toast is
     * shown and nothing is charged.
     */
    private void validateAndPay(String cardNumber, int month, int year, String cvv, String accessCode) {
        Card cardInfo = new Card(cardNumber, month, year, cvv);
        if (cardInfo.isValid()) {
            startPayment(cardInfo, accessCode);
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Your credit card information is invalid. Please try again with valid information", JourneyFragment.languageLabels), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the merchant list and the heatmap layer with fresh server data. A failed call
     * leaves both as they were.
     */
    private void loadHeatmap() {
        getRestClient().getHeatMapOrders(new ResultCallback<HeatMapModal>() {
            @Override
            public void onResult(HeatMapModal result, boolean success, String message) {
                if (success) {
                    if (merchants != null) {
                        merchants.clear();
                    }
                    List<com.google.android.gms.maps.model.LatLng> headMapOrders = new ArrayList<>();
                    if (result.getOrders().size() > 0) {
                        for (int i = 0; i < result.getOrders().size(); i++) {
                            HeatMapOrders eachHeat = result.getOrders().get(i);
                            double lat, lon;
                            lat = eachHeat.getCreate_latitude();
                            lon = eachHeat.getCreate_longitude();
                            headMapOrders.add(new com.google.android.gms.maps.model.LatLng(lat, lon));
                            // Merchants are deduplicated with indexOf, so equality decides what
                            // counts as a repeat. The index passed to the icon task is the
                            // position of the merchant just added. For example, with three
                            // merchants already in the list, the new one gets "3".
                            if (eachHeat.getMerchant() != null
                                    && eachHeat.getMerchant().getImage_url() != null
                                    && merchants.indexOf(eachHeat.getMerchant()) == -1) {
                                merchants.add(eachHeat.getMerchant());
                                // Any URL containing "http" is fetched, which includes https.
                                // Other image paths get no icon.
                                if (eachHeat.getMerchant().getImage_url().contains("http")){
                                    new MerchantIconTask().execute(eachHeat.getMerchant().getImage_url(), "" + (merchants.size() - 1));
                                }
                            }
                        }
                        // HeatmapTileProvider.Builder throws when given no data points, so the
                        // provider is built only when at least one point exists.
                        if (headMapOrders.size() > 0) {
                            // Green begins at 20% of the maximum intensity and changes to red at
                            // 100%.
                            int[] colors = {
                                    Color.rgb(102, 225, 0),
                                    Color.rgb(255, 0, 0)
                            };

                            float[] startPoints = {
                                    0.2f, 1f
                            };
                            Gradient gradient = new Gradient(colors, startPoints);
                            // A radius of 50 pixels is the largest the heatmap builder accepts. An
                            // opacity of 0.7 keeps the map readable underneath.
                            HeatmapTileProvider provider = new HeatmapTileProvider.Builder()
                                    .data(headMapOrders)
                                    .gradient(gradient)
                                    .radius(50)
                                    .opacity(0.7)
                                    .build();
                            // The previous overlay is removed first, so repeated loads keep a
                            // single heatmap layer.
                            if (trafficOverlay != null) {
                                trafficOverlay.remove();
                            }
                            trafficOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
                        }
                    } else {
                        Toast.makeText(getActivity(), "Heatmap data unavailable.", Toast.LENGTH_LONG).show();
                    }
                    // The geofence is drawn even when the order list is empty.
                    if (result.getDriver_geofence().size() > 0) {
                        drawGeofencePolyline(result.getDriver_geofence());
                    }
                }
            }
        });
    }
    /**
     * Returns an empty string unless a signature was captured and the pad exists and has been laid
     * out with a width above zero.
     */
    private String captureSignatureSvg(SignaturePad signaturePad) {
        return (signatureCaptured && signaturePad!=null && signaturePad.getWidth()>0) ? signaturePad.getSignatureSvg() : "";
    }
    private void applyCardBackground(CardView card) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    /**
     * Sends the return without checking the network result. On success, every item's original
     * quantity is reset to 0 and edit mode is turned off. On failure, the progress dialog is
     * dismissed and the items are left unchanged.
     */
    private void submitReturn(ReturnOrder returnOrder, Order order) {
        // the connectivity result is not used; the return is always sent
        NetworkState.getInstance().isConnected();
        getRestClient().returnOrder(returnOrder, new ResultCallback<Order>() {
            @Override
            public void onResult(Order result, boolean success, String message) {
                dismissProgress();
                if (success) {
                    for (int j = 0; j < order.getOrderItems().size(); j++) {
                        order.getOrderItems().get(j).setOriginal_quantity(0L);
                        order.getOrderItems().get(j).setEdit(false);
                        // This runs once per item, each time passing the whole order.
                        getSettingsData().saveOrder(order);
                    }
                }
            }
        });
    }
    private OrderItemsAdapter2 itemsAdapter;

    private double amountValue = 0;

    private void completeReturn(boolean nothingToCollect) {
        ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(currentAddress);
        returnOrder.setReturn_latitude(currentLocation.getLatitude());
        returnOrder.setReturn_longitude(currentLocation.getLongitude());
        for (int x = 0; x < currentOrder.getOrderItems().size(); x++) {
            ReturnOrderItem item = new ReturnOrderItem();
            item.setProduct_id(currentOrder.getOrderItems().get(x).getProduct().getId());
            item.setSerial_no(currentOrder.getOrderItems().get(x).getSerial_no());
            long return_quantity = currentOrder.getOrderItems().get(x).getQuantity();
            long original_quantity = currentOrder.getOrderItems().get(x).getOriginal_quantity(); //original ordered quantity
            // A nonzero diff means the quantity was changed. The return line keeps the current
            // quantity, and the order line is rewritten to the diff and repriced. For example,
            // original 5, current 3, unit price 10 and tax 15 give diff 2, gross 20, tax 3 and an
            // after-tax value of 23.
            long diff = original_quantity - currentOrder.getOrderItems().get(x).getQuantity();
            boolean isEdited = currentOrder.getOrderItems().get(x).isEdit();
            item.setQuantity(return_quantity);
            if (diff != 0) {
                returnOrder.getOrderItems().add(item);
                double gross = diff * currentOrder.getOrderItems().get(x).getUnitPrice();
                double tax = currentOrder.getOrderItems().get(x).getTax() * gross / 100;
                currentOrder.getOrderItems().get(x).setQuantity(diff);
                currentOrder.getOrderItems().get(x).setFinalPrice(gross);
                currentOrder.getOrderItems().get(x).setAfterTax(gross + tax);
            }
            else if (isEdited) {
                currentOrder.getOrderItems().get(x).setQuantity(0);
                currentOrder.getOrderItems().get(x).setFinalPrice(0);
                currentOrder.getOrderItems().get(x).setAfterTax(0);
                returnOrder.getOrderItems().add(item);
            }
        }
        // The items were rewritten in place above, so the totals computed below already use the
        // adjusted quantities and prices.
        submitReturn(returnOrder, currentOrder);
        String payName = "";
        // The payment term name is preferred, then the customer category name, else the payment
        // name stays empty.
        if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
            payName = currentOrder.getPayment_term().getPayment_name();
        }
        else if (currentOrder.getCustomer().getCustomerCategory() != null) {
            payName = currentOrder.getCustomer().getCustomerCategory().getName();
        }
        String total = "";
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // For these company types a cash-on-delivery amount is added. Its comma becomes a dot,
            // so "12,50" is read as 12.50.
            if (currentOrder.getTo_be_received_cod() != null) {
                total = ReceiptUtil.formatDouble(computeOrderTotal(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
            } else {
                total = ReceiptUtil.formatDouble(computeOrderTotal(currentOrder.getOrderItems(), "0"));
            }
        } else {
            total = ReceiptUtil.formatDouble(computeOrderTotal(currentOrder.getOrderItems(), "0"));
        }
        if(!nothingToCollect) {
            if(currentOrder != null && currentOrder.getIs_price_visible() == 1) {
                // A zero total is shown bare, without the payment name or the currency code.
                if (total.equalsIgnoreCase("0.0")) {
                    priceText.setText(total);
                }
                else {
                    priceText.setText(payName + "\n" + total  +  " " + company.getCompany_currency().getCurrencyCode());
                }
                skipReasonCard.setVisibility(View.VISIBLE);
                cashOptionCard.setVisibility(View.VISIBLE);
                cardOptionCard.setVisibility(View.VISIBLE);
            } else {
                priceText.setText("");
                skipReasonCard.setVisibility(View.GONE);
                cashOptionCard.setVisibility(View.GONE);
                cardOptionCard.setVisibility(View.GONE);
            }
            amountToCollect = ReceiptUtil.toAsciiDigits(total);
            // An empty normalized total counts as nothing to collect.
            if (TextUtils.isEmpty(amountToCollect)) {
                amountValue = 0;
            } else {
                amountValue = Double.valueOf(amountToCollect);
            }
            amountInput.setText(""+ReceiptUtil.toAsciiIfArabic(String.valueOf(amountValue), currencySymbol));

        } else {
            // With nothing to collect, amountValue keeps its earlier value.
            amountToCollect = "0";
        }
        itemsAdapter.setEditEnabled(false);
        itemsAdapter.notifyDataSetChanged();
        if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
            // Users with role id 10 get a fixed label. Everyone else gets the translated action
            // label.
            if(user.getUser_role().getId() == 10) {
                actionButton.setText("Task Complete");
            } else {
                String actionText = getActionLabel();
                actionButton.setText(ReceiptUtil.translateLabelFromList(actionText, JourneyFragment.languageLabels));
            }
        } else {
            String actionText = getActionLabel();
            actionButton.setText(ReceiptUtil.translateLabelFromList(actionText, JourneyFragment.languageLabels));
        }

        if(company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (NetworkState.getInstance().isConnected()) {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                pcrCardA.setVisibility(View.GONE);
                if(company != null && company.getIs_skip_allowed() == 1) {
                    skipLayout.setVisibility(View.VISIBLE);
                } else {
                    skipLayout.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                pcrCardA.setVisibility(View.GONE);
                if(company != null && company.getIs_skip_allowed() == 1) {
                    skipLayout.setVisibility(View.VISIBLE);
                } else {
                    skipLayout.setVisibility(View.GONE);
                }
                // Only the offline courier path recolours the status text. In every branch the
                // action button and layout are shown, the card is hidden, and skip is shown only
                // when the company allows it.
                applySecondaryTextColour(statusText);
            }
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            pcrCardA.setVisibility(View.GONE);
            if(company != null && company.getIs_skip_allowed() == 1) {
                skipLayout.setVisibility(View.VISIBLE);
            } else {
                skipLayout.setVisibility(View.GONE);
            }
        }
    }

    private void drawRoute(LatLng start, LatLng end, Order order, GoogleMap mMap) {
        drawRiderMarkers(start, end, mMap);
    }

    private void tintIcon(ImageView icon) {
        // The colour is applied only when one is set. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if(company != null && company.getIconColour().length() > 0) {
            icon.setColorFilter(Color.parseColor(company.getIconColour()));
        }
    }

    private void showOrderSheet() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity());
        final View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);
        final View bottomSheetCloseButton = bottomSheetView.findViewById(R.id.close_sheet_button);
        final TextView nameText = (TextView)bottomSheetView.findViewById(R.id.name);
        final TextView addressText = (TextView)bottomSheetView.findViewById(R.id.address);
        // This local view shadows the priceText field, and it shows amountValue unformatted.
        final TextView priceText = (TextView)bottomSheetView.findViewById(R.id.price);
        nameText.setText(currentOrder.getCustomer().getName());
        addressText.setText(currentOrder.getCustomer().getAddress());
        priceText.setText(amountValue+"");

        bottomSheetView.findViewById(R.id.pay_with_card_button).setOnClickListener(v -> onSheetConfirm(bottomDialog, v));
        googlePayButton = bottomSheetView.findViewById(R.id.pay_with_google_button);
        googlePayButton.setOnClickListener(v -> dismissAndPay(bottomDialog, v));

        bottomSheetCloseButton.setOnClickListener(v -> dismissSheet(bottomDialog, v));
        bottomDialog.setContentView(bottomSheetView);
        // The behavior is taken from the parent container, which exists only after setContentView,
        // so this line must stay after it.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        bottomDialog.setOnShowListener(dialog -> setSheetPeekHeight(mBehavior, bottomSheetView, dialog));

        bottomDialog.setCancelable(true);
        bottomDialog.show();
    }

    private String getActionLabel() {
        String actionText = "Deliver";
        // A redelivery is labelled as a pickup. Status 29 appends a suffix, so a redelivered order
        // in that status reads "Order Pickup - RTO". The result is later used as a translation
        // key.
        if (currentOrder.getIs_redeliver() == 1) {
            actionText = "Order Pickup";
        }

        if (currentOrder.getStatus().getId() == 29L) {
            actionText += " - " + "RTO";
        }
        return actionText;
    }

    private void tintOrange(ImageView icon) {
        icon.setColorFilter(Color.parseColor("#FF8C00"));
    }

    /**
     * This sums the final and after-tax prices of all items. The texts are written only when
     * multiSelectMode is 0.
     */
    public double updateTotals(List<OrderItem> orderItems, String cash, double totalShipment) {
        double total = 0.0d;
        double tempTotal = 0.0d;
        double tempAfterTax = 0.0d;
        double afterTax = 0.0d;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                tempTotal += orderItems.get(i).getFinalPrice();
                tempAfterTax += orderItems.get(i).getAfterTax();
            }
            if(cash != null && !cash.isEmpty()) {
                total = Double.parseDouble(cash);
            }
            // Cash goes only into the returned value, and shipment only into the displayed texts.
            // For example, after-tax values 23 and 10, cash "5" and shipment 2 display 35 but
            // return 38.
            afterTax = tempAfterTax + total;
            if (multiSelectMode == 0) {
                subTotalView.setText("" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(Double.valueOf(tempTotal+totalShipment))));
                amountText.setText("" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(Double.valueOf(tempAfterTax+totalShipment))));
            }
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return afterTax;
    }

    public Bitmap createMarkerBitmap(String title, Order order) {

        Bitmap bitmap = null;
        try {

            View customMarkerView = ((LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker, null);
            ImageView img = (ImageView) customMarkerView.findViewById(R.id.pin_image);
            // Courier companies tint the pin for any redelivery. Other companies tint it only when
            // the order is both a pickup and a redelivery.
            if(company != null && company.getIsCourier() == 1 && order.getIs_redeliver() == 1) {
                tintOrange(img);
            } else {
                if(order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                    tintOrange(img);
                }
            }
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");
            TextView name = (TextView) customMarkerView.findViewById(R.id.name);
            name.setText(title);
            name.setTypeface(typeface);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The marker is 52 px wide, and the bitmap below takes the measured size of the
            // inflated view.
            customMarkerView.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
            customMarkerView.measure(metrics.widthPixels, metrics.heightPixels);
            customMarkerView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            customMarkerView.buildDrawingCache();

            bitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(),
                    customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            customMarkerView.draw(canvas);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmap;
    }

    @Override
    public void onOrderSelected(Order result, int requestCode) {
        if(requestCode == 1001) {
            mapRetryState = 2;
        } else {
            // The fresh order replaces the old one at the same index, so list order and positions
            // are kept.
            if(result != null && orderList.size() > 0) {
                int index = indexOfItem(result);
                orderList.remove(index);
                orderList.add(index, result);
                currentOrder = result;
                boolean isPickup = currentOrder.getIspickup() == 1;
                currentOrder.setEdited(false);

                // The adapter is rebuilt rather than refreshed, because the replaced order brings
                // its own item list.
                itemsAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isPickup, company,
                        3, getSettingsData().getProducts(), JourneyFragment.languageLabels);
                itemsRecycler.setAdapter(itemsAdapter);
                String payName = "";
                if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
                    payName = currentOrder.getPayment_term().getPayment_name();
                }
                else if (currentOrder.getCustomer().getCustomerCategory() != null) {
                    payName = currentOrder.getCustomer().getCustomerCategory().getName();
                }
                String total = "";
                if (currentOrder.getTo_be_received_cod() != null) {
                    total = ReceiptUtil.formatDouble(computeOrderTotal(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
                }
                else {
                    // without a cash-on-delivery amount the items' total alone is to be collected
                    total = ReceiptUtil.formatDouble(computeOrderTotal(currentOrder.getOrderItems(), "0"));
                }
                if (currentOrder != null && currentOrder.getIs_price_visible() == 1) {
                    if (total.equalsIgnoreCase("0.0")) {
                        priceText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(total), currencySymbol));
                    }
                    else {
                        priceText.setText(ReceiptUtil.translateLabelFromList(payName, JourneyFragment.languageLabels) + "\n" + ReceiptUtil.toAsciiIfArabic(String.valueOf(total), currencySymbol) + " " + company.getCompany_currency().getCurrencyCode());
                    }
                    skipReasonCard.setVisibility(View.VISIBLE);
                    cashOptionCard.setVisibility(View.VISIBLE);
                    cardOptionCard.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText("");
                    skipReasonCard.setVisibility(View.GONE);
                    cashOptionCard.setVisibility(View.GONE);
                    cardOptionCard.setVisibility(View.GONE);
                }
                amountToCollect = ReceiptUtil.toAsciiDigits(total);
                if (TextUtils.isEmpty(amountToCollect)) {
                    amountValue = 0;
                } else {
                    amountValue = Double.valueOf(amountToCollect);
                }
                amountInput.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(amountValue), currencySymbol));

                if(itemsAdapter != null) {
                    // The items section is hidden when the refreshed order has no items.
                    if(currentOrder.getOrderItems().size() > 0) {
                        itemsLayout.setVisibility(View.VISIBLE);
                    } else {
                        itemsLayout.setVisibility(View.GONE);
                    }
                    itemsAdapter.notifyDataSetChanged();
                }

                if(orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
            } else {
                // A null result or an empty order list puts the map state to 0. Request code 1001
                // puts it to 2 instead.
                mapRetryState = 0;
            }
        }
    }

    @Override
    public void onReceivedPaymentChanged(long orderId, String receivedAmount) {
        // Only the first order with a matching id is updated. The received total is then summed
        // again over every selected order. The received amount must parse as a double.
        if(selectedOrders.size() > 0) {
            double total = 0;
            for (int i=0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                if(order.getId() == orderId) {
                    order.setReceivedPayment(Double.parseDouble(receivedAmount));
                    break;
                }
            }
            for (int i=0; i < selectedOrders.size(); i++) {
                total+= selectedOrders.get(i).getReceivedPayment();
            }
            receivedTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(total), currencySymbol));
        }
    }

    public boolean isMapsAppInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only false result.
            getActivity().getPackageManager().getPackageInfo("com.google.android.apps.maps", 0 );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNumeric(String str) {
        try {
            // Anything Double.parseDouble accepts counts, such as " 1e3 " or "NaN". A null string
            // throws NullPointerException, which is not caught here.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

/**
 * Journey plan screen. It is the map's marker, info-window and journey callback, the printer
 * callback and the click handler for most of its own views, so those listeners come back into this
 * one instance.
 */

    private CardView arriveTimeCard;
    private CardView otpVerifyCard;
    private CardView cardAmountCard;
    private LinearLayout signatureContainer;
    private EditText otpField;
    private TimeSlotAdapter arriveTimeAdapter;
    private TextInputLayout removalNumberLayout;
    private CardView newInfoCard;
    private List<Order> displayedOrders;
    private CardView currencyCard;
    private TextView printInvoiceView;
    private TextView printInvoiceNoteView;
    private TextView closeView;
    private ImageView dateIconImage;
    private TextView signTextView;
    private ImageView pickupToTimeIcon;
    private ImageView badgeView;
    private ImageView deliveryToTimeIcon;
    private ImageView callView;
    private ImageView sortingIcon;
    private ImageView mVerifyImage;
    private ImageView scanObjectIcon;

    /**
     * Builds the whole screen in one pass: finds views, loads lists from settings, wires
     * listeners, then starts the map. Several steps read fields set earlier in this method, so the
     * order of the blocks matters.
     */
    @Override
    @SuppressLint("NewApi")
    protected void initViews(View view, Bundle arguments) {
        // Assumes the fragment is attached; getActivity() is used without a null check here.
        getActivity().setTitle(getString(R.string.title_journey_plan));
        setupLocationTracking();

        loadCompany();

        initPayPal();
        // Static mode from a previous instance must not leak into a fresh screen, so it is reset
        // before any order list is shown.
        multiSelectMode = 0;
        // The shared print counter starts again from zero each time this screen is built.
        ReceiptUtil.sortType = 0;

        isCardVisible = false;

        getMainActivity().setBackPressHandler(this);

        mapView = (MapView) view.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand. onCreate must come before onResume
        // further down, or the map will not draw.
        mapView.onCreate(arguments);

        // Views that the order sheet reads.
        addressIcon = (ImageView) view.findViewById(R.id.address_icon);
        customerIcon = (ImageView) view.findViewById(R.id.customer_icon);
        callIcon = (ImageView) view.findViewById(R.id.call_icon);
        trackingIcon = (ImageView) view.findViewById(R.id.tracking_icon);
        durationIcon = (ImageView) view.findViewById(R.id.duration_icon);
        navigateIcon = (ImageView) view.findViewById(R.id.navigate_icon);
        directionsIcon = (ImageView) view.findViewById(R.id.directions_icon);
        arrivedPanel = (LinearLayout) view.findViewById(R.id.arrived_panel);
        nonCourierLayout = (LinearLayout) view.findViewById(R.id.non_courier_layout);
        mapActionsLayout = (LinearLayout) view.findViewById(R.id.map_actions_layout);
        deliveredLayout = (LinearLayout) view.findViewById(R.id.delivered_layout);
        contactLayout = (LinearLayout) view.findViewById(R.id.contact_layout);
        contactView = (LinearLayout) view.findViewById(R.id.contact_view);
        paymentOptionsLayout = (LinearLayout) view.findViewById(R.id.payment_options_layout);
        savedCardLayout = (LinearLayout) view.findViewById(R.id.saved_card_layout);
        newCardLayout = (LinearLayout) view.findViewById(R.id.new_card_layout);
        pcrCardA = (CardView) view.findViewById(R.id.pcr_card_a);
        pcrCardB = (CardView) view.findViewById(R.id.pcr_card_b);
        cardRowOne = (CardView) view.findViewById(R.id.card_row_one);
        cardRowTwo = (CardView) view.findViewById(R.id.card_row_two);
        cashPaymentCard = (CardView) view.findViewById(R.id.cash_payment_card);
        cardPaymentCard = (CardView) view.findViewById(R.id.card_payment_card);
        priceCard = (CardView) view.findViewById(R.id.price_card);
        orderCard = (CardView) view.findViewById(R.id.order_card);
        remarksCard = (CardView) view.findViewById(R.id.remarks_card);
        deliveryInfoCard = (CardView) view.findViewById(R.id.delivery_info_card);
        payNowCard = (CardView) view.findViewById(R.id.pay_now_card);
        paymentCard = (CardView) view.findViewById(R.id.payment_card);
        loadScanCard = (CardView) view.findViewById(R.id.load_scan_card);
        summaryCard = (CardView) view.findViewById(R.id.summary_card);
        pickupHeading = (TextView) view.findViewById(R.id.pickup_heading);
        deliveryHeading = (TextView) view.findViewById(R.id.delivery_heading);
        paymentHeading = (TextView) view.findViewById(R.id.payment_heading);
        paymentTitle = (TextView) view.findViewById(R.id.payment_title);
        paymentSubtitle = (TextView) view.findViewById(R.id.payment_subtitle);
        paymentLabel = (TextView) view.findViewById(R.id.payment_label);
        pictureLabel = (TextView) view.findViewById(R.id.picture_label);
        ordersLabel = (TextView) view.findViewById(R.id.orders_label);
        priceLabel = (TextView) view.findViewById(R.id.price_label);
        orderTotalLabel = (TextView) view.findViewById(R.id.order_total_label);
        contactText = (TextView) view.findViewById(R.id.contact_text);
        contactLabel = (TextView) view.findViewById(R.id.contact_label);
        callCustomerLabel = (TextView) view.findViewById(R.id.call_customer_label);
        receiverPhoneView = (TextView) view.findViewById(R.id.receiver_phone_view);
        distanceLabel = (TextView) view.findViewById(R.id.distance_label);
        scanStateText = (TextView) view.findViewById(R.id.scan_state_text);
        courierBadge = (TextView) view.findViewById(R.id.courier_badge);
        bidLabel = (TextView) view.findViewById(R.id.bid_label);
        bidTitle = (TextView) view.findViewById(R.id.bid_title);
        bidAmountLabel = (TextView) view.findViewById(R.id.bid_amount_label);
        bidTimeLabel = (TextView) view.findViewById(R.id.bid_time_label);
        grandTotalText = (TextView) view.findViewById(R.id.grand_total_text);
        chequeCurrencyText = (TextView) view.findViewById(R.id.cheque_currency_text);
        cardCurrencyText = (TextView) view.findViewById(R.id.card_currency_text);
        paypalCurrencyText = (TextView) view.findViewById(R.id.paypal_currency_text);
        gatewayCurrencyText = (TextView) view.findViewById(R.id.gateway_currency_text);

        vehicleTypes = new ArrayList<>();
        vehicleTypes = getSettingsData().getVehicleTypes();

        companyLogoImage = (ImageView) view.findViewById(R.id.logo_company);
        // The logo loads only when there is both a company and a logo URL; otherwise the view
        // keeps its layout image.
        if (company != null && company.getLogoUrl() != null) {
            ImageLoader.load(company.getLogoUrl(), 2131230863, companyLogoImage);
        }

        // Set up the top buttons: translated labels, transparent background, clicks handled here
        for (int i = 0; i < paymentButtons.length; i++) {
            // Index i is used in both arrays, so sortButtonIds must be at least as long as
            // paymentButtons.
            paymentButtons[i] = (Button) view.findViewById(sortButtonIds[i]);
            paymentButtons[i].setBackgroundColor(Color.TRANSPARENT);
            paymentButtons[i].setText(ReceiptUtil.translateLabelFromList(paymentButtons[i].getText().toString(), JourneyFragment.languageLabels));
            paymentButtons[i].setTextColor(getResources().getColor(R.color.white));
            paymentButtons[i].setOnClickListener(this);
        }

        // Index 1 is the tab selected at start, so paymentButtons needs at least two entries.
        activeTab = paymentButtons[1];

        // Tab toggling runs only on API 23 and up. The method-level NewApi suppression relies on
        // this guard, and older devices start with no tab highlighted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toggleTabButtons(activeTab, paymentButtons[1]);
        }

        skipReasons = new ArrayList<>();

        distanceTimes = new ArrayList<>();
        nearbyOrders = new ArrayList<>();
        // A new empty list replaces the static selection, so selections made on an earlier
        // instance are dropped.
        selectedOrders = new ArrayList<>();

        completePanel = view.findViewById(R.id.multiple_order_layout);
        completePanel.setVisibility(View.GONE);

        skipSpinner = (Spinner) view.findViewById(R.id.sp_skip_spinner);
        skipReasons = getSettingsData().getSkipReasons();

        // Runs after both the skip spinner and the reasons list from settings are set.
        createSkipReason();

        gatewayNames = new ArrayList<>();
        scanOrders = new ArrayList<>();
        productDetails = new ArrayList<>();
        displayedOrders = new ArrayList<>();
        orderStates = new ArrayList<>();
        orderStates = getSettingsData().getOrderStates();

        scrollView = (NestedScrollView) view.findViewById(R.id.sv_main);

        user = PreferenceStore.getObject("user_pref", User.class);

        selectedIndex = 0;

        // orderList is static and read without a null check, so it must already be set before this
        // view is built. Its size becomes the active order count.
        activeOrderCount = orderList.size();

        needsRefresh = true;
        // No-argument LatLng starts at the library's default coordinates until a real position is
        // stored.
        currentLatLng = new LatLng();
        // createFromAsset throws if the font file is absent, so these font assets must ship with
        // the app.
        poppinsRegular = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");
        sairaStencil = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");

        poppinsBold = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");

        bottomSheetLayout = (LinearLayout) view.findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setOnClickListener(this);
        // The bottom sheet is a click target but starts hidden.
        bottomSheetLayout.setVisibility(View.GONE);

        callCustomerLayout = (LinearLayout) view.findViewById(R.id.ll_call_customer);
        ordersListLayout = (RelativeLayout) view.findViewById(R.id.orders_list);

        timerDistanceLayout = (LinearLayout) view.findViewById(R.id.ll_timer_distance);

        // BottomSheetBehavior.from throws unless bottom_sheet is a direct child of a
        // CoordinatorLayout with a bottom sheet behavior.
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);

        fromView = (TextView) view.findViewById(R.id.txt_from);
        priceText = (TextView) view.findViewById(R.id.txt_price);
        areaText = (TextView) view.findViewById(R.id.txt_item_one);
        priceText2 = (TextView) view.findViewById(R.id.txt_item_two);
        bidDestinationText = (TextView) view.findViewById(R.id.txt_delivery_address);
        bidReceiverText = (TextView) view.findViewById(R.id.txt_receiver_name);
        deliveryLabel = (TextView) view.findViewById(R.id.txt_title_address);
        addressView = (TextView) view.findViewById(R.id.txt_address);
        customerNameView = (TextView) view.findViewById(R.id.txt_customer_name);

        cardLabel = (TextView) view.findViewById(R.id.txt_card);
        cashCurrencyText = (TextView) view.findViewById(R.id.txt_cash);

        chatIconView = (TextView) view.findViewById(R.id.txt_icon_chat);

        cashImage = (ImageView) view.findViewById(R.id.image_cash);
        cardImage = (ImageView) view.findViewById(R.id.image_card);
        pickupDateIcon = (ImageView) view.findViewById(R.id.img_date_icon);
        pickupTimeIcon = (ImageView) view.findViewById(R.id.img_from_icon);
        pickupToTimeIcon = (ImageView) view.findViewById(R.id.img_to_icon);
        deliveryDateIcon = (ImageView) view.findViewById(R.id.icon_date_deliver);
        deliveryTimeIcon = (ImageView) view.findViewById(R.id.icon_from_deliver);
        deliveryToTimeIcon = (ImageView) view.findViewById(R.id.icon_to_delivery);

        deliveryLocationImage = (ImageView) view.findViewById(R.id.img_delivery_location);
        deliveryLocationImage.setOnClickListener(this);

        scanIcon = (ImageView) view.findViewById(R.id.ic_scan_image);
        printIcon = (ImageView) view.findViewById(R.id.ic_print_image);

        verifyIcon = (ImageView) view.findViewById(R.id.ic_mverify_image);
        redeemIcon = (ImageView) view.findViewById(R.id.ic_redeem_image);

        paypalView = (TextView) view.findViewById(R.id.txt_paypal);
        eldenoView = (TextView) view.findViewById(R.id.txt_eldeno);

        restTitleView = (TextView) view.findViewById(R.id.txt_title_rest);
        restNameView = (TextView) view.findViewById(R.id.txt_rest);
        restAddressView = (TextView) view.findViewById(R.id.txt_rest_address);

        chipLabel = (TextView) view.findViewById(R.id.txt_order_number);
        orderCustomerView = (TextView) view.findViewById(R.id.txt_order_customer);

        actionButton = (Button) view.findViewById(R.id.btn_proceed);
        nextButton = (Button) view.findViewById(R.id.btn_otp_verify);
        nextButton.setOnClickListener(this);
        durationText = (TextView) view.findViewById(R.id.txt_timer);
        distanceText = (TextView) view.findViewById(R.id.txt_km);

        restMobileView = (TextView) view.findViewById(R.id.txt_rest_mobile);

        trackingLayout = (LinearLayout) view.findViewById(R.id.ll_tracking_layout);
        trackingLabel = (TextView) view.findViewById(R.id.txt_label_tracking);
        trackingText = (TextView) view.findViewById(R.id.txt_tracking_number);
        facilityText = (TextView) view.findViewById(R.id.txt_facility);
        currencyCodeText = (TextView) view.findViewById(R.id.txt_currency);
        bidSectionLayout = (LinearLayout) view.findViewById(R.id.ll_bid_section);
        instructionsLayout = (LinearLayout) view.findViewById(R.id.ll_note);
        noteTitleView = (TextView) view.findViewById(R.id.txt_title_note);
        noteView = (TextView) view.findViewById(R.id.txt_note);
        editLabel = (TextView) view.findViewById(R.id.txt_edit);
        returnLabel = (TextView) view.findViewById(R.id.txt_return);
        callLabel = (TextView) view.findViewById(R.id.txt_rest_call);
        customerCallView = (TextView) view.findViewById(R.id.txt_customer_call);
        notifyLabel = (TextView) view.findViewById(R.id.txt_on_my_way);
        deliverDateView = (TextView) view.findViewById(R.id.txt_deliver_date);
        fromTimeView = (TextView) view.findViewById(R.id.txt_from_time);
        toTimeView = (TextView) view.findViewById(R.id.txt_to_time);
        dateDeliverView = (TextView) view.findViewById(R.id.txt_date_deliver);
        fromDeliveryView = (TextView) view.findViewById(R.id.txt_from_delivery);
        toDeliveryView = (TextView) view.findViewById(R.id.txt_to_delivery);
        statusText = (TextView) view.findViewById(R.id.txt_manual_info);
        confirmPanel = (LinearLayout) view.findViewById(R.id.ll_manual_deliver);
        verifyLayout = (LinearLayout) view.findViewById(R.id.cvMVerify);

        pickupLayout = (LinearLayout) view.findViewById(R.id.ll_pickup);
        pickupView = (TextView) view.findViewById(R.id.txt_pickup);

        tokenLayout = (LinearLayout) view.findViewById(R.id.ll_token);

        currencyLayout = (LinearLayout) view.findViewById(R.id.ll_currency);

        barcodeLayout = (LinearLayout) view.findViewById(R.id.ll_barcode);

        trackingBarcodeImage = (ImageView) view.findViewById(R.id.img_bar_code);

        referenceText = (TextView) view.findViewById(R.id.txt_bar_code);

        tokenText = (TextView) view.findViewById(R.id.txt_token);
        yesLabel = (TextView) view.findViewById(R.id.txt_yes);

        subTotalView = (TextView) view.findViewById(R.id.suttotal);
        amountText = (TextView) view.findViewById(R.id.suttotalTxt);

        subTotalCurrency = (TextView) view.findViewById(R.id.sub_total_currency);
        codCurrency = (TextView) view.findViewById(R.id.cod_currency);
        vatCurrency = (TextView) view.findViewById(R.id.sub_total_vat_currency);

        destinationChargeText = (TextView) view.findViewById(R.id.des_amount);
        destinationCurrency = (TextView) view.findViewById(R.id.des_currency);

        codAmountView = (TextView) view.findViewById(R.id.cod_amount);

        codLayout = (LinearLayout) view.findViewById(R.id.ll_cod);

        destinationChargeLayout = (LinearLayout) view.findViewById(R.id.ll_destination_charg);

        billedAmountLayout = (LinearLayout) view.findViewById(R.id.ll_billed_amount);

        subTotalLayout = (LinearLayout) view.findViewById(R.id.llSubTotal);
        orderItemListLayout = (LinearLayout) view.findViewById(R.id.order_item_list);
        customerPanel = (LinearLayout) view.findViewById(R.id.ll_customer_section);
        topButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_top_buttons);
        dateInfoLayout = (LinearLayout) view.findViewById(R.id.ll_date_information);
        priceSectionLayout = (LinearLayout) view.findViewById(R.id.ll_price_section);

        thirdPartyCard = (CardView) view.findViewById(R.id.cvThirdPartyTransaction);
        codeField = (EditText) view.findViewById(R.id.et_third_party_id);

        signTextView = (TextView) view.findViewById(R.id.txt_signature_note);

        itemsCard = (CardView) view.findViewById(R.id.cvMainTab);
        signatureOptionCard = (CardView) view.findViewById(R.id.cvSignatureExpandable);

        signaturePad2 = (SignaturePad) view.findViewById(R.id.signature_pad);

        // The signature pad's listener keeps the static signatureCaptured flag in step with what
        // is on the pad.
        signaturePad2.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override public void onStartSigning()
            {
                // Counts as captured as soon as a stroke starts, before onSigned fires.
                signatureCaptured = true;
            }

            @Override public void onSigned()
            {
                signatureCaptured = true;
                // Once signed, hide the hint, show the proceed button and scroll down to it
                signTextView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }

            @Override public void onClear()
            {
                // Clearing the pad is the only place here that resets the flag to false.
                signatureCaptured = false;
            }
        });

        clearSignatureCard = (CardView) view.findViewById(R.id.cvClearSignature);
        proceedCard = (CardView) view.findViewById(R.id.cvButtonProceed);

        receivedAmountCard = (CardView) view.findViewById(R.id.cvReceivedAmount);
        receivedBidCard = (CardView) view.findViewById(R.id.cvReceivedBidAmount);
        arriveTimeCard = (CardView) view.findViewById(R.id.cvArriveTime);
        cardAmountCard = (CardView) view.findViewById(R.id.cvCardAmount);
        extraActionsLayout = (LinearLayout) view.findViewById(R.id.cvReturnMode);
        scanLayout = (LinearLayout) view.findViewById(R.id.cvScan);
        redeemLayout = (LinearLayout) view.findViewById(R.id.cvRedeem);
        printLayout = (LinearLayout) view.findViewById(R.id.cvPrint);
        skipReasonCard = (CardView) view.findViewById(R.id.cvSkipReason);
        skipLayout = (LinearLayout) view.findViewById(R.id.cvSkipOption);
        newInfoCard = (CardView) view.findViewById(R.id.cvNewInfo);
        currencyCard = (CardView) view.findViewById(R.id.cvCurrency);
        infoCard = (CardView) view.findViewById(R.id.cvNotes);
        otpPanelCard = (CardView) view.findViewById(R.id.cvOTP);
        otpVerifyCard = (CardView) view.findViewById(R.id.cvOTPVerify);
        otpVerifyCard.setOnClickListener(this);
        notesLayout = (LinearLayout) view.findViewById(R.id.cvNotesExpandable);
        detailCard = (CardView) view.findViewById(R.id.cvSectionOne);
        sectionThreeCard = (CardView) view.findViewById(R.id.cvSectionThree);
        sectionTwoCard = (CardView) view.findViewById(R.id.cvSectionTwo);
        orderLoadCard = (CardView) view.findViewById(R.id.cvSectionLoad);

        removalNumberInput = (EditText) view.findViewById(R.id.ed_number);

        meterScanCard = (CardView) view.findViewById(R.id.cvMeterScan);
        returnRemovalCard = (CardView) view.findViewById(R.id.cvReturnRemoval);
        removalNumberCard = (CardView) view.findViewById(R.id.cvRemovalNumber);

        finalButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_final_buttons);
        printInvoiceCard = (CardView) view.findViewById(R.id.cvPrintInvoice);
        printInvoiceCard.setOnClickListener(this);

        printDeliveryNoteCard = (CardView) view.findViewById(R.id.cvPrintDeliveryNote);
        printDeliveryNoteCard.setOnClickListener(this);

        cancelCard = (CardView) view.findViewById(R.id.cvCancel);
        cancelCard.setOnClickListener(this);

        printInvoiceView = (TextView) view.findViewById(R.id.txt_print_invoice);
        printInvoiceNoteView = (TextView) view.findViewById(R.id.txt_print_invoice_note);
        closeView = (TextView) view.findViewById(R.id.txt_close);

        cardOptionCard = (CardView) view.findViewById(R.id.cvCardRegistered);

        cardInnerCard = (CardView) view.findViewById(R.id.cvCardInner);
        cashOptionCard = (CardView) view.findViewById(R.id.cvCash);
        cashInnerCard = (CardView) view.findViewById(R.id.cvCashInner);
        eldenoCard = (CardView) view.findViewById(R.id.cvEldeno);
        tabsInnerCard = (CardView) view.findViewById(R.id.cvTabsInner);
        paypalCard = (CardView) view.findViewById(R.id.cvPaypal);
        paypalInnerCard = (CardView) view.findViewById(R.id.cvPalInner);

        chatLayout = (LinearLayout) view.findViewById(R.id.cvChat);
        moreLayout = (LinearLayout) view.findViewById(R.id.cvMore);

        whatsAppCard = (CardView) view.findViewById(R.id.cvWhatApp);

        phoneIcon = (ImageView) view.findViewById(R.id.ic_image_phone);
        customerPhoneImage = (ImageView) view.findViewById(R.id.img_cus_phone);
        orderLoadImage = (ImageView) view.findViewById(R.id.ic_image_order_load);
        orderExpandImage = (ImageView) view.findViewById(R.id.ic_image_order_expand);
        chatIcon = (ImageView) view.findViewById(R.id.ic_image_chat);
        skipIcon = (ImageView) view.findViewById(R.id.img_skip);
        moreImage = (ImageView) view.findViewById(R.id.ic_image_more);
        notifyIcon = (ImageView) view.findViewById(R.id.ic_image_onmyway);

        returnIcon = (ImageView) view.findViewById(R.id.img_return);
        editIcon = (ImageView) view.findViewById(R.id.img_edit);
        signatureImage = (ImageView) view.findViewById(R.id.img_signature);
        pictureImage = (ImageView) view.findViewById(R.id.img_picture);
        notesIcon = (ImageView) view.findViewById(R.id.img_notes);

        inputLayout = (TextInputLayout) view.findViewById(R.id.til_notes);
        inputLayout.setTypeface(poppinsRegular);
        notesField = (EditText) view.findViewById(R.id.et_notes);
        notesField.setTypeface(poppinsRegular);

        otpField = (EditText) view.findViewById(R.id.et_otp);
        otpField.setTypeface(poppinsRegular);

        signPictureLayout = (LinearLayout) view.findViewById(R.id.ll_sign_picture);
        otpLayout = (LinearLayout) view.findViewById(R.id.ll_otp);

        amountInput = (EditText) view.findViewById(R.id.et_received_amount);
        amountInput.setTypeface(poppinsRegular);
        receivedBidLayout = (TextInputLayout) view.findViewById(R.id.til_received_bid_amount);
        receivedBidLayout.setTypeface(poppinsRegular);

        inputField = (EditText) view.findViewById(R.id.et_received_bid_amount);
        inputField.setTypeface(poppinsRegular);

        cardAmountLayout = (TextInputLayout) view.findViewById(R.id.til_card_amount);
        cardAmountLayout.setTypeface(poppinsRegular);

        cardAmountInput = (EditText) view.findViewById(R.id.et_card_amount);
        cardAmountInput.setTypeface(poppinsRegular);

        signatureExpandableView = (TextView) view.findViewById(R.id.txt_signature_expandable);
        signatureExpandableView.setTypeface(poppinsRegular);
        orderExpandableView = (TextView) view.findViewById(R.id.txt_order_expandable);
        orderExpandableView.setTypeface(poppinsRegular);

        clearSignatureButton = (Button) view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setTypeface(poppinsBold);
        clearSignatureImage = (ImageView) view.findViewById(R.id.imgClearSignature);

        pictureExpandableView = (TextView) view.findViewById(R.id.txt_picture_expandable);
        pictureExpandableView.setTypeface(poppinsRegular);

        pictureExpandCard = (CardView) view.findViewById(R.id.cvPictureExpandable);

        photoPanel = (LinearLayout) view.findViewById(R.id.ll_picture_container);

        imageOneLayout = (LinearLayout) view.findViewById(R.id.ll_image_one);
        imageOneLayout.setOnClickListener(this);
        imageTwoLayout = (LinearLayout) view.findViewById(R.id.ll_image_two);
        imageTwoLayout.setOnClickListener(this);

        imageThreeLayout = (LinearLayout) view.findViewById(R.id.ll_image_three);
        imageThreeLayout.setOnClickListener(this);
        imageFourLayout = (LinearLayout) view.findViewById(R.id.ll_image_four);
        imageFourLayout.setOnClickListener(this);
        imageFiveLayout = (LinearLayout) view.findViewById(R.id.ll_image_five);
        imageFiveLayout.setOnClickListener(this);

        photoView1 = (ImageView) view.findViewById(R.id.parcel_image);
        photoView2 = (ImageView) view.findViewById(R.id.parcel_image_two);
        photoView3 = (ImageView) view.findViewById(R.id.parcel_image_three);
        photoView4 = (ImageView) view.findViewById(R.id.parcel_image_four);
        photoView5 = (ImageView) view.findViewById(R.id.parcel_image_five);

        cameraCard = (CardView) view.findViewById(R.id.cvCamera);
        galleryCard = (CardView) view.findViewById(R.id.cvGallery);

        cameraLabel = (TextView) view.findViewById(R.id.txt_camera);
        cameraLabel.setTypeface(poppinsRegular);
        galleryLabel = (TextView) view.findViewById(R.id.txt_gallery);
        galleryLabel.setTypeface(poppinsRegular);

        callCustomerOption = (LinearLayout) view.findViewById(R.id.cvCallCustomer);
        onMyWayLayout = (LinearLayout) view.findViewById(R.id.cvOnMyWay);
        callRestLayout = (LinearLayout) view.findViewById(R.id.cvCallRest);
        // callRestLayout and callRestOption are found by the same id, so both fields refer to one
        // view.
        callRestOption = (LinearLayout) view.findViewById(R.id.cvCallRest);
        actionPanel = (LinearLayout) view.findViewById(R.id.cvEditMode);

        itemsLayout = (LinearLayout) view.findViewById(R.id.cvOrderExpandable);
        orderLoadLayout = (LinearLayout) view.findViewById(R.id.cvOrderLoad);

        // companyLogoImage is reassigned to a different view. The logo load above was already
        // issued against the earlier logo_company view.
        companyLogoImage = (ImageView) view.findViewById(R.id.company_logo);

        orderInfoLayout = (LinearLayout) view.findViewById(R.id.order_detail);

        signatureLayout = (LinearLayout) view.findViewById(R.id.ll_signature_pad_container);
        // Signature pad, deliver row and manual entry start hidden.
        signatureLayout.setVisibility(View.GONE);

        actionLayout = (LinearLayout) view.findViewById(R.id.ll_deliver);
        actionLayout.setVisibility(View.GONE);

        removalNumberLayout = (TextInputLayout) view.findViewById(R.id.til_removal_number);
        removalNumberLayout.setTypeface(poppinsRegular);
        manualEntryLayout = (LinearLayout) view.findViewById(R.id.ll_manual_entry);
        manualEntryLayout.setVisibility(View.GONE);

        cardDetailsLayout = (LinearLayout) view.findViewById(R.id.card_options);
        eldeNoLayout = (LinearLayout) view.findViewById(R.id.ll_eldeno);
        cardLayout = (LinearLayout) view.findViewById(R.id.ll_CCard);
        filterPanel = (LinearLayout) view.findViewById(R.id.sort_field_ll);
        addressLabel = view.findViewById(R.id.txt_head_dest);
        codAmountLabel = view.findViewById(R.id.txt_head_cod);

        subTotalLabel = view.findViewById(R.id.txt_head_sub);

        categoryText = view.findViewById(R.id.txt_inventory_head);
        loadNamesText = view.findViewById(R.id.txt_inventory_label);

        packingHeadLabel = view.findViewById(R.id.txt_packing_head);
        packingLabel = view.findViewById(R.id.txt_packing_qty_head);
        packingText = view.findViewById(R.id.txt_packing_label);
        quantityText = view.findViewById(R.id.txt_packing_qty_label);
        gateways = new ArrayList<>();
        // Gateway options must be filled before the spinner adapter below is built from the same
        // list.
        addGatewayOptions();

        gatewayCard = (CardView) view.findViewById(R.id.cvPayments);

        gatewaySpinner = (Spinner) view.findViewById(R.id.sp_payment);
        // The adapter receives company even when it is null.
        gatewaySpinnerAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
        gatewaySpinner.setAdapter(gatewaySpinnerAdapter);
        gatewaySpinner.setOnItemSelectedListener(gatewaySelectedListener);

        // The payments card starts hidden whatever gateways were added.
        gatewayCard.setVisibility(View.GONE);

        // Gateway-specific clients are set up only when the company lists that gateway by name,
        // and never when there is no company.
        if (company != null) {
            if (hasGateway("Square")) {
                initPaymentClients();
            }
            if (hasGateway("Paystack")) {
                initPaystackKey();
            }
        }

        itemsRecycler = (RecyclerView) view.findViewById(R.id.co_order_list);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        itemsRecycler.setHasFixedSize(true);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsRecycler.setNestedScrollingEnabled(false);

        orderRecycler = (RecyclerView) view.findViewById(R.id.rv_orders_list);
        orderRecycler.setHasFixedSize(true);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderRecycler.setNestedScrollingEnabled(false);
        // The order list adapter is built over the static allOrders list, so it shows whatever
        // that list holds at this point.
        orderAdapter2 = new OrderListAdapter(allOrders, this, getActivity(), company, getMainActivity(), JourneyFragment.languageLabels);
        orderRecycler.setAdapter(orderAdapter2);

        loadsRecycler = (RecyclerView) view.findViewById(R.id.order_load_list);
        loadsRecycler.setHasFixedSize(true);
        loadsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadsRecycler.setNestedScrollingEnabled(false);

        // arriveTimes must be filled here, before the time-slot adapter below is created from it.
        buildArriveTimes();

        arriveSpinner = (Spinner) view.findViewById(R.id.sp_arrive_spinner);
        arriveTimeAdapter = new TimeSlotAdapter(getActivity(), arriveTimes, company, 1);
        arriveSpinner.setAdapter(arriveTimeAdapter);

        // Offline, courier and eCommerce companies may not edit the received amount
        if (!NetworkState.getInstance().isConnected())
        {
            // Applies only when offline and a company is loaded. getCompany_type() is read without
            // a null check, so the company must carry a type.
            if (company != null)
            {
                String companyType = company.getCompany_type().getCompany_type_name();

                // Company type names are compared case-insensitively against these three types;
                // any other type keeps the amount field editable.
                if (companyType.equalsIgnoreCase("Courier") || companyType.equalsIgnoreCase("Global Courier") || companyType.equalsIgnoreCase("eCommerce"))
                {
                    amountInput.setClickable(false);
                    amountInput.setEnabled(false);
                }
            }
        }

        getRestClient().syncPendingOrders(this, this);

        currentUser = PreferenceStore.getObject("user_pref", User.class);
        // Reads configs without a null check, so a user must already be stored under "user_pref".
        moduleConfigs = currentUser.getConfigs();

        AppState.active = true;

        // Printer callbacks are registered before the device connects, so connection events reach
        // this fragment.
        connectDevice();

        // Runs before the navigation, heat map, orders and sorting views below are found. Those
        // fields are still unset while bindViews runs.
        bindViews();

        navigationLabel = (TextView) view.findViewById(R.id.txt_navigation);
        heatMapLabel = (TextView) view.findViewById(R.id.txt_heat_map);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order_layout);

        ordersLayout = (LinearLayout) view.findViewById(R.id.cvOrders);
        ordersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the order layout between shown and gone.
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    orderLayout.setVisibility(View.GONE);
                } else {
                    orderLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        scanObjectLayout = (LinearLayout) view.findViewById(R.id.cvScanObject);

        scanObjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the fragment is detached, so a null activity skips
                // the scan.
                if(getActivity() != null) {
                    if (PermissionChecker.ensureCameraPermission(getActivity())) {
                        // The map callback set at startup is cleared before scanning and is not
                        // restored in this method.
                        getMainActivity().setBackPressHandler(null);
                        scanToFindOrder();
                    }
                }
            }
        });

        sortingLayout = (LinearLayout) view.findViewById(R.id.cvSorting);
        sortingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterPanel != null) {
                    // The bottom sheet is hidden on every tap, whether the sort panel opens or
                    // closes.
                    bottomSheetLayout.setVisibility(View.GONE);
                    if (filterPanel.getVisibility() == View.VISIBLE) {
                        filterPanel.setVisibility(View.GONE);
                    } else {
                        filterPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        multiOrdersLayout = (LinearLayout) view.findViewById(R.id.cvMultiOrders);
        multiOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-select turns on only when there is at least one order.
                if (allOrders.size() > 0) {
                    if (completePanel != null) {
                        multiSelectMode = 1;

                        // Starts the selection from empty so counts and totals below match what is
                        // selected.
                        if (selectedOrders != null && selectedOrders.size() > 0)
                            selectedOrders.clear();

                        // The count starts at "0" and the total at "0.0", both passed through the
                        // same currency-aware conversion as other amounts.
                        ordersText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                        receivedTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));

                        // Single-order controls are hidden and the signature is cleared so nothing
                        // from the last single order carries into a multi-order delivery.
                        signatureContainer.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                        signaturePad.clear();

                        completePanel.setVisibility(View.VISIBLE);
                        bottomSheetLayout.setVisibility(View.GONE);

                        // Both adapters are refreshed so their rows redraw for multi-select mode.
                        if (selectedOrdersAdapter != null)
                            selectedOrdersAdapter.notifyDataSetChanged();

                        if (orderAdapter2 != null) {
                            orderAdapter2.notifyDataSetChanged();
                        }

                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Select multiple orders", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        navigationLayout = (LinearLayout) view.findViewById(R.id.cvNavigation);
        navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(navigationLayout, ReceiptUtil.translateHint("Navigation", JourneyFragment.languageLabels));
                } else if (isMapsAppInstalled() && selectedOrder != null) {
                    getDistanceToOrder(selectedOrder);
                    // The maps intent starts only when both the start and end locations are known;
                    // otherwise the tap does nothing further.
                    if (routeStart != null && routeEnd != null) {
                        String strUri = "http://maps.google.com/maps?saddr=" + routeStart.getLatitude() + "," + routeStart.getLongitude() + "&daddr=" + routeEnd.getLatitude() + "," + routeEnd.getLongitude();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please install Google Map Application from Google Play store.", Toast.LENGTH_LONG).show();
                }
            }
        });

        heatMapLayout = (LinearLayout) view.findViewById(R.id.cvHeatMap);
        heatMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadHeatmap();
            }
        });

        navigationIcon = (ImageView) view.findViewById(R.id.icon_navigation);
        ordersIcon = (ImageView) view.findViewById(R.id.icon_orders);
        heatMapIcon = (ImageView) view.findViewById(R.id.icon_heat_map);
        multiOrdersIcon = (ImageView) view.findViewById(R.id.multi_orders);
        sortingIcon = (ImageView) view.findViewById(R.id.icon_sorting);
        scanObjectIcon = (ImageView) view.findViewById(R.id.icon_scan);

        // The heat map entry shows only when the company flag is exactly 1. With no company it
        // stays hidden.
        if (company != null && company.getIs_driver_heapmap() == 1) {
            heatMapLayout.setVisibility(View.VISIBLE);
        } else {
            heatMapLayout.setVisibility(View.GONE);
        }

        tintIcon(ordersIcon);
        tintIcon(heatMapIcon);
        tintIcon(multiOrdersIcon);
        tintIcon(sortingIcon);
        tintIcon(scanObjectIcon);

        notifyPerformanceWarning();
        // Resumes the map now that onCreate has run and the views are bound.
        mapView.onResume();

        // Any failure to initialise Maps is printed and ignored, so setup still finishes.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Last step; needs filterPanel, which was found earlier in this method.
        applyPrimaryBackground(filterPanel);
    }
    private static final String TAG = "OrderDetail";
    private Vibrator v;

    public static final int VIEW_ALL = 1;
    // 1 while the bottom sheet is expanded, 0 otherwise
    private static int sheetExpanded;
    private GatewaySpinnerAdapter gatewayAdapter;

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and it is also what
     * stops the vibration. v must be set before this is called. The sound plays once.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(false);
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_order_dialog, null);
        alertDialog.setView(dialogView);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.text_title);
        TextView messageTv = (TextView) dialogView.findViewById(R.id.text_dialog);
        messageTv.setText(message);
        Button okayBtn = (Button) dialogView.findViewById(R.id.btn_dialog);
        final AlertDialog dialog = alertDialog.create();
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
                dialog.dismiss();

            }
        });
        dialog.show();
        Uri uri = Uri.parse("android.resource://"+getActivity().getPackageName()+"/2131820606");
        Ringtone r = RingtoneManager.getRingtone(getActivity(), uri);
        if (r != null) r.play(); // null when the sound can't be opened
        // Values alternate off and on in milliseconds, starting with a 60 ms pause. One full pass
        // lasts 60+120+...+480 = 2160 ms, and each repeat from index 1 lasts 2100 ms.
        long[] pattern = { 60, 120, 180, 240, 300, 360, 420, 480 };
        // keeps repeating from index 1 until the dialog is dismissed
        vibrator.vibrate(pattern, 1);
    }

    /**
     * Only stores the address; nothing is redrawn.
     */
    @Override
    public void onAddressResolved2(String address) {
            currentAddress = address;
    }

    /**
     * In VIEW_ALL mode a tap toggles the order's selection instead of opening it. Otherwise the
     * tapped order becomes the selected one and its details are shown.
     */
    @Override
    public void onOrderClick(Order order, int position, int indexId) {
        if (multiSelectMode != VIEW_ALL) {
            selectedOrder = order;
            navigationLayout.setVisibility(View.VISIBLE);

            markerCount = position;

            bindOrder(order);
            // When route drawing is off and help status is set, a hint is shown instead of the
            // map. When route drawing is on, or there is no user, the map is shown only for orders
            // whose fulfilment was accepted.
            if (currentUser != null && currentUser.getConfigs().getIsRouteDrawing() != 1) {
                if (prefs.isHelpStatus(getActivity())) {
                    String scan = ReceiptUtil.translateHint("Verify", JourneyFragment.languageLabels);
                    getMainActivity().showTooltip(verifyLayout, scan);
                } else {
                    showOrderOnMap(selectedOrder);
                }
            } else {
                if (selectedOrder != null && selectedOrder.getIs_accepted_fullfilment_order() == 1) {
                    showOrderOnMap(selectedOrder);
                }
            }
        } else {
            // For an accepted company, only orders that are both accepted and arrived can be
            // toggled. Otherwise the first unmet step is reported, in the order accept, arrive,
            // pickup. Without an accepted company, any order toggles.
            if (company != null && company.getIs_accepted() == 1) {
                if (order.getIs_accepted_fullfilment_order() == 1 && order.getIs_order_arrived() == 1) {
                    toggleOrderSelection(order);
                } else if (order.getIs_accepted_fullfilment_order() == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please accept order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_arrived() == 0) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please arrive order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                    } else if (order.getIs_order_pickup() == 0 ) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please pickup order first", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
                }
            } else {
                    toggleOrderSelection(order);
                }
        }
    }

    /**
     * Item and position are ignored; every click starts a barcode scan.
     */
    @Override
    public void onOrderItemChanged(OrderItem item, int position) {
            scanItemSerial();
    }

    /**
     * Linear search over a copy of the company's packing units. The first matching id wins.
     * Returns "" when the company is null or no id matches.
     */
    public String getPackingUnitName(long packing_unit_id) {
        if (company != null) {
            ArrayList<InventoryPackingUnit> invPackList = new ArrayList<>();
            invPackList.addAll(company.getPacking_units());
            for (int i = 0; i < invPackList.size(); i++) {
                if (invPackList.get(i).getId() == packing_unit_id) {
                    return invPackList.get(i).getName();
                }
            }
        }
        return "";
    }

    /**
     * Blocking network read, so it must run off the main thread, as RouteIconTask does. Returns
     * null on IOException or when the stream cannot be decoded as an image.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection con = (HttpURLConnection) conn;
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
                bm = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Any state other than expanded, including collapsed, hidden or dragging, moves the sheet to
     * expanded. sheetExpanded is kept in step with it.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetExpanded = 1;
        } else {
            sheetExpanded = 0;
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * map is assigned only inside the callback, so code that reads map earlier sees null. A
     * courier company, or a null company, gets only the style and the marker listener.
     */
    public void loadMap() {

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
             map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_style));
            map.setOnMarkerClickListener(OrderDetailFragment.this);
                if (NetworkState.getInstance().isConnected()) {
                    clearMapMarkers();
                    if(company != null) {
                        if(company.getIsCourier()!=1){
                            if (needsRefresh) {
                                configureMap(map);
                                drawDriverMarkers();
                            } else {
                                selectFirstOrder();
                            }
                        }
                    }

                } else {
                    // Offline, the base map is drawn only once a current position is known.
                    if (currentLatLng != null) {
                        showCurrentLocationMarker();
                    }
                }

            }
        });

    }

    /**
     * Precondition: map must be non-null, since the empty-list branch calls map.clear(). The icon
     * comes from the first order's truck vehicle type, then the first known vehicle type, then the
     * bundled default.
     */
    public void updateOrderView() {
        if (orderList.size() > 0) {
            if (needsRefresh) {
                configureMap(map);
                // Cleared after one use so configureMap runs only once per refresh.
                needsRefresh = false;
            }
            clearMapMarkers();
            if (NetworkState.getInstance().isConnected()) {
                if (orderList.size() > 0) {
                    currentOrderIndex = 0;
                    // The default icon is set first, so it stays in place whenever no download is
                    // started.
                    riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
                    if (orderList.get(0).getDeliverBy() != null && orderList.get(0).getDeliverBy().getTruck() != null) {
                        VehicleType  vehicleType = orderList.get(0).getDeliverBy().getTruck().getVehicleType();
                        if (vehicleType != null && vehicleType.getImage().contains("http")) {
                            RouteIconTask task = new RouteIconTask();
                            task.execute(vehicleType.getImage());
                        } else {
                            buildRoutes();
                        }

                    } else if (vehicleTypes.size() > 0) {
                        VehicleType vehicleType = vehicleTypes.get(0);
                        if (vehicleType != null && vehicleType.getImage().contains("http")) {
                            RouteIconTask task = new RouteIconTask();
                            task.execute(vehicleType.getImage());
                        } else {
                            buildRoutes();
                        }
                    } else {
                        buildRoutes();
                    }
                }
            } else {
                dismissProgress();
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                loadVehicleMarker();
            }
        } else {
            dismissProgress();
            map.clear();
            if (NetworkState.getInstance().isConnected()) {
                loadVehicleMarker();
            } else{
                showCurrentLocationMarker();
            }
            // The empty-orders toast appears only when allOrders is empty too and the setting is
            // enabled.
            if (allOrders.size() <= 0) {
                if(prefs.isJpSettings(getActivity())){
                    String jp_message = ReceiptUtil.translateLabelFromList("No open orders available", JourneyFragment.languageLabels);
                    Toast.makeText(getActivity(), jp_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The result comes back with request code 1002. Expiry and CVV are required; the postal code
     * is not.
     */
    public void startCardScanner() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, 1002);
    }
    /**
     * The clicked string is treated as a transaction id and submitted with a fixed gateway label.
     */
    @Override
    public void onSquareToken(String transactionId) {
        submitCardPayment(transactionId , "Square");
    }

    /**
     * The list argument is ignored; orders are reloaded from settings. Index ids are 1-based, so
     * the third order gets 3. The selected order is swapped for the freshly loaded instance with
     * the same id, so the details show current data.
     */
    @Override
    public void onResult(List<Order> list, boolean status, String message) {
        cachedOrders = getSettingsData().getOrders();
        refreshOrderLists();
        for (int mm = 0; mm < orderList.size(); mm++) {
            orderList.get(mm).setIndexId(mm + 1);
        }

        for (int mm = 0; mm < allOrders.size(); mm++) {
            if (selectedOrder != null && selectedOrder.getId() == allOrders.get(mm).getId()) {
                allOrders.get(mm).setIndexId(mm + 1);
                selectedOrder = allOrders.get(mm);
                bindOrder(selectedOrder);
            }

        }
        activeOrderCount = orderList.size();
        // Orders are sorted here only when offline.
        if (!NetworkState.getInstance().isConnected()) {
            sortOrders(ReceiptUtil.sortType);
        }
    }

    /**
     * Draws the route for one order from the driver's last known point to a destination chosen by
     * company type and order state. currentLat and currentLng stay at 0.0 until a location is
     * known, so the origin can be (0, 0). Coordinate strings that are present but not numeric make
     * Double.parseDouble throw NumberFormatException.
     */
    public void showOrderOnMap(Order order) {
        dismissProgress();
        clearMapMarkers();
        if (needsRefresh) {
            if (map != null) {
                configureMap(map);
                needsRefresh = false;
            }
        }
        if (!hasInvalidCoordinates(order)) {
            if (NetworkState.getInstance().isConnected()) {
                updateCurrentLatLng();
                // route goes from the driver's position to the pickup or drop-off point of the order
                if (order.getOrder_company() != null && order.getOrder_company().size() > 0 && order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand") | order.getOrder_company().get(0).getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lng = 0.0;
                    double lat = 0.0;
                    // For On Demand and Fullfillment orders, a picked-up order heads to the
                    // create-order point and one not picked up heads to the first order company.
                    // If neither case applies, the destination stays (0, 0).
                    if (order.getIs_order_pickup() == 1) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_order_pickup() == 0 && order.getOrder_company().get(0).getLatitude() != null) {
                        lat = Double.parseDouble(order.getOrder_company().get(0).getLatitude());
                        lng = Double.parseDouble(order.getOrder_company().get(0).getLongitude());
                    }
                    destinationLatLng = new LatLng(lat, lng);

                } else if (company != null && ( company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))  ) {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lat = 0.0;
                    double lng = 0.0;
                    // is_redeliver 0 targets the create-order point and 1 the pickup point. Any
                    // other value uses the receiver point, falling back to the customer's point
                    // only when the value is 2 and to 0.0 otherwise.
                    if (order.getIs_redeliver() == 0) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_redeliver() == 1) {
                        lat = order.getPickup_latitude()!= null && !order.getPickup_latitude().isEmpty() ? Double.parseDouble(order.getPickup_latitude()) : Double.parseDouble("0.0");
                        lng =  order.getPickup_longitude()!= null && !order.getPickup_longitude().isEmpty() ? Double.parseDouble(order.getPickup_longitude()) : Double.parseDouble("0.0");
                    } else {
                        lat = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ? Double.parseDouble(order.getReceiver_latitude()) : order.getIs_redeliver() == 2 ?  order.getCustomer().getLatitude() : Double.parseDouble("0.0");
                        lng = order.getReceiver_longitude()!= null && !order.getReceiver_longitude().isEmpty() ? Double.parseDouble(order.getReceiver_longitude()):  order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : Double.parseDouble("0.0");
                    }
                    destinationLatLng = new LatLng(lat, lng);

                }else {
                    originLatLng = new LatLng(currentLat, currentLng);
                    double lat = 0.0;
                    double lng = 0.0;
                    if (order.getIs_redeliver() == 0) {
                        lat = order.getCreate_order_lat();
                        lng = order.getCreate_order_lng();
                    } else if (order.getIs_redeliver() == 1) {
                        lat = order.getPickup_latitude()!= null && !order.getPickup_latitude().isEmpty() ? Double.parseDouble(order.getPickup_latitude()) : Double.parseDouble("0.0");
                        lng =  order.getPickup_longitude()!= null && !order.getPickup_longitude().isEmpty() ? Double.parseDouble(order.getPickup_longitude()) : Double.parseDouble("0.0");
                    } else if (order.getIs_redeliver() == 2) {
                        lat = order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty() ? Double.parseDouble(order.getReceiver_latitude()) : order.getIs_redeliver() == 2 ?  order.getCustomer().getLatitude() : Double.parseDouble("0.0");
                        lng = order.getReceiver_longitude()!= null && !order.getReceiver_longitude().isEmpty() ? Double.parseDouble(order.getReceiver_longitude()):  order.getIs_redeliver() == 2 ? order.getCustomer().getLongitude() : Double.parseDouble("0.0");
                    }

                    destinationLatLng = new LatLng(lat, lng);
                }
                clearMapMarkers();
                // A rider icon that is already loaded is reused, so selecting another order does
                // not download it again. Only an image string containing "http" is fetched.
                // Anything else uses a bundled drawable.
                if (order.getDeliverBy() != null && order.getDeliverBy().getTruck() != null) {
                    VehicleType vehicleType = order.getDeliverBy().getTruck().getVehicleType();
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        if (riderBitmap != null) {
                            if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                drawRoute(originLatLng, destinationLatLng, order, map);
                            }
                        } else {
                            OrderMarkerImageTask task = new OrderMarkerImageTask();
                            task.execute(vehicleType.getImage());
                        }

                    } else {
                        riderBitmap = BitmapFactory.decodeResource(getResources(), 2131231595);
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRoute(originLatLng, destinationLatLng, order, map);
                        }
                    }

                } else if (vehicleTypes.size() > 0) {
                    VehicleType vehicleType = vehicleTypes.get(0);
                    if (vehicleType != null && vehicleType.getImage().contains("http")) {
                        if (riderBitmap != null) {
                            if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                                drawRoute(originLatLng, destinationLatLng, order, map);
                            }
                        } else {
                            OrderMarkerImageTask task = new OrderMarkerImageTask();
                            task.execute(vehicleType.getImage());
                        }

                    } else {
                        riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                        if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                            drawRoute(originLatLng, destinationLatLng, order, map);
                        }
                    }
                } else {
                    riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                    if (NetworkState.getInstance().isConnected() && getActivity() != null) {
                        drawRoute(originLatLng, destinationLatLng, order, map);
                    }
                }
            } else {
                dismissProgress();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                loadVehicleMarker();
            }
        } else {
            loadVehicleMarker();
        }

    }

    /**
     * A transaction id counts as a finished payment unless it is null, empty or exactly one space;
     * other whitespace-only ids still count. isRefreshing lets that path run only once per
     * fragment instance, because nothing here sets it back to false.
     */
    @Override
    public void onActionResult(boolean status, String transactionId) {
        Log.d(TAG, "-----------------------------onComplete call: " + transactionId);
        if (!isRefreshing  && transactionId !=null  && !transactionId.isEmpty() && !transactionId.equalsIgnoreCase(" ")  ) {
            isRefreshing  = true;
            Toast.makeText(BaseApplication.getInstance(), transactionId, Toast.LENGTH_SHORT).show();
            getMainActivity().selectTab(1);
            getAppActivity().showFragment(WalletFragment.newInstance(true), false, true);
        } else {
            cachedOrders = getSettingsData().getOrders();
            refreshOrderLists();
            if (getActivity() != null) {
                if(orderList.size()!=0){
                    // Clearing first keeps repeated calls from stacking duplicate customers.
                    if(customers!=null){
                        customers.clear();
                    }
                    customers.addAll(prefs.getOrderCustomers());
                    for (int mm = 0; mm < orderList.size(); mm++) {
                        orderList.get(mm).setIndexId(mm + 1);
                        orderList.get(mm).setCustomer(findCustomerByOrderId(orderList.get(mm).getId()));
                    }
                    for (int mm = 0; mm < allOrders.size(); mm++) {
                        allOrders.get(mm).setIndexId(mm + 1);
                        allOrders.get(mm).setCustomer(findCustomerByOrderId(allOrders.get(mm).getId()));
                        if (selectedOrder != null && selectedOrder.getId() == allOrders.get(mm).getId()) {
                            selectedOrder = allOrders.get(mm);
                            bindOrder(selectedOrder);
                        }
                    }
                }else{
                    toggleBottomSheet();
                    bottomSheetLayout.setVisibility(View.GONE);
                }
                // Sorting here runs whether or not the device is online, unlike onResult.
                sortOrders(ReceiptUtil.sortType);
            }
        }
    }
    /**
     * onError dismisses progress and shows a translated failure message. onSuccess passes the
     * transaction's reference to submitCardPayment with a fixed gateway label. beforeValidate does
     * nothing.
     */
    public void startPayment (co.paystack.android.model.Card cardInfo , String accessCode){
        co.paystack.android.model.Charge req = new co.paystack.android.model.Charge();
        req.setAccessCode(accessCode);
        req.setCard(cardInfo);
        co.paystack.android.PaystackSdk.chargeCard(getActivity(), req, new co.paystack.android.Paystack.TransactionCallback() {
            @Override
            public void onError(Throwable error, co.paystack.android.Transaction transaction) {
                dismissProgress();
                String jp_message = ReceiptUtil.translateLabelFromList("Transaction Failed. Please try an other payment option",JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), jp_message , Toast.LENGTH_LONG).show();
            }

            @Override
            public void beforeValidate(co.paystack.android.Transaction transaction) {

            }

            @Override
            public void onSuccess(co.paystack.android.Transaction transaction) {
                submitCardPayment(transaction.getReference(), "Paystack");
            }

        });
    }

/**
 * Order detail screen that handles map markers, photo capture, barcode scans, sorting and several
 * payment results for the current order.
 */

    // Static like the lists above. While it is false, choosing a photo does not reveal
    // Request codes 1 and 2 live in these fields. onActivityResult tests galleryRequest and
    // cameraRequest before its literal 1 and 2 branches, so a result with code 1 or 2 is handled
    // as a photo, and changing these values changes which branch receives it. orderCount chooses
    // the photo slot, 1 to 5, that the next camera, gallery or crop result fills.
    private int galleryRequest = 1;
    private ImageView photoView1, photoView2, photoView3, photoView4, photoView5;
    private LinearLayout imageOneLayout, imageTwoLayout, imageThreeLayout, imageFourLayout, imageFiveLayout;
    private EditText notesField, amountInput;
    // One button per sort, indexed 0 to 6 in the same order as the sortOrders argument and
    // ReceiptUtil.sortType.
    private Button[] paymentButtons = new Button[7];
    private BroadcastReceiver gatewayReceiver;
    // Public and static. When it is 1, picked photos go to photoPreview instead of the photo

    // Dispatches on request code. Branches are tested in order, so the first matching comparison
    // wins, including the codes held in fields.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("PayPalTag", "--------------------requestCode: " + requestCode);
        Log.d("PayPalTag", "--------------------resultCode: " + resultCode);

        if (requestCode == 1002) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                String resultStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";

                if (scanResult.isExpiryValid()) {
                    resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }

                if (scanResult.cvv != null) {
                    resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }

                // Expiry is passed whether or not isExpiryValid held, and cvv may be null, as the
                // check above allows.
                requestAccessCode(scanResult.getFormattedCardNumber(),
                        scanResult.expiryMonth,
                        scanResult.expiryYear,
                        scanResult.cvv);
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent throws here and lands in the catch below, so no order lookup
                    // happens.
                    if (data.hasExtra("scanned_data")) {
                        String barcode = data.getStringExtra("scanned_data");
                        findOrderByTracking(barcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled scan is reported to the user as a missing package, not as a
                // cancellation.
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == galleryRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri imageUri = data.getData();
                    // orderCount picks the slot. Values 1 to 5 fill deliveryPhoto, photo2Bitmap,
                    // photo3Bitmap, photo4Bitmap and overlayBitmap with their image views. Any
                    // other value, including the initial 0, falls back to slot 1.
                    if (orderCount == 1) {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (deliveryPhoto != null)
                            deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } else if (orderCount == 2) {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo2Bitmap != null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                        photoView2.setImageBitmap(photo2Bitmap);
                    } else if (orderCount == 3) {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo3Bitmap != null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                        photoView3.setImageBitmap(photo3Bitmap);
                    } else if (orderCount == 4) {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo4Bitmap != null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                        photoView4.setImageBitmap(photo4Bitmap);
                    } else if (orderCount == 5) {
                        overlayBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (overlayBitmap != null)
                            overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 800);
                        photoView5.setImageBitmap(overlayBitmap);
                    } else {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (deliveryPhoto != null)
                            deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                        photoView1.setImageBitmap(deliveryPhoto);
                    }

                    // The action button appears only once a signature has been captured; without
                    // one, picking a photo only reveals the panel. The scroll is posted so it runs
                    // after this callback returns, on a later pass of the main thread.
                    if (multiSelectMode != 1) {
                        photoPanel.setVisibility(View.VISIBLE);
                        if (signatureCaptured) {
                            actionButton.setVisibility(View.VISIBLE);
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    } else photoPreview.setImageBitmap(deliveryPhoto);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequest) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (orderCount == 1) {
                        try {
                            // photoUri must already point to where the camera wrote its image,
                            // because the result intent is not read here. Camera images are scaled
                            // with 600 and gallery images with 800.
                            deliveryPhoto = readBitmap(getActivity(), photoUri);
                            if (deliveryPhoto != null)
                                deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 600);
                            photoView1.setImageBitmap(deliveryPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 2) {
                        try {
                            photo2Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo2Bitmap != null)
                                photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 600);
                            photoView2.setImageBitmap(photo2Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 3) {
                        try {
                            photo3Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo3Bitmap != null)
                                photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 600);
                            photoView3.setImageBitmap(photo3Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 4) {
                        try {
                            photo4Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo4Bitmap != null)
                                photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 600);
                            photoView4.setImageBitmap(photo4Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 5) {
                        try {
                            overlayBitmap = readBitmap(getActivity(), photoUri);
                            if (overlayBitmap != null)
                                overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 600);
                            photoView5.setImageBitmap(overlayBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            deliveryPhoto = readBitmap(getActivity(), photoUri);
                            if (deliveryPhoto != null)
                                deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 600);
                            photoView1.setImageBitmap(deliveryPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (multiSelectMode != 1) {
                        photoPanel.setVisibility(View.VISIBLE);
                        if (signatureCaptured) {
                            actionButton.setVisibility(View.VISIBLE);
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    } else photoPreview.setImageBitmap(deliveryPhoto);
                } catch (Exception e) {
                    // Failures reaching this catch are dropped without logging; the per-slot
                    // catches above print their own stack traces.
                    e.getLocalizedMessage();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                // Cropped images are loaded as returned, without scaling. Any result other than
                // RESULT_OK is ignored.
                Uri resultUri = CropResultHelper.getOutput(data);
                if (orderCount == 1) {
                    try {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 2) {
                    try {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView2.setImageBitmap(photo2Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 3) {
                    try {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView3.setImageBitmap(photo3Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 4) {
                    try {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView4.setImageBitmap(photo4Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 5) {
                    try {
                        overlayBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView5.setImageBitmap(overlayBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                try {
                    String barcode = data.getStringExtra("scanned_data");
                    itemsAdapter.setSerialNumber(barcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("scanned_data")) {
                        String barcode = data.getStringExtra("scanned_data");
                        ScanOrder scan = new ScanOrder();
                        scan.setTracking_id(barcode);
                        // Location, order and address come from fragment state. If currentLocation
                        // or currentOrder is null, the exception is caught below and no scan is
                        // sent.
                        scan.setLat(currentLocation.getLatitude() + "");
                        scan.setLng(currentLocation.getLongitude() + "");
                        scan.setOrder_id((int) currentOrder.getId());
                        scan.setAddress(currentAddress);
                        // The state id is looked up only when states are loaded; otherwise no
                        // state id is set on the scan.
                        if (orderStates.size() > 0) {
                            int stateId = getOrderStateId("AtCustomerSite");
                            scan.setState_id(stateId);
                        }
                        // The list is cleared first so verifyPickupScan sees exactly this one scan
                        // and never one left from an earlier result.
                        scanOrders.clear();
                        scanOrders.add(scan);
                        verifyPickupScan();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.d("PayPalTag", "---Proof:" + confirm.getProofOfPayment().toJSONObject().toString(4));
                        // The "id" value from the same JSON logged above is what loadReceipt
                        // receives. A JSON error is shown as a toast instead, and no receipt is
                        // loaded.
                        String id = confirm.getProofOfPayment().toJSONObject().get("id").toString();
                        Log.d("PayPalTag", "--------------------id: " + id);
                        loadReceipt(id);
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
                PayPalAuthorization ppAuth = data.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);

                if (ppAuth != null) {
                    try {
                        // The authorization and its code are credentials, so only their presence is logged
                        ppAuth.toJSONObject().toString(4);
                        String authorization_code = ppAuth.getAuthorizationCode();
                        Log.d("PayPalTag", "FuturePayment code received from paypal---:" + (authorization_code != null));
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
        } else if (requestCode == 4001) {
            // Only results carrying extras are handled (none when the driver backs out). A missing
            // "result" extra counts as false.
            if (data != null && data.getExtras() != null) {
                boolean result = data.getBooleanExtra("result", false);
                String token = data.getStringExtra("token");
                String trans_ref = data.getStringExtra("trans_ref");

                // The reference and token are stored even when result is false, so printNote and
                // paymentToken always hold the last gateway reply. completeOrder runs only on
                // success.
                printNote = trans_ref;
                paymentToken = token;
                if (result) {
                    completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the held fields first. Only a view matching none
        // of them falls through to the sort switch.
        if (view == bottomSheetLayout)
            toggleBottomSheet();
        else if (view == printInvoiceCard)
            printOrder(true);
        else if (view == printDeliveryNoteCard)
            printOrder(false);
        else if (view == cancelCard)
            removeSelectedOrder();
        else if (view == imageOneLayout) {
            orderCount = 1;
            showPhotoChooser();
        } else if (view == imageTwoLayout) {
            orderCount = 2;
            showPhotoChooser();
        } else if (view == imageThreeLayout) {
            orderCount = 3;
            showPhotoChooser();
        } else if (view == imageFourLayout) {
            orderCount = 4;
            showPhotoChooser();
        } else if (view == imageFiveLayout) {
            orderCount = 5;
            showPhotoChooser();
        } else if (view == nextButton) {
            // Only emptiness is checked; any non-empty trimmed text, of any length, goes to
            // verifyOtp.
            String otp = otpField.getText().toString().trim();
            if (otp.isEmpty())
                Toast.makeText(getActivity(), "Please enter 4 digit OTP.", Toast.LENGTH_LONG).show();
            else updateOrderStatus(currentOrder.getId(), otp);
        } else if (view == deliveryLocationImage) showOrderMap();
        else {
            // Sorting needs location services; with them off, the GPS dialog is shown and nothing
            // is sorted. needsRefresh is set even when help mode only shows a label.
            if (ReceiptUtil.isLocationEnabled(getActivity())) {
                needsRefresh = true;
                switch (view.getId()) {
                    case R.id.btn_order_amount_sort:
                        // In help mode a tap only labels the button, and the current sort is left
                        // unchanged.
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[0], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        else {
                            // sortType is a static in ReceiptUtil that records the chosen sort,
                            // using the same index 0 to 6 as sortOrders and paymentButtons.
                            ReceiptUtil.sortType = 0;
                            toggleTabButtons(activeTab, paymentButtons[0]);
                            sortOrders(0);
                        }
                        break;
                    case R.id.btn_payment_term_sort:
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[1], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 1;
                            toggleTabButtons(activeTab, paymentButtons[1]);
                            sortOrders(1);
                        }
                        break;
                    case R.id.btn_avl_qty_sort:
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[2], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 2;
                            toggleTabButtons(activeTab, paymentButtons[2]);
                            sortOrders(2);
                        }
                        break;
                    case R.id.btn_order_qty_sort:
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[3], ReceiptUtil.translateHint("Plan", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 3;
                            toggleTabButtons(activeTab, paymentButtons[3]);
                            sortOrders(3);
                        }
                        break;
                    case R.id.btn_far_sort:
                        //distance
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[4], ReceiptUtil.translateHint("Farthest", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 4;
                            toggleTabButtons(activeTab, paymentButtons[4]);
                            sortOrders(4);
                        }
                        break;
                    case R.id.btn_close_sort:
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[5], ReceiptUtil.translateHint("Closest", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 5;
                            toggleTabButtons(activeTab, paymentButtons[5]);
                            sortOrders(5);
                        }
                        break;
                    case R.id.btn_area_sort:
                        if (prefs.isHelpStatus(getActivity()))
                            getMainActivity().showTooltip(paymentButtons[6], ReceiptUtil.translateHint("Area", JourneyFragment.languageLabels));
                        else {
                            ReceiptUtil.sortType = 6;
                            toggleTabButtons(activeTab, paymentButtons[6]);
                            sortOrders(6);
                        }
                        break;
                }
            } else showGpsDialog(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set to English before arguments and preferences are read.
        LocaleHelper.setLocale("en", this.getActivity());
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Arguments are optional; without them alertType stays 0 and the strings stay "". If
            // the bundle lacks a key, getString returns null in place of "".
            alertType = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            orderCompany = getArguments().getString("order_company");
        }
        prefs = new AppPrefs(getActivity());
        currentUser2 = PreferenceStore.getObject("user_pref", User.class);
        currencySymbol = prefs.getAppLanguage(getActivity());
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        gatewayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the "pushNotification" action is handled; other actions are ignored.
                if (intent.getAction().equals("pushNotification")) {
                    String title = intent.getStringExtra("title");
                    String orderNo = intent.getStringExtra("id");
                    Log.d("Notification", title);
                    // Titles containing "deleted" are shown with "Order#" removed. Any other title
                    // yields a translated new-order message built from the "id" extra.
                    String message = title.contains("deleted") ? title.replace("Order#", "") : ReceiptUtil.translateLabelFromList("New order #", JourneyFragment.languageLabels) + " " + orderNo + " " + ReceiptUtil.translateLabelFromList("has been added in your list", JourneyFragment.languageLabels);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    toggleBottomSheet();
                    bottomSheetLayout.setVisibility(View.GONE);
                    // Both shared lists are emptied and selectedIndex reset to 0 before the
                    // resync, so no index points into stale orders while new ones load.
                    orderList.clear();
                    allOrders.clear();
                    selectedIndex = 0;
                    needsRefresh = true;
                    getRestClient().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location tracking is stopped, the map view gets its lifecycle call, a pending directions
        // request is cancelled and vibration is stopped, so none of them run on after the fragment
        // is destroyed.
        stopLocationTracking();

        if (mapView != null)
            mapView.onDestroy();

        if (directionsTask != null)
            directionsTask.cancel();

        if (vibrator != null)
            vibrator.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.active = false;
        // Unregistered with the view rather than in onDestroy, so no push toasts or resyncs reach
        // a fragment without a view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(gatewayReceiver);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Markers missing from markerOrders are ignored. Known ones open CreateOrderFragment2 for
        // their order only when getCreateOrder() is 1.
        if (markerOrders.get(marker) != null) {
            if (moduleConfigs.getCreateOrder() == 1)
                getAppActivity().showFragment(CreateOrderFragment2.newInstanceForOrder(markerOrders.get(marker).getmId()), true, true);
        }
    }

    /**
     * Static, so a load in one instance blocks action 100 in all of them.
     */
    private static boolean loading = false;
    /**
     * Replaced by each downloaded icon at twice its size.
     */
    private Bitmap riderBitmap = null;
    private Bitmap receiptLogo;

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        currentLocation = location;
        if (location != null) {
            requestCurrentAddress();
            requestAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
            currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            if (map != null) {
                // With no active orders the map shows only the rider, and the early return keeps
                // the route logic below from running.
                if (activeOrderCount <= 0) {
                    dismissProgress();
                    clearMapMarkers();
                    if (NetworkState.getInstance().isConnected()) loadVehicleMarker();
                    else showCurrentLocationMarker();
                    // isCardVisible makes the "no open orders" toast appear once, not on every
                    // location fix.
                    if (orderList.size() <= 0 && !isCardVisible) {
                        isCardVisible = true;
                        if (getActivity() != null && prefs.isJpSettings(getActivity())) {
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("No open orders available", JourneyFragment.languageLabels), Toast.LENGTH_SHORT).show();
                        }
                    }

                    return;
                }

                // An index past the active count, for example 5 when only 3 orders remain, is
                // reset to the first order.
                if (selectedIndex == 0 || selectedIndex >= activeOrderCount) {
                    selectedIndex = 0;
                    if (NetworkState.getInstance().isConnected()) {
                        // needsRefresh is cleared only in the setupMap branch, so the
                        // updateOrderView branch redraws again on the next location fix.
                        if (needsRefresh) {
                            if (currentUser2 != null && currentUser2.getConfigs().getIsRouteDrawing() == 1) {
                                if (company != null && company.getIs_customer_detail_until_driver_pickup_allowed() == 1) {
                                    updateOrderView();

                                } else {
                                    needsRefresh = false;
                                    showCurrentLocationMarker();
                                }
                            }
                        }
                    } else showCurrentLocationMarker();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Order order = markerOrders.get(marker);
        // Markers tagged "Driver" (the rider and merchant icons) open nothing; every other
        // marker's tag is parsed as the order id it was added with.
        // Markers mapped to no order (the numbered ones of addOrderMarkers) open nothing either.
        if (order != null && !"Driver".equals(marker.getTag())) {
            long id = Long.parseLong(marker.getTag().toString());
            // The order is bound only when the mapped order's id matches the tag, and never after
            // the fragment has detached.
            if (order.getId() == id && getActivity() != null) {
                bindOrder(order);
            }
        }
        // Returning false lets the map run its default handling as well, so the info window opens
        // and the camera centres on the marker.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while paused and restart in onResume.
        removeLocationUpdates();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLabels();
        // The receiver is registered for the "pushNotification" action each time the fragment
        // resumes.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(gatewayReceiver,
                new IntentFilter("pushNotification"));
        startLocationTracking();
        if (mapView != null) {
            mapView.onResume();
        }
        getView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == skipSpinner && prefs.isHelpStatus(getActivity())) {
            detachSpinner(skipSpinner);
            getMainActivity().showTooltip(skipSpinner, ReceiptUtil.translateHint("Skip", JourneyFragment.languageLabels));
        }
        // Returning false leaves the touch unconsumed, so the spinner still opens normally.
        return false;
    }

    @Override
    public void onActionCompleted() {
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.title_journey_plan));
        }
    }

    public void requestAccessCode(String cardNumber, int expiryMonth, int expiryYear, String cvv) {
        // The progress dialog is posted to the UI thread so this method can be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });
        getRestClient().getPayStackAccessCode(currentOrder.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                if (success && result != null) {
                    try {
                        JSONObject body = new JSONObject(result.toString());
                        String accessCode = body.getString("access_code");
                        // Spaces are removed before the session starts, so "1234 5678" becomes
                        // "12345678".
                        String formattedCode = cardNumber.replace(" ", "").trim();
                        validateAndPay(formattedCode, expiryMonth, expiryYear, cvv, accessCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class BarcodeLookupTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                dismissProgress();
                Bitmap original = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                Canvas canvas = new Canvas(original);
                // Transparent pixels print as white rather than black.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0.0f, 0.0f, null);
                Bitmap qrBitmap = scaleBitmapToReceipt(original);
                try {
                    ReceiptUtil.buildTrackingBitmap(getActivity(), qrBitmap, currentOrder);
                    BitmapScaler scaler = new BitmapScaler();
                    Bitmap logo = scaler.addCaption(scaler.scale(receiptLogo, 200), currentOrder.getOrder_company().get(0).getFullName(), 20);
                    String details = ReceiptUtil.packageDetails(currentOrder);
                    // The caption below the code is the order's tracking number, with the code
                    // resized to 375 and the logo to 200.
                    Bitmap qr = scaler.addCaption(scaler.scale(original, 375), currentOrder.getTracking_no(), 20);
                    // The receipt prints only when printerReady is set; otherwise the bitmaps are
                    // built and dropped.
                    if (printerReady) {
                        printBitmapThenText(logo, details, qr);
                    }
                } catch (Exception e2) {
                    Log.d("PrintedData", "Exception--------------------: " + e2.getMessage());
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

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_plan;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Filtering is off, so scaling uses nearest-neighbour sampling and keeps hard edges.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    private class MerchantIconTask extends AsyncTask<String, Void, Bitmap> {
        private int index;

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[1] is the merchant's index in the merchants list, passed as a string and
            // parsed in the background.
            index = Integer.parseInt(params[1]);
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // Merchant icons are always 100 x 100 whatever the downloaded size.
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, 100, 100);
                if (merchants != null && merchants.size() > 0 && map != null) {
                    map.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(merchants.get(index).getLatitude(), merchants.get(index).getLongitude()))
                            .title(merchants.get(index).getName())
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(scaled))).setTag("Driver");
                }
            }
        }
    }

    private class RouteIconTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Old routes are cleared before the result is checked, so a failed download also
            // removes them.
            clearMapMarkers();
            if (result != null) {
                // The icon is drawn at double size, so a 40 x 40 image becomes 80 x 80.
                riderBitmap = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                dismissProgress();
                if (NetworkState.getInstance().isConnected() && map != null) {
                    buildRoutes();
                } else {
                    dismissProgress();
                }
            } else {
                // Without an icon the map falls back to setupMap.
                clearMapMarkers();
                showCurrentLocationMarker();
            }
        }
    }

    private class CurrentLocationMarkerTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // currentLat and currentLng are refreshed before the marker is placed at them.
                updateCurrentLatLng();
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                riderBitmap = scaled;
                if (map != null) {
                    map.addMarker(new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                            .title("Current Location")
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(riderBitmap))).setTag("Driver");
                    // Zoom level 11 frames the area around the rider.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng), 11.0f));
                }
                clearMapMarkers();
                if (orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    private class EldeNoResponseTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // amountValue is sent as Java's double text, so 10 is sent as "10.0" and 12.5 as
            // "12.5".
            return submitPayment(currentOrder.getId() + "", amountValue + "", currentOrder.getCustomer().getMobileNumber(), paymentToken, cardCvv);
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String text = "Response Code: " + jsonObject.get("response_code").toString() + "\n";
                    new StringBuilder().append(text).append("Result: ").append(jsonObject.get("result").toString())
                            .append("\n");
                    jsonObject.get("transaction_id").toString();
                    // The token and CVV are cleared once a response parses, whatever the response
                    // code.
                    cardCvv = "";
                    paymentToken = "";
                    printNote = jsonObject.get("transaction_id").toString();
                    // Only response code "100" completes the order; every other code only shows a
                    // toast.
                    if (jsonObject.get("response_code").toString().equalsIgnoreCase("100")) {
                        completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("800") || jsonObject.get("response_code").toString().equalsIgnoreCase("700")) {
                        Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("801")) {
                        Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("802")) {
                        Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("803")) {
                        Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("804")) {
                        Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("805")) {
                        Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("806")) {
                        Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("807")) {
                        Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("response_code").toString().equalsIgnoreCase("808")) {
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

    private class SignatureBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap bmOverlay = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
                // Widths over 200 are scaled down before the white background is drawn.
                if (bmOverlay.getWidth() > 200) {
                    bmOverlay = ReceiptUtil.scaleBitmap(bmOverlay, 200);
                }
                Canvas canvas = new Canvas(bmOverlay);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(result, 0.0f, 0.0f, null);
                // The new logo replaces receiptLogo, which BarcodeLookupTask resizes for receipts.
                receiptLogo = bmOverlay;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The previous logo is recycled before the download, so receiptLogo stays null until
            // onPostExecute sets it.
            if (receiptLogo != null && !receiptLogo.isRecycled()) {
                receiptLogo.recycle();
                receiptLogo = null;
            }
        }
    }

    private class OrderMarkerImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadBitmap(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                Bitmap scaled = OrderDetailFragment.this.scaleBitmap(result, result.getWidth() * 2, result.getHeight() * 2);
                riderBitmap = scaled;
                scaled.getWidth();
                // Falls back to the bundled bike drawable if scaling yields no bitmap.
                if (riderBitmap == null) {
                    riderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                dismissProgress();
                clearMapMarkers();
                if (NetworkState.getInstance().isConnected()) {
                    // The route is drawn only when online, between originLatLng and
                    // destinationLatLng for the selected order.
                    drawRoute(originLatLng, destinationLatLng, selectedOrder, map);
                } else {
                    dismissProgress();
                }
            } else {
                clearMapMarkers();
                showCurrentLocationMarker();
            }
        }
    }

    public void handleAction(int type) {
        // Type 100 is ignored while loading is set or once the fragment has detached.
        if (type == 100) {
            if (!loading && getActivity() != null) {
                selectedIndex = 0;
                // The static print counter is reset so the next receipt run starts at zero.
                ReceiptUtil.sortType = 0;
                toggleBottomSheet();
                bottomSheetLayout.setVisibility(View.GONE);
                getRestClient().syncPendingOrders(this, this);
                // needsRefresh lets the next location fix redraw the route.
                needsRefresh = true;
            }

        } else if (type == 1) {
            if (filterPanel != null) {
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.setVisibility(View.GONE);
                } else {
                    filterPanel.setVisibility(View.VISIBLE);
                }
            }

        } else if (type == 2) {
            // Scanning starts only if camera permission is already granted; ensureCameraPermission
            // decides that.
            if (getActivity() != null && PermissionChecker.ensureCameraPermission(getActivity())) {
                getMainActivity().setBackPressHandler(null);
                scanToFindOrder();
            }
        } else if (type == 3) {
            // Multi-select needs at least one order and the completion panel inflated.
            if (orderList.size() > 0 && completePanel != null) {
                multiSelectMode = 1;
                if (selectedOrders != null && selectedOrders.size() > 0) {
                    // Selections left over from an earlier multi-select round are dropped.
                    selectedOrders.clear();
                }
                // The count and total start at 0 and 0.0, converted to ASCII digits when the
                // currency is Arabic.
                ordersText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                receivedTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));
                signatureContainer.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                // The shared signature is cleared so an earlier signature never carries into the
                // batch.
                signaturePad.clear();
                completePanel.setVisibility(View.VISIBLE);
                bottomSheetLayout.setVisibility(View.GONE);
                if (selectedOrdersAdapter != null) {
                    selectedOrdersAdapter.notifyDataSetChanged();
                }
                if (orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
                String msgSelect = ReceiptUtil.translateLabelFromList("Select multiple orders", JourneyFragment.languageLabels);
                Toast.makeText(getActivity(), msgSelect, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAddressResolved(String address) {
        // Only the first two comma parts are kept, so "Area, City, Country" gives "Area" and
        // "City".
        if (address.contains(",")) {
            String[] parts = address.split(",", -1);
            subLocality = parts[0].trim();
            locality = parts[1].trim();
        } else {
            // An address without a comma becomes the sub-locality with an empty locality.
            subLocality = address;
            locality = "";
        }
    }

    @Override
    public void onNavigateBack() {
        // -1 means no order is selected in the list, so back leaves the screen.
        if (OrderListAdapter.selectedPosition == -1) {
            if (getActivity() != null) {
                getMainActivity().setBackPressHandler(null);
                getActivity().onBackPressed();
            }
        } else if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // collapse the expanded sheet before leaving
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (getActivity() != null) {
            // The selection is reset before leaving so the list opens with nothing selected.
            OrderListAdapter.selectedPosition = -1;
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }

    public void submitCardPayment(String cvTxt, String binTxt) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getRestClient().payOrderOnline(currentOrder.getId(), cvTxt, binTxt, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                // The receipt note is the transaction_id inside the response's "result" object.
                if (success && result != null) {
                    try {
                        JSONObject payResponse = new JSONObject(result.toString());
                        JSONObject resultData = payResponse.getJSONObject("result");
                        printNote = resultData.getString("transaction_id");
                        completeOrder(amountInput, currentOrder, signaturePad2, skipReasonId, notesField);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (result == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
