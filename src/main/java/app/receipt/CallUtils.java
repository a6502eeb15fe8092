/*
 * Phone calls to customers and companies. Screens ask for the CALL_PHONE permission with
 * REQUEST_CALL_PHONE first.
 */
package app.receipt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    public static final int REQUEST_CALL_PHONE = 1;

    public static void dial(String number, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
