/*
 * Lists penalties in a RecyclerView, one row per entry with its name and description. Adapter
 * positions map straight onto list indices. Label and description take the company's secondary
 * text colour once, when each holder is built. The context from the constructor is replaced by the
 * parent's context whenever a holder is created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Penalties;

import java.util.List;

public class PenaltiesAdapter extends RecyclerView.Adapter<PenaltiesAdapter.PenaltyViewHolder> {

    private final List<Penalties> penalties;
    private Context context;
    private Company company;

    public PenaltiesAdapter(Context context, List<Penalties> data, Company company) {
        this.penalties = data;
        this.context = context;
        this.company = company;
    }


    /**
     * Skips styling when company is null or the colour is empty; otherwise Color.parseColor
     * converts the string and throws IllegalArgumentException if it cannot parse it.
     */
    private void applySecondaryText(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per penalty, with no header or footer rows.
        return penalties.size();
    }

    @Override
    public void onBindViewHolder(PenaltiesAdapter.PenaltyViewHolder holder, int position) {
        Penalties penalty = penalties.get(position);
        holder.labelView.setText(penalty.getName());
        holder.descriptionView.setText(penalty.getDescription());
    }

    @Override
    public PenaltiesAdapter.PenaltyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so inflation uses the hosting
        // view's context.
        context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.penalties_item_layout, parent, false);

        return new PenaltiesAdapter.PenaltyViewHolder(view);
    }

    public class PenaltyViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        ImageView statusIcon;
        TextView descriptionView;

        /**
         * Colours are set here and not in onBindViewHolder, so they stay fixed across rebinding.
         */
        public PenaltyViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.img_status);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);

            applySecondaryText(labelView);
            applySecondaryText(descriptionView);
        }

    }
}
