package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for products, drawn like CategoryAdapter2.
 */
public class ProductSpinnerAdapter extends BaseAdapter {

  private List<Product> items = new ArrayList<>();

  private Context context;
  private LayoutInflater inflater;

  public ProductSpinnerAdapter(Context context, List<Product> items) {
    this.items = items;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }


  public Product getItem(int position) {
    return (Product) items.get(position);
  }

  public int getCount() {
    return items.size();
  }


  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    ProductViewHolder holder = null;
    if (convertView == null) {
      holder = new ProductViewHolder();
      convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (ProductViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }

  public long getItemId(int position) {
    return ((Product) items.get(position)).getId();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ProductViewHolder holder = null;
    if (convertView == null) {
      holder = new ProductViewHolder();
      convertView = inflater.inflate(R.layout.spinner_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (ProductViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }


  private static class ProductViewHolder {
    TextView nameView;

    private ProductViewHolder() {
    }
  }
}
