/*
 * Remembers whether LocationUpdatesService has location updates requested, so the service can
 * tell after an unbind whether to go foreground. Kept in the app's preferences file, so it
 * survives the service being stopped.
 */
package com.bellevan.app.services.forground;

import android.content.Context;

public class LocationUpdatesState {

    private static final String KEY_REQUESTING_UPDATES = "requesting_location_updates";

    public static boolean isRequestingUpdates(Context context) {
        return context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE)
                .getBoolean(KEY_REQUESTING_UPDATES, false);
    }

    public static void setRequestingUpdates(Context context, boolean requestingUpdates) {
        context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_REQUESTING_UPDATES, requestingUpdates).apply();
    }
}
