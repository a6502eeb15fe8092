/*
 * Shows the stops of one trip in two lists: the outbound stops always, and the return stops only
 * for a trip of type ReturnTrip. The trip arrives as JSON in the arguments and is decoded in
 * onCreate along with the labels and the company, so initViews can hand all three to the adapters.
 * Both adapters report taps to onStopAction, which opens the customer map or places a call after
 * checking telephony and the call permission. The fragment registers itself as the back-press
 * handler in initViews and removes itself in onNavigateBack.
 */
package app.delivery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.TripOrder;
import com.bellevan.app.models.TripsOrder;

import app.adapters.TripStopsAdapter;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import app.order.CustomerMapFragment;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class TripStopsFragment extends BaseLocationFragment implements View.OnClickListener, ItemClickListener, TripStopsAdapter.OnStopActionListener {

    /**
     * Read in onCreate from the Gson JSON that newInstance puts in the arguments, so each instance
     * keeps its own trip, also when the system recreates it.
     */
    private TripsOrder tripOrder   = null;
    private Company        company;
    private RecyclerView stopsList, returnStopsList;
    private TripStopsAdapter stopsAdapter, returnTripAdapter;
    private LinearLayout returnTripLayout;
    private AppPrefs          preferences;
    /**
     * Replaced by loadLanguageLabels in onCreate, before initViews passes it to the adapters.
     */
    private ArrayList<LanguageLabels> labelNames = new ArrayList<>();
    private long               languageId  = 0;
    private String             language    = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trip_stops;
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registers this fragment for back presses; onNavigateBack removes the registration.
        getMainActivity().setBackPressHandler(this);
        getActivity().setTitle("Trip Stops");
        MainActivity.setMenuLayoutVisible(false);

        returnTripLayout = view.findViewById(R.id.ll_return_trip);
        returnStopsList  = view.findViewById(R.id.rv_return_stops_list);
        returnStopsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        stopsList        = view.findViewById(R.id.rv_stops_list);
        stopsList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // With no decoded trip neither list gets an adapter, and the return section keeps its
        // layout visibility.
        if (tripOrder != null ){
            stopsAdapter = new TripStopsAdapter(tripOrder.getOut_bound_trip(), getActivity(), company, labelNames, this);
            stopsList.setAdapter(stopsAdapter);

            // The return list is shown only for the ReturnTrip type, ignoring case.
            if (tripOrder.getTrip_type().equalsIgnoreCase("ReturnTrip")){
                returnTripLayout.setVisibility(View.VISIBLE);
                returnTripAdapter = new TripStopsAdapter(tripOrder.getReturn_trip(), getActivity(), company, labelNames, this);
                returnStopsList.setAdapter(returnTripAdapter);
            }else {
                returnTripLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter shadows the tripOrder field, so only the tapped stop is used. Action 1
     * opens the customer map and 2 calls the customer; other values do nothing.
     */
    @Override
    public void onStopAction(TripOrder tripOrder, int action) {
        if (tripOrder != null) {
            if (action == 1){
                getAppActivity().showFragment(CustomerMapFragment.newInstance(tripOrder.getCustomer()), true, true);
            }else if (action == 2){
                // Devices without telephony get a toast; without the permission the request dialog
                // is shown instead and this tap places no call.
                if (hasTelephony(getActivity())){
                    if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                        // Only a null number is rejected here; an empty one still goes on to
                        // CallUtils.dial.
                        if (tripOrder.getCustomer().getMobileNumber() != null)
                            CallUtils.dial(tripOrder.getCustomer().getMobileNumber(), getActivity());
                        else
                            Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                    }else{
                        requestCallPermission();
                    }
                }else{
                    Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs the arguments from newInstance; the JSON is decoded into a new TripsOrder each
        // time the fragment is created.
        tripOrder = new Gson().fromJson(getArguments().getString("trip"), TripsOrder.class);
        // Preferences must exist before loadLanguageLabels reads the language from them.
        preferences = new AppPrefs(getActivity());
        loadLanguageLabels();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing without inflating anything leaves this screen with no option items.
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
            // English, or a language id of 0 or -1, uses the labels stored for id 2; any other id
            // is used directly.
            if (language.equalsIgnoreCase("English") || (languageId == 0) || (languageId == -1)){
                labelNames =  getSettingsData().getLanguageLabels("223", 2);
            }else{
                labelNames = getSettingsData().getLanguageLabels("223", languageId);
            }
        }
    }

    private void updateTitle(){
        // With no labels the title falls back to the bold English text.
        if (labelNames != null && labelNames.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Trip Stops", labelNames));
        }else{
            getActivity().setTitle(Html.fromHtml("<medium><b>Trip Stops</b></medium>"));
        }
    }

    /**
     * The trip travels as Gson JSON in the arguments, which the system keeps for a rebuilt screen.
     */
    public static TripStopsFragment newInstance(TripsOrder trip) {
        TripStopsFragment fragment               = new TripStopsFragment();
        Bundle         args                   = new Bundle();
        args.putString("trip", new Gson().toJson(trip));
        fragment.setArguments(args);
        return fragment;
    }

    //call part
    private void requestCallPermission() {
        // Shows a rationale dialog before the system prompt; the result comes back under
        // CallUtils.REQUEST_CALL_PHONE.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok).setNegativeButtonText(R.string.rationale_ask_cancel)
                .build());
    }

    private static boolean hasTelephony(Context context) {
        // False on devices without telephony hardware, which onStopAction reports with a toast.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
