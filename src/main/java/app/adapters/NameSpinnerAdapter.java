package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;

import java.util.List;

/**
 * Spinner adapter over a list of items, each shown as one line of text (spinner_item, and
 * spinner_dropdown_item in the open list). A subclass says what the line reads and which id an
 * item has.
 */
public abstract class NameSpinnerAdapter<T> extends BaseAdapter {

    private final List<T> items;
    private final LayoutInflater inflater;

    protected NameSpinnerAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract String label(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, R.layout.spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, R.layout.spinner_dropdown_item);
    }

    private View bind(int position, View convertView, int layout) {
        View row = convertView != null ? convertView : inflater.inflate(layout, null);
        ((TextView) row.findViewById(R.id.spinner_name)).setText(label(getItem(position)));
        return row;
    }
}
