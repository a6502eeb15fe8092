/*
 * Drives the bulk scan screen end to end. One code arrives as a camera result and another is typed
 * and added, then the verify button sends both and the test waits for the server's verdicts in the
 * list. The small helpers read a row's text views and return null while that row is not laid out,
 * so the wait can poll before the rows exist.
 */
package app.order;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.milenow.aurel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BulkScanFragmentTest {

    @After
    public void close() {
        OrderScreens.close();
    }

    @Test
    public void scannedAndTypedCodesAreVerifiedAndAnUnknownOneIsRefused() {
        MainActivity main = OrderScreens.logIn();
        BulkScanFragment scan = (BulkScanFragment) OrderScreens.openTile(main, 11);
        // Feeds a decoded QR result straight into the screen, as the camera would after a scan.
        scan.handleResult(new Result("SC-9001", null, null, BarcodeFormat.QR_CODE));
        ((EditText) scan.getView().findViewById(R.id.edt_couponcode)).setText("XX-404");
        scan.getView().findViewById(R.id.cvAdd).performClick();
        scan.getView().findViewById(R.id.fab_scan_item).performClick();

        RecyclerView list = scan.getView().findViewById(R.id.orders_list);
        // Row 1 reads New until the reply lands; the null check covers the row not yet being
        // bound.
        Driving.waitFor(() -> status(list, 1) != null && !status(list, 1).equals("New"));
        // the comparator sorts the unverified code first
        assertEquals("XX-404 No order has this tracking code", tracking(list, 0) + " " + status(list, 0));
        assertEquals("SC-9001 Verified", tracking(list, 1) + " " + status(list, 1));
    }

    private static String status(RecyclerView list, int row) {
        return text(list, row, R.id.txt_status);
    }

    private static String tracking(RecyclerView list, int row) {
        return text(list, row, R.id.txt_tracking);
    }

    private static String text(RecyclerView list, int row, int id) {
        android.view.View view = Driving.row(list, row);
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }
}
