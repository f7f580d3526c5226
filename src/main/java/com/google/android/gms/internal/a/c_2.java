/*
 * Static, non-instantiable Parcel helpers that carry booleans as ints; the proxy f in this package
 * uses them for its flag argument and reply.
 */
package com.google.android.gms.internal.a;

import android.os.Parcel;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class c_2 {
    private static final ClassLoader cCr;

    static {
        MethodCollector.i(39864);
        cCr = c_2.class.getClassLoader();
        MethodCollector.o(39864);
    }

    private c_2() {
    }

    public static boolean q(Parcel parcel) {
        MethodCollector.i(39862);
        // Any nonzero int reads as true, so the 1 that a writes always reads back as true.
        boolean z = parcel.readInt() != 0;
        MethodCollector.o(39862);
        return z;
    }

    // Always writes true, whatever the flag passed in.
    public static void a(Parcel parcel, boolean z) {
        MethodCollector.i(39863);
        parcel.writeInt(1);
        MethodCollector.o(39863);
    }
}
