/*
 * Callback that receives a single selected position index.
 */
package app.listeners;

public interface AssetsCallback {
    void onSaleTypeSelected(int position);
}
