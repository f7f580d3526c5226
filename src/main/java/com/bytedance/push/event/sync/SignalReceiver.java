/*
 * Receives a broadcast carrying a barrier status and drops it when the last status is UNKNOWN.
 * Otherwise it forwards the intent to the event sync from a callback passed to onSmpProcessStart.
 */
package com.bytedance.push.event.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.android.service.manager.alliance.SmpProcessInitCallback;
import com.huawei.hms.kit.awareness.barrier.BarrierStatus;

import i.f.e0.SmpProcessManager;
import i.f.e0.PushSyncService;
import com.lm.components.log.Logger;

public class SignalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // A parse failure is only logged, not returned on, so such an intent still reaches the
            // event sync below.
            if (BarrierStatus.extract(intent).getLastStatus() == BarrierStatus.UNKNOWN) {
                Logger.info("SignalReceiver", "do nothing because cur BarrierStatus is UNKNOWN");
                return;
            }
        } catch (Throwable e) {
            Logger.error("SignalReceiver", "error when parse BarrierStatus:" + e.getLocalizedMessage());
        }
        // Hand the signal to the event sync once the SMP process has finished initializing.
        SmpProcessManager.getInstance().onSmpProcessStart(context, this, "signal", new SmpProcessInitCallback() {
            @Override
            public void onFinishInit() {
                // Runs only when onFinishInit is invoked. The intent is final so this callback can
                // capture it.
                PushSyncService.getInstance().getEventSync().handleSignal(intent);
            }
        });
    }
}
