package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for brands, drawn like CategoryAdapter2.
 */
public class BrandAdapter extends BaseAdapter {

  private List<Brand> items = new ArrayList<>();

  private Context context;
  private LayoutInflater inflater;

  public BrandAdapter(Context context, List<Brand> items) {
    this.items = items;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }


  public Brand getItem(int position) {
    return (Brand) items.get(position);
  }

  public int getCount() {
    return items.size();
  }


  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    BrandViewHolder holder = null;
    if (convertView == null) {
      holder = new BrandViewHolder();
      convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (BrandViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }

  public long getItemId(int position) {
    return ((Brand) items.get(position)).getId();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    BrandViewHolder holder = null;
    if (convertView == null) {
      holder = new BrandViewHolder();
      convertView = inflater.inflate(R.layout.spinner_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (BrandViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }


  private static class BrandViewHolder {
    TextView nameView;

    private BrandViewHolder() {
    }
  }
}
