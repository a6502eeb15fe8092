// Stand-in for com.caysn.autoreplyprint.caprint.CAPrintCommon (Caysn AutoReplyPrint SDK): the Caysn AutoReplyPrint SDK is a vendor AAR with native code, not on Maven Central; the printer is a device that is not here
package com.caysn.autoreplyprint.caprint;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Printing on the printer a connector is connected to. What is printed is kept in {@link #printed}. */
public class CAPrintCommon {
    /** Every bitmap printed, in order, with the port address of the printer it went to. */
    public static final List<Bitmap> printed = Collections.synchronizedList(new ArrayList<Bitmap>());
    public static final List<String> printedOn = Collections.synchronizedList(new ArrayList<String>());

    /** Prints the bitmap; false when no printer is connected or there is nothing to print. */
    public static boolean printBitmap(CAPrinterConnector connector, Bitmap bitmap, int binaryzationMethod,
                                      int compressionMethod, int paperType, int printAlignment, int printSpeed,
                                      int printDensity, boolean kickDrawer, double feedPaper, int cutPaper,
                                      int waitPrintFinished) {
        CAPrinterDevice device = connector == null ? null : connector.getCurrentPrinterDevice();
        if (device == null || !connector.isCurrentConnectedPrinter() || bitmap == null) {
            return false;
        }
        synchronized (printed) {
            printed.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            printedOn.add(device.port_address);
        }
        return true;
    }
}
