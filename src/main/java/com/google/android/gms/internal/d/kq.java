/*
 * Reads measurement.sampling.time_zone_offset_enabled, paired with true, from a handle built once
 * at class load, and aJf unboxes its current value.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kq implements kr {
    private static final bd<Boolean> cKw;

    static {
        MethodCollector.i(38392);
        cKw = new bk(be.oL("com.google.android.gms.measurement")).V("measurement.sampling.time_zone_offset_enabled", true);
        MethodCollector.o(38392);
    }

    @Override
    public final boolean aJf() {
        MethodCollector.i(38391);
        boolean booleanValue = cKw.get().booleanValue();
        MethodCollector.o(38391);
        return booleanValue;
    }
}
