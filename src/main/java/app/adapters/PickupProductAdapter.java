/*
 * Binds a RecyclerView of pickup products, showing name, price, image and an Add/minus counter per
 * row. Much of the state is static and shared: ReceiptUtil.intList holds one product id per added
 * item and ReceiptUtil.objectMeasures holds saved measurements keyed by product id and 1-based row
 * position, and both are read on every bind to rebuild a row's measurement entries. When the
 * company's getIsMLKitenable flag is 0, count changes go straight to the CartChangeListener;
 * otherwise each Add inflates a measurement row into the holder's dynamic layout, and the Save
 * card stores weights and reports the picked count. The static promoPrice and selectedProductId,
 * set through setters, decide which row shows promotional pricing.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;
import app.order.OrderFormFragment;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SpecialPrices;
import app.listeners.CartChangeListener;
import app.listeners.OnPromoAppliedListener;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class PickupProductAdapter extends RecyclerView.Adapter<PickupProductAdapter.ProductViewHolder> {

    /**
     * These three are static, so every adapter instance and the setters below share one value;
     * "-1" and -1 mean nothing is set.
     */
    public static String promoPrice = "-1";
    public static int pickPosition = -1;
    public static long selectedProductId = -1;
    /**
     * products, company and callback are package-private because DecrementClickListener and
     * RemoveItemRunnable read them directly.
     */
    List<Product> products;
    Company company;
    private Context context;
    private AppPrefs storage;
    private Typeface typeface;
    private boolean enabled = false;
    private String distance;

    private Activity activity;

    final CartChangeListener callback;
    private final List<Product> allProducts;
    private final OnPromoAppliedListener listener;
    private ArrayList<LanguageLabels> languageLabels;
    private int primaryColor;
    private int textColor;
    private List<SpecialPrices> specialPrices = new ArrayList<>();

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final ImageView productImage;
        public final TextView productName, priceView, promoPriceView, weightView, addItemView, hintView;
        public final AppCompatEditText weightInput, sizeInput, widthInput, heightInput;
        public final LinearLayout bottomLayout;
        public final LinearLayout dynamicLayout;
        public final LinearLayout distanceLayout;
        public TextView distanceLabel;
        public TextView quantityView;
        public ImageView addButton;
        public ImageView subButton;
        public Product product;

        public final CardView addButtonCard;
        private boolean expanded = false;

        /**
         * Reads the adapter's textColor, primaryColor, languageLabels, context and typeface, so
         * the adapter constructor must already have run and onCreateViewHolder must set typeface
         * before creating a holder.
         */
        public ProductViewHolder(View view) {
            super(view);
            itemView = view;
            productImage = view.findViewById(R.id.iv_product_image);
            productName = view.findViewById(R.id.tv_product_name);
            priceView = view.findViewById(R.id.tv_product_price);
            promoPriceView = view.findViewById(R.id.tv_product_promo_price);
            weightView = view.findViewById(R.id.tvWeight);
            addItemView = view.findViewById(R.id.tvAddItem);
            hintView = view.findViewById(R.id.tv_hint);
            weightInput = view.findViewById(R.id.edweight);
            sizeInput = view.findViewById(R.id.edsize);
            widthInput = view.findViewById(R.id.et_width);
            heightInput = view.findViewById(R.id.et_height);
            bottomLayout = view.findViewById(R.id.layout_bottom);
            dynamicLayout = view.findViewById(R.id.dynamic_layout);
            distanceLayout = view.findViewById(R.id.layout_distance);
            distanceLabel = view.findViewById(R.id.tv_distance_label);
            quantityView = view.findViewById(R.id.text_quantity);
            addButton = view.findViewById(R.id.image_add);
            subButton = view.findViewById(R.id.image_sub);
            // The minus button stays hidden until setQuantity sees a count above zero.
            subButton.setVisibility(View.GONE);

            ImageViewCompat.setImageTintList(addButton, ColorStateList.valueOf(primaryColor));
            ImageViewCompat.setImageTintList(subButton, ColorStateList.valueOf(primaryColor));

            productName.setTextColor(textColor);
            priceView.setTextColor(textColor);
            distanceLabel.setTextColor(textColor);
            quantityView.setTextColor(textColor);
            // The count label starts as the translated "Add"; increment and decrement read that
            // label back as 0.
            quantityView.setText(ReceiptUtil.translateLabelFromList("Add", languageLabels));
            hintView.setTextColor(textColor);
            hintView.setText(ReceiptUtil.translateLabelFromList("Please Save the order details to Continue", languageLabels));
            addItemView.setText(ReceiptUtil.translateLabelFromList("Save & Cont", languageLabels));
            weightView.setTextColor(textColor);
            weightView.setTypeface(typeface);
            promoPriceView.setTextColor(textColor);
            promoPriceView.setTypeface(typeface);
            weightInput.setTextColor(textColor);
            weightInput.setTypeface(typeface);
            sizeInput.setTextColor(textColor);
            sizeInput.setTypeface(typeface);
            widthInput.setTextColor(textColor);
            widthInput.setTypeface(typeface);
            heightInput.setTextColor(textColor);
            heightInput.setTypeface(typeface);
            heightInput.setHint(ReceiptUtil.translateLabelFromList("H\"", languageLabels));
            sizeInput.setHint(ReceiptUtil.translateLabelFromList("L\"", languageLabels));
            widthInput.setHint(ReceiptUtil.translateLabelFromList("W\"", languageLabels));

            // Color tint the EditText programmatically
            ColorStateList tintList = ColorStateList.valueOf(primaryColor);
            ViewCompat.setBackgroundTintList(weightInput, tintList);
            ViewCompat.setBackgroundTintList(sizeInput, tintList);
            ViewCompat.setBackgroundTintList(heightInput, tintList);
            ViewCompat.setBackgroundTintList(widthInput, tintList);

            CardView cv = view.findViewById(R.id.cv);
            cv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            addButtonCard = view.findViewById(R.id.cvAddButton);
            addItemView.setTypeface(typeface);
            bottomLayout.setVisibility(View.GONE);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    public PickupProductAdapter(Activity activity, Context context, List<Product> products, OnPromoAppliedListener listener, CartChangeListener cb, Company company, ArrayList<LanguageLabels> languageLabels, boolean enabled,
                                String distance) {
        this.products = products;
        // Same list reference as products, not a copy; the Save click looks up product ids through
        // it.
        this.allProducts = products;
        this.listener = listener;
        this.callback = cb;
        this.context = context;
        this.activity = activity;
        this.company = company;
        this.languageLabels = languageLabels;
        this.enabled = enabled;
        this.distance = distance;
        storage = new AppPrefs(context);
        textColor = parseSecondaryColor();
        primaryColor = parsePrimaryColor();
    }

    /**
     * Falls back to white when there is no company or the colour string is empty; a non-empty
     * string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    private int parseSecondaryColor() {
        int textColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getSecondaryTextColour());
        }

        return textColor;
    }

    // Returns the last stored measures matching the product and row position
    private ObjectMeasures findMeasures(int productId, int position) {
        ObjectMeasures objectMeasures = null;
        if (ReceiptUtil.objectMeasures.size() > 0) {
            for (int j = 0; j < ReceiptUtil.objectMeasures.size(); j++) {
                ObjectMeasures measure = ReceiptUtil.objectMeasures.get(j);
                // Positions compared here are the 1-based row numbers that saveWeights writes
                // (child index + 1).
                if (measure.getProductID() == productId && measure.getPosition() == position) {
                    objectMeasures = measure;
                }
            }
        }
        return objectMeasures;
    }

    /**
     * Returns the first LinearLayout child whose tag equals row_no ignoring case, or null; every
     * LinearLayout child must carry a tag, since getTag().toString() is called on each.
     */
    final View findRowByTag(final ViewGroup dynamicLayout, final String row_no) {
        View view = null;

        final int childCount = dynamicLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            view = dynamicLayout.getChildAt(i);
            if (view instanceof LinearLayout) {
                if (view.getTag().toString().equalsIgnoreCase(row_no)) {
                    return view;
                }
            }
            // Cleared each pass so a non-matching last child still yields null.
            view = null;
        }
        return view;
    }

    /**
     * Uses the same tag match as findRowByTag but only reports whether a row exists.
     */
    private boolean hasRowWithTag(ViewGroup dynamicLayout, final String row_no) {

        boolean found = false;
        final int childCount = dynamicLayout.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            final View view = dynamicLayout.getChildAt(i);
            if (view instanceof LinearLayout) {
                if (view.getTag().toString().equalsIgnoreCase(row_no)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * The label text is the count itself or the "Add"/"Remove" label, which counts as 0: "Add"
     * becomes 1 and "2" becomes 3. Any other non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    private double increment(final TextView textQuatity, final ImageView subButton) {
        String qty = textQuatity.getText().toString();
        if (qty.equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Remove", languageLabels))|| qty.equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Add", languageLabels)) || qty.equalsIgnoreCase("Add")) {
            qty = "0";
        }
        return setQuantity(Integer.valueOf(qty) + 1, textQuatity, subButton);
    }

    /**
     * Returns the index of the first measurement whose position equals rowNo, whatever its product
     * id, or -1 when none matches or the list is empty.
     */
    final int indexOfMeasures(final int rowNo) {

        int index = -1;

        if (ReceiptUtil.objectMeasures.size() > 0) {
            for (int i = 0; i < ReceiptUtil.objectMeasures.size(); i++) {
                ObjectMeasures meas = ReceiptUtil.objectMeasures.get(i);
                if (meas.getPosition() == rowNo) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Mirrors increment: "3" becomes 2, and "Add" becomes -1, which setQuantity clamps to 0.
     */
    final double decrement(final TextView textQuatity, final ImageView subButton) {
        String qty = textQuatity.getText().toString();
        if (qty.equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Remove", languageLabels))|| qty.equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Add", languageLabels)) || qty.equalsIgnoreCase("Add")) {
            qty = "0";
        }
        return setQuantity(Integer.valueOf(qty) - 1, textQuatity, subButton);
    }

    /**
     * Writes the count and reads it back as a double, so 3 returns 3.0. At zero or below it
     * returns 0, shows the translated "Add" label and hides the minus button, so the label never
     * shows a negative count.
     */
    private double setQuantity(final int amount, final TextView textQuantity, final ImageView subButton) {
        textQuantity.setText(String.valueOf(amount));
        double updatedQuantity = Double.valueOf(textQuantity.getText().toString());
        if (amount > 0) {
            subButton.setVisibility(View.VISIBLE);
        }
        if (amount <= 0) {
            updatedQuantity = 0;
            subButton.setVisibility(View.GONE);
            textQuantity.setText(ReceiptUtil.translateLabelFromList("Add", languageLabels));
        }
        return updatedQuantity;
    }

    /**
     * Collects one entry per occurrence of id in ReceiptUtil.intList, so the size is the number of
     * items of that product added so far; the int entries widen to long for the comparison.
     */
    final ArrayList<Integer> getPickedIdsFor(long id) {

        ArrayList<Integer> pickedIds = new ArrayList<>();

        if (ReceiptUtil.intList.size() > 0) {
            for (int i = 0; i < ReceiptUtil.intList.size(); i++) {
                int id_code = ReceiptUtil.intList.get(i);
                if (id_code == id) {
                    pickedIds.add(id_code);
                }
            }
        }
        return pickedIds;
    }

    /**
     * Walks the measurement rows in order; for child i it looks for a stored measurement of this
     * product at position i + 1 and overwrites its weight when the row's weight field has text.
     */
    private boolean saveWeights(ViewGroup dynamicLayout, long productID) {
        boolean has_weight = false;
        final int childCount = dynamicLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View view = dynamicLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    AppCompatEditText weightView = view.findViewById(R.id.edweight);
                    AppCompatEditText edit_length = view.findViewById(R.id.edsize);
                    AppCompatEditText edit_width = view.findViewById(R.id.et_width);
                    AppCompatEditText edit_height = view.findViewById(R.id.et_height);
                    if (ReceiptUtil.objectMeasures.size() > 0) {
                        for (int j = 0; j < ReceiptUtil.objectMeasures.size(); j++) {
                            ObjectMeasures measure = ReceiptUtil.objectMeasures.get(j);
                            // The first match wins because of the break, so duplicates at the same
                            // position are never updated.
                            if (measure.getProductID() == productID && measure.getPosition() == i + 1) {
                                if (!weightView.getText().toString().isEmpty()) {
                                    measure.setDb_weight(Double.parseDouble(weightView.getText().toString()));
                                }
                                break;
                            }
                        }
                    }

                    // Reassigned for each row, so the value returned is that of the last
                    // LinearLayout child.
                    has_weight = !weightView.getText().toString().isEmpty();

                    // A new record is made only while the shared list is empty, so at most one is
                    // added per call; Double.parseDouble throws NumberFormatException if any of
                    // the three dimension fields is empty.
                    if (has_weight && (ReceiptUtil.objectMeasures.size() == 0)) {
                        ObjectMeasures measure = new ObjectMeasures();
                        measure.setPosition(i + 1);
                        measure.setProductID((int) productID);
                        measure.setDb_width(Double.parseDouble(edit_width.getText().toString()));
                        measure.setDb_length(Double.parseDouble(edit_length.getText().toString()));
                        measure.setDb_height(Double.parseDouble(edit_height.getText().toString()));
                        measure.setDb_weight(Double.parseDouble(weightView.getText().toString()));
                        ReceiptUtil.objectMeasures.add(measure);
                    }
                }
            }
        }
        return has_weight;
    }

    /**
     * Falls back to a fixed purple when there is no company or the colour string is empty; like
     * parseSecondaryColor it throws on an unreadable colour string.
     */
    public int parsePrimaryColor() {
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        }

        return primaryColor;
    }

    /**
     * Fills a row in order: prices, weight hint, selected or reset state, image, prefilled
     * dimensions, click listeners, and finally a rebuild of measurement rows from
     * ReceiptUtil.intList so they reappear after rebinding.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder viewHolder, final int position) {

        viewHolder.product = products.get(position);
        // getDiscount returns 0.00 for every id, so the rows take the branches for no promotion.
        double maximumPromoPrice = getDiscount((int) products.get(position).getId());

        if (products.get(position) != null) {
            viewHolder.productName.setText(products.get(position).getName());
            viewHolder.productName.setTypeface(typeface);
            // A promotion shows the regular price struck through in red, both via HTML strike
            // markup and the paint flag.
            if (maximumPromoPrice != 0.00) {
                String prize = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice() + "</font></strike>";
                viewHolder.priceView.setText(Html.fromHtml(prize));
                viewHolder.priceView.setPaintFlags(viewHolder.priceView.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);

                viewHolder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + maximumPromoPrice);

            } else {
                viewHolder.priceView.setText(company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice());
                // Clears the strike flag so a view that showed a struck price earlier is reset.
                viewHolder.priceView.setPaintFlags(viewHolder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            viewHolder.priceView.setTypeface(typeface);
            // Any promoPrice other than "-1" overwrites the promo text in every row; visibility is
            // decided further down.
            if (!promoPrice.equalsIgnoreCase("-1")) {
                viewHolder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + promoPrice);
            }
            viewHolder.promoPriceView.setTypeface(typeface);
        }

        // Products with getIsDistance() == 1 get the kilometre hint string, all others the
        // kilogram one.
        if (products.get(position).getIsDistance() == 1) {
            String pickup_weight = context.getString(R.string.pickup_weight_km);
            viewHolder.weightInput.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
        } else {
            String pickup_weight = context.getString(R.string.pickup_weight_kg);
            viewHolder.weightInput.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
        }

        // The selected product hides the Save card and hint and always shows the struck regular
        // price and the promo view.
        if (selectedProductId == viewHolder.product.getId()) {
            viewHolder.addButtonCard.setVisibility(View.GONE);
            viewHolder.hintView.setVisibility(View.INVISIBLE);
            if (maximumPromoPrice != 0.00) {
                // promoPrice must parse as a number here; with promoPrice "12.5" and a discount of
                // 15 the row shows 12.5, the lower of the two.
                double minPrice = Double.valueOf(promoPrice);
                if (minPrice < maximumPromoPrice) {
                    viewHolder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + minPrice);
                } else {
                    viewHolder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + maximumPromoPrice);
                }
            }
            String prize = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice() + "</font></strike>";
            viewHolder.priceView.setText(Html.fromHtml(prize));
            viewHolder.priceView.setPaintFlags(viewHolder.priceView.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.promoPriceView.setVisibility(View.VISIBLE);
        } else {
            // Any other row is reset to an empty state: "Add" label, no minus button, no
            // measurement rows and blank inputs; the block at the end rebuilds rows if intList
            // still lists this product.
            viewHolder.expanded = true;
            viewHolder.subButton.setVisibility(View.GONE);
            viewHolder.quantityView.setText(ReceiptUtil.translateLabelFromList("Add", languageLabels));
            viewHolder.dynamicLayout.removeAllViews();
            viewHolder.addButtonCard.setVisibility(View.GONE);
            viewHolder.hintView.setVisibility(View.INVISIBLE);
            if (maximumPromoPrice != 0.00) {
                viewHolder.promoPriceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.promoPriceView.setVisibility(View.GONE);
            }
            viewHolder.weightView.setText("");
            viewHolder.weightInput.setText("");
            viewHolder.heightInput.setText("");
            viewHolder.widthInput.setText("");
            viewHolder.sizeInput.setText("");
        }

        if (products.get(position) != null && products.get(position).getImage_url() != null) {
            ImageLoader.load(products.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.productImage);
        } else {
            ImageLoader.load(R.drawable.default_image_loading, viewHolder.productImage);
        }

        // The static OrderFormFragment.measures prefills the row's own dimension inputs, but only
        // when its height is above zero.
        if (OrderFormFragment.measures != null) {
            if (OrderFormFragment.measures.getDb_height() > 0) {
                viewHolder.heightInput.setText(ReceiptUtil.formatDouble(OrderFormFragment.measures.getDb_height()));
                viewHolder.widthInput.setText(ReceiptUtil.formatDouble(OrderFormFragment.measures.getDb_width()));
                viewHolder.sizeInput.setText(ReceiptUtil.formatDouble(OrderFormFragment.measures.getDb_length()));
            }
        }

        // The listeners capture this bind's position; each callback path checks position <
        // products.size() before indexing.
        viewHolder.addButtonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean has_weight = saveWeights(viewHolder.dynamicLayout, allProducts.get(position).getId());
                // With getIsWtVolRequired() == 1 the item is only reported when saveWeights found
                // a weight; otherwise a toast asks for one.
                if (!has_weight && company != null && company.getIsWtVolRequired() == 1) {
                    Toast.makeText(context, ReceiptUtil.translateLabelFromList("Please add weight", languageLabels), Toast.LENGTH_SHORT).show();
                } else {
                    if (callback != null && position < products.size()) {
                        ArrayList<Integer> pickedIds = getPickedIdsFor(products.get(position).getId());
                        // The reported count is the number of intList entries for this product,
                        // with 0 as the last argument.
                        callback.onBidItemSelected(products.get(position), position, pickedIds.size(), 0, 0, 0, 0);
                    }
                }
            }
        });

        // The minus button's logic lives in DecrementClickListener, which calls back into
        // decrement and the shared lists.
        viewHolder.subButton.setOnClickListener(new DecrementClickListener(this, viewHolder, position));

        viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ReceiptUtil.hideKeyboard(activity);
                // added is the new count; it also numbers the measurement row inflated below.
                double added = increment(viewHolder.quantityView, viewHolder.subButton);
                if (products.get(position).getIsDistance() == 1) {
                    viewHolder.distanceLayout.setVisibility(View.VISIBLE);
                    Log.d("Distance", "-----------Distance Value : " + distance);

                    // The unit is KM unless the company sets getIsUnitMiles() to 1.
                    String unit = "KM";
                    if (company != null && company.getIsUnitMiles() == 1) {
                        unit = "Mile";
                    }

                    viewHolder.distanceLabel.setText("Calculated Distance: " + distance + " " + unit);
                }

                // Flag 0 reports the count straight away with 0 as the last argument; otherwise a
                // measurement row is added and the count is reported later from the Save card.
                if (company.getIsMLKitenable() == 0) {
                    if (callback != null && position < products.size()) {
                        callback.onBidItemSelected(products.get(position), position, (int) added, 0, 0, 0, 0);
                    }
                } else {
                    viewHolder.addButtonCard.setVisibility(View.VISIBLE);
                    viewHolder.hintView.setVisibility(View.INVISIBLE);
                    LayoutInflater li = LayoutInflater.from(context);
                    // added is a double, so the second row's tag reads "main_layout_2.0".
                    final String tag = "main_layout_" + (added);
                    hasRowWithTag(viewHolder.dynamicLayout, tag);

                    View view = li.inflate(R.layout.dynamic_item_layout, null, false);
                    final LinearLayout mainView = view.findViewById(R.id.main_layout);
                    final AppCompatEditText weightView = view.findViewById(R.id.edweight);
                    final AppCompatEditText edit_length = view.findViewById(R.id.edsize);
                    final AppCompatEditText edit_width = view.findViewById(R.id.et_width);
                    final AppCompatEditText edit_height = view.findViewById(R.id.et_height);
                    CardView cvScan = view.findViewById(R.id.cvScan);
                    cvScan.setCardBackgroundColor(primaryColor);

                    weightView.setTextColor(textColor);
                    weightView.setTypeface(typeface);
                    weightView.setTag("weight");
                    edit_length.setTextColor(textColor);
                    edit_length.setTypeface(typeface);
                    edit_length.setTag("size");
                    edit_width.setTextColor(textColor);
                    edit_width.setTypeface(typeface);
                    edit_width.setTag("width");
                    edit_height.setTextColor(textColor);
                    edit_height.setTypeface(typeface);
                    edit_height.setTag("height");
                    edit_height.setHint(ReceiptUtil.translateLabelFromList("H\"", languageLabels));
                    edit_length.setHint(ReceiptUtil.translateLabelFromList("L\"", languageLabels));
                    edit_width.setHint(ReceiptUtil.translateLabelFromList("W\"", languageLabels));
                    if (products.get(position).getIsDistance() == 1) {
                        String pickup_weight = context.getString(R.string.pickup_weight_km);
                        weightView.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
                    } else {
                        String pickup_weight = context.getString(R.string.pickup_weight_kg);
                        weightView.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
                    }

                    // Color tint the EditText programmatically
                    ColorStateList tintList = ColorStateList.valueOf(primaryColor);
                    ViewCompat.setBackgroundTintList(weightView, tintList);
                    ViewCompat.setBackgroundTintList(edit_length, tintList);
                    ViewCompat.setBackgroundTintList(edit_width, tintList);
                    ViewCompat.setBackgroundTintList(edit_height, tintList);

                    cvScan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener!=null) {
                                // The scan card's tag holds the 1-based row number as an integer
                                // string, set below from (int) added, and is passed on as rowId.
                                int rowId = Integer.parseInt(v.getTag().toString());
                                listener.onScanClicked(products.get(position), null, position, rowId, 1);
                            }
                        }
                    });

                    mainView.setTag("main_layout_" + added);
                    // For the second row this tag is "2", which the scan click parses back into 2.
                    cvScan.setTag("" + (int) added);
                    view.setTag(tag);
                    viewHolder.dynamicLayout.addView(view);
                    // One product id per added row; getPickedIdsFor counts these entries to get
                    // the row total.
                    ReceiptUtil.intList.add((int) products.get(position).getId());
                }
            }
        });

        // Rebuilds measurement rows from the shared list: with two entries for this product the
        // label shows "2" and rows tagged main_layout_1 and main_layout_2 are inflated.
        ArrayList<Integer> pickedIds = getPickedIdsFor(products.get(position).getId());
        if (pickedIds.size() > 0) {
            viewHolder.dynamicLayout.removeAllViews();
            viewHolder.quantityView.setText(pickedIds.size() + "");
            viewHolder.subButton.setVisibility(View.VISIBLE);
            viewHolder.addButtonCard.setVisibility(View.VISIBLE);
            viewHolder.hintView.setVisibility(View.INVISIBLE);
            for (int i = 0; i < pickedIds.size(); i++) {
                LayoutInflater li = LayoutInflater.from(context);
                final String tag = "main_layout_" + (i + 1);

                View view = li.inflate(R.layout.dynamic_item_layout, null, false);
                final LinearLayout mainView = view.findViewById(R.id.main_layout);
                final TextView descriptionView = view.findViewById(R.id.item_name);
                final AppCompatEditText weightView = view.findViewById(R.id.edweight);
                final AppCompatEditText edit_length = view.findViewById(R.id.edsize);
                final AppCompatEditText edit_width = view.findViewById(R.id.et_width);
                final AppCompatEditText edit_height = view.findViewById(R.id.et_height);
                CardView cvScan = view.findViewById(R.id.cvScan);
                cvScan.setCardBackgroundColor(primaryColor);
                weightView.setTextColor(textColor);
                weightView.setTypeface(typeface);
                weightView.setTag("weight");
                edit_length.setTextColor(textColor);
                edit_length.setTypeface(typeface);
                edit_length.setTag("size");
                edit_width.setTextColor(textColor);
                edit_width.setTypeface(typeface);
                edit_width.setTag("width");
                edit_height.setTextColor(textColor);
                edit_height.setTypeface(typeface);
                edit_height.setTag("height");
                descriptionView.setTextColor(textColor);
                descriptionView.setTypeface(typeface);
                edit_height.setHint(ReceiptUtil.translateLabelFromList("H\"", languageLabels));
                edit_length.setHint(ReceiptUtil.translateLabelFromList("L\"", languageLabels));
                edit_width.setHint(ReceiptUtil.translateLabelFromList("W\"", languageLabels));
                if (products.get(position).getIsDistance() == 1) {
                    String pickup_weight = context.getString(R.string.pickup_weight_km);
                    weightView.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
                } else {
                    String pickup_weight = context.getString(R.string.pickup_weight_kg);
                    weightView.setHint(ReceiptUtil.translateLabelFromList(pickup_weight, languageLabels));
                }


                // Color tint the EditText programmatically
                ColorStateList tintList = ColorStateList.valueOf(primaryColor);
                ViewCompat.setBackgroundTintList(weightView, tintList);
                ViewCompat.setBackgroundTintList(edit_length, tintList);
                ViewCompat.setBackgroundTintList(edit_width, tintList);
                ViewCompat.setBackgroundTintList(edit_height, tintList);

                cvScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null) {
                            int rowId = Integer.parseInt(v.getTag().toString());
                            listener.onScanClicked(products.get(position), null, position, rowId, 1);
                        }
                    }
                });

                int n = i + 1;

                // Only the description and the three dimensions are restored from the stored
                // record at row n; the weight field is left blank.
                ObjectMeasures storedMeasures = findMeasures((int) products.get(position).getId(), n);
                if (storedMeasures != null) {
                    descriptionView.setText(storedMeasures.getDescription());
                    descriptionView.setVisibility(View.VISIBLE);
                    edit_height.setText(ReceiptUtil.formatDouble(storedMeasures.getDb_height()));
                    edit_width.setText(ReceiptUtil.formatDouble(storedMeasures.getDb_width()));
                    edit_length.setText(ReceiptUtil.formatDouble(storedMeasures.getDb_length()));
                }
                mainView.setTag("main_layout_" + (i + 1));
                cvScan.setTag("" + (i + 1));
                view.setTag(tag);
                viewHolder.dynamicLayout.addView(view);
            }
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The typeface is created before the holder because the holder constructor applies it to
        // its views.
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(),
                "DidactGothic-Regular.ttf");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_courier_pickup, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Assigns the static field, so every adapter instance sees it; nothing is redrawn here and
     * rows pick it up when next bound.
     */
    public void setSelectedProductId(long selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    public void setPickPosition(int pickPosition) {
        this.pickPosition = pickPosition;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return products.get(position).getId();
    }

    /**
     * Always returns 0.00, whatever the product id.
     */
    private double getDiscount(int productId) {
        double discount = 0.00;
        return discount;
    }

    /**
     * Each position gets its own view type, so a holder is only recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
