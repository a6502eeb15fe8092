/*
 * Backs a spinner with a fixed set of strings, given either as an array or as a single value. A
 * row is inflated only when none is offered for reuse, and a SpinnerHolder is cached in the view's
 * tag. Only the dropdown rows are styled, through ViewStyler; the closed spinner row keeps its
 * layout's look.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.receipt.ViewStyler;

import com.milenow.aurel.R;

public class StringSpinnerAdapter extends BaseAdapter
{
    private String[] items = new String[3];
    private Context context;
    private LayoutInflater inflater;

    public StringSpinnerAdapter(Context context, String[] items)
    {
        // The passed array is kept by reference and the three-slot default is dropped, so getCount
        // is the passed array's length.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public StringSpinnerAdapter(Context context, String item)
    {
        // Wraps the single value so the spinner holds exactly one entry.
        this.items = new String[]{item};
        this.context = context;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        SpinnerHolder spinnerHolder;

        View row = convertView;
        if (row == null)
        {
            spinnerHolder = new SpinnerHolder();
            row = inflater.inflate(R.layout.spinner_dropdown_item, null);
            spinnerHolder.layout = (LinearLayout) row.findViewById(R.id.ll_spinner);
            spinnerHolder.label = row.findViewById(R.id.spinner_name);
            // Styling happens only when the row is inflated, because a reused row already carries
            // it.
            ViewStyler.styleView(spinnerHolder.layout);
            ViewStyler.styleText(spinnerHolder.label);
            row.setTag(spinnerHolder);
        }
        else
        {
            spinnerHolder = (SpinnerHolder) row.getTag();
        }

        spinnerHolder.label.setText(getItem(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SpinnerHolder spinnerHolder;

        View row = convertView;
        if (row == null)
        {
            spinnerHolder = new SpinnerHolder();
            row = inflater.inflate(R.layout.spinner_item, null);
            // Only the label is looked up here, so the holder's layout field stays null for
            // closed-spinner rows.
            spinnerHolder.label = row.findViewById(R.id.spinner_name);
            row.setTag(spinnerHolder);
        }
        else
        {
            spinnerHolder = (SpinnerHolder) row.getTag();
        }

        // Set on every call, because a recycled row still shows its previous text.
        spinnerHolder.label.setText(getItem(position));

        return row;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public String getItem(int index)
    {
        return items[index];
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    private static class SpinnerHolder
    {
        LinearLayout layout;
        TextView label;
    }

}
