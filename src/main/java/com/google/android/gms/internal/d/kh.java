/*
 * Exposes the log_event_and_bundle_v2 flag through a static accessor backed by one shared
 * instance. The static initializer builds that instance from a kj reader passed through bs. aJc
 * fetches the reader with get() and asks it for the flag.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kh implements bt {
    private static kh cKp;
    // Memoized source of the flag reader
    private final bt<kg> cID;

    static {
        MethodCollector.i(38369);
        cKp = new kh();
        MethodCollector.o(38369);
    }

    public kh() {
        // Java requires the delegating call to come first, so the MethodCollector entry marker
        // runs only after the private constructor has finished.
        this(bs.aq(new kj()));
        MethodCollector.i(38367);
        MethodCollector.o(38367);
    }

    private kh(bt<kg> supplier) {
        MethodCollector.i(38366);
        this.cID = bs.a(supplier);
        MethodCollector.o(38366);
    }

    public static boolean aJc() {
        MethodCollector.i(38365);
        // get() is declared to return Object because bt is implemented raw, which is why the cast
        // to kg is needed.
        boolean isLogEventAndBundleV2Enabled = ((kg) cKp.get()).aJc();
        MethodCollector.o(38365);
        return isLogEventAndBundleV2Enabled;
    }

    @Override
    public final Object get() {
        MethodCollector.i(38368);
        kg logEventBundleV2Flag = this.cID.get();
        MethodCollector.o(38368);
        return logEventBundleV2Flag;
    }
}
