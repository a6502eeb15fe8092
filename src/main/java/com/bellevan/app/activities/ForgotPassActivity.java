/*
 * Resets a user's password from a login name plus a new password typed twice. Submitting validates
 * all three fields and, if they pass, sends the login name, password and the device's Android ID
 * to restClient.forgotPassword. On success it opens LoginActivity and closes itself. The first
 * stored Company, when there is one, supplies the logo and the colours, which are applied again on
 * every resume. When no company is stored, the layout's own colours stay, and the logo falls back
 * to the app icon and then to a bundled banner.
 */
package com.bellevan.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.ForgotPassDTO;

import app.data.DatabaseManager;
import app.callback.ResultCallback;
import app.printing.AppActivity;
import app.receipt.ImageLoader;

import java.util.List;

public class ForgotPassActivity extends AppActivity {

    private DatabaseManager repository;
    private EditText passwordInput, loginNameInput, confirmPasswordInput;
    private Company company;
    private RelativeLayout mainLayout;
    private LinearLayout sectionOneLayout, sectionTwoLayout;
    private CardView innerCard;
    private ImageView companyLogo;
    private TextView forgotPassButton;
    private CardView forgotPassCard;
    private LinearLayout bottomLayout;
    /**
     * Assigned in onCreate and used as the Toast context inside the reset callback.
     */
    private Activity activity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot;
    }

    private void submitForm() {
        // All three checks always run, so every invalid field shows its own error. focusView ends
        // on the last invalid field in the order login, password, confirm. For example, an empty
        // login plus a mismatched confirmation focuses the confirm field.
        boolean valid = true;

        View focusView = null;

        loginNameInput.setError(null);
        passwordInput.setError(null);
        confirmPasswordInput.setError(null);

        String password = passwordInput.getText().toString();
        String confirmPass = confirmPasswordInput.getText().toString();
        String loginname = loginNameInput.getText().toString();

        if (TextUtils.isEmpty(loginname)) {
            loginNameInput.setError(getString(R.string.error_field_required));

            focusView = loginNameInput;
            valid = false;
        }


        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.error_field_required));

            focusView = passwordInput;
            valid = false;
        } else if (!isValidPassword(password)) {
            passwordInput.setError(getString(R.string.error_invalid_password));

            focusView = passwordInput;
            valid = false;
        }

        if (TextUtils.isEmpty(confirmPass)) {
            confirmPasswordInput.setError(getString(R.string.error_field_required));

            focusView = confirmPasswordInput;
            valid = false;
        } else if (!confirmPass.equals(password)) {
            confirmPasswordInput.setError(getString(R.string.error_password_match));

            focusView = confirmPasswordInput;
            valid = false;
        }


        if (!valid) {
            focusView.requestFocus();
        } else {
            // If the Android ID lookup throws, the request is sent with an empty device ID.
            String deviceId = "";
            try {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ForgotPassDTO dto = new ForgotPassDTO();
            dto.setDeviceId(deviceId);
            dto.setLoginName(loginname);
            dto.setPassword(password);

            // The progress indicator stays up until the callback arrives, and the callback hides
            // it first whatever the outcome.
            showProgress(getString(R.string.signing_up), false);

            // On failure the progress indicator is hidden, a network error is shown and the form
            // stays for another attempt.
            restClient.forgotPassword(dto, new ResultCallback<Object>() {
                @Override
                public void onResult(Object result, boolean isSuccessful, String error) {
                    hideProgress();
                    if (isSuccessful) {
                        //in case of successfully complete , show toast message
                        Toast.makeText(activity, "Password reset successfully", Toast.LENGTH_SHORT).show();

                        //start login screen
                        Intent mainIntent = new Intent(ForgotPassActivity.this, LoginActivity.class);
                        // Finishing after starting LoginActivity removes this screen from the back
                        // stack, so Back does not return to the reset form.
                        startActivity(mainIntent);
                        ForgotPassActivity.this.finish();
                    } else if (error == null || !error.startsWith("{")) {
                        // A server's reply (JSON) is already shown by RestClient; a network failure is not.
                        Toast.makeText(activity, TextUtils.isEmpty(error) ? "Password reset failed" : error, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void loadCompany() {
        // Only the first stored company is used. If the list is null or empty, company stays null
        // and every apply helper leaves the view untouched.
        this.repository = new DatabaseManager();

        List<Company> companies = this.repository.getCompanies();

        if (companies != null && companies.size() > 0) {
            this.company = companies.get(0);
        }
    }

    private boolean isValidPassword(String password) {
        // The length must be strictly greater than 4: "abcd" fails and "abcde" passes.
        return password.length() > 4;
    }

    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null) {
            // An empty colour string skips the call. Color.parseColor accepts forms such as
            // #RRGGBB or #AARRGGBB, and any other value makes it throw.
            if (company.getColorPrimary().length() > 0)
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }


    private void applyLoginColor(View view) {
        if (company != null) {
            if (company.getLoginColor().length() > 0)
                view.setBackgroundColor(Color.parseColor(company.getLoginColor()));
        }
    }

    private void applyMenuColor(CardView cardView) {
        if (company != null) {
            if (company.getMenuTextColour().length() > 0)
                cardView.setCardBackgroundColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    private void applyPrimaryTextColor(TextView view) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0)
                view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }


    private void applySecondaryTextColor(TextView view) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0)
                view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }


    private void applyTheme() {

        loadCompanyLogo();

        this.applyLoginColor(mainLayout);

        applyPrimaryCardColor(innerCard);

        applyMenuColor(forgotPassCard);

        // A single fixed company full name, compared ignoring case, gives the button text the
        // primary colour. Every other company gets the secondary text colour, and with no company
        // nothing is changed.
        if (company != null && company.getFullName().equalsIgnoreCase("Speedo")) {
            applyPrimaryTextColor(forgotPassButton);
        } else {
            applySecondaryTextColor(forgotPassButton);
        }
    }


    private void loadCompanyLogo() {
        // The logo comes from the company URL if one is set. Otherwise it is this app's launcher
        // icon, and the bundled banner is used only if looking up that icon fails.
        if (company != null && !company.getLogoUrl().isEmpty()) {
            ImageLoader.load(company.getLogoUrl(), companyLogo);
        } else {
            try {
                String packageName = getApplicationContext().getPackageName();
                Drawable appIcon = getPackageManager().getApplicationIcon(packageName);
                companyLogo.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                ImageLoader.load(R.drawable.banner_logo, companyLogo);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The company must be loaded here, before onResume calls applyTheme, because every colour
        // and the logo depend on it.
        loadCompany();
        this.passwordInput = findViewById(R.id.password);
        this.loginNameInput = findViewById(R.id.login_name);
        this.confirmPasswordInput = findViewById(R.id.confirm_password);
        this.mainLayout = findViewById(R.id.main_layout);
        this.sectionOneLayout = findViewById(R.id.ll_section_one);
        this.sectionTwoLayout = findViewById(R.id.ll_section_two);
        this.innerCard = findViewById(R.id.cvInnerSection);
        this.forgotPassButton = findViewById(R.id.forgotpass_button);

        this.forgotPassCard = findViewById(R.id.cvForgotPassword);

        // The click listener is on the surrounding card, not on the forgotPassButton text view, so
        // the whole card submits the form.
        this.forgotPassCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ForgotPassActivity.this.submitForm();
            }
        });

        this.companyLogo = findViewById(R.id.company_logo);

        bottomLayout = findViewById(R.id.ll_bottom);

        // Tapping the bottom area opens a fixed web page with ACTION_VIEW, which the system routes
        // to whatever app handles web links.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String url = "https://www.vendor.example/";
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(url));
                                                startActivity(i);
                                            }
                                        }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Forgot Password");
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the theme is refreshed each time the screen comes
        // back to the foreground.
        this.applyTheme();
    }
}
