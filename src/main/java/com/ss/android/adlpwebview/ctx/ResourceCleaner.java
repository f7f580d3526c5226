/*
 * Keeps per-thread timing records for extension dispatch. Each thread lazily gets a TraceState
 * with a fixed start time and an insertion-ordered map from extension key to duration. cleanup can
 * log that map as JSON, and it then drops the thread's state so the next getStartTime call begins
 * a new trace.
 */
package com.ss.android.adlpwebview.ctx;

import android.os.SystemClock;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceCleaner {
    private static boolean sEnable = false;
    private static ThreadLocal<TraceState> threadState = new ThreadLocal<TraceState>() {
        @Override
        protected TraceState initialValue() {
            return createState();
        }

        protected TraceState createState() {
            return new TraceState();
        }
    };

    private static class TraceState {
        public final long mStartTime = SystemClock.elapsedRealtime();
        public int eventCount = 0;
        /**
         * A repeated key overwrites its duration but keeps its first insertion position, while
         * eventCount still grows.
         */
        public Map<String, Long> timings = new LinkedHashMap<>();
    }

    public static void recordTime(String key, long duration) {
        checkInit();
        threadState.get().timings.put(key, duration);
        threadState.get().eventCount++;
    }

    public static long getStartTime() {
        checkInit();
        return threadState.get().mStartTime;
    }

    public static Map<String, Long> getTimings() {
        checkInit();
        // Returns the live map, not a copy.
        return threadState.get().timings;
    }

    private static void checkInit() {
    }

    public static void cleanup() {
        if (sEnable && AdWebViewBaseGlobalInfo.isDebuggable()) {
            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                String methodName = "unknown";
                // Takes the method name at stack index 3, or keeps "unknown" when the trace has
                // fewer than four frames.
                if (stackTrace.length >= 4) {
                    methodName = stackTrace[3].getMethodName();
                }
                JSONObject object = new JSONObject(getTimings());
                AdWebViewBaseGlobalInfo.getLogger().d("AdLpExtChain", methodName + ": " + object.toString());
            } catch (Exception e) {
            }
        }
        // Runs even when logging fails, because the catch swallows every exception.
        threadState.remove();
    }
}
