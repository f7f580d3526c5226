/*
 * Measures the wall-clock time between logMethodBegin and logMethodEnd calls that share a tag and
 * writes it to the debug log, doing nothing outside debug mode. Start times live in one static map
 * keyed by tag.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.Locale;

public class PanelTimeLogger {

    private static final HashMap<String, Long> timeStamps;

    static {
        MethodCollector.i(82246);
        timeStamps = new HashMap<>();
        MethodCollector.o(82246);
    }

    public static void logMethodBegin(String tag) {
        MethodCollector.i(82244);
        if (DebugSwitch.mIsDebugMode) {
            long start = System.currentTimeMillis();
            // A repeated begin for the same tag replaces the earlier start time.
            timeStamps.put(tag, start);
        }
        MethodCollector.o(82244);
    }

    public static void logMethodEnd(String tag) {
        MethodCollector.i(82245);
        if (DebugSwitch.mIsDebugMode) {
            // An end with no prior begin for the tag throws; the entry is never removed, so a
            // later end measures from the same begin.
            if (!timeStamps.containsKey(tag)) {
                RuntimeException runtimeException = new RuntimeException(
                        "call logMethodEnd method must call logMethodBegin first msg : " + tag);
                MethodCollector.o(82245);
                throw runtimeException;
            }
            long start = timeStamps.get(tag);
            // Example: begin at 1000 ms and end at 1250 ms logs 250.
            long use = System.currentTimeMillis() - start;
            String msg;
            msg = " thread:" + Thread.currentThread().getName();
            Logger.d("PanelTimeLog", String.format(Locale.getDefault(),
                    "%s%s invoke time [%d] threadName:[%s]",
                    "<<<<<<<<", tag, use, msg));
        }
        MethodCollector.o(82245);
    }
}
