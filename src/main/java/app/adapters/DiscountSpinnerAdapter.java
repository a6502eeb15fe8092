/*
 * Supplies a Spinner with discount entries, showing each entry's name both in the closed spinner
 * and in its drop-down list, each from its own layout. Rows are recycled through a holder stored
 * in the view's tag, so the text view lookup runs only once per inflated row. Item ids come from
 * each discount's own id rather than from its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.DiscountDynamic;

import java.util.ArrayList;
import java.util.List;

public class DiscountSpinnerAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so a null argument makes getCount
     * throw NullPointerException.
     */
    private List<DiscountDynamic> discounts = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    public DiscountSpinnerAdapter(Context context, List<DiscountDynamic> list) {
        this.discounts = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DiscountDynamic getItem(int position) {
        return discounts.get(position);
    }


    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the model id, so a Spinner's selected item id matches the discount's id rather
        // than its index.
        return discounts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        SpinnerViewHolder holder;
        // A null convertView means there is no row to reuse: inflate one, find its text view and
        // keep the holder in the tag; a reused view already carries that holder.
        if (v == null) {
            holder = new SpinnerViewHolder();
            v = inflater.inflate(R.layout.spinner_item, null);
            holder.nameView = v.findViewById(R.id.spinner_name);
            v.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) v.getTag();
        }
        holder.nameView.setText(getItem(position).getName());

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        SpinnerViewHolder holder;
        if (v == null) {
            holder = new SpinnerViewHolder();
            v = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.nameView = v.findViewById(R.id.spinner_name);
            v.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) v.getTag();
        }
        holder.nameView.setText(getItem(position).getName());

        return v;
    }

    /**
     * Holds the one text view of a row so recycled rows skip findViewById.
     */
    private static class SpinnerViewHolder {
        TextView nameView;
    }

}
