/*
 * Callbacks reporting a MonitorTask's start, start time, end and time range.
 */
package com.bytedance.monitor.listener;

import com.bytedance.monitor.util.thread.MonitorTask;

public interface MonitorEventListener {
    void onTaskRange(MonitorTask task, long startTime, long endTime);

    void onTaskStart(MonitorTask task);

    void onTaskStartAt(MonitorTask task, long time);

    void onTaskEnd(MonitorTask task);
}
