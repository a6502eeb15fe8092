// Stand-in for com.lvrenyang.io.BTPrinting (lvrenyang printer IO): the lvrenyang printer IO library is a vendor jar, not on Maven Central, and the printer is a device that is not here
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A Bluetooth printer connection. It opens when the address is one of the devices paired with
 * this device (none are, unless a test pairs one); what is written is kept in {@link #written}
 * instead of going to a printer.
 */
public class BTPrinting extends IO {
    /** Every write, in order. */
    public static final List<byte[]> written = Collections.synchronizedList(new ArrayList<byte[]>());

    private IOCallBack callBack;
    private volatile boolean opened;

    public BTPrinting() {
    }

    public void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean Open(String address, Context context) {
        boolean paired = false;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                if (bonded != null) {
                    for (BluetoothDevice device : bonded) {
                        paired |= device.getAddress().equalsIgnoreCase(address);
                    }
                }
            } catch (SecurityException e) {
                paired = false;
            }
        }
        opened = paired;
        if (callBack != null) {
            if (paired) {
                callBack.OnOpen();
            } else {
                callBack.OnOpenFailed();
            }
        }
        return paired;
    }

    public void Close() {
        if (!opened) {
            return;
        }
        opened = false;
        if (callBack != null) {
            callBack.OnClose();
        }
    }

    @Override
    public boolean IsOpened() {
        return opened;
    }

    @Override
    public int Write(byte[] buffer, int offset, int count) {
        if (!opened) {
            return -1;
        }
        written.add(Arrays.copyOfRange(buffer, offset, offset + count));
        return count;
    }
}
