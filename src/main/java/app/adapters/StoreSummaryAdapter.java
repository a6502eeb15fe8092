/*
 * Lists store product summaries in a RecyclerView, each with its name, quantity and the order ids
 * of its store items. A tap on a row's pickup card is reported to
 * ListCallback.onRemoveStoreProduct. StoreSummaryViewHolder builds each row's views once and
 * applies company colours, and onBindViewHolder fills them from the summary at that position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ListCallback;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.StoreProductSummary;

import java.util.ArrayList;
import java.util.List;

public class StoreSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Company company;
    private final ListCallback listener;
    private final List<StoreProductSummary> summaries;

    public StoreSummaryAdapter(Context context, List<StoreProductSummary> summaries, ListCallback listener, Company company) {
        this.summaries = summaries;
        this.listener = listener;
        this.context = context;
        this.company = company;
    }
    /**
     * Colours the pickup card with the company primary colour unless company is null or the colour
     * string is empty.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applySecondaryTextColor(TextView textView) {
        if (this.company != null && this.company.getSecondaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(this.company.getSecondaryTextColour()));
    }

    public int getItemCount() {
        return this.summaries.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds StoreSummaryViewHolder.
        StoreSummaryViewHolder holder = (StoreSummaryViewHolder) viewHolder;
        StoreProductSummary storeProductSummary = summaries.get(position);
        String orders = "";

        List<String> orderIds = new ArrayList<String>();

        // The order ids of all store items are joined with ", " and duplicates are kept. Items for
        // orders 12 and 15 give "Orders : 12, 15"; with no items the text is just "Orders : ".
        if (storeProductSummary.getStoreItems().size() > 0) {
            for (int m = 0; m < storeProductSummary.getStoreItems().size(); m++) {
                orderIds.add("" + storeProductSummary.getStoreItems().get(m).getOrder_id());
            }
            orders = TextUtils.join(", ", orderIds);
        }
        holder.itemNameText.setText(storeProductSummary.getName());
        holder.itemOrdersText.setText("Orders : " + orders);
        holder.itemQtyText.setText(""+storeProductSummary.getQty());
        // The callback gets the position captured at bind time and the summary looked up again in
        // summaries when tapped; with no listener the tap does nothing.
        holder.pickupCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null)
                    listener.onRemoveStoreProduct(summaries.get(position), position);
            }
        });
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StoreSummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_layout, parent, false));
    }

    public class StoreSummaryViewHolder extends RecyclerView.ViewHolder {
        private CardView pickupCard;
        private TextView itemNameText;
        private TextView itemOrdersText;
        private TextView itemQtyText;


        /**
         * Colours are applied once per holder here. Name and quantity get the secondary text
         * colour, the pickup card gets the primary colour, and the orders text keeps its layout
         * colour.
         */
        public StoreSummaryViewHolder(View v) {
            super(v);

            this.itemNameText = (TextView) v.findViewById(R.id.item_name);
            this.itemQtyText = (TextView) v.findViewById(R.id.item_qty);
            this.itemOrdersText = (TextView) v.findViewById(R.id.item_orders);
            this.pickupCard = (CardView) v.findViewById(R.id.cvPickup);
            StoreSummaryAdapter.this.applySecondaryTextColor(this.itemNameText);
            StoreSummaryAdapter.this.applySecondaryTextColor(this.itemQtyText);
            StoreSummaryAdapter.this.applyPrimaryCardColor(this.pickupCard);
        }
    }
}
