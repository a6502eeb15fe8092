/*
 * Supplies a spinner with category rows: the closed spinner and each drop-down row show a
 * category's name, each from its own layout. The id reported for a position is that category's own
 * id. Each inflated row keeps a holder in its tag, so a recycled row skips the view lookup.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {

  /**
   * The empty list is always replaced by the constructor's argument, so the adapter reads the
   * caller's list itself and sees later changes to it.
   */
  private List<Category> categories = new ArrayList<>();

  private Context context;
  private LayoutInflater inflater;

  public CategoryAdapter2(Context context, List<Category> categories) {
    this.categories = categories;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }


  public Category getItem(int position) {
    return (Category) categories.get(position);
  }

  public int getCount() {
    return categories.size();
  }


  /**
   * Same steps as getView but with the drop-down layout. The holder from the tag saves a
   * findViewById call on each reuse.
   */
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    CategoryViewHolder holder = null;
    if (convertView == null) {
      holder = new CategoryViewHolder();
      convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (CategoryViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }

  /**
   * Returns the category's id rather than the position, so an id stays with its category when the
   * order changes.
   */
  public long getItemId(int position) {
    return categories.get(position).getId();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    CategoryViewHolder holder = null;
    if (convertView == null) {
      holder = new CategoryViewHolder();
      convertView = inflater.inflate(R.layout.spinner_item, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.spinner_name);
      convertView.setTag(holder);
    } else {
      holder = (CategoryViewHolder) convertView.getTag();
    }
    holder.nameView.setText(getItem(position).getName());
    return convertView;
  }


  private static class CategoryViewHolder {
    TextView nameView;

    private CategoryViewHolder() {
    }
  }
}
