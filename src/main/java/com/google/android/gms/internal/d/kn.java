/*
 * Exposes one boolean flag through a static accessor backed by one shared instance, built in the
 * static initializer from a kp reader passed through bs. aJe fetches the reader with get() and
 * asks it for the value.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kn implements bt {
    private static kn cKt;
    // Memoized source of the flag reader
    private final bt<km> cID;

    static {
        MethodCollector.i(38383);
        cKt = new kn();
        MethodCollector.o(38383);
    }

    public kn() {
        // Java requires the delegating call to come first, so the entry marker runs after the
        // private constructor.
        this(bs.aq(new kp()));
        MethodCollector.i(38381);
        MethodCollector.o(38381);
    }

    private kn(bt<km> supplier) {
        MethodCollector.i(38380);
        this.cID = bs.a(supplier);
        MethodCollector.o(38380);
    }

    public static boolean aJe() {
        MethodCollector.i(38379);
        // The raw bt makes get() return Object, so the reader must be cast to km.
        boolean isBooleanFeatureEnabled = ((km) cKt.get()).aJe();
        MethodCollector.o(38379);
        return isBooleanFeatureEnabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38382);
        km booleanFeatureFlag = this.cID.get();
        MethodCollector.o(38382);
        return booleanFeatureFlag;
    }
}
