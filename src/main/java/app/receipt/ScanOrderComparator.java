/*
 * Scanned parcels with the ones the server did not verify first, so the driver sees them at once.
 */
package app.receipt;

import com.bellevan.app.models.ScanOrder;

import java.util.Comparator;

public class ScanOrderComparator implements Comparator<ScanOrder> {

    @Override
    public int compare(ScanOrder a, ScanOrder b) {
        return Integer.compare(a.getVerify(), b.getVerify());
    }
}
