/*
 * Holds the sleep time shared by the ANR components and creates trigger instances by reflection.
 */
package com.bytedance.crashtrigger.factory;

import com.bytedance.crashtrigger.config.TriggerConfig;
import com.bytedance.crashtrigger.config.TriggerDefaults;
import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CrashTriggerFactory {

    /**
     * Read by the ANR triggers at sleep time; updateConfig replaces it, and a null config there
     * throws.
     */
    public static int sleepTime = TriggerDefaults.defaultSleepTime;

    public static void updateConfig(TriggerConfig config) {
        sleepTime = config.sleepTime;
    }

    /**
     * 通过反射创建崩溃触发器实例，失败时返回 null
     */
    public static <T extends BaseCrashTrigger> T createCrash(Class<T> clazz) {
        MethodCollector.i(41869);
        T product = null;
        try {
            // Loads the class by name and calls its no-argument constructor, so a trigger without
            // an accessible one yields null.
            product = (T) Class.forName(clazz.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(41869);
        return product;
    }
}
