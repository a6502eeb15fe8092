/*
 * Drives the printer dialog end to end under Robolectric. A shadowed Bluetooth adapter offers one
 * bonded device, and the test picks it from the dialog's device list. It then waits for the
 * connected-printer panel and taps print. The print library records each printed bitmap and its
 * device address in static lists, which the test clears first and reads at the end.
 */
package app.order;

import static com.bellevan.app.activities.Driving.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.bellevan.app.activities.Driving;
import com.caysn.autoreplyprint.caprint.CAPrintCommon;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;

/** Printing through the printer dialog on the Bluetooth printer chosen in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterDialogFragmentTest {

    @Test
    public void theChosenPrinterPrintsSampleCalibrationAndSelfTestInThatOrder() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Receipt printer");
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The recorded list is static and outlives earlier tests, so it is emptied before anything
        // prints.
        CAPrintCommon.printed.clear();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrinterDialogFragment dialog = new PrinterDialogFragment();
        Bitmap receipt = solid(Color.BLACK), signature = solid(Color.RED), logo = solid(Color.BLUE);
        // Each bitmap has its own colour, so sameAs can tell which slot printed when. The expected
        // order is sample, calibration, self-test, not the order in which the setters run.
        PrinterDialogFragment.setCalibrationBitmap(receipt);
        PrinterDialogFragment.setSelfTestBitmap(signature);
        PrinterDialogFragment.setSampleBitmap(logo);
        dialog.show(activity.getFragmentManager(), "dialog");
        Driving.idle();

        final ListView devices = dialog.getView().findViewById(R.id.listViewPrinterDevice);
        // Device discovery runs off the test thread, so the list is polled until the single bonded
        // printer appears.
        waitFor(() -> devices.getAdapter().getCount() == 1);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        final View connected = dialog.getView().findViewById(R.id.layoutConnectedPrinter);
        waitFor(() -> connected.getVisibility() == View.VISIBLE);
        dialog.getView().findViewById(R.id.btnPrint).performClick();
        // Printing is asynchronous too, so the test waits for all three recorded bitmaps before
        // checking their order.
        waitFor(() -> CAPrintCommon.printed.size() == 3);

        assertTrue(CAPrintCommon.printed.get(0).sameAs(logo));
        assertTrue(CAPrintCommon.printed.get(1).sameAs(receipt));
        assertTrue(CAPrintCommon.printed.get(2).sameAs(signature));
        // The third print must carry the address of the device tapped in the list.
        assertEquals("00:11:22:33:44:55", CAPrintCommon.printedOn.get(2));
    }

    /**
     * Builds an 8 by 4 bitmap filled with one colour; sameAs compares pixels, so colour alone
     * tells the three bitmaps apart.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
