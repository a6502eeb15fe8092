/*
 * Callback for an action code on a RequestProduct at a list position.
 */
package app.listeners;

import com.bellevan.app.models.RequestProduct;

public interface OnRequestProductActionListener {
    void onRequestProductAction(RequestProduct product, int action, int position);
}
