/*
 * Exposes a single boolean setting statically. The static block creates the one lg instance
 * wrapping li, and aJt() asks that instance's get() for the lf value before calling its aJt().
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lg implements bt {
    private static lg cKP;
    private final bt<lf> cID;

    static {
        MethodCollector.i(38443);
        cKP = new lg();
        MethodCollector.o(38443);
    }

    public lg() {
        // this(...) must come first, so these trace markers follow the delegated constructor.
        this(bs.aq(new li()));
        MethodCollector.i(38441);
        MethodCollector.o(38441);
    }

    private lg(bt<lf> supplier) {
        MethodCollector.i(38440);
        cID = bs.a(supplier);
        MethodCollector.o(38440);
    }

    public static boolean aJt() {
        MethodCollector.i(38439);
        boolean aJt = ((lf) cKP.get()).aJt();
        MethodCollector.o(38439);
        return aJt;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38442);
        lf flags = cID.get();
        MethodCollector.o(38442);
        return flags;
    }
}
