/*
 * Shows each product in a spinner by its name through NameSpinnerAdapter; the item id a spinner
 * reports is the product's id rather than its position.
 */
package app.adapters;

import android.content.Context;

import com.bellevan.app.models.Product;

import java.util.List;

/**
 * Spinner adapter for products, drawn like CategoryAdapter2.
 */
public class ProductSpinnerAdapter extends NameSpinnerAdapter<Product> {

  public ProductSpinnerAdapter(Context context, List<Product> items) {
    super(context, items);
  }

  @Override
  protected String label(Product item) {
    return item.getName();
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }
}
