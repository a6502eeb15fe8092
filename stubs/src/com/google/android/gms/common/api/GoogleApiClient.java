// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base): its clients connect only through the Google Play services app, which is not here
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/** Only the connection-failure listener type, which the app implements, is used. */
public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
