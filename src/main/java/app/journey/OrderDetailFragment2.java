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
import utils.MediaType;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.adapters.SkipReasonAdapter;
import app.adapters.TimeSlotAdapter;
import actions.ActionListener;
import imaging.BitmapHolder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialogs.LoginDialog;
import dialogs.OrderActionListener;

/**
 * Dialog showing one order. It changes sections by order stage, handles photos, signatures and
 * payment gateways, and receives address, journey, action and order-list results.
 */
public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener,
        ActionListener, ResultCallback<List<Order>>, View.OnTouchListener,
        JourneyLocator.JourneyCallback {

    /**
     * These fields are static, so every instance of this dialog shares one current order, host and
     * set of views, and they outlive a single fragment.
     */
    public static Order currentOrder;
    public static AppActivity host;
    public static MainActivity mainActivity;
    public static int selectedIndex;
    public static TextView headerView;
    public static TextView codAmountText;
    private static OrderActionListener repository;
    private static LoginDialog detailCallback;
    private static String savedValue = "";
    private static boolean signatureCaptured;
    private TextView distanceText;
    private Bitmap fourthPhotoBitmap;
    private ImageView photo1View;
    private TextView priceText;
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
    private LinearLayout codLayout;
    private TextView cardNumberText;
    private ImageView photo5View;
    private TextView barCodeText;
    private LinearLayout paymentLayout;
    private TextView cashBalanceText;
    private TextView idText;
    private LinearLayout paymentChoiceLayout;
    private LinearLayout bidHeaderLayout;
    private TextView customerNameText;
    private ImageView editIcon;
    private LinearLayout acceptedActionsLayout;
    private ImageView customerPhoneIcon;
    private ImageView chatIcon;
    private LinearLayout bidOfferLayout;
    private ImageView customerPhoneIcon2;
    private ImageView verifyIcon;
    private BitmapHolder printerHelper;
    private ImageView companyLogoView;
    private ImageView phoneIcon;
    private LinearLayout moreLayout;
    private TextView customerNameText2;
    private CardView photoCard;
    private TextView customerPhoneText;
    private TextView passwordValidationText;
    private CardView photoCard2;
    private TextView deliveryTimeFromText;
    private TextView emailText;
    private CardView signatureCard;
    private TextView deliveryTimeToText;
    private TextView orderNumberText;
    private CardView clearSignatureCard;
    private TextView dateDeliverText;
    private TextView orderStatusText;
    private LinearLayout deliveryDetailsContainer;
    private LinearLayout pickupLayout;
    private TextView paymentTypeText;
    private ImageView clearSignatureIcon;
    private LinearLayout dropLayout;
    private TextView notesText;
    private ImageView clearSignatureButton;
    private LinearLayout editButton;
    private LinearLayout callCustomerLayout;
    private ImageView signatureIcon;
    private LinearLayout returnButton;
    private ImageView barCodeIcon;
    private LinearLayout courierLayoutA;
    private TextView totalAmountText;
    private LinearLayout courierLayoutB;
    private LinearLayout otpLayout;
    private TextView skipReasonText;
    private LinearLayout courierLayoutC;
    private LinearLayout passwordLayout;
    private NestedScrollView mainScroll;
    private LinearLayout callButton;
    private RecyclerView coOrderList;
    private ImageView hintIcon;
    private CardView bidCardA;
    private LinearLayout couponContainer;
    private CardView cashCard;
    private LinearLayout deliverLayout;
    private CardView cashCard2;
    private LinearLayout couponContainer2;
    private CardView bidCard;
    private CardView cardInnerCard;
    private LinearLayout chatContainer;
    private CardView cardRegisteredCard;
    private CardView customCardRegisteredCard;
    private LinearLayout notesButton;
    private LinearLayout skipButton;
    private CardView payOnlineCard;
    private LinearLayout billedAmountLayout;
    private LinearLayout reasonLayout;
    private Uri imageUri;
    private CardView pickupCard;
    private LinearLayout customExpiryLayout;
    private TextView pickupTimeFromText;
    private CardView notesCard;
    private LinearLayout timerDistanceLayout;
    private String customerName;
    private TextView pickupTimeToText;
    private CardView deliveryNoteCard;
    private LinearLayout barcodeLayout;
    private String customerPhone;
    private TextView fromTimeText;
    private CardView clearSignatureCard2;
    private EditText customCodNumberEdit;
    private List<ArriveTime> arriveTimes;
    private Bitmap signatureBitmap;
    private TextView signatureNoteText;
    private LinearLayout bidAcceptLayout;
    private EditText otpEditText;
    private Spinner arriveSpinner;
    private TextView currencyLabelTop;
    private CardView scanCard;
    private EditText passwordEdit;
    private TimeSlotAdapter arriveTimeAdapter;
    private TextView currencyLabelCod;
    private CardView callCard;
    private EditText customCvvEdit;
    private LinearLayout arriveTimeLayout;
    private TextView pickupAddressText;
    private LinearLayout deliverySlotsLayout;
    private SignaturePad signaturePad;
    private TextView arriveTimeText;
    private TextView deliverDateText;
    private LinearLayout scanLayout;
    private TextView cashAmountText;
    private TextView packingCodesText;
    private CardView chatCard;
    private CardView cancelCard;
    private TextView packingQtyLabelText;
    private Button actionButton;
    private CardView navigateCard;
    private TextView packingHeadText;
    private Button confirmButton;
    private ImageView redeemIcon;
    private TextView packingLabelViewSecond;
    private Spinner skipSpinner;
    private CountDownTimer countDownTimer;
    private ImageView ordersIcon;
    private TextView addressText;
    private Spinner gatewaySpinner;
    private Location lastLocation;
    private ImageView orderLoadIcon;
    private Company company;
    private SkipReasonAdapter orderService;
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
    private TextView phoneText;
    private ImageView infoIcon;
    private FusedLocationProviderClient locationClient;
    private ImageView toDeliveryIcon;
    private TextView currencyCodeText;
    private Bitmap firstPhotoBitmap;
    private LocationRequest locationRequest;
    private ImageView returnIcon;
    private TextView currencyLabelPrice;
    private Bitmap secondPhotoBitmap;
    private AppPrefs dutyManager;
    private ImageView cardIcon;
    private TextView timerText;
    private Bitmap thirdPhotoBitmap;
    private ProgressDialog progressDialog;
    private ImageView phoneIcon2;
    private boolean isCourierCompany = false;
    private List<Order> orders = new ArrayList<>();
    private int cashPaymentType = 1;
    private int cameraRequestCode = 2;
    private int minIndex = 0;
    /**
     * -1 until a gateway whose name is recognised is selected.
     */
    private int gatewayId = -1;
    private String noteText = "";
    private String commentText = "";
    private String url = "";
    private String currencyCode = "AED";
    private int actionMode = 0;
    private int photoSlot = 0;
    private List<SkipReason> skipReasons = new ArrayList<>();
    private List<Gateway> gateways = new ArrayList<>();
    private List<OrderStates> orderStates = new ArrayList<>();
    private ArrayList<ScanOrder> scanOrders = new ArrayList<>();
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String locationName = "Not Found.";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long lastClickTime = 0L;
    Bitmap receiptBitmap = null;
    Bitmap previewBitmap = null;
    private String emptyText = "";
    private final ActivityResultLauncher<Intent> imagePickerLauncher;
    private AdapterView.OnItemSelectedListener gatewaySelectedListener;

    public OrderDetailFragment2() {
        // registerForActivityResult must run while the fragment is being constructed, before it
        // reaches the created state, so the launcher is set up here and kept final. Moving this
        // into a click handler or a later lifecycle callback makes AndroidX throw.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handlePickerResult(result));
        // Maps the selected payment gateway to its index
        gatewaySelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View itemView, int position, long id) {
                // The position comes straight from the spinner, so the spinner's adapter must list
                // gateways in the same order as this list. Names match case-insensitively. A name
                // outside these five leaves gatewayId at its previous value, which is -1 if
                // nothing recognised was ever picked.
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
        // Every stage starts from the baseline set by updateViewVisibility and only overrides some
        // sections. A view that no stage touches keeps its baseline state.
        updateViewVisibility();

        // Courier layouts are hidden here only for courier companies. Otherwise they keep the
        // baseline visibility.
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
        // until acceptance, the bid sections are removed. bidOfferLayout is made INVISIBLE rather
        // than GONE, so it still takes up its space.
        if (stage == 1) {
            deliverLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            courierLayoutA.setVisibility(View.GONE);
            courierLayoutC.setVisibility(View.GONE);
            bidCardA.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            courierLayoutB.setVisibility(View.GONE);
            cancelTimer();
            if (company != null) {
                if (company.getIs_order_detail_until_accept_allowed() == 0) {
                    bidCard.setVisibility(View.GONE);
                    bidHeaderLayout.setVisibility(View.GONE);
                    acceptedActionsLayout.setVisibility(View.GONE);
                    bidOfferLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (stage == 2) {
            editButton.setVisibility(View.GONE);
            returnButton.setVisibility(View.GONE);
            courierLayoutA.setVisibility(View.GONE);
            courierLayoutC.setVisibility(View.GONE);
            courierLayoutB.setVisibility(View.GONE);
            deliverLayout.setVisibility(View.GONE);
            bidCardA.setVisibility(View.GONE);
            if (company != null) {
                // The skip button appears only when a company is loaded and its skip flag is
                // exactly 1. A missing company hides it.
                if (company.getIs_skip_allowed() == 1) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
            } else {
                skipButton.setVisibility(View.GONE);
            }
            barcodeLayout.setVisibility(View.VISIBLE);
            // Assumes getCompany_type() is non-null whenever company is set. Courier, Global
            // Courier and eCommerce companies never see the timer and distance row.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                    || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                timerDistanceLayout.setVisibility(View.GONE);
            } else {
                timerDistanceLayout.setVisibility(View.VISIBLE);
            }
            // The distance text already carries its unit. Only that unit word is swapped for its
            // translated label, and which word is swapped follows the company's miles flag.
            if (currentOrder.getAccept_order_distance() != null && !currentOrder.getAccept_order_distance().isEmpty()) {
                if (company != null && company.getIsUnitMiles() == 1) {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getAccept_order_distance()).replace("Miles", ReceiptUtil.translateLabelFromList("Miles", languageLabels)));
                } else {
                    distanceText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getAccept_order_distance()).replace("km", ReceiptUtil.translateLabelFromList("km", languageLabels)));
                }
            }
            // The timer reads all zeros here whether or not a duration exists. The countdown below
            // replaces it only when a usable duration is present and the device is online.
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty()) {
                timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
            } else {
                timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
            }
            // A duration stored as the text "null" counts as absent, like null or empty. The
            // countdown starts only while online. The running timer is cancelled first so two
            // countdowns never update the same views.
            if (currentOrder.getAccept_order_duration() != null && !currentOrder.getAccept_order_duration().isEmpty() && !currentOrder.getAccept_order_duration().equalsIgnoreCase("null")) {
                if (NetworkState.getInstance().isConnected()) {
                    cancelTimer();
                    startCountdown(currentOrder.getAccept_order_duration(), currentOrder.getAccept_fulfillment_order_date());
                }
            }
            acceptedActionsLayout.setVisibility(View.GONE);
            bidOfferLayout.setVisibility(View.VISIBLE);
            bidCard.setVisibility(View.VISIBLE);
            if (company != null) {
                // Customer details stay hidden until pickup when the company disallows them, even
                // though the bid card is shown.
                if (company.getIs_customer_detail_until_driver_pickup_allowed() == 0) {
                    bidHeaderLayout.setVisibility(View.GONE);
                }
            }
        }
        if (stage == 3) {
            bidHeaderLayout.setVisibility(View.VISIBLE);
            // Courier companies get deliver, courier and barcode sections at this stage but never
            // the timer and distance row.
            if (isCourierCompany) {
                deliverLayout.setVisibility(View.VISIBLE);
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                bidCardA.setVisibility(View.GONE);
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
                barcodeLayout.setVisibility(View.VISIBLE);
                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                    timerDistanceLayout.setVisibility(View.GONE);
                } else {
                    timerDistanceLayout.setVisibility(View.VISIBLE);
                }
                // Distance is shown as zero in the company's unit until real values replace it.
                if (company != null && company.getIsUnitMiles() == 1) {
                    distanceText.setText(ReceiptUtil.toAsciiDigits("0") + " " + ReceiptUtil.translateLabelFromList("Miles", languageLabels));
                } else {
                    distanceText.setText(ReceiptUtil.toAsciiDigits("0") + " " + ReceiptUtil.translateLabelFromList("km", languageLabels));
                }
                timerText.setText("W :" + ReceiptUtil.toAsciiDigits("00:00:00"));
                if (currentOrder.getOrder_arrived_date_time() != null && !currentOrder.getOrder_arrived_date_time().isEmpty() && !currentOrder.getOrder_arrived_date_time().equalsIgnoreCase("null")) {
                    cancelTimer();
                    // Updates the waiting time every second while the order is arrived but not picked up
                    Thread updateTimer = new Thread() {
                        public void run() {
                            try {
                                while (!isInterrupted()) {
                                    Thread.sleep(1000);
                                    // Skips a tick while the fragment has no activity. The loop
                                    // keeps sleeping and resumes updates if one is attached again.
                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Waiting time is shown only between arrival and
                                                // pickup. Outside that window the ticks leave the
                                                // last value in place.
                                                if (currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                                                    Calendar cal = Calendar.getInstance();
                                                    // Now is formatted in the device's default time
                                                    // zone, day first. formatDuration receives it
                                                    // together with the stored arrival time.
                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                                    String currentDate = sdf.format(cal.getTime());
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
                    updateTimer.start();
                }
            }
            // This runs after the courier/non-courier branch, so for an order with is_p2p 0 and
            // is_redeliver 0 it always wins. The courier layouts end up hidden and the deliver
            // layout shown, even for a courier company.
            if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 0) {
                courierLayoutA.setVisibility(View.GONE);
                courierLayoutB.setVisibility(View.GONE);
                courierLayoutC.setVisibility(View.GONE);
                bidCardA.setVisibility(View.GONE);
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
        // Same section rules as stage 5. In addition, pickup distance and a countdown based on the
        // pickup duration and pickup time are shown.
        if (stage == 4) {
            if (isCourierCompany) {
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                courierLayoutC.setVisibility(View.VISIBLE);
                bidCardA.setVisibility(View.GONE);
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
                bidCardA.setVisibility(View.GONE);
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
            // Same rule as the accept countdown: "null" text counts as absent, the device must be
            // online, and the old timer is cancelled first.
            if (currentOrder.getOrder_pickup_duration() != null && !currentOrder.getOrder_pickup_duration().isEmpty() && !currentOrder.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                if (NetworkState.getInstance().isConnected()) {
                    cancelTimer();
                    startCountdown(currentOrder.getOrder_pickup_duration(), currentOrder.getOrder_pickup_date_time());
                }
            }
        }
        // Visibility only. Timer, distance and barcode keep whatever earlier stages or the
        // baseline set.
        if (stage == 5) {
            if (isCourierCompany) {
                courierLayoutA.setVisibility(View.VISIBLE);
                courierLayoutB.setVisibility(View.VISIBLE);
                courierLayoutC.setVisibility(View.VISIBLE);
                bidCardA.setVisibility(View.GONE);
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
                bidCardA.setVisibility(View.GONE);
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

        // Runs after all visibility changes so the action button reflects the final stage layout.
        updateActionButton();
    }

    /**
     * Text that is only whitespace counts as empty. On failure the field shows the error, takes
     * focus and false is returned.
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
     * Same rule as validateRequiredField, applied to the OTP field.
     */
    private boolean validateOtpField() {
        if (otpEditText.getText().toString().trim().length() == 0) {
            otpEditText.setError(getString(R.string.error_field_required));
            otpEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Devices without telephony, such as many tablets, report false here. Calling features need
     * this check first.
     */
    private boolean hasTelephonyFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    private static void logMimeType(MediaType mediaType) {
        Log.d("order_dialog", "getMimeType: " + mediaType.getMimeType());
    }

    /**
     * Only PNG and JPG reach processImage. GIF and WEBM only show a toast, and any other type does
     * nothing.
     */
    private void handlePickedMedia(Uri uri, MediaType mediaType) {
        switch (mediaType) {
            case IMAGE_GIF:
                Toast.makeText(getActivity(), "TODO Process the webm file!.", Toast.LENGTH_LONG).show();
                break;
            case IMAGE_PNG:
                processImage(uri);
                break;
            case IMAGE_JPG:
                processImage(uri);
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

    private void handlePickerResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        Log.d("order_dialog", " resultCode: " + resultCode + " data: " + intent);
        // -1 is Activity.RESULT_OK. Cancelled or failed picks are ignored silently, and so is a
        // success that returns no intent.
        if (result.getResultCode() == -1) {
            if (intent == null) {
                return;
            }
            handlePickedUri(intent.getData());
        }
    }

    /**
     * Index 0 is a translated placeholder with id 0. Ids 1 to 22 hold values from 30 to 240 in
     * steps of 10, so value = 20 + 10 × id; for example id 5 holds "70". The placeholder label
     * comes from LabelStore.languageLabels, not this fragment's languageLabels field.
     */
    private void initArriveTimes() {
        arriveTimes = new ArrayList<>();
        arriveTimes.add(new ArriveTime(0L, ReceiptUtil.translateLabelFromList("Select Arrive Time", LabelStore.languageLabels)));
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
        CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices are matched by their display text, so these checks must stay in step
                // with the labels in options.
                if (options[which].equals("Camera")) {
                    openCamera();
                } else if (options[which].equals("Gallery")) {
                    // Opens the system photo picker by its action string. Devices that do not
                    // provide it throw ActivityNotFoundException, which is caught below and shown
                    // as a toast.
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    // "all" means no type filter. Any other value is passed to the intent as the
                    // MIME type.
                    if (!"all".equals(mimeType)) {
                        intent.setType(mimeType);
                    }
                    try {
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
     * Inserts a placeholder at position 0 with id 0. Each call adds another one, so it should run
     * once per fresh skipReasons list.
     */
    private void addDefaultSkipReason() {
        SkipReason reason = new SkipReason();
        reason.setId(0L);
        reason.setDescription(ReceiptUtil.translateLabelFromList("Skip", languageLabels));
        reason.setName("SSR");
        skipReasons.add(0, reason);
    }
}
