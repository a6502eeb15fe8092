/*
 * Shows a dialog with the app version and code and the stored user's name, salesman, email and
 * mobile number. The captions and close icon take colours from the first stored company, and the
 * captions are translated when a non-English target language is set. onCreateView runs the steps
 * in order: load the company, create the preferences, load labels, inflate the layout, set up the
 * window, then fill the views. Labels live in a static list that every instance shares.
 */
package app.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.User;

import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Each caption view (infoCode, infoDriver and so on) pairs with a matching value view; both
     * get the company colour, but only captions get translated text.
     */
    private TextView contactNoValue;
    private TextView contactNo;
    private TextView emailValue;
    private TextView infoEmail;
    private TextView salesmanValue;
    private TextView infoSalesman;
    private TextView driverValue;
    private TextView infoDriver;
    private TextView codeValue;
    private TextView infoCode;
    private TextView versionText;
    private ImageView cancelImage;

    /**
     * Stays null when no company is stored; the colour helpers then fall back to black or keep the
     * layout colour.
     */
    private Company company;
    private DatabaseManager database;

    private AppPrefs preferences;

    public static ArrayList<LanguageLabels> labels = new ArrayList<>();

    /**
     * A value of 0 or -1 means no translation in loadLanguageLabels, as does a language of
     * "English".
     */
    private long languageId = 0;
    private String language = "";

    /**
     * With no company or an empty colour string this gives black; a string such as "#1E88E5" gives
     * that colour. A malformed string makes parseColor throw, which initViews catches, skipping
     * its remaining colour and label steps.
     */
    private int getButtonsBackgroundColor() {
        int buttonsBackgroundColor = Color.parseColor("#000000");
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            buttonsBackgroundColor = Color.parseColor(company.getButtonsBackgroundColour());
        return buttonsBackgroundColor;
    }

    /**
     * Creates the DatabaseManager that loadLanguageLabels later checks for null. A null or empty
     * company list leaves company null.
     */
    private void loadCompany() {
        database = new DatabaseManager();
        List<Company> companies = database.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Needs preferences to be set first. onCreateView assigns it just before this call; otherwise
     * the exception is caught there and no view is returned.
     */
    private void loadLanguageLabels() {
        languageId = preferences.getTargetLanguage(getActivity());
        language = preferences.getAppLanguage(getActivity());

        if (labels != null)
            labels.clear();
        // For example, "French" with id 3 loads a new list, while "English" with id 3 leaves the
        // list empty so captions keep their layout text.
        if (!language.equalsIgnoreCase("English") && languageId != 0l && languageId != -1l && database != null) {

            // labels is static and shared by every instance, so it is cleared above: when this
            // branch is skipped, no list loaded by an earlier dialog stays in use. The old list is
            // cleared in place, so any other holder of it sees it empty.
            labels = database.getLanguageLabels("6", languageId);
        }
    }

    /**
     * Removes the title, makes the background transparent and stretches the dialog to full width.
     * Failures are only printed, so the dialog still appears with its default window.
     */
    private void setupDialogWindow() {
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Value views keep their layout text when no user is stored. Any exception here stops the
     * remaining steps, so later colours or labels may not be applied.
     */
    private void initViews(View v){
        try {

            infoCode = v.findViewById(R.id.tv_info_code);
            infoDriver = v.findViewById(R.id.tv_info_driver);
            infoSalesman = v.findViewById(R.id.tv_info_saleman);
            infoEmail = v.findViewById(R.id.tv_info_email);
            contactNo = v.findViewById(R.id.tv_contact_no);
            cancelImage = v.findViewById(R.id.img_cancel);
            versionText = v.findViewById(R.id.tv_version);
            codeValue = v.findViewById(R.id.tv_info_code_value);
            driverValue = v.findViewById(R.id.tv_info_driver_value);
            salesmanValue = v.findViewById(R.id.tv_info_saleman_value);
            emailValue = v.findViewById(R.id.tv_info_email_value);
            contactNoValue = v.findViewById(R.id.tv_contact_no_value);

            User user = PreferenceStore.getObject("user_pref", User.class);

            // Version and code are fixed literals here, not read from the installed package.
            versionText.setText("1.0.0");
            codeValue.setText(String.valueOf(1));

            if (user != null) {
                driverValue.setText(user.getName());
                salesmanValue.setText(user.getSalesmanName());
                emailValue.setText(user.getEmail());
                contactNoValue.setText(user.getMobileNumber());
            }

            // The close icon dismisses the dialog; an error while dismissing is only printed.
            v.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            ImageViewCompat.setImageTintList(cancelImage, ColorStateList.valueOf(getButtonsBackgroundColor()));
            applyPrimaryColor(infoCode);
            applyPrimaryColor(infoDriver);
            applyPrimaryColor(infoSalesman);
            applyPrimaryColor(infoEmail);
            applyPrimaryColor(contactNo);
            applyPrimaryColor(versionText);
            applyPrimaryColor(codeValue);
            applyPrimaryColor(driverValue);
            applyPrimaryColor(salesmanValue);
            applyPrimaryColor(emailValue);
            applyPrimaryColor(contactNoValue);

            applyLabelTexts();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves the layout's text colour when there is no company or its primary colour is empty.
     */
    private void applyPrimaryColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Runs only when labels were loaded; each caption becomes the looked-up text for its English
     * key followed by " : ".
     */
    private void applyLabelTexts() {
        if (labels != null && labels.size() > 0) {
            infoCode.setText(ReceiptUtil.translateLabelFromList("Version Code", labels) + " : ");
            infoDriver.setText(ReceiptUtil.translateLabelFromList("Driver", labels) + " : ");
            infoSalesman.setText(ReceiptUtil.translateLabelFromList("Salesman", labels) + " : ");
            infoEmail.setText(ReceiptUtil.translateLabelFromList("Email", labels) + " : ");
            contactNo.setText(ReceiptUtil.translateLabelFromList("Contact #", labels) + " : ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if anything in the try block fails, and the fragment then has no view.
        View v = null;
        try {
            loadCompany();
            preferences = new AppPrefs(getActivity());
            loadLanguageLabels();
            v = inflater.inflate(R.layout.about_and_log, container, false);
            setupDialogWindow();
            initViews(v);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
