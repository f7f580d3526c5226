/*
 * Runs on lz's executor and calls getUserProperties on lz.cLp with the origin, name,
 * includeInternal flag and the caller's jy holder, which lz.getUserProperties then reads.
 */
package com.google.android.gms.internal.flags;

import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class m extends lz.a_2 {
    private final lz cCM;
    private final String cCJ;
    private final String cCK;
    private final boolean cCY;
    private final jy cCL;

    m(lz owner, String origin, String name, boolean includeInternal,
      jy resultHolder) {
        owner.super();
        this.cCM = owner;
        this.cCJ = origin;
        this.cCK = name;
        this.cCY = includeInternal;
        this.cCL = resultHolder;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39704);
        this.cCM.cLp.getUserProperties(this.cCJ, this.cCK, this.cCY,
                this.cCL);
        MethodCollector.o(39704);
    }

    /**
     * On a skipped or failed run the holder is given null, and lz.getUserProperties turns a null
     * bundle into an empty map.
     */
    @Override
    protected final void aBc() {
        MethodCollector.i(39705);
        this.cCL.q(null);
        MethodCollector.o(39705);
    }
}
