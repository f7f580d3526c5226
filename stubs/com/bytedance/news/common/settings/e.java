/*
 * Stand-in for the settings SDK's manager (obfuscated name). An update asks, on a worker thread,
 * the request service of the config that the app's SettingsConfigProvider gives (found through
 * java.util.ServiceLoader, as the SDK's service manager finds it); a successful answer becomes the
 * settings held locally, which start empty, and the listeners get the settings held. Without a
 * provider or config the listeners get the held settings at once.
 */
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e {
    private static final CopyOnWriteArrayList<f> listeners = new CopyOnWriteArrayList<>();
    private static volatile com.bytedance.news.common.settings.api.e local = new SettingsData(new JSONObject(), "");
    private static volatile SettingsConfigProvider provider;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "settings-update");
        t.setDaemon(true);
        return t;
    });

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
        SettingsConfigProvider p = provider();
        final c_2 config = p == null ? null : p.getConfig();
        if (config == null || config.requestService == null || !config.mainProcess) {
            notifyListeners();
            return;
        }
        worker.execute(() -> {
            com.bytedance.news.common.settings.api.c_2 result = config.requestService.afI();
            if (result != null && result.success && result.bwr != null) {
                local = result.bwr;
            } else if (config.logger != null) {
                config.logger.w("SettingsManager", "settings request failed, keeping the held settings");
            }
            notifyListeners();
        });
    }

    private static void notifyListeners() {
        com.bytedance.news.common.settings.api.e data = local;
        for (f listener : listeners) {
            listener.onSettingsUpdate(data);
        }
    }

    private static SettingsConfigProvider provider() {
        if (provider == null) {
            Iterator<SettingsConfigProvider> found = ServiceLoader.load(SettingsConfigProvider.class,
                    e.class.getClassLoader()).iterator();
            if (found.hasNext()) {
                provider = found.next();
            }
        }
        return provider;
    }
}
