// Stand-in for com.topwise.cloudpos.aidl.magcard.MagCardListener (Topwise CloudPOS AIDL): the Topwise CloudPOS device service is built into Topwise POS terminals, which are not here
package com.topwise.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Told how a card search ended. */
public interface MagCardListener extends IInterface {
    void onSuccess(TrackData trackData) throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onCanceled() throws RemoteException;

    void onGetTrackFail() throws RemoteException;

    abstract class Stub extends Binder implements MagCardListener {
        public Stub() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
