/*
 * Shows a branded splash screen and then routes the user onward. onCreate loads the first stored
 * company, applies the saved language to the locale and layout direction, and runs
 * AppStartup.init. It then either navigates or shows the permission dialog, depending on EasyPermissions.hasPermissions
 * over AppConstants.getPermissions(). onResume paints the background and logo from the company
 * loaded earlier, using the views that initViews looked up. Navigation waits two seconds, opens
 * MainActivity when a user token is stored or LoginActivity otherwise, and then finishes the
 * splash.
 */
package com.bellevan.app.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import app.data.DatabaseManager;
import app.location.AppConstants;
import app.location.AppPrefs;
import app.printing.AppActivity;
import app.receipt.ImageLoader;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Reassigned from the launch intent inside the delayed runnable. When the intent carries no
     * extras, an empty Bundle takes its place, so later code never sees null.
     */
    private Bundle extras;
    private ImageView logoView;
    private TextView centerText, companyText;
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private RelativeLayout mainSection;
    private Company company;
    /**
     * Handed to the permission dialog builder. The requestCode parameters of onPermissionsGranted
     * and onPermissionsDenied shadow this field.
     */
    private int requestCode = 25;
    private String language = "";
    protected AppPrefs prefs;

    static {
        // Runs once when the class is loaded, before any instance exists, so AppCompat can inflate
        // vector drawables from resources on this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void loadCompany() {
        databaseManager = new DatabaseManager();
        List<Company> companyList = databaseManager.getCompanies();
        // Only the first company is used. With a null or empty list, company stays null, and the
        // default background colour and the app icon are shown instead.
        if (companyList != null && companyList.size() > 0) {
            company = companyList.get(0);
        }
    }

    private void showPermissionDialog() {
        EasyPermissions.requestPermissions(
                new pub.devrel.easypermissions.PermissionRequest.Builder(this, requestCode, AppConstants.getPermissions())
                        .setRationale(R.string.permission_required)
                        .setPositiveButtonText(R.string.rationale_ask_ok)
                        .setNegativeButtonText(R.string.rationale_ask_cancel)
                        .setTheme(R.style.AlertDialogCustom)
                        .build()
        );
    }

    private void applyBackground(View view) {
        // An empty colour string falls back to default_bg_color. A non-empty string must be in a
        // format Color.parseColor accepts, such as #RRGGBB, or that call throws
        // IllegalArgumentException.
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));

        } else
            view.setBackgroundColor(getResources().getColor(R.color.default_bg_color));

        loadLogo();

    }

    private void loadLogo() {

        // Logo order: the company's logo URL, then the launcher icon of this package, then the
        // banner_logo resource if the icon lookup throws.
        if (company != null && !company.getLogoUrl().isEmpty()) {
            ImageLoader.load(company.getLogoUrl(), logoView);

        } else {

            try {
                String packageName = getApplicationContext().getPackageName();
                Drawable appIcon = getPackageManager().getApplicationIcon(packageName);
                logoView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                ImageLoader.load(R.drawable.banner_logo, logoView);
                e.printStackTrace();
            }
        }

    }

    private void navigateToNext() {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // when this is called from onCreate, so the activities start there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start your app main activity
                extras = getIntent().getExtras();
                if (extras != null) {
                    String type = extras.getString("type");
                    // A non-empty type extra marks the launch as coming from a notification. The
                    // flag is added to the same Bundle that is later forwarded to MainActivity.
                    if (type != null && type.isEmpty() == false) {
                        extras.putBoolean("from_notification", true);
                    }
                } else
                    extras = new Bundle();
                // Only a non-null stored token counts as logged in. The extras, including
                // from_notification, go only to MainActivity and never to LoginActivity.
                if (PreferenceStore.getString("user_token_pref", null) != null) {
                    // the user token is not null, meaning the user has logged in already,
                    // redirect him to the main activity page
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                } else
                    startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                // Removes the splash from the back stack, so pressing Back on the next screen does
                // not return here.
                finish();
            }
        }, 2000);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // preparing our type faces before we use them
        regularTypeface = Typeface.createFromAsset(this.getResources().getAssets(),
                "Poppins-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(this.getResources().getAssets(),
                "Poppins-Bold.ttf");

        centerText = findViewById(R.id.text_center);
        centerText.setTypeface(regularTypeface);

        companyText = findViewById(R.id.text_company);
        companyText.setTypeface(boldTypeface);

        logoView = findViewById(R.id.logo);
        mainSection = findViewById(R.id.ll_main_section);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadCompany();

        // apply the saved app language to the locale and layout direction
        prefs = new AppPrefs(SplashScreenActivity.this);
        language = prefs.getAppLanguage(SplashScreenActivity.this);

        // Uses contains rather than equals, so any stored code containing the substring ar selects
        // Arabic with right-to-left layout. For example, ar gives Arabic RTL, an empty string
        // gives en LTR, and fr is passed through unchanged with LTR.
        if (language.contains("ar")) {
            ReceiptUtil.setAppLocale( SplashScreenActivity.this, "ar");
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        } else {
            if (language.isEmpty()) {
                ReceiptUtil.setAppLocale( SplashScreenActivity.this, "en");
            } else {
                ReceiptUtil.setAppLocale( SplashScreenActivity.this, language);
            }

            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        AppStartup.init();

        // onPermissionsGranted repeats the same check, so navigation happens either right here or
        // from that callback.
        // Otherwise the permission dialog is shown.
        if (EasyPermissions.hasPermissions(this, AppConstants.getPermissions())) {
            navigateToNext();
        } else
            showPermissionDialog();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (EasyPermissions.hasPermissions(this, AppConstants.getPermissions())) {
            navigateToNext();
        } else if (!EasyPermissions.somePermissionPermanentlyDenied(this, missingPermissions()))
            showPermissionDialog();

    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String perm : AppConstants.getPermissions()) {
            if (!EasyPermissions.hasPermissions(this, perm)) {
                missing.add(perm);
            }
        }
        return missing;
    }

    /**
     * Left empty, so when this callback fires nothing happens and the splash stays on screen
     * without navigating.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw permission result to EasyPermissions.onRequestPermissionsResult, together with this activity, which
        // implements EasyPermissions.PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the background and logo are reapplied each time from the
        // company read once in onCreate.
        applyBackground(mainSection);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_screen;
    }
}
