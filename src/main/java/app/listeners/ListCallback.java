/*
 * Callback for a StoreProductSummary item at a list position.
 */
package app.listeners;

import com.bellevan.app.models.StoreProductSummary;

public interface ListCallback {

    void onRemoveStoreProduct(StoreProductSummary product, int position);

}
