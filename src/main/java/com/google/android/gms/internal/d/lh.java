/*
 * Exposes one boolean setting statically. The static block creates the single lh instance around
 * lj, and aJu() fetches the lk value through get() and returns its aJu() result.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lh implements bt {
    private static lh cKQ;
    private final bt<lk> cID;

    static {
        MethodCollector.i(38448);
        cKQ = new lh();
        MethodCollector.o(38448);
    }

    public lh() {
        this(bs.aq(new lj()));
        MethodCollector.i(38446);
        MethodCollector.o(38446);
    }

    private lh(bt<lk> supplier) {
        MethodCollector.i(38445);
        cID = bs.a(supplier);
        MethodCollector.o(38445);
    }

    public static boolean aJu() {
        MethodCollector.i(38444);
        // get() returns Object, so the cast to lk is required to reach aJu().
        boolean aJu = ((lk) cKQ.get()).aJu();
        MethodCollector.o(38444);
        return aJu;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38447);
        lk flags = cID.get();
        MethodCollector.o(38447);
        return flags;
    }
}
