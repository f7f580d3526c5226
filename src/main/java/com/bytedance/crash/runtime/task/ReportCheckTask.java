/*
 * Polls a runtime snapshot and hands it to the report dispatcher once a check no longer holds. A
 * single lazily created instance runs on the crash runtime's handler. The first run comes one
 * second after scheduleStart, and each later run is either a 30-second retry or the final
 * dispatch.
 */
package com.bytedance.crash.runtime.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.crash.CrashContext;
import com.bytedance.crash.entity.CrashEntityFactory;
import com.bytedance.crash.runtime.CrashRuntime;
import com.bytedance.crash.runtime.ReportDispatcher;
import com.bytedance.crash.runtime.RuntimeChecker;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;

public class ReportCheckTask extends HandlerTask {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ReportCheckTask instance;

    private ReportCheckTask(Handler handler, long initialDelay, long retryInterval, Context context) {
        super(handler, initialDelay, retryInterval);
    }

    public static ReportCheckTask getInstance() {
        MethodCollector.i(15703);
        if (instance == null) {
            // Retry interval is 30 * 1000 = 30000 ms, and the initial delay is 0.
            instance = new ReportCheckTask(CrashRuntime.getRuntime().getHandler(), 0, 30 * 1000, CrashContext.getApplicationContext());
        }
        MethodCollector.o(15703);
        return instance;
    }

    public static void scheduleStart() {
        MethodCollector.i(15705);
        // The first check runs 1000 ms after this call.
        CrashRuntime.getRuntime().postDelayed(ReportCheckTask.getInstance(), 1000);
        MethodCollector.o(15705);
    }

    @Override
    public void run() {
        MethodCollector.i(15704);
        // Drops any queued copies of this task, so at most the one re-posted below stays pending.
        CrashRuntime.getRuntime().getHandler().removeCallbacks(this);

        // Stays null if the provider throws; the null snapshot then goes to dispatch instead of
        // being retried.
        Map<String, Object> snapshot = null;
        try {
            snapshot = CrashContext.getDataProvider().getSnapshot();
        } catch (Throwable throwable) {
            // ignored
        }


        try {
            // retry later while the check still holds, otherwise dispatch
            if (snapshot != null && RuntimeChecker.check(snapshot)) {
                // Re-checks in 30000 ms; a null snapshot never takes this branch.
                schedule(getRetryInterval());
            } else {
                ReportDispatcher.getInstance().dispatch(snapshot, CrashEntityFactory.createEntity());
            }
        } catch (Throwable throwable) {
            // ignored
        }
        MethodCollector.o(15704);
    }

}
