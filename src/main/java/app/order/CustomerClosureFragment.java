/*
 * Shows one customer's history of invoices, delivered assets and redeemed coupon codes, and lets
 * the user filter it by date, print it, record a payment, or settle the balance and deactivate the
 * customer. The three lists historyItems, assets and couponCodes are filled by updateHistory after
 * loadHistory returns, and are refilled by filterByDateRange from the cached response whenever
 * either date label's text changes. paymentDetails comes from a successful history load and
 * decides whether payment received or paid out stays editable. The pay and deactivate handlers
 * send that field's text, the spinner choice and the cheque and third-party inputs to the rest
 * client. Location updates fill the static coordinates and a reverse-geocoded address, which are
 * attached to every return order.
 */
package app.order;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeactivateCustomerResponse;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.local.CustomerAsset;
import com.bellevan.app.models.local.CustomerCouponCode;
import com.bellevan.app.models.local.CustomerItemResponse;
import com.bellevan.app.models.local.InvoicesTransaction;
import com.bellevan.app.models.local.OrderItemDetail;
import com.bellevan.app.models.local.PaymentDetails;

import app.adapters.CouponCodeAdapter2;
import app.adapters.CustomerAdapter3;
import app.adapters.CustomerAssetAdapter;
import app.adapters.CustomerDetailAdapter;
import app.adapters.PaymentTypeAdapter;
import app.callback.ResultCallback;
import app.receipt2.ReceiptRenderer;
import app.listeners.OrderActionListener3;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.printer.PermissionHelper;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerClosureFragment extends BaseLocationFragment implements View.OnClickListener, TextWatcher, OrderActionListener3, AddressLookup.AddressListener {

    /**
     * Static, so the values are shared by every instance of this fragment; onLocationChanged
     * writes them, and reverseGeocodeLocation and onReturnOrder read them. Both stay 0.0 until the
     * first location fix arrives.
     */
    public static double latitude, longitude;
    private TextView addressText;
    private TextView emptiesDepositText;
    private TextView orderListTitle;
    private TextView assetListTitle;
    private TextView couponListTitle;
    private Button historyButton;
    private Button orderButton;
    private Button updateButton;
    private Button loadHistoryButton;
    private TextView totalOutstandingText;
    private TextView totalCouponText;

    private RecyclerView orderRecycler;
    private RecyclerView assetRecycler;
    private RecyclerView couponRecycler;
    private CustomerDetailAdapter orderAdapter;
    private CustomerAssetAdapter assetAdapter;
    private CouponCodeAdapter2 couponAdapter;

    private AutoCompleteTextView customerSearchInput;
    private Customer customer;
    private RelativeLayout expandableArea;
    /**
     * Null until loadHistory succeeds, and set back to null when another customer is picked; the
     * pay and deactivate handlers return early while it is null.
     */
    private PaymentDetails paymentDetails;

    private EditText paymentReceivedInput;
    private EditText paidOutInput;
    private Spinner paymentCategorySpinner;
    private TextInputLayout paymentReceivedLayout;
    private TextInputLayout paidOutLayout;
    private EditText checkNoInput;
    private LinearLayout orderListContainer;
    private LinearLayout assetListContainer;
    private LinearLayout couponListContainer;
    private LinearLayout printButton;
    private LinearLayout deactivateButton;
    private LinearLayout payButton;
    private CardView paymentReceivedCard;
    private CardView paidOutCard;

    private TextView fromDateText;
    private TextView toDateText;
    /**
     * The same list instance is handed to orderAdapter in initViews, so it is only changed in
     * place with clear and addAll and is never reassigned; the assets and couponCodes lists below
     * follow the same rule.
     */
    private List<OrderItemDetail> historyItems = new ArrayList<>();
    private List<CustomerAsset> assets = new ArrayList<>();
    private List<CustomerCouponCode> couponCodes = new ArrayList<>();

    /**
     * Comes from the "customer_id" argument or from a search selection, and keys the history
     * request, the stored-customer lookups and the deactivate and pay requests; it stays 0 if
     * neither source sets it.
     */
    private long customerId;
    /**
     * The last address delivered by AddressLookup; it stays null until the first reverse-geocode
     * completes, and onReturnOrder copies whatever value it holds.
     */
    private String returnAddress;
    /**
     * The complete unfiltered response from the last successful history load; filterByDateRange
     * filters from it, and printing refuses to run while it is null.
     */
    private CustomerItemResponse customerItemResponse;
    private TextView customerIdText;
    private TextView customerNameText;
    private TextView contactNumberText;
    private AppPrefs prefs;
    private CardView paidCard;
    /**
     * Replaced, not only cleared, in loadLanguageLabels, so the adapter and click listeners
     * capture whichever list instance this field holds when initViews runs.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0;
    private String language = "";
    /**
     * The first company in the settings data, or null when there is none; every theme helper
     * checks for null before reading colours from it.
     */
    private Company company = null;
    private EditText thirdPartyIdInput;
    private CardView thirdPartyCard;
    private CardView checkNoCard;

    /**
     * AddressLookup calls this back after a resolve started by reverseGeocodeLocation; it only
     * stores the text for the next return order.
     */
    @Override
    public void onAddressResolved2(String address) {
        returnAddress = address;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_customer_closure;
    }

    /**
     * Replaces the contents of the three shared lists and refreshes their adapters. When
     * paymentDetails is set, it also shows the outstanding and coupon balances and locks one of
     * the two amount fields. A customer selection calls it with empty lists while paymentDetails
     * is null, which blanks the lists and leaves the balance section untouched.
     */
    private void updateHistory(List<InvoicesTransaction> items, List<CustomerAsset> assets, List<CustomerCouponCode> couponCodes) {

        if (getActivity() == null && !isAdded())
            return;

        // Copies into the existing list instead of assigning the argument, so the adapter keeps
        // working on the same list object.
        historyItems.clear();
        historyItems.addAll(items);

        this.assets.clear();
        this.assets.addAll(assets);

        this.couponCodes.clear();
        this.couponCodes.addAll(couponCodes);

        orderAdapter.notifyDataSetChanged();
        assetAdapter.notifyDataSetChanged();
        couponAdapter.notifyDataSetChanged();

        /*
          Show outstanding and coupon balances; only one of payment received / paid out stays editable
         */
        if (paymentDetails != null) {
            // Fallback currency code, used when there is no company or the company has no
            // currency.
            String currencyCode="AED";
            if(company!=null && company.getCompany_currency()!=null){
                currencyCode=company.getCompany_currency().getCurrencyCode();
            }
            totalOutstandingText.setText(" " + ReceiptUtil.formatDouble(paymentDetails.getOutstandingAmount()) + " "+currencyCode);
            totalCouponText.setText(" " + ReceiptUtil.formatDouble(paymentDetails.getCoupon_book_balance()) + " "+currencyCode);
            // A positive outstanding amount, for example 25.5, locks paid out in grey and themes
            // the payment-received card. Zero or a negative amount, for example -10, takes the
            // else branch: paid out becomes focusable and payment received is locked and greyed.
            // The validators later read these focusable states to decide which field to check.
            if (paymentDetails.getOutstandingAmount()>0) {
                paidOutInput.setFocusable(false);
                paidOutInput.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                paidOutLayout.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                paidOutCard.setCardBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                applyButtonColor(paymentReceivedCard);
            } else {
                paidOutInput.setFocusable(true);
                paymentReceivedInput.setFocusable(false);
                paymentReceivedInput.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                paymentReceivedLayout.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                paymentReceivedCard.setCardBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                applyButtonColor(paidOutCard);
            }
        }
    }

    /**
     * Runs from afterTextChanged on either date label. It expects each label's tag to hold a
     * Calendar and returns silently until both tags and a loaded response exist. It rebuilds the
     * three lists from customerItemResponse, keeping only entries whose own date falls inside the
     * chosen range.
     */
    private void filterByDateRange() {

        if (fromDateText.getTag() == null || toDateText.getTag() == null || customerItemResponse == null)
            return;

        Calendar startCalendar = (Calendar) fromDateText.getTag();
        Calendar endCalendar = (Calendar) toDateText.getTag();
        // The start must be strictly before the end; picking the same instant for both also shows
        // the toast and leaves the lists as they were.
        if (!startCalendar.getTime().before(endCalendar.getTime())) {
            Toast.makeText(getActivity(), "End date must be after start date.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The lists are emptied only after the checks pass, so a rejected range keeps the previous
        // view.
        historyItems.clear();
        assets.clear();
        couponCodes.clear();

        // Sums amountAfterTax for in-range invoices only. For example, two in-range invoices of
        // 10.0 and 5.5 show 15.5 in place of the outstanding balance.
        double total = 0;

        List<InvoicesTransaction> items = customerItemResponse.getInvoicesTransactions();
        for (InvoicesTransaction d : items) {
            Calendar odc = d.getCreatedDateCalenderInstance();
            // The bounds are inclusive on both ends: an invoice created at exactly the start or
            // end instant is kept, because after-or-equals and before-or-equals are tested
            // separately.
            if ((odc.getTime().after(startCalendar.getTime()) || odc.getTime().equals(startCalendar.getTime())) && (odc.getTime().before(endCalendar.getTime()) || odc.getTime().equals(endCalendar.getTime()))) {
                historyItems.add(d);
                total += d.getAmountAfterTax();
            }
        }

        // This local list shadows the field, which is why the loop adds to this.assets; the coupon
        // code loop below uses the same pattern.
        List<CustomerAsset> assets = customerItemResponse.getCustomerAssets();
        for (CustomerAsset d : assets) {
            // Assets are filtered by their delivery date, not their creation date.
            Calendar odc = d.getDeliverOnCalenderInstance();
            if ((odc.getTime().after(startCalendar.getTime()) || odc.getTime().equals(startCalendar.getTime())) && (odc.getTime().before(endCalendar.getTime()) || odc.getTime().equals(endCalendar.getTime()))) {
                this.assets.add(d);
            }
        }

        List<CustomerCouponCode> couponCodes = customerItemResponse.getCustomerCouponCodes();
        for (CustomerCouponCode d : couponCodes) {
            // Coupon codes are filtered by the date they were redeemed.
            Calendar odc = d.getRedeemedOnCalenderInstance();
            if ((odc.getTime().after(startCalendar.getTime()) || odc.getTime().equals(startCalendar.getTime())) && (odc.getTime().before(endCalendar.getTime()) || odc.getTime().equals(endCalendar.getTime()))) {
                this.couponCodes.add(d);
            }
        }

        orderAdapter.notifyDataSetChanged();
        assetAdapter.notifyDataSetChanged();
        couponAdapter.notifyDataSetChanged();

        // This overwrites the outstanding balance text set by updateHistory with the in-range
        // invoice total, and without the currency suffix.
        totalOutstandingText.setText(" " + ReceiptUtil.formatDouble(total));
    }

    /**
     * Does nothing while NetworkState reports no connection; otherwise it resolves the static
     * coordinates, and the result arrives asynchronously in onAddressResolved2.
     */
    private void reverseGeocodeLocation() {

        if (!NetworkState.getInstance().isConnected())
            return;

        AddressLookup addressLookup = new AddressLookup(this);
        com.google.maps.model.LatLng latLng = new com.google.maps.model.LatLng(CustomerClosureFragment.latitude, CustomerClosureFragment.longitude);
        addressLookup.resolve(latLng);
    }

    /**
     * Returns the fixed default colour unless the company supplies a non-empty colour string,
     * which must be in a format Color.parseColor accepts, or parseColor throws
     * IllegalArgumentException.
     */
    private int getButtonColor() {
        int colour = Color.parseColor("#7E57C2");
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            colour = Color.parseColor(company.getButtonsBackgroundColour());
        return colour;
    }


    /**
     * Leaves company unchanged, null on first use, when the settings list is null or empty.
     */
    private void loadCompany() {
        List<Company> list = getSettingsData().getCompanies();
        if (list != null && list.size() > 0)
            company = list.get(0);
    }

    /**
     * Reads the target language id and the app language name from prefs, so prefs must already
     * exist; onCreate builds it first. English, or an id of 0 or -1, falls back to the fixed id 2
     * in place of the stored id.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        language = prefs.getAppLanguage(getActivity());
        // The old list is cleared before the field is reassigned, so anything holding the previous
        // instance sees it empty.
        if (labels != null) {
            labels.clear();
        }
        // When settings data is missing, labels stays the cleared list and updateLabels leaves the
        // title untranslated.
        if (getSettingsData() != null) {
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                labels = getSettingsData().getLanguageLabels("48", 2);
            } else
                labels = getSettingsData().getLanguageLabels("48", languageId);
        }
    }


    /**
     * initViews reads the "customer_id" key stored here to preselect the customer and look them up
     * in settings data.
     */
    public static CustomerClosureFragment newInstance(long customerId) {
        CustomerClosureFragment fragment = new CustomerClosureFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * When the base class's printerReady flag is set, printing goes through the inherited
     * two-argument printReceipt with a null second argument; otherwise the text is rendered to a
     * bitmap and sent through the PrinterDialogFragment connector.
     */
    private void printReceipt(String receipt) {
        if (BaseLocationFragment.printerReady) {
            printReceipt(receipt, null);
        } else {
            printReceiptDirect(receipt);
        }
    }

    /**
     * Reads logoBitmap and the receiptBitmap field, so printReceiptDirect must set receiptBitmap
     * before calling this; the connector used is the static one held by PrinterDialogFragment.
     */
    private void connectAndPrint() {
        // The logo is printed first; only after it has printed is the receipt bitmap sent, so the
        // logo comes before the receipt.
        PermissionHelper.printBitmap(logoBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printReceiptBitmap();
            }
        });
    }

    /**
     * This is the second and final print stage; its callback is empty, so nothing further happens
     * once the receipt bitmap has printed.
     */
    private void printReceiptBitmap() {
        PermissionHelper.printBitmap(receiptBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
            }
        });
    }

    /**
     * With labels loaded for the language, the title takes its translation.
     */
    private void updateLabels() {
        // With a null or empty label list, the untranslated title set in initViews stays in place.
        if (labels != null && labels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_customer_history), labels));
        }
    }

    /**
     * Applies the company's secondary text colour only when a company exists and its colour string
     * is non-empty; otherwise the view keeps its layout colour.
     */
    private void applySecondaryTextColor(EditText view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    /**
     * Same rule as the EditText overload, for plain TextViews such as the history button.
     */
    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    /**
     * Applies the company button colour to the card background, under the same null and empty
     * checks as getButtonColor.
     */
    private void applyButtonColor(CardView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Does nothing without a customer. A null address leaves the address label with whatever text
     * it already had.
     */
    private void showCustomerInfo() {
        if (customer != null) {
            customerIdText.setText(String.valueOf(customer.getId()));
            customerNameText.setText(customer.getName());
            contactNumberText.setText(customer.getPhoneNumber());
            if (customer.getAddress() != null)
                addressText.setText(customer.getAddress());
        }
    }

    /**
     * Colours the cards and inputs with the company theme, then decides two visibilities. The
     * third-party card shows only when the company's third-party flag equals 1, and the
     * cheque-number card shows only when the customer's category name is "Cheque", ignoring case.
     */
    private void applyTheme(View v) {
        applySecondaryTextColor(historyButton);
        applyButtonColor(paymentReceivedCard);
        applySecondaryTextColor(paymentReceivedInput);
        applySecondaryTextColor(thirdPartyIdInput);
        // findViewById's generic result is cast to CardView here, so each of these ids, including
        // til_check_no, must be a CardView in the layout or a ClassCastException is thrown.
        applyButtonColor(v.findViewById(R.id.cvCustomerHistory));
        applyButtonColor(v.findViewById(R.id.cvDateRange));
        applyButtonColor(v.findViewById(R.id.cvCollected));
        applyButtonColor(v.findViewById(R.id.cvCouponCollect));
        applyButtonColor(v.findViewById(R.id.cvPaidOut));
        applyButtonColor(v.findViewById(R.id.cvPaid));
        applyButtonColor(v.findViewById(R.id.cvPrint));
        applyButtonColor(v.findViewById(R.id.cvPay));
        applyButtonColor(v.findViewById(R.id.cvdePay));
        applyButtonColor(v.findViewById(R.id.cvThirdPartyTransaction));
        applyButtonColor(v.findViewById(R.id.til_check_no));
        // The order list background uses the resolved button colour, which is the default colour
        // when there is no company.
        orderRecycler.setBackgroundColor(getButtonColor());

        if (company != null && company.getIs_thrd_party_device() == 1) {
            thirdPartyCard.setVisibility(View.VISIBLE);
        } else {
            thirdPartyCard.setVisibility(View.GONE);
        }
        if (customer != null) {
            // Both this line and the check below read the customer's category name without a null
            // check, so a selected customer is expected to carry a category.
            Log.d("CustomerType", "----------------------: " + customer.getCustomerCategory().getName());
        }
        if (customer != null && customer.getCustomerCategory().getName().equalsIgnoreCase("Cheque")) {
            checkNoCard.setVisibility(View.VISIBLE);
        } else {
            checkNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the most recently rendered receipt so the deferred second print stage,
     * printReceiptBitmap, can reach it after the logo has printed.
     */
    Bitmap receiptBitmap = null;

    /**
     * Renders the receipt text as a centred header bitmap 384 pixels wide. If a printer is already
     * connected, it prints the logo and then the receipt. Otherwise it hands the receipt bitmap
     * and the logo to a new PrinterDialogFragment and shows the dialog, so the user can connect a
     * printer there.
     */
    private void printReceiptDirect(String receipt) {
        ReceiptRenderer.ReceiptData receiptData = new ReceiptRenderer.ReceiptData();
        receiptData.width = 384;
        receiptData.title = receipt;
        // The local variable shadows the field; the next line copies it into the field so
        // connectAndPrint can use it.
        Bitmap receiptBitmap = ReceiptRenderer.renderCenteredHeader(receiptData);
        this.receiptBitmap = receiptBitmap;

        if (PrinterDialogFragment.printerConnector != null && PrinterDialogFragment.printerConnector.isCurrentConnectedPrinter()) {
            connectAndPrint();
        } else {
            // The receipt goes in as the calibration bitmap and the logo as the sample bitmap, and
            // the self-test bitmap is cleared, before the dialog is shown.
            DialogFragment dialogFragment = new PrinterDialogFragment();
            PrinterDialogFragment.setCalibrationBitmap(receiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(null);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            dialogFragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    /**
     * Used before deactivation. The editable amount field must be filled and must equal the
     * absolute outstanding amount. For example, with an outstanding amount of -40 only paid out is
     * editable, so "40" passes and "39" fails. Every failing field gets its own error, but the
     * toast shows only the message from the last failed check.
     */
    private boolean validateSettlement() {
        boolean isValid = true;
        String message = "";

        // Which field is checked follows the focusable states set in updateHistory; if neither is
        // focusable, only the cheque rule below applies.
        if (paymentReceivedInput.isFocusable()) {
            if (paymentReceivedInput.getText().toString().equalsIgnoreCase("")) {
                isValid = false;
                message = "Please enter Payment Received";
                paymentReceivedInput.setError("Please enter Payment Received");
            } else {

                // Compares the absolute outstanding amount with the parsed double exactly, so the
                // entered amount must match it in full.
                if (Math.abs(paymentDetails.getOutstandingAmount()) != Double.parseDouble(paymentReceivedInput.getText().toString())) {
                    isValid = false;
                    message = "Outstanding amount must be settled completely";
                    paymentReceivedInput.setError("Outstanding amount must be settled completely");
                }

            }
        } else if (paidOutInput.isFocusable()) {
            if (paidOutInput.getText().toString().equalsIgnoreCase("")) {
                isValid = false;
                message = "Please enter Paid Out Amount";
                paidOutInput.setError("Please enter Paid Out Amount");
            } else {
                if (Math.abs(paymentDetails.getOutstandingAmount()) != Double.parseDouble(paidOutInput.getText().toString())) {
                    isValid = false;
                    message = "Outstanding amount must be settled completely";
                    paidOutInput.setError("Outstanding amount must be settled completely");
                }
            }

        }
        // Spinner position 1 is treated as cheque here, the same position that makes
        // onItemSelected show the cheque-number card; selecting it requires a non-blank cheque
        // number.
        if (paymentCategorySpinner.getSelectedItemPosition() == 1 && checkNoInput.getText().toString().trim().length() == 0) {
            isValid = false;
            message = "Please enter cheque # ";
            checkNoInput.setError("Please enter cheque # ");
        }

        if (!isValid) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Works like validateSettlement but does not require the amount to match the outstanding
     * balance, so a partial amount passes. Only empty fields and a missing cheque number fail.
     */
    private boolean validatePayment() {
        boolean isValid = true;
        String message = "";
        if (paymentReceivedInput.isFocusable()) {
            if (paymentReceivedInput.getText().toString().equalsIgnoreCase("")) {
                isValid = false;
                message = "Please enter Payment Received";
                paymentReceivedInput.setError("Please enter Payment Received");
            }
        } else if (paidOutInput.isFocusable()) {
            if (paidOutInput.getText().toString().equalsIgnoreCase("")) {
                isValid = false;
                message = "Please enter Paid Out Amount";
                paidOutInput.setError("Please enter Paid Out Amount");
            }
        }

        if (paymentCategorySpinner.getSelectedItemPosition() == 1 && checkNoInput.getText().toString().trim().length() == 0) {
            isValid = false;
            message = "Please enter cheque # ";
            checkNoInput.setError("Please enter cheque # ");
        }
        if (!isValid) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Shows a blocking progress dialog while the return order is sent. Only a failure gives
     * feedback; the returned Order is not used on success.
     */
    private void submitReturnOrder(final ReturnOrder returnOrder) {
        showProgress(getString(R.string.please_wait), false);
        getRestClient().returnOrder(returnOrder, new ResultCallback<Order>() {

            @Override
            public void onResult(Order order, boolean isSuccess, String msg) {
                dismissProgress();
                // The activity check avoids showing a toast after the fragment has been detached.
                if (!isSuccess && getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Builds the views and adapters over the three shared lists, then wires the listeners and
     * preselects any customer from the arguments before the first loadHistory call. It relies on
     * onCreate having already loaded prefs, labels and company.
     */
    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_customer_history));
        MainActivity.setMenuLayoutVisible(false);
        // Drops any response cached by an earlier view, so printing and date filtering wait for
        // the new load.
        customerItemResponse = null;
        totalOutstandingText = v.findViewById(R.id.tv_total_outstanding);
        totalCouponText = v.findViewById(R.id.tv_total_coupon);
        paymentReceivedInput = v.findViewById(R.id.et_payment_received);
        paidOutInput = v.findViewById(R.id.et_paid_out);
        customerIdText = v.findViewById(R.id.customer_id);
        customerNameText = v.findViewById(R.id.customer_name);
        contactNumberText = v.findViewById(R.id.contact_number);
        addressText = v.findViewById(R.id.customer_address);
        emptiesDepositText = v.findViewById(R.id.cd_empties_deposit);
        historyButton = v.findViewById(R.id.btn_customer_history);
        updateButton = v.findViewById(R.id.btn_customer_update);
        orderButton = v.findViewById(R.id.btn_customer_order);
        loadHistoryButton = v.findViewById(R.id.btn_load_complete_history);
        expandableArea = v.findViewById(R.id.expendable_area);
        printButton = v.findViewById(R.id.btn_print);
        deactivateButton = v.findViewById(R.id.btn_customer_deactivate);
        paymentCategorySpinner = v.findViewById(R.id.sp_payment_categary);
        checkNoCard = v.findViewById(R.id.til_check_no);
        checkNoInput = v.findViewById(R.id.et_check_no);

        paymentReceivedLayout = v.findViewById(R.id.til_payment_received);
        paidOutLayout = v.findViewById(R.id.til_payout);

        orderListTitle = v.findViewById(R.id.txt_order_list);
        assetListTitle = v.findViewById(R.id.txt_asset_list);
        couponListTitle = v.findViewById(R.id.txt_cc_list);
        payButton = v.findViewById(R.id.btn_pay);
        paymentReceivedCard = v.findViewById(R.id.cvPaymentReceived);
        paidOutCard = v.findViewById(R.id.cvPaidOut);

        paidCard = v.findViewById(R.id.cvPaid);
        paidCard.setOnClickListener(this);

        toDateText = v.findViewById(R.id.toDateValue);
        fromDateText = v.findViewById(R.id.fromDateValue);

        orderListContainer = v.findViewById(R.id.ll_txt_order_list);
        assetListContainer = v.findViewById(R.id.ll_txt_asset_list);
        couponListContainer = v.findViewById(R.id.ll_txt_cc_list);

        customerSearchInput = v.findViewById(R.id.co_search_customer);

        orderRecycler = v.findViewById(R.id.cd_order_list);
        orderRecycler.setHasFixedSize(true);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecycler.setNestedScrollingEnabled(false);
        // In help mode, a row click shows a tooltip; otherwise it opens CreateOrderFragment2 for
        // the InvoicesTransaction stored in the clicked view's tag, together with the current
        // customerId.
        orderAdapter = new CustomerDetailAdapter(getActivity(), getMainActivity(), historyItems, getSettingsData(), company, this, labels, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(view, ReceiptUtil.translateHint("Re-Order", labels));
                } else {
                    ((MainActivity) getActivity()).showFragment(CreateOrderFragment2.newInstanceForTransaction((InvoicesTransaction) view.getTag(), customerId), true, false);
                }
            }
        });
        orderRecycler.setAdapter(orderAdapter);

        assetRecycler = v.findViewById(R.id.cd_asset_list);
        assetRecycler.setHasFixedSize(true);
        assetRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetRecycler.setNestedScrollingEnabled(false);
        // The asset and coupon adapters get the same shared list instances that updateHistory and
        // filterByDateRange refill.
        assetAdapter = new CustomerAssetAdapter(assets, company);
        assetRecycler.setAdapter(assetAdapter);

        couponRecycler = v.findViewById(R.id.cd_cc_list);
        couponRecycler.setHasFixedSize(true);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setNestedScrollingEnabled(false);
        couponAdapter = new CouponCodeAdapter2(couponCodes, company);
        couponRecycler.setAdapter(couponAdapter);

        expandableArea.setVisibility(View.GONE);

        historyButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        deactivateButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        toDateText.setOnClickListener(this);
        fromDateText.setOnClickListener(this);
        // Because both date labels have this fragment as their TextWatcher, any text change on
        // either label calls filterByDateRange.
        toDateText.addTextChangedListener(this);
        fromDateText.addTextChangedListener(this);
        thirdPartyCard = v.findViewById(R.id.cvThirdPartyTransaction);
        thirdPartyIdInput = v.findViewById(R.id.et_third_party_id);

        // Picking a customer in the search box clears and hides the dropdown, then switches the
        // whole screen to that customer.
        CustomerAdapter3 customerAdapter = new CustomerAdapter3(getActivity(), getSettingsData(), company, new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer customer) {
                customerSearchInput.dismissDropDown();
                customerSearchInput.clearListSelection();
                customerSearchInput.setText("");
                KeyboardUtils.hideKeyboard(getActivity(), customerSearchInput);
                CustomerClosureFragment.this.customer = customer;
                customerId = customer.getId();
                // Nulling the response and payment details before updateHistory makes it blank the
                // lists without touching the balance section; loadHistory then fetches the new
                // customer's data.
                customerItemResponse = null;
                paymentDetails = null;
                updateHistory(new ArrayList<InvoicesTransaction>(), new ArrayList<CustomerAsset>(), new ArrayList<CustomerCouponCode>());
                showCustomerInfo();
                loadHistory();
            }

            @Override
            public void onCustomerCleared() {
            }
        });
        customerSearchInput.setAdapter(customerAdapter);

        // getArguments() is read without a null check, so the fragment is expected to be built
        // through newInstance.
        if (getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
            customer = getSettingsData().getCustomerById(customerId);
            // An id not found as a server id is tried again as a local id, the same fallback used
            // by the pay and deactivate handlers.
            if (customer == null)
                customer = getSettingsData().getCustomerByLocalId(customerId);
            showCustomerInfo();
        }


        // Runs even without a customer argument, in which case the request uses customerId 0.
        loadHistory();
        paymentCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {

                // Every selection clears the cheque number, and only position 1 shows the cheque
                // card, which matches the cheque checks in both validators.
                switch (selected) {
                    case 0:
                        checkNoCard.setVisibility(View.GONE);
                        checkNoInput.setText("");
                        break;
                    case 1:
                        checkNoCard.setVisibility(View.VISIBLE);
                        checkNoInput.setText("");

                        break;
                    default:
                        checkNoCard.setVisibility(View.GONE);
                        checkNoInput.setText("");
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(getActivity(), company);
        paymentCategorySpinner.setAdapter(paymentTypeAdapter);
        // expandableArea was set to GONE above, so this simulated click takes the expand branch
        // and the history section starts open.
        historyButton.performClick();
        updateLabels();
        // Runs last, after every view, the company and any preselected customer are available; it
        // sets the cheque card's visibility again from the customer category.
        applyTheme(v);
    }

    @Override
    public void afterTextChanged(Editable s) {
        filterByDateRange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onReturnOrder(ReturnOrder returnOrder, int position) {
        returnOrder.setReturn_address(returnAddress);
        returnOrder.setReturn_latitude(latitude);
        returnOrder.setReturn_longitude(longitude);
        submitReturnOrder(returnOrder);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_customer_history:

                // Toggles the history section. Collapsing hides the lists, titles and containers;
                // both branches set the same down-arrow drawable.
                if (expandableArea.getVisibility() == View.VISIBLE) {
                    orderRecycler.setVisibility(View.GONE);
                    assetRecycler.setVisibility(View.GONE);
                    couponRecycler.setVisibility(View.GONE);

                    orderListTitle.setVisibility(View.GONE);
                    assetListTitle.setVisibility(View.GONE);
                    couponListTitle.setVisibility(View.GONE);

                    expandableArea.setVisibility(View.GONE);

                    orderListContainer.setVisibility(View.GONE);
                    assetListContainer.setVisibility(View.GONE);
                    couponListContainer.setVisibility(View.GONE);

                    historyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
                } else {
                    orderListContainer.setVisibility(View.VISIBLE);
                    // When expanded, the order list always shows with its title hidden; the asset
                    // and coupon sections, titles included, show only when their lists are
                    // non-empty.
                    orderListTitle.setVisibility(View.GONE);
                    orderRecycler.setVisibility(View.VISIBLE);

                    if (assets != null && assets.size() > 0) {
                        assetRecycler.setVisibility(View.VISIBLE);
                        assetListTitle.setVisibility(View.VISIBLE);
                        assetListContainer.setVisibility(View.VISIBLE);
                    }

                    if (couponCodes != null && couponCodes.size() > 0) {
                        couponRecycler.setVisibility(View.VISIBLE);
                        couponListTitle.setVisibility(View.VISIBLE);
                        couponListContainer.setVisibility(View.VISIBLE);
                    }

                    expandableArea.setVisibility(View.VISIBLE);

                    historyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
                }
                break;
            case R.id.btn_print:
                // In help mode, this and the other buttons show a translated tooltip in place of
                // their action.
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(printButton, ReceiptUtil.translateHint("Print", labels));
                } else {
                    if (customer == null) {
                        Toast.makeText(getActivity(), "Please select customer.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (customerItemResponse == null) {
                        Toast.makeText(getActivity(), "Customer history data not available.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // historyItems is typed as OrderItemDetail, so only entries that are
                    // InvoicesTransaction instances are passed to the receipt builder.
                    List<InvoicesTransaction> invoicesList = new ArrayList<>();
                    for (OrderItemDetail item : historyItems) {
                        if (item instanceof InvoicesTransaction) {
                            invoicesList.add((InvoicesTransaction) item);
                        }
                    }

                    // The receipt uses the lists as currently filtered by date, but takes its
                    // payment details from the full cached response.
                    String receipt = ReceiptUtil.customerHistoryReceipt(
                            customer, invoicesList, assets, couponCodes, customerItemResponse.getPaymentDetails());
                    printReceipt(receipt);
                }
                break;
            case R.id.btn_customer_order:
                getAppActivity().showFragment(CreateOrderFragment2.newInstance(), true, false);
                // falls through to the deactivation handling
            case R.id.btn_customer_deactivate:
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(deactivateButton, ReceiptUtil.translateHint("Deactive", labels));
                } else {
                    // The stored customer is looked up again by id, falling back to the local id,
                    // and its approval flag decides whether the request is sent.
                    long current_user_id = getSettingsData().getCurrentUserId();
                    Customer storedCustomer = getSettingsData().getCustomerById(customerId);
                    if (storedCustomer == null)
                        storedCustomer = getSettingsData().getCustomerByLocalId(customerId);
                    // A zero approval flag is treated as inactive and only shows a toast; any
                    // other value goes on to settlement validation.
                    if (storedCustomer.getIs_approved() != 0) {
                        if (paymentDetails == null || !validateSettlement()) {
                            return;
                        }
                        showProgress(getString(R.string.submitting_request), false);
                        // The spinner position plus one is sent as the payment category, so
                        // position 0 goes as 1. The 0 before the user id marks this request as a
                        // deactivation, while the pay button sends 1 in the same place.
                        getRestClient().deactivateCustomer(customerId, paymentReceivedInput.getText().toString(), paidOutInput.getText().toString(), paymentCategorySpinner.getSelectedItemPosition() + 1,
                                checkNoInput.getText().toString(), 0, current_user_id, thirdPartyIdInput.getText().toString(), new ResultCallback<DeactivateCustomerResponse>() {
                                    @Override
                                    public void onResult(DeactivateCustomerResponse deactivateCustomerResponse, boolean success, String msg) {
                                        dismissProgress();
                                        if (success && deactivateCustomerResponse != null) {
                                            Toast.makeText(getActivity(), "Customer Deactivated Successfully", Toast.LENGTH_LONG).show();
                                            // On success, the fragment's customer object, not the
                                            // stored lookup, is marked as not approved and given
                                            // the balance from the response, and then saved to
                                            // settings data.
                                            customer.setIs_approved(0);
                                            customer.setBalance(deactivateCustomerResponse.getCustomer().getBalance());
                                            getSettingsData().saveCustomer(customer);
                                        } else {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(getActivity(), "Customer already inactive", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.btn_pay:
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(payButton, ReceiptUtil.translateHint("Pay", labels));
                } else {
                    // Same lookup as deactivation, but validation uses validatePayment, so a
                    // partial amount can be sent.
                    Customer storedCustomer = getSettingsData().getCustomerById(customerId);
                    if (storedCustomer == null)
                        storedCustomer = getSettingsData().getCustomerByLocalId(customerId);
                    long uId = getSettingsData().getCurrentUserId();
                    if (storedCustomer.getIs_approved() != 0) {
                        if (paymentDetails == null || !validatePayment()) {
                            return;
                        }
                        showProgress(getString(R.string.submitting_request), false);
                        // The same deactivateCustomer endpoint is used, with the flag set to 1 so
                        // the customer stays active while the payment is recorded.
                        getRestClient().deactivateCustomer(customerId, paymentReceivedInput.getText().toString(), paidOutInput.getText().toString(), paymentCategorySpinner.getSelectedItemPosition() + 1,
                                checkNoInput.getText().toString(), 1, uId, thirdPartyIdInput.getText().toString(), new ResultCallback<DeactivateCustomerResponse>() {
                                    @Override
                                    public void onResult(DeactivateCustomerResponse deactivateCustomerResponse, boolean success, String msg) {
                                        dismissProgress();
                                        if (success && deactivateCustomerResponse != null) {
                                            Toast.makeText(getActivity(), "Payment Received", Toast.LENGTH_LONG).show();
                                            // On success the customer keeps an approval flag of 1
                                            // and takes the new balance from the response before
                                            // being saved.
                                            customer.setIs_approved(1);
                                            customer.setBalance(deactivateCustomerResponse.getCustomer().getBalance());
                                            getSettingsData().saveCustomer(customer);
                                        } else {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(getActivity(), "Customer already inactive", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            // The paid card does nothing outside help mode.
            case R.id.cvPaid: {
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(paidCard, ReceiptUtil.translateHint("Paid", labels));
                }
                break;
            }
            case R.id.fromDateValue:
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(fromDateText, ReceiptUtil.translateHint("Select Date", labels));
                } else {
                    // The picker writes the chosen date into the label in this format; that text
                    // change then triggers filterByDateRange through the watcher.
                    ReceiptUtil.showDatePicker(getActivity(), fromDateText, "MMM dd, yyyy");
                }
                break;
            case R.id.toDateValue:
                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(toDateText, ReceiptUtil.translateHint("Select Date", labels));
                } else {
                    ReceiptUtil.showDatePicker(getActivity(), toDateText, "MMM dd, yyyy");
                }
                break;

            case R.id.btn_customer_update:
                // Opens the registration screen in edit mode for the current customerId, added to
                // the back stack.
                getAppActivity().showFragment(RegisterCustomerFragment.newEditInstance(customerId), true, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs must be built before loadLanguageLabels, which reads the language settings from
        // it; company is loaded last and is then ready for initViews and the options menu.
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(getActivity());
        loadLanguageLabels();
        setHasOptionsMenu(true);
        setupLocationTracking();

        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items added earlier and inflates only the hint menu for this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // When the company turns hints off, the hint item is hidden and help mode is forced off;
        // with no company, the item stays visible.
        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            prefs.saveHelpStatus(getActivity(), false);
        }
        if (getActivity() != null) {
            // The icon reflects the stored help-mode state, matching the toggle in
            // onOptionsItemSelected.
            if (!prefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the logo and unbinds the base class's service connection; any exception from
        // unbinding is printed and ignored.
        super.onDestroy();
        clearLogo();
        try {
            if (serviceConnection != null) {
                getActivity().unbindService(serviceConnection);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates run only while the fragment is resumed; onPause removes them.
        startLocationTracking();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A non-null fix updates the shared static coordinates and starts a reverse geocode, whose
        // address later lands in returnAddress.
        super.onLocationChanged(location);
        if (location != null) {
            CustomerClosureFragment.latitude = location.getLatitude();
            CustomerClosureFragment.longitude = location.getLongitude();
            reverseGeocodeLocation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles help mode, stores it in prefs and swaps the icon. While help mode is on, the
        // buttons show tooltips in place of their actions.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the company logo into the background image view of the layout.
        loadCompanyLogo((ImageView) view.findViewById(R.id.ivBgLogo));
    }

    /** Asks the server for the current customer's history and shows it. */
    private void loadHistory() {
        // Shows a progress dialog and requests the history for the current customerId; a failed
        // request only dismisses the dialog.
        showProgress(getString(R.string.submitting_request), false);
        getRestClient().getCustomerHistoryOrderItem(customerId, new ResultCallback<CustomerItemResponse>() {
            @Override
            public void onResult(CustomerItemResponse resp, boolean success, String msg) {
                dismissProgress();
                // On success, and only while the fragment is still attached, the response and its
                // payment details are cached before updateHistory, because updateHistory reads
                // paymentDetails to show the balances.
                if (success && resp != null && isAdded()) {
                    customerItemResponse = resp;
                    paymentDetails = resp.getPaymentDetails();
                    updateHistory(resp.getInvoicesTransactions(), resp.getCustomerAssets(), resp.getCustomerCouponCodes());
                }
            }
        });
    }
}
