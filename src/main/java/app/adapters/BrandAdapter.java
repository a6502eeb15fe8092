/*
 * Shows each brand in a spinner by its name through NameSpinnerAdapter, and reports the brand's
 * own id, not its position, as the item id.
 */
package app.adapters;

import android.content.Context;

import com.bellevan.app.models.Brand;

import java.util.List;

/**
 * Spinner adapter for brands, drawn like CategoryAdapter2.
 */
public class BrandAdapter extends NameSpinnerAdapter<Brand> {

  public BrandAdapter(Context context, List<Brand> items) {
    super(context, items);
  }

  @Override
  protected String label(Brand item) {
    return item.getName();
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }
}
