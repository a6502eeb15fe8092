/*
 * Feeds a RecyclerView with one header row followed by one row per asset history entry. Position 0
 * is always the header, so row count, view type and binding are all shifted by one: adapter
 * position p shows items.get(p - 1). Both holder types are coloured when they are created, using
 * text and button colours from the company given to the constructor. A null company or an empty
 * colour string leaves the layout's own colours. The header binds no data and only carries styled
 * titles.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.AssetHistoryDetail;
import com.bellevan.app.models.Company;

import java.util.List;

public class AssetHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; only the fact that
     * they differ matters.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    private final List<AssetHistoryDetail> items;
    /**
     * May be null, in which case every apply helper leaves its view untouched.
     */
    private Company company;

    public AssetHistoryAdapter(Company company, List<AssetHistoryDetail> items) {
        this.items = items;
        this.company = company;
    }

    // One extra row for the header
    @Override
    public int getItemCount() {
        // A null or empty list still yields one row so the header stays visible; with 3 entries
        // the count is 4.
        if (items == null) {
            return 1;
        } else if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * The header, and every row when the list is null, gets id -1; item rows use their adapter
     * position as id, so an id follows the position rather than the entry.
     */
    @Override
    public long getItemId(int position) {
        if (items == null) {
            return -1;
        } else if (position == 0) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows bind data, and the entry index is position - 1 because of the header;
        // position 1 shows the first entry. The holder also keeps the entry in detail for code
        // that holds the holder.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).detail = items.get(position - 1);
            ((ItemViewHolder) holder).summaryView.setText(String.valueOf(items.get(position - 1).getAssetsName()));
            ((ItemViewHolder) holder).quantityView.setText(String.valueOf(items.get(position - 1).getQuantity()));
            ((ItemViewHolder) holder).depositView.setText(String.valueOf(items.get(position - 1).getDepositAmount()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header layout is used only for VIEW_TYPE_HEADER; every other type gets the item
        // layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.asset_history_item_header, parent, false);

            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.asset_history_item_layout, parent, false);

            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; all later positions are entries.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Title texts take the primary text colour and the card takes the buttons colour, once at
     * construction, so rebinding never restyles them.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView summaryTitle;
        public TextView quantityTitle;
        public TextView depositTitle;
        CardView headerCard;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            summaryTitle = (TextView) itemView.findViewById(R.id.summary_title);
            quantityTitle = (TextView) itemView.findViewById(R.id.tv_qty_title);
            depositTitle = (TextView) itemView.findViewById(R.id.tv_deposit_title);
            headerCard = (CardView) itemView.findViewById(R.id.cvHeader);


            applyPrimaryText(summaryTitle);
            applyPrimaryText(quantityTitle);
            applyPrimaryText(depositTitle);
            applyButtonsBackground(headerCard);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Each colour helper does nothing when company is null or the colour string is empty;
     * otherwise Color.parseColor converts it, and that call throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private void applyPrimaryText(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    private void applySecondaryText(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    private void applyButtonsBackground(CardView cardView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    /**
     * Row texts take the secondary text colour once, when the holder is built; recycled holders
     * keep that colour.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView summaryView;
        public final TextView quantityView;
        public final TextView depositView;
        public AssetHistoryDetail detail;

        public ItemViewHolder(View view) {
            super(view);

            summaryView = (TextView) view.findViewById(R.id.tv_summary);
            quantityView = (TextView) view.findViewById(R.id.tv_qty);
            depositView = (TextView) view.findViewById(R.id.tv_deposit);

            applySecondaryText(summaryView);
            applySecondaryText(quantityView);
            applySecondaryText(depositView);
        }
    }
}
