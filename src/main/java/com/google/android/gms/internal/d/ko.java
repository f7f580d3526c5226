/*
 * Exposes the time zone offset sampling flag through a static accessor backed by one shared
 * instance. The static initializer builds that instance from a kq reader passed through bs. aJf
 * fetches the reader with get() and asks it for the flag.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ko implements bt {
    private static ko cKu;
    // Memoized source of the flag reader
    private final bt<kr> cID;

    static {
        MethodCollector.i(38388);
        cKu = new ko();
        MethodCollector.o(38388);
    }

    public ko() {
        // Java requires the delegating call to come first, so the entry marker runs after the
        // private constructor.
        this(bs.aq(new kq()));
        MethodCollector.i(38386);
        MethodCollector.o(38386);
    }

    private ko(bt<kr> supplier) {
        MethodCollector.i(38385);
        this.cID = bs.a(supplier);
        MethodCollector.o(38385);
    }

    public static boolean aJf() {
        MethodCollector.i(38384);
        // The raw bt makes get() return Object, so the reader must be cast to kr.
        boolean isTimeZoneOffsetSamplingEnabled = ((kr) cKu.get()).aJf();
        MethodCollector.o(38384);
        return isTimeZoneOffsetSamplingEnabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38387);
        kr timeZoneOffsetSamplingFlag = this.cID.get();
        MethodCollector.o(38387);
        return timeZoneOffsetSamplingFlag;
    }
}
