/*
 * Static holder that pulls crash data as a JSONArray from a single Provider and forwards events to
 * a package-private Listener. Any Throwable thrown by either one is swallowed.
 */
package com.bytedance.crash.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;

/**
 * 通过 Provider 拉取 crash 数据，并向 Listener 分发事件
 */
public class CrashDataHolder {

    private static Provider provider;
    private static boolean enabled;

    public static JSONArray getCachedData() {
        MethodCollector.i(46010);
        JSONArray data;
        try {
            // A missing provider yields null, the same result as a provider that throws.
            data = provider != null ? provider.provideJsonArray() : null;
        } catch (Throwable e) {
            // Every exit path closes the MethodCollector bracket opened above.
            MethodCollector.o(46010);
            return null;
        }
        MethodCollector.o(46010);
        return data;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = Boolean.TRUE;
    }

    public static void dispatch(Event event) {
        MethodCollector.i(46011);
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        Listener listener = CrashDataHolder.listener;
        if (listener != null) {
            try {
                listener.onEvent(event);
            } catch (Throwable e) {
            }
        }
        MethodCollector.o(46011);
    }

    static Listener listener;

    public interface Provider {
        JSONArray provideJsonArray();
    }

    interface Listener {
        void onEvent(Event event);
    }

    public static class Event {

    }
}
