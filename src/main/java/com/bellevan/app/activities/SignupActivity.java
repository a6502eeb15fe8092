/*
 * Runs the sign-up screen. It checks every field on the device, builds a registration request with
 * the device's Android ID and sends it. On success it opens LoginActivity and closes itself.
 * Permission results go to EasyPermissions, whose granted and denied callbacks here do nothing.
 */
package com.bellevan.app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.milenow.aurel.R;
import com.bellevan.app.models.dto.RegisterDTO;

import app.printing.AppActivity;
import app.callback.ResultCallback;
import pub.devrel.easypermissions.EasyPermissions;
import app.receipt.ViewStyler;

import java.util.List;
import java.util.regex.Pattern;

public class SignupActivity extends AppActivity implements EasyPermissions.PermissionCallbacks {

    private EditText emailField;
    private EditText confirmPasswordField;
    private EditText passwordField;
    private EditText loginNameField, mobileField, driverNameField, salespersonField;
    /**
     * Set in onCreate; the sign-up callback uses it as the toast context.
     */
    private Activity activity = null;

    private String deviceId = "";

    @SuppressLint("MissingPermission")
    private int permissionRequestCode = 251;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Every check runs, so each invalid field shows an error. Focus goes to the last failing field
     * in the order login name, salesperson, driver, mobile, password, confirm, email. The request
     * is sent only when nothing fails.
     */
    private void attemptSignup() {
        loginNameField.setError(null);
        driverNameField.setError(null);
        salespersonField.setError(null);
        passwordField.setError(null);
        confirmPasswordField.setError(null);
        mobileField.setError(null);
        emailField.setError(null);
        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        String loginName = loginNameField.getText().toString();
        String salesperson = salespersonField.getText().toString();
        String driverName = driverNameField.getText().toString();
        String phone = mobileField.getText().toString();
        String email = emailField.getText().toString();
        boolean cancel = false;
        View focusView = null;


        // login name
        if (TextUtils.isEmpty(loginName)) {
            loginNameField.setError(getString(R.string.error_field_required));
            focusView = loginNameField;
            cancel = true;
        }

        // salesperson name
        if (TextUtils.isEmpty(salesperson)) {
            salespersonField.setError(getString(R.string.error_field_required));
            focusView = salespersonField;
            cancel = true;
        }

        // driver name
        if (TextUtils.isEmpty(driverName)) {
            driverNameField.setError(getString(R.string.error_field_required));
            focusView = driverNameField;
            cancel = true;
        }


        // mobile number
        if (TextUtils.isEmpty(phone)) {
            mobileField.setError(getString(R.string.error_field_required));
            focusView = mobileField;
            cancel = true;
        }

        // The country code is the first three characters. A phone shorter than three throws in
        // substring, so countrycode stays " " and the country-code message is shown.
        String countrycode = " ";
        try {
            countrycode = phone.substring(0, 3);
            Pattern phonePattern = Pattern.compile("(?:\\d{3}-)\\d{9}");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The number must start with 971 and be exactly 12 characters: "971501234567" passes, an
        // 11-character number fails. An empty phone shows this message instead of "required".
        if (!countrycode.equalsIgnoreCase("971")) {
            mobileField.setError("Please add country code first. See Hint");
            focusView = mobileField;
            cancel = true;

        } else if (phone.length() != 12) {

            mobileField.setError("Please add correct phone no. See Hint");
            focusView = mobileField;
            cancel = true;
        }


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

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordField.setError(getString(R.string.error_field_required));
            focusView = confirmPasswordField;
            cancel = true;
        } else if (!confirmPassword.equals(password)) {
            confirmPasswordField.setError(getString(R.string.error_password_match));
            focusView = confirmPasswordField;
            cancel = true;
        }

        // email
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't attempt sign up and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {

            // Stays empty if the Android ID lookup throws.
            String deviceId = "";
            try {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();

            }
            RegisterDTO dto = new RegisterDTO();
            dto.setDeviceId(deviceId);
            dto.setLoginName(loginName);
            dto.setDriverName(driverName);
            dto.setContactNo(phone);
            dto.setSalespersonName(salesperson);
            // The confirmation is sent; validation has already made it equal to the password.
            dto.setPassword(confirmPassword);
            dto.setEmail(email);
            showProgress(getString(R.string.signing_up), false);
            restClient.signUp(dto, new ResultCallback<Object>() {
                @Override
                public void onResult(Object object, boolean responseStatus, String message) {
                    // The progress dialog is hidden on every result before success or failure is
                    // handled.
                    hideProgress();
                    if (responseStatus) {
                        Toast.makeText(activity, "Sign up Complete successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                        finish();
                    } else if (message == null || !message.startsWith("{")) {
                        // A server's reply (JSON) is already shown by RestClient; a network failure is not.
                        Toast.makeText(activity, TextUtils.isEmpty(message) ? "Sign up failed" : message, Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }


    /**
     * Same rule as at login: at least five characters.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        confirmPasswordField = findViewById(R.id.confirm_password);
        passwordField = findViewById(R.id.password);
        loginNameField = findViewById(R.id.login_name);
        mobileField = findViewById(R.id.mobile_number);
        driverNameField = findViewById(R.id.driver_name);
        salespersonField = findViewById(R.id.saleperson_name);
        emailField = findViewById(R.id.et_email);

        // The button is styled through ViewStyler after its listener is set.
        Button registerButton = findViewById(R.id.email_sign_up_button);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSignup();
            }
        });
        ViewStyler.styleView(registerButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.sign_up));
        activity = this;


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls this class's granted or denied
        // callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
