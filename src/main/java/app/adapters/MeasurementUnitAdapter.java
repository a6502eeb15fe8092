/*
 * Feeds a spinner with measurement units, showing each one as its name with "Unit" removed,
 * followed by its unit value. getView builds the closed spinner item and getDropDownView builds
 * the list entries. Both cache their text view in a SpinnerViewHolder tag and read units through
 * getItem, which returns null for an out-of-range index instead of throwing. Drop-down entries
 * also get the company's buttons colour as their background, applied once when an entry is
 * inflated.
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
import com.bellevan.app.models.MeasurementUnit;

import java.util.ArrayList;
import java.util.List;

public class MeasurementUnitAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list; every lookup reads that list.
     */
    private List<MeasurementUnit> units = new ArrayList<>();
    private LayoutInflater inflater;
    private Company company;

    public MeasurementUnitAdapter(Context context, List<MeasurementUnit> units, Company company) {
        this.units = units;
        this.company = company;
        inflater = (LayoutInflater.from(context));
    }

    private void applyButtonColour(View tintView){
        if(company == null || company.getButtonsBackgroundColour().length() <= 0) return;
            tintView.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Range-checked lookup: with 3 units, for example, index 3 or -1 returns null.
     */
    @Override
    public MeasurementUnit getItem(int i) {
        try {
            if(i >= 0 && i < units.size()) return units.get(i);
        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * Any failure, such as an out-of-range index, gives an id of 0.
     */
    @Override
    public long getItemId(int i) {
        try {
            return units.get(i).getId();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameView = (TextView)convertView.findViewById(R.id.spinner_name);
            convertView.setTag(holder);
            // The background colour is set only when an entry is first inflated; recycled entries
            // keep it.
            applyButtonColour(holder.container);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // Removes every "Unit" from the name and appends the unit value after a space: for a name
        // "Weight Unit" and unit "kg" the text becomes "Weight  kg".
        String currencyName = getItem(position).getName().replace("Unit","");
        holder.nameView.setText(getItem(position) !=null ? currencyName + " " + getItem(position).getUnit() : "");
        return convertView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        if (view == null) {
            holder = new SpinnerViewHolder();
            view = inflater.inflate(R.layout.spinner_item, null);
            holder.nameView = (TextView)view.findViewById(R.id.spinner_name);
            view.setTag(holder);
        }
        else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        String currencyName = "";
        // The try catches the exception getName throws on a null item; the error is printed and
        // the text view keeps whatever text it had.
        try{
            currencyName = getItem(position).getName().replace("Unit","");
            holder.nameView.setText(getItem(position) !=null ? currencyName + " " + getItem(position).getUnit() : "");
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    private static class SpinnerViewHolder {
        TextView nameView;
        LinearLayout container;
    }
}
