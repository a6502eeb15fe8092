/*
 * Feeds a spinner with the customer payment types from a string-array resource and tints its rows
 * with the company's colours. getView builds the closed spinner row, and getDropDownView builds
 * the rows of the open list. Both inflate a layout only when no row is offered for reuse, store a
 * SpinnerHolder in the row's tag, and otherwise just change the label text. The colour helpers run
 * only at inflation, since a reused row keeps its styling.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;

public class PaymentTypeAdapter extends BaseAdapter {
    private String[] items = new String[3];
    private Context context;
    private LayoutInflater inflater;
    private Company company;

    public PaymentTypeAdapter(Context context, Company company) {
        // The resource array replaces the three-slot default, so getCount is the number of entries
        // in payment_types_customer.
        this.items = context.getResources().getStringArray(R.array.payment_types_customer);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.company = company;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder spinnerHolder;

        View row = convertView;
        // A null convertView means there is nothing to recycle: inflate, look up, style and cache
        // the holder in the tag so the else branch can skip all of that.
        if (row == null) {
            spinnerHolder = new SpinnerHolder();
            row = inflater.inflate(R.layout.spinner_dropdown_item, null);
            spinnerHolder.layout = (LinearLayout) row.findViewById(R.id.ll_spinner);
            spinnerHolder.label = row.findViewById(R.id.spinner_name);
            applyPrimaryColour(spinnerHolder.label);
            applyButtonColour(spinnerHolder.layout);
            row.setTag(spinnerHolder);
        } else {
            spinnerHolder = (SpinnerHolder) row.getTag();
        }

        // Runs for new and reused rows alike, because a recycled row still shows its previous
        // position's text.
        spinnerHolder.label.setText(getItem(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder spinnerHolder;

        View row = convertView;
        if (row == null) {
            spinnerHolder = new SpinnerHolder();
            row = inflater.inflate(R.layout.spinner_item, null);
            spinnerHolder.layout = (LinearLayout) row.findViewById(R.id.ll_spinner);
            spinnerHolder.label = row.findViewById(R.id.spinner_name);
            applyPrimaryColour(spinnerHolder.label);
            applyButtonColour(spinnerHolder.layout);
            row.setTag(spinnerHolder);
        } else {
            spinnerHolder = (SpinnerHolder) row.getTag();
        }

        spinnerHolder.label.setText(getItem(position));

        return row;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions; a payment type has no key of its own.
        return position;
    }

    @Override
    public String getItem(int index) {
        return items[index];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    private static class SpinnerHolder {
        LinearLayout layout;
        TextView label;
    }

    /**
     * Colours apply only when a company is set and its colour string is non-empty;
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void applyPrimaryColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

    private void applyButtonColour(View cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

}
