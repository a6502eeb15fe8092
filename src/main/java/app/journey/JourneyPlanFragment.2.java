package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderDistanceTime;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.User;

import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.PaymentListener;
import app.listeners.ListCallback;
import app.listeners.DialogListener;
import app.adapters.OrderAdapter2;
import app.location.AppPrefs;
import app.listeners.ItemClickListener;
import app.listeners.ActionCallback;
import app.listeners.OrderClickListener;
import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.orders.OrderListAdapter;

public class JourneyPlanFragment extends BaseLocationFragment implements ActionListener, AddressLookup.AddressListener, GoogleMap.OnMarkerClickListener, OrderActionListener, ListCallback, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {
    private OrderListAdapter adapter;
    private OrderAdapter2 orderAdapter;
    public static int currentIndex = 0;
    private static String language;
    private Company company;
    private ImageView cancelButton, parcelImage;
    private Button proceedButton, cancelButton2;
    private TextView cancelLabel, feeValue, cameraLabel, galleryLabel;
    private CardView dateCard, cameraCard2, galleryCard2, reasonCardSecondary, clearSignatureCard3, proceedCard;
    private SignaturePad signaturePad2;
    private LinearLayout sheetContainer, pictureContainer;
    private TextView hintText, deliveryValue, totalView, currencyText;
    private LinearLayout bottomPanel;
    private static List<Order> selectedOrders, openOrders;
    private View completionView;
    private RecyclerView itemsRecycler;
    private List<SkipReason> skipReasons;
    private List<OrderDistanceTime> distanceTimes;
    private AppPrefs permissionHelper;
    /**
     * Static, so the signed state outlives a single fragment instance. Signing sets it and
     * clearing the pad resets it.
     */
    private static boolean isNavigating = false;
    private int selectionMode = 0;

    private void bindSheetViews() {
        // Does nothing until the completion view exists, so every field bound here stays null
        // before that.
        if (completionView != null) {
            cancelButton = completionView.findViewById(R.id.img_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completionView != null) {
                        // Resets the shared selection state: the index goes to 0, the static list
                        // is emptied and the totals go back to zero. Both adapters are notified
                        // after the list is cleared, and the panel and sheet are hidden.
                        currentIndex = 0;
                        if (selectedOrders != null && selectedOrders.size() > 0) {
                            selectedOrders.clear();
                        }
                        totalView.setText(ReceiptUtil.toAsciiIfArabic("0.0", language));
                        deliveryValue.setText(ReceiptUtil.toAsciiIfArabic("0", language) + ReceiptUtil.translateLabelFromList("orders selected, slide up sheet here", Translations.appLabels));
                        bottomPanel.setVisibility(View.GONE);
                        completionView.setVisibility(View.GONE);
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            hintText = completionView.findViewById(R.id.txt_hint);
            TextView txtTotal = completionView.findViewById(R.id.txt_total);
            txtTotal.setText(ReceiptUtil.translateLabelFromList("Total", Translations.appLabels) + " : ");
            deliveryValue = completionView.findViewById(R.id.txt_orders);
            itemsRecycler = completionView.findViewById(R.id.multi_order_list);
            itemsRecycler.setHasFixedSize(true);
            LinearLayoutManager itemsLayout = new LinearLayoutManager(getActivity());
            itemsRecycler.setLayoutManager(itemsLayout);
            itemsRecycler.setNestedScrollingEnabled(false);
            // The adapter is given the static selection list, which the cancel handler clears.
            orderAdapter = new OrderAdapter2(getActivity(), selectedOrders, this, company, Translations.appLabels);
            itemsRecycler.setAdapter(orderAdapter);
            reasonCardSecondary = completionView.findViewById(R.id.cvMultiSignatureExpandable);
            clearSignatureCard3 = completionView.findViewById(R.id.cvMultiClearSignature);
            proceedCard = completionView.findViewById(R.id.cvMultiOrderProceed);
            applyCardBackground(reasonCardSecondary);
            applyCardBackground(clearSignatureCard3);
            applyCardBackground(proceedCard);
            cancelLabel = completionView.findViewById(R.id.txt_multi_signature_expandable);
            cancelLabel.setText(ReceiptUtil.translateLabelFromList("Signatures", Translations.appLabels));
            sheetContainer = completionView.findViewById(R.id.ll_multi_signature_container);
            proceedButton = completionView.findViewById(R.id.btn_multi_proceed);
            proceedButton.setText(ReceiptUtil.translateLabelFromList("Bulk pickup/ deliver", Translations.appLabels));
            cancelButton2 = completionView.findViewById(R.id.btnClearSignature);
            cancelButton2.setText(ReceiptUtil.translateLabelFromList("Clear Signature", Translations.appLabels));
            signaturePad2 = completionView.findViewById(R.id.multi_signature_pad);
            // The listener ties the proceed check to the pad: starting or finishing a stroke marks
            // the sheet as signed, and clearing unmarks it.
            signaturePad2.setOnSignedListener(new SignaturePad.OnSignedListener()
            {
                @Override
                public void onStartSigning() {
                    isNavigating = true;
                }

                @Override
                public void onSigned() {
                    isNavigating = true;

                }

                @Override
                public void onClear() {
                    isNavigating = false;

                }
            });
            totalView = completionView.findViewById(R.id.multi_suttotal);
            // This local shadows the field, and the currency falls back to "AED" when the company
            // or its currency is missing.
            Company company = this.company;
            String Response = "AED";
            if (company != null) {
                if (company.getCompany_currency() != null) {
                    Response = this.company.getCompany_currency().getCurrencyCode();
                }
            }
            currencyText = completionView.findViewById(R.id.multi_sub_total_currency);
            currencyText.setText(" "+Response);
            bottomPanel = completionView.findViewById(R.id.multi_bottom_panel);
            feeValue = completionView.findViewById(R.id.txt_multi_picture_expandable);
            feeValue.setText(ReceiptUtil.translateLabelFromList("Picture", Translations.appLabels));
            dateCard = completionView.findViewById(R.id.cvMultiPictureExpandable);
            pictureContainer = completionView.findViewById(R.id.ll_multi_picture_container);
            parcelImage = completionView.findViewById(R.id.multi_parcel_image);
            cameraCard2 = completionView.findViewById(R.id.cvMultiCamera);
            galleryCard2 = completionView.findViewById(R.id.cvMultiGallery);
            cameraLabel = completionView.findViewById(R.id.txt_multi_camera);
            cameraLabel.setText(ReceiptUtil.translateLabelFromList("Camera", Translations.appLabels));
            galleryLabel = completionView.findViewById(R.id.txt_multi_gallery);
            galleryLabel.setText(ReceiptUtil.translateLabelFromList("Gallery", Translations.appLabels));
            // The signature and picture cards are shown only when the company's journey-plan edit
            // flag is 1.
            if (company != null && company.getPer_journey_plan_edit() == 1) {
                reasonCardSecondary.setVisibility(View.VISIBLE);
                dateCard.setVisibility(View.VISIBLE);
            } else {
                reasonCardSecondary.setVisibility(View.GONE);
                dateCard.setVisibility(View.GONE);
            }
            applyCardBackground(dateCard);
            applyCardBackground(cameraCard2);
            applyCardBackground(galleryCard2);
            // In help mode each control shows its hint instead of acting.
            dateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( dateCard, ReceiptUtil.translateHint("Picture", Translations.appLabels));
                    } else {
                        // The picture and signature panels are exclusive. Opening one hides the
                        // other, and a second tap closes it.
                        sheetContainer.setVisibility(View.GONE);
                        if (pictureContainer.getVisibility() == View.VISIBLE) {
                            pictureContainer.setVisibility(View.GONE);
                        } else {
                            pictureContainer.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });
            cameraCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( cameraCard2, ReceiptUtil.translateHint("Camera", Translations.appLabels));
                    } else {
                    openCamera();
                }
                }
            });
            galleryCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( galleryCard2, ReceiptUtil.translateHint("Gallery", Translations.appLabels));
                    } else {
                    openGalleryPicker();
                }
                }
            });
            reasonCardSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( reasonCardSecondary, ReceiptUtil.translateHint("Signatures", Translations.appLabels));
                    } else {
                        pictureContainer.setVisibility(View.GONE);
                        if (sheetContainer.getVisibility() == View.VISIBLE) {
                            sheetContainer.setVisibility(View.GONE);
                        } else {
                            sheetContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            cancelButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( cancelButton2, ReceiptUtil.translateHint("Clear Signature", Translations.appLabels));
                    } else {
                        signaturePad2.clear();
                    }
                }
            });
            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (permissionHelper.isHelpStatus (getActivity())) {
                        getMainActivity().showHelpHint( proceedButton, ReceiptUtil.translateHint("Bulk pickup/ deliver", Translations.appLabels));
                    } else {
                    // In selection mode 0, when the company requires signatures, nothing is
                    // submitted until the pad has been signed. The signature panel is then opened
                    // for the user. The company must be non-null here.
                    if (selectionMode == 0) {
                        if (JourneyPlanFragment.this.company.getIs_signature_enabled() == 1) {
                            if (!isNavigating) {
                                String translated = ReceiptUtil.translateLabelFromList("Signature is required", Translations.appLabels);
                                Toast.makeText(getActivity(), translated, Toast.LENGTH_LONG).show();
                                sheetContainer.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                    submitFinalOrders();
                }
                }
            });
            applyPrimaryText(cancelLabel);
            applyPrimaryText(feeValue);
            applyPrimaryText(proceedButton);
            applyPrimaryText(cameraLabel);
            applyPrimaryText(galleryLabel);
            applyPrimaryText(cancelButton2);
        }
    }

    // Builds the remaining time of an order until it is due and whether it is late.
    private void computeOrderTime(Order order) {
        String acceptTime, fulfillDate;
        boolean pickupValue = false;
        if (order.getIs_order_pickup() == 1) {
            acceptTime = order.getOrder_pickup_duration();
            fulfillDate = order.getOrder_pickup_date_time();
            // Turns a "-0020" year fragment into "-2020" before parsing. A pickup time of
            // "01-03-0020 09:00:00" is read as 2020.
            fulfillDate = fulfillDate.replace("-0020", "-2020");
            pickupValue = true;
        } else {
            acceptTime = order.getAccept_order_duration();
            fulfillDate = order.getAccept_fulfillment_order_date();
        }
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date startDate = null;
        try {
            startDate = sdf.parse(fulfillDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar2.setTime(startDate);
        double remainingTime = 0;
        // An empty duration counts as 0 minutes. The duration must not be null and otherwise must
        // parse as a number.
        if (!acceptTime.isEmpty())
            remainingTime = Double.parseDouble(acceptTime);
        // Throws NullPointerException when the order has no company list. Only the first company's
        // allowed minutes are used, and an empty value or the text "null" leaves them at 0.
        Objects.requireNonNull(order.getOrder_company());
        List<Company> companies = order.getOrder_company();
        double allowedTime = 0;
        if (companies.size() > 0) {
            Company company = companies.get(0);
            String pickupTime = "";
            if(!company.getCoPerPickupAllowedMins().isEmpty()) {
                if (!company.getCoPerPickupAllowedMins().equalsIgnoreCase("null")) {
                    pickupTime = company.getCoPerPickupAllowedMins();
                    allowedTime = Double.parseDouble(pickupTime);
                }
            }
        }
        // The due time is the start plus the order's duration less the company's allowed pickup
        // minutes. A 10:00 start with 90 and 15 gives 11:15, and at 10:30 that shows "00:45". The
        // cast drops any fraction, so 90.5 - 15 adds 75 minutes.
        calendar2.add(Calendar.MINUTE, (int) (remainingTime - allowedTime));
        Date endDate = calendar2.getTime();
        String endDate_1 = sdf.format(endDate);
        Date currentTime = Calendar.getInstance().getTime();
        String currentTime_1 = sdf.format(currentTime);
        OrderDistanceTime distanceTime = new OrderDistanceTime();
        distanceTime.setmAcceptTime(order.getSub_locality());
        // Courier, Global Courier and eCommerce companies key the entry by tracking number. All
        // others, and a null company, use the numeric order id.
        if(company != null){
            if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                distanceTime.setmOrderID(order.getTracking_no());
            } else {
                distanceTime.setmOrderID("" + order.getId());

            }
        }else {
            distanceTime.setmOrderID(""+ order.getId());
        }
        distanceTime.setmIsPickup(pickupValue);
        Date d1 = null;
        Date d2 = null;
        try {
            // Both times go through the same format and back, so their difference is in whole
            // seconds with the milliseconds dropped.
            d1 = sdf.parse(currentTime_1);
            d2 = sdf.parse(endDate_1);
            long difference_In_Time = d2.getTime() - d1.getTime();
            // Each part is taken modulo its unit and whole days are dropped. A 26h05m gap gives
            // hours 2 and minutes 5. Java's % keeps the sign, so a due time already passed gives
            // negative parts.
            long difference_In_Seconds = (difference_In_Time / 1000) % 60;
            long difference_In_Minutes = (difference_In_Time / (1000 * 60)) % 60;
            long difference_In_Hours = (difference_In_Time / (1000 * 60 * 60)) % 24;
            long tempValue = difference_In_Minutes;
            String min;
            // Only minutes 1 to 9 get a leading zero. 7 becomes "07", while 0 stays "0" and -5
            // stays "-5".
            if (tempValue > 0 && tempValue < 10) {
                min = "0" + tempValue;
            } else {
                min = String.valueOf(tempValue);
            }
            if(difference_In_Hours != 0) {
                distanceTime.setmRemainingMinuts(difference_In_Hours+":"+min);
            }else {
                distanceTime.setmRemainingMinuts("00:"+min);

            }
            // Only the minute field is compared, so with 15 allowed minutes and a 20-minute alert,
            // 45 or 10 is on time, while 0, -5 or -25 is late. With no stored user the alert
            // threshold defaults to -20.
            if (difference_In_Minutes >= allowedTime) {
                distanceTime.setmIsLate(false);
            } else {
                User user = PreferenceStore.getObject("user_pref", User.class);
                int allowedMin = user != null ? -user.getAccept_order_alert() : -20;
                if (difference_In_Minutes <= allowedMin) {
                    distanceTime.setmIsLate(true);
                } else if( difference_In_Minutes > 0){
                    distanceTime.setmIsLate(false);
                }else{
                    distanceTime.setmIsLate(true);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each call appends one entry, so calling twice for the same order adds a duplicate.
        distanceTimes.add(distanceTime);
    }

    /**
     * An empty colour string leaves the view as it is. A non-empty one must be a colour
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void applyButtonBackground(View view) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyIconTint(ImageView imageView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                imageView.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    /**
     * Same rule as the background helpers: an empty colour is skipped.
     */
    private void applyPrimaryText(TextView tvScreenTitle) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                tvScreenTitle.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applyCardBackground(CardView card) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    // Index of the last open order matching by id (type 1) or by tracking number, else -1.
    private int findOrderIndex(String order_number, int is_promo) {
        int p = -1;
        for (int i = 0; i < openOrders.size(); i++) {
            Order order = openOrders.get(i);
            if (is_promo == 1) {
                if (order.getId() == Integer.parseInt(order_number)) {
                    p = i;
                }
            } else {
                if (order.getTracking_no().equalsIgnoreCase(order_number)) {
                    p = i;
                }
            }
        }
        return p;
    }

    /**
     * Commas are removed and digits converted to ASCII before parsing, so "1,250.50" gives 1250.5
     * and blank input gives 0. Other text throws NumberFormatException.
     */
    private double readAmount(EditText input) {
        String raw = ReceiptUtil.toAsciiDigits(input.getText().toString().replace(",", "").trim());
        if (raw.length() <= 0) {
            raw = "0";
        }
        return Double.parseDouble(raw);
    }
    /**
     * Matching ignores case. Any unlisted type maps to 0.
     */
    private int paymentTypeCode(String paymentType) {
        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        }
        if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        }
        if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        }
        if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        }
        if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        }
        return 0;
    }

    private void applySecondaryText(TextView tvSecondary) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                tvSecondary.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }
}
