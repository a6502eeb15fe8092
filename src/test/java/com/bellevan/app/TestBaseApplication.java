/*
 * Robolectric starts this in place of BaseApplication for every test (it looks for Test + the
 * manifest's application class). Robolectric keeps the app's static fields from one test to the
 * next; the "please wait" dialog a test left showing belongs to a window that is gone, so each
 * test starts with none, and with no built-in printer until its own screen binds one. A server
 * answer to the last test's screens, still on its way when that test ended, would come to this
 * test's main looper: each test starts once those calls, running or waiting their turn, are done,
 * with their answers dropped.
 */
package com.bellevan.app;

import android.os.Looper;
import android.os.MessageQueue;

import java.lang.reflect.Field;

import app.data.RestClient;
import app.receipt.ProgressDialogHelper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field dialog = ProgressDialogHelper.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
            for (String name : new String[]{"authClientBuilder", "guestClientBuilder"}) {
                Field field = RestClient.class.getDeclaredField(name);
                field.setAccessible(true);
                OkHttpClient.Builder builder = (OkHttpClient.Builder) field.get(null);
                Dispatcher calls = builder == null ? null : builder.build().dispatcher();
                for (long end = System.currentTimeMillis() + 10000;
                     calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                    Thread.sleep(10);
                }
            }
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Field messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
            synchronized (queue) {
                messages.set(queue, null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        app.printing.BaseLocationFragment.printerReady = false;
        super.onCreate();
    }
}
