/*
 * Implements lk by reading one named Boolean flag, whose handle is created once in the static
 * block from the package name and key.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class lj implements lk {
    private static final bd<Boolean> cKS;

    static {
        MethodCollector.i(38452);
        cKS = new bk(be.oL("com.google.android.gms.measurement")).V("measurement.upload.file_lock_state_check", false);
        MethodCollector.o(38452);
    }

    @Override
    public final boolean aJu() {
        MethodCollector.i(38451);
        boolean booleanValue = cKS.get().booleanValue();
        MethodCollector.o(38451);
        return booleanValue;
    }
}
