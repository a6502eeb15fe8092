package app.journey;

import actions.ActionListener;
import adapters.ArriveTimeAdapter;
import adapters.OrderAdapter;
import adapters.OrderItemsAdapter;
import app.adapters.OrderLoadsAdapter;
import app.adapters.SkipReasonAdapter;
import adapters.SubOrderAdapter;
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
import listeners.ActionCallback;
import listeners.AppConstants;
import listeners.ItemClickListener;
import listeners.OrderActionListener;
import listeners.OrderClickListener;
import listeners.OrderUpdateListener;
import listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import maps.DirectionsRequest;
import app.orders.OrderListAdapter;
import payment.PaymentVerifier;
import app.receipt.ReceiptUtil;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, AppConstants, ActionCallback, PaymentListener, OrderUpdateListener, View.OnTouchListener
{
    /**
     * Static fields are shared by every instance of this fragment. The constructor reinitialises
     * the four order lists, filterValue and isSingleOrder, so creating a new instance clears them
     * for any other instance still alive.
     */
    private static List<Order> pendingOrders;
    private static List<Order> completedOrders;
    private static List<Order> selectedOrders;
    static boolean isPlanMode;
    public static Spinner skipSpinner;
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
    private static List<Order> orderList;
    private static List<Order> allOrders = new ArrayList<>();
    private static List<Order> availableOrders = new ArrayList<>();
    private static boolean signatureCaptured = false;
    private static boolean isRouteActive = false;
    private static String paypalEnvironment = "sandbox";
    public static boolean isSingleOrder = false;
    private static int mapRetryState = 1;
    public static int pricingMode = 0;
    private boolean arrived;
    private TextView pickupText;
    private CardView amountCard;
    private CardView pictureCard;
    private SignaturePad signaturePad;
    private TextView deliveryText;
    private TextView expandDetailsText;
    private CardView removalCard;
    private CardView preferenceCard;
    private LinearLayout bottomPanel;
    private TextView skipTextView;
    private TextView orderIdText;
    private LinearLayout statusLayout;
    private TextInputLayout inputLayout;
    private Button cancelButton;
    private List<ArriveTime> arriveTimes;
    private String value;
    private TextView orderTotalText;
    private LinearLayout footerLayout;
    private EditText barCodeText;
    private String orderStatusText;
    private Button nextButton;
    private Spinner arriveSpinner;
    private Company company;
    private TextView durationText;
    private LinearLayout amountLayout;
    private EditText emailInput;
    private PayPalPayment payment;
    private TextView customerNameText;
    private ArriveTimeAdapter arriveTimeAdapter;
    private MapView mapView;
    private TextView etaText;
    private LinearLayout redeemLayout;
    private SignaturePad customerSignaturePad;
    private PaymentVerifier paymentVerifier;
    private TextView orderDateText;
    private LinearLayout deliverLayout;
    private GoogleMap map;
    private TextView timeWindowText;
    private LinearLayout lineLayout;
    private LinearLayout actionLayout;
    private String printNote;
    private LinearLayout bidSectionLayout;
    private TextView barCodeView;
    private LinearLayout callCustomerLayout;
    private LinearLayout otpLayout;
    private TextInputLayout inputQuantityLayout;
    private LinearLayout errorLayout;
    private TextView orderStateText;
    private LinearLayout cashPanel;
    private LinearLayout cardPanel;
    private EditText quantityInput;
    private Bitmap signatureBitmap;
    private LinearLayout eldenoLayout;
    private List<Gateway> gateways;
    private TextView phoneText;
    private CardView printCard;
    private LinearLayout confirmPanel;
    private CardView proceedCard;
    private Bitmap photoBitmap;
    private LinearLayout filterPanel;
    private TextView distanceText;
    private LinearLayout cardOptionsLayout;
    private LinearLayout externalLayout;
    private CardView signatureCard;
    private Bitmap deliveryPhoto;
    private LinearLayout subTotalLayout;
    private List<ProductDetail> productDetails;
    private TextView unitsText;
    private CardView removalNumberCard;
    private LinearLayout pictureContainer;
    private CardView clearSignatureCard;
    private Bitmap secondSignatureBitmap;
    private CardView acceptCard;
    private List<Order> nearbyOrders;
    private TextView orderTypeText;
    private CardView miscCard;
    private LinearLayout photoPanel;
    private User user;
    private Bitmap overlayBitmap;
    private CardView detailCard;
    private TextView orderProducts;
    private LinearLayout chipLayout;
    private LinearLayout codLayout;
    private CardView overlayCard;
    private CardView tabsInnerCard;
    private LatLng currentLatLng;
    private TextView orderInvoiceText;
    private LinearLayout imageOneLayout;
    private LinearLayout imageTwoLayout;
    private TextView printerCopyText;
    private TextView statusText;
    private DirectionsRequest directionsTask;
    private TextView batchAmountText;
    private CardView paypalInnerCard;
    private LinearLayout imageThreeLayout;
    private LinearLayout imageFourLayout;
    private TextView restNameView;
    private TextView deliveryAddressView;
    private CardView cardInnerCard;
    private LinearLayout imageFiveLayout;
    private Button acceptButton;
    private LinearLayout vehicleLayout;
    private TextView countryCodeText;
    private ArrayList<String> gatewayNames;
    private TextView chipLabel;
    private CardView cashInnerCard;
    private LinearLayout priceSectionLayout;
    private LinearLayout onMyWayLayout;
    private ArrayList<ScanOrder> scanOrders;
    private TextView imageLabel;
    private CardView paypalCard;
    private LinearLayout arrivedLayout;
    private androidx.appcompat.app.c_2 acceptDialog;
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
    private LinearLayout signatureLayout;
    private ImageView backIcon;
    private LinearLayout notesExpandableLayout;
    private Vibrator vibrator;
    private SkipReasonAdapter skipReasonAdapter;
    private TextView receiverNameView;
    private CardView printCardSection;
    private LinearLayout callLayout;
    private ImageView menuIcon;
    private ImageView cartIcon;
    private TextView dateDeliverView;
    private List<OrderDistanceTime> distanceTimes;
    private TextView shipmentTotalView;
    private CardView pictureSection;
    private Typeface boldTypeface;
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
    private TextView subTotalCurrencyText;
    private CardView instructionCard;
    private Typeface mediumTypeface;
    private ImageView phoneImage;
    private ImageView scanIcon;
    private User currentUser;
    private TextView inTimeText;
    private CardView totalCard;
    private Button declineButton;
    private ImageView cameraIcon;
    private ImageView overlayImage;
    private ImageView photoPreview;
    private TextView pickupView;
    private CardView infoCard;
    private Button copyConfirmButton;
    private ImageView useImage;
    private ImageView callIcon;
    private LatLng originLatLng;
    private TextView deliveryView;
    private LinearLayout printInvoiceLayout;
    private Button proceedButton;
    private ImageView checkIcon;
    private CardView cameraCard;
    private ImageView photoImage;
    private LatLng destinationLatLng;
    private TextView drawerPhoneText;
    private LinearLayout distancePanel;
    private ImageView notifyImage;
    private ImageView balanceImage;
    private CardView galleryCard;
    private ImageView moneyImage;
    private LatLng batchStart;
    private TextView closerText;
    private LinearLayout arrivePanel;
    private CountDownTimer countDownTimer;
    private ImageView itemsImage;
    private TextView signatureTitle;
    private ImageView locationIcon;
    private LatLng batchEnd;
    private TextView loadingText;
    private CardView sectionLoadCard;
    private ImageView distanceIcon;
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
    private LinearLayout actionPanel;
    private TextView skipNext;
    private ImageView arrowView;
    private List<VehicleType> vehicleTypes;
    private Spinner vehicleSpinner;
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
    private ImageView flagView;
    private RecyclerView customerRecycler;
    private LinearLayout extraActionsLayout;
    private Polyline routePolyline;
    private LinearLayout bottomBar;
    private TextView verifyText;
    private ImageView fromDeliverIcon;
    private RecyclerView itemRecycler;
    private ChargeDialogController chargeDialogController;
    private ImageView pickupLocationImage;
    private LinearLayout arrivedPanel;
    private TextView pictureExpandableView;
    private ImageView deliveryLocationImage;
    private TextView signatureExpandableView;
    private PaymentsClient paymentsClient;
    private CardView cancelCard;
    private TextView noteTitleView;
    private RelativeLayout mapContainer;
    private TextView hintText;
    private ImageView companyLogoImage;
    private TextView noteView;
    private View disabledView;
    private CardView declineCard;
    private TextView deleteTextView;
    private LinearLayout scanLayout;
    private TextView receivedTotal;
    private ImageView capturedImage;
    private TextView takePictureText;
    private boolean needsRefresh;
    private TextView receiverPhoneView;
    private TextView nameText;
    private LinearLayout extraPanel;
    private TextView phoneNumberText;
    private ImageView chatIconView;
    private TextView barcodeText;
    private User assignedUser;
    private TextView totalLabel;
    private TextView subTotalLabel;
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
    private OrderAdapter orderAdapter;
    private ImageView previewImage;
    private LinearLayout pickupLayout;
    private Order selectedOrder;
    private CardView courierCard;
    private TextInputLayout inputAmountLayout;
    private SubOrderAdapter subOrderAdapter;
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
    private RecyclerView driverRecycler;
    private LinearLayout descriptionLayout;
    private TextView bidText;
    private LinearLayout otpInputLayout;
    private EditText receiverPhoneInput;
    private Bitmap secondPhotoBitmap;
    private OrderLoadsAdapter orderLoadsAdapter;
    private TextView paypalTokenText;
    private TextView cameraText;
    private LinearLayout contentLayout;
    private EditText otpInput;
    private TextView galleryText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private LinearLayout confirmLayout;
    private EditText noteInput;
    private CardView missingCard;
    private Location currentLocation;
    private int selectedIndex;
    private TextView pictureTitle;
    private CardView companyCostCard;
    private CardView packageCard;
    private CardView imageCard;
    private Location lastLocation;
    private int orderCount;
    private TextView cancelText;
    private CardView cardRowOne;
    private CardView cardRowTwo;
    private CardView photoCard;
    private TextView logText;
    private int firstMode = 1;
    private int secondMode = 2;
    private int currentMode = 0;
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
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
    private String currencyCode = "AED";
    private double currentLat = 0.0;
    private double currentLng = 0.0;
    private Button[] paymentButtons = new Button[7];
    private boolean locationReady = false;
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
    Bitmap headerBitmap = null;
    Bitmap endMarkerBitmap = null;
    private String taskType = "";
    /**
     * Seven sort buttons, and each id must exist in the layout this fragment inflates.
     */
    private int[] sortButtonIds = new int[]{R.id.btn_order_amount_sort, R.id.btn_payment_term_sort,
            R.id.btn_avl_qty_sort, R.id.btn_order_qty_sort, R.id.btn_far_sort, R.id.btn_close_sort, R.id.btn_area_sort};
    private final ActivityResultLauncher<Intent> activityLauncher;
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
        order.setFinish_order_time(finishTime);
        String str = elapsedTime(dateFormat.format(Calendar.getInstance().getTime()), order.getFinish_order_time());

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
                    if ( OrderDetailFragment.language.contains("Arabic")) {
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
                            durationText.setText(ReceiptUtil.toAsciiIfArabic(time, language));
                        }
                    });
                }

                public void onFinish() {

                    durationText.setText(ReceiptUtil.toAsciiIfArabic("00:00:00", language));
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
            paypalConfig = new PayPalConfiguration().h(paypalEnvironment)
                    .e(paypalClientId).q("PayPal Login")
                    .r(Uri.parse("https://www.example.com/privacy"))
                    .s(Uri.parse("https://www.example.com/legal"));
        }

    }

    /**
     * Restores the same default currency that the field starts with.
     */
    private void resetCurrency() {
        currencyCode = "AED";
    }
}
