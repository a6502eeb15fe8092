/*
 * Lists per-item term-wise totals as rows of item_row_dayend_term_wise_product. Each bind sums the
 * item's transaction quantities and shows that sum with the item name and the untaxed, tax and
 * taxed sums. The money values are formatted by ReceiptUtil.formatDouble. The Company's secondary
 * text colour, when set, is applied once as each holder is built.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.TermWiseTerms;
import app.receipt.ReceiptUtil;

import java.util.List;

public class TermWiseAdapter extends
        RecyclerView.Adapter<TermWiseAdapter.TermWiseViewHolder> {
    private final List<TermWiseTerms> terms;
    private Context context;
    private Company company;

    public TermWiseAdapter(Context context, List<TermWiseTerms> terms, Company company) {
        this.terms = terms;
        this.context = context;
        this.company = company;
    }

    @Override
    public void onBindViewHolder(TermWiseViewHolder holder, final int position) {
        TermWiseTerms termWise_item = terms.get(position);

        // Quantity is the sum over the item's transactions, and an empty list gives 0.0.
        int len = termWise_item.getTransactions().size();
        // For example, transactions with quantities 2.0 and 1.5 give 3.5. Whole sums keep a
        // decimal, so a total of 3 shows as "3.0".
        double sumItemQty = 0.0;
        if (len > 0) {
            for (int i = 0; i < termWise_item.getTransactions().size(); i++) {
                sumItemQty += termWise_item.getTransactions().get(i).getItem_qty();
            }
        }
        holder.txt_name.setText(termWise_item.getItem_name());

        holder.txt_qty.setText(String.valueOf(sumItemQty));
        // The three amounts come from the item's stored sums and are not recomputed from its
        // transactions.
        holder.txt_billed.setText(ReceiptUtil.formatDouble(termWise_item.getWithout_tax_sum()));
        holder.txt_billed_tax.setText(ReceiptUtil.formatDouble(termWise_item.getTax_sum()));
        holder.txt_total_amount.setText(ReceiptUtil.formatDouble(termWise_item.getWith_tax_sum()));
    }

    @Override
    public TermWiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context before inflating.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_row_dayend_term_wise_product, parent, false);
        return new TermWiseViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public class TermWiseViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_qty, txt_billed, txt_billed_tax, txt_total_amount;

        /**
         * The views are looked up and coloured once here, and binds only set their text.
         */
        public TermWiseViewHolder(View v) {
            super(v);
            txt_name = (TextView) v.findViewById(R.id.txt_item_name);
            txt_qty = (TextView) v.findViewById(R.id.txt_item_qty);
            txt_billed = (TextView) v.findViewById(R.id.txt_billed);
            txt_billed_tax = (TextView) v.findViewById(R.id.txt_billed_tax);
            txt_total_amount = (TextView) v.findViewById(R.id.txt_total_amount);

            applySecondaryColour(txt_name);
            applySecondaryColour(txt_qty);
            applySecondaryColour(txt_billed);
            applySecondaryColour(txt_billed_tax);
            applySecondaryColour(txt_total_amount);
        }
    }

    /**
     * Skipped when Company is null or its colour string is empty. Otherwise Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse.
     */
    private void applySecondaryColour(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }
}
