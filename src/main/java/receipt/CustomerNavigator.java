/*
 * Tells whether the app is in the foreground: one of its activities is started. BaseApplication
 * calls init once; the sync and location services ask before they show anything.
 */
package receipt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class CustomerNavigator implements Application.ActivityLifecycleCallbacks {

    private static CustomerNavigator instance;

    private int started;

    public static void init(Application application) {
        if (instance == null) {
            instance = new CustomerNavigator();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static CustomerNavigator getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
