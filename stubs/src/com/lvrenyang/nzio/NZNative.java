// Stand-in for com.lvrenyang.nzio.NZNative (native part of the Caysn/lvrenyang AAR): the native library is built for Android devices only and is not here
package com.lvrenyang.nzio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands for the native side that NZBtDeviceEnumerator reports found Bluetooth devices to. Each
 * report is kept in {@link #scanned} as {name, address}.
 */
public class NZNative {
    public static final List<String[]> scanned = Collections.synchronizedList(new ArrayList<String[]>());

    private NZNative() {
    }

    public static void OnBluetoothDeviceScan(long functionPtr, long privateData, String name, String address) {
        scanned.add(new String[] {name, address});
    }
}
