/*
 * Reads measurement.collection.log_event_and_bundle_v2, paired with true, from a handle built once
 * at class load, and aJc unboxes its current value.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kj implements kg {
    private static final bd<Boolean> cKr;

    static {
        MethodCollector.i(38376);
        cKr = new bk(be.oL("com.google.android.gms.measurement")).V("measurement.collection.log_event_and_bundle_v2", true);
        MethodCollector.o(38376);
    }

    @Override
    public final boolean aJc() {
        MethodCollector.i(38375);
        boolean booleanValue = cKr.get().booleanValue();
        MethodCollector.o(38375);
        return booleanValue;
    }
}
