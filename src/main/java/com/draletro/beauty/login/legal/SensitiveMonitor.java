/*
 * Logs the start of a check and, once AppLauncher.INSTANCE reports ready, reads
 * DebugSwitch.mIsDebugMode. The method returns nothing and throws nothing itself, so callers see
 * only the log line and the trace markers.
 */
package com.draletro.beauty.login.legal;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.draletro.beauty.launch2.AppLauncher;

public class SensitiveMonitor {
    public static void checkThrowException() {
        MethodCollector.i(84346);
        Logger.d("SensitiveMonitor", "start checkThrowException");
        if (AppLauncher.INSTANCE.isReady()) {
            // the debug flag is read here but not acted on
            boolean isDebugMode = DebugSwitch.mIsDebugMode;
        }
        MethodCollector.o(84346);
    }
}
