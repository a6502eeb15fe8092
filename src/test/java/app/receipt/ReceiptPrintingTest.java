/*
 * Prints an order receipt in two ways. The first test routes BitmapHolder to a terminal printer
 * whose static list records each printed bitmap or string. The second opens the Bluetooth select
 * dialog and announces a paired device through an ACTION_FOUND broadcast. It then taps that device
 * and reads the raw bytes the Bluetooth layer recorded. setUp opens the store and settings and
 * builds a bare activity for both tests.
 */
package app.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;

import com.bellevan.app.activities.Driving;
import com.lvrenyang.io.BTPrinting;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import app.order.PrinterSelectDialog2;
import app.receipt2.BitmapHolder;

/** An order's receipt printed on the built-in (Topwise) printer, and as a ticket on a Bluetooth printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptPrintingTest {
    /**
     * Host for the dialog and for BitmapHolder, built fresh before each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        ReceiptTestData.openStores();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void orderReceiptPrintsOnTheBuiltInPrinterAfterTheLogoAndBeforeTheSignature() {
        // Switches printing to the terminal printer service whose output is recorded.
        Driving.terminalPrinter();

        BitmapHolder printerHelper = new BitmapHolder(activity);
        // Lets the holder's main-thread setup run before the logo is set and printing starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A 500-pixel-wide logo comes out 250 wide after scaleBitmap, as the first recorded item
        // shows.
        BitmapHolder.logoBitmap = BitmapHolder.scaleBitmap(solid(Color.BLUE, 500, 200));
        String receipt = ReceiptUtil.buildOrderReceipt(ReceiptTestData.order(1, "[]"), 1, "REF-9");
        printerHelper.printWithLogo(receipt, solid(Color.BLACK, 40, 20));

        assertTrue(BitmapHolder.connected);
        // Four items come in this order: the scaled logo, the receipt text, the 40-pixel signature
        // at its own width, then the thank-you footer.
        assertEquals(4, StandInDeviceService.printed.size());
        assertEquals(250, ((Bitmap) StandInDeviceService.printed.get(0)).getWidth());
        assertEquals(receipt, StandInDeviceService.printed.get(1));
        assertEquals(40, ((Bitmap) StandInDeviceService.printed.get(2)).getWidth());
        assertEquals(ReceiptUtil.thankYouFooter(), StandInDeviceService.printed.get(3));
    }

    @Test
    public void orderReceiptTicketGoesToTheBluetoothPrinterTappedInTheDialog() throws Exception {
        BluetoothDevice device = Driving.pairedPrinter();

        PrinterSelectDialog2 dialog = new PrinterSelectDialog2();
        // The dialog takes its content through static setters: the receipt text as the label, and
        // the footer through setDeviceId.
        PrinterSelectDialog2.setLabel(ReceiptUtil.buildOrderReceipt(ReceiptTestData.order(1, "[]"), 0, ""));
        PrinterSelectDialog2.setDeviceId(ReceiptUtil.thankYouFooter());
        dialog.show(activity.getFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The device reaches the dialog only through this discovery broadcast, which adds a row to
        // the devices layout.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout devices = dialog.getView().findViewById(R.id.linearlayoutdevices);
        devices.getChildAt(0).performClick();
        // Connecting and writing run off the test thread, so the test waits for the single
        // recorded write.
        Driving.waitFor(() -> BTPrinting.written.size() == 1);

        // The whole ticket is one byte array; the checks pin its first four bytes and its
        // third-to-last byte, not its content.
        byte[] ticket = BTPrinting.written.get(0);
        assertEquals(0x1B, ticket[0]);
        assertEquals('@', ticket[1]);
        assertEquals(0x1D, ticket[2]);
        assertEquals('v', ticket[3]);
        assertEquals('B', ticket[ticket.length - 3]);
    }

    /**
     * Builds a solid-colour bitmap of the given size; only its width matters in these checks.
     */
    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
