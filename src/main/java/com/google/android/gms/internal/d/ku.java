/*
 * Exposes two boolean values through static accessors that share one instance, built in the static
 * initializer from a kw reader passed through bs. Each accessor fetches the reader with get(),
 * casts it to kx and calls the matching method. Nothing is cached between calls.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ku implements bt {
    private static ku cKy;
    // Memoized source of the flag reader
    private final bt<kx> cID;

    static {
        MethodCollector.i(38406);
        cKy = new ku();
        MethodCollector.o(38406);
    }

    public ku() {
        // Java requires the delegating call to come first, so the entry marker runs after the
        // private constructor.
        this(bs.aq(new kw()));
        MethodCollector.i(38404);
        MethodCollector.o(38404);
    }

    private ku(bt<kx> supplier) {
        MethodCollector.i(38403);
        this.cID = bs.a(supplier);
        MethodCollector.o(38403);
    }

    public static boolean aJk() {
        MethodCollector.i(38401);
        // The raw bt makes get() return Object, so the reader must be cast to kx.
        boolean isReportingOption1Enabled = ((kx) cKy.get()).aJk();
        MethodCollector.o(38401);
        return isReportingOption1Enabled;
    }

    public static boolean aJl() {
        MethodCollector.i(38402);
        boolean isReportingOption2Enabled = ((kx) cKy.get()).aJl();
        MethodCollector.o(38402);
        return isReportingOption2Enabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38405);
        kx reportingOptionFlags = this.cID.get();
        MethodCollector.o(38405);
        return reportingOptionFlags;
    }
}
