/*
 * Callback for a LoadParent along with an isDeliver flag.
 */
package app.listeners;

import com.bellevan.app.models.LoadParent;

public interface LoadoutActionListener {
    void onLoadActionClicked(LoadParent loadingParent, boolean isDeliver);
}
