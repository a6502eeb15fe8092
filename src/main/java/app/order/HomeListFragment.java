/*
 * Builds the home dashboard: a grid of module tiles taken from the stored user's module settings,
 * tap routing to each module's screen, and the loading of server reference data into local
 * storage. onCreate picks the first stored company, which then drives view colours, the duty check
 * and several routing choices, and builds the push receiver. onResume and onPause pair up to
 * register and unregister the receiver, start and stop location updates, and flip
 * AppState.isHomeVisible. Each resume also refreshes the cash-on-delivery limits and attaches
 * listeners to the app-update check, which may then load reference data. Location fixes become an
 * address lookup when online and a stored LocationsLog when offline.
 */
package app.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.LoginActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.fragments.SyncStatusFragment;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.HomeItem;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.PreReqData;
import com.bellevan.app.models.ProductOffline;
import com.bellevan.app.models.RequestProduct;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.User;
import com.bellevan.app.models.enums.ModuleNames;
import com.bellevan.app.models.enums.SyncModuleType;

import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import app.delivery.TripsFragment;
import app.journey.JourneyFragment;
import app.adapters.HomeAdapter;
import app.location.AddressLookup;
import app.location.AppConstants;
import app.location.AppPrefs;
import app.receipt.AppState;
import app.receipt.GridSpacingDecoration;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The base class supplies the layout hooks, location callbacks, currentLocation, the rest client
 * and the settings store. The four interfaces cover view clicks, address results, refresh requests
 * from MainActivity and tile taps from HomeAdapter.
 */
public class HomeListFragment extends BaseLocationFragment implements View.OnClickListener , AddressLookup.AddressListener , MainActivity.RefreshListener ,HomeAdapter.OnHomeItemClickListener {

    public static String currentAddress;
    private RelativeLayout mainLayout;
    private ImageView bgLogoImage;
    private TextView titleLabel;
    private TextView driverInfoLabel;
    private ImageView languageImage;
    private ImageView optionImage;
    private ImageView profileImage;
    private ImageView menuImage;
    private User user;
    /**
     * Starts at 2 but setupHomeItems sets it to 3 before building the grid, and the same value
     * feeds both the column count and the spacing decoration.
     */
    private int spanCount = 2;

    /**
     * Filled by setupHomeItems in top, center, bottom group order, and handed to HomeAdapter as
     * its backing list.
     */
    private ArrayList<HomeItem> homeItems = new ArrayList<>() ;
    private ArrayList<HomeItem> extraItems = new ArrayList<> ();

    private HomeAdapter homeAdapter;

    private RecyclerView homeList;

    /**
     * Read from preferences only when the company allows going off duty; otherwise duty is stored
     * as on and this stays false.
     */
    private boolean isDutyOn ;
    /**
     * First stored company, or null when none is stored; each use checks for null first, and null
     * falls back to default colours and default routes.
     */
    private Company company;

    private AppUpdateManager appUpdateManager;
    /**
     * Requested once in initViews. Because a gms Task calls listeners added after it completes at
     * once, every onResume that attaches new listeners gets the same result again.
     */
    private Task<AppUpdateInfo> appUpdateTask;
    /**
     * Created in onCreate, registered with LocalBroadcastManager in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver pushReceiver;

    /**
     * Saved language name; initViews compares it to "English" without regard to case.
     */
    private String language = "";
    private AppPrefs sessionPrefs;

    /**
     * The Bundle is empty, so getArguments() returns a non-null bundle with no entries.
     */
    public static HomeListFragment newInstance() {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes all stored data and the synced-module markers. loadPreReqData calls it only after
     * page 1 of a refresh has arrived successfully.
     */
    private void resetData(){
        getSettingsData().deleteAllData();
        getSettingsData().clearSyncedModules();
    }
    /**
     * No change when company is null or its primary colour is empty. Otherwise the string must be
     * a form Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
     * IllegalArgumentException.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0){
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }

    }

    /**
     * Uses the primary text colour, not the primary colour, so the menu icon matches the title
     * text.
     */
    private void applyPrimaryTint(ImageView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0){
            view.setColorFilter(Color.parseColor(company.getPrimaryTextColour()));
        }

    }

    private void applyPrimaryTextColor(TextView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0){
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_list;
    }

    /**
     * Order matters: locale and duty state come first, then the views are found, and only then can
     * setupHomeItems fill homeList and driverInfoLabel and the colour helpers paint the found
     * views.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.dashboard));
        MainActivity.setMenuLayoutVisible(true);
        getMainActivity().getSupportActionBar().hide();

        sessionPrefs = new AppPrefs(getActivity());
        language = sessionPrefs.getAppLanguage(getActivity());
        appUpdateManager = AppUpdateManagerFactory.create(getActivity());

        // Fetched here so the answer may already be there when onResume attaches listeners in
        // checkForUpdate.
        appUpdateTask = appUpdateManager.getAppUpdateInfo();

        // With a selected language set and a saved language other than English, that language's
        // code becomes the locale. With English saved, the locale is left unchanged. With no
        // selected language, the locale is forced to "en".
        if (MainActivity.selectedLanguage != null){
            if (language !=null && !language.equalsIgnoreCase("English")){
                ReceiptUtil.setAppLocale(getActivity(), MainActivity.selectedLanguage.getCode());
            }
        }else{
            ReceiptUtil.setAppLocale(getActivity(),"en");
        }

        if (sessionPrefs != null){
            // A null company counts as not allowing duty to be turned off, so duty is stored as
            // on. When it is allowed and the stored status is off, the status dialog opens; any
            // exception from showing it is printed and ignored.
            if (company != null && company.getIs_turn_off_duty_allowed() == 1){
                isDutyOn = sessionPrefs.isDriverStatus(getActivity()) ;
                if (!isDutyOn){
                    try {
                        DriverStatusDialog df =  new DriverStatusDialog();
                        df.show(getMainActivity().getSupportFragmentManager(), "driver_dialog");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else {
                sessionPrefs.saveDriverStatus(getActivity(),true);
            }
        }
        mainLayout = view.findViewById(R.id.main_layout);
        titleLabel = view.findViewById(R.id.title_label);
        driverInfoLabel = view.findViewById(R.id.tv_driver_info);
        bgLogoImage = view.findViewById(R.id.img_bg_logo);
        languageImage = view.findViewById(R.id.img_language);
        languageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageDialog();
            }
        });
        optionImage = view.findViewById(R.id.img_option);
        optionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsMenu(view);
            }
        });
        profileImage = view.findViewById(R.id.profile_image);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AboutDialogFragment df =  new AboutDialogFragment();
                df.show(getMainActivity().getSupportFragmentManager(), "info_dialog");

            }
        });
        menuImage = view.findViewById(R.id.img_menu);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuOptionsFragment fragment = MenuOptionsFragment.newInstance();
                getAppActivity().showFragment(fragment, true, false);
            }
        });
        // A fresh list is needed because the field outlives the view; reusing it would add a
        // second copy of every tile when the view is built again.
        homeItems = new ArrayList<>();
        homeList = view.findViewById(R.id.home_list);
        homeList.setItemAnimator(new DefaultItemAnimator());
        setupHomeItems();
        applyPrimaryBackground(mainLayout);
        applyPrimaryTint(menuImage);
        applyPrimaryTextColor(titleLabel);
        applyPrimaryTextColor(driverInfoLabel);
    }

    /**
     * Depends on home_menu holding the language entry at index 0 and refresh at index 1; the tints
     * look items up by id instead.
     */
    private void showOptionsMenu(View v) {
        ContextThemeWrapper ctw = new ContextThemeWrapper( getActivity(), R.style.popupMenuStyle );
        PopupMenu popup = new PopupMenu(ctw, v);
        popup.getMenuInflater().inflate(R.menu.home_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        MenuItem languageItem = menu.getItem(0);
        languageItem.setTitle(ReceiptUtil.translateLabelFromList("Language", getMainActivity().languageLabels));
        MenuItem refreshItem = menu.getItem(1);
        refreshItem.setTitle(ReceiptUtil.translateLabelFromList("Refresh", getMainActivity().languageLabels));
        // The language entry shows only when ReceiptUtil reports a non-empty target language name.
        if (!ReceiptUtil.getTargetLanguageName().isEmpty()){
            menu.getItem(0).setVisible(true);
            menu.getItem(0).setTitle(ReceiptUtil.translateLabelFromList("Language", getMainActivity().languageLabels));
        }else {
            menu.getItem(0).setVisible(false);
        }

        // Both icons take the company primary colour, or the fallback from getPrimaryColor when
        // none is set.
        menu.findItem(R.id.action_language).getIcon().setTint(getPrimaryColor());
        menu.findItem(R.id.action_refresh).getIcon().setTint(getPrimaryColor());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                 if (item.getItemId() == R.id.action_language){
                    showLanguageDialog();
                }else if(item.getItemId() == R.id.action_refresh){
                     // The wipe and the prerequisite reset run once page 1 has arrived, so a failed
                     // refresh keeps the stored data and the reloaded pages are the data left afterwards.
                     if (NetworkState.getInstance().isConnected()) {
                         // Page 1 with action 2 asks for customers and for chained pages. An
                         // offline tap does nothing.
                         showProgressIfIdle(getResources().getString(R.string.please_wait), false);
                         loadPreReqData(1,2,false);
                     }
                 }
                return true;
            }
        });
        // setForceShowIcon exists only from API 29 (Q); on older versions the call is skipped and
        // the popup keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            popup.setForceShowIcon(true);
        }
        popup.show();
    }

    // action 2 also stores customers and keeps loading pages while the server reports a next page
    private void loadPreReqData(int pageCount, int action, boolean isProgress){

        // Offline calls return at once with no request and no progress change.
        if (NetworkState.getInstance().isConnected()) {
            getRestClient().syncDataPagination(pageCount,new ResultCallback<PreReqData>() {
                @Override
                public void onResult(PreReqData data, boolean success, String errorMessage) {
                    // A successful page updates the settings store only from non-empty lists, so
                    // an empty list leaves earlier stored rows in place. Categories and brands are
                    // also written to sessionPrefs on every page, even when null or empty.
                    if (success && data != null) {
                        try {
                        // The wipe happens only on the first page of a refresh, before anything
                        // from page 1 is saved; later pages add to what page 1 stored.
                        if (action == 2 && pageCount == 1) {
                            resetData();
                            getSettingsData().resetPreRequisites();
                        }
                        // Only action 2 stores customers, in the day-based order set by
                        // saveCustomersSorted.
                        if (action ==2 && data.getCustomers() != null && data.getCustomers().size() >0) {
                            saveCustomersSorted(data.getCustomers());
                        }
                        if (data.getCategories() != null && data.getCategories().size() > 0) {
                            getSettingsData().saveCategories(data.getCategories());
                        }
                        sessionPrefs.saveCategories(data.getCategories());
                        if (data.getEmiratesStatesProvincesLost() != null && data.getEmiratesStatesProvincesLost().size() > 0) {
                            getSettingsData().saveStatesProvinces(data.getEmiratesStatesProvincesLost());
                        }
                        if (data.getBrands() != null && data.getBrands().size() > 0) {
                            getSettingsData().saveBrands(data.getBrands());
                        }
                        sessionPrefs.saveBrands(data.getBrands());
                        if (data.getVehicle() != null && data.getVehicle().size()>0){
                            getSettingsData().saveVehicles(data.getVehicle());
                        }
                        if (data.getRequestTypes() != null && data.getRequestTypes().size() > 0) {
                            getSettingsData().saveRequestTypes(data.getRequestTypes());
                        }
                        if (data.getCompanies() != null && data.getCompanies().size() > 0) {
                            getSettingsData().saveCompanies(data.getCompanies());
                        }
                            if (data.getCustomerTypes() != null && data.getCustomerTypes().size() > 0) {
                                getSettingsData().saveCustomerTypes(data.getCustomerTypes());
                            }
                            if (data.getCouponBooks() != null && data.getCouponBooks().size() > 0) {
                                getSettingsData().saveCouponBooks(data.getCouponBooks());
                            }
                            if (data.getAssetsWithbarCodes() != null && data.getAssetsWithbarCodes().size() > 0) {
                                getSettingsData().saveAssetsBarCodes(data.getAssetsWithbarCodes());
                            }
                            if (data.getVehicle_type() != null && data.getVehicle_type().size()>0){
                                getSettingsData().saveVehicleTypes(data.getVehicle_type());
                            }
                            if (data.getSkip_reason() != null && data.getSkip_reason().size()>0){
                                getSettingsData().saveSkipReasons(data.getSkip_reason());
                            }
                            if (data.getOrder_states() != null && data.getOrder_states().size()>0){
                                getSettingsData().saveOrderStates(data.getOrder_states());
                            }


                            // Each incoming product first takes the stock count already stored for
                            // its id, so saving the server list keeps the local stock figures.
                            // Gson then writes the same list to JSON and parses it back as
                            // RequestProduct and ProductOffline lists, which copies fields whose
                            // JSON names match; fields with no match stay at their defaults.
                            if (data.getProductsDynamic() != null && data.getProductsDynamic().size() > 0) {
                                for (int i = 0; i < data.getProductsDynamic().size(); i++) {
                                    long inStock = getSettingsData().getProductStock(data.getProductsDynamic().get(i).getId());
                                    data.getProductsDynamic().get(i).setInStock(inStock);
                                }
                                getSettingsData().saveProducts(data.getProductsDynamic());

                                Gson gson = new Gson();
                                List<RequestProduct> requestProducts = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<RequestProduct>>() {
                                }.getType());
                                List<ProductOffline> productsOffline = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<ProductOffline>>() {
                                }.getType());
                                getSettingsData().saveProductsOffline(productsOffline);
                                getSettingsData().saveRequestProducts(requestProducts);

                            }

                            if (data.getEldeno_detail() != null && data.getEldeno_detail().size()>0){
                                getSettingsData().saveEldeNoDetails(data.getEldeno_detail());
                            }
                            if (data.getPaypal_details() != null && data.getPaypal_details().size()>0){
                                getSettingsData().savePayPalDetails(data.getPaypal_details());
                            }

                            if (data.getDriver_rooms() != null && data.getDriver_rooms().size()>0){
                                getSettingsData().saveDriverRooms(data.getDriver_rooms());
                            }


                            if (data.getFire_chat_settings() != null && data.getFire_chat_settings().size()>0){
                                getSettingsData().saveFireChatSettings(data.getFire_chat_settings());
                            }
                            if (data.getDriver_penalties() != null && data.getDriver_penalties().size()>0){
                                getSettingsData().saveDriverPenalties(data.getDriver_penalties());
                            }

                            if (data.getCharge_cities() != null && data.getCharge_cities().size()>0){
                                getSettingsData().saveChargeCities(data.getCharge_cities());
                            }

                            if (data.getZones() != null && data.getZones().size()>0){
                                getSettingsData().saveZones(data.getZones());
                            }
                            if (data.getZonePrices() != null && data.getZonePrices().size()>0){
                                getSettingsData().saveZonePrices(data.getZonePrices());
                            }

                            if (data.getPaymentTermsList() != null && data.getPaymentTermsList().size()>0){
                                getSettingsData().savePaymentTerms(data.getPaymentTermsList());
                            }
                        // Actions 1 and 3 close the progress after one page. Action 2 asks for the
                        // next page while getHasNextPage() is above 0. For example, if pages 1 and
                        // 2 report a next page and page 3 does not, requests go out for 1, 2 and
                        // 3, and the progress closes after page 3.
                        if (action ==1){
                            dismissProgress();
                        }else if (action ==2){
                            if (data.getHasNextPage() >0){
                                loadPreReqData(pageCount+1, 2, isProgress);
                            }else {
                                dismissProgress();
                            }
                        }else if (action ==3) {
                            dismissProgress();
                        }
                        }catch (Exception e){
                            // Any exception while storing a page shows a toast, opens
                            // LoginActivity and finishes MainActivity, so the user signs in again.
                            Toast.makeText(getActivity(), "Something went wrong. Please try again.",Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getMainActivity().finish();
                        }
                    } else {
                        // A failed or empty reply only closes the progress; whatever earlier pages
                        // stored stays.
                        dismissProgress();
                    }
                }
            });
        }
    }
    @Override
    public void onAddressResolved2(String address) {
        // The resolved address string is kept in the static currentAddress field, which all instances
        // share.
        currentAddress = address;
    }

    @Override
    public void onUpdateList(boolean showDialog) {
    }

    @Override
    public void onClick(View v) {
        // When location services are off, opens the blocking GPS dialog; otherwise the click does
        // nothing.
        boolean location_status = ReceiptUtil.isLocationEnabled(getActivity());
        if (!location_status) {
            showLocationDialog(getActivity());
        }
    }
    // Today's approved customers first, then today's unapproved ones, then all others
    private void saveCustomersSorted(List<Customer> customersTemp) {

        try {
            final Calendar c = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 and
            // moving Sunday's 0 to 7 gives Monday 1 through Sunday 7; a Wednesday gives 4 - 1 = 3,
            // so customers whose days contain "3" are matched.
            int day = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (day == 0) {
                day = 7;
            }
            ArrayList<Customer> customers = new ArrayList<>();
            int count = customersTemp.size();
            for (int i = 0; i < count; i++) {
                Customer customer = customersTemp.get(i);
                if (customer.getCustomerDays().contains("" + day) && customer.getIs_approved() == 1) {
                    customers.add(customer);
                }
            }
            for (int i = 0; i < count; i++) {
                Customer customer = customersTemp.get(i);
                if (customer.getCustomerDays().contains("" + day) && customer.getIs_approved() == 0) {
                    customers.add(customer);
                }
            }
            // The last pass adds every customer not placed yet, keeping input order within each
            // group; an exception anywhere stores the unsorted list instead.
            for (int i = 0; i < count; i++) {
                Customer customer = customersTemp.get(i);
                if (!customers.contains(customer)) {
                    customers.add(customer);
                }
            }
            getSettingsData().saveCustomers(customers);
            // Customers are marked as a synced module on both the sorted and the fallback path.
            new SyncedModule(SyncModuleType.Customer.toString()).save(getSettingsData());
        } catch (Exception e) {
            getSettingsData().saveCustomers(customersTemp);
            new SyncedModule(SyncModuleType.Customer.toString()).save(getSettingsData());
            e.printStackTrace();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location tracking is prepared here once; onResume starts it and onPause removes its
        // updates.
        setupLocationTracking();
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() >0){
            company = companies.get(0);
        }

        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only the "pushHomeNotification" action is handled, and nothing happens while
                // AppState.isRefreshBlocked is set.
                if (intent.getAction().equals("pushHomeNotification")) {
                    if (!AppState.isRefreshBlocked){
                        getMainActivity().handleNotificationUpdate(HomeListFragment.this);
                    }

                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracking set up in onCreate.
        stopLocationTracking();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onLocationChanged(Location location) {

        super.onLocationChanged(location);

        // Online, the fix is turned into an address lookup; offline, its latitude and longitude
        // are saved as a LocationsLog in the settings store.
        if( currentLocation != null )
        {

            if (NetworkState.getInstance().isConnected()){
                sendLocation();
            }else {
                LocationsLog locationsLog = new LocationsLog(currentLocation.getLatitude(), currentLocation.getLongitude());
                locationsLog.save(getSettingsData());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: location updates stop, the push receiver is removed and the home screen
        // is marked hidden.
        removeLocationUpdates();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
        AppState.isHomeVisible =  false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set first so it is already true while the rest of resume runs.
        AppState.isHomeVisible =  true;
        setLogo();
        startLocationTracking();
        // Clears any progress left open from a load that was under way when the screen was left.
        dismissProgress();

         updateTitle();

        loadCodLimits();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver ,
                new IntentFilter("pushHomeNotification"));
        // Called once directly so pending notifications are handled on resume without waiting for
        // the next broadcast.
        getMainActivity().handleNotificationUpdate(this);

        // Each resume attaches another pair of listeners to the same update task, so the update
        // result is acted on again every time.
        checkForUpdate();
    }

    private void setLogo() {
        bgLogoImage.setImageResource(R.drawable.aurel_icon);
    }

    private void loadCodLimits() {
        // Page 0 is requested here, and only the limit, shift and security fields of the reply are
        // used.
        if (!NetworkState.getInstance().isConnected()){
            return;
        }

        getRestClient().syncDataPagination(0,new ResultCallback<PreReqData>() {
            @Override
            public void onResult(PreReqData data, boolean success, String errorMessage) {
                // The reply is dropped when the fragment has lost its activity or sessionPrefs is
                // not set yet.
                if (success && data != null && getActivity() != null && sessionPrefs !=null) {

                    // Hard limit and balance are saved together with the soft limit, and only when
                    // the soft limit is non-empty.
                    if (data.getCod_soft_limit() !=null && data.getCod_soft_limit().length() >0){
                        sessionPrefs.saveCodLimits(getActivity(),data.getCod_soft_limit()
                                , data.getCod_hard_limit(),data.getCod_balance());
                    }
                    if (data.getShift() !=null && data.getShift().getStatus() !=null ){
                        sessionPrefs.saveCurrentShift(data.getShift());
                    }
                    if (data.getRemaining_security_amount() !=null
                            && data.getRemaining_security_amount().length() >0){
                        sessionPrefs.saveDriverSecurity(getActivity(),data.getRemaining_security_amount());
                    }
                }
            }
        });
    }

    /**
     * Without loaded labels the title keeps the dashboard string set in initViews.
     */
    private void updateTitle(){
        if (getMainActivity().languageLabels != null && getMainActivity().languageLabels.size() > 0){
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Dashboard", getMainActivity().languageLabels));
            titleLabel.setText(ReceiptUtil.translateLabelFromList("Dashboard", getMainActivity().languageLabels));
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. Settings opens the system location
     * settings; Cancel checks again and opens a new dialog while location is still off.
     */
    private void showLocationDialog(final Context context) {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context , R.style.MyAlertDialog);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("");
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.alert_gps_dialog, null);
        alertDialog.setView(dialogLayout);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                boolean location_status = ReceiptUtil.isLocationEnabled(context);
                if (!location_status) {
                    showLocationDialog(context);
                }
            }
        });
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        dialog.show();

        // Button styling comes after show(), because an AlertDialog creates its buttons only when
        // it is shown and getButton returns null before that.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setAllCaps(false);
        btnPositive.setTypeface(typeface);
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_so_small));
        btnPositive.setTextColor(getResources().getColor(R.color.black));

        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setAllCaps(false);
        btnNegative.setTypeface(typeface);
        btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_so_small));
        btnNegative.setTextColor(getResources().getColor(R.color.black));
    }

    private void checkForUpdate(){
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = info.versionName;

            // Success goes to onUpdateInfo, which either blocks with the update dialog or may
            // start the reference-data load.
            appUpdateTask.addOnSuccessListener(appUpdateInfo -> onUpdateInfo(appUpdateInfo));

            appUpdateTask.addOnFailureListener(e -> {
                logUpdateError(e);
            });
    }

    private static void logUpdateError(Exception e) {
        // The failure is only logged at debug level; the screen carries on with no update prompt
        // and no data load from this path.
        Log.d("UpdateAvailable", "--------------------------Error: " + e.getLocalizedMessage());
    }

    private void sendLocation(){

        if (NetworkState.getInstance().isConnected()) {
            // The result arrives in onAddressResolved2. Callers must make sure currentLocation is
            // non-null, as onLocationChanged does.
            AddressLookup lookup = new AddressLookup(this);
            lookup.resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Tiles follow the order of getModulesIndexs(); each index is compared with a ModuleNames
     * ordinal and added only when its setting is above 0. Single Point and Multi Point go to the
     * top group, Day End to the bottom and the rest to the middle. For enabled indexes Order,
     * JourneyPlan, DayEnd, Customer the grid shows Single Point, Orders, Customer, Day End. The
     * numeric tile ids are the ones onItemClick routes on.
     */
    private void setupHomeItems (){
        user = PreferenceStore.getObject("user_pref", User.class);

        ModuleConfigs moduleConfigs = user.getConfigs();
        ArrayList<HomeItem> topItems = new ArrayList<> ();
        ArrayList<HomeItem> centerItems = new ArrayList<> ();
        ArrayList<HomeItem> bottomItems = new ArrayList<> ();

        // With no module settings, no tiles, layout manager or adapter are set and the driver
        // label keeps its layout text.
        if (moduleConfigs != null){

            for (int idx:moduleConfigs.getModulesIndexs()){
                if (idx == ModuleNames.Customer.ordinal() && moduleConfigs.getCustomer() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Customer", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(1,title));
                }else if (idx == ModuleNames.Order.ordinal() && moduleConfigs.getCreateOrder() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Orders", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(2,title));
                }else if (idx == ModuleNames.Assets.ordinal() && moduleConfigs.getAssets() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Assets", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(3,title));
                }else if (idx == ModuleNames.Redeem.ordinal() && moduleConfigs.getRedeem() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Redeem", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(5,title));
                }else if (idx == ModuleNames.LoadOut.ordinal() && moduleConfigs.getLoadout() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Load Out", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(6,title));
                }else if (idx == ModuleNames.WorkFlow.ordinal() && moduleConfigs.getWorkFlow() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Workflow", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(7,title));
                }else if (idx == ModuleNames.JourneyPlan.ordinal() && moduleConfigs.getJourneyPlan() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Single Point", getMainActivity().languageLabels);
                    topItems.add(new HomeItem(8,title));
                }else if (idx == ModuleNames.Trips.ordinal() && moduleConfigs.getIs_trip() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Multi Point", getMainActivity().languageLabels);
                    topItems.add(new HomeItem(14,title));
                } else if (idx == ModuleNames.SubmitRequest.ordinal()&& moduleConfigs.getSubmitRequest() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Request", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(9,title));
                }else if (idx == ModuleNames.Sync.ordinal() && moduleConfigs.getSyncStatus() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Sync status", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(10,title));
                }else if (idx == ModuleNames.BulkScan.ordinal() && moduleConfigs.getBulkScan() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Bulk Scan", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(11,title));
                }
                else if (idx == ModuleNames.DayEnd.ordinal() && moduleConfigs.getDayEnd() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Day End", getMainActivity().languageLabels);
                    bottomItems.add(new HomeItem(4,title));
                }  else if (idx == ModuleNames.MultiPickup.ordinal() && moduleConfigs.getMultiPickup() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Multi PickUp", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(12,title));
                }  else if (idx == ModuleNames.DriverEarning.ordinal() && moduleConfigs.getIs_per_earnings() > 0){
                    String title = ReceiptUtil.translateLabelFromList("Earning", getMainActivity().languageLabels);
                    centerItems.add(new HomeItem(13,title));
                }
            }

            homeItems.addAll(topItems);
            homeItems.addAll(centerItems);
            homeItems.addAll(bottomItems);
            spanCount = 3;
            homeList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
            homeList.addItemDecoration(new GridSpacingDecoration(spanCount, spanCount, false));
            homeAdapter = new HomeAdapter(getActivity(),homeItems,company,this);
            homeList.setAdapter(homeAdapter);

            // Shown as "name - truck modal - truck number".
            driverInfoLabel.setText(user.getSalesmanName()+" - "+user.getTruck().getModal()+" - "+user.getTruck().getNumber());
        }
    }
    public int getPrimaryColor(){
        // Fallback colour for when no company or no company primary colour is stored.
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() >0){
            return Color.parseColor(company.getColorPrimary());
        }
         return color;
    }

    private void onUpdateInfo(AppUpdateInfo info) {
            // An available update shows the forced-update dialog. Any other value continues with
            // loadPreReqAndOpenMain at page 0.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The store's version code becomes part of the dialog message.
                String version = String.valueOf(info.availableVersionCode());
                showUpdateRequired(version);
            } else {
               // loadPreReqAndOpenMain returns at once when onCreate found a stored company.
               loadPreReqAndOpenMain(0);
            }
    }

    /**
     * Position 0 is always English; positions from 1 map to getTargetLanguages() at which - 1, so
     * picking position 2 selects languageList.get(1). Names are shown translated through the
     * loaded labels.
     */
    private void showLanguageDialog(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        builder.setTitle(ReceiptUtil.translateLabelFromList("Select Language",getMainActivity().languageLabels));
        List<SourceLanguage> languageList = ReceiptUtil.getTargetLanguages();
        ArrayAdapter<String> langLabels = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_selectable_list_item);

        langLabels.add(ReceiptUtil.translateLabelFromList("English",getMainActivity().languageLabels));
        if (languageList != null && languageList.size() >0 ){
            for (int i = 0; i < languageList.size(); i++){
                String language = languageList.get(i).getName();
                language = ReceiptUtil.translateLabelFromList(language,getMainActivity().languageLabels);
                langLabels.add(language);
            }
        }

        builder.setAdapter(langLabels,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    // English is saved with target language id 0 and the "en" locale.
                    sessionPrefs.saveAppLanguage(getActivity(),"English");
                    sessionPrefs.saveTargetLanguage(getActivity(),0);
                    ReceiptUtil.setAppLocale(getActivity(),"en");
                }else {
                    SourceLanguage sourceLanguage = languageList.get(which - 1);
                    if (sourceLanguage != null){
                        sessionPrefs.saveAppLanguage(getActivity(),sourceLanguage.getName());
                        sessionPrefs.saveTargetLanguage(getActivity(),sourceLanguage.getId());
                        ReceiptUtil.setAppLocale(getActivity(),sourceLanguage.getCode());
                    }
                }
                // MainActivity is started again and the current one finished, so the new locale
                // applies to every screen.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getMainActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Loads a single page at nextPage only when no company is stored and the device is online,
     * then opens MainActivity. Unlike loadPreReqData it neither wipes data nor dismisses progress,
     * always stores customers, and does not store driver rooms, chat settings, penalties, charge
     * cities, zones, zone prices or payment terms.
     */
    private void loadPreReqAndOpenMain(int nextPage) {

        if (company == null){
            if (NetworkState.getInstance().isConnected()) {
                getRestClient().syncDataPagination(nextPage,new ResultCallback<PreReqData>() {
                    @Override
                    public void onResult(PreReqData data, boolean success, String errorMessage) {
                        if (success && data != null) {

                            if (data.getCustomers() != null && data.getCustomers().size() >0) {
                                saveCustomersSorted(data.getCustomers());
                            }
                            if (data.getCategories() != null && data.getCategories().size() > 0) {
                                Gson gson = new Gson();
                                // Categories pass through a Gson round trip into Category objects
                                // before storage; sessionPrefs gets them only when the list is
                                // non-empty.
                                List<Category> allCategories = gson.fromJson(gson.toJson(data.getCategories()), new TypeToken<List<Category>>() {}.getType());
                                getSettingsData().saveCategories(allCategories);
                                sessionPrefs.saveCategories(data.getCategories());
                            }
                            if (data.getEmiratesStatesProvincesLost() != null && data.getEmiratesStatesProvincesLost().size() > 0) {
                                getSettingsData().saveStatesProvinces(data.getEmiratesStatesProvincesLost());
                            }
                            if (data.getBrands() != null && data.getBrands().size() > 0) {
                                getSettingsData().saveBrands(data.getBrands());
                            }
                            sessionPrefs.saveBrands(data.getBrands());

                            if (data.getVehicle() != null && data.getVehicle().size()>0){
                                getSettingsData().saveVehicles(data.getVehicle());
                            }
                            if (data.getRequestTypes() != null && data.getRequestTypes().size() > 0) {
                                getSettingsData().saveRequestTypes(data.getRequestTypes());
                            }
                            if (data.getCompanies() != null && data.getCompanies().size() > 0) {
                                getSettingsData().saveCompanies(data.getCompanies());
                            }
                            if (data.getCustomerTypes() != null && data.getCustomerTypes().size() > 0) {
                                getSettingsData().saveCustomerTypes(data.getCustomerTypes());
                            }
                            if (data.getCouponBooks() != null && data.getCouponBooks().size() > 0) {
                                getSettingsData().saveCouponBooks(data.getCouponBooks());
                            }
                            if (data.getAssetsWithbarCodes() != null && data.getAssetsWithbarCodes().size() > 0) {
                                getSettingsData().saveAssetsBarCodes(data.getAssetsWithbarCodes());
                            }
                            if (data.getVehicle_type() != null && data.getVehicle_type().size()>0){
                                getSettingsData().saveVehicleTypes(data.getVehicle_type());
                            }
                            if (data.getSkip_reason() != null && data.getSkip_reason().size()>0){
                                getSettingsData().saveSkipReasons(data.getSkip_reason());
                            }
                            if (data.getOrder_states() != null && data.getOrder_states().size()>0){
                                getSettingsData().saveOrderStates(data.getOrder_states());
                            }
                            if (data.getProductsDynamic() != null && data.getProductsDynamic().size() > 0) {
                                for (int i = 0; i < data.getProductsDynamic().size(); i++) {
                                    long inStock = getSettingsData().getProductStock(data.getProductsDynamic().get(i).getId());
                                    data.getProductsDynamic().get(i).setInStock(inStock);
                                }
                                getSettingsData().saveProducts(data.getProductsDynamic());

                                Gson gson = new Gson();
                                List<RequestProduct> requestProducts = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<RequestProduct>>() {
                                }.getType());
                                List<ProductOffline> productsOffline = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<ProductOffline>>() {
                                }.getType());
                                getSettingsData().saveProductsOffline(productsOffline);
                                getSettingsData().saveRequestProducts(requestProducts);

                            }
                            if (data.getEldeno_detail() != null && data.getEldeno_detail().size() > 0) {
                                getSettingsData().saveEldeNoDetails(data.getEldeno_detail());
                            }
                            if (data.getPaypal_details() != null && data.getPaypal_details().size() > 0) {
                                getSettingsData().savePayPalDetails(data.getPaypal_details());
                            }
                            // MainActivity opens only while the fragment is attached, since
                            // getActivity() is null after detach.
                            if (getActivity() != null) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }
                        }
                    }
                });
            }
        }
    }

    public void showUpdateRequired(String version){
        if (getActivity() !=null){
            // The dialog cannot be dismissed without pressing its single Update button.
            androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(getActivity(),
                    R.style.MyAlertDialog));
            b.setTitle(getActivity().getString(R.string.youAreNotUpdatedTitle));
            b.setMessage( getActivity().getString(R.string.youAreNotUpdatedMessage)
                    +" "+version+" "+ getActivity().getString(R.string.youAreNotUpdatedMessage1));
            b.setCancelable(false);
            b.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (getActivity() !=null){
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getActivity().getPackageName())));

                    }
                    dialog.cancel();
                }
            });
            b.show();
        }
    }

    @Override
    public void onItemClick(HomeItem item, int position) {
        // Every tap calls selectTab(1) before the tile-specific routing.
        getMainActivity().selectTab(1);

        if (item.getId() == 1) {
            // Clears any previously chosen customer so the list opens with nothing selected.
            AppConstants.selectedCustomerId =0 ;
            getAppActivity().showFragment(CustomersFragment.newInstance(1), true, true);
        } else if (item.getId() == 2) {
            // Courier companies go to the order form; with loadouts enabled, orders need an
            // accepted loadout (latest id above 0); otherwise a company type named Courier, Global
            // Courier or eCommerce, in any case, gets the order form and every other case, a null
            // company included, gets CreateOrderFragment2.
            if (company != null && company.getIsCourier() == 1){
                getAppActivity().showFragment(OrderFormFragment.newInstance(), true, true);
            }else if (company != null && company.getIsLoadoutEnabled() == 1){
                long load_id = getSettingsData().getLatestLoadoutId();
                if (load_id > 0){
                    // Marks the loadout module as synced before the order screen opens.
                    new SyncedModule(SyncModuleType.LoadOut.toString()).save(getSettingsData());
                    getMainActivity().selectTab(1);
                    getAppActivity().showFragment(CreateOrderFragment2.newInstance(), true, true);
                }else {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please Accept loadout to continue",getMainActivity().languageLabels),Toast.LENGTH_LONG).show();
                }

            }else {
                if (company !=null && company.getCompany_type() !=null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                        || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))){
                    getAppActivity().showFragment(OrderFormFragment.newInstance(), true, true);
                }else {
                    getAppActivity().showFragment(CreateOrderFragment2.newInstance(), true, true);
                }

            }

        } else if (item.getId() == 3) {
            getAppActivity().showFragment(AssetsFragment.newInstance(), true, true);
        } else if (item.getId() == 4) {
            // Companies whose type name is "Water", in any case, get DayEndFragment2; all others,
            // and a null company or type, get DayEndFragment.
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                getAppActivity().showFragment(new DayEndFragment2(), true, true);
            }else {
                getAppActivity().showFragment(new DayEndFragment(), true, true);
            }

        } else if (item.getId() == 5) {
            // Redeeming needs an accepted loadout, the same check as the loadout order path.
            long load_id = getSettingsData().getLatestLoadoutId();
            if (load_id > 0){
                getAppActivity().showFragment(CouponRedeemFragment.newInstance(), true, true);
            }else {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please Accept loadout to continue",getMainActivity().languageLabels),Toast.LENGTH_LONG).show();
            }

        } else if (item.getId() == 6) {
            getAppActivity().showFragment(LoadoutFragment.newInstance(1), true, true);
        } else if (item.getId() == 7) {
            getAppActivity().showFragment(WorkFlowFragment.newInstance(1), true, true);
        }else if (item.getId() == 8) {
            AppConstants.selectedCustomerId = 0;
            // Sets ReceiptUtil.printMode to 1 and clears the selected customer before the journey
            // screen opens.
            ReceiptUtil.printMode = 1;
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getIs_multiple_pickup() ==1){
                getAppActivity().showFragment(JourneyFragment.newInstance(), true, true);
            }else {
                getAppActivity().showFragment(JourneyFragment.newInstance(), true, true);
            }

        }else if (item.getId() == 9) {
            getAppActivity().showFragment(SubmitRequestFragment.newInstance(), true, true);
        }
        else if (item.getId() == 10) {
            getAppActivity().showFragment(SyncStatusFragment.newInstance(), true, true);
        }
        else if (item.getId() == 11) {
            getAppActivity().showFragment(BulkScanFragment.newInstance(), true, true);
        }else if (item.getId() == 12) {
            getAppActivity().showFragment(MultiplePickupFragment.newInstance(), true, true);
        }
        else if (item.getId() == 13) {
            getAppActivity().showFragment(new WalletFragment(), true, true);
        }
        else if (item.getId() == 14) {
            getAppActivity().showFragment(TripsFragment.newInstance(), true, true);
        }
    }
}
