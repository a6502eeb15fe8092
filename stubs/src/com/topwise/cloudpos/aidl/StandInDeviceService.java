// Stand-in for the Topwise CloudPOS device service (the terminal's system service behind AidlDeviceService): the Topwise CloudPOS device service is built into Topwise POS terminals, which are not here
package com.topwise.cloudpos.aidl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.topwise.cloudpos.aidl.magcard.AidlMagCard;
import com.topwise.cloudpos.aidl.magcard.MagCardListener;
import com.topwise.cloudpos.aidl.magcard.TrackData;
import com.topwise.cloudpos.aidl.printer.AidlPrinter;
import com.topwise.cloudpos.aidl.printer.AidlPrinterListener;
import com.topwise.cloudpos.aidl.printer.PrintItemObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A terminal in this process. No app binds it on its own: a test hands it to the platform for the
 * "topwise_cloudpos_device_service" action. The printer keeps what it printed, each text as a
 * String and each bitmap as a Bitmap, in {@link #printed}. The card reader finds a card only when
 * one is put in {@link #card}; a swipe reads it once.
 */
public class StandInDeviceService extends AidlDeviceService.Stub {
    /** What the printer printed, in order: Strings and Bitmaps. */
    public static final List<Object> printed = Collections.synchronizedList(new ArrayList<>());
    /** The card the next search finds, or null for none. */
    public static volatile TrackData card;
    /** The print darkness last set. */
    public static volatile int printerGray;

    @Override
    public IBinder getPrinter() {
        return new Printer();
    }

    @Override
    public IBinder getMagCardReader() {
        return new MagCardReader();
    }

    private static final class Printer extends AidlPrinter.Stub {
        @Override
        public void setPrinterGray(int gray) {
            printerGray = gray;
        }

        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            for (PrintItemObj item : items) {
                printed.add(item.getText());
            }
            listener.onPrintFinish();
        }

        @Override
        public void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterListener listener)
                throws RemoteException {
            if (bitmap == null || width <= 0 || height <= 0) {
                listener.onError(-1);
                return;
            }
            printed.add(Bitmap.createScaledBitmap(bitmap, width, height, false));
            listener.onPrintFinish();
        }
    }

    private static final class MagCardReader extends AidlMagCard.Stub {
        @Override
        public void searchCard(int timeoutMs, final MagCardListener listener) throws RemoteException {
            TrackData swiped = card;
            if (swiped != null) {
                card = null;
                listener.onSuccess(swiped);
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onTimeout();
                    } catch (RemoteException e) {
                        // The listener is in this process and cannot fail to be reached.
                    }
                }
            }, timeoutMs);
        }
    }
}
