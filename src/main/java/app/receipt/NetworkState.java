/*
 * Whether the device is online. BaseApplication registers itself once (it gets told of changes) and
 * calls checkConnection on every connectivity broadcast.
 */
package app.receipt;

import android.content.Context;

import app.data.RestClient;

import java.util.ArrayList;
import java.util.List;

public class NetworkState {

    public interface NetworkListener {
        void onConnectionChanged(boolean isConnected);
    }

    private static final NetworkState instance = new NetworkState();

    private final List<NetworkListener> listeners = new ArrayList<>();
    private boolean connected;

    public static NetworkState getInstance() {
        return instance;
    }

    /** The application: it is told of every change. */
    public <T extends Context & NetworkListener> void register(T application) {
        if (!listeners.contains(application)) {
            listeners.add(application);
        }
        connected = isConnected();
    }

    /** Whether a network is connected now; false before the application registered. */
    public boolean isConnected() {
        return !listeners.isEmpty() && RestClient.isOnline();
    }

    /** Looks again and tells the listeners when the state differs from the last look. */
    public void checkConnection() {
        boolean now = isConnected();
        if (now != connected) {
            connected = now;
            for (NetworkListener listener : new ArrayList<>(listeners)) {
                listener.onConnectionChanged(now);
            }
        }
    }
}
