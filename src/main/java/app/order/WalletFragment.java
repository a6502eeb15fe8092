/*
 * Shows a driver's earnings over a chosen date range and lets the driver pay a security deposit in
 * cash or by card. onCreate loads preferences, translated labels and the first company. initViews
 * then binds the layout, applies that company's colours and fills both date fields with default
 * values. When offline it shows orders stored in settings instead. A search checks the two dates
 * and fetches orders into the list behind the adapter. A cash deposit is submitted at once, while
 * a card deposit first starts a gateway activity with request code 4001, and its result leads to
 * the same submit call.
 */
package app.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DriverEarningAdapter;
import app.callback.ResultCallback;
import app.location.AppPrefs;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.User;
import com.bellevan.app.eldeno.EldeNoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lifecycle callbacks, view clicks, order-row clicks from the adapter and text changes on the two
 * date fields all arrive in this one class, so the handlers below tell their sources apart by
 * comparing views or request codes.
 */
@SuppressWarnings({"unchecked", "Duplicates"})
public class WalletFragment extends BaseLocationFragment implements View.OnClickListener, DriverEarningAdapter.OnOrderClickListener, TextWatcher {

    // Created in onCreate; every later read of labels, help status, COD limits and driver security
    // goes through it, so nothing that uses it may run before onCreate.
    private AppPrefs prefManager;
    // The first company from the settings data, or null when there is none; every theming and
    // gateway helper checks for null and then leaves the defaults alone.
    private Company company;
    private User user;
    // Static, so it is shared by all instances: the value from the last newInstance call is what
    // initViews reads, not a per-fragment argument.
    private static boolean depositMode;
    private Typeface boldFont, regularFont;
    //UI controls
    private LinearLayout codLimitLayout, orderCountLayout;
    // Labels that updateLabels retitles from languageLabels, and count and total texts that
    // fetchOrders and the offline branch fill in.
    private TextView softLimitLabel, hardLimitLabel, balanceLabel, codSoftLimitText, codHardLimitText, codBalanceText, scheduledLabel, deliveredHeader, orderCountLabel, scheduledCountText,
            deliveredCountText, totalOutstandingLabel, totalOutstandingText;
    // Date icons tinted with the company icon colour in applyTheme.
    private ImageView toDateLabelIcon, fromDateLabelIcon;
    // Cards used both as buttons (their click listeners are set in initViews) and as panels whose
    // visibility the deposit and earning toggles switch.
    private CardView balanceCard, updateSecurityCard, receivedAmountCard, proceedCard, earningCard, cardRegisteredCard, cashCard, cardInnerCard, cashInnerCard;
    // The earnings area that the deposit toggle hides and the earning card shows again.
    private RelativeLayout expandableArea;
    // depositLayout starts GONE in initViews; searchButton is shown or made invisible by
    // afterTextChanged depending on whether both dates are filled.
    private LinearLayout depositLayout, securitySection, searchButton;
    // fromDateText and toDateText hold dates in "MMM dd, yyyy" form; the search handler reads and
    // parses them from here.
    private TextView securityValueText, fromDateText, toDateText, cashText;
    // The deposit amount typed by the driver; it is read when proceed is tapped and cleared after
    // a successful submit.
    private EditText receivedAmountInput;
    // cashImage and cardImage swap between white and the icon colour to show which payment mode is
    // selected.
    private ImageView cardImage, cashImage, searchIcon;
    //variables
    private int paymentMode = 0, selectedCardIndex = -1;
    // Static so that the amount captured when proceed is tapped is still there when
    // onActivityResult submits it after the EldeNo screen returns.
    private static String amount = "0";
    // The transaction reference read from the gateway result; it is passed to submitRequest only
    // when that result reports success.
    private String transRef = "";
    // Created empty in initViews and handed to the adapter; fetchOrders refills this same list
    // object, but the offline branch replaces it and so has to build a new adapter.
    private List<Order> orders;
    // Hidden until a fetch or the offline load finds at least one order.
    private RecyclerView ordersList;
    private DriverEarningAdapter ordersAdapter;
    // Parsed by the search handler only to compare the range; the request itself sends the date
    // strings.
    private Date fromDate, toDate;
    // Public and filled by loadLabels; translateLabelFromList looks up each on-screen text in it,
    // and when it is empty updateLabels falls back to the fixed English title.
    public ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    // The target language id from preferences; 0 and -1 are treated as "no target language" in
    // loadLabels.
    private long languageId = 0;
    // language selects the Arabic date handling; currencyCode is appended to totals and is set in
    // initViews only when a company exists.
    private String language = "", currencyCode = "";

    // Returns the company icon colour, or 0 when there is no company or the colour string is
    // empty; as a colour int, 0 is fully transparent, so icons tinted with it disappear.
    private int iconColour(){
        int colour = 0;
        if(company!=null){
            if(company.getIconColour().length()>0){
                colour = Color.parseColor(company.getIconColour());
            }
        }
        return colour;
    }

    // Reloads languageLabels for label group "225": the stored target language id is used unless
    // the language is English or the id is 0 or -1, in which case the fixed id 2 is used.
    private void loadLabels(){
        languageId = prefManager.getTargetLanguage(getActivity());
        language = prefManager.getAppLanguage(getActivity());
        // The old list is cleared before a new one is assigned; if getSettingsData returns null,
        // labels stay empty and updateLabels uses the English title.
        if(languageLabels!=null){
            languageLabels.clear();
        }
        if(getSettingsData()!=null){
            if(!language.equalsIgnoreCase("English") && languageId!=0 && languageId!=-1){
                languageLabels = getSettingsData().getLanguageLabels("225", languageId);
            }else{
                languageLabels = getSettingsData().getLanguageLabels("225", 2L);
            }
        }
    }

    // Sums getDriver_earning over all current orders; for an empty list the loop is skipped and
    // the result is 0.
    private double totalEarning() {
        double totalPrice = 0;
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                totalPrice = totalPrice + orders.get(i).getDriver_earning();
            }
        }
        return totalPrice;
    }

    // Static helper that asks the package manager for the telephony feature; onOrderClick checks
    // it before any permission request or dial.
    private static boolean hasTelephony(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean telephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        return telephony;
    }

    // Shows a progress dialog, sends the deposit to the REST client, and on completion dismisses
    // the dialog and reports the outcome. Cash deposits call it with an empty reference, and card
    // deposits call it from onActivityResult with the gateway reference.
    private void submitRequest(String amount, int paymentMode, String transRef){
        showProgressIfIdle(getString(R.string.submitting_request),false);
        getRestClient().depositAmount(amount, paymentMode, transRef, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                dismissProgress();
                if (success) {
                    // On success the amount field is cleared, so a second tap on proceed finds it
                    // empty and stops at the "Please enter amount." check.
                    Toast.makeText(getActivity(),"Request Submitted Successfully.",Toast.LENGTH_LONG).show();
                    receivedAmountInput.setText("");
                } else if (getActivity() != null) {
                    // message may be the raw error body; the server's own message is shown by
                    // RestClient's error dialog.
                    Toast.makeText(getActivity(), "Request failed.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Stores the mode in the static depositMode instead of the argument bundle, which is attached
    // but left empty; initViews reads the static field.
    public static WalletFragment newInstance(boolean mode) {
        WalletFragment fragment = new WalletFragment();
        depositMode = mode;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // Does nothing without a company. Otherwise it needs the gateway named "eldeno" with a
    // non-empty mobile SDK server key before it starts the payment activity.
    private void startEldeNo(double orderAmount) {
        if (company != null) {
            Gateway gateway = findGateway("eldeno");
            // findGateway never returns null; when no gateway matches, the empty Gateway it
            // returns fails this key check and the toast below is shown.
            if (gateway != null && gateway.getMobile_sdk_server_key() != null && gateway.getMobile_sdk_server_key().length() > 0) {
                String secret;
                String profileId = "YOUR_ELDENO_PROFILE_ID";
                String key = "YOUR_ELDENO_SERVER_KEY";
                secret = "YOUR_ELDENO_CLIENT_KEY";
                Intent in = new Intent(getActivity(), EldeNoActivity.class);
                // The extras carry the driver's user id under "Orderid", the fixed profile and key
                // strings, and the amount as a double.
                in.putExtra("Orderid", user.getId());
                in.putExtra("profile_id", profileId);
                in.putExtra("server_key", key);
                in.putExtra("client_key", secret);
                in.putExtra("order_amount", orderAmount);
                // Request code 4001 must match the check in onActivityResult, or the payment
                // result is ignored and no deposit is submitted.
                startActivityForResult(in, 4001);
            } else {
                Toast.makeText(getActivity(), "Please set Eldeno keys.", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Builds an EasyPermissions request for CALL_PHONE with the request code from CallUtils and
    // the rationale and button texts, then shows it; dialing does not follow on its own, and the
    // driver has to tap the order again once permission is granted.
    private void requestCallPermission() {
        PermissionRequest request = null;
        request = new PermissionRequest.Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        EasyPermissions.requestPermissions(request);
    }

    // The three colour helpers below change a view only when a company exists and its colour
    // string is non-empty; otherwise the view keeps its layout colour.
    private void applyButtonColour(CardView view) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applySecondaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    // Applies company colours to the cards, texts and icons, then puts the payment selector into
    // cash mode exactly as a tap on the cash card does, so a new view always starts with cash
    // selected.
    private void applyTheme(){
        applyButtonColour(balanceCard);
        applyButtonColour(receivedAmountCard);
        applyButtonColour(cashCard);
        applyButtonColour(cardRegisteredCard);
        applyButtonColour(cashInnerCard);
        applyButtonColour(updateSecurityCard);
        applyButtonColour(earningCard);
        applySecondaryTextColour(securityValueText);
        applySecondaryTextColour(fromDateText);
        applySecondaryTextColour(toDateText);
        applySecondaryTextColour(scheduledLabel);
        applySecondaryTextColour(deliveredHeader);
        applySecondaryTextColour(orderCountLabel);
        applySecondaryTextColour(scheduledCountText);
        applySecondaryTextColour(deliveredCountText);
        applyPrimaryTextColour(totalOutstandingText);
        applyPrimaryTextColour(cashText);
        // With no company these icons keep their own colour.
        if (company != null) {
            ImageViewCompat.setImageTintList(fromDateLabelIcon, ColorStateList.valueOf(iconColour()));
            ImageViewCompat.setImageTintList(toDateLabelIcon, ColorStateList.valueOf(iconColour()));
            ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(iconColour()));
        }
        // cash is the default payment mode
        paymentMode = 0;
        applyButtonColour(cashInnerCard);
        cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(iconColour()));
        selectedCardIndex = -1;
        // cashText shows the currency code, so currencyCode must be set before initViews calls
        // this method.
        cashText.setText(currencyCode);
    }

    // Shows the COD limit row only when both limits are present and neither is "0"; for example, a
    // soft limit of "500" with a hard limit of "0" hides the row. The stored strings are copied
    // into the texts either way.
    private void updateCodLimits() {
        String softLimit = prefManager.getStringPref(getActivity(), "cod_soft_limit");
        String hardLimit = prefManager.getStringPref(getActivity(), "cod_hard_limit");
        codSoftLimitText.setText(softLimit);
        codHardLimitText.setText(hardLimit);
        codBalanceText.setText(prefManager.getStringPref(getActivity(), "cod_balance"));
        if (softLimit != null && !softLimit.equalsIgnoreCase("0") && hardLimit != null && !hardLimit.equalsIgnoreCase("0")) {
            codLimitLayout.setVisibility(View.VISIBLE);
        } else {
            codLimitLayout.setVisibility(View.GONE);
        }

    }

    // Both fields get the same value from ReceiptUtil.formatNow. Because initViews adds the
    // TextWatcher before calling this, afterTextChanged runs and shows the search button.
    private void setDefaultDates() {
        fromDateText.setText(ReceiptUtil.formatNow("MMM dd, yyyy"));
        toDateText.setText(ReceiptUtil.formatNow("MMM dd, yyyy"));
    }

    // Called from onResume so that titles and labels follow the label list each time the screen
    // returns; it calls getActivity() without a null check, so it needs an attached activity.
    private void updateLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Driver Earning", languageLabels));
            orderCountLabel.setText(ReceiptUtil.translateLabelFromList("Order Count", languageLabels));
            fromDateText.setHint(ReceiptUtil.translateLabelFromList("Select date", languageLabels));
            toDateText.setHint(ReceiptUtil.translateLabelFromList("Select date", languageLabels));
            softLimitLabel.setText(ReceiptUtil.translateLabelFromList("Soft Limit", languageLabels));
            hardLimitLabel.setText(ReceiptUtil.translateLabelFromList("Hard Limit", languageLabels));
            balanceLabel.setText(ReceiptUtil.translateLabelFromList("Balance", languageLabels));
            scheduledLabel.setText(ReceiptUtil.translateLabelFromList("Scheduled Orders", languageLabels));
            deliveredHeader.setText(ReceiptUtil.translateLabelFromList("Delivered Orders", languageLabels));
        } else {
            getActivity().setTitle(Html.fromHtml("<medium><b>Driver Earning</b></medium>"));
        }
    }

    // For Arabic, parses the text with the default locale and re-formats it in Locale.US so the
    // later English parse and the request get English month names; a parse failure returns "". For
    // any other language the text is returned unchanged.
    private String formatDate(String oldDate) {
        String newDate = "";
        if (language.equalsIgnoreCase("Arabic")) {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
            Date date1 = null;
            try {
                date1 = dateFormat1.parse(oldDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            if (date1 != null) {
                newDate = newFormat.format(date1);
            }
        } else {
            newDate = oldDate;
        }
        return newDate;
    }

    // Keeps the first company in the settings list; with a null or empty list, company stays null
    // and all company-based theming and gateway steps are skipped.
    private void loadCompany(){
        List<Company> companies = getSettingsData().getCompanies();
        if(companies!=null && companies.size()>0){
            company = companies.get(0);
        }
    }

    // Fetches orders for the two date strings. On success it refills the shared orders list in
    // place, shows or hides the order views and refreshes the adapter; on failure it shows the
    // server message.
    private void fetchOrders(final String fromDate, final String toDate) {
        showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.submitting_request), languageLabels),false);
        getRestClient().getDriverEarning(fromDate, toDate, new ResultCallback<List<Order>>() {
            @Override
            public void onResult(List<Order> result, boolean success, String message) {
                if(success && result!=null){
                    // clear and addAll keep the list object that was given to the adapter, so
                    // notifyDataSetChanged below shows the new rows without a new adapter.
                    orders.clear();
                    orders.addAll(result);
                    if (orders.size() > 0) {
                        balanceCard.setVisibility(View.VISIBLE);
                        ordersList.setVisibility(View.VISIBLE);
                        orderCountLayout.setVisibility(View.VISIBLE);
                        // The scheduled and delivered totals are read from the first order only,
                        // so every order in the response is expected to carry the same totals;
                        // toAsciiIfArabic is applied to the digits when the language is Arabic.
                        scheduledCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orders.get(0).getTotal_scheduled_orders()), language));
                        deliveredCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orders.get(0).getTotal_delivered_orders()), language));
                        // For example, earnings of 10.5 and 4.5 give a total of 15, shown between
                        // the translated "Total Earning :" label and the currency code.
                        totalOutstandingText.setText(ReceiptUtil.translateLabelFromList("Total Earning :", languageLabels) + " " + ReceiptUtil.formatDouble(totalEarning()) + " " + currencyCode);
                    } else {
                        balanceCard.setVisibility(View.GONE);
                        ordersList.setVisibility(View.GONE);
                        if(getActivity()!=null){
                            String noOrderMsg = ReceiptUtil.translateLabelFromList("No Orders found against your selected date range. Please try again", languageLabels);
                            Toast.makeText(getActivity(), noOrderMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ordersAdapter.notifyDataSetChanged();
                    dismissProgress();
                }else{
                    dismissProgress();
                    if(getActivity()!=null){
                        Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    // Matches gateway names case-insensitively; if several match, the last one wins, and if none
    // match (or there is no company) a new empty Gateway is returned instead of null.
    private Gateway findGateway(String name) {
        Gateway gateway = new Gateway();
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway tempGateway = gateways.get(i);
                if (tempGateway.getGateway_name().equalsIgnoreCase(name)) {
                    gateway = tempGateway;
                }
            }
        }
        return gateway;
    }

    // Expects onCreate to have run, because it reads prefManager, company and languageLabels. It
    // binds views, wires listeners, sets up the list and adapter, applies the theme and defaults,
    // then sets up the security and deposit sections and the offline fallback.
    @Override
    protected void initViews(View view, Bundle savedInstanceState){

        getActivity().setTitle(Html.fromHtml("<medium><b>Driver Earning</b></medium>"));
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        user = PreferenceStore.getObject("user_pref", User.class);
        boldFont = Typeface.createFromAsset(this.getResources().getAssets(), "Poppins-Bold.ttf");
        regularFont = Typeface.createFromAsset(this.getResources().getAssets(), "Poppins-Regular.ttf");
        // TextViews
        codLimitLayout = view.findViewById(R.id.ll_cod_limit);
        orderCountLayout = view.findViewById(R.id.ll_order_count);
        orderCountLayout.setVisibility(View.GONE);
        softLimitLabel = view.findViewById(R.id.txt_soft_limit);
        hardLimitLabel = view.findViewById(R.id.txt_hard_limit);
        balanceLabel = view.findViewById(R.id.txt_balance);
        codSoftLimitText = view.findViewById(R.id.txt_cod_soft_limit);
        codHardLimitText = view.findViewById(R.id.txt_cod_hard_limit);
        codBalanceText = view.findViewById(R.id.txt_cod_balance);
        scheduledLabel = view.findViewById(R.id.txt_head_open);
        deliveredHeader = view.findViewById(R.id.txt_head_deliver);
        orderCountLabel = view.findViewById(R.id.txt_detail);
        scheduledCountText = view.findViewById(R.id.txt_count_open);
        deliveredCountText = view.findViewById(R.id.txt_count_deliver);
        //date labels
        fromDateLabelIcon = view.findViewById(R.id.fromDateLable);
        fromDateText = view.findViewById(R.id.fromDateValue);
        // Both date fields report text changes to afterTextChanged, which controls the search
        // button, and clicks to onClick, which opens the date picker or a tooltip.
        fromDateText.addTextChangedListener(this);
        fromDateText.setOnClickListener(this);
        toDateLabelIcon = view.findViewById(R.id.toDateLable);
        toDateText = view.findViewById(R.id.toDateValue);
        toDateText.addTextChangedListener(this);
        toDateText.setOnClickListener(this);
        fromDateText.setTypeface(regularFont);
        toDateText.setTypeface(regularFont);
        totalOutstandingLabel = view.findViewById(R.id.txt_label_total_outstanding);
        totalOutstandingText = view.findViewById(R.id.tv_total_outstanding);
        totalOutstandingLabel.setTypeface(boldFont);
        totalOutstandingText.setTypeface(boldFont);
        // CardViews
        balanceCard = view.findViewById(R.id.cvBalance);
        expandableArea = view.findViewById(R.id.expendable_area);
        earningCard = view.findViewById(R.id.cvEarning);
        earningCard.setOnClickListener(this);
        cashText = view.findViewById(R.id.txt_cash);
        cashImage = view.findViewById(R.id.image_cash);
        cardImage = view.findViewById(R.id.image_card);
        cardRegisteredCard = view.findViewById(R.id.cvCardRegistered);
        cardRegisteredCard.setOnClickListener(this);
        cardInnerCard = view.findViewById(R.id.cvCardInner);
        cashCard = view.findViewById(R.id.cvCash);
        cashCard.setOnClickListener(this);
        cashInnerCard = view.findViewById(R.id.cvCashInner);
        receivedAmountCard = view.findViewById(R.id.cvReceivedAmount);
        proceedCard = view.findViewById(R.id.cvButtonProceed);
        proceedCard.setOnClickListener(this);
        receivedAmountInput = view.findViewById(R.id.et_received_amount);
        depositLayout = view.findViewById(R.id.depositLayout);
        depositLayout.setVisibility(View.GONE);
        securitySection = view.findViewById(R.id.ll_security_section);
        securityValueText = view.findViewById(R.id.txt_security_value);
        updateSecurityCard = view.findViewById(R.id.cvUpdateSecurity);
        updateSecurityCard.setOnClickListener(this);
        searchButton = view.findViewById(R.id.cvSearch);
        searchButton.setOnClickListener(this);
        searchIcon = view.findViewById(R.id.txt_search);

        orders = new ArrayList<>();
        ordersList = view.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersList.setNestedScrollingEnabled(false);
        // The adapter gets the same orders list that fetchOrders later refills, and this fragment
        // as its row-click listener.
        ordersAdapter = new DriverEarningAdapter(getActivity(), company, orders, languageLabels, this);
        ordersList.setAdapter(ordersAdapter);
        ordersList.setVisibility(View.GONE);
        if(company!=null){
            currencyCode = company.getCompany_currency().getCurrencyCode();
        }
        applyTheme();
        updateCodLimits();
        setDefaultDates();
        // The security section appears only when the company flag is 1. Inside it, the cash and
        // card choices appear only when the credit-card flag is also 1.
        if (company != null && company.getIs_driver_security_amount() == 1) {
            securitySection.setVisibility(View.VISIBLE);
            String security = prefManager.getDriverSecurity(getActivity());
            securityValueText.setText(ReceiptUtil.translateLabelFromList("Security Balance:", languageLabels) + " " + security);
            if (company != null && company.getIs_credit_card() == 1) {
                cashCard.setVisibility(View.VISIBLE);
                cardRegisteredCard.setVisibility(View.VISIBLE);
            } else {
                cashCard.setVisibility(View.GONE);
                cardRegisteredCard.setVisibility(View.GONE);
            }
            // depositLayout was set GONE just above, so on a fresh view this toggle always takes
            // the else branch: the deposit panel opens and the order views are hidden.
            if (depositMode) {
                if (depositLayout.getVisibility() == View.VISIBLE) {
                    depositLayout.setVisibility(View.GONE);
                    if (orders.size() > 0) {
                        orderCountLayout.setVisibility(View.VISIBLE);
                        balanceCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    depositLayout.setVisibility(View.VISIBLE);
                    orderCountLayout.setVisibility(View.GONE);
                    expandableArea.setVisibility(View.GONE);
                    balanceCard.setVisibility(View.GONE);
                }
            }
        } else {
            securitySection.setVisibility(View.GONE);
        }
        // offline: show the locally stored orders
        if (!NetworkState.getInstance().isConnected()) {
            orders.clear();
            orders = getSettingsData().getOrders();
            if (orders.size() > 0) {
                balanceCard.setVisibility(View.VISIBLE);
                ordersList.setVisibility(View.VISIBLE);
                totalOutstandingText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(totalEarning()), language) + " " + currencyCode);
            } else {
                balanceCard.setVisibility(View.GONE);
                ordersList.setVisibility(View.GONE);
                if(getActivity()!=null){
                    String noOrderMsg = ReceiptUtil.translateLabelFromList("No Orders found against your selected date range. Please try again", languageLabels);
                    Toast.makeText(getActivity(), noOrderMsg, Toast.LENGTH_SHORT).show();
                }
            }
            ordersAdapter = new DriverEarningAdapter(getActivity(), company, orders, languageLabels, this);
            ordersList.setAdapter(ordersAdapter);
        }
    }

    @Override
    public void onOrderClick(Order order){
        boolean isTelephonyEnabled = hasTelephony(getActivity());
        if (isTelephonyEnabled) {
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                if (order.getCustomer().getMobileNumber() != null) {
                    CallUtils.dial(order.getCustomer().getMobileNumber(), getActivity());
                } else {
                    Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                }
            } else {
                requestCallPermission();
            }
        } else {
            Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String resultFrom = fromDateText.getText().toString().trim();
        String resultTo = toDateText.getText().toString().trim();
        boolean flag = false;
        if (!resultFrom.isEmpty() && !resultTo.isEmpty()) {
            flag = true;
        }
        if (flag) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001) {
            if (data != null && data.getExtras() != null) {
                boolean result = data.getBooleanExtra("result", false);
                transRef = data.getStringExtra("trans_ref");
                if (result) {
                    submitRequest(amount, paymentMode, transRef);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean status = prefManager.isHelpStatus(getActivity());
        if (v == fromDateText) {
            if (status) {
                getMainActivity().showTooltip(fromDateText, ReceiptUtil.translateHint("Select Date", languageLabels));
            } else {
                ReceiptUtil.showDatePicker(getActivity(), fromDateText, "MMM dd, yyyy");
            }
        } else if (v == toDateText) {
            if (status) {
                getMainActivity().showTooltip(toDateText, ReceiptUtil.translateHint("Select Date", languageLabels));
            } else {
                ReceiptUtil.showDatePicker(getActivity(), toDateText, "MMM dd, yyyy");
            }
        } else if (v == searchButton) {
            if (status) {
                getMainActivity().showTooltip(searchButton, ReceiptUtil.translateHint("Search", languageLabels));
            } else {
                boolean valid = true;
                String strFromDate;
                String strToDate;
                // Month names are normalised before parsing with Locale.ENGLISH: Arabic goes
                // through formatDate, and other languages through ReceiptUtil.replaceMonthNames.
                if (language.equalsIgnoreCase("Arabic")) {
                    strFromDate = formatDate(fromDateText.getText().toString());
                    strToDate = formatDate(toDateText.getText().toString());
                } else {
                    strFromDate = ReceiptUtil.replaceMonthNames(fromDateText.getText().toString());
                    strToDate = ReceiptUtil.replaceMonthNames(toDateText.getText().toString());
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                try {
                    fromDate = simpleDateFormat.parse(strFromDate);
                    toDate = simpleDateFormat.parse(strToDate);
                    // A range is valid when the to date is on or after the from date, so the same
                    // day for both is accepted, while a to date one day before the from date is
                    // rejected.
                    if (toDate.after(fromDate) || toDate.equals(fromDate)) {
                        valid = true;
                    } else {
                        valid = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    valid = false;
                }
                // The emptiness checks come before the range check, so an empty field (which also
                // makes parsing fail) shows the specific "select date" message instead of "invalid
                // range".
                if (TextUtils.isEmpty(strFromDate)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select from date", languageLabels), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strToDate)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select to date", languageLabels), Toast.LENGTH_SHORT).show();
                } else if (!valid) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select a valid date range", languageLabels), Toast.LENGTH_SHORT).show();
                } else if (NetworkState.getInstance().isConnected()) {
                    fetchOrders(strFromDate, strToDate);
                } else {
                    ordersAdapter.notifyDataSetChanged();
                }
            }
        } else if (v == cashCard) {
            // Selecting cash fills the cash inner card with the button colour, whitens the card
            // option and resets selectedCardIndex; applyTheme repeats the same steps.
            paymentMode = 0;
            applyButtonColour(cashInnerCard);
            cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(iconColour()));
            selectedCardIndex = -1;
        } else if (v == cardRegisteredCard) {
            paymentMode = 1;
            applyButtonColour(cardInnerCard);
            cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            ImageViewCompat.setImageTintList(cardImage, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            ImageViewCompat.setImageTintList(cashImage, ColorStateList.valueOf(iconColour()));
            selectedCardIndex = 0;
        } else if (v == proceedCard) {
            // Stored in the static field so onActivityResult can still submit this amount after
            // the gateway activity returns.
            amount = receivedAmountInput.getText().toString();
            if(TextUtils.isEmpty(amount)){
                Toast.makeText(getActivity(),"Please enter amount.",Toast.LENGTH_LONG).show();
                return;
            }
            // Cash submits at once with an empty reference, while card opens the gateway and waits
            // for onActivityResult; any other paymentMode does nothing.
            if (paymentMode == 0) {
                submitRequest(amount, paymentMode, "");
            } else if (paymentMode == 1) {
                startEldeNo(Double.parseDouble(amount));
            }
        } else if (v == updateSecurityCard) {
            // Toggles the deposit panel. Closing it brings back the count and balance views only
            // when orders were loaded; opening it hides them and the earnings area.
            if (depositLayout.getVisibility() == View.VISIBLE) {
                depositLayout.setVisibility(View.GONE);
                if (orders.size() > 0) {
                    orderCountLayout.setVisibility(View.VISIBLE);
                    balanceCard.setVisibility(View.VISIBLE);
                }
            } else {
                depositLayout.setVisibility(View.VISIBLE);
                orderCountLayout.setVisibility(View.GONE);
                expandableArea.setVisibility(View.GONE);
                balanceCard.setVisibility(View.GONE);
            }
        } else if (v == earningCard) {
            // Always returns to the earnings view, closing the deposit panel and showing the
            // counts and balance again if there are orders.
            depositLayout.setVisibility(View.GONE);
            expandableArea.setVisibility(View.VISIBLE);
            if (orders.size() > 0) {
                orderCountLayout.setVisibility(View.VISIBLE);
                balanceCard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the view is built: it enables the options menu and loads preferences, labels
        // and the company that initViews and the menu code read.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        prefManager = new AppPrefs(getActivity());
        loadLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so that only the help item from menu_hint remains.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        if(company!=null){
            // If the company turns hints off, the item is hidden and help status is saved as
            // false, so later clicks never turn into tooltips.
            if(company.getIs_hint_enable()!=1){
                menu.findItem(R.id.action_hint).setVisible(false);
                prefManager.saveHelpStatus(getActivity(), false);
            }
        }
        if (getActivity() != null) {
            // The icon shows the saved help status: a selected icon when help is on, the plain
            // icon when it is off.
            if (!prefManager.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflates the layout given by getLayoutResId without attaching it; the base class is
        // expected to call initViews with this view.
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles the saved help status and swaps the icon to match, so the next onClick reads the
        // new status.
        if (item.getItemId() == R.id.action_hint) {
            if (!prefManager.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                prefManager.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                prefManager.saveHelpStatus(getActivity(), false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_day_end_all;
    }

}
