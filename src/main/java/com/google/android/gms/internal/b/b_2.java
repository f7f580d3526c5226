/*
 * Server-side base for a binder stub. The constructor attaches the object under the given
 * descriptor, so a local lookup finds it directly. onTransact either hands a code to Binder or
 * checks the interface token, then passes the call on to b, which subclasses override to handle
 * their own codes.
 */
package com.google.android.gms.internal.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class b_2 extends Binder implements IInterface {
    protected b_2(String str) {
        MethodCollector.i(40204);
        attachInterface(this, str);
        MethodCollector.o(40204);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * By default no code is handled and false is returned, so the transaction is reported as
     * unhandled.
     */
    protected boolean b(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        MethodCollector.i(40205);
        boolean onTransact = false;
        // Codes above the user transaction range go to Binder's own handling.
        if (i > 16777215) {
            onTransact = super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // A high code that Binder does not handle still reaches b, without any interface check.
        if (onTransact) {
            MethodCollector.o(40205);
            return true;
        }
        onTransact = b(i, parcel, parcel2, i2);
        MethodCollector.o(40205);
        return onTransact;
    }
}
