/*
 * Shows a product list in a RecyclerView, each row with a name, an image, an optional stock line
 * and a quantity stepper, and passes stepper changes to a listener along with the product and its
 * position. The selection lives in a static field, so every instance of this class shares it. A
 * value of -1 means no selection and resets each bound row's stepper to zero, while the selected
 * row gets a different border. Text and card colours come from the company's primary colour when
 * it has one. A null or empty list still reports one row, and that row binds nothing.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;

import java.util.ArrayList;
import java.util.List;

import app.listeners.OnAddressPickedListener;
import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private Company company;

    /**
     * Static, so one value is shared by every ProductAdapter2 and survives the creation of new
     * adapters. -1 means no row is selected.
     */
    public static int selectedPosition = -1;

    private ArrayList<LanguageLabels> labels;

    private Context context;

    private AppPrefs prefs;

    /**
     * May be null; stepper changes are then ignored.
     */
    private final OnAddressPickedListener quantityListener;

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final TextView productName;
        public final TextView productPrice;
        public final TextView promoPrice;
        private PQuantityView quantityView;

        public final ImageView productImage;
        public final View itemView;

        public ProductViewHolder(View view) {
            super(view);

            itemView = view;
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            productName = (TextView) view.findViewById(R.id.tv_product_name);
            productPrice = (TextView) view.findViewById(R.id.tv_product_price);
            promoPrice = (TextView) view.findViewById(R.id.tv_product_promo_price);

            quantityView = (PQuantityView) view.findViewById(R.id.product_quantity);

            applyPrimaryTextColour(productName);
            applyPrimaryTextColour(promoPrice);
            applyPrimaryTextColour(productPrice);

            // The card tint is applied once, when the view is created, using the same
            // primary-colour rule as the text.
            CardView cv = view.findViewById(R.id.cv);
            applyPrimaryCardColour(cv);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }


    public ProductAdapter2(Context context,List<Product> prods, Company company, OnAddressPickedListener quantityListener,ArrayList<LanguageLabels> labels) {

        this.products = prods;
        this.quantityListener = quantityListener;
        this.company = company;
        this.context = context;
        this.labels = labels;

        this.prefs = new AppPrefs(context);
    }

    /**
     * Applies the colour only when the company has a non-empty primary colour; otherwise the
     * layout's own card colour stays.
     */
    private void applyPrimaryCardColour(CardView btn) {
        if (company != null && company.getColorPrimary().length() > 0) {
            btn.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }
    private void applyPrimaryTextColour(TextView txt) {
        if (company != null && company.getColorPrimary().length() > 0) {
            txt.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Returns 1 for a null or empty list, but onBindViewHolder returns early for that row, so it
     * shows the bare layout.
     */
    @Override
    public int getItemCount() {
        if (products == null)
            return 1;
        if (products.size() == 0)
            return 1;
        return products.size();

    }

    @Override
    public long getItemId(int position) {

        if (products == null)
            return -1;

        return products.get(position).getId();
    }

    /**
     * Writes the static field, so the new selection applies to every instance; the rows redraw
     * only when they are next bound.
     */
    public void setSelectedPosition(int pos) {

        this.selectedPosition = pos;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        prefs.getAppLanguage(this.context);

        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder holderV = (ProductViewHolder) holder;

            // Guards the placeholder row that getItemCount reports for an empty or null list.
            if (products == null || position >= products.size())
                return;

            holderV.itemView.getContext().getResources().getString(R.string.lastmile_host);

            if (products.get(position) != null) {
                holderV.productName.setText(products.get(position).getName().trim());

                if (company != null) {

                    // With loadout enabled (value 1), the price view is reused to show the
                    // translated "Avl.Load" label and the stock count. Otherwise it is hidden.
                    // When company is null, its visibility is left as it was.
                    if (company.getCompany_type().getIs_loadout_enabled() == 1) {

                        holderV.productPrice.setVisibility(View.VISIBLE);
                        holderV.productPrice.setText(ReceiptUtil.translateLabelFromList("Avl.Load", this.labels) + " = "+products.get(position).getInStock());

                    } else {
                        holderV.productPrice.setVisibility(View.GONE);
                    }
                }
            }


            Log.d("QuantityCount","------------------: "+selectedPosition);

            // With no selection, every bound row's stepper is set back to 0.
            if (selectedPosition == -1) {

                holderV.quantityView.updateQuantity(0,false);
            }

            // The selected row gets the gray-stroke background and all other rows get the plain
            // one, so each bind resets recycled rows.
            if (selectedPosition == position) {
                holderV.itemView.setBackgroundResource(R.drawable.white_rect_gray_stroke);

            } else {
                holderV.itemView.setBackgroundResource(R.drawable.white_rect_stroke);
            }

            // Only an image URL containing "http" is loaded from the network. Otherwise a "Water"
            // company type gets the bottle drawable, and every other case, including no company,
            // gets the loading placeholder.
            if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().contains("http")) {
                ImageLoader.load(products.get(position).getImage_url(), R.drawable.default_image_loading, holderV.productImage);
            } else if(company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                ImageLoader.load(R.drawable.default_image_loading, holderV.productImage);
            }else{
                ImageLoader.load(R.drawable.demo_5gallon_bottle_1, holderV.productImage);
            }

            // A new listener is set on each bind, replacing the one from the row's previous
            // position. It reports the product, the bound position and the stepper value cut to an
            // int.
            holderV.quantityView.setOnChangeListener(new PQuantityView.OnChangeListener() {
                @Override
                public void onChange(double value) {


                    if (quantityListener != null) {

                        Log.d("ProductAdd","------------------on ONCHANGE: "+selectedPosition);
                        Log.d("ProductAdd","------------------on ONCHANGE position: "+position);

                        Log.d("ProductAdd","------------------on ONCHANGE position: "+position);

                        // These checks re-read the list at change time, since it may have shrunk
                        // after the row was bound.
                        if (products.size() == 0)
                            return;

                        if (position < products.size())
                            quantityListener.onProductClick(products.get(position), position,(int)holderV.quantityView.getQuantity());
                    }

                }
            });

        }
    }

    // Create new views (invoked by the layout manager)


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same product layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_new, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * There is a single row type; the value 2 is returned for every position.
     */
    @Override

    public int getItemViewType(int position) {

        return 2;
    }
}
