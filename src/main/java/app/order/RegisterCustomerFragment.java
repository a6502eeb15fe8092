/*
 * A form for creating a new customer record or editing a stored one, which sends the result
 * through the REST client. onCreate loads the company, preferences and translated labels.
 * initViews then finds the views, fills them from the stored customer, binds the card-reader
 * device service and applies the company colours. Address fields are filled in two ways: a reverse
 * lookup of the device location (onLocationChanged or a location card, then fetchCurrentAddress,
 * then onAddressResolved2), or the place picker (openAddressPicker, then onActivityResult). Both
 * write to homeLocation and workLocation, which saveCustomer copies into the customer. A save that
 * succeeds triggers onResult and then uploadAttachments, which sends any picked images and then
 * navigates back. When editing, the card section starts a magnetic card search whose result
 * reaches the card inputs through messageHandler.
 */
package app.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

import app.adapters.CustomerTypeAdapter;
import app.adapters.EmiratesAdapter;
import app.adapters.SpinnerAdapter;
import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.placepicker.PlacePickerBuilder;
import app.printing.BaseLocationFragment;
import app.receipt.AttachmentView;
import app.receipt.ImageLoader;
import app.receipt.ImagePicker;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import com.app.akplacepicker.models.AddressData;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.CustomerCategory;
import com.bellevan.app.models.EmiratesStatesProvinces;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.UploadCustomerAttachmentResponse;
import com.bellevan.app.models.dto.AttachmentDTO;
import com.bellevan.app.models.enums.SyncModuleType;
import com.topwise.cloudpos.aidl.AidlDeviceService;
import com.topwise.cloudpos.aidl.magcard.AidlMagCard;
import com.topwise.cloudpos.aidl.magcard.MagCardListener;
import com.topwise.cloudpos.aidl.magcard.TrackData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own callback for four flows: the save result (ResultCallback), reverse geocoding
 * (AddressListener), attachment removal (AttachmentListener), and clicks on the location, select
 * and section buttons routed through onClick.
 */
public class RegisterCustomerFragment extends
        BaseLocationFragment implements ResultCallback<Customer>, AddressLookup.AddressListener, AttachmentView.AttachmentListener, View.OnClickListener {

    /**
     * First company from the settings data, or null when there are none. Every colour helper
     * checks it for null. openAddressPicker reads its country coordinates when no device location
     * is known.
     */
    private Company company;
    /**
     * These three fields are written by the card reader callback and later copied into the inputs
     * by messageHandler. Expiry parts are kept as two-character strings taken from the track data.
     */
    private String cardNumber = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    private EditText customerNameInput;
    private EditText contactNumberInput;
    private EditText contactMobileInput;
    private EditText contactPersonInput;
    private EditText addressInput;
    private EditText workAddressInput;
    private EditText areaInput;
    private EditText emailInput;
    private EditText remarksInput;
    private EditText amountInput;
    private EditText cardNumberInput;
    private EditText expiryMonthInput;
    private EditText expiryYearInput;
    private TextView balanceText;
    private QuantityView emptyDepositQuantity;
    private QuantityView emptiesReturnQuantity;
    private Button personalInfoButton;
    private Button cardInfoButton;
    private LinearLayout personalInfoLayout;
    private LinearLayout cardDetailLayout;
    private CardView personalInfoCard;
    private CardView cardInfoCard;
    private CardView customerBalanceCard;
    private CardView amountCard;
    private CardView cardNumberCard;
    private CardView expiryMonthCard;
    private CardView expiryYearCard;
    private CardView customerNameCard;
    private CardView contactPersonCard;
    private CardView contactMobileCard;
    private CardView contactNumberCard;
    private CardView customerEmailCard;
    private CardView remarksCard;
    private CardView customerAreaCard;
    private CardView addressCategoryCard;
    private CardView emiratesCard;
    private CardView typeCard;
    private CardView customerVatIdCard;
    private CardView takePictureCard;
    private CardView selectImageCard;
    private LinearLayout attachmentsContainer;
    private CardView personImgCard;
    private CardView personContactCard;
    private CardView personPhoneCard;
    private CardView personLandlineCard;
    private CardView personEmailCard;
    private CardView personRemarksCard;
    private CardView personAreaCard;
    private CardView personVatIdCard;
    private QuantityView emptiesQuantity;

    private LinearLayout takePictureLayout;
    private LinearLayout selectImageLayout;

    private Spinner addressCategorySpinner;
    private Spinner typeSpinner;
    private Spinner emiratesSpinner;
    private CheckBox monday;
    private CheckBox tuesday;
    private CheckBox sunday;
    private CheckBox wednesday;
    private CheckBox friday;
    private CheckBox thursday;
    private CheckBox saturday;
    private CheckBox morning;
    private CheckBox afternoon;
    private CheckBox evening;

    private RadioButton cashRadio;
    private RadioButton chequeRadio;
    private RadioButton personalCreditRadio;
    private RadioButton companyCreditRadio;
    private RadioButton couponBookRadio;

    private EditText vatIdInput;

    /**
     * True while the card detail section is open. It is set and cleared by the card info button,
     * and saveCustomer also clears it when the entered amount is zero or less.
     */
    private boolean cardPaymentEnabled = false;
    private CheckBox petCheckBox;
    private CheckBox bottleCheckBox;

    /**
     * Server id of the customer being edited, or -1 for a new customer. saveCustomer writes it
     * back onto the loaded customer, and onAddressResolved2 uses it to stop automatic address
     * filling during edits.
     */
    private long customerId;

    private Customer customer;

    private RadioButton depositRadio;
    private RadioButton nonDepositRadio;
    private RadioButton soldRadio;

    private LinearLayout depositLayout;

    private EditText houseNoInput;
    private EditText officeNoInput;

    /**
     * Coordinates saved as the home and work positions. initViews creates both with latitude and
     * longitude 0, and the lookup, the picker or populateForm replace them.
     */
    private Location homeLocation;
    private Location workLocation;

    private CardView houseNoCard;
    private CardView homeAddressCard;
    private CardView homeLocationCard;
    private CardView homeSelectCard;

    private CardView officeNoCard;
    private CardView workAddressCard;
    private CardView currentWorkCard;
    private CardView workSelectCard;

    private TextView homeAddressText;
    private TextView workAddressText;

    private ImageView updateAddressIcon;

    /**
     * At most one of these is true: each check icon clears the other when it selects itself.
     * saveCustomer refuses to save while both are false.
     */
    private boolean isHomeDefault = false;
    private boolean isWorkDefault = false;

    private ImageView homeAddressCheck;
    private ImageView workAddressCheck;

    private CardView saveCard;

    /**
     * Becomes true when a "current location" card is tapped. From then on, onAddressResolved2
     * fills the field named by addressTarget without checking autoFillAddress or customerId, and
     * no shown code sets it back to false.
     */
    private boolean addressPickerActive;
    private String homeAddressValue;
    private String workAddressValue;
    /**
     * Starts true in initViews. It turns false once the user focuses an address field, which stops
     * location-driven lookups from overwriting what was typed.
     */
    private boolean autoFillAddress;
    /**
     * 0 means no target, 1 means home and 2 means work; see onAddressResolved2.
     */
    private int addressTarget = 0;
    /**
     * The "no target" value assigned to addressTarget in initViews.
     */
    private final int zeroValue = 0;

    /**
     * Chosen payment method: 1 is cash, 2 cheque, 3 personal credit, 4 company credit and 5 coupon
     * book. It is 0 until saveCustomer finds a checked radio, and saveCustomer also uses it as the
     * customer category id.
     */
    private int paymentMethod = 0;
    /**
     * Comma-terminated codes built in saveCustomer. Timings use 1 to 3 for morning to evening, so
     * morning plus evening gives "1,3,". Days use 1 for Monday through 7 for Sunday.
     */
    private String morningSlots = "";
    private String deliveryDays = "";
    private AppPrefs prefs;
    /**
     * Labels used for the help tooltips. loadLanguageLabels replaces the list, and
     * ReceiptUtil.translateLabelFromList looks up English keys such as "Save" in it.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long targetLanguageId = 0;
    private String appLanguage = "";

    /**
     * Returns new instance.
     *
     * @return new instance
     */
    public static RegisterCustomerFragment newInstance() {
        RegisterCustomerFragment fragment = new RegisterCustomerFragment();
        // An empty bundle is still attached because initViews calls getArguments().containsKey,
        // and the missing key is what marks the form as new.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the form for editing. initViews reads the stored id and, because it is 0 or more,
     * loads the customer by server id.
     */
    public static RegisterCustomerFragment newEditInstance(long customerID) {
        RegisterCustomerFragment fragment = new RegisterCustomerFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first company is used. With a null or empty list, company stays null and the
     * default colours remain.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * English, and an unset id of 0 or -1, all load the labels for language id 2. Any other id
     * loads its own set. prefs must exist before this runs.
     */
    private void loadLanguageLabels() {
        targetLanguageId = prefs.getTargetLanguage(getActivity());
        appLanguage = prefs.getAppLanguage(getActivity());
        // The old list is emptied first. If the settings data is null, no replacement happens, so
        // the tooltips get an empty list.
        if(languageLabels != null) {
            languageLabels.clear();
        }
        if (getSettingsData() != null) {
            if (appLanguage.equalsIgnoreCase("English")) {
                languageLabels = getSettingsData().getLanguageLabels("48", 2);
            } else if (targetLanguageId != 0 && targetLanguageId != -1) {
                languageLabels = getSettingsData().getLanguageLabels("48", targetLanguageId);
            } else {
                languageLabels = getSettingsData().getLanguageLabels("48", 2);
            }
        }
    }

    /**
     * Thin wrapper: binding happens in bindDeviceService, and the reader arrives later through
     * deviceServiceConnection.
     */
    private void connectCloudPosService() {
        bindDeviceService();
    }

    /**
     * Each helper does nothing when company is null or its colour string is empty, so views keep
     * their layout colours. The two check icons instead use getPrimaryColor, which has a built-in
     * fallback.
     */
    private void applyThemeColors() {
        applyCardColor(personalInfoCard);
        applyCardColor(cardInfoCard);
        applyCardColor(customerBalanceCard);
        applyCardColor(amountCard);
        applyCardColor(cardNumberCard);
        applyCardColor(expiryMonthCard);
        applyCardColor(expiryYearCard);
        applyCardColor(saveCard);
        applyCardColor(customerNameCard);
        applyCardColor(contactPersonCard);
        applyCardColor(contactMobileCard);
        applyCardColor(contactNumberCard);
        applyCardColor(customerEmailCard);
        applyCardColor(remarksCard);
        applyCardColor(customerAreaCard);
        applyCardColor(addressCategoryCard);
        applyCardColor(emiratesCard);
        applyCardColor(typeCard);
        applyCardColor(customerVatIdCard);
        applyCardColor(takePictureCard);
        applyCardColor(takePictureCard);
        applyCardColor(selectImageCard);
        applyCardColor(personImgCard);
        applyCardColor(personContactCard);
        applyCardColor(personPhoneCard);
        applyCardColor(personLandlineCard);
        applyCardColor(personEmailCard);
        applyCardColor(personRemarksCard);
        applyCardColor(personAreaCard);
        applyCardColor(personVatIdCard);


        applyCheckBoxColor(petCheckBox);
        applyCheckBoxColor(bottleCheckBox);
        applyRadioColor(depositRadio);
        applyRadioColor(nonDepositRadio);
        applyRadioColor(soldRadio);
        applyCheckBoxColor(sunday);
        applyCheckBoxColor(monday);
        applyCheckBoxColor(tuesday);
        applyCheckBoxColor(wednesday);
        applyCheckBoxColor(thursday);
        applyCheckBoxColor(friday);
        applyCheckBoxColor(saturday);
        applyCheckBoxColor(morning);
        applyCheckBoxColor(afternoon);
        applyCheckBoxColor(evening);

        applyRadioColor(cashRadio);
        applyRadioColor(chequeRadio);
        applyRadioColor(personalCreditRadio);
        applyRadioColor(companyCreditRadio);
        applyRadioColor(couponBookRadio);
        applyCardColor(houseNoCard);
        applyCardColor(homeAddressCard);
        applyCardColor(homeLocationCard);
        applyCardColor(homeSelectCard);
        applyCardColor(officeNoCard);
        applyCardColor(workAddressCard);
        applyCardColor(currentWorkCard);
        applyCardColor(workSelectCard);

        applyTextColor(homeAddressText);
        applyTextColor(workAddressText);

        ImageViewCompat.setImageTintList(homeAddressCheck, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(workAddressCheck, ColorStateList.valueOf(getPrimaryColor()));
        // BaseApplication.active is a static flag set by the personal info button. Because it is
        // static, the section's open state carries over to the next instance of this form.
        if (BaseApplication.active) {
            personalInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses one colour for both the checked and the default state, so the tint does not change when
     * the box is toggled. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, such as a colour name it does not know.
     */
    private void applyCheckBoxColor(CheckBox checkBox) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{} // default
            };

            // For example, "#1E88E5" becomes the opaque int 0xFF1E88E5, which is used for the
            // button tint and the label text.
            int color = Color.parseColor(company.getColorPrimary());
            int[] colors = new int[]{
                    color,
                    color
            };

            ColorStateList checkBoxTint = new ColorStateList(states, colors);
            CompoundButtonCompat.setButtonTintList(checkBox, checkBoxTint);
            checkBox.setTextColor(color);
        }
    }

    /**
     * Same tinting as applyCheckBoxColor, applied to radio buttons: one colour for checked and
     * unchecked, plus the text colour.
     */
    private void applyRadioColor(RadioButton radioButton) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{} // default
            };

            int color = Color.parseColor(company.getColorPrimary());
            int[] colors = new int[]{
                    color,
                    color
            };

            ColorStateList checkBoxTint = new ColorStateList(states, colors);
            CompoundButtonCompat.setButtonTintList(radioButton, checkBoxTint);
            radioButton.setTextColor(color);
        }
    }

    /**
     * Colours the text with the company's primary colour. It is used for the two address labels.
     */
    private void applyTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Cards use the separate buttons-background colour, not the primary colour.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Returns the company primary colour when one is set, otherwise a fixed purple. It is used for
     * the check icons and the place picker.
     */
    public int getPrimaryColor() {
        int colorPrimary = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            colorPrimary = Color.parseColor(company.getColorPrimary());
        }
        return colorPrimary;
    }

    @Override
    public void initPeripherals(AidlDeviceService mDeviceService) {
        // Gets the magnetic card reader from the connected device service. If the remote call
        // fails, the error is printed and cardReader stays null, so searchMagCard then does
        // nothing.
        try {
            cardReader = AidlMagCard.Stub.asInterface(mDeviceService
                    .getMagCardReader());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns an implicit service intent into an explicit one. This works only when exactly one
     * installed service matches. Zero matches or two or more, for example two packages exporting
     * the same action, give null.
     */
    public static Intent resolveServiceIntent(Context context, Intent service) {
        List<ResolveInfo> results = context.getPackageManager().queryIntentServices(service, 0);
        if (results == null || results.size() != 1) {
            return null;
        }
        ServiceInfo serviceInfo = results.get(0).serviceInfo;
        String packageName = serviceInfo.packageName;
        String className = serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(service);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private String logTag = "POSPrintDialogFragment";
    /**
     * Null until onServiceConnected runs initPeripherals. Every search goes through this
     * reference.
     */
    private AidlMagCard cardReader = null;
    @Override
    public void searchMagCard() {
        // Starts an asynchronous swipe search. Each outcome clears isCardSearching, and only
        // onSuccess changes the card fields. The callbacks come through the binder, so the UI
        // update is posted to messageHandler rather than done here.
        if(cardReader != null) {
            try {
                isCardSearching = true;
                cardReader.searchCard(6000, new MagCardListener.Stub() {
                    @Override
                    public void onSuccess(TrackData trackData) throws RemoteException {
                        isCardSearching = false;
                        cardNumber =  trackData.getCardno();
                        // The expiry string is split as two year characters then two month
                        // characters. For example "2712" gives year "27" and month "12".
                        String expDate = trackData.getExpiryDate();
                        expiryYear = expDate.substring(0, 2);
                        expiryMonth = expDate.substring(2, 4);
                        notifyCardRead();
                    }

                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        isCardSearching = false;
                    }

                    @Override
                    public void onTimeout() throws RemoteException {
                        isCardSearching = false;
                    }

                    @Override
                    public void onCanceled() throws RemoteException {
                        isCardSearching = false;
                    }

                    @Override
                    public void onGetTrackFail() {
                        isCardSearching = false;
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * On connect, the binder is wrapped as the device service and the card reader is taken from
     * it. Disconnect does nothing, so cardReader keeps its last reference.
     */
    private ServiceConnection deviceServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service !=null){

                //启动服务成功
                AidlDeviceService mDeviceService = AidlDeviceService.Stub.asInterface(service);
                initPeripherals(mDeviceService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private String pendingText = "";
    private boolean isFlagSet = false;
    /**
     * True only after bindService reports success. onDestroy uses it to unbind exactly once.
     */
    private boolean isServiceBound = false;
    @Override
    public void bindDeviceService() {
        try {
            Intent intent = new Intent();
            intent.setAction("topwise_cloudpos_device_service");
            Intent explicitIntent = new Intent(resolveServiceIntent(getActivity(),intent));
            boolean isSuccessBound = getActivity().bindService(explicitIntent, deviceServiceConnection, Context.BIND_AUTO_CREATE);
            if(isSuccessBound){
                isServiceBound = true;
                Log.d(logTag,"服务绑定成功");

            }else{
                Log.d(logTag,"服务绑定失败");
            }
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Order matters here. Arguments pick the customer before the views are found, populateForm
        // needs every view and listener in place, and the colours are applied last over the
        // finished views.
        getActivity().setTitle(getString(R.string.title_register_customer));

        // Without a "customer_id" argument the id is -1. That marks a new customer here and in
        // onAddressResolved2, and the local store is still asked for a customer with that id.
        if (getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
        } else {
            customerId = -1;
        }
        if (customerId >= 0) {
            customer = getSettingsData().getCustomerById(customerId);
        } else {
            customer = getSettingsData().getCustomerByLocalId(customerId);
        }
        // Every lookup below must match an id in fragment_register_customer. A missing id returns
        // null, and later calls on that view would fail.
        balanceText = (TextView) view.findViewById(R.id.tvCustomerBalance);
        typeSpinner = (Spinner) view.findViewById(R.id.sp_type);
        addressCategorySpinner = (Spinner) view.findViewById(R.id.sp_address_cat);
        emiratesSpinner = (Spinner) view.findViewById(R.id.spEmirates);

        customerNameInput = (EditText) view.findViewById(R.id.rg_customer_name);
        contactNumberInput = (EditText) view.findViewById(R.id.rg_contact_number);
        contactMobileInput = (EditText) view.findViewById(R.id.rg_contact_mobile);
        contactPersonInput = (EditText) view.findViewById(R.id.rg_contact_person);
        addressInput = (EditText) view.findViewById(R.id.rg_customer_address);

        workAddressInput = (EditText) view.findViewById(R.id.rg_work_address);

        areaInput = (EditText) view.findViewById(R.id.rg_customer_area);
        emailInput = (EditText) view.findViewById(R.id.rg_customer_email);
        remarksInput = (EditText) view.findViewById(R.id.etRemarks);
        amountInput = (EditText) view.findViewById(R.id.etAmount);
        cardNumberInput = (EditText) view.findViewById(R.id.etCardNumber);
        expiryMonthInput = (EditText) view.findViewById(R.id.etExpiryMonth);
        expiryYearInput = (EditText) view.findViewById(R.id.etExpiryYear);
        vatIdInput = (EditText) view.findViewById(R.id.rg_customer_vatId);
        updateAddressIcon = (ImageView) view.findViewById(R.id.update_address);

        depositLayout = (LinearLayout) view.findViewById(R.id.depositlayout);
        depositRadio = (RadioButton) view.findViewById(R.id.radiodeposit);
        nonDepositRadio = (RadioButton) view.findViewById(R.id.radionondeposit);
        soldRadio = (RadioButton) view.findViewById(R.id.radiosold);
        updateAddressIcon.setOnClickListener(this);

        petCheckBox = (CheckBox) view.findViewById(R.id.rg_pet);
        bottleCheckBox = (CheckBox) view.findViewById(R.id.rg_bottle);
        monday = (CheckBox) view.findViewById(R.id.rg_monday);
        tuesday = (CheckBox) view.findViewById(R.id.rg_tuesday);
        wednesday = (CheckBox) view.findViewById(R.id.rg_wed);
        thursday = (CheckBox) view.findViewById(R.id.rg_thursday);
        friday = (CheckBox) view.findViewById(R.id.rg_friday);
        saturday = (CheckBox) view.findViewById(R.id.rg_sat);
        sunday = (CheckBox) view.findViewById(R.id.rg_sunday);
        morning = (CheckBox) view.findViewById(R.id.rg_morning);
        afternoon = (CheckBox) view.findViewById(R.id.rg_after_noon);
        evening = (CheckBox) view.findViewById(R.id.rg_evening);
        cashRadio = (RadioButton) view.findViewById(R.id.rbCash);
        chequeRadio = (RadioButton) view.findViewById(R.id.rbCheque);
        personalCreditRadio = (RadioButton) view.findViewById(R.id.rbPersonalCredit);
        companyCreditRadio = (RadioButton) view.findViewById(R.id.rbCompanyCredit);
        couponBookRadio = (RadioButton) view.findViewById(R.id.rbCouponBook);
        personalInfoButton = (Button) view.findViewById(R.id.btnPersonalInfo);
        cardInfoButton = (Button) view.findViewById(R.id.btnCardInfo);
        personalInfoLayout = (LinearLayout) view.findViewById(R.id.llPersonalInfo);
        cardDetailLayout = (LinearLayout) view.findViewById(R.id.llCardDetail);
        // An empty provider name is enough, because only the coordinates are used. Both start at
        // 0, which saveCustomer treats as "no home location picked".
        homeLocation = new Location("");
        workLocation = new Location("");
        houseNoInput = (EditText) view.findViewById(R.id.ed_house_no);
        officeNoInput = (EditText) view.findViewById(R.id.ed_office_no);

        houseNoCard = (CardView) view.findViewById(R.id.cvHouseNo);
        homeAddressCard = (CardView) view.findViewById(R.id.cv_home_address);
        homeLocationCard = (CardView) view.findViewById(R.id.cv_home_location);
        // Location and select cards are handled by this fragment's onClick, which compares the
        // clicked view against these fields.
        homeLocationCard.setOnClickListener(this);
        homeSelectCard = (CardView) view.findViewById(R.id.cv_home_select);
        homeSelectCard.setOnClickListener(this);

        officeNoCard = (CardView) view.findViewById(R.id.cvOfficeNo);
        workAddressCard = (CardView) view.findViewById(R.id.cv_work_address);
        currentWorkCard = (CardView) view.findViewById(R.id.cv_current_work);
        currentWorkCard.setOnClickListener(this);
        workSelectCard = (CardView) view.findViewById(R.id.cv_work_select);
        workSelectCard.setOnClickListener(this);

        personalInfoCard = (CardView) view.findViewById(R.id.cvPersonalInfo);
        cardInfoCard = (CardView) view.findViewById(R.id.cvCardInfo);
        customerBalanceCard = (CardView) view.findViewById(R.id.cvCustomerBalance);
        amountCard = (CardView) view.findViewById(R.id.cvAmount);
        cardNumberCard = (CardView) view.findViewById(R.id.cvCardNumber);
        expiryMonthCard = (CardView) view.findViewById(R.id.cvExpiryMonth);
        expiryYearCard = (CardView) view.findViewById(R.id.cvExpiryYear);
        customerNameCard = (CardView) view.findViewById(R.id.cvCustomerName);
        contactPersonCard = (CardView) view.findViewById(R.id.cvContactPerson);
        contactMobileCard = (CardView) view.findViewById(R.id.cvContactMobile);
        contactNumberCard = (CardView) view.findViewById(R.id.cvContactNumber);
        customerEmailCard = (CardView) view.findViewById(R.id.cvCustomerEmail);
        remarksCard = (CardView) view.findViewById(R.id.cvRemarks);
        customerAreaCard = (CardView) view.findViewById(R.id.cvCustomerArea);
        addressCategoryCard = (CardView) view.findViewById(R.id.cvAddressCat);
        emiratesCard = (CardView) view.findViewById(R.id.cvEmirates);
        typeCard = (CardView) view.findViewById(R.id.cvType);
        customerVatIdCard = (CardView) view.findViewById(R.id.cvCustomerVatId);
        takePictureCard = (CardView) view.findViewById(R.id.cvTakePicture);
        selectImageCard = (CardView) view.findViewById(R.id.cvSelectImage);
        attachmentsContainer = (LinearLayout) view.findViewById(R.id.imagesContainer);
        personImgCard = (CardView) view.findViewById(R.id.cvPersonImg);
        personContactCard = (CardView) view.findViewById(R.id.cvPersonContact);
        personPhoneCard = (CardView) view.findViewById(R.id.cvPersonPhone);
        personLandlineCard = (CardView) view.findViewById(R.id.cvPersonLandline);
        personEmailCard = (CardView) view.findViewById(R.id.cvPersonEmail);
        personRemarksCard = (CardView) view.findViewById(R.id.cvPersonRemarks);
        personAreaCard = (CardView) view.findViewById(R.id.cvPersonArea);
        personVatIdCard = (CardView) view.findViewById(R.id.cvPersonVatId);

        // Category names come from a string array. saveCustomer stores the selected item id, and
        // populateForm restores the stored value as a position.
        List<String> addressCategories = Arrays.asList(getResources().getStringArray(R.array.address_types));
        addressCategorySpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, addressCategories));
        typeSpinner.setAdapter(new CustomerTypeAdapter(getActivity(), getSettingsData().getCustomerTypes()));
        emiratesSpinner.setAdapter(new EmiratesAdapter(getActivity(), getSettingsData().getEmiratesStatesProvinces()));
        emptyDepositQuantity = (QuantityView) view.findViewById(R.id.rg_emptie_deposit);
        emptiesReturnQuantity = (QuantityView) view.findViewById(R.id.rg_empties);
        emptiesQuantity = (QuantityView) view.findViewById(R.id.qty_number);

        saveCard = (CardView) view.findViewById(R.id.cvSave);
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In help mode, a tap only shows the translated "Save" tooltip. The save runs only
                // when help mode is off, and the same pattern guards every other button here.
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(saveCard, ReceiptUtil.translateLabelFromList("Save", languageLabels));
                } else {
                    saveCustomer();
                }

            }
        });

        // Shows the deposit options only while the bottle box is checked. The listener also fires
        // when populateForm checks the box for an existing customer.
        bottleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == bottleCheckBox.getId()) {
                    if (isChecked) {
                        depositLayout.setVisibility(View.VISIBLE);
                    } else {
                        depositLayout.setVisibility(View.GONE);
                    }

                }
            }
        });

        takePictureLayout = (LinearLayout) view.findViewById(R.id.takePicture);
        selectImageLayout = (LinearLayout) view.findViewById(R.id.selectImage);
        takePictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(takePictureLayout, ReceiptUtil.translateLabelFromList("Camera", languageLabels));
                } else {
                    // The three-image limit counts every child of the container, including images
                    // already loaded for the customer. onActivityResult checks it again before
                    // adding.
                    if (attachmentsContainer.getChildCount() < 3) {
                        ImagePicker.openCamera(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Can't select more than 3 images", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        selectImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(selectImageLayout, ReceiptUtil.translateLabelFromList("Browse", languageLabels));
                } else {
                    if (attachmentsContainer.getChildCount() < 3) {
                        ImagePicker.openGallery(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Can't select more than 3 images", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        homeAddressCheck = view.findViewById(R.id.cb_home_address);
        isHomeDefault = false;

        // Makes the two icons behave like a radio pair that can also be emptied. Selecting home
        // clears work, and tapping home again leaves neither selected, which saveCustomer rejects.
        homeAddressCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHomeDefault) {
                    isHomeDefault = true;
                    isWorkDefault = false;
                    homeAddressCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                    workAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                } else {
                    isHomeDefault = false;
                    homeAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }

            }
        });

        workAddressCheck = view.findViewById(R.id.cb_work_address);
        isWorkDefault = false;
        // Mirror of the home toggle: selecting work clears home, and a second tap unselects work.
        workAddressCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWorkDefault) {
                    isWorkDefault = true;
                    isHomeDefault = false;
                    workAddressCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                    homeAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                } else {
                    isWorkDefault = false;
                    workAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }

            }
        });

        homeAddressText = view.findViewById(R.id.txt_home_address);
        workAddressText = view.findViewById(R.id.txt_work_address);

        // Resets the address state for each new view. Automatic filling is allowed, but with no
        // target, location results are ignored until a location card sets addressTarget.
        addressPickerActive = false;
        autoFillAddress = true;
        addressTarget = zeroValue;
        personalInfoButton.setOnClickListener(this);
        cardInfoButton.setOnClickListener(this);
        // populateForm runs after all lookups and listeners, so its setChecked calls reach the
        // bottle listener and the restored default address updates both icons.
        populateForm();
        connectCloudPosService();
        applyThemeColors();
    }

    /**
     * Offline, this does nothing and shows no message. Online without a location fix, it shows a
     * toast. Otherwise the address comes back asynchronously through onAddressResolved2.
     */
    private void fetchCurrentAddress() {
        if(NetworkState.getInstance().isConnected()) {
            if (currentLocation != null) {
                AddressLookup lookup = new AddressLookup(this);
                LatLng latLng = new LatLng(
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude()
                );
                lookup.resolve(latLng);
            } else {
                Toast.makeText(getActivity(), "Device current location not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAddressResolved2(String formattedAddress) {
        // Two modes. After a location card tap, the result goes to the chosen field regardless of
        // the other flags. Otherwise it fills automatically, but only for a new customer and only
        // until the user has focused an address field.
        if (addressPickerActive) {
            if (addressTarget == 1) {
                if (addressInput != null) {
                    // A focus listener is attached so that typing in the address field switches
                    // automatic filling off for later location updates.
                    addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                autoFillAddress = false;
                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(formattedAddress)) {
                    addressInput.setText(formattedAddress);
                    homeAddressValue = formattedAddress;
                    // The coordinates come from currentLocation at the moment the result arrives,
                    // not from the lookup request, so a newer fix would be stored here.
                    homeLocation.setLatitude(currentLocation.getLatitude());
                    homeLocation.setLongitude(currentLocation.getLongitude());

                }
            } else if (addressTarget == 2) {
                if (workAddressValue != null) {
                    workAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                autoFillAddress = false;
                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(formattedAddress)) {
                    workAddressInput.setText(formattedAddress);
                    workAddressValue = formattedAddress;
                    workLocation.setLatitude(currentLocation.getLatitude());
                    workLocation.setLongitude(currentLocation.getLongitude());

                }
            }
        } else {
            // Automatic fills stop once the user has edited an address or when an existing
            // customer is open, so location updates cannot overwrite saved addresses.
            if (!autoFillAddress || customerId >= 0) return;

            if (addressTarget == 1) {
                if(!TextUtils.isEmpty(formattedAddress)) {
                    addressInput.setText(formattedAddress);
                    homeAddressValue = formattedAddress;
                    homeLocation.setLatitude(currentLocation.getLatitude());
                    homeLocation.setLongitude(currentLocation.getLongitude());

                }
            } else if (addressTarget == 2) {
                if (!TextUtils.isEmpty(formattedAddress)) {
                    workAddressInput.setText(formattedAddress);
                    workAddressValue = formattedAddress;
                    workLocation.setLatitude(currentLocation.getLatitude());
                    workLocation.setLongitude(currentLocation.getLongitude());

                }
            }
        }
    }

    @Override
    public void onResult(Customer customer, boolean success, String message) {
        // Progress is dismissed on every result. On failure nothing else happens here and the form
        // stays open. On success with a customer, any attachments are uploaded before navigating
        // back.
        dismissProgress();

        if (getActivity() != null) {
            if (success) {
                if (customer != null) {
                    uploadAttachments(customer);
                }
            }
        }
    }

    private void uploadAttachments(final Customer customer) {
        // Uploads only when there are images and the network is up. Otherwise it goes straight
        // back. Children with a null tag are skipped, which includes the images loaded in
        // populateForm.
        if (attachmentsContainer.getChildCount() > 0 && NetworkState.getInstance().isConnected()) {
            showProgressIfIdle("Uploading attachments, Please wait...", false);
            List<AttachmentDTO> attachments = new ArrayList<>();
            for (int i = 0; i < attachmentsContainer.getChildCount(); i++) {
                Object object = attachmentsContainer.getChildAt(i).getTag();
                if (object != null) {
                    AttachmentDTO attachment = (AttachmentDTO) object;
                    attachments.add(attachment);
                }
            }

            getRestClient()
                    .uploadCustomerAttachments(customer, attachments, new ResultCallback<ApiResponse<UploadCustomerAttachmentResponse>>() {
                        @Override
                        public void onResult(ApiResponse<UploadCustomerAttachmentResponse> data, boolean success, String message) {
                            // When the upload fails, the progress is dismissed and the form stays
                            // open. Navigating back is posted to the UI thread because this
                            // callback's thread is not guaranteed.
                            dismissProgress();
                            if (success && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getActivity().onBackPressed();
                                    }
                                });
                            }
                        }
                    });
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
    }

    private void saveCustomer() {
        // A new Customer is built only when none was loaded. If validation then fails, it is
        // discarded again, so the next attempt starts fresh.
        boolean newCustomer = false;
        if (customer == null) {
            customer = new Customer();
            newCustomer = true;
        } else {
            customer.setCustomer_id(customerId);
        }
        String customerName = customerNameInput.getText().toString();
        String customerEmail = emailInput.getText().toString();
        String contactNumber = contactNumberInput.getText().toString();
        String contactMobile = contactMobileInput.getText().toString();
        String contactPerson = contactPersonInput.getText().toString();
        String contactAddress = addressInput.getText().toString();
        String contactWorkAddress = workAddressInput.getText().toString();
        String houseNo = houseNoInput.getText().toString();
        String officeNo = officeNoInput.getText().toString();
        String contactArea = areaInput.getText().toString();
        boolean isPet = petCheckBox.isChecked();
        boolean isBottle = bottleCheckBox.isChecked();

        boolean cancel = false;

        // Every check runs, so all empty fields show their errors together. Each one requests
        // focus, so focus ends on the last failing field in this order. For example, an empty name
        // and mobile leave focus on mobile.
        if (TextUtils.isEmpty(customerName)) {
            customerNameInput.setError(getString(R.string.error_field_required));
            cancel = true;
            customerNameInput.requestFocus();
        }

        if (TextUtils.isEmpty(contactAddress)) {
            addressInput.setError(getString(R.string.error_field_required));
            cancel = true;
            addressInput.requestFocus();
        }
        if (TextUtils.isEmpty(contactWorkAddress)) {
            workAddressInput.setError(getString(R.string.error_field_required));
            cancel = true;
            workAddressInput.requestFocus();
        }
        if (TextUtils.isEmpty(contactMobile)) {
            contactMobileInput.setError(getString(R.string.error_field_required));
            cancel = true;
            contactMobileInput.requestFocus();
        }
        if (TextUtils.isEmpty(contactPerson)) {
            contactPersonInput.setError(getString(R.string.error_field_required));
            cancel = true;
            contactPersonInput.requestFocus();
        }
        if (!isHomeDefault && !isWorkDefault) {
            Toast.makeText(getActivity(), "Please select Home or Work.", Toast.LENGTH_LONG).show();
            cancel = true;

        }

        // rebuilt from the check boxes on every attempt
        morningSlots = "";
        deliveryDays = "";

        if (morning.isChecked()) {
            morningSlots = morningSlots + "1,";
        }
        if (afternoon.isChecked()) {
            morningSlots = morningSlots + "2,";
        }
        if (evening.isChecked()) {
            morningSlots = morningSlots + "3,";
        }
        if (TextUtils.isEmpty(morningSlots)) {
            Toast.makeText(getActivity(), getString(R.string.select_time), Toast.LENGTH_LONG).show();
            cancel = true;

        }

        if (monday.isChecked()) {
            deliveryDays = deliveryDays + "1,";
        }
        if (tuesday.isChecked()) {
            deliveryDays = deliveryDays + "2,";
        }
        if (wednesday.isChecked()) {
            deliveryDays = deliveryDays + "3,";
        }
        if (thursday.isChecked()) {
            deliveryDays = deliveryDays + "4,";
        }
        if (friday.isChecked()) {
            deliveryDays = deliveryDays + "5,";
        }
        if (saturday.isChecked()) {
            deliveryDays = deliveryDays + "6,";
        }
        if (sunday.isChecked()) {
            deliveryDays = deliveryDays + "7,";
        }
        if (TextUtils.isEmpty(deliveryDays)) {
            Toast.makeText(getActivity(), getString(R.string.select_days), Toast.LENGTH_LONG).show();
            cancel = true;

        }

        if (cashRadio.isChecked()) {
            paymentMethod = 1;
        }
        if (chequeRadio.isChecked()) {
            paymentMethod = 2;
        }
        if (personalCreditRadio.isChecked()) {
            paymentMethod = 3;
        }
        if (companyCreditRadio.isChecked()) {
            paymentMethod = 4;
        }
        if (couponBookRadio.isChecked()) {
            paymentMethod = 5;
        }
        if (paymentMethod == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_payment_method), Toast.LENGTH_LONG).show();
            cancel = true;

        }

        // These setters run before the cancel check. For an edited customer, the loaded object is
        // already changed even if this attempt is then rejected.
        customer.setName(customerName);
        customer.setEmail(customerEmail);

        // A non-empty number is prefixed with a separator. House "12" and address "Palm St" give
        // "12 | Palm St", while an empty number leaves the address unchanged.
        String housePrefix = TextUtils.isEmpty(houseNo) ? "" : houseNo + " | ";
        String officePrefix = TextUtils.isEmpty(officeNo) ? "" : officeNo + " | ";

        // Both Location objects are created in initViews, so these blocks run on every save,
        // storing the coordinates as strings.
        if (homeLocation != null) {
            customer.setLatitude(homeLocation.getLatitude() + "");
            customer.setLongitude(homeLocation.getLongitude() + "");
            customer.setAddress(housePrefix + addressInput.getText().toString());
        }
        if (workLocation != null) {
            customer.setWork_latitude(workLocation.getLatitude() + "");
            customer.setWork_longitude(workLocation.getLongitude() + "");
            customer.setWork_address(officePrefix + workAddressInput.getText().toString());
        }
        // The toggles keep at most one flag true. If neither is set, the earlier check has already
        // marked the save as cancelled.
        if (isWorkDefault) {
            customer.setDefault_address("w");
        }
        if (isHomeDefault) {
            customer.setDefault_address("h");
        }
        // A zero latitude or longitude means no home location was ever set, for example the form
        // was filled by hand without a lookup or picker. Only the home coordinates are checked.
        if (customer.getLongitude() == 0 || customer.getLatitude() == 0) {
            Toast.makeText(getActivity(), "Please press Location pin in address.", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        if (cancel) {
            if (newCustomer) {
                customer = null;
            }
            return;
        }
        // The deposit type is 1 for deposit, 0 for non-deposit and 2 otherwise, which covers sold
        // or no choice. Without bottles, the type and quantity are both reset to 0.
        if (bottleCheckBox.isChecked()) {
            if (depositRadio.isChecked()) {
                customer.setIsdeposit(1);
            } else if (nonDepositRadio.isChecked()) {
                customer.setIsdeposit(0);
            } else {
                customer.setIsdeposit(2);
            }
            customer.setQuantity(emptiesQuantity.getQuantity());
        } else {
            customer.setIsdeposit(0);
            customer.setQuantity(0);
        }
        customer.setRemarks(remarksInput.getText().toString().trim());
        customer.setArea(contactArea);
        customer.setPhoneNumber(contactNumber);
        customer.setMobileNumber(contactMobile);
        customer.setContactPerson(contactPerson);
        customer.setPet(isPet);
        customer.setGallon(isBottle);
        customer.setCustomerTiming(morningSlots);
        customer.setCustomerDays(deliveryDays);
        // The category object is fetched by the payment method number, and the number itself is
        // stored as the category.
        customer.setCustomerCategory(getSettingsData().getCustomerCategory(paymentMethod));
        customer.setCategory(paymentMethod);
        customer.setAddressCategory((int) addressCategorySpinner.getSelectedItemId());
        customer.setType((int) typeSpinner.getSelectedItemId());
        customer.setEmirate_province_state_id(emiratesSpinner.getSelectedItemId());
        customer.setVatId(vatIdInput.getText().toString());
        // The timestamp is formatted from the current epoch time in whole seconds.
        customer.setmCreated_at(ReceiptUtil.formatTimestamp(System.currentTimeMillis() / 1000));

        double amount = 0;
        String cardExpMonth = "";
        String cardExpYear = "";
        String cardNum = "";

        // Card data is read only for an existing customer with the card section open. Each failed
        // check marks its field and returns before the request is sent, leaving the progress
        // dialog unshown.
        if (!newCustomer && cardPaymentEnabled) {
            String amountText = amountInput.getText().toString().trim();
            cardNum = cardNumberInput.getText().toString().trim();
            String month = expiryMonthInput.getText().toString().trim();
            String year = expiryYearInput.getText().toString().trim();

            if (amountText.isEmpty()) {
                amountInput.setError(getString(R.string.error_field_required));
                return;
            }

            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                amountInput.setError("Please enter valid Amount");
                return;
            }
            // An amount of zero or less cancels card payment for this save. For example, "0" saves
            // the customer without any card fields.
            if (amount <= 0) {
                cardPaymentEnabled = false;
            } else {
                if (cardNum.isEmpty()) {
                    cardNumberInput.setError(getString(R.string.error_field_required));
                    return;
                }
                if (month.isEmpty()) {
                    expiryMonthInput.setError(getString(R.string.error_field_required));
                    return;
                }

                if (year.isEmpty() || year.length() < 2) {
                    expiryYearInput.setError(getString(R.string.error_field_required));
                    return;
                }
                // A longer year keeps its last two digits, so "2027" becomes "27". Parsing then
                // drops leading zeros: month "07" is stored as "7" and year "09" as "9".
                if (year.length() > 2) {
                    year = year.substring(year.length() - 2);
                }

                try {
                    Integer expMonth = Integer.valueOf(month);
                    cardExpMonth = expMonth + "";
                } catch (NumberFormatException e) {
                    expiryMonthInput.setError("Please enter valid Month");
                    return;
                }
                try {
                    Integer expYear = Integer.valueOf(year);
                    cardExpYear = expYear + "";
                } catch (NumberFormatException e) {
                    expiryYearInput.setError("Please enter valid Year");
                    return;
                }
            }
        }

        // This block runs only when cardPaymentEnabled is still true, so online payment is
        // recorded as 1 together with the amount and the card values.
        if (!newCustomer && cardPaymentEnabled) {
            customer.setAmount(amount);
            customer.setIsOnlinePayment(cardPaymentEnabled ? 1 : 0);
            customer.setCardNum(cardNum);
            customer.setExpMonth(cardExpMonth);
            customer.setExpYear(cardExpYear);
        }

        Log.d("CustomerData", "------------------: " + customer.getId());
        // The request gets the attachment container and this fragment as the callback, so onResult
        // continues the flow once the server answers.
        showProgressIfIdle(getString(R.string.submitting_request), false);
        getRestClient().saveCustomer(customer, this, true, attachmentsContainer);

    }

    private void populateForm() {
        // The card button appears only when editing. A new customer has no balance or stored card
        // flow.
        if (customer != null) {
            cardInfoButton.setVisibility(View.VISIBLE);
            balanceText.setText(String.format(getString(R.string.current_balance_format), customer.getBalance() + ""));
            contactNumberInput.setText(customer.getPhoneNumber());
            contactPersonInput.setText(customer.getContactPerson());
            if (customer.getMobileNumber() != null) {
                contactMobileInput.setText(customer.getMobileNumber());
            }

            customerNameInput.setText(customer.getName());
            if (!TextUtils.isEmpty(customer.getAddress())) {
                addressInput.setText(customer.getAddress());
                // Home coordinates are restored only when a home address exists. Otherwise they
                // stay at 0 and must be set again before saving.
                homeLocation.setLatitude(customer.getLatitude());
                homeLocation.setLongitude(customer.getLongitude());
            }
            if (!TextUtils.isEmpty(customer.getWork_address())) {
                workAddressInput.setText(customer.getWork_address());
                // Work coordinates are stored as strings. An empty or null latitude resets both to
                // 0, otherwise both strings are parsed as doubles.
                if (customer.getWork_latitude() == null || customer.getWork_latitude().isEmpty()) {
                    workLocation.setLatitude(0);
                    workLocation.setLongitude(0);
                } else {
                    workLocation.setLatitude(Double.parseDouble(customer.getWork_latitude()));
                    workLocation.setLongitude(Double.parseDouble(customer.getWork_longitude()));
                }
            }
            emailInput.setText(customer.getEmail());
            remarksInput.setText(customer.getRemarks());
            bottleCheckBox.setChecked(customer.isGallon());
            petCheckBox.setChecked(customer.isPet());
            if (customer.getArea() != null) {
                areaInput.setText(customer.getArea());
            }
            if (customer.isGallon()) {
                depositLayout.setVisibility(View.VISIBLE);
                // Reverses the deposit codes written by saveCustomer: 1 checks deposit, 0 checks
                // non-deposit, and any other value checks sold.
                if (customer.isdeposit() == 1) {
                    depositRadio.setChecked(true);
                } else if (customer.isdeposit() == 0) {
                    nonDepositRadio.setChecked(true);
                } else {
                    soldRadio.setChecked(true);
                }
                emptiesQuantity.setQuantity(customer.getQuantity());
            } else {
                depositLayout.setVisibility(View.GONE);
            }

            CustomerCategory category = customer.getCustomerCategory();
            if (category != null) {
                // The category id is turned back into the matching payment radio. Ids outside 1 to
                // 5 leave every radio unchecked.
                if (category.getId() == 1) {
                    cashRadio.setChecked(true);
                }
                if (category.getId() == 2) {
                    chequeRadio.setChecked(true);
                }
                if (category.getId() == 3) {
                    personalCreditRadio.setChecked(true);
                }
                if (category.getId() == 4) {
                    companyCreditRadio.setChecked(true);
                }
                if (category.getId() == 5) {
                    couponBookRadio.setChecked(true);
                }
            }

            // split drops the trailing empty part, so "1,3," gives "1" and "3" and checks morning
            // and evening. Unknown codes are ignored.
            String[] timings = customer.getCustomerTiming().split(",");
            for (String timing : timings) {
                switch (timing) {
                    case "1":
                        morning.setChecked(true);
                        break;
                    case "2":
                        afternoon.setChecked(true);
                        break;
                    case "3":
                        evening.setChecked(true);
                        break;

                    default:
                        break;
                }
            }

            // A null day list checks no days. "2,7," checks Tuesday and Sunday.
            String[] days = customer.getCustomerDays() == null ? new String[0] : customer.getCustomerDays().split(",");
            for (String day : days) {
                switch (day) {
                    case "1":
                        monday.setChecked(true);
                        break;
                    case "2":
                        tuesday.setChecked(true);
                        break;
                    case "3":
                        wednesday.setChecked(true);
                        break;
                    case "4":
                        thursday.setChecked(true);
                        break;
                    case "5":
                        friday.setChecked(true);
                        break;
                    case "6":
                        saturday.setChecked(true);
                        break;
                    case "7":
                        sunday.setChecked(true);
                        break;

                    default:
                        break;
                }
            }

            // The type is matched by adapter item id, not by position. If nothing matches, the
            // spinner keeps its first item.
            for (int i = 0; i < typeSpinner.getCount(); i++) {
                if (customer.getCustomerType().getId() == typeSpinner.getItemIdAtPosition(i)) {
                    typeSpinner.setSelection(i);
                    break;
                }
            }
            addressCategorySpinner.setSelection(customer.getAddressCategory());
            // The emirate is matched by name, ignoring case, and the first match wins. With no
            // match or no list, the default selection remains.
            List<EmiratesStatesProvinces> data = getSettingsData().getEmiratesStatesProvinces();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (customer.getEmirate_state_province().equalsIgnoreCase(data.get(i).getName())) {
                        emiratesSpinner.setSelection(i);
                        break;
                    }
                }
            }

            vatIdInput.setText(customer.getVatId());
        } else {
            cardInfoButton.setVisibility(View.GONE);
        }


        // With no attachment list on the customer, locally stored images are looked up by the key
        // mId + "_" + id, for example "5_12", and shown as not removable. Otherwise the listed
        // images are loaded and marked removable without a listener.
        if(customer == null || customer.getAttachments() == null || customer.getAttachments().size() == 0) {
            if(customer != null) {
                List<AttachmentDTO> attachments = getSettingsData().getAttachments(SyncModuleType.Customer.toString(), customer.getmId() + "_" + customer.getId());
                for (AttachmentDTO attachment: attachments) {
                    AttachmentView attachmentView = new AttachmentView(getActivity(), this);

                    Bitmap bmp = BitmapFactory.decodeFile(attachment.getLocalPath());
                    attachmentView.getImageView().setImageBitmap(bmp);
                    attachmentView.setRemovable(false);
                    attachmentsContainer.addView(attachmentView.getRootView());
                }
            }
        } else {
            for (String s : customer.getAttachments()) {
                AttachmentView attachmentView = new AttachmentView(getActivity(), null);
                ImageLoader.load(s, attachmentView.getImageView());
                attachmentView.setup();
                attachmentView.setRemovable(true);
                attachmentsContainer.addView(attachmentView.getRootView());
            }
        }

        // Restores the default address icons. The value "h" selects home and "w" selects work,
        // matching what saveCustomer writes, and any other value leaves both unselected.
        if(customer != null && !TextUtils.isEmpty(customer.getDefault_address())) {
            if (customer.getDefault_address().equalsIgnoreCase("h")) {
                isHomeDefault = true;
                isWorkDefault = false;
                homeAddressCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                workAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
            } else if (customer.getDefault_address().equalsIgnoreCase("w")) {
                isWorkDefault = true;
                isHomeDefault = false;
                workAddressCheck.setImageResource(R.drawable.ic_check_box_black_24dp);
                homeAddressCheck.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);

            }

        }

    }

    /**
     * Opens the place picker, centred on the current location or the company's country.
     *
     * @param PLACE_PICKER_REQUEST = request code...
     */
    private void openAddressPicker(int PLACE_PICKER_REQUEST) {
        // The picker is centred on the last location fix when one exists. Otherwise it falls back
        // to the country coordinates stored on the company as strings.
        double lat = 0, lng = 0;
        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();

        } else {
            lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());


        }
        PlacePickerBuilder placePickerBuilder = new PlacePickerBuilder()
                .setApiKey(getString(R.string.map_key))
                .setLatLng(lat, lng)
                .setZoom(19)
                .setAddressRequired(true)
                .setAccentColor(R.color.reject)
                .setTextColor(R.color.black)
                .setPrimaryColor(getPrimaryColor())
                .setTitleColor(R.color.white)
                .setBackgroundColor(R.color.white);

        // The request code passed in comes back in onActivityResult: 1001 fills the home address
        // and 1002 fills the work address.
        startActivityForResult(placePickerBuilder.build(getActivity()), PLACE_PICKER_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results set both the coordinates and the text. This is what lets saveCustomer's
        // zero-coordinate check pass without a location lookup.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {

            AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
            addressData.getAddressList();
            homeLocation.setLatitude(addressData.getLatitude());
            homeLocation.setLongitude(addressData.getLongitude());
            String formattedAddress = addressData.getPlaceName();
            homeAddressValue = formattedAddress;
            addressInput.setText(formattedAddress);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002 && data != null) {

            AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
            addressData.getAddressList();
            workLocation.setLatitude(addressData.getLatitude());
            workLocation.setLongitude(addressData.getLongitude());
            String formattedAddress = addressData.getPlaceName();

            workAddressValue = formattedAddress;
            workAddressInput.setText(formattedAddress);
        } else {

            String imagePath = ImagePicker.getPickedImagePath(requestCode, resultCode, data, getActivity());
            // Every result not matched above reaches this branch; only a picked image (a path)
            // adds a view, and the limit of three is enforced again first.
            if (imagePath != null && attachmentsContainer.getChildCount() < 3) {
                AttachmentView attachmentView = new AttachmentView(getActivity(), this);
                // A generated id is set on the view and copied into its AttachmentDTO.
                // onAttachmentRemoved finds the view again by that id, and uploadAttachments reads
                // the DTO from the tag.
                attachmentView.getRootView().setId(View.generateViewId());

                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                attachmentView.getImageView().setImageBitmap(bmp);

                AttachmentDTO attachment = new AttachmentDTO();
                attachment.setViewId(attachmentView.getRootView().getId());
                attachment.setLocalPath(imagePath);
                attachment.setType(SyncModuleType.Customer.toString());
                attachmentView.getRootView().setTag(attachment);

                attachmentsContainer.addView(attachmentView.getRootView());
            }
        }
    }

    @Override
    public void onAttachmentRemoved(View view) {
        // Only views tagged with an AttachmentDTO are handled. The view is removed by its stored
        // id, then its local file and its stored record are deleted, and a file that no longer
        // exists is skipped.
        if (view.getTag() instanceof AttachmentDTO) {
            attachmentsContainer.removeView(
                    attachmentsContainer.findViewById(((AttachmentDTO) view.getTag()).getViewId()));

            File deletedFile = new File(((AttachmentDTO) view.getTag()).getLocalPath());
            if (deletedFile.exists()) {
                deletedFile.delete();
            }
            getSettingsData().deleteAttachment(((AttachmentDTO) view.getTag()));

        }
    }

    @Override
    public void onClick(View v) {

        // Views are matched by reference for the cards and by id for the buttons. In help mode,
        // every branch shows a tooltip instead of acting.
        if (v == homeLocationCard) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(homeLocationCard, ReceiptUtil.translateLabelFromList("Home Address", languageLabels));
            } else {
                // Choosing the target and marking the lookup as user-driven before fetching lets
                // onAddressResolved2 write into the home field even for an existing customer.
                addressTarget = 1;
                addressPickerActive = true;
                fetchCurrentAddress();
            }
        } else if (v == currentWorkCard) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(currentWorkCard, ReceiptUtil.translateLabelFromList("Work Address", languageLabels));
            } else {
                addressTarget = 2;
                addressPickerActive = true;
                fetchCurrentAddress();
            }
        } else if (v == homeSelectCard) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(homeSelectCard, ReceiptUtil.translateLabelFromList("Select", languageLabels));
            } else {
                openAddressPicker(1001);
            }
        } else if (v == workSelectCard) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(workSelectCard, ReceiptUtil.translateLabelFromList("Select", languageLabels));
            } else {
                openAddressPicker(1002);
            }
        } else if (v.getId() == R.id.btnPersonalInfo) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(personalInfoButton, ReceiptUtil.translateLabelFromList("Customer information", languageLabels));
            } else {
                // The section's visibility is flipped, and the new state is stored in
                // BaseApplication.active so applyThemeColors can reopen it next time.
                personalInfoLayout.setVisibility(personalInfoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (personalInfoLayout.getVisibility() == View.VISIBLE) {
                    BaseApplication.active = true;
                } else {
                    BaseApplication.active = false;
                }
            }

        } else if (v.getId() == R.id.btnCardInfo) {
            if (prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(cardInfoButton, ReceiptUtil.translateLabelFromList("Card info", languageLabels));
            } else {
                // Closing the section clears the card inputs and disables card payment. Opening it
                // enables card payment and starts a swipe search, which only runs once the reader
                // has connected.
                if (cardDetailLayout.getVisibility() == View.VISIBLE) {
                    cardDetailLayout.setVisibility(View.GONE);
                    cardPaymentEnabled = false;
                    clearCardFields();
                } else {
                    cardDetailLayout.setVisibility(View.VISIBLE);
                    cardPaymentEnabled = true;
                    searchMagCard();
                }
            }


        }

    }




    private boolean isCardSearching = false;
    /**
     * Created with the looper of the thread that builds the fragment, so its messages run there
     * and can update the inputs. Message 0 copies the card values stored by the swipe callback.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String cardNum = msg.obj.toString();
                    cardNumberInput.setText(cardNumber);
                    expiryMonthInput.setText(expiryMonth);
                    expiryYearInput.setText(expiryYear);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };




    /**
     * Clears the amount too, so reopening the card section starts from empty fields.
     */
    private void clearCardFields() {
        cardNumberInput.setText("");
        amountInput.setText("");
        expiryMonthInput.setText("");
        expiryYearInput.setText("");
    }

    /**
     * Hands the card result to messageHandler as message 0. The handler reads the fields, not the
     * message object.
     */
    private void notifyCardRead() {
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        msg.obj = "";
        messageHandler.sendMessage(msg);
    }

    /**
     * Order matters here. company is loaded before initViews reads it for the spinner and theme
     * colours, and prefs is created before loadLanguageLabels reads the language from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Location tracking is prepared here, started in onResume and stopped in onPause and
        // onDestroy, so lookups happen only while the form is visible.
        setupLocationTracking();
        loadCompany();
        prefs = new AppPrefs(getActivity());
        loadLanguageLabels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so only the hint item is shown. When the company disables
        // hints, the item is hidden and help mode is forced off, which keeps every button acting
        // normally.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if (company != null && company.getIs_hint_enable() != 1) {
            MenuItem item = menu.findItem(R.id.action_hint);
            item.setVisible(false);
            prefs.saveHelpStatus(getActivity(), false);
        }
        if (getActivity() != null) {
            if (!prefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));

            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_customer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only after a successful bind, and the flag is reset so a second call does
        // nothing.
        stopLocationTracking();
        if (isServiceBound && getActivity() != null) {
            getActivity().unbindService(deviceServiceConnection);
            isServiceBound = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Each fix replaces currentLocation. An automatic lookup starts only when the fix is
        // non-null and there is no customer with an address. Whether the result is used then
        // depends on addressTarget and the flags in onAddressResolved2.
        this.currentLocation = location;

        if (location == null || (customer != null && !TextUtils.isEmpty(customer.getAddress()))) {
            if (currentLocation != null) {
                if (customer != null) {
                    customer.getAddress().equalsIgnoreCase(addressInput.getText().toString());
                }

            }
        } else {
            fetchCurrentAddress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Flips the stored help mode and its icon. Every click handler checks that mode before
        // acting.
        if (item.getItemId() == R.id.action_hint) {
            if (!prefs.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));

                prefs.saveHelpStatus(getActivity(), true);

            } else {

                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                prefs.saveHelpStatus(getActivity(), false);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Location updates stop while the form is hidden. onResume restarts them, and onDestroy
        // stops tracking completely.
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();

        startLocationTracking();
    }
}
