/*
 * Runs on lz's executor and asks lz.cLp for getMaxUserProperties with the origin and the caller's
 * jy holder.
 */
package com.google.android.gms.internal.flags;

import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class n extends lz.a_2 {
    private final lz cCM;
    private final String cCJ;
    private final jy cCL;

    n(lz owner, String origin, jy resultHolder) {
        owner.super();
        this.cCM = owner;
        this.cCJ = origin;
        this.cCL = resultHolder;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39706);
        this.cCM.cLp.getMaxUserProperties(this.cCJ, this.cCL);
        MethodCollector.o(39706);
    }

    /**
     * On a skipped or failed run the holder is given null; lz.getMaxUserProperties returns 25 when
     * it gets no Integer.
     */
    @Override
    protected final void aBc() {
        MethodCollector.i(39707);
        this.cCL.q(null);
        MethodCollector.o(39707);
    }
}
