package app.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.akplacepicker.models.AddressData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.PickUpAddress;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.User;
import com.bellevan.app.models.VehicleType;

import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import app.adapters.BrandCoverFlowAdapter;
import app.adapters.CoverFlowAdapter;
import app.adapters.MeasurementUnitAdapter;
import app.adapters.OrderItemAdapter2;
import app.adapters.VehicleTypeAdapter2;

import app.adapters.BrandAdapter3;
import app.adapters.CategoryAdapter3;
import app.catalog.ProductAdapter;

import app.listeners.AreaSelectListener;
import app.listeners.BrandClickListener;
import app.listeners.CategoryClickListener;

import app.placepicker.PlacePickerBuilder;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own clicks, toggles, category and brand taps, product selection and
 * reverse-geocode results, so most user input ends up in onClick, onCheckedChanged,
 * onCategoryClick, onBrandSelected, onProductSelected or onAddressResolved. Static fields are
 * shared by every instance, so opening a second instance through a factory method resets state the
 * first one also sees.
 */
public class SelectCourierProductFragment extends BaseLocationFragment implements View.OnClickListener, JourneyLocator.JourneyCallback, AdapterView.OnItemSelectedListener, CategoryClickListener, CompoundButton.OnCheckedChangeListener, BrandClickListener, AreaSelectListener {
    /**
     * Filled by loadCompany with the first company in the settings data. The adapters, the theme
     * colors, the courier flag, the currency code and the price-visibility check all read it, so
     * loadCompany runs early in initViews before any of them.
     */
    public static Company company;
    /**
     * Set by newEditInstance from the edited order's strings and read by restorePickupFields. When
     * the order is confirmed, buildPickUpAddress replaces it with a fresh object that
     * isLocationValid then checks.
     */
    public static PickUpAddress pickUpAddress;
    private CoverFlowAdapter categoryCoverAdapter;
    private BrandCoverFlowAdapter brandCoverAdapter;
    private QuantityView quantityView;
    private QuantityView discountView;
    private ImageView discountIcon;
    private ImageView cameraIcon;
    private TextView quantityText;
    private TextView customerQuantityText;
    private RecyclerView ordersList;
    /**
     * The list on screen and the list productIndex indexes. initViews assigns it once from the
     * settings data before productAdapter is built with it; after that, the loaders and
     * filterProductsByUnit clear and refill this same object instead of reassigning it.
     */
    private List<Product> products = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * Snapshot of the products for the current category and brand. filterProductsByUnit rebuilds
     * products from it each time a unit is picked, so switching units never needs a reload from
     * the settings data.
     */
    private List<Product> allProducts = new ArrayList<>();
    /**
     * Items added on this screen. They drive the item count and total, are shown through
     * OrderItemAdapter2 and are posted as a sticky event on confirm. The constructor creates a new
     * empty list for each instance.
     */
    private List<OrderItem> orderItems;
    private OrderItemAdapter2 orderItemsAdapter;
    private NestedScrollView scrollView;
    private TextView dateTimeText;
    private TextView vehicleText;
    private TextView pickupDateLabel;
    private TextView pickupFromLabel;
    private TextView pickupToLabel;
    private TextView pickupDateText;
    private TextView fromTimeText;
    private TextView toTimeText;
    private LinearLayout pickupLayout;
    private LinearLayout pickMapLayout;
    private LinearLayout mapLayout;
    private LinearLayout payeeLayout;
    private LinearLayout codAmountLayout;
    private LinearLayout dateLayout;
    private LinearLayout fromTimeLayout;
    private LinearLayout toTimeLayout;
    private FloatingActionButton nextButton;
    private LinearLayout pickupDatetimeLayout;
    private TextView pickupAddressText;
    private TextView deliverAddressText;
    private TextView payeeText;
    private TextView pickupOrderText;
    private TextView itemCountText;
    private TextView itemAmountText;
    private TextView codAmountText;
    private EditText deliverMobileEdit;
    private EditText codEdit;
    private ToggleButton pickupToggle;
    private ToggleButton payeeToggle;
    private LinearLayout categoriesLayout;
    private LinearLayout brandLayout;
    private LinearLayout productLayout;
    private LinearLayout bottomLayout;

    private RecyclerView brandList;
    private RecyclerView productList;

    private FusedLocationProviderClient fusedLocationClient;
    private Location lastKnownLocation;

    private Spinner vehicleSpinner;
    private Spinner weightSpinner;

    private CardView addItemCard;
    private CardView addFinalItemsCard;
    private CardView homeLocationCard;
    private CardView workLocationCard;
    private CardView currentLocationCard;
    private CardView changeLocationCard;
    private CardView pickupHomeLocationCard;
    private CardView pickupWorkLocationCard;
    private CardView pickupCurrentLocationCard;
    private CardView pickupChangeLocationCard;
    private MapView customerMapView;
    private MapView pickupMapView;
    private GoogleMap customerMap;
    private GoogleMap pickupMap;
    private FeatureCoverFlow categoryCoverFlow;
    private FeatureCoverFlow brandCoverFlow;
    private CategoryAdapter3 categoryAdapter;
    private BrandAdapter3 brandAdapter;
    private RecyclerView categoryList;
    /**
     * Stock of the selected product minus the quantities of that product already in cartItems, as
     * computed by updateStockCount. validateQuantity and the quantity listener compare the entered
     * quantity against it.
     */
    long availableStock = 0;
    private long customerId;
    /**
     * Filled by onProductSelected just before addOrderItem reads it. For the same reason the size,
     * weight, width and height fields below are set there first.
     */
    private int orderQty = 0;
    private double itemSize = 0, itemWeight = 0, itemHeight = 0, itemWidth = 0;
    /**
     * Quantity to put back into quantityView. It comes from the edit arguments, or it is saved in
     * onClick before the discount screen opens so that onEvent can restore it afterwards.
     */
    private long requestedQuantity;
    private long preselectProductId;
    /**
     * While false, the category cover flow's scroll callbacks select nothing, including any
     * callback caused by the scrollToPosition call in initViews. A tap on a category card or a
     * category list item sets it.
     */
    private boolean categoryPicked = false;
    private double lineTotal;
    /**
     * Result of updateDiscount in currency units. Both item-building paths copy it onto the new
     * item and subtract it from that item's final price.
     */
    private double discountAmount;
    private VehicleTypeAdapter2 vehicleAdapter;
    private List<VehicleType> vehicleTypes;

    private List<SpecialPrices> specialPrices;
    private List<Category> categories;
    private List<Brand> brands;
    private List<MeasurementUnit> measurementUnits;
    private int accentColor;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private LatLng selectedLatLng;
    private String locality;
    private MeasurementUnitAdapter unitAdapter;
    private String deliveryAddress;
    private String pickupAddressValue;
    /**
     * Static, so it is shared across instances. The constructor clears it, which is why
     * newEditInstance sets it only after constructing the fragment.
     */
    private static boolean editMode = false;
    private Location deliveryLocation;
    private Location pickupLocation;
    private String subLocality;



    /**
     * The position indexes measurementUnits, which is the same list the MeasurementUnitAdapter was
     * built with. The spinner order and this list must therefore stay the same.
     */
    private AdapterView.OnItemSelectedListener weightSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            Log.d("CatSelect",
                    "---------------------------lisunit size: " + measurementUnits.size());
            Log.d("CatSelect",
                    "---------------------------position: " + position);

            Log.d("CatSelect",
                    "---------------------------Selected iD: " + measurementUnits.get(position).getId());

            filterProductsByUnit(measurementUnits.get(position).getId());


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * The asset allowance passed in as AvlAssetCustQty. initialAssetQty keeps the original value,
     * and updateStockCount resets availableAssetQty to it before subtracting the gallon items
     * already in the cart. validateQuantity caps gallon-category quantities at the result.
     */
    private int availableAssetQty, initialAssetQty;

    int categoryIndex = 0;
    int brandIndex = 0;
    int productIndex = 0;

    /**
     * 0 when nothing usable has been chosen, 1 for the customer's home address, 2 for the work
     * address, and 3 for a current, map-picked or restored location. buildPickUpAddress picks the
     * coordinate source by this value.
     */
    private int deliveryAddressType = 0;
    /**
     * "S" while payeeToggle is checked, "R" otherwise; copied into pickUpAddress on confirm.
     */
    private String payee = "S";
    /**
     * Same value scheme as deliveryAddressType, applied to the pickup side.
     */
    private int pickupAddressType = 0;
    /**
     * Shared cart across instances. Both factory methods replace it with a new list holding the
     * caller's items, so items added here do not land in the list the caller passed. Every added
     * order item is appended to it, and an item that addOrderItem replaces is taken out again.
     */
    static List<OrderItem> cartItems;
    /**
     * Mirrors pickupToggle. It decides whether the pickup address is required and filled, and
     * whether item dimensions are stored on new items.
     */
    private boolean isPickup = true;

    /**
     * Runs for both factory methods. Those set editMode and the static cart only after this runs,
     * because it resets editMode.
     */
    public SelectCourierProductFragment()
    {
        editMode = false;
        orderItems = new ArrayList<>();
    }

    @Override
    public void onCategoryClick(Category category, int position) {
        categoryPicked = true;
        selectCategory(position);
    }

    /**
     * Restores an edited order's product. The background step finds the product's category and
     * brand positions, and the main-thread step loads that category and brand, finds the product
     * again in the reloaded list, selects and scrolls to it, and then rebuilds the unit spinner.
     */
    private static class PreselectProductTask extends AsyncTask<Void, Void, Void> {

        private SelectCourierProductFragment fragment;
        private int categoryPosition;
        private int brandPosition;
        private int productPosition;

        public PreselectProductTask(SelectCourierProductFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // At this point products is still the full list from initViews, so productPosition
            // indexes that list. When no product matches, all three positions stay 0.
            for (int i = 0; i < fragment.products.size(); i++) {
                Product product = fragment.products.get(i);
                if (product.getId() == fragment.preselectProductId) {
                    productPosition = i;
                    // Only the first category and the first brand whose ids match are taken,
                    // because each inner loop breaks on its match.
                    for (int c = 0; c < fragment.categories.size(); c++) {
                        if (fragment.categories.get(c).getId() == product.getCategory().getId()) {
                            categoryPosition = c;
                            break;
                        }
                    }
                    for (int b = 0; b < fragment.brands.size(); b++) {
                        if (fragment.brands.get(b).getId() == product.getBrand().getId()) {
                            brandPosition = b;
                            break;
                        }
                    }
                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Loading needs categoryIndex and brandIndex set first, because both loaders read them
            // to choose the products.
            fragment.categoryIndex = categoryPosition;
            fragment.brandIndex = brandPosition;
            if(fragment.company.getIsCourier() == 1) {
                fragment.loadCourierProducts();
            } else {
                fragment.loadNonCourierProducts();
            }

            // The reloaded list holds only the chosen category and brand, so the product's
            // position changes and is searched again. There is no break, so the last match wins;
            // if the id is absent, the index found in the full list is kept.
            for (int i = 0; i < fragment.products.size(); i++) {
                Product product = fragment.products.get(i);
                if (product.getId() == fragment.preselectProductId) {
                    productPosition = i;
                }
            }
            // Appended without clearing, so the unit filter has this category and brand to work
            // from.
            fragment.allProducts.addAll(fragment.products);
            fragment.productIndex = productPosition;
            // The arguments' quantity is shown before selectProduct recomputes stock for the
            // restored product.
            fragment.quantityView.setQuantity(fragment.requestedQuantity);
            fragment.categoryAdapter.setSelectedPosition(fragment.categoryIndex);
            fragment.categoryAdapter.notifyDataSetChanged();
            fragment.brandAdapter.setSelectedPosition(fragment.brandIndex);
            fragment.brandAdapter.notifyDataSetChanged();
            fragment.productAdapter.setSelectedPosition(fragment.productIndex);
            fragment.productAdapter.notifyDataSetChanged();
            fragment.scrollToSelected();
            fragment.selectProduct(fragment.productIndex);

            // Started last, so the unit spinner is built from the products just loaded.
            new MeasurementUnitLoadTask(fragment).execute();
        }
    }

    /**
     * Rebuilds measurementUnits from the products currently shown. onPreExecute shows progress,
     * doInBackground collects units into a separate list, and onPostExecute hides progress and,
     * when units were found, swaps that list in and binds a new adapter.
     */
    private static class MeasurementUnitLoadTask extends AsyncTask<Void, Void, Void> {

        private SelectCourierProductFragment fragment;
        /**
         * Collects units away from the fragment's list. The spinner's list is swapped only in
         * onPostExecute, on the main thread.
         */
        private List<MeasurementUnit> units = new ArrayList<>();

        public MeasurementUnitLoadTask(SelectCourierProductFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            for (int i = 0; i < fragment.products.size(); i++) {

                // Products with no unit, or with a unit id of 0, add no entry. Duplicate removal
                // relies on MeasurementUnit.equals through List.contains.
                if ( fragment.products.get(i).getMeasurementUnit() != null  && fragment.products.get(i).getMeasurementUnit().getId() != 0L ) {
                    if (!units.contains(fragment.products.get(i).getMeasurementUnit())) {
                        units.add(fragment.products.get(i).getMeasurementUnit());
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Progress is dismissed whether or not any unit was found.
            fragment.dismissProgress();

            // With no units, the previous list and adapter stay bound, so the spinner positions
            // still match measurementUnits for weightSelectListener.
            if(units.size() != 0) {
                fragment.measurementUnits = units;
                fragment.unitAdapter = new MeasurementUnitAdapter(fragment.getActivity(),
                        fragment.measurementUnits, fragment.company);
                fragment.weightSpinner.setAdapter(fragment.unitAdapter);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            units.clear();
            fragment.showProgressIfIdle(fragment.getString(R.string.submitting_request), false);
        }
    }

    /**
     * Clears products, then refills it for the category at categoryIndex and the brand at
     * brandIndex. With no categories, products stays empty. When categories is not empty, brands
     * must hold an entry at brandIndex.
     */
    private void loadCourierProducts() {
        products.clear();
        if (categories != null && categories.size() > 0) {
                products.addAll(getSettingsData().
                        getProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
        }
    }

    /**
     * Unlike loadCourierProducts it has no guard for an empty category list, so categoryIndex must
     * index categories. With zero products the stock shows 0, and selectProduct(0) then recomputes
     * stock for whatever was loaded.
     */
    private void loadNonCourierProducts() {
        products.clear();
        products.addAll(getSettingsData().
                getProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
        if (products.size() == 0) {
            availableStock = 0;
            quantityText.setText("" + availableStock);
        }
        if (!categories.get(categoryIndex).getName().contains("Gallon") &&
                !categories.get(categoryIndex).getName().contains("Galon")) {
            if (categories.get(categoryIndex).getName().contains("Gln")) {

            } else {
            }
        }
        selectProduct(0);
    }
    /**
     * Builds the fragment for editing an existing order. The cart is copied from the caller's
     * items, the order's pickup and delivery data go into the static pickUpAddress as strings, and
     * the Bundle carries product_id, quantity and is_pickup. The product_id key sends initViews
     * down its edit path, and is_pickup is an int where any nonzero value means pickup.
     */
    public static SelectCourierProductFragment newEditInstance(long customerId, int AvlAssetCustQty, long productId, long productQuantity, boolean showDiscount, List<OrderItem> orderItems,
                                                    String pickupAddressLine, String deliverAddress, int is_pickup, String userPhone, String pickup_lat, String pickup_lon,
                                                               String deliver_lat, String deliver_lon, String payee, String cod_amount, String pickup_date, String time_from , String time_to , int vehicle_type) {
        SelectCourierProductFragment fragment = new SelectCourierProductFragment();
        cartItems = new ArrayList<>();
        cartItems.addAll(orderItems);
        // Set after the constructor, which would otherwise reset it.
        editMode = true;

        pickUpAddress = new PickUpAddress();
        pickUpAddress.setPickUpAddress( pickupAddressLine);
        pickUpAddress.setPickUpLat( pickup_lat);
        pickUpAddress.setPickUpLon( pickup_lon);
        pickUpAddress.setDeliveryAddress( deliverAddress );
        pickUpAddress.setDeliveryLat( deliver_lat );
        pickUpAddress.setDeliveryLon( deliver_lon );
        pickUpAddress.setDeliveryPhone( userPhone );
        pickUpAddress.setPickup_date( pickup_date );
        pickUpAddress.setPickup_time_from( time_from );
        pickUpAddress.setPickup_time_to( time_to );
        pickUpAddress.setVehicle_type( vehicle_type );
        pickUpAddress.setPayee( payee );
        pickUpAddress.setIsCod( cod_amount );

        Bundle args = new Bundle();
        args.putLong("product_id", productId);
        args.putLong("quantity", productQuantity);
        args.putBoolean("show_discounts", showDiscount);
        args.putLong("customer_id", customerId);
        args.putInt("AvlAssetCustQty", AvlAssetCustQty);
        args.putInt("is_pickup", is_pickup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for a new order. With no product_id in the arguments, initViews takes
     * the new-order path and asks the user to pick a category.
     */
    public static SelectCourierProductFragment newInstance(long customerId, int AvlAssetCustQty, boolean showDiscount, List<OrderItem> orderItems) {
        SelectCourierProductFragment fragment = new SelectCourierProductFragment();
        cartItems = new ArrayList<>();
        cartItems.addAll(orderItems);
        Bundle args = new Bundle();
        args.putBoolean("show_discounts", showDiscount);
        args.putLong("customer_id", customerId);
        args.putInt("AvlAssetCustQty", AvlAssetCustQty);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the position, then recomputes the stock and asset figures for that product through
     * updateStockCount. An empty products list shows 0 stock.
     */
    private void selectProduct(int position) {
        productIndex = position;
        if (products.size() > 0) {
            if (products.get(position).getName().contains("Gallon") ||
                    products.get(position).getName().contains("Galon")) {
            } else if (products.get(position).getName().contains("Gln")) {
            } else {
            }
        }
        updateStockCount();
    }

    private void warnIfNoProducts() {
        if (products.size() <= 0) {
            Toast.makeText(getActivity(), "Products not available.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Leaves the card unchanged when there is no company or its primary color string is empty.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private void applyPrimaryColor(CardView categoryBackground) {
        if (company != null && company.getColorPrimary().length() > 0) {
            categoryBackground.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_select_product));
        setupLocationTracking();
        loadCompany();
        categoryPicked = false;

        try {
            // The maps library is initialized before the MapViews are created further down; any
            // failure is only printed, and setup continues.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        addItemCard = (CardView) view.findViewById(R.id.cvAddItem);

        addFinalItemsCard = (CardView) view.findViewById(R.id.cvAddFinalItems);
        quantityView = (QuantityView) view.findViewById(R.id.sp_quantity);
        discountView = (QuantityView) view.findViewById(R.id.sp_discount);
        discountIcon = (ImageView) view.findViewById(R.id.discount_icon);
        quantityText = (TextView) view.findViewById(R.id.quantityTxt);
        customerQuantityText = (TextView) view.findViewById(R.id.quantityCustTxt);
        cameraIcon = (ImageView) view.findViewById(R.id.cameraImg);
        ordersList = (RecyclerView) view.findViewById(R.id.co_orders_list);
        scrollView = (NestedScrollView) view.findViewById(R.id.sv_product);

        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");
        regularTypeface = Typeface.createFromAsset(getResources().getAssets(), "DidactGothic-Regular.ttf");
        categoriesLayout = (LinearLayout) view.findViewById(R.id.ll_categories);
        brandLayout = (LinearLayout) view.findViewById(R.id.ll_brand);
        productLayout = (LinearLayout) view.findViewById(R.id.ll_product);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);

        ordersList.setHasFixedSize(true);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ordersList.setNestedScrollingEnabled(false);
        categoryList = (RecyclerView) view.findViewById(R.id.rv_category_list);
        brandList = (RecyclerView) view.findViewById(R.id.rv_brand_list);
        productList = (RecyclerView) view.findViewById(R.id.rv_product_list);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setNestedScrollingEnabled(false);
        brandList.setHasFixedSize(true);
        brandList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        brandList.setNestedScrollingEnabled(false);
        productList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        productList.setNestedScrollingEnabled(false);
        addItemCard.setOnClickListener(this);
        addFinalItemsCard.setOnClickListener(this);
        discountIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);

        measurementUnits = new ArrayList<>();
        allProducts = new ArrayList<>();
        vehicleSpinner = (Spinner) view.findViewById(R.id.sp_vehicle_spinner);
        weightSpinner = (Spinner) view.findViewById(R.id.sp_weight_spinner);
        weightSpinner.setOnItemSelectedListener(weightSelectListener);

        dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(this);
        fromTimeLayout = (LinearLayout) view.findViewById(R.id.ll_from_time);
        fromTimeLayout.setOnClickListener(this);
        toTimeLayout = (LinearLayout) view.findViewById(R.id.ll_to_time);
        toTimeLayout.setOnClickListener(this);
        pickupDatetimeLayout = (LinearLayout) view.findViewById(R.id.pickup_datetime_layout);
        dateTimeText = (TextView) view.findViewById(R.id.tvDateTime);
        vehicleText = (TextView) view.findViewById(R.id.tvVehicle);
        pickupDateText = (TextView) view.findViewById(R.id.tvDate);
        fromTimeText = (TextView) view.findViewById(R.id.tvFromTime);
        toTimeText = (TextView) view.findViewById(R.id.tvToTime);
        pickupDateLabel = (TextView) view.findViewById(R.id.txt_p_date);
        pickupFromLabel = (TextView) view.findViewById(R.id.txt_p_from);
        pickupToLabel = (TextView) view.findViewById(R.id.txt_p_to);

        // With arguments present but no show_discounts key the icon shows, because the default is
        // true; with no arguments it is hidden.
        if (getArguments() != null && getArguments().getBoolean("show_discounts", true)) {
            discountIcon.setVisibility(View.VISIBLE);
        } else {
            discountIcon.setVisibility(View.GONE);
        }
        // Without the key, customerId keeps its default of 0, which still passes the check below,
        // so special prices are looked up for customer 0.
        if (getArguments() != null && getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
        }
        if (getArguments() != null && getArguments().containsKey("AvlAssetCustQty")) {
            availableAssetQty = getArguments().getInt("AvlAssetCustQty");
            initialAssetQty = availableAssetQty;
        }

        // The discount field only displays; updateDiscount is what writes to it.
        discountView.disableEditing();
        specialPrices = new ArrayList<>();
        if (customerId >= 0) {
            specialPrices = getSettingsData().
                    getSpecialPrices(customerId);
        }
        pickupOrderText = (TextView) view.findViewById(R.id.tvPickupOrder);
        pickupToggle = (ToggleButton) view.findViewById(R.id.toggle_ispickup);
        pickupToggle.setOnCheckedChangeListener(this);
        payeeText = (TextView) view.findViewById(R.id.tvPayee);
        codAmountText = (TextView) view.findViewById(R.id.tvCodeAmount);
        codEdit = (EditText) view.findViewById(R.id.edCOD);
        itemCountText = (TextView) view.findViewById(R.id.tvItemCount);
        itemAmountText = (TextView) view.findViewById(R.id.tvItemAmount);
        payeeToggle = (ToggleButton) view.findViewById(R.id.toggle_isPayee);
        payeeToggle.setOnCheckedChangeListener(this);

        homeLocationCard = (CardView) view.findViewById(R.id.cvHomeLocation);
        homeLocationCard.setOnClickListener(this);
        workLocationCard = (CardView) view.findViewById(R.id.cvWorkLocation);
        workLocationCard.setOnClickListener(this);
        currentLocationCard = (CardView) view.findViewById(R.id.cvCurrentLocation);
        currentLocationCard.setOnClickListener(this);
        changeLocationCard = (CardView) view.findViewById(R.id.cvChangeLocation);
        changeLocationCard.setOnClickListener(this);
        changeLocationCard.setVisibility(View.GONE);

        pickupHomeLocationCard = (CardView) view.findViewById(R.id.cvPHomeLocation);
        pickupHomeLocationCard.setOnClickListener(this);
        pickupWorkLocationCard = (CardView) view.findViewById(R.id.cvPWorkLocation);
        pickupWorkLocationCard.setOnClickListener(this);
        pickupCurrentLocationCard = (CardView) view.findViewById(R.id.cvPCurrentLocation);
        pickupCurrentLocationCard.setOnClickListener(this);
        pickupChangeLocationCard = (CardView) view.findViewById(R.id.cvPChangeLocation);
        pickupChangeLocationCard.setOnClickListener(this);

        pickupAddressText = (TextView) view.findViewById(R.id.tvPickupAddress);
        deliverMobileEdit = (EditText) view.findViewById(R.id.deliver_mobile);
        deliverAddressText = (TextView) view.findViewById(R.id.tvDeliverAddress);
        // These lists come from the settings data. The adapters and cover flows below are built on
        // these same list objects.
        categories = getSettingsData().
                getCategories();
        brands = getSettingsData().
                getBrands();
        products = getSettingsData().
                getProducts();
        vehicleTypes = getSettingsData().getVehicleTypes();
        vehicleAdapter = new VehicleTypeAdapter2(getActivity(), vehicleTypes, company);
        vehicleSpinner.setAdapter(vehicleAdapter);
        Log.d("PreReq", "--------------------------Vehicle List: " + vehicleTypes.size());
        categoryAdapter = new CategoryAdapter3(categories, company, this);
        categoryList.setAdapter(categoryAdapter);
        brandAdapter = new BrandAdapter3(brands, company, this);
        brandList.setAdapter(brandAdapter);
        productAdapter = new ProductAdapter(getActivity(), products, company, this);
        productList.setAdapter(productAdapter);

        categoryCoverFlow = (FeatureCoverFlow) view.findViewById(R.id.cf_category);
        categoryCoverAdapter = new CoverFlowAdapter(getActivity(), categories, company);
        categoryCoverFlow.setAdapter(categoryCoverAdapter);
        // Starts the category cover flow on its second entry when there are several categories.
        // With one category it starts on entry 0, and with none the position is -1.
        if (categories.size() > 1) {
            categoryCoverFlow.setSeletedItemPosition(1);
        } else {
            categoryCoverFlow.setSeletedItemPosition(categories.size() - 1);
        }
        categoryCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long itemId) {

                // Every visible card is reset to grey before the tapped one is colored, so only
                // one card is highlighted at a time.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CardView smallCategoryBackground = (CardView) parent.getChildAt(i).findViewById(R.id.cvBorder);
                    smallCategoryBackground.setCardBackgroundColor(getResources().getColor(R.color.bg_grey));
                }
                final CardView categoryImage = (CardView) view.findViewById(R.id.cvBorder);
                applyPrimaryColor(categoryImage);

                Log.d("CreateOrder", "----------------- Category Size :" + categories.size());
                Log.d("CreateOrder", "----------------- Category Position :" + index);

                categoryPicked = true;

                // Maps the cover flow's index to a category index. With 3 categories, index 3
                // becomes 0, index 5 becomes 2, and indexes 0 to 2 stay as they are.
                if (index == categories.size()) {
                    index = index - categories.size();
                } else if (index > categories.size()) {
                    index = categories.size() - 1;
                }
                // With exactly one category, 0 is selected whatever index was reported.
                if (categories.size() == 1) {
                    selectCategory(0);

                } else {
                    selectCategory(index);
                }
            }
        });
        // This jump happens while categoryPicked is still false, so the scroll listener below
        // ignores it.
        categoryCoverFlow.scrollToPosition(categories.size());
        categoryCoverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(final int position) {

                // Scrolling selects a category only after the user has picked one; until then,
                // scrolling through the cover flow changes nothing.
                if (categoryPicked) {
                    int index;
                    Log.d("CreateOrder", "----------------- onScrolling :");

                    index = position;

                    // A position equal to size wraps to 0 here, and larger positions clamp to the
                    // last category, as in the click handler.
                    if (position == categories.size()) {
                        index = position - categories.size();
                    } else if (position > categories.size()) {
                        index = categories.size() - 1;
                    }
                    selectCategory(index);
                }
            }

            @Override
            public void onScrolling() {

            }
        });

        brandCoverFlow = (FeatureCoverFlow) view.findViewById(R.id.cf_brand);
        brandCoverAdapter = new BrandCoverFlowAdapter(getActivity(), brands, company);
        brandCoverFlow.setAdapter(brandCoverAdapter);
        // The brand cover flow starts the same way as the category one: its second entry when
        // there are several brands, entry 0 for one, and -1 for none.
        if (brands.size() > 1) {
            brandCoverFlow.setSeletedItemPosition(1);
        } else {
            brandCoverFlow.setSeletedItemPosition(brands.size() - 1);
        }
        brandCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long itemId) {

                for (int i = 0; i < parent.getChildCount(); i++) {
                    CardView smallCategoryBackground = (CardView) parent.getChildAt(i).findViewById(R.id.cvBorder);
                    smallCategoryBackground.setCardBackgroundColor(getResources().getColor(R.color.bg_grey));
                }
                final CardView categoryImage = (CardView) view.findViewById(R.id.cvBorder);
                applyPrimaryColor(categoryImage);

                Log.d("CreateOrder", "----------------- Brand Size :" + brands.size());
                Log.d("CreateOrder", "----------------- Brand Position :" + index);

                categoryPicked = true;

                // Same index mapping as for categories: with 4 brands, index 4 becomes 0 and index
                // 6 becomes 3.
                if (index == brands.size()) {
                    index = index - brands.size();
                } else if (index > brands.size()) {
                    index = brands.size() - 1;
                }
                if (brands.size() == 1) {
                    selectBrand(0);

                } else {
                    selectBrand(index);
                }
            }
        });

        payeeLayout = (LinearLayout) view.findViewById(R.id.ll_payee);
        codAmountLayout = (LinearLayout) view.findViewById(R.id.ll_codAmount);
        pickupLayout = (LinearLayout) view.findViewById(R.id.ll_pickup);
        pickMapLayout = (LinearLayout) view.findViewById(R.id.ll_pick_map);
        pickMapLayout.setVisibility(View.GONE);
        mapLayout = (LinearLayout) view.findViewById(R.id.ll_map);
        mapLayout.setVisibility(View.GONE);
        // Shows the asset allowance before any stock computation; updateStockCount later replaces
        // it when the cart holds items.
        customerQuantityText.setText(String.valueOf(availableAssetQty));
        // Edit path, chosen by the product_id key that only newEditInstance writes. The pickup,
        // payee, address and schedule widgets are filled from pickUpAddress before the product is
        // restored.
        if (getArguments() != null && getArguments().containsKey("product_id")) {
            preselectProductId = getArguments().getLong("product_id");
            requestedQuantity = getArguments().getLong("quantity");
            isPickup = isPickupRequested( getArguments().getInt("is_pickup"));

            restorePickupFields();

            // A product id of 0 means nothing to preselect: the category section is shown and
            // products load through loadCourierProducts, whatever the company's courier flag says.
            if (preselectProductId != 0) {
                new PreselectProductTask(this).execute();
            } else {
                categoriesLayout.setVisibility(View.VISIBLE);
                brandLayout.setVisibility(View.GONE);
                productLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);

                loadCourierProducts();
            }
        } else {
            // New-order path. Only the category section is visible until the user picks a
            // category, and products are loaded by the loader that matches the company's courier
            // flag.
            categoriesLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            if(company.getIsCourier() == 1) {
                loadCourierProducts();
            } else {
                loadNonCourierProducts();
            }
            Toast.makeText(getActivity(), "Select category to move next.", Toast.LENGTH_LONG).show();
        }

        quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity) {
                // Acts only when stock covers the quantity and a discount has been chosen. A
                // quantity above the discount's maximum is reset to that maximum with an error
                // toast; otherwise the discount is recomputed.
                if (availableStock >= quantity) {
                    if (discount == null) return;
                    if (quantity <= discount.getMaxQuantity()) {
                        updateDiscount();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error_max_quantity), Toast.LENGTH_LONG).show();
                        quantityView.setQuantity(discount.getMaxQuantity());
                    }
                }
            }
        });

        customerMapView = (MapView) view.findViewById(R.id.map_view_customer);
        pickupMapView = (MapView) view.findViewById(R.id.map_pickup_customer);
        // Each MapView gets the host's saved state; the lifecycle methods further down pass pause,
        // resume, low memory and destroy on to both views.
        customerMapView.onCreate(savedInstanceState);
        pickupMapView.onCreate(savedInstanceState);

        customerMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                customerMap = googleMap;

                // Without a location permission the map is kept but gets no marker.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // A marker is placed only if a location fix has already arrived when the map
                // becomes ready; later fixes do not add one here.
                if (currentLocation != null) {
                    showLocationMarker(customerMap, new LatLng(currentLocation.getLatitude(),
                            currentLocation.getLongitude()), 13f, "Current Location");
                }
            }
        });

        pickupMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                pickupMap = googleMap;

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                if (currentLocation != null) {
                    showLocationMarker(pickupMap, new LatLng(currentLocation.getLatitude(),
                            currentLocation.getLongitude()), 13f, "Current Location");
                }
            }
        });

        applyTheme(view);
    }

    /**
     * Loads the products for the chosen brand. If any exist, it snapshots them into allProducts
     * for the unit filter, shows the product and bottom sections, clears the static product
     * highlight and rebuilds the unit spinner; otherwise it hides the product list. For an empty
     * result both the no-products warning and the "No Product found." toast are shown.
     */
    private void selectBrand(int position) {
        brandIndex = position;

        if(company.getIsCourier() == 1) {
            loadCourierProducts();
        } else {
            loadNonCourierProducts();
        }

        warnIfNoProducts();
        if (products.size() > 0) {
            productList.setVisibility(View.VISIBLE);
            allProducts.clear();
            allProducts.addAll(products);
            productLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            ProductAdapter.selectedPosition = -1;
            productAdapter.notifyDataSetChanged();

            new MeasurementUnitLoadTask(this).execute();

        } else {
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
            productList.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds products from allProducts, keeping only the items whose unit id equals id; items
     * without a unit are dropped. For example, allProducts [A unit 4, B no unit, C unit 4, D unit
     * 7] with id 4 leaves products [A, C].
     */
    private void filterProductsByUnit(long id) {

        products.clear();

        Log.d("CatSelect",
                "---------------------------Selected iD: " + id);

        Log.d("CatSelect",
                "---------------------------temp size in selection: " + allProducts.size());

        for(int index=0; index<allProducts.size(); index++)
        {
            if ( allProducts.get(index).getMeasurementUnit() != null  && allProducts.get(index).getMeasurementUnit().getId() == id) {
                products.add(allProducts.get(index));
            }
        }

        // Only the adapter is told; productIndex keeps its old value.
        productAdapter.notifyDataSetChanged();
    }



    /**
     * Loads products for the new category with the current brandIndex, hides the brand and product
     * sections and clears the brand highlight. With a single brand it selects that brand at once
     * and shows the products; otherwise it shows the brand section and waits for a brand tap.
     */
    private void selectCategory(int position) {
        categoryIndex = position;
        if(company.getIsCourier() == 1) {
            loadCourierProducts();
        } else {
            loadNonCourierProducts();
        }
        brandLayout.setVisibility(View.GONE);
        productLayout.setVisibility(View.GONE);
        // selectedPosition is static on BrandAdapter3, so this clears the brand highlight
        // everywhere.
        BrandAdapter3.selectedPosition = -1;
        brandAdapter.notifyDataSetChanged();
        if (brands.size() ==  1) {
            brandLayout.setVisibility(View.GONE);
            brandIndex = 0;

            // Loaded again because the first load used whatever brandIndex was set before this
            // category was picked.
            if(company.getIsCourier() == 1) {
                loadCourierProducts();
            } else {
                loadNonCourierProducts();
            }

            if (products.size() == 0) {
                Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
            } else {
                allProducts.clear();
                allProducts.addAll(products);
                productLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                ProductAdapter.selectedPosition = -1;
                productAdapter.notifyDataSetChanged();

                // The unit spinner is rebuilt from the newly loaded products.
                new MeasurementUnitLoadTask(this).execute();
            }
        } else {
            brandLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "Please select brand to move next.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the edited order from pickUpAddress into the widgets and fields. Both address types
     * are set to 3, so buildPickUpAddress later takes the coordinates from the Location objects
     * built here, not from the customer's saved addresses.
     */
    private void restorePickupFields() {
        if(isPickup) {
            // pickupToggle already has its listener, so a change in checked state here also runs
            // onCheckedChanged, which sets isPickup and shows or hides the pickup sections.
            pickupToggle.setChecked(true);
        } else {
            pickupToggle.setChecked(false);
        }

        if(pickUpAddress.getPayee().equals("S")) {
            payeeToggle.setChecked(true);
        } else {
            payeeToggle.setChecked(false);
        }
        deliverMobileEdit.setText( pickUpAddress.getDeliveryPhone());
        deliverAddressText.setText( pickUpAddress.getDeliveryAddress());
        deliverAddressText.setVisibility(View.VISIBLE);
        deliveryAddress = pickUpAddress.getDeliveryAddress();
        pickupDateText.setText( pickUpAddress.getPickup_date());
        fromTimeText.setText( pickUpAddress.getPickup_time_from());
        toTimeText.setText( pickUpAddress.getPickup_time_to());
        // The spinner position is the stored vehicle type minus one, so type 1 selects the first
        // entry.
        vehicleSpinner.setSelection( pickUpAddress.getVehicle_type()-1);
        deliveryAddressType = 3;
        pickupAddressType = 3;
        pickupAddressText.setText( pickUpAddress.getPickUpAddress());
        pickupAddressText.setVisibility(View.VISIBLE);
        pickupAddressValue = pickUpAddress.getPickUpAddress();
        codEdit.setText( pickUpAddress.getIsCod());

        // Fresh objects replace any location set earlier by onLocationChanged. Both start at 0.0,
        // 0.0, so a null stored coordinate stays 0.0, and on confirm isLocationValid rejects it.
        deliveryLocation = new Location("");
        pickupLocation = new Location("");

        if ( deliveryLocation != null ) {
            if(pickUpAddress.getDeliveryLat() != null) {
                // Double.parseDouble throws NumberFormatException for text that is not a number.
                deliveryLocation.setLatitude(Double.parseDouble(pickUpAddress.getDeliveryLat()));
            }
            if(pickUpAddress.getDeliveryLon() != null) {
                deliveryLocation.setLongitude(Double.parseDouble(pickUpAddress.getDeliveryLon()));
            }
        }

        if ( pickupLocation != null ) {
            if(pickUpAddress.getPickUpLat() != null)
                pickupLocation.setLatitude(Double.parseDouble(pickUpAddress.getPickUpLat()));
            if(pickUpAddress.getPickUpLon() != null)
                pickupLocation.setLongitude(Double.parseDouble(pickUpAddress.getPickUpLon()));
        }
    }

    /**
     * Returns false when pickUpAddress is null. Otherwise a missing or zero pickup or delivery
     * coordinate rejects the address. The empty pickup strings written for non-pickup orders
     * count as set, so they pass.
     */
    private  boolean isLocationValid() {
        boolean locationValid = false;

        if ( pickUpAddress != null ) {
            locationValid = true;

            if( isUnsetCoordinate(pickUpAddress.getPickUpLat()) ||  isUnsetCoordinate(pickUpAddress.getPickUpLon())
            ) {
                locationValid = false;
            }

            if( isUnsetCoordinate(pickUpAddress.getDeliveryLat()) ||  isUnsetCoordinate(pickUpAddress.getDeliveryLon()) ) {
                locationValid = false;
            }
        }
        return locationValid;
    }

    /**
     * Decides whether one coordinate string counts as missing. null returns true, "" returns
     * false, "0" and "0.0" return true, "12.5" returns false, and text that does not parse as a
     * number returns false.
     */
    private boolean isUnsetCoordinate(String value) {
        if (value == null) {
            return true;
        }
        if (value.length() == 0) {
            return false;
        }
        try {
            return Double.parseDouble(value) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Starts from the selected product's stock and the initial asset allowance, then subtracts
     * every cart quantity for the same product id. Gallon-named products also take those
     * quantities from the asset allowance. For example, stock 10 with cart lines of 3 and 2 for
     * this product shows 5, and for a gallon product an allowance of 8 becomes 3. Errors in the
     * loop are printed, and the stock shown is whatever was computed up to that point.
     */
    private void updateStockCount() {
        if (products.size() > 0) {
            availableStock = products.get(productIndex).getInStock();
            availableAssetQty = initialAssetQty;
            try {
                long productId = products.get(productIndex).getId();
                if (cartItems != null && cartItems.size() > 0) {
                    int orderedQty = 0;
                    for (int i = 0; i < cartItems.size(); i++) {
                        if (cartItems.get(i).getProduct().getId() == productId) {
                            orderedQty += cartItems.get(i).getQuantity();
                            // gallon products also use up the customer's asset quantity
                            if (products.get(productIndex).getName().contains("Gallon") ||
                                    products.get(productIndex).getName().contains("Galon") ||
                                    products.get(productIndex).getName().contains("Gln")) {
                                availableAssetQty = (int) (availableAssetQty - cartItems.get(i).getQuantity());
                            }
                        }
                    }
                    availableStock = availableStock - orderedQty;
                    // The customer's asset figure is rewritten only when the cart holds items;
                    // with an empty cart the figure from initViews stays on screen.
                    customerQuantityText.setText(String.valueOf(availableAssetQty));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            quantityText.setText("" + availableStock);
            if (products.get(productIndex).getName().contains("Gallon") ||
                    products.get(productIndex).getName().contains("Galon")) {
            } else if (products.get(productIndex).getName().contains("Gln")) {
            } else {
            }
        } else {
            availableStock = 0;
            quantityText.setText("" + availableStock);
        }

    }

    /**
     * Lines the three lists up with the current indexes, for example after PreselectProductTask
     * has restored an order. With a single brand the brand section stays hidden.
     */
    public void scrollToSelected() {
        if (brands.size() ==  1) {
            brandLayout.setVisibility(View.GONE);
        }
        categoryList.scrollToPosition(categoryIndex);
        brandList.scrollToPosition(brandIndex);
        productList.scrollToPosition(productIndex);
    }

    /**
     * Uses the company's primary color when one is set and falls back to a fixed default
     * otherwise.
     */
    public int getPrimaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            color = Color.parseColor(company.getColorPrimary());
        }
        return color;
    }
    /**
     * Colors and fonts the screen from the company color; accentColor keeps the value for the
     * click handlers, which highlight the chosen location card with it. It ends by filling in the
     * default pickup date and time window.
     */
    private void applyTheme(View view) {


        accentColor = getPrimaryColor();
        int primaryColor = getPrimaryColor();

        homeLocationCard.setCardBackgroundColor(Color.WHITE);
        workLocationCard.setCardBackgroundColor(Color.WHITE);
        currentLocationCard.setCardBackgroundColor(Color.WHITE);
        changeLocationCard.setCardBackgroundColor(accentColor);

        pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
        pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
        pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
        pickupChangeLocationCard.setCardBackgroundColor(accentColor);

        TextView tempText = (TextView) view.findViewById(R.id.tvCategory);
        tempText.setTextColor(primaryColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvBrand);
        tempText.setTextColor(primaryColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvProduct);
        tempText.setTextColor(primaryColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvAddress);
        tempText.setTextColor(primaryColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvHomeLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvWorkLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvCurrentLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvChangeLocation);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvpHomeLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvPWorkLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvPCurrentLocation);
        tempText.setTextColor(accentColor);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvPChangeLocation);
        tempText.setTypeface(boldTypeface);

        tempText = (TextView) view.findViewById(R.id.tvSubmit);
        tempText.setTypeface(boldTypeface);

        deliverAddressText.setTextColor(primaryColor);
        deliverAddressText.setTypeface(regularTypeface);

        pickupAddressText.setTextColor(primaryColor);
        pickupAddressText.setTypeface(regularTypeface);

        deliverMobileEdit.setTextColor(accentColor);
        deliverMobileEdit.setTypeface(regularTypeface);


        ImageView iconImage = (ImageView) view.findViewById(R.id.img_phome);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_poffice);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_pcurrent);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_home);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_office);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_current);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_cal);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_from);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        iconImage = (ImageView) view.findViewById(R.id.img_to);
        ImageViewCompat.setImageTintList(iconImage, ColorStateList.valueOf(accentColor));

        CardView card = (CardView)  view.findViewById(R.id.cvAddFinalItems);
        card.setCardBackgroundColor(accentColor);

        payeeToggle.setTypeface(regularTypeface);
        payeeToggle.setTextColor(primaryColor);

        pickupOrderText.setTextColor(primaryColor);
        pickupOrderText.setTypeface(regularTypeface);

        payeeText.setTextColor(primaryColor);
        payeeText.setTypeface(regularTypeface);

        codAmountText.setTextColor(primaryColor);
        codAmountText.setTypeface(regularTypeface);


        codEdit.setTextColor(primaryColor);
        codEdit.setTypeface(regularTypeface);

        dateTimeText.setTextColor(primaryColor);
        dateTimeText.setTypeface(regularTypeface);

        vehicleText.setTextColor(primaryColor);
        vehicleText.setTypeface(regularTypeface);

        pickupDateText.setTextColor(getResources().getColor(R.color.black));
        pickupDateText.setTypeface(regularTypeface);

        fromTimeText.setTextColor(getResources().getColor(R.color.black));
        fromTimeText.setTypeface(regularTypeface);

        toTimeText.setTextColor(getResources().getColor(R.color.black));
        toTimeText.setTypeface(regularTypeface);

        pickupDateLabel.setTextColor(primaryColor);
        pickupDateLabel.setTypeface(boldTypeface);

        pickupFromLabel.setTextColor(primaryColor);
        pickupFromLabel.setTypeface(boldTypeface);

        pickupToLabel.setTextColor(primaryColor);
        pickupToLabel.setTypeface(boldTypeface);



        nextButton = (FloatingActionButton) view.findViewById(R.id.img_move_next);
        nextButton.setColorFilter(accentColor);

        setDefaultPickupTime();
    }

    /**
     * Fills in today's date as dd-MM-yyyy and a window from now to two hours later as HH:mm. At
     * 21:30 this gives 21:30 to 23:30; at 23:00 the end wraps to 01:00 while the date text stays
     * today.
     */
    private void setDefaultPickupTime() {
        final Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        final String dateValue = simpleDateFormat.format(date);
        pickupDateText.setText(dateValue);

        simpleDateFormat = new SimpleDateFormat("HH:mm");
        final String timeValue = simpleDateFormat.format(Calendar.getInstance().getTime());
        fromTimeText.setText(timeValue);

        Calendar newTime = Calendar.getInstance();
        newTime.add(Calendar.HOUR, 2);
        final String newTimeValue = simpleDateFormat.format(newTime.getTime());
        toTimeText.setText("" + newTimeValue);
    }

    @Override
    public void onProductSelected(Product product, int position, int quantity, double weight, double length, double width, double height) {
        productIndex = position;
        orderQty = quantity;
        itemSize = length;
        itemWeight = weight;
        itemWidth = width;
        itemHeight = height;
        addOrderItem();
        if (company.getIsCourier() != 1) {
            selectProduct(position);
        }
    }

    /**
     * Prices and adds one item for the selected product. For example, list price 50 with special
     * price 45, quantity 2, tax 10 and discount 5 gives total 90, tax 9, after-tax 99 and final
     * price 85. An item equal to one already listed replaces it at the same position, and its old
     * cart entry is removed first.
     */
    private void addOrderItem() {

        OrderItem orderItem = new OrderItem(orderQty, products.get(productIndex));
        orderItem.setProduct(products.get(productIndex));

        double productPrice = orderItem.getProduct().getPrice();


        // The customer's special price replaces the list price when specialPrices holds one for
        // the product.
        if (indexOfSpecialPrice(orderItem.getProduct()) > -1) {
            int index = indexOfSpecialPrice(orderItem.getProduct());
            productPrice = specialPrices.get(index).getPrice();
        }
        orderItem.setTotalPrice(orderItem.getQuantity() * (productPrice));
        orderItem.setFinalPrice(orderItem.getQuantity() * (productPrice));
        orderItem.setUnitPrice(productPrice);
        double taxAmount = calculateTax(orderItem.getQuantity() * productPrice, orderItem.getProduct().getTax());
        orderItem.setTax(taxAmount);
        orderItem.setAfterTax(orderItem.getTotalPrice() + taxAmount);

        orderItem.setDiscountAmount(discountAmount);
        orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);

        if (isPickup) {
            orderItem.setItemSize("" + itemSize);
            orderItem.setItemWeight("" + itemWeight);
            orderItem.setItemWidth(itemWidth);
            orderItem.setItemHeight(itemHeight);
        }
        // The match relies on OrderItem.equals. The old entry is removed from cartItems by
        // identity before the list slot is reused, so the cart holds only the new item for that
        // slot.
        int index = orderItems.indexOf(orderItem);
        if (index > -1) {
            removeFromCart(orderItems.get(index));
            orderItems.remove(orderItem);
            orderItems.add(index, orderItem);
        } else {
            orderItems.add(orderItem);
        }
        // A new adapter is built over orderItems for each added item, and the list itself stays
        // hidden; the summary card shows the count and total instead.
        orderItemsAdapter = new OrderItemAdapter2(getActivity(), orderItems, null, null, shouldShowPrice(), company, null);
        ordersList.setAdapter(orderItemsAdapter);
        ordersList.setVisibility(View.GONE);
        cartItems.add(orderItem);
        addFinalItemsCard.setVisibility(View.VISIBLE);
        // The pattern always shows two decimals, so 85 shows as 85.00 and 0.5 as .50. The total
        // adds totalPrice, which is before tax and discount.
        DecimalFormat df = new DecimalFormat("#.00");
        itemCountText.setText(sumQuantity(orderItems) + " items");
        itemCountText.setTypeface(regularTypeface);
        itemAmountText.setText(company.getCompany_currency().getCurrencyCode() + " " + df.format(sumTotalAmount(orderItems)));
        itemAmountText.setTypeface(boldTypeface);

        // A total quantity of 0 hides the summary card again.
        if (sumQuantity(orderItems) == 0) {
            addFinalItemsCard.setVisibility(View.GONE);
        }
    }


    /**
     * Any nonzero value means pickup, so both 1 and -1 give true.
     */
    private boolean isPickupRequested(int isPickup) {
        boolean requested = false;
        if (isPickup != 0) {
            requested = true;
        }
        return requested;
    }

    /**
     * Prices show only when the company allows it and the user stored under "user_pref" allows it
     * as well.
     */
    private boolean shouldShowPrice() {
        boolean shouldShowPrice = false;
        if (company != null && company.getIsShowPrice()) {
            User user = PreferenceStore.getObject("user_pref", User.class);
            if (user.getIsShowPrice()) {
                shouldShowPrice = true;
            }
        }
        return shouldShowPrice;
    }

    private int sumQuantity(List<OrderItem> orderItems) {
        int sum = 0;
        for (int i = 0; i < orderItems.size(); i++) {
            sum += orderItems.get(i).getQuantity();
        }
        return sum;
    }

    private int sumTotalPrice(List<OrderItem> orderItems) {
        int sum = 0;
        for (int i = 0; i < orderItems.size(); i++) {
            sum += orderItems.get(i).getTotalPrice();
        }
        return sum;
    }

    /**
     * Adds up totalPrice of every item, that is, quantity times unit price before tax and
     * discount. An empty list gives 0.
     */
    private double sumTotalAmount(List<OrderItem> orderItems) {
        double sum = 0;
        for (int i = 0; i < orderItems.size(); i++) {
            sum += orderItems.get(i).getTotalPrice();
        }
        return sum;
    }

    /**
     * Compares by identity, not equals, and removes only the first match, so another item equal to
     * this one stays in the cart.
     */
    private void removeFromCart(OrderItem item) {
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) == item) {
                cartItems.remove(i);
                return;
            }
        }
    }

    /**
     * Returns true only when the quantity can be ordered. With shouldValidate false, as on the
     * discount path, a zero quantity is allowed, but the remaining checks still apply: at least
     * one product, the asset allowance for gallon categories, and the available stock. Quantities
     * are cast to int first, so 7.9 counts as 7 and passes a stock of 7. Any exception makes it
     * return false.
     */
    private boolean validateQuantity(boolean shouldValidate) {
        try {
            if (shouldValidate && quantityView.getQuantity() <= 0) {
                Toast.makeText(getActivity(), getString(R.string.error_enter_quantity), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (products.size() == 0) {
                    Toast.makeText(getActivity(), " Select Product or Service to move next.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (categories.get(categoryIndex).getName().contains("Gallon") || categories.get(categoryIndex).getName().contains("Galon")
                        || categories.get(categoryIndex).getName().contains("Gln")) {
                    if ((int) quantityView.getQuantity() > availableAssetQty) {
                        Toast.makeText(getActivity(), "Unsuccessful as allowed Asset Qty has exceeded", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
                if ((int) quantityView.getQuantity() > availableStock) {
                    Toast.makeText(getActivity(), "Unsuccessful as Available Load Qty has exceeded", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                    addressData.getAddressList();

                    updateMapLocation(customerMap, new LatLng(addressData.getLatitude(), addressData.getLongitude()),
                            13F, addressData.getPlaceName(), deliverAddressText, deliveryLocation);
                }
            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                    addressData.getAddressList();

                    updateMapLocation(pickupMap, new LatLng(addressData.getLatitude(), addressData.getLongitude()),
                            13F, addressData.getPlaceName(), pickupAddressText, pickupLocation);
                }
            }
        }
    }

    /**
     * Adds a marker without clearing the map, so repeated calls leave several markers.
     */
    private void showLocationMarker(GoogleMap map, LatLng newLatLng, float zoom, String locationText) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, zoom));
        map.addMarker(new MarkerOptions()
                .position(newLatLng)
                .title(locationText));
    }

    /**
     * Clears the map first so only the picked place is marked, then writes the coordinates into
     * the given Location object itself, so the deliveryLocation or pickupLocation field passed in
     * sees the change. The label text becomes the place title.
     */
    private void updateMapLocation(GoogleMap map, LatLng latLng, float zoom, String title, TextView addressText, Location location) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        map.clear();
        try {
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .title(title);
            map.addMarker(options);

            selectedLatLng = latLng;
            location.setLatitude(selectedLatLng.latitude);
            location.setLongitude(selectedLatLng.longitude);
            addressText.setText(title);
        } catch (NullPointerException e) {
            Log.e("PlaceLocation", "moveCamera: NullPointerException: " + e.getMessage());
        }
    }
    /**
     * Needs lastKnownLocation, which is set only when fetchCurrentLocation has succeeded. The
     * requestCode comes back in onActivityResult.
     */
    private void openMapPicker(int requestCode) {
        Log.d("CatSelect",
                "---------------------------lat: " + lastKnownLocation.getLatitude());

        Log.d("CatSelect",
                "---------------------------lng: " + lastKnownLocation.getLongitude());
        Intent intent = new PlacePickerBuilder()
                .setApiKey(getString(R.string.map_key))
                .setLatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())
                .setZoom(19F)
                .setAddressRequired(true)
                .setAccentColor(R.color.reject)
                .setTextColor(R.color.black)
                .setPrimaryColor(getPrimaryColor())
                .setTitleColor(R.color.white)
                .setBackgroundColor(R.color.white)
                .build(getActivity());
        startActivityForResult(intent, requestCode);
    }

    /**
     * Request code 101 is used for the scanner activity.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Reads the last known fused location. When it succeeds with a location, it updates
     * lastKnownLocation and a copy for the side asked for, and shows a marker: on the delivery map
     * for locationType 1, otherwise on the pickup map. A missing location permission is logged
     * instead of thrown.
     */
    private void fetchCurrentLocation(final int locationType) {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        try {
            final Task location = fusedLocationClient.getLastLocation();
            location.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {

                    if (task.isSuccessful() && task.getResult() != null) {

                        lastKnownLocation = (Location) task.getResult();
                        // Only the side asked for takes this fix, as its own copy, so a location
                        // chosen for the other side stays.
                        if (locationType == 1) {
                            deliveryLocation = new Location(lastKnownLocation);
                            deliveryAddress = HomeListFragment.currentAddress;
                            showLocationMarker(customerMap, new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude()), 13f, "Current Location");
                        } else {
                            pickupLocation = new Location(lastKnownLocation);
                            pickupAddressValue = HomeListFragment.currentAddress;
                            showLocationMarker(pickupMap, new LatLng(lastKnownLocation.getLatitude(),
                                    lastKnownLocation.getLongitude()), 13f, "Current Location");
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("PlaceLocation", "getDeviceLocation: SecurityException: " + e.getMessage());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == pickupToggle) {
            if (isChecked) {
                isPickup = true;
                CustomerSession.orderEditable = true;
                pickupLayout.setVisibility(View.VISIBLE);
                pickupDatetimeLayout.setVisibility(View.VISIBLE);
            } else {
                isPickup = false;
                CustomerSession.orderEditable = false;
                pickupLayout.setVisibility(View.GONE);
                pickupDatetimeLayout.setVisibility(View.GONE);
            }
        } else if (buttonView == payeeToggle) {
            if (isChecked) {
                payee = "S";
            } else {
                payee = "R";
            }
            Log.d("iSPayee","==================: " + payee);
        }
    }

    /**
     * Computes discountAmount for the selected product at the entered quantity, using the special
     * price when one exists. The quantity is capped at the discount's maximum. Policy 2 takes a
     * fixed amount per unit: price 20, quantity 12, maximum 10 and amount 1.5 give 15. Policy 1
     * takes a percentage of the capped line: amount 10 on 4 at 20 gives 8. Policy 3 takes one
     * unit's price, 20. Below the minimum the result is 0. When a product exists, a discount must
     * already be set.
     */
    private void updateDiscount() {
        Product product = null;
        // With no product at that position, the discount is cleared and 0 is shown.
        if (products.size() > 0 && products.size() > productIndex) {
            product = products.get(productIndex);
        }

        if (product == null) {
            discountAmount = 0;
            discount = null;
            discountView.setQuantity(0);
        } else {
            double quantity = quantityView.getQuantity();
            double itemPrice = product.getPrice();
            if (indexOfSpecialPrice(product) > -1) {
                int index = indexOfSpecialPrice(product);
                itemPrice = specialPrices.get(index).getPrice();
            }
            // Uses the uncapped quantity; the discount amounts below use the capped one.
            lineTotal = itemPrice * quantity;
            if (quantity >= discount.getMinQuantity()) {
                if (quantity > discount.getMaxQuantity()) {
                    quantity = discount.getMaxQuantity();
                }
                if (discount.getPolicy().getId() == 2) {
                    double linePrice = itemPrice * quantity;
                    double discountPrice = linePrice - (discount.getAmount() * quantity);
                    // Only the capped quantity counts: linePrice, not lineTotal, is the base.
                    discountAmount = linePrice - discountPrice;
                } else if (discount.getPolicy().getId() == 1) {
                    double discountPrice = (discount.getAmount() * (quantity * itemPrice)) / 100;
                    discountAmount = discountPrice;
                } else if (discount.getPolicy().getId() == 3) {
                    if (quantityView.getQuantity() >= discount.getMinQuantity()) {
                        discountAmount = itemPrice;
                    }
                }
            } else {
                discountAmount = 0;
            }
            // The result reaches discountView half a second later on the main thread; any item
            // added before then already carries the new discountAmount.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    discountView.setQuantity(discountAmount);
                }
            }, 500);
        }
    }

    @Override
    public void onBrandSelected(Brand brand, int position) {
        selectBrand(position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cvAddItem) {
            // Adds an item from the quantity field. Unlike addOrderItem it always appends, even
            // when an equal item is already listed, and it stores size and weight but no width or
            // height.
            if (!validateQuantity(true)) return;

            // The quantity is truncated to a whole number, so 2.7 becomes 2.
            OrderItem orderItem = new OrderItem((long) quantityView.getQuantity(), products.get(productIndex));
            orderItem.setProduct(products.get(productIndex));
            double productPrice = orderItem.getProduct().getPrice();
            Log.d("Tax", "-------------------------------: " + orderItem.getProduct().getTax());
            if (indexOfSpecialPrice(orderItem.getProduct()) > -1) {
                int index = indexOfSpecialPrice(orderItem.getProduct());
                productPrice = specialPrices.get(index).getPrice();
            }
            orderItem.setTotalPrice(orderItem.getQuantity() * (productPrice));
            orderItem.setFinalPrice(orderItem.getQuantity() * (productPrice));
            orderItem.setUnitPrice(productPrice);
            double taxAmount = calculateTax(orderItem.getQuantity() * productPrice, orderItem.getProduct().getTax());
            orderItem.setTax(taxAmount);
            orderItem.setAfterTax(orderItem.getTotalPrice() + taxAmount);

            orderItem.setDiscountAmount(discountAmount);
            orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);

            if (isPickup) {
                orderItem.setItemSize("" + itemSize);
                orderItem.setItemWeight("" + itemWeight);
            }
            orderItems.add(orderItem);
            orderItemsAdapter = new OrderItemAdapter2(getActivity(), orderItems, null, null, shouldShowPrice(), company, null);
            ordersList.setAdapter(orderItemsAdapter);
            cartItems.add(orderItem);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

        } else if (view.getId() == R.id.discount_icon) {
            // Registers for the sticky DiscountDynamic before opening the discount screen, and
            // saves the quantity so onEvent can restore it when the screen returns.
            if (!validateQuantity(false)) return;

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            requestedQuantity = (long) quantityView.getQuantity();
            final Product product = products.get(productIndex);
            getAppActivity().showFragment(DiscountSelectFragment.newInstance(product.getId()), true, true);
        } else if (view.getId() == R.id.cameraImg) {
            // The scanner opens only when the camera permission is already granted; the back-press
            // handler is cleared first.
            if (PermissionChecker.ensureCameraPermission(this)) {
                getMainActivity().setBackPressHandler(null);
                openBarcodeScanner();
            }
        } else if (view.getId() == R.id.cvAddFinalItems) {
            // With pickup on, the pickup address, delivery address and receiver phone are all
            // required. buildPickUpAddress then turns the choices into coordinates, and only a
            // passing isLocationValid posts the items.
            if (isPickup) {
                if (!TextUtils.isEmpty(pickupAddressText.getText()) && pickupAddressText.getText().length() != 0 && pickupAddressText != null) {

                } else {
                    Toast.makeText(getActivity(), "Please select pickup address.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(deliverAddressText.getText()) && deliverAddressText.getText().length() != 0 && deliverAddressText != null) {

                } else {
                    Toast.makeText(getActivity(), "Please select delivery address.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(deliverMobileEdit.getText()) && deliverMobileEdit.getText().length() != 0) {

                } else {
                    Toast.makeText(getActivity(), "Please enter receiver phone no.", Toast.LENGTH_SHORT).show();
                    return;
                }

                buildPickUpAddress();

                if ( isLocationValid() ) {
                    // The card is disabled before the sticky post, so a second tap cannot post the
                    // items twice.
                    addFinalItemsCard.setEnabled(false);
                    EventBus.getDefault().postSticky(orderItems);
                    getAppActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), "Selected location is unavailable. Please select correct location.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Without pickup, only the delivery address and phone are required;
                // buildPickUpAddress writes empty pickup strings, which isLocationValid accepts.
                if (!TextUtils.isEmpty(deliverAddressText.getText()) && deliverAddressText.getText().length() != 0 && deliverAddressText != null) {

                } else {
                    Toast.makeText(getActivity(), "Please select receiver address.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.isEmpty(deliverMobileEdit.getText()) && deliverMobileEdit.getText().length() != 0) {

                } else {
                    Toast.makeText(getActivity(), "Please enter receiver phone no.", Toast.LENGTH_SHORT).show();
                    return;
                }

                buildPickUpAddress();

                if ( isLocationValid() ) {
                    addFinalItemsCard.setEnabled(false);
                    EventBus.getDefault().postSticky(orderItems);
                    getAppActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), "Selected location is unavailable. Please select correct location.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }  else if ( view == homeLocationCard) {
            // Starts at 0 and becomes 1 only when the customer has a home address; at 0,
            // buildPickUpAddress falls back to currentLocation for the delivery coordinates.
            deliveryAddressType = 0;
            homeLocationCard.setCardBackgroundColor(accentColor);
            workLocationCard.setCardBackgroundColor(Color.WHITE);
            currentLocationCard.setCardBackgroundColor(Color.WHITE);
            mapLayout.setVisibility(View.GONE);
            changeLocationCard.setVisibility(View.GONE);

            if (CustomerSession.selectedCustomer != null) {
                if (CustomerSession.selectedCustomer.getAddress() != null && CustomerSession.selectedCustomer.getAddress().length() != 0) {
                    deliveryAddressType = 1;
                    deliverAddressText.setVisibility(View.VISIBLE);
                    String address = CustomerSession.selectedCustomer.getAddress();
                    if (address != null) {
                        address = address.replace("\n", " ");
                    } else {
                        address = "No Address found";
                    }
                    deliverAddressText.setText(address);
                } else {
                    deliverAddressText.setVisibility(View.VISIBLE);
                    deliverAddressText.setText("No Address Found.");
                    Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(getActivity(), "Customer Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
            }

        } else if ( view == pickupHomeLocationCard) {
            // Becomes 1 only when the customer has a home address; otherwise it stays 0, and
            // buildPickUpAddress uses pickupLocation with pickupAddressValue.
            pickupAddressType = 0;

            pickupHomeLocationCard.setCardBackgroundColor(accentColor);
            pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
            pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
            pickMapLayout.setVisibility(View.GONE);
            pickupChangeLocationCard.setVisibility(View.GONE);


            if (CustomerSession.selectedCustomer != null) {

                if(CustomerSession.selectedCustomer.getAddress() != null && CustomerSession.selectedCustomer.getAddress().length() != 0) {

                    pickupAddressType = 1;
                    pickupAddressText.setVisibility(View.VISIBLE);

                    String address = CustomerSession.selectedCustomer.getAddress();
                    if ( address != null) {
                        address = address.replace("\n", " ");
                    } else {
                        address = "No Address found";
                    }

                    pickupAddressText.setText(address);
                    Toast.makeText(getActivity(), "Please select category to move next.", Toast.LENGTH_LONG).show();
                } else {

                    pickupAddressText.setVisibility(View.VISIBLE);
                    pickupAddressText.setText("No Address Found.");
                    Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
            }
        } else if ( view == workLocationCard) {
            // Becomes 2 only when the customer has a work address, so that buildPickUpAddress
            // reads the work coordinates.
            deliveryAddressType = 0;
            homeLocationCard.setCardBackgroundColor(Color.WHITE);
            workLocationCard.setCardBackgroundColor(accentColor);
            currentLocationCard.setCardBackgroundColor(Color.WHITE);
            mapLayout.setVisibility(View.GONE);
            changeLocationCard.setVisibility(View.GONE);

            if (CustomerSession.selectedCustomer != null) {

                if(CustomerSession.selectedCustomer.getWork_address() != null && CustomerSession.selectedCustomer.getWork_address().length() != 0) {
                    deliveryAddressType = 2;
                    deliverAddressText.setVisibility(View.VISIBLE);

                    String address = CustomerSession.selectedCustomer.getWork_address();
                    if ( address != null) {
                        address = address.replace("\n", " ");
                    } else {
                        address = "No Address found";
                    }

                    deliverAddressText.setText(address);

                    final double deliveryLat = Double.parseDouble(CustomerSession.selectedCustomer.getWork_latitude());
                    final double deliveryLng = Double.parseDouble(CustomerSession.selectedCustomer.getWork_longitude());
                } else {
                    deliverAddressText.setVisibility(View.VISIBLE);
                    deliverAddressText.setText("No Address Found.");
                    Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
            }
        } else if ( view == pickupWorkLocationCard) {
            pickupAddressType = 0;

            pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
            pickupWorkLocationCard.setCardBackgroundColor(accentColor);
            pickupCurrentLocationCard.setCardBackgroundColor(Color.WHITE);
            pickMapLayout.setVisibility(View.GONE);
            pickupChangeLocationCard.setVisibility(View.GONE);

            // The address text is hidden first and shown again by both branches below once the
            // customer is known.
            pickupAddressText.setVisibility(View.GONE);

            if (CustomerSession.selectedCustomer != null) {

                if(CustomerSession.selectedCustomer.getWork_address() != null && CustomerSession.selectedCustomer.getWork_address().length() != 0) {
                    pickupAddressType = 2;
                    pickupAddressText.setVisibility(View.VISIBLE);

                    String address = CustomerSession.selectedCustomer.getWork_address();
                    if ( address != null) {
                        address = address.replace("\n", " ");
                    } else {
                        address = "No Address found";
                    }

                    pickupAddressText.setText(address);
                } else {
                    pickupAddressText.setVisibility(View.VISIBLE);
                    pickupAddressText.setText("No Address Found.");
                    Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
            }
        } else if ( view == currentLocationCard) {
            // The address text is set at once from HomeListFragment.currentAddress, while the
            // coordinates arrive later through fetchCurrentLocation's callback, which also
            // replaces the marker the map clear just removed.
            deliveryAddressType = 3;
            homeLocationCard.setCardBackgroundColor(Color.WHITE);
            workLocationCard.setCardBackgroundColor(Color.WHITE);
            currentLocationCard.setCardBackgroundColor(accentColor);

            customerMap.clear();
            fetchCurrentLocation(1);

            String address = HomeListFragment.currentAddress;
            if (address != null) {
                address = address.replace("\n", " ");
            } else {
                address = "No Address found";
            }

            mapLayout.setVisibility(View.VISIBLE);
            changeLocationCard.setVisibility(View.VISIBLE);

            deliverAddressText.setVisibility(View.VISIBLE);
            deliveryAddress = address;
            deliverAddressText.setText(address);

            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if ( view == pickupCurrentLocationCard) {
            // Same flow as the delivery side, but for the pickup map, with the location request
            // keyed 2.
            pickupAddressType = 3;
            pickupHomeLocationCard.setCardBackgroundColor(Color.WHITE);
            pickupWorkLocationCard.setCardBackgroundColor(Color.WHITE);
            pickupCurrentLocationCard.setCardBackgroundColor(accentColor);
            pickupMap.clear();
            fetchCurrentLocation(2);

            String address = HomeListFragment.currentAddress;

            if (address != null) {
                address = address.replace("\n", " ");
            } else {
                address = "No Address found";
            }

            pickMapLayout.setVisibility(View.VISIBLE);
            pickupChangeLocationCard.setVisibility(View.VISIBLE);
            pickupAddressText.setVisibility(View.VISIBLE);
            pickupAddressValue = address;
            pickupAddressText.setText(address);

            Toast.makeText(getActivity(), "Please select category to move next.", Toast.LENGTH_LONG).show();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if ( view == changeLocationCard ) {
            // Requires lastKnownLocation from an earlier successful current-location fetch; the
            // result returns to onActivityResult with code 1.
            openMapPicker(1);
        } else if ( view == pickupChangeLocationCard ) {
            openMapPicker(2);
        } else if(view == dateLayout) {
            // The picker writes its date into pickupDateText in the yyyy-MM-dd pattern, and the
            // two time pickers below use the hh:mm am pattern.
            ReceiptUtil.showDatePicker(getActivity(), pickupDateText, "yyyy-MM-dd");
        } else if(view == fromTimeLayout) {
            ReceiptUtil.showTimePicker(getActivity(), fromTimeText, "hh:mm am");
        } else if(view == toTimeLayout) {
            ReceiptUtil.showTimePicker(getActivity(), toTimeText, "hh:mm am");
        }
    }

    /**
     * Position of the product's special price in specialPrices, or -1. List.contains and indexOf
     * would call Product.equals, which never matches a SpecialPrices, so the product id is compared.
     */
    private int indexOfSpecialPrice(Product product) {
        for (int i = 0; i < specialPrices.size(); i++) {
            if (specialPrices.get(i).getProductId() == product.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Treats taxRate as a percentage of totalPrice: 90 at 10 gives 9.0, and a rate of 0 gives 0.
     */
    private double calculateTax(double totalPrice, double taxRate) {
        return (totalPrice / 100) * taxRate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu it is given, so no menu items show while this fragment builds the menu.
        menu.clear();
    }

    /**
     * Takes the first company only. With none available, the static field keeps whatever value it
     * held before, possibly from an earlier instance.
     */
    private void loadCompany() {
        final List<Company> companies = getSettingsData().
                getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final DiscountDynamic discount) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.discount = discount;
        EventBus.getDefault().removeStickyEvent(discount);
        quantityView.setQuantity(requestedQuantity);
        updateDiscount();
    }

    /**
     * Every location update sets currentLocation and starts a reverse geocode for locality and
     * subLocality. pickupLocation and deliveryLocation get their own copy only while still null.
     */
    @Override
    public void onLocationChanged(final Location location) {
        super.onLocationChanged(location);
        currentLocation = location;
        // Separate copies keep pickup and delivery apart, and a location already chosen is not
        // replaced by later updates.
        if (pickupLocation == null) {
            pickupLocation = new Location(location);
        }
        if (deliveryLocation == null) {
            deliveryLocation = new Location(location);
        }
        reverseGeocode(location.getLatitude(), location.getLongitude());
    }

    /**
     * Runs only while the network is connected. JourneyLocator reports back through
     * onAddressResolved, which fills locality and subLocality for buildPickUpAddress.
     */
    private void reverseGeocode(double latitude, double longitude) {
        if (NetworkState.getInstance().isConnected()) {
            com.google.maps.model.LatLng position = new com.google.maps.model.LatLng(latitude, longitude);
            JourneyLocator locator = new JourneyLocator(this);
            locator.resolve(position);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_courier_product;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (customerMapView != null) {
            customerMapView.onDestroy();
        }
        if (pickupMapView != null) {
            pickupMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (customerMapView != null) {
            customerMapView.onLowMemory();
        }
        if (pickupMapView != null) {
            pickupMapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        // Location updates stop while the screen is paused and start again in onResume, alongside
        // the MapView lifecycle calls.
        super.onPause();
        removeLocationUpdates();
        if (customerMapView != null) {
            customerMapView.onPause();
        }
        if (pickupMapView != null) {
            pickupMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
        if (customerMapView != null) {
            customerMapView.onResume();
        }
        if (pickupMapView != null) {
            pickupMapView.onResume();
        }
    }

    /**
     * Replaces the static pickUpAddress with a new object built from the screen's current choices.
     * Delivery coordinates come from the customer's home or work address for types 1 and 2, from
     * deliveryLocation for type 3, and from currentLocation otherwise. A null source leaves them
     * null, which isLocationValid rejects.
     */
    private void buildPickUpAddress() {
        pickUpAddress = new PickUpAddress();

        if (deliveryAddressType == 1) {
            pickUpAddress.setDeliveryLat("" + CustomerSession.selectedCustomer.getLatitude());
            pickUpAddress.setDeliveryLon("" + CustomerSession.selectedCustomer.getLongitude());
            pickUpAddress.setDeliveryAddress("" + deliverAddressText.getText().toString());
        } else if (deliveryAddressType == 2) {
            pickUpAddress.setDeliveryLat("" + CustomerSession.selectedCustomer.getWork_latitude());
            pickUpAddress.setDeliveryLon("" + CustomerSession.selectedCustomer.getWork_longitude());
            pickUpAddress.setDeliveryAddress("" + deliverAddressText.getText().toString());
        } else if (deliveryAddressType == 3) {
            if (deliveryLocation != null) {
                // A location still at 0.0 becomes "0.0", which isUnsetCoordinate treats as
                // missing, so confirming fails until a real location is set.
                pickUpAddress.setDeliveryLat("" + deliveryLocation.getLatitude());
                pickUpAddress.setDeliveryLon("" + deliveryLocation.getLongitude());
                pickUpAddress.setDeliveryAddress("" + deliverAddressText.getText().toString());
            }
        } else {
            if (currentLocation != null) {
                pickUpAddress.setDeliveryLat("" + currentLocation.getLatitude());
                pickUpAddress.setDeliveryLon("" + currentLocation.getLongitude());
                pickUpAddress.setDeliveryAddress("" + deliveryAddress);
            }
        }
        pickUpAddress.setDeliveryPhone(deliverMobileEdit.getText().toString());
        pickUpAddress.setIsCod(codEdit.getText().toString());
        pickUpAddress.setPayee(payee);

        // Pickup coordinates follow the same type scheme, except that type 0 also reads
        // pickupLocation, labelled with pickupAddressValue.
        if (isPickup) {
            if (pickupAddressType == 1) {
                pickUpAddress.setPickUpLat("" + CustomerSession.selectedCustomer.getLatitude());
                pickUpAddress.setPickUpLon("" + CustomerSession.selectedCustomer.getLongitude());
                pickUpAddress.setPickUpAddress("" + pickupAddressText.getText().toString());
            } else if (pickupAddressType == 2) {
                pickUpAddress.setPickUpLat("" + CustomerSession.selectedCustomer.getWork_latitude());
                pickUpAddress.setPickUpLon("" + CustomerSession.selectedCustomer.getWork_longitude());
                pickUpAddress.setPickUpAddress("" + pickupAddressText.getText().toString());
            } else if (pickupAddressType == 3) {
                if (pickupLocation != null) {
                    pickUpAddress.setPickUpLat("" + pickupLocation.getLatitude());
                    pickUpAddress.setPickUpLon("" + pickupLocation.getLongitude());
                    pickUpAddress.setPickUpAddress("" + pickupAddressText.getText().toString());
                }
            } else {
                if (pickupLocation != null) {
                    pickUpAddress.setPickUpLat("" + pickupLocation.getLatitude());
                    pickUpAddress.setPickUpLon("" + pickupLocation.getLongitude());
                    pickUpAddress.setPickUpAddress("" + pickupAddressValue);
                }
            }
        } else {
            // Empty strings, not null, so isLocationValid passes a delivery-only order on its
            // pickup fields.
            pickUpAddress.setPickUpLat( "" );
            pickUpAddress.setPickUpLon( "" );
            pickUpAddress.setPickUpAddress( "" );
        }
        pickUpAddress.setPickup_date( pickupDateText.getText().toString() );
        pickUpAddress.setPickup_time_from( fromTimeText.getText().toString() );
        pickUpAddress.setPickup_time_to( toTimeText.getText().toString() );
        // Stores the selected item's id from the vehicle adapter, not its spinner position.
        pickUpAddress.setVehicle_type((int) vehicleSpinner.getSelectedItemId());

        pickUpAddress.setLocality(locality);
        pickUpAddress.setSubLocality(subLocality);
    }

    @Override
    public void onAddressResolved(String result) {
        if(result.contains(",")) {
            String[] addresses = result.split(",", -1);
            subLocality = addresses[0].trim();
            locality = addresses[1].trim();
        } else {
            subLocality = result;
            locality = "";
        }

        Log.d("Area","-------------------- :" +subLocality);
        Log.d("Area","-------------------- :" +locality);
    }
}
