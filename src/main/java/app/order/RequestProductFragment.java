/*
 * Lets the user pick a category, brand and request product with a quantity, then either returns
 * one priced order item to the previous screen or submits a single-item damage or free product
 * request. initViews loads categories, brands, request products and special prices from
 * getSettingsData and binds them to horizontal lists whose adapters call back into
 * onCategoryClick, onBrandSelected and onProductSelected. Those callbacks keep categoryIndex,
 * brandIndex, productIndex and selectedQuantity in step, and onProductSelected decides which
 * action card is shown. The static requestMode, loadLimited and preloadedItems are set by the
 * factory methods and outlive any one instance. Location updates trigger two address lookups whose
 * results fill the locality fields and the address sent with each request.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.RequestOrderItem;
import com.bellevan.app.models.RequestProduct;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.adapters.BrandAdapter;
import app.adapters.BrandAdapter3;
import app.adapters.CategoryAdapter2;
import app.adapters.CategoryAdapter3;
import app.adapters.CustomerAdapter3;
import app.adapters.ProductSpinnerAdapter;
import app.adapters.RequestProductAdapter;
import app.listeners.BrandClickListener;
import app.listeners.CategoryClickListener;
import app.listeners.OnRequestProductActionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click handler for its own add and camera cards, as the selection listener for the
 * category, brand and request product adapters, and as the receiver of both asynchronous address
 * lookups; the spinner selection callbacks it also implements do nothing.
 */
public class RequestProductFragment extends BaseLocationFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, CategoryClickListener, BrandClickListener, OnRequestProductActionListener,
        AddressLookup.AddressListener, JourneyLocator.JourneyCallback {
    /**
     * Passed to startActivityForResult when the barcode scanner opens, and compared in
     * onActivityResult so that only that scanner's result is read.
     */
    private static final int SCAN_REQ_CODE = 101;
    /**
     * Static, so every instance sees the value left by the last factory call;
     * newInstanceWithItemsAndMode sets it to the given mode, newInstanceForMode sets 1, and
     * newInstance and newInstanceWithItems keep whatever was there before. It selects the visible
     * card in onProductSelected, the task onClick starts, and the list addSelectedItem fills; any
     * value other than 2 or 3 takes the normal add path.
     */
    static int requestMode;
    // 1 normal 2 free 3 damage
    private static boolean loadLimited;
    /**
     * Items already taken, whose quantities updateAvailableQuantity subtracts per product from
     * stock. Static and kept in a list the factories build fresh; newInstanceForMode leaves it
     * unchanged, so items from an earlier factory call stay in effect.
     */
    static List<OrderItem> preloadedItems = null;
    /**
     * First company in settings, set by loadCompany; it stays null when settings hold none, and
     * every colour helper then leaves the view unchanged.
     */
    public Company company;
    /**
     * Whole product catalogue, used only as the data of the product spinner adapter.
     */
    private List<Product> allProducts = new ArrayList<>();
    /**
     * Stock of the selected request product minus any preloaded quantity for the same product id.
     * Example: in stock 10 with preloaded items of 3 and 2 for that product gives 5, so with
     * loadLimited a chosen quantity of 6 is rejected and 5 is accepted.
     */
    long availableLoad = 0;
    private Spinner categorySpinner;
    private Spinner productSpinner;
    private Spinner brandSpinner;
    private QuantityView quantityView;
    private LinearLayout brandLayout;
    private TextView noProductText, availableQtyText, addProductText;
    private CardView addItemCard;
    private CardView cameraCard;
    private CardView damageReasonCard;
    private EditText damageReasonEdit;
    private LinearLayout availableQtyLayout;
    private CategoryAdapter2 categorySpinnerAdapter;
    private BrandAdapter brandSpinnerAdapter;
    private ProductSpinnerAdapter productSpinnerAdapter;
    /**
     * Category order here defines what categoryIndex points at; loadRequestProducts reads
     * categories.get(categoryIndex) and throws when the list is empty.
     */
    private List<Category> categories;
    /**
     * brands is the filtered list that brandIndex indexes and that filterBrandsByCategory rebuilds
     * in place, while allBrands is the unfiltered source it searches.
     */
    private List<Brand> brands, allBrands;
    /**
     * Brands read from AppPrefs, searched only when no brand in allBrands matches the chosen
     * category.
     */
    private List<Brand> fallbackBrands;
    /**
     * Catalogue products for the current category and brand, used only to copy stock figures onto
     * the matching request products.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Backs productListAdapter, which is built with this same list object, so after initViews it
     * is only cleared and refilled in place; productIndex indexes it.
     */
    private List<RequestProduct> requestProducts = new ArrayList<>();
    /**
     * Customer-specific prices; after initViews it is the stored list for a non-negative
     * customerId, otherwise an empty list, and the pricing code reads it without a null check.
     */
    private List<SpecialPrices> specialPrices;
    /**
     * Both lists hold at most one item, because addSelectedItem clears the list for the current
     * mode before adding.
     */
    private List<OrderItem> damageItems = new ArrayList<>();
    private List<OrderItem> freeItems = new ArrayList<>();
    private LinearLayout freeProductsLayout;
    /**
     * Positions in categories, in the filtered brands list and in requestProducts; all three must
     * be valid before loadRequestProducts or the item builders run.
     */
    int categoryIndex = 0;
    int brandIndex = 0;
    int productIndex = 0;
    /**
     * Last quantity reported by the product adapter; it becomes the quantity of the built order
     * item.
     */
    private int selectedQuantity = 0;
    /**
     * Sent as both the create and the final address; filled by onAddressResolved2, or read from
     * stored background values when no current location exists at submit time.
     */
    private String address = "";
    /**
     * Read from the arguments; the item and mode factories pass -1, which skips the special price
     * lookup, and a missing argument leaves 0.
     */
    private long customerId;
    private RecyclerView categoryList;
    private RecyclerView brandList;
    private RecyclerView productList;
    private CategoryAdapter3 categoryListAdapter;
    private BrandAdapter3 brandListAdapter;
    private RequestProductAdapter productListAdapter;
    private AutoCompleteTextView customerSearch;
    private TextView customerNameText;
    private LinearLayout customerLayout;
    private ImageView removeCustomerImage;
    /**
     * Required before a free request is started; set by the customer search selection and reset to
     * null by the remove icon.
     */
    private Customer customer;
    /**
     * Result of the last item build; AddProductTask posts it, and the submit paths read it through
     * damageItems or freeItems.
     */
    private OrderItem currentOrderItem;
    /**
     * Filled by onAddressResolved and sent with each request; they stay null until a lookup has
     * returned.
     */
    private String subLocality, locality;
    private AppPrefs prefs;
    private CardView searchCustomerCard;

    /**
     * Stores only the create flag, under the "show_discounts" key, and the customer id; none of
     * the static mode fields are changed here.
     */
    public static RequestProductFragment newInstance(long customerId, boolean isCreateMode) {
        RequestProductFragment fragment = new RequestProductFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_discounts", isCreateMode);
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns on the load limit and copies the caller's items into a new preloadedItems list;
     * requestMode keeps its earlier value.
     */
    public static RequestProductFragment newInstanceWithItems(boolean isCreateMode, List<OrderItem> listOrderItems) {
        loadLimited = true;
        preloadedItems = new ArrayList<>();
        preloadedItems.addAll(listOrderItems);
        return newInstance(-1, isCreateMode);
    }

    /**
     * Same as newInstanceWithItems, but also sets requestMode, so the mode takes effect for the
     * instance returned here.
     */
    public static RequestProductFragment newInstanceWithItemsAndMode(boolean isCreateMode, List<OrderItem> listOrderItems, int mode) {
        loadLimited = true;
        preloadedItems = new ArrayList<>();
        preloadedItems.addAll(listOrderItems);
        requestMode = mode;
        return newInstance(-1, isCreateMode);
    }

    /**
     * Resets requestMode to the normal path and sets the load limit from the flag; preloadedItems
     * from any earlier call still apply to the available quantity.
     */
    public static RequestProductFragment newInstanceForMode(boolean isCreate, boolean limit) {
        loadLimited = limit;
        requestMode = 1;
        return newInstance(-1, isCreate);
    }

    /**
     * The result is left in currentOrderItem for AddProductTask to post. With an empty
     * requestProducts nothing is built and currentOrderItem keeps its previous value, which is
     * null if no item was built before.
     */
    private void prepareSelectedItem() {
        // Builds the selected order item without adding it to a request list
        if (requestProducts.size() > 0) {

            // Wraps the request product at productIndex with selectedQuantity; productIndex must
            // be within requestProducts, which loadRequestProducts and onProductSelected keep
            // true.
            RequestOrderItem orderItem = new RequestOrderItem(selectedQuantity, requestProducts.get(productIndex));
            // The product is rebuilt field by field as a Product so that the OrderItem constructor
            // below can take it.
            Product product = new Product(orderItem.getProduct().getId(), orderItem.getProduct().getName(), orderItem.getProduct().getSkuCode(),
                    orderItem.getProduct().getBarCode(), orderItem.getProduct().getBrand(),
                    orderItem.getProduct().getPrice(), orderItem.getProduct().getCategory(),
                    orderItem.getProduct().getProductImage(), orderItem.getProduct().getUnit(),
                    orderItem.getProduct().getDescription(), orderItem.getProduct().getUnitQuantity(),
                    orderItem.getProduct().getInStock(), orderItem.getProduct().getTax(), orderItem.getProduct().getTaxPercent(),
                    orderItem.getProduct().getDiscounts(), orderItem.getProduct().getImage_url(),
                    orderItem.getProduct().getMeasurementUnit(), orderItem.getProduct().getInstockRemaining());

            // Every field of the request item is carried over, with item weight and item size
            // turned into strings by joining them with an empty string.
            currentOrderItem = new OrderItem(orderItem.getId(), orderItem.getmId(), orderItem.getQuantity(),
                    orderItem.getOriginal_quantity(), product, orderItem.getTotalPrice(), orderItem.getCreatedBy(),
                    orderItem.getCreatedAt(), orderItem.getUnitPrice(), orderItem.getTotalAmount(),
                    orderItem.getDiscountAmount(), orderItem.getDeposit_amount(), orderItem.getDiscount(),
                    orderItem.getFinalPrice(), orderItem.isSynced(), orderItem.getIs_temp(), orderItem.getIs_extra(), orderItem.getIs_regular(), orderItem.getNo_of_days(),
                    orderItem.getTax(), orderItem.getAfterTax(), orderItem.getItemWeight() + "", orderItem.getItemSize() + "", orderItem.getItemHeight(),
                    orderItem.getItemWidth(), orderItem.getOrder_item_size(), orderItem.getSerial_no(), orderItem.getDestination_charges(),
                    orderItem.getAdditional_charges(), orderItem.isEdit());

            // When the fragment holds a discount, it replaces whatever discount the copied item
            // carried; otherwise the copied value stays.
            if (discount != null) {
                currentOrderItem.setDiscount(discount);
            }
            // Price rule: the product list price is used unless specialPrices reports that it
            // contains this product, in which case the matching entry's price is used. Example:
            // quantity 4, list price 2.5 and special price 2.0 give unit price 2.0 and total and
            // final price 8.0.
            double price = currentOrderItem.getProduct().getPrice();

            if (specialPrices.contains(currentOrderItem.getProduct())) {

                price = specialPrices.get(specialPrices.indexOf(currentOrderItem.getProduct())).getPrice();
            }
            // Total and final price are set to the same product of quantity and price, so no
            // discount amount is subtracted at this step.
            currentOrderItem.setTotalPrice(currentOrderItem.getQuantity() * price);
            currentOrderItem.setFinalPrice(currentOrderItem.getQuantity() * price);
            currentOrderItem.setUnitPrice(price);
        }
    }

    /**
     * Priced the same way as prepareSelectedItem. Mode 3 makes it the only item in damageItems,
     * mode 2 the only item in freeItems, and any other mode builds the item without storing it.
     */
    private void addSelectedItem() {
        // Builds the selected order item and adds it to the damage or free list
        if (requestProducts.size() > 0) {

            // Runs in the doInBackground of DamageSubmitTask and FreeSubmitTask; the submit
            // methods read the list it fills in the task's onPostExecute afterwards.
            RequestOrderItem orderItem = new RequestOrderItem(selectedQuantity, requestProducts.get(productIndex));
            Product product = new Product(orderItem.getProduct().getId(), orderItem.getProduct().getName(), orderItem.getProduct().getSkuCode(),
                    orderItem.getProduct().getBarCode(), orderItem.getProduct().getBrand(),
                    orderItem.getProduct().getPrice(), orderItem.getProduct().getCategory(),
                    orderItem.getProduct().getProductImage(), orderItem.getProduct().getUnit(),
                    orderItem.getProduct().getDescription(), orderItem.getProduct().getUnitQuantity(),
                    orderItem.getProduct().getInStock(), orderItem.getProduct().getTax(), orderItem.getProduct().getTaxPercent(),
                    orderItem.getProduct().getDiscounts(), orderItem.getProduct().getImage_url(),
                    orderItem.getProduct().getMeasurementUnit(), orderItem.getProduct().getInstockRemaining());

            currentOrderItem = new OrderItem(orderItem.getId(), orderItem.getmId(), orderItem.getQuantity(),
                    orderItem.getOriginal_quantity(), product, orderItem.getTotalPrice(), orderItem.getCreatedBy(),
                    orderItem.getCreatedAt(), orderItem.getUnitPrice(), orderItem.getTotalAmount(),
                    orderItem.getDiscountAmount(), orderItem.getDeposit_amount(), orderItem.getDiscount(),
                    orderItem.getFinalPrice(), orderItem.isSynced(), orderItem.getIs_temp(), orderItem.getIs_extra(), orderItem.getIs_regular(), orderItem.getNo_of_days(),
                    orderItem.getTax(), orderItem.getAfterTax(), orderItem.getItemWeight() + "", orderItem.getItemSize() + "", orderItem.getItemHeight(),
                    orderItem.getItemWidth(), orderItem.getOrder_item_size(), orderItem.getSerial_no(), orderItem.getDestination_charges(),
                    orderItem.getAdditional_charges(), orderItem.isEdit());

            if (discount != null) {
                currentOrderItem.setDiscount(discount);
            }
            double price = currentOrderItem.getProduct().getPrice();

            if (specialPrices.contains(currentOrderItem.getProduct())) {

                price = specialPrices.get(specialPrices.indexOf(currentOrderItem.getProduct())).getPrice();
            }
            currentOrderItem.setTotalPrice(currentOrderItem.getQuantity() * price);
            currentOrderItem.setFinalPrice(currentOrderItem.getQuantity() * price);
            currentOrderItem.setUnitPrice(price);
            if (requestMode == 3) {
                damageItems.clear();
                damageItems.add(currentOrderItem);
            } else if (requestMode == 2) {
                freeItems.clear();
                freeItems.add(currentOrderItem);
            }
        }
    }

    /**
     * Use this instead of assigning productIndex directly, so availableLoad and its label always
     * match the selected product.
     */
    private void setSelectedProductIndex(int i) {
        productIndex = i;
        updateAvailableQuantity();
    }

    /**
     * The no-product message is shown exactly when requestProducts is empty.
     */
    private void updateNoProductVisibility() {
        boolean hasProducts = requestProducts.size() > 0;
        noProductText.setVisibility(hasProducts ? View.GONE : View.VISIBLE);
    }

    /**
     * Reverse-geocodes the current location through AddressLookup, with this fragment as listener;
     * the result arrives later in an address callback. Nothing is requested when offline, and
     * currentLocation must be non-null, which onLocationChanged ensures.
     */
    private void loadNearbyCategories() {
        if (NetworkState.getInstance().isConnected()) {
            new AddressLookup(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Same request through JourneyLocator, whose result also comes back asynchronously to this
     * fragment; skipped when offline.
     */
    private void loadNearbyBrands() {
        if (NetworkState.getInstance().isConnected()) {
            new JourneyLocator(this).resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * If the category carries its own brand list, only its first brand is kept. Otherwise a brand
     * from allBrands is kept when its own category id matches or when its category list contains
     * the id, and it is added once for each match, so a brand matching both checks appears twice.
     * Only if no brand matches is fallbackBrands searched the same way. Any exception, such as a
     * brand without a category, is printed and leaves brands partly filled.
     */
    private void filterBrandsByCategory(Category category) {
        try {
            if (brands != null) brands.clear();
            if (category.getListBrands().size() > 0) {
                brands.add(category.getListBrands().get(0));
            } else {
                for (int i = 0; i < allBrands.size(); i++) {
                    Brand brand = allBrands.get(i);
                    // check brand's own category matches this category
                    if (brand.getCategory().getId() == category.getId()) {
                        brands.add(brand);
                    }
                    // check brand's category list has this category selected or not
                    if (brand.getListCategory().size() > 0) {
                        for (int j = 0; j < brand.getListCategory().size(); j++) {
                            if (brand.getListCategory().get(j).getId() == category.getId()) {
                                brands.add(brand);
                            }
                        }
                    }
                }
                if (brands.size() == 0) {
                    for (int i = 0; i < fallbackBrands.size(); i++) {
                        Brand brand = fallbackBrands.get(i);
                        // check brand's own category matches this category
                        if (brand.getCategory().getId() == category.getId()) {
                            brands.add(brand);
                        }
                        // check brand's category list has this category selected or not
                        if (brand.getListCategory().size() > 0) {
                            for (int j = 0; j < brand.getListCategory().size(); j++) {
                                if (brand.getListCategory().get(j).getId() == category.getId()) {
                                    brands.add(brand);
                                }
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first company is used; a null or empty list leaves company unchanged.
     */
    private void loadCompany() {
        List<Company> items = getSettingsData().getCompanies();
        if (items != null && items.size() > 0) {
            company = items.get(0);
        }
    }

    /**
     * Replaces products with the catalogue items for the selected category and brand, then copies
     * each matching catalogue product's stock onto the request product with the same id. Request
     * products without a match keep their own stock value.
     */
    private void loadProductsForSelection() {
        if (products != null) products.clear();
        products.addAll(getSettingsData().getProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
        if (requestProducts != null && requestProducts.size() > 0) {
            for (int i = 0; i < requestProducts.size(); i++) {
                RequestProduct requestProduct = requestProducts.get(i);
                Product matchedProduct = findProductById(requestProduct.getId());
                if (matchedProduct != null) {
                    if (requestProduct.getId() == matchedProduct.getId()) {
                        requestProduct.setInStock(matchedProduct.getInStock());
                    }
                }
            }
        }
    }

    /**
     * Linear search returning the first product with the id, or null when the list is empty or
     * holds no match.
     */
    private Product findProductById(long productId) {
        Product matchedProduct = null;
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.getId() == productId) {
                    matchedProduct = product;
                    break;
                }
            }
        }
        return matchedProduct;
    }

    /**
     * The adapter searches customers from settings and reports a selection or a clear through the
     * listener below; it must be attached after company is loaded because the adapter receives it.
     */
    private void setupCustomerSearch() {
        CustomerAdapter3 customerAdapter3 = new CustomerAdapter3(getActivity(), getSettingsData(), company, new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer customer) {
                RequestProductFragment.this.customer = null;
                RequestProductFragment.this.customer = customer;
                // After a pick, the search box is emptied and closed and the name shows in
                // customerNameText instead; the add card is revealed, and onClick then lets a free
                // request through because customer is now set.
                customerSearch.setSelected(true);
                customerSearch.setText("");
                customerSearch.dismissDropDown();
                customerSearch.clearFocus();
                customerNameText.setText(customer.getName());
                customerNameText.setVisibility(View.VISIBLE);
                customerLayout.setVisibility(View.VISIBLE);
                addItemCard.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    ReceiptUtil.hideKeyboard(getActivity());
                }
            }

            @Override
            public void onCustomerCleared() {

                // Clearing the search only unmarks the box; the customer field and the shown name
                // stay until the remove icon is pressed.
                customerSearch.setSelected(false);
            }
        });

        customerSearch.setAdapter(customerAdapter3);

        // When a customer is already held at setup time, its name, the customer row and the add
        // card are shown at once.
        if (customer != null) {
            customerNameText.setText(customer.getName());
            customerNameText.setVisibility(View.VISIBLE);
            addItemCard.setVisibility(View.VISIBLE);
            customerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the product list for categoryIndex and brandIndex and selects the first product. An
     * empty categories or brands list, or an index past its end, makes the first get throw, and
     * the catch path below runs instead.
     */
    private void loadRequestProducts() {
        try {
            // Cleared first, so if a later step throws, the list stays empty or partial and the
            // catch below logs the error and refreshes the list and no-product text.
            requestProducts.clear();

            requestProducts.addAll(getSettingsData().getRequestProducts(categories.get(categoryIndex).getId(), brands.get(brandIndex).getId()));
            loadProductsForSelection();
            updateNoProductVisibility();
            // productIndex returns to 0 so that it stays inside the new list; with an empty list
            // setSelectedProductIndex(0) still works because updateAvailableQuantity returns
            // before indexing.
            if (requestProducts.size() > 0) {
                productList.setVisibility(View.VISIBLE);
                productIndex = 0;
                productListAdapter.notifyDataSetChanged();
            } else {
                productList.setVisibility(View.GONE);
            }
            setSelectedProductIndex(0);
        } catch (Exception e) {
            e.printStackTrace();
            productListAdapter.notifyDataSetChanged();
            updateNoProductVisibility();
        }
    }

    /**
     * Each colour helper acts only when a company exists and its colour string is non-empty;
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    private void applyCardColour(CardView cardView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyPrimaryTextColour(EditText editText) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                editText.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applySecondaryTextColour(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    /**
     * Empty, as is onNothingSelected below; category, brand and product choices arrive through
     * onCategoryClick, onBrandSelected and onProductSelected.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The scanner's result comes back to onActivityResult under SCAN_REQ_CODE.
     */
    private void openBarcodeScanner() {
        startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), SCAN_REQ_CODE);
    }

    /**
     * Empty list: availableLoad becomes 0. Otherwise it starts at the selected product's stock
     * and, if preloadedItems is non-empty, the quantities of every preloaded item with the same
     * product id are subtracted. Example: stock 12 and preloaded items for that id of 3 and 4 plus
     * one for another id of 2 give 12 − 7 = 5. The result may go negative, and the label is set
     * again at the end so it is updated even after a caught exception.
     */
    private void updateAvailableQuantity() {
        boolean hasProducts = requestProducts.size() > 0;
        if (!hasProducts) {
            availableLoad = 0;
            availableQtyText.setText(availableLoad + "");
            return;
        }
        availableLoad = requestProducts.get(productIndex).getInStock();
        try {
            long productId = requestProducts.get(productIndex).getId();
            int qty = 0;
            if (preloadedItems != null && preloadedItems.size() > 0) {
                for (int i = 0; i < preloadedItems.size(); i++) {
                    if (preloadedItems.get(i).getProduct().getId() == productId) {
                        qty += preloadedItems.get(i).getQuantity();
                    }
                }
                availableLoad = availableLoad - qty;
                availableQtyText.setText(availableLoad + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        availableQtyText.setText(availableLoad + "");
    }

    /**
     * position must index categories. After filtering, brandIndex returns to 0 so it is valid for
     * the new brand list, and the brand row is hidden when only one brand remains. With no brands
     * the product list is hidden and the request products are not reloaded.
     */
    @Override
    public void onCategoryClick(Category item, int position) {
        categoryIndex = position;
        filterBrandsByCategory(item);
        if (brands.size() > 0) {
            if (brands.size() == 1) {
                brandLayout.setVisibility(View.GONE);
                brandIndex = 0;
            } else if (brands.size() > 1) {
                brandLayout.setVisibility(View.VISIBLE);
                brandIndex = 0;
            }
            loadRequestProducts();
        } else {
            brandLayout.setVisibility(View.GONE);
            productList.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enables the options menu callback, which then clears every menu item while this fragment is
     * shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Called from DamageSubmitTask.onPostExecute, after addSelectedItem has filled damageItems and
     * the progress dialog is showing. Each item is checked against the first stored product with
     * the same id; a quantity above that product's stock shows a message, closes the progress
     * dialog and stops. Example: stock 3 and quantity 5 stop here, while quantity 3 passes.
     */
    private void submitDamageRequest(String reason) {
        long loadoutId = getSettingsData().getLatestLoadoutId();
        if (loadoutId > 0) {
            List<Product> products = getSettingsData().getProducts();
            if (damageItems.size() > 0) {

                for (int i = 0; i < damageItems.size(); i++) {
                    for (int j = 0; j < products.size(); j++) {
                        if (damageItems.get(i).getProduct().getId() == products.get(j).getId()) {
                            if (damageItems.get(i).getQuantity() > products.get(j).getInStock()) {
                                String itemName = products.get(j).getName();
                                Toast.makeText(getActivity(), "No enough " + itemName + " available", Toast.LENGTH_SHORT).show();
                                dismissProgress();
                                return;
                            }
                            break;
                        }
                    }
                }
            }
            double lat;
            double lon;

            // Without a current fix, latitude and longitude come from stored long bit patterns
            // decoded with Double.longBitsToDouble, and address is overwritten with the stored
            // background address; absent keys fall back to the given defaults.
            if (currentLocation != null) {
                lat = currentLocation.getLatitude();
                lon = currentLocation.getLongitude();
            } else {
                lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                lon = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                address = PreferenceStore.getString("location_bg_address", "");
            }

            // Only product id and quantity of each item go into the JSON text; backslashes are
            // then stripped before the text is wrapped in the request DTO.
            List<OrderItemDTO> items = new ArrayList<>();
            for (OrderItem orderItem : damageItems) {
                OrderItemDTO orderItemDTO = new OrderItemDTO();
                orderItemDTO.setProductId(orderItem.getProduct().getId());
                orderItemDTO.setQuantity(orderItem.getQuantity());
                items.add(orderItemDTO);
            }

            String str_items = new Gson().toJson(items);
            str_items = str_items.replace("\\", "");

            ProductRequestDTO productRequest = new ProductRequestDTO(str_items);
            // The damage request carries a reason and no customer id, while submitFreeRequest
            // sends a different request type with a customer id and no reason; the one position
            // found above is used as both create and final location.
            productRequest.setRequestType(21);
            productRequest.setReason(reason);
            productRequest.setLoadOutId(loadoutId);
            productRequest.setLocality(locality);
            productRequest.setSub_locality(subLocality);
            productRequest.setCreate_order_lat(lat);
            productRequest.setCreate_order_lng(lon);
            productRequest.setCreate_address(address);
            productRequest.setFinal_order_lat(lat);
            productRequest.setFinal_order_lng(lon);
            productRequest.setFinal_address(address);
            // Online, the request goes to the REST client and the progress dialog closes in the
            // callback. Only on success with a non-null result are the submitted quantities taken
            // off stored stock and the fragment left; on failure the screen stays open with its
            // selection.
            if (NetworkState.getInstance().isConnected()) {
                getRestClient().submitProductRequest(productRequest, new ResultCallback<SubmitRequest>() {
                    @Override
                    public void onResult(SubmitRequest result, boolean success, String message) {
                        dismissProgress();
                        if (success && result != null) {
                            // deduct the submitted quantities from stock
                            if (damageItems != null && damageItems.size() > 0) {
                                // Products are read again inside the callback so each deduction is
                                // applied to the stored copy and saved at once. Example: stock 10
                                // and a damaged quantity of 3 save stock 7.
                                List<Product> products = getSettingsData().getProducts();
                                for (int i = 0; i < damageItems.size(); i++) {
                                    for (int j = 0; j < products.size(); j++) {
                                        if (damageItems.get(i).getProduct().getId() == products.get(j).getId()) {
                                            Product p = products.get(j);
                                            p.setInStock(p.getInStock() - damageItems.get(i).getQuantity());
                                            // persist update
                                            getSettingsData().saveProduct(p);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            }
                        }
                    }
                });
            } else {
                // Offline, the DTO and its items are saved together as one offline request and the
                // fragment is left; local stock is not reduced on this path.
                SubmitRequestOffline submitRequestOffline = new SubmitRequestOffline(productRequest, damageItems);
                getSettingsData().saveSubmitRequestOffline(submitRequestOffline);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Damage product request saved locally.", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Please Accept loadout to continue", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Called from FreeSubmitTask.onPostExecute after addSelectedItem filled freeItems. It does not
     * check the loadout id itself, relying on onClick, and it needs customer to be non-null, which
     * onClick also checks before the task starts. The stock check matches the damage path.
     */
    private void submitFreeRequest() {
        long loadoutId = getSettingsData().getLatestLoadoutId();
        List<Product> products = getSettingsData().getProducts();
        if (freeItems.size() > 0) {

            for (int i = 0; i < freeItems.size(); i++) {
                for (int j = 0; j < products.size(); j++) {
                    if (freeItems.get(i).getProduct().getId() == products.get(j).getId()) {
                        if (freeItems.get(i).getQuantity() > products.get(j).getInStock()) {
                            String itemName = products.get(j).getName();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "No enough " + itemName + " available", Toast.LENGTH_SHORT).show();
                            }
                            dismissProgress();
                            return;
                        }
                        break;
                    }
                }
            }
        }

        double lat;
        double lon;

        if (currentLocation != null) {
            lat = currentLocation.getLatitude();
            lon = currentLocation.getLongitude();
        } else {
            lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
            lon = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
            address = PreferenceStore.getString("location_bg_address", "");
        }

        List<OrderItemDTO> items = new ArrayList<>();
        for (OrderItem orderItem : freeItems) {
            OrderItemDTO orderItemDTO = new OrderItemDTO();
            orderItemDTO.setProductId(orderItem.getProduct().getId());
            orderItemDTO.setQuantity(orderItem.getQuantity());
            items.add(orderItemDTO);
        }

        String str_items = new Gson().toJson(items);
        str_items = str_items.replace("\\", "");

        ProductRequestDTO productRequestDTO = new ProductRequestDTO(str_items);
        productRequestDTO.setRequestType(20);
        productRequestDTO.setCustomerId(customer.getId());
        productRequestDTO.setLoadOutId(loadoutId);
        productRequestDTO.setLocality(locality);
        productRequestDTO.setSub_locality(subLocality);
        productRequestDTO.setCreate_order_lat(lat);
        productRequestDTO.setCreate_order_lng(lon);
        productRequestDTO.setCreate_address(address);
        productRequestDTO.setFinal_order_lat(lat);
        productRequestDTO.setFinal_order_lng(lon);
        productRequestDTO.setFinal_address(address);
        // The online path needs both an attached activity and a connection; if either is missing,
        // the request is stored offline instead.
        if (getActivity() != null && NetworkState.getInstance().isConnected()) {
            showProgressIfIdle(getString(R.string.submitting_request), false);
            getRestClient().submitProductRequest(productRequestDTO, new ResultCallback<SubmitRequest>() {
                @Override
                public void onResult(SubmitRequest result, boolean success, String message) {
                    dismissProgress();
                    if (success && result != null) {
                        // deduct the submitted quantities from stock
                        if (freeItems != null && freeItems.size() > 0) {
                            // Same stock deduction as the damage path: each free item's quantity
                            // is subtracted from the first stored product with that id, and the
                            // product is saved.
                            List<Product> products = getSettingsData().getProducts();
                            for (int i = 0; i < freeItems.size(); i++) {
                                for (int j = 0; j < products.size(); j++) {
                                    if (freeItems.get(i).getProduct().getId() == products.get(j).getId()) {
                                        Product p = products.get(j);
                                        p.setInStock(p.getInStock() - freeItems.get(i).getQuantity());
                                        // persist update
                                        getSettingsData().saveProduct(p);
                                        break;
                                    }
                                }
                            }
                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            getActivity().onBackPressed();
                        }
                    }
                }
            });
        } else {
            // Stored offline together with its items; local stock is only reduced later on an
            // online success.
            SubmitRequestOffline submitRequestOffline = new SubmitRequestOffline(productRequestDTO, freeItems);
            getSettingsData().saveSubmitRequestOffline(submitRequestOffline);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Free product request saved locally.", Toast.LENGTH_SHORT).show();
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Stops location tracking for good, while onPause and onResume below only remove and restart
     * updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
    }

    /**
     * Receives a sticky DiscountDynamic on the main thread, then unregisters this fragment from
     * the bus and removes that sticky event so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountDynamic obj) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(obj);
    }

    /**
     * Each non-null fix is stored as currentLocation and triggers both address lookups again, so
     * the locality fields and address follow the latest position.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        currentLocation = location;
        if (location != null) {
            loadNearbyCategories();
            loadNearbyBrands();
        }
    }

    /**
     * Updates stop while the fragment is paused and restart in onResume, so locations arrive only
     * while it is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
    }

    /**
     * Shows progress first, builds and stores the damage item off the main thread, then submits on
     * the main thread; the reason text is read when onPostExecute runs.
     */
    class DamageSubmitTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressIfIdle(getString(R.string.submitting_request), false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            addSelectedItem();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            submitDamageRequest(damageReasonEdit.getText().toString());
        }
    }

    /**
     * Same sequence as DamageSubmitTask, but ends in submitFreeRequest.
     */
    class FreeSubmitTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressIfIdle(getString(R.string.submitting_request), false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            addSelectedItem();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            submitFreeRequest();
        }
    }

    @Override
    public void onAddressResolved(String address) {
        if (address.contains(",")) {    // sub-locality,locality format
            // The limit -1 keeps trailing empty parts and only the first two parts are used.
            // Example: "Old Town, Springfield, East" gives "Old Town" and "Springfield"; "Old
            // Town," gives "Old Town" and an empty locality.
            String[] locationDetails = address.split(",", -1);
            subLocality = locationDetails[0].trim();
            locality = locationDetails[1].trim();
        } else {    // no comma: the whole string is the sub-locality
            subLocality = address;
            locality = "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_request_product_new;
    }

    /**
     * Order matters here: company is loaded before the adapters and colour helpers use it, prefs
     * exists before fallbackBrands is read, requestProducts and brands are assigned before their
     * adapters wrap them, and the brand filter and product load run only after all lists exist.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.request_product));
        MainActivity.setMenuLayoutVisible(false);
        setupLocationTracking();

        loadCompany();

        prefs = new AppPrefs(getActivity());
        categorySpinner = view.findViewById(R.id.sp_categary);
        productSpinner = view.findViewById(R.id.sp_product);
        brandSpinner = view.findViewById(R.id.sp_brand);
        quantityView = view.findViewById(R.id.sp_quantity);
        noProductText = view.findViewById(R.id.no_product_id);
        addItemCard = view.findViewById(R.id.cvAddItem);
        cameraCard = view.findViewById(R.id.cvCamera);
        brandLayout = view.findViewById(R.id.brand_layout);
        freeProductsLayout = view.findViewById(R.id.ll_free_products);
        // The free products row stays hidden until a product with a non-zero quantity is chosen in
        // free mode.
        freeProductsLayout.setVisibility(View.GONE);
        customerSearch = view.findViewById(R.id.auto_search_customer);
        searchCustomerCard = view.findViewById(R.id.search_customer);
        customerNameText = view.findViewById(R.id.tvCustomerName);
        customerLayout = view.findViewById(R.id.customer_layout);
        customerLayout.setVisibility(View.GONE);
        removeCustomerImage = view.findViewById(R.id.image_remove);
        // Removing the customer also hides the add card, so a free request cannot start until a
        // new customer is picked.
        removeCustomerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customer = null;
                customerNameText.setText("");
                customerLayout.setVisibility(View.GONE);
                addItemCard.setVisibility(View.GONE);
            }
        });

        damageReasonCard = view.findViewById(R.id.cvDamageReason);
        // The reason card appears only in damage mode once a non-zero quantity is chosen, and
        // onClick requires its text to be non-empty.
        damageReasonCard.setVisibility(View.GONE);
        damageReasonEdit = view.findViewById(R.id.txt_damage_reason);

        categoryList = view.findViewById(R.id.rv_category_list);
        brandList = view.findViewById(R.id.rv_brand_list);
        productList = view.findViewById(R.id.rv_product_list);

        // Category and brand lists are horizontal with fixed size; the product list is horizontal
        // without the fixed-size flag.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        categoryList.setNestedScrollingEnabled(false);

        brandList.setHasFixedSize(true);
        brandList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        brandList.setNestedScrollingEnabled(false);

        productList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        productList.setNestedScrollingEnabled(false);

        availableQtyText = view.findViewById(R.id.quantityCustTxt);
        availableQtyLayout = view.findViewById(R.id.avlQtyll);
        addProductText = view.findViewById(R.id.txt_add_product);

        // The add card starts hidden and is revealed by onProductSelected or by a customer pick.
        addItemCard.setOnClickListener(this);
        addItemCard.setVisibility(View.GONE);
        cameraCard.setOnClickListener(this);

        // Without a "customer_id" argument customerId stays 0, which still counts as non-negative
        // below.
        if (getArguments() != null && getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
        }

        // specialPrices starts as an empty list so the pricing code can call contains on it when
        // no customer-specific prices are loaded.
        specialPrices = new ArrayList<>();
        if (customerId >= 0) {
            specialPrices = getSettingsData().getSpecialPrices(customerId);
        }

        products = new ArrayList<>();
        categories = getSettingsData().getCategories();
        // brands and allBrands are read by separate calls; brands is then narrowed in place by
        // filterBrandsByCategory while allBrands remains the search source.
        brands = getSettingsData().getBrands();
        allBrands = getSettingsData().getBrands();
        fallbackBrands = prefs.getBrands();
        allProducts = getSettingsData().getProducts();
        // The adapter first shows every request product; loadRequestProducts below then refills
        // this same list for the first category and brand.
        requestProducts = getSettingsData().getAllRequestProducts();

        categorySpinnerAdapter = new CategoryAdapter2(getActivity(), categories);
        categorySpinner.setAdapter(categorySpinnerAdapter);
        brandSpinnerAdapter = new BrandAdapter(getActivity(), brands);
        brandSpinner.setAdapter(brandSpinnerAdapter);
        productSpinnerAdapter = new ProductSpinnerAdapter(getActivity(), allProducts);
        productSpinner.setAdapter(productSpinnerAdapter);

        categoryListAdapter = new CategoryAdapter3(categories, company,this);
        categoryList.setAdapter(categoryListAdapter);
        brandListAdapter = new BrandAdapter3(brands, company,this);
        brandList.setAdapter(brandListAdapter);
        productListAdapter = new RequestProductAdapter(getActivity(), requestProducts, company,this, null);
        productList.setAdapter(productListAdapter);

        applyCardColour(addItemCard);

        // The brand list is narrowed for the first category while brandIndex is still 0; with
        // several brands the brand row is shown.
        if (categories.size() > 0) {
            filterBrandsByCategory(categories.get(0));
        }
        if (brands.size() == 1) {
            brandLayout.setVisibility(View.GONE);
            brandIndex = 0;
        } else if (brands.size() > 1) {
            brandLayout.setVisibility(View.VISIBLE);
        }

        updateNoProductVisibility();
        // Runs with both indexes at 0; with no categories or brands the lookup throws and the
        // catch in loadRequestProducts refreshes the empty state.
        loadRequestProducts();
        // The quantity view is hidden and its change listener does nothing; the quantity reaches
        // this fragment through onProductSelected.
        quantityView.setVisibility(View.GONE);
        if (loadLimited) {
            availableQtyLayout.setVisibility(View.GONE);
        } else {
            availableQtyLayout.setVisibility(View.GONE);
        }
        setupCustomerSearch();
        applyCardColour(damageReasonCard);
        applyCardColour(searchCustomerCard);
        applyPrimaryTextColour(customerSearch);
        applySecondaryTextColour(customerNameText);
        quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(double newQuantity) {
            }
        });

    }

    /**
     * Keeps the full resolved address text, which both submit paths send as the create and final
     * address.
     */
    @Override
    public void onAddressResolved2(String address) {
        this.address = address;
    }

    /**
     * Only a successful result for SCAN_REQ_CODE is inspected; any exception, such as from null
     * data, is printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQ_CODE && resultCode == Activity.RESULT_OK) {
            try {
                if (data.hasExtra("scanned_data")) {
                    String barcode = data.getStringExtra("scanned_data");

                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * The add card first requires an accepted loadout, meaning a latest loadout id above 0. Damage
     * mode then needs a non-empty reason and free mode a customer before their tasks start; any
     * other mode runs AddProductTask. The camera card clears the main activity's back-press
     * handler before opening the scanner, and only when camera permission is granted.
     */
    @Override
    public void onClick(View view) {
        int gId = view.getId();
        if (gId == R.id.cvAddItem) {
            long loadoutId = getSettingsData().getLatestLoadoutId();
            if (loadoutId > 0) {
                if (requestMode == 3) {
                    if (damageReasonEdit.getText().toString().length() == 0) {
                        damageReasonEdit.setError(getString(R.string.error_field_required));
                        damageReasonEdit.requestFocus();
                        return;
                    }
                    new DamageSubmitTask().execute();
                } else if (requestMode == 2) {
                    if (customer != null) {
                        new FreeSubmitTask().execute();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error_select_customer), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    try {
                        new AddProductTask().execute();
                    } catch (Exception e) {
                        Log.d("Exception", "------------------------one: " + e.getLocalizedMessage());
                    } catch (Error error) {
                        Log.e("Exception", "------------------------two: " + error.toString());
                        new AddProductTask().execute();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "Please Accept loadout to continue", Toast.LENGTH_LONG).show();
                return;
            }

        } else if (gId == R.id.cvCamera) {
            if (PermissionChecker.ensureCameraPermission(this)) {
                getMainActivity().setBackPressHandler(null);
                openBarcodeScanner();
            }
        }
    }

    /**
     * position indexes the filtered brands list; choosing a brand reloads the request products and
     * selects the first one again.
     */
    @Override
    public void onBrandSelected(Brand item, int position) {
        brandIndex = position;
        loadRequestProducts();
    }

    /**
     * setSelectedProductIndex runs first so availableLoad belongs to the newly chosen product
     * before the quantity is compared. Example with loadLimited and availableLoad 5: quantity 6
     * shows the exceeded message and hides all action cards, 0 hides them, and 3 shows the card
     * for the current mode. Without loadLimited only the zero check applies.
     */
    @Override
    public void onProductSelected(RequestProduct item, int position, int qty) {
        setSelectedProductIndex(position);
        selectedQuantity = qty;
        if (loadLimited) {
            if (qty > availableLoad) {
                Toast.makeText(getActivity(), "Unsuccessful as Available Load Qty has exceeded", Toast.LENGTH_LONG).show();
                addItemCard.setVisibility(View.GONE);
                damageReasonCard.setVisibility(View.GONE);
                freeProductsLayout.setVisibility(View.GONE);
            } else {
                if (qty == 0) {
                    addItemCard.setVisibility(View.GONE);
                    damageReasonCard.setVisibility(View.GONE);
                    freeProductsLayout.setVisibility(View.GONE);
                } else {
                    if (requestMode == 3) {
                        addItemCard.setVisibility(View.VISIBLE);
                        addProductText.setText("Submit Request");
                        damageReasonCard.setVisibility(View.VISIBLE);
                        freeProductsLayout.setVisibility(View.GONE);
                    } else if (requestMode == 2) {
                        // In free mode the add card needs a customer; without one it stays hidden
                        // until the customer search selection reveals it.
                        if (customer != null) {
                            addItemCard.setVisibility(View.VISIBLE);
                            customerLayout.setVisibility(View.VISIBLE);
                        } else {
                            addItemCard.setVisibility(View.GONE);
                        }
                        addProductText.setText("Submit Request");
                        damageReasonCard.setVisibility(View.GONE);
                        freeProductsLayout.setVisibility(View.VISIBLE);
                    } else {
                        addItemCard.setVisibility(View.VISIBLE);
                        damageReasonCard.setVisibility(View.GONE);
                        freeProductsLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (qty == 0) {
                addItemCard.setVisibility(View.GONE);
                damageReasonCard.setVisibility(View.GONE);
                freeProductsLayout.setVisibility(View.GONE);
            } else {
                if (requestMode == 3) {
                    addItemCard.setVisibility(View.VISIBLE);
                    addProductText.setText("Submit Request");
                    damageReasonCard.setVisibility(View.VISIBLE);
                    freeProductsLayout.setVisibility(View.GONE);
                } else if (requestMode == 2) {
                    if (customer != null) {
                        addItemCard.setVisibility(View.VISIBLE);
                        customerLayout.setVisibility(View.VISIBLE);
                    } else {
                        addItemCard.setVisibility(View.GONE);
                    }
                    addProductText.setText("Submit Request");
                    damageReasonCard.setVisibility(View.GONE);
                    freeProductsLayout.setVisibility(View.VISIBLE);
                } else {
                    addItemCard.setVisibility(View.VISIBLE);
                    damageReasonCard.setVisibility(View.GONE);
                    freeProductsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the priced item off the main thread, then posts it as a sticky event so a subscriber
     * that registers after this screen closes still receives it, and then leaves the screen.
     */
    class AddProductTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            prepareSelectedItem();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            EventBus.getDefault().postSticky(currentOrderItem);
            if (getAppActivity() != null) {
                getAppActivity().onBackPressed();
            }
        }
    }
}
