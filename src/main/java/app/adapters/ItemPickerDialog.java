/*
 * Lists products as cards, each with its name and an image, loaded from the URL when it contains
 * "http" or the loading placeholder otherwise. The adapter keeps one selected position, -1 until
 * the first tap. A tap stores the tapped position and rebinds every card, so only that card takes
 * the company's primary colour and the rest turn white. It then hands the product and its position
 * to the callback. The callback's other three methods have empty defaults, so an implementer needs
 * to supply only onProductSelected.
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

import com.milenow.aurel.R;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Product;

import java.util.List;

import app.receipt.ImageLoader;

/**
 * The products of a bid category, in a row the order form shows instead of its product list. A
 * tap picks the product for the bid order; the picked one is drawn in the company colour.
 */
public class ItemPickerDialog extends RecyclerView.Adapter<ItemPickerDialog.ItemHolder> {

    /** The order form's side of the bid product picker. */
    public interface DateTimeSelectionCallback {
        void onProductSelected(Product product, int position);

        default void onCategorySelected(Category category, int position) {
        }

        default void onCancel() {
        }

        default void onConfirm() {
        }
    }

    private final List<Product> products;
    private final Company company;
    private final DateTimeSelectionCallback callback;
    /**
     * -1 matches no position, so no card is highlighted before the first tap.
     */
    private int selectedPosition = -1;

    public ItemPickerDialog(Context context, List<Product> products, Company company, DateTimeSelectionCallback callback) {
        this.products = products;
        this.company = company;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final Product product = products.get(position);
        holder.name.setText(product.getName());
        if (product.getImage_url() != null && product.getImage_url().contains("http")) {
            ImageLoader.load(product.getImage_url(), R.drawable.default_image_loading, holder.image);
        } else {
            ImageLoader.load(R.drawable.default_image_loading, holder.image);
        }
        boolean selected = position == selectedPosition;
        // White when the card is not picked, or when the company is missing or its primary colour
        // is empty.
        holder.card.setCardBackgroundColor(selected && company != null && company.getColorPrimary().length() > 0
                ? Color.parseColor(company.getColorPrimary()) : Color.WHITE);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind time, since positions shift when
                // the list changes; it is -1 while the card is being removed.
                int at = holder.getAdapterPosition();
                selectedPosition = at;
                // Rebinds all cards, so the previously picked card turns white again.
                notifyDataSetChanged();
                // A position of -1 still clears the highlight, but nothing is reported to the
                // callback.
                if (callback != null && at >= 0 && at < products.size()) {
                    callback.onProductSelected(products.get(at), at);
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final ImageView image;
        final TextView name;

        ItemHolder(View view) {
            super(view);
            card = view.findViewById(R.id.rlParent);
            image = view.findViewById(R.id.iv_product_image);
            name = view.findViewById(R.id.tv_product_name);
        }
    }
}
