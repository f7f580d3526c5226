/*
 * Base proxy for calls to a remote binder. The usual order is: aAX obtains a request parcel
 * stamped with the descriptor, a subclass writes its arguments, then a sends it and returns the
 * reply, or f sends it and drops the reply. Both send paths recycle the request, so each request
 * parcel can be sent only once.
 */
package com.google.android.gms.internal.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class q_2 implements IInterface {
    private final IBinder cDf;
    private final String pn;

    protected q_2(IBinder remote, String descriptor) {
        this.cDf = remote;
        this.pn = descriptor;
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    protected final Parcel a(int code, Parcel parcel) throws RemoteException {
        MethodCollector.i(39814);
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call that waits for the reply.
            this.cDf.transact(code, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            MethodCollector.o(39814);
            throw e;
        } finally {
            parcel.recycle();
            MethodCollector.o(39814);
        }
        // The caller now owns the reply and must recycle it after reading.
        return reply;
    }

    protected final Parcel aAX() {
        MethodCollector.i(39813);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.pn);
        MethodCollector.o(39813);
        return data;
    }

    @Override
    public IBinder asBinder() {
        return this.cDf;
    }

    // Sends the request and only checks the reply for an exception.
    protected final void f(int code, Parcel parcel) throws RemoteException {
        MethodCollector.i(39815);
        Parcel reply = Parcel.obtain();
        try {
            this.cDf.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
            MethodCollector.o(39815);
        }
    }
}
