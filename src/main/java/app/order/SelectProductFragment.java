/*
 * Builds a list of order items by letting the user pick a category, then a brand, then a product,
 * and returns that list to the previous screen. initViews loads the accepted loadout and derives
 * categoryItems from it. A category tap fills filteredBrands through loadBrands, and loadProducts
 * then fills products for the current categoryIndex and brandIndex. A product tap or the add card
 * prices an OrderItem with any customer special price, the current discount and, when offline,
 * tax, and stores it in orderItems. The three indexes always point into categoryItems,
 * filteredBrands and products, and the adapters share those list objects. Discounts come back from
 * DiscountSelectFragment as a sticky EventBus event, and the finished orderItems list leaves the
 * same way.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.User;

import app.adapters.BrandAdapter3;
import app.adapters.CategoryAdapter3;
import app.adapters.OrderItemAdapter2;
import app.adapters.ProductAdapter2;
import app.listeners.BrandClickListener;
import app.listeners.CategoryClickListener;
import app.listeners.OnAddressPickedListener;
import app.location.AppPrefs;
import app.location.PermissionChecker;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This Fragment is used to
 * - show categories
 * - show brands
 * - allow the user to enter the quantity
 * - show the special discounts if available
 * - return the selected items to the order screen
 * - also show the discounts applied textbox
 */
public class SelectProductFragment extends BaseLocationFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, CategoryClickListener, BrandClickListener,
        OnAddressPickedListener {
    /**
     * First company from the settings data, set in onCreate. Static, so every instance shares it
     * and it keeps its last value if no company is found. The adapters, the colours, the loadout
     * switch in loadProducts and the asset rule in checkAssets all read it.
     */
    public static Company currentCompany;

    /**
     * Static copy of the items passed to a newInstance factory; each call replaces it.
     * updateAssetCount subtracts matching gallon quantities from it, and every added OrderItem is
     * appended here as well as to orderItems.
     */
    static List<OrderItem> preselectedItems;

    /**
     * Quantity the user is ordering; its change listener drives updateDiscount and its value
     * becomes the OrderItem quantity on the add card.
     */
    private QuantityView quantityView;
    /**
     * Read-only display of discountAmount; editing is disabled in initViews and updateDiscount
     * writes to it after a delay.
     */
    private QuantityView discountView;

    private RecyclerView categoryList;
    private RecyclerView brandList;
    private RecyclerView productList;
    private RecyclerView ordersList;

    private CategoryAdapter3 categoryAdapter;
    private BrandAdapter3 brandAdapter;
    private ProductAdapter2 productAdapter;
    private OrderItemAdapter2 orderItemAdapter;

    private CardView addItemCard;
    private CardView addFinalItemsCard;
    private CardView barcodeCard;
    private CardView textCard;
    private CardView cameraCard;
    private CardView submitCard;

    private ImageView discountIcon;
    private ImageView cameraIcon;

    private LinearLayout categoriesLayout;
    private LinearLayout brandLayout;
    private LinearLayout productLayout;
    private LinearLayout bottomLayout;
    private LinearLayout customerAssetLayout;

    private ScrollView productScroll;

    private TextView categoryLabel;
    private TextView brandLabel;
    private TextView productLabel;

    private TextView customerQuantityText;

    /**
     * Built into the adapters below; the loaders only clear and refill these lists in place so the
     * adapters keep seeing them.
     */
    private List<Category> categories;
    private List<Brand> brands;
    private List<Brand> filteredBrands;
    /**
     * Customer special prices, loaded in initViews when customerId is not negative and searched by
     * product id in indexOfSpecialPrice.
     */
    private List<SpecialPrices> specialPrices;

    /**
     * Money taken off the current line, computed by updateDiscount and copied into each new
     * OrderItem, then subtracted from its final price.
     */
    private double discountAmount;
    private double totalPrice;
    private long customerId;
    /**
     * Product to preselect and its quantity, read from the arguments. quantityArg is also
     * overwritten with the current quantity before the discount screen opens so onEvent can
     * restore it.
     */
    private long productId;
    private long quantityArg;

    /**
     * Customer assets left for gallon products. initialAssets keeps the starting value from the
     * arguments, and updateAssetCount may lower availableAssets.
     */
    private int availableAssets;
    private int initialAssets;

    private Typeface headerTypeface;
    private Typeface bodyTypeface;

    private FloatingActionButton moveNextButton;

    private TextView itemCountText;
    private TextView itemAmountText;
    private TextView assetsCountText;
    private AppPrefs session;

    private TextView quantityText;
    private TextView submitText;

    private TextView customerAssetsLabel;
    private EditText barcodeInput;
    private TextView addLabel;
    private TextView scanLabel;
    private TextView orLabel;

    private List<Product> products = new ArrayList<>();
    private List<Product> loadoutProducts = new ArrayList<>();
    private List<Category> categoryItems = new ArrayList<>();

    /**
     * Stock of the selected product, set by selectProduct. validateSelection and the quantity
     * listener use it as the upper bound for the quantity.
     */
    long availableLoad = 0;
    /**
     * Quantity from the last onProductClick; validateSelection(true) refuses to continue while it
     * is zero or less.
     */
    private int enteredQuantity = 0;

    /**
     * Both are reset in onCreate; a category tap sets order and a brand tap sets pendingOrder.
     */
    private boolean order = false;
    private boolean pendingOrder = false;

    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private String language = "";

    /**
     * Current selection in categoryItems, filteredBrands and products. loadProducts and
     * checkAssets index the lists with these, so they must stay in range whenever those run.
     */
    private int categoryIndex = 0;
    private int brandIndex = 0;
    private int productIndex = 0;

    /**
     * Lines built on this screen, kept one per OrderItem as OrderItem.equals decides; posted as a
     * sticky event when the user finishes.
     */
    private List<OrderItem> orderItems = new ArrayList<>();

    /**
     * Copies items into the static preselectedItems and stores the arguments. Because product_id
     * is present, initViews runs LoadProductTask to preselect that product with the given
     * quantity.
     */
    public static SelectProductFragment newInstance(long customerId, int AvlAssetCustQty, long productId, long quantity,
                                                    boolean showOffers, List<OrderItem> items) {
        SelectProductFragment fragment = new SelectProductFragment();
        preselectedItems = new ArrayList<>();
        preselectedItems.addAll(items);
        Bundle args = new Bundle();
        args.putLong("product_id", productId);
        args.putLong("quantity", quantity);
        args.putBoolean("show_discounts", showOffers);
        args.putLong("customer_id", customerId);
        args.putInt("AvlAssetCustQty", AvlAssetCustQty);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstance but without product_id or quantity, so initViews starts with only the
     * category row visible.
     */
    public static SelectProductFragment newInstanceWithoutProduct(long customerId, int AvlAssetCustQty, boolean showOffers, List<OrderItem> items) {
        SelectProductFragment fragment = new SelectProductFragment();
        preselectedItems = new ArrayList<>();
        preselectedItems.addAll(items);
        Bundle args = new Bundle();
        args.putBoolean("show_discounts", showOffers);
        args.putLong("customer_id", customerId);
        args.putInt("AvlAssetCustQty", AvlAssetCustQty);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * loadCompany runs before any view setup that reads currentCompany. session must be created
     * before loadLanguageLabels, which reads the language from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();
        order = false;
        pendingOrder = false;
        session = new AppPrefs(getActivity());
        loadLanguageLabels();
    }

    /**
     * English, or a language id of 0 or -1, falls back to language id 2; any other id is used as
     * given. When there is no settings data the list is left cleared and applyLabels keeps the
     * default title.
     */
    private void loadLanguageLabels() {
        languageId = session.getTargetLanguage(getActivity());
        language = session.getAppLanguage(getActivity());
        if (languageLabels != null)
            languageLabels.clear();
        if (getSettingsData() != null)
            if (language.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                languageLabels = getSettingsData().getLanguageLabels("9", 2);
            } else {
                languageLabels = getSettingsData().getLanguageLabels("9", languageId);
            }
    }

    /**
     * Binds the views, reads the arguments, builds the category and brand lists from the loadout
     * and attaches the adapters. It then either preselects a product or asks the user to pick a
     * category.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_select_product));
        MainActivity.setMenuLayoutVisible(false);

        addItemCard = (CardView) view.findViewById(R.id.cvAddItem);
        addFinalItemsCard = (CardView) view.findViewById(R.id.cvAddFinalItems);

        barcodeCard = (CardView) view.findViewById(R.id.cvBarcode);
        textCard = (CardView) view.findViewById(R.id.cvTxt);
        cameraCard = (CardView) view.findViewById(R.id.cvCamera);

        quantityView = (QuantityView) view.findViewById(R.id.sp_quantity);
        discountView = (QuantityView) view.findViewById(R.id.sp_discount);

        discountIcon = (ImageView) view.findViewById(R.id.discount_icon);
        quantityText = (TextView) view.findViewById(R.id.quantityTxt);
        assetsCountText = (TextView) view.findViewById(R.id.tvAssetsCount);
        customerAssetsLabel = (TextView) view.findViewById(R.id.tvCustomerAssets);
        customerQuantityText = (TextView) view.findViewById(R.id.quantityCustTxt);
        cameraIcon = (ImageView) view.findViewById(R.id.cameraImg);

        barcodeInput = (EditText) view.findViewById(R.id.edt_barcode);
        ordersList = (RecyclerView) view.findViewById(R.id.co_orders_list);
        productScroll = (ScrollView) view.findViewById(R.id.sv_product);
        itemCountText = (TextView) view.findViewById(R.id.tvItemCount);
        itemAmountText = (TextView) view.findViewById(R.id.tvItemAmount);

        submitCard = (CardView) view.findViewById(R.id.cvSubmit);
        submitCard.setOnClickListener(this);

        categoriesLayout = (LinearLayout) view.findViewById(R.id.ll_categories);
        brandLayout = (LinearLayout) view.findViewById(R.id.ll_brand);
        productLayout = (LinearLayout) view.findViewById(R.id.ll_product);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        customerAssetLayout = (LinearLayout) view.findViewById(R.id.customer_asset);
        categoryLabel = (TextView) view.findViewById(R.id.tvCategory);
        brandLabel = (TextView) view.findViewById(R.id.tvBrand);
        productLabel = (TextView) view.findViewById(R.id.tvProduct);
        addLabel = (TextView) view.findViewById(R.id.txt_add);
        scanLabel = (TextView) view.findViewById(R.id.txt_scan);
        orLabel = (TextView) view.findViewById(R.id.tvOr);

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

        // A missing show_discounts key counts as true, so the icon shows unless the flag is false
        // or there are no arguments at all.
        if (getArguments() != null && getArguments().getBoolean("show_discounts", true))
            discountIcon.setVisibility(View.VISIBLE);
        else
            discountIcon.setVisibility(View.GONE);

        // Without a customer_id argument customerId keeps its default of 0, which still passes the
        // check below, so special prices are loaded for 0.
        if (getArguments() != null && getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
        }
        if (getArguments() != null && getArguments().containsKey("AvlAssetCustQty")) {
            availableAssets = getArguments().getInt("AvlAssetCustQty");
            initialAssets = availableAssets;
        }

        discountView.disableEditing();

        // New lists are created here, before the adapters are built on them; after this point they
        // are only mutated in place.
        specialPrices = new ArrayList<>();
        categories = new ArrayList<>();
        brands = new ArrayList<>();
        categoryItems = new ArrayList<>();
        filteredBrands = new ArrayList<>();
        products = new ArrayList<>();
        loadoutProducts = new ArrayList<>();
        if (customerId >= 0) {
            specialPrices = getSettingsData().getSpecialPrices(customerId);
        }
        // Categories are derived from the loadout, so the loadout must be read first.
        loadLoadoutProducts();
        loadCategoriesFromLoadout();

        // Each adapter holds the same list object the loaders refill, which is why loadBrands and
        // loadProducts clear and add instead of assigning new lists.
        categoryAdapter = new CategoryAdapter3(categoryItems, currentCompany, this);
        categoryList.setAdapter(categoryAdapter);
        brandAdapter = new BrandAdapter3(filteredBrands, currentCompany, this);
        brandList.setAdapter(brandAdapter);
        productAdapter = new ProductAdapter2(getActivity(), products, currentCompany, this,languageLabels);
        productList.setAdapter(productAdapter);

        notifyIfNoProducts();

        customerQuantityText.setText(String.valueOf(availableAssets));
        assetsCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(availableAssets), session.getAppLanguage(getActivity())));
        updateAssetCount();
        // With a product_id the task finds its category, brand and position and selects them.
        // Otherwise only categories are shown, and loadProducts with no brands leaves products
        // empty and availableLoad at 0.
        if (getArguments() != null && getArguments().containsKey("product_id")) {
            productId = getArguments().getLong("product_id");
            quantityArg = getArguments().getLong("quantity");
            new LoadProductTask().execute();
        } else {
            categoriesLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadProducts();
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select category to move next.", languageLabels), Toast.LENGTH_LONG).show();
        }


        // Acts only when the quantity is within the load and a discount is set. A quantity above
        // the discount maximum is pulled back to it: maximum 10, load 20, entered 12 shows the
        // error and sets 10.
        quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity) {
                if (availableLoad >= quantity) {
                    if (discount != null) {
                        if (quantity <= discount.getMaxQuantity())
                            updateDiscount();
                        else {
                            Toast.makeText(getActivity(), getString(R.string.error_max_quantity), Toast.LENGTH_LONG).show();
                            quantityView.setQuantity(discount.getMaxQuantity());
                        }
                    }
                }
            }
        });
        setupViewStyles(view);
    }
    /**
     * Loads the two typefaces from assets and tints the cards, labels and move-next button.
     * submitText is looked up here, and applyLabels writes to it.
     */
    private void setupViewStyles(View view) {
        headerTypeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");
        bodyTypeface = Typeface.createFromAsset(getResources().getAssets(), "DidactGothic-Regular.ttf");
        applyCardColor(barcodeCard);
        applyCardColor(submitCard);
        applyCardColor(textCard);
        applyCardColor(cameraCard);
        applyTextColor(orLabel);
        applyTextColor(brandLabel);
        applyTextColor(categoryLabel);
        applyTextColor(productLabel);
        submitText = (TextView) view.findViewById(R.id.tvSubmit);
        submitText.setTypeface(headerTypeface);

        moveNextButton = (FloatingActionButton) view.findViewById(R.id.img_move_next);
        moveNextButton.setColorFilter(primaryColor());
    }

    /**
     * Leaves the label untouched when there is no company or its primary colour is empty.
     * Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
     */
    private void applyTextColor(TextView label) {
        if (currentCompany != null && currentCompany.getColorPrimary().length() > 0) {
            label.setTextColor(Color.parseColor(currentCompany.getColorPrimary()));
        }
    }

    /**
     * Same rule as applyTextColor, applied to a card background.
     */
    private void applyCardColor(CardView cardview) {
        if (currentCompany != null && currentCompany.getColorPrimary().length() > 0) {
            cardview.setCardBackgroundColor(Color.parseColor(currentCompany.getColorPrimary()));
        }
    }


    // load all available loadout products

    private void loadLoadoutProducts() {
        // Appends the product of every item of the accepted load, in load order and including
        // zero-stock ones; with no accepted load the list stays empty.
        Loadout loadout = getSettingsData().getAcceptedLoad();
        if (loadout != null) {
            for (int j = 0; j < loadout.getItems().size(); j++) {
                Product product = loadout.getItems().get(j).getProduct();
                loadoutProducts.add(product);
            }
        }
    }

    /**
     * Takes the first company; a null or empty list leaves the static currentCompany as it was.
     */
    private void loadCompany() {
        List<Company> comp = getSettingsData().getCompanies();
        if (comp != null) {
            if (comp.size() > 0){
                currentCompany = comp.get(0);
            }
        }
    }

    /**
     * Refills filteredBrands for one category, first from the category's own brands that have
     * loadout products, then, if none qualify, from brands with in-stock loadout products. Any
     * exception is printed and swallowed, leaving filteredBrands as far as it got.
     */
    private void loadBrands(long categoryId) {
        try {
            if (filteredBrands != null)
            filteredBrands.clear();
            List<Brand> allBrand = new ArrayList<>();

            for (int j = 0; j < brands.size(); j++) {
                for (int k = 0; k < brands.get(j).getListCategory().size(); k++) {
                    if (categoryId == brands.get(j).getListCategory().get(k).getId()) {
                        if (!allBrand.contains(brands.get(j)))
                            allBrand.add(brands.get(j));
                    }
                }
            }
            // The id is narrowed to int to match the int parameters of the two helpers.
            int mCategoryId = (int) categoryId;
            collectBrandsForCategory(mCategoryId);

            // fall back to brands of in-stock loadout products when the category has none
            if (filteredBrands.size() == 0)
                addBrandsWithStock(brands, mCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a brand of the matching category only if the settings data returns at least one
     * loadout product for that category and brand pair. contains uses Brand.equals to skip
     * duplicates.
     */
    private void collectBrandsForCategory(int mCategoryId) {
        for (int j = 0; j < categoryItems.size(); j++) {
            Category category = categoryItems.get(j);
            if (category.getId() == mCategoryId) {
                if (category.getListBrands() != null && category.getListBrands().size() > 0) {
                    for (int i = 0; i < category.getListBrands().size(); i++) {
                        Brand brand = category.getListBrands().get(i);
                        List<Product> products = new ArrayList<>();
                        products.addAll(getSettingsData().getLoadoutProducts(category.getId(), brand.getId()));

                        if (products.size() > 0 && !filteredBrands.contains(brand)) {
                            filteredBrands.add(brand);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps a brand when some loadout product has stock above zero and matches both its brand id
     * and the category id. For example, a product with stock 3, brand 7 and category 2 adds brand
     * 7 when loading category 2.
     */
    private void addBrandsWithStock(List<Brand> brandList, int mCategoryId) {
        for (int i = 0; i < brandList.size(); i++) {
            for (int j = 0; j < loadoutProducts.size(); j++) {
                if (loadoutProducts.get(j).getInStock() > 0 && (loadoutProducts.get(j).getBrand().getId() == brandList.get(i).getId()) && (loadoutProducts.get(j).getCategory().getId() == mCategoryId)) {
                    if (!filteredBrands.contains(brandList.get(i)))
                        filteredBrands.add(brandList.get(i));
                }
            }
        }
    }


    /**
     * Scans the whole list without stopping early and returns true if any category has the id.
     */
    private boolean containsCategory(int categoryId) {
        boolean flag = false;
        for (int j = 0; j < categoryItems.size(); j++) {
            if (categoryItems.get(j).getId() == categoryId) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside categoryItems.
     */
    private long categoryIdAt(int position) {
        return categoryItems.get(position).getId();
    }

    //load categories for available only loadout products
    private void loadCategoriesFromLoadout() {
        // Stock of zero still counts, only negative stock is skipped, as are products with no
        // category. Categories keep first-seen loadout order and are deduplicated by id, so
        // positions follow the loadout.
        for (int j = 0; j < loadoutProducts.size(); j++) {
            if (loadoutProducts.get(j).getInStock() >= 0 && loadoutProducts.get(j).getCategory() != null) {
                if (!containsCategory((int) loadoutProducts.get(j).getCategory().getId())) {
                    categoryItems.add(loadoutProducts.get(j).getCategory());
                }
            }
        }
    }


    /**
     * Records the index and takes that product's stock as the load limit; a position past the end
     * of products gives a load of 0.
     */
    private void selectProduct(int position) {
        productIndex = position;
        // The picked product's stock is the load available to order from.
        availableLoad = products.size() > position ? products.get(position).getInStock() : 0;
        if (products.size() > 0 && !products.get(position).getName().contains("Gallon")
                && !products.get(position).getName().contains("Galon")) {
            products.get(position).getName().contains("Gln");
        }
    }

    /**
     * Only warns; it does not change any visibility.
     */
    private void notifyIfNoProducts() {
        if (products.size() <= 0)
            Toast.makeText(getActivity(), "Products not available.", Toast.LENGTH_LONG).show();
    }

    /**
     * Recomputes discountAmount for the selected product from the current quantity and the
     * discount field. With a product present the discount must be non-null; both callers ensure
     * that. Example with price 5 and quantity 4, totalPrice 20: policy 2 with amount 1.5 gives 20
     * − (20 − 6) = 6, policy 1 with amount 10 gives 4 × 5 × 10 / 100 = 2, policy 3 gives 5.
     */
    private void updateDiscount() {
        Product product = null;
        if (products.size() > 0 && products.size() > productIndex) {
            product = products.get(productIndex);
        }
        // No selectable product: the discount and its display are cleared so nothing stale is
        // applied to the next line.
        if (product == null) {
            discountAmount = 0;
            discount = null;
            discountView.setQuantity(0);
            return;
        }
        double quantity = quantityView.getQuantity();
        double price = product.getPrice();
        // A customer special price overrides the catalogue price; it is looked up by product id.
        if (indexOfSpecialPrice(product) > -1) {
            price = specialPrices.get(indexOfSpecialPrice(product)).getPrice();
        }
        // totalPrice uses the full quantity, while the discount below may use a clamped one.
        totalPrice = price * quantity;

        // Below the minimum no discount applies. Above the maximum only the maximum counts:
        // maximum 10 and quantity 12 discount 10 units, while totalPrice still covers 12.
        if (quantity >= discount.getMinQuantity()) {
            if (quantity > discount.getMaxQuantity())
                quantity = discount.getMaxQuantity();

            if (discount.getPolicy().getId() == 2) { // fixed discount per item
                double discountPrice = totalPrice - (discount.getAmount() * quantity);
                discountAmount = totalPrice - discountPrice;
            } else if (discount.getPolicy().getId() == 1) { // flat amount in percentage, not in absolute
                discountAmount = ((quantity * price) * discount.getAmount()) / 100;
            } else if (discount.getPolicy().getId() == 3) { // free
                // discount amount is equivalent to one unit price
                if (quantityView.getQuantity() >= discount.getMinQuantity()) {
                    discountAmount = price;
                }
            }
        } else {
            discountAmount = 0;
        }
        // The display is updated half a second later through a Handler on the calling thread's
        // looper, so it shows whatever discountAmount holds then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                discountView.setQuantity(discountAmount);
            }
        }, 500);
    }



    /**
     * Sets the order flag and moves the selection to the tapped category.
     */
    @Override
    public void onCategoryClick(Category category, int position) {
        order = true;
        selectCategory(position);
    }



    /**
     * Filters brands for the category, then chooses the next step by how many remain. With exactly
     * one brand its products are shown directly; with several the brand row appears; with none a
     * message is shown. categoryIndex changes only when brands were found, so a category without
     * brands leaves the previous index in place.
     */
    private void selectCategory(int position) {
        loadBrands(categoryIdAt(position));

        if (filteredBrands.size() > 0) {
            // Both indexes are set before loadProducts because it reads them to pick the category
            // and brand.
            brandIndex = 0;
            categoryIndex = position;
            loadProducts();
            brandLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            // The static selectedPosition of BrandAdapter3 is reset so no brand appears selected.
            BrandAdapter3.selectedPosition = -1;

            if (filteredBrands.size() == 1) {
                brandAdapter.notifyDataSetChanged();
                if (products.size() == 0) {
                    Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
                } else {
                    brandLayout.setVisibility(View.GONE);
                    brandIndex = 0;
                    loadProducts();
                    // Quantity 0 only decides whether the asset row is visible and shows the
                    // current asset count.
                    checkAssets(0);
                    productLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Clears the product highlight, since products now holds a different list.
                    ProductAdapter2.selectedPosition = -1;
                    productAdapter.notifyDataSetChanged();
                    notifyIfNoProducts();
                }
            } else if (filteredBrands.size() > 1) {
                brandLayout.setVisibility(View.VISIBLE);
                brandAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "Please select brand to move next.", Toast.LENGTH_SHORT).show();
            }
        } else {
            brandLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sets the pending-order flag and hands the position to the private overload.
     */
    @Override
    public void onBrandSelected(Brand brand, int position) {
        pendingOrder = true;
        onBrandSelected(position);
    }

    /**
     * Loads the products of the tapped brand within the current category. On success it shows
     * them, refreshes the asset row and scrolls to the bottom. The scroll is posted so it runs
     * after the newly visible views are laid out.
     */
    private void onBrandSelected(int position) {
        brandIndex = position;
        loadProducts();
        if (products.size() == 0) {
            productLayout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
        } else {
            loadProducts();
            checkAssets(0);
            productLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            ProductAdapter2.selectedPosition = -1;
            productAdapter.notifyDataSetChanged();
            notifyIfNoProducts();
            productScroll.post(new Runnable() {
                @Override
                public void run() {
                    productScroll.fullScroll(View.FOCUS_DOWN);
                }
            });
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
     * Adds the line totals into an int, so each step drops the fraction.
     */
    private int sumTotalPrice(List<OrderItem> items) {
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).getTotalPrice();
        }
        return total;
    }

    /**
     * Sum of line totals as a double; this is the amount shown beside the item count.
     */
    private double sumTotalPriceExact(List<OrderItem> items) {
        double total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).getTotalPrice();
        }
        return total;
    }

    /**
     * Total units over all lines; shown as the item count and used to hide the submit card when it
     * is zero.
     */
    private int sumQuantity(List<OrderItem> items) {
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += items.get(i).getQuantity();
        }
        return total;
    }

    /**
     * Applies only to a company of type "Water" whose current category name contains "Gallon",
     * "Galon" or "Gln" (case-sensitive). Then the asset row is shown and a gallon-named product
     * needs quantity ≤ availableAssets. With 5 assets, quantity 3 shows 2 and returns true;
     * quantity 6 shows an error and returns false. availableAssets itself is not changed. A
     * non-gallon product in such a category, and every other case, returns true.
     */
    private boolean checkAssets(int quantity) {
        if (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
            if ((categoryItems.get(categoryIndex).getName().contains("Gallon")) || (categoryItems.get(categoryIndex).getName().contains("Galon")) || (categoryItems.get(categoryIndex).getName().contains("Gln"))) {
                customerAssetLayout.setVisibility(View.VISIBLE);
                if ((products.get(productIndex).getName().contains("Gallon")) || (products.get(productIndex).getName().contains("Galon")) || (products.get(productIndex).getName().contains("Gln"))) {
                    if (quantity <= availableAssets) {
                        assetsCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(availableAssets - quantity), session.getAppLanguage(getActivity())));
                        return true;
                    } else {
                        Toast.makeText(getActivity(), "Unsuccessful as allowed Asset Qty has exceeded", Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                customerAssetLayout.setVisibility(View.GONE);
            }
        } else {
            customerAssetLayout.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * For the selected gallon-named product, subtracts the quantity already chosen in
     * preselectedItems from availableAssets, floored at 0. Each match is computed from the
     * unchanged availableAssets, so the last match decides: 10 assets and matches of 3 then 4 give
     * 6.
     */
    private void updateAssetCount() {
        if (products.size() <= 0)
            return;

        Product product = products.get(productIndex);

        long productId = product.getId();
        int assets = -1;
        //fetch assets quantity from previous added
        if (preselectedItems != null && preselectedItems.size() > 0)
            for (int i = 0; i < preselectedItems.size(); i++) {
                if (preselectedItems.get(i).getProduct().getId() == productId) {
                    if ((product.getName().contains("Gallon")) || (product.getName().contains("Galon")) || (product.getName().contains("Gln"))) {
                        if (availableAssets > preselectedItems.get(i).getQuantity())
                            assets = (int) (availableAssets - preselectedItems.get(i).getQuantity());
                        else
                            assets = 0;
                    }
                }
            }

        // -1 means no gallon match was found, so availableAssets and the shown count stay as they
        // were.
        if (assets == -1) {
            return;
        } else {
            availableAssets = assets;
            assetsCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(assets), session.getAppLanguage(getActivity())));
        }
    }

    /**
     * Translates the title and labels when labels are loaded; otherwise it only restores the
     * default title. It runs from onResume, so labels are reapplied whenever the screen returns.
     */
    private void applyLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Add Product", languageLabels));
            barcodeInput.setHint(ReceiptUtil.translateLabelFromList("Add product bar code", languageLabels));
            categoryLabel.setText(ReceiptUtil.translateLabelFromList("Category", languageLabels));
            brandLabel.setText(ReceiptUtil.translateLabelFromList("Brand", languageLabels));
            productLabel.setText(ReceiptUtil.translateLabelFromList("Product", languageLabels));
            addLabel.setText(ReceiptUtil.translateLabelFromList("Add", languageLabels));
            scanLabel.setText(ReceiptUtil.translateLabelFromList("Scan", languageLabels));
            orLabel.setText(ReceiptUtil.translateLabelFromList("OR", languageLabels));
            submitText.setText(ReceiptUtil.translateLabelFromList("Place Order", languageLabels));
            customerAssetsLabel.setText(ReceiptUtil.translateLabelFromList("Avl. Cus's Assets", languageLabels));
        } else {
            getActivity().setTitle(getString(R.string.title_select_product));
        }
    }

    /**
     * Builds and stores an OrderItem for the selected product, then updates the totals and the
     * submit card. Example: quantity 4 at special price 5 with discountAmount 2 gives total 20 and
     * final 18. Offline with 5% tax, the tax is taken on the total before discount, 1.00, so
     * afterTax is 19.
     */
    private void addItemToOrder(int quantity) {
        try {
            OrderItem orderItem = null;
            orderItem = new OrderItem(quantity, products.get(productIndex));
            orderItem.setProduct(products.get(productIndex));
            // get unit price of product with special price
            double unitPrice = orderItem.getProduct().getPrice();
            if (indexOfSpecialPrice(orderItem.getProduct()) > -1) {
                unitPrice = specialPrices.get(indexOfSpecialPrice(orderItem.getProduct())).getPrice();
            }

            // set calculated price including unit price
            orderItem.setTotalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setFinalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setUnitPrice(unitPrice);

            // set discount amount for product
            orderItem.setDiscountAmount(discountAmount);
            orderItem.setDiscount(discount);
            orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);

            // Tax is filled in only when offline; online the after-tax value is left at 0.
            if (!NetworkState.getInstance().isConnected()) {
                orderItem.setTax(products.get(productIndex).getTax());
                // The tax is formatted to text and parsed back. A NumberFormatException here
                // happens before the list is touched, so orderItems stays unchanged.
                orderItem.setAfterTax(orderItem.getFinalPrice() + Double.parseDouble(ReceiptUtil.formatDouble(((products.get(productIndex).getTax() * orderItem.getTotalPrice()) / 100))));
            }
            else {
                orderItem.setAfterTax(0.00);
            }

            // if products already exists, then replace them
            int existingIndex = orderItems.indexOf(orderItem);
            if (existingIndex > -1){
                orderItems.remove(orderItem);
                orderItems.add(existingIndex, orderItem);
            }
            else {
                // add to order
                orderItems.add(orderItem);
            }

            // A new adapter is built on every add instead of notifying the old one; on this path
            // the list itself stays hidden.
            orderItemAdapter = new OrderItemAdapter2(getActivity(), orderItems, null, null, isShowPrice(), currentCompany,languageLabels);

            ordersList.setAdapter(orderItemAdapter);
            ordersList.setVisibility(View.GONE);

            // Appended even when it replaced a line in orderItems, so preselectedItems can hold
            // several entries for one product.
            preselectedItems.add(orderItem);

            // show submit card to allow user to go to place order
            submitCard.setVisibility(View.VISIBLE);

            // "#.00" always prints two decimals and no leading zero: 0.5 becomes ".50", 12 becomes
            // "12.00".
            DecimalFormat formatter = new DecimalFormat("#.00");
            itemCountText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(sumQuantity(orderItems)), session.getAppLanguage(getActivity())) + " " + ReceiptUtil.translateLabelFromList("Items", languageLabels));
            itemCountText.setTypeface(bodyTypeface);


            // Fallback currency code used when the company has none set.
            String currency = "AED";
            if(currentCompany.getCompany_currency() != null)
                currency = currentCompany.getCompany_currency().getCurrencyCode();
            itemAmountText.setText(currency + " " + ReceiptUtil.toAsciiIfArabic(formatter.format(sumTotalPriceExact(orderItems)), session.getAppLanguage(getActivity())));
            itemAmountText.setTypeface(headerTypeface);

            // A zero total quantity, such as a single line of 0, hides the submit card again.
            if (sumQuantity(orderItems) == 0) {
                submitCard.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
             if (e != null && e.getMessage() != null)
                 e.getMessage();
             e.printStackTrace();
             Toast.makeText(getActivity(), "Unable to add product.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            if (e != null && e.getMessage() != null)
                e.getMessage();
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to add product.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A gallon-named product is refused outright while no assets are left. Otherwise the product
     * is selected, its quantity is recorded, and the line is added only if checkAssets allows that
     * quantity.
     */
    @Override
    public void onProductClick(Product product, int position, int quantity) {
        if (((product.getName().contains("Gallon")) || product.getName().contains("Galon") || product.getName().contains("Gln")) && availableAssets == 0) {
            Toast.makeText(getActivity(), "No enough assets to proceed.", Toast.LENGTH_SHORT).show();
        } else {
            productIndex = position;
            selectProduct(position);
            enteredQuantity = quantity;
            if (checkAssets(enteredQuantity)) {
                addItemToOrder(enteredQuantity);
            }
        }
    }

    /**
     * Request code 101 matches the one used by openBarcodeScanner; only a successful result is
     * read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                if (data.hasExtra("scanned_data")) {
                    data.getStringExtra("scanned_data");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The menu is cleared first so the hint item is not added twice. When the company has hints
     * disabled the item is hidden and the stored help status is switched off. The icon then
     * reflects whether help mode is on.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if (currentCompany != null && currentCompany.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            session.saveHelpStatus(getActivity(), false);
        }
        if (getActivity() != null) {
            if (!session.isHelpStatus(getActivity()))
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            else
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
        }
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_product_new;
    }

    /**
     * Brings each list's selected row into view; LoadProductTask calls it after restoring a
     * selection.
     */
    public void scrollToSelection() {
        categoryList.scrollToPosition(categoryIndex);
        brandList.scrollToPosition(brandIndex);
        productList.scrollToPosition(productIndex);
    }

    /**
     * Receives the discount chosen on DiscountSelectFragment. Being sticky, it is delivered as
     * soon as the fragment registers, even if posted earlier. The fragment unregisters and removes
     * the sticky event so it is handled once. It then restores the quantity saved in quantityArg
     * and recalculates the discount.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountDynamic discount) {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        this.discount = discount;
        EventBus.getDefault().removeStickyEvent(discount);
        quantityView.setQuantity(quantityArg);
        updateDiscount();

    }

    /**
     * Company primary colour when set, otherwise a fixed fallback colour.
     */
    public int primaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (currentCompany!=null && currentCompany.getColorPrimary().length()>0){
            color= Color.parseColor(currentCompany.getColorPrimary());
        }
        return color;
    }

    /**
     * Restores a preselected product from product_id. The background step finds the product in the
     * loadout and its category position. onPostExecute, on the main thread, finds the brand and
     * product positions, selects them in the adapters and scrolls to them. Any position not found
     * stays 0.
     */
    private class LoadProductTask extends AsyncTask<Void, Void, Void> {

        private int categoryPos;
        private int brandPos;
        private int productPos;
        private Product foundProduct;

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < loadoutProducts.size(); i++) {
                Product product = loadoutProducts.get(i);
                // The first loadout product with the id wins, and the scan stops there.
                if (product.getId() == productId) {
                    for (int j = 0; j < categoryItems.size(); j++) {
                        if (categoryItems.get(j).getId() == product.getCategory().getId()) {
                            categoryPos = j;
                            break;
                        }
                    }
                    foundProduct = product;
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (foundProduct != null) {
                // Brands must be refilled for the found category before the brand position can be
                // searched in filteredBrands.
                loadBrands(foundProduct.getCategory().getId());
                for (int j = 0; j < filteredBrands.size(); j++) {
                    if (filteredBrands.get(j).getId() == foundProduct.getBrand().getId()) {
                        brandPos = j;
                        break;
                    }
                }
            }
            categoryIndex = categoryPos;
            brandIndex = brandPos;
            // Products are reloaded for the found category and brand, as a brand tap does (it shows
            // the products, or tells there are none), then productId is looked up in the new list.
            brandLayout.setVisibility(filteredBrands.size() > 0 ? View.VISIBLE : View.GONE);
            onBrandSelected(brandIndex);
            // No break here, so the last product with the id sets productPos.
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == productId) {
                    productPos = i;
                }
            }
            productIndex = productPos;

            quantityView.setQuantity(quantityArg);

            categoryAdapter.setSelectedPosition(categoryIndex);
            categoryAdapter.notifyDataSetChanged();

            brandAdapter.setSelectedPosition(brandIndex);
            brandAdapter.notifyDataSetChanged();
            productAdapter.setSelectedPosition(productIndex);
            productAdapter.notifyDataSetChanged();

            scrollToSelection();
            // Runs last so availableLoad comes from the restored product rather than from the
            // first product that loadProducts selected.
            selectProduct(productIndex);
        }
    }

    /**
     * Refills products for the current category and brand from the loadout when the company has
     * loadout enabled, otherwise from the full product list. Nothing is added unless both
     * categories and brands exist. Ending with selectProduct(0) always resets productIndex to 0
     * and availableLoad to the first product's stock, or 0 when empty.
     */
    private void loadProducts() {

        products.clear();

        if (currentCompany.getIsLoadoutEnabled() == 1) {
            if (categoryItems.size() > 0 && filteredBrands.size() > 0) {
                products.addAll(getSettingsData().getLoadoutProducts(categoryItems.get(categoryIndex).getId(), filteredBrands.get(brandIndex).getId()));
            }

        } else {
            if (categoryItems.size() > 0 && filteredBrands.size() > 0) {
                products.addAll(getSettingsData().getProducts(categoryItems.get(categoryIndex).getId(), filteredBrands.get(brandIndex).getId()));
            }
        }

        // Only an empty result writes the load text; otherwise quantityText keeps its previous
        // value.
        if (products.size() == 0) {
            availableLoad = 0;
            quantityText.setText(availableLoad + "");
        }
        selectProduct(0);
    }

    /**
     * Handles the add-item, discount, camera, add-final-items and submit controls. In help mode
     * the last three show a tooltip instead of acting.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cvAddItem){
            // The quantity check uses enteredQuantity, which only onProductClick sets, while the
            // line below takes its quantity from quantityView.
            if (!validateSelection(true))
                return;

            OrderItem orderItem = null;
            // The cast drops any fraction: 2.7 becomes a quantity of 2.
            orderItem = new OrderItem((long) quantityView.getQuantity(), products.get(productIndex));
            orderItem.setProduct(products.get(productIndex));
            // get unit price of product with special price
            double unitPrice = orderItem.getProduct().getPrice();
            if (indexOfSpecialPrice(orderItem.getProduct()) > -1) {
                unitPrice = specialPrices.get(indexOfSpecialPrice(orderItem.getProduct())).getPrice();
            }

            // set calculated price including unit price
            orderItem.setTotalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setFinalPrice(orderItem.getQuantity() * unitPrice);
            orderItem.setUnitPrice(unitPrice);

            // set discount amount for product
            orderItem.setDiscountAmount(discountAmount);
            orderItem.setDiscount(discount);
            orderItem.setFinalPrice(orderItem.getFinalPrice() - discountAmount);

            // Same tax rule as addItemToOrder: tax on the total before discount, and only when
            // offline.
            if (!NetworkState.getInstance().isConnected()) {
                orderItem.setTax(products.get(productIndex).getTax());
                orderItem.setAfterTax(orderItem.getFinalPrice() + Double.parseDouble(ReceiptUtil.formatDouble(((products.get(productIndex).getTax() * orderItem.getTotalPrice()) / 100))));
            }
            else {
                orderItem.setAfterTax(0.00);
            }

            // if products already exists, then replace them
            int existingIndex = orderItems.indexOf(orderItem);
            if (existingIndex > -1){
                orderItems.remove(orderItem);
                orderItems.add(existingIndex, orderItem);
            }
            else {
                // add to order
                orderItems.add(orderItem);
            }

            // Unlike addItemToOrder, this path leaves ordersList visible.
            orderItemAdapter = new OrderItemAdapter2(getActivity(), orderItems, null, null, isShowPrice(), currentCompany,languageLabels);

            ordersList.setAdapter(orderItemAdapter);

            preselectedItems.add(orderItem);

            // show the card that returns the added items
            addFinalItemsCard.setVisibility(View.VISIBLE);
            productScroll.post(new Runnable() {
                @Override
                public void run() {
                    productScroll.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        else if (v.getId() == R.id.discount_icon) {
            // The quantity check is skipped here, but a product and a quantity within load are
            // still required.
            if (!validateSelection(false))
                return;
            // Registering before the discount screen opens lets the sticky discount reach onEvent;
            // onEvent unregisters again.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // Saved so onEvent can put the same quantity back after the discount screen closes.
            quantityArg = (long) quantityView.getQuantity();
            Product product = products.get(productIndex);
            getAppActivity().showFragment(DiscountSelectFragment.newInstance(product.getId()), true, true);
        }
        else if(v.getId() == R.id.cameraImg){
            if (session.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(cameraIcon, ReceiptUtil.translateHint("Clear Signature", languageLabels));
            else {
                // The scanner opens only when PermissionChecker reports camera permission, and the
                // back-press handler is cleared first.
                if (PermissionChecker.ensureCameraPermission(this)) {
                    getMainActivity().setBackPressHandler(null);
                    openBarcodeScanner();
                }
            }
        }
        else if(v.getId() == R.id.cvAddFinalItems) {
            if (session.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(addFinalItemsCard, ReceiptUtil.translateHint("Clear Signature", languageLabels));
            else {
                // Disabled before posting so a second tap cannot post the list again. The sticky
                // post lets the receiving screen pick up orderItems after this fragment is popped.
                addFinalItemsCard.setEnabled(false);
                EventBus.getDefault().postSticky(orderItems);
                getAppActivity().onBackPressed();
            }
        }
        else if(v == submitCard){
            if (session.isHelpStatus(getActivity()))
                getMainActivity().showTooltip(submitCard, ReceiptUtil.translateHint("Add Product", languageLabels));
            else {
                // Both finishing controls are disabled for the same reason as above, then
                // orderItems is posted sticky and the screen is popped.
                addFinalItemsCard.setEnabled(false);
                submitCard.setEnabled(false);
                EventBus.getDefault().postSticky(orderItems);
                getAppActivity().onBackPressed();
            }
        }
    }

    /**
     * Request code 101 is the one onActivityResult checks.
     */
    private void openBarcodeScanner() {
        Intent barcodeIntent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(barcodeIntent, 101);
    }


    /**
     * Checks in order: the entered quantity when asked, then that products exist, then that
     * quantityView is within availableLoad. The view's value is cut to int first, so 5.9 against a
     * load of 5 passes. Any exception, such as categoryIndex out of range on an empty list,
     * returns false.
     */
    private boolean validateSelection(boolean validateQuantity) {
        try {
            if (validateQuantity) {
                if (enteredQuantity <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.error_enter_quantity), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (products.size() == 0) {
                Toast.makeText(getActivity(), "Select Product or Service to move next", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!categoryItems.get(categoryIndex).getName().contains("Gallon") && !categoryItems.get(categoryIndex).getName().contains("Galon")) {
                categoryItems.get(categoryIndex).getName().contains("Gln");
            }
            if ((int) quantityView.getQuantity() > availableLoad) {
                Toast.makeText(getActivity(), "Unsuccessful as Available Load Qty has exceeded", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Reapplies translated labels each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyLabels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles the stored help status and swaps the icon to match; other items go straight to
        // the superclass.
        if (item.getItemId() == R.id.action_hint) {
            if (!session.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                session.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                session.saveHelpStatus(getActivity(), false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Spinner callbacks from AdapterView.OnItemSelectedListener; both are empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Prices are shown only when both the company flag and the flag of the user stored under
     * "user_pref" are true.
     */
    private boolean isShowPrice() {
        if (currentCompany != null && currentCompany.getIsShowPrice()) {
            //get user from preferences
            User user = PreferenceStore.getObject("user_pref", User.class);
            if (user.getIsShowPrice()) {
                return true;
            }
        }
        return false;
    }

}
