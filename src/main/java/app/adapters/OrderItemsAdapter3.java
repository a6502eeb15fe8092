/*
 * Shows a list of order items in a RecyclerView with one fixed header row at position 0. Each data
 * row maps to the list entry one place lower, so row 1 shows items.get(0). getItemViewType and
 * onCreateViewHolder use type 1 for the header and type 2 for the data rows. getItemCount and
 * getItemId apply the same one-row offset. onBindViewHolder fills the product and category names,
 * the prices, the quantity and a one-letter type code, and sends row clicks to the listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import app.listeners.OrderItemListener;
import com.bellevan.app.models.OrderItem;

import java.util.List;

/**
 * The header row is always counted, so even a null or empty list gives a RecyclerView with exactly
 * one row.
 */
public class OrderItemsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held directly and read on every bind and click; only getItemCount and
     * getItemId check it for null.
     */
    private final List<OrderItem> items;
    /**
     * This may be null, and the click handler checks for that before calling it.
     */
    private final OrderItemListener listener;
    public OrderItemsAdapter3(List<OrderItem> items, OrderItemListener listener) {
        this.items = items;
        this.listener = listener;
    }
    // Position 0 is the header row
    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 1 (header); every other position gets type 2, which
        // onCreateViewHolder turns into a data-row holder.
        if(position==0) {
            return 1;
        }else{
            return 2;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is the value getItemViewType returns for position 0.
        if(viewType==1){
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item_header ,viewGroup, false);

            HeaderViewHolder vh = new HeaderViewHolder(view);
            return vh;
        }else{
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item_layout,viewGroup, false);

            OrderItemViewHolder vh = new OrderItemViewHolder(view);
            return vh;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderItemViewHolder) {
            OrderItemViewHolder h = (OrderItemViewHolder) holder;
            // Data rows are shifted by the header: position 3 binds items.get(2).
            h.item = items.get(position - 1);
            // Both texts are cleared first so that a recycled row does not keep a previous item's
            // product or category when this item has no product or no category.
            h.productNameText.setText("");
            h.categoryText.setText("");
            if (items.get(position - 1).getProduct() != null) {
                h.productNameText.setText(items.get(position - 1).getProduct().getName());
                if (items.get(position - 1).getProduct().getCategory() != null) {
                    h.categoryText.setText(items.get(position - 1).getProduct().getCategory().getName());
                }
            }
            h.totalPriceText.setText(String.valueOf(items.get(position - 1).getFinalPrice()));
            h.quantityText.setText(String.valueOf(items.get(position - 1).getQuantity()));
            h.discountPriceText.setText(String.valueOf(items.get(position - 1).getDiscountAmount()));
            h.unitPriceText.setText(String.valueOf(items.get(position - 1).getUnitPrice()));
            // The code comes from itemTypeCode, so an item flagged as extra shows "E" even if it
            // is also flagged as temporary.
            h.typeText.setText(itemTypeCode(items.get(position - 1)));
            // The listener captures the position from bind time and looks up items.get(position -
            // 1) in the current list when the row is clicked.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {


                        listener.onOrderItemClick(items.get(position - 1));
                    }
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            // The header layout is inflated as is; nothing is bound to it.
            HeaderViewHolder h = (HeaderViewHolder) holder;

        }
    }

    // E = extra, T = temporary, anything else R
    private String itemTypeCode(OrderItem item) {
        String code = "";

        // is_extra is tested before is_temp, so an item with both flags set to 1 yields "E". Only
        // the exact value 1 counts; a flag of 2 falls through to "R".
        if (item.getIs_extra() == 1) {
            code = "E";
        } else if (item.getIs_temp() == 1) {
            code = "T";
        } else {
            code = "R";
        }
        return code;
    }

    @Override
    public int getItemCount() {
        // For a null or empty list this returns 1 (the header only); for 5 items it returns 6.
        if (items == null) {
            return 1;
        } else if (items.size() == 0) {
            return 1;
        }
        return items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header and a null list both report -1; any other position returns the id of the item
        // at position - 1.
        if (items == null) {
            return -1;
        } else if (position == 0) {
            return -1;
        }
        return items.get(position - 1).getId();
    }

    /**
     * Finds its text views once, when the holder is created, so binding only sets text.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView productNameText;
        public final TextView totalPriceText;
        public final TextView quantityText;
        public final TextView discountPriceText;
        public final TextView categoryText;
        public final TextView unitPriceText;
        public final TextView typeText;
        /**
         * Set to the bound OrderItem on each bind.
         */
        public OrderItem item;

        public OrderItemViewHolder(View view) {
            super(view);
            itemView = view;
            productNameText = (TextView) view.findViewById(R.id.oi_product_name);
            unitPriceText = (TextView) view.findViewById(R.id.oi_price);
            discountPriceText = (TextView) view.findViewById(R.id.oi_discount_price);
            quantityText = (TextView) view.findViewById(R.id.oi_qty);
            totalPriceText = (TextView) view.findViewById(R.id.oi_total_price);
            categoryText = (TextView) view.findViewById(R.id.oi_category);
            typeText = (TextView) view.findViewById(R.id.oi_typ);


        }

        @Override
        public String toString() {
            // Appends the product name currently shown, in quotes, to the default holder
            // description.
            return super.toString() + " '" + productNameText.getText() + "'";
        }
    }

    /**
     * Holds only the root view of the header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;


        public HeaderViewHolder(View view) {
            super(view);
            itemView = view;


        }

        @Override
        public String toString() {
            return super.toString() + " '" + "Header" + "'";
        }
    }
}
