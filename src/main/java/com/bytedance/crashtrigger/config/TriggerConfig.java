/*
 * Holds the shake threshold and ANR sleep time. Instances come only from Builder.build, which
 * overwrites both field defaults with the builder's values.
 */
package com.bytedance.crashtrigger.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 崩溃配置
 */

public class TriggerConfig {

    /**
     * 震动阈值
     */
    public int shakeThreshold = TriggerDefaults.defaultShakeThreshold;
    /**
     * 无响应的时间（毫秒）
     */
    public int sleepTime = TriggerDefaults.defaultSleepTime;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private TriggerConfig() {}

    public static class Builder {

        /**
         * Both fields start at 0, so new Builder().build() gives a threshold of 0 and a sleep time
         * of 0 ms.
         */
        int shakeThreshold;
        int sleepTime;

        public TriggerConfig build() {
            MethodCollector.i(41868);
            TriggerConfig triggerConfig = new TriggerConfig();
            applyTo(triggerConfig);
            MethodCollector.o(41868);
            return triggerConfig;
        }

        /**
         * Copies both values unconditionally, replacing the TriggerDefaults initialisers of the
         * target.
         */
        void applyTo(TriggerConfig triggerConfig) {
            triggerConfig.shakeThreshold = shakeThreshold;
            triggerConfig.sleepTime = sleepTime;
        }

        public Builder setShakeThreshold(int shakeThreshold) {
            this.shakeThreshold = shakeThreshold;
            return this;
        }

        public Builder setSleepTime(int sleepTime) {
            this.sleepTime = sleepTime;
            return this;
        }

    }
}
