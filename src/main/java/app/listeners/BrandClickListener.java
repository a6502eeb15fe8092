/*
 * Callback for an action on a Brand at a list position.
 */
package app.listeners;

import com.bellevan.app.models.Brand;

public interface BrandClickListener {
    void onBrandSelected(Brand brand, int pos);
}
