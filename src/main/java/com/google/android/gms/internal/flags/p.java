/*
 * Holds one event for logging: the constructor captures its origin, name, params and two flags,
 * and aAU later hands them to logEvent on the owning lz's cLp.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class p extends lz.a_2 {
    private final Long cDa;
    private final String cCJ;
    private final String cDb;
    private final Bundle cDc;
    private final boolean cDd;
    private final boolean cDe;
    private final lz cCM;

    p(lz owner, Long time, String origin, String name, Bundle params, boolean flag, boolean extraFlag) {
        // The qualified super call makes the given lz the enclosing instance of this inner-class
        // task.
        owner.super();
        this.cCM = owner;
        this.cDa = time;
        this.cCJ = origin;
        this.cDb = name;
        this.cDc = params;
        this.cDd = flag;
        this.cDe = extraFlag;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39709);
        // An explicit time wins over the task's own timestamp.
        long eventTime = this.cDa == null ? this.timestamp : this.cDa.longValue();
        this.cCM.cLp.logEvent(this.cCJ, this.cDb, this.cDc, this.cDd, this.cDe, eventTime);
        MethodCollector.o(39709);
    }
}
