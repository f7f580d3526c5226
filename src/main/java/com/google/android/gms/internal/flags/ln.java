/*
 * Supplies the value of one boolean measurement flag, looked up by name in the
 * com.google.android.gms.measurement namespace with true passed alongside the name.
 */
package com.google.android.gms.internal.flags;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ln implements ll {
    private static final bd<Boolean> cKU;

    static {
        MethodCollector.i(38459);
        cKU = new bk(be.oL("com.google.android.gms.measurement")).V("measurement.validation.value_and_currency_params", true);
        MethodCollector.o(38459);
    }

    @Override
    public final boolean aJv() {
        MethodCollector.i(38458);
        // The flag is read through cKU again on every call and then unboxed.
        boolean booleanValue = cKU.get().booleanValue();
        MethodCollector.o(38458);
        return booleanValue;
    }
}
