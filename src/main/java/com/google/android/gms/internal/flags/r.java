package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class r extends lz.a_2 {
    private final Bundle cDg;
    private final lz cCM;

    r(lz owner, Bundle params) {
        owner.super();
        this.cCM = owner;
        this.cDg = params;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39710);
        this.cCM.cLp.setConditionalUserProperty(this.cDg, this.timestamp);
        MethodCollector.o(39710);
    }
}
