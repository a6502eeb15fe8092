/*
 * Runs the sign-in screen. It checks the email, password and, once the server asks for it, a PIN
 * on the device, then sends a login request carrying device identifiers. On success it resets
 * local tables and session data, stores the user and translations, downloads prerequisite data and
 * opens MainActivity. Login can take two rounds: a response with isPinAuthenticated 0 stores the
 * expected PIN and shows the PIN field, and the next attempt checks it and sends the authenticated
 * flag. The company loaded in onCreate drives the colours and logo, so loadCompany must run before
 * applyBranding.
 */
package com.bellevan.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.PreReqData;
import com.bellevan.app.models.ProductOffline;
import com.bellevan.app.models.RequestProduct;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.LoginDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.printing.AppActivity;
import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LoginActivity extends AppActivity implements View.OnClickListener {
    /**
     * Hidden until a login response asks for a PIN; its visibility decides whether the PIN is
     * checked and whether the request is marked authenticated.
     */
    private EditText pinField;
    /**
     * Expected PIN taken from the server's response; null until the first round of a PIN login.
     */
    private String pinCode;
    protected AppPrefs preferences;
    private TextView newUserText, forgotPasswordText, signInText, loginText;
    private EditText emailField, passwordField;
    private ImageView companyLogo;
    private RelativeLayout mainLayout;
    private LinearLayout bottomLayout;
    private LinearLayout sectionTwoLayout;
    private LinearLayout sectionOneLayout;
    private CardView signInButton;
    /**
     * Created in loadCompany, the only place it is assigned; the login and sync callbacks use it
     * later.
     */
    private DatabaseManager repository;
    private CardView innerCard;
    private TextView centerText;
    private TextView companyText;
    /**
     * First stored company, or null when none is stored; each branding helper checks for null
     * before use.
     */
    private Company company;
    private LinearLayout parentLayout;
    private String language = "";
    /**
     * A second AppPrefs instance beside preferences, created in onCreate and used for session
     * flags, categories, brands and limits.
     */
    private AppPrefs sessionHelper;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Runs every check instead of stopping at the first, so each bad field shows its error.
     * focusView ends on the last failing field in the order password, email, PIN. The request is
     * sent only when no check fails.
     */
    private void attemptLogin() {
        emailField.setError(null);
        passwordField.setError(null);

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        String pinCode = pinField.getText().toString();
        boolean cancel = false;
        View focusView = null;


        // password
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.error_field_required));
            focusView = passwordField;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        }
        // The email must contain this marker. An empty email fails both checks, and this message
        // replaces the "required" one.
        if (!email.contains("sampleco_")) {
            emailField.setError(getString(R.string.error_field_aurel));
            focusView = emailField;
            cancel = true;
        }

        // check pin code


        boolean authenticated = true;
        // The PIN is checked only after a server response has shown the field. Before that,
        // authenticated is false and the request is sent with flag 0.
        if (pinField.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(pinCode)) {
                pinField.setError(getString(R.string.error_field_required));
                focusView = pinField;
                cancel = true;
            } else if (!pinCode.equals(this.pinCode)) {
                pinField.setError(getString(R.string.invalid_pin_code));
                focusView = pinField;
                cancel = true;
            }
        } else {
            authenticated = false;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            String macAddress = wifiInf.getMacAddress();

            // Stays empty if the Android ID lookup throws, so the request still goes out.
            String deviceId = "";
            try {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();

            }

            LoginDTO dto = new LoginDTO(email, password, macAddress);
            dto.setDeviceId(deviceId);
            // 1 only when the PIN field was visible and the entered PIN matched; otherwise 0.
            dto.setUserAuthenticated(authenticated ? 1 : 0);

            // The dialog is dismissed on every outcome: the failure branch, the PIN branch, or
            // goToMain after the sync.
            ProgressDialogHelper.show(this, getString(R.string.logging_in));
            restClient.login(dto, new ResultCallback<User>() {
                @Override
                public void onResult(User user, boolean responseStatus, String message) {
                    if (user != null && responseStatus) {
                        // Old synced-module markers and translations are removed before the new
                        // ones from this response are saved.
                        repository.clearSyncedModules();
                        repository.clearAppTranslations();
                        repository.clearLabelTranslations();

                        AppTranslation appTranslation = new AppTranslation();
                        if (user.getSourceLanguage() != null) {
                            appTranslation.setSourceLanguage(user.getSourceLanguage());
                        }
                        if (user.getTargetLanguage() != null) {
                            appTranslation.setTargetLanguage(user.getTargetLanguage());
                        }
                        if (user.getLabelTranslations() != null) {
                            appTranslation.setLabelTranslations(user.getLabelTranslations());
                        }
                        // An empty list of target languages is left unset, just like a null one.
                        if (user.getTargetLanguages() != null && user.getTargetLanguages().size() > 0) {
                            appTranslation.setTargetLanguages(user.getTargetLanguages());
                        }
                        repository.saveAppTranslation(appTranslation);
                        repository.saveLabelTranslations(user.getLabelTranslations());


                        // A user sent without configs is stored with an all-access instance, so
                        // configs are never null once saved.
                        if (user.getConfigs() == null) {
                            user.setConfigs(ModuleConfigs.createInstanceWithAllAccess());
                        }

                        // Runs only when a previous user is stored. It drops the last prerequisite
                        // time and clears per-session data. Customers, products, asset stock and
                        // location logs are cleared only when the user id changes.
                        if (PreferenceStore.getObject("user_pref", User.class) != null) {
                            User userOld = PreferenceStore.getObject("user_pref", User.class);
                            PreferenceStore.remove("last_pre_req_time");
                            if (userOld.getId() != user.getId()) {
                                repository.clearCustomers();
                                repository.clearOrders();
                                repository.clearLoadouts();
                                repository.clearProducts();
                                repository.clearAssetsStock();
                                repository.clearLocationLogs();
                                repository.clearCompanies();
                                repository.clearEldeNoDetails();
                                repository.clearVehicleTypes();
                                repository.clearAssetsBarCodes();

                            } else {
                                repository.clearOrders();
                                repository.clearLoadouts();
                                repository.clearCompanies();
                                repository.clearEldeNoDetails();
                                repository.clearVehicleTypes();
                                repository.clearAssetsBarCodes();
                            }
                            // sessionHelper is assigned in onCreate; the null check guards a login
                            // finishing before that.
                            if (sessionHelper != null) {
                                sessionHelper.clearBrand();
                                sessionHelper.clearCategories();
                                sessionHelper.clearLoadOut();
                                sessionHelper.clearArriveOrders();
                                sessionHelper.clearAcceptedOrders();
                            }
                        }


                        // First round of a PIN login. It keeps the expected PIN and shows the
                        // field, then returns without storing the user. The clearing above has
                        // already happened, and the user must tap sign in again.
                        if (user.getIsPinAuthenticated() == 0) {
                            // show pin code view
                            LoginActivity.this.pinCode = user.getPinCode();
                            showPinField();
                            ProgressDialogHelper.dismiss();
                            return;
                        }
                        // The user is stored before services are reset and sync starts. The later
                        // calls follow this order.
                        PreferenceStore.putObject("user_pref", user);
                        restClient.resetServices();
                        BaseApplication.getInstance().startSync();
                        try {
                            // Epoch milliseconds of this login.
                            PreferenceStore.putLong("last_login_time", Calendar.getInstance().getTimeInMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // going to main
                        ReceiptUtil.enabled = true;
                        PreferenceStore.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                        // Flag 1 marks a sync started by login. The session flags below are set
                        // right after the sync is started.
                        syncPreRequisites(1);
                        sessionHelper.saveDriverStatus(LoginActivity.this, false);
                        sessionHelper.saveLoggedIn(LoginActivity.this, true);
                        sessionHelper.clearLocation(LoginActivity.this);

                    } else {
                        // A failed login only closes the dialog; nothing is shown from here.
                        ProgressDialogHelper.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Creates the repository and takes the first stored company for branding. An empty or null
     * list leaves company null.
     */
    private void loadCompany() {
        repository = new DatabaseManager();
        List<Company> list = repository.getCompanies();
        if (list != null && list.size() > 0) {
            company = list.get(0);
        }
    }

    /**
     * At least five characters: "abcd" fails, "abcde" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * When offline, it goes straight to MainActivity and stores nothing. Otherwise it saves each
     * list from the response, and goToMain runs whatever the result. Most lists are saved only
     * when non-null and non-empty. Brands in the session and the company replacement are written
     * without that check.
     */
    private void syncPreRequisites(int isLogin) {
        if (!NetworkState.getInstance().isConnected()) {
            goToMain();
            return;
        }
        restClient.syncDataPagination(isLogin, new ResultCallback<PreReqData>() {
            @Override
            public void onResult(PreReqData data, boolean responseStatus, String message) {
                if (responseStatus && data != null) {
                    if (data.getCustomers() != null && data.getCustomers().size() > 0) {
                        saveCustomers(data.getCustomers());
                    }
                    if (data.getCategories() != null && data.getCategories().size() > 0) {
                        // A JSON round trip turns the raw categories into Category objects for the
                        // repository. The session keeps the raw list.
                        Gson gson = new Gson();
                        List<Category> categories = gson.fromJson(gson.toJson(data.getCategories()), new TypeToken<List<Category>>() {
                        }.getType());
                        repository.replaceCategories(categories);
                        sessionHelper.saveCategories(data.getCategories());
                    }
                    if (data.getEmiratesStatesProvincesLost() != null && data.getEmiratesStatesProvincesLost().size() > 0) {
                        repository.replaceEmiratesStatesProvinces(data.getEmiratesStatesProvincesLost());
                    }
                    if (data.getBrands() != null && data.getBrands().size() > 0) {
                        repository.replaceBrands(data.getBrands());
                    }
                    // Runs even when brands are null or empty, so the session copy is overwritten
                    // either way.
                    sessionHelper.saveBrands(data.getBrands());

                    if (data.getVehicle() != null && data.getVehicle().size() > 0) {
                        repository.saveVehicles(data.getVehicle());
                    }
                    if (data.getRequestTypes() != null && data.getRequestTypes().size() > 0) {
                        repository.saveRequestTypes(data.getRequestTypes());
                    }
                    if (data.getCompanies() != null && data.getCompanies().size() > 0) {
                        Company mCompanyObject = data.getCompanies().get(0);
                        Log.d("mCompanyObject", "----------------: " + mCompanyObject.toString());
                    }
                    // Runs without the empty check, so whatever the response holds replaces the
                    // stored companies.
                    repository.replaceCompanies(data.getCompanies());
                    if (data.getCustomerTypes() != null && data.getCustomerTypes().size() > 0) {
                        repository.saveCustomerTypes(data.getCustomerTypes());
                    }
                    if (data.getCouponBooks() != null && data.getCouponBooks().size() > 0) {
                        repository.saveCouponBooks(data.getCouponBooks());
                    }
                    if (data.getAssetsWithbarCodes() != null && data.getAssetsWithbarCodes().size() > 0) {
                        repository.saveAssetsBarCodes(data.getAssetsWithbarCodes());
                    }
                    if (data.getVehicle_type() != null && data.getVehicle_type().size() > 0) {
                        repository.saveVehicleTypes(data.getVehicle_type());
                    }
                    if (data.getSkip_reason() != null && data.getSkip_reason().size() > 0) {
                        repository.saveSkipReasons(data.getSkip_reason());
                    }
                    if (data.getOrder_states() != null && data.getOrder_states().size() > 0) {
                        repository.saveOrderStates(data.getOrder_states());
                    }

                    if (data.getProductsDynamic() != null && data.getProductsDynamic().size() > 0) {
                        // Each incoming product takes the stock count already held locally before
                        // it is saved.
                        for (int i = 0; i < data.getProductsDynamic().size(); i++) {
                            long stock = repository.getProductStock(data.getProductsDynamic().get(i).getId());
                            data.getProductsDynamic().get(i).setInStock(stock);
                        }
                        repository.saveProducts(data.getProductsDynamic());

                        // The same products are converted by JSON round trip into RequestProduct
                        // and ProductOffline lists, so only fields with matching JSON names carry
                        // over.
                        Gson gson = new Gson();
                        List<RequestProduct> list = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<RequestProduct>>() {
                        }.getType());
                        List<ProductOffline> offlineList = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<ProductOffline>>() {
                        }.getType());
                        repository.saveProductsOffline(offlineList);
                        repository.saveRequestProducts(list);
                    }
                    if (data.getCharge_cities() != null && data.getCharge_cities().size() > 0) {
                        repository.saveChargeCities(data.getCharge_cities());
                    }
                    if (data.getZones() != null && data.getZones().size() > 0) {
                        repository.saveZones(data.getZones());
                    }
                    if (data.getZonePrices() != null && data.getZonePrices().size() > 0) {
                        repository.saveZonePrices(data.getZonePrices());
                    }
                    if (data.getPaymentTermsList() != null && data.getPaymentTermsList().size() > 0) {
                        repository.savePaymentTerms(data.getPaymentTermsList());
                    }
                    if (data.getEldeno_detail() != null && data.getEldeno_detail().size() > 0) {
                        repository.saveEldeNoDetails(data.getEldeno_detail());
                    }

                    if (data.getPaypal_details() != null && data.getPaypal_details().size() > 0) {
                        repository.savePayPalDetails(data.getPaypal_details());
                    }
                    // All three COD values are saved only when the soft limit is non-empty. The
                    // hard limit and balance are passed as they are.
                    if (data.getCod_soft_limit() != null && data.getCod_soft_limit().length() > 0) {
                        sessionHelper.saveCodLimits(LoginActivity.this, data.getCod_soft_limit(), data.getCod_hard_limit(), data.getCod_balance());
                    }

                    if (data.getRemaining_security_amount() != null && data.getRemaining_security_amount().length() > 0) {
                        sessionHelper.saveDriverSecurity(LoginActivity.this, data.getRemaining_security_amount());
                    }

                    if (data.getDriver_penalties() != null && data.getDriver_penalties().size() > 0) {
                        repository.replaceDriverPenalties(data.getDriver_penalties());
                    }

                }
                // Reached on success and failure alike, so a failed sync still opens the main
                // screen.
                goToMain();
            }
        });
    }

    /**
     * Color.parseColor takes strings such as "#1A2B3C" and throws on text it cannot parse. An
     * empty value leaves the card's default colour.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyBackgroundColor(View view) {
        if (company != null && company.getLoginColor().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getLoginColor()));
        }
    }
    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void applyBranding() {
        applyPrimaryCardColor(innerCard);
        applyBackgroundColor(mainLayout);
        // For the company whose full name matches the name checked here (case ignored), the login
        // text takes the primary colour; every other company uses the secondary colour.
        if(company!=null && company.getFullName().equalsIgnoreCase("Rapidline")){
            applyPrimaryTextColor(loginText);
            applySecondaryTextColor(forgotPasswordText);
        }else {
            applySecondaryTextColor(loginText);
            applySecondaryTextColor(forgotPasswordText);
        }

        loadLogo();
    }

    /**
     * Uses the company's logo URL when it is non-empty. Otherwise it shows the app's own icon, and
     * falls back to the bundled banner if the package lookup fails.
     */
    private void loadLogo() {

        if (company != null && !company.getLogoUrl().isEmpty()) {
            ImageLoader.load(company.getLogoUrl(), companyLogo);
        } else {
            try {
                String packageName = getApplicationContext().getPackageName();
                Drawable icon = getPackageManager().getApplicationIcon(packageName);
                companyLogo.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                ImageLoader.load(R.drawable.banner_logo, companyLogo);
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishing removes the login screen, so Back from MainActivity does not return here.
     */
    private void goToMain() {
        ProgressDialogHelper.dismiss();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showPinField() {
        pinField.setVisibility(View.VISIBLE);
    }

    /**
     * Orders customers for today, with Monday as 1 through Sunday as 7. Approved customers
     * scheduled today come first, then unapproved ones scheduled today, then all the rest in their
     * original order. Any exception saves the list unordered. Either way, the customer module is
     * marked as synced.
     */
    private void saveCustomers(List<Customer> list) {
        try {
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so Monday 2 becomes 1, Saturday 7 becomes
            // 6, and Sunday maps to 7.
            int day = (dayOfWeek == Calendar.SUNDAY) ? 7 : dayOfWeek - 1;
            ArrayList<Customer> listToShow = new ArrayList<>();
            int size = list.size();
            String strDay = String.valueOf(day);
            for (int i = 0; i < size; i++) {
                Customer customer = list.get(i);
                // A substring test on the days string: day "3" matches "1,3,5".
                if (customer.getCustomerDays().contains(strDay) && customer.getIs_approved() == 1) {
                    listToShow.add(customer);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Customer customer = list.get(i);
                if (customer.getCustomerDays().contains(strDay) && customer.getIs_approved() == 0) {
                    listToShow.add(customer);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Customer customerTemp = list.get(i);
                // Skips customers already placed by the two loops above, so none appears twice.
                if (!listToShow.contains(customerTemp)) {
                    listToShow.add(customerTemp);
                }
            }
            repository.saveCustomers(listToShow);
            new SyncedModule(SyncModuleType.Customer.toString()).save(repository);
        } catch (Exception ex){
            repository.saveCustomers(list);
            new SyncedModule(SyncModuleType.Customer.toString()).save(repository);
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log_in;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both a stored user and a token are needed to skip login. The view setup below still runs
        // after finish().
        if (PreferenceStore.getObject("user_pref", User.class) != null &&
                PreferenceStore.getString("user_token_pref", null) != null) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
        newUserText = findViewById(R.id.txt_new_user);
        forgotPasswordText = findViewById(R.id.txt_forgot_password);
        newUserText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in button, forgot-password and new-user views are routed here; other ids
        // are ignored.
        switch (view.getId()) {
            case R.id.email_sign_in_button:
                attemptLogin();
                break;
            case R.id.txt_forgot_password:
                startActivity(new Intent(LoginActivity.this, ForgotPassActivity.class));
                break;
            case R.id.txt_new_user:
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_login));

        preferences = new AppPrefs(this);
        language = preferences.getAppLanguage(this);
        mainLayout = findViewById(R.id.main_layout);

        parentLayout = findViewById(R.id.parent_layout);
        // A substring test, so any language value containing "ar" switches the layout to
        // right-to-left.
        if (language.contains("ar")) {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        } else {
            parentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        loadCompany();
        centerText = findViewById(R.id.text_center);
        companyText = findViewById(R.id.text_company);
        loginText = findViewById(R.id.txt_login);
        sectionOneLayout = findViewById(R.id.ll_section_one);
        sectionTwoLayout = findViewById(R.id.ll_section_two);
        innerCard= findViewById(R.id.cvInnerSection);
        signInText= findViewById(R.id.text_sing_in);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        pinField = findViewById(R.id.etPin);
        sessionHelper = new AppPrefs(this);

        bottomLayout = findViewById(R.id.ll_bottom);
        // Opens the vendor page in a browser; with no app to handle it, a toast is shown.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(LoginActivity.this, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                }
            }
        });
        companyLogo = findViewById(R.id.company_logo);

        signInButton = findViewById(R.id.email_sign_in_button);
        signInButton.setOnClickListener(this);

        // Runs last, once the company is loaded and every styled view has been found.
        applyBranding();
    }

}
