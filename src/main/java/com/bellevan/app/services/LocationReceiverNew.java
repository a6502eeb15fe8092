/*
 * Receives location broadcasts and hands the enclosed fix to OrderNotifier. It reads the same
 * location extra that LocationUpdatesServiceGoogle puts on its broadcast below Android O.
 */
package com.bellevan.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import app.tracking.OrderNotifier;

public class LocationReceiverNew extends BroadcastReceiver {
    Location location;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are skipped entirely. A missing or null location extra only
        // produces a log line.
        if(intent.getExtras() != null) {
            Log.d("LUpdate", "Location  .......................BroadCast: " );
            location = intent.getParcelableExtra("location");
            if (location != null) {
                Log.d("LUpdate", "Location  .......................BroadCast: if");
                new OrderNotifier(context, location);
            } else{
                Log.d("LUpdate", "Location  .......................BroadCast: null");

            }
        }
    }
}
