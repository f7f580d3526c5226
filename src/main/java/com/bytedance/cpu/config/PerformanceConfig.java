/*
 * Holds CPU performance thresholds and a scene range behind getters only. The constructor sets
 * active to true, high to 37 and low to 30, and leaves paused false. It also builds a SceneConfig
 * whose min and max stay 0.
 */
package com.bytedance.cpu.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PerformanceConfig {

    private boolean paused;
    private boolean active;
    private int highThreshold;
    private int lowThreshold;

    private SceneConfig sceneConfig;

    public PerformanceConfig() {
        MethodCollector.i(65286);
        active = true;
        highThreshold = 37;
        lowThreshold = 30;
        sceneConfig = new SceneConfig();
        MethodCollector.o(65286);
    }

    public static class SceneConfig {
        /**
         * cpuType and scene have no accessors in this class; only these initializers give them
         * values.
         */
        private String cpuType = "unknown";
        private String scene = "default";
        private float minValue;
        private float maxValue;

        public float getMinValue() {
            return minValue;
        }

        public float getMaxValue() {
            return maxValue;
        }
    }

    public SceneConfig getSceneConfig() {
        return sceneConfig;
    }

    public int getHighThreshold() {
        return highThreshold;
    }

    public int getLowThreshold() {
        return lowThreshold;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * A shared instance built once in the static block below; it is not final, so it can be
     * reassigned.
     */
    public static PerformanceConfig DEFAULT;

    static {
        MethodCollector.i(65287);
        DEFAULT = new PerformanceConfig();
        MethodCollector.o(65287);
    }
}
