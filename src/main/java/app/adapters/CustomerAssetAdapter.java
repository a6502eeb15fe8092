/*
 * Shows a customer's deposited assets in a RecyclerView, one row per CustomerAsset with delivery
 * date, name, quantity, deposit after tax and deposit tax. Every row uses the same layout, which
 * includes a column header block. onBindViewHolder shows that block only on the first row, so the
 * list reads as a single table.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.local.CustomerAsset;

import app.receipt.ReceiptUtil;

import java.util.List;

public class CustomerAssetAdapter extends RecyclerView.Adapter<CustomerAssetAdapter.AssetViewHolder> {
    private final List<CustomerAsset> assets;
    private Company company;

    public CustomerAssetAdapter(List<CustomerAsset> items, Company company) {
        assets = items;
        this.company = company;
    }

    @Override
    public void onBindViewHolder(final AssetViewHolder holder, final int position) {
        CustomerAsset asset = assets.get(position);
        // The delivery date is formatted with ReceiptUtil.shortDateTime, and the same text is also
        // written to the debug log.
        holder.dateView.setText(ReceiptUtil.shortDateTime(asset.getDeliverOn().getDate()));
        Log.d("Date:" ,ReceiptUtil.shortDateTime(asset.getDeliverOn().getDate()));
        holder.descView.setText(asset.getName());
        holder.amountView.setText(String.valueOf(asset.getQuantity()));
        holder.balanceView.setText(String.valueOf(asset.getDepositAmountAfterTax()));
        holder.taxView.setText(String.valueOf(asset.getDepositAmountTax()));
        // Set both ways on every bind, because a recycled holder that last showed position 0 would
        // otherwise keep its header visible.
        holder.header.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_details_asset_layout, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    /**
     * Holds one asset row's views, including the header block shown only at position 0.
     */
    public class AssetViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final LinearLayout header;
        public TextView dateView;
        public TextView descView;
        public TextView amountView;
        public TextView balanceView;
        public TextView taxView;

        public AssetViewHolder(View view) {
            super(view);
            root = view;
            header = (LinearLayout)view.findViewById(R.id.header);
            dateView = (TextView) view.findViewById(R.id.createDateTxt);
            descView = (TextView) view.findViewById(R.id.descTxt);
            amountView = (TextView) view.findViewById(R.id.amountTxt);
            balanceView = (TextView) view.findViewById(R.id.balanceTxt);
            taxView = (TextView) view.findViewById(R.id.taxTxt);
        }

        @Override
        public String toString() {
            // Debug text includes the row's current date text.
            return super.toString() + " '" + dateView.getText() + "'";
        }
    }
}
