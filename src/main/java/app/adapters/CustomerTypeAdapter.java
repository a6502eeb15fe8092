/*
 * Supplies CustomerType items to a spinner, showing each name in both the closed view and the
 * drop-down list. Rows are reused through a holder kept in the view's tag, and drop-down rows are
 * styled through ViewStyler once, when they are inflated.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.CustomerType;

import java.util.ArrayList;
import java.util.List;

import app.receipt.ViewStyler;

public class CustomerTypeAdapter extends BaseAdapter
{

    private List<CustomerType> customerTypes = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public CustomerTypeAdapter(Context context, List<CustomerType> customerTypes)
    {
        this.customerTypes = customerTypes;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Any exception from the list lookup, such as a position out of range, is swallowed and null
     * is returned; both view methods check for that null and show an empty name.
     */
    @Override
    public CustomerType getItem(int position)
    {
        try
        {
            return customerTypes.get(position);
        }
        catch (Exception ignored)
        {
        }
        return null;
    }

    @Override
    public int getCount()
    {
        return customerTypes.size();
    }

    /**
     * Returns 0 for a null entry and for any failing lookup. For example, position -1 passes the
     * size check, get throws, the catch ignores it, and 0 is returned.
     */
    @Override
    public long getItemId(int position)
    {

        long itemId = 0;
        try
        {
            itemId = (position < customerTypes.size() && customerTypes.get(position) != null) ? customerTypes.get(position).getId() : 0;
        }
        catch (Exception ignored)
        {
        }
        return itemId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SpinnerViewHolder holder;

        // A new row is inflated and its holder stored in the tag only when there is no view to
        // reuse; a reused view gets its holder back from the tag.
        if (convertView == null)
        {
            holder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            convertView.setTag(holder);

        }
        else
            holder = (SpinnerViewHolder) convertView.getTag();


        // An empty string overwrites any name left in a reused row when the item is null.
        holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");
        return convertView;
    }

    /**
     * Only drop-down holders fill container, and their styling runs once, at inflation, not on
     * each reuse.
     */
    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent)
    {
        SpinnerViewHolder holder;
        if (convertView == null)
        {
            holder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            ViewStyler.styleView(holder.container);
            ViewStyler.styleText(holder.nameText);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");
        return convertView;
    }

    /**
     * Holds the row's views so that reused rows skip findViewById; container is null in rows made
     * by getView.
     */
    private static class SpinnerViewHolder
    {
        LinearLayout container;
        TextView nameText;
    }
}
