/*
 * On every broadcast, checks whether the GPS and network location providers are enabled and loads
 * the stored user from the user_pref preference. The results stay in local variables and onReceive
 * ends right after reading them.
 */
package com.bellevan.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.bellevan.app.models.User;

import app.receipt.PreferenceStore;

public class ProviderChanged extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager =(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ), isNetworkEnabled = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
        User user = PreferenceStore.getObject("user_pref", User.class);

    }
}
