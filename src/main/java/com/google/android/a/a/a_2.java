/*
 * Defines a Binder IPC contract with one call, n, that sends an optional Bundle and gets an
 * optional Bundle back under a fixed interface descriptor. The static e turns an IBinder into an
 * a_2: a local object when one is in the same process, otherwise the proxy a_4. The proxy writes
 * the descriptor token, a presence flag and the Bundle, then sends transaction code 1. The stub's
 * onTransact reads those in the same order, calls n, and writes the status, flag and result back.
 */
package com.google.android.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public interface a_2 extends IInterface {
    /**
     * Stub for install referrer service.
     */
    abstract class a_3 extends Binder implements a_2 {

        /**
         * Returns null for a null binder; when queryLocalInterface yields an a_2, calls go
         * straight to that object without marshalling, otherwise a_4 sends them through transact.
         */
        public static a_2 e(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface =
                obj.queryLocalInterface("com.google.android.finsky"
                    + ".externalreferrer.IGetInstallReferrerService");
            if (localInterface != null && localInterface instanceof a_2) {
                return (a_2) localInterface;
            }
            return new a_4(obj);
        }

        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answering the platform's descriptor query with the same string lets callers
                // check which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.google.android.finsky"
                        + ".externalreferrer.IGetInstallReferrerService");
                    return true;
                }
                case 1: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from this descriptor.
                    data.enforceInterface("com.google.android.finsky"
                        + ".externalreferrer.IGetInstallReferrerService");
                    Bundle arg0;
                    // The int flag mirrors the proxy: nonzero means a Bundle follows and zero
                    // means null, so both sides must keep this order.
                    if (data.readInt() != 0) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    Bundle result = n(arg0);
                    // The status goes before the result so the proxy's readException sees it
                    // first.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    break;
            }
            // Codes other than the descriptor query and 1 are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class a_4 implements a_2 {
            private IBinder mRemote;

            a_4(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle n(Bundle params) throws RemoteException {
                MethodCollector.i(33227);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result;
                try {
                    data.writeInterfaceToken("com.google.android.finsky"
                        + ".externalreferrer.IGetInstallReferrerService");
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call, so reply is filled when transact
                    // returns.
                    mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote before the result is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(33227);
                }
                return result;
            }
        }
    }

    Bundle n(Bundle params) throws RemoteException;
}
