/*
 * Shows one card per synced module from DatabaseManager, each with its type, last sync date and
 * time, an icon and pending counts. The module list is fetched once in the constructor, while the
 * counts are queried from the database again on every bind. Customer rows split their unsynced
 * customers into new and updated. Asset, SubmitRequest and Orders rows show a single pending
 * total. Only those four types open a SyncLogViewFragment through MainActivity when tapped, so the
 * activity passed in must be a MainActivity.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.SyncLogViewFragment;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;
import app.data.DatabaseManager;
import app.receipt.ViewStyler;

import java.util.List;

public class SyncStatusAdapter extends RecyclerView.Adapter<SyncStatusAdapter.SyncStatusViewHolder> {

    Activity activity;
    /**
     * Fetched once in the constructor; getItemCount and every bind read this list, not the
     * database.
     */
    List<SyncedModule> syncedModules;
    /**
     * Queried on each bind for the customer, asset, request and order counts shown in the rows.
     */
    DatabaseManager syncDataSource;

    public SyncStatusAdapter(DatabaseManager syncDataSource, Activity activity) {
        this.syncedModules = syncDataSource.getSyncedModules();
        this.syncDataSource = syncDataSource;
        this.activity = activity;
    }

    @Override
    public SyncStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sync_status_item, parent, false);
        SyncStatusViewHolder evh = new SyncStatusViewHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(SyncStatusViewHolder holder, final int position) {

        holder.typeText.setText(syncedModules.get(position).getType());
        // Both prefixes are fixed English text and are not translated.
        holder.timeText.setText("Last Sync Date: " + syncedModules.get(position).getSynced_at_date());
        holder.dateText.setText("Last Sync Time: " + syncedModules.get(position).getSynced_at_time());

        // Hidden first because a recycled row may have shown it; only the Asset, SubmitRequest and
        // Orders branches below show it again.
        holder.pendingOthersView.setVisibility(View.GONE);

        // Type names are matched to the enum constants' toString ignoring case, so a type stored
        // as "customer" still takes this branch.
        if(syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Customer.toString())){
            holder.customerDetailView.setVisibility(View.VISIBLE);
            List<Customer> unsyncedCustomers = syncDataSource.getUnsyncedCustomers();
            holder.totalText.setText(syncDataSource.countCustomers());
            // The pending figure is the size of the fetched unsynced list, which the loop below
            // splits into new and updated.
            holder.totalPendingText.setText(""+unsyncedCustomers.size());

            long newPending = 0;
            long updatedPending = 0;

            // customers that already have a server id are pending updates, the rest are new
            for(Customer customer : unsyncedCustomers){
                // For example, unsynced customers with ids 12, 0 and -1 give 1 updated and 2 new,
                // with a pending total of 3.
                if(customer.getId() > 0) {
                    updatedPending++;
                }else{
                    newPending++;
                }
            }

            holder.newPendingText.setText(String.valueOf(newPending));
            holder.updatedPendingText.setText(String.valueOf(updatedPending));
        }else {
            holder.customerDetailView.setVisibility(View.GONE);
            // Any other module type shows neither the customer breakdown nor the single pending
            // total.
            if(syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Asset.toString())) {

                holder.pendingOthersView.setVisibility(View.VISIBLE);
                holder.totalPendingOtherText.setText("" + syncDataSource.countAssets());
            }else if(syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.SubmitRequest.toString())){

                holder.pendingOthersView.setVisibility(View.VISIBLE);
                holder.totalPendingOtherText.setText(""+syncDataSource.countSubmitRequestsOffline());
            }else if(syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Orders.toString())){

                holder.pendingOthersView.setVisibility(View.VISIBLE);
                holder.totalPendingOtherText.setText(""+syncDataSource.countUnsyncedOrders());
            }
        }

        // setImageResource takes the value from getImage as a drawable resource id.
        holder.iconImage.setImageResource(syncedModules.get(position).getImage());

        // Only these four types get a click listener. All others get null, so a recycled row does
        // not keep a listener from a clickable type.
        if(syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Orders.toString()) ||
                syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Customer.toString()) ||
                syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.Asset.toString()) ||
                syncedModules.get(position).getType().equalsIgnoreCase(SyncModuleType.SubmitRequest.toString())){

            // At tap time the module at the bound position is read again, its type name and all
            // SyncModuleType values are passed to find, and the resulting log fragment is shown.
            // The cast throws ClassCastException if the activity is not a MainActivity.
            holder.parentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)activity).showFragment(SyncLogViewFragment.newInstance(SyncModuleType.find(syncedModules.get(position).getType(),SyncModuleType.values())),true,true);

                }
            });
        }else{
            holder.parentCard.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return syncedModules.size();
    }

    public class SyncStatusViewHolder extends RecyclerView.ViewHolder {
        private CardView parentCard;
        public TextView typeText,timeText;
        private TextView dateText;
        private TextView totalText;
        private TextView totalPendingText;
        private TextView newPendingText;
        private TextView updatedPendingText;
        private LinearLayout customerDetailView;
        private ImageView iconImage;
        private TextView totalPendingOtherText;
        private View pendingOthersView;
        private CardView totalCard;
        private CardView totalPendingCard;
        private CardView newPendingCard;
        private CardView updatedPendingCard;
        private CardView totalPendingOtherCard;
        private View rootView;

        /**
         * Styling through ViewStyler runs once here, on the root view, the text fields and the
         * count cards, so binds only set text, images and visibility.
         */
        public SyncStatusViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            parentCard = itemView.findViewById(R.id.parent);
            typeText = itemView.findViewById(R.id.type);
            dateText = itemView.findViewById(R.id.date);
            totalText = itemView.findViewById(R.id.total);
            totalPendingText = itemView.findViewById(R.id.totalPending);
            newPendingText = itemView.findViewById(R.id.newPending);
            updatedPendingText = itemView.findViewById(R.id.updatedPending);
            timeText = itemView.findViewById(R.id.time);
            customerDetailView = itemView.findViewById(R.id.customer_detail_view);
            iconImage = itemView.findViewById(R.id.icon);
            totalPendingOtherText = itemView.findViewById(R.id.totalPendingOther);
            pendingOthersView = (View) itemView.findViewById(R.id.pendingOthersView);
            totalCard = (CardView)itemView.findViewById(R.id.cvTotal);
            totalPendingCard = (CardView)itemView.findViewById(R.id.cvTotalPending);
            newPendingCard = (CardView)itemView.findViewById(R.id.cvNewPending);
            updatedPendingCard = (CardView)itemView.findViewById(R.id.cvUpdatedPending);
            totalPendingOtherCard = (CardView)itemView.findViewById(R.id.cvTotalPendingOther);

            ViewStyler.styleText(typeText);
            ViewStyler.styleText(timeText);
            ViewStyler.styleText(dateText);
            ViewStyler.styleView(rootView);
            ViewStyler.styleText(totalText);
            ViewStyler.styleText(totalPendingText);
            ViewStyler.styleText(newPendingText);
            ViewStyler.styleText(updatedPendingText);
            ViewStyler.styleText(totalPendingOtherText);

            ViewStyler.styleCard(totalCard);
            ViewStyler.styleCard(totalPendingCard);
            ViewStyler.styleCard(newPendingCard);
            ViewStyler.styleCard(updatedPendingCard);
            ViewStyler.styleCard(totalPendingOtherCard);
        }
    }
}
