// Stand-in for com.topwise.cloudpos.aidl.AidlDeviceService (Topwise CloudPOS AIDL): the Topwise CloudPOS device service is built into Topwise POS terminals, which are not here
package com.topwise.cloudpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The terminal's device service, handing out the printer and the card reader. Only a service in
 * this process can be reached (StandInDeviceService, which a test binds); there is no remote one.
 */
public interface AidlDeviceService extends IInterface {
    IBinder getPrinter() throws RemoteException;

    IBinder getMagCardReader() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceService ? (AidlDeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
