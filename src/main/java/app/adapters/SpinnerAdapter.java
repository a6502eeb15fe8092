/*
 * Shows a list of strings as spinner rows, reusing recycled views through a holder kept in each
 * view's tag. The company's secondary text colour is applied once to each newly inflated row, and
 * every bind then only updates the text.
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

import java.util.List;

/**
 * Adapter class for listing text items in a spinner
 */
public class SpinnerAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    private Company company;


    public SpinnerAdapter(Context context, Company company, List<String> list) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.company = company;
    }

    @Override
    public int getCount() {
        // The list is used as given, so later changes to it show on the next refresh.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id; the strings have no ids of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder;
        // A new row is inflated only when no recycled view is offered. Its holder goes into the
        // tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, null);

            holder = new SpinnerHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            // Coloured once per inflated view. Recycled rows keep the colour they already have.
            applySecondaryTextColor(holder.nameText);

            convertView.setTag(holder);
        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position));
        return convertView;
    }

    public class SpinnerHolder {
        public TextView nameText;
        LinearLayout container;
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
}
