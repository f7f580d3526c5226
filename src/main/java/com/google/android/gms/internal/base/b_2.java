/*
 * Server-side base for a binder stub. The constructor attaches the object under the given
 * descriptor so a local lookup finds it. onTransact either gives a code to Binder's own handling
 * or enforces the interface token, then delegates to c, which subclasses override to handle their
 * codes.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class b_2 extends Binder implements IInterface {
    protected b_2(String str) {
        MethodCollector.i(36193);
        attachInterface(this, str);
        MethodCollector.o(36193);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * By default nothing is handled and false is returned, so the transaction reports as
     * unhandled.
     */
    protected boolean c(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        MethodCollector.i(36194);
        boolean onTransact = false;
        // Codes above the user transaction range go to Binder's own handling.
        if (i > 16777215) {
            onTransact = super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // A high code that Binder leaves unhandled still falls through to c, with no interface
        // check.
        if (onTransact) {
            MethodCollector.o(36194);
            return true;
        }
        onTransact = c(i, parcel, parcel2, i2);
        MethodCollector.o(36194);
        return onTransact;
    }
}
