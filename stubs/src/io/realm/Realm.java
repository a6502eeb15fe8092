// Stand-in for Realm: Realm's native library is an Android build that can't load on this JVM.
package io.realm;

import android.content.Context;

/**
 * The app only initialises Realm and sets its default configuration at start-up; its data goes
 * through app.data.DatabaseManager. This keeps the context and the configuration it is given, which
 * DatabaseManager opens its store with.
 */
public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }
}
