package com.bellevan.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.milenow.aurel.R;
import com.bellevan.app.fragments.JourneyPlanFragment;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.services.LocationUpdatesServiceGoogle;
import com.bellevan.app.services.UserNotificationService;

import app.journey.JourneyFragment;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import app.order.HomeListFragment;
import app.printing.AppActivity;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shell of the logged-in driver: the dashboard, the journey tab and every screen they open
 * are shown in its container. It keeps the battery level and the dashboard labels for the other
 * screens, and runs the location and order-alert services while the driver is logged in.
 */
public class MainActivity extends AppActivity {

    /**
     * Last EXTRA_LEVEL of the battery broadcast; the location services log it.
     */
    public static int batteryLevel;
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * The target language saved by the dashboard's language dialog, or null for English.
     */
    public static SourceLanguage selectedLanguage;
    private static View menuLayout;

    private BottomNavigationView navigation;
    private ItemClickListener backPressHandler;
    private PopupWindow tooltip;
    private AppPrefs appPrefs;

    /**
     * A screen that reloads its list when a push notification arrives.
     */
    public interface RefreshListener {
        void onUpdateList(boolean isUpdateList);
    }

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        appPrefs = new AppPrefs(this);
        navigation = findViewById(R.id.navigation);
        menuLayout = navigation;
        navigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_dashboard) {
                showDashboard();
            } else if (item.getItemId() == R.id.nav_journey) {
                showFragment(JourneyPlanFragment.newInstance(), true, true);
            }
            return true;
        });
        loadLanguage();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getBoolean("service_call")) {
                // An order alert of UserNotificationService opens the order on the journey tab.
                showFragment(JourneyFragment.newInstance(extras.getString("order_number"),
                        extras.getString("order_company"), extras.getInt("order_accept")), false, false);
                selectTab(1);
            } else if (extras != null && extras.getBoolean("from_notification")) {
                showFragment(JourneyFragment.newInstance(), false, false);
                selectTab(1);
            } else {
                showDashboard();
            }
        }
        startServices();
    }

    private void showDashboard() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(HomeListFragment.newInstance(), false, false);
    }

    /**
     * The saved target language and the dashboard's labels in it. English, or no saved language,
     * reads label set 2, as the other screens do.
     */
    private void loadLanguage() {
        int languageId = appPrefs.getTargetLanguage(this);
        String language = appPrefs.getAppLanguage(this);
        selectedLanguage = null;
        List<SourceLanguage> languages = ReceiptUtil.getTargetLanguages();
        if (languages != null) {
            for (SourceLanguage sourceLanguage : languages) {
                if (sourceLanguage.getId() == languageId) {
                    selectedLanguage = sourceLanguage;
                }
            }
        }
        if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
            languageLabels = databaseManager.getLanguageLabels("3", languageId);
        } else {
            languageLabels = databaseManager.getLanguageLabels("3", 2);
        }
    }

    /**
     * The location and order-alert services run while the driver is logged in.
     */
    private void startServices() {
        if (appPrefs.isLoggedIn(this)) {
            startService(new Intent(this, LocationUpdatesServiceGoogle.class));
            startService(new Intent(this, UserNotificationService.class));
        }
    }

    /**
     * Called by the menu's log-out before this activity finishes.
     */
    public void onLogout() {
        stopService(new Intent(this, LocationUpdatesServiceGoogle.class));
        stopService(new Intent(this, UserNotificationService.class));
        languageLabels = new ArrayList<>();
        selectedLanguage = null;
    }

    /**
     * The bottom navigation shows on the dashboard only.
     */
    public static void setMenuLayoutVisible(boolean visible) {
        if (menuLayout != null) {
            menuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks tab index (0 dashboard, 1 journey) as the current one; the caller shows the screen.
     */
    public void selectTab(int index) {
        navigation.getMenu().getItem(index).setChecked(true);
    }

    /**
     * The shown fragment's options menu is built again.
     */
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * A push notification changed the data: the screen reloads its list.
     */
    public void handleNotificationUpdate(RefreshListener listener) {
        if (listener != null) {
            listener.onUpdateList(true);
        }
    }

    /**
     * The fragment that takes the next Back press; null gives Back to the activity again.
     */
    public void setBackPressHandler(ItemClickListener handler) {
        backPressHandler = handler;
    }

    @Override
    public void onBackPressed() {
        if (backPressHandler != null) {
            backPressHandler.onNavigateBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Help mode: a tap on a control shows what it does next to it.
     */
    public void showTooltip(View anchor, String text) {
        if (tooltip != null) {
            tooltip.dismiss();
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(24, 16, 24, 16);
        tooltip = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tooltip.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#DD323232")));
        tooltip.setOutsideTouchable(true);
        if (anchor != null) {
            tooltip.showAsDropDown(anchor);
        } else {
            tooltip.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A screen that starts an activity through this one (the image picker of the customer form)
     * gets its result. Results of the screens' own requests (request codes of 0x10000 and above,
     * handed out by the result registry) reach them already.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (shown != null && requestCode < 0x10000) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (tooltip != null) {
            tooltip.dismiss();
        }
        unregisterReceiver(batteryReceiver);
        if (menuLayout == navigation) {
            menuLayout = null;
        }
        super.onDestroy();
    }
}
