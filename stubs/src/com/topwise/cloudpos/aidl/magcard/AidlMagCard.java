// Stand-in for com.topwise.cloudpos.aidl.magcard.AidlMagCard (Topwise CloudPOS AIDL): the Topwise CloudPOS device service is built into Topwise POS terminals, which are not here
package com.topwise.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The magnetic card reader. */
public interface AidlMagCard extends IInterface {
    /** Waits up to timeoutMs for a swipe and tells the listener how it went. */
    void searchCard(int timeoutMs, MagCardListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlMagCard {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.magcard.AidlMagCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlMagCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlMagCard ? (AidlMagCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
