/*
 * Lists sync log entries, one row each with no header, showing the outcome, time and message, plus
 * the id of the synced object where one is present. Rows whose type matches the Orders or Customer
 * module get a view button. That button loads the object from the DatabaseManager and asks the
 * hosting MainActivity to show the matching fragment, so the activity passed in must be a
 * MainActivity for those clicks to work.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.enums.SyncModuleType;

import app.data.DatabaseManager;
import app.order.CreateOrderFragment2;
import app.order.CustomerDetailFragment;

import java.util.List;

public class SyncLogAdapter extends RecyclerView.Adapter<SyncLogAdapter.SyncLogHolder> {

    List<SyncLogger> logs;
    DatabaseManager repository;
    /**
     * Cast to MainActivity when a view button is clicked, so any other activity type fails with a
     * ClassCastException at that point.
     */
    Activity activity;

    public SyncLogAdapter(List<SyncLogger> logs, DatabaseManager repository, Activity activity)
    {
        this.logs = logs;
        this.activity = activity;
        this.repository = repository;
    }

    @NonNull
    @Override
    public SyncLogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sync_log_item, parent, false);
        return new SyncLogAdapter.SyncLogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SyncLogHolder holder, int position) {

        final SyncLogger item = logs.get(position);
        // Only the synced flag decides between the two status words.
        holder.statusText.setText(item.isSynced() ? "Success" : "Failed");
        holder.syncedAtText.setText(item.getSyncedAt());

        // An id of 0 is treated as no object, which hides both the id and its label.
        if(item.getModuleObjectId() == 0)
        {
            holder.itemIdLabel.setVisibility(View.GONE);
            holder.itemIdText.setVisibility(View.GONE);
        }
        else
        {
            holder.itemIdLabel.setVisibility(View.VISIBLE);
            holder.itemIdText.setVisibility(View.VISIBLE);
            holder.itemIdText.setText(String.valueOf(item.getModuleObjectId()));

            // Types are compared with SyncModuleType's toString, ignoring case; a type matching
            // neither keeps the label's current text.
            if(item.getType().equalsIgnoreCase(SyncModuleType.Orders.toString()))
                holder.itemIdLabel.setText("Order Id");
            else if(item.getType().equalsIgnoreCase(SyncModuleType.Customer.toString()))
                holder.itemIdLabel.setText("Customer Id");
        }

        holder.syncMessageText.setText(item.getSyncMessage());

        // Types other than Orders and Customer hide the button and clear its listener.
        if(item.getType().equalsIgnoreCase(SyncModuleType.Orders.toString()))
        {
            holder.viewButton.setVisibility(View.VISIBLE);
            holder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isIdLocal decides whether the stored id goes to getOrderByLocalId or
                    // getOrderById; the result is passed to the fragment as returned.
                    Order order = item.isIdLocal() ? repository.getOrderByLocalId(item.getModuleObjectId()) : repository.getOrderById(item.getModuleObjectId());

                    ((MainActivity)activity).showFragment(CreateOrderFragment2.newInstanceWithOrder(order), true, true);
                }
            });
        }
        else if(item.getType().equalsIgnoreCase(SyncModuleType.Customer.toString()))
        {
            holder.viewButton.setVisibility(View.VISIBLE);
            holder.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same lookup choice as for orders, using the customer queries.
                    Customer customer = item.isIdLocal() ? repository.getCustomerByLocalId(item.getModuleObjectId()) : repository.getCustomerById(item.getModuleObjectId());

                    ((MainActivity)activity).showFragment(CustomerDetailFragment.newInstanceWithCustomer(customer), true, true);
                }
            });
        }
        else
        {
            holder.viewButton.setVisibility(View.GONE);
            // Clearing the listener matters because holders are recycled: without it, a row of
            // another type would still open the previous row's order or customer.
            holder.viewButton.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    /**
     * Only looks up its views; all text, visibility and listeners are set in onBindViewHolder on
     * each bind.
     */
    public class SyncLogHolder extends RecyclerView.ViewHolder {
        private TextView statusText, syncedAtText, itemIdText, syncMessageText, itemIdLabel;
        private Button viewButton;

        public SyncLogHolder(View itemView)
        {
            super(itemView);

            statusText = itemView.findViewById(R.id.statusText);
            syncedAtText = itemView.findViewById(R.id.syncedAt);
            itemIdText = itemView.findViewById(R.id.itemId);
            syncMessageText = itemView.findViewById(R.id.syncMessage);
            viewButton = itemView.findViewById(R.id.viewItem);
            itemIdLabel = itemView.findViewById(R.id.itemIdLable);
        }
    }


}
