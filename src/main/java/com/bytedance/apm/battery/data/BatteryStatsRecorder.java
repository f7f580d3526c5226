package com.bytedance.apm.battery.data;

/**
 * Adds up the battery statistics the collectors apply to it, foreground and background apart.
 */
public class BatteryStatsRecorder {
    private long frontCpuTime;
    private long backCpuTime;
    private long frontTraffic;
    private long backTraffic;

    public void addFrontCpuTime(long ms) {
        frontCpuTime += ms;
    }

    public void addBackCpuTime(long ms) {
        backCpuTime += ms;
    }

    public void addFrontTraffic(long bytes) {
        frontTraffic += bytes;
    }

    public void addBackTraffic(long bytes) {
        backTraffic += bytes;
    }
}
