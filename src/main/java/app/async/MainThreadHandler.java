package app.async;

import android.os.Handler;
import android.os.Looper;

/** The Handler of the main thread, which ExecutorUtils posts its callbacks through. */
class MainThreadHandler {

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
