/*
 * Callback for an action code on an AssetsSerialNo at a list position.
 */
package app.listeners;

import com.bellevan.app.models.AssetsSerialNo;

public interface SerialSelectionListener {
    void onSerialRemoved(AssetsSerialNo assetsSerialNo, int position, int action);
}
