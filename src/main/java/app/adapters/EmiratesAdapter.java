package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.EmiratesStatesProvinces;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over the emirates, states or provinces a customer can be in. The item id is the
 * entry's id, which the register form stores on the customer; a null list shows nothing.
 */
public class EmiratesAdapter extends BaseAdapter {

    private List<EmiratesStatesProvinces> provinces = new ArrayList<>();
    private LayoutInflater inflater;

    public EmiratesAdapter(Context context, List<EmiratesStatesProvinces> provinces) {
        if (provinces != null) {
            this.provinces = provinces;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public EmiratesStatesProvinces getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return provinces.get(position).getId();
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
        ((TextView) row.findViewById(R.id.spinner_name)).setText(getItem(position).getName());
        return row;
    }
}
