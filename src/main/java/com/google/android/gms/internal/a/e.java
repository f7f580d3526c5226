/*
 * Turns an IBinder into a d_2. A null binder gives null. A same-process object found under the
 * descriptor that already implements d_2 is returned directly. Anything else is wrapped in the
 * proxy f.
 */
package com.google.android.gms.internal.a;

import android.os.IBinder;
import android.os.IInterface;

public abstract class e extends b_2 implements d_2 {
    public static d_2 n(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof d_2) {
            return (d_2) queryLocalInterface;
        }
        return new f(iBinder);
    }
}
