/*
 * Implements lf by reading one named Boolean flag, created once in the static block from the
 * package name and key.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class li implements lf {
    private static final bd<Boolean> cKR;

    static {
        MethodCollector.i(38450);
        cKR = new bk(be.oL("com.google.android.gms.measurement"))
                .V("measurement.sdk.collection.retrieve_deeplink_from_bow", false);
        MethodCollector.o(38450);
    }

    @Override
    public final boolean aJt() {
        MethodCollector.i(38449);
        // booleanValue() unboxes the Boolean into the primitive that lf requires.
        boolean booleanValue = cKR.get().booleanValue();
        MethodCollector.o(38449);
        return booleanValue;
    }
}
