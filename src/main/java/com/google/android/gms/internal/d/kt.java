/*
 * Exposes four boolean values through static accessors that all share one instance, built in the
 * static initializer from a kv reader passed through bs. Each accessor fetches the reader with
 * get(), casts it to ks and calls the matching method. No value is cached here, so every call
 * reads the reader afresh.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kt implements bt {
    private static kt cKx;
    // Memoized source of the flag reader
    private final bt<ks> cID;

    static {
        MethodCollector.i(38400);
        cKx = new kt();
        MethodCollector.o(38400);
    }

    public kt() {
        // Java requires the delegating call to come first, so the entry marker runs after the
        // private constructor.
        this(bs.aq(new kv()));
        MethodCollector.i(38398);
        MethodCollector.o(38398);
    }

    private kt(bt<ks> supplier) {
        MethodCollector.i(38397);
        this.cID = bs.a(supplier);
        MethodCollector.o(38397);
    }

    public static boolean aJg() {
        MethodCollector.i(38393);
        // get() runs again on every call rather than the reader being kept in a static field, and
        // the cast is needed because the raw bt returns Object.
        boolean isSamplingOption1Enabled = ((ks) cKx.get()).aJg();
        MethodCollector.o(38393);
        return isSamplingOption1Enabled;
    }

    public static boolean aJh() {
        MethodCollector.i(38394);
        // Uses the same path as aJg and differs only in the ks method it calls.
        boolean isSamplingOption2Enabled = ((ks) cKx.get()).aJh();
        MethodCollector.o(38394);
        return isSamplingOption2Enabled;
    }

    public static boolean aJi() {
        MethodCollector.i(38395);
        boolean isSamplingOption3Enabled = ((ks) cKx.get()).aJi();
        MethodCollector.o(38395);
        return isSamplingOption3Enabled;
    }

    public static boolean aJj() {
        MethodCollector.i(38396);
        boolean isSamplingOption4Enabled = ((ks) cKx.get()).aJj();
        MethodCollector.o(38396);
        return isSamplingOption4Enabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38399);
        ks samplingOptionFlags = this.cID.get();
        MethodCollector.o(38399);
        return samplingOptionFlags;
    }
}
