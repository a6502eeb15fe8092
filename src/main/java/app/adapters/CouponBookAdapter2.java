/*
 * Shows coupon books in a RecyclerView as a table: a header row of translated column titles at
 * position 0, then one row per book with its name and public id, leaf count, tax and price after
 * tax. getItemViewType marks position 0 as type 1 and every other position as type 2.
 * onCreateViewHolder picks the header or book layout from that type, and onBindViewHolder fills
 * the row, reading book position - 1 because the header takes the first slot. The showPrices flag
 * hides the tax and price columns in the header and in the rows, and delete taps go to the
 * CouponActionListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.LanguageLabels;

import app.listeners.CouponActionListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponBookAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CouponBook> coupons;
    private final CouponActionListener listener;
    /**
     * Fixed at construction; controls the visibility of every tax and price view, in the header
     * and in the rows.
     */
    private boolean showPrices;
    private Company company;
    private Context context;
    private AppPrefs prefs;
    /**
     * Labels that ReceiptUtil.translateLabelFromList uses to translate the header titles.
     */
    private ArrayList<LanguageLabels> languageLabels;

    public CouponBookAdapter2(Context context, List<CouponBook> items, CouponActionListener listener, boolean showPrices,  Company company, ArrayList<LanguageLabels> languageLabels) {
        coupons = items;
        this.listener = listener;
        this.showPrices = showPrices;
        this.context = context;
        this.company = company;
        this.languageLabels = languageLabels;
        prefs = new AppPrefs(context);
    }

    // Position 0 is the header row, so the list always has one extra item.
    @Override
    public int getItemCount() {
        // With a null or empty list only the header row exists, so onBindViewHolder never indexes
        // coupons in that case; for example, 3 books give a count of 4.
        if(coupons == null) return 1;
        if(coupons.size() == 0) return  1;
        return coupons.size() + 1;
    }
    @Override
    public long getItemId(int position) {
        // The header and the null-list case both report -1; any other position maps to the id of
        // book position - 1.
        if(coupons == null) return -1;
        if(position == 0)  return -1;
        return coupons.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CouponBookViewHolder){
            CouponBookViewHolder customHolder = (CouponBookViewHolder) holder;
            // Shift by one to skip the header: adapter position 1 shows coupons.get(0).
            customHolder.coupon = coupons.get(position - 1);
            customHolder.priceView.setText(String.valueOf(coupons.get(position - 1).getPriceAfterTax()));
            customHolder.nameView.setText(coupons.get(position - 1).getName() + " / " + coupons.get(position - 1).getPublicId());
            customHolder.leafsView.setText(String.valueOf(coupons.get(position - 1).getCount()));
            customHolder.taxView.setText(String.valueOf(coupons.get(position - 1).getPriceTax()));

            // The click handler uses the position captured at bind time and passes the listener
            // the book and its index in coupons, position - 1.
            customHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCouponRemoved(coupons.get(position - 1), position - 1 );
                    }
                }
            });

            // The value views and the row views around them are hidden or shown together.
            customHolder.taxView.setVisibility(showPrices ? View.VISIBLE : View.GONE);
            customHolder.priceView.setVisibility(showPrices ?  View.VISIBLE : View.GONE);
            customHolder.priceRow.setVisibility( showPrices ?  View.VISIBLE :  View.GONE );
            customHolder.taxRow.setVisibility(showPrices ?  View.VISIBLE :  View.GONE );

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.taxView.setVisibility(showPrices ? View.VISIBLE : View.GONE);
            headerHolder.priceView.setVisibility(showPrices ? View.VISIBLE : View.GONE);
            // Header titles are English keys, translated through languageLabels on every bind.
            headerHolder.taxView.setText(ReceiptUtil.translateLabelFromList("VAT", languageLabels));
            headerHolder.priceView.setText(ReceiptUtil.translateLabelFromList("w VAT", languageLabels));
            headerHolder.nameView.setText(ReceiptUtil.translateLabelFromList("Name / ID", languageLabels));
            headerHolder.leafsView.setText(ReceiptUtil.translateLabelFromList("Leafs", languageLabels));
            headerHolder.deleteView.setText(ReceiptUtil.translateLabelFromList("Actions", languageLabels));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns type 1 for position 0 only; every other type gets the book row
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.books_item_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.books_item_layout, parent, false);
        return new CouponBookViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 1;
        return 2;
    }

    /**
     * Holds one book row's views and the book last bound to it.
     */
    public class CouponBookViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView nameView;
        public final TextView leafsView;
        private final TextView priceView;
        private final TextView taxView;
        public CouponBook coupon;
        ImageView deleteView;
        final View priceRow;
        final View taxRow;

        public CouponBookViewHolder(View view) {
            super(view);
            root = view;
            nameView = (TextView) view.findViewById(R.id.bi_name);
            leafsView = (TextView) view.findViewById(R.id.bi_leafs);
            priceView = (TextView) view.findViewById(R.id.bi_price);
            taxView = (TextView) view.findViewById(R.id.bi_tax);
            deleteView = (ImageView) view.findViewById(R.id.bi_delete);
            priceRow = view.findViewById(R.id.vPrice);
            taxRow = view.findViewById(R.id.vTax);
        }

        @Override
        public String toString() {
            // Debug text includes the row's current name text.
            return super.toString() + " '" + nameView.getText() + "'";
        }
    }

    /**
     * Holds the header row's title views; deleteView here is a text title, not the delete icon.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView taxView;
        final TextView priceView;
        TextView nameView;
        TextView leafsView;
        TextView deleteView;

        public HeaderViewHolder(View view) {
            super(view);
            taxView = (TextView) view.findViewById(R.id.bih_tax);
            priceView = (TextView) view.findViewById(R.id.bih_price);
            nameView = (TextView) view.findViewById(R.id.bih_name);
            leafsView = (TextView) view.findViewById(R.id.bih_leafs);
            deleteView = (TextView) view.findViewById(R.id.bih_delete);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}
