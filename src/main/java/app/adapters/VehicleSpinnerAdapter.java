package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for vehicles: model, name and number, as the request screen labels them.
 */
public class VehicleSpinnerAdapter extends BaseAdapter {

  private List<Vehicle> items = new ArrayList<>();

  private Context context;
  private LayoutInflater inflater;

  public VehicleSpinnerAdapter(Context context, List<Vehicle> items) {
    this.items = items;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }


  public Vehicle getItem(int position) {
    return (Vehicle) items.get(position);
  }

  public int getCount() {
    return items.size();
  }


  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    VehicleViewHolder holder = null;
    if (convertView == null) {
      holder = new VehicleViewHolder();
      convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (VehicleViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getModal() + " " + getItem(position).getName() + " " + getItem(position).getNumber());
    return convertView;
  }

  public long getItemId(int position) {
    return ((Vehicle) items.get(position)).getId();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    VehicleViewHolder holder = null;
    if (convertView == null) {
      holder = new VehicleViewHolder();
      convertView = inflater.inflate(R.layout.spinner_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (VehicleViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getModal() + " " + getItem(position).getName() + " " + getItem(position).getNumber());
    return convertView;
  }


  private static class VehicleViewHolder {
    TextView nameView;

    private VehicleViewHolder() {
    }
  }
}
