/*
 * Opens the older journey's dialog for order 9002, which is marked delivered on the server, and
 * checks its two print paths. With the built-in terminal printer, the printed text must include
 * 9002. With a paired Bluetooth printer instead, the invoice goes through the printer selection
 * dialog, which learns of the device from a discovery broadcast, and exactly one write must reach
 * the printer. Each test builds its own session through deliveredOrdersDialog, which also sets the
 * main field.
 */
package app.delivery;

import static com.bellevan.app.activities.Driving.row;
import static com.bellevan.app.activities.Driving.rows;
import static com.bellevan.app.activities.Driving.runUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.OrdersFragment;
import com.google.gson.JsonParser;
import com.lvrenyang.io.BTPrinting;
import com.milenow.aurel.R;
import com.topwise.cloudpos.aidl.StandInDeviceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.order.PrinterSelectDialog2;
import backend.BackendServer;

/** The older journey's row of a delivered order prints its delivery note on the built-in printer, or its invoice through the printer dialog. */
@RunWith(RobolectricTestRunner.class)
public class OlderJourneyPrintTest {
    private MainActivity main;

    @Test
    public void aDeliveredOrdersNotePrintsOnTheBuiltInPrinter() {
        Driving.terminalPrinter();

        deliveredOrdersDialog().findViewById(R.id.cvPrintNote).performClick();

        // Any printed String containing 9002 passes; bitmaps and other printed items are ignored.
        assertTrue(runUntil(() -> StandInDeviceService.printed.stream().anyMatch(p -> p instanceof String && ((String) p).contains("9002"))));
    }

    @Test
    public void withoutTheBuiltInPrinterTheInvoiceGoesToTheBluetoothPrinterPickedInThePrinterDialog() {
        // Pairs a Bluetooth printer and returns its device, which the discovery broadcast below
        // announces.
        BluetoothDevice device = Driving.pairedPrinter();

        deliveredOrdersDialog().findViewById(R.id.cvPrintInvoice).performClick();
        Driving.idle();
        // The printer dialog is looked up by its tag in the activity's framework fragment manager.
        PrinterSelectDialog2 printers = (PrinterSelectDialog2) main.getFragmentManager().findFragmentByTag("dialog");
        // The discovery broadcast makes the dialog list the device; the idle that follows lets the
        // list update before its first entry is tapped.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Driving.idle();
        ((LinearLayout) printers.getView().findViewById(R.id.linearlayoutdevices)).getChildAt(0).performClick();

        assertTrue(runUntil(() -> BTPrinting.written.size() == 1));
    }

    /** On the Journey tab, taps Deliver on the row of order 9002, delivered on the server; returns its dialog. */
    private Dialog deliveredOrdersDialog() {
        main = Driver.logIn();
        Driver.onDutyWithTheLoad(main);
        // Marks 9002 delivered on the server after the load is taken, so the journey list opened
        // next shows it that way.
        BackendServer.state().byId("orders", 9002).add("status", JsonParser.parseString("{\"id\": 3, \"name\": \"Delivered\"}"));
        Fragment container = Driver.journeyTab(main);
        // A one-element array lets the wait's lambda hand out the list it found.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(runUntil(() -> {
            // The orders child is looked up again on each pass, because it may be added after the
            // tab shows; the wait needs exactly three rows.
            Fragment child = container.getChildFragmentManager().findFragmentById(R.id.fragment_container_frame);
            list[0] = child instanceof OrdersFragment && child.getView() != null ? child.getView().findViewById(R.id.orders_list) : null;
            return rows(list[0]) == 3;
        }));
        // Checks all three rows and taps Deliver on each one whose number ends in 9002; the latest
        // dialog is the one returned.
        for (int i = 0; i < 3; i++) {
            if (((TextView) row(list[0], i).findViewById(R.id.txt_row_order_number)).getText().toString().endsWith("9002")) {
                row(list[0], i).findViewById(R.id.btn_row_deliver).performClick();
            }
        }
        return ShadowDialog.getLatestDialog();
    }
}
