/*
 * Runs on lz's executor and passes the enabled flag to lz.cLp.setDataCollectionEnabled; it keeps
 * the default empty aBc, so a skipped or failed run simply drops the change.
 */
package com.google.android.gms.internal.flags;

import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class o extends lz.a_2 {
    private final lz cCM;
    private final boolean cCZ;

    o(lz owner, boolean enabled) {
        owner.super();
        this.cCM = owner;
        this.cCZ = enabled;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39708);
        this.cCM.cLp.setDataCollectionEnabled(this.cCZ);
        MethodCollector.o(39708);
    }
}
