/*
 * Shows a fixed list of six complaint types and opens a bottom sheet with a close icon when one is
 * picked. onCreate reads the language labels and the first company from settings. initViews then
 * sets up the RecyclerView and hands that company, with the hard-coded types, to a
 * ComplaintsAdapter that calls back onComplaintSelected. The fragment registers itself as the
 * activity's back-press handler while shown, and onNavigateBack unregisters it. onDestroyView
 * dismisses any open sheet.
 */
package app.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import app.adapters.ComplaintsAdapter;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.ComplaintsType;
import com.bellevan.app.models.LanguageLabels;
import app.listeners.ItemClickListener;
import app.printing.BaseLocationFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsFragment extends BaseLocationFragment implements View.OnClickListener, ItemClickListener, ComplaintsAdapter.ComplaintListener {

    private RecyclerView complaintList;
    private ComplaintsAdapter adapter;
    private ArrayList<ComplaintsType> complaintTypes = new ArrayList<>();
    /**
     * Holds the most recently built sheet, or null. onDestroyView dismisses it and resets it to
     * null so the dialog does not outlive the view.
     */
    private BottomSheetDialog complaintSheet;
    private Company company;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private AppPrefs session;
    /**
     * Both 0 and -1 mean no target language to loadLanguageLabels, which then falls back to id 2.
     */
    private long languageId = 0;
    private String language = "";

    /**
     * Appends six hard-coded types, ids 1 to 6, all "active". Each call clears the list first; it
     * runs from initViews. The company may still be null if the settings held no companies.
     */
    private void setupComplaintList() {
        complaintTypes.clear();
        complaintTypes.add(new ComplaintsType(1, "Lost an Item", "active"));
        complaintTypes.add(new ComplaintsType(2, "Delay", "active"));
        complaintTypes.add(new ComplaintsType(3, "Order Mixup", "active"));
        complaintTypes.add(new ComplaintsType(4, "Incorrect Temperature", "active"));
        complaintTypes.add(new ComplaintsType(5, "Inaccurate check calculation", "active"));
        complaintTypes.add(new ComplaintsType(6, "Packaging", "active"));
        adapter = new ComplaintsAdapter(getActivity(), complaintTypes, company, this);
        complaintList.setAdapter(adapter);
    }

    private void showComplaintSheet() {
        // Inflated without a parent because the BottomSheetDialog supplies the container once
        // setContentView is called.
        View view = getActivity().getLayoutInflater().inflate(R.layout.complaint_sheet, null);
        ((ImageView) view.findViewById(R.id.image_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The null and isShowing checks let a repeated tap, or a tap after onDestroyView
                // cleared the field, do nothing.
                if (complaintSheet != null && complaintSheet.isShowing()) {
                    complaintSheet.dismiss();
                }
            }
        });
        complaintSheet = new BottomSheetDialog(getActivity(), R.style.DialogStyle);
        // Non-cancelable, so back press and outside touches leave it open; the close icon or
        // onDestroyView are the ways it is dismissed.
        complaintSheet.setCancelable(false);
        complaintSheet.setContentView(view);
        complaintSheet.show();
    }

    @Override
    public void onClick(View v) {
    }

    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        // With a null or empty list the company keeps its earlier value, null on first use, and
        // the adapter is built with that.
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void loadLanguageLabels() {

        this.languageId = session.getTargetLanguage(getActivity());
        this.language = session.getAppLanguage(getActivity());

        // The cleared list is then replaced by whatever settings return; if there is no settings
        // data, labels stays the emptied list.
        if (labels != null)
            labels.clear();

        if (getSettingsData() != null) {
            // For example, app language "French" with target id 5 loads labels for id 5, while
            // "English", or any language with id 0 or -1, loads id 2.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = getSettingsData().getLanguageLabels("2", languageId);
            } else {
                labels = getSettingsData().getLanguageLabels("2", 2);
            }
        }
    }

    public static ComplaintsFragment newInstance() {
        ComplaintsFragment fragment = new ComplaintsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onComplaintSelected(ComplaintsType item, int pos) {
        // The sheet is the same whichever item or position was chosen.
        showComplaintSheet();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Paired with onNavigateBack, which sets the handler back to null before passing the press
        // on.
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle("Complaints");
        MainActivity.setMenuLayoutVisible(false);

        complaintList = view.findViewById(R.id.complaint_list);
        // Tells the RecyclerView that item changes won't change its own size, so it can skip
        // relayout of itself on updates.
        complaintList.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views before they go to the shared recycled pool.
        complaintList.setItemViewCacheSize(20);
        complaintList.setDrawingCacheEnabled(true);
        complaintList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // use a linear layout manager
        complaintList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must come after complaintList is found above, since setupComplaintList sets the adapter
        // on it.
        setupComplaintList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_complaints;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        session = new AppPrefs(getActivity());
        loadLanguageLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu so this screen's toolbar shows no option items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view is torn down keeps the dialog window from staying attached to
        // a view that is gone.
        if (complaintSheet != null && complaintSheet.isShowing()) {
            complaintSheet.dismiss();
        }
        complaintSheet = null;
        super.onDestroyView();
    }

    @Override
    public void onNavigateBack() {
        // When detached, the press is ignored and the back handler stays registered.
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
