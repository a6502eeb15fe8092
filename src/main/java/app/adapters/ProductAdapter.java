/*
 * Shows per-product load and sales figures under a single header row, with position 0 as the
 * header and position n as product n-1; a null or empty list leaves only the header.
 * onCreateViewHolder picks the header or row layout by view type. The header holder tints its
 * captions and each row holder fills its background with the company primary colour.
 * onBindViewHolder copies the product's figures into a row and derives the balance from the load
 * and sold totals.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.ProductDetail;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case only the header row is counted and every id is -1.
     */
    private final List<ProductDetail> products;
    private Context context;
    private Company company;

    public ProductAdapter(Context context, List<ProductDetail> products, Company company) {
        this.products = products;
        this.company = company;
        this.context = context;
    }

    /**
     * Leaves the layout background alone when there is no company or the primary colour string is
     * empty.
     */
    private void applyBackgroundColor(View layout) {
        if (company != null && company.getColorPrimary().length() > 0) {
            layout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per product: 6 products give 7 rows, and a null or empty list
        // gives 1.
        if (products == null)
            return 1;
        else if (products.size() == 0)
            return 1;
        else
            return products.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // -1 marks the header or a missing list; other positions return the id of product position
        // - 1.
        if (products == null)
            return -1;
        else if (position == 0)
            return -1;
        else
            return products.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductItemHolder) {
            ProductItemHolder itemHolder = (ProductItemHolder) holder;
            // The header takes position 0, so the product index is one less than the position.
            ProductDetail model = products.get(position - 1);
            itemHolder.descText.setText(model.getName());
            itemHolder.loadText.setText(String.valueOf(model.getTotalLoadOut()));
            // The balance is what was loaded but not sold, computed here from the two totals; for
            // example, a load of 10 with 4 sold shows 6.
            itemHolder.balanceText.setText(String.valueOf(model.getTotalLoadOut() - model.getTotalSold()));
            itemHolder.saleText.setText(String.valueOf(model.getTotalSold()));
            itemHolder.priceText.setText(String.valueOf(model.getUnitPrice()));
            itemHolder.discountText.setText(String.valueOf(model.getTotalDiscountAmount()));
            itemHolder.amountText.setText(String.valueOf(model.getTotalAmount()));

        } else if (holder instanceof OrderItemAdapter2.OrderHeaderViewHolder) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Only position 0 maps to view type 1; every other position gets a product row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_product_header, parent, false);
            vh = new ProductHeaderHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_product, parent, false);
            vh = new ProductItemHolder(view);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else
            return 2;
    }

    /**
     * Tints all seven captions once at creation; onBindViewHolder never writes to the header, so
     * the caption text comes from the layout.
     */
    public class ProductHeaderHolder extends RecyclerView.ViewHolder {

        public TextView descText, loadText, balanceText, saleText, priceText, discountText, amountText;

        public ProductHeaderHolder(View itemView) {
            super(itemView);

            descText = itemView.findViewById(R.id.descTxt);
            loadText = itemView.findViewById(R.id.loadTxt);
            balanceText = itemView.findViewById(R.id.balanceTxt);
            saleText = itemView.findViewById(R.id.saleTxt);
            priceText = itemView.findViewById(R.id.priceTxt);
            discountText = itemView.findViewById(R.id.discountTxt);
            amountText = itemView.findViewById(R.id.amountTxt);

            applyTextColor(amountText);
            applyTextColor(balanceText);
            applyTextColor(descText);
            applyTextColor(discountText);
            applyTextColor(loadText);
            applyTextColor(priceText);
            applyTextColor(saleText);

        }
    }

    /**
     * Styling is applied once per holder and binding changes only the seven text values, so a
     * recycled row keeps its background.
     */
    public class ProductItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public TextView descText, loadText, balanceText, saleText, priceText, discountText, amountText;

        public ProductItemHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.llParent);
            descText = itemView.findViewById(R.id.descTxt);
            loadText = itemView.findViewById(R.id.loadTxt);
            balanceText = itemView.findViewById(R.id.balanceTxt);
            saleText = itemView.findViewById(R.id.saleTxt);
            priceText = itemView.findViewById(R.id.priceTxt);
            discountText = itemView.findViewById(R.id.discountTxt);
            amountText = itemView.findViewById(R.id.amountTxt);

            applyBackgroundColor(parentLayout);

        }
    }
}
