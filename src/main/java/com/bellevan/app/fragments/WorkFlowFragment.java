/*
 * Shows approval requests loaded from the REST client as one of two filtered lists, picked by
 * tapping one of two cards, and sends delivery requests tagged with the device location. onCreate
 * loads preferences, translation labels and the first company. initViews builds the list and calls
 * requestApprovals, whose callback stores the response and calls refreshList to filter it into the
 * list for the current mode. Location updates start address and journey lookups; their results and
 * the latest fix go with each delivery sent from submitRequest, and a successful delivery reloads
 * the requests. A menu item toggles help mode, in which card taps show tooltips instead of
 * switching lists.
 */
package com.bellevan.app.fragments;

import app.printing.BaseLocationFragment;

import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.ApprovalRequests;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;

import app.receipt.PreferenceStore;
import app.receipt.SubmitRequestComparator;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AppPrefs;
import app.location.AddressLookup;
import app.location.JourneyLocator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.RequestActionListener;

import app.adapters.OutgoingRequestAdapter;
import app.adapters.RequestAdapter;

import app.callback.ResultCallback;

/**
 * A fragment showing the pending and approved workflow requests.
 */
public class WorkFlowFragment extends BaseLocationFragment implements
        RequestActionListener,
        View.OnClickListener,
        AddressLookup.AddressListener,
        JourneyLocator.JourneyCallback {

    /**
     * Static, so it is shared by every instance of this fragment and is replaced each time
     * initViews runs while online.
     */
    private static WeakReference<Activity> lastActivity = new WeakReference<>(null);
    /**
     * First company from the settings data, or null when none is stored; every colour and hint
     * check tests for null before using it.
     */
    private Company company;
    private RecyclerView recyclerView;
    private RequestAdapter incomingAdapter;
    private OutgoingRequestAdapter outgoingAdapter;
    /**
     * Both lists are created in initViews and then cleared and refilled in place by refreshList,
     * so each adapter built there holds the same list object.
     */
    private List<SubmitRequest> incomingRequests;
    private List<SubmitRequest> outgoingRequests;

    /**
     * Values of 1 or less give a single-column list in initViews; larger values give a grid with
     * that many columns.
     */
    private int columnCount = 1;
    /**
     * Last successful server response; null until the first fetch succeeds, which makes
     * refreshList fetch instead of filtering.
     */
    private ApprovalRequests approvalRequests;
    private AppPrefs appPrefs;

    // locations
    private String primaryCode;
    private String secondaryCode;

    // Filters cardViews
    private CardView incomingCard;
    private CardView outgoingCard;

    /**
     * Mode constants compared with currentMode in refreshList and set by the two card taps.
     */
    private final int incomingMode = 1;
    private final int outgoingMode = 2;

    // Default mode
    private int currentMode = outgoingMode;

    // Texts
    private TextView daysLimitText;
    private TextView approvedText;
    private TextView pendingText;

    // Translation values
    private String appLanguage = "";
    /**
     * Replaced in loadLanguage, so adapters created earlier keep the list object they were given.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long targetLanguage = 0;
    /**
     * Filled by onAddressResolved2, or from the stored background address in submitRequest when
     * there is no current fix.
     */
    private String address = "";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public WorkFlowFragment(){}

    @SuppressWarnings("unused")
    public static WorkFlowFragment newInstance(int columnCount) {
        // The column count goes through the arguments bundle under "column_count" so that onCreate
        // can read it back after the system recreates the fragment.
        WorkFlowFragment fragment = new WorkFlowFragment();
        Bundle args = new Bundle();
        args.putInt("column_count", columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before loadLanguage runs, since that method reads the target and app
        // languages from it.
        appPrefs = new AppPrefs(getActivity());

        loadLanguage();

        appLanguage = appPrefs.getAppLanguage(getActivity());

        setHasOptionsMenu(true);

        loadCompany();

        // Without arguments the field keeps its default of 1, a single column.
        if (getArguments()!= null)
            columnCount = getArguments().getInt("column_count");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other screens before inflating the hint menu, so only this
        // fragment's items are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);

        super.onCreateOptionsMenu(menu, inflater);

        if (company != null){
            // Any value other than 1 hides the hint item and saves help mode as off, so card taps
            // cannot stay stuck showing tooltips.
            if (company.getIs_hint_enable() != 1){
                menu.findItem(R.id.action_hint).setVisible(false);
                appPrefs.saveHelpStatus(getActivity(), false);
            }
        }
        if (getActivity() != null) {
            // The icon reflects the saved help status, which onOptionsItemSelected toggles.
            if (!appPrefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Connectivity is checked once when the layout is chosen; offline, the screen shows a
        // no-internet layout instead of the list.
        if(NetworkState.getInstance().isConnected())
            return R.layout.fragment_workflow;

        return R.layout.no_internet_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_workflow));
        MainActivity.setMenuLayoutVisible(false);

        getMainActivity().getSupportActionBar().show();

        // Offline, only the last sync date for the workflow module is shown, and the list,
        // adapters, cards and text views are never set up, so later code must tolerate them being
        // null.
        if(!NetworkState.getInstance().isConnected()) {
            ((TextView) view.findViewById(R.id.lastViewed)).setText(getSettingsData().getLastSyncedDate(SyncModuleType.WorkFlow));
            return;
        }

        final Activity context = getActivity();
        // Kept statically so the approval callback can still show its toast after the fragment has
        // lost its activity; weakly, so a destroyed activity can still be collected.
        lastActivity = new WeakReference<>(getActivity());
        setupLocationTracking();

        recyclerView = view.findViewById(R.id.wo_list);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // set the layout manager
        if (columnCount <= 1)
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        else
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));

        incomingRequests = new ArrayList<>();
        outgoingRequests = new ArrayList<>();

        // set the adapter
        incomingAdapter = new RequestAdapter(getActivity(),
                incomingRequests,
                company,
                labels,
                appLanguage,
                this);

        // Both adapters get this fragment as their action listener, which routes their delivery
        // actions to submitRequest.
        outgoingAdapter = new OutgoingRequestAdapter(getActivity(),
                outgoingRequests,
                company,
                labels,
                appLanguage,
                this);

        // card views
        incomingCard = view.findViewById(R.id.cvWoIncoming);
        outgoingCard = view.findViewById(R.id.cvWoOutgoing);

        // Texts

        daysLimitText = view.findViewById(R.id.dayslimit_text);
        approvedText = view.findViewById(R.id.txt_approved);
        pendingText = view.findViewById(R.id.txt_pending);

        incomingCard.setOnClickListener(this);
        outgoingCard.setOnClickListener(this);

        // Starts the first fetch; the list appears only when its callback calls refreshList.
        requestApprovals();
        // Runs after every view lookup above, because the colour helpers call methods on the views
        // they are given.
        applyColours();
    }

    private void loadCompany() {
        // Only the first company is used; an empty or null list leaves company null.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0)
            company = companies.get(0);
    }

    /**
     * Picks the label set for the current language. English, or a target language of 0 or -1,
     * loads set 2; any other target language loads that language's set. Both cases pass the same
     * first argument, "52".
     */
    private void loadLanguage() {
        targetLanguage = appPrefs.getTargetLanguage(getActivity());
        appLanguage = appPrefs.getAppLanguage(getActivity());
        // The old list is cleared before the new one is assigned, so anything still holding the
        // old list sees it empty.
        if (labels != null) {
            labels.clear();
        }
        if (getSettingsData() != null) {
            if (appLanguage.equalsIgnoreCase("English")) {
                labels = getSettingsData().getLanguageLabels("52",2);
            } else {
                if (targetLanguage == 0 || targetLanguage == -1) {
                    labels = getSettingsData().getLanguageLabels("52",2);
                } else {
                    labels = getSettingsData().getLanguageLabels("52", targetLanguage);
                }
            }
        }
    }

    private void requestApprovals() {
        String message = ReceiptUtil.translateLabelFromList(getString(R.string.loading), labels);
        showProgressIfIdle(message, false);
        // On success the sync time for the workflow module is saved before the list is rebuilt; on
        // failure only the progress indicator is dismissed and the old data stays.
        getRestClient().getApprovalRequests(new ResultCallback<ApprovalRequests>() {
            @Override
            public void onResult(ApprovalRequests data, boolean success, String msg) {
                if (success && data != null) {
                    new SyncedModule(SyncModuleType.WorkFlow.toString()).save(getSettingsData());

                    approvalRequests = data;
                    refreshList();
                } else {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Rebuilds the list for currentMode from the stored response. With no response yet, it fetches
     * first, and that fetch's success callback calls this method again.
     */
    private void refreshList() {

        if (approvalRequests == null) {
            requestApprovals();

            return;
        }

        // Both modes read getOutgoings and differ only in their filter, in the adapter class and
        // in which backing list they refill.
        if (currentMode == incomingMode) {
            // The rebuild is posted to the main looper because the list and the adapters are UI
            // state, and the fetch callback that calls this method may not run on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        List<SubmitRequest> approvals = approvalRequests.getOutgoings();
                        // update incoming data
                        incomingRequests.clear();
                        for (int i=0; i<approvals.size(); i++) {
                            int requestTypeId = approvals.get(i).getRequestType().getId();

                            // Request types 14 to 17 are kept only when their issued asset has a
                            // type equal, ignoring case, to "Pending". Types other than these and
                            // 7 are kept when their status is 1. Type 7 is never kept.
                            if (requestTypeId >= 14 && requestTypeId <= 17) {

                                if (approvals.get(i).getRequestIssuedAsset() != null
                                        && approvals.get(i).getRequestIssuedAsset().getType() != null
                                        && approvals.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Pending")) {
                                    incomingRequests.add(approvals.get(i));
                                }
                            } else if (requestTypeId != 7) {
                                if (approvals.get(i).getStatus() == 1)
                                    incomingRequests.add(approvals.get(i));
                            }
                        }
                        // Sorted with SubmitRequestComparator before a new adapter is attached, so
                        // list order does not depend on server order.
                        Collections.sort(incomingRequests, new SubmitRequestComparator());
                        incomingAdapter = new RequestAdapter(getActivity(),
                                incomingRequests,
                                company,
                                labels,
                                appLanguage,
                                WorkFlowFragment.this);
                        recyclerView.setAdapter(incomingAdapter);
                    }
                };
            mainHandler.post(myRunnable);

        } else if (currentMode == outgoingMode) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        List<SubmitRequest> approvals = approvalRequests.getOutgoings();
                        // update outgoing data
                        outgoingRequests.clear();
                        for (int i=0; i<approvals.size(); i++) {

                            int requestTypeId = approvals.get(i).getRequestType().getId();

                            // For types 14 to 17, an asset of type "Approved" whose status is not
                            // "Delivered" is kept; a request with no asset, or an asset with no
                            // type, is kept after its type name is replaced by its translation.
                            // Other types except 7 are kept when their status is 3.
                            if (requestTypeId >= 14 && requestTypeId <= 17) {

                                if (approvals.get(i).getRequestIssuedAsset() != null
                                        && approvals.get(i).getRequestIssuedAsset().getType() != null) {

                                    if (approvals.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Approved")
                                            && !approvals.get(i).getRequestIssuedAsset().getStatus().equalsIgnoreCase("Delivered")) {
                                        outgoingRequests.add(approvals.get(i));
                                    }
                                } else {
                                    approvals.get(i).getRequestType().setName(ReceiptUtil.translateLabelFromList(approvals.get(i).getRequestType().getName(), labels));
                                    outgoingRequests.add(approvals.get(i));
                                }
                            } else if (requestTypeId != 7) {
                                if (approvals.get(i).getStatus() == 3)
                                    outgoingRequests.add(approvals.get(i));
                            }
                        }
                        Collections.sort(outgoingRequests, new SubmitRequestComparator());
                        outgoingAdapter = new OutgoingRequestAdapter(getActivity(),
                                outgoingRequests,
                                company,
                                labels,
                                appLanguage,
                                WorkFlowFragment.this);
                        recyclerView.setAdapter(outgoingAdapter);
                    }
                };
            mainHandler.post(myRunnable);

        }

        // Runs right after the rebuild is posted, so it comes before the posted list update has
        // run.
        dismissProgress();
    }

    @Override
    public void onAddressResolved(String address) {
        // Example: "Dubai, Deira, UAE" gives primary "Dubai" and secondary "Deira"; parts after
        // the second comma are dropped. The -1 limit keeps trailing empty parts, so "Dubai," gives
        // an empty secondary instead of failing on a missing index.
        if (address.contains(",")) {
            String[] tokens = address.split(",", -1);
            primaryCode = tokens[0].trim();
            secondaryCode = tokens[1].trim();
        } else {
            primaryCode = address;
            secondaryCode = "";
        }
    }

    @Override
    public void onAddressResolved2(String address) {
        this.address = address;
    }

    private void applyColours() {
        applyCardColour(incomingCard);
        applyCardColour(outgoingCard);

        applyPrimaryTextColour(approvedText);
        applyPrimaryTextColour(pendingText);
        applySecondaryTextColour(daysLimitText);
    }

    /**
     * An empty colour string keeps the layout's colour. A non-empty one must be a format
     * Color.parseColor accepts, such as "#RRGGBB".
     */
    private void applyCardColour(CardView cardView) {
        if (company != null){
            if (company.getButtonsBackgroundColour().length() > 0)
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null){
            if (company.getPrimaryTextColour().length() > 0)
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColour(TextView textView) {
        if (company != null){
            if (company.getSecondaryTextColour().length() > 0)
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Runs on every resume. The null checks matter because the text views stay unset when
     * initViews returned early while offline.
     */
    private void applyLabels() {
        if (labels != null && labels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.title_workflow), labels));

            if (daysLimitText != null)
                daysLimitText.setText(ReceiptUtil.translateLabelFromList("Last 15 days data", labels));

            if (approvedText != null)
                approvedText.setText(ReceiptUtil.translateLabelFromList("Approved", labels));

            if (pendingText != null)
                pendingText.setText(ReceiptUtil.translateLabelFromList("Pending", labels));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvWoIncoming:
                // In help mode a tap only shows the card's translated hint; currentMode changes
                // and the list reloads only when help mode is off.
                if (appPrefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(incomingCard, ReceiptUtil.translateHint("Pending", labels));
                } else {
                    currentMode = incomingMode;
                    refreshList();
                }
                break;
            case R.id.cvWoOutgoing:
                if (appPrefs.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(outgoingCard, ReceiptUtil.translateHint("Approved", labels));
                } else {
                    currentMode = outgoingMode;
                    refreshList();
                }
                break;
            default:break;
        }
    }

    @Override
    public void submitRequest(final long requestId) {
        appPrefs.getAppLanguage(getActivity());
        String msg = ReceiptUtil.translateLabelFromList(getString(R.string.submitting_request), labels);
        // Coordinates start at 0 and are overwritten either by the current fix or by the values
        // stored by the background tracker.
        double latitude = 0;
        double longitude = 0;
        if (currentLocation != null){
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        } else {
            // fall back to the last location stored by the background tracker
            long defaultValue = 0;
            // The tracker stores doubles as their raw long bits, so longBitsToDouble restores the
            // exact value; a missing key gives bits 0, which is 0.0.
            latitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", defaultValue));
            longitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", defaultValue));
            // Only in this fallback is the address replaced with the stored background address;
            // with a live fix, the last value from onAddressResolved2 is sent.
            address  = PreferenceStore.getString("location_bg_address", "");
        }

        showProgressIfIdle(msg, false);
        // primaryCode and secondaryCode stay null until the first address is resolved and are sent
        // as they are.
        getRestClient().deliverAsset(requestId, latitude, longitude, address, secondaryCode, primaryCode, new ResultCallback<Object>() {
            @Override
            public void onResult(Object data, boolean success, String message) {
                dismissProgress();

                if (success) {
                    try {
                        // On success the whole list is fetched again, so the delivered request
                        // leaves the list through the server's data.
                        requestApprovals();
                    } catch (Exception ex) {
                        Log.d("Exception",  "-----------WorkFlow: " + ex.getMessage());
                    }
                } else {
                    try {
                        // The fragment may have lost its activity before the reply arrives; the
                        // weakly held activity from initViews is then used for the toast, and no
                        // toast is shown if it has been collected.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("issued asset is not approved yet", labels), Toast.LENGTH_SHORT).show();
                        else if (lastActivity.get() != null) {
                            Toast.makeText(lastActivity.get(), ReceiptUtil.translateLabelFromList("issued asset is not approved yet", labels), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Log.d("Exception",  "-----------WorkFlow: " + ex.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tracking is stopped here, while onPause only removes updates and onResume starts
        // tracking again, so location work runs only while the screen is visible.
        stopLocationTracking();
    }

    @Override
    public void onResume() {
        super.onResume();

        startLocationTracking();
        // Labels are applied on resume, after initViews has looked up the text views.
        applyLabels();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        // The fix is stored before the lookups run, because both read currentLocation when
        // building their coordinates.
        currentLocation = location;
        if (location != null) {
            lookupAddress();
            lookupJourney();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Toggles the saved help status and swaps the icon to match; the call to super still runs
        // for every item.
        if (id == R.id.action_hint) {
            if (!appPrefs.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                appPrefs.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                appPrefs.saveHelpStatus(getActivity(), false);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        removeLocationUpdates();
    }

    private void lookupAddress() {
        // Address lookup runs only when online; its result arrives later through one of the
        // resolved-address callbacks above.
        if(NetworkState.getInstance().isConnected())
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    }

    private void lookupJourney() {
        // Journey lookup uses the same coordinates and connectivity check as the address lookup
        // and reports back to this fragment as its callback.
        if(NetworkState.getInstance().isConnected())
            new JourneyLocator(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    }
}
