package app.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.Zones;
import com.bellevan.app.models.ZonesPrices;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.VehicleTypeAdapter;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The order form screen. It acts as its own listener for clicks, text changes, category, brand and
 * vehicle picks, address and date-time selection, coupons, cart changes, payment and journey
 * callbacks. The handlers live in this class, not in separate objects.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener, CategoryClickListener, BrandClickListener,
        OnAddressPickedListener, OrderItemListener, CouponActionListener,
        ActionCallback, GoogleApiClient.OnConnectionFailedListener,
        CartChangeListener, JourneyLocator.JourneyCallback, TextWatcher, PaymentListener, OnPromoAppliedListener
        , CategoryAdapter.OnCategoryClickListener,
        ItemPickerDialog.DateTimeSelectionCallback, ru.slybeaver.slycalendarview.d_2.a, CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener{
    private GoogleMap customerMap;
    private TextView declaredValueText;
    private CardView addressCard2;
    private TextView declaredValueLabel;
    private GoogleMap deliveryMap;
    private TextView cardLabel;
    private TextView additionalChargesValueText;
    private LinearLayout senderLocationLayout;
    private TextView notesIcon;
    private List<VehicleType> vehicleTypes;
    private FusedLocationProviderClient locationClient3;
    private TextView destinationValueText;
    private Location lastLocation3;
    private TextView insuranceValueText;
    private int accentColor;
    private TextView emailTitleText;
    private TextView categoryTextLeft;
    private TextView distanceTitleText;
    private TextView categoryTextRight;
    private TextView destinationChargesText;
    private TextView notesTitleText;
    private TextView productTextLeft;
    private String pickupAddress;
    private TextView destinationPriceLabel;
    private TextView destHeadText;
    private TextView categoryExpandText;
    private String deliverAddress;
    private TextView additionPriceLabel;
    private TextView addressTitle;
    private TextView brandTextLeft;
    private TextView addHeadText;
    private TextView addressHeadText;
    private TextView brandTextRight;
    private TextView orderIdLabel;
    private CardView cashOption;
    private TextView senderAddressText;
    private TextView brandTextMore;
    private CardView cashOptionCard;
    private FloatingActionButton categoryLeftButton;
    private TextView addressText;
    private CardView cardAmountCard;
    private FloatingActionButton categoryRightButton;
    private TextView orderIdText;
    private FloatingActionButton productLeftButton;
    private CardView cardCardView;
    private ImageView cashRadio;
    private FloatingActionButton productRightButton;
    private AutoCompleteTextView addressSearch;
    private TextView dateText;
    private CardView brandCard2;
    private ImageView creditCardRadio;
    private FloatingActionButton brandLeftButton;
    private TextView pickupTimeText;
    private CardView cashCard;
    private ImageView brandIconLeft;
    private FloatingActionButton brandRightButton;
    private TextView deliverDateText;
    private CardView cashInnerCard;
    private FloatingActionButton brandMoreButton;
    private TextView vehicleHintText;
    private TextView fredokaTextOne;
    private TextView dateLabel;
    private CardView homeAddressCard;
    private TextView fredokaTextTwo;
    private TextView deliveryHintText;
    private CardView dateCardOne;
    private TextView fredokaTextThree;
    private TextView pickupToText;
    private CardView addressCard;
    private ImageView infoIcon;
    private TextView fredokaTextFour;
    private LinearLayout zonesLayout;
    private ImageView pickupDateIcon;
    private CardView detailCardOne;
    private TextView homeAddressText;
    private TextView fredokaTextFive;
    private ImageView pickupFromIcon;
    private CardView extraCard;
    private TextView fredokaTextSix;
    private TextView detailLabel;
    private ImageView pickupIconThree;
    private CardView detailCardTwo;
    private EditText receiverNameEdit;
    private TextView fredokaTextSeven;
    private TextView homeHintText;
    private TextView homeIconText;
    private TextView cardText;
    private EditText deliveryNumberEdit;
    private TextView officeHintText;
    private TextView officeIconText;
    private EditText postalCodeInput;
    private TextView addPriceText;
    private TextView currentIconText;
    private CardView scanDataCard;
    private TextView dateHintText;
    private ImageView calendarIcon;
    private LinearLayout mlKitLayout;
    private CardView dateSection;
    private ImageView fromTimeIcon;
    private TextView addressLabel;
    private CardView deliveryCard;
    private Typeface boldTypeface;
    private ImageView addressIcon;
    private EditText apartmentField;
    private TextView homeLocationLabel;
    private CardView timeCard;
    private Typeface didactTypeface;
    private TextView deliverOnView;
    public Company company;
    private LinearLayout regularLayout;
    private TextView workLocationLabel;
    private FloatingActionButton moveNextButton;
    private TextView deliverTimeFromView;
    private TextView currentLocationText;
    private TextView dateTextTwo;
    private TextView submitLabel;
    private TextView changeLocationLabel;
    private EditText addressInput;
    private TextView homeLabel;
    private ImageView cashIcon;
    private TextView workLabel;
    private TextView currentLocationPromptLabel;
    private CardView contactCard;
    private CardView cardOption;
    private TextView changeLocationPromptLabel;
    private EditText scanInput;
    private CardView cardRegisteredCard;
    private TextView dateTimeLabel;
    private CardView submitCardOne;
    private TextView vehicleLabel;
    private CardView brandCardOne;
    private TextView addItemLabel;
    private TextView categoryLabel;
    private CardView chargeCityCard;
    private LinearLayout submitLayout;
    private TextView brandLabel;
    private CardView gatewayListCard;
    private TextView productLabel;
    private CardView cardSectionInfo;
    private EditText receiverPhoneEdit;
    private ImageView categoryIcon;
    private CardView addressCardOne;
    private EditText codAmountInput;
    private CountryCodePicker countryCodePicker;
    private ImageView productIcon;
    private EditText declaredAmountInput;
    private TextView headVatText;
    private TextView additionalChargesText;
    private TextView currentTitleText;
    private TextView cashLabel;
    /**
     * Both lists start empty rather than null, so the size checks in applyViewStyles are valid
     * before any data arrives.
     */
    private List<Zones> zones = new ArrayList<>();
    private List<ZonesPrices> zonePrices = new ArrayList<>();

    /**
     * Fills the date and time fields relative to the moment of the call. The pickup date is today
     * and the pickup time is now + 2h. The delivery-from time is now + 4h, the delivery-to time is
     * now + 8h, and the deliver-on date is tomorrow. Running it again resets any choice the user
     * made.
     */
    private void initDateTimeDefaults() {
        Date date = Calendar.getInstance().getTime();
        // The pattern has no locale argument, so the device default locale is used. "dd-MM-yyyy"
        // formats as, for example, 05-03-2024.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = format.format(date);
        dateText.setText(strDate);

        // "HH" is the 24-hour clock with two digits. The two-character hour check further down
        // depends on that.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Calendar cal1 = Calendar.getInstance();
        // Adding to Calendar.HOUR moves the time forward by whole hours, like HOUR_OF_DAY, and
        // rolls over midnight. At 23:00 the pickup time reads 01:00, while dateText above keeps
        // today's date. That date was formatted before any hours were added.
        cal1.add(Calendar.HOUR,2);
        String currentFullTime = simpleDateFormat.format(cal1.getTime());

        pickupTimeText.setText(currentFullTime);

        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.HOUR,4);
        String fullTimeOFDelivery = simpleDateFormat.format(cal2.getTime());
        // The same delivery-from time goes into both delivery fields.
        deliverDateText.setText(""+fullTimeOFDelivery);
        deliverTimeFromView.setText(""+fullTimeOFDelivery);

        // cal2 already sits 4 hours ahead, so this second add puts it 8 hours from now. At 10:00
        // the window is 14:00 to 18:00; at 20:00 it is 00:00 to 04:00 of the next day.
        cal2.add(Calendar.HOUR,4);
        String currentTimeAfter3Hours = simpleDateFormat.format(cal2.getTime());
        dateTextTwo.setText(""+currentTimeAfter3Hours);

        String currentDate =getTomorrowDate();

        // Whichever branch runs, the deliver-on field gets tomorrow's date. The test reads the
        // first two characters of the HH:mm string, so "02:15" yields "02". Only hours 01 to 03
        // match.
        if (!TextUtils.isEmpty(currentTimeAfter3Hours) && (currentTimeAfter3Hours.substring(0, 2).equalsIgnoreCase("01") || currentTimeAfter3Hours.substring(0, 2).equalsIgnoreCase("02") || currentTimeAfter3Hours.substring(0, 2).equalsIgnoreCase("03"))) {

            deliverOnView.setText(currentDate);
        } else {
            deliverOnView.setText(currentDate);
        }
        // With no company set, the layout visibility and the coupon views are left as they were.
        if(company !=null) {
            // Either value of the flag leaves mlKitLayout hidden and regularLayout shown.
            if (company.getIsMLKitenable() == 1) {
                mlKitLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.VISIBLE);

            } else {
                mlKitLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.VISIBLE);
            }

            updateCouponViews();
        }
    }

    /**
     * Returns the id of the first vehicle type whose default_value is 1, in list order. If the
     * list is empty or none is flagged, it returns 1234. vehicleTypes must not be null, since
     * size() is called on it.
     */
    private long getDefaultVehicleTypeId() {
        if(vehicleTypes.size()>0){
            for(int i = 0;i<vehicleTypes.size();i++){
                VehicleType type = vehicleTypes.get(i);
                if(type.getDefault_value()==1){
                    return type.getId();
                }
            }
        }
        return 1234;
    }
    /**
     * Asks for the device location and centers one map on it at zoom 13. A markerType of 1 targets
     * the pickup side (pickupAddress, customerMap). Any other value targets the delivery side
     * (deliverAddress, deliveryMap).
     */
    private void requestDeviceLocation(final int markerType) {
        locationClient3 = LocationServices.a(getActivity());
        try {
            Task<Location> locationResult = locationClient3.y();
            // This listener fires after requestDeviceLocation has returned. The address fields and
            // the map move only change then, not when the method exits.
            locationResult.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.t()) {
                        lastLocation3 = (Location) task.p();
                        if (lastLocation3 != null) {
                            // currentLocation gets fixed coordinates rather than the device fix,
                            // and only when a fix came back. The map move below still uses
                            // lastLocation3.
                            currentLocation = new Location("");
                            currentLocation.setLatitude(25.089578);
                            currentLocation.setLongitude(55.152872);
                        }

                        if(markerType==1){
                            pickupAddress = AppConstants2.pushToken;
                            // The marker is titled "Current Location" on both the pickup and the
                            // delivery map.
                            moveMapToMarker(customerMap, new LatLng(lastLocation3.getLatitude(),
                                    lastLocation3.getLongitude()), 13, "Current Location");
                        }
                        else{
                            deliverAddress = AppConstants2.pushToken;
                            moveMapToMarker(deliveryMap, new LatLng(lastLocation3.getLatitude(),
                                    lastLocation3.getLongitude()), 13, "Current Location");
                        }

                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("PlaceLocation", "getDeviceLocation: SecurityException: " + e.getMessage());
        }
    }
    /**
     * Applies colors and typefaces to the form. Only some views are looked up here; the rest
     * (orderIdText, cashRadio, the cards, edit fields, hint texts and others) are used directly,
     * so they must already be bound before this runs or the first such call throws. Both typefaces
     * are loaded from assets first because almost every step below uses them.
     */
    private void applyViewStyles(View view){

        // Kept in a field, so the accent used below stays available after this method.
        accentColor = getPrimaryColor2();
        int primaryTextColor = getSecondaryTextColor();
        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");
        didactTypeface = Typeface.createFromAsset(getResources().getAssets(), "DidactGothic-Regular.ttf");


        dateTimeLabel = (TextView)view.findViewById(R.id.tvDateTime);
        dateTimeLabel.setTextColor(primaryTextColor);
        dateTimeLabel.setTypeface(didactTypeface);


        vehicleLabel = (TextView)view.findViewById(R.id.tv_vehicle);
        vehicleLabel.setTextColor(primaryTextColor);
        vehicleLabel.setTypeface(didactTypeface);

        categoryLabel = (TextView)view.findViewById(R.id.tvCategory);
        categoryLabel.setTextColor(primaryTextColor);
        categoryLabel.setTypeface(didactTypeface);

        // Text color is set twice with the same value, so the label ends up in the primary text
        // color.
        brandLabel = (TextView)view.findViewById(R.id.tvBrand);
        brandLabel.setTextColor(primaryTextColor);
        brandLabel.setTextColor(primaryTextColor);
        brandLabel.setTypeface(didactTypeface);

        productLabel = (TextView)view.findViewById(R.id.tvProduct);
        productLabel.setTextColor(primaryTextColor);
        productLabel.setTypeface(didactTypeface);



        // The order id row, its card and the add-item, submit and vehicle-type cards all take the
        // accent color as background.
        orderIdText.setBackgroundColor(accentColor);

        CardView cardOrderId = (CardView)view.findViewById(R.id.cvOrderId);
        cardOrderId.setCardBackgroundColor(accentColor);


        CardView cvAddItem = (CardView)view.findViewById(R.id.cvAddItem);
        cvAddItem.setCardBackgroundColor(accentColor);


        CardView cvSubmit = (CardView)view.findViewById(R.id.cvSubmit);
        cvSubmit.setCardBackgroundColor(accentColor);


        CardView cvVehiclType = (CardView)view.findViewById(R.id.cvVehicleType);
        cvVehiclType.setCardBackgroundColor(accentColor);


        // These three tints call getPrimaryColor2 directly instead of reading accentColor.
        ImageViewCompat.setImageTintList(cashRadio, ColorStateList.valueOf(getPrimaryColor2()));
        ImageViewCompat.setImageTintList(creditCardRadio, ColorStateList.valueOf(getPrimaryColor2()));
        ImageViewCompat.setImageTintList(brandIconLeft, ColorStateList.valueOf(getPrimaryColor2()));

        // These cards are forced to white, independent of the theme colors.
        cardOption.setCardBackgroundColor(Color.WHITE);
        cardRegisteredCard.setCardBackgroundColor(Color.WHITE);

        // The submit card takes the accept color resource, not the accent.
        submitCardOne.setCardBackgroundColor(getResources().getColor(R.color.accept));
        brandCardOne.setCardBackgroundColor(accentColor);
        chargeCityCard.setCardBackgroundColor(Color.WHITE);
        gatewayListCard.setCardBackgroundColor(Color.WHITE);
        cardSectionInfo.setCardBackgroundColor(Color.WHITE);
        addressCardOne.setCardBackgroundColor(accentColor);

        detailLabel = (TextView)view.findViewById(R.id.txt_detail);
        detailLabel.setTextColor(accentColor);
        detailLabel.setTypeface(didactTypeface);

        addressLabel = (TextView)view.findViewById(R.id.tvAddress);
        addressLabel.setTextColor(primaryTextColor);
        addressLabel.setTypeface(didactTypeface);

        homeLocationLabel = (TextView)view.findViewById(R.id.tvHomeLocation);
        homeLocationLabel.setTextColor(accentColor);
        homeLocationLabel.setTypeface(didactTypeface);

        workLocationLabel = (TextView)view.findViewById(R.id.tvWorkLocation);
        workLocationLabel.setTextColor(accentColor);
        workLocationLabel.setTypeface(didactTypeface);

        currentLocationText = (TextView)view.findViewById(R.id.tvCurrentLocation);
        currentLocationText.setTypeface(didactTypeface);

        submitLabel = (TextView)view.findViewById(R.id.tvSubmit);
        submitLabel.setTypeface(didactTypeface);


        changeLocationLabel = (TextView)view.findViewById(R.id.tvChangeLocation);
        changeLocationLabel.setTypeface(didactTypeface);




        homeLabel = (TextView)view.findViewById(R.id.tvpHomeLocation);
        homeLabel.setTextColor(accentColor);
        homeLabel.setTypeface(didactTypeface);

        workLabel = (TextView)view.findViewById(R.id.tvPWorkLocation);
        workLabel.setTextColor(accentColor);
        workLabel.setTypeface(didactTypeface);

        currentLocationPromptLabel = (TextView)view.findViewById(R.id.tvPCurrentLocation);
        currentLocationPromptLabel.setTextColor(accentColor);
        currentLocationPromptLabel.setTypeface(didactTypeface);

        changeLocationPromptLabel = (TextView)view.findViewById(R.id.tvPChangeLocation);
        changeLocationPromptLabel.setTypeface(didactTypeface);


        // Hint and value texts for vehicle, date and pickup time use the primary text color. Their
        // headings use the accent.
        vehicleHintText.setTextColor(primaryTextColor);
        vehicleHintText.setTypeface(didactTypeface);

        dateText.setTextColor(primaryTextColor);
        dateText.setTypeface(didactTypeface);

        pickupTimeText.setTextColor(primaryTextColor);
        pickupTimeText.setTypeface(didactTypeface);

        dateLabel.setTextColor(accentColor);

        deliveryHintText.setTextColor(accentColor);


        pickupToText.setTextColor(accentColor);
        ImageViewCompat.setImageTintList(pickupDateIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(pickupFromIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(pickupIconThree, ColorStateList.valueOf(accentColor));

        homeIconText.setTextColor(accentColor);


        officeIconText.setTextColor(accentColor);

        currentIconText.setTextColor(accentColor);

        ImageViewCompat.setImageTintList(calendarIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(fromTimeIcon, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(addressIcon, ColorStateList.valueOf(accentColor));

        deliverDateText.setTextColor(primaryTextColor);
        deliverDateText.setTypeface(didactTypeface);

        addressText.setTextColor(primaryTextColor);
        addressText.setTypeface(didactTypeface);

        homeHintText.setTextColor(accentColor);
        homeHintText.setTypeface(didactTypeface);

        officeHintText.setTextColor(accentColor);
        officeHintText.setTypeface(didactTypeface);

        dateHintText.setTextColor(accentColor);
        dateHintText.setTypeface(didactTypeface);

        addPriceText.setTextColor(accentColor);
        addPriceText.setTypeface(didactTypeface);

        additionalChargesText.setTextColor(accentColor);
        additionalChargesText.setTypeface(didactTypeface);

        cashLabel.setTextColor(accentColor);
        cashLabel.setTypeface(didactTypeface);

        declaredValueText.setTextColor(accentColor);
        declaredValueText.setTypeface(didactTypeface);

        declaredValueLabel.setTextColor(accentColor);
        declaredValueLabel.setTypeface(didactTypeface);

        cardLabel.setTextColor(accentColor);
        cardLabel.setTypeface(didactTypeface);

        additionalChargesValueText.setTextColor(accentColor);
        additionalChargesValueText.setTypeface(didactTypeface);

        notesIcon.setTextColor(accentColor);
        notesIcon.setTypeface(didactTypeface);

        destinationValueText.setTextColor(accentColor);
        destinationValueText.setTypeface(didactTypeface);

        insuranceValueText.setTextColor(accentColor);
        insuranceValueText.setTypeface(didactTypeface);

        emailTitleText.setTextColor(accentColor);
        emailTitleText.setTypeface(didactTypeface);

        distanceTitleText.setTextColor(accentColor);
        distanceTitleText.setTypeface(didactTypeface);

        notesTitleText.setTextColor(accentColor);
        notesTitleText.setTypeface(didactTypeface);

        destHeadText.setTextColor(accentColor);
        destHeadText.setTypeface(didactTypeface);

        addressTitle.setTextColor(accentColor);
        addressTitle.setTypeface(didactTypeface);

        addressHeadText.setTextColor(accentColor);
        addressHeadText.setTypeface(didactTypeface);

        senderAddressText.setTextColor(accentColor);
        senderAddressText.setTypeface(didactTypeface);

        receiverPhoneEdit.setTypeface(didactTypeface);
        countryCodePicker.setTypeFace(didactTypeface);

        homeAddressText.setTextColor(accentColor);
        homeAddressText.setTypeface(didactTypeface);
        ImageViewCompat.setImageTintList(infoIcon, ColorStateList.valueOf(accentColor));

        scanDataCard.setCardBackgroundColor(accentColor);


        // These icons are looked up locally and are not kept in fields. Restyling means calling
        // this method again with the same root view.
        ImageView imgPhome = (ImageView)view.findViewById(R.id.img_phome);
        ImageView imgPoffice = (ImageView)view.findViewById(R.id.img_poffice);
        ImageView imgPcurrent = (ImageView)view.findViewById(R.id.img_pcurrent);
        ImageView imgPickudate = (ImageView)view.findViewById(R.id.img_pickup_date);

        ImageViewCompat.setImageTintList(imgPhome, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPoffice, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPcurrent, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgPickudate, ColorStateList.valueOf(accentColor));

        ImageView imgHome = (ImageView)view.findViewById(R.id.img_home);
        ImageView imgOffice = (ImageView)view.findViewById(R.id.img_office);
        ImageView imgCurrent = (ImageView)view.findViewById(R.id.img_current);

        ImageViewCompat.setImageTintList(imgHome, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(imgOffice, ColorStateList.valueOf(accentColor));

        orderIdLabel.setTextColor(primaryTextColor);
        orderIdLabel.setTypeface(didactTypeface);

        addItemLabel.setTextColor(primaryTextColor);
        addItemLabel.setTypeface(didactTypeface);


        codAmountInput.setTypeface(didactTypeface);
        declaredAmountInput.setTypeface(didactTypeface);
        receiverNameEdit.setTypeface(didactTypeface);
        deliveryNumberEdit.setTypeface(didactTypeface);
        postalCodeInput.setTypeface(didactTypeface);
        scanInput.setTypeface(didactTypeface);

        // Edit fields get the secondary text color. The labels above get the primary or accent
        // color.
        applySecondaryTextColor(receiverNameEdit);
        applySecondaryTextColor(deliveryNumberEdit);
        applySecondaryTextColor(postalCodeInput);
        applySecondaryTextColor(codAmountInput);
        applySecondaryTextColor(declaredAmountInput);
        applySecondaryTextColor(addressInput);
        applySecondaryTextColor(apartmentField);

        applySecondaryTextColor(receiverPhoneEdit);
        applySecondaryTextColor(addressSearch);
        applySecondaryTextColor(scanInput);

        ImageView imgLeftImage = (ImageView)view.findViewById(R.id.ivCategoryLeft);
        ImageView imgRightImage = (ImageView)view.findViewById(R.id.ivCategoryRight);
        ImageView imgProductLeft = (ImageView)view.findViewById(R.id.ivProductLeft);
        ImageView imgProductRight = (ImageView)view.findViewById(R.id.ivProductRight);
        ImageView imgBrandLeft = (ImageView)view.findViewById(R.id.ivBrandyLeft);
        ImageView imgBrandRight = (ImageView)view.findViewById(R.id.ivBrandyRight);
        // Every left arrow image takes the first drawable id and every right arrow the second. The
        // category, product and brand rows therefore stay identical.
        tintImage(2131231391,imgLeftImage);
        tintImage(2131231516,imgRightImage);
        tintImage(2131231391,imgProductLeft);
        tintImage(2131231516,imgProductRight);
        tintImage(2131231391,imgBrandLeft);
        tintImage(2131231516,imgBrandRight);

        categoryTextLeft.setTypeface(didactTypeface);
        categoryTextRight.setTypeface(didactTypeface);
        productTextLeft.setTypeface(didactTypeface);
        categoryExpandText.setTypeface(didactTypeface);
        brandTextLeft.setTypeface(didactTypeface);
        brandTextRight.setTypeface(didactTypeface);
        brandTextMore.setTypeface(didactTypeface);
        headVatText.setTypeface(didactTypeface);
        headVatText.setTextColor(accentColor);

        currentTitleText.setTypeface(didactTypeface);
        currentTitleText.setTextColor(accentColor);


        // Only these seven texts use the bold asset font. Every other styled text uses the other
        // one.
        fredokaTextOne.setTypeface(boldTypeface);
        fredokaTextTwo.setTypeface(boldTypeface);
        fredokaTextThree.setTypeface(boldTypeface);
        fredokaTextFour.setTypeface(boldTypeface);
        fredokaTextFive.setTypeface(boldTypeface);
        fredokaTextSix.setTypeface(boldTypeface);
        fredokaTextSeven.setTypeface(boldTypeface);

        ImageViewCompat.setImageTintList(categoryIcon , ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(productIcon , ColorStateList.valueOf(accentColor));

        // The price and charge labels get the primary text color first. Some are overridden
        // further down.
        applyPrimaryTextColor(destinationPriceLabel);
        applyPrimaryTextColor(destinationChargesText);
        applyPrimaryTextColor(additionPriceLabel);
        applyPrimaryTextColor(addHeadText);

        // Each arrow button is tinted with the primary color, and its caption right below gets the
        // secondary text color, in pairs.
        applyPrimaryButtonTint(categoryLeftButton);
        applySecondaryTextColor(categoryTextLeft);
        applyPrimaryButtonTint(categoryRightButton);
        applySecondaryTextColor(categoryTextRight);
        applyPrimaryButtonTint(productLeftButton);
        applySecondaryTextColor(productTextLeft);
        applyPrimaryButtonTint(productRightButton);
        applySecondaryTextColor(categoryExpandText);
        applyPrimaryButtonTint(brandLeftButton);
        applySecondaryTextColor(brandTextLeft);
        applyPrimaryButtonTint(brandRightButton);
        applySecondaryTextColor(brandTextRight);
        applyPrimaryButtonTint(brandMoreButton);
        applySecondaryTextColor(brandTextMore);


        // All remaining section cards share the primary card color through one helper, so they
        // change together.
        applyPrimaryCardColor(homeAddressCard);
        applyPrimaryCardColor(dateCardOne);
        applyPrimaryCardColor(addressCard);
        applyPrimaryCardColor(addressCard2);
        applyPrimaryCardColor(deliveryCard);
        applyPrimaryCardColor(dateSection);
        applyPrimaryCardColor(timeCard);
        applyPrimaryCardColor(cashCard);
        applyPrimaryCardColor(cardCardView);
        applyPrimaryCardColor(cashInnerCard);
        applyPrimaryCardColor(extraCard);
        applyPrimaryCardColor(detailCardOne);
        applyPrimaryCardColor(contactCard);
        applyPrimaryCardColor(detailCardTwo);
        cardText.setTypeface(didactTypeface);
        applyPrimaryCardColor(cashOption);
        applyPrimaryCardColor(cardAmountCard);
        applyPrimaryCardColor(cashOptionCard);

        // The switch tint is applied with true as part of the initial styling.
        tintSwitch(true);
        // This white must stay after the applyPrimaryTextColor call on the same label further up.
        // Otherwise that call's color would win.
        destinationPriceLabel.setTextColor(getResources().getColor(R.color.white));
        brandCard2.setCardBackgroundColor(getResources().getColor(R.color.white));
        applyPrimaryTextColor(destinationChargesText);
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(accentColor));


        // On every styling pass the sender location block is hidden and the submit block is shown,
        // whatever state came before.
        senderLocationLayout.setVisibility(View.GONE);

        // The next button is looked up here and stored in a field. It is tinted through a color
        // filter, not a tint list.
        moveNextButton = (FloatingActionButton)view.findViewById(R.id.img_move_next);
        moveNextButton.setColorFilter(accentColor);
        submitLayout.setVisibility(View.VISIBLE);

        // The zones section shows only when both zones and their prices are present. If either
        // list is empty it is hidden.
        if(zones.size()>0 && zonePrices.size()>0){
            zonesLayout.setVisibility(View.VISIBLE);
        }
        else{
            zonesLayout.setVisibility(View.GONE);
        }


        updateAddressSelection();
    }

}
