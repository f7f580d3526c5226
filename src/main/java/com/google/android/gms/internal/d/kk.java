/*
 * Reads measurement.experiment.enable_experiment_reporting, paired with true, from a handle built
 * once at class load, and aJd unboxes its current value.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class kk implements kl {
    private static final bd<Boolean> cKs;

    static {
        MethodCollector.i(38378);
        cKs = new bk(be.oL("com.google.android.gms.measurement")).V("measurement.experiment.enable_experiment_reporting", true);
        MethodCollector.o(38378);
    }

    @Override
    public final boolean aJd() {
        MethodCollector.i(38377);
        boolean booleanValue = cKs.get().booleanValue();
        MethodCollector.o(38377);
        return booleanValue;
    }
}
