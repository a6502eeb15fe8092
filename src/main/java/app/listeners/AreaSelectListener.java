/*
 * Callback carrying a Product, quantity, position and four double coordinates, named as declared.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface AreaSelectListener {

   void onProductSelected(Product product, int quantity, int position , double beginlng, double endLat, double beginLng, double endLng);
}
