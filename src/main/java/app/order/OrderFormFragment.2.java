package app.order;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.VehicleTypeAdapter;
import app.listeners.ActionCallback;
import app.listeners.BrandClickListener;
import app.listeners.CategoryClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CouponActionListener;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import app.utils.KeyboardUtils;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Single screen for building an order: pickup and delivery details, time slots, items, measures
 * and payment totals. Measure lookups read the shared ReceiptUtil.objectMeasures list, not a copy
 * owned by this fragment.
 */
public class OrderFormFragment extends BaseLocationFragment implements
        CategoryClickListener, BrandClickListener,
        PaymentListener, View.OnClickListener, OrderItemListener,
        GoogleApiClient.OnConnectionFailedListener,
        TextWatcher, JourneyLocator.JourneyCallback, CartChangeListener,
        ItemPickerDialog.DateTimeSelectionCallback, CategoryAdapter.OnCategoryClickListener,
        ru.slybeaver.slycalendarview.d_2.a, CouponActionListener, ActionCallback, OnPromoAppliedListener,
        VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener, OnAddressPickedListener, CompoundButton.OnCheckedChangeListener {

    private TextView categoryTextLeft, categoryTextRight,
            productTextLeft, categoryExpandText, dateLabel, cardText, detailLabel
            , brandTextLeft, brandTextRight, brandTextMore, cashLabel;


    private TextView fredokaTextOne, fredokaTextTwo, fredokaTextThree, currentIconText;
    private TextView fredokaTextSix, barcodeScanLabel, cashLabelText, objectScanLabel, prepaidOption;

    private TextView fredokaTextFour, fredokaTextSeven, pickupToText, fredokaTextFive, homeAddressText, creditCardOption;
    private FloatingActionButton categoryLeftButton, categoryRightButton,
            productLeftButton, productRightButton,
            brandLeftButton, brandRightButton, brandMoreButton;

    private LinearLayout deliveryTimeSlotsLayout, cartSection, quoteLayout,
            itemsSection, deliveryNormalTimeLayout, pickupTimeSlotsLayout, pickupDetailsLayout;
    private CardView itemsCard, dateButton, deliveryFromTimeCard, deliveryToTimeCard, dateButtonTwo, firstEndCard, firstStartCard;

    private TextView currentLocationText, homeLabel, deliveryHintText, additionPriceLabel, destinationPriceLabel, workLabel, bidPickupDateView, skipScanLabel;
    private TextView currentLocationPromptLabel, officeIconText, submitLabel, headVatText, currentTitleText, getQuoteLabel, homeIconText;

    private EditText receiverNameEdit, receiverPhoneEdit, addressInput, apartmentField,
            scanInput, deliveryNumberEdit, postalCodeInput, declaredAmountInput, codAmountInput;
    private TextView addressText;

    private Spinner firstStartSpinner, endSlotSpinner, deliverFromSpinner, deliverTimeToSpinner;
    private ImageView slotCalendarIcon, deliveryCalendarIcon;
    private ToggleSwitch dayTypeToggle, partyToggle;
    private SwitchCompat merchantAddressSwitch;
    private TextView itemCountText, itemAmountText;

    /**
     * A value of 0 makes hideDetailsAndClear a no-op.
     */
    private int vehicleType = 0;
    /**
     * Kept as text and compared with "0" in updateTotals to decide whether item views are hidden.
     */
    private String itemCount = "";
    private double amount = 0.0;
    private Typeface didactTypeface, boldTypeface;
    private EditText companyAmountEdit, cardAmountEdit;
    public Company company;
    private List<MeasurementUnit> measurementUnits;
    private double orderTotal = 0.0;
    private TextView bidDeliverDateView;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * These English values stay in use until applyLabels finds a non-empty label list.
     */
    private String searchAddressText = "Search Address";
    private String confirmAddressText = "Confirm Address";

    private AppPrefs catalogRepository;
    private Order order = new Order();

    // find measure index in seleted
    private int findMeasuresIndex(int productId, int measureId) {
        int index = -1;
        int count = ReceiptUtil.objectMeasures.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ObjectMeasures obM = ReceiptUtil.objectMeasures.get(i);
                if (obM.getProductID() == productId && obM.getPosition() == measureId) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    // hide keyboard
    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Falls back to index 0, the first unit, when no id matches, so a missing unit silently
     * selects the first entry rather than signalling absence. Null entries are skipped.
     */
    private int findUnitIndex(int unitId) {
        int index = 0;
        for (int i = 0; i < measurementUnits.size(); i++) {
            MeasurementUnit unit = measurementUnits.get(i);
            if (unit != null && unit.getId() == unitId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns a new list, in the order of ReceiptUtil.objectMeasures, holding every entry for the
     * product. It is empty when nothing matches.
     */
    private ArrayList<ObjectMeasures> getMeasuresByProductId(long productId) {
        ArrayList<ObjectMeasures> listMeasures = new ArrayList<>();
        if (ReceiptUtil.objectMeasures.size() > 0) {
            for (int i = 0; i < ReceiptUtil.objectMeasures.size(); i++) {
                ObjectMeasures objectMeasures = ReceiptUtil.objectMeasures.get(i);
                if (objectMeasures.getProductID() == productId) {
                    listMeasures.add(objectMeasures);
                }
            }
        }

        return listMeasures;
    }

    // bind step views
    private void bindStepViews(View root) {
        // The seven step buttons and their number texts are bound in order one to seven.
        // applyLabels reads the number texts, so this must run first.
        categoryLeftButton = (FloatingActionButton) root.findViewById(R.id.step_one);
        categoryRightButton = (FloatingActionButton) root.findViewById(R.id.step_two);
        productLeftButton = (FloatingActionButton) root.findViewById(R.id.step_three);


        productRightButton = (FloatingActionButton) root.findViewById(R.id.step_four);
        brandLeftButton = (FloatingActionButton) root.findViewById(R.id.step_five);
        brandRightButton = (FloatingActionButton) root.findViewById(R.id.step_six);
        brandMoreButton = (FloatingActionButton) root.findViewById(R.id.step_seven);

        fredokaTextOne = (TextView) root.findViewById(R.id.txt_step_one);
        fredokaTextTwo = (TextView) root.findViewById(R.id.txt_step_two);

        fredokaTextThree = (TextView) root.findViewById(R.id.txt_step_three);
        fredokaTextFour = (TextView) root.findViewById(R.id.txt_step_four);
        fredokaTextFive = (TextView) root.findViewById(R.id.txt_step_five);
        fredokaTextSix = (TextView) root.findViewById(R.id.txt_step_six);
        fredokaTextSeven = (TextView) root.findViewById(R.id.txt_step_seven);
    }

    // get tomorrow's date
    private String getTomorrowDate() {

        // The result is formatted as day-month-year, for example "05-03-2024" style, using the
        // device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year, so 31-12 becomes 01-01 of the next
        // year.
        c.add(Calendar.DAY_OF_YEAR, 1);
        String fromDate = sdf.format(c.getTime());

        return fromDate;
    }

    // tint switch colors
    private void tintSwitch(boolean isChecked) {
        if (Build.VERSION.SDK_INT >= 16) {
            // MULTIPLY tints the existing drawable colours rather than replacing them. The thumb
            // takes the accent colour when checked and opaque mid-gray (0xFF888888) when not.
            merchantAddressSwitch.getThumbDrawable().setColorFilter(
                    (isChecked ? getAccentColor() : 0xFF888888), PorterDuff.Mode.MULTIPLY);
            // The track colours are reversed: gray_light while unchecked, mid-gray while checked.
            merchantAddressSwitch.getTrackDrawable().setColorFilter(
                    (!isChecked ? getResources().getColor(R.color.gray_light) : 0xFF888888), PorterDuff.Mode.MULTIPLY);
        }
    }

    // describe measures to string
    private String describeMeasures(List<ObjectMeasures> listObject) {
        StringBuffer sb = new StringBuffer();
        for (ObjectMeasures obj : listObject) {
            sb.append(obj.getDescription()).append("\n");
        }

        // Callers must pass a non-empty list: with no entries lastIndexOf returns -1 and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException. With entries it drops only the
        // final newline, so "a" and "b" give "a\nb".
        sb.deleteCharAt(sb.lastIndexOf("\n"));
        return sb.toString();
    }

    // bind slot views
    private void bindSlotViews(View root) {
        firstStartCard = (CardView) root.findViewById(R.id.cvSlotFromTime);
        firstEndCard = (CardView) root.findViewById(R.id.cvSlotToTime);

        bidPickupDateView = (TextView) root.findViewById(R.id.txt_slot_date);
        firstStartSpinner = (Spinner) root.findViewById(R.id.sp_start_slot);
        endSlotSpinner = (Spinner) root.findViewById(R.id.sp_end_slot);
        dateButton = (CardView) root.findViewById(R.id.cvSlotDate);
        // Both date cards route clicks to this fragment's onClick.
        dateButton.setOnClickListener(this);

        deliveryFromTimeCard = (CardView) root.findViewById(R.id.cvDeliverySlotFromTime);
        deliveryToTimeCard = (CardView) root.findViewById(R.id.cvDeliverySlotToTime);


        bidDeliverDateView = (TextView) root.findViewById(R.id.txt_delivery_slot_date);
        deliverFromSpinner = (Spinner) root.findViewById(R.id.sp_delivery_start_slot);
        deliverTimeToSpinner = (Spinner) root.findViewById(R.id.sp_delivery_end_slot);

        dateButtonTwo = (CardView) root.findViewById(R.id.cvDeliverySlotDate);
        dateButtonTwo.setOnClickListener(this);

        slotCalendarIcon = (ImageView) root.findViewById(R.id.icon_slot_calender);
        deliveryCalendarIcon = (ImageView) root.findViewById(R.id.icon_delivery_slot_calender);
        slotCalendarIcon.setColorFilter(getPrimaryColor());
        deliveryCalendarIcon.setColorFilter(getPrimaryColor());
        updateTimeSlots(1);
        updateTimeSlots(2);

        // time slots

        pickupTimeSlotsLayout = (LinearLayout) root.findViewById(R.id.ll_pickup_time_slots);
        pickupDetailsLayout = (LinearLayout) root.findViewById(R.id.ll_pickup_normal_time);
        deliveryTimeSlotsLayout = (LinearLayout) root.findViewById(R.id.ll_delivery_time_slots);
        deliveryNormalTimeLayout = (LinearLayout) root.findViewById(R.id.ll_delivery_normal_time);
        // With time slots enabled only the slot layouts are shown. Otherwise all four layouts are
        // hidden. pickupDetailsLayout is hidden in both cases.
        if (company != null && company.getIsTimeSlots() == 1) {
            pickupTimeSlotsLayout.setVisibility(View.VISIBLE);
            pickupDetailsLayout.setVisibility(View.GONE);
            deliveryTimeSlotsLayout.setVisibility(View.VISIBLE);
            deliveryNormalTimeLayout.setVisibility(View.GONE);
        } else {
            pickupTimeSlotsLayout.setVisibility(View.GONE);
            pickupDetailsLayout.setVisibility(View.GONE);
            deliveryTimeSlotsLayout.setVisibility(View.GONE);
            deliveryNormalTimeLayout.setVisibility(View.GONE);
        }
    }

    // update total list amounts
    private void updateTotals() {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        itemCountText.setText((ReceiptUtil.toAsciiIfArabic(itemCount, catalogRepository.getAppLanguage(getActivity()))) + " " + (ReceiptUtil.translateLabelFromList("items", languageLabels)));
        itemCountText.setTypeface(didactTypeface);
        // The after-tax value goes through toAsciiDigits before Double.valueOf, which throws
        // NumberFormatException on text it cannot parse.
        orderTotal = Double.valueOf(ReceiptUtil.toAsciiDigits(String.valueOf(order.getAfterTax())));
        double destinationCharges = 0.0;
        if (order.getDestination_charges() != null) {

            // A non-null but non-numeric charge, including an empty string, throws
            // NumberFormatException here. A null charge counts as zero.
            destinationCharges = Double.parseDouble(order.getDestination_charges());
        }
        if (destinationCharges != 0.0) {
            // Destination charges are added on top of the after-tax amount. For example, after-tax
            // 12.5 plus "3.00" gives orderTotal 15.5.
            orderTotal += destinationCharges;
        }
        // Unlike the other helpers, this dereferences company without a null check, so company
        // must be set before totals are shown. The total is printed with String.valueOf, so 15.5
        // shows as "15.5", not "15.50".
        itemAmountText.setText(ReceiptUtil.translateLabelFromList("Total", languageLabels) + " " + (ReceiptUtil.toAsciiIfArabic(String.valueOf(orderTotal), catalogRepository.getAppLanguage(getActivity()))) + " " + company.getCompany_currency().getCurrencyCode());
        itemAmountText.setTypeface(boldTypeface);
        amount = orderTotal;
        // Both amount fields are overwritten with the raw total on every refresh, so any earlier
        // user edits are lost.
        companyAmountEdit.setText(orderTotal + "");
        cardAmountEdit.setText(orderTotal + "");
        // Only the exact text "0" (any case) hides the item views. An empty itemCount leaves them
        // as they are.
        if (itemCount.equalsIgnoreCase("0")) {
            // hide view
            itemsSection.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }

    // get secondary text color
    private int getSecondaryTextColor() {
        int primaryColor = Color.parseColor("#FFFFFF");
        // The company colour must be non-null when company is set, since length() is called on it.
        // Color.parseColor throws IllegalArgumentException for text that is not "#RRGGBB" or
        // "#AARRGGBB". Without company or colour the result is white.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            primaryColor = Color.parseColor(company.getSecondaryTextColour());
        }
        return primaryColor;
    }

    private void applyLabels() {
        String currentLanguage = catalogRepository.getAppLanguage(getActivity());
        // With no labels loaded nothing is changed, so views keep their layout text and the two
        // address strings keep their English defaults.
        if (languageLabels != null && languageLabels.size() > 0) {
            ArrayList<String> labels = new ArrayList<>();
            labels.add(ReceiptUtil.translateLabelFromList("SAME DAY", languageLabels));
            labels.add(ReceiptUtil.translateLabelFromList("NEXT DAY", languageLabels));
            dayTypeToggle.setLabels(labels);

            ArrayList<String> yesNO = new ArrayList<>();
            yesNO.add(ReceiptUtil.translateLabelFromList("SENDER", languageLabels));
            yesNO.add(ReceiptUtil.translateLabelFromList("RECEIVER", languageLabels));
            partyToggle.setLabels(yesNO);


            categoryTextLeft.setText(ReceiptUtil.translateLabelFromList("Pickup Info", languageLabels));
            categoryTextRight.setText(ReceiptUtil.translateLabelFromList("Delivery Info", languageLabels));
            productTextLeft.setText(ReceiptUtil.translateLabelFromList("Scan your item", languageLabels));
            categoryExpandText.setText(ReceiptUtil.translateLabelFromList("Category", languageLabels));
            brandTextLeft.setText(ReceiptUtil.translateLabelFromList("Product / Services", languageLabels));

            // Lookup keys must match the label list exactly, including the trailing space in this
            // key.
            brandTextRight.setText(ReceiptUtil.translateLabelFromList("Order Detail ", languageLabels));
            brandTextMore.setText(ReceiptUtil.translateLabelFromList("Pickup Vehicle", languageLabels));
            dateLabel.setText(ReceiptUtil.translateLabelFromList("Date", languageLabels));

            deliveryHintText.setText(ReceiptUtil.translateLabelFromList("From", languageLabels));
            pickupToText.setText(ReceiptUtil.translateLabelFromList("To", languageLabels));
            homeIconText.setText(ReceiptUtil.translateLabelFromList("Date", languageLabels));
            officeIconText.setText(ReceiptUtil.translateLabelFromList("From", languageLabels));
            currentIconText.setText(ReceiptUtil.translateLabelFromList("To", languageLabels));

            // The step numbers keep their current text and only pass through toAsciiIfArabic for
            // the current language.
            fredokaTextOne.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextOne.getText().toString(), currentLanguage));
            fredokaTextTwo.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextTwo.getText().toString(), currentLanguage));
            fredokaTextThree.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextThree.getText().toString(), currentLanguage));
            fredokaTextFour.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextFour.getText().toString(), currentLanguage));
            fredokaTextFive.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextFive.getText().toString(), currentLanguage));
            fredokaTextSix.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextSix.getText().toString(), currentLanguage));
            fredokaTextSeven.setText(ReceiptUtil.toAsciiIfArabic(fredokaTextSeven.getText().toString(), currentLanguage));


            homeLabel.setText(ReceiptUtil.translateLabelFromList("Home", languageLabels));
            workLabel.setText(ReceiptUtil.translateLabelFromList("Work", languageLabels));
            currentLocationPromptLabel.setText(ReceiptUtil.translateLabelFromList("Pickup", languageLabels));
            currentLocationPromptLabel.setText(ReceiptUtil.translateLabelFromList("Pickup", languageLabels));

            addressText.setHint(ReceiptUtil.translateLabelFromList("Select Delivery Address", languageLabels));
            currentLocationText.setText(ReceiptUtil.translateLabelFromList("Deliver", languageLabels));
            receiverNameEdit.setHint(ReceiptUtil.translateLabelFromList("Receiver Name", languageLabels));
            receiverPhoneEdit.setHint(ReceiptUtil.translateLabelFromList("Receiver's Number", languageLabels));

            cardText.setText(ReceiptUtil.translateLabelFromList("Credit Card", languageLabels));
            cashLabel.setText(ReceiptUtil.translateLabelFromList("Cash", languageLabels));
            objectScanLabel.setText(ReceiptUtil.translateLabelFromList("Object Scan", languageLabels));
            barcodeScanLabel.setText(ReceiptUtil.translateLabelFromList("Barcode Scan", languageLabels));

            homeAddressText.setText(ReceiptUtil.translateLabelFromList("Unit Price", languageLabels));

            additionPriceLabel.setText(ReceiptUtil.translateLabelFromList("Addition Price", languageLabels));
            destinationPriceLabel.setText(ReceiptUtil.translateLabelFromList("Destination Price", languageLabels));

            headVatText.setText(ReceiptUtil.translateLabelFromList("TAX", languageLabels));
            currentTitleText.setText(ReceiptUtil.translateLabelFromList("Dec Value", languageLabels));
            detailLabel.setText(ReceiptUtil.translateLabelFromList("Price Details", languageLabels));

            addressInput.setHint(ReceiptUtil.translateLabelFromList("Description or Notes (optional)", languageLabels));
            codAmountInput.setHint(ReceiptUtil.translateLabelFromList("Cash On Delivery (COD)", languageLabels));
            getQuoteLabel.setText(ReceiptUtil.translateLabelFromList("Get Quote", languageLabels));
            submitLabel.setText(ReceiptUtil.translateLabelFromList("Request Driver", languageLabels));
            skipScanLabel.setText(ReceiptUtil.translateLabelFromList("Skip Scan", languageLabels));

            searchAddressText = ReceiptUtil.translateLabelFromList("Search Address", languageLabels);
            confirmAddressText = ReceiptUtil.translateLabelFromList("Confirm Address", languageLabels);

            apartmentField.setHint(ReceiptUtil.translateLabelFromList("Apartment / Office#", languageLabels));
            deliveryNumberEdit.setHint(ReceiptUtil.translateLabelFromList("Apartment / Office#", languageLabels));

            scanInput.setHint(ReceiptUtil.translateLabelFromList("Enter tracking no", languageLabels));
            postalCodeInput.setHint(ReceiptUtil.translateLabelFromList("Post code", languageLabels));
            declaredAmountInput.setHint(ReceiptUtil.translateLabelFromList("Declared Value", languageLabels));
            cashLabelText.setText(ReceiptUtil.translateLabelFromList("Cash", languageLabels));
            creditCardOption.setText(ReceiptUtil.translateLabelFromList("Credit Card", languageLabels));
            prepaidOption.setText(ReceiptUtil.translateLabelFromList("PrePaid", languageLabels));
        }
    }

    private void hideDetailsAndClear(boolean isRemoveItems) {
        // While vehicleType is 0 this does nothing, not even clearing items.
        if (vehicleType != 0) {
            // Items are cleared only when asked. The view changes happen either way: the quote
            // layout is shown and the cart and items cards are hidden.
            if (isRemoveItems) {
                if (order.getOrderItems().size() > 0) {
                    order.getOrderItems().clear();
                }
            }
            // hide the cards
            quoteLayout.setVisibility(View.VISIBLE);
            cartSection.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }
}
