/*
 * Client-side base for a binder proxy. aAZ starts a request Parcel holding the interface token oL.
 * d sends the request synchronously through cAs and returns the reply for the caller to read and
 * recycle. e makes the same call when the reply carries nothing but a possible remote exception.
 * Both methods recycle the request in finally, so a caller must not reuse a parcel it has passed
 * in.
 */
package com.google.android.gms.internal.b;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class a_2 implements IInterface {
    private final IBinder cAs;
    private final String oL;

    protected a_2(IBinder iBinder, String str) {
        this.cAs = iBinder;
        this.oL = str;
    }

    @Override
    public IBinder asBinder() {
        return this.cAs;
    }

    protected final Parcel aAZ() {
        MethodCollector.i(40201);
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.oL);
        MethodCollector.o(40201);
        return obtain;
    }

    protected final Parcel d(int i, Parcel parcel) throws RemoteException {
        MethodCollector.i(40202);
        Parcel obtain = Parcel.obtain();
        try {
            this.cAs.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            MethodCollector.o(40202);
            throw e;
        } finally {
            parcel.recycle();
            MethodCollector.o(40202);
        }
    }

    /**
     * Both parcels are recycled in finally, so only the exception check is read from the reply. A
     * RuntimeException from readException still frees both parcels before it propagates.
     */
    protected final void e(int i, Parcel parcel) throws RemoteException {
        MethodCollector.i(40203);
        Parcel obtain = Parcel.obtain();
        try {
            this.cAs.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
            MethodCollector.o(40203);
        }
    }
}
