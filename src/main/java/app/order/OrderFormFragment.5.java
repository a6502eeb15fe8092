package app.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.ChargCities;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliveryTimeSlots;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.Zones;

import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.printing.BaseLocationFragment;
import app.livescan.LiveBarcodeActivity;
import app.livescan.LiveObjectActivity;
import app.callback.ResultCallback;
import app.payment.GooglePayAvailability;
import app.eldeno.EldeNoClient;
import app.util.ResultData;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.BrandClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.listeners.ActionCallback;
import app.adapters.BrandAdapter2;
import app.adapters.BrandAdapter3;
import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.OrderItemsAdapter;
import app.adapters.PickupProductAdapter;
import app.adapters.ProductSpinnerAdapter;
import app.adapters.VehicleTypeAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.slybeaver.slycalendarview.SlyCalendarDialog;

public class OrderFormFragment extends BaseLocationFragment implements
        View.OnClickListener,
        CategoryClickListener,
        BrandClickListener,
        OnAddressPickedListener,
        OrderItemListener,
        CouponActionListener,
        GoogleApiClient.OnConnectionFailedListener,
        CartChangeListener,
        JourneyLocator.JourneyCallback,
        TextWatcher,
        PaymentListener,
        OnPromoAppliedListener,
        CategoryAdapter.OnCategoryClickListener,
        ItemPickerDialog.DateTimeSelectionCallback, SlyCalendarDialog.Callback,
        CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener, ActionCallback {

    /**
     * Static, so scan results are shared across instances and remain after this fragment is gone.
     */
    public static ObjectMeasures objectMeasures = new ObjectMeasures();
    private static boolean placeOrderForBids = false;
    /**
     * Bound to the main looper, so delayed UI work posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Company company;
    private List<Category> allCategories = new ArrayList<>();
    private List<Category> categories;
    private List<Brand> brands2;
    private List<Brand> brands;
    private List<DeliveryTimeSlots> deliveryFromSlots, pickupFromSlots;
    private List<DeliveryTimeSlots> deliveryToSlots, pickupToSlots;
    private List<Gateway> gateways;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private List<Zones> zones = new ArrayList<>();
    private AppPrefs catalogRepository;
    private List<ChargCities> chargeCities;
    private Spinner categorySpinner;
    private ProductSpinnerAdapter itemListAdapter;
    private PickupProductAdapter productAdapter;
    private ItemPickerDialog bidAdapter;
    private RecyclerView productRecycler, brandRecycler;
    private QuantityView quantityView;
    private CountryCodePicker countryCodePicker;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private Category selectedCategory = null;
    private String customerFirstName, customerLastName;
    private int categoryIndex = 0;
    private int brandIndex = 0;
    private Order order = new Order();
    private CardView productsCard;
    private LinearLayout categoriesLayout, contentLayout, brandLayout;
    private EditText deliveryNumberEdit, receiverNameEdit, postalCodeInput;
    private EditText receiverPhoneEdit;
    private TextView addressText;
    private LatLng selectedLatLng;
    private Location receiverLocation;
    private BrandAdapter2 brandAdapter3;
    private OrderItemsAdapter itemsAdapter;

    // ─── Validation ─────────────────────────────────────────────────

    private boolean isValidSelection(boolean checkQuantity) {
        // Any exception during the checks counts as an invalid selection rather than a crash.
        try {
            int position = categorySpinner.getSelectedItemPosition();

            // The quantity is checked only when the caller asks for it.
            if (checkQuantity && quantityView.getQuantity() <= 0) {
                Toast.makeText(getActivity(), getString(R.string.error_enter_quantity), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (products.size() == 0) {
                Toast.makeText(getActivity(), "Please select product", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (itemListAdapter.getCount() == 0) {
                Toast.makeText(getActivity(), "Please select product", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void dismissSheetAndReset(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        hideKeyboard();
    }

    /**
     * Prepends a placeholder city with id 0 at position 0. chargeCities must already exist.
     */
    private void addDefaultCity() {
        ChargCities city = new ChargCities();
        city.setId(0L);
        city.setCity_name(ReceiptUtil.translateLabelFromList("Select City", languageLabels));
        chargeCities.add(0, city);
    }

    private void dismissSheetAndProceed(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        clearOrderState();
    }

    /**
     * Replaces both pickup slot lists with new lists holding only a placeholder with id -1,
     * discarding any earlier slots.
     */
    private void addDefaultPickupSlots() {
        DeliveryTimeSlots fromDefault = new DeliveryTimeSlots();
        fromDefault.setId(-1L);
        fromDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("From Time", languageLabels));
        pickupFromSlots = new ArrayList<>();
        pickupFromSlots.add(fromDefault);

        DeliveryTimeSlots toDefault = new DeliveryTimeSlots();
        toDefault.setId(-1L);
        toDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("To Time", languageLabels));
        pickupToSlots = new ArrayList<>();
        pickupToSlots.add(toDefault);
    }

    private static void dismissSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same as the pickup defaults, but for the delivery slot lists.
     */
    private void addDefaultDeliverySlots() {
        DeliveryTimeSlots fromDefault = new DeliveryTimeSlots();
        fromDefault.setId(-1L);
        fromDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("From Time", languageLabels));
        deliveryFromSlots = new ArrayList<>();
        deliveryFromSlots.add(fromDefault);

        DeliveryTimeSlots toDefault = new DeliveryTimeSlots();
        toDefault.setId(-1L);
        toDefault.setDeliver_time(ReceiptUtil.translateLabelFromList("To Time", languageLabels));
        deliveryToSlots = new ArrayList<>();
        deliveryToSlots.add(toDefault);
    }

    private static void setSheetPeekHeight(BottomSheetBehavior behavior, View contentView, DialogInterface dialogInterface) {
        int peekHeight = contentView.getHeight();
        behavior.v0(peekHeight);
    }

    /**
     * An item already in the order, as found by indexOf, is replaced at the same position so the
     * list order stays stable. New items are appended. Totals are then recomputed by a separate
     * task.
     */
    private void addOrUpdateOrderItem(OrderItem orderItem) {
        if (order != null && orderItem != null) {
            int index = order.getOrderItems().indexOf(orderItem);
            if (index >= 0) {
                order.getOrderItems().remove(index);
                order.getOrderItems().add(index, orderItem);
            } else {
                order.getOrderItems().add(orderItem);
            }
            if (itemsAdapter != null) {
                itemsAdapter.notifyDataSetChanged();
            }
            new OrderTotalTask().execute();
        }
    }

    /**
     * On cancel, the order sheet is reopened only after the card-entry animation's duration, so it
     * does not appear while that screen is still closing.
     */
    private void handlePermissionResult(ResultData result) {
        if (result.isSuccess()) {
            if (!GooglePayAvailability.isConfigured()) {
                showServerHostNotSet();
            } else {
                showOrderSuccess();
            }
        } else if (result.isCanceled()) {
            int delay = getResources().getInteger(R.integer.card_entry_activity_animation_duration_ms);
            handler.postDelayed(this::showOrderSheet, delay);
        }
    }

    /**
     * Gateways are added only when the company has credit card enabled (flag 1). With more than
     * one gateway, a placeholder entry goes first so the user has to choose explicitly. A single
     * gateway is listed without one. gateways must already be non-null.
     */
    private void addGatewaysToList() {
        if (company != null && company.getIs_credit_card() == 1) {
            if (company.getGateway().size() > 1) {
                Gateway defaultGateway = new Gateway();
                defaultGateway.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method", languageLabels));
                gateways.add(0, defaultGateway);
                gateways.addAll(company.getGateway());
            } else {
                gateways.addAll(company.getGateway());
            }
        }
    }

    private void moveMapToMarker(GoogleMap map, LatLng latLng, float zoom, String markerTitle) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(markerTitle);
        map.addMarker(markerOptions);
    }

    /**
     * Switching category drops the previous brand list and both shared static selections, so no
     * item picked under another category survives.
     */
    private void loadBrands(int categoryPosition) {
        brands.clear();
        ReceiptUtil.selectedItems.clear();
        ReceiptUtil.selectedEntries.clear();
        if (productAdapter != null) productAdapter.notifyDataSetChanged();
        if (bidAdapter != null) bidAdapter.notifyDataSetChanged();
        brands = getBrandsByCategory(categoryPosition);
        Log.d("ItemsIds", "----------------ListBrand : " + brands.size());
        if (brands.size() > 0) {
            categoriesLayout.setVisibility(View.GONE);
            // Both indexes take the category position here. brandIndex is set back to 0 in the
            // single-brand case.
            this.brandIndex = categoryPosition;
            this.categoryIndex = categoryPosition;
            loadProductsForSelection();
            brandLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);

            // A static selection on the brand adapter class is reset, so no brand shows as
            // preselected.
            BrandAdapter3.selectedPosition = -1;
            brandAdapter3.notifyDataSetChanged();
            // With exactly one brand the brand picker is skipped and its products are shown at
            // once. With several, the user has to pick a brand first.
            if (brands.size() == 1) {
                brandLayout.setVisibility(View.GONE);
                this.brandIndex = 0;
                loadProductsForSelection();
                if (products.size() == 0) {
                    productsCard.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
                } else {
                    // Keeps a copy of the full loaded product list alongside products.
                    allProducts.clear();
                    allProducts.addAll(products);
                    productsCard.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Clears the shared product pick, so a new list starts with nothing chosen.
                    PickupProductAdapter.pickPosition = -1;

                    // Bid categories use a horizontal list with the bid adapter. All others use a
                    // vertical list with the product adapter.
                    if (selectedCategory != null && selectedCategory.getIs_bid() == 1) {
                        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        productRecycler.setAdapter(bidAdapter);
                        bidAdapter.notifyDataSetChanged();
                    } else {
                        productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        productRecycler.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();
                    }
                    new MeasurementUnitLoadTask().execute();
                }
            } else if (brands.size() != 0) {
                brandLayout.setVisibility(View.VISIBLE);
                brandAdapter3 = new BrandAdapter2(brands, this);
                brandRecycler.setAdapter(brandAdapter3);
                Toast.makeText(getActivity(), "Please select brand to move next.", Toast.LENGTH_SHORT).show();
            } else {
                brandLayout.setVisibility(View.GONE);
                productsCard.setVisibility(View.GONE);
            }
        } else {
            brandLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears every marker on the map before adding the new one, so only one location is shown. The
     * target Location is updated in place, and payment fields are cleared because they depend on
     * the chosen location.
     */
    private void moveMapAndUpdateLocation(GoogleMap map, LatLng latLng, float zoom, String markerTitle, TextView addressDisplay, Location targetLocation) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        map.clear();
        try {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(markerTitle);
            map.addMarker(markerOptions);
            selectedLatLng = latLng;
            targetLocation.setLatitude(selectedLatLng.latitude);
            targetLocation.setLongitude(selectedLatLng.longitude);
            addressDisplay.setText(markerTitle);
            clearPaymentFields();
        } catch (NullPointerException e) {
            Log.e("PlaceLocation", "moveCamera: NullPointerException: " + e.getMessage());
        }
    }

    /**
     * Checks if any items in the cart are bid products.
     */
    private boolean hasBidProducts() {
        boolean hasBid = false;
        if (order.getOrderItems().size() > 0) {
            for (int i = 0; i < order.getOrderItems().size(); i++) {
                if (order.getOrderItems().get(i).getProduct().getIs_bid() == 1) {
                    hasBid = true;
                }
            }
        }
        return hasBid;
    }

    /**
     * placeOrderForBids is static, so creating an instance resets it for every instance.
     */
    public static OrderFormFragment newInstance() {
        OrderFormFragment fragment = new OrderFormFragment();
        placeOrderForBids = false;
        return fragment;
    }

    /**
     * For companies of type "On Demand" (case-insensitive), only service categories from the
     * repository are kept, and repository brands are used. Otherwise both categories and brands
     * come from the settings data.
     */
    private void loadCategories() {
        allCategories = catalogRepository.getCategories();
        brands2 = catalogRepository.getBrands();
        categories = new ArrayList<>();
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
            if (allCategories.size() > 0) {
                for (int i = 0; i < allCategories.size(); i++) {
                    if (allCategories.get(i).isIs_service()) {
                        categories.add(allCategories.get(i));
                    }
                }
            }
        } else {
            categories = getSettingsData().getCategoryList();
            brands2 = getSettingsData().getBrandList();
        }
    }

    /**
     * Builds a form-encoded body that starts with "&" and posts it through the EldeNo client. The
     * reply must parse as JSON, but the raw text is what is returned. "" is returned when encoding
     * fails or the reply is not JSON.
     */
    private String fetchPaymentResponse(String orderId, String amount, String phoneNumber, String token, String xOrderId) {
        String finalResult = "";
        EldeNoClient client = new EldeNoClient(getActivity());
        try {
            final String postData = "&title=" + URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(order.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(orderId, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8")
                    + "&amount=" + URLEncoder.encode(amount, "UTF-8")
                    + "&currency=" + URLEncoder.encode("AED", "UTF-8")
                    + "&address_billing=" + URLEncoder.encode("12 Example Road, Example Business Park", "UTF-8")
                    + "&state_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&city_billing=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_billing=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_billing=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&address_shipping=" + URLEncoder.encode("12 Example Road, Example Business Park", "UTF-8")
                    + "&city_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&state_shipping=" + URLEncoder.encode("DUBAI", "UTF-8")
                    + "&postal_code_shipping=" + URLEncoder.encode("000000", "UTF-8")
                    + "&country_shipping=" + URLEncoder.encode("ARE", "UTF-8")
                    + "&pt_token=" + URLEncoder.encode(token, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("buyer@shop.example", "UTF-8")
                    + "&pt_customer_password=" + URLEncoder.encode(xOrderId, "UTF-8");
            try {
                String payTabResponse = client.sendRequest(postData);
                JSONObject responseJson = new JSONObject(payTabResponse);
                finalResult = payTabResponse.toString();
                return finalResult;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Target 1 opens the object scanner and target 2 the barcode scanner. Both return under
     * request code 1001. Nothing opens unless the camera permission is granted.
     */
    private void requestPermissionsAndOpen(final int target) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (target == 1) {
                                startActivityForResult(new Intent(getActivity(), LiveObjectActivity.class), 1001);
                            } else if (target == 2) {
                                // The shared measures are cleared before a barcode scan, so values
                                // from an earlier object scan are not reused.
                                objectMeasures = null;
                                startActivityForResult(new Intent(getActivity(), LiveBarcodeActivity.class), 1001);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                })
                .check();
    }

    /**
     * Returns the index of the last zone whose geofence contains the point. Overlapping zones
     * therefore resolve to the highest index. The result is also 0 when no zone matches or the
     * list is empty, exactly as for a hit on zone 0.
     */
    private int findZoneIndex(double lat, double lng) {
        LatLng targetPoint = new LatLng(lat, lng);
        int resultIndex = 0;
        if (zones.size() > 0) {
            for (int zi = 0; zi < zones.size(); zi++) {
                Zones zone = zones.get(zi);
                // Zones with an empty geofence are never matched.
                if (zone.getGeofence().size() > 0) {
                    ArrayList<LatLng> polygon = new ArrayList<>();
                    for (int gi = 0; gi < zone.getGeofence().size(); gi++) {
                        polygon.add(new LatLng(zone.getGeofence().get(gi).getLat(), zone.getGeofence().get(gi).getLng()));
                    }
                    if (isInsidePolygon(targetPoint, polygon)) {
                        resultIndex = zi;
                    }
                }
            }
        }
        return resultIndex;
    }

    /**
     * Ray-casting test for one polygon edge, with latitude as y and longitude as x. The ray runs
     * from p towards increasing longitude. For example, with p at (lat 1, lng 0) and an edge from
     * (0, 1) to (2, 3), the slope is 1, the line is y = x - 1, it meets y = 1 at x = 2, and 2 > 0
     * gives a crossing.
     */
    private boolean rayIntersectsSegment(LatLng p, LatLng p1, LatLng p2) {
        double yp = p.latitude;
        double xp = p.longitude;
        double y1 = p1.latitude;
        double x1 = p1.longitude;
        double y2 = p2.latitude;
        double x2 = p2.longitude;
        boolean topCheck = (y1 > yp) && (y2 > yp);
        boolean bottomCheck = (y1 < yp) && (y2 < yp);
        boolean leftCheck = (x1 < xp) && (x2 < xp);
        // An edge whose ends are both above, both below or both to the left of p cannot cross the
        // rightward ray, so no slope is computed for it.
        if (topCheck || bottomCheck || leftCheck) return false;
        double slope = (y1 - y2) / (x1 - x2);
        // Solves y = slope * x + (y1 - slope * x1) for x at y = yp.
        double xIntersect = (yp - (y1 - slope * x1)) / slope;
        return xIntersect > xp;
    }

    /**
     * Builds the delivery address as "<number> | <address>" when a delivery number is entered,
     * e.g. "12B | Main St". Otherwise the address text is used alone.
     */
    private void submitOrderRequest(Customer customer, final int orderStatus) {
        String deliveryNumber = deliveryNumberEdit.getText().toString();
        if (TextUtils.isEmpty(deliveryNumber)) {
            deliveryNumber = "";
        } else {
            deliveryNumber = deliveryNumber + " | ";
        }
        String receiverName = receiverNameEdit.getText().toString();
        String postalCode = postalCodeInput.getText().toString();
        String countryNameCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        String receiverPhone = receiverPhoneEdit.getText().toString();
        String latString = "" + receiverLocation.getLatitude();
        String lngString = "" + receiverLocation.getLongitude();
        String fullAddress = deliveryNumber + addressText.getText().toString();
        showProgressIfIdle(getString(R.string.submitting_request), false);
        getPrinterHelper().initiateOrder(false, 0L, customer.getId(), fullAddress,
                Double.parseDouble(latString), Double.parseDouble(lngString),
                customerLastName, customerFirstName, new ResultCallback<Order>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onResult(Order result, boolean ok, String errorMessage) {
                        // The reply can arrive after the fragment is detached. Touching the
                        // activity or views then is skipped.
                        if (!isAdded()) return;
                        dismissProgress();
                        if (ok) {
                            if (result != null) {
                                // The server-assigned id is stored on the order before the second
                                // step runs, so submitOrder works against the initiated order.
                                order.setId(result.getId());
                                submitOrder(orderStatus);
                            }
                        } else {
                            // An empty error gets a default message. A JSON error body is reduced
                            // to its "msg" field. Any other text is shown as it is.
                            if (errorMessage.length() == 0) {
                                errorMessage = "Order not initiated, Please try again.";
                            } else {
                                try {
                                    JSONObject errObj = new JSONObject(errorMessage);
                                    errorMessage = errObj.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * categoryIndex and brandIndex must both be valid positions in categories and brands before
     * this runs. products is cleared first, so an empty category list leaves it empty.
     */
    private void loadProductsForSelection() {
        products.clear();
        Log.d("ItemsIds", "-------Cat_Id: " + categories.get(categoryIndex).getId());
        Log.d("ItemsIds", "-------Brand_Id: " + brands.get(brandIndex).getId());
        if (categories != null && categories.size() > 0) {
            products.addAll(getSettingsData().getProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
        }
    }

    private void showDatePicker() {
        // Allowed dates run from now to two days ahead.
        Calendar calendar = Calendar.getInstance();
        Date minDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        Date maxDate = calendar.getTime();
        SlyCalendarDialog calendarView = new SlyCalendarDialog();
        calendarView.x0(false)
                .s0(false)
                .y0(minDate)
                .r0(maxDate)
                .p0(Color.parseColor("#ffffff"))
                .t0(getPrimaryColor2())
                .u0(getSecondaryTextColor())
                .w0(getSecondaryTextColor())
                .v0(getPrimaryColor2())
                .q0(this)
                .show(getMainActivity().getSupportFragmentManager(), "TAG_SLYCALENDAR");
    }

    private void lookupAddress(double lat, double lng) {
        // Lookup runs only while connected. The result comes back through the JourneyCallback
        // methods.
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator journeyLocator = new JourneyLocator(this);
            com.google.maps.model.LatLng searchPoint = new com.google.maps.model.LatLng(lat, lng);
            journeyLocator.resolve(searchPoint);
        }
    }
}
