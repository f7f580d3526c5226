/*
 * Proxy that sends d_2 calls across the binder through a_2. getId sends code 1 with a token-only
 * request and reads one String from the reply. fM sends code 2 with a boolean written by c_2.a and
 * reads a boolean back with c_2.q. Both recycle the reply after reading it.
 */
package com.google.android.gms.internal.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class f extends a_2 implements d_2 {
    f(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean fM(boolean z) throws RemoteException {
        MethodCollector.i(39866);
        Parcel parcel = aAX();
        c_2.a(parcel, true);
        parcel = a(2, parcel);
        z = c_2.q(parcel);
        parcel.recycle();
        MethodCollector.o(39866);
        return z;
    }

    @Override
    public final String getId() throws RemoteException {
        MethodCollector.i(39865);
        Parcel reply = a(1, aAX());
        String readString = reply.readString();
        reply.recycle();
        MethodCollector.o(39865);
        return readString;
    }
}
