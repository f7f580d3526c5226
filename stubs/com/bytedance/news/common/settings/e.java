/*
 * Stand-in for the settings SDK's manager (obfuscated name). There is no settings server here: an
 * update hands the registered listeners the settings held locally, which start empty.
 */
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    private static final CopyOnWriteArrayList<SettingsUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private static final SettingsData local = new SettingsData(new JSONObject(), "");

    /** Registers a listener; the flag asks for the listener to be held weakly, which this keeps strongly. */
    public static void a(SettingsUpdateListener listener, boolean weak) {
        listeners.addIfAbsent(listener);
    }

    /** Requests a settings update and hands the result to every listener. */
    public static void ea(boolean force) {
        SettingsData data = local;
        for (SettingsUpdateListener listener : listeners) {
            listener.onSettingsUpdate(data);
        }
    }
}
