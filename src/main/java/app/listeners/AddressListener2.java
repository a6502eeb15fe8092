/*
 * Callback that delivers a single selected position index.
 */
package app.listeners;

public interface AddressListener2 {
    void removeCoupon(int position);
}
