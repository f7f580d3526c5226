package com.bytedance.timing;

/**
 * A callback invoked on each tick with a time value and a foreground flag.
 */
public interface TimeListener {

    void onTick(long currentTime, boolean isForeground);
}
