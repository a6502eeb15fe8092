/*
 * Lets a driver switch between in service and offline, optionally entering an odometer reading, in
 * a full-width dialog that back press and outside touches cannot cancel. onCreateView loads the
 * first company and its repository, then prefs, then the language labels, inflates the layout,
 * configures the window and binds the views. Each of these steps depends on an earlier one. The
 * toggle writes the status and odometer reading to prefs at once and builds an OrderNotifier from
 * the last known location; the save card writes the status again and dismisses. refreshStatus
 * syncs the toggle, status text and odometer field from prefs and also undoes a rejected toggle.
 */
package app.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milenow.aurel.R;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import app.tracking.OrderNotifier;

import java.util.ArrayList;
import java.util.List;

public class DriverStatusDialog extends DialogFragment {
    private TextView statusView;
    private TextView headerView;
    private ToggleButton dutyToggle;
    private CardView saveCard;
    private CardView cancelCard;
    private DatabaseManager repository;
    /**
     * Mirrors the toggle: refreshStatus and the toggle listener set it, and the save card writes
     * it to prefs.
     */
    private boolean inService = false;
    /**
     * This field is static, so labels loaded by one dialog persist for later ones. loadLanguage
     * replaces them for a non-English language with a valid id and clears them for English.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private String id = "";
    private Company company;
    private AppPrefs prefs;
    private EditText odometerInput;
    private ImageView cancelIcon;

    public DriverStatusDialog() {
    }

    private void bindViews(View root) {
        try {
            statusView = (TextView) root.findViewById(R.id.tv_info_driver);
            headerView = (TextView) root.findViewById(R.id.tv_info_driver_head);
            odometerInput = (EditText) root.findViewById(R.id.et_odometer);
            dutyToggle = (ToggleButton) root.findViewById(R.id.toggle_duty);
            saveCard = (CardView) root.findViewById(R.id.cvSave);
            cancelCard = (CardView) root.findViewById(R.id.cvCancel);
            cancelIcon = (ImageView) root.findViewById(R.id.img_cancel);

            // This runs before the listener is attached, so the saved status sets the toggle
            // without firing the listener.
            refreshStatus();
            dutyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When the company requires an odometer reading and none is entered,
                    // refreshStatus restores the saved status; that restore fires this listener
                    // again, which reaches this branch and sets the same value, so no further
                    // change event follows.
                    if (company != null && company.getIs_odometer() == 1 && TextUtils.isEmpty(odometerInput.getText())) {
                        refreshStatus();
                        Toast.makeText(getActivity(), "Please enter Odometer Reading.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reading is saved to both odometer entries before the status, and an
                        // empty string is saved when the field is empty and not required.
                        prefs.saveOdometerReading(getContext(), odometerInput.getText().toString().trim());
                        prefs.saveOdometerTempReading(getContext(), odometerInput.getText().toString().trim());
                        // Both branches save the status at once, so the change is kept even if the
                        // dialog is then closed with the cancel icon.
                        if (isChecked) {
                            statusView.setText(ReceiptUtil.translateLabelFromList("In Service", languageLabels));
                            statusView.setTextColor(getResources().getColor(R.color.bg_color));
                            inService = true;
                            try {
                                prefs.saveDriverStatus(getContext(), inService);
                                // An OrderNotifier is built only when a last location is known;
                                // with none, the status is still saved. Exceptions are printed,
                                // and the status text already set stays as it is.
                                if (BaseLocationFragment.lastLocation != null) {
                                    new OrderNotifier(getContext(), BaseLocationFragment.lastLocation);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            statusView.setText(ReceiptUtil.translateLabelFromList("Offline", languageLabels));
                            statusView.setTextColor(getResources().getColor(R.color.reject));
                            inService = false;
                            try {
                                prefs.saveDriverStatus(getContext(), inService);
                                if (BaseLocationFragment.lastLocation != null) {
                                    new OrderNotifier(getContext(), BaseLocationFragment.lastLocation);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            saveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Saves inService again, which matches what the toggle already stored,
                        // then dismisses; if saving or the notifier throws, the exception is
                        // printed and the dialog stays open.
                        prefs.saveDriverStatus(getContext(), inService);
                        if (BaseLocationFragment.lastLocation != null) {
                            new OrderNotifier(getContext(), BaseLocationFragment.lastLocation);
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only dismisses; since the toggle listener has already written any
                        // change, closing here does not restore the earlier status.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The close icon is tinted with the company button color, or black when none is set.
            ImageViewCompat.setImageTintList(cancelIcon, ColorStateList.valueOf(getButtonsBackgroundColor()));

            setPrimaryTextColor(headerView);
            setInputTextColor(odometerInput);
            updateHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPrimaryTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void setInputTextColor(EditText editText) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            editText.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * With no labels the header keeps its layout text.
     */
    private void updateHeader() {
        if (languageLabels != null && languageLabels.size() > 0) {
            headerView.setText(ReceiptUtil.translateLabelFromList("Duty Status!", languageLabels));
        }
    }

    private void refreshStatus() {
        // Reads the saved status from prefs, so prefs must be set before this runs; the text,
        // color, toggle and inService are set together from that one value.
        if (prefs.isDriverStatus(getContext())) {
            statusView.setText(ReceiptUtil.translateLabelFromList("In Service", languageLabels));
            statusView.setTextColor(getResources().getColor(R.color.bg_color));
            dutyToggle.setChecked(true);
            inService = true;
        } else {
            statusView.setText(ReceiptUtil.translateLabelFromList("Offline", languageLabels));
            statusView.setTextColor(getResources().getColor(R.color.reject));
            dutyToggle.setChecked(false);
            inService = false;
        }
        // The odometer field is shown only when the company's odometer flag is 1; with no company
        // it is hidden, and the toggle listener does not require a reading.
        if (company != null && company.getIs_odometer() == 1) {
            odometerInput.setVisibility(View.VISIBLE);
        } else {
            odometerInput.setVisibility(View.GONE);
        }
    }

    private int getButtonsBackgroundColor() {
        int color = Color.parseColor("#000000");
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            color = Color.parseColor(company.getButtonsBackgroundColour());
        }
        return color;
    }

    private void loadCompany() {
        // Creates the repository that loadLanguage needs later, which is why onCreateView calls
        // this first; only the first company is used.
        repository = new DatabaseManager();
        List<Company> companies = repository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    // Adds the dialog through a transaction and logs instead of failing when the state is already saved
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commitAllowingStateLoss lets the add go through after state has been saved, though
            // the dialog is then not part of that saved state.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }

    private void configureDialog() {
        try {
            // requestFeature has to run before the dialog gets its content view, which is why this
            // is called from onCreateView; an exception here, such as from a missing dialog, is
            // printed and leaves the remaining settings unapplied.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            getDialog().getWindow().setAttributes(params);
            // With both disabled, the dialog closes only through the save card or the cancel icon.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLanguage() {
        languageId = prefs.getTargetLanguage(getActivity());
        id = prefs.getAppLanguage(getActivity());
        // When the language is not English but the id is 0 or -1 or the repository is null,
        // neither branch runs, and labels left by an earlier dialog are kept.
        if (!id.equalsIgnoreCase("English") && languageId != 0 && languageId != -1 && repository != null) {
            if (languageLabels != null) {
                languageLabels.clear();
            }
            languageLabels = repository.getLanguageLabels("7", languageId);
        } else if (id.equalsIgnoreCase("English") && languageLabels != null) {
            languageLabels.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when a step before inflation throws, since only inflate sets root.
        View root = null;
        try {
            // loadCompany creates the repository that loadLanguage uses, and prefs must exist
            // before loadLanguage and bindViews read from it.
            loadCompany();
            prefs = new AppPrefs(inflater.getContext());
            loadLanguage();
            root = inflater.inflate(R.layout.driver_status, container, false);
            configureDialog();
            bindViews(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
}
