/*
 * Lists pickup locations as cards, each showing a store name and that store's items in two
 * matching columns of names and quantities, one item per line. The card background and text colors
 * come from the company and are applied once, when each holder is built.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.PickupLocations;

import java.util.List;

import app.listeners.OrderClickListener;

public class PickupLocationAdapter extends RecyclerView.Adapter<PickupLocationAdapter.PickupLocationViewHolder>
{


    private final List<PickupLocations> locations;
    private final OrderClickListener listener;
    private Context context;
    private Company company;


    public PickupLocationAdapter(Context context, List<PickupLocations> locations, Company company, OrderClickListener listener)
    {
        this.locations = locations;
        this.company = company;
        this.context  = context;
        this.listener = listener;
    }

    /**
     * The card takes the primary color; a null company or an empty color leaves the layout's own
     * background.
     */
    private void applyCardColor(CardView cardView)
    {
        if (this.company != null && this.company.getColorPrimary().length() > 0)
        {
            cardView.setCardBackgroundColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    /**
     * Text uses the secondary text color under the same null and empty rule.
     */
    private void applyTextColor(TextView textView)
    {
        if (this.company != null && this.company.getSecondaryTextColour().length() > 0)
        {
            textView.setTextColor(Color.parseColor(this.company.getSecondaryTextColour()));
        }
    }

    @Override
    public void onBindViewHolder(final PickupLocationViewHolder holder, final int position)
    {

        // The bound location is kept on the holder so other code can reach the location shown by
        // that card.
        holder.locations = locations.get(position);
        holder.storeNameText.setText(holder.locations.getStores().getName());

        // Both strings start empty, so a store with no items clears any text left in a recycled
        // card.
        String productName = "";
        String productQty = "";

        if (holder.locations.getStores().getStoreItems().size() > 0)
        {

            // A newline follows every item but the last, so the columns line up with no trailing
            // blank line. For example, items A with quantity 2 and B with quantity 5 give "A\nB"
            // and "2\n5".
            for (int i = 0; i < holder.locations.getStores().getStoreItems().size(); i++)
            {
                if (i == holder.locations.getStores().getStoreItems().size()-1)
                {
                    productName = productName + holder.locations.getStores().getStoreItems().get(i).getName();
                    productQty = productQty + holder.locations.getStores().getStoreItems().get(i).getQty();
                }
                else
                {
                    productName = productName + holder.locations.getStores().getStoreItems().get(i).getName() + "" +"\n";
                    productQty = productQty + holder.locations.getStores().getStoreItems().get(i).getQty() + "" +"\n";
                }
            }
        }

        holder.productNameText.setText(productName);
        holder.productQtyText.setText(productQty);

        holder.card.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {

                }
            }
        });
    }

    /**
     * The list must not be null, because size() is called directly.
     */
    @Override
    public int getItemCount()
    {
        return locations.size();
    }

    @Override
    public PickupLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_pickup_store_order_list, parent, false);
        return new PickupLocationViewHolder(view);
    }


    /**
     * The view lookups and colors happen in the constructor, once per inflated view; binding only
     * changes the texts.
     */
    public class PickupLocationViewHolder extends RecyclerView.ViewHolder
    {

        public PickupLocations locations;
        public CardView card;
        public TextView storeNameText;
        public TextView productNameText;
        public TextView productQtyText;

        public PickupLocationViewHolder(View itemView)
        {
            super(itemView);
            card = itemView.findViewById(R.id.cvStore);
            storeNameText = itemView.findViewById(R.id.txt_store_one);
            productNameText = itemView.findViewById(R.id.txt_product_name);
            productQtyText = itemView.findViewById(R.id.txt_product_qty);

            applyTextColor(storeNameText);
            applyTextColor(productNameText);
            applyTextColor(productQtyText);
            applyCardColor(card);

        }
    }

}
