package app.order;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.Sizes;
import com.bellevan.app.eldeno.EldeNoActivity;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.OrderItemsAdapter;
import app.adapters.PickupProductAdapter;
import app.adapters.VehicleTypeAdapter;
import app.listeners.ActionCallback;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.JourneyLocator;
import app.payment.PaystackClient;
import app.placepicker.PlacePickerBuilder;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import io.realm.RealmList;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import submitReturn.CardInfo;

public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener,
        CategoryClickListener,
        BrandClickListener,
        OnAddressPickedListener,
        OrderItemListener,
        CouponActionListener,
        ActionCallback,
        GoogleApiClient.OnConnectionFailedListener,
        CartChangeListener,
        JourneyLocator.JourneyCallback,
        TextWatcher,
        PaymentListener,
        OnPromoAppliedListener, CategoryAdapter.OnCategoryClickListener,
        ItemPickerDialog.DateTimeSelectionCallback,
        ru.slybeaver.slycalendarview.d_2.a,
        CompoundButton.OnCheckedChangeListener,
        VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener {
    public Company company;
    private LinearLayout quoteLayout;
    private RecyclerView itemsRecycler;
    private PickupProductAdapter productAdapter;
    private LinearLayout itemsSection;
    private LinearLayout cartSection;
    private List<Category> categories;
    private CardView vehicleCard;
    private int vehicleType = 0;
    private TextView pickupAddressView;
    private LinearLayout pickMapLayout;
    private CardView brandCard2;
    private CardView addressCardOne;
    private CardView homeAddressCard;
    private CardView dateCardOne;
    private CardView extraCard;
    private int accentColor;
    private List<Brand> brands2;
    private double discountAmount = 0.0;
    private TextView addressText;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private OrderItemsAdapter itemsAdapter;
    private CardView addressCard;
    private double itemAmountOne = 0.0;
    private double itemAmountTwo = 0.0;
    private double itemHeight = 0.0;
    private double itemWidth = 0.0;
    /**
     * Set to 1 once card payment is chosen in showPaymentOptions.
     */
    private int onlinePayment = 0;
    private CardView gatewayListCard;
    private NestedScrollView scrollView;
    private View googlePayButton;
    private Spinner timeSpinner;
    private TextView cashLabel;
    private CardView cashInnerCard;
    private ImageView cashIcon;
    private ImageView cardIcon;
    private TextView cardText;
    private DateFormat dateFormat;
    private DateFormat dateFormat2;
    private DateFormat timeFormat;
    private DateFormat dateTimeFormat;
    private TextView startDateText;
    private TextView endDateText;
    private TextView fromTimeText;
    private TextView endDateText2;
    private TextView endTimeText;
    private TextView toTimeText;
    private long productId;
    private long promoId;
    private String promoPrice;
    /**
     * -1 means no gateway chosen; 0 to 4 map EldeNo, PayPal, BrainTree, Square and Paystack.
     */
    private int gatewayIndex = 0;
    private double orderTotal = 0.0;
    private Location pickupLocation;
    private Location receiverLocation;
    private Customer customer;
    private LinearLayout extraLayout;
    private LinearLayout shippingSection;
    private LinearLayout categoriesLayout;
    private LinearLayout contentLayout;
    private LinearLayout discountSection;
    private LinearLayout otherDetailsLayout;
    private LinearLayout bidDetailsLayout;
    private TextView bidPickupDateView;
    private TextView bidDeliverDateView;
    private CardView dateSection;
    private ItemPickerDialog bidAdapter;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private String bidPickupDate;
    private String bidDeliverDate;
    private List<Gateway> gateways;
    private int productIndex = 0;
    /**
     * Set by selectDefaultAddress: 0 for no usable address, 1 for home, 2 for work.
     */
    private int addressType = 0;
    private boolean isPickup = true;
    private LinearLayout deliveryDetailsLayout;
    private Order order = new Order();

    /**
     * Uses the customer's default address (work when marked "w", home otherwise) as the pickup address.
     */
    private void selectDefaultAddress() {
        // addressType ends as 2 for a usable work address, 1 for a usable home address, and 0 when
        // the chosen one is missing. Any default other than "w", including null, goes to home.
        if (customer != null) {
            if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("w")) {
                addressType = 0;
                homeAddressCard.setCardBackgroundColor(Color.WHITE);
                dateCardOne.setCardBackgroundColor(accentColor);
                extraCard.setCardBackgroundColor(Color.WHITE);
                pickMapLayout.setVisibility(View.GONE);
                addressCardOne.setVisibility(View.GONE);
                if (customer != null) {
                    // A stored text of "null" counts the same as a missing or empty address.
                    if (customer.getWork_address() != null && customer.getWork_address().length() != 0 && !customer.getWork_address().equalsIgnoreCase("null")) {
                        addressType = 2;
                        pickupAddressView.setVisibility(View.VISIBLE);
                        String address = customer.getWork_address();
                        // Newlines are flattened so the address fits on one line.
                        address = address.replace("\n", " ");
                        pickupAddressView.setText(address);
                        // Work coordinates are held as text; parseDouble throws on null or
                        // non-numeric values, so a work address with no valid coordinates fails
                        // here.
                        pickupLocation.setLatitude(Double.parseDouble(customer.getWork_latitude()));
                        pickupLocation.setLongitude(Double.parseDouble(customer.getWork_longitude()));
                        // The coordinates must be set before the lookup and zone search, since
                        // both read pickupLocation.
                        lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        int position = findZoneIndex(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        timeSpinner.setSelection(position);
                    } else {
                        pickupAddressView.setVisibility(View.VISIBLE);
                        pickupAddressView.setText("No Address Found.");
                        Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Work address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            } else {
                addressType = 0;
                homeAddressCard.setCardBackgroundColor(accentColor);
                dateCardOne.setCardBackgroundColor(Color.WHITE);
                extraCard.setCardBackgroundColor(Color.WHITE);
                pickMapLayout.setVisibility(View.GONE);
                addressCardOne.setVisibility(View.GONE);
                if (customer != null) {
                    if (customer.getAddress() != null && customer.getAddress().length() != 0 && !customer.getAddress().equalsIgnoreCase("null")) {
                        addressType = 1;
                        pickupAddressView.setVisibility(View.VISIBLE);
                        String address = customer.getAddress();
                        address = address.replace("\n", " ");
                        pickupAddressView.setText(address);
                        pickupLocation.setLatitude(customer.getLatitude());
                        pickupLocation.setLongitude(customer.getLongitude());
                        lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        int position = findZoneIndex(pickupLocation.getLatitude(), pickupLocation.getLongitude());
                        timeSpinner.setSelection(position);
                    } else {
                        pickupAddressView.setVisibility(View.VISIBLE);
                        pickupAddressView.setText(ReceiptUtil.translateLabelFromList("No Address Found", languageLabels));
                        Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Home address not set. Please select other option.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showSubmittingMessage(long orderId) {
        String message = getString(R.string.submitting_request);
        showProgressIfIdle(message, false);
    }

    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null) {
            // An empty colour string leaves the view unchanged; Color.parseColor throws on text it
            // cannot parse, and a null colour fails on length().
            if (company.getColorPrimary().length() > 0)
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void addOrderItem(int index) {
        double unitPrice = 0;
        // The product always comes from products at productIndex, not from index, so productIndex
        // must be a valid position in the current filtered list.
        OrderItem orderItem = new OrderItem(index, products.get(productIndex));

        unitPrice = getSpecialPrice((int) orderItem.getProduct().getId());

        orderItem.setProduct(products.get(productIndex));

        RealmList<Sizes> listSizes = new RealmList<>();
        ObjectMeasures objectMeasures;
        Sizes sizes;

        ArrayList<ObjectMeasures> listMeasures = getMeasuresByProductId(orderItem.getProduct().getId());
        if (listMeasures.size() > 0) {
            for (int d = 0; d < listMeasures.size(); d++) {
                objectMeasures = listMeasures.get(d);
                sizes = new Sizes();

                sizes.setHeight(objectMeasures.getDb_height());
                sizes.setWeight(objectMeasures.getDb_weight());
                sizes.setWidth(objectMeasures.getDb_width());
                sizes.setLength(objectMeasures.getDb_length());

                listSizes.add(sizes);
            }
        }

        orderItem.setSizes(listSizes);

        // Promo rule for the promoted product: a lower promo price replaces the special price; a
        // higher one is used only when there is no special price (0), and the promo id is kept in
        // both cases. For example, special 8 and promo 10 give 8, while special 0 and promo 10
        // give 10. promoPrice must then hold a number, or parseDouble throws.
        if (orderItem.getProduct().getId() == productId) {
            double promoValue = Double.parseDouble(promoPrice);

            if (promoValue < unitPrice) {
                unitPrice = promoValue;
                orderItem.setPromoID((int) promoId);
            } else if (promoValue > unitPrice) {
                if (unitPrice == 0) {
                    unitPrice = promoValue;
                }
                orderItem.setPromoID((int) promoId);
            } else {
                // An equal promo and special price clears the promoId field itself, not just this
                // item's id, so later items for the same product also carry 0.
                promoId = 0;
                orderItem.setPromoID((int) promoId);
            }

        } else {
            // For other products a nonzero special price wins and clears promoId; with no special
            // price the product's list price is used.
            if (unitPrice != 0) {
                promoId = 0;
                orderItem.setPromoID((int) promoId);
            } else {
                unitPrice = orderItem.getProduct().getPrice();
            }

        }

        // When the product is not multiplied by quantity, the total is one unit price whatever the
        // quantity is.
        if (orderItem.getProduct().getIsUnitMultipleByQty() == 0) {
            double total = 1 * unitPrice;
            orderItem.setTotalPrice(total);
            orderItem.setFinalPrice(total);

        } else {
            orderItem.setTotalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setFinalPrice(orderItem.getQuantity() * unitPrice);
        }
        orderItem.setUnitPrice(unitPrice);

        // The discount comes off the final price, but tax is computed on the pre-discount total.
        // For example, quantity 2 at 10, discount 3 and tax 5 give total 20, final 17, tax 1 and
        // after-tax 18.
        orderItem.setDiscountAmount(discountAmount);
        orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);
        double twoPlacedPrice = 0;
        orderItem.setTax(products.get(productIndex).getTax());
        double tax = products.get(productIndex).getTax();
        double totalTax = tax * orderItem.getTotalPrice() / 100;
        twoPlacedPrice = orderItem.getFinalPrice() + totalTax;
        orderItem.setAfterTax(twoPlacedPrice);

        // Size, weight and dimensions are stored on the item only for pickup orders.
        if (isPickup) {

            orderItem.setItemSize(String.valueOf(itemAmountOne));
            orderItem.setItemWeight(String.valueOf(itemAmountTwo));
            orderItem.setItemWidth(itemWidth);
            orderItem.setItemHeight(itemHeight);
        }

        addOrUpdateOrderItem(orderItem);

        // The adapter is rebuilt over the order's items after every add, so the list shows the
        // merged result of addOrUpdateOrderItem.
        itemsAdapter = new OrderItemsAdapter(order.getOrderItems(), this);
        itemsRecycler.setAdapter(itemsAdapter);

        if (BaseApplication.initialized) {
            itemsRecycler.setVisibility(View.VISIBLE);
        } else {
            itemsRecycler.setVisibility(View.GONE);
        }

        itemsSection.setVisibility(View.VISIBLE);
        cartSection.setVisibility(View.GONE);

        if (company != null && company.getIsVehicleVisible() == 1) {
            vehicleCard.setVisibility(View.VISIBLE);
        } else {
            // With the vehicle picker hidden, the default vehicle type is used and the quote and
            // address cards are shown straight away.
            vehicleCard.setVisibility(View.GONE);
            vehicleType = (int) getDefaultVehicleTypeId();
            quoteLayout.setVisibility(View.VISIBLE);
            addressCard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null when no category has the id.
     */
    private Category findCategory(long categoryId) {
        Category category = null;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                category = categories.get(i);
                break;
            }
        }
        return category;
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0)
                textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Only products whose measurement unit id matches are kept; selection is not touched here.
     */
    private void filterProductsByUnit(int id) {
        products.clear();
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getMeasurementUnit().getId() == id) {
                products.add(allProducts.get(i));
            }
        }
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();

        if (bidAdapter != null)
            bidAdapter.notifyDataSetChanged();

    }

    /**
     * Logs how many brands belong to the category at the given position; returns the full brand list.
     */
    private List<Brand> getBrandsByCategory(int position) {

        Category category = categories.get(position);
        List<Brand> listTempBrand = new ArrayList<>();
        Category category1;

        Log.d("ItemsIds", "----------------ListTempBrand before: " + brands2.size());
        for (int i = 0; i < brands2.size(); i++) {
            Brand brand = brands2.get(i);
            // A brand with a category list is matched against that list; otherwise only its single
            // category is checked. A brand listing the category twice is counted twice.
            if (brand.getListCategory().size() > 0) {
                for (int c = 0; c < brand.getListCategory().size(); c++) {
                    category1 = brand.getListCategory().get(c);
                    if (category.getId() == category1.getId()) {
                        listTempBrand.add(brand);
                    }
                }
            } else {
                if (category.getId() == brand.getCategory().getId()) {
                    listTempBrand.add(brand);
                }
            }

        }

        Log.d("ItemsIds", "----------------ListTempBrand After : " + listTempBrand.size());

        return brands2;
    }

    private void applySecondaryTextColor(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0)
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * products is refilled in place; the adapters are only notified, not handed a new list.
     */
    private void selectProductsByUnit(int id) {
        products.clear();
        int position = 0;
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts.get(i).getMeasurementUnit().getId() == id) {
                products.add(allProducts.get(i));
                position = i;
            }
        }

        if (products.size() != 0) {
            // If the promoted product is among the filtered products, its position becomes the
            // selection, and the last match wins.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == productId) {
                    position = i;
                }
            }
        }

        if (productAdapter != null) {
            // A single matching product is always selected at 0.
            if (products.size() == 1) {
                productAdapter.setSelectedPosition(0);
            } else {
                productAdapter.setSelectedPosition(position);
            }

            productAdapter.setPromoPrice(promoPrice);
            productAdapter.notifyDataSetChanged();
        }

        if (bidAdapter != null)
            bidAdapter.notifyDataSetChanged();

    }

    /**
     * Returns 0 when the id is not found, which cannot be told apart from the first category.
     */
    private int indexOfCategory(long categoryId) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                index = i;
                break;
            }
        }

        return index;
    }

    private void showTodayTimeSlots(final int categoryIndex) {
        try {
            final Date date = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String pickDate = dateFormat.format(date);
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEEE");
            // The day name follows the device's default locale and is lowercased before the slots
            // are looked up.
            String dayName = dateFormat2.format(date).toLowerCase();

            bidPickupDateView.setText(pickDate);
            bidDeliverDateView.setText(pickDate);

            updateTimeSlots(dayName, categoryIndex);

        } catch (Exception e) {
            Log.d("TimeSlots", "Exception---------------: " + e.getLocalizedMessage());
        }
    }

    /**
     * Payment starts only for card details that CardInfo accepts; otherwise the user just gets a
     * toast.
     */
    private void payWithCard(String cardNumber, int month, int year, String cvvCode, String orderIds) {
        CardInfo cardInfo = new CardInfo(cardNumber, month, year, cvvCode);
        if (cardInfo.isValid()) {
            startPaystackPayment(cardInfo, orderIds);
        } else {
            Toast.makeText(getActivity(), "Your credit card information is invalid. Please try again with valid information.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the bid dates with today as the start and two days later as the end.
     */
    private void updateDates() {

        Date startDate, endDate;
        Calendar mCalendar = Calendar.getInstance();
        startDate = mCalendar.getTime();
        // DAY_OF_YEAR addition rolls over month and year ends.
        mCalendar.add(Calendar.DAY_OF_YEAR, 2);
        endDate = mCalendar.getTime();

        // The stored bid dates use dateFormat, while the visible labels use the other formats.
        bidPickupDate = dateFormat.format(startDate.getTime());
        bidDeliverDate = dateFormat.format(endDate.getTime());


        startDateText.setText(dateFormat2.format(startDate.getTime()));
        endDateText.setText(timeFormat.format(startDate.getTime()));
        fromTimeText.setText(dateTimeFormat.format(startDate.getTime()));


        endDateText2.setText(dateFormat2.format(endDate.getTime()));
        endTimeText.setText(timeFormat.format(endDate.getTime()));
        toTimeText.setText(dateTimeFormat.format(startDate.getTime()));

        // The date section stays hidden after the defaults are filled.
        dateSection.setVisibility(View.GONE);

    }

    /**
     * Only the first company is used; with a null or empty list, company keeps its previous value.
     */
    private void loadCompany() {
        List<Company> listCompany = getSettingsData().getCompanyList();
        if (listCompany != null) {
            if (listCompany.size() > 0)
                company = listCompany.get(0);
        }
    }

    private void applyPrimaryButtonTint(FloatingActionButton button) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0)
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(company.getColorPrimary())));
        }
    }

    private void showOrderSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);

        View closeButton = sheetView.findViewById(R.id.close_sheet_button);
        ((TextView) sheetView.findViewById(R.id.name)).setText(customer.getName());
        ((TextView) sheetView.findViewById(R.id.address)).setText(customer.getAddress());
        ((TextView) sheetView.findViewById(R.id.price)).setText(orderTotal + "");
        sheetView.findViewById(R.id.pay_with_card_button).setOnClickListener(v -> dismissSheetAndReset(dialog, v));
        googlePayButton = sheetView.findViewById(R.id.pay_with_google_button);
        googlePayButton.setOnClickListener(v -> dismissSheetAndProceed(dialog, v));
        closeButton.setOnClickListener(v -> dismissSheet(dialog, v));
        dialog.setContentView(sheetView);
        // The sheet's parent exists only after setContentView, so the behavior lookup must follow
        // it.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Peek height is applied on show, when the sheet has been laid out.
        dialog.setOnShowListener(di -> setSheetPeekHeight(mBehavior, sheetView, di));

        dialog.setCancelable(true);
        dialog.show();
    }

    private void showPaymentOptions() {
        onlinePayment = 1;
        applyPrimaryCardColor(brandCard2);
        cardText.setTextColor(getResources().getColor(R.color.white));
        cashInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(accentColor));
        applyPrimaryTextColor(cashLabel);
        // -1 means no gateway chosen. With several gateways it stays -1 until the user picks one
        // from the list; a single gateway is mapped by name to 0–4, and an unknown name keeps -1.
        gatewayIndex = -1;
        if (gateways.size() > 1) {
            gatewayListCard.setVisibility(View.VISIBLE);
        } else {
            // gateways must hold at least one entry; an empty list throws here.
            String gatewayName = gateways.get(0).getGateway_name();
            if (gatewayName.equalsIgnoreCase("EldeNo")) {
                gatewayIndex = 0;
            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                gatewayIndex = 1;
            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                gatewayIndex = 2;
            } else if (gatewayName.equalsIgnoreCase("Square")) {
                gatewayIndex = 3;
            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                gatewayIndex = 4;
            }
        }
        // Posted so the scroll runs after the layout pass for the newly shown views.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.t(View.FOCUS_DOWN);
            }
        });
    }

    private void hideSections() {
        deliveryDetailsLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        shippingSection.setVisibility(View.GONE);
        categoriesLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        discountSection.setVisibility(View.GONE);
        otherDetailsLayout.setVisibility(View.GONE);
        bidDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * currentLocation must be set; the picked place comes back through onActivityResult with the
     * given request code.
     */
    private void openLocationPicker(int request) {

        Intent loc = new PlacePickerBuilder()
                .setApiKey(getString(R.string.map_key))
                .setLatLong(currentLocation.getLatitude(), currentLocation.getLongitude())
                .setMapZoom(19)
                .showLatLong(true)
                .setMarkerColor(R.color.reject)
                .setTextColor(R.color.black)
                .setPrimaryColor(getPrimaryColor2())
                .setFabColor(R.color.white)
                .setIconColor(R.color.white)
                .build(getActivity());
        startActivityForResult(loc, request);
    }

    /**
     * Only a default of "w" or "h" (any case) with a usable address fills the receiver; otherwise
     * the text and location are left as they were, with no message.
     */
    private void fillSelectedAddress() {
        if (customer != null) {
            if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("w")) {
                if (customer.getWork_address() != null && customer.getWork_address().length() != 0 && !customer.getWork_address().equalsIgnoreCase("null")) {
                    addressText.setText(customer.getWork_address());
                    receiverLocation.setLatitude(Double.parseDouble(customer.getWork_latitude()));
                    receiverLocation.setLongitude(Double.parseDouble(customer.getWork_longitude()));
                }

            } else if (customer.getDefault_address() != null && customer.getDefault_address().equalsIgnoreCase("h")) {
                if (customer.getAddress() != null && customer.getAddress().length() != 0 && !customer.getAddress().equalsIgnoreCase("null")) {
                    addressText.setText(customer.getAddress());
                    receiverLocation.setLatitude(customer.getLatitude());
                    receiverLocation.setLongitude(customer.getLongitude());
                }
            }
        }
    }


    /**
     * The Paystack key is set only when a company is loaded and a Paystack gateway exists.
     */
    private void initPaystack() {
        if (company != null) {
            Gateway selGateway = findGatewayByName("Paystack");
            if (selGateway != null) PaystackClient.setPublicKey(selGateway.getPublic_key());
        }
    }

    private void startEldeNo(double price) {
        if (company != null) {
            findGatewayByName("eldeno");
        }
        // The result returns with request code 4001, and the order id travels in the "Orderid"
        // extra.
        Intent it = new Intent(getActivity(), EldeNoActivity.class);
        it.putExtra("Orderid", order.getId());
        it.putExtra("profile_id", "YOUR_ELDENO_PROFILE_ID");
        it.putExtra("server_key", "YOUR_ELDENO_SERVER_KEY");
        it.putExtra("client_key", "YOUR_ELDENO_CLIENT_KEY");
        it.putExtra("order_amount", price);
        startActivityForResult(it, 4001);
    }
}
