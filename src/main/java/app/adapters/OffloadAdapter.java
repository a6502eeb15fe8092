/*
 * Shows loadout items in a RecyclerView below a single header row. Every position is shifted by
 * one: position 0 is the header (view type 1, offload_header_item), and position n shows
 * loadoutItems[n - 1] (type 2, offload_item_layout). getItemCount, getItemId and onBindViewHolder
 * all use the same shift, and a null or empty list still produces the header alone. Item rows show
 * the item id, product description, quantity and price, and a tap hands the row's item to the
 * LoadoutItemListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LoadoutItem;

import java.util.List;

import app.listeners.LoadoutItemListener;

public class OffloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list may be null; the count and id methods then treat it as having no items.
     */
    private final List<LoadoutItem> loadoutItems;
    private final LoadoutItemListener listener;
    private Company company;

    public OffloadAdapter(List<LoadoutItem> loadoutItems, LoadoutItemListener listener, Company company) {
        this.loadoutItems = loadoutItems;
        this.listener = listener;
        this.company = company;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;

        // viewType comes from getItemViewType: 1 gives the header holder, and any other value
        // gives an item holder.
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offload_header_item, parent, false);
            viewHolder = new OffloadHeaderViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offload_item_layout, parent, false);
            viewHolder = new OffloadItemViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Only item rows take data; header rows keep their inflated layout unchanged.
        if (viewHolder instanceof OffloadItemViewHolder) {
            final OffloadItemViewHolder holder = (OffloadItemViewHolder) viewHolder;
            // position 0 is the header row
            holder.loadoutItem = loadoutItems.get(position - 1);
            // The id, quantity and price are turned to text with String.valueOf. For example,
            // quantity 3 shows as "3".
            holder.itemValueText.setText(String.valueOf(holder.loadoutItem.getId()));
            holder.descValueText.setText(String.valueOf(holder.loadoutItem.getProduct().getDescription()));
            holder.quantityText.setText(String.valueOf(holder.loadoutItem.getQuantity()));
            holder.priceText.setText(String.valueOf(holder.loadoutItem.getProduct().getPrice()));

            // The handler reads holder.loadoutItem when tapped, and the latest bind sets that
            // field, so a recycled holder reports the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onLoadoutItemClick(holder.loadoutItem);
                    }
                }
            });
        } else {
            boolean isDayEndHolder = viewHolder instanceof DayEndAdapter.DayEndHolder;
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions map to ids with the header shift. Position 0 gives -1, and position 3 gives
        // loadoutItems.get(2).getId().
        if (loadoutItems == null) {
            return -1;
        }

        if (position == 0) {
            return -1;
        }

        return loadoutItems.get(position - 1).getId();
    }

    @Override
    public int getItemCount() {
        // For example, 4 items give 5 rows, while an empty or null list gives 1 row, the header
        // only.
        if (loadoutItems == null) {
            return 1;
        }

        if (loadoutItems.size() == 0) {
            return 1;
        }

        return loadoutItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 is type 2, which onCreateViewHolder turns into an item row.
        if (position == 0) {
            return 1;
        }

        return 2;
    }

    public class OffloadHeaderViewHolder extends RecyclerView.ViewHolder {
        public final View headerView;

        public OffloadHeaderViewHolder(View itemView) {
            super(itemView);
            this.headerView = itemView;

        }
    }

    public class OffloadItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each TextView is looked up once per holder in the constructor. Binding writes only the
         * id, description, quantity and price fields.
         */
        public final TextView itemValueText, descValueText, quantityText, priceText, subTotalText, couponValueText, emptiesText;
        public final View itemView;
        /**
         * Set on every bind and read by the click handler, so it always matches the row's current
         * data.
         */
        public LoadoutItem loadoutItem;

        public OffloadItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemValueText = itemView.findViewById(R.id.item_value);
            this.descValueText = itemView.findViewById(R.id.des_value);
            this.quantityText = itemView.findViewById(R.id.qty_value);
            this.priceText = itemView.findViewById(R.id.price);
            this.subTotalText = itemView.findViewById(R.id.s_total);
            this.couponValueText = itemView.findViewById(R.id.coupon_value);
            this.emptiesText = itemView.findViewById(R.id.empties);
        }

    }
}
