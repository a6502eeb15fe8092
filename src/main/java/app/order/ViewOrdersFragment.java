/*
 * Lists the delivered orders among those given to newInstance and opens an order's detail screen
 * when it is clicked. In onCreate the orders are read back from the arguments along with the first
 * company and the screen's language labels. initViews then filters for delivered orders and gives
 * them, the company and the labels to an OrderAdapter. The options menu holds a hint item whose
 * icon follows a help flag kept in AppPrefs, and each click on the item flips that flag.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;

import java.util.ArrayList;
import java.util.List;

import app.adapters.OrderAdapter;
import app.listeners.OrderClickListener;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;

public class ViewOrdersFragment extends BaseLocationFragment implements OrderClickListener {


    private OrderAdapter adapter;
    private RecyclerView ordersList;
    private Company company;
    /**
     * Read in onCreate from the Gson JSON that newInstance puts in the arguments, so each instance
     * keeps its own list, also when the system recreates it.
     */
    private List<Order> orders;
    private List<Order> deliveredOrders;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private AppPrefs prefs;
    private long languageId = 0;
    private String language = "";

    public ViewOrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps orders whose status id is 3 or whose status name is "Delivered", ignoring case. With
     * no orders the result is an empty list rather than null, so the adapter always receives a
     * list.
     */
    private void filterDeliveredOrders() {

        deliveredOrders = new ArrayList<>();

        if (orders != null) {
            for (int i = 0; i < orders.size(); i++) {
                Order order = orders.get(i);
                if (order.getStatus().getId() == 3 || order.getStatus().getName().equalsIgnoreCase("Delivered")) {
                    deliveredOrders.add(order);
                }
            }
        }

    }

    private void loadCompany() {

        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }
    /**
     * Loads the screen labels for the selected language, falling back to the default labels
     */
    private void loadLabels() {
        // prefs must already exist; onCreate creates it just before calling this method.
        languageId = prefs.getTargetLanguage(getActivity());
        language = prefs.getAppLanguage(getActivity());
        if (labels != null) {
            labels.clear();
        }
        if (getSettingsData() != null) {
            // A non-English app language with a target id other than 0 or -1 uses that language's
            // labels; every other case reads the labels for language id 2.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = getSettingsData().getLanguageLabels("5", languageId);

            } else {
                labels = getSettingsData().getLanguageLabels("5", 2L);
            }
        }
    }
    public static ViewOrdersFragment newInstance(List<Order> inputOrders) {
        ViewOrdersFragment fragment = new ViewOrdersFragment();
        Bundle args = new Bundle();
        // Calling setArguments before filling the bundle still works, because the fragment keeps
        // the same Bundle object and sees the string added below.
        fragment.setArguments(args);

        // The orders travel as Gson JSON in the arguments, which the system keeps for a rebuilt screen.
        args.putString("orders", new Gson().toJson(inputOrders));

        return fragment;
    }

    private void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Lets the list skip re-measuring its own size when the adapter's contents change.
        ordersList.setHasFixedSize(true);

        // use a linear layout manager
        ordersList.setLayoutManager(layoutManager);

        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersList.setNestedScrollingEnabled(false);

        // Built after filterDeliveredOrders so the adapter receives the filtered list; this
        // fragment is registered as the listener for order clicks.
        adapter = new OrderAdapter(getActivity(), deliveredOrders, company, getMainActivity(), labels);
        ordersList.setAdapter(adapter);
        adapter.setDetailListener(this);
        adapter.setListener(new OrderAdapter.SettlementListener() {
            @Override
            public void onOrderSettlement(Order order) {

            }
        });

    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.view_orders));

        ordersList = (RecyclerView) view.findViewById(R.id.offload_list);

        filterDeliveredOrders();
        setupList();
    }



    @Override
    public void onOrderClick(Order order, int position, int type) {

        // Only non-null orders open a detail screen, built through
        // CreateOrderFragment2.newInstanceWithOrder.
        if (order != null) {

            CreateOrderFragment2 orderDetailFragment = CreateOrderFragment2.newInstanceWithOrder(order);

            getAppActivity().showFragment(orderDetailFragment, true, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vieworders;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reads back the JSON that newInstance stored; the TypeToken keeps the List<Order> element
        // type, which a plain List.class would lose.
        orders = new Gson().fromJson(getArguments().getString("orders"), new TypeToken<List<Order>>() {
        }.getType());
        loadCompany();
        // Created before loadLabels, which reads the language settings through it.
        prefs=new AppPrefs(getActivity());
        loadLabels();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vieworders, container, false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        /**Hide the hint menu option when the company has hints disabled
         *
         */
        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            /**Set the help status false in preference
             *
             */
            prefs.saveHelpStatus(getActivity(), false);
        }
        /**Set the icon according to the help status
         */
        if (getActivity() != null) {
            // Runs after the disabling branch above, so when a company has hints disabled the flag
            // has just been set to false and the hidden item gets the plain icon.
            if (!prefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));

            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // toggle the help status on a click on the hint item
        if (menuItem.getItemId() == R.id.action_hint) {
            if (!prefs.isHelpStatus(getActivity())) {
                menuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                prefs.saveHelpStatus(getActivity(), true);
            } else {
                menuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                prefs.saveHelpStatus(getActivity(), false);
            }
        }
        // The superclass still receives every item, including the hint item, and its result is
        // returned.
        return super.onOptionsItemSelected(menuItem);
    }

}
