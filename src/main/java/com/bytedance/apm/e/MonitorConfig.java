/*
 * Holds the switches for which metrics to monitor (cpu, memory, fps, battery, traffic), plus a max
 * duration and an interval. The fields are set only by the constructor and are never changed
 * afterward. ConfigBuilder holds defaults and turns them into a new MonitorConfig each time build
 * is called.
 */
package com.bytedance.apm.e;

public class MonitorConfig {

    private boolean cpuEnabled;
    private boolean memoryEnabled;
    private boolean fpsEnabled;
    private boolean batteryEnabled;
    private boolean trafficEnabled;
    private long maxDuration;
    private long interval;

    /**
     * The parameter order differs from the field order: maxDuration is fourth and interval sixth.
     * Callers must match this positional order.
     */
    public MonitorConfig(boolean cpuEnabled, boolean memoryEnabled, boolean fpsEnabled, long maxDuration, boolean batteryEnabled, long interval, boolean trafficEnabled) {
        this.cpuEnabled = cpuEnabled;
        this.memoryEnabled = memoryEnabled;
        this.fpsEnabled = fpsEnabled;
        this.maxDuration = maxDuration;
        this.batteryEnabled = batteryEnabled;
        this.interval = interval;
        this.trafficEnabled = trafficEnabled;
    }

    public boolean isCpuEnabled() {
        return cpuEnabled;
    }

    public boolean isMemoryEnabled() {
        return memoryEnabled;
    }

    public boolean isBatteryEnabled() {
        return batteryEnabled;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public static class ConfigBuilder {
        private boolean cpuEnabled;
        private boolean memoryEnabled;
        private boolean fpsEnabled;
        private boolean batteryEnabled;
        private boolean trafficEnabled;
        /**
         * Defaults carried into build: -1 for maxDuration and 1000 for interval, with every flag
         * false.
         */
        private long maxDuration = -1;
        private long interval = 1000;

        public MonitorConfig build() {
            // The arguments follow the constructor's positional order, not the order the fields
            // are declared in.
            return new MonitorConfig(cpuEnabled, memoryEnabled, fpsEnabled, maxDuration, batteryEnabled, interval, trafficEnabled);
        }
    }
}
