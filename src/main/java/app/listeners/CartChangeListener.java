/*
 * Callback carrying a Product, quantity, position, and begin and end latitude/longitude
 * coordinates.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface CartChangeListener {

    void  onProductLocationUpdate(Product product, int quantity, int position, double beginLat, double beginLng, double endLat, double endLng);
}
