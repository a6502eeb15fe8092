package app.journey;

import app.printing.BaseLocationFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.dayend.ProductDetail;

import app.receipt.AppFlags;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.adapters.GatewaySpinnerAdapter;
import app.adapters.TimeSlotAdapter;
import app.orders.OrderListAdapter;
import java.util.ArrayList;
import java.util.List;

import app.actions.ActionListener;
import app.callback.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

/**
 * Journey plan screen. It is the map's marker, info-window and journey callback, the printer
 * callback and the click handler for most of its own views, so those listeners come back into this
 * one instance.
 */
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener,
        ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    /**
     * Static fields are shared by every instance of this fragment and outlive any one view. Each
     * call to onViewReady overwrites the ones it assigns.
     */
    private static List<Order> allOrders;
    private static List<Order> selectedOrders;
    /**
     * These public static views always point at the views of the most recently built instance.
     */
    public static Spinner skipSpinner;
    public static TextView subTotalView;
    public static TextView amountText;
    private static String currencySymbol;
    private static List<Order> orderList;
    /**
     * Static, so a signature flag set on one instance is still visible after the fragment is
     * recreated, until the pad reports a clear.
     */
    private static boolean signatureCaptured = false;
    /**
     * 0 is normal mode. The multi-orders button sets 1. This method always resets it to 0.
     */
    public static int multiSelectMode = 0;
    private boolean needsRefresh;
    private TextView restNameView;
    private CardView arriveTimeCard;
    private CardView otpVerifyCard;
    private SignaturePad signaturePad;
    private TextView addressLabel;
    private TextView restAddressView;
    private CardView cardAmountCard;
    private CardView thirdPartyCard;
    private LinearLayout actionRow;
    private TextView codAmountLabel;
    private TextView chipLabel;
    private LinearLayout actionPanel;
    private TextInputLayout inputLayout;
    private List<ArriveTime> arriveTimes;
    private TextView orderCustomerView;
    private LinearLayout itemsLayout;
    private EditText noteField;
    private Spinner arriveSpinner;
    private Company company;
    private TextView durationText;
    private LinearLayout orderLoadLayout;
    private EditText otpField;
    private TextView receivedTotal;
    private TimeSlotAdapter arriveTimeAdapter;
    private MapView mapView;
    private TextView distanceText;
    private LinearLayout extraActionsLayout;
    private SignaturePad signaturePad2;
    private LinearLayout detailsPanel;
    private TextView fromView;
    private LinearLayout scanLayout;
    private LinearLayout actionLayout;
    private LinearLayout customerPanel;
    private TextView pickupView;
    private LinearLayout redeemLayout;
    private LinearLayout signatureLayout;
    private TextInputLayout removalNumberLayout;
    private LinearLayout arrivePanel;
    private TextView chatIconView;
    private LinearLayout deliverLayout;
    private LinearLayout codLayout;
    private EditText emailField;
    private LinearLayout priceSectionLayout;
    private List<Gateway> gateways;
    private TextView returnLabel;
    private CardView courierCard;
    private LinearLayout destinationChargeLayout;
    private CardView meterScanCard;
    private LinearLayout callCustomerLayout;
    private TextView editLabel;
    private LinearLayout skipLayout;
    private LinearLayout subTotalLayout;
    private CardView returnRemovalCard;
    private LinearLayout dateInfoLayout;
    private List<ProductDetail> productDetails;
    private TextView callLabel;
    private CardView newInfoCard;
    private LinearLayout pickupLayout;
    private CardView removalNumberCard;
    private CardView acceptCard;
    private List<Order> displayedOrders;
    private TextView customerCallView;
    private CardView currencyCard;
    private LinearLayout extraPanel;
    private User user;
    private CardView declineCard;
    private TextView notifyLabel;
    private LinearLayout cashPanel;
    private LinearLayout cardLayout;
    private CardView otpCard;
    private CardView cancelCard;
    private LatLng currentLatLng;
    private TextView deliverDateView;
    private LinearLayout notesExpandableLayout;
    private LinearLayout confirmPanel;
    private TextView pictureExpandableView;
    private TextView printInvoiceView;
    private TextView fromTimeView;
    private CardView sectionLoadCard;
    private LinearLayout cardOptionsLayout;
    private LinearLayout photoPanel;
    private TextView printInvoiceNoteView;
    private TextView toTimeView;
    private CardView detailCard;
    private LinearLayout eldenoLayout;
    private Button activeTab;
    private LinearLayout imageOneLayout;
    private TextView closeView;
    private ArrayList<String> gatewayNames;
    private TextView dateDeliverView;
    private CardView sectionThreeCard;
    private LinearLayout manualEntryLayout;
    private LinearLayout imageTwoLayout;
    private ArrayList<ScanOrder> scanOrders;
    private TextView fromDeliveryView;
    private CardView sectionTwoCard;
    private LinearLayout filterPanel;
    private LinearLayout imageThreeLayout;
    private List<OrderStates> orderStates;
    private TextView toDeliveryView;
    private CardView totalCard;
    private LinearLayout bidSectionLayout;
    private ImageView cardImage;
    private LinearLayout imageFourLayout;
    private List<SkipReason> skipReasons;
    private TextView signatureExpandableView;
    private CardView cardInnerCard;
    private LinearLayout amountLayout2;
    private ImageView cashImage;
    private LinearLayout imageFiveLayout;
    private TextView noteTitleView;
    private CardView amountCard;
    private LinearLayout otpLayout;
    private ImageView dateIconImage;
    private ImageView photoView1;
    private TextView signTextView;
    private List<OrderDistanceTime> distanceTimes;
    private TextView deliveryAddressView;
    private CardView cashInnerCard;
    private Typeface poppinsRegular;
    private ImageView fromIconImage;
    private ImageView photoView2;
    private NestedScrollView scrollView;
    private List<Order> nearbyOrders;
    private TextView receiverNameView;
    private CardView eldenoCard;
    private Typeface boldTypeface;
    private ImageView avatarView;
    private ImageView photoView3;
    private ModuleConfigs moduleConfigs;
    private TextView noteView;
    private CardView tabsInnerCard;
    private Typeface boldTypeface2;
    private ImageView badgeView;
    private ImageView photoView4;
    private User currentUser;
    private TextView restMobileView;
    private CardView paypalCard;
    private Button actionButton;
    private ImageView fromDeliverIcon;
    private ImageView photoView5;
    private ImageView distanceIcon;
    private TextView codAmountView;
    private CardView paypalInnerCard;
    private Button nextButton;
    private ImageView closeView2;
    private ImageView arrowView;
    private TextView orderExpandableView;
    private LinearLayout chatLayout;
    private Button clearSignatureButton;
    private ImageView deliveryLocationImage;
    private CardView cameraCard;
    private ImageView ordersIcon;
    private TextView barCodeView;
    private LinearLayout moreLayout;
    private ImageView clearSignatureImage;
    private ImageView callView;
    private CardView galleryCard;
    private ImageView flagView;
    private TextView cardLabel;
    private LinearLayout onMyWayLayout;
    private ImageView printImage;
    private TextView cameraLabel;
    private ImageView checkView;
    private TextView cashTextView;
    private CardView whatsAppCard;
    private ImageView mVerifyImage;
    private TextView galleryLabel;
    private ImageView cancelView;
    private TextView eldenoView;
    private ImageView phoneImage;

    /**
     * Builds the whole screen in one pass: finds views, loads lists from settings, wires
     * listeners, then starts the map. Several steps read fields set earlier in this method, so the
     * order of the blocks matters.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onViewReady(View view, Bundle arguments) {
        // Assumes the fragment is attached; getActivity() is used without a null check here.
        getActivity().setTitle(getString(R.string.title_journey_plan));
        setupLocationTracking();

        loadCompany();

        initPayPal();
        // Static mode from a previous instance must not leak into a fresh screen, so it is reset
        // before any order list is shown.
        multiSelectMode = 0;
        // The shared print counter starts again from zero each time this screen is built.
        ReceiptUtil.printCount = 0;

        isCardVisible = false;

        getMainActivity().setMapCallback(this);

        mapView = (MapView) view.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand. onCreate must come before onResume
        // further down, or the map will not draw.
        mapView.onCreate(arguments);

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
            paymentButtons[i].setText(ReceiptUtil.translateLabelFromList(paymentButtons[i].getText().toString(), AppConstants.languageLabels));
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

        multipleOrderLayout = view.findViewById(R.id.multiple_order_layout);
        multipleOrderLayout.setVisibility(View.GONE);

        skipSpinner = (Spinner) view.findViewById(R.id.sp_skip_spinner);
        skipReasons = getSettingsData().getSkipReasons();

        // Runs after both the skip spinner and the reasons list from settings are set.
        addSkipReason();

        gatewayNames = new ArrayList<>();
        scanOrders = new ArrayList<>();
        productDetails = new ArrayList<>();
        displayedOrders = new ArrayList<>();
        orderStates = new ArrayList<>();
        orderStates = getSettingsData().getOrderStates();

        scrollView = (NestedScrollView) view.findViewById(R.id.sv_main);

        user = PreferenceStore.get("user_pref", User.class);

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
        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");

        boldTypeface2 = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");

        actionPanel2 = (LinearLayout) view.findViewById(R.id.bottom_sheet);
        actionPanel2.setOnClickListener(this);
        // The bottom sheet is a click target but starts hidden.
        actionPanel2.setVisibility(View.GONE);

        callCustomerLayout = (LinearLayout) view.findViewById(R.id.ll_call_customer);
        ordersListLayout = (RelativeLayout) view.findViewById(R.id.orders_list);

        callLayout = (LinearLayout) view.findViewById(R.id.ll_timer_distance);

        // BottomSheetBehavior.from throws unless bottom_sheet is a direct child of a
        // CoordinatorLayout with a bottom sheet behavior.
        bottomSheet = BottomSheetBehavior.from(actionPanel2);

        fromView = (TextView) view.findViewById(R.id.txt_from);
        priceText = (TextView) view.findViewById(R.id.txt_price);
        itemOneText = (TextView) view.findViewById(R.id.txt_item_one);
        priceText2 = (TextView) view.findViewById(R.id.txt_item_two);
        deliveryAddressView = (TextView) view.findViewById(R.id.txt_delivery_address);
        receiverNameView = (TextView) view.findViewById(R.id.txt_receiver_name);
        deliveryLabel = (TextView) view.findViewById(R.id.txt_title_address);
        nameText = (TextView) view.findViewById(R.id.txt_address);
        phoneText = (TextView) view.findViewById(R.id.txt_customer_name);

        cardLabel = (TextView) view.findViewById(R.id.txt_card);
        cashTextView = (TextView) view.findViewById(R.id.txt_cash);

        chatIconView = (TextView) view.findViewById(R.id.txt_icon_chat);

        cashImage = (ImageView) view.findViewById(R.id.image_cash);
        cardImage = (ImageView) view.findViewById(R.id.image_card);
        dateIconImage = (ImageView) view.findViewById(R.id.img_date_icon);
        fromIconImage = (ImageView) view.findViewById(R.id.img_from_icon);
        avatarView = (ImageView) view.findViewById(R.id.img_to_icon);
        badgeView = (ImageView) view.findViewById(R.id.icon_date_deliver);
        fromDeliverIcon = (ImageView) view.findViewById(R.id.icon_from_deliver);
        closeView2 = (ImageView) view.findViewById(R.id.icon_to_delivery);

        deliveryLocationImage = (ImageView) view.findViewById(R.id.img_delivery_location);
        deliveryLocationImage.setOnClickListener(this);

        callView = (ImageView) view.findViewById(R.id.ic_scan_image);
        printImage = (ImageView) view.findViewById(R.id.ic_print_image);

        mVerifyImage = (ImageView) view.findViewById(R.id.ic_mverify_image);
        editView = (ImageView) view.findViewById(R.id.ic_redeem_image);

        paypalLabel = (TextView) view.findViewById(R.id.txt_paypal);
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
        trackingNumberView = (TextView) view.findViewById(R.id.txt_tracking_number);
        facilityView = (TextView) view.findViewById(R.id.txt_facility);
        currencyView = (TextView) view.findViewById(R.id.txt_currency);
        bidSectionLayout = (LinearLayout) view.findViewById(R.id.ll_bid_section);
        noteLayout = (LinearLayout) view.findViewById(R.id.ll_note);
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
        cashPanel = (LinearLayout) view.findViewById(R.id.cvMVerify);

        pickupLayout = (LinearLayout) view.findViewById(R.id.ll_pickup);
        pickupView = (TextView) view.findViewById(R.id.txt_pickup);

        tokenLayout = (LinearLayout) view.findViewById(R.id.ll_token);

        currencyLayout = (LinearLayout) view.findViewById(R.id.ll_currency);

        barcodeLayout = (LinearLayout) view.findViewById(R.id.ll_barcode);

        trackingBarcodeImage = (ImageView) view.findViewById(R.id.img_bar_code);

        barCodeView = (TextView) view.findViewById(R.id.txt_bar_code);

        tokenText = (TextView) view.findViewById(R.id.txt_token);
        yesLabel = (TextView) view.findViewById(R.id.txt_yes);

        subTotalView = (TextView) view.findViewById(R.id.suttotal);
        amountText = (TextView) view.findViewById(R.id.suttotalTxt);

        subTotalCurrency = (TextView) view.findViewById(R.id.sub_total_currency);
        codCurrency = (TextView) view.findViewById(R.id.cod_currency);
        vatCurrency = (TextView) view.findViewById(R.id.sub_total_vat_currency);

        destinationAmount = (TextView) view.findViewById(R.id.des_amount);
        destinationCurrency = (TextView) view.findViewById(R.id.des_currency);

        codAmountView = (TextView) view.findViewById(R.id.cod_amount);

        codLayout = (LinearLayout) view.findViewById(R.id.ll_cod);

        destinationChargeLayout = (LinearLayout) view.findViewById(R.id.ll_destination_charg);

        billedAmountLayout = (LinearLayout) view.findViewById(R.id.ll_billed_amount);

        subTotalLayout = (LinearLayout) view.findViewById(R.id.llSubTotal);
        extraPanel = (LinearLayout) view.findViewById(R.id.order_item_list);
        customerPanel = (LinearLayout) view.findViewById(R.id.ll_customer_section);
        arrivePanel = (LinearLayout) view.findViewById(R.id.ll_top_buttons);
        dateInfoLayout = (LinearLayout) view.findViewById(R.id.ll_date_information);
        priceSectionLayout = (LinearLayout) view.findViewById(R.id.ll_price_section);

        thirdPartyCard = (CardView) view.findViewById(R.id.cvThirdPartyTransaction);
        thirdPartyIdField = (EditText) view.findViewById(R.id.et_third_party_id);

        signTextView = (TextView) view.findViewById(R.id.txt_signature_note);

        itemsCard = (CardView) view.findViewById(R.id.cvMainTab);
        detailsCard = (CardView) view.findViewById(R.id.cvSignatureExpandable);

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
                scrollView.post(() -> scrollView.t(130));
            }

            @Override public void onClear()
            {
                // Clearing the pad is the only place here that resets the flag to false.
                signatureCaptured = false;
            }
        });

        clearSignatureCard = (CardView) view.findViewById(R.id.cvClearSignature);
        proceedCard = (CardView) view.findViewById(R.id.cvButtonProceed);

        chargeCard = (CardView) view.findViewById(R.id.cvReceivedAmount);
        receivedBidCard = (CardView) view.findViewById(R.id.cvReceivedBidAmount);
        arriveTimeCard = (CardView) view.findViewById(R.id.cvArriveTime);
        cardAmountCard = (CardView) view.findViewById(R.id.cvCardAmount);
        extraActionsLayout = (LinearLayout) view.findViewById(R.id.cvReturnMode);
        scanLayout = (LinearLayout) view.findViewById(R.id.cvScan);
        redeemLayout = (LinearLayout) view.findViewById(R.id.cvRedeem);
        deliverLayout = (LinearLayout) view.findViewById(R.id.cvPrint);
        courierCard = (CardView) view.findViewById(R.id.cvSkipReason);
        skipLayout = (LinearLayout) view.findViewById(R.id.cvSkipOption);
        newInfoCard = (CardView) view.findViewById(R.id.cvNewInfo);
        currencyCard = (CardView) view.findViewById(R.id.cvCurrency);
        notesCard = (CardView) view.findViewById(R.id.cvNotes);
        otpPanelCard = (CardView) view.findViewById(R.id.cvOTP);
        otpVerifyCard = (CardView) view.findViewById(R.id.cvOTPVerify);
        otpVerifyCard.setOnClickListener(this);
        notesExpandableLayout = (LinearLayout) view.findViewById(R.id.cvNotesExpandable);
        detailCard = (CardView) view.findViewById(R.id.cvSectionOne);
        sectionThreeCard = (CardView) view.findViewById(R.id.cvSectionThree);
        sectionTwoCard = (CardView) view.findViewById(R.id.cvSectionTwo);
        sectionLoadCard = (CardView) view.findViewById(R.id.cvSectionLoad);

        emailField = (EditText) view.findViewById(R.id.ed_number);

        meterScanCard = (CardView) view.findViewById(R.id.cvMeterScan);
        returnRemovalCard = (CardView) view.findViewById(R.id.cvReturnRemoval);
        removalNumberCard = (CardView) view.findViewById(R.id.cvRemovalNumber);

        detailsPanel = (LinearLayout) view.findViewById(R.id.ll_final_buttons);
        acceptCard = (CardView) view.findViewById(R.id.cvPrintInvoice);
        acceptCard.setOnClickListener(this);

        declineCard = (CardView) view.findViewById(R.id.cvPrintDeliveryNote);
        declineCard.setOnClickListener(this);

        cancelCard = (CardView) view.findViewById(R.id.cvCancel);
        cancelCard.setOnClickListener(this);

        printInvoiceView = (TextView) view.findViewById(R.id.txt_print_invoice);
        printInvoiceNoteView = (TextView) view.findViewById(R.id.txt_print_invoice_note);
        closeView = (TextView) view.findViewById(R.id.txt_close);

        totalCard = (CardView) view.findViewById(R.id.cvCardRegistered);

        cardInnerCard = (CardView) view.findViewById(R.id.cvCardInner);
        amountCard = (CardView) view.findViewById(R.id.cvCash);
        cashInnerCard = (CardView) view.findViewById(R.id.cvCashInner);
        eldenoCard = (CardView) view.findViewById(R.id.cvEldeno);
        tabsInnerCard = (CardView) view.findViewById(R.id.cvTabsInner);
        paypalCard = (CardView) view.findViewById(R.id.cvPaypal);
        paypalInnerCard = (CardView) view.findViewById(R.id.cvPalInner);

        chatLayout = (LinearLayout) view.findViewById(R.id.cvChat);
        moreLayout = (LinearLayout) view.findViewById(R.id.cvMore);

        whatsAppCard = (CardView) view.findViewById(R.id.cvWhatApp);

        phoneImage = (ImageView) view.findViewById(R.id.ic_image_phone);
        customerPhoneImage = (ImageView) view.findViewById(R.id.img_cus_phone);
        orderLoadImage = (ImageView) view.findViewById(R.id.ic_image_order_load);
        orderExpandImage = (ImageView) view.findViewById(R.id.ic_image_order_expand);
        chatImage = (ImageView) view.findViewById(R.id.ic_image_chat);
        skipImage = (ImageView) view.findViewById(R.id.img_skip);
        moreImage = (ImageView) view.findViewById(R.id.ic_image_more);
        onMyWayImage = (ImageView) view.findViewById(R.id.ic_image_onmyway);

        returnImage = (ImageView) view.findViewById(R.id.img_return);
        editImage = (ImageView) view.findViewById(R.id.img_edit);
        signatureImage = (ImageView) view.findViewById(R.id.img_signature);
        pictureImage = (ImageView) view.findViewById(R.id.img_picture);
        notesImage = (ImageView) view.findViewById(R.id.img_notes);

        inputLayout = (TextInputLayout) view.findViewById(R.id.til_notes);
        inputLayout.setTypeface(poppinsRegular);
        noteField = (EditText) view.findViewById(R.id.et_notes);
        noteField.setTypeface(poppinsRegular);

        otpField = (EditText) view.findViewById(R.id.et_otp);
        otpField.setTypeface(poppinsRegular);

        amountLayout2 = (LinearLayout) view.findViewById(R.id.ll_sign_picture);
        otpLayout = (LinearLayout) view.findViewById(R.id.ll_otp);

        amountInput = (EditText) view.findViewById(R.id.et_received_amount);
        amountInput.setTypeface(poppinsRegular);
        receivedBidLayout = (TextInputLayout) view.findViewById(R.id.til_received_bid_amount);
        receivedBidLayout.setTypeface(poppinsRegular);

        inputField = (EditText) view.findViewById(R.id.et_received_bid_amount);
        inputField.setTypeface(poppinsRegular);

        cardAmountLayout = (TextInputLayout) view.findViewById(R.id.til_card_amount);
        cardAmountLayout.setTypeface(poppinsRegular);

        amountInput2 = (EditText) view.findViewById(R.id.et_card_amount);
        amountInput2.setTypeface(poppinsRegular);

        signatureExpandableView = (TextView) view.findViewById(R.id.txt_signature_expandable);
        signatureExpandableView.setTypeface(poppinsRegular);
        orderExpandableView = (TextView) view.findViewById(R.id.txt_order_expandable);
        orderExpandableView.setTypeface(poppinsRegular);

        clearSignatureButton = (Button) view.findViewById(R.id.btnClearSignature);
        clearSignatureButton.setTypeface(boldTypeface2);
        clearSignatureImage = (ImageView) view.findViewById(R.id.imgClearSignature);

        pictureExpandableView = (TextView) view.findViewById(R.id.txt_picture_expandable);
        pictureExpandableView.setTypeface(poppinsRegular);

        otpCard = (CardView) view.findViewById(R.id.cvPictureExpandable);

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

        orderDetailLayout = (LinearLayout) view.findViewById(R.id.order_detail);

        signatureLayout = (LinearLayout) view.findViewById(R.id.ll_signature_pad_container);
        // Signature pad, deliver row and manual entry start hidden.
        signatureLayout.setVisibility(View.GONE);

        actionLayout = (LinearLayout) view.findViewById(R.id.ll_deliver);
        actionLayout.setVisibility(View.GONE);

        removalNumberLayout = (TextInputLayout) view.findViewById(R.id.til_removal_number);
        removalNumberLayout.setTypeface(poppinsRegular);
        manualEntryLayout = (LinearLayout) view.findViewById(R.id.ll_manual_entry);
        manualEntryLayout.setVisibility(View.GONE);

        cardOptionsLayout = (LinearLayout) view.findViewById(R.id.card_options);
        eldenoLayout = (LinearLayout) view.findViewById(R.id.ll_eldeno);
        cardLayout = (LinearLayout) view.findViewById(R.id.ll_CCard);
        filterPanel = (LinearLayout) view.findViewById(R.id.sort_field_ll);
        addressLabel = view.findViewById(R.id.txt_head_dest);
        codAmountLabel = view.findViewById(R.id.txt_head_cod);

        subHeadText = view.findViewById(R.id.txt_head_sub);

        inventoryHeadText = view.findViewById(R.id.txt_inventory_head);
        inventoryLabelText = view.findViewById(R.id.txt_inventory_label);

        packingHeadText = view.findViewById(R.id.txt_packing_head);
        packingQtyHeadText = view.findViewById(R.id.txt_packing_qty_head);
        packingLabelText = view.findViewById(R.id.txt_packing_label);
        packingQtyLabelText = view.findViewById(R.id.txt_packing_qty_label);
        gateways = new ArrayList<>();
        // Gateway options must be filled before the spinner adapter below is built from the same
        // list.
        addGatewayOptions();

        paymentsCard = (CardView) view.findViewById(R.id.cvPayments);

        vehicleSpinner = (Spinner) view.findViewById(R.id.sp_payment);
        // The adapter receives company even when it is null.
        orderAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
        vehicleSpinner.setAdapter(orderAdapter);
        vehicleSpinner.setOnItemSelectedListener(gatewaySelectionListener);

        // The payments card starts hidden whatever gateways were added.
        paymentsCard.setVisibility(View.GONE);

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

        driverRecycler = (RecyclerView) view.findViewById(R.id.co_order_list);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        driverRecycler.setHasFixedSize(true);
        driverRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        driverRecycler.setNestedScrollingEnabled(false);

        orderRecycler = (RecyclerView) view.findViewById(R.id.rv_orders_list);
        orderRecycler.setHasFixedSize(true);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderRecycler.setNestedScrollingEnabled(false);
        // The order list adapter is built over the static allOrders list, so it shows whatever
        // that list holds at this point.
        orderAdapter2 = new OrderListAdapter(allOrders, this, getActivity(), company, getMainActivity(), AppConstants.languageLabels);
        orderRecycler.setAdapter(orderAdapter2);

        customerRecycler = (RecyclerView) view.findViewById(R.id.order_load_list);
        customerRecycler.setHasFixedSize(true);
        customerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        customerRecycler.setNestedScrollingEnabled(false);

        // arriveTimes must be filled here, before the time-slot adapter below is created from it.
        buildArriveTimes();

        arriveSpinner = (Spinner) view.findViewById(R.id.sp_arrive_spinner);
        arriveTimeAdapter = new TimeSlotAdapter(getActivity(), arriveTimes, company, 1);
        arriveSpinner.setAdapter(arriveTimeAdapter);

        // Offline, courier and eCommerce companies may not edit the received amount
        if (!NetworkState.getInstance().isOnline())
        {
            // Applies only when offline and a company is loaded. getCompany_type() is read without
            // a null check, so the company must carry a type.
            if (company != null)
            {
                String type2 = company.getCompany_type().getCompany_type_name();

                // Company type names are compared case-insensitively against these three types;
                // any other type keeps the amount field editable.
                if (type2.equalsIgnoreCase("Courier") || type2.equalsIgnoreCase("Global Courier") || type2.equalsIgnoreCase("eCommerce"))
                {
                    amountInput.setClickable(false);
                    amountInput.setEnabled(false);
                }
            }
        }

        getPrinterHelper().setCallbacks(this, this);

        currentUser = PreferenceStore.get("user_pref", User.class);
        // Reads configs without a null check, so a user must already be stored under "user_pref".
        moduleConfigs = currentUser.getConfigs();

        AppFlags.refreshRequired = true;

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
                        getMainActivity().setMapCallback(null);
                        scanBarcode103();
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
                    actionPanel2.setVisibility(View.GONE);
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
                    if (multipleOrderLayout != null) {
                        multiSelectMode = 1;

                        // Starts the selection from empty so counts and totals below match what is
                        // selected.
                        if (selectedOrders != null && selectedOrders.size() > 0)
                            selectedOrders.clear();

                        // The count starts at "0" and the total at "0.0", both passed through the
                        // same currency-aware conversion as other amounts.
                        ordersText.setText(ReceiptUtil.toAsciiIfArabic("0", currencySymbol) + " " + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", AppConstants.languageLabels));
                        receivedTotal.setText(ReceiptUtil.toAsciiIfArabic("0.0", currencySymbol));

                        // Single-order controls are hidden and the signature is cleared so nothing
                        // from the last single order carries into a multi-order delivery.
                        actionRow.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                        signaturePad.clear();

                        multipleOrderLayout.setVisibility(View.VISIBLE);
                        actionPanel2.setVisibility(View.GONE);

                        // Both adapters are refreshed so their rows redraw for multi-select mode.
                        if (orderAdapter3 != null)
                            orderAdapter3.notifyDataSetChanged();

                        if (orderAdapter2 != null) {
                            orderAdapter2.notifyDataSetChanged();
                        }

                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Select multiple orders", AppConstants.languageLabels), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        detailsLayout = (LinearLayout) view.findViewById(R.id.cvNavigation);
        detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataHelper.isNetworkAvailable(getActivity())) {
                    getMainActivity().showTooltip(detailsLayout, ReceiptUtil.translateHint("Navigation", AppConstants.languageLabels));
                } else if (isMapsAppInstalled() && selectedOrder != null) {
                    prepareRoute(selectedOrder);
                    // The maps intent starts only when both the start and end locations are known;
                    // otherwise the tap does nothing further.
                    if (currentLocation6 != null && lastLocation4 != null) {
                        String strUri = "http://maps.google.com/maps?saddr=" + currentLocation6.getLatitude() + "," + currentLocation6.getLongitude() + "&daddr=" + lastLocation4.getLatitude() + "," + lastLocation4.getLongitude();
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
                openHeatMap();
            }
        });

        distanceIcon = (ImageView) view.findViewById(R.id.icon_navigation);
        ordersIcon = (ImageView) view.findViewById(R.id.icon_orders);
        arrowView = (ImageView) view.findViewById(R.id.icon_heat_map);
        flagView = (ImageView) view.findViewById(R.id.multi_orders);
        checkView = (ImageView) view.findViewById(R.id.icon_sorting);
        cancelView = (ImageView) view.findViewById(R.id.icon_scan);

        // The heat map entry shows only when the company flag is exactly 1. With no company it
        // stays hidden.
        if (company != null && company.getIs_driver_heapmap() == 1) {
            heatMapLayout.setVisibility(View.VISIBLE);
        } else {
            heatMapLayout.setVisibility(View.GONE);
        }

        tintIcon(ordersIcon);
        tintIcon(arrowView);
        tintIcon(flagView);
        tintIcon(checkView);
        tintIcon(cancelView);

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
        initFilterPanel(filterPanel);
    }
}
