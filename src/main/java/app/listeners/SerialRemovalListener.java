/*
 * Callback for an AssetsSerialNo with its list position and whether it is now checked.
 */
package app.listeners;

import com.bellevan.app.models.AssetsSerialNo;

public interface SerialRemovalListener {
    void onSerialToggled(AssetsSerialNo serial, int position, boolean isChecked);
}
