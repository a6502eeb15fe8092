/*
 * Presents one order in a full-screen dialog and drives the driver's work on it: accept, arrive,
 * pick up, deliver, skip or bid, with an optional signature, up to five photos, card payment and
 * receipt printing. newInstance stores the order, host and callbacks in static fields and shows
 * the dialog. onCreate loads the company, labels, skip reasons and order states; onViewCreated
 * binds the views, applies company colours and calls populateOrderDetails, which picks a stage
 * through applyStage and a button label through updateActionButton. A tap on the action button is
 * dispatched by that label to acceptOrder, markArrived, sendOrderStatus, placeBid or submitOrder,
 * the last one possibly after a card payment started by startPayment or OrderSubmitTask. Online
 * calls go through RestClient and end in syncLocalOrders, whose answer comes back to onResult or
 * onActionResult to reload currentOrder and repopulate; offline paths change the order locally,
 * mark it unsynced and save it through DatabaseManager.
 */
package app.journey;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.CountDownTimer;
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
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import app.printing.AppActivity;
import app.data.DatabaseManager;
import app.callback.ResultCallback;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.receipt.MediaType2;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.adapters.SkipReasonAdapter;
import app.adapters.TimeSlotAdapter;
import app.actions.ActionListener;
import app.receipt2.BitmapHolder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import app.listeners.LoginDialog;
import app.listeners.OrderActionListener;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import com.google.gson.Gson;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import app.receipt.ProgressDialogHelper;
import app.order.PrinterDialogFragment;
import app.data.RestClient;
import app.data.ApiResponse;
import app.eldeno.EldeNoClient;
import app.printer.PermissionHelper;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.location.LocationResult;
import app.receipt.CallUtils;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.OrderItemsAdapter2;
import app.receipt.ImageLoader;
import android.app.Activity;
import java.io.IOException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SourceLanguage;
import app.location.PermissionChecker;
import app.order.OrderFormFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.location.LocationServices;
import app.adapters.GatewaySpinnerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.OrderItem;
import app.imaging.BitmapScaler;
import app.printing.BaseLocationFragment;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.MimeTypeFilter;
import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.eldeno.EldeNoActivity;
import app.receipt.MediaType2;
import java.io.InputStream;
import java.util.Date;
import java.util.Optional;
import android.graphics.Matrix;
import com.google.gson.JsonObject;
import com.bellevan.app.models.Status;
import app.receipt.PreferenceStore;
import app.tracking.OrderNotifier;
import io.realm.RealmList;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Serves as the click handler for every tappable view and as the touch handler for the skip
 * spinner. It also receives both address lookups' results and the order lists returned by
 * syncLocalOrders, and on each of those it reloads currentOrder and redraws the dialog.
 */
public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener,
        ActionListener, ResultCallback<List<Order>>, View.OnTouchListener,
        JourneyLocator.JourneyCallback {

    /**
     * Static, so every instance reads and writes the same order. newInstance sets it before the
     * dialog is shown, refreshCurrentOrder swaps in a newer copy with the same id, and a
     * successful online submit replaces it with the server's order. Most methods dereference it
     * without a null check, so it has to be set before onViewCreated runs.
     */
    public static Order currentOrder;
    /**
     * Static host used to show the edit and redeem fragments and, in printReceipt, to reach the
     * fragment manager for the printer dialog; newInstance overwrites it on each call.
     */
    public static AppActivity host;
    /**
     * Static listener handed on unchanged to the edit and redeem fragments opened from onClick; it
     * is not called here directly.
     */
    private static OrderActionListener orderActionListener;
    private static String savedValue = "";
    private TextView distanceText;
    private Bitmap fourthPhotoBitmap;
    private ImageView photo1View;
    private Bitmap fifthPhotoBitmap;
    private ImageView photo2View;
    private ImageView backIcon;
    private LinearLayout photoLayout;
    private ImageView photo3View;
    private ImageView printIcon;
    private LinearLayout signatureContainer;
    private TextView destHeadText;
    private ImageView photo4View;
    private ImageView moreIcon;
    private TextView cardNumberText;
    private ImageView photo5View;
    private TextView barCodeText;
    private TextView cashBalanceText;
    private LinearLayout paymentChoiceLayout;
    private ImageView editIcon;
    private ImageView customerPhoneIcon;
    private ImageView chatIcon;
    private ImageView customerPhoneIcon2;
    private ImageView verifyIcon;
    /**
     * Created in onCreate; printOrder prints through it when BitmapHolder.connected is set, and
     * onDestroy unbinds its serviceConnection and clears its logo.
     */
    private BitmapHolder printerHelper;
    private ImageView phoneIcon;
    private LinearLayout moreLayout;
    private CardView photoCard;
    private TextView passwordValidationText;
    private TextView emailText;
    private TextView orderNumberText;
    private CardView clearSignatureCard;
    private TextView orderStatusText;
    private LinearLayout deliveryDetailsContainer;
    private LinearLayout pickupLayout;
    private TextView paymentTypeText;
    private ImageView clearSignatureIcon;
    private LinearLayout dropLayout;
    private TextView notesText;
    private ImageView signatureIcon;
    private TextView totalAmountText;
    private LinearLayout otpLayout;
    private TextView skipReasonText;
    private LinearLayout passwordLayout;
    private NestedScrollView mainScroll;
    private RecyclerView coOrderList;
    private ImageView hintIcon;
    private LinearLayout couponContainer;
    private LinearLayout couponContainer2;
    private CardView bidCard;
    private CardView customCardRegisteredCard;
    private LinearLayout notesButton;
    private LinearLayout skipButton;
    private CardView payOnlineCard;
    private LinearLayout billedAmountLayout;
    private LinearLayout reasonLayout;
    private Uri imageUri;
    private CardView receivedAmountCard;
    private LinearLayout customExpiryLayout;
    private TextView pickupTimeFromText;
    private LinearLayout timerDistanceLayout;
    private LinearLayout barcodeLayout;
    private CardView clearSignatureCard2;
    private EditText customCodNumberEdit;
    private List<ArriveTime> arriveTimes;
    private Bitmap signatureBitmap;
    private TextView signatureNoteText;
    private EditText otpEditText;
    private CardView scanCard;
    private EditText passwordEdit;
    private TimeSlotAdapter arriveTimeAdapter;
    private CardView callCard;
    private EditText customCvvEdit;
    private LinearLayout arriveTimeLayout;
    private LinearLayout deliverySlotsLayout;
    private SignaturePad signaturePad;
    private TextView arriveTimeText;
    private LinearLayout scanLayout;
    private TextView cashAmountText;
    private CardView chatCard;
    private CardView navigateCard;
    private Button confirmButton;
    private ImageView redeemIcon;
    /**
     * The single running countdown from startCountdown. Callers run cancelTimer first, so only one
     * timer writes to timerText at a time; the field keeps the cancelled timer afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Thread that refreshes the waiting time each second in stage 3; applyStage interrupts the
     * previous one before starting a new one, and onDestroy interrupts the last.
     */
    private Thread waitTimerThread;
    private ImageView ordersIcon;
    private Spinner gatewaySpinner;
    /**
     * Latest fix from the fused location callback, null until the first update arrives. Every
     * status call prefers it over the company's country coordinates when building its latitude,
     * longitude and address.
     */
    private Location lastLocation;
    private ImageView orderLoadIcon;
    /**
     * First company from the repository, loaded in onCreate; it stays null when the repository has
     * none, which most visibility and colour helpers check for.
     */
    private Company company;
    private SkipReasonAdapter skipSpinnerAdapter;
    private String currentAddress;
    private ImageView onMyWayIcon;
    private TextView titleText;
    protected DatabaseManager orderRepository;
    private CardView acceptCard;
    private SettingsClient settingsClient;
    private ImageView dateDeliverIcon;
    private ImageView mapIcon;
    private CardView rejectCard;
    private LocationSettingsRequest locationSettingsRequest;
    private ImageView pictureIcon;
    private ImageView navigationIcon;
    private ImageView scanIcon;
    private LocationCallback locationCallback;
    private ImageView fromDeliverIcon;
    private ImageView infoIcon;
    private ImageView toDeliveryIcon;
    private Bitmap firstPhotoBitmap;
    private LocationRequest locationRequest;
    private ImageView returnIcon;
    private Bitmap secondPhotoBitmap;
    private AppPrefs prefs;
    private TextView timerText;
    private Bitmap thirdPhotoBitmap;
    private ProgressDialog progressDialog;
    private ImageView phoneIcon2;
    /**
     * Set in populateOrderDetails when the company type name is Courier, Global Courier or
     * eCommerce, ignoring case. It must be set before updateViewVisibility, getCodAmount and
     * applyStage read it, which is why it is computed first there.
     */
    private boolean isCourierCompany = false;
    /**
     * Filled from syncLocalOrders results in onResult or from the repository in onActionResult;
     * refreshCurrentOrder searches it by id.
     */
    private List<Order> orders = new ArrayList<>();
    private int cashPaymentType = 1;
    /**
     * Request code for the camera intent; it equals CAMERA, so onActivityResult handles the shot
     * in its camera branch.
     */
    private int cameraRequestCode = 2;
    /**
     * 0 for cash, 1 for card. The cash and card cards and a skip selection set it; it decides the
     * payment branch in onClick, the card field reset in submitOrder and the success message.
     */
    private int cardPayment = 0;
    /**
     * -1 means no gateway. Gateway names map to 0 to 4 and the third-party device is 5; in onClick
     * only 0 and 5 lead to a submission when paying by card.
     */
    private int gatewayId = -1;
    private String noteText = "";
    private String commentText = "";
    private String url = "";
    /**
     * Replaced in onCreate by the repository list, after which addDefaultSkipReason puts a
     * placeholder with id 0 at index 0; the skip spinner treats position 0 as that placeholder.
     */
    private List<SkipReason> skipReasons = new ArrayList<>();
    private List<Gateway> gateways = new ArrayList<>();
    /**
     * Loaded from the repository in onCreate; findStatusIdByName searches it for the scan state
     * id.
     */
    private List<OrderStates> orderStates = new ArrayList<>();
    /**
     * Holds the scan to verify; both producers clear it before adding, so it carries one entry
     * when verifyScannedBarcode serialises it to JSON.
     */
    private ArrayList<ScanOrder> scanOrders = new ArrayList<>();
    /**
     * Address text sent with status calls. onAddressResolved2 replaces the default; submitOrder
     * may replace it with a stored background address when there is no fix.
     */
    private String locationName = "Not Found.";
    /**
     * Labels looked up by translateLabelFromList throughout the class; loadLanguageLabels clears
     * and replaces the list in onCreate.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long lastClickTime = 0L;
    /**
     * Receipt image built in printReceipt and printed by printReceiptBitmap as the second step of
     * the print chain.
     */
    Bitmap receiptBitmap = null;
    Bitmap previewBitmap = null;
    private String emptyText = "";
    /**
     * AndroidX allows registerForActivityResult only before the fragment is created, so the
     * launcher is registered in the constructor and kept final.
     */
    private final ActivityResultLauncher<Intent> imagePickerLauncher;
    /**
     * Reads the gateways list at the selected position, so it depends on loadGateways having
     * filled that list before the spinner gets its adapter.
     */
    private AdapterView.OnItemSelectedListener gatewaySelectedListener;

    public OrderDetailFragment2() {
        // Gallery picks from showPhotoSourceDialog return here and go on to handlePickerResult,
        // not to onActivityResult.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handlePickerResult(result));
        // Maps the selected payment gateway to its index
        gatewaySelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View itemView, int position, long id) {
                // With more than one gateway, position 0 holds the placeholder whose name is the
                // translated "Select Payment Method"; that name, like any unknown one, matches no
                // branch, so gatewayId keeps its previous value. Names compare ignoring case, so
                // "paypal" gives 1.
                String gateway_name = gateways.get(position).getGateway_name();
                if (gateway_name.equalsIgnoreCase("EldeNo")) {
                    gatewayId = 0;
                } else if (gateway_name.equalsIgnoreCase("PayPal")) {
                    gatewayId = 1;
                } else if (gateway_name.equalsIgnoreCase("BrainTree")) {
                    gatewayId = 2;
                } else if (gateway_name.equalsIgnoreCase("Square")) {
                    gatewayId = 3;
                } else if (gateway_name.equalsIgnoreCase("Paystack")) {
                    gatewayId = 4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> view) {}
        };
    }

    // Shows or hides the order sections for the given order stage
    private void applyStage(int stage) {
        // Stage numbers as populateOrderDetails picks them: 0 finished, 1 not yet accepted, 2
        // accepted but not arrived, 3 arrived but not picked up, 4 picked up, 5 company not using
        // acceptance. updateViewVisibility first applies the company-wide toggles, the stage
        // blocks then override them, and updateActionButton at the end sets the label to match.
        updateViewVisibility();

        // Finished orders lose every action. Courier buttons are hidden here only for courier
        // companies, because updateViewVisibility already hid them for the others.
        if (stage == 0) {
            deliverLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            if (isCourierCompany) {
                courierLayoutA.setVisibility(View.GONE);
                courierLayoutB.setVisibility(View.GONE);
                courierLayoutC.setVisibility(View.GONE);
            }

        }
        // Any running countdown stops at this stage. When the company disallows order details
        // until acceptance, the detail sections are removed. priceSectionLayout is made INVISIBLE
        // rather than GONE, so it still takes up its space.
        if (stage == 1) {
            deliverLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            courierLayoutA.setVisibility(View.GONE);
            courierLayoutC.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            courierLayoutB.setVisibility(View.GONE);
            cancelTimer();
            if (company != null) {
                if (company.getIs_order_detail_until_accept_allowed() == 0) {
                    bidCard.setVisibility(View.GONE);
                    customerSectionLayout.setVisibility(View.GONE);
                    acceptedActionsLayout.setVisibility(View.GONE);
                    priceSectionLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Accepted but not arrived: only the barcode, optional skip button, timer and distance,
        // bid card and price section stay as actions.
        if (stage == 2) {
            editButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            courierLayoutA.setVisibility(View.GONE);
            courierLayoutC.setVisibility(View.GONE);
            courierLayoutB.setVisibility(View.GONE);
            deliverLayout.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            // The skip button appears only when the company allows skipping; a null company hides
            // it. Stages 3, 4 and 5 repeat the same rule.
            if (company != null) {
                if (company.getIs_skip_allowed() == 1) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
            } else {
                skipButton.setVisibility(View.GONE);
            }
            barcodeLayout.setVisibility(View.VISIBLE);
            // Same three type names as isCourierCompany; those companies never show the timer and
            // distance row.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                timerDistanceLayout.setVisibility(View.GONE);
            } else {
                timerDistanceLayout.setVisibility(View.VISIBLE);
            }
            // The unit word in the stored distance is swapped for its label, e.g. "3.2 km" becomes
            // "3.2 " followed by the label found for "km"; the miles flag only decides which word
            // is swapped.
            if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
                if (company != null && company.getIsUnitMiles() == 1) {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getAccept_order_distance()).replace("Miles", ReceiptUtil.translateLabelFromList("Miles", languageLabels)));
                } else {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getAccept_order_distance()).replace("km", ReceiptUtil.translateLabelFromList("km", languageLabels)));
                }
            }
            // The timer shows zero first; a started countdown overwrites it on its first tick.
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
                timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
            } else {
                timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
            }
            // The countdown runs only online and only when the duration is present and not the
            // text "null"; it counts from the acceptance date plus that many minutes.
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
                if (NetworkState.getInstance().isConnected()) {
                    // Cancelling first keeps a single timer writing to timerText.
                    cancelTimer();
                    startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
                }
            }
            // The price section and bid card are shown here even when stage 1 hid them, while the
            // customer section may be hidden again below.
            acceptedActionsLayout.setVisibility(View.GONE);
            priceSectionLayout.setVisibility(View.VISIBLE);
            bidCard.setVisibility(View.VISIBLE);
            if (company != null) {
                if (company.getIs_customer_detail_until_driver_pickup_allowed() == 0) {
                    customerSectionLayout.setVisibility(View.GONE);
                }
            }
        }
        // Arrived but not picked up. The customer section always returns here, and courier
        // companies get every courier action.
        if (stage == 3) {
            customerSectionLayout.setVisibility(View.VISIBLE);
            if (isCourierCompany) {
                deliverLayout.setVisibility(View.VISIBLE);
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                courierLayoutC.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
                timerDistanceLayout.setVisibility(View.GONE);
                if (getActivity() != null) {
                    if (company != null) {
                        company.getIs_signature_enabled();
                        company.getIs_picture_mandatory();
                    }
                }
            } else {
                // Non-courier branch: distance resets to zero with the unit label, and the timer
                // line switches to the "W :" waiting format.
                barcodeLayout.setVisibility(View.VISIBLE);
                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                    timerDistanceLayout.setVisibility(View.GONE);
                } else {
                    timerDistanceLayout.setVisibility(View.VISIBLE);
                }
                if (company != null && company.getIsUnitMiles() == 1) {
                    distanceText.setText(ReceiptUtil.toAsciiDigits("0") + " " + ReceiptUtil.translateLabelFromList("Miles", languageLabels));
                } else {
                    distanceText.setText(ReceiptUtil.toAsciiDigits("0") + " " + ReceiptUtil.translateLabelFromList("km", languageLabels));
                }
                timerText.setText("W :" + ReceiptUtil.toAsciiDigits("00:00:00"));
                // The waiting clock runs only when an arrival time is stored and is not the text
                // "null"; it replaces any countdown and any earlier waiting thread.
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    cancelTimer();
                    // Interrupting the previous thread ends its loop, so two threads never write
                    // timerText at once.
                    if (waitTimerThread != null) {
                        waitTimerThread.interrupt();
                    }
                    // Updates the waiting time every second while the order is arrived but not picked up
                    Thread updateTimer = new Thread() {
                        public void run() {
                            try {
                                // Each pass sleeps one second and then posts the update to the UI
                                // thread. An interrupt during the sleep raises
                                // InterruptedException, which ends the loop and is only logged.
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                // The flags are read again on every tick, so the
                                                // clock freezes once the order is marked picked up
                                                // or currentOrder is replaced.
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                    Calendar cal = Calendar.getInstance();
                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                    String currentDate = sdf.format(cal.getTime());
                                                    // Elapsed time since arrival; for example arrival
                                                    // 10:00:00 and now 10:05:30 on the same day give
                                                    // "00:05:30".
                                                    String duration = formatDuration(currentOrder.getOrder_arrived_date_time(), currentDate);
                                                    timerText.setText("W : " + duration);
                                                }
                                            }
                                        });
                                }
                            } catch (java.lang.InterruptedException e) {
                                Log.d("Exception", "-----------OA: " + e.getMessage());
                            }
                        }
                    };
                    // The field keeps the new thread so the next stage change or onDestroy can
                    // interrupt it.
                    updateTimer.start();
                    waitTimerThread = updateTimer;
                }
            }
            // Orders that are neither p2p nor redelivery always get the deliver layout and lose
            // the courier actions, even for courier companies, overriding the branch above.
            if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 0) {
                courierLayoutA.setVisibility(View.GONE);
                courierLayoutB.setVisibility(View.GONE);
                courierLayoutC.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                deliverLayout.setVisibility(View.VISIBLE);
            }
        }
        // Picked up: deliver layout shown, courier actions only for courier companies, and a
        // countdown from the pickup time.
        if (stage == 4) {
            if (isCourierCompany) {
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                courierLayoutC.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                deliverLayout.setVisibility(View.VISIBLE);
            } else {
                courierLayoutA.setVisibility(View.GONE);
                courierLayoutB.setVisibility(View.GONE);
                courierLayoutC.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                deliverLayout.setVisibility(View.VISIBLE);
            }
            barcodeLayout.setVisibility(View.VISIBLE);

            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                timerDistanceLayout.setVisibility(View.GONE);
            } else {
                timerDistanceLayout.setVisibility(View.VISIBLE);
            }
            // Same unit swap as stage 2, applied to the pickup distance.
            if (currentOrder.getOrder_pickup_distance() != null && !currentOrder.getOrder_pickup_distance().isEmpty()) {
                if (company != null && company.getIsUnitMiles() == 1) {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getOrder_pickup_distance()).replace("Miles", ReceiptUtil.translateLabelFromList("Miles", languageLabels)));
                } else {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getOrder_pickup_distance()).replace("km", ReceiptUtil.translateLabelFromList("km", languageLabels)));
                }
            }
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty()) {
                timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
            }
            // Counts down from the pickup date and time plus the pickup duration in minutes, again
            // only online.
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty() && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                if (NetworkState.getInstance().isConnected()) {
                    cancelTimer();
                    startCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
                }
            }
        }
        // Company without the acceptance flow: only the action layouts change; the timer, distance
        // and barcode keep whatever they already showed.
        if (stage == 5) {
            if (isCourierCompany) {
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                courierLayoutC.setVisibility(View.VISIBLE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                deliverLayout.setVisibility(View.VISIBLE);
            } else {
                courierLayoutA.setVisibility(View.GONE);
                courierLayoutB.setVisibility(View.GONE);
                courierLayoutC.setVisibility(View.GONE);
                skipReasonCard.setVisibility(View.GONE);
                if (company != null) {
                    if (company.getIs_skip_allowed() == 1) {
                        skipButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.GONE);
                    }
                } else {
                    skipButton.setVisibility(View.GONE);
                }
                deliverLayout.setVisibility(View.VISIBLE);
            }
        }

        // Run last so the button label follows the flags the stage was chosen from.
        updateActionButton();
    }

    /**
     * Whitespace-only text counts as empty; the field then shows the required error and takes
     * focus, and false is returned.
     */
    private boolean validateRequiredField(EditText text) {
        if (text.getText().toString().trim().length() == 0) {
            text.setError(getString(R.string.error_field_required));
            text.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Same rule as validateRequiredField, applied to the bid amount field.
     */
    private boolean validateBidAmount() {
        if (bidAmountEdit.getText().toString().trim().length() == 0) {
            bidAmountEdit.setError(getString(R.string.error_field_required));
            bidAmountEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Devices without telephony get a toast in the call handler instead of a dial attempt.
     */
    private boolean hasTelephonyFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    private static void logMimeType(MediaType2 mediaType) {
        Log.d("order_dialog", "getMimeType: " + mediaType.getMimeType());
    }

    /**
     * PNG and JPG go into the current photo slot through loadPhoto; GIF and WebM only show a
     * toast, and any other type is ignored.
     */
    private void handlePickedMedia(Uri uri, MediaType2 mediaType) {
        switch (mediaType) {
            case IMAGE_GIF:
                Toast.makeText(getActivity(), "TODO Process the webm file!.", Toast.LENGTH_LONG).show();
                break;
            case IMAGE_PNG:
                loadPhoto(uri);
                break;
            case IMAGE_JPG:
                loadPhoto(uri);
                break;
            case VIDEO_WEBM:
                Toast.makeText(getActivity(), "TODO Process the webm file!", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    private static void logPickerError() {
        Log.d("order_dialog", "handlePickerResponse: error!");
    }

    /**
     * Every result is logged first, whatever its code.
     */
    private void handlePickerResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        Log.d("order_dialog", " resultCode: " + resultCode + " data: " + intent);
        // Cancelled or failed picks are ignored silently, and so is a success that returns no
        // intent.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (intent == null) {
                return;
            }
            // The picked item's MIME type is resolved before any decoding.
            handlePickerResponse(intent.getData());
        }
    }

    /**
     * Index 0 is a translated placeholder with id 0. Ids 1 to 22 hold values from 30 to 240 in
     * steps of 10, so value = 20 + 10 × id; for example id 5 holds "70". The placeholder label
     * comes from languageLabels, not this fragment's languageLabels field.
     */
    private void initArriveTimes() {
        // Rebuilt on each call. arriveSpinner's adapter is built over this list in onViewCreated,
        // so spinner positions equal list indexes, which findDeliveryTimeIndex relies on when its
        // index goes to setSelection.
        arriveTimes = new ArrayList<>();
        arriveTimes.add(new ArriveTime(0L, ReceiptUtil.translateLabelFromList("Select Arrive Time", languageLabels)));
        arriveTimes.add(new ArriveTime(1L, "30"));
        arriveTimes.add(new ArriveTime(2L, "40"));
        arriveTimes.add(new ArriveTime(3L, "50"));
        arriveTimes.add(new ArriveTime(4L, "60"));
        arriveTimes.add(new ArriveTime(5L, "70"));
        arriveTimes.add(new ArriveTime(6L, "80"));
        arriveTimes.add(new ArriveTime(7L, "90"));
        arriveTimes.add(new ArriveTime(8L, "100"));
        arriveTimes.add(new ArriveTime(9L, "110"));
        arriveTimes.add(new ArriveTime(10L, "120"));
        arriveTimes.add(new ArriveTime(11L, "130"));
        arriveTimes.add(new ArriveTime(12L, "140"));
        arriveTimes.add(new ArriveTime(13L, "150"));
        arriveTimes.add(new ArriveTime(14L, "160"));
        arriveTimes.add(new ArriveTime(15L, "170"));
        arriveTimes.add(new ArriveTime(16L, "180"));
        arriveTimes.add(new ArriveTime(17L, "190"));
        arriveTimes.add(new ArriveTime(18L, "200"));
        arriveTimes.add(new ArriveTime(19L, "210"));
        arriveTimes.add(new ArriveTime(20L, "220"));
        arriveTimes.add(new ArriveTime(21L, "230"));
        arriveTimes.add(new ArriveTime(22L, "240"));
    }

    // Lets the user take a photo or pick one of the given MIME type from the gallery
    private void showPhotoSourceDialog(String mimeType) {
        // Options are matched by their text, so renaming one also needs the comparisons below
        // changed. Every caller shown passes "all", which applies no type filter to the gallery
        // intent.
        CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Camera")) {
                    // The camera writes into a file whose uri is kept in imageUri, and the result
                    // returns to onActivityResult under request code 2.
                    launchCamera();
                } else if (options[which].equals("Gallery")) {
                    // The gallery path uses imagePickerLauncher, whose result reaches
                    // handlePickerResult, then resolveMediaType and loadPhoto.
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    if (!"all".equals(mimeType)) {
                        intent.setType(mimeType);
                    }
                    try {
                        // Without an app for the pick action, the exception's message is shown as
                        // a toast and nothing else happens.
                        imagePickerLauncher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (options[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The placeholder has id 0, the id that actionMode uses for "no skip". It is inserted once in
     * onCreate after skipReasons is replaced; another call would add a second placeholder.
     */
    private void addDefaultSkipReason() {
        SkipReason reason = new SkipReason();
        reason.setId(0L);
        reason.setDescription(ReceiptUtil.translateLabelFromList("Skip", languageLabels));
        reason.setName("SSR");
        skipReasons.add(0, reason);
    }
    /**
     * Static, so every instance shares the value and a new dialog starts with whatever the
     * previous one left. The pad listener sets it on start and end of signing and clears it on
     * clear; onViewCreated clears the pad before that listener is attached.
     */
    private static boolean signatureCaptured    = false;

     private String locality;
     private String sublocality;

    /**
     * Starts as "AED". Selecting cash or a skip sets it to a space plus the company code, and a
     * cash submission empties it; requestPaymentUrl and confirmSaveOrder send it.
     */
    private String currencyCode = "AED";

    /**
     * Holds the card and cash options; updateViewVisibility keeps it visible in both of its
     * branches.
     */
    private LinearLayout cCardLayout;
    private CardView mainTabCard;
    private LinearLayout imageTwoLayout;
    private LinearLayout imageThreeLayout;
    private LinearLayout imageFourLayout;
    private LinearLayout imageFiveLayout;

    /**
     * Orders with id -1 or not yet synced are refused. Otherwise the text is either the order
     * receipt or the delivery note, built from the same card flag and transaction reference.
     */
    private void printOrder(boolean isOrderReceipt) {
        if (currentOrder.getId() == -1 || !currentOrder.isSynced()) {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
            return;
        }
        String text;
        if (isOrderReceipt){
            text = ReceiptUtil.buildOrderReceipt(currentOrder, cardPayment,transactionRef);
        }
        else {
            text = ReceiptUtil.buildDeliveryNote(currentOrder, cardPayment,transactionRef);
        }

        // BitmapHolder.connected selects direct printing with logo and signature. Otherwise
        // printing goes through printReceipt.
        if(BitmapHolder.connected){
            // The signature exists only after signing and is stretched to 250 by 100 by
            // scaleBitmap.
            Bitmap sigBitmap = captureSignature();
            Bitmap scaledSignatureBitmap = null;

            if (sigBitmap != null) {
                scaledSignatureBitmap = scaleBitmap(sigBitmap);
            }
            try{

                // The logo is read back from the view's drawable; any failure here, such as a
                // drawable that is not a bitmap, is only logged and nothing is printed.
                BitmapDrawable drawable = (BitmapDrawable) companyLogoView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                BitmapHolder.logoBitmap = BitmapHolder.scaleBitmap(bitmap);
                printerHelper.printWithLogo(text,scaledSignatureBitmap);
            }catch(Exception e){
                Log.d("PrintedData","Exception--------------------: " +e.getMessage() );
            }

        }else{
            printReceipt(isOrderReceipt);
        }

    }

    /**
     * Adds to gateways only when the company takes cards. With two or more gateways a placeholder
     * is put first, so two gateways give a list of three and spinner position 0 selects nothing; a
     * single gateway is added alone.
     */
    private void loadGateways() {
        if (company != null) {
            if (company.getIs_credit_card() == 1) {

                if (company.getGateway().size()>1){
                    Gateway gateway=new Gateway();
                    gateway.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method",languageLabels));
                    gateways.add(0,gateway);
                    gateways.addAll(company.getGateway());
                }else {
                    gateways.addAll(company.getGateway());
                }

            }
        }
    }

    /**
     * Needs locationRequest set beforehand, which is why onViewCreated calls
     * configureLocationRequest first.
     */
    private void buildLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Does nothing when no camera app resolves the intent. The FileProvider authority is the
     * package name plus ".fileprovider".
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            if (photoFile != null) {
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The shot is written to imageUri, which the camera branch of onActivityResult
                // reads back.
                startActivityForResult(cameraIntent, cameraRequestCode);
            }
        }
    }

    /**
     * ordersState 0 notifies "on my way", 1 records pickup. The request is sent only while online;
     * offline the method ends without a message or local change.
     */
    private void sendOrderStatus(long orderId, int ordersState) {

        double latitude = 0;
        double longitude = 0;
        String locationName = "";

        // Coordinates come from the last fix, else the company's country coordinates and name;
        // with neither, an online call stops with a toast.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            locationName = this.locationName;
        } else if (company != null) {
            // The country coordinates are stored as text; a value that is not a number throws
            // NumberFormatException here.
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            locationName = company.getCompanyObject().getName();
        } else {

            if (NetworkState.getInstance().isConnected()) {

                if(getActivity() != null){
                    String text = ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location",languageLabels);
                    Toast.makeText(getActivity(), text , Toast.LENGTH_LONG).show();
                }

                return;
            }
        }

        // For pickup by a PCR Testing company that requires signatures, an unsigned pad stops the
        // call and opens the signature container instead.
        if (ordersState == 1 && company != null) {

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                if (company.getIs_signature_enabled() == 1) {
                    if (!signatureCaptured) {

                        String text = ReceiptUtil.translateLabelFromList("Signature is required",JourneyFragment.languageLabels);
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        signatureContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }

        // Only the first photo is sent, as a PNG data URL; without it an empty string goes.
        String imageBase164 = "";

        if (photo1Bitmap != null) {
            imageBase164 = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
        }

        if (NetworkState.getInstance().isConnected()) {

            ProgressDialogHelper.show(getActivity(), "Please wait...");
            OrderDetailFragment2 currentInstance = this;
            RestClient restClient = new RestClient(getActivity());
            // Sends the status, the signature SVG, the notes text and the photo. The sixth
            // argument is 0 here and 1 in markArrived.
            restClient.acceptOrder(orderId, latitude, longitude, locationName, ordersState,0,  readSignatureSvg(signaturePad),notesEdit.getText().toString(),imageBase164, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    // Both dialogs are closed because verifyScannedBarcode may have opened the
                    // fragment's own progress dialog before calling this.
                    ProgressDialogHelper.dismiss();
                    dismissProgress();

                    if (success) {

                        // After a notify, the order is re-synced only when the company uses
                        // acceptance; after a pickup it always is. This fragment is passed as both
                        // callbacks, and onResult or onActionResult then reloads currentOrder and
                        // repopulates.
                        if(ordersState == 0){

                            if(getActivity() != null){
                                String text = ReceiptUtil.translateLabelFromList("Customer Notified",languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();}

                            if (company.getIs_accepted() == 1) {
                                RestClient restClient = new RestClient(getContext());
                                restClient.syncLocalOrders(currentInstance, orderRepository, currentInstance);
                            }
                        }
                        else if(ordersState == 1){

                            if(getActivity() != null){
                                String text = ReceiptUtil.translateLabelFromList("Order Pickup",languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();}

                            RestClient restClient = new RestClient(getContext());
                            restClient.syncLocalOrders(currentInstance, orderRepository, currentInstance);
                        }
                    } else {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();

                    }
                }

            });
        }
    }

    /**
     * token is sent as pt_token and password as pt_customer_password (OrderSubmitTask passes the
     * card number and expiry in them). The amount is sent exactly as typed.
     */
    private String requestPaymentUrl(String order_id ,String merchant_id,String phoneNumber,String token,String password){
        // Runs on OrderSubmitTask's background thread. It returns the raw response when the
        // response parses as JSON, and "" on an encoding or parse failure.
        EldeNoClient client=new EldeNoClient(getActivity());
        try
        {

            // Sent exactly as typed, so commas are not stripped here as they are in parseAmount.
            String amount_data=amountField.getText().toString();

            // The body starts with "&" and every value is URL-encoded as UTF-8; name, order id,
            // phone, amount, currency, token and password vary, the other fields are fixed.
            String postData  = "&title="+ URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(order_id, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8")
                    + "&phone_number=" +URLEncoder.encode(phoneNumber,"UTF-8")
                    + "&amount=" + URLEncoder.encode(amount_data, "UTF-8")
                    + "&currency=" + URLEncoder.encode(""+currencyCode, "UTF-8")
                    +"&address_billing="+URLEncoder.encode("1 Sample Building, Example Park", "UTF-8")
                    +"&state_billing="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&city_billing="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&postal_code_billing="+URLEncoder.encode("00000","UTF-8")
                    +"&country_billing="+URLEncoder.encode("ARE","UTF-8")
                    +"&address_shipping="+URLEncoder.encode("1 Sample Building, Example Park", "UTF-8")
                    +"&city_shipping="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&state_shipping="+URLEncoder.encode("DUBAI","UTF-8")
                    +"&postal_code_shipping="+URLEncoder.encode("00000","UTF-8")
                    +"&country_shipping="+URLEncoder.encode("ARE", "UTF-8")
                    +"&pt_token="+URLEncoder.encode(token, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8")
                    + "&pt_customer_password=" +URLEncoder.encode(password, "UTF-8");

            try {
                String result = client.sendRequest(postData);
                // The parse only checks that the response is JSON; a non-JSON body throws
                // JSONException and "" is returned instead.
                JSONObject jObject = new JSONObject(result);
                return result;

            } catch (ParseException p) {
                p.printStackTrace();
            } catch (JSONException j) {
                j.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // OrderSubmitTask then parses this empty string, which fails and is only logged, so no
        // toast appears.
        return "";
    }

    /**
     * Accepts the order. Online it calls fulfillOrder and re-syncs on success; offline it stores
     * the acceptance on the order and saves it unsynced.
     */
    private void acceptOrder(long orderId) {

        double latitude = 0;
        double longitude = 0;
        String locationName = "";

        // With no fix and no company the method stops even when offline, after a toast when an
        // activity is attached.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            locationName = this.locationName;
        } else if (company != null) {
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            locationName = company.getCompanyObject().getName();
        } else {

            if(getActivity() != null){
            Toast.makeText(getActivity(), "Current location not found. Please enable your device location.", Toast.LENGTH_LONG).show();}
            return;
        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), "Please wait...");
            RestClient restClient = new RestClient(getActivity());
            // Only the location is sent here; signature, notes and photos belong to later steps.
            restClient.fulfillOrder(orderId, latitude, longitude, locationName, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    ProgressDialogHelper.dismiss();

                    if (success) {

                        if(getActivity() != null){

                            String text = ReceiptUtil.translateLabelFromList("Order Accepted",languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }

                        RestClient restClient = new RestClient(getContext());
                        restClient.syncLocalOrders(OrderDetailFragment2.this, orderRepository, OrderDetailFragment2.this);
                    } else {
                        try {

                            if(getActivity() != null){
                                // Failures must carry a JSON body with "status" and "msg"; the msg
                                // is looked up in the labels. Any other body is printed and no
                                // toast is shown.
                                JSONObject jObject = new JSONObject(errorMessage);
                                String status = jObject.getString("status");
                                String message = jObject.getString("msg");

                                String text = ReceiptUtil.translateLabelFromList(message,languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Offline: only the device location is stored; the order is synced later
            double offlineLatitude = 0;
            double offlineLongitude = 0;
            String offlineLocationName = "";
            if (lastLocation != null) {
                offlineLatitude = lastLocation.getLatitude();
                offlineLongitude = lastLocation.getLongitude();
                offlineLocationName = this.locationName;
            }

            if (currentOrder != null) {

                // Only orders with a server id above 0 are accepted offline; local orders are left
                // unchanged.
                if(currentOrder.getId() > 0) {

                    currentOrder.setAccept_fulfillment_order_address(offlineLocationName + "");
                    currentOrder.setAccept_fullfilment_order_latitude(offlineLatitude + "");
                    currentOrder.setAccept_fullfilment_order_longitude(offlineLongitude + "");

                    currentOrder.setIs_accepted_fullfilment_order(1);
                    // Locality and sub-locality come from the last onAddressResolved call and stay
                    // null until one arrives.
                    currentOrder.setLocality(resolvedLocality);
                    currentOrder.setSub_locality(resolvedSubLocality);
                    currentOrder.setSynced(false);
                    currentOrder.setOrderAccept(true);
                    orderRepository.saveOrder(currentOrder);
                    // applyStage ends with updateActionButton, which reads the flags just set, so
                    // the button turns to "Arrive" without waiting for a sync.
                    applyStage(2);

                }
            }
        }
    }

    /**
     * Sends the pending scan and, when the server reports the current order's tracking number at
     * the customer site, colours the courier buttons, updates the local scan state and records
     * pickup through sendOrderStatus. It does nothing offline or with no pending scan.
     */
    private void verifyScannedBarcode() {

        if (NetworkState.getInstance().isConnected()) {

            if (scanOrders.size() > 0) {
                // The fragment's own progress dialog, dismissed in the callback.
                showProgressIfNotShowing(getString(R.string.loading), false);

                ScanOrderDTO scanOrderDTO = new ScanOrderDTO();
                Gson gson = new Gson();
                scanOrderDTO.setOrders(gson.toJson(scanOrders));

                RestClient restClient = new RestClient(getActivity());
                restClient.scanTrackingCodes(scanOrderDTO, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> scanOrderResults, boolean success, String errorMessage) {

                        dismissProgress();

                        if (success) {

                            // Only the first result is checked, comparing tracking ids ignoring
                            // case; a matching id with any other scan state does nothing.
                            if (scanOrderResults.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {

                                if (scanOrderResults.get(0).getScan_state() != null) {
                                    if (scanOrderResults.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {

                                        if(getActivity() != null){
                                            String text = ReceiptUtil.translateLabelFromList("Barcode verified successfully",languageLabels);
                                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                        }

                                        setSecondaryBackground(courierLayoutA);
                                        setSecondaryBackground(courierLayoutC);
                                        setSecondaryBackground(courierLayoutB);

                                        if (currentOrder!=null){
                                            // Local copy only; the server learns of it through the
                                            // pickup status sent next.
                                            currentOrder.getScan_state().setId(5L);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }

                                        if (NetworkState.getInstance().isConnected()) {
                                            showProgressIfNotShowing(getString(R.string.loading), false);
                                        }
                                        // State 1 is pickup; on a PCR Testing company without a
                                        // signature, that call stops and opens the signature pad
                                        // instead.
                                        sendOrderStatus(currentOrder.getId(), 1);
                                    }
                                }
                            }
                            else {

                                String text = ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again",languageLabels);
                                Toast.makeText(getActivity(),text , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            String text = ReceiptUtil.translateLabelFromList("Barcode not verified. Please try again",languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Online only; offline the tap does nothing. bidAmount arrives already normalised by
     * parseAmount, so "1,250" is sent as "1250.0".
     */
    private void placeBid(long orderId, String bidAmount, String arriveTime, long productId) {

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));

            RestClient restClient = new RestClient(getActivity());
            // arriveTime is the selected spinner entry's delivery time and productId the first
            // item's product, or 0 without items.
            restClient.placeOrderBid(orderId, bidAmount, arriveTime, productId, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    ProgressDialogHelper.dismiss();

                    if (success) {
                        getActivity();
                    } else {
                        try {
                            if(getActivity() != null){

                                JSONObject jObject = new JSONObject(errorMessage);
                                String status = jObject.getString("status");
                                String message = jObject.getString("msg");

                                String text = ReceiptUtil.translateLabelFromList(message,languageLabels);
                                Toast.makeText(getActivity(),text, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The detail callback is notified and the dialog closed on failure as well as
                    // on success. detailCallback is static, so it is shared by every instance.
                    if(detailCallback != null) {
                        detailCallback.onOrdersChanged();
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Downloads the tracking barcode image asynchronously; ReceiptPrintTask does the rest after
     * the download.
     */
    private void generateBarcodeBitmap() {
        new ReceiptPrintTask().execute(currentOrder.getTracking_bar_code());
    }

    /**
     * "Deliver", or "Order Pickup" for redelivery, with " - RTO" added for status 29, so a
     * redelivery in status 29 gives "Order Pickup - RTO".
     */
    private String getDeliverLabel(){
        String deliverText = "Deliver";
        if (currentOrder.getIs_redeliver()==1)
            deliverText    = "Order Pickup";
        if (currentOrder.getStatus().getId() == 29){
            deliverText+=" - RTO";
        }
        return deliverText;
    }

    /**
     * First step of the print chain: logo, then receiptBitmap, then the bitmap field, each started
     * only after the previous one reports onPrinted.
     */
    private void printLogo() {
        PermissionHelper.printBitmap(BitmapHolder.logoBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printReceiptBitmap();
            }
        });
    }

    /**
     * Second step; printBitmap follows once this one reports printed.
     */
    private void printReceiptBitmap() {
        PermissionHelper.printBitmap(receiptBitmap, getActivity(), PrinterDialogFragment.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPrinted() {
                        printBitmap();
                    }
                });
    }

    /**
     * The label set here is what onClick later compares against translated labels to choose the
     * action, so changing a label string also needs the matching comparison changed.
     */
    private void updateActionButton() {
        // Statuses 3, 9 and 10 are the same finished set that selects stage 0.
        if (currentOrder.getStatus().getId() == 3 || currentOrder.getStatus().getId() == 9 || currentOrder.getStatus().getId() == 10) {

            actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", languageLabels));
        }
        else if (company != null && company.getIs_accepted() == 1) {
                 if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", languageLabels));
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive",languageLabels));
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    if (!isCourierCompany) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    }

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    if (isCourierCompany) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver",languageLabels));
                    }

                }
        }
        else {

                // Without acceptance, or with a null company, the label is always the deliver
                // label.
                if (currentOrder.getIspickup()==1){
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                }
                else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                }
        }

        // With signatures enabled, a Deliver or Order Pickup label swaps the button for the pad;
        // onSigned shows the button again once the driver has signed.
        if (company != null && company.getIs_signature_enabled()==1){
            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver",languageLabels))||
                    actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup",languageLabels))) {
                signatureContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
            }
            if (company!=null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {

                    // For "PCR Testing" companies the label "Pickup" also swaps the button for the
                    // signature pad and hides the received amount card.
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", languageLabels))) {
                        signatureContainer.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        receivedAmountCard.setVisibility(View.GONE);
                    }
                }
            }
        }
        else {
            signatureNoteText.setVisibility(View.GONE);
        }

        // The four extra photo slots appear only for companies allowing multiple pictures; slot
        // one is always available.
        if (company != null && company.getIs_muliple_picture() == 1){
            imageTwoLayout.setVisibility(View.VISIBLE);
            imageThreeLayout.setVisibility(View.VISIBLE);
            imageFourLayout.setVisibility(View.VISIBLE);
            imageFiveLayout.setVisibility(View.VISIBLE);
        }
        else {
            imageTwoLayout.setVisibility(View.GONE);
            imageThreeLayout.setVisibility(View.GONE);
            imageFourLayout.setVisibility(View.GONE);
            imageFiveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Company-wide toggles applied before any stage. Any exception is printed and stops the
     * remaining toggles; a null company hides chat, return, edit and on-my-way.
     */
    private void updateViewVisibility() {
        try {
            if (company != null) {

                if (company.getIs_chat_enabled() == 1) {
                    chatContainer.setVisibility(View.VISIBLE);
                } else {
                    chatContainer.setVisibility(View.GONE);
                }

                // Return needs the company flag, at least one order item and an order that is not
                // a redelivery.
                if (company.getPer_journey_plan_return() == 1){

                    if (currentOrder!=null && currentOrder.getOrderItems()!=null && currentOrder.getOrderItems().size()>0) {

                        if (currentOrder.getIs_redeliver()==1){
                            returnButton.setVisibility(View.GONE);
                        }
                        else {
                            returnButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        returnButton.setVisibility(View.GONE);
                    }
                } else {

                    returnButton.setVisibility(View.GONE);
                }

                    // The edit permission also unlocks the received amount field; without it the
                    // amount stays read-only at the value populateOrderDetails writes.
                    if (company.getPer_journey_plan_edit() == 1){

                        editButton.setVisibility(View.VISIBLE);
                        amountField.setEnabled(true);
                        amountField.setClickable(true);
                    }
                            else {

                                editButton.setVisibility(View.GONE);
                        amountField.setEnabled(false);
                        amountField.setClickable(false);
                    }

                    // cCardLayout stays visible in both branches. The card and cash options depend
                    // on credit card support and price visibility, and the third-party id is always
                    // cleared.
                    if (company.getIs_credit_card() == 1){

                        cCardLayout.setVisibility(View.VISIBLE);
                        if (currentOrder!=null && currentOrder.getIs_price_visible()==1){

                        cardRegisteredCard.setVisibility(View.VISIBLE);
                        cashCard.setVisibility(View.VISIBLE);
                        }
                        else {
                            cardRegisteredCard.setVisibility(View.GONE);
                            cashCard.setVisibility(View.GONE);
                        }
                        thirdPartyIdField.setText("");
                        thirdPartyCard.setVisibility(View.GONE);

                    } else {

                        cCardLayout.setVisibility(View.VISIBLE);
                        cashCard.setVisibility(View.GONE);
                        cardRegisteredCard.setVisibility(View.GONE);
                        thirdPartyIdField.setText("");
                        thirdPartyCard.setVisibility(View.GONE);

                    }

                    // Signature and picture tabs appear together, and the first photo view is
                    // reset to its placeholder thumbnail.
                    if (company.getIs_signature_enabled() == 1){
                        mainTabCard.setVisibility(View.VISIBLE);
                        signatureCard.setVisibility(View.VISIBLE);
                        photoCard2.setVisibility(View.VISIBLE);
                        photo1View.setImageResource(R.drawable.ic_photo_thumb);
                    } else {
                        mainTabCard.setVisibility(View.GONE);
                        signatureCard.setVisibility(View.GONE);
                        photoCard2.setVisibility(View.GONE);
                    }

                    // Courier actions follow isCourierCompany here, and applyStage adjusts them
                    // per stage afterwards.
                    if (isCourierCompany) {
                        courierLayoutA.setVisibility(View.VISIBLE);
                        courierLayoutB.setVisibility(View.VISIBLE);
                        courierLayoutC.setVisibility(View.VISIBLE);

                    } else {
                        courierLayoutA.setVisibility(View.GONE);
                        courierLayoutB.setVisibility(View.GONE);
                        courierLayoutC.setVisibility(View.GONE);
                    }

                    if (company.getIsOnMyWay() == 1) {
                        onMyWayLayout.setVisibility(View.VISIBLE);
                    } else {
                        onMyWayLayout.setVisibility(View.GONE);
                    }

                    // Stays empty when the category or its name is missing or the text "null".
                    String customerCategory="";
                    if(currentOrder.getCustomer().getCustomerCategory()!= null
                            && currentOrder.getCustomer().getCustomerCategory().getName() != null
                            && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))
                        customerCategory=currentOrder.getCustomer().getCustomerCategory().getName();

                    // Water companies show the coupon button only for Coupon Book customers with
                    // no items and no recurrence; other Water orders leave it as it was, and every
                    // other type hides it.
                    if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {

                    if (customerCategory.equalsIgnoreCase("Coupon Book"))
                    {
                        if( currentOrder.getOrderItems().size() == 0 && currentOrder.getRecurring()==0)
                        couponContainer.setVisibility(View.VISIBLE);
                    }
                 }
                    else
                          couponContainer.setVisibility(View.GONE);
            } else {

                // Without a company, only these four are hidden and the other sections keep their
                // layout defaults.
                chatContainer.setVisibility(View.GONE);
                returnButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                onMyWayLayout.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

// Dialog showing an order, with location, permission and styling helpers.
    private static LoginDialog detailCallback;

    /**
     * Address text filled by resolveLocation and sent with scans.
     */
    private String address = "Not Found.";

    Bitmap bitmap = null;

    /**
     * Last step of the print chain; nothing follows it.
     */
    private void printBitmap() {
        PermissionHelper.printBitmap(bitmap, getActivity(),
                PrinterDialogFragment.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPrinted() {
                    }
                }
        );

    }

    /**
     * When the company disables hints, the hint icon is hidden and help status turned off. The
     * icon is then grey while help is off and in the accept colour while on; with help on, most
     * taps show a tooltip instead of acting.
     */
    private void updateLocationIcon() {
        if (company != null && company.getIs_hint_enable() != 1) {
            hintIcon.setVisibility(View.GONE);
            prefs.saveHelpStatus(getActivity(), false);
        }

        if (getActivity() != null) {
            if (!prefs.isHelpStatus(getActivity())) {
                hintIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
            } else {
                hintIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.accept), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Both branches make the same request; the result comes back under request code 34.
     */
    private void requestLocationPermission() {
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocationPermission2();
        } else {
            Log.i("order_dialog", "Requesting permission");
            requestLocationPermission2();
        }
    }

    /**
     * Checks coarse location only, the same permission requestLocationPermission2 asks for.
     */
    private boolean hasLocationPermission() {
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for CALL_PHONE through EasyPermissions with a rationale dialog; the call itself needs
     * another tap once granted.
     */
    private void requestCallPermission() {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(getActivity(),
                CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    /**
     * The file name comes from the current time in milliseconds, e.g. photo_ followed by the
     * millis and ".jpg", in a camera folder under the app's external pictures directory. The file
     * itself is written by the camera app.
     */
    private File createPhotoFile() {

        // Create a file name
        String timeStamp = System.currentTimeMillis() + "";
        String imageFileName = "photo_" + timeStamp + ".jpg";

        // Use a "camera" folder in the app's external pictures directory
        File storageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera");
        // Creates the folder on first use; mkdirs' result is not checked.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // Create and return the file
        File file = new File(storageDir, imageFileName);
        return file;

    }

    /**
     * Each fix replaces lastLocation and, when online, starts both address lookups, whose answers
     * reach onAddressResolved2 and onAddressResolved.
     */
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                lastLocation = locationResult.getLastLocation();

                if (lastLocation != null) {
                    geocodeCurrentLocation();
                    reverseGeocodeCurrentLocation();

                }
            }
        };
    }

    /**
     * An empty colour string leaves the view unchanged; a malformed one makes Color.parseColor
     * throw IllegalArgumentException. The other colour helpers below follow the same rule.
     */
    private void setSecondaryBackground(View view) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Updates roughly every 10 seconds, never faster than every 5, at high accuracy.
     */
    private void configureLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void applyButtonTint(ImageView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            androidx.core.widget.ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    /**
     * Static fields are set before show, so a second call replaces the order and callbacks seen by
     * any dialog already open. The fragment returned is already being shown under the
     * "order_dialog" tag.
     */
    public static OrderDetailFragment2 newInstance(FragmentManager fm,
                                                   Order order,
                                                   AppActivity host, MainActivity mainActivity,
                                                   LoginDialog callback,
                                                   OrderActionListener orderActionListener) {
        OrderDetailFragment2 fragment = new OrderDetailFragment2();
        currentOrder = order;
        detailCallback = callback;
        OrderDetailFragment2.orderActionListener = orderActionListener;
        OrderDetailFragment2.host = host;
        OrderDetailFragment2.mainActivity = mainActivity;

        fragment.show(fm, "order_dialog");
        return fragment;
    }

    /**
     * Uses the buttons background colour, not a card colour, for every card it is given.
     */
    private void applyCardBackground(CardView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Records arrival. Online it sends acceptOrder with status 0 and flag 1 and re-syncs on
     * success; offline it stores the arrival on the order and moves to stage 3.
     */
    private void markArrived(long orderID, Order order) {
        double scheduledLat = 0.0, scheduledLng = 0.0;
        String scheduledAddress = "";

        // Current location
        if (lastLocation != null) {
            scheduledLat = lastLocation.getLatitude();
            scheduledLng = lastLocation.getLongitude();
            scheduledAddress = locationName;
        } else if (company != null) {
            // fallback company location
            scheduledLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            scheduledLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            scheduledAddress = company.getCompanyObject().getName();
        } else {
            // Offline with no fix and no company, the method goes on and saves zero coordinates
            // and an empty address.
            if (NetworkState.getInstance().isConnected()) {
                if (getActivity() != null) {
                    String error = ReceiptUtil.translateLabelFromList("Current location not found. " +
                            "Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                }
                return; // Exit if no location is available
            }
        }
        if (NetworkState.getInstance().isConnected()) {

            // update order online
            ProgressDialogHelper.show(getActivity(), "Please wait...");
            // No signature, notes or photo are sent with an arrival.
            new RestClient(getActivity()).acceptOrder(orderID, scheduledLat, scheduledLng,
                    scheduledAddress, 0, 1, "",
                    "", "", new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse result, boolean success,
                                             String message) {
                            ProgressDialogHelper.dismiss();
                            if (success) {
                                RestClient client = new RestClient(getContext());
                                client.syncLocalOrders(OrderDetailFragment2.this,
                                        orderRepository, OrderDetailFragment2.this);
                            } else {
                                try {
                                    if (getActivity() != null) {
                                        JSONObject jsonObject = new JSONObject(message);
                                        // Errors here are read from a "data" field, unlike
                                        // acceptOrder which reads "msg"; a body without it is
                                        // printed and nothing is shown.
                                        String statusMessage = jsonObject.getString("data");
                                        Toast.makeText(getActivity(), statusMessage,
                                                Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {

            // Save arrival coordinates in the order object
            order.setArrived_latitude(scheduledLat + "");
            order.setArrived_longitude(scheduledLng + "");
            order.setArrived_address(scheduledAddress + "");
            order.setIs_order_arrived(1);
            // The locality and sub_locality are those of the last address JourneyLocator resolved.
            order.setLocality(resolvedLocality);
            order.setSub_locality(resolvedSubLocality);
            order.setOrderArrive(true);
            // update order locally
            order.setSynced(false);
            // order is currentOrder when called from onClick, so the stage 3 redraw below already
            // sees is_order_arrived set.
            orderRepository.saveOrder(order);
            applyStage(3);
        }
    }

    private void applyPrimaryColor(ImageView view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setColorFilter(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Fills latitude, longitude and address for the verify scan. On failure it only shows a toast,
     * so the caller continues with the previous values, at first 0.0 and "Not Found.".
     */
    private void resolveLocation() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            address = locationName;
        } else if (company != null) {
            // fallback company location
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        } else {
            if (getActivity() != null) {
                String error = ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location", languageLabels);
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            }
            return; // Exit if no location is available
        }
    }

    private TextView idText, addressText
            , customerPhoneText, deliveryNoteText
            , customerNameText2
            , destAmountText, pickupDateText, deliveryTimeFromText, deliveryTimeToText, dateDeliverText, pickupTimeToText
            , fromTimeText, codAmountDisplayText, customerNameText, phoneText, priceText, pickupAddressText, facilityText, currencyCodeText;
    private TextView packingHeadText, packingLabelViewSecond, inventoryCategoryText, inventoryLabelText, packingCodesText, packingQtyLabelText, destCurrencyText ,currencyLabelTop,currencyLabelPrice, codCurrencyText, bidAddressText, bidDeliveryText;
    private ImageView barCodeIcon, cashIcon, cardIcon, companyLogoView;
    public static TextView codAmountText;
    private LinearLayout returnButton, deliverLayout, codLayout, callCustomerLayout, orderItemsLayout, editButton, onMyWayLayout, callButton,priceSectionLayout, itemsSectionLayout, paymentLayout, loadHeader, acceptedActionsLayout, bidSectionLayout, customerSectionLayout;
    private Spinner skipSpinner, arriveSpinner;
    private LinearLayout courierLayoutA, courierLayoutB, courierLayoutC, destinationChargeLayout, chatContainer;
    /**
     * Static language name read from prefs in loadLanguageLabels; onCreate uses it to choose the
     * dialog theme and the phone field uses it for digit handling.
     */
    private static String languageName = "";
    /**
     * 0 means no skip; otherwise the selected skip reason's id, passed to submitOrder as skipId.
     */
    private int actionMode = 0;

    /**
     * Fills every field from currentOrder and company, wires the skip spinner and the item list,
     * and finally picks the bid view or a stage. onResult and onActionResult run it again after
     * each sync.
     */
    private void populateOrderDetails() {
        // "AED" is the fallback when the company or its currency is missing. It is used only for
        // the price and the currency labels further down.
        String companyCurrencyCode = "AED";
        if (company != null && company.getCompany_currency() != null)
            companyCurrencyCode = company.getCompany_currency().getCurrencyCode();

        // Computed before updateViewVisibility and getCodAmount, which both read it.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            isCourierCompany = true;
        } else {
            isCourierCompany = false;
        }
        updateViewVisibility();

        String cashTypeString = "";

        // Tracking number and reference id on two lines.
        if (currentOrder != null && currentOrder.getTracking_no() != null) {
            barCodeText.setText(currentOrder.getTracking_no() + "\n" + currentOrder.getReference_id());
        }

        // The barcode image is loaded only for URLs containing "http"; otherwise its view is
        // hidden.
        if (currentOrder != null && currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code().contains("http")) {
            ImageLoader.load(currentOrder.getTracking_bar_code(), R.drawable.default_img_loading, barCodeIcon);
        } else {
            barCodeIcon.setVisibility(View.GONE);
        }

        // Payment label: the payment term's name, else the customer category's name, else "Cash"
        // when the category is missing or named "null".
        if (currentOrder != null && currentOrder.getPayment_term() != null) {
            if (currentOrder.getPayment_term().getPayment_name() != null) {
                cashTypeString = currentOrder.getPayment_term().getPayment_name();
            } else if (!(currentOrder.getCustomer().getCustomerCategory() != null) || !(!currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))) {
                cashTypeString = "Cash";
            } else
                cashTypeString = currentOrder.getCustomer().getCustomerCategory().getName();
        } else if (!(currentOrder != null) || !(currentOrder.getCustomer() != null) || !(currentOrder.getCustomer().getCustomerCategory() != null) || !(!currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))) {
            cashTypeString = "Cash";
        } else
            cashTypeString = currentOrder.getCustomer().getCustomerCategory().getName();

        // The order's own company logo wins and is also downloaded into receiptLogo for printing;
        // otherwise the company logo is used, and with neither the logo view is hidden.
        if ((currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0)) {
            if ((currentOrder.getOrder_company().get(0) != null && currentOrder.getOrder_company().get(0).getLogoUrl() != null && currentOrder.getOrder_company().get(0).getLogoUrl().contains("http"))) {
                ImageLoader.load(currentOrder.getOrder_company().get(0).getLogoUrl(), R.drawable.default_image_loading, companyLogoView);
                new SignatureLoadTask().execute(currentOrder.getOrder_company().get(0).getLogoUrl());
            } else {
                companyLogoView.setVisibility(View.GONE);
            }

        } else {
            if (company != null && !company.getLogoUrl().isEmpty()) {
                ImageLoader.load(company.getLogoUrl(), R.drawable.default_img_loading, companyLogoView);
            } else {
                companyLogoView.setVisibility(View.GONE);
            }
        }

        // Returned orders expect nothing; others use getCodAmount, e.g. a plain order with
        // after-tax total 12.5 gives "12.5".
        String toBeRecievedAmount;
        if (currentOrder!= null && currentOrder.getIs_returned() == 1) {
            toBeRecievedAmount = "0.0";
        } else {
            toBeRecievedAmount =ReceiptUtil.toAsciiDigits(getCodAmount(currentOrder));
        }

        // A zero amount is shown bare; otherwise the payment label, a line break, the amount and
        // the currency, e.g. "Cash", then "12.5 AED".
        if (currentOrder != null && currentOrder.getIs_price_visible() == 1) {
            if (toBeRecievedAmount.equalsIgnoreCase("0.0")) {
                priceText.setText(toBeRecievedAmount);
            } else {
                priceText.setText(cashTypeString + "\n" + toBeRecievedAmount + " " + companyCurrencyCode);
            }
            receivedAmountCard.setVisibility(View.VISIBLE);
            cashCard.setVisibility(View.VISIBLE);
            cardRegisteredCard.setVisibility(View.VISIBLE);
        } else {
            priceText.setText("");
            receivedAmountCard.setVisibility(View.GONE);
            cashCard.setVisibility(View.GONE);
            cardRegisteredCard.setVisibility(View.GONE);
        }
        String orderId = currentOrder.getId() + "";
        idText.setText(ReceiptUtil.toAsciiDigits(orderId));
        String phoneNumberValue = "";
        // The pickup phone is filled only for redelivery orders; otherwise it is blank.
        if (currentOrder.getIs_redeliver() == 1) {
            if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getMobileNumber() != null) {
                phoneNumberValue = currentOrder.getCustomer().getMobileNumber();
            }
        }

        phoneText.setText(ReceiptUtil.toAsciiIfArabic(phoneNumberValue, languageName));
        customerNameText.setText(currentOrder.getCustomer().getName());
        // Status 29 shows the return pickup address, 30 the return delivered address, anything
        // else the pickup address. A missing value leaves the previous text in place.
        if (currentOrder.getStatus().getId() == 29) {
            if (currentOrder.getRto_pickup_address() != null && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_pickup_address().getAddress())) {
                pickupAddressText.setText(currentOrder.getRto_pickup_address().getAddress());
            }
        } else if (currentOrder.getStatus().getId() == 30) {
            if (currentOrder.getRto_delivered_address() != null && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_delivered_address().getAddress())) {
                pickupAddressText.setText(currentOrder.getRto_delivered_address().getAddress());
            }
        } else {
            if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getPickup_address())) {
                pickupAddressText.setText(currentOrder.getPickup_address());
            }
        }
        if (!currentOrder.getPickup_date().isEmpty() && !currentOrder.getPickup_date().equalsIgnoreCase("null")) {
            pickupDateText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_date()));
        }
        // Times longer than five characters keep only HH:mm, e.g. "09:30:00" becomes "09:30";
        // missing or "null" shows "00:00".
        if (!currentOrder.getPickup_time_from().isEmpty() && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
            if (currentOrder.getPickup_time_from().length() > 5) {
                fromTimeText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_time_from().substring(0, 5)));
            } else {
                fromTimeText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_time_from()));
            }
        } else {
            fromTimeText.setText(ReceiptUtil.toAsciiDigits("00:00"));
        }
        if (!currentOrder.getPickup_time_to().isEmpty() && !currentOrder.getPickup_time_to().equalsIgnoreCase("null")) {
            if (currentOrder.getPickup_time_to().length() > 5) {
                pickupTimeToText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_time_to().substring(0, 5)));
            } else {
                pickupTimeToText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_time_to()));
            }
        } else {
            pickupTimeToText.setText(ReceiptUtil.toAsciiDigits("00:00"));
        }

        if (!currentOrder.getDelivery_date().isEmpty() && !currentOrder.getDelivery_date().equalsIgnoreCase("null")) {
            dateDeliverText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getDelivery_date()));
        }

        // Delivery times are checked only for emptiness, not for the text "null".
        if (!currentOrder.getDelivery_time_from().isEmpty()) {

            if (currentOrder.getDelivery_time_from().length() > 5) {
                deliveryTimeFromText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getDelivery_time_from().substring(0, 5)));
            } else {
                deliveryTimeFromText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getDelivery_time_from()));
            }
        } else {
            deliveryTimeFromText.setText(ReceiptUtil.toAsciiDigits("00:00"));
        }
        if (!currentOrder.getDelivery_time_to().isEmpty()) {
            if (currentOrder.getDelivery_time_to().length() > 5) {
                deliveryTimeToText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getDelivery_time_to().substring(0, 5)));
            } else {
                deliveryTimeToText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getDelivery_time_to()));
            }
        } else {
            deliveryTimeToText.setText(ReceiptUtil.toAsciiDigits("00:00"));
        }

        // Pre-fills the received amount with the same value shown as the price.
        amountField.setText(toBeRecievedAmount);
        String receiverName = "";
        if (currentOrder.getReceiver_name() != null && !currentOrder.getReceiver_name().isEmpty()) {
            receiverName = currentOrder.getReceiver_name();
        }
        customerNameText2.setText(receiverName);
        customerNameText.setText(currentOrder.getCustomer().getName());

        // The adapter sees the list with the placeholder at index 0, so spinner positions equal
        // list indexes.
        skipSpinnerAdapter = new SkipReasonAdapter(getActivity(), skipReasons, company);

        skipSpinner.setAdapter(skipSpinnerAdapter);
        skipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so any other position is a real skip reason.
                if (position != 0) {
                    // Item selected (excluding the hint)

                    actionMode = (int) skipReasons.get(position).getId();
                    // Choosing a skip reason hides the delivery, edit and return actions. It
                    // resets the payment choice to cash (cardPayment 0, gatewayId -1, gateways card
                    // hidden) and turns the action button into "Skip".
                    editButton.setVisibility(View.GONE);
                    returnButton.setVisibility(View.GONE);
                    deliverLayout.setVisibility(View.GONE);
                    if (isCourierCompany) {
                        courierLayoutA.setVisibility(View.GONE);
                        courierLayoutB.setVisibility(View.GONE);
                        courierLayoutC.setVisibility(View.GONE);
                    }
                    cardPayment = 0;
                    applyCardBackground(cashCard2);
                    cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    androidx.core.widget.ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    androidx.core.widget.ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));
                    gatewayId = -1;
                    // The code is stored with a leading space, matching the cash card handler.
                    currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                    gatewaysCard.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);

                    actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", languageLabels));
                } else {
                    // Hint selected
                    actionMode = 0;
                    // Re-selecting the placeholder restores the arrived-stage actions, but only
                    // for arrived orders, and the label comes back from updateActionButton.
                    if (currentOrder.getIs_order_arrived() == 1) {

                        if (company.getPer_journey_plan_edit() == 1) {
                            editButton.setVisibility(View.VISIBLE);
                        } else {
                            editButton.setVisibility(View.GONE);
                        }
                        if (isCourierCompany) {
                            courierLayoutA.setVisibility(View.VISIBLE);
                            courierLayoutB.setVisibility(View.VISIBLE);
                            courierLayoutC.setVisibility(View.VISIBLE);
                        }
                        deliverLayout.setVisibility(View.VISIBLE);
                    }
                    updateActionButton();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing selected (optional)
            }
        });

        boolean isPickup = false;
        if (currentOrder.getIspickup() == 1) {
            isPickup = true;
        }

        coOrderList.setHasFixedSize(true);
        coOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        coOrderList.setNestedScrollingEnabled(false);
        // Built with mode 3, the company, the repository's products and the labels; the items are
        // shown, not edited, here.
        OrderItemsAdapter2 orderItemsAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), null, isPickup, company, 3, orderRepository.getProducts(), languageLabels);
        coOrderList.setAdapter(orderItemsAdapter);
        // The items header hides when there are no items.
        if (currentOrder.getOrderItems().size() == 0) {
            itemsSectionLayout.setVisibility(View.GONE);
        }
        // Load names are joined with " | " and their quantities summed, e.g. loads "A" qty 2 and
        // "B" qty 3 give "A | B" with total 5. Each packing unit adds its name and quantity on
        // their own lines.
        if (currentOrder != null && currentOrder.getOrderLoads() != null && currentOrder.getOrderLoads().size() > 0) {

            String loadItemName = "";
            int loadQty = 0;
            String boxItemName = "";
            String boxItemQty = "";
            for (int i = 0; i < currentOrder.getOrderLoads().size(); i++) {
                if (i == 0) {
                    loadItemName = currentOrder.getOrderLoads().get(i).getName();
                    loadQty = currentOrder.getOrderLoads().get(i).getQty();
                } else {
                    loadItemName = loadItemName + " | " + currentOrder.getOrderLoads().get(i).getName();
                    loadQty = loadQty + currentOrder.getOrderLoads().get(i).getQty();
                }
                for (int j = 0; j < currentOrder.getOrderLoads().get(i).getAllPackingUnits().size(); j++) {
                    // findPackingUnitName returns "" for unknown ids, which leaves a blank line
                    // beside the quantity.
                    boxItemName = boxItemName + findPackingUnitName(currentOrder.getOrderLoads().get(i).getAllPackingUnits().get(j).getId()) + "\n";
                    boxItemQty = boxItemQty + currentOrder.getOrderLoads().get(i).getAllPackingUnits().get(j).getQty() + "\n";
                }

            }

            if (currentOrder.getInventory_category() != null) {
                inventoryCategoryText.setText(currentOrder.getInventory_category().getShort_name() + " | Total : " + loadQty);
            }

            inventoryLabelText.setText(loadItemName);
            // Packing headers show only when at least one packing unit was found.
            if (boxItemName.isEmpty()) {
                packingHeadText.setVisibility(View.GONE);
                packingLabelViewSecond.setVisibility(View.GONE);
            } else {
                packingHeadText.setVisibility(View.VISIBLE);
                packingLabelViewSecond.setVisibility(View.VISIBLE);
            }
            packingCodesText.setText(boxItemName);
            packingQtyLabelText.setText(boxItemQty);
        }
        // The load header depends only on loads being present.
        if (currentOrder.getOrderLoads() != null && currentOrder.getOrderLoads().size() > 0) {

            loadHeader.setVisibility(View.VISIBLE);
        } else {

            loadHeader.setVisibility(View.GONE);
        }

        double destinationCharges = 0.0;

        // Destination charges come from the first order item only. Null, the literal "null" and
        // "0" count as 0.0. Any other value is parsed as-is, so one that is not a number with a
        // dot decimal separator (e.g. empty) also counts as 0.0.
        if ((currentOrder.getOrderItems().size() != 0) && !(currentOrder.getOrderItems().get(0).getDestination_charges() == null) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("0"))) {
            try {
                destinationCharges = Double.parseDouble(currentOrder.getOrderItems().get(0).getDestination_charges());
            } catch (NumberFormatException e) {
                destinationCharges = 0.0;
            }
        }

        // A set COD amount is shown with commas turned into dots, e.g. "1,5" as "1.5", and passed
        // to updateTotals; an empty string hides the COD row and shows "0".
        if (!(currentOrder.getTo_be_received_cod() == null) && !(currentOrder.getTo_be_received_cod().equalsIgnoreCase("null")) && !(currentOrder.getTo_be_received_cod().equalsIgnoreCase("0"))) {
            if (currentOrder.getTo_be_received_cod().isEmpty()) {
                codLayout.setVisibility(View.GONE);
                codAmountDisplayText.setText(ReceiptUtil.toAsciiDigits("0"));
            } else {
                codLayout.setVisibility(View.VISIBLE);
                codAmountDisplayText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getTo_be_received_cod().replace(",", ".")));
            }
            updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."), destinationCharges);
        } else {
            // Without a COD amount: an order with no items shows its payment amount as the COD
            // total; an order with items shows the payment layout, an optional COD from the
            // payment amount and totals with no extra amount.
            codLayout.setVisibility(View.GONE);
            if (currentOrder.getOrderItems().size() == 0) {
                paymentLayout.setVisibility(View.GONE);

                double codAmount = 0.0;
                if (!currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                    codAmount = Double.parseDouble(currentOrder.getPayment_amount().replace(",", "."));
                }
                codAmountText.setText(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(codAmount)));
            } else {
                paymentLayout.setVisibility(View.VISIBLE);

                if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null") && !currentOrder.getPayment_amount().equalsIgnoreCase("0")) {
                    codLayout.setVisibility(View.VISIBLE);
                    codAmountDisplayText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPayment_amount().replace(",", ".")));
                }
                updateTotals(currentOrder.getOrderItems(), "0", destinationCharges);
            }
        }

        // The facility label is translated from languageLabels, not from languageLabels.
        if (currentOrder.getSender_facility() != null && !currentOrder.getSender_facility().equalsIgnoreCase("null")) {
            facilityText.setVisibility(View.VISIBLE);
            facilityText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Facility", languageLabels) + " : </b><br> " + currentOrder.getSender_facility()));
        } else {
            facilityText.setVisibility(View.GONE);
        }
        currencyCodeText.setText(companyCurrencyCode);

        // Destination charges appear only for courier companies that have items and a first-item
        // charge other than null, "null" or "0".
        if (isCourierCompany) {
            if (currentOrder.getOrderItems().size() != 0) {
                if (!(currentOrder.getOrderItems().get(0).getDestination_charges() == null) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("0"))) {
                    destinationChargeLayout.setVisibility(View.VISIBLE);
                    destAmountText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getOrderItems().get(0).getDestination_charges()));
                } else {
                    destinationChargeLayout.setVisibility(View.GONE);
                    destAmountText.setText(ReceiptUtil.toAsciiDigits("0"));
                }
            }
        } else {
            destinationChargeLayout.setVisibility(View.GONE);
            destAmountText.setText(ReceiptUtil.toAsciiDigits("0"));
        }

        // Each currency label gets a leading space so it reads as a suffix after the amount.
        destCurrencyText.setText(" "+companyCurrencyCode);
        codCurrencyText.setText(" "+companyCurrencyCode);
        currencyLabelPrice.setText(" "+companyCurrencyCode);
        currencyLabelTop.setText(" "+companyCurrencyCode);
        // Contact visibility controls both the customer call row and the call button.
        if (currentOrder.getIs_contact_visible() == 1) {
            callCustomerLayout.setVisibility(View.VISIBLE);
            callButton.setVisibility(View.VISIBLE);
        } else {
            callCustomerLayout.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }

        // Same status rule as the pickup address; for other statuses the receiver address is used,
        // and the creation address only when the receiver address is null.
        String addressValue = "";

        if (currentOrder.getStatus().getId() == 29) {
            if (currentOrder.getRto_pickup_address() != null && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_pickup_address().getAddress())) {
                addressValue = currentOrder.getRto_pickup_address().getAddress();
            }
        } else if (currentOrder.getStatus().getId() == 30) {
            if (currentOrder.getRto_delivered_address() != null && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_delivered_address().getAddress())) {
                addressValue = currentOrder.getRto_delivered_address().getAddress();
            }
        } else {
            if (currentOrder.getReceiver_address() != null) {
                addressValue = currentOrder.getReceiver_address();
            } else {
                addressValue = currentOrder.getCreate_address();
            }
        }

        addressText.setText(addressValue);
        // The receiver phone wins over the customer's mobile; with neither, the field keeps its
        // previous text.
        if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty() && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
            customerPhoneText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getReceiver_phone()));
        } else if (currentOrder.getCustomer().getMobileNumber() != null && !currentOrder.getCustomer().getMobileNumber().isEmpty()) {
            customerPhoneText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getCustomer().getMobileNumber()));
        }
        // Instructions are shown as HTML with a bold translated heading.
        if (currentOrder.getOrder_notes() != null && !currentOrder.getOrder_notes().isEmpty() && !currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
            deliveryNoteText.setVisibility(View.VISIBLE);
            deliveryNoteText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Instructions", languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
        } else {
            deliveryNoteText.setVisibility(View.GONE);
        }

        // Finished statuses give stage 0. An open bid, meaning a bid order whose deliverBy exists
        // but has no name, shows the bid layout. Everything else goes through the acceptance flags
        // or stage 5.
        if (currentOrder.getStatus().getId() == 3 || currentOrder.getStatus().getId() == 9 || currentOrder.getStatus().getId() == 10) {
            applyStage(0);
        } else if (currentOrder != null &&
                currentOrder.getIs_bid() == (1) &&
                (currentOrder.getDeliverBy() != null && currentOrder.getDeliverBy().getName() == null)) {
            bidCard.setVisibility(View.VISIBLE);
            bidCardB.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            skipReasonCard.setVisibility(View.GONE);
            onMyWayLayout.setVisibility(View.GONE);
            customerSectionLayout.setVisibility(View.VISIBLE);
            acceptedActionsLayout.setVisibility(View.GONE);
            priceSectionLayout.setVisibility(View.VISIBLE);
            orderItemsLayout.setVisibility(View.VISIBLE);
            bidSectionLayout.setVisibility(View.VISIBLE);
            // onClick compares the button text with the translated "PLACE BID" to send the bid.
            actionButton.setText(ReceiptUtil.translateLabelFromList("PLACE BID", languageLabels));
            String dataValue = "";
            if (currentOrder.getStatus().getId() == 29) {
                if (currentOrder.getRto_pickup_address() != null && !currentOrder.getRto_pickup_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_pickup_address().getAddress())) {
                    dataValue = currentOrder.getRto_pickup_address().getAddress();
                }
            } else if (currentOrder.getStatus().getId() == 30) {
                if (currentOrder.getRto_delivered_address() != null && !currentOrder.getRto_delivered_address().getAddress().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getRto_delivered_address().getAddress())) {
                    dataValue = currentOrder.getRto_delivered_address().getAddress();
                }
            } else {
                // The destination line is HTML with a bold translated heading; a missing or "null"
                // address shows a fixed fallback.
                if ((currentOrder.getReceiver_address() != null) && !(currentOrder.getReceiver_address().equalsIgnoreCase("null"))) {
                    dataValue = "<b>" + ReceiptUtil.translateLabelFromList("Destination", languageLabels) + " : </b>" + currentOrder.getReceiver_address();
                } else {
                    dataValue = "<b>" + ReceiptUtil.translateLabelFromList("Destination", languageLabels) + " : </b>address not set.";
                }
            }

            bidAddressText.setText(Html.fromHtml(dataValue));
            bidDeliveryText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Delivery", languageLabels) + " : </b>" + currentOrder.getReceiver_name()));
            // The bid address and receiver lines appear only for pickup orders.
            if (currentOrder.getIspickup() == 1) {
                bidAddressText.setVisibility(View.VISIBLE);
                bidDeliveryText.setVisibility(View.VISIBLE);
            } else {
                bidAddressText.setVisibility(View.GONE);
                bidDeliveryText.setVisibility(View.GONE);
            }
            // An existing bid pre-fills its amount and selects the matching arrive time; otherwise
            // both reset.
            if (currentOrder != null &&
                    currentOrder.getBid() != null && currentOrder.getBid().getAmount() != null) {
                bidAmountEdit.setText(currentOrder.getBid().getAmount());
                arriveSpinner.setSelection(findDeliveryTimeIndex());
            } else {
                bidAmountEdit.setText("");
                arriveSpinner.setSelection(0);
            }
        } else {
            bidSectionLayout.setVisibility(View.GONE);
            // Flags map to stages 1 to 4. A combination outside these four, for example accepted
            // with a value other than 0 or 1, leaves the layout as set so far.
            if (company != null && company.getIs_accepted() == 1) {
                if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    applyStage(1);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    applyStage(2);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    applyStage(3);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    applyStage(4);
                }
            } else {
                applyStage(5);
            }
        }

        // Starts another logo download for any order with an order company, whatever its URL.
        AsyncTask task = new SignatureLoadTask();
        if (currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0) {
            task.execute(new String[]{currentOrder.getOrder_company().get(0).getLogoUrl()});
        }
    }


    /**
     * Static, so the value is shared by every instance and outlives a recreated fragment. When it
     * is 1, a new photo does not reveal the picture container.
     */
    public static int selectedIndex;

    /**
     * Five photo slots. Only the first counts for the picture requirement and for sendOrderStatus;
     * submitOrder sends all five.
     */
    private Bitmap photo1Bitmap,photo2Bitmap,photo3Bitmap,photo4Bitmap,photo5Bitmap;
    /**
     * Request codes checked in onActivityResult; CAMERA equals cameraRequestCode.
     */
    private int PICKER = 1,CAMERA = 2;
    /**
     * Filled from the payment activity's result extras; a cash submission clears both.
     */
    private String transactionRef="",paymentToken ="";
    private ArrayList<ScanOrder> barcodeValues = new ArrayList<>();

    /**
     * Routes by request code: 1 gallery, 2 camera, 101 barcode scanner, 4001 payment. Gallery
     * images are scaled with 800, camera shots with 600.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICKER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri selectedImage = data.getData();
                    // photoSlot 1 to 5 pick the slot; any other value, such as 0 after using the
                    // plain camera or gallery button, goes to slot 1.
                    if (photoSlot == 1) {
                        photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                        photo1View.setImageBitmap(photo1Bitmap);
                    } else if (photoSlot == 2) {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo2Bitmap!=null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                        photo2View.setImageBitmap(photo2Bitmap);
                    } else if (photoSlot == 3) {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo3Bitmap!=null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                        photo3View.setImageBitmap(photo3Bitmap);
                    } else if (photoSlot == 4) {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo4Bitmap!=null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                        photo4View.setImageBitmap(photo4Bitmap);
                    } else if (photoSlot == 5) {
                        photo5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo5Bitmap!=null)
                            photo5Bitmap = ReceiptUtil.scaleBitmap(photo5Bitmap, 800);
                        photo5View.setImageBitmap(photo5Bitmap);
                    } else {
                        photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                        photo1View.setImageBitmap(photo1Bitmap);
                    }

                    // After any photo the picture container is shown unless selectedIndex is 1. The
                    // action button appears only once a signature exists.
                    if(selectedIndex!=1) {
                        pictureContainer.setVisibility(View.VISIBLE);
                        if(signatureCaptured) {
                            actionButton.setVisibility(View.VISIBLE);

                            // Posting lets the scroll happen after the newly visible views are
                            // laid out.
                            mainScroll.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERA) {
            // The image is read from imageUri, not from data.
            if (resultCode == Activity.RESULT_OK) {
                // Decode or scaling failures are printed, and the slot's view then shows whatever
                // bitmap the field holds.
                if(photoSlot==1) {
                    try {
                        photo1Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo1View.setImageBitmap(photo1Bitmap);
                }else if(photoSlot==2) {
                    try {
                        photo2Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo2Bitmap!=null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo2View.setImageBitmap(photo2Bitmap);
                }else if(photoSlot==3) {
                    try {
                        photo3Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo3Bitmap!=null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo3View.setImageBitmap(photo3Bitmap);
                }else if(photoSlot==4) {
                    try {
                        photo4Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo4Bitmap!=null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo4View.setImageBitmap(photo4Bitmap);
                }else if(photoSlot==5) {
                    try {
                        photo5Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo5Bitmap!=null)
                            photo5Bitmap = ReceiptUtil.scaleBitmap(photo5Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo5View.setImageBitmap(photo5Bitmap);
                }else {
                    try {
                        photo1Bitmap = loadBitmap(getActivity(), imageUri);
                        if (photo1Bitmap != null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 600);
                        photo1View.setImageBitmap(photo1Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Same reveal rule as the gallery branch.
                if(selectedIndex!=1) {
                    pictureContainer.setVisibility(View.VISIBLE);
                    if(signatureCaptured) {
                        actionButton.setVisibility(View.VISIBLE);

                        mainScroll.post(new Runnable() {
                            @Override
                            public void run() {
                                mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 101) {
            try {
                if (resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                    String resultFromScanner = data.getStringExtra("scanned_data");
                    ScanOrder scanOrder = new ScanOrder();
                    scanOrder.setTracking_id(resultFromScanner);
                    // Needs a fix; without one the exception is caught below and the scan is not
                    // sent.
                    scanOrder.setLat((""+lastLocation.getLatitude()));
                    scanOrder.setLng((""+lastLocation.getLongitude()));
                    scanOrder.setOrder_id((int)currentOrder.getId());
                    scanOrder.setAddress(address);

                    // The state id is set only once order states are loaded; findStatusIdByName
                    // returns 0 when the name is not found.
                    if(orderStates.size()>0)
                        scanOrder.setState_id(findStatusIdByName("AtCustomerSite"));
                    // Any earlier pending scan is dropped, so one scan is verified at a time.
                    scanOrders.clear();
                    scanOrders.add(scanOrder);
                    verifyScannedBarcode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4001) {
            // There is no try here, so a null data is checked first.
            if(data != null && data.getExtras()!=null) {
                boolean result = data.getBooleanExtra("result", false);
                // The "token" extra goes into paymentToken and "trans_ref" into transactionRef.
                // Both are overwritten even when result is false, but submitOrder runs only when
                // it is true.
                paymentToken = data.getStringExtra("token");
                transactionRef = data.getStringExtra("trans_ref");
                // A successful payment submits straight away with the current fields and
                // actionMode.
                if (result) {
                    submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);
                }
            }
        }
    }

    private Button actionButton, clearSignatureButton;
    private EditText amountField, notesEdit, thirdPartyIdField, bidAmountEdit;
    private CardView deliveryNoteCard, notesCard, cancelCard, skipReasonCard, cashCard, cardRegisteredCard, gatewaysCard, thirdPartyCard, cashCard2, cardInnerCard, photoCard2, invoiceCard, galleryButton, cameraButton, loadContainer, signatureCard;
    private TextView cashLabel, cardLabel;
    /**
     * Filled by resolveLocation and used only for the verify scan; status calls use their own
     * local copies.
     */
    private double latitude = 0.0, longitude = 0.0;

    /**
     * Dispatches by view identity. In most branches help status is checked first: when on, the tap
     * shows a tooltip and takes no action.
     */
    @Override
    public void onClick(View view) {
        // The signature and picture tabs exclude each other: opening one hides the other and swaps
        // their highlight colours.
        if (view == signatureCard) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(signatureCard, ReceiptUtil.translateLabelFromList("Signature", languageLabels));
            } else {
                pictureContainer.setVisibility(View.GONE);
                applyCardBackground(signatureCard);
                photoCard2.setCardBackgroundColor(getResources().getColor(R.color.gray_light));

                if (signatureContainer.getVisibility() == View.VISIBLE) {
                    signatureContainer.setVisibility(View.GONE);
                } else {
                    signatureContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == photoCard2) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(photoCard2, ReceiptUtil.translateLabelFromList("Picture", languageLabels));
            } else {
                signatureContainer.setVisibility(View.GONE);
                applyCardBackground(photoCard2);
                signatureCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));

                if (pictureContainer.getVisibility() == View.VISIBLE) {
                    pictureContainer.setVisibility(View.GONE);
                } else {
                    pictureContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == itemsSectionLayout) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(itemsSectionLayout, ReceiptUtil.translateLabelFromList("Order Items", languageLabels));
            } else {
                // Tapping the header toggles the item list.
                if (orderItemsLayout.getVisibility() == View.VISIBLE) {
                    orderItemsLayout.setVisibility(View.GONE);
                } else {
                    orderItemsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == loadHeader) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(loadHeader, ReceiptUtil.translateLabelFromList("Order Load", languageLabels));
            } else {
                if (loadContainer.getVisibility() == View.VISIBLE) {
                    loadContainer.setVisibility(View.GONE);
                } else {
                    loadContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == clearSignatureButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(clearSignatureButton, ReceiptUtil.translateLabelFromList("Clear Signature", languageLabels));
            } else {
                // Clearing the pad also runs its onClear listener, which resets signatureCaptured.
                signaturePad.clear();
            }
        } else if (view == clearSignatureIcon) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(clearSignatureIcon, ReceiptUtil.translateLabelFromList("Clear Signature", languageLabels));
            } else {
                signaturePad.clear();
            }
        } else if (view == callButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(callButton, ReceiptUtil.translateLabelFromList("Call (Merchant or Company)", languageLabels));
            } else {
                // Needs telephony and CALL_PHONE. The receiver phone is dialled when set, else the
                // customer mobile, but a null customer mobile stops the call even when a receiver
                // phone exists.
                if (this.hasTelephonyFeature(this.getActivity())) {
                    if (EasyPermissions.hasPermissions(this.getActivity(), Manifest.permission.CALL_PHONE)) {
                        if (currentOrder.getCustomer().getMobileNumber() != null) {
                            if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty() && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                                CallUtils.dial(ReceiptUtil.toAsciiDigits(currentOrder.getReceiver_phone()), getActivity());
                            } else {
                                CallUtils.dial(ReceiptUtil.toAsciiDigits(currentOrder.getCustomer().getMobileNumber()), getActivity());
                            }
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
        } else if (view == cameraButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cameraButton, ReceiptUtil.translateLabelFromList("Camera", languageLabels));
            } else {
                // Camera and gallery buttons open the same chooser and leave photoSlot unchanged,
                // so the photo goes to the last chosen slot, or slot 1 at first.
                showPhotoSourceDialog("all");
            }
        } else if (view == galleryButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(galleryButton, ReceiptUtil.translateLabelFromList("Gallery", languageLabels));
            } else {
                showPhotoSourceDialog("all");
            }

        } else if (view == imageOneLayout) {
            // Each slot layout sets the target slot before the chooser opens.
            photoSlot = 1;
            showPhotoSourceDialog("all");

        } else if (view == imageTwoLayout) {
            photoSlot = 2;
            showPhotoSourceDialog("all");

        } else if (view == imageThreeLayout) {
            photoSlot = 3;
            showPhotoSourceDialog("all");

        } else if (view == imageFourLayout) {
            photoSlot = 4;
            showPhotoSourceDialog("all");
        } else if (view == imageFiveLayout) {
            photoSlot = 5;
            showPhotoSourceDialog("all");
        } else if (view == editButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(editButton, ReceiptUtil.translateLabelFromList("Edit Icon", languageLabels));
            } else {
                // Courier companies (getIsCourier == 1) edit through CreateOrderFragment, all
                // others through CreateOrderFragment2. Both receive the static orderActionListener,
                // and this dialog is dismissed once the editor is shown.
                if (company != null && company.getIsCourier() == 1) {
                    OrderFormFragment customerFragment = OrderFormFragment.newInstanceWithListener(currentOrder.getmId(), orderActionListener);
                    host.showFragment(customerFragment, true, true);
                } else {
                    CreateOrderFragment2 orderFragment = CreateOrderFragment2.newInstanceForEditingWithListener(currentOrder.getmId(), orderActionListener);
                    host.showFragment(orderFragment, true, true);
                }

                dismiss();
            }
        } else if (view == courierLayoutA) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutA, ReceiptUtil.translateLabelFromList("Scan Icon", languageLabels));
            } else {
                // The scanner opens only when camera permission is already granted; otherwise this
                // tap does nothing further here.
                if (PermissionChecker.ensureCameraPermission(getActivity())) {
                    openBarcodeScanner();
                }
            }
        } else if (view == courierLayoutC) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutC, ReceiptUtil.translateLabelFromList("Verify Icon", languageLabels));
            } else {
                // Manual verification: the order's own tracking number is sent as if scanned, with
                // the resolved location.
                resolveLocation();
                ScanOrder scanOrder = new ScanOrder();
                scanOrder.setTracking_id(currentOrder.getTracking_no());
                scanOrder.setLat(latitude + "");
                scanOrder.setLng(longitude + "");
                scanOrder.setOrder_id((int) currentOrder.getId());
                scanOrder.setAddress(address + "");

                if (orderStates.size() > 0) {
                    scanOrder.setState_id(findStatusIdByName("AtCustomerSite"));
                }

                scanOrders.clear();
                scanOrders.add(scanOrder);
                verifyScannedBarcode();
            }
        } else if (view == courierLayoutB) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutB, ReceiptUtil.translateLabelFromList("Print Icon", languageLabels));
            } else {
                // The printed label comes from the downloaded barcode image.
                generateBarcodeBitmap();
            }
        } else if (view == onMyWayLayout) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(onMyWayLayout, ReceiptUtil.translateLabelFromList("Notify Icon", languageLabels));
            } else {
                // State 0 sends the on-my-way notification.
                sendOrderStatus(currentOrder.getId(), 0);
            }
        } else if (view == couponContainer) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(couponContainer, ReceiptUtil.translateLabelFromList("Redeem Icon", languageLabels));
            } else {
                // Redeem takes the local id cast to int and closes this dialog.
                RedeemFragment voucherFragment = RedeemFragment.newInstanceForOrder((int) currentOrder.getmId(), orderActionListener);
                host.showFragment(voucherFragment, true, true);
                dismiss();
            }
        } else if (view == returnButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(returnButton, ReceiptUtil.translateLabelFromList("Return Icon", languageLabels));
            }
        } else if (view == actionButton) {
            // In help mode the tooltip is chosen from the current label; a label matching none
            // shows nothing.
            if (prefs.isHelpStatus(getActivity())) {
                if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Accept Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Arrive Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Pickup Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Deliver Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Pickup Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Task Complete", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Task Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Skip Button", languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Place BID", languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.translateLabelFromList("Place BID Button", languageLabels));
                }
            } else {
                // Every action needs the driver to be on duty.
                if (prefs.isDriverStatus(getActivity())) {
                    // The action follows the label text, compared with the translated labels that
                    // updateActionButton and populateOrderDetails set.
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", languageLabels))) {
                        acceptOrder(currentOrder.getId());
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", languageLabels))) {
                        markArrived(currentOrder.getId(), currentOrder);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", languageLabels))) {
                        sendOrderStatus(currentOrder.getId(), 1);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", languageLabels))) {
                        // A bid needs an amount and a real arrive time; position 0 is the
                        // placeholder with id 0.
                        if (!validateBidAmount()) {
                            return;
                        }
                        ArriveTime selectedArriveTime = (ArriveTime) arriveSpinner.getSelectedItem();
                        if (selectedArriveTime.getId() == 0) {
                            //Spinner item Non-selected
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select 'Arrive Time'", languageLabels), Toast.LENGTH_LONG).show();
                            return;
                        }
                        long productId = 0;
                        if (currentOrder.getOrderItems().size() > 0) {
                            //Send ID of the first order items
                            productId = currentOrder.getOrderItems().get(0).getProduct().getId();
                        }

                        // parseAmount turns "250" into "250.0" before sending.
                        placeBid(currentOrder.getId(), parseAmount(bidAmountEdit) + "", selectedArriveTime.getDelivery_time(), productId);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", languageLabels)) ||
                            actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", languageLabels)) ||
                            actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", languageLabels))) {
                        // Skips bypass the amount and signature checks; the picture requirement
                        // below applies to skips too.
                        if (actionMode == 0 && !validateRequiredField(amountField)) {
                            return;
                        } else {
                            if (actionMode == 0 && company != null && company.getIs_signature_enabled() == 1) {
                                if (!signatureCaptured) {
                                    String sign = ReceiptUtil.translateLabelFromList("Signature is required", languageLabels);
                                    Toast.makeText(getActivity(),sign , Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }

                            // Only the first photo satisfies the requirement; the picture
                            // container opens to take it.
                            if (company.getIs_picture_mandatory() == 1) {
                                if (photo1Bitmap == null) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Picture is required", languageLabels), Toast.LENGTH_LONG).show();
                                    signatureContainer.setVisibility(View.GONE);
                                    pictureContainer.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }

                            // With loadouts enabled, completion needs an accepted loadout; without
                            // one, only a toast appears.
                            int isLoadoutEnabled = company.getIsLoadoutEnabled();
                            final Loadout load = orderRepository.getLatestLoadout();
                            if (isLoadoutEnabled == 1) {
                                if (load != null) {
                                    // Card payment with the gateway list showing needs a real
                                    // gateway, not the placeholder.
                                    if (gatewaysCard.getVisibility() == View.VISIBLE && cardPayment == 1 && gatewayId == -1) {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", languageLabels), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // A third-party device sale needs its transaction id.
                                        if (company != null && company.getIs_thrd_party_device() == 1) {
                                            if (cardPayment == 1) {
                                                if (thirdPartyIdField.getText().toString().length() == 0) {
                                                    thirdPartyIdField.setError(getString(R.string.error_field_required));
                                                    thirdPartyIdField.requestFocus();
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    // Stock is checked only for real deliveries, not skips.
                                    if (actionMode == 0) {
                                        List<Product> newProducts = orderRepository.getProducts();
                                        //Check the stock of each ordered product
                                        if (currentOrder.getOrderItems().size() > 0) {
                                            // Each item is matched to a product by id; the first
                                            // one ordering more than in stock stops the flow, e.g.
                                            // quantity 5 with 3 in stock names that product.
                                            for (int size = currentOrder.getOrderItems().size(), i = 0; i < size; i++) {

                                                for (int j = 0; j < newProducts.size(); j++) {
                                                    if (currentOrder.getOrderItems().get(i).getProduct().getId() == newProducts.get(j).getId()) {

                                                        if (currentOrder.getOrderItems().get(i).getQuantity() > newProducts.get(j).getInStock()) {
                                                            String productName = newProducts.get(j).getName();
                                                            Toast.makeText(getActivity(), "No enough " + productName + " available", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Commas are removed before parsing, so "1,250" gives 1250.0.
                                    double amount = parseAmount(amountField);

                                    // Card path: an amount of 0 is rejected and the user is asked
                                    // to pick another option. Gateway 0 with a stored payment token
                                    // and holder (holder not "NA") submits straight through
                                    // OrderSubmitTask; otherwise startPayment collects the payment
                                    // first. Gateway 5 submits as a third-party device sale. Only
                                    // gateway ids 0 and 5 lead to a submission here.
                                    if (cardPayment == 1) {
                                        //Credit card is selected
                                        if (amount != 0) {
                                            if (gatewayId == 0) {
                                                //EldeNo
                                                if ((!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardHolder)) && !cardHolder.equalsIgnoreCase("NA")) {
                                                    OrderSubmitTask submitTask = new OrderSubmitTask();
                                                    submitTask.execute();
                                                } else {
                                                    startPayment(amount);
                                                }

                                            } else if (gatewayId == 5) {
                                                //Third party device
                                                submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);

                                            }
                                        } else {
                                            dismissProgress();
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        //Regular payment option
                                        //Cash is selected
                                        submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);
                                    }

                                } else {
                                    String acceptFirst = ReceiptUtil.translateLabelFromList("Please accept load first", languageLabels);
                                    Toast.makeText(BaseApplication.getInstance(), acceptFirst, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without loadouts, the same payment checks apply but the gateway
                                // check and stock check are skipped.
                                if (company != null && company.getIs_thrd_party_device() == 1) {
                                    if (cardPayment == 1) {
                                        if (thirdPartyIdField.getText().toString().length() == 0) {
                                            thirdPartyIdField.setError(getString(R.string.error_field_required));
                                            thirdPartyIdField.requestFocus();
                                            return;
                                        }
                                    }
                                }
                                // From here on the flow matches the loadout path above.
                                double amount = parseAmount(amountField);

                                if (cardPayment == 1) {
                                    if (amount != 0) {
                                        if (gatewayId == 0) {
                                            //EldeNo
                                            if ((!TextUtils.isEmpty(paymentToken) && !TextUtils.isEmpty(cardHolder)) && !cardHolder.equalsIgnoreCase("NA")) {
                                                OrderSubmitTask submitTask = new OrderSubmitTask();
                                                submitTask.execute();

                                            } else {
                                                startPayment(amount);
                                            }
                                        } else if (gatewayId == 5) {
                                            //Third party device
                                            submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);

                                        }
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    //Regular payment option
                                    //Cash is selected
                                    submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);
                                }
                            }
                        }
                    }

                } else {
                    String labelText = ReceiptUtil.translateLabelFromList("To perform any further action. please change your status to onDuty", languageLabels);
                    Toast.makeText(getActivity(), labelText, Toast.LENGTH_LONG).show();
                }
            }

        } else if (view == invoiceCard) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(invoiceCard, ReceiptUtil.translateLabelFromList("Print Invoice Icon", languageLabels));
            } else {
                printOrder(true);
            }
        } else if (view == deliveryNoteCard) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(deliveryNoteCard, ReceiptUtil.translateLabelFromList("Print Note Icon", languageLabels));
            } else {
                //Print delivery note
                printOrder(false);
            }
        } else if (view == cancelCard) {
            // Cancel closes the dialog only when a detail callback was registered.
            if (detailCallback != null) {
                detailCallback.onOrdersChanged();
                dismiss();
            }
        } else if (view == cashCard) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cashCard, ReceiptUtil.translateLabelFromList("Cash", languageLabels));
            } else {
                // Switching payment needs a connection; offline the cash tap does nothing, while
                // the card tap shows a toast.
                boolean isConnected = NetworkState.getInstance().isConnected();
                if (isConnected) {
                    cardPayment = 0;
                    applyCardBackground(cashCard2);
                    cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));

                    ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));

                    ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));

                    applyPrimaryTextColour(cashLabel);
                    cardLabel.setTextColor(menuTextColour());
                    gatewayId = -1;
                    currencyCode = " " + company.getCompany_currency().getCurrencyCode();

                    // Choosing cash resets gatewayId, hides both card panels and clears the third-party
                    // id, so a later card choice starts from scratch.
                    gatewaysCard.setVisibility(View.GONE);
                    thirdPartyCard.setVisibility(View.GONE);
                    thirdPartyIdField.setText("");
                }
            }
        } else if (view == cardRegisteredCard) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cardRegisteredCard, ReceiptUtil.translateLabelFromList("Credit Card", languageLabels));
            } else {
                boolean isConnected = NetworkState.getInstance().isConnected();
                if (isConnected) {
                    // Card with a third-party device sets gateway 5. Otherwise gatewayId resets to
                    // -1, the gateway list shows when the placeholder was inserted, and a single
                    // gateway is mapped by name.
                    cardPayment = 1;
                    applyCardBackground(cardInnerCard);
                    cashCard2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(iconColour()));

                    applyPrimaryTextColour(cardLabel);
                    cashLabel.setTextColor(menuTextColour());

                    if (company != null && company.getIs_thrd_party_device() == 1) {
                        thirdPartyCard.setVisibility(View.VISIBLE);
                        //Third party device gateway
                        gatewayId = 5;
                    } else {
                        thirdPartyCard.setVisibility(View.GONE);
                        gatewayId = -1;
                        if (gateways.size() > 1) {
                            gatewaysCard.setVisibility(View.VISIBLE);
                        } else if (gateways.size() == 1) {
                            //Single gateway: map its name to the gateway id
                            String gatewayName = gateways.get(0).getGateway_name();
                            if (gatewayName.equalsIgnoreCase("EldeNo")) {
                                gatewayId = 0;
                            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                                gatewayId = 1;
                            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                                gatewayId = 2;
                            } else if (gatewayName.equalsIgnoreCase("Square")) {
                                gatewayId = 3;
                            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                                gatewayId = 4;
                            }
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
                }
            }
        } else if (view == hintIcon) {
            // The help toggle is stored in prefs, so it persists beyond this dialog.
            if (!prefs.isHelpStatus(getActivity())) {
                hintIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.accept), PorterDuff.Mode.SRC_IN);
                prefs.saveHelpStatus(getActivity(), true);
            } else {
                hintIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
                prefs.saveHelpStatus(getActivity(), false);
            }
        } else if (view == skipButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(skipButton, ReceiptUtil.translateLabelFromList("Skip", languageLabels));
            } else {
                // The skip button only toggles the reason card; choosing a reason is what changes
                // the action.
                if (skipReasonCard.getVisibility() == View.VISIBLE) {
                    skipReasonCard.setVisibility(View.GONE);
                } else {
                    skipReasonCard.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == moreLayout) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(moreLayout, ReceiptUtil.translateLabelFromList("More Option", languageLabels));
            } else {
                // "More" toggles the top action row.
                if (acceptedActionsLayout.getVisibility() == View.VISIBLE) {
                    acceptedActionsLayout.setVisibility(View.GONE);
                } else {
                    acceptedActionsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == notesButton) {
            if (prefs.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(notesButton, ReceiptUtil.translateLabelFromList("Notes", languageLabels));
            } else {
                if (notesCard.getVisibility() == View.VISIBLE) {
                    notesCard.setVisibility(View.GONE);
                } else {
                    notesCard.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Order matters: prefs and the repository must exist before loadLanguageLabels, the theme must
     * be set before the view is created, and the placeholder is added after skipReasons is
     * replaced.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderRepository = new DatabaseManager();
        prefs = new AppPrefs(getActivity());
        loadLanguageLabels();
        // A language record at position 1 selects the right-to-left theme; without a record, a
        // name containing "Arabic" does.
        SourceLanguage language = orderRepository.getSourceLanguage(languageName);
        if (language != null) {
            if (language.getPosition() == 1) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        } else {
            if (languageName.contains("Arabic")) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        }

        // company must be loaded before onViewCreated, where colours, gateways and adapters read
        // it.
        loadCompany();
        skipReasons = orderRepository.getSkipReasons();
        orderStates = new ArrayList<>();
        orderStates = orderRepository.getOrderStates();

        //Initialize printerHelper instance
        printerHelper = new BitmapHolder(getActivity());
        addDefaultSkipReason();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view goes to onViewCreated for binding.
        return inflater.inflate(R.layout.order_detail_sheet, container, false);
    }

    /**
     * Stops location updates, ends the waiting thread and unbinds the printer service; unbinding
     * errors are printed and the logo is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        if (waitTimerThread != null) {
            waitTimerThread.interrupt();
        }

        if (printerHelper != null) {
            try {
                if (printerHelper.serviceConnection != null) {
                    getActivity().unbindService(printerHelper.serviceConnection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            printerHelper.clearLogo();
        }
    }


        /**
         * Static activity used only for tooltips in help mode; newInstance sets it.
         */
        public static MainActivity mainActivity;

        private ImageView dateIcon;
        private ImageView fromIcon;
        private ImageView toIcon;
        private ImageView skipIcon;
        private ImageView notesIcon;
        /**
         * Static so updateTotals can write the subtotal label; onViewCreated rebinds it for each
         * new view.
         */
        public static TextView subtotalAmountText;
        private TextView detailText;
        private TextView subHeadText;
        private TextView codAmountLabel;
        private CardView bidCardB;
        private CardView receivedBidCard;
        private CardView arriveTimeCard;
        private Spinner paymentSpinner;
        private LinearLayout finalButtonsLayout;
        private LinearLayout pictureContainer;
        private LinearLayout imageOneLayout;
        private Bitmap pictureBitmap;
        private int mode = 1;

        /**
         * Code 34 is the location request; a grant starts the settings check, while a denial or
         * cancel only logs.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Log.i("order_dialog", "onRequestPermissionResult");
            if (requestCode == 34) {
                if (grantResults.length <= 0) {
                    Log.i("order_dialog", "User interaction was cancelled.");
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("order_dialog", "Permission granted, updates requested, starting location updates");
                    checkLocationSettings();
                }
            }
        }

        @Override
        public void onResume() {
            // Labels are refreshed on each resume in case the language changed.
            super.onResume();
            updateLabels();
        }

        /**
         * Makes the dialog full screen with a slide animation, sets up the back key handler, then
         * checks location permission and settings.
         */
        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                    // Only key-up is consumed, so the dialog closes once per back press, after the
                    // detail callback is notified.
                    if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (detailCallback != null) {
                                detailCallback.onOrdersChanged();
                            }
                            dismiss();
                            return true; // Consume the event to prevent the system from handling the key
                        }
                    }

                    return false; // Let the system handle other key events
                }
            });
            // Updates restart on every start; onDestroy removes them.
            if (!hasLocationPermission()) {
                requestLocationPermission();
            } else {
                checkLocationSettings();
            }
        }

        /**
         * Shows the skip tooltip in help mode; returning false lets the spinner still open.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == skipSpinner) {
                if (prefs.isHelpStatus(getActivity())) {
                    mainActivity.showTooltip(skipSpinner, ReceiptUtil.translateHint("Skip", languageLabels));
                }
            }
            return false;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The location client, settings client, callback and request are prepared before any
            // view work, since onStart uses them.
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            settingsClient = LocationServices.getSettingsClient(getActivity());
            createLocationCallback();
            configureLocationRequest();
            buildLocationSettings();
            companyLogoView = view.findViewById(R.id.logo_company);
            backIcon = view.findViewById(R.id.img_back);
            // Back notifies the detail callback when set and always dismisses.
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailCallback != null) {
                        detailCallback.onOrdersChanged();
                    }
                    dismiss();
                }
            });
            bidCard = view.findViewById(R.id.cvSectionOne);
            bidCardB = view.findViewById(R.id.cvSectionTwo);
            timerDistanceLayout = view.findViewById(R.id.ll_timer_distance);
            barcodeLayout = view.findViewById(R.id.ll_barcode);
            customerNameText2 = view.findViewById(R.id.txt_rest);
            pickupAddressText = view.findViewById(R.id.txt_rest_address);
            phoneText = view.findViewById(R.id.txt_rest_mobile);
            customerSectionLayout = view.findViewById(R.id.ll_customer_section);
            acceptedActionsLayout = view.findViewById(R.id.ll_top_buttons);
            priceSectionLayout = view.findViewById(R.id.ll_price_section);
            dateIcon = view.findViewById(R.id.img_date_icon);
            fromIcon = view.findViewById(R.id.img_from_icon);
            toIcon = view.findViewById(R.id.img_to_icon);

            dateDeliverIcon = view.findViewById(R.id.icon_date_deliver);
            fromDeliverIcon = view.findViewById(R.id.icon_from_deliver);
            toDeliveryIcon = view.findViewById(R.id.icon_to_delivery);
            pickupDateText = view.findViewById(R.id.txt_deliver_date);
            fromTimeText = view.findViewById(R.id.txt_from_time);
            pickupTimeToText = view.findViewById(R.id.txt_to_time);
            dateDeliverText = view.findViewById(R.id.txt_date_deliver);
            deliveryTimeFromText = view.findViewById(R.id.txt_from_delivery);
            deliveryTimeToText = view.findViewById(R.id.txt_to_delivery);
            mainScroll = view.findViewById(R.id.sv_main);
            hintIcon = view.findViewById(R.id.img_hint);
            hintIcon.setOnClickListener(this);
            detailText = view.findViewById(R.id.txt_detail);
            idText = view.findViewById(R.id.txt_order_number);
            priceText = view.findViewById(R.id.txt_price);
            customerNameText = view.findViewById(R.id.txt_customer_name);
            deliveryNoteText = view.findViewById(R.id.txt_delivery_note);
            addressText = view.findViewById(R.id.txt_order_address);
            cardLabel = view.findViewById(R.id.txt_card);
            cashLabel = view.findViewById(R.id.txt_cash);
            cashIcon = view.findViewById(R.id.image_cash);
            cardIcon = view.findViewById(R.id.image_card);
            barCodeIcon = view.findViewById(R.id.img_bar_code);
            barCodeText = view.findViewById(R.id.txt_bar_code);
            timerText = view.findViewById(R.id.txt_timer);
            distanceText = view.findViewById(R.id.txt_km);
            callButton = view.findViewById(R.id.cvCallRest);
            callButton.setOnClickListener(this);
            chatContainer = view.findViewById(R.id.cvChat);
            editButton = view.findViewById(R.id.cvEditMode);
            editButton.setOnClickListener(this);
            returnButton = view.findViewById(R.id.cvReturnMode);
            returnButton.setOnClickListener(this);
            couponContainer = view.findViewById(R.id.cvRedeem);
            couponContainer.setOnClickListener(this);
            courierLayoutA = view.findViewById(R.id.cvScan);
            courierLayoutA.setOnClickListener(this);
            courierLayoutB = view.findViewById(R.id.cvPrint);
            courierLayoutB.setOnClickListener(this);
            courierLayoutC = view.findViewById(R.id.cvMVerify);
            courierLayoutC.setOnClickListener(this);
            skipButton = view.findViewById(R.id.cvSkipOption);
            skipButton.setOnClickListener(this);
            moreLayout = view.findViewById(R.id.cvMore);
            moreLayout.setOnClickListener(this);
            callCustomerLayout = view.findViewById(R.id.cvCallCustomer);
            customerPhoneIcon = view.findViewById(R.id.img_cus_phone);
            customerPhoneText = view.findViewById(R.id.txt_customer_phone);
            subtotalAmountText = view.findViewById(R.id.suttotal);
            codAmountText = view.findViewById(R.id.suttotalTxt);
            currencyLabelTop = view.findViewById(R.id.sub_total_currency);
            codCurrencyText = view.findViewById(R.id.cod_currency);
            currencyLabelPrice = view.findViewById(R.id.sub_total_vat_currency);
            destAmountText = view.findViewById(R.id.des_amount);
            destCurrencyText = view.findViewById(R.id.des_currency);
            facilityText = view.findViewById(R.id.txt_facility);
            currencyCodeText = view.findViewById(R.id.txt_currency);
            codAmountDisplayText = view.findViewById(R.id.cod_amount);
            codLayout = view.findViewById(R.id.ll_cod);
            destinationChargeLayout = view.findViewById(R.id.ll_destination_charg);
            billedAmountLayout = view.findViewById(R.id.ll_billed_amount);
            paymentLayout = view.findViewById(R.id.llSubTotal);

            subHeadText = view.findViewById(R.id.txt_head_sub);
            destHeadText = view.findViewById(R.id.txt_head_dest);
            codAmountLabel = view.findViewById(R.id.txt_head_cod);
            itemsSectionLayout = view.findViewById(R.id.cvOrderExpandable);
            itemsSectionLayout.setOnClickListener(this);
            loadHeader = view.findViewById(R.id.cvOrderLoad);
            loadHeader.setOnClickListener(this);
            skipReasonCard = view.findViewById(R.id.cvSkipReason);
            cardInnerCard = view.findViewById(R.id.cvCardInner);
            cashCard2 = view.findViewById(R.id.cvCashInner);
            cashCard = view.findViewById(R.id.cvCash);
            cashCard.setOnClickListener(this);
            cardRegisteredCard = view.findViewById(R.id.cvCardRegistered);
            cardRegisteredCard.setOnClickListener(this);
            mainTabCard = view.findViewById(R.id.cvMainTab);
            signatureCard = view.findViewById(R.id.cvSignatureExpandable);
            signatureCard.setOnClickListener(this);
            photoCard2 = view.findViewById(R.id.cvPictureExpandable);
            photoCard2.setOnClickListener(this);
            signatureNoteText = view.findViewById(R.id.txt_signature_note);
            signaturePad = view.findViewById(R.id.signature_pad);
            // The pad is cleared before its listener is attached, so this clear leaves
            // signatureCaptured unchanged.
            signaturePad.clear();
            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    // Marked as soon as a stroke starts, before the stroke ends.
                    signatureCaptured = true;
                }

                @Override
                public void onSigned() {
                    signatureCaptured = true;
                    signatureNoteText.setVisibility(View.GONE);
                    // A mandatory picture must be taken before the proceed button shows
                    if (company.getIs_picture_mandatory() == 1 && photo1Bitmap == null) {
                        return;
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    mainScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onClear() {
                    // Clearing resets the flag, so the signature requirement applies again.
                    signatureCaptured = false;
                }
            });

            clearSignatureCard = view.findViewById(R.id.cvClearSignature);
            clearSignatureIcon = view.findViewById(R.id.imgClearSignature);
            clearSignatureIcon.setOnClickListener(this);
            clearSignatureButton = view.findViewById(R.id.btnClearSignature);
            clearSignatureButton.setOnClickListener(this);
            receivedAmountCard = view.findViewById(R.id.cvReceivedAmount);
            notesCard = view.findViewById(R.id.cvNotes);
            // Notes start hidden; the notes button toggles them.
            notesCard.setVisibility(View.GONE);
            notesButton = view.findViewById(R.id.cvNotesExpandable);
            notesButton.setOnClickListener(this);
            onMyWayLayout = view.findViewById(R.id.cvOnMyWay);
            onMyWayLayout.setOnClickListener(this);
            finalButtonsLayout = view.findViewById(R.id.ll_final_buttons);
            invoiceCard = view.findViewById(R.id.cvPrintInvoice);
            invoiceCard.setOnClickListener(this);
            deliveryNoteCard = view.findViewById(R.id.cvPrintDeliveryNote);
            deliveryNoteCard.setOnClickListener(this);
            cancelCard = view.findViewById(R.id.cvCancel);
            cancelCard.setOnClickListener(this);
            signatureContainer = view.findViewById(R.id.ll_signature_pad_container);
            orderItemsLayout = view.findViewById(R.id.order_item_list);
            pictureContainer = view.findViewById(R.id.ll_picture_container);
            deliverLayout = view.findViewById(R.id.ll_deliver);
            cCardLayout = view.findViewById(R.id.ll_CCard);

            cameraButton = view.findViewById(R.id.cvCamera);
            cameraButton.setOnClickListener(this);
            galleryButton = view.findViewById(R.id.cvGallery);
            galleryButton.setOnClickListener(this);
            imageOneLayout = view.findViewById(R.id.ll_image_one);
            imageOneLayout.setOnClickListener(this);
            imageTwoLayout = view.findViewById(R.id.ll_image_two);
            imageTwoLayout.setOnClickListener(this);
            imageThreeLayout = view.findViewById(R.id.ll_image_three);
            imageThreeLayout.setOnClickListener(this);
            imageFourLayout = view.findViewById(R.id.ll_image_four);
            imageFourLayout.setOnClickListener(this);
            imageFiveLayout = view.findViewById(R.id.ll_image_five);
            imageFiveLayout.setOnClickListener(this);
            photo1View = view.findViewById(R.id.parcel_image);
            photo2View = view.findViewById(R.id.parcel_image_two);
            photo3View = view.findViewById(R.id.parcel_image_three);
            photo4View = view.findViewById(R.id.parcel_image_four);
            photo5View = view.findViewById(R.id.parcel_image_five);
            loadContainer = view.findViewById(R.id.cvSectionLoad);
            inventoryCategoryText = view.findViewById(R.id.txt_inventory_head);
            inventoryLabelText = view.findViewById(R.id.txt_inventory_label);

            packingHeadText = view.findViewById(R.id.txt_packing_head);
            packingLabelViewSecond = view.findViewById(R.id.txt_packing_qty_head);
            packingCodesText = view.findViewById(R.id.txt_packing_label);
            packingQtyLabelText = view.findViewById(R.id.txt_packing_qty_label);

            coOrderList = view.findViewById(R.id.co_order_list);
            skipSpinner = view.findViewById(R.id.sp_skip_spinner);
            skipSpinner.setOnTouchListener(this);
            actionButton = view.findViewById(R.id.btn_proceed);
            actionButton.setOnClickListener(this);
            thirdPartyCard = view.findViewById(R.id.cvThirdPartyTransaction);
            thirdPartyIdField = view.findViewById(R.id.et_third_party_id);
            amountField = view.findViewById(R.id.et_received_amount);
            notesEdit = view.findViewById(R.id.et_notes);

            gatewaysCard = view.findViewById(R.id.cvPayments);
            // The list is filled before the adapter is built on it.
            loadGateways();
            paymentSpinner = view.findViewById(R.id.sp_payment);
            GatewaySpinnerAdapter gatewayAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
            paymentSpinner.setAdapter(gatewayAdapter);
            // The shared listener maps spinner choices to gatewayId.
            paymentSpinner.setOnItemSelectedListener(gatewaySelectedListener);

            bidSectionLayout = view.findViewById(R.id.ll_bid_section);
            // Arrive times must exist before their adapter is created.
            initArriveTimes();
            arriveSpinner = view.findViewById(R.id.sp_arrive_spinner);
            arriveTimeAdapter = new TimeSlotAdapter(getActivity(), arriveTimes, company, 1);
            arriveSpinner.setAdapter(arriveTimeAdapter);
            bidAddressText = view.findViewById(R.id.txt_delivery_address);
            bidDeliveryText = view.findViewById(R.id.txt_receiver_name);
            bidAmountEdit = view.findViewById(R.id.et_received_bid_amount);
            receivedBidCard = view.findViewById(R.id.cvReceivedBidAmount);
            arriveTimeCard = view.findViewById(R.id.cvArriveTime);
            returnIcon = view.findViewById(R.id.img_return);
            editIcon = view.findViewById(R.id.img_edit);
            signatureIcon = view.findViewById(R.id.img_signature);
            pictureIcon = view.findViewById(R.id.img_picture);
            notesIcon = view.findViewById(R.id.img_notes);
            phoneIcon = view.findViewById(R.id.ic_image_phone);
            ordersIcon = view.findViewById(R.id.img_orders);
            skipIcon = view.findViewById(R.id.img_skip);
            scanIcon = view.findViewById(R.id.img_scan);
            printIcon = view.findViewById(R.id.img_print);
            verifyIcon = view.findViewById(R.id.img_verify);
            redeemIcon = view.findViewById(R.id.img_redeem);
            chatIcon = view.findViewById(R.id.ic_image_chat);
            onMyWayIcon = view.findViewById(R.id.img_on_my_way);
            moreIcon = view.findViewById(R.id.ic_image_more);
            orderLoadIcon = view.findViewById(R.id.ic_image_order_load);
            // From here on, text views get the secondary text colour, except thirdPartyIdField and
            // clearSignatureButton, which get the primary one. Cards get the shared card
            // background, and icons get the primary colour.
            applyButtonTint(backIcon);
            applySecondaryTextColour(subHeadText);
            applySecondaryTextColour(codAmountLabel);
            applySecondaryTextColour(destHeadText);
            applySecondaryTextColour(pickupDateText);
            applySecondaryTextColour(fromTimeText);
            applySecondaryTextColour(pickupTimeToText);
            applySecondaryTextColour(bidDeliveryText);
            applySecondaryTextColour(customerNameText2);
            applySecondaryTextColour(pickupAddressText);
            applySecondaryTextColour(phoneText);
            applySecondaryTextColour(dateDeliverText);
            applySecondaryTextColour(deliveryTimeFromText);
            applySecondaryTextColour(deliveryTimeToText);
            applySecondaryTextColour(customerNameText);
            applySecondaryTextColour(addressText);
            applySecondaryTextColour(customerPhoneText);
            applySecondaryTextColour(deliveryNoteText);
            applySecondaryTextColour(detailText);
            applySecondaryTextColour(priceText);
            applySecondaryTextColour(idText);
            applySecondaryTextColour(timerText);
            applySecondaryTextColour(distanceText);
            applySecondaryTextColour(subtotalAmountText);
            applySecondaryTextColour(codAmountText);
            applySecondaryTextColour(currencyLabelTop);
            applySecondaryTextColour(codCurrencyText);
            applySecondaryTextColour(currencyLabelPrice);
            applySecondaryTextColour(destAmountText);
            applySecondaryTextColour(destCurrencyText);
            applySecondaryTextColour(codAmountDisplayText);
            applySecondaryTextColour(facilityText);
            applySecondaryTextColour(bidAddressText);
            applySecondaryTextColour(bidDeliveryText);
            applyPrimaryTextColour(thirdPartyIdField);
            applySecondaryTextColour(amountField);
            applySecondaryTextColour(bidAmountEdit);
            applySecondaryTextColour(notesEdit);
            applySecondaryTextColour(cashLabel);
            applySecondaryTextColour(cardLabel);
            applyPrimaryTextColour(clearSignatureButton);
            applyCardBackground(receivedBidCard);
            applyCardBackground(arriveTimeCard);
            applyCardBackground(thirdPartyCard);
            applyCardBackground(skipReasonCard);
            applyCardBackground(cashCard);
            applyCardBackground(cashCard2);
            applyCardBackground(cardRegisteredCard);
            applyCardBackground(cardInnerCard);
            applyCardBackground(clearSignatureCard);
            applyCardBackground(receivedAmountCard);
            applyCardBackground(notesCard);
            applyCardBackground(cameraButton);
            applyCardBackground(galleryButton);
            applyCardBackground(gatewaysCard);
            applyPrimaryColor(dateIcon);
            applyPrimaryColor(fromIcon);
            applyPrimaryColor(toIcon);
            applyPrimaryColor(dateDeliverIcon);
            applyPrimaryColor(fromDeliverIcon);
            applyPrimaryColor(toDeliveryIcon);
            applyPrimaryColor(customerPhoneIcon);
            applyCardBackground(signatureCard);
            // Starting look: cash highlighted and the card option plain, matching cardPayment's
            // default of 0; the gateway list starts hidden.
            photoCard2.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(this.getResources().getColor(R.color.white)));
            ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));
            gatewaysCard.setVisibility(View.GONE);
            applyPrimaryColor(returnIcon);
            applyPrimaryColor(editIcon);
            applyPrimaryColor(notesIcon);
            applyPrimaryColor(chatIcon);
            applyPrimaryColor(onMyWayIcon);
            applyPrimaryColor(moreIcon);
            applyPrimaryColor(orderLoadIcon);
            applyPrimaryColor(phoneIcon);
            applyPrimaryColor(ordersIcon);
            applyPrimaryColor(skipIcon);
            applyPrimaryColor(scanIcon);
            applyPrimaryColor(printIcon);
            applyPrimaryColor(verifyIcon);
            applyPrimaryColor(redeemIcon);
            // Needs every view bound and every colour applied first, so it runs last, followed
            // only by the hint icon colour.
            populateOrderDetails();
            updateLocationIcon();
        }


    /**
     * Logo for printed labels, built by SignatureLoadTask and read by ReceiptPrintTask.
     */
    private Bitmap receiptLogo;

    private int paymentType = 1;

    //Card Detail
    private String transaction_id = "";
    /**
     * Sent by OrderSubmitTask as the token and password fields, and emptied after each response.
     */
    private String card_number = "";
    private String card_expiry = "";

    /**
     * Requests the card payment in the background, then acts on the response code on the main
     * thread: "100" submits the order, the other known codes show their own messages.
     */
    private class OrderSubmitTask
            extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Merchant id is sent as "0"; the customer's mobile is the phone number.
            return requestPaymentUrl (
                    ""+currentOrder.getId(),
                    "0",
                    currentOrder.getCustomer().getMobileNumber(),card_number,card_expiry);
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the fragment's own progress dialog whatever the outcome.
            dismissProgress();

            // requestPaymentUrl returns "" rather than null on failure, so a failure lands in the
            // JSON catch.
            if (result != null) {
                JSONObject jsonResponse;
                try {
                    String printData = "";

                    jsonResponse = new JSONObject(result);
                    printData += "Response Code: " + jsonResponse.get("response_code").toString() + "\n";
                    printData += "Result: " + jsonResponse.get("result").toString() + "\n";

                    jsonResponse.get("transaction_id").toString();

                    // Card fields are emptied before the outcome is checked, so a retry needs them
                    // filled again.
                    card_expiry = "";
                    card_number = "";
                    transaction_id = jsonResponse.get("transaction_id").toString();

                    // Response codes are compared as text ignoring case.
                    if(jsonResponse.get("response_code").toString().equalsIgnoreCase("100"))
                    {
                        submitOrder(amountField,currentOrder, signaturePad, actionMode, notesEdit);

                    } else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("800")||jsonResponse.get("response_code").toString().equalsIgnoreCase("700")){
                        Toast.makeText(getActivity(),"There is a EldeNoDetails System request error. Please try again.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("801")){
                        Toast.makeText(getActivity(),"American Express cards are not accepted by the Payment Processor.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("802")){
                        Toast.makeText(getActivity(),"The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("803")){
                        Toast.makeText(getActivity(),"The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("804")){
                        Toast.makeText(getActivity(),"Transaction currency is not supported, please contact your merchant.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("805")){
                        Toast.makeText(getActivity(),"Payment is not completed. Sadad Account password is not entered/invalid.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("806")){
                        Toast.makeText(getActivity(),"This transaction is not Verified by Visa or MasterCard Secure. Please try other card.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("807")){
                        Toast.makeText(getActivity(),"This token has been canceled by EldeNoDetails Operations.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("808")){
                        Toast.makeText(getActivity(),"There seems to be a problem connecting to the bank, Kindly try again in a few moments.",Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(getActivity(),"Transaction Failed. Please try an other payment option.",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Linear search of the company's packing units by id; returns "" when the company is null or
     * no unit matches.
     */
    public String findPackingUnitName(long packingUnitId) {
        if (company != null) {
            ArrayList<InventoryPackingUnit> packingUnits = new ArrayList<>();
            packingUnits.addAll(company.getPacking_units());
            int i = 0;
            while (i < packingUnits.size()) {
                if (packingUnits.get(i).getId() != packingUnitId) {
                    i++;
                } else
                    return packingUnits.get(i).getName();
            }
        }
        return "";

    }

    @Override
    public void onAddressResolved(String result) {
        // Expects "subLocality,locality", as JourneyLocator joins them. Text after a second comma
        // is dropped. Input without a comma is taken as the sub-locality alone, with an empty
        // locality.
        if (result.contains(",")) {
            // The -1 limit keeps a trailing empty part, so "A," gives sub-locality "A" and an
            // empty locality instead of failing.
            String[] parts = result.split(",", -1);
            resolvedSubLocality = parts[0].trim();
            resolvedLocality = parts[1].trim();
        } else {
            resolvedSubLocality = result;
            resolvedLocality = "";
        }
    }

    /**
     * Updates the subtotal and COD totals from items plus the extra amount.
     * Returns the after-tax total plus the optional discount param.
     */
    public double updateTotals(List<OrderItem> orderItems, String discountParam, double extra) {
        // Example: final prices 10 and 20, after-tax 11.5 and 23, extra 5, discount "2". The
        // subtotal shows 35, the COD label shows 39.5, and the method returns 36.5, since extra is
        // only added to the labels.
        double subtotal = 0;
        double totalAfterTax = 0;
        double total = 0;
        // The loop sums each item's final price and after-tax amount; an unparseable discount
        // throws, leaving both labels unchanged and the result 0.
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                subtotal += orderItems.get(i).getFinalPrice();
                totalAfterTax += orderItems.get(i).getAfterTax();
            }
            double discount = 0;
            if (discountParam != null && !discountParam.isEmpty()) {
                discount = Double.parseDouble(discountParam);
            }
            // Only the returned total includes the discount; neither label does.
            total = discount + totalAfterTax;
            // extra, the destination charge, goes into both labels but not into the returned
            // total.
            String subtotalText = ReceiptUtil.formatDouble(Double.valueOf(subtotal + extra));
            String codText = ReceiptUtil.formatDouble(Double.valueOf(totalAfterTax + extra));
            subtotalText = ReceiptUtil.toAsciiDigits(subtotalText);
            codText = ReceiptUtil.toAsciiDigits(codText);

            subtotalAmountText.setText(subtotalText);
            codAmountText.setText(codText);
        } catch (NumberFormatException ignored) {
            ignored.getMessage();
        }
        return total;

    }

    /**
     * Downloads a logo in the background and stores a white-backed copy, at most 200 pixels wide,
     * in receiptLogo.
     */
    private class SignatureLoadTask
            extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // downloadBitmap returns null on any I/O failure.
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed download leaves receiptLogo null.
            if (result == null) return;
            // A blank bitmap of the same size, filled white below, so transparent logo pixels
            // print as white. It is capped at 200 px wide.
            Bitmap tempBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
            Bitmap scaledEmptyBitmap = tempBitmap;
            if (tempBitmap.getWidth() > 200) {
                scaledEmptyBitmap = ReceiptUtil.scaleBitmap(tempBitmap, 200);
            }
            Canvas tempCanvas = new Canvas(scaledEmptyBitmap);
            tempCanvas.drawColor(Color.WHITE);
            tempCanvas.drawBitmap(result, null, new Rect(0, 0, scaledEmptyBitmap.getWidth(), scaledEmptyBitmap.getHeight()), null);

            receiptLogo = scaledEmptyBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Frees the previous logo before the download starts, so receiptLogo stays null
            // until onPostExecute stores the new one.
            if (receiptLogo != null && !receiptLogo.isRecycled()){
                receiptLogo.recycle();
                receiptLogo = null;
            }
        }
    }

    /**
     * Downloads the tracking barcode image, flattens it on white, scales it to the label size and
     * builds the tracking bitmap with captions.
     */
    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(final Bitmap resultPass) {
            if (resultPass == null) {
                return;
            }
            dismissProgress();
            // Flattens the downloaded image onto white, the same way as the logo, before it
            // is scaled for printing.
            Bitmap result = Bitmap.createBitmap(resultPass.getWidth(), resultPass.getHeight(), resultPass.getConfig());
            // The image is copied at its own size, not resized as the logo is.
            Canvas tempCanvas = new Canvas(result);
            tempCanvas.drawColor(Color.WHITE);
            tempCanvas.drawBitmap(resultPass, 0, 0, null);
            // Stretched to 250 by 100 by scaleBitmap.
            Bitmap scaledEmptyBitmap = scaleBitmap(result);
            try {
                ReceiptUtil.buildTrackingBitmap(getActivity(), scaledEmptyBitmap, currentOrder);

                BitmapScaler bitmapScaler = new BitmapScaler();
                // Uses the logo from SignatureLoadTask. If that has not finished, receiptLogo
                // is null, and the resulting exception is only logged below.
                Bitmap scaledLineBitmap = bitmapScaler.scale(receiptLogo, 200);

                // The label's company is the order's first order company; an empty list throws,
                // which is caught and logged below.
                Company company = currentOrder.getOrder_company().get(0);
                int fontSize = 20;
                // The logo gets the company's full name as its caption at size 20.
                bitmapScaler.addCaption(scaledLineBitmap, company.getFullName(), fontSize);

                ReceiptUtil.packageDetails(currentOrder);
                // The flattened barcode is scaled with 375 and captioned with the tracking number.
                Bitmap res = bitmapScaler.scale(result, 375);
                bitmapScaler.addCaption(res, currentOrder.getTracking_no(), fontSize);

                boolean printerReady = BaseLocationFragment.printerReady;
            } catch (Exception exp) {
                Log.d("PrintedData", "Exception--------------------: " + exp.getMessage());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfNotShowing(getString(R.string.loading), false);
            }
        }
    }

    private String offlineCardNumber = "";
    // Which photo slot (1-5) a loaded image goes into.
    private int photoSlot = 0;

    // Location related:
    private FusedLocationProviderClient locationClient;

    /**
     * Decodes at full size from the content resolver and closes the stream; decodeStream returns
     * null for data that is not an image.
     */
    public static Bitmap loadBitmap(Context context, Uri picUri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(picUri);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();
        return bitmap;
    }

    /**
     * Builds the signature, logo and receipt images. A connected printer prints them directly
     * through the chain; otherwise they are handed to PrinterDialogFragment, which is then shown.
     */
    private void printReceipt(boolean isReprint) {
        Bitmap signature = captureSignature();
        if (signature != null) {
            signature = scaleBitmap(signature);
        }
        Drawable drawable = companyLogoView.getDrawable();
        Bitmap logo = ((BitmapDrawable) drawable).getBitmap();
        BitmapHolder.logoBitmap = BitmapHolder.scaleBitmap(logo);
        // isReprint receives printOrder's receipt flag, so it is true for the invoice and false
        // for the delivery note.
        receiptBitmap = ReceiptUtil.buildReceiptBitmap(currentOrder, isReprint,
                cardPayment, transactionRef);

        CAPrinterConnector cap = PrinterDialogFragment.printerConnector;
        // With a connected printer, control goes straight to the permission check, and the bitmaps
        // are not handed to PrinterDialogFragment.
        if (cap != null && cap.isCurrentConnectedPrinter()) {
            printLogo();
        } else {
            // The receipt goes in as the calibration bitmap, the signature as the self-test bitmap
            // and the logo as the sample bitmap, using the host's framework fragment manager.
            android.app.DialogFragment newFragment = new PrinterDialogFragment();
            PrinterDialogFragment.setCalibrationBitmap(receiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(signature);
            PrinterDialogFragment.setSampleBitmap(BitmapHolder.logoBitmap);
            newFragment.show(host.getFragmentManager(), "dialog");
        }

    }

    /**
     * Elapsed time between two times in the pattern below. When the end is not after the start, or
     * either fails to parse, the result is "00:00:00".
     */
    private String formatDuration(String fromDateStr, String toDateStr) {
        String answer = "00:00:00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date fromDate = sdf.parse(fromDateStr);
            Date toDate = sdf.parse(toDateStr);

            if (toDate.after(fromDate)) {
                long diffMs = toDate.getTime() - fromDate.getTime();
                if (diffMs < 0) {
                    long diffMs2 = sdf.parse("00-00-0000 24:00:00").getTime() - fromDate.getTime();
                    long diffMs3 = toDate.getTime() - sdf.parse("00-00-0000 00:00:00").getTime();
                    diffMs = diffMs2 + diffMs3;
                }
                // Splits the difference into days, hours, minutes and seconds; e.g. 3,725,000 ms
                // is 0 days, 1 hour, 2 minutes, 5 seconds.
                long remainingMsAfterDays = diffMs % (24 * 60 * 60 * 1000);
                long remainingMsAfterHours = remainingMsAfterDays % (60 * 60 * 1000);
                long remainingMsAfterMinutes = remainingMsAfterHours % (60 * 1000);

                long days = (diffMs / (24 * 60 * 60 * 1000));
                long hours = (remainingMsAfterDays / (60 * 60 * 1000));
                long minutes = (remainingMsAfterHours / (60 * 1000));
                long seconds = (remainingMsAfterMinutes / (1000));

                // Days are padded only from 1 to 9; the other parts are padded below 10.
                String dayText = (days > 0 && days < 10) ? "0" + days : "" + days;
                String hourText = (hours >= 0 && hours < 10) ? "0" + hours : "" + hours;
                String minuteText = (minutes >= 0 && minutes < 10) ? "0" + minutes : "" + minutes;
                String secondText = (seconds >= 0 && seconds < 10) ? "0" + seconds : "" + seconds;
                // Leading days and hours are only shown when they are not zero.
                if (days != 0) {
                    // Output by size: 26 hours gives "01:02:00:00", 1 h 2 min 5 s gives
                    // "01:02:05", and 2 min 5 s gives "00:02:05".
                    answer = dayText + ":" + hourText + ":" + minuteText + ":" + secondText;
                } else if (hours != 0) {
                    answer = hourText + ":" + minuteText + ":" + secondText;
                } else {
                    answer = "00:" + minuteText + ":" + secondText;
                }
            }

        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return answer;
    }

    // Location:
    private void requestLocationPermission2() {
        // Code 34 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
    }
    /**
     * Starts the payment activity for amount with the gateway's profile and keys; its result
     * returns under 4001, where a success submits the order.
     */
    private void startPayment(double amount) {
        if (company != null) {
            Gateway pay_eldeno = findGateway("eldeno");
        }
        // findGateway never returns null; with no match it returns an empty Gateway, whose missing
        // key leads to the toast.
        if (company != null) {
            Gateway pay_eldeno = findGateway("eldeno");
            // EldeNo is started only when a non-empty mobile SDK server key is set. The result
            // comes back to this fragment with request code 4001. When company is null, nothing
            // happens and no message is shown.
            if (pay_eldeno != null && pay_eldeno.getMobile_sdk_server_key() != null && pay_eldeno.getMobile_sdk_server_key().length() > 0) {
                Intent in = new Intent(getActivity(), EldeNoActivity.class);
                in.putExtra("Orderid", OrderDetailFragment2.currentOrder.getId());
                in.putExtra("profile_id", pay_eldeno.getProfile_id());
                in.putExtra("server_key", pay_eldeno.getMobile_sdk_server_key());
                in.putExtra("client_key", pay_eldeno.getMobile_sdk_client_key());
                in.putExtra("order_amount", amount);
                startActivityForResult(in, 4001);
            } else {
                Toast.makeText(getActivity(), "Please set Eldeno keys.", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Satisfied settings start location updates on the calling thread's looper. A resolvable
     * failure opens the system dialog with request code 1, and an unfixable one is only logged.
     */
    private void checkLocationSettings() {
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i("order_dialog", "All location settings are satisfied.");
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Settings failures from this client are cast to ApiException to read
                        // their status code.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("order_dialog", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), 1);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i("order_dialog", "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e("order_dialog", errorMessage);
                        }
                    }
                });
    }
    /**
     * distanceBetween gives metres in results[0], e.g. 2500 metres returns 2.5.
     */
    private float distanceKm(double lat1, double long1, double lat2, double long2) {
        float[] results = new float[2];
        Location.distanceBetween(lat1, long1, lat2, long2, results);
        return results[0] / 1000;
    }

    /**
     * Takes the first company only; company stays null when the list is empty or null.
     */
    private void loadCompany() {
        List<Company> companies = orderRepository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * The scanner's result comes back under 101 with the "scanned_data" extra.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Compares names ignoring case and keeps the last match.
     */
    private Gateway findGateway(String gateway_name) {
        Gateway resultGateway = new Gateway();
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway gateway = gateways.get(i);
                if (gateway.getGateway_name().equalsIgnoreCase(gateway_name)) {
                    resultGateway = gateway;
                }
            }
        }
        return resultGateway;
    }

    /**
     * locationClient is null when the view was never created, and then nothing is removed.
     */
    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Reads the MIME type from the resolver. MediaType2.parse rejecting it shows a toast and
     * returns an empty Optional.
     */
    private Optional<MediaType2> resolveMediaType(Uri uri) {
        ContentResolver cR = getActivity().getContentResolver();
        String type = cR.getType(uri);
        Log.d("order_dialog", "type: " + type + " mimeType: " + MimeTypeMap.getSingleton().getExtensionFromMimeType(type));
        Optional<MediaType2> result = Optional.empty();
        try {
            Log.d("order_dialog", "MimeTypeFilter.matches " + MimeTypeFilter.matches(type, new String[]{"image/*","video/*"}));
            result = MediaType2.parse(type);
        } catch (IllegalArgumentException e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
        result.ifPresent(OrderDetailFragment2::logMimeType);
        return result;
    }

    /**
     * The field is not cleared, so repeated calls are harmless.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns 0 without a configured colour, which as a colour int is fully transparent.
     */
    private int iconColour() {
        if (company != null) {
            if (company.getIconColour().length() > 0) {
                return Color.parseColor(company.getIconColour());
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * The cash label shows the currency code. The other texts are posted to the main looper and
     * set only once labels are loaded; otherwise the layout defaults stay.
     */
    private void updateLabels() {
        String currency = "AED";
        if (company != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }
        cashLabel.setText(currency);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (languageLabels != null && languageLabels.size() > 0) {
                    cardLabel.setText(ReceiptUtil.translateLabelFromList("Card", languageLabels));
                    clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", languageLabels));
                    amountField.setHint(ReceiptUtil.translateLabelFromList("Enter Amount", languageLabels));
                    notesEdit.setHint(ReceiptUtil.translateLabelFromList("Enter Notes", languageLabels));
                    subHeadText.setText(ReceiptUtil.translateLabelFromList("Sub Total", languageLabels) + " : ");
                    destHeadText.setText(ReceiptUtil.translateLabelFromList("Destination Charges", languageLabels) + " : ");
                    codAmountLabel.setText(ReceiptUtil.translateLabelFromList("COD Amount", languageLabels) + " : ");
                    bidAmountEdit.setHint((ReceiptUtil.translateLabelFromList("Enter Bid Amount", languageLabels)));
                }
            }
        });
    }

    /**
     * Same 0 fallback as iconColour.
     */
    private int menuTextColour() {
        if (company != null) {
            if (company.getMenuTextColour().length() > 0) {
                return Color.parseColor(company.getMenuTextColour());
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the index of the arrive time whose delivery_time equals the bid's minutes with ".00"
     * removed, so "15.00" matches "15". The comparison ignores case, and the last match wins. With
     * no match, a null minutes value or an empty list, the result is 0. The method needs
     * currentOrder and its bid to be non-null.
     */
    private int findDeliveryTimeIndex() {
        // Stays 0, the placeholder position, when nothing matches.
        int minIndex = 0;
        if (arriveTimes.size() > 0) {
            for (int i = 0; i < arriveTimes.size(); i++) {
                if (currentOrder.getBid().getMins() != null) {
                    if (arriveTimes.get(i).getDelivery_time()!=null && arriveTimes.get(i).getDelivery_time().equalsIgnoreCase(currentOrder.getBid().getMins().replace(".00", ""))) {
                        minIndex = i;
                    }
                }
            }
        }
        return minIndex;
    }

    /**
     * Used for the selected payment label and a few highlighted texts.
     */
    private void applyPrimaryTextColour(TextView pBtn) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                int pcolor = Color.parseColor(company.getPrimaryTextColour());
                pBtn.setTextColor(pcolor);
            }
        }
    }

    /**
     * Used for most text and input fields when onViewCreated applies colours.
     */
    private void applySecondaryTextColour(TextView pBtn) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int scolor = Color.parseColor(company.getSecondaryTextColour());
                pBtn.setTextColor(scolor);
            }
        }
    }

    /**
     * Gallery counterpart of the photo branches in onActivityResult, using the same slot rule and
     * scaling with 800. Unlike them, it does not reveal the picture container or the action
     * button.
     */
    private void loadPhoto(Uri uri) {
        // try-with-resources closes the stream on every path; an I/O failure shows its message as
        // a toast.
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri)) {
            if (photoSlot == 1) {
                photo1Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo1Bitmap != null) {
                    photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                }
                photo1View.setImageBitmap(photo1Bitmap);
            } else if (photoSlot == 2) {
                photo2Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo2Bitmap != null) {
                    photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                }
                photo2View.setImageBitmap(photo2Bitmap);
            } else if (photoSlot == 3) {
                photo3Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo3Bitmap != null) {
                    photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                }
                photo3View.setImageBitmap(photo3Bitmap);
            } else if (photoSlot == 4) {
                photo4Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo4Bitmap != null) {
                    photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                }
                photo4View.setImageBitmap(photo4Bitmap);
            } else if (photoSlot == 5) {
                photo5Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo5Bitmap != null) {
                    photo5Bitmap = ReceiptUtil.scaleBitmap(photo5Bitmap, 800);
                }
                photo5View.setImageBitmap(photo5Bitmap);
            } else {
                photo1Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo1Bitmap != null) {
                    photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                }
                photo1View.setImageBitmap(photo1Bitmap);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Online only; AddressLookup answers through onAddressResolved2, which sets locationName.
     */
    private void geocodeCurrentLocation() {
        NetworkState networkState = NetworkState.getInstance();
        if (networkState.isConnected()) {
            AddressLookup lookup = new AddressLookup(this);
            com.google.maps.model.LatLng location = new com.google.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            lookup.resolve(location);
        }
    }

    /**
     * Online only; JourneyLocator answers through onAddressResolved, which sets locality and
     * sub-locality.
     */
    private void reverseGeocodeCurrentLocation() {
        NetworkState networkState = NetworkState.getInstance();
        if (networkState.isConnected()) {
            JourneyLocator journey = new JourneyLocator(this);
            com.google.maps.model.LatLng location = new com.google.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            journey.resolve(location);
        }
    }

    /**
     * Amount expected from the customer, as text. Courier companies use the after-tax total,
     * except a redelivery with payee "R", which gives "0". Restaurants use the COD field or "0.0",
     * other types the after-tax total.
     */
    private String getCodAmount(Order order) {
        double amount = 0.0;
        if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
            try {
                amount = Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges()));
            } catch (NumberFormatException e) {
                amount = 0.0;
            }
        }
        String sumAmount = "" + order.getAfterTax();
        if (isCourierCompany) {
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() != 1) {
                    sumAmount = "" + order.getAfterTax();
                } else {
                    if (order.getPayee().equalsIgnoreCase("R")) {
                        sumAmount = "0";
                    } else {
                        sumAmount = "" + order.getAfterTax();
                    }
                }
            } else {
                sumAmount = "" + order.getAfterTax();
            }
            return sumAmount;
        } else {
            // With a null company the after-tax total set above is kept.
            if (company != null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Restaurant")) {
                    sumAmount = "0.0";
                    if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                        sumAmount = order.getTo_be_received_cod();
                    }
                } else {
                    sumAmount = "" + order.getAfterTax();
                }
            }
            return sumAmount;
        }

    }

    /**
     * Snapshot stored on an order completed offline: the order id, recurrence, each item's product
     * and quantities, locality, and the coupon book and coupon ids as JSON lists.
     */
    private OrderDTO buildOrderDto() {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(currentOrder.getId());
        dto.setRecurring(currentOrder.getRecurring());
        for (OrderItem item : currentOrder.getOrderItems()) {
            OrderItemDTO itemDTO = new OrderItemDTO();
            itemDTO.setProductId(item.getProduct().getId());
            itemDTO.setQuantity(item.getQuantity());
            // The discount id is set only when the item has a discount.
            if (item.getDiscount() != null) {
                itemDTO.setDiscountId(item.getDiscount().getId());
            }
            itemDTO.setDepositAmount(item.getDepositAmount());
            itemDTO.setIs_extra(item.getIs_extra());
            itemDTO.setIs_temp(item.getIs_temp());
            itemDTO.setIs_regular(item.getIs_regular());
            itemDTO.setNo_of_days(item.getNo_of_days());
            dto.getItems().add(itemDTO);
        }
        dto.setLocality(currentOrder.getLocality());
        dto.setSublocality(currentOrder.getSub_locality());
        // Ids are converted to strings, so ids 12 and 15 serialise as ["12","15"].
        List<String> bookIds = new ArrayList<>();
        if (currentOrder.getCouponBooks() != null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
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
        // Backslashes are removed from each JSON string before storing.
        String itemStrings = gson.toJson(dto.getItems()).replace("\\", "");
        dto.setItemsString(itemStrings);
        String booksJson = gson.toJson(bookIds).replace("\\", "");
        dto.setBooksJson(booksJson);
        String couponJsons = gson.toJson(couponIds).replace("\\", "");
        dto.setCouponsJson(couponJsons);
        return dto;
    }

    /**
     * Case-insensitive: Cash 1, Cheque 2, Personal Credit 3, Company Credit 4, Coupon Book 5; any
     * other name gives 0.
     */
    private int paymentTypeCode(String payment_type) {
        int paymentCode = 0;
        if (payment_type.equalsIgnoreCase("Cash")) {
            paymentCode = 1;
        } else if (payment_type.equalsIgnoreCase("Cheque")) {
            paymentCode = 2;
        } else if (payment_type.equalsIgnoreCase("Personal Credit")) {
            paymentCode = 3;
        } else if (payment_type.equalsIgnoreCase("Company Credit")) {
            paymentCode = 4;
        } else if (payment_type.equalsIgnoreCase("Coupon Book")) {
            paymentCode = 5;
        } else {
            paymentCode = 0;
        }
        return paymentCode;
    }

    /**
     * Thousands commas are removed and the text trimmed, so "1,250.50" gives 1250.5 and an empty
     * field gives 0. Text that is not a number throws NumberFormatException.
     */
    private double parseAmount(EditText edit) {
        //remove comma if any
        String amString = edit.getText().toString().replace(",", "");
        amString = amString.trim();
        amString = ReceiptUtil.toAsciiDigits(amString);
        if (amString.length() <= 0) {
            amString = "0";
        }
        return Double.parseDouble(amString);
    }


    /**
     * Set by onAddressResolved, null until the first answer; saved on offline orders and sent with
     * submissions.
     */
    private String resolvedLocality , resolvedSubLocality;
    /**
     * Must be non-empty and not "NA" for the card path to skip startPayment and pay directly.
     */
    private String cardHolder = "";

    /**
     * Target language id from prefs; 0 or -1 selects the default label set.
     */
    private long languageId = 0;

    /**
     * Completes or skips the order. Online it posts everything to confirmSaveOrder; offline a card
     * payment is refused, and any other submission is saved locally as unsynced.
     */
    private void submitOrder(EditText amountField, Order order, SignaturePad signaturePad, int skipId, EditText noteField) {
        double lat = 0.0d;
        double lng = 0.0d;
        // A skip needs no amount; otherwise an empty amount stops here.
        if (skipId != 0 || validateRequiredField(amountField)) {
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfNotShowing(getString(R.string.loading), false);
                RestClient client = new RestClient(getActivity());
                // When the configured lastmile_host equals one particular API root, the loadout id
                // is sent only with loadouts enabled and 0 otherwise; any other host always sends
                // the latest loadout id.
                long loadedOrder = "https://api.example/api/v1/".equalsIgnoreCase(getResources().getString(R.string.lastmile_host)) ? company.getIsLoadoutEnabled() == 1 ? orderRepository.getLatestLoadoutId() : 0 : orderRepository.getLatestLoadoutId();
                // The payment code comes from the customer category's name.
                String categoryName = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
                int paymentType = paymentTypeCode(categoryName);
                // A non-card submission (cardPayment 0) clears every card field and the currency,
                // so no card data from an earlier attempt is sent. Card submissions normalise only
                // cardHolder and transactionRef, turning null, empty or the text "null" into "".
                if (cardPayment == 0) {
                    paymentToken = "";
                    transactionRef = "";
                    cardHolder = "";
                    currencyCode = "";
                } else {
                    if (cardHolder == null || cardHolder.equalsIgnoreCase("null") || TextUtils.isEmpty(cardHolder)) {
                        cardHolder = "";
                    }
                    if (transactionRef == null || transactionRef.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionRef)) {
                        transactionRef = "";
                    }
                }
                // Courier pickup orders keep the amount on the order as collected for redelivery,
                // or as delivered otherwise.
                if (isCourierCompany && currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentOrder.setCollected_amount(parseAmount(amountField));
                    } else {
                        currentOrder.setDeliver_amount(parseAmount(amountField));
                    }
                }
                double trackedLat = prefs.getLatitude();
                double trackedLng = prefs.getLongitude();
                // Keep the tracked position when the last known location is more than 3 away from it
                float distance = lastLocation != null ? distanceKm(trackedLat, trackedLng, lastLocation.getLatitude(), lastLocation.getLongitude()) : 0;
                // For example, a fix 4.2 km from the tracked position sends the tracked one, and a
                // fix 1 km away sends the fix; with no fix distance stays 0 and the stored
                // background location is used.
                if (distance > 3) {
                    lat = trackedLat;
                    lng = trackedLng;
                } else if (lastLocation != null) {
                    lat = lastLocation.getLatitude();
                    lng = lastLocation.getLongitude();
                } else {
                    lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
                    lng = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
                    locationName = PreferenceStore.getString("location_bg_address", "");
                }

                // Only a null name is replaced; the default "Not Found." is sent as it stands.
                if (locationName == null) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        locationName = order.getPickup_address();
                    } else {
                        locationName = order.getReceiver_address();
                    }
                }

                // Every filled slot goes as a PNG data URL; empty slots send an empty string.
                String pictureString = "";
                if (photo1Bitmap != null) {
                    pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
                }
                String pictureStringTwo = "";
                if (photo2Bitmap != null) {
                    pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
                }
                String pictureStringThree = "";
                if (photo3Bitmap != null) {
                    pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
                }
                String pictureStringFour = "";
                if (photo4Bitmap != null) {
                    pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
                }
                String pictureStringFive = "";
                if (photo5Bitmap != null) {
                    pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo5Bitmap);
                }
                // Copies for the callback, which builds the notification location from them.
                double finalLat = lat;
                double finalLng = lng;
                // The call passes the sub-locality before the locality, and the third-party id
                // trimmed.
                client.confirmSaveOrder(loadedOrder, order.getIdOrMId(), parseAmount(amountField), paymentType, "", locationName, lat, lng, cardPayment, paymentToken
                        , cardHolder, transactionRef, currencyCode, "", "", "", "",
                        readSignatureSvg(signaturePad), order.getMobile_order_status(), skipId, noteField.getText().toString(), pictureString,
                        pictureStringTwo, pictureStringThree, pictureStringFour, pictureStringFive, resolvedSubLocality, resolvedLocality, thirdPartyIdField.getText().toString().trim(), new ResultCallback<Order>() {

                            @Override
                            public void onResult(Order serverOrder, boolean success, String message) {
                                // Closes the fragment's own progress dialog before either outcome.
                                dismissProgress();
                                if (!success || serverOrder == null) {
                                    try {
                                        // The server body is expected to be JSON with a "msg"
                                        // field, shown without its JSON quotes. A body that is
                                        // not JSON, or has no msg, lands in the catch and the raw
                                        // body is shown.
                                        String msg = new Gson().fromJson(message, JsonObject.class).get("msg").getAsString();
                                        if (msg.contains("<html>")) {
                                            Toast.makeText(BaseApplication.getInstance(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RealmList<OrderItem> orderItems = serverOrder.getOrderItems();
                                    for (int i = 0; i < orderItems.size(); i++) {
                                        OrderItem item = orderItems.get(i);
                                        if (!(item.getDiscount() == null || item.getProduct() == null || item.getProduct() == null)) {
                                            orderItems.get(i).getProduct().setInStock(item.getProduct().getInStock());
                                        }
                                    }
                                    serverOrder.setOrderItems(orderItems);
                                    // The server's order replaces the stored one and becomes
                                    // currentOrder.
                                    orderRepository.saveOrder(serverOrder);
                                    currentOrder = serverOrder;
                                    if (getActivity() != null) {
                                        if (cardPayment == 1) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Transaction & Order complete successfully", languageLabels), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    Location loc = new Location("");
                                    loc.setLatitude(finalLat);
                                    loc.setLongitude(finalLng);
                                    new OrderNotifier(getActivity(), loc, "1", String.valueOf(order.getIdOrMId()));
                                    // Compared with the untranslated "Deliver". Deliveries may
                                    // keep the dialog open with print options; other actions
                                    // notify and close it.
                                    if (actionButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                        // Invoice and delivery note both allowed shows both print
                                        // cards; invoice only shows just that one.
                                        if (company != null && company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
                                        } else if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            deliveryNoteCard.setVisibility(View.GONE);
                                        } else if (company == null || !company.isDeliveryNoteAllowed()) {
                                            // Without a delivery note allowed, the dialog closes
                                            // as for other actions.
                                            actionButton.setVisibility(View.GONE);
                                            // Dismissing after the activity saved its state would
                                            // throw IllegalStateException, so the dialog then
                                            // stays open.
                                            if (!getActivity().getSupportFragmentManager().isStateSaved() && detailCallback != null) {
                                                detailCallback.onOrdersChanged();
                                                dismiss();
                                            }
                                        } else {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.GONE);
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
                                        }
                                    } else if (!getActivity().getSupportFragmentManager().isStateSaved() && detailCallback != null) {
                                        detailCallback.onOrdersChanged();
                                        dismiss();
                                    }
                                }
                            }
                        });
            } else if (cardPayment == 1) {
                // Card payments need a connection; nothing is saved offline.
                Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_SHORT).show();
            } else {
                // Offline completion stores the DTO, final location, skip id, photos, payment type
                // and received amount on the order before saving it.
                order.setCheckNo("");
                order.setDto(buildOrderDto());
                // Without a fix the final coordinates keep their previous values.
                if (lastLocation != null) {
                    order.setFinal_order_lat(lastLocation.getLatitude());
                    order.setFinal_order_lng(lastLocation.getLongitude());
                }
                order.setFinal_address(locationName);
                order.setSkip_id(skipId);
                if (photo1Bitmap != null) {
                    String pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
                    order.setPictureString(pictureString);
                }
                if (photo2Bitmap != null) {
                    String pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
                    order.setPictureStringTwo(pictureStringTwo);
                }
                if (photo3Bitmap != null) {
                    String pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
                    order.setPictureStringThree(pictureStringThree);
                }if (photo4Bitmap != null) {
                    String pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
                    order.setPictureStringFour(pictureStringFour);
                }if (photo5Bitmap != null) {
                    String pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo5Bitmap);
                    order.setPictureStringFive(pictureStringFive);
                }

                // Same category-to-code mapping as the online path.
                order.setPayment_type(paymentTypeCode(ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId())));
                order.setReceivedPayment(parseAmount(amountField));
                // Status: a skip becomes skipped; a courier pickup that is not p2p becomes
                // collected; a p2p redelivery sets is_redeliver to 2 and records the collected
                // amount without a status change; other p2p pickups and all remaining orders
                // become delivered.
                if (order.getSkip_id() != 0) {
                    order.setStatus(Status.createSkippedStatus());
                } else if (isCourierCompany) {
                    if (order.getIspickup() == 1) {
                        if (order.getIs_p2p() != 1) {
                            order.setStatus(Status.createCollectStatus());
                        } else if (order.getIs_redeliver() == 1) {
                            order.setIs_redeliver(2);
                            order.setCollected_amount(parseAmount(amountField));
                        } else {
                            order.setDeliver_amount(parseAmount(amountField));
                            order.setStatus(Status.createDeliverStatus());
                        }
                    } else {
                        order.setStatus(Status.createDeliverStatus());
                    }
                } else {
                    order.setStatus(Status.createDeliverStatus());
                }
                // The signature is kept as SVG, or "" when the pad was never laid out.
                order.setSignatureString(readSignatureSvg(signaturePad));
                Toast.makeText(getActivity(), getString(R.string.order_saved_locally), Toast.LENGTH_SHORT).show();
                // Unsynced orders are left for a later sync to send.
                order.setSynced(false);
                orderRepository.saveOrder(order);
                if (detailCallback != null) {
                    detailCallback.onOrdersChanged();
                    dismiss();
                }
            }
        }
    }

    /**
     * A missing or rejected type is only logged.
     */
    private void handlePickerResponse(Uri uri) {
        Log.d("order_dialog", "handlePickerResponse: currentUri: " + uri);
        resolveMediaType(uri).ifPresentOrElse(mime -> handlePickedMedia(uri, mime), OrderDetailFragment2::logPickerError);
    }

    /**
     * Only the fragment's own dialog; ProgressDialogHelper's dialog is closed separately. Errors
     * are logged.
     */
    protected void dismissProgress() {
        try {
            if (this.progressDialog != null && !isDetached()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Exception", "-----------BAseFragment: " + e.getMessage());
        }
    }

    /**
     * Creates a new dialog on each call, falling back to the default style if the styled
     * constructor throws. The show flag decides only whether it can be cancelled.
     */
    protected void showProgress(String message, boolean show) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());
        }
        // Without an activity the dialog is created but never shown.
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(show);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }

    /**
     * Replaces orders with the sync result whatever the success flag, then refreshes currentOrder
     * and redraws.
     */
    @Override
    public void onResult(List<Order> splitOrders, boolean success, String message) {
        orders.clear();
        orders.addAll(splitOrders);
        refreshCurrentOrder();
        populateOrderDetails();
    }

    /**
     * Names compare ignoring case and the last match wins; no match gives 0.
     */
    private int findStatusIdByName(String statusName) {
        int statusId = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(statusName)) {
                statusId = (int) orderStates.get(i).getId();
            }
        }
        return statusId;
    }

    /**
     * The finish time is the order time plus durationMinutes, with any fraction dropped, so "12.7"
     * adds 12 minutes. It is stored on the order, and the time left until it drives a one-second
     * CountDownTimer.
     */
    private void startCountdown(String durationMinutes, String OrderTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(OrderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, (int) Double.parseDouble(durationMinutes));
        String finishTime = sdf.format(calendar.getTime());
        finishTime = finishTime.replace("-0020", "-2020");
        currentOrder.setFinish_order_time(finishTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateTimeString = sdf2.format(Calendar.getInstance().getTime()); // Get current time
        // A finish already past, or an unparseable time, yields "00:00:00", and no timer starts.
        String time = formatDuration(currentDateTimeString, currentOrder.getFinish_order_time());
        if (!time.equalsIgnoreCase("00:00:00")) {
            int hours = 0;
            int minutes = 0;
            int seconds = 0;
            int days = 0;
            String[] parts = time.split(":");
            // Three parts are hours, minutes and seconds; four add days in front. For example
            // "01:30:00" gives 5,400,000 ms.
            if (parts.length == 3) {
                seconds = Integer.parseInt(parts[2]) * 1000;
                minutes = Integer.parseInt(parts[1]) * 60 * 1000;
                hours = Integer.parseInt(parts[0]) * 60 * 60 * 1000;
            } else {
                seconds = Integer.parseInt(parts[3]) * 1000;
                minutes = Integer.parseInt(parts[2]) * 60 * 1000;
                hours = Integer.parseInt(parts[1]) * 60 * 60 * 1000;
                days = Integer.parseInt(parts[0]) * 86400000;
            }
            countDownTimer = new CountDownTimer(seconds + minutes + hours + days, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time split into parts; with 5,400,000 ms left, the text reads 01
                    // hour, 30 minute, 00 second in the translated unit words.
                    int secondsUntilFinished = (int) (millisUntilFinished / 1000) % 60;
                    int minutesUntilFinished = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hoursUntilFinished = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    // Days wrap every seven, so eight days left show as one.
                    int daysUntilFinished = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                    String day = ReceiptUtil.translateLabelFromList("day", languageLabels);
                    String hour = ReceiptUtil.translateLabelFromList("hour", languageLabels);
                    String minute = ReceiptUtil.translateLabelFromList("minute", languageLabels);
                    String second = ReceiptUtil.translateLabelFromList("second", languageLabels);

                    String value;
                    // Larger units appear only when non-zero; the minute and second parts always
                    // appear.
                    if (daysUntilFinished != 0) {
                        value = (String.format("%02d " + day + ", %02d " + hour + ", %02d " + minute + ", %02d " + second, daysUntilFinished, hoursUntilFinished, minutesUntilFinished, secondsUntilFinished));
                    } else if (hoursUntilFinished != 0) {
                        value = (String.format("%02d " + hour + ", %02d " + minute + ", %02d " + second, hoursUntilFinished, minutesUntilFinished, secondsUntilFinished));
                    } else {
                        value = (String.format("%02d " + minute + ", %02d " + second, minutesUntilFinished, secondsUntilFinished));
                    }
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerText.setText(value);
                        }
                    });
                }

                @Override
                public void onFinish() {
                    // On finish, the timer shows zero.
                    timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
                }
            }.start();
        }
    }

    /**
     * Reads the target language id and app language name from prefs. A non-English language with a
     * valid id loads that id's labels; otherwise set 2 is loaded, both with first argument "1".
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        languageName = prefs.getAppLanguage(getActivity());
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (orderRepository != null) {
            if (!languageName.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                languageLabels = orderRepository.getLanguageLabels("1", languageId);
            } else {
                languageLabels = orderRepository.getLanguageLabels("1", 2);
            }
        }
    }

    /**
     * The resolved address becomes the address text sent with status calls and submissions.
     */
    @Override
    public void onAddressResolved2(String address) {
        this.locationName = address;
    }

    /**
     * The first order with the same id replaces currentOrder; with no match the current one stays.
     */
    private void refreshCurrentOrder() {
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getId() == currentOrder.getId()) {
                    currentOrder = orders.get(i);
                    return;
                }
            }
        }
    }

    /**
     * Stretches to 250 by 100 pixels regardless of aspect ratio; a 500 by 400 image is scaled by
     * 0.5 across and 0.25 down.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 250;
        int newHeight = 100;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns the pad's bitmap only after a signature was started; otherwise null, and printing
     * skips it.
     */
    private Bitmap captureSignature() {
        if (signatureCaptured) {
            return signaturePad.getSignatureBitmap();
        }
        return null;
    }

    /**
     * Plain HTTP download decoded as a bitmap. Any I/O error gives null, and the connection is
     * closed in every case.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection httpCon = null;
        try {
            httpCon = (HttpURLConnection)
                    new URL(url).openConnection();
            httpCon.setDoInput(true);
            httpCon.connect();
            try (InputStream inputStream = httpCon.getInputStream()) {
                // A body that is not an image decodes to null.
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        return null;
    }

    /**
     * A pad that is missing or not yet laid out, width 0, gives "".
     */
    private String readSignatureSvg(SignaturePad signaturePad) {
        if (signaturePad != null && signaturePad.getWidth() > 0) {
            return signaturePad.getSignatureSvg();
        }
        return "";
    }

    /**
     * A new dialog is created only when none exists or the last one is no longer showing, so
     * dialogs do not stack.
     */
    protected void showProgressIfNotShowing(String message, boolean show) {
        if (progressDialog == null) {
            showProgress(message, show);
        } else if (!progressDialog.isShowing()) {
            showProgress(message, show);
        }
    }

    /**
     * On success, reloads every order newest first from the repository, refreshes currentOrder and
     * redraws; a failure changes nothing.
     */
    @Override
    public void onActionResult(boolean success, String message) {
        if (success) {
            orders.clear();
            orders.addAll(orderRepository.getOrdersNewestFirst());
            refreshCurrentOrder();
            populateOrderDetails();
        }
    }
}
