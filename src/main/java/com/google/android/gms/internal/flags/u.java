/*
 * Forwards an activity-created event: aAU passes the activity through b_2.al, its bundle and the
 * inherited cLq to onActivityCreated on cLp.
 */
package com.google.android.gms.internal.flags;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class u extends lz.a_2 {
    private final lz.b_2 cDi;
    private final Activity val$activity;
    private final Bundle cDj;

    u(lz.b_2 callbacks, Activity activity, Bundle bundle) {
        callbacks.this$0.super();
        this.cDi = callbacks;
        this.val$activity = activity;
        this.cDj = bundle;
    }

    @Override
    final void aAU() throws RemoteException {
        MethodCollector.i(39713);
        // The bundle is passed as given; only the activity goes through b_2.al.
        this.cDi.this$0.cLp.onActivityCreated(com.google.android.gms.b.b_2.al(this.val$activity), this.cDj, this.cLq);
        MethodCollector.o(39713);
    }
}
