package com.lemon.faceu.common.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app goes to the foreground or the background.
 */
public class AppStateObserver {
    public static final String STATE_FOREGROUND = "foreground";
    public static final String STATE_BACKGROUND = "background";

    private static final AppStateObserver INSTANCE = new AppStateObserver();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onStateChanged(String state);
    }

    public static AppStateObserver getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onForeground() {
        notifyListeners(STATE_FOREGROUND);
    }

    public void onBackground() {
        notifyListeners(STATE_BACKGROUND);
    }

    private void notifyListeners(String state) {
        for (Listener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
