/*
 * Hosts a screen that switches between two child fragments inside one container frame: an
 * order-detail map view and a journey-plan list. A two-position toggle, two tab cards and the
 * action-bar items all drive the same show methods. Each saves the map/list choice through
 * AppPrefs, so refreshTabs and onStart can restore it. The static pageState, switchState and
 * activePage fields carry this state across lifecycle callbacks. When help mode is on, each
 * control shows a translated tooltip instead of acting. On destroy it starts one fetch whose reply
 * is stored in preferences.
 */
package app.journey;

import app.printing.BaseLocationFragment;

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
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class JourneyFragment extends BaseLocationFragment implements View.OnClickListener {
    /**
     * Holds the stored map/list preference, assigned as a side effect of the tests in refreshTabs
     * and onStart.
     */
    private boolean mapSelected = true;
    /**
     * Static, so it is set by whichever newInstance overload ran last; onCreate reads it to choose
     * which OrderDetailFragment factory builds the map child.
     */
    public static boolean fromOrder;
    /**
     * pageState is 1 after showMapFragment, 2 after showListFragment and 0 after onStart restores
     * the choice. switchState is 1 from onStart until refreshTabs ends and 0 afterwards, and the
     * toggle listener acts only at 0. activePage is 1 for map and 2 for list, and picks which
     * child gets sort, scan and multi-order actions.
     */
    private static int pageState, switchState, activePage;
    private CardView mainTabCard, mapTabCard, listTabCard;
    /**
     * The two toggle labels; refreshTabs clears and refills this list each time so it never grows
     * past two.
     */
    ArrayList<String> tabLabels = new ArrayList<>();
    private OrderDetailFragment mapFragment;
    private JourneyPlanFragment2 listFragment;
    private LinearLayout optionLayout;
    private AppPrefs preferenceHelper;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    /**
     * These three order values are read from the arguments in onCreate and passed to the
     * order-specific map child.
     */
    private int orderAccept = 0;
    private String orderNumber = "";
    private Company company;
    private String orderCompany = "";
    /**
     * Static and shared; loadLabels replaces it, and refreshTabs and every tooltip read it for
     * translations.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private static ArrayList<String> unusedLabels = new ArrayList<>();
    private String language = "";
    private Menu menu;

    private ToggleSwitch viewSwitch;

    /**
     * Does nothing when offline. Otherwise it asks for page 0 of the sync data, and on a
     * successful, non-null reply it stores each value only when present: COD limits need a
     * non-empty soft limit, the shift needs a status, and the security amount must be non-empty.
     */
    private void loadPreReqData() {

        if (!NetworkState.getInstance().isConnected())
            return;

        // the answer comes once the fragment is gone (this runs in onDestroy), so it saves through the application
        final android.content.Context app = getActivity() == null ? null : getActivity().getApplicationContext();
        getRestClient().syncDataPagination(0, new ResultCallback<PreReqData>() {
            @Override
            public void onResult(PreReqData response, boolean success, String error) {

                // app is null if the fragment had no activity when the fetch started; in that case
                // the reply is dropped and nothing is saved.
                if (success && response != null && app != null && preferenceHelper != null) {
                    // Save returned COD limits.
                    if (response.getCod_soft_limit() != null && response.getCod_soft_limit().length() > 0)
                        preferenceHelper.saveCodLimits(app, response.getCod_soft_limit(), response.getCod_hard_limit(), response.getCod_balance());

                    if (response.getShift() != null && response.getShift().getStatus() != null)
                        preferenceHelper.saveCurrentShift(response.getShift());

                    // Save remaining driver security amount from Pre Requisites.
                    if (response.getRemaining_security_amount() != null && response.getRemaining_security_amount().length() > 0)
                        preferenceHelper.saveDriverSecurity(app, response.getRemaining_security_amount());
                }
            }
        });
    }

    /**
     * Shows or hides the sort, scan and multi-order items together; does nothing until
     * onCreateOptionsMenu has stored the menu.
     */
    private void setSortingMenuVisible(boolean visible) {
        if (menu != null) {
            menu.findItem(R.id.action_sorting).setVisible(visible);
            menu.findItem(R.id.action_scan).setVisible(visible);
            menu.findItem(R.id.action_multiple_orders).setVisible(visible);
        }
    }

    /**
     * Sets translated title and toggle labels when labels are loaded, or English defaults
     * otherwise, then moves the toggle and tab colours to the stored choice. The toggle is moved
     * while switchState is still 1 from onStart, so the listener ignores this programmatic change.
     * Resetting switchState to 0 at the end is what re-enables user toggles.
     */
    private void refreshTabs() {

        if (languageLabels != null && languageLabels.size() > 0) {

            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Manifest", languageLabels));
            if (tabLabels != null)
                tabLabels.clear();

            tabLabels.add(ReceiptUtil.translateLabelFromList("Map", languageLabels));
            tabLabels.add(ReceiptUtil.translateLabelFromList("List", languageLabels));

            viewSwitch.setLabels(tabLabels);

        } else {
            if (tabLabels != null)
                tabLabels.clear();

            tabLabels.add("Map");
            tabLabels.add("List");

            viewSwitch.setLabels(tabLabels);
        }

        // Assigns and tests the stored preference in one step: true checks position 0 (map), false
        // checks position 1 (list). The other card is greyed here because highlightTab only
        // colours a card and never resets one.
        if (mapSelected = preferenceHelper.isJpSettings(getActivity())) {
            viewSwitch.setCheckedTogglePosition(0);
            highlightTab(mapTabCard);
            listTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
        } else {
            viewSwitch.setCheckedTogglePosition(1);
            highlightTab(listTabCard);
            mapTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
        }

        switchState = 0;
    }

    /**
     * Takes the first stored company. If the list is null or empty, company stays null, and
     * highlightTab then leaves the cards uncoloured.
     */
    private void loadCompany() {
        List<Company> companyList = getSettingsData().getCompanies();
        if (companyList != null && companyList.size() > 0)
            company = companyList.get(0);
    }

    /**
     * Clears the shared list, then replaces it with labels for the target language. English, or a
     * target id of 0 or -1, uses id 2 instead; for example a target id of 5 with another app
     * language calls getLanguageLabels("1", 5). If settings data is null the list stays empty, and
     * refreshTabs falls back to English labels.
     */
    private void loadLabels() {
        languageId = preferenceHelper.getTargetLanguage(getActivity());
        language = preferenceHelper.getAppLanguage(getActivity());

        if (languageLabels != null)
            languageLabels.clear();

        if (getSettingsData() != null) {
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1)
                languageLabels = getSettingsData().getLanguageLabels("1", 2);
            else
                languageLabels = getSettingsData().getLanguageLabels("1", languageId);
        }
    }

    /**
     * Hides the map child and adds the list child under tag list_fragment on first use, or shows
     * the existing one later. Either way the list gets action 0. Setting activePage to 2 routes
     * later menu actions to the list.
     */
    private void showListFragment() {
        pageState = 2;
        activePage = 2;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(mapFragment);
        if (fm.findFragmentByTag("list_fragment") == null) {
            transaction.add(R.id.fragment_container_frame, listFragment, "list_fragment");
            listFragment.handleActionType(0);
        } else {
            transaction.show(fm.findFragmentByTag("list_fragment"));
            listFragment.handleActionType(0);
        }
        transaction.commit();
    }

    /**
     * Mirror of showListFragment with state 1. handleAction(100) is sent only when the map child
     * already exists, not when it is first added.
     */
    private void showMapFragment() {
        pageState = 1;
        activePage = 1;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(listFragment);
        if (fm.findFragmentByTag("map_fragment") == null)
            transaction.add(R.id.fragment_container_frame, mapFragment, "map_fragment");
        else {
            transaction.show(fm.findFragmentByTag("map_fragment"));
            mapFragment.handleAction(100);
        }
        transaction.commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_journy_and_orders;
    }

    public JourneyFragment() {
    }

    /**
     * Clears the static fromOrder so onCreate builds the map child without order details.
     */
    public static JourneyFragment newInstance() {
        JourneyFragment fragment = new JourneyFragment();
        fromOrder = false;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the order number, company name and accept flag into the arguments, which onCreate reads
     * back, and sets fromOrder so the order-specific map child is built.
     */
    public static JourneyFragment newInstance(String orderNumber, String companyName, int orderAccept) {
        JourneyFragment fragment = new JourneyFragment();
        fromOrder = true;
        Bundle args = new Bundle();
        args.putString("order_number", orderNumber);
        args.putInt("order_accept", orderAccept);
        args.putString("order_company", companyName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter hides the field of the same name; whichever card is passed in gets the
     * company's primary colour. Nothing happens when there is no company or the colour string is
     * empty. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void highlightTab(CardView mainTabCard) {
        if(company != null && company.getColorPrimary().length() > 0)
            mainTabCard.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The toggle, both tab cards and the menu all call the same show methods and save the
     * preference, so the stored choice stays in step with the visible child. The slide animations
     * are loaded once here and reused by the option panel.
     */
    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_journey_plan));
        MainActivity.setMenuLayoutVisible(false);
        (getMainActivity().getSupportActionBar()).show();
        optionLayout = (LinearLayout) rootView.findViewById(R.id.option_selection);

        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);

        viewSwitch = (ToggleSwitch) rootView.findViewById(R.id.btn_switch);
        viewSwitch.setOnToggleSwitchChangeListener(new ToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {

                // Acts only when switchState is 0, so toggle moves made during onStart and
                // onResume do not swap fragments again. Unchecked events change nothing. After any
                // accepted event the option panel slides away and is hidden.
                if(switchState == 0) {
                    if (position == 0 && isChecked) {
                        showMapFragment();
                        preferenceHelper.saveJpSettings(getActivity(), true);
                    } else if (position == 1 && isChecked) {
                        showListFragment();
                        preferenceHelper.saveJpSettings(getActivity(), false);
                    }

                    optionLayout.startAnimation(slideDownAnimation);
                    optionLayout.setVisibility(View.GONE);

                }
            }
        });

        mainTabCard = (CardView) rootView.findViewById(R.id.ll_main_tab);
        mapTabCard = (CardView) rootView.findViewById(R.id.cv_tab_map);
        mapTabCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In help mode the tooltip is anchored to the action_map menu item's view, not to
                // this card; with no such view on screen the anchor lookup returns null.
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(getActivity().findViewById(R.id.action_map), ReceiptUtil.translateHint("Map Icon", languageLabels));
                } else {
                    highlightTab(mapTabCard);
                    listTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                    preferenceHelper.saveJpSettings(getActivity(), true);
                    showMapFragment();
                }
            }
        });


        listTabCard = (CardView) rootView.findViewById(R.id.cv_tab_list);
        listTabCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(getActivity().findViewById(R.id.action_list), ReceiptUtil.translateHint("List Icon", languageLabels));
                } else {
                    highlightTab(listTabCard);
                    mapTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
                    preferenceHelper.saveJpSettings(getActivity(), false);
                    showListFragment();
                }
            }
        });

    }

    /**
     * The order of steps matters. The company is loaded first so highlightTab can colour. The
     * arguments are read before the map child is built from them. preferenceHelper is created
     * before loadLabels, which reads it. Showing the list and then the map adds both children and
     * leaves the map visible with pageState and activePage at 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();

        if (getArguments() != null) {
            orderAccept = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            orderCompany = getArguments().getString("order_company");
        }

        preferenceHelper = new AppPrefs(getActivity());
        loadLabels();

        if (fromOrder)
            mapFragment = new OrderDetailFragment().newInstance(orderAccept, orderNumber, orderCompany);
        else
            mapFragment = new OrderDetailFragment().newInstance();

        listFragment = new JourneyPlanFragment2().newInstance(1);

        showListFragment();
        showMapFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears items already in the menu before inflating this screen's menu, then keeps a
        // reference for setSortingMenuVisible.
        menu.clear();
        inflater.inflate(R.menu.journey_menu, menu);
        this.menu = menu;

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onDestroy() {
        // The fetch starts as the fragment is destroyed. Its callback saves through the
        // application context it took then, as the fragment is detached by the time it runs.
        super.onDestroy();
        loadPreReqData();
    }

    /**
     * Each action item shows a translated tooltip in help mode and acts otherwise. Sort, scan and
     * multi-order send codes 1, 2 and 3 to the child that activePage selects; for example, scan
     * with activePage 2 calls listFragment.handleActionType(2). Multi-pickup only hides those
     * three items. Every path ends in the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_map) {

            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_map), ReceiptUtil.translateHint("Map Icon", languageLabels));
            } else {
                preferenceHelper.saveJpSettings(getActivity(), true);
                setSortingMenuVisible(true);
                showMapFragment();
            }

        } else if (id == R.id.action_list) {

            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_list), ReceiptUtil.translateHint("List Icon", languageLabels));
            } else {
                preferenceHelper.saveJpSettings(getActivity(), false);
                setSortingMenuVisible(true);
                showListFragment();
            }

        } else if (id == R.id.action_multi_pickup) {

            setSortingMenuVisible(false);

        } else if (id == R.id.action_sorting) {

            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_sorting), ReceiptUtil.translateHint("Sort Icon", languageLabels));
            } else {
                if (activePage == 1)
                    mapFragment.handleAction(1);
                else
                    listFragment.handleActionType(1);
            }

        } else if (id == R.id.action_scan) {

            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_scan), ReceiptUtil.translateHint("Scan Icon", languageLabels));
            } else {
                if (activePage == 1)
                    mapFragment.handleAction(2);
                else
                    listFragment.handleActionType(2);
            }
        } else if (id == R.id.action_multiple_orders) {
            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_multiple_orders), ReceiptUtil.translateHint("Multi Order Icon", languageLabels));
            } else {
                if (activePage == 1)
                    mapFragment.handleAction(3);
                else
                    listFragment.handleActionType(3);
            }
        } else if (id == R.id.action_jp_settings) {

            if (preferenceHelper.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_jp_settings), ReceiptUtil.translateHint("Settings Icon", languageLabels));
            } else {
                // Toggles the option panel: hidden becomes visible and slides up, visible slides
                // down and is hidden.
                if (optionLayout.getVisibility() == View.GONE) {
                    optionLayout.setVisibility(View.VISIBLE);
                    optionLayout.startAnimation(slideUpAnimation);
                } else {
                    optionLayout.startAnimation(slideDownAnimation);
                    optionLayout.setVisibility(View.GONE);
                }
            }

        } else if (id == R.id.action_hints_icon) {

            // Flips the stored help status and swaps the icon to match the new state, so the other
            // items switch between tooltip and action.
            if(preferenceHelper.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                preferenceHelper.saveHelpStatus(getActivity(), false);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                preferenceHelper.saveHelpStatus(getActivity(), true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved.
    }

    /**
     * Runs on every resume, so labels, toggle position and tab colours always reflect the stored
     * preference when the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshTabs();
    }

    /**
     * Sets switchState to 1 first, so toggle events are ignored until refreshTabs runs in
     * onResume. The stored choice is re-applied only when pageState is 1, as it is after onCreate.
     * Resetting pageState to 0 afterwards makes later starts skip this until showMapFragment runs
     * again; after the list was shown, pageState 2 also skips it.
     */
    @Override
    public void onStart() {
        super.onStart();

        switchState = 1;

        if (pageState == 1) {
            if(mapSelected = preferenceHelper.isJpSettings(getActivity())) {
                showMapFragment();
                highlightTab(mapTabCard);
                listTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            } else {
                showListFragment();
                highlightTab(listTabCard);
                mapTabCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));
            }

            pageState = 0;
        }
    }
}
