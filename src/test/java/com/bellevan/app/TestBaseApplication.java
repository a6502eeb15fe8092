/*
 * Robolectric starts this in place of BaseApplication for every test (it looks for Test + the
 * manifest's application class). Robolectric keeps the app's static fields from one test to the
 * next; the "please wait" dialog a test left showing belongs to a window that is gone, so each
 * test starts with none, and with no built-in printer until its own screen binds one. A server
 * answer to a test's screens, still on its way when that test ended, would come to the main
 * looper while Robolectric sets up the next test, and Robolectric runs what is queued there
 * before this application exists (a screen long gone redrawn with no app: a NullPointerException
 * on ActivityThread). So each test ends (afterTest) once its calls, running or waiting their turn,
 * are done: their answers are then queued before Robolectric empties the looper for the next
 * test, and onCreate drops whatever still came after that.
 */
package com.bellevan.app;

import android.os.Looper;
import android.os.MessageQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.data.RestClient;
import app.receipt.ProgressDialogHelper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.TestLifecycleApplication;

public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            Field dialog = ProgressDialogHelper.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Field messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
            synchronized (queue) {
                messages.set(queue, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.printing.BaseLocationFragment.printerReady = false;
        super.onCreate();
    }

    @Override
    public void afterTest(Method method) {
        try {
            for (long end = System.currentTimeMillis() + 10000; calls() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's server calls running or waiting their turn. */
    public static int calls() {
        int count = 0;
        try {
            for (String name : new String[]{"authClientBuilder", "guestClientBuilder"}) {
                Dispatcher calls = dispatcher(name);
                count += calls == null ? 0 : calls.runningCallsCount() + calls.queuedCallsCount();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return count;
    }

    /** The dispatcher of the client that RestClient builds from its builder field name; null before the app made it. */
    public static Dispatcher dispatcher(String name) throws ReflectiveOperationException {
        Field field = RestClient.class.getDeclaredField(name);
        field.setAccessible(true);
        OkHttpClient.Builder builder = (OkHttpClient.Builder) field.get(null);
        return builder == null ? null : builder.build().dispatcher();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }
}
