/*
 * Shows the driver's penalties from settings data, hiding the penalty container when there are
 * none, and translates the screen title. onCreate loads the labels and the first company, and
 * initViews finds the views and configures the list. onStart then rebuilds the adapter from fresh
 * settings data each time, and onResume sets the title from the labels. The fragment acts as the
 * activity's back-press handler until onNavigateBack clears it.
 */
package app.order;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import app.adapters.PenaltyAdapter;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DriverPenalties;
import com.bellevan.app.models.LanguageLabels;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class PenaltiesFragment extends BaseLocationFragment implements ItemClickListener {

    private RecyclerView penaltiesList;
    private PenaltyAdapter penaltiesAdapter;
    private List<DriverPenalties> penalties = new ArrayList<>();
    private Company company;
    private LinearLayout penaltiesContainer;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private AppPrefs session;
    private long languageId = 0;
    private String language = "";

    private void loadCompany() {

        // A null or empty list leaves company null, and PenaltyAdapter is then given null.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void loadPenalties() {

        // Empties the previous list object before the field is pointed at the list returned by
        // settings.
        if (penalties != null) {
            penalties.clear();
        }

        penalties = getSettingsData().getDriverPenalties();

        // A detached fragment or an empty list hides the container; otherwise a new adapter is
        // built on every call.
        if (getActivity() != null && penalties.size() > 0) {
            penaltiesContainer.setVisibility(View.VISIBLE);
            penaltiesAdapter = new PenaltyAdapter(getActivity(), penalties, company);
            penaltiesList.setAdapter(penaltiesAdapter);
        } else {
            penaltiesContainer.setVisibility(View.GONE);
        }
    }

    private void loadLabels() {

        languageId = session.getTargetLanguage(getActivity());
        language = session.getAppLanguage(getActivity());

        if (labels != null)
            labels.clear();

        if (getSettingsData() != null) {
            // For example, "Spanish" with target id 7 loads section "223" labels for id 7;
            // "English", or id 0 or -1, loads them for id 2.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = getSettingsData().getLanguageLabels("223", languageId);
            } else {
                labels = getSettingsData().getLanguageLabels("223", 2);
            }
        }
    }

    public static PenaltiesFragment newInstance() {
        PenaltiesFragment fragment = new PenaltiesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateTitle() {

        // With labels loaded, the title is the translation of "Penalties"; without them it falls
        // back to the text in bold.
        if (labels != null && labels.size() > 0)
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Penalties", labels));
        else
            getActivity().setTitle(Html.fromHtml("<medium><b>Penalties</b></medium>"));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getMainActivity().setBackPressHandler(this);

        // A plain title for now; updateTitle replaces it in onResume.
        getActivity().setTitle("Penalties");
        MainActivity.setMenuLayoutVisible(false);

        penaltiesContainer = view.findViewById(R.id.ll_penalties);
        penaltiesList = view.findViewById(R.id.penalty_list);
        // No adapter is set here; loadPenalties attaches one in onStart.
        penaltiesList.setHasFixedSize(true);
        penaltiesList.setItemViewCacheSize(20);
        penaltiesList.setDrawingCacheEnabled(true);
        penaltiesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // use a linear layout manager
        penaltiesList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_penalties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        session = new AppPrefs(getActivity());
        loadLabels();

        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already added so this screen shows no option items.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after the view exists because loadPenalties touches the container and list found
        // in initViews; it also reruns on every restart.
        loadPenalties();
    }

    @Override
    public void onNavigateBack() {
        // When detached, nothing happens and the handler remains registered.
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
