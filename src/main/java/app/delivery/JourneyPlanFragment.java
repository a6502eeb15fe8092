/*
 * Hosts the journey plan screen and switches one container between three child screens: a map, a
 * list and a multi-pickup view. onCreate reads the order or trip arguments, builds the three
 * children and adds them. The show methods each hide the other two children and record the choice
 * in the static pendingView and activeView codes (1 map, 2 list, 3 multi-pickup). The toggle, the
 * tab cards and the menu all lead to those show methods, and the map-or-list choice is saved in
 * AppPrefs so onStart and onResume can restore it. While help mode is on, menu items and tab cards
 * show a translated tooltip instead of acting, and onDestroy starts a background refresh of
 * pre-request data.
 */
package app.delivery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.PreReqData;

import app.callback.ResultCallback;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class JourneyPlanFragment extends BaseLocationFragment implements View.OnClickListener {

    /**
     * Mirrors the saved map-or-list setting; true means the map is the preferred view.
     */
    private boolean           mapFirst        = true;
    /**
     * Fully qualified because the multi-pickup screen's class has the same simple name as this
     * one.
     */
    private app.journey.JourneyPlanFragment multiPickupFragment;
    private JourneyPlanFragment2 listFragment;
    private JourneyPlanFragment3 mapFragment;
    private CardView          listTabCard, mapTabCard, mainTabCard;
    private ToggleSwitch      viewToggle;
    private LinearLayout      optionSelection;
    private Animation         slideDownAnimation, slideUpAnimation;
    private Company           company;
    private AppPrefs          preferences;
    /**
     * Stays 0 unless onCreate reads trip_id, which happens only while fromTrip is set.
     */
    private long              tripId          = 0;
    /**
     * Static flag that onCreate reads to decide which argument keys to look up; newInstance sets
     * it to false. Being static, it holds for every instance created afterwards until something
     * changes it.
     */
    public static boolean     fromOrder       = false;
    /**
     * View code (1 map, 2 list, 3 multi-pickup) consumed by onStart: when it is 1 the saved
     * setting is reapplied and then it is reset to 0. It is static, so it outlives a single
     * instance.
     */
    private static int        pendingView     = 0;
    /**
     * Routes sort, scan and multiple-order actions: 1 sends them to the map child, and any other
     * value, including 3 for multi-pickup, sends them to the list child.
     */
    private static int        activeView      = 0;
    /**
     * Set to 1 in onStart and back to 0 at the end of refreshLabels, so toggle changes made while
     * the labels are being reset are ignored by the toggle listener.
     */
    private static int        isStarted       = 0;
    private static ArrayList<String> labelNames = new ArrayList<>();
    /**
     * Rebuilt on each resume and holds exactly two labels, map first, matching toggle positions 0
     * and 1.
     */
    ArrayList<String>         toggleLabels    = new ArrayList<>();
    /**
     * Set to true by newInstance; when set, onCreate reads trip_id as a long.
     */
    public static boolean     fromTrip        = false;
    /**
     * Filled from the arguments only while fromOrder is set, then passed to the map child.
     */
    private int orderAcceptId = 0;
    private String orderNumber = "";
    private String orderCompany = "";

    /**
     * Replaced rather than filled by loadLanguageLabels; titles and tooltip hints are translated
     * from this list.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /** The same list as read by the trip's list (JourneyPlanFragment2). */
    public static ArrayList<LanguageLabels> languageLabelsJourney = languageLabels;
    private long               languageId      = 0;
    private String             language        = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_and_orders;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_journey_plan));
        MainActivity.setMenuLayoutVisible(false);

        optionSelection = view.findViewById(R.id.option_selection);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);

        viewToggle      = view.findViewById(R.id.btn_switch);
        viewToggle.setOnToggleSwitchChangeListener(new belka.us.androidtoggleswitch.widgets.BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // Only react once the labels have been refreshed in onResume
                if(isStarted == 0) {
                    // Position 0 is the map and 1 the list, the same order refreshLabels uses; the
                    // choice is saved so the next start opens the same view.
                    if (position == 0 && isChecked){
                        showMapFragment();
                        preferences.saveJpSettings(getActivity(), true);
                    } else if (position == 1 && isChecked){
                        showListFragment();
                        preferences.saveJpSettings(getActivity(), false);
                    }
                    // Hides the settings panel after an accepted change, using the same slide-down
                    // as the settings menu item.
                    optionSelection.startAnimation(slideDownAnimation);
                    optionSelection.setVisibility(View.GONE);
                }
            }
        });

        mainTabCard     = view.findViewById(R.id.ll_main_tab);
        mapTabCard      = view.findViewById(R.id.cv_tab_map);
        mapTabCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In help mode the tap only shows the map hint; otherwise the map card takes the
                // company colour, the list card turns grey, and the setting is saved before the
                // map is shown.
                if (preferences.isHelpStatus(getActivity()))
                    getMainActivity().showTooltip(getActivity().findViewById(R.id.action_map), ReceiptUtil.translateHint("Map Icon", languageLabels));
                else {
                    highlightTab(mapTabCard);
                    listTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                    preferences.saveJpSettings(getActivity(), true);
                    showMapFragment();
                }
            }
        });

        listTabCard     = view.findViewById(R.id.cv_tab_list);
        listTabCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the map card with the roles swapped; the saved setting becomes false,
                // meaning list.
                if (preferences.isHelpStatus(getActivity()))
                    getMainActivity()
                            .showTooltip(getActivity().findViewById(R.id.action_list), ReceiptUtil
                                    .translateHint("List Icon", languageLabels));
                else {
                    highlightTab(listTabCard);
                    mapTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                    preferences.saveJpSettings(getActivity(), false);
                    showListFragment();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Takes the first stored company, which highlightTab uses for the tab colour.
        loadCompany();
        // Which keys are read depends on the static flags, not on what the bundle holds.
        if (getArguments() != null) {
           if (fromOrder){
               orderAcceptId = getArguments().getInt("order_accept");
               orderNumber = getArguments().getString("order_number");
               orderCompany = getArguments().getString("order_company");
           }
           if (fromTrip){
               tripId = getArguments().getLong("trip_id");
           }
       }
        // Created before loadLanguageLabels, which reads the language settings from it.
        preferences    = new AppPrefs(getActivity());
        loadLanguageLabels();
        // The map child gets either the order details or the trip id; the list child always gets
        // tripId, which is 0 when the fragment was not opened for a trip.
        if (fromOrder) {
            mapFragment    = new JourneyPlanFragment3().newInstance(orderAcceptId, orderNumber, orderCompany);
        }else{
            mapFragment    = new JourneyPlanFragment3().newInstanceForJourney(tripId);
        }
        listFragment   = new JourneyPlanFragment2().newInstance(tripId);
        multiPickupFragment   = new app.journey.JourneyPlanFragment().newInstance();

        // Adds all three children in this order, each transaction hiding the other two; the map,
        // shown last, ends as the active view with pendingView 1, which onStart then turns into
        // the saved choice.
        showMultiPickupFragment();
        showListFragment();
        showMapFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only trip_journey_menu's items
        // remain.
        menu.clear();
        inflater.inflate(R.menu.trip_journey_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh runs after super.onDestroy, so its callback may arrive once the fragment is
        // gone.
        applyPreReqData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item except the hints toggle and multi-pickup first checks help mode: when it is
        // on, the item's translated hint is shown as a tooltip and the action is skipped.
        if (id == R.id.action_map){
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_map),
                        ReceiptUtil.translateHint("Map Icon", languageLabels));
            else {
                setInteractive(true);
                showMapFragment();
            }
        }else if (id == R.id.action_list){
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_list),
                        ReceiptUtil.translateHint("List Icon", languageLabels));
            else {
                setInteractive(true);
                showListFragment();
            }
        }else if (id == R.id.action_sorting) {
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_sorting), ReceiptUtil
                        .translateHint("Sort Icon", languageLabels));
            else if (activeView == 1){
                // Action codes sent to the children: 1 sort, 2 scan, 3 multiple orders; the show
                // methods send 0.
                mapFragment.handleAction(1);
            }else{
                listFragment.handleAction(1);
            }
        }else if (id == R.id.action_scan) {
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_scan), ReceiptUtil
                        .translateHint("Scan Icon", languageLabels));
            else if (activeView == 1){
                mapFragment.handleAction(2);
            }else{
                listFragment.handleAction(2);
            }
        }else if (id == R.id.action_multiple_orders) {
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_multiple_orders), ReceiptUtil
                        .translateHint("Multi Order Icon", languageLabels));
            else if (activeView == 1){
                mapFragment.handleAction(3);
            }else{
                listFragment.handleAction(3);
            }
        } else if (id == R.id.action_jp_settings){
            if (preferences.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_jp_settings),
                        ReceiptUtil.translateHint("Settings Icon", languageLabels));
            else if (optionSelection.getVisibility() == View.GONE) {
                // Toggles the settings panel, sliding it up when showing it and down when hiding
                // it.
                optionSelection.setVisibility(View.VISIBLE);
                optionSelection.startAnimation(slideUpAnimation);
            }else{
                optionSelection.startAnimation(slideDownAnimation);
                optionSelection.setVisibility(View.GONE);
            }
        }else if (id == R.id.action_hints_icon){
            // Flips help mode and swaps the icon to match; this item acts the same whether help
            // mode is on or off.
            if (!preferences.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                preferences.saveHelpStatus(getActivity(), true);
            }else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                preferences.saveHelpStatus(getActivity(), false);
            }
        }else if (id == R.id.action_multi_pickup){
            setInteractive(false);
            // Reached only from the menu; the toggle and the tab cards offer only map and list.
            showMultiPickupFragment();
        }

        // Every item is passed on to super, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLabels();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the start so the toggle update that refreshLabels makes in the following onResume
        // doesn't trigger the listener.
        isStarted = 1;
        // Reapplied only when the last shown view was the map (pendingView 1), as after onCreate;
        // if the saved setting says list, this switches to the list, highlights its tab and greys
        // the map tab.
        if (pendingView == 1){
            mapFirst = preferences.isJpSettings(getActivity());
            if (mapFirst) {
                showMapFragment();
                highlightTab(mapTabCard);
                listTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            }else{
                showListFragment();
                highlightTab(listTabCard);
                mapTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            }
            // Reset so a later start redoes this only if the map has been shown again in between.
            pendingView = 0;
        }
    }

    private void refreshLabels(){
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Manifest", languageLabels));
            // Cleared before adding so repeated resumes keep two labels; without it the second
            // resume would give four.
            if (toggleLabels != null) toggleLabels.clear();
            toggleLabels.add(ReceiptUtil.translateLabelFromList("Map", languageLabels));
            toggleLabels.add(ReceiptUtil.translateLabelFromList("List", languageLabels));
            viewToggle.setLabels(toggleLabels);
        }else {
            if (toggleLabels != null) toggleLabels.clear();
            toggleLabels.add("Map");
            toggleLabels.add("List");
            viewToggle.setLabels(toggleLabels);
        }

        // Checks the toggle to match the saved setting; isStarted is still 1 at this point, so the
        // listener ignores the change.
        mapFirst = preferences.isJpSettings(getActivity());
        if(mapFirst) viewToggle.setCheckedTogglePosition(0);
        else         viewToggle.setCheckedTogglePosition(1);

        // From here on, user changes to the toggle take effect.
        isStarted = 0;
    }

    private void loadCompany(){
        List<Company> dbCompanies = getSettingsData().getCompanies();
        // An empty or missing company list leaves company null, so highlightTab does nothing.
        if (dbCompanies != null && dbCompanies.size() > 0) {
            company = dbCompanies.get(0);
        }
    }

    private void loadLanguageLabels(){
        languageId = preferences.getTargetLanguage(getActivity());
        language   = preferences.getAppLanguage(getActivity());
        if (languageLabels != null)
            languageLabels.clear();

        // Without settings data the cleared list stays in place and refreshLabels falls back to
        // the English toggle labels.
        if (getSettingsData() != null){
            // English, or a language id of 0 or -1, uses the labels stored for id 2; any other id
            // is used directly.
            if (language.equalsIgnoreCase("English") || (languageId == 0) || (languageId == -1)){
                languageLabels =  getSettingsData().getLanguageLabels("1", 2);
            }else{
                languageLabels = getSettingsData().getLanguageLabels("1", languageId);
            }
        }
        // Re-points the alias, since assigning a new list to languageLabels does not change what
        // languageLabelsJourney refers to.
        languageLabelsJourney = languageLabels;
    }

    private void showListFragment(){
        // The list is added under the tag list_fragment the first time and re-shown after that;
        // handleAction(0) is sent in both cases.
        pendingView = 2;
        activeView = 2;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft       = fm.beginTransaction();
        ft.hide(mapFragment);
        ft.hide(multiPickupFragment);
        if (fm.findFragmentByTag("list_fragment") == null){
            ft.add(R.id.fragment_container_frame, listFragment, "list_fragment");
            listFragment.handleAction(0);
        }else{
            ft.show(fm.findFragmentByTag("list_fragment"));
            listFragment.handleAction(0);
        }
        ft.commit();
    }

    private void showMapFragment(){
        pendingView = 1;
        activeView = 1;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft       = fm.beginTransaction();
        ft.hide(listFragment);
        ft.hide(multiPickupFragment);
        // Unlike the list, the map gets handleAction(0) only when it was already added, not on its
        // first add.
        if (fm.findFragmentByTag("map_fragment") == null){
            ft.add(R.id.fragment_container_frame, mapFragment, "map_fragment");
        }else{
            ft.show(fm.findFragmentByTag("map_fragment"));
            mapFragment.handleAction(0);
        }
        ft.commit();
    }

    private void showMultiPickupFragment(){
        pendingView = 3;
        activeView = 3;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft       = fm.beginTransaction();
        ft.hide(listFragment);
        ft.hide(mapFragment);
        // refreshFragment runs whether the child is newly added or re-shown.
        if (fm.findFragmentByTag("multi_pickup_fragment") == null){
            ft.add(R.id.fragment_container_frame, multiPickupFragment, "multi_pickup_fragment");
            multiPickupFragment.refreshFragment();
        }else{
            ft.show(fm.findFragmentByTag("multi_pickup_fragment"));
            multiPickupFragment.refreshFragment();
        }
        ft.commit();
    }

    public static JourneyPlanFragment newInstance(long journeyId) {
        JourneyPlanFragment fragment = new JourneyPlanFragment();
        // Sets the static flags so onCreate reads trip_id and builds the map child for the trip
        // rather than for an order.
        fromOrder = false;
        fromTrip  = true;
        Bundle args           = new Bundle();
        args.putLong("trip_id", journeyId);
        fragment.setArguments(args);
        return fragment;
    }

    //apply tab highlighting
    private void highlightTab(CardView cardView){
        // Color.parseColor expects a value such as #RRGGBB; an empty colour leaves the card
        // unchanged.
        if (company != null && company.getColorPrimary().length() > 0){
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    // State is intentionally not saved
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void setInteractive(boolean isEnabled){

    }

    // Refreshes COD limits, shift and security amount from the pre-request data
    private void applyPreReqData(){
        // Skipped when offline, so the stored values stay as they were.
        if (!NetworkState.getInstance().isConnected()) {
            return;
        }

        getRestClient().syncDataPagination(0, new ResultCallback<PreReqData>() {
            @Override
            public void onResult(PreReqData data, boolean success, String message) {
                // Guards against a failed call, missing data and a fragment already detached,
                // since this runs after onDestroy.
                if (success && data != null && getActivity() != null && preferences != null){
                    // Each value is saved only when present: COD limits need a non-empty soft
                    // limit (hard limit and balance are saved with it unchecked), the shift needs
                    // a status, and the security amount must be non-empty.
                    if (data.getCod_soft_limit() != null && data.getCod_soft_limit().length() > 0)
                        preferences.saveCodLimits(getActivity(), data.getCod_soft_limit(), data.getCod_hard_limit(), data.getCod_balance());
                    if (data.getShift() != null && data.getShift().getStatus() != null)
                        preferences.saveCurrentShift(data.getShift());
                    if (data.getRemaining_security_amount() != null && data.getRemaining_security_amount().length() > 0)
                        preferences.saveDriverSecurity(getActivity(), data.getRemaining_security_amount());
                }
            }
        });
    }
}
