/*
 * Adds photo-only settings to CaptureConfig and keeps one lazily created shared instance guarded
 * by the class lock; resetInstance drops it so the next getInstance starts from defaults.
 */
package com.draletro.beauty.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 拍照特有的配置信息
 */
public class PhotoConfig extends CaptureConfig {
    public String pictureScale = "";
    public String pictureMode = "";
    public String destroy = "";
    public String hdTakeMode = "";
    /**
     * Starts as "close", the same text setDelayTake writes for 0.
     */
    public String delayTake = "close";
    public String defaultOff = "off";

    private PhotoConfig() {}

    private static PhotoConfig instance;

    public static PhotoConfig getInstance() {
        synchronized (PhotoConfig.class) {
            MethodCollector.i(75468);
            if (instance == null) {
                instance = new PhotoConfig();
            }
            MethodCollector.o(75468);
            return instance;
        }
    }

    /**
     * 重置单例
     */
    public static void resetInstance() {
        synchronized (PhotoConfig.class) {
            instance = null;
        }
    }
}
