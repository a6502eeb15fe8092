/*
 * Lists the serial numbers of an asset below a fixed header row in a RecyclerView. Position 0 is
 * always the header, and position p (p >= 1) shows serials.get(p - 1). getItemViewType,
 * getItemCount, getItemId and onBindViewHolder all rely on that one-row offset. Header titles take
 * the company's primary text colour and its card the button colour, while data rows take the
 * secondary text colour; each is set once when the holder is built. Every data row shows the
 * static AssetsFragment.selectedAssetName as its asset name, not a value from the serial.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.order.AssetsFragment;
import app.listeners.SerialRemovalListener;

import com.milenow.aurel.R;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;

import java.util.List;

public class SerialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AssetsSerialNo> serials;
    private final SerialRemovalListener listener;

    private Company company;

    public SerialsAdapter(List<AssetsSerialNo> items, Company mCompany, SerialRemovalListener listener) {
        serials = items;
        this.listener = listener;
        company = mCompany;
    }

    @Override
    public int getItemCount() {
        // Even a null or empty list yields one row, the header; n serials give n + 1 rows, so 3
        // serials make 4 rows.
        if (serials == null)
            return 1;
        return (serials.size() == 0) ? 1 : serials.size() + 1;
    }

    @Override
    public long getItemId(int position) {

        // The header, and any position while the list is null, report -1; data rows use their
        // adapter position as id.
        if (serials == null)
            return -1;

        if (position == 0)
            return -1;
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, which onCreateViewHolder chose from getItemViewType for
        // this position.
        if (holder instanceof SerialViewHolder) {
            SerialViewHolder serialViewHolder = (SerialViewHolder) holder;
            // Indexes shift by one for the header: position 1 binds serials.get(0), position 3
            // binds serials.get(2).
            serialViewHolder.serial = serials.get(position - 1);
            // String.valueOf makes text of the serial number and type whatever their declared
            // types.
            serialViewHolder.serialNoView.setText(String.valueOf(serials.get(position - 1).getSerialNo()));
            serialViewHolder.conditionView.setText(String.valueOf(serials.get(position - 1).getSerialType()));

            // A static field shared with AssetsFragment, so every row shows the same name:
            // whatever it held when that row was bound.
            serialViewHolder.assetNameView.setText(AssetsFragment.selectedAssetName);

        } else //noinspection StatementWithEmptyBody
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the header from getItemViewType; any other type inflates a data row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.specific_serial_item_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.specific_serial_item_layout, parent, false);

            return new SerialViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1); every other position is a data row (type 2).
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Inner, not static, so the constructor can call the adapter's colour helpers, which read the
     * company field.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView serialNoView;
        public final TextView assetNameView;
        public final TextView conditionView;
        CardView headerCard;

        public HeaderViewHolder(View view) {
            super(view);
            itemView = view;
            serialNoView = (TextView) view.findViewById(R.id.serial_no_title);
            assetNameView = (TextView) view.findViewById(R.id.tv_asset_name_title);
            conditionView = (TextView) view.findViewById(R.id.tv_condition_title);
            headerCard = view.findViewById(R.id.cvHeader);
            applyPrimaryColour(serialNoView);
            applyPrimaryColour(assetNameView);
            applyPrimaryColour(conditionView);

            applyButtonColour(headerCard);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public AssetsSerialNo serial;
        public final View itemView;
        public LinearLayout mainLayout;
        public final TextView serialNoView;
        public final TextView assetNameView;
        public final TextView conditionView;

        /**
         * Data rows get only the secondary text colour; no background is set here.
         */
        public SerialViewHolder(View view) {
            super(view);
            itemView = view;
            mainLayout = view.findViewById(R.id.ll_main);
            serialNoView = (TextView) view.findViewById(R.id.tv_serial_no);
            assetNameView = (TextView) view.findViewById(R.id.tv_assetname);
            conditionView = (TextView) view.findViewById(R.id.tv_condition);

            applySecondaryColour(serialNoView);
            applySecondaryColour(assetNameView);
            applySecondaryColour(conditionView);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + serialNoView.getText() + "'";
        }
    }

    /**
     * Each helper changes the view only when a company is set and the colour string is non-empty,
     * otherwise the layout's defaults stay; Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private void applyPrimaryColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    private void applySecondaryColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    private void applyButtonColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }
}
