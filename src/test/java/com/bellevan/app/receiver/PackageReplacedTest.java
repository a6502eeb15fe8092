/*
 * Checks what the app does when its own package is replaced: two stored sync times and a file in
 * the Download folder under the app's external files path are set up, then
 * ACTION_MY_PACKAGE_REPLACED is broadcast to the app and the main looper is run so the receiver
 * handles it. Afterwards both preferences read null and the folder is gone.
 */
package com.bellevan.app.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.receipt.PreferenceStore;

/** An app update clears the sync times and the downloaded files, so the next sync starts afresh. */
@RunWith(RobolectricTestRunner.class)
public class PackageReplacedTest {

    @Test
    public void updateClearsSyncTimesAndDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putString("last_sync_requested_at", "Dec 16, 2026 09:00 AM");
        PreferenceStore.putString("last_pre_req_time", "1797400000");
        // The file put inside means the folder is not empty, so it only disappears if its contents
        // are removed as well.
        File downloads = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + app.getPackageName() + "/files/Download/");
        downloads.mkdirs();
        new FileOutputStream(new File(downloads, "invoice.pdf")).close();

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so it has to be run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(PreferenceStore.getString("last_sync_requested_at"));
        assertNull(PreferenceStore.getString("last_pre_req_time"));
        assertFalse(downloads.exists());
    }
}
