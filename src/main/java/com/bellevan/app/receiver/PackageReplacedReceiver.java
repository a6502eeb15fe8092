/*
 * Resets sync timing preferences and deletes the app's external Download folder whenever this
 * receiver fires, so cached sync state and downloaded files start fresh.
 */
package com.bellevan.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import app.receipt.PreferenceStore;

import java.io.File;

public class PackageReplacedReceiver extends BroadcastReceiver {
    /**
     * Deletes children depth-first before the entry itself, because File.delete fails on a
     * directory that is not empty.
     */
    void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }

        fileOrDirectory.delete();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // last_sync_requested_at is the key that SyncDataService.finishSync writes.
        PreferenceStore.remove("last_sync_requested_at");
        PreferenceStore.remove("last_pre_req_time");
        File externalFilesDir = new File(Environment.getExternalStorageDirectory() +"/Android/data/"+ context.getPackageName() +"/files/Download/");
         deleteRecursively(externalFilesDir);

        Log.d("PackageRplaced", "Older Downloads Cleared");

    }
}
