package app.order;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.local.CouponCodeResponse;

import app.adapters.RedeemAdapter;
import app.callback.ResultCallback;
import app.listeners.AddressListener2;
import app.listeners.OrderActionListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.PermissionChecker;
import app.printer.PermissionHelper;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * As the click listener it handles the four action cards, and as an address listener it receives
 * resolved addresses. RedeemAdapter is handed this instance and calls back into removeCoupon when
 * a row is removed.
 */
public class RedeemFragment extends BaseLocationFragment implements
        View.OnClickListener,
        AddressListener2, AddressLookup.AddressListener {

    private TextView orText;

    protected TextView customerNameText;
    protected Button phoneButton, contactPersonButton;
    protected TextView bottleCountText;
    protected TextView subtotalText;
    protected ImageView redeemIcon;
    protected TextView totalTaxText;
    protected TextView afterTaxText;
    protected TextView customerAssetsText;
    protected TextView availableText;
    protected EditText couponCodeInput;

    protected RecyclerView couponRecyclerView;
    private RedeemAdapter couponAdapter;

    private CardView cvCouponcode;
    private CardView cvTxt;
    private CardView cvCamera;
    private CardView cvAvlCustAssetQty;
    private CardView cvInstock;
    private CardView cvQuantityTxt;
    private CardView cvSubtotalTxt;
    private CardView cvTotaltaxTxt;
    private CardView cvAfterTaxTxt;
    private CardView cvRadeem;
    private CardView cvPrint;
    private TextView scanText, printText, addText;
    /**
     * Both are recomputed in addCouponCode before every verify call and reused unchanged in the
     * redeem request, so that request carries the values from the most recent code added.
     */
    private long loadOutId;
    private long productId;
    /**
     * Customer of the most recently added code; redeemCodes refuses to submit while it is 0 or
     * below, which is its state until a code has been added.
     */
    private long selectedCustomerId;
    /**
     * Customer whose asset and stock limits are currently shown; it is set from the first code
     * added to an empty list and re-synced from couponCodes.get(0) in redeemCodes.
     */
    private long listCustomerId;
    /**
     * Starts empty in onCreate, is replaced whenever onAddressResolved2 fires, and is overwritten
     * with the stored background address when redeemCodes finds no current location.
     */
    private String address;
    /**
     * Filled in onLocationChanged as text; the redeem request reads currentLocation directly
     * rather than these strings.
     */
    private String latitudeText, longitudeText;
    private TextView vatIdText;
    private TextView routeText;
    /**
     * Upper bound on how many pending codes may belong to listCustomerId when redeeming.
     */
    private int customerAssetQty;
    private Company company;
    private AppPrefs settings;

    /**
     * Pending codes for the next redeem; this same list object is passed to RedeemAdapter, and the
     * fragment only mutates it in place (add, remove, clear) before calling notifyDataSetChanged.
     */
    private ArrayList<CouponCodeResponse> couponCodes =
            new ArrayList<>();

    /**
     * Upper bound on the total number of pending codes, whatever customer they belong to.
     */
    private int inStockQty = 0;
    /**
     * Null until the first successful redeem; afterwards it holds the pending entries whose codes
     * the server reported as redeemed and is the only source for the printed receipt.
     */
    private ArrayList<CouponCodeResponse> redeemedCodes;
    /**
     * Replaced as a whole in loadLanguageLabels, and every user-facing label in the fragment is
     * translated through it.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private String languageName = "";

    /**
     * Static and set by newInstanceForOrder. newInstance clears any listener an earlier call
     * stored.
     */
    private static OrderActionListener resultListener;
    /**
     * Non-zero only when created by newInstanceForOrder; a non-zero value is sent as the order id
     * of the redeem request.
     */
    private int orderNumber = 0;


    /* ================= Lifecycle ================= */

    @Override
    protected int getLayoutResId() {
        // Layout inflated for this screen and handed to the base class.
        return R.layout.fragment_redeem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings must exist before loadLanguageLabels, which reads the target and app language
        // from it.
        settings = new AppPrefs(getActivity());
        loadLanguageLabels();
        setHasOptionsMenu(true);
        // newInstance stores an empty bundle, so this path normally reads 0 there, while
        // newInstanceForOrder stores the order number under this key.
        if (getArguments() != null) {
            orderNumber = getArguments().getInt("redeem_order_number");
        } else {
            orderNumber = 0;
        }
        // Location text starts empty so the redeem request never sends a null address before a
        // lookup resolves.
        address = "";
        latitudeText = "";
        longitudeText = "";
        setupLocationTracking();
        // Picks the company whose colours, hint setting and logo the rest of the screen reads; it
        // stays null when settings hold no companies.
        loadCompany();

    }

    /**
     * Built in showPrinterDialog from redeemedCodes and read later by printBitmap, after the logo
     * has printed.
     */
    Bitmap receiptBitmap = null;


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {


        getActivity().setTitle(getString(R.string.redeem));

        // Hides the main activity's menu layout while this screen is shown.
        MainActivity.setMenuLayoutVisible(false);
        couponCodeInput = view.findViewById(R.id.edt_couponcode);
        addText = view.findViewById(R.id.txt_add);
        scanText = view.findViewById(R.id.txt_scan);
        printText = view.findViewById(R.id.txt_print);
        customerNameText = view.findViewById(R.id.customerNameTxt);
        totalTaxText = view.findViewById(R.id.totaltaxTxt);
        afterTaxText = view.findViewById(R.id.afterTaxTxt);
        phoneButton = view.findViewById(R.id.phoneNoTxt);
        contactPersonButton = view.findViewById(R.id.contact_person);
        routeText = view.findViewById(R.id.routeNoTxt);
        couponRecyclerView = view.findViewById(R.id.recyclerView);
        bottleCountText = view.findViewById(R.id.quantityTxt);
        redeemIcon = view.findViewById(R.id.btnRadeem);
        subtotalText = view.findViewById(R.id.subtotalTxt);
        customerAssetsText = view.findViewById(R.id.tv_avlCustAssetQty);
        availableText = view.findViewById(R.id.tv_instock);
        orText = view.findViewById(R.id.tvOr);
        vatIdText = view.findViewById(R.id.customer_vatId);
        cvCouponcode = view.findViewById(R.id.cvCouponcode);
        cvTxt = view.findViewById(R.id.cvTxt);
        cvCamera = view.findViewById(R.id.cvCamera);
        cvAvlCustAssetQty = view.findViewById(R.id.cvAvlCustAssetQty);
        cvInstock = view.findViewById(R.id.cvInstock);
        cvQuantityTxt = view.findViewById(R.id.cvQuantityTxt);
        cvSubtotalTxt = view.findViewById(R.id.cvSubtotalTxt);
        cvTotaltaxTxt = view.findViewById(R.id.cvTotaltaxTxt);
        cvAfterTaxTxt = view.findViewById(R.id.cvAfterTaxTxt);
        cvRadeem = view.findViewById(R.id.cvRadeem);
        cvPrint = view.findViewById(R.id.cvPrint);
        // Order matters here: the listeners also disable the print card, the recycler starts
        // hidden, and applyThemeColors relies on company, skipping all colouring when it is null.
        setCardClickListeners();
        setupRecycler();
        connectDevice();
        applyThemeColors();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivBgLogo = view.findViewById(R.id.ivBgLogo);
        // The company logo is drawn into the background image view once the view exists.
        loadCompanyLogo(ivBgLogo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location tracking restarts on every resume after onPause removed updates, and labels are
        // re-translated in case the language changed while away.
        startLocationTracking();
        updateLabels();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while the screen is not visible; onResume restarts them.
        removeLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tracking is fully stopped and the logo released only when the fragment itself is
        // destroyed.
        stopLocationTracking();
        clearLogo();
    }

    /* ================= Listeners ================= */

    @Override
    public void onAddressResolved2(String address) {
        // Keeps the latest resolved address for the next redeem request; each location fix can
        // replace it.
        this.address = address;
    }


    /**
     * Called by the adapter with the row position; a failed removal is only logged and the list,
     * bottle count and totals are refreshed anyway. listCustomerId and the shown limits are left
     * as they are until redeemCodes re-syncs them.
     */
    @Override
    public void removeCoupon(int position) {
        try {
            couponCodes.remove(position);
        } catch (Exception ex) {
            Log.d("Exception", "-----------Redeem: " + ex.getMessage());
        }
        couponAdapter.notifyDataSetChanged();
        couponRecyclerView.setVisibility(View.VISIBLE);
        bottleCountText.setText(ReceiptUtil.translateLabelFromList("No of Bottles:", languageLabels) + " " + couponCodes.size());
        updateTotals();
    }

    /* ================= Helpers ================= */

    private void updateTotals() {
        // Sums the three amounts over all pending codes; for example codes worth "1.50" and "2.00"
        // with taxes 0.15 and 0.20 give a subtotal of 3.5 and tax of 0.35 before formatting. The
        // worth value is a string, so it must parse as a number or parseDouble throws.
        double subtotal = 0.00;
        double tax = 0.00;
        double totalAmount = 0.0;
        for (CouponCodeResponse c : couponCodes) {
            subtotal = subtotal + Double.parseDouble(c.getLeafWorthOff());
            tax = tax + c.getLeafWorthOff_tax();
            totalAmount = totalAmount + c.getLeafWorthOffAftertax();
        }
        settings.getAppLanguage(getActivity());
        subtotalText.setText(ReceiptUtil.translateLabelFromList("Total:", languageLabels) + " " + ReceiptUtil.formatDouble(subtotal));
        totalTaxText.setText(ReceiptUtil.translateLabelFromList("Total tax:", languageLabels) + " " + ReceiptUtil.formatDouble(tax));
        afterTaxText.setText(ReceiptUtil.translateLabelFromList("After Tax:", languageLabels) + " " + ReceiptUtil.formatDouble(totalAmount));
    }

    /**
     * Compares case-insensitively against every pending code, so "ab12" and "AB12" count as the
     * same code; the toast is shown here and the caller only skips the add.
     */
    private boolean isCodeInList(String code) {
        boolean duplicateCodeFound = false;

        for (CouponCodeResponse res : couponCodes) {
            if (res.getLeafletCode().equalsIgnoreCase(code)) {
                duplicateCodeFound = true;
            }
        }
        if (duplicateCodeFound) {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Already in list", languageLabels), Toast.LENGTH_SHORT).show();
        }
        return duplicateCodeFound;
    }

    /* ================= Location ================= */

    private void findCustomerByLocation() {
        // The lookup needs a current location and only runs when the network is reported
        // connected; its result arrives through one of the address listener interfaces this
        // fragment implements.
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(
                    new LatLng(
                            currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /* ================= Company ================= */

    private void loadCompany() {

        // Only the first company in settings is used; with none, company stays null and every
        // colour and hint check skips.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void loadLanguageLabels() {

        // Both values come from AppPrefs; languageId 0 or -1, or the app language named English,
        // selects the fixed language id 2 below instead.
        languageId = settings.getTargetLanguage(getActivity());
        languageName = settings.getAppLanguage(getActivity());
        // The old labels are cleared first, so when settings data is missing the fragment runs
        // with an empty list and translations fall back to whatever ReceiptUtil returns for an
        // empty list.
        if (languageLabels != null) languageLabels.clear();
        if (getSettingsData() != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = getSettingsData().getLanguageLabels("51", 2);
            } else {
                languageLabels = getSettingsData().getLanguageLabels("51", languageId);
            }
        }
    }


    /**
     * Leaves orderNumber at 0 and clears the static result listener.
     */
    public static RedeemFragment newInstance() {
        // Arguments are set even though empty, so onCreate's getArguments check takes the argument
        // branch and reads the default 0.
        RedeemFragment fragment = new RedeemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        RedeemFragment.resultListener = null;
        return fragment;
    }

    /**
     * The order number travels in the arguments bundle, which Android keeps across fragment
     * re-creation, while the listener is held only in the static field.
     */
    public static RedeemFragment newInstanceForOrder(int orderNumber, OrderActionListener listener) {
        RedeemFragment fragment = new RedeemFragment();
        Bundle args = new Bundle();
        args.putInt("redeem_order_number", orderNumber);
        fragment.setArguments(args);
        RedeemFragment.resultListener = listener;
        return fragment;
    }

    /* ================= Redeem ================= */


    private void printReceipt(String receipt) {

        // printerReady comes from the base class; when it is set the two-argument overload prints
        // the text directly, otherwise the bitmap path in showPrinterDialog is taken.
        if (printerReady) {
            printReceipt(receipt,null);
        } else {
            showPrinterDialog(receipt);
        }

    }

    private void startScan() {
        // The main activity's back-press handler is cleared before the scanner activity starts.
        getMainActivity().setBackPressHandler(null);
        launchBarcodeScanner();
    }

    /**
     * The logo is sent first, and the receipt bitmap is sent only from its onPrinted callback, so the
     * printed order is always logo then receipt.
     */
    private void connectPrinterAndPrint() {
        PermissionHelper.printBitmap(logoBitmap, getActivity(), PrinterDialogFragment.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPrinted() {
                        printBitmap();
                    }
                });
    }

    /**
     * Second stage of connectPrinterAndPrint; its callback is empty, so nothing follows the
     * receipt print.
     */
    private void printBitmap() {
        PermissionHelper.printBitmap(receiptBitmap, getActivity(), PrinterDialogFragment.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPrinted() {
                    }
                });
    }

    private void setCardClickListeners() {
        cvTxt.setOnClickListener(this);
        cvCamera.setOnClickListener(this);
        cvRadeem.setOnClickListener(this);
        cvPrint.setOnClickListener(this);
        // The print card starts disabled and is enabled only by a redeem response or by entering
        // help mode.
        this.cvPrint.setEnabled(false);
    }

    private void redeemCodes() {
        // Both a customer and at least one pending code are required; either missing shows one
        // combined message and nothing is sent.
        if (selectedCustomerId <= 0 || couponCodes.size() <= 0) {
            String message = "Please select customer and Coupon code";
            message = ReceiptUtil.translateLabelFromList(message, languageLabels);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            // Limits are refreshed from the first pending code when it belongs to a different
            // customer than the one shown, for example after the earlier customer's codes were
            // removed from the list.
            if (couponCodes.get(0).getCustomerId() != listCustomerId) {
                listCustomerId = couponCodes.get(0).getCustomerId();
                customerAssetQty = couponCodes.get(0).getAvlAssetCustQty();
                inStockQty = couponCodes.get(0).getInStock();
                customerAssetsText.setText(ReceiptUtil.translateLabelFromList("Customer Assets:", languageLabels) + " " + customerAssetQty);
                availableText.setText(ReceiptUtil.translateLabelFromList("Available:", languageLabels) + " " + inStockQty);
            }
            // Counts only the pending codes of listCustomerId; with customerAssetQty 3 and four
            // such codes, 4 > 3 and the request is refused.
            int count = 0;
            for (CouponCodeResponse res : couponCodes) {
                if (res.getCustomerId() == listCustomerId) {
                    count++;
                }
            }

            if (count > customerAssetQty) {
                String errorMessage = "Load Out Stock not available";
                errorMessage = ReceiptUtil.translateLabelFromList(errorMessage, languageLabels);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            } else if (couponCodes.size() > inStockQty) {
                Toast.makeText(getActivity(), "Cannot exceed total inStock", Toast.LENGTH_SHORT).show();
            } else {
                RedeemCodeDTO redeemCodeDTO = new RedeemCodeDTO();
                redeemCodeDTO.setCustomerId("" + selectedCustomerId);
                StringBuilder sb = new StringBuilder();

                // Codes are joined in list order with no trailing comma: "A1", "B2" and "C3"
                // become "A1,B2,C3".
                for (CouponCodeResponse item : couponCodes) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(item.getLeafletCode());
                }
                redeemCodeDTO.setCodes(sb.toString());
                double lat = 0.0;
                double lng = 0.0;
                // Without a live location the last background fix is used instead; those
                // coordinates are stored as the raw bit patterns of doubles in longs, so they are
                // converted back with longBitsToDouble.
                if (currentLocation != null) {
                    lat = currentLocation.getLatitude();
                    lng = currentLocation.getLongitude();
                } else {
                    lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                    lng = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                    address = PreferenceStore.getString("location_bg_address", "");
                }
                redeemCodeDTO.setAddress(address);
                redeemCodeDTO.setLatitude("" + lat);
                redeemCodeDTO.setLongitude("" + lng);
                redeemCodeDTO.setLoadoutId(String.valueOf(loadOutId));
                redeemCodeDTO.setProductId(String.valueOf(productId));
                // The order id is set only for a fragment opened against an order; otherwise the
                // DTO keeps whatever default it has.
                if (orderNumber != 0) {
                    redeemCodeDTO.setOrderId(orderNumber);
                }
                // The progress indicator is dismissed first in the callback, before the activity
                // check, so it never stays up when the screen is closing.
                showProgressIfIdle(getString(R.string.submitting_request), false);
                getRestClient().redeemCouponCode(redeemCodeDTO,
                        new ResultCallback<Object>() {
                            @Override
                            public void onResult(Object data, boolean success, String rawResult) {
                                dismissProgress();
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                if (success) {
                                    String message = "codes redeemed";
                                    message = ReceiptUtil.translateLabelFromList(message, languageLabels);
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    // After any successful redeem, manual entry and scanning are
                                    // disabled, so no further codes can be added on this screen
                                    // instance.
                                    couponCodeInput.setEnabled(false);
                                    cvTxt.setEnabled(false);
                                    cvCamera.setEnabled(false);
                                    redeemedCodes = null;
                                    redeemedCodes = new ArrayList<CouponCodeResponse>();
                                    // With a null body the print card stays disabled and
                                    // redeemedCodes stays empty, though the pending list is still
                                    // cleared below.
                                    if (data != null) {
                                        //get the redeemed codes from response
                                        cvPrint.setEnabled(true);
                                        redeemIcon.setEnabled(false);
                                        try {
                                            // 1. Get JSON string
                                            String jsonData = new Gson().toJson(data);
                                            // 2. Parse JSON
                                            JsonObject jsonObject =
                                                    new Gson().fromJson(jsonData, JsonObject.class);
                                            // 3. Get array "error"
                                            JsonArray errorArray =
                                                    jsonObject.get("error").getAsJsonArray();
                                            JsonArray redeamedCodesArray =
                                                    jsonObject.get("redeamedCodes").getAsJsonArray();
                                            // 4. Iterate array
                                            List<String> errors = new ArrayList<>();
                                            for (int i = 0; i < errorArray.size(); i++) {
                                                errors.add(errorArray.get(i).getAsJsonObject().get("code").getAsString());
                                            }
                                            // The codes the server refused are named, as they
                                            // leave the pending list below with the rest.
                                            if (errors.size() > 0) {
                                                Toast.makeText(getActivity(), "Not redeemed: " + TextUtils.join(", ", errors), Toast.LENGTH_LONG).show();
                                            }
                                            if (redeamedCodesArray != null && redeamedCodesArray.size() > 0) {
                                                // Matching keeps the pending list's order and
                                                // compares case-insensitively; the break adds each
                                                // pending entry at most once, so pending "A1","B2"
                                                // against a response of "b2" yields only the B2
                                                // entry.
                                                for (CouponCodeResponse couponCodeResponse : couponCodes) {
                                                    for (int i = 0; i < redeamedCodesArray.size(); i++) {
                                                        String code = redeamedCodesArray.get(i).getAsJsonObject()
                                                                .get("code").getAsString();
                                                        if (couponCodeResponse.getLeafletCode().equalsIgnoreCase(code)) {
                                                            redeemedCodes.add(couponCodeResponse);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // No redeemed codes in the response means there is
                                                // nothing to print.
                                                cvPrint.setEnabled(false);
                                            }
                                            // The listener gets 1001 only when the response body
                                            // parsed. It is static, so it is shared by every
                                            // instance and stays set until newInstance or
                                            // newInstanceForOrder replaces it.
                                            if (resultListener != null) {
                                                resultListener.onOrderSelected(null, 1001);
                                            }
                                        } catch (Exception ex) {
                                            cvPrint.setEnabled(false);
                                            ex.printStackTrace();
                                        }
                                    }
                                    // The pending list is emptied on every successful response,
                                    // whatever the body held.
                                    couponCodes.clear();
                                    couponAdapter.notifyDataSetChanged();
                                    couponRecyclerView.setVisibility(View.VISIBLE);
                                    // Count and subtotal labels are reset to show no pending
                                    // codes.
                                    subtotalText.setText(ReceiptUtil.translateLabelFromList("Sub Total:", languageLabels) + " " + "");
                                    bottleCountText.setText(ReceiptUtil.translateLabelFromList("No of Bottles:", languageLabels) + " " + "0.0");
                                } else {
                                    // On failure the pending list and inputs stay as they were, so
                                    // the same codes can be submitted again.
                                    Toast.makeText(getActivity(), "server side error", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

            }

        }
    }

    private void applyCardColor(CardView cardView) {
        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB"; an
        // empty string leaves the layout's own colour.
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Applies secondary text color.
     */
    private void applyTextColor(TextView textView) {
        // Same rule as applyCardColor, applied to text colour with the company's secondary colour.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Sets up the RecyclerView adapter.
     */
    private void setupRecycler() {
        // The adapter receives the shared pending list, the company, this fragment as its callback
        // and the labels loaded in onCreate.
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        couponAdapter = new RedeemAdapter(
                getActivity(),
                couponCodes,
                company, this,
                languageLabels);

        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.notifyDataSetChanged(); // refresh immediately
        // The list stays hidden until the first code is added or removed.
        couponRecyclerView.setVisibility(View.GONE); // hide initially
    }

    /**
     * Applies all theme-based colors consistently from company settings.
     */
    private void applyThemeColors() {
        applyCardColor(cvTxt);
        applyCardColor(cvCamera);
        applyCardColor(cvAvlCustAssetQty);
        applyCardColor(cvInstock);
        applyCardColor(cvQuantityTxt);
        applyCardColor(cvSubtotalTxt);
        applyCardColor(cvTotaltaxTxt);
        applyCardColor(cvAfterTaxTxt);
        applyCardColor(cvRadeem);
        applyCardColor(cvPrint);
        applyCardColor(cvCouponcode);

        // Text & buttons
        applyTextColor(orText);
        applyTextColor(customerNameText);
        applyTextColor(routeText);
        applyTextColor(vatIdText);
        applyTextColor(contactPersonButton);
        applyTextColor(phoneButton);
    }

    /**
     * Prints directly when a printer is connected, otherwise shows the printer dialog.
     */
    private void showPrinterDialog(String receipt) {
        // The receipt customer is looked up from the first redeemed code, so redeemedCodes must
        // hold at least one entry; onClick checks this before reaching here.
        receiptBitmap = ReceiptUtil.buildCouponCodeBitmap(getSettingsData().getCustomerById(redeemedCodes.get(0).getCustomerId()), redeemedCodes);
        // A printer that is already connected prints at once, logo first and then the receipt.
        if (PrinterDialogFragment.printerConnector != null && PrinterDialogFragment.printerConnector.isCurrentConnectedPrinter()) {
            connectPrinterAndPrint();
        } else {
            // Otherwise the dialog is primed with the receipt as its calibration image and the
            // logo as its sample; it uses the platform fragment manager because
            // PrinterDialogFragment extends android.app.DialogFragment.
            DialogFragment printerDialogFragment = new PrinterDialogFragment();
            PrinterDialogFragment.setCalibrationBitmap(receiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(null);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            printerDialogFragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    /**
     * Launches barcode scanner
     */
    private void launchBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        // Request code 101 is the one onActivityResult checks for a scanned code.
        startActivityForResult(intent, 101);
    }

    /**
     * Handles click events.
     */
    @Override
    public void onClick(View v) {
        // Every card first checks help mode; while it is on, each card only shows its translated
        // tooltip.
        switch (v.getId()) {
            case R.id.cvTxt:
                if (settings.isHelpStatus(getActivity()) == true) {
                    getMainActivity().showTooltip(cvTxt, ReceiptUtil.translateHint("Add", languageLabels));
                } else {
                    // An empty field shows a toast here, and addCouponCode repeats the empty check
                    // for the scanner path.
                    String value = couponCodeInput.getText().toString();
                    if (!value.equalsIgnoreCase(""))
                        addCouponCode(value);
                    else
                        Toast.makeText(getActivity(), "Please enter code ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cvCamera:
                if (settings.isHelpStatus(getActivity()) == true) {
                    getMainActivity().showTooltip(cvCamera, ReceiptUtil.translateHint("Scan", languageLabels));
                } else {
                    // When the checker returns false, scanning can still begin later from
                    // onRequestPermissionsResult once the permission is granted.
                    if (PermissionChecker.ensureCameraPermission(this)) {
                        startScan();
                    }
                }
                break;
            case R.id.cvRadeem:
                if (settings.isHelpStatus(getActivity()) == true) {
                    getMainActivity().showTooltip(cvRadeem, ReceiptUtil.translateHint("Redeem icon", languageLabels));
                } else {
                    redeemCodes();
                }
                break;
            case R.id.cvPrint:
                if (settings.isHelpStatus(getActivity()) == true) {
                    getMainActivity().showTooltip(cvPrint, ReceiptUtil.translateHint("Print", languageLabels));
                } else {
                    // The print card can be enabled while redeemedCodes is empty, when the
                    // response listed codes that matched nothing pending, which this branch
                    // reports.
                    if (redeemedCodes.size() > 0) {
                        String receipt = ReceiptUtil.buildCouponCodeReceiptText(getSettingsData().getCustomerById(redeemedCodes.get(0).getCustomerId()), redeemedCodes);
                        printReceipt(receipt);
                    } else {
                        Toast.makeText(getActivity(), "No coupon codes to Print.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Labels are set to their translated text alone, so the values shown beside counts and totals
     * are dropped until the next update such as updateTotals; with no labels loaded only the title
     * is set.
     */
    private void updateLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.redeem), languageLabels));
            couponCodeInput.setHint(ReceiptUtil.translateLabelFromList("Add product bar code", languageLabels));
            addText.setText(ReceiptUtil.translateLabelFromList("Add", languageLabels));
            scanText.setText(ReceiptUtil.translateLabelFromList("Scan", languageLabels));
            orText.setText(ReceiptUtil.translateLabelFromList("OR", languageLabels));
            routeText.setText(ReceiptUtil.translateLabelFromList("Route:", languageLabels));
            vatIdText.setText(ReceiptUtil.translateLabelFromList("VAT Id", languageLabels));
            customerAssetsText.setText(ReceiptUtil.translateLabelFromList("Customer Assets:", languageLabels));
            availableText.setText(ReceiptUtil.translateLabelFromList("Available:", languageLabels));
            bottleCountText.setText(ReceiptUtil.translateLabelFromList("No of Bottles:", languageLabels));
            subtotalText.setText(ReceiptUtil.translateLabelFromList("Total:", languageLabels));
            totalTaxText.setText(ReceiptUtil.translateLabelFromList("Total VAT:", languageLabels));
            afterTaxText.setText(ReceiptUtil.translateLabelFromList("After VAT:", languageLabels));
            printText.setText(ReceiptUtil.translateLabelFromList("Print", languageLabels));
            contactPersonButton.setText(ReceiptUtil.translateLabelFromList("Update", languageLabels));
            phoneButton.setText(ReceiptUtil.translateLabelFromList("Update", languageLabels));
            customerNameText.setText(ReceiptUtil.translateLabelFromList("Customer Name", languageLabels));
        } else {
            getActivity().setTitle(getString(R.string.redeem));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before inflating so only the hint item appears for this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // When the company turns hints off the item is hidden and help mode is forced off, so
        // cards always act instead of showing tooltips.
        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            settings.saveHelpStatus(getActivity(), false);
        }
        if (getActivity() != null) {
            // The icon shows the current help state, selected while help mode is on.
            if (settings.isHelpStatus(getActivity()) == false) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap flips help mode in AppPrefs and swaps the icon to match.
        if (item.getItemId() == R.id.action_hint) {
            if (!settings.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                settings.saveHelpStatus(getActivity(), true);
                // Entering help mode enables the print card so its tooltip can show, and leaving
                // help mode enables it only while redeemed codes await printing.
                cvPrint.setEnabled(true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                settings.saveHelpStatus(getActivity(), false);
                cvPrint.setEnabled(redeemedCodes != null && redeemedCodes.size() > 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a coupon code on the server and adds it to the local list.
     */
    private void addCouponCode(String code) {
        // The latest load-out id is read on every call, and the product is the first one whose
        // name contains one of three spellings, for example "5 Gallon Water"; contains is
        // case-sensitive, so "gallon" does not match, and productId stays -1 when nothing matches.
        loadOutId = getSettingsData().getLatestLoadoutId();
        productId = -1;
        List<Product> products = getSettingsData().getProducts();
        if (products != null && products.size() > 0) {
            for (Product product : products) {
                if (product.getName().contains("Gallon") || product.getName().contains("Galon") || product.getName().contains("Gln")) {
                    productId = product.getId();
                    break;
                }
            }
        }
        // Reached with an empty code only from the scanner path, since the add card checks first.
        if (!code.equalsIgnoreCase("")) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().verifyCouponCode(code, String.valueOf(loadOutId), String.valueOf(productId),
                    new ResultCallback<CouponCodeResponse>() {
                        @Override
                        public void onResult(CouponCodeResponse data, boolean success, String rawResult) {
                            dismissProgress();
                            if (getActivity() == null || getActivity().isFinishing()) return;

                            if (success && data != null) {
                                // A response must name a customer that also exists in local
                                // settings; otherwise a specific message is shown and nothing is
                                // added.
                                if (data.getCustomerId() > 0) {
                                    Customer customer = getSettingsData().getCustomerById(data.getCustomerId());
                                    if (customer != null) {
                                        // The customer header is updated even when the code turns
                                        // out to be a duplicate below.
                                        customerNameText.setText(customer.getName());
                                        phoneButton.setText(customer.getMobileNumber());
                                        vatIdText.setText(ReceiptUtil.translateLabelFromList("VAT ID:", languageLabels) + " " + customer.getVatId());
                                        vatIdText.setVisibility(customer.getVatId().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
                                        contactPersonButton.setText(customer.getContactPerson());
                                        routeText.setText(ReceiptUtil.translateLabelFromList("Route:", languageLabels) + " " + data.getRouteName());
                                        // Limits come only from the first code added to an empty
                                        // list, so that code's customer defines them until
                                        // redeemCodes re-syncs.
                                        if (couponCodes.size() == 0) {
                                            listCustomerId = data.getCustomerId();
                                            customerAssetQty = data.getAvlAssetCustQty();
                                            inStockQty = data.getInStock();
                                            customerAssetsText.setText(ReceiptUtil.translateLabelFromList("Customer Assets:", languageLabels) + " " + customerAssetQty);
                                            availableText.setText(ReceiptUtil.translateLabelFromList("Available:", languageLabels) + " " + inStockQty);
                                        }
                                        // selectedCustomerId follows the last code added, so codes
                                        // of different customers can sit in one list; the field is
                                        // cleared only after a successful add.
                                        if (!isCodeInList(data.getLeafletCode())) {
                                            selectedCustomerId = data.getCustomerId();
                                            couponCodes.add(data);
                                            couponAdapter.notifyDataSetChanged();
                                            couponRecyclerView.setVisibility(RecyclerView.VISIBLE);
                                            bottleCountText.setText(ReceiptUtil.translateLabelFromList("No of Bottles:", languageLabels) + " " + couponCodes.size());
                                            updateTotals();
                                            couponCodeInput.setText("");
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("This customer is not in your route", languageLabels), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Not associated with any customer", languageLabels), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // On failure the raw body is parsed as JSON for a "msg" field; an
                                // HTML body gets a generic message, and a body that is not JSON is
                                // translated and shown as it is.
                                String message = "";
                                try {
                                    String jsonData = rawResult;
                                    JsonObject jsonObject = new Gson().fromJson(jsonData, JsonObject.class);
                                    // getAsString yields the plain string value without JSON
                                    // quotes, so it can be looked up for translation.
                                    message = jsonObject.get("msg").getAsString();
                                    if (message.contains("<html>")) {
                                        Toast.makeText(getActivity(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(message, languageLabels), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList(rawResult, languageLabels), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        } else {

            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please enter code", languageLabels), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // currentLocation is stored even when null; only a non-null fix updates the text fields
        // and starts an address lookup, once per fix.
        super.onLocationChanged(location);
        currentLocation = location;
        if (location != null) {
            latitudeText = String.valueOf(location.getLatitude());
            longitudeText = String.valueOf(currentLocation.getLongitude());
            findCustomerByLocation();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the scan only when request 5004 comes back with its first permission granted.
        if (requestCode == 5004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 carrying "scanned_data" is used; dashes are
        // removed first, so "AB-12-34" is looked up as "AB1234".
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("scanned_data")) {
                String code = data.getStringExtra("scanned_data");
                addCouponCode(code.replace("-", ""));
            }
        }
    }
}
