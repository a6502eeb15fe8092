/*
 * Callback for selecting a DriverRoom, along with its list position.
 */
package app.listeners;

import com.bellevan.app.models.chat.DriverRoom;

public interface DriverRoomSelectListener {
    void onDriverRoomAction(DriverRoom room, int position);
}
