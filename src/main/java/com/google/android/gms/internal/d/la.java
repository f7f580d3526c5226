/*
 * Exposes three boolean settings as static methods. Each one fetches the value object from the
 * single shared la instance built in the static block and calls the same-named method on it. get()
 * returns whatever the wrapped supplier cID yields.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class la implements bt {
    private static la cKF;
    private final bt<ky> cID;

    static {
        MethodCollector.i(38421);
        cKF = new la();
        MethodCollector.o(38421);
    }

    public la() {
        // this(...) must be the first statement, so the trace markers below run only after the
        // delegated constructor has finished.
        this(bs.aq(new lc()));
        MethodCollector.i(38419);
        MethodCollector.o(38419);
    }

    private la(bt<ky> supplier) {
        MethodCollector.i(38418);
        cID = bs.a(supplier);
        MethodCollector.o(38418);
    }

    public static boolean aJm() {
        MethodCollector.i(38415);
        boolean aJm = ((ky) cKF.get()).aJm();
        MethodCollector.o(38415);
        return aJm;
    }

    public static boolean aJn() {
        MethodCollector.i(38416);
        boolean aJn = ((ky) cKF.get()).aJn();
        MethodCollector.o(38416);
        return aJn;
    }

    public static boolean aJo() {
        MethodCollector.i(38417);
        boolean aJo = ((ky) cKF.get()).aJo();
        MethodCollector.o(38417);
        return aJo;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38420);
        ky flags = cID.get();
        MethodCollector.o(38420);
        return flags;
    }
}
