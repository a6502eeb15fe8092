/*
 * Shows a day-end report. When the device is online it inflates the report layout, binds its views
 * and asks the REST client for the day-end loadout data. The request uses the latest loadout's id,
 * or 0 when there is no loadout and the company does not have loadout enabled. A successful
 * response refills the shared lists behind the recycler adapters (term-wise items, products,
 * assets, coupons), fills the billed and received totals, and is kept for the View Orders screen.
 * Company settings loaded in onCreate control the colours, the loadout header and the hint menu. A
 * help mode stored in prefs makes taps show tooltips instead of acting.
 */
package app.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.LoadoutItem;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.TermWiseItems;
import com.bellevan.app.models.dto.dayend.AssetsIssuedTocustomers;
import com.bellevan.app.models.dto.dayend.Billed;
import com.bellevan.app.models.dto.dayend.DayEndLoadoutResponse;
import com.bellevan.app.models.dto.dayend.LoadOutCouponCodes;
import com.bellevan.app.models.dto.dayend.Payemnts;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.bellevan.app.models.enums.SyncModuleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapters.AssetsAdapter;
import app.adapters.CouponAdapter;
import app.adapters.OffloadAdapter;
import app.adapters.ProductAdapter;
import app.adapters.TermWiseAdapter2;
import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.listeners.LoadoutItemListener;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

/**
 * Serves as the offload adapter's item listener and as the single click listener for the section
 * headers and the orders card.
 */
public class DayEndFragment2 extends BaseLocationFragment implements LoadoutItemListener, View.OnClickListener {

    /**
     * Header and totals fields. The billed and received ones are grouped by payment term (cash,
     * cheque, personal credit, company credit, coupon book) and by column (without tax, tax, with
     * tax). They are written by showLoadout, showProductTotals and showPaymentsAndBilled.
     */
    private TextView loadoutIdText, loadoutAmountText, loadoutLabel, loadoutDateText, aedText, personalCreditReceivedText,
            amountTitle, companyCreditReceivedText, couponBookReceivedText, cashBilledText, chequeBilledText, personalCreditBilledText,
            companyCreditBilledText, couponBookBilledText,
            cashTaxBilledText, chequeTaxBilledText, personalCreditTaxBilledText, companyCreditTaxBilledText, couponBookTaxBilledText,
            cashWithTaxBilledText, chequeWithTaxBilledText, personalCreditWithTaxBilledText, companyCreditWithTaxBilledText,
            couponBookWithTaxBilledText, cashTaxReceivedText, chequeTaxReceivedText, personalCreditTaxReceivedText, extraPriceText,
            companyCreditTaxReceivedText, couponBookTaxReceivedText, cashWithTaxReceivedText, chequeReceivedText, extraQuantityText,
            personalCreditWithTaxReceivedText, companyCreditWithTaxReceivedText, couponBookWithTaxReceivedText, tempQuantityText,
            tempPriceText;
    private RecyclerView offloadRecycler, productRecycler, assetsRecycler, couponRecycler, productWiseSummaryRecycler;
    private OffloadAdapter offloadAdapter;
    private ProductAdapter productAdapter;
    private TermWiseAdapter2 productSummaryAdapter;
    private AssetsAdapter assetsAdapter;
    private CardView productCard, productWiseSummaryCard, assetsCard, couponBookCard, tempCard;
    private ArrayList<LoadoutItem> loadoutItems;
    private LinearLayoutManager layoutManager;
    private CouponAdapter couponAdapter;
    /**
     * Last successful day-end payload. It stays null until a request succeeds, and while it is
     * null a tap on the orders card does nothing.
     */
    private DayEndLoadoutResponse response;

    /**
     * Backs the product-wise summary adapter. The request callbacks clear and refill this same
     * list object rather than assigning a new one, then notify the adapter.
     */
    private List<TermWiseItems> termWiseItems = new ArrayList<>();

    /**
     * Backs the product adapter and is also scanned by showProductTotals for temp and extra
     * figures.
     */
    private List<ProductDetail> productDetails = new ArrayList<>();

    /**
     * Backs the assets adapter; its deposit amounts are summed into assetsTotalText.
     */
    private List<AssetsIssuedTocustomers> assetsIssued = new ArrayList<>();
    /**
     * Backs the coupon adapter. With a loadout only redeemed coupons are kept; without one every
     * book from the payload is kept.
     */
    private List<LoadOutCouponCodes> couponCodes = new ArrayList<>();
    private LinearLayout assetsListLayout, productListLayout, billedDetailLayout;
    private LinearLayout productSkuListLayout, couponListLayout;
    private RelativeLayout productLayout, productWiseSummaryLayout, assetsLayout, couponBookLayout;
    private TextView assetsTotalText, collectedTitle, billedTitle, aedTextTop, cashBilledTitle, cashBilledTaxTitle,
            cashBilledWithTaxTitle, cashReceivedTitle, cashReceivedTaxTitle, cashReceivedWithTaxTitle;
    private CardView ordersCard;
    /**
     * First company from the settings data, set in onCreate. It stays null when settings list no
     * companies, and every styling and visibility step checks for that before reading it.
     */
    private Company company;

    //language labels
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * Target language id from prefs; loadLanguageLabels treats 0 and -1 the same as English.
     */
    private long languageId = 0;
    private String languageName = "";
    private AppPrefs prefs;

    public DayEndFragment2() {
    }

    /**
     * Created in initViews before submitDayEnd runs, because both success callbacks save a
     * SyncedModule through it.
     */
    DatabaseManager database;

    @Override
    public void onLoadoutItemClick(LoadoutItem item) {
    }

    public static DayEndFragment2 newInstance(String param1, String param2) {
        DayEndFragment2 fragment = new DayEndFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout is chosen by connectivity at inflation time, and initViews repeats the same check
     * so it never looks up ids that the no-internet layout lacks.
     */
    @Override
    protected int getLayoutResId() {
        return NetworkState.getInstance().isConnected() ? R.layout.fragment_day_end_new : R.layout.no_internet_layout;
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Offline, the no-internet layout is showing, so no views are bound, no styles are applied
        // and no day-end request is sent.
        if (!NetworkState.getInstance().isConnected()) {
            return;
        }
        getActivity().setTitle(getString(R.string.title_day_end));
        // Hides the main menu layout and shows the action bar while this report is on screen.
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        aedTextTop = rootView.findViewById(R.id.tvAED1);
        billedTitle = rootView.findViewById(R.id.tvBilled);
        cashBilledTitle = rootView.findViewById(R.id.tvCashBilledTitle);
        collectedTitle = rootView.findViewById(R.id.tvCollected);
        cashBilledTaxTitle = rootView.findViewById(R.id.tvCashBilledTaxTitle);
        cashBilledWithTaxTitle = rootView.findViewById(R.id.tvCashBilledWithTaxTitle);
        cashReceivedTitle = rootView.findViewById(R.id.tvCashReceivedTitle);
        cashReceivedTaxTitle = rootView.findViewById(R.id.tvCashReceivedtaxTitle);
        cashReceivedWithTaxTitle = rootView.findViewById(R.id.tvCashReceivedWithTaxTitle);
        productCard = rootView.findViewById(R.id.cvLayoutProduct);
        productWiseSummaryCard = rootView.findViewById(R.id.cvProductWiseSummary);
        assetsCard = rootView.findViewById(R.id.cvLayoutAssets);
        couponBookCard = rootView.findViewById(R.id.cvLayoutCouponBook);
        tempCard = rootView.findViewById(R.id.cvTemp);
        loadoutLabel = rootView.findViewById(R.id.txt_loadout);
        amountTitle = rootView.findViewById(R.id.tvAmoutTitle);
        aedText = rootView.findViewById(R.id.tvAED);
        billedDetailLayout = rootView.findViewById(R.id.llBilledDetail);
        loadoutIdText = rootView.findViewById(R.id.tv_id_loadout);
        loadoutAmountText = rootView.findViewById(R.id.tv_loadout_amount_value);
        loadoutDateText = rootView.findViewById(R.id.tv_loadout_date_top_bar);
        personalCreditReceivedText = rootView.findViewById(R.id.tvPersonalCreditReceived);
        companyCreditReceivedText = rootView.findViewById(R.id.tvCompanyCreditReceived);
        couponBookReceivedText = rootView.findViewById(R.id.tvCouponBookReceived);
        productRecycler = rootView.findViewById(R.id.productRecyclerView);
        couponRecycler = rootView.findViewById(R.id.coupon_recyclerview);
        productWiseSummaryRecycler = rootView.findViewById(R.id.rv_product_wise_summary);
        cashBilledText = rootView.findViewById(R.id.tvCashBilled);
        chequeBilledText = rootView.findViewById(R.id.tvChecqueBilled);
        personalCreditBilledText = rootView.findViewById(R.id.tvPersonalCreditBilled);
        companyCreditBilledText = rootView.findViewById(R.id.tvCompanyCreditBilled);
        couponBookBilledText = rootView.findViewById(R.id.tvCouponBookBilled);
        cashTaxBilledText = rootView.findViewById(R.id.tvCashTaxBilled);
        chequeTaxBilledText = rootView.findViewById(R.id.tvChecqueTaxBilled);
        personalCreditTaxBilledText = rootView.findViewById(R.id.tvPersonalCreditTaxBilled);
        companyCreditTaxBilledText = rootView.findViewById(R.id.tvCompanyCreditTaxBilled);
        couponBookTaxBilledText = rootView.findViewById(R.id.tvCouponBookTaxBilled);
        cashWithTaxBilledText = rootView.findViewById(R.id.tvCashWithTaxBilled);
        chequeWithTaxBilledText = rootView.findViewById(R.id.tvChecqueWithTaxBilled);
        personalCreditWithTaxBilledText = rootView.findViewById(R.id.tvPersonalCreditWithTaxBilled);
        companyCreditWithTaxBilledText = rootView.findViewById(R.id.tvCompanyCreditWithTaxBilled);
        couponBookWithTaxBilledText = rootView.findViewById(R.id.tvCouponBookWithTaxBilled);
        cashTaxReceivedText = rootView.findViewById(R.id.tvCashTaxReceived);
        chequeTaxReceivedText = rootView.findViewById(R.id.tvChecqueTaxReceived);
        personalCreditTaxReceivedText = rootView.findViewById(R.id.tvPersonalCredittaxReceived);
        companyCreditTaxReceivedText = rootView.findViewById(R.id.tvCompanyCreditTaxReceived);
        couponBookTaxReceivedText = rootView.findViewById(R.id.tvCouponBookTaxReceived);
        cashWithTaxReceivedText = rootView.findViewById(R.id.tvCashWithTaxReceived);
        chequeReceivedText = rootView.findViewById(R.id.tvChecqueWithTaxReceived);
        personalCreditWithTaxReceivedText = rootView.findViewById(R.id.tvPersonalCreditWithTaxReceived);
        companyCreditWithTaxReceivedText = rootView.findViewById(R.id.tvCompanyCreditWithTaxReceived);
        couponBookWithTaxReceivedText = rootView.findViewById(R.id.tvCouponBookWithTaxReceived);
        extraQuantityText = rootView.findViewById(R.id.extraQtyTxt);
        extraPriceText = rootView.findViewById(R.id.extraPriceTxt);
        tempQuantityText = rootView.findViewById(R.id.tempQtyTxt);
        tempPriceText = rootView.findViewById(R.id.tempPriceTxt);
        assetsRecycler = rootView.findViewById(R.id.assets_recyclerview);
        assetsTotalText = rootView.findViewById(R.id.assets_ammount_total);
        productListLayout = rootView.findViewById(R.id.product_lst_layout);
        productLayout = rootView.findViewById(R.id.layout_product);
        productWiseSummaryLayout = rootView.findViewById(R.id.layout_product_wise_summary);
        productSkuListLayout = rootView.findViewById(R.id.product_sku_list_layout);
        assetsListLayout = rootView.findViewById(R.id.assets_list_layout);
        assetsLayout = rootView.findViewById(R.id.layout_assets);
        couponBookLayout = rootView.findViewById(R.id.layout_CouponBook);
        couponListLayout = rootView.findViewById(R.id.coupon_list_layout);
        ordersCard = rootView.findViewById(R.id.cvViewOrders);

        // This fragment is the listener for all five clickable views; onClick tells them apart by
        // view id.
        ordersCard.setOnClickListener(this);
        couponBookLayout.setOnClickListener(this);
        assetsLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        productWiseSummaryLayout.setOnClickListener(this);

        // The order matters. The adapters are attached before submitDayEnd, so its callback has
        // adapters to notify. showLoadout runs before hideLoadoutViews, so the date written by the
        // latter wins when loadout is disabled.
        database = new DatabaseManager();
        setupOffloadList(rootView);
        showLoadout();
        setupLoadoutRecycler();
        setupProductRecycler();
        setupProductSummaryRecycler();
        setupAssetsRecycler();
        setupCouponRecycler();
        applyStyles();
        hideLoadoutViews();
        // Sent last, once every view and adapter it updates has been set up.
        submitDayEnd();

    }

    /**
     * Attaches the assets adapter to the shared assetsIssued list and shows the sum of its deposit
     * amounts. At first start the list is empty, so the label reads 0 AED until a response refills
     * it.
     */
    private void setupAssetsRecycler() {
        assetsRecycler.setHasFixedSize(true);
        assetsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetsRecycler.setNestedScrollingEnabled(false);
        int assetsTotal = 0;
        assetsAdapter = new AssetsAdapter(getActivity(), assetsIssued, company);
        assetsAdapter.notifyDataSetChanged();
        assetsRecycler.setAdapter(assetsAdapter);
        // Example: deposits of 50 and 30 add up to 80, shown as "80 AED".
        for (int i = 0; i < assetsIssued.size(); i++) {
            // Deposit amounts are whole numbers (int), so the total is a plain int sum.
            assetsTotal = assetsTotal + assetsIssued.get(i).getDepositAmount();
        }
        assetsTotalText.setText(assetsTotal + " AED");
    }

    /**
     * Tints a card with the company's primary colour, but only when a company is loaded and its
     * colour string is non-empty. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse, such as one missing the leading '#'.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Same as applyCardColor, but sets a text colour from the company's secondary text colour.
     */
    private void applyTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Attaches the coupon adapter to the shared couponCodes list; its rows appear once
     * submitDayEnd fills the list.
     */
    private void setupCouponRecycler() {
        couponRecycler.setHasFixedSize(true);
        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponRecycler.setNestedScrollingEnabled(false);
        couponAdapter = new CouponAdapter(getActivity(), couponCodes, company);
        couponAdapter.notifyDataSetChanged();
        couponRecycler.setAdapter(couponAdapter);
    }

    /**
     * Builds three fixed LoadoutItem rows for the offload list; no data from the server reaches
     * them.
     */
    private void setupOffloadList(View rootView) {
        // fixed placeholder items for the offload list
        loadoutItems = new ArrayList<>();
        // Loop runs i = 1 to 3, giving product ids 12325 to 12327 and prices 234, 468 and 702.
        for (int i = 1; i < 4; i++) {
            Product product = new Product();
            product.setId(i + 12324);
            product.setDescription("5 Gallon");
            product.setPrice(i * 234);

            // Integer arithmetic: i * 50 / 2 gives 25, 50 and 75 for i = 1, 2, 3, and the first
            // argument gives 124 to 126.
            LoadoutItem loadoutItem = new LoadoutItem(i + 123, i * 50 / 2, product);
            loadoutItems.add(loadoutItem);
        }

        layoutManager = new LinearLayoutManager(getActivity());

        offloadRecycler = rootView.findViewById(R.id.offload_list);
        offloadRecycler.setHasFixedSize(true);
        offloadRecycler.setLayoutManager(layoutManager);
        offloadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        offloadRecycler.setNestedScrollingEnabled(false);
        offloadAdapter = new OffloadAdapter(loadoutItems, this, company);
        offloadRecycler.setAdapter(offloadAdapter);
    }

    /**
     * Attaches the product adapter to the shared productDetails list; it is refilled by the
     * request callbacks.
     */
    private void setupProductRecycler() {
        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        productRecycler.setNestedScrollingEnabled(false);
        productAdapter = new ProductAdapter(getActivity(), productDetails, company);
        productAdapter.notifyDataSetChanged();
        productRecycler.setAdapter(productAdapter);
    }

    /**
     * Attaches the term-wise summary adapter to termWiseItems, which the callbacks refill with the
     * Cash term last.
     */
    private void setupProductSummaryRecycler() {
        productWiseSummaryRecycler.setHasFixedSize(true);
        productWiseSummaryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        productWiseSummaryRecycler.setNestedScrollingEnabled(false);
        productSummaryAdapter = new TermWiseAdapter2(getActivity(), termWiseItems, company);
        productSummaryAdapter.notifyDataSetChanged();
        productWiseSummaryRecycler.setAdapter(productSummaryAdapter);
    }

    /**
     * Applies the company's secondary text colour to the header and title texts and its primary
     * colour to the cards. Each call does nothing when no company or no colour is set.
     */
    private void applyStyles() {
        applyTextColor(loadoutDateText);
        applyTextColor(loadoutLabel);
        applyTextColor(loadoutIdText);
        applyTextColor(loadoutAmountText);
        applyTextColor(aedText);
        applyCardColor(productCard);
        applyCardColor(productWiseSummaryCard);
        applyCardColor(assetsCard);
        applyCardColor(couponBookCard);
        applyCardColor(tempCard);
        applyTextColor(aedTextTop);
        applyTextColor(billedTitle);
        applyTextColor(collectedTitle);
        applyTextColor(cashBilledTitle);
        applyTextColor(cashBilledTaxTitle);
        applyTextColor(cashBilledWithTaxTitle);
        applyTextColor(cashReceivedTitle);
        applyTextColor(cashReceivedTaxTitle);
        applyTextColor(cashReceivedWithTaxTitle);
        applyCardColor(ordersCard);
    }

    /**
     * Walks every product and, for each one flagged temp or extra (flag value 1), writes all four
     * temp and extra labels from that product. When several products are flagged, the last one in
     * list order decides what is shown. With no flagged product the labels keep their layout
     * defaults.
     */
    private void showProductTotals() {
        if (productDetails.size() > 0) {
            for (ProductDetail productDetail : productDetails) {
                if (1 == productDetail.getIsTemp() || 1 == productDetail.getIsExtra()) {
                    tempQuantityText.setText(String.valueOf(productDetail.getTotalSoldTemp()));
                    tempPriceText.setText(String.valueOf(productDetail.getTotalTempValue()));
                    extraQuantityText.setText(String.valueOf(productDetail.getTotalSoldExtra()));
                    extraPriceText.setText(String.valueOf(productDetail.getTotalExtraValue()));
                }
            }
        }
    }


    /**
     * Copies the payment (received) and billed summaries into their labels as plain String.valueOf
     * text, with no rounding or formatting. Each block is skipped independently when its summary
     * is null, leaving the earlier text in place.
     */
    private void showPaymentsAndBilled(Payemnts payemnts, Billed billed) {
        if (payemnts != null) {
            // The received row fills the without-tax column only for personal credit, company
            // credit and coupon book, while the tax and with-tax columns are filled for all five
            // terms.
            personalCreditReceivedText.setText(String.valueOf(payemnts.getTotalReceavedPersonalCreditWithoutTax()));
            companyCreditReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCompanyCreditWithoutTax()));
            couponBookReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCouponBookWithoutTax()));
            cashTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCashTax()));
            chequeTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedChequeTax()));
            personalCreditTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedPersonalCreditTax()));
            companyCreditTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCompanyCreditTax()));
            couponBookTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCouponBookTax()));
            cashWithTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCash()));
            chequeReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCheque()));
            personalCreditWithTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedPersonalCredit()));
            companyCreditWithTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCompanyCredit()));
            couponBookWithTaxReceivedText.setText(String.valueOf(payemnts.getTotalReceavedCouponBook()));
        }

        if (billed != null) {
            cashBilledText.setText(String.valueOf(billed.getTotalBilledCash()));
            chequeBilledText.setText(String.valueOf(billed.getTotalBilledCheque()));
            personalCreditBilledText.setText(String.valueOf(billed.getTotalBilledPersonalCredit()));
            companyCreditBilledText.setText(String.valueOf(billed.getTotalBilledCompanyCredit()));
            couponBookBilledText.setText(String.valueOf(billed.getTotalBilledCouponBook()));
            cashTaxBilledText.setText(String.valueOf(billed.getTotalBilledCashTax()));
            chequeTaxBilledText.setText(String.valueOf(billed.getTotalBilledChequeTax()));
            personalCreditTaxBilledText.setText(String.valueOf(billed.getTotalBilledPersonalCreditTax()));
            companyCreditTaxBilledText.setText(String.valueOf(billed.getTotalBilledCompanyCreditTax()));
            couponBookTaxBilledText.setText(String.valueOf(billed.getTotalBilledCouponBookTax()));
            cashWithTaxBilledText.setText(String.valueOf(billed.getTotalBilledCashAfterTax()));
            chequeWithTaxBilledText.setText(String.valueOf(billed.getTotalBilledChequeAfterTax()));
            personalCreditWithTaxBilledText.setText(String.valueOf(billed.getTotalBilledPersonalCreditAfterTax()));
            companyCreditWithTaxBilledText.setText(String.valueOf(billed.getTotalBilledCompanyCreditAfterTax()));
            couponBookWithTaxBilledText.setText(String.valueOf(billed.getTotalBilledCouponBookAfterTax()));
        }
    }

    /**
     * Sets a linear layout manager and fixed size on the assets list; setupAssetsRecycler, which
     * runs right after, sets these again along with the adapter.
     */
    private void setupLoadoutRecycler() {
        assetsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetsRecycler.setHasFixedSize(true);
    }

    /**
     * Fills the loadout header from the latest loadout in settings: total amount formatted by
     * ReceiptUtil, the id, and the creation date as day/month/year. With no loadout the header
     * keeps its layout defaults.
     */
    private void showLoadout() {
        Loadout loadout = getSettingsData().getLatestLoadout();
        if (loadout != null) {
            loadoutAmountText.setText(ReceiptUtil.formatDouble(loadout.getTotalAmount()));
            loadoutIdText.setText(loadout.getId() + "");
            Date today = loadout.getCreatedOn().getDate();
            // Date.getMonth is zero-based, so January (0) is shown as 1, and getYear counts from
            // 1900, so 1900 is added back to get the full year.
            String dateToShow = today.getDate() + "/" + (today.getMonth() + 1) + "/" + ((today.getYear() + 1900));
            loadoutDateText.setText(dateToShow);
        }
    }

    /**
     * Picks the first company in the settings list. A null or empty list leaves company null,
     * which turns off the company-driven styling, the loadout hiding and the hint checks.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }


    /**
     * Requests the day-end data and fills the screen from it. With a latest loadout the request
     * carries its id; without one it is sent with id 0, unless the company has loadout enabled, in
     * which case the user is told to accept a load first and nothing is requested.
     */
    private void submitDayEnd() {
        final Loadout loadout = getSettingsData().getLatestLoadout();
        if (loadout != null) {
            // The progress dialog is dismissed first in the callback, whatever the outcome.
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().getDayEndLoadout(loadout.getId(), new ResultCallback<DayEndLoadoutResponse>() {
                @Override
                public void onResult(DayEndLoadoutResponse payload, boolean success, String message) {
                    dismissProgress();
                    if (success && payload != null) {
                        // A successful response records a DayEnd SyncedModule in the local
                        // database before any view is updated.
                        SyncedModule module = new SyncedModule(SyncModuleType.DayEnd.toString());
                        module.save(database);
                        if (payload.getTermWiseItems() != null && payload.getTermWiseItems().size() > 0) {
                            // the "Cash" term is moved to the end of the list
                            TermWiseItems cashTerm = null;
                            // Rebuilds the list, skipping any term whose getTerms() is empty and
                            // holding back the one named Cash (case-insensitive). Example: Cash,
                            // Credit, Cheque comes out as Credit, Cheque, Cash. A null or empty
                            // payload list leaves the previous items untouched.
                            termWiseItems.clear();
                            for (int i = 0; i < payload.getTermWiseItems().size(); i++) {
                                if (payload.getTermWiseItems().get(i).getTerms().size() > 0) {
                                    if (payload.getTermWiseItems().get(i).getTerm_name().equalsIgnoreCase("Cash")) {
                                        cashTerm = payload.getTermWiseItems().get(i);
                                    } else {
                                        termWiseItems.add(payload.getTermWiseItems().get(i));
                                    }
                                }
                            }
                            // Appended after the loop so that the Cash term, held back above, is
                            // the last row.
                            termWiseItems.add(cashTerm);
                            productSummaryAdapter.notifyDataSetChanged();
                        }
                        if (payload.getProducts() != null) {
                            productDetails.clear();
                            productDetails.addAll(payload.getProducts());
                            productAdapter.notifyDataSetChanged();
                            // Called after productDetails has been refilled, because it reads that
                            // list to set the temp and extra labels.
                            showProductTotals();
                        }
                        // The assets total is recomputed here from the refilled list, using the
                        // same integer sum as setupAssetsRecycler.
                        if (payload.getAssets() != null) {
                            assetsIssued.clear();
                            assetsIssued.addAll(payload.getAssets());
                            assetsAdapter.notifyDataSetChanged();
                            int assetsTotal = 0;
                            for (int i = 0; i < assetsIssued.size(); i++) {
                                // Same int sum as in setupAssetsRecycler.
                                assetsTotal = assetsTotal + assetsIssued.get(i).getDepositAmount();
                            }
                            assetsTotalText.setText(assetsTotal + " AED");
                        }
                        // In the loadout branch the coupon list is replaced only when the payload
                        // has at least one book. Only books whose redeemed flag is 1 are kept, so
                        // a payload with no redeemed books leaves the list empty.
                        if (payload.getBooks() != null && payload.getBooks().size() > 0) {
                            // only redeemed coupons are listed
                            couponCodes.clear();
                            LoadOutCouponCodes coupon;
                            for (int i = 0; i < payload.getBooks().size(); i++) {
                                coupon = payload.getBooks().get(i);
                                if (coupon.getIsRedeamed() == 1)
                                    couponCodes.add(coupon);
                            }
                            couponAdapter.notifyDataSetChanged();
                        }
                        // Billed and received totals are filled after the lists, and the payload
                        // is then stored for the View Orders tap.
                        showPaymentsAndBilled(payload.getPayemnts(), payload.getBilledSummary());
                        response = payload;
                    } else {
                        // On failure the server message is shown as a toast, but only while the
                        // fragment is still attached to an activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            // Loadout is enabled for the company but none has been accepted, so the user gets a
            // toast and no request is sent.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                Toast.makeText(BaseApplication.getInstance(), "Please accept load first", Toast.LENGTH_SHORT).show();
            } else {
                showProgressIfIdle(getString(R.string.submitting_request), false);
                // Without a loadout the same request is sent with id 0. Its callback handles the
                // payload the same way except for the coupon books.
                getRestClient().getDayEndLoadout(0L, new ResultCallback<DayEndLoadoutResponse>() {
                    @Override
                    public void onResult(DayEndLoadoutResponse payload, boolean success, String message) {
                        dismissProgress();
                        if (success && payload != null) {
                            SyncedModule module = new SyncedModule(SyncModuleType.DayEnd.toString());
                            module.save(database);
                            if (payload.getTermWiseItems() != null && payload.getTermWiseItems().size() > 0) {
                                // the "Cash" term is moved to the end of the list
                                TermWiseItems cashTerm = null;
                                termWiseItems.clear();
                                for (int i = 0; i < payload.getTermWiseItems().size(); i++) {
                                    if (payload.getTermWiseItems().get(i).getTerms().size() > 0) {
                                        if (payload.getTermWiseItems().get(i).getTerm_name().equalsIgnoreCase("Cash")) {
                                            cashTerm = payload.getTermWiseItems().get(i);
                                        } else {
                                            termWiseItems.add(payload.getTermWiseItems().get(i));
                                        }
                                    }
                                }
                                termWiseItems.add(cashTerm);
                                productSummaryAdapter.notifyDataSetChanged();
                            }
                            if (payload.getProducts() != null) {
                                productDetails.clear();
                                productDetails.addAll(payload.getProducts());
                                productAdapter.notifyDataSetChanged();
                                showProductTotals();
                            }
                            if (payload.getAssets() != null) {
                                assetsIssued.clear();
                                assetsIssued.addAll(payload.getAssets());
                                assetsAdapter.notifyDataSetChanged();
                                int assetsTotal = 0;
                                for (int i = 0; i < assetsIssued.size(); i++) {
                                    assetsTotal = assetsTotal + assetsIssued.get(i).getDepositAmount();
                                }
                                assetsTotalText.setText(assetsTotal + " AED");
                            }
                            // Unlike the loadout branch, every book is kept without checking its
                            // redeemed flag, and the list is replaced even when the payload holds
                            // an empty, non-null list.
                            if (payload.getBooks() != null) {
                                couponCodes.clear();
                                couponCodes.addAll(payload.getBooks());
                                couponAdapter.notifyDataSetChanged();
                            }
                            showPaymentsAndBilled(payload.getPayemnts(), payload.getBilledSummary());
                            response = payload;
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Reads the target language id and app language name from prefs and loads the matching label
     * list, which onClick passes to translateHint for tooltip text. English, id 0 or id -1 all
     * load labels for language id 2L. When settings data is null the label list is left cleared.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        languageName = prefs.getAppLanguage(getActivity());
        if (languageLabels != null)
            languageLabels.clear();
        if (getSettingsData() != null) {
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = getSettingsData().getLanguageLabels("5", 2L);
            } else {
                languageLabels = getSettingsData().getLanguageLabels("5", languageId);
            }
        }
    }

    /**
     * When the company has loadout disabled, hides the loadout id, amount and their labels and
     * replaces the header date with today's date. It does nothing when no company is loaded.
     */
    private void hideLoadoutViews() {
        if (company == null) {
            return;
        }
        if (company.getIsLoadoutEnabled() == 0) {
            loadoutIdText.setVisibility(View.GONE);
            loadoutAmountText.setVisibility(View.GONE);
            loadoutLabel.setVisibility(View.GONE);
            amountTitle.setVisibility(View.GONE);
            aedText.setVisibility(View.GONE);
            Calendar cal = Calendar.getInstance();
            Date date = cal.getTime();
            // The pattern gives the full month name, a two-digit day and a four-digit year, in the
            // device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String todayDate = dateFormat.format(date);
            loadoutDateText.setText(todayDate);
        }
    }

    /**
     * In help mode (the help status in prefs is true) every tap shows a translated tooltip on the
     * tapped view instead of acting. Otherwise the orders card opens the orders screen and each
     * section header shows or hides its list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvViewOrders:

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(ordersCard, ReceiptUtil.translateHint("View Orders", languageLabels));
                } else {
                    // The orders come from the last successful response; before one arrives the
                    // tap has no effect.
                    if (response != null)
                        getAppActivity().showFragment(ViewOrdersFragment.newInstance(response.getOrders()), true, true);
                }
                break;
            case R.id.layout_product_wise_summary:

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(productWiseSummaryLayout, ReceiptUtil.translateHint("Product Wise Summary", languageLabels));
                } else {
                    // The product-wise list toggles only when there are term-wise items to show,
                    // unlike the other three sections, which toggle whether or not they have data.
                    if (termWiseItems.size() > 0) {
                        if (productSkuListLayout.getVisibility() == View.VISIBLE) {
                            productSkuListLayout.setVisibility(View.GONE);
                        } else {
                            productSkuListLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.layout_product:

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(productLayout, ReceiptUtil.translateHint("Product Summary", languageLabels));
                } else {
                    if (productListLayout.getVisibility() == View.VISIBLE) {
                        productListLayout.setVisibility(View.GONE);
                    } else {
                        productListLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_assets:

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(assetsLayout, ReceiptUtil.translateHint("Assets", languageLabels));
                } else {
                    if (assetsListLayout.getVisibility() == View.VISIBLE) {
                        assetsListLayout.setVisibility(View.GONE);
                    } else {
                        assetsListLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.layout_CouponBook:

                if (prefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(couponBookLayout, ReceiptUtil.translateHint("Coupon Book", languageLabels));
                } else {
                    if (couponListLayout.getVisibility() == View.VISIBLE) {
                        couponListLayout.setVisibility(View.GONE);
                    } else {
                        couponListLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }

    /**
     * Order matters: the company must be loaded and prefs created before loadLanguageLabels reads
     * prefs. prefs is also used later by onClick and the options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();
        prefs = new AppPrefs(getActivity());
        loadLanguageLabels();
    }

    /**
     * Inflates the hint menu and sets its icon from the stored help status.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        if (company != null) {
            // When the company does not enable hints (flag other than 1), the hint action is
            // hidden and help mode is forced off in prefs. This way no tooltips appear and the
            // icon check below sees it as off.
            if (company.getIs_hint_enable() != 1) {
                menu.findItem(R.id.action_hint).setVisible(false);
                prefs.saveHelpStatus(getActivity(), false);
            }
        }
        // The icon reflects the stored help status: the selected drawable while help mode is on,
        // the plain one while it is off.
        if (getActivity() != null) {
            if (!prefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    /**
     * Inflates whichever layout getLayoutResId picks for the current connectivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * Tapping the hint action flips the stored help status and swaps the icon to match, which
     * changes how onClick reacts to later taps.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Receives a sticky OrderItem event on the main thread. It removes the sticky event so it is
     * not delivered again, then unregisters this fragment from the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OrderItem event) {
        EventBus.getDefault().removeStickyEvent(OrderItem.class);
        EventBus.getDefault().unregister(this);
    }

}
