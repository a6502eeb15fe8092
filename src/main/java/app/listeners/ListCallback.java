/*
 * Callback for an action code on a StoreProductSummary item.
 */
package app.listeners;

import com.bellevan.app.models.StoreProductSummary;

public interface ListCallback {

    void onRemoveStoreProduct(StoreProductSummary product, int action);

}
