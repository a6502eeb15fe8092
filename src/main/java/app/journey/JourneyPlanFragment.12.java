package app.journey;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.adapters.GatewaySpinnerAdapter;
import app.orders.OrderListAdapter;
import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.ListCallback;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.receipt.AppFlags;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.StoreProductSummary;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.dto.dayend.ProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Journey plan screen. It shows the route map, the store and order bottom sheets, and the
 * delivery, payment and signature controls, and it receives the map, order, dialog and payment
 * callbacks itself.
 */
public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener,
        OrderActionListener, ListCallback, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
        OrderActionListener2, View.OnTouchListener {

    private BottomSheetBehavior bottomSheet;
    private MapView mapView;
    private BottomSheetBehavior bottomSheet2;
    private TextView companyAddressView;
    private TextView companyTitleView;
    private TextView paymentNameView;
    private TextView fromText;
    private TextView restTitleText;
    private TextView pictureExpandableText;
    private LinearLayout itemsContainer;
    private TextView areaView;
    private TextView codLabel;
    private LinearLayout addressRow;
    private TextView addressTitleText;
    private TextView addressText;
    private TextView customerNameText;
    private TextView orderNumberText;
    private TextView destinationAmountText;
    private TextView codAmountText;
    private TextView destinationCurrencyText;
    private TextView subTotalVatCurrencyText;
    private TextView subTotalCurrencyText;
    private TextView cityLabel;
    private TextView countdownView;
    private TextView landlineView;
    private LinearLayout notesContainer;
    private TextView noteTitleText;
    private TextView noteText;
    private TextView scanText;
    private TextView discountLabel;
    private TextView returnText;
    private TextView callText;
    private TextView callButtonText;
    private TextView notifyText;
    private TextView addressValue;
    private TextView verifyText;
    private LinearLayout deliveryStatusContainer;
    private LinearLayout courierLayout;
    private LinearLayout redeemLayout;
    private LinearLayout assignLayout;
    private LinearLayout actionsLayout;
    private CardView invoiceCard;
    private CardView completedCard;
    private CardView cancelCard;
    private TextView printInvoiceText;
    private TextView expiryValue;
    private TextView closeText;
    private Company company;
    private CardView cardAmountCard;
    private TextView brainTreeLabel;
    private LinearLayout callCompanyLayout;
    private LinearLayout editLayout;
    private TextView orderExpandText;
    private LinearLayout printLayout;
    private LinearLayout callCustomerLayout;
    private LinearLayout billedAmountLayout;
    private LinearLayout currencyLayout;
    private LinearLayout cancelContainer;
    private LinearLayout productListLayout;
    private LinearLayout pickupLayout;
    private LinearLayout detailsLayout2;
    private ArrayList<String> groupKeys;
    private LinearLayout itemsRow;
    private LinearLayout gatewayLayout;
    private LinearLayout barcodeLayout;
    private LinearLayout codLayout;
    private LinearLayout destinationChargeLayout;
    private LinearLayout noteContainer;
    private LinearLayout cardOptionsLayout;
    private LinearLayout cardLayout;
    private LinearLayout signatureLayout;
    private LinearLayout chatLayout;
    private LinearLayout actionLayout;
    private LinearLayout arriveLayout;
    private LinearLayout extraLayout;
    private LinearLayout onMyWayLayout;
    private CardView cardInnerCard;
    private ImageView cashIcon;
    private LinearLayout detailsLayout;
    private TextView cashText;
    private TextView pickupText;
    private TextView cardText;
    private ImageView cardImage;
    private TextView chatIconText;
    private TextView addressLabel;
    private TextView creditLabel;
    private TextView companyNameLabel;
    private TextView cashLabel;
    private Button actionButton;
    private CardView cashCard;
    private CardView cardRegisteredCard;
    private CardView payPalOption;
    private CardView payPalBackground;
    private LinearLayout eldenoPayment;
    private EditText couponEditText;
    private EditText amountInput;
    private EditText noteField;
    private static List<Order> openOrders;
    private RecyclerView ordersRecycler;
    private RecyclerView itemsRecycler2;
    private OrderListAdapter adapter;
    private Button clearSignatureButton;
    private ImageView logoImage;
    private SignaturePad signaturePad;
    private TextView emailLabel;
    private LinearLayout deliveryRow;
    private EditText amountField;
    private ImageView barcodeImage;
    private TextView barCodeText;
    private TextView printText;
    private NestedScrollView mainScroll;
    private TextView codCurrencyText;
    private CardView infoCard;
    private LinearLayout nameContainer;
    private CardView cashOptionCard;
    private CardView creditOptionCard;
    private CardView couponCard;
    private CardView clearSignatureCard;
    private CardView discountCard;
    private CardView chatCard;
    private CardView cameraCard;
    private CardView galleryCard;
    private TextView cameraText;
    private TextView galleryText;
    private CardView actionCard;
    private Spinner paymentSpinner;
    private CardView gatewayCard;
    private TextInputLayout couponInputLayout;
    private List<Gateway> gateways;
    private GatewaySpinnerAdapter locationHelper;
    public static Spinner skipReasonSpinner;
    private int mapLoadState = 0;
    private boolean isLoading = false;
    private ImageView parcelImage2;
    private CardView paidCard;
    private CardView cashBackground;
    private Button[] sortButtons = new Button[7];
    private Button activeTabButton;

    private boolean actionPending;
    private ModuleConfigs moduleConfigs;
    private CardView noteCard;
    private int currentIndex3;
    private TextView navigationText;
    private LinearLayout imagePreviewLayout;
    private CardView cancelCard2, clearSignatureCard2, proceedButtonCard, receivedAmountCard, newInfoCard, currencyCard;
    private CardView removalNumberCard;
    private CardView navigationCard;
    private LinearLayout ordersListLayout;
    private List<Order> deliveryOrders;
    private List<SkipReason> skipReasons;
    public static TextView itemsTotalView;
    public static TextView balanceText;
    private static boolean signatureEnabled = false;
    private List<VehicleType> vehicleTypes;
    private AppPrefs permissionHelper;
    private User driverUser;
    private List<OrderDistanceTime> distanceTimes;
    private Location destinationLocation;
    private Location originLocation;
    private static List<Order> routeOrders;
    private int itemCount2;
    private List<OrderStates> orderStates;
    public static int currentIndex = 0;
    private User user;
    private List<Order> orderQueue;
    private ArrayList<ScanOrder> scanOrders;
    private Order currentOrder2;
    private static List<StoreProductSummary> storeProductSummaries;
    private LatLng currentLatLng;
    private List<ProductDetail> productDetails;
    private static List<Store> stores;
    private static List<Order> selectedOrders;
    private View completionView;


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
        ReceiptUtil.printCount = 0;
        // Clear stores lists

        stores = new ArrayList<>();
        storeProductSummaries = new ArrayList<>();
        // Reset loading flag
        isLoading = false;
        // Registers this fragment with the main activity so the activity can pass events to it.
        getMainActivity().registerFragment(this);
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
            sortButtons[index].setText(ReceiptUtil.translateLabelFromList(sortButtons[index].getText().toString(), AppConstants.languageLabels));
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
        user = PreferenceStore.get("user_pref", User.class);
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
        codLabel = (TextView) root.findViewById(R.id.txt_item_two);
        addressTitleText = (TextView) root.findViewById(R.id.txt_title_address);
        addressText = (TextView) root.findViewById(R.id.txt_address);
        customerNameText = (TextView) root.findViewById(R.id.txt_customer_name);
        cardText = (TextView) root.findViewById(R.id.txt_card);
        cashText = (TextView) root.findViewById(R.id.txt_cash);
        chatIconText = (TextView) root.findViewById(R.id.txt_icon_chat);
        cashIcon = (ImageView) root.findViewById(R.id.image_cash);
        cardImage = (ImageView) root.findViewById(R.id.image_card);
        creditLabel = (TextView) root.findViewById(R.id.txt_paypal);
        cashLabel = (TextView) root.findViewById(R.id.txt_eldeno);
        restTitleText = (TextView) root.findViewById(R.id.txt_title_rest);
        companyTitleView = (TextView) root.findViewById(R.id.txt_rest);
        companyAddressView = (TextView) root.findViewById(R.id.txt_rest_address);
        orderNumberText = (TextView) root.findViewById(R.id.txt_order_number);
        actionButton = (Button) root.findViewById(R.id.btn_proceed);
        countdownView = (TextView) root.findViewById(R.id.txt_timer);
        cityLabel = (TextView) root.findViewById(R.id.txt_km);
        landlineView = (TextView) root.findViewById(R.id.txt_rest_mobile);
        notesContainer = (LinearLayout) root.findViewById(R.id.ll_note);
        noteTitleText = (TextView) root.findViewById(R.id.txt_title_note);
        noteText = (TextView) root.findViewById(R.id.txt_note);
        scanText = (TextView) root.findViewById(R.id.txt_scan);
        discountLabel = (TextView) root.findViewById(R.id.txt_edit); // edit mode
        returnText = (TextView) root.findViewById(R.id.txt_return); // return mode
        callText = (TextView) root.findViewById(R.id.txt_rest_call);
        callButtonText = (TextView) root.findViewById(R.id.txt_customer_call);
        notifyText = (TextView) root.findViewById(R.id.txt_on_my_way);
        addressValue = (TextView) root.findViewById(R.id.txt_manual_info);
        verifyText = (TextView) root.findViewById(R.id.txt_verify);
        extraLayout = (LinearLayout) root.findViewById(R.id.ll_manual_deliver);
        detailsLayout = (LinearLayout) root.findViewById(R.id.cvMVerify);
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
        companyNameLabel = (TextView) root.findViewById(R.id.txt_token);
        addressLabel = (TextView) root.findViewById(R.id.txt_yes);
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
        noteContainer = (LinearLayout) root.findViewById(R.id.llSubTotal);
        addressRow = (LinearLayout) root.findViewById(R.id.order_item_list);
        emailLabel = (TextView) root.findViewById(R.id.txt_signature_note);
        cancelCard2 = (CardView) root.findViewById(R.id.cvSignatureExpandable);
        signaturePad = root.findViewById(R.id.signature_pad);
        // signatureEnabled is static and tracks whether the pad holds ink. It is true from the
        // first stroke, and clearing resets it to false.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // event trigger on starting to sign
                signatureEnabled = true;
            }

            @Override
            public void onSigned() {
                signatureEnabled = true;
                // hide the signature note and show the proceed button
                emailLabel.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the proceed button's visibility change has been
                // laid out. Otherwise the scroll would stop short of the new button.
                mainScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.t(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onClear() {
                signatureEnabled = false;
            }
        });
        clearSignatureCard2 = (CardView) root.findViewById(R.id.cvClearSignature);
        proceedButtonCard = (CardView) root.findViewById(R.id.cvButtonProceed);
        receivedAmountCard = (CardView) root.findViewById(R.id.cvReceivedAmount);
        cardAmountCard = (CardView) root.findViewById(R.id.cvCardAmount);
        deliveryStatusContainer = (LinearLayout) root.findViewById(R.id.cvReturnMode);
        courierLayout = (LinearLayout) root.findViewById(R.id.cvScan);
        redeemLayout = (LinearLayout) root.findViewById(R.id.cvRedeem);
        printLayout = (LinearLayout) root.findViewById(R.id.cvPrint);
        actionCard = (CardView) root.findViewById(R.id.cvSkipReason);
        assignLayout = (LinearLayout) root.findViewById(R.id.cvSkipOption);
        newInfoCard = (CardView) root.findViewById(R.id.cvNewInfo);
        currencyCard = (CardView) root.findViewById(R.id.cvCurrency);
        infoCard = (CardView) root.findViewById(R.id.cvNotes);
        nameContainer = (LinearLayout) root.findViewById(R.id.cvNotesExpandable);
        cashOptionCard = (CardView) root.findViewById(R.id.cvSectionOne);
        creditOptionCard = (CardView) root.findViewById(R.id.cvSectionTwo);
        couponEditText = (EditText) root.findViewById(R.id.ed_number);
        couponCard = (CardView) root.findViewById(R.id.cvMeterScan);
        clearSignatureCard = (CardView) root.findViewById(R.id.cvReturnRemoval);
        removalNumberCard = (CardView) root.findViewById(R.id.cvRemovalNumber);
        actionsLayout = (LinearLayout) root.findViewById(R.id.ll_final_buttons);
        invoiceCard = (CardView) root.findViewById(R.id.cvPrintInvoice);
        // These print and cancel cards share this fragment's onClick.
        invoiceCard.setOnClickListener(this);
        completedCard = (CardView) root.findViewById(R.id.cvPrintDeliveryNote);
        completedCard.setOnClickListener(this);
        cancelCard = (CardView) root.findViewById(R.id.cvCancel);
        cancelCard.setOnClickListener(this);
        printInvoiceText = (TextView) root.findViewById(R.id.txt_print_invoice);
        expiryValue = (TextView) root.findViewById(R.id.txt_print_invoice_note);
        closeText = (TextView) root.findViewById(R.id.txt_close);
        cardRegisteredCard = (CardView) root.findViewById(R.id.cvCardRegistered);
        cardInnerCard = (CardView) root.findViewById(R.id.cvCardInner);
        cashCard = (CardView) root.findViewById(R.id.cvCash);
        cashBackground = (CardView) root.findViewById(R.id.cvCashInner);
        discountCard = (CardView) root.findViewById(R.id.cvEldeno);
        noteCard = (CardView) root.findViewById(R.id.cvTabsInner);
        payPalOption = (CardView) root.findViewById(R.id.cvPaypal);
        payPalBackground = (CardView) root.findViewById(R.id.cvPalInner);
        chatLayout = (LinearLayout) root.findViewById(R.id.cvChat);
        chatCard = (CardView) root.findViewById(R.id.cvWhatApp);
        noteField = (EditText) root.findViewById(R.id.et_notes);
        amountInput = (EditText) root.findViewById(R.id.et_received_amount);
        amountField = (EditText) root.findViewById(R.id.et_card_amount);
        brainTreeLabel = (TextView) root.findViewById(R.id.txt_signature_expandable);
        orderExpandText = (TextView) root.findViewById(R.id.txt_order_expandable);
        clearSignatureButton = (Button) root.findViewById(R.id.btnClearSignature);
        pictureExpandableText = (TextView) root.findViewById(R.id.txt_picture_expandable);
        paidCard = (CardView) root.findViewById(R.id.cvPictureExpandable);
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
        cancelContainer = (LinearLayout) root.findViewById(R.id.order_detail);
        signatureLayout = (LinearLayout) root.findViewById(R.id.ll_signature_pad_container);
        signatureLayout.setVisibility(View.GONE);
        actionLayout = (LinearLayout) root.findViewById(R.id.ll_deliver);
        actionLayout.setVisibility(View.GONE);
        couponInputLayout = (TextInputLayout) root.findViewById(R.id.til_removal_number);
        itemsRow = (LinearLayout) root.findViewById(R.id.ll_manual_entry);
        itemsRow.setVisibility(View.GONE);
        cardOptionsLayout = (LinearLayout) root.findViewById(R.id.card_options);
        eldenoPayment = (LinearLayout) root.findViewById(R.id.ll_eldeno);
        cardLayout = (LinearLayout) root.findViewById(R.id.ll_CCard);
        deliveryRow = (LinearLayout) root.findViewById(R.id.sort_field_ll);
        gateways = new ArrayList<>();
        // Gateways must be loaded before the adapter is built, because the spinner is created with
        // this list. The company, read by loadCompany at the start, is also passed in and must be
        // loaded first.
        loadGateways();
        gatewayCard = root.findViewById(R.id.cvPayments);
        paymentSpinner = root.findViewById(R.id.sp_payment);
        locationHelper = new GatewaySpinnerAdapter(getActivity(), gateways, company);
        paymentSpinner.setAdapter(locationHelper);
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
        adapter = new OrderListAdapter(openOrders, this, getActivity(), company, getMainActivity(), AppConstants.languageLabels);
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
        driverUser = PreferenceStore.get("user_pref", User.class);
        moduleConfigs = driverUser.getConfigs();
        AppFlags.enabled = true;

        connectDevice();
        bindSheetViews();

        // Navigation button
        navigationText = (TextView) root.findViewById(R.id.txt_navigation);
        navigationCard = (CardView) root.findViewById(R.id.cvNavigation);
        navigationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In help mode the tap shows a hint and does not navigate.
                if (permissionHelper.isHelpStatus(getActivity())) {
                    // shows hint dialog
                    getMainActivity().showHint(navigationCard,
                            ReceiptUtil.translateHint("Navigation", AppConstants.languageLabels));
                } else if (isGoogleMapsInstalled() && currentOrder2 != null) {
                    // open google maps
                    calculateDistanceToOrder(currentOrder2);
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
        showPerformanceWarning();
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
        applyButtonBackground(deliveryRow);
    }

}
