/*
 * Entry point that starts shake detection with a given or default configuration. It then copies
 * the sleep time into the factory, where the ANR triggers read it.
 */
package com.bytedance.crashtrigger;

import android.content.Context;

import com.bytedance.crashtrigger.config.TriggerConfig;
import com.bytedance.crashtrigger.config.TriggerDefaults;
import com.bytedance.crashtrigger.shake.ShakeDetector;
import com.bytedance.crashtrigger.factory.CrashTriggerFactory;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CrashTrigger {

    public static void install(Context context) {
        MethodCollector.i(41866);
        // Always uses the default configuration built in start.
        CrashTrigger.start(context, null);
        MethodCollector.o(41866);
    }

    /**
     * 启动摇一摇触发，config 为空时使用默认配置
     */
    public static void start(Context context, TriggerConfig config) {
        MethodCollector.i(41867);
        if (null == config) {
            // Both values are set explicitly because a Builder leaves unset fields at 0, not at
            // the defaults.
            config = new TriggerConfig.Builder()
                    .setShakeThreshold(TriggerDefaults.defaultShakeThreshold)
                    .setSleepTime(TriggerDefaults.defaultSleepTime)
                    .build();
        }

        ShakeDetector.getInstance().start(context, config);

        // Runs after the detector has started, so the shared sleep time changes only if start
        // returned normally.
        CrashTriggerFactory.updateConfig(config);
        MethodCollector.o(41867);
    }
}
