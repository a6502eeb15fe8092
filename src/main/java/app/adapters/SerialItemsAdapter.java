/*
 * Lists asset serial numbers in a RecyclerView, with a fixed header row at position 0 followed by
 * one row per serial. Adapter position p maps to list index p - 1, which getItemCount, getItemId
 * and onBindViewHolder all rely on. Each serial row shows the serial number, its type and the
 * asset name read from AssetsFragment's static selectedAssetName. Its action icon reports that
 * row's serial and index back through SerialSelectionListener.onSerialRemoved.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SerialSelectionListener;
import app.order.AssetsFragment;

import com.milenow.aurel.R;
import com.bellevan.app.models.AssetsSerialNo;

import java.util.List;

public class SerialItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as given, not copied; when null, only the header row exists.
     */
    private final List<AssetsSerialNo> serials;
    private final SerialSelectionListener serialListener;

    public SerialItemsAdapter(List<AssetsSerialNo> items, SerialSelectionListener listener) {
        this.serials = items;
        this.serialListener = listener;

    }

    @Override
    public int getItemCount() {
        // Null or empty gives 1 for the header alone; otherwise the header is added, so 3 serials
        // give 4 rows.
        if (this.serials == null)
            return 1;
        if (this.serials.size() == 0)
            return 1;
        return this.serials.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header, and every row of a null list, gets -1; serial rows use their position as id.
        if (this.serials == null)
            return -1;
        if (position == 0)
            return -1;
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SerialItemHolder) {
            final SerialItemHolder mHolder = (SerialItemHolder) holder;

            // Skips the header: position 1 binds serial index 0, position 3 binds index 2.
            mHolder.serial = this.serials.get(position - 1);
            mHolder.serialNoText.setText(String.valueOf(this.serials.get(position - 1).getSerialNo()));
            mHolder.conditionText.setText((String.valueOf(this.serials.get(position - 1).getSerialType())));
            // Every row shows the same static asset name, as read at bind time.
            mHolder.assetNameText.setText(AssetsFragment.selectedAssetName);

            // The handler captures the position from this bind, so it reports the serial and index
            // as they were then; the last argument is always 0.
            mHolder.actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serialListener != null) {
                        serialListener.onSerialRemoved(serials.get(position - 1), position - 1, 0);
                    }
                }
            });
        } else if (holder instanceof SerialHeaderHolder) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate your layout and do not attach it to the parent view.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serial_item_header, parent, false);
            return new SerialHeaderHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.serial_item_layout, parent, false);
        return new SerialItemHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header row
        if (position == 0)
            return 1;
        // Every position after 0 is a serial row; onCreateViewHolder builds a serial holder for
        // any type other than 1.
        return 2;
    }

    public class SerialHeaderHolder extends RecyclerView.ViewHolder {
        public final View headerView;

        public SerialHeaderHolder(@NonNull View view) {
            super(view);
            headerView = view;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }

    }

    public class SerialItemHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView serialNoText, assetNameText;
        private final TextView conditionText;
        ImageView actionIcon;

        /**
         * Set on each bind to the serial the row shows.
         */
        public AssetsSerialNo serial;

        public SerialItemHolder(@NonNull View view) {
            super(view);
            itemView = view;
            serialNoText = (TextView) view.findViewById(R.id.tv_serial_no);
            assetNameText = (TextView) view.findViewById(R.id.tv_assetname);
            conditionText = (TextView) view.findViewById(R.id.tv_condition);
            actionIcon = view.findViewById(R.id.tv_action);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + serialNoText.getText() + "'";
        }

    }
}
