package app.journey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import app.adapters.GatewaySpinnerAdapter;
import app.adapters.TimeSlotAdapter;
import app.callback.ResultCallback;
import app.dialogs.LoginDialog;
import app.listeners.ActionListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.receipt.ReceiptUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog for one order. It handles its own clicks and the skip spinner's touches, and
 * it also receives address lookups, action events, order-list results and journey updates.
 */
public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {

        /**
         * Static, so every instance of this dialog shares it and the value outlives a dismissed
         * dialog. Starting or finishing a stroke sets it true; only the pad's onClear sets it
         * false.
         */
        private static boolean signatureCaptured;

        /**
         * Static and never assigned here. onTouch calls it without a null check whenever help
         * status is on, so it has to be set before the skip spinner can be touched.
         */
        public static MainActivity mainActivity;

        private ImageView photo1View;
        private ImageView pictureIcon;
        private ImageView returnIcon;
        private ImageView editIcon;
        private ImageView signatureIcon;
        private ImageView clearSignatureIcon;
        private ImageView backIcon;
        private ImageView dateIcon;
        private ImageView fromIcon;
        private ImageView toIcon;
        private ImageView dateDeliverIcon;
        private ImageView fromDeliverIcon;
        private ImageView toDeliveryIcon;
        private ImageView barCodeIcon;
        private ImageView hintIcon;
        private ImageView skipIcon;
        private ImageView scanIcon;
        private ImageView printIcon;
        private ImageView onMyWayIcon;
        private ImageView verifyIcon;
        private ImageView redeemIcon;
        private ImageView chatIcon;
        private ImageView notesIcon;
        private ImageView moreIcon;
        private ImageView orderLoadIcon;
        private ImageView customerPhoneIcon;
        private ImageView phoneIcon;
        private ImageView ordersIcon;
        private ImageView cashIcon;
        private ImageView cardIcon;
        /**
         * Static and reassigned in every onViewCreated, so it always points at the view of the
         * most recently created dialog, even if an older one is still showing.
         */
        public static TextView headerView;
        public static TextView codAmountText;
        private TextView currencyLabelTop;
        private TextView codCurrencyText;
        private TextView currencyLabelPrice;
        private TextView destAmountText;
        private TextView currencyLabelCod;
        private TextView customerPhoneText;
        private TextView cardLabel;
        private TextView cashLabel;
        private TextView distanceText;
        private TextView barCodeText;
        private TextView timerText;
        private TextView detailText;
        private TextView priceText;
        private TextView customerNameText;
        private TextView deliveryNoteText;
        private TextView addressText;
        private TextView facilityText;
        private TextView currencyCodeText;
        private TextView codAmountDisplayText;
        private TextView subHeadText;
        private TextView codAmountLabel;
        private TextView destHeadText;
        private TextView deliverDateText;
        private TextView dateDeliverText;
        private TextView fromTimeText;
        private TextView pickupTimeToText;
        private TextView deliveryTimeFromText;
        private TextView deliveryTimeToText;
        private TextView inventoryCategoryText;
        private TextView inventoryLabelText;
        private TextView packingHeadText;
        private TextView packingLabelViewSecond;
        private TextView packingCodesText;
        private TextView packingQtyLabelText;
        private TextView bidAddressText;
        private TextView bidDeliveryText;
        private TextView idText;
        private TextView customerNameText2;
        private TextView pickupAddressText;
        private TextView phoneText;
        private TextView signatureNoteText;
        private List<Gateway> gateways = new ArrayList<>();
        private ImageView companyLogoView;
        private CardView mainTabCard;
        private CardView bidCard;
        private CardView bidCardA;
        private CardView bidCardB;
        private CardView cardInnerCard;
        private CardView cashCard;
        private CardView cashCard2;
        private CardView cardRegisteredCard;
        private CardView signatureCard;
        private CardView photoCard2;
        private CardView pickupCard;
        private CardView receivedBidCard;
        private CardView arriveTimeCard;
        private CardView notesCard;
        private CardView invoiceCard;
        private CardView deliveryNoteCard;
        private CardView cancelCard;
        private CardView thirdPartyCard;
        private CardView loadContainer;
        private CardView cameraButton;
        private CardView galleryButton;
        private CardView clearSignatureCard;
        private CardView gatewaysCard;
        private SignaturePad signaturePad;
        private TimeSlotAdapter arriveTimeAdapter;
        private Spinner paymentSpinner;
        private Spinner skipSpinner;
        private Spinner arriveSpinner;
        private EditText amountField;
        private EditText bidAmountEdit;
        private EditText deviceIdField;
        private EditText notesEdit;
        private LinearLayout callCustomerLayout;
        private LinearLayout couponContainer;
        private LinearLayout courierLayoutC;
        private LinearLayout courierLayoutB;
        private LinearLayout courierLayoutA;
        private LinearLayout editButton;
        private LinearLayout paymentLayout;
        private LinearLayout moreLayout;
        private LinearLayout returnButton;
        private LinearLayout chatContainer;
        private LinearLayout notesButton;
        private LinearLayout bidAcceptLayout;
        private LinearLayout deliveryNoteLayout;
        private LinearLayout signatureContainer;
        private LinearLayout callButton;
        private LinearLayout bidHeaderLayout;
        private LinearLayout bidOfferLayout;
        private LinearLayout itemsSectionLayout;
        private LinearLayout detailsLayout;
        private LinearLayout deliverLayout;
        private LinearLayout cCardLayout;
        private LinearLayout bidSectionLayout;
        private LinearLayout timerDistanceLayout;
        private LinearLayout barcodeLayout;
        private LinearLayout bidLoadLayout;
        private LinearLayout acceptedActionsLayout;
        private Button clearSignatureButton;
        private Button actionButton;
        private LinearLayout skipButton;
        private LinearLayout loadHeader;
        private NestedScrollView mainScroll;
        private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
        private RecyclerView coOrderList;
        private LinearLayout codLayout;
        private LinearLayout destinationChargeLayout;
        private LinearLayout billedAmountLayout;
        private LinearLayout imageOneLayout;
        private LinearLayout imageTwoLayout;
        private LinearLayout imageThreeLayout;
        private LinearLayout imageFourLayout;
        private LinearLayout imageFiveLayout;
        private Bitmap photo1Bitmap;
        private Bitmap pictureBitmap;
        private ImageView photo2View;
        private ImageView photo3View;
        private ImageView photo4View;
        private ImageView photo5View;
        /**
         * Static and shared by all instances. The back key and the back icon both call onClose
         * before dismiss(); when it is null, closing only dismisses.
         */
        private static LoginDialog detailCallback;
        /**
         * Starts at 1 for every new instance.
         */
        private int mode = 1;
        private List<ArriveTime> arriveTimes;
        private Company company;

        private FusedLocationProviderClient locationClient;
        private SettingsClient settingsClient;
        private AdapterView.OnItemSelectedListener gatewaySelectedListener;
        private AppPrefs dutyManager;


        /**
         * Only request code 34 is handled. An empty grantResults means the request was
         * interrupted, and nothing happens. Only the first result is checked. A denial is only
         * logged as the call itself, and location settings are not checked.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Log.i("order_dialog", "onRequestPermissionResult");
            // Other request codes fall through and are ignored.
            if (requestCode == 34) {
                if (grantResults.length <= 0) {
                    Log.i("order_dialog", "User interaction was cancelled.");
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("order_dialog", "Permission granted, updates requested, starting location updates");
                    checkLocationSettings();
                }
            }
        }

        /**
         * Labels are refreshed every time the dialog comes back to the foreground, not only when
         * it is first created.
         */
        @Override
        public void onResume() {
            super.onResume();
            updateLabels();
        }

        /**
         * Runs on every start, so the window size, key handling and location check are all
         * reapplied after the dialog returns from the background.
         */
        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                // MATCH_PARENT in both directions makes the dialog window cover the whole screen
                // instead of wrapping its content.
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
            }
            // This replaces any key listener set before, so the back key always goes through this
            // path.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                    if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                        // ACTION_DOWN falls through to return false. Acting only on ACTION_UP runs
                        // onClose and dismiss() once per press rather than twice.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (detailCallback != null) {
                                detailCallback.onClose();
                            }
                            dismiss();
                            return true; // Consume the event to prevent the system from handling the key
                        }
                    }

                    return false; // Let the system handle other key events
                }
            });
            // With permission already granted, the settings check runs at once. Otherwise it runs
            // only from onRequestPermissionsResult after the user grants it.
            if (!hasLocationPermission()) {
                requestLocationPermission();
            } else {
                checkLocationSettings();
            }
        }

        /**
         * Always returns false, so the spinner still gets the touch and opens its drop-down. The
         * tooltip is shown alongside it only while help status is on.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == skipSpinner) {
                if (dutyManager.isHelpStatus(getActivity())) {
                    mainActivity.showTooltip(skipSpinner, ReceiptUtil.translateHint("Skip", languageLabels));
                }
            }
            return false;
        }

        /**
         * Order matters here. The location clients exist before the callback, request and settings
         * are built. Gateways and arrive times are filled before their adapters take the lists.
         * Every view is found and styled before populateOrderDetails and updateLocationIcon run.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // getActivity() is used directly. The fragment is attached to its activity while its
            // view is being created.
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            settingsClient = LocationServices.getSettingsClient(getActivity());
            createLocationCallback();
            configureLocationRequest();
            buildLocationSettings();
            companyLogoView = view.findViewById(R.id.logo_company);
            backIcon = view.findViewById(R.id.img_back);
            // Same close path as the back key: notify detailCallback if set, then dismiss.
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailCallback != null) {
                        detailCallback.onClose();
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
            bidHeaderLayout = view.findViewById(R.id.ll_customer_section);
            acceptedActionsLayout = view.findViewById(R.id.ll_top_buttons);
            bidOfferLayout = view.findViewById(R.id.ll_price_section);
            dateIcon = view.findViewById(R.id.img_date_icon);
            fromIcon = view.findViewById(R.id.img_from_icon);
            toIcon = view.findViewById(R.id.img_to_icon);

            dateDeliverIcon = view.findViewById(R.id.icon_date_deliver);
            fromDeliverIcon = view.findViewById(R.id.icon_from_deliver);
            toDeliveryIcon = view.findViewById(R.id.icon_to_delivery);
            deliverDateText = view.findViewById(R.id.txt_deliver_date);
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
            headerView = view.findViewById(R.id.suttotal);
            codAmountText = view.findViewById(R.id.suttotalTxt);
            currencyLabelTop = view.findViewById(R.id.sub_total_currency);
            codCurrencyText = view.findViewById(R.id.cod_currency);
            currencyLabelPrice = view.findViewById(R.id.sub_total_vat_currency);
            destAmountText = view.findViewById(R.id.des_amount);
            currencyLabelCod = view.findViewById(R.id.des_currency);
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
            bidCardA = view.findViewById(R.id.cvSkipReason);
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
            // The listener is attached after this clear, so this clear does not reset
            // signatureCaptured. The static value from an earlier dialog stays as it was.
            signaturePad.clear();
            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    // Set as soon as a stroke starts, before onSigned, so a signature still being
                    // drawn already counts as captured.
                    signatureCaptured = true;
                }

                @Override
                public void onSigned() {
                    // onSigned can fire again after each stroke. It hides the note and shows the
                    // button every time, and it is never undone here except by onClear resetting
                    // the flag.
                    signatureCaptured = true;
                    signatureNoteText.setVisibility(View.GONE);
                    // A mandatory picture must be taken before the proceed button shows
                    if (company.getIs_picture_mandatory() == 1 && photo1Bitmap == null) {
                        // Returning early also skips the scroll below, so the view stays where the
                        // user signed.
                        return;
                    } else {
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    // Posted so the scroll runs after the next layout pass, once the newly shown
                    // proceed button has a size.
                    mainScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainScroll.t(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                }

                @Override
                public void onClear() {
                    signatureCaptured = false;
                }
            });

            clearSignatureCard = view.findViewById(R.id.cvClearSignature);
            clearSignatureIcon = view.findViewById(R.id.imgClearSignature);
            clearSignatureIcon.setOnClickListener(this);
            clearSignatureButton = view.findViewById(R.id.btnClearSignature);
            clearSignatureButton.setOnClickListener(this);
            pickupCard = view.findViewById(R.id.cvReceivedAmount);
            notesCard = view.findViewById(R.id.cvNotes);
            // The notes card always starts hidden when the view is created.
            notesCard.setVisibility(View.GONE);
            notesButton = view.findViewById(R.id.cvNotesExpandable);
            notesButton.setOnClickListener(this);
            bidAcceptLayout = view.findViewById(R.id.cvOnMyWay);
            bidAcceptLayout.setOnClickListener(this);
            deliveryNoteLayout = view.findViewById(R.id.ll_final_buttons);
            invoiceCard = view.findViewById(R.id.cvPrintInvoice);
            invoiceCard.setOnClickListener(this);
            deliveryNoteCard = view.findViewById(R.id.cvPrintDeliveryNote);
            deliveryNoteCard.setOnClickListener(this);
            cancelCard = view.findViewById(R.id.cvCancel);
            cancelCard.setOnClickListener(this);
            signatureContainer = view.findViewById(R.id.ll_signature_pad_container);
            bidLoadLayout = view.findViewById(R.id.order_item_list);
            detailsLayout = view.findViewById(R.id.ll_picture_container);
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
            deviceIdField = view.findViewById(R.id.et_third_party_id);
            amountField = view.findViewById(R.id.et_received_amount);
            notesEdit = view.findViewById(R.id.et_notes);

            gatewaysCard = view.findViewById(R.id.cvPayments);
            // Fills gateways before the adapter is built. The adapter gets the same list object,
            // so the order of these two calls must not be swapped.
            loadGateways();
            paymentSpinner = view.findViewById(R.id.sp_payment);
            GatewaySpinnerAdapter gatewayAdapter = new GatewaySpinnerAdapter(getActivity(), gateways, company);
            paymentSpinner.setAdapter(gatewayAdapter);
            // The listener is whatever gatewaySelectedListener holds at this moment. If it is
            // assigned later, that later value is never attached to the spinner.
            paymentSpinner.setOnItemSelectedListener(gatewaySelectedListener);

            bidSectionLayout = view.findViewById(R.id.ll_bid_section);
            // arriveTimes starts out null, so it must be filled before the TimeSlotAdapter below
            // is created from it.
            populateArriveTimes();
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
            // From here on, text views get the secondary text colour, except deviceIdField and
            // clearSignatureButton, which get the primary one. Cards get the shared card
            // background, and icons get the primary colour.
            applyButtonTint(backIcon);
            applySecondaryTextColour(subHeadText);
            applySecondaryTextColour(codAmountLabel);
            applySecondaryTextColour(destHeadText);
            applySecondaryTextColour(deliverDateText);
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
            applySecondaryTextColour(headerView);
            applySecondaryTextColour(codAmountText);
            applySecondaryTextColour(currencyLabelTop);
            applySecondaryTextColour(codCurrencyText);
            applySecondaryTextColour(currencyLabelPrice);
            applySecondaryTextColour(destAmountText);
            applySecondaryTextColour(currencyLabelCod);
            applySecondaryTextColour(codAmountDisplayText);
            applySecondaryTextColour(facilityText);
            applySecondaryTextColour(bidAddressText);
            applySecondaryTextColour(bidDeliveryText);
            applyPrimaryTextColour(deviceIdField);
            applySecondaryTextColour(amountField);
            applySecondaryTextColour(bidAmountEdit);
            applySecondaryTextColour(notesEdit);
            applySecondaryTextColour(cashLabel);
            applySecondaryTextColour(cardLabel);
            applyPrimaryTextColour(clearSignatureButton);
            applyCardBackground(receivedBidCard);
            applyCardBackground(arriveTimeCard);
            applyCardBackground(thirdPartyCard);
            applyCardBackground(bidCardA);
            applyCardBackground(cashCard);
            applyCardBackground(cashCard2);
            applyCardBackground(cardRegisteredCard);
            applyCardBackground(cardInnerCard);
            applyCardBackground(clearSignatureCard);
            applyCardBackground(pickupCard);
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
            // Styled last among the cards, after the pad and the signature views are in place.
            applyCardBackground(signatureCard);
            // Runs after applyCardBackground, so these fixed colours win. cardInnerCard ends up
            // white even though it was given the shared card background a few lines above.
            photoCard2.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            // Cash and card icons start with different tints: white for cash and iconColour() for
            // card.
            ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(this.getResources().getColor(R.color.white)));
            ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));
            // Hidden after its spinner and adapter are set up, whatever the number of gateways, so
            // only later code can show it.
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
            // Runs after every view is found and styled, so anything it sets overrides the
            // defaults above, such as the hidden notes and payment cards.
            populateOrderDetails();
            // Last step, so the location icon reflects the state after the order details are
            // filled.
            updateLocationIcon();
        }
}
