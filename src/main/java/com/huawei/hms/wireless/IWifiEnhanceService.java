/*
 * Defines a Binder call contract with two operations, each sending a string (plus two ints for the
 * first) and getting back a boolean. Stub is the receiving side: onTransact picks the operation by
 * transaction code, reads the arguments and writes a no-exception marker and a 1/0 result. Proxy
 * is the calling side: it writes the same fields in the same order and reads them back the same
 * way. asInterface returns the object directly when it lives in the same process, otherwise it
 * wraps the binder in a Proxy. A process-wide default implementation, settable once, takes a call
 * when transact reports it was not handled.
 */
package com.huawei.hms.wireless;

import android.os.IInterface;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public interface IWifiEnhanceService extends IInterface {

    public static abstract class Stub extends android.os.Binder implements IWifiEnhanceService {

        static final class Proxy implements IWifiEnhanceService {

            /**
             * Shared by every Proxy; written only through setDefaultImpl and read through
             * getDefaultImpl as the fallback target.
             */
            public static IWifiEnhanceService sDefaultImpl;

            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public final android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final boolean setHighPriority(String str, int arg1, int arg2) throws RemoteException {
                boolean result = false;
                MethodCollector.i(58456);
                // Both parcels come from the Parcel pool and go back to it in the finally block,
                // even when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // The token must match the descriptor that onTransact checks with
                    // enforceInterface, or the receiving side rejects the call.
                    data.writeInterfaceToken("com.huawei.hms.wireless.IWifiEnhanceService");
                    // The write order string, int, int must match the read order in onTransact for
                    // code 1, or the values arrive in the wrong fields.
                    data.writeString(str);
                    data.writeInt(arg1);
                    data.writeInt(arg2);
                    // transact returns false when the remote did not handle code 1; only then, and
                    // only if a default implementation is set, is the call handed to it. With no
                    // default set, the code goes on to read the reply.
                    if (!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setHighPriority(str, arg1, arg2);
                        return result;
                    }
                    // Rethrows any exception the service side wrote into the reply; otherwise the
                    // next int is the result, where any non-zero value means true.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(58456);
                }
            }

            @Override
            public final boolean setWifiEnhanceProfile(String profile) throws RemoteException {
                boolean result = false;
                MethodCollector.i(58457);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.wireless.IWifiEnhanceService");
                    data.writeString(profile);
                    // Code 2 carries only the profile string; the fallback and reply decoding
                    // follow the same rules as setHighPriority.
                    if (!mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setWifiEnhanceProfile(profile);
                        return result;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(58457);
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static IWifiEnhanceService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation: returns false and changes nothing if one
         * is already set or the argument is null.
         */
        public static boolean setDefaultImpl(IWifiEnhanceService wifiEnhanceService) {
            if (Proxy.sDefaultImpl != null || wifiEnhanceService == null) {
                return false;
            }
            Proxy.sDefaultImpl = wifiEnhanceService;
            return true;
        }

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object in the same process, so no Proxy or parceling is used there.
            attachInterface(this, "com.huawei.hms.wireless.IWifiEnhanceService");
        }

        public static IWifiEnhanceService asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface localInterface = iBinder.queryLocalInterface("com.huawei.hms.wireless.IWifiEnhanceService");
            // A null or foreign local interface means the binder belongs to another process, so
            // calls go through a Proxy.
            if (localInterface == null || !(localInterface instanceof IWifiEnhanceService)) {
                return new Proxy(iBinder);
            }
            return (IWifiEnhanceService) localInterface;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            // Code 1 goes to setHighPriority, code 2 to setWifiEnhanceProfile,
            // INTERFACE_TRANSACTION gets the descriptor string, and any other code is passed to
            // Binder's default handling.
            if (code != 1) {
                boolean result = false;
                if (code == 2) {
                    data.enforceInterface("com.huawei.hms.wireless.IWifiEnhanceService");
                    String profile = data.readString();
                    if (setWifiEnhanceProfile(profile)) {
                        result = true;
                    }
                    reply.writeNoException();
                    // The boolean is sent as 1 or 0, which the Proxy decodes with its non-zero
                    // test.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                } else if (code != android.os.IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("com.huawei.hms.wireless.IWifiEnhanceService");
                    return true;
                }
            } else {
                data.enforceInterface("com.huawei.hms.wireless.IWifiEnhanceService");
                String str = data.readString();
                int arg1 = data.readInt();
                int arg2 = data.readInt();
                boolean highPriority = setHighPriority(str, arg1, arg2);
                reply.writeNoException();
                reply.writeInt(highPriority ? 1 : 0);
                return true;
            }
        }
    }

    boolean setHighPriority(String str, int arg1, int arg2) throws RemoteException;

    boolean setWifiEnhanceProfile(String profile) throws RemoteException;
}
