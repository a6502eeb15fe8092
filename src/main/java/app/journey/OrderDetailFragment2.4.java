package app.journey;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.c_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.action.ActionListener;
import app.adapters.OrderItemsAdapter2;
import app.adapters.SkipReasonAdapter;
import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SkipReason;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment2 extends c_2 implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {

    private TextView idText, addressText
            , customerPhoneText, deliveryNoteText
            , customerNameText2, orderCustomerNameText
            , destAmountText, deliverDateText, deliveryTimeFromText, deliveryTimeToText, dateDeliverText, pickupTimeToText
            , fromTimeText, codAmountDisplayText, customerNameText, BarCodeText, phoneText, priceText, pickupAddressText, facilityText, currencyCodeText;
    private TextView packingHeadText, packingLabelViewSecond, inventoryCategoryText, inventoryLabelText, packingCodesText, packingQtyLabelText, currencyLabelCod ,currencyLabelTop,currencyLabelPrice, codCurrencyText, bidAddressText, bidDeliveryText;
    private ImageView barCodeIcon, cashIcon, cardIcon, companyLogoView;
    private Button actionButton;
    /**
     * Static, so this view is shared by every instance of the fragment and outlives this
     * fragment's view.
     */
    public static TextView codAmountText;
    private CardView cashCard, cardInnerCard, bidCard, bidCardA, bidCardB, pickupCard, gatewaysCard, cashCard2, cardRegisteredCard;
    private RecyclerView coOrderList;
    protected DatabaseManager orderRepository;
    /**
     * Static; populateOrderDetails reads the order from here rather than from fragment arguments.
     */
    public static Order currentOrder;
    private SkipReasonAdapter orderService;
    private LinearLayout returnButton, deliverLayout, codLayout, callCustomerLayout, bidLoadLayout, editButton, bidAcceptLayout, callButton,bidOfferLayout, itemsSectionLayout, paymentLayout, loadHeader, acceptedActionsLayout, bidSectionLayout, bidHeaderLayout;
    private boolean isCourierCompany = false;
    private Spinner skipSpinner, arriveSpinner;
    private List<Order> orders = new ArrayList<>();
    private LinearLayout courierLayoutA, courierLayoutB, courierLayoutC, destinationChargeLayout, chatContainer;
    private EditText amountField, bidAmountEdit;
    private int cashPaymentType = 1;
    /**
     * The skip path resets these to 0 and -1 together with hiding the gateways card.
     */
    private int minIndex = 0, gatewayId = -1;
    private static String languageName = "";
    private List<SkipReason> skipReasons = new ArrayList<>();
    private String currencyCode = "AED";
    private Company company;
    /**
     * Holds 0 while the skip spinner shows its hint, otherwise the id of the selected skip reason.
     */
    private int actionMode = 0;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    /**
     * Fills every view of the detail screen from the static currentOrder and the company. Both
     * must be non-null: from the order-company check onward currentOrder is dereferenced
     * unguarded, and company's currency is read directly for the price and currency texts.
     */
    private void populateOrderDetails() {
        // "AED" is the fallback when the company or its currency is missing. It is used only for
        // the four currency labels further down.
        String companyCurrencyCode = "AED";
        if (company != null && company.getCompany_currency() != null)
            companyCurrencyCode = company.getCompany_currency().getCurrencyCode();

        // The courier flag is set by a case-insensitive match on three company type names. A null
        // company clears it. getCompany_type() must be non-null whenever company is set.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            isCourierCompany = true;
        } else {
            isCourierCompany = false;
        }
        updateViewVisibility();

        String cashTypeString = "";


        if (currentOrder != null && currentOrder.getTracking_no() != null) {
            BarCodeText.setText(currentOrder.getTracking_no() + "\n" + currentOrder.getReference_id());
        }

        if (currentOrder != null && currentOrder.getTracking_bar_code() != null && currentOrder.getTracking_bar_code().contains("http")) {
            ImageLoader.loadImage(currentOrder.getTracking_bar_code(), R.drawable.default_img_loading, barCodeIcon);
        } else {
            barCodeIcon.setVisibility(View.GONE);
        }

        // The payment label comes from the payment term name first. Failing that, it uses the
        // customer category name, unless the category is missing or its name is the literal string
        // "null", in which case it is "Cash".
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

        // The logo comes from the first order company when its URL contains "http". If that entry
        // has no such URL the logo is hidden rather than falling back to the company logo. The
        // fallback applies only when the order has no order companies at all.
        if ((currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0)) {
            if ((currentOrder.getOrder_company().get(0) != null && currentOrder.getOrder_company().get(0).getLogoUrl() != null && currentOrder.getOrder_company().get(0).getLogoUrl().contains("http"))) {
                ImageLoader.loadImage(currentOrder.getOrder_company().get(0).getLogoUrl(), R.drawable.default_image_loading, companyLogoView);
                new SignatureLoadTask().execute(currentOrder.getOrder_company().get(0).getLogoUrl());
            } else {
                companyLogoView.setVisibility(View.GONE);
            }

        } else {
            // company.getLogoUrl() must be non-null here. An empty URL hides the logo.
            if (company != null && !company.getLogoUrl().isEmpty()) {
                ImageLoader.loadImage(company.getLogoUrl(), R.drawable.default_img_loading, companyLogoView);
            } else {
                companyLogoView.setVisibility(View.GONE);
            }
        }

        String toBeRecievedAmount;
        // Returned orders always show 0.0, whatever COD amount the order carries.
        if (currentOrder!= null && currentOrder.getIs_returned() == 1) {
            toBeRecievedAmount = "0.0";
        } else {
            toBeRecievedAmount =ReceiptUtil.toAsciiDigits(getCodAmount(currentOrder));
        }


        if (currentOrder != null && currentOrder.getIs_price_visible() == 1) {
            // Only the exact string "0.0" shows the bare amount. Any other value gets the payment
            // label and currency, e.g. "Cash\n150.0 AED". Returned orders always take this branch
            // because they are forced to "0.0" above.
            if (toBeRecievedAmount.equalsIgnoreCase("0.0")) {
                priceText.setText(toBeRecievedAmount);
            } else {
                priceText.setText(cashTypeString + "\n" + toBeRecievedAmount + " " + company.getCompany_currency().getCurrencyCode());
            }
            pickupCard.setVisibility(View.VISIBLE);
            cashCard.setVisibility(View.VISIBLE);
            cardRegisteredCard.setVisibility(View.VISIBLE);
        } else {
            priceText.setText("");
            pickupCard.setVisibility(View.GONE);
            cashCard.setVisibility(View.GONE);
            cardRegisteredCard.setVisibility(View.GONE);
        }
        String orderId = currentOrder.getId() + "";
        idText.setText(ReceiptUtil.toAsciiDigits(orderId));
        String phoneNumberValue = "";
        // The customer mobile number is shown only for redelivery orders. Otherwise the phone text
        // is empty.
        if (currentOrder.getIs_redeliver() == 1) {
            if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getMobileNumber() != null) {
                phoneNumberValue = currentOrder.getCustomer().getMobileNumber();
            }
        }

        phoneText.setText(ReceiptUtil.toAsciiIfArabic(phoneNumberValue, languageName));
        customerNameText.setText(currentOrder.getCustomer().getName());
        // Status 29 shows the RTO pickup address, status 30 the RTO delivered address, and any
        // other status the plain pickup address. getAddress() must be non-null whenever the
        // address object exists. If the chosen value is blank or "null", the previous text stays.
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
        // getPickup_date() must be non-null, since isEmpty is called on it directly.
        if (!currentOrder.getPickup_date().isEmpty() && !currentOrder.getPickup_date().equalsIgnoreCase("null")) {
            deliverDateText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPickup_date()));
        }
        if (!currentOrder.getPickup_time_from().isEmpty() && !currentOrder.getPickup_time_from().equalsIgnoreCase("null")) {
            // Times longer than five characters are cut to the first five, e.g. "09:30:00" becomes
            // "09:30". Empty or "null" shows "00:00".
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

        // Delivery times fall back to "00:00" only when empty, and they are cut to five characters
        // the same way as pickup times.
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

        amountField.setText(toBeRecievedAmount);
        String receiverName = "";
        if (currentOrder.getReceiver_name() != null && !currentOrder.getReceiver_name().isEmpty()) {
            receiverName = currentOrder.getReceiver_name();
        }
        customerNameText2.setText(receiverName);
        orderCustomerNameText.setText(currentOrder.getCustomer().getName());

        orderService = new SkipReasonAdapter(getActivity(), skipReasons, company);

        skipSpinner.setAdapter(orderService);
        skipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, and every other position indexes skipReasons
                // directly, so skipReasons must hold the hint entry at index 0 for the ids to line
                // up.
                if (position != 0) {
                    // Item selected (excluding the hint)

                    actionMode = (int) skipReasons.get(position).getId();
                    // Choosing a skip reason hides the delivery, edit and return actions. It
                    // resets the payment choice to cash (minIndex 0, gatewayId -1, gateways card
                    // hidden) and turns the action button into "Skip".
                    editButton.setVisibility(View.GONE);
                    returnButton.setVisibility(View.GONE);
                    deliverLayout.setVisibility(View.GONE);
                    if (isCourierCompany) {
                        courierLayoutA.setVisibility(View.GONE);
                        courierLayoutB.setVisibility(View.GONE);
                        courierLayoutC.setVisibility(View.GONE);
                    }
                    minIndex = 0;
                    applyCardBackground(cashCard2);
                    cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                    androidx.core.widget.ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    androidx.core.widget.ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));
                    gatewayId = -1;
                    // The leading space is kept in currencyCode, e.g. " AED", so it can be
                    // appended straight after an amount.
                    currencyCode = " " + company.getCompany_currency().getCurrencyCode();
                    gatewaysCard.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);

                    actionButton.setText(ReceiptUtil.translateLabelFromList("Skip", languageLabels));
                } else {
                    // Hint selected
                    actionMode = 0;
                    // Going back to the hint restores the delivery actions only for orders that
                    // have arrived. The edit button also requires the per-journey-plan edit flag
                    // to be 1. Otherwise the views stay as the skip path left them.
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

        // Nested scrolling is turned off so the enclosing scroll container handles scrolling of
        // the item list.
        coOrderList.setHasFixedSize(true);
        coOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        coOrderList.setNestedScrollingEnabled(false);
        OrderItemsAdapter2 orderItemsAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), null, isPickup, company, 3, orderRepository.getProducts(), languageLabels);
        coOrderList.setAdapter(orderItemsAdapter);
        // The items section is hidden when the order has no items. getOrderItems() must be
        // non-null here and below.
        if (currentOrder.getOrderItems().size() == 0) {
            itemsSectionLayout.setVisibility(View.GONE);
        }
        if (currentOrder != null && currentOrder.getOrderLoads() != null && currentOrder.getOrderLoads().size() > 0) {


            String loadItemName = "";
            int loadQty = 0;
            String boxItemName = "";
            String boxItemQty = "";
            // Load names are joined with " | " and their quantities summed. For example, loads A
            // (qty 2) and B (qty 3) give "A | B" and a total of 5.
            for (int i = 0; i < currentOrder.getOrderLoads().size(); i++) {
                if (i == 0) {
                    loadItemName = currentOrder.getOrderLoads().get(i).getName();
                    loadQty = currentOrder.getOrderLoads().get(i).getQty();
                } else {
                    loadItemName = loadItemName + " | " + currentOrder.getOrderLoads().get(i).getName();
                    loadQty = loadQty + currentOrder.getOrderLoads().get(i).getQty();
                }
                // Each packing unit appends its name and its quantity to two parallel strings,
                // each ending in "\n", so line n of both texts describes the same unit.
                for (int j = 0; j < currentOrder.getOrderLoads().get(i).getAllPackingUnits().size(); j++) {
                    boxItemName = boxItemName + findPackingUnitName(currentOrder.getOrderLoads().get(i).getAllPackingUnits().get(j).getId()) + "\n";
                    boxItemQty = boxItemQty + currentOrder.getOrderLoads().get(i).getAllPackingUnits().get(j).getQty() + "\n";
                }

            }

            if (currentOrder.getInventory_category() != null) {
                inventoryCategoryText.setText(currentOrder.getInventory_category().getShort_name() + " | Total : " + loadQty);
            }

            inventoryLabelText.setText(loadItemName);
            // The packing headers are shown only when at least one load has a packing unit.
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
        if (currentOrder.getOrderLoads() != null && currentOrder.getOrderLoads().size() > 0) {

            loadHeader.setVisibility(View.VISIBLE);
        } else {

            loadHeader.setVisibility(View.GONE);
        }


        double destinationCharges = 0.0;

        // Destination charges come from the first order item only. Null, the literal "null" and
        // "0" count as 0.0. Any other value is parsed as-is, so it must use a dot decimal
        // separator, or Double.parseDouble throws NumberFormatException.
        if ((currentOrder.getOrderItems().size() != 0) && !(currentOrder.getOrderItems().get(0).getDestination_charges() == null) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) && !(currentOrder.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("0"))) {
            destinationCharges = Double.parseDouble(currentOrder.getOrderItems().get(0).getDestination_charges());
        }


        // Null, "null" and "0" all mean no cash on delivery. An empty string passes those checks,
        // so it hides the COD row but still reaches updateTotals. A comma decimal is turned into a
        // dot first, e.g. "12,50" becomes "12.50".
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
            codLayout.setVisibility(View.GONE);
            // Orders without items hide the payment section and put payment_amount into the shared
            // static codAmountText, parsed after the comma replacement. Empty or "null" gives 0.0.
            // getPayment_amount must be non-null on this path.
            if (currentOrder.getOrderItems().size() == 0) {
                paymentLayout.setVisibility(View.GONE);

                double codAmount = 0.0;
                if (!currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null")) {
                    codAmount = Double.parseDouble(currentOrder.getPayment_amount().replace(",", "."));
                }
                codAmountText.setText(ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(codAmount)));
            } else {
                // Orders with items show payment_amount in the COD row only when it is non-zero,
                // and totals are computed with a COD of "0".
                paymentLayout.setVisibility(View.VISIBLE);

                if (currentOrder.getPayment_amount() != null && !currentOrder.getPayment_amount().isEmpty() && !currentOrder.getPayment_amount().equalsIgnoreCase("null") && !currentOrder.getPayment_amount().equalsIgnoreCase("0")) {
                    codLayout.setVisibility(View.VISIBLE);
                    codAmountDisplayText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getPayment_amount().replace(",", ".")));
                }
                updateTotals(currentOrder.getOrderItems(), "0", destinationCharges);
            }
        }


        // The facility label is translated from AppConstants.scanOrders, not from languageLabels.
        if (currentOrder.getSender_facility() != null && !currentOrder.getSender_facility().equalsIgnoreCase("null")) {
            facilityText.setVisibility(View.VISIBLE);
            facilityText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Facility", AppConstants.scanOrders) + " : </b><br> " + currentOrder.getSender_facility()));
        } else {
            facilityText.setVisibility(View.GONE);
        }
        currencyCodeText.setText(company.getCompany_currency().getCurrencyCode());

        // Only courier-type companies with at least one item show the destination charge row.
        // Non-courier companies always hide it and show "0". A courier company with no items
        // leaves the row untouched.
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

        // The leading space separates the amount from the currency code, e.g. "150.0 AED".
        currencyLabelCod.setText(" "+companyCurrencyCode);
        codCurrencyText.setText(" "+companyCurrencyCode);
        currencyLabelPrice.setText(" "+companyCurrencyCode);
        currencyLabelTop.setText(" "+companyCurrencyCode);
        if (currentOrder.getIs_contact_visible() == 1) {
            callCustomerLayout.setVisibility(View.VISIBLE);
            callButton.setVisibility(View.VISIBLE);
        } else {
            callCustomerLayout.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
        }


        String addressValue = "";

        // The address follows the same status-based choice as the pickup text. For other statuses
        // it uses the receiver address, or the create address when that is null.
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
        // The receiver phone takes precedence over the customer mobile number. If neither is
        // usable, the text keeps its previous value.
        if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty() && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
            customerPhoneText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getReceiver_phone()));
        } else if (currentOrder.getCustomer().getMobileNumber() != null && !currentOrder.getCustomer().getMobileNumber().isEmpty()) {
            customerPhoneText.setText(ReceiptUtil.toAsciiDigits(currentOrder.getCustomer().getMobileNumber()));
        }
        if (currentOrder.getOrder_notes() != null && !currentOrder.getOrder_notes().isEmpty() && !currentOrder.getOrder_notes().equalsIgnoreCase("null")) {
            deliveryNoteText.setVisibility(View.VISIBLE);
            deliveryNoteText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Instructions", languageLabels) + " : </b>" + currentOrder.getOrder_notes()));
        } else {
            deliveryNoteText.setVisibility(View.GONE);
        }

        // Statuses 3, 9 and 10 select layout 0 before any bid or acceptance check is made.
        if (currentOrder.getStatus().getId() == 3 || currentOrder.getStatus().getId() == 9 || currentOrder.getStatus().getId() == 10) {
            showStatusLayout(0);
        } else if (currentOrder != null &&
                currentOrder.getIs_bid() == (1) &&
                (currentOrder.getDeliverBy() != null && currentOrder.getDeliverBy().getName() == null)) {
            // The bid card is shown only for bid orders whose deliverBy object exists but has a
            // null name.
            bidCard.setVisibility(View.VISIBLE);
            bidCardB.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            bidCardA.setVisibility(View.GONE);
            bidAcceptLayout.setVisibility(View.GONE);
            bidHeaderLayout.setVisibility(View.VISIBLE);
            acceptedActionsLayout.setVisibility(View.GONE);
            bidOfferLayout.setVisibility(View.VISIBLE);
            bidLoadLayout.setVisibility(View.VISIBLE);
            bidSectionLayout.setVisibility(View.VISIBLE);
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
                if ((currentOrder.getReceiver_address() != null) && !(currentOrder.getReceiver_address().equalsIgnoreCase("null"))) {
                    dataValue = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.scanOrders) + " : </b>" + currentOrder.getReceiver_address();
                } else {
                    dataValue = "<b>" + ReceiptUtil.translateLabelFromList("Destination", AppConstants.scanOrders) + " : </b>address not set.";
                }
            }

            bidAddressText.setText(Html.fromHtml(dataValue));
            bidDeliveryText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Delivery", AppConstants.scanOrders) + " : </b>" + currentOrder.getReceiver_name()));
            // Address and receiver lines in the bid card are shown only for pickup orders.
            if (currentOrder.getIspickup() == 1) {
                bidAddressText.setVisibility(View.VISIBLE);
                bidDeliveryText.setVisibility(View.VISIBLE);
            } else {
                bidAddressText.setVisibility(View.GONE);
                bidDeliveryText.setVisibility(View.GONE);
            }
            // An existing bid amount is prefilled, and the arrival spinner is set from
            // findDeliveryTimeIndex(). Otherwise both are reset.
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
            // For companies with is_accepted == 1, the layout follows the accepted, arrived and
            // picked-up flags in that order (1 to 4). A flag combination not listed leaves the
            // layout unchanged. All other companies get layout 5.
            if (company != null && company.getIs_accepted() == 1) {
                if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    showStatusLayout(1);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    showStatusLayout(2);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    showStatusLayout(3);
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    showStatusLayout(4);
                }
            } else {
                showStatusLayout(5);
            }
        }


        // A new task instance is created because an AsyncTask can be executed only once. It runs
        // whenever order companies exist, regardless of the URL's form.
        AsyncTask task = new SignatureLoadTask();
        if (currentOrder.getOrder_company() != null && currentOrder.getOrder_company().size() > 0) {
            task.execute(new String[]{currentOrder.getOrder_company().get(0).getLogoUrl()});
        }
    }
}
