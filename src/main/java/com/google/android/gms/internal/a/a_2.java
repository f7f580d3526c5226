/*
 * Client-side base for a binder proxy. aAX starts a request Parcel stamped with the interface
 * token oL. a sends a request synchronously through cAs with flags 0, rethrows any exception the
 * remote side wrote into the reply, and otherwise returns the reply.
 */
package com.google.android.gms.internal.a;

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

    /**
     * The request parcel is recycled in finally, so callers must not touch it afterwards. The
     * returned reply belongs to the caller to read and recycle; on a RuntimeException it is
     * recycled before the rethrow.
     */
    protected final Parcel a(int i, Parcel parcel) throws RemoteException {
        MethodCollector.i(39859);
        Parcel obtain = Parcel.obtain();
        try {
            this.cAs.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            MethodCollector.o(39859);
            throw e;
        } finally {
            parcel.recycle();
            MethodCollector.o(39859);
        }
    }

    protected final Parcel aAX() {
        MethodCollector.i(39858);
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.oL);
        MethodCollector.o(39858);
        return obtain;
    }
}
