/*
 * Exposes the enable_experiment_reporting flag through a static accessor backed by one shared
 * instance. The static initializer builds that instance from a kk reader passed through bs. aJd
 * fetches the reader with get() and asks it for the flag.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ki implements bt {
    private static ki cKq;
    // Memoized source of the flag reader
    private final bt<kl> cID;

    static {
        MethodCollector.i(38374);
        cKq = new ki();
        MethodCollector.o(38374);
    }

    public ki() {
        // Java requires the delegating call to come first, so the entry marker runs after the
        // private constructor.
        this(bs.aq(new kk()));
        MethodCollector.i(38372);
        MethodCollector.o(38372);
    }

    private ki(bt<kl> supplier) {
        MethodCollector.i(38371);
        this.cID = bs.a(supplier);
        MethodCollector.o(38371);
    }

    public static boolean aJd() {
        MethodCollector.i(38370);
        // The raw bt makes get() return Object, so the reader must be cast to kl.
        boolean isExperimentReportingEnabled = ((kl) cKq.get()).aJd();
        MethodCollector.o(38370);
        return isExperimentReportingEnabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38373);
        kl experimentReportingFlag = this.cID.get();
        MethodCollector.o(38373);
        return experimentReportingFlag;
    }
}
