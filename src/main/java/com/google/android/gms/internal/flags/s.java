/*
 * Holds one user property. When run, aAU passes the origin, the name, the value after b_2.al, the
 * flag and the inherited timestamp to the owner's cLp.setUserProperty.
 */
package com.google.android.gms.internal.flags;

import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class s extends lz.a_2 {
    private final String cCJ;
    private final String cDb;
    private final Object cDh;
    private final boolean cDd;
    private final lz cCM;

    s(lz owner, String origin, String name, Object value, boolean flag) {
        // Makes the given lz the enclosing instance of this task.
        owner.super();
        this.cCM = owner;
        this.cCJ = origin;
        this.cDb = name;
        this.cDh = value;
        this.cDd = flag;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39711);
        this.cCM.cLp.setUserProperty(this.cCJ, this.cDb, com.google.android.gms.b.b_2.al(this.cDh), this.cDd, this.timestamp);
        MethodCollector.o(39711);
    }
}
