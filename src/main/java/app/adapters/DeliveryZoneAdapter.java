/*
 * Adapts a zone list for a spinner, labelling each row with the zone's id as text. getItem checks
 * the position, so an index outside the list yields a null item, an item id of 0 and an empty
 * label rather than an exception. The closed spinner uses spinner_item. The open list uses
 * spinner_dropdown_item, whose container takes the company's button colour when one is set.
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
import com.bellevan.app.models.Zones;

import java.util.List;

/**
 * Spinner adapter for the pickup and delivery zones, drawn like CityAdapter. A zone is shown by
 * its id, the only name the zone data carries.
 */
public class DeliveryZoneAdapter extends BaseAdapter {
    private final List<Zones> zones;
    private final LayoutInflater inflater;
    private final Company company;

    public DeliveryZoneAdapter(Context context, List<Zones> zones, Company company) {
        this.zones = zones;
        this.company = company;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return zones.size();
    }

    @Override
    public Zones getItem(int position) {
        return position >= 0 && position < zones.size() ? zones.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position) != null ? getItem(position).getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.spinner_item, null);
        ((TextView) view.findViewById(R.id.spinner_name)).setText(label(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The colour is applied only when a dropdown row is first inflated; a recycled row already
        // carries it.
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            LinearLayout container = view.findViewById(R.id.ll_spinner);
            if (company != null && company.getButtonsBackgroundColour().length() > 0) {
                container.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
        ((TextView) view.findViewById(R.id.spinner_name)).setText(label(position));
        return view;
    }

    private String label(int position) {
        // A zone with id 12 reads "12"; a position with no zone reads "".
        return getItem(position) != null ? String.valueOf(getItem(position).getId()) : "";
    }
}
