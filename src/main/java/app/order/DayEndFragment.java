/*
 * Shows a day-end list of orders for a chosen date range, along with cash-on-delivery limits, an
 * order count block and a total received amount. onCreate loads the company, preferences and
 * language labels. initViews then binds the views, applies company colours, fills the COD limits,
 * sets both dates to today and, when offline, lists the locally stored orders at once. Both date
 * fields feed one text watcher that shows the search button only when both hold text. A search
 * click validates the range and calls the REST client, whose callback refills ordersData in place
 * for the adapter. A help toggle in the options menu, kept in preferences, makes taps on the date
 * and search views show tooltips instead of acting.
 */
package app.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.OrderAdapter3;
import app.callback.ResultCallback;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Acts as its own click listener for the date fields and search button, as the text watcher for
 * both date fields, and as the adapter's order click listener for calling customers.
 */
public class DayEndFragment extends BaseLocationFragment implements View.OnClickListener, OrderAdapter3.OrderClickListener, android.text.TextWatcher {
    private CardView cardBalance;
    private LinearLayout searchCv, limitsCodLayout,orderCountLayout;

    private ImageView fromDate_lable, toDate_lable, searchLable;
    private Typeface light, regular;
    private AppPrefs prefs;
    private TextView fromDate_value, toDate_value, txt_label_total_outstanding, tv_total_outstanding, openCount, deliveredCount;

    private Company company;

    private TextView scheduledOrders, softLimit, hardLimit, deliveredOrders, balance, softLimitValue, hardLimitValue, balanceValue,orderCountText;

    /**
     * Translation table passed to every translateLabelFromList call and to the adapter;
     * loadLanguageLabels replaces the whole list reference rather than only its contents.
     */
    public ArrayList<LanguageLabels> languageLabels = new ArrayList<LanguageLabels>();
    private long languageId = 0;
    private String language = "";
    private RecyclerView recyclerViewOrders;
    private OrderAdapter3 ordersAdapter;
    /**
     * Backing list of the adapter. Online searches clear and refill it in place, so the adapter
     * keeps seeing the same list. The offline path instead swaps in a different list and therefore
     * builds a new adapter.
     */
    private List<Order> ordersData;

    /**
     * Stays empty unless a company is loaded; otherwise amounts are suffixed with its currency
     * code.
     */
    private String currency = "";
    /**
     * Devices without the telephony feature get a toast instead of a call attempt in
     * onOrderSelected.
     */
    private static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_day_end_all;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        // Provisional title; updateLabels in onResume replaces it with the translated label when
        // labels are loaded.
        getActivity().setTitle(Html.fromHtml("<medium><b> " + getString(R.string.title_day_end) + " ( Transactions ) </b></medium>"));

        light = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");
        regular = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");

        limitsCodLayout = (LinearLayout) view.findViewById(R.id.ll_cod_limit);
        orderCountLayout = (LinearLayout) view.findViewById(R.id.ll_order_count);
        // The order count block stays hidden until a search returns at least one order.
        orderCountLayout.setVisibility(View.GONE);

        scheduledOrders = (TextView) view.findViewById(R.id.txt_head_open);
        deliveredOrders = (TextView) view.findViewById(R.id.txt_head_deliver);
        softLimit = (TextView) view.findViewById(R.id.txt_soft_limit);
        hardLimit = (TextView) view.findViewById(R.id.txt_hard_limit);
        balance = (TextView) view.findViewById(R.id.txt_balance);
        softLimitValue = (TextView) view.findViewById(R.id.txt_cod_soft_limit);
        hardLimitValue = (TextView) view.findViewById(R.id.txt_cod_hard_limit);
        balanceValue = (TextView) view.findViewById(R.id.txt_cod_balance);
        orderCountText = (TextView) view.findViewById(R.id.txt_detail);

        this.openCount = (TextView) view.findViewById(R.id.txt_count_open);
        this.deliveredCount= (TextView) view.findViewById(R.id.txt_count_deliver);

        fromDate_lable = (ImageView) view.findViewById(R.id.fromDateLable);
        fromDate_value = (TextView) view.findViewById(R.id.fromDateValue);
        // Both date fields share this fragment as their watcher, so editing either one
        // re-evaluates the search button's visibility in afterTextChanged.
        fromDate_value.addTextChangedListener(this);
        fromDate_value.setOnClickListener(this);
        toDate_lable = (ImageView) view.findViewById(R.id.toDateLable);
        toDate_value = (TextView) view.findViewById(R.id.toDateValue);
        toDate_value.addTextChangedListener(this);
        toDate_value.setOnClickListener(this);

        fromDate_value.setTypeface(regular);
        toDate_value.setTypeface(regular);


        txt_label_total_outstanding = (TextView) view.findViewById(R.id.txt_label_total_outstanding);
        tv_total_outstanding = (TextView) view.findViewById(R.id.tv_total_outstanding);
        txt_label_total_outstanding.setTypeface(light);
        tv_total_outstanding.setTypeface(light);

        cardBalance = (CardView) view.findViewById(R.id.cvBalance);
        searchCv = (LinearLayout) view.findViewById(R.id.cvSearch);
        searchLable = (ImageView) view.findViewById(R.id.txt_search);
        searchCv.setOnClickListener(this);

        ordersData = new ArrayList<Order>();
        recyclerViewOrders = view.findViewById(R.id.orders_list);
        recyclerViewOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewOrders.setNestedScrollingEnabled(false);
        // company comes from loadCompany in onCreate; if none was stored, the adapter receives
        // null and currency below stays empty.
        ordersAdapter = new OrderAdapter3(getActivity(), company, ordersData, languageLabels, (OrderAdapter3.OrderClickListener) this);
        recyclerViewOrders.setAdapter(ordersAdapter);
        recyclerViewOrders.setVisibility(View.GONE);

        if (company != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }
        // applyColours needs every view bound above. setDefaultDates fills both fields, which
        // fires afterTextChanged twice and leaves the search button visible after the second call.
        applyColours();
        updateCodLimits();
        setDefaultDates();
        // Offline: show the locally stored orders instead
        if (!NetworkState.getInstance().isConnected()) {
            ordersData.clear();
            // Replaces the list reference with the stored orders. The adapter built above still
            // points at the old list, which is why a new adapter is created below.
            ordersData = getSettingsData().getOrders();
            if (ordersData.size() > 0) {
                cardBalance.setVisibility(View.VISIBLE);
                recyclerViewOrders.setVisibility(View.VISIBLE);
                // The offline total is the plain String.valueOf of the sum followed by the
                // currency code, without the "Amount Received" label used after a search.
                tv_total_outstanding.setText(ReceiptUtil.toAsciiDigits(String.valueOf(totalPaymentAmount())) + " " + currency);
            } else {
                cardBalance.setVisibility(View.GONE);
                recyclerViewOrders.setVisibility(View.GONE);
                if (getActivity() != null) {
                    String noRecords = ReceiptUtil.translateLabelFromList("No Orders found against your selected date range. Please try again", languageLabels);
                    Toast.makeText(getActivity(), noRecords, Toast.LENGTH_SHORT).show();
                }
            }
            ordersAdapter = new OrderAdapter3(getActivity(), company, ordersData, languageLabels, (OrderAdapter3.OrderClickListener) this);
            recyclerViewOrders.setAdapter(ordersAdapter);

        }
    }

    /**
     * Sums getOrder_coupon_payment_with_tax over ordersData. For example, orders of 10.5 and 4.5
     * give 15.0, and an empty list gives 0.0.
     */
    private double totalPaymentAmount() {
        double amount = 0.0;
        if(ordersData.size()>0) {
            for (int x = 0; x < ordersData.size(); x++) {
                amount = amount + ordersData.get(x).getOrder_coupon_payment_with_tax();
            }
        }
        return amount;
    }

    @Override
    public void onOrderSelected(Order order) {
        if (hasTelephony(getActivity())) {
            boolean granted = EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE);
            if (granted) {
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

    private void requestCallPermission() {
        // The request code CallUtils.REQUEST_CALL_PHONE identifies this request in the permission
        // result, and the rationale dialog uses the string resources set here.
        PermissionRequest rq = new PermissionRequest.Builder(getActivity(),
                CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        EasyPermissions.requestPermissions(rq);
    }

    /**
     * Each apply helper keeps the view's default look when no company is loaded or the colour
     * string is empty; any non-empty string goes straight to Color.parseColor.
     */
    private void applyCardColour(CardView card) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyPrimaryTextColour(TextView text) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                text.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applySecondaryTextColour(TextView text) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                text.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    /**
     * The balance card takes the button background colour, headings and counts the secondary text
     * colour, and the total the primary text colour. Icons and date text are tinted only when
     * their colour string is set, so iconColour and menuTextColour never hand their 0 fallback to
     * a view here.
     */
    private void applyColours() {
        applyCardColour(cardBalance);
        applySecondaryTextColour(scheduledOrders);
        applySecondaryTextColour(deliveredOrders);
        applySecondaryTextColour(orderCountText);
        applySecondaryTextColour(openCount);
        applySecondaryTextColour(deliveredCount);
        applyPrimaryTextColour(tv_total_outstanding);
        if (company != null && company.getIconColour().length() > 0) {
            androidx.core.widget.ImageViewCompat.setImageTintList(fromDate_lable, ColorStateList.valueOf(iconColour()));
            androidx.core.widget.ImageViewCompat.setImageTintList(toDate_lable, ColorStateList.valueOf(iconColour()));
            androidx.core.widget.ImageViewCompat.setImageTintList(searchLable, ColorStateList.valueOf(iconColour()));
        }
        if (company != null && company.getMenuTextColour().length() > 0) {
            fromDate_value.setTextColor(menuTextColour());
            toDate_value.setTextColor(menuTextColour());
        }
    }

    /**
     * Shows the stored COD soft limit, hard limit and balance; the balance is written in every
     * case. The limits block is visible only when both limits exist and neither equals "0", so
     * "0.00" or a blank string still shows it.
     */
    private void updateCodLimits() {
        String softL = prefs.getStringPref(getActivity(), "cod_soft_limit");
        String hardL = prefs.getStringPref(getActivity(), "cod_hard_limit");

        softLimitValue.setText(softL);
        hardLimitValue.setText(hardL);

        String bal = prefs.getStringPref(getActivity(), "cod_balance");
        balanceValue.setText(bal);

        if (softL != null && !softL.equalsIgnoreCase("0") &&
                hardL != null && !hardL.equalsIgnoreCase("0")) {
            limitsCodLayout.setVisibility(View.VISIBLE);
        } else
            limitsCodLayout.setVisibility(View.GONE);
    }

    private void setDefaultDates() {
        // Both fields start at today in the pattern the search parser expects. An immediate search
        // therefore covers a single day and passes the range check, because equal dates count as
        // valid.
        fromDate_value.setText(ReceiptUtil.formatNow("MMM dd, yyyy"));
        toDate_value.setText(ReceiptUtil.formatNow("MMM dd, yyyy"));
    }

    /**
     * Sends the dates exactly as displayed, in MMM dd, yyyy form. The progress dialog is dismissed
     * in both callback branches. On success the list is refilled in place and the adapter notified
     * once; on failure the earlier rows stay and the error text is shown as a toast.
     */
    private void searchOrders(String fromDate, String toDate) {
        showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.submitting_request), languageLabels), false);
        getRestClient().getDayEndOrders(fromDate, toDate, new ResultCallback<List<Order>>() {
            @Override
            public void onResult(List<Order> result, boolean success, String error) {
                if (success && result != null) {

                    ordersData.clear();
                    ordersData.addAll(result);

                    if (ordersData.size() > 0) {
                        cardBalance.setVisibility(View.VISIBLE);
                        recyclerViewOrders.setVisibility(View.VISIBLE);
                        orderCountLayout.setVisibility(View.VISIBLE);

                        // Scheduled and delivered counts are read from the first returned order
                        // only; the size check above guarantees index 0 exists.
                        openCount.setText(ReceiptUtil.toAsciiDigits(String.valueOf(ordersData.get(0).getTotal_scheduled_orders())));
                        deliveredCount.setText(ReceiptUtil.toAsciiDigits(String.valueOf(ordersData.get(0).getTotal_delivered_orders())));
                        // Example: two orders paying 10.5 and 4.5 give the translated "Amount
                        // Received" label, then " : ", the formatted 15.0 and the currency code.
                        tv_total_outstanding.setText(ReceiptUtil.translateLabelFromList("Amount Received", languageLabels) + " : " + ReceiptUtil.formatDouble(totalPaymentAmount()) + " " + currency);

                    } else {
                        // Empty result set
                        cardBalance.setVisibility(View.GONE);
                        recyclerViewOrders.setVisibility(View.GONE);
                        orderCountLayout.setVisibility(View.GONE);
                        // The callback can arrive after the fragment has detached, so toasts are
                        // shown only while an activity is attached.
                        if (getActivity() != null) {
                            String noRecords = ReceiptUtil.translateLabelFromList(
                                    "No Orders found against your selected date range. Please try again",
                                    languageLabels);
                            Toast.makeText(getActivity(), noRecords, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ordersAdapter.notifyDataSetChanged();
                    dismissProgress();


                } else {
                    dismissProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });
    }

    /**
     * Last dates parsed by a search click. In onClick the field toDate is shadowed by a local
     * string, which is why it is written there as this.toDate.
     */
    private Date fromDate, toDate;

    @Override
    public void onClick(View v) {
        // Read on every click, so toggling the help item takes effect immediately: with hints on,
        // each handled view only shows its tooltip.
        boolean hintsEnabled = prefs.isHelpStatus(getActivity());

        if (v == fromDate_value) {
            if (hintsEnabled) {
                getMainActivity().showTooltip(fromDate_value, ReceiptUtil.translateHint("Select Date", languageLabels));
            } else {
                ReceiptUtil.showDatePicker(getActivity(), fromDate_value, "MMM dd, yyyy");
            }
        } else if (v == toDate_value) {
            if (hintsEnabled) {
                getMainActivity().showTooltip(toDate_value, ReceiptUtil.translateHint("Select Date", languageLabels));
            } else {
                ReceiptUtil.showDatePicker(getActivity(), toDate_value, "MMM dd, yyyy");
            }
        } else if (v == searchCv) {
            if (hintsEnabled) {
                getMainActivity().showTooltip(searchCv, ReceiptUtil.translateHint("Search", languageLabels));
            } else {
                String strDate = fromDate_value.getText().toString();
                String toDate = toDate_value.getText().toString();
                Log.d("DateSelection", "---------: " + fromDate_value.getText().toString());
                Log.d("DateSelection", "---------: " + toDate_value.getText().toString());

                boolean boolValue = false;
                // Locale.ENGLISH makes month names parse the same regardless of the device locale.
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                try {
                    fromDate = formatter.parse(strDate);
                    this.toDate = formatter.parse(toDate);
                    // A range is valid when the to date is after or equal to the from date. If
                    // either string fails to parse, an empty one included, boolValue stays false.
                    boolValue = this.toDate.after(fromDate) || this.toDate.equals(fromDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Empty checks come first, so an empty field gets its own message rather than the
                // invalid-range one.
                if (TextUtils.isEmpty(strDate)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select from date", languageLabels), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(toDate)) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select to date", languageLabels), Toast.LENGTH_SHORT).show();
                } else if (!boolValue) {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select a valid date range", languageLabels), Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkState.getInstance().isConnected()) {
                        searchOrders(strDate, toDate);
                    } else {
                        // Offline nothing is fetched; the adapter only redraws its current rows.
                        ordersAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Both colour getters return 0 when the company or its colour string is missing; callers check
     * the string first.
     */
    private int iconColour() { if (company != null) { if (company.getIconColour().length() > 0) return Color.parseColor(company.getIconColour()); } return 0; }
    private int menuTextColour() { if (company != null) { if (company.getMenuTextColour().length() > 0) return Color.parseColor(company.getMenuTextColour()); } return 0; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCompany();
        setHasOptionsMenu(true);
        prefs = new AppPrefs(getActivity());

        loadLanguageLabels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already in the menu before inflating the hint menu.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        // When the company disables hints, the item is hidden and the help status is forced off,
        // so onClick never enters tooltip mode.
        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            prefs.saveHelpStatus(getActivity(), false);
        }
        // The icon mirrors the stored help status: the plain icon when off, the selected icon when
        // on.
        if (getActivity() != null) {
            if (!prefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_hint) {
            // Flips the stored help status and swaps the icon to match, so the next click in
            // onClick reads the new value.
            if (!prefs.isHelpStatus(getActivity())) {
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                prefs.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                prefs.saveHelpStatus(getActivity(), false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        // Only the first stored company is used. With none stored, company stays null and the
        // colour and currency steps are skipped.
        if (companies != null && companies.size() > 0) { company = companies.get(0); }
    }

    /**
     * Must run after prefs is created in onCreate. Labels are fetched with the fixed key "5" and
     * the target language id, and the previous list is emptied first.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        language = prefs.getAppLanguage(getActivity());

        if (languageLabels != null) { languageLabels.clear(); }

        if (getSettingsData() != null) {
            // Falls back to language id 2 for English or an unset language
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = getSettingsData().getLanguageLabels("5", 2);
            } else { languageLabels = getSettingsData().getLanguageLabels("5", languageId); }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
    }

    private void updateLabels() {
        // Translated texts replace the title and static labels only when a non-empty label list
        // exists; otherwise the resource-based title is restored.
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Day End (Transactions)", languageLabels));
            orderCountText.setText(ReceiptUtil.translateLabelFromList("Order Count", languageLabels).toString());
            fromDate_value.setHint(ReceiptUtil.translateLabelFromList("Select date", languageLabels).toString());
            toDate_value.setHint(ReceiptUtil.translateLabelFromList("Select date", languageLabels).toString());
            softLimit.setText(ReceiptUtil.translateLabelFromList("Soft Limit", languageLabels).toString());
            hardLimit.setText(ReceiptUtil.translateLabelFromList("Hard Limit", languageLabels).toString());
            balance.setText(ReceiptUtil.translateLabelFromList("Balance", languageLabels).toString());
            scheduledOrders.setText(ReceiptUtil.translateLabelFromList("Scheduled Orders", languageLabels).toString());
            deliveredOrders.setText(ReceiptUtil.translateLabelFromList("Delivered Orders", languageLabels).toString());
        } else {
            getActivity().setTitle(Html.fromHtml("<medium><b> " + getString(R.string.title_day_end) + " ( Transactions ) </b></medium>"));
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String fromText = (fromDate_value.getText().toString()).trim();
        String toText = (toDate_value.getText().toString()).trim();
        if (!fromText.isEmpty() && !toText.isEmpty()) {
            searchCv.setVisibility(View.VISIBLE);
        } else {
            searchCv.setVisibility(View.INVISIBLE);
        }
    }
}
