/*
 * Lists pickup orders as cards showing the customer, order number, address and phone, with a
 * nested list of the order's pickup locations. Each card hosts its own RecyclerView whose
 * PickupLocationAdapter is rebuilt on every bind from the order's pickup locations. Accept, call
 * and location buttons all report to one OrderClickListener, told apart by an action code of 0, 1
 * or 2. Company secondary text and primary card colours are applied once when each holder is
 * created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import app.listeners.OrderClickListener;

import java.util.List;

public class PickupOrderAdapter extends RecyclerView.Adapter<PickupOrderAdapter.OrderViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    private final List<Order> orders;
    /**
     * Used by this adapter's three buttons and also passed on to each nested
     * PickupLocationAdapter.
     */
    private final OrderClickListener orderListener;
    private Company company;
    /**
     * Used by the holders to build the nested list's layout manager and by the nested adapters.
     */
    private Context context;

    public PickupOrderAdapter(Context context, List<Order> orders, Company company, OrderClickListener orderListener) {
        this.orders = orders;
        this.company = company;
        this.context = context;
        this.orderListener = orderListener;
    }
    /**
     * Color.parseColor throws IllegalArgumentException on a non-empty value it cannot parse; this
     * also holds for the text colour helper below.
     */
    private void applyPrimaryCardColor(CardView cv) {
        if (company != null && company.getColorPrimary().length()>0) {
            cv.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }
    private void applySecondaryTextColor(TextView tv) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            tv.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Stored on the holder so the click handlers report the order bound most recently, not the
        // one bound when the handler was created.
        holder.order = orders.get(position);
        holder.customerName.setText(holder.order.getCustomer().getName());
        holder.orderIdText.setText( "Order # " +holder.order.getIdOrMId());
        holder.addressText.setText(holder.order.getCreate_address());
        holder.phoneText.setText(holder.order.getCustomer().getMobileNumber());

        // Clearing the adapter when there are no pickup locations keeps a recycled card from
        // showing another order's locations.
        if (holder.order.getPickup_locations().size() > 0) {
            // A fresh nested adapter is created on every bind, so the location list always
            // reflects the current order.
            PickupLocationAdapter storeItemListAdapter = new PickupLocationAdapter(context, holder.order.getPickup_locations(), company, orderListener);
            holder.itemsList.setAdapter(storeItemListAdapter);
        } else {
            holder.itemsList.setAdapter(null);
        }
        // Action code 0 means accept.
        holder.acceptCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    // The position passed is the one captured at bind time.
                    orderListener.onOrderClick(holder.order, position, 0);
                }
            }
        });
        // Action code 1 means call.
        holder.callCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderClick(holder.order, position, 1);
                }
            }
        });
        // Action code 2 means show location.
        holder.locationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderClick(holder.order, position, 2);
                }
            }
        });
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_pickup_order_list, parent, false);
        return new OrderViewHolder(v);
    }

    /**
     * Inner class so it can use the adapter's context and colour helpers while building each card.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView customerName,phoneText,addressText,orderIdText;
        public CardView callCard,locationCard,acceptCard;
        public Order order;
        public TextView locationText,callText,acceptText;
        /**
         * Its layout manager is set once here; onBindViewHolder only swaps adapters.
         */
        private RecyclerView itemsList;

        public OrderViewHolder(View view) {
            super(view);
            customerName=view.findViewById(R.id.txt_customer_name);
            addressText=view.findViewById(R.id.txt_address);
            orderIdText=view.findViewById(R.id.txt_order);
            phoneText=view.findViewById(R.id.txt_phone);
            itemsList = (RecyclerView) view.findViewById(R.id.store_items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            itemsList.setLayoutManager(layoutManager);

            callCard=view.findViewById(R.id.cvCall);
            callText=view.findViewById(R.id.txt_call);

            locationCard=view.findViewById(R.id.cvLocation);
            locationText=view.findViewById(R.id.txt_location);

            acceptCard=view.findViewById(R.id.cvAccept);
            acceptText=view.findViewById(R.id.txt_accept);

            // Colours are applied once per holder, so a change to the company after creation does
            // not reach existing cards.
            applySecondaryTextColor(customerName);
            applySecondaryTextColor(orderIdText);
            applySecondaryTextColor(addressText);
            applySecondaryTextColor(phoneText);
            applyPrimaryCardColor(acceptCard);
            applyPrimaryCardColor(callCard);
            applyPrimaryCardColor(locationCard);

        }
    }
}
