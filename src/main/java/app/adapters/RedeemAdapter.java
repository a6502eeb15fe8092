/*
 * Shows redeemed coupons as a RecyclerView table with a header at row 0 and coupons at rows 1…n,
 * where adapter position p maps to coupons index p − 1. The header labels are translated from the
 * labels list. Company colours are applied once per holder, in the holder constructors. Each
 * coupon row has a delete icon that reports the coupon's list index to the listener's
 * removeCoupon. The adapter does not change the list itself.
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
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.local.CouponCodeResponse;

import java.util.ArrayList;
import java.util.List;

import app.listeners.AddressListener2;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

/**
 * Adapter for redeemed coupons with two type of Views Item and Header
 */
public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case delete taps do nothing.
     */
    private final AddressListener2 listener;
    /**
     * When null, getItemCount returns 0 and no header is shown.
     */
    private final List<CouponCodeResponse> coupons;
    private Company company;
    private Context context;
    private AppPrefs preferences;
    private ArrayList<LanguageLabels> labels;

    /**
     * @param context    used to create the preferences
     * @param offers     coupons to show.
     * @param listener   coupon delete handler.
     * @param labelsList labels used for the header texts
     */

    public RedeemAdapter(Context context, List<CouponCodeResponse> offers, Company company, final AddressListener2 listener, ArrayList<LanguageLabels> labelsList) {
        this.coupons = offers;
        this.listener = listener;
        this.company = company;
        this.context = context;
        this.labels = labelsList;
        preferences = new AppPrefs(context);
    }

    @Override
    public long getItemId(int position) {
        if (coupons == null) {
            return -1;
        }
        // The header gets -1. For example, position 2 returns coupons.get(1).getId().
        return position == 0 ? -1 : coupons.get(position - 1).getId();
    }

    @Override
    public int getItemCount() {
        if (coupons == null) {
            return 0;
        }

        // one extra row for the header
        return coupons.size() + 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType: only position 0 yields a HeaderHolder.
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The one-row header offset: position 1 is coupons.get(0).
            final CouponCodeResponse coupon = coupons.get(position - 1);
            itemHolder.leafText.setText(coupon.getLeafletCode());
            itemHolder.bookText.setText(coupon.getBookName());
            itemHolder.unitPriceText.setText("" + ReceiptUtil.formatDouble(coupon.getLeafWorthOffAftertax()));
            itemHolder.customerText.setText("" + coupon.getCustomerId());
            // The index is stored in the tag on every bind and read back at click time. For
            // example, adapter position 4 stores 3 and a tap calls removeCoupon(3).
            itemHolder.deleteIcon.setTag((position - 1));
            itemHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int pos = (int) v.getTag();
                        // Passes the index into coupons, not the adapter position, so the receiver
                        // must not add the header offset again.
                        listener.removeCoupon(pos);
                    }
                }
            });
        } else if (holder instanceof HeaderHolder) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            // Looked up by fixed keys in the labels list on every header bind.
            headerHolder.leafText.setText(ReceiptUtil.translateLabelFromList("Leafs", labels));
            headerHolder.bookText.setText(ReceiptUtil.translateLabelFromList("Book", labels));
            headerHolder.unitPriceText.setText(ReceiptUtil.translateLabelFromList("U.Price", labels));
            headerHolder.customerText.setText(ReceiptUtil.translateLabelFromList("Cust#", labels));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 1 inflates the header layout; anything else inflates a coupon row.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_radeem_header, parent, false);
            return new HeaderHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_radeem, parent, false);
            return new ItemHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; type 2 marks coupon rows.
        return position == 0 ? 1 : 2;
    }

    /**
     * Header row: its texts take the company's secondary text colour, set once at creation.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        TextView leafText, bookText, unitPriceText, customerText;

        public HeaderHolder(View view) {
            super(view);
            leafText = view.findViewById(R.id.leafTxt);
            bookText = view.findViewById(R.id.bookTxt);
            unitPriceText = view.findViewById(R.id.unitpriceTxt);
            customerText = view.findViewById(R.id.customerTxt);
            applySecondaryTextColor(leafText);
            applySecondaryTextColor(bookText);
            applySecondaryTextColor(unitPriceText);
            applySecondaryTextColor(customerText);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Coupon row: its card takes the primary colour and its texts the secondary text colour, both
     * set once at creation.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView leafText, bookText, unitPriceText, customerText;
        ImageView deleteIcon;
        CardView mainLayout;

        public ItemHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.main_layout);
            leafText = view.findViewById(R.id.leafTxt);
            bookText = view.findViewById(R.id.bookTxt);
            unitPriceText = view.findViewById(R.id.unitpriceTxt);
            customerText = view.findViewById(R.id.customerTxt);
            deleteIcon = view.findViewById(R.id.bi_delete);
            applyPrimaryCardColor(mainLayout);
            applySecondaryTextColor(leafText);
            applySecondaryTextColor(bookText);
            applySecondaryTextColor(unitPriceText);
            applySecondaryTextColor(customerText);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + leafText.getText() + "'";
        }

    }

    /**
     * Does nothing without a company or with an empty colour string. Color.parseColor throws on a
     * string it cannot parse.
     */
    private void applySecondaryTextColor(TextView textView) {
        if (company == null)
            return;
        if (company.getSecondaryTextColour().length() > 0) {
            int color = Color.parseColor(company.getSecondaryTextColour());
            textView.setTextColor(color);
        }
    }

    /**
     * Sets a card's background to the company's primary colour, and only when one is present and
     * non-empty.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int color = Color.parseColor(company.getColorPrimary());
            cardView.setCardBackgroundColor(color);
        }
    }
}
