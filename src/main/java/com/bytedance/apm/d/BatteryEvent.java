package com.bytedance.apm.d;

/**
 * One battery statistic a collector reports: the amount (CPU ticks, bytes, time) of its type
 * measured in the foreground or the background at a time.
 */
public class BatteryEvent {
    private final boolean front;
    private final long time;
    private final String type;
    private final long value;

    public BatteryEvent(boolean front, long time, String type, long value) {
        this.front = front;
        this.time = time;
        this.type = type;
        this.value = value;
    }

    public boolean isFront() {
        return front;
    }

    public long getValue() {
        return value;
    }
}
