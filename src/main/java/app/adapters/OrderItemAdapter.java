/*
 * Lists order items in a RecyclerView below a styled header row. Position 0 is the header (view
 * type 1, route_item_header), and position n shows orderItems[n - 1] (type 2, route_item_layout).
 * getItemCount and getItemId use the same one-row shift, so a null or empty list still shows the
 * header. Each item row shows the item's id (through getIdOrMId), product name, quantity, unit
 * price, discount and after-tax total, and a tap passes the row's OrderItem to the
 * OrderItemListener. ViewStyler styles the header labels and each item row's parent layout once,
 * when their holders are created.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.receipt.ViewStyler;

import com.milenow.aurel.R;
import com.bellevan.app.models.OrderItem;

import java.util.List;

import app.listeners.OrderItemListener;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list may be null, and the count and id methods allow for that. It is stored by
     * reference, so later changes show up after RecyclerView's notify calls.
     */
    private final List<OrderItem> orderItems;
    private final OrderItemListener listener;

    public OrderItemAdapter(List<OrderItem> orderItems, OrderItemListener listener) {
        this.orderItems = orderItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;

        // Type 1 comes only from position 0; every other type creates an item holder.
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item_header, parent, false);
            viewHolder = new OrderHeaderViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item_layout, parent, false);
            viewHolder = new OrderItemViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Header holders get no data here; their labels are set up by their layout and styled in
        // the constructor.
        if (viewHolder instanceof OrderItemViewHolder) {
            final OrderItemViewHolder holder = (OrderItemViewHolder) viewHolder;
            // position 0 is the header row
            holder.orderItem = orderItems.get(position - 1);
            // Columns map as follows: total from getAfterTax, description from the product name,
            // and the item column from getIdOrMId rather than getId. getItemId uses getId.
            holder.totalAmountText.setText(String.valueOf(holder.orderItem.getAfterTax()));
            holder.descValueText.setText(holder.orderItem.getProduct().getName());
            holder.itemValueText.setText(String.valueOf(holder.orderItem.getIdOrMId()));
            holder.quantityText.setText(String.valueOf(holder.orderItem.getQuantity()));
            holder.discountAmountText.setText(String.valueOf(holder.orderItem.getDiscountAmount()));
            holder.unitAmountText.setText(String.valueOf(holder.orderItem.getUnitPrice()));

            // The handler reads holder.orderItem at tap time, and the latest bind sets it, so a
            // recycled holder reports its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onOrderItemClick(holder.orderItem);
                    }
                }
            });
        } else {
            boolean isDayEndHolder = viewHolder instanceof DayEndAdapter.DayEndHolder;
        }
    }

    @Override
    public long getItemId(int position) {
        // A null list and the header row both report id -1.
        if (orderItems == null) {
            return -1;
        }

        if (position == 0) {
            return -1;
        }

        // With the header shift, position 2 reports orderItems.get(1).getId().
        return orderItems.get(position - 1).getId();
    }

    @Override
    public int getItemCount() {
        // For example, 5 items give 6 rows, while a null or empty list gives 1 row, the header
        // only.
        if (orderItems == null) {
            return 1;
        }

        if (orderItems.size() == 0) {
            return 1;
        }

        return orderItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is type 2.
        if (position == 0) {
            return 1;
        }

        return 2;
    }

    public class OrderHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * All seven column labels are found once and styled by ViewStyler in the constructor.
         */
        public TextView itemText, descriptionText, quantityText, unitPriceText, discountText, couponText, totalText;

        public OrderHeaderViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            quantityText = (TextView) itemView.findViewById(R.id.quantity);
            unitPriceText = (TextView) itemView.findViewById(R.id.unit_price);
            discountText = (TextView) itemView.findViewById(R.id.discount);
            couponText = (TextView) itemView.findViewById(R.id.coupon);
            totalText = (TextView) itemView.findViewById(R.id.total);

            ViewStyler.styleText(itemText);
            ViewStyler.styleText(descriptionText);
            ViewStyler.styleText(quantityText);
            ViewStyler.styleText(unitPriceText);
            ViewStyler.styleText(discountText);
            ViewStyler.styleText(couponText);
            ViewStyler.styleText(totalText);
        }
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * couponValueText is looked up here, but onBindViewHolder fills the other six fields.
         */
        public final TextView itemValueText, descValueText, quantityText, unitAmountText, discountAmountText, couponValueText, totalAmountText;
        public final View itemView;
        public LinearLayout parentLayout;
        /**
         * Set on each bind and read by the click handler.
         */
        public OrderItem orderItem;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.itemValueText = itemView.findViewById(R.id.item_value);
            this.descValueText = itemView.findViewById(R.id.des_value);
            this.quantityText = itemView.findViewById(R.id.qty_value);
            this.unitAmountText = itemView.findViewById(R.id.unit_amount);
            this.discountAmountText = itemView.findViewById(R.id.discount_amount);
            this.couponValueText = itemView.findViewById(R.id.coupon_value);
            this.totalAmountText = itemView.findViewById(R.id.total_amount);

            parentLayout = itemView.findViewById(R.id.llParent);

            // The row's parent layout is styled once per holder, and recycled rows keep that
            // styling.
            ViewStyler.styleView(parentLayout);
        }

    }
}
