/*
 * Feeds vehicle types to a spinner. The closed view shows the name in the company's primary
 * colour, while drop-down rows show names on the company's button background. Rows are recycled
 * through a holder stored in the view's tag. A position outside the list gives a null item and an
 * id of 0, and the name then shows as empty.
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
import com.bellevan.app.models.VehicleType;


import java.util.ArrayList;
import java.util.List;

public class VehicleTypeAdapter2 extends BaseAdapter {
    private List<VehicleType> vehicleTypes = new ArrayList<>();
    private Company company;
    private LayoutInflater inflater;
    
    /**
     * The list is stored directly, not copied, and getCount needs it to be non-null.
     */
    public VehicleTypeAdapter2(Context context, List<VehicleType> vehicleTypes, Company company) {
        this.vehicleTypes = vehicleTypes;
        this.company = company;
        this.inflater = LayoutInflater.from(context);
    }
    private void applyButtonBackground(android.view.View view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    @Override
    public int getCount() {
        return vehicleTypes.size();
    }

    /**
     * A position outside the list returns null; position 3 in a list of three is one example.
     * Callers here show an empty name for it.
     */
    @Override
    public VehicleType getItem(int position) {
        try {
            if (position < 0 || position >= vehicleTypes.size()) {
                return null;
            }
            return vehicleTypes.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any failure while looking up the id, such as a position outside the list, yields 0.
     */
    @Override
    public long getItemId(int position) {
        try {
            return vehicleTypes.get(position).getId();
        }catch (Exception e){
            return  0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleTypeViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new VehicleTypeViewHolder();
            view = inflater.inflate(R.layout.spinner_item, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) view.findViewById(R.id.spinner_name);
            view.setTag(holder);
        } else {
            holder = (VehicleTypeViewHolder) view.getTag();
        }
        // Errors while setting the text or colour are printed, and the row is still returned.
        try {

            holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");
            applyPrimaryColor(holder.nameText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View dropDownView, ViewGroup parent) {
        VehicleTypeViewHolder holder;
        View view = dropDownView;
        if (view == null) {
            holder = new VehicleTypeViewHolder();
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) view.findViewById(R.id.spinner_name);
            view.setTag(holder);
        } else {
            holder = (VehicleTypeViewHolder) view.getTag();
        }
        holder.nameText.setText(getItem(position) != null ? getItem(position).getName() : "");
        // Applied on every drop-down bind, so recycled rows pick up the current company colour.
        applyButtonBackground(holder.layout);
        return view;
    }

    /**
     * The company must hold a parseable primary colour.
     */
    public void applyPrimaryColor(TextView tvName) {
        // Leaves the text colour unchanged when there is no company or its primary colour string
        // is empty.
        if (company != null && company.getColorPrimary().length() > 0) {
            tvName.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Holds the name text and its surrounding layout, both found when the row is inflated.
     */
    private static class VehicleTypeViewHolder {
        TextView nameText;
        LinearLayout layout;
    }


}
