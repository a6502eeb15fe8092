/*
 * Shows a driver's penalties as recycler rows with name, description, module name and id, plus an
 * optional date and the name of whoever issued the penalty. The company's secondary text colour is
 * applied once when each holder is built, and each bind fills the views from one penalty. The
 * optional sections are hidden when their data is absent and shown again when it is present, so
 * recycled rows match their item.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DriverPenalties;

import java.text.SimpleDateFormat;
import java.util.List;

public class PenaltyAdapter extends RecyclerView.Adapter<PenaltyAdapter.PenaltyViewHolder> {
    private Context context;
    private Company company;
    private final List<DriverPenalties> penalties;


    /**
     * The list argument becomes the penalties shown; it is stored rather than copied and must be
     * non-null for getItemCount.
     */
    public PenaltyAdapter(Context context, List<DriverPenalties> notifications,  Company company){
        penalties = notifications;
        this.context = context;
        this.company = company;
    }
    /**
     * Leaves the layout's text colour when there is no company or its secondary colour string is
     * empty; a non-empty value must be accepted by Color.parseColor.
     */
    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }
  @Override
    public void onBindViewHolder(PenaltyViewHolder holder, int position) {
        final DriverPenalties notification = penalties.get(position);
        
        holder.labelText.setText(notification.getName());
        holder.descriptionText.setText(notification.getDescription());
        // The module name gets a fixed English prefix, so a module named "Orders" shows as
        // "Module: Orders".
        holder.moduleLabelText.setText("Module: "+notification.getModuleName());
        holder.moduleIdText.setText(notification.getModuleId());
        // The date is shown only when both the wrapper and its inner date are non-null; otherwise
        // the view is hidden.
        if(notification.getDate() != null && notification.getDate().getDate() != null) {
            // A new formatter is built on each bind. Its pattern gives a two-digit day, month,
            // four-digit year and 24-hour time, using the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDate = sdf.format(notification.getDate().getDate());
            holder.dateText.setText(formattedDate);
            holder.dateText.setVisibility(View.VISIBLE);
        } else{
            holder.dateText.setVisibility(View.GONE);
        }
        // A null issuer hides the whole penalized-by row, label included.
        if(notification.getPenalizedBy() != null){
            holder.penalizedByLayout.setVisibility(View.VISIBLE);
            holder.penalizedByNameText.setText(notification.getPenalizedBy().getName());
        }else {
            holder.penalizedByLayout.setVisibility(View.GONE);
        }
        
    }

    @Override
    public PenaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent, replacing the one passed to the constructor.
        context = parent.getContext();
        return new PenaltyViewHolder(LayoutInflater.from(context).inflate(R.layout.penalties_driver_item_layout, parent, false));

    }

    @Override
    public int getItemCount() {
        return penalties.size();
    }

    /**
     * An inner class, so its constructor can use the adapter's secondary colour helper on the text
     * views it finds.
     */
    public class PenaltyViewHolder extends RecyclerView.ViewHolder {
        ImageView statusImage;
        TextView labelText;
        TextView descriptionText;
        TextView moduleLabelText;
        TextView moduleIdText;
        TextView penalizedByLabelText;
        TextView penalizedByNameText;
        TextView dateText;
        LinearLayout moduleLayout;
        LinearLayout penalizedByLayout;

        public PenaltyViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id.img_status);
            labelText = itemView.findViewById(R.id.tv_label);
            descriptionText = itemView.findViewById(R.id.tv_description);
            dateText = itemView.findViewById(R.id.tv_date);
            moduleLayout = itemView.findViewById(R.id.ll_module);
            penalizedByLayout = itemView.findViewById(R.id.ll_penalties_by);
            moduleLabelText = itemView.findViewById(R.id.tv_label_module);
            moduleIdText = itemView.findViewById(R.id.tv_module_id);
            penalizedByLabelText = itemView.findViewById(R.id.tv_label_penalty_by);
            penalizedByNameText = itemView.findViewById(R.id.tv_penalty_name);

            applySecondaryTextColor(labelText);
            applySecondaryTextColor(descriptionText);
            applySecondaryTextColor(moduleLabelText);
            applySecondaryTextColor(moduleIdText);
            applySecondaryTextColor(penalizedByLabelText);
            applySecondaryTextColor(penalizedByNameText);
        }
    }

}
