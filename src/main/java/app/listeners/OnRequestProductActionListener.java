/*
 * Callback reporting a RequestProduct at a list position with its new quantity.
 */
package app.listeners;

import com.bellevan.app.models.RequestProduct;

public interface OnRequestProductActionListener {
    void onProductSelected(RequestProduct product, int position, int quantity);
}
