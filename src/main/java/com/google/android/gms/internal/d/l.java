package com.google.android.gms.internal.d;

import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Task run through the outer object; it logs one health event with three values to the remote
 * service held by lz.
 */
final class l extends lz.a_2 {
    private Object cCW;
    private Object cCX;
    private final lz cCM;
    private final int cCT;
    private final String cCU;
    private final Object cCV;

    l(lz outer, boolean flag, int eventCode, String eventName, Object firstValue, Object secondValue, Object thirdValue) {
        // Passes false to the base task; the flag argument is not used.
        outer.super(false);
        cCM = outer;
        // The event code is fixed; the passed one is not used.
        cCT = 5;
        cCU = eventName;
        cCV = firstValue;
        cCW = secondValue;
        cCX = thirdValue;
    }

    // Hands the health event and its values to the remote service.
    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39703);
        // Each value is wrapped by b_2.al before the remote call, and the call may throw
        // RemoteException.
        cCM.cLp.logHealthData(cCT, cCU, com.google.android.gms.b.b_2.al(cCV), com.google.android.gms.b.b_2.al(cCW),
                com.google.android.gms.b.b_2.al(cCX));
        MethodCollector.o(39703);
    }
}
