/*
 * Shows complaint types as tappable rows in a RecyclerView and reports the tapped one to a
 * ComplaintListener. onCreateViewHolder inflates complaints_item_layout, and the holder's
 * constructor colours the label and arrow from the company's secondary text and button colours.
 * onBindViewHolder sets the label to the type's name and attaches a click handler. Colours are set
 * once for each holder, so rebinding a recycled holder keeps them.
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

import app.location.AppPrefs;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.ComplaintsType;

import java.util.List;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.ComplaintViewHolder> {
    /**
     * The list is held by reference, and getItemCount reads its current size. Changes to it reach
     * the screen only through RecyclerView's notify calls.
     */
    private final List<ComplaintsType> complaintsTypes;
    private ComplaintListener listener;
    private Context context;
    private Company company;
    private AppPrefs prefs;

    public ComplaintsAdapter(Context context, List<ComplaintsType> complaintsTypes, Company company, ComplaintListener listener) {
        this.complaintsTypes = complaintsTypes;
        this.listener = listener;
        this.context = context;
        this.company = company;
        prefs = new AppPrefs(context);
    }

    /**
     * The arrow is tinted with a colour filter only when the company's button colour is non-empty.
     */
    private void applyArrowTint(ImageView iv) {
        if(company != null && company.getButtonsBackgroundColour().length() > 0) {
            iv.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyLabelColor(TextView tv) {
        if(company != null && company.getSecondaryTextColour().length() > 0) {
            tv.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        // The final local lets the click handler report the object bound here, even if the
        // holder's position changes later.
        final ComplaintsType complaintsType = complaintsTypes.get(position);
        holder.labelText.setText(complaintsType.getName());

        // Each bind installs a new handler, replacing the one a recycled row carried for its
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // The listener receives the tapped row's current position.
                    listener.onComplaintSelected(complaintsType, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return complaintsTypes.size();
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is overwritten with the parent's, which is the one used for
        // inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.complaints_item_layout, parent, false);
        return new ComplaintViewHolder(view);
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        ImageView arrowImage;
        /**
         * This field and the inherited ViewHolder.itemView point to the same row view.
         */
        View itemView;

        public ComplaintViewHolder(View view) {
            super(view);
            itemView = view;
            arrowImage = view.findViewById(R.id.img_arrow);
            labelText = view.findViewById(R.id.tv_label_name);

            // The colours are applied in the constructor, so holders made after the company is set
            // get them and rebinding does not repeat the work.
            applyLabelColor(labelText);
            applyArrowTint(arrowImage);
        }
    }

    /**
     * Receives the tapped complaint type with the row's adapter position read at tap time. That
     * position can be RecyclerView.NO_POSITION (-1) while the row is being removed.
     */
    public interface ComplaintListener {
        public void onComplaintSelected(ComplaintsType complaintType, int position);
    }
}
