/*
 * Callbacks for app foreground and background switches and periodic ticks, plus a hook that folds
 * one recorded battery event into a recorder.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.battery.data.BatteryStatsRecorder;
import com.bytedance.apm.d.BatteryEvent;

public interface ActivityStateListener {

    void onBackground();

    void onForeground();

    void onTick();

    void applyEvent(BatteryStatsRecorder recorder, BatteryEvent event);
}
