/*
 * Shows redeemed coupons as a RecyclerView table whose row 0 is a header and whose rows 1…n are
 * coupons. Adapter position p maps to coupons index p − 1 in item ids, binding and view types
 * alike. The header texts are translated from the labels list. Company colours are applied once
 * per holder, in the holder constructors. Tapping a row's print icon hands that row's coupon to
 * the listener's showCustomerDetails.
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

import app.listeners.AddressListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

/**
 * Adapter for redeemed coupons with two type of Views Item and Header
 */
public class NewRedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case print-icon taps do nothing.
     */
    private final AddressListener listener;
    /**
     * When null, the adapter reports zero rows, so not even the header is shown.
     */
    private final List<CouponCodeResponse> coupons;
    private Company company;
    private Context context;
    private AppPrefs preferences;
    /**
     * Looked up by key through ReceiptUtil.translateLabelFromList each time the header binds.
     */
    private ArrayList<LanguageLabels> labels;
    /**
     * Read in onBindViewHolder when setting the visibility of the print icon and the header's
     * empty box.
     */
    private boolean hideActions = false;

    /**
     * @param context    used to create the preferences
     * @param offers     coupons to show.
     * @param listener   coupon click handler.
     * @param labelsList labels used for the header texts
     */

    public NewRedeemAdapter(Context context, List<CouponCodeResponse> offers, Company company, final AddressListener listener, ArrayList<LanguageLabels> labelsList) {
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
        // The header gets -1, and coupon rows take their coupon's id. For example, position 3
        // returns coupons.get(2).getId().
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

    /**
     * Does not notify the adapter, so rows already bound keep their visibility until they are
     * bound again.
     */
    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch by holder class follows getItemViewType: position 0 is a HeaderHolder, and
        // every other position is an ItemHolder.
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Subtract one to skip the header; position 1 is coupons.get(0).
            final CouponCodeResponse coupon = coupons.get(position - 1);
            itemHolder.leafText.setText(coupon.getLeafletCode());
            itemHolder.bookText.setText(coupon.getBookName());
            // Concatenating with "" turns the formatted value into the String that setText takes.
            itemHolder.unitPriceText.setText("" + ReceiptUtil.formatDouble(coupon.getLeafWorthOffAftertax()));
            itemHolder.customerText.setText("" + coupon.getCustomerId());
            // The tag holds the coupon's list index.
            itemHolder.printIcon.setTag((position - 1));
            // A fresh listener on each bind replaces the old one, so a recycled holder reports the
            // coupon it is now bound to, captured in the closure.
            itemHolder.printIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int pos = (int) v.getTag();
                        listener.showCustomerDetails(coupon);
                    }
                }
            });

            // Visibility is set on every bind, so recycled rows do not carry over a previous
            // state.
            if (hideActions) {
                itemHolder.printIcon.setVisibility(View.GONE);
            } else {
                itemHolder.printIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderHolder) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            if (hideActions) {
                headerHolder.emptyBox.setVisibility(View.GONE);
            } else {
                headerHolder.emptyBox.setVisibility(View.GONE);
            }
            // Header texts are looked up by fixed keys in the labels list.
            headerHolder.leafText.setText(ReceiptUtil.translateLabelFromList("Leafs", labels));
            headerHolder.bookText.setText(ReceiptUtil.translateLabelFromList("Book", labels));
            headerHolder.unitPriceText.setText(ReceiptUtil.translateLabelFromList("U.Price", labels));
            headerHolder.customerText.setText(ReceiptUtil.translateLabelFromList("Cust#", labels));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // View type 1 is the header; any other type inflates a coupon row.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_radeem_header_new, parent, false);
            return new HeaderHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_radeem_new, parent, false);
            return new ItemHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header, and all others are coupon rows (type 2).
        return position == 0 ? 1 : 2;
    }

    /**
     * Header row: its texts use the company's primary text colour and its card uses the primary
     * colour, both set once when the holder is created.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        TextView leafText, bookText, unitPriceText, customerText, emptyBox;
        CardView headerLayout;

        public HeaderHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.header_layout);
            leafText = view.findViewById(R.id.leafTxt);
            bookText = view.findViewById(R.id.bookTxt);
            unitPriceText = view.findViewById(R.id.unitpriceTxt);
            customerText = view.findViewById(R.id.customerTxt);
            emptyBox = view.findViewById(R.id.emptyBox);
            applyPrimaryTextColor(leafText);
            applyPrimaryTextColor(bookText);
            applyPrimaryTextColor(unitPriceText);
            applyPrimaryTextColor(customerText);
            applyPrimaryCardColor(headerLayout);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Coupon row: its texts use the company's secondary text colour, set once when the holder is
     * created.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView leafText, bookText, unitPriceText, customerText;
        ImageView printIcon;

        public ItemHolder(View view) {
            super(view);
            leafText = view.findViewById(R.id.leafTxt);
            bookText = view.findViewById(R.id.bookTxt);
            unitPriceText = view.findViewById(R.id.unitpriceTxt);
            customerText = view.findViewById(R.id.customerTxt);
            printIcon = view.findViewById(R.id.bi_print);
            applySecondaryTextColor(leafText);
            applySecondaryTextColor(bookText);
            applySecondaryTextColor(unitPriceText);
            applySecondaryTextColor(customerText);
        }

        @Override
        public String toString() {
            // Adds the row's leaf code so holders can be told apart when printed.
            return super.toString() + " '" + leafText.getText() + "'";
        }

    }

    /**
     * Does nothing when there is no company or the colour string is empty. Color.parseColor throws
     * on a string it cannot parse.
     */
    private void applyPrimaryTextColor(TextView textView) {
        if (company == null)
            return;
        if (company.getPrimaryTextColour().length() > 0) {
            int color = Color.parseColor(company.getPrimaryTextColour());
            textView.setTextColor(color);
        }
    }

    /**
     * Same rules as applyPrimaryTextColor, but reads the company's secondary text colour.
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
     * Sets a card's background to the company's primary colour, and only when a non-empty one
     * exists.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int color = Color.parseColor(company.getColorPrimary());
            cardView.setCardBackgroundColor(color);
        }
    }
}
