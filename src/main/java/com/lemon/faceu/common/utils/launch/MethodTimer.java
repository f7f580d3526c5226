/*
 * Measures the duration of named code sections in debug mode, with times as offsets from
 * LaunchTimeMonitor.appStartTime. logMethodBegin stores the start offset under a label, and
 * logMethodEnd looks it up and logs the start, end, duration and thread name. Both methods do
 * nothing unless DebugSwitch.mIsDebugMode is set.
 */
package com.lemon.faceu.common.utils.launch;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.HashMap;

/**
 * 方法耗时统计类
 */

public class MethodTimer {
    /**
     * Keyed by label. A repeated begin overwrites the stored start, and entries are never removed,
     * so later ends for the same label measure from the latest begin.
     */
    private static final HashMap<String, Long> beginTimes;

    static {
        MethodCollector.i(78124);
        beginTimes = new HashMap<>(12);
        MethodCollector.o(78124);
    }

    public static void logMethodBegin(String msg) {
        MethodCollector.i(78122);
        if (DebugSwitch.mIsDebugMode) {
            long time = System.currentTimeMillis() - LaunchTimeMonitor.appStartTime;
            beginTimes.put(msg, time);
        }
        MethodCollector.o(78122);
    }

    public static void logMethodEnd(String msg) {
        MethodCollector.i(78123);
        if (DebugSwitch.mIsDebugMode) {
            if (beginTimes.containsKey(msg)) {
                long beginTime = beginTimes.get(msg);
                long endTime = System.currentTimeMillis() - LaunchTimeMonitor.appStartTime;
                // Example: begin 120 ms and end 470 ms after app start gives an invoke time of 350
                // ms.
                long result = endTime - beginTime;
                String threadName = " thread:" + Thread.currentThread().getName();
                Logger.d("LaunchTimeLog", "======" + msg + " start time: [" + beginTime + "ms] end time: [" + endTime + "ms] invoke time: [" + result + "ms] " + threadName);
            } else {
                // The trace bracket is closed before the throw. The throw happens only in debug
                // mode, when no begin was ever recorded for this label.
                MethodCollector.o(78123);
                throw new RuntimeException("call logMethodEnd method must call logMethodBegin first msg : " + msg);
            }

        }
        MethodCollector.o(78123);
    }
}
