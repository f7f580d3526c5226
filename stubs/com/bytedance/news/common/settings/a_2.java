/*
 * Stand-in for the settings SDK's per-key settings (obfuscated names). jH gives the settings of a
 * key; ea requests them through the app's request service and hands a successful result to the
 * listeners of that key.
 */
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.c_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    private static final Map<String, a_2> byKey = new HashMap<>();

    private final CopyOnWriteArrayList<f> listeners = new CopyOnWriteArrayList<>();
    private volatile b_2 provider;
    private volatile com.bytedance.news.common.settings.c_2 config;
    private volatile com.bytedance.news.common.settings.api.e last;

    public static a_2 jH(String key) {
        synchronized (byKey) {
            a_2 settings = byKey.get(key);
            if (settings == null) {
                settings = new a_2();
                byKey.put(key, settings);
            }
            return settings;
        }
    }

    /** Sets the config provider, asked on the first request. */
    public void a(b_2 configProvider) {
        provider = configProvider;
    }

    /** Adds a listener; with needWaitData unset, one that comes late gets the last values at once. */
    public void a(f listener, boolean needWaitData) {
        listeners.addIfAbsent(listener);
        com.bytedance.news.common.settings.api.e values = last;
        if (values != null && !needWaitData) {
            listener.onSettingsUpdate(values);
        }
    }

    /** Requests the settings (the flag says whether a timer asks) and tells the listeners. */
    public void ea(boolean fromTiming) {
        com.bytedance.news.common.settings.c_2 c = config;
        if (c == null && provider != null) {
            c = provider.create();
            config = c;
        }
        if (c == null || c.requestService == null) {
            return;
        }
        c_2 result = c.requestService.afI();
        if (result != null && result.success && result.bwr != null) {
            last = result.bwr;
            for (f listener : listeners) {
                listener.onSettingsUpdate(result.bwr);
            }
        }
    }
}
