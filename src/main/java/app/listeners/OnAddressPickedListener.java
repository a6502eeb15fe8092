/*
 * Callback reporting a Product at a list position with its new quantity.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface OnAddressPickedListener {

    void onProductClick(Product product, int position, int quantity);

}
