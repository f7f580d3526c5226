/*
 * Proxy that binds an IBinder to the IStringProvider descriptor; it declares no calls of its own.
 */
package com.google.android.gms.internal.flags;

import android.os.IBinder;

public final class lu extends q_2 implements lv {
    lu(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
