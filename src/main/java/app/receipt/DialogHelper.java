/*
 * The "location is off" dialog: Settings opens the location settings; Cancel shows the dialog again
 * while location stays off.
 */
package app.receipt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.milenow.aurel.R;

public class DialogHelper {

    public static void showLocationDisabledDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back press and outside taps cannot close it, so only the two buttons dismiss it.
        builder.setCancelable(false);
        builder.setView(LayoutInflater.from(context).inflate(R.layout.alert_gps_dialog, null));
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Location is not checked again after returning from Settings; the dialog has
                // already closed.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel checks again each time it is pressed, so a fresh dialog keeps coming back
                // for as long as location stays off, rather than this one being reused.
                if (!ReceiptUtil.isLocationEnabled(context)) {
                    showLocationDisabledDialog(context);
                }
            }
        });
        builder.show();
    }
}
