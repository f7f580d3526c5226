/*
 * Forwards an activity-resumed event: aAU passes the activity through b_2.al, with the inherited
 * cLq, to onActivityResumed on cLp.
 */
package com.google.android.gms.internal.flags;

import android.app.Activity;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class w extends lz.a_2 {
    private final lz.b_2 cDi;
    private final Activity val$activity;

    w(lz.b_2 callbacks, Activity activity) {
        // The lz behind the callbacks becomes this task's enclosing instance.
        callbacks.this$0.super();
        this.cDi = callbacks;
        this.val$activity = activity;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39715);
        this.cDi.this$0.cLp.onActivityResumed(com.google.android.gms.b.b_2.al(this.val$activity), this.cLq);
        MethodCollector.o(39715);
    }
}
