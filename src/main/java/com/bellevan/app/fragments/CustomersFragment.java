/*
 * Lists customers in today's visit order, lets the user filter them by search text or move one
 * payment category to the top, and routes taps to call, detail, edit, map and registration
 * screens. onCreate loads the first company, the preferences and the translated labels. initViews
 * binds the views, builds the list through loadCustomers and wires the search and spinner
 * listeners. visibleCustomers is the single list given to the adapter: search and category sorting
 * rewrite it in place and notify the adapter, while loadCustomers rebuilds it and creates a new
 * adapter. While resumed, the fragment receives a local push broadcast and sets the AppState
 * refresh flag; help mode, switched from the menu, turns taps into tooltips.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import app.adapters.CustomerAdapter2;
import app.adapters.SpinnerAdapter;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import app.order.CustomerDetailFragment;
import app.order.CustomerMapFragment;
import app.order.CustomersMapFragment;
import app.order.RegisterCustomerFragment;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.receipt.AppState;
import app.receipt.CallUtils;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CustomersFragment extends BaseLocationFragment implements View.OnClickListener, MainActivity.RefreshListener, View.OnTouchListener, CustomerAdapter2.CustomerActionListener {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Number of list columns, taken from the newInstance argument in onCreate; 1 or less gives a
     * vertical list, and more gives a grid with that many columns.
     */
    private int columnCount = 1;
    private RecyclerView customersList;
    private CustomerAdapter2 customersAdapter;
    /**
     * The adapter holds this same list object, so changes show only when they are made to this
     * object and followed by notifyDataSetChanged.
     */
    private List<Customer> visibleCustomers;
    /**
     * All customers in today's order: approved customers due today, then unapproved customers due
     * today, then the rest. Search results are taken from it, so clearing the search restores this
     * full order.
     */
    private List<Customer> dayCustomers;


    private TextView dayText;
    private EditText searchEdit;
    private LinearLayout mapLayout;
    private LinearLayout createCustomerLayout;
    private Spinner paymentSpinner;
    private SpinnerAdapter paymentAdapter;
    private CardView mapCard;
    private CardView newCustomerCard;
    private CardView searchCard;
    private CardView paymentTypeCard;
    /**
     * Spinner labels in a fixed-size list from Arrays.asList, so set works but add or remove would
     * throw; paymentTypesOriginal keeps the untouched labels so a total is appended to the
     * original text, not to an earlier total.
     */
    private List<String> paymentTypes;
    private List<String> paymentTypesOriginal;

    private FloatingActionButton mapFab;
    private FloatingActionButton customerFab;

    private Company company;
    private AppPrefs preferences;
    private BroadcastReceiver pushReceiver;

    /**
     * Translated hint labels for this screen, filled by loadLabels and passed to the adapter and
     * to tooltip translation.
     */
    private ArrayList<LanguageLabels> labels=new ArrayList<>();
    private long languageId=0;
    private String language="";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CustomersFragment() {
    }

    /**
     * The colour helpers only act when a company is loaded and its colour string is non-empty;
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    private void applyCardColor(CardView cardView){
        if(company != null && company.getButtonsBackgroundColour().length()>0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Day runs from 1 = Monday to 7 = Sunday, as computed in loadCustomers; any other value leaves
     * the prefix empty. For day 2 and count 5, the title reads Tuesday's, then a bold 5, then
     * Customers.
     */
    private void setDayTitle(int day, int count){
        String currentDay = "";
        switch (day) {
            case 1:
                currentDay = "Monday's ";
                break;
            case 2:
                currentDay = "Tuesday's ";
                break;
            case 3:
                currentDay = "Wednesday's ";
                break;
            case 4:
                currentDay = "Thursday's ";
                break;
            case 5:
                currentDay = "Friday's ";
                break;
            case 6:
                currentDay = "Saturday's ";
                break;
            case 7:
                currentDay = "Sunday's ";
                break;
        }
        getActivity().setTitle(Html.fromHtml("<medium>" + currentDay + "</medium><big><b> " + count + " </b></big><medium> Customers</medium>"));
        dayText.setText(currentDay);
    }

    private void applyTheme(View rootView){
        applyCardColor(mapCard);
        applyCardColor(newCustomerCard);
        applySecondaryTextColor(searchEdit);
        applyCardColor(searchCard);
        applyCardColor(paymentTypeCard);
        applyFabTint(mapFab);
        applyFabTint(customerFab);
        applyPrimaryBackground(paymentSpinner);
    }

    /**
     * Sums the balances of visible customers whose category id equals the argument, skipping
     * customers without a category. The caller passes the spinner position, so position 2 totals
     * category id 2 over whatever the search currently shows.
     */
    private double getCategoryBalance(int category){
        double balance = 0.0;
        for(int i=0; i<visibleCustomers.size(); i++){
            Customer customer = visibleCustomers.get(i);
            if(customer.getCustomerCategory() != null && customer.getCustomerCategory().getId() == category){
                balance += customer.getBalance();
            }
        }
        return balance;
    }

    /**
     * Rebuilds the list in three passes: approved customers due today come first, then unapproved
     * customers due today, then every remaining customer in stored order. Only the approved count
     * goes into the title.
     */
    private void loadCustomers(){
        visibleCustomers = getSettingsData().getCustomers();
        Log.d("CustomerList","------------------------: "+visibleCustomers.size());
        Calendar cal = Calendar.getInstance();
        // Calendar numbers Sunday as 1 and Saturday as 7; the shift below turns Tuesday (3) into 2
        // and Sunday (1) into 7.
        int thisDay = cal.get(Calendar.DAY_OF_WEEK);
        // Monday = 1 ... Sunday = 7
        if (thisDay == Calendar.SUNDAY) {
            thisDay = 7;
        } else {
            thisDay = thisDay - 1;
        }

        dayCustomers = new ArrayList<>();
        int counter = 0;
        Log.d("CustomerList","------------------------Customer Day : "+String.valueOf(thisDay));
        for (int i = 0, len = visibleCustomers.size(); i < len; i++) {

            Customer customer = visibleCustomers.get(i);
            // A customer belongs to today when its days contain the day number as text; customers
            // with null days never join the day group.
            if (customer.getCustomerDays() != null && customer.getCustomerDays().contains(String.valueOf(thisDay)) && customer.getIs_approved() == 1) {
                dayCustomers.add(customer);
                counter++;
            }
        }
        Log.d("CustomerList","------------------------Customer count : "+counter);
        setDayTitle(thisDay, counter);
        for (int i = 0, len = visibleCustomers.size(); i < len; i++) {
            Customer customer = visibleCustomers.get(i);
            // The second pass appends today's unapproved customers after the approved ones counted
            // in the title; any other approval value leaves the customer for the third pass.
            if (customer.getCustomerDays() != null && customer.getCustomerDays().contains(String.valueOf(thisDay)) && customer.getIs_approved() == 0) {
                dayCustomers.add(customer);
            }
        }


        for (int i = 0, len = visibleCustomers.size(); i < len; i++) {
            Customer customer = visibleCustomers.get(i);
            // Appends every customer not yet placed, so no customer from the source list is left
            // out.
            if (!dayCustomers.contains(customer)) {
                dayCustomers.add(customer);
            }
        }


        // dayCustomers is a separate list, so clearing visibleCustomers here does not lose the
        // ordered result; the same visibleCustomers object then goes to the new adapter.
        visibleCustomers.clear();
        visibleCustomers.addAll(dayCustomers);

        customersAdapter = new CustomerAdapter2(getActivity(), getMainActivity(), visibleCustomers, company, this,this,labels);
        customersList.setAdapter(customersAdapter);
    }
    /**
     * Only the first company is used; with no companies, company stays null and every theming
     * helper does nothing.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }
    /**
     * If the language is English, or the target id is 0 or -1, language id 2 is used; otherwise
     * the stored target id is used. If settings data is null, the labels stay cleared.
     */
    private void loadLabels(){
        languageId=preferences.getTargetLanguage(getActivity());
        language=preferences.getAppLanguage(getActivity());
        if (labels!=null){
            labels.clear();
        }
        if (getSettingsData()!=null){
            if(language.equalsIgnoreCase("English")||languageId==0||languageId==-1) {
                labels=getSettingsData().getLanguageLabels("48",2);
            }else {
                labels = getSettingsData().getLanguageLabels("48", languageId);
            }
        }
    }
    private static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Stores the column count in the arguments so it survives recreation; onCreate reads it back.
     */
    @SuppressWarnings("unused")
    public static CustomersFragment newInstance(int columnCount) {
        CustomersFragment fragment = new CustomersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves customers of the given category to the front, keeping the relative order within both
     * groups, then notifies the adapter. Only the currently visible customers are reordered.
     * Example: categories [1,2,1] sorted on 1 become first, third, second.
     */
    private void sortByCategory(int category){
        List<Customer> sortedCustomers = new ArrayList<>();
        for(int i=0; i<visibleCustomers.size(); i++){
            Customer customer = visibleCustomers.get(i);
            if(customer != null && customer.getCustomerCategory()!=null && customer.getCustomerCategory().getId() == category) {
                sortedCustomers.add(customer);
            }
        }

        for(int i=0; i<visibleCustomers.size(); i++){
            Customer customer = visibleCustomers.get(i);
            if(!sortedCustomers.contains(customer)){
                sortedCustomers.add(customer);
            }
        }
        visibleCustomers.clear();
        visibleCustomers.addAll(sortedCustomers);
        customersAdapter.notifyDataSetChanged();
    }

    /**
     * Only asks for CALL_PHONE with a rationale dialog; no call is placed here, so the user has to
     * tap the action again after granting.
     */
    private void requestCallPermission(){
        PermissionRequest.Builder permissionRequestBuilder = new PermissionRequest.Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
        permissionRequestBuilder.setRationale(R.string.permission_required).setPositiveButtonText(R.string.rationale_ask_ok).setNegativeButtonText(R.string.rationale_ask_cancel);
        EasyPermissions.requestPermissions(permissionRequestBuilder.build());
    }

    private void applyPrimaryBackground(View view){
        if(company != null && company.getColorPrimary().length()>0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }
    private void applySecondaryTextColor(EditText editText){
        if(company != null && company.getSecondaryTextColour().length()>0) {
            editText.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }

    }
    public void applyFabTint(FloatingActionButton fab){
        if(company != null && company.getColorPrimary().length()>0) {
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(company.getColorPrimary())));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_customers;
    }

    /**
     * Dials the customer's mobile number. Without telephony, or with a null number, only a toast
     * appears; without permission, a request is made instead of a call.
     */
    @Override
    public void onCustomerAction(Customer customer) {
        // Call code
        if(hasTelephony(getActivity())){
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                if(customer.getMobileNumber() != null){
                    CallUtils.dial(customer.getMobileNumber(), getActivity());
                }else{
                    Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                }
            } else {
                requestCallPermission();
            }
        } else{
            Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on company and labels loaded in onCreate for the spinner adapter, the list adapter
     * and the theme.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_customers));
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        Context context = getActivity();

        customersList = rootView.findViewById(R.id.customers_list);
        dayText = rootView.findViewById(R.id.dayscust_text);
        searchEdit = rootView.findViewById(R.id.cu_search_customer);
        paymentSpinner = rootView.findViewById(R.id.sp_paymenttype);

        mapFab = rootView.findViewById(R.id.fab_map);
        customerFab = rootView.findViewById(R.id.fab_customer);
        mapFab.setOnClickListener(this);
        customerFab.setOnClickListener(this);


        mapCard = rootView.findViewById(R.id.cvMapView);
        newCustomerCard = rootView.findViewById(R.id.cvNewCustomer);
        // Two separate lists are read from the same array so that writing totals into paymentTypes
        // leaves paymentTypesOriginal unchanged.
        paymentTypes = Arrays.asList(getResources().getStringArray(R.array.payments_type));
        paymentTypesOriginal = Arrays.asList(getResources().getStringArray(R.array.payments_type));
        paymentAdapter = new SpinnerAdapter(getActivity().getApplicationContext(), company, paymentTypes);
        paymentSpinner.setAdapter(paymentAdapter);
        paymentSpinner.setOnTouchListener(this);

        searchCard = rootView.findViewById(R.id.cvSearchCustomer);
        paymentTypeCard = rootView.findViewById(R.id.cvPaymentType);

        if (columnCount <= 1) {
            customersList.setLayoutManager(new LinearLayoutManager(context));
        } else {
            customersList.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        // loadCustomers also replaces the generic title set above with today's day and approved
        // count.
        loadCustomers();

        createCustomerLayout = rootView.findViewById(R.id.ll_create_customer);
        mapLayout = rootView.findViewById(R.id.ll_customer_map);

        createCustomerLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the list is cleared first, one or two characters leave it empty; an
                // empty box restores all day customers, and three or more characters search within
                // dayCustomers.
                visibleCustomers.clear();
                if(s.toString().equalsIgnoreCase("")){
                    visibleCustomers.addAll(dayCustomers);
                }else if(s.toString().length() >= 3){
                    visibleCustomers.addAll(ReceiptUtil.searchCustomers(dayCustomers, s.toString()));
                }

                customersAdapter.notifyDataSetChanged();
            }
        });

        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored; other positions are used directly as category ids, so
                // entry n of the payments_type array is tied to category id n.
                if(position == 0) return;
                double categoryTotal = getCategoryBalance(position);
                // Example: an original label X with a category total of 250.0 becomes "X 250.0";
                // building from the original list stops repeated selections from stacking totals.
                String type = paymentTypesOriginal.get(position) + " "+ categoryTotal;
                paymentTypes.set(position, type);
                paymentAdapter.notifyDataSetChanged();
                sortByCategory(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        applyTheme(rootView);
    }

    @Override
    public void onUpdateList(boolean isUpdateList) {
        if(isUpdateList){
            Log.d("BroadCastListener", "---------------------: Update List");
            loadCustomers();
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.ll_create_customer == view.getId())
        {
            if (preferences.isHelpStatus(getActivity())){
                getMainActivity().showTooltip(customerFab, ReceiptUtil.translateHint("Register Customer",labels));
            }else {
                getAppActivity().showFragment(RegisterCustomerFragment.newInstance(), true, true);
            }

        }
        if (R.id.ll_customer_map == view.getId())
        {
            if (preferences.isHelpStatus(getActivity())){
                getMainActivity().showTooltip(mapFab, ReceiptUtil.translateHint("Customer Map",labels));
            }else {
                getMainActivity().selectTab(1);
                getAppActivity().showFragment(CustomersMapFragment.newInstance(), true, true);
            }
        }

        if (R.id.fab_customer== view.getId())
        {
            if (preferences.isHelpStatus(getActivity())){
                getMainActivity().showTooltip(customerFab, ReceiptUtil.translateHint("Register Customer",labels));
            }else {
                getAppActivity().showFragment(RegisterCustomerFragment.newInstance(), true, true);
            }
        }
        if (R.id.fab_map == view.getId())
        {
            if (preferences.isHelpStatus(getActivity())){
                getMainActivity().showTooltip(mapFab, ReceiptUtil.translateHint("Customer Map",labels));
            }else {
                getAppActivity().showFragment(CustomersMapFragment.newInstance(), true, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();
        preferences = new AppPrefs(getActivity());

        loadLabels();
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the push action is handled, by passing this fragment to the main activity's
                // notification update.
                if(intent.getAction().equals("pushHomeNotification")) {
                    getMainActivity().handleNotificationUpdate(CustomersFragment.this);
                }
            }
        };
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        if (company!=null&&company.getIs_hint_enable()!=1){
            menu.findItem(R.id.action_hint).setVisible(false);
            preferences.saveHelpStatus(getActivity(),false);
        }
        if (getActivity()!=null){
            if (!preferences.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_hint) {
            if (!preferences.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                preferences.saveHelpStatus(getActivity(),true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                preferences.saveHelpStatus(getActivity(),false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppState.isRefreshBlocked = false;
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is resumed, the refresh flag is true and push broadcasts are received;
        // onPause reverses both.
        AppState.isRefreshBlocked = true;
        // register for push
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver, new IntentFilter("pushHomeNotification"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that the search field may have left open.
        ReceiptUtil.hideKeyboard(getActivity());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == paymentSpinner) {
            if (preferences.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(paymentSpinner, ReceiptUtil.translateHint("Customer", labels));
            }
        }
        return false;
    }


    // On Customer details click
    public void showCustomerDetails(Customer c) {
        CustomerDetailFragment customerDetailFragment = CustomerDetailFragment.newInstance(c.getId());
        getAppActivity().showFragment(customerDetailFragment, true, true);
    }
    // On Customer Edit Click
    public void showEditCustomer(Customer c) {
        // A null customer is ignored; otherwise editing opens the map fragment built from the
        // whole customer object.
        if(c == null) return;
        CustomerMapFragment customerMapFragment = CustomerMapFragment.newInstance(c);
        getAppActivity().showFragment(customerMapFragment, true, true);
    }

}
