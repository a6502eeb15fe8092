/*
 * Callback carrying a Product, its list position, the quantity and four measure values.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface CartChangeListener {

    void onBidItemSelected(Product product, int position, int quantity, double beginLat, double beginLng, double endLat, double endLng);
}
