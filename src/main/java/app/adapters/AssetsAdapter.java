/*
 * Shows a list of assets issued to customers in a RecyclerView, with one fixed header row above
 * them. getItemViewType marks position 0 as type 1 and every other position as type 2.
 * onCreateViewHolder picks the header or row layout from that type, and onBindViewHolder reads
 * list index position - 1 to undo the header offset. The company's primary colour, when set, is
 * applied once as each holder is created, not on every bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.AssetsIssuedTocustomers;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private final List<AssetsIssuedTocustomers> assets;
    private Company company;

    public AssetsAdapter(Context context, List<AssetsIssuedTocustomers> assets, Company company) {

        this.assets = assets;
        this.company = company;
        this.context = context;
    }
    /**
     * Colours a row background with the company primary colour. A null company or an empty colour
     * string leaves the layout's own background, and Color.parseColor throws
     * IllegalArgumentException on a string it can't parse.
     */
    private void applyBackgroundColor(View view) {
        if (company != null && company.getColorPrimary().length() > 0)
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }
    /**
     * Same rule as applyBackgroundColor, applied to header label text instead of a background.
     */
    private void applyTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0)
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Always counts one header row plus the assets, so a null or empty list still yields 1 and
     * shows only the header; 3 assets give 4 rows.
     */
    public int getItemCount() {
        if (this.assets == null)
            return 1;
        if (this.assets.size() == 0) {
            return 1;
        }
        return this.assets.size()+1;
    }
    /**
     * A null list or the header position gives -1; otherwise this returns the id of the asset at
     * position - 1, e.g. position 2 returns the id of assets.get(1).
     */
    public long getItemId(int position) {
        if (this.assets == null)
            return -1L;
        if (position == 0)
            return -1L;
        // position 0 is the header row
        return this.assets.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssetsAdapter.AssetViewHolder) {
            AssetViewHolder assetViewHolder = (AssetViewHolder)holder;
            // Only row holders reach here, so position is at least 1 and position - 1 maps back
            // into the list; the header holder gets no data bound at all.
            AssetsIssuedTocustomers asset = assets.get(position - 1);
            assetViewHolder.customerText.setText(asset.getCustomerName());
            assetViewHolder.assetText.setText(String.valueOf(asset.getAssetName()));
            assetViewHolder.qtyText.setText(String.valueOf(asset.getQuantity()));
            assetViewHolder.depositText.setText(String.valueOf(asset.getDepositAmount()));
            assetViewHolder.transactionText.setText(ReceiptUtil.assetTransactionTypeName((int)asset.getType()));
        } else {
            boolean item = holder instanceof OrderItemAdapter2.DayEndHolder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes only from position 0; any other type, including 2, gets an asset row
        // layout.
        if (viewType== 1) {
            return new AssetHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_asset_header, parent, false));
        } else {
            return new AssetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_asset, parent, false));
        }
    }
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        return 2;
    }

    /**
     * Holds the header labels and tints all five of them with the primary colour when created.
     */
    public class AssetHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView cusmText;
        public TextView assText;
        public TextView qtyText;
        public TextView depositText;
        public TextView trnText;

        public AssetHeaderViewHolder(View itemview) {
            super(itemview);
            this.cusmText = (TextView)itemview.findViewById(R.id.cusmTxt);
            this.assText = (TextView)itemview.findViewById(R.id.assTxt);
            this.qtyText = (TextView)itemview.findViewById(R.id.qtyTxt);
            this.depositText = (TextView)itemview.findViewById(R.id.depositTxt);
            this.trnText = (TextView)itemview.findViewById(R.id.trnTxt);
            AssetsAdapter.this.applyTextColor(this.assText);
            AssetsAdapter.this.applyTextColor(this.cusmText);
            AssetsAdapter.this.applyTextColor(this.depositText);
            AssetsAdapter.this.applyTextColor(this.qtyText);
            AssetsAdapter.this.applyTextColor(this.trnText);
        }
    }

    /**
     * Holds one asset row's text fields. Only the parent layout's background is tinted; the text
     * keeps the colours from its layout.
     */
    public class AssetViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public TextView customerText;
        public TextView assetText;
        public TextView qtyText;
        public TextView depositText;
        public TextView transactionText;

        public AssetViewHolder(View itemView) {
            super(itemView);
            this.parentLayout = (LinearLayout)itemView.findViewById(R.id.llParent);
            this.customerText = (TextView)itemView.findViewById(R.id.customTxt);
            this.assetText = (TextView)itemView.findViewById(R.id.assetTxt);
            this.qtyText = (TextView)itemView.findViewById(R.id.qtyTxt);
            this.depositText = (TextView)itemView.findViewById(R.id.depositTxt);
            this.transactionText = (TextView)itemView.findViewById(R.id.transcationTxt);
            AssetsAdapter.this.applyBackgroundColor(this.parentLayout);
        }
    }
}
