/*
 * Shows a customer's coupon codes in a RecyclerView, with one header row above them. Position 0 is
 * always the header (view type 1), and every later position is a coupon (view type 2) read from
 * the list at position minus one, so the item count is the coupon count plus one. Both holder
 * types look up their text views once and tint them with the company's primary colour when they
 * are created, not on each bind.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.local.CustomerCouponCode;

import java.util.List;

public class CouponCodeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount and getItemId both treat null as no coupons, so only the header
     * row is shown.
     */
    private final List<CustomerCouponCode> coupons;
    private Company company;

    public CouponCodeAdapter2(List<CustomerCouponCode> coupons, Company company) {
        this.coupons = coupons;
        this.company = company;
    }

    /**
     * Applies the company's primary colour string through Color.parseColor; when company is null
     * or the colour string is empty, the text keeps the colour from its layout.
     */
    private void applyPrimaryColor(TextView tv) {
        if (company != null && company.getColorPrimary().length() > 0){
            tv.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Holder for row 0, inflated from the header layout, whose view ids (orderid, book, leaf,
     * type) differ from the coupon row's ids.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public TextView dateView;
        public TextView orderIdView;
        public TextView bookView;
        public TextView leafView;
        public TextView typeView;


        public HeaderViewHolder(View root) {
            super(root);
            this.root = root;

            dateView = root.findViewById(R.id.date);
            orderIdView = root.findViewById(R.id.orderid);
            bookView = root.findViewById(R.id.book);
            leafView = root.findViewById(R.id.leaf);
            typeView = root.findViewById(R.id.type);

            applyPrimaryColor(dateView);
            applyPrimaryColor(orderIdView);
            applyPrimaryColor(bookView);
            applyPrimaryColor(leafView);
            applyPrimaryColor(typeView);

        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Holder for one coupon row; its ids end in Txt, and it has a balance view where the header
     * has a type view.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public TextView dateView;
        public TextView orderIdView;
        public TextView bookView;
        public TextView leafView;
        public TextView balanceView;

        public CouponViewHolder(View root) {
            super(root);
            this.root = root;

            dateView = root.findViewById(R.id.date);
            orderIdView = root.findViewById(R.id.orderIdTxt);
            bookView = root.findViewById(R.id.bookTxt);
            leafView = root.findViewById(R.id.leafTxt);
            balanceView = root.findViewById(R.id.balanceTxt);

            applyPrimaryColor(dateView);
            applyPrimaryColor(orderIdView);
            applyPrimaryColor(bookView);
            applyPrimaryColor(leafView);
            applyPrimaryColor(balanceView);
        }
    }

    /**
     * Position 0 gives type 1 (header), so position 3, for example, gives type 2 and shows the
     * third coupon.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the header layout and any other type inflates the coupon layout;
        // attachToRoot is false because RecyclerView attaches the row itself.
        if (viewType == 1) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_details_cc_header, parent, false);
            return new HeaderViewHolder(root);
        }else {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_details_cc_layout, parent, false);
            return new CouponViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            // Position 0 is the header row, so coupons start at index position - 1
            final CustomerCouponCode coupon = coupons.get(position-1);

            couponHolder.dateView.setText((coupon.getReedeemed_on().getDateFormated()));
            couponHolder.orderIdView.setText(String.valueOf(coupon.getOrderId()));
            couponHolder.bookView.setText(coupon.getBookName());
            couponHolder.leafView.setText(coupon.getLeafletCode());
            // A redeemed flag of 0 shows "Avl", and any other value shows "Rdm".
            couponHolder.balanceView.setText(coupon.getIsRedeamed() == 0 ? "Avl":"Rdm");
        } else if (holder instanceof HeaderViewHolder) {
            // The header row has no data to bind
        }
    }

    /**
     * The header row and a null list both give -1, and a coupon row uses its adapter position as
     * its id, so position 2 gets id 2.
     */
    @Override
    public long getItemId(int position) {
        if (coupons == null) return -1;
        if (position == 0) return -1;
        return position;
    }

    /**
     * A null or empty list still counts 1 so that the header is displayed, and three coupons give
     * 4 rows.
     */
    @Override
    public int getItemCount() {
        if (coupons == null) return 1;
        if (coupons.size() == 0) return 1;
        return coupons.size() + 1;
    }
}
