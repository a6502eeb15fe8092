// Stand-in for com.caysn.autoreplyprint.caprint.CAPrinterDevice (Caysn AutoReplyPrint SDK): the Caysn AutoReplyPrint SDK is a vendor AAR with native code, not on Maven Central; printers are reached over the platform Bluetooth
package com.caysn.autoreplyprint.caprint;

import java.util.List;

/** A printer: its name and the port it is reached on (port_type "BT" and a Bluetooth address). */
public class CAPrinterDevice {
    public String printer_name;
    public String port_address;
    public String port_type;

    public CAPrinterDevice(String printer_name, String port_type, String port_address) {
        this.printer_name = printer_name;
        this.port_type = port_type;
        this.port_address = port_address;
    }

    /** The index of the printer on that port, or -1. */
    public static int indexOfPrinterByPort(List<CAPrinterDevice> printers, String portType, String portAddress) {
        for (int i = 0; i < printers.size(); i++) {
            CAPrinterDevice printer = printers.get(i);
            if (equal(printer.port_type, portType) && equal(printer.port_address, portAddress)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
