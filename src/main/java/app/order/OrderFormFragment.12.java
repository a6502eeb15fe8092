package app.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.MapView;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.MeasurementUnit;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;

import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import app.receipt.ReceiptUtil;
import app.adapters.BrandAdapter2;
import app.adapters.CategoryAdapter;
import app.adapters.CategoryAdapter3;
import app.adapters.ItemPickerDialog;
import app.adapters.MeasurementUnitAdapter;
import app.adapters.PickupProductAdapter;
import app.adapters.VehicleTypeAdapter;
import app.listeners.ActionCallback;
import app.listeners.AssetTypeAdapter;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order form screen: choosing category, brand, product and measurement unit, running order totals,
 * discarding the order and handling card payment replies. Several selection fields are static, so
 * all instances share them until onDestroy resets them.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener, CategoryClickListener, BrandClickListener, OnAddressPickedListener, OrderItemListener, CouponActionListener, ActionCallback, GoogleApiClient.OnConnectionFailedListener, CartChangeListener, JourneyLocator.JourneyCallback, TextWatcher, PaymentListener, OnPromoAppliedListener, CategoryAdapter.OnCategoryClickListener, ItemPickerDialog.DateTimeSelectionCallback, ru.slybeaver.slycalendarview.d_2.a, CompoundButton.OnCheckedChangeListener, VehicleTypeAdapter.OnVehicleClickListener, AssetTypeAdapter {

    private MapView customerMapView;
    public Company company;
    private long productId;
    private String promoPrice;
    public static ObjectMeasures measures = new ObjectMeasures();
    private List<MeasurementUnit> measurementUnits;
    private List<MeasurementUnit> selectedUnits;
    private List<Category> categories;
    private List<Brand> brands;
    private int measurementUnitId = 0;
    private int quantity = 0;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private List<Category> allCategories = new ArrayList<>();
    public static int selectedCategoryIndex = 0;
    private static boolean bidOrderPending = false;
    public static int selectedBrandIndex = 0;
    private LinearLayout contentLayout;
    private TextView orderSubtotalText;
    private TextView couponSubtotalText;
    private LinearLayout categoriesLayout;
    private CardView productsCard;
    private CardView categoryContainer;
    private Spinner unitSpinner;
    private String subtotalText = "";
    private String discountText = "";
    private String itemCount = "";
    private MapView pickupMapView;
    private QuantityView quantityView;
    private RecyclerView productRecycler;
    private FeatureCoverFlow coverFlow;
    private CategoryAdapter3 categoryAdapter;
    private CategoryAdapter brandAdapter2;
    private BrandAdapter2 brandAdapter3;
    private ItemPickerDialog bidAdapter;
    private PickupProductAdapter productAdapter;

    private String customerFirstName;
    private String customerLastName;

    private MeasurementUnitAdapter measurementSpinnerAdapter;
    private boolean initialized = false;
    private double amount = 0;

    private String transactionId = "";
    private String paymentToken = "";
    private String cardPin = "";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private Category selectedCategory = null;
    private int categoryIndex = 0;
    private int brandIndex = 0;
    private int productIndex = 0;
    private Order order = new Order();
    private AppPrefs catalogRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setupLocationTracking();
        catalogRepository = new AppPrefs(getActivity());
        loadCompany();
        loadLanguageLabels();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        // After onDestroy the shared measures field is null and the static selections read -1,
        // even though they are declared as 0.
        measures = null;
        ReceiptUtil.objectMeasures.clear();
        ReceiptUtil.intList.clear();
        selectedCategoryIndex = -1;
        selectedBrandIndex = -1;
        PickupProductAdapter.promoPrice = "-1";
        PickupProductAdapter.pickPosition = -1;
        PickupProductAdapter.selectedProductId = -1;
        // MapView needs each lifecycle call forwarded to it. This is done only for map views that
        // were created.
        if (customerMapView != null) {
            customerMapView.onDestroy();
        }
        if (pickupMapView != null) {
            pickupMapView.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Null fixes are ignored, and the last known location is kept.
        if (location != null) {
            currentLocation = location;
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
        super.onPause();
        // Updates stop while paused and restart in onResume.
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
        if (customerMapView != null) {
            customerMapView.onResume();
        }
        if (pickupMapView != null) {
            pickupMapView.onResume();
        }
        startLocationTracking();
        applyLabels();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bid_ml_order;
    }

    public void tintImage(int resId, ImageView imageView) {

        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), resId);
        // MULTIPLY tints the icon with the company's primary colour.
        drawable.setColorFilter(new PorterDuffColorFilter(getPrimaryColor2(), PorterDuff.Mode.MULTIPLY));
        imageView.setImageDrawable(drawable);
    }
    public int getPrimaryColor2() {
        int purpleColor = Color.parseColor("#7E57C2");
        // Falls back to the fixed purple when there is no company or its colour is empty. A
        // non-empty value must be in a form Color.parseColor accepts, or it throws.
        if (company != null && company.getColorPrimary().length() > 0) {
            purpleColor = Color.parseColor(company.getColorPrimary());
        }
        return purpleColor;
    }

    @Override
    public void onAddressResolved(String address) {
        // Only the first two comma-separated parts are used, as first and last name. For example,
        // "Doe, Jane, x" gives "Doe" and "Jane". Without a comma the whole text is the first name.
        if (address.contains(",")) {
            String[] parts = address.split(",");
            customerFirstName = parts[0].trim();
            customerLastName = parts[1].trim();

        } else {
            customerFirstName = address;
            customerLastName = "";

        }
    }


    @Override
    public void confirmDiscard() {
        if (getActivity() == null) {
            return;
        }
        // Leaves without asking when the order is null or unsaved (id <= 0), a bid order is
        // pending, the fragment is detached, or BaseApplication.initialized is set.
        if (order == null || order.getId() <= 0 || bidOrderPending || isDetached() || BaseApplication.initialized) {
            getMainActivity().setCurrentOrder(null);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return;
        }
        String discardMessage = ReceiptUtil.translateLabelFromList(getString(R.string.discard_order), languageLabels);
        String alertTitle = ReceiptUtil.translateLabelFromList(getString(R.string.alert), languageLabels);
        String discardButtonText = ReceiptUtil.translateLabelFromList(getString(R.string.discard), languageLabels);
        String cancelButtonText = ReceiptUtil.translateLabelFromList(getString(R.string.cancel), languageLabels);
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                .setMessage(discardMessage)
                .setTitle(alertTitle)
                .setPositiveButton(discardButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        showProgressIfIdle(getString(R.string.submitting_request), false);
                        // The local order is removed and the screen left whether or not the server
                        // delete succeeded.
                        getPrinterHelper().deleteOrder(order.getId(), new ResultCallback<Object>() {
                            @Override
                            public void onResult(Object data, boolean success, String errorMessage) {
                                dismissProgress();
                                getSettingsData().removeOrder(order.getId());
                                dialog.dismiss();
                                getMainActivity().setCurrentOrder(null);
                                getActivity().onBackPressed();
                            }
                        });
                    }
                })
                .setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onOrderItemSelected(OrderItem orderItem) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    private void updateCouponViews() {}

    private void onQuantityChanged(int newQuantity) {

    }

    @Override
    public void onProductClicked(Product product, int quantity, int position) {

    }




    private void setupCoverFlow() {}

    private void clearOrderState() {}

    private void clearPaymentFields() {}

    private void resetSelection() {}

    public interface CustomerSelectionListener {
        void onCustomerSelected(Customer customer);

        void onSelectionCleared();
    }




    private class PaymentTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // The id and amount go out as strings built by concatenation, so an amount of 10 is
            // sent as "10.0". The order must have a customer at this point.
            return fetchPaymentResponse(order.getId() + "", amount + "", order.getCustomer().getMobileNumber(), paymentToken, cardPin);


        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            JSONObject jObject = null;
            String replyCode = "";
            String replyText = "";
            String str3DsUrl = "";
            // A null reply only dismisses the progress and shows nothing.
            if (result != null) {
                try {
                    jObject = new JSONObject(result);
                    replyCode = "Response Code: " + jObject.get("response_code").toString() + "\n";
                    replyText = "Result: " + jObject.get("result").toString() + "\n";
                    str3DsUrl = jObject.get("transaction_id").toString();
                    // The PIN and token are cleared only after response_code, result and
                    // transaction_id have all been read. A reply missing any of them throws first
                    // and leaves both values set.
                    cardPin = "";
                    paymentToken = "";
                    transactionId = jObject.get("transaction_id").toString();
                    // Codes are compared as strings, so a numeric or a text "100" in the JSON both
                    // match. Only "100" submits the order. Every other code shows a message and
                    // leaves the order unsubmitted, and unknown codes get the generic failure
                    // text.
                    if (jObject.get("response_code").toString().equalsIgnoreCase("100")) {
                        submitOrder(1);
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("800") || jObject.get("response_code").toString().equalsIgnoreCase("700")) {
                        Toast.makeText(getActivity(), "There is a EldeNoDetails System request error. Please try again.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("801")) {
                        Toast.makeText(getActivity(), "American Express cards are not accepted by the Payment Processor.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("802")) {
                        Toast.makeText(getActivity(), "The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("803")) {
                        Toast.makeText(getActivity(), "The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("804")) {
                        Toast.makeText(getActivity(), "Transaction currency is not supported, please contact your merchant.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("805")) {
                        Toast.makeText(getActivity(), "Payment is not completed. Sadad Account password is not entered/invalid.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("806")) {
                        Toast.makeText(getActivity(), "This transaction is not Verified by Visa or MasterCard Secure. Please try other card.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("807")) {
                        Toast.makeText(getActivity(), "This token has been canceled by EldeNoDetails Operations.", Toast.LENGTH_LONG).show();
                    } else if (jObject.get("response_code").toString().equalsIgnoreCase("808")) {
                        Toast.makeText(getActivity(), "There seems to be a problem connecting to the bank, Kindly try again in a few moments.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Rebuilds the unit lists from products. onPreExecute clears them and hides the product list
     * on the UI thread. measurementUnits and selectedUnits must be non-null before this runs.
     */
    private class MeasurementUnitLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {


            for (int i = 0; i < products.size(); i++) {
                MeasurementUnit unit = new MeasurementUnit();
                unit = products.get(i).getMeasurementUnit();
                // Products whose unit id is 0 are skipped. measurementUnits keeps one entry per
                // unit as judged by contains(). selectedUnits gets one entry per product,
                // duplicates included.
                if (unit.getId() != 0) {
                    if (!measurementUnits.contains(unit)) {
                        measurementUnits.add(unit);
                    }
                    selectedUnits.add(unit);
                }
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The unit picker shows only when at least one unit was found. The product list is
            // shown again either way.
            if (measurementUnits.size() != 0) {
                categoryContainer.setVisibility(View.VISIBLE);
                measurementSpinnerAdapter = new MeasurementUnitAdapter(getActivity(), measurementUnits, company);
                unitSpinner.setAdapter(measurementSpinnerAdapter);
                unitSpinner.setOnItemSelectedListener(measurementSpinnerListener);
            } else {
                categoryContainer.setVisibility(View.GONE);
            }
            productRecycler.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            measurementUnits.clear();
            selectedUnits.clear();
            productRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * These fields shadow the fragment's own indices. They stay 0 when no product matches
     * productId.
     */
    private class ProductViewTask extends AsyncTask<Void, Void, Void> {

        private int productIndex;
        private int categoryIndex;
        private int brandIndex;


        @Override
        protected Void doInBackground(Void... voids) {


            // Only the first product whose id equals productId is used. Its category and brand
            // positions are the first list entries with matching ids.
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.getId() == productId) {
                    this.productIndex = i;
                    for (int j = 0; j < categories.size(); j++) {
                        if (categories.get(j).getId() == product.getCategory().getId()) {
                            this.categoryIndex = j;
                            break;
                        }
                    }

                    for (int j = 0; j < brands.size(); j++) {
                        if (brands.get(j).getId() == product.getBrand().getId()) {
                            this.brandIndex = j;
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

            // The outer indices must be set before loadProductsForSelection() runs.
            OrderFormFragment.this.categoryIndex = categoryIndex;
            OrderFormFragment.this.brandIndex = brandIndex;


            loadProductsForSelection();
            // Runs after loadProductsForSelection(), so productIndex is a position in the list as
            // that call left it. The loop does not break, so the last matching product wins.
            // measurementUnitId keeps its old value when that product has no unit.
            for (int j = 0; j < products.size(); j++) {
                Product prod = products.get(j);
                if (prod.getId() == productId) {
                    this.productIndex = j;
                    if (prod.getMeasurementUnit() != null) {
                        measurementUnitId = (int) prod.getMeasurementUnit().getId();
                    }
                }
            }
            // allProducts is only appended to here and is never cleared, so each run adds the
            // current products again.
            allProducts.addAll(products);
            OrderFormFragment.this.productIndex = this.productIndex;
            quantityView.setQuantity(quantity);
            // allCategories must hold at least categoryIndex + 1 entries, or this throws.
            selectedCategory = allCategories.get(OrderFormFragment.this.categoryIndex);
            if (categoryAdapter != null) {
                categoryAdapter.setSelectedPosition(OrderFormFragment.this.categoryIndex);
                categoryAdapter.notifyDataSetChanged();
            }
            if (brandAdapter2 != null) {
                brandAdapter2.setSelectedPosition(OrderFormFragment.this.categoryIndex);
                brandAdapter2.notifyDataSetChanged();
            }
            // Unlike the two adapters above, brandAdapter3 is not null-checked and must already
            // exist.
            brandAdapter3.setSelectedPosition(OrderFormFragment.this.brandIndex);
            brandAdapter3.notifyDataSetChanged();
            // Bid categories (getIs_bid() == 1) use a horizontal list with bidAdapter. All others
            // use a vertical list with productAdapter.
            if (selectedCategory != null && selectedCategory.getIs_bid() == 1) {
                productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                productRecycler.setAdapter(bidAdapter);
                bidAdapter.notifyDataSetChanged();
            } else {
                productRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                productRecycler.setAdapter(productAdapter);
                // The preselected product and promo price are applied only when the fragment was
                // opened with a "product_id" argument.
                if (getArguments() != null && getArguments().containsKey("product_id")) {
                    productAdapter.setSelectedProductId(productId);
                    productAdapter.setPromoPrice(promoPrice);
                }
                productAdapter.setPickPosition(OrderFormFragment.this.productIndex);
                productAdapter.notifyDataSetChanged();
            }

            // An index equal to the category count wraps back to the first item
            int indxs = OrderFormFragment.this.categoryIndex;
            if (indxs == categories.size()) {
                indxs = indxs - categories.size();
            }
            coverFlow.S(indxs);
            categoriesLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            initialized = true;
            // initialized is already true when the unit task starts.
            new MeasurementUnitLoadTask().execute();
            refreshLists();
        }
    }

    private class OrderTotalTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The results pass to onPostExecute through subtotalText, discountText and itemCount.
            // The item list must be non-null.
            List<OrderItem> items = order.getOrderItems();
            order.getCoupons();
            if (order != null) {
                long overallQty = 0;
                order.setTotalPrice(0);

                double price = 0;
                double subTotal = 0;
                double vatCharges = 0;
                double price_after_tax = 0;
                for (int i = 0; i < items.size(); i++) {
                    OrderItem item = items.get(i);
                    overallQty += item.getQuantity();
                    subTotal = subTotal + item.getFinalPrice();
                    // VAT per item is its tax percentage applied to its final price. For example,
                    // tax 15 on a final price of 200 adds 30.
                    vatCharges = vatCharges + (item.getTax() * item.getFinalPrice()) / 100;
                    price_after_tax += item.getAfterTax();


                    // The total price is reset to 0 above and rebuilt as the sum of item totals.
                    order.setTotalPrice(item.getTotalPrice() + order.getTotalPrice());
                }
                subtotalText = String.valueOf(price_after_tax);
                double couponAfterTax = 0;
                if (order.getCouponBooks() != null) {
                    // Coupon books add their tax to the VAT, their unit price to the discounted
                    // total, and their after-tax price to the shown discount.
                    for (CouponBook item : order.getCouponBooks()) {


                        vatCharges += item.getPriceTax();
                        price += item.getUnitPrice();
                        couponAfterTax += item.getPriceAfterTax();

                    }
                }

                discountText = String.valueOf(couponAfterTax);
                itemCount = String.valueOf(overallQty);

                order.setTotalQty(overallQty);
                order.setTotalTax(vatCharges);
                order.setTotalAfterDiscount(subTotal + price);
                // Items after tax plus coupons after tax. For example, 230 and 20 give 250. The
                // subtotal text shows only the 230.
                order.setAfterTax(price_after_tax + couponAfterTax);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // The task can finish after the fragment is detached, when its views and activity are
            // gone.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            orderSubtotalText.setText(subtotalText);
            couponSubtotalText.setText(discountText);
            updateTotals();
        }
    }
}
