/*
 * Lists multi-point trips and opens either the stops or the journey plan for a chosen trip. Each
 * onStart asks the REST client to sync trips, passing this fragment as both callbacks. When the
 * action callback reports success, the trips are read back from settings storage and a new adapter
 * is set. Labels and the company are loaded in onCreate, before the view exists, so every adapter
 * built later receives them.
 */
package app.delivery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.TripsOrder;

import app.adapters.TripOrdersAdapter;
import app.callback.ResultCallback;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import app.actions.ActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists multi-point trips. It receives both callbacks of loadTripsOrders, but only onActionResult
 * updates the list.
 */
public class TripsFragment extends BaseLocationFragment implements View.OnClickListener,
        ItemClickListener, ResultCallback<List<TripsOrder>>, ActionListener, TripOrdersAdapter.TripActionListener {

    /**
     * Replaced, not updated, with the stored list after each successful sync.
     */
    private List<TripsOrder> trips = new ArrayList<>();
    private RecyclerView   tripsList;
    private TripOrdersAdapter tripsAdapter;
    private Company        company;
    private AppPrefs          preferences;
    private ArrayList<LanguageLabels> labelNames = new ArrayList<>();
    private long               languageId  = 0;
    private String             language    = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trips;
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle("Multi Point");
        MainActivity.setMenuLayoutVisible(false);
        // Makes sure the action bar is visible on this screen.
        getMainActivity().getSupportActionBar().show();

        tripsList = view.findViewById(R.id.rv_trips_list);
        tripsList.setHasFixedSize(true);
        tripsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        tripsList.setNestedScrollingEnabled(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActionResult(boolean result, String message) {
        Log.d("TripsOrders","OnCompleted ------------------: "+result);

        // A failed sync leaves the current list and adapter unchanged.
        if (result){
            trips = getSettingsData().getTripsOrders();

            // Builds a new adapter on each success, so the list shows the latest stored trips.
            tripsAdapter = new TripOrdersAdapter(getActivity(), company, trips, labelNames, this);
            tripsList.setAdapter(tripsAdapter);
        }
    }

    @Override
    public void onResult(List<TripsOrder> result, boolean success, String message) {
        // Logs the size of the stored list rather than of the passed result.
        Log.d("TripsOrders","Result ------------------: "+getSettingsData().getTripsOrders().size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        preferences = new AppPrefs(getActivity());
        loadLanguageLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
        // Runs on every start, so coming back from a trip's screens reloads the list.
        getRestClient().syncTrips(this, this);
    }

    @Override
    public void onTripAction(TripsOrder tripsOrder, int action) {
        // Action 1 opens the trip's stops and 2 the journey plan for its id; any other code is
        // ignored. JourneyPlanFragment.newInstance sets the static trip flag, so the plan reads
        // this id.
        if (action == 1) getAppActivity().showFragment(TripStopsFragment.newInstance(tripsOrder), true, true);
        else if (action == 2) getAppActivity().showFragment(JourneyPlanFragment.newInstance(tripsOrder.getId()), true, true);
    }

    @Override
    public void onNavigateBack() {
        if (getActivity() != null) {
            // Unregisters first so the activity's back press no longer reaches this fragment.
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }

    private void loadCompany(){
        List<Company> dbCompanies = getSettingsData().getCompanies();
        if (dbCompanies != null && dbCompanies.size() > 0) {
            company = dbCompanies.get(0);
        }
    }

    private void loadLanguageLabels(){
        languageId = preferences.getTargetLanguage(getActivity());
        language   = preferences.getAppLanguage(getActivity());
        if (labelNames != null)
            labelNames.clear();

        if (getSettingsData() != null){
            // Same label choice as the stops screen: id 2 for English or for a language id of 0 or
            // -1.
            if (language.equalsIgnoreCase("English") || (languageId == 0) || (languageId == -1)){
                labelNames =  getSettingsData().getLanguageLabels("223", 2);
            }else{
                labelNames = getSettingsData().getLanguageLabels("223", languageId);
            }
        }
    }

    private void updateTitle(){
        if (labelNames != null && labelNames.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Multi Point", labelNames));
        }else{
            getActivity().setTitle(Html.fromHtml("<medium><b>Multi Point</b></medium>"));
        }
    }

    /**
     * Takes no parameters, so the arguments bundle is empty.
     */
    public static TripsFragment newInstance() {
        TripsFragment fragment               = new TripsFragment();
        Bundle         args                   = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
