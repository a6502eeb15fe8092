/*
 * Lists serial numbers under a header row, lets the user tick any of them, and reports each change
 * to a SerialRemovalListener. Position 0 is the header, and position p shows serials.get(p - 1).
 * The adapter, not the views, records which serials are ticked, so a recycled row's checkbox is
 * restored on every bind. Each row's asset name comes from its serial's asset id, and one id falls
 * back to the static AssetsFragment.selectedAssetName.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.order.AssetsFragment;
import app.listeners.SerialRemovalListener;

import com.milenow.aurel.R;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class UsedSerialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AssetsSerialNo> serials;
    private final SerialRemovalListener listener;
    /**
     * Tracks ticked serials by object identity, not equals: two equal but distinct objects are
     * tracked apart, and a tick holds only while the list keeps the same instance.
     */
    private final Set<AssetsSerialNo> checkedSerials =
            Collections.newSetFromMap(new IdentityHashMap<AssetsSerialNo, Boolean>());
    private Company company;

    public UsedSerialsAdapter(Company Company, List<AssetsSerialNo> items, SerialRemovalListener listener) {
        serials = items;
        this.listener = listener;
        company = Company;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives one row, the header; n serials give n + 1 rows.
        if (serials == null)
            return 1;
        return (serials.size() == 0) ? 1 : serials.size() + 1;
    }

    @Override
    public long getItemId(int position) {

        // Returns -1 for the header and for any position while the list is null; data rows use
        // their position.
        if (serials == null)
            return -1;

        if (position == 0)
            return -1;
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UsedSerialViewHolder) {
            final UsedSerialViewHolder usedSerialViewHolder = (UsedSerialViewHolder) holder;
            // Position 1 binds serials.get(0); every list access in this branch subtracts one for
            // the header.
            usedSerialViewHolder.serial = serials.get(position - 1);
            usedSerialViewHolder.serialNoView.setText(String.valueOf(serials.get(position - 1).getSerialNo()));
            usedSerialViewHolder.conditionView.setText(String.valueOf(serials.get(position - 1).getSerialType()));

            String assetName = "";

            // Ids 1, 3 and 4 map to fixed labels and id 2 to the asset selected in AssetsFragment;
            // any other id leaves the column empty.
            switch (serials.get(position - 1).getAssetId()) {
                case 1:
                    assetName = "5 Gln Bottle";
                    break;
                case 2:
                    assetName = AssetsFragment.selectedAssetName;
                    break;
                case 3:
                    assetName = "Cup Holder";
                    break;
                case 4:
                    assetName = "Plastic Dispenser";
                    break;
            }

            usedSerialViewHolder.assetNameView.setText(assetName);
            // Detach the old listener before restoring the box: a recycled holder still carries
            // the listener of its previous row, and setChecked would fire it, changing that row's
            // entry in checkedSerials and reporting it.
            usedSerialViewHolder.checkBox.setOnCheckedChangeListener(null);
            // The box state comes only from checkedSerials, so scrolling away and back keeps each
            // tick.
            usedSerialViewHolder.checkBox.setChecked(checkedSerials.contains(serials.get(position - 1)));
            usedSerialViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Updates the set first, then reports the serial, its list index (position -
                    // 1) and the new state, using the position captured at this bind.
                    if (b)
                        checkedSerials.add(serials.get(position - 1));
                    else
                        checkedSerials.remove(serials.get(position - 1));
                    listener.onSerialToggled(serials.get(position - 1), position - 1, b);
                }
            });

        } else //noinspection StatementWithEmptyBody
            if (holder instanceof UsedHeaderViewHolder) {
                UsedHeaderViewHolder usedHeaderViewHolder = (UsedHeaderViewHolder) holder;

            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 from getItemViewType is the header; any other type inflates a checkable row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_serial_item_header, parent, false);
            return new UsedHeaderViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.used_serial_item_layout, parent, false);
            return new UsedSerialViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Rows keep the layout's colours; only the header holder applies company colours.
     */
    public class UsedSerialViewHolder extends RecyclerView.ViewHolder {
        public AssetsSerialNo serial;
        public final View itemView;
        public final TextView serialNoView;
        public final TextView assetNameView;
        public final TextView conditionView;
        CheckBox checkBox;

        public UsedSerialViewHolder(View view) {
            super(view);
            itemView = view;

            serialNoView = (TextView) view.findViewById(R.id.tv_serial_no);
            assetNameView = (TextView) view.findViewById(R.id.tv_assetname);
            conditionView = (TextView) view.findViewById(R.id.tv_condition);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + serialNoView.getText() + "'";
        }
    }

    /**
     * Inner so its constructor can reach the colour helpers and the company field; it tints the
     * four column titles and the header card once, at creation.
     */
    public class UsedHeaderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView serialNoView;
        public TextView assetNameView;
        public TextView conditionView;
        public TextView deleteView;

        CardView headerCard;

        public UsedHeaderViewHolder(View view) {
            super(view);
            itemView = view;
            serialNoView = (TextView) view.findViewById(R.id.serial_no_title);
            assetNameView = (TextView) view.findViewById(R.id.tv_asset_name_title);
            conditionView = (TextView) view.findViewById(R.id.tv_condition_title);
            deleteView = (TextView) view.findViewById(R.id.tv_delete_title);

            headerCard = view.findViewById(R.id.cvHeader);

            applyPrimaryColour(serialNoView);
            applyPrimaryColour(assetNameView);
            applyPrimaryColour(conditionView);
            applyPrimaryColour(deleteView);

            applyButtonColour(headerCard);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Colours apply only when a company is set and the colour string is non-empty;
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void applyPrimaryColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    private void applyButtonColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

}
