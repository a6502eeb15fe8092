/*
 * Runs the order screen. onCreate works out the company, the payment terms, the order (from the
 * local store by local id, or from Gson JSON in the arguments), and its customer and items;
 * initViews then binds them to the form. Items live in orderItems, which SelectProductFragment
 * receives when it opens; its picks come back as a sticky EventBus list that putItem merges in,
 * and onOrderItemsChanged only redraws. Submitting checks validate, then either saves the items
 * onto the known order or first asks the REST client to create one and saves onto the result.
 * Before going back, the static orderListener, set by the factories, is told of the saved order.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.local.InvoicesTransaction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapters.CustomerAdapter3;
import app.adapters.OrderItemAdapter2;
import app.adapters.StringSpinnerAdapter;
import app.callback.ResultCallback;
import app.listeners.CouponBookListener;
import app.listeners.OrderActionListener;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;

/**
 * The order form for a customer of a van-sales company (non-courier): pick the customer, add
 * products through SelectProductFragment (by category and brand, or straight to a product found by
 * name, bar code or scan), change quantities, choose the payment type and place the order. A new
 * order is created (createOrder) and then filled (editOrder); offline both keep the order on the
 * device and the order sync sends it later. An order opened by its local id is edited or deleted.
 */
public class CreateOrderFragment2 extends BaseLocationFragment implements View.OnClickListener, CouponBookListener {

    /**
     * CustomerAdapter3 calls onCustomerSelected when a customer is picked from the search list,
     * and onCustomerCleared when the search text no longer names one.
     */
    public interface CustomerSelectListener {
        /**
         * initViews' listener stores the picked customer, redraws its name and empties the search
         * box for a new search.
         */
        void onCustomerSelected(Customer customer);

        /**
         * This screen's listener leaves it empty, so clearing the search text keeps the customer
         * already chosen.
         */
        void onCustomerCleared();
    }

    /** Told of the saved order; static, as the opener hands it over with the factory. */
    private static OrderActionListener orderListener;

    /**
     * The first company of the settings, or null when there is none; it decides the loadout id on
     * submit and is passed to the adapters.
     */
    private Company company;
    /**
     * Null until picked, or until given by the order or by customer_id; validate rejects a submit
     * while it is null.
     */
    private Customer customer;
    /**
     * Null for a new order until createOrder succeeds; once set, the form is in editing mode: edit
     * title, locked customer search, preselected payment term and, with a local id, the delete
     * button.
     */
    private Order order;
    /**
     * Final, so the instance handed to SelectProductFragment and to the adapter stays the one
     * putItem edits and the total is summed from.
     */
    private final List<OrderItem> orderItems = new ArrayList<>();
    /**
     * Replaced in onCreate by the settings' payment methods; spinner positions match this list's
     * indexes, which buildOrderDTO relies on.
     */
    private List<PaymentTerm> paymentTerms = new ArrayList<>();

    private AutoCompleteTextView customerSearch;
    private TextView customerText;
    private EditText productSearch;
    private RecyclerView itemsList;
    private Spinner paymentSpinner;
    private TextView totalText;
    private CardView deleteCard;

    /**
     * A blank order form; withArgs clears the static listener.
     */
    public static CreateOrderFragment2 newInstance() {
        return withArgs(new Bundle());
    }

    /**
     * For a known customer; showOffers reads show_offers and passes it on to the product picker.
     */
    public static CreateOrderFragment2 newInstanceForCustomer(long customerId, boolean showOffers) {
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        args.putBoolean("show_offers", showOffers);
        return withArgs(args);
    }

    /** An order from a list (it may not be stored on the device): shown and edited as it is. */
    public static CreateOrderFragment2 newInstanceWithOrder(Order order) {
        // onCreate parses this JSON back into a separate Order object, so the form edits that
        // copy.
        Bundle args = new Bundle();
        args.putString("order", new Gson().toJson(order));
        return withArgs(args);
    }

    /**
     * Clears the listener itself because withArgs skips that for arguments holding order_mid;
     * newInstanceForEditingWithListener sets it after this returns.
     */
    public static CreateOrderFragment2 newInstanceForOrder(long mId) {
        orderListener = null;
        Bundle args = new Bundle();
        args.putLong("order_mid", mId);
        return withArgs(args);
    }

    public static CreateOrderFragment2 newInstanceForEditing(long mId) {
        return newInstanceForOrder(mId);
    }

    public static CreateOrderFragment2 newInstanceForEditingWithListener(long mId, OrderActionListener listener) {
        CreateOrderFragment2 fragment = newInstanceForOrder(mId);
        // Set only after newInstanceForOrder, whose clearing would otherwise drop it.
        orderListener = listener;
        return fragment;
    }

    /** Re-order: a new order for the customer with the products and quantities of an invoice. */
    public static CreateOrderFragment2 newInstanceForTransaction(InvoicesTransaction transaction, long customerId) {
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        ArrayList<String> items = new ArrayList<>();
        if (transaction != null && transaction.getListOfItems() != null) {
            for (InvoicesTransaction.ItemsDetails item : transaction.getListOfItems()) {
                // Each item is encoded as productId:quantity, e.g. 42:3, and onCreate splits it
                // back on ':'.
                items.add(item.getProduct_id() + ":" + item.getProduct_quantity());
            }
        }
        args.putStringArrayList("items", items);
        return withArgs(args);
    }

    /**
     * Every factory ends here; arguments without order_mid clear the static listener, so a
     * listener left from an earlier edit screen is not told of this form's order.
     */
    private static CreateOrderFragment2 withArgs(Bundle args) {
        CreateOrderFragment2 fragment = new CreateOrderFragment2();
        if (!args.containsKey("order_mid")) {
            orderListener = null;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first company is used.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
        paymentTerms = getSettingsData().getPaymentMethods();
        // Falls back to an empty bundle so the key checks below work when no arguments were set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // order_mid is checked before order; a local id with no stored order leaves order null,
        // and the screen then acts as a new-order form.
        if (args.containsKey("order_mid")) {
            order = getSettingsData().getOrderByLocalId(args.getLong("order_mid"));
        } else if (args.containsKey("order")) {
            order = new Gson().fromJson(args.getString("order"), Order.class);
        }
        // An existing order brings its own customer and items; customer_id is read only when there
        // is no order.
        if (order != null) {
            customer = order.getCustomer();
            if (order.getOrderItems() != null) {
                orderItems.addAll(order.getOrderItems());
            }
        } else if (args.containsKey("customer_id")) {
            customer = getSettingsData().getCustomerById(args.getLong("customer_id"));
        }
        // Re-order items are added last; a product id not found among the settings' products is
        // skipped, and each found one goes through putItem like a picked item.
        if (args.containsKey("items")) {
            for (String item : args.getStringArrayList("items")) {
                String[] parts = item.split(":");
                Product product = findProduct(Long.parseLong(parts[0]));
                if (product != null) {
                    // The second part is the quantity; putItem prices the item from its product
                    // when its final and total prices are both zero.
                    putItem(new OrderItem(Long.parseLong(parts[1]), product));
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_order2;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(order != null ? R.string.title_edit_order : R.string.title_create_order));
        MainActivity.setMenuLayoutVisible(false);

        customerSearch = view.findViewById(R.id.co_search_customer);
        customerText = view.findViewById(R.id.txt_customer_name);
        productSearch = view.findViewById(R.id.edt_product_search);
        itemsList = view.findViewById(R.id.rv_order_items);
        paymentSpinner = view.findViewById(R.id.sp_payment_type);
        totalText = view.findViewById(R.id.txt_order_total);
        deleteCard = view.findViewById(R.id.cvDeleteOrder);
        CardView searchCard = view.findViewById(R.id.cvSearchProduct);
        CardView addCard = view.findViewById(R.id.cvAddProducts);
        CardView submitCard = view.findViewById(R.id.cvSubmit);
        ImageView scanIcon = view.findViewById(R.id.img_scan_product);
        searchCard.setOnClickListener(this);
        addCard.setOnClickListener(this);
        submitCard.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        deleteCard.setOnClickListener(this);
        // Delete is offered only for an order with a positive local id; a new order, or one passed
        // as JSON without that id, hides it.
        deleteCard.setVisibility(order != null && order.getmId() > 0 ? View.VISIBLE : View.GONE);

        customerSearch.setAdapter(new CustomerAdapter3(getActivity(), getSettingsData(), company, new CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer selected) {
                customerSearch.dismissDropDown();
                customerSearch.setText("");
                customer = selected;
                showCustomer();
            }

            @Override
            public void onCustomerCleared() {
            }
        }));
        // The customer of an order being edited is kept.
        customerSearch.setEnabled(order == null);

        // Names follow the order of paymentTerms, so a spinner position indexes straight into that
        // list.
        String[] termNames = new String[paymentTerms.size()];
        for (int i = 0; i < paymentTerms.size(); i++) {
            termNames[i] = paymentTerms.get(i).getPayment_name();
        }
        paymentSpinner.setAdapter(new StringSpinnerAdapter(getActivity(), termNames));
        // A new order looks for a term with id 0; with no match the spinner keeps its default
        // first position, and if several terms share the id, the last one is selected.
        int termId = order != null ? order.getPayment_term_id() : 0;
        for (int i = 0; i < paymentTerms.size(); i++) {
            if (paymentTerms.get(i).getId() == termId) {
                paymentSpinner.setSelection(i);
            }
        }

        itemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsList.setNestedScrollingEnabled(false);
        showCustomer();
        showItems();
    }

    private void showCustomer() {
        customerText.setText(customer != null ? customer.getName() : getString(R.string.select_customer));
    }

    private void showItems() {
        // A new adapter is built over the shared orderItems on every redraw, with this fragment as
        // its listener for item changes.
        itemsList.setAdapter(new OrderItemAdapter2(getActivity(), orderItems, null, this, true, company, new ArrayList<>()));
        // Locale.US keeps a dot as the decimal mark whatever the device locale, e.g. a total of
        // 12.5 shows as 12.50.
        totalText.setText(String.format(java.util.Locale.US, "%.2f", orderTotal(orderItems)));
    }

    /** The sum of the items' final prices (after their discounts). */
    static double orderTotal(List<OrderItem> items) {
        // An empty list totals 0.
        double total = 0;
        for (OrderItem item : items) {
            total += item.getFinalPrice();
        }
        return total;
    }

    /** An item of a product already on the order replaces it. */
    private void putItem(OrderItem item) {
        // Only an item with no price yet is priced: the unit price comes from the product, total =
        // quantity × unit price and final = total, e.g. 3 at 2.50 gives 7.50. An item with any
        // price keeps it.
        if (item.getFinalPrice() == 0 && item.getTotalPrice() == 0) {
            item.setUnitPrice(item.getProduct().getPrice());
            item.setTotalPrice(item.getQuantity() * item.getUnitPrice());
            item.setFinalPrice(item.getTotalPrice());
        }
        // indexOf finds the existing item through OrderItem's equals.
        int index = orderItems.indexOf(item);
        if (index > -1) {
            orderItems.set(index, item);
        } else {
            orderItems.add(item);
        }
    }

    private Product findProduct(long productId) {
        // Linear search over all products; null when the id is unknown.
        for (Product product : getSettingsData().getProducts()) {
            if (product.getId() == productId) {
                return product;
            }
        }
        return null;
    }

    /** A product whose bar code or SKU is the text, or else whose name contains it. */
    private Product searchProduct(String text) {
        Product byName = null;
        for (Product product : getSettingsData().getProducts()) {
            // An exact bar code or SKU match returns at once, even after a name match was seen;
            // the first name containing the text is only the fallback. Case is ignored, so abc123
            // matches ABC123.
            if (text.equalsIgnoreCase(product.getBarCode()) || text.equalsIgnoreCase(product.getSkuCode())) {
                return product;
            }
            if (byName == null && product.getName() != null && product.getName().toLowerCase().contains(text.toLowerCase())) {
                byName = product;
            }
        }
        return byName;
    }

    private int customerAssets() {
        // Zero without a customer, like customerId.
        return customer != null ? customer.getAvlAssetCustQty() : 0;
    }

    /** Opens the product picker at the found product, or tells that none matched. */
    private void openProduct(String text) {
        // Null or empty text counts as no match; other text is trimmed first, so a code with
        // trailing spaces still matches.
        Product product = TextUtils.isEmpty(text) ? null : searchProduct(text.trim());
        if (product == null) {
            Toast.makeText(getActivity(), getString(R.string.product_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts at 1 for a product not yet on the order; otherwise the picker opens at the
        // quantity already ordered, taken from the last matching item if there are several.
        long quantity = 1;
        for (OrderItem item : orderItems) {
            if (item.getProduct().getId() == product.getId()) {
                quantity = item.getQuantity();
            }
        }
        // Added to the back stack, so Back returns here; the picker gets the live orderItems list.
        getAppActivity().showFragment(SelectProductFragment.newInstance(customerId(), customerAssets(), product.getId(),
                quantity, showOffers(), orderItems), true, true);
    }

    private long customerId() {
        // 0 stands for no customer in the picker's arguments.
        return customer != null ? customer.getId() : 0;
    }

    private boolean showOffers() {
        // Offers show unless show_offers was set to false; with no arguments or no key, the answer
        // is true.
        return getArguments() == null || getArguments().getBoolean("show_offers", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cvAddProducts) {
            getAppActivity().showFragment(SelectProductFragment.newInstanceWithoutProduct(customerId(), customerAssets(),
                    showOffers(), orderItems), true, true);
        } else if (id == R.id.cvSearchProduct) {
            openProduct(productSearch.getText().toString());
        } else if (id == R.id.img_scan_product) {
            // Request code 101 is matched in onActivityResult.
            startActivityForResult(new Intent(getActivity(), BarCodeScannerActivity.class), 101);
        } else if (id == R.id.cvSubmit) {
            submitOrder();
        } else if (id == R.id.cvDeleteOrder) {
            deleteOrder();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan carrying scanned_data is used; a cancelled scan does nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("scanned_data")) {
            // The scanned text is shown in the search box and searched at once, as if it had been
            // typed and searched.
            productSearch.setText(data.getStringExtra("scanned_data"));
            openProduct(data.getStringExtra("scanned_data"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the picker's sticky list waits and is delivered on the next register in
        // onResume.
        EventBus.getDefault().unregister(this);
    }

    /** The items SelectProductFragment returns. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<OrderItem> items) {
        // Removed at once so the same list is not delivered again to this form or to a later one.
        EventBus.getDefault().removeStickyEvent(items);
        for (OrderItem item : items) {
            putItem(item);
        }
        // The views may not exist yet; the items are still merged, and initViews shows them later.
        if (itemsList != null) {
            showItems();
        }
    }

    @Override
    public void onOrderItemsChanged(List<OrderItem> items, int action) {
        // Only redraws the list and recomputes the total from orderItems.
        showItems();
    }

    /** Checks what an order needs: a customer and at least one item with a quantity. */
    static String validate(Customer customer, List<OrderItem> items) {
        // The customer is checked first, so a form with neither a customer nor items reports the
        // customer.
        if (customer == null) {
            return "Please select customer";
        }
        // One item with a quantity above zero is enough, even beside items at zero; an empty list
        // fails.
        for (OrderItem item : items) {
            if (item.getQuantity() > 0) {
                return null;
            }
        }
        return "Please select items to place order";
    }

    private void submitOrder() {
        String error = validate(customer, orderItems);
        if (error != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress stays up until saveItems' callback, or a failed createOrder, dismisses it.
        showProgressIfIdle(getString(R.string.submitting_request), false);
        // A known order is only filled in again. That includes one loaded, one passed in, or one
        // created by an earlier submit whose save failed.
        if (order != null) {
            saveItems(order);
            return;
        }
        // The latest loadout id goes with the order only when the company's loadout flag is 1;
        // otherwise 0 is sent.
        long loadoutId = company != null && company.getIsLoadoutEnabled() == 1 ? getSettingsData().getLatestLoadoutId() : 0;
        getRestClient().createOrder(true, loadoutId, customer.getId(), customer.getAddress(), customer.getLatitude(),
                customer.getLongitude(), "", "", new ResultCallback<Order>() {
                    @Override
                    public void onResult(Order result, boolean success, String message) {
                        if (success && result != null) {
                            // Stored before saving the items, so a retry after a failed save edits
                            // this order instead of creating another one.
                            order = result;
                            saveItems(result);
                        } else {
                            dismissProgress();
                            if (isAdded()) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /** The order's items, payment type and place as editOrder takes them. */
    OrderDTO buildOrderDTO(Order target) {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(target.getId());
        dto.setRecurring(0);
        for (OrderItem item : orderItems) {
            OrderItemDTO itemDTO = new OrderItemDTO();
            itemDTO.setProductId(item.getProduct().getId());
            itemDTO.setQuantity(item.getQuantity());
            // Items without a discount send no discount id.
            if (item.getDiscount() != null) {
                itemDTO.setDiscountId(item.getDiscount().getId());
            }
            itemDTO.setDepositAmount(item.getDepositAmount());
            dto.getItems().add(itemDTO);
        }
        Gson gson = new Gson();
        // The items also go as one JSON string alongside the list.
        dto.setItemsString(gson.toJson(dto.getItems()));
        // This screen sends no coupon books or coupons; both are empty JSON arrays.
        dto.setBooksJson("[]");
        dto.setCouponsJson("[]");
        int position = paymentSpinner.getSelectedItemPosition();
        // Without a valid selection, for example no payment terms and position -1, no payment term
        // id is set.
        if (position >= 0 && position < paymentTerms.size()) {
            dto.setPayment_term_id((int) paymentTerms.get(position).getId());
        }
        // The creation place is the customer's stored address and coordinates, not the device
        // position.
        dto.setCreate_address(customer.getAddress());
        dto.setCreate_latitude(String.valueOf(customer.getLatitude()));
        dto.setCreate_longitude(String.valueOf(customer.getLongitude()));
        dto.setIs_quote(0);
        return dto;
    }

    private void saveItems(Order target) {
        // The order keeps its items too: offline, the order sync sends them from the stored order.
        io.realm.RealmList<OrderItem> items = new io.realm.RealmList<>();
        // Copied into a fresh RealmList, so the order holds its own list rather than the
        // fragment's.
        items.addAll(orderItems);
        target.setOrderItems(items);
        getRestClient().editOrder(buildOrderDTO(target), target, new ResultCallback<Order>() {
            @Override
            public void onResult(Order result, boolean success, String message) {
                // Dismissed before the isAdded check, so the progress is hidden even when the
                // screen is gone.
                dismissProgress();
                if (!isAdded()) {
                    return;
                }
                if (success && result != null) {
                    // The message says whether the order was sent or kept on the device, based on
                    // the connection state when the answer arrives.
                    Toast.makeText(getActivity(), NetworkState.getInstance().isConnected()
                            ? getString(R.string.order_saved) : getString(R.string.order_saved_locally), Toast.LENGTH_LONG).show();
                    // Told before going back, while this fragment is still added.
                    if (orderListener != null) {
                        orderListener.onOrderSelected(result, 0);
                    }
                    getAppActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deleteOrder() {
        showProgressIfIdle(getString(R.string.submitting_request), false);
        // Deletes by the order's id; the local copy is removed only after the call succeeds.
        getRestClient().deleteOrder(order.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String message) {
                dismissProgress();
                if (!isAdded()) {
                    return;
                }
                if (success) {
                    getSettingsData().removeOrder(order.getId());
                    getAppActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
