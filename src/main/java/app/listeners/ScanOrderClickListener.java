/*
 * Callback for an action code on a ScanOrder at a list position.
 */
package app.listeners;

import com.bellevan.app.models.ScanOrder;

public interface ScanOrderClickListener {

    void onOrderRemoved(ScanOrder scanOrder, int action, int pos);
}
