/*
 * Caller-side proxy for lr: each method fills a parcel from aAX() and sends it through the binder
 * passed to q_2, with method a as transaction 1 and id as transaction 2.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lt extends q_2 implements lr {
    lt(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final void a(String str, String str2, Bundle bundle, long j) throws RemoteException {
        MethodCollector.i(39760);
        Parcel data = aAX();
        // The receiving side must read the arguments in this order: both strings, then the bundle,
        // then the long.
        data.writeString(str);
        data.writeString(str2);
        br.b(data, bundle);
        data.writeLong(j);
        f(1, data);
        MethodCollector.o(39760);
    }

    @Override
    public final int id() throws RemoteException {
        MethodCollector.i(39761);
        Parcel reply = a(2, aAX());
        int readInt = reply.readInt();
        reply.recycle();
        MethodCollector.o(39761);
        return readInt;
    }
}
