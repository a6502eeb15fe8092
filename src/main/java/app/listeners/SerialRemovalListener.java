/*
 * Callback for an AssetsSerialNo with an action code and a removal flag.
 */
package app.listeners;

import com.bellevan.app.models.AssetsSerialNo;

public interface SerialRemovalListener {
    void onSerialToggled(AssetsSerialNo no, int action, boolean isRemove);
}
