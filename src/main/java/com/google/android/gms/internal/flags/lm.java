/*
 * Exposes one boolean flag through a single shared instance: the static aJv() takes the object
 * returned by that instance's get() and returns that object's own aJv() result.
 */
package com.google.android.gms.internal.flags;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lm implements bt {
    /**
     * Built once in the static block, so every call to the static aJv() goes through the same
     * supplier chain.
     */
    private static lm cKT;
    private final bt<ll> cID;

    static {
        MethodCollector.i(38457);
        cKT = new lm();
        MethodCollector.o(38457);
    }

    public lm() {
        this(bs.aq(new ln()));
        MethodCollector.i(38455);
        MethodCollector.o(38455);
    }

    private lm(bt<ll> supplier) {
        MethodCollector.i(38454);
        this.cID = bs.a(supplier);
        MethodCollector.o(38454);
    }

    public static boolean aJv() {
        MethodCollector.i(38453);
        boolean enabled = ((ll) cKT.get()).aJv();
        MethodCollector.o(38453);
        return enabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38456);
        ll source = this.cID.get();
        MethodCollector.o(38456);
        return source;
    }
}
