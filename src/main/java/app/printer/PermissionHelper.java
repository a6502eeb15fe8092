package app.printer;

import android.app.Activity;
import android.graphics.Bitmap;

import com.caysn.autoreplyprint.caprint.CAPrintCommon;
import com.caysn.autoreplyprint.caprint.CAPrinterConnector;

/**
 * Prints one bitmap on the printer the connector is connected to, then calls back on the UI
 * thread, so callers print several bitmaps in a row by chaining callbacks. A null bitmap prints
 * nothing and still calls back.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPrinted();
    }

    public static void printBitmap(final Bitmap bitmap, final Activity activity, final CAPrinterConnector connector,
                                        final PermissionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null && connector != null) {
                    // error diffusion, no compression, continuous paper, centred, 150 mm/s, density 7,
                    // no drawer, 10 mm feed, no cut, wait up to 30 s for the printer
                    CAPrintCommon.printBitmap(connector, bitmap, 2, 0, 1, 1, 150, 7, false, 10.0, 0, 30000);
                }
                if (activity != null && callback != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPrinted();
                        }
                    });
                }
            }
        }, "PrintBitmap").start();
    }
}
