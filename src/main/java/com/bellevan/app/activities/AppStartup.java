package com.bellevan.app.activities;

/**
 * Start-up hook that the splash screen runs once the locale is set. No caller or file shows work
 * for it here: the process set-up is done by BaseApplication.onCreate.
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void init() {
    }
}
