/*
 * Client-side base for a binder proxy. aAY starts a request Parcel stamped with the interface
 * token cCt. b sends the request synchronously through cCs and returns the reply, after rethrowing
 * any exception the remote side wrote into it. c makes the same call when no result is expected.
 * The request parcel is recycled in finally in both methods, so callers must not reuse it.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class a_2 implements IInterface {
    private final IBinder cCs;
    private final String cCt;

    protected a_2(IBinder iBinder, String str) {
        this.cCs = iBinder;
        this.cCt = str;
    }

    @Override
    public IBinder asBinder() {
        return this.cCs;
    }

    protected final Parcel aAY() {
        MethodCollector.i(36190);
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.cCt);
        MethodCollector.o(36190);
        return obtain;
    }

    /**
     * The reply goes back to the caller, who must recycle it after reading; on a RuntimeException
     * it is recycled here before the rethrow.
     */
    protected final Parcel b(int i, Parcel parcel) throws RemoteException {
        MethodCollector.i(36191);
        Parcel obtain = Parcel.obtain();
        try {
            this.cCs.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            MethodCollector.o(36191);
            throw e;
        } finally {
            parcel.recycle();
            MethodCollector.o(36191);
        }
    }

    /**
     * Both parcels are freed in finally, so a remote exception raised by readException still
     * releases them before it propagates.
     */
    protected final void c(int i, Parcel parcel) throws RemoteException {
        MethodCollector.i(36192);
        Parcel obtain = Parcel.obtain();
        try {
            this.cCs.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
            MethodCollector.o(36192);
        }
    }
}
