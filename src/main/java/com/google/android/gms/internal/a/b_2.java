/*
 * Binder base for the local side of an interface. Its two overridden entry points, asBinder and
 * onTransact, each throw NoSuchMethodError, so any incoming transaction or binder lookup on an
 * instance fails at once.
 */
package com.google.android.gms.internal.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class b_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        MethodCollector.i(39860);
        NoSuchMethodError noSuchMethodError = new NoSuchMethodError();
        MethodCollector.o(39860);
        throw noSuchMethodError;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        MethodCollector.i(39861);
        NoSuchMethodError noSuchMethodError = new NoSuchMethodError();
        MethodCollector.o(39861);
        throw noSuchMethodError;
    }
}
