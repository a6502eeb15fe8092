/*
 * Runs the app end to end under Robolectric with native graphics on a 360×720 dp screen, acting as
 * device and user. launch starts BackendServer, grants the permissions the manifest requests,
 * resolves the launcher activity and then follows at most six screens: each is written out by
 * write, the log-in screen gets typed credentials (and a PIN if the PIN field appears), and any
 * other screen is given time to start the next activity. next and start share the hand-off: next
 * pulls intents from the current activity's shadow and start builds and sets up the activity each
 * names. Each screen becomes a PNG and a text file in the folder of the app.screenshot path.
 */
package com.bellevan.app.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.method.PasswordTransformationMethod;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Not picked up by surefire (name doesn't match *Test); run through AppLauncher.main. It plays the
 * host and the driver: starts the server stand-in, grants what the app asks for, launches the
 * launcher activity, follows the screens the app opens (splash, log-in, the PIN step, the
 * dashboard), types the driver's log-in, and writes each screen as a PNG and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class LaunchApp {
    /**
     * Output folder, set at the start of launch before any write.
     */
    private File dir;

    @Test
    public void launch() throws Exception {
        System.out.println("server stand-in: " + BackendServer.start());
        // Only the folder of app.screenshot is used; each screen gets its own file name in it.
        dir = new File(System.getProperty("app.screenshot", "target/screenshots/app.png")).getAbsoluteFile().getParentFile();
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none; otherwise all of them are
        // granted so no screen stops at a permission check.
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        // a device's package manager knows the installed app's icon; Robolectric's needs telling
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(info.applicationInfo.icon));

        // Resolved the way a home screen finds the app; when Robolectric resolves nothing, the
        // app.activity property names the class instead.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        String name = launcher != null ? launcher.activityInfo.name : System.getProperty("app.activity");
        Activity a = start(new Intent(launch).setClassName(app, name));
        // Up to six screens, ending early when a screen starts nothing within its wait. Example:
        // splash, login, main uses three steps, then main's 5 s wait finds no new activity, next
        // returns null and the loop ends.
        for (int step = 0; step < 6 && a != null; step++) {
            String screen = screenName(a);
            write(a, screen);
            // The log-in screen needs typed input to move on; any other screen is given up to 5 s
            // to start the next one.
            if (screen.equals("login")) a = logIn(a);
            else a = next(a, 5000);
        }
    }

    /**
     * Types app.login and app.password (defaulting to the seeded driver), taps sign-in and waits
     * up to 15 s for a new activity or a visible PIN field. If the PIN field showed and nothing
     * started, the screen is saved as login-pin, the PIN is typed and submitted, and a second 15 s
     * wait follows. Returns null when neither wait sees an activity.
     */
    private Activity logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.email)).setText(System.getProperty("app.login", "sampleco_driver"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("app.password", "van-2468"));
        // Looked up before the click so the stop condition can watch its visibility.
        View pin = login.findViewById(R.id.etPin);
        login.findViewById(R.id.email_sign_in_button).performClick();
        Activity next = next(login, 15000, () -> pin.getVisibility() == View.VISIBLE);
        if (next == null && pin.getVisibility() == View.VISIBLE) {
            write(login, "login-pin");
            ((EditText) pin).setText(System.getProperty("app.pin", "1357"));
            login.findViewById(R.id.email_sign_in_button).performClick();
            next = next(login, 15000);
        }
        return next;
    }

    /**
     * No early stop; only the timeout ends the wait.
     */
    private Activity next(Activity from, long timeoutMs) throws Exception {
        return next(from, timeoutMs, () -> false);
    }

    /** Runs the app until it opens another activity (started from it), or until stop holds. */
    private Activity next(Activity from, long timeoutMs, BooleanSupplier stop) throws Exception {
        // Real time bounds the wait, while idleFor moves the looper's own clock 100 ms per round,
        // so delayed posts come due long before the wall-clock limit.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(from).getNextStartedActivity();
            // Implicit intents and ones for other packages are passed over, since start can only
            // build this app's activity classes.
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(from.getPackageName())) {
                return start(started);
            }
            // Checked after the started-activity check, so an activity that starts in the same
            // round as the stop condition still wins.
            if (stop.getAsBoolean()) return null;
            // Gives other threads, such as HTTP callbacks, real time to finish between rounds.
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // Needs an explicit component; both callers pass only such intents.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the main-looper work posted during create, start and resume so the screen has
        // settled before it is captured.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String screenName(Activity a) {
        // Example: SplashScreenActivity gives splash, LoginActivity gives login, MainActivity
        // gives main; ScreenActivity is stripped before Activity so Splash does not keep "Screen".
        return a.getClass().getSimpleName().replace("ScreenActivity", "").replace("Activity", "").toLowerCase();
    }

    private void write(Activity a, String screen) throws Exception {
        // Draws the whole window, decor included, at the size laid out for the configured
        // qualifiers.
        View root = a.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        File txt = new File(dir, screen + ".txt");
        try (PrintWriter w = new PrintWriter(txt, "UTF-8")) { w.print(texts); }
        // The root must already be laid out; createBitmap throws on a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(dir, screen + ".png");
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream os = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("== " + screen + ": " + png + "\n" + texts);
    }

    /** The texts a person sees: shown TextViews, and the hints of empty fields. */
    private static void collect(View v, StringBuilder out) {
        // isShown checks every ancestor, so a hidden subtree is skipped with all its children.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field reports its hint instead, as a person would read it.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            // Password text is written as one bullet per character, as the field shows it; an
            // 8-character password becomes eight bullets.
            if (t.getText().length() > 0 && t.getTransformationMethod() instanceof PasswordTransformationMethod) {
                s = "\u2022".repeat(t.getText().length());
            }
            if (s != null && s.length() > 0) out.append(s).append('\n');
        }
        // Depth-first in child order, so texts come out in the order of the view tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
