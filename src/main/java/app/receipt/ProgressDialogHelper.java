/*
 * One "please wait" dialog for the whole app: show replaces any dialog still up, dismiss closes it.
 */
package app.receipt;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
