/*
 * Callback that delivers a single LoadoutItem to its receiver.
 */
package app.listeners;

import com.bellevan.app.models.LoadoutItem;

public interface LoadoutItemListener {
    void onLoadoutItemClick(LoadoutItem loadoutItem);
}
