/*
 * Callback reporting an action code performed on a Product at a list position.
 */
package app.listeners;

import com.bellevan.app.models.Product;

public interface OnAddressPickedListener {

    void onProductAction(Product product, int action, int position);

}
