/*
 * Lists courier products as cards showing name, price and image, each with add and subtract
 * buttons and a bottom panel of weight, length, width and height fields. Only one row is selected
 * at a time. The selected row's card takes the company's primary colour, its panel is shown and
 * its quantity reads the adapter's count; every other row shows 0 with its panel hidden. Pressing
 * add or subtract on a row selects it, restarting the count when the row changes. It then reports
 * the product, position, count and the four measures read from that row's fields, each 0 when
 * empty or unreadable.
 */
package app.catalog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Product;

import java.util.List;

import app.listeners.AreaSelectListener;
import app.receipt.ImageLoader;

/**
 * The courier products with a quantity and the parcel's weight and size (length, width, height).
 * Each change of the quantity tells the listener the product, quantity, position and measures;
 * the row last changed is the selected one.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    /**
     * Static, so every instance shares it and it outlives the adapter; -1 means no row is
     * selected. setSelectedPosition changes it without rebinding any row.
     */
    public static int selectedPosition = -1;

    private final List<Product> products;
    private final Company company;
    private final AreaSelectListener listener;
    // The selected row's quantity, kept here rather than in a holder, which a rebind or scroll
    // gives to another row
    private int count;

    public ProductAdapter(Context context, List<Product> products, Company company, AreaSelectListener listener) {
        this.products = products;
        this.company = company;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_courier_pickup, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        holder.price.setText(String.valueOf(product.getPrice()));
        holder.quantity.setText(String.valueOf(position == selectedPosition ? count : 0));
        holder.bottom.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.card.setCardBackgroundColor(position == selectedPosition && company != null && company.getColorPrimary().length() > 0
                ? Color.parseColor(company.getColorPrimary()) : Color.WHITE);
        if (product.getImage_url() != null && product.getImage_url().contains("http")) {
            ImageLoader.load(product.getImage_url(), R.drawable.default_image_loading, holder.image);
        } else {
            ImageLoader.load(R.drawable.default_image_loading, holder.image);
        }
        // Set on every bind, replacing the listeners of whichever row this holder showed before.
        holder.add.setOnClickListener(v -> change(holder, 1));
        holder.sub.setOnClickListener(v -> change(holder, -1));
    }

    private void change(ProductHolder holder, int step) {
        int position = holder.getAdapterPosition();
        // Skips taps while the holder has no position, as when its row is being removed.
        if (position < 0 || position >= products.size()) {
            return;
        }
        // Switching rows restarts the count: with row 2 at 3, pressing add on row 5 gives 0 + 1 =
        // 1 for row 5, and row 2 shows 0 again.
        if (position != selectedPosition) {
            count = 0;
            // The row selected before closes its panel and shows 0 again; the payload keeps its
            // holder, and with it the measures typed there
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition, "unselected");
            }
        }
        // Never below 0: pressing subtract on a fresh row gives 0 but still selects the row.
        count = Math.max(0, count + step);
        selectedPosition = position;
        // The tapped row is updated in place; no rebind is requested for it.
        holder.quantity.setText(String.valueOf(count));
        holder.bottom.setVisibility(View.VISIBLE);
        // The measures are read from this row's fields at the moment of the tap, so typing in them
        // alone reports nothing until add or subtract is pressed.
        listener.onProductSelected(products.get(position), position, count, number(holder.weight),
                number(holder.length), number(holder.width), number(holder.height));
    }

    /**
     * Input is trimmed before parsing, so " 2.5 " gives 2.5, while "" or "abc" gives 0.
     */
    private static double number(EditText field) {
        String text = field.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final ImageView image, add, sub;
        final TextView name, price, quantity;
        final View bottom;
        final EditText weight, length, width, height;

        ProductHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cv);
            image = view.findViewById(R.id.iv_product_image);
            add = view.findViewById(R.id.image_add);
            sub = view.findViewById(R.id.image_sub);
            name = view.findViewById(R.id.tv_product_name);
            price = view.findViewById(R.id.tv_product_price);
            quantity = view.findViewById(R.id.text_quantity);
            bottom = view.findViewById(R.id.layout_bottom);
            weight = view.findViewById(R.id.edweight);
            length = view.findViewById(R.id.edsize);
            width = view.findViewById(R.id.et_width);
            height = view.findViewById(R.id.et_height);
        }
    }
}
