/*
 * Robolectric starts this in place of BaseApplication for every test (it looks for Test + the
 * manifest's application class). Robolectric keeps the app's static fields from one test to the
 * next; the "please wait" dialog a test left showing belongs to a window that is gone, so each
 * test starts with none, and with no built-in printer until its own screen binds one.
 */
package com.bellevan.app;

import java.lang.reflect.Field;

import app.receipt.ProgressDialogHelper;

public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field dialog = ProgressDialogHelper.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.printing.BaseLocationFragment.printerReady = false;
        super.onCreate();
    }
}
