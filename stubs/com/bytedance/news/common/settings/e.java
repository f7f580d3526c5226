/*
 * Stand-in for the settings SDK's manager (obfuscated name). There is no settings server here: an
 * update hands the registered listeners the settings held locally, which start empty.
 */
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    private static final CopyOnWriteArrayList<f> listeners = new CopyOnWriteArrayList<>();
    private static final SettingsData local = new SettingsData(new JSONObject(), "");

    /** Registers a listener; the flag asks for the listener to be held weakly, which this keeps strongly. */
    public static void a(SettingsUpdateListener listener, boolean weak) {
        listeners.addIfAbsent(new ListenerAdapter(listener));
    }

    /** Registers a listener of the obfuscated kind; the flag as above. */
    public static void a(f listener, boolean weak) {
        listeners.addIfAbsent(listener);
    }

    /** Hands the settings on to a SettingsUpdateListener; equal when the listener is. */
    private static final class ListenerAdapter implements f {
        private final SettingsUpdateListener listener;

        ListenerAdapter(SettingsUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSettingsUpdate(com.bytedance.news.common.settings.api.e settings) {
            listener.onSettingsUpdate(settings instanceof SettingsData ? (SettingsData) settings
                    : new SettingsData(settings.afJ(), settings.getToken()));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerAdapter && ((ListenerAdapter) o).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    /** Requests a settings update and hands the result to every listener. */
    public static void ea(boolean force) {
        SettingsData data = local;
        for (f listener : listeners) {
            listener.onSettingsUpdate(data);
        }
    }
}
