/*
 * Lists the driver's multi-pickup orders fetched from the REST client and acts on taps from the
 * PickupOrderAdapter. Tap type 0 accepts an order, type 1 calls the customer, type 2 opens the
 * customer on a map, and types 3 and 4 open the first or second pickup store on the map. Every
 * accept reloads the list. retryFlag marks reloads that follow an accept, and when such a reload
 * comes back empty the screen switches to the journey plan. Location tracking runs from onResume
 * to onPause. Each fix is stored as latitude and longitude strings, and, while online,
 * reverse-geocoded into address.
 */
package app.order;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import app.adapters.PickupOrderAdapter;
import app.callback.ResultCallback;
import app.journey.JourneyPlanFragment;
import app.listeners.OrderClickListener;
import app.location.AddressLookup;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.printing.BaseLocationFragment;
import app.receipt.CallUtils;
import app.receipt.NetworkState;

import java.util.ArrayList;
import java.util.List;

public class MultiplePickupFragment extends BaseLocationFragment implements View.OnClickListener,
        AddressLookup.AddressListener, OrderClickListener {
    private RecyclerView ordersList;
    private PickupOrderAdapter ordersAdapter;
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * Reset to empty strings in onCreate, then updated by onLocationChanged and
     * onAddressResolved2.
     */
    private String longitude, latitude, address;
    public Company company;

    /**
     * 0 for the first load from initViews, 1 once any accept request has answered; only at 1 does
     * an empty result navigate away.
     */
    private int retryFlag = 0;

    /**
     * An id of 0 sends nothing. After any response the orders are reloaded, and on failure the
     * error shown, only while the fragment is still attached.
     */
    private void submitOrderRequest(long orderId) {

        if (orderId != 0) {
            String loadingMsg = getString(R.string.submitting_request);
            showProgressIfIdle(loadingMsg, false);

            // Both branches reload with retryFlag set to 1. A successful accept of the last order
            // therefore yields an empty list and leads to the journey plan, and so does a failed
            // accept when the server list is empty.
            getRestClient().acceptMultiOrder(orderId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object result, boolean success, String errorMessage) {
                    dismissProgress();
                    if (success) {
                        // the screen was left (or rebuilt) meanwhile: this instance has nothing to reload
                        if (getActivity() == null) return;
                        retryFlag = 1;
                        loadOrders();
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            retryFlag = 1;
                            loadOrders();

                        }
                    }
                }
            });
        }
    }

    private void loadNearbyStores() {
        // Offline, no lookup is started and address keeps its last value. currentLocation is
        // dereferenced, so callers must ensure it is set, as onLocationChanged does.
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude()));
        }
    }

    private void loadCompany() {

        // Runs in onCreate, so company is set before initViews passes it to the adapter; it stays
        // null when settings list no companies.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void loadOrders() {

        String loadingMsg = getString(R.string.submitting_request);
        showProgressIfIdle(loadingMsg, false);

        getRestClient().getMultiPickupOrders(new ResultCallback<List<Order>>() {
            @Override
            public void onResult(List<Order> result, boolean success, String errorMessage) {
                dismissProgress();
                // A success with a null result falls to the else branch and is handled like a
                // failure, toasting errorMessage.
                if (success && result != null) {
                    if (getActivity() == null) return;
                    // Refills the same list object passed to the adapter in initViews, then
                    // notifies the adapter so the rows redraw.
                    orders.clear();
                    orders.addAll(result);

                    if (ordersAdapter != null)
                        ordersAdapter.notifyDataSetChanged();

                    // all orders handled after a request: go back to the journey plan
                    if (retryFlag == 1 && orders.size() == 0) {
                        getMainActivity().selectTab(1);
                        getAppActivity().showFragment(JourneyPlanFragment.newInstance(), true, true);
                    }

                } else {
                    if (getActivity() != null) {
                        Log.d("Exception", "-------------: " + errorMessage);
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /**
     * True if the device has telephony hardware.
     */
    private static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static MultiplePickupFragment newInstance() {
        MultiplePickupFragment fragment = new MultiplePickupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Goes through EasyPermissions with the rationale and button texts given here. The request
     * code CallUtils.REQUEST_CALL_PHONE identifies this request in the permission result.
     */
    private void requestCallPermission() {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(
                getActivity(),
                CallUtils.REQUEST_CALL_PHONE,
                Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build());
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        getActivity().setTitle(getString(R.string.orders_list));
        MainActivity.setMenuLayoutVisible(false);

        getMainActivity().getSupportActionBar().show();

        ordersList = view.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the orders list, empty at first, which loadOrders later refills in
        // place.
        ordersAdapter = new PickupOrderAdapter(getActivity(), orders, company, this);
        ordersList.setAdapter(ordersAdapter);

        // Reset so that an empty first load stays on this screen instead of jumping to the journey
        // plan.
        retryFlag = 0;
        loadOrders();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multiple_pickup;
    }

    @Override
    public void onAddressResolved2(String address) {
        // Callback from the AddressLookup started in loadNearbyStores; it only records the text.
        this.address = address;
    }

    @Override
    public void onOrderClick(Order order, int pos, int type) {
        // Any type other than 0 to 4 does nothing.
        if (type == 0) {
            submitOrderRequest(order.getIdOrMId());

        } else if (type == 1) {
            // Hardware is checked before permission, so on a device without telephony no
            // permission is asked for.
            if (hasTelephony(getActivity())) {
                if (EasyPermissions.hasPermissions(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    // A missing number shows a toast instead of dialing.
                    if (order.getCustomer().getMobileNumber() != null) {
                        CallUtils.dial(
                                order.getCustomer().getMobileNumber(),
                                getActivity());
                    } else
                        Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                } else {
                    requestCallPermission();
                }
            } else
                Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
        } else if (type == 2) {

            if (order.getCustomer() != null) {
                Customer customer = order.getCustomer();
                if (customer != null) {
                    String lat = Double.toString(customer.getLatitude());
                    // The latitude is compared as text, so exactly 0.0 gives "0.0" and is taken as
                    // having no route; the longitude is not checked.
                    if (lat.equalsIgnoreCase("0.0")) {
                        Toast.makeText(getActivity(), "No route found against this address.", Toast.LENGTH_LONG).show();
                        return;
                    } else
                        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer), true, true);
                }
            }
        } else if (type == 3) {

            if (order.getCustomer() != null) {
                // Serializing and parsing back with Gson builds a separate Customer, so the store
                // details set next don't change the order's own customer.
                Customer customer = new Gson().fromJson(new Gson().toJson(order.getCustomer()), Customer.class);
                if (customer != null) {
                    // Fills a copy of the order's customer with the first pickup store's name and
                    // coordinates before the map opens. Needs at least one pickup location.
                    // Double.parseDouble throws on a null or non-numeric string.
                    customer.setCustomer_address(order.getPickup_locations().get(0).getStores().getName());
                    customer.setCustomer_latitude(Double.parseDouble(order.getPickup_locations().get(0).getStores().getLatitude()));
                    customer.setCustomer_longitude(Double.parseDouble(order.getPickup_locations().get(0).getStores().getLongitude()));
                    getAppActivity().showFragment(CustomerMapFragment.newInstance(customer), true, true);
                }
            }
        } else if (type == 4) {

            if (order.getCustomer() != null) {
                Customer customer = new Gson().fromJson(new Gson().toJson(order.getCustomer()), Customer.class);
                if (customer != null) {
                    // Same as type 3 but for the second pickup location; needs at least two, else
                    // get(1) throws IndexOutOfBoundsException.
                    customer.setCustomer_address(order.getPickup_locations().get(1).getStores().getName());
                    customer.setCustomer_latitude(Double.parseDouble(order.getPickup_locations().get(1).getStores().getLatitude()));
                    customer.setCustomer_longitude(Double.parseDouble(order.getPickup_locations().get(1).getStores().getLongitude()));
                    getAppActivity().showFragment(CustomerMapFragment.newInstance(customer), true, true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        address = "";
        latitude = "";
        longitude = "";
        // Location tracking setup happens once here, while starting and removing updates follow
        // onResume and onPause.
        setupLocationTracking();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super leaves the toolbar with no option items on this screen.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tracking is stopped after the base class finishes its own teardown.
        stopLocationTracking();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // The null check guards loadNearbyStores, which reads currentLocation directly. For
        // example, a fix at 51.5, -0.12 stores "51.5" and "-0.12".
        if (currentLocation != null) {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());

            loadNearbyStores();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while the fragment is paused and restart in onResume, so positions are
        // tracked only while it is in front.
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
    }
}
