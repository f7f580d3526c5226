/*
 * Receiving side of the IBundleReceiver binder interface: incoming transactions are unpacked here
 * and handed to the q method declared in lq.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class lp extends a_2 implements lq {
    public lp() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    // Transaction code 1 delivers a bundle to q.
    @Override
    protected final boolean b(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Any other transaction code returns false without reading or writing either parcel.
        if (i != 1) {
            return false;
        }
        q(br.b(parcel, Bundle.CREATOR));
        parcel2.writeNoException();
        return true;
    }
}
