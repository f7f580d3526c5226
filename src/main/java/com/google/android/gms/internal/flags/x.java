/*
 * Forwards a save-instance-state event: aAU passes the activity through b_2.al, the stored jy and
 * the inherited cLq to onActivitySaveInstanceState on cLp.
 */
package com.google.android.gms.internal.flags;

import android.app.Activity;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class x extends lz.a_2 {
    private final lz.b_2 cDi;
    private final Activity val$activity;
    private final jy cCL;

    x(lz.b_2 callbacks, Activity activity, jy outState) {
        callbacks.this$0.super();
        this.cDi = callbacks;
        this.val$activity = activity;
        this.cCL = outState;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39716);
        // The jy object itself is handed on as the second argument.
        this.cDi.this$0.cLp.onActivitySaveInstanceState(com.google.android.gms.b.b_2.al(this.val$activity), this.cCL, this.cLq);
        MethodCollector.o(39716);
    }
}
