/*
 * Callback carrying a Product, its list position, the quantity and the weight, length, width and
 * height typed for it.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface AreaSelectListener {

   void onProductSelected(Product product, int position, int quantity, double weight, double length, double width, double height);
}
