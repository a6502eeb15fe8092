/*
 * Feeds a list of city objects to a spinner-style widget and shows each city's name. getView
 * builds the closed selection from spinner_item, and getDropDownView builds the rows of the open
 * list from spinner_dropdown_item. Both reuse recycled views through a SpinnerHolder kept in the
 * view's tag. Both read names through getItem, which returns null for a bad position, and the row
 * then shows empty text. The company's button colour, when it is non-empty, tints only the
 * dropdown rows.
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
import com.bellevan.app.models.ChargCities;
import com.bellevan.app.models.Company;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list and stores it as given,
     * so counts and names follow whatever that list holds when the widget asks.
     */
    private List<ChargCities> cities = new ArrayList<>();
    private LayoutInflater inflater;
    private Company company;

    /**
     * The colour is applied only when a company is present and its colour string is non-empty.
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a missing
     * leading '#'.
     */
    private void applyBackgroundColor(View view) {
        if(company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    public CityAdapter(Context context, List<ChargCities> cities, Company company){
        this.cities = cities;
        this.company = company;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public ChargCities getItem(int position) {
        try {
            // With three cities, positions 0 to 2 return an entry, and 3 or -1 fall through to
            // null.
            if(position >= 0 && position < cities.size()){
                return cities.get(position);
            }
        }catch (Exception ignore){}

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Any failed lookup, such as an out-of-range position, yields id 0.
        try {
            return cities.get(position).getId();
        }catch (Exception e){return 0;}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpinnerHolder spinnerHolder;
        // The views are looked up only when the row is first inflated; recycled rows get their
        // holder back from the tag.
        if(convertView == null){
            spinnerHolder = new SpinnerHolder();
            view = inflater.inflate(R.layout.spinner_item, null);
            spinnerHolder.nameText = (TextView) view.findViewById(R.id.spinner_name);

            view.setTag(spinnerHolder);
        }else{
            spinnerHolder = (SpinnerHolder) convertView.getTag();
        }
        try {
            // A null item gives an empty label, so a stale position clears the text instead of
            // showing an old name.
            spinnerHolder.nameText.setText(getItem(position) != null ? getItem(position).getCity_name() : "");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpinnerHolder spinnerHolder;
        if(convertView == null){
            spinnerHolder = new SpinnerHolder();
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            spinnerHolder.container = view.findViewById(R.id.ll_spinner);
            spinnerHolder.nameText = (TextView) view.findViewById(R.id.spinner_name);

            view.setTag(spinnerHolder);

            // The tint is set at inflation only, and recycled dropdown rows keep the colour they
            // got then.
            applyBackgroundColor(spinnerHolder.container);

        }else{
            spinnerHolder = (SpinnerHolder) convertView.getTag();
        }

        spinnerHolder.nameText.setText(getItem(position) != null ? getItem(position).getCity_name() : "");

        return view;
    }

    /**
     * Caches the views of one row so rebinding skips findViewById; container is filled only for
     * dropdown rows.
     */
    private static class SpinnerHolder {
        TextView nameText;
        LinearLayout container;
    }
}
