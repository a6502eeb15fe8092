package app.order;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.PaymentData;
import com.hbb20.CountryCodePicker;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliveryTimeSlots;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.TSlots;
import com.bellevan.app.models.TimeSlots;
import com.bellevan.app.models.Zones;
import com.bellevan.app.models.ZonesPrices;
import com.bellevan.app.square.ChargeDialogController;

import app.adapters.CategoryAdapter;
import app.adapters.DeliverySlotAdapter;
import app.adapters.DeliveryZoneAdapter;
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
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.payment.GooglePayAvailability;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Order entry screen: builds the quote, the cart summary, the pickup and delivery time slots and
 * the delivery zones for a single Order, and receives the payment result.
 */
public class OrderFormFragment extends BaseLocationFragment
        implements View.OnClickListener, CategoryClickListener, BrandClickListener,
        OnAddressPickedListener, OrderItemListener, CouponActionListener, ActionCallback,
        GoogleApiClient.OnConnectionFailedListener, CartChangeListener,
        JourneyLocator.JourneyCallback, TextWatcher, PaymentListener,
        OnPromoAppliedListener, CategoryAdapter.OnCategoryClickListener,
        ItemPickerDialog.DateTimeSelectionCallback,
        ru.slybeaver.slycalendarview.d_2.a,
        CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener,
        ItemClickListener {
    private TextView declaredValueText, destHeadText, destinationValueText;
    private int vehicleType=0;
    private TextView additionalChargesText;
    private TextView additionalChargesValueText;
    private TextView insuranceValueText;
    private TextView destinationChargesText;
    private TextView distanceTitleText;
    private TextView declaredValueLabel;
    public Company company;
    private Spinner endSlotSpinner, deliverTimeToSpinner;
    private DeliverySlotAdapter firstEndAdapter, secondEndAdapter;
    private CardView firstStartCard, firstEndCard, deliveryFromTimeCard, deliveryToTimeCard;
    private List<DeliveryTimeSlots> pickupToSlots;
    private List<DeliveryTimeSlots> pickupFromSlots;
    private LinearLayout quoteLayout, orderItemsLayout, cartSection, actionsLayout;
    private String languageCode = "";
    private LinearLayout deliveryDetailsLayout;
    private EditText scanInput;
    private Spinner firstStartSpinner;
    private DeliverySlotAdapter secondStartAdapter;
    private LinearLayout itemsSection;
    private LinearLayout cardDetailsLayout;
    private LinearLayout cardButtonsLayout;
    /**
     * Starts empty; loadLanguageLabels fills it only for non-English languages with a language id
     * other than 0 or -1.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private Spinner deliverFromSpinner;
    private CountryCodePicker countryCodePicker;
    private DeliverySlotAdapter firstStartAdapter;
    private CardView deliveryCard;
    private Spinner deliverZoneSpinner;
    private DeliveryZoneAdapter deliveryZoneAdapter;
    private EditText receiverNameEdit;
    private EditText receiverPhoneEdit;
    private List<DeliveryTimeSlots> deliveryFromSlots;
    private List<DeliveryTimeSlots> deliveryToSlots;
    private TextView unitPriceValueText;
    private TextView pickupAddressView;
    private Location pickupLocation;
    private Location receiverLocation;
    private TextView addHeadText;
    private Customer customer;
    private List<SpecialPrices> specialPrices;
    private TextView addressText;
    private ChargeDialogController paymentProcessor;
    private CardView itemsCard;
    private TextView homeHintText;
    private AppPrefs catalogRepository;
    private TextView officeHintText;
    private TextView addPriceText;
    private TextView dateHintText;
    private long languageId = 0L;
    /**
     * Zone prices link a pickup zone to a delivery zone; loadDeliveryZones derives deliveryZones
     * from them.
     */
    private List<ZonesPrices> zonePrices = new ArrayList<>();
    private List<Zones> deliveryZones = new ArrayList<>();
    private List<TimeSlots> timeSlots = new ArrayList<>();
    private Order order = new Order();

    /**
     * Does nothing once BaseApplication.initialized is true. With resetAddress set, the order
     * items are cleared before the cart and items card are hidden.
     */
    private void resetQuoteView(boolean resetAddress) {

        if (!BaseApplication.initialized) {
            if (resetAddress) {
                if (order.getOrderItems().size() > 0) {
                    order.getOrderItems().clear();
                }
            }

            // The quote layout is shown only when vehicleType is non-zero.
            if (vehicleType == 0) {
                quoteLayout.setVisibility(View.GONE);
            } else {
                quoteLayout.setVisibility(View.VISIBLE);
            }

            Log.d("QuoteButton", "---------------Call on get Quote UI-------------------");
            cartSection.setVisibility(View.GONE);
            itemsCard.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the price breakdown and switches from the quote layout to the cart view. Expects at
     * least one order item, because item 0 is read before the size check further down.
     */
    private void populateQuoteSummary() {

        if (company.getIs_credit_card() == 1) {
            cardDetailsLayout.setVisibility(View.VISIBLE);
            if (company.getIsCashEnable() == 1) {
                cardButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                cardButtonsLayout.setVisibility(View.GONE);
                showPaymentOptions();
            }

        } else {
            cardDetailsLayout.setVisibility(View.GONE);
        }

        String currencyCode;

        // Unit price and currency come from the first item only, even when the order holds
        // several.
        homeHintText.setText(ReceiptUtil.translateLabelFromList("Unite Price", languageLabels) + " : " + order.getOrderItems().get(0).getUnitPrice() + " " + company.getCompany_currency().getCurrencyCode());
        officeHintText.setText(ReceiptUtil.translateLabelFromList("Total VAT", languageLabels) + " : " + order.getTotalTax() + " " + company.getCompany_currency().getCurrencyCode());
        String destination_charges = String.valueOf(order.getDestination_charges());
        destination_charges = ReceiptUtil.toAsciiIfArabic(destination_charges, catalogRepository.getAppLanguage(getActivity()));
        // The tier line is built only when the first item carries a non-zero additional charge;
        // rates are per Km for distance products and per Kg otherwise.
        if (order.getOrderItems().get(0).getAdditional_charges() == 0.0) {
            addPriceText.setVisibility(View.GONE);
        } else {
            addPriceText.setVisibility(View.VISIBLE);
            String ratePersonnel = order.getOrderItems().get(0).getProduct().getIsDistance() == 1 ? "Km" :
                    "Kg";

            if (company == null || company.getCompany_currency() == null) {
                currencyCode = "AED";
            } else {
                currencyCode = company.getCompany_currency().getCurrencyCode();
            }
            if (order.getOrderItems().get(0).getOrder_tariff() != null) {

                String additional_charges1 = order.getOrderItems().get(0).getOrder_tariff().getAdditional_charges1();
                String additional_charges2 = order.getOrderItems().get(0).getOrder_tariff().getAdditional_charges2();
                String threshhold1 = order.getOrderItems().get(0).getOrder_tariff().getThreshold1();
                String threshhold2 = order.getOrderItems().get(0).getOrder_tariff().getThreshold2();
                String added = ReceiptUtil.translateLabelFromList("Added", languageLabels);
                String over = ReceiptUtil.translateLabelFromList("over", languageLabels);

                // Rates arrive as strings, and "0.00" counts as unset. Example with both set:
                // "Added AED 2.00/Km over 10Km & AED 1.50/Km over 20Km".
                if (TextUtils.isEmpty(additional_charges1) && TextUtils.isEmpty(additional_charges2)) {
                    addPriceText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(additional_charges1) && !TextUtils.isEmpty(additional_charges2) && (!additional_charges1.equalsIgnoreCase("0.00"))
                        && !(additional_charges2.equalsIgnoreCase("0.00"))) {
                    String AddCharges = added + " " + currencyCode + " " + additional_charges1 + "/" + ratePersonnel + " " + over + " " + threshhold1 + ratePersonnel + " & " +
                            currencyCode + " " + additional_charges2 + "/" + ratePersonnel + " " + over + " " + threshhold2 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                } else if (!TextUtils.isEmpty(additional_charges1) && TextUtils.isEmpty(additional_charges2) || (additional_charges2.equalsIgnoreCase("0.00"))) {

                    String AddCharges = added + " " + currencyCode + " " + additional_charges1 + "/" + ratePersonnel + " " + over + " " + threshhold1 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                } else if (!TextUtils.isEmpty(additional_charges1) && (!additional_charges1.equalsIgnoreCase("0.00") || TextUtils.isEmpty(additional_charges2))) {
                    addPriceText.setVisibility(View.GONE);
                } else {
                    String AddCharges = added + " " + currencyCode + " " + additional_charges2 + "/" + ratePersonnel + " " + over + " " + threshhold2 + ratePersonnel;
                    addPriceText.setText(AddCharges);
                }
            } else {
                addPriceText.setVisibility(View.GONE);
            }

        }
        dateHintText.setText(ReceiptUtil.translateLabelFromList("Destination Charges", languageLabels) + " " + destination_charges + " " + company.getCompany_currency().getCurrencyCode());

        StringBuffer unitPrice = new StringBuffer();
        StringBuffer additionalCharges = new StringBuffer();
        StringBuffer destinationCharges = new StringBuffer();
        StringBuffer totalVat = new StringBuffer();
        StringBuffer declaredValue = new StringBuffer();

        String unitPriceMultiple = "";
        String extraChargeMultiple = "";
        String destinationChargeMultiple = "";
        String totalVatMultiple = "";
        String declaredValueMultiple = "";
        String defaultDeclaredValue = "0.0";

        // Builds one newline-separated line per item so the value columns line up. Destination
        // charge, VAT and declared value go on the first line only; later lines show "0.0".
        // Example with unit prices 10.0 and 20.0 and a destination charge of 5: "10.0\n20.0" and
        // "5.0\n0.0".
        if (order.getOrderItems().size() > 0) {
            for (int i = 0; i < order.getOrderItems().size(); i++) {
                double destinationCharge = 0;
                if (order.getDestination_charges() != null) {
                    // A null destination charge counts as 0; a non-numeric one makes parseDouble
                    // throw NumberFormatException.
                    destinationCharge = Double.parseDouble(order.getDestination_charges());
                }

                if (i == order.getOrderItems().size() - 1) {
                    unitPriceMultiple = unitPriceMultiple + order.getOrderItems().get(i).getUnitPrice();
                    extraChargeMultiple = extraChargeMultiple + order.getOrderItems().get(i).getAdditional_charges();
                    if (i == 0) {
                        declaredValueMultiple = declaredValueMultiple + order.getDeclared_insurance_amount();
                        destinationChargeMultiple = destinationChargeMultiple + destinationCharge;
                        totalVatMultiple = totalVatMultiple + order.getTotalTax();
                    } else {
                        destinationChargeMultiple = destinationChargeMultiple + "0.0";
                        totalVatMultiple = totalVatMultiple + "0.0";
                    }
                } else {

                    unitPriceMultiple = unitPriceMultiple + order.getOrderItems().get(i).getUnitPrice() + "\n";
                    extraChargeMultiple = extraChargeMultiple + order.getOrderItems().get(i).getAdditional_charges() + "\n";
                    if (i == 0) {
                        declaredValueMultiple = declaredValueMultiple + order.getDeclared_insurance_amount() + "\n";
                        destinationChargeMultiple = destinationChargeMultiple + destinationCharge + "\n";
                        totalVatMultiple = totalVatMultiple + order.getTotalTax() + "\n";
                    } else {
                        destinationChargeMultiple = destinationChargeMultiple + "0.0\n";
                        totalVatMultiple = totalVatMultiple + "0.0\n";
                    }
                }

            }
        } else {
            unitPrice.append("0.0");
            additionalCharges.append("0.0");
            destinationCharges.append("0.0");
            totalVat.append("0.0");
            declaredValue.append("0.0");
        }

        // String concatenation turns a null insured amount into the text "null", and that case
        // keeps the "0.0" default.
        if (!declaredValueMultiple.equalsIgnoreCase("null")) {
            defaultDeclaredValue = declaredValueMultiple;
        }

        // Digits are passed through toAsciiIfArabic with the current app language before display.
        unitPriceValueText.setText(ReceiptUtil.toAsciiIfArabic(unitPriceMultiple, catalogRepository.getAppLanguage(getActivity())));
        additionalChargesText.setText(ReceiptUtil.toAsciiIfArabic(extraChargeMultiple, catalogRepository.getAppLanguage(getActivity())));
        destinationChargesText.setText(ReceiptUtil.toAsciiIfArabic(destinationChargeMultiple, catalogRepository.getAppLanguage(getActivity())));
        distanceTitleText.setText(ReceiptUtil.toAsciiIfArabic(totalVatMultiple, catalogRepository.getAppLanguage(getActivity())));
        declaredValueText.setText(ReceiptUtil.toAsciiIfArabic(defaultDeclaredValue, catalogRepository.getAppLanguage(getActivity())));
        // Static
        addHeadText.setText(ReceiptUtil.translateLabelFromList("Addition Price", languageLabels) + ": ");
        destHeadText.setText(ReceiptUtil.translateLabelFromList("Destination Price", languageLabels) + ": ");
        declaredValueLabel.setText(ReceiptUtil.translateLabelFromList("Declared Value", languageLabels) + ": ");

        // Dynamic
        additionalChargesValueText.setText(ReceiptUtil.toAsciiIfArabic(extraChargeMultiple, catalogRepository.getAppLanguage(getActivity())));
        destinationValueText.setText(ReceiptUtil.toAsciiIfArabic(destinationChargeMultiple, catalogRepository.getAppLanguage(getActivity())));
         insuranceValueText.setText(ReceiptUtil.toAsciiIfArabic(defaultDeclaredValue, catalogRepository.getAppLanguage(getActivity())));

        updateTotals();

        itemsSection.setVisibility(View.VISIBLE);
        quoteLayout.setVisibility(View.GONE);
        orderItemsLayout.setVisibility(View.GONE);
        cartSection.setVisibility(View.VISIBLE);
        actionsLayout.setVisibility(View.VISIBLE);

        itemsCard.setVisibility(View.VISIBLE);
        hideSections();

        onQuantityChanged(7);

    }

    // Loads translated labels when the app language is not English.
    private void loadLanguageLabels() {
        // languageLabels keeps its current contents when the language is English or the id is 0 or
        // -1, so labels come from that list as it stands.
        languageId = catalogRepository.getTargetLanguage(getActivity());
        languageCode = catalogRepository.getAppLanguage(getActivity());
        if (!languageCode.equalsIgnoreCase("English") && !(languageId == 0) && !(languageId == -1)) {
            if (getSettingsData() != null) {
                if (languageLabels != null) {
                    // The old list is emptied before it is replaced with the labels for the
                    // current language id.
                    languageLabels.clear();
                }
                languageLabels = getSettingsData().getLanguageLabels("233", languageId);
            }
        }
    }

    /**
     * Copies stored tracking, receiver and sender values into the form, then hides the delivery
     * details. Does nothing when BaseApplication.valueMap is null.
     */
    private void prefillAddresses() {

        if (BaseApplication.valueMap != null) {
            scanInput.setText(BaseApplication.valueMap.get("tracking_no"));
            receiverNameEdit.setText(BaseApplication.valueMap.get("receiver_name"));
            if (BaseApplication.valueMap.containsKey("receiver_phone")) {
                String mobile = BaseApplication.valueMap.get("receiver_phone");
                // Removes the selected country code from the stored number: with +971 selected,
                // "+9715012345" becomes "5012345". replace removes every occurrence, not only a
                // leading one.
                mobile = mobile.replace(countryCodePicker.getSelectedCountryCodeWithPlus(), "");
                receiverPhoneEdit.setText(mobile);
            }
            if (BaseApplication.valueMap.containsKey("receiver_address")) {
                addressText.setText(BaseApplication.valueMap.get("receiver_address"));
            }
            // receiverLocation and pickupLocation must already exist; coordinates are parsed with
            // parseDouble, which throws on non-numeric text.
            if (BaseApplication.valueMap.containsKey("receiver_lat")) {
                receiverLocation.setLatitude(Double.parseDouble(BaseApplication.valueMap.get("receiver_lat")));
            }

            if (BaseApplication.valueMap.containsKey("receiver_lng")) {
                receiverLocation.setLongitude(Double.parseDouble(BaseApplication.valueMap.get("receiver_lng")));
            }

            if (BaseApplication.valueMap.containsKey("sender_address")) {
                pickupAddressView.setText(BaseApplication.valueMap.get("sender_address"));
            }
            if (BaseApplication.valueMap.containsKey("sender_lat")) {
                pickupLocation.setLatitude(Double.parseDouble(BaseApplication.valueMap.get("sender_lat")));
            }
            if (BaseApplication.valueMap.containsKey("sender_lng")) {
                pickupLocation.setLongitude(Double.parseDouble(BaseApplication.valueMap.get("sender_lng")));
            }

            deliveryDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first special price whose product id matches, or 0 when there is no customer, no
     * list or no match. A real price of 0 cannot be told apart from no match. Also stores the
     * customer's list in specialPrices as a side effect.
     */
    private double getSpecialPrice(int productId) {
        if (customer != null) {
            specialPrices = customer.getSpecialPrices();
            if (specialPrices != null) {

                for (int i = 0; i < specialPrices.size(); i++) {
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Collects the delivery zones reachable from the given pickup zone id. deliveryZones is never
     * cleared here, so zones found on earlier calls with other ids stay in the list.
     */
    private void loadDeliveryZones(long id) {
        if (zonePrices.size() > 0) {
            for (int i = 0; i < zonePrices.size(); i++) {

                ZonesPrices zonesPrice = zonePrices.get(i);

                if (zonesPrice.getPickupZone() != null) {
                    if (zonesPrice.getPickupZone().getId() == id) {
                        // contains relies on Zones.equals, so duplicates are skipped only as far
                        // as equals tells them apart.
                        if (!deliveryZones.contains(zonesPrice.getDeliveryZone())) {
                            deliveryZones.add(zonesPrice.getDeliveryZone());
                        }
                    }
                }
            }

            deliveryZoneAdapter = new DeliveryZoneAdapter(getActivity(), deliveryZones, company);
            deliverZoneSpinner.setAdapter(deliveryZoneAdapter);

            // The delivery card is hidden when no zone matched and when there are no zone prices
            // at all.
            if (deliveryZones.size() == 0) {
                deliveryCard.setVisibility(View.GONE);
            } else {
                deliveryCard.setVisibility(View.VISIBLE);
            }
        } else {
            deliveryCard.setVisibility(View.GONE);
        }
    }

    /**
     * isPickup 1 refills deliveryFromSlots/deliveryToSlots for firstStartSpinner and
     * endSlotSpinner. isPickup 2 refills pickupFromSlots/pickupToSlots for deliverFromSpinner and
     * deliverTimeToSpinner. Other values change nothing.
     */
    private void updateTimeSlots(String date, final int isPickup) {


        // The lists are rebuilt only when timeSlots has entries. When it is empty, the spinner
        // update below works on whatever the lists already held.
        if (timeSlots.size() > 0) {
            TimeSlots timeSlot = null;
            for (int i = 0; i < timeSlots.size(); i++) {
                TimeSlots time = timeSlots.get(i);
                if (time != null) {
                    // The day match ignores case, and the first matching day wins.
                    if (time.getDay().equalsIgnoreCase(date)) {
                        timeSlot = time;
                        break;
                    }
                }
            }
            if (isPickup == 1) {
                // The lists are cleared and reseeded with their default entries before the day's
                // slots are appended.
                deliveryFromSlots.clear();
                deliveryToSlots.clear();
                addDefaultDeliverySlots();

                if (timeSlot != null) {
                    if (timeSlot.getTime_slots() != null) {
                        if (timeSlot.getTime_slots().size() > 0) {
                            for (int i = 0; i < timeSlot.getTime_slots().size(); i++) {

                                TSlots t = timeSlot.getTime_slots().get(i);

                                // Each slot adds a start to one list and an end to the other under
                                // the same id i, so the two lists stay index-aligned.
                                DeliveryTimeSlots slot = new DeliveryTimeSlots();
                                slot.setId(i);
                                String val = t.getStart();
                                slot.setDeliver_time(val);
                                deliveryFromSlots.add(slot);

                                DeliveryTimeSlots slot1 = new DeliveryTimeSlots();
                                slot1.setId(i);
                                String val1 = t.getEnd();
                                slot1.setDeliver_time(val1);
                                deliveryToSlots.add(slot1);
                            }
                        }
                    }
                }

            } else if (isPickup == 2) {
                pickupFromSlots.clear();
                pickupToSlots.clear();

                addDefaultPickupSlots();
                if (timeSlot != null) {
                    if (timeSlot.getTime_slots() != null) {
                        if (timeSlot.getTime_slots().size() > 0) {
                            for (int i = 0; i < timeSlot.getTime_slots().size(); i++) {

                                TSlots t = timeSlot.getTime_slots().get(i);

                                DeliveryTimeSlots slot = new DeliveryTimeSlots();
                                slot.setId(i);
                                String val = t.getStart();
                                slot.setDeliver_time(val);
                                pickupFromSlots.add(slot);

                                DeliveryTimeSlots slot1 = new DeliveryTimeSlots();
                                slot1.setId(i);
                                String val1 = t.getEnd();
                                slot1.setDeliver_time(val1);
                                pickupToSlots.add(slot1);
                            }
                        }
                    }
                }

            }
        }

        if (isPickup == 1) {

            // With exactly one entry per list, both spinners are locked and greyed. The toast
            // appears only for companies with time slots enabled.
            if (deliveryFromSlots.size() == 1 && deliveryToSlots.size() == 1) {
                firstStartSpinner.setClickable(false);
                firstStartSpinner.setEnabled(false);
                endSlotSpinner.setClickable(false);
                endSlotSpinner.setEnabled(false);
                firstStartCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                firstEndCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));

                if (firstStartAdapter != null) {
                    firstStartAdapter.notifyDataSetChanged();
                }

                if (firstEndAdapter != null) {
                    firstEndAdapter.notifyDataSetChanged();
                }

                if (company != null) {
                    if (company.getIsTimeSlots() == 1) {
                        String noTimeSlot = ReceiptUtil.translateLabelFromList("No time slot available for the selected date, select another", languageLabels);
                        Toast.makeText(getActivity(), noTimeSlot, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                firstStartSpinner.setClickable(true);
                firstStartSpinner.setEnabled(true);
                endSlotSpinner.setClickable(true);
                endSlotSpinner.setEnabled(true);
                // New adapters are built on every refresh; selection 1 is the first entry after
                // position 0.
                firstStartAdapter = new DeliverySlotAdapter(getActivity(), deliveryFromSlots, company);
                firstEndAdapter = new DeliverySlotAdapter(getActivity(), deliveryToSlots, company);
                firstStartSpinner.setAdapter(firstStartAdapter);
                endSlotSpinner.setAdapter(firstEndAdapter);
                if (deliveryFromSlots.size() > 1) {
                    firstStartSpinner.setSelection(1);
                    endSlotSpinner.setSelection(1);
                }
                applyPrimaryCardColor(firstStartCard);
                applyPrimaryCardColor(firstEndCard);
            }

        } else if (isPickup == 2) {

            if (pickupFromSlots.size() == 1 && pickupToSlots.size() == 1) {
                deliverFromSpinner.setClickable(false);
                deliverFromSpinner.setEnabled(false);
                deliverTimeToSpinner.setClickable(false);
                deliverTimeToSpinner.setEnabled(false);
                deliveryFromTimeCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));
                deliveryToTimeCard.setCardBackgroundColor(getResources().getColor(R.color.light_grey));

                if (secondStartAdapter != null) {
                    secondStartAdapter.notifyDataSetChanged();
                }

                if (secondEndAdapter != null) {
                    secondEndAdapter.notifyDataSetChanged();
                }
                if (company != null) {
                    if (company.getIsTimeSlots() == 1) {
                        String noTimeSlot = ReceiptUtil.translateLabelFromList("No time slot available for the selected date, select another", languageLabels);
                        Toast.makeText(getActivity(), noTimeSlot, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                deliverFromSpinner.setClickable(true);
                deliverFromSpinner.setEnabled(true);
                deliverTimeToSpinner.setClickable(true);
                deliverTimeToSpinner.setEnabled(true);
                secondStartAdapter = new DeliverySlotAdapter(getActivity(), pickupFromSlots, company);
                secondEndAdapter = new DeliverySlotAdapter(getActivity(), pickupToSlots, company);
                deliverFromSpinner.setAdapter(secondStartAdapter);
                deliverTimeToSpinner.setAdapter(secondEndAdapter);

                if (pickupFromSlots.size() > 1) {
                    deliverFromSpinner.setSelection(1);
                    deliverTimeToSpinner.setSelection(1);
                }

                applyPrimaryCardColor(deliveryFromTimeCard);
                applyPrimaryCardColor(deliveryToTimeCard);
            }

        }

    }

    /**
     * Any result other than RESULT_OK, including a cancel, reopens the order sheet.
     */
    private void handlePaymentResult(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            // Without Google Pay available, a message is shown and no token is passed on.
            if (!GooglePayAvailability.isAvailable()) {
                showMerchantIdNotSetMessage();
                return;
            }

            PaymentData paymentData = PaymentData.U1(data);
            // The token is passed on only when both lookups return non-null; otherwise the method
            // returns without reopening the sheet.
            if (paymentData == null || paymentData.V1() == null) {
                return;
            }

            String token = paymentData.V1().U1();
            paymentProcessor.checkOrderStatus(token);
        } else {
            showOrderSheet();
        }
    }

    // Ray casting: an odd number of edge crossings means the point lies inside.
    private boolean isInsidePolygon(LatLng point, ArrayList<LatLng> polygonPoints) {
        int intersections = 0;
        for (int i = 0; i < polygonPoints.size() - 1; i++) {
            LatLng p1 = polygonPoints.get(i);
            LatLng p2 = polygonPoints.get(i + 1);

            if (rayIntersectsSegment(point, p1, p2)) {
                intersections++;
            }
        }
        // Example: three crossings give 3 % 2 == 1, so inside; zero or two give outside.
        return (intersections % 2) == 1;
    }
}
