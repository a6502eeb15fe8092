package com.bellevan.app.activities;

import static com.bellevan.app.activities.Driving.nextStarted;
import static com.bellevan.app.activities.Driving.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

/** The dashboard after log-in: its tiles, the language switch and log-out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Driving.freshServer();
        ReceiptUtil.dao = new DatabaseManager(); // the app's static store handle outlives an earlier test's application
        main = Driving.dashboard();
    }

    /** The names on the dashboard's tiles, in their order. */
    private static List<String> tiles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.home_list);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            tiles.add(((TextView) list.getChildAt(i).findViewById(R.id.home_name)).getText().toString());
        }
        return tiles;
    }

    /** The language dialog's row (0 English, then the user's target languages: Arabic) tapped; the dashboard it restarts. */
    private static MainActivity chooseLanguage(MainActivity main, int row) {
        main.findViewById(R.id.img_language).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(row);
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return Driving.dashboard(restart);
    }

    @Test
    public void tilesShowTheModulesTheUserMayUse() {
        List<String> tiles = tiles(main);
        // the seed driver has no module configs, so the log-in gives all access: journey tiles first
        assertEquals("Single Point", tiles.get(0));
        assertTrue(tiles.contains("Customer"));
        assertTrue(tiles.contains("Orders"));
        assertTrue(main.findViewById(R.id.navigation).isShown());
    }

    @Test
    public void languageSwitchRestartsTheShellInTheChosenLanguage() {
        MainActivity arabic = chooseLanguage(main, 1);
        assertEquals("Arabic", new AppPrefs(arabic).getAppLanguage(arabic));
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("ar", MainActivity.selectedLanguage.getCode());
        // the log-in's labels of screen 3 (the seed gives Arabic for a few tiles); the rest keep their English names
        List<String> tiles = tiles(arabic);
        assertEquals("نقطة واحدة", tiles.get(0));
        assertTrue(tiles.contains("العملاء"));
        assertTrue(tiles.contains("Assets"));

        MainActivity english = chooseLanguage(arabic, 0);
        assertEquals("en", Locale.getDefault().getLanguage());
        tiles = tiles(english);
        assertEquals("Single Point", tiles.get(0));
        assertTrue(tiles.contains("Customer"));
    }

    /** The driver-info dialog's "Driver" caption, as the profile picture opens it; the dialog is closed again. */
    private static String driverCaption(MainActivity main) {
        main.findViewById(R.id.profile_image).performClick();
        Driving.idle();
        androidx.fragment.app.DialogFragment info = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("info_dialog");
        String caption = ((TextView) info.getView().findViewById(R.id.tv_info_driver)).getText().toString();
        info.dismiss();
        Driving.idle();
        return caption;
    }

    @Test
    public void theDriverInfoDialogSpeaksTheLanguageSwitchedBackTo() {
        MainActivity arabic = chooseLanguage(main, 1);
        assertEquals("السائق : ", driverCaption(arabic));
        MainActivity english = chooseLanguage(arabic, 0);
        assertEquals("Driver", driverCaption(english));
    }

    @Test
    public void logOutReturnsToLogIn() {
        main.findViewById(R.id.img_menu).performClick();
        runUntil(() -> main.findViewById(R.id.ll_mThirteen) != null);
        View logout = main.findViewById(R.id.ll_mThirteen);
        logout.performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(PreferenceStore.getString("user_token_pref"));
    }

    /** With location off, the dashboard shows the system's dialog to turn it on, whose answer comes back with request code 1. */
    @Test
    public void withLocationOffTheDashboardAsksToTurnItOn() {
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity dashboard = Driving.dashboard(main.getIntent());
        assertEquals(1, shadowOf(dashboard).getLastIntentSenderRequest().requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
    }
}
