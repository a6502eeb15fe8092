/*
 * Lists coupon codes under one header row: position 0 is the header and position n shows coupon
 * n-1, and a null or empty list leaves just the header. onCreateViewHolder inflates the header or
 * row layout by view type. The header holder tints its text with the company primary colour, while
 * each row holder paints its background with that colour. onBindViewHolder fills rows from the
 * coupon model and leaves the header with its layout text.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.dto.dayend.LoadOutCouponCodes;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount and getItemId treat that as an empty list.
     */
    private final List<LoadOutCouponCodes> coupons;
    private Context context;
    private Company company;

    public CouponAdapter(Context context, List<LoadOutCouponCodes> coupons, Company company) {
        this.coupons = coupons;
        this.company = company;
        this.context = context;
    }

    /**
     * With no company or an empty primary colour, the background is left as the layout defines it;
     * Color.parseColor throws IllegalArgumentException for an unparsable string.
     */
    private void applyBackgroundColor(View layout) {
        if (company != null && company.getColorPrimary().length() > 0) {
            layout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));

        }
    }

    private void applyTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // The header row is counted even when there are no coupons, so the count is coupons.size()
        // + 1, for example 5 for 4 coupons.
        if (coupons == null)
            return 1;
        else if (coupons.size() == 0)
            return 1;
        else
            return coupons.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Both the header and a null list report -1; coupon rows return the model's own id from
        // index position - 1.
        if (coupons == null)
            return -1;
        else if (position == 0)
            return -1;
        else
            return coupons.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponItemHolder) {
            CouponItemHolder itemHolder = (CouponItemHolder) holder;
            // Position 1 is the first coupon because the header takes position 0.
            LoadOutCouponCodes model = coupons.get(position - 1);
            // String concatenation turns a null customer name into the text null, as
            // String.valueOf does for the fields below.
            itemHolder.customerText.setText("" + model.getCustomerName());
            itemHolder.couponText.setText(String.valueOf(model.getBookName()));
            itemHolder.leafText.setText(String.valueOf(model.getLeafletCode()));
            itemHolder.taxText.setText(String.valueOf(model.getBookWorthOffTax()));
            // Only the value 1 counts as redeemed; 0 or any other value shows the available
            // status.
            if (model.getIsRedeamed() == 1) {
                itemHolder.statusText.setText("Rdm");
            } else {
                itemHolder.statusText.setText("Avl");
            }
            itemHolder.unitPriceText.setText(String.valueOf(model.getBookWorthOffAfterTax()));

        } else if (holder instanceof OrderItemAdapter2.OrderHeaderViewHolder) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Type 1 is produced only for position 0.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_coupon_header, parent, false);
            vh = new CouponHeaderHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_coupon, parent, false);
            vh = new CouponItemHolder(view);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else
            return 2;
    }

    /**
     * Only colours its captions; onBindViewHolder writes nothing to the header, so its text comes
     * from the layout.
     */
    public class CouponHeaderHolder extends RecyclerView.ViewHolder {

        public TextView customerText, assignedText, quantityText, depositText, taxText, trnText;

        public CouponHeaderHolder(View itemView) {
            super(itemView);

            customerText = itemView.findViewById(R.id.cusmTxt);
            assignedText = itemView.findViewById(R.id.assTxt);
            quantityText = itemView.findViewById(R.id.qtyTxt);
            depositText = itemView.findViewById(R.id.depositTxt);
            taxText = itemView.findViewById(R.id.taxTxt);
            trnText = itemView.findViewById(R.id.trnTxt);

            applyTextColor(customerText);
            applyTextColor(assignedText);
            applyTextColor(quantityText);
            applyTextColor(depositText);
            applyTextColor(taxText);
            applyTextColor(trnText);

        }
    }

    /**
     * The row colour is set once per holder at creation; binding changes only the text.
     */
    public class CouponItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public TextView customerText, couponText, leafText, statusText, unitPriceText, taxText;

        public CouponItemHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.llParent);
            customerText = itemView.findViewById(R.id.customTxt);
            couponText = itemView.findViewById(R.id.couponTxt);
            leafText = itemView.findViewById(R.id.leafTxt);
            statusText = itemView.findViewById(R.id.statusTxt);
            unitPriceText = itemView.findViewById(R.id.unitpriceTxt);
            taxText = itemView.findViewById(R.id.taxTxt);

            applyBackgroundColor(parentLayout);

        }
    }
}
