/*
 * Follows the same pattern as la, but for four settings. The static block builds one shared lb
 * instance, and each static aJp to aJs call goes through its get(). That hands back cID's value,
 * cast to le, before the matching method is called on it.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lb implements bt {
    private static lb cKG;
    private final bt<le> cID;

    static {
        MethodCollector.i(38429);
        cKG = new lb();
        MethodCollector.o(38429);
    }

    public lb() {
        this(bs.aq(new ld()));
        MethodCollector.i(38427);
        MethodCollector.o(38427);
    }

    private lb(bt<le> supplier) {
        MethodCollector.i(38426);
        cID = bs.a(supplier);
        MethodCollector.o(38426);
    }

    public static boolean aJp() {
        MethodCollector.i(38422);
        // The cast is needed because get() is declared to return Object, so the le methods are not
        // visible without it.
        boolean aJp = ((le) cKG.get()).aJp();
        MethodCollector.o(38422);
        return aJp;
    }

    public static boolean aJq() {
        MethodCollector.i(38423);
        boolean aJq = ((le) cKG.get()).aJq();
        MethodCollector.o(38423);
        return aJq;
    }

    public static boolean aJr() {
        MethodCollector.i(38424);
        boolean aJr = ((le) cKG.get()).aJr();
        MethodCollector.o(38424);
        return aJr;
    }

    public static boolean aJs() {
        MethodCollector.i(38425);
        boolean aJs = ((le) cKG.get()).aJs();
        MethodCollector.o(38425);
        return aJs;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38428);
        le flags = cID.get();
        MethodCollector.o(38428);
        return flags;
    }
}
