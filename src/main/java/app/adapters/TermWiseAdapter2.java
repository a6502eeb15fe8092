/*
 * Builds a report list in a RecyclerView where position 0 is a header row of column titles and
 * each later position p shows the term group items[p - 1]. Each group row shows the group's term
 * name, a nested list of its terms through a TermWiseAdapter, and a total line with the summed
 * quantity, amount without tax, tax and amount with tax. The group named "cash" also gets a
 * cash-to-collect line whose amount comes from getCashTotal, which sums over several groups of the
 * whole list. The company primary colour, when set, colours the header texts and the backgrounds
 * of each group's header card and total sections.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.TermWiseItems;
import com.bellevan.app.models.TermWiseTerms;

import java.util.List;

public class TermWiseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as given; null or empty leaves only the header row.
     */
    private final List<TermWiseItems> items;
    private Company company;
    private Context context;

    public TermWiseAdapter2(Context context, List<TermWiseItems> items, Company company) {
        this.items = items;
        this.company = company;
        this.context = context;
    }

    /**
     * Sums the with-tax amounts of every term in groups named Cash, Asset Issued, Asset Retrieved
     * or Coupon Book Sold, matched ignoring case. For example, Cash terms of 100 and 20.5 plus an
     * Asset Issued term of 30 give 150.5. Null groups, null terms and groups with no terms add
     * nothing.
     */
    private double getCashTotal() {
        double cashTotal = 0;
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                TermWiseItems model = this.items.get(i);
                if (model != null && model.getTerms().size() > 0) {
                    if (model.getTerm_name().equalsIgnoreCase("Cash") || model.getTerm_name().equalsIgnoreCase("Asset Issued") || model.getTerm_name().equalsIgnoreCase("Asset Retrieved") || model.getTerm_name().equalsIgnoreCase("Coupon Book Sold")) {
                        for (int j = 0; j < model.getTerms().size(); j++) {
                            TermWiseTerms t_model = model.getTerms().get(j);
                            if (t_model != null) {
                                cashTotal += t_model.getWith_tax_sum();
                            }
                        }
                    }
                }
            }
        }
        return cashTotal;
    }

    /**
     * Each colour helper does nothing without a company or with an empty primary colour string.
     */
    private void applyPrimaryBackground(LinearLayout view) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    private void applyPrimaryCardBackground(CardView view) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView view) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            view.setTextColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 1 for the header alone; otherwise one row per group plus the header.
        if (this.items == null)
            return 1;
        if (this.items.size() == 0)
            return 1;
        return this.items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header and rows of a null list get -1; group rows use the group's own id from
        // items[position - 1].
        if (this.items == null)
            return -1;
        if (position == 0)
            return -1;
        return this.items.get(position - 1).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TermWiseItemHolder) {
            final TermWiseItemHolder mHolder = (TermWiseItemHolder) holder;
            // Position 1 binds group index 0, since position 0 is the header.
            TermWiseItems item_model = this.items.get(position - 1);
            if (item_model != null) {
                // Shown again here because a recycled holder may have been hidden by an earlier
                // null group.
                mHolder.headerCard.setVisibility(View.VISIBLE);
                mHolder.totalLayout.setVisibility(View.VISIBLE);
                mHolder.headerText.setText(item_model.getTerm_name());
                // Only a group with at least one term refreshes the totals, nested list and cash
                // line; otherwise those views keep whatever the holder last showed.
                if (item_model.getTerms().size() > 0) {
                    int qty = 0;
                    double billedTotal = 0;
                    double taxTotal = 0;
                    double totalBill = 0;
                    // Each non-null term adds its with-tax, tax and without-tax sums, and quantity
                    // adds item_qty of every transaction in it. Terms of 50/5/45 and 30/3/27 give
                    // a total of 80, tax of 8 and billed of 72.
                    for (int i = 0; i < item_model.getTerms().size(); i++) {
                        TermWiseTerms model = item_model.getTerms().get(i);
                        if (model != null) {
                            totalBill += model.getWith_tax_sum();
                            taxTotal += model.getTax_sum();
                            billedTotal += model.getWithout_tax_sum();
                            if (model.getTransactions() != null && model.getTransactions().size() > 0) {
                                for (int j = 0; j < model.getTransactions().size(); j++) {
                                    qty += model.getTransactions().get(j).getItem_qty();
                                }
                            }
                        }
                    }
                    // A new nested adapter is created on every bind, holding this group's terms.
                    TermWiseAdapter adapter = new TermWiseAdapter(this.context, item_model.getTerms(), this.company);
                    mHolder.productRecycler.setAdapter(adapter);

                    mHolder.itemName.setText("Total");
                    mHolder.itemQty.setText(String.valueOf(qty));
                    mHolder.billedAmount.setText(ReceiptUtil.formatDouble(billedTotal));
                    mHolder.billedTax.setText(ReceiptUtil.formatDouble(taxTotal));
                    mHolder.totalAmount.setText(ReceiptUtil.formatDouble(totalBill));

                    // Only the group named cash, ignoring case, shows the cash line; every other
                    // group hides it.
                    if (item_model.getTerm_name().equalsIgnoreCase("cash")) {
                        mHolder.cashCollectedLayout.setVisibility(View.VISIBLE);
                        mHolder.cashLabel.setText("Cash to be collected");
                        // Uses the cross-group total when positive, else this group's own with-tax
                        // total. With Cash terms of 120.5 and Asset Issued of 30, the line shows
                        // 150.5; if that sum is 0, it shows totalBill.
                        double c_amount = getCashTotal();
                        if (c_amount > 0) {
                            mHolder.cashAmount.setText(ReceiptUtil.formatDouble(c_amount));
                        } else {
                            mHolder.cashAmount.setText(ReceiptUtil.formatDouble(totalBill));
                        }
                    } else {
                        mHolder.cashCollectedLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null group hides its cash line, total line and header card.
                mHolder.cashCollectedLayout.setVisibility(View.GONE);
                mHolder.totalLayout.setVisibility(View.GONE);
                mHolder.headerCard.setVisibility(View.GONE);
            }
        } else if (holder instanceof TermWiseHeaderHolder) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate your layout and do not attach it to the parent view.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_term_wise_header, parent, false);
            return new TermWiseHeaderHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_dayend_product_term, parent, false);
        return new TermWiseItemHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header row
        if (position == 0)
            return 1;
        return 2;
    }

    public class TermWiseHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Column title texts, each coloured with the company primary colour when set.
         */
        public TextView productName, quantity, billed, billTax, billAfterTax;

        public TermWiseHeaderHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.txtProduct);
            quantity = itemView.findViewById(R.id.txtQty);
            billed = itemView.findViewById(R.id.txtBilled);
            billTax = itemView.findViewById(R.id.txtBillTax);
            billAfterTax = itemView.findViewById(R.id.txtBillAfterTax);

            applyPrimaryTextColor(productName);
            applyPrimaryTextColor(quantity);
            applyPrimaryTextColor(billed);
            applyPrimaryTextColor(billTax);
            applyPrimaryTextColor(billAfterTax);
        }

    }

    public class TermWiseItemHolder extends RecyclerView.ViewHolder {
        public TextView headerText, itemName, itemQty, billedAmount, billedTax, totalAmount, cashLabel, cashAmount;
        public LinearLayout totalLayout, cashCollectedLayout;
        public CardView headerCard;
        public RecyclerView productRecycler;

        public TermWiseItemHolder(@NonNull View itemView) {
            super(itemView);
            headerCard = itemView.findViewById(R.id.cvHeader);
            headerText = itemView.findViewById(R.id.tv_header);
            totalLayout = itemView.findViewById(R.id.layout_total);
            cashCollectedLayout = itemView.findViewById(R.id.layout_cash_collected);
            itemName = itemView.findViewById(R.id.txt_item_name);
            itemQty = itemView.findViewById(R.id.txt_item_qty);
            billedAmount = itemView.findViewById(R.id.txt_billed);
            billedTax = itemView.findViewById(R.id.txt_billed_tax);
            totalAmount = itemView.findViewById(R.id.txt_total_amount);
            cashLabel = itemView.findViewById(R.id.txt_cash_label);
            cashAmount = itemView.findViewById(R.id.txt_cash_amount);
            productRecycler = itemView.findViewById(R.id.productRecyclerView);
            // Nested scrolling is off so the inner list moves with the outer one instead of
            // scrolling on its own.
            productRecycler.setLayoutManager(new LinearLayoutManager(context));
            productRecycler.setNestedScrollingEnabled(false);

            // Colours are applied once, when the holder is created, not on each bind.
            applyPrimaryCardBackground(headerCard);
            applyPrimaryBackground(totalLayout);
            applyPrimaryBackground(cashCollectedLayout);
        }
    }
}
