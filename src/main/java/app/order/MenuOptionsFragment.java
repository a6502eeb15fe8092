/*
 * Shows a driver menu of cards and sends each tap to a dialog, a pushed fragment or the logout
 * flow. onCreate creates the preferences wrapper, loads the translated labels and picks the first
 * company record. initViews then binds every card, icon and label, colors them, and shows or hides
 * cards from company flags and the stored user's module configs; it also registers a battery
 * receiver that keeps the static batteryLevel current. With help mode on, a tap only shows a
 * tooltip. Logout is refused while a qualifying order is pending, may first demand an odometer
 * reading, then sends location and battery data and clears the session on any callback.
 */
package app.order;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;

import com.milenow.aurel.R;
import com.bellevan.app.activities.LoginActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.WorkFlowFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.User;

import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ItemClickListener;

/**
 * Acts as its own click listener for every card, and is registered with the host activity as the
 * back-press handler while its views exist.
 */
public class MenuOptionsFragment extends BaseLocationFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Bound in initViews; onClick compares the tapped view against these references to pick an
     * action.
     */
    private CardView dutyCard;
    private CardView driverInfoCard;
    private CardView placeholderCard;
    private CardView assetsCard;
    private CardView requestsCard;
    private CardView redeemCard;
    private CardView workflowCard;
    private CardView dayEndCard;
    private CardView penaltiesCard;
    private CardView shiftsCard;
    private CardView ratingCard;
    private CardView complaintsCard;
    private CardView walletCard;
    private CardView logoutCard;
    private CardView chatCard;

    /**
     * Tinted with iconColor in initViews.
     */
    private ImageView dutyIcon;
    private ImageView driverInfoIcon;
    private ImageView assetsIcon;
    private ImageView requestsIcon;
    private ImageView redeemIcon;
    private ImageView workflowIcon;
    private ImageView dayEndIcon;
    private ImageView penaltiesIcon;
    private ImageView shiftsIcon;
    private ImageView ratingIcon;
    private ImageView complaintsIcon;
    private ImageView walletIcon;
    private ImageView logoutIcon;
    private ImageView chatIcon;

    /**
     * Colored with menuTextColor; applyLabels translates most of them, while the wallet, logout
     * and chat labels keep their layout text.
     */
    private TextView walletLabel;
    private TextView dutyLabel;
    private TextView driverInfoLabel;
    private TextView assetsLabel;
    private TextView requestsLabel;
    private TextView redeemLabel;
    private TextView workflowLabel;
    private TextView dayEndLabel;
    private TextView penaltiesLabel;
    private TextView shiftsLabel;
    private TextView ratingLabel;
    private TextView complaintsLabel;
    private TextView logoutLabel;
    private TextView chatLabel;

    /**
     * Read again from PreferenceStore on each applyConfigVisibility call; its module configs
     * decide which of five cards show.
     */
    private User currentUser;
    private LinearLayout mainSection;
    /**
     * Written by batteryReceiver and sent with the logout request; being static, it is shared by
     * every instance and stays at its default 0 until the receiver first runs.
     */
    public static int batteryLevel;
    /**
     * Chosen in performLogout from the temporary or the regular stored reading, checked against
     * the odometer rule, then sent with the request.
     */
    private String odometerReading;

    /**
     * Replaced as a whole by loadLabels; read by applyLabels and by about half of the tooltips in
     * onClick.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * Target language id from the session; 0 and -1 make loadLabels fall back to the fixed id.
     */
    private long languageId = 0;
    private String language = "";
    /**
     * First company from settings data, or null when there is none; null hides the duty, rating,
     * shifts, chat and day-end cards, skips the odometer rule and leaves the default colors.
     */
    private com.bellevan.app.models.Company company;
    /**
     * Created in onCreate; every session read and write here goes through it, so no method using
     * it may run before onCreate.
     */
    private AppPrefs session;

    /**
     * Recomputed on each performLogout call from the GPS setting and from whether the last fix
     * came from a mock provider.
     */
    private boolean gpsEnabled;
    private boolean isMockLocation;
    /**
     * Integers sent with the logout request: mockFlag is 1 or 0 after isMockLocation, reserved is
     * set to 0 before sending, and locationStatus is 0 or 1 from the GPS setting, or 2 for a
     * coarse fix.
     */
    private int mockFlag;
    private int reserved;
    private int locationStatus;

    /**
     * Registered in initViews for the battery-changed broadcast and unregistered in onDestroy.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw level extra without dividing by EXTRA_SCALE; a missing extra gives 0.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    /**
     * Builds and sends the logout request. A status of 1, which the logout card passes, reads the
     * temporary trip-end odometer reading; any other value reads the regular one.
     */
    private void performLogout(int status) {
        if (status == 1) {
            odometerReading = session.getOdometerTempReading(getActivity());
        } else {
            odometerReading = session.getOdometerReading(getActivity());
        }

        // The odometer rule applies only when the company requires readings and the session's
        // driver status flag is set; a null or empty reading then stops the logout, shows a prompt
        // and opens the driver status dialog so a value can be entered.
        if (company != null && company.getIs_odometer() == 1 && session.isDriverStatus(getActivity())) {
            if (odometerReading == null || odometerReading.length() == 0) {
                Toast.makeText(getActivity(), "Please enter trip end odometer reading.", Toast.LENGTH_LONG).show();
                new DriverStatusDialog().show((getMainActivity()).getSupportFragmentManager(), "driver_dialog");
                return;
            }
        }

        // Shown only after the odometer rule passes, so the early return never leaves a progress
        // dialog open; the callback dismisses it.
        showProgressIfIdle(getString(R.string.logging_in), true);

        // With no last fix these stay 0, and that pair is sent as-is.
        double latitude = 0;
        double longitude = 0;

        // lastLocation is the field inherited from BaseLocationFragment; a null fix counts as not
        // mocked.
        gpsEnabled = ReceiptUtil.isLocationEnabled(getActivity());
        isMockLocation = lastLocation != null && lastLocation.isFromMockProvider();
        // Status comes from the GPS setting first; the precision check below can still replace it
        // with 2 whether GPS is on or off.
        if (gpsEnabled) {
            locationStatus = 1;
        } else {
            locationStatus = 0;
        }

        // Only the latitude's decimal count is judged; the longitude goes into the request
        // unchecked.
        if (lastLocation != null) {
            String lastLoc = Double.toString(Math.abs(lastLocation.getLatitude()));
            String longLoc = Double.toString(Math.abs(lastLocation.getLongitude()));

            int digitsLat = lastLoc.indexOf('.');
            int digitsLong = longLoc.indexOf('.');

            // Counts decimals in the absolute latitude's text: for 12.3456789 the dot is at index
            // 2 and 10 - 2 - 1 gives 7, so the status stays; for 12.34, 5 - 2 - 1 gives 2, which
            // is below 7 and sets status 2.
            int latPrecision = (lastLoc.length() - digitsLat) - 1;

            // The signed values are sent; the absolute values above serve only for counting
            // digits.
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();

            // A latitude with fewer than 7 decimals marks a coarse fix
            if (latPrecision < 7) {
                locationStatus = 2;
            }
        }

        if (isMockLocation) {
            mockFlag = 1;
        } else {
            mockFlag = 0;
        }

        reserved = 0;

        // One call carries position, the static address held by HomeListFragment, the static
        // battery level, the three status integers and the odometer reading; the outcome arrives
        // in the callback.
        new RestClient(getActivity(), new DatabaseManager()).logout(latitude, longitude, HomeListFragment.currentAddress, "", batteryLevel, locationStatus, mockFlag, reserved, "0.0", odometerReading,
                new ResultCallback<Object>() {
                    @Override
                    public void onResult(Object obj, boolean success, String msg) {
                        // success and msg are not checked, so the local logout happens however the
                        // request ends: progress dismissed, login and driver flags cleared, the
                        // stored token removed, the login screen started, then the host notified
                        // and finished.
                        dismissProgress();
                        session.saveLoggedIn(getActivity(), false);
                        session.saveDriverStatus(getActivity(), false);
                        PreferenceStore.remove("user_token_pref");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getMainActivity().onLogout();
                        getMainActivity().finish();
                    }
                });
    }

    /**
     * Takes only the first company; a null or empty list leaves company unchanged, which is null
     * on first use.
     */
    private void loadCompany() {
        List<Company> companyList = getSettingsData().getCompanies();
        if (companyList != null && companyList.size() > 0) {
            company = companyList.get(0);
        }
    }

    /**
     * Returns the company icon color when one is set and non-empty, else the fixed default;
     * Color.parseColor throws IllegalArgumentException on text it cannot parse. initViews calls
     * this once per icon.
     */
    private int iconColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getIconColour().length() > 0) {
                color = Color.parseColor(company.getIconColour());
            }
        }
        return color;
    }

    /**
     * Same rule as iconColor, but reads the company's menu text color.
     */
    private int menuTextColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getMenuTextColour().length() > 0) {
                color = Color.parseColor(company.getMenuTextColour());
            }
        }
        return color;
    }

    /**
     * Walks the orders newest first and stops at the first match; an empty list returns false.
     */
    private boolean hasPendingOrders() {
        boolean hasPending = false;
        List<Order> orders = getSettingsData().getOrdersNewestFirst();
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                Order orderCheck = orders.get(i);
                // Status id 1 counts as pending unless the order has is_order_pickup 1 and is_p2p
                // 0. For example, status 1 with pickup 1 and p2p 1 counts, status 1 with pickup 1
                // and p2p 0 does not, and status 2 never counts.
                if (orderCheck.getStatus().getId() == 1L &&
                        !(orderCheck.getIs_order_pickup() == 1 && orderCheck.getIs_p2p() == 0)) {
                    hasPending = true;
                    break;
                }
            }
        }
        return hasPending;
    }

    /**
     * Reads the target language id and the app language from the session, so session must exist
     * first. A non-English language with an id other than 0 or -1 loads that id's labels; English,
     * 0 or -1 use the fixed id 2. Both calls pass "2" as the first argument.
     */
    private void loadLabels() {
        languageId = session.getTargetLanguage(getActivity());
        language = session.getAppLanguage(getActivity());
        // Clearing first means that when settings data is null the old labels are dropped, and
        // applyLabels then skips translating.
        if (labels != null) labels.clear();
        if (getSettingsData() != null) {
            long langId = 2;
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = getSettingsData().getLanguageLabels("2", languageId);
            } else {
                labels = getSettingsData().getLanguageLabels("2", langId);
            }
        }
    }

    /**
     * Guards the logout: with no pending order it logs out at once; otherwise it shows an alert
     * whose only button closes it, so the user must finish the orders and tap logout again. Its
     * texts come from MainActivity.languageLabels, not from this screen's labels.
     */
    private void confirmLogout(int status) {
        if (!hasPendingOrders()) {
            performLogout(status);
        } else {
            String okLabel = ReceiptUtil.translateLabelFromList("Ok", MainActivity.languageLabels);
            String title = ReceiptUtil.translateLabelFromList("Alert!", MainActivity.languageLabels);
            String message = ReceiptUtil.translateLabelFromList("Pending Orders must be completed before Logout.", MainActivity.languageLabels);

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                    .setMessage(message)
                    .setTitle(title)
                    .setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            alertDialog.show();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing is passed in.
     */
    public static MenuOptionsFragment newInstance() {
        MenuOptionsFragment fragment = new MenuOptionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every card gets the white color resource as background, whatever the company colors are.
     */
    private void applyCardStyle(CardView card) {
        card.setCardBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Runs on each resume and reapplies the list loaded in onCreate, which also swaps the plain
     * title set in initViews for the translated one. With an empty or null list nothing changes.
     */
    private void applyLabels() {
        if (labels != null && labels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Menu Options", labels));
            dutyLabel.setText(ReceiptUtil.translateLabelFromList("Driver Status", labels));
            driverInfoLabel.setText(ReceiptUtil.translateLabelFromList("Driver Info", labels));
            assetsLabel.setText(ReceiptUtil.translateLabelFromList("Assets", labels));
            requestsLabel.setText(ReceiptUtil.translateLabelFromList("Requests", labels));
            redeemLabel.setText(ReceiptUtil.translateLabelFromList("Redeem", labels));
            workflowLabel.setText(ReceiptUtil.translateLabelFromList("WorkfLow", labels));
            dayEndLabel.setText(ReceiptUtil.translateLabelFromList("Day End", labels));
            penaltiesLabel.setText(ReceiptUtil.translateLabelFromList("Penalties", labels));
            shiftsLabel.setText(ReceiptUtil.translateLabelFromList("Shifts", labels));
            ratingLabel.setText(ReceiptUtil.translateLabelFromList("Rating & Reviews", labels));
            complaintsLabel.setText(ReceiptUtil.translateLabelFromList("Complaints", labels));
        }
    }

    /**
     * A zero config flag hides its card and any other value shows it. Day End needs both a company
     * whose type name is "Water", ignoring case, and a nonzero day-end flag; every other company
     * hides it.
     */
    private void applyConfigVisibility() {
        currentUser = PreferenceStore.getObject("user_pref", User.class);
        ModuleConfigs moduleConfigs = currentUser.getConfigs();
        assetsCard.setVisibility(moduleConfigs.getAssets() == 0 ? View.GONE : View.VISIBLE);
        requestsCard.setVisibility(moduleConfigs.getSubmitRequest() == 0 ? View.GONE : View.VISIBLE);
        redeemCard.setVisibility(moduleConfigs.getRedeem() == 0 ? View.GONE : View.VISIBLE);
        workflowCard.setVisibility(moduleConfigs.getWorkFlow() == 0 ? View.GONE : View.VISIBLE);
        if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name() != null &&
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
            dayEndCard.setVisibility(moduleConfigs.getDayEnd() == 0 ? View.GONE : View.VISIBLE);
        } else {
            dayEndCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_menu_options;
    }

    /**
     * Runs after onCreate has loaded the company and labels. It registers the receiver, binds and
     * styles the views, applies the company flags and colors, and ends with the config visibility.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // onNavigateBack clears this registration again.
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle("Menu Options");
        // Hides the main activity's menu layout and makes sure the action bar shows for this
        // screen.
        MainActivity.setMenuLayoutVisible(false);
        (getMainActivity()).getSupportActionBar().show();

        // Battery changes are a sticky broadcast, so registering also delivers the latest status
        // to the receiver without waiting for a change.
        getActivity().registerReceiver(batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        mainSection = (LinearLayout) view.findViewById(R.id.ll_main_section);

        walletCard = (CardView) view.findViewById(R.id.ll_mEarning);
        dutyCard = (CardView) view.findViewById(R.id.ll_mOne);
        driverInfoCard = (CardView) view.findViewById(R.id.ll_mTwo);
        assetsCard = (CardView) view.findViewById(R.id.ll_mFour);
        requestsCard = (CardView) view.findViewById(R.id.ll_mFive);
        redeemCard = (CardView) view.findViewById(R.id.ll_mSix);
        workflowCard = (CardView) view.findViewById(R.id.ll_mSeven);
        dayEndCard = (CardView) view.findViewById(R.id.ll_mEight);
        penaltiesCard = (CardView) view.findViewById(R.id.ll_mNine);
        shiftsCard = (CardView) view.findViewById(R.id.ll_mTen);
        ratingCard = (CardView) view.findViewById(R.id.ll_mEleven);
        complaintsCard = (CardView) view.findViewById(R.id.ll_mTwelve);
        logoutCard = (CardView) view.findViewById(R.id.ll_mThirteen);
        chatCard = (CardView) view.findViewById(R.id.ll_mFourteen);

        walletCard.setOnClickListener(this);
        dutyCard.setOnClickListener(this);
        driverInfoCard.setOnClickListener(this);
        assetsCard.setOnClickListener(this);
        requestsCard.setOnClickListener(this);
        redeemCard.setOnClickListener(this);
        workflowCard.setOnClickListener(this);
        dayEndCard.setOnClickListener(this);
        penaltiesCard.setOnClickListener(this);
        shiftsCard.setOnClickListener(this);
        ratingCard.setOnClickListener(this);
        complaintsCard.setOnClickListener(this);
        logoutCard.setOnClickListener(this);
        chatCard.setOnClickListener(this);

        applyCardStyle(walletCard);
        applyCardStyle(dutyCard);
        applyCardStyle(driverInfoCard);
        applyCardStyle(assetsCard);
        applyCardStyle(requestsCard);
        applyCardStyle(redeemCard);
        applyCardStyle(workflowCard);
        applyCardStyle(dayEndCard);
        applyCardStyle(penaltiesCard);
        applyCardStyle(shiftsCard);
        applyCardStyle(ratingCard);
        applyCardStyle(complaintsCard);
        applyCardStyle(logoutCard);
        applyCardStyle(chatCard);

        walletIcon = (ImageView) view.findViewById(R.id.img_label_earning);
        dutyIcon = (ImageView) view.findViewById(R.id.img_label_one);
        driverInfoIcon = (ImageView) view.findViewById(R.id.img_label_two);
        assetsIcon = (ImageView) view.findViewById(R.id.img_label_four);
        requestsIcon = (ImageView) view.findViewById(R.id.img_label_five);
        redeemIcon = (ImageView) view.findViewById(R.id.img_label_six);
        workflowIcon = (ImageView) view.findViewById(R.id.img_label_seven);
        dayEndIcon = (ImageView) view.findViewById(R.id.img_label_eight);
        penaltiesIcon = (ImageView) view.findViewById(R.id.img_label_nine);
        shiftsIcon = (ImageView) view.findViewById(R.id.img_label_ten);
        ratingIcon = (ImageView) view.findViewById(R.id.img_label_eleven);
        complaintsIcon = (ImageView) view.findViewById(R.id.img_label_twelve);
        logoutIcon = (ImageView) view.findViewById(R.id.img_label_thirteen);
        chatIcon = (ImageView) view.findViewById(R.id.img_label_fourteen);

        walletLabel = (TextView) view.findViewById(R.id.tv_label_earning);
        dutyLabel = (TextView) view.findViewById(R.id.tv_label_one);
        driverInfoLabel = (TextView) view.findViewById(R.id.tv_label_two);
        assetsLabel = (TextView) view.findViewById(R.id.tv_label_four);
        requestsLabel = (TextView) view.findViewById(R.id.tv_label_five);
        redeemLabel = (TextView) view.findViewById(R.id.tv_label_six);
        workflowLabel = (TextView) view.findViewById(R.id.tv_label_seven);
        dayEndLabel = (TextView) view.findViewById(R.id.tv_label_eight);
        penaltiesLabel = (TextView) view.findViewById(R.id.tv_label_nine);
        shiftsLabel = (TextView) view.findViewById(R.id.tv_label_ten);
        ratingLabel = (TextView) view.findViewById(R.id.tv_label_eleven);
        complaintsLabel = (TextView) view.findViewById(R.id.tv_label_twelve);
        logoutLabel = (TextView) view.findViewById(R.id.tv_label_thirteen);
        chatLabel = (TextView) view.findViewById(R.id.tv_label_fourteen);

        // Each of these four cards shows only when its company flag equals 1; a null company hides
        // all four.
        if (company != null && company.getIs_turn_off_duty_allowed() == 1) {
            dutyCard.setVisibility(View.VISIBLE);
        } else {
            dutyCard.setVisibility(View.GONE);
        }

        if (company != null && company.getIs_driver_rating_reviews() == 1) {
            ratingCard.setVisibility(View.VISIBLE);
        } else {
            ratingCard.setVisibility(View.GONE);
        }

        if (company != null && company.getIs_driver_shifts() == 1) {
            shiftsCard.setVisibility(View.VISIBLE);
        } else {
            shiftsCard.setVisibility(View.GONE);
        }

        if (company != null && company.getIs_chat_enabled() == 1) {
            chatCard.setVisibility(View.VISIBLE);
        } else {
            chatCard.setVisibility(View.GONE);
        }

        // menuTextColor and iconColor parse the color again on each call, once per label and once
        // per icon.
        walletLabel.setTextColor(menuTextColor());
        dutyLabel.setTextColor(menuTextColor());
        driverInfoLabel.setTextColor(menuTextColor());
        assetsLabel.setTextColor(menuTextColor());
        requestsLabel.setTextColor(menuTextColor());
        redeemLabel.setTextColor(menuTextColor());
        workflowLabel.setTextColor(menuTextColor());
        dayEndLabel.setTextColor(menuTextColor());
        penaltiesLabel.setTextColor(menuTextColor());
        shiftsLabel.setTextColor(menuTextColor());
        ratingLabel.setTextColor(menuTextColor());
        complaintsLabel.setTextColor(menuTextColor());
        logoutLabel.setTextColor(menuTextColor());
        chatLabel.setTextColor(menuTextColor());

        ImageViewCompat.setImageTintList(walletIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(dutyIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(driverInfoIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(assetsIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(requestsIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(redeemIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(workflowIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(dayEndIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(penaltiesIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(shiftsIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(ratingIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(complaintsIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(logoutIcon, ColorStateList.valueOf(iconColor()));
        ImageViewCompat.setImageTintList(chatIcon, ColorStateList.valueOf(iconColor()));

        // Runs last, so the user's config flags decide the assets, requests, redeem, workflow and
        // day-end cards.
        applyConfigVisibility();
    }

    /**
     * Picks the action by comparing the tapped view with the card references. In every branch help
     * mode comes first: when the session has it on, the tap only shows a translated tooltip
     * anchored to the card. Some tooltips use this screen's labels, others
     * MainActivity.languageLabels.
     */
    @Override
    public void onClick(View view) {
        if (view == dutyCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(dutyCard, ReceiptUtil.translateHint("Driver status", labels));
            } else {
                // Uses the same tag, "driver_dialog", as the odometer prompt in performLogout.
                DriverStatusDialog statusDialog = new DriverStatusDialog();
                statusDialog.show((getMainActivity()).getSupportFragmentManager(), "driver_dialog");
            }
        } else if (view == driverInfoCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(driverInfoCard, ReceiptUtil.translateHint("Driver info", labels));
            } else {
                AboutDialogFragment infoDialog = new AboutDialogFragment();
                infoDialog.show((getMainActivity()).getSupportFragmentManager(), "info_dialog");
            }
        } else if (view == placeholderCard) {
        } else if (view == assetsCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(assetsCard, ReceiptUtil.translateHint("Assets", MainActivity.languageLabels));
            } else {
                AssetsFragment assetsFragment = AssetsFragment.newInstance();
                getAppActivity().showFragment(assetsFragment, true, true);
            }
        } else if (view == requestsCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(requestsCard, ReceiptUtil.translateHint("Requests", MainActivity.languageLabels));
            } else {
                getAppActivity().showFragment(SubmitRequestFragment.newInstance(), true, true);
            }
        } else if (view == redeemCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(redeemCard, ReceiptUtil.translateHint("Redeem", MainActivity.languageLabels));
            } else {
                // Coupon redeem opens only when settings data holds a loadout id above 0;
                // otherwise a translated toast asks the user to accept a loadout first.
                if (getSettingsData().getLatestLoadoutId() > 0) {
                    getAppActivity().showFragment(CouponRedeemFragment.newInstance(), true, true);
                } else {
                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please Accept loadout to continue", MainActivity.languageLabels), Toast.LENGTH_LONG).show();
                }
            }
        } else if (view == workflowCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(workflowCard, ReceiptUtil.translateHint("Workflow", MainActivity.languageLabels));
            } else {
                getAppActivity().showFragment(WorkFlowFragment.newInstance(1), true, true);
            }
        } else if (view == dayEndCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(dayEndCard, ReceiptUtil.translateHint("Day End", MainActivity.languageLabels));
            } else {
                // Matches the Water check in applyConfigVisibility: Water companies get
                // DayEndFragment2, all others DayEndFragment.
                if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    getAppActivity().showFragment(new DayEndFragment2(), true, true);
                } else {
                    getAppActivity().showFragment(new DayEndFragment(), true, true);
                }
            }
        } else if (view == penaltiesCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(penaltiesCard, ReceiptUtil.translateHint("Penalties", labels));
            } else {
                getAppActivity().showFragment(PenaltiesFragment.newInstance(), true, false);
            }
        } else if (view == shiftsCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(shiftsCard, ReceiptUtil.translateHint("Shifts", labels));
            } else {
                getAppActivity().showFragment(ShiftsFragment.newInstance(), true, false);
            }
        } else if (view == ratingCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(ratingCard, ReceiptUtil.translateHint("Rating & Reviews", labels));
            } else {
                getAppActivity().showFragment(DriverRatingFragment.newInstance(), true, false);
            }
        } else if (view == complaintsCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(complaintsCard, ReceiptUtil.translateHint("Complaints", labels));
            } else {
                getAppActivity().showFragment(ComplaintsFragment.newInstance(), true, false);
            }
        } else if (view == walletCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(walletCard, ReceiptUtil.translateHint("My Wallet", labels));
            } else {
                getAppActivity().showFragment(new WalletFragment(), true, false);
            }
        } else if (view == logoutCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(logoutCard, ReceiptUtil.translateHint("Logout", labels));
            } else {
                // Status 1 makes performLogout read the trip-end odometer.
                confirmLogout(1);
            }
        } else if (view == chatCard) {
            if (session.isHelpStatus(getActivity())) {
                (getMainActivity()).showTooltip(chatCard, ReceiptUtil.translateHint("Chat", labels));
            } else {
                getAppActivity().showFragment(ChatFragment.newInstance(), true, false);
            }
        }
    }

    /**
     * Runs before initViews in the fragment lifecycle. session is created before loadLabels
     * because loadLabels reads from it, and the company is loaded here so initViews can apply its
     * flags and colors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        session = new AppPrefs(getActivity());
        loadLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu before the super call, so this screen shows no
        // menu items of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, on the same activity.
        getActivity().unregisterReceiver(batteryReceiver);
    }

    /**
     * Labels are reapplied here instead of in initViews, so they are refreshed each time the
     * screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyLabels();
    }

    /**
     * Undoes the back-press registration made in initViews, then forwards the back press to the
     * activity; when detached it does nothing.
     */
    @Override
    public void onNavigateBack() {
        if (getActivity() != null) {
            (getMainActivity()).setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
