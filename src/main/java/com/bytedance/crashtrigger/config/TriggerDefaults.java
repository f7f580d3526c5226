package com.bytedance.crashtrigger.config;

/**
 * Non-final: a change only affects configs built and classes initialised afterwards.
 */
public class TriggerDefaults {

    /**
     * 触发 ANR 时 Sleep 的默认毫秒数
     */
    public static int defaultSleepTime = 50 * 1000;
    /**
     * 默认震动阈值
     */
    public static int defaultShakeThreshold = 60;
}
