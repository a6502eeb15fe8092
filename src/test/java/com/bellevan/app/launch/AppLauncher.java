package com.bellevan.app.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * A plain main() that starts the app under Robolectric, its host here: it hands one runner class
 * (LaunchApp) to JUnitCore, which builds the Robolectric sandbox and runs LaunchApp.launch() in it.
 *   -Dapp.activity=<launcher activity>  -Dapp.screenshot=target/screenshots/app.png (its folder gets the screens)
 *   -Dapp.login=... -Dapp.password=... -Dapp.pin=...  (what the driver types; default: the seed driver)
 */
public final class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik"); // same as the surefire config: Retrofit callbacks on the main looper
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : r.getFailures()) { System.err.println(f.getTrace()); }
        System.out.println(r.wasSuccessful() ? "app ran OK" : "app FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
