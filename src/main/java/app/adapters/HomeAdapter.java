/*
 * Shows the home menu as cards, one per HomeItem, each with a name and an icon chosen by the
 * item's numeric id. Tapping a card passes the item and action 1 to the listener. Icon tint and
 * menu text colour come from the company settings and are applied once per holder, when the holder
 * is created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.HomeItem;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    /**
     * Held by reference, so getItemCount reflects the caller's list at each call.
     */
    private final List<HomeItem> items;
    private OnHomeItemClickListener listener;
    private Context context;
    private Company company;

    public HomeAdapter(Context context, List<HomeItem> items, Company company, OnHomeItemClickListener listener){
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.company = company;
    }

    /**
     * An empty colour keeps the icon's own colours. Any other value is parsed by Color.parseColor,
     * which throws on text it cannot read, and then tints the whole image through a colour filter.
     */
    private void applyIconColour(ImageView iv){
        if(company != null && company.getIconColour().length()>0){
            iv.setColorFilter(Color.parseColor(company.getIconColour()));
        }
    }

    /**
     * Same rule as applyIconColour, applied to the menu text colour.
     */
    private void applyMenuTextColour(TextView tv){
        if(company != null && company.getMenuTextColour().length()>0){
            tv.setTextColor(Color.parseColor(company.getMenuTextColour()));
        }
    }

    @Override
    public void onBindViewHolder(final HomeViewHolder holder, final int position) {
            final HomeItem item = items.get(position);
            holder.name.setText(item.getName());
            // Ids 1 to 15 each pick one drawable; for example, id 5 shows ic_redeem_image. Any
            // other id sets no image, so a recycled holder keeps the icon of its previous item.
            if(item.getId() == 1){
                holder.icon.setImageResource(R.drawable.ic_customer_outline);
            }else if(item.getId() == 2){
                holder.icon.setImageResource(R.drawable.ic_order_list_image);
            }
            else if(item.getId() == 3){
                holder.icon.setImageResource(R.drawable.ic_assets_image);
            }
            else if(item.getId() == 4){
                holder.icon.setImageResource(R.drawable.ic_day_end_image);
            } else if(item.getId() == 5){
                holder.icon.setImageResource(R.drawable.ic_redeem_image);
            }else if(item.getId() == 6){
                holder.icon.setImageResource(R.drawable.ic_loadout_image);
            }else if(item.getId() == 7){
                holder.icon.setImageResource(R.drawable.ic_workflow_image);
            }else if(item.getId() == 8){
                holder.icon.setImageResource(R.drawable.ic_jp_outline);
               }else if(item.getId() == 9){
                holder.icon.setImageResource(R.drawable.ic_request_image);
            }else if(item.getId() == 10){
                holder.icon.setImageResource(R.drawable.menu_sync_status_white);
            }
            else if(item.getId() == 11){
                holder.icon.setImageResource(R.drawable.ic_bulk_scan_image);
            }
            else if(item.getId() == 12){
                holder.icon.setImageResource(R.drawable.ic_box_outline);
            }
            else if(item.getId() == 13){
                holder.icon.setImageResource(R.drawable.ic_earning_image);
            }
            else if(item.getId() == 14){
                holder.icon.setImageResource(R.drawable.ic_trip_icon);
            }
            else if(item.getId() == 15){
                holder.icon.setImageResource(R.drawable.ic_menu_logout);
            }
            // A new listener is set on every bind, so a tap always reports the item bound last to
            // this row. The action value is always 1.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(item, 1);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's before inflating the row.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_layout, parent, false);
        HomeViewHolder vh = new HomeViewHolder(v);
        return vh;
    }


    /**
     * An inner class, so its constructor can use the adapter's colour helpers with the company
     * known when the holder is created.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        View rootView;
        CardView card;

        public HomeViewHolder(View v) {
            super(v);
            rootView = v;
            icon = (ImageView) v.findViewById(R.id.img_home);
            name = (TextView) v.findViewById(R.id.home_name);
            card = (CardView) v.findViewById(R.id.cvHomeItem);
            applyIconColour(icon);
            applyMenuTextColour(name);


        }
    }

    public interface OnHomeItemClickListener{
        void onItemClick(HomeItem item, int action);
    }
}
