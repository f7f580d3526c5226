/*
 * Waits for a device id to become available and records it in the crash settings. Each run exits
 * at once if an id is already stored. Otherwise it reads the id from the data provider and stores
 * it, or re-posts itself after the retry interval while the id is absent.
 */
package com.bytedance.crash.runtime.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.crash.CrashContext;
import com.bytedance.crash.util.CrashLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DeviceIdTask extends HandlerTask {

    public DeviceIdTask(Handler handler, long initialDelay, long retryInterval) {
        super(handler, initialDelay, retryInterval);
    }

    @Override
    public void run() {
        MethodCollector.i(15706);
        // Once an id is stored, the task ends for good without re-posting.
        if (CrashContext.getSettings().isDeviceIdSet()) {
            MethodCollector.o(15706);
            return;
        }

        String did = CrashContext.getDataProvider().getDeviceId();
        // A value of "0" is treated the same as an empty id, so polling goes on.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            schedule(getRetryInterval());
            CrashLogger.log("[DeviceIdTask] did is null, continue check.");
        } else {
            CrashContext.getSettings().setDeviceId(did);
            CrashLogger.log("[DeviceIdTask] did is " + did);
        }
        MethodCollector.o(15706);
    }


}
