// Stand-in for com.caysn.autoreplyprint.caprint.CAPrinterConnector (Caysn AutoReplyPrint SDK): the Caysn AutoReplyPrint SDK is a vendor AAR with native code, not on Maven Central; printers are reached over the platform Bluetooth
package com.caysn.autoreplyprint.caprint;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the connection to one printer. A connection is made on a thread of its own and succeeds
 * when the printer is among the paired Bluetooth devices; every change of state is reported to the
 * registered listeners.
 */
public class CAPrinterConnector {
    private final List<ConnectionStatusChangedInterface> listeners = new ArrayList<>();
    private CAPrinterDevice currentPrinterDevice;
    private boolean connecting;
    private boolean connected;

    public CAPrinterConnector() {
    }

    public synchronized boolean isCurrentConnectingPrinter() {
        return connecting;
    }

    public synchronized boolean isCurrentConnectedPrinter() {
        return connected;
    }

    public synchronized CAPrinterDevice getCurrentPrinterDevice() {
        return currentPrinterDevice;
    }

    public void registerConnectionStatusChangedEvent(ConnectionStatusChangedInterface listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterConnectionStatusChangedEvent(ConnectionStatusChangedInterface listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void connectPrinterAsync(final CAPrinterDevice printer) {
        synchronized (this) {
            currentPrinterDevice = printer;
            connecting = true;
            connected = false;
        }
        statusChanged();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean reached = "BT".equals(printer.port_type)
                        && CAPrinterDevice.indexOfPrinterByPort(CAPrinterDiscover.pairedPrinters(),
                        printer.port_type, printer.port_address) != -1;
                synchronized (CAPrinterConnector.this) {
                    if (currentPrinterDevice != printer) {
                        return;
                    }
                    connecting = false;
                    connected = reached;
                    if (!reached) {
                        currentPrinterDevice = null;
                    }
                }
                statusChanged();
            }
        }, "CAPrinterConnector").start();
    }

    public void disconnectPrinter() {
        synchronized (this) {
            if (currentPrinterDevice == null) {
                return;
            }
            currentPrinterDevice = null;
            connecting = false;
            connected = false;
        }
        statusChanged();
    }

    private void statusChanged() {
        List<ConnectionStatusChangedInterface> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (ConnectionStatusChangedInterface listener : copy) {
            listener.onConnectionStatusChanged();
        }
    }

    public interface ConnectionStatusChangedInterface {
        void onConnectionStatusChanged();
    }
}
