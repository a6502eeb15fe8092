/*
 * Collects and sends several kinds of field request from one screen: product, free product,
 * damage, discount, maintenance, fuel, leave and daily allowance. Clicks are routed through
 * onClick. When hint mode is on, every button shows a translated tooltip instead of acting. Each
 * submit method checks its fields, stamps the request with the live or last stored background
 * location plus the resolved locality, then either posts it through the REST client when online or
 * stores it as an offline request, and pops back. Product lists are filled by a separate picker
 * fragment whose chosen OrderItem returns as a sticky EventBus event, and requestType decides
 * which list it lands in.
 */
package app.order;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.RequestOrderItem;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.User;
import com.bellevan.app.models.Vehicle;
import com.bellevan.app.models.dto.DailyAllowanceRequestDTO;
import com.bellevan.app.models.dto.DiscountRequestDTO;
import com.bellevan.app.models.dto.FuelRequestDTO;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.dto.MaintenanceRequestDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;

import app.adapters.CustomerAdapter3;
import app.adapters.DiscountSpinnerAdapter;
import app.adapters.OrderItemAdapter;
import app.adapters.OrderItemAdapter2;
import app.adapters.OrderItemsAdapter3;
import app.adapters.VehicleSpinnerAdapter;
import app.callback.ResultCallback;
import app.dialogs.DatePickerFragment;
import app.listeners.CouponBookListener;
import app.listeners.DialogListener;
import app.listeners.OrderItemListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.DateFormatter;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for clicks, date picks, address and journey lookups and the order-item
 * adapters. Location comes from BaseLocationFragment through currentLocation and
 * onLocationChanged, and tracking is started in onResume, paused in onPause and stopped in
 * onDestroy.
 */
public class SubmitRequestFragment extends BaseLocationFragment implements AddressLookup.AddressListener, JourneyLocator.JourneyCallback, View.OnClickListener, DatePickerDialog.OnDateSetListener,DialogListener, OrderItemListener, CouponBookListener {
    /**
     * Records which product picker was opened last: 1 for plain products, 2 for free products, 3
     * for damage, and 0 after onCreate. onEvent and onResume read it to decide which list receives
     * a returned OrderItem, so it must be set before the picker fragment is shown.
     */
    int requestType;
    /**
     * Sent as both the create and final address of every request. It is filled by
     * onAddressResolved2 while a live fix exists, or overwritten from the stored background
     * address when a submit runs without currentLocation.
     */
    private String address = "";
    private Spinner discountSpinner;
    private DiscountSpinnerAdapter discountAdapter;
    /**
     * After initViews this list has a placeholder at index 0 ahead of the stored discounts, so
     * spinner position n maps directly to discounts.get(n).
     */
    private List<DiscountDynamic> discounts = new ArrayList<>();
    /**
     * Holds the help (hint) mode flag and the language settings; nearly every onClick case
     * branches on its help status first.
     */
    private AppPrefs hintPreferences;

    private RelativeLayout productsLayout;
    private LinearLayout damageProductsLayout;
    private LinearLayout freeProductsLayout;
    private LinearLayout maintenanceLayout;
    private LinearLayout discountLayout;
    private LinearLayout fuelLayout;
    private LinearLayout leaveLayout;
    private LinearLayout allowanceLayout;
    private CardView freeProductButton;
    private CardView damageProductButton;
    private CardView productButton;
    private CardView discountButton;
    private CardView maintenanceButton;
    private CardView fuelButton;
    private CardView allowanceButton;
    private CardView leaveButton;
    private CardView discountSubmitCard;
    private CardView maintenanceSubmitCard;
    private CardView fuelSubmitCard;
    private CardView leaveSubmitCard;
    private CardView allowanceSubmitCard;
    private CardView submitProductCard;
    private CardView addProductCard;
    private CardView addFreeProductCard;
    private CardView addDamageProductCard;
    private CardView submitFreeProductCard;
    private CardView submitDamageCard;

    private TextView dailyAllowanceText;
    private TextView allowanceSubmitText;
    private EditText allowanceAmountField;
    private EditText allowanceReasonField;

    private CardView searchCustomerCard;
    private TextView customerNameText;
    private TextView freeProductText;
    private TextView freeEmptyText;
    private TextView freeTotalText;
    private RecyclerView freeOrderList;
    private OrderItemAdapter freeAdapter;


    private CardView damageReasonCard;
    private TextView damageProductText;
    private TextView damageEmptyText;
    private TextView damageTotalText;
    private RecyclerView damageOrderList;
    private OrderItemsAdapter3 damageAdapter;
    private EditText damageReasonField;


    private TextView discountText;
    private TextView discountSubmitText;
    private EditText discountAmountField;
    private CardView spBooksCard;
    private CardView discountAmountCard;

    private TextView maintenanceVehicleText;
    private TextView maintenanceText;
    private EditText maintenanceReasonField;
    private CardView maintenanceAmountCard;
    private TextView maintenanceSubmitText;

    private CardView dailyAmountCard;
    private CardView dailyReasonCard;

    private CardView fuelAmountCard;
    private CardView fuelLiterCard;
    private CardView fuelGradeCard;
    private TextView fuelText;
    private TextView fuelVehicleText;
    private TextView fuelSubmitText;
    private EditText fuelAmountField;
    private EditText fuelLiterField;
    private EditText fuelGradeField;
    private Spinner fuelVehicleSpinner;
    /**
     * Loaded once in initViews and shared by the fuel and maintenance spinners; an empty list
     * blocks both of those submits.
     */
    private List<Vehicle> vehicles;
    /**
     * Assigned at submit time from the first entry of vehicles, not from the spinner selection.
     */
    private Vehicle selectedFuelVehicle;
    /**
     * Assigned at submit time from the first entry of vehicles, in the same way as the fuel
     * vehicle.
     */
    private Vehicle selectedMaintenanceVehicle;
    private VehicleSpinnerAdapter maintenanceVehicleAdapter;
    private Spinner maintenanceVehicleSpinner;

    private TextView leavesText;
    private TextView leaveSubmitText;
    private TextView loginUserText;
    private CardView leaveDateCard;
    private CardView leaveDayCard;
    private CardView leaveReasonCard;

    private TextView leaveDateText;
    private EditText leaveIdField;
    private EditText leaveDayField;
    private EditText leaveReasonField;

    private AutoCompleteTextView autoSearchCustomer;
    private AutoCompleteTextView coSearchCustomer;

    private TextView productText;
    private TextView emptyText;
    private TextView totalText;
    private TextView productSubmitText;

    /**
     * Shared by both customer search boxes, so a pick in either one replaces the other's choice.
     * Opening the free product picker or toggling the discount panel resets it to null, which
     * makes the user pick again before submitting.
     */
    private Customer selectedCustomer;

    /**
     * Leave start date. onCreate moves it one day ahead so the default is tomorrow, and onDateSet
     * swaps in a new Calendar when the user picks a date.
     */
    private Calendar calendar = Calendar.getInstance();
    private String logTag = SubmitRequestFragment.class.getSimpleName();
    private List<RequestOrderItem> requestItems = new ArrayList<>();

    /**
     * Backs orderAdapter and is edited in place by updateProductItem, so notifyDataSetChanged
     * shows changes without rebuilding the adapter.
     */
    private List<OrderItem> productItems = new ArrayList<>();
    /**
     * Backs freeAdapter and is also handed to the free product picker. updateFreeItem edits it in
     * place.
     */
    private List<OrderItem> freeItems = new ArrayList<>();
    /**
     * Backs damageAdapter and is handed to the damage picker. The online damage submit subtracts
     * its quantities from stored stock after success.
     */
    private List<OrderItem> damageItems = new ArrayList<>();
    private OrderItemAdapter2 orderAdapter;
    private RecyclerView orderList;
    /**
     * Second comma-separated part of the resolved address, or empty when the address has no comma.
     * It stays null until the first lookup finishes.
     */
    private String locality;
    /**
     * First comma-separated part of the resolved address, or the whole address when it has no
     * comma.
     */
    private String subLocality;
    User currentUser;
    ModuleConfigs moduleConfigs;
    /**
     * Target language id from AppPrefs; 0 and -1 are treated like English when labels are loaded.
     */
    private long languageId;
    private String language = "";
    private Company company;

    /**
     * Translation labels passed to ReceiptUtil.translateHint for every tooltip. loadLanguageLabels
     * can replace the list object, so always read it through this field.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();

    /**
     * Checks amount and reason, then rounds the amount to a whole number: "12.6" becomes 13 and
     * "12.4" becomes 12. The DTO carries an int amount and the reason text. Each early return
     * leaves the button enabled, so the user can correct the input and tap again.
     */
    private void submitAllowanceRequest() {
        String amount = allowanceAmountField.getText().toString();
        String reason = allowanceReasonField.getText().toString();

        if (amount == null || amount.length() == 0) {
            allowanceAmountField.setError(getString(R.string.error_field_required));
            allowanceAmountField.requestFocus();
            return;
        }

        if (reason == null || reason.length() == 0) {
            allowanceReasonField.setError(getString(R.string.error_field_required));
            allowanceReasonField.requestFocus();
            return;
        }

        // Disabled before parsing so a second tap cannot send a duplicate. The parse-failure path
        // below re-enables it because nothing has been sent at that point.
        allowanceSubmitCard.setEnabled(false);

        int intAmount;
        try {
            // roundTo with 0 decimals multiplies by 1 and rounds half up, and the cast truncates
            // the already whole result. Non-numeric text such as "abc" throws
            // NumberFormatException and is reported as a required-field error.
            intAmount = (int) roundTo(Double.parseDouble(amount), 0);
        } catch (NumberFormatException e) {
            allowanceAmountField.setError(getString(R.string.error_field_required));
            allowanceAmountField.requestFocus();
            allowanceSubmitCard.setEnabled(true);
            return;
        }

        // Coordinates default to 0.0 and are replaced by the live fix or, without one, by the
        // stored background fix.
        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            // The background location is stored as raw long bits of a double, and
            // Double.longBitsToDouble turns them back. A missing key returns 0L, which decodes to
            // 0.0.
            lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            // Only this fallback branch overwrites address; with a live fix the value last set by
            // onAddressResolved2 is kept.
            address = PreferenceStore.getString("location_bg_address", "");
        }

        // The same coordinates and address fill both the create and final fields, because the
        // request is created and finished in one step here.
        DailyAllowanceRequestDTO requestDTO = new DailyAllowanceRequestDTO(intAmount, reason);
        requestDTO.setLocality(locality);
        requestDTO.setSub_locality(subLocality);
        requestDTO.setCreate_order_lat(lat);
        requestDTO.setCreate_order_lng(lng);
        requestDTO.setCreate_address(address);
        requestDTO.setFinal_order_lat(lat);
        requestDTO.setFinal_order_lng(lng);
        requestDTO.setFinal_address(address);

        // Online requests go through the REST client with a progress dialog, and offline ones are
        // queued in settings storage. Both branches leave the screen on success.
        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);

            // The callback dismisses progress and re-enables the button on every outcome. Only a
            // success with a non-null request shows the server message and pops back, so a failure
            // leaves the form filled in for another try.
            getRestClient().submitAllowanceRequest(requestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    allowanceSubmitCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            // The offline copy wraps the fully built DTO, including location, so it can be sent
            // later without this fragment. The button is not re-enabled because the fragment is
            // left right away.
            SubmitRequestOffline offline = new SubmitRequestOffline(requestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);

            Toast.makeText(getActivity(), "Daily Allowance request saved locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Starts a reverse-geocode of currentLocation whose results arrive in onAddressResolved and
     * onAddressResolved2. It reads currentLocation without a null check, so call it only after a
     * fix exists, as onLocationChanged does. Offline it does nothing and the earlier locality
     * values stay.
     */
    private void fetchLocality() {
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            addressLookup.resolve(latLng);
        }
    }

    /**
     * Starts a JourneyLocator lookup for the current fix with this fragment as its callback. Like
     * fetchLocality, it needs a non-null currentLocation and a network connection.
     */
    private void fetchNearbyPlaces() {
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator journeyLocator = new JourneyLocator(this);
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            journeyLocator.resolve(latLng);
        }
    }

    /**
     * Takes the first stored company, which supplies theme colours, the hint-enable flag and the
     * adapters' settings. With no stored company it stays null, and every colour helper skips its
     * work.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Reloads the tooltip labels for the current language. English or an unset id (0 or -1) uses
     * id 2; any other id is passed through. The list is cleared first, so a null settings store
     * leaves labels empty and the tooltips fall back to whatever translateHint does with no match.
     */
    private void loadLanguageLabels() {
        languageId = hintPreferences.getTargetLanguage(getActivity());
        language = hintPreferences.getAppLanguage(getActivity());

        if (labels != null) {
            labels.clear();
        }

        if (getSettingsData() != null) {
            if ((language.equalsIgnoreCase("English")) || (languageId == 0) || (languageId == -1)) {
                this.labels = this.getSettingsData().getLanguageLabels(String.valueOf(49), 2);
            } else {
                this.labels = this.getSettingsData().getLanguageLabels(String.valueOf(49), languageId);
            }
        }
    }

    /**
     * Wires the customer box inside the discount panel. A pick stores the customer, writes its
     * name into the box and closes the dropdown. Clearing only drops the selected state and leaves
     * selectedCustomer as it was.
     */
    private void setupCustomerSearch() {
        CustomerAdapter3 customerAdapter = new CustomerAdapter3(getActivity(), getSettingsData(), company, new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer customer) {
                selectedCustomer = null;
                selectedCustomer = customer;
                coSearchCustomer.setSelected(true);
                coSearchCustomer.setText(customer.getName());
                coSearchCustomer.dismissDropDown();
                coSearchCustomer.clearFocus();
            }

            @Override
            public void onCustomerCleared() {
                coSearchCustomer.setSelected(false);
            }
        });
        coSearchCustomer.setAdapter(customerAdapter);
    }

    /**
     * Wires the free-product customer box. A pick empties the box and shows the name in
     * customerNameText instead. The final check re-shows a customer chosen before the view was
     * rebuilt, for example after returning from the product picker.
     */
    private void setupAutoCustomerSearch() {
        CustomerAdapter3 customerAdapter = new CustomerAdapter3(getActivity(), getSettingsData(), company, new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer customer) {
                selectedCustomer = null;
                selectedCustomer = customer;
                autoSearchCustomer.setSelected(true);
                autoSearchCustomer.setText("");
                autoSearchCustomer.dismissDropDown();
                autoSearchCustomer.clearFocus();

                customerNameText.setText(customer.getName());
                customerNameText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCustomerCleared() {
                autoSearchCustomer.setSelected(false);
            }
        });
        autoSearchCustomer.setAdapter(customerAdapter);

        if (selectedCustomer != null) {
            customerNameText.setText(selectedCustomer.getName());
            customerNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; no state is passed in.
     */
    public static SubmitRequestFragment newInstance() {
        SubmitRequestFragment requestFragment = new SubmitRequestFragment();
        Bundle args = new Bundle();
        requestFragment.setArguments(args);
        return requestFragment;
    }

    /**
     * Rounds half up to the given number of decimals by scaling, rounding and scaling back. For
     * example, roundTo(1.25, 1) uses a factor of 10, so 12.5 rounds to 13 and the result is 1.3.
     * Negative decimals throw IllegalArgumentException.
     */
    public static double roundTo(double value, int decimals) {
        if (decimals < 0) throw new IllegalArgumentException();
        final double tenToDecimals = (long) Math.pow(10, decimals);
        return Math.round(value * tenToDecimals) / tenToDecimals;
    }

    /**
     * Paints a button card with the company's button colour when one is set. The colour string
     * must be in a format Color.parseColor accepts, such as "#RRGGBB".
     */
    private void applyButtonColor(CardView cardView) {
        if (cardView != null && company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Uses the fixed accept colour resource for submit and add cards, whatever the company
     * settings.
     */
    private void applyAcceptColor(CardView cardView) {
        if (cardView != null) {
            cardView.setCardBackgroundColor(getResources().getColor(R.color.accept));
        }
    }

    /**
     * Applies the company's primary text colour to an input field, if one is set. Unlike
     * applyButtonColor, it does not check the view for null.
     */
    private void applyInputTextColor(EditText editText) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            editText.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Applies the company's secondary text colour, used for empty-list hints, totals and vehicle
     * and customer labels.
     */
    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Themes every bound view, so it must run after initViews has looked all of them up. The text
     * and input helpers dereference their view directly, so an unbound view there would throw.
     */
    private void applyThemeColors() {
        applyButtonColor(allowanceButton);
        applyButtonColor(freeProductButton);
        applyButtonColor(damageProductButton);
        applyButtonColor(discountButton);
        applyButtonColor(maintenanceButton);
        applyButtonColor(fuelButton);
        applyButtonColor(leaveButton);
        applyButtonColor(productButton);

        applyAcceptColor(submitFreeProductCard);
        applyAcceptColor(submitDamageCard);
        applyAcceptColor(discountSubmitCard);
        applyAcceptColor(maintenanceSubmitCard);
        applyAcceptColor(leaveSubmitCard);
        applyAcceptColor(fuelSubmitCard);
        applyAcceptColor(allowanceSubmitCard);
        applyAcceptColor(submitProductCard);
        applyAcceptColor(addProductCard);
        applyAcceptColor(addFreeProductCard);
        applyAcceptColor(addDamageProductCard);

        applyButtonColor(dailyAmountCard);
        applyButtonColor(dailyReasonCard);
        applyButtonColor(allowanceButton);
        applyPrimaryTextColor(dailyAllowanceText);
        applyInputTextColor(allowanceAmountField);
        applyInputTextColor(allowanceReasonField);
        applyPrimaryTextColor(allowanceSubmitText);

        applyButtonColor(searchCustomerCard);
        applyPrimaryTextColor(freeProductText);
        applySecondaryTextColor(freeEmptyText);
        applySecondaryTextColor(customerNameText);
        applySecondaryTextColor(freeTotalText);

        applyButtonColor(damageReasonCard);
        applyPrimaryTextColor(damageProductText);
        applySecondaryTextColor(damageEmptyText);
        applySecondaryTextColor(damageTotalText);
        applyInputTextColor(damageReasonField);

        applyPrimaryTextColor(discountText);
        applyPrimaryTextColor(discountSubmitText);
        applyButtonColor(spBooksCard);
        applyButtonColor(discountAmountCard);
        applyButtonColor(maintenanceAmountCard);
        applyPrimaryTextColor(maintenanceText);
        applySecondaryTextColor(maintenanceVehicleText);
        applyInputTextColor(maintenanceReasonField);
        applyPrimaryTextColor(maintenanceSubmitText);

        applyButtonColor(fuelAmountCard);
        applyButtonColor(fuelLiterCard);
        applyButtonColor(fuelGradeCard);
        applyInputTextColor(fuelAmountField);
        applyInputTextColor(fuelLiterField);
        applyInputTextColor(fuelGradeField);
        applyPrimaryTextColor(fuelText);
        applySecondaryTextColor(fuelVehicleText);
        applyPrimaryTextColor(fuelSubmitText);

        applyButtonColor(leaveDateCard);
        applyButtonColor(leaveDayCard);
        applyButtonColor(leaveReasonCard);
        applyPrimaryTextColor(leavesText);
        applyPrimaryTextColor(leaveDateText);
        applyInputTextColor(leaveDayField);
        applyInputTextColor(leaveReasonField);
        applyPrimaryTextColor(leaveSubmitText);
        applyPrimaryTextColor(loginUserText);

        applyPrimaryTextColor(productText);
        applySecondaryTextColor(emptyText);
        applySecondaryTextColor(totalText);
        applyPrimaryTextColor(productSubmitText);

        applyInputTextColor(autoSearchCustomer);
        applyInputTextColor(coSearchCustomer);
    }

    /**
     * Sends the damage list with a reason and the latest accepted loadout. No customer is
     * attached. The checks run in order: items present, reason filled, loadout id above 0, and
     * enough stock for each item.
     */
    private void submitDamageRequest() {
        if (damageItems.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_add_items), Toast.LENGTH_SHORT).show();
            return;
        }
        String reason = damageReasonField.getText().toString();
        if (reason == null || reason.length() == 0) {
            damageReasonField.setError(getString(R.string.error_field_required));
            damageReasonField.requestFocus();
            return;
        }
        // A loadout id of 0 or less means none has been accepted, and the damage request is
        // refused with a toast.
        long loadOutId = getSettingsData().getLatestLoadoutId();

        if (loadOutId <= 0) {
            Toast.makeText(getActivity(), "Please Accept loadout to continue", Toast.LENGTH_LONG).show();
            return;
        }

        // Stop if any item asks for more than is in stock.
        List<Product> products = getSettingsData().getProducts();
        // Each item is matched to the stored product with the same id, and the inner loop stops at
        // the first match. For example, quantity 5 against inStock 3 shows the product's name and
        // returns before anything is sent. An item with no matching product passes the check.
        if (damageItems.size() > 0) {

            for (int i = 0; i < damageItems.size(); i++) {
                for (int j = 0; j < products.size(); j++) {

                    if (damageItems.get(i).getProduct().getId() == products.get(j).getId()) {
                        if (damageItems.get(i).getQuantity() > products.get(j).getInStock()) {

                            String name = products.get(j).getName();
                            Toast.makeText(getActivity(), "No enough " + name + " available", Toast.LENGTH_SHORT).show();
                            return;

                        } else {
                            break;
                        }
                    } else {
                        continue;
                    }

                }

            }

        }


        // The button is disabled only after all checks pass, so a failed check leaves it usable.
        submitDamageCard.setEnabled(false);


        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }


        // Only the product id and quantity of each item are sent; prices stay local.
        List<OrderItemDTO> orderItems = new ArrayList<>();
        for (OrderItem item : damageItems) {
            OrderItemDTO orderItem = new OrderItemDTO();
            orderItem.setProductId(item.getProduct().getId());
            orderItem.setQuantity(item.getQuantity());
            orderItems.add(orderItem);
        }

        // The item list is turned into a JSON string with Gson, and any backslash characters are
        // then removed before the string is placed in the DTO.
        String jsonItems = new Gson().toJson(orderItems).replace("\\","");
        ProductRequestDTO productRequestDTO = new ProductRequestDTO(jsonItems);
        // Damage, free and plain product requests share ProductRequestDTO and differ by this type
        // value (21 here, 20 and 5 in the others) and by which of reason, customer and loadout
        // they set.
        productRequestDTO.setRequestType(21);
        productRequestDTO.setReason(reason);
        productRequestDTO.setLoadOutId(loadOutId);
        productRequestDTO.setLocality(locality);
        productRequestDTO.setSub_locality(subLocality);
        productRequestDTO.setCreate_order_lat(lat);
        productRequestDTO.setCreate_order_lng(lng);
        productRequestDTO.setCreate_address(address);
        productRequestDTO.setFinal_order_lat(lat);
        productRequestDTO.setFinal_order_lng(lng);
        productRequestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);

            getRestClient().submitProductRequest(productRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    submitDamageCard.setEnabled(true);


                    // Only a confirmed online success changes stored stock. The offline branch
                    // below does not deduct, and neither does a failure.
                    if (success && request != null) {

                        if (damageItems != null) {
                            if (damageItems.size() > 0) {

                                List<Product> products = getSettingsData().getProducts();

                                // Subtracts each sent quantity from the matching stored product
                                // and saves it. For example, inStock 10 minus a quantity of 3
                                // gives 7. The loop breaks at the first id match, like the earlier
                                // check.
                                for (int i = 0; i < damageItems.size(); i++) {
                                    for (int j = 0; j < products.size(); j++) {

                                        if (damageItems.get(i).getProduct().getId() == products.get(j).getId()) {
                                            Product product = products.get(j);
                                            product.setInStock(product.getInStock() - damageItems.get(i).getQuantity());
                                            getSettingsData().saveProduct(product);
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }


                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {

            // The offline record keeps the damage item list alongside the DTO, which the plain
            // product request does not.
            SubmitRequestOffline offline = new SubmitRequestOffline(productRequestDTO, damageItems);
            getSettingsData().saveSubmitRequestOffline(offline);

            Toast.makeText(getActivity(), "Damage product request saved locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Clears the field's previous error first, so only the current check can mark it. The checks
     * run in order: a customer from the discount panel's search, a real discount rather than the
     * placeholder, then a non-empty amount. The amount is sent as typed, without parsing.
     */
    private void submitDiscountRequest() {
        discountAmountField.setError(null);
        String amount = discountAmountField.getText().toString();

        if (selectedCustomer == null) {
            Toast.makeText(getActivity(), getString(R.string.error_select_customer), Toast.LENGTH_SHORT).show();
            return;
        }
        // Position 0 is the "select discount" placeholder, and -1 means nothing is selected; both
        // are rejected.
        if (discountSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.error_select_discount), Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount.length() == 0) {
            discountAmountField.setError(getString(R.string.error_field_required));
            discountAmountField.requestFocus();
            return;
        }
        discountSubmitCard.setEnabled(false);

        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }


        // The spinner position indexes the same list its adapter was built from. For example,
        // position 1 picks the first stored discount, whose id is sent.
        DiscountRequestDTO requestDTO = new DiscountRequestDTO(selectedCustomer.getId(), discounts.get(discountSpinner.getSelectedItemPosition()).getId(), amount);
        requestDTO.setLocality(locality);
        requestDTO.setSub_locality(subLocality);
        requestDTO.setCreate_order_lat(lat);
        requestDTO.setCreate_order_lng(lng);
        requestDTO.setCreate_address(address);
        requestDTO.setFinal_order_lat(lat);
        requestDTO.setFinal_order_lng(lng);
        requestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);

            getRestClient().submitDiscountRequest(requestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    discountSubmitCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {

            // Here the toast comes before the offline save, unlike the allowance and damage paths;
            // the result is the same either way.
            Toast.makeText(getActivity(), "Discount request saved locally.", Toast.LENGTH_SHORT).show();

            SubmitRequestOffline offline = new SubmitRequestOffline(requestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);

            getActivity().onBackPressed();
        }
    }

    /**
     * Sends free products for a selected customer against the latest loadout. It needs items, a
     * customer, an accepted loadout and enough stock, checked in that order, and uses the same
     * stock check and online deduction as the damage request.
     */
    private void submitFreeRequest() {
        if (freeItems.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_add_items), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedCustomer == null) {
            Toast.makeText(getActivity(), getString(R.string.error_select_customer), Toast.LENGTH_SHORT).show();
            return;
        }
        long loadOutId = getSettingsData().getLatestLoadoutId();

        if (loadOutId <= 0) {
            Toast.makeText(getActivity(), "Please Accept loadout to continue", Toast.LENGTH_LONG).show();
            return;
        }

        // Stop if any item asks for more than is in stock.
        List<Product> products = getSettingsData().getProducts();
        // Same matching as in the damage request. For example, a free quantity of 4 against
        // inStock 4 passes, while 5 stops the submit with a toast naming the product.
        if (freeItems.size() > 0) {

            for (int i = 0; i < freeItems.size(); i++) {
                for (int j = 0; j < products.size(); j++) {

                    if (freeItems.get(i).getProduct().getId() == products.get(j).getId()) {
                        if (freeItems.get(i).getQuantity() > products.get(j).getInStock()) {

                            String name = products.get(j).getName();
                            Toast.makeText(getActivity(), "No enough " + name + " available", Toast.LENGTH_SHORT).show();
                            return;

                        } else {
                            break;
                        }
                    } else {
                        continue;
                    }

                }

            }

        }

        submitFreeProductCard.setEnabled(false);


        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");

        }


        List<OrderItemDTO> orderItems = new ArrayList<>();
        for (OrderItem item : freeItems) {
            OrderItemDTO orderItem = new OrderItemDTO();
            orderItem.setProductId(item.getProduct().getId());
            orderItem.setQuantity(item.getQuantity());
            orderItems.add(orderItem);
        }

        String jsonItems = new Gson().toJson(orderItems).replace("\\","");
        ProductRequestDTO productRequestDTO = new ProductRequestDTO(jsonItems);
        // The free request carries the customer id but no reason, which is the reverse of the
        // damage request.
        productRequestDTO.setRequestType(20);
        productRequestDTO.setCustomerId(selectedCustomer.getId());
        productRequestDTO.setLoadOutId(loadOutId);
        productRequestDTO.setLocality(locality);
        productRequestDTO.setSub_locality(subLocality);
        productRequestDTO.setCreate_order_lat(lat);
        productRequestDTO.setCreate_order_lng(lng);
        productRequestDTO.setCreate_address(address);
        productRequestDTO.setFinal_order_lat(lat);
        productRequestDTO.setFinal_order_lng(lng);
        productRequestDTO.setFinal_address(address);


        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);

            getRestClient().submitProductRequest(productRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    submitFreeProductCard.setEnabled(true);


                    if (success && request != null) {

                        // On a confirmed online success the free quantities are taken off stored
                        // stock, product by product, in the same way as for damage.
                        if (freeItems != null) {
                            if (freeItems.size() > 0) {

                                List<Product> products = getSettingsData().getProducts();

                                for (int i = 0; i < freeItems.size(); i++) {
                                    for (int j = 0; j < products.size(); j++) {

                                        if (freeItems.get(i).getProduct().getId() == products.get(j).getId()) {
                                            Product product = products.get(j);
                                            product.setInStock(product.getInStock() - freeItems.get(i).getQuantity());
                                            getSettingsData().saveProduct(product);
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }


                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {

            // The offline record keeps the free item list together with the DTO.
            SubmitRequestOffline offline = new SubmitRequestOffline(productRequestDTO, freeItems);
            getSettingsData().saveSubmitRequestOffline(offline);

            Toast.makeText(getActivity(), "Free product request saved locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Needs at least one vehicle, then non-empty amount, grade and liter fields, checked in that
     * order. The three values are sent as typed strings without numeric parsing. The vehicle sent
     * is always the first stored one, the same one initViews shows in fuelVehicleText.
     */
    private void submitFuelRequest() {
        String amount = fuelAmountField.getText().toString();
        String grade = fuelGradeField.getText().toString();
        String liter = fuelLiterField.getText().toString();

        if (vehicles.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.error_no_vehicle), Toast.LENGTH_SHORT).show();
            return;
        }

        if (amount == null || amount.length() == 0) {
            fuelAmountField.setError(getString(R.string.error_field_required));
            fuelAmountField.requestFocus();
            return;
        }
        if (grade == null || grade.length() == 0) {
            fuelGradeField.setError(getString(R.string.error_field_required));
            fuelGradeField.requestFocus();
            return;
        }
        if (liter == null || liter.length() == 0) {
            fuelLiterField.setError(getString(R.string.error_field_required));
            fuelLiterField.requestFocus();
            return;
        }

        fuelSubmitCard.setEnabled(false);

        // Taken at submit time from the first vehicle in the list; the spinner selection is not
        // read.
        selectedFuelVehicle = vehicles.get(0);

        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }

        FuelRequestDTO fuelRequestDTO = new FuelRequestDTO(selectedFuelVehicle.getId(), amount, grade, liter);
        fuelRequestDTO.setLocality(locality);
        fuelRequestDTO.setSub_locality(subLocality);
        fuelRequestDTO.setCreate_order_lat(lat);
        fuelRequestDTO.setCreate_order_lng(lng);
        fuelRequestDTO.setCreate_address(address);
        fuelRequestDTO.setFinal_order_lat(lat);
        fuelRequestDTO.setFinal_order_lng(lng);
        fuelRequestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().submitFuelRequest(fuelRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    fuelSubmitCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Fuel request saved locally.", Toast.LENGTH_SHORT).show();

            SubmitRequestOffline offline = new SubmitRequestOffline(fuelRequestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);

            getActivity().onBackPressed();
        }
    }

    /**
     * Builds a leave request from the day count, the stored user's id, the chosen date and a
     * reason. The user id comes from the stored user preference, not from the leave id field,
     * though that field is where a missing id is reported.
     */
    private void submitLeaveRequest() {
        String days = leaveDayField.getText().toString();
        String reason = leaveReasonField.getText().toString();

        if (days == null || days.length() == 0) {
            leaveDayField.setError(getString(R.string.error_field_required));
            leaveDayField.requestFocus();
            return;
        }

        String userId = "";

        // With no stored user the id stays empty and the check below stops the submit.
        if (PreferenceStore.getObject("user_pref", User.class) != null) {
            User user = PreferenceStore.getObject("user_pref", User.class);
            userId = String.valueOf(user.getId());
        }

        if (userId == null || userId.length() == 0) {
            leaveIdField.setError(getString(R.string.error_field_required));
            leaveIdField.requestFocus();
            return;
        }
        if (reason == null || reason.length() == 0) {
            leaveReasonField.setError(getString(R.string.error_field_required));
            leaveReasonField.requestFocus();
            return;
        }
        if (calendar == null) {
            Toast.makeText(getActivity(), getString(R.string.error_select_date), Toast.LENGTH_SHORT).show();
            return;
        }

        leaveSubmitCard.setEnabled(false);

        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }


        // The date is sent as "dd-MM-yyyy" text built from calendar, which is tomorrow unless the
        // user picked a date. The day count is sent as typed.
        LeaveRequestDTO leaveRequestDTO = new LeaveRequestDTO(userId, days, DateFormatter.formatDate(calendar.getTime(), "dd-MM-yyyy"), reason);
        leaveRequestDTO.setLocality(locality);
        leaveRequestDTO.setSub_locality(subLocality);
        leaveRequestDTO.setCreate_order_lat(lat);
        leaveRequestDTO.setCreate_order_lng(lng);
        leaveRequestDTO.setCreate_address(address);
        leaveRequestDTO.setFinal_order_lat(lat);
        leaveRequestDTO.setFinal_order_lng(lng);
        leaveRequestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().submitLeaveRequest(leaveRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    leaveSubmitCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            SubmitRequestOffline offline = new SubmitRequestOffline(leaveRequestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);
            Toast.makeText(getActivity(), "Leave requested saved locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Inserts or replaces a returned product item. List.indexOf uses OrderItem.equals, so an equal
     * item is swapped in at its old position to keep the order, and a new one is appended. For
     * example, [A, B] with an updated B becomes [A, B'], while a new C gives [A, B, C]. Null lists
     * and items are ignored.
     */
    private void updateProductItem(OrderItem item) {

        if (productItems == null)
            return;

        if (item == null)
            return;

        int index = productItems.indexOf(item);
        if (index >= 0) {
            productItems.remove(index);
            productItems.add(index, item);
        } else {
            productItems.add(item);
        }
        // The sticky event is removed once used, so the next onResume or registration does not
        // apply the same item again.
        EventBus.getDefault().removeStickyEvent(OrderItem.class);
        if (orderAdapter != null)
            orderAdapter.notifyDataSetChanged();
        // The total is recomputed on a background task each time, and the new task reads the
        // updated list.
        new ProductItemsTotalTask().execute();
    }

    /**
     * Same insert-or-replace as updateProductItem, but for free items. FreeItemsTotalTask also
     * reveals the free submit card once the list is non-empty.
     */
    private void updateFreeItem(OrderItem item) {

        if (freeItems == null)
            return;

        if (item == null)
            return;

        int index = freeItems.indexOf(item);
        if (index >= 0) {
            freeItems.remove(index);
            freeItems.add(index, item);
        } else {
            freeItems.add(item);
        }
        EventBus.getDefault().removeStickyEvent(OrderItem.class);
        if (freeAdapter != null)
            freeAdapter.notifyDataSetChanged();
        new FreeItemsTotalTask().execute();
    }

    /**
     * Shows the three product request buttons only when the stored user's createOrder config
     * equals 1, and hides them otherwise. It expects a stored user with configs, since both are
     * read without a null check.
     */
    private void updateCreateOrderVisibility() {
        currentUser = PreferenceStore.getObject("user_pref", User.class);

        moduleConfigs = currentUser.getConfigs();

        if (moduleConfigs.getCreateOrder() == 1) {

            freeProductButton.setVisibility(View.VISIBLE);
            damageProductButton.setVisibility(View.VISIBLE);
            productButton.setVisibility(View.VISIBLE);

        } else {

            freeProductButton.setVisibility(View.GONE);
            damageProductButton.setVisibility(View.GONE);
            productButton.setVisibility(View.GONE);

        }


    }

    /**
     * Checks the reason before the vehicle list, then sends the first stored vehicle's id with the
     * reason. No amount is sent, even though the panel has an amount card.
     */
    private void submitMaintenanceRequest() {

        String reason = maintenanceReasonField.getText().toString();
        if (reason == null || reason.length() == 0) {
            maintenanceReasonField.setError(getString(R.string.error_field_required));
            maintenanceReasonField.requestFocus();
            return;
        }
        if (vehicles.size() <= 0) {
            Toast.makeText(getActivity(), getString(R.string.error_no_vehicle), Toast.LENGTH_SHORT).show();
            return;
        }
        maintenanceSubmitCard.setEnabled(false);

        selectedMaintenanceVehicle = vehicles.get(0);

        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }

        MaintenanceRequestDTO maintenanceRequestDTO = new MaintenanceRequestDTO(selectedMaintenanceVehicle.getId(), reason);
        maintenanceRequestDTO.setLocality(locality);
        maintenanceRequestDTO.setSub_locality(subLocality);
        maintenanceRequestDTO.setCreate_order_lat(lat);
        maintenanceRequestDTO.setCreate_order_lng(lng);
        maintenanceRequestDTO.setCreate_address(address);
        maintenanceRequestDTO.setFinal_order_lat(lat);
        maintenanceRequestDTO.setFinal_order_lng(lng);
        maintenanceRequestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().submitMaintenanceRequest(maintenanceRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    maintenanceSubmitCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }
                }
            });
        } else {
            SubmitRequestOffline offline = new SubmitRequestOffline(maintenanceRequestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);

            Toast.makeText(getActivity(), "Maintenance request saved locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Needs only a non-empty product list. Unlike the free and damage requests, there is no
     * customer, loadout or stock check, and no stock is deducted on success.
     */
    private void submitProductRequest() {
        if (productItems.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_add_items), Toast.LENGTH_SHORT).show();
            return;
        }
        submitProductCard.setEnabled(false);

        double lat = 0, lng = 0;

        if(currentLocation!=null){
            lat = currentLocation.getLatitude();
            lng = currentLocation.getLongitude();
        }else {
            lat=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
            lng=Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
            address=PreferenceStore.getString("location_bg_address","");
        }

        List<OrderItemDTO> orderItems = new ArrayList<>();

        for (OrderItem item : productItems) {
            OrderItemDTO orderItem = new OrderItemDTO();
            orderItem.setProductId(item.getProduct().getId());
            orderItem.setQuantity(item.getQuantity());
            orderItems.add(orderItem);
        }

        String jsonItems = new Gson().toJson(orderItems).replace("\\", "");
        ProductRequestDTO productRequestDTO = new ProductRequestDTO(jsonItems);
        // Type 5 marks a plain product request within the shared product DTO.
        productRequestDTO.setRequestType(5);
        productRequestDTO.setLocality(locality);
        productRequestDTO.setSub_locality(subLocality);
        productRequestDTO.setCreate_order_lat(lat);
        productRequestDTO.setCreate_order_lng(lng);
        productRequestDTO.setCreate_address(address);
        productRequestDTO.setFinal_order_lat(lat);
        productRequestDTO.setFinal_order_lng(lng);
        productRequestDTO.setFinal_address(address);

        if (NetworkState.getInstance().isConnected()) {

            showProgressIfIdle(getString(R.string.submitting_request), false);

            getRestClient().submitProductRequest(productRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest request, boolean success, String message) {
                    dismissProgress();
                    submitProductCard.setEnabled(true);
                    if (success && request != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        getActivity().onBackPressed();
                    }

                }
            });

        } else {
            // The offline record holds only the DTO, because the item list is not needed later.
            SubmitRequestOffline offline = new SubmitRequestOffline(productRequestDTO);
            getSettingsData().saveSubmitRequestOffline(offline);

            Toast.makeText(getActivity(), "Product request save locally.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * Every case checks help mode first. When it is on, the tap only shows a tooltip whose text
     * comes from translateHint with the loaded labels, and nothing is opened or sent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_product_layout:
                // The product panel is toggled in place; items are added through the add card
                // inside it.
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(productButton, ReceiptUtil.translateHint("PRODUCT REQUEST", labels));
                } else if (productsLayout.getVisibility() == View.VISIBLE) {
                    productsLayout.setVisibility(View.GONE);
                } else {
                    productsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_free_product_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(freeProductButton, ReceiptUtil.translateHint("FREE PRODUCT REQUEST", labels));
                } else {
                    // Clears any earlier customer so a free request always needs a fresh pick.
                    // Then it opens the picker in mode 2 with the current free list. No EventBus
                    // registration is made here, so the chosen item is read as a sticky event in
                    // onResume.
                    selectedCustomer = null;
                    requestType = 2;
                    getAppActivity().showFragment(RequestProductFragment.newInstanceWithItemsAndMode(false, freeItems, 2), true, true);
                }
                break;
            case R.id.btn_damage_product_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(damageProductButton, ReceiptUtil.translateHint("DAMAGE PRODUCT REQUEST", labels));
                } else {
                    // Hides the damage panel and opens the picker in mode 3 with the current
                    // damage list.
                    damageProductsLayout.setVisibility(View.GONE);
                    requestType = 3;
                    getAppActivity().showFragment(RequestProductFragment.newInstanceWithItemsAndMode(false, damageItems, 3), true, true);

                }
                break;
            case R.id.btn_discount_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(discountButton, ReceiptUtil.translateHint("DISCOUNT REQUEST", labels));
                } else {
                    // Each toggle of the discount panel drops the selected customer, so a customer
                    // picked before closing it must be picked again.
                    selectedCustomer = null;
                    if (discountLayout.getVisibility() == View.VISIBLE) {
                        discountLayout.setVisibility(View.GONE);
                    } else {
                        discountLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_mntnc_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(maintenanceButton, ReceiptUtil.translateHint("MAINTENANCE REQUEST", labels));
                } else {
                    if (maintenanceLayout.getVisibility() == View.VISIBLE) {
                        maintenanceLayout.setVisibility(View.GONE);
                    } else {
                        maintenanceLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_dallowance_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(allowanceButton, ReceiptUtil.translateHint("DAILY ALLOWANCE", labels));
                } else {
                    if (allowanceLayout.getVisibility() == View.VISIBLE) {
                        allowanceLayout.setVisibility(View.GONE);
                    } else {
                        allowanceLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_fuel_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(fuelButton, ReceiptUtil.translateHint("FUEL REQUEST", labels));
                } else {
                    if (fuelLayout.getVisibility() == View.VISIBLE) {
                        fuelLayout.setVisibility(View.GONE);
                    } else {
                        fuelLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.btn_leave_layout:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(leaveButton, ReceiptUtil.translateHint("LEAVE REQUEST", labels));
                } else {
                    if (leaveLayout.getVisibility() == View.VISIBLE) {
                        leaveLayout.setVisibility(View.GONE);
                    } else {
                        leaveLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.cvAddProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(addProductCard, ReceiptUtil.translateHint("Add Product", labels));
                } else {
                    // Registers so the sticky OrderItem from the picker reaches onEvent. The
                    // isRegistered check is needed because EventBus throws when the same
                    // subscriber registers twice.
                    if (!EventBus.getDefault().isRegistered(SubmitRequestFragment.this))
                        EventBus.getDefault().register(this);
                    requestType = 1;
                    // The plain picker is opened without the existing list, and its result is
                    // merged into productItems by updateProductItem.
                    getAppActivity().showFragment(RequestProductFragment.newInstanceForMode(false, false), true, true);
                }
                break;
           case R.id.cvSubmitProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(submitProductCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitProductRequest();
                }
                break;
           case R.id.cvAddFreeProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(addFreeProductCard, ReceiptUtil.translateHint("Add Product", labels));
                } else {
                    // Registers for the sticky result, but onEvent acts only on type 1. With type
                    // 2 the free item is picked up in onResume instead.
                    if (!EventBus.getDefault().isRegistered(SubmitRequestFragment.this))
                        EventBus.getDefault().register(this);
                    requestType = 2;
                    getAppActivity().showFragment(RequestProductFragment.newInstanceWithItems(false, freeItems), true, true);
                }
                break;
           case R.id.cvSubmitFreeProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(submitFreeProductCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitFreeRequest();
                }
                break;
           case R.id.cvAddDamageProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(addDamageProductCard, ReceiptUtil.translateHint("Add Product", labels));
                } else {
                    if (!EventBus.getDefault().isRegistered(SubmitRequestFragment.this))
                        EventBus.getDefault().register(this);
                    requestType = 3;
                    getAppActivity().showFragment(RequestProductFragment.newInstanceWithItems(false, damageItems), true, true);
                }
                break;
          case R.id.cvSubmitDamageProduct:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(submitDamageCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitDamageRequest();
                }
                break;
           case R.id.cvDallowanceSubmit:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(allowanceSubmitCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitAllowanceRequest();
                }
                break;
            case R.id.txt_leave_date:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(leaveDateText, ReceiptUtil.translateHint("Select date", labels));
                } else {
                    // The picker opens on the current leave date, tomorrow by default, and reports
                    // back to onDateSet. It is shown through the platform fragment manager, not
                    // the support one.
                    DatePickerFragment fragment = new DatePickerFragment();
                    fragment.setListener(this);
                    fragment.setDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
                    fragment.show(getActivity().getFragmentManager(), logTag);
                }
                break;
            case R.id.cvLeaveSubmit:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(leaveSubmitCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitLeaveRequest();
                }
                break;
            case R.id.cvDiscountSubmit:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(discountSubmitCard, ReceiptUtil.translateHint("DISCOUNT REQUEST", labels));
                } else {
                    submitDiscountRequest();
                }
                break;
            case R.id.cvMntncSubmit:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(maintenanceSubmitCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitMaintenanceRequest();
                }
                break;
            case R.id.cvFuelSubmit:
                if (hintPreferences.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(fuelSubmitCard, ReceiptUtil.translateHint("Save Icon", labels));
                } else {
                    submitFuelRequest();
                }
                break;
        }
    }

    /**
     * Runs before the view is built, so the language labels, the tomorrow date and the company are
     * ready when initViews creates adapters and applies colours. hintPreferences must exist before
     * loadLanguageLabels reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        hintPreferences = new AppPrefs(getActivity());
        loadLanguageLabels();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        requestType = 0;


        loadCompany();
    }

    /**
     * Rebuilds the hint menu. When the company turns hints off (a flag other than 1), the item is
     * hidden and help mode is forced off, so no button shows tooltips. The icon then shows the
     * current help state. With a null company the item stays visible.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, menuInflater);


        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            hintPreferences.saveHelpStatus(getActivity(), false);
        }

        if (getActivity() != null) {
            if (!hintPreferences.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    /**
     * Builds a fresh Calendar for the picked day, keeping the current time of day. The picker's
     * month is zero-based, as is Calendar.MONTH, so month 2 means March and is passed through
     * unchanged. The label is updated in the same format the request uses.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        calendar = cal;
        leaveDateText.setText(DateFormatter.formatDate(cal.getTime(), "dd-MM-yyyy"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location tracking is fully stopped here, while onPause only removes updates.
        stopLocationTracking();
    }

    /**
     * Runs on the main thread, and because the subscription is sticky it fires as soon as a
     * registration finds a pending OrderItem. It unregisters first, so each registration handles
     * at most one item. Only type 1 is handled here; free items are handled in onResume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(OrderItem item) {
        EventBus.getDefault().unregister(this);
        if (requestType == 1) {
            updateProductItem(item);
            // The product panel is reopened so the added item is visible.
            productsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the newest fix and starts both lookups on each non-null update. The lookups need a
     * network connection and otherwise do nothing.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        currentLocation = location;
        if (currentLocation != null) {
            fetchLocality();
            fetchNearbyPlaces();
        }
    }

    /**
     * Toggles help mode, saves it and swaps the icon to match; the change takes effect on the next
     * button tap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_hint) {
            if (!hintPreferences.isHelpStatus(getActivity())) {
                menuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                hintPreferences.saveHelpStatus(getActivity(), true);
            } else {
                menuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                hintPreferences.saveHelpStatus(getActivity(), false);

            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only updates are removed here; onResume restarts tracking.
        removeLocationUpdates();
    }

    /**
     * Restarts tracking, then applies any sticky OrderItem left by the picker. A null item is
     * ignored by both update methods. Type 2 goes to the free list and type 1 to the product list;
     * type 3 is not applied here. Any EventBus registration is then dropped, so events arrive only
     * while the picker flow is active.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
        OrderItem item = EventBus.getDefault().getStickyEvent(OrderItem.class);


        if (requestType == 2) {
            updateFreeItem(item);
        } else if (requestType == 1) {
            updateProductItem(item);
        }


        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard so it does not stay over the next screen.
        ReceiptUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onAddressResolved2(String s) {
        // Replaces the address used by the next submit, unless that submit falls back to the
        // stored background address.
        address = s;
    }

    /**
     * Splits the address at commas: the first part becomes subLocality and the second becomes
     * locality, and anything after that is dropped. For example, "A, B, C" gives "A" and "B". With
     * no comma the whole text becomes subLocality and locality is "". The -1 limit keeps empty
     * trailing parts, so "A," gives locality "".
     */
    @Override
    public void onAddressResolved(final String fullAddress) {

        if (fullAddress.contains(",")) {
            String[] split = fullAddress.split(",", -1);
            subLocality = split[0].trim();
            locality = split[1].trim();
        } else {
            subLocality = fullAddress;
            locality = "";
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout that holds every request panel used by initViews.
        return R.layout.fragment_submit_approval;
    }

    /**
     * Binds the views, adapters and listeners for all panels. Several parts depend on the order:
     * the discount list needs its placeholder before the adapter is built, the customer searches
     * need the company loaded in onCreate, and the visibility and colour steps come last because
     * they touch views bound above.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_submit_request));
        MainActivity.setMenuLayoutVisible(false);
        // Hides the main menu layout and shows the action bar for this screen.
        // setupLocationTracking comes before the views, and updates start later in onResume.
        getMainActivity().getSupportActionBar().show();

        setupLocationTracking();

        discountSpinner = (Spinner) rootView.findViewById(R.id.sp_discount_type);
        maintenanceVehicleSpinner = (Spinner) rootView.findViewById(R.id.sp_mntnc_vehicle);
        fuelVehicleSpinner = (Spinner) rootView.findViewById(R.id.sp_fuel_vehicle);

        // The placeholder at position 0 is added after the stored discounts are loaded, so the
        // first discount stays at a position the submit accepts.
        discounts = getSettingsData().getDiscounts();
        discounts.add(0, new DiscountDynamic(-1L, getString(R.string.select_discount)));
        // The adapter is built from the same list the submit indexes, which keeps spinner
        // positions and list indices aligned.
        discountAdapter = new DiscountSpinnerAdapter(getActivity(), discounts);
        discountSpinner.setAdapter(discountAdapter);

        // Both vehicle spinners show this one list through separate adapters, but the submits read
        // the first vehicle and not the spinner selections.
        vehicles = getSettingsData().getVehicles();

        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(getActivity(), vehicles);
        fuelVehicleSpinner.setAdapter(vehicleSpinnerAdapter);

        maintenanceVehicleAdapter = new VehicleSpinnerAdapter(getActivity(), vehicles);
        maintenanceVehicleSpinner.setAdapter(maintenanceVehicleAdapter);


        discountLayout = (LinearLayout) rootView.findViewById(R.id.ll_submit_discount);
        maintenanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_mntnc);
        fuelLayout = (LinearLayout) rootView.findViewById(R.id.ll_fuel);
        leaveLayout = (LinearLayout) rootView.findViewById(R.id.ll_leave);
        allowanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_dallowance);
        discountAmountField = (EditText) rootView.findViewById(R.id.txt_discount_amount);
        maintenanceReasonField = (EditText) rootView.findViewById(R.id.txt_mntnc_reason);
        leaveDateText = (TextView) rootView.findViewById(R.id.txt_leave_date);
        fuelAmountField = (EditText) rootView.findViewById(R.id.txt_fuel_amount);
        fuelLiterField = (EditText) rootView.findViewById(R.id.txt_fuel_liter);
        fuelGradeField = (EditText) rootView.findViewById(R.id.txt_fuel_grade);
        leaveIdField = (EditText) rootView.findViewById(R.id.txt_leave_id);
        leaveDayField = (EditText) rootView.findViewById(R.id.txt_leave_day);
        leaveReasonField = (EditText) rootView.findViewById(R.id.txt_leave_reason);

        autoSearchCustomer = (AutoCompleteTextView) rootView.findViewById(R.id.auto_search_customer);

        // The discount customer box is looked up inside the discount panel's own view tree.
        coSearchCustomer = (AutoCompleteTextView) rootView.findViewById(R.id.ll_submit_discount).findViewById(R.id.co_search_customer);

        productsLayout = (RelativeLayout) rootView.findViewById(R.id.ll_products);
        freeProductsLayout = (LinearLayout) rootView.findViewById(R.id.ll_free_products);
        damageProductsLayout = (LinearLayout) rootView.findViewById(R.id.ll_damage_products);

        freeProductButton = (CardView) rootView.findViewById(R.id.btn_free_product_layout);
        freeProductButton.setOnClickListener(this);
        allowanceButton = (CardView) rootView.findViewById(R.id.btn_dallowance_layout);
        allowanceButton.setOnClickListener(this);
        damageProductButton = (CardView) rootView.findViewById(R.id.btn_damage_product_layout);
        damageProductButton.setOnClickListener(this);
        discountButton = (CardView) rootView.findViewById(R.id.btn_discount_layout);
        discountButton.setOnClickListener(this);
        maintenanceButton = (CardView) rootView.findViewById(R.id.btn_mntnc_layout);
        maintenanceButton.setOnClickListener(this);
        leaveButton = (CardView) rootView.findViewById(R.id.btn_leave_layout);
        leaveButton.setOnClickListener(this);
        fuelButton = (CardView) rootView.findViewById(R.id.btn_fuel_layout);
        fuelButton.setOnClickListener(this);
        productButton = (CardView) rootView.findViewById(R.id.btn_product_layout);
        productButton.setOnClickListener(this);

        submitFreeProductCard = (CardView) rootView.findViewById(R.id.cvSubmitFreeProduct);
        // Starts hidden. FreeItemsTotalTask shows it once the free list has items.
        submitFreeProductCard.setVisibility(View.GONE);
        submitFreeProductCard.setOnClickListener(this);
        allowanceSubmitCard = (CardView) rootView.findViewById(R.id.cvDallowanceSubmit);
        allowanceSubmitCard.setOnClickListener(this);
        discountSubmitCard = (CardView) rootView.findViewById(R.id.cvDiscountSubmit);
        discountSubmitCard.setOnClickListener(this);
        submitDamageCard = (CardView) rootView.findViewById(R.id.cvSubmitDamageProduct);
        // The damage submit card also starts hidden.
        submitDamageCard.setVisibility(View.GONE);
        submitDamageCard.setOnClickListener(this);
        maintenanceSubmitCard = (CardView) rootView.findViewById(R.id.cvMntncSubmit);
        maintenanceSubmitCard.setOnClickListener(this);
        leaveSubmitCard = (CardView) rootView.findViewById(R.id.cvLeaveSubmit);
        leaveSubmitCard.setOnClickListener(this);
        fuelSubmitCard = (CardView) rootView.findViewById(R.id.cvFuelSubmit);
        fuelSubmitCard.setOnClickListener(this);
        submitProductCard = (CardView) rootView.findViewById(R.id.cvSubmitProduct);
        submitProductCard.setOnClickListener(this);
        addProductCard = (CardView) rootView.findViewById(R.id.cvAddProduct);
        addProductCard.setOnClickListener(this);
        addFreeProductCard = (CardView) rootView.findViewById(R.id.cvAddFreeProduct);
        addFreeProductCard.setOnClickListener(this);
        addDamageProductCard = (CardView) rootView.findViewById(R.id.cvAddDamageProduct);
        addDamageProductCard.setOnClickListener(this);

        leaveDateText.setOnClickListener(this);

        dailyAmountCard = (CardView) rootView.findViewById(R.id.cvDailyAmount);
        dailyReasonCard = (CardView) rootView.findViewById(R.id.cvDailyReason);
        dailyAllowanceText = (TextView) rootView.findViewById(R.id.txt_daily_allowance);
        allowanceSubmitText = (TextView) rootView.findViewById(R.id.txt_allowance_submit);
        allowanceAmountField = (EditText) rootView.findViewById(R.id.txt_dallowance_amount);
        allowanceReasonField = (EditText) rootView.findViewById(R.id.txt_dallowance_reason);


        searchCustomerCard = (CardView) rootView.findViewById(R.id.search_customer_product);
        customerNameText = (TextView) rootView.findViewById(R.id.tvCustomerName);
        freeProductText = (TextView) rootView.findViewById(R.id.txt_free_product);
        freeEmptyText = (TextView) rootView.findViewById(R.id.free_empty_view);
        freeTotalText = (TextView) rootView.findViewById(R.id.co_free_total);

        damageReasonCard = (CardView) rootView.findViewById(R.id.cvDamageReason);
        damageProductText = (TextView) rootView.findViewById(R.id.txt_damage_product);
        damageEmptyText = (TextView) rootView.findViewById(R.id.damage_empty_view);
        damageTotalText = (TextView) rootView.findViewById(R.id.co_damage_total);
        damageReasonField = (EditText) rootView.findViewById(R.id.txt_damage_reason);

        discountText = (TextView) rootView.findViewById(R.id.txt_discount);
        discountSubmitText = (TextView) rootView.findViewById(R.id.txt_discount_submit);
        spBooksCard = (CardView) rootView.findViewById(R.id.cvSpBooks);
        discountAmountCard = (CardView) rootView.findViewById(R.id.cvDiscountAmount);
        maintenanceVehicleText = (TextView) rootView.findViewById(R.id.tv_vehicle_mnt);
        maintenanceText = (TextView) rootView.findViewById(R.id.txt_maintance);
        maintenanceAmountCard = (CardView) rootView.findViewById(R.id.cvMntncAmount);
        maintenanceSubmitText = (TextView) rootView.findViewById(R.id.txt_mnt_submit);

        fuelAmountCard = (CardView) rootView.findViewById(R.id.cvFuelAmount);
        fuelLiterCard = (CardView) rootView.findViewById(R.id.cvFuelLiter);
        fuelGradeCard = (CardView) rootView.findViewById(R.id.cvFuelGrade);
        fuelText = (TextView) rootView.findViewById(R.id.txt_fuel);
        fuelVehicleText = (TextView) rootView.findViewById(R.id.tv_vehicle_fuel);
        fuelSubmitText = (TextView) rootView.findViewById(R.id.txt_fuel_submit);


        leavesText = (TextView) rootView.findViewById(R.id.txt_leaves);
        leaveSubmitText = (TextView) rootView.findViewById(R.id.txt_leaves_submit);
        loginUserText = (TextView) rootView.findViewById(R.id.tv_login_user);
        leaveDateCard = (CardView) rootView.findViewById(R.id.cvLeaveDate);
        leaveDayCard = (CardView) rootView.findViewById(R.id.cvLeaveDay);
        leaveReasonCard = (CardView) rootView.findViewById(R.id.cvLeaveReason);

        productText = (TextView) rootView.findViewById(R.id.txt_product);
        emptyText = (TextView) rootView.findViewById(R.id.empty_view);
        totalText = (TextView) rootView.findViewById(R.id.co_total);
        productSubmitText = (TextView) rootView.findViewById(R.id.txt_product_submit);


        orderList = (RecyclerView) rootView.findViewById(R.id.sa_order_list);
        orderList.setHasFixedSize(true);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setNestedScrollingEnabled(false);
        orderList.setVisibility(View.VISIBLE);
        // The product list adapter takes this fragment as both of its listeners and uses the
        // company for styling.
        orderAdapter = new OrderItemAdapter2(getActivity(), productItems, this, this, true, company,null);
        orderList.setAdapter(orderAdapter);

        //adjust visibility of empty view.
        if (productItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        freeOrderList = (RecyclerView) rootView.findViewById(R.id.sa_free_order_list);
        freeOrderList.setHasFixedSize(true);
        freeOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        freeOrderList.setNestedScrollingEnabled(false);
        freeOrderList.setVisibility(View.VISIBLE);
        freeAdapter = new OrderItemAdapter(freeItems, this);
        freeOrderList.setAdapter(freeAdapter);

        if (freeItems.size() == 0) {
            freeEmptyText.setVisibility(View.VISIBLE);
        } else {
            freeEmptyText.setVisibility(View.GONE);
        }

        damageOrderList = (RecyclerView) rootView.findViewById(R.id.sa_damage_order_list);
        damageOrderList.setHasFixedSize(true);
        damageOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        damageOrderList.setNestedScrollingEnabled(false);
        damageOrderList.setVisibility(View.VISIBLE);
        damageAdapter = new OrderItemsAdapter3(damageItems, this);
        damageOrderList.setAdapter(damageAdapter);
        if (damageItems.size() == 0) {
            damageEmptyText.setVisibility(View.VISIBLE);
        } else {
            damageEmptyText.setVisibility(View.GONE);
        }


        Vehicle vehicle;
        String name;

        // The label joins the first vehicle's model, name and number with spaces, which matches
        // the vehicle that the fuel and maintenance submits send.
        if (vehicles.size() > 0) {
            vehicle = vehicles.get(0);
            name = vehicle.getModal() + " " + vehicle.getName() + " " + vehicle.getNumber();
            maintenanceVehicleText.setText(name);
            fuelVehicleText.setText(name);
        } else {
            maintenanceVehicleText.setText("No vehicle Found");
            fuelVehicleText.setText("No vehicle Found");
        }


        setupAutoCustomerSearch();
        setupCustomerSearch();

        // Shows the logged-in user's name in the leave panel when a user is stored.
        if (PreferenceStore.getObject("user_pref", User.class) != null) {
            User user = PreferenceStore.getObject("user_pref", User.class);
            if (user != null)
                loginUserText.setText(user.getName());
        }
        // After returning from the product picker the view is rebuilt, and type 1 reopens the
        // product panel so the new item is visible.
        if (requestType == 1) {
            productsLayout.setVisibility(View.VISIBLE);
        }


        // These run last because both touch views bound above, and the colours need the company
        // loaded in onCreate.
        updateCreateOrderVisibility();
        applyThemeColors();
    }

    /**
     * Left empty, so edits made in the adapters do not trigger a total recalculation here.
     */
    @Override
    public void onOrderItemsChanged(List<OrderItem> list, int i) {

    }

    @Override
    public void onOrderItemClick(OrderItem orderItem) {

    }

    @Override
    public void onOrderItemChanged(OrderItem orderItem, int i) {

    }

    /**
     * Sums free item quantities and prices off the main thread. It also writes each item's
     * totalPrice: quantity 3 at a unit price of 2.5 stores 7.5, and the totals add up across
     * items. Only the price total is displayed.
     */
    private class FreeItemsTotalTask extends AsyncTask<Void, Void, Void> {
        double totalPrice = 0.0d;
        long totalQuantity = 0;

        private FreeItemsTotalTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (OrderItem item : freeItems) {
                this.totalQuantity += item.getQuantity();
                item.setTotalPrice(item.getQuantity() * item.getUnitPrice());
                this.totalPrice += item.getTotalPrice();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The fragment may have gone away while the task ran, so the UI is touched only while
            // it is still added to an activity.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            // The sum is shown through the total-price format string resource.
            freeTotalText.setText(String.format(getString(R.string.total_price_aed), this.totalPrice));

            // The free submit card is revealed once items exist and is never hidden again here.
            if (freeItems.size() > 0) {
                submitFreeProductCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The same summation for the plain product list, with the total shown under a "Total : "
     * prefix.
     */
    private class ProductItemsTotalTask extends AsyncTask<Void, Void, Void> {
        double totalPrice = 0.0d;
        long totalQuantity = 0;

        private ProductItemsTotalTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each item's totalPrice is rewritten as quantity times unit price before it is added
            // to the running sum.
            for (OrderItem item : productItems) {
                this.totalQuantity += item.getQuantity();
                item.setTotalPrice(item.getQuantity() * item.getUnitPrice());
                this.totalPrice += item.getTotalPrice();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Unlike the free task, this guard checks isDetached rather than isAdded.
            if (getActivity() == null || isDetached()) {
                return;
            }

            totalText.setText("Total : " + String.format(getString(R.string.total_price_aed), this.totalPrice));
        }
    }
}
