// Stand-in for com.caysn.autoreplyprint.caprint.CAPrinterDiscover (Caysn AutoReplyPrint SDK): the Caysn AutoReplyPrint SDK is a vendor AAR with native code, not on Maven Central; printers are reached over the platform Bluetooth
package com.caysn.autoreplyprint.caprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Finds printers on a thread of its own: the Bluetooth devices paired with this device. With no
 * adapter, Bluetooth off, no pairing or no permission, it finds none.
 */
public class CAPrinterDiscover {
    private volatile boolean discovering;
    private volatile boolean stopRequested;
    private OnPrinterDiscoveredListener onPrinterDiscoveredListener;
    private OnPrinterDiscoverThreadListener onPrinterDiscoverThreadListener;

    public CAPrinterDiscover() {
    }

    public boolean isDiscovering() {
        return discovering;
    }

    public void setOnPrinterDiscoveredListener(OnPrinterDiscoveredListener listener) {
        onPrinterDiscoveredListener = listener;
    }

    public void setOnPrinterDiscoverThreadListener(OnPrinterDiscoverThreadListener listener) {
        onPrinterDiscoverThreadListener = listener;
    }

    public synchronized void startDiscover() {
        if (discovering) {
            return;
        }
        discovering = true;
        stopRequested = false;
        final OnPrinterDiscoveredListener found = onPrinterDiscoveredListener;
        final OnPrinterDiscoverThreadListener thread = onPrinterDiscoverThreadListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (thread != null) {
                    thread.onPrinterDiscoverThreadStarted();
                }
                for (CAPrinterDevice printer : pairedPrinters()) {
                    if (stopRequested) {
                        break;
                    }
                    if (found != null) {
                        found.onPrinterDiscovered(printer);
                    }
                }
                discovering = false;
                if (thread != null) {
                    thread.onPrinterDiscoverThreadFinished();
                }
            }
        }, "CAPrinterDiscover").start();
    }

    public void stopDiscover() {
        stopRequested = true;
    }

    /** The paired Bluetooth devices, classic or dual mode, as printers. */
    static List<CAPrinterDevice> pairedPrinters() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return Collections.emptyList();
        }
        Set<BluetoothDevice> bonded;
        try {
            bonded = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
        List<CAPrinterDevice> printers = new ArrayList<>();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                int type = device.getType();
                if (type == BluetoothDevice.DEVICE_TYPE_CLASSIC || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    printers.add(new CAPrinterDevice(device.getName(), "BT", device.getAddress()));
                }
            }
        }
        return printers;
    }

    public interface OnPrinterDiscoveredListener {
        void onPrinterDiscovered(CAPrinterDevice printer);
    }

    public interface OnPrinterDiscoverThreadListener {
        void onPrinterDiscoverThreadStarted();

        void onPrinterDiscoverThreadFinished();
    }
}
