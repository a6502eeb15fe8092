/*
 * Shows request products as a flat RecyclerView list with no header, each row carrying a name, an
 * optional available-load line, an image and a RequestQuantityView. The static selectedPosition is
 * shared by every instance. While it is -1, each bind resets the row's quantity to 0. When it
 * equals a row's position, that row gets the gray-stroke background. When the company's type has
 * loadout enabled, the available stock is shown and its negative is passed to setMinQuantity. Each
 * quantity change calls the listener with the product, its bind-time position and the quantity
 * truncated to int.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.RequestQuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.RequestProduct;

import java.util.ArrayList;
import java.util.List;

import app.listeners.OnRequestProductActionListener;

public class RequestProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance and every bind reads the same value. This class only reads
     * it, and -1 means no row is selected.
     */
    public static int selectedPosition = -1;
    private final List<RequestProduct> products;
    private final OnRequestProductActionListener listener;
    private Company company;
    private Context context;

    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;

    public RequestProductAdapter(Context mcontext, List<RequestProduct> products, Company company, OnRequestProductActionListener listener, ArrayList<LanguageLabels> labels) {
        this.products = products;
        this.listener = listener;
        this.company = company;
        this.context = mcontext;
        this.languageLabels = labels;
        prefs = new AppPrefs(mcontext);
    }

    /**
     * Text takes the company's primary colour only when that string is non-empty.
     */
    private void applyTextColor(TextView tv) {
        if(company != null && company.getColorPrimary().length() > 0) {
            tv.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Card backgrounds use the same primary colour rule as the text.
     */
    private void applyCardColor(CardView cv) {
        if(company != null && company.getColorPrimary().length() > 0) {
            cv.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        // Every row uses the same layout whatever viewType is, matching getItemViewType's
        // constant.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_products_item_new, parent, false);
        viewHolder = new ProductViewHolder(v);

        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // There is no header here, so position maps straight to products.get(position).
        if (products == null) {
            return -1;
        }

        return products.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // Reports no rows when the list is null or empty.
        if (products == null) {
            return 0;
        }

        if (products.size() == 0) {
            return 0;
        }

        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, so any holder can be recycled for any position.
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        prefs.getAppLanguage(context);

        if (viewHolder instanceof ProductViewHolder) {
            final ProductViewHolder holder = (ProductViewHolder) viewHolder;
            holder.itemView.getContext().getResources().getString(R.string.lastmile_host);

            // A null entry leaves name and stock text as the recycled holder had them, and the
            // image step below checks for null again.
            if (products.get(position) != null) {
                holder.nameText.setText(products.get(position).getName().trim());
                if (company != null) {
                    if (company.getCompany_type().getIs_loadout_enabled() == 1) {
                        holder.priceText.setVisibility(View.VISIBLE);
                        // With 12 in stock the text reads the translated "Avl.Load" label followed
                        // by " = 12".
                        holder.priceText.setText(ReceiptUtil.translateLabelFromList("Avl.Load", languageLabels) + " = " + products.get(position).getInStock());
                        long inStock = products.get(position).getInStock();
                        // The stock is negated, so 12 in stock gives setMinQuantity(-12).
                        holder.quantityView.setMinQuantity(-inStock);
                    } else {
                        holder.priceText.setVisibility(View.GONE);
                    }
                }
            }

            // When a row is selected, this reset is skipped, and a recycled holder keeps the
            // quantity from its earlier bind.
            if(selectedPosition == -1) {
                holder.quantityView.setQuantity(0, false);
            }

            //Selected background
            if (selectedPosition == position) {
                // The gray-stroke background marks only the row whose position equals the shared
                // selectedPosition.
                holder.itemView.setBackgroundResource(R.drawable.white_rect_gray_stroke);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.white_rect_stroke);
            }

            //Show product image
            if (products.get(position) != null && products.get(position).getImage_url() != null && products.get(position).getImage_url().contains("http")) {
                ImageLoader.load(products.get(position).getImage_url(), R.drawable.default_image_loading, holder.productImage);

            } else if(company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                ImageLoader.load(R.drawable.default_image_loading, holder.productImage);
            }else{
                ImageLoader.load(R.drawable.demo_5gallon_bottle_1, holder.productImage);
            }

            // Each bind replaces the listener and captures that bind's position. The quantity is
            // cast to int, so 2.7 is reported as 2.
            holder.quantityView.setOnChangeListener(new RequestQuantityView.OnChangeListener() {
                @Override
                public void onChange(double quantity) {
                    if(listener != null) {
                        // These checks drop the callback when the list has since emptied or shrunk
                        // below the captured position.
                        if(products.size() == 0) return;
                        if(position < products.size())
                            listener.onProductSelected(products.get(position), position, (int)holder.quantityView.getQuantity());
                    }
                }
            });
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, priceText, promoPriceText;
        public final ImageView productImage;
        public final View itemView;
        /**
         * Private, but the outer adapter can still read it, as Java allows for nested classes.
         */
        private RequestQuantityView quantityView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.productImage = itemView.findViewById(R.id.iv_product_image);
            this.nameText = itemView.findViewById(R.id.tv_product_name);
            this.priceText = itemView.findViewById(R.id.tv_product_price);
            this.promoPriceText = itemView.findViewById(R.id.tv_product_promo_price);
            this.quantityView = itemView.findViewById(R.id.product_quantity);

            // The primary colour is applied once per holder, to the three text views and the card.
            applyTextColor(nameText);
            applyTextColor(promoPriceText);
            applyTextColor(priceText);
            CardView cv = itemView.findViewById(R.id.cv);
            applyCardColor(cv);

        }

        @Override
        public String toString() {
            // Appends the row's current name text in single quotes to the default ViewHolder
            // description.
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

}
